/*
 * Displays the signed-in user's cloud folder as a list or a grid, and handles browsing, filtering,
 * sorting, multi-select, folder creation, rename, move, delete, share, download, upload and sync
 * of drawings and their notes. A folder load runs getFolderList, then getDrawingList, then
 * formatDataSelf on a worker thread. Each step posts a numbered Message to handlerFragmentChild,
 * which updates fields and the adapter on the main thread. Each file's local state (0, 1, 2, 3, 4,
 * or 11, 21, 31, 41 when notes changed) comes from comparing the download folder and per-file
 * cache records in AppSharedPreferences with the server's data. Sync takes items from
 * syncListFileModel_NetworkDisks one at a time, and each network result ends in a handler message
 * that calls syncFileTask again.
 */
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
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.AdapterView;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCLogUtils;
import org.xutils.common.Callback;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.AbsListView;
import com.stone.app.AppConstants;
import com.stone.app.http.BaseAPI;
import com.stone.app.ui.activity.FileSearchMyCloudActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import android.view.MotionEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.joanzapata.android.BaseAdapterHelper;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.stone.app.ui.base.BaseActivity;
import java.io.File;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.AppException;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import android.widget.Button;
import com.alibaba.fastjson.TypeReference;
import com.stone.app.AppThreadManager;
import com.stone.tools.GCDateUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.FileDetailMyCloudActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import java.io.Serializable;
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
 * Talks to the FragmentTab2 found by tag for login, edit-mode and selection updates.
 * initViewFragment binds the views and sets mContext before initDataFragment builds the adapter.
 * The first data load waits until the fragment has become visible through setUserVisibleHint.
 */
public class FragmentTab2_0 extends BaseFragment {

    /**
     * True while a sync queue is being worked. Result messages 300, 310, 400, 410 to 412 and 1101
     * check it to choose between calling syncFileTask for the next item and doing a plain reload.
     */
    boolean boolSyncTaskRunning = false;
    /**
     * -1 means no delete is running. The delete dialog sets it to 0, and each 900 or 901 result
     * adds one until it passes the list size.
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
    /**
     * boolFirstShow lets firstLoadData post the initial load only once. isGridView picks which of
     * the two SwipeRefreshLayouts, item layouts and refresh indicators are live.
     */
    private boolean boolFirstShow = true, isGridView = false;
    /**
     * Raw server entries for the current folder. Folders are stored first (message 200) and
     * drawings are appended after them (message 220). This is the list that gets cached per folder
     * and that formatDataSelf converts for display.
     */
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
    /**
     * Only the last list in this declaration is created here. The shown list and the sync queue
     * start null and are assigned later, so code that reads them checks for null. The shown list
     * is what the adapter displays after filtering and sorting, and syncFileTask takes items from
     * the head of the queue.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, syncListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Unfiltered result of the last format pass. Filtering always starts from this list, and the
     * new-folder duplicate check reads it so that an active type filter cannot hide an existing
     * folder.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    // 编辑模式
    private boolean boolEditMode = false;
    /**
     * Replaced by setDataAdapter on each list/grid switch, so other code must read this field each
     * time rather than keep its own reference.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * mHttpCancelable holds the latest download, upload, edit or rename request so the transfer
     * dialog's cancel button can abort it. mHttpCancelableNoteInfo does the same for note and
     * media uploads.
     */
    private Cancelable mHttpCancelable, mHttpCancelableNoteInfo;
    // 记录路径
    private List<String> currentParentIds = new ArrayList<String>();
    private Map<String, String> currentParentName = new HashMap<String, String>();
    private CustomDialogProgressLoading mCustomDialogLoading, mCustomDialogLoadingNoteInfo;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";

    // 本地图纸文件夹地址
    private String FOLDERDOWNLOAD_PATH = "";

    /**
     * formatMyCloudData resets this to false before each pass, and formatDataSelf sets it when any
     * entry has freeze 1. Message 100 reads it to show or hide the freeze banner.
     */
    private boolean p_boolFileFreeze = false;
    /**
     * intFolderCount is zeroed before each format pass and counts the folders in that pass.
     * intOnResumeCount counts how often the fragment has been hidden and controls the first load
     * in setUserVisibleHint.
     */
    private int intFolderCount = 1, intOnResumeCount = 0;
    /**
     * Set by the loading dialog's cancel button and by several server error paths. Network
     * callbacks check it and drop their result messages. showDataLoadingProgress and a few request
     * starters clear it again.
     */
    private boolean boolCancelLoading = false;

    /**
     * Main-thread dispatcher for all async results. The what codes are the protocol between
     * network callbacks, the worker thread and UI updates, so a new code must be posted and
     * handled with matching meaning.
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

                // Formatted list from formatDataSelf. A non-empty list shows the freeze banner
                // only if some file had freeze set. An empty list has no entries to read that flag
                // from, so the banner is hidden and getDrawingUploadCheckFreeze asks the server,
                // which turns the banner on again for code 416.
                case 100:
                    try {
                        List<FileModel_NetworkDisk> listTemp = new ArrayList<FileModel_NetworkDisk>();
                        if (msg.obj != null) {
                            listTemp = (List<FileModel_NetworkDisk>) msg.obj;
                        }
                        if (listTemp == null) {
                            listTemp = new ArrayList<FileModel_NetworkDisk>();
                        }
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
                        // Both fields point to the same list object. filterFileModelsShow then
                        // replaces the shown list with a filtered copy unless the filter is empty
                        // or "all". Filtering runs before sorting so that the sort applies to what
                        // is displayed.
                        m_ListFileModel_NetworkDisks = listTemp;
                        m_ListFileModel_NetworkDisksFilterAll = listTemp;
                        // 过滤后的图纸数据
                        filterFileModelsShow(strSelectFilter);
                        // 排序
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideDataLoadingProgress();
                    break;

                // Folder list arrived. It is cached under the current folder's key, and then that
                // folder's drawings are fetched; they come back as message 220 or 230.
                case 200: {
                    try {
                        m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        if (msg.obj != null) {
                            List<MyCloudFile> listTemp = (List<MyCloudFile>) msg.obj;
                            m_ListMyCloudFiles = listTemp;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    getDrawingList(currentParentIds.get(0));
                }
                break;

                // No subfolders came back. The list starts empty and the drawings are still
                // fetched.
                case 210: {
                    m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                    getDrawingList(currentParentIds.get(0));
                }
                break;

                // Drawings are marked as non-folders and appended after the folders. The combined
                // list is cached and then formatted for display.
                case 220:
                    try {
                        if (m_ListMyCloudFiles == null) m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        if (msg.obj != null) {
                            List<MyCloudFile> listTemp = (List<MyCloudFile>) msg.obj;
                            if (listTemp != null && listTemp.size() > 0) {
                                for (MyCloudFile myCloudFile : listTemp) {
                                    myCloudFile.setDir(false);
                                }
                                m_ListMyCloudFiles.addAll(listTemp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    formatMyCloudData();
                    break;

                // No drawings came back, or the drawing request failed. Whatever is already in
                // m_ListMyCloudFiles is formatted without writing the cache.
                case 230: {
                    hideDataLoadingProgress();
                    formatMyCloudData();
                }
                break;

                // While a sync runs, one failed item does not stop the queue: syncFileTask moves
                // on to the next item.
                case 310: {
                    // 下载失败
                    hideDataLoadingProgress();
                    hideProgressTask();
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    }
                }
                break;

                // A file was fetched during a sync or a plain download. With a running sync the
                // next item is processed; otherwise the list is formatted again so the new states
                // show.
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
                        // The list is refreshed before the downloaded file opens; case 401 opens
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

                // Posted by getDrawingEdit2 after an upload that started from a row tap. The file
                // opens without reloading the list.
                case 401: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    if (msg.obj != null) {
                        String s = msg.obj.toString();
                        GCFileUtils.openFileByApp(mContext, "cloud", s, false);
                    }
                }
                break;

                // An edit finished outside a row tap. The sync queue continues, or the current
                // folder is reloaded when no sync is running.
                case 400: {
                    hideDataLoadingProgress();
                    hideProgressTask();
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    } else {
                        getMyCloudFileModels(currentParentIds.get(0));
                    }
                }
                break;

                // Posted on rename success by getFolderRename and getDrawingRename. The current
                // folder reloads with the loading dialog shown.
                case 800: {
                    //删除文件
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getFolderList(currentParentIds.get(0), true);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;

                // Rename failed in either rename path. Only a toast is shown and the list is not
                // reloaded.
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

                // Each delete request ends here or in 901. deleteNetworkFilesTask is called with
                // null, so it rebuilds its list from the selection and handles the next index.
                case 900: {
                    //删除文件，继续下一个
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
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
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                }
                break;

                // Folder created. The current folder reloads with the loading dialog shown.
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

                // Folder creation failed, or the response could not be read.
                case 1001:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    break;

                // Starts a note upload for the model carried in msg.obj.
                case 1100:
                    try {
                        if (msg.obj != null) {
                            uploadNoteInfo((FileModel_NetworkDisk) msg.obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // End of a note sync step, posted by showUploadNoteInfoTips. The sync queue
                // continues, or the folder list reloads without the loading dialog when no sync is
                // running.
                case 1101:
                    if (boolSyncTaskRunning) {
                        syncFileTask(false);
                    } else {
                        getFolderList(currentParentIds.get(0), false);
                    }
                    break;

                // 410 comes from the upload and edit chain and 411 from the conflict upload. All
                // three end the current sync item with a toast and move the queue on.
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

    /**
     * An empty filter means show everything. strSortValue names the field passed to
     * GCFileUtils.sortFileModel_NetworkDiskList; it starts as the date field with boolSortAsc
     * false.
     */
    private String strSelectFilter = "";//过滤条件
    private String strSelectSort = "";//排序条件
    private String strSortValue = "fileDate";//排序字段
    private boolean boolSortAsc = false;//排序方式 升序--降序



	/**
	 * Tap on a list or grid row. In edit mode it toggles the row's selection. Otherwise folders
	 * are entered, and files are handled by local state: 0 downloads and opens, 1, 2, 11 and 21
	 * open the local copy, and 3, 4, 31 and 41 ask before syncing.
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
						|| m_ListFileModel_NetworkDisks.size() <= position) {
					return;
				}
				FileModel_NetworkDisk fileModel = m_ListFileModel_NetworkDisks.get(position);
				if (boolEditMode) {
					if (checkFileModelSelected(fileModel)) {
						removeFileModelSelected(fileModel);
					} else {
						addFileModelSelected(fileModel);
					}
				} else {
					int fileState = fileModel.getFileState();
					boolean isDir = fileModel.isDir();
					String fileId = fileModel.getFileId();
					String fileName = fileModel.getFileName();
					if (isDir) {
						//enter the folder
						if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
							// The id is pushed only if it is not already the current folder, so a
							// repeated tap on the same folder adds no duplicate breadcrumb entry.
							currentParentIds.add(0, fileId);
							currentParentName.put(fileId, fileName);
						}
						getMyCloudFileModels(currentParentIds.get(0));
					} else {
						switch (fileState) {
						case 0:
							showDialogState1(true, fileModel);
							break;
						case 1:
						case 2:
							showDialogState2(true, fileModel, false);
							break;
						case 3:
							showDialogState3(true, fileModel,
									mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
							break;
						case 4:
							showDialogState3(true, fileModel,
									mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
							break;
						case 11:
						case 21:
							showDialogState2(true, fileModel, true);
							break;
						case 31:
							showDialogState3(true, fileModel,
									mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
							break;
						case 41:
							showDialogState3(true, fileModel,
									mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
							break;
						default:
							break;
						}
					}
				}
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the per-item menu only outside edit mode, for a position inside the list, and when the
	 * network check passes. Returning true consumes the long press, so Android does not also
	 * deliver a tap for it.
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				if (!boolEditMode && m_ListFileModel_NetworkDisks != null
						&& !m_ListFileModel_NetworkDisks.isEmpty()
						&& position < m_ListFileModel_NetworkDisks.size()
						&& getHoldingActivity().checkNetworkAvailable(true)) {
					showDialogOperatioMenus(position);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
	};

	/**
	 * Tap on a row's state icon, handled differently from a row tap. State 0 asks before
	 * downloading, state 1 only shows a toast, state 11 syncs at once, and states 2 and 21 get
	 * sync dialogs instead of opening the file.
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileState) {
				//the tag holds the position of the item
				int position = Integer.parseInt(v.getTag().toString());
				FileModel_NetworkDisk fileModel = m_ListFileModel_NetworkDisks.get(position);
				int fileState = fileModel.getFileState();
				fileModel.getFileId();
				switch (fileState) {
				case 0:
					showDialogState1(false, fileModel);
					break;
				case 1:
					showDialogState2(false, fileModel, false);
					break;
				case 2:
					showDialogState3(false, fileModel,
							mContext.getResources().getString(R.string.networkdisk_operation_sync1), false);
					break;
				case 3:
					showDialogState3(false, fileModel,
							mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
					break;
				case 4:
					showDialogState3(false, fileModel,
							mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
					break;
				case 11:
					showDialogState2(false, fileModel, true);
					break;
				case 21:
					showDialogState3(false, fileModel,
							mContext.getResources().getString(R.string.networkdisk_operation_sync11), true);
					break;
				case 31:
					showDialogState3(false, fileModel,
							mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
					break;
				case 41:
					showDialogState3(false, fileModel,
							mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
					break;
				default:
					break;
				}
				// Records an analytics event whenever the tapped file is in any state other than 0
				// or 1.
				if (fileState > 1) {
					//##==友盟统计
					JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES_RED");
				}
			}
		}
	};

	/**
	 * Buttons of the bottom toolbar in edit mode. Each passes null, so the action applies to the
	 * whole selection, and nothing runs if the network check fails.
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (getHoldingActivity().checkNetworkAvailable(true)) {
				if (v.getId() == R.id.buttonOperationSync) {
					//##==友盟统计
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
					syncNetworkFiles(false, null);
				} else if (v.getId() == R.id.buttonOperationMove) {
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
					moveNetworkFiles(null);
				} else if (v.getId() == R.id.buttonOperationDelete) {
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
					showDialogDeleteNetwork(null);
				}
			}
		}
	};

	/**
	 * Menu of string resource ids shown by showDialogOperatioMenus. The tapped position indexes
	 * into this array to pick the action.
	 */
	private int[] intOperationMenus = null;
	/**
	 * Starts true, so syncFileTask refuses to run until syncNetworkFiles clears it. The transfer
	 * dialog's cancel button sets it again, which stops the queue at its next step.
	 */
	boolean boolSyncTaskCancel = true;
	private boolean boolCancelLoadingNoteInfo = false;
	/**
	 * State of one note sync: the note media files to upload, and the index of the next one to
	 * upload.
	 */
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
	private int m_UploadNoteIndex = -1;
	/**
	 * Remembered choices of the share dialog: the validity period value and whether shared notes
	 * are visible (1 shows them, 0 hides them).
	 */
	private String defaultValidityTime = "";
	private int defaultNoteIsVisibility = 1;

