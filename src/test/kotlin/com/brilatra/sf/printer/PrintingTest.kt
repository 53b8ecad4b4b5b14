/*
 * Tests label printing started from the page's bridge using Robolectric's Bluetooth. The adapter's
 * enabled flag decides whether printing starts, an ACTION_FOUND broadcast plays the printer being
 * discovered, and a tap on the first row of PrinterBottomSheetDialog picks it. The bytes sent are
 * read from the shadow socket's output sink, reached by reflection through a socket field in the
 * connection holder: Printer's port manager in the GP-1324D tests, CXBlueTooth in the LD-200 one.
 * Output is collected in the shared sent buffer across polls, because each read drains the sink.
 */
package com.brilatra.sf.printer

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import com.brilatra.sf.Backend
import com.brilatra.sf.DeviceContextShadow
import com.brilatra.sf.R
import com.brilatra.sf.h5.FazJavascriptInterface
import com.brilatra.sf.h5.H5Act
import com.brilatra.sf.h5.H5URLBean
import com.brilatra.sf.h5.PrinterBottomSheetDialog
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import site.cyrero.lib.bluetooth.CXBlueTooth

/**
 * Label printing from the page: Robolectric's Bluetooth stands in for the radio and the printer,
 * whose socket shows the bytes a printer would receive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceContextShadow::class])
class PrintingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    private lateinit var page: H5Act

    @Before
    fun setUp() {
        Backend.freshInstall()
        Printer.getPortManager()?.closePort() // a new process starts with no printer connected
        // Scan and connect permissions are granted, so discovery does not stop at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        page = Robolectric.buildActivity(
            H5Act::class.java, Intent(app, H5Act::class.java).putExtra("h5URLBean", H5URLBean("", "/pages/print", "", ""))
        ).setup().get()
    }

    private fun bridge() = shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview)).getJavascriptInterface("android") as FazJavascriptInterface

    /** Bluetooth on, the page asks to print, the radio finds the printer and the user picks it. */
    private fun printOn(name: String, print: () -> Unit) {
        shadowOf(adapter).setEnabled(true)
        print()
        // The tests name this device GP-1324D or LD-200 and then read from a different connection
        // holder for each.
        val device: BluetoothDevice = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName(name)
        // the system's discovery broadcast, as the radio reports the printer
        page.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        // The last shown sheet is the one the print request opened.
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<PrinterBottomSheetDialog>().last()
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        Backend.waitUntil("printer listed") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /**
     * Reads a private field named socket by reflection; a null holder gives null.
     */
    private fun socketOf(holder: Any?): BluetoothSocket? =
        holder?.javaClass?.getDeclaredField("socket")?.apply { isAccessible = true }?.get(holder) as BluetoothSocket?

    /** What the printer received so far. */
    private fun received(socket: BluetoothSocket): ByteArray {
        val sink = shadowOf(socket).outputStreamSink
        // Drains whatever is in the sink now, so a later call returns only bytes written since;
        // callers append each result to sent.
        return ByteArrayOutputStream().apply { while (sink.available() > 0) write(sink.read()) }.toByteArray()
    }

    @Test
    fun withBluetoothOffThePageIsToldToTurnItOn() {
        shadowOf(adapter).setEnabled(false)
        bridge().submitPrint("""{"formData":"{\"tspl\":[\"CLS\\r\\n\"],\"printNum\":1}"}""")
        Backend.waitUntil("message") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.please_enable_bluetooth) }
    }

    @Test
    fun withNoPrinterFoundTheSearchGivesUpAfterTheAllowedRescans() {
        shadowOf(adapter).setEnabled(true)
        bridge().submitPrint("""{"formData":"{\"tspl\":[\"CLS\\r\\n\"],\"printNum\":1}"}""")
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<PrinterBottomSheetDialog>().last()
        // Three discovery-finished broadcasts, each followed by three seconds on the main looper,
        // must end the search with the sheet closed and the no-printer toast shown.
        repeat(3) {
            page.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        assertFalse(sheet.isShowing)
        assertEquals(page.getString(R.string.no_bluetooth_printer_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tsplCommandsGoToTheDefaultPrinterAsTheyAre() {
        printOn("GP-1324D") {
            bridge().submitPrint("""{"formData":"{\"tspl\":[\"SIZE 40 mm,30 mm\\r\\n\",\"PRINT 1,1\\r\\n\"],\"print\":0,\"printNum\":2}"}""")
        }
        Backend.waitUntil("port open") { Printer.getPortManager()?.connectStatus == true }
        val socket = socketOf(Printer.getPortManager())!!
        // With print 0 the tspl strings go out as given, and printNum 2 sends the whole list
        // twice, in order.
        val expected = "SIZE 40 mm,30 mm\r\nPRINT 1,1\r\n".repeat(2)
        Backend.waitUntil("printed") { String(received(socket).also { sent.write(it) }.let { sent.toByteArray() }) == expected }

        // a staff label comes as the data itself, not in formData, and goes straight to the open port
        sent.reset()
        // employeePrint takes the job as the argument itself and writes to the port this test
        // already opened.
        bridge().employeePrint("""{"tspl":["TEXT 10,10,\"3\",0,1,1,\"李四\"\r\n"],"print":0,"printNum":1}""")
        // Decoded as GB2312, so the Chinese name in the TEXT command must have been written in
        // that charset.
        Backend.waitUntil("staff label printed") { String(sent.apply { write(received(socket)) }.toByteArray(), charset("GB2312")).contains("李四") }
    }

    /**
     * A new test instance per method gives each test an empty buffer;
     * tsplCommandsGoToTheDefaultPrinterAsTheyAre also resets it between its two jobs.
     */
    private val sent = ByteArrayOutputStream()

    /** A page's print job of one 16 x 2 black label, in copy-count mode. */
    private fun labelJob(printer: String, copies: Int): String {
        // An all-black 16 by 2 picture whose size matches domWidth and domHeight; width 40, height
        // 30 and gap 2 must come out as SIZE 40 mm,30 mm and GAP 2 mm,0 mm.
        val picture = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val src = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
        return """{"formData":"{\"printer\":\"$printer\",\"print\":1,\"printNum\":$copies,\"imageList\":[{\"width\":40,\"height\":30,\"gap\":2,\"domWidth\":16,\"domHeight\":2,\"src\":\"$src\"}]}"}"""
    }

    @Test
    fun anImageGoesToAnotherPrinterAsATsplBitmap() {
        printOn("LD-200") { bridge().submitPrint(labelJob("绿岛", 2)) }
        Backend.waitUntil("connected") { CXBlueTooth.getInstance().isConnected }
        val socket = socketOf(CXBlueTooth.getInstance())!!
        // With print 1 the image is sent as a bitmap job, and printNum 2 must end it with PRINT
        // 2,1.
        Backend.waitUntil("printed") { String(sent.apply { write(received(socket)) }.toByteArray(), Charsets.ISO_8859_1).contains("PRINT 2,1") }
        val text = String(sent.toByteArray(), Charsets.ISO_8859_1)
        assertTrue(text.startsWith("SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nDENSITY 15\r\nSPEED 1.5\r\nDIRECTION 0,0\r\nREFERENCE 0,0\r\nCLS\r\n"))
        // 16 black dots in 2 rows: 2 bytes a row, every bit 0 (printed)
        val bitmap = text.indexOf("BITMAP 0,0,2,2,0,")
        assertTrue(bitmap > 0)
        val data = sent.toByteArray().copyOfRange(bitmap + "BITMAP 0,0,2,2,0,".length, bitmap + "BITMAP 0,0,2,2,0,".length + 4)
        assertEquals(listOf(0, 0, 0, 0), data.map { it.toInt() and 0xFF })
    }

    @Test
    fun aLabelThePrinterCannotTakeEndsThePrintingWait() {
        printOn("GP-1324D") { bridge().submitPrint(labelJob("佳博", 1)) }
        Backend.waitUntil("port open") { Printer.getPortManager()?.connectStatus == true }
        val socket = socketOf(Printer.getPortManager())!!
        Backend.waitUntil("printed") { String(sent.apply { write(received(socket)) }.toByteArray(), Charsets.ISO_8859_1).contains("PRINT 1,1") }
        shadowOf(socket).outputStreamSink.close() // the printer stops taking data
        // A second job sent after the sink is closed must still end with the loading dialog
        // closed.
        bridge().submitPrint(labelJob("佳博", 1))
        val loading = ShadowDialog.getLatestDialog()
        Backend.waitUntil("printing wait ended") { !loading.isShowing }
    }
}
