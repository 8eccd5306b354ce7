// Stand-in for SmartTable's TableConfig (com.bin.david.form, not served): how the table view draws.
package com.bin.david.form.core;

import android.graphics.Paint;

import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.draw.LeftTopDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;

public class TableConfig {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float zoom = 1;
    boolean fixedXSequence;
    boolean fixedYSequence;
    int horizontalPadding = 10;
    int columnTitleHorizontalPadding = 10;
    BaseBackgroundFormat xSequenceBackground;
    BaseBackgroundFormat ySequenceBackground;
    BaseBackgroundFormat columnTitleBackground;
    int leftAndTopBackgroundColor;
    FontStyle columnTitleStyle = new FontStyle();
    LineStyle sequenceGridStyle = new LineStyle();
    LeftTopDrawFormat leftTopDrawFormat;

    public Paint getPaint() {
        return paint;
    }

    public float getZoom() {
        return zoom;
    }

    public TableConfig setFixedXSequence(boolean fixed) {
        fixedXSequence = fixed;
        return this;
    }

    public TableConfig setFixedYSequence(boolean fixed) {
        fixedYSequence = fixed;
        return this;
    }

    // The table's name is never drawn by this view, shown or not.
    public TableConfig setShowTableTitle(boolean show) {
        return this;
    }

    public TableConfig setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        return this;
    }

    public TableConfig setColumnTitleHorizontalPadding(int padding) {
        columnTitleHorizontalPadding = padding;
        return this;
    }

    public TableConfig setXSequenceBackground(BaseBackgroundFormat background) {
        xSequenceBackground = background;
        return this;
    }

    public TableConfig setYSequenceBackground(BaseBackgroundFormat background) {
        ySequenceBackground = background;
        return this;
    }

    public TableConfig setLeftAndTopBackgroundColor(int color) {
        leftAndTopBackgroundColor = color;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat background) {
        columnTitleBackground = background;
        return this;
    }

    public TableConfig setSequenceGridStyle(LineStyle style) {
        sequenceGridStyle = style;
        return this;
    }

    public TableConfig setLeftTopDrawFormat(LeftTopDrawFormat format) {
        leftTopDrawFormat = format;
        return this;
    }
}
