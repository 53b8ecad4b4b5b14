/*
 * Stand-in for Android-PickerView's wheel (com.contrarywind, not served by the registry): a
 * scrolling picker of text items, built on the platform NumberPicker.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.List;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items, keeping the current index where it still fits. */
    public void setItems(List<String> items) {
        int current = Math.min(getValue(), Math.max(items.size() - 1, 0));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setValue(current);
        setWrapSelectorWheel(false);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
