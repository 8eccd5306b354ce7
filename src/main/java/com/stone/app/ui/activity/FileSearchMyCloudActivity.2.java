package com.stone.app.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSearchMyCloudActivity extends BaseActivity
{
    private Context mContext;

    private View viewOperationToolBarBottom; // 底部工具栏
    private android.widget.ListView appDataShow_ListView; // 列表
    private android.widget.GridView appDataShow_GridView; // 详细
    private android.widget.CheckBox checkBoxSelectAll;

    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;

    private com.joanzapata.android.QuickAdapter<com.stone.app.model.FileModel_NetworkDisk> mQuickAdapter;
    /**
     * The shown list is either the same instance as m_ListFileModel_NetworkDisksFilterAll or a
     * filtered copy of it.
     */
    private List<com.stone.app.model.FileModel_NetworkDisk> m_ListFileModel_NetworkDisks; // 当前显示文件列表
    private List<com.stone.app.model.MyCloudFile> m_ListMyCloudFiles = new java.util.ArrayList<com.stone.app.model.MyCloudFile>();
    private List<com.stone.app.model.FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new java.util.ArrayList<com.stone.app.model.FileModel_NetworkDisk>();
    /**
     * This is the unfiltered source that every filter change starts from.
     */
    private List<com.stone.app.model.FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new java.util.ArrayList<com.stone.app.model.FileModel_NetworkDisk>();

    private boolean boolEditMode = false; // 编辑模式

    private List<String> currentParentIds = new java.util.ArrayList<String>(); // 访问路径,相对于个人根目录
    private Map<String, String> currentParentName = new HashMap<String, String>();

    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_"; // 云盘网盘账号头相同

    private String FOLDERDOWNLOAD_PATH = ""; // 此账号下云盘网盘文件夹
    private String strSearchFileRoot = ""; // 当前访问目录ID
    private boolean boolCancelLoading = false;
    private android.widget.TextView textViewFileFilter;
    private android.widget.TextView textViewFileSort;

    // 过滤筛选
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Sorting starts by name and ascending, so the first pick of the name option sorts descending.
     */
    private String strSortValue = "fileName";
    private boolean boolSortAsc = true;

    private View viewOperationToolBarTop;

    // View 点击事件
    private android.view.View.OnClickListener ListItemClickListener = new android.view.View.OnClickListener()
    {
        @Override
        public void onClick(android.view.View view)
        {

            if (view.getId() == com.caltedex.android.survey.R.id.imageViewFileState)
            {
                // The tag must hold the row position as a decimal string, or parsing throws. The
                // position indexes the currently shown, possibly filtered, list, not
                // m_ListFileModel_NetworkDisksFilterAll.
                int index = Integer.parseInt(view.getTag().toString()); // 获取Listview当前点击的项
                int nFileState = m_ListFileModel_NetworkDisks.get(index).getFileState();
                m_ListFileModel_NetworkDisks.get(index).getFileId();

                // Codes 11, 21, 31 and 41 pass true as the last argument, and 0 to 4 pass false.
                // Codes 4 and 41 share the same message. Any other value opens no dialog.
                switch (nFileState)
                {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case 1:
                        showDialogState2(false, m_ListFileModel_NetworkDisks.get(index), false);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index), mContext.getResources()
                                .getString(com.caltedex.android.survey.R.string.networkdisk_operation_sync1), false);
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index), mContext.getResources()
                                .getString(com.caltedex.android.survey.R.string.networkdisk_operation_sync2), false);
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index), mContext.getResources()
                                .getString(com.caltedex.android.survey.R.string.networkdisk_operation_sync4), false);
                        break;
                    case 11:
                        showDialogState2(false, m_ListFileModel_NetworkDisks.get(index), true);
                        break;
                    case 21:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index), mContext.getResources()
                                .getString(com.caltedex.android.survey.R.string.networkdisk_operation_sync11), true);
                        break;
                    case 31:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index), mContext.getResources()
                                .getString(com.caltedex.android.survey.R.string.networkdisk_operation_sync21), true);
                        break;
                    case 41:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index), mContext.getResources()
                                .getString(com.caltedex.android.survey.R.string.networkdisk_operation_sync4), true);
                        break;
                    default:
                        // 不显示
                        break;
                }
            }

        }
    };

    private View.OnClickListener FileOperationOnClickListener = new android.view.View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view.getId() == com.caltedex.android.survey.R.id.buttonOperationSync)
            {
                // 同步
                // Umeng
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            }
            else if (view.getId() == com.caltedex.android.survey.R.id.buttonOperationMove)
            {
                // 移动
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveNetworkFiles(null);
            }
            else if (view.getId() == com.caltedex.android.survey.R.id.buttonOperationDelete)
            {
                // 删除
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    private int[] intOperationMenus = null;
    boolean boolSyncTaskCancel = true;
    boolean boolSyncTaskRunning = false;

    // 是否是网格显示
    private boolean isGridView = false; // 默认列表显示
    /**
     * Stays -1 until a row index is assigned.
     */
    private int deleteIndex = -1; // 删除序号

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(com.caltedex.android.survey.R.layout.activity_file_search_mycloud);
        mContext = this;

        // 搜索文件夹
        if (getIntent().hasExtra("File_search_root"))
        {
            strSearchFileRoot = getIntent().getStringExtra("File_search_root");
        }
        else
        {
            // Without an extra the search starts at "0", the same key under which the root display
            // name is stored below.
            strSearchFileRoot = "0";
        }

        // Views and the adapter must exist before showEditMode, which touches both list views and
        // mQuickAdapter. A null there would be swallowed by its catch and the mode would not be
        // applied.
        initView();
        setDataAdapter();
        showEditMode();
        loadCloudInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The grid layout is re-applied on every configuration change, not only at creation.
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * 5. 显示云盘信息
     */
    private void loadCloudInfo()
    {
        // Without a login nothing is loaded, and the prefs name and download path keep their
        // defaults.
        if (AppSharedPreferences.getInstance().getUserLoginStatus())
        {
            currentParentIds.clear();
            currentParentName.clear();
            // The search root always sits at index 0, and that entry drives both the cache lookup
            // and the fallback fetch.
            currentParentIds.add(0, strSearchFileRoot);
            currentParentName.put("0", mContext.getResources()
                    .getString(com.caltedex.android.survey.R.string.menu_bottom_cloud));

            // The prefs name is made per user, e.g. user id "42" gives "prefs_MyCloud_42".
            ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
            FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(
                    AppSharedPreferences.getInstance().getUserId());
            // 读取本地缓存数据

            m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
            // A non-empty cache is shown without a network call. A null or empty cache falls back
            // to fetching the folder list.
            if (m_ListMyCloudFiles != null && m_ListMyCloudFiles.size() > 0)
            {
                formatMyCloudData();
            }
            else
            {
                getFolderList(currentParentIds.get(0));
            }
        }
    }

    /**
     * 6. 显示加载动画
     */
    private void showDataLoadingProgress()
    {
        try
        {
            // Cleared on every show so that a cancel from an earlier load does not carry over.
            boolCancelLoading = false;
            // The dialog is built once and reused, so the cancel listener is attached only once.
            if (mCustomDialogLoading == null)
            {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new android.view.View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        // Records the user's cancel after both dialogs are hidden. The next
                        // showDataLoadingProgress resets it.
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

    /**
     * 7. 隐藏加载动画
     */
    private void hideDataLoadingProgress()
    {
        try
        {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }
            // Only the refresh layout of the current display mode is stopped. The other one keeps
            // whatever state it had.
            if (isGridView)
            {
                swipeRefreshLayoutGrid.setRefreshing(false);
            }
            else
            {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 8. 显示进度条
     * 
     * @param strTitle
     * @param strMessage
     */
    private void showProgressTask(String strTitle, String strMessage)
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
                    public void onClick(View view, String strValue)
                    {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // The cancel flag is set and the request cancelled only when a request
                        // handle exists. Otherwise the cancel just closes the dialogs.
                        if (mHttpCancelable != null)
                        {
                            boolSyncTaskCancel = true;
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }

            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMessage);
            // Resets the reused dialog to 0 of 0 so it does not show the previous task's progress.
            mCustomDialogProgressTask.setProgress(0L, 0L);
            // A dialog that is already showing is updated in place instead of being shown again.
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing())
            {
                mCustomDialogProgressTask.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 9. 显示进度值
     * 
     * @param nTotal
     * @param nCurrent
     */
    final void showProgressTaskValue(long nTotal, long nCurrent)
    {
        // Does nothing if the progress dialog was never created.
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.setProgress(nTotal, nCurrent);
        }
    }

    /**
     * 10. 隐藏进度条
     */
    private void hideProgressTask()
    {
        if (mCustomDialogProgressTask != null)
        {
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 11. 编辑模式
     */
    private void showEditMode()
    {
        try
        {
            // In edit mode, long-press and pull-to-refresh are off on both views, so the list
            // cannot be reloaded while selecting.
            if (boolEditMode)
            {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);

                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);

                viewOperationToolBarTop.findViewById(com.caltedex.android.survey.R.id.viewFileMultiSelect)
                        .setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(com.caltedex.android.survey.R.id.viewFileFilter).setVisibility(
                        View.GONE);
            }
            else
            {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                viewOperationToolBarTop.findViewById(com.caltedex.android.survey.R.id.viewFileMultiSelect)
                        .setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(com.caltedex.android.survey.R.id.viewFileFilter).setVisibility(
                        View.VISIBLE);

                // Leaving edit mode always clears the select-all box and the selection, and hides
                // the bottom toolbar.
                checkBoxSelectAll.setChecked(false);

                clearFileModelSelected();
                showEditModeOperitionToolsBar();

            }
            // Redraws rows so they reflect the current mode.
            mQuickAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 12. 编辑模式下，是否显示操作按钮 1: 未选择文件 3: 选择了文件夹（不能进行操作） 2: 选择了文件
     */
    private void showEditModeOperitionToolsBar()
    {
        try
        {
            // The bottom toolbar is visible only in edit mode with at least one selected entry and
            // no directory among them.
            if (boolEditMode)
            {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0)
                {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                    // 筛选文件夹
                    boolean boolAllFile = false;
                    // boolAllFile becomes true as soon as any selected entry is a directory.
                    for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected)
                    {
                        if (fileModel_NetworkDisk.isDir())
                        {
                            boolAllFile = true;
                            break;
                        }
                    }
                    if (boolAllFile)
                    {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }
            }
            else
            {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 13. 过滤筛选下拉项
     * 
     * @param view
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listItems, String defItem)
    {
        // A new popup is built on each call with the current sort direction.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listItems, defItem, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface()
        {

            @Override
            public void onPopupSelectItem(View view, String strValue)
            {
                if (view.getId() == com.caltedex.android.survey.R.id.textViewFileFilter)
                {
                    strSelectFilter = strValue;
                    textViewFileFilter.setText(strValue);
                    filterFileModelsShow(strValue);
                }
                else if (view.getId() == com.caltedex.android.survey.R.id.textViewFileSort)
                {
                    strSelectSort = strValue;
                    textViewFileSort.setText(strValue);
                    // Every pick flips the direction, even when switching fields. For example,
                    // ascending by name, then picking size, sorts by size descending.
                    if (strValue.equalsIgnoreCase(mContext.getString(com.caltedex.android.survey.R.string.sort_time)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        // Umeng
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    }
                    else if (strValue.equalsIgnoreCase(mContext.getString(com.caltedex.android.survey.R.string.sort_name)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    }
                    else if (strValue.equalsIgnoreCase(mContext.getString(com.caltedex.android.survey.R.string.sort_size)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    }
                    else if (strValue.equalsIgnoreCase(mContext.getString(com.caltedex.android.survey.R.string.sort_type)))
                    {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The icon follows boolSortAsc after the toggle. A value matching none of the
                    // four options leaves the direction and field unchanged but still redraws the
                    // icon.
                    if (boolSortAsc)
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                com.caltedex.android.survey.R.drawable.file_sort_asc_single, 0);
                    }
                    else
                    {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                com.caltedex.android.survey.R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });

        mPopupWindowsFileFilter.show();
    }

    /**
     * 14. 过滤筛选Adapter文件列表
     * 
     * @param strType
     */
    private void filterFileModelsShow(String strType)
    {
        try
        {
            // An empty filter or the "all" option shows everything. Any other value keeps only
            // non-directory entries whose type matches ignoring case, so directories disappear
            // while filtering. The filtered list keeps source order and is not re-sorted here.
            if (!TextUtils.isEmpty(strType)
                    && !strType.equalsIgnoreCase(mContext.getString(com.caltedex.android.survey.R.string.filter_all)))
            {
                List<FileModel_NetworkDisk> tempListFiles = new java.util.ArrayList<FileModel_NetworkDisk>();
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll)
                {
                    // A null file type throws here. The catch below then skips replaceAll, so the
                    // adapter keeps showing the previous list.
                    if (!fileModel_NetworkDisk.isDir() && fileModel_NetworkDisk.getFileType().equalsIgnoreCase(strType))
                    {
                        tempListFiles.add(fileModel_NetworkDisk);
                    }
                }
                m_ListFileModel_NetworkDisks = tempListFiles;
            }
            else
            {
                // This makes the shown list the same instance as the unfiltered list, so a later
                // sort reorders the full list too. A filtered list is a separate copy, and sorting
                // it leaves the full list in its old order.
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new java.util.ArrayList<FileModel_NetworkDisk>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 15. 排序Adapter文件列表，按 strSortValue 字段 [名称|时间|大小|类型]，boolSortAsc 为升序
     */
    private void sortFileModelsShow()
    {
        try
        {
            // Lets sorting run before any data has loaded, giving an empty adapter instead of an
            // exception.
            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new java.util.ArrayList<FileModel_NetworkDisk>();
            }
            // Sorts the shown list in place before handing it to the adapter.
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean boolCancelLoadingNoteInfo = false;
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
    private int m_UploadNoteIndex = -1;
    private String defaultValidityTime = "";
    private int defaultNoteIsVisibility = 1;

}
