package com.stone.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.stone.app.ApplicationStone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import top.zibin.luban.Luban;

/**
 * 图片工具类
 */
public class GCImageUtils {

    /** Longest side of a picture stored with a note. */
    private static final int MAX_SIZE_WH = 1920;

    public static Bitmap getBitmapFromFile(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap getBitmapFromResID(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** Writes the bitmap to filePath (PNG for ".png", JPEG otherwise); throws when it cannot be written. */
    public static void SaveBitmapToSD(Context context, Bitmap bitmap, String filePath) {
        saveBitmap(bitmap, filePath, 100);
    }

    private static void saveBitmap(Bitmap bitmap, String filePath, int quality) {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        boolean png = filePath.toLowerCase(Locale.US).endsWith(".png");
        try {
            OutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            if (!written) {
                throw new IOException("Compression failed");
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save picture " + filePath, e);
        }
    }

    /** Decodes srcPath scaled down (by powers of two) until its longer side is at most MAX_SIZE_WH and saves it to dstPath. */
    public static void SaveBitmapToSDCardByMaxSize_WH(ApplicationStone app, String srcPath, String dstPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE_WH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap != null) {
            saveBitmap(bitmap, dstPath, 80);
            bitmap.recycle();
        }
    }

    /** Compresses a photo with Luban into the app's Temp folder; returns the new path, or the original one when compression fails. */
    public static String compressUploadPhoto(Context context, String filePath) {
        try {
            File file = Luban.with(context).load(filePath).ignoreBy(100)
                    .setTargetDir(ApplicationStone.getInstance().getAppTempPath()).get(filePath);
            return file != null ? file.getPath() : filePath;
        } catch (IOException | RuntimeException e) {
            // Luban throws a NullPointerException on a file it cannot decode
            e.printStackTrace();
            return filePath;
        }
    }
}
