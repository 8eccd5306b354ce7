/*
 * Searches files by name within one source chosen by the launching intent: recent files,
 * favorites, all local files, drawings, or downloaded and conflicted files under a root folder
 * passed in the intent. The search key, search button and pull-to-refresh call getLocalFileModels,
 * which runs one of the search* routines on a worker thread; that routine posts its list to
 * handlerFragmentChild as what 100. The handler then, on the main thread, stores the list as both
 * the full result and the shown list, reapplies the current type filter and sort, and hides the
 * loading UI. Item positions from the adapter index m_ListFileModels, so that list must stay in
 * step with mQuickAdapter. Long-press opens a per-item action menu, while edit mode, toggled by
 * handler message 1, turns taps into selection and shows a bottom bar for batch upload, move, copy
 * and delete.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSearchActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate: FILE_SEARCH_ROOT names the folder walked by the
     * all-files, cloud and netdisk searches, and FILE_SEARCH_TYPE carries one of the source codes
     * below, defaulting to FILE_SEARCH_LOCAL_ALL when absent.
     */
    public final static String 	FILE_SEARCH_ROOT = "File_search_root";
    public final static String 	FILE_SEARCH_TYPE = "File_search_type";
    /**
     * Source codes sent under FILE_SEARCH_TYPE; each one selects the header title and source key
     * in getFileFrom, the worker routine in getLocalFileModels, the menu set in
     * showDialogOperatioMenus and, for favorites, the row layout in getQuickAdapter.
     */
    public final static int		FILE_SEARCH_HOME_RECENT = 11;// 首页-最近(文件管理首页三个Tab)
    public final static int		FILE_SEARCH_HOME_FAVORITE = 12;// 首页-收藏(文件管理首页三个Tab)
    public final static int		FILE_SEARCH_LOCAL_ALL = 21;// 本地文件
    public final static int		FILE_SEARCH_LOCAL_DWG = 22;// 选择图纸
    public final static int		FILE_SEARCH_CLOUD_DOWNLOAD = 32;// 已下载
    public final static int		FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT = 36;// 冲突文件
    public final static int		FILE_SEARCH_NETDISK_DOWNLOAD = 34;// 已下载
    public final static int		FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT = 38;// 冲突文件

    /**
     * Header toolbar controls; folder creation and the nested search button are hidden in
     * initViews, leaving only the show-mode toggle active.
     */
    private ImageView imageViewFolderAdd,imageViewFileSearch,imageViewFileShowMode;
    private TextView textViewFileFilter,textViewFileSort;
    private SwipeRefreshLayout swipeRefreshLayoutList,swipeRefreshLayoutGrid;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    /**
     * Grid versus list presentation; setDataAdapter picks the view and adapter layout from it, and
     * hideDataLoadingProgress uses it to stop the spinner on the visible swipe layout.
     */
    private boolean isGridView = false;
    private int intFileSearchType = 0;
    /**
     * Folder walked by searchLocalAll, searchCloudDownload and searchNetdiskDownload; stays empty
     * when the intent has no FILE_SEARCH_ROOT extra.
     */
    private String strSearchFileRoot = "";
    private String strSearchTitle = "";
    private EditText editTextSearchValue;

    /**
     * Source key passed along when a file is opened, detailed, unpacked, shared or favorited:
     * getFileFrom sets it to local, cloud or netdisk, it stays empty for the recent search, and
     * favorite searches overwrite it with the acted-on item's own source before each use.
     */
    private String openFileFromKey = "";
    /**
     * Rows currently shown, after filtering and sorting; tap, long-press and tagged button
     * positions all index into this list. It is null until the first search result arrives or
     * refreshFileModelSelected creates it.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Full last search result; type filters are always computed from this list, so choosing the
     * all filter again brings every row back. With no filter active it is the same list object as
     * m_ListFileModels.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    private String strCurrectPath = "";

    private View viewOperationToolBarTop,viewOperationToolBarBottom;
    /**
     * Multi-select flag, flipped only in handlerFragmentChild on what 1; taps, scroll listeners,
     * row binding and the bottom bar all branch on it.
     */
    private boolean boolEditMode = false; // 编辑模式
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup runs first so the content layout is in place before any findViewById call
        // below.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search);
        mContext = this;
        try {
            // A missing type falls back to the all-local-files search and a missing root leaves
            // the empty string; the try only guards the intent reads, so a failure keeps those
            // defaults.
            intFileSearchType = getIntent().getIntExtra(FILE_SEARCH_TYPE, FILE_SEARCH_LOCAL_ALL);
            if(getIntent().hasExtra(FILE_SEARCH_ROOT)){
                strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: getFileFrom sets the title that initViews writes into the header, and
        // setDataAdapter uses the toggle icon, swipe layouts and list views that initViews looks
        // up.
        getFileFrom();
        initViews();
        setDataAdapter();
        // The grid view is handed to onScreenChangen here and again in onConfigurationChanged, so
        // it is set up both at start and after each orientation change.
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Maps the source code to the header title and, for local, cloud and netdisk sources, to
     * openFileFromKey. Recent and favorite codes set no key here; favorites take the key per item
     * later, and unknown codes leave both title and key empty.
     */
    private void getFileFrom(){
        switch (intFileSearchType) {
            case FILE_SEARCH_HOME_RECENT:
                strSearchTitle = mContext.getString(R.string.search_in_recent);
                break;
            case FILE_SEARCH_HOME_FAVORITE:
                strSearchTitle = mContext.getString(R.string.search_in_favorite);
                break;
            case FILE_SEARCH_LOCAL_ALL:
                openFileFromKey = "local";
                strSearchTitle = mContext.getString(R.string.search_in_files);
                break;
            case FILE_SEARCH_LOCAL_DWG:
                openFileFromKey = "local";
                strSearchTitle = mContext.getString(R.string.search_in_drawings);
                break;

            case FILE_SEARCH_CLOUD_DOWNLOAD:
                openFileFromKey = "cloud";
                strSearchTitle = mContext.getString(R.string.search_in_mycloud_downloaded);
                break;
            case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
                openFileFromKey = "cloud";
                strSearchTitle = mContext.getString(R.string.search_in_conflicted);
                break;

            case FILE_SEARCH_NETDISK_DOWNLOAD:
                openFileFromKey = "netdisk";
                strSearchTitle = mContext.getString(R.string.search_in_netdisk_downloaded);
                break;
            case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
                openFileFromKey = "netdisk";
                strSearchTitle = mContext.getString(R.string.search_in_conflicted);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are both reported to the analytics agent so each visit is recorded as a
        // matched pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back key and the header's left button both end the screen through
        // AppManager.finishActivity instead of super.onBackPressed, so no result is set for the
        // caller.
        goBackForResult();
    }

    /**返回*/
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(strSearchTitle);
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);

        editTextSearchValue = findViewById(R.id.editTextSearchValue);
        editTextSearchValue.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {

            }
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }
            // Removes characters that GCFileUtils.getFileNameFilterSearch rejects as the user
            // types. The equality check stops endless recursion: setText fires this watcher again,
            // but the second pass sees an already filtered string and changes nothing. The caret
            // is moved to the end because replacing the text moves it.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String strString = editTextSearchValue.getText().toString();
                String strNewChar = GCFileUtils.getFileNameFilterSearch(strString);
                if(!strString.equals(strNewChar)){
                    editTextSearchValue.setText(strNewChar);
                    GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                }
            }
        });

        // 监听输入法的搜索键(Search)
        editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, with the loading dialog;
                // returning true consumes it, and every other action returns false so the default
                // handling still runs. The keyboard is hidden first so results are not covered.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                    getLocalFileModels(true, "");
                    return true;
                }
                return false;
            }

        });

        findViewById(R.id.imageViewClearValue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field empties both the shown list and the adapter rows so the
                // empty-state view appears; the null checks cover a tap before any search has
                // produced a list.
                editTextSearchValue.setText("");
                if(m_ListFileModels != null
                        && mQuickAdapter != null){
                    m_ListFileModels.clear();
                    mQuickAdapter.clear();
                }
            }
        });

        findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same search as the keyboard action, started from the on-screen search button.
                getLocalFileModels(true, "");
            }
        });

        viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
        viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
        // The batch bar and multi-select header start hidden; showEditMode and
        // showEditModeOperitionToolsBar reveal them once edit mode is on and at least one row is
        // selected.
        viewOperationToolBarBottom.setVisibility(View.GONE);
        viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
        checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
        textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
        // Select-all either replaces the selection with every shown row or clears it, and then
        // refreshes the bottom bar to match the new selection.
        checkBoxSelectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBoxSelectAll.isChecked()){
                    addFileModelSelected(m_ListFileModels);
                } else {
                    clearFileModelSelected();
                }
                showEditModeOperitionToolsBar();
            }
        });
        // All four batch buttons share FileOperationOnClickListener, which tells them apart by
        // view id.
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

        // 显示样式切换
        imageViewFolderAdd = findViewById(R.id.imageViewFolderAdd);
        imageViewFileSearch = findViewById(R.id.imageViewFileSearch);
        imageViewFileShowMode = findViewById(R.id.imageViewFileShowMode);
        // Folder creation and the nested search entry are hidden because this screen is itself the
        // search.
        imageViewFolderAdd.setVisibility(View.GONE);
        imageViewFileSearch.setVisibility(View.GONE);

        imageViewFileShowMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the mode rebuilds the adapter for the other layout from
                // m_ListFileModels, so the current rows carry over into the new view.
                isGridView = !isGridView;
                if(isGridView){
                    JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                }
                setDataAdapter();
            }
        });

        // 文件类型过滤排序功能
        textViewFileFilter = findViewById(R.id.textViewFileFilter);
        textViewFileFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the type filter popup with the current filter preselected; the choice
                // comes back through the callback in showPopupWindowFilterAndSort, which
                // recognises this view by its id.
                showPopupWindowFilterAndSort(v,AppConstants.getFileFilterData(mContext),strSelectFilter);
            }
        });

        textViewFileSort = findViewById(R.id.textViewFileSort);
        textViewFileSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort popup with the current sort label preselected; the same callback
                // handles it, matched on this view's id.
                showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext),strSelectSort);
            }
        });
        // The default sort label is by name, matching strSortValue's initial fileName key.
        strSelectSort = mContext.getString(R.string.sort_name);
        textViewFileSort.setText(strSelectSort);

        // 初始化列表与网格视图
        NoDataTipsWidget nodata_tipsview = findViewById(R.id.nodata_tipsview);
        // One empty-state widget serves both list and grid, so whichever view is visible shows it
        // when it has no rows.
        nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
        nodata_tipsview.setImage(R.drawable.nodata_search);
        appDataShow_ListView = findViewById(R.id.appDataShow_ListView);
        appDataShow_ListView.setEmptyView(nodata_tipsview);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

        appDataShow_GridView = findViewById(R.id.appDataShow_GridView);
        appDataShow_GridView.setEmptyView(nodata_tipsview);
        appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
        appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Pull-to-refresh starts disabled; the scroll listener below enables it only while the
        // first row is visible and edit mode is off, so dragging down mid-list scrolls instead of
        // reloading.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the current query with the loading dialog; hideDataLoadingProgress
                // stops this spinner once a result or error message reaches the handler.
                swipeRefreshLayoutList.setRefreshing(true);
                getLocalFileModels(true, "");
            }
        });
        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Checked on every scroll callback, so refresh also stays off while in edit mode,
                // in addition to the disabling done in showEditMode.
                if (firstVisibleItem==0 && !boolEditMode){
                    swipeRefreshLayoutList.setEnabled(true);
                } else {
                    swipeRefreshLayoutList.setEnabled(false);
                }
            }
        });

        // Grid counterpart of the list setup above, with the same refresh and scroll rules.
        swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
        swipeRefreshLayoutGrid.setEnabled(false);
        swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutGrid.setRefreshing(true);
                getLocalFileModels(true, "");
            }
        });
        appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem==0 && !boolEditMode){
                    swipeRefreshLayoutGrid.setEnabled(true);
                } else {
                    swipeRefreshLayoutGrid.setEnabled(false);
                }
            }
        });

    }

    /**
     * Positions outside m_ListFileModels are ignored. In edit mode a tap toggles the row's
     * selection, matched by path through checkFileModelSelected; otherwise the row's path is
     * opened with the source key, and directories are left alone because only paths where isFile
     * holds are opened.
     */
    private OnItemClickListener OnItemClickListener = new OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view,int index, long id) {
            if(m_ListFileModels == null || m_ListFileModels.isEmpty()
                    || m_ListFileModels.size() <= index){
                return;
            }
            if(boolEditMode){
                if(checkFileModelSelected(m_ListFileModels.get(index))){// 已选中
                    removeFileModelSelected(m_ListFileModels.get(index));
                } else {
                    addFileModelSelected(m_ListFileModels.get(index));
                }
            } else {
                String strFilePath = m_ListFileModels.get(index).getFilePath();
                // Favorites mix sources, so the key is taken from the tapped item before opening.
                if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
                    openFileFromKey = m_ListFileModels.get(index).getFileFrom();
                }
                File file = new File(strFilePath);
                if(file.isFile()){
                    GCFileUtils.openFileByApp(mContext, openFileFromKey, strFilePath, false);
                }
            }

        }
    };
    /**
     * Long-press opens the per-item menu only outside edit mode, where showEditMode also detaches
     * this listener. It returns true on every path, so the press is consumed and no tap follows.
     */
    private OnItemLongClickListener OnItemLongClickListene = new OnItemLongClickListener(){
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
            if(!boolEditMode){
                if(m_ListFileModels == null || m_ListFileModels.isEmpty()
                        || index >= m_ListFileModels.size()){
                    return true;
                }
                // 长按文件操作菜单
                showDialogOperatioMenus(index);
            }
            return true;
        }
    };

    /**
     * Menu entries of the latest long-press dialog, as string resource ids; onItemMenuClick maps
     * the clicked position back to an action through this array.
     */
    private int[] intOperationMenus = null;
    /**
     * Subtracted from the row count when refreshFileModelSelected decides whether every row is
     * selected; this class never assigns it after its initial 0.
     */
    private int intFolderCount = 0;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    /**
     * Picks a menu set from the search source, whether the path is a favorite, whether it is a
     * directory, and whether the name ends in .ZIP or .RAR in any letter case, then shows it.
     * Example: in a local search a non-favorite file plan.rar gets MENUS_TAB1_FILE2_RAR, while a
     * favorite folder gets MENUS_TAB1_FOLDER1 with no archive check.
     */
    private void showDialogOperatioMenus(final int index) {
        FileModel fileModel = m_ListFileModels.get(index);
        switch (intFileSearchType) {
            case FILE_SEARCH_HOME_RECENT:
                if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT1;
                    // The archive variant replaces the base set only after the favorite choice,
                    // giving four possible outcomes per file in each source.
                    if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB0_RECENT1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT2;
                    if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB0_RECENT2_RAR;
                    }
                }
                break;
            case FILE_SEARCH_HOME_FAVORITE:
                if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1;
                    if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2;
                    if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                            || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                        intOperationMenus = AppConstants.MENUS_TAB0_FAVORITE2_RAR;
                    }
                }
                break;
            case FILE_SEARCH_LOCAL_ALL:
            case FILE_SEARCH_LOCAL_DWG:
                if(fileModel.isDir()) {
                    if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
                    } else {
                        intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
                    }
                } else {
                    if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                        if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                                || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                        }
                    } else {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                        if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                                || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                        }
                    }
                }
                break;
            case FILE_SEARCH_CLOUD_DOWNLOAD:
            case FILE_SEARCH_NETDISK_DOWNLOAD:
            case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
            case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
                // For the downloaded and conflict sources, a path accepted by
                // checkConflictFilePath gets the same sets as a local file; any other path gets
                // the netdisk download sets. The same check decides the upload and move buttons in
                // showEditModeOperitionToolsBar.
                if(ApplicationStone.getInstance().checkConflictFilePath(fileModel.getFilePath())){
                    if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                        if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                                || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                        }
                    } else {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                        if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                                || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                        }
                    }
                } else {
                    if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1;
                        if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                                || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR;
                        }
                    } else {
                        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
                        if(fileModel.getFileName().toUpperCase().endsWith(".ZIP")
                                || fileModel.getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
                        }
                    }
                }
                break;
            default:
                break;
        }

        // A new dialog is built on each long-press; the callback reads index and m_ListFileModels
        // when an entry is clicked, so the list must still hold the same row at that position.
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // Each entry's label id doubles as its action code, so the clicked position
                // resolves to an action through intOperationMenus.
                switch (intOperationMenus[position]) {
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(m_ListFileModels.get(index));
                        break;
                    case R.string.share:
                        shareFile(m_ListFileModels.get(index));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(index));
                        break;
                    case R.string.file_unpack:
                        if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
                            openFileFromKey = m_ListFileModels.get(index).getFileFrom();
                        }
                        // Archive entries open through openFileByApp_RAR_ZIP with the source key,
                        // refreshed first for favorites as elsewhere.
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, openFileFromKey, m_ListFileModels.get(index).getFilePath(), true);
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(index));
                        break;
                    case R.string.move:
                        // Move, copy, rename and delete each ask
                        // GCFileUtils.getPermissionFileOperation about the path first; on refusal
                        // a toast is shown and the early return skips the dismiss below, leaving
                        // the menu open.
                        if(GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            moveOrcopyFile(m_ListFileModels.get(index), "move");
                        } else {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+ getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        break;
                    case R.string.copy:
                        if(GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            moveOrcopyFile(m_ListFileModels.get(index), "copy");
                        } else {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+ getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        break;
                    case R.string.rename:
                        if(GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            renameFile(index);
                        } else {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+ getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        break;
                    case R.string.delete:
                        if(GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(index).getFilePath())) {
                            deleteFile(index);
                        } else {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+ getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    default:
                        break;
                }

                // Every action that does not return early ends here; for cancel this is a second
                // dismiss after the one in its branch.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Goes straight to the system share sheet when the source key starts with cloud or
     * CADNoteInfoUtils finds no note data for the path; otherwise the item is passed to
     * showShareDialog. Favorites first take the key from the item.
     */
    private void shareFile(FileModel fileModel) {
        if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
            openFileFromKey = fileModel.getFileFrom();
        }
        if(openFileFromKey.startsWith("cloud") || !CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())){
            String strContent = mContext.getResources().getString(R.string.share_dwg);
            String filePath = fileModel.getFilePath();
            GCShareUtils shareUtils = new GCShareUtils(mContext);
            shareUtils.shareToSystem(this, filePath, strContent);
        } else {
            showShareDialog(fileModel);
        }
    }

    /**
     * Starts FileUploadActivity for one path, with the same extras the batch upload uses:
     * operation type upload and a one-element path array.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> filepathList = new ArrayList<>();
        filepathList.add(fileModel.getFilePath());
        Intent intentMove = new Intent(mContext, FileUploadActivity.class);
        intentMove.putExtra("fileOperateType", "upload");
        intentMove.putExtra("filePathArray", filepathList.toArray(new String[filepathList.size()]));
        startActivity(intentMove);
    }

    /**
     * Toggles the path's favorite state in ApplicationStone, saving the source key with a new
     * favorite, then redraws so menus and favorite icons reflect it. Rows are not removed, even in
     * a favorites search.
     */
    private void favoriteFile(FileModel fileModel) {
        if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
            openFileFromKey = fileModel.getFileFrom();
        }
        if(ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())){
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), openFileFromKey);
        }
        mQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for a new name; a file keeps its extension, appended as a dot plus getFileType, while a
     * folder takes exactly the entered text. Example: renaming site.dwg to north gives north.dwg,
     * unless a sibling of that name exists. After a successful rename the recent, favorite and
     * cached view records move to the new path before the row is updated in place.
     */
    private void renameFile(final int index) {
        final FileModel fileModel = m_ListFileModels.get(index);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources()
                            .getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String newName = builder.getEditText().getText().toString().trim();
                                    // Blank or whitespace-only input shows a toast and returns
                                    // without dismissing, so the user can retry.
                                    if (TextUtils.isEmpty(newName)) {
                                        GCToastUtils.showToastPublic(mContext.getResources()
                                                .getString(R.string.toast_fileinput));
                                        return;
                                    }
                                    if (fileModel.isFile()) {
                                        newName = newName+"."+fileModel.getFileType();
                                    }
                                    String strFolderPath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath());
                                    // The collision check looks for the new name in the same
                                    // parent folder; a match aborts with a toast and leaves the
                                    // dialog open.
                                    if (GCFileUtils.isFileExist(strFolderPath + File.separator + newName)) {
                                        // 存在同名文件
                                        GCToastUtils.showToastPublic(mContext.getResources()
                                                .getString(R.string.toast_fileexist));
                                        return;
                                    }

                                    String strNewFilePath = GCFileUtils.renameFile(fileModel.getFilePath(), newName);
                                    // An empty returned path means the rename did not take place;
                                    // the row is then written back unchanged and the dialog still
                                    // closes.
                                    if (!TextUtils.isEmpty(strNewFilePath)) {
                                        ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(),
                                                strNewFilePath);
                                        ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(),
                                                strNewFilePath);
                                        // 重命名缓存信息处理
                                        AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strNewFilePath);
                                        fileModel.setFilePath(strNewFilePath);
                                        fileModel.setFileName(newName);
                                    }
                                    m_ListFileModels.set(index, fileModel);
                                    mQuickAdapter.set(index, fileModel);
                                    // Posts event code 273 with true, the same event the delete
                                    // paths send after changing files.
                                    GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            // Files are prefilled without their extension so only the base name is edited,
            // matching the extension being added back on confirm.
            builder.getEditText().setText(fileModel.isFile() ? GCFileUtils.getFileNameNoExtension(fileModel.getFileName()) : fileModel.getFileName());
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation, deletes the path as a file or a directory if it still exists, drops its
     * cached view tag, and removes the row at index from the shown list and, when a filter
     * produced a separate list, from the full result too. With no filter both fields are one list,
     * already updated by the first remove.
     */
    private void deleteFile(final int index) {
        try {
            MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext
                    , mContext.getString(R.string.delete_local_file_tips)
                    , "", mContext.getString(R.string.ok)
                    , mContext.getString(R.string.cancel), true);
            mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int position) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    // The path is read at confirmation time, so index must still address the same
                    // row when the user confirms.
                    String strFilePath = m_ListFileModels.get(index).getFilePath();
                    if(GCFileUtils.isFileExist(strFilePath)){
                        if(new File(strFilePath).isFile()){
                            GCFileUtils.deleteFile(strFilePath);
                        } else {
                            GCFileUtils.deleteDir(strFilePath);
                        }
                    }
                    // 清空该文件缓存过的视图数据
                    AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);

                    FileModel removedFileModel = m_ListFileModels.remove(index);
                    if(m_ListFileModelsFilterAll != m_ListFileModels){
                        m_ListFileModelsFilterAll.remove(removedFileModel);
                    }
                    if(mQuickAdapter != null){
                        // An adapter still holding more rows than the list keeps its own copy and
                        // needs the matching remove; otherwise a redraw is enough.
                        if(mQuickAdapter.getCount() > m_ListFileModels.size()){
                            mQuickAdapter.remove(index);
                        } else {
                            mQuickAdapter.notifyDataSetChanged();
                        }
                    }
                    showEditModeOperitionToolsBar();
                    GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int position) {
                }
            });
            mDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens FileMoveActivity with the operation name, a one-path array and an empty folderPath,
     * under request code 112 so onActivityResult reloads the search when it returns RESULT_OK.
     */
    private void moveOrcopyFile(FileModel fileModel, String strFileOperate) {
        List<String> filepathList = new ArrayList<>();
        filepathList.add(fileModel.getFilePath());
        Intent intentMove = new Intent(mContext, FileMoveActivity.class);
        intentMove.putExtra("fileOperateType", strFileOperate);
        intentMove.putExtra("filePathArray", filepathList.toArray(new String[filepathList.size()]));
        intentMove.putExtra("folderPath", "");
        startActivityForResult(intentMove, 112);
    }

    /**
     * Opens FileDetailActivity with the source key and path under request code 109; a RESULT_OK
     * return reruns the search without the loading dialog.
     */
    private void detailFile(FileModel fileModel) {
        if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
            openFileFromKey = fileModel.getFileFrom();
        }
        Intent intentFileDetail = new Intent(mContext, FileDetailActivity.class);
        intentFileDetail.putExtra("extra_file_from_key", openFileFromKey);
        intentFileDetail.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intentFileDetail, 109);
    }

    // 已选中的文件列表
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    /** 多个文件上传 */
    private void uploadFileMore() {
        // Collects every selected path in selection order and passes the array to
        // FileUploadActivity, as uploadFile does for one path.
        try {
            List<String> filepathList = new ArrayList<>();
            for (FileModel itemEntity : m_ListFileModelSelected) {
                filepathList.add(itemEntity.getFilePath());
            }
            Intent intentMove = new Intent(mContext, FileUploadActivity.class);
            intentMove.putExtra("fileOperateType", "upload");
            intentMove.putExtra("filePathArray", filepathList.toArray(new String[filepathList.size()]));
            startActivity(intentMove);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 多个文件复制/移动 */
    private void moveOrcopyFileMore(String strFileOperate) {
        // Batch form of moveOrcopyFile: all selected paths go to FileMoveActivity under request
        // code 112, so a successful return reloads the search.
        try {
            List<String> filepathList = new ArrayList<>();
            for (FileModel itemEntity : m_ListFileModelSelected) {
                filepathList.add(itemEntity.getFilePath());
            }
            Intent intentMove = new Intent(mContext, FileMoveActivity.class);
            intentMove.putExtra("fileOperateType", strFileOperate);
            intentMove.putExtra("filePathArray", filepathList.toArray(new String[filepathList.size()]));
            intentMove.putExtra("folderPath", "");
            startActivityForResult(intentMove, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 多个文件删除 */
    private void deleteFileMore() {
        // After confirmation, each selected item is deleted from disk as a file or directory
        // according to isFile, its cached view tag is dropped, and every shown row with the same
        // path, compared ignoring case, is removed. The selection is then cleared and the adapter
        // reloaded from what is left.
        try {
            MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext
                    , mContext.getString(R.string.delete_local_file_tips)
                    , "", mContext.getString(R.string.ok)
                    , mContext.getString(R.string.cancel), true);
            mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int position) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    for (FileModel itemEntity : m_ListFileModelSelected) {
                        String strFilePath = itemEntity.getFilePath();
                        if(GCFileUtils.isFileExist(strFilePath)){
                            if(itemEntity.isFile()){
                                GCFileUtils.deleteFile(strFilePath);
                            } else {
                                GCFileUtils.deleteDir(strFilePath);
                            }
                        }

                        // 清空该文件缓存过的视图数据
                        AppSharedPreferences.getInstance().deleteCADViewTag(strFilePath);

                        // Walking backwards keeps indexes valid: removing row i only shifts rows
                        // already checked.
                        for (int i = m_ListFileModels.size()-1; i >= 0 ; i--) {
                            if(strFilePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath())){
                                m_ListFileModels.remove(i);
                            }
                        }

                    }
                    clearFileModelSelected();

                    mQuickAdapter.replaceAll(m_ListFileModels);
                    showEditModeOperitionToolsBar();
                    GCEventBusUtils.sendEvent(new EventBusData<>(273, true));
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int position) {
                }
            });
            mDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnClickListener FileOperationOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch passes its tag to JNIMethodCall.setUmengDataAnalysis and then runs the
            // batch action on m_ListFileModelSelected.
            if(v.getId() == R.id.buttonOperationUpload){
                // 上传
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if(v.getId() == R.id.buttonOperationMove){
                // 移动
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOrcopyFileMore("move");
            } else if(v.getId() == R.id.buttonOperationCopy){
                // 复制
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                moveOrcopyFileMore("copy");
            } else if(v.getId() == R.id.buttonOperationDelete){
                // 删除
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                deleteFileMore();
            }
        }
    };

    /** 选中的文件 */
    private void addFileModelSelected(List<FileModel> ListFileModels) {
        // Replaces the selection with every given row, directories included, then redraws, updates
        // the counter and bar; nothing happens before an adapter exists, and a null list only
        // triggers the redraw.
        if(mQuickAdapter != null){
            if(ListFileModels != null){
                m_ListFileModelSelected.clear();
                m_ListFileModelSelected.addAll(ListFileModels);
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }
    /**
     * Adds one row and ticks select-all once the selection size equals the shown row count;
     * refreshFileModelSelected then recomputes the box from the same counts.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if(mQuickAdapter != null){
            m_ListFileModelSelected.add(fileModel);
            if(m_ListFileModels.size() == m_ListFileModelSelected.size()){
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }
    /**
     * Removes the first entry, scanning from the end, whose path GCFileUtils.isCompareFiles
     * matches; only one entry is removed per call.
     */
    private void removeFileModelSelected(FileModel fileModel) {
        if(mQuickAdapter != null){
            if(m_ListFileModelSelected != null && fileModel != null){
                for (int n = m_ListFileModelSelected.size() -1; n >= 0; n--) {
                    if(GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(n).getFilePath())){
                        m_ListFileModelSelected.remove(n);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }
    /**
     * Empties the selection, then refreshes row checkboxes, the counter and the bottom bar.
     */
    private void clearFileModelSelected() {
        if(mQuickAdapter != null) {
            if (m_ListFileModelSelected != null) {
                m_ListFileModelSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }
    /**
     * Recomputes the select-all box, count label and bottom bar. The box is ticked only when
     * something is selected and the selection size equals shown rows minus intFolderCount;
     * example: 5 rows with 5 selected ticks it, while 5 rows with 4 selected, or 0 rows with 0
     * selected, leaves it clear.
     */
    private void refreshFileModelSelected() {
        if(m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<>();
        }
        if(m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<>();
        }
        if(null != m_ListFileModels && m_ListFileModelSelected.size() > 0
                && m_ListFileModels.size() - intFolderCount == m_ListFileModelSelected.size()){
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // The counter reads like (3) for three selected rows.
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
    }
    /**
     * Membership is decided by path through isCompareFiles, not object identity, so rows rebuilt
     * by a later search still show as selected when their paths match.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        boolean boolSelect = false;
        if(m_ListFileModelSelected != null && fileModel != null){
            for (FileModel itemEntity : m_ListFileModelSelected) {
                if(GCFileUtils.isCompareFiles(fileModel.getFilePath(), itemEntity.getFilePath())){
                    boolSelect = true;
                    break;
                }
            }
        }
        return boolSelect;
    }
    /** 数据加载中 */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Raised by the dialog's cancel button and cleared each time showDataLoadingProgress runs.
     */
    private boolean boolCancelLoading = false;
    /**
     * The loading dialog is built once, non-cancelable, and reused. Its cancel button hides it
     * and, for drawing searches, raises GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL, which
     * searchLocalDWG resets to false at its start.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if(mCustomDialogLoading == null){
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;

                        // 取消加载
                        if(intFileSearchType == FILE_SEARCH_LOCAL_DWG){
                            GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
                        }
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops both the dialog and the spinner of the visible swipe layout, so one call ends
     * dialog-driven and pull-driven searches alike.
     */
    private void hideDataLoadingProgress() {
        try {
            if(mCustomDialogLoading != null){
                mCustomDialogLoading.dismiss();
            }
            if(isGridView){
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 编辑模式与查看模式的切换 */
    private void showEditMode() {
        // Applies boolEditMode: entering detaches long-press, disables pull-to-refresh and swaps
        // the filter header for the multi-select header; leaving restores them, clears the
        // selection and hides the bottom bar. The final redraw shows or hides each row's checkbox
        // through HelperHolderView.
        try {
            if(boolEditMode){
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

    /** 展示表格编辑模式下的编辑工具栏 */
    private void showEditModeOperitionToolsBar() {
        // The bottom bar shows only in edit mode with at least one row selected. Upload and move,
        // with their spacers, show only when the first shown row's path passes
        // checkConflictFilePath; copy and delete keep their layout visibility.
        try {
            if(!boolEditMode || m_ListFileModelSelected == null || m_ListFileModelSelected.size() <= 0){
                viewOperationToolBarBottom.setVisibility(View.GONE);
                return;
            }
            viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            for (FileModel itemEntity : m_ListFileModelSelected) {
                if(!itemEntity.isDir()){
                    break;
                }
            }
            boolean isLocalFile = false;
            // An empty shown list leaves isLocalFile false, which hides upload and move.
            if(m_ListFileModels != null && m_ListFileModels.size() > 0){
                if(ApplicationStone.getInstance().checkConflictFilePath(m_ListFileModels.get(0).getFilePath())){
                    isLocalFile = true;
                } else {
                    isLocalFile = false;
                }
            }
            if(isLocalFile) {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.VISIBLE);
            } else {
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 弹出文件类型过滤、文件排序选择 */
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Builds a new popup on each tap with the given options, the current choice and the sort
     * direction. The callback tells filter from sort by the anchor view's id. Any recognised sort
     * label flips boolSortAsc, even when a different key is picked, then resorts and updates the
     * arrow. Example: ascending by name, picking size sorts by size descending; picking size again
     * sorts ascending.
     */
    private void showPopupWindowFilterAndSort(View viewParent, List<String> listValueShow, String strCurret) {
        // 定义的弹窗调用
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, viewParent, listValueShow, strCurret, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View v, String text) {
                // 过滤条文件文件类型件显示，支持多次过滤
                if (v.getId() == R.id.textViewFileFilter) {
                    // The filter choice is stored so the handler applies it to every later search
                    // result as well.
                    strSelectFilter = text;
                    textViewFileFilter.setText(text);
                    filterFileModelsShow(text);
                }
                // 排序，支持多次过滤
                else if (v.getId() == R.id.textViewFileSort) {
                    strSelectSort = text;
                    textViewFileSort.setText(text);
                    if(text.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else  if(text.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else  if(text.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else  if(text.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow follows boolSortAsc, including for a label that matched no sort
                    // key and so left the direction unchanged.
                    if(boolSortAsc){
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_asc_single,0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_des_single,0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /* 中间变量文件缓存 */
    private String strSelectFilter = "";
    /**
     * Label on the sort button, set to the name label in initViews and to each later pick.
     */
    private String strSelectSort = "";
    /**
     * Key passed to GCFileUtils.sortFileModelList: fileName, fileDate, fileSize or fileType.
     */
    private String strSortValue = "fileName";
    /**
     * Starts true, but the first sort pick flips it before sorting, so that first pick sorts
     * descending.
     */
    private boolean boolSortAsc = true;// 是否升序排序
    /** 根据文件类型过滤列表显示 */
    private void filterFileModelsShow(final String strSelectFilter) {
        // Rebuilds the shown list from the full result: an empty filter or the all label shows the
        // full list itself, and any other label keeps only files whose type equals it ignoring
        // case, dropping every directory. Example: with filter dwg, a.DWG stays while b.pdf and
        // any folder go. Kept rows stay in full-list order.
        try {
            List<FileModel> tempArray = new ArrayList<>();
            if(TextUtils.isEmpty(strSelectFilter) || strSelectFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                // 过滤功能
                for (FileModel itemEntity : m_ListFileModelsFilterAll) {
                    if(itemEntity.isFile() && itemEntity.getFileType().equalsIgnoreCase(strSelectFilter)){
                        tempArray.add(itemEntity);
                    }
                }
                m_ListFileModels = tempArray;
            }
            // Guarantees the adapter receives a list even if the full result was null.
            if(null == m_ListFileModels){
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** 文件排序 */
    private void sortFileModelsShow() {
        // Sorts m_ListFileModels in place by strSortValue and direction, then reloads the adapter.
        // With no filter active that list is also the full result, so the full result is reordered
        // too.
        try {
            if(null == m_ListFileModels){
                m_ListFileModels = new ArrayList<>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 开线程异步查找文件 */
    private void getLocalFileModels(boolean isShowProgress, String strSearchPath) {
        // Reads the query on the main thread and runs the source's search on AppThreadManager's
        // worker, so disk walks do not block the UI. An empty query clears rows and spinners
        // instead. Results come back only through handlerFragmentChild: what 100 with the list, or
        // 400 when an exception is caught.
        try {
            if(TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())){
                m_ListFileModels.clear();
                mQuickAdapter.clear();
                swipeRefreshLayoutList.setRefreshing(false);
                swipeRefreshLayoutGrid.setRefreshing(false);
                return;
            }
            // Asterisks are stripped; example: *plan* becomes plan, which the recent, favorite and
            // cached-drawing searches match as a lowercase substring of each name.
            final String searchValue = editTextSearchValue.getText().toString().trim().replace("*", "");

            // The dialog is skipped for the quiet reloads from onActivityResult code 109 and from
            // onReceiveEvent.
            if(isShowProgress){
                showDataLoadingProgress();
            }
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        switch (intFileSearchType) {
                            // 首页-最近
                            case FILE_SEARCH_HOME_RECENT:
                                searchHomeRecent(searchValue);
                                break;
                            // 首页-收藏
                            case FILE_SEARCH_HOME_FAVORITE:
                                searchHomeFavorite(searchValue);
                                break;
                            // 本地文件
                            case FILE_SEARCH_LOCAL_ALL:
                                searchLocalAll(searchValue);
                                break;
                            // 本地图纸
                            case FILE_SEARCH_LOCAL_DWG:
                                searchLocalDWG(searchValue);
                                break;
                            // 云盘文件-已下载
                            case FILE_SEARCH_CLOUD_DOWNLOAD:
                                searchCloudDownload(searchValue);
                                break;
                            // 云盘文件-冲突文件
                            case FILE_SEARCH_CLOUD_DOWNLOAD_CONFLICT:
                                searchNetdiskDownload(searchValue);
                                break;

                            // 网盘文件-冲突文件
                            case FILE_SEARCH_NETDISK_DOWNLOAD_CONFLICT:
                            // 网盘文件-已下载
                            case FILE_SEARCH_NETDISK_DOWNLOAD:
                                searchNetdiskDownload(searchValue);
                                break;

                            default:
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure is posted as what 400 so the handler hides the loading UI on
                        // the main thread.
                        Message messageHanler = handlerFragmentChild.obtainMessage();
                        messageHanler.what = 400;
                        handlerFragmentChild.sendMessage(messageHanler);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Message messageHanler = handlerFragmentChild.obtainMessage();
            messageHanler.what = 400;
            handlerFragmentChild.sendMessage(messageHanler);
        }
    }

    /**
     * Keeps only recent files whose name contains the query ignoring case, walking backwards so
     * removals keep indexes valid, then calls loadLocalThumbnailPic and posts the list. Example:
     * query PLAN keeps site_plan.dwg and drops notes.txt.
     */
    private void searchHomeRecent(String searchValue) {
        List<FileModel> fileModels = ApplicationStone.getInstance().getRecentOpenFileModels();
        for (int n = fileModels.size() - 1; n >= 0 ; n--) {
            if(!fileModels.get(n).getFileName().toLowerCase().contains(searchValue.toLowerCase())){
                fileModels.remove(n);
            }
        }
        loadLocalThumbnailPic(fileModels);
        Message messageHanler = handlerFragmentChild.obtainMessage();
        messageHanler.what = 100;
        messageHanler.obj = fileModels;
        handlerFragmentChild.sendMessage(messageHanler);
    }

    /**
     * Same name filtering as the recent search, applied to the favorites list from
     * ApplicationStone.
     */
    private void searchHomeFavorite(String searchValue) {
        List<FileModel> fileModels = ApplicationStone.getInstance().getFavoriteFile();
        for (int n = fileModels.size() - 1; n >= 0 ; n--) {
            if(!fileModels.get(n).getFileName().toLowerCase().contains(searchValue.toLowerCase())){
                fileModels.remove(n);
            }
        }
        loadLocalThumbnailPic(fileModels);
        Message messageHanler = handlerFragmentChild.obtainMessage();
        messageHanler.what = 100;
        messageHanler.obj = fileModels;
        handlerFragmentChild.sendMessage(messageHanler);
    }

    /**
     * Both calls append into the same list: first the drawings from the app root path, then
     * strSearchFileRoot, each with the query.
     */
    private void searchLocalAll(String searchValue) {
        String strPath = strSearchFileRoot;
        ArrayList<FileModel> fileModels = new ArrayList<>();
        GCFileUtils.getFileModelListDWG(new File(ApplicationStone.getInstance().getAppRootPath()), fileModels, searchValue);
        GCFileUtils.getFileModelListSearch_ALL(new File(strPath), fileModels, searchValue);

        // loadLocalThumbnailPic runs on the worker before posting, so the result list reaches the
        // handler ready for the first redraw.
        loadLocalThumbnailPic(fileModels);
        Message messageHanler = handlerFragmentChild.obtainMessage();
        messageHanler.what = 100;
        messageHanler.obj = fileModels;
        handlerFragmentChild.sendMessage(messageHanler);
    }

    /**
     * Searches drawings from the storage root rather than strSearchFileRoot. A non-empty cached
     * drawing list is filtered by name substring instead of rescanning; only a null or empty cache
     * leads to a disk walk, and only that path loads thumbnails. The cancel flag is cleared first
     * so an earlier cancel does not stop this walk.
     */
    private void searchLocalDWG(String searchValue) {
        String strPath = GCFileUtils.getStorageRoot();
        List<FileModel> fileModels = new ArrayList<>();
        GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
        // 优先使用缓存数据
        fileModels = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
        if(fileModels == null || fileModels.size() < 1){
            if(fileModels == null){
                fileModels = new ArrayList<>();
            }
            GCFileUtils.getFileModelListSearch_DWG(new File(strPath), fileModels, searchValue);
            loadLocalThumbnailPic(fileModels);
        } else {
            // 从缓存数据中过滤文件
            for (int n = fileModels.size() - 1; n >= 0 ; n--) {
                if(!fileModels.get(n).getFileName().toLowerCase().contains(searchValue.toLowerCase())){
                    fileModels.remove(n);
                }
            }
        }

        Message messageHanler = handlerFragmentChild.obtainMessage();
        messageHanler.what = 100;
        messageHanler.obj = fileModels;
        handlerFragmentChild.sendMessage(messageHanler);
    }

    /**
     * Walks strSearchFileRoot for the query, loads thumbnails and posts the matches;
     * searchNetdiskDownload does the same work.
     */
    private void searchCloudDownload(String searchValue) {
        String strPath = strSearchFileRoot;
        ArrayList<FileModel> fileModels = new ArrayList<>();
        GCFileUtils.getFileModelListSearch_ALL(new File(strPath), fileModels, searchValue);

        loadLocalThumbnailPic(fileModels);
        Message messageHanler = handlerFragmentChild.obtainMessage();
        messageHanler.what = 100;
        messageHanler.obj = fileModels;
        handlerFragmentChild.sendMessage(messageHanler);
    }

    private void searchNetdiskDownload(String searchValue) {
        String strPath = strSearchFileRoot;
        ArrayList<FileModel> fileModels = new ArrayList<>();
        GCFileUtils.getFileModelListSearch_ALL(new File(strPath), fileModels, searchValue);

        loadLocalThumbnailPic(fileModels);
        Message messageHanler = handlerFragmentChild.obtainMessage();
        messageHanler.what = 100;
        messageHanler.obj = fileModels;
        handlerFragmentChild.sendMessage(messageHanler);
    }

    /**
     * Created with the activity on the main thread, so its messages run there and all list and
     * adapter changes happen on the UI thread. what 100 installs a result, 1 toggles edit mode,
     * 400 ends loading after a failure; other codes are ignored.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int messageWhat = msg.what;
            switch (messageWhat) {
                // 搜索结果
                case 100:
                    try {
                        List<FileModel> tempArray = new ArrayList<>();
                        if(msg.obj != null){
                            // A null payload becomes an empty list, so the filter and sort steps
                            // always receive a list.
                            tempArray = (List<FileModel>) msg.obj;
                        }
                        // The result becomes both full and shown list, then the stored filter and
                        // sort are reapplied, so earlier choices carry across searches. Loading UI
                        // is hidden even if this step throws.
                        m_ListFileModelsFilterAll = tempArray;
                        m_ListFileModels = tempArray;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideDataLoadingProgress();
                    break;
                // 编辑模式切换
                case 1:
                    // Each what 1 message flips edit mode and reapplies the matching UI through
                    // showEditMode.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // 搜索出错
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置展示内容
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * Builds a fresh adapter for the chosen mode, binds it to the visible view and hides the other
     * layout; mQuickAdapter then refers to the adapter on screen, which every later redraw and
     * reload uses.
     */
    private void setDataAdapter() {
        if(isGridView){
            // The toggle button shows the icon of the mode it will switch to.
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
     * Row layout depends on mode and on whether this is a favorites search, whose layouts hold the
     * source text and favorite button bound in HelperHolderView.
     */
    private QuickAdapter<FileModel> getQuickAdapter(){
        int layoutID;
        if(isGridView){
            layoutID = R.layout.public_item_grid_local;
            if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
                layoutID = R.layout.public_item_grid_favorite;
            }
        } else {
            layoutID = R.layout.public_item_list_local;
            if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
                layoutID = R.layout.public_item_list_favorite;
            }
        }
        return new QuickAdapter<FileModel>(mContext, layoutID, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    /**
     * Binds one row: edit mode shows the selection checkbox and hides the detail button, otherwise
     * the reverse. The type icon is replaced by a preview when a file has an icon path, and list
     * rows then get a rounded background. Directories hide their size. Detail and favorite buttons
     * carry the row position as a tag for ListItemClickListener.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            // 编辑模式展示CheckBox，非编辑模式文件展示详情
            if(boolEditMode){
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.setVisible(R.id.imageViewFileDetail, false);
                if(isGridView){
                    helper.setVisible(R.id.imageViewFileDetail, false);
                }
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
                if(isGridView){
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
            }

            if(item != null){
                // 文件选中框
                if(checkFileModelSelected(item)){// 已选中
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                } else {// 未选中
                    helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // 文件图标
                int resIDLocal = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, resIDLocal);
                // List rows reset the icon background on each bind because a recycled view may
                // still carry the rounded preview background from another row.
                if(!isGridView){// 列表模式图标背景透明
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                }
                if(item.isFile() && !TextUtils.isEmpty(item.getFileIcon())){
                    File file = new File(item.getFileIcon());
                    defaultLoadImage2View(mContext, file, helper.getView(R.id.imageViewFileIcon), resIDLocal, resIDLocal);
                    if(!isGridView){// 列表模式下预览图使用圆角背景
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    }
                }

                // Size visibility is set both ways for the same reason: recycled rows keep
                // whatever visibility an earlier bind left.
                if(item.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                }

                // 文件详情查看
                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                // The tag is the adapter position, which indexes m_ListFileModels because the
                // adapter is reloaded from that list after each change.
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);

                // 收藏夹来源文件夹
                if(intFileSearchType == FILE_SEARCH_HOME_FAVORITE){
                    // Favorites rows hide the detail button and instead show the item's source
                    // text and a favorite toggle whose drawable depends on the path's current
                    // favorite state.
                    helper.setVisible(R.id.imageViewFileDetail, false);
                    helper.setText(R.id.textViewFileFrom, AppConstants.getFileFromString(mContext, item.getFileFrom()));
                    if(ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())) {
                        helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_unfavorite2);
                    } else {
                        helper.setImageResource(R.id.imageViewFileFavorite, R.drawable.file_info_favorite2);
                    }
                    // 文件收藏
                    helper.setTag(R.id.imageViewFileFavorite, helper.getPosition());
                    helper.setOnClickListener(R.id.imageViewFileFavorite, ListItemClickListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the position tag set in HelperHolderView and opens details or toggles the favorite
     * state for that row of m_ListFileModels.
     */
    private OnClickListener ListItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int index = Integer.parseInt(v.getTag().toString());
                detailFile(m_ListFileModels.get(index));
            } else if (v.getId() == R.id.imageViewFileFavorite) {
                int index = Integer.parseInt(v.getTag().toString());
                favoriteFile(m_ListFileModels.get(index));
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns reload: code 109 from detailFile reloads quietly, code 112 from
        // move or copy reloads with the dialog and the list spinner.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case 109:
            getLocalFileModels(false, "");
            break;
        case 112:
            // 刷新列表
            swipeRefreshLayoutList.setRefreshing(true);
            getLocalFileModels(true, "");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            // Event code 1118481 reruns the search without the dialog when its data is true; the
            // data is cast to boolean, so events with this code must carry one.
            case 1118481:
                boolean boolLoad = (boolean) event.getData();
                if (boolLoad) {
                    getLocalFileModels(false, "");
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
