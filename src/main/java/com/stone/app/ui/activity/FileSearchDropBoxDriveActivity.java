/*
 * Searches one Dropbox folder listing by file name and shows the matching supported files in a
 * list or grid, where single files or a multi-selection can be opened, downloaded, synced, moved,
 * renamed, deleted or inspected. Every network request goes through NetdiskDropBoxDriveUtils,
 * which is handed handlerFragmentChild and reports back by message code. The handler refreshes
 * per-file caches and then either advances the sync queue or reloads the folder.
 * formatDropBoxDriveData turns the raw listing into display models, which then pass through the
 * type filter and the sort before reaching mQuickAdapter. Every reload reads its folder from
 * currentParentIds.get(0), so loadDropBoxDriveInfo must seed that list before any request.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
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
import com.stone.util.NetdiskDropBoxDriveUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Header views, setContentLayout, checkNetworkAvailable, onScreenChangen, defaultLoadImage2View,
 * loadNetdiskThumbnailPic, clearThumbnailPic and the event-bus hooks are not defined here, so they
 * come from BaseActivity or its ancestors.
 */
public class FileSearchDropBoxDriveActivity extends BaseActivity{

    /**
     * Only one of these two views holds the adapter at a time. setDataAdapter attaches
     * mQuickAdapter to whichever view isGridView selects and hides the other view's refresh
     * layout.
     */
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;

