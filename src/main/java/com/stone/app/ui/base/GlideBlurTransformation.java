/*
 * Blurs a bitmap for Glide with a separable box blur run twice: each pass averages every pixel
 * with its neighbours up to radius away, first along rows and then along columns, one channel at a
 * time. transform copies the pixels into an int array and swaps them between that array and a
 * buffer through boxBlur. It then writes the result into a pooled ARGB_8888 bitmap of the source
 * size. equals, hashCode and updateDiskCacheKey all depend on radius, so Glide caches a separate
 * result for each radius.
 */
package com.stone.app.ui.base;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture: two passes of a box blur of the given radius in
 * each direction.
 */
public class GlideBlurTransformation extends BitmapTransformation {
    private static final String ID = "com.stone.app.ui.base.GlideBlurTransformation";

    private final int radius;

    public GlideBlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // A radius of 0 or less skips both passes, so the pixels come out unchanged. The row pass
        // writes buffer; the column pass (len=height, count=width, step=width, lineStep=1) writes
        // back into pixels, so pixels holds the result after every pass.
        for (int pass = 0; pass < 2 && radius > 0; pass++) {
            boxBlur(pixels, buffer, width, height, 1, width);
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // Blurs each of the lines (count lines of length len) of src into dst with a sliding window;
    // step walks along a line, lineStep goes from one line to the next.
    private void boxBlur(int[] src, int[] dst, int len, int count, int step, int lineStep) {
        // Running sums per channel in the order alpha, red, green, blue, as add unpacks them.
        int[] sum = new int[4];
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            sum[0] = sum[1] = sum[2] = sum[3] = 0;
            // Primes the window with indices 0..radius-1; the loop adds index i+radius before
            // averaging i, so the window for i=0 covers 0..radius.
            for (int k = 0; k < Math.min(len, radius); k++) {
                add(sum, src[base + k * step], 1);
            }
            for (int i = 0; i < len; i++) {
                if (i + radius < len) {
                    add(sum, src[base + (i + radius) * step], 1);
                }
                if (i - radius - 1 >= 0) {
                    add(sum, src[base + (i - radius - 1) * step], -1);
                }
                // n counts only the samples inside the clipped window, so edge pixels are averaged
                // over fewer samples instead of padded ones. Example: len 10, radius 2: i=0 gives
                // min(9,2)-max(0,-2)+1 = 3; i=5 gives 7-3+1 = 5.
                int n = Math.min(len - 1, i + radius) - Math.max(0, i - radius) + 1;
                // Each average stays within 0..255, so shifting the four channels back into place
                // rebuilds a valid ARGB int.
                dst[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // The unsigned shift keeps alpha in 0..255; the other channels are masked down to 8 bits.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xFF);
        sum[2] += sign * ((color >> 8) & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
