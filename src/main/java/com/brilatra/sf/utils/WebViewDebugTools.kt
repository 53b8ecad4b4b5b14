/*
 * Collects and logs diagnostics around the WebView crash-fallback mechanism. getWebViewStatus
 * gathers WebViewFallbackManager's crash statistics, package, SDK and provider details, and JVM
 * heap figures into a nested map, which printDebugLog reads back by key. simulateCrash and
 * resetFallbackState call WebViewFallbackManager directly and log the stats again afterward.
 * testWebViewCreation builds and destroys a view through the manager, and getSuggestions turns the
 * same crash stats into Chinese text lines.
 */
package com.brilatra.sf.utils

import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.google.gson.Gson

/**
 * WebView 调试工具类
 * 用于查看 WebView 状态和调试崩溃问题
 */
object WebViewDebugTools {
    
    private const val TAG = "WebViewDebug"
    
    /**
     * 获取 WebView 状态信息
     */
    fun getWebViewStatus(context: Context): Map<String, Any> {
        val status = mutableMapOf<String, Any>()
        
        try {
            // 检查降级模式状态
            val crashStats = WebViewFallbackManager.getCrashStats()
            // Each group is stored as its own map so printDebugLog can cast and index into it; if
            // an earlier call throws, the later groups are simply absent from the result.
            status["fallback"] = mapOf(
                "isFallbackMode" to crashStats.isFallbackMode,
                "crashCount" to crashStats.crashCount,
                "lastCrashTime" to crashStats.lastCrashTime,
                "timeWindowRemaining" to crashStats.timeWindowRemaining
            )
            
            // 检查 WebView 版本信息
            status["webViewInfo"] = mapOf(
                "packageName" to context.packageName,
                "sdkVersion" to Build.VERSION.SDK_INT,
                "webViewPackage" to getWebViewPackage(context)
            )
            
            // 检查内存使用情况
            val runtime = Runtime.getRuntime()
            // Integer division truncates to whole megabytes: 268,435,456 bytes shows as 256 MB,
            // and 1,048,575 bytes as 0 MB. The values are stored as text, not numbers.
            status["memory"] = mapOf(
                "totalMemory" to "${runtime.totalMemory() / 1024 / 1024} MB",
                "freeMemory" to "${runtime.freeMemory() / 1024 / 1024} MB",
                "maxMemory" to "${runtime.maxMemory() / 1024 / 1024} MB"
            )
            
            // Gson turns the nested maps into one JSON line for the log only; the returned map is
            // unaffected.
            Log.d(TAG, "WebView Status: ${Gson().toJson(status)}")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get WebView status: ${e.message}", e)
            status["error"] = e.message ?: "Unknown error"
        }
        
        return status
    }
    
    /**
     * 模拟崩溃（仅用于测试）
     */
    fun simulateCrash() {
        Log.w(TAG, "Simulating WebView crash for testing")
        // Records a crash through WebViewFallbackManager, then reads the stats again so the log
        // shows the count and mode after the recording.
        WebViewFallbackManager.recordCrash()
        
        val stats = WebViewFallbackManager.getCrashStats()
        Log.d(TAG, "After simulated crash - Count: ${stats.crashCount}, Mode: ${stats.isFallbackMode}")
    }
    
    /**
     * 重置降级状态（调试用）
     */
    fun resetFallbackState() {
        Log.i(TAG, "Resetting WebView fallback state")
        WebViewFallbackManager.resetFallbackStatus()
        
        val stats = WebViewFallbackManager.getCrashStats()
        Log.d(TAG, "After reset - Count: ${stats.crashCount}, Mode: ${stats.isFallbackMode}")
    }
    
    /**
     * 测试 WebView 创建
     */
    fun testWebViewCreation(context: Context): Boolean {
        return try {
            Log.d(TAG, "Testing WebView creation...")
            // The view is destroyed right after its settings are logged, so the test leaves no
            // view behind; any Exception or Error during creation becomes false.
            val webView = WebViewFallbackManager.createSafeWebView(context)
            
            if (webView != null) {
                Log.d(TAG, "WebView created successfully")
                
                // 检查配置
                val settings = webView.settings
                Log.d(TAG, "JavaScript enabled: ${settings.javaScriptEnabled}")
                Log.d(TAG, "DOM storage enabled: ${settings.domStorageEnabled}")
                
                webView.destroy()
                true
            } else {
                Log.e(TAG, "WebView creation returned null")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "WebView creation test failed: ${e.message}", e)
            false
        } catch (e: Error) {
            Log.e(TAG, "WebView creation test error: ${e.message}", e)
            false
        }
    }
    
    /**
     * 打印详细的调试日志
     */
    fun printDebugLog(context: Context) {
        val status = getWebViewStatus(context)
        Log.d(TAG, "=== WebView Debug Log ===")
        // Missing groups or keys log as null instead of throwing, thanks to the safe cast and map
        // lookup; this also happens when getWebViewStatus stored only an error entry.
        Log.d(TAG, "Fallback Mode: ${(status["fallback"] as? Map<*, *>)?.get("isFallbackMode")}")
        Log.d(TAG, "Crash Count: ${(status["fallback"] as? Map<*, *>)?.get("crashCount")}")
        Log.d(TAG, "WebView Package: ${(status["webViewInfo"] as? Map<*, *>)?.get("webViewPackage")}")
        Log.d(TAG, "Memory: ${(status["memory"] as? Map<*, *>)}")
        Log.d(TAG, "========================")
    }
    
    /**
     * 获取 WebView 包信息
     */
    private fun getWebViewPackage(context:
            Context): String {
        // Any exception, not only an absent provider, ends in the same text, so getWebViewStatus
        // still fills its webViewInfo group.
        return try {
            // The WebView provider's own package as the system reports it; none yields "Unknown".
            val packageInfo = WebView.getCurrentWebViewPackage()!!
            "${packageInfo.packageName} (${packageInfo.versionName})"
        } catch (e: Exception) {
            "Unknown"
        }
    }
    
    /**
     * 获取 WebView 状态建议
     */
    fun getSuggestions(context: Context): List<String> {
        val suggestions = mutableListOf<String>()
        val crashStats = WebViewFallbackManager.getCrashStats()
        
        // The conditions are checked independently, so lines from several of them can be returned
        // together.
        if (crashStats.isFallbackMode) {
            suggestions.add("当前处于降级模式，WebView 使用保守配置")
            suggestions.add("建议：清除应用数据后重试")
        }
        
        // Only crash counts of 1 and 2 add this warning; 0, and 3 or more, add nothing here.
        if (crashStats.crashCount > 0 && crashStats.crashCount < 3) {
            suggestions.add("已检测到 ${crashStats.crashCount} 次崩溃，接近降级阈值")
            suggestions.add("建议：检查 WebView 版本或更新系统")
        }
        
        if (crashStats.timeWindowRemaining > 0) {
            // Integer division by 3,600,000 truncates, so 5,400,000 remaining prints 1, and
            // anything below 3,600,000 prints 0 even while the window is still open.
            suggestions.add("崩溃计数器将在 ${crashStats.timeWindowRemaining / 3600000} 小时后重置")
        }
        
        // The list is never empty: a fixed all-clear line is added when no condition matched.
        if (suggestions.isEmpty()) {
            suggestions.add("WebView 运行正常")
        }
        
        return suggestions
    }
}
