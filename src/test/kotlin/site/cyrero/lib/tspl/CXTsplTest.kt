/*
 * Checks, byte for byte, what CXTspl writes. The CXComm lambda appends whatever it is handed to an
 * in-memory buffer, and each test compares that buffer with the expected TSPL text. JUnit gives
 * each test a fresh instance, so the buffer starts empty. Robolectric makes
 * android.graphics.Bitmap work on the JVM.
 */
package site.cyrero.lib.tspl

import android.graphics.Bitmap
import android.graphics.Color
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import site.cyrero.lib.CXComm

@RunWith(RobolectricTestRunner::class)
class CXTsplTest {
    private val sent = ByteArrayOutputStream()
    private val tspl = CXTspl(CXComm { sent.write(it) }, 0)

    @Test
    fun labelSetupCommandsAreWrittenAsTsplLines() {
        // The sizes go in as dots (320 and 240), and the expected text gives them back as 40 and
        // 30 mm, at 8 dots per mm.
        tspl.PrintAreaSize(0, 0, 0, 40 * 8, 30 * 8, 1)
        tspl.Gap(2)
        tspl.Density(CXTspl.DENSITY.DNESITY15.getValue())
        tspl.Speed(CXTspl.SPEED.SPEED1DIV5)
        tspl.Direction(CXTspl.DIRECTION.FORWARD, CXTspl.MIRROR.NORMAL)
        tspl.Cls()
        tspl.Print(1, 3)
        assertEquals(
            "SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nDENSITY 15\r\nSPEED 1.5\r\nDIRECTION 0,0\r\nCLS\r\nPRINT 1,3\r\n",
            sent.toString("US-ASCII")
        )
    }

    @Test
    fun bitmapRowsArePaddedToBytesWithDarkDotsAsZeroBits() {
        // 10 x 1: the left 4 dots black, the rest white; 10 dots take 2 bytes
        val bitmap = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until 4) bitmap.setPixel(x, 0, Color.BLACK)
        tspl.Bitmap(0, 0, 10, 1, bitmap, CXTspl.BITMAP_MODE.OVERWRITE.getValue())
        val bytes = sent.toByteArray()
        val head = "BITMAP 0,0,2,1,0,".toByteArray()
        assertArrayEquals(head, bytes.copyOfRange(0, head.size))
        // The four black dots make the high four bits 0 and the white dots make the rest 1, giving
        // 0000 1111. The next byte holds two white dots and six padding bits, all 1.
        assertEquals(0x0F, bytes[head.size].toInt() and 0xFF)
        assertEquals(0xFF, bytes[head.size + 1].toInt() and 0xFF)
        assertEquals("\r\n", String(bytes, bytes.size - 2, 2))
    }
}
