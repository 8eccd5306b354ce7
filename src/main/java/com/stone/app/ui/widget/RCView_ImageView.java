/*
 * Rebuilds a circular path whenever the view's size changes and clips the whole draw to it,
 * background included. The result is a round image.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a circle (user avatars).
 */
public class RCView_ImageView extends ImageView {
    private final Path clipPath = new Path();

    public RCView_ImageView(Context context) {
        super(context);
    }

    public RCView_ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The circle uses the shorter side: a 200x100 view gets radius 50 centred at (100, 50).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Overrides draw rather than onDraw, so the background is clipped too. The save and
        // restore keep the clip from leaking into later drawing.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
