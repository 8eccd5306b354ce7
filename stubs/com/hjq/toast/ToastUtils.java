// Stand-in for the Toast framework's ToastUtils (com.hjq.toast, not served): shows plain Android toasts.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
