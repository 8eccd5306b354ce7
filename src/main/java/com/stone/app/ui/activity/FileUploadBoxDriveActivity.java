/*
 * Lets the user pick a Box folder as the target for uploading local files or moving existing cloud
 * files, showing only the folders of the current directory plus a tappable breadcrumb path.
 * currentParentIds works as a stack whose index 0 is the folder being shown; each navigation step
 * calls getBoxDriveModel, which rebuilds the breadcrumb and asks NetdiskBoxDriveUtils for the
 * listing, or reads the local cache when offline. Replies come back to handlerFragmentChild, which
 * turns listings into rows via formatBoxDriveData and drives the upload and move chains one item
 * per reply. initFilePathView and initControl must both run before the first getBoxDriveModel
 * call, because it touches the breadcrumb adapter and the swipe layout.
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
import com.stone.app.model.BoxDriveFileModel;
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
import com.stone.util.NetdiskBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The operation mode arrives as a string extra and is compared case-insensitively against the
 * upload and move string resources in onCreate, initControl and the OK button handler.
 */
public class FileUploadBoxDriveActivity extends BaseActivity {
	public static final String FILE_OPERATION_TYPE = "file_operation_type";

	/**
	 * Adapter for the folder rows; it also owns the long-press and checkbox selection state.
	 */
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
	private ListView listViewBoxDriveFiles;
	/**
	 * Rows currently displayed, rebuilt from listBoxDriveFileModel by formatBoxDriveData; adapter
	 * positions index straight into this list.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Cloud items to relocate in move mode, read from the serializable extra; null when the extra
	 * is absent, which makes moveFileTask finish at once.
	 */
	public List<FileModel_NetworkDisk> listOperationDatas;
	/**
	 * Cached login flag; it is read in onCreate and refreshed in onReceiveEvent, and
	 * getBoxDriveModel falls back to the login screen while it is false.
	 */
	private boolean boolLoggedIn;

	/**
	 * Index 0 is always the folder on screen; the root id "" is pushed first in onCreate, so it
	 * stays at the end of the list.
	 */
	private List<String> currentParentIds = new ArrayList<String>();// 用于每次请求box改变当前文件夹的id
	/**
	 * Filled on each navigation so loadFilePathData can turn the id stack into breadcrumb labels;
	 * the root maps "" to the Box drive label.
	 */
	private Map<String, String> currentParentName = new HashMap<String, String>();// 文件夹id对应的名称
	/**
	 * Raw entries of the current folder, from either the network reply or the local cache;
	 * formatBoxDriveData replaces a null value with an empty list.
	 */
	private List<BoxDriveFileModel> listBoxDriveFileModel = new ArrayList<BoxDriveFileModel>();// 当前文件夹的文件数据
	/**
	 * Local paths to upload in upload mode, walked in order by uploadFileTask using uploadIndex.
	 */
	private String[] filePathArray = null;

	/**
	 * Receives every reply from the NetdiskBoxDriveUtils calls made in this class and dispatches
	 * on msg.what; each branch catches its own exceptions so one bad reply does not stop the UI
	 * thread.
	 */
	private Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				// Marks loading as cancelled so the upload and move chains stop at their next
				// step, then closes the dialog.
				case 777:
					boolCancelLoading = true;
					hideDataLoadingProgress();
					break;

				// Listing reply: the payload replaces the current folder data, an absent payload
				// leaves an empty list, and the result is cached under the id now at the top of
				// the stack before the rows are rebuilt.
				case 110:
					hideDataLoadingProgress();
					try {
						// Reset first so a failed cast below still leaves a non-null, empty list
						// for caching and display.
						listBoxDriveFileModel = new ArrayList<BoxDriveFileModel>();
						if (msg.obj != null) {
							List<BoxDriveFileModel> listValue = (List<BoxDriveFileModel>) msg.obj;
							listBoxDriveFileModel = listValue;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					//保存数据到本地缓存
					NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), listBoxDriveFileModel);

