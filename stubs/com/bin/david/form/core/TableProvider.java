// Stand-in for SmartTable's TableProvider (com.bin.david.form, not served): where cells are on screen.
package com.bin.david.form.core;

public class TableProvider {
    private final SmartTable<?> table;
    private final SelectionOperation operation = new SelectionOperation();

    TableProvider(SmartTable<?> table) {
        this.table = table;
    }

    // The cell's top left corner in view pixels.
    public int[] getPointLocation(int row, int column) {
        return new int[]{(int) table.cellLeft(column), (int) table.cellTop(row)};
    }

    public SelectionOperation getOperation() {
        return operation;
    }
}
