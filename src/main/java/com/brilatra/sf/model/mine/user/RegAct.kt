/*
 * Registration entry screen with two paths: regPersonal opens RegPersonalAct and regCompany opens
 * RegCompanyAct. This screen stays on the back stack, so pressing back returns here.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActRegBinding
import com.brilatra.sf.utils.LanguageUtil

class RegAct : BaseActivity<ActRegBinding>() {
    override fun init() {
        local = mContext.resources.configuration.locale
        // Pads llTitleBar under the status bar and uses dark icons; unlike the other screens, no
        // status-bar colour is set.
        ImmersionBar.with(this)
            .titleBar(binding.llTitleBar)
            .statusBarDarkFont(true)

            .init()
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(
            mContext, R.string.reg, local
        )
        binding.viewTitle.ivBack.clickDelay {
            finish()
        }

        binding.regPersonal.clickDelay {
            startActivity(Intent(this,RegPersonalAct::class.java))
        }
        binding.regCompany.clickDelay {
            startActivity(Intent(this,RegCompanyAct::class.java))
        }

    }
}
