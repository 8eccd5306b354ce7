/*
 * Shows the details of one Google Drive file and runs the sync, move, delete and unpack actions on
 * it. onCreate reads a FileModel_NetworkDisk and a display path from the Intent, builds the header
 * and the action grid, then loadData renders the model's fields, status and icon. Actions that
 * reach the network pass handlerFragmentChild to NetdiskGoogleDriveUtils; the handler's message
 * codes drive dialog dismissal, cache updates and formatGoogleDriveData, which recomputes state
 * from the local cache and calls loadData again. boolReturnValue records whether anything changed,
 * and goBackForResult turns it into RESULT_OK or RESULT_CANCELED for the caller.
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
import com.stone.util.NetdiskGoogleDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * GoogleDriveFiles-Detail
 */
public class FileDetailGoogleDriveActivity extends BaseActivity {
    /**
     * Intent extra keys; the path extra is shown as-is in textViewFilePath, and the model extra
     * must be present or the screen closes at once.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
    // Declare Variable
    private Context mContext;
    /**
     * Display-only path text, empty when the caller sends none.
     */
    private String inputFilePath_Netdisk_Show = "";
    /**
     * The file this screen works on; actions mutate it in place and formatGoogleDriveData rewrites
     * its icon, path, state and download flag.
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    /**
     * Falls back to "netdisk" in onCreate when the extra is missing or empty.
     */
    private String openFileFromKey = "";
    /**
     * Set true by any sync, delete, move, download or matching event; goBackForResult reports
     * RESULT_OK only while this is true.
     */
    private boolean boolReturnValue = false;
    /**
     * Read once in onCreate and used to resolve the per-user download and conflict folders below.
     */
    private String strNetworkDiskName;//netdiskUserId
    private String FOLDERDOWNLOAD_PATH = "";//downloadFolderPath
    /**
     * Conflict folder that receives the renamed local copy when a state-4 file is synced.
     */
    private String FOLDERCONFLICT_PATH = "";//conflictFolderPath

    // Declare FindView
    private ImageView imageViewFileIcon;
    private TextView textViewFileName;
    private TextView textViewFileSize;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileTime;
    private TextView textViewFileStatus;
    private GridView gridViewMenuList;

