// Stand-in for SmartTable's BaseSelectFormat (com.bin.david.form, not served): frames the selected cell.
package com.bin.david.form.data.format.selected;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseSelectFormat {
    public void draw(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF2196F3);
        canvas.drawRect(rect, paint);
    }
}
