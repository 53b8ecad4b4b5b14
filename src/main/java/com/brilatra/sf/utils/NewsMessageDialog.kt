/*
 * Shows news messages in one reusable AlertDialog, either as a single message or as a list the
 * user can step through. Both show paths run on the UI thread, inflate the same layout, fill it
 * from an SseNewsMessage, and store the dialog, its view, the activity, the list and the callbacks
 * in object-level fields. A show call that arrives while a dialog of the same mode is still
 * showing is routed to an update helper, which rewrites the existing view instead of building a
 * new dialog. In list mode, the buttons, horizontal flings and mark-read all read these shared
 * fields and redraw through updateDialogListContent. Each dialog's dismiss listener resets every
 * field, and the next show call builds a fresh dialog.
 */
package com.brilatra.sf.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilatra.sf.R
import com.brilatra.sf.adapter.MessageImageAdapter
import com.brilatra.sf.bean.SseNewsMessage

/**
 * 新闻消息对话框工具类
 */
object NewsMessageDialog {
    /**
     * Holds at most one dialog at a time. A show call reuses a dialog of its own mode that is still
     * showing instead of stacking a second one, and replaces one of the other mode.
     */
    private var currentDialog: AlertDialog? = null
    /**
     * The inflated layout of the showing dialog; the update helpers look up their views in it.
     */
    private var currentDialogView: View? = null
    /**
     * Used by the update helpers as the context for the image layout manager and the image viewer.
     */
    private var currentActivity: Activity? = null
    /**
     * Doubles as the mode flag: null means single-message mode and non-null means list mode, and
     * both show methods test it to decide whether to reuse the open dialog.
     */
    private var currentMessages: List<SseNewsMessage>? = null
    /**
     * Position in currentMessages of the message on screen; the buttons and flings step from it
     * and pass it to the callbacks.
     */
    private var currentDisplayedIndex: Int = 0
    /**
     * The list-mode callbacks are read from these fields at click time rather than captured, so a
     * later show call that swaps them changes what an already-open dialog calls.
     */
    private var currentOnNext: ((Int) -> Unit)? = null
    private var currentOnPrevious: ((Int) -> Unit)? = null
    private var currentOnMarkRead: ((Int) -> Unit)? = null

    /**
     * 如果当前有显示的弹窗，关闭它
     */
    fun closeCurrentDialog() {
        // A no-op when no dialog is held; otherwise the dismiss listener of that dialog clears all
        // stored state.
        currentDialog?.dismiss()
    }

