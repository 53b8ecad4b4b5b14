/*
 * Shows the About screen. It gives the status bar a white background with dark icons and sets the
 * title from the configuration locale. Back closes the screen, and tapping the phone row calls the
 * fixed number through ToolUtils.
 */
package com.brilatra.sf.model.mine.user

import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActAboutBinding
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.ToolUtils

/**
 * @description : About us.
 */
class AboutAct : BaseActivity<ActAboutBinding>() {

    override fun init() {
        // local must be set before getStringWithLocale reads it below.
        local = mContext.resources.configuration.locale

        ImmersionBar.with(this).titleBar(binding.viewStatus).statusBarColorInt(resources.getColor(R.color.white))
            .statusBarDarkFont(true).init()

        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext, R.string.about_us, local)

        binding.viewTitle.ivBack.clickDelay { finish() }
        binding.tvCallPhone.clickDelay {
            ToolUtils.callPhone("4000000000", mContext)
        }
    }


}
