/*
 * Shows a protocol text fetched by its serial. init sets up the status bar and title and hands the
 * required "sn" extra to a ProtocolPresenter. The presenter later calls setProtocol, which
 * replaces the title and loads the returned HTML into the web view.
 */
package com.brilatra.sf.model.mine.user.protocol

import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.ProtocolBean
import com.brilatra.sf.databinding.ActProtocolBinding
import com.brilatra.sf.utils.WebViewUtil
import android.webkit.WebView

class ProtocolAct : BaseActivity<ActProtocolBinding>(), ProtocolContract.View {
    lateinit var presenter: ProtocolPresenter

    override fun init() {
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus).statusBarDarkFont(true)
            .init()
        binding.viewTitle.tvTitle.text = intent.getStringExtra("title")
        binding.viewTitle.ivBack.clickDelay {
            finish()
        }

        // A missing "sn" extra throws here, before any request is made.
        val sn = intent.getStringExtra("sn")!!
        presenter = ProtocolPresenter(this, this)
        presenter.getProtocol(sn)
        // A transparent web view lets the page background show through the web content.
        findViewById<WebView>(R.id.webview).setBackgroundColor(Color.TRANSPARENT)

    }

    override fun setProtocol(protocolBean: ProtocolBean) {
        // The bean's title overrides the title taken from the intent in init.
        binding.viewTitle.tvTitle.text = protocolBean.title
        // The content passes through WebViewUtil and is loaded as UTF-8 HTML with empty base and
        // history URLs.
        binding.webview.loadDataWithBaseURL(
            "",
            WebViewUtil.setWebViewContent(protocolBean.content),
            "text/html",
            "UTF-8",
            ""
        );

    }
}
