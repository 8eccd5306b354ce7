// Stand-in for SmartTable's TextDrawFormat (com.bin.david.form, not served): measures and draws a cell's
// text in one line, centred.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.utils.DrawUtils;

import java.util.Collections;

public class TextDrawFormat<T> {
    private final FontStyle style = new FontStyle();

    public int measureWidth(Column<T> column, int position, TableConfig config) {
        style.fillPaint(config.getPaint(), 1);
        return DrawUtils.getMultiTextWidth(config.getPaint(), Collections.singletonList(column.format(position)));
    }

    public int measureHeight(Column<T> column, int position, TableConfig config) {
        style.fillPaint(config.getPaint(), 1);
        return DrawUtils.getMultiTextHeight(config.getPaint(), Collections.singletonList(column.format(position)));
    }

    public void draw(Canvas canvas, Rect rect, CellInfo<T> cellInfo, String value, TableConfig config) {
        setTextPaint(config, cellInfo, config.getPaint());
        drawText(canvas, value, rect, config.getPaint());
    }

    public void setTextPaint(TableConfig config, CellInfo<T> cellInfo, Paint paint) {
        style.fillPaint(paint, config.getZoom());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
        DrawUtils.drawMultiText(canvas, paint, rect, Collections.singletonList(value));
    }
}
