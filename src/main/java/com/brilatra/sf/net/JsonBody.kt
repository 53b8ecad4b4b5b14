package com.brilatra.sf.net

import com.alibaba.fastjson.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A JSON request body holding the given fields.
 */
fun jsonBody(vararg fields: Pair<String, Any?>): RequestBody =
    JSONObject(mapOf(*fields)).toJSONString().toRequestBody("application/json".toMediaTypeOrNull())
