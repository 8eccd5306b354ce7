/*
 * Loads an image whose path arrives in the launching intent, first passing it through
 * GCImageUtils.compressUploadPhoto, and shows it so the user can turn it in quarter turns before
 * saving it to the output path. Confirming starts a background save that reports back through
 * handler messages SAVE_FILE_OK or SAVE_FILE_FAIL. The main-thread handler then either returns
 * both paths with RESULT_OK or shows a toast and keeps the screen open. mBitmap is shared state:
 * each rotation replaces it, the save thread reads it, and onDestroy recycles the displayed bitmap
 * only while mIsSaving is false. If decoding yields null, the activity finishes at once with
 * result code 2.
 */
package com.stone.app.ui.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Proposes: 旋转图片功能
 */
public class ImageRotatingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys read from the launching intent; the first two are also the keys of the result
     * intent sent back on a successful save.
     */
    public static final String INPUT_FILE_PATH = "input_file_path";
    public static final String OUTPUT_FILE_PATH = "output_file_path";
    public static final String IS_CAMERA = "is_camera";

    private Context mContext;

    private ImageView mImageView;
    private Bitmap mBitmap;

    private boolean mIsCamera = false;

    private String strInputFilePath = "";
    private String strOutputFilePath = "";

    private ProgressDialog progressDialog;

    /**
     * Volatile because the save thread writes it and onDestroy reads it on the main thread, so
     * onDestroy does not recycle the bitmap while it is still being written.
     */
    private volatile boolean mIsSaving = false;

    private final static int SAVE_FILE_OK = 0;
    private final static int SAVE_FILE_FAIL = 1;

    /**
     * Result code returned when the input cannot be decoded, distinct from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    private int RESULT_IMAGE_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_image_rotating);
        mContext = this;

        initView();

        // Created before the image is loaded so that the confirm button and the save handler can
        // always use it.
        progressDialog = new ProgressDialog(ImageRotatingActivity.this);
        progressDialog.setMessage(getString(R.string.app_please_wait));

        mIsCamera = getIntent().getBooleanExtra(IS_CAMERA, false);
        strInputFilePath = getIntent().getStringExtra(INPUT_FILE_PATH);
        strOutputFilePath = getIntent().getStringExtra(OUTPUT_FILE_PATH);
        // The input path is replaced by the path compressUploadPhoto returns, so INPUT_FILE_PATH
        // in the result intent carries that returned path, not the caller's original extra.
        strInputFilePath = GCImageUtils.compressUploadPhoto(mContext, strInputFilePath);
        mBitmap = GCImageUtils.getBitmapFromFile(strInputFilePath);
        if(mBitmap == null){
            setResult(RESULT_IMAGE_FAILED, null);
            finish();
        }else{
            mImageView.setImageBitmap(mBitmap);
        }
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    private void initView() {

        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        hideHeaderButtonRight(true);

        getHeaderTextViewTitle().setText(getString(
                R.string.activity_image_rotate_title));

        mImageView = (ImageView) findViewById(R.id.image_rotating);
        findViewById(R.id.button_rotating_delete).setOnClickListener(this);
        findViewById(R.id.button_rotating_turn_left).setOnClickListener(this);
        findViewById(R.id.button_rotating_turn_right).setOnClickListener(this);
        findViewById(R.id.button_rotating_sure).setOnClickListener(this);

    }

    // 图片旋转角度
    private Bitmap rotaingImageView(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The view gets the new bitmap before the old one is recycled, so it never draws a
        // recycled bitmap.
        mImageView.setImageBitmap(resizedBitmap);
        // Recycle only when createBitmap returned a different object, because recycling the
        // returned bitmap would break what is now on screen.
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getTAG());
        // Clears the notification with id 1 each time the page returns to the foreground.
        NotificationManager notificationManager = getInstance(getApplicationContext());
        notificationManager.cancel(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTAG());
    }




    private synchronized NotificationManager getInstance(Context context) {
        return (NotificationManager) context
                .getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_rotating_delete:
                finish();
                break;
            case R.id.button_rotating_sure:
                // Shown on the main thread before the save starts; the handler dismisses it on
                // success or failure.
                progressDialog.show();
                saveBitmapToSD();
                break;
            case R.id.button_rotating_turn_left:
                // The field must take the returned bitmap because the previous one may already be
                // recycled; -90 turns counter-clockwise and 90 turns clockwise.
                mBitmap = rotaingImageView(mBitmap, -90);
                break;
            case R.id.button_rotating_turn_right:
                mBitmap = rotaingImageView(mBitmap, 90);
                break;
            default:
                break;
        }
    }

    public void saveBitmapToSD() {
        // Set before the thread starts so onDestroy sees a save in progress even if the worker has
        // not run yet.
        mIsSaving = true;
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {

                    GCImageUtils.SaveBitmapToSD(mContext, mBitmap, strOutputFilePath);
                    mIsSaving = false;
                    handler.sendEmptyMessage(SAVE_FILE_OK);
                } catch (Exception e) {
                    mIsSaving = false;
                    handler.sendEmptyMessage(SAVE_FILE_FAIL);
                    e.printStackTrace();
                }
            }
        });
    }

    private void deleteFile() {
        // Removes the input file off the main thread; a missing file is skipped, and exceptions
        // are only printed.
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(strInputFilePath);
                    if (file.exists()) {
                        file.delete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor on the main thread, so it binds to the main looper
     * and handleMessage can touch dialogs and call finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SAVE_FILE_OK:
                    if(progressDialog != null){
                        progressDialog.dismiss();
                    }
                    Intent intent = new Intent();
                    intent.putExtra(INPUT_FILE_PATH, strInputFilePath);
                    intent.putExtra(OUTPUT_FILE_PATH, strOutputFilePath);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case SAVE_FILE_FAIL:
                    progressDialog.dismiss();
                    GCToastUtils.showToastPublic(getString(R.string.toast_get_picture_failed));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {

        // Recycles the bitmap behind the view's drawable, which after any rotation is the same
        // object as mBitmap; clearing the drawable's callback first detaches it from the view.
        if (mBitmap != null && !mBitmap.isRecycled() && !mIsSaving) {
            BitmapDrawable bd = (BitmapDrawable) mImageView.getDrawable();
            mImageView.setBackgroundResource(0);
            bd.setCallback(null);
            bd.getBitmap().recycle();
        }

        super.onDestroy();
    }

    @Override
    protected String getTAG() {
        return ImageRotatingActivity.class.getSimpleName();
    }

}
