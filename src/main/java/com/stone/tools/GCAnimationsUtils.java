/*
 * Starts a 300 ms vertical slide on a view, with the distances measured in multiples of the view's
 * own height.
 */
package com.stone.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具
 */
public class GCAnimationsUtils {

    /**
     * 纵向平移动画，from/to 为相对自身高度的倍数
     */
    public static void startTranslationYAnimation(View view, int fromY, int toY, Animation.AnimationListener listener) {
        // The integer arguments allow only whole heights: 0 to 1 slides the view down by exactly
        // its height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        // A null listener is allowed; no callbacks are sent then.
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
