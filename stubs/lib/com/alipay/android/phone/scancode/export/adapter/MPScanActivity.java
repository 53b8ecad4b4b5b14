/* Stand-in for the mPaaS scanner's full-screen scan screen (see MPScan). */
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MPScanActivity extends Activity {
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        code = new EditText(this);
        code.setHint("QR / barcode");
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> read(code.getText().toString()));
        layout.addView(code);
        layout.addView(ok);
        setContentView(layout);
    }

    /** The scanner read text: the app's callback gets it (and closes this screen when it takes it). */
    public void read(String text) {
        MPScanCallbackAdapter callback = MPScan.pending;
        if (callback == null) {
            finish();
            return;
        }
        MPScan.pending = null;
        callback.onScanFinish(this, new MPScanResult(text), new MPScanStarter());
    }
}
