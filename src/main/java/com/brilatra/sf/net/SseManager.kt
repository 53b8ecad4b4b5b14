/*
 * Keeps one long-lived server-sent-events subscription open and turns its raw text stream into
 * EventSourceListener callbacks. connect stores the listener and calls connectInternal, which
 * builds an authenticated GET and enqueues it on a dedicated OkHttp client. On a 2xx event-stream
 * reply, connectInternal reads lines on the OkHttp callback thread until the stream ends. Stream
 * ends, and failures below the limit, go through scheduleReconnect, which posts a delayed retry on
 * the main-thread handler with a doubling delay. Every connect, retry and release takes a new
 * generation number, and callbacks whose captured number no longer matches do nothing.
 */
package com.brilatra.sf.net

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.brilatra.sf.utils.DataSaveUtil
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

object SseManager {

    private const val SSE_URL = "message/sse/subscribe"
    private const val TAG = "SseManager"

    @Volatile
    private var call: Call? = null
    /**
     * Set by connect and cleared by release; while it is null, scheduleReconnect does nothing and
     * every listener call is skipped.
     */
    private var listener: EventSourceListener? = null
    /**
     * Kept so that connectInternal and release can remove the pending retry from the handler.
     */
    private var reconnectRunnable: Runnable? = null
    // One handler posts and removes the reconnect; removeCallbacks only finds what its own handler posted
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Current backoff. It is reset to 5000 by connect and by each successful stream open, and
     * doubled after each scheduled retry.
     */
    private var reconnectDelay: Long = 5000L
    private const val INITIAL_RECONNECT_DELAY: Long = 5000L
    private const val MAX_RECONNECT_DELAY: Long = 60000L
    private const val RECONNECT_MULTIPLIER = 2

    // Each connection attempt gets a new generation; callbacks from older ones are ignored
    private val generation = AtomicLong(0)
    /**
     * Volatile because OkHttp worker threads compare against it while the main looper and callers
     * replace it.
     */
    @Volatile
    private var currentGeneration: Long = 0L

    @Volatile
    var isConnected: Boolean = false
        private set

    /**
     * Counts failures in a row; a clean end of stream does not add to it.
     */
    private var sseFailedCount = 0
    private const val MAX_SSE_FAILURES = 3

    /**
     * A read timeout of zero turns off OkHttp's read timeout, so a quiet stream is not cut, while
     * connects and writes still time out after 30 seconds.
     */
    private val sseClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    fun connect(listener: EventSourceListener) {
        this.listener = listener
        // A new generation makes callbacks from any earlier call drop out, and the earlier call is
        // cancelled so an idle stream does not hold its socket; a fresh connect starts the failure
        // count and the backoff over.
        currentGeneration = generation.incrementAndGet()
        call?.cancel()
        sseFailedCount = 0
        reconnectDelay = INITIAL_RECONNECT_DELAY
        connectInternal(currentGeneration)
    }

