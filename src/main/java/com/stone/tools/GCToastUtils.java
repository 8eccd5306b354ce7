/*
 * Shows a short toast with the application context, either centred or at the bottom. It can be
 * called from any thread, because it runs directly on the main thread or posts to the main looper.
 */
package com.stone.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.stone.app.ApplicationStone;

/**
 * Toast 提示，可在任意线程调用
 */
public class GCToastUtils {

    public static void showToastPublic(String msg) {
        show(msg, Gravity.CENTER);
    }

    public static void showToastPublicBottom(String msg) {
        show(msg, Gravity.BOTTOM);
    }

    private static void show(final String msg, final int gravity) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ApplicationStone.getInstance(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        };
        // On the main thread the toast shows at once; otherwise the Runnable is queued on the main
        // looper's handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
