/*
 * Paints a translucent rectangle from the left edge whose width is the stored progress share of
 * the button. The text is drawn over it. setProgress clamps the value and triggers a redraw, and
 * reset returns it to zero.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose background fills from the left with the progress (0-100), drawn under the text.
 */
public class ProgressButton extends Button {
    private final Paint progressPaint = new Paint();
    private int progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0x3300A0E9);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void reset() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            // Float division keeps partial pixels: a width of 300 at progress 40 gives a fill 120
            // px wide.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        // The fill is drawn before super.onDraw, so the text lands on top of it.
        super.onDraw(canvas);
    }
}
