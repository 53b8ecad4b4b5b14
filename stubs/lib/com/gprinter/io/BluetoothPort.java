/* Stand-in for the GPrinter SDK (com.gprinter, not served by the registry): a Bluetooth serial port. */
package com.gprinter.io;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import com.gprinter.bean.PrinterDevices;
import java.io.IOException;
import java.util.UUID;
import java.util.Vector;

public class BluetoothPort extends PortManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final PrinterDevices devices;
    private BluetoothSocket socket;

    public BluetoothPort(PrinterDevices devices) {
        this.devices = devices;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean openPort() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return false;
        try {
            BluetoothSocket s = adapter.getRemoteDevice(devices.getMacAddress()).createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            socket = s;
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean closePort() {
        BluetoothSocket s = socket;
        socket = null;
        if (s == null) return false;
        try {
            s.close();
        } catch (IOException ignored) {
        }
        if (devices.getCallbackListener() != null) devices.getCallbackListener().onDisconnect();
        return true;
    }

    @Override
    public boolean getConnectStatus() {
        return socket != null;
    }

    @Override
    public boolean writeDataImmediately(Vector<Byte> data) {
        BluetoothSocket s = socket;
        if (s == null) return false;
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i);
        try {
            s.getOutputStream().write(bytes);
            s.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
