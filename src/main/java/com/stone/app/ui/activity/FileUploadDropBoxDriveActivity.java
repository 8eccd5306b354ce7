/*
 * Shows a Dropbox folder picker that uploads local files into the chosen folder or moves net-disk
 * items there, depending on the operation string passed in the intent. The stack currentParentIds
 * holds the folder path; index 0 is the open folder and the root "" is at the bottom. Every
 * listing, upload, move and folder creation uses index 0 as its target. Network calls go through
 * NetdiskDropBoxDriveUtils built with handlerFragmentChild, whose message codes drive list
 * refreshes and the upload and move chains. Uploads and moves run one item at a time: each success
 * or failure message advances uploadIndex or moveIndex and starts the next item, until the index
 * runs past the end and the activity finishes with RESULT_OK.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class FileUploadDropBoxDriveActivity.
 *
 */
public class FileUploadDropBoxDriveActivity extends BaseActivity {

	/**
	 * Set to this activity in onCreate and used as the context for dialogs, adapters, string
	 * lookups and the NetdiskDropBoxDriveUtils instances.
	 */
	private Context mContext;

	/**
	 * Intent extra key. Its value is compared, ignoring case, with the localized upload and move
	 * strings to pick the header title, the analytics event and the action of the OK button.
	 */
	public static final String FILE_OPERATION_TYPE = "file_operation_type";// 操作类型

	/**
	 * 界面控件初始化
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
		mContext = this;
		// The header title, the OK button and the analytics branch below all call equalsIgnoreCase
		// on this value, so callers must supply the extra.
		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		if (getIntent().hasExtra("filePathArray")) {
			// Local file paths to upload. The field stays null when the extra is absent, and
			// uploadFileTask then finishes at once with the success path.
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}

		if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}

		if (getIntent().hasExtra("listOperationDatas")) {
			// Net-disk items for the move operation. moveFileTask reads them in order by
			// moveIndex.
			this.listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		} else {
			this.listOperationDatas = null;
		}

		// Seeds the path stack with the root id "" before any control is built, because the click,
		// refresh and handler code all read currentParentIds.get(0).
		this.currentParentIds.add(0, "");
		// Gives the root a display name so the breadcrumb bar, which looks names up by id, can
		// label it.
		this.currentParentName.put("", mContext.getString(R.string.networkdisk_dropbox));
		this.initControl();
		this.initFilePathView();

		// Logged in: list the root right away. Otherwise start the login screen; its completion is
		// picked up by onReceiveEvent, not by onActivityResult.
		boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
		if (boolLoggedIn) {
			this.getDropBoxDriveModel(this.currentParentIds.get(0));
		} else {
			this.loginDropBoxDrive();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 保存界面状态.
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * 登陆DropBoxDrive
	 */
	private void loginDropBoxDrive() {
		// Any open progress dialog is closed first, so it does not stay on screen behind the login
		// activity.
		this.hideDataLoadingProgress();
		if (!this.checkNetworkAvailable(true)) {
			return;
		}
		Intent intentNetdiskLogin = new Intent(mContext, LoginDropBoxDriveActivity.class);
		intentNetdiskLogin.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intentNetdiskLogin.putExtra("htmlpath", this.getResources().getString(R.string.CAD_Help_Help));
		// The result of request 152 is not read here, because onActivityResult is empty. After
		// login the list is reloaded through the event-bus code 8947848 in onReceiveEvent.
		this.startActivityForResult(intentNetdiskLogin, 152);
	}

	/**
	 * 存放当前文件路径列表.
	 */
	private List<String> currentParentIds = new ArrayList<String>();

