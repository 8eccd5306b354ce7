/*
 * Callback for a network-disk file download started from FragmentTab2_0. A response with code "0"
 * and a non-empty mcounter counts as success: the local path, the file's MD5 and mcounter are
 * recorded on the file model, which is cached by file id. It then posts to the fragment's
 * handlerFragmentChild: 401 with the path for item clicks, 400 or a note-info check otherwise, and
 * 410 on failure or error. Progress goes to showProgressTaskValue.
 */
package com.stone.app.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponse;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

// 下载网盘文件后更新缓存并通知处理结果
class MyCloudFileCallback extends xUtilsCallBackProgress<String> {

    /**
     * Set at construction; fileModel is updated in place on success.
     */
    final FileModel_NetworkDisk fileModel;
    final String filePath;
    final boolean boolOnItemClick;
    final FragmentTab2_0 fragment;

    MyCloudFileCallback(FragmentTab2_0 fragment,FileModel_NetworkDisk fileModel, String filePath, boolean boolOnItemClick) {
        this.fragment=fragment;
        this.fileModel = fileModel;
        this.filePath = filePath;
        this.boolOnItemClick = boolOnItemClick;
    }

    @Override
    public void onSuccess(String result) {
        boolean boolSuccess = false;
        PublicResponse tempSyncMobileResponse = null;
        try {
            MyCloudFile tempMyCloudFile;
            tempSyncMobileResponse = JSON.parseObject(result, PublicResponse.class);
            // A null code makes equalsIgnoreCase throw; the exception is caught and the result is
            // failure code 410.
            if (tempSyncMobileResponse != null && tempSyncMobileResponse.getCode().equalsIgnoreCase("0")) {
                tempMyCloudFile = JSON.parseObject(tempSyncMobileResponse.getRs(), MyCloudFile.class);
                if (tempMyCloudFile != null && !TextUtils.isEmpty(tempMyCloudFile.getMcounter())) {
                    boolSuccess = true;
                    fileModel.setFilePath(filePath);
                    // boolSuccess is already true here, so an exception from these steps still
                    // leads to the success messages.
                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                    fileModel.setMcounter(tempMyCloudFile.getMcounter());
                    fragment.setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
                }
            }
            // Checked whether or not the download succeeded: a relogin code sets
            // boolSyncTaskCancel false and boolSyncTaskRunning true, then clears the stored login.
            if (tempSyncMobileResponse != null && tempSyncMobileResponse.isReLogin(tempSyncMobileResponse.getCode())) {
                fragment.boolSyncTaskCancel = false;
                fragment.boolSyncTaskRunning = true;
                fragment.getHoldingActivity().clearLoginInfo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (boolSuccess) {
            if (!boolOnItemClick) {
                // When not from an item click, a file in state 21 goes on to syncNoteInfoCheck,
                // and any other state posts 400.
                if (fileModel.getFileState() == 21) {
                    fragment.syncNoteInfoCheck(boolOnItemClick, fileModel);
                } else {
                    Message msg = fragment.handlerFragmentChild.obtainMessage();
                    msg.what = 400;
                    fragment.handlerFragmentChild.sendMessage(msg);
                }
            } else {
                Message msg = fragment.handlerFragmentChild.obtainMessage();
                msg.what = 401;
                msg.obj = filePath;
                fragment.handlerFragmentChild.sendMessage(msg);
            }
        } else {
            Message msg = fragment.handlerFragmentChild.obtainMessage();
            msg.what = 410;
            fragment.handlerFragmentChild.sendMessage(msg);
        }
    }
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        GCLogUtils.d("getDrawingEdit......", "=============" + current + "/" + total);
        // Raw byte counts are passed on; e.g. current 512 of total 2048 reaches the fragment as
        // those two values.
        fragment.showProgressTaskValue(total, current);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.e("getDrawingEdit", ex.getMessage());
        // A transport error ends the same way as a failed response, with code 410.
        Message msg = fragment.handlerFragmentChild.obtainMessage();
        msg.what = 410;
        fragment.handlerFragmentChild.sendMessage(msg);
    }
}