					// Rebuilds the rows; the cache write just above uses the same folder key that
					// the offline branch of getBoxDriveModel reads.
					formatBoxDriveData();
					break;

				// Advances to the next file in the upload chain after a reply; uploadFileTask ends
				// the chain when the index passes the array end.
				case 120:
					try {
						uploadIndex += 1;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// The failed file is reported with a toast, but the chain still advances, so one
				// failure does not abort the remaining uploads.
				case 402:
					try {
						GCToastUtils.showToastPublicBottom(getResources()
								.getString(R.string.toast_uploadfailed));

						uploadIndex += 1;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Listing failure: the spinner is closed and the raw reply is logged, while the
				// user sees only a generic error toast.
				case 401:
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							GCLogUtils.e("BoxDrive", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources()
									.getString(R.string.toast_error));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				// Download reply: the cached model for the file id gets the new local path and a
				// fresh MD5 of that file, the thumbnail is cleared and rows are rebuilt.
				case 130:
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							FileModel_NetworkDisk m_FileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
							if (m_FileModel_NetworkDisk != null) {
								String strPath = m_FileModel_NetworkDisk.getFilePath();
								String fileId = m_FileModel_NetworkDisk.getFileId();
								// Nothing is written to the cache when no model is stored for this
								// id; the UI update below still runs.
								FileModel_NetworkDisk cacheBoxDriveNetworkModelOne = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
								if (null != cacheBoxDriveNetworkModelOne) {
									cacheBoxDriveNetworkModelOne.setFilePath(strPath);
									cacheBoxDriveNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
									NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, cacheBoxDriveNetworkModelOne);
								}

								clearThumbnailPic(strPath);
								formatBoxDriveData();

								// arg1 of 100 opens the downloaded file in the app right away; any
								// other value only confirms the download with a toast.
								if (msg.arg1 == 100) {
									GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
								} else {
									GCToastUtils.showToastPublic(getResources()
											.getString(R.string.toast_downloadsuccess));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 403:
					hideDataLoadingProgress();
					try {
						if (msg.obj != null) {
							GCLogUtils.e("BoxDrive", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources()
									.getString(R.string.toast_downloadfailed));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Success replies on this path and the 160, 170 and 180 paths reload the current
				// folder, so a new folder, for example, appears in the list.
				case 140:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources()
								.getString(R.string.toast_success));

						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// A failed move is reported, but the index still advances so the remaining items
				// are attempted.
				case 405:
					try {
						GCToastUtils.showToastPublicBottom(getResources()
								.getString(R.string.toast_error));

						moveIndex += 1;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Successful move of one item; the next item in listOperationDatas is requested.
				case 150:
					try {
						moveIndex += 1;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 160:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources()
								.getString(R.string.toast_success));

						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 170:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources()
								.getString(R.string.toast_success));

						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 180:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources()
								.getString(R.string.toast_success));

						getBoxDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// These failure replies close the spinner and show the same generic error toast
				// without retrying.
				case 404:
				case 406:
				case 407:
				case 408:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources()
								.getString(R.string.toast_error));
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
	 * Holds this activity, set in onCreate; used for resources, dialogs and the
	 * NetdiskBoxDriveUtils constructors.
	 */
	private Context mContext;
	private int intFolderCount = 1;
	/**
	 * Set by the dialog cancel button or the 777 reply, cleared each time the spinner is shown;
	 * uploadFileTask and moveFileTask check it before each step.
	 */
	private boolean boolCancelLoading = false;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Upload or move label from the intent; it picks the title and which chain the OK button
	 * starts.
	 */
	private String fileOperationName;
	/**
	 * OK resets the matching index to 0 and starts the chain with the spinner shown; Cancel closes
	 * with RESULT_CANCELED.
	 */
	private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonUploadOK) {
				showDataLoadingProgress();
				// Items go to whichever folder is at the top of currentParentIds when OK is
				// pressed.
				if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
					uploadIndex = 0;
					uploadFileTask();
				} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
					moveIndex = 0;
					moveFileTask();
				}
			} else if (v.getId() == R.id.buttonUploadCancel) {
				goBackForResult(false);
			}
		}
	};
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	/**
	 * Both indexes stay at -1 until OK is pressed, so the task methods treat an unstarted chain as
	 * finished.
	 */
	private int uploadIndex = -1;
	private int moveIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout is set before any findViewById in initControl and initFilePathView.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);

		mContext = this;

		// Reads the operation mode and the local paths to upload; the array stays null when the
		// extra is missing.
		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		if (getIntent().hasExtra("filePathArray")) {
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}

		// Sends a usage event named after the mode through the native bridge.
		if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}

		if (getIntent().hasExtra("listOperationDatas")) {
			listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		} else {
			listOperationDatas = null;
		}

		// Seeds the folder stack with the root id so currentParentIds.get(0) is valid everywhere
		// before any navigation happens.
		currentParentIds.add(0, "");
		currentParentName.put("", mContext.getString(R.string.networkdisk_boxdrive));

		// initFilePathView must run before getBoxDriveModel below, which calls loadFilePathData
		// and uses the breadcrumb adapter built there.
		initControl();
		initFilePathView();

		boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();

		//定位到指定文件夹
		if (boolLoggedIn) {
			// Logged in: load the root folder; otherwise the login screen opens, and the listing
			// is loaded later by onReceiveEvent.
			getBoxDriveModel(currentParentIds.get(0));
		} else {
			loginBoxDrive();
		}
	}

	/**
	 * Opens the Box login activity with request code 151; onActivityResult here does nothing, so
	 * the reload after login comes only through onReceiveEvent.
	 */
	private void loginBoxDrive() {
		hideDataLoadingProgress();

		// With no network the login screen is not opened and the activity stays on its empty list.
		if (!checkNetworkAvailable(true)) {
			return;
		}

		Intent intentOpenAuthWebsite = new Intent(mContext, LoginBoxDriveActivity.class);
		intentOpenAuthWebsite.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intentOpenAuthWebsite.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(intentOpenAuthWebsite, 151);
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Loads the folder whose id is given, which callers always take from the top of
	 * currentParentIds, and refreshes the breadcrumb first so it matches the stack.
	 */
	private void getBoxDriveModel(String strCurrentParentId) {

		//组织当前文件夹数据源
		loadFilePathData();

		try {
			// Three outcomes: online fetch with the reply handled as the listing reply, offline
			// read from the local cache, or the login screen when not logged in.
			if (boolLoggedIn) {
				if (checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					// The spinner shown here is closed by the listing reply or by the error
					// branches of the handler.
					new NetdiskBoxDriveUtils(mContext, newListRequestHandler(handlerFragmentChild)).getFileList(strCurrentParentId);
				} else {
					//从本地缓存读取当前数据
					dropListReplies();
					// Offline, rows come from the cache written by earlier listing replies for the
					// same folder id; formatBoxDriveData covers a null result.
					listBoxDriveFileModel = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(strCurrentParentId);

					formatBoxDriveData();
				}
			} else {
				loginBoxDrive();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns listBoxDriveFileModel into display rows, sorts them by name and resets selection,
	 * because old positions no longer match the new list.
	 */
	private void formatBoxDriveData() {
		try {
			// Stops the pull-to-refresh animation even when the data came from the cache and no
			// spinner was shown.
			swipeRefreshLayout.setRefreshing(false);

			if (listBoxDriveFileModel == null) {
				listBoxDriveFileModel = new ArrayList<BoxDriveFileModel>();
			}
			// A new list each time, so the adapter never shows a mix of old and new folders.
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();

			String fileId = "";
			String fileName = "";
			String parentId = "";
			// Row values are taken per entry; the filter below decides which entries become rows.
			for (int i = 0; i < listBoxDriveFileModel.size(); i++) {
				fileId = listBoxDriveFileModel.get(i).getId();
				fileName = listBoxDriveFileModel.get(i).getName();

				// 只列出文件夹
				if ((listBoxDriveFileModel.get(i).isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName))
						&& listBoxDriveFileModel.get(i).isDir()) {

					// An entry without a parent gets the root id "".
					if (null != listBoxDriveFileModel.get(i).getParent()) {
						parentId = listBoxDriveFileModel.get(i).getParent().getId();
					} else {
						parentId = "";
					}
					// Converts the modification time to milliseconds for sorting and to formatted
					// text for display.
					long fileDate = listBoxDriveFileModel.get(i).getModified_at().getTime();
					String fileDateDisplay = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
					long fileSize = listBoxDriveFileModel.get(i).getSize();
					String fileSizeDisplay = GCFileUtils.formatFileSize(fileSize);

					String filePathLocal = "";
					boolean boolDownload = false;
					int fileState = 0;
					// Folders get state -1; for files the state comes from NetdiskBoxDriveUtils
					// based on id and size.
					if (listBoxDriveFileModel.get(i).isDir()) {
						fileState = -1;

						intFolderCount += 1;
					} else {
						fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, fileSize);
					}

					//是否支持文件预览
					String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
					String fileIconDwg = "";
					boolean boolDir = listBoxDriveFileModel.get(i).isDir();
					// A DWG preview icon is produced only for files with a positive state and a
					// supported DWG extension, using the cached local path for that id.
					if (!boolDir) {
						String filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
						if (fileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
							fileIconDwg = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
						}
					}
					// A row counts as downloaded when a file of the same name exists in the app
					// download folder, and that path becomes its local path.
					if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
						filePathLocal = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
						boolDownload = true;
					}

					// Each row carries the Box drive label as its disk type, so all rows built
					// here are tagged the same way.
					FileModel_NetworkDisk data = new FileModel_NetworkDisk();
					data.setNetdiskType(mContext.getString(R.string.networkdisk_boxdrive));
					data.setParentId(parentId);
					data.setFileId(fileId);
					data.setFileName(fileName);
					data.setFileIcon(fileIconDwg);
					data.setFilePath(filePathLocal);
					data.setFileDate(fileDate);
					data.setFileDateShow(fileDateDisplay);
					data.setFileSize(fileSize);
					data.setFileSizeShow(fileSizeDisplay);
					data.setFileState(fileState);
					data.setFileType(fileType);
					data.setDir(boolDir);
					data.setDownload(boolDownload);

					m_ListFileModel_NetworkDisks.add(data);
				}
			}

			if (m_ListFileModel_NetworkDisks != null) {
				// Sorted ascending by fileName before display; the adapter positions refer to this
				// sorted order.
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);

				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************************
	 * InitControl
	 *************************************************************************/
	private void initControl() {
		try {
			showBaseHeader();
			// Upload mode uses the fixed upload title; move mode shows the operation label itself.
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_boxdrive));
			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}

			hideHeaderButtonLeft(false);
			// Back in the header leaves without completing, so the caller receives
			// RESULT_CANCELED.
			getHeaderButtonLeft().setOnClickListener(viewGroupHeaderLeft -> goBackForResult(false));

			hideHeaderButtonRight(false);
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			// The right header button becomes a create-folder button with no text, only a
			// drawable.
			getHeaderButtonRight().setOnClickListener(v -> showDialogFolderAdd());

			listViewBoxDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewBoxDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
			// Tapping a folder row pushes its id and name and loads it; tapping a file row does
			// nothing, and the size check guards against a stale position.
			listViewBoxDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					//打开文件夹
					if (null != m_ListFileModel_NetworkDisks && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
						boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
						String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
						String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

						if (isDir) {
							// The id is not pushed again when it is already on top, so a repeated
							// tap cannot add the same level twice to the breadcrumb.
							if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
								currentParentIds.add(0, fileId);
								currentParentName.put(fileId, fileName);
							}

							//切换当前文件夹
							getBoxDriveModel(currentParentIds.get(0));
						}
					}
				}
			});
			// Long press toggles selection only for rows whose state is positive; folder rows have
			// state -1 and are never selected this way.
			listViewBoxDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

					if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {
						String strPath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, strPath);
					}

					return true;
				}
			});

			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Pull-to-refresh starts disabled and is enabled by the scroll listener only while the
			// first row is visible.
			swipeRefreshLayout.setEnabled(false);
			// Refresh reloads the folder at the top of the stack.
			swipeRefreshLayout.setOnRefreshListener(() -> {
				swipeRefreshLayout.setRefreshing(true);
				getBoxDriveModel(currentParentIds.get(0));
			});

			listViewBoxDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Enabling refresh only at firstVisibleItem 0 keeps a downward swipe in the
					// middle of the list from reloading instead of scrolling.
					if (firstVisibleItem == 0) {
						swipeRefreshLayout.setEnabled(true);
					} else {
						swipeRefreshLayout.setEnabled(false);
					}
				}
			});

			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogFolderAdd() {
		try {
			// The new folder name is checked and the folder is created in the folder currently
			// shown.
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources()
							.getString(R.string.ok), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

							// The name is trimmed, so a name of only spaces counts as empty.
							String strEditText = builder.getEditText().getText().toString().trim();

							//判断是否有效字符
							if (TextUtils.isEmpty(strEditText)) {
								GCToastUtils.showToastPublicBottom(
										FileUploadBoxDriveActivity.this.getString(R.string.toast_fileinput));
								return;
							} else if (m_ListFileModel_NetworkDisks != null) {
								// Duplicates are checked case-insensitively against the folders on
								// screen, so "Docs" is rejected when "docs" exists.
								for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
									if (item.isDir() && item.getFileName()
											.equalsIgnoreCase(strEditText)) {
										GCToastUtils.showToastPublicBottom(
												FileUploadBoxDriveActivity.this.getString(R.string.toast_fileexist));
										return;
									}
								}
							}

							//显示添加进度条
							showDataLoadingProgress();

							//文件夹创建
							new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), strEditText);

							// Dismisses only after a valid name; the returns above skip this call.
							dialog.dismiss();
						}
					})

					.setNegativeButton(getResources()
							.getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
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
	 * Shows the shared non-cancelable spinner and clears the cancel flag, so a new operation is
	 * not blocked by an earlier cancel.
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			// The dialog is built once and reused, so its cancel listener is attached only once.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
						.setCancelable(false).create();
				// Cancel closes the spinner and sets the flag; the upload or move reply already in
				// flight still arrives, but the chain stops at its next step.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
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

	/*************************************************************************
	 * Method to hide progress bar
	 *************************************************************************/
	private void hideDataLoadingProgress() {
		// Also stops the pull-to-refresh spinner, so either way of loading is cleared by one call.
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}

			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adapter for m_ListFileModel_NetworkDisks; selected rows are tracked as parallel lists of
	 * positions and local paths.
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {
		/**
		 * Local paths of the selected rows, kept in the same order as selectPosition.
		 */
		private List<String> selectFilePath = new ArrayList<String>();
		/**
		 * Positions are stored as strings so that remove(posString) removes by value; with Integer
		 * values List.remove(int) would remove by index instead.
		 */
		private List<String> selectPosition = new ArrayList<String>();

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		/**
		 * Returns true only when the position's string form is in the list; an empty list means
		 * nothing is selected.
		 */
		public boolean checkSelectPosition(int position) {
			boolean boolSelect = false;
			if (null != selectPosition && selectPosition.size() > 0) {
				String posString = String.valueOf(position);
				if (selectPosition.contains(posString)) {
					boolSelect = true;
				} else {
					boolSelect = false;
				}
			} else {
				boolSelect = false;
			}
			return boolSelect;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		/**
		 * Toggles one row: positions out of range are ignored, an existing entry is removed
		 * together with its path, otherwise both are appended.
		 */
		public void setSelectPosition(int position, String filePath) {
			try {
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
					String posString = String.valueOf(position);
					if (selectPosition.contains(posString)) {
						selectPosition.remove(posString);
						selectFilePath.remove(filePath);
					} else {
						selectPosition.add(posString);
						selectFilePath.add(filePath);
					}
					//倒序排列集合
					Collections.reverse(selectPosition);
					// Both lists are reversed together on every toggle, so their order flips each
					// time while each position stays paired with its path by index.
					Collections.reverse(selectFilePath);

					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Called by formatBoxDriveData whenever the rows are rebuilt, since stored positions would
		 * point at different rows.
		 */
		public void clearSelect() {
			selectFilePath.clear();
			selectPosition.clear();
		}

		/**
		 * A null list counts as zero rows, so the ListView is safe before the first load.
		 */
		@Override
		public int getCount() {
			if (m_ListFileModel_NetworkDisks != null) {
				return m_ListFileModel_NetworkDisks.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds one row using the holder pattern; the checkbox listener is created once per
		 * inflated view and finds its row through the checkbox tag.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder mHolder = null;
				// A new view is inflated only when there is none to recycle; otherwise the holder
				// stored in the view tag is reused.
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					mHolder = new ViewHolder();

					mHolder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					mHolder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					mHolder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					mHolder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					mHolder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					mHolder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

					final ViewHolder finalViewHolder = mHolder;
					View.OnClickListener fileOperateClick = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v == finalViewHolder.checkBoxFileSelect) {
								//找到fileID
								int intPos = Integer.parseInt(v.getTag().toString());
								String strPath = m_ListFileModel_NetworkDisks.get(intPos).getFilePath();
								setSelectPosition(intPos, strPath);
							}
						}
					};
					mHolder.checkBoxFileSelect.setOnClickListener(fileOperateClick);

					convertView.setTag(mHolder);
				} else {
					mHolder = (ViewHolder) convertView.getTag();
				}

				String strFileLocalPath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String strFileIconPath = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String strFileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String strFileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean boolFileDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean boolFileDir = m_ListFileModel_NetworkDisks.get(position).isDir();

				//Load File Icon
				if (boolFileDownload) {
					// For downloaded rows the extension comes from the local path, or from the
					// download folder plus the name when the path is empty; DWG files use the
					// preview icon with a type icon as fallback.
					String strFileExtensionName = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(strFileLocalPath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" +
							strFileName : strFileLocalPath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileExtensionName)) {
						int intFileIconResourceId = GCFileUtils.getFileIcon(boolFileDir, strFileName);
						defaultLoadImage2View(mContext, strFileIconPath, mHolder.imageViewFileIcon, intFileIconResourceId, intFileIconResourceId);
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(strFileExtensionName)) {
						mHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					} else if (strFileExtensionName.equalsIgnoreCase("pdf")) {
						mHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					} else if (strFileExtensionName.equalsIgnoreCase("png") || strFileExtensionName.equalsIgnoreCase("jpg") ||
							strFileExtensionName.equalsIgnoreCase("bmp")) {
						mHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				} else {
					// Not downloaded: folders show the folder icon and files the network-state
					// icon.
					if (boolFileDir) {
						mHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					} else {
						mHolder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
					}
				}

				mHolder.checkBoxFileSelect.setTag(position);
				// Cleared before the check because a recycled view may still show the previous
				// row's checked state.
				mHolder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position)) {
					mHolder.checkBoxFileSelect.setChecked(true);
				}
				mHolder.textViewFileName.setText(strFileName);
				mHolder.textViewFileDate.setText(strFileDate);
				mHolder.textViewFileSize.setText(strFileSize);
				mHolder.imageViewFileState.setVisibility(View.VISIBLE);
				mHolder.imageViewFileState.setTag(position);

				// Folder rows hide size and state, which were made visible above for every row.
				if (boolFileDir) {
					mHolder.textViewFileSize.setVisibility(View.GONE);
					mHolder.imageViewFileState.setVisibility(View.GONE);
				}

				convertView.setTag(mHolder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}
	}

	/*************************************************************************
	 * 返回结果并关闭
	 *************************************************************************/
	private void goBackForResult(boolean result) {
		// RESULT_OK is set only when the upload or move chain completes; every cancel path passes
		// false.
		if (result) {
			setResult(RESULT_OK, null);
		} else {
			setResult(RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * Uploads filePathArray one file per reply: a reply leads the handler to advance uploadIndex
	 * and call this again, until the index passes the end.
	 */
	private void uploadFileTask() {
		try {
			// Stops without closing the activity after a cancel; the spinner was already closed by
			// the cancel path.
			if (boolCancelLoading) {
				return;
			}
			// Without network the chain stops here and the spinner stays until it is cancelled.
			if (checkNetworkAvailable(true)) {
				// For three paths, indexes 0 to 2 upload; index 3 falls to the else branch and the
				// activity finishes with RESULT_OK.
				if (null != filePathArray && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
					File fileTemp = new File(filePathArray[uploadIndex]);
					// Missing local files are skipped by recursion without any request, so a list
					// in which no file exists finishes at once.
					if (fileTemp.exists()) {
						//文件上传
						new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), fileTemp);
					} else {
						//下一个发
						uploadIndex += 1;
						uploadFileTask();
					}
				} else {
					// Reached after the last file or when there was nothing to upload; success is
					// reported even if some uploads failed earlier.
					hideDataLoadingProgress();

					GCToastUtils.showToastPublicBottom(getResources()
							.getString(R.string.toast_uploadsuccess));

					goBackForResult(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves listOperationDatas one item per reply into the folder at the top of the stack, driven
	 * by the 150 and 405 replies advancing moveIndex.
	 */
	private void moveFileTask() {
		try {
			if (boolCancelLoading) {
				return;
			}
			// A null or empty list, or an index past the end, ends the chain with the success
			// toast and RESULT_OK.
			if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
				new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
			} else {
				hideDataLoadingProgress();

				GCToastUtils.showToastPublicBottom(getResources()
						.getString(R.string.toast_success));

				goBackForResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Breadcrumb labels ordered root first, rebuilt by loadFilePathData from the folder stack.
	 */
	private List<String> listFilePathShow = new ArrayList<String>();

	//文件层级控件初始化
	private void initFilePathView() {
		// Builds the horizontal breadcrumb; a tap on a level pops the stack back to that level and
		// reloads it.
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);

			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			// 默认是VERTICAL
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(layoutManager);

			// Position 0 always shows the Box drive label; the last item and the middle items use
			// different color selectors to mark the current folder.
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext,
					R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_boxdrive));
						helper.getTextView(R.id.textViewValue)
								.setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
					} else {
						helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));

						// Other levels show GCFileUtils.getFileName of the stored folder name, and
						// only the last one gets the current-folder color.
						if (helper.getPosition() == listFilePathShow.size() - 1) {
							helper.getTextView(R.id.textViewValue)
									.setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
						} else {
							helper.getTextView(R.id.textViewValue)
									.setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
						}
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Pops the levels above the tapped one: with the stack [B, A, root] of size 3,
					// tapping position 0 gives gap 2 and removes B and A, leaving root on top.
					int gap = currentParentIds.size() - position - 1;
					while (gap > 0) {
						currentParentIds.remove(0);

						gap = gap - 1;
					}

					getBoxDriveModel(currentParentIds.get(0));
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					// Long press is consumed and does nothing on breadcrumb items.
					return true;
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View v, int position, MotionEvent event) {
					// Sets the app-wide flag on press and clears it on release or cancel. Returning false
					// leaves the event unconsumed, so the item click still fires.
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
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the breadcrumb from the id stack; inserting each name at index 0 turns the
	 * newest-first stack into a root-first path.
	 */
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();

			// For the stack [B, A, root] the result is [root label, A name, B name].
			for (String pathId : currentParentIds) {
				listFilePathShow.add(0, currentParentName.get(pathId));
			}

			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();

				// Scrolls to the last item so the current folder stays visible when the path is
				// wider than the screen.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		// On this event code the login flag is read again, and the folder on top of the stack is
		// loaded only if the user is now logged in.
		if (eventBusData.getCode() == 7829367) {
			boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
			if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
				getBoxDriveModel(currentParentIds.get(0));
			}
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
