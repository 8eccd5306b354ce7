// Stand-in for SmartTable's IFormat (com.bin.david.form, not served): the text shown for a cell value.
package com.bin.david.form.data.format;

public interface IFormat<T> {
    String format(T t);
}
