/*
 * Handles the server's reply to a My Cloud upload started from FileUploadMyCloudActivity. A reply
 * with code "0" records the new file id and the path on the activity, backs up the uploaded file
 * and posts message 300 to handlerMain. Any other reply, a caught exception before success, or a
 * transport error posts 310. Progress ticks go to the activity's progress dialog.
 */
package com.stone.app.ui.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.PublicResponse;
import com.stone.tools.GCLogUtils;

class FileUploadMyCloudUploadCallback extends xUtilsCallBackProgress<String> {
    final FileUploadMyCloudActivity activity;
    final String filePath;

    FileUploadMyCloudUploadCallback(FileUploadMyCloudActivity activity, String filePath) {
        super();
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(String result) {
        // Set after the id and path are recorded but before the backup call, so an exception
        // thrown by backupDownloadFiles still ends in message 300.
        boolean boolRoolBack = false;
        try {
            PublicResponse response = JSON.parseObject(result, PublicResponse.class);
            if ((response != null) &&
                    response.getCode().equalsIgnoreCase("0")) {
                // A result without an "id" key leaves m_strCurrentDWG_FileId at its previous
                // value, while the path below is still updated.
                JSONObject objSubResult = JSON.parseObject(response.getRs());
                if (objSubResult != null) {
                    if (objSubResult.containsKey("id")) {
                        activity.m_strCurrentDWG_FileId = objSubResult.getString("id");
                    }
                }
                activity.m_strCurrentDWG_Path = filePath;
                boolRoolBack = true;
                //备份文件
                activity.backupDownloadFiles(filePath);
            }
            // On a re-login code, uploadIndex is set to 100 before the login info is cleared. This
            // runs independently of the success branch.
            if ((response != null) && response.isReLogin(response.getCode())) {
                activity.uploadIndex = 100;
                activity.clearLoginInfo();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (boolRoolBack) {
            //显示上传成功 提示
            Message msgNetworkDisk = activity.handlerMain.obtainMessage();
            msgNetworkDisk.what = 300;
            activity.handlerMain.sendMessage(msgNetworkDisk);
        } else {
            //显示上传失败 提示
            Message msgNetworkDisk = activity.handlerMain.obtainMessage();
            msgNetworkDisk.what = 310;
            activity.handlerMain.sendMessage(msgNetworkDisk);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        GCLogUtils.d("getDrawingNew......", "=============" + current + "/" + total);
        // 更新进度
        activity.mCustomDialogProgressTask.setProgress(total, current);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        GCLogUtils.e("getDrawingNew", ex.getMessage());
        //显示上传失败 提示
        Message msgNetworkDisk = activity.handlerMain.obtainMessage();
        msgNetworkDisk.what = 310;
        activity.handlerMain.sendMessage(msgNetworkDisk);
    }
}
