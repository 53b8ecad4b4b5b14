/*
 * Stand-in for the Toaster library (com.hjq.toast, not served by the registry): only the members
 * the app calls, showing a plain Android Toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application application;

    private Toaster() {}

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
    }
}
