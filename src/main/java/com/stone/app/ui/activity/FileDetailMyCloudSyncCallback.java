/*
 * Handles the server's reply to a My Cloud file sync started from FileDetailMyCloudActivity and
 * forwards progress and outcome to that activity. A reply with code "0" whose result carries a
 * non-empty mcounter stamps the file model with the local path, that file's MD5 and the new
 * mcounter, and saves it in the activity's cache. The outcome then reaches handlerFragmentChild as
 * a message, or syncNoteInfoCheck for a model in state 21.
 */
package com.stone.app.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponse;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.util.Objects;

/**
 * The activity, model and local path are fixed per request; the model is changed in place when the
 * sync succeeds.
 */
class FileDetailMyCloudSyncCallback extends xUtilsCallBackProgress<String> {
    final FileDetailMyCloudActivity activity;
    final FileModel_NetworkDisk fileModel;
    final String filePath;

    FileDetailMyCloudSyncCallback(FileDetailMyCloudActivity activity, FileModel_NetworkDisk fileModel, String filePath) {
        super();
        this.activity = activity;
        this.fileModel = fileModel;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(String result) {
        // Stays false unless the reply both has code "0" and yields a non-empty mcounter. An
        // exception while parsing or checking is caught and printed; it leaves the flag false
        // unless the flag was already set.
        boolean boolSyncResult = false;
        MyCloudFile myCloudFile;
        try {
            PublicResponse response = JSON.parseObject(result, PublicResponse.class);
            if (response != null && response.getCode().equalsIgnoreCase("0")) {
                myCloudFile = JSON.parseObject(response.getRs(), MyCloudFile.class);
                if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter())) {
                    boolSyncResult = true;
                    //update fileModel MCounter
                    //save fileModel to cache
                    fileModel.setFilePath(filePath);
                    // The MD5 of the local file at filePath is stored next to the new mcounter.
                    // The cache entry is keyed by file id, with the model's toString as its value.
                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                    fileModel.setMcounter(myCloudFile.getMcounter());
                    activity.setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
                }
            }
            // The re-login check runs whatever the sync result, so a re-login reply clears the
            // stored login and still goes through the result branch below.
            if (!Objects.isNull((response))) {
                if (response.isReLogin(response.getCode())) {
                    activity.clearLoginInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (boolSyncResult) {
            //中止子任务进度显示 刷新数据
            if (fileModel.getFileState() == 21) {
                // For state 21, the note check takes over instead of posting the refresh message.
                activity.syncNoteInfoCheck(false, fileModel);
            } else {
                Message msgProgress = activity.handlerFragmentChild.obtainMessage();
                msgProgress.what = 400;
                activity.handlerFragmentChild.sendMessage(msgProgress);
            }

        } else {
            //显示下载失败 提示
            Message msgProgress = activity.handlerFragmentChild.obtainMessage();
            msgProgress.what = 410;
            activity.handlerFragmentChild.sendMessage(msgProgress);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        GCLogUtils.d("getDrawingEdit......", "=============" + current + "/" + total);
        // 更新文件下载的百分比
        activity.showProgressTaskValue(total, current);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.e("getDrawingEdit", ex.getMessage());
        //显示下载失败 提示
        Message msgProgress = activity.handlerFragmentChild.obtainMessage();
        msgProgress.what = 410;
        activity.handlerFragmentChild.sendMessage(msgProgress);
    }
}
