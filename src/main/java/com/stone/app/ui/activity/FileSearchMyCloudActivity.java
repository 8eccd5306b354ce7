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
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.stone.app.AppConstants;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import com.alibaba.fastjson.JSON;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponse;
import com.stone.tools.GCLogUtils;
import org.xutils.common.Callback.Cancelable;
import java.io.File;
import java.io.IOException;
import android.content.DialogInterface;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.AppException;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.tools.MikyouCommonDialog;
import org.xutils.common.Callback;
import com.stone.tools.GCDateUtils;
import android.content.res.Resources;
import android.widget.Button;
import com.stone.app.AppManager;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.view.CustomDialogEdit;
import java.io.Serializable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.PublicResponseJSON;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCShareUtils;
import org.xutils.http.request.UriRequest;

/**
 * Relies on helpers that are called without a receiver and not defined here, such as
 * setContentLayout, checkNetworkAvailable, clearLoginInfo, clearThumbnailPic,
 * defaultLoadImage2View and onScreenChangen, so they must come from BaseActivity or its ancestors.
 */
public class FileSearchMyCloudActivity extends BaseActivity {

    /**
     * Intent extra key naming the folder id the search starts from; onCreate reads the same
     * literal, and when the extra is absent the root id "0" is used.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Chooses between the two adapter views: setDataAdapter shows the matching SwipeRefreshLayout
     * and item layout, hideDataLoadingProgress stops only the visible spinner, and
     * HelperHolderView skips the list-only background handling when true.
     */
    private boolean isGridView = false;// ListView or GridView

    private Context mContext;

    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private ImageView imageViewFolderAdd;
    private EditText editTextSearchValue;

    private GridView appDataShow_GridView;// 显示瓷片模式
    private ListView appDataShow_ListView;// 显示列表模式

    /**
     * Rebuilt by setDataAdapter on every mode switch; the selection helpers skip their work while
     * it is still null.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    /**
     * Rows currently shown and the list that click positions index into; filterFileModelsShow
     * replaces it, sortFileModelsShow reorders it in place, and formatMyCloudData points it and
     * m_ListFileModel_NetworkDisksFilterAll at the same new list.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Raw entries of the current folder as the server or the cache returned them: message 200
     * replaces it with subfolders, 220 appends drawings, and formatMyCloudData reads it to build
     * the search results.
     */
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
    /**
     * Membership is tested by file id, ignoring case, so a row rebuilt by a reload still counts as
     * selected when its id matches.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();// 当前已选择的所有元素
    /**
     * Queue for a multi-file sync; syncFileTask removes the head on each step, and the conflict
     * case puts the cloud file back at the head.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;// 同步操作文件列表

    private CheckBox checkBoxSelectAll;
    private View viewOperationToolBarTop;// 选择所有逻辑
    private View viewOperationToolBarBottom;// 编辑更多操作逻辑
    private TextView textViewSelectCount;
    /**
     * Full search result before the type filter; formatMyCloudData sets it, and choosing the "all"
     * filter shows this same list object again.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();// 过滤功能所有元素
    /**
     * When true, row taps toggle selection, long press and pull-to-refresh are off, and
     * HelperHolderView shows the checkboxes.
     */
    private boolean boolEditMode = false;
    /**
     * Navigation stack of folder ids: a tapped folder is inserted at index 0, loadCloudInfo resets
     * it to the search root, and every load, cache key and detail path reads the head.
     */
    private List<String> currentParentIds = new ArrayList<String>();// 当前目录在首位
    /**
     * Folder names by id, read only by detailNetworkFiles to build the displayed path; the root id
     * "0" gets the cloud menu title.
     */
    private Map<String,String> currentParentName = new HashMap<>();// (key,value) id,name
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";// 缓存该账号下云盘数据
    /**
     * Per-user download root set in loadCloudInfo; each downloaded file lives at
     * root/fileId/fileName, and isPathInsideFolder checks candidate paths against it. It stays
     * empty when no user is logged in.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Folder id the search starts in, taken from the intent or "0"; loadCloudInfo pushes it as the
     * first navigation entry.
     */
    private String strSearchFileRoot = "";

    /**
     * Pull-to-refresh containers for the list and grid; each refresh reloads the current folder,
     * and their enabled state follows edit mode and the scroll position.
     */
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    /**
     * Labels that open the filter and sort popup; their view ids tell the popup callback which of
     * the two was used.
     */
    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    /**
     * mHttpCancelable holds the current drawing transfer and is cancelled by the progress dialog's
     * cancel button; mHttpCancelableNoteInfo holds the current note or media upload and is
     * cancelled through showUploadNoteInfoTips(2).
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable, mHttpCancelableNoteInfo;
    /**
     * Each loading dialog is created once on first show and reused afterwards; the note dialog
     * keeps the title it was created with.
     */
    private CustomDialogProgressLoading mCustomDialogLoading, mCustomDialogLoadingNoteInfo;

    private CustomDialogOperationMenus mCustomDialogOperationMenus;

    /**
     * Position in the id list of the delete run: showDialogDeleteNetwork sets it to 0, messages
     * 900 and 901 add one, and deleteNetworkFilesTask ends the run when it is out of range.
     */
    private int deleteIndex = -1;
    /**
     * Determinate transfer dialog shared by downloads and uploads; showProgressTask creates it
     * once and resets its progress on each show.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;

    /**
     * Set by the loading dialog's cancel button and by account or quota errors in the upload and
     * rename callbacks; callbacks that see it set post no message, so a cancelled chain stops.
     * showDataLoadingProgress and getDrawingUpload1 clear it.
     */
    private boolean boolCancelLoading = false;

    // 同步相关操作变量定义
    boolean boolSyncTaskRunning = false;// 同步服务标识
    /**
     * Built with the no-argument Handler constructor on the thread that creates the activity, so
     * posted codes run on the UI thread. The codes chain the work: 200/210 follow the folder
     * request and fetch drawings, 220/230 follow the drawing request and format the list,
     * 300/301/310 end a download, 400/401/410 end an upload, 800/801 end a rename, 900/901 end one
     * delete, 1000/1001 end a folder creation, and 1100/1101 concern notes.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:// 切换编辑模式
                    // showEditMode reads boolEditMode, so it must run after the flip to swap
                    // listeners, toolbars and refresh state.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 200:// 获取文件夹列表后缓存,再获取图纸
                    // Subfolders arrived: they replace the previous entries and are cached at
                    // once, so the cache holds them even if the drawing request then fails;
                    // drawings are appended under 220.
                    hideDataLoadingProgress();
                    try {
                        m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        // A non-list obj throws ClassCastException, which is caught and leaves the
                        // list empty.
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
                case 210:// 清空文件列表后获取图纸
                    // No subfolders, or a failed folder request: start from an empty list but
                    // still fetch drawings, so files of the folder can appear.
                    m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                    getDrawingList(currentParentIds.get(0));
                    break;
                case 220:// 追加图纸后缓存并显示
                    hideDataLoadingProgress();
                    try {
                        if (m_ListMyCloudFiles == null) {
                            m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        }
                        if (msg.obj != null) {
                            List<MyCloudFile> lisMyCloudFiles = (List<MyCloudFile>) msg.obj;
                            if (lisMyCloudFiles != null && lisMyCloudFiles.size() > 0) {
                                // Drawings are forced to non-folder before appending, since
                                // formatMyCloudData skips folder entries when searching.
                                for (MyCloudFile mcf : lisMyCloudFiles) {
                                    mcf.setDir(false);
                                }
                                m_ListMyCloudFiles.addAll(lisMyCloudFiles);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cache is rewritten with folders plus drawings, replacing the
                    // folders-only copy saved under 200.
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    formatMyCloudData();
                    break;
                case 230:// 显示数据

                    // No drawings or a failed request: show whatever m_ListMyCloudFiles holds
                    // without touching the cache.
                    hideDataLoadingProgress();
                    formatMyCloudData();
                    break;
                case 300:// 继续同步或显示数据
                    try {
                        hideDataLoadingProgress();
                        hideProgressTask();

                        // While a sync runs, each finished download moves the queue on; otherwise
                        // the list is rebuilt so the new state icon shows.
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
                case 301:// 打开文件
                    try {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        // The list is rebuilt before the file opens, so the row already shows its
                        // downloaded state; obj carries the local path.
                        formatMyCloudData();

                        if (msg.obj != null) {
                            String obj = msg.obj.toString();
                            GCFileUtils.openFileByApp(mContext, "cloud", obj, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 310:// 下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));

                    // A failed download does not stop a running sync; the next queued file is
                    // handled.
                    if (boolSyncTaskRunning) {
                        // 同步操作
                        syncFileTask(false);
                    }
                    break;
                case 400:// 继续同步或刷新列表
                    hideDataLoadingProgress();
                    hideProgressTask();

                    // After an upload the server version has changed, so outside a sync the
                    // listing is fetched again rather than only reformatted.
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
                    // Opens the uploaded copy at the path in obj without refreshing the list.
                    if (msg.obj != null) {
                        String obj = msg.obj.toString();
                        GCFileUtils.openFileByApp(mContext, "cloud", obj, false);
                    }
                    break;
                case 410:// 操作失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

                    // As with 310, a failure moves a running sync on to the next file.
                    if (boolSyncTaskRunning) {
                        // 同步操作
                        syncFileTask(false);
                    }
                    break;
                case 800:// 操作成功,刷新列表
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        // Rename succeeded: reload starting with the folder request, which runs
                        // the whole 200/210 then 220/230 chain.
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
                case 900:// 批量删除文件或文件夹,成功
                    hideDataLoadingProgress();
                    hideProgressTask();

                    try {
                        // Advance before the next call; deleteNetworkFilesTask(null) rebuilds the
                        // id list from the current selection and deletes the entry at the new
                        // index, or finishes the run.
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 901:// 批量删除文件或文件夹,失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        // A failed delete still advances, so one failure does not stop the rest of
                        // the batch.
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                    break;

                case 1000:// 操作成功,刷新列表
                    // Same refresh as 800, here after getFolderNew created a folder.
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

                case 1100:// 上传笔记信息
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            // obj must carry the FileModel_NetworkDisk whose notes are uploaded;
                            // any other type throws and is caught.
                            uploadNoteInfo(fileModel_NetworkDisk);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1101:// 继续同步或刷新列表
                    // Posted by showUploadNoteInfoTips when a note sync ends; a running sync
                    // continues with the next file, otherwise the current folder reloads.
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

    /**
     * Labels last chosen in the filter and sort popups, passed back to the popup as its default
     * item.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";

    /**
     * Field key handed to GCFileUtils.sortFileModel_NetworkDiskList; the sort popup sets it to
     * fileName, fileDate, fileSize or fileType.
     */
    private String strSortValue = "fileName";// 排序按照文件名
    /**
     * Flipped on every sort pick, so choosing the same sort twice reverses the order.
     */
    private boolean boolSortAsc = true;// 排序按照升序

    /**
     * 列表和缩略模式单击条目事件
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        // Item taps pass boolOnItemClick as true, which means open: state 0 downloads and opens,
        // states 1, 2, 11 and 21 open the cached copy, and 3, 4, 31 and 41 ask to sync first. In
        // edit mode the tap only toggles the row's selection.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Guards against a position from a list that was replaced or emptied between layout
            // and tap.
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                return;
            }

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
                        // Only pushes a folder that is not already current, so repeated taps do
                        // not stack the same id.
                        currentParentIds.add(0, fileId);
                        currentParentName.put(fileId,fileName);
                    }

                    // 请求文件列表数据
                    getMyCloudFileModels(false, currentParentIds.get(0));
                } else {
                    // 文件
                    switch (fileState) {
                        // Not downloaded: with boolOnItemClick true, showDialogState1 skips its
                        // dialog and downloads straight away.
                        case 0:
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                            break;
                        case 1:
                            showDialogState2(true, m_ListFileModel_NetworkDisks.get(position), false);
                            break;
                        case 2:
                            showDialogState2(true, m_ListFileModel_NetworkDisks.get(position), false);
                            break;
                        // Server copy changed: showDialogState3 asks before syncing, and when
                        // offline it opens the local copy instead.
                        case 3:
                            showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
                            break;
                        case 4:
                            showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
                            break;
                        // Two-digit states mean the notes changed too; they follow the one-digit
                        // path with boolEditted or boolSyncAll set.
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
        // Consumes the long press so no tap follows; the menu is offered only outside edit mode,
        // and showEditMode also removes this listener in edit mode.
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || position >= m_ListFileModel_NetworkDisks.size()) {
                    return true;
                }

                // 操作菜单弹出

                showDialogOperatioMenus(position);
            }

            return true;
        }

    };


    // View 点击事件
    private android.view.View.OnClickListener ListItemClickListener = new android.view.View.OnClickListener()
    {
        // Tapping a row's state icon passes boolOnItemClick as false, so states lead to prompts or
        // a sync instead of opening: 0 asks to download, 1 only shows a toast, 11 syncs at once,
        // and the others ask through showDialogState3.
        @Override
        public void onClick(android.view.View view)
        {

            if (view.getId() == com.caltedex.android.survey.R.id.imageViewFileState)
            {
                // HelperHolderView stores the row position as the icon's tag; it is read back here
                // as text and parsed.
                int index = Integer.parseInt(view.getTag().toString()); // 获取Listview当前点击的项
                int nFileState = m_ListFileModel_NetworkDisks.get(index).getFileState();
                m_ListFileModel_NetworkDisks.get(index).getFileId();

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
        // Bottom toolbar actions pass null, so sync, move and delete each work on the whole
        // selection.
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

    /**
     * Resource ids of the long-press menu now shown; the menu callback maps the clicked position
     * back through this array, so it must be the array the dialog was built from.
     */
    private int[] intOperationMenus = null;
    /**
     * While true, syncFileTask stops and clears boolSyncTaskRunning. It starts true,
     * syncNetworkFiles clears it, and the cancel buttons and the end of the queue set it again.
     */
    boolean boolSyncTaskCancel = true; // 删除序号

