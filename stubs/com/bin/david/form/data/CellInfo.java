// Stand-in for SmartTable's CellInfo (com.bin.david.form, not served): the cell being drawn.
package com.bin.david.form.data;

public class CellInfo<T> {
    public T data;
}
