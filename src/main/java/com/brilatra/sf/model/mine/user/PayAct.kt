/*
 * Shows a binding screen titled with R.string.bind_zhifubao, with a white status bar, and both the
 * back arrow and the submit button just close the activity.
 */
package com.brilatra.sf.model.mine.user

import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActUserPayBinding
import com.brilatra.sf.utils.LanguageUtil

class PayAct:BaseActivity<ActUserPayBinding>() {
    override fun init() {
        // The locale has to be set before the title lookup that uses it.
        local = mContext.resources.configuration.locale
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus)
            .statusBarColorInt(resources.getColor(R.color.white))
            .statusBarDarkFont(true)
            .init()
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(
            mContext,R.string.bind_zhifubao,local
        )

        binding.viewTitle.ivBack.clickDelay {
            finish()
        }

        binding.tvSubmit.clickDelay {
            finish()
        }
    }
}
