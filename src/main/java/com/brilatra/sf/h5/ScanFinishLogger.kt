/*
 * Ignores the given scan result and only logs an error line.
 */
package com.brilatra.sf.h5

import android.util.Log

object ScanFinishLogger : (String) -> Unit {
    override fun invoke(it: String) {
        Log.e("javascript", "QR code result sent from non-H5Act context")
    }
}
