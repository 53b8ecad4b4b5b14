/* Stand-in for Android-PickerView (com.bigkoo, not served by the registry): set up a custom layout. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
