/*
 * Wraps the default MMKV store in typed encode and decode calls keyed by string. The object's
 * initializer calls MMKV.defaultMMKV(), so MMKV must be initialised before SpUtil is first used.
 * Every call goes through the nullable mmkv field: writes do nothing and reads return null when it
 * is null. A missing key reads back as the type's default, so it cannot be told apart from a
 * stored default.
 */
package com.brilatra.sf.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

object SpUtil {
    var mmkv: MMKV? = MMKV.defaultMMKV()

    fun encode(key: String, value: Any?) {
        // Only the listed types are written, and null or any other type is silently skipped,
        // leaving the old value in place.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Void -> Void.TYPE
        }
    }

    fun <T : Parcelable?> encode(key: String, t: T) {
        // A null value is ignored and does not clear the key, so use removeKey to clear it.
        if (t == null) return
        mmkv?.encode(key, t)
    }

    fun encode(key: String, sets: Set<String>?) {
        if (sets == null) return
        mmkv?.encode(key, sets)
    }

    fun decodeInt(key: String): Int? {
        // Returns 0 for a missing key, and likewise 0.0, 0, false and 0f in the decoders below.
        return mmkv?.decodeInt(key, 0)
    }

    fun decodeDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    fun decodeLong(key: String): Long? {
        return mmkv?.decodeLong(key, 0)
    }

    fun decodeBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key, false)
    }

    fun decodeFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0f)
    }

    fun decodeByteArray(key: String): ByteArray? {
        // Has no default, so a missing key gives null.
        return mmkv?.decodeBytes(key)
    }

    fun decodeString(key: String): String? {
        // A missing key gives an empty string, not null.
        return mmkv?.decodeString(key, "")
    }

    fun <T : Parcelable?> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun decodeStringSet(key: String): MutableSet<String>? {
        // A missing key gives an empty set.
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun clearAll() {
        // Wipes every key in the default MMKV store, not only keys written through this object.
        mmkv?.clearAll()
    }
}
