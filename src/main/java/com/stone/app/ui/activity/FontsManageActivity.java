/*
 * Lists the font files in one folder, by default the app's font folder, and lets the user add,
 * delete, rename, move, copy, share, favorite or inspect them. onCreate builds the views and
 * adapters. getLocalFileModels then scans the folder on a worker thread and posts the result to
 * handlerFragmentChild, which stores it as the full list, applies the current filter and sort, and
 * hands it to the one QuickAdapter bound to either the list or the grid. Edit mode adds
 * multi-selection kept in m_ListFileModelSelected, with a select-all box and a bottom tool bar.
 * Results from child screens (request codes 109, 112, 113, 114) and one event-bus code trigger
 * reloads, or start the step-by-step font copy in copyFilesTask.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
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
import com.stone.app.ui.view.CustomDialogOperationMenus.OperationInterface;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.view.PopupWindowsFileFilter.PopupSelectInterface;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontsManageActivity extends BaseActivity {

    private Context mContext;

    /**
     * Source paths returned by the font picker under request 114. copyFilesTask walks them in
     * order, using copyIndex as the cursor.
     */
    private String[] copyFilePathArray;//复制文件路径
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private GridView appDataShow_GridView;//网格视图控件
    private ListView appDataShow_ListView;//列表视图控件
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    /**
     * The one row adapter, shared by the list and the grid. setDataAdapter replaces it on every
     * view-mode switch, so code must read this field each time and not keep an older reference.
     */
    private QuickAdapter<FileModel> mQuickAdapter;//适配器
    /**
     * Adapter for the horizontal breadcrumb of folders from the storage root down to
     * strCurrectPath. loadFilePathData fills it.
     */
    private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;//路径适配器
    private RecyclerView mRecyclerView;//路径显示
    /**
     * Rows currently shown. This is either the same object as m_ListFileModelsFilterAll or a
     * filtered subset of it. It is null until the first load, unless refreshFileModelSelected,
     * filtering or sorting first replace null with an empty list.
     */
    private List<FileModel> m_ListFileModels;//显示显示的文件数据
    /**
     * Selected rows. Membership is tested by comparing paths with GCFileUtils.isCompareFiles, not
     * by object identity, so a reloaded model with the same path still counts as selected.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();//选中显示文件列表
    /**
     * Full result of the last folder scan. Filtering always starts from it, and checkFontsExist
     * compares picked font names against it.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();//过滤排序所有文件数据
    /**
     * Folder being listed. An empty path passed to getLocalFileModels keeps the current value, so
     * refreshes reload the same folder.
     */
    private String strCurrectPath = "";//本地文件一级目录
    private boolean isGridView = false;//视图模式
    private boolean boolEditMode = false;//编辑模式

    private ImageView imageViewFolderAdd;//添加文件夹按钮
    private ImageView imageViewFileSearch;//搜索文件和文件内容按钮
    private ImageView imageViewFileShowMode;//显示模式
    private TextView textViewFileFilter;//显示格式过滤
    private TextView textViewFileSort;//显示格式排序


    /**
     * Shared by the list and the grid. Outside edit mode a tap takes no action. In edit mode it
     * toggles the tapped row between selected and not selected.
     */
    private OnItemClickListener OnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (m_ListFileModels == null || m_ListFileModels.isEmpty()) return;
            // A position at or past the end of the shown list is ignored, as is an empty or null
            // list.
            if (m_ListFileModels.size() <= position) return;

            //多选模式
            if (boolEditMode) {
                if (checkFileModelSelected(m_ListFileModels.get(position))) {
                    removeFileModelSelected(m_ListFileModels.get(position));
                } else {
                    addFileModelSelected(m_ListFileModels.get(position));
                }
                return;
            }
        }
    };
    /**
     * Returning true consumes the long press, so the click listener does not also fire for it.
     * showEditMode detaches this listener while editing, which turns the menu off in that mode.
     */
    private OnItemLongClickListener OnItemLongClickListene = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            showDialogOperatioMenus(position);
            return true;
        }
    };

    /**
     * Subtracted from the shown row count in refreshFileModelSelected when deciding whether
     * everything is selected. No code here assigns it, so it stays 0.
     */
    private int intFolderCount = 0;//文件夹数量
    /**
     * Volatile because the worker thread started in getLocalFileModels reads it, while the loading
     * dialog's cancel button sets it on the main thread.
     */
    private volatile boolean boolCancelLoading = false;//是否取消加载

    //子页面的Handler
    public Handler handlerFragmentChild = new Handler() {
        // The handler is created with the activity on the main thread, so handleMessage runs there
        // and may touch views. Message codes: 1 toggles edit mode the same way the header buttons
        // do, 100 carries a freshly loaded list, and 400 reports a failed load.
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_EDIT");
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 100:
                    try {
                        // A null obj is treated as an empty result, so the screen shows its
                        // empty-state view rather than failing.
                        List<FileModel> fileModels = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            fileModels = (List<FileModel>) msg.obj;
                        }
                        loadLocalThumbnailPic(fileModels);
                        // Both fields get the new list before filtering and sorting. Because of
                        // this order, the filter and sort the user chose earlier carry over to the
                        // reloaded data.
                        m_ListFileModelsFilterAll = fileModels;
                        m_ListFileModels = fileModels;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when applying the data threw, so a failure above still dismisses
                    // the dialog and stops the spinner.
                    hideDataLoadingProgress();
                    break;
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

    //过滤策略
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Label of the chosen filter. Empty means no filter, which is treated the same as the
     * all-files label.
     */
    private String strSelectFilter = "";//选中过滤条件
    private String strSelectSort = "";//选中排序条件

    /**
     * Sort key passed to GCFileUtils.sortFileModelList. The sort popup sets it to fileName,
     * fileDate, fileSize or fileType; it starts as fileName to match the default sort label.
     */
    private String strSortValue = "fileName";//排序条件
    /**
     * Passed to the sort as its direction flag. It is flipped on every recognised sort pick, even
     * when the same key is picked again, and the asc or des icon on textViewFileSort shows its
     * value.
     */
    private boolean boolSortAsc = true;//排序是否为顺序


    //操作相关
    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    //列表Item事件
    private CheckBox checkBoxSelectAll; //全选控件
    private TextView textViewSelectCount; //选择的文件数量
    /**
     * Attached to each row's delete icon. The row position comes from the view tag set in
     * HelperHolderView, read back through its string form.
     */
    private OnClickListener ListItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int position = Integer.valueOf(v.getTag().toString());
                deleteFile(position);
            }
        }
    };

    //编辑模式的操作选择
    private OnClickListener FileOperationOnClickListener = new OnClickListener() {
        // Bottom tool bar handler in edit mode. Every button acts on all entries in
        // m_ListFileModelSelected, not on a single row.
        @Override
        public void onClick(View v) {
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

    private TextView textViewCopyTips;
    private CheckBox checkBoxCopyType;
    /**
     * Dialog asking whether to replace or skip a picked font whose name already exists. It is
     * rebuilt for each duplicate.
     */
    private MikyouCommonDialog showCopyFontsTips;

    /**
     * Loading dialog, created on first use and reused after that.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;//进度加载

    /**
     * Passed to the favorites store and to the detail screen. No code here changes it from the
     * empty string.
     */
    private String openFileFromKey = "";
    /**
     * Breadcrumb entries, ordered from the outermost folder to the current one.
     */
    private List<File> listFilePathShow = new ArrayList<File>();//文件目录路径
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setDataAdapter, because setDataAdapter uses
        // imageViewFileShowMode and both refresh layouts. initFilePathView must run before the
        // first load, because loadFilePathData writes into the breadcrumb adapter.
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_fonts_manage);

        mContext = this;
        initViews();
        initFilePathView();
        setDataAdapter();

        onScreenChangen(appDataShow_GridView);
        // Assigns the app's font folder to strCurrectPath and loads it with the loading dialog
        // shown.
        getLocalFileModels(true, strCurrectPath = ApplicationStone.getInstance().getAppFontsPath());
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the event delivery handled in onReceiveEvent.
        return true;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library records each period the screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through goBackForResult, so the system back key and the header back button act
        // the same.
        goBackForResult();
    }

    private void goBackForResult() {
        // Finishes through AppManager. No result is set before finishing.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies onScreenChangen to the grid after a configuration change that this activity
        // handles itself.
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * Menu entries of the latest long-press dialog, stored as string resource ids. The dialog
     * callback maps a clicked index back through this array, and each long press replaces it.
     */
    private int[] intOperationMenus = null;
    /**
     * Index into copyFilePathArray of the next source to handle. It is -1 until a copy run starts,
     * and copyFilesTask treats a negative index as a finished run.
     */
    private int copyIndex = -1;
    /**
     * How to treat a source whose name already exists: -1 asks each time, 0 skips it, 1 replaces
     * it. It becomes 0 or 1 only when the user ticks checkBoxCopyType in the duplicate dialog.
     */
    private int copyTypeValue = -1;
    @SuppressWarnings("deprecation")
    private void initViews() {

        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.setting_fonts_manage));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        // The right text button starts hidden. showEditMode shows it as the cancel action while
        // editing, and tapping it leaves edit mode.
        getHeaderButtonRight().setVisibility(View.GONE);
        getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
        getHeaderButtonRight().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolEditMode = !boolEditMode;
                showEditMode();
            }
        });

        hideHeaderImageButtonRight1(false);
        getHeaderImageButtonRight1().setImageResource(R.drawable.selector_button_manage);
        // The manage icon enters edit mode. Flipping the flag before calling showEditMode is the
        // order every caller uses.
        getHeaderImageButtonRight1().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolEditMode = !boolEditMode;
                showEditMode();
            }
        });

        hideHeaderImageButtonRight2(false);
        getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_add);
        getHeaderImageButtonRight2().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_ADD");
                // Opens the file picker restricted to type font. Picked paths come back under
                // request 114, and copyFilesTask copies them.
                Intent intent = new Intent(mContext, FileSelectActivity.class);
                intent.putExtra("extra_file_select_type", "font");
                intent.putExtra("extra_file_select_root", "");
                startActivityForResult(intent, 114);
            }
        });


        viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
        viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
        // The bottom bar appears only once something is selected. The multi-select and filter
        // strips of the shared tool bar layout are not used on this screen.
        viewOperationToolBarBottom.setVisibility(View.GONE);
        viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
        viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);

        // The select-all box sits in the header layout, not in the tool bar.
        checkBoxSelectAll = (CheckBox) base_header.findViewById(R.id.checkBoxSelectAll);
        textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

        checkBoxSelectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box selects every row of the currently shown, possibly filtered,
                // list. Unchecking clears the whole selection.
                if (checkBoxSelectAll.isChecked()) {
                    addFileModelSelected(m_ListFileModels);
                } else {
                    clearFileModelSelected();
                }
                showEditModeOperitionToolsBar();
            }
        });

        //底部编辑模式操作栏
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
        viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);


        imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
        imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
        imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
        imageViewFolderAdd.setVisibility(View.GONE);
        imageViewFileSearch.setVisibility(View.GONE);

        // Toggles between list and grid and builds a new adapter for the chosen layout. The data
        // list itself is kept.
        imageViewFileShowMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isGridView = !isGridView;
                if (isGridView) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                }
                setDataAdapter();
            }
        });
        textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
        textViewFileFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both popups receive the tapped view, and the popup callback tells filter from
                // sort by that view's id.
                showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
            }
        });
        textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
        textViewFileSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
            }
        });
        // The default sort label matches the initial strSortValue of fileName.
        strSelectSort = mContext.getString(R.string.sort_name);
        textViewFileSort.setText(strSelectSort);

        NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
        nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
        nodata_tipsview.setImage(R.drawable.nodata_fonts);

        appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
        // The list and the grid share one empty-state view, which the platform shows whenever the
        // bound adapter is empty.
        appDataShow_ListView.setEmptyView(nodata_tipsview);
        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

        appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
        appDataShow_GridView.setEmptyView(nodata_tipsview);
        appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
        appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

        //列表下拉刷新
        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
        // Pull-to-refresh starts disabled. The scroll listener below turns it on only while the
        // first row is at the top.
        swipeRefreshLayoutList.setEnabled(false);
        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayoutList.setRefreshing(true);
                // An empty path keeps strCurrectPath, so this reloads the same folder.
                // hideDataLoadingProgress clears the refreshing state when the load ends.
                getLocalFileModels(true, "");
            }
        });

        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Enabled only at the top and outside edit mode, so pulling down anywhere else
                // scrolls the list instead of reloading. For example, with row 3 as the first
                // visible row, refresh stays off.
                if (firstVisibleItem == 0 && !boolEditMode) {
                    swipeRefreshLayoutList.setEnabled(true);
                } else {
                    swipeRefreshLayoutList.setEnabled(false);
                }
            }
        });

        //网格下拉刷新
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
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same rule as the list: refresh is possible only when the first cell is at the
                // top and the screen is not in edit mode.
                if (firstVisibleItem == 0 && !boolEditMode) {
                    swipeRefreshLayoutGrid.setEnabled(true);
                } else {
                    swipeRefreshLayoutGrid.setEnabled(false);
                }
            }
        });
    }

    /**
     * 选择数据，更新数据
     *
     * @param fileModels
     */
    private void addFileModelSelected(List<FileModel> fileModels) {
        // Replaces the whole selection with the given list. With a null list the selection stays
        // as it is, but the rows and header are still refreshed. Does nothing until an adapter
        // exists.
        if (mQuickAdapter == null) return;
        if (fileModels != null) {
            m_ListFileModelSelected.clear();
            m_ListFileModelSelected.addAll(fileModels);
        }

        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
        JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
    }

    /**
     * Appends without a duplicate check, so callers test checkFileModelSelected first, as the item
     * click handler does. Select-all is ticked early when the counts match, and
     * refreshFileModelSelected then evaluates it again.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter == null) return;

        m_ListFileModelSelected.add(fileModel);
        if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        }
        mQuickAdapter.notifyDataSetChanged();

        refreshFileModelSelected();
    }

    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter == null) return;

        if (m_ListFileModelSelected != null && fileModel != null) {
            // Walks backwards and stops at the first match by path, so one call removes at most
            // one entry.
            for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
                    m_ListFileModelSelected.remove(i);
                    break;
                }
            }
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    private void clearFileModelSelected() {

        if (mQuickAdapter == null) return;

        if (m_ListFileModelSelected != null) {
            m_ListFileModelSelected.clear();
        }
        mQuickAdapter.notifyDataSetChanged();
        refreshFileModelSelected();
    }

    /**
     * Recomputes the select-all state, the count label and the header title from the selection,
     * then updates the bottom bar. Select-all is ticked when at least one row is selected and the
     * selection size equals shown rows minus intFolderCount. For example, 4 shown rows, 0 folders
     * and 4 selected ticks it, while 3 selected clears it.
     */
    private void refreshFileModelSelected() {

        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }

        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }

        if (m_ListFileModels != null && m_ListFileModelSelected.size() > 0 &&
                m_ListFileModels.size() - intFolderCount == m_ListFileModelSelected.size()) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
        // Shows the selection size in parentheses, for example "(3)".
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));

        if (boolEditMode) {
            if (m_ListFileModelSelected.size() > 0) {
                // In edit mode the title is the count followed by the already_select_items text,
                // for example 2 followed by that text. With nothing selected it shows the none
                // text, and outside edit mode it shows the screen name.
                getHeaderTextViewTitle().setText(m_ListFileModelSelected.size() + getResources().getString(R.string.already_select_items));
            } else {
                getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
            }

        } else {
            getHeaderTextViewTitle().setText(getResources().getString(R.string.setting_fonts_manage));
        }

        showEditModeOperitionToolsBar();
    }

    /**
     * Linear scan comparing paths with GCFileUtils.isCompareFiles; a null model returns false. It
     * runs once per row during binding, so binding cost grows with the size of the selection.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {

        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel fileModelTmp : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), fileModelTmp.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showDataLoadingProgress() {
        // Clears the cancel flag and builds the non-cancelable dialog once, reusing it after that.
        // The dialog's cancel button is the only way to abandon a load: it hides the dialog and
        // sets boolCancelLoading, so the worker's result is not posted.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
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
     * Dismisses the dialog and stops the spinner of the visible refresh layout only. The hidden
     * layout's spinner is left unchanged.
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
     * 显示编辑模式
     */
    private void showEditMode() {

        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                checkBoxSelectAll.setVisibility(View.VISIBLE);
                getHeaderButtonLeft().setVisibility(View.GONE);
                getHeaderButtonRight().setVisibility(View.VISIBLE);

                getHeaderImageButtonRight1().setVisibility(View.GONE);
                getHeaderImageButtonRight2().setVisibility(View.GONE);

                getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                checkBoxSelectAll.setVisibility(View.GONE);
                checkBoxSelectAll.setChecked(false);
                getHeaderButtonLeft().setVisibility(View.VISIBLE);
                getHeaderButtonRight().setVisibility(View.GONE);

                getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
                getHeaderImageButtonRight2().setVisibility(View.VISIBLE);

                getHeaderTextViewTitle().setText(getResources().getString(R.string.setting_fonts_manage));

                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);

                // Leaving edit mode drops the selection, so the next time edit mode opens it
                // starts empty.
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }

            // Rebinds every row so HelperHolderView shows or hides the checkboxes and delete icons
            // for the new mode.
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示底部工具操作栏
     */
    private void showEditModeOperitionToolsBar() {

        try {
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean isDir = false;//是否有文件夹
                for (FileModel fModel : m_ListFileModelSelected) {
                    if (fModel.isDir()) {
                        isDir = true;
                        break;
                    }
                }

                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopySpace).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.GONE);
                viewOperationToolBarBottom.findViewById(R.id.buttonOperationMoveSpace).setVisibility(View.GONE);

            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //显示Popup
    private void showPopupWindowFilterAndSort(View relyView, List<String> menuItems, String menuSelected) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, relyView, menuItems, menuSelected);
        mPopupWindowsFileFilter.setPopupSelect(new PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strValue) {
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strValue;
                    textViewFileFilter.setText(strValue);
                    filterFileModelsShow(strValue);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = strValue;
                    textViewFileSort.setText(strValue);

                    // Sort labels are matched against string resources, ignoring case. A label
                    // that matches none still updates the text and icon, but leaves the order and
                    // direction unchanged.
                    if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The icon reflects the direction after the flip. For example, starting from
                    // true, the first pick sets false and shows the file_sort_des icon.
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

    //过滤显示
    private void filterFileModelsShow(String strFilter) {

        try {
            if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                // Both fields now hold the same list object, so in-place changes to
                // m_ListFileModels, such as removals after delete, also change the full list.
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> listFileModels = new ArrayList<FileModel>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isFile() && fileModel.getFileType().equalsIgnoreCase(strFilter)) {
                        listFileModels.add(fileModel);
                    }
                }
                m_ListFileModels = listFileModels;
            }

            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //排序显示
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //laod data
    private void getLocalFileModels(final boolean boolShowLoading, String strFilePath) {
        try {

            boolCancelLoading = false;
            if (boolShowLoading) {
                showDataLoadingProgress();
            }

            if (!TextUtils.isEmpty(strFilePath)) {
                strCurrectPath = strFilePath;
            }

            // The breadcrumb is built from strCurrectPath before the scan starts, so it updates
            // even if the scan is later cancelled.
            loadFilePathData(new File(strCurrectPath));

            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<FileModel> fileModels = new ArrayList<FileModel>();
                        // The worker reads strCurrectPath when it runs, not when the load was
                        // requested.
                        GCFileUtils.getFileModelListCurrentFont(new File(strCurrectPath), fileModels, false);
                        // If the loading dialog was cancelled, the result is dropped. The flag is
                        // reset whenever a later load starts.
                        if (!boolCancelLoading) {
                            Message msg = handlerFragmentChild.obtainMessage();
                            msg.what = 100;
                            msg.obj = fileModels;
                            handlerFragmentChild.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = handlerFragmentChild.obtainMessage();
                        // Code 400 only hides the progress; the shown list keeps its previous
                        // contents.
                        msg.what = 400;
                        handlerFragmentChild.sendMessage(msg);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // A failure while starting the load is reported the same way, so the dialog does not
            // stay open.
            Message msg = handlerFragmentChild.obtainMessage();
            msg.what = 400;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private void setDataAdapter() {

        //设置适配器数据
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

        int layoutResId = isGridView ? R.layout.public_item_grid_local : R.layout.public_item_list_local;
        return new QuickAdapter<FileModel>(mContext, layoutResId, m_ListFileModels) {
            @Override
            protected void convert(BaseAdapterHelper helper, FileModel item) {
                HelperHolderView(helper, item);
            }
        };
    }

    @SuppressWarnings("deprecation")
    private void HelperHolderView(BaseAdapterHelper helper, FileModel item) {
        try {
            //显示编辑模式
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.setVisible(R.id.imageViewFileDetail, false);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, false);
                }
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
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

                // The default icon is chosen from the folder flag and the file name. It stays in
                // place unless a stored icon image replaces it.
                int iconRes = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, iconRes);
                // For a file with a stored icon path, that image is loaded over the default, and
                // iconRes is passed for both fallback arguments.
                if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), iconRes, iconRes);
                }

                if (item.isDir()) {
                    // Folders hide the size field. Because views are recycled, the else branch
                    // must make it visible again for files.
                    helper.setVisible(R.id.textViewFileSize, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                }

                helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
                helper.setImageResource(R.id.imageViewFileDetail, R.drawable.selector_fonts_delete);//删除按钮图标
                helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the custom-folder link and the horizontal breadcrumb. It must run before any load,
     * because loadFilePathData writes into mQuickAdapterRecyclerView.
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<File>();

            findViewById(R.id.textViewCustom).setVisibility(View.VISIBLE);
            findViewById(R.id.textViewCustom).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CMD_SETTINGS_FONTS_PATH");
                    Intent intent = new Intent(mContext, FileMoveActivity.class);
                    intent.putExtra("fileOperateType", "select");
                    intent.putExtra("folderPath", strCurrectPath);
                    // The chosen folder comes back under request 113, becomes the app's font
                    // folder, and is listed.
                    startActivityForResult(intent, 113);
                }
            });

            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
                    // Storage roots are labelled with the root string instead of their directory
                    // name.
                    if (GCFileUtils.isStorageRoot(item.getPath())) {
                        helper.setText(R.id.textViewValue, FontsManageActivity.this.mContext.getString(R.string.root));
                    } else {
                        helper.setText(R.id.textViewValue, item.getName());
                    }
                    helper.getTextView(R.id.textViewValue).setTextColor(ContextCompat.getColor(FontsManageActivity.this.mContext, R.color.gstar_text_color_gray));
                }
            };
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the breadcrumb by walking the parents of fileSelect and inserting each at index 0.
     * Parents that do not exist or are named emulated are skipped, and the walk stops after the
     * first storage root. For example, for /storage/emulated/0/Fonts, if /storage/emulated/0 is a
     * storage root, the list becomes [/storage/emulated/0, /storage/emulated/0/Fonts].
     */
    private void loadFilePathData(File fileSelect) {

        try {

            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<File>();
            }
            listFilePathShow.clear();
            File fileTemp = fileSelect;
            listFilePathShow.add(0, fileTemp);
            // When fileSelect is itself a storage root, it is the only entry.
            if (!GCFileUtils.isStorageRoot(fileSelect.getPath())) {
                while (fileTemp != null && fileTemp.getParentFile() != null) {
                    fileTemp = fileTemp.getParentFile();
                    if (fileTemp.exists() && !fileTemp.getName().equalsIgnoreCase("emulated")) {
                        if (GCFileUtils.isStorageRoot(fileTemp.getPath())) {
                            listFilePathShow.add(0, fileTemp);
                            break;
                        } else {
                            listFilePathShow.add(0, fileTemp);
                        }
                    }
                }
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last crumb so the current folder stays in view.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A long press on a row opens this menu. Each case re-reads m_ListFileModels at position, so the
     * list must not change while the menu is open. The menu is dismissed after every choice, but a
     * failed permission check returns before that dismiss.
     */
    private void showDialogOperatioMenus(final int position) {
        // Whether the menu shows favorite or unfavorite depends on the file's favorite state at
        // the moment the menu opens.
        final FileModel itemFileModel = m_ListFileModels.get(position);
        intOperationMenus = new int[]{
                R.string.share,
                R.string.rename,
                R.string.copy,
                R.string.move,
                ApplicationStone.getInstance().checkFavoriteFile(itemFileModel.getFilePath()) ? R.string.unfavorite : R.string.favorite,
                R.string.detail,
                R.string.delete,
                R.string.cancel
        };

        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position2, long id) {
                // The switch is on the resource id at the clicked index, not on the index itself,
                // so the order of the array can change without touching these cases.
                switch (intOperationMenus[position2]) {
                    case R.string.share:
                        shareFile(m_ListFileModels.get(position));
                        break;
                    case R.string.upload:
                        uploadFile(m_ListFileModels.get(position));
                        break;
                    case R.string.move:
                        // Move, copy, rename and delete all require
                        // GCFileUtils.getPermissionFileOperation to accept the file's path.
                        // Otherwise a toast is shown.
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveOrcopyFile(m_ListFileModels.get(position), "move");
                        break;
                    case R.string.copy:
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        moveOrcopyFile(m_ListFileModels.get(position), "copy");
                        break;
                    case R.string.rename:
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        renameFile(position);
                        break;
                    case R.string.delete:
                        if (!GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                            GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            return;
                        }
                        deleteFile(position);
                        break;
                    case R.string.favorite:
                    case R.string.unfavorite:
                        favoriteFile(m_ListFileModels.get(position));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailFile(m_ListFileModels.get(position));
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    default:
                        break;
                }

                mCustomDialogOperationMenus.dismiss();
            }
        });

        mCustomDialogOperationMenus.show();
    }

    /**
     * Sends the single path, as a one-element array, to FileUploadActivity. No result is expected
     * back.
     */
    private void uploadFile(FileModel fileModel) {
        List<String> filePathList = new ArrayList<String>();
        filePathList.add(fileModel.getFilePath());
        Intent intent = new Intent(mContext, FileUploadActivity.class);
        intent.putExtra("fileOperateType", "upload");
        intent.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
        startActivity(intent);
    }

    private void shareFile(FileModel fileModel) {
        // Shares the file's path through GCShareUtils, together with the share_dwg message text.
        String shareMessage = mContext.getResources().getString(R.string.share_dwg);
        GCShareUtils shareUtils = new GCShareUtils(mContext);
        shareUtils.shareToSystem(this, fileModel.getFilePath(), shareMessage);
    }

    /**
     * Toggles the file's favorite state by path, then redraws the rows.
     */
    private void favoriteFile(FileModel fileModel) {
        String filePath = fileModel.getFilePath();
        if (ApplicationStone.getInstance().checkFavoriteFile(filePath)) {
            ApplicationStone.getInstance().removeFavoriteFile(filePath);
        } else {
            ApplicationStone.getInstance().setFavoriteFile(filePath, openFileFromKey);
        }
        mQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a name prompt filled with the current name minus its extension, with the cursor at the
     * end. On OK it validates the name and renames the file on disk. On success it moves the
     * recent, favorite and view-tag records to the new path before updating the model.
     */
    private void renameFile(final int positionDialog) {

        final FileModel fileModel = m_ListFileModels.get(positionDialog);

        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialog = builder.setTitle(this.mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String newFileName = builder.getEditText().getText().toString().trim();
                            // A blank name, after trimming, shows a toast and returns without
                            // dismissing.
                            if (TextUtils.isEmpty(newFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            if (fileModel.isFile()) {
                                // Files keep their type as the extension: input "Arial" with type
                                // "ttf" becomes "Arial.ttf". Folders take the name exactly as
                                // typed.
                                newFileName = newFileName + "." + fileModel.getFileType();
                            }

                            String parentPath = GCFileUtils.getFilePathOfParent(fileModel.getFilePath());
                            // Rejects a name already in use in the same parent folder.
                            if (GCFileUtils.isFileExist(parentPath + File.separator + newFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                return;
                            }

                            String newPath = GCFileUtils.renameFile(fileModel.getFilePath(), newFileName);
                            // An empty result from GCFileUtils.renameFile is treated as not
                            // renamed, so the model keeps its old path and name.
                            if (!TextUtils.isEmpty(newPath)) {
                                //更新最近和收藏文件数据
                                ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), newPath);
                                ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), newPath);
                                AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), newPath);
                                fileModel.setFilePath(newPath);
                                fileModel.setFileName(newFileName);
                            }
                            m_ListFileModels.set(positionDialog, fileModel);
                            mQuickAdapter.set(positionDialog, fileModel);
                            // Sends event 273 with true after the change. onReceiveEvent here
                            // listens for a different code.
                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for confirmation, then deletes the file or folder at position on disk and removes its
     * row. The position is read when OK is pressed, not when the dialog opens.
     */
    private void deleteFile(final int position) {

        try {

            final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, this.mContext.getString(R.string.delete_local_file_tips), "", this.mContext.getString(R.string.ok), this.mContext.getString(R.string.cancel), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            // A path that no longer exists on disk still has its row removed.
                            String filePath = m_ListFileModels.get(position).getFilePath();
                            if (GCFileUtils.isFileExist(filePath)) {
                                if (new File(filePath).isFile()) {
                                    GCFileUtils.deleteFile(filePath);
                                } else {
                                    GCFileUtils.deleteDir(filePath);
                                }
                            }
                            m_ListFileModels.remove(position);
                            if (mQuickAdapter != null) {
                                // When the adapter reports more rows than the list now has, the
                                // row is removed from the adapter as well; otherwise a redraw is
                                // enough.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(position);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            showEditModeOperitionToolsBar();
                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
                        }

                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                        }
                    });
            mikyouCommonDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //移动复制文件和文件夹
    private void moveOrcopyFile(FileModel fileModel, String strAction) {
        List<String> filePathList = new ArrayList<String>();
        filePathList.add(fileModel.getFilePath());

        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType", strAction);
        intent.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 112);
    }

    //文件详细
    private void detailFile(FileModel fileModel) {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key", openFileFromKey);
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        startActivityForResult(intent, 109);
    }

    //编辑模式相关操作
    private void uploadFileMore() {

        try {
            List<String> filePathList = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                filePathList.add(fileModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects the paths of all selected rows and opens FileMoveActivity with strAction. It shares
     * request 112 with the single-file version, so an OK result reloads the folder.
     */
    private void moveOrcopyFileMore(String strAction) {

        try {
            List<String> filePathList = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                filePathList.add(fileModel.getFilePath());
            }

            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", strAction);
            intent.putExtra("filePathArray", filePathList.toArray(new String[filePathList.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After confirmation, deletes every selected entry on disk and removes all shown rows whose
     * path matches it, ignoring case. It then clears the selection and rebinds the adapter.
     */
    private void deleteFileMore() {
        try {

            final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, this.mContext.getString(R.string.delete_local_file_tips), "", this.mContext.getString(R.string.ok), this.mContext.getString(R.string.cancel), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                            for (FileModel fileModel : m_ListFileModelSelected) {
                                String filePath = fileModel.getFilePath();

                                if (GCFileUtils.isFileExist(filePath)) {
                                    if (fileModel.isFile()) {
                                        GCFileUtils.deleteFile(filePath);
                                    } else {
                                        GCFileUtils.deleteDir(filePath);
                                    }
                                }

                                // Walks backwards so that removing an index does not skip the
                                // element that follows it.
                                for (int i = m_ListFileModels.size() - 1; i >= 0; i--) {
                                    if (filePath.equalsIgnoreCase(m_ListFileModels.get(i).getFilePath())) {
                                        m_ListFileModels.remove(i);
                                    }
                                }
                            }
                            clearFileModelSelected();
                            mQuickAdapter.replaceAll(m_ListFileModels);
                            showEditModeOperitionToolsBar();
                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(273, true));
                        }

                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                        }
                    });
            mikyouCommonDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentIn) {
        super.onActivityResult(requestCode, resultCode, intentIn);
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 112:
                (isGridView ? swipeRefreshLayoutGrid : swipeRefreshLayoutList).setRefreshing(true);
                getLocalFileModels(true, "");
                break;
            case 113:
                Bundle extras = intentIn.getExtras();
                // The new folder is saved as the app's font folder and then listed.
                strCurrectPath = extras.getString("FolderPathNew");
                ApplicationStone.getInstance().setAppFontsPath(strCurrectPath);
                getLocalFileModels(true, "");
                break;
            case 114:
                copyFilePathArray = intentIn.getStringArrayExtra("filePathArray");
                // Resets the run so it starts at the first path and asks about the first
                // duplicate.
                copyTypeValue = -1;
                copyIndex = 0;
                copyFilesTask();
                break;
            case 109:
                getLocalFileModels(false, "");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        if (eventBusData.getCode() == 1118481) {
            boolean result = (boolean) eventBusData.getData();
            if (result) {
                getLocalFileModels(false, "");
            }
        }
    }

    /**
     * Copies picked fonts into strCurrectPath one at a time, recursing after each step and pausing
     * when a duplicate needs a decision; the dialog buttons resume the run. A null, empty or
     * finished array shows the success toast and reloads. Example: paths a, b, c with b already
     * present and copyTypeValue -1: a is copied, then the dialog opens for b and the run waits
     * until Replace or Skip moves on to c.
     */
    private void copyFilesTask() {
        try {
            if (copyFilePathArray == null || copyFilePathArray.length <= 0 || copyFilePathArray.length <= copyIndex
                    || copyIndex < 0) {
                GCToastUtils.showToastPublic(getString(R.string.toast_success));
                getLocalFileModels(true, "");
                return;
            }

            String sourcePath = copyFilePathArray[copyIndex];
            // Duplicates are judged by file name alone, against the last loaded full list, so
            // fonts copied earlier in the same run are not counted.
            if (!checkFontsExist(sourcePath)) {
                GCFileUtils.copyFileTo(sourcePath, strCurrectPath);
                copyIndex++;
                copyFilesTask();
                return;
            }

            // -1 stops and waits for the dialog, while 0 and 1 apply the remembered choice without
            // asking again.
            if (copyTypeValue == -1) {
                showDialogCopyFontsTips(sourcePath);
                return;
            }
            if (copyTypeValue == 0) {
                copyIndex++;
                copyFilesTask();
                return;
            }
            if (copyTypeValue == 1) {
                GCFileUtils.copyFileTo(sourcePath, strCurrectPath);
                copyIndex++;
                copyFilesTask();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True if any entry of the full list has the same file name as sourceFile, ignoring case.
     * False when that list is null or empty.
     */
    private boolean checkFontsExist(String sourceFile) {
        if (m_ListFileModelsFilterAll != null && m_ListFileModelsFilterAll.size() > 0) {
            for (FileModel fileModel : m_ListFileModelsFilterAll) {
                if (GCFileUtils.getFileName(sourceFile).equalsIgnoreCase(fileModel.getFileName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks how to handle one duplicate. Both buttons dismiss the dialog and store the choice in
     * copyTypeValue only if the box is ticked; otherwise they reset it to -1 so the next duplicate
     * asks again. Both then advance copyIndex and resume copyFilesTask. The dialog's own positive
     * and negative callbacks do nothing.
     */
    private void showDialogCopyFontsTips(final String copyPath) {

        showCopyFontsTips = new MikyouCommonDialog(this, R.layout.dialog_copy,
                getString(R.string.copy), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        textViewCopyTips = (TextView) showCopyFontsTips.getDialogView().findViewById(R.id.textViewCopyTips);
        checkBoxCopyType = (CheckBox) showCopyFontsTips.getDialogView().findViewById(R.id.checkBoxCopyType);
        textViewCopyTips.setText(GCFileUtils.getFileName(copyPath) + "\n" + mContext.getString(R.string.file_copy_tips1));

        showCopyFontsTips.getDialogView().findViewById(R.id.buttonDialog_Replace).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyFontsTips.dismissDialog();
                if (checkBoxCopyType.isChecked()) {
                    copyTypeValue = 1;
                } else {
                    copyTypeValue = -1;
                }
                // Replace copies this file whether or not the box is ticked; the box only decides
                // what happens to later duplicates.
                GCFileUtils.copyFileTo(copyPath, strCurrectPath);
                copyIndex++;
                copyFilesTask();
            }
        });

        showCopyFontsTips.getDialogView().findViewById(R.id.buttonDialog_Skip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyFontsTips.dismissDialog();
                if (checkBoxCopyType.isChecked()) {
                    copyTypeValue = 0;
                } else {
                    copyTypeValue = -1;
                }
                // Skip moves past this file without copying it.
                copyIndex++;
                copyFilesTask();
            }
        });
        showCopyFontsTips.showDialogForWidth(0.8f);
    }

}
