/*
 * Paints a full light-gray ring and then a colored arc over it. The arc's sweep is progress times
 * 3.6 degrees, starting at -90, which is twelve o'clock. setProgress clamps to 0..100 and asks for
 * a redraw.
 */
package com.rensabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caltedex.android.survey.R;

/**
 * Ring that fills clockwise from the top with the drawing's loading progress (0-100).
 */
public class CADRoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CADRoundProgressView(Context context) {
        this(context, null);
    }

    public CADRoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels, for example 12 px on a density-3 screen.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke width, because a stroke straddles the oval's edge and would
        // otherwise be clipped at the padding box.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.gstar_bg_color_blue));
        // Example: progress 25 sweeps 90 degrees, from twelve o'clock to three o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
