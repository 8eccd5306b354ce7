/*
 * Center-crops a bitmap to the requested size, then paints it through a BitmapShader as a rounded
 * rectangle, inset by margin on every side, into a pooled ARGB_8888 bitmap. For TOP, BOTTOM, LEFT
 * or RIGHT, a plain rectangle is then painted over the part of the shape whose corners must stay
 * square; ALL leaves all four corners rounded. radius, margin and cornerType all feed equals,
 * hashCode and the disk-cache key, so each combination is cached on its own.
 */
package com.stone.app.ui.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the picture and rounds the corners of the chosen side
 * (or all of them) with the given radius, inset by margin.
 */
public class GlideRoundTransformation extends BitmapTransformation {
    private static final String ID = "com.stone.app.ui.base.GlideRoundTransformation";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public GlideRoundTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as carrying alpha, so the margin strip and the cut-off corners, which
        // are never drawn, count as transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader samples source at the same coordinates it draws, so the picture is masked in
        // place, not scaled; CLAMP only matters outside the source bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Example: a 200x100 crop with margin 4 gives the rectangle (4,4)-(196,96).
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // square off the corners that stay sharp
        switch (cornerType) {
            case TOP:
                // Fills from radius below the top down to the bottom edge, squaring the two lower
                // corners. Example: top 4, radius 10 fills y 14..bottom, so only the top corners
                // stay round.
                canvas.drawRect(rect.left, rect.top + radius, rect.right, rect.bottom, paint);
                break;
            case BOTTOM:
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom - radius, paint);
                break;
            case LEFT:
                canvas.drawRect(rect.left + radius, rect.top, rect.right, rect.bottom, paint);
                break;
            case RIGHT:
                canvas.drawRect(rect.left, rect.top, rect.right - radius, rect.bottom, paint);
                break;
            default:
                break;
        }
        canvas.setBitmap(null);
        // centerCrop may hand back the input bitmap itself; only a separate intermediate bitmap is
        // returned to the pool, because the input still belongs to the caller.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransformation)) {
            return false;
        }
        GlideRoundTransformation other = (GlideRoundTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Mixes the three fields so that equal transformations always get equal hashes.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + margin + "_" + cornerType).getBytes(CHARSET));
    }
}
