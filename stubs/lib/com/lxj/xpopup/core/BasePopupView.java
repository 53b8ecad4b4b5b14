/* Stand-in for XPopup (com.lxj.xpopup, not served by the registry): a popup that can be shown. */
package com.lxj.xpopup.core;

import android.app.Dialog;

public class BasePopupView {
    private final Dialog dialog;

    public BasePopupView(Dialog dialog) {
        this.dialog = dialog;
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }
}
