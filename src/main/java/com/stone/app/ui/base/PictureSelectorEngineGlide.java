/*
 * Supplies PictureSelector with Glide loading. Each method first checks through ImageLoaderUtils
 * that the context's activity is alive, and silently does nothing when it is not.
 * createGlideEngine creates one instance lazily and shares it, and PictureSelectorEngineImp
 * returns the same instance. Album covers are decoded as bitmaps, center-cropped and rounded; grid
 * cells are 200x200 and center-cropped; full loads use the source size or the given limits.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector image engine that loads the album, grid and preview pictures with Glide.
 */
public class PictureSelectorEngineGlide implements ImageEngine {
    private static PictureSelectorEngineGlide instance;

    /**
     * Synchronized, so two concurrent first calls cannot create two instances.
     */
    public static synchronized PictureSelectorEngineGlide createGlideEngine() {
        if (instance == null) {
            instance = new PictureSelectorEngineGlide();
        }
        return instance;
    }

    private PictureSelectorEngineGlide() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // sizeMultiplier 0.5 halves the 180x180 override to about 90x90 before CenterCrop and
            // then 8 px RoundedCorners run, in that order.
            Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                    .transform(new CenterCrop(), new RoundedCorners(8))
                    .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).into(imageView);
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).load(url).override(200, 200).centerCrop()
                    .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).into(imageView);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            // Pauses the loads of this context's Glide RequestManager until resumeRequests is
            // called with the same context.
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
