// Stand-in for SmartTable's ArrayTableData (com.bin.david.form, not served): a table built from a
// column-major array, one title per column.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayTableData<T> extends TableData<T> {
    private ArrayTableData(List<Column<T>> columns) {
        super(columns);
    }

    // Turns rows of cells (which may differ in length) into columns; a cell missing from a short row is null.
    @SuppressWarnings("unchecked")
    public static <T> T[][] transformColumnArray(T[][] rows) {
        if (rows == null) {
            return null;
        }
        int count = 0;
        for (T[] row : rows) {
            count = Math.max(count, row.length);
        }
        Class<?> rowType = rows.getClass().getComponentType();
        T[][] columns = (T[][]) Array.newInstance(rowType, count);
        for (int c = 0; c < count; c++) {
            columns[c] = (T[]) Array.newInstance(rowType.getComponentType(), rows.length);
            for (int r = 0; r < rows.length; r++) {
                if (c < rows[r].length) {
                    columns[c][r] = rows[r][c];
                }
            }
        }
        return columns;
    }

    public static <T> ArrayTableData<T> create(String tableName, String[] titles, T[][] data, TextDrawFormat<T> drawFormat) {
        List<Column<T>> columns = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            columns.add(new Column<T>(titles[i], Arrays.asList(data[i]), drawFormat));
        }
        return new ArrayTableData<T>(columns);
    }

    public void setFormat(IFormat<T> format) {
        for (Column<T> column : getColumns()) {
            column.setFormat(format);
        }
    }
}
