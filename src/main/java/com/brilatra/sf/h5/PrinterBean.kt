/*
 * Bluetooth printer entry for a picker list, where the picker shows name and mac identifies the
 * printer.
 */
package com.brilatra.sf.h5

import android.bluetooth.BluetoothDevice

import com.contrarywind.interfaces.IPickerViewData

class PrinterBean: IPickerViewData {
    var name: String = ""  // 打印机名称（优先显示名称）
    var mac: String = ""   // 打印机mac地址
    var bluetoothDevice: BluetoothDevice? = null  // 蓝牙设备信息
    override fun getPickerViewText() = name
}
