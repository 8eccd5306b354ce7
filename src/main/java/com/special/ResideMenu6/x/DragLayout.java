/*
 * A ViewDragHelper moves the second child sideways between 0 and range. Every position it reaches
 * goes through dispatchDrag, whether the move comes from a finger or from a settle started by
 * open() or close(). dispatchDrag keeps mainLeft and opened in step with the view and reports the
 * fraction and each open or close edge to the listener. onLayout reapplies mainLeft after each
 * layout pass, and range is recomputed from the width in onSizeChanged and setLeftBarScale.
 * Vertical moves are left to the children, and a short tap on the uncovered content becomes
 * close().
 */
package com.special.ResideMenu6.x;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Side-menu container: the first child is the left menu, the second the main content, which the
 * user drags (or open()/close() slides) to the right by getWidth() * leftBarScale to uncover the
 * menu. A tap on the uncovered main content closes the menu.
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private final ViewDragHelper dragHelper;
    /**
     * Pixel slop used only to tell the closing tap from a drag in onTouchEvent.
     */
    private final int touchSlop;
    private View leftView;
    private View mainView;
    private DragListener dragListener;
    /**
     * Share of the width the content slides; at 0.8 a fifth of the content stays visible when
     * open.
     */
    private float leftBarScale = 0.8f;
    /**
     * Open position of the main view's left edge in pixels, width times leftBarScale.
     */
    private int range;
    private int mainLeft;
    private boolean opened;
    private float downX, downY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // A touch on the menu child still drags the content: captureChildView hands the
                // pointer to mainView, and returning false keeps the helper from also capturing
                // the menu.
                if (child == leftView && mainView != null) {
                    // dragging the menu moves the main content
                    dragHelper.captureChildView(mainView, pointerId);
                    return false;
                }
                return child == mainView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With range 864, a requested left of 900 becomes 864 and -20 becomes 0.
                return Math.max(0, Math.min(range, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                dispatchDrag(left);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any rightward fling opens and any leftward fling closes; with no velocity it
                // opens only past the midpoint, so with range 864 a stop at 500 opens and one at
                // 400 closes.
                if (xvel > 0 || (xvel == 0 && mainLeft > range / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setLeftBarScale(float leftBarScale) {
        this.leftBarScale = leftBarScale;
        // Before the first layout getWidth() is 0, so range stays 0 until onSizeChanged recomputes
        // it with the new scale.
        range = (int) (getWidth() * leftBarScale);
        if (opened) {
            mainLeft = range;
        }
        requestLayout();
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        slideTo(range);
    }

    public void close() {
        slideTo(0);
    }

    private void slideTo(int left) {
        if (mainView == null) {
            return;
        }
        // smoothSlideViewTo returns false when the view already sits at the target, so no frames
        // follow; calling dispatchDrag directly still updates state and listeners.
        if (dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dispatchDrag(left);
        }
    }

    private void dispatchDrag(int left) {
        mainLeft = left;
        if (dragListener != null) {
            // Left 432 of range 864 reports 0.5; a zero range reports 0.
            dragListener.onDrag(range > 0 ? (float) left / range : 0);
        }
        // onClose and onOpen fire once per transition and only at the exact ends; positions in
        // between change neither.
        if (left == 0 && opened) {
            opened = false;
            if (dragListener != null) {
                dragListener.onClose();
            }
        } else if (left == range && range > 0 && !opened) {
            opened = true;
            if (dragListener != null) {
                dragListener.onOpen();
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle started in slideTo, and each step reaches dispatchDrag
        // through onViewPositionChanged.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are read only here, so the menu and content must be the first two children in
        // the inflated layout.
        leftView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width of 1080 with the default scale 0.8 gives a range of 864 pixels.
        range = (int) (w * leftBarScale);
        if (opened) {
            mainLeft = range;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout puts the child back at its layout position; shifting it by mainLeft minus
        // its current left restores the dragged offset.
        if (mainView != null) {
            // keep the main content where the drag left it
            mainView.offsetLeftAndRight(mainLeft - mainView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every gesture's start is recorded here; onTouchEvent reads downX and downY later.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
            // vertical gestures belong to the children
            dragHelper.cancel();
            return false;
        }
        // While open, a touch at or right of mainLeft lands on the content and is taken here, so
        // the content's own children don't receive it.
        return dragHelper.shouldInterceptTouchEvent(ev) || (opened && ev.getX() >= mainLeft);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // A release within touchSlop of a down on the content counts as a tap; down fields come
        // from the ACTION_DOWN that onInterceptTouchEvent always sees first.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && opened && downX >= mainLeft
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
            close();
        }
        // Returning true keeps the rest of the gesture coming here, including the up that may
        // close the menu.
        return true;
    }
}
