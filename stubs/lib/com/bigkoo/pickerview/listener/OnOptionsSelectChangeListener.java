/* Stand-in for Android-PickerView (com.bigkoo, not served by the registry): a wheel moved. */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