	// 存储当前文件路径ID
	private Map<String, String> currentParentName = new HashMap<String, String>();
	/**
	 * Breadcrumb labels, ordered from the root to the open folder. loadFilePathData rebuilds it
	 * from currentParentIds and currentParentName; currentParentName maps each pushed folder path
	 * to the name shown in its crumb.
	 */
	private List<String> listFilePathShow = new ArrayList<String>();
	private ListView listViewDropBoxDriveFiles;
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
	/**
	 * Rows shown by the list adapter, rebuilt by formatDropBoxDriveData. Adapter positions and
	 * selection positions index into this list.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	public List<FileModel_NetworkDisk> listOperationDatas;
	private SwipeRefreshLayout swipeRefreshLayout;// 下拉进度
	/**
	 * Copied from NetdiskDropBoxDriveUtils in onCreate and onReceiveEvent. getDropBoxDriveModel
	 * only requests data when it is true.
	 */
	private boolean boolLoggedIn;
	/**
	 * Raw entries for the open folder, from a list reply or from the local cache.
	 * formatDropBoxDriveData turns them into m_ListFileModel_NetworkDisks.
	 */
	private List<DropBoxDriveFileModel> listDropBoxDriveFileModel = new ArrayList<DropBoxDriveFileModel>();// 列出文件目录
	private String[] filePathArray = null;
	/**
	 * 处理网盘操作返回的消息.
	 *
	 * @param msg
	 */
	private Handler handlerFragmentChild = new Handler() {
		// Dispatches replies by msg.what. After the user cancels the loading dialog,
		// boolCancelLoading makes every code except 777 return early, so a pending reply neither
		// updates the list nor advances an upload or move chain. Codes 140, 160, 170 and 180 share
		// one success path, and 404, 406, 407 and 408 share one failure path.
		@Override
		public void handleMessage(Message msg) {
			if (boolCancelLoading && msg.what != 777) {// 已取消，忽略返回
				return;
			}
			switch (msg.what) {
				case 110:// 文件列表
					this.handlerList_Folder(msg);
					break;
				case 120:// 文件上传成功
					this.handlerUpload_Success(msg);
					break;
				case 130:// 文件下载成功
					this.handlerDownload_Success(msg);
					break;
				case 140:
				case 160:
				case 170:
				case 180:
					this.handlerOperation_Success(msg);
					break;
				case 150:// 文件移动成功
					this.handlerMove_Success(msg);
					break;
				case 777:
					this.handlerCancel_Loading();
					break;
				case 401:
					this.handlerRequest_Failed(msg);
					break;
				case 402:// 文件上传失败
					this.handlerUpload_Failed(msg);
					break;
				case 403:// 文件下载失败
					this.handlerDownload_Failed(msg);
					break;
				case 404:
				case 406:
				case 407:
				case 408:
					this.handlerOperation_Failed(msg);
					break;
				case 405:// 文件移动失败
					this.handlerMove_Failed(msg);
					break;
				default:
					break;
			}
		}

		/**
		 * 操作失败.
		 *
		 * @param msg
		 */
		private void handlerOperation_Failed(Message msg) {
			// Closes the progress dialog and shows a generic error toast. The current listing is
			// left unchanged.
			hideDataLoadingProgress();
			try {
				GCToastUtils.showToastPublic(getResources().getString(
						R.string.toast_error));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * 操作成功，刷新当前目录.
		 *
		 * @param msg
		 */
		private void handlerOperation_Success(Message msg) {
			// Closes the dialog, then reloads the open folder so a change such as a newly created
			// folder appears in the list.
			hideDataLoadingProgress();
			try {
				GCToastUtils.showToastPublic(getResources().getString(
						R.string.toast_success));
				getDropBoxDriveModel(currentParentIds.get(0));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * 请求失败.
		 *
		 * @param msg
		 */
		private void handlerRequest_Failed(Message msg) {
			hideDataLoadingProgress();
			try {
				// The error text is logged and a toast is shown only when msg.obj is non-null. A
				// null obj just closes the dialog.
				if (msg.obj != null) {
					String strError = msg.obj.toString();// 操作失败的原因
					GCLogUtils.e("DropBoxDrive", strError);
					GCToastUtils.showToastPublic(getResources().getString(
							R.string.toast_error));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 移动文件失败，继续下一个.
		 *
		 */
		private void handlerMove_Failed(Message msg) {
			try {
				// A failed move does not stop the chain: the toast is shown, moveIndex advances
				// and moveFileTask sends the next item or finishes. The progress dialog stays open
				// until the chain ends.
				GCToastUtils.showToastPublicBottom(getResources().getString(
						R.string.toast_error));
				moveIndex++;
				moveFileTask();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 移动文件成功，继续下一个.
		 *
		 * @param msg
		 */
		private void handlerMove_Success(Message msg) {
			try {
				// Advancing the index before calling moveFileTask is what moves the chain forward.
				// Without it the same item would be sent again.
				moveIndex++;
				moveFileTask();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 上传文件失败，继续下一个.
		 *
		 * @param msg
		 */
		private void handlerUpload_Failed(Message msg) {
			try {
				// A failed upload is reported and skipped. The remaining files still upload, and
				// the chain still ends in the success toast and RESULT_OK.
				GCToastUtils.showToastPublicBottom(getResources().getString(
						R.string.toast_uploadfailed));
				uploadIndex++;
				uploadFileTask();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 上传文件成功，继续下一个.
		 *
		 * @param msg
		 */
		private void handlerUpload_Success(Message msg) {
			try {
				// Moves on to the next path in filePathArray. After the last file, uploadFileTask
				// sees an out-of-range index and finishes the activity.
				uploadIndex++;
				uploadFileTask();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 文件下载失败.
		 *
		 * @param msg
		 */
		private void handlerDownload_Failed(Message msg) {
			hideDataLoadingProgress();
			try {
				if (msg.obj != null) {
					String strError = msg.obj.toString();// 操作失败的原因
					GCLogUtils.e("DropBoxDrive", strError);
					GCToastUtils.showToastPublic(getResources().getString(
							R.string.toast_downloadfailed));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 文件下载成功.
		 *
		 * @param msg
		 */
		private void handlerDownload_Success(Message msg) {
			hideDataLoadingProgress();
			try {
				if (msg.obj != null) {
					// msg.obj carries a model whose file path is the local download path and whose
					// file id is the Dropbox id. Both are used to update the cached entry for that
					// id.
					FileModel_NetworkDisk fileModelNetworkDisk = (FileModel_NetworkDisk) msg.obj;
					if (fileModelNetworkDisk != null) {
						String fileDownloadPath = fileModelNetworkDisk.getFilePath();// 下载到本地的路径
						String fileID = fileModelNetworkDisk.getFileId();

						FileModel_NetworkDisk fileNetdiskModelOne = NetdiskDropBoxDriveUtils
								.getCacheDropBoxDriveNetworkModelOne(fileID);
						if (fileNetdiskModelOne != null) {
							// The cached model stores the local path and the MD5 of the downloaded
							// file, so a later change to the local copy can be detected by
							// comparing against this value.
							fileNetdiskModelOne.setFilePath(fileDownloadPath);
							fileNetdiskModelOne.setFileMD5_Old(GCFileUtils
									.getFileMD5(fileDownloadPath));

							NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(
									fileID, fileNetdiskModelOne);
						}

						clearThumbnailPic(fileDownloadPath);// 清理缩略图

						formatDropBoxDriveData();// 列出数据
						// arg1 equal to 100 means the file should be opened after download. Any
						// other value only shows the download-success toast.
						int type = msg.arg1;
						if (type == 100) { // 下载后打开
							GCFileUtils.openFileByApp(mContext, "netdisk", fileDownloadPath, false);
						} else {
							GCToastUtils.showToastPublic(getResources().getString(
									R.string.toast_downloadsuccess));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 文件列表.
		 *
		 * @param msg
		 */
		private void handlerList_Folder(Message msg) {
			hideDataLoadingProgress();
			try {
				// Starts from an empty list, so a reply with a null obj, or a failed cast, shows
				// an empty folder instead of the previous folder's rows.
				listDropBoxDriveFileModel = new ArrayList<DropBoxDriveFileModel>();
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
					List<DropBoxDriveFileModel> listData = (List<DropBoxDriveFileModel>) msg.obj;
					listDropBoxDriveFileModel = listData;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// 网络获得数据存入缓存
			NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0),
					listDropBoxDriveFileModel);
			// The cache is written under the folder that is open when the reply arrives, which is
			// the same key that getDropBoxDriveModel reads from when offline.
			formatDropBoxDriveData();// 列出数据
		}

		/**
		 * 取消请求.
		 */
		private void handlerCancel_Loading() {
			// Set again here as well as in the dialog cancel button, so messages that arrive
			// later, other than 777, are ignored until showDataLoadingProgress clears the flag.
			boolCancelLoading = true;
			hideDataLoadingProgress();
		}

	};

	/**
	 * 加载文件数据
	 *
	 * @param strParentPath
	 */
	private void getDropBoxDriveModel(String strParentPath) {
		// Rebuilds the breadcrumb bar first, so it reflects the stack even when the request later
		// fails or the user is sent to log in.
		this.loadFilePathData();
		try {
			if (boolLoggedIn) {// 已经登陆
				if (this.checkNetworkAvailable(true)) {// 显示网络
					// showDataLoadingProgress clears boolCancelLoading, which lets the reply for
					// this request through the handler again after an earlier cancel.
					showDataLoadingProgress();
					NetdiskDropBoxDriveUtils netUtils = new NetdiskDropBoxDriveUtils(
							mContext, handlerFragmentChild);
					netUtils.getFileList(strParentPath);// 通过网络获得数据
				} else {
					// 本地获得数据
					listDropBoxDriveFileModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(strParentPath);
					this.formatDropBoxDriveData();
				}
			} else {
				loginDropBoxDrive();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件夹序号.
	 */
	private int intFolderCount = 1;

	/**
	 * 数据格式化.
	 */
	private void formatDropBoxDriveData() {
		try {
			// Also stops the pull-to-refresh spinner for the offline path, which never goes
			// through hideDataLoadingProgress.
			swipeRefreshLayout.setRefreshing(false);// 停止下拉刷新
			if (listDropBoxDriveFileModel == null) {
				listDropBoxDriveFileModel = new ArrayList<DropBoxDriveFileModel>();
			}

			// A new list is built on each call, and the adapter reads this field directly in
			// getCount and getView.
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			for (DropBoxDriveFileModel dropBoxDriveFileModel : listDropBoxDriveFileModel) {
				String fileId = dropBoxDriveFileModel.getId();
				String strFileName = dropBoxDriveFileModel.getName();// 文件名称
				// 只列出文件夹
				if (!((!dropBoxDriveFileModel.isDir() &&
						!ApplicationStone.getInstance().isSupportFileType_All(strFileName))
						|| !dropBoxDriveFileModel.isDir())) {
					String fileParentId = dropBoxDriveFileModel.getParentPath();
					String filePath = dropBoxDriveFileModel.getPath_display();// 文件地址
					// Assumes the server modified date is set on every entry that reaches this
					// point, because getTime is called on it without a check.
					long fileDate = dropBoxDriveFileModel.getServer_modified().getTime();
					String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
					long fileSize = dropBoxDriveFileModel.getSize();
					String fileSizeShow = GCFileUtils.formatFileSize(fileSize); // 文件尺寸

					// Folders get state -1. Files get their state from NetdiskDropBoxDriveUtils,
					// where a value above 0 is treated as already downloaded, both for the DWG
					// icon here and for long-press selection.
					int fileState = dropBoxDriveFileModel.isDir() ? -1 : 0;// 默认网络
					String fileType = GCFileUtils.getFileExtensionNoPoint(strFileName);// 文件类型
					String fileIcon = "";// 文件图标
					boolean boolIsFolder = dropBoxDriveFileModel.isDir();// 是否文件夹
					if (!boolIsFolder) {
						fileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(fileId, fileSize);
						String localPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileId);// 本地文件路径
						if ((fileState > 0)
								&& ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {// 文件已经下载
							fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(localPath);// 图标地址
						}
					} else {
						intFolderCount++;
					}

					String filePathNetwork = filePath;// 存放网络目录
					// 本地文件目录
					String localPath = "";// 本地文件路径
					boolean boolIsFileExistDownloadFolder = false;// 文件已经下载
					// Looks for a file with the same name directly in the app download folder, by
					// name only, so any local file with that name marks the row as downloaded.
					String strDownloadFilePath = ApplicationStone.getInstance()
							.getAppDownloadPath() + strFileName;
					if (GCFileUtils.isFileExist(strDownloadFilePath)) {
						localPath = strDownloadFilePath;
						boolIsFileExistDownloadFolder = true;
					}

					// 初始化
					FileModel_NetworkDisk fileModelNetdisk = new FileModel_NetworkDisk();
					fileModelNetdisk.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox));
					fileModelNetdisk.setParentId(fileParentId);
					fileModelNetdisk.setFilePath_network(filePathNetwork);
					fileModelNetdisk.setFileId(fileId);
					fileModelNetdisk.setFileName(strFileName);
					fileModelNetdisk.setFileIcon(fileIcon);
					fileModelNetdisk.setFilePath(localPath);
					fileModelNetdisk.setFileDate(fileDate);
					fileModelNetdisk.setFileDateShow(fileDateShow);
					fileModelNetdisk.setFileSize(fileSize);
					fileModelNetdisk.setFileSizeShow(fileSizeShow);
					fileModelNetdisk.setFileState(fileState);
					fileModelNetdisk.setFileType(fileType);
					fileModelNetdisk.setDir(boolIsFolder);
					fileModelNetdisk.setDownload(boolIsFileExistDownloadFolder);
					// 添加文件
					m_ListFileModel_NetworkDisks.add(fileModelNetdisk);

				}
			}

			if (m_ListFileModel_NetworkDisks != null) {
				// Rows are sorted by file name. The selection is then cleared because the stored
				// positions belonged to the previous list.
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 初始化控件.
	 */
	private void initControl() {
		try {
			this.showBaseHeader();
			// The title depends on the operation. Any other operation string leaves the default
			// header title.
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				this.getHeaderTextViewTitle().setText(
						mContext.getString(R.string.upload_to_dropbox));
			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				this.getHeaderTextViewTitle().setText(fileOperationName);
			}

			this.hideHeaderButtonLeft(false);
			this.getHeaderButtonLeft().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							// The back button finishes with RESULT_CANCELED, the same as the
							// cancel button.
							goBackForResult(false);
						}
					});

			this.hideHeaderButtonRight(false);
			this.getHeaderButtonRight().setText(null);
			this.getHeaderButtonRight()
					.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.selector_button_folder_add2, 0);
			this.getHeaderButtonRight().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							showDialogFolderAdd();
						}
					});
			listViewDropBoxDriveFiles = (ListView) this.findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewDropBoxDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
			// listViewDropBoxDriveFiles点击事件
			listViewDropBoxDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (m_ListFileModel_NetworkDisks == null ||
							m_ListFileModel_NetworkDisks.isEmpty() ||
							m_ListFileModel_NetworkDisks.size() <= position) {
						return;
					}
					boolean boolIsFolder = m_ListFileModel_NetworkDisks.get(position).isDir();
					String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
					String fileDisplayName = m_ListFileModel_NetworkDisks.get(position).getFileName();
					if (boolIsFolder) {
						// Tapping a folder pushes its path onto the stack, unless it already
						// equals the open folder, and records its display name for the breadcrumb.
						// Then the new top is loaded.
						if (!currentParentIds.get(0).equalsIgnoreCase(filePath)) {// 判断是否当前文件夹
							currentParentIds.add(0, filePath);
							currentParentName.put(filePath, fileDisplayName);
						}
						getDropBoxDriveModel(currentParentIds.get(0));
					}

				}
			});

			// 长按选择
			listViewDropBoxDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Only rows with state above 0 can be selected by long press. The event is
					// always consumed, so no click fires after it.
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					if (fileState > 0) {
						String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						// 适配器选择
						m_NetworkFileModelsAdapter.setSelectPosition(position, strFilePath);
					}
					return true;
				}
			});
			// 刷新效果
			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Pull to refresh starts disabled. The scroll listener below enables it only when the
			// first visible row is position 0.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);// 显示进度条
					// A pull reloads the open folder, whose top id is read at the moment of the
					// gesture.
					getDropBoxDriveModel(currentParentIds.get(0));
				}
			});

			listViewDropBoxDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
				}

				@Override
				public void onScroll(AbsListView absListView, int i, int i1, int i2) {
					if (i == 0) {  //第一个item显示在顶部时，才允许下拉刷新
						swipeRefreshLayout.setEnabled(true);
					} else {
						swipeRefreshLayout.setEnabled(false);
					}
				}
			});

			// Both bottom buttons share one listener, which tells them apart by view id.
			this.findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			this.findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建文件夹的对话框
	 */
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder mCustomDialog = new CustomDialogEdit.Builder(mContext);
			mCustomDialog.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

									// The name is trimmed before both the empty check and the
									// duplicate check, so "  " counts as empty and " A " matches
									// an existing folder "a".
									String strFileName = mCustomDialog.getEditText().getText().toString().trim();
									if (TextUtils.isEmpty(strFileName)) {
										GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
										return;
									}

									// The duplicate check only covers folders in the current
									// listing, compared ignoring case. With no listing loaded, the
									// request is sent without this check.
									if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
										boolean boolIsFolderExist = false;
										for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisks) {
											if (fileModelNetworkDisk.isDir() &&
													fileModelNetworkDisk.getFileName().equalsIgnoreCase(strFileName)) {
												boolIsFolderExist = true;// 文件存在
												break;
											}
										}
										if (boolIsFolderExist) {
											GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
											return;
										}
									}

									// 网络创建文件夹
									showDataLoadingProgress();
									NetdiskDropBoxDriveUtils netdiskNetUtils = new NetdiskDropBoxDriveUtils(
											mContext, handlerFragmentChild);
									// Creates the folder inside the open folder. The reply comes
									// back to handlerFragmentChild, and the success path reloads
									// the list.
									netdiskNetUtils.getCreteFolder(currentParentIds.get(0), strFileName);
									dialog.dismiss();
								}
							})
					.setNegativeButton(getResources().getString(R.string.cad_cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})

					.create().showDialog(mCustomDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载进度框.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;

	/**
	 * Builds the dialog once, on first use, and shows it again on later calls. It is not
	 * cancelable by the back key, so its cancel button is the only way to close it, and that
	 * button also sets boolCancelLoading.
	 */
	private void showDataLoadingProgress() {
		try {
			// Reset on every show, so a new request is not blocked by an earlier cancel.
			boolCancelLoading = false;// 设置为false不取消
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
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
	 * 隐藏进度条.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Also stops the pull-to-refresh spinner, so every handler path that closes the dialog
			// also ends a pull gesture.
			swipeRefreshLayout.setRefreshing(false);// 停止下拉刷新
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 网盘的适配器
	public class NetworkFileModelsAdapter extends BaseAdapter {
		/**
		 * Caches the row views found once per inflated convertView, so recycled rows skip
		 * findViewById.
		 */
		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}

		/**
		 * Local paths of the selected rows, kept in step with selectPosition, which holds the same
		 * rows as position strings.
		 */
		private List<String> selectFilePath; // 选择文件目录
		private List<String> selectPosition; // 适配器选择位置

		public NetworkFileModelsAdapter() {
			super();
			selectFilePath = new ArrayList<String>();
			selectPosition = new ArrayList<String>();
		}

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		/**
		 * 选择状态
		 *
		 * @param position
		 * @return
		 */
		public boolean checkSelectPosition(int position) {
			// Positions are stored as strings, so the int is converted before the lookup. An empty
			// list always gives false.
			boolean findPosition = false;
			if (selectPosition != null && selectPosition.size() > 0) {
				String strPosition = String.valueOf(position);
				findPosition = selectPosition.contains(strPosition);
			}
			return findPosition;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		public void setSelectPosition(int position, String filePath) {
			try {
				// Ignores positions outside the current row list. A position already present is
				// removed together with its path; otherwise both are added.
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {// 当前目录文件
					String strPosition = String.valueOf(position);
					if (selectPosition.contains(strPosition)) {
						selectPosition.remove(strPosition);
						selectFilePath.remove(filePath);
					} else {
						selectPosition.add(strPosition);
						selectFilePath.add(filePath);
					}
					// Both lists are reversed together after each toggle, so their order stays
					// matched to each other.
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);
					notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * 清除选择
		 */
		public void clearSelect() {
			this.selectFilePath.clear();
			this.selectPosition.clear();
		}

		@Override
		public int getCount() {
			if (m_ListFileModel_NetworkDisks != null) {
				return m_ListFileModel_NetworkDisks.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row model. Callers read the row model from
			// m_ListFileModel_NetworkDisks.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			try {
				if (convertView == null) {
					// The checkbox listener is attached once per inflated view. It reads the row
					// index from the checkbox tag, which is rewritten on each bind, so a recycled
					// view always acts on the row it currently shows.
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					viewHolder = new ViewHolder();
					viewHolder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					viewHolder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					viewHolder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					viewHolder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					viewHolder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					viewHolder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

					// checkBox事件
					View.OnClickListener checkBoxOnClickListener = new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (v == viewHolder.checkBoxFileSelect) {
								int position = Integer
										.parseInt(v.getTag().toString());
								String filePath = m_ListFileModel_NetworkDisks
										.get(position).getFilePath();
								setSelectPosition(position, filePath);
							}
						}
					};
					viewHolder.checkBoxFileSelect.setOnClickListener(checkBoxOnClickListener);

					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				boolean boolIsDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean boolIsFolder = m_ListFileModel_NetworkDisks.get(position).isDir();
				// Downloaded rows get an icon from the file extension. The path falls back to the
				// download folder plus the name when the model has no local path. DWG files load
				// the icon produced in formatDropBoxDriveData, with a type default while loading
				// or on failure.
				if (boolIsDownload) {
					String fileType = "";
					if (TextUtils.isEmpty(filePath)) {
						filePath = ApplicationStone.getInstance()
								.getAppDownloadPath() + "/" + fileName;
					}
					fileType = GCFileUtils.getFileExtensionNoPoint(filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						int iDefault = GCFileUtils.getFileIcon(boolIsFolder, fileName);
						BaseActivity.defaultLoadImage2View(mContext, fileIcon,
								viewHolder.imageViewFileIcon, iDefault, iDefault);
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
						viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					} else if (fileType.equalsIgnoreCase("pdf")) {
						viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					} else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
						viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				} else {
					// Rows that are not downloaded show either the folder icon or the
					// network-state icon.
					if (boolIsFolder) {
						viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					} else {
						viewHolder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
					}
				}


				// CheckBox选择状态
				viewHolder.checkBoxFileSelect.setTag(position);
				// Cleared first and then set from the selection, because a recycled view may still
				// show the checked state of another row.
				viewHolder.checkBoxFileSelect.setChecked(false);// 默认为false
				if (checkSelectPosition(position)) {
					viewHolder.checkBoxFileSelect.setChecked(true);
				}

				viewHolder.textViewFileName.setText(fileName);
				viewHolder.textViewFileDate.setText(fileDateShow);
				viewHolder.textViewFileSize.setText(fileSizeShow);

				// 处理状态图标

				viewHolder.imageViewFileState.setVisibility(View.VISIBLE);
				viewHolder.imageViewFileState.setTag(position);

				// Folders hide the size text and the state icon. The state icon is made visible
				// again above on every bind.
				if (boolIsFolder) {
					viewHolder.textViewFileSize.setVisibility(View.GONE);
					viewHolder.imageViewFileState.setVisibility(View.GONE);
				}

				convertView.setTag(viewHolder);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}

	/**
	 * 返回结果并关闭界面
	 *
	 * @param result
	 */
	private void goBackForResult(boolean result) {
		// Sets the result code and then closes the activity through AppManager, not by calling
		// finish directly.
		if (result) {// 成功
			this.setResult(RESULT_OK, null);
		} else {
			this.setResult(RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * 文件上传和移动的判断变量
	 */
	private String fileOperationName;
	/**
	 * Set by the dialog cancel button and by message 777, and cleared by showDataLoadingProgress.
	 * While it is true, handlerFragmentChild drops every reply except 777.
	 */
	private boolean boolCancelLoading = false; // 是否取消

	/**
	 * 文件移动和上传
	 */
	private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		// OK shows the loading dialog and starts the chain for the chosen operation at index 0. If
		// the operation matches neither string, the dialog is shown with no request behind it.
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonUploadOK) {
				showDataLoadingProgress();
				if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {// 上传
					// 当前文件夹作为上传文件夹
					uploadIndex = 0;
					uploadFileTask();

				} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) { // 移动
					moveIndex = 0;
					moveFileTask();

				}
			} else if (v.getId() == R.id.buttonUploadCancel) {// 取消
				goBackForResult(false);
			}
		}
	};
	/**
	 * -1 until OK is pressed. After that it points at the filePathArray entry being uploaded, and
	 * the handler advances it one step per reply.
	 */
	private int uploadIndex = -1; // 当前上传的文件序号
	/**
	 * Same as uploadIndex, but for listOperationDatas during a move.
	 */
	private int moveIndex = -1; // 当前移动的文件序号

	/**
	 * 上传文件
	 */
	private void uploadFileTask() {
		try {
			if (this.checkNetworkAvailable(true)) {
				// Only an index inside the array sends an upload. Null, empty or out-of-range ends
				// the chain with the success toast and RESULT_OK. Example: two paths give requests
				// at indexes 0 and 1, and index 2 finishes.
				if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
					String filePath = filePathArray[uploadIndex]; // 文件路径
					File file = new File(filePath);
					// A path that no longer exists is skipped without a request by recursing with
					// the next index, so several missing files in a row recurse several levels
					// deep.
					if (file.exists()) {
						// 上传文件
						NetdiskDropBoxDriveUtils netdiskNetUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
						// Uploads into the folder that is open when this step runs. Browsing
						// during the chain would change the target for the remaining files.
						netdiskNetUtils.getFileUpload(currentParentIds.get(0), file);// 当前目录作为上传目录
						return;
					} else {
						uploadIndex++; // 上传下一个文件
						uploadFileTask();
						return;
					}
				}
				// 上传成功
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(this.getResources().getString(
						R.string.toast_uploadsuccess));
				goBackForResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网盘移动
	 */
	private void moveFileTask() {
		try {
			if (listOperationDatas != null && listOperationDatas.size() > 0 &&
					listOperationDatas.size() > moveIndex && moveIndex >= 0) {
				NetdiskDropBoxDriveUtils mNetdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(
						mContext, handlerFragmentChild);
				// Moves one item into the open folder. The 150 or 405 reply advances moveIndex,
				// and an index past the end, or no items at all, finishes with RESULT_OK.
				mNetdiskDropBoxDriveUtils.getFileMove(listOperationDatas.get(moveIndex),
						this.currentParentIds.get(0));
				return;
			}
			// 移动成功
			hideDataLoadingProgress();
			GCToastUtils.showToastPublicBottom(this.getResources().getString(
					R.string.toast_success));
			goBackForResult(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// RecycleView调用
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	/**
	 * Horizontal breadcrumb bar. Its labels come from listFilePathShow through
	 * mQuickAdapterRecyclerView.
	 */
	private RecyclerView mRecyclerView;

	/**
	 * 初始化目录.
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
			mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置横向显示
			mRecyclerView.setLayoutManager(mLinearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext,
					R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					// Crumb 0 is always labelled with the Dropbox name. Later crumbs show the last
					// path segment of the stored name, and the last crumb, the open folder, gets
					// its own color selector.
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue,
								mContext.getString(R.string.networkdisk_dropbox));
						helper.getTextView(R.id.textViewValue)
								.setTextColor(
										getResources().getColorStateList(
												R.color.selector_text_black2blue));
					} else {
						// 设置内容
						helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
						if (helper.getPosition() == listFilePathShow.size() - 1) {
							helper.getTextView(R.id.textViewValue).setTextColor(
									getResources().getColorStateList(
											R.color.selector_text_blue2black));
						} else {
							helper.getTextView(R.id.textViewValue)
									.setTextColor(
											getResources().getColorStateList(
													R.color.selector_text_gray2blue));
						}
					}

				}
			};
			/* 添加item的click事件 */
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// A crumb at position p maps to stack depth p, counted from the root, so size
					// - p - 1 entries are popped from the front. Example: stack [/a/b, /a, ""],
					// size 3; tapping crumb 1 pops one entry and opens /a, tapping crumb 0 pops
					// two and opens the root.
					int removeIndex = currentParentIds.size() - position - 1;
					for (int iIndex = removeIndex; iIndex > 0; iIndex--) {
						// Popped ids stay in currentParentName. This does no harm, because
						// loadFilePathData only reads names for ids still on the stack.
						currentParentIds.remove(0);
					}
					getDropBoxDriveModel(currentParentIds.get(0));
				}
			});
			/* 添加item的LongClick事件 */
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {

					return true;
				}
			});
			/* 添加item的TouchEvent事件 */
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {

				@Override
				public boolean onItemTouch(View v, int position, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// The shared flag is set while a finger is down on the path bar and
							// cleared on release or cancel. Returning false leaves the event to the normal
							// click handling.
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
						default:
							break;
					}
					return false;
				}
			});

			// RecycleView 默认设置
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			// listFilePathShow is empty at this point. The first real crumbs are set by
			// loadFilePathData when the first listing is requested.
			mQuickAdapterRecyclerView.addAll(listFilePathShow);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();
			// Walks the stack from the open folder down to the root and inserts each name at the
			// front, so the list ends up root first. Example: stack [/a/b, /a, ""] gives [Dropbox,
			// a, b].
			for (String perantId : this.currentParentIds) {
				String strName = currentParentName.get(perantId);
				listFilePathShow.add(0, strName);
			}
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls to the last crumb so the open folder stays visible in a long path.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Registering with the event bus is what lets onReceiveEvent get the login-success code.
		return true;
	}

	/**
	 * 接收
	 * @param eventData
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		int intEventCode = eventData.getCode();
		switch (intEventCode) {
			// dropbox登陆成功
			case 8947848:
				// Refreshes the cached login flag and, when logged in, loads the open folder. This
				// is the path that continues after loginDropBoxDrive.
				boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
				if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
					getDropBoxDriveModel(currentParentIds.get(0));
				}
				break;
			default:
				break;

		}

	}

	/**
	 * Left empty. The request 152 result from the login screen is not used; login completion
	 * arrives through onReceiveEvent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
