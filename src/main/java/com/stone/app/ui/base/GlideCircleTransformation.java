/*
 * Crops a bitmap to a circle at the requested output size using Glide's
 * TransformationUtils.circleCrop. Every instance is equal to every other and shares one hash and
 * one disk-cache key, because no parameter changes the output.
 */
package com.stone.app.ui.base;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to a circle.
 */
public class GlideCircleTransformation extends BitmapTransformation {
    private static final String ID = "com.stone.app.ui.base.GlideCircleTransformation";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // ID is the only input to the cache key, so changing that string makes earlier cached
        // circle crops unreachable.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
