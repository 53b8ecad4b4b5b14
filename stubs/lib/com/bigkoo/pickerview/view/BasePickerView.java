/* Stand-in for Android-PickerView (com.bigkoo, not served by the registry): the picker dialog. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final Dialog dialog;

    protected BasePickerView(Context context, View contentView, CustomListener customListener, boolean outSideCancelable) {
        this.context = context;
        this.contentView = contentView;
        dialog = new Dialog(context);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (customListener != null) customListener.customLayout(contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /** A wheel of the layout by its id name, or null. */
    protected com.contrarywind.view.WheelView wheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : contentView.findViewById(id);
    }

    /** Hands the wheels' current values to the select listener. */
    public abstract void returnData();
}
