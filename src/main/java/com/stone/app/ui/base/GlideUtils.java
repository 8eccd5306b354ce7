/*
 * Wraps Glide for the app: static helpers build RequestOptions, load urls, files, Uris and
 * resource ids into an ImageView, preload or save images, and inspect or clear Glide's caches.
 * Every load starts from Glide.with on the application instance rather than the caller's Context,
 * so requests follow the application lifecycle instead of an Activity's, and most Context
 * parameters go unused. All option variants derive from getRequestOptionsBase and add a
 * placeholder, error image, size override, transformation or time-based signature. The cache
 * lookups rebuild Glide's disk key for a url and open the DiskLruCache directory directly to find
 * the stored file.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;
import com.caltedex.android.survey.R;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Holds no state and every member is static, so calls from any screen share the one Glide
 * instance.
 */
@SuppressWarnings("unused")
public class GlideUtils {

    /**
     * 清理缓存
     */
    public static void clearImageAll(Context context) {
        // Disk first, then memory; each helper picks its own threading, so from a background
        // thread only the disk cache ends up cleared.
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    /**
     * From the main thread the clear is handed to AppThreadManager and this returns before it
     * finishes; from any other thread it runs inline and blocks. The context argument is not used;
     * Glide is looked up from the application instance.
     */
    public static void clearImageDiskCache(Context context) {
        try {
            // Disk cache must be cleared off the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AppThreadManager.getInstance().start(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(ApplicationStone.getInstance()).clearDiskCache();
                    }
                });
            } else {
                Glide.get(ApplicationStone.getInstance()).clearDiskCache();
            }
        } catch (Exception e) {
            // Exceptions from scheduling or from an inline clear are printed and swallowed, so
            // callers get no failure signal.
            e.printStackTrace();
        }
    }

    /**
     * Glide's clearMemory must run on the main thread, so it is called only there; from any other
     * thread this method does nothing.
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(ApplicationStone.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when a file for the url is on disk; a null from a failed or missed lookup reads as
     * false.
     */
    public static boolean hasCacheImageFile(Context context, String url) {
        File file = getCacheImageFile(context, url);
        return file != null && file.exists();
    }

    /**
     * Builds a GlideDataCacheKey from the url and EmptySignature, then SafeKeyGenerator turns it
     * into the string name that DiskLruCache entries are looked up by in Glide's photo cache
     * directory.
     */
    public static File getCacheImageFile(Context context, String url) {
        GlideUrl glideUrl = new GlideUrl(url);
        GlideDataCacheKey cacheKey = new GlideDataCacheKey(glideUrl, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeKey = safeKeyGenerator.getSafeKey(cacheKey);
        try {
            File cacheDir = Glide.getPhotoCacheDir(context);
            // App version 1, one value per entry, and a limit of 250 * 1024 * 1024 = 262,144,000
            // bytes.
            DiskLruCache diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 250 * 1024 * 1024);
            DiskLruCache.Value value;
            // get sits inside try so the cache is closed in finally whether or not it throws; the
            // Value's File is only a path and is still usable after close.
            try {
                value = diskLruCache.get(safeKey);
            } finally {
                diskLruCache.close();
            }
            if (value != null) {
                // Index 0 because the cache was opened with one value per entry.
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on a miss or when opening or reading throws IOException; the caller sees only
        // null.
        return null;
    }

    /**
     * Preloads with the base options so the url's data lands in Glide's caches without any view;
     * the context argument is unused.
     */
    public static void setCacheImageFile(Context context, String url) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions()).preload();
    }

    /**
     * Same preload, but the listener hears whether the load succeeded or failed.
     */
    public static void setCacheImageFile(Context context, String url, RequestListener<Drawable> requestListener) {
        Glide.with(ApplicationStone.getInstance()).load(url).listener(requestListener).apply(getOptions()).preload();
    }

    /**
     * Same lookup as getCacheImageFile without a Context: the directory is
     * GCFileUtils.getSystemCachePath plus image_manager_disk_cache.
     */
    public static File getCacheFile2(String imageUrl) {
        GlideUrl glideUrl = new GlideUrl(imageUrl);
        GlideDataCacheKey cacheKey = new GlideDataCacheKey(glideUrl, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeKey = safeKeyGenerator.getSafeKey(cacheKey);

        try {
            File cacheDir = new File(GCFileUtils.getSystemCachePath(ApplicationStone.getInstance()), "image_manager_disk_cache");
            // Limit here is 100 * 1000 * 1000 = 100,000,000 bytes, while getCacheImageFile uses
            // 262,144,000; the get and close steps match.
            DiskLruCache diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 100 * 1000 * 1000);
            DiskLruCache.Value value;
            try {
                value = diskLruCache.get(safeKey);
            } finally {
                diskLruCache.close();
            }
            if (value != null) {
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * ALL stores a url's source data, which getCacheImageFile looks up, and each decoded and
     * transformed result, so each distinct size or transformation gets its own disk entry too.
     */
    public static RequestOptions getRequestOptionsBase() {
        // A new instance per call, so placeholder, error, override or transform chained onto it by
        // one caller never leak into another request.
        return new RequestOptions()
                .priority(Priority.NORMAL)
                // 缓存转换后的资源
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }


    /**
     * Base options unchanged; plain display and preload calls use this.
     */
    public static RequestOptions getOptions() {
        return getRequestOptionsBase();
    }


    /**
     * Error image only; no placeholder is shown while loading.
     */
    public static RequestOptions getOptions(int errorId) {
        return getRequestOptionsBase().error(errorId);
    }


    public static RequestOptions getOptions(int placeholderId, int errorId) {
        return getRequestOptionsBase().placeholder(placeholderId).error(errorId);
    }


    /**
     * Takes a Drawable placeholder; displayWithCircle passes the view's current drawable here.
     */
    public static RequestOptions getOptions(final Drawable placeholder, int errorId) {
        return getRequestOptionsBase().placeholder(placeholder).error(errorId);
    }


    public static RequestOptions getOptions(final Drawable placeholder, final Drawable errorDrawable) {
        return getRequestOptionsBase().placeholder(placeholder).error(errorDrawable);
    }


    /**
     * override asks Glide to load at this width and height in pixels instead of the target view's
     * measured size; with ALL caching each distinct size is stored separately.
     */
    public static RequestOptions getOptionsSize(int resourceWidth, int resourceHeight) {
        return getRequestOptionsBase().override(resourceWidth, resourceHeight);
    }


    /**
     * The signature is the current time in milliseconds, for example 1000 on one call and 1005 on
     * a later one, so the keys never match earlier cache entries and the image is loaded again.
     */
    public static RequestOptions getOptionsRefresh(final int placeholderId, final int errorId) {
        return getRequestOptionsBase()
                .signature(new ObjectKey(System.currentTimeMillis()))
                .placeholder(placeholderId)
                .error(errorId);
    }


    /**
     * Loads the url as a Bitmap into an anonymous target; on success it writes the bitmap to
     * savePath, shows a toast of the prefix string followed by the path, and has the media
     * database scan the file; on failure only a toast is shown. The captured context must stay
     * usable until a callback fires.
     */
    public static void downloadImageSave(final Context context, String url, final String savePath) {
        Glide.with(ApplicationStone.getInstance())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Saving comes before the toast and scan so the scan sees the written
                        // file.
                        GCImageUtils.SaveBitmapToSD(context, resource, savePath);
                        GCToastUtils.showToastPublic(context.getString(R.string.toast_picture_save_pre) + savePath);
                        GCFileUtils.scanMediaFileDataBase(context, savePath);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        GCToastUtils.showToastPublic(context.getString(R.string.toast_savefailed));
                    }

                });
    }


    /**
     * Loads a local file with the base options; context is unused here, as in the other display
     * methods.
     */
    public static void display(Context context, ImageView imageView, File file) {
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions()).into(imageView);
    }


    public static void display(Context context, ImageView imageView, File file, RequestListener<Drawable> requestListener) {
        // A null listener skips listener() and issues the same request without one.
        if (requestListener != null) {
            Glide.with(ApplicationStone.getInstance()).load(file).listener(requestListener).apply(getOptions()).into(imageView);
        } else {
            Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions()).into(imageView);
        }
    }


    public static void display(Context context, ImageView imageView, File file, int placeholderId, int errorId) {
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptions(placeholderId, errorId)).into(imageView);
    }


    /**
     * Url form of the listener variant; null again means no listener.
     */
    public static void display(Context context, ImageView imageView, String url, RequestListener<Drawable> requestListener) {
        if (requestListener != null) {
            Glide.with(ApplicationStone.getInstance()).load(url).listener(requestListener).apply(getOptions()).into(imageView);
        } else {
            Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions()).into(imageView);
        }
    }


    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions()).into(imageView);
    }


    /**
     * Placeholder shows while loading, error image on failure.
     */
    public static void display(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptions(placeholderId, errorId)).into(imageView);
    }


    /**
     * Loads an app resource id with the base options.
     */
    public static void display(Context context, ImageView imageView, int resourceId) {
        Glide.with(ApplicationStone.getInstance()).load(resourceId).apply(getOptions()).into(imageView);
    }


    /**
     * Size variants differ only in source type; each applies getOptionsSize.
     */
    public static void displayWithSize(Context context, ImageView imageView, File file, int resourceWidth, int resourceHeight) {
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getOptionsSize(resourceWidth, resourceHeight)).into(imageView);
    }


    public static void displayWithSize(Context context, ImageView imageView, String url, int resourceWidth, int resourceHeight) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getOptionsSize(resourceWidth, resourceHeight)).into(imageView);
    }


    public static void displayWithSize(Context context, ImageView imageView, Uri uri, int resourceWidth, int resourceHeight) {
        Glide.with(ApplicationStone.getInstance()).load(uri).apply(getOptionsSize(resourceWidth, resourceHeight)).into(imageView);
    }


    public static void displayWithSize(Context context, ImageView imageView, int resourceId, int resourceWidth, int resourceHeight) {
        Glide.with(ApplicationStone.getInstance()).load(resourceId).apply(getOptionsSize(resourceWidth, resourceHeight)).into(imageView);
    }


    /**
     * The second GlideRoundTransformation argument is fixed at 0 in every rounded variant; only
     * the radius and corner type vary.
     */
    public static void displayWithRound(Context context, ImageView imageView, File file, int roundRadius, GlideRoundTransformation.CornerType cornerType) {
        Glide.with(ApplicationStone.getInstance())
                .load(file).apply(getRequestOptionsBase()
                .transform(new GlideRoundTransformation(roundRadius, 0, cornerType)))
                .into(imageView);
    }


    public static void displayWithRound(Context context, ImageView imageView, String url, int roundRadius, GlideRoundTransformation.CornerType cornerType) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getRequestOptionsBase()
                .transform(new GlideRoundTransformation(roundRadius, 0, cornerType))).into(imageView);
    }


    /**
     * Shows ic_launcher both while loading and when the load fails.
     */
    public static void displayWithRoundHasDefault(Context context, ImageView imageView, String url, int roundRadius, GlideRoundTransformation.CornerType cornerType) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getRequestOptionsBase()
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .transform(new GlideRoundTransformation(roundRadius, 0, cornerType))).into(imageView);
    }


    public static void displayWithRound(Context context, ImageView imageView, int resourceId, int roundRadius, GlideRoundTransformation.CornerType cornerType) {
        Glide.with(ApplicationStone.getInstance()).load(resourceId).apply(getRequestOptionsBase()
                .transform(new GlideRoundTransformation(roundRadius, 0, cornerType))).into(imageView);
    }


    /**
     * Circle variants add GlideCircleTransformation to the base options, with no placeholder or
     * error image.
     */
    public static void displayWithCircle(Context context, ImageView imageView, File file) {
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getRequestOptionsBase()
                .transform(new GlideCircleTransformation())).into(imageView);
    }


    public static void displayWithCircle(Context context, ImageView imageView, String url) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getRequestOptionsBase()
                .transform(new GlideCircleTransformation())).into(imageView);
    }


    public static void displayWithCircle(Context context, ImageView imageView, int resourceId) {
        Glide.with(ApplicationStone.getInstance()).load(resourceId).apply(getRequestOptionsBase()
                .transform(new GlideCircleTransformation())).into(imageView);
    }


    /**
     * A null imageView also takes the first branch, so getDrawable is only called on a non-null
     * view.
     */
    public static void displayWithCircle(Context context, ImageView imageView, String url, int errorId) {
        // Reuse the currently shown drawable as placeholder when there is one
        if (imageView == null || imageView.getDrawable() == null) {
            Glide.with(ApplicationStone.getInstance())
                    .load(url)
                    .apply(getOptions(errorId).transform(new GlideCircleTransformation())).into(imageView);
        } else {
            // Keeping the old drawable as placeholder avoids a blank view between the old and new
            // image.
            Glide.with(ApplicationStone.getInstance())
                    .load(url)
                    .apply(getOptions(imageView.getDrawable(), errorId).transform(new GlideCircleTransformation())).into(imageView);
        }
    }


    /**
     * blurRadius goes straight to GlideBlurTransformation; blur variants differ only in source
     * type.
     */
    public static void displayWithBlur(Context context, ImageView imageView, File file, int blurRadius) {
        Glide.with(ApplicationStone.getInstance()).load(file).apply(getRequestOptionsBase()
                .transform(new GlideBlurTransformation(blurRadius))).into(imageView);
    }


    public static void displayWithBlur(Context context, ImageView imageView, String url, int blurRadius) {
        Glide.with(ApplicationStone.getInstance()).load(url).apply(getRequestOptionsBase()
                .transform(new GlideBlurTransformation(blurRadius))).into(imageView);
    }


    public static void displayWithBlur(Context context, ImageView imageView, int resourceId, int blurRadius) {
        Glide.with(ApplicationStone.getInstance()).load(resourceId).apply(getRequestOptionsBase()
                .transform(new GlideBlurTransformation(blurRadius))).into(imageView);
    }


    /**
     * Same time-based signature as getOptionsRefresh on top of the base options, so a file
     * rewritten at the same path is read again rather than served from cache.
     */
    public static void displayForceRefresh(Context context, ImageView imageView, File file) {
        Glide.with(ApplicationStone.getInstance())
                .load(file)
                .apply(getOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }


    /**
     * Adds placeholder and error images to the forced reload.
     */
    public static void displayForceRefresh(Context context, ImageView imageView, File file, int placeholderId, int errorId) {
        Glide.with(ApplicationStone.getInstance())
                .load(file)
                .apply(getOptions(placeholderId, errorId).signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }


    public static void displayForceRefresh(Context context, ImageView imageView, File file, int placeholderId, int errorId, RequestListener<Drawable> requestListener) {
        // A null listener takes the else branch with the identical request minus listener().
        if (requestListener != null) {
            Glide.with(ApplicationStone.getInstance()).load(file)
                    .listener(requestListener)
                    .apply(getOptions(placeholderId, errorId).signature(new ObjectKey(System.currentTimeMillis())))
                    .into(imageView);
        } else {
            Glide.with(ApplicationStone.getInstance())
                    .load(file)
                    .apply(getOptions(placeholderId, errorId).signature(new ObjectKey(System.currentTimeMillis())))
                    .into(imageView);
        }
    }


    /**
     * Url form; every call bypasses cached copies and fetches again.
     */
    public static void displayForceRefresh(Context context, ImageView imageView, String url) {
        Glide.with(ApplicationStone.getInstance())
                .load(url)
                .apply(getOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }


    public static void displayForceRefresh(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        Glide.with(ApplicationStone.getInstance())
                .load(url)
                .apply(getOptions(placeholderId, errorId).signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }


    public static void displayForceRefresh(Context context, ImageView imageView, String url, int placeholderId, int errorId, RequestListener<Drawable> requestListener) {
        // Listener branch of the url forced reload; otherwise identical to the else branch.
        if (requestListener != null) {
            Glide.with(ApplicationStone.getInstance()).load(url)
                    .listener(requestListener)
                    .apply(getOptions(placeholderId, errorId).signature(new ObjectKey(System.currentTimeMillis())))
                    .into(imageView);
        } else {
            Glide.with(ApplicationStone.getInstance()).load(url)
                    .apply(getOptions(placeholderId, errorId).signature(new ObjectKey(System.currentTimeMillis())))
                    .into(imageView);
        }
    }


    /**
     * Resource id form of the forced reload.
     */
    public static void displayForceRefresh(Context context, ImageView imageView, int resourceId) {
        Glide.with(ApplicationStone.getInstance())
                .load(resourceId)
                .apply(getOptions().signature(new ObjectKey(System.currentTimeMillis()))).into(imageView);
    }


    /**
     * Combines the size override with a fresh signature, so a new load happens at the requested
     * size each call.
     */
    public static void displayWithSizeForceRefresh(Context context, ImageView imageView, File file, int resourceWidth, int resourceHeight) {
        Glide.with(ApplicationStone.getInstance())
                .load(file)
                .apply(getOptionsSize(resourceWidth, resourceHeight).signature(new ObjectKey(System.currentTimeMillis())))
                .into(imageView);
    }


    public static void displayWithSizeForceRefresh(Context context, ImageView imageView, String url, int resourceWidth, int resourceHeight) {
        Glide.with(ApplicationStone.getInstance())
                .load(url)
                .apply(getOptionsSize(resourceWidth, resourceHeight).signature(new ObjectKey(System.currentTimeMillis())))
                .into(imageView);
    }


    public static void displayWithSizeForceRefresh(Context context, ImageView imageView, int resourceId, int resourceWidth, int resourceHeight) {
        Glide.with(ApplicationStone.getInstance())
                .load(resourceId)
                .apply(getOptionsSize(resourceWidth, resourceHeight).signature(new ObjectKey(System.currentTimeMillis())))
                .into(imageView);
    }

    /**
     * Measures the image_manager_disk_cache folder under the app's internal cache directory.
     */
    public static long getCacheSize(Context context) {
        File cachePath = new File(context.getCacheDir() + "/image_manager_disk_cache");
        long size = 0;
        try {
            size = GCFileUtils.getFileSize(cachePath, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception leaves size at 0, so 0 means either an empty or an unreadable cache.
        return size;
    }
}
