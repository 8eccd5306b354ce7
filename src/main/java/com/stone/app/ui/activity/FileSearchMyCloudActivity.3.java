package com.stone.app.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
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
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for the cloud file list. It can show a ListView or a GridView, and only one of the
 * two refresh layouts is visible at a time. Selection is tracked apart from the displayed list and
 * matched by file id.
 */
public class FileSearchMyCloudActivity extends BaseActivity {

    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount, textViewFileFilter, textViewFileSort;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private EditText editTextSearchValue;

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private Context mContext;
    private boolean isGridView = false;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private List<String> currentParentIds = new ArrayList<>();
    private String strSelectFilter = "";
    private String strSelectSort = "";

    /**
     * Wires up the header, search box, toolbars, filter and sort controls and both list views. If
     * any step throws, the catch only logs it, so every field assigned after that point stays
     * null.
     */
    private void initView() {
        try {
            //顶部标题
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_mycloud));
            //返回按钮
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });
            //完成按钮
            hideHeaderButtonRight(true);
            //Search Edittext
            editTextSearchValue = findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the whole current text, not just the changed span, so a paste is
                    // filtered in one pass.
                    String curSearchContent = editTextSearchValue.getText().toString();
                    String filterSearchContent = GCFileUtils.getFileNameFilterSearch(curSearchContent);
                    // setText here runs this callback again. The re-entry stops only when the text
                    // equals its filtered form, so a filter that never reaches a fixed point would
                    // keep re-entering.
                    if (!curSearchContent.equals(filterSearchContent)) {
                        editTextSearchValue.setText(filterSearchContent);
                        //强制移动光标到新内容后边
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is consumed with true. Any other editor action
                    // returns false and keeps its default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        // The value is trimmed, so input made only of spaces falls back to
                        // formatMyCloudData instead of starting a search.
                        String curSearchContent = editTextSearchValue.getText().toString().trim();
                        if (!TextUtils.isEmpty(curSearchContent)) {
                            // get(0) throws when currentParentIds is empty. It starts empty here,
                            // so it must hold at least one parent id before a search or refresh
                            // runs.
                            getMyCloudFileModels(true, currentParentIds.get(0));
                        } else {
                            formatMyCloudData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text also runs the filter callback. Results are cleared only
                    // once both the list and the adapter exist.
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
                    String curSearchContent = editTextSearchValue.getText().toString().trim();
                    if (!TextUtils.isEmpty(curSearchContent)) {
                        getMyCloudFileModels(true, currentParentIds.get(0));
                    } else {
                        formatMyCloudData();
                    }
                }
            });

            //顶部菜单栏
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            //底部菜单栏
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            //隐藏底部菜单栏
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE); //隐藏多选按钮
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop
                    .findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop
                    .findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled by the time onClick runs, so isChecked is the
                    // new state.
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks); // 全选
                    } else {
                        clearFileModelSelected(); // 全不选
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            //文件夹添加、文件搜索、文件展示模式
            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap flips the mode and rebuilds the adapter. The analytics event is
                    // sent only when switching into grid mode.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            //筛选和排序模块
            textViewFileFilter = findViewById(R.id.textViewFileFilter);
            // The popup gets the field's value at click time, so it sees the default sort name set
            // below.
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v,
                            AppConstants.getFileFilterData(mContext),
                            strSelectFilter);
                }
            });
            textViewFileSort = findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v,
                            AppConstants.getFileSortData(mContext),
                            strSelectSort);
                }
            });
            //默认选择按照文件名称排序
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            //无数据时的提示控件
            NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
            nodata_tipsview.setImage(R.drawable.nodata_search);
            //列表显示（ListView+GridView）
            appDataShow_ListView = findViewById(R.id.appDataShow_ListView);
            // ListView and GridView share one empty-view widget, and it follows whichever view is
            // visible.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            //自定义下拉刷新控件
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener below turns it on once the
            // first item is at the top.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Shows the spinner and reloads for the first parent id. The network check
                    // inside decides between the server and the local cache.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getMyCloudFileModels(false, currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 判断是否滚动到顶部
                    boolean enable = false;
                    // firstVisibleItem is 0 even when the first row is only partly visible, so
                    // refresh can turn on before the list reaches its exact top.
                    if (firstVisibleItem == 0) {
                        enable = true;
                    }
                    swipeRefreshLayoutList.setEnabled(enable);
                }
            });
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getMyCloudFileModels(false, currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 判断是否滚动到顶部
                    boolean enable = false;
                    if (firstVisibleItem == 0) {
                        enable = true;
                    }
                    swipeRefreshLayoutGrid.setEnabled(enable);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the whole selection with the given list. A null list keeps the old selection but
     * still refreshes the view and sends the event.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> list) {
        // With no adapter yet, the selection is not changed at all.
        if (mQuickAdapter != null) {
            if (list != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(list);
            }
            mQuickAdapter.notifyDataSetChanged();
            // The counter shows the selection size in brackets, for example 3 selected files shows
            // "(3)".
            textViewSelectCount.setText(String
                    .format("(%d)",
                            m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Appends without checking for an existing entry, so the size checks count a file added twice
     * as two.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(fileModel);

            // Select-all is ticked when the counts match, for example 5 of 5. It assumes
            // m_ListFileModel_NetworkDisks is not null.
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }

            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String
                    .format("(%d)",
                            m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Removes one entry whose file id matches, ignoring case. The match is by id, not by object.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
                // The loop runs backwards and stops at the first hit, so only the last matching
                // entry is removed.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }

            // Any count mismatch unticks select-all, for example 4 of 5.
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }

            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String
                    .format("(%d)",
                            m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Empties the selection. It has no effect until an adapter exists, matching the other
     * selection methods.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String
                    .format("(%d)",
                            m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * Compares by file id, ignoring case, so a different instance of the same file counts as
     * selected.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk fileModelSelected : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(fileModelSelected.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both paths use the first entry of currentParentIds. Only the offline path formats the data
     * here, using the local cache.
     */
    private void getMyCloudFileModels(boolean isLoading, String strParentId) {
        try {
            if (checkNetworkAvailable(true)) {
                // 获取远程服务器数据
                getFolderList(currentParentIds.get(0));
            } else {
                //获取本地缓存数据
                m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
                formatMyCloudData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter on each switch and hides the other refresh layout, so only one view
     * is bound at a time.
     */
    private void setDataAdapter() {
        if (isGridView) {
            //网格
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        } else {
            //列表
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both adapters wrap the same m_ListFileModel_NetworkDisks and share HelperHolderView. They
     * differ only in the item layout.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext,
                    R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper baseAdapterHelper, FileModel_NetworkDisk fileModel) {
                    HelperHolderView(baseAdapterHelper, fileModel);
                }
            };
        } else {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext,
                    R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper baseAdapterHelper, FileModel_NetworkDisk fileModel) {
                    HelperHolderView(baseAdapterHelper, fileModel);
                }
            };
        }
    }
}
