/*
 * Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the bottom list popup the
 * app uses, shown as a list dialog.
 */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Accepted; the list dialog sizes itself. */
        public Builder maxHeight(int maxHeight) {
            return this;
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            String[] rows = data == null ? new String[0] : data;
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setItems(rows, (dialog, which) -> listener.onSelect(which, rows[which]));
            if (!TextUtils.isEmpty(title)) builder.setTitle(title);
            return new BasePopupView(builder.create());
        }
    }
}
