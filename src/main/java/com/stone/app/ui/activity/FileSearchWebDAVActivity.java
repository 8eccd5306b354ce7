/*
 * Searches a WebDAV folder passed in by intent for supported files whose names contain a typed
 * keyword, and lets the user open, download, sync, rename, move or delete the matches.
 * getWebDAVModel asks NetdiskWebDAVUtils for the folder listing, or reads the cached one when
 * offline. Replies arrive as messages on handlerFragmentChild, and formatWebDAVData turns the raw
 * entries into rows that filterFileModelsShow and sortFileModelsShow narrow and order for the
 * shared QuickAdapter. Every server operation reports back through that handler, which also
 * advances a sync queue one file per callback. The head of currentParentIds is the folder each
 * reload targets.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskWebDAVUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * WebDAV网盘文件搜索
 */
public class FileSearchWebDAVActivity extends BaseActivity
{
    /*********************************************************************************************************
     * 控件相关变量
     ********************************************************************************************************/
    private Context mContext;
    /**
     * Chooses which of the two SwipeRefreshLayout-wrapped views is showing. setDataAdapter,
     * hideDataLoadingProgress and the row binder all branch on it, so it must be flipped before
     * setDataAdapter runs.
     */
    private boolean isGridView = false;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;

    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private Callback.Cancelable mHttpCancelable;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;

    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    /*********************************************************************************************************
     * 列表相关变量
     ********************************************************************************************************/
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    /**
     * Raw entries of the last folder listing, taken from the server reply (message 110) or from
     * the local cache when offline. formatWebDAVData rebuilds the visible rows from it whenever
     * the keyword, a sync event or a download result needs a refresh without a new request.
     */
    private List<WebDAVFileModel> m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
    /**
     * Rows currently handed to the adapter, after the keyword, the type filter and the sort. It is
     * null until formatWebDAVData first runs. Positions from the list, the grid and the state-icon
     * tags index into this list, so it must stay in the adapter's order.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Rows the user has ticked in edit mode. They are matched by file id ignoring case rather than
     * by object identity, so a row rebuilt after a reload still shows as selected when its id is
     * unchanged.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * All keyword matches before the type filter. filterFileModelsShow always starts from this
     * list, so changing the filter never needs a new server request. When the filter is empty or
     * 'all', it is the very same list object as the shown rows, so in-place sorting and clearing
     * affect both.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();

    private boolean boolEditMode = false;
    /**
     * Stack of folder paths with the current folder at index 0. Every reload, cache write and
     * message handler reads get(0), so the stack must not be empty once loadWebDAVInfo has pushed
     * the search root.
     */
    private List<String> currentParentIds = new ArrayList<String>();

    /*********************************************************************************************************
     * 外部传递参数
     ********************************************************************************************************/
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
    /**
     * Local download and conflict folders for the signed-in WebDAV user, filled by loadWebDAVInfo.
     * The conflict folder receives renamed local copies when syncFileTask resolves a file in state
     * 4.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Folder path the search runs in, and a display form of it, both read from the intent extras
     * in onCreate. Each falls back to an empty string when its extra is absent.
     */
    private String strSearchFileRoot = "";
    private String strSearchFilePathShow = "";

    private String strNetworkDiskName;
    /**
     * Login flag read by loadWebDAVInfo. While it is false, getWebDAVModel sends the user to the
     * login screen instead of querying.
     */
    private boolean boolLoggedIn;
    private boolean boolCancelLoading = false;

