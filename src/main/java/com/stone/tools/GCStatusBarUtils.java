/*
 * Adjusts an Activity's system bars. It reads the status bar height from the platform dimen
 * resource, sets the status bar colour, switches between dark and light status bar text, and
 * enables immersive full-screen mode.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏/导航栏工具
 */
public class GCStatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform does not expose the dimen, so callers get no offset instead
        // of an exception.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The colour is only drawn while the window draws system bar backgrounds, so that flag is
        // set first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * @param dark true 时状态栏文字为深色
     */
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so other visibility bits survive, and toggles only the
        // light-status-bar bit.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 获得焦点时隐藏状态栏和导航栏（沉浸式）
     */
    public static void hideNavigationBarStatusBar(Activity activity, boolean hasFocus) {
        // Losing focus changes nothing. The new value replaces the decor view's visibility bits
        // rather than adding to them, so a dark-text setting made earlier is cleared.
        if (hasFocus) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
