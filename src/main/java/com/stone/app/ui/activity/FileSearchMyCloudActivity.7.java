package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSearchMyCloudActivity extends BaseActivity {

    private Context mContext;

    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();

    /** Folder ids of the current path, current folder first. */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Maps each folder id in currentParentIds to its display name, used to build the path shown on
     * the detail screen.
     */
    private Map<String, String> currentParentName = new HashMap<>();

    /** Folder for downloaded files. */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Queue of files still to sync; the head is the file being handled.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * True whenever no sync run is active; syncFileTask checks it before each file.
     */
    boolean boolSyncTaskCancel = true;
    boolean boolSyncTaskRunning = false;

    private int deleteIndex = -1;

    /** Loading dialog for the note sync. */
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    /**
     * Handle of the note request in progress, cancelled when the user cancels the note load.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;

    private boolean boolCancelLoadingNoteInfo = false;
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();

    /**
     * Index of the next note media file to upload.
     */
    private int m_UploadNoteIndex = -1;

    /**
     * Asks whether to synchronize the file.
     *
     * @param boolOnItemClick
     *            whether started by an item click.
     * @param fileModel_NetworkDisk
     *            network file information.
     * @param message2
     *            the prompt message.
     * @param boolSyncAll
     *            whether to synchronize all.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String message2, boolean boolSyncAll) {
        // Offline, an item click falls back to the state-2 dialog, while any other start returns
        // without a prompt.
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk, boolSyncAll);
            return;
        } else if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }

        mContext.getString(R.string.ok);

        if (boolSyncAll && (fileModel_NetworkDisk.getFileState() == 21 || fileModel_NetworkDisk.getFileState() == 31)) {
            mContext.getString(R.string.all);
        }

        // State 21 offers three choices: sync everything, sync only the notes, or cancel; other
        // states get a plain OK and cancel prompt.
        if (fileModel_NetworkDisk.getFileState() == 21) {
            final MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
            ((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(message2);
            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
            });
            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2)).setText(mContext.getString(R.string.cloud_file_share_sync_note));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                    syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                }
            });
            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cancel));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                }
            });
            m_MikyouCommonDialog_Current.showDialog();
        } else {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), message2, mContext
                    .getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            }).showDialog();
        }
    }

    /**
     * Synchronous multiple files.
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        syncListFileModel_NetworkDisks = new ArrayList<>();
        // A null file means the selection; it is copied so that draining the queue leaves the
        // selection itself unchanged.
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(disk);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }

        // Both flags are set before the first step; syncFileTask clears them again when the queue
        // is empty or the run is cancelled.
        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * Synchronization operation.
     */
    private void syncFileTask(boolean boolOnItemClick) {
        // Setting boolSyncTaskCancel while a file is in flight stops the queue before the next
        // file; the current file still completes.
        if (boolSyncTaskCancel) {
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk m_FileModelNetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int fileState = m_FileModelNetworkDisk.getFileState();
            String fileId = m_FileModelNetworkDisk.getFileId();
            String filePath = getCacheMyCloudFilePathOne(fileId);
            clearThumbnailPic(filePath);

            // The head is removed before dispatch, so each handler that ends in another
            // syncFileTask call moves on to the next file rather than repeating this one.
            syncListFileModel_NetworkDisks.remove(0);

            switch (fileState) {
                case 0:
                    checkDownloadFiles(boolOnItemClick, m_FileModelNetworkDisk);
                    break;
                case 1:
                    syncFileTask(false);
                    break;
                case 2:
                case 21:
                    if (m_FileModelNetworkDisk.getDrawType() == 0) {
                        getDrawingUpload1(boolOnItemClick, m_FileModelNetworkDisk, m_FileModelNetworkDisk.getFilePath());
                    } else {
                        getDrawingEdit(boolOnItemClick, m_FileModelNetworkDisk, filePath);
                    }
                    break;
                case 11:
                    if (m_FileModelNetworkDisk.getDrawType() == 0) {
                        getDrawingUpload1(boolOnItemClick, m_FileModelNetworkDisk, m_FileModelNetworkDisk.getFilePath());
                    } else {
                        syncNoteInfoCheck(boolOnItemClick, m_FileModelNetworkDisk);
                    }
                    break;
                case 3:
                case 31:
                    getDrawingDownload(boolOnItemClick, m_FileModelNetworkDisk);
                    break;
                // Upload the local copy under a unique name, then requeue the cloud file as state 0.
                case 4:
                case 41:
                    String fileExtension = GCFileUtils.getFileExtensionPoint(filePath);
                    String fileName = GCFileUtils.getFileNameNoExtension(filePath);
                    String fileFilePath = GCFileUtils.getFilePathOfParent(filePath);
                    fileName = GCFileUtils.chooseUniqueFilename(fileFilePath, fileName, fileExtension);
                    String newFilepPath = GCFileUtils.renameFile(filePath, fileName);
                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath, newFilepPath);

                    FileModel_NetworkDisk m_FileModel_NewFile = new FileModel_NetworkDisk();
                    m_FileModel_NewFile.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                    m_FileModel_NewFile.setParentId(m_FileModelNetworkDisk.getParentId());
                    m_FileModel_NewFile.setRefid("");
                    m_FileModel_NewFile.setFileId("");
                    m_FileModel_NewFile.setFileName(fileName);
                    m_FileModel_NewFile.setFileIcon("");
                    m_FileModel_NewFile.setFilePath(newFilepPath);
                    m_FileModel_NewFile.setFilePath_network("");
                    m_FileModel_NewFile.setFileDate(m_FileModelNetworkDisk.getFileDate());
                    m_FileModel_NewFile.setFileDateShow(m_FileModelNetworkDisk.getFileDateShow());
                    m_FileModel_NewFile.setFileSize(m_FileModelNetworkDisk.getFileSize());
                    m_FileModel_NewFile.setFileSizeShow(m_FileModelNetworkDisk.getFileSizeShow());
                    m_FileModel_NewFile.setFileType(m_FileModelNetworkDisk.getFileType());
                    m_FileModel_NewFile.setFileState(m_FileModelNetworkDisk.getFileState());
                    m_FileModel_NewFile.setDir(m_FileModelNetworkDisk.isDir());
                    m_FileModel_NewFile.setDownload(m_FileModelNetworkDisk.isDownload());
                    m_FileModel_NewFile.setFileMD5_Old(GCFileUtils.getFileMD5(newFilepPath));
                    m_FileModel_NewFile.setMcounter("0");
                    m_FileModel_NewFile.setFileFreeze(0);
                    m_FileModel_NewFile.setNoteSize(m_FileModelNetworkDisk.getNoteSize());
                    m_FileModel_NewFile.setNoteCount(m_FileModelNetworkDisk.getNoteCount());
                    m_FileModel_NewFile.setNoteChangeCount(m_FileModelNetworkDisk.getNoteChangeCount());

                    getDrawingUpload1(false, m_FileModel_NewFile, newFilepPath);

                    m_FileModelNetworkDisk.setFileState(0);
                    syncListFileModel_NetworkDisks.add(0, m_FileModelNetworkDisk);
                    break;
                default:
                    break;
            }
        } else {
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancel = true;
            boolSyncTaskRunning = false;
            // currentParentIds must hold at least the current folder here, or get(0) throws.
            getMyCloudFileModels(false, currentParentIds.get(0));
        }
    }

    /**
     * Check whether the file is already downloaded successfully.
     *
     * @param boolOnItemClick whether started by an item click.
     * @param item            network file information.
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk item) {
        try {
            /** Find out if the file was previously downloaded. */
            String findPastFilePathTo = GCFileUtils.checkDownloadFilesExists(item);

            if (GCFileUtils.isFileExist(findPastFilePathTo)) {
                String fileName = item.getFileName();
                String fileId = item.getFileId();

                showProgressTask(mContext.getResources().getString(R.string.download), item.getFileName());
                long fileSizeTask = item.getFileSize();
                // The progress runs in thirds by integer division: a size of 900 shows 300 after
                // the copy starts and 900 when done; sizes under 3 show 0 first.
                long fileSizeTask_progress = fileSizeTask / 3;
                showProgressTaskValue(fileSizeTask, fileSizeTask_progress * 1);

                /**
                 * If you have already downloaded it, directly copy the file
                 * and rename it.
                 */
                String filePathTo = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator;
                GCFileUtils.createDir(filePathTo);
                /** Copy the file. */
                GCFileUtils.copyFileTo(findPastFilePathTo, filePathTo);
                /** Rename the file. */
                filePathTo = filePathTo + GCFileUtils.getFileName(findPastFilePathTo);
                String filePathRename = GCFileUtils.renameFile(filePathTo, fileName);

                item.setFilePath(filePathRename);
                item.setFileMD5_Old(GCFileUtils.getFileMD5(filePathRename));

                /** Cache the file. */
                setCacheMyCloudNetworkModelOne(item.getFileId(), item.toString());

                showProgressTaskValue(fileSizeTask, fileSizeTask);

                // In a sync run, states 0, 31 and 41 go on to the note check, other states post
                // 300 to the handler; an item click posts 301 to open the file, or downloads the
                // notes first when the file has any.
                if (!boolOnItemClick) {
                    if (item.getFileState() == 0 || item.getFileState() == 31 || item.getFileState() == 41) {
                        syncNoteInfoCheck(boolOnItemClick, item);
                    } else {
                        Message m_Message = handlerFragmentChild.obtainMessage();
                        m_Message.what = 300;
                        m_Message.obj = filePathRename;
                        handlerFragmentChild.sendMessage(m_Message);
                    }
                } else {
                    if (item.getNoteCount() > 0) {
                        downloadNoteInfo_OpenFile(item);
                    } else {
                        Message m_Message = handlerFragmentChild.obtainMessage();
                        m_Message.what = 301;
                        m_Message.obj = filePathRename;
                        handlerFragmentChild.sendMessage(m_Message);
                    }
                }
            } else {
                getDrawingDownload(boolOnItemClick, item);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message m_Message = new Message();
            m_Message.what = 310;
            handlerFragmentChild.sendMessage(m_Message);
        }
    }

    /**
     * Open the detail screen of a file.
     */
    private void detailNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Show the path.
        String currentDir = "";
        // The list holds the current folder first, and each name is put in front of the text built
        // so far, so the root ends up leftmost: ids [c, b, a] give "a/b/c/", always with a
        // trailing slash.
        for (String parentId : currentParentIds) {
            currentDir = currentParentName.get(parentId) + "/" + currentDir;
        }

        // The detail screen gets the current folder as the parent id.
        fileModel_NetworkDisk.setParentId(currentParentIds.get(0));

        Intent m_Intent = new Intent(mContext, FileDetailMyCloudActivity.class);
        m_Intent.putExtra("extra_file_from_key", "cloud");
        m_Intent.putExtra("extra_file_detail_path", currentDir);
        m_Intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
        startActivityForResult(m_Intent, 109);
    }

    /**
     * Rename the file.
     *
     * @param fileModel_NetworkDisk
     *            file information.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit girthDialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(
                    getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                            String fileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(fileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // The file type is put back after the edited base name, so the user
                            // only edits the name without its extension.
                            fileName = fileName + "." + fileModel_NetworkDisk.getFileType();
                            boolean fileNameIsSame = checkFileNameExists(fileName);
                            // An empty name or an existing name returns before dismiss, so the
                            // dialog stays open for another try.
                            if (fileNameIsSame) {
                                return;
                            }
                            getDrawingRename(fileModel_NetworkDisk, fileName);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            // The field starts with the current name without its extension, with the cursor at the
            // end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            girthDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Move the file, or the selected files when none is given.
     *
     * @param fileModel_NetworkDisk
     *            file information.
     */
    private void moveNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<FileModel_NetworkDisk> list = new ArrayList<>();
            // A null file means the whole selection is moved.
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                    list.add(disk);
                }
            } else {
                list.add(fileModel_NetworkDisk);
            }

            Intent m_Intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            // The list is an ArrayList, so the cast to Serializable holds; request 121 refreshes
            // the folder and clears the selection when the result is OK.
            bundle.putSerializable("listOperationDatas", (Serializable) list);
            m_Intent.putExtras(bundle);
            startActivityForResult(m_Intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ask before deleting the file.
     *
     * @param fileModel_NetworkDisk
     *            file information.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext
                .getResources().getString(R.string.ok), mContext
                .getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                hideDataLoadingProgress();
                // Deleting starts at index 0; deleteIndex stays -1 when no delete run has started.
                deleteIndex = 0;
                deleteNetworkFilesTask(fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    /**
     * Delete file operation.
     */
    private void deleteNetworkFilesTask(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            List<String> listId = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                    listId.add(disk.getFileId());
                }
            } else {
                listId.add(fileModel_NetworkDisk.getFileId());
            }

            // The id list is rebuilt from the selection on every call and one id is deleted per
            // call at deleteIndex, so the selection must not change until the run ends. An empty
            // list, or an index of -1 or past the end, goes straight to the success branch.
            if (listId.size() > 0 && listId.size() > deleteIndex && deleteIndex >= 0) {
                getDrawingDelete(listId.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                getMyCloudFileModels(false, currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    /** Data transmission and update. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK leaves the folder and the selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Return from the details screen.
            case 109:
                getMyCloudFileModels(true, currentParentIds.get(0));
                break;
            // After moving the file, return to this interface.
            case 121:
                getMyCloudFileModels(true, currentParentIds.get(0));
                clearFileModelSelected();
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        switch (eventData.getCode()) {
            case 2236975:
                loadCloudInfo();
                break;
            case 1118481:
                // This event's data must be a non-null Boolean, or the unboxing throws.
                if ((Boolean) eventData.getData()) {
                    formatMyCloudData();
                }
                break;
            default:
                break;
        }
    }

    /** Show loading dialog. parameters: title */
    private void showNoteInfoLoadingProgress(String title) {
        try {
            boolCancelLoadingNoteInfo = false;

            // The dialog is built once, so its title comes from the first call only; the cancel
            // flag is still reset on every show.
            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext).setTitle(title).setCancelable(false).create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel marks the note load as cancelled and hides the dialog through
                        // showUploadNoteInfoTips.
                        boolCancelLoadingNoteInfo = true;
                        showUploadNoteInfoTips(2);
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hide loading dialog. */
    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                mCustomDialogLoadingNoteInfo.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt message. parameters: reason
     *
     * @param index
     *            0 for: no message.<br>
     *            1 for: synchronization error.<br>
     *            2 for: Cancel synchronization.<br>
     *            Other not displayed.
     */
    private void showUploadNoteInfoTips(int index) {
        hideNoteInfoLoadingProgress();

        String message = "";
        switch (index) {
            case 0:
                break;
            case 1:
                message = mContext.getString(R.string.cad_cmd_note_sync_error);
                break;
            case 2:
                // Cancelling also aborts the note request in progress, if any.
                if (mHttpCancelableNoteInfo != null) {
                    mHttpCancelableNoteInfo.cancel();
                }
                message = mContext.getString(R.string.cad_cmd_note_sync_cancel);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(message)) {
            GCToastUtils.showToastPublic(message);
        }

        Message m_Message = handlerFragmentChild.obtainMessage();
        m_Message.what = 1101;
        // Only odd indexes wait: 1 posts 1101 after 2000 ms, while 0 and 2 post it at once.
        handlerFragmentChild.sendMessageDelayed(m_Message, (index % 2) * 2000);
    }

    /** Whether every note file has been uploaded. */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> filesList) {
        // A null or empty list counts as finished; one file with an empty key makes the list
        // unfinished.
        if (filesList != null && filesList.size() > 0) {
            for (CADNoteInfoChildFile CADNoteInfoChildFile : filesList) {
                if (TextUtils.isEmpty(CADNoteInfoChildFile.getFileKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Checks the drawing upload first when the file has a sync state, otherwise starts the note sync. */
    final void syncNoteInfoCheck(boolean boolOnItemClick, FileModel_NetworkDisk fileModel) {
        // In a sync run a file with a non-zero state has its drawing checked for upload first; an
        // item click, or state 0, starts the note sync directly.
        if (!boolOnItemClick && fileModel.getFileState() > 0) {
            getDrawingUploadCheck(boolOnItemClick, fileModel, fileModel.getFilePath(), true);
        } else {
            syncNoteInfoStart(boolOnItemClick, fileModel, true);
        }
    }

    /**
     * Sync Note Info start.
     *
     * @param isDownload passed on as the first-download flag; notes are also uploaded when false.
     **/
    private void syncNoteInfoStart(boolean boolOnItemClick, FileModel_NetworkDisk fileModel, boolean isDownload) {
        hideDataLoadingProgress();
        hideProgressTask();

        String fileId = fileModel.getFileId();
        String filePaht = fileModel.getFilePath();
        /** A local note file counts as one more change. */
        int noteChangeCount = fileModel.getNoteChangeCount();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(filePaht)) {
            noteChangeCount = noteChangeCount + 1;
        }

        // Unsupported file types, or no changes, skip the note sync and post 1101 at once through
        // showUploadNoteInfoTips(0).
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(filePaht) && noteChangeCount > 0) {
            if (!boolOnItemClick) {
                showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
            }

            // The media upload index restarts at 0 for each note sync.
            m_UploadNoteIndex = 0;
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePaht);
            // When note media files exist, the upload config is fetched first; otherwise notes are
            // downloaded, and also uploaded unless this is the first download.
            if (m_CADNoteInfoChildFileList.size() > 0) {
                getOSSConfigUpload(fileModel);
            } else {
                downloadNoteInfo(fileModel, isDownload);
                if (!isDownload) {
                    uploadNoteInfo(fileModel);
                }
            }
        } else {
            showUploadNoteInfoTips(0);
        }
    }
}
