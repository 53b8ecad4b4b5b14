/*
 * The data tab shows the H5 start page under a title bar whose back arrow is hidden. Its
 * JavaScript bridge is bound to the same activity and WebView that load the page.
 */
package com.brilatra.sf.model.data

import android.os.Bundle
import android.view.View
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseFragment
import com.brilatra.sf.databinding.FragDataBinding
import com.brilatra.sf.h5.FazJavascriptInterface
import com.brilatra.sf.h5.H5AssatsWebViewUtil
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.utils.LanguageUtil

/**
 * The data tab: the H5 bundle's start page (the company's data board) with the bridge.
 */
class DataFrag : BaseFragment<FragDataBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext, R.string.data_board, local)
        binding.viewTitle.ivBack.visibility = View.GONE
        val activity = requireActivity()
        // Because key and value are null, setWebview adds no query, so the page opened is the H5
        // base URL followed by a slash.
        H5AssatsWebViewUtil.setWebview(
            binding.webview, FazJavascriptInterface(activity, binding.webview), activity,
            RetrofitManager.getH5Url() + "/", null, null
        )
    }
}
