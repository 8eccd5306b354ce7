/*
 * Measures itself and its children with the width spec used for both dimensions, which gives
 * square cells in grids.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height always equals its width (square grid cells).
 */
public class StoneSquareLayout extends RelativeLayout {

    public StoneSquareLayout(Context context) {
        super(context);
    }

    public StoneSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300 px, the height spec is also exactly 300. With an AT_MOST
        // width, the height is only bounded by that width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
