/* Stand-in for Android-PickerView (com.bigkoo, not served by the registry): a one-list picker. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView options1;

    public OptionsPickerView(Context context, View contentView, WheelView options1, CustomListener customListener,
                      OnOptionsSelectListener listener, OnOptionsSelectChangeListener changeListener, boolean outSideCancelable) {
        super(context, contentView, customListener, outSideCancelable);
        this.listener = listener;
        this.options1 = options1 != null ? options1 : wheel("options1");
        if (changeListener != null && this.options1 != null) {
            this.options1.setOnValueChangedListener((picker, oldVal, newVal) -> changeListener.onOptionsSelectChanged(newVal, 0, 0));
        }
    }

    /**
     * This stub takes only a single-level list. Android-PickerView also offers setPicker overloads
     * with linked second- and third-level lists.
     */
    public void setPicker(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        if (options1 != null) options1.setItems(texts);
    }

    @Override
    public void returnData() {
        listener.onOptionsSelect(options1 == null ? 0 : options1.getCurrentItem(), 0, 0, contentView);
    }
}
