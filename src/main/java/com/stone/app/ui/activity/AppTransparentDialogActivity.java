/*
 * Shows a received cloud share in a full-screen activity that looks like a dialog: its name, time,
 * size and an icon or drawing thumbnail, all taken from a ShareInfo passed in the intent extras
 * under "ShareInfo". The open button switches between starting a download into the app download
 * folder and cancelling it. The save button sends the user to login or to the upload screen. The
 * buttons, the download callbacks and onDestroy share m_CancelDownloadShare, which tells callbacks
 * whether a result still matters, and m_CancelableDownloadShare, which lets any of them stop the
 * request. A finished download either opens the file at once or first fetches and merges its
 * notes, and then the activity closes.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.ProgressButton;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Extends plain Activity rather than BaseActivity, so the thumbnail below is loaded through the
 * static BaseActivity.defaultLoadImage2View.
 */
public class AppTransparentDialogActivity extends Activity{
    private Context mContext;

    private ShareInfo m_ShareInfo;
    /**
     * Only downloadShareFile sets this to false. Cancel, close, error and onDestroy set it back to
     * true, and the callbacks read it to ignore results after a cancel.
     */
    private boolean m_CancelDownloadShare = true;//是否取消分享下载,true-没在下载，false-正在下载
    private Button buttonReceiveShareOpen;
    private ProgressButton progressButtonShareSave;
    /**
     * Never reset to null, so each cancel call reaches the most recently started request.
     */
    private Callback.Cancelable m_CancelableDownloadShare;

