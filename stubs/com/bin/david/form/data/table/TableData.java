// Stand-in for SmartTable's TableData (com.bin.david.form, not served): the columns a table shows and its
// cell click listener.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class TableData<T> {
    private final List<Column<T>> columns;
    private int minWidth;
    private OnItemClickListener<T> onItemClickListener;

    public TableData(List<Column<T>> columns) {
        this.columns = columns;
    }

    public List<Column<T>> getColumns() {
        return columns;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClick(Column<T> column, String value, T t, int col, int row);
    }
}
