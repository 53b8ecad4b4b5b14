/* Stand-in for Android-PickerView (com.bigkoo, not served by the registry): builds a TimePickerView. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.LayoutInflater;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import java.util.Calendar;

/** Colours, sizes and spacing are accepted and left to the layout. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private boolean[] type;
    private Calendar date = Calendar.getInstance();
    private String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) { return this; }

    public TimePickerBuilder setTextColorCenter(int color) { return this; }

    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }

    public TimePickerBuilder setBgColor(int color) { return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public TimePickerBuilder setDividerColor(int color) { return this; }

    public TimePickerBuilder setItemVisibleCount(int count) { return this; }

    /**
     * This stub has no built-in layout. Without setLayoutRes, layoutRes stays 0 and inflating it
     * fails, whereas Android-PickerView falls back to its own time picker layout.
     */
    public TimePickerView build() {
        return new TimePickerView(context, LayoutInflater.from(context).inflate(layoutRes, null), customListener, listener, type, date, labels);
    }
}
