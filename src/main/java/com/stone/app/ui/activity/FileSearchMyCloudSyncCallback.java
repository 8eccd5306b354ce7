/*
 * Handles the reply to a My Cloud sync for a file reached from FileSearchMyCloudActivity, checking
 * it the same way as the detail screen's callback. boolOnItemClick decides what follows a success:
 * an item click posts message 401 carrying the local path so that single file is fetched.
 * Otherwise it refreshes through message 400, or through syncNoteInfoCheck for state 21. A
 * re-login reply also sets the activity's sync-task flags before clearing the login info.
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

class FileSearchMyCloudSyncCallback extends xUtilsCallBackProgress<String> {
    final FileSearchMyCloudActivity activity;
    final FileModel_NetworkDisk fileModel;
    final String filePath;
    /**
     * True when the sync was started by tapping a list item. It chooses between the single-file
     * message and the refresh path.
     */
    final boolean boolOnItemClick;

    FileSearchMyCloudSyncCallback(FileSearchMyCloudActivity activity, FileModel_NetworkDisk fileModel, String filePath, boolean boolOnItemClick) {
        super();
        this.activity = activity;
        this.fileModel = fileModel;
        this.filePath = filePath;
        this.boolOnItemClick = boolOnItemClick;
    }

    @Override
    public void onSuccess(String result) {
        boolean boolSyncResult = false;
        MyCloudFile myCloudFile;
        try {
            PublicResponse response = JSON.parseObject(result, PublicResponse.class);
            // A null reply or any code other than "0" counts as failure. An exception from parsing
            // or the code check is caught further down and leaves the flag false.
            if (response == null || !response.getCode().equalsIgnoreCase("0")) {
                boolSyncResult = false;
            } else {
                myCloudFile = JSON.parseObject(response.getRs(), MyCloudFile.class);
                // A parsed reply without an mcounter is a failure as well, and the model is left
                // untouched.
                if (myCloudFile == null || TextUtils.isEmpty(myCloudFile.getMcounter())) {
                    boolSyncResult = false;
                } else {
                    boolSyncResult = true;
                    //update fileModel MCounter
                    //save fileModel to cache
                    fileModel.setFilePath(filePath);
                    // The stored MD5 is taken from the local file at filePath; the cache entry is
                    // keyed by file id.
                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                    fileModel.setMcounter(myCloudFile.getMcounter());
                    activity.setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
                }
            }

            // Before the login is cleared, the task is marked not cancelled and running. These
            // writes happen whether or not the sync itself succeeded.
            if ((response != null) && response.isReLogin(response.getCode())) {
                activity.boolSyncTaskCancel = false;
                activity.boolSyncTaskRunning = true;
                activity.clearLoginInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (boolSyncResult) {
            if (!boolOnItemClick) {
                //中止子任务进度显示 刷新数据
                if (fileModel.getFileState() == 21) {
                    // This branch only runs when boolOnItemClick is false, so syncNoteInfoCheck
                    // always receives false here.
                    activity.syncNoteInfoCheck(boolOnItemClick, fileModel);
                } else {
                    Message msgProgress = activity.handlerFragmentChild.obtainMessage();
                    msgProgress.what = 400;
                    activity.handlerFragmentChild.sendMessage(msgProgress);
                }
            } else {
                //调用 下载某云盘文件的 通知 下载这个单一文件
                Message msgProgress = activity.handlerFragmentChild.obtainMessage();
                msgProgress.what = 401;
                // The local path travels in obj so the handler knows which file the 401 message
                // refers to.
                msgProgress.obj = filePath;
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
