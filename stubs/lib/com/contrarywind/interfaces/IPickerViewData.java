/* Stand-in for Android-PickerView's item text (com.contrarywind, not served by the registry). */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
