package com.brilatra.sf.h5

import android.app.Activity
import android.webkit.WebView
import com.brilatra.sf.utils.WebViewConfigManager
import com.brilatra.sf.utils.WebViewSafetyUtil

object H5AssatsWebViewUtil {

    /**
     * Sets the WebView up for the H5 pages (settings, client, the bridge as window.android) and
     * opens url. value is a ready-made query fragment such as "&id=5"; key names its parameter.
     */
    fun setWebview(
        webView: WebView, javascriptInterface: FazJavascriptInterface, activity: Activity, url: String,
        key: String?, value: String?
    ) {
        WebViewConfigManager.initializeWebViewEnvironment(webView, javascriptInterface, activity)
        // A null or empty value adds nothing. "page" with "&id=5" becomes "page?id=5"; "page?x=1"
        // becomes "page?x=1&id=5".
        val query = value?.takeIf { it.isNotEmpty() }?.let { if ('?' in url) it else "?" + it.removePrefix("&") } ?: ""
        WebViewSafetyUtil.loadUrlSafely(webView, url + query)
    }
}