	/**
	 * Runs after initViewFragment has bound the views. It creates the adapter for the current mode
	 * first, because showEditMode calls notifyDataSetChanged on it.
	 */
	@Override
	protected void initDataFragment(View view) {
		setDataAdapter();
		showEditMode();
		//##==友盟统计
		JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES");
	}

	/**
	 * mContext must be set first, because every init step below builds views or reads resources
	 * through it.
	 */
	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		mContext=getHoldingActivity();
		initView(view);
		initFreezeBannerView(view);
		initFilePathView(view);
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	/**
	 * Loads the root folder without showing the loading dialog first.
	 */
	private void loadCloudInfo(){
		loadCloudInfo(false);
	}

	/**
	 * Resets navigation to the root folder and reloads it for the logged-in user, and does nothing
	 * when logged out. When a cached root list exists it is shown at once and then refreshed from
	 * the server.
	 */
	private void loadCloudInfo(boolean isRefresh){
		try {
			if(AppSharedPreferences.getInstance().getUserLoginStatus()) {
				if(isRefresh){
					showDataLoadingProgress();
				}

				if(currentParentIds==null){
					currentParentIds=new ArrayList<String>();
				}
				if(currentParentName==null){
					currentParentName=new HashMap<String,String>();
				}
				currentParentIds.clear();
				currentParentName.clear();
				currentParentIds.add(0, "0");
				currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));

				// The prefs name and the download folder are both built from the user id, so
				// cached lists and downloads of different accounts stay apart.
				ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
				FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

				loadFilePathData();
				//load local MyCloud file lists
				m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
				if (m_ListMyCloudFiles != null && m_ListMyCloudFiles.size() > 0) {
					formatMyCloudData();
					//refresh file data
					getFolderList(currentParentIds.get(0), false);
				} else {
					//the progress is already shown when refreshing
					getFolderList(currentParentIds.get(0), !isRefresh);
				}
			}
		}catch (Resources.NotFoundException e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs the initial load only once. Message 77 is posted with a 50 ms delay and calls
	 * loadCloudInfo(true) from the handler.
	 */
	private void firstLoadData() {
		if (boolFirstShow) {
			boolFirstShow = false;
			handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
		}
	}

	/**
	 * Stores both values as fragment arguments, the Android way of passing data that survives
	 * fragment re-creation. onCreate reads them back.
	 */
	public static FragmentTab2_0 newInstance(String param1, int param2) {
		FragmentTab2_0 fragment = new FragmentTab2_0();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String param1 = (String)getArguments().getSerializable("param1");
			int i=getArguments().getInt("param2");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * intOnResumeCount grows each time the fragment is hidden. Becoming visible with a count of 1
	 * triggers the one-time first load. With a higher count the edit-mode UI is applied again and
	 * message 88 is posted after one second.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (intOnResumeCount == 1) {
				firstLoadData();
			}
			if (intOnResumeCount > 1) {
				showEditMode();
				handlerFragmentChild.sendEmptyMessageDelayed(88, 1000);
			}
		} else {
			//Fragment被隐藏
			intOnResumeCount++;
		}
		GCLogUtils.d("FragmentTab2_0", "intOnResumeCount=" + intOnResumeCount);
	}

	/**
	 * Clears boolCancelLoading and shows a shared loading dialog, created on first use. Its cancel
	 * button hides both dialogs and sets boolCancelLoading, which makes pending callbacks drop
	 * their results; the request itself is not cancelled here.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("").setCancelable(false)
						.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								hideDataLoadingProgress();
								hideProgressTask();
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
	 * Also stops the pull-to-refresh indicator of whichever view is active, so one call clears
	 * both kinds of spinner.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			if (isGridView) {
				if (swipeRefreshLayoutGrid != null) {
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			} else {
				if (swipeRefreshLayoutList != null) {
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the determinate transfer dialog with a title, a message and an icon, with progress
	 * reset to 0 of 0. Its cancel button is wired only once; it aborts mHttpCancelable and sets
	 * boolSyncTaskCancel so the sync queue stops at its next step.
	 */
	private void showProgressTask(String fileName,String tipString,String fileSize) {
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(
						mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String number) {
						hideProgressTask();
						hideDataLoadingProgress();
						if(mHttpCancelable!=null){
							boolSyncTaskCancel = true;
                            mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}

					}
				});

			}
			mCustomDialogProgressTask.setTitle(fileName);
			mCustomDialogProgressTask.setMessage(tipString);
			mCustomDialogProgressTask.setFileIcon(fileSize);
			mCustomDialogProgressTask.setProgress(0, 0);
			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Updates the transfer dialog's progress bar if the dialog has been created.
	 */
	final void showProgressTaskValue(long current, long total) {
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
	 * Breadcrumb names in root-first order, rebuilt from currentParentIds by loadFilePathData.
	 */
	private List<String> listFilePathShow = new ArrayList<String>();

	/**
	 * Delegates to the FragmentTab2 found by tag. Nothing happens if that fragment is not
	 * attached.
	 */
	private void showMyCloudLogin() {
		try {
			FragmentTab2 fragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager()
					.findFragmentByTag("FragmentTab2");
			if (fragmentTab2 != null) {
				fragmentTab2.showMyCloudLogin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies boolEditMode to the whole screen. In edit mode the long-press menus and
	 * pull-to-refresh are off, the filter and path bars hide, the main footer hides, and rows
	 * redraw with checkboxes. Leaving edit mode also clears the selection. The stored preference
	 * and FragmentTab2 are updated to match.
	 */
	private void showEditMode() {
		try{
			if (boolEditMode) {
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				
				this.appDataShow_ListView.setOnItemLongClickListener(null);
				this.appDataShow_GridView.setOnItemLongClickListener(null);
				this.swipeRefreshLayoutList.setEnabled(false);
				this.swipeRefreshLayoutGrid.setEnabled(false);

				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			}else{
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				
				this.appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				this.appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				this.swipeRefreshLayoutList.setEnabled(true);
				this.swipeRefreshLayoutGrid.setEnabled(true);

				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
				this.checkBoxSelectAll.setChecked(false);
				
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			
			getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
			mQuickAdapter.notifyDataSetChanged();
			
			FragmentTab2 fragmentTab2=(FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
			if(fragmentTab2!= null){
				fragmentTab2.showEditMode();
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The bottom toolbar is visible only in edit mode with at least one item selected.
	 */
	private void showEditModeOperitionToolsBar() {
		try{
			if (boolEditMode && m_ListFileModel_NetworkDisksSelected!=null && m_ListFileModel_NetworkDisksSelected.size()>0) {
				
				this.viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				// 选中项含文件夹时隐藏同步按钮
				boolean boolHasFolder=false;
				for (FileModel_NetworkDisk file: m_ListFileModel_NetworkDisksSelected) {
					if (file.isDir()) {
						boolHasFolder = true;
						break;
					}
				}
				if (boolHasFolder) {
					viewOperationToolBarBottom.findViewById(R.id.cadmainPaddingSpaceView).setVisibility(View.GONE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.GONE);
				} else {
					viewOperationToolBarBottom.findViewById(R.id.cadmainPaddingSpaceView).setVisibility(View.VISIBLE);
					viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setVisibility(View.VISIBLE);
				}
			}else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * One popup serves both filter and sort, and the anchor view's id tells the callback which was
	 * used. Picking any sort option flips the direction, even when it is the current option: with
	 * time descending, choosing time again gives time ascending.
	 */
	private void showPopupWindowFilterAndSort(View view,List<String> listData,String strSelectItem) {
		mPopupWindowsFileFilter=new PopupWindowsFileFilter(mContext,view,listData,strSelectItem,1,boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
				@Override
				public void onPopupSelectItem(View view, String selectStr) {
					if(view.getId() == R.id.textViewFileFilter){
						strSelectFilter=selectStr;
						textViewFileFilter.setText(strSelectFilter);
						filterFileModelsShow(selectStr);
					}else if(view.getId() == R.id.textViewFileSort){
						strSelectSort=selectStr;
						textViewFileSort.setText(strSelectSort);
						
						if(selectStr.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
							boolSortAsc=!boolSortAsc;
							strSortValue="fileDate";
							sortFileModelsShow();
							
							JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
						}else if (selectStr.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
							boolSortAsc=!boolSortAsc;
							strSortValue="fileName";
							sortFileModelsShow();
							
							JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
						}else if (selectStr.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
							boolSortAsc=!boolSortAsc;
							strSortValue="fileSize";
							sortFileModelsShow();
							
							JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
						}else if (selectStr.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
							boolSortAsc=!boolSortAsc;
							strSortValue="fileType";
							sortFileModelsShow();
							
							JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
						}
						
						// The arrow icon is set to match the new direction.
						if (boolSortAsc) {
							textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_asc_single, 0);
						}else {
							textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_des_single, 0);
						}
					}
				}
		});
		mPopupWindowsFileFilter.show();
	}
	
	/**
	 * An empty filter or the "all" entry shows the full list, the same object as
	 * m_ListFileModel_NetworkDisksFilterAll. Any other value keeps only files whose type equals it
	 * ignoring case, so folders are hidden while a type filter is on. Example: with filter dwg, a
	 * file of type DWG stays, while a pdf file and every folder are hidden.
	 */
	private void filterFileModelsShow(String fileFilter) {
		try{
			if (TextUtils.isEmpty(fileFilter) || fileFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				this.m_ListFileModel_NetworkDisks = this.m_ListFileModel_NetworkDisksFilterAll;
			} else {
				List<FileModel_NetworkDisk> listFileModel_NetworkDisk=new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk fileModel_NetworkDisk : this.m_ListFileModel_NetworkDisksFilterAll) {
					if (!fileModel_NetworkDisk.isDir() && fileModel_NetworkDisk.getFileType().equalsIgnoreCase(fileFilter)) {
						listFileModel_NetworkDisk.add(fileModel_NetworkDisk);
					}
				}
				this.m_ListFileModel_NetworkDisks = listFileModel_NetworkDisk;
			}
			
			if(this.m_ListFileModel_NetworkDisks==null)this.m_ListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
			
			this.mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The shown list is passed to the sort helper and its result is not used, so the helper must
	 * work on the list itself. With no filter active the shown list is the full list, so the full
	 * list ends up sorted as well.
	 */
	private void sortFileModelsShow() {
		try{
			// 给FileModel排序
			if(m_ListFileModel_NetworkDisks==null)this.m_ListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);

			this.mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dialog for a frozen account. Both buttons leave the freeze banner visible, and the positive
	 * button also opens the freeze details page in WebViewActivity.
	 */
	public void showFreezeMessage(){
		getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_user_storage_freezing), "", mContext.getResources().getString(R.string.detail),mContext.getResources().getString(R.string.ok),false);
		mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					setFreezeBannerView(true);
					getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
					Intent intent=new Intent(mContext,WebViewActivity.class);
					intent.putExtra("title",getString(R.string.account_user_storage_freezing_title));
					intent.putExtra("url", BaseAPI.userFreezing(mContext));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
					setFreezeBannerView(true);
				}
		});
		mikyouCommonDialog.showDialog();
	}
	
	/**
	 * The link text is underlined and opens the same freeze details page as the dialog.
	 */
	private void initFreezeBannerView(View view){
		try{
			this.viewFreezeBanner = view.findViewById(R.id.viewFreezeBanner);
			TextView textViewFreezeLink = (TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink);
			textViewFreezeLink.setAutoLinkMask(Linkify.ALL);
			((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			((TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink)).getPaint().setAntiAlias(true);
			
			viewFreezeBanner.findViewById(R.id.textViewFreezeLink).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getHoldingActivity().setUmengDataAnalysis("DF_CLOUD_FREEZE_BANNER_DETAIL");
						Intent intent=new Intent(mContext,WebViewActivity.class);
						intent.putExtra("title",getString(R.string.account_user_storage_freezing_title));
						intent.putExtra("url", BaseAPI.userFreezing(mContext));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setFreezeBannerView(boolean boolFreeze){
		if(boolFreeze){
			this.viewFreezeBanner.setVisibility(View.VISIBLE);
		}else{
			this.viewFreezeBanner.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Binds the toolbars, the list, the grid and their listeners. The list and the grid share one
	 * empty-state view and the same tap and long-press listeners; setDataAdapter makes only one of
	 * them visible at a time.
	 */
	private void initView(View view) {
		try {
			this.viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			this.viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			this.viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			this.checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			this.textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			
			// Checking the box selects every shown row and unchecking it clears the selection; the
			// toolbar is then updated.
			this.checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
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

			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
			imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
			
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialogFolderAdd();
					}
			});
			
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES_SEARCH");
					
					Intent intent = new Intent(mContext,FileSearchMyCloudActivity.class);
					intent.putExtra("File_search_root", currentParentIds.get(0));
					// onActivityResult reloads the current folder for request code 122 whatever
					// result comes back.
					startActivityForResult(intent,122);
				}
			});
			
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Switching mode rebuilds the adapter for the other layout.
					isGridView = !isGridView;
					if(isGridView){
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			
			this.textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
			this.textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,AppConstants.getFileFilterData(mContext),strSelectFilter);
				}
			});
			
			this.textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
			this.textViewFileSort.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext),strSelectSort);
					}
			});
			
			// The default sort label is time, matching the initial strSortValue.
			strSelectSort=mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if (boolSortAsc) {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_asc_single, 0);
			}else {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_des_single, 0);
			}
			
			NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);
			nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
			nodata_tipsview.setImage(R.drawable.nodata_default);
			nodata_tipsview.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
				@Override
				public void OnClick() {
					// Tapping the empty-state view retries the load of the current folder.
					getMyCloudFileModels(currentParentIds.get(0));
				}
			});
			
			this.appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
			this.appDataShow_ListView.setEmptyView(nodata_tipsview);
			this.appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			this.appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			
			this.appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
			this.appDataShow_GridView.setEmptyView(nodata_tipsview);
			this.appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			this.appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			this.swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view,R.id.swipeRefreshLayoutList);
	        // Pull-to-refresh starts off. The scroll listener turns it on only while the first
	        // visible item is at index 0 outside edit mode, so swiping mid-list scrolls instead of
	        // refreshing.
	        swipeRefreshLayoutList.setEnabled(false);
	        // Pull-to-refresh reloads the current folder, from the server when online or from the
	        // cache when offline.
	        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						swipeRefreshLayoutList.setRefreshing(true);
						getMyCloudFileModels(currentParentIds.get(0));
					}
			});

			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
					}
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
						// 仅在列表顶部时允许下拉刷新
						if (firstVisibleItem == 0 && !boolEditMode) {
							swipeRefreshLayoutList.setEnabled(true);
						} else {
							swipeRefreshLayoutList.setEnabled(false);
						}
					}
			});
	        
	        this.swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view,R.id.swipeRefreshLayoutGrid);
	        swipeRefreshLayoutGrid.setEnabled(false);
	        swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getMyCloudFileModels(currentParentIds.get(0));
				}
			});

	        appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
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
	 * Replaces the selection with every item of the given list, which is how select-all works. A
	 * null list leaves the selection as it was but still refreshes the checkboxes and counters.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> lstFileModel_NetworkDisk) {
		if (this.mQuickAdapter != null) {
			if (lstFileModel_NetworkDisk != null) {
				this.m_ListFileModel_NetworkDisksSelected.clear();
				for (FileModel_NetworkDisk fileModel_NetworkDisk : lstFileModel_NetworkDisk) {
					this.m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
				}
			}
			this.mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * Adds without a duplicate check; the row tap calls checkFileModelSelected first.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		if (this.mQuickAdapter != null) {
			this.m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
			this.mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}
	

	/**删除某个文件对象*/
	private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		if(mQuickAdapter == null)return;
		if(m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null){
			// Matches by file id ignoring case, searching from the end, and removes only the first
			// match found.
			for (int i = m_ListFileModel_NetworkDisksSelected.size()-1; i >= 0; i--) {
				if(fileModel_NetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())){
					m_ListFileModel_NetworkDisksSelected.remove(i);
					break;
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**清空所有选中的对象*/
	private void clearFileModelSelected() {
		if(mQuickAdapter == null)return;
		if(m_ListFileModel_NetworkDisksSelected != null)m_ListFileModel_NetworkDisksSelected.clear();
		
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**刷新列表界面的，选中文件的状态*/
	private void refreshFileModelSelected() {
		if(m_ListFileModel_NetworkDisks == null)m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if(m_ListFileModel_NetworkDisksSelected == null)m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
		// Select-all shows checked when the selection is at least as large as the shown list.
		// Example: 3 shown and 3 selected is checked, and 3 shown and 2 selected is not.
		if(m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && m_ListFileModel_NetworkDisks.size() <= m_ListFileModel_NetworkDisksSelected.size()){
			checkBoxSelectAll.setChecked(true);
		}else{
			checkBoxSelectAll.setChecked(false);
		}
		
		// Shows the count in parentheses, for example (3).
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		
		showEditModeOperitionToolsBar();
		
		// Mirrors the select-all state and the count in FragmentTab2's own toolbar.
		FragmentTab2 mFragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
		if(mFragmentTab2 != null){
			mFragmentTab2.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
		}
	}
	
	/**检查文件是否被标记文件*/
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		if(m_ListFileModel_NetworkDisksSelected == null || fileModel_NetworkDisk == null)return false;
		
		for (FileModel_NetworkDisk model_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
			// Identity is the file id compared ignoring case, not object identity, so a reloaded
			// model of the same file still counts as selected.
			if(fileModel_NetworkDisk.getFileId().equalsIgnoreCase(model_NetworkDisk.getFileId())){
				return true;
			}
		}
		return false;
	}
	
	/***
	 * 、远程加载文件列表信息或加载本地缓存的文件列表信息、
	 * 获取我的网盘的对应文件夹的信息列表，文件列表
	 * @param parentId 文件父目录ID号
	 */
	private void getMyCloudFileModels(String parentId) {
		// Both branches load the folder at index 0 of currentParentIds. Online it reloads from the
		// server with the loading dialog, and offline it formats the cached list of that folder.
		loadFilePathData();
		try {
			if((getHoldingActivity()).checkNetworkAvailable(true)){
				//加载远程的文件信息
				getFolderList(currentParentIds.get(0),true);
			}else{
				//加载本地的文件信息
				m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
				formatMyCloudData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**设置数据加载器*/
	private void setDataAdapter(){
		// Builds a new adapter for the active layout and attaches it only to the visible view. The
		// hidden view keeps the adapter it had before.
		if(isGridView){
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		}else{
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**获取**/
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter(){
		// Both variants bind rows through HelperHolderView; only the item layout differs.
		QuickAdapter<FileModel_NetworkDisk> mQuickAdapter_temp = null;
		if(isGridView){
			mQuickAdapter_temp = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk,m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}else{
			mQuickAdapter_temp = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk,m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}
		return mQuickAdapter_temp;
	}
	
	/**
	 * Binds one row. The checkbox follows edit mode, and the state icon is not clickable in edit
	 * mode so taps go to selection. The size shows drawing plus notes, so 1000 and 24 bytes are
	 * formatted together as 1024. Folders hide size and state and show a details arrow outside
	 * edit mode. Downloaded DWG-type files with an icon load it from the local file, others use
	 * the thumbnail address set in formatDataSelf, and folders get the folder icon.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
		try {
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			
			if(item == null){
			}else{
				if(checkFileModelSelected(item)){
					helper.setChecked(R.id.checkBoxFileSelect, true);
				}else{
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(item.getFileSize() + item.getNoteSize()));
				
				if(item.getNoteCount() > 0){
					((TextView)helper.getView(R.id.textViewFileSize)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cad_cmd_note_mark, 0);
				}else{
					((TextView)helper.getView(R.id.textViewFileSize)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				
				if(item.isDir()){
					if(boolEditMode){
						helper.setVisible(R.id.checkBoxFileSelect, true);
						helper.setVisible(R.id.imageViewFolderDetail, false);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
						helper.setVisible(R.id.imageViewFolderDetail, true);
					}
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
					
				}else{
					if(boolEditMode){
						helper.setVisible(R.id.checkBoxFileSelect, true);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
					helper.setVisible(R.id.imageViewFolderDetail, false);
				}
				// The row position goes into the tag so that ListItemClickListener can find the
				// model.
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
				helper.setOnClickListener(R.id.imageViewFolderDetail, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						detailNetworkFiles(item);
					}
				});
				final int intIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				int intState = item.getFileState();
				boolean boolDownload = item.isDownload();
				helper.setImageResource(R.id.imageViewFileIcon, intIcon);
				if(isGridView){}else{helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);}
				
				if(boolDownload){
					if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())){
						getHoldingActivity().defaultLoadImage2View(mContext,new File(item.getFileIcon()),helper.getView(R.id.imageViewFileIcon),intIcon,intIcon);
						if(isGridView){}else{helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);}
						
					}else{}
				}else{
					if(item.isDir()){
						helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
					}else{
						if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())){
							BaseActivity.defaultLoadImage2View(mContext, item.getFileIcon(), helper.getView(R.id.imageViewFileIcon), intIcon, intIcon);
							if(isGridView){}else{helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);}
						}
					}
				}
				// States 2, 3, 11, 21 and 31 share the sync icon, and 4 and 41 share the conflict
				// icon. Any other value, such as -1 for folders, hides the state icon.
				switch (intState) {
				case 0:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
					break;
				case 2:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 3:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 4:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
				case 11:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 21:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 31:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 41:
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
	
	
	
	/*
	 *加载文件路径信息 
	 */
	private void initFilePathView(View rootView){
		// Sets up the horizontal breadcrumb. Position 0 (the root) and the last position (the
		// current folder) use their own color selectors, and middle entries use a third selector.
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerViewFilePath);

			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item){
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					// Setup the ViewHolder with convert view
					helper.setText(R.id.textViewValue, item);
					if(helper.getLayoutPosition() ==0){
						helper.getTextView(R.id.textViewValue).setTextColor(FragmentTab2_0.this.getResources().getColorStateList(R.color.selector_text_black2blue));
					}else if(helper.getLayoutPosition() == listFilePathShow.size() -1){
						helper.getTextView(R.id.textViewValue).setTextColor(FragmentTab2_0.this.getResources().getColorStateList(R.color.selector_text_blue2black));
					}else{
						helper.getTextView(R.id.textViewValue).setTextColor(FragmentTab2_0.this.getResources().getColorStateList(R.color.selector_text_gray2blue));
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View clickedView, int position) {
					 
					// Clicking position p removes size - p - 1 ids from the front. With ids [C, B,
					// 0] the breadcrumb reads root, B, C; clicking B at position 1 removes 3 - 1 -
					// 1 = 1 id, leaving [B, 0], and B reloads.
					if(currentParentIds != null && currentParentIds.size() > 0 &&  currentParentIds.size() > position){
						for (int i = currentParentIds.size() - position-1; i > 0; i--) {
							currentParentIds.remove(0);
						}
						getMyCloudFileModels(currentParentIds.get(0));
					}
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View clickedView, int position) {
					return true;
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View clickedView, int position, MotionEvent event) {
					  // The shared flag is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Returning false
					  // leaves the event to normal handling.
					  int action = event.getAction();  
			             switch (action)  
			             {  
			                 case MotionEvent.ACTION_DOWN:  
			                	ApplicationStone.getInstance().onChildViewTouchScoll = true;
			                	GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
			                	break;  
			                 //手指在屏幕拖动  
			                 case MotionEvent.ACTION_MOVE:  
			                	GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
			                	break;  
			                 case MotionEvent.ACTION_CANCEL:  
			                 case MotionEvent.ACTION_UP:  
			                	ApplicationStone.getInstance().onChildViewTouchScoll = false;
			                	GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
			                	break;  
			         }
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**加载文件路径信息*/
	private void loadFilePathData(){
		// Rebuilds the breadcrumb by inserting each id's name at the front, which turns the
		// current-first stack into root-first order. It then scrolls to the last entry, the
		// current folder.
		try {
			if(listFilePathShow == null)listFilePathShow = new ArrayList<String>();
			listFilePathShow.clear();

			for (String key : currentParentIds) {
				listFilePathShow.add(0,currentParentName.get(key));
			}
			if(listFilePathShow != null && listFilePathShow.size() > 0){
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Chooses the long-press menu: the file menu, the folder menu for folders, or the archive menu
	 * for names ending in .zip or .rar. The archive check runs last, so it wins over the folder
	 * menu. The tapped entry is looked up in intOperationMenus, and the dialog closes after any
	 * choice.
	 */
	private void showDialogOperatioMenus(final int index){
		
		if(m_ListFileModel_NetworkDisks == null)return;
		if(m_ListFileModel_NetworkDisks.size() <= index)return;
			
			 intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL;
			if(m_ListFileModel_NetworkDisks.get(index).isDir()){
				intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_DIR;
			}
			if(m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP")|| m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")){
				intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_RAR;
			}
			
			mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
			mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
				@Override
				public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id) {
					switch (intOperationMenus[position]) {
					case R.string.detail://文件管理:详情
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.sync:
						syncNetworkFiles(false,m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.share://文件管理:分享
						shareFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.rename://文件管理:重命名
						renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.delete://文件管理:删除
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.move://文件管理:移动
						moveNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.file_unpack:// 解压
						// An archive still in state 0 is downloaded and opened first. A local
						// archive opens with the archive handler.
						if(m_ListFileModel_NetworkDisks.get(index).getFileState() == 0){
							showDialogState1(true,m_ListFileModel_NetworkDisks.get(index));
						}else{
							GCFileUtils.openFileByApp_RAR_ZIP(mContext,"cloud",m_ListFileModel_NetworkDisks.get(index).getFilePath(),true);
						}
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
     * An empty name, or the name of an existing folder here compared ignoring case, keeps the
     * dialog open and shows a toast. The check reads the unfiltered list, so a type filter cannot
     * hide a duplicate.
     */
    private void showDialogFolderAdd(){

        try {
            final CustomDialogEdit.Builder builder=new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
			            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");       // Umeng统计

                        String strFolderName = builder.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(strFolderName)) {
                            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                            return ;
                        }
                        for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                            if (fileModelNetworkDisk.isDir() && fileModelNetworkDisk.getFileName().equalsIgnoreCase(strFolderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                return ;
                            }
                        }
                        getFolderNew(currentParentIds.get(0), strFolderName);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Creates a folder under parentId, passing the name twice to the API. The result goes to
	 * message 1000 or 1001 unless loading was cancelled. A body that cannot be read also ends in
	 * 1001, after a toast, and a re-login code also clears the login data.
	 */
	private void getFolderNew(String parentId, String name) {
        showDataLoadingProgress();

        BaseAPI.getFolderNew(parentId, name, name, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolFolderOk = false;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        boolFolderOk = true;
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                if (!boolCancelLoading) {
                    if (boolFolderOk) {    // OK
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 1000;
                        message.obj = "";
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 1001;
                        message.obj = "";
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderNew", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 1001;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    /**
     * First step of loading a folder: fetches its subfolders. On success it posts 200 with a
     * non-empty folder list, or 210 otherwise, including for a non-zero code or an unreadable
     * body. On a re-login code only the spinner is hidden and the chain stops. A network error
     * ends the chain with a toast.
     */
    private void getFolderList(String folderId, boolean boolRefresh) {
        if (boolRefresh) {
            showDataLoadingProgress();
        }

        BaseAPI.getFolderList(folderId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // set only when the server asks for a new login
                boolean boolFolderOk = false;
                List<MyCloudFile> folders = null;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        MyCloudFileRS myCloudFileRS = JSON.parseObject(publicResponse.getRs(), MyCloudFileRS.class);
                        if (myCloudFileRS != null && myCloudFileRS.getCount() > 0) {
                            folders = myCloudFileRS.getSubFolders();
                        }
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        boolFolderOk = true;
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (boolFolderOk) {

                    hideDataLoadingProgress();
                } else {
                    if (!boolCancelLoading) {
                        if (folders != null && folders.size() > 0) {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 200;
                            message.obj = folders;
                            handlerFragmentChild.sendMessage(message);
                        } else {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 210;
                            message.obj = "";
                            handlerFragmentChild.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderList", ex.getMessage());
                hideDataLoadingProgress();
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                }
            }
        });
    }

    /**
     * Second step of loading a folder: fetches its drawings and posts 220 with them, or 230 when
     * none came back. A network error also posts 230, so the folders already loaded are still
     * shown.
     */
    private void getDrawingList(String parentId) {
        BaseAPI.getDrawingList(parentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                List<MyCloudFile> files = null;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        MyCloudFileRS myCloudFileRS = JSON.parseObject(publicResponse.getRs(), MyCloudFileRS.class);
                        if (myCloudFileRS != null && myCloudFileRS.getCount() > 0) {
                            files = myCloudFileRS.getFiles();
                        }
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (files != null && files.size() > 0) {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 220;
                        message.obj = files;
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 230;
                        message.obj = "";
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderList", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 230;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    /**
     * Chooses what the transfer dialog shows as icon: the local file if it exists, else the stored
     * icon value when that is not itself a supported file name, else the file name.
     */
    public String getFileIcon(FileModel_NetworkDisk fileModelNetworkDisk) {
        String fileIcon = "";

        if (fileModelNetworkDisk != null) {
            if (!TextUtils.isEmpty(fileModelNetworkDisk.getFilePath()) && GCFileUtils.isFileExist(fileModelNetworkDisk.getFilePath())) {
                fileIcon = fileModelNetworkDisk.getFilePath();
            } else if (!TextUtils.isEmpty(fileModelNetworkDisk.getFileIcon()) && !ApplicationStone.getInstance().isSupportFileType_All(fileModelNetworkDisk.getFileIcon())) {
                fileIcon = fileModelNetworkDisk.getFileIcon();
            } else {
                fileIcon = fileModelNetworkDisk.getFileName();
            }
        }
        return fileIcon;
    }

    /**
     * Downloads the drawing by refid into FOLDERDOWNLOAD_PATH/<fileId>/<fileName>. Ids or names
     * that are not a single path component are rejected with failure message 310. An existing copy
     * and its thumbnail are removed first. On success the path and MD5 go into the per-file cache,
     * which later state checks compare against.
     */
    private void getDrawingDownload(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModelNetworkDisk) {
        String fileId = fileModelNetworkDisk.getRefid();
        String mycloudID = fileModelNetworkDisk.getFileId();
        String file_name = fileModelNetworkDisk.getFileName();
        if (!isSinglePathComponent(mycloudID) || !isSinglePathComponent(file_name)) {
            Message message = handlerFragmentChild.obtainMessage();
            message.what = 310;
            message.obj = "";
            handlerFragmentChild.sendMessage(message);
            return;
        }
        String downloadFilePath = FOLDERDOWNLOAD_PATH + File.separator + mycloudID + File.separator + file_name;
        if (GCFileUtils.isFileExist(downloadFilePath)) {
            GCFileUtils.deleteFile(downloadFilePath);
            getHoldingActivity().clearThumbnailPic(downloadFilePath);
        }
        showProgressTask(mContext.getResources().getString(R.string.download), fileModelNetworkDisk.getFileName(), getFileIcon(fileModelNetworkDisk));

        mHttpCancelable = BaseAPI.getDrawingDownload(fileId, downloadFilePath, new xUtilsCallBackProgress<File>() {
            @Override
            public void onSuccess(File fileArg) {
                if (fileArg != null && fileArg.exists()) {
                    fileModelNetworkDisk.setFilePath(fileArg.getPath());
                    fileModelNetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(fileArg));
                    setCacheMyCloudNetworkModelOne(fileModelNetworkDisk.getFileId(), fileModelNetworkDisk.toString());

                    // 备份下载文件
                    GCFileUtils.backupDownloadFiles(fileArg.getPath());

                    // During a sync, states 0, 31 and 41 continue with note sync, and other states
                    // end with message 300. When opening a file, its notes are fetched first if it
                    // has any, and message 301 then opens it.
                    if (!boolOnItemClick) {
                        if (fileModelNetworkDisk.getFileState() == 0
                                || fileModelNetworkDisk.getFileState() == 31
                                || fileModelNetworkDisk.getFileState() == 41) {
                            syncNoteInfoCheck(boolOnItemClick, fileModelNetworkDisk);
                        } else {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 300;
                            message.obj = fileArg.getPath();
                            handlerFragmentChild.sendMessage(message);
                        }
                    } else {
                        if (fileModelNetworkDisk.getNoteCount() > 0) {
                            // 打开图纸前先同步批注
                            downloadNoteInfo_OpenFile(fileModelNetworkDisk);
                        } else {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 301;
                            message.obj = fileArg.getPath();
                            handlerFragmentChild.sendMessage(message);
                        }
                    }

                } else {
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 310;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);
                showProgressTaskValue(total, current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                message.obj = "";
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    /**
     * True only for a non-empty name that is not . or .. and has no directory part, because
     * File.getName() drops everything up to the last separator. Example: "a.dwg" passes, while
     * "x/a.dwg" becomes "a.dwg" and fails. This keeps every joined path one level under its parent
     * folder.
     */
    private static boolean isSinglePathComponent(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    /**
     * Called with an empty path and id only to read the account status. Code 416 turns the banner
     * on, and every other result, including a network error, is ignored.
     */
    private void getDrawingUploadCheckFreeze() {

        BaseAPI.getDrawingUploadCheck("", "", new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null) {
                        if (!publicResponse.getCode().equalsIgnoreCase("0")) {
                            if (publicResponse.getCode().equalsIgnoreCase("416")) {
                                // 账户冻结
                                setFreezeBannerView(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Asks the server whether the upload may go ahead. Code 0 hides the freeze banner and
     * continues with note sync when boolSyncNoteInfo is set, or with the upload otherwise. Codes
     * 415, 416 and 417 show storage, freeze and size messages, and other codes go to AppException.
     * Failure paths hide both dialogs and post no handler message.
     */
    private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModelNetworkDisk, final String filePath, final boolean boolSyncNoteInfo) {
        showDataLoadingProgress();

        BaseAPI.getDrawingUploadCheck(filePath, fileModelNetworkDisk.getFileId(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolFolderOk = false;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null) {
                        if (!boolCancelLoading) {
                            if (!publicResponse.getCode().equalsIgnoreCase("0")) {
                                if (publicResponse.isReLogin(publicResponse.getCode())) {
                                    boolSyncTaskCancel = false;
                                    boolSyncTaskRunning = true;
                                    getHoldingActivity().clearLoginInfo();
                                } else if (publicResponse.getCode().equalsIgnoreCase("415")) {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
                                } else if (publicResponse.getCode().equalsIgnoreCase("416")) {
                                    // 账户冻结
                                    showFreezeMessage();
                                } else if (publicResponse.getCode().equalsIgnoreCase("417")) {
                                    // 文件超过指定大小
                                    getHoldingActivity().showFileSizeOverLimitMessage(mContext, publicResponse.getMsg());
                                } else {
                                    AppException.handleAccountException(mContext, publicResponse);
                                }
                            } else {
                                setFreezeBannerView(false);

                                boolFolderOk = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (boolFolderOk) {
                    try {
                        if (boolSyncNoteInfo) {
                            syncNoteInfoStart(boolOnItemClick, fileModelNetworkDisk, false);
                        } else {
                            getDrawingUpload1(boolOnItemClick, fileModelNetworkDisk, filePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    hideDataLoadingProgress();
                    hideProgressTask();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                hideProgressTask();

                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * Uploads the file content and stores the returned fileId as the model's refid. Sample
     * drawings (drawType 0) send an empty id. The next step registers a new entry with
     * getDrawingUpload2 when the model has no file id or is a sample, and otherwise updates the
     * existing entry with getDrawingEdit2. Failures post message 410.
     */
    private void getDrawingUpload1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModelNetworkDisk, final String filePath) {
        showProgressTask(mContext.getResources().getString(R.string.upload), fileModelNetworkDisk.getFileName(), getFileIcon(fileModelNetworkDisk));

        // Clears the cancel flag because this can start without showDataLoadingProgress, for
        // example straight from syncFileTask.
        boolCancelLoading = false;
        String fileId = fileModelNetworkDisk.getRefid();
        final boolean isSampleDrawing = fileModelNetworkDisk.getDrawType() == 0;
        mHttpCancelable = BaseAPI.getDrawingUpload1(isSampleDrawing ? "" : fileId, filePath, new xUtilsCallBackProgress<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolFolderOk = false;
                try {
                    PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                    if (publicResponse != null && publicResponse.getCode().equalsIgnoreCase("0")) {
                        JSONObject jsonObject = JSON.parseObject(publicResponse.getRs());
                        if (jsonObject != null && jsonObject.containsKey("fileId")) {
                            String refId = jsonObject.getString("fileId");
                            fileModelNetworkDisk.setRefid(refId);
                            boolFolderOk = true;
                        }
                    }
                    if (publicResponse != null && publicResponse.isReLogin(publicResponse.getCode())) {
                        boolSyncTaskCancel = false;
                        boolSyncTaskRunning = true;
                        getHoldingActivity().clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (boolFolderOk) {
                    if (fileModelNetworkDisk.getFileId().equalsIgnoreCase("")) {
                        // 新建图纸
                        getDrawingUpload2(fileModelNetworkDisk);

                    } else {
                        if (isSampleDrawing) { // 实例图纸
                            getDrawingUpload2(fileModelNetworkDisk);
                        } else {
                            getDrawingEdit2(boolOnItemClick, fileModelNetworkDisk, filePath);
                        }
                    }
                } else {
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 410;
                    handlerFragmentChild.sendMessage(message);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("getDrawingUpload1......", "=============" + current + "/" + total);
                mCustomDialogProgressTask.setProgress(total, current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingUpload1", ex.getMessage());
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 410;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }



	/**
	 * Registers the uploaded content as a drawing entry under the parent, passing the old id. A
	 * usable reply has a non-empty mcounter and, when the model had an id, a different id. The
	 * local copy then moves to the new id: root/123/a.dwg with reply id 456 and name b.dwg becomes
	 * root/456/b.dwg. View tags move with it, the cache record is written under the new id, and
	 * notes not in state 3 are bound to it with state 1.
	 */
	private void getDrawingUpload2(FileModel_NetworkDisk fileModelSample)
	{
		final String OldSampleId = fileModelSample.getFileId();

		mHttpCancelable = BaseAPI.getDrawingUpload2(fileModelSample.getParentId(), fileModelSample.getFileName(), fileModelSample.getRefid(), OldSampleId, new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				final FileModel_NetworkDisk fileModel = fileModelSample;
				boolean boolParseSuc = false;
				boolean booluploadCheck = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter()))
							{
								booluploadCheck = true;

								if (myCloudFile.getId().equalsIgnoreCase(OldSampleId) && !TextUtils.isEmpty(fileModelSample.getFileId()))
								{
									booluploadCheck = false;
								}

								if (booluploadCheck)
								{
									final String newFileId = myCloudFile.getId();
									final String newRefId = myCloudFile.getRefid();
									final String newMcounter = myCloudFile.getMcounter();
									String fileName = myCloudFile.getFileName();
									final String filePathNew =
											GCFileUtils.renameFile(
													GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(fileModelSample.getFilePath(), fileName)), newFileId
											) + File.separator+fileName;

									AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModelSample.getFilePath(), filePathNew);

									fileModel.setMcounter(newMcounter);
									fileModel.setRefid(newRefId);
									fileModel.setFileId(newFileId);
									fileModel.setFileName(fileName);
									fileModel.setFilePath(filePathNew);
									fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));

									setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());


									// bind the notes (except those in state 3) to the new file id
									List<CADNoteInfo> cadNoteInfos = CADNoteInfoUtils.getCADNoteInfoListAll(filePathNew);
									for (CADNoteInfo cadNoteInfo : cadNoteInfos)
									{
										if (cadNoteInfo.getState() != 3)
										{
											cadNoteInfo.setState(1);
											// A file id that is not numeric throws here; the catch
											// leaves boolParseSuc false, so message 410 is posted.
											cadNoteInfo.setFileId(Long.parseLong(newFileId));
										}
									}
									CADNoteInfoUtils.setCADNoteInfoList(filePathNew, cadNoteInfos);

									boolParseSuc = true;
								}
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							// Re-login, storage, freeze and account codes set boolCancelLoading,
							// so the check below posts no result message and a running sync does
							// not continue from here.
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
						else if(AppException.handleAccountException(mContext, publicResponse))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Success goes on to note sync for the renamed model; any other result not
				// cancelled ends the item with message 410.
				if (!boolCancelLoading)
				{
					Message msg;
					if (boolParseSuc)
					{
						syncNoteInfoCheck(false, fileModel);
					}
					else
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 410;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				GCLogUtils.e("getDrawingUpload2", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 410;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Registers content as a new entry with no old id. It posts message 411 whatever the response,
	 * unless a storage, freeze or account code cancelled loading.
	 */
	private void getDrawingUpload2_Conflict(String parentId, String fileName, String filePath_Sample, String refId)
	{
		mHttpCancelable = BaseAPI.getDrawingUpload2(parentId, fileName, refId, "", new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				PublicResponse publicResponse;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							JSON.parseObject(publicResponse.getRs());
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							// no action on re-login
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
						else if(AppException.handleAccountException(mContext, publicResponse))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 411;
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getDrawingUpload2_Conflict", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 411;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Updates an existing entry after its content was uploaded. A reply with an mcounter stores
	 * the new path, MD5 and mcounter in the cache, so the next state check finds the file in sync.
	 * A sync started by a row tap then posts 401 to open the file, state 21 continues with note
	 * sync, and other states post 400.
	 */
	private void getDrawingEdit2(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath)
	{
		mHttpCancelable = BaseAPI.getDrawingEdit2(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.getFileName(), new MyCloudFileCallback(this, fileModel_NetworkDisk, filePath, boolOnItemClick)
		{
			@Override
			public void onSuccess(String result)
			{
				boolean boolParseSuc = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter()))
							{
								boolParseSuc = true;

								fileModel_NetworkDisk.setFilePath(filePath);
								fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
								fileModel_NetworkDisk.setMcounter(myCloudFile.getMcounter());
								setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();

							boolSyncTaskCancel = false;
							boolSyncTaskRunning = true;
							getHoldingActivity().clearLoginInfo();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					Message msg;
					if (boolParseSuc)
					{
						if (boolOnItemClick)
						{
							msg = handlerFragmentChild.obtainMessage();
							msg.what = 401;
							msg.obj = filePath;
							handlerFragmentChild.sendMessage(msg);
						}
						else
						{
							if (fileModel_NetworkDisk.getFileState() == 21)
							{
								syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
							}
							else
							{
								msg = handlerFragmentChild.obtainMessage();
								msg.what = 400;
								handlerFragmentChild.sendMessage(msg);
							}
						}
					}
					else
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 410;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getDrawingEdit", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 410;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}


	/**
	 * Edits always go through the upload check first, without note sync.
	 */
	private void getDrawingEdit(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, String filePath)
	{
		getDrawingUploadCheck(boolOnItemClick, fileModel_NetworkDisk, filePath, false);
	}

	/**
	 * Renames a folder. Success updates the model's name and its cache record and posts 800, and
	 * failure posts 801. Re-login, storage and freeze codes set boolCancelLoading and end without
	 * a message.
	 */
	private void getFolderRename(final FileModel_NetworkDisk fileModel, final String newName)
	{
		showDataLoadingProgress();
		boolCancelLoading = false;
		mHttpCancelable = BaseAPI.getFolderEdit(fileModel.getFileId(), newName,"", new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				GCLogUtils.d("getFolderRename", "onSuccess = " + result);
				boolean boolParseSuc = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile != null)
							{
								boolParseSuc = true;

								fileModel.setFileName(newName);
								setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							getHoldingActivity().clearLoginInfo();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					if (boolParseSuc)
					{
						handlerFragmentChild.sendEmptyMessage(800);
					}
					else
					{
						handlerFragmentChild.sendEmptyMessage(801);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getFolderRename", "onError = " + ex.getMessage());
				if (!boolCancelLoading)
				{
					handlerFragmentChild.sendEmptyMessage(801);
				}
			}
		});
	}

	/**
	 * Renames a drawing on the server. For a downloaded file the local copy follows. If the
	 * reply's id differs from its oldSampleId, the file is renamed, its folder is renamed to the
	 * new id, and the cache record read under the old id is written under the new one. Otherwise
	 * the file is renamed in place. Results post 800 or 801.
	 */
	private void getDrawingRename(final FileModel_NetworkDisk fileModel_NetworkDisk, final String newName)
	{
		showDataLoadingProgress();
		boolCancelLoading = false;
		mHttpCancelable = BaseAPI.getDrawingEdit(fileModel_NetworkDisk.getFileId(), newName,"", new xUtilsCallBackProgress<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				boolean boolParseSuc = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter()))
							{
								boolParseSuc = true;

								if (fileModel_NetworkDisk.isDownload())
								{
									// the server gave the drawing a new id: move the local copy into the new id's folder
									if (!myCloudFile.getId().equalsIgnoreCase(myCloudFile.getOldSampleId()))
									{
										final String newRefId = myCloudFile.getRefid();
										final String newOldSampleId = myCloudFile.getOldSampleId();
										final String newFileId = myCloudFile.getId();
										final String newMcounter = myCloudFile.getMcounter();


										String filePath = GCFileUtils.renameFile(fileModel_NetworkDisk.getFilePath(), newName);
										final String filePathNew = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(filePath), newFileId) + File.separator+newName;
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel_NetworkDisk.getFilePath(), filePathNew);

										FileModel_NetworkDisk fileModel = getCacheMyCloudNetworkModelOneNew(newOldSampleId);
										if (fileModel != null)
										{
											fileModel.setMcounter(newMcounter);
											fileModel.setRefid(newRefId);
											fileModel.setFileId(newFileId);
											fileModel.setFileName(newName);
											fileModel.setFilePath(filePathNew);

											setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
										}
									}
									else
									{
										String filePath = GCFileUtils.renameFile(fileModel_NetworkDisk.getFilePath(), newName);
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel_NetworkDisk.getFilePath(), filePath);

										FileModel_NetworkDisk fileModel = getCacheMyCloudNetworkModelOneNew(fileModel_NetworkDisk.getFileId());
										if (fileModel != null)
										{
											fileModel.setFileName(newName);
											fileModel.setFilePath(filePath);

											setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
										}
									}
								}
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							getHoldingActivity().clearLoginInfo();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					Message msg;
					if (boolParseSuc)
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 800;
						handlerFragmentChild.sendMessage(msg);
					}
					else
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 801;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading)
			{
				GCLogUtils.d("getDrawingRename......", "=============" + current + "/" + total);
				showProgressTaskValue(total, current);
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getDrawingRename", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 801;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Deletes one drawing by the id passed in; deleteNetworkFilesTask passes the file id. Posts
	 * 900 or 901 so the delete loop can continue, unless loading was cancelled.
	 */
	private void getDrawingDelete(final String refid) {
		showDataLoadingProgress();
		BaseAPI.getDrawingDelete(refid, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String p_strResult) {
				boolean p_boolResult = false;
				try {
					PublicResponse p_Response = JSON.parseObject(p_strResult, PublicResponse.class);
					if (p_Response != null && p_Response.getCode().equalsIgnoreCase("0")) {
						p_boolResult = true;
					}
					if (p_Response != null && p_Response.isReLogin(p_Response.getCode())) {
						getHoldingActivity().clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (p_boolResult) {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 900;
						handlerFragmentChild.sendMessage(message);
					} else {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 901;
						handlerFragmentChild.sendMessage(message);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingDelete", ex.getMessage());
				if (!boolCancelLoading) {
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 901;
					handlerFragmentChild.sendMessage(message);
				}
			}
		});
	}

	/**
	 * Same as getDrawingDelete but for folders, with the same 900 and 901 result messages.
	 */
	private void getFolderDelete(String p_strFolderId) {
		showDataLoadingProgress();
		BaseAPI.getFolderDelete(p_strFolderId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String p_strResult) {
				GCLogUtils.d("getFolderDelete", "onSuccess = " + p_strResult);
				boolean p_boolResult = false;
				try {
					PublicResponse p_Response = JSON.parseObject(p_strResult, PublicResponse.class);
					if (p_Response != null && p_Response.getCode().equalsIgnoreCase("0")) {
						p_boolResult = true;
					}
					if (p_Response != null && p_Response.isReLogin(p_Response.getCode())) {
						getHoldingActivity().clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (p_boolResult) {
						handlerFragmentChild.sendEmptyMessage(900);
					} else {
						handlerFragmentChild.sendEmptyMessage(901);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderDelete", "onError = " + ex.getMessage());
				if (!boolCancelLoading) {
					handlerFragmentChild.sendEmptyMessage(901);
				}
			}
		});
	}

	/**
	 * 本人数据
	 */
	private void formatDataSelf() {
		// Converts m_ListMyCloudFiles into display models on a worker thread and posts them as
		// message 100. After an exception it posts null as message 100, so the loading dialog
		// still goes away. Folders with one fixed name and files of unsupported types are skipped.
		// Each file's state comes from getMyCloudFileState, which also moves and records local
		// files, so this pass writes to the cache as well.
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					if( m_ListMyCloudFiles == null ) {
						m_ListMyCloudFiles = new ArrayList<>();
					}
					List<FileModel_NetworkDisk> p_ListResult = new ArrayList<>();
					/**
					 * 开始解析
					 *
					 */
					for (MyCloudFile myCloudFile : m_ListMyCloudFiles) {
						if (myCloudFile.isDir() && myCloudFile.getName().equalsIgnoreCase("图纸交易")) {
							continue;
						}
						if (!myCloudFile.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(myCloudFile.getName())) {
							continue;
						}
						/**
						 * 文件上锁状态
						 */
						int intFreeze = myCloudFile.getFreeze();
						if (intFreeze == 1) {
							p_boolFileFreeze = true;
						}

						String strParentId = (myCloudFile.getParentId() == null) ? "" : myCloudFile.getParentId();
						String strFileId = (myCloudFile.getId() == null) ? "" : myCloudFile.getId();
						String strFileName = (myCloudFile.getName() == null) ? "" : myCloudFile.getName();
						String strRefId = (myCloudFile.getRefid() == null) ? "" : myCloudFile.getRefid();
						String strFileMD5 = (myCloudFile.getFileMD5() == null) ? "" : myCloudFile.getFileMD5();

						long longNoteSize = myCloudFile.getNoteSize();
						int intNoteCount = myCloudFile.getNoteCount();
						int intNoteChangeCount = myCloudFile.getNoteChangeCount();

						int intDrawType = myCloudFile.getDrawType();
						long longFileModifyTimeStamp = myCloudFile.getModifyTimestamp();
						String strFileModifyDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longFileModifyTimeStamp);
						// Falls back to the other size field when fileSize is 0 or less.
						long longFileSize = myCloudFile.getFileSize() > 0 ? myCloudFile.getFileSize() : myCloudFile.getSize();
						String strFileSize = GCFileUtils.formatFileSize(longFileSize);
						String strFileType = TextUtils.isEmpty(myCloudFile.getType()) ? "" : myCloudFile.getType();
						// A missing mcounter becomes "0", so the string comparisons in the state
						// check always have a value.
						String strFileMcounter = TextUtils.isEmpty(myCloudFile.getMcounter()) ? "0" : myCloudFile.getMcounter();
						/**
						 * >0 本地有
						 * 1 本地有无修改
						 * 2 本地有是主文件改动
						 * 21 本地有是主文件改动且有注解
						 * 3 本地有是附件改动
						 * 31 本地有是附件改动且有注解
						 * 11 本地有是有注解改动
						 */
						int intFileState = myCloudFile.getNoteChangeCount();

						boolean intIsDir = myCloudFile.isDir();
						if (intIsDir) {
							// -1 marks folders; the row binder hides the state icon for it.
							intFileState = -1;
						} else {
							// 获取其状态
							intFileState = getMyCloudFileState(strFileId, strRefId, strFileName, strFileMcounter, intFileState);
						}
						/**
						 * 文件操作
						 */
						boolean intFileDownload = false;
						String strFileIcon = "";
						String strFilePath = "";
						if (intIsDir) {
							intFolderCount++;
							strFileIcon = "";
						} else {
							strFilePath = getCacheMyCloudFilePathOne(strFileId);
							// Any positive state means a local copy exists. For DWG-type files the
							// icon is then read from the local file; otherwise the thumbnail URL
							// for the refid is used.
							intFileDownload = (intFileState > 0);
							if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
								strFileIcon = intFileDownload ? ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath) : BaseAPI.getDrawingThumbUrl(strRefId);
							} else {
								strFileIcon = "";
							}
						}

						FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
						fileModel.setDrawType(intDrawType);
						fileModel.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));

						fileModel.setParentId(strParentId);

						fileModel.setRefid(strRefId);
						fileModel.setFileId(strFileId);
						fileModel.setFileName(strFileName);

						fileModel.setFileIcon(strFileIcon);

						fileModel.setFilePath(strFilePath);
						fileModel.setFilePath_network("");

						fileModel.setFileDate(longFileModifyTimeStamp);
						fileModel.setFileDateShow(strFileModifyDate);
						fileModel.setFileSize(longFileSize);
						fileModel.setFileSizeShow(strFileSize);

						fileModel.setFileType(strFileType);
						fileModel.setFileState(intFileState);
						fileModel.setDir(intIsDir);
						fileModel.setDownload(intFileDownload);

						fileModel.setFileMD5_Old(strFileMD5);
						fileModel.setMcounter(strFileMcounter);
						fileModel.setFileFreeze(intFreeze);

						fileModel.setNoteSize(longNoteSize);
						fileModel.setNoteCount(intNoteCount);
						fileModel.setNoteChangeCount(intNoteChangeCount);
						p_ListResult.add(fileModel);

					}

					// A cancelled load posts nothing, so the old list stays on screen.
					if (!boolCancelLoading) {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 100;
						message.obj = p_ListResult;
						handlerFragmentChild.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 100;
					message.obj = null;
					handlerFragmentChild.sendMessage(message);
				}
			}
		});
	}

	/**
	 * Resets the freeze flag and the folder count before the worker pass fills them again, and
	 * stops both refresh indicators.
	 */
	private void formatMyCloudData() {
		try {
			p_boolFileFreeze = false;
			intFolderCount = 0;
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			formatDataSelf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断本地是否有相同文件名称
	 */
	private boolean checkFileNameExists(String p_strFileName) {
		// Compares against the cached list of the current folder, ignoring case, and shows the
		// "exists" toast itself, so callers only need to return on true. An empty or unreadable
		// cache gives false.
		try {
			List<MyCloudFile> p_Result = getCacheMyCloudDataToLocal(currentParentIds.get(0));
			for (MyCloudFile file : p_Result) {
				if (file.getName().equalsIgnoreCase(p_strFileName)) {
					GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The key is "ListData_" + user id + folder id, with no separator; for example folder 0 gives
	 * "ListData_" + user id + "0". A stored value without both braces counts as empty and yields a
	 * new list.
	 */
	private List<MyCloudFile> getCacheMyCloudDataToLocal(String p_strFileId) {
		String p_strResult = AppSharedPreferences.getInstance().getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId()
						+ p_strFileId, "");
		if (!TextUtils.isEmpty(p_strResult) && p_strResult.contains("{") && p_strResult.contains("}")) {
			return JSON.parseObject(p_strResult, new TypeReference<List<MyCloudFile>>(){});
		}
		return new ArrayList<>();
	}

	/**
	 * A null list is stored as an empty JSON array.
	 */
	private void setCacheMyCloudDataToLocal(String p_strFileId, List<MyCloudFile> p_ListResult) {
		if (p_ListResult == null) {
			p_ListResult = new ArrayList<>();
		}
		String strJsonResult = JSON.toJSONString(p_ListResult);
		AppSharedPreferences.getInstance().setStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId()
						+ p_strFileId, strJsonResult);
	}

	/**
	 * Per-file record stored under "OneData_" + user id + file id. It holds the model's toString
	 * output, which the readers parse back as FileModel_NetworkDisk JSON.
	 */
	private String getCacheMyCloudNetworkModelOne(String p_strFileId) {
		return AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + p_strFileId, "");
	}


	/**
	 * Returns null when no record exists.
	 */
	private FileModel_NetworkDisk getCacheMyCloudNetworkModelOneNew(String p_strFileId) {
		String p_strResult = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + p_strFileId, "");
		if(TextUtils.isEmpty(p_strResult)){
			return null;
		}
		return JSON.parseObject(p_strResult, FileModel_NetworkDisk.class);
	}


	/**
	 * An empty JSON string is not written, and the method returns false.
	 */
	final boolean setCacheMyCloudNetworkModelOne(String p_strFileId, String p_strBeanJson) {
		if (!TextUtils.isEmpty(p_strBeanJson)) {
			return AppSharedPreferences.getInstance().setStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + p_strFileId, p_strBeanJson);
		}
		return false;
	}


	/***
	 *
	 * 返回本地文件路径
	 *
	 */

	private String getCacheMyCloudFilePathOne(String p_strFileId) {
		// Returns an empty string when there is no record or it cannot be parsed.
		try {
			String p_strResult = getCacheMyCloudNetworkModelOne(p_strFileId);
			if (!TextUtils.isEmpty(p_strResult)) {
				FileModel_NetworkDisk fileModel_NetworkDisk = JSON.parseObject(p_strResult, FileModel_NetworkDisk.class);
				if (fileModel_NetworkDisk != null) {
					return fileModel_NetworkDisk.getFilePath();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取状态：仓库  远程
	 *
	 */
	private int getMyCloudFileState(String p_strFileId, String m_FileRefid, String m_FileName, String p_strMcounter, int p_intNoteChangeCount) {
		// Works out a file's local state from the disk and the cache. The result is 0 when there
		// is no copy at download/<fileId>/<name>, or when the id or the name is not a single path
		// component. A copy with no cache record gets a new record and state 1.
		int p_intState = 0;
		try {
			if (!isSinglePathComponent(p_strFileId) || !isSinglePathComponent(m_FileName)) {
				return p_intState;
			}
			// Older downloads sit under the refid instead of the file id. If one exists and a
			// cache record does too, its folder is renamed to the file id and the record updated,
			// with the note change count reset to 0. Without a record the old copy is deleted.
			String strFileRefidPath = FOLDERDOWNLOAD_PATH + File.separator + m_FileRefid + File.separator + m_FileName;
			if (isSinglePathComponent(m_FileRefid) && GCFileUtils.isFileExist(strFileRefidPath)) {
				/**
				 * 把仓库的重命名成移动版的
				 *
				 */
				FileModel_NetworkDisk p_FileModel_NetworkDisk = getCacheMyCloudNetworkModelOneNew(p_strFileId);
				if (p_FileModel_NetworkDisk != null) {
					String p_strString = GCFileUtils.getFilePathOfParent(strFileRefidPath);
					String strFolderOldPath = GCFileUtils.renameFile(p_strString, p_strFileId) + File.separator + m_FileName;
					p_FileModel_NetworkDisk.setFilePath(strFolderOldPath);
					p_FileModel_NetworkDisk.setNoteChangeCount(0);
					setCacheMyCloudNetworkModelOne(p_strFileId, p_FileModel_NetworkDisk.toString());
				} else {
					/**
					 * 仓库有文件夹
					 * 移动版没有具体的操作任务，本地删除
					 */
					GCFileUtils.deleteFile(strFileRefidPath);
				}
			}
			String strFilePath = FOLDERDOWNLOAD_PATH + File.separator + p_strFileId + File.separator + m_FileName;
			if (GCFileUtils.isFileExist(strFilePath)) {
				String p_strResult = getCacheMyCloudNetworkModelOne(p_strFileId);
				if (!TextUtils.isEmpty(p_strResult)) {
					FileModel_NetworkDisk p_FileModel_NetworkDisk = JSON.parseObject(p_strResult, FileModel_NetworkDisk.class);
					if (p_FileModel_NetworkDisk != null) {

						strFileRefidPath = p_FileModel_NetworkDisk.getFilePath();
						if (GCFileUtils.isFileExist(strFileRefidPath)) {

							// Renames the cached copy to the server's current name, so a rename
							// made elsewhere reaches the local file before its MD5 is taken.
							strFileRefidPath = GCFileUtils.renameFile(strFileRefidPath, m_FileName);
							String strFileMD5_Old = p_FileModel_NetworkDisk.getFileMD5_Old();
							String strFileMD5_New = GCFileUtils.getFileMD5(strFileRefidPath);
							String strFileMcounter_Old = p_FileModel_NetworkDisk.getMcounter();
							/**
							 * 判断注解是否变化了
							 *
							 */
							boolean p_boolNoteCount = (p_intNoteChangeCount != p_FileModel_NetworkDisk.getNoteChangeCount());
							// Notes count as changed when local note data was modified or when the
							// server's note change count differs from the cached one.
							boolean p_boolModified = CADNoteInfoUtils.checkCADNoteInfoModified(strFilePath);
							// Content changed (MD5 differs) and server changed (mcounter differs)
							// gives 4, only the server changed gives 3, only the content changed
							// gives 2, and neither gives 1. Changed notes add a trailing 1: 41,
							// 31, 21, 11. Example: cached MD5 aa, current MD5 bb, cached and
							// server mcounter both 5, and no note changes gives 2.
							if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_New) && !strFileMcounter_Old.equalsIgnoreCase(p_strMcounter)) {
								p_intState = (p_boolModified || p_boolNoteCount) ? 41 : 4;
							} else if (!strFileMcounter_Old.equalsIgnoreCase(p_strMcounter)) {
								p_intState = (p_boolModified || p_boolNoteCount) ? 31 : 3;
							} else {
								if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_New)) {
									p_intState = (p_boolModified || p_boolNoteCount) ? 21 : 2;
								} else {
									p_intState = (p_boolModified || p_boolNoteCount) ? 11 : 1;
								}
							}
							// The record keeps the renamed path for later lookups.
							p_FileModel_NetworkDisk.setFilePath(strFileRefidPath);
							setCacheMyCloudNetworkModelOne(p_strFileId, p_FileModel_NetworkDisk.toString());
						}
					}
				} else {
					FileModel_NetworkDisk p_FileModel_NetworkDisk = new FileModel_NetworkDisk();
					p_FileModel_NetworkDisk.setMcounter(p_strMcounter);

					p_FileModel_NetworkDisk.setRefid(m_FileRefid);
					p_FileModel_NetworkDisk.setFileId(p_strFileId);
					p_FileModel_NetworkDisk.setFileName(m_FileName);
					p_FileModel_NetworkDisk.setFilePath(strFilePath);
					p_FileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
					/**
					 * 本地有文件但无缓存记录，新建缓存
					 */
					setCacheMyCloudNetworkModelOne(p_strFileId, p_FileModel_NetworkDisk.toString());
					p_intState = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p_intState;
	}

	/**
	 * File that exists only on the server. A row tap downloads and opens it at once; a tap on the
	 * state icon asks for confirmation first. Offline, nothing happens.
	 */
	private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			if (!getHoldingActivity().checkNetworkAvailable(true)) {
				return;
			}
			if (boolOnItemClick) {
				checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
			} else {
				MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
				m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
					}

					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
					}
				}).showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Local copy present. A row tap opens the cached path. From the state icon, a file with
	 * p_boolExistCache false only gets a toast, and one with it true starts a sync.
	 */
	private void showDialogState2(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean p_boolExistCache) {
		try {
			String p_strFileId = fileModel_NetworkDisk.getFileId();
			if (boolOnItemClick) {
				String p_strFileIdPath = getCacheMyCloudFilePathOne(p_strFileId);
				GCFileUtils.openFileByApp(mContext, "cloud", p_strFileIdPath, false);
			} else {
				if (!p_boolExistCache) {
					GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
				} else {
					syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The server copy or both copies changed. Offline, a row tap opens the local copy and a
	 * state-icon tap does nothing. Online, state 21 gets a three-button dialog (full sync, notes
	 * only, cancel), and other states get a plain confirm that starts a full sync.
	 */
	private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String message, boolean p_boolExistCache) {
		if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			showDialogState2(true, fileModel_NetworkDisk, p_boolExistCache);
			return;
		}
		if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}
		String strPositiveButton = mContext.getString(R.string.ok);

		if (fileModel_NetworkDisk.getFileState() == 21) {
			/**
			 * 多一个选择同步注解
			 */

			final MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
			((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(message);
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
			MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), message, strPositiveButton, mContext.getString(R.string.cancel), false, true);
			m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

				}
			}).showDialog();
		}
	}


	/**
	 * 同步文件
	 */
	private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Builds the queue from the selection when no file is given, or from that one file
		// otherwise. It then clears the cancel flag, marks the sync as running and starts the
		// queue.
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		/**
		 * 清空数据
		 *
		 */
		if (fileModel_NetworkDisk == null) {
			syncListFileModel_NetworkDisks = new ArrayList<>();
			for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(file);
			}
		} else {
			syncListFileModel_NetworkDisks = new ArrayList<>();
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}
		boolSyncTaskCancel = false;
		boolSyncTaskRunning = true;
		syncFileTask(boolOnItemClick);
	}
	
	/**
	 * Processes one queued item and returns. The async step it starts ends in a handler message,
	 * which calls this again while boolSyncTaskRunning is true. An empty queue hides the dialogs,
	 * resets both flags and reloads the current folder.
	 */
	private void syncFileTask(boolean boolOpenFile){
		if(boolSyncTaskCancel){
			boolSyncTaskRunning = false;
			return;
		}
		
		if(syncListFileModel_NetworkDisks == null || syncListFileModel_NetworkDisks.size() <= 0){
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancel = true;
			boolSyncTaskRunning = false;
			getMyCloudFileModels(currentParentIds.get(0));
			return;
		}
		
		FileModel_NetworkDisk tempFile = syncListFileModel_NetworkDisks.get(0);
		int state = tempFile.getFileState();
		String fileMD5newStr = "";
		String filePath = getCacheMyCloudFilePathOne(tempFile.getFileId());
		// Drops the cached thumbnail before the file may change.
		getHoldingActivity().clearThumbnailPic(filePath);
		
		// The item is removed before dispatch, so a failure in its step moves on to the next item
		// rather than retrying it.
		syncListFileModel_NetworkDisks.remove(0);
		switch (state) {
		case 0:
			checkDownloadFiles(boolOpenFile,tempFile);
			break;
		// Already in sync: go straight to the next item.
		case 1:
			syncFileTask(false);
			break;
		// Local content changed. Samples upload directly; other drawings go through the upload
		// check and the edit step.
		case 2:
		case 21:
			if(tempFile.getDrawType() == 0){
				getDrawingUpload1(boolOpenFile,tempFile,tempFile.getFilePath());
			}else{
				getDrawingEdit(boolOpenFile, tempFile, filePath);
			}
			break;
		// Only notes changed. Samples still upload the drawing; other drawings sync their notes
		// only.
		case 11:
			if(tempFile.getDrawType() == 0){
				getDrawingUpload1(boolOpenFile,tempFile,tempFile.getFilePath());
			}else{
				syncNoteInfoCheck(boolOpenFile,tempFile);
			}
			break;
		// The server copy changed: it is downloaded over the local copy.
		case 3:
		case 31:
			getDrawingDownload(boolOpenFile,tempFile);
			break;
		case 4:
		case 41: //重命名下载文件
			// Conflict: the local copy is renamed to a free name in this folder and uploaded as a
			// new drawing with empty ids and mcounter "0". The original goes back to the head of
			// the queue with state 0, so the server version is fetched when the upload's result
			// message calls syncFileTask.
			String oldFileType = GCFileUtils.getFileExtensionPoint(filePath);
			String oldFileNameNoType = GCFileUtils.getFileNameNoExtension(filePath);
			String newFileName = GCFileUtils.chooseUniqueFilenameCloud( getCacheMyCloudDataToLocal(currentParentIds.get(0)),oldFileNameNoType, oldFileType);
			String newPath = GCFileUtils.renameFile(filePath, newFileName);
			AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath, newPath);//移动或重命名CAD 图层管理信息文件
			FileModel_NetworkDisk tempFileCopy = new FileModel_NetworkDisk();
			tempFileCopy.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
			tempFileCopy.setParentId(tempFile.getParentId());
			tempFileCopy.setRefid("");
			tempFileCopy.setFileId("");
			tempFileCopy.setFileName(newFileName);
			tempFileCopy.setFileIcon("");
			tempFileCopy.setFilePath(newPath);
			tempFileCopy.setFilePath_network("");
			tempFileCopy.setFileDate(tempFile.getFileDate());
			tempFileCopy.setFileDateShow(tempFile.getFileDateShow());
			tempFileCopy.setFileSize(tempFile.getFileSize());
			tempFileCopy.setFileSizeShow(tempFile.getFileSizeShow());
			tempFileCopy.setFileType(tempFile.getFileType());
			tempFileCopy.setFileState(tempFile.getFileState());
			tempFileCopy.setDir(tempFile.isDir());
			tempFileCopy.setDownload(tempFile.isDownload());
			fileMD5newStr = GCFileUtils.getFileMD5(newPath);
			tempFileCopy.setFileMD5_Old(fileMD5newStr);
			tempFileCopy.setMcounter("0");
			tempFileCopy.setFileFreeze(0);
			tempFileCopy.setNoteSize(tempFile.getNoteSize());
			tempFileCopy.setNoteCount(tempFile.getNoteCount());
			tempFileCopy.setNoteChangeCount(tempFile.getNoteChangeCount());
			getDrawingUpload1(false,tempFileCopy,newPath);
			tempFile.setFileState(0);
			syncListFileModel_NetworkDisks.add(0, tempFile);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fetches a file in state 0. If GCFileUtils.checkDownloadFilesExists returns an existing path,
	 * that file is copied into download/<fileId>/ and renamed to the file name instead of being
	 * downloaded; otherwise getDrawingDownload runs. The copy path records path and MD5 in the
	 * cache and then takes the same next steps as a finished download.
	 */
	private void checkDownloadFiles(boolean boolOpenFile,FileModel_NetworkDisk tempFile){
		try{
			String downloadPath = GCFileUtils.checkDownloadFilesExists(tempFile);
			if(GCFileUtils.isFileExist(downloadPath)){//本地文件，实际上是复制文件
				String fileName = tempFile.getFileName();
				String fileId = tempFile.getFileId();
				if (!isSinglePathComponent(fileId) || !isSinglePathComponent(fileName)) {
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 310;
					msg.obj = "";
					handlerFragmentChild.sendMessage(msg);
					return;
				}
				
				showProgressTask(mContext.getResources().getString(R.string.download), tempFile.getFileName(), getFileIcon(tempFile));
				// The progress values come from the size: a third of it with integer division
				// (1000 gives 333) before the copy, and the full size after.
				long max = tempFile.getFileSize();
				
				showProgressTaskValue(max, max/3*1);
				String folderName = fileId;
				String folderPath = FOLDERDOWNLOAD_PATH + File.separator + folderName+File.separator;
				GCFileUtils.createDir(folderPath);
				GCFileUtils.copyFileTo(downloadPath, folderPath);
				String oldFilePath = folderPath+GCFileUtils.getFileName(downloadPath);
				String newFilePath = GCFileUtils.renameFile(oldFilePath, fileName);
				//更新本地缓存文件数据
				tempFile.setFilePath(newFilePath);
				String newFileMD5 = GCFileUtils.getFileMD5(newFilePath);
				tempFile.setFileMD5_Old(newFileMD5);
				setCacheMyCloudNetworkModelOne(tempFile.getFileId(), tempFile.toString());
				showProgressTaskValue(max, max);
				
				if(!boolOpenFile){
					if(tempFile.getFileState() == 0 || tempFile.getFileState() == 31 || tempFile.getFileState() == 41){
						syncNoteInfoCheck(boolOpenFile, tempFile);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 300;
						msg.obj = newFilePath;
						handlerFragmentChild.sendMessage(msg);
					}
				}else{
					if(tempFile.getNoteCount() > 0){
						downloadNoteInfo_OpenFile(tempFile);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 301;
						msg.obj = newFilePath;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}else{
				getDrawingDownload(boolOpenFile, tempFile);
			}
		}catch(Resources.NotFoundException ex){
			ex.printStackTrace();
			Message msg = new Message();
			msg.what = 310;
			handlerFragmentChild.sendMessage(msg);
		}
	}
	
	/**
	 * 网络硬盘文件属性
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk tempFile) {
		// Builds a display path from the root to the current folder, with a trailing slash: ids
		// [C, B, 0] give root/B/C/. The model's parent id is set to the current folder before it
		// is passed on. Result 109 reloads the folder.
		String filePath = "";
		for(String id : currentParentIds){
			filePath = currentParentName.get(id)+"/"+filePath;
		}
		tempFile.setParentId(currentParentIds.get(0));
		Intent intent = new Intent(mContext, FileDetailMyCloudActivity.class);
		intent.putExtra("extra_file_from_key", "cloud");
		intent.putExtra("extra_file_detail_path", filePath);
		intent.putExtra("extra_file_netdisk_model", tempFile);
		startActivityForResult(intent,
				109);
	}

	/**
	 * 网络硬盘重命名文件
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// The field is prefilled without the extension, and for files the original type is
		// appended again. Example: entering plan for a dwg file asks for plan.dwg. An empty name,
		// or one already used in this folder, keeps the dialog open.
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
					mContext);
			final CustomDialogEdit dialog = builder
					.setTitle(
							mContext
									.getResources()
									.getString(R.string.rename))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									String name = builder.getEditText()
											.getText().toString().trim();
									if (TextUtils.isEmpty(name)) {
										GCToastUtils.showToastPublic(
												mContext.getResources()
														.getString(R.string.toast_fileinput));
										return;
									}
									if(!fileModel_NetworkDisk.isDir()){
										name += "."+fileModel_NetworkDisk.getFileType();
									}
									//验证名称是否已经存在
									if(checkFileNameExists(name)){
										return;
									}
									
									if(fileModel_NetworkDisk.isDir()){
										getFolderRename(fileModel_NetworkDisk,name);
									}else{
										getDrawingRename(fileModel_NetworkDisk,name);
									}
									dialog.dismiss();
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})

					.create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 网盘空间中移动文件
	 */
	private void moveNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Passes the selection, or the single file, to FileUploadMyCloudActivity as a move. An OK
		// result for request 121 reloads the folder and clears the selection.
		try {
			List<FileModel_NetworkDisk> listFiles = new ArrayList<FileModel_NetworkDisk>();
			if(fileModel_NetworkDisk == null){
				for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
					listFiles.add(fileModel);
				}
			}else{
				listFiles.add(fileModel_NetworkDisk);
			}

			Intent intent = new Intent(mContext,
					FileUploadMyCloudActivity.class);
			Bundle tempBundle = new Bundle();
			tempBundle.putSerializable(
					"file_operation_type",
					mContext.getString(R.string.move));
			tempBundle.putSerializable(
					"listOperationDatas", (Serializable) listFiles);
			intent.putExtras(tempBundle);
			startActivityForResult(
					intent,
					121);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 显示删除网络硬盘提示
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// The folder warning appears if the single target or any selected item is a folder;
		// otherwise the message is empty. Confirming starts the delete loop at index 0.
		String tips = "";
		if(fileModel_NetworkDisk != null && fileModel_NetworkDisk.isDir()){
			tips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
		}
		for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
			if (fileModel.isDir()) {
				tips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
				break;
			}
		}
		MikyouCommonDialog dialog = new MikyouCommonDialog(
				mContext,
				mContext.getResources().getString(
						R.string.delete),
				tips,
				mContext.getResources().getString(
						R.string.ok),
				mContext.getResources().getString(
						R.string.cancel), false);
		dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogNegativeListener(View v,
					DialogInterface dialog, int which) {

			}

			@Override
			public void dialogPositiveListener(View v,
					DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				hideDataLoadingProgress();
				deleteIndex = 0;
				deleteNetworkFilesTask(fileModel_NetworkDisk);
			}
		}).showDialog();
	}
	/**
	 * 删除网络硬盘文件
	 */
	private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Deletes listFiles[deleteIndex] and returns. Messages 900 or 901 increase the index and
		// call this again with null, which rebuilds the list from the selection. When the index
		// passes the end the loop reports success, reloads and clears the selection. With a single
		// target and an empty selection, the second call finds no items and finishes.
		try {
			List<FileModel_NetworkDisk> listFiles = new ArrayList<FileModel_NetworkDisk>();
			if(fileModel_NetworkDisk == null){
				for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
					listFiles.add(fileModel);
				}
			}else{
				listFiles.add(fileModel_NetworkDisk);
			}
			
			if(listFiles.size() <= 0 || listFiles.size() <= deleteIndex || deleteIndex < 0){
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				getMyCloudFileModels(currentParentIds.get(0));
				clearFileModelSelected();
				return;
			}
			
			if( listFiles.get(deleteIndex) != null && listFiles.get(deleteIndex).isDir() ){//文件夹
				getFolderDelete(listFiles.get(deleteIndex).getFileId());
			}else{//删除单个文件
				getDrawingDelete(listFiles.get(deleteIndex).getFileId());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Search (122) reloads on any result, while move (121) and details (109) reload only on
	 * RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 122){
			getMyCloudFileModels(currentParentIds.get(0));
		}
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		switch (requestCode) {
		case 121:
			getMyCloudFileModels(currentParentIds.get(0));
			clearFileModelSelected();
			break;
		case 109:
			getMyCloudFileModels(currentParentIds.get(0));
			break;
		}
	}
	
	/**
	 * Event 2236975 clears the loaded data and the selection. When logged in it reloads from the
	 * root; otherwise it empties every list and the adapter. Event 1092 carries a MyCloudFile
	 * whose oldSampleId names a selected item. That item's local file and folder are renamed to
	 * the new name and id, and its cache record is written under the new id.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventdata) {
		int operationId = eventdata.getCode();
		switch (operationId) {
		case 2236962://屏幕方向改变
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
			
		case 2236975:
			m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
			clearFileModelSelected();
			if(AppSharedPreferences.getInstance().getUserLoginStatus()){
				showMyCloudLogin();
				loadCloudInfo();
			}else{
				try {
					m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
					m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
					m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
					mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showMyCloudLogin();
			}
			break;
		case 1118481://我的云存加载数据
			if((Boolean) eventdata.getData()){
				formatMyCloudData();
			}
			break;
		case 1092:
			try {
				if(eventdata.getData() != null && eventdata.getData() instanceof MyCloudFile){
					MyCloudFile fileData = (MyCloudFile) eventdata.getData();
					for(FileModel_NetworkDisk tempModel : m_ListFileModel_NetworkDisksSelected){
						String mycloudOldFileId = fileData.getOldSampleId();
						if(tempModel.getFileId().equalsIgnoreCase(mycloudOldFileId)){
							String fileId = fileData.getId();
							String mycloudRefId = fileData.getRefid();
							String mycloudOldSampleId = fileData.getOldSampleId();
							String mycloudMcounter = fileData.getMcounter();
							String fileName = fileData.getFileName();
							
							String oldFilePath = tempModel.getFilePath();
							String newFilePath = GCFileUtils.renameFile(oldFilePath, fileName);
							String newFileDir = GCFileUtils.getFilePathOfParent(newFilePath);
							newFileDir = GCFileUtils.renameFile(newFileDir, fileId);
							newFilePath = newFileDir+File.separator+fileName;
							AppSharedPreferences.getInstance().moveAndRenameCADViewTag(tempModel.getFilePath(), newFilePath);//移动或重命名CAD 图层管理信息文件
							//根据文件Id获取本地缓存文件模型
							FileModel_NetworkDisk cacheFileModel = getCacheMyCloudNetworkModelOneNew(mycloudOldSampleId);
							if(cacheFileModel != null){
								cacheFileModel.setMcounter(mycloudMcounter);
								cacheFileModel.setRefid(mycloudRefId);
								cacheFileModel.setFileId(fileId);
								cacheFileModel.setFileName(fileName);
								cacheFileModel.setFilePath(newFilePath);
								setCacheMyCloudNetworkModelOne(cacheFileModel.getFileId(), cacheFileModel.toString());
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The dialog is created once with the first title, and later calls reuse it. Its cancel button
	 * sets boolCancelLoadingNoteInfo, which makes the note callbacks stop, and ends the step
	 * through showUploadNoteInfoTips(2).
	 */
	private void showNoteInfoLoadingProgress(String title){
		try {
			boolCancelLoadingNoteInfo = false;
			if(mCustomDialogLoadingNoteInfo == null){
				mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext)
				.setTitle(title)
				.setCancelable(false)
				.create();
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
	private void hideNoteInfoLoadingProgress(){
		try {
			if(mCustomDialogLoadingNoteInfo != null){
				mCustomDialogLoadingNoteInfo.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示失败提示
	 * @param type 0:成功  1:失败  2:取消    失败时2秒后执行下一批操作
	 */
	private void showUploadNoteInfoTips(int type){
		// Ends a note sync step and posts message 1101 after (type % 2) * 2000 ms. That gives 0 ms
		// for success (0) and cancel (2), and 2000 ms for failure (1). Cancel also aborts the
		// running note request.
		hideNoteInfoLoadingProgress();
		
		String tips = "";
		switch (type) {
		case 1:
			tips = mContext.getString(R.string.cad_cmd_note_sync_error);
			break;
		case 2:
			if(mHttpCancelableNoteInfo != null){
				mHttpCancelableNoteInfo.cancel();
			}
			tips = mContext.getString(R.string.cad_cmd_note_sync_cancel);
			break;
		default:
			
			break;
		}
		if(!TextUtils.isEmpty(tips)){			
			GCToastUtils.showToastPublic(tips);
		}
		
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 1101;
		handlerFragmentChild.sendMessageDelayed(msg, (type%2)*2*1000);
	}
	/**
	 * True when every media file has a key. A null or empty list counts as finished.
	 */
	private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> list){
		if(list != null && list.size() > 0){
			for(CADNoteInfoChildFile childFile:list){
				if(TextUtils.isEmpty(childFile.getFileKey())){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * 同步云端文件
	 * @param boolOpenFile
	 * @param tempFile
	 */
	final void syncNoteInfoCheck(boolean boolOpenFile,FileModel_NetworkDisk tempFile){
		// During a sync with local changes (state above 0), the upload check runs first and then
		// calls syncNoteInfoStart with boolFirstDownload false. Opening a file, or a file in state
		// 0, goes straight there with true.
		if(!boolOpenFile && tempFile.getFileState() > 0){
			//本地文件有修改 验证是否支持同步批注信息
			getDrawingUploadCheck(boolOpenFile, tempFile,tempFile.getFilePath(),true);
		}else{
			syncNoteInfoStart(boolOpenFile,tempFile,true);
		}
	}
	
	private void syncNoteInfoStart(boolean boolOpenFile,FileModel_NetworkDisk tempFile,boolean boolFirstDownload){
		// Counts pending note work as the server's note change count, plus 1 if a local note file
		// exists. Unsupported types or a count of 0 end the step as success. With media files, the
		// OSS config is fetched first. Otherwise notes are downloaded, and also uploaded when
		// boolFirstDownload is false. Download and upload start together without waiting for each
		// other.
		hideDataLoadingProgress();
		hideProgressTask();
		tempFile.getFileId();
		String filePath = tempFile.getFilePath();
		int noteInfoCount = tempFile.getNoteChangeCount();
		if(CADNoteInfoUtils.checkCADNoteInfoExists(filePath)){
			noteInfoCount += 1;
		}
		if(!CADNoteInfoUtils.isSupportFileType_NoteInfo(filePath) || noteInfoCount <= 0){
			showUploadNoteInfoTips(0);
			return;
		}
		if(!boolOpenFile){
			showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
		}
		m_UploadNoteIndex = 0;
		m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePath);
		if(m_CADNoteInfoChildFileList.size() > 0){//获取资源ID
			getOSSConfigUpload(tempFile);
		}else{//下载批注数据
			downloadNoteInfo(tempFile,boolFirstDownload);
			if(!boolFirstDownload){//同步信息需上传批注信息
				uploadNoteInfo(tempFile);
			}
		}
	}//默认分享的标注是否显示 0：隐藏，1：显示

    /**
     * 获取OSS上传配置，然后下载并上传标注
     * @param fileModel
     */
    private void getOSSConfigUpload(final  FileModel_NetworkDisk fileModel){
        // Even when the server reports a failure, it still goes on to download and upload. Only a
        // network error ends the step as a failure.
        BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    GCLogUtils.d("getOSSConfigUpload success="+baseReturnData.getBizData());
                    AppOSSConfig.setAppOSSConfig(JSON.parseObject(baseReturnData.getBizData(), AppOSSConfig.class));
                }else {
                    GCLogUtils.d("getOSSConfigUpload error="+result);
                }
                downloadNoteInfo(fileModel,false);
                uploadNoteInfo(fileModel);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getOSSConfigUpload error="+ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1);
            }
        });
    }

    /**
     * Merges the server's notes into the local note data, then tells the server that the sync
     * finished. Only a first download reports the end of the step here; otherwise uploadNoteInfo
     * reports it.
     */
    private void downloadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk, final boolean boolFirstDownload){
        final String strFileId = fileModel_NetworkDisk.getFileId();
        final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success="+baseReturnData.getBizData());
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, JSON.parseArray(baseReturnData.getBizData(), CADNoteInfo.class));
                    //下载成功
                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                        }
                    });
                }else {
                    GCLogUtils.d("downloadNoteInfo error="+result);
                }
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if(boolFirstDownload){
                    showUploadNoteInfoTips(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error="+ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if(boolFirstDownload){
                    showUploadNoteInfoTips(1);
                }
            }
        });
    }

    /**
     * Fetches notes before opening the file. Success or failure, it posts 301 so the file opens
     * anyway, with a toast on failure.
     */
    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel_NetworkDisk){
        final String strFileId = fileModel_NetworkDisk.getFileId();
        final String strFilePathDwgOpen = fileModel_NetworkDisk.getFilePath();
        BaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success="+baseReturnData.getBizData());
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, JSON.parseArray(baseReturnData.getBizData(), CADNoteInfo.class));
                    //下载成功
                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                        }
                    });
                }else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error="+ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    private void uploadNoteInfo(final FileModel_NetworkDisk fileModel_NetworkDisk){
        // Runs in two phases. While some media file has no key, it uploads them through
        // uploadFileToOSSTask, which calls back here when done. Once every file has a key, it
        // sends all modified notes with the file id set. The reply's noteList is merged back
        // locally, and fileInfo's note counts and size update the model and its cache record.
        final String strFileId = fileModel_NetworkDisk.getFileId();
        final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();

        if (checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList)||boolCancelLoadingNoteInfo) {
            if (boolCancelLoadingNoteInfo) {
                return;
            }
            //全部上传完成，直接上报到服务器,全部类型的标注
            List<CADNoteInfo> noteInfoList = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
            for (CADNoteInfo val : noteInfoList) {
                val.setFileId(Long.parseLong(strFileId));
            }
            mHttpCancelableNoteInfo = BaseAPI.uploadNoteInfo(strFileId,noteInfoList, new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                    if (baseReturnData != null && baseReturnData.isSuccess()) {
                        JSONObject object = JSON.parseObject(baseReturnData.getBizData());
                        if(object != null && object.containsKey("noteList")){
                            List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(object.getString("noteList"), CADNoteInfo.class);
                            if (cadNoteInfoList != null) {
                                for (CADNoteInfo val : cadNoteInfoList) {
                                    val.setFileId(Long.parseLong(strFileId));
                                }
                            }else{
                                cadNoteInfoList = new ArrayList<>();
                            }
                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, cadNoteInfoList);
                        }

                        if(object != null && object.containsKey("fileInfo")){
                            FileModel_NetworkDisk fileModel_upload = JSON.parseObject(object.getString("fileInfo"),FileModel_NetworkDisk.class);
                            if(fileModel_upload != null){
                                fileModel_NetworkDisk.setNoteChangeCount(fileModel_upload.getNoteChangeCount());
                                fileModel_NetworkDisk.setNoteCount(fileModel_upload.getNoteCount());
                                fileModel_NetworkDisk.setNoteSize(fileModel_upload.getNoteSize());
                                setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),fileModel_NetworkDisk.toString());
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
                    GCLogUtils.d("uploadNoteInfo error="+ex.getMessage());
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(1);
                }
            });
        } else {
            m_UploadNoteIndex = 0;
            //继续上传视频和照片
            uploadFileToOSSTask(fileModel_NetworkDisk);
        }
    }

    /**
     * 上传标注的图片和音视频
     */
    private void uploadFileToOSSTask(final FileModel_NetworkDisk fileModel_NetworkDisk){
        // Uploads media files in list order, one at a time, using m_UploadNoteIndex, and skips
        // entries that already have a key. Past the end, or when cancelled, the list with its keys
        // is stored with the notes and uploadNoteInfo continues. Example: with three files and the
        // second already keyed, it uploads index 0, skips 1, uploads 2, then finishes.
        String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
        if (boolCancelLoadingNoteInfo || m_CADNoteInfoChildFileList.size() <= 0 || m_CADNoteInfoChildFileList.size() <= m_UploadNoteIndex || m_UploadNoteIndex < 0) {
            //视频和照片全部上传完成
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePathDwg, m_CADNoteInfoChildFileList);
            //全部上传完成，直接上报到服务器
            uploadNoteInfo(fileModel_NetworkDisk);
            return;
        }
        String strMediaPath = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();//音视频路径
        String strMediaPathSD = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg) + strMediaPath;

        if (!TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
            //如果已经上传过了,继续上传下一个
            m_UploadNoteIndex++;
            uploadFileToOSSTask(fileModel_NetworkDisk);
            return;
        }
        //开始上传,使用oss上传
        final String strFileKey = CADNoteInfoUtils.getCADNoteInfoUploadFileKey(strMediaPath);
        //上传文件
        uploadFileToOSS(fileModel_NetworkDisk,strMediaPathSD, strFileKey);
    }

    /**
     * 单个音视频上传OSS
     */
    private void uploadFileToOSS(final FileModel_NetworkDisk fileModel_NetworkDisk, String mediaPathSD,final String fileKey) {
        // The key is stored on the entry only after a successful upload, so a later run skips that
        // entry. A failure ends the step with showUploadNoteInfoTips(1) and leaves the later
        // entries untouched.
        mHttpCancelableNoteInfo = BaseAPI.uploadFileByOSS(mediaPathSD, fileKey, new xUtilsCallBackCommon<String>() {
            @Override
            public void afterRequest(UriRequest request) throws Throwable {
                super.afterRequest(request);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success="+result);
                //上传成功
                CADNoteInfoChildFile cadNoteInfoChildFile = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex);
                cadNoteInfoChildFile.setFileKey(fileKey);
                //继续上传下一个
                m_UploadNoteIndex++;
                uploadFileToOSSTask(fileModel_NetworkDisk);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error="+ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1);
            }
        });
    }


    /***
     * 分享弹出框选择项目
     * */
    private void shareFiles(final FileModel_NetworkDisk fileModel_networkDisk) {
        // Files with local or server changes (state above 1) get a choice between syncing first
        // and sharing without syncing. Other files go straight to the period picker.
        if (fileModel_networkDisk != null && fileModel_networkDisk.getFileState() > 1) {
            MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title), getString(R.string.cloud_file_share_tips), getString(R.string.cloud_file_share_sync), getString(R.string.cloud_file_share_now), true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                            syncNetworkFiles(false, fileModel_networkDisk);
                        }

                        @Override
                        public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
                            getShareValidityTimeList(fileModel_networkDisk);
                        }
                    });
            dialog.setDialogView(LayoutInflater.from(mContext).inflate(R.layout.dialog, null, false));
            dialog.showDialogForWidth(0.8f);
        } else {
            getShareValidityTimeList(fileModel_networkDisk);
        }
    }

    /**
     *  弹出分享选择框
     * @param listShareTimeSetting
     */
    private void shareFilesDialog(final FileModel_NetworkDisk fileModel_networkDisk,final List<String> listShareTimeSetting){
        // Builds one radio button per period and uses its index as the view id, so the change
        // listener can read the value back. Index 1 starts selected and sets defaultValidityTime;
        // "-1" shows as forever, and other values show as n plus days. With fewer than two entries
        // nothing starts selected, and defaultValidityTime keeps its last value. Note visibility
        // can only be changed for file types that support notes.
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);

        RadioGroup radiogroupShareTime = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        for (int i = 0; i < listShareTimeSetting.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setId(i);
            if ("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));
            }else{
                radioButton.setText(listShareTimeSetting.get(i)+getString(R.string.datetime_day));
            }
            if(i==1){
                defaultValidityTime = listShareTimeSetting.get(i);
                radioButton.setChecked(true);
            }else{
                radioButton.setChecked(false);
            }
            if(i == 0){
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            }else if(i == (listShareTimeSetting.size() - 1)){
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            }else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }
            radioButton.setButtonDrawable(new ColorDrawable(0));
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int paddingDpInt = GCDeviceUtils.dip2Px(mContext, 10);
            radioButton.setPadding(paddingDpInt, paddingDpInt, paddingDpInt, paddingDpInt);
            radiogroupShareTime.addView(radioButton);

            RadioGroup.LayoutParams para = (RadioGroup.LayoutParams)radioButton.getLayoutParams();
            para.weight = 1;
            radioButton.setLayoutParams(para);
        }
        radiogroupShareTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });
        RadioGroup radiogroupNoteState = shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
        if(defaultNoteIsVisibility == 1){
            radiogroupNoteState.check(R.id.radioButtonVisible);
        }else {
            radiogroupNoteState.check(R.id.radioButtonGone);
        }
        radiogroupNoteState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioButtonGone:
                        defaultNoteIsVisibility = 0;
                        break;
                    case R.id.radioButtonVisible:
                        defaultNoteIsVisibility = 1;
                        break;
                }
            }
        });

        if(CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel_networkDisk.getFileName())){
            GCViewUtils.setViewEnabled(radiogroupNoteState,true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible),true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone),true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting),true);
        }else{
            GCViewUtils.setViewEnabled(radiogroupNoteState,false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible),false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone),false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting),false);
        }

        shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
            }
        });
        shareDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
                //创建分享
                createShare(fileModel_networkDisk,defaultValidityTime,defaultNoteIsVisibility);
            }
        });
        shareDialog.showDialogForWidth(0.8f);

    }

    /**
     * Fetches the selectable share periods as a list of strings. A missing list becomes empty and
     * the dialog still opens; a server failure goes to AppException.
     */
    private void getShareValidityTimeList(final FileModel_NetworkDisk fileModel_networkDisk){
        showDataLoadingProgress();
        BaseAPI.getPeriods(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideDataLoadingProgress();
                Log.d("Dana","Validity Time onSuccess = "+result);
                PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                if (baseReturnData != null && baseReturnData.isSuccess()) {
                    List<String> listShareTimeSetting =  JSON.parseArray(baseReturnData.getBizData(),String.class);
                    listShareTimeSetting = listShareTimeSetting == null ? new ArrayList<String>() : listShareTimeSetting;
                    shareFilesDialog(fileModel_networkDisk,listShareTimeSetting);
                } else {
                    AppException.handleAccountException(mContext, baseReturnData);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("Dana","Validity Time onError = "+ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }
        });
    }

    /**
     * 创建分享
     */
    private void createShare(FileModel_NetworkDisk fileModel_NetworkDisk,String dataValiditySelect,int noteIsVisibility) {
        // Creates a share for the file id with the chosen period and note visibility. On success
        // it records contribution activity and passes the returned text to the system share sheet;
        // errors show a toast.
        showDataLoadingProgress();
        BaseAPI.createShare(fileModel_NetworkDisk.getFileId(),dataValiditySelect, noteIsVisibility,new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                hideDataLoadingProgress();
                Log.d("Dana","Create Share onSuccess = "+result);
                try {
                    PublicResponseJSON baseReturnData = JSON.parseObject(result, PublicResponseJSON.class);
                    if (baseReturnData != null && baseReturnData.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(baseReturnData.getBizData());
                        String shareContent = jsonObject.getString("content");
                        shareContent = TextUtils.isEmpty(shareContent)?"":shareContent;
                        AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
                        GCShareUtils shareUtils = new GCShareUtils(mContext);
                        shareUtils.shareToSystem(getHoldingActivity(), shareContent, mContext.getResources().getString(R.string.share_dwg));
                    } else {
                        AppException.handleAccountException(mContext, baseReturnData);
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
                Log.e("Dana","Create Share onError = "+ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }
        });
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab2_0;
    }

    /**
     * Registers with the event bus so that onReceiveEvent receives events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
