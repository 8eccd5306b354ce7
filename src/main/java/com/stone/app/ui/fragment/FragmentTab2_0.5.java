package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment {

    private Context mContext;

    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();

	private List<String> currentParentIds = new ArrayList();
    private String FOLDERDOWNLOAD_PATH = "";

	private CustomDialogProgressTask mCustomDialogProgressTask;
    private Callback.Cancelable mHttpCancelable;

    private boolean boolCancelLoading = false;
    boolean boolSyncTaskCancel = true;
    boolean boolSyncTaskRunning = false;

    private void showDialogFolderAdd(){

        try {
            final CustomDialogEdit.Builder builder=new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
			            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");       // Umeng统计

                        String strFolderName = builder.getEditText().getText().toString().trim();
                        // Returning before dismiss() keeps the dialog open so the name can be
                        // edited.
                        if (TextUtils.isEmpty(strFolderName)) {
                            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                            return ;
                        }
                        // The duplicate check ignores case and looks only at folders in the
                        // filtered list. A file with the same name does not block the new folder.
                        for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                            if (fileModelNetworkDisk.isDir() && fileModelNetworkDisk.getFileName().equalsIgnoreCase(strFolderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                return ;
                            }
                        }
                        // Needs at least one entry in currentParentIds; index 0 is used as the
                        // parent. This runs in the click handler, outside the surrounding try.
                        getFolderNew(currentParentIds.get(0), strFolderName);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	private void getFolderNew(String parentId, String name) {
        showDataLoadingProgress();

        BaseAPI.getFolderNew(parentId, name, name, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolFolderOk = false;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    // A null code throws inside the try. That shows the error toast and still
                    // sends 1001 unless loading was cancelled.
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        boolFolderOk = true;
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                if (!boolCancelLoading) {
                    if (boolFolderOk) {    // OK
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 1000;
                        message.obj = "";
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 1001;
                        message.obj = "";
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderNew", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 1001;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    private void getFolderList(String folderId, boolean boolRefresh) {
        if (boolRefresh) {
            showDataLoadingProgress();
        }

        BaseAPI.getFolderList(folderId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // set only when the server asks for a new login
                boolean boolFolderOk = false;
                List<MyCloudFile> folders = null;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        MyCloudFileRS myCloudFileRS = JSON.parseObject(publicResponse.getRs(), MyCloudFileRS.class);
                        // A count of zero or less leaves folders null, and that is reported as the
                        // empty result 210.
                        if (myCloudFileRS != null && myCloudFileRS.getCount() > 0) {
                            folders = myCloudFileRS.getSubFolders();
                        }
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        boolFolderOk = true;
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On a relogin no list message is sent, even if folders were parsed.
                if (boolFolderOk) {

                    hideDataLoadingProgress();
                } else {
                    // A cancelled load posts nothing, so late responses do not reach the handler.
                    if (!boolCancelLoading) {
                        if (folders != null && folders.size() > 0) {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 200;
                            message.obj = folders;
                            handlerFragmentChild.sendMessage(message);
                        } else {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 210;
                            message.obj = "";
                            handlerFragmentChild.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderList", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                }
            }
        });
    }

    private void getDrawingList(String parentId) {
        BaseAPI.getDrawingList(parentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                List<MyCloudFile> files = null;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        MyCloudFileRS myCloudFileRS = JSON.parseObject(publicResponse.getRs(), MyCloudFileRS.class);
                        if (myCloudFileRS != null && myCloudFileRS.getCount() > 0) {
                            files = myCloudFileRS.getFiles();
                        }
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Empty, failed or unparsable responses all end as 230, the same as a network
                // error.
                if (!boolCancelLoading) {
                    if (files != null && files.size() > 0) {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 220;
                        message.obj = files;
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 230;
                        message.obj = "";
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderList", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 230;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    /**
     * Picks the icon source in priority order: an existing local file path, then a stored icon
     * value that isSupportFileType_All rejects, then the file name. Returns "" for a null model.
     */
    public String getFileIcon(FileModel_NetworkDisk fileModelNetworkDisk) {
        String fileIcon = "";

        if (fileModelNetworkDisk != null) {
            if (!TextUtils.isEmpty(fileModelNetworkDisk.getFilePath()) && GCFileUtils.isFileExist(fileModelNetworkDisk.getFilePath())) {
                fileIcon = fileModelNetworkDisk.getFilePath();
            } else if (!TextUtils.isEmpty(fileModelNetworkDisk.getFileIcon()) && !ApplicationStone.getInstance().isSupportFileType_All(fileModelNetworkDisk.getFileIcon())) {
                fileIcon = fileModelNetworkDisk.getFileIcon();
            } else {
                fileIcon = fileModelNetworkDisk.getFileName();
            }
        }
        return fileIcon;
    }

    private void getDrawingDownload(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModelNetworkDisk) {
        String fileId = fileModelNetworkDisk.getRefid();
        String mycloudID = fileModelNetworkDisk.getFileId();
        String file_name = fileModelNetworkDisk.getFileName();
        // Both the cloud id and the file name become path segments, so both are checked before any
        // path is built. A rejected name is reported with the same 310 message as a failed
        // download, and no request is sent.
        if (!isSinglePathComponent(mycloudID) || !isSinglePathComponent(file_name)) {
            Message message = handlerFragmentChild.obtainMessage();
            message.what = 310;
            message.obj = "";
            handlerFragmentChild.sendMessage(message);
            return;
        }
        // The layout is download root, then cloud id, then file name. With id "12" and name
        // "a.dwg" this is FOLDERDOWNLOAD_PATH + "/12/a.dwg" on Android.
        String downloadFilePath = FOLDERDOWNLOAD_PATH + File.separator + mycloudID + File.separator + file_name;
        // An older copy at the same path is deleted, and its thumbnail cleared, before
        // downloading. This stops a thumbnail of the old content from outliving the new file.
        if (GCFileUtils.isFileExist(downloadFilePath)) {
            GCFileUtils.deleteFile(downloadFilePath);
            getHoldingActivity().clearThumbnailPic(downloadFilePath);
        }
        showProgressTask(mContext.getResources().getString(R.string.download), fileModelNetworkDisk.getFileName(), getFileIcon(fileModelNetworkDisk));

        mHttpCancelable = BaseAPI.getDrawingDownload(fileId, downloadFilePath, new xUtilsCallBackProgress<File>() {
            @Override
            public void onSuccess(File fileArg) {
                if (fileArg != null && fileArg.exists()) {
                    // Path and MD5 are set before the cache call, because toString() of the model
                    // is what gets cached and it must already carry them.
                    fileModelNetworkDisk.setFilePath(fileArg.getPath());
                    fileModelNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileArg));
                    setCacheMyCloudNetworkModelOne(fileModelNetworkDisk.getFileId(), fileModelNetworkDisk.toString());

                    // 备份下载文件
                    GCFileUtils.backupDownloadFiles(fileArg.getPath());

                    // A download that was not started by an item click is routed by file state.
                    // States 0, 31 and 41 go on to the note sync check. Any other state reports
                    // the path with 300.
                    if (!boolOnItemClick) {
                        if (fileModelNetworkDisk.getFileState() == 0
                                || fileModelNetworkDisk.getFileState() == 31
                                || fileModelNetworkDisk.getFileState() == 41) {
                            syncNoteInfoCheck(boolOnItemClick, fileModelNetworkDisk);
                        } else {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 300;
                            message.obj = fileArg.getPath();
                            handlerFragmentChild.sendMessage(message);
                        }
                    } else {
                        // After an item click, notes are fetched before opening only when the note
                        // count is positive. Otherwise 301 opens the file straight away.
                        if (fileModelNetworkDisk.getNoteCount() > 0) {
                            // 打开图纸前先同步批注
                            downloadNoteInfo_OpenFile(fileModelNetworkDisk);
                        } else {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 301;
                            message.obj = fileArg.getPath();
                            handlerFragmentChild.sendMessage(message);
                        }
                    }

                } else {
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 310;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);
                showProgressTaskValue(total, current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                message.obj = "";
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    /**
     * Accepts only a bare name that cannot move the path out of its folder. Empty, ".", "..", and
     * any value with a separator are rejected, because File.getName() keeps only the last part.
     * For example, "a/b.dwg" gives "b.dwg", which does not equal the input.
     */
    private static boolean isSinglePathComponent(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    private void getDrawingUploadCheckFreeze() {

        // Sends an empty path and id, only to read the account state. Only code 416 has an effect,
        // and it only turns the freeze banner on. Network errors are ignored.
        BaseAPI.getDrawingUploadCheck("", "", new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null) {
                        if (!publicResponse.getCode().equalsIgnoreCase("0")) {
                            if (publicResponse.getCode().equalsIgnoreCase("416")) {
                                // 账户冻结
                                setFreezeBannerView(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Checks the account before an upload or a note sync. Code 0 clears the freeze banner and
     * continues. Any other code, a cancelled load, or a parse failure hides both progress views
     * and stops.
     */
    private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModelNetworkDisk, final String filePath, final boolean boolSyncNoteInfo) {
        showDataLoadingProgress();

        BaseAPI.getDrawingUploadCheck(filePath, fileModelNetworkDisk.getFileId(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolFolderOk = false;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null) {
                        if (!boolCancelLoading) {
                            if (!publicResponse.getCode().equalsIgnoreCase("0")) {
                                // The relogin check runs before the 415, 416 and 417 checks.
                                // Unmatched codes go to AppException.handleAccountException.
                                if (publicResponse.isReLogin(publicResponse.getCode())) {
                                    // Both sync flags are set before the login info is cleared.
                                    boolSyncTaskCancel = false;
                                    boolSyncTaskRunning = true;
                                    getHoldingActivity().clearLoginInfo();
                                } else if (publicResponse.getCode().equalsIgnoreCase("415")) {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
                                } else if (publicResponse.getCode().equalsIgnoreCase("416")) {
                                    // 账户冻结
                                    showFreezeMessage();
                                } else if (publicResponse.getCode().equalsIgnoreCase("417")) {
                                    // 文件超过指定大小
                                    getHoldingActivity().showFileSizeOverLimitMessage(mContext, publicResponse.getMsg());
                                } else {
                                    AppException.handleAccountException(mContext, publicResponse);
                                }
                            } else {
                                setFreezeBannerView(false);

                                boolFolderOk = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (boolFolderOk) {
                    try {
                        // The next step depends on the caller: note sync when boolSyncNoteInfo is
                        // set, otherwise the first upload step.
                        if (boolSyncNoteInfo) {
                            syncNoteInfoStart(boolOnItemClick, fileModelNetworkDisk, false);
                        } else {
                            getDrawingUpload1(boolOnItemClick, fileModelNetworkDisk, filePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    hideDataLoadingProgress();
                    hideProgressTask();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                hideProgressTask();

                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }
        });
    }

    private void getDrawingUpload1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModelNetworkDisk, final String filePath) {
        showProgressTask(mContext.getResources().getString(R.string.upload), fileModelNetworkDisk.getFileName(), getFileIcon(fileModelNetworkDisk));

        // The cancel flag is cleared before the new request starts.
        boolCancelLoading = false;
        String fileId = fileModelNetworkDisk.getRefid();
        // A drawType of 0 is handled as a sample drawing. Its ref id is not sent, so the upload is
        // made with an empty id.
        final boolean isSampleDrawing = fileModelNetworkDisk.getDrawType() == 0;
        mHttpCancelable = BaseAPI.getDrawingUpload1(isSampleDrawing ? "" : fileId, filePath, new xUtilsCallBackProgress<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolFolderOk = false;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        JSONObject jsonObject = JSON.parseObject(publicResponse.getRs());
                        // Success also needs a "fileId" key in rs. Its value replaces the model's
                        // ref id and is used by the later steps. Without it the result is 410.
                        if (jsonObject != null && jsonObject.containsKey("fileId")) {
                            String refId = jsonObject.getString("fileId");
                            fileModelNetworkDisk.setRefid(refId);
                            boolFolderOk = true;
                        }
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        boolSyncTaskCancel = false;
                        boolSyncTaskRunning = true;
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (boolFolderOk) {
                    // An empty file id, or a sample drawing, goes to getDrawingUpload2. Only an
                    // existing non-sample drawing goes to getDrawingEdit2.
                    if (fileModelNetworkDisk.getFileId().equalsIgnoreCase("")) {
                        // 新建图纸
                        getDrawingUpload2(fileModelNetworkDisk);

                    } else {
                        if (isSampleDrawing) { // 实例图纸
                            getDrawingUpload2(fileModelNetworkDisk);
                        } else {
                            getDrawingEdit2(boolOnItemClick, fileModelNetworkDisk, filePath);
                        }
                    }
                } else {
                    // A failed response and a network error both end as 410.
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 410;
                    handlerFragmentChild.sendMessage(message);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("getDrawingUpload1......", "=============" + current + "/" + total);
                mCustomDialogProgressTask.setProgress(total, current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingUpload1", ex.getMessage());
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 410;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }
}
