package com.brilatra.sf

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.SseNewsMessage
import com.brilatra.sf.net.IClear

/**
 * The main screen's messages: the unread ones, and marking one read.
 */
interface MainContract {
    interface View : BaseView {
        fun showUnreadMessages(messages: List<SseNewsMessage>)
    }

    interface Presenter : IClear {
        fun requestUnreadMessages()
        fun markRead(id: Long)
    }
}
