// Stand-in for SmartTable's Column (com.bin.david.form, not served): a titled column of cell values.
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;

import java.util.List;

public class Column<T> {
    private final String columnName;
    private final List<T> datas;
    private final TextDrawFormat<T> drawFormat;
    private IFormat<T> format;

    public Column(String columnName, List<T> datas, TextDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.datas = datas;
        this.drawFormat = drawFormat;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    public TextDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setFormat(IFormat<T> format) {
        this.format = format;
    }

    public String format(int position) {
        T value = datas.get(position);
        if (format != null) {
            return format.format(value);
        }
        return value == null ? "" : value.toString();
    }
}
