/* Stand-in for the mPaaS scanner (see MPScan): the result callback. */
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;

public abstract class MPScanCallbackAdapter {
    /** context is the scan screen; true when the result was taken. */
    public abstract boolean onScanFinish(Context context, MPScanResult result, MPScanStarter starter);
}
