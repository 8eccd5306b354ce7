/*
 * Lets the user pick a destination folder on a WebDAV disk, then either uploads a batch of local
 * files into it or moves a batch of disk items into it, depending on the operation string passed
 * in the intent. Folder listings are requested through NetdiskWebDAVUtils, and replies come back
 * as Message codes on handlerFragmentChild. That handler caches the raw list and converts it in
 * formatWebDAVData, which feeds NetworkFileModelsAdapter; it also drives the upload and move
 * chains one item at a time. Navigation is a stack of folder paths, currentParentIds, whose head
 * is the folder being loaded and targeted, and the breadcrumb strip is rebuilt from that stack on
 * every load. The activity finishes through goBackForResult: RESULT_OK when a chain reaches its
 * end, RESULT_CANCELED on cancel, a failed final item or a failed login.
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
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件上传到WebDAV中
 */

@SuppressWarnings("deprecation")
public class FileUploadWebDAVActivity extends BaseActivity {

    /**
     * Intent extra key. Its value is compared case-insensitively with the localized upload and
     * move strings, which chooses both the header title and what the OK button starts.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    private Context mContext;
    /**
     * Operation chosen by the caller, read once in onCreate; initControl and the OK click handler
     * both branch on it.
     */
    private String fileOperationName;
    private ListView listViewWebDAVFiles;
    //下拉刷新
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cached login state. onCreate and onReceiveEvent refresh it, and while it is false
     * getWebDAVModel sends the user to login instead of loading.
     */
    private boolean boolLoggedIn;
    /**
     * Stack of folder paths with the current folder at index 0 and the root, an empty string, at
     * the bottom. Every load, upload, move and folder creation targets index 0. Example: after
     * opening /a and then /a/b it holds [/a/b, /a, ""].
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Maps each path pushed on the stack to the name shown in the breadcrumb, with the root key
     * mapped to the WebDAV disk label. Entries are only added, so revisiting a folder overwrites
     * its name.
     */
    private Map<String, String> currentParentName = new HashMap<>();
    /**
     * Raw listing of the current folder, either as last received or as read from cache;
     * formatWebDAVData turns it into display rows.
     */
    private List<WebDAVFileModel> listWebDAVFileModel = new ArrayList<>();
    /**
     * Items to move, taken from the serializable extra. It is null when the extra is absent, and
     * moveFileTask then finishes at once as a success.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * Rows backing NetworkFileModelsAdapter. Each formatWebDAVData call rebuilds them from
     * scratch, and positions in the adapter's selection refer to this list.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Local file paths to upload, from the filePathArray extra; uploadIndex walks through it.
     */
    private String[] filePathArray = null;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    /**
     * Receives every reply passed to it on the main thread and routes it by its what code: listing
     * results, per-item success and failure in the upload and move chains, download results, and
     * error codes. Most cases hide the loading dialog. The cases that continue a chain to its next
     * item keep the dialog up until the chain ends.
     */
    private Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 777://取消加载
                    // With this flag set, the next uploadFileTask or moveFileTask call returns
                    // early, so a running chain stops after its current request.
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;
                case 110:
                    hideDataLoadingProgress();
                    try {
                        // A reply with no list object leaves an empty listing rather than the
                        // previous folder's contents. The result is then cached under whichever
                        // folder is at the stack head when the reply arrives, the same key the
                        // offline branch of getWebDAVModel reads.
                        listWebDAVFileModel = new ArrayList<>();
                        if (msg.obj != null) {
                            List<WebDAVFileModel> listWebDAVFileModel_temp = (List<WebDAVFileModel>) msg.obj;
                            listWebDAVFileModel = listWebDAVFileModel_temp;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 保存WebDAV到本地
                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(currentParentIds.get(0), listWebDAVFileModel);
                    formatWebDAVData();
                    break;
                case 120://onFileUpload_Success
                    try {
                        // A successful upload advances to the next file, and uploadFileTask
                        // detects the end of the array and finishes with RESULT_OK. Example: with
                        // three paths, uploadIndex goes 0, 1, 2 on successive replies; the reply
                        // for index 2 sets it to 3, which ends the chain.
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130://onFileDownload_Success
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModel_NetworkDisk != null) {
                                // Records the local copy's path and its MD5 in the per-file cache
                                // entry, then reformats so the rows reflect the download.
                                String filePath = mFileModel_NetworkDisk.getFilePath();
                                String fileId = mFileModel_NetworkDisk.getFileId();

                                // 更新本地缓存
                                FileModel_NetworkDisk mCacheWebDAVNetworkModelOne = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
                                // Only a file that already has a cache entry is updated; the list
                                // is reformatted either way.
                                if (mCacheWebDAVNetworkModelOne != null) {
                                    mCacheWebDAVNetworkModelOne.setFilePath(filePath);
                                    mCacheWebDAVNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(fileId, mCacheWebDAVNetworkModelOne);
                                }
                                formatWebDAVData();

                                // An arg1 of 100 asks for the file to be opened right after
                                // download; any other value only shows a toast.
                                if (msg.arg1 == 100) {
                                    // 打开文件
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
                case 140:
                case 160:
                case 170:
                case 180:
                    // Shared success path for several operation codes. After the toast, the
                    // current folder is fetched again so the list shows the change.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 150://onMoveFile_Success
                    try {
                        // Advances the move chain. moveFileTask ends it with RESULT_OK once
                        // moveIndex passes the last item.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 401://onError
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            // Logs and toasts only when the reply carries an object; with a null
                            // obj the dialog just closes.
                            GCLogUtils.e("WebDAV", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402:// 上传文件失败，下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        // A failed upload still advances. If it was the last file, the activity
                        // ends with RESULT_CANCELED even when earlier files uploaded. Otherwise
                        // the chain continues with the dialog still shown. The bounds test matches
                        // the one in uploadFileTask.
                        uploadIndex++;
                        if (filePathArray == null || filePathArray.length <= 0 || filePathArray.length <= uploadIndex || uploadIndex < 0) {
                            hideDataLoadingProgress();
                            goBackForResult(false);
                        } else {
                            uploadFileTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403: //下载文件失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("WebDAV", msg.obj.toString());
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
                case 405://移动文件失败，下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        // Same skip-and-continue rule as for a failed upload: a failure on the
                        // final item ends the activity with RESULT_CANCELED.
                        moveIndex++;
                        if (listOperationDatas == null || listOperationDatas.size() <= 0 || listOperationDatas.size() <= moveIndex || moveIndex < 0) {
                            hideDataLoadingProgress();
                            goBackForResult(false);
                        } else {
                            moveFileTask();
                        }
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
                default:
                    break;
            }
        }
    };
    private int intFolderCount = 1;
    // 显示文件路径控件
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    //进度条数据加载
    private CustomDialogProgressLoading mCustomDialogLoading;
    private boolean boolCancelLoading = false;
    /**
     * OK shows the dialog, resets the matching index to 0 and starts the chain; each reply to
     * handlerFragmentChild then advances it. Cancel finishes the activity without any request.
     */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {

        public void onClick(View v) {
            if (v.getId() == R.id.buttonUploadOK) {
                showDataLoadingProgress();
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    uploadIndex = 0;
                    uploadFileTask();

                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    moveIndex = 0;
                    moveFileTask();

                }


            } else if (v.getId() == R.id.buttonUploadCancel) {
                goBackForResult(false);
            }
        }
    };
    /**
     * Index of the file being uploaded. It stays -1 until OK sets it to 0.
     */
    private int uploadIndex = -1;
    private int moveIndex = -1;
    /**
     * Breadcrumb labels, ordered root first and current folder last; loadFilePathData rebuilds
     * them.
     */
    private List<String> listFilePathShow = new ArrayList<>();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = FileUploadWebDAVActivity.this;
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            // filePathArray stays null when the extra is missing, and uploadFileTask treats that
            // as nothing left to upload.
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }

        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }

        // Seeds the stack with the root path so index 0 always exists. Later code reads
        // currentParentIds.get(0) without a size check, and the breadcrumb pop logic never removes
        // this bottom entry.
        currentParentIds.add(0, "");    //WebDAVDisk主路径
        currentParentName.put("", mContext.getString(R.string.networkdisk_webdav));
        // Both views must be set up before the first load: getWebDAVModel updates the breadcrumb
        // adapter, and formatWebDAVData uses the list adapter and the swipe layout.
        initControl();
        initFilePathView();

        //判断是未否登录网盘
        boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (boolLoggedIn) {
            //WebDAV1级参数为空
            getWebDAVModel(currentParentIds.get(0));

        } else {
            // WebDAV登录
            loginWebDAV();
        }
    }

