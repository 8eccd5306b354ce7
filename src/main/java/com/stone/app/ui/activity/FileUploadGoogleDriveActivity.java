/*
 * Lets the user pick a Google Drive folder as the destination for either uploading local files or
 * moving drive items, and then runs that operation one item at a time. Listing, upload, move and
 * folder-creation requests go through a fresh NetdiskGoogleDriveUtils each time, and the replies
 * come back as numbered messages to handlerFragmentChild. For a listing reply, the handler caches
 * the list and calls formatGoogleDriveData, which turns it into FileModel_NetworkDisk rows for
 * NetworkFileModelsAdapter. For an upload or move reply, the handler advances the matching index
 * and calls the loop again. The folder stack currentParentIds (current folder at index 0, root as
 * "") and the id-to-name map currentParentName are shared by the list clicks, the breadcrumb
 * RecyclerView and every request. onCreate must seed the root and build both views before the
 * first listing is requested.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ends with RESULT_OK once the upload or move loop has run past its last item. Ends with
 * RESULT_CANCELED when the user presses back or the bottom cancel button.
 */
public class FileUploadGoogleDriveActivity extends BaseActivity {
    private Context mContext;

    /**
     * Intent extra key whose value is compared, ignoring case, with the localized R.string.upload
     * and R.string.move labels. onCreate calls equalsIgnoreCase on the value directly, so the
     * extra must be present.
     */
    public final static String FILE_OPERATION_TYPE = "file_operation_type";//上传,移动

    /**
     * Localized operation label copied from the intent. It picks the header title, the event tag
     * sent in onCreate, and whether the OK button starts uploadFileTask or moveFileTask. If it
     * matches neither label, OK only shows the loading dialog.
     */
    private String fileOperationName;//操作的类型

    /**
     * Folder stack with the current folder at index 0 and the root id "" at the bottom. Every call
     * that reads get(0) relies on the root entry staying in the list. Breadcrumb trimming removes
     * at most size-1 entries, so the root is kept.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Display name for each folder id on the stack. "" maps to the drive label, and a name is
     * added each time a folder is entered. Entries stay in the map after the user navigates back
     * up.
     */
    private Map<String, String> currentParentName = new HashMap<>();
    /**
     * Raw listing of the folder being shown, taken either from the last reply of code 110 or from
     * the local cache. Each time it is replaced as a whole rather than merged.
     */
    private List<GoogleDriveFileModel> listGoogleDriveFileModel = new ArrayList<>();

    /**
     * Built lazily by showDataLoadingProgress and reused for every later request.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;//数据加载中.....，可取消

    /**
     * Drive items to move, read from the intent. When the extra is absent it is null, and
     * moveFileTask then ends at once with a success toast and RESULT_OK.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * Local file paths to upload. It stays null when the intent has no filePathArray extra, in
     * which case uploadFileTask finishes straight away.
     */
    private String[] filePathArray = null;

