/* Stand-in for XPopup (com.lxj.xpopup, not served by the registry): a row was chosen. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