    /**
     * requestWindowFeature must run before any content is set on the window, which is why the
     * window setup comes ahead of super.onCreate and setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏主题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the no-title request above, these flags hide the status bar so the layout
        // covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View decorView = getWindow().getDecorView();
        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_custom_cloud_share_activity);
        mContext = this;

        try {
            Bundle bundle = getIntent().getExtras();
            // When the intent has no extras, bundle is null and this line throws. The catch below
            // only prints the error, so the layout shows with empty fields and no click handlers,
            // which is also what happens when ShareInfo is null.
            m_ShareInfo = (ShareInfo) bundle.getSerializable("ShareInfo");
            if (m_ShareInfo != null) {
                buttonReceiveShareOpen = (Button)findViewById(R.id.buttonReceiveShareOpen);
                progressButtonShareSave = (ProgressButton)findViewById(R.id.progressButtonShareSave);

                TextView textViewReceiveShareName = (TextView)findViewById(R.id.textViewReceiveShareName);
                textViewReceiveShareName.setText(m_ShareInfo.getFileName());

                TextView textViewReceiveShareTime = (TextView)findViewById(R.id.textViewReceiveShareTime);
                textViewReceiveShareTime.setText(m_ShareInfo.getShareTime());

                TextView textViewReceiveShareSize = (TextView)findViewById(R.id.textViewReceiveShareSize);
                textViewReceiveShareSize.setText(GCFileUtils.formatFileSize(m_ShareInfo.getSize()));

                // The icon is picked from the file name. For drawing files the thumbnail loaded
                // below is shown in the same view.
                int imgFileType = GCFileUtils.getFileIcon(false, m_ShareInfo.getFileName());
                ImageView imageViewReceiveShareShow = (ImageView)findViewById(R.id.imageViewReceiveShareShow);
                imageViewReceiveShareShow.setImageResource(imgFileType);

                // Only names accepted by isSupportFileType_Dwg get a server thumbnail, fetched by
                // the share's refId. Other types keep the icon from getFileIcon.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(m_ShareInfo.getFileName())) {
                    String strUrl = BaseAPI.getDrawingThumbUrl(m_ShareInfo.getRefId());
                    BaseActivity.defaultLoadImage2View(mContext, strUrl, (ImageView) findViewById(R.id.imageViewReceiveShareShow));
                }

                findViewById(R.id.imageViewReceiveShareClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is set before cancelling, so an onSuccess that still arrives
                        // only finishes and an onError stays silent.
                        m_CancelDownloadShare = true;
                        if (m_CancelableDownloadShare != null) {
                            m_CancelableDownloadShare.cancel();
                        }
                        progressButtonShareSave.reset();
                        finish();
                    }
                });

                // 打开：开始下载或取消正在进行的下载
                buttonReceiveShareOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A false flag means a download is running. This branch cancels it, makes
                        // the save button clickable again and restores both labels. The other
                        // branch disables save and starts downloadShareFile.
                        if (!m_CancelDownloadShare) {
                            m_CancelDownloadShare = true;
                            if (m_CancelableDownloadShare != null) {
                                m_CancelableDownloadShare.cancel();
                            }
                            progressButtonShareSave.setClickable(true);
                            progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_save));
                            progressButtonShareSave.reset();
                            buttonReceiveShareOpen.setText(getString(R.string.cloud_file_share_show_open));
                        } else {
                            progressButtonShareSave.setClickable(false);
                            progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_downloading));
                            buttonReceiveShareOpen.setText(getString(R.string.cancel));
                            downloadShareFile(m_ShareInfo);
                        }
                    }
                });

                //接收文件
                progressButtonShareSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When not logged in, the login screen opens with request code 120, which
                        // onActivityResult ignores, so the user has to tap save again afterwards.
                        // When logged in, the upload screen opens with code 172.
                        if(!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                            Intent intentLogin = new Intent(mContext, AccountLoginActivity.class);
                            intentLogin.putExtra("Scheme", false);
                            intentLogin.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intentLogin, 120);
                        } else {
                            Intent mIntent = new Intent(mContext, FileUploadMyCloudActivity.class);
                            mIntent.putExtra("file_operation_type", mContext.getString(R.string.upload));
                            mIntent.putExtra("shareInfo", m_ShareInfo);
                            startActivityForResult(mIntent, 172);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadShareFile(ShareInfo shareInfo) {
        m_CancelDownloadShare = false;
        // Keeps only the last path segment of the share's name, for example "a/b/plan.dwg" becomes
        // "plan.dwg". chooseUniqueFilename then builds a name from the base name and the dotted
        // extension that does not clash inside the download folder.
        String strPath_Temp = ApplicationStone.getInstance().getAppDownloadPath() + new File(shareInfo.getFileName()).getName();
        strPath_Temp = GCFileUtils.chooseUniqueFilename(ApplicationStone.getInstance().getAppDownloadPath(), GCFileUtils.getFileNameNoExtension(strPath_Temp), GCFileUtils.getFileExtensionPoint(strPath_Temp));

        // The handle is stored so the close button, the open button, onError and onDestroy can all
        // cancel this request.
        m_CancelableDownloadShare = BaseAPI.downloadShareFile(shareInfo.getFileIds(), shareInfo.getId(),
                ApplicationStone.getInstance().getAppDownloadPath() + strPath_Temp, new xUtilsCallBackProgress<File>() {
                    @Override
                    public void onSuccess(File result) {
                        //下载成功
                        Log.d("ShareDialog", "Download Share onSuccess = " + result);
                        // If a cancel came in just before completion, the flag is already true, so
                        // the file is not opened and the activity only closes.
                        if (!m_CancelDownloadShare) {
                            shareInfo.setFilePath_Local(result.getPath());
                            // A value of 1 sends the file through downloadShareFileNotes, which
                            // opens it after merging the notes. Any other value opens it right
                            // away.
                            if (shareInfo.getIsContainNote() == 1) {
                                downloadShareFileNotes(shareInfo);
                            } else {
                                GCFileUtils.openFileByApp(mContext, "local", result.getPath(), false);
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        //更新下载进度
                        if (total <= 0) {
                            return;
                        }
                        // For example, current 512 and total 2048 give 51200 / 2048 = 25, shown as
                        // "(25%)".
                        int resultPrecent = (int)(current*100L/total);
                        Log.d("ShareDialog", "Download Share onLoading = " + resultPrecent);
                        progressButtonShareSave.setProgress(resultPrecent);
                        progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_downloading) + "(" + resultPrecent + "%" + ")");
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        //下载失败
                        Log.d("ShareDialog", "Download Share onError = " + ex.getMessage());
                        // Errors that arrive after a cancel are dropped. Otherwise a toast is
                        // shown and both buttons are reset the same way a manual cancel resets
                        // them.
                        if (!m_CancelDownloadShare) {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            m_CancelDownloadShare = true;
                            if (m_CancelableDownloadShare != null) {
                                m_CancelableDownloadShare.cancel();
                            }

                            progressButtonShareSave.setClickable(true);
                            progressButtonShareSave.setText(getString(R.string.cloud_file_share_show_save));
                            progressButtonShareSave.reset();
                            buttonReceiveShareOpen.setText(getString(R.string.cloud_file_share_show_open));
                        }
                    }
                });
    }

    private void downloadShareFileNotes(final ShareInfo shareInfo) {
        BaseAPI.getShareNotes(shareInfo.getId(), shareInfo.getFileIds(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // parseObject can return null, so null is checked along with isSuccess before
                // reading bizData.
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                    GCLogUtils.d("getShareNotes success="+publicResponseJSON.getBizData());
                    // bizData is read as a JSON array of CADNoteInfo and merged into the
                    // downloaded local file.
                    List<CADNoteInfo> listCADNoteInfo = JSON.parseArray(publicResponseJSON.getBizData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(shareInfo.getFilePath_Local(), listCADNoteInfo);
                } else {
                    GCLogUtils.d("getShareNotes error="+result);
                }

                // This runs outside the if, so the file opens even when the note response failed.
                // Only a request error in onError closes without opening it.
                GCFileUtils.openFileByApp(mContext, "local", shareInfo.getFilePath_Local(), false);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getShareNotes error="+ex.getMessage());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the upload screen's result is acted on. A RESULT_OK from it means the share was
        // saved, so this screen closes.
        if(requestCode == 172) {
            if(resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, so a callback that arrives during teardown skips opening the file
        // and shows no error toast.
        m_CancelDownloadShare = true;
        if (m_CancelableDownloadShare != null) {
            m_CancelableDownloadShare.cancel();
        }
        super.onDestroy();
    }
}
