/* Stand-in for Android-PickerView (com.bigkoo, not served by the registry): a date and time picker. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] WHEELS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int FIRST_YEAR = 1900;
    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(Context context, View contentView, CustomListener customListener, OnTimeSelectListener listener,
                   boolean[] type, Calendar date, String[] labels) {
        super(context, contentView, customListener, true);
        this.listener = listener;
        for (int i = 0; i < 6; i++) {
            wheels[i] = wheel(WHEELS[i]);
            if (wheels[i] == null) continue;
            wheels[i].setVisibility(type == null || type[i] ? View.VISIBLE : View.GONE);
            int first = i == 0 ? FIRST_YEAR : i == 1 || i == 2 ? 1 : 0;
            // The day wheel always lists 31 days here, and returnData clamps an out-of-range day
            // to the month's last day. Android-PickerView instead shortens the day wheel to fit
            // the chosen month and year.
            int count = i == 0 ? 201 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 24 : 60;
            String label = labels != null && labels[i] != null ? labels[i] : "";
            List<String> items = new ArrayList<>();
            for (int v = first; v < first + count; v++) items.add(v + label);
            wheels[i].setItems(items);
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(Math.max(0, Math.min(count - 1, value - first)));
        }
    }

    @Override
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(FIRST_YEAR + item(0, 0), item(1, 0), 1, item(3, 0), item(4, 0), item(5, 0));
        c.set(Calendar.DAY_OF_MONTH, Math.min(1 + item(2, 0), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(c.getTime(), contentView);
    }

    private int item(int wheel, int fallback) {
        WheelView w = wheels[wheel];
        return w == null || w.getVisibility() != View.VISIBLE ? fallback : w.getCurrentItem();
    }
}