    /**
     * Created with the no-argument Handler constructor during activity construction, so it is
     * bound to the main thread's looper and every case may touch views. Upload replies (120, 402)
     * and move replies (150, 405) each advance their loop whether they report success or failure,
     * so one failed item does not stop the batch.
     */
    private Handler handlerFragmentChild = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 777:
                    // Sets the cancel flag so the upload and move loops stop before their next
                    // item. Requests already sent are left to finish.
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;
                case 110/*用户云盘文件列表*/:
                    hideDataLoadingProgress();
                    try {
                        // Resets to an empty list before the cast, so a reply with a null payload
                        // shows an empty folder instead of the previous one.
                        listGoogleDriveFileModel = new ArrayList<>();
                        if (null != msg.obj) {
                            listGoogleDriveFileModel = (List<GoogleDriveFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //设置缓存数据
                    NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0),
                            listGoogleDriveFileModel);

                    formatGoogleDriveData();//刷新列表
                    break;
                case 120/*文件上传成功*/:
                    try {
                        // Moves to the next path before calling uploadFileTask. uploadFileTask
                        // then either sends that file or, once the index passes the end, closes
                        // the screen.
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130/*文件下载成功*/:
                    hideDataLoadingProgress();
                    try {
                        if (null != msg.obj) {
                            // The payload carries the local path and drive id of the file just
                            // downloaded.
                            FileModel_NetworkDisk fileItem = (FileModel_NetworkDisk) msg.obj;
                            if (null != fileItem) {
                                String filePath = fileItem.getFilePath();
                                String fileId = fileItem.getFileId();
                                // Only an entry already cached for this id is updated; a payload
                                // with no cached entry skips straight to the thumbnail and list
                                // refresh.
                                FileModel_NetworkDisk fileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
                                if (null != fileModel) {
                                    fileModel.setFilePath(filePath);
                                    // Records the MD5 of the downloaded local copy as the old
                                    // checksum, so later state checks compare against what is now
                                    // on disk.
                                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel);
                                }

                                //更新缓存图片
                                clearThumbnailPic(filePath);

                                formatGoogleDriveData();

                                //打开文件
                                if (msg.arg1 == 100) {
                                    // An arg1 of 100 opens the downloaded file in an external app.
                                    // Any other value only shows the download-success toast.
                                    GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 140, 160, 170 and 180 are handled the same way: hide loading, show the
                // success toast, and reload the current folder so the change appears in the list.
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 150/*移动成功*/:
                    try {
                        // Advances past the item just moved. moveFileTask then sends the next one
                        // or finishes.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getGoogleDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The error is logged and the toast shown only when the message carries a payload.
                // With a null payload, only the loading dialog is hidden.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (null != msg.obj) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402/*文件上传失败*/:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        // A failed upload still advances the index, so the batch goes on with the
                        // next path. The loading dialog stays up while the loop continues.
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403/*文件下载失败*/:
                    hideDataLoadingProgress();
                    try {
                        if (null != msg.obj) {
                            GCLogUtils.e("GoogleDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 405/*移动失败*/:
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        // A failed move shows a toast at the bottom and advances to the next item,
                        // in the same way as the upload failure case.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 408:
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
     * Handles event code 5592405 by reading the stored login flag into boolLoggedIn and reloading
     * the current folder only when logged in. onActivityResult has an empty body, so this event is
     * the only place after onCreate where boolLoggedIn changes.
     */
    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        //登录状态变化
        if (eventData.getCode() == 5592405) {
            boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
            if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
                getGoogleDriveModel(currentParentIds.get(0));
            }
        }
    }

    /**
     * Returning true opts this activity in to the events delivered to onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Counts folder rows built by formatGoogleDriveData. It starts at 1 and keeps growing across
     * refreshes, since nothing here resets it.
     */
    private int intFolderCount = 1;

    //取消加载
    private boolean boolCancelLoading = false;

    /**
     * The order below matters. The extras and the root stack entry must exist before initControl
     * and initFilePathView build the list and breadcrumb. Both views must exist before
     * getGoogleDriveModel, which writes to the breadcrumb adapter and the refresh layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;

        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }

        // Passes a different event tag to JNIMethodCall.setUmengDataAnalysis for upload and for
        // move. Any other label sends nothing.
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }

        if (getIntent().hasExtra("listOperationDatas")) {
            // Unchecked cast of a Serializable extra. The sender must put a List of
            // FileModel_NetworkDisk under this key.
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }


        //根目录
        currentParentIds.add(0, "");
        // The root is stored under the empty id, and its name is the drive label. That label also
        // appears as the first breadcrumb entry.
        currentParentName.put("", mContext.getString(R.string.networkdisk_googledrive));


        initControl();

        //初始化文件分级
        initFilePathView();

        // The login state is read once here. Without a login the screen goes straight to the login
        // activity, and the list first loads when onReceiveEvent sees the login change.
        boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        if (boolLoggedIn) {
            //获取文件列表
            getGoogleDriveModel(currentParentIds.get(0));
        } else {
            //需要登录，跳转用户登录界面
            loginGoogleDrive();
        }
    }

    //是否登录
    private boolean boolLoggedIn;

    //跳转用户登录界面
    private void loginGoogleDrive() {
        // Dismisses any loading dialog first so it does not stay over the login screen. When
        // checkNetworkAvailable(true) returns false, nothing else happens.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }

        Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
        // REORDER_TO_FRONT brings an existing instance of the login activity to the front instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 0x96);
    }

    /**
     * Empty body without a call to super. The result of the login activity started with request
     * code 0x96 is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call so the analytics library can time how long
        // this page is shown.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取文件列表
     */
    private void getGoogleDriveModel(String parentId) {
        //显示文件路径
        loadFilePathData();

        // The breadcrumb is rebuilt before the request, so the new path shows while loading.
        // Online, the reply arrives later as code 110 or an error code. Offline, the cached
        // listing for parentId is shown at once. Without a login, the login screen opens instead.
        try {
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();//显示loading
                    // A new NetdiskGoogleDriveUtils is built for each request, and the handler it
                    // gets is the one returned by newListRequestHandler for handlerFragmentChild.
                    NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, newListRequestHandler(handlerFragmentChild));
                    mNetdiskGoogleDriveUtils.getFileList(parentId);
                } else {
                    //离线模式，直接获取缓存数据
                    dropListReplies();
                    // Reads the listing that case 110 stored for this id. A null result becomes an
                    // empty list in formatGoogleDriveData.
                    listGoogleDriveFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(parentId);

                    formatGoogleDriveData();
                }
            } else {
                //需要登录，跳转用户登录界面
                loginGoogleDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows behind the ListView, read by the adapter and by both click listeners. It is null until
     * the first formatGoogleDriveData call and is replaced as a whole on each call.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;


    /**
     * 将 Google Drive 数据转换为列表数据（只显示文件夹）
     */
    private void formatGoogleDriveData() {
        // The outer test lets folders and supported file types through, but the inner test
        // requires isDir. Only folders become rows, which matches the job of picking a destination
        // folder. The rows are then sorted by fileName and the adapter's selection is dropped.
        try {
            // Stops the pull-to-refresh spinner for both network and cached listings.
            swipeRefreshLayout.setRefreshing(false);

            if (listGoogleDriveFileModel == null) {
                listGoogleDriveFileModel = new ArrayList<>();
            }

            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            FileModel_NetworkDisk mFileModel_NetworkDisk = null;

            for (GoogleDriveFileModel objDatas : listGoogleDriveFileModel) {
                String fileID = objDatas.getId();
                String fileName = objDatas.getName();

                //文件类型
                if (objDatas.isDir() | ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    if (objDatas.isDir()) {
                        // Joins all parent ids with commas and strips the leading one. For
                        // example, parents [a, b] build ",a,b" and end as "a,b". With no parents
                        // the result stays "".
                        String parentId = "";
                        if (null != objDatas.getParents()) {
                            int size = objDatas.getParents().size();
                            for (int i = 0; i < size; i++) {
                                parentId = parentId + "," + objDatas.getParents().get(i).toString();
                            }
                            parentId = parentId.replaceFirst(",", "");
                        }
                        // The first non-empty-checked parent string seen while RootID is empty is
                        // stored in the shared static NetdiskGoogleDriveUtils.RootID. Later
                        // listings do not overwrite it.
                        if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)) {
                            NetdiskGoogleDriveUtils.RootID = parentId;
                        }

                        /**
                         * 文件修改日期
                         */
                        long fileDate = objDatas.getModifiedTime().getTime();
                        // The modification time is formatted as year-to-second text for the date
                        // column.
                        String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);

                        long fileSize = objDatas.getSize();
                        String fileSizeShow = GCFileUtils.formatFileSize(fileSize);

                        /**
                         * 文件状态（文件夹：-1）
                         */
                        int fileState = objDatas.isDir() ? -1 : 0;

                        /**
                         * 文件类型
                         */
                        String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);

                        boolean boolIsdir = objDatas.isDir();

                        String fileIcon = "";
                        // For files, the state comes from getGoogleDriveFileState with the id and
                        // size. Only a DWG file with a positive state gets an icon built from its
                        // cached local path.
                        if (!boolIsdir) {
                            fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileID, fileSize);
                            String filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileID);
                            if ((fileState > 0) && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                                fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                            }
                        } else {
                            intFolderCount++;
                        }

                        /**
                         * 下载的文件列表
                         */
                        String filePathShow = "";
                        boolean isDownload = false;
                        // A row counts as downloaded when a file with the same name exists in the
                        // app download folder. The path is built by joining the download path and
                        // the name directly, with no separator added.
                        if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
                            filePathShow = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                            isDownload = true;
                        }


                        mFileModel_NetworkDisk = new FileModel_NetworkDisk();
                        mFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
                        String MD5_Old = "";
                        MD5_Old = objDatas.getMd5Checksum();
                        // A missing checksum is stored as an empty string so later comparisons
                        // never see null.
                        if (null == MD5_Old) {
                            MD5_Old = "";
                        }
                        mFileModel_NetworkDisk.setFileMD5_Old(MD5_Old);//md5Checksum

                        // The comma-joined parent string built above is stored as this row's
                        // parent id.
                        mFileModel_NetworkDisk.setParentId(parentId);
                        mFileModel_NetworkDisk.setFileId(fileID);
                        mFileModel_NetworkDisk.setFileName(fileName);
                        mFileModel_NetworkDisk.setFileIcon(fileIcon);
                        mFileModel_NetworkDisk.setFilePath(filePathShow);
                        mFileModel_NetworkDisk.setFileDate(fileDate);
                        mFileModel_NetworkDisk.setFileDateShow(fileDateShow);
                        mFileModel_NetworkDisk.setFileSize(fileSize);
                        mFileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                        mFileModel_NetworkDisk.setFileState(fileState);
                        mFileModel_NetworkDisk.setFileType(fileType);
                        mFileModel_NetworkDisk.setDir(boolIsdir);
                        mFileModel_NetworkDisk.setDownload(isDownload);

                        m_ListFileModel_NetworkDisks.add(mFileModel_NetworkDisk);
                    }
                }
            }


            // Any old selection is cleared because the adapter keys it by row position, and
            // positions refer to the rows that were just replaced.
            if (null != m_ListFileModel_NetworkDisks) {
                //排序
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);

                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ListView listViewGoogleDriveFiles;
    private SwipeRefreshLayout swipeRefreshLayout;

    private void initControl() {
        try {
            showBaseHeader();
            // The title is a fixed upload string for upload and the operation label itself for
            // move.
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_googledrive));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                getHeaderTextViewTitle().setText(fileOperationName);
            }

            //返回按钮
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button leaves without doing anything and reports RESULT_CANCELED.
                    goBackForResult(false);

                }
            });

            //添加文件夹图标
            hideHeaderButtonRight(false);
            // The text is cleared so the button shows only the add-folder drawable on its right
            // side.
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });

            listViewGoogleDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            //适配器
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewGoogleDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewGoogleDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The size check keeps a click on a stale position from reading past the
                    // current rows.
                    if (null != m_ListFileModel_NetworkDisks && !m_ListFileModel_NetworkDisks.isEmpty()) {
                        if (m_ListFileModel_NetworkDisks.size() > position) {
                            boolean boolIsdir = m_ListFileModel_NetworkDisks.get(position).isDir();
                            String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                            String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                            if (boolIsdir) {

                                /**
                                 * 如果不是当前目录，加入目录层级
                                 */
                                if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                                    // The id is pushed only when it differs from the current head,
                                    // so the stack never holds the same folder twice in a row.
                                    // Then the new head is loaded.
                                    currentParentIds.add(0, fileId);
                                    currentParentName.put(fileId, fileName);
                                }

                                /**
                                 * 进入子目录！
                                 */
                                getGoogleDriveModel(currentParentIds.get(0));
                            }
                        }
                    }

                }
            });
            listViewGoogleDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // Only rows with a positive state can be selected. Folder rows carry -1 and
                    // are left alone. Returning true consumes the long press, so the item click
                    // does not fire as well.
                    int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    if (fileState > 0) {
                        //长按操作
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }

                    return true;
                }
            });

            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(FileUploadGoogleDriveActivity.this, R.id.swipeRefreshLayout);
            // Starts disabled. The scroll listener below enables it only while the first row is at
            // the top, so a pull gesture refreshes only from the top of the list.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads the folder at the head of the stack.
                    swipeRefreshLayout.setRefreshing(true);
                    getGoogleDriveModel(currentParentIds.get(0));
                }
            });
            listViewGoogleDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // Any first visible position other than 0 turns refreshing off, so pulling
                    // down in mid-list scrolls instead.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });

            /**
             * 底部 确认/取消按钮
             */
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogFolderAdd() {
        try {
            // Builds the new-folder dialog. An empty name or a duplicate name returns early and
            // leaves the dialog open. A valid name sends a create request for the current folder,
            // and the reply reaches handlerFragmentChild.
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int bID) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

                            String folderName = builder.getEditText().getText().toString().trim();
                            //检测文件名输入
                            if (TextUtils.isEmpty(folderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }

                            //检测文件夹是否存在list文件夹
                            boolean boolExist = false;
                            // Duplicates are checked only against folder rows of the current
                            // listing, ignoring case. For example, "Plans" is rejected when
                            // "plans" is already listed.
                            if (null != m_ListFileModel_NetworkDisks) {
                                for (FileModel_NetworkDisk fileItem : m_ListFileModel_NetworkDisks) {
                                    if (fileItem.isDir()) {
                                        if (fileItem.getFileName().equalsIgnoreCase(folderName)) {
                                            boolExist = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (boolExist) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                return;
                            }

                            /**
                             * 连接网络，创建文件夹
                             */
                            showDataLoadingProgress();//显示loading
                            // The create request goes straight to handlerFragmentChild, without
                            // the newListRequestHandler wrapping used for listings.
                            NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                            mNetdiskGoogleDriveUtils.getCreteFolder(currentParentIds.get(0), folderName);
                            dialog.dismiss();

                        }
                    }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int bID) {
                    dialog.dismiss();
                }
            });
            CustomDialogEdit dialog = builder.create();
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cancel flag each time it is shown, so a cancel applies only to the run in
     * progress. The dialog cannot be dismissed with back; only its cancel button closes it.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();

                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //停止所有任务
                        hideDataLoadingProgress();
                        // After this flag is set, the next handler reply finds uploadFileTask or
                        // moveFileTask returning early, so the loop stops and the activity stays
                        // open.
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

            // Also stops the swipe spinner, since every request path ends here whether it came
            // from a pull or not.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 底部 确认/取消 按钮，确认：执行所有操作；取消：不执行任何操作
     */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // OK sets the matching index to 0 and starts that loop. Each handler reply advances it
            // until it runs past the end.
            if (view.getId() == R.id.buttonUploadOK) {
                //执行所有操作：上传或移动

                showDataLoadingProgress(); //显示loading
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    uploadIndex = 0;
                    uploadFileTask();

                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    moveIndex = 0;
                    moveFileTask();
                }


            } else if (view.getId() == R.id.buttonUploadCancel) {
                //取消：不执行任何操作
                goBackForResult(false);
            }
        }
    };


    //遍历文件上传到网络
    private int uploadIndex = -1;

    /**
     * Sends one file per call and waits for reply 120 or 402 to call it again. Missing files are
     * skipped by a direct recursive call. For example, with three paths and the second missing:
     * index 0 uploads, 120 moves to 1, 1 is skipped, 2 uploads, 120 moves to 3, and the batch
     * finishes.
     */
    private void uploadFileTask() {
        try {
            if (boolCancelLoading) {
                return;
            }
            /**
             * 检测网络
             */
            if (checkNetworkAvailable(true)) {
                /**
                 * 成功一个数据返回一次
                 */
                if ((null != filePathArray) && (filePathArray.length > 0)) {
                    if ((filePathArray.length > uploadIndex) && (uploadIndex >= 0)) {
                        File file = new File(filePathArray[uploadIndex]);
                        if (file.exists()) {
                            NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                            // Each file is uploaded into the folder at the head of the stack.
                            mNetdiskGoogleDriveUtils.getFileUpload(currentParentIds.get(0), file);
                        } else {
                            uploadIndex++;
                            uploadFileTask();
                        }

                        // Returning here leaves the next step to the handler. Only falling through
                        // past the index check ends the batch.
                        return;
                    }
                }

                // Reached when the index has passed the last path, or when there were no paths at
                // all. Either way, the activity reports success and closes.
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                goBackForResult(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //遍历文件移动文件
    private int moveIndex = -1;

    /**
     * Moves one item per call into the current folder and waits for reply 150 or 405. Unlike the
     * upload loop, it does no network or existence check of its own.
     */
    private void moveFileTask() {
        try {
            if (boolCancelLoading) {
                return;
            }
            if ((null != listOperationDatas) && (listOperationDatas.size() > 0)) {
                if ((listOperationDatas.size() > moveIndex) && (moveIndex >= 0)) {
                    NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
                    mNetdiskGoogleDriveUtils.getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));

                    return;
                }
            }

            // Reached once moveIndex passes the last item, or at once when there is nothing to
            // move.
            hideDataLoadingProgress();
            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
            goBackForResult(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the result with no data intent and then closes through AppManager, so the caller sees
     * only RESULT_OK or RESULT_CANCELED.
     */
    private void goBackForResult(boolean boolResult) {
        /**
         * 将返回值传值给调用此activity界面（状态）
         */
        if (boolResult) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        //销毁当前Activity
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 文件路径显示
     */
    private List<String> listFilePathShow = new ArrayList<String>();
    /**
     * Horizontal breadcrumb of folder names. Index 0 is the root and the last index is the current
     * folder.
     */
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<String>();
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // Position 0 always shows the drive label whatever its item holds. The last position
            // gets the current-folder colour selector, and the positions between get the gray
            // selector.
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(final BaseAdapterHelperRecyclerView helper, final String item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_googledrive));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if (helper.getPosition() == (listFilePathShow.size() - 1)) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                    }

                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The breadcrumb is the stack reversed, so position p matches stack index
                    // size-1-p. Removing size-p-1 heads makes that folder current. For example,
                    // stack [c, b, a, ""] with a click on position 1 removes 2 entries and leaves
                    // [a, ""]. A click on the last position removes nothing and reloads.
                    int divLoop = currentParentIds.size() - position - 1;
                    for (int i = divLoop; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getGoogleDriveModel(currentParentIds.get(0));

                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Consumes long presses so they do nothing.
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int childviewid, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Raises an app-wide flag while a finger is down on the breadcrumb and
                            // clears it on ACTION_UP or ACTION_CANCEL. Returning false leaves the event to the
                            // normal click handling.
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            //临时充当down事件
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //临时充当move事件
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case android.view.MotionEvent.ACTION_UP:
                            //临时充当up事件
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The list is still empty here. The first real content comes from loadFilePathData
            // when getGoogleDriveModel runs.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载文件路径
     */
    private void loadFilePathData() {
        // Rebuilds the names by inserting each stack entry at the front, which turns the
        // head-first stack into a root-first path. For example, [b, a, ""] becomes [drive label,
        // name of a, name of b].
        try {
            if (null == listFilePathShow) {
                listFilePathShow = new ArrayList<String>();
            }
            listFilePathShow.clear();
            for (String filePathId : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(filePathId));
            }


            if ((null != listFilePathShow) && (listFilePathShow.size() > 0)) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last entry so the current folder stays visible when the path is
                // wider than the bar.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the selection as two lists, one of row positions stored as decimal strings and one of
     * file paths. They are toggled together by setSelectPosition and emptied by clearSelect.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private List<String> selectFilePath = new ArrayList<String>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        private List<String> selectPosition = new ArrayList<String>();

        /**
         * The position is turned into its decimal string before lookup, matching how
         * setSelectPosition stores it.
         */
        public boolean checkSelectPosition(int position) {
            if (null != selectPosition) {
                if (selectPosition.size() > 0) {
                    String pos = String.valueOf(position);
                    if (selectPosition.contains(pos)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        /**
         * Positions outside the current rows are ignored. A position already present is removed
         * along with its path, otherwise both are added. Both lists are then reversed and the list
         * is redrawn.
         */
        public void setSelectPosition(int position, String filePath) {
            try {
                if ((m_ListFileModel_NetworkDisks.size() > 0)
                        && (m_ListFileModel_NetworkDisks.size() > position) && (position >= 0)) {

                    String pos = String.valueOf(position);
                    if (selectPosition.contains(pos)) {
                        selectPosition.remove(pos);
                        selectFilePath.remove(filePath);
                    } else {
                        selectPosition.add(pos);
                        selectFilePath.add(filePath);
                    }

                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFilePath);//移除数据反转
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Does not redraw. formatGoogleDriveData calls notifyDataSetChanged right after this.
         */
        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            // Reports 0 until the first formatGoogleDriveData call creates the row list.
            if (null != m_ListFileModel_NetworkDisks) {
                return m_ListFileModel_NetworkDisks.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row model.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                ViewHolder viewHolder;
                // The checkbox listener is created once per inflated view. It reads the row
                // position from the tag set on every bind, so a recycled view toggles the row it
                // currently shows.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    viewHolder = new ViewHolder();

                    viewHolder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    viewHolder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    viewHolder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    viewHolder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    viewHolder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    viewHolder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

                    final ViewHolder holder = viewHolder;
                    View.OnClickListener onClickFileItem = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String filePath = "";
                            int position = -1;

                            if (view == holder.checkBoxFileSelect) {
                                // The tag holds the Integer set during binding, and it is parsed
                                // back from its string form.
                                position = Integer.parseInt(view.getTag().toString());
                                filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                                setSelectPosition(position, filePath);
                            }

                        }
                    };
                    viewHolder.checkBoxFileSelect.setOnClickListener(onClickFileItem);

                    convertView.setTag(viewHolder);

                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();

                boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean boolIsdir = m_ListFileModel_NetworkDisks.get(position).isDir();

                /**
                 * 加载图片
                 */
                if (isDownload) {
                    //根据图片路径转换
                    String nameAll = filePath;
                    // Rows without a local path get one built from the download folder and the
                    // name. It is used only to read the extension that picks the icon.
                    if (TextUtils.isEmpty(nameAll)) {
                        nameAll = ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName;
                    }
                    String fileSource = GCFileUtils.getFileExtensionNoPoint(nameAll);//获取扩展名
                    // DWG files load their generated icon image, using the default icon size for
                    // the type. Font, PDF and common image types get fixed drawables.
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileSource)) {
                        int imageSize = GCFileUtils.getFileIcon(boolIsdir, fileName);
                        BaseActivity.defaultLoadImage2View(mContext, fileIcon, viewHolder.imageViewFileIcon, imageSize, imageSize);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileSource)) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    } else if (fileSource.equalsIgnoreCase("pdf")) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (fileSource.equalsIgnoreCase("png")
                            || fileSource.equalsIgnoreCase("jpg")
                            || fileSource.equalsIgnoreCase("bmp")) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }
                } else {
                    // Rows not found in the download folder show the folder icon or the
                    // network-state icon.
                    if (boolIsdir) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    } else {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                    }
                }

                viewHolder.checkBoxFileSelect.setTag(Integer.valueOf(position));
                // Unchecked first because views are recycled; only positions in the selection are
                // checked again.
                viewHolder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(position)) {
                    viewHolder.checkBoxFileSelect.setChecked(true);
                }

                viewHolder.textViewFileName.setText(fileName);
                viewHolder.textViewFileDate.setText(fileDateShow);
                viewHolder.textViewFileSize.setText(fileSizeShow);

                viewHolder.imageViewFileState.setVisibility(View.VISIBLE);
                viewHolder.imageViewFileState.setTag(Integer.valueOf(position));

                // Folders hide the size text and the state icon.
                if (boolIsdir) {
                    //文件夹
                    viewHolder.textViewFileSize.setVisibility(View.GONE);
                    viewHolder.imageViewFileState.setVisibility(View.GONE);
                }

                convertView.setTag(viewHolder);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;

        }

        /**
         * Holds the row's child views so findViewById runs only when a row is first inflated.
         */
        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public ImageView imageViewFileState;
        }
    }

}
