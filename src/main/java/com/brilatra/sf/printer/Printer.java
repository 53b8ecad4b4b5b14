package com.brilatra.sf.printer;

import android.os.Handler;
import android.os.Looper;
import com.gprinter.bean.PrinterDevices;
import com.gprinter.io.BluetoothPort;
import com.gprinter.io.PortManager;
import com.gprinter.utils.CallbackListener;
import com.gprinter.utils.ConnMethod;

/**
 * The one GPrinter connection: connect opens the device's port off the main thread and reports to
 * its callback on the main thread; getPortManager is the open port, or null.
 */
public class Printer {
    private static final Printer instance = new Printer();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static PortManager portManager;

    private Printer() {}

    public static Printer getInstance() {
        return instance;
    }

    public static PortManager getPortManager() {
        return portManager;
    }

    public void connect(PrinterDevices devices) {
        CallbackListener callback = devices.getCallbackListener();
        if (callback != null) callback.onConnecting();
        // The old port is closed and dropped first, so getPortManager returns null while
        // connecting and after a failure.
        if (portManager != null) portManager.closePort();
        portManager = null;
        new Thread(() -> {
            // Only Bluetooth is handled; any other method fails without opening anything.
            PortManager port = devices.getConnMethod() == ConnMethod.BLUETOOTH ? new BluetoothPort(devices) : null;
            boolean opened = port != null && port.openPort();
            main.post(() -> {
                // Published only once open, so getPortManager never hands out a port that failed
                // to open.
                if (opened) portManager = port;
                // A null callback is allowed; an opened port is still kept.
                if (callback == null) return;
                if (opened) callback.onSuccess(devices);
                else callback.onFailure();
            });
        }, "Printer-connect").start();
    }
}
