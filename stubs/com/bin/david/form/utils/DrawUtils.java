// Stand-in for SmartTable's DrawUtils (com.bin.david.form, not served): lines of text, one under the other.
package com.bin.david.form.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class DrawUtils {
    // Draws the lines as a block centred vertically in rect, placed across it by the paint's text align.
    public static void drawMultiText(Canvas canvas, Paint paint, Rect rect, List<String> lines) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float x = paint.getTextAlign() == Paint.Align.LEFT ? rect.left
                : paint.getTextAlign() == Paint.Align.RIGHT ? rect.right : rect.centerX();
        float y = rect.centerY() - lineHeight * lines.size() / 2 - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }
    }

    public static int getMultiTextWidth(Paint paint, List<String> lines) {
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        return (int) Math.ceil(width);
    }

    public static int getMultiTextHeight(Paint paint, List<String> lines) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil((metrics.descent - metrics.ascent) * lines.size());
    }
}
