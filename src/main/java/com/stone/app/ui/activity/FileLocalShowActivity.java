/*
 * Browses the device's local storage one folder at a time. Entries show in a list or a grid, with
 * a tappable breadcrumb path, filter and sort popups, a long-press menu for single-entry actions,
 * and an edit mode for multi-select copy, move, upload and delete. Every reload goes through
 * getLocalFileModels, which records the folder, rebuilds the breadcrumb, shows progress and scans
 * the folder on a worker thread; that thread posts message 100 with the entries, or 400 on
 * failure, to handlerFragmentChild. The handler runs on the main thread, keeps the unfiltered
 * result in m_ListFileModelsFilterAll, applies the current filter and then the current sort to get
 * m_ListFileModels, and replaces the adapter's rows with it. Click positions, the detail icon's
 * tag and the menu actions all index m_ListFileModels, while the selection is kept apart in
 * m_ListFileModelSelected and matched by path.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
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
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileLocalShowActivity extends BaseActivity {
    private Context mContext;

    /**
     * Intent extra keys: FILE_SEARCH_TYPE carries one of the two type codes below, which choose
     * the header title and the menu set, and FILE_SEARCH_ROOT carries a folder path.
     */
    public static final String FILE_SEARCH_TYPE = "File_search_type";
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    public static final int FILE_SEARCH_LOCAL_ALL = 21;
    public static final int FILE_SEARCH_LOCAL_DWG = 22;
    /**
     * Starts at 0, but onCreate replaces it with the intent value, which defaults to
     * FILE_SEARCH_LOCAL_ALL when the extra is absent.
     */
    private int intFileSearchType = 0;
    /**
     * Stays empty unless the FILE_SEARCH_ROOT extra is present; only searchLocalAll reads it.
     */
    private String strSearchFileRoot = "";
    private String strSearchTitle = "";
    private String openFileFromKey = ""; //打开的文件类型为本地打开的文件

    private EditText editTextSearchValue;

    /**
     * Chooses which of the two views and item layouts is active; setDataAdapter and
     * hideDataLoadingProgress both branch on it.
     */
    private boolean isGridView = false;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;

    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * The rows currently shown, after filter and sort. Item clicks, long presses and the detail
     * icon index into it by position, so it must stay in step with the adapter's rows. It is null
     * until the first load or refreshFileModelSelected creates it.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Entries selected in edit mode. They are compared by file path rather than by object
     * identity, so a selection still matches after the same path is rebuilt into a new FileModel.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<>();

    /**
     * Full result of the latest scan before filtering; filterFileModelsShow always starts from it,
     * so switching filters never loses entries. With no filter it is the very same list object as
     * m_ListFileModels.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();

    /**
     * Folder being shown. getLocalFileModels keeps it when given an empty path, and the worker
     * thread reads it at the moment the scan runs.
     */
    private String strCurrectPath = "";

    /**
     * While true, taps toggle selection instead of opening entries, long presses and
     * pull-to-refresh are off, and rows show checkboxes.
     */
    private boolean boolEditMode = false;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    //data load-refresh
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    /**
     * One listener serves both the list view and the grid view.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are ignored when the list is null or empty, or when the position is at or past
            // the list's size.
            if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position) {
                if (boolEditMode) {
                    // In edit mode a tap toggles the entry: if it is already selected (matched by
                    // path) it is removed, otherwise it is added.
                    if (checkFileModelSelected(m_ListFileModels.get(position))) {
                        removeFileModelSelected(m_ListFileModels.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModels.get(position));
                    }
                } else {
                    String filePath = m_ListFileModels.get(position).getFilePath();
                    File file = new File(filePath);
                    // The entry may have been removed from disk since the folder was scanned, so
                    // its existence is checked before acting on it.
                    if (!file.exists()) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_file_notexist));
                        return;
                    }
                    // Files are handed to the opener with the "local" source key; folders become
                    // the current path and are loaded with the progress dialog, which also
                    // rebuilds the breadcrumb.
                    if (file.isFile()) {
                        GCFileUtils.openFileByApp(mContext, "local", filePath, false);
                    } else {
                        strCurrectPath = filePath;
                        getLocalFileModels(true, strCurrectPath);
                    }
                }
            }
        }
    };

    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The menu opens only outside edit mode and for a valid position. Returning true in
            // every case consumes the long press, so the ordinary click is not also delivered.
            if (!boolEditMode && m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
                showDialogOperatioMenus(position);
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_local_show);
        mContext = this;

        try {
            // Any exception while reading the extras leaves the defaults in place: type 0 and an
            // empty root.
            intFileSearchType = getIntent().getIntExtra(FILE_SEARCH_TYPE, FILE_SEARCH_LOCAL_ALL);
            if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
                strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order matters. getFileFrom sets strSearchTitle, which initViews shows; initViews
        // finds the views that setDataAdapter shows and hides; initFilePathView creates the
        // breadcrumb adapter that loadFilePathData fills during the first load.
        getFileFrom();
        initViews();
        initFilePathView();
        setDataAdapter();
        onScreenChangen(appDataShow_GridView);

        // Reopens the folder shown last, as saved by loadFilePathData, and falls back to the
        // storage root when that folder no longer exists.
        strCurrectPath = ApplicationStone.getInstance().getLocalFilePathLast();
        if (!GCFileUtils.isFileExist(strCurrectPath)) {
            strCurrectPath = GCFileUtils.getStorageRoot();
        }

        getLocalFileModels(true, strCurrectPath);
    }

    private void getFileFrom() {
        // Both known types use the "local" source key and differ only in the header title; any
        // other value leaves the key and the title empty.
        switch (intFileSearchType) {
            case FILE_SEARCH_LOCAL_ALL:
                openFileFromKey = "local";
                strSearchTitle = mContext.getString(R.string.search_in_files);
                break;
            case FILE_SEARCH_LOCAL_DWG:
                openFileFromKey = "local";
                strSearchTitle = mContext.getString(R.string.search_in_drawings);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
    }

    @Override
    public void onBackPressed() {
        // Back is routed through goBackForResult instead of the default handling, so the activity
        // is closed through AppManager.
        goBackForResult();
    }

    private void goBackForResult() {
        //must be finish this activity
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback only runs for configuration changes the activity is declared to handle.
        // The activity is then not recreated, so the grid must be adjusted here with the same call
        // onCreate makes.
        onScreenChangen(appDataShow_GridView);
    }

    private void initViews() {

        showBaseHeader();
        getHeaderTextViewTitle().setText(strSearchTitle);
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        hideHeaderButtonRight(false);
        // The right header button shows only the manage icon; tapping it flips edit mode and
        // redraws the toolbars and rows.
        getHeaderButtonRight().setText(null);
        getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolEditMode = !boolEditMode;
                showEditMode();
            }
        });

        editTextSearchValue = (EditText) this.findViewById(R.id.editTextSearchValue);
        editTextSearchValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The filtered key replaces the typed text when the two differ. setText triggers
                // this callback again, and on that pass the text already equals its filtered form,
                // so it does not loop. The cursor is moved to the end because setText moves it.
                String strSearchKey = editTextSearchValue.getText().toString();
                String strSearchKeyFilter = GCFileUtils.getFileNameFilterSearch(strSearchKey.toString());
                if (!strSearchKey.equals(strSearchKeyFilter)) {
                    editTextSearchValue.setText(strSearchKeyFilter);
                    GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                }

                // The search-now icon is shown only while the filtered key is non-empty; its
                // visibility is changed only when it differs from the wanted state.
                if (TextUtils.isEmpty(strSearchKeyFilter)) {
                    if (findViewById(R.id.imageViewFileSearchNow).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.imageViewFileSearchNow).setVisibility(View.GONE);
                    }
                } else {
                    if (findViewById(R.id.imageViewFileSearchNow).getVisibility() != View.VISIBLE) {
                        findViewById(R.id.imageViewFileSearchNow).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the key also empties the shown list and the adapter.
                editTextSearchValue.setText("");

                if (m_ListFileModels != null && mQuickAdapter != null) {
                    m_ListFileModels.clear();
                    mQuickAdapter.clear();
                }
            }
        });
        findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path reloads strCurrectPath with the progress dialog.
                getLocalFileModels(true, "");
            }
        });

        //file op
        viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
        viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
        // The bottom action bar and the multi-select header both start hidden; showEditMode and
        // showEditModeOperitionToolsBar reveal them.
        viewOperationToolBarBottom.setVisibility(View.GONE);
        viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
        checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
        textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking the box selects every shown row, folders included, and replaces any
                // earlier selection; unchecking it clears the selection. The toolbar is then
                // refreshed for the new count.
                if (checkBoxSelectAll.isChecked()) {
                    addFileModelSelected(m_ListFileModels);
                } else {
                    clearFileModelSelected();
                }
                showEditModeOperitionToolsBar();
            }
        });
        // All four buttons share one listener, which branches on the view id.
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

        imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
        imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
        imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
        // Folder creation and the separate search icon are hidden on this screen.
        imageViewFolderAdd.setVisibility(View.GONE);
        imageViewFileSearch.setVisibility(View.GONE);
        imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching mode builds a new adapter for the other item layout; OPEN_THUMBNAIL is
                // logged only when switching to the grid.
                isGridView = !isGridView;
                if (isGridView) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                }
                setDataAdapter();
            }
        });

        textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
        textViewFileFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup receives the option list and the current choice. The clicked view is
                // its anchor, and that view's id later tells the callback whether a filter or a
                // sort was chosen.
                showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
            }
        });

        textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
        textViewFileSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
            }
        });

        // The initial label matches the default sort key "fileName" in ascending order.
        strSelectSort = mContext.getString(R.string.sort_name);
        textViewFileSort.setText(strSelectSort);


        NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
        nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
        nodata_tipsview.setImage(R.drawable.nodata_default);

        appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
        // Both views share one empty-state widget, which is shown when the active adapter has no
        // rows.
        appDataShow_ListView.setEmptyView(nodata_tipsview);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
        appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
        appDataShow_GridView.setEmptyView(nodata_tipsview);
        appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
        appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Pull-to-refresh starts disabled; the scroll listener below enables it once the first row
        // is at the top and edit mode is off.
        swipeRefreshLayoutList.setEnabled(false);//remove pullfrom top data load
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the current folder; hideDataLoadingProgress stops this spinner
                // when message 100 or 400 arrives.
                swipeRefreshLayoutList.setRefreshing(true);
                getLocalFileModels(true, "");
            }
        });
        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with row 0 visible and edit mode off, a downward pull refreshes.
                // Once the list is scrolled so that row 3 is first, the layout is disabled and the
                // pull only scrolls the list.
                if (firstVisibleItem == 0 && !boolEditMode) {
                    swipeRefreshLayoutList.setEnabled(true);
                } else {
                    swipeRefreshLayoutList.setEnabled(false);
                }
            }
        });

        swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
        swipeRefreshLayoutGrid.setEnabled(false);//remove pullfrom top data load
        swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutGrid.setRefreshing(true);
                getLocalFileModels(true, "");
            }
        });
        appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The grid follows the same rule as the list.
                if (firstVisibleItem == 0 && !boolEditMode) {
                    swipeRefreshLayoutGrid.setEnabled(true);
                } else {
                    swipeRefreshLayoutGrid.setEnabled(false);
                }
            }
        });
    }

    /**
     * Replaces the selection with every entry of the given list; a null list keeps the old
     * selection and only redraws. Rows are redrawn so their checkboxes follow, and CALL_EDIT_ALL
     * is logged.
     */
    private void addFileModelSelected(List<FileModel> result) {
        if (mQuickAdapter != null) {
            if (result != null) {
                m_ListFileModelSelected.clear();
                m_ListFileModelSelected.addAll(result);
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Appends without a duplicate check, because the tap handler checks membership first.
     * refreshFileModelSelected recomputes the select-all box right after, so the state set here is
     * provisional.
     */
    private void addFileModelSelected(FileModel result) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(result);
            if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Scans from the end and removes only the match closest to the end, by path. Rows and counters
     * are then redrawn.
     */
    private void removeFileModelSelected(FileModel result) {
        if (mQuickAdapter != null) {

            if (m_ListFileModelSelected != null && result != null) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(result.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Empties the selection and redraws. It is used when edit mode ends, when select-all is
     * unchecked and after a batch delete.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null) {
                m_ListFileModelSelected.clear();
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the select-all box and the "(n)" counter from the current lists, then shows or
     * hides the bottom bar. Both lists are created if null, so the size checks below cannot fail.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<>();
        }

        // Select-all is checked only when something is selected and the selected count equals the
        // row count minus intFolderCount. With 5 rows, intFolderCount 0 and 5 selected it is
        // checked; with 4 selected it is not. An empty selection always unchecks it.
        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 && m_ListFileModels.size() - intFolderCount == m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // With 3 entries selected the label reads "(3)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));

        showEditModeOperitionToolsBar();
    }

    /**
     * Compares by path through isCompareFiles, so a freshly scanned FileModel for a selected path
     * still counts as selected. A null entry or a null selection gives false.
     */
    private boolean checkFileModelSelected(FileModel data) {
        boolean ok = false;
        if (m_ListFileModelSelected != null && data != null) {
            for (FileModel item : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(data.getFilePath(), item.getFilePath())) {
                    ok = true;
                    break;
                }
            }
        }
        return ok;
    }

    /**
     * The dialog is created on first use and then reused. Its cancel button sets
     * boolCancelLoading, which the worker thread in getLocalFileModels reads.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private boolean boolCancelLoading = false;

    private void showDataLoadingProgress() {

        try {
            // Each new show clears the cancel flag, so an earlier cancel does not drop the next
            // result.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        hideDataLoadingProgress();
                        // The dialog is hidden first. The flag then makes a running scan drop its
                        // result instead of posting message 100. For the DWG search type the
                        // static flag in GCFileUtils is also set; searchLocalDWG resets it before
                        // its next search.
                        boolCancelLoading = true;
                        if (intFileSearchType == FILE_SEARCH_LOCAL_DWG) {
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

    private void hideDataLoadingProgress() {

        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }

            // Stops the spinner of the visible layout only, which is the layout that
            // onActivityResult and onRefresh started.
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
     * Applies boolEditMode to the screen. Rows are redrawn at the end so each one shows either a
     * checkbox or a detail icon. Any exception is printed and the remaining steps are skipped.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                // Long-press menus are removed in edit mode, so a long press there cannot open
                // single-entry actions.
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                // Both refresh layouts are re-enabled at once; the scroll listeners disable them
                // again if the list is not at its top.
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                // Leaving edit mode drops the selection, so the next edit session starts with
                // nothing selected.
                clearFileModelSelected();

                showEditModeOperitionToolsBar();
            }

            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEditModeOperitionToolsBar() {
        try {
            // The bottom bar appears only in edit mode with at least one entry selected, for
            // example after one tap on a file; clearing the selection hides it again.
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                boolean boolFolderHasSelected = false;
                for (FileModel mode : m_ListFileModelSelected) {
                    if (mode.isDir()) {
                        boolFolderHasSelected = true;
                        break;
                    }
                }

                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(boolFolderHasSelected ? View.GONE : View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(boolFolderHasSelected ? View.GONE : View.GONE);
                // The move button and its spacer are hidden for every selection.
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * An empty value or the localized "all" label means no filter.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * The key passed to GCFileUtils.sortFileModelList: "fileName", "fileDate", "fileSize" or
     * "fileType", as set by the sort popup.
     */
    private String strSortValue = "fileName";//fileDate,fileSize,fileType
    /**
     * Flipped on every recognized sort choice, so both the order and the arrow icon alternate.
     */
    private boolean boolSortAsc = true;

    private void showPopupWindowFilterAndSort(View view, List<String> listdata, String strSelect) {
        // A new popup is built each time, anchored to the tapped label and told which item is
        // currently chosen.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listdata, strSelect);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View id, String result) {

                if (id.getId() == R.id.textViewFileFilter) {//filter

                    strSelectFilter = result;
                    textViewFileFilter.setText(result);

                    filterFileModelsShow(result);
                } else if (id.getId() == R.id.textViewFileSort) {//sort

                    strSelectSort = result;
                    textViewFileSort.setText(result);

                    // Each recognized option flips boolSortAsc, even when the key changes.
                    // Starting ascending, choosing time sorts by date descending; choosing name
                    // next sorts by name ascending. Options are matched case-insensitively against
                    // the localized labels. An unmatched label changes neither the key nor the
                    // direction, but the icon is still set.
                    if (result.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (result.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {//按名字降序或者升序

                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (result.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (result.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();

                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The left icon shows the direction now in effect.
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * Keeps only entries where isFile() is true and whose type equals the chosen label, ignoring
     * case, so a "DWG" label keeps types "dwg" and "DWG" and drops every folder. The filtered list
     * is not re-sorted here, so it keeps the order of m_ListFileModelsFilterAll.
     */
    private void filterFileModelsShow(String result) {
        try {
            if (!TextUtils.isEmpty(result) && !result.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> listFileModelNew = new ArrayList<>();
                for (FileModel itemfileModel : m_ListFileModelsFilterAll) {
                    if (itemfileModel.isFile() && itemfileModel.getFileType().equalsIgnoreCase(result)) {
                        listFileModelNew.add(itemfileModel);
                    }
                }
                m_ListFileModels = listFileModelNew;
            } else {
                // With no filter, the shown list is the full list object itself, so later in-place
                // removals or sorts of m_ListFileModels also change m_ListFileModelsFilterAll.
                m_ListFileModels = m_ListFileModelsFilterAll;
            }

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts m_ListFileModels in place by strSortValue and boolSortAsc, then hands it to the
     * adapter.
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<>();
            }

            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * boolRefresh decides whether the progress dialog is shown, and an empty strPathNew keeps the
     * current folder. The breadcrumb and the saved last path are updated before the scan starts,
     * so they change even if the scan fails.
     */
    private void getLocalFileModels(boolean boolRefresh, String strPathNew) {

        try {
            editTextSearchValue.getText().toString().trim().replace("*", "");

            // Cleared here as well because showDataLoadingProgress, which also clears it, runs
            // only when boolRefresh is true.
            boolCancelLoading = false;
            if (boolRefresh) {
                showDataLoadingProgress();
            }

            if (!TextUtils.isEmpty(strPathNew)) {
                strCurrectPath = strPathNew;
            }
            loadFilePathData(new File(strCurrectPath));

            // The folder is scanned off the main thread, and the result comes back through
            // handlerFragmentChild because only the main thread may touch the views and their
            // adapter.
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {

                    try {
                        ArrayList<FileModel> listAll = new ArrayList<>();
                        // strCurrectPath is read when the task runs, so if another load has
                        // changed it first, this task lists the newer folder.
                        GCFileUtils.getFileModelListCurrent(new File(strCurrectPath), listAll);

                        // A cancel takes effect only here, after the scan has finished: the list
                        // is dropped and nothing is posted.
                        if (!boolCancelLoading) {
                            Message msgChild = handlerFragmentChild.obtainMessage();
                            msgChild.what = 100;
                            msgChild.obj = listAll;
                            handlerFragmentChild.sendMessage(msgChild);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Message 400 only hides the progress; the rows on screen stay unchanged.
                        Message msgChild = handlerFragmentChild.obtainMessage();
                        msgChild.what = 400;
                        handlerFragmentChild.sendMessage(msgChild);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            // A failure while preparing the load also posts 400, so the dialog and spinner do not
            // stay on screen.
            Message msgChild = handlerFragmentChild.obtainMessage();
            msgChild.what = 400;
            handlerFragmentChild.sendMessage(msgChild);
        }
    }

    /**
     * This runs on the calling thread and posts message 100. Matching DWG files under the app root
     * path are collected first. Search matches under strSearchFileRoot are appended to the same
     * list.
     */
    private void searchLocalAll(String searchKey) {
        String root = strSearchFileRoot;
        ArrayList<FileModel> listAll = new ArrayList<>();

        File fileRoot = new File(ApplicationStone.getInstance().getAppRootPath());
        GCFileUtils.getFileModelListDWG(fileRoot, listAll, searchKey);

        GCFileUtils.getFileModelListSearch_ALL(new File(root), listAll, searchKey);
        // The combined list is posted as message 100, just like a folder scan, so the handler
        // filters and sorts it the same way.
        Message msgChild = handlerFragmentChild.obtainMessage();
        msgChild.what = 100;
        msgChild.obj = listAll;
        handlerFragmentChild.sendMessage(msgChild);
    }

    /**
     * Searches from the storage root rather than from strSearchFileRoot, and posts the result from
     * the calling thread.
     */
    private void searchLocalDWG(String searchKey) {
        String root = GCFileUtils.getStorageRoot();

        ArrayList<FileModel> listSearch_DWG = new ArrayList<>();
        // A cancel flag left set by an earlier cancel is reset before this search starts.
        GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
        GCFileUtils.getFileModelListSearch_DWG(new File(root), listSearch_DWG, searchKey);

        Message msgChild = handlerFragmentChild.obtainMessage();
        msgChild.what = 100;
        msgChild.obj = listSearch_DWG;
        handlerFragmentChild.sendMessage(msgChild);
    }

    /**
     * Reads the list cached under "ListData_LocalALL" by setCacheLocalData. An empty value, or one
     * lacking either "{" or "}", yields an empty list without parsing, so the "[]" stored for an
     * empty list also comes back empty. Any other value is parsed by fastjson into FileModel
     * objects.
     */
    private List<FileModel> getCacheLocalData() {

        String strValue = AppSharedPreferences.getInstance().getStringValue("ListData_LocalALL", "");
        if (TextUtils.isEmpty(strValue) || !strValue.contains("{") || !strValue.contains("}")) {
            return new ArrayList<>();
        }
        return JSON.parseObject(strValue, new TypeReference<List<FileModel>>() {
        });
    }

    /**
     * A null list is stored as an empty JSON array, so the key is always overwritten.
     */
    private void setCacheLocalData(List<FileModel> result) {
        if (result == null) {
            result = new ArrayList<>();
        }
        String strValue = JSON.toJSONString(result);
        AppSharedPreferences.getInstance().setStringValue("ListData_LocalALL", strValue);
    }

    /**
     * Each call builds a new adapter over m_ListFileModels for the active view and hides the other
     * view's refresh layout. mQuickAdapter then points at the new adapter, which every later
     * update uses.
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

    private QuickAdapter<FileModel> getQuickAdapter() {

        // List rows and grid cells use different item layouts but are bound by the same code in
        // HelperHolderView.
        int Item_Layout = R.layout.public_item_list_local;
        if (isGridView) {
            Item_Layout = R.layout.public_item_grid_local;
        }

        final QuickAdapter adapterData = new QuickAdapter<FileModel>(mContext, Item_Layout, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helpers, FileModel dataBean) {

                HelperHolderView(helpers, dataBean);
            }
        };
        return adapterData;
    }

    private void HelperHolderView(BaseAdapterHelper helpers, FileModel dataBean) {
        try {
            // Edit mode shows the selection checkbox and hides the detail icon; outside edit mode
            // it is the reverse. The grid branches repeat the same setting.
            if (boolEditMode) {
                helpers.setVisible(R.id.checkBoxFileSelect, true);
                helpers.setVisible(R.id.imageViewFileDetail, false);

                if (isGridView) {
                    helpers.setVisible(R.id.imageViewFileDetail, false);
                }
            } else {
                helpers.setVisible(R.id.checkBoxFileSelect, false);
                helpers.setVisible(R.id.imageViewFileDetail, true);

                if (isGridView) {
                    helpers.setVisible(R.id.imageViewFileDetail, true);
                }
            }

            if (dataBean != null) {
                // The checkbox state comes from the selection by path, so it stays correct when
                // rows are rebound while scrolling.
                if (checkFileModelSelected(dataBean)) {
                    helpers.setChecked(R.id.checkBoxFileSelect, true);
                } else {
                    helpers.setChecked(R.id.checkBoxFileSelect, false);
                }

                helpers.setText(R.id.textViewFileName, dataBean.getFileName());
                helpers.setText(R.id.textViewFileDate, dataBean.getFileDateShow());
                helpers.setText(R.id.textViewFileSize, dataBean.getFileSizeShow());
                // A type icon derived from the name and the folder flag is set first. For files
                // with a thumbnail path, that icon is also passed as both fallback images to
                // defaultLoadImage2View.
                int resid = GCFileUtils.getFileIcon(dataBean.isDir(), dataBean.getFileName());
                helpers.setImageResource(R.id.imageViewFileIcon, resid);
                if (dataBean.isFile() && !TextUtils.isEmpty(dataBean.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(dataBean.getFileIcon()), helpers.getView(R.id.imageViewFileIcon), resid, resid);
                }

                //文件夹不显示文件大小
                if (dataBean.isDir()) {
                    helpers.setVisible(R.id.textViewFileSize, false);
                } else {
                    helpers.setVisible(R.id.textViewFileSize, true);
                }

                // The row position is stored as the detail icon's tag because one listener serves
                // every row; ListItemClickListener parses it back to index m_ListFileModels.
                helpers.setTag(R.id.imageViewFileDetail, helpers.getPosition());
                helpers.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.imageViewFileDetail) {
                // The tag is parsed as an int and used directly as an index. This matches
                // m_ListFileModels because the adapter's rows are replaced with that same list on
                // every update.
                int position = Integer.parseInt(v.getTag().toString());
                detailFile(m_ListFileModels.get(position));
            } else if (v.getId() == R.id.imageViewFileFavorite) {
                int position = Integer.parseInt(v.getTag().toString());
                favoriteFile(m_ListFileModels.get(position));
            }
        }
    };

    //文件编辑操作按钮
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each action logs an analytics event and then works on the whole selection.
            if (v.getId() == R.id.buttonOperationUpload) {

                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {

                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {

                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {

                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                deleteFileMore();
            }
        }
    };

    //--------------文件路径显示组件-----------------
    private RecyclerView mRecyclerView;
    /**
     * Breadcrumb segments running from the storage root down to the current folder, rebuilt by
     * loadFilePathData.
     */
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
    private List<File> listFilePathShow = new ArrayList<>();

    private void initFilePathView() {
        try {

            listFilePathShow = new ArrayList<>();

            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File dataBean) {

                    // The storage root shows the localized root label; every other segment shows
                    // just its folder name.
                    if (GCFileUtils.isStorageRoot(dataBean.getPath())) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
                    } else {
                        helper.setText(R.id.textViewValue, dataBean.getName());
                    }

                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Tapping a segment opens that folder with the progress dialog, which rebuilds
                    // the breadcrumb so it ends there.
                    if (listFilePathShow != null && listFilePathShow.size() > 0 && listFilePathShow.size() > position) {
                        String path = listFilePathShow.get(position).getPath();
                        getLocalFileModels(true, path);
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Long presses are consumed and do nothing.
                    return true;
                }
            });
            //child's view touch affect parent's view scoll,use this can solve this question
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // The shared onChildViewTouchScoll flag is true from finger down until up or
                    // cancel. Returning false leaves the touch unconsumed, so scrolling and clicks
                    // still work.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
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
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);

            // The list is empty at this point; loadFilePathData fills it on the first load.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also saves the folder as the last path, which onCreate reopens next time. Segments are built
     * by walking up the parents and inserting each at index 0, so the list runs from the root to
     * the current folder.
     */
    private void loadFilePathData(File file) {

        try {
            String strFolder = file.getPath();
            ApplicationStone.getInstance().setLocalFilePathLast(strFolder);

            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }

            listFilePathShow.clear();
            listFilePathShow.add(0, file);

            // The walk skips parents that do not exist or are named "emulated", and it stops after
            // adding the storage root. If the storage root were /storage/emulated/0 and the folder
            // were /storage/emulated/0/Download/plans, the segments would be [/storage/emulated/0,
            // Download, plans]. If no parent is the storage root, the walk continues up to the
            // filesystem root.
            if (!GCFileUtils.isStorageRoot(file.getPath())) {
                while (file != null && file.getParentFile() != null) {
                    file = file.getParentFile();

                    if (file.exists() && !file.getName().equalsIgnoreCase("emulated")) {
                        if (GCFileUtils.isStorageRoot(file.getPath())) {
                            listFilePathShow.add(0, file);
                            break;
                        } else {
                            listFilePathShow.add(0, file);
                        }
                    }
                }
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls so that the last segment, the current folder, is visible.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private int[] intOperationMenus = null;//当前显示的菜单项

    /**
     * Chooses the menu set by whether the entry is a folder and whether it is already a favorite.
     * Files whose name ends in .ZIP or .RAR, in any letter case, get the variant with an unpack
     * item. For example, "Site.Zip" uppercases to "SITE.ZIP" and, if it is not a favorite, gets
     * MENUS_TAB1_FILE2_RAR.
     */
    private void showDialogOperatioMenus(int position) {

        FileModel dataBean = m_ListFileModels.get(position);

        switch (intFileSearchType) {
            case FILE_SEARCH_LOCAL_ALL:
            case FILE_SEARCH_LOCAL_DWG:
                if (dataBean.isDir()) {//文件夹
                    if (ApplicationStone.getInstance().checkFavoriteFile(dataBean.getFilePath())) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
                    } else {
                        intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
                    }
                } else {
                    if (ApplicationStone.getInstance().checkFavoriteFile(dataBean.getFilePath())) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                        if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                        }
                    } else {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                        if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                            intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                        }
                    }
                }
                break;
        }

        // A new dialog is built for every long press with the chosen array, and the callback maps
        // the tapped index back to a string resource id.
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // position is the long-pressed row captured when the menu opened, and every action
                // reads m_ListFileModels at that index.
                switch (intOperationMenus[pos]) {
                    case R.string.share:
                        shareFile(m_ListFileModels.get(position));
                        break;
                    case R.string.move:
                        // Move, delete and rename first check the path with
                        // GCFileUtils.getPermissionFileOperation. On failure a toast is shown, and
                        // the return skips the dismiss below, so the menu stays open.
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveOrcopyFile(m_ListFileModels.get(position), "move");
                        break;
                    case R.string.copy:
                        moveOrcopyFile(m_ListFileModels.get(position), "copy");
                        break;
                    case R.string.delete:
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        deleteFile(position);
                        break;
                    case R.string.rename:
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        renameFile(position);
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(position));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(position));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(m_ListFileModels.get(position));
                        break;
                    case R.string.file_unpack:
                        //解压文件
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "local", m_ListFileModels.get(position).getFilePath(), true);
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                }

                // Every choice that does not return early closes the menu after its action.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    //分享文件
    private void shareFile(FileModel mData) {

        // Passes the file's path and a localized title to GCShareUtils.shareToSystem.
        String title = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils GCShareUtils = new GCShareUtils(mContext);
        GCShareUtils.shareToSystem(FileLocalShowActivity.this, mData.getFilePath(), title);
    }

    //上传文件
    private void uploadFile(FileModel mData) {

        // The upload screen takes a String array of paths, here holding one entry, along with the
        // "upload" operation type.
        List<String> listPath = new ArrayList<>();
        listPath.add(mData.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        startActivity(intent);
    }

    //收藏文件
    private void favoriteFile(FileModel mData) {

        //收藏或者取消收藏文件
        if (ApplicationStone.getInstance().checkFavoriteFile(mData.getFilePath())) {//已经存在，从收藏列表删除
            // Toggles favorite status by path; a new favorite records openFileFromKey as its
            // source.
            ApplicationStone.getInstance().removeFavoriteFile(mData.getFilePath());
        } else {//添加到文件收藏列表
            ApplicationStone.getInstance().setFavoriteFile(mData.getFilePath(), openFileFromKey);
        }

        // Rows are redrawn; the long-press menu checks favorite status again the next time it
        // opens.
        mQuickAdapter.notifyDataSetChanged();
    }

    /**
     * The user edits a file's name without its extension and a folder's name whole. For files, the
     * old type is added back: "plan" with type "dwg" becomes "plan.dwg". A name that already exists
     * in the same parent is refused.
     */
    private void renameFile(int position) {

        // The model is captured when the dialog opens; the OK handler changes it in place and
        // writes it back at the same position.
        final FileModel mData = m_ListFileModels.get(position);
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                            String newName = builder.getEditText().getText().toString().trim();

                            // An empty or whitespace-only name is refused with a toast, and the
                            // dialog stays open.
                            if (TextUtils.isEmpty(newName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            if (mData.isFile()) {
                                newName = newName + "." + mData.getFileType();
                            }

                            // The target path is the parent folder, the platform separator and the
                            // new name. If anything already exists there, the rename is refused
                            // and the dialog stays open.
                            if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(mData.getFilePath()) + File.separator + newName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            // GCFileUtils.renameFile returns the new path; when that path is
                            // empty, the references and the model are left unchanged.
                            String strNewPath = GCFileUtils.renameFile(mData.getFilePath(), newName);

                            if (!TextUtils.isEmpty(strNewPath)) {//替换名字后文件收藏或者最近文件列表

                                //替换最近打开的文件
                                ApplicationStone.getInstance().updateRecentOpenFiles(mData.getFilePath(), strNewPath);
                                //替换收藏的文件
                                ApplicationStone.getInstance().updateFavoriteFile(mData.getFilePath(), strNewPath);
                                //替换cadview保存的view type
                                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(mData.getFilePath(), strNewPath);
                                //replace new path and name
                                mData.setFilePath(strNewPath);
                                mData.setFileName(newName);
                            }

                            m_ListFileModels.set(position, mData);
                            // The list and the adapter are both updated at this position; event
                            // 273 with true is then broadcast, as after every delete.
                            mQuickAdapter.set(position, mData);
                            GCEventBusUtils.sendEvent(new EventBusData(273, true));
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            // For files, the edit box is pre-filled with the name without its extension, matching
            // the extension added back on confirm; "plan.dwg" shows as "plan".
            builder.getEditText().setText(mData.isFile() ? GCFileUtils.getFileNameNoExtension(mData.getFileName()) : mData.getFileName());
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then deletes the entry at position from disk and from the screen.
     */
    private void deleteFile(final int position) {
        try {
            MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel), true);
            mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                    String filePath = m_ListFileModels.get(position).getFilePath();
                    if (GCFileUtils.isFileExist(filePath)) {
                        File file = new File(filePath);
                        // Files and folders use different deletion helpers; a path that no longer
                        // exists is not touched on disk.
                        if (file.isFile()) {
                            GCFileUtils.deleteFile(filePath);
                        } else {
                            GCFileUtils.deleteDir(filePath);
                        }
                    }

                    //删除cadview标记
                    AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

                    m_ListFileModels.remove(position);
                    if (mQuickAdapter != null) {
                        // After the removal, the adapter's count is compared with the list. If the
                        // adapter still has more rows (for example 6 against 5), the row is
                        // removed from the adapter too; otherwise the adapter only redraws.
                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                            mQuickAdapter.remove(position);
                        } else {
                            mQuickAdapter.notifyDataSetChanged();
                        }
                    }

                    showEditModeOperitionToolsBar();
                    // Event 273 with true is broadcast after the change.
                    GCEventBusUtils.sendEvent(new EventBusData(273, true));
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                }
            });
            mikyouCommonDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //移动或者复制单个文件
    private void moveOrcopyFile(FileModel mData, String operateType) {

        // The single path goes to the move screen as a one-element array with an empty folderPath.
        // Request code 112 makes onActivityResult reload this folder when the screen returns
        // RESULT_OK.
        List<String> listPath = new ArrayList<>();
        listPath.add(mData.getFilePath());
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", operateType);
        intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    /**
     * Request code 109 makes onActivityResult reload the folder without the dialog after the
     * detail screen returns RESULT_OK.
     */
    private void detailFile(FileModel mData) {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", openFileFromKey);
        intent.putExtra("extra_file_detail_path", mData.getFilePath());
        startActivityForResult(intent, 109);
    }

    //上传多个文件
    private void uploadFileMore() {
        // Every selected path is sent in selection order, folders included.
        try {
            List<String> listPath = new ArrayList<>();

            for (FileModel item : m_ListFileModelSelected) {
                listPath.add(item.getFilePath());
            }

            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //移动或者复制多个文件
    private void moveOrcopyFileMore(String operateType) {
        // Uses the same extras as moveOrcopyFile but with every selected path; the result also
        // arrives as request 112.
        try {
            List<String> listPath = new ArrayList<>();

            for (FileModel item : m_ListFileModelSelected) {
                listPath.add(item.getFilePath());
            }

            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", operateType);
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After confirmation, deletes each selected entry from disk and removes every row with the
     * same path, ignoring case, from both the shown list and the full list.
     */
    private void deleteFileMore() {
        try {
            MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel), true);
            mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                    for (FileModel item : m_ListFileModelSelected) {
                        String filePath = item.getFilePath();
                        if (GCFileUtils.isFileExist(filePath)) {
                            if (item.isFile()) {
                                GCFileUtils.deleteFile(filePath);
                            } else {
                                GCFileUtils.deleteDir(filePath);
                            }
                        }

                        AppSharedPreferences.getInstance().deleteCADViewTag(filePath);

                        // The loops run backwards so that removing an item does not shift the next
                        // index still to be checked; every duplicate of the path is removed.
                        for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
                            if (filePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath())) {
                                m_ListFileModels.remove(i);
                            }
                        }
                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                            if (filePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                                m_ListFileModelsFilterAll.remove(i);
                            }
                        }
                    }

                    // The selection is cleared only after the loop, because the loop iterates over
                    // it.
                    clearFileModelSelected();

                    // The adapter gets the shrunken list; the toolbar then hides because nothing
                    // is selected.
                    mQuickAdapter.replaceAll(m_ListFileModels);
                    showEditModeOperitionToolsBar();
                    GCEventBusUtils.sendEvent(new EventBusData(273, true));
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                }
            });
            mikyouCommonDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a canceled detail or move screen leaves the list as it
        // is.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 109:
                // After the detail screen, the folder reloads without the dialog.
                getLocalFileModels(false, "");
                break;
            case 112:
                // This starts the spinner of the visible view, which hideDataLoadingProgress
                // stops.
                if (isGridView) {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                } else {
                    swipeRefreshLayoutList.setRefreshing(true);
                }
                getLocalFileModels(true, "");
                break;
        }
    }

    /**
     * Subtracted from the row count in the select-all test; at its initial 0, the box is checked
     * only when every row is selected.
     */
    private int intFolderCount = 0;

    //--------------app通用接收事件-----------------
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        //page callback event
        if (event.getCode() == 1118481 && ((boolean) event.getData())) {
            // A 1118481 event carrying true reloads the current folder without the dialog. The
            // data is cast to boolean, so events with this code must carry a Boolean.
            getLocalFileModels(false, "");
        }
    }

    //--------------线程回调-----------------
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created as a field on the main thread, so messages from the worker
            // thread are handled on the main thread, where the adapter may be changed. Code 100
            // carries a scan result, 400 reports a failure, and 1 toggles edit mode.
            switch (msg.what) {
                case 400: {
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 100: {

                    try {
                        List<FileModel> _ListFileModels = new ArrayList<>();

                        if (msg.obj != null) {
                            // A null payload is treated as an empty folder.
                            _ListFileModels = (List<FileModel>) msg.obj;
                        }

                        // Called with the raw result before it is stored or filtered.
                        loadLocalThumbnailPic(_ListFileModels);

                        // Both fields get the same list; filterFileModelsShow then builds a
                        // separate filtered list if a filter is set, and sortFileModelsShow orders
                        // whatever is shown. For example, with a filter label that matches the
                        // type of 2 of 5 entries, only those 2 rows appear.
                        m_ListFileModelsFilterAll = _ListFileModels;
                        m_ListFileModels = _ListFileModels;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog and spinner are hidden even if processing failed.
                    hideDataLoadingProgress();
                }
                break;

                case 1:
                    // Message 1 toggles edit mode the same way the header's manage button does.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
            }
        }
    };
}
