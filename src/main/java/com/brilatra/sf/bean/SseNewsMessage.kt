/*
 * Data class for one message; only id and un_read have defaults, and un_read alone is mutable.
 */
package com.brilatra.sf.bean

data class SseNewsMessage(
    val id: Long = 0,
    val name: String,
    val name_label: String,
    val title: String,
    val content: String,
    val create_time: String,
    val msg_img: List<MsgImgBean>?,
    var un_read: Boolean = false
)
