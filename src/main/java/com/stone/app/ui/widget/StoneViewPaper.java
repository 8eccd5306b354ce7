/*
 * A flag that gates both touch entry points, so with swiping off the pager never sees touches.
 * Setting pages from code is unaffected.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; setCurrentItem still changes pages.
 */
public class StoneViewPaper extends ViewPager {
    /**
     * Starts enabled, so the pager behaves like a normal ViewPager until this is switched off.
     */
    private boolean scrollable = true;

    public StoneViewPaper(Context context) {
        super(context);
    }

    public StoneViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super never runs, so no drag state builds up. Returning false leaves
        // touches to the children and parents.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