    /**
     * Intent extra keys. The root is the Dropbox path that becomes the only folder searched, and
     * the show path is passed unchanged to the detail screen.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
    /**
     * Chooses the live view, adapter layout and refresh layout. hideDataLoadingProgress stops the
     * refresh spinner only on the layout this flag selects.
     */
    private boolean isGridView = false;
    private Context mContext;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private EditText editTextSearchValue;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    private String strNetworkDiskName;
    private boolean boolLoggedIn;
    /**
     * Raw listing from the last fetch or cache read. Case 110 and the offline branch of
     * getDropBoxDriveModel replace it wholesale, and formatDropBoxDriveData builds every display
     * list from it.
     */
    private List<DropBoxDriveFileModel> m_ListDropBoxDriveFileInfos = new ArrayList<>();
    /**
     * The list the adapter shows. With no type filter it is the very same object as
     * m_ListFileModel_NetworkDisksFilterAll; with a filter it is a new filtered list. It can be
     * null until the first format pass.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Edit-mode selection. Membership is decided by file id compared without case, never by object
     * identity.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Unfiltered result of the last format pass; filterFileModelsShow always filters from this
     * list, so changing the filter never needs a refetch.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();

    private boolean boolEditMode = false;
    /**
     * Stack of Dropbox paths with the current folder at index 0. loadDropBoxDriveInfo resets it to
     * the search root, and a folder click pushes at the front.
     */
    private List<String> currentParentIds = new ArrayList<String>();

    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    /**
     * Per-account folders set in loadDropBoxDriveInfo. The conflict folder receives renamed local
     * copies in the state-4 branch of syncFileTask.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    private String strSearchFileRoot = "";
    private String strSearchFilePathShow = "";

    /**
     * Reset to false every time the loading dialog opens and set to true by that dialog's cancel
     * button.
     */
    private boolean boolCancelLoading = false;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    /**
     * Receives results from NetdiskDropBoxDriveUtils and from checkDownloadFiles on the main
     * thread. Codes below 400 are handled as successes and codes from 400 up as failures; each
     * branch first hides the loading dialog.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Code 1 toggles edit mode and redraws toolbars and rows through showEditMode.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 110:
                    hideDataLoadingProgress();
                    try {
                        // Starting from an empty list means a null msg.obj yields an empty listing
                        // rather than keeping the previous one. The cast is unchecked, so a wrong
                        // payload type surfaces later, not here.
                        m_ListDropBoxDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<DropBoxDriveFileModel> list = (List<DropBoxDriveFileModel>) msg.obj;
                            m_ListDropBoxDriveFileInfos = list;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listing is cached under the current folder path so that
                    // getDropBoxDriveModel can show it offline. This runs even when msg.obj was
                    // null, which caches an empty list.
                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0), m_ListDropBoxDriveFileInfos);
                    formatDropBoxDriveData();
                    break;
                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            // Code 120 carries the uploaded DropBoxDriveFileModel. Its local path
                            // is used to record the new size, path and MD5 as the baseline in the
                            // per-id cached FileModel_NetworkDisk.
                            DropBoxDriveFileModel mFileListDataModel = (DropBoxDriveFileModel) msg.obj;
                            if (mFileListDataModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String cacheStr = mFileListDataModel.getFilePathLocal();
                                String id = mFileListDataModel.getId();
                                FileModel_NetworkDisk mFileModel_NetworkDisk = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(id);
                                if (mFileModel_NetworkDisk != null) {
                                    mFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(cacheStr, false));
                                    mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(cacheStr, false));
                                    mFileModel_NetworkDisk.setFilePath(cacheStr);
                                    mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(cacheStr));
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(id, mFileModel_NetworkDisk);
                                }
                                clearThumbnailPic(cacheStr);
                                // The sync flag is false only while a syncNetworkFiles run is
                                // active. In that case the next queued file is processed;
                                // otherwise, as after a standalone upload, the folder is reloaded.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getDropBoxDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130:
                    hideDataLoadingProgress();
                    // Code 130 arrives from a finished download or from checkDownloadFiles reusing
                    // an existing copy. Both dialogs are hidden because a download may use either
                    // one.
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModel_NetworkDisk != null) {
                                String cacheStr = mFileModel_NetworkDisk.getFilePath();
                                GCFileUtils.backupDownloadFiles(cacheStr);
                                String id = mFileModel_NetworkDisk.getFileId();
                                // The cached model for this id gets the new local path and MD5. If
                                // no model is cached for the id, only the thumbnail step runs.
                                FileModel_NetworkDisk mFileModel_NetworkDisk2 = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(id);
                                if (mFileModel_NetworkDisk2 != null) {
                                    mFileModel_NetworkDisk2.setFilePath(cacheStr);
                                    mFileModel_NetworkDisk2.setFileMD5_Old(GCFileUtils.getFileMD5(cacheStr));
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(id, mFileModel_NetworkDisk2);
                                }
                                clearThumbnailPic(cacheStr);

                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    // arg1 of 100 marks a request that began with a tap, so the
                                    // file is opened as soon as it is local; checkDownloadFiles
                                    // sends -100 otherwise.
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", cacheStr, false);
                                    }
                                } else {
                                    // Outside a sync run the list is rebuilt from the listing
                                    // already held, without a network call, so the row's state
                                    // icon reflects the new local copy.
                                    formatDropBoxDriveData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", cacheStr, false);
                                    } else {
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 140:
                    hideDataLoadingProgress();
                    try {
                        // Code 140 shows success before looking at the payload. The sync
                        // continuation below sits outside the try, so it runs even when msg.obj is
                        // null.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModel_NetworkDisk != null) {
                                String cacheStr = mFileModel_NetworkDisk.getFilePath();
                                String id = mFileModel_NetworkDisk.getFileId();
                                FileModel_NetworkDisk mFileModel_NetworkDisk2 = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(id);
                                if (mFileModel_NetworkDisk2 != null) {
                                    mFileModel_NetworkDisk2.setFileSize(GCFileUtils.getFileSize(cacheStr, false));
                                    mFileModel_NetworkDisk2.setFileSize_local(GCFileUtils.getFileSize(cacheStr, false));
                                    mFileModel_NetworkDisk2.setFilePath(cacheStr);
                                    mFileModel_NetworkDisk2.setFileMD5_Old(GCFileUtils.getFileMD5(cacheStr));
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(id, mFileModel_NetworkDisk2);
                                }
                                clearThumbnailPic(cacheStr);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getDropBoxDriveModel(currentParentIds.get(0));
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();
                    try {
                        // Code 160 reloads the folder and also empties the selection, resetting
                        // the edit-mode count to zero.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 170 and 180 share one branch: toast and reload, with the selection left as
                // it was.
                case 170:
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Code 777 only closes the progress UI.
                case 777:
                    hideDataLoadingProgress();
                    break;
                case 402:
                    hideDataLoadingProgress();
                    try {
                        // Codes 402 and 403 log the payload and toast a failure, then advance the
                        // sync queue so one failed file does not halt the rest. With a null
                        // payload neither the toast nor the continuation runs.
                        if (msg.obj != null) {
                            String strMessage = msg.obj.toString();
                            GCLogUtils.e("DropBoxDrive", strMessage);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strMessage = msg.obj.toString();
                            GCLogUtils.e("DropBoxDrive", strMessage);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            String strMessage = msg.obj.toString();
                            GCLogUtils.e("DropBoxDrive", strMessage);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    hideDataLoadingProgress();
                    try {
                        // Code 404 toasts and advances the sync queue whether or not a payload is
                        // present.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 406, 407 and 408, like 401, only toast; none of them advances an active
                // sync run, which stays marked as running.
                case 407:
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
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
            }
        }
    };

    /**
     * Filter and sort state shared by the popup, filterFileModelsShow and sortFileModelsShow.
     * strSortValue is the key passed to GCFileUtils.sortFileModel_NetworkDiskList, and it starts
     * as "fileName" to match the sort label set in initView.
     */
    private String strSelectFilter = "";
    private boolean boolSortAsc = true;
    private String strSortValue = "fileName";
    private String strSelectSort = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initView looks them up, so the layout is set first.
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;

