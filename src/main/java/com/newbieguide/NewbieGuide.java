/*
 * Draws a translucent black layer over the window and cuts a transparent circle or rectangle where
 * each registered view sits. addHighLightView fills two parallel lists of views and shapes. show
 * adds the overlay to the activity's decor view and remove takes it out, and each one tells the
 * listener. The first finger lift anywhere on the overlay calls remove.
 */
package com.newbieguide;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dimmed overlay over an activity with holes that highlight some of its views; a tap
 * anywhere removes it.
 */
public class NewbieGuide extends View {
    /**
     * Shape codes stored per view. In onDraw, any value other than SHAPE_CIRCLE is drawn as a
     * rectangle.
     */
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_RECT = 1;

    public interface OnGuideChangedListener {
        void onShowed();

        void onRemoved();
    }

    private final Activity activity;
    /**
     * views and shapes stay index-aligned: entry i of shapes is the shape for entry i of views.
     */
    private final List<View> views = new ArrayList<>();
    private final List<Integer> shapes = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnGuideChangedListener listener;

    public NewbieGuide(Activity activity) {
        super(activity);
        this.activity = activity;
        // CLEAR erases pixels that were already drawn, which is how the holes are cut through the
        // dim color.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Draws into this view's own software layer, so CLEAR erases only the overlay's pixels and
        // the activity shows through the holes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    void addHighLightView(View view, int shape) {
        views.add(view);
        shapes.add(shape);
    }

    void show(OnGuideChangedListener listener) {
        this.listener = listener;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowed();
        }
    }

    /**
     * onRemoved fires only if the overlay was actually attached, so a second remove call does not
     * notify again.
     */
    void remove() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (listener != null) {
                listener.onRemoved();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ARGB black with alpha 0xB2 (178 of 255), so the activity stays faintly visible.
        canvas.drawColor(0xB2000000);
        int[] own = new int[2];
        int[] location = new int[2];
        // Both positions are window coordinates, and subtracting the overlay's own offset gives
        // drawing coordinates. For example, a target at (100, 300) with the overlay at (0, 72)
        // gets a hole from (100, 228).
        getLocationInWindow(own);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view == null) {
                continue;
            }
            view.getLocationInWindow(location);
            rect.set(location[0] - own[0], location[1] - own[1], location[0] - own[0] + view.getWidth(), location[1] - own[1] + view.getHeight());
            if (shapes.get(i) == SHAPE_CIRCLE) {
                // The radius is half the larger side, so a 200 by 80 view gets a radius of 100.
                // The circle covers the full width and overflows the height.
                float radius = Math.max(view.getWidth(), view.getHeight()) / 2f;
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
            } else {
                canvas.drawRect(rect, clearPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event swallows all touches, so nothing underneath reacts while
        // the guide is up.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            remove();
        }
        return true;
    }
}
