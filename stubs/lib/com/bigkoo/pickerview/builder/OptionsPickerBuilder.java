/* Stand-in for Android-PickerView (com.bigkoo, not served by the registry): builds an OptionsPickerView. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

/** Without a layout the picker is a title, one wheel and a submit button. Colours and sizes are left to the layout. */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private OnOptionsSelectChangeListener changeListener;
    private String title = "";
    private String submitText = "OK";
    private boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String title) { this.title = title; return this; }

    public OptionsPickerBuilder setSubmitText(String text) { this.submitText = text; return this; }

    /**
     * This stub drops the text, and its default layout has no cancel button. Android-PickerView's
     * default picker shows a cancel button with this text.
     */
    public OptionsPickerBuilder setCancelText(String text) { return this; }

    public OptionsPickerBuilder isRestoreItem(boolean restore) { return this; }

    public OptionsPickerBuilder setSubCalSize(int size) { return this; }

    public OptionsPickerBuilder setTitleSize(int size) { return this; }

    public OptionsPickerBuilder setTitleColor(int color) { return this; }

    public OptionsPickerBuilder setCancelColor(int color) { return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { return this; }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener l) { changeListener = l; return this; }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

    public <T> OptionsPickerView<T> build() {
        if (layoutRes != 0) {
            return new OptionsPickerView<>(context, LayoutInflater.from(context).inflate(layoutRes, null), null,
                    customListener, listener, changeListener, outSideCancelable);
        }
        // This stub's default layout has a single wheel. Android-PickerView's built-in layout has
        // three option wheels plus cancel and submit buttons.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        WheelView wheel = new WheelView(context);
        Button submit = new Button(context);
        submit.setText(submitText);
        layout.addView(titleView);
        layout.addView(wheel);
        layout.addView(submit);
        OptionsPickerView<T> picker = new OptionsPickerView<>(context, layout, wheel, null, listener, changeListener, outSideCancelable);
        submit.setOnClickListener((View v) -> {
            picker.returnData();
            picker.dismiss();
        });
        return picker;
    }
}
