/*
 * Draws a scanner viewfinder over whatever lies beneath. On each draw it sizes a centred square
 * from the view's current dimensions, dims the area around it with four rectangles, and draws
 * eight bars in the theme colour that form an L at each corner. Nothing is cached between draws
 * apart from the reused Paint and Rect.
 */
package com.stone.zxing.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.caltedex.android.survey.R;

/**
 * Scanner overlay: dims everything outside a centred square frame and marks the frame's corners.
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is three fifths of the shorter side. For example, 1080×1920 gives size 648
        // and a frame of (216, 636, 864, 1284).
        int size = Math.min(width, height) * 3 / 5;
        frame.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
        // ARGB colour: partly transparent black.
        paint.setColor(0x60000000);
        // Top and bottom strips span the full width, and the side strips cover only the frame's
        // height. The four strips never overlap the frame or each other.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(getResources().getColor(R.color.gstar_bg_color_blue));
        // Each corner arm is a tenth of the square, and the bars are at least 4 px thick. For
        // example, size 648 gives arms of 64 and thickness max(4, 10) = 10.
        int corner = size / 10;
        int thick = Math.max(4, size / 60);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
    }
}
