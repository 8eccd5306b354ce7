/*
 * Shows the details of one OneDrive file passed in through intent extras and offers sync, move,
 * delete and, for ZIP/RAR names, unpack actions. onCreate reads the model and then runs initViews,
 * initMenuList, the column setup and loadData in that order; loadData fills the views and rebuilds
 * the menu. Each network action hands handlerFragmentChild to NetdiskOneDriveUtils, and its
 * outcome comes back as a message that hides the dialogs and usually calls formatOneDriveData.
 * That method recomputes the state from the cache and redraws through loadData. The shared flag
 * boolReturnValue decides whether goBackForResult reports RESULT_OK or RESULT_CANCELED to the
 * caller.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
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
import com.stone.util.NetdiskOneDriveUtils;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.Callback.Cancelable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailOneDriveActivity extends BaseActivity{
    /**
     * Extra key for the display path, which is shown as given in textViewFilePath and is not used
     * for file access.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    /**
     * Extra key for the serialized FileModel_NetworkDisk; without it the activity closes as soon
     * as it is created.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";

    private Context mContext;
    private String inputFilePath_Netdisk_Show = "";
    /**
     * Source tag read from "extra_file_from_key"; onCreate falls back to "netdisk" when it is
     * absent or empty.
     */
    private String openFileFromKey = "";
    /**
     * Set by any action that changed the file (sync, download, update, delete, move, or a true
     * event); goBackForResult turns it into RESULT_OK.
     */
    private boolean boolReturnValue = false;
    /**
     * Per-user OneDrive download root, resolved once in onCreate from the current OneDrive user
     * ID.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user folder that receives renamed local copies when a conflict (state 4) is synced.
     */
    private String FOLDERCONFLICT_PATH = "";


    private ImageView imageViewFileIcon;
    private TextView textViewFileName;
    private TextView textViewFileSize;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileTime;
    private TextView textViewFileStatus;

    private GridView gridViewMenuList;
    /**
     * Menu labels; kept parallel to mListMenuIcons, so both lists must grow and shrink together.
     */
    private List<String> mListMenuInfos = new ArrayList<>();
    /**
     * Drawable IDs for the menu; the click handler dispatches on these IDs rather than on
     * positions.
     */
    private List<Integer> mListMenuIcons = new ArrayList<>();

    /**
     * When set, cancelled from the progress-task Cancel button to abort an HTTP transfer.
     */
    private Cancelable mHttpCancelable;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Set when the user cancels the loading dialog; message 130 then skips opening the file and
     * skips the success toast.
     */
    private boolean boolCancelLoading = false;

    private String strNetworkDiskName;
    private FileModel_NetworkDisk mFileModel_NetworkDisk;


    /**------------------------------------**/
    /**            系统事件                     **/
    /**------------------------------------**/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);

        mContext = this;
        // The user ID keys both folder paths below, so each OneDrive account gets separate
        // download and conflict folders.
        strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null){
            if (intent.getExtras().containsKey("extra_file_from_key")){
                this.openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)){
                this.inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)){
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }
        if (TextUtils.isEmpty(this.openFileFromKey)){
            this.openFileFromKey = "netdisk";
        }

        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // Every later step dereferences the model, so an empty or bad intent goes straight back as
        // RESULT_CANCELED, because boolReturnValue is still false.
        if (mFileModel_NetworkDisk != null) {
            initViews();
            // Must run before onScreenChangenOrPADMenus and loadData: the first returns early
            // while gridViewMenuList is null, and the second sets its adapter.
            initMenuList();
            onScreenChangenOrPADMenus();
            loadData();
        } else {
            // 说明打开有问题！
            goBackForResult();
        }
    }

    @Override
    protected void onResume() {
        // The base class is called first, then the analytics agent is told that the page is
        // visible.
        super.onResume();
        // 友盟页面数据分析
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Pairs with onResume so the analytics agent can measure time on this page.
        super.onPause();
        // 友盟页面数据分析
        MobclickAgent.onPause(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the menu column count depends on configuration here, so nothing else is rebuilt
        // when the configuration changes in place.
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same path as the header back button, so the caller still
        // gets the result code.
        goBackForResult();
    }

    /**
     * 界面关闭，返回上一个界面
     */
    private void goBackForResult(){
        try {
            // RESULT_OK returns the original launching intent, extras included; otherwise no data
            // comes back.
            if (boolReturnValue) {
                setResult(RESULT_OK, getIntent());
            } else {
                setResult(RESULT_CANCELED, null);
            }
            // Finishing goes through AppManager instead of finish(); any exception is printed and
            // swallowed, so closing never crashes.
            AppManager.getInstance().finishActivity(FileDetailOneDriveActivity.this);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**------------------------------------**/
    /**            初始化Views                **/
    /**------------------------------------**/
    // 初始化界面
    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        // The back button is shown here. The right "open" button starts hidden, and loadData later
        // shows it only for downloaded files.
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opens whatever local path the model holds at click time; formatOneDriveData
                // rewrites that path after each refresh.
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });
        imageViewFileIcon = (ImageView)findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView)findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView)findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView)findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView)findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView)findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView)findViewById(R.id.textViewFileStatus);
        // The separator line is made visible in code instead of in the layout.
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }
    /**
     * 按设备类型和屏幕方向设置菜单列数
     */
    private void onScreenChangenOrPADMenus(){
        try{
            // Guards against calls that come before initMenuList has looked up the grid.
            if (gridViewMenuList == null){
                return;
            }
            int intWHich = getResources().getConfiguration().orientation;
            // Tablets get more columns than phones: 8 in landscape and 7 in portrait, against 6
            // and 5. Any other orientation value leaves the count unchanged.
            if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())){
                if (intWHich == Configuration.ORIENTATION_LANDSCAPE){
                    if (gridViewMenuList != null){
                        gridViewMenuList.setNumColumns(8);
                    }
                } else if (intWHich == Configuration.ORIENTATION_PORTRAIT){
                    if (gridViewMenuList != null){
                        gridViewMenuList.setNumColumns(7);
                    }
                }
            } else {
                if (intWHich == Configuration.ORIENTATION_LANDSCAPE){
                    if (gridViewMenuList != null){
                        gridViewMenuList.setNumColumns(6);
                    }
                } else if (intWHich == Configuration.ORIENTATION_PORTRAIT){
                    if (gridViewMenuList != null){
                        gridViewMenuList.setNumColumns(5);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    // 菜单初始化
    private void initMenuList() {

        gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch is on the icon ID at the tapped position, so reordering
                // loadDataMenuList does not break dispatch as long as both lists stay parallel.
                switch (mListMenuIcons.get(position)) {
                    case R.drawable.selector_button_file_move:
                        moveOneDriveFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_sync:
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_delete:
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_unzip:// 解压到，如果其在本地就不用再次下载
                        // State 0 means "not downloaded", so the archive is fetched or found
                        // locally first, and message 130 with arg1 100 opens it afterwards.
                        if (mFileModel_NetworkDisk.getFileState() == 0) {
                            // 文件未下载，先取得文件再打开
                            checkDownloadFiles(true, mFileModel_NetworkDisk);
                        } else {
                            // 直接打开文件即可
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                        }
                        break;
                }
            }
        });

    }
    // 加载菜单数据
    private void loadDataMenuList() {
        // Both lists are cleared first because loadData, and so this method, runs again after
        // every refresh; without this the entries would pile up.
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));

        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        // The check ignores case; for example "Plans.Zip" becomes "PLANS.ZIP" and gets the unpack
        // entry.
        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP")
                || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            // This runs after loadData has set the open button, so archives always end with the
            // header open button hidden, even when downloaded.
            hideHeaderButtonRight(true);
        }
        QuickAdapter<String> mAdapterMenu = new QuickAdapter<String>(mContext,
                R.layout.public_detail_operation_item, mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                // The icon comes from the parallel list by adapter position; a label with no icon
                // at the same index would throw IndexOutOfBounds.
                helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
            }

        };
        // A new adapter is built on every refresh instead of notifying the old one.
        gridViewMenuList.setAdapter(mAdapterMenu);
    }
    // 把数据加载到界面上
    private void loadData() {
        // 加载图片
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        // Shows the path from the intent, not the model's local file path.
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        // 根据文件状态设置状态文字、颜色和图标
        int intStatusIcon = R.drawable.netdisk_state_network;
        int intStatusColor = R.color.gstar_text_color_gray;
        // These defaults also cover any state outside 0 to 4, which keeps the status0 text with
        // the network icon and gray color.
        String strShowStatus = mContext.getString(R.string.networkdisk_file_status0);
        switch (mFileModel_NetworkDisk.getFileState()) {
            case 0:
                strShowStatus = mContext.getString(R.string.networkdisk_file_status0);
                intStatusIcon = R.drawable.netdisk_state_network;
                intStatusColor = R.color.gstar_text_color_gray;
                break;
            case 1:
                strShowStatus = mContext.getString(R.string.networkdisk_file_status1);
                intStatusIcon = R.drawable.netdisk_state_download;
                intStatusColor = R.color.gstar_text_color_blue;
                break;
            case 2:
                strShowStatus = mContext.getString(R.string.networkdisk_file_status2);
                intStatusIcon = R.drawable.netdisk_state_sync;
                intStatusColor = R.color.gstar_text_color_red;
                break;
            // State 3 shows the same text, icon and color as state 2; the two differ only in what
            // syncNetworkFiles does with them.
            case 3:
                strShowStatus = mContext.getString(R.string.networkdisk_file_status2);
                intStatusIcon = R.drawable.netdisk_state_sync;
                intStatusColor = R.color.gstar_text_color_red;
                break;
            case 4:
                strShowStatus = mContext.getString(R.string.networkdisk_file_status3);
                intStatusIcon = R.drawable.netdisk_state_conflict;
                intStatusColor = R.color.gstar_text_color_yellow2;
                break;
            default:
                intStatusIcon = R.drawable.netdisk_state_network;
                intStatusColor = R.color.gstar_text_color_gray;
                break;
        }
        textViewFileStatus.setText(strShowStatus);
        textViewFileStatus.setTextColor(getResources().getColor(intStatusColor));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(intStatusIcon,0,0,0);

        // isDownload is set by formatOneDriveData, where any state above 0 counts as present
        // locally; only then can "open" work.
        if (mFileModel_NetworkDisk.isDownload()){
            hideHeaderButtonRight(false);
        } else {
            hideHeaderButtonRight(true);
        }
        int intResIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(intResIcon);
        // The preview comes from a file only when the file is local, is a supported DWG type and
        // has an icon path. If the file is not local, getFileIcon may hold a remote URL, and it is
        // never read as a File.
        if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())){
           defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, intResIcon, intResIcon);
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }

        // Called last so the archive rule can override the header button visibility set above.
        loadDataMenuList();
    }
    /**
     * 显示加载中对话框
     */
    private void showDataLoadingProgress() {
        try{
            // Cleared on every show, so a cancel applies only to the operation that showed this
            // dialog.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null){
                // Built lazily once and reused; it cannot be dismissed by back or outside touch,
                // only by its Cancel button.
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes both dialogs and raises the flag; the request itself
                        // keeps running, and its result message is still handled.
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * 隐藏加载中对话框
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null){
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * 显示进度条对话框
     * @param strTitle
     * @param strMsg
     */
    private void showProgressTask(String strTitle, String strMsg) {
        try {
            if (mCustomDialogProgressTask == null)
            {
                //进度条
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String strInputContents) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            // 重设标题
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMsg);
            // Reset to (0, 0) so a reused dialog does not show the previous transfer's progress.
            mCustomDialogProgressTask.setProgress(0L, 0L);

            // Skipped when already visible, so calling it repeatedly does not stack dialogs.
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示进度条比例值
     */
    private void showProgressTaskValue(long total, long current) {
        if (mCustomDialogProgressTask != null) {
            // Argument order is total first, then current, matching the dialog's setProgress.
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }
    /**
     * 隐藏进度条对话框
     */
    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**------------------------------------**/
    /**       ONEDRIVE数据解析与显示            **/
    /**------------------------------------**/
    /**
     * 根据缓存重新计算文件的状态、本地路径和缩略图，并刷新界面
     */
    private void formatOneDriveData() {
        try{
            boolean boolDownloadState = false;
            String strFileIcon_Revit = "";
            // The cache decides the state from the file ID and the cloud size; any value above 0
            // is treated as downloaded below.
            int whenChars = NetdiskOneDriveUtils.getOneDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String strFilePath_AtLocal = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
            if (whenChars > 0){
                boolDownloadState = true;
            } else {
                boolDownloadState = false;
            }
            if (boolDownloadState) {
                // 如果是本地文件，需要获取本地图片
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())){
                    // For a local DWG the preview comes from native code reading the cached local
                    // file.
                    strFileIcon_Revit = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath_AtLocal);
                }
            } else {
                // 本地文件没下载，获取网络图片信息
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())){
                    // For a cloud-only DWG the preview is a thumbnail URL built from the model's
                    // refid.
                    strFileIcon_Revit = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
                }
            }

            // All four fields are written before loadData so status, open button and preview
            // agree; for non-DWG files the icon becomes an empty string.
            mFileModel_NetworkDisk.setFileIcon(strFileIcon_Revit);
            mFileModel_NetworkDisk.setFilePath(strFilePath_AtLocal);
            mFileModel_NetworkDisk.setFileState(whenChars);
            mFileModel_NetworkDisk.setDownload(boolDownloadState);

            loadData();
        } catch (Exception ex){
            // Any failure is printed and the screen keeps its old values.
            ex.printStackTrace();
        }
    }

    /**------------------------------------**/
    /**             操作文件                    **/
    /**------------------------------------**/
    /**
     * 按文件状态同步文件
     */
    private void syncNetworkFiles(FileModel_NetworkDisk handlerFile) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // Set before branching, so the caller is told to refresh even when state 1 only closes
        // dialogs.
        boolReturnValue = true;
        // Every branch acts on the activity's own model, and the local path comes from the cache
        // by file ID, not from the model's path field.
        FileModel_NetworkDisk fileModel_NetworkDisk = mFileModel_NetworkDisk;
        int whenChars = fileModel_NetworkDisk.getFileState();
        String strFilePathLocal = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileModel_NetworkDisk.getFileId());
        // The old preview is cleared first so the next formatOneDriveData builds a new one.
        clearThumbnailPic(strFilePathLocal);
        switch (whenChars) {
            case 0:// 未下载：先查找本地已有的文件，没有则下载
                checkDownloadFiles(false, fileModel_NetworkDisk);
                break;
            // State 1 starts no transfer; it only closes the dialogs.
            case 1:// 正在下载：只关闭对话框
                hideDataLoadingProgress();
                hideProgressTask();
                break;
            case 2:// 上传更新本地文件
                // State 2 uploads the local copy through updateOneDriveFiles, which does nothing
                // if the network is off or the local file is missing.
                updateOneDriveFiles(fileModel_NetworkDisk);
                break;
            case 3:
                downloadOneDriveFiles(false, fileModel_NetworkDisk);// 重新下载文件，覆盖原文件
                break;
            case 4:// 冲突：本地文件改名后移到冲突文件夹，再重新下载
                // The kept copy is named base name + "_" + the localized conflict word +
                // extension, made unique inside FOLDERCONFLICT_PATH.
                String _prefix = GCFileUtils.getFileExtensionPoint(strFilePathLocal);
                String _filename_old = GCFileUtils.getFileNameNoExtension(strFilePathLocal) + "_"
                        + mContext.getString(R.string.networkdisk_conflict);
                String _filename_new = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, _filename_old, _prefix);
                // The file is renamed inside its own folder first, then moved, so the download
                // below cannot overwrite the user's local edits.
                GCFileUtils.renameFile(strFilePathLocal, _filename_new);
                GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strFilePathLocal) + _filename_new, FOLDERCONFLICT_PATH);
                downloadOneDriveFiles(false, fileModel_NetworkDisk);// 重新下载文件，覆盖原文件
                break;
            default:
                break;
        }
    }
    /**
     * 重新检查，文件是否在下载库中存在
     * @param boolOpen
     */
    private void checkDownloadFiles(boolean boolOpen, FileModel_NetworkDisk fileModel_NetworkDisk) {

        try {
            // 查找本地是否已有该文件
            String strFilePathExist = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            // A copy found elsewhere on the device is reused instead of being downloaded again.
            if (GCFileUtils.isFileExist(strFilePathExist)) {
                // 该文件已下载过即存在
                String strFileName = fileModel_NetworkDisk.getFileName();
                String strFileId = fileModel_NetworkDisk.getFileId();
                String strFileRefid = fileModel_NetworkDisk.getRefid();
                String strFilePathDwgMove = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID()) + File.separator;
                // Target layout is <download root>/<fileId>/, the same folder the cache resolves
                // for this file ID.
                String strFilePathMoveAtLocal = strFilePathDwgMove + strFileId + File.separator;
                GCFileUtils.createDir(strFilePathMoveAtLocal);
                GCFileUtils.copyFileTo(strFilePathExist, strFilePathMoveAtLocal);
                // The copy keeps its source name until it is renamed to the cloud file name, so
                // the result matches a real download.
                String strFilePath = GCFileUtils.renameFile(strFilePathMoveAtLocal + GCFileUtils.getFileName(strFilePathExist), strFileName);
                fileModel_NetworkDisk.setFilePath(strFilePath);
                // The MD5 recorded here is the "unchanged" baseline that later state checks
                // compare against.
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));

                // 同时存入其他信息，存入本地信息
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                // 最终去格式化数据，显示在界面上，然后再打开文件
                Message msg = handlerFragmentChild.obtainMessage();
                // The result goes through the same message 130 as a finished download: arg1 100
                // opens the file, and -100 only shows the success toast.
                msg.what = 130;
                msg.obj = fileModel_NetworkDisk;
                if (boolOpen) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                // 直接下载文件，并根据boolOpen值，去区分是否打开文件
                downloadOneDriveFiles(boolOpen, fileModel_NetworkDisk);
            }

        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }

    }
    // 打开移动文件界面
    private void moveOneDriveFiles(FileModel_NetworkDisk handlerFileModel) {
        try {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            // The target screen takes a list, so the single file is wrapped in one.
            listOperationDatas.add(handlerFileModel);
            Intent i = new Intent(mContext, FileUploadOneDriveActivity.class);
            Bundle b = new Bundle();
            // The operation type is the localized "move" label itself, so the receiving screen
            // compares strings in the current language.
            b.putSerializable("file_operation_type", mContext.getString(R.string.move));
            b.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            i.putExtras(b);
            // Request 121 is matched in onActivityResult, where a successful move closes this
            // screen with RESULT_OK.
            startActivityForResult(i, 121);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 删除网络文件
     */
    private void showDialogDeleteNetwork(FileModel_NetworkDisk handlerFile) {
        // The message is empty, so the dialog shows only the "delete" title with OK and Cancel.
        MikyouCommonDialog mCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete),
                "", mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false);
        mCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                // The loading dialog stays up until the handler gets a result; on success, case
                // 160 closes this screen.
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDelete(handlerFile.getFileId());
            }
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {}
        });
        mCommonDialog.showDialog();
    }


    /**
     * onedrive文件下载，boolOpenFile表示下载后是否打开文件
     */
    private void downloadOneDriveFiles(boolean boolOpenFile, FileModel_NetworkDisk handlerFile) {

        try {
            showDataLoadingProgress();
            if (boolOpenFile) {
                // The model is cached before the request in both branches so the success message
                // can find it by file ID; only the open flag differs.
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(handlerFile.getFileId(), handlerFile);
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(handlerFile, true);
            } else {
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(handlerFile.getFileId(), handlerFile);
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(handlerFile, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 文件更新
     */
    private void updateOneDriveFiles(FileModel_NetworkDisk handlerFile) {
        try {
            // checkNetworkAvailable is called with true; with no network the method returns
            // without showing any dialog.
            if (checkNetworkAvailable(true)) {
                // The upload source is the model's local path; if that file no longer exists
                // nothing is sent.
                File fileUpdate = new File(handlerFile.getFilePath());
                if (fileUpdate.exists()) {
                    showDataLoadingProgress();
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpdate(handlerFile, fileUpdate);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**------------------------------------**/
    /**            系统回调                     **/
    /**------------------------------------**/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child results are ignored, so the screen stays open.
        if (resultCode != RESULT_OK){// -1
            return;
        }
        switch(requestCode){
            case 121:
                boolReturnValue = true;
                // A successful move changes the file's location, so this screen closes and reports
                // RESULT_OK.
                goBackForResult();
                break;

        }

    }

    /**------------------------------------**/
    /**             EventBus                   **/
    /**------------------------------------**/
    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        switch (eventData.getCode()) {
            case 1118481:
                // This local variable hides the field of the same name; the field is written
                // explicitly through this below.
                boolean boolReturnValue = (Boolean) eventData.getData();
                if (boolReturnValue){
                    // Only true values act; a false event neither clears the flag nor refreshes.
                    this.boolReturnValue = true;
                    // 格式化
                    formatOneDriveData();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class register this activity for EventBus, so
        // onReceiveEvent receives events.
        return true;
    }

    /**------------------------------------**/
    /**             Hander消息机制               **/
    /**------------------------------------**/
    // handler入口函数
    @SuppressLint("HandlerLeak")
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /************----------- 网络操作 --------- ****************/
                // 下载文件成功
                case 130:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    try {
                        // checkDownloadFiles sends the model in obj; a message with no obj only
                        // closes the dialogs and sets the flag.
                        if (msg.obj != null) {
                            FileModel_NetworkDisk handlerFile = (FileModel_NetworkDisk) msg.obj;
                            if (handlerFile != null) {
                                String _filePath = handlerFile.getFilePath();
                                // 1-去备份下载文件
                                GCFileUtils.backupDownloadFiles(_filePath);
                                // 同时更新缓存文件
                                String strOneDriveID = handlerFile.getFileId();
                                FileModel_NetworkDisk fileModel_NetworkDisk = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strOneDriveID);
                                // The cache entry is updated only if it exists; the download and
                                // local-copy paths both store it before sending this message.
                                if (fileModel_NetworkDisk != null){
                                    fileModel_NetworkDisk.setFilePath(_filePath);
                                    fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(_filePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strOneDriveID, fileModel_NetworkDisk);
                                }
                                // 去清除缩略图
                                clearThumbnailPic(_filePath);
                                // 2-去格式化数据，显示在界面上
                                formatOneDriveData();

                                // 打开文件
                                if (!boolCancelLoading && msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", _filePath, true);
                                } else if (!boolCancelLoading) {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // 下载文件失败
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            // The string result is discarded; only a non-null obj triggers the
                            // failure toast.
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // 文件更新成功
                case 140:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    try{
                        // The model is expected in obj; a null obj throws inside the try, so
                        // nothing is cached and no toast is shown.
                        FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                        NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // 去格式化数据
                        formatOneDriveData();
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }

                    break;
                // 删除文件成功
                case 160:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    // The file is gone, so the screen closes at once and passes RESULT_OK back to
                    // the caller.
                    goBackForResult();
                    break;
                case 406:
                    // Only the loading dialog is closed here; an open progress-task dialog stays
                    // visible.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                /************----------- 异常错误  --------- ****************/
                case 404:
                    // Like 406, shows the generic error toast and leaves the progress-task dialog
                    // as it is.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    };

}
