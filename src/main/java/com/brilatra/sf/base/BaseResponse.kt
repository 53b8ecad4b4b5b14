package com.brilatra.sf.base

/**
 * The server's envelope: code 200 is success, 401 is not logged in, msg explains any other code.
 */
data class BaseResponse<T>(val code: Int, val msg: String, val data: T?)