    /**
     * Order matters here: the search root is read before loadCloudInfo uses it, the views exist
     * before setDataAdapter binds the adapter, and showEditMode needs the adapter it notifies.
     */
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
            strSearchFileRoot = "0";
        }

        initView();
        setDataAdapter();
        showEditMode();
        loadCloudInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Re-applies onScreenChangen to the grid when the configuration changes without the
        // activity being recreated.
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }

    /**
     * 5. 显示云盘信息
     */
    private void loadCloudInfo()
    {
        // Nothing loads unless a user is logged in. The navigation stack restarts at the search
        // root, the per-user paths are derived, and a cached listing of that folder is shown
        // without a request; within this method only an empty cache triggers a fetch.
        if (AppSharedPreferences.getInstance().getUserLoginStatus())
        {
            currentParentIds.clear();
            currentParentName.clear();
            currentParentIds.add(0, strSearchFileRoot);
            // The root id "0" is named even when the search starts elsewhere, so
            // detailNetworkFiles can label it.
            currentParentName.put("0", mContext.getResources()
                    .getString(com.caltedex.android.survey.R.string.menu_bottom_cloud));

            ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
            FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(
                    AppSharedPreferences.getInstance().getUserId());
            // 读取本地缓存数据

            m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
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
            // Cleared on every show so a cancel from an earlier request does not silence the new
            // request's callbacks.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null)
            {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new android.view.View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        // The cancel button closes the dialogs and raises both cancel flags; it
                        // does not cancel the request itself, so late replies are dropped by the
                        // boolCancelLoading checks.
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancel = true;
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
            // Also stops the refresh spinner of the visible container, since refresh-triggered
            // loads end here.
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
            // Created once; its cancel button aborts the current transfer through mHttpCancelable
            // and raises boolSyncTaskCancel so a running sync stops at its next step.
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
            // Reset to zero so a new transfer does not start from the previous transfer's value.
            mCustomDialogProgressTask.setProgress(0L, 0L);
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
        // Arguments go total first, then current; before the dialog exists this does nothing.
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
            // Edit mode turns off long press and pull-to-refresh and swaps the filter row for the
            // multi-select row; leaving it clears the selection and unticks select-all.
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

                checkBoxSelectAll.setChecked(false);

                clearFileModelSelected();
                showEditModeOperitionToolsBar();

            }
            // Rows are redrawn because HelperHolderView reads boolEditMode to show checkboxes and
            // disable the state icon.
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
            // The bottom bar shows only in edit mode with at least one selected entry and no
            // folder among them; for example, two selected drawings show it, and adding one folder
            // hides it.
            if (boolEditMode)
            {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0)
                {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);

                    // 筛选文件夹
                    boolean boolAllFile = false;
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
        // One popup serves both the filter and the sort label; the anchor's view id picks the
        // branch in the callback.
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
                    // Each recognised sort label flips boolSortAsc before sorting; since it starts
                    // true, the first pick of any sort gives descending order and the next pick
                    // ascending.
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

                    // The arrow icon follows the direction just applied.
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
            // An empty type or the "all" label shows the full result list itself; any other label
            // keeps only non-folder entries whose type equals it ignoring case, so "DWG" keeps
            // plan.dwg with type "dwg" and drops a pdf.
            if (!TextUtils.isEmpty(strType)
                    && !strType.equalsIgnoreCase(mContext.getString(com.caltedex.android.survey.R.string.filter_all)))
            {
                List<FileModel_NetworkDisk> tempListFiles = new java.util.ArrayList<FileModel_NetworkDisk>();
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll)
                {
                    if (!fileModel_NetworkDisk.isDir() && fileModel_NetworkDisk.getFileType().equalsIgnoreCase(strType))
                    {
                        tempListFiles.add(fileModel_NetworkDisk);
                    }
                }
                m_ListFileModel_NetworkDisks = tempListFiles;
            }
            else
            {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new java.util.ArrayList<FileModel_NetworkDisk>();
            }
            // The kept entries stay in the order of the full list, as no sort runs here.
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
            // Sorts the shown list in place; without a type filter that is the same object as
            // m_ListFileModel_NetworkDisksFilterAll, which is reordered too.
            if (m_ListFileModel_NetworkDisks == null)
            {
                m_ListFileModel_NetworkDisks = new java.util.ArrayList<FileModel_NetworkDisk>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Set by the note dialog's cancel button; note callbacks check it and post nothing more, and
     * showNoteInfoLoadingProgress clears it.
     */
    private boolean boolCancelLoadingNoteInfo = false;
    /**
     * Media files attached to the drawing's notes; uploadFileToOSSTask walks them by
     * m_UploadNoteIndex and fills in each file key.
     */
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
    private int m_UploadNoteIndex = -1;
    /**
     * Share period chosen in shareFilesDialog, either a day count or "-1" for no expiry; the
     * second offered period is preselected.
     */
    private String defaultValidityTime = "";
    /**
     * 1 shares notes visibly and 0 hides them; the value persists between share dialogs.
     */
    private int defaultNoteIsVisibility = 1;

    private void initView() {
        // Wires the header, the search box, both toolbars, the view-mode button, the filter and
        // sort labels, and both list views with their refresh containers.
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
                    // Characters rejected by GCFileUtils.getFileNameFilterSearch are removed;
                    // setText fires this watcher again, but the second pass finds the text already
                    // clean and stops.
                    String curSearchContent = editTextSearchValue.getText().toString();
                    String filterSearchContent = GCFileUtils.getFileNameFilterSearch(curSearchContent);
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
                    // A non-empty query reloads the current folder from the server or the cache,
                    // and formatMyCloudData then filters by the text; an empty query only
                    // reformats, which yields an empty list.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        String curSearchContent = editTextSearchValue.getText().toString().trim();
                        if (!TextUtils.isEmpty(curSearchContent)) {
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
                    // Clears the shown rows and the adapter; m_ListMyCloudFiles is left as it is.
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
                    // Ticking select-all replaces the selection with every shown row; unticking
                    // clears it.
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
            // Folder creation and the separate search button are hidden on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setDataAdapter builds a fresh adapter for the new mode over the current
                    // rows.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            //筛选和排序模块
            textViewFileFilter = findViewById(R.id.textViewFileFilter);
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
            // Both views share one empty view, which shows while the search result is empty.
            appDataShow_ListView.setEmptyView(nodata_tipsview);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(nodata_tipsview);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            //自定义下拉刷新控件
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Refresh starts disabled; the scroll listener turns it on once the first row is
            // visible.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh reloads the current folder; hideDataLoadingProgress or
                    // formatMyCloudData stops the spinner when the load ends.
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
                    // refresh can turn on before the list reaches its exact top. It stays off in
                    // edit mode.
                    if (firstVisibleItem == 0 && !boolEditMode) {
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
                    // Same rule as the list: refresh is allowed only at the top and outside edit
                    // mode.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        enable = true;
                    }
                    swipeRefreshLayoutGrid.setEnabled(enable);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void addFileModelSelected(List<FileModel_NetworkDisk> list) {
        // Replaces the selection with all entries of the list and refreshes the count; a null list
        // keeps the selection but still redraws. Nothing happens before the adapter exists.
        if (mQuickAdapter != null) {
            if (list != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(list);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String
                    .format("(%d)",
                            m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            // No duplicate check here; the tap handler calls this only after
            // checkFileModelSelected returned false. Select-all ticks when the counts match, for
            // example when the third of three rows is selected.
            m_ListFileModel_NetworkDisksSelected.add(fileModel);

            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }

            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String
                    .format("(%d)",
                            m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
                // Searches from the end and removes the first entry whose id matches ignoring
                // case, then unticks select-all when the counts differ.
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }

            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }

            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String
                    .format("(%d)",
                            m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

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

    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        // Matches by file id ignoring case; a null model or list counts as not selected.
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk fileModelSelected : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(fileModelSelected.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getMyCloudFileModels(boolean isLoading, String strParentId) {
        try {
            // Online, the current folder is fetched through the full folder-then-drawing chain;
            // offline, its cached entries are reformatted.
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

    private void setDataAdapter() {
        // The mode icon shows the mode that a tap switches to, not the current one.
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

    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // Only the item layout differs between modes; both bind rows through HelperHolderView.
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

	/**
	 * 加载FileItem数据
	 * 
	 * @param helper
	 */
	private void HelperHolderView(BaseAdapterHelper helper,
			FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Binds one row. In edit mode the checkbox shows and the state icon is disabled so taps
		// select; rows with note changes get a mark beside the size; folders hide size and state.
		// Drawing thumbnails come from a local file when downloaded or from the server thumbnail
		// when not, and the state icon follows the sync state code.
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
			if (fileModel_NetworkDisk != null) {
				// 显示处理
				if (checkFileModelSelected(fileModel_NetworkDisk)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				helper.setText(R.id.textViewFileName,
						fileModel_NetworkDisk.getFileName());
				helper.setText(R.id.textViewFileDate,
						fileModel_NetworkDisk.getFileDateShow());
				helper.setText(R.id.textViewFileSize,
						fileModel_NetworkDisk.getFileSizeShow());
				if (fileModel_NetworkDisk.getNoteChangeCount() > 0) {
					((TextView) helper.getView(R.id.textViewFileSize))
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.cad_cmd_note_mark, 0);
				} else {
					((TextView) helper.getView(R.id.textViewFileSize))
							.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				// 文件夹、文件过滤处理
				if (fileModel_NetworkDisk.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}
				// tag标示位置
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState,
						ListItemClickListener);

				// 同步状态
				final int FILE_SYNCSTATE = fileModel_NetworkDisk.getFileState();
				final boolean BOOL_DOWNLOAD = fileModel_NetworkDisk.isDownload();
				int FILE_ICON = GCFileUtils.getFileIcon(
						fileModel_NetworkDisk.isDir(),
						fileModel_NetworkDisk.getFileName());

				helper.setImageResource(R.id.imageViewFileIcon, FILE_ICON);
				// Rows are recycled, so list mode resets a background that a previous drawing row
				// may have set.
				if (!isGridView) {
					helper.setBackgroundRes(R.id.imageViewFileIcon,
							android.R.color.transparent);
				}

				// For downloaded drawings fileIcon holds a local icon path built by
				// formatMyCloudData, otherwise a server thumbnail URL, so each branch loads it
				// differently.
				if (BOOL_DOWNLOAD) {
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(
							fileModel_NetworkDisk.getFileType())
							&& !TextUtils.isEmpty(fileModel_NetworkDisk
									.getFileIcon())) {
						defaultLoadImage2View(
								mContext,
								new File(fileModel_NetworkDisk.getFileIcon()),
								helper.getView(R.id.imageViewFileIcon),
								FILE_ICON, FILE_ICON);
						if (!isGridView) {
							helper.setBackgroundRes(R.id.imageViewFileIcon,
									R.drawable.roundcorner_background_color_black);
						}
					}
				} else {
					if (fileModel_NetworkDisk.isDir()) {
						helper.setImageResource(R.id.imageViewFileIcon,
								R.drawable.file_icon_folder);
					} else if (ApplicationStone.getInstance()
							.isSupportFileType_Dwg(
									fileModel_NetworkDisk.getFileType())
							&& !TextUtils.isEmpty(fileModel_NetworkDisk
									.getFileIcon())) {
						defaultLoadImage2View(
								mContext,
								fileModel_NetworkDisk.getFileIcon(),
								helper.getView(R.id.imageViewFileIcon),
								FILE_ICON, FILE_ICON);
						if (!isGridView) {
							helper.setBackgroundRes(R.id.imageViewFileIcon,
									R.drawable.roundcorner_background_color_black);
						}
					}
				}

				// 0 is cloud only, 1 is current, 2, 3, 11, 21 and 31 need a sync, and 4 and 41 are
				// conflicts; any other code, such as the -1 that formatMyCloudData starts with,
				// hides the icon.
				switch (FILE_SYNCSTATE) {
				case 0:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_download);
					break;
				case 2:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_sync);
					break;
				case 3:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_sync);
					break;
				case 11:
				case 21:
				case 31:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_sync);
					break;
				case 4:
				case 41:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_conflict);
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

	/**
	 * 文件详情-操作
	 * 
	 * @param index
	 */
	private void showDialogOperatioMenus(final int index) {
		// The menu starts as the full set, becomes the folder set for a folder, and becomes the
		// archive set for a name ending in .zip or .rar in any case; that check runs last so it
		// wins, and "Plans.Zip" gets the archive menu.
		intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL;
		if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
			intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_DIR;
		}
		if (m_ListFileModel_NetworkDisks.get(index).getFileName()
				.toUpperCase().endsWith(".ZIP")
				|| m_ListFileModel_NetworkDisks.get(index).getFileName()
						.toUpperCase().endsWith(".RAR")) {
			intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_RAR;
		}

		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext,
				intOperationMenus);
		mCustomDialogOperationMenus
				.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
					@Override
					public void onItemMenuClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Cases compare string resource ids, the same values the menu array holds.
						switch (intOperationMenus[position]) {
						case R.string.detail:
							JNIMethodCall
									.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
							detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
							break;
						case R.string.share:
							shareFiles(m_ListFileModel_NetworkDisks.get(index));
							break;
						case R.string.rename:
							renameNetworkFiles(m_ListFileModel_NetworkDisks
									.get(index));
							break;
						case R.string.move:
							moveNetworkFiles(m_ListFileModel_NetworkDisks
									.get(index));
							break;
						case R.string.delete:
							showDialogDeleteNetwork(m_ListFileModel_NetworkDisks
									.get(index));
							break;
						case R.string.sync:
							syncNetworkFiles(false,
									m_ListFileModel_NetworkDisks.get(index));
							break;
						case R.string.file_unpack:
							// An archive not downloaded yet is downloaded and opened through the
							// normal tap path; a downloaded one opens through the archive helper
							// using its local path.
							if (m_ListFileModel_NetworkDisks.get(index)
									.getFileState() == 0) {
								showDialogState1(
										true,
										m_ListFileModel_NetworkDisks
												.get(index));
							} else {
								GCFileUtils.openFileByApp_RAR_ZIP(
										mContext,
										"cloud",
										m_ListFileModel_NetworkDisks
												.get(index).getFilePath(), true);
							}
							break;
						case R.string.cancel:
							JNIMethodCall
									.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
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

	private void getFolderNew(String parentId, String fileId) {
		// Creates a folder on the server; code "0" posts 1000, which reloads the folder, and any
		// other code or a network error posts 1001. Replies after a cancel are dropped.
		showDataLoadingProgress();
		BaseAPI.getFolderNew(parentId, fileId, fileId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				boolean bResult = false;
				try {
					PublicResponse t = JSON.parseObject(result,
							PublicResponse.class);
					if (t != null && t.getCode().equalsIgnoreCase("0")) {
						bResult = true;
					}
					if (t != null && t.isReLogin(t.getCode())) {
						clearLoginInfo();
					}
				} catch (Exception e) {
					GCToastUtils.showToastPublicBottom(mContext.getResources()
							.getString(R.string.toast_error));
				}
				if (!boolCancelLoading) {
					if (bResult) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 1000;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					} else {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 1001;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderNew", ex.getMessage());
				if (!boolCancelLoading) {
					GCToastUtils.showToastPublicBottom(getResources()
							.getString(R.string.networkdisk_mycloud_error));
					Message ms = handlerFragmentChild.obtainMessage();
					ms.what = 1001;
					ms.obj = "";
					handlerFragmentChild.sendMessage(ms);
				}
			}
		});
	}

	/**
	 * getFolderList
	 * 
	 * @param fileId
	 */
	private void getFolderList(String fileId) {
		// Requests subfolders of fileId. Only code "0" with a positive count yields a list; a
		// non-empty list posts 200, while an empty list, a parse error or a network error posts
		// 210, so the drawing request still runs. A reply after a cancel posts nothing.
		showDataLoadingProgress();
		BaseAPI.getFolderList(fileId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				List<MyCloudFile> FOLDERList = null;
				try {
					PublicResponse t = JSON.parseObject(result,
							PublicResponse.class);
					if (t != null) {
						if (t.getCode().equalsIgnoreCase("0")) {
							MyCloudFileRS myCloudFileRS = JSON.parseObject(
									t.getRs(), MyCloudFileRS.class);
							if (myCloudFileRS != null
									&& myCloudFileRS.getCount() > 0) {
								FOLDERList = myCloudFileRS.getSubFolders();
							}
						}
					}
					// A response code that asks for a new login clears the stored login whatever
					// else happened.
					if (t != null && t.isReLogin(t.getCode())) {
						clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (FOLDERList != null && FOLDERList.size() > 0) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 200;
						ms.obj = FOLDERList;
						handlerFragmentChild.sendMessage(ms);
					} else {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 210;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderList", ex.getMessage());
				if (!boolCancelLoading) {
					GCToastUtils.showToastPublicBottom(getResources()
							.getString(R.string.networkdisk_mycloud_error));
					Message ms = handlerFragmentChild.obtainMessage();
					ms.what = 210;
					ms.obj = "";
					handlerFragmentChild.sendMessage(ms);
				}
			}
		});
	}

	/**
	 * getDrawingList
	 * 
	 * @param fileId
	 */
	private void getDrawingList(String fileId) {
		// Requests the drawings of fileId; files post 220, and no files or any error post 230,
		// both of which close the loading dialog.
		BaseAPI.getDrawingList(fileId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				List<MyCloudFile> FILESList = null;
				try {
					PublicResponse t = JSON.parseObject(result,
							PublicResponse.class);
					if (t != null) {
						if (t.getCode().equalsIgnoreCase("0")) {
							MyCloudFileRS myCloudFileRS = JSON.parseObject(
									t.getRs(), MyCloudFileRS.class);
							if (myCloudFileRS != null
									&& myCloudFileRS.getCount() > 0) {
								FILESList = myCloudFileRS.getFiles();
							}
						}
					}
					if (t != null && t.isReLogin(t.getCode())) {
						clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (FILESList != null && FILESList.size() > 0) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 220;
						ms.obj = FILESList;
						handlerFragmentChild.sendMessage(ms);
					} else {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 230;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderList", ex.getMessage());
				if (!boolCancelLoading) {
					GCToastUtils.showToastPublicBottom(getResources()
							.getString(R.string.networkdisk_mycloud_error));
					Message ms = handlerFragmentChild.obtainMessage();
					ms.what = 230;
					ms.obj = "";
					handlerFragmentChild.sendMessage(ms);
				}
			}
		});
	}

	private boolean isPathInsideFolder(String folderPath, String filePath) {
		// Compares canonical paths, so ".." segments and links are resolved first. The base gets a
		// trailing separator so a sibling such as /dl2/a does not pass for /dl. Example: folder
		// /x/dl and file /x/dl/../y/a.dwg resolve to /x/dl/ and /x/y/a.dwg, which fails. An
		// IOException counts as outside.
		try {
			String base = new File(folderPath + File.separator)
					.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			String target = new File(filePath).getCanonicalPath();
			return target.startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 云盘：getDrawingDownload 下载
	 * 
	 * @param boolOnItemClick
	 * @param fileModel_NetworkDisk
	 */
	private void getDrawingDownload(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// req
		String shareId = fileModel_NetworkDisk.getRefid();
		// Downloads by refid into root/fileId/fileName. A path outside the download root posts 310
		// before any request. An existing copy is deleted with its thumbnail first. On success the
		// path and MD5 are cached as the baseline that getMyCloudFileState compares against later.
		String fileId = fileModel_NetworkDisk.getFileId();
		String fileName = fileModel_NetworkDisk.getFileName();
		String fileSavePath = FOLDERDOWNLOAD_PATH + File.separator + fileId
				+ File.separator + fileName;
		if (!isPathInsideFolder(FOLDERDOWNLOAD_PATH, fileSavePath)) {
			Message ms = handlerFragmentChild.obtainMessage();
			ms.what = 310;
			ms.obj = "";
			handlerFragmentChild.sendMessage(ms);
			return;
		}
		// del old
		if (GCFileUtils.isFileExist(fileSavePath)) {
			GCFileUtils.deleteFile(fileSavePath);
			clearThumbnailPic(fileSavePath);
		}
		// progress
		showProgressTask(
				mContext.getResources().getString(R.string.download),
				fileModel_NetworkDisk.getFileName());
		// req
		mHttpCancelable = BaseAPI.getDrawingDownload(shareId, fileSavePath,
				new xUtilsCallBackProgress<File>() {
					@Override
					public void onSuccess(File File) {
						if (File != null && File.exists()) {
							// 更新缓存
							fileModel_NetworkDisk.setFilePath(File.getPath());
							// The MD5 taken now is the baseline for detecting later local edits.
							fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils
									.getFileMD5(File));
							setCacheMyCloudNetworkModelOne(
									fileModel_NetworkDisk.getFileId(),
									fileModel_NetworkDisk.toString());
							// 备份下载的文件
							GCFileUtils.backupDownloadFiles(File.getPath());
							// 提醒
							if (!boolOnItemClick) {
								// In a sync, a fresh download (state 0) or a server-changed file
								// with note changes (31, 41) goes on to note sync; other states
								// post 300 to continue. From a tap, files with notes fetch them
								// before opening, and others post 301 to open.
								if (fileModel_NetworkDisk.getFileState() == 0
										|| fileModel_NetworkDisk.getFileState() == 31
										|| fileModel_NetworkDisk.getFileState() == 41) {
									syncNoteInfoCheck(boolOnItemClick,
											fileModel_NetworkDisk);
								} else {
									Message ms = handlerFragmentChild
											.obtainMessage();
									ms.what = 300;
									ms.obj = File.getPath();
									handlerFragmentChild.sendMessage(ms);
								}
							} else {
								if (fileModel_NetworkDisk.getNoteCount() > 0) {
									downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
								} else {
									Message ms = handlerFragmentChild
											.obtainMessage();
									ms.what = 301;
									ms.obj = File.getPath();
									handlerFragmentChild.sendMessage(ms);
								}
							}
						} else {
							Message ms = handlerFragmentChild.obtainMessage();
							ms.what = 310;
							ms.obj = "";
							handlerFragmentChild.sendMessage(ms);
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						GCLogUtils.d("getDrawingDownload......",
								"=============" + current + "/" + total);
						showProgressTaskValue(total, current);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 310;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				});
	}

	public void showFreezeMessage() {
		// Shows the frozen-storage notice; the detail button opens a web page from
		// BaseAPI.userFreezing, and the other button only closes it.
		setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
		final MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.account_user_storage_freezing), "",
				mContext.getResources().getString(R.string.detail), mContext.getResources().getString(R.string.ok),
				false);
		dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View paramView, DialogInterface paramDialogInterface, int paramInt) {
				setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
				Intent mIntent = new Intent(mContext, WebViewActivity.class);
				mIntent.putExtra("title", getString(R.string.account_user_storage_freezing));
				mIntent.putExtra("url", BaseAPI.userFreezing(mContext));
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
			}

			@Override
			public void dialogNegativeListener(View paramView, DialogInterface paramDialogInterface, int paramInt) {
			}
		});

		dialog.showDialog();

	}

	/**
	 * 检查文档信息后上传
	 * 
	 * @param boolOnItemClick
	 *            传给后续的上传流程
	 * @param fileModel_NetworkDisk
	 * @param filePath
	 * @param boolSyncNoteInfo
	 *            true:检查通过后同步笔记信息 false：检查通过后上传图纸
	 */
	private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			String filePath, final boolean boolSyncNoteInfo) {
		// Pre-checks an upload with the server. Code "0" continues with note sync or upload step
		// one and keeps the loading dialog for that step; every other outcome closes the dialogs.
		// Codes 415, 416 and 417 get their own messages, and a re-login code keeps the sync marked
		// running and not cancelled before clearing the login.
		showDataLoadingProgress();
		BaseAPI.getDrawingUploadCheck(filePath, fileModel_NetworkDisk.getFileId(), new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String jsonObject) {
				boolean bl = false;
				try {
					PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
					// After a cancel the reply is ignored and the dialogs close, so the chain ends
					// here.
					if (response != null && !boolCancelLoading) {
						if (response.getCode().equalsIgnoreCase("0")) {
							bl = true;
							if (boolSyncNoteInfo) {
								syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
							} else {
								getDrawingUpload1(boolOnItemClick, fileModel_NetworkDisk, filePath);
							}
						} else if (response.isReLogin(response.getCode())) {
							boolSyncTaskCancel = false;
							boolSyncTaskRunning = true;
							clearLoginInfo();
						} else if (response.getCode().equalsIgnoreCase("415")) {
							/** 415容量不足 */
							String str = mContext.getResources().getString(R.string.account_user_storage_notenough);
							GCToastUtils.showToastPublic(str);
						} else if (response.getCode().equalsIgnoreCase("416")) {
							/** 416用户帐号被冻结 */
							showFreezeMessage();
						} else if (response.getCode().equalsIgnoreCase("417")) {
							/** 417文件大小超出限制 */
							showFileSizeOverLimitMessage(mContext, response.getMsg());
						} else {
							String str = mContext.getResources().getString(R.string.toast_error);
							GCToastUtils.showToastPublic(str);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!bl) {
					hideDataLoadingProgress();
					hideProgressTask();
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				hideDataLoadingProgress();
				hideProgressTask();
				String errorMsg_detail = arg0.getMessage();
				GCLogUtils.e("getDrawingUploadCheck", errorMsg_detail);
				String str = mContext.getResources().getString(R.string.toast_error);
				GCToastUtils.showToastPublic(str);
			}
		});

	}

	/**
	 * 第一步，上传图纸
	 */
	private void getDrawingUpload1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			final String filePath) {

		// Upload step one sends the file content under the model's refid, and the fileId in the
		// reply becomes the model's refid for the next step. A model without a fileId, or with
		// drawType 0, goes to getDrawingUpload2 to create the cloud record; others go to
		// getDrawingEdit2 to overwrite the existing one. Failures post 410.
		showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName());
		// Cleared here so a cancel from an earlier step does not drop this upload's replies.
		boolCancelLoading = false;

		String refid = fileModel_NetworkDisk.getRefid();

		final boolean isSampleDrawing = fileModel_NetworkDisk.getDrawType() == 0;
		mHttpCancelable = BaseAPI.getDrawingUpload1(refid, filePath, new xUtilsCallBackProgress<String>() {
			@Override
			public void onSuccess(String jsonObject) {
				boolean result = false;
				try {
					PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
					JSONObject jsonObject2;
					if (response != null && response.getCode().equalsIgnoreCase("0")
							&& (jsonObject2 = JSON.parseObject(response.getRs())) != null
							&& jsonObject2.containsKey("fileId")) {

						String fileId = jsonObject2.getString("fileId");

						fileModel_NetworkDisk.setRefid(fileId);
						result = true;

					} else {
						result = false;
					}

					if (response != null && response.isReLogin(response.getCode())) {
						boolSyncTaskCancel = false;
						boolSyncTaskRunning = true;
						clearLoginInfo();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				if (result) {
					if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase("")) {
						// 新文件上传
						getDrawingUpload2(fileModel_NetworkDisk);
					} else {
						if (isSampleDrawing) {
							// 元数据file模板
							getDrawingUpload2(fileModel_NetworkDisk);
						} else {
							getDrawingEdit2(boolOnItemClick, fileModel_NetworkDisk, filePath);
						}
					}
				} else {
					Message mMessage = handlerFragmentChild.obtainMessage();
					mMessage.what = 410;
					handlerFragmentChild.sendMessage(mMessage);
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				GCLogUtils.d("getDrawingUpload1......", "=============" + current + "/" + total);
				// Uses the progress dialog directly; showProgressTask above has created it.
				mCustomDialogProgressTask.setProgress(total, current);
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				String errorMsg_detail = arg0.getMessage();
				GCLogUtils.e("getDrawingUpload1", errorMsg_detail);
				Message mMessage = handlerFragmentChild.obtainMessage();
				mMessage.what = 410;
				handlerFragmentChild.sendMessage(mMessage);
			}
		});
	}

	/**
	 * 新文件上传/更新信息/新文件流程的最后一步
	 * 
	 * @param fileModelSample
	 *            图纸信息
	 */
	private void getDrawingUpload2(final FileModel_NetworkDisk fileModelSample) {
		final String OldSampleId = fileModelSample.getFileId();
		// Registers the uploaded content under parentId and name, replacing OldSampleId when set.
		// Success needs an mcounter and either a new id or a model that had none. The local file
		// then takes the server's name, its folder is renamed to the new id, view tags move along,
		// the cache record is saved under the new id, and notes not in state 3 are reset to state
		// 1 with the new id.
		mHttpCancelable = BaseAPI.getDrawingUpload2(fileModelSample.getParentId(), fileModelSample.getFileName(),
				fileModelSample.getRefid(), OldSampleId, new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String jsonObject) {
						boolean bl = false;
						try {
							PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
							if (response != null) {
								if (response.getCode().equalsIgnoreCase("0")) {
									MyCloudFile mMyCloudFile = JSON.parseObject(response.getRs(), MyCloudFile.class);
									// 上传图纸成功下一步
									if (mMyCloudFile != null && !TextUtils.isEmpty(mMyCloudFile.getMcounter())
											&& (!mMyCloudFile.getId().equalsIgnoreCase(OldSampleId)
													|| TextUtils.isEmpty(fileModelSample.getFileId()))) {
										bl = true;
										String fileId = mMyCloudFile.getId();
										String refid = mMyCloudFile.getRefid();
										String mcounter = mMyCloudFile.getMcounter();

										// 修改fileMD5，修改json
										// 修改oldfile；
										final String old_FilePath = fileModelSample.getFilePath();
										String old_FileName = mMyCloudFile.getFileName();

										// Example: root/old/a.dwg with server name b.dwg and id 9
										// becomes root/old/b.dwg, then its folder becomes root/9,
										// giving root/9/b.dwg as new_FilePath.
										String renamed_FilePath = GCFileUtils.renameFile(old_FilePath, old_FileName);
										String old_Path2 = GCFileUtils.getFilePathOfParent(renamed_FilePath);
										old_Path2 = GCFileUtils.renameFile(old_Path2, fileId);
										String new_FilePath = old_Path2 + File.separator + old_FileName;
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(old_FilePath,
												new_FilePath);

										fileModelSample.setMcounter(mcounter);
										fileModelSample.setRefid(refid);
										fileModelSample.setFileId(fileId);
										// 文件名称更新
										fileModelSample.setFileName(old_FileName);

										fileModelSample.setFilePath(new_FilePath);
										fileModelSample.setFileMD5_Old(GCFileUtils.getFileMD5(new_FilePath));
										setCacheMyCloudNetworkModelOne(fileModelSample.getFileId(),
												fileModelSample.toString());
										List<CADNoteInfo> cadListInfo = CADNoteInfoUtils
												.getCADNoteInfoListAll(new_FilePath);
										for (CADNoteInfo noteInfo : cadListInfo) {
											if (noteInfo.getState() != 3) {
												noteInfo.setState(1);
												// Long.parseLong throws on a non-numeric id; the
												// outer catch turns that into failure, which posts
												// 410.
												noteInfo.setFileId(Long.parseLong(fileId));
											}
										}
										CADNoteInfoUtils.setCADNoteInfoList(new_FilePath, cadListInfo);

									}

								} else if (response.isReLogin(response.getCode())) {
									// Each stopping code raises boolCancelLoading, so the check
									// below posts nothing and the chain ends.
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
								} else if (response.getCode().equalsIgnoreCase("415")) {
									/** 415容量不足 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									String str = mContext.getResources()
											.getString(R.string.account_user_storage_notenough);
									GCToastUtils.showToastPublic(str);
								} else if (response.getCode().equalsIgnoreCase("416")) {
									/** 416用户帐号被冻结 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									showFreezeMessage();
								} else {
									// Other codes end the chain only when
									// AppException.handleAccountException handles them; otherwise
									// 410 is posted.
									if (AppException.handleAccountException(mContext, response)) {
										boolCancelLoading = true;
										hideDataLoadingProgress();
										hideProgressTask();
									}
								}
							}
						} catch (Exception e) {
							bl = false;
							e.printStackTrace();
						}

						if (!boolCancelLoading) {
							if (bl) {
								// Models reaching here come from syncFileTask with a nonzero
								// state, so syncNoteInfoCheck runs the server upload check before
								// the note sync.
								syncNoteInfoCheck(false, fileModelSample);
							} else {
								Message mMessage = handlerFragmentChild.obtainMessage();
								mMessage.what = 410;
								handlerFragmentChild.sendMessage(mMessage);
							}
						}
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						String errorMsg_detail = arg0.getMessage();
						GCLogUtils.e("getDrawingUpload2", errorMsg_detail);

						if (!boolCancelLoading) {
							Message mMessage = handlerFragmentChild.obtainMessage();
							mMessage.what = 410;
							handlerFragmentChild.sendMessage(mMessage);
						}
					}
				});

	}

	/**
	 * 覆盖编辑 ---getDrawingEdit()
	 * 
	 * @param fileModel_NetworkDisk
	 * @param filePath
	 * @param boolOnItemClick
	 *            true:成功后发送消息401并附带filePath
	 *            false：成功后按文件状态继续同步笔记信息或发送消息400
	 */
	private void getDrawingEdit2(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			final String filePath) {
		// Overwrites the existing cloud record with the uploaded content. On success the model's
		// path and MD5 are reset to the uploaded file and its mcounter to the server's, making the
		// cached record current. In a sync, state 21 goes on to note sync and other states post
		// 400; from a tap, 401 opens the file.
		mHttpCancelable = BaseAPI.getDrawingEdit2(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.getFileName(),
				new FileSearchMyCloudSyncCallback(this, fileModel_NetworkDisk, filePath, boolOnItemClick) {
					@Override
					public void onSuccess(String jsonObject) {
						boolean bl = false;
						try {
							PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
							if (response != null) {
								if (response.getCode().equalsIgnoreCase("0")) {
									MyCloudFile mMyCloudFile = JSON.parseObject(response.getRs(), MyCloudFile.class);
									// 上传图纸成功下一步
									if (mMyCloudFile != null && !TextUtils.isEmpty(mMyCloudFile.getMcounter())) {
										bl = true;
										fileModel_NetworkDisk.setFilePath(filePath);
										fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
										// 覆盖上传时候修改mcounter属性
										fileModel_NetworkDisk.setMcounter(mMyCloudFile.getMcounter());
										setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),
												fileModel_NetworkDisk.toString());
									}
								} else if (response.isReLogin(response.getCode())) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									boolSyncTaskCancel = false;
									boolSyncTaskRunning = true;
									clearLoginInfo();
								} else if (response.getCode().equalsIgnoreCase("415")) {
									/** 415容量不足 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									String str = mContext.getResources()
											.getString(R.string.account_user_storage_notenough);
									GCToastUtils.showToastPublic(str);
								} else if (response.getCode().equalsIgnoreCase("416")) {
									/** 416用户帐号被冻结 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									showFreezeMessage();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (!boolCancelLoading) {
							if (bl) {
								if (!boolOnItemClick) {
									if (fileModel_NetworkDisk.getFileState() == 21) {
										syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
									} else {
										Message mMessage = handlerFragmentChild.obtainMessage();
										mMessage.what = 400;
										handlerFragmentChild.sendMessage(mMessage);
									}
								} else {
									Message mMessage = handlerFragmentChild.obtainMessage();
									mMessage.what = 401;
									mMessage.obj = filePath;
									handlerFragmentChild.sendMessage(mMessage);
								}
							} else {
								Message mMessage = handlerFragmentChild.obtainMessage();
								mMessage.what = 410;
								handlerFragmentChild.sendMessage(mMessage);

							}
						}
					};

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						String errorMsg_detail = arg0.getMessage();
						GCLogUtils.e("getDrawingEdit", errorMsg_detail);
						if (!boolCancelLoading) {
							Message mMessage = handlerFragmentChild.obtainMessage();
							mMessage.what = 410;
							handlerFragmentChild.sendMessage(mMessage);
						}
					}
				});

	}

	/**
	 * 覆盖编辑
	 * 
	 * @param fileModel_NetworkDisk
	 * @param filePath
	 * @param boolOnItemClick
	 *            传给后续的上传流程
	 */
	private void getDrawingEdit(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			final String filePath) {

		// 覆盖编辑连接
		getDrawingUploadCheck(boolOnItemClick, fileModel_NetworkDisk, filePath, false);

	}

    /************************************************************************************DWG文件相关***********************************************************************************/
    //描述：重命名DWG图纸
    /**获取指定dwg重命名*/
    private void getDrawingRename(final FileModel_NetworkDisk fileModel, final String strFileNameNew) {
        // Renames a drawing on the server. When the file is downloaded the local copy follows: if
        // the server answers with a new id, the file is renamed, its folder takes the new id, and
        // the cache record read under the old id is saved under the new one; otherwise the file is
        // renamed in place and its record updated. Success posts 800, failure 801.
        this.showDataLoadingProgress();

        boolCancelLoading = false;
        String strFileId = fileModel.getFileId();
        mHttpCancelable = BaseAPI.getDrawingEdit(strFileId, strFileNameNew, "", new xUtilsCallBackProgress<String>() {

            @Override
            public void onSuccess(String strData) {
                boolean boolSuccess = false;

                try {
                    PublicResponse mPublicResponse = JSON.parseObject(strData, PublicResponse.class);
                    if (mPublicResponse != null) {
                        // Re-login, 415 and 416 end without a message; other failing codes post
                        // 801.
                        if(!mPublicResponse.getCode().equalsIgnoreCase("0")){
                            if (mPublicResponse.isReLogin(mPublicResponse.getCode())) {
                                boolCancelLoading = true;
                                hideDataLoadingProgress();
                                hideProgressTask();
                                clearLoginInfo();
                            }else if(mPublicResponse.getCode().equalsIgnoreCase("415")){//用户存储空间不足
                                boolCancelLoading = true;
                                hideDataLoadingProgress();
                                hideProgressTask();
                                GCToastUtils.showToastPublic(mContext.getResources().getString(com.caltedex.android.survey.R.string.account_user_storage_notenough));
                            }else if(mPublicResponse.getCode().equalsIgnoreCase("416")){//用户被冻结
                                boolCancelLoading = true;
                                hideDataLoadingProgress();
                                hideProgressTask();
                                showFreezeMessage();
                            }
                        } else {
                            MyCloudFile mCloudDrawInfo = JSON.parseObject(mPublicResponse.getRs(), MyCloudFile.class);
                            if (mCloudDrawInfo != null && !TextUtils.isEmpty(mCloudDrawInfo.getMcounter())) {
                                boolSuccess = true;

                                // Local renaming errors are caught here so the server rename still
                                // reports success.
                                try {
                                    //文件已下载,同步更改本地文件名
                                    if (fileModel.isDownload()) {
                                        if(!mCloudDrawInfo.getId().equalsIgnoreCase(mCloudDrawInfo.getOldSampleId())){
                                            String newSampleId = mCloudDrawInfo.getId();
                                            String newRefId = mCloudDrawInfo.getRefid();
                                            String oldSampleId = mCloudDrawInfo.getOldSampleId();
                                            String McounterNew = mCloudDrawInfo.getMcounter();
                                            String strPathNew = GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(fileModel.getFilePath(), strFileNameNew));
                                            String strPathDest = GCFileUtils.renameFile(strPathNew,newSampleId) + File.separator + strFileNameNew;
                                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),strPathDest);

                                            //先通过原来的sampleId获取本地缓存的文件信息，替换成新的sampleId
                                            FileModel_NetworkDisk networkDiskVersion = getCacheMyCloudNetworkModelOneNew(oldSampleId);
                                            if (networkDiskVersion != null) {
                                                networkDiskVersion.setMcounter(McounterNew);
                                                networkDiskVersion.setRefid(newRefId);
                                                networkDiskVersion.setFileId(newSampleId);
                                                networkDiskVersion.setFileName(strFileNameNew);
                                                networkDiskVersion.setFilePath(strPathDest);
                                                setCacheMyCloudNetworkModelOne(networkDiskVersion.getFileId(), networkDiskVersion.toString());
                                            }
                                        }else{
                                            String strPathDest = GCFileUtils.renameFile(fileModel.getFilePath(), strFileNameNew);
                                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),strPathDest);
                                            FileModel_NetworkDisk networkDiskVersion = getCacheMyCloudNetworkModelOneNew(fileModel.getFileId());
                                            if (networkDiskVersion != null) {
                                                networkDiskVersion.setFileName(strFileNameNew);
                                                networkDiskVersion.setFilePath(strPathDest);
                                                setCacheMyCloudNetworkModelOne(networkDiskVersion.getFileId(), networkDiskVersion.toString());
                                            }
                                        }


                                    }
                                } catch (Exception eInfo) {
                                    eInfo.printStackTrace();
                                }


                            } else {
                                boolSuccess = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if(!boolCancelLoading){
                    if (boolSuccess) {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 800;
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 801;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d("getDrawingRename......", "=============" + current + "/" + total);

                showProgressTaskValue(total, current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingRename", ex.getMessage());
                if(!boolCancelLoading){
                    //发送消息
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 801;
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }
    //描述：删除云端DWG图纸
    /**获取指定dwg删除*/
    private void getDrawingDelete(final String strFileId) {
        // Deletes one id. Success posts 900 and failure 901, and both move the batch on; after a
        // cancel nothing is posted and the batch stops.
        this.showDataLoadingProgress();

        BaseAPI.getDrawingDelete(strFileId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String strData) {
                boolean boolSuccess = false;

                try {
                    PublicResponse mPublicResponse = JSON.parseObject(strData, PublicResponse.class);
                    if (mPublicResponse != null && mPublicResponse.getCode().equalsIgnoreCase("0")) {
                        boolSuccess = true;
                    } else {
                        boolSuccess = false;
                    }

                    if (mPublicResponse != null && mPublicResponse.isReLogin(mPublicResponse.getCode())) {
                        clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(!boolCancelLoading){
                    if (boolSuccess) {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 900;
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 901;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingDelete", ex.getMessage());
                if(!boolCancelLoading){
                    //发送消息
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 901;
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    /************************************************************************************格式化我的网盘文件类***********************************************************************************/
    /**通用数据格式化*/
    private void formatMyCloudData() {
        // Builds the search result from m_ListMyCloudFiles. Asterisks are stripped from the query,
        // folders and unsupported types are skipped, and names match by case-insensitive
        // substring, so "PLAN" matches floorplan.dwg. An empty query yields an empty list. Each
        // match gets a sync state, local path and icon; the result is then type-filtered and
        // sorted.
        try {
            String strSearchValue = editTextSearchValue.getText().toString().trim().replace("*","");
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListMyCloudFiles == null) {
                m_ListMyCloudFiles = new ArrayList<>();
            }

            //搜索结果(我的网盘)
            List<FileModel_NetworkDisk> networkResultMyCloud = new ArrayList<>();

            //文件夹+文件这个集合，里面包含了文件夹和所有文件
            if (!TextUtils.isEmpty(strSearchValue)) {
                for (MyCloudFile mCloudFile : m_ListMyCloudFiles) {
                    String fileName = mCloudFile.getName() == null ? "" : mCloudFile.getName();
                    if (mCloudFile.isDir()) {
                        continue;//从远端服务器请求回来的list包含文件夹和文件，此处需要忽略文件夹
                    }
                    if(!ApplicationStone.getInstance().isSupportFileType_All(fileName)){
                        continue;
                    }
                    //不区分大小写的搜索模式
                    if (fileName.toLowerCase().contains(strSearchValue.toLowerCase())) {

                        //父目录Id
                        String parentId = mCloudFile.getParentId() == null ? "" : mCloudFile.getParentId();
                        //文件Id
                        String fileId = mCloudFile.getId() == null ? "" : mCloudFile.getId();
                        //统计Id
                        String refid = mCloudFile.getRefid() == null ? "" : mCloudFile.getRefid();
                        //文件MD5
                        String fileMD5 = mCloudFile.getFileMD5() == null ? "" : mCloudFile.getFileMD5();


                        //文件是否已冻结
                        int freeze = mCloudFile.getFreeze();
                        //批注大小
                        long noteSize = mCloudFile.getNoteSize();
                        //批注个数
                        int noteCount = mCloudFile.getNoteCount();
                        //批注变更计数
                        int noteChangeCount = mCloudFile.getNoteChangeCount();

                        //图纸类型
                        int drawType = mCloudFile.getDrawType();

                        //修改时间毫秒值
                        long fileDate = mCloudFile.getModifyTimestamp();
                        String fileDateFormat = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);


                        //文件大小
                        long fileSize = (mCloudFile.getFileSize() > 0 ? mCloudFile.getFileSize() : mCloudFile.getSize());
                        // The size shown falls back to the entry's other size field when fileSize
                        // is zero or less.
                        String fileSizeFormat = GCFileUtils.formatFileSize(fileSize);

                        //文件类型后缀(例：jpg,png,dwg......)
                        String fileType = TextUtils.isEmpty(mCloudFile.getType()) ? "" : mCloudFile.getType();
                        //文件版本
                        String fileVersion = TextUtils.isEmpty(mCloudFile.getMcounter()) ? "0" : mCloudFile.getMcounter();


                        //是否是文件夹
                        boolean boolDirectory = mCloudFile.isDir();


                        // The version compared against the local record is the server's mcounter,
                        // or "0" when that is empty.
                        int stateDown = -1;
                        String fileIcon = "";
                        String filePath = "";
                        boolean isDownload = false;
                        if (!boolDirectory) {
                            //文件下载状态
                            stateDown = getMyCloudFileState(fileId, refid, fileName, fileVersion, noteChangeCount);


                            // The local path comes from the per-file cache record, which
                            // getMyCloudFileState has just corrected.
                            filePath = getCacheMyCloudFilePathOne(fileId);

                            //文件图标
                            isDownload = stateDown > 0 ? true : false;
                            // Any state above 0 means a local copy exists; a drawing then uses an
                            // icon built from that copy, otherwise the server thumbnail for its
                            // refid.
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                                fileIcon = isDownload ? ApplicationStone.getInstance().getJNIDWGFileIcon(filePath) : BaseAPI.getDrawingThumbUrl(refid);
                            }
                        }

                        //转化为开发者自己的格式
                        FileModel_NetworkDisk netFile = new FileModel_NetworkDisk();
                        netFile.setDrawType(drawType);
                        netFile.setNetdiskType(mContext.getString(com.caltedex.android.survey.R.string.menu_bottom_cloud));
                        netFile.setParentId(parentId);
                        netFile.setRefid(refid);
                        netFile.setFileId(fileId);
                        netFile.setFileName(fileName);
                        netFile.setFileIcon(fileIcon);
                        netFile.setFilePath(filePath);//本地文件路径统一使用属性filePath，用于跟判断该条文件记录是否已下载
                        netFile.setFilePath_network("");
                        netFile.setFileDate(fileDate);//毫秒值
                        netFile.setFileDateShow(fileDateFormat);
                        netFile.setFileSize(fileSize);
                        netFile.setFileSizeShow(fileSizeFormat);
                        netFile.setFileType(fileType);
                        netFile.setFileState(stateDown);
                        netFile.setDir(boolDirectory);
                        netFile.setDownload(isDownload);
                        netFile.setFileMD5_Old(fileMD5);
                        netFile.setMcounter(fileVersion);
                        netFile.setFileFreeze(freeze);
                        netFile.setNoteSize(noteSize);
                        netFile.setNoteCount(noteCount);
                        netFile.setNoteChangeCount(noteChangeCount);
                        networkResultMyCloud.add(netFile);
                    }

                }
            }



            // Both fields share this list, so the "all" filter shows it again after a narrower
            // one.
            m_ListFileModel_NetworkDisks = networkResultMyCloud;
            m_ListFileModel_NetworkDisksFilterAll = networkResultMyCloud;


            //过滤数据集
            filterFileModelsShow(strSelectFilter);
            //排序数据集
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**当前文件夹下是否已存在同名文件*/
    private boolean checkFileNameExists(String strFileName) {
        try {
            // Looks up the name, ignoring case, in the cached listing of the current folder and
            // shows the duplicate toast itself; any exception ends the check as false.
            List<MyCloudFile> list = getCacheMyCloudDataToLocal(currentParentIds.get(0));
            for (MyCloudFile listFile : list) {
                if (listFile.getName().equalsIgnoreCase(strFileName)) {
                    GCToastUtils.showToastPublicBottom(getString(com.caltedex.android.survey.R.string.toast_fileexist));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**缓存文件:缓存指定id下的列表*/
    private List<MyCloudFile> getCacheMyCloudDataToLocal(String strId) {
        // The key is "ListData_" + user id + folder id, so user 7 and folder abc give
        // ListData_7abc. Text without braces, such as the "[]" saved for an empty list, returns a
        // new empty list without parsing.
        String strData = AppSharedPreferences.getInstance().getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + strId, "");
        if (!TextUtils.isEmpty(strData) && strData.contains("{") && strData.contains("}")) {
            return com.alibaba.fastjson.JSON.parseObject(strData, new com.alibaba.fastjson.TypeReference<List<MyCloudFile>>() {
            });
        } else {
            return new ArrayList<>();
        }
    }
    /**缓存文件:保存指定id下的列表*/
    private void setCacheMyCloudDataToLocal(String strId, List<MyCloudFile> table) {
        // A null list is saved as an empty JSON array.
        String strSaveData = com.alibaba.fastjson.JSON.toJSONString(table == null ? new ArrayList<MyCloudFile>() : table);
        AppSharedPreferences.getInstance().setStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + strId, strSaveData);
    }

    //保存文件的映射表
    /**我的网盘文件的本地路径映射:缓存指定id下的实体*/
    private String getCacheMyCloudNetworkModelOne(String strId) {
        // Raw JSON of one file's record under "OneData_" + user id + file id, or an empty string
        // when none is stored.
        return AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + strId, "");
    }
    /**我的网盘文件的本地路径映射:缓存指定id下的实体*/
    private FileModel_NetworkDisk getCacheMyCloudNetworkModelOneNew(String strId) {
        // Parsed record, or null when none is stored.
        String strData = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + strId, "");
        if (TextUtils.isEmpty(strData)) {
            return null;
        } else {
            return com.alibaba.fastjson.JSON.parseObject(strData, FileModel_NetworkDisk.class);
        }
    }
    /**我的网盘文件的本地路径映射:缓存指定id下的实体*/
    final boolean setCacheMyCloudNetworkModelOne(String strId, String strNetworkDiskModelOneSaveData) {
        // Empty text is not stored and returns false. Callers pass the model's toString, which
        // getCacheMyCloudNetworkModelOneNew parses back as JSON.
        if (!TextUtils.isEmpty(strNetworkDiskModelOneSaveData)) {
            return AppSharedPreferences.getInstance().setStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + strId, strNetworkDiskModelOneSaveData);
        }
        return false;
    }
    /**获取我的网盘文件的本地路径*/
    private String getCacheMyCloudFilePathOne(String strId) {
        // Empty string when no record exists or it cannot be parsed.
        try {
            String strNetworkDiskModelOneSaveData = getCacheMyCloudNetworkModelOne(strId);
            if (!TextUtils.isEmpty(strNetworkDiskModelOneSaveData)) {
                FileModel_NetworkDisk mCloudPictureInfo = com.alibaba.fastjson.JSON.parseObject(strNetworkDiskModelOneSaveData, FileModel_NetworkDisk.class);
                if (mCloudPictureInfo != null) {
                    return mCloudPictureInfo.getFilePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**是否可下载*/
    private int getMyCloudFileState(String fileId, String refId, String fileName, String fileVersionNetwork, int noteChangeCount) {
        // 0未下载；1/11已下载且最新，2/21本地文件有改动，3/31服务器版本有变化，4/41本地文件与服务器版本均有变化；两位数表示批注有变更
        int downloadType = 0;
        // First moves a copy saved under the refid folder to the fileId folder when a record
        // exists, or deletes it when none does. Then, if root/fileId/fileName exists, the recorded
        // MD5 and version are compared with the file's current MD5 and the server version.
        // Example: recorded MD5 A, now B, versions 3 and 3 gives 2; server 4 gives 4; changed
        // notes add the second digit, 21 or 41. A file without a record gets a fresh one and state
        // 1; no file gives 0.
        try {
            //按refId保存的文件：有缓存则修正缓存路径，否则删除该文件
            String FilePathTempSavePath = FOLDERDOWNLOAD_PATH + File.separator + refId + File.separator + fileName;
            // Both candidate paths must stay inside the download root; otherwise the result is 0
            // and nothing on disk is touched.
            if (!isPathInsideFolder(FOLDERDOWNLOAD_PATH, FilePathTempSavePath)
                    || !isPathInsideFolder(FOLDERDOWNLOAD_PATH, FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName)) {
                return downloadType;
            }
            boolean boolIsExistTempFile = GCFileUtils.isFileExist(FilePathTempSavePath);
            FileModel_NetworkDisk cacheResultTemp = null;
            if (boolIsExistTempFile) {
                cacheResultTemp = getCacheMyCloudNetworkModelOneNew(fileId);
                if (cacheResultTemp != null) {//已经读取到本地存在缓存
                    //修正缓存文件路径：父目录重命名为服务器文件id
                    String strPathNew = GCFileUtils.getFilePathOfParent(FilePathTempSavePath);
                    String strPathDest = GCFileUtils.renameFile(strPathNew,fileId) + File.separator + fileName;
                    cacheResultTemp.setFilePath(strPathDest);
                    // The moved record's note count starts at 0, so a nonzero server count marks
                    // the notes changed in the comparison below.
                    cacheResultTemp.setNoteChangeCount(0);
                    setCacheMyCloudNetworkModelOne(fileId, cacheResultTemp.toString());
                } else {
                    GCFileUtils.deleteFile(FilePathTempSavePath);
                }
            }



            //文件最终缓存路径
            String FilePathSave = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
            boolIsExistTempFile = GCFileUtils.isFileExist(FilePathSave);
            if (boolIsExistTempFile) {
                String strNetworkDiskModelOneSaveData = getCacheMyCloudNetworkModelOne(fileId);
                if (!TextUtils.isEmpty(strNetworkDiskModelOneSaveData)) {
                    FileModel_NetworkDisk cacheResult = com.alibaba.fastjson.JSON.parseObject(strNetworkDiskModelOneSaveData, FileModel_NetworkDisk.class);

                    if (cacheResult != null) {//已经读取到本地存在缓存
                        String filePathSave = cacheResult.getFilePath();
                        boolIsExistTempFile = GCFileUtils.isFileExist(filePathSave);
                        if (boolIsExistTempFile) {
                            //同步源文件名称
                            String FileNameTemp = fileName;
                            // Renames the local copy to the server name, so a rename done
                            // elsewhere is mirrored before comparing.
                            filePathSave = GCFileUtils.renameFile(filePathSave, FileNameTemp);

                            String FileMD5Now = cacheResult.getFileMD5_Old();//下载时记录的md5
                            String FileMD5Old = GCFileUtils.getFileMD5(filePathSave);//本地文件当前md5
                            String remoteMcounter = cacheResult.getMcounter();
                            // Notes count as changed when the server's change count differs from
                            // the recorded one or the local note file was modified.
                            boolean noteChangeCountDiff = noteChangeCount != cacheResult.getNoteChangeCount();
                            boolean noteContains = CADNoteInfoUtils.checkCADNoteInfoModified(FilePathSave);
                            if (!FileMD5Now.equalsIgnoreCase(FileMD5Old) && !remoteMcounter.equalsIgnoreCase(fileVersionNetwork)) {//md5不一致且版本号不同
                                downloadType = !noteContains && !noteChangeCountDiff ? 4 : 41;
                            } else if (!remoteMcounter.equalsIgnoreCase(fileVersionNetwork)) {//版本号不同

                                downloadType = !noteContains && !noteChangeCountDiff ? 3 : 31;

                            } else if (!FileMD5Now.equalsIgnoreCase(FileMD5Old)) {//版本号一致，本地内容有改动

                                downloadType = !noteContains && !noteChangeCountDiff ? 2 : 21;

                            } else {
                                //版本号一致，内容无改动
                                downloadType = !noteContains && !noteChangeCountDiff ? 1 : 11;
                            }
                            // The possibly renamed path is saved so later lookups find the file.
                            cacheResult.setFilePath(filePathSave);
                            setCacheMyCloudNetworkModelOne(fileId, cacheResult.toString());
                            return downloadType;
                        }
                    }
                } else {
                    //本地存在文件但没有缓存信息，新建缓存
                    FileModel_NetworkDisk cacheResultNew = new FileModel_NetworkDisk();
                    cacheResultNew.setMcounter(fileVersionNetwork);
                    cacheResultNew.setRefid(refId);
                    cacheResultNew.setFileId(fileId);
                    cacheResultNew.setFileName(fileName);
                    cacheResultNew.setFilePath(FilePathSave);
                    cacheResultNew.setFileMD5_Old(GCFileUtils.getFileMD5(FilePathSave));
                    setCacheMyCloudNetworkModelOne(fileId, cacheResultNew.toString());
                    // The new record's MD5 is taken from the file itself, so the file starts as
                    // unchanged.
                    downloadType = 1;
                }




            }
        } catch (Exception eInfo) {
            eInfo.printStackTrace();
        }




        return downloadType;
    }
    /**
     * 我的网盘弹框状态1(文件未下载)
     **/
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk clickItemBean) {
        // Needs network. From a tap it downloads at once; from the state icon it asks first.
        try {
            if (!checkNetworkAvailable(true)) {
                return;
            }
            //列表点击时直接下载，否则弹框确认后下载
            if(boolOnItemClick){
                checkDownloadFiles(boolOnItemClick, clickItemBean);
                return;
            }




            MikyouCommonDialog noticeDialog = new MikyouCommonDialog(mContext, mContext.getString(com.caltedex.android.survey.R.string.download), mContext.getString(com.caltedex.android.survey.R.string.networkdisk_operation_gray), mContext.getString(com.caltedex.android.survey.R.string.ok), mContext.getString(com.caltedex.android.survey.R.string.cancel), false, true);
            noticeDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialogInterface, int arg1) {
                    checkDownloadFiles(boolOnItemClick, clickItemBean);
                }
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialogInterface, int arg1) {

                }
            });
            noticeDialog.showDialog();
        } catch (Exception eInfo) {
            eInfo.printStackTrace();
        }
    }
    /**
     * 我的网盘弹框状态2(文件已下载)
     **/
    private void showDialogState2(boolean boolOnItemClick, FileModel_NetworkDisk clickItemBean, boolean boolEditted) {
        // From a tap, opens the path held in the cache record. From the state icon, an unedited
        // file only gets a toast that it is current, and an edited one starts a sync.
        try {
            String fileId = clickItemBean.getFileId();
            if (boolOnItemClick) {
                //文件已下载，打开缓存文件
                String filePathLocalTemp = getCacheMyCloudFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "cloud", filePathLocalTemp, false);
            } else {
                if (!boolEditted) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(com.caltedex.android.survey.R.string.networkdisk_operation_green));
                    return;
                }
                syncNetworkFiles(boolOnItemClick, clickItemBean);
            }
        } catch (Exception eInfo) {
            eInfo.printStackTrace();
        }
    }

    /**
     * Asks whether to synchronize the file.
     *
     * @param boolOnItemClick
     *            whether started by an item click.
     * @param fileModel_NetworkDisk
     *            network file information.
     * @param message2
     *            the prompt message.
     * @param boolSyncAll
     *            whether to synchronize all.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String message2, boolean boolSyncAll) {
        // Offline, a tap falls back to opening the local copy while an icon tap does nothing.
        // State 21 offers sync everything, sync notes only, or cancel; other states ask for a
        // single sync confirmation.
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            showDialogState2(true, fileModel_NetworkDisk, boolSyncAll);
            return;
        } else if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }

        mContext.getString(R.string.ok);

        if (boolSyncAll && (fileModel_NetworkDisk.getFileState() == 21 || fileModel_NetworkDisk.getFileState() == 31)) {
            mContext.getString(R.string.all);
        }

        if (fileModel_NetworkDisk.getFileState() == 21) {
            final MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
            ((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(message2);
            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }
            });
            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2)).setText(mContext.getString(R.string.cloud_file_share_sync_note));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                    syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                }
            });
            ((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cancel));
            m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_MikyouCommonDialog_Current.dismissDialog();
                }
            });
            m_MikyouCommonDialog_Current.showDialog();
        } else {
            new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), message2, mContext
                    .getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            }).showDialog();
        }
    }

    /**
     * Synchronous multiple files.
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Copies the selection, or takes the single file, into the queue, then clears the cancel
        // flag and marks the sync running before the first step, because the handler codes check
        // boolSyncTaskRunning to decide whether to continue.
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(disk);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }

        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * Synchronization operation.
     */
    private void syncFileTask(boolean boolOnItemClick) {
        // Takes one queued file per call and routes it by state; every route ends in a handler
        // message that calls back here with false while the sync runs, so only the first file sees
        // the caller's boolOnItemClick. An empty queue resets the flags and reloads the folder.
        if (boolSyncTaskCancel) {
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk m_FileModelNetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int fileState = m_FileModelNetworkDisk.getFileState();
            String fileId = m_FileModelNetworkDisk.getFileId();
            String filePath = getCacheMyCloudFilePathOne(fileId);
            // The thumbnail of the cached local path is cleared before its file may change.
            clearThumbnailPic(filePath);

            syncListFileModel_NetworkDisks.remove(0);

            switch (fileState) {
                case 0:
                    checkDownloadFiles(boolOnItemClick, m_FileModelNetworkDisk);
                    break;
                // Already current: moves straight to the next file, so a run of such files
                // recurses once per file.
                case 1:
                    syncFileTask(false);
                    break;
                case 2:
                // Local edits: drawType 0 uploads from the model's path and then registers through
                // getDrawingUpload2; others go through the upload check to overwrite the cloud
                // record with the cached path.
                case 21:
                    if (m_FileModelNetworkDisk.getDrawType() == 0) {
                        getDrawingUpload1(boolOnItemClick, m_FileModelNetworkDisk, m_FileModelNetworkDisk.getFilePath());
                    } else {
                        getDrawingEdit(boolOnItemClick, m_FileModelNetworkDisk, filePath);
                    }
                    break;
                case 11:
                    // Only notes changed: drawType 0 re-uploads the drawing, others sync the notes
                    // only.
                    if (m_FileModelNetworkDisk.getDrawType() == 0) {
                        getDrawingUpload1(boolOnItemClick, m_FileModelNetworkDisk, m_FileModelNetworkDisk.getFilePath());
                    } else {
                        syncNoteInfoCheck(boolOnItemClick, m_FileModelNetworkDisk);
                    }
                    break;
                case 3:
                // Server changed: the download replaces the local copy.
                case 31:
                    getDrawingDownload(boolOnItemClick, m_FileModelNetworkDisk);
                    break;
                // Upload the local copy under a unique name, then requeue the cloud file as state 0.
                case 4:
                case 41:
                    String fileExtension = GCFileUtils.getFileExtensionPoint(filePath);
                    String fileName = GCFileUtils.getFileNameNoExtension(filePath);
                    String fileFilePath = GCFileUtils.getFilePathOfParent(filePath);
                    // The local copy is renamed to a unique name in its own folder so the server
                    // version can be downloaded beside it.
                    fileName = GCFileUtils.chooseUniqueFilename(fileFilePath, fileName, fileExtension);
                    String newFilepPath = GCFileUtils.renameFile(filePath, fileName);
                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath, newFilepPath);

                    FileModel_NetworkDisk m_FileModel_NewFile = new FileModel_NetworkDisk();
                    m_FileModel_NewFile.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                    m_FileModel_NewFile.setParentId(m_FileModelNetworkDisk.getParentId());
                    m_FileModel_NewFile.setRefid("");
                    m_FileModel_NewFile.setFileId("");
                    m_FileModel_NewFile.setFileName(fileName);
                    m_FileModel_NewFile.setFileIcon("");
                    m_FileModel_NewFile.setFilePath(newFilepPath);
                    m_FileModel_NewFile.setFilePath_network("");
                    m_FileModel_NewFile.setFileDate(m_FileModelNetworkDisk.getFileDate());
                    m_FileModel_NewFile.setFileDateShow(m_FileModelNetworkDisk.getFileDateShow());
                    m_FileModel_NewFile.setFileSize(m_FileModelNetworkDisk.getFileSize());
                    m_FileModel_NewFile.setFileSizeShow(m_FileModelNetworkDisk.getFileSizeShow());
                    m_FileModel_NewFile.setFileType(m_FileModelNetworkDisk.getFileType());
                    // The conflict state is kept, so after registration syncNoteInfoCheck still
                    // sees a nonzero state and syncs this copy's notes.
                    m_FileModel_NewFile.setFileState(m_FileModelNetworkDisk.getFileState());
                    m_FileModel_NewFile.setDir(m_FileModelNetworkDisk.isDir());
                    m_FileModel_NewFile.setDownload(m_FileModelNetworkDisk.isDownload());
                    m_FileModel_NewFile.setFileMD5_Old(GCFileUtils.getFileMD5(newFilepPath));
                    // Empty ids and version "0" make getDrawingUpload1 create a new cloud record
                    // for the copy.
                    m_FileModel_NewFile.setMcounter("0");
                    m_FileModel_NewFile.setFileFreeze(0);
                    m_FileModel_NewFile.setNoteSize(m_FileModelNetworkDisk.getNoteSize());
                    m_FileModel_NewFile.setNoteCount(m_FileModelNetworkDisk.getNoteCount());
                    m_FileModel_NewFile.setNoteChangeCount(m_FileModelNetworkDisk.getNoteChangeCount());

                    getDrawingUpload1(false, m_FileModel_NewFile, newFilepPath);

                    m_FileModelNetworkDisk.setFileState(0);
                    // The cloud file goes back to the head as state 0, so the next step downloads
                    // the server version; this runs before the method returns, ahead of the step
                    // the upload's reply triggers.
                    syncListFileModel_NetworkDisks.add(0, m_FileModelNetworkDisk);
                    break;
                default:
                    break;
            }
        } else {
            // Queue drained: dialogs close, the flags go back to idle, and the folder reloads to
            // show the new states.
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancel = true;
            boolSyncTaskRunning = false;
            getMyCloudFileModels(false, currentParentIds.get(0));
        }
    }

    /**
     * Check whether the file is already downloaded successfully.
     *
     * @param boolOnItemClick whether started by an item click.
     * @param item            network file information.
     */
    private void checkDownloadFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk item) {
        // Reuses an earlier local copy when GCFileUtils.checkDownloadFilesExists finds one: it is
        // copied into root/fileId/, renamed to the server name, and recorded with its MD5 as the
        // baseline. Otherwise the file is downloaded. Both paths continue the same way as
        // getDrawingDownload.
        try {
            /** Find out if the file was previously downloaded. */
            String findPastFilePathTo = GCFileUtils.checkDownloadFilesExists(item);

            if (GCFileUtils.isFileExist(findPastFilePathTo)) {
                String fileName = item.getFileName();
                String fileId = item.getFileId();

                showProgressTask(mContext.getResources().getString(R.string.download), item.getFileName());
                long fileSizeTask = item.getFileSize();
                // The progress here is cosmetic: a 900-byte file shows 300 of 900, then 900 of 900
                // once copied.
                long fileSizeTask_progress = fileSizeTask / 3;
                showProgressTaskValue(fileSizeTask, fileSizeTask_progress * 1);

                /**
                 * If you have already downloaded it, directly copy the file
                 * and rename it.
                 */
                String filePathTo = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator;
                GCFileUtils.createDir(filePathTo);
                /** Copy the file. */
                GCFileUtils.copyFileTo(findPastFilePathTo, filePathTo);
                /** Rename the file. */
                filePathTo = filePathTo + GCFileUtils.getFileName(findPastFilePathTo);
                String filePathRename = GCFileUtils.renameFile(filePathTo, fileName);

                item.setFilePath(filePathRename);
                item.setFileMD5_Old(GCFileUtils.getFileMD5(filePathRename));

                /** Cache the file. */
                setCacheMyCloudNetworkModelOne(item.getFileId(), item.toString());

                showProgressTaskValue(fileSizeTask, fileSizeTask);

                if (!boolOnItemClick) {
                    if (item.getFileState() == 0 || item.getFileState() == 31 || item.getFileState() == 41) {
                        syncNoteInfoCheck(boolOnItemClick, item);
                    } else {
                        Message m_Message = handlerFragmentChild.obtainMessage();
                        m_Message.what = 300;
                        m_Message.obj = filePathRename;
                        handlerFragmentChild.sendMessage(m_Message);
                    }
                } else {
                    if (item.getNoteCount() > 0) {
                        downloadNoteInfo_OpenFile(item);
                    } else {
                        Message m_Message = handlerFragmentChild.obtainMessage();
                        m_Message.what = 301;
                        m_Message.obj = filePathRename;
                        handlerFragmentChild.sendMessage(m_Message);
                    }
                }
            } else {
                getDrawingDownload(boolOnItemClick, item);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // Only a missing resource is caught here, and it is reported as a failed download.
            Message m_Message = new Message();
            m_Message.what = 310;
            handlerFragmentChild.sendMessage(m_Message);
        }
    }

    /**
     * Open the detail screen of a file.
     */
    private void detailNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Show the path.
        String currentDir = "";
        // Builds the displayed path by walking from the current folder back to the root and
        // putting each name in front: stack [b, a, 0] with names B, A and Cloud gives Cloud/A/B/.
        // Ids without a name are skipped.
        for (String parentId : currentParentIds) {
            String parentName = currentParentName.get(parentId);
            if (parentName != null) {
                currentDir = parentName + "/" + currentDir;
            }
        }

        // The detail screen gets the current folder as the parent; a successful return with code
        // 109 reloads the list.
        fileModel_NetworkDisk.setParentId(currentParentIds.get(0));

        Intent m_Intent = new Intent(mContext, FileDetailMyCloudActivity.class);
        m_Intent.putExtra("extra_file_from_key", "cloud");
        m_Intent.putExtra("extra_file_detail_path", currentDir);
        m_Intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
        startActivityForResult(m_Intent, 109);
    }

    /**
     * Rename the file.
     *
     * @param fileModel_NetworkDisk
     *            file information.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            // An empty name keeps the dialog open with a toast. The file's extension is added
            // back, so "plan" for a dwg file becomes plan.dwg, and a name already in the cached
            // listing stops the rename.
            final CustomDialogEdit girthDialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(
                    getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

                            String fileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(fileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            fileName = fileName + "." + fileModel_NetworkDisk.getFileType();
                            boolean fileNameIsSame = checkFileNameExists(fileName);
                            if (fileNameIsSame) {
                                return;
                            }
                            getDrawingRename(fileModel_NetworkDisk, fileName);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            // The edit field starts with the name minus its extension, with the cursor at the end.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            girthDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Move the file, or the selected files when none is given.
     *
     * @param fileModel_NetworkDisk
     *            file information.
     */
    private void moveNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // Copies the selection, or takes the one file, into an ArrayList so it can travel as a
            // Serializable extra; a successful return with code 121 reloads and clears the
            // selection.
            List<FileModel_NetworkDisk> list = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                    list.add(disk);
                }
            } else {
                list.add(fileModel_NetworkDisk);
            }

            Intent m_Intent = new Intent(mContext, FileUploadMyCloudActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) list);
            m_Intent.putExtras(bundle);
            startActivityForResult(m_Intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ask before deleting the file.
     *
     * @param fileModel_NetworkDisk
     *            file information.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext
                .getResources().getString(R.string.ok), mContext
                .getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                // Starts the run at index 0; passing a file deletes just that file, and null
                // deletes the selection.
                hideDataLoadingProgress();
                deleteIndex = 0;
                deleteNetworkFilesTask(fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    /**
     * Delete file operation.
     */
    private void deleteNetworkFilesTask(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            // Rebuilds the id list on every call and deletes the id at deleteIndex; once the index
            // runs past the end, for example reaching 3 with three ids, the run ends with a toast,
            // a reload and a cleared selection.
            List<String> listId = new ArrayList<>();
            if (fileModel_NetworkDisk == null) {
                for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                    listId.add(disk.getFileId());
                }
            } else {
                listId.add(fileModel_NetworkDisk.getFileId());
            }

            if (listId.size() > 0 && listId.size() > deleteIndex && deleteIndex >= 0) {
                getDrawingDelete(listId.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                getMyCloudFileModels(false, currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    /** Data transmission and update. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Return from the details screen.
            case 109:
                getMyCloudFileModels(true, currentParentIds.get(0));
                break;
            // After moving the file, return to this interface.
            case 121:
                getMyCloudFileModels(true, currentParentIds.get(0));
                clearFileModelSelected();
                break;
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // One event code reloads everything from the search root; the other reformats the current
        // entries when its payload is true.
        switch (eventData.getCode()) {
            case 2236975:
                loadCloudInfo();
                break;
            case 1118481:
                if ((Boolean) eventData.getData()) {
                    formatMyCloudData();
                }
                break;
            default:
                break;
        }
    }

    /** Show loading dialog. parameters: title */
    private void showNoteInfoLoadingProgress(String title) {
        try {
            // The title is applied only when the dialog is first built. Its cancel button raises
            // boolCancelLoadingNoteInfo and ends the note sync through showUploadNoteInfoTips(2),
            // which also cancels the note request.
            boolCancelLoadingNoteInfo = false;

            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext).setTitle(title).setCancelable(false).create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolCancelLoadingNoteInfo = true;
                        showUploadNoteInfoTips(2);
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hide loading dialog. */
    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                mCustomDialogLoadingNoteInfo.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt message. parameters: reason
     *
     * @param index
     *            0 for: no message.<br>
     *            1 for: synchronization error.<br>
     *            2 for: Cancel synchronization.<br>
     *            Other not displayed.
     */
    private void showUploadNoteInfoTips(int index) {
        // Closes the note dialog, shows a toast for codes 1 and 2, and posts 1101 to continue; the
        // delay is (index % 2) * 2000 ms, so 0 and 2 continue at once and 1 waits 2 s behind its
        // error toast.
        hideNoteInfoLoadingProgress();

        String message = "";
        switch (index) {
            case 0:
                break;
            case 1:
                message = mContext.getString(R.string.cad_cmd_note_sync_error);
                break;
            case 2:
                if (mHttpCancelableNoteInfo != null) {
                    mHttpCancelableNoteInfo.cancel();
                }
                message = mContext.getString(R.string.cad_cmd_note_sync_cancel);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(message)) {
            GCToastUtils.showToastPublic(message);
        }

        Message m_Message = handlerFragmentChild.obtainMessage();
        m_Message.what = 1101;
        handlerFragmentChild.sendMessageDelayed(m_Message, (index % 2) * 2000);
    }

    /** Whether every note file has been uploaded. */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> filesList) {
        // True when the list is null or empty or every file has a key.
        if (filesList != null && filesList.size() > 0) {
            for (CADNoteInfoChildFile CADNoteInfoChildFile : filesList) {
                if (TextUtils.isEmpty(CADNoteInfoChildFile.getFileKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Checks the drawing upload first when the file has a sync state, otherwise starts the note sync. */
    final void syncNoteInfoCheck(boolean boolOnItemClick, FileModel_NetworkDisk fileModel) {
        // Example: a sync download of a state 0 file starts the note sync directly, while a file
        // just uploaded in state 21 is checked with the server first.
        if (!boolOnItemClick && fileModel.getFileState() > 0) {
            getDrawingUploadCheck(boolOnItemClick, fileModel, fileModel.getFilePath(), true);
        } else {
            syncNoteInfoStart(boolOnItemClick, fileModel, true);
        }
    }

    /**
     * Sync Note Info start.
     *
     * @param isDownload passed on as the first-download flag; notes are also uploaded when false.
     **/
    private void syncNoteInfoStart(boolean boolOnItemClick, FileModel_NetworkDisk fileModel, boolean isDownload) {
        // With a server count of 0 and a local note file the count becomes 1 and the sync runs.
        // Only note-supporting types with changes sync; otherwise the flow ends through
        // showUploadNoteInfoTips(0). With media files the upload config is fetched first; without
        // them, notes are downloaded, and uploaded too when isDownload is false.
        hideDataLoadingProgress();
        hideProgressTask();

        String fileId = fileModel.getFileId();
        String filePaht = fileModel.getFilePath();
        /** A local note file counts as one more change. */
        int noteChangeCount = fileModel.getNoteChangeCount();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(filePaht)) {
            noteChangeCount = noteChangeCount + 1;
        }

        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(filePaht) && noteChangeCount > 0) {
            if (!boolOnItemClick) {
                // From the state icon or a sync the dialog shows; a tap syncs without it.
                showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
            }

            m_UploadNoteIndex = 0;
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePaht);
            if (m_CADNoteInfoChildFileList.size() > 0) {
                getOSSConfigUpload(fileModel);
            } else {
                downloadNoteInfo(fileModel, isDownload);
                if (!isDownload) {
                    uploadNoteInfo(fileModel);
                }
            }
        } else {
            showUploadNoteInfoTips(0);
        }
    }

    private void getOSSConfigUpload(final FileModel_NetworkDisk data) {
        // The config from a successful reply becomes the global upload config; download and upload
        // then run either way, with the download not ending the flow. A network error ends the
        // note sync with the error tip unless it was cancelled.
        BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    GCLogUtils.d("getOSSConfigUpload success=" + responseJSON.getBizData());

                    AppOSSConfig appOSSConfig = JSON.parseObject(responseJSON.getBizData(), AppOSSConfig.class);
                    AppOSSConfig.setAppOSSConfig(appOSSConfig);
                } else {
                    GCLogUtils.d("getOSSConfigUpload error=" + result);
                }
                downloadNoteInfo(data,false);
                uploadNoteInfo(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getOSSConfigUpload error=" + ex.getMessage());
                if(boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1);
            }
        });
    }

    /**
     * 下载标注信息
     */
    private void downloadNoteInfo(final FileModel_NetworkDisk data, final boolean boolFirstDownload) {
        final String strFileId = data.getFileId();
        final String strFilePathDwg = data.getFilePath();

        // Merges the server's notes into the drawing's local note data and tells the server the
        // sync finished, ignoring that reply. When boolFirstDownload is set this reply ends the
        // flow; otherwise uploadNoteInfo, called right after without waiting, ends it.
        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success=" + responseJSON.getBizData());

                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(responseJSON.getBizData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, cadNoteInfoList);

                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                }else {
                    GCLogUtils.d("downloadNoteInfo error=" + result);
                }
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(0);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error=" + ex.getMessage());
                if(boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(1);
                }
            }
        });
    }
    /**
     * 打开下载标注信息
     */
    private void downloadNoteInfo_OpenFile(final FileModel_NetworkDisk data) {
        final String strFileId = data.getFileId();
        final String strFilePathDwgOpen = data.getFilePath();

        // Runs before a downloaded file with notes is opened; it posts 301 to open the file
        // whether or not the notes arrived.
        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + responseJSON.getBizData());

                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(responseJSON.getBizData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, cadNoteInfoList);

                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }
    /**
     * 上传标注信息
     */
    private void uploadNoteInfo(final FileModel_NetworkDisk data) {
        final String strFileId = data.getFileId();
        final String strFilePathDwg = data.getFilePath();
        // With every media file keyed, modified notes are uploaded; the reply's note list is
        // merged locally and its fileInfo counts are stored in the model and the cache, then the
        // flow ends. Otherwise the media upload loop starts from index 0 and returns here when
        // done. A cancel returns at once.
        if (checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) || boolCancelLoadingNoteInfo) {
            if(boolCancelLoadingNoteInfo) {
                return;
            }
            List<CADNoteInfo> cadNoteInfoListModified = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
            for (CADNoteInfo cadNoteInfo : cadNoteInfoListModified) {
                cadNoteInfo.setFileId(Long.parseLong(strFileId));
            }

            mHttpCancelableNoteInfo = BaseAPI.uploadNoteInfo(strFileId, cadNoteInfoListModified, new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null && responseJSON.isSuccess()) {

                        JSONObject jsonServerDataCount = JSON.parseObject(responseJSON.getBizData());
                        if (jsonServerDataCount != null && jsonServerDataCount.containsKey("noteList")){
                            List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(jsonServerDataCount.getString("noteList"), CADNoteInfo.class);
                            if (cadNoteInfoList != null) {
                                for (CADNoteInfo cadNoteInfo : cadNoteInfoList) {
                                    cadNoteInfo.setFileId(Long.parseLong(strFileId));
                                }
                            } else {
                                cadNoteInfoList = new ArrayList<>();
                            }
                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, cadNoteInfoList);
                        }

                        if (jsonServerDataCount != null && jsonServerDataCount.containsKey("fileInfo")) {
                            FileModel_NetworkDisk networkDisk = JSON.parseObject(jsonServerDataCount.getString("fileInfo"), FileModel_NetworkDisk.class);
                            if (networkDisk != null) {
                                data.setNoteChangeCount(networkDisk.getNoteChangeCount());
                                data.setNoteCount(networkDisk.getNoteCount());
                                data.setNoteSize(networkDisk.getNoteSize());
                                setCacheMyCloudNetworkModelOne(data.getFileId(), data.toString());
                            }
                        }
                    }
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(0);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(1);
                }
            });
        } else {
            m_UploadNoteIndex = 0;

            uploadFileToOSSTask(data);
        }
    }

    private void uploadFileToOSSTask(final FileModel_NetworkDisk data) {
        final String strFilePathDwg = data.getFilePath();
        // Walks the media files from m_UploadNoteIndex, skipping those with keys and uploading the
        // first without one; past the end, or after a cancel, the keyed list is saved back and
        // uploadNoteInfo runs again.
        if (!boolCancelLoadingNoteInfo && m_CADNoteInfoChildFileList.size() > 0 && m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
            final String strFileName = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
            // The file sits in the drawing's note folder under the child's relative path.
            final String strFilePath = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg) + strFileName;

            if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                uploadFileToOSS(data, strFilePath, CADNoteInfoUtils.getCADNoteInfoUploadFileKey(strFileName));
            } else {
                m_UploadNoteIndex++;
                uploadFileToOSSTask(data);
            }
        } else {
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePathDwg, m_CADNoteInfoChildFileList);

            uploadNoteInfo(data);
        }
    }

    private void uploadFileToOSS(final FileModel_NetworkDisk data, String strCADNoteInfoUploadFilePath, final String strCADNoteInfoUploadFileKey) {
        mHttpCancelableNoteInfo = BaseAPI.uploadFileByOSS(strCADNoteInfoUploadFilePath, strCADNoteInfoUploadFileKey, new xUtilsCallBackCommon<String>() {
            @Override
            public void afterRequest(UriRequest request) throws Throwable {
                super.afterRequest(request);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);
                // Records the key on the file just sent, then moves on to the next one.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strCADNoteInfoUploadFileKey);

                m_UploadNoteIndex++;
                uploadFileToOSSTask(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                if(boolCancelLoadingNoteInfo) {
                    return;
                }

                showUploadNoteInfoTips(1);
            }
        });
    }

    /**
     * 分享列表
     */
    private void shareFiles(final FileModel_NetworkDisk item) {
        // Files with a two-digit state have note changes, so the user may sync first or share now;
        // other files go straight to the period request.
        if (item != null && item.getFileState() > 10) {
            MikyouCommonDialog mDeleteDialog = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    syncNetworkFiles(false,item);
                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    getShareValidityTimeList(item);
                }
            });
            mDeleteDialog.setDialogView(LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false));
            mDeleteDialog.showDialogForWidth(0.8f);
        } else {
            getShareValidityTimeList(item);
        }
    }

    /**
     * 分享列表
     */
    private void shareFilesDialog(final FileModel_NetworkDisk item, final List<String> listShareTimeSetting) {
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);

        RadioGroup radioGroupValidityTimeSetting = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        // One radio button per offered period; its id is its index, which the change listener uses
        // to look the period back up.
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setId(i);
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));
            } else {
                radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }
            // The second period is preselected and stored; with fewer than two periods
            // defaultValidityTime keeps its earlier value.
            if (i == 1) {
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // The first and last buttons get end-cap backgrounds, and those between get the centre
            // one.
            if (i == 0) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            } else if (i == listShareTimeSetting.size() - 1) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int iPaddingValue = GCDeviceUtils.dip2Px(mContext, 10);
            radioButton.setPadding(iPaddingValue, iPaddingValue, iPaddingValue, iPaddingValue);
            radioGroupValidityTimeSetting.addView(radioButton);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            params.weight = 1.0f;
            radioButton.setLayoutParams(params);
        }
        radioGroupValidityTimeSetting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });

        RadioGroup radioGroupNoteInfoState = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        if (defaultNoteIsVisibility == 1) {
            radioGroupNoteInfoState.check(R.id.radioButtonVisible);
        } else {
            radioGroupNoteInfoState.check(R.id.radioButtonGone);
        }
        radioGroupNoteInfoState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButtonVisible:
                        defaultNoteIsVisibility = 1;
                        break;
                    case R.id.radioButtonGone:
                        defaultNoteIsVisibility = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        // The note visibility choice is enabled only for file types that carry notes.
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(item.getFileName())) {
            GCViewUtils.setViewEnabled(radioGroupNoteInfoState, true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(radioGroupNoteInfoState, false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }

        View buttonShareCancel = shareDialog.getDialogView().findViewById(R.id.buttonShareCancel);
        buttonShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
            }
        });
        View buttonShareOk = shareDialog.getDialogView().findViewById(R.id.buttonShareOk);
        buttonShareOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();

                createShare(item, defaultValidityTime, defaultNoteIsVisibility);
            }
        });
        shareDialog.showDialogForWidth(0.8f);
    }

    /**
     * 获取分享有效期
     */
    private void getShareValidityTimeList(final FileModel_NetworkDisk item) {
        showDataLoadingProgress();

        // A missing list still opens the dialog, with no periods; a failed reply goes to the
        // account error handler.
        BaseAPI.getPeriods(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideDataLoadingProgress();

                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    List<String> listShareTimeSetting = JSON.parseArray(responseJSON.getBizData(), String.class);
                    if (listShareTimeSetting == null) {
                        listShareTimeSetting = new ArrayList<>();
                    }

                    shareFilesDialog(item, listShareTimeSetting);
                } else {
                    AppException.handleAccountException(mContext, responseJSON);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Mira", "Validity Time onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

        });
    }

    /**
     * 创建分享
     */
    private void createShare(final FileModel_NetworkDisk item, String strShareValidityTime, int intNoteIsVisibility) {
        showDataLoadingProgress();

        // The reply's content text is shared through the system share sheet; a missing text is
        // shared as empty.
        BaseAPI.createShare(item.getFileId(), strShareValidityTime, intNoteIsVisibility, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hideDataLoadingProgress();
                try {
                    PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null && responseJSON.isSuccess()) {
                        JSONObject resultObject = JSON.parseObject(responseJSON.getBizData());
                        String shareUrlText = resultObject.getString("content");
                        if (TextUtils.isEmpty(shareUrlText)) {
                            shareUrlText = "";
                        }

                        AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);

                        // 调用系统分享
                        GCShareUtils mShareUtils = new GCShareUtils(mContext);
                        mShareUtils.shareToSystem(FileSearchMyCloudActivity.this, shareUrlText, mContext.getResources().getString(R.string.share_dwg));
                    } else {
                        AppException.handleAccountException(mContext, responseJSON);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideDataLoadingProgress();
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this screen for events, which arrive at onReceiveEvent.
        return true;
    }
}
