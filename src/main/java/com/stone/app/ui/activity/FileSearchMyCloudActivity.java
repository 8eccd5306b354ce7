package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caltedex.android.survey.R;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSearchMyCloudActivity extends BaseActivity {

    public static final String FILE_SEARCH_ROOT = "File_search_root";
    private boolean isGridView = false;// ListView or GridView

    private Context mContext;

    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private ImageView imageViewFolderAdd;
    private EditText editTextSearchValue;

    private GridView appDataShow_GridView;// 显示瓷片模式
    private ListView appDataShow_ListView;// 显示列表模式

    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();// 当前已选择的所有元素
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;// 同步操作文件列表

    private CheckBox checkBoxSelectAll;
    private View viewOperationToolBarTop;// 选择所有逻辑
    private View viewOperationToolBarBottom;// 编辑更多操作逻辑
    private TextView textViewSelectCount;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();// 过滤功能所有元素
    private boolean boolEditMode = false;
    private List<String> currentParentIds = new ArrayList<String>();// 当前目录在首位
    private Map<String,String> currentParentName = new HashMap<>();// (key,value) id,name
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";// 缓存该账号下云盘数据
    private String FOLDERDOWNLOAD_PATH = "";
    private String strSearchFileRoot = "";

    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    private org.xutils.common.Callback.Cancelable mHttpCancelable, mHttpCancelableNoteInfo;
    private CustomDialogProgressLoading mCustomDialogLoading, mCustomDialogLoadingNoteInfo;

    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    private int deleteIndex = -1;
    private CustomDialogProgressTask mCustomDialogProgressTask;

    private boolean boolCancelLoading = false;

    // 同步相关操作变量定义
    boolean boolSyncTaskRunning = false;// 同步服务标识
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * every case below runs on that thread and may touch views directly. Almost every case reads
     * currentParentIds.get(0), so that list must never be empty while messages can arrive.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:// 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // Folders arrive first. The list is reset before the cast, so a null obj or a
                // failed cast leaves an empty list. That empty list is then cached and the drawing
                // request for the same folder still runs.
                case 200:// 获取文件夹列表后缓存,再获取图纸
                    hideDataLoadingProgress();
                    try {
                        m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        if (msg.obj != null) {
                            List<MyCloudFile> myCloudFiles = (List<MyCloudFile>) msg.obj;
                            m_ListMyCloudFiles = myCloudFiles;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    getDrawingList(currentParentIds.get(0));
                    break;
                // Skips both the cache write and the progress hide. Case 220 does both once the
                // drawings arrive.
                case 210:// 清空文件列表后获取图纸
                    m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                    getDrawingList(currentParentIds.get(0));
                    break;
                // Drawings are appended after the folders from case 200, so folders stay ahead in
                // the list before formatting.
                case 220:// 追加图纸后缓存并显示
                    hideDataLoadingProgress();
                    try {
                        if (m_ListMyCloudFiles == null) {
                            m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        }
                        if (msg.obj != null) {
                            List<MyCloudFile> lisMyCloudFiles = (List<MyCloudFile>) msg.obj;
                            if (lisMyCloudFiles != null && lisMyCloudFiles.size() > 0) {
                                for (MyCloudFile mcf : lisMyCloudFiles) {
                                    // Forces each appended entry to be treated as a file, so a
                                    // click opens the file dialogs instead of navigating into it
                                    // as a folder.
                                    mcf.setDir(false);
                                }
                                m_ListMyCloudFiles.addAll(lisMyCloudFiles);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    formatMyCloudData();
                    break;
                case 230:// 显示数据

                    hideDataLoadingProgress();
                    formatMyCloudData();
                    break;
                // While a sync is running, each finished step starts the next one instead of
                // redrawing the list. boolSyncTaskRunning decides which path is taken.
                case 300:// 继续同步或显示数据
                    try {
                        hideDataLoadingProgress();
                        hideProgressTask();

                        if (boolSyncTaskRunning) {
                            // 同步操作
                            syncFileTask(false);
                        } else {
                            formatMyCloudData();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Refreshes the list before opening, so the shown file state matches the finished
                // download. Case 401 opens without refreshing.
                case 301:// 打开文件
                    try {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        formatMyCloudData();

                        if (msg.obj != null) {
                            String obj = msg.obj.toString();
                            GCFileUtils.openFileByApp(mContext, "cloud", obj, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A failed download does not stop a running sync. The next file is still
                // processed.
                case 310:// 下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));

                    if (boolSyncTaskRunning) {
                        // 同步操作
                        syncFileTask(false);
                    }
                    break;
                case 400:// 继续同步或刷新列表
                    hideDataLoadingProgress();
                    hideProgressTask();

                    if (boolSyncTaskRunning) {
                        // 同步操作
                        syncFileTask(false);
                    } else {
                        getMyCloudFileModels(false, currentParentIds.get(0));
                    }

                    break;
                case 401:// 打开文件
                    hideDataLoadingProgress();
                    hideProgressTask();
                    if (msg.obj != null) {
                        String obj = msg.obj.toString();
                        GCFileUtils.openFileByApp(mContext, "cloud", obj, false);
                    }
                    break;
                // As with 310, a failure still moves the sync on, so one bad file does not stall
                // the batch.
                case 410:// 操作失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

                    if (boolSyncTaskRunning) {
                        // 同步操作
                        syncFileTask(false);
                    }
                    break;
                // Reloads the folder list of the current directory, which goes through 200 and
                // then 220.
                case 800:// 操作成功,刷新列表
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getFolderList(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 801:// 操作失败
                    hideDataLoadingProgress();
                    hideProgressTask();

                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // deleteIndex starts at -1 and is advanced on both success and failure.
                // deleteNetworkFilesTask(null) then handles the next item. Without the increment
                // the same item would be sent again.
                case 900:// 批量删除文件或文件夹,成功
                    hideDataLoadingProgress();
                    hideProgressTask();

                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // A failure still advances to the next item. The toast is shown after the next
                // delete has been started.
                case 901:// 批量删除文件或文件夹,失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                    break;

                case 1000:// 操作成功,刷新列表
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getFolderList(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:// 操作失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // msg.obj must be a FileModel_NetworkDisk. Any other type is caught and only
                // logged.
                case 1100:// 上传笔记信息
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            uploadNoteInfo(fileModel_NetworkDisk);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1101:// 继续同步或刷新列表
                    if (boolSyncTaskRunning) {
                        // 同步操作
                        syncFileTask(false);
                    } else {
                        getMyCloudFileModels(false, currentParentIds.get(0));
                    }
                    break;
            }
        }
    };

    private String strSelectFilter = "";
    private String strSelectSort = "";

    private String strSortValue = "fileName";// 排序按照文件名
    private boolean boolSortAsc = true;// 排序按照升序

    /**
     * 列表和缩略模式单击条目事件
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The list can be null before the first load or shorter than the adapter position
            // after a reload. A stale click is ignored.
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                return;
            }

            // In edit mode a click only toggles selection and never opens or navigates.
            if (boolEditMode) {
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                } else {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                }

                showEditModeOperitionToolsBar();
            } else {
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                if (isDir) {
                    // 文件夹
                    if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                        currentParentIds.add(0, fileId);
                        // Remembers the display name for each id pushed onto the path.
                        currentParentName.put(fileId,fileName);
                    }

                    // 请求文件列表数据
                    getMyCloudFileModels(false, currentParentIds.get(0));
                } else {
                    // 文件
                    switch (fileState) {
                        case 0:
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                            break;
                        case 1:
                            showDialogState2(true, m_ListFileModel_NetworkDisks.get(position), false);
                            break;
                        case 2:
                            showDialogState2(true, m_ListFileModel_NetworkDisks.get(position), false);
                            break;
                        case 3:
                            showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
                            break;
                        case 4:
                            showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
                            break;
                        case 11:// 笔记状态1
                            showDialogState2(true, m_ListFileModel_NetworkDisks.get(position), true);
                            break;
                        case 21:// 笔记状态2
                            showDialogState2(true, m_ListFileModel_NetworkDisks.get(position), true);
                            break;
                        case 31:// 笔记状态3
                            showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
                            break;
                        case 41:// 笔记状态4
                            showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Grid/List长按
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                // Same bounds guard as the click listener, so the menu is never built for a
                // position that no longer exists.
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || position >= m_ListFileModel_NetworkDisks.size()) {
                    return true;
                }

                // 操作菜单弹出

                showDialogOperatioMenus(position);
            }

            return true;
        }

    };
}