    private void loginWebDAV() {
        // Closes any loading dialog first. Without a network the method returns without opening
        // login, so the activity stays open with an empty list.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // 跳转到WebDAV登录界面
        Intent intent1 = new Intent(mContext, LoginWebDAVActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Passes a help page string under the htmlpath key. Request code 153 routes the result
        // back to onActivityResult.
        intent1.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent1, 153);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取网盘WebDAV数据
     */
    private void getWebDAVModel(String fileId_parent) {
        // Rebuilds the breadcrumb first, then takes one of three paths: it requests the listing of
        // the given folder, shows its cached copy when the network check fails, or goes to login
        // when not logged in. The online result arrives later as code 110 in handlerFragmentChild,
        // while the offline path formats immediately.
        this.loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    new NetdiskWebDAVUtils(mContext, newListRequestHandler(handlerFragmentChild)).getFileList(fileId_parent);
                } else {
                    // 显示本地缓存
                    dropListReplies();
                    // Reads the cache with the folder path as key, matching what the 110 case
                    // writes.
                    listWebDAVFileModel = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(fileId_parent);
                    formatWebDAVData();
                }
            } else {
                loginWebDAV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 格式成Local结构
     */
    private void formatWebDAVData() {
        // Builds display rows from the raw listing and refreshes the list. The first check drops
        // entries that are neither folders nor supported file types, and the second keeps only
        // folders, so the rows end up being the subfolders of the current folder.
        try {
            // Stops the pull-to-refresh spinner whether the data came from the network or from the
            // cache.
            swipeRefreshLayout.setRefreshing(false);
            if (listWebDAVFileModel == null) {
                listWebDAVFileModel = new ArrayList<>();
            }

            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();

            for (WebDAVFileModel webDAVFileModel : listWebDAVFileModel) {

                String fileId = webDAVFileModel.getId();
                String fileName = webDAVFileModel.getName();

                // 处理支持的文件类型
                if (!webDAVFileModel.isDirectory() && !ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    continue;
                }

                // 只显示文件夹
                if (webDAVFileModel.isDirectory()) {
                    // 处理数据
                    String currentPath = webDAVFileModel.getParentPath();
                    String filePath_network = webDAVFileModel.getPath();
                    // Timestamp in milliseconds from the model's modified Date, then formatted for
                    // display.
                    long fileDate = webDAVFileModel.getModified().getTime();
                    String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                    long fileSize = webDAVFileModel.getContentLength();
                    String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                    //文件夹
                    int intFileState = -1;
                    // 显示文件夹图标 或 文件类型图标
                    String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);

                    boolean boolFolder = webDAVFileModel.isDirectory();
                    // 判断是文件还是文件夹
                    if (!boolFolder) {
                        intFileState = NetdiskWebDAVUtils.getWebDAVFileState(fileId, fileSize);
                    } else {
                        intFolderCount++;
                    }

                    //处理已下载文件
                    String appDownloadPath = "";
                    boolean boolDownload = false;

                    // A row counts as downloaded when a file of the same name exists in the app
                    // download folder; that full path is then stored as the row's local path.
                    if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
                        appDownloadPath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                        boolDownload = true;
                    }

                    FileModel_NetworkDisk FileModelNetworkDisk = new FileModel_NetworkDisk();
                    FileModelNetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_webdav));
                    FileModelNetworkDisk.setParentId(currentPath);
                    FileModelNetworkDisk.setFilePath_network(filePath_network);     // 当前文件路径
                    FileModelNetworkDisk.setFileId(fileId);
                    FileModelNetworkDisk.setFileName(fileName);
                    FileModelNetworkDisk.setFileIcon("");
                    FileModelNetworkDisk.setFilePath(appDownloadPath);
                    FileModelNetworkDisk.setFileDate(fileDate);
                    FileModelNetworkDisk.setFileDateShow(fileDateShow);
                    FileModelNetworkDisk.setFileSize(fileSize);
                    FileModelNetworkDisk.setFileSizeShow(fileSizeShow);
                    FileModelNetworkDisk.setFileState(intFileState);
                    FileModelNetworkDisk.setFileType(fileType);
                    FileModelNetworkDisk.setDir(boolFolder);
                    FileModelNetworkDisk.setDownload(boolDownload);
                    m_ListFileModel_NetworkDisks.add(FileModelNetworkDisk);

                }

            }

            if (m_ListFileModel_NetworkDisks != null) {
                // Sorted on the fileName key before display.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                // Clears the selection because positions from the previous listing no longer match
                // the new rows.
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initControl() {
        try {
            //头部设置
            showBaseHeader();
            // The title depends on the operation: upload shows a fixed string, while move shows
            // the operation name itself.
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_webdav));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                getHeaderTextViewTitle().setText(fileOperationName);
            }
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    goBackForResult(false);
                }
            });
            hideHeaderButtonRight(false);
            // The right header button becomes an icon-only folder-add button that opens
            // showDialogFolderAdd.
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // 初始化appListView设置adapter
            listViewWebDAVFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewWebDAVFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewWebDAVFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Guards against a click that arrives before the rows are built or at a stale
                    // position.
                    if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
                        boolean fileDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                        String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String filePath_network = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                        String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

                        if (fileDir) {
                            // Pushes the tapped folder unless it is already the head, so a
                            // repeated tap does not stack the same path twice; either way the head
                            // is then loaded.
                            if (!(currentParentIds.get(0).equalsIgnoreCase(filePath_network))) {
                                currentParentIds.add(0, filePath_network);
                                currentParentName.put(filePath_network, fileName);
                            }
                            getWebDAVModel(currentParentIds.get(0));
                        }
                    }
                }
            });
            listViewWebDAVFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // A long press toggles selection only for rows whose file state is positive.
                    // formatWebDAVData builds folder rows with state -1.
                    if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }

                    return true;
                }
            });

            // Setup to implement the pull to refresh gesture
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Refresh starts disabled. The scroll listener enables it only while the first row is
            // the first visible item, so a downward swipe elsewhere scrolls the list instead.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Reloads the current folder; formatWebDAVData or hideDataLoadingProgress
                    // later stops the spinner.
                    swipeRefreshLayout.setRefreshing(true);
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            // Setup the scroll listener
            listViewWebDAVFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 列表在顶部时才允许下拉刷新
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

            });
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示新建文件侠
     */
    private void showDialogFolderAdd() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Empty input shows a toast and returns before dismiss, so the dialog
                            // stays open for another try.
                            String fileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(fileName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }

                            // 判断同级的文件有没有重名的
                            for (FileModel_NetworkDisk model_NetworkDisk : m_ListFileModel_NetworkDisks) {
                                if (model_NetworkDisk.isDir()) {
                                    if (model_NetworkDisk.getFileName().equalsIgnoreCase(fileName)) {
                                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                        return;
                                    }
                                }
                            }
                            showDataLoadingProgress();
                            // Creates the folder under the stack head, and the reply comes back
                            // through handlerFragmentChild.
                            NetdiskWebDAVUtils webDAVClass = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                            webDAVClass.getCreteFolder(currentParentIds.get(0), fileName);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进度条数据加载
     */
    private void showDataLoadingProgress() {
        try {
            // Every show clears the cancel flag, so a new load or chain can run after an earlier
            // cancel. The dialog is built once and reused; its cancel button hides it and sets the
            // flag, which stops an upload or move chain at its next step.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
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
     * 隐藏进度条
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Also stops the swipe spinner, so every reply path that hides the dialog ends a
            // pull-to-refresh too.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets RESULT_OK or RESULT_CANCELED with no data and finishes through AppManager, so the
     * caller learns only whether it succeeded.
     */
    private void goBackForResult(boolean boolSuccess) {
        if (boolSuccess) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 上传文件
     */
    private void uploadFileTask() {
        try {
            // After a cancel this returns without finishing, leaving the activity open on the
            // current folder.
            if (boolCancelLoading) {
                return;
            }
            // The network check gates every step; when it fails, the chain stops at this step.
            if (checkNetworkAvailable(true)) {
                // Running past the end, or having no files at all, counts as success: a toast,
                // RESULT_OK and finish. Example: with a null or empty array, pressing OK finishes
                // at once.
                if (filePathArray == null || filePathArray.length <= 0 || filePathArray.length <= uploadIndex || uploadIndex < 0) {
                    hideDataLoadingProgress();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                    goBackForResult(true);
                } else {
                    File mFile = new File(filePathArray[uploadIndex]);
                    // A path that no longer exists is skipped by recursing with the next index,
                    // with no request and no failure toast; recursion depth grows with the number
                    // of consecutive missing files.
                    if (mFile.exists()) {
                        NetdiskWebDAVUtils webDAVClass = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                        webDAVClass.getFileUpload(currentParentIds.get(0), mFile);
                    } else {
                        // 文件不存在 上传下一个
                        uploadIndex++;
                        uploadFileTask();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动文件
     */
    private void moveFileTask() {
        try {
            if (boolCancelLoading) {
                return;
            }
            // Same end test as in uploadFileTask, so a null or empty list finishes as success
            // immediately.
            if (listOperationDatas == null || listOperationDatas.size() <= 0 || listOperationDatas.size() <= moveIndex || moveIndex < 0) {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
            } else {
                NetdiskWebDAVUtils webDAVClass = new NetdiskWebDAVUtils(mContext, handlerFragmentChild);
                // Moves one item into the folder at the stack head; the handler's 150 or 405 case
                // then advances the chain.
                webDAVClass.getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化编辑窗口中文件路径显示 主路径、、、上一层路径、当前路径
     */
    private void initFilePathView() {
        try {
            // The horizontal strip starts empty, and loadFilePathData fills it on each
            // getWebDAVModel call.
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) this.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Position 0 always shows the WebDAV disk label. The last position, the
                    // current folder, gets a different colour selector from the folders in
                    // between.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_webdav));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        String fileName = GCFileUtils.getFileName(item);
                        helper.setText(R.id.textViewValue, fileName);
                        if (helper.getPosition() == listFilePathShow.size() - 1) {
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

                    // 回退
                    int intClick = currentParentIds.size() - position - 1;
                    for (int i = intClick; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //  按下
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //  移动
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;

                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            //  抬起
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;

                        default:
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑窗口中文件路径显示加载数据
     */
    private void loadFilePathData() {

        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<String>();
            }
            listFilePathShow.clear();
            // Inserting each name at the front reverses the stack order, so the list reads root
            // first and current folder last. Example: stack [/a/b, /a, ""] gives [disk label, name
            // of a, name of b].
            for (String str : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(str));
            }
            // view显示当前文件路径（上层路径目录）
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls so that the current folder's crumb, the last one, is visible.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 153:
                // 判断WebDAV网盘登录
                if (!NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    goBackForResult(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * List adapter over m_ListFileModel_NetworkDisks. It keeps the selection as two parallel
     * lists, row positions as strings and the rows' local file paths. Selection is toggled by a
     * long press or the row checkbox, and every reformat clears it.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private List<String> selectPosition = new ArrayList<>();
        private List<String> selectFilePath = new ArrayList<>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        /**
         * Positions are stored as strings, so the int is converted the same way before the
         * contains check.
         */
        public boolean checkSelectPosition(int position) {
            if (selectPosition != null && selectPosition.size() > 0) {
                String strPosition = String.valueOf(position);
                if (selectPosition.contains(strPosition)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int position, String filePath) {
            try {
                // Ignores positions outside the current rows. A position already selected is
                // removed together with its path; otherwise both are appended.
                int intCount = m_ListFileModel_NetworkDisks.size();
                if (intCount <= 0 || intCount <= position || position < 0) {
                    return;
                }
                String strPosition = String.valueOf(position);

                // 移除
                if (selectPosition.contains(strPosition)) {
                    selectPosition.remove(strPosition);
                    selectFilePath.remove(filePath);
                } else {
                    selectPosition.add(strPosition);
                    selectFilePath.add(filePath);
                }
                // Both lists are reversed together after every toggle, so entry i of one still
                // pairs with entry i of the other, though their order flips each time.
                Collections.reverse(selectPosition);
                Collections.reverse(selectFilePath);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            return m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row model; rows are read from
            // m_ListFileModel_NetworkDisks instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder viewHolder = null;
                // A newly inflated row gets its holder and one checkbox listener. The listener
                // reads the position from the checkbox tag, which is reset on every bind, so a
                // recycled view toggles the row it currently shows.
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
                    View.OnClickListener checkBoxListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if (view == holder.checkBoxFileSelect) {
                                int intPosition = Integer.parseInt(view.getTag().toString());
                                // The stored path is the row's local path, which is empty for rows
                                // without a download.
                                String strPath = m_ListFileModel_NetworkDisks.get(intPosition).getFilePath();
                                setSelectPosition(intPosition, strPath);
                            }
                        }
                    };
                    viewHolder.checkBoxFileSelect.setOnClickListener(checkBoxListener);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                String fileLocalPath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String fileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String fileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                int fileState_Local = m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean fileDown = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean fileDir = m_ListFileModel_NetworkDisks.get(position).isDir();

                // 显示文件夹图标 或 文件类型图标
                if (fileDown) {
                    String fileType = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(fileLocalPath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName : fileLocalPath);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                        int id_icon = GCFileUtils.getFileIcon(fileDir, fileName);
                        defaultLoadImage2View(mContext, fileIcon, viewHolder.imageViewFileIcon, id_icon, id_icon);
                    } else {
                        if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
                            viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                        } else if (fileType.equalsIgnoreCase("pdf")) {
                            viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                        } else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
                            viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                        }
                    }
                } else {
                    if (fileDir) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    } else {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                    }
                }

                // 设置值
                viewHolder.checkBoxFileSelect.setTag(position);
                // The checked state is reset before the selection is applied, because a recycled
                // view may carry an earlier row's state.
                viewHolder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(position)) {
                    viewHolder.checkBoxFileSelect.setChecked(true);
                }
                viewHolder.textViewFileName.setText(fileName);
                viewHolder.textViewFileDate.setText(fileDate);
                viewHolder.textViewFileSize.setText(fileSize);

                viewHolder.imageViewFileState.setVisibility(View.VISIBLE);
                viewHolder.imageViewFileState.setTag(position);
                // Folders hide both the size text and the state icon; the state icon is made
                // visible again above on each bind.
                if (fileDir) {
                    viewHolder.textViewFileSize.setVisibility(View.GONE);
                    viewHolder.imageViewFileState.setVisibility(View.GONE);
                }
                convertView.setTag(viewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        // 子项组件定义
        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public ImageView imageViewFileState;
        }
    }

    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * EventBus抓取通知事件
     */
    protected void onReceiveEvent(EventBusData event) {
        // Reacts only to this event code: it re-reads the login state and, when logged in, reloads
        // the folder at the stack head.
        if (7829375 == event.getCode()) {
            // 判断网盘文件登录，刷新数据
            boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
            if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                getWebDAVModel(currentParentIds.get(0));
            }
        }
    }
}
