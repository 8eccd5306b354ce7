/*
 * Shows the details of one WebDAV network-disk file passed in through the intent, and offers sync,
 * move and delete actions on it, plus unpack when the name ends in ZIP or RAR. onCreate reads the
 * extras. Only when a file model is present does it build the header, the grid menu and the detail
 * fields; otherwise it closes at once. Each action hands its work to NetdiskWebDAVUtils or to
 * another activity. Results come back as messages to handlerFragmentChild, as an activity result,
 * or as an event-bus event, and each of these either refreshes the view through formatWebDAVData
 * or closes the screen. boolReturnValue records whether work may have changed the file, and it
 * decides whether the caller receives RESULT_OK or RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailWebDAVActivity extends BaseActivity {

    /**
     * The path extra is only shown in the path field, while the model extra is required. If the
     * model is absent, onCreate closes the activity before any view is set up.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";

    private Context mContext;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;

    private String inputFilePath_Netdisk_Show = "";
    private String openFileFromKey = "";
    private String strNetworkDiskName;
    /**
     * Starts false. It is set to true by sync, by the success messages in the handler, by a
     * successful move result and by a successful event. goBackForResult reads it to choose the
     * result code.
     */
    private boolean boolReturnValue = false;
    /**
     * Both folders are derived in onCreate from the current WebDAV user id. The conflict folder
     * receives the renamed local copy when a file in state 4 is synced.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    /**
     * Parallel lists that must keep the same length and order. The adapter draws text and icon at
     * the same position, and the grid click handler looks up the icon at the clicked position to
     * decide the action.
     */
    private List<String> mListMenuInfos = new ArrayList<>();
    private List<Integer> mListMenuIcons = new ArrayList<>();
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    // layout
    private GridView gridViewMenuList;
    private ImageView imageViewFileIcon;
    private TextView textViewFileName, textViewFileSize, textViewFilePath, textViewFileType, textViewFileTime, textViewFileStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        mContext = this;
        // The user id must be read first because both folder paths below are built from it.
        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);

        // intent
        Intent mIntent = getIntent();
        if (mIntent != null && mIntent.getExtras() != null) {
            if (mIntent.getExtras().containsKey("extra_file_from_key")) {
                openFileFromKey = mIntent.getExtras().getString("extra_file_from_key");
            }
            if (mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                inputFilePath_Netdisk_Show = mIntent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (mIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) mIntent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }

        if (TextUtils.isEmpty(openFileFromKey)) {
            openFileFromKey = "netdisk";
        }

        // The order matters. initViews binds the text views that loadData fills, and initMenuList
        // binds the grid. onScreenChangenOrPADMenus does nothing while the grid is null, and
        // loadData ends by setting the grid adapter.
        if (mFileModel_NetworkDisk != null) {
            initViews();
            initMenuList();

            onScreenChangenOrPADMenus();
            loadData();
        } else {
            // boolReturnValue is still false here, so the caller receives RESULT_CANCELED with no
            // data.
            this.goBackForResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs when the activity handles a configuration change itself instead of being recreated,
        // so the grid column count must be re-applied for the new orientation.
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed() {
        this.goBackForResult();
    }

    /**
     * On success the caller gets back its own incoming intent unchanged, with RESULT_OK. The
     * activity is finished through AppManager rather than finish(). If anything throws, the trace
     * is printed and the activity may stay open.
     */
    private void goBackForResult() {
        try {
            if (boolReturnValue) {
                setResult(Activity.RESULT_OK, getIntent());
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************************************************************************
     * 界面
     ***********************************************************************************************/
    private void initViews() {
        this.showBaseHeader();

        this.getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));

        this.hideHeaderButtonLeft(false);
        this.getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                goBackForResult();
            }
        });

        // The Open button starts hidden; loadData shows it only when the model is marked as
        // downloaded. It opens the model's local file path, which formatWebDAVData keeps up to
        // date.
        this.hideHeaderButtonRight(true);
        this.getHeaderButtonRight().setText(mContext.getString(R.string.open));
        this.getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });

        imageViewFileIcon = (ImageView) this.findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) this.findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) this.findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) this.findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) this.findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) this.findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView) this.findViewById(R.id.textViewFileStatus);
        this.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    /**
     * Column count by device and orientation: tablet landscape 8, tablet portrait 7, phone
     * landscape 6, phone portrait 5. For example, a phone rotated to landscape gets 6 columns. Any
     * other orientation value leaves the current count unchanged.
     */
    private void onScreenChangenOrPADMenus() {
        try {
            if (gridViewMenuList != null) {
                int orientation_main = this.getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    if (orientation_main == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(8);
                        }
                    } else if (orientation_main == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(7);
                        }
                    }
                } else {
                    if (orientation_main == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(6);
                        }
                    } else if (orientation_main == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) {
                            gridViewMenuList.setNumColumns(5);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMenuList() {
        this.gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch works on the icon resource id rather than the position, so the
                // optional unpack entry at index 3 is found no matter how the list was built.
                int menuIcon = mListMenuIcons.get(position);
                switch (menuIcon) {
                    case R.drawable.selector_button_file_sync:
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_move:
                        moveWebDAVFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_delete:
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_unzip:
                        // An archive still in state 0 goes through checkDownloadFiles with
                        // isOpenFile true. The handler then opens the local file after the copy or
                        // download finishes. In any other state the local path is opened directly
                        // with the archive opener.
                        if (mFileModel_NetworkDisk.getFileState() == 0) {
                            checkDownloadFiles(true, mFileModel_NetworkDisk);
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Rebuilt on every loadData, so the menu follows the current file name. The three fixed
     * entries are always present.
     */
    private void loadDataMenuList() {
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));

        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        // The match ignores case because the name is upper-cased first. For example, "plans.Zip"
        // becomes "PLANS.ZIP" and gains the unpack entry, while "plans.7z" does not.
        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") ||
                mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            // loadDataMenuList runs at the end of loadData, after loadData has set the Open
            // button. For ZIP and RAR names this call therefore wins, and the header Open button
            // stays hidden even for a downloaded file.
            this.hideHeaderButtonRight(true);
        }

        // A new adapter is created on each rebuild. convert takes the icon from mListMenuIcons at
        // the row's position, which relies on the two lists being filled in the same order.
        gridViewMenuList.setAdapter(new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
            }
        });
    }

    /**
     * Fills the screen from mFileModel_NetworkDisk in this order: thumbnail, text fields, status
     * line, Open button, file icon, and finally the menu. formatWebDAVData calls it again after
     * updating the model.
     */
    private void loadData() {
        this.loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        // file Status
        int fileStatus = mFileModel_NetworkDisk.getFileState();
        //文件状态：0：在线 、1：正在下载、2：已下载、3：有新版本、4：有冲突（需用户确认）
        String strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
        // These defaults (sync icon, red text) stay in effect for states 2 and 3, which only
        // change the text. For example, state 3 shows the status2 text with the sync icon in red.
        // A state outside 0 to 4 keeps the status0 text but uses the network icon and gray.
        int fileStatusIcon = R.drawable.netdisk_state_sync;
        int fileStatusColor = R.color.gstar_text_color_red;
        if (fileStatus == 0) {
            strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
            fileStatusIcon = R.drawable.netdisk_state_network;
            fileStatusColor = R.color.gstar_text_color_gray;
        } else if (fileStatus == 1) {
            strFileStatus = mContext.getString(R.string.networkdisk_file_status1);
            fileStatusIcon = R.drawable.netdisk_state_download;
            fileStatusColor = R.color.gstar_text_color_blue;
        } else if (fileStatus == 2) {
            strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
        } else if (fileStatus == 3) {
            strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
        } else if (fileStatus == 4) {
            strFileStatus = mContext.getString(R.string.networkdisk_file_status3);
            fileStatusIcon = R.drawable.netdisk_state_conflict;
            fileStatusColor = R.color.gstar_text_color_yellow2;
        } else {
            fileStatusIcon = R.drawable.netdisk_state_network;
            fileStatusColor = R.color.gstar_text_color_gray;
        }

        textViewFileStatus.setText(strFileStatus);
        // fileStatusColor holds a color resource id, so it must be resolved through getResources()
        // rather than passed to setTextColor directly.
        textViewFileStatus.setTextColor(this.getResources().getColor(fileStatusColor));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(fileStatusIcon, 0, 0, 0);

        if (mFileModel_NetworkDisk.isDownload()) {
            this.hideHeaderButtonRight(false);
        } else {
            this.hideHeaderButtonRight(true);
        }

        // file icon
        int fileIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        this.imageViewFileIcon.setImageResource(fileIcon);
        // The thumbnail image is loaded only when three conditions hold: the file is downloaded,
        // its type passes isSupportFileType_Dwg, and the model carries a non-empty icon path. The
        // generic file icon serves as both placeholder and fallback. formatWebDAVData clears the
        // icon path to empty, so after any refresh this branch is skipped.
        if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()) &&
                !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
            this.defaultLoadImage2View(mContext, new java.io.File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, fileIcon, fileIcon);
            this.imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }

        this.loadDataMenuList();
    }

    /***********************************************************************************************
     * 等待
     ***********************************************************************************************/
    private boolean boolCancelLoading = false;

    /**
     * The dialog is built once and reused. boolCancelLoading is reset on every show and when a
     * local copy is used. Only the dialog's own cancel button sets it.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // Hides both dialogs and marks the load as cancelled. No request is stopped here,
                // so a later result still reaches the handler, where the flag only suppresses the
                // follow-up open or toast.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                    }
                });
            }

            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One progress dialog is created lazily and then reused. Each call resets its title, message
     * and progress to 0 of 0. The dialog's cancel button hides both dialogs and cancels
     * mHttpCancelable when that is set.
     */
    private void showProgressTask(String strTitle, String strMessage) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String msg) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMessage);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long current, long max) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(current, max);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /***********************************************************************************************
     * 刷新页面
     ***********************************************************************************************/
    private void formatWebDAVData() {
        try {
            int fileState = NetdiskWebDAVUtils.getWebDAVFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String fileLocalPath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(mFileModel_NetworkDisk.getFileId());
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
            }

            boolean isDownload = (fileState > 0);
            mFileModel_NetworkDisk.setFileIcon("");
            mFileModel_NetworkDisk.setFilePath(fileLocalPath);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(isDownload);

            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************************************************************************
     * 同步功能
     ***********************************************************************************************/
    private void syncNetworkFiles(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // 文件状态：0：在线 、1：正在下载、2：已下载、3：有新版本、4：有冲突（需用户确认）
        boolReturnValue = true;
        int fileState = mFileModel_NetworkDisk.getFileState();
        String fileLocalPath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(mFileModel_NetworkDisk.getFileId());
        switch (fileState) {
            case 0:
                checkDownloadFiles(false, mFileModel_NetworkDisk);
                break;
            case 1: // 下载中
                hideDataLoadingProgress();
                hideProgressTask();
                break;
            case 2:
                // 上传文件
                updateWebDAVFiles(mFileModel_NetworkDisk);
                break;
            case 3:
                // 重新下载
                downloadWebDAVFiles(false, mFileModel_NetworkDisk);
                break;
            // A conflicting local copy is kept aside, not overwritten. The new name is the base
            // name plus "_" plus the localized conflict label, made unique within the conflict
            // folder. The file is renamed in its own folder, moved into the conflict folder, and
            // then the server copy is downloaded again.
            case 4: // conflict
                String fileLocalPathExtension = GCFileUtils.getFileExtensionPoint(fileLocalPath);
                String fileLocalPathName = GCFileUtils.getFileNameNoExtension(fileLocalPath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                String fileLocalPathUnique = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileLocalPathName, fileLocalPathExtension);
                GCFileUtils.renameFile(fileLocalPath, fileLocalPathUnique);
                String fileMoveNewPath = GCFileUtils.getFilePathOfParent(fileLocalPath);
                GCFileUtils.moveFileTo(fileMoveNewPath + fileLocalPathUnique, FOLDERCONFLICT_PATH);
                // 重新下载
                downloadWebDAVFiles(false, mFileModel_NetworkDisk);
                break;
        }
    }

    /**
     * 下载文件
     *
     * @param isOpenFile
     */
    private void checkDownloadFiles(boolean isOpenFile, final FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            final String fileDownLocalPath = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);

            if (GCFileUtils.isFileExist(fileDownLocalPath)) {
                String fileRealName = mFileModel_NetworkDisk.getFileName();
                String fileModelID = mFileModel_NetworkDisk.getFileId();
                String refID = mFileModel_NetworkDisk.getRefid();
                // Folder layout is download root, separator, file id, separator. The trailing
                // separator lets the copied file name be appended directly on the next lines.
                String localFileCopyDir = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID()) +
                        File.separator + fileModelID + File.separator;
                GCFileUtils.createDir(localFileCopyDir);

                GCFileUtils.copyFileTo(fileDownLocalPath, localFileCopyDir);
                String fileDownLocalName = GCFileUtils.getFileName(fileDownLocalPath);
                // 重命名成原始文件名
                String fileNewLocalPath = GCFileUtils.renameFile(localFileCopyDir + fileDownLocalName, fileRealName);

                mFileModel_NetworkDisk.setFilePath(fileNewLocalPath);
                mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileNewLocalPath));
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);

                // Cleared here so that an earlier cancellation does not suppress opening or the
                // toast for this immediate result.
                boolCancelLoading = false;
                Message msgTmp = handlerFragmentChild.obtainMessage();
                msgTmp.what = 130;
                msgTmp.obj = mFileModel_NetworkDisk;
                if (isOpenFile) {
                    msgTmp.arg1 = 100;
                } else {
                    msgTmp.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msgTmp);
            } else {
                downloadWebDAVFiles(isOpenFile, mFileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

            Message msgTmp = new Message();
            msgTmp.what = 403;
            handlerFragmentChild.sendMessage(msgTmp);
        }
    }

    /**
     * Hands the move to FileUploadWebDAVActivity as a one-element list, with the localized "move"
     * string as the operation type. Request code 121 is matched in onActivityResult, which closes
     * this screen on success.
     */
    private void moveWebDAVFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            listOperationDatas.add(mFileModel_NetworkDisk);

            Intent mIntent = new Intent(mContext, FileUploadWebDAVActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            mIntent.putExtras(mBundle);
            this.startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************************************************************************
     * 删除
     ***********************************************************************************************/
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // Confirmation dialog with an empty message. Only the positive button acts: it records an
        // analytics event, shows the loading dialog and deletes by the network path. The outcome
        // arrives as a message in handlerFragmentChild.
        MikyouCommonDialog input = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        input.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog_c, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                mNetdiskWebDAVUtils.getFileDelete(mFileModel_NetworkDisk.getFilePath_network());
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog_c, int which) {

            }
        }).showDialog();
    }

    /***********************************************************************************************
     * 下载
     ***********************************************************************************************/
    private void downloadWebDAVFiles(boolean isOpenFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            // UI
            showDataLoadingProgress();
            if (isOpenFile) {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                mNetdiskWebDAVUtils.getFileDownload(mFileModel_NetworkDisk, true);
            } else {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                mNetdiskWebDAVUtils.getFileDownload(mFileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************************************************************************
     * 上传
     ***********************************************************************************************/
    private void updateWebDAVFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            // An update starts only when the network check passes and the local file exists.
            // Otherwise nothing happens and no loading dialog appears.
            if (checkNetworkAvailable(true)) {
                final File mFileLocal = new File(mFileModel_NetworkDisk.getFilePath());
                if (mFileLocal.exists()) {
                    showDataLoadingProgress();

                    NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                    mNetdiskWebDAVUtils.getFileUpdate(mFileModel_NetworkDisk, mFileLocal);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***********************************************************************************************
     * 结果
     ***********************************************************************************************/

    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        // The toast appears only when a message object is attached. The 403 posted
                        // from checkDownloadFiles carries none, so it closes the dialogs silently.
                        if (msg.obj != null) {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // For a completed download or local copy: the file is backed up, the cached
                // model's path and MD5 baseline are refreshed, the old thumbnail is cleared and
                // the screen is redrawn. Only after that is the file opened (arg1 100) or a
                // success toast shown, and neither happens if the user cancelled.
                case 130:
                    hideDataLoadingProgress();
                    hideProgressTask();

                    boolReturnValue = true;
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk mFileModelTmp = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModelTmp != null) {
                                String fileLocalPath = mFileModelTmp.getFilePath();

                                // 备份文件
                                GCFileUtils.backupDownloadFiles(fileLocalPath);
                                // 更新新文件
                                String fileModelID = mFileModelTmp.getFileId();
                                // The cached model is updated only when one exists for this id.
                                // downloadWebDAVFiles and checkDownloadFiles both store it
                                // beforehand.
                                FileModel_NetworkDisk mFileModelLocal = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileModelID);
                                if (mFileModelLocal != null) {
                                    mFileModelLocal.setFilePath(fileLocalPath);
                                    mFileModelLocal.setFileMD5_Old(GCFileUtils.getFileMD5(fileLocalPath));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(fileModelID, mFileModelLocal);
                                }

                                clearThumbnailPic(fileLocalPath);
                                // 更新
                                formatWebDAVData();
                                if (!boolCancelLoading && msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp(mContext, "netdisk", fileLocalPath, false);
                                } else if (!boolCancelLoading) {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Expects the message object to be a FileModel_NetworkDisk. A null object makes
                // getFileId throw, which is caught, so the cache, toast and refresh are all
                // skipped.
                case 140:
                    hideDataLoadingProgress();
                    hideProgressTask();

                    boolReturnValue = true;
                    try {
                        FileModel_NetworkDisk mFileModelLocal = (FileModel_NetworkDisk) msg.obj;
                        NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(mFileModelLocal.getFileId(), mFileModelLocal);
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        formatWebDAVData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On this result the screen closes right away with RESULT_OK, after a toast at the
                // bottom.
                case 160:
                    hideDataLoadingProgress();
                    hideProgressTask();

                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    goBackForResult();
                    break;
                // Unlike the other cases, only the loading dialog is hidden here; the progress
                // dialog is left as it is.
                case 406:
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 界面返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns early, so a cancelled move leaves this screen
        // open and boolReturnValue unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }

        if (requestCode == 121) {
            boolReturnValue = true;
            goBackForResult();
        }
    }

    /***********************************************************************************************
     * eventBus
     ***********************************************************************************************/
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        int eventCode = eventBusData.getCode();
        // The payload is unboxed as a Boolean, so a null payload for this code would throw. Only a
        // true value marks a change and refreshes the view.
        if (eventCode == 1118481) {
            boolean isSuccess = (Boolean) eventBusData.getData();
            if (isSuccess) {
                boolReturnValue = true;
                formatWebDAVData();
            }
        }
    }
}
