package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.Cancelable;
import org.xutils.http.request.UriRequest;

/**
 * This activity's note sync runs in three steps: download the server's notes, upload child files
 * without a file key to OSS, then upload the modified note records. Sharing fetches the validity
 * periods, shows a choice dialog, then creates the share.
 */
public class FileSearchMyCloudActivity extends BaseActivity {
    private Context mContext;

    /* Note 同步  */
    private boolean boolCancelLoadingNoteInfo = false;
    /**
     * Holds only the latest cancelable request, either an OSS file upload or the note record
     * upload. Each step overwrites it.
     */
    private Cancelable mHttpCancelableNoteInfo;
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    /**
     * -1 means no file pass is running. uploadNoteInfo sets it to 0 before a pass, and
     * uploadFileToOSSTask treats any value outside 0..size-1 as the end of the pass.
     */
    private int m_UploadNoteIndex = -1;

    /**
     * The fetched config is stored globally before the sync starts. Download and upload start
     * whether or not the config fetch succeeded, but neither starts on a transport error.
     */
    private void getOSSConfigUpload(final FileModel_NetworkDisk data) {
        BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    GCLogUtils.d("getOSSConfigUpload success=" + responseJSON.getBizData());

                    AppOSSConfig appOSSConfig = JSON.parseObject(responseJSON.getBizData(), AppOSSConfig.class);
                    AppOSSConfig.setAppOSSConfig(appOSSConfig);
                } else {
                    GCLogUtils.d("getOSSConfigUpload error=" + result);
                }
                // The download passes false so it shows no tip. Only the upload reports the
                // outcome. The two requests run without waiting for each other.
                downloadNoteInfo(data,false);
                uploadNoteInfo(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getOSSConfigUpload error=" + ex.getMessage());
                // The cancel flag only suppresses the tip. It is checked after logging so a
                // cancelled sync stays silent.
                if(boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1);
            }
        });
    }

    /**
     * 下载标注信息
     */
    private void downloadNoteInfo(final FileModel_NetworkDisk data, final boolean boolFirstDownload) {
        final String strFileId = data.getFileId();
        final String strFilePathDwg = data.getFilePath();

        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success=" + responseJSON.getBizData());

                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(responseJSON.getBizData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, cadNoteInfoList);

                    // This call goes out only after a successful merge, and its result is ignored.
                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                }else {
                    GCLogUtils.d("downloadNoteInfo error=" + result);
                }
                // Checked after the merge, so downloaded notes are still stored when the user has
                // cancelled.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(0);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error=" + ex.getMessage());
                if(boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(1);
                }
            }
        });
    }
    /**
     * 打开下载标注信息
     */
    private void downloadNoteInfo_OpenFile(final FileModel_NetworkDisk data) {
        final String strFileId = data.getFileId();
        final String strFilePathDwgOpen = data.getFilePath();

        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + responseJSON.getBizData());

                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(responseJSON.getBizData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, cadNoteInfoList);

                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                // The handler gets the drawing path as obj.
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }
    /**
     * 上传标注信息
     */
    private void uploadNoteInfo(final FileModel_NetworkDisk data) {
        final String strFileId = data.getFileId();
        final String strFilePathDwg = data.getFilePath();
        // The cancel flag is part of this condition so a cancelled call returns here instead of
        // starting a file pass.
        if (checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) || boolCancelLoadingNoteInfo) {
            if(boolCancelLoadingNoteInfo) {
                return;
            }
            List<CADNoteInfo> cadNoteInfoListModified = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
            for (CADNoteInfo cadNoteInfo : cadNoteInfoListModified) {
                // strFileId must be a decimal number. Long.parseLong throws NumberFormatException
                // otherwise, before any request is sent.
                cadNoteInfo.setFileId(Long.parseLong(strFileId));
            }

            mHttpCancelableNoteInfo = BaseAPI.uploadNoteInfo(strFileId, cadNoteInfoListModified, new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null && responseJSON.isSuccess()) {

                        // bizData is expected to be an object with optional "noteList" and
                        // "fileInfo" keys. When a key is missing, that part is skipped.
                        JSONObject jsonServerDataCount = JSON.parseObject(responseJSON.getBizData());
                        if (jsonServerDataCount != null && jsonServerDataCount.containsKey("noteList")){
                            List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(jsonServerDataCount.getString("noteList"), CADNoteInfo.class);
                            if (cadNoteInfoList != null) {
                                for (CADNoteInfo cadNoteInfo : cadNoteInfoList) {
                                    cadNoteInfo.setFileId(Long.parseLong(strFileId));
                                }
                            } else {
                                // A null noteList becomes an empty list, so the local sync still
                                // runs.
                                cadNoteInfoList = new ArrayList<>();
                            }
                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, cadNoteInfoList);
                        }

                        // Only the three note counters are copied into data. The updated model is
                        // then cached under its file id.
                        if (jsonServerDataCount != null && jsonServerDataCount.containsKey("fileInfo")) {
                            FileModel_NetworkDisk networkDisk = JSON.parseObject(jsonServerDataCount.getString("fileInfo"), FileModel_NetworkDisk.class);
                            if (networkDisk != null) {
                                data.setNoteChangeCount(networkDisk.getNoteChangeCount());
                                data.setNoteCount(networkDisk.getNoteCount());
                                data.setNoteSize(networkDisk.getNoteSize());
                                setCacheMyCloudNetworkModelOne(data.getFileId(), data.toString());
                            }
                        }
                    }
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(0);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(1);
                }
            });
        } else {
            m_UploadNoteIndex = 0;

            uploadFileToOSSTask(data);
        }
    }

    /**
     * Walks m_CADNoteInfoChildFileList from m_UploadNoteIndex. Entries that already have a fileKey
     * are skipped by recursing. The first entry without a key is uploaded, and its success
     * callback advances the index and re-enters. An empty list, the end of the list or a cancel
     * all go to the else branch.
     */
    private void uploadFileToOSSTask(final FileModel_NetworkDisk data) {
        final String strFilePathDwg = data.getFilePath();
        if (!boolCancelLoadingNoteInfo && m_CADNoteInfoChildFileList.size() > 0 && m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
            final String strFileName = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
            // The local file is the drawing's note save directory plus the child's path. The OSS
            // key is derived from that same name.
            final String strFilePath = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg) + strFileName;

            if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                uploadFileToOSS(data, strFilePath, CADNoteInfoUtils.getCADNoteInfoUploadFileKey(strFileName));
            } else {
                m_UploadNoteIndex++;
                uploadFileToOSSTask(data);
            }
        } else {
            // Stores the keys gathered so far before uploading the records. After a cancel,
            // uploadNoteInfo then returns at once.
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePathDwg, m_CADNoteInfoChildFileList);

            uploadNoteInfo(data);
        }
    }

    private void uploadFileToOSS(final FileModel_NetworkDisk data, String strCADNoteInfoUploadFilePath, final String strCADNoteInfoUploadFileKey) {
        mHttpCancelableNoteInfo = BaseAPI.uploadFileByOSS(strCADNoteInfoUploadFilePath, strCADNoteInfoUploadFileKey, new xUtilsCallBackCommon<String>() {
            @Override
            public void afterRequest(UriRequest request) throws Throwable {
                super.afterRequest(request);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);
                // The key is stored only once OSS confirms the upload. On error the index stays
                // put and the pass stops, so keys set earlier remain only in memory.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strCADNoteInfoUploadFileKey);

                m_UploadNoteIndex++;
                uploadFileToOSSTask(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                if(boolCancelLoadingNoteInfo) {
                    return;
                }

                showUploadNoteInfoTips(1);
            }
        });
    }

    /**
     * 分享列表
     */
    private void shareFiles(final FileModel_NetworkDisk item) {
        if (item != null && item.getFileState() > 10) {
            MikyouCommonDialog mDeleteDialog = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    syncNetworkFiles(false,item);
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    getShareValidityTimeList(item);
                }
            });
            mDeleteDialog.setDialogView(LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false));
            mDeleteDialog.showDialogForWidth(0.8f);
        } else {
            getShareValidityTimeList(item);
        }
    }


    private String defaultValidityTime = "";
    private int defaultNoteIsVisibility = 1;

    /**
     * 分享列表
     */
    private void shareFilesDialog(final FileModel_NetworkDisk item, final List<String> listShareTimeSetting) {
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);

        RadioGroup radioGroupValidityTimeSetting = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // The id equals the list index. The listener below uses checkedId directly as that
            // index.
            radioButton.setId(i);
            // "-1" is shown as forever. Other values are shown as that number plus the day suffix.
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));
            } else {
                radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }
            // Index 1 is preselected. With fewer than two periods nothing is checked, and
            // defaultValidityTime keeps its earlier value, "" at first.
            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // The first button gets the left shape and the last the right. A single button gets
            // the left shape.
            if (i == 0) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            } else if (i == listShareTimeSetting.size() - 1) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int iPaddingValue = GCDeviceUtils.dip2Px(mContext, 10);
            radioButton.setPadding(iPaddingValue, iPaddingValue, iPaddingValue, iPaddingValue);
            radioGroupValidityTimeSetting.addView(radioButton);
            // The cast holds only after addView, which gives the button RadioGroup params. Weight
            // 1 splits the width evenly.
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            params.weight = 1.0f;
            radioButton.setLayoutParams(params);
        }
        radioGroupValidityTimeSetting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });

        RadioGroup radioGroupNoteInfoState = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        // 1 means notes are visible, 0 means hidden.
        if (defaultNoteIsVisibility == 1) {
            radioGroupNoteInfoState.check(R.id.radioButtonVisible);
        } else {
            radioGroupNoteInfoState.check(R.id.radioButtonGone);
        }
        radioGroupNoteInfoState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonVisible:
                        defaultNoteIsVisibility = 1;
                        break;
                    case R.id.radioButtonGone:
                        defaultNoteIsVisibility = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        // The note choice is enabled only for file types that support notes. Its value is passed
        // to createShare either way.
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(item.getFileName())) {
            GCViewUtils.setViewEnabled(radioGroupNoteInfoState, true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(radioGroupNoteInfoState, false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }

        View buttonShareCancel = shareDialog.getDialogView().findViewById(R.id.buttonShareCancel);
        buttonShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
            }
        });
        View buttonShareOk = shareDialog.getDialogView().findViewById(R.id.buttonShareOk);
        buttonShareOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();

                // Reads the fields at click time, so the last checked period and visibility are
                // sent.
                createShare(item, defaultValidityTime, defaultNoteIsVisibility);
            }
        });
        shareDialog.showDialogForWidth(0.8f);
    }

    /**
     * 获取分享有效期
     */
    private void getShareValidityTimeList(final FileModel_NetworkDisk item) {
        // The progress shown here is hidden in both callbacks.
        showDataLoadingProgress();

        BaseAPI.getPeriods(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideDataLoadingProgress();

                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    List<String> listShareTimeSetting = JSON.parseArray(responseJSON.getBizData(), String.class);
                    // A null list becomes empty, so the dialog still opens, with no period
                    // buttons.
                    if (listShareTimeSetting == null) {
                        listShareTimeSetting = new ArrayList<>();
                    }

                    shareFilesDialog(item, listShareTimeSetting);
                } else {
                    // A failed response goes to account handling, and no dialog is shown.
                    AppException.handleAccountException(mContext, responseJSON);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Mira", "Validity Time onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

        });
    }

    /**
     * 创建分享
     */
    private void createShare(final FileModel_NetworkDisk item, String strShareValidityTime, int intNoteIsVisibility) {
        showDataLoadingProgress();

        BaseAPI.createShare(item.getFileId(), strShareValidityTime, intNoteIsVisibility, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hideDataLoadingProgress();
                // A missing bizData leaves resultObject null. The exception that follows is caught
                // here and shown as the generic error toast.
                try {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null && responseJSON.isSuccess()) {
                        JSONObject resultObject = JSON.parseObject(responseJSON.getBizData());
                        String shareUrlText = resultObject.getString("content");
                        // An empty content is still shared, as an empty string.
                        if (TextUtils.isEmpty(shareUrlText)) {
                            shareUrlText = "";
                        }

                        // Recorded only after a successful response, before the system share
                        // opens.
                        AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);

                        // 调用系统分享
                        GCShareUtils mShareUtils = new GCShareUtils(mContext);
                        mShareUtils.shareToSystem(FileSearchMyCloudActivity.this, shareUrlText, mContext.getResources().getString(R.string.share_dwg));
                    } else {
                        AppException.handleAccountException(mContext, responseJSON);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideDataLoadingProgress();
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
