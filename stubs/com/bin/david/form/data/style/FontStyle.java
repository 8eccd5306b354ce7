// Stand-in for SmartTable's FontStyle (com.bin.david.form, not served): text size (px) and colour.
package com.bin.david.form.data.style;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    private int textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, Resources.getSystem().getDisplayMetrics()));
    private int textColor = Color.BLACK;

    public FontStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public void fillPaint(Paint paint, float zoom) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize * zoom);
    }
}
