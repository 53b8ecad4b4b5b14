/*
 * Stand-in for the mPaaS scanner (com.alipay.android.phone.scancode, not served by the registry).
 * A scanner is a camera device, which the app's host here does not have: its full-screen scan
 * screen is MPScanActivity, where the code the scanner reads is typed in (or set by
 * MPScanActivity.read) and handed to the app's callback.
 */
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;
import android.content.Intent;
import com.alipay.android.phone.scancode.export.ScanRequest;

public final class MPScan {
    static MPScanCallbackAdapter pending;

    private MPScan() {}

    public static void startMPaasScanFullScreenActivity(Context context, ScanRequest request, MPScanCallbackAdapter callback) {
        pending = callback;
        Intent intent = new Intent(context, MPScanActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