    /*********************************************************************************************************
     * Handler处理交互
     ********************************************************************************************************/
    public Handler handlerFragmentChild = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Runs on the main thread, because the Handler is built during activity construction
            // without a looper argument, so each case may touch views directly. Every case first
            // hides the loading dialog and then reports the outcome. The cases for upload,
            // download and local-update results also continue the sync queue when one is active.
            // Exceptions are printed and swallowed, so one bad reply cannot crash the screen.
            switch (msg.what)
            {
                // Flips edit mode and lets showEditMode re-apply the listeners, toolbars and row
                // checkboxes for the new mode.
                case 1:// 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;

                case 110:// 文件列表获取成功
                    hideDataLoadingProgress();
                    try
                    {
                        // Starts from an empty list, so a null reply still caches and shows an
                        // empty result instead of the previous folder's entries.
                        m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
                        if (msg.obj != null)
                        {
                            m_ListWebDAVFileInfos = (List<WebDAVFileModel>) msg.obj;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // The listing is cached under the folder at the head of currentParentIds,
                    // which is the key getWebDAVModel reads back when the network is unavailable.
                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(currentParentIds.get(0), m_ListWebDAVFileInfos);
                    formatWebDAVData();
                    break;

                case 120:// 文件更新成功
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            WebDAVFileModel mWebDAVFileModel = (WebDAVFileModel) msg.obj;
                            if (mWebDAVFileModel != null)
                            {
                                GCToastUtils.showToastPublic(getResources()
                                        .getString(R.string.toast_uploadsuccess));
                                String fileAbs = mWebDAVFileModel.getFilePathLocal();
                                // 更新文件信息
                                String fileID = mWebDAVFileModel.getId();
                                // After a successful upload, the cached model for the file gets
                                // the local file's current size, path and MD5. The next state
                                // computation therefore starts from the file just uploaded.
                                FileModel_NetworkDisk mFileModelNetworkNew = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileID);
                                if (mFileModelNetworkNew != null)
                                {
                                    mFileModelNetworkNew.setFileSize(GCFileUtils.getFileSize(fileAbs, false));
                                    mFileModelNetworkNew.setFileSize_local(GCFileUtils.getFileSize(fileAbs, false));
                                    mFileModelNetworkNew.setFilePath(fileAbs);
                                    mFileModelNetworkNew.setFileMD5_Old(GCFileUtils.getFileMD5(fileAbs));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(fileID, mFileModelNetworkNew);
                                }

                                // With a sync queue running, the next file is processed. Otherwise
                                // the folder is reloaded so the row's state icon reflects the
                                // upload.
                                if (!boolSyncTaskCancelStutas)
                                {
                                    syncFileTask(false);
                                } else
                                {
                                    getWebDAVModel(currentParentIds.get(0));
                                }

                            }

                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                case 130:// 文件下载成功
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try
                    {
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk mFileModelNetwork = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModelNetwork != null)
                            {
                                String fileAbs = mFileModelNetwork.getFilePath();
                                // Download success, also posted by checkDownloadFiles when it
                                // reuses a local copy. The MD5 stored below is recorded in the
                                // cached model for this file id.
                                GCFileUtils.backupDownloadFiles(fileAbs);// 文件下载完成后拷贝副本到下载文件夹
                                // 更新文件信息
                                String fileID = mFileModelNetwork.getFileId();
                                FileModel_NetworkDisk mFileModelNetworkNew = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileID);
                                if (mFileModelNetworkNew != null)
                                {
                                    mFileModelNetworkNew.setFilePath(fileAbs);
                                    mFileModelNetworkNew.setFileMD5_Old(GCFileUtils.getFileMD5(fileAbs));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(fileID, mFileModelNetworkNew);
                                }

                                // An arg1 of 100 asks for the file to be opened after the
                                // download; checkDownloadFiles sets 100 or -100 from its
                                // boolOpenFile argument. When no sync queue is active (the flag
                                // starts true), the rows are rebuilt from the raw entries without
                                // a new request, and a toast is shown instead of opening when arg1
                                // is not 100.
                                if (!boolSyncTaskCancelStutas)
                                {
                                    syncFileTask(false);
                                    if (msg.arg1 == 100)
                                    {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", fileAbs, false);
                                    }
                                } else
                                {
                                    formatWebDAVData();
                                    if (msg.arg1 == 100)
                                    { // 打开文件
                                        GCFileUtils.openFileByApp(mContext, "netdisk", fileAbs, false);
                                    } else
                                    {
                                        GCToastUtils.showToastPublic(getResources()
                                                .getString(R.string.toast_downloadsuccess));
                                    }
                                }

                            }
                        }
                    } catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    break;

                case 140:// 更新本地文件信息
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_success));
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk mFileModelNetwork = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModelNetwork != null)
                            {
                                String fileAbs = mFileModelNetwork.getFilePath();
                                String fileID = mFileModelNetwork.getFileId();
                                // Refreshes the cached size, path and MD5 from the local file,
                                // then clears the file's thumbnail through clearThumbnailPic.
                                FileModel_NetworkDisk mFileModelNetworkNew = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileID);
                                if (mFileModelNetworkNew != null)
                                {
                                    mFileModelNetworkNew.setFileSize(GCFileUtils.getFileSize(fileAbs, false));
                                    mFileModelNetworkNew.setFileSize_local(GCFileUtils.getFileSize(fileAbs, false));
                                    mFileModelNetworkNew.setFilePath(fileAbs);
                                    mFileModelNetworkNew.setFileMD5_Old(GCFileUtils.getFileMD5(fileAbs));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(fileID, mFileModelNetworkNew);
                                }
                                clearThumbnailPic(fileAbs);
                            }
                        }
                    } catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    // This runs even when msg.obj is null or the cast failed, so the queue still
                    // moves on after a malformed reply.
                    if (!boolSyncTaskCancelStutas)
                    {
                        syncFileTask(false);
                    } else
                    {
                        getWebDAVModel(currentParentIds.get(0));
                    }
                    break;

                // Generic success reply. It reloads the current folder and also empties the
                // selection; 170 and 180 below reload without touching the selection.
                case 160:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    break;

                // Logs msg.obj under the WebDAV tag and shows a generic error toast, but only when
                // a reason object is attached.
                case 401:
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            String strReason = msg.obj.toString();
                            GCLogUtils.e("WebDAV", strReason);
                            GCToastUtils.showToastPublic(getResources()
                                    .getString(R.string.toast_error));
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 402:// 文件更新失败
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            String strReason = msg.obj.toString();
                            GCLogUtils.e("WebDAV", strReason);
                            GCToastUtils.showToastPublic(getResources()
                                    .getString(R.string.toast_uploadfailed));
                            // A failed upload still moves the queue to the next file, but only
                            // when the reply carries a reason object.
                            if (!boolSyncTaskCancelStutas)
                            {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 403:// 文件下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try
                    {
                        if (msg.obj != null)
                        {
                            String strReason = msg.obj.toString();
                            GCLogUtils.e("WebDAV", strReason);
                            GCToastUtils.showToastPublic(getResources()
                                    .getString(R.string.toast_downloadfailed));
                            // Works like 402 for downloads. The 403 posted by checkDownloadFiles
                            // carries no obj, so it only closes the dialogs and does not advance
                            // the queue.
                            if (!boolSyncTaskCancelStutas)
                            {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Unlike 401, the toast shows without a reason object, and the queue always
                // advances.
                case 404:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas)
                        {
                            syncFileTask(false);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Cases 406 to 408 only close the loading dialog and show the generic error toast.
                // They never touch the sync queue.
                case 406:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_error));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 407:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_error));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 408:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.toast_error));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Only closes the loading dialog and stops the refresh spinner, with no toast.
                case 777:
                    hideDataLoadingProgress();
                    break;
            }
        }
    };

    /**
     * Reads the search root and display path, then runs initView, setDataAdapter and showEditMode
     * in that order. showEditMode calls notifyDataSetChanged and clearFileModelSelected, and both
     * need the adapter and the toolbar views to exist already. loadWebDAVInfo then seeds the
     * folder stack. No listing is requested here, so the list stays empty until the user searches
     * or pulls to refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

        if (getIntent().hasExtra(FILE_SEARCH_ROOT))
        {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else
        {
            strSearchFileRoot = "";
        }

        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH))
        {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else
        {
            strSearchFilePathShow = "";
        }

        initView();
        setDataAdapter();
        showEditMode();

        loadWebDAVInfo();

        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Re-applies the same grid adjustment as onCreate, so the column layout follows a
     * configuration change such as a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Resets navigation to the search root and derives the per-user download and conflict folders
     * from the stored WebDAV user id. It runs from onCreate and again after the login screen
     * returns RESULT_OK, so both paths leave boolLoggedIn and the folder stack freshly set.
     */
    private void loadWebDAVInfo()
    {
        // 检查是否填写登录网盘信息
        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance()
                .getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance()
                .getAppWebDAVPathConflict(strNetworkDiskName);

        // Clearing before the insert keeps the stack at exactly one entry, the root, whatever
        // folders were pushed before.
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);

        boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (!boolLoggedIn)
        {
            loginWebDAV();
        }
    }

    /**
     * Opens the login screen only when the network check passes; its result arrives in
     * onActivityResult with request code 153. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
     * login activity forward instead of stacking a second one.
     */
    private void loginWebDAV()
    {
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true))
        {
            return;
        }

        Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 153);
    }

    /*********************************************************************************************************
     * 弹出Show等待窗口
     ********************************************************************************************************/
    private void showDataLoadingProgress()
    {
        try
        {
            // Builds the non-cancelable loading dialog once and reuses it afterwards. Its cancel
            // button hides both dialogs and sets boolSyncTaskCancelStutas, so a running sync queue
            // stops at its next syncFileTask call. The request already in flight is not aborted
            // here, and its reply is still handled.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null)
            {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog and stops the spinner of whichever swipe layout is visible.
     * Every handler case can call it, whether the load started from the dialog or from a
     * pull-to-refresh.
     */
    private void hideDataLoadingProgress()
    {
        try
        {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView)
            {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else
            {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showProgressTask(String title, String message)
    {
        try
        {
            if (mCustomDialogProgressTask == null)
            {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel()
                {
                    @Override
                    public void onClick(View vDialog, String vButtonTag)
                    {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null)
                        {
                            boolSyncTaskCancelStutas = true;
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing())
            {
                mCustomDialogProgressTask.show();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showProgressTaskValue(long total, long current)
    {
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    /**
     * Dismisses the transfer-progress dialog if it was ever created; a null dialog is skipped.
     */
    private void hideProgressTask()
    {
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /*********************************************************************************************************
     * 编辑模式 筛选和排序处理
     ********************************************************************************************************/
    private String strSelectFilter = "";
    /**
     * Label of the chosen sort option. It is shown on textViewFileSort and passed back to the
     * popup as the preselected entry.
     */
    private String strSelectSort = "";
    /**
     * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList: one of fileName, fileDate,
     * fileSize or fileType. boolSortAsc is flipped on every sort pick.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;

    // 编辑模式
    private void showEditMode()
    {
        // Entering edit mode removes the long-press menus and pull-to-refresh, and swaps the
        // filter bar for the multi-select bar. Leaving restores them, unticks select-all and
        // empties the selection, so no stale choice carries into the next edit session. The final
        // notifyDataSetChanged makes HelperHolderView redraw the row checkboxes for the new mode.
        try
        {
            if (boolEditMode)
            {// 编辑模式
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
                        .setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else
            {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
                        .setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();

                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom sync bar only in edit mode, with at least one row selected and no folder
     * among the selected rows. For example, two selected files show it, and adding a folder hides
     * it. Leaving edit mode or emptying the selection falls through to hiding it.
     */
    private void showEditModeOperitionToolsBar()
    {
        try
        {
            if (boolEditMode)
            {
                if (m_ListFileModel_NetworkDisksSelected != null
                        && m_ListFileModel_NetworkDisksSelected.size() > 0)
                {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                    boolean boolIsFolder = false;
                    for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected)
                    {
                        if (model.isDir())
                        {
                            boolIsFolder = true;
                            break;
                        }
                    }

                    if (boolIsFolder)
                    {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                    } else
                    {
                        viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            viewOperationToolBarBottom.setVisibility(View.GONE);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 为弹出窗口(WebDAV)实现监听类
    private void showPopupWindowFilterAndSort(View view, List<String> list, String selectString)
    {
        // Builds a fresh popup each time, with the current choice preselected and the current sort
        // direction. For filter picks the rows are filtered first and then sorted, because
        // filterFileModelsShow rebuilds from the unsorted full list.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, list, selectString, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface()
        {
            @Override
            public void onPopupSelectItem(View vPopupWindowsView, String selectString)
            {
                if (vPopupWindowsView.getId() == R.id.textViewFileFilter)
                {// 过滤
                    strSelectFilter = selectString;
                    textViewFileFilter.setText(selectString);
                    filterFileModelsShow(selectString);
                    sortFileModelsShow();
                } else if (vPopupWindowsView.getId() == R.id.textViewFileSort)
                {// 排序
                    strSelectSort = selectString;
                    textViewFileSort.setText(selectString);
                    // Every sort pick flips the direction, even when it switches to a different
                    // key. Starting from ascending by name, picking size gives descending by size,
                    // and picking size again gives ascending.
                    if (selectString.equalsIgnoreCase(mContext.getString(R.string.sort_time)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();

                    } else if (selectString.equalsIgnoreCase(mContext.getString(R.string.sort_name)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();

                    } else if (selectString.equalsIgnoreCase(mContext.getString(R.string.sort_size)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();

                    } else if (selectString.equalsIgnoreCase(mContext.getString(R.string.sort_type)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                    }

                    // The arrow icon is set after the toggle, so it always shows the direction
                    // just applied.
                    if (boolSortAsc)
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.file_sort_asc_single, 0);
                    } else
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /*********************************************************************************************************
     * 控件初始化
     ********************************************************************************************************/
    private EditText editTextSearchValue;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;

    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    /**
     * Finds and wires every view used later. It must run before setDataAdapter and showEditMode,
     * which dereference these fields. Pull-to-refresh starts disabled; only the scroll listeners
     * enable it, and only while the view is at its first row.
     */
    private void initView()
    {
        try
        {
            // 头部
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    goBackForResult();
                }
            });
            hideHeaderButtonRight(true);

            // 搜索
            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);// 搜索关键字
            editTextSearchValue.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    String keyword = editTextSearchValue.getText().toString();
                    String filterfilename = GCFileUtils.getFileNameFilterSearch(keyword.toString());
                    // Replaces the text with the filtered form from GCFileUtils whenever the two
                    // differ. setText fires this watcher again, and that second pass sees equal
                    // strings and stops. The cursor is moved to the end because setText resets it.
                    if (!keyword.equals(filterfilename))
                    {
                        editTextSearchValue.setText(filterfilename);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {// search
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        // The keyboard's search action fetches a fresh listing when the keyword is
                        // not blank. A blank keyword only rebuilds the rows from the last raw
                        // entries, and the empty keyword matches every supported file.
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
                        {
                            getWebDAVModel(currentParentIds.get(0));
                        } else
                        {
                            formatWebDAVData();
                        }
                        handled = true;
                    }
                    return handled;
                }
            });

            findViewById(R.id.imageViewClearValue).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    editTextSearchValue.setText("");
                    // Clears the keyword and empties the shown rows directly. With the 'all'
                    // filter, the shown list is the same object as the unfiltered matches, so both
                    // are emptied. The raw entries remain for the next blank-keyword rebuild.
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null)
                    {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });

            // Follows the same rule as the keyboard search action: fetch for a non-blank keyword,
            // otherwise rebuild from the cached raw entries.
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
                    {
                        getWebDAVModel(currentParentIds.get(0));
                    } else
                    {
                        formatWebDAVData();
                    }
                }
            });

            // 操作菜单-编辑模式
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
                    .setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Ticking selects every shown row and replaces any earlier selection;
                    // unticking clears the selection. The bottom bar is then re-evaluated, because
                    // a folder among the rows hides it.
                    if (checkBoxSelectAll.isChecked())
                    {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else
                    {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            // Only the sync button on the bottom bar is wired here; it syncs the whole selection
            // as a queue.
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync)
                    .setOnClickListener(FileOperationOnClickListener);

            // 新建、搜索、视图和搜索
            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);

            // Folder creation and the in-page search icon are hidden on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Flips between list and grid and builds a new adapter for the new view from
                    // the current rows; the selection and filter survive the switch. Turning grid
                    // on also passes the OPEN_THUMBNAIL tag to JNIMethodCall.
                    isGridView = !isGridView;
                    if (isGridView)
                    {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            // 过滤、排序和状态条
            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            // 排序
            strSelectSort = mContext.getString(R.string.sort_name);
            // Sorting starts by file name ascending, which matches the initial strSortValue and
            // boolSortAsc, so the label is set to agree.
            textViewFileSort.setText(strSelectSort);

            // 文件列表
            NoDataTipsWidget headerview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            headerview.setText(mContext.getString(R.string.nodata_search));
            headerview.setImage(R.drawable.nodata_search);

            // LIST
            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            // Both views share one empty-state widget, which shows the no-result tip whenever the
            // adapter has no rows.
            appDataShow_ListView.setEmptyView(headerview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            // GRID
            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(headerview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // SwipeRefresh
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    // A pull reloads the folder at the head of the stack. The spinner is stopped
                    // later by hideDataLoadingProgress or formatWebDAVData.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState)
                {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount)
                {
                    // Enabled only while the first row is at the top and edit mode is off. A
                    // downward pull therefore starts a refresh only from the top, and never while
                    // rows are being selected.
                    if (firstVisibleItem == 0 && !boolEditMode)
                        swipeRefreshLayoutList.setEnabled(true);
                    else
                        swipeRefreshLayoutList.setEnabled(false);
                }
            });

            // SwipeRefresh
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState)
                {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount)
                {
                    if (firstVisibleItem == 0 && !boolEditMode)
                        swipeRefreshLayoutGrid.setEnabled(true);
                    else
                        swipeRefreshLayoutGrid.setEnabled(false);
                }
            });

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole selection with the given rows; a null list keeps the existing selection
     * and only redraws. The counter shows the size in parentheses, for example (3).
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> listSelected)
    {
        if (mQuickAdapter == null)
        {
            return;
        }
        if (listSelected != null)
        {
            m_ListFileModel_NetworkDisksSelected.clear();
            m_ListFileModel_NetworkDisksSelected.addAll(listSelected);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

    }

    /**
     * Appends one row without checking for duplicates, so callers test checkFileModelSelected
     * first, as the item click does. When the count reaches the number of shown rows, select-all
     * is ticked: with 3 rows, the third pick makes 3 == 3.
     */
    private void addFileModelSelected(FileModel_NetworkDisk model)
    {
        if (mQuickAdapter == null)
        {
            return;
        }

        m_ListFileModel_NetworkDisksSelected.add(model);
        if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size())
        {
            checkBoxSelectAll.setChecked(true);
        }
        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

    }

    private void removeFileModelSelected(FileModel_NetworkDisk model)
    {
        if (mQuickAdapter == null)
        {
            return;
        }

        if (m_ListFileModel_NetworkDisksSelected != null)
        {
            if (model != null)
            {
                // Removes the first entry with the same file id, compared ignoring case. It scans
                // from the end so a removal does not shift indexes not yet visited. Any mismatch
                // in counts afterwards unticks select-all.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--)
                {
                    if (model.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId()))
                    {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
        }
        if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size())
        {
            checkBoxSelectAll.setChecked(false);
        }

        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

    }

    /**
     * Empties the selection and resets the counter to (0). It returns before clearing anything
     * when no adapter exists yet.
     */
    private void clearFileModelSelected()
    {
        if (mQuickAdapter == null)
        {
            return;
        }
        if (m_ListFileModel_NetworkDisksSelected != null)
        {
            m_ListFileModel_NetworkDisksSelected.clear();
        }

        mQuickAdapter.notifyDataSetChanged();
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

    }

    /**
     * Reports whether a row is selected by comparing file ids ignoring case. A null row or an
     * empty selection gives false.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk model)
    {
        if (m_ListFileModel_NetworkDisksSelected != null)
        {
            if (model != null)
            {
                for (FileModel_NetworkDisk mFile : m_ListFileModel_NetworkDisksSelected)
                {
                    if (model.getFileId().equalsIgnoreCase(mFile.getFileId()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /*********************************************************************************************************
     * 加载WEBDAV服务器文件列表(缓存或实时)
     ********************************************************************************************************/
    private void getWebDAVModel(String strFilePath)
    {
        // When not logged in, this leads to the login screen. When logged in and online, it shows
        // the loading dialog and starts the asynchronous listing, whose reply arrives as message
        // 110 or as an error code. When logged in but offline, it reads the cached listing for the
        // path and rebuilds the rows at once, so the user still sees the last known state.
        try
        {
            if (boolLoggedIn)
            {
                if (checkNetworkAvailable(true))
                {
                    showDataLoadingProgress();
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileList(strFilePath);
                } else
                {// 加载缓存数据
                    m_ListWebDAVFileInfos = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(strFilePath);
                    formatWebDAVData();
                }
            } else
            {
                loginWebDAV();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Turns raw entries into rows. Folders and file types the application does not support are
     * skipped; each remaining file is kept when its lower-cased name contains the lower-cased
     * keyword. The new rows then replace both the shown and the unfiltered lists, and the current
     * filter and sort are applied again.
     */
    private void formatWebDAVData()
    {
        try
        {
            // The keyword is trimmed and every asterisk removed, so ' Plan*' becomes 'Plan' and
            // matches 'floorplan.dwg'. A blank keyword becomes the empty string, which every name
            // contains.
            String strKeyWord = editTextSearchValue.getText()
                    .toString()
                    .trim()
                    .replace("*", "");

            // Both spinners are stopped here because this method also runs after an offline or
            // cached rebuild, where hideDataLoadingProgress is not called.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            long fileDate, fileSizeL;
            String fileId, fileParentId, strFilePath, strFileName,
                    fileExtension, fileDateShow, fileSizeShow, fileAbs;
            int fileState;
            boolean fileDir, fileDownload;
            // A null raw list, such as a cache miss, is treated as empty, so the loop yields no
            // rows.
            if (m_ListWebDAVFileInfos == null)
            {
                m_ListWebDAVFileInfos = new ArrayList<WebDAVFileModel>();
            }

            List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks1 = new ArrayList<FileModel_NetworkDisk>();
            for (WebDAVFileModel obj : m_ListWebDAVFileInfos)
            {
                fileId = obj.getId();
                strFileName = obj.getName();
                if (obj.isDirectory() || !ApplicationStone.getInstance()
                        .isSupportFileType_All(strFileName))
                {// 跳过文件夹和不支持的文件类型
                    continue;
                }
                // 搜索
                if (strFileName.toLowerCase().contains(strKeyWord.toLowerCase()))
                {
                    // getModified() must be non-null here, because its time is read for the sort
                    // value and the display string.
                    fileParentId = obj.getParentPath();
                    strFilePath = obj.getPath();
                    fileDate = obj.getModified().getTime();
                    fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                    fileSizeL = obj.getContentLength();
                    fileSizeShow = GCFileUtils.formatFileSize(fileSizeL);
                    fileExtension = GCFileUtils.getFileExtensionNoPoint(strFileName);
                    fileState = (obj.isDirectory() ? -1 : 0);
                    fileDir = obj.isDirectory();
                    if (!fileDir)
                    {
                        // The state comes from NetdiskWebDAVUtils.getWebDAVFileState for this id
                        // and server size. The row binder reads 0 as not downloaded, 1 as
                        // downloaded, 2 and 3 as server changes and 4 as local changes. Any state
                        // above 0 marks the row as downloaded, so a tap opens the local file
                        // instead of downloading it.
                        fileState = NetdiskWebDAVUtils.getWebDAVFileState(fileId, fileSizeL);
                        fileAbs = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileId);
                        fileDownload = (fileState > 0) ? true : false;
                    } else
                    {
                        intFolderCount++;
                        fileAbs = "";
                        fileDownload = false;
                    }
                    FileModel_NetworkDisk mFileModel_NetworkDisk = new FileModel_NetworkDisk();
                    mFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_webdav));
                    mFileModel_NetworkDisk.setParentId(fileParentId);
                    mFileModel_NetworkDisk.setFilePath_network(strFilePath);
                    mFileModel_NetworkDisk.setFileId(fileId);
                    mFileModel_NetworkDisk.setFileName(strFileName);
                    mFileModel_NetworkDisk.setFileIcon("");
                    mFileModel_NetworkDisk.setFilePath(fileAbs);
                    mFileModel_NetworkDisk.setFileDate(fileDate);
                    mFileModel_NetworkDisk.setFileDateShow(fileDateShow);
                    mFileModel_NetworkDisk.setFileSize(fileSizeL);
                    mFileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                    mFileModel_NetworkDisk.setFileState(fileState);
                    mFileModel_NetworkDisk.setFileType(fileExtension);
                    mFileModel_NetworkDisk.setDir(fileDir);
                    mFileModel_NetworkDisk.setDownload(fileDownload);
                    m_ListFileModel_NetworkDisks1.add(mFileModel_NetworkDisk);
                }
            }

            loadNetdiskThumbnailPic(m_ListFileModel_NetworkDisks1);
            m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisks1;
            // The shown and unfiltered lists start as the same object. filterFileModelsShow then
            // either keeps that object or swaps in a filtered copy.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;

            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field of the same name. An empty value or the localized 'all'
     * label shows every match. Any other value keeps only non-folder rows whose extension, stored
     * without the dot, equals it ignoring case. The result is pushed to the adapter in unfiltered
     * order, so callers sort afterwards.
     */
    private void filterFileModelsShow(String strSelectFilter)
    {
        try
        {
            if (TextUtils.isEmpty(strSelectFilter) || strSelectFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all)))
            {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else
            {
                List<FileModel_NetworkDisk> m_List = new ArrayList<FileModel_NetworkDisk>();
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll)
                {
                    if (model.isDir())
                    {// 过滤时跳过文件夹
                        continue;
                    }
                    if (model.getFileType().equalsIgnoreCase(strSelectFilter))
                    {
                        m_List.add(model);
                    }
                }
                m_ListFileModel_NetworkDisks = m_List;
            }
            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            // replaceAll redraws the views; sortFileModelsShow normally follows and replaces the
            // data again in sorted order.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the shown list in place by strSortValue and direction, then pushes it to the adapter.
     * Because the sort is in place, the unfiltered list is reordered too whenever the two lists
     * are the same object.
     */
    private void sortFileModelsShow()
    {
        try
        {

            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*********************************************************************************************************
     * 文件列表数据加载和显示
     ********************************************************************************************************/
    private void setDataAdapter()
    {
        // Creates a new adapter each time from the current rows, attaches it to the view being
        // shown and hides the other layout. The toggle icon shows the mode a tap would switch to,
        // so grid mode shows the list icon.
        if (isGridView)
        {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else
        {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter()
    {
        // Both variants bind rows through HelperHolderView and differ only in their item layout.
        // The list passed in may still be null on the first call from onCreate.
        return isGridView ? new QuickAdapter<FileModel_NetworkDisk>(mContext,
                R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
            {
                HelperHolderView(helper, item);
            }
        } : new QuickAdapter<FileModel_NetworkDisk>(mContext,
                R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
            {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Binds one row: the checkbox and a disabled state icon in edit mode, the selection tick by
     * file id, then the name, date, size, icon and state badge. The state icon is tagged with the
     * row position, which ListItemClickListener uses to index the shown rows.
     */
    private void HelperHolderView(final BaseAdapterHelper helper, FileModel_NetworkDisk item)
    {
        try
        {
            if (boolEditMode)
            {// 编辑状态
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else
            {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }

            if (item != null)
            {
                if (checkFileModelSelected(item))
                {// 选中状态
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else
                {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }

                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // Folders have no size or sync state, so both are hidden.
                if (item.isDir())
                {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else
                {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int fileState = item.getFileState();// 0 未下载 1已下载 2需更新
                boolean downloadState = item.isDownload();
                // The type icon is set first as the default, and a thumbnail may replace it below.
                // In the list view the background is reset, clearing a dark background left by a
                // recycled row.
                int defaultResid = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, defaultResid);
                if (!isGridView)
                {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                // For downloaded drawing files with a stored icon path, that image is loaded, with
                // the type icon passed for both fallback arguments. List rows then get a dark
                // rounded background behind the image.
                if (downloadState)
                {// 已下载的文件，查看缓存
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())
                            && !TextUtils.isEmpty(item.getFileIcon()))
                    {
                        File file = new File(item.getFileIcon());
                        defaultLoadImage2View(mContext, file, helper.getView(R.id.imageViewFileIcon), defaultResid, defaultResid);
                        if (!isGridView)
                        {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else
                {
                    // A folder that is not downloaded always gets the folder icon, whatever its
                    // name.
                    if (item.isDir())
                    {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // One badge per state: 2 and 3 share the sync badge, and 4 shows the conflict
                // badge. Any other value, such as -1, hides the badge.
                switch (fileState)
                {// fileState 0:未下载 1已下载 2需更新3服务器新文件4本地新文件
                    case 0:// network未下载、
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:// download已下载、
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:// sync服务器文件更新(替换)、
                    case 3:// sync服务器新文件(新增)、
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:// conflict本地新文件(冲突)
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*********************************************************************************************************
     * 列表点击处理等
     ********************************************************************************************************/
    /* 12.OnItemClickListener 文件列表item单击 */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener()
    {
        // Positions outside the shown rows are ignored. In edit mode a tap toggles the selection
        // and re-evaluates the bottom bar. Otherwise a downloaded file opens from its local path,
        // a folder is pushed onto the stack and loaded, and any other file is downloaded and then
        // opened if the network check passes. This direct download does not look for an existing
        // local copy, unlike checkDownloadFiles.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
                    && m_ListFileModel_NetworkDisks.size() > position)
            {
                if (boolEditMode)
                {
                    if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position)))
                    {
                        removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    } else
                    {
                        addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    }
                    showEditModeOperitionToolsBar();
                } else
                {
                    boolean download = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (download)
                    {
                        String appPathAbs = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        GCFileUtils.openFileByApp(mContext, "netdisk", appPathAbs, false);
                    } else
                    {
                        String fileID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String parentFolderID = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                        if (isDir)
                        {// app文件夹
                            // Pushing at index 0 makes the folder the target of every later reload
                            // and cache write.
                            currentParentIds.add(0, parentFolderID);
                            getWebDAVModel(currentParentIds.get(0));
                        } else
                        {// app文件
                            if (checkNetworkAvailable(true))
                            {// 网络状态检测
                                downloadWebDAVFiles(true, m_ListFileModel_NetworkDisks.get(position));
                            }
                        }
                    }
                }
            }
        }
    };
    /* 13.OnItemClickListener 文件列表itemlong单击 */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id)
        {
            // A long press opens the operation menu only outside edit mode and for a valid
            // position. Returning true in every case consumes the press, so no ordinary click
            // follows.
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
                    && position < m_ListFileModel_NetworkDisks.size())
            {
                showDialogOperatioMenus(position);
            }
            return true;
        }
    };
    private int intFolderCount = 1;
    private View.OnClickListener ListItemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int mID = v.getId();
            if (mID == R.id.imageViewFileState)
            {
                // Handles taps on a row's state badge. The position comes from the tag set in
                // HelperHolderView and must still match the shown list. State 0 opens a download
                // prompt and state 1 shows a toast. States 2, 3 and 4 open the sync prompt, each
                // with its own message, and any other state does nothing.
                int position = Integer.parseInt(v.getTag().toString());
                int FileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String mFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (FileState)
                {// fileState 0:未下载 1已下载 2需更新3服务器新文件4本地新文件
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, mFileId);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
            }
        }
    };
    /**
     * Shared handler for the bottom-bar buttons. A null argument tells each operation to act on
     * the whole selection.
     */
    private OnClickListener FileOperationOnClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int viewID = v.getId();
            if (viewID == R.id.buttonOperationSync)
            {
                syncNetworkFiles(false, null);
            } else if (viewID == R.id.buttonOperationMove)
            {
                moveWebDAVFiles(null);
            } else if (viewID == R.id.buttonOperationDelete)
            {
                showDialogDeleteNetwork(null);
            }
        }
    };

    /*********************************************************************************************************
     * 弹出窗口(重命名、删除等)
     ********************************************************************************************************/
    private int[] intOperationMenus = null;

    /**
     * Folders get no menu. Archives whose names end in .zip or .rar in any case, such as Site.Rar,
     * get the menu that includes unpacking; other files get the standard menu.
     */
    private void showDialogOperatioMenus(final int index)
    {
        if (m_ListFileModel_NetworkDisks.get(index).isDir())
        {// 文件夹不显示弹出框
            return;
        }

        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;

        if (m_ListFileModel_NetworkDisks
                .get(index)
                .getFileName().toUpperCase().endsWith(".ZIP")
                || m_ListFileModel_NetworkDisks
                .get(index)
                .getFileName().toUpperCase().endsWith(".RAR"))
        {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface()
        {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id)
            {
                // intOperationMenus holds string resource ids, so the tapped position maps to an
                // id and the switch dispatches on it. The dialog is dismissed after every choice.
                switch (intOperationMenus[position])
                {
                    case R.string.detail:// 详情
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.file_unpack:
                        // Unpacking a file in state 0 first downloads it with the open flag set,
                        // skipping the confirmation. Any other state opens the local copy with the
                        // archive handler.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0)
                        {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else
                        {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.move:
                        moveWebDAVFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.cancel:
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    // 下载文件-服务器
    private void downloadWebDAVFiles(boolean boolOpenFile, FileModel_NetworkDisk model)
    {
        // Stores the model in the per-file cache before the request, because the download-success
        // case looks the model up by id to record its path and MD5. The open flag is passed
        // through with the request.
        try
        {
            showDataLoadingProgress();

            if (boolOpenFile)
            {// 文件下载并打开
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(model.getFileId(), model);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(model, true);
            } else
            {// 文件下载
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(model.getFileId(), model);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(model, false);
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the local copy over the server file, but only when online and when the local file
     * exists. If either check fails, nothing is posted to the handler, so a running sync queue
     * gets no callback for this file.
     */
    private void updateWebDAVFiles(FileModel_NetworkDisk model)
    {
        try
        {
            if (checkNetworkAvailable(true))
            {
                String mFilePath = model.getFilePath();
                File file = new File(mFilePath);
                if (file.exists())
                {
                    showDataLoadingProgress();
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileUpdate(model, file);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*********************************************************************************************************
     * 弹出窗口、点击按钮弹出(下载、打开、更新等)
     ********************************************************************************************************/
    /* 22.下载 */
    private void showDialogState1(boolean boolOpenFile, FileModel_NetworkDisk model)
    {
        // Offline, nothing happens. With the open flag the download starts at once; without it the
        // user confirms first. Both paths go through checkDownloadFiles, so an existing local copy
        // is reused instead of downloaded again.
        try
        {
            if (checkNetworkAvailable(true))
            {// 网络状态检测
                if (boolOpenFile)
                {
                    checkDownloadFiles(boolOpenFile, model);
                } else
                {
                    MikyouCommonDialog d = new MikyouCommonDialog(mContext,
                            mContext.getString(R.string.download),
                            mContext.getString(R.string.networkdisk_operation_gray),
                            mContext.getString(R.string.ok),
                            mContext.getString(R.string.cancel),
                            false, true);
                    d.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
                    {
                        @Override
                        public void dialogPositiveListener(
                                View v, DialogInterface dialog, int id)
                        {
                            checkDownloadFiles(boolOpenFile, model);
                        }

                        @Override
                        public void dialogNegativeListener(
                                View v, DialogInterface dialog, int id)
                        {
                        }
                    });
                    d.showDialog();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 本地已下载
     */
    private void showDialogState2(boolean boolOpenFile, String fileId)
    {
        // With the open flag, the cached local path is opened; otherwise a toast at the bottom
        // explains the downloaded state.
        try
        {
            if (boolOpenFile)
            {
                String appPathAbs = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", appPathAbs, false);
            } else
            {
                GCToastUtils.showToastPublicBottom(mContext.getResources()
                        .getString(R.string.networkdisk_operation_green));
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 同步
     */
    private void showDialogState3(final boolean boolOpenFile, final FileModel_NetworkDisk model, String syncStutas)
    {
        // Offline with the open flag, this falls back to opening the local copy; offline without
        // it, nothing happens. Online, the user confirms, and the file is then synced as a
        // single-item queue.
        if (boolOpenFile && !checkNetworkAvailable(true))
        {
            showDialogState2(true, model.getFileId());
            return;
        }
        if (!boolOpenFile && !checkNetworkAvailable(true))
        {// 网络状态检测
            return;
        }

        MikyouCommonDialog d = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.networkdisk_sync),
                syncStutas,
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel),
                false, true);
        d.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int id)
            {
                syncNetworkFiles(boolOpenFile, model);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int id)
            {
            }
        });
        d.showDialog();
    }

    /**
     * Looks for a copy of the file already on the device. If one exists, it is copied into the
     * user's WebDAV download folder and renamed to the server name. Its path and MD5 are recorded
     * in the cache, and message 130 announces it as if freshly downloaded. Otherwise a normal
     * download starts.
     */
    private void checkDownloadFiles(boolean boolOpenFile, FileModel_NetworkDisk model)
    {
        try
        {
            String downloadFilePathAbs = GCFileUtils.checkDownloadFilesExists(model);
            if (GCFileUtils.isFileExist(downloadFilePathAbs))
            {
                // 本地已有文件，拷贝副本到WebDAV下载文件夹
                String strFileName = model.getFileName();
                String fileId = model.getFileId();
                String refId = model.getRefid();
                // The target folder is the download root plus a subfolder named by file id, so
                // files with the same name but different ids do not collide.
                String fileAbs = ApplicationStone.getInstance()
                        .getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID()) + File.separator
                        + fileId + File.separator;
                GCFileUtils.createDir(fileAbs);
                GCFileUtils.copyFileTo(downloadFilePathAbs, fileAbs);
                // 重命名为原文件名
                String newfileAbs = fileAbs + GCFileUtils.getFileName(downloadFilePathAbs);
                // The copy keeps the name of the file that was found, so it is renamed to the
                // server name. The returned path is what gets stored in the model.
                String newName = GCFileUtils.renameFile(newfileAbs, strFileName);

                // 更新model
                model.setFilePath(newName);
                model.setFileMD5_Old(GCFileUtils.getFileMD5(newName));
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne(model.getFileId(), model);// 更新缓存文件信息

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;// 文件已存在显示获取成功
                msg.obj = model;
                // An arg1 of 100 makes the handler open the file; -100 only shows a toast when no
                // sync queue is running.
                if (boolOpenFile)
                {
                    msg.arg1 = 100;
                } else
                {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);

            } else
            {// 本地没有文件则下载
                downloadWebDAVFiles(boolOpenFile, model);
            }
        } catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
            // Only a missing resource is caught here, and it reports a download failure without a
            // reason object.
            Message msg = new Message();
            msg.what = 403;// 网络文件下载失败
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /*********************************************************************************************************
     * 列表操作按钮：多选同步
     ********************************************************************************************************/
    /**
     * 同步
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    /**
     * Builds the queue from one row, or from a copy of the selection, then clears the cancel flag
     * and starts processing. Because the selection is copied, later selection changes do not alter
     * the running queue.
     */
    private void syncNetworkFiles(boolean boolOpenFile, FileModel_NetworkDisk model)
    {
        syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        if (model == null)
        {
            for (FileModel_NetworkDisk mFile : m_ListFileModel_NetworkDisksSelected)
            {
                syncListFileModel_NetworkDisks.add(mFile);
            }
        } else
        {
            syncListFileModel_NetworkDisks.add(model);
        }
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;

        syncFileTask(boolOpenFile);
    }

    /**
     * A value of true means no queue is active. It starts true, so single downloads and uploads
     * outside a queue take the handler's non-queue branch. The cancel buttons set it to stop the
     * queue at its next step.
     */
    private boolean boolSyncTaskCancelStutas = true;
    private boolean boolSyncTaskRunning = false;

    /**
     * Processes the head of the queue and returns; the reply for that file reaches the handler,
     * which calls this method again. State 0 reuses or downloads the file, 1 is skipped at once, 2
     * uploads, 3 downloads, and 4 first moves the local copy aside. The open flag applies only to
     * the first file, because every later call passes false.
     */
    private void syncFileTask(boolean boolOpenFile)
    {
        if (boolSyncTaskCancelStutas)
        {
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0)
        {
            FileModel_NetworkDisk model = syncListFileModel_NetworkDisks.get(0);

            int fileState = model.getFileState();
            String mFileAbsPath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(model.getFileId());

            // The head is removed before dispatch, so a re-entrant call from the handler always
            // sees the next file.
            syncListFileModel_NetworkDisks.remove(0);
            switch (fileState)
            {
                case 0://未下载
                    checkDownloadFiles(boolOpenFile, model);
                    break;
                case 1: // 已下载
                    syncFileTask(false);
                    break;
                case 2: // 更新
                    updateWebDAVFiles(model);
                    break;
                case 3: // 下载
                    downloadWebDAVFiles(boolOpenFile, model);
                    break;
                case 4: // 冲突
                    String fileNameString = GCFileUtils.getFileExtensionPoint(mFileAbsPath);
                    // In a conflict, the local copy is renamed to its base name plus '_' and the
                    // conflict label. For plan.dwg that is 'plan' + '_' + label, with the
                    // extension passed separately to chooseUniqueFilename so the name is unique in
                    // the conflict folder. The file is then moved there, and the server version is
                    // downloaded.
                    String conflictFileNameString = GCFileUtils.getFileNameNoExtension(mFileAbsPath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String uniqueFN = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, conflictFileNameString, fileNameString);
                    String newName = GCFileUtils.renameFile(mFileAbsPath, uniqueFN);
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(mFileAbsPath) + uniqueFN,
                            FOLDERCONFLICT_PATH);
                    downloadWebDAVFiles(boolOpenFile, model);
                    break;
            }
        } else
        {
            // When the queue is empty, the dialogs close and the queue is marked inactive, so
            // later replies do not restart it. The folder is then reloaded so the badges show the
            // new states.
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getWebDAVModel(currentParentIds.get(0));
        }
    }

    /*********************************************************************************************************
     * 列表操作按钮：底部工具条
     ********************************************************************************************************/
    /**
     * 15.查看详情
     */
    private void detailNetworkFiles(FileModel_NetworkDisk model)
    {
        // Opens the detail screen with the display path and the row model. A RESULT_OK return
        // (request 109) reloads the current folder.
        Intent intent = new Intent(mContext, FileDetailWebDAVActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intent.putExtra("extra_file_netdisk_model", model);
        startActivityForResult(intent, 109);
    }

    /**
     * Prefills the name without its extension. On confirm, a blank entry only shows a toast.
     * Otherwise the original extension is appended, so 'plan.dwg' edited to 'site' becomes
     * 'site.dwg', and the rename is requested asynchronously.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk model)
    {
        try
        {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources()
                    .getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog1, int which)
                        {
                            String name = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(name))
                            {
                                GCToastUtils.showToastPublic(FileSearchWebDAVActivity.this.mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            name = name + "." + model.getFileType();
                            new NetdiskWebDAVUtils(FileSearchWebDAVActivity.this.mContext, FileSearchWebDAVActivity.this.handlerFragmentChild).getFileRename(model, name);
                            dialog1.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }).create();
            String fileName = GCFileUtils.getFileNameNoExtension(model.getFileName());
            builder.getEditText().setText(fileName);
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 移动复制(WebDAV)
    private void moveWebDAVFiles(FileModel_NetworkDisk item)
    {
        // Sends one row, or a copy of the selection, to the upload screen in move mode; the
        // ArrayList cast satisfies putSerializable. A RESULT_OK return (request 121) reloads the
        // folder and clears the selection.
        try
        {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<FileModel_NetworkDisk>();
            if (item != null)
            {
                listOperationDatas.add(item);
            } else
            {
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected)
                {
                    listOperationDatas.add(model);
                }
            }

            Intent intent = new Intent(mContext, FileUploadWebDAVActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 删除
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk item)
    {
        // Asks for confirmation, then requests deletion by network path for one row or for each
        // selected row. Iterating over a copy keeps the loop independent of selection changes made
        // while the requests are sent.
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogPositiveListener(View v,
                                               DialogInterface dialog, int id)
            {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                if (item != null)
                {
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(item.getFilePath_network());
                } else
                {
                    for (FileModel_NetworkDisk model : new ArrayList<FileModel_NetworkDisk>(m_ListFileModel_NetworkDisksSelected))
                    {
                        new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(model.getFilePath_network());
                    }
                }
            }

            @Override
            public void dialogNegativeListener(View v,
                                               DialogInterface dialog, int id)
            {

            }
        });
        dialog.showDialog();
    }

    /*********************************************************************************************************
     * Activity 跳转返回
     ********************************************************************************************************/
    // 返回
    private void goBackForResult()
    {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result code leaves the screen as it is.
        if (resultCode != -1)
        {
            return;
        }
        switch (requestCode)
        {
            case 109:// 详情
                getWebDAVModel(currentParentIds.get(0));
                break;
            // After login, loadWebDAVInfo re-reads the login flag and resets the folder stack to
            // the search root.
            case 153:// 登录
                loadWebDAVInfo();
                break;
            case 121:// 移动复制(WebDAV)
                getWebDAVModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event)
    {
        switch (event.getCode())
        {
            case 1118481:// 同步刷新
                // Rebuilds the rows from the raw entries without a server request. The event data
                // is unboxed, so it must be a non-null Boolean, and false leaves the list
                // untouched.
                if ((boolean) event.getData()) formatWebDAVData();
                break;
        }
    }

}
