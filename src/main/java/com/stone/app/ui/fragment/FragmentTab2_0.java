package com.stone.app.ui.fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caltedex.android.survey.R;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.base.BaseFragment;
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
import org.xutils.common.Callback.Cancelable;

public class FragmentTab2_0 extends BaseFragment {

    boolean boolSyncTaskRunning = false;
    /**
     * -1 until a batch delete starts; cases 900 and 901 raise it by one per finished file.
     */
    private int deleteIndex = -1;//删除服务器文件索引
    private TextView textViewFileFilter;//图纸过滤
    private TextView textViewFileSort;//图纸排序
    private View viewFreezeBanner;//限频条
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;//图纸新增 搜索 列表/缩略图
    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;//全选，取消
    private TextView textViewSelectCount;//已选择数量
    // 列表视图
    private ListView appDataShow_ListView;//列表
    // 缩略图视图
    private GridView appDataShow_GridView;//缩略图
    private SwipeRefreshLayout swipeRefreshLayoutList;//列表视图 SwipeRefreshLayout
    private SwipeRefreshLayout swipeRefreshLayoutGrid;//缩略图视图 SwipeRefreshLayout
    private boolean boolFirstShow = true, isGridView = false;
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
    /**
     * Only the selected list is initialized here; the other two stay null until assigned, so the
     * full list is null until the first case 100 result arrives.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, syncListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    // 编辑模式
    private boolean boolEditMode = false;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private Cancelable mHttpCancelable, mHttpCancelableNoteInfo;
    // 记录路径
    private List<String> currentParentIds = new ArrayList<String>();
    private Map<String, String> currentParentName = new HashMap<String, String>();
    private CustomDialogProgressLoading mCustomDialogLoading, mCustomDialogLoadingNoteInfo;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";

    // 本地图纸文件夹地址
    private String FOLDERDOWNLOAD_PATH = "";

    private boolean p_boolFileFreeze = false;
    private int intFolderCount = 1, intOnResumeCount = 0;
    private boolean boolCancelLoading = false;

    /**
     * Created with the Looper of the thread that builds the fragment, so every case below runs on
     * that thread and can touch views directly. Many cases assume the objects they cast msg.obj
     * to; a wrong type throws outside the try blocks.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // 全选或清除选择
                    if ((Boolean) msg.obj) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    // 刷新
                    showEditModeOperitionToolsBar();
                    break;
                case 77:
                    //刷新数据
                    loadCloudInfo(true);
                    break;

                case 100:
                    try {
                        List<FileModel_NetworkDisk> listTemp = new ArrayList<FileModel_NetworkDisk>();
                        if (msg.obj != null) {
                            listTemp = (List<FileModel_NetworkDisk>) msg.obj;
                        }
                        if (listTemp == null) {
                            listTemp = new ArrayList<FileModel_NetworkDisk>();
                        }
                        // The freeze banner appears only when the list has items and
                        // p_boolFileFreeze is set. An empty list hides it and asks the server for
                        // the freeze state again.
                        if (listTemp.size() > 0) {
                            if (p_boolFileFreeze) {
                                setFreezeBannerView(true);
                            } else {
                                setFreezeBannerView(false);
                            }
                        } else {
                            setFreezeBannerView(false);
                            getDrawingUploadCheckFreeze();
                        }
                        m_ListFileModel_NetworkDisks = listTemp;
                        // Both fields now reference the same list instance, so a change made
                        // through one is visible through the other.
                        m_ListFileModel_NetworkDisksFilterAll = listTemp;
                        // 过滤后的图纸数据
                        filterFileModelsShow(strSelectFilter);
                        // 排序
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try, so the loading dialog closes even when handling the list
                    // throws.
                    hideDataLoadingProgress();
                    break;

                case 200: {
                    try {
                        // Reset first, so a null or failed payload leaves an empty list rather
                        // than the previous folder's entries.
                        m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        if (msg.obj != null) {
                            List<MyCloudFile> listTemp = (List<MyCloudFile>) msg.obj;
                            m_ListMyCloudFiles = listTemp;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Index 0 of currentParentIds is the id every reload uses; the list must hold
                    // at least one entry here or get(0) throws.
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    getDrawingList(currentParentIds.get(0));
                }
                break;

                case 210: {
                    // Clears the entries and goes straight on to the drawing list without writing
                    // anything to the cache.
                    m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                    getDrawingList(currentParentIds.get(0));
                }
                break;

                case 220:
                    try {
                        if (m_ListMyCloudFiles == null) m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        if (msg.obj != null) {
                            List<MyCloudFile> listTemp = (List<MyCloudFile>) msg.obj;
                            if (listTemp != null && listTemp.size() > 0) {
                                for (MyCloudFile myCloudFile : listTemp) {
                                    myCloudFile.setDir(false);
                                }
                                // Items from this result are marked as non-directories before they
                                // are appended after the entries already loaded, and the merged
                                // list is cached before it is shown.
                                m_ListMyCloudFiles.addAll(listTemp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    formatMyCloudData();
                    break;

                case 230: {
                    hideDataLoadingProgress();
                    formatMyCloudData();
                }
                break;

                case 310: {
                    // 下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                    // While a sync runs, failures and results hand control back to
                    // syncFileTask(false) instead of refreshing the list, so the sync goes on with
                    // its next step.
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                }
                break;

                case 300: {
                    //获取文件列表
                    try {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        } else {
                            formatMyCloudData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case 301: {
                    // 下载成功后打开文件
                    try {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        // The list is refreshed before the downloaded file opens; case 400 opens
                        // the file without refreshing.
                        formatMyCloudData();
                        if (msg.obj != null) {
                            String s = msg.obj.toString();
                            GCFileUtils.openFileByApp(mContext, "cloud", s, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case 400: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    if (msg.obj != null) {
                        String s = msg.obj.toString();
                        GCFileUtils.openFileByApp(mContext, "cloud", s, false);
                    }
                }
                break;

                case 401: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    } else {
                        getMyCloudFileModels(currentParentIds.get(0));
                    }
                }
                break;

                case 800: {
                    //删除文件
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // A successful delete reloads the current folder with the second argument
                        // true; case 1101 reloads with false.
                        getFolderList(currentParentIds.get(0), true);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;

                case 801: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;

                case 900: {
                    //删除文件，继续下一个
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        // Advances to the next file and re-enters the delete task, so a batch
                        // delete moves forward one result at a time.
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;

                case 901: {
                    //删除文件失败，继续下一个
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        // A failed delete does not stop the batch. It moves on to the next file
                        // and then shows the error toast.
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                }
                break;

                case 1000:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getFolderList(currentParentIds.get(0), true);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    break;

                case 1001:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    break;

                case 1100:
                    try {
                        if (msg.obj != null) {
                            // msg.obj must be a FileModel_NetworkDisk; a wrong type throws
                            // ClassCastException, which the catch below swallows.
                            uploadNoteInfo((FileModel_NetworkDisk) msg.obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1101:
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    } else {
                        getFolderList(currentParentIds.get(0), false);
                    }
                    break;

                // All three request error codes share one path: close both dialogs, show the error
                // toast, and resume a running sync.
                case 410:
                case 411:
                case 412: {
                    // 请求出错
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                }
                break;

                default:
                    break;
            }
        }
    };

    private String strSelectFilter = "";//过滤条件
    private String strSelectSort = "";//排序条件
    private String strSortValue = "fileDate";//排序字段
    /**
     * False means descending, so the list starts ordered by fileDate with the newest first.
     */
    private boolean boolSortAsc = false;//排序方式 升序--降序

}
