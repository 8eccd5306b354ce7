package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout with a fixed 4:3 width to height ratio (the photo frame of the mapping panel).
 */
public class StoneFiexedLayout extends RelativeLayout {

    public StoneFiexedLayout(Context context) {
        super(context);
    }

    public StoneFiexedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY));
    }
}