    // Menu
    private List<String> mListMenuInfos = new ArrayList<String>();
    /**
     * Parallel to mListMenuInfos: position i in the grid uses label i and icon i, and the click
     * handler switches on the icon resource, so each icon id also serves as the action key.
     */
    private List<Integer> mListMenuIcons = new ArrayList<Integer>();
    // Declare Dialog
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * True once the user cancels the loading dialog; handler results then skip opening the file
     * and most success toasts.
     */
    private boolean boolCancelLoading = false;
    /**
     * Created lazily by showProgressTask and reused on later calls.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Cancelled from the progress dialog's cancel button when it is non-null.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up its views.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        // Init Variable
        mContext = this;
        // The user id keys both folder paths, so each Drive account gets its own download and
        // conflict folders.
        strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
        // getInputExtra
        Intent mIntent = getIntent();
        // Each extra is read only when present, so missing keys keep the field defaults above.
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
        // TextUtils.isEmpty covers both null from getString and an empty string.
        if (TextUtils.isEmpty(openFileFromKey)) openFileFromKey = "netdisk";
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
        // DataCheckAgain
        if (mFileModel_NetworkDisk != null) {
            // InitializeView
            initViews();
            // initializeMenuList
            initMenuList();
            // setOnScreenChangeAndPADMenusNumber
            onScreenChangenOrPADMenus();
            // Order matters: initViews binds the text views and initMenuList binds the grid before
            // loadData fills them and builds the adapter.
            loadData();
        } else {
            // No model means nothing to show, so the activity closes with RESULT_CANCELED since
            // boolReturnValue is still false.
            goBackForResult();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session tracking for the analytics library, paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Grid column count depends on orientation, so it is recomputed when the configuration
        // changes.
        super.onConfigurationChanged(newConfig);
        // setOnScreenChangeAndPADMenusNumber
        onScreenChangenOrPADMenus();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the header button so the caller always gets a result
        // code.
        goBackForResult();
    }

    private void goBackForResult() {
        try {
            // On change the original Intent is returned as the result data, so the caller gets
            // back the same extras it sent.
            if (this.boolReturnValue) {
                setResult(Activity.RESULT_OK, getIntent());
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            // Finishing goes through AppManager rather than finish() directly; any exception is
            // only printed.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize View
     */
    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        // The open button starts hidden; loadData shows it only once the file has a local copy.
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opens the model's local file path, which formatGoogleDriveData or a finished
                // download has set.
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });

        imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);
        // The divider is made visible only on this screen's header layout.
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    /**
     * OnScreenChangenOrPADMenus NumbersSet
     */
    private void onScreenChangenOrPADMenus() {
        try {
            // Does nothing until initMenuList has bound the grid, so the early call order in
            // onCreate matters.
            if (gridViewMenuList != null) {
                int ori = getResources().getConfiguration().orientation;// getScreenOrientation
                // Tablets get more columns than phones: 8 landscape or 7 portrait versus 6 and 5;
                // any other orientation value leaves the count unchanged.
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {// IsTabletPCOrphoneJudgmentPhone
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) gridViewMenuList.setNumColumns(8);
                    } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) gridViewMenuList.setNumColumns(7);
                    }
                } else {
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridViewMenuList != null) gridViewMenuList.setNumColumns(6);
                    } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridViewMenuList != null) gridViewMenuList.setNumColumns(5);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loadMenuList
     */
    private void initMenuList() {
        // Only the click behaviour is set here; the adapter and its two lists are filled later by
        // loadDataMenuList.
        gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
        gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,long l) {
                // Dispatch uses the icon resource at the tapped position rather than the label, so
                // labels can be localised freely.
                switch (mListMenuIcons.get(position)) {
                    case R.drawable.selector_button_file_sync:
                        // sync
                        syncNetworkFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_move:
                        // move
                        moveGoogleDriveFiles(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_delete:
                        // Delete
                        showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        break;
                    case R.drawable.selector_button_file_unzip:
                        // unzip
                        if (mFileModel_NetworkDisk.getFileState() == 0) {
                            // State 0 is the only state where formatGoogleDriveData marks the file
                            // as not downloaded, so it is fetched first and then opened through
                            // the handler; any other state opens the local archive directly.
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
     * LoadMenuList
     */
    private void loadDataMenuList() {
        // Both lists are cleared and refilled together on each loadData so positions stay aligned
        // after a refresh.
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));
        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);
        // Case-insensitive suffix check, so "plan.Zip" and "PLAN.RAR" both add the unpack action.
        if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP") || mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".RAR")) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            // This runs after loadData's own header decision, so for .zip and .rar files the open
            // button stays hidden even when a local copy exists.
            hideHeaderButtonRight(true);
        }
        // A new adapter is built on each call, so the grid reflects the lists as they are at this
        // moment.
        QuickAdapter<String> mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                // The item's position picks the matching icon from the parallel icon list.
                helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
            }
        };
        gridViewMenuList.setAdapter(mQuickAdapter);
    }

    /**
     * loadData
     */
    private void loadData() {
        // Fields are pushed straight from the model; formatGoogleDriveData updates the model first
        // and then calls here again.
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());

        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        // Shows the caller-supplied path, not the model's local file path.
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        // Defaults used when the state is outside 0 to 4; the default branch below only changes
        // the image and colour, keeping the status0 text.
        String showText = mContext.getString(R.string.networkdisk_file_status0);
        int showImageState = R.drawable.netdisk_state_sync;
        int showColor = R.color.gstar_text_color_red;
        // State picks text, icon and colour; for example state 4 shows the status3 text with the
        // conflict icon in yellow, while state 2 keeps the red default colour because its case
        // sets none.
        switch (mFileModel_NetworkDisk.getFileState()) {
            case 0:
                showText = mContext.getString(R.string.networkdisk_file_status0);
                showImageState = R.drawable.netdisk_state_network;
                showColor = R.color.gstar_text_color_gray;
                break;
            case 1:
                showText = mContext.getString(R.string.networkdisk_file_status1);
                showImageState = R.drawable.netdisk_state_download;
                showColor = R.color.gstar_text_color_blue;
                break;
            // States 2 and 3 share the same text and icon; syncNetworkFiles treats them
            // differently, uploading for 2 and downloading for 3.
            case 2:
                showText = mContext.getString(R.string.networkdisk_file_status2);
                showImageState = R.drawable.netdisk_state_sync;
                break;
            case 3:
                showText = mContext.getString(R.string.networkdisk_file_status2);
                showImageState = R.drawable.netdisk_state_sync;
                showColor = R.color.gstar_text_color_red;
                break;
            case 4:
                showText = mContext.getString(R.string.networkdisk_file_status3);
                showImageState = R.drawable.netdisk_state_conflict;
                showColor = R.color.gstar_text_color_yellow2;
                break;
            default:
                showImageState = R.drawable.netdisk_state_network;
                showColor = R.color.gstar_text_color_gray;
                break;
        }
        // The icon is placed on the left of the status text with its intrinsic size.
        textViewFileStatus.setText(showText);
        textViewFileStatus.setTextColor(getResources().getColor(showColor));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(showImageState, 0, 0, 0);

        // The open button is shown only when a local copy exists, since opening uses the local
        // path.
        if (mFileModel_NetworkDisk.isDownload()) {
            hideHeaderButtonRight(false);
        } else {
            hideHeaderButtonRight(true);
        }
        // imageView
        int iconShowResId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        // The generic icon is set first so the view is never empty; a DWG thumbnail replaces it
        // only when the conditions below hold.
        imageViewFileIcon.setImageResource(iconShowResId);
        // A thumbnail file is loaded only for downloaded DWG-type files with a non-empty icon
        // path; the generic icon is given as both placeholder and fallback.
        if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
            defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon,iconShowResId, iconShowResId);
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }
        // loadMenuList
        loadDataMenuList();
    }

    /**
     * Show LoadingProgress Dialog
     */
    private void showDataLoadingProgress() {
        try {
            // Every new load clears any earlier cancel so results from this operation are handled
            // normally.
            boolCancelLoading = false;
            // The dialog is built once and reused; it cannot be dismissed by back or outside
            // touches, only through its cancel button.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                // Cancel closes both dialogs and sets the flag last; any result that arrives later
                // is still processed but skips the open and toast.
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

    /**
     * dismiss LoadingProgress Dialog
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) mCustomDialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show ProgressTask
     */
    private void showProgressTask(String title, String message) {
        try {
            // Built once; style 1 is passed to setProgressStyle and the cancel listener is
            // attached only on first creation.
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                // Cancel hides both dialogs and, when a request handle is held, cancels that
                // request.
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String path) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            // Progress is reset to 0 of 0 each time so a reused dialog does not show the last
            // task's value.
            mCustomDialogProgressTask.setProgress(0, 0);
            // Avoids calling show on a dialog that is already visible when tasks are started back
            // to back.
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set ProgressTask Value
     */
    private void showProgressTaskValue(long total, long current) {
        // Takes total first and current second, the same order setProgress receives; ignored
        // before the dialog exists.
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    /**
     * Hide ProgressTask
     */
    private void hideProgressTask() {
        // Hiding before the dialog exists is a no-op.
        if (mCustomDialogProgressTask != null) mCustomDialogProgressTask.dismiss();
    }

    /**
     * FormatGoogleDriveFilesData
     */
    private void formatGoogleDriveData() {
        try {
            String newFileIcon = "";
            // State and local path come from the cache lookups by file id, with the file size also
            // passed to the state lookup, not from the Intent's original model.
            int newFileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String newFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
            // Any positive state counts as having a local copy; only state 0 (or below) is treated
            // as remote-only.
            boolean isDownload = newFileState > 0;
            if (isDownload) {
                // Downloaded DWG-type files get an icon path from the local file via JNI; other
                // types keep an empty icon.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    newFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(newFilePath);
                }
            } else {
                // Remote-only DWG-type files get a thumbnail URL built from the model's refid
                // instead.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
                    newFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
                }
            }
            // The model is overwritten in place so later actions and the next loadData see the
            // refreshed values.
            mFileModel_NetworkDisk.setFileIcon(newFileIcon);
            mFileModel_NetworkDisk.setFilePath(newFilePath);
            mFileModel_NetworkDisk.setFileState(newFileState);
            mFileModel_NetworkDisk.setDownload(isDownload);
            // loadData
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sync-files
     */
    private void syncNetworkFiles(final FileModel_NetworkDisk mFileModel) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // Marked changed before any work starts, so backing out mid-sync still returns RESULT_OK.
        boolReturnValue = true;// FileSyncStateChanged
        // The field is used here rather than the parameter; both are the same object when called
        // from the grid.
        FileModel_NetworkDisk tempFileModel = mFileModel_NetworkDisk;
        int mFileModelCurrentState = tempFileModel.getFileState();
        String mFileModelCurrentPath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(tempFileModel.getFileId());
        // The old thumbnail for the local path is cleared before any state-specific work replaces
        // the file.
        clearThumbnailPic(mFileModelCurrentPath);
        // Each state takes a different path: 0 uses an existing copy or downloads, 1 only closes
        // dialogs, 2 uploads, 3 downloads, 4 moves the local copy aside and downloads.
        switch (mFileModelCurrentState) {
            case 0:
                checkDownloadFiles(false, tempFileModel);
                break;
            case 1:
                // hideDownloadLoadingProgress
                hideDataLoadingProgress();
                hideProgressTask();
                break;
            case 2:
                // updateFiles
                updateGoogleDriveFiles(tempFileModel);
                break;
            case 3:
                downloadGoogleDriveFiles(false, tempFileModel);
                break;
            case 4:
                // RenameConflictFile
                String mFileModelCurrentNewPath = GCFileUtils.getFileExtensionPoint(mFileModelCurrentPath);
                // New base name is the old base name plus "_" plus the localised conflict label;
                // for "plan.dwg" the base passed on is "plan" followed by that suffix.
                String mFileModelCurrentNewName = GCFileUtils.getFileNameNoExtension(mFileModelCurrentPath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                // The conflict folder, new base name and extension part are passed together so the
                // chosen name is checked against that folder.
                String mFileModelCurrentNewFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, mFileModelCurrentNewName, mFileModelCurrentNewPath);
                // Renamed in its current folder first; the move below then relies on the same
                // parent folder plus the new name.
                GCFileUtils.renameFile(mFileModelCurrentPath, mFileModelCurrentNewFileName);
                // MoveConflictFile
                String conflictFile = GCFileUtils.getFilePathOfParent(mFileModelCurrentPath) + mFileModelCurrentNewFileName;
                // The renamed copy is moved out before the download, so the fresh copy can take
                // the original path.
                GCFileUtils.moveFileTo(conflictFile, FOLDERCONFLICT_PATH);
                // sync
                downloadGoogleDriveFiles(false, tempFileModel);
                break;
        }
    }

    /**
     * Use an existing local copy if there is one, otherwise download the file
     */
    private void checkDownloadFiles(final boolean isOpenFile, final FileModel_NetworkDisk mFileModel) {
        try {
            // Clears any earlier cancel so the handler will open or toast for this request.
            boolCancelLoading = false;
            // LocalFileExist
            String localFilePath = GCFileUtils.checkDownloadFilesExists(mFileModel);
            // When a local copy already exists no network call is made; it is copied into the
            // per-file folder and reported as if just downloaded.
            if (GCFileUtils.isFileExist(localFilePath)) {
                String checkFileName = mFileModel.getFileName();
                final String checkFileId = mFileModel.getFileId();
                mFileModel.getRefid();
                // Folder is download root, separator, file id, separator; for id "abc" under root
                // R it is R/abc/, so files with the same name but different ids do not collide.
                String tempFolderPath = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()) + File.separatorChar + checkFileId + File.separatorChar;
                GCFileUtils.createDir(tempFolderPath);// CreateTempFolder
                // The copy keeps its source file name, which the next two steps use to find and
                // rename it.
                GCFileUtils.copyFileTo(localFilePath, tempFolderPath);
                // Path of the copy inside the per-file folder, built from the folder and the
                // source file name.
                localFilePath = tempFolderPath + GCFileUtils.getFileName(localFilePath);// FilePathInTempFolder
                // The copy is renamed to the Drive file name, and the returned path is reused in
                // this variable as the final local file path.
                tempFolderPath = GCFileUtils.renameFile(localFilePath, checkFileName);
                // upDateCacheAfterDownload
                mFileModel.setFilePath(tempFolderPath);// UpdateLocalFilesPath
                // Storing the MD5 of the copy gives a baseline to compare later local edits
                // against.
                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(tempFolderPath));
                // SaveTo Preferences
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);
                // downloadSuccess
                Message mMessage = handlerFragmentChild.obtainMessage();
                // Same message code the handler processes after a network download, so both paths
                // share the cache update, refresh and open logic.
                mMessage.what = 130;
                mMessage.obj = mFileModel;
                // arg1 100 asks the handler to open the file afterwards; -100 only shows the
                // download-success toast.
                if (isOpenFile) mMessage.arg1 = 100;
                else mMessage.arg1 = -100;
                // sendMessage queues the message, so the handler runs after this method returns,
                // on the handler's looper.
                handlerFragmentChild.sendMessage(mMessage);
            } else {
                // downloadNetworkFiles
                downloadGoogleDriveFiles(isOpenFile, mFileModel);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message mMessage = new Message();
            // Only Resources.NotFoundException is caught here; the handler shows the failure toast
            // for 403 only when obj is set, and this message has none.
            mMessage.what = 403;
            handlerFragmentChild.sendMessage(mMessage);
        }
    }

    /**
     * moveGoogleDriveFiles
     */
    private void moveGoogleDriveFiles(FileModel_NetworkDisk mFileModel) {
        try {
            // The single file is wrapped in a list because the target screen takes a list of files
            // for the operation.
            List<FileModel_NetworkDisk> listFileModel = new ArrayList<FileModel_NetworkDisk>();
            listFileModel.add(mFileModel);// addCurrentFiles
            Intent mIntent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listFileModel);
            mIntent.putExtras(mBundle);
            // Request code 121 is matched in onActivityResult; a RESULT_OK return there closes
            // this screen as changed.
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show DialogDeleteNetwork
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Title is the localised delete label, the message is empty and the last argument is
        // false.
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "",
                this.mContext.getResources().getString(R.string.ok), this.mContext.getResources().getString(R.string.cancel), false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                // The loading dialog stays up until the handler receives a result code and hides
                // it.
                showDataLoadingProgress();
                // The delete result arrives through handlerFragmentChild; its 160 branch shows
                // success and closes this screen.
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_NetworkDisk.getFileId());
            }
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        });
        mikyouCommonDialog.showDialog();
    }

    /**
     * download-files
     */
    private void downloadGoogleDriveFiles(final boolean isOpenFile, FileModel_NetworkDisk mFileModel) {
        try {
            // The loading dialog is shown before the request so its cancel button can mark the
            // result as cancelled.
            showDataLoadingProgress();
            // Both branches cache the model by file id before downloading, so the handler's 130
            // branch can find and update that cache entry; they differ only in the open flag
            // passed on.
            if (isOpenFile) {
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);// openDownload
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, true);
            } else {
                NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);
                new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * uploadAndUpdateGoogleDriveFiles
     */
    private void updateGoogleDriveFiles(FileModel_NetworkDisk mFileModel) {
        try {
            // Uploads only when the network check passes and the local file still exists;
            // otherwise nothing happens and no dialog is shown.
            if (checkNetworkAvailable(true)) {
                File mFileLocal = new File(mFileModel.getFilePath());
                if (mFileLocal.exists()) {
                    showDataLoadingProgress();
                    new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpdate(mFileModel, mFileLocal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle OnActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled move, leaves this screen unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // A completed move changes where the file lives, so the screen reports a change and
            // closes instead of refreshing.
            case 121:
                boolReturnValue = true;
                goBackForResult();
                break;
        }
    }

    /**
     * Handle Handler Messages
     */
    public Handler handlerFragmentChild = new Handler() {
        @SuppressWarnings("static-access")
        public void handleMessage(Message Msg) {
            Object obj;
            // Runs on the looper of the thread that created the activity; 130, 140 and 160 are
            // success paths, while 403, 404 and 406 hide the loading dialog and show toasts.
            switch (Msg.what) {
                // Order inside this branch: back up the file, update the cached path and MD5,
                // clear the old thumbnail, refresh the view, then open or toast depending on arg1
                // and the cancel flag.
                case 130:
                    // hideDownloadLoadingProgress
                    hideDataLoadingProgress();
                    hideProgressTask();
                    // 130 downloadSuccess
                    boolReturnValue = true;// FileSyncStateChanged
                    obj = Msg.obj;
                    try {
                        if (obj != null) {
                            FileModel_NetworkDisk mFileModelDownload = (FileModel_NetworkDisk) obj;
                            if (mFileModelDownload != null) {
                                // File Store Path Method
                                String newFilePath = mFileModelDownload.getFilePath();
                                // The backup uses the downloaded path before any cache or view
                                // refresh.
                                GCFileUtils.backupDownloadFiles(newFilePath);
                                // upDateCacheAfterDownload
                                String newFileId = mFileModelDownload.getFileId();
                                FileModel_NetworkDisk mFileModelCache = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(newFileId);
                                // The cache entry is updated only if one exists; without it
                                // formatGoogleDriveData still refreshes from whatever the cache
                                // holds.
                                if (mFileModelCache != null) {
                                    mFileModelCache.setFilePath(newFilePath);
                                    mFileModelCache.setFileMD5_Old(GCFileUtils.getFileMD5(newFilePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(newFileId, mFileModelCache);
                                }
                                // clearCurrentFileIcon
                                clearThumbnailPic(newFilePath);
                                // DataRefreshedUI
                                formatGoogleDriveData();
                                // Open only when not cancelled and the request asked for it with
                                // 100; a cancelled load gets neither the open nor the toast.
                                if (!boolCancelLoading && Msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp(mContext, "netdisk", newFilePath, false);
                                } else if (!boolCancelLoading) {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Closes both dialogs, reports a change and leaves the screen; it is the code the
                // delete flow's handling above relies on.
                case 160:
                    // hideProgressTask
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;// FileChangedState
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    goBackForResult();
                    break;
                // Refreshes in place rather than closing; the toast is skipped when the user
                // cancelled, but the refresh still runs.
                case 140:
                    // hideProgressTask
                    hideDataLoadingProgress();
                    hideProgressTask();
                    boolReturnValue = true;// FileChangedState
                    if (!boolCancelLoading) GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    // DataRefresh
                    formatGoogleDriveData();
                    break;
                // Only the loading dialog is hidden here; the progress task dialog stays as it
                // was.
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The failure toast appears only when the message carries an object; the catch
                // block in checkDownloadFiles sends this code with none.
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (Msg.obj != null) {
                            Msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Handled the same as 406: loading dialog hidden, generic error toast.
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
    // EventBusStart
    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into the base class's event subscription so onReceiveEvent is called.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Only one event code is acted on; all others are ignored.
        switch (event.getCode()) {
            case 1118481:
                // The payload is cast to boolean, so an event with this code must carry a non-null
                // Boolean.
                boolean boolCurrentFiles = (boolean) event.getData();
                if (boolCurrentFiles) {
                    boolReturnValue = true;// ChangedState
                    formatGoogleDriveData();
                }
                break;
        }
    }
}
