/*
 * Shows the bind-bank screen. It gives the status bar a white background with dark icons and sets
 * the title from the configuration locale. Back and submit both just close the screen, with
 * nothing sent.
 */
package com.brilatra.sf.model.mine.user

import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActUserBankBinding
import com.brilatra.sf.utils.LanguageUtil

/**
 * @description :  Bind Bank account.
 */
class BankAct : BaseActivity<ActUserBankBinding>() {
    override fun init() {
        local = mContext.resources.configuration.locale

        ImmersionBar.with(this).titleBar(binding.viewStatus).statusBarColorInt(resources.getColor(R.color.white))
            .statusBarDarkFont(true).init()

        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext, R.string.bind_bank_card, local)

        binding.viewTitle.ivBack.clickDelay { finish() }
        binding.tvSubmit.clickDelay {
            finish()
        }

    }

}