    /**
     * Any pending retry is removed first, so a manual connect that races a scheduled retry does
     * not open a second stream.
     */
    private fun connectInternal(gen: Long) {
        reconnectRunnable?.let {
            handler.removeCallbacks(it)
            reconnectRunnable = null
        }

        // The token goes out twice: as a query parameter when non-empty, and as the Token header.
        // If the joined base URL and path do not parse, the bare path string is used.
        val urlBuilder = RetrofitManager.baseUrl().plus(SSE_URL).toHttpUrlOrNull()?.newBuilder()
        val currentToken = DataSaveUtil.getToken().token
        if (!currentToken.isNullOrEmpty()) {
            urlBuilder?.addQueryParameter("token", currentToken)
        }
        val finalUrl = urlBuilder?.build()?.toString() ?: SSE_URL

        val request = Request.Builder()
            .url(finalUrl)
            .method("GET", null)
            .addHeader("Token", DataSaveUtil.getToken().token)
            .addHeader("Port", "com")
            .addHeader("Accept", "text/event-stream")
            .addHeader("Appverion", "4")
            .addHeader("Accept-Language", DataSaveUtil.getLanguage())
            .addHeader("protTip", "android")
            .addHeader("Cache-Control", "no-cache")
            .build()

        val newCall = sseClient.newCall(request)
        call = newCall
        // The query string carries the token, so it is left out of the log
        Log.e(TAG, "connectInternal: gen=$gen, url=${finalUrl.substringBefore('?')}")

        // Both callbacks run on an OkHttp worker thread, and onResponse blocks that thread for as
        // long as the stream lasts.
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: java.io.IOException) {
                Log.e(TAG, "onFailure: gen=$gen, currentGen=$currentGeneration, err=${e.message}")
                if (gen != currentGeneration) {
                    Log.e(TAG, "忽略旧连接onFailure: gen=$gen")
                    return
                }
                isConnected = false
                listener?.onFailure(createEventSource(), e, null)
                sseFailedCount++
                Log.e(TAG, "SSE失败次数: $sseFailedCount / $MAX_SSE_FAILURES")
                // After three failures in a row no reconnect is scheduled; only a fresh connect or
                // a successful stream starts it again, as both reset the count.
                if (sseFailedCount >= MAX_SSE_FAILURES) {
                    Log.e(TAG, "SSE多次失败，停止重连")
                } else {
                    scheduleReconnect()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val contentType = response.header("Content-Type").orEmpty()
                Log.e(
                    TAG,
                    "onResponse: gen=$gen, currentGen=$currentGeneration, code=${response.code}, Content-Type=$contentType"
                )

                if (gen != currentGeneration) {
                    Log.e(TAG, "忽略旧连接onResponse: gen=$gen")
                    response.close()
                    return
                }

                // A non-2xx status counts as one failure and is reported with the response
                // attached.
                if (!response.isSuccessful) {
                    Log.e(TAG, "SSE请求失败: code=${response.code}")
                    response.close()
                    isConnected = false
                    listener?.onFailure(createEventSource(), java.io.IOException("HTTP ${response.code}"), response)
                    sseFailedCount++
                    if (sseFailedCount < MAX_SSE_FAILURES) scheduleReconnect()
                    return
                }

                // A 2xx reply that is not an event stream is read as a JSON error. A NOLOGIN code
                // ends the subscription through release, with no failure callback and no retry.
                // Any other code, or a body that fails to parse, counts as one failure.
                if (!contentType.contains("text/event-stream", ignoreCase = true)) {
                    Log.e(TAG, "非SSE响应，Content-Type=$contentType，尝试解析错误信息")
                    try {
                        val body = response.body?.string() ?: ""
                        Log.e(TAG, "响应内容: $body")

                        val jsonObj = JSONObject.parseObject(body)
                        val code = jsonObj?.getIntValue("code") ?: 0
                        val msg = jsonObj?.getString("msg") ?: "未知错误"

                        if (code == ResponseCode.NOLOGIN) {
                            Log.e(TAG, "Token失效，跳转登录页")
                            release()
                            return
                        }

                        Log.e(TAG, "服务端异常: code=$code, msg=$msg")
                        response.close()
                        isConnected = false
                        listener?.onFailure(
                            createEventSource(),
                            java.io.IOException("Server error: $code - $msg"),
                            response
                        )
                        sseFailedCount++
                        if (sseFailedCount < MAX_SSE_FAILURES) scheduleReconnect()
                    } catch (e: Exception) {
                        Log.e(TAG, "解析非SSE响应失败: ${e.message}")
                        response.close()
                        isConnected = false
                        listener?.onFailure(createEventSource(), e, response)
                        sseFailedCount++
                        if (sseFailedCount < MAX_SSE_FAILURES) scheduleReconnect()
                    }
                    return
                }

                // Only here does the connection count as up. Resetting the count and the delay
                // means a later drop starts backoff again from 5000 ms.
                isConnected = true
                reconnectDelay = INITIAL_RECONNECT_DELAY
                sseFailedCount = 0

                val eventSource = createEventSource()
                listener?.onOpen(eventSource, response)

                try {
                    val bodyStream = response.body?.charStream()?.let { reader ->
                        if (reader is java.io.BufferedReader) reader else java.io.BufferedReader(reader, 8192)
                    } ?: throw java.io.IOException("Response body is null")

                    var eventType: String? = null
                    var eventId: String? = null
                    val dataBuilder = StringBuilder()

                    // The generation is checked before each line, so after release or a newer
                    // connect the loop stops once the current blocking read returns or is broken
                    // by the cancel.
                    while (gen == currentGeneration) {
                        val line = bodyStream.readLine() ?: break
                        // A blank line ends an event. A blank line with no data lines before it
                        // dispatches nothing and keeps any event type already read.
                        if (line.isEmpty()) {
                            if (dataBuilder.isNotEmpty()) {
                                listener?.onEvent(eventSource, eventId, eventType, dataBuilder.toString())
                                dataBuilder.setLength(0)
                                // The event type applies to one event only; the id is kept
                                eventType = null
                            }
                            continue
                        }

                        when {
                            // Each field value is trimmed, and data lines are joined with
                            // newlines: "data: a" then "data: b" gives "a\nb". Retry lines,
                            // comment lines and lines with no known prefix are skipped.
                            line.startsWith("event:") -> eventType = line.removePrefix("event:").trim()
                            line.startsWith("data:") -> {
                                if (dataBuilder.isNotEmpty()) dataBuilder.append("\n")
                                dataBuilder.append(line.removePrefix("data:").trim())
                            }
                            line.startsWith("id:") -> eventId = line.removePrefix("id:").trim()
                            line.startsWith("retry:") -> continue
                            line.startsWith(":") -> continue
                        }
                    }

                    Log.e(TAG, "SSE流结束: gen=$gen, currentGen=$currentGeneration")
                    // A clean end flushes a last event that had no blank line after it, reports
                    // onClosed and schedules a retry without counting a failure, so a server that
                    // closes the stream keeps being reconnected.
                    if (gen == currentGeneration) {
                        if (dataBuilder.isNotEmpty()) {
                            listener?.onEvent(eventSource, eventId, eventType, dataBuilder.toString())
                        }
                        isConnected = false
                        listener?.onClosed(eventSource)
                        scheduleReconnect()
                    }
                } catch (e: java.io.IOException) {
                    // A cancel from release or connect usually arrives here as an IOException, and
                    // the generation check keeps it from being reported.
                    Log.e(TAG, "SSE流读取异常: gen=$gen, err=${e.message}")
                    if (gen == currentGeneration) {
                        isConnected = false
                        listener?.onFailure(eventSource, e, response)
                        sseFailedCount++
                        if (sseFailedCount < MAX_SSE_FAILURES) scheduleReconnect()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "SSE处理异常: gen=$gen, err=${e.message}")
                    if (gen == currentGeneration) {
                        isConnected = false
                        listener?.onFailure(eventSource, e, null)
                        sseFailedCount++
                        if (sseFailedCount < MAX_SSE_FAILURES) scheduleReconnect()
                    }
                } finally {
                    // Closes the response on every path out of the stream read, including a stale
                    // generation.
                    response.close()
                }
            }
        })
    }

    /**
     * Adapts the manager to the EventSource the listener expects. request falls back to a
     * placeholder when no call is held, and cancel releases the whole manager, not just one
     * stream.
     */
    private fun createEventSource(): EventSource {
        return object : EventSource {
            override fun request(): Request {
                return call?.request() ?: Request.Builder().url("http://localhost/").build()
            }

            override fun cancel() {
                release()
            }
        }
    }

    /**
     * With no listener, as after release, nothing is scheduled; release and this method hold the
     * same lock, so a release cannot fall between the check and the post.
     */
    @Synchronized
    private fun scheduleReconnect() {
        if (listener == null) return
        Log.e(TAG, "将在 ${reconnectDelay}ms 后尝试重连...")

        // The retry takes a fresh generation, so late callbacks of the failed attempt are ignored.
        // It runs on the main looper, but connectInternal only enqueues the call.
        reconnectRunnable = Runnable {
            currentGeneration = generation.incrementAndGet()
            connectInternal(currentGeneration)
        }

        handler.postDelayed(
            reconnectRunnable!!,
            reconnectDelay
        )
        // The delay doubles with a cap: 5000, 10000, 20000, 40000, then 60000 for every later
        // retry.
        reconnectDelay = (reconnectDelay * RECONNECT_MULTIPLIER).coerceAtMost(MAX_RECONNECT_DELAY)
    }

    fun disconnect() {
        Log.e(TAG, "disconnect: 手动断开SSE连接")
        release()
    }

    /**
     * Bumping the generation first makes in-flight callbacks and the old read loop treat
     * themselves as stale. The delay is not reset here; connect resets it.
     */
    @Synchronized
    fun release() {
        Log.e(TAG, "release: 释放SSE连接")
        currentGeneration = generation.incrementAndGet()

        reconnectRunnable?.let {
            handler.removeCallbacks(it)
            reconnectRunnable = null
        }

        call?.cancel()
        call = null
        listener = null
        isConnected = false
        sseFailedCount = 0
    }
}