    /**
     * 显示新闻消息对话框（单个消息）
     */
    fun showNewsMessage(activity: Activity, message: SseNewsMessage) {
        // The work is posted to the main thread, so this method may be called from a background
        // thread, for example one receiving server events.
        activity.runOnUiThread {
            try {
                android.util.Log.d("NewsMessageDialog", "Attempting to show dialog with message: ${message.name}")
                
                // 如果是新弹出的消息，检查是否已有弹窗显示
                // 如果有，更新现有弹窗的内容，而不是创建新弹窗
                if (currentDialog?.isShowing == true && currentDialogView != null && currentMessages == null) {
                    // 更新现有弹窗内容
                    updateDialogContent(currentDialogView!!, message)
                    // Only the view contents change; the open dialog keeps its original close and
                    // mark-read listeners and window settings.
                    return@runOnUiThread
                }
                // An open list dialog is replaced, so its list and callbacks no longer apply.
                currentDialog?.apply { setOnDismissListener(null); dismiss() }
                
                // Clearing the old dialog's dismiss listener before dismissing it keeps that
                // listener from nulling the fields this method is about to store for the new
                // dialog.
                val builder = AlertDialog.Builder(activity, R.style.CustomDialog)
                val inflater = LayoutInflater.from(activity)
                // Inflating with a null parent drops the root's layout params, so the dialog width
                // is set later on the window.
                val dialogView = inflater.inflate(R.layout.dialog_news_message, null)

                // 设置内容区域高度为屏幕高度的3/8
                setContentAreaHeight(dialogView, activity)

                val tvName = dialogView.findViewById<TextView>(R.id.tv_name)
                val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
                val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
                val tvTime = dialogView.findViewById<TextView>(R.id.tv_time)
                val tvClose = dialogView.findViewById<TextView>(R.id.tv_close)
                val btnMarkRead = dialogView.findViewById<TextView>(R.id.btn_mark_read)
                val rvImages = dialogView.findViewById<RecyclerView>(R.id.rv_images)
                val btnPrevious = dialogView.findViewById<TextView>(R.id.btn_previous)
                val btnNext = dialogView.findViewById<TextView>(R.id.btn_next)

                // 单个消息时隐藏上下条按钮
                btnPrevious.visibility = View.INVISIBLE
                // INVISIBLE rather than GONE keeps the buttons' space, so the layout matches list
                // mode.
                btnNext.visibility = View.INVISIBLE

                // 设置数据
                tvName.text = message.name_label
                tvTitle.text = message.title
                tvContent.text = message.content
                tvTime.text = message.create_time

                // 根据未读状态显示按钮
                if (message.un_read) {
                    btnMarkRead.visibility = View.VISIBLE
                } else {
                    // GONE removes the button's space entirely once the message is read.
                    btnMarkRead.visibility = View.GONE
                }

                // 设置图片列表
                if (!message.msg_img.isNullOrEmpty()) {
                    rvImages.visibility = View.VISIBLE
                    // Only non-null, non-empty URLs are kept, so for images with URLs a, "", b the
                    // viewer gets [a, b] and a click on b opens position 1.
                    val imageUrls = message.msg_img.mapNotNull { it.url }.filter { it.isNotEmpty() }
                    // The adapter receives the full image list, but positions for the viewer come
                    // from the filtered list through indexOf, which gives -1 for a URL not in that
                    // list.
                    val imageAdapter = MessageImageAdapter(message.msg_img) { imageUrl ->
                        val position = imageUrls.indexOf(imageUrl)
                        ImageViewerDialog.show(activity, imageUrls, position)
                    }
                    // 设置LinearLayoutManager为横向滚动
                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    rvImages.layoutManager = layoutManager
                    rvImages.adapter = imageAdapter
                } else {
                    rvImages.visibility = View.GONE
                }

                builder.setView(dialogView)
                val dialog = builder.create()
                // State is stored before show() so that a show call queued right after this one
                // finds this dialog and takes the update path.
                currentDialog = dialog
                currentDialogView = dialogView
                currentActivity = activity
                currentMessages = null // 单消息模式
                currentDisplayedIndex = 0
                
                // 当弹窗关闭时，清理引用
                dialog.setOnDismissListener {
                    // Runs on every way this dialog closes: the close button, mark-read, the back
                    // key, or closeCurrentDialog.
                    currentDialog = null
                    currentDialogView = null
                    currentActivity = null
                    currentMessages = null
                    currentOnNext = null
                    currentOnPrevious = null
                    currentOnMarkRead = null
                    currentDisplayedIndex = 0
                }
                
                // 设置弹窗宽度为屏幕宽度的90%
                dialog.window?.let { window ->
                    // 始终隐藏软键盘
                    window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    val displayMetrics = activity.resources.displayMetrics
                    val screenWidth = displayMetrics.widthPixels
                    val dialogWidth = (screenWidth * 0.9).toInt()
                    // For example, a 1080-pixel-wide screen gives 972 pixels; a result of 0 falls
                    // back to MATCH_PARENT.
                    window.setLayout(dialogWidth.takeIf { it > 0 } ?: android.view.WindowManager.LayoutParams.MATCH_PARENT, 
                        android.view.WindowManager.LayoutParams.WRAP_CONTENT)
                }
                
                // 只能通过按钮关闭，不允许外侧关闭
                dialog.setCanceledOnTouchOutside(false)

                tvClose.setOnClickListener {
                    // Dismissing fires the listener above, which clears the shared fields.
                    dialog.dismiss()
                }

                btnMarkRead.setOnClickListener {
                    // This changes the caller's message object directly; single-message mode has
                    // no callback to report the change.
                    message.un_read = false
                    // 如果用户点击已读按钮，自动关闭弹窗
                    dialog.dismiss()
                }

                // 确保activity不在finishing或destroyed状态
                if (!activity.isFinishing && !activity.isDestroyed) {
                    android.util.Log.d("NewsMessageDialog", "Showing dialog")
                    // A dialog that is never shown keeps isShowing false, so the next show call
                    // builds a new one instead of updating this view.
                    dialog.show()
                } else {
                    android.util.Log.d("NewsMessageDialog", "Activity is finishing or destroyed, not showing dialog")
                }
                
                // 在dialog show之后再次设置宽度，覆盖AlertDialog的默认设置
                dialogView.post {
                    // The posted block runs after the view is attached, and it checks the activity
                    // state again because the activity may have started finishing in between.
                    dialog.window?.let { window ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val displayMetrics = activity.resources.displayMetrics
                            val screenWidth = displayMetrics.widthPixels
                            val dialogWidth = (screenWidth * 0.9).toInt()
                            window.setLayout(dialogWidth.takeIf { it > 0 } ?: android.view.WindowManager.LayoutParams.MATCH_PARENT, 
                                android.view.WindowManager.LayoutParams.WRAP_CONTENT)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from inflating, filling or showing is logged and swallowed; the
                // caller gets no signal that nothing appeared.
                android.util.Log.e("NewsMessageDialog", "Error showing dialog", e)
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新现有弹窗的内容
     */
    private fun updateDialogContent(dialogView: View, message: SseNewsMessage) {
        // Rewrites the single-message view in place for a new message, using the same field
        // mapping as showNewsMessage.
        val tvName = dialogView.findViewById<TextView>(R.id.tv_name)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
        val tvTime = dialogView.findViewById<TextView>(R.id.tv_time)
        val rvImages = dialogView.findViewById<RecyclerView>(R.id.rv_images)
        val btnPrevious = dialogView.findViewById<TextView>(R.id.btn_previous)
        val btnNext = dialogView.findViewById<TextView>(R.id.btn_next)
        val btnMarkRead = dialogView.findViewById<TextView>(R.id.btn_mark_read)

        // 设置数据
        tvName.text = message.name_label
        tvTitle.text = message.title
        tvContent.text = message.content
        tvTime.text = message.create_time

        // 根据未读状态显示按钮
        if (message.un_read) {
            btnMarkRead.visibility = View.VISIBLE
        } else {
            btnMarkRead.visibility = View.GONE
        }

        // 设置图片列表
        if (!message.msg_img.isNullOrEmpty()) {
            rvImages.visibility = View.VISIBLE
            val imageUrls = message.msg_img.mapNotNull { it.url }.filter { it.isNotEmpty() }
            // When no activity is stored, the image list is made visible but keeps whatever
            // adapter it had before.
            val activity = currentActivity
            if (activity != null) {
                val imageAdapter = MessageImageAdapter(message.msg_img) { imageUrl ->
                    val position = imageUrls.indexOf(imageUrl)
                    ImageViewerDialog.show(activity, imageUrls, position)
                }
                val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                rvImages.layoutManager = layoutManager
                rvImages.adapter = imageAdapter
            }
        } else {
            rvImages.visibility = View.GONE
        }

        // 单个消息时隐藏上下条按钮
        btnPrevious.visibility = View.INVISIBLE
        // Hidden again on every update, because this path serves single-message mode only.
        btnNext.visibility = View.INVISIBLE
    }

    /**
     * 显示新闻消息列表（支持上下切换）
     * @param activity Activity
     * @param messages 消息列表
     * @param currentIndex 当前显示的消息索引
     * @param onMarkRead 标记已读回调
     * @param onNext 下一条回调
     * @param onPrevious 上一条回调
     */
    fun showNewsMessageList(
        activity: Activity,
        messages: List<SseNewsMessage>,
        currentIndex: Int = 0,
        onMarkRead: ((Int) -> Unit)? = null,
        onNext: ((Int) -> Unit)? = null,
        onPrevious: ((Int) -> Unit)? = null
    ) {
        // currentIndex must be a valid index into messages; for an empty list or an out-of-range
        // index, the indexing below throws and the catch logs it.
        activity.runOnUiThread {
            try {
                android.util.Log.d("NewsMessageDialog", "Attempting to show dialog with message list, size: ${messages.size}")
                
                // 如果是新弹出的消息，检查是否已有弹窗显示
                // 如果有，更新现有弹窗的内容，而不是创建新弹窗
                if (currentDialog?.isShowing == true && currentDialogView != null && currentMessages != null) {
                    // 更新现有弹窗内容
                    updateDialogListContent(messages, currentIndex)
                    // 更新回调和当前消息信息
                    currentMessages = messages
                    // updateDialogListContent has already stored the list and index; the callbacks
                    // are replaced here so that the open dialog's listeners, which read these
                    // fields, now call this caller's functions.
                    currentOnNext = onNext
                    currentOnPrevious = onPrevious
                    currentOnMarkRead = onMarkRead
                    currentDisplayedIndex = currentIndex
                    return@runOnUiThread
                }
                // A single-message dialog has no list controls, so it is replaced.
                currentDialog?.apply { setOnDismissListener(null); dismiss() }

                val builder = AlertDialog.Builder(activity, R.style.CustomDialog)
                val inflater = LayoutInflater.from(activity)
                // Same layout as single mode; list mode differs only in the navigation logic wired
                // below.
                val dialogView = inflater.inflate(R.layout.dialog_news_message, null)

                // 设置内容区域高度为屏幕高度的3/8
                setContentAreaHeight(dialogView, activity)

                val tvName = dialogView.findViewById<TextView>(R.id.tv_name)
                val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
                val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
                val tvTime = dialogView.findViewById<TextView>(R.id.tv_time)
                val tvClose = dialogView.findViewById<TextView>(R.id.tv_close)
                val btnMarkRead = dialogView.findViewById<TextView>(R.id.btn_mark_read)
                val rvImages = dialogView.findViewById<RecyclerView>(R.id.rv_images)
                val btnPrevious = dialogView.findViewById<TextView>(R.id.btn_previous)
                val btnNext = dialogView.findViewById<TextView>(R.id.btn_next)

                // 设置当前消息的数据
                val currentMessage = messages[currentIndex]
                // By this point any previous dialog has already been dismissed, so a bad index
                // leaves no dialog on screen.
                tvName.text = currentMessage.name_label
                tvTitle.text = currentMessage.title
                tvContent.text = currentMessage.content
                tvTime.text = currentMessage.create_time

                // 根据未读状态显示按钮
                if (currentMessage.un_read) {
                    btnMarkRead.visibility = View.VISIBLE
                } else {
                    btnMarkRead.visibility = View.GONE
                }

                // 设置图片列表（横向滚动）
                if (!currentMessage.msg_img.isNullOrEmpty()) {
                    rvImages.visibility = View.VISIBLE
                    val imageUrls = currentMessage.msg_img.mapNotNull { it.url }.filter { it.isNotEmpty() }
                    val imageAdapter = MessageImageAdapter(currentMessage.msg_img) { imageUrl ->
                        val position = imageUrls.indexOf(imageUrl)
                        ImageViewerDialog.show(activity, imageUrls, position)
                    }
                    // 设置LinearLayoutManager为横向滚动
                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    rvImages.layoutManager = layoutManager
                    rvImages.adapter = imageAdapter
                } else {
                    rvImages.visibility = View.GONE
                }

                // 设置上下条按钮的显示状态（只有多个消息时才显示）
                if (messages.size > 1) {
                    // For a 3-message list, index 0 shows only Next, index 1 shows both buttons
                    // and index 2 shows only Previous.
                    btnPrevious.visibility = if (currentIndex > 0) View.VISIBLE else View.INVISIBLE
                    btnNext.visibility = if (currentIndex < messages.size - 1) View.VISIBLE else View.INVISIBLE
                } else {
                    // 单个消息时隐藏上下条按钮（保留占位）
                    btnPrevious.visibility = View.INVISIBLE
                    btnNext.visibility = View.INVISIBLE
                }

                builder.setView(dialogView)
                val dialog = builder.create()
                // Stored before show() so that the gesture and button handlers, which read only
                // the fields, work from the first touch.
                currentDialog = dialog
                currentDialogView = dialogView
                currentActivity = activity
                currentMessages = messages
                currentOnMarkRead = onMarkRead
                currentOnNext = onNext
                currentOnPrevious = onPrevious
                currentDisplayedIndex = currentIndex
                
                // 当弹窗关闭时，清理引用
                dialog.setOnDismissListener {
                    // Clears the callbacks too, so that a late event on a closed dialog finds
                    // nothing to call.
                    currentDialog = null
                    currentDialogView = null
                    currentActivity = null
                    currentMessages = null
                    currentOnMarkRead = null
                    currentOnNext = null
                    currentOnPrevious = null
                    currentDisplayedIndex = 0
                }

                // 设置手势检测器，用于左右滑动切换消息
                val gestureDetector = android.view.GestureDetector(activity, object : android.view.GestureDetector.SimpleOnGestureListener() {
                    // A fling counts only when the horizontal travel exceeds the vertical travel
                    // and also exceeds 100 pixels at more than 100 pixels per second.
                    override fun onFling(
                        e1: android.view.MotionEvent?,
                        e2: android.view.MotionEvent,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {
                        // Without the down event, no travel distance can be measured, so the fling
                        // is ignored.
                        if (e1 == null) return false
                        // Positive means the finger moved right; for example, going from x=200 to
                        // x=350 gives 150, which passes the threshold.
                        val diffX = e2.x - e1.x
                        val diffY = e2.y - e1.y
                        
                        // 判断是水平滑动还是垂直滑动
                        if (Math.abs(diffX) > Math.abs(diffY)) {
                            // 水平滑动
                            if (diffX > 100 && Math.abs(velocityX) > 100) {
                                // 向右滑动 -> 下一条消息
                                if (currentMessages != null && currentDisplayedIndex < currentMessages!!.size - 1) {
                                    // The callback receives the index being left, before the view
                                    // moves to the next one.
                                    currentOnNext?.invoke(currentDisplayedIndex)
                                    // 立即更新弹窗内容
                                    val nextIndex = currentDisplayedIndex + 1
                                    updateDialogListContent(currentMessages!!, nextIndex)
                                }
                                // The fling is consumed even at the last message, where nothing
                                // changes.
                                return true
                            } else if (diffX < -100 && Math.abs(velocityX) > 100) {
                                // 向左滑动 -> 上一条消息
                                if (currentMessages != null && currentDisplayedIndex > 0) {
                                    // Mirrors the rightward case: the callback gets the current
                                    // index, then the view steps back one.
                                    currentOnPrevious?.invoke(currentDisplayedIndex)
                                    // 立即更新弹窗内容
                                    val prevIndex = currentDisplayedIndex - 1
                                    updateDialogListContent(currentMessages!!, prevIndex)
                                }
                                return true
                            }
                        }
                        // Vertical or short flings are not consumed, so the content can still
                        // scroll.
                        return false
                    }
                })
                
                // 在DialogView上设置触摸监听
                dialogView.setOnTouchListener { _, event ->
                    gestureDetector.onTouchEvent(event)
                }

                // 设置弹窗宽度为屏幕宽度的90%
                dialog.window?.let { window ->
                    // 始终隐藏软键盘
                    window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    val displayMetrics = activity.resources.displayMetrics
                    val screenWidth = displayMetrics.widthPixels
                    val dialogWidth = (screenWidth * 0.9).toInt()
                    window.setLayout(dialogWidth.takeIf { it > 0 } ?: android.view.WindowManager.LayoutParams.MATCH_PARENT, 
                        android.view.WindowManager.LayoutParams.WRAP_CONTENT)
                }

                // 只能通过按钮关闭，不允许外侧关闭
                dialog.setCanceledOnTouchOutside(false)
                // With outside taps and the back key both disabled, this dialog closes only
                // through the close button, mark-read emptying the list, closeCurrentDialog, or a
                // single-message show call replacing it.
                dialog.setCancelable(false)

                tvClose.setOnClickListener {
                    dialog.dismiss()
                }

                btnPrevious.setOnClickListener {
                    // The index is computed from the shared field at click time, so it follows any
                    // earlier swipe or mark-read.
                    val prevIndex = currentDisplayedIndex - 1
                    if (prevIndex >= 0) {
                        // As with flings, the callback gets the index being left.
                        currentOnPrevious?.invoke(currentDisplayedIndex)
                        // 如果还有消息，更新显示
                        if (currentMessages != null) {
                            updateDialogListContent(currentMessages!!, prevIndex)
                        }
                    }
                }

                btnNext.setOnClickListener {
                    // Next checks the upper bound against the held list, whose size can shrink
                    // after mark-read.
                    if (currentMessages != null) {
                        val nextIndex = currentDisplayedIndex + 1
                        if (nextIndex < currentMessages!!.size) {
                            currentOnNext?.invoke(currentDisplayedIndex)
                            // 如果还有消息，更新显示
                            updateDialogListContent(currentMessages!!, nextIndex)
                        }
                    }
                }

                btnMarkRead.setOnClickListener {
                    // The callback runs first and receives the index within the list held at this
                    // moment, before the message is removed from it.
                    currentOnMarkRead?.invoke(currentDisplayedIndex)
                    // 标记已读当前消息，然后更新显示（不自动关闭，用户可以继续上下切换）
                    if (currentMessages != null) {
                        // 创建一个新的列表副本，标记当前消息为已读
                        val updatedMessages = currentMessages!!.toMutableList()
                        // Guards against an index left out of range by a list replaced through
                        // showNewsMessageList.
                        if (currentDisplayedIndex in 0 until updatedMessages.size) {
                            // The list copy is shallow, so this clears the flag on the caller's
                            // message object as well.
                            updatedMessages[currentDisplayedIndex].un_read = false
                            // 移除已读消息，列表会自动减少
                            updatedMessages.removeAt(currentDisplayedIndex)
                            if (updatedMessages.isNotEmpty()) {
                                // 如果还有消息，调整当前索引并更新显示
                                // 如果删除的是最后一条，索引需要减1；如果删除的是中间的，索引保持不变
                                val newIndex = if (currentDisplayedIndex < updatedMessages.size) {
                                    currentDisplayedIndex // 删除的不是最后一条，索引保持不变
                                } else {
                                    updatedMessages.size - 1 // 删除的是最后一条，索引减1
                                }
                                // Example: with 3 messages, marking index 2 leaves 2 and shows
                                // index 1, while marking index 0 shows index 0, which now holds
                                // the former second message. The shortened copy becomes
                                // currentMessages, so later callback indices refer to it.
                                updateDialogListContent(updatedMessages, newIndex)
                            } else {
                                // 如果没有消息了，关闭弹窗
                                closeCurrentDialog()
                            }
                        }
                    }
                }

                // 确保activity不在finishing或destroyed状态
                if (!activity.isFinishing && !activity.isDestroyed) {
                    android.util.Log.d("NewsMessageDialog", "Showing dialog")
                    dialog.show()
                } else {
                    android.util.Log.d("NewsMessageDialog", "Activity is finishing or destroyed, not showing dialog")
                }
                
                // 在dialog show之后再次设置宽度，覆盖AlertDialog的默认设置
                dialogView.post {
                    dialog.window?.let { window ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val displayMetrics = activity.resources.displayMetrics
                            val screenWidth = displayMetrics.widthPixels
                            val dialogWidth = (screenWidth * 0.9).toInt()
                            window.setLayout(dialogWidth.takeIf { it > 0 } ?: android.view.WindowManager.LayoutParams.MATCH_PARENT, 
                                android.view.WindowManager.LayoutParams.WRAP_CONTENT)
                        }
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("NewsMessageDialog", "Error showing dialog", e)
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新列表对话框内容
     */
    private fun updateDialogListContent(messages: List<SseNewsMessage>, currentIndex: Int) {
        // Returns without effect once the dismiss listener has cleared these fields, so a late
        // click or fling does nothing.
        val dialogView = currentDialogView ?: return
        val activity = currentActivity ?: return
        
        val tvName = dialogView.findViewById<TextView>(R.id.tv_name)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
        val tvTime = dialogView.findViewById<TextView>(R.id.tv_time)
        val rvImages = dialogView.findViewById<RecyclerView>(R.id.rv_images)
        val btnPrevious = dialogView.findViewById<TextView>(R.id.btn_previous)
        val btnNext = dialogView.findViewById<TextView>(R.id.btn_next)
        val btnMarkRead = dialogView.findViewById<TextView>(R.id.btn_mark_read)

        // 更新当前消息
        val currentMessage = messages[currentIndex]
        // currentIndex must be inside messages, which every caller checks before calling.
        tvName.text = currentMessage.name_label
        tvTitle.text = currentMessage.title
        tvContent.text = currentMessage.content
        tvTime.text = currentMessage.create_time

        // 更新已读按钮状态
        if (currentMessage.un_read) {
            btnMarkRead.visibility = View.VISIBLE
        } else {
            btnMarkRead.visibility = View.GONE
        }

        // 更新图片列表
        if (!currentMessage.msg_img.isNullOrEmpty()) {
            rvImages.visibility = View.VISIBLE
            val imageUrls = currentMessage.msg_img.mapNotNull { it.url }.filter { it.isNotEmpty() }
            val imageAdapter = MessageImageAdapter(currentMessage.msg_img) { imageUrl ->
                val position = imageUrls.indexOf(imageUrl)
                ImageViewerDialog.show(activity, imageUrls, position)
            }
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            rvImages.layoutManager = layoutManager
            rvImages.adapter = imageAdapter
        } else {
            rvImages.visibility = View.GONE
        }

        // 更新上下条按钮状态
        if (messages.size > 1) {
            btnPrevious.visibility = if (currentIndex > 0) View.VISIBLE else View.INVISIBLE
            btnNext.visibility = if (currentIndex < messages.size - 1) View.VISIBLE else View.INVISIBLE
        } else {
            btnPrevious.visibility = View.INVISIBLE
            btnNext.visibility = View.INVISIBLE
        }

        // 更新当前索引
        currentDisplayedIndex = currentIndex
        // The list passed in becomes the held list, which is how mark-read's shortened copy
        // replaces the original.
        currentMessages = messages
    }

    /**
     * 设置内容区域高度为屏幕高度的3/8
     */
    private fun setContentAreaHeight(dialogView: View, activity: Activity) {
        // The layout must contain this view with existing layout params, because their height is
        // overwritten below.
        val scrollView = dialogView.findViewById<View>(R.id.sv_content)
        
        // 获取屏幕高度
        val displayMetrics = android.util.DisplayMetrics()
        // Activity.display exists only from API 30; getRealMetrics there measures the whole
        // display, while the older call below reports the app's usable area.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val display = activity.display
            // If display is null, the metrics stay at their default zero values and the content
            // area gets a height of 0.
            display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        
        // Only the height is used; the dialog width is set separately on the window.
        val screenHeight = displayMetrics.heightPixels
        
        // 设置内容区域高度为屏幕高度的3/8
        val contentHeight = (screenHeight * 0.375).toInt()
        val layoutParams = scrollView.layoutParams
        // Example: a screen 2400 pixels high gives a content height of 900.
        layoutParams.height = contentHeight
        // Assigning the params back makes the view apply the new height on its next layout.
        scrollView.layoutParams = layoutParams
    }
}
