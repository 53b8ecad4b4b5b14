/*
 * Configures Android WebViews for the app, with initializeWebViewEnvironment as the main entry
 * point. It checks that the view and activity are still usable, then applies either the normal
 * settings or a more conservative set, depending on WebViewFallbackManager.shouldUseFallback at
 * call time. After the settings, it installs the client and JavaScript interface through
 * WebViewSafetyUtil and hides both scroll bars. cleanupWebView passes destruction to
 * WebViewSafetyUtil, and checkWebViewConfiguration reads a subset of settings back into a map.
 * Configuration, initialization and cleanup catch both Exception and Error and only log them, so
 * callers get no failure signal beyond the log.
 */
package com.brilatra.sf.utils

import android.app.Activity
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import com.brilatra.sf.h5.FazJavascriptInterface
import com.brilatra.sf.net.RetrofitManager

/**
 * WebView 配置管理类
 * 统一管理 WebView 的安全配置和初始化
 */
object WebViewConfigManager {
    
    private const val TAG = "WebViewConfig"
    
    /**
     * 配置 WebView 基础设置
     */
    fun configureWebView(webView: WebView, context: Activity) {
        // Applies the normal-mode settings; a throw from any settings call is caught below and
        // logged, so the view can be left partly configured without the caller knowing.
        try {
            //  检查 WebView 上下文
            if (webView.context == null) {
                Log.e(TAG, "WebView context is null, cannot configure")
                return
            }
            val webSettings = webView.settings
            
            // 文件访问
            webSettings.allowFileAccess = true
            webSettings.setAllowFileAccessFromFileURLs(true)
            
            // Cache & Storage settings
            if (RetrofitManager.isDev()) {
                // In dev builds, as RetrofitManager.isDev reports, remote content debugging is
                // turned on and caching is off so every load goes to the network; otherwise cached
                // resources are used whenever present, even if expired, and the network only on a
                // miss.
                WebViewSafetyUtil.enableWebContentsDebugging()
                webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            
            // 启用DOM存储
            webSettings.domStorageEnabled = true
            
            // JavaScript settings - 启用JavaScript
            webSettings.javaScriptEnabled = true
            
            // 性能优化配置
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            // Compatibility mode lets an https page load some insecure subresources under the
            // WebView's own policy, whereas the fallback path blocks them all.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            
            // Honors the page's viewport meta tag, so layout width follows the page's own
            // declaration rather than the view's width.
            webSettings.useWideViewPort = true
            
            // 确保网络和显示设置正常
            webSettings.setGeolocationEnabled(false)
            // These three switches come last in the method, so their values are the ones in effect
            // when configuration returns.
            webSettings.setAllowUniversalAccessFromFileURLs(false)
            webSettings.setAllowFileAccessFromFileURLs(false)
            
            // Images load automatically and network images are not blocked, so pages show remote
            // images with no further call.
            webSettings.setLoadsImagesAutomatically(true)
            webSettings.blockNetworkImage = false
            
            Log.d(TAG, "WebView configured successfully")
        } catch (e: Exception) {
            // Error is caught as well as Exception, so even a failure inside the WebView provider
            // does not escape this method.
            Log.e(TAG, "WebView configuration failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "WebView configuration error: ${e.message}", e)
        }
    }
    
    /**
     * 初始化 WebView 环境（包括JavaScript接口）
     */
    fun initializeWebViewEnvironment(
        webView: WebView,
        javascriptInterface: FazJavascriptInterface,
        context: Activity
    ) {
        // An already destroyed activity stops setup before any setting, client or interface is
        // touched.
        try {
            //  检查 WebView 上下文
            if (webView.context == null || context.isDestroyed) {
                Log.e(TAG, "WebView or context is invalid, cannot initialize")
                return
            }
            // 配置 WebView 设置
            if (WebViewFallbackManager.shouldUseFallback()) {
                Log.i(TAG, "Initializing WebView in fallback mode with enhanced safety settings")
                // 在降级模式下使用更保守的配置
                configureWebViewWithFallbackSettings(webView, context)
            } else {
                // Settings are applied before WebViewSafetyUtil installs the client and JavaScript
                // interface, so the interface is registered on a view that already has JavaScript
                // enabled.
                configureWebView(webView, context)
            }
            // 使用安全方式设置 WebViewClient
            WebViewSafetyUtil.setSafeWebViewClient(webView, javascriptInterface)
            
            // 使用安全方式添加 JavaScript 接口
            WebViewSafetyUtil.addJavascriptInterfaceSafely(webView, javascriptInterface)

            webView.isVerticalScrollBarEnabled = false  // 关闭垂直（右侧）滚动条
            webView.isHorizontalScrollBarEnabled = false // 关闭水平（底部）滚动条
            
            Log.d(TAG, "WebView environment initialized successfully")
        } catch (e: Exception) {
            Log.e(TAG, "WebView environment initialization failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "WebView environment initialization error: ${e.message}", e)
        }

    }
    
    /**
     * 降级模式下的安全配置
     */
    private fun configureWebViewWithFallbackSettings(webView: WebView, context: Activity) {
        // Differs from the normal path in several ways: caching is always off, mixed content is
        // never allowed, render priority is normal, database storage is disabled and debugging is
        // not switched on. File access itself stays enabled, as in the normal path.
        try {
            val webSettings = webView.settings
            
            // 最小化的安全配置
            webSettings.allowFileAccess = true
            webSettings.setAllowFileAccessFromFileURLs(false)
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

            // 启用DOM存储
            webSettings.domStorageEnabled = true
            
            // 启用JavaScript
            webSettings.javaScriptEnabled = true
            
            // 渲染与混合内容配置
            webSettings.setRenderPriority(WebSettings.RenderPriority.NORMAL)
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            webSettings.useWideViewPort = true
            
            // 禁用一些可能的风险功能
            webSettings.setGeolocationEnabled(false)
            webSettings.setAllowUniversalAccessFromFileURLs(false)
            webSettings.setAllowFileAccessFromFileURLs(false)
            
            // 图片和资源处理
            webSettings.setLoadsImagesAutomatically(true)
            webSettings.blockNetworkImage = false
            
            // 降级模式下禁用数据库
            webSettings.databaseEnabled = false
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            
            Log.d(TAG, "WebView configured with fallback settings")
        } catch (e: Exception) {
            Log.e(TAG, "Fallback configuration failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "Fallback configuration error: ${e.message}", e)
        }
    }
    
    /**
     * 清理 WebView 资源
     */
    fun cleanupWebView(webView: WebView?) {
        // A null view is accepted and only logged, so callers can pass a reference that may
        // already have been cleared.
        if (webView == null) {
            Log.d(TAG, "WebView is null, skip cleanup")
            return
        }
        // Destruction is handled entirely by WebViewSafetyUtil; a throw from it is logged and
        // swallowed, so the caller cannot tell whether the view was released.
        try {
            // 使用安全销毁方式
            WebViewSafetyUtil.destroyWebViewSafely(webView)
            Log.d(TAG, "WebView cleaned up successfully using safe method")
        } catch (e: Exception) {
            Log.e(TAG, "WebView cleanup failed: ${e.message}", e)
        } catch (e: Error) {
            Log.e(TAG, "WebView cleanup error: ${e.message}", e)
        }
    }
    
    /**
     * 检查 WebView 配置状态
     */
    fun checkWebViewConfiguration(webView: WebView): Map<String, Any> {
        // Reads back six settings plus the vertical scroll bar flag; cacheMode and
        // mixedContentMode appear as the raw WebSettings integer constants. Only Exception is
        // caught here, so an Error propagates to the caller.
        val result = mutableMapOf<String, Any>()
        
        try {
            val settings = webView.settings
            result["allowFileAccess"] = settings.allowFileAccess
            result["domStorageEnabled"] = settings.domStorageEnabled
            result["javaScriptEnabled"] = settings.javaScriptEnabled
            result["cacheMode"] = settings.cacheMode
            result["mixedContentMode"] = settings.mixedContentMode
            result["useWideViewPort"] = settings.useWideViewPort

            result["isVerticalScrollBarEnabled"] = webView.isVerticalScrollBarEnabled
            
            Log.d(TAG, "WebView configuration status: $result")
        } catch (e: Exception) {
            Log.e(TAG, "Check WebView configuration failed: ${e.message}")
            // On failure the map keeps any entries written before the throw, plus an error entry
            // that uses fixed text when the exception has no message.
            result["error"] = e.message ?: "Unknown error"
        }
        
        return result
    }
}
