/*
 * Wraps WebView calls so that failures are logged instead of thrown, and installs a WebViewClient
 * that filters navigation, serves files under the asset prefix itself and rebuilds the view when
 * its render process dies. The setup pair is setSafeWebViewClient and
 * addJavascriptInterfaceSafely: the bridge is registered under the name "android", and the
 * client's link filter decides which pages may load in the view that exposes it. The client
 * captures the bridge, so after a render crash recreateWebView can use the bridge's context to put
 * a fresh WebView into the old parent slot and reopen the last URL. destroyWebViewSafely tears
 * down in a fixed order with destroy last, and each step may fail without stopping the others.
 */
package com.brilatra.sf.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brilatra.sf.h5.FazJavascriptInterface
import com.brilatra.sf.h5.H5AssatsWebViewUtil
import com.brilatra.sf.net.RetrofitManager

/**
 * WebView Safety Utility
 *
 * 为 WebView 的常用操作提供异常防护
 */
object WebViewSafetyUtil {

    private const val TAG = "WebViewSafety"

    /**
     * 安全地设置 WebViewClient
     * 防止 shouldInterceptRequest 等回调导致的崩溃
     */
    fun setSafeWebViewClient(
        webView: WebView,
        javascriptInterface: FazJavascriptInterface
    ) {
        try {
            // 检查 WebView 是否有效
            if (webView.context == null) {
                Log.e(TAG, "WebView context is null, cannot set WebViewClient")
                return
            }

            // Assigning replaces any client set before; the anonymous client keeps
            // javascriptInterface captured so onRenderProcessGone can rebuild the view with it.
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    try {
                        val url = request?.url
                        // When the request URL or the view is null, nothing is loaded and true is
                        // still returned, so the navigation is simply dropped.
                        if (url != null && view != null) {
                            // Only the app's own pages (its assets, the H5 base or the current
                            // page's site) load here, where the bridge is exposed; any other link
                            // or scheme is handed to the system.
                            val page = Uri.parse(view.url ?: "")
                            val link = url.toString()
                            // An asset page, anything under the H5 base, or an http(s) link whose
                            // scheme and authority both equal the current page's stays in this
                            // view. An http link opened from an https page differs in scheme and
                            // goes to the system; if view.url is null the parsed page has no
                            // scheme, so every http(s) link outside the asset prefix and the H5
                            // base goes out.
                            if (link.startsWith("file:///android_asset/") || link.startsWith(RetrofitManager.getH5Url()) ||
                                (url.scheme in listOf("http", "https") && url.scheme == page.scheme && url.authority == page.authority)) {
                                view.loadUrl(link)
                            } else {
                                // If no app can take the intent or startActivity throws,
                                // runCatching swallows it and the link is dropped without a log.
                                runCatching { view.context.startActivity(Intent(Intent.ACTION_VIEW, url)) }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "shouldOverrideUrlLoading error: ${e.message}")
                        // False lets the WebView load the original request itself after a failure
                        // in the filter.
                        return false
                    }
                    // True cancels the WebView's own load, since the link was either reloaded
                    // through loadUrl or handed to the system.
                    return true
                }

                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    try {
                        // Returning null anywhere in this method makes the WebView fetch the
                        // resource normally.
                        val url = request?.url?.toString() ?: return null

                        // 只拦截本地 assets 请求
                        if (!url.startsWith("file:///android_asset/")) {
                            return null
                        }

                        // 跳过主页面 index.html 的拦截，让 WebView 默认加载
                        val relativePath = url.removePrefix("file:///android_asset/")
                        // relativePath still carries any query or fragment, so
                        // "web/index.html?x=1" is matched by this prefix test as well and left to
                        // the WebView.
                        if (relativePath.startsWith("web/index.html")) {
                            Log.d(TAG, "Skipping main page interception: $url")
                            return null
                        }

                        // 去掉 query string 和 hash
                        val cleanUrl = url
                            .substringBefore("#")
                            .substringBefore("?")
                            .removePrefix("file:///android_asset/")

                        // cleanUrl drops the fragment first, then the query, then the prefix:
                        // "web/app.js?v=2#top" becomes "web/app.js". It is empty only when nothing
                        // but a query or fragment follows the prefix, and then null is returned.
                        if (cleanUrl.isNotEmpty()) {
                            try {
                                // 安全获取 Context 并打开 asset
                                val inputStream = view?.context?.assets?.open(cleanUrl)
                                if (inputStream != null) {
                                    val mimeType = getMimeType(cleanUrl)
                                    Log.d(TAG, "Successfully loaded asset: $cleanUrl, MIME type: $mimeType")
                                    // The encoding is passed as null and the open stream is handed
                                    // to the WebView, which reads from it.
                                    return WebResourceResponse(mimeType, null, inputStream)
                                } else {
                                    Log.e(TAG, "Asset not found: $cleanUrl")
                                }
                            } catch (assetException: Exception) {
                                Log.e(TAG, "Failed to load asset: $cleanUrl, error: ${assetException.message}")
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "shouldInterceptRequest error: ${e.message}")
                    }
                    return null
                }

                /**
                 * 获取文件的 MIME 类型
                 */
                private fun getMimeType(path: String): String {
                    return when {
                        path.endsWith(".html", ignoreCase = true) -> "text/html"
                        path.endsWith(".js", ignoreCase = true) -> "application/javascript"
                        path.endsWith(".css", ignoreCase = true) -> "text/css"
                        path.endsWith(".json", ignoreCase = true) -> "application/json"
                        path.endsWith(".svg", ignoreCase = true) -> "image/svg+xml"
                        path.endsWith(".png", ignoreCase = true) ||
                        path.endsWith(".jpg", ignoreCase = true) ||
                        path.endsWith(".jpeg", ignoreCase = true) ||
                        path.endsWith(".gif", ignoreCase = true) ||
                        path.endsWith(".webp", ignoreCase = true) -> "image/" + path.substringAfterLast('.').lowercase().replace("jpg", "jpeg")
                        path.endsWith(".woff", ignoreCase = true) -> "font/woff"
                        path.endsWith(".woff2", ignoreCase = true) -> "font/woff2"
                        path.endsWith(".ttf", ignoreCase = true) -> "font/ttf"
                        else -> "*/*"
                    }
                }

                // Only logs; the path without query and fragment is printed next to the full URL
                // to make the failing file easy to spot.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    val url = request?.url?.toString()
                    Log.e(TAG, "WebView error: ${error.description}")
                    if (url != null) {
                        val cleanUrl = url.substringBefore("?").substringBefore("#")
                        Log.e(TAG, "Original URL path: $cleanUrl")
                        Log.e(TAG, "Full error URL: $url")
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    try {
                        Log.d(TAG, "Page finished loading: $url")
                        val cleanUrl = url?.substringBefore("?")?.substringBefore("#")
                        Log.d(TAG, "Original page path: $cleanUrl")
                    } catch (e: Exception) {
                        Log.e(TAG, "onPageFinished error: ${e.message}")
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    // errorResponse may be null, in which case the status code is logged as
                    // "null".
                    super.onReceivedHttpError(view, request, errorResponse)
                    val url = request?.url?.toString()
                    val method = request?.method
                    Log.e(TAG, "HTTP error: ${errorResponse?.statusCode}, URL: $url, method: $method")
                }

                override fun onRenderProcessGone(
                    view: WebView?,
                    detail: RenderProcessGoneDetail?
                ): Boolean {
                    Log.e(TAG, "WebView render process gone")
                    // 记录崩溃
                    WebViewFallbackManager.recordCrash()
                    // 返回 true 表示我们已经处理了，防止应用崩溃
                    // 销毁并重建 WebView
                    // The bridge holds the screen's activity, which a wrapped view context may hide
                    view?.let {
                        // The rebuild only runs when the view is non-null; recreateWebView needs
                        // an Activity both to reach the UI thread and to construct the new
                        // WebView.
                        recreateWebView(javascriptInterface.context, it, javascriptInterface)
                    }
                    return true
                }
            }
        } catch (e: Exception) {
            // Error is caught as well as Exception, so a failure here leaves whatever client was
            // set before and the caller carries on.
            Log.e(TAG, "setSafeWebViewClient failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "setSafeWebViewClient error: ${e.message}", e)
        }
    }

    /**
     * 安全地添加 JavascriptInterface
     */
    fun addJavascriptInterfaceSafely(webView: WebView, javascriptInterface: FazJavascriptInterface) {
        try {
            if (webView.context == null) {
                Log.e(TAG, "WebView context is null, cannot add JavascriptInterface")
                return
            }
            // JavaScript reaches the bridge as the global "android"; destroyWebViewSafely removes
            // it by this same name.
            webView.addJavascriptInterface(javascriptInterface, "android")
        } catch (e: Exception) {
            Log.e(TAG, "addJavascriptInterface failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "addJavascriptInterface error: ${e.message}", e)
        }
    }

    /**
     * 安全地启用 Web 内容调试
     */
    fun enableWebContentsDebugging() {
        try {
            // This switch is process-wide and applies to every WebView, not just one instance.
            WebView.setWebContentsDebuggingEnabled(true)
        } catch (e: Exception) {
            Log.e(TAG, "enableWebContentsDebugging failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "enableWebContentsDebugging error: ${e.message}", e)
        }
    }

    /**
     * 安全地加载 URL
     */
    fun loadUrlSafely(webView: WebView, url: String) {
        try {
            if (webView.context == null) {
                Log.e(TAG, "WebView context is null, cannot load URL")
                return
            }
            // A load started with loadUrl does not go through shouldOverrideUrlLoading, so the
            // link filter in the client does not apply to it.
            webView.loadUrl(url)
        } catch (e: Exception) {
            Log.e(TAG, "loadUrl failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "loadUrl error: ${e.message}", e)
        }
    }

    /**
     * 重建 WebView（用于崩溃恢复）
     */
    private fun recreateWebView(
        activity: Activity?,
        webView: WebView,
        javascriptInterface: FazJavascriptInterface
    ) {
        // With a null activity nothing runs and the dead view stays in place. runOnUiThread runs
        // the block at once when already on the main thread and posts it otherwise.
        activity?.runOnUiThread {
            try {
                // Parent, slot index and URL are read before the view is removed and destroyed, as
                // the replacement needs all three.
                val parent = webView.parent as? ViewGroup
                val index = parent?.indexOfChild(webView) ?: -1
                val url = webView.url

                parent?.removeView(webView)
                webView.destroy()

                // 在原位置放入一个新的 WebView
                if (index >= 0) {
                    val newWebView = WebView(activity)
                    parent?.addView(newWebView, index, webView.layoutParams)
                    // The new view gets its own bridge and client and reopens the page; the
                    // screen's own fields still name the old view.
                    H5AssatsWebViewUtil.setWebview(newWebView, FazJavascriptInterface(activity, newWebView), activity, url ?: "", null, null)
                    Log.d(TAG, "WebView recreated successfully")
                }
            } catch (e: Exception) {
                Log.e(TAG, "recreateWebView failed: ${e.message}")
            }
        }
    }

    /**
     * 安全地执行 JavaScript
     */
    fun evaluateJavascriptSafely(webView: WebView, script: String, callback: ((String) -> Unit)? = null) {
        try {
            if (webView.context == null) {
                Log.e(TAG, "WebView context is null, cannot execute JavaScript")
                return
            }
            // The callback receives the script's result on the main thread as a JSON-encoded
            // string. Unlike evaluateJavascriptOnUiThread, this method does not switch threads, so
            // it must be called from the main thread.
            webView.evaluateJavascript(script) { result ->
                callback?.invoke(result)
            }
        } catch (e: Exception) {
            Log.e(TAG, "evaluateJavascript failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "evaluateJavascript error: ${e.message}", e)
        }
    }

    /**
     * 在 UI 线程安全地执行 JavaScript
     * 确保所有 WebView 操作都在主线程
     */
    fun evaluateJavascriptOnUiThread(
        activity: Activity,
        webView: WebView,
        script: String,
        callback: ((String) -> Unit)? = null
    ) {
        try {
            // These checks run on the caller's thread at call time; the activity may still finish
            // before the posted block runs, which the inner try covers.
            if (activity.isDestroyed || activity.isFinishing) {
                Log.e(TAG, "Activity is destroyed or finishing, cannot execute JavaScript")
                return
            }
            if (webView.context == null) {
                Log.e(TAG, "WebView context is null, cannot execute JavaScript")
                return
            }
            activity.runOnUiThread {
                try {
                    webView.evaluateJavascript(script) { result ->
                        callback?.invoke(result)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "evaluateJavascript in UI thread failed: ${e.message}", e)
                } catch (e: Error) {
                    Log.e(TAG, "evaluateJavascript in UI thread error: ${e.message}", e)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "evaluateJavascriptOnUiThread failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "evaluateJavascriptOnUiThread error: ${e.message}", e)
        }
    }

    /**
     * 安全地销毁 WebView
     * 防止销毁时的各种异常
     */
    fun destroyWebViewSafely(webView: WebView?) {
        // A null view is accepted and only logged, so callers can pass a field that was never set.
        if (webView == null) {
            Log.d(TAG, "WebView is null, nothing to destroy")
            return
        }

        try {
            Log.d(TAG, "Starting safe WebView destruction")

            // 1. 停止所有加载
            try {
                // Each step has its own try, so a failure in one still lets the later steps run;
                // destroy comes last because the view must not be used after it.
                webView.stopLoading()
            } catch (e: Exception) {
                Log.e(TAG, "Error stopping loading: ${e.message}")
            }

            // 2. 移除 JavascriptInterface
            try {
                webView.removeJavascriptInterface("android")
            } catch (e: Exception) {
                Log.e(TAG, "Error removing JS interface: ${e.message}")
            }

            // 3. 清理导航历史
            try {
                webView.clearHistory()
            } catch (e: Exception) {
                Log.e(TAG, "Error clearing history: ${e.message}")
            }

            // 4. 清理缓存
            try {
                // Passing true also deletes cached files on disk, and the WebView cache is shared
                // by every WebView in the app.
                webView.clearCache(true)
            } catch (e: Exception) {
                Log.e(TAG, "Error clearing cache: ${e.message}")
            }

            // 5. 从父视图移除
            try {
                val parent = webView.parent as? ViewGroup
                // The view is detached from its parent before destroy so the layout no longer
                // holds a destroyed view.
                parent?.removeView(webView)
            } catch (e: Exception) {
                Log.e(TAG, "Error removing from parent: ${e.message}")
            }

            // 6. 销毁 WebView（最后执行）
            try {
                webView.destroy()
                Log.d(TAG, "WebView destroyed successfully")
            } catch (e: Exception) {
                Log.e(TAG, "Error destroying WebView: ${e.message}", e)
            } catch (e: Error) {
                Log.e(TAG, "Error destroying WebView: ${e.message}", e)
            }

        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error during WebView destruction: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "Unexpected error during WebView destruction: ${e.message}", e)
        }
    }

    /**
     * 检查 WebView 是否可用（始终返回 true）
     */
    fun isWebViewAvailable(): Boolean {
        // No check is made, so any caller that gates on this always takes the WebView path.
        return true
    }
}
