/*
 * Searches the files of one network-disk folder by name, and lets the user open, download, sync,
 * rename, move or delete the matches. The folder id comes from the FILE_SEARCH_ROOT extra. A
 * search asks NetdiskBoxDriveUtils for the folder listing, and the reply comes back on
 * handlerFragmentChild. There it is cached and handed to formatBoxDriveData, which keeps the
 * supported, non-folder entries whose name contains the query and turns them into
 * FileModel_NetworkDisk rows. filterFileModelsShow and sortFileModelsShow then narrow and order
 * those rows before the shared QuickAdapter shows them in the list or the grid. Each
 * NetdiskBoxDriveUtils instance here is built with handlerFragmentChild, so results arrive as
 * coded messages; a multi-file sync is a queue drained one file per completion message.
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
import com.stone.app.model.BoxDriveFileModel;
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
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件搜索(BoxDrive网络盘)
 */
public class FileSearchBoxDriveActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate. The root is the parent id that every search lists. The
     * show path is only forwarded to the detail screen. A missing extra leaves its field as an
     * empty string.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
    private Context mContext;

    private EditText editTextSearchValue;

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    /**
     * Selects which view and which swipe layout are active. setDataAdapter and
     * hideDataLoadingProgress both branch on it, so it must change only together with
     * setDataAdapter.
     */
    private boolean isGridView = false;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private ImageView imageViewFolderAdd;
    /**
     * One adapter serves whichever view is visible. It is recreated on every list/grid toggle and
     * starts from whatever m_ListFileModel_NetworkDisks holds at that moment.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    /**
     * 网络盘用户ID
     */
    private String strNetworkDiskName;
    /**
     * 网络盘是否登录
     */
    private boolean boolLoggedIn;
    /**
     * 远程原始数据未处理之前
     */
    private List<BoxDriveFileModel> m_ListBoxDriveFileInfos = new ArrayList<>();
    /**
     * 列表显示的数据
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * 多选状态保存添加的
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * 过滤所有数据
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    //Dialog
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    /**
     * Rebuilt on every tap of the filter or sort label; the sort direction is passed in at
     * construction.
     */
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;

    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    /**
     * While true, a row tap toggles selection, the long-press menu and pull-to-refresh are off,
     * and rows show checkboxes. Only handler message 1 flips it.
     */
    private boolean boolEditMode = false;
    // Loading
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Stack of folder ids with the current folder at index 0. loadBoxDriveInfo seeds it with the
     * search root and a folder tap pushes onto the front. Every refresh and the listing cache key
     * read index 0, so the list must not be empty once onCreate has run.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Per-user local folders resolved in loadBoxDriveInfo. During a sync of a state-4 file, the
     * local copy is renamed and moved into the conflict folder.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    private String strSearchFileRoot = "";
    private String strSearchFilePathShow = "";

    /**
     * Reset each time the loading dialog is shown, and set by that dialog's cancel button.
     */
    private boolean boolCancelLoading = false;

    /**
     * Reads the two optional extras, then builds the screen. No listing is fetched here; rows
     * appear only after the user searches or pulls to refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = FileSearchBoxDriveActivity.this;

        if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
            this.strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else {
            this.strSearchFileRoot = "";
        }
        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
            this.strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else {
            this.strSearchFilePathShow = "";
        }

        // Order matters. setDataAdapter and showEditMode use the views and swipe layouts that
        // initView assigns, and showEditMode calls notifyDataSetChanged on the adapter that
        // setDataAdapter creates.
        initView();
        setDataAdapter();
        showEditMode();
        loadBoxDriveInfo();
        // The same grid call is repeated in onConfigurationChanged, so the grid is handled alike
        // at start and after rotation.
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Reapplies the onCreate grid adjustment whenever the configuration changes; the data and the
     * adapter are left as they are.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * 初始化加载网盘数据
     */
    private void loadBoxDriveInfo() {
        // The user id drives both local folder paths. Resolving it here means the conflict path
        // used by syncFileTask already exists when a sync starts.
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);
        // The list is cleared before the insert, so the stack holds exactly one entry: the search
        // root. Any earlier navigation is dropped.
        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);
        // 判断网盘软件是否登录
        boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
        // Only the stored login flag is checked here. When it is false the login screen opens, and
        // no listing is attempted at this point.
        if (!boolLoggedIn) {
            // 登录网盘
            loginBoxDrive();
        }
    }

    /**
     * Any loading UI is hidden first so a spinner is not left running behind the login screen.
     * Without a network connection the method stops after checkNetworkAvailable. Otherwise
     * LoginBoxDriveActivity opens with request code 151, which onActivityResult has no branch for,
     * so coming back from login does not refetch by itself.
     */
    private void loginBoxDrive() {
        hideDataLoadingProgress();
        //判断网络可用性
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent in = new Intent(mContext, LoginBoxDriveActivity.class);
        // REORDER_TO_FRONT brings an existing login activity forward instead of stacking a second
        // one.
        in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        in.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(in, 151);
    }

    /**
     * Builds one loading dialog on first use and reuses it after that. The dialog is
     * non-cancelable, so the back key does not close it. Its cancel button hides both dialogs and
     * raises boolSyncTaskCancelStutas, so the next syncFileTask call ends the queue. The button
     * does not touch mHttpCancelable.
     */
    private void showDataLoadingProgress() {
        try {
            // Cleared on every show, so a cancel from an earlier load does not carry over to this
            // one.
            boolCancelLoading = false;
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
     * Stops the refresh spinner of the visible layout only. The hidden layout's spinner is stopped
     * by formatBoxDriveData, which clears both. Any exception, for instance from calls made before
     * initView has finished, is swallowed.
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

    /**
     * Determinate progress dialog. It is created on the first showProgressTask call and reused
     * after that.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;

    /**
     * Each call retitles the dialog and resets progress to 0/0. show() runs only when the dialog
     * is not already visible, so repeated calls never open a second window. Cancel always hides
     * both dialogs. Only when mHttpCancelable is set does it also mark the sync queue as cancelled
     * and cancel that request.
     */
    private void showProgressTask(String title, String strInfo) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String info) {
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
            mCustomDialogProgressTask.setMessage(strInfo);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until showProgressTask has created the dialog, so progress updates sent earlier
     * are dropped.
     */
    private void showProgressTaskValue(long current, long total) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(current, total);
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 根据是否编辑模式显示UI和取消选中文件
     */
    private void showEditMode() {
        // Applies boolEditMode to every view that depends on it. Entering edit mode removes the
        // long-press listener, turns off pull-to-refresh and swaps the filter bar for the
        // multi-select bar. Leaving it restores all three, unticks select-all and empties the
        // selection. The adapter is refreshed at the end so each row's checkbox follows the mode.
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                // 下拉刷新
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                // 下拉刷新
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                // The selection is cleared before the toolbar is re-evaluated, so the toolbar sees
                // an empty selection and hides.
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar is visible only in edit mode, with at least one entry selected and no folder
     * among the selection; every other path falls through to GONE. Examples: two files selected
     * shows it, a file plus a folder hides it, and an empty selection hides it.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    boolean boolIsDir = false;
                    //如果包含文件夹-必须隐藏操作按钮
                    for (FileModel_NetworkDisk tempFile : m_ListFileModel_NetworkDisksSelected) {
                        if (tempFile.isDir()) {
                            boolIsDir = true;
                            break;
                        }
                    }
                    if (boolIsDir) {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                    } else {
                        viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            viewOperationToolBarBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示文件过滤和排序菜单
     *
     * @param anchor
     * @param list
     * @param strSelect
     */
    private void showPopupWindowFilterAndSort(View anchor, List<String> list, String strSelect) {
        // One popup class serves both menus, and the anchor's id tells the callback which one
        // fired. A filter choice refilters from the full result set. Every sort choice flips
        // boolSortAsc before sorting, so choosing the same key again reverses the order, and
        // switching to a new key flips the direction too.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchor, list, strSelect, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View anchor, String selectString) {
                if (anchor.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = selectString;
                    textViewFileFilter.setText(strSelectFilter);
                    filterFileModelsShow(strSelectFilter);
                } else if (anchor.getId() == R.id.textViewFileSort) {
                    strSelectSort = selectString;
                    textViewFileSort.setText(strSelectSort);
                    // Example: with boolSortAsc true, choosing time sets it false and sorts by
                    // fileDate descending; choosing time again sorts ascending. Each branch also
                    // records a usage event through JNIMethodCall.
                    if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        //点击排序按钮 时显示切换
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow icon is set after sorting, so it always shows the direction the
                    // list now has.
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
     * Empty means no type filter; filterFileModelsShow treats an empty label the same as the
     * localized "all" label.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Key passed to GCFileUtils.sortFileModel_NetworkDiskList; it starts as name, ascending.
     * Together with boolSortAsc it survives refetches, so new results keep the user's order.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;

    /**
     * 修改文件类型过滤显示
     *
     * @param fileType
     */
    private void filterFileModelsShow(String fileType) {
        // An empty label, or the localized "all" label, shows the full result set by reference, so
        // the displayed list and FilterAll become the same object. Any other label keeps only
        // non-folder rows whose extension (no dot) equals it, ignoring case. Example: the label
        // DWG keeps a.dwg and drops b.pdf. The result replaces the adapter contents but is not
        // re-sorted here.
        try {
            if (!TextUtils.isEmpty(fileType) && !fileType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel_NetworkDisk> tempFileModels = new ArrayList<>();
                for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!file.isDir()) {
                        if (file.getFileType().equalsIgnoreCase(fileType)) {
                            tempFileModels.add(file);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = tempFileModels;
            } else {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }

            // A null FilterAll would leave the displayed list null. It is replaced with an empty
            // list so the adapter and the later sort always receive a list.
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改文件排序显示
     */
    private void sortFileModelsShow() {
        // Sorts the displayed list in place with the current key and direction, then pushes it to
        // the adapter. When no filter is active the displayed list is the same object as
        // FilterAll, so the full set is reordered as well.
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
     * Finds every view and wires the listeners. setDataAdapter and showEditMode rely on the fields
     * assigned here. An exception partway through stops the remaining wiring without any report
     * beyond the stack trace.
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

            editTextSearchValue = findViewById(R.id.editTextSearchValue);
            // Removes, as the user types, any character rejected by
            // GCFileUtils.getFileNameFilterSearch. setText runs this watcher again, but the second
            // pass finds clean text and stops, so it cannot loop. The cursor is moved to the end
            // because setText resets it.
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //判断是否有输入法特殊字符
                    String strFileName = editTextSearchValue.getText().toString();
                    String afterFilter = GCFileUtils.getFileNameFilterSearch(strFileName);
                    if (!strFileName.equals(afterFilter)) {
                        editTextSearchValue.setText(afterFilter);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // On the keyboard's search action, a non-blank query fetches the current folder again.
            // A blank query only reformats the data already held, which matches every supported
            // file because every name contains the empty string. Returning true consumes the
            // action.
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //隐藏键盘
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                            //使用刷新
                            getBoxDriveModel(currentParentIds.get(0));
                        } else {
                            formatBoxDriveData();
                        }
                        return true;
                    }
                    return false;
                }
            });

            // Clears the query and the displayed rows. m_ListBoxDriveFileInfos is kept, so a later
            // blank search rebuilds the rows from it without a network call.
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });//清理

            // Same rule as the keyboard action: a non-blank query fetches, a blank one reformats
            // the held data.
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
                        getBoxDriveModel(currentParentIds.get(0));
                    } else {
                        formatBoxDriveData();
                    }
                }
            });//搜索

            // Both toolbars start hidden. showEditMode, run after initView, shows the filter bar
            // for non-edit mode.
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);

            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Ticking select-all replaces the selection with every displayed row, not merged with
            // earlier picks. Unticking empties it. Only the filtered, displayed rows take part.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            // All three bottom buttons share one listener that dispatches on the view id and acts
            // on the current selection.
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = findViewById(R.id.imageViewFileShowMode);
            // Creating folders and opening another search have no place on this screen, so both
            // icons are hidden.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            // Flips the display mode and rebuilds the adapter for the other view. It also records
            // a usage event when switching to the grid.
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            textViewFileFilter = findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current choice is passed in so the popup can mark it; the sort popup
                    // below does the same with strSelectSort.
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });

            //默认文件按名排序
            strSelectSort = mContext.getString(R.string.sort_name);
            // The label starts at name, matching the default "fileName" key and ascending order,
            // so the first results already agree with what the label says.
            textViewFileSort.setText(strSelectSort);

            //初始化列表
            NoDataTipsWidget mNodataWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            // One no-data widget is the empty view of both the list and the grid; only the visible
            // view shows it.
            mNodataWidget.setText(mContext.getString(R.string.nodata_search));
            mNodataWidget.setImage(R.drawable.nodata_search);

            appDataShow_ListView = findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mNodataWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mNodataWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            //可刷新
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Both swipe layouts start disabled. showEditMode enables them in non-edit mode, and
            // the scroll listeners decide after that.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reloads the current folder; its reply ends in hideDataLoadingProgress, which
                    // stops this spinner.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Pull-to-refresh is allowed only while the first row is at the top and edit
                    // mode is off, so scrolling up inside the list is not taken as a refresh.
                    // Example: with row 5 first on screen, refresh is disabled.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });

            //可刷新
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Same rule for the grid: refresh only from the top row and outside edit mode.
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
     * 设置是否要全选
     *
     * @param list
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> list) {
        // Replaces the selection with every entry of list; a null list leaves the selection
        // unchanged. It then refreshes rows and the count label, such as "(12)", and records a
        // usage event. Nothing happens before the adapter exists.
        if (mQuickAdapter != null) {
            if (list != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(list);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * 添加勾选的文件
     *
     * @param netdiskModel
     */
    private void addFileModelSelected(FileModel_NetworkDisk netdiskModel) {
        if (mQuickAdapter != null) {
            // Appends without checking for duplicates. The row-tap path checks
            // checkFileModelSelected first, so each entry is added once there.
            m_ListFileModel_NetworkDisksSelected.add(netdiskModel);
            // Select-all is ticked once the counts match. Example: 3 rows shown and 2 selected;
            // adding the third gives 3 == 3.
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * 移除勾选的文件
     *
     * @param netdiskModel
     */
    private void removeFileModelSelected(FileModel_NetworkDisk netdiskModel) {
        if (mQuickAdapter != null) {
            // Removes the first entry whose file id matches, ignoring case. Matching by id rather
            // than by object lets a row rebuilt by formatBoxDriveData still match the selected
            // copy.
            if (m_ListFileModel_NetworkDisksSelected != null && netdiskModel != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (netdiskModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            // Any difference in counts unticks select-all, so deselecting one row of a full
            // selection clears the box.
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * 清除勾选的文件
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            // Clears in place rather than replacing the list, so the object stays the same for
            // every method that holds it.
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * 检查文件是否勾选
     *
     * @param netdiskModel
     * @return
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk netdiskModel) {
        // Linear scan by file id, ignoring case. A null model returns false. Each row bind calls
        // this, so drawing a screen costs rows times selected comparisons.
        if (m_ListFileModel_NetworkDisksSelected != null && netdiskModel != null) {
            for (FileModel_NetworkDisk tempNetDisk : m_ListFileModel_NetworkDisksSelected) {
                if (netdiskModel.getFileId().equalsIgnoreCase(tempNetDisk.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取网盘文件列表
     */
    private void getBoxDriveModel(String strParentId) {
        // The login flag is read again on every call, so a login finished meanwhile is picked up.
        // Logged in and online: the loading dialog shows and an asynchronous listing of
        // strParentId starts, with the reply handled as message 110. Logged in but offline: the
        // cached raw list for that id is loaded and formatted synchronously, with no dialog. Not
        // logged in: the login screen opens.
        try {
            boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // The local variable has the same name as its class, so inside this block
                    // NetdiskBoxDriveUtils means the instance. In the else branch below the name
                    // means the class again, and those calls are static.
                    NetdiskBoxDriveUtils NetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    NetdiskBoxDriveUtils.getFileList(strParentId);
                } else {
                    m_ListBoxDriveFileInfos = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(strParentId);
                    formatBoxDriveData();
                }
            } else {
                loginBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化网盘文件列表
     */
    private void formatBoxDriveData() {
        try {
            // The query is trimmed and every '*' removed, then matched as a substring ignoring
            // case. Example: "*Plan" becomes "plan", which matches "floorplan.dwg".
            String strSearchFileName = editTextSearchValue.getText().toString().trim().replace("*", "");
            // Both spinners are stopped because this method is also reached from the offline path
            // and the search button, which never call hideDataLoadingProgress.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            // A null raw list is treated as empty, so the loop and the later filter still run and
            // the view clears.
            if (m_ListBoxDriveFileInfos == null) {
                m_ListBoxDriveFileInfos = new ArrayList<BoxDriveFileModel>();
            }
            List<FileModel_NetworkDisk> lisTemp = new ArrayList<FileModel_NetworkDisk>();

            for (BoxDriveFileModel model : m_ListBoxDriveFileInfos) {
                String fileId = model.getId();
                String fileName = model.getName();

                // Folders and file types that ApplicationStone does not support are dropped before
                // the name test, so search results never contain folders.
                if (!model.isDir()) {
                    if (ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                        //过滤搜索
                        String strFileNameTemp = fileName.toLowerCase();
                        if (strFileNameTemp.contains(strSearchFileName.toLowerCase())) {
                            String parentId = "";
                            if (model.getParent() != null) {
                                parentId = model.getParent().getId();
                            }
                            // The remote modification time must be present. A null date throws,
                            // the catch drops the whole rebuild, and the previous rows stay on
                            // screen.
                            long fileDate = model.getModified_at().getTime();
                            String strFileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);

                            long fileSize = model.getSize();
                            String strFileSize = GCFileUtils.formatFileSize(fileSize);

                            int fileState = 0;
                            if (model.isDir()) {
                                //文件夹无需判断文件状态
                                fileState = -1;
                            }

                            String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                            boolean isDir = model.isDir();
                            boolean isDownload = false;
                            String strLocalPath = "";
                            String strFileIcon = "";
                            if (!isDir) {
                                // The local sync state is looked up by file id and the remote
                                // size. Any state above 0 counts as downloaded, so states 1 to 4
                                // all mean a local copy exists and state 0 means none.
                                fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, fileSize);
                                strLocalPath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
                                isDownload = fileState > 0 ? true : false;
                                //缓存工程图标显示
                                if (isDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                                    strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalPath);
                                }
                            } else {
                                intFolderCount++;
                            }

                            FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                            fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_boxdrive));
                            fileModel.setParentId(parentId);
                            fileModel.setFileId(fileId);
                            fileModel.setFileName(fileName);
                            fileModel.setFileIcon(strFileIcon);
                            fileModel.setFilePath(strLocalPath);
                            fileModel.setFileDate(fileDate);
                            fileModel.setFileDateShow(strFileDate);
                            fileModel.setFileSize(fileSize);
                            fileModel.setFileSizeShow(strFileSize);
                            fileModel.setFileState(fileState);
                            fileModel.setFileType(fileType);
                            fileModel.setDir(isDir);
                            fileModel.setDownload(isDownload);
                            lisTemp.add(fileModel);
                        }
                    }
                }
            }

            //加载网络缩图显示
            loadNetdiskThumbnailPic(lisTemp);
            // FilterAll and the displayed list become the same object here. filterFileModelsShow
            // then either keeps that sharing (no filter) or replaces the displayed list with a
            // filtered copy, and sortFileModelsShow orders the result.
            m_ListFileModel_NetworkDisks = lisTemp;
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataAdapter() {
        // Hides one swipe layout, shows the other, and binds a fresh adapter to the view inside
        // it. The toggle icon shows the mode a tap would switch to. The new adapter starts from
        // m_ListFileModel_NetworkDisks as it is now, which is null before the first search.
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

    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // Only the row layout differs between the two modes; both adapters delegate binding to
        // HelperHolderView.
        if (isGridView) {
            return new QuickAdapter<FileModel_NetworkDisk>
                    (mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            return new QuickAdapter<FileModel_NetworkDisk>
                    (mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
    }

    /**
     * ListItem赋值
     *
     * @param helper
     * @param item
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        // Binds one row. In edit mode the checkbox shows and the state icon is disabled, so a tap
        // on it selects the row instead of opening a state dialog. Folder rows hide size and
        // state. The state icon follows the drawable names: 0 netdisk_state_network, 1 download, 2
        // and 3 sync, 4 conflict, and any other value hides it.
        try {
            //选择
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
                // The adapter position is stored on the state icon for ListItemClickListener,
                // which uses it to index m_ListFileModel_NetworkDisks. Both stay in the same order
                // because every replaceAll passes that list.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int fileState = item.getFileState();
                boolean isDownFile = item.isDownload();
                int fileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileIcon);
                // In list mode the background is reset on every bind because rows are reused;
                // without this, a reused row would keep the dark background set for a drawing
                // preview.
                if (!isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                // Only a downloaded drawing with a cached preview path replaces the type icon. The
                // type icon is passed as both fallbacks to defaultLoadImage2View.
                if (isDownFile) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
                        if (!TextUtils.isEmpty(item.getFileIcon())) {
                            String strLocalFile = item.getFileIcon();
                            File localPath = new File(strLocalFile);
                            defaultLoadImage2View(mContext, localPath, helper.getView(R.id.imageViewFileIcon), fileIcon, fileIcon);
                            if (!isGridView) {
                                helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                            }
                        }
                    }
                } else if (item.isDir()) {
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                switch (fileState) {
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

    private int intFolderCount = 1;

    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // The position comes from the tag set in HelperHolderView, so it refers to the
                // list as it was when the row was bound.
                int position = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();

                // Every case passes false. State 0 asks before downloading, state 1 only shows a
                // hint toast, and states 2 to 4 ask before syncing with a message for each state;
                // none of them opens the file afterwards. Any other state does nothing.
                switch (fileState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, fileId);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
            }
        }
    };

    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps outside the current list bounds are ignored, which also covers the list being
            // emptied by the clear button.
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                return;
            }

            // In edit mode a tap toggles the row's selection and then re-evaluates the bottom
            // toolbar.
            if (boolEditMode) {
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                } else {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                }
                showEditModeOperitionToolsBar();
            } else {
                boolean isDownFile = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                // A downloaded file opens from its local path. A folder id is pushed onto the
                // stack and listed, so later refreshes stay in that folder. Any other file
                // downloads only when the network is available.
                if (isDownFile) {
                    String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                    GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                } else {
                    String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    if (isDir) {
                        currentParentIds.add(0, fileId);
                        getBoxDriveModel(currentParentIds.get(0));
                    } else {
                        if (checkNetworkAvailable(true)) {
                            downloadBoxDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                }
            }
        }
    };

    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                    showDialogOperatioMenus(position);
                }
            }
            // Returning true consumes the press, so onItemClick does not also run for it.
            return true;
        }
    };

    /**
     * Kept as a field because the menu callback maps the clicked index back to a string id through
     * this array.
     */
    private int[] intOperationMenus = null;

    private void showDialogOperatioMenus(final int position) {
        // Folders get no menu. Names ending in .ZIP or .RAR, in any case, get the archive menu
        // with an unpack entry; for example "Site.rar" becomes "SITE.RAR" and matches.
        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;

        if (m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                switch (intOperationMenus[arg2]) {
                    case R.string.file_unpack:
                        //未下载的文件先下载然后再解压
                        if (m_ListFileModel_NetworkDisks.get(position).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
                        }
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.move:
                        moveBoxDriveFiles(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }
                // The dialog is dismissed after every choice, so the cancel case dismisses it
                // twice.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button passes null, which every target method reads as "act on the current
            // selection". A usage event is recorded first.
            if (v.getId() == R.id.buttonOperationSync) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveBoxDriveFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    /**
     * Only the task dialog's cancel button reads this. While it is null, that button just hides
     * the dialogs.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    /**
     * 下载文件
     *
     * @param boolOnItemClick
     * @param fileModel
     */
    private void downloadBoxDriveFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel) {
        // Both branches are the same apart from the flag passed to getFileDownload. The model is
        // stored in the per-id cache first, so the completion handler can find and update it by
        // file id.
        try {
            showDataLoadingProgress();
            if (boolOnItemClick) {
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel.getFileId(), fileModel);
                NetdiskBoxDriveUtils NetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                NetdiskBoxDriveUtils.getFileDownload(fileModel, true);
            } else {
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel.getFileId(), fileModel);
                NetdiskBoxDriveUtils NetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                NetdiskBoxDriveUtils.getFileDownload(fileModel, false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Uploads the local copy at fileModel's path over the remote file. When offline, or when the
     * local file does not exist, the method returns without sending any message, so a sync queue
     * waiting for this upload does not advance.
     */
    private void updateBoxDriveFiles(FileModel_NetworkDisk fileModel) {
        try {
            if (checkNetworkAvailable(true)) {
                File uploadFile = new File(fileModel.getFilePath());
                if (uploadFile.exists()) {
                    showDataLoadingProgress();
                    NetdiskBoxDriveUtils NetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    NetdiskBoxDriveUtils.getFileUpdate(fileModel, uploadFile);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 下载状态
     */
    private void showDialogState1(boolean boolOnItemClick, final FileModel_NetworkDisk fileModel) {
        // The network is required in both modes. With true the download starts at once; with false
        // the user confirms first. Both paths end in checkDownloadFiles, which reuses a matching
        // file already on the device when it finds one.
        try {
            if (!checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, fileModel);
            } else {
                MikyouCommonDialog.OnDialogListener listener = new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View viewPosition, DialogInterface dialogInterface, int which) {
                        checkDownloadFiles(boolOnItemClick, fileModel);
                    }

                    @Override
                    public void dialogNegativeListener(View viewNegative, DialogInterface dialogInterface, int which) {

                    }
                };
                MikyouCommonDialog netWorkDiskAdmin = new MikyouCommonDialog(mContext,
                        mContext.getString(R.string.download),
                        mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel),
                        false, true).setOnDiaLogListener(listener);
                netWorkDiskAdmin.showDialog();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 已下载状态
     */
    private void showDialogState2(boolean boolOnItemClick, String strFileId) {
        try {
            // With true the cached local copy opens. With false only a hint toast appears and
            // nothing opens.
            if (boolOnItemClick) {
                String strLocalPath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath, false);
            } else {
                //提示点击打开
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 需要同步状态
     */
    private void showDialogState3(boolean boolOnItemClick, final FileModel_NetworkDisk fileModel, String strTitle) {
        // Offline with true falls back to opening the local copy; offline with false does nothing.
        // Online, the user confirms with strTitle as the message, and a one-file sync starts.
        if (boolOnItemClick) {
            if (!checkNetworkAvailable(true)) {
                //无网络提示打开
                showDialogState2(true, fileModel.getFileId());
                return;
            }
        } else {
            if (!checkNetworkAvailable(true)) {
                return;
            }
        }
        MikyouCommonDialog.OnDialogListener listener = new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View viewPosition, DialogInterface dialogInterface, int which) {
                syncNetworkFiles(boolOnItemClick, fileModel);
            }

            @Override
            public void dialogNegativeListener(View viewNegative, DialogInterface dialogInterface, int which) {

            }
        };
        MikyouCommonDialog netWorkDiskAdmin = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.networkdisk_sync),
                strTitle,
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel),
                false, true).setOnDiaLogListener(listener);
        netWorkDiskAdmin.showDialog();
    }

    /**
     * Work queue, consumed from the front by syncFileTask, one file per call.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // The targets are copied into a fresh queue; a null model means the current selection.
        // Later selection changes therefore do not affect a sync already running. The cancel flag
        // is cleared before draining starts.
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel == null) {
            for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(file);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel);
        }
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * True means no sync is running. The handler's success and failure branches read it to choose
     * between advancing the queue and a plain refresh. Only syncNetworkFiles sets it false.
     * Finishing the queue and either dialog's cancel button set it true.
     */
    private boolean boolSyncTaskCancelStutas = true;
    private boolean boolSyncTaskRunning = false;

    /**
     * Handles one file per call and returns. The next call comes from the handler when that file's
     * operation reports back, or at once for state 1. By state: 0 downloads or copies an existing
     * local file, 1 is skipped, 2 uploads the local copy, 3 downloads again, and 4 moves the local
     * copy aside and then downloads again. An empty queue ends the sync, resets the flags and
     * reloads the current folder.
     */
    private void syncFileTask(boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel = syncListFileModel_NetworkDisks.get(0);
            int fileState = fileModel.getFileState();
            String filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileModel.getFileId());
            clearThumbnailPic(filePath);

            // The head is removed before acting, so the direct recursive call for state 1 moves on
            // to the next entry instead of repeating this one.
            syncListFileModel_NetworkDisks.remove(0);
            switch (fileState) {
                case 0:
                    checkDownloadFiles(boolOnItemClick, fileModel);
                    break;
                case 1:
                    syncFileTask(false);
                    break;
                case 2:
                    updateBoxDriveFiles(fileModel);
                    break;
                case 3:
                    downloadBoxDriveFiles(boolOnItemClick, fileModel);
                    break;
                case 4:
                    // The local copy is renamed to a name unique in the conflict folder, formed
                    // from its base name, "_", the localized conflict label and its own extension,
                    // and then moved there. The fresh download therefore does not overwrite it.
                    String strExtension = GCFileUtils.getFileExtensionPoint(filePath);
                    String strConflictName = GCFileUtils.getFileNameNoExtension(filePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String strChooseUniqueFilename = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strConflictName, strExtension);
                    GCFileUtils.renameFile(filePath, strChooseUniqueFilename);
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(filePath) + strChooseUniqueFilename, FOLDERCONFLICT_PATH);
                    downloadBoxDriveFiles(boolOnItemClick, fileModel);
                    break;
            }
        } else {
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getBoxDriveModel(currentParentIds.get(0));
        }
    }

    private void checkDownloadFiles(boolean boolIsDownTag, FileModel_NetworkDisk fileModel) {
        try {
            // Looks for a file already on the device that matches this model. If one exists, it is
            // copied into the download folder under a subfolder named by file id, renamed to the
            // remote name, and its MD5 is stored as the baseline. The model is cached, and message
            // 130 is posted as if a download had finished, with arg1 100 for true and -100 for
            // false. Otherwise a real download starts.
            String extFilePath = GCFileUtils.checkDownloadFilesExists(fileModel);
            if (GCFileUtils.isFileExist(extFilePath)) {
                String strFileName = fileModel.getFileName();
                String fileId = fileModel.getFileId();
                String refid = fileModel.getRefid();

                String strGetAppBoxDrivePathDownload = ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID());
                String strFolderName = strGetAppBoxDrivePathDownload + File.separator + fileId + File.separator;
                GCFileUtils.createDir(strFolderName);
                GCFileUtils.copyFileTo(extFilePath, strFolderName);
                String strExtName = GCFileUtils.getFileName(extFilePath);
                String strNewFilePath = GCFileUtils.renameFile(strFolderName + strExtName, strFileName);
                fileModel.setFilePath(strNewFilePath);
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strNewFilePath));
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel.getFileId(), fileModel);

                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = fileModel;
                if (boolIsDownTag) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);
                return;
            } else {
                downloadBoxDriveFiles(boolIsDownTag, fileModel);
            }
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        //进入文件详情
        Intent detailIntent = new Intent(mContext, FileDetailBoxDriveActivity.class);
        // Request code 109; a RESULT_OK return reloads the current folder.
        detailIntent.putExtra("extra_file_from_key", "netdisk");
        detailIntent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        detailIntent.putExtra("extra_file_netdisk_model", fileModel);
        startActivityForResult(detailIntent, 109);
    }

    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String mFileNameInput = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(mFileNameInput)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                // Only the base name is edited, and the original extension is
                                // added back. Example: "plan.dwg" renamed to "site" becomes
                                // "site.dwg". A typed "site.pdf" becomes "site.pdf.dwg". Blank
                                // input shows a toast and keeps the dialog open.
                                mFileNameInput = mFileNameInput + "." + fileModel.getFileType();
                                NetdiskBoxDriveUtils NetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                                NetdiskBoxDriveUtils.getFileRename(fileModel.getFileId(), mFileNameInput);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // The field starts with the name minus its extension, with the cursor at the end, so
            // the user edits only the base name.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveBoxDriveFiles(FileModel_NetworkDisk fileModel) {
        try {
            // A single model or a copy of the current selection is sent to
            // FileUploadBoxDriveActivity as the move list, with the localized move label as the
            // operation type. Request code 121 reloads the folder and clears the selection on
            // RESULT_OK. The cast works because ArrayList implements Serializable.
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            if (fileModel == null) {
                for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksSelected) {
                    listOperationDatas.add(file);
                }
            } else {
                listOperationDatas.add(fileModel);
            }
            Intent moveIntent = new Intent(mContext, FileUploadBoxDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            moveIntent.putExtras(bundle);
            startActivityForResult(moveIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel) {
        // The target list is built when the user confirms, so it uses the selection as it is at
        // that moment. One delete is issued per file, each on its own utility instance, after the
        // loading dialog is shown.
        MikyouCommonDialog.OnDialogListener listener = new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View viewPosition, DialogInterface dialogInterface, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                List<FileModel_NetworkDisk> listDelete = new ArrayList<>();
                if (fileModel == null) {
                    listDelete.addAll(m_ListFileModel_NetworkDisksSelected);
                } else {
                    listDelete.add(fileModel);
                }
                for (FileModel_NetworkDisk file : listDelete) {
                    NetdiskBoxDriveUtils NetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    NetdiskBoxDriveUtils.getFileDelete(file.getFileId());
                }
            }

            @Override
            public void dialogNegativeListener(View viewNegative, DialogInterface dialogInterface, int which) {

            }
        };
        MikyouCommonDialog netWorkDiskAdmin = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false).setOnDiaLogListener(listener);
        netWorkDiskAdmin.showDialog();
    }

    /**
     * Closes this screen through AppManager rather than calling finish() directly.
     */
    private void goBackForResult() {
        //退出
        AppManager.getInstance().finishActivity(FileSearchBoxDriveActivity.this);
    }

    /**
     * thread or main handler message
     */
    public Handler handlerFragmentChild = new Handler() {
        // Built with the no-argument constructor while the activity is created on the main thread,
        // so every branch runs on the main looper and may touch views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Flips edit mode and reapplies the whole edit-mode UI.
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 110:
                    //获取列表
                    hideDataLoadingProgress();
                    try {
                        // Listing reply: obj is the raw list, and a null obj counts as empty. The
                        // list is cached under the current folder id before formatting, so a later
                        // offline search of the same folder reuses it.
                        m_ListBoxDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<BoxDriveFileModel> listBoxDrives = (List<BoxDriveFileModel>) msg.obj;
                            m_ListBoxDriveFileInfos = listBoxDrives;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //数据缓存
                    NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), m_ListBoxDriveFileInfos);
                    //数据处理
                    formatBoxDriveData();
                    break;
                case 120:
                    //上传成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            // Upload succeeded, with obj holding the uploaded entry. The cached
                            // model's size, path and MD5 are refreshed from the local file so they
                            // match what was sent, and its preview is dropped. A running sync then
                            // advances; otherwise the folder reloads.
                            BoxDriveFileModel myFileModel = (BoxDriveFileModel) msg.obj;
                            if (myFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String strFilePathLocal = myFileModel.getFilePathLocal();
                                String fileId = myFileModel.getId();
                                FileModel_NetworkDisk cacheFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
                                if (cacheFileModel != null) {
                                    cacheFileModel.setFileSize(GCFileUtils.getFileSize(strFilePathLocal, false));
                                    cacheFileModel.setFileSize_local(GCFileUtils.getFileSize(strFilePathLocal, false));
                                    cacheFileModel.setFilePath(strFilePathLocal);
                                    cacheFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathLocal));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, cacheFileModel);
                                }
                                clearThumbnailPic(strFilePathLocal);
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getBoxDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130:
                    //下载成功打开
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel != null) {
                                String filePath = fileModel.getFilePath();
                                //备份成功文件
                                GCFileUtils.backupDownloadFiles(filePath);
                                String fileId = fileModel.getFileId();
                                FileModel_NetworkDisk cacheFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
                                if (cacheFileModel != null) {
                                    cacheFileModel.setFilePath(filePath);
                                    cacheFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, cacheFileModel);
                                }
                                //清空缩图
                                clearThumbnailPic(filePath);
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    //打开提示
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    }
                                } else {
                                    formatBoxDriveData();
                                    if (msg.arg1 == 100) {
                                        //打开提示
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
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
                    // Same cache refresh as the upload branch, but obj is a FileModel_NetworkDisk.
                    // The queue advances, or the folder reloads, even when obj is missing.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel != null) {
                                String filePath = fileModel.getFilePath();
                                String fileId = fileModel.getFileId();
                                FileModel_NetworkDisk cacheFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
                                if (cacheFileModel != null) {
                                    cacheFileModel.setFileSize(GCFileUtils.getFileSize(filePath, false));
                                    cacheFileModel.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    cacheFileModel.setFilePath(filePath);
                                    cacheFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, cacheFileModel);
                                }
                                clearThumbnailPic(filePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getBoxDriveModel(currentParentIds.get(0));
                    }
                    break;
                case 160:
                    // Success toast, folder reload and an emptied selection.
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                // Both codes show a success toast and reload the current folder; neither touches
                // the selection.
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 777:
                    // Only hides the loading UI, with no toast.
                    hideDataLoadingProgress();
                    break;
                case 401:
                    // Logs the error text and shows a toast only when obj carries one; a sync is
                    // not advanced here.
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String error = msg.obj.toString();
                            GCLogUtils.e("BoxDrive", error);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402:
                    //上传失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String error = msg.obj.toString();
                            GCLogUtils.e("BoxDrive", error);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            // The queue advances only when an error text is attached; a bare 402
                            // leaves the sync waiting.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:
                    //下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        if (msg.obj != null) {
                            String error = msg.obj.toString();
                            GCLogUtils.e("BoxDrive", error);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            // As with 402, only a 403 carrying an error text advances the queue,
                            // so the bare 403 from checkDownloadFiles stops the sync.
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
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        // Unlike 402 and 403, this advances a running sync whether or not obj is
                        // set.
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                // Toast only; no refresh and no queue step.
                case 407:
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. 109 (detail) reloads the folder, and 121
        // (move) reloads and also clears the selection, because moved files leave this folder.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 109:
                getBoxDriveModel(currentParentIds.get(0));
                break;
            case 121:
                getBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event delivery, so onReceiveEvent is called.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // For event code 1118481 the payload is unboxed as a Boolean, so a null payload throws
        // here. A true payload reformats the held data without fetching again.
        int intEventCode = eventData.getCode();
        switch (intEventCode) {
            case 1118481:
                boolean isSuccess = (Boolean) eventData.getData();
                if (isSuccess) {
                    formatBoxDriveData();
                }
                break;
        }
    }
}
