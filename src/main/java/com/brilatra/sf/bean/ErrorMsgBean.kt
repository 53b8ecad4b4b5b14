/*
 * Immutable pair of an integer code and a message, matching BaseView.onError's parameters.
 */
package com.brilatra.sf.bean

data class ErrorMsgBean(
    val code: Int, val msg: String
)
