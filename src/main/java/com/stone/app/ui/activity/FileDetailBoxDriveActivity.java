/*
 * Shows the details of one network-disk file passed in through the launching Intent and offers
 * sync, move and delete actions on it, plus unpack when the name ends in ZIP or RAR. onCreate
 * reads the extras, and only when a file model is present does it build the header, the menu grid
 * and the detail fields; otherwise it closes at once. The actions start work through
 * NetdiskBoxDriveUtils or a child activity. Results come back through handlerFragmentChild,
 * onActivityResult or onReceiveEvent, which either refresh the shared mFileModel_NetworkDisk
 * through formatBoxDriveData and loadData or close the screen. boolReturnValue is raised once an
 * action runs or succeeds, and it decides whether goBackForResult reports RESULT_OK with the
 * original Intent or RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.app.ProgressDialog;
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
import com.stone.util.NetdiskBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailBoxDriveActivity extends BaseActivity {
    /**
     * Extra key for the serialized FileModel_NetworkDisk; without it onCreate closes the screen
     * immediately and builds no views.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
    /**
     * Extra key for the folder path text shown in textViewFilePath; it is only displayed and plays
     * no part in any file operation.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";


    private Context mContext;
    private String inputFilePath_Netdisk_Show = "";//网盘文件夹路径地址
    private ImageView imageViewFileIcon;
    private TextView textViewFileType, textViewFileTime;
    private TextView textViewFileName;
    private TextView textViewFileSize, textViewFilePath;
    private TextView textViewFileStatus;//文件状态
    private GridView gridViewMenuList;
    /**
     * Cancelled from the progress-task dialog's cancel button, but only when it is non-null.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;//取消加载网络数据
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;//文件下载显示进度条Dialog


    /**
     * Falls back to "netdisk" when the extra is missing or empty.
     */
    private String openFileFromKey = "";//文件从哪打开的
    /**
     * Starts false, so leaving without any action reports RESULT_CANCELED to the caller.
     */
    private boolean boolReturnValue = false;//是否返回参数的值
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    private String strNetworkDiskName;
    /**
     * Both folders are resolved once in onCreate from the current disk user ID; the conflict
     * folder receives renamed local copies during a conflict sync.
     */
    private String FOLDERDOWNLOAD_PATH = "";//本地文件下载根目录
    private String FOLDERCONFLICT_PATH = "";//本地文件冲突根目录


    /**
     * Parallel lists: the label and the drawable at the same index describe one grid entry, and
     * the click handler dispatches on the drawable ID, so both lists must be filled in the same
     * order.
     */
    private List<String> mListMenuInfos = new ArrayList<>();
    private List<Integer> mListMenuIcons = new ArrayList<>();
    /**
     * Set when the user cancels a loading or progress dialog; the 130 handler branch checks it to
     * skip opening the file and the success toast, and each new load resets it to false.
     */
    private boolean boolCancelLoading = false;//是否取消了加载


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        mContext = FileDetailBoxDriveActivity.this;
        // This user ID keys the per-user download and conflict folders resolved below.
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();//网盘用户ID
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);


        // Each extra is read only if present, so a missing key keeps the field's default value.
        Intent intentActivity = this.getIntent();
        if (null != intentActivity) {
            if (null != intentActivity.getExtras()) {
                if (intentActivity.getExtras().containsKey("extra_file_from_key")) {//文件从哪打开的
                    openFileFromKey = intentActivity.getExtras().getString("extra_file_from_key");
                }
                if (intentActivity.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {//网盘文件夹路径地址
                    inputFilePath_Netdisk_Show = intentActivity.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
                }
                if (intentActivity.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {//网盘文件数据
                    mFileModel_NetworkDisk = (FileModel_NetworkDisk) intentActivity.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
                }
            }
        }
        if (TextUtils.isEmpty(openFileFromKey)) {//默认为网盘盒子
            openFileFromKey = "netdisk";
        }

        //开始标识
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
        // Views are built only when a model exists, because loadData and the menu code dereference
        // it. Order matters: initMenuList creates gridViewMenuList before
        // onScreenChangenOrPADMenus sets its column count, and loadData fills the adapter last.
        if (null != mFileModel_NetworkDisk) {
            initViews();

            initMenuList();//初始化菜单
            onScreenChangenOrPADMenus();

            loadData();
        } else {
            // No model: close right away, which reports RESULT_CANCELED because boolReturnValue is
            // still false.
            goBackForResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen as active to the analytics agent; paired with the pause call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the grid column count is recomputed for the new orientation; the views and data set
        // up in onCreate stay as they are.
        onScreenChangenOrPADMenus();

    }

    @Override
    public void onBackPressed() {
        // The back key takes the same result path as the header back button.
        goBackForResult();
    }

    /**
     * The single exit path. With boolReturnValue true, the launching Intent is returned with
     * RESULT_OK so the caller can refresh; otherwise the result is RESULT_CANCELED with no data.
     * The activity is finished through AppManager, and any exception is only logged.
     */
    private void goBackForResult() {
        try {
            if (boolReturnValue) {
                this.setResult(RESULT_OK, this.getIntent());
            } else {
                this.setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        showBaseHeader();
        this.getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        this.hideHeaderButtonLeft(false);
        this.getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        // Hidden at first; loadData shows the Open button only when the model reports the file as
        // downloaded.
        this.hideHeaderButtonRight(true);
        this.getHeaderButtonRight().setText(mContext.getString(R.string.open));
        this.getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始标识
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");

                // Opens the local path held by the model, which formatBoxDriveData refreshes after
                // each download or upload.
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });

        imageViewFileIcon = (ImageView) FileDetailBoxDriveActivity.this.findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) FileDetailBoxDriveActivity.this.findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) FileDetailBoxDriveActivity.this.findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) FileDetailBoxDriveActivity.this.findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) FileDetailBoxDriveActivity.this.findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) FileDetailBoxDriveActivity.this.findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView) FileDetailBoxDriveActivity.this.findViewById(R.id.textViewFileStatus);


        FileDetailBoxDriveActivity.this.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }


    /**
     * 横竖屏切换 （列表是GridView情况下）
     */
    private void onScreenChangenOrPADMenus() {
        try {
            // Column counts are 8 in landscape and 7 in portrait on a tablet, and 6 and 5 on a
            // phone. Any other orientation value keeps the current count. Nothing happens before
            // initMenuList has created the grid.
            if (null != gridViewMenuList) {
                int orientation = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {//平板电脑
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏显示
                        if (null != gridViewMenuList) {
                            gridViewMenuList.setNumColumns(8);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏显示
                        if (null != gridViewMenuList) {
                            gridViewMenuList.setNumColumns(7);
                        }
                    }
                } else {//手机
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏显示
                        if (null != gridViewMenuList) {
                            gridViewMenuList.setNumColumns(6);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏显示
                        if (null != gridViewMenuList) {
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
        gridViewMenuList = (GridView) FileDetailBoxDriveActivity.this.findViewById(R.id.gridViewMenuList);
        // The clicked position indexes mListMenuIcons, and the drawable ID found there picks the
        // action, so dispatch depends on icon order, not on the labels.
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int menuPos = mListMenuIcons.get(position);

                switch (menuPos) {
                    case R.drawable.selector_button_file_unzip://解压
                        // State 0 means the file exists only in the cloud, so it is fetched first
                        // with the open flag set; any other state opens the local path with the
                        // archive handler.
                        if (mFileModel_NetworkDisk.getFileState() == 0) {
                            checkDownloadFiles(true, mFileModel_NetworkDisk);
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                        }
                        break;
                    case R.drawable.selector_button_file_sync://同步
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_move://移动
                        moveBoxDriveFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_delete://删除
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds both parallel lists from scratch on every loadData call, so repeated refreshes add
     * no duplicates. Sync, move and delete are always present; unpack is appended fourth only when
     * the name ends in .ZIP or .RAR, compared in upper case, so "a.zip" matches as well.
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

        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {//压缩文件
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            this.hideHeaderButtonRight(true);
        }


        // A new adapter is set on each call; convert looks up the icon by the row position in the
        // parallel icon list.
        QuickAdapter<String> mAdapterMenuList = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
            }
        };
        gridViewMenuList.setAdapter(mAdapterMenuList);
    }

    /**
     * Fills every detail field from mFileModel_NetworkDisk and finally rebuilds the menu. It runs
     * from onCreate and again from formatBoxDriveData after the model changes.
     */
    private void loadData() {
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        // Shows the folder text received as an extra, not the model's local file path.
        textViewFilePath.setText(inputFilePath_Netdisk_Show);


        // Maps the state to a label, icon and color. States 0 and any unknown value show as cloud
        // in gray, 1 shows the download icon in blue, and 4 shows the conflict icon in yellow.
        // States 2 and 3 share one label and keep the default sync icon and red color set just
        // above.
        int fileState = mFileModel_NetworkDisk.getFileState();
        String strFileState = mContext.getString(R.string.networkdisk_file_status0);
        int resIconId = R.drawable.netdisk_state_sync;
        int resColorId = R.color.gstar_text_color_red;
        if (fileState == 0) {//云端
            strFileState = mContext.getString(R.string.networkdisk_file_status0);
            resIconId = R.drawable.netdisk_state_network;
            resColorId = R.color.gstar_text_color_gray;
        } else if (fileState == 1) {//未同步
            strFileState = mContext.getString(R.string.networkdisk_file_status1);
            resIconId = R.drawable.netdisk_state_download;
            resColorId = R.color.gstar_text_color_blue;
        } else if (fileState == 2) {//已同步
            strFileState = mContext.getString(R.string.networkdisk_file_status2);
        } else if (fileState == 3) {//下载中
            strFileState = mContext.getString(R.string.networkdisk_file_status2);
        } else if (fileState == 4) {//冲突
            strFileState = mContext.getString(R.string.networkdisk_file_status3);
            resIconId = R.drawable.netdisk_state_conflict;
            resColorId = R.color.gstar_text_color_yellow2;
        } else {//其他状态按云端显示
            strFileState = mContext.getString(R.string.networkdisk_file_status0);
            resIconId = R.drawable.netdisk_state_network;
            resColorId = R.color.gstar_text_color_gray;
        }
        textViewFileStatus.setText(strFileState);
        textViewFileStatus.setTextColor(getResources().getColor(resColorId));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(resIconId, 0, 0, 0);


        // The Open button is visible only for a file marked as downloaded.
        if (mFileModel_NetworkDisk.isDownload()) {
            this.hideHeaderButtonRight(false);
        } else {
            this.hideHeaderButtonRight(true);
        }

        //文件图标
        int resFileIconId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(resFileIconId);
        // For a downloaded file of a supported drawing type with a non-empty icon path, the icon
        // view is loaded from that local file and given a black rounded background; otherwise the
        // generic type icon set above stays.
        if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
            if (!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
                defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, resFileIconId, resFileIconId);
                imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
            }
        }
        loadDataMenuList();
    }

    //显示数据加载进度dialog
    private void showDataLoadingProgress() {
        try {
            // Reset on every show, so a cancel from an earlier load does not suppress this load's
            // result.
            boolCancelLoading = false;
            // Built once and reused. Its cancel button closes both dialogs and raises
            // boolCancelLoading, but the request already started is not stopped here; the 130
            // handler branch then skips opening the file and the toast.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();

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

    //隐藏数据加载进度dialog
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressTask(String strTitle, String strMessage) {//文件下载显示进度条Dialog
        try {
            // Created lazily once; later calls only reset the title, message and progress to 0 of
            // 0 before showing it if hidden.
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String param) {
                        hideProgressTask();
                        boolCancelLoading = true;
                        //取消网络请求
                        hideDataLoadingProgress();
                        // Also aborts the pending network request when one is held.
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

    private void showProgressTaskValue(long current, long total) {//文件下载显示进度条Dialog
        // Does nothing before showProgressTask has created the dialog.
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(current, total);
        }
    }

    private void hideProgressTask() {//文件下载显示进度条Dialog
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }


    //下载成功后格式化数据
    private void formatBoxDriveData() {
        try {
            // Re-reads the local state for this file ID and size and the cached local path. It
            // then rewrites the icon, path, state and download flag on the shared model and
            // redraws through loadData. Any state above 0 counts as downloaded: state 2, for
            // example, sets isDownload true and takes the icon extracted from the local drawing,
            // while state 0 uses the server thumbnail URL built from the refid. Unsupported types
            // get an empty icon.
            int fileStatus = NetdiskBoxDriveUtils.getBoxDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String strFilePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());//文件本地路径

            boolean boolDownload = false;
            if (fileStatus > 0) {
                boolDownload = true;
            }

            String strFileIcon = "";
            if (boolDownload) {//已下载本地
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
                }
            } else {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    strFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());//缩略图
                }
            }

            mFileModel_NetworkDisk.setFileIcon(strFileIcon);
            mFileModel_NetworkDisk.setFilePath(strFilePath);
            mFileModel_NetworkDisk.setFileState(fileStatus);
            mFileModel_NetworkDisk.setDownload(boolDownload);

            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //文件同步 （云端->下载；已同步->上传；下载中->重新下载；冲突->冲突文件处理）
    private void syncNetworkFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        //开始标识
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        // A result is marked before the outcome is known, so the caller refreshes even if the sync
        // later fails or is cancelled.
        boolReturnValue = true;
        // The parameter is replaced by the field, so the activity's own model is always the one
        // synced.
        mFileModel_NetworkDisk = this.mFileModel_NetworkDisk;

        int fileStatus = mFileModel_NetworkDisk.getFileState();//文件状态
        String strFilePathLocal = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());//本地文件路径
        //删除缩略图
        clearThumbnailPic(strFilePathLocal);
        // State 0 downloads, reusing a local copy if one exists; 1 only closes any open dialogs; 2
        // uploads the local file over the server copy; 3 restarts the download; 4 moves the local
        // copy aside as a conflict file and downloads again. Other values do nothing.
        switch (fileStatus) {
            case 0:
                checkDownloadFiles(false, mFileModel_NetworkDisk);
                break;
            case 1:
                hideDataLoadingProgress();
                hideProgressTask();
                break;
            case 2:
                updateBoxDriveFiles(mFileModel_NetworkDisk);
                break;
            case 3:
                downloadBoxDriveFiles(false, mFileModel_NetworkDisk);
                break;
            case 4:
                // The local file is renamed to its base name plus the localized conflict suffix,
                // chosen to be unique inside FOLDERCONFLICT_PATH; for example plan.dwg becomes
                // plan_<suffix>.dwg or another free name. It is then moved from its own folder
                // into the conflict folder. The rename must come first, because the move looks up
                // the new name in the original parent folder.
                String fileExtName = GCFileUtils.getFileExtensionPoint(strFilePathLocal);

                //改名-另存到冲突文件夹
                String fileNameNew = GCFileUtils.getFileNameNoExtension(strFilePathLocal) + "_" + mContext.getString(R.string.networkdisk_conflict);
                String fileNameConflict = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameNew, fileExtName);
                GCFileUtils.renameFile(strFilePathLocal, fileNameConflict);

                final String strFilePathSendCancel = GCFileUtils.getFilePathOfParent(strFilePathLocal) + fileNameConflict;
                GCFileUtils.moveFileTo(strFilePathSendCancel, FOLDERCONFLICT_PATH);

                //再次到网盘下载文件
                downloadBoxDriveFiles(false, mFileModel_NetworkDisk);
                break;
            default:
                break;
        }
    }

    //下载安卓端本地的提供的文件或网络下载文件
    private void checkDownloadFiles(boolean boolOpenFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            boolCancelLoading = false;
            // Looks for an existing copy of this file already on the device; a found copy avoids a
            // network download.
            String strFilePathLocal = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);//判断下载目录是否有该文件，有的话就使用

            if (GCFileUtils.isFileExist(strFilePathLocal)) {//本地文件存在，复制到下载目录，不用去网盘下载数据
                String fileName = mFileModel_NetworkDisk.getFileName();

                String fileId = mFileModel_NetworkDisk.getFileId();
                mFileModel_NetworkDisk.getRefid();
                // The target folder is <download root>/<fileId>/ and is created if needed. The
                // copy keeps its source name and is then renamed to the disk file name. That
                // renamed path becomes the model's path, and its MD5 is stored as the old MD5.
                String localPath_Download = ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()) + File.separator + fileId + File.separator;
                GCFileUtils.createDir(localPath_Download);
                GCFileUtils.copyFileTo(strFilePathLocal, localPath_Download);//复制文件到本地下载目录
                String strFilePathLocal_Download = localPath_Download + GCFileUtils.getFileName(strFilePathLocal);
                String strFilePathLocal_Download_Rename = GCFileUtils.renameFile(strFilePathLocal_Download, fileName);//改名

                mFileModel_NetworkDisk.setFilePath(strFilePathLocal_Download_Rename);//换成本地文件存储路径
                mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathLocal_Download_Rename));//本地文件MD5

                // The model is cached and the result is routed through the same 130 message a
                // network download produces. arg1 is 100 to open the file or -100 to just report
                // success, so both paths share the post-download handling.
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                Message mMessage = handlerFragmentChild.obtainMessage();
                mMessage.what = 130;
                mMessage.obj = mFileModel_NetworkDisk;
                if (boolOpenFile) {//打开文件
                    mMessage.arg1 = 100;
                } else {//下载文件
                    mMessage.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(mMessage);

            } else {//本地文件不存在，到网盘下载文件
                downloadBoxDriveFiles(boolOpenFile, mFileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message mMessage = new Message();
            mMessage.what = 403;
            handlerFragmentChild.sendMessage(mMessage);
        }
    }

    //移动文件到其他文件夹
    private void moveBoxDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            // The move screen receives a one-element list and the localized move label as the
            // operation type; its RESULT_OK comes back through onActivityResult with request 121.
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            listOperationDatas.add(mFileModel_NetworkDisk);

            Intent launch = new Intent(mContext, FileUploadBoxDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            launch.putExtras(bundle);
            startActivityForResult(launch, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除文件或文件夹
    private void showDialogDeleteNetwork(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // Confirm dialog titled with the delete label and an empty message. Confirming shows the
        // loading dialog and starts the server delete, whose result arrives on
        // handlerFragmentChild; cancelling does nothing.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        //开始标识
                        JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                        showDataLoadingProgress();
                        NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                        mNetdiskBoxDriveUtils.getFileDelete(mFileModel_NetworkDisk.getFileId());
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }
                }).showDialog();
    }

    //下载文件，在同步文件，打开文件时使用
    private void downloadBoxDriveFiles(boolean boolOpenFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            // The model is cached under its file ID before the request, so the 130 handler can
            // find it and update its path and MD5. boolOpenFile is then passed through to the
            // download call unchanged.
            showDataLoadingProgress();
            if (boolOpenFile) {//打开
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                mNetdiskBoxDriveUtils.getFileDownload(mFileModel_NetworkDisk, true);
            } else {//下载
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                mNetdiskBoxDriveUtils.getFileDownload(mFileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上传覆盖网盘文件
    private void updateBoxDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            // Stops when checkNetworkAvailable returns false, and also when the model's local file
            // is missing; in that second case no dialog is shown and nothing is reported.
            if (checkNetworkAvailable(true)) {//网络不可用时不继续执行
                File fileSend = new File(mFileModel_NetworkDisk.getFilePath());
                if (fileSend.exists()) {
                    showDataLoadingProgress();
                    NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    mNetdiskBoxDriveUtils.getFileUpdate(mFileModel_NetworkDisk, fileSend);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义的handler
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Receives results posted by NetdiskBoxDriveUtils and by checkDownloadFiles on the
            // thread that created the activity. Every recognized code closes the loading dialog
            // first, and unknown codes are ignored.
            switch (msg.what) {

                // Shows a success toast and closes the screen with RESULT_OK.
                case 160://操作成功，返回上一页
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;

                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    goBackForResult();
                    break;
                case 130://文件下载完成，打开或提示
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModel_NetworkDisk != null) {
                                // Backs up the new local file and, if the model is cached, updates
                                // the cached path and MD5. It then clears the thumbnail and
                                // refreshes the screen from local state; only after that is the
                                // choice between opening and toasting made.
                                String strFilePathLocal = mFileModel_NetworkDisk.getFilePath();

                                //备份下载的文件
                                GCFileUtils.backupDownloadFiles(strFilePathLocal);

                                //更新缓存中的文件路径和MD5
                                String strFileId = mFileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk mFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(strFileId);
                                if (null != mFileModel) {
                                    mFileModel.setFilePath(strFilePathLocal);
                                    mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathLocal));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(strFileId, mFileModel);//加入缓存中
                                }

                                clearThumbnailPic(strFilePathLocal);

                                formatBoxDriveData();
                                // A cancelled load still updates the cache and the screen but
                                // neither opens nor toasts; arg1 100 opens the file, and any other
                                // value shows the download toast.
                                if (boolCancelLoading) {//已取消，不打开也不提示
                                } else if (msg.arg1 == 100) {//打开文件
                                    GCFileUtils.openFileByApp(mContext, "netdisk", strFilePathLocal, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 140://操作成功，更新缓存
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    try {
                        // Expects a model in obj and replaces the cached entry under its file ID
                        // before the screen is rebuilt from local state; a missing obj is caught
                        // and only logged.
                        FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                        String strFileId = mFileModel_NetworkDisk.getFileId();
                        NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(strFileId, mFileModel_NetworkDisk);//加入缓存中
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

                        formatBoxDriveData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403://下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 404 and 406 share one error toast and leave the progress-task dialog open.
                case 404://加载网络数据异常
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled move, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 121://移动
                try {
                    // A completed move closes this screen too, reporting RESULT_OK.
                    boolReturnValue = true;
                    goBackForResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData data) {
        // On the refresh event with a true payload, a result is marked and the model is rebuilt
        // from local state; a false payload is ignored. The payload is cast straight to boolean.
        switch (data.getCode()) {
            case 1118481://刷新文件数据
                boolean isRefreshAllData = (boolean) data.getData();
                if (isRefreshAllData) {
                    boolReturnValue = true;
                    formatBoxDriveData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opting in is what makes onReceiveEvent get called.
        return true;
    }
}
