package com.brilatra.sf.h5

import com.hjq.permissions.OnPermissionCallback
import com.brilatra.sf.R
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.LoadingUtils
import java.util.Locale

/**
 * Callback for the Bluetooth permission request.
 * If all permissions are granted, starts discovery and shows a loading view.
 */
class BluetoothPermissionCallback(
    private val fji: FazJavascriptInterface
) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // Discovery and the scanning view start only when every requested permission was granted.
        // A partial grant does nothing.
        if (allGranted) {
            fji.startBluetoothDiscoveryInternal()
            LoadingUtils.getLoadingUtils().showLoadingView(
                fji.context,
                LanguageUtil.getStringWithLocale(
                    fji.context,
                    R.string.scanning_bluetooth,
                    Locale.getDefault()
                )
            )
        }
    }

    /**
     * Denial is ignored, so nothing starts.
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
    }
}
