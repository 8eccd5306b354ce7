/*
 * Lets the user pick a destination folder in OneDrive, then either uploads local files into it or
 * moves OneDrive items there, depending on the operation string passed in the intent. Folder
 * navigation keeps a stack of folder ids in currentParentIds, with the folder being shown at index
 * 0 and the root id "" at the bottom. getOneDriveModel fetches that folder's listing, or reads the
 * local cache when offline, and the result is turned into rows by formatOneDriveData. Only folders
 * become rows in NetworkFileModelsAdapter, and a horizontal breadcrumb built by loadFilePathData
 * lets the user jump back up the stack. Uploads and moves run one item at a time: each reply
 * message handled by handlerFragmentChild advances uploadIndex or moveIndex and calls the task
 * again, and the screen finishes with RESULT_OK once the index passes the end.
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
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadOneDriveActivity extends BaseActivity
{
    /**
     * Intent extra key for the mode. onCreate, initControl and fileOperateClick compare its value
     * case-insensitively with the R.string.upload and R.string.move texts.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";

    /**
     * Login flag read from NetdiskOneDriveUtils in onCreate and again in onReceiveEvent. When it
     * is false, getOneDriveModel opens the login screen instead of listing.
     */
    private boolean boolLoggedIn;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ListView listViewOneDriveFiles;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    /**
     * Rows currently shown, replaced by a new list on every formatOneDriveData call. Adapter
     * positions index straight into it, so click and long-click handlers read the model at the
     * clicked position from here.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Set only from the "listOperationDatas" serializable extra and null otherwise. moveFileTask
     * moves its entries in order into the current folder.
     */
    public List<FileModel_NetworkDisk> listOperationDatas; // 网盘文件需要操作的数据

    /**
     * Folder navigation stack. Index 0 is the folder on screen and the last entry is the root id
     * "" pushed in onCreate. Entering a folder inserts at 0, and the breadcrumb removes from 0.
     * Every list, create-folder, upload and move call targets get(0), so at least the root must
     * stay in the list.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Keys are folder ids. The root "" maps to the OneDrive label, and a folder's name is added
     * when its row is clicked. loadFilePathData reads these names to build the breadcrumb.
     */
    private Map<String, String> currentParentName = new HashMap<>();// 父路径显示的文件夹名称
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Raw listing of the current folder, either received from the server or read from the cache;
     * formatOneDriveData converts it into m_ListFileModel_NetworkDisks.
     */
    private List<OneDriveFileModel> listOneDriveFileModel = new ArrayList<>();
    /**
     * Created the first time showDataLoadingProgress runs and reused for every later load.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Local paths taken from the "filePathArray" extra. When it is null, uploadFileTask finishes
     * at once with the success toast and RESULT_OK.
     */
    private String[] filePathArray = null;

    /**
     * Runs on the thread that created the activity, the main thread, keyed by msg.what. Codes 140,
     * 160, 170 and 180 each hide progress, toast success and reload the current folder. Codes 404,
     * 406, 407 and 408 hide progress and toast a generic error. The upload and move codes keep
     * their batch going instead of ending it.
     */
    private Handler handlerFragmentChild = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 110: // 获取OneDrive文件列表成功
                    hideDataLoadingProgress();
                    try
                    {
                        // Reset before reading msg.obj, so a null payload shows an empty folder
                        // rather than the previous folder's rows.
                        listOneDriveFileModel = new ArrayList<>();
                        if (msg.obj != null)
                        {
                            List<OneDriveFileModel> oneDriveFileModelList = (List<OneDriveFileModel>) msg.obj;
                            listOneDriveFileModel = oneDriveFileModelList;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // The cache key is the folder that is current when the reply arrives. Replies
                    // to superseded list requests are dropped before they reach this handler.
                    NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0), listOneDriveFileModel);
                    // Rows are rebuilt from the freshly stored listing, which also clears any
                    // selection and stops the refresh spinner.
                    formatOneDriveData();
                    break;
                case 120:// 继续下一个文件上传
                    try
                    {
                        // Advances to the next path; uploadFileTask itself ends the batch once the
                        // index passes the array end. Code 402 advances the same way, so a failed
                        // file does not stop the rest.
                        uploadIndex++;
                        uploadFileTask();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 130: // 文件下载成功
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel_NetworkDisk != null)
                            {
                                String localFilePath = fileModel_NetworkDisk.getFilePath();
                                String fileId = fileModel_NetworkDisk.getFileId();
                                // If the cache holds a model for this id, it gets the downloaded
                                // local path and that file's MD5, and is stored back under the
                                // same id.
                                FileModel_NetworkDisk networkModel = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                                if (networkModel != null)
                                {
                                    // 更新下载后数据
                                    networkModel.setFilePath(localFilePath);
                                    networkModel.setFileMD5_Old(GCFileUtils.getFileMD5(localFilePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, networkModel);
                                }

                                // 清除缩略图
                                clearThumbnailPic(localFilePath);

                                // Rows are rebuilt so the list picks up the new local state before
                                // the file is opened or the toast shows.
                                formatOneDriveData();

                                // 提示并打开文件
                                if (msg.arg1 == 100)
                                {
                                    // An arg1 of 100 opens the downloaded file in another app
                                    // through openFileByApp; any other arg1 only shows the
                                    // download-success toast.
                                    GCFileUtils.openFileByApp(mContext, "netdisk", localFilePath, false);
                                }
                                else
                                {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    break;
                case 140:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // The folder on top of the stack is listed again so the change shows up in
                        // the rows.
                        getOneDriveModel(currentParentIds.get(0));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 150:// 继续下一个文件移动
                    try
                    {
                        // Advances to the next item to move; code 405 does the same after its
                        // error toast, so each item gets exactly one attempt.
                        moveIndex++;
                        moveFileTask();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    break;
                case 401:
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            // The payload is logged and the error toast shown only when msg.obj is
                            // non-null; a null payload only closes the progress indicators.
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 402://上传失败
                    try
                    {
                        // Progress is not hidden here because the batch continues; uploadFileTask
                        // hides it when it reaches the end.
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        uploadIndex++;
                        uploadFileTask();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 403: // 文件下载失败
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            // As with 401, the failure toast appears only when a payload came with
                            // the message.
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    break;
                case 405: // 移动文件失败，继续下一个
                    try
                    {
                        // Like 402 for uploads, the progress dialog stays up while the move batch
                        // continues with the next item.
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        moveIndex++;
                        moveFileTask();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                case 777:// 取消加载
                    // Same effect as the progress dialog's own cancel button: the flag is set and
                    // both indicators are hidden.
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;
            }
        }
    };

    private int intFolderCount = 1;
    /**
     * Set by the dialog's cancel button and by message 777; cleared every time
     * showDataLoadingProgress opens the dialog.
     */
    private boolean boolCancelLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Reads the mode, upload paths and move items from the intent, seeds the folder stack with
        // the root, builds the views, then lists the root or opens login. initControl and
        // initFilePathView must run before getOneDriveModel, since loading touches the list
        // adapter, the refresh layout and the breadcrumb adapter.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = this;

        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray"))
        {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }

        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload)))
        {
            // Reports which mode was opened as an analytics event through JNIMethodCall.
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        }
        else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move)))
        {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }

        if (getIntent().hasExtra("listOperationDatas"))
        {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        }
        else
        {
            listOperationDatas = null;
        }

        // The root id is the empty string; it stays at the bottom of the stack, and its breadcrumb
        // label is the OneDrive name.
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_onedrive));
        initControl();
        initFilePathView();

        boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
        if (boolLoggedIn)
        {
            // 获取OneDrive数据
            getOneDriveModel(currentParentIds.get(0));
        }
        else
        {
            loginOneDrive();
        }
    }

    // 登录网盘应用
    private void loginOneDrive()
    {
        // Hides any open progress first; if the network check fails, nothing else happens.
        // onActivityResult is empty, so the login screen's result is not read here: after login
        // the listing reloads when onReceiveEvent receives its login event.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) return;

        Intent intentNetdisk = new Intent(mContext, LoginOneDriveActivity.class);
        // REORDER_TO_FRONT brings an existing login activity in the task forward instead of
        // stacking a second instance.
        intentNetdisk.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentNetdisk.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intentNetdisk, 140);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Pairs with MobclickAgent.onPause so the analytics library records when this screen is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    private void getOneDriveModel(String fileId)
    {
        // 显示路径导航
        loadFilePathData();

        try
        {
            if (boolLoggedIn)
            {
                if (checkNetworkAvailable(true))
                {
                    showDataLoadingProgress();// 显示进度条
                    new NetdiskOneDriveUtils(mContext,
                            newListRequestHandler(handlerFragmentChild)).getFileList(fileId);
                }
                else
                {
                    // 从本地读取数据
                    dropListReplies();
                    // Reads the copy that the list reply handler stored under this folder id;
                    // formatOneDriveData treats a null result as an empty folder.
                    listOneDriveFileModel = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(fileId);
                    formatOneDriveData();
                }
            }
            else
            {
                loginOneDrive();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // OneDrive数据格式化
    private void formatOneDriveData()
    {
        try
        {
            // Stops the pull-to-refresh spinner, since both the online and offline load paths end
            // here. Builds a new row list, keeps only folders, sorts by name, clears the selection
            // and redraws.
            swipeRefreshLayout.setRefreshing(false);
            if (listOneDriveFileModel == null)
                listOneDriveFileModel = new ArrayList<>();

            m_ListFileModel_NetworkDisks = new ArrayList<>();
            String fileIcon = "";
            // An entry that is not a folder is skipped by one of the two checks below, so every
            // row built here is a folder.
            for (OneDriveFileModel oneDriveFileModel : listOneDriveFileModel)
            {
                String fileid = oneDriveFileModel.getId();
                String filename = oneDriveFileModel.getName();

                // 只列出文件夹作为目标位置
                if (!oneDriveFileModel.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(filename))
                {
                    continue;
                }
                else if (!oneDriveFileModel.isDir())
                {
                    continue;
                }

                String parentId = "";
                // When parentReference is null, the parent id stays "".
                if (oneDriveFileModel.getParentReference() != null)
                    parentId = oneDriveFileModel.getParentReference().getId();

                // The modified time in epoch milliseconds goes through a string and back to a
                // long; the same number is stored as the file date and formatted for display.
                String createdByDate = oneDriveFileModel.getLastModifiedDateTime().getTime() + "";
                String createdByName = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(Long.parseLong(createdByDate));

                // Size is handled the same way, for example 2048 becomes "2048", then 2048L, and
                // formatFileSize produces the display text.
                String fileLength = oneDriveFileModel.getSize() + "";
                long filesize = Long.valueOf(fileLength);
                String filesizeShow = GCFileUtils.formatFileSize(filesize);

                // Folders get state -1, and the list's long-click selection requires a state above
                // 0.
                int fileState = 0;
                if (oneDriveFileModel.isDir())
                    fileState = -1;
                String filetype = GCFileUtils.getFileExtensionNoPoint(filename);
                boolean isdir = oneDriveFileModel.isDir();
                fileIcon = "";
                if (!isdir)
                {
                    // 计算文件状态
                    fileState = NetdiskOneDriveUtils.getOneDriveFileState(fileid, filesize);
                    String fileLocalPath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileid);
                    boolean boolCompute = fileState > 0;
                    if (boolCompute && ApplicationStone.getInstance().isSupportFileType_Dwg(filetype))
                    {
                        fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileLocalPath);
                    }
                }
                else
                {
                    intFolderCount += 1;
                }

                String filepath = "";
                boolean isdownload = false;
                // isdownload is true when a file with the row's name exists directly under the app
                // download path, for example download path + "plans" for a row named "plans";
                // filepath then holds that full path.
                if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + filename))
                {
                    filepath = ApplicationStone.getInstance().getAppDownloadPath() + filename;
                    isdownload = true;
                }

                FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive));
                fileModel_NetworkDisk.setParentId(parentId);
                fileModel_NetworkDisk.setFileId(fileid);
                fileModel_NetworkDisk.setFileName(filename);
                fileModel_NetworkDisk.setFileIcon(fileIcon);
                fileModel_NetworkDisk.setFilePath(filepath);
                fileModel_NetworkDisk.setFileDate(Long.parseLong(createdByDate));
                fileModel_NetworkDisk.setFileDateShow(createdByName);
                fileModel_NetworkDisk.setFileSize(filesize);
                fileModel_NetworkDisk.setFileSizeShow(filesizeShow);

                fileModel_NetworkDisk.setFileState(fileState);
                fileModel_NetworkDisk.setFileType(filetype);
                fileModel_NetworkDisk.setDir(isdir);
                fileModel_NetworkDisk.setDownload(isdownload);

                m_ListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
            }

            if (m_ListFileModel_NetworkDisks != null)
            {
                // Sorted by fileName with the flag true. The selection is cleared because its
                // stored positions refer to the previous list.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);

                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Mode text from the FILE_OPERATION_TYPE extra, set once in onCreate.
     */
    private String fileOperationName;

    private void initControl()
    {
        try
        {
            // Title becomes the upload_to_onedrive text in upload mode and the mode string itself
            // in move mode. The right header button opens the new-folder dialog in the current
            // folder.
            showBaseHeader();
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload)))
            {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_onedrive));
            }
            else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move)))
            {
                getHeaderTextViewTitle().setText(fileOperationName);
            }

            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    goBackForResult(false);
                }
            });

            hideHeaderButtonRight(false);
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showDialogFolderAdd();
                }
            });

            listViewOneDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewOneDriveFiles.setAdapter(m_NetworkFileModelsAdapter);

            listViewOneDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Ignores clicks that arrive while the row list is missing, empty or shorter
                    // than the clicked position.
                    if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
                            || m_ListFileModel_NetworkDisks.size() <= position)
                    {
                        return;
                    }

                    boolean isdir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    String fileid = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String filename = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    if (isdir)
                    {
                        // A click on the folder already on top reloads it without pushing a
                        // duplicate; otherwise its id is pushed and its name recorded for the
                        // breadcrumb before loading.
                        if (!currentParentIds.get(0).equalsIgnoreCase(fileid))
                        {
                            currentParentIds.add(0, fileid);
                            currentParentName.put(fileid, filename);
                        }
                        getOneDriveModel(currentParentIds.get(0));
                    }
                }
            });

            listViewOneDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Selection toggles only for rows whose state is above 0. Returning true
                    // consumes the long press, so no item click follows it.
                    int filestate = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    if (filestate > 0)
                    {
                        String filepath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filepath);
                    }

                    return true;
                }
            });

            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Starts disabled. The scroll listener enables it only while the first row is visible,
            // so pull-to-refresh works only from the top of the list.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    swipeRefreshLayout.setRefreshing(true);
                    // A pull reloads the folder on top of the stack; formatOneDriveData or
                    // hideDataLoadingProgress stops the spinner again.
                    getOneDriveModel(currentParentIds.get(0));
                }
            });

            listViewOneDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState)
                {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                {
                    if (firstVisibleItem == 0)
                    {
                        swipeRefreshLayout.setEnabled(true);
                    }
                    else
                    {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });

            // Both buttons share fileOperateClick, which tells them apart by view id.
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showDialogFolderAdd()
    {
        try
        {
            // Asks for a name and requests a new folder under the current one. An empty name after
            // trimming, or one equal ignoring case to an existing folder row (for example "Docs"
            // against "docs"), shows a toast and sends no request. dismiss is called only after
            // the request is sent.
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                    String filename = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(filename))
                    {
                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                        return;
                    }

                    boolean boolFlag = false;
                    if (m_ListFileModel_NetworkDisks != null)
                    for (FileModel_NetworkDisk networdModel : m_ListFileModel_NetworkDisks)
                    {
                        if (networdModel.isDir())
                        {
                            String searchName = networdModel.getFileName();
                            if (searchName.equalsIgnoreCase(filename))
                            {
                                boolFlag = true;
                                break;
                            }
                        }
                    }
                    if (boolFlag)
                    {
                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                        return;
                    }

                    showDataLoadingProgress();// 显示进度条
                    // Uses handlerFragmentChild directly rather than the list-request wrapper that
                    // getOneDriveModel uses.
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), filename);
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }).create().showDialog(builder);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showDataLoadingProgress()
    {
        try
        {
            // Clearing the flag marks the new load as not cancelled. The dialog's cancel button
            // hides the dialog and sets the flag.
            boolCancelLoading = false; // 取消加载标记
            if (mCustomDialogLoading == null)
            {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }

            mCustomDialogLoading.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress()
    {
        try
        {
            // The null check lets this run before the dialog has ever been created. The refresh
            // spinner is stopped too, so every path that ends a load clears both indicators.
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();

            swipeRefreshLayout.setRefreshing(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    /**
     * Hands results straight to BaseActivity's event-bus registration.
     */
    @Override
    protected boolean isRegisterEventBus()
    {
        return true; // EventBus 注册后，才能在UI界面接收发送过来的事件消息
    }

    @Override
    protected void onReceiveEvent(EventBusData event)
    {
        // 重新检查登录状态并刷新列表
        if (event.getCode() == 6710886)
        {
            // For event code 6710886 the cached login flag is refreshed. The current folder is
            // listed again only when logged in; otherwise the event changes nothing on screen.
            boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
            if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin())
            {
                getOneDriveModel(currentParentIds.get(0));
            }
        }
    }

    private void goBackForResult(boolean boolResult)
    {
        // RESULT_OK follows a finished upload or move batch, and RESULT_CANCELED follows the back
        // or Cancel button; neither carries a data intent. The activity is finished through
        // AppManager.
        if (boolResult)
        {
            setResult(RESULT_OK, null);
        }
        else
        {
            setResult(RESULT_CANCELED, null);
        }

        AppManager.getInstance().finishActivity(FileUploadOneDriveActivity.this);
    }

    // 操作按钮
    private View.OnClickListener fileOperateClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // OK shows progress and starts the batch at index 0. Each step targets whatever folder
            // is on top of the stack at that moment, and the dialog stays up until the task
            // reaches the end of its items.
            if (v.getId() == R.id.buttonUploadOK)// 上传/移动
            {
                showDataLoadingProgress();
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload)))
                {
                    uploadIndex = 0;
                    uploadFileTask();
                }
                else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move)))
                {
                    moveIndex = 0;
                    moveFileTask();
                }
            }
            else if (v.getId() == R.id.buttonUploadCancel)
            {
                goBackForResult(false);
            }
        }
    };

    /**
     * -1 until OK is pressed; afterwards it indexes the path in filePathArray being uploaded.
     */
    private int uploadIndex = -1;

    // 文件上传
    private void uploadFileTask()
    {
        // Sends filePathArray[uploadIndex] to the current folder, or finishes when the index is
        // outside the array. The next step is started by reply 120 or 402, not by a loop here.
        // Example with 3 paths where the second is missing: index 0 is sent; on its reply index 1
        // is skipped through recursion and index 2 is sent; on that reply index 3 fails the bounds
        // check and the screen closes with RESULT_OK.
        try
        {
            // Without network the batch stops at this step; no later index is tried until OK is
            // pressed again.
            if (!checkNetworkAvailable(true))
            {
                return;
            }

            if (filePathArray != null && filePathArray.length > 0 && uploadIndex < filePathArray.length && uploadIndex >= 0)
            {
                File file = new File(filePathArray[uploadIndex]);
                if (file.exists())
                {
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), file);
                }
                else
                {
                    uploadIndex++;
                    uploadFileTask();
                }
            }
            else
            {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                goBackForResult(true); // 操作返回
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * -1 until OK is pressed; afterwards it indexes the item in listOperationDatas being moved.
     */
    private int moveIndex = -1;

    // 文件移动
    private void moveFileTask()
    {
        try
        {
            // Moves listOperationDatas[moveIndex] into the current folder; replies 150 and 405
            // advance the index. A null or empty list finishes immediately with the success toast
            // and RESULT_OK.
            if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex
                    && moveIndex >= 0)
            {
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
            }
            else
            {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true); // 操作返回
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over m_ListFileModel_NetworkDisks that keeps the selection as two lists: positions
     * as decimal strings, and the file paths added alongside them.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter
    {
        private List<String> selectPosition = new ArrayList<String>();
        private List<String> selectFilePath = new ArrayList<String>();

        private class ViewHolder
        {
            public ImageView imageViewFileIcon;
            public CheckBox checkBoxFileSelect;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public ImageView imageViewFileState;
        }

        public List<String> getSelectFilePath()
        {
            return selectFilePath;
        }

        public boolean checkSelectPosition(int position)
        {
            // A position is looked up as its decimal string, for example 3 as "3".
            if (selectPosition != null && selectPosition.size() > 0)
            {
                String pos = String.valueOf(position);
                if (selectPosition.contains(pos)) return true;
            }
            return false;
        }

        public List<String> getSelectPosition()
        {
            return selectPosition;
        }

        public void setSelectPosition(int position, String filePath)
        {
            try
            {
                // Out-of-range positions are ignored. A selected position is removed together with
                // one equal path entry; otherwise both are added. Both lists are then reversed,
                // and since checkSelectPosition uses contains, the reversal does not change which
                // rows show as checked.
                if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0)
                {
                    String pos = String.valueOf(position);
                    if (selectPosition.contains(pos))
                    {
                        selectPosition.remove(pos);
                        selectFilePath.remove(filePath);
                    }
                    else
                    {
                        selectPosition.add(pos);
                        selectFilePath.add(filePath);
                    }

                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFilePath);

                    notifyDataSetChanged();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        public void clearSelect()
        {
            // formatOneDriveData calls this each time rows are rebuilt, because stored positions
            // refer to the old list.
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount()
        {
            if (m_ListFileModel_NetworkDisks != null)
                return m_ListFileModel_NetworkDisks.size();

            return 0;
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position rather than the model; click handlers read
            // m_ListFileModel_NetworkDisks directly.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            try
            {
                final ViewHolder holder;
                // Inflates a row only when no recycled view is given. The checkbox listener is
                // created once per inflated view and reads the position from the checkbox tag,
                // which every bind resets below, so a recycled row toggles the item it currently
                // shows.
                if (convertView == null)
                {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

                    View.OnClickListener itemClick = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (v == holder.checkBoxFileSelect)
                            {
                                int position = Integer.parseInt(v.getTag().toString());
                                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();

                                NetworkFileModelsAdapter.this.setSelectPosition(position, filePath);
                            }
                        }
                    };

                    holder.checkBoxFileSelect.setOnClickListener(itemClick);

                    convertView.setTag(holder);
                }
                else
                {
                    holder = (ViewHolder) convertView.getTag();
                }

                String filepath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIconFullPath = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String filename = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String filedate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String filesize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean isdownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isdir = m_ListFileModel_NetworkDisks.get(position).isDir();

                // An extension is computed only for rows with a local copy, from filepath when set
                // or else download path + "/" + filename, for example "a.dwg" gives "dwg".
                String filetype = isdownload ? GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(filepath)
                        ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + filename : filepath)
                        : "";

                if (isdownload)
                {
                    // A downloaded DWG row loads the image at fileIconFullPath, passing the
                    // resource from GCFileUtils.getFileIcon twice as the default; fonts, PDF, and
                    // PNG, JPG or BMP get fixed icons.
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(filetype))
                    {
                        int fileIcon = GCFileUtils.getFileIcon(isdir, filename);
                        BaseActivity.defaultLoadImage2View(mContext, fileIconFullPath, holder.imageViewFileIcon, fileIcon, fileIcon);
                    }
                    else if (ApplicationStone.getInstance().isSupportFileType_Font(filetype))
                    {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    }
                    else if (filetype.equalsIgnoreCase("pdf"))
                    {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    }
                    else if (filetype.equalsIgnoreCase("png") || filetype.equalsIgnoreCase("jpg") || filetype.equalsIgnoreCase("bmp"))
                    {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }
                }
                else
                {
                    // Rows without a local copy show the folder icon, or the network-state icon
                    // for files.
                    if (isdir)
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    else
                        holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                }

                holder.checkBoxFileSelect.setTag(position);
                // Unchecked first so a recycled view does not keep another row's check state.
                holder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(position))
                {
                    holder.checkBoxFileSelect.setChecked(true);
                }

                holder.textViewFileName.setText(filename);
                holder.textViewFileDate.setText(filedate);
                holder.textViewFileSize.setText(filesize);
                // Made visible on every bind before folder rows hide it again, so a recycled
                // folder view reused for a file shows it.
                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(position);

                if (isdir)
                {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.imageViewFileState.setVisibility(View.GONE);
                }

                convertView.setTag(holder);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Adapter for the horizontal breadcrumb of folder names.
     */
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

    /**
     * Breadcrumb labels, root first and current folder last; loadFilePathData rebuilds them from
     * the folder stack.
     */
    private List<String> listFilePathShow = new ArrayList<>();

    private void initFilePathView()
    {
        try
        {
            // Sets up the horizontal breadcrumb and its click handling; it starts empty until the
            // first load fills it.
            listFilePathShow = new ArrayList<>();

            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item)
            {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String filePath)
                {
                    // The first crumb always shows the OneDrive name; the last one, the current
                    // folder, gets its own color selector, different from the ones between.
                    if (helper.getPosition() == 0)
                    {
                        helper.setText(R.id.textViewValue, FileUploadOneDriveActivity.this.mContext.getString(R.string.networkdisk_onedrive));
                        helper.getTextView(R.id.textViewValue).setTextColor(
                                getResources().getColorStateList(R.color.selector_text_black2blue));
                    }
                    else
                    {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(filePath));

                        if (helper.getPosition() == listFilePathShow.size() - 1)
                        {
                            helper.getTextView(R.id.textViewValue)
                                    .setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        }
                        else
                        {
                            helper.getTextView(R.id.textViewValue)
                                    .setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                    }
                }
            };

            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener()
            {
                @Override
                public void onItemClick(View v, int ItemPosition)
                {
                    // 返回对应路径文件夹
                    int moveCount = currentParentIds.size() - ItemPosition - 1;
                    // Crumb i matches stack entry size - 1 - i, so removing that many entries from
                    // the top makes it current. Example: stack [B, A, ""] of size 3; clicking
                    // crumb 0 gives moveCount 2 and leaves [""]. Clicking the last crumb removes
                    // nothing and reloads.
                    for (int iLoop = moveCount; iLoop > 0; iLoop--)
                    {
                        currentParentIds.remove(0);
                    }

                    getOneDriveModel(currentParentIds.get(0));
                }
            });

            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(View v, int Index)
                {
                    // Long presses on crumbs are consumed with no action.
                    return true;
                }
            });

            // 记录子View的触摸状态，不拦截事件
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent()
            {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent event)
                {
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            // The flag lives on the ApplicationStone singleton so other views can
                            // read it. ACTION_UP and ACTION_CANCEL both clear it, so an
                            // interrupted gesture does not leave it set.
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }

                    // Returning false leaves the event to the normal touch handling.
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // Starts empty; loadFilePathData supplies the labels on the first load.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 加载路径导航数据
    private void loadFilePathData()
    {
        // Names are inserted at the front while walking the stack from top to root, which turns
        // top-first order into root-first. Example: stack [B, A, ""] gives [OneDrive name, name of
        // A, name of B]. After replacing the adapter contents it scrolls to the last crumb so the
        // current folder stays in view.
        try
        {
            if (listFilePathShow == null)
            {
                listFilePathShow = new ArrayList<>();
            }

            listFilePathShow.clear();
            for (String fileId : currentParentIds)
            {
                String fileName = currentParentName.get(fileId);
                listFilePathShow.add(0, fileName);
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0)
            {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
