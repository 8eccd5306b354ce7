package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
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
import com.stone.app.ui.base.BaseFragment;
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

public class FragmentTab2_0 extends BaseFragment {

    /**
     * This is checked in each callback before any tip is shown, and before each further upload
     * step.
     */
    private boolean boolCancelLoadingNoteInfo = false;//标注下载上传时，是否取消
    /**
     * This holds only the most recent note or OSS request, the one that can be cancelled.
     */
    private Cancelable mHttpCancelableNoteInfo;//标注的网络请求

    private Context mContext;

    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();//需要上传的音视频,图片
    /**
     * This is the index into m_CADNoteInfoChildFileList of the media file being uploaded. -1 means
     * the loop has not started, and any negative value ends the loop.
     */
    private int m_UploadNoteIndex = -1;

    private String defaultValidityTime = "";//默认分享有效期
    /**
     * This keeps the last choice between dialogs.
     */
    private int defaultNoteIsVisibility = 1;//默认分享的标注是否显示 0：隐藏，1：显示

    /**
     * 获取OSS上传配置，然后下载并上传标注
     * @param fileModel
     */
    private void getOSSConfigUpload(final  FileModel_NetworkDisk fileModel){
        BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    GCLogUtils.d("getOSSConfigUpload success="+baseReturnData.getBizData());
                    AppOSSConfig.setAppOSSConfig(JSON.parseObject(baseReturnData.getBizData(), AppOSSConfig.class));
                }else {
                    GCLogUtils.d("getOSSConfigUpload error="+result);
                }
                // The download runs with boolFirstDownload false, so only the upload path shows a
                // tip. The upload starts right away and does not wait for the download callback.
                // Both run whether or not the OSS config was refreshed.
                downloadNoteInfo(fileModel,false);
                uploadNoteInfo(fileModel);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getOSSConfigUpload error="+ex.getMessage());
                // Once the user cancels, callbacks that arrive later show no tip.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1);
            }
        });
    }

    private void downloadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk, final boolean boolFirstDownload){
        final String strFileId = fileModel_NetworkDisk.getFileId();
        final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success="+baseReturnData.getBizData());
                    // The local note data is merged before the cancel check, so a cancel during
                    // the download still keeps what was received. syncNoteInfoFinish is sent only
                    // after a successful merge.
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, JSON.parseArray(baseReturnData.getBizData(), CADNoteInfo.class));
                    //下载成功
                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                        }
                    });
                }else {
                    GCLogUtils.d("downloadNoteInfo error="+result);
                }
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if(boolFirstDownload){
                    showUploadNoteInfoTips(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error="+ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if(boolFirstDownload){
                    showUploadNoteInfoTips(1);
                }
            }
        });
    }

    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel_NetworkDisk){
        final String strFileId = fileModel_NetworkDisk.getFileId();
        final String strFilePathDwgOpen = fileModel_NetworkDisk.getFilePath();
        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success="+baseReturnData.getBizData());
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, JSON.parseArray(baseReturnData.getBizData(), CADNoteInfo.class));
                    //下载成功
                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                        }
                    });
                }else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                // Message 301 carries the file path and is sent on success, on a failed response
                // and on error. The file is opened whether or not the note sync worked.
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error="+ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    private void uploadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk){
        final String strFileId = fileModel_NetworkDisk.getFileId();
        final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();

        // Cancellation is checked inside this branch, so a cancelled run never falls into the else
        // branch and never restarts the media loop.
        if (checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList)||boolCancelLoadingNoteInfo) {
            if (boolCancelLoadingNoteInfo) {
                return;
            }
            //全部上传完成，直接上报到服务器,全部类型的标注
            List<CADNoteInfo> noteInfoList = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
            for (CADNoteInfo val : noteInfoList) {
                // Long.parseLong throws NumberFormatException if the file id is not numeric. This
                // happens before any request is made.
                val.setFileId(Long.parseLong(strFileId));
            }
            mHttpCancelableNoteInfo = BaseAPI.uploadNoteInfo(strFileId,noteInfoList, new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                    if (baseReturnData != null && baseReturnData.isSuccess()) {
                        JSONObject object = JSON.parseObject(baseReturnData.getBizData());
                        if(object != null && object.containsKey("noteList")){
                            List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(object.getString("noteList"), CADNoteInfo.class);
                            if (cadNoteInfoList != null) {
                                for (CADNoteInfo val : cadNoteInfoList) {
                                    val.setFileId(Long.parseLong(strFileId));
                                }
                            }else{
                                // A response with a noteList key but a null list still syncs,
                                // using an empty list.
                                cadNoteInfoList = new ArrayList<>();
                            }
                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, cadNoteInfoList);
                        }

                        if(object != null && object.containsKey("fileInfo")){
                            FileModel_NetworkDisk fileModel_upload = JSON.parseObject(object.getString("fileInfo"),FileModel_NetworkDisk.class);
                            if(fileModel_upload != null){
                                fileModel_NetworkDisk.setNoteChangeCount(fileModel_upload.getNoteChangeCount());
                                fileModel_NetworkDisk.setNoteCount(fileModel_upload.getNoteCount());
                                fileModel_NetworkDisk.setNoteSize(fileModel_upload.getNoteSize());
                                // The counts returned by the server are copied onto the caller's
                                // model, and the cached entry for this file id is rewritten.
                                setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),fileModel_NetworkDisk.toString());
                            }
                        }
                    }
                    // Every completed response ends with tip 0 unless cancelled, including one
                    // whose isSuccess is false.
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(0);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error="+ex.getMessage());
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(1);
                }
            });
        } else {
            // This restarts the media loop from the first file. uploadFileToOSSTask calls back
            // into uploadNoteInfo once the index runs past the end, and the finish check is made
            // again at that point.
            m_UploadNoteIndex = 0;
            //继续上传视频和照片
            uploadFileToOSSTask(fileModel_NetworkDisk);
        }
    }

    /**
     * 上传标注的图片和音视频
     */
    private void uploadFileToOSSTask(final FileModel_NetworkDisk fileModel_NetworkDisk){
        String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
        // The media loop ends here when cancelled, when the list is empty, or when the index is
        // outside 0..size-1. Keys gathered so far are still written to the note data before
        // control returns to uploadNoteInfo, which stops at once if cancelled.
        if (boolCancelLoadingNoteInfo || m_CADNoteInfoChildFileList.size() <= 0 || m_CADNoteInfoChildFileList.size() <= m_UploadNoteIndex || m_UploadNoteIndex < 0) {
            //视频和照片全部上传完成
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePathDwg, m_CADNoteInfoChildFileList);
            //全部上传完成，直接上报到服务器
            uploadNoteInfo(fileModel_NetworkDisk);
            return;
        }
        String strMediaPath = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();//音视频路径
        // The stored path is relative to the note save folder of the drawing, so the folder is
        // prefixed here.
        String strMediaPathSD = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg) + strMediaPath;

        // Files that already carry a fileKey are skipped, so a rerun after a failure uploads only
        // the rest. Example: with 3 files where file 0 already has a key, the loop goes straight
        // to index 1, uploads it, then uploads index 2, then finishes at index 3.
        if (!TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
            //如果已经上传过了,继续上传下一个
            m_UploadNoteIndex++;
            uploadFileToOSSTask(fileModel_NetworkDisk);
            return;
        }
        //开始上传,使用oss上传
        final String strFileKey = CADNoteInfoUtils.getCADNoteInfoUploadFileKey(strMediaPath);
        //上传文件
        uploadFileToOSS(fileModel_NetworkDisk,strMediaPathSD, strFileKey);
    }

    /**
     * 单个音视频上传OSS
     */
    private void uploadFileToOSS(final FileModel_NetworkDisk fileModel_NetworkDisk, String mediaPathSD,final String fileKey) {
        mHttpCancelableNoteInfo = BaseAPI.uploadFileByOSS(mediaPathSD, fileKey, new xUtilsCallBackCommon<String>() {
            @Override
            public void afterRequest(UriRequest request) throws Throwable {
                super.afterRequest(request);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success="+result);
                //上传成功
                CADNoteInfoChildFile cadNoteInfoChildFile = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex);
                cadNoteInfoChildFile.setFileKey(fileKey);
                //继续上传下一个
                m_UploadNoteIndex++;
                uploadFileToOSSTask(fileModel_NetworkDisk);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error="+ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                // On error the chain stops and no note list is sent. Keys set earlier in this run
                // stay on the items in m_CADNoteInfoChildFileList.
                showUploadNoteInfoTips(1);
            }
        });
    }


    /***
     * 分享弹出框选择项目
     * */
    private void shareFiles(final FileModel_NetworkDisk fileModel_networkDisk) {
        // Files with a fileState above 1 first ask whether to sync. The positive button syncs, the
        // negative button shares right away. Everything else goes straight to fetching the
        // validity periods.
        if (fileModel_networkDisk != null && fileModel_networkDisk.getFileState() > 1) {
            MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                            syncNetworkFiles(false, fileModel_networkDisk);
                        }

                        @Override
                        public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
                            getShareValidityTimeList(fileModel_networkDisk);
                        }
                    });
            dialog.setDialogView(LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false));
            dialog.showDialogForWidth(0.8f);
        } else {
            getShareValidityTimeList(fileModel_networkDisk);
        }
    }

    /**
     *  弹出分享选择框
     * @param listShareTimeSetting
     */
    private void shareFilesDialog(final FileModel_NetworkDisk fileModel_networkDisk,final List<String> listShareTimeSetting){
        // The validity choices are added as buttons at runtime from the list returned by the
        // server.
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);

        RadioGroup radiogroupShareTime = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // The button id is the list index, so onCheckedChanged can look the value up by
            // checkedId.
            radioButton.setId(i);
            // "-1" is shown as the forever label; every other value is shown as a number of days.
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));
            }else{
                radioButton.setText(listShareTimeSetting.get(i)+getString(R.string.datetime_day));
            }
            // The second entry is the default. With fewer than two entries nothing is pre-checked,
            // and defaultValidityTime keeps its previous value, which starts as "".
            if(i==1){
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            }else{
                radioButton.setChecked(false);
            }
            // Position picks the segment background. A single entry gets the left shape only.
            if(i == 0){
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            }else if(i == (listShareTimeSetting.size() - 1)){
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            }else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }
            // A transparent drawable removes the radio circle, so only the segmented background
            // shows.
            radioButton.setButtonDrawable(new ColorDrawable(0));
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int paddingDpInt = GCDeviceUtils.dip2Px(mContext, 10);
            radioButton.setPadding(paddingDpInt, paddingDpInt, paddingDpInt, paddingDpInt);
            radiogroupShareTime.addView(radioButton);

            // The layout params only exist after addView, so the weight must be set after the
            // button is added.
            RadioGroup.LayoutParams para = (RadioGroup.LayoutParams)radioButton.getLayoutParams();
            para.weight = 1;
            radioButton.setLayoutParams(para);
        }
        radiogroupShareTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });
        RadioGroup radiogroupNoteState = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        // defaultNoteIsVisibility is a field, so the dialog opens on whatever was chosen last
        // time.
        if(defaultNoteIsVisibility == 1){
            radiogroupNoteState.check(R.id.radioButtonVisible);
        }else {
            radiogroupNoteState.check(R.id.radioButtonGone);
        }
        radiogroupNoteState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioButtonGone:
                        defaultNoteIsVisibility = 0;
                        break;
                    case R.id.radioButtonVisible:
                        defaultNoteIsVisibility = 1;
                        break;
                }
            }
        });

        // For file types without note support the choice is disabled, but its current value is
        // still passed to createShare.
        if(CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel_networkDisk.getFileName())){
            GCViewUtils.setViewEnabled(radiogroupNoteState,true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible),true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone),true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting),true);
        }else{
            GCViewUtils.setViewEnabled(radiogroupNoteState,false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible),false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone),false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting),false);
        }

        shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
            }
        });
        shareDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
                //创建分享
                createShare(fileModel_networkDisk,defaultValidityTime,defaultNoteIsVisibility);
            }
        });
        // The dialog width is 0.8 of the screen width, the same as in the sync prompt.
        shareDialog.showDialogForWidth(0.8f);

    }

    private void getShareValidityTimeList(final FileModel_NetworkDisk fileModel_networkDisk){
        showDataLoadingProgress();
        BaseAPI.getPeriods(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideDataLoadingProgress();
                Log.d("Dana","Validity Time onSuccess = "+result);
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    List<String> listShareTimeSetting =  JSON.parseArray(baseReturnData.getBizData(),String.class);
                    // A null period list becomes empty, and the dialog then opens with no time
                    // options.
                    listShareTimeSetting = listShareTimeSetting == null ? new ArrayList<String>() : listShareTimeSetting;
                    shareFilesDialog(fileModel_networkDisk,listShareTimeSetting);
                } else {
                    AppException.handleAccountException(mContext, baseReturnData);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Dana","Validity Time onError = "+ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }
        });
    }

    /**
     * 创建分享
     */
    private void createShare(FileModel_NetworkDisk fileModel_NetworkDisk,String dataValiditySelect,int noteIsVisibility) {
        showDataLoadingProgress();
        BaseAPI.createShare(fileModel_NetworkDisk.getFileId(),dataValiditySelect, noteIsVisibility,new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hideDataLoadingProgress();
                Log.d("Dana","Create Share onSuccess = "+result);
                try {
                    PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                    if (baseReturnData != null && baseReturnData.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(baseReturnData.getBizData());
                        // If bizData is not a JSON object, jsonObject is null and the call below
                        // throws. The catch then shows the error toast.
                        String shareContent = jsonObject.getString("content");
                        // Missing content is shared as an empty string.
                        shareContent = TextUtils.isEmpty(shareContent)?"":shareContent;
                        AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
                        GCShareUtils shareUtils = new GCShareUtils(mContext);
                        shareUtils.shareToSystem(getHoldingActivity(), shareContent, mContext.getResources().getString(R.string.share_dwg));
                    } else {
                        AppException.handleAccountException(mContext, baseReturnData);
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
                Log.e("Dana","Create Share onError = "+ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }
        });
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab2_0;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