        // A missing extra leaves the root as the empty string, and that string becomes the first
        // entry of currentParentIds.
        if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else {
            strSearchFileRoot = "";
        }

        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else {
            strSearchFilePathShow = "";
        }

        // Order matters: initView creates the views and refresh layouts that setDataAdapter uses,
        // setDataAdapter creates the mQuickAdapter that showEditMode notifies, and
        // loadDropBoxDriveInfo seeds currentParentIds before any search can read index 0. No
        // search runs here, so the list starts empty.
        initView();
        setDataAdapter();
        showEditMode();
        loadDropBoxDriveInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the call made at the end of onCreate each time the configuration changes.
        onScreenChangen(appDataShow_GridView);

    }

    /**
     * Resolves the account id and its download and conflict folders, then resets the folder stack
     * to exactly the search root. It fetches nothing itself; a not-logged-in state opens the login
     * screen instead.
     */
    private void loadDropBoxDriveInfo() {
        strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);

        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);
        boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
        if (!boolLoggedIn) {
            loginDropBoxDrive();
        }
    }

    private void loginDropBoxDrive() {
        hideDataLoadingProgress();
        // When offline, checkNetworkAvailable(true) returns false and the method exits without
        // opening the login screen.
        boolean boolNetworkAvailable = checkNetworkAvailable(true);
        if (!boolNetworkAvailable) {
            return;
        }
        Intent mIntent = new Intent(mContext, LoginDropBoxDriveActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        // Started with request code 152; onActivityResult has no case for 152.
        startActivityForResult(mIntent, 152);
    }

    /**
     * A single loading dialog is built lazily and reused. Its cancel button sets
     * boolSyncTaskCancelStutas, so the next handler message reloads instead of taking the next
     * queued file; the request already in flight is not stopped here.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading
                        = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog and stops the spinner of the visible refresh layout only.
     * Exceptions are swallowed, which covers a call that comes before initView has set the
     * layouts.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Read by the progress-task cancel button; only when it is non-null does that button mark the
     * sync run cancelled and cancel the request.
     */
    private Callback.Cancelable mHttpCancelable;

    /**
     * Builds one horizontal progress dialog lazily and reuses it. Every call resets the progress
     * to 0 of 0 and shows the dialog only if it is not already showing.
     */
    private void showProgressTask(String title, String message) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String tag) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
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
            if (mCustomDialogProgressTask != null) {
                if (!mCustomDialogProgressTask.isShowing()) {
                    mCustomDialogProgressTask.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored until showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long loadCount, long maxCount) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(loadCount, maxCount);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * In edit mode, long-press menus and pull-to-refresh are disabled and the multi-select bar
     * replaces the filter bar. Leaving edit mode unchecks select-all, empties the selection and
     * re-evaluates the bottom bar. The final notify redraws every row so HelperHolderView can show
     * or hide the checkboxes.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);

                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar is visible only in edit mode with at least one selected item and no folder
     * among them. For example, two files show it, while one file plus one folder hides it.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolFolderSelected = false;
                for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                    if (mFileModel_NetworkDisk.isDir()) {
                        boolFolderSelected = true;
                        break;
                    }
                }
                if (boolFolderSelected) {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                } else {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new popup is built on every click. One callback serves both the filter and the sort, told
     * apart by the id of the anchor view it reports.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> dataList, final String strKey) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, dataList, strKey
                , 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String key) {
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = key;
                    textViewFileFilter.setText(strSelectFilter);
                    filterFileModelsShow(strSelectFilter);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = key;
                    textViewFileSort.setText(strSelectSort);
                    // Every sort pick flips the direction, even when switching keys. Starting
                    // ascending by name, picking Time sorts by date descending, and picking Time
                    // again sorts ascending.
                    if (key.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (key.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (key.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (key.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow icon follows the direction after the flip.
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * An empty key or the localized "all" label shows the whole unfiltered list as the same
     * object. Any other key keeps only non-folder items whose extension matches it without case,
     * so "dwg" keeps A.DWG and drops b.pdf. Items keep their order from
     * m_ListFileModel_NetworkDisksFilterAll.
     */
    private void filterFileModelsShow(String strKey) {
        try {
            if (!TextUtils.isEmpty(strKey) && !strKey.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel_NetworkDisk> listFileFilter = new ArrayList<>();
                for (FileModel_NetworkDisk mFileModelNetWorkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!mFileModelNetWorkDisk.isDir()) {
                        if (mFileModelNetWorkDisk.getFileType().equalsIgnoreCase(strKey)) {
                            listFileFilter.add(mFileModelNetWorkDisk);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = listFileFilter;
            } else {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the shown list in place and hands it back to the adapter. With no filter active, this
     * list is the same object as m_ListFileModel_NetworkDisksFilterAll, so that list is reordered
     * too.
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the header, search box, toolbars, filter and sort labels, and both item views.
     * Exceptions are swallowed, so a missing view leaves the later wiring undone without stopping
     * the activity.
     */
    private void initView() {
        try {
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));

            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });

            hideHeaderButtonRight(true);

            editTextSearchValue = ((EditText) findViewById(R.id.editTextSearchValue));
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Disallowed characters are stripped with getFileNameFilterSearch. setText
                    // fires this listener again, but the second pass finds the text unchanged,
                    // which ends the loop after one extra call.
                    String strEditText = editTextSearchValue.getText().toString();
                    String strEditTextNew = GCFileUtils.getFileNameFilterSearch(strEditText);
                    if (!strEditText.equals(strEditTextNew)) {
                        editTextSearchValue.setText(strEditTextNew);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    /*按回车进行搜索*/
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                            getDropBoxDriveModel(currentParentIds.get(0));
                        } else {
                            formatDropBoxDriveData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the shown list in place. With no filter active this also empties
                    // m_ListFileModel_NetworkDisksFilterAll, because both fields hold the same
                    // object.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the keyboard search action: non-blank text fetches, and blank
                    // text reformats locally.
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } else {
                        formatDropBoxDriveData();
                    }
                }
            });

            /*************************底部操作菜单**********************************/
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            // The multi-select header stays hidden until showEditMode turns edit mode on.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

            /*多选数据操作*/
            checkBoxSelectAll = ((CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll));
            textViewSelectCount = ((TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount));

            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select-all copies the whole visible list, including any folders, into the
                    // selection. Unchecking it empties the selection.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = ((ImageView) findViewById(R.id.imageViewFolderAdd));
            imageViewFileSearch = ((ImageView) findViewById(R.id.imageViewFileSearch));
            imageViewFileShowMode = ((ImageView) findViewById(R.id.imageViewFileShowMode));

            // Creating folders and starting a nested search are not offered on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each toggle builds a new adapter for the newly visible view over the current
                    // shown list.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = ((TextView) findViewById(R.id.textViewFileFilter));
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = ((TextView) findViewById(R.id.textViewFileSort));
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            // The initial sort label names "name", which matches the "fileName" default of
            // strSortValue.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
            mNoDataTipsWidget.setImage(R.drawable.nodata_search);

            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            // Both views share one empty-state widget.
            appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mNoDataTipsWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Refresh starts disabled; the scroll listener enables it once the view reports its
            // first item at the top.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 刷新数据
                    swipeRefreshLayoutList.setRefreshing(true);
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Refresh is allowed only while the first item is at the top and edit mode is
                    // off, so the pull gesture does not take over scrolling mid-list or during
                    // selection.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 刷新数据
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the selection with the given list. A null list keeps the old selection but still
     * redraws and updates the count. Nothing happens before an adapter exists.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> mList) {
        if (mQuickAdapter != null) {
            if (mList != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(mList);
            }
            mQuickAdapter.notifyDataSetChanged();
            // The count is shown in brackets, so three selected items read "(3)".
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Appends without a duplicate check, so callers test checkFileModelSelected first. Select-all
     * is ticked once the selection size equals the shown list size, which throws if the shown list
     * is still null.
     */
    private void addFileModelSelected(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(mFileModel_NetworkDisk);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Scans from the end and removes the first entry whose id matches without case, at most one
     * per call. Select-all is unticked whenever the sizes differ afterwards.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk mFileModelSelect) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && mFileModelSelect != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    final FileModel_NetworkDisk mFileModelNetworkDisk = m_ListFileModel_NetworkDisksSelected.get(i);
                    if (mFileModelSelect.getFileId().equalsIgnoreCase(mFileModelNetworkDisk.getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Linear scan by file id without case. HelperHolderView calls it for every bound row, so
     * binding cost grows with the selection size.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk mFileModelSelect) {
        if (m_ListFileModel_NetworkDisksSelected != null && mFileModelSelect != null) {
            for (FileModel_NetworkDisk mFileModelNetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                if (mFileModelSelect.getFileId().equalsIgnoreCase(mFileModelNetworkDisk.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logged in and online: the loading dialog opens and the listing arrives later as message 110.
     * Offline: the cached listing for the path is shown at once, and a null cache becomes empty in
     * formatDropBoxDriveData. Not logged in: the login screen opens.
     */
    private void getDropBoxDriveModel(String parentPath) {
        try {
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    new NetdiskDropBoxDriveUtils(mContext
                            , handlerFragmentChild).getFileList(parentPath);
                } else {
                    List<DropBoxDriveFileModel> list = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(parentPath);
                    m_ListDropBoxDriveFileInfos = list;
                    formatDropBoxDriveData();
                }
            } else {
                loginDropBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raised only in the folder branch of formatDropBoxDriveData.
     */
    private int intFolderCount = 1;

    /**
     * The search text is trimmed and stripped of asterisks, then matched as a substring without
     * case. For example, "*Plan*" becomes "Plan" and matches "FloorPlan.dwg".
     */
    private void formatDropBoxDriveData() {
        try {
            String strEditText = editTextSearchValue.getText().toString().trim();
            strEditText = strEditText.replace("*", "");
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListDropBoxDriveFileInfos == null) {
                m_ListDropBoxDriveFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> listFileNetWorks = new ArrayList<>();
            for (DropBoxDriveFileModel mFileListDataModel : m_ListDropBoxDriveFileInfos) {
                String fileId = mFileListDataModel.getId();                                             //文件ID
                String fileName = mFileListDataModel.getName();                                         //文件名称
                // Only supported files whose name matches the search text are listed
                if (mFileListDataModel.isDir() || !ApplicationStone.getInstance().isSupportFileType_All(fileName)
                        || !fileName.toLowerCase().contains(strEditText.toLowerCase())) {
                    continue;
                }
                String fileParentId = mFileListDataModel.getParentPath();                               //文件父类ID
                String fileNetworkPath = mFileListDataModel.getPath_display();                          //网盘文件路径
                // A missing modified date throws here. The catch below then leaves every display
                // list as it was before this pass.
                long fileDate = mFileListDataModel.getServer_modified().getTime();                            //文件更新日期
                String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);     //文件更新日期
                long fileSize = mFileListDataModel.getSize();                                           //文件大小
                String fileSizeShow = GCFileUtils.formatFileSize(fileSize);                             //文件大小
                int fileState = mFileListDataModel.isDir() ? -1 : 0;                                    //文件状态
                String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);                        //文件类型
                boolean fileIsDir = mFileListDataModel.isDir();                                         //文件夹/文件
                boolean fileIsDownload = false;                                        //文件下载状态
                String fileIcon = "";                                                 //文件Icon缩略图
                String strCache = "";                                                 //文件本地存储路径

                if (!fileIsDir) {
                    // The state comes from the per-id cache for the file's id and size. Any value
                    // above 0 means a local copy exists; for DWG files that copy's path is used to
                    // obtain an icon path.
                    fileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(fileId
                            , fileSize);
                    strCache = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileId);
                    fileIsDownload = fileState > 0;
                    if (fileIsDownload) {
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strCache);
                        }
                    }
                } else {
                    intFolderCount = intFolderCount + 1;
                }
                FileModel_NetworkDisk mFileModelNetWorkDisk = new FileModel_NetworkDisk();
                mFileModelNetWorkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox));
                mFileModelNetWorkDisk.setParentId(fileParentId);
                mFileModelNetWorkDisk.setFilePath_network(fileNetworkPath);
                mFileModelNetWorkDisk.setFileId(fileId);
                mFileModelNetWorkDisk.setFileName(fileName);
                mFileModelNetWorkDisk.setFileIcon(fileIcon);
                mFileModelNetWorkDisk.setFilePath(strCache);
                mFileModelNetWorkDisk.setFileDate(fileDate);
                mFileModelNetWorkDisk.setFileDateShow(fileDateShow);
                mFileModelNetWorkDisk.setFileSize(fileSize);
                mFileModelNetWorkDisk.setFileSizeShow(fileSizeShow);
                mFileModelNetWorkDisk.setFileState(fileState);
                mFileModelNetWorkDisk.setFileType(fileType);
                mFileModelNetWorkDisk.setDir(fileIsDir);
                mFileModelNetWorkDisk.setDownload(fileIsDownload);
                listFileNetWorks.add(mFileModelNetWorkDisk);
            }
            // Both fields end up pointing to the same new list. The filter then runs before the
            // sort, so the sort applies to what is actually shown.
            loadNetdiskThumbnailPic(listFileNetWorks);
            m_ListFileModel_NetworkDisks = listFileNetWorks;
            m_ListFileModel_NetworkDisksFilterAll = listFileNetWorks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Out-of-range or empty lists are ignored. In edit mode a tap toggles the selection. Otherwise
     * a local copy is opened, a folder is pushed onto currentParentIds and fetched, and an online
     * file is downloaded with boolDownloadShow set to true.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
                if (boolEditMode) {
                    if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                        removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    }
                    showEditModeOperitionToolsBar();
                } else {
                    boolean boolIsDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (boolIsDownload) {
                        final String strPath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
                    } else {
                        final String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        final String strFileNetworkPath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                        if (boolIsDir) {
                            currentParentIds.add(0, strFileNetworkPath);
                            getDropBoxDriveModel(currentParentIds.get(0));
                        } else if (checkNetworkAvailable(true)) {
                            downloadDropBoxDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                }
            }
        }
    };


    /**
     * Opens the operation menu only outside edit mode. Returning true in every case consumes the
     * long press, so it never also fires the item click.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                    showDialogOperatioMenus(position);
                }
            }
            return true;
        }
    };

    /**
     * Handles taps on a row's state icon. The row index comes from the tag set in
     * HelperHolderView. State 0 offers a download, 1 toasts, and 2 to 4 offer a sync with a
     * state-specific message; any other state does nothing.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                int position = Integer.parseInt(v.getTag().toString());
                int filState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (filState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, strFileId);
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
     * The bottom-bar buttons pass null so each operation works on the whole selection rather than
     * a single file.
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationSync) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveDropBoxDriveFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    /**
     * A fresh adapter is built on every switch, so mQuickAdapter always belongs to the visible
     * view. The mode icon shows the mode a tap switches to, which is why the list icon appears
     * while the grid is showing.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both layouts start over m_ListFileModel_NetworkDisks; later changes reach the adapter only
     * through replaceAll, clear and notifyDataSetChanged.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        QuickAdapter<FileModel_NetworkDisk> quickAdapter = null;
        if (isGridView) {
            quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
        return quickAdapter;
    }

    /**
     * In edit mode the checkbox is shown and the state icon is disabled, so tapping a row selects
     * it instead of opening state dialogs through ListItemClickListener.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null) {
                if (checkFileModelSelected(item)) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                if (item.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                // Stores the row position that ListItemClickListener parses back to find the
                // model.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                final int filState = item.getFileState();
                final boolean boolIsDownload = item.isDownload();
                int intFileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);
                // List rows reset the icon background because rows are reused; a reused row may
                // still carry the dark background set below for a DWG preview.
                if (!isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                // Only a downloaded DWG with a known icon path gets a loaded preview, with the
                // type icon used as the placeholder and error image.
                if (boolIsDownload) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())) {
                        defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intFileIcon, intFileIcon);
                        if (!isGridView) {
                            helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                        }
                    }
                } else {
                    if (item.isDir()) {
                        helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                    }
                }

                // State icon per file state: 0 remote, 1 downloaded, 2 and 3 sync, 4 conflict. Any
                // other value hides the icon.
                switch (filState) {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                    case 3:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    default:
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int[] intOperationMenus = null;

    /**
     * Folders get no menu at all. ZIP and RAR names, checked without case, get the menu variant
     * that offers unpacking. A click is matched by the string resource id at the clicked menu row,
     * while position still names the file row.
     */
    private void showDialogOperatioMenus(final int position) {
        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
            return;
        }

        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".ZIP")
                || m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position1, long id) {
                switch (intOperationMenus[position1]) {
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.move:
                        moveDropBoxDriveFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.file_unpack:
                        // An archive with no local copy (state 0) is downloaded first through
                        // showDialogState1 in tap mode, which opens it afterwards; otherwise the
                        // local archive is opened.
                        if (m_ListFileModel_NetworkDisks.get(position).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                            break;
                        }
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                }
                // Runs after every choice, so the cancel entry ends up dismissing twice.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * The model is cached under its id before the request, so the 130 and 140 handlers can look it
     * up by id. The two branches differ only in the flag passed to getFileDownload.
     */
    private void downloadDropBoxDriveFiles(boolean boolDownloadShow, FileModel_NetworkDisk mFileModelNetWorkDisk) {
        try {
            showDataLoadingProgress();
            if (boolDownloadShow) {
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModelNetWorkDisk.getFileId(), mFileModelNetWorkDisk);
                new NetdiskDropBoxDriveUtils(mContext
                        , handlerFragmentChild).getFileDownload(mFileModelNetWorkDisk, true);
            } else {
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModelNetWorkDisk.getFileId(), mFileModelNetWorkDisk);
                new NetdiskDropBoxDriveUtils(mContext
                        , handlerFragmentChild).getFileDownload(mFileModelNetWorkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the local copy only when online and the file exists. In any other case no message
     * follows, so a sync run waiting on this file does not advance.
     */
    private void updateDropBoxDriveFiles(FileModel_NetworkDisk mFileModelNetWorkDisk) {
        try {
            if (checkNetworkAvailable(true)) {
                File fileUploading = new File(mFileModelNetWorkDisk.getFilePath());
                if (fileUploading.exists()) {
                    showDataLoadingProgress();
                    new NetdiskDropBoxDriveUtils(mContext
                            , handlerFragmentChild).getFileUpdate(mFileModelNetWorkDisk, fileUploading);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a network. In tap mode the check for an existing copy starts at once; otherwise the
     * user confirms a download dialog first.
     */
    private void showDialogState1(boolean boolOnItemClick, FileModel_NetworkDisk mFileModelNetWorkDisk) {
        try {
            boolean boolNetworkAvailable = checkNetworkAvailable(true);
            if (!boolNetworkAvailable) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, mFileModelNetWorkDisk);
            } else {
                String strMessage = mContext.getString(R.string.networkdisk_operation_gray);
                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download)
                        , strMessage, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                        checkDownloadFiles(boolOnItemClick, mFileModelNetWorkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In tap mode the cached local copy is opened; otherwise the state message is shown as a
     * bottom toast.
     */
    private void showDialogState2(boolean boolOnItemClick, String strFileId) {
        try {
            if (boolOnItemClick) {
                String strPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
            } else {
                String strMessage = mContext.getResources().getString(R.string.networkdisk_operation_green);
                GCToastUtils.showToastPublicBottom(strMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a tap falls back to opening the cached copy and an icon click just returns. Online,
     * the user must confirm before a one-file sync starts.
     */
    private void showDialogState3(boolean boolOnItemClick, FileModel_NetworkDisk mFileModelNetWorkDisk, String strMessage) {
        if (boolOnItemClick) {
            if (!checkNetworkAvailable(true)) {
                showDialogState2(true, mFileModelNetWorkDisk.getFileId());
                return;
            }
        } else {
            if (!checkNetworkAvailable(true)) {
                return;
            }
        }
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strMessage
                , mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                syncNetworkFiles(boolOnItemClick, mFileModelNetWorkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

//===============================同步下载判断轮询======================================

    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * True means no sync run is active. It starts true, so handler successes outside a run reload
     * the folder instead of taking from the queue.
     */
    private boolean boolSyncTaskCancelStutas = true;
    private boolean boolSyncTaskRunning = false;

    /**
     * The queue is a copy built from the selection, or holds only the given file, so later
     * selection changes do not alter a running sync.
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk mFileModelNetWorkDiskClick) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (mFileModelNetWorkDiskClick == null) {
            for (FileModel_NetworkDisk mFileModelNetWorkDisk : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(mFileModelNetWorkDisk);
            }
        } else {
            syncListFileModel_NetworkDisks.add(mFileModelNetWorkDiskClick);
        }
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * Takes the queue head and dispatches by state. Every branch except state 1 ends in a handler
     * message that calls back here. Only the first item receives the caller's tap flag, because
     * the handler always passes false. For example, with A in state 1 and B in state 3, A is
     * skipped at once, B is downloaded, and message 130 then finds the queue empty and ends the
     * run.
     */
    private void syncFileTask(boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            final FileModel_NetworkDisk mFileModelNetWorkDisk = syncListFileModel_NetworkDisks.get(0);
            int filState = mFileModelNetWorkDisk.getFileState();
            String strPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(mFileModelNetWorkDisk.getFileId());
            // The cached path is looked up and passed to clearThumbnailPic before this file's
            // local content is replaced.
            clearThumbnailPic(strPath);
            syncListFileModel_NetworkDisks.remove(0);
            switch (filState) {
                case 0:
                    checkDownloadFiles(boolOnItemClick, mFileModelNetWorkDisk);
                    break;
                case 1:
                    syncFileTask(false);
                    break;
                case 2:         /*Update_File*/
                    updateDropBoxDriveFiles(mFileModelNetWorkDisk);
                    break;
                case 3:         /*Download_File*/
                    downloadDropBoxDriveFiles(boolOnItemClick, mFileModelNetWorkDisk);
                    break;
                case 4:         /*风险冲突默认下载服务器版本以本地冲突文件重命名*/
                    // A conflicting local copy is renamed to its base name plus "_" plus the
                    // localized conflict label with its extension, made unique inside the conflict
                    // folder, and moved there. The server version is then downloaded into the
                    // original slot.
                    String strFileExtension_Str = GCFileUtils.getFileExtensionPoint(strPath);
                    String strConflictValue = mContext.getString(R.string.networkdisk_conflict);
                    final String strNetworkDiskConflictFileName = GCFileUtils.getFileNameNoExtension(strPath) + "_" + strConflictValue;
                    String strFileName_Str = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strNetworkDiskConflictFileName, strFileExtension_Str);
                    GCFileUtils.renameFile(strPath, strFileName_Str); /*本地文件重命名*/
                    String strPath_Local = GCFileUtils.getFilePathOfParent(strPath);
                    GCFileUtils.moveFileTo(strPath_Local + strFileName_Str, FOLDERCONFLICT_PATH); /*移动到本地冲突文件夹*/
                    downloadDropBoxDriveFiles(boolOnItemClick, mFileModelNetWorkDisk);
                    break;
            }
        } else {
            // An empty queue ends the run: dialogs close, the flags return to the idle state, and
            // the folder is reloaded.
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getDropBoxDriveModel(currentParentIds.get(0));
        }
    }

    /*检查下载的文件是否已经存在缓存文件*/
    private void checkDownloadFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // When GCFileUtils finds an existing file for this model, it is copied into the
            // download folder under the file id, renamed to the cloud name, and recorded with its
            // MD5. A 130 message is then posted as if the download had finished; otherwise a real
            // download starts.
            String strFileCache_FileId_FilePath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strFileCache_FileId_FilePath)) {
                String strFileName_Str = fileModel_NetworkDisk.getFileName();
                String strFileId_Str = fileModel_NetworkDisk.getFileId();
                String strFileVersion_Str = fileModel_NetworkDisk.getRefid();
                String appCachePath = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID());
                appCachePath = appCachePath + File.separator + strFileId_Str + File.separator;
                GCFileUtils.createDir(appCachePath);
                GCFileUtils.copyFileTo(strFileCache_FileId_FilePath, appCachePath);
                String strFileCache_FilePath = appCachePath + GCFileUtils.getFileName(strFileCache_FileId_FilePath);
                strFileCache_FilePath = GCFileUtils.renameFile(strFileCache_FilePath, strFileName_Str);
                fileModel_NetworkDisk.setFilePath(strFileCache_FilePath);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFileCache_FilePath));
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = fileModel_NetworkDisk;
                if (boolOnItemClick) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);
            } else {
                downloadDropBoxDriveFiles(boolOnItemClick, fileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    private void goBackForResult() {
        // Closes through AppManager rather than calling finish directly.
        AppManager.getInstance().finishActivity(this);
    }

    private void detailNetworkFiles(FileModel_NetworkDisk mFileModelListData) {
        Intent intent = new Intent(mContext, FileDetailDropBoxDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        // Request code 109; an OK result reloads the current folder.
        intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intent.putExtra("extra_file_netdisk_model", mFileModelListData);
        startActivityForResult(intent, 109);
    }

    private void renameNetworkFiles(final FileModel_NetworkDisk mFileModelListData) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            // The confirm handler returns without dismissing on blank input, so the dialog stays
            // open with a toast. Otherwise the original extension is re-appended, so "plan.dwg",
            // shown as "plan" and edited to "site", is sent as "site.dwg".
            final CustomDialogEdit mRenameDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strContent = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strContent)) {
                                String strToast = mContext.getResources().getString(R.string.toast_fileinput);
                                GCToastUtils.showToastPublic(strToast);
                                return;
                            }
                            strContent = strContent + "." + mFileModelListData.getFileType();
                            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileRename(mFileModelListData.getFileId(), strContent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mFileModelListData.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mRenameDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveDropBoxDriveFiles(FileModel_NetworkDisk mFileModelNetWorkDiskClick) {
        try {

            // Gathers either the selection or the single file and hands the list to the upload
            // screen, with the localized "move" label as the operation type. Request code 121
            // reloads the folder and clears the selection on an OK result.
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            if (mFileModelNetWorkDiskClick == null) {
                for (FileModel_NetworkDisk mFileModelNetWorkDisk : m_ListFileModel_NetworkDisksSelected) {
                    listOperationDatas.add(mFileModelNetWorkDisk);
                }
            } else {
                listOperationDatas.add(mFileModelNetWorkDiskClick);
            }

            Intent mIntent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null model deletes the current selection. Otherwise confirming reads its file id directly.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModelListData) {
        // The dialog has an empty message. Confirming opens the loading dialog once and then sends
        // one delete request per file, iterating over a copy of the selection.
        String strTitle = mContext.getResources().getString(R.string.delete);
        String strMessage = "";
        String strSure = mContext.getResources().getString(R.string.ok);
        String strCancel = mContext.getResources().getString(R.string.cancel);
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext,
                strTitle, strMessage, strSure, strCancel, false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                if (mFileModelListData == null) {
                    for (FileModel_NetworkDisk mFileModelSelected : new ArrayList<>(m_ListFileModel_NetworkDisksSelected)) {
                        new NetdiskDropBoxDriveUtils(mContext
                                , handlerFragmentChild).getFileDelete(mFileModelSelected.getFileId());
                    }
                    return;
                }
                new NetdiskDropBoxDriveUtils(mContext
                        , handlerFragmentChild).getFileDelete(mFileModelListData.getFileId());
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        }).showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK return before any request code is checked.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 109:
                getDropBoxDriveModel(currentParentIds.get(0));
                break;
            case 121:
                getDropBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // On this event code a true payload reformats the held listing without a network call. The
        // payload must be a non-null Boolean or the unboxing throws.
        switch (event.getCode()) {
            case 1118481:
                boolean boolResult = (Boolean) event.getData();
                if (boolResult) {
                    formatDropBoxDriveData();
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen in to event-bus delivery, which is how onReceiveEvent
        // gets called.
        return true;
    }

}
