/*
 * Walks a context down through ContextWrapper base contexts until it reaches an Activity. It
 * allows a load only while that activity is neither finishing nor destroyed, so no request starts
 * for a screen that is going away.
 */
package com.stone.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks before an image load that the context's activity is still alive.
 */
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Contexts that are not activities, such as the application context, pass whenever they
        // are not null.
        return context != null;
    }
}
