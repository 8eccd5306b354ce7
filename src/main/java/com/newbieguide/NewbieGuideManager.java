/*
 * Wraps one NewbieGuide for a numeric guide type. addView chains highlight targets, and
 * showWithListener posts the display after a delay. Shared preferences key "showed_" plus the type
 * records that the guide appeared, and isAlreadyShowed reads that key back. showWithListener does
 * not check the key itself, so callers test isAlreadyShowed first.
 */
package com.newbieguide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Shows the first-run guide of a given type once: the overlay highlights the added views, and the
 * type is remembered as shown in shared preferences.
 */
public class NewbieGuideManager {
    private static final String PREFS_NAME = "newbie_guide";

    private final Activity activity;
    private final int type;
    private final NewbieGuide newbieGuide;
    /**
     * Set by close so a delayed show that is still pending does nothing when it runs.
     */
    private boolean closed;

    public NewbieGuideManager(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        this.newbieGuide = new NewbieGuide(activity);
    }

    public static boolean isAlreadyShowed(Context context, int type) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean("showed_" + type, false);
    }

    public NewbieGuideManager addView(View view, int shape) {
        newbieGuide.addHighLightView(view, shape);
        return this;
    }

    public void showWithListener(int delayMillis, final NewbieGuide.OnGuideChangedListener listener) {
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips showing if the guide was closed, the activity is finishing, or the overlay
                // is already attached. This also stops a second post from adding it twice.
                if (!closed && !activity.isFinishing() && newbieGuide.getParent() == null) {
                    newbieGuide.show(listener);
                    // The shown flag is written only when the overlay actually appeared.
                    activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("showed_" + type, true).apply();
                }
            }
        }, delayMillis);
    }

    public void close() {
        closed = true;
        newbieGuide.remove();
    }
}
