// Stand-in for uCrop (the PictureSelector fork com.yalantis.ucrop), which is not served. There is no crop
// screen here: start() cuts the centre of the source image at the options' aspect ratio (the whole image
// when none is set), as the screen's untouched frame would, writes it as JPEG to the destination and hands
// the result to the fragment as the crop screen would (PictureSelector reads the output Uri and size from
// it). The other options and the image engine only configure that screen, so they are taken and not used.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    private static final int RESULT_ERROR = 96;
    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, final Fragment fragment, final int requestCode) {
        final Intent data = new Intent();
        int code = Activity.RESULT_OK;
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            int w = image.getWidth(), h = image.getHeight();
            if (options.ratioX > 0 && options.ratioY > 0) {
                if (w * options.ratioY > h * options.ratioX) {
                    w = Math.round(h * options.ratioX / options.ratioY);
                } else {
                    h = Math.round(w * options.ratioY / options.ratioX);
                }
            }
            Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
            data.putExtra("com.yalantis.ucrop.OutputUri", destination);
            data.putExtra("com.yalantis.ucrop.ImageWidth", w);
            data.putExtra("com.yalantis.ucrop.ImageHeight", h);
        } catch (Exception e) {
            code = RESULT_ERROR;
            data.putExtra("com.yalantis.ucrop.Error", e);
        }
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    public static class Options {
        private float ratioX, ratioY;

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isDarkStatusBarBlack(boolean black) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
