package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Value text of dialog_dimension_style_white; it behaves as a plain TextView.
 */
public class ProgressTextView extends TextView {
    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
