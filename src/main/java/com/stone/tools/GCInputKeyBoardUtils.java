/*
 * Hides the soft keyboard through InputMethodManager and simulates key presses. The Activity
 * variant uses the focused view, or the decor view when nothing has focus, and passes it to the
 * Context and View variant, which hides the keyboard using that view's window token.
 */
package com.stone.tools;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class GCInputKeyBoardUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing service or view makes the call do nothing rather than throw.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(View view) {
        hideSoftInput(view.getContext(), view);
    }

    /**
     * 模拟按键（在子线程发送，不能在主线程调用 Instrumentation）
     */
    public static void actionKeyCode(final int keyCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure is printed and dropped, so the caller never learns whether the
                    // key was delivered.
                    new Instrumentation().sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
