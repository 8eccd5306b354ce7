/*
 * Clips its background and children to a rounded rectangle 10 dp in radius, rebuilt on every size
 * change. After the clip is lifted, it strokes a border of the configured width along the inside
 * edge. The border is hidden while the stroke width is 0.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with rounded corners (background and children clipped) and an optional border.
 */
public class RCView_LinearLayout extends LinearLayout {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The corner radius in pixels, shared by the clip and the border.
     */
    private final float radius;

    public RCView_LinearLayout(Context context) {
        this(context, null);
    }

    public RCView_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels; at a density of 2 this is 20 px.
        radius = 10 * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
        // A ViewGroup that will not draw can have its own draw(Canvas) skipped. This keeps the
        // override below in use.
        setWillNotDraw(false);
    }

    public void setStrokeWidth(int strokeWidth) {
        // Width in pixels; 0 removes the border.
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        clipPath.reset();
        // Rebuilt on each size change, so the clip always matches the current bounds.
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        // Clips the background and children, since super.draw draws both.
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
        // The border is drawn after the clip is restored, so its rounded edge is not cut. It is
        // inset by half the stroke, so a 4 px stroke sits 2 px in and stays inside the bounds.
        float half = strokePaint.getStrokeWidth() / 2;
        if (half > 0) {
            // This reuses rect and changes its bounds; onSizeChanged resets it.
            rect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(rect, radius, radius, strokePaint);
        }
    }
}
