/*
 * Declares a single no-argument onCancel callback for listeners to implement.
 */
package com.brilatra.sf.utils

interface DialogCancelListener {
    fun onCancel()
}
