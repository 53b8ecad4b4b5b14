/*
 * Keeps the shared CXBlueTooth connected flag in step with connection events and, on connect,
 * shows a printing loading view and prints one image.
 */
package com.brilatra.sf.h5

import com.brilatra.sf.R
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.LoadingUtils
import java.util.Locale
import site.cyrero.lib.bluetooth.CXBlueTooth
import site.cyrero.lib.bluetooth.listener.IBlueToothListener

/**
 * Listener used during printer connection process
 */
class PrinterBluetoothListener(
    private val fji: FazJavascriptInterface,
) : IBlueToothListener {

    /**
     * Needs fji.printerDataBean set and fji.printerNumberTime a valid imageList index, or the
     * print call throws.
     */
    override fun onConnected() {
        CXBlueTooth.getInstance().setConnected(true)
        LoadingUtils.getLoadingUtils().showLoadingView(
            fji.context,
            LanguageUtil.getStringWithLocale(fji.context, R.string.printing_in_progress, Locale.getDefault())
        )
        // Print the image at the current print index
        fji.printBitmap(fji.printerDataBean!!.imageList[fji.printerNumberTime])
    }

    override fun onDisConnected() {
        CXBlueTooth.getInstance().setConnected(false)
    }

    /**
     * Errors are ignored; the connected flag stays as it was.
     */
    override fun onError() {
    }
}
