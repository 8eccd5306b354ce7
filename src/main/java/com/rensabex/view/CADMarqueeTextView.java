/*
 * Makes a TextView scroll its text endlessly in one line. It reports itself as always focused,
 * because a TextView runs its marquee only while focused.
 */
package com.rensabex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView whose text scrolls (marquee) without needing focus.
 */
public class CADMarqueeTextView extends TextView {

    public CADMarqueeTextView(Context context) {
        this(context, null);
    }

    public CADMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Always claims focus, so the marquee keeps running even while another view holds real
        // focus.
        return true;
    }
}
