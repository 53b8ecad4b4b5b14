/*
 * Keeps a persisted WebView crash counter in SharedPreferences and turns on a lasting fallback
 * flag once crashes cluster. init must run first because every other method reads the lateinit
 * prefs; until then each method catches the resulting exception, logs it and returns its default.
 * recordCrash updates the count, the crash time and the flag. shouldUseFallback and getCrashStats
 * read them, and resetFallbackStatus clears all three. createSafeWebView ties these together by
 * recording a crash whenever construction throws.
 */
package com.brilatra.sf.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.webkit.WebView
import java.util.concurrent.ConcurrentHashMap

/**
 * WebView 故障轉移管理器
 * 
 * 用於處理 WebView 初始化崩潰問題，提供故障轉移策略：
 * - 記錄和追蹤 WebView 崩潰
 * - 根據崩潰歷史決定是否使用故障轉移 WebView
 * - 提供清晰的日誌記錄
 */
object WebViewFallbackManager {
    private const val TAG = "WebViewFallback"
    private const val PREF_NAME = "webview_fallback_prefs"
    private const val KEY_CRASH_COUNT = "crash_count"
    private const val KEY_LAST_CRASH_TIME = "last_crash_time"
    private const val KEY_USE_FALLBACK = "use_fallback"
    private const val CRASH_THRESHOLD = 3 // 3 次崩潰後切換到故障轉移
    /**
     * 24 hours in milliseconds, 86,400,000.
     */
    private const val TIME_WINDOW = 24 * 60 * 60 * 1000L // 24 小時內的崩潰才計入

    private lateinit var prefs: SharedPreferences
    private val crashHistory = ConcurrentHashMap<String, Long>()

    /**
     * 初始化 WebViewFallbackManager
     */
    fun init(context: Context) {
        // Only the first call binds prefs; later calls with other contexts leave it unchanged.
        if (!::prefs.isInitialized) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * 記錄一次 WebView 崩潰
     */
    fun recordCrash() {
        try {
            val now = System.currentTimeMillis()
            // Example: a count of 2 with the last crash an hour ago gives 3, which reaches the
            // threshold; if the last crash was 25 hours ago the count restarts at 1. With no
            // stored time the default 0 makes the gap exceed the window, so the first crash counts
            // as 1.
            val crashCount = prefs.getInt(KEY_CRASH_COUNT, 0)
            val lastCrashTime = prefs.getLong(KEY_LAST_CRASH_TIME, 0)
            
            // 檢查時間窗口
            val newCount = if (now - lastCrashTime > TIME_WINDOW) {
                Log.d(TAG, "Crash time window expired, reset count")
                1 // 重置計數，這是新的時間窗口
            } else {
                crashCount + 1
            }
            
            // Count, time and possibly the flag go into one editor; apply() writes them
            // asynchronously.
            prefs.edit().apply {
                putInt(KEY_CRASH_COUNT, newCount)
                putLong(KEY_LAST_CRASH_TIME, now)
                
                // 檢查是否應該啟用故障轉移
                if (newCount >= CRASH_THRESHOLD) {
                    // The flag is only ever set here. A later window reset lowers the count but
                    // leaves the flag true until resetFallbackStatus runs.
                    putBoolean(KEY_USE_FALLBACK, true)
                    Log.w(TAG, "Crash threshold reached ($newCount crashes), enabled fallback mode")
                }
                
                apply()
            }
            
            crashHistory[now.toString()] = now
        } catch (e: Exception) {
            Log.e(TAG, "Failed to record crash: ${e.message}", e)
        }
    }

    /**
     * 檢查是否應該使用故障轉移 WebView
     */
    fun shouldUseFallback(): Boolean {
        return try {
            // Reads the stored flag only; neither the crash count nor the time window is consulted
            // here.
            prefs.getBoolean(KEY_USE_FALLBACK, false)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to check fallback status: ${e.message}", e)
            false
        }
    }

    /**
     * 重置故障轉移狀態
     */
    fun resetFallbackStatus() {
        try {
            prefs.edit().apply {
                putInt(KEY_CRASH_COUNT, 0)
                putLong(KEY_LAST_CRASH_TIME, 0)
                putBoolean(KEY_USE_FALLBACK, false)
                apply()
            }
            crashHistory.clear()
            Log.d(TAG, "Fallback status reset")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to reset fallback status: ${e.message}", e)
        }
    }

    /**
     * 獲取崩潰統計信息
     */
    fun getCrashStats(): CrashStats {
        return try {
            val crashCount = prefs.getInt(KEY_CRASH_COUNT, 0)
            val lastCrashTime = prefs.getLong(KEY_LAST_CRASH_TIME, 0)
            val isFallbackMode = prefs.getBoolean(KEY_USE_FALLBACK, false)
            CrashStats(
                crashCount = crashCount,
                lastCrashTime = lastCrashTime,
                isFallbackMode = isFallbackMode,
                timeWindowRemaining = if (System.currentTimeMillis() - lastCrashTime < TIME_WINDOW) {
                    // Example: a crash 20 hours ago leaves 4 hours, 14,400,000 ms; a zero last
                    // time or one older than the window yields 0.
                    TIME_WINDOW - (System.currentTimeMillis() - lastCrashTime)
                } else {
                    0
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get crash stats: ${e.message}", e)
            // Any read failure, including uninitialized prefs, returns all-zero stats.
            CrashStats(0, 0, false, 0)
        }
    }

    /**
     * 創建一個 WebView 實例，如果初始化失敗則記錄崩潰並嘗試恢復
     */
    fun createSafeWebView(context: Context): WebView? {
        return try {
            if (shouldUseFallback()) {
                Log.i(TAG, "Creating WebView in fallback mode")
            }
            
            WebView(context)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create WebView: ${e.message}", e)
            // The crash is counted before recovery, so a successful retry still adds to the count.
            recordCrash()
            // 嘗試恢復：清理可能損壞的數據庫
            try {
                // Deletes these two databases from the app's storage before a single retry, and
                // the sleep blocks the calling thread for half a second. If the retry throws an
                // Exception the result is null; an Error there is not caught by the sibling Error
                // branch and reaches the caller.
                context.deleteDatabase("webviewCache.db")
                context.deleteDatabase("webviewData.db")
                Thread.sleep(500)
                WebView(context)
            } catch (retryException: Exception) {
                Log.e(TAG, "Retry failed to create WebView: ${retryException.message}", retryException)
                null
            }
        } catch (e: Error) {
            // 捕獲 Error
            Log.e(TAG, "WebView creation error: ${e.message}", e)
            // An Error gets no cleanup or retry; the crash is counted and null is returned.
            recordCrash()
            null
        }
    }

    /**
     * 崩潰統計數據類
     */
    data class CrashStats(
        val crashCount: Int,
        val lastCrashTime: Long,
        val isFallbackMode: Boolean,
        val timeWindowRemaining: Long
    )
}
