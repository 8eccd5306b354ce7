// Stand-in for SmartTable's table view (com.bin.david.form.core.SmartTable, not served). It lays the
// TableData out as a grid under a row of column letters and a row of column titles, with row numbers on
// the left, draws it with the formats in TableConfig, scrolls with a drag, zooms with a pinch when zoom is
// on, marks the selected cell and reports a tapped cell to the table data's click listener.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DrawUtils;

import java.util.Collections;
import java.util.List;

public class SmartTable<T> extends View {
    private static final int VERTICAL_PADDING = 10;
    final TableConfig config = new TableConfig();
    private final MatrixHelper matrixHelper = new MatrixHelper(this);
    private final TableProvider provider = new TableProvider(this);
    private final LineStyle gridStyle = new LineStyle();
    private final FontStyle sequenceStyle = new FontStyle();
    private final Rect rect = new Rect();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private TableData<T> tableData;
    private BaseSelectFormat selectFormat;
    private boolean zoomEnabled;
    float maxZoom = 1;
    float minZoom = 1;
    // Unzoomed layout in px: the edges of the columns and rows, the width of the row numbers, the heights
    // of the column letters and of the column titles.
    int[] colX = {0};
    int[] rowY = {0};
    private int sequenceWidth;
    private int sequenceHeight;
    private int titleHeight;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrixHelper.moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                click(e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomEnabled) {
                    matrixHelper.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        zoomEnabled = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    public void setSelectFormat(BaseSelectFormat selectFormat) {
        this.selectFormat = selectFormat;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        List<Column<T>> columns = tableData.getColumns();
        Paint paint = config.paint;
        colX = new int[columns.size() + 1];
        int rows = 0;
        for (int c = 0; c < columns.size(); c++) {
            Column<T> column = columns.get(c);
            config.columnTitleStyle.fillPaint(paint, 1);
            int width = (int) paint.measureText(column.getColumnName()) + 2 * config.columnTitleHorizontalPadding;
            for (int r = 0; r < column.getDatas().size(); r++) {
                width = Math.max(width, column.getDrawFormat().measureWidth(column, r, config) + 2 * config.horizontalPadding);
            }
            colX[c + 1] = colX[c] + Math.max(width, tableData.getMinWidth());
            rows = Math.max(rows, column.getDatas().size());
        }
        rowY = new int[rows + 1];
        for (int r = 0; r < rows; r++) {
            int height = 0;
            for (Column<T> column : columns) {
                if (r < column.getDatas().size()) {
                    height = Math.max(height, column.getDrawFormat().measureHeight(column, r, config));
                }
            }
            rowY[r + 1] = rowY[r] + height + 2 * VERTICAL_PADDING;
        }
        config.columnTitleStyle.fillPaint(paint, 1);
        titleHeight = DrawUtils.getMultiTextHeight(paint, Collections.singletonList("")) + 2 * VERTICAL_PADDING;
        sequenceStyle.fillPaint(paint, 1);
        sequenceWidth = (int) paint.measureText(String.valueOf(rows)) + 2 * config.horizontalPadding;
        sequenceHeight = DrawUtils.getMultiTextHeight(paint, Collections.singletonList("")) + 2 * VERTICAL_PADDING;
        matrixHelper.moveBy(0, 0);
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    public TableProvider getProvider() {
        return provider;
    }

    float cellLeft(int column) {
        return matrixHelper.transX + (sequenceWidth + colX[column]) * config.zoom;
    }

    float cellTop(int row) {
        return matrixHelper.transY + (sequenceHeight + titleHeight + rowY[row]) * config.zoom;
    }

    private float sequenceLeft() {
        return config.fixedYSequence ? 0 : matrixHelper.transX;
    }

    private float headerTop() {
        return config.fixedXSequence ? 0 : matrixHelper.transY;
    }

    private int contentLeft() {
        return (int) (sequenceLeft() + sequenceWidth * config.zoom);
    }

    private int contentTop() {
        return (int) (headerTop() + (sequenceHeight + titleHeight) * config.zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void click(float x, float y) {
        if (tableData == null || x < contentLeft() || y < contentTop()) {
            return;
        }
        int c = index(colX, (x - matrixHelper.transX) / config.zoom - sequenceWidth);
        int r = index(rowY, (y - matrixHelper.transY) / config.zoom - sequenceHeight - titleHeight);
        if (c < 0 || r < 0 || r >= tableData.getColumns().get(c).getDatas().size()) {
            return;
        }
        provider.getOperation().setSelectionRect(c, r, null);
        invalidate();
        Column<T> column = tableData.getColumns().get(c);
        if (tableData.getOnItemClickListener() != null) {
            tableData.getOnItemClickListener().onClick(column, column.format(r), column.getDatas().get(r), c, r);
        }
    }

    private static int index(int[] edges, float value) {
        for (int i = 0; i + 1 < edges.length; i++) {
            if (value >= edges[i] && value < edges[i + 1]) {
                return i;
            }
        }
        return -1;
    }

    private void setCellRect(int column, int row) {
        rect.set((int) cellLeft(column), (int) cellTop(row), (int) cellLeft(column + 1), (int) cellTop(row + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) {
            return;
        }
        List<Column<T>> columns = tableData.getColumns();
        Paint paint = config.paint;
        int left = contentLeft();
        int top = contentTop();
        int width = getWidth();
        int height = getHeight();

        canvas.save();
        canvas.clipRect(left, top, width, height);
        for (int c = 0; c < columns.size(); c++) {
            if (cellLeft(c + 1) < left || cellLeft(c) > width) {
                continue;
            }
            Column<T> column = columns.get(c);
            for (int r = 0; r < column.getDatas().size() && cellTop(r) <= height; r++) {
                if (cellTop(r + 1) < top) {
                    continue;
                }
                setCellRect(c, r);
                gridStyle.fillPaint(paint);
                canvas.drawRect(rect, paint);
                CellInfo<T> cellInfo = new CellInfo<>();
                cellInfo.data = column.getDatas().get(r);
                column.getDrawFormat().draw(canvas, rect, cellInfo, column.format(r), config);
            }
        }
        SelectionOperation selection = provider.getOperation();
        if (selectFormat != null && selection.column >= 0 && selection.column < columns.size()
                && selection.row >= 0 && selection.row < columns.get(selection.column).getDatas().size()) {
            setCellRect(selection.column, selection.row);
            selectFormat.draw(canvas, rect, paint);
        }
        canvas.restore();

        float headerTop = headerTop();
        int titleTop = (int) (headerTop + sequenceHeight * config.zoom);
        canvas.save();
        canvas.clipRect(left, 0, width, height);
        for (int c = 0; c < columns.size(); c++) {
            if (cellLeft(c + 1) < left || cellLeft(c) > width) {
                continue;
            }
            rect.set((int) cellLeft(c), (int) headerTop, (int) cellLeft(c + 1), titleTop);
            drawHeader(canvas, config.xSequenceBackground, sequenceStyle, letters(c));
            rect.set(rect.left, titleTop, rect.right, top);
            drawHeader(canvas, config.columnTitleBackground, config.columnTitleStyle, columns.get(c).getColumnName());
        }
        canvas.restore();

        canvas.save();
        canvas.clipRect(0, top, width, height);
        for (int r = 0; r + 1 < rowY.length && cellTop(r) <= height; r++) {
            if (cellTop(r + 1) >= top) {
                rect.set((int) sequenceLeft(), (int) cellTop(r), left, (int) cellTop(r + 1));
                drawHeader(canvas, config.ySequenceBackground, sequenceStyle, String.valueOf(r + 1));
            }
        }
        canvas.restore();

        rect.set((int) sequenceLeft(), (int) headerTop, left, top);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.leftAndTopBackgroundColor);
        canvas.drawRect(rect, paint);
        if (config.leftTopDrawFormat != null) {
            config.leftTopDrawFormat.draw(canvas, rect);
        }
    }

    private void drawHeader(Canvas canvas, BaseBackgroundFormat background, FontStyle style, String text) {
        Paint paint = config.paint;
        if (background != null) {
            background.drawBackground(canvas, rect, paint);
        }
        config.sequenceGridStyle.fillPaint(paint);
        canvas.drawRect(rect, paint);
        style.fillPaint(paint, config.zoom);
        paint.setTextAlign(Paint.Align.CENTER);
        DrawUtils.drawMultiText(canvas, paint, rect, Collections.singletonList(text));
    }

    // Column letters as in a spreadsheet: A to Z, then AA, AB and so on.
    private static String letters(int column) {
        String letters = "";
        for (int n = column + 1; n > 0; n = (n - 1) / 26) {
            letters = (char) ('A' + (n - 1) % 26) + letters;
        }
        return letters;
    }
}
