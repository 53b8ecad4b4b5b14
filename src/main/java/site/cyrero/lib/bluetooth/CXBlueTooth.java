/*
 * Links to one Bluetooth printer over an RFCOMM socket with the serial-port UUID and writes
 * command bytes to it. conn closes any open link, reports connecting, then connects on its own
 * thread. It posts success or failure to the listener through the main-thread handler. send writes
 * to the current socket on the caller's thread and reports errors directly. disconnect closes the
 * socket and reports it.
 */
package site.cyrero.lib.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.util.UUID;
import site.cyrero.lib.CXComm;
import site.cyrero.lib.bluetooth.listener.IBlueToothListener;

/**
 * The one Bluetooth printer link: a serial-port (SPP) socket to the chosen device. Events reach
 * the listener on the main thread.
 */
public class CXBlueTooth implements CXComm {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final CXBlueTooth instance = new CXBlueTooth();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * An empty listener stands in when none is set, so events need no null check.
     */
    private IBlueToothListener listener = new IBlueToothListener() {};
    private BluetoothSocket socket;
    private volatile boolean connected;

    public static CXBlueTooth getInstance() {
        return instance;
    }

    public void setBlueToothListener(IBlueToothListener listener) {
        this.listener = listener == null ? new IBlueToothListener() {} : listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Connects on a background thread, closing any earlier link first.
     */
    @SuppressLint("MissingPermission")
    public void conn(BluetoothDevice device) {
        disconnect();
        // This attempt reports to the listener set when it began, even if another one is set
        // meanwhile.
        IBlueToothListener l = listener;
        l.onConnecting();
        new Thread(() -> {
            try {
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                s.connect();
                socket = s;
                connected = true;
                main.post(() -> {
                    l.onConnected(device.getName(), device.getAddress());
                    l.onConnected();
                    // All three UUIDs reported are the SPP one.
                    l.onServicesFound(SPP_UUID, SPP_UUID, SPP_UUID);
                });
            } catch (IOException | SecurityException e) {
                main.post(() -> {
                    // A null message becomes the text "null" through String.valueOf.
                    l.onError(-1, String.valueOf(e.getMessage()));
                    l.onError();
                });
            }
        }, "CXBlueTooth-connect").start();
    }

    @Override
    public void send(byte[] data) {
        BluetoothSocket s = socket;
        if (s == null) {
            listener.onError(-2, "not connected");
            return;
        }
        try {
            s.getOutputStream().write(data);
            s.getOutputStream().flush();
        } catch (IOException e) {
            listener.onError(-3, String.valueOf(e.getMessage()));
        }
    }

    public void disconnect() {
        BluetoothSocket s = socket;
        // The field is cleared before closing, so a second call finds null and returns without
        // reporting again.
        socket = null;
        if (s == null) return;
        connected = false;
        try {
            s.close();
        } catch (IOException ignored) {
        }
        listener.onDisConnected();
    }
}
