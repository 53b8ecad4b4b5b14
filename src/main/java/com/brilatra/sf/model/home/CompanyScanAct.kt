package com.brilatra.sf.model.home

import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActCompanyScanBinding
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.ResourceUtils
import com.brilatra.sf.utils.ToolUtils

/**
 * The company's QR code (extras name, id, sn). Its content is the company id, which a new member
 * scans to join (PersonalScanAct, ChangeCompanyAc).
 */
class CompanyScanAct : BaseActivity<ActCompanyScanBinding>() {

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.viewStatus).statusBarDarkFont(true).init()
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext, R.string.company_qr_code, local)
        binding.viewTitle.ivBack.clickDelay { finish() }
        binding.companyName.text = intent.getStringExtra("name")
        binding.companySn.text = intent.getStringExtra("sn")
        // 240dp converted to pixels keeps the code the same physical size on every density; width
        // and height are equal.
        val size = ResourceUtils.dp2px(mContext, 240)
        // The encoded content is only the raw id extra, which the joining member's scan sends back
        // as the company id.
        binding.ivPic.setImageBitmap(
            ToolUtils.createQRCodeBitmap(intent.getStringExtra("id"), size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        )
    }
}
