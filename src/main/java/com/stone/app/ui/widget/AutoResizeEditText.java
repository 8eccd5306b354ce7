/*
 * Editable counterpart of AutoResizeTextView that reuses its static fitText. It remembers the
 * layout's text size once and refits whenever its size or content changes.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shrinks its text size until the input fits on one line (see AutoResizeTextView).
 */
public class AutoResizeEditText extends EditText {
    private float maxTextSize;

    public AutoResizeEditText(Context context) {
        this(context, null);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once after inflation; fitText never sets a size above it.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On first layout the width becomes known, so this is the first point at which fitting can
        // work.
        AutoResizeTextView.fitText(this, maxTextSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs for every keystroke, so typed text shrinks as it grows and grows back as it is
        // deleted.
        AutoResizeTextView.fitText(this, maxTextSize);
    }
}
