// Stand-in for SmartTable's BaseBackgroundFormat (com.bin.david.form, not served): fills with one colour.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseBackgroundFormat {
    private final int color;

    public BaseBackgroundFormat(int color) {
        this.color = color;
    }

    public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }
}
