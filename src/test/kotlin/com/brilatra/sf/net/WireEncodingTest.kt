package com.brilatra.sf.net

import com.brilatra.sf.bean.FToken
import com.brilatra.sf.utils.DataSaveUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The request and response body encoding of RetrofitManager, with the app (and its settings
 * store) started by Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class WireEncodingTest {
    private val json = """{"mobile":"13800000000","pwd":"secret"}"""

    @Test
    fun bodyScrambledWithTheSessionKeyReadsBackOnlyWithThatKey() {
        // The body is scrambled with this saved key, and decipheringValue must be given the same
        // key to read it back.
        DataSaveUtil.saveToken(FToken().apply { token = "t"; key = "session-key-1" })
        val wire = RetrofitManager.encryptionValue(json, false)
        assertNotEquals(json, wire)
        assertEquals(true, RetrofitManager.isBase64(wire))
        assertEquals(json, RetrofitManager.decipheringValue(wire, "session-key-1"))
        // a body that no key reads is answered as a lost session
        assertEquals("{code:401,msg:'登录失败,请重新登录'}", RetrofitManager.decipheringValue(wire, "other-key-22"))
    }

    @Test
    fun beforeLoginTheBuiltInKeyIsUsedAndPlainRepliesPassThrough() {
        DataSaveUtil.clearToken()
        val wire = RetrofitManager.encryptionValue(json, false)
        // With no token saved, the second argument does not change the wire form.
        assertEquals(wire, RetrofitManager.encryptionValue(json, true))
        assertEquals(json, RetrofitManager.decipheringValue(wire, "any-session-key"))
        // A reply that is not scrambled comes back unchanged.
        assertEquals(json, RetrofitManager.decipheringValue(json, "any-session-key"))
    }
}
