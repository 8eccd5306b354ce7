package com.stone.excel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spreadsheet view of the Excel panel (cadmain_mapping_relation_excel): the SmartTable library view.
 */
public class SmartTable<T> extends com.bin.david.form.core.SmartTable<T> {

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
