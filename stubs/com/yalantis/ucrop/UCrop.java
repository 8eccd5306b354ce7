// Stand-in for uCrop (the PictureSelector fork com.yalantis.ucrop), which is not served. There is no crop
// screen here: start() copies the source image into the destination unchanged and hands the result to the
// fragment as the crop screen would (PictureSelector reads the output Uri from it). The options and the
// image engine only configure that screen, so they are taken and not used.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, final Fragment fragment, final int requestCode) {
        final Intent data = new Intent();
        int code = Activity.RESULT_OK;
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            data.putExtra("com.yalantis.ucrop.OutputUri", destination);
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
