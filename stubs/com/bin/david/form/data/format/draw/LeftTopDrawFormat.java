// Stand-in for SmartTable's LeftTopDrawFormat (com.bin.david.form, not served): draws a drawable in the
// bottom right of the table's top left corner.
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class LeftTopDrawFormat {
    private Drawable drawable;

    protected abstract Context getContext();

    protected abstract int getResourceID();

    public void draw(Canvas canvas, Rect rect) {
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), getResourceID());
        }
        int size = Math.min(rect.width(), rect.height()) / 2;
        drawable.setBounds(rect.right - size, rect.bottom - size, rect.right, rect.bottom);
        drawable.draw(canvas);
    }
}
