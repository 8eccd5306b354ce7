/*
 * Keeps the layout's text size as an upper bound. On each size or text change it calls fitText,
 * which steps the size down 1 px at a time until the whole text fits the usable width or a floor
 * of one third is reached. AutoResizeEditText shares fitText.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size (down to a third of the size set in the layout) until the
 * text fits on one line of its width.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Upper bound from the layout, captured before any fitting changes the size.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(this, maxTextSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(this, maxTextSize);
    }

    static void fitText(TextView view, float maxSize) {
        // Usable width excludes padding and compound drawables.
        int width = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        // Before layout the width is 0, so nothing happens; onSizeChanged calls again once it is
        // known.
        if (maxSize <= 0 || width <= 0) {
            return;
        }
        CharSequence text = view.getText();
        // A copy, so trial sizes never touch the view's own paint.
        TextPaint paint = new TextPaint(view.getPaint());
        // Measuring starts from the maximum each time, so shorter text grows back rather than
        // keeping an earlier smaller size.
        float size = maxSize;
        paint.setTextSize(size);
        // With a maximum of 48 px, the loop stops at 16 px at the lowest, even if the text still
        // overflows.
        while (size > maxSize / 3 && paint.measureText(text, 0, text.length()) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Only calls setTextSize when the size changed, which avoids a relayout on every call.
        if (size != view.getTextSize()) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
