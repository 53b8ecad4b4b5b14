/* Stand-in for the mPaaS scanner (see MPScan): the scan screen that reported. */
package com.alipay.android.phone.scancode.export.adapter;

public class MPScanStarter {
}
