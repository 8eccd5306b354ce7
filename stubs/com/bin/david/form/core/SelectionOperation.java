// Stand-in for SmartTable's selection operation (com.bin.david.form, not served): the selected cell.
package com.bin.david.form.core;

import android.graphics.Rect;

public class SelectionOperation {
    int column = -1;
    int row = -1;

    // -1 clears the selection. The view works out the cell's rectangle itself, so rect is not kept.
    public void setSelectionRect(int column, int row, Rect rect) {
        this.column = column;
        this.row = row;
    }
}
