// Stand-in for SmartTable's MatrixHelper (com.bin.david.form, not served): the table's scroll offset and
// zoom, kept so that the table never scrolls past its edges.
package com.bin.david.form.core;

public class MatrixHelper {
    private final SmartTable<?> table;
    float transX;
    float transY;

    MatrixHelper(SmartTable<?> table) {
        this.table = table;
    }

    public void reset() {
        table.config.zoom = 1;
        transX = 0;
        transY = 0;
        table.invalidate();
    }

    // Scrolls so that the column whose left edge is at x comes to the middle of the view.
    public void flingLocationX(int x, int column) {
        moveBy(table.getWidth() / 2f - x - (table.cellLeft(column + 1) - table.cellLeft(column)) / 2, 0);
    }

    // Scrolls so that the row whose top edge is at y comes to the middle of the view.
    public void flingLocationY(int y, int row) {
        moveBy(0, table.getHeight() / 2f - y - (table.cellTop(row + 1) - table.cellTop(row)) / 2);
    }

    void moveBy(float dx, float dy) {
        transX = Math.max(Math.min(0, table.getWidth() - table.cellLeft(table.colX.length - 1) + transX), Math.min(0, transX + dx));
        transY = Math.max(Math.min(0, table.getHeight() - table.cellTop(table.rowY.length - 1) + transY), Math.min(0, transY + dy));
        table.invalidate();
    }

    void zoomBy(float factor, float focusX, float focusY) {
        float zoom = Math.max(table.minZoom, Math.min(table.maxZoom, table.config.zoom * factor));
        transX = focusX - (focusX - transX) * zoom / table.config.zoom;
        transY = focusY - (focusY - transY) * zoom / table.config.zoom;
        table.config.zoom = zoom;
        moveBy(0, 0);
    }
}
