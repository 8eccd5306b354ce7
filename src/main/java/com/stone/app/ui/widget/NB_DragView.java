/*
 * Moves the panel by changing its translation, never its layout position, and keeps it fully
 * inside its parent. onInterceptTouchEvent and onTouchEvent both feed handleDrag. Interception
 * begins only once a move passes the touch slop, so children still get taps; after that the panel
 * takes over the gesture. isOpen only reports visibility.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating panel of the CAD screen that the user can drag around inside its parent; it is open
 * while it is shown.
 */
public class NB_DragView extends FrameLayout {
    /**
     * Minimum travel in pixels before a gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because translating the view shifts its local coordinates
     * during the drag. startX and startY are the translation at touch-down.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public NB_DragView(Context context) {
        this(context, null);
    }

    public NB_DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpen() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        // Returning true once dragging starts sends the child a cancel, and later events arrive in
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        // Consuming the down event when no child does keeps the move events coming to this view.
        return true;
    }

    private void handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // The offset is added to this starting translation, so repeated drags accumulate.
                startX = getTranslationX();
                startY = getTranslationY();
                // Each new touch starts out as a possible tap.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Straight-line distance, so a diagonal move counts toward the slop.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                View parent = (View) getParent();
                if (dragging && parent != null) {
                    // keep the whole panel inside the parent
                    float x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), startX + dx));
                    float y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), startY + dy));
                    setTranslationX(x);
                    setTranslationY(y);
                }
                break;
            default:
                break;
        }
    }
}
