package com.brilatra.sf.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The wire encoding of request and response bodies: gzip, then Base64 on one line.
 */
object StrZipUtil {

    fun zip(str: String): String {
        val out = ByteArrayOutputStream()
        GZIPOutputStream(out).use { it.write(str.toByteArray(Charsets.UTF_8)) }
        // The basic Base64 encoder puts no line breaks in the output.
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /**
     * Returns "" for text that is not this encoding.
     */
    fun unzip(str: String): String = try {
        // Bad Base64, input that is not gzip, and an empty string all return "".
        GZIPInputStream(ByteArrayInputStream(Base64.getDecoder().decode(str))).use { String(it.readBytes(), Charsets.UTF_8) }
    } catch (e: Exception) {
        ""
    }
}
