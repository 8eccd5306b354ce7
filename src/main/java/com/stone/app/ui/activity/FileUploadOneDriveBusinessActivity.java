/*
 * Lets the user choose a destination folder on a OneDrive Business drive, then either uploads
 * local files there or moves existing drive items there. Browsing is driven by a stack of folder
 * ids: opening a row or tapping the path bar changes the stack, and getOneDriveBusinessModel
 * reloads the top folder. Each network call reports back through messages to handlerFragmentChild,
 * whose 110 branch caches the listing and rebuilds the rows. Upload and move are chains: each
 * reply advances an index and starts the next item, until the list is used up and the screen
 * finishes with RESULT_OK. The cancel button on the loading dialog sets a flag that stops either
 * chain at its next step.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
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
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Folder picker for upload and move. Only folders are listed, so the user can navigate into
 * folders and confirm the current one as the target.
 */
public class FileUploadOneDriveBusinessActivity extends BaseActivity{
	private Context mContext;

	/**
	 * Intent extra key for the operation name. It is compared case-insensitively with the upload
	 * and move strings to choose the title, the analytics tag and the action run by the OK button.
	 */
	public static final String FILE_OPERATION_TYPE = "file_operation_type";

	private ListView listViewOneDriveBusinessFiles;

	/**
	 * Refreshed from NetdiskOneDriveBusinessUtils in onCreate and onReceiveEvent. When false,
	 * getOneDriveBusinessModel starts the login screen instead of listing.
	 */
	private boolean boolLoggedIn;// 是否已登陆

	/**
	 * Navigation stack with the current folder at index 0 and the root id "" at the end. For
	 * example, opening A and then B gives [B, A, ""]. Every request uses currentParentIds.get(0),
	 * so the list must never become empty.
	 */
	private List<String> currentParentIds = new ArrayList<String>();
	/**
	 * Maps each folder id on the stack to its display name for the path bar. The root "" maps to
	 * the drive label.
	 */
	private Map<String,String> currentParentName = new HashMap<String, String>();
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;// ListView Item Adapter.
	/**
	 * Raw listing of the current folder, from the network or from the local cache. It is replaced
	 * before each call to formatOneDriveBusinessData.
	 */
	private List<OneDriveFileModel> listOneDriveBusinessFileModel = new ArrayList<OneDriveFileModel>();// OneDriveBusiness原始的实体数据.
	/**
	 * Rows shown by NetworkFileModelsAdapter, rebuilt from listOneDriveBusinessFileModel on every
	 * format. Row positions index into this list, so selections are cleared whenever it is
	 * rebuilt.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;// 自定义的实体数据List.

	private String fileOperationName;

	/**
	 * Local paths to upload. It stays null when the intent has no "filePathArray" extra, and then
	 * uploadFileTask finishes at once with the success toast.
	 */
	private String[] filePathArray = null;

	/**
	 * Created lazily on the first showDataLoadingProgress call and reused after that, so its
	 * cancel listener is attached only once.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;

	private SwipeRefreshLayout swipeRefreshLayout;

	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

	private int intFolderCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);

		mContext = FileUploadOneDriveBusinessActivity.this;

		// The intent must carry FILE_OPERATION_TYPE. A null value would throw here at the first
		// equalsIgnoreCase call, before any view is set up.
		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		if(getIntent().hasExtra("filePathArray")) {
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}
		if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))){
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		}
		else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))){
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}
		// Items to move come as a serializable list. Without the extra it is null, and
		// moveFileTask goes straight to the success path.
		if(getIntent().hasExtra("listOperationDatas")) {
			listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		}
		else {
			listOperationDatas = null;
		}

		currentParentIds.add(0,"");// Get root files
		// The root id needs a name entry because loadFilePathData looks up every id on the stack.
		currentParentName.put("", mContext.getString(R.string.networkdisk_onedrivebusiness));
		// Views must exist before any load, because loadFilePathData and
		// formatOneDriveBusinessData touch the path bar, the adapter and swipeRefreshLayout.
		initControl();
		initFilePathView();

		boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
		if (boolLoggedIn) {
			getOneDriveBusinessModel(currentParentIds.get(0));// 获取OneDriveBusiness首层数据信息.
		} else {
			// 去网页登陆
			loginOneDriveBusiness();
		}
	}

	/**
	 * Sends the user to the web login screen. The loading dialog is closed first, so it does not
	 * stay over the login flow.
	 */
	private void loginOneDriveBusiness(){
		hideDataLoadingProgress();
		// Without a network the login page cannot load, so nothing is started.
		if(!checkNetworkAvailable(true)) {
			return;
		}
		// 去网页登陆
		Intent LoginOneDriveBusinessIntent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
		// REORDER_TO_FRONT brings an existing login activity forward instead of stacking a second
		// copy.
		LoginOneDriveBusinessIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		LoginOneDriveBusinessIntent.putExtra("htmlpath",getResources().getString(R.string.CAD_Help_Help));
		// Request code 140. The result method below is empty, so any reload after login comes
		// through onReceiveEvent.
		startActivityForResult(LoginOneDriveBusinessIntent, 140);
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 获取OneDriveBusiness的文件数据.
	 * @param fileId 文件Id(默认是根目录:"",也表示云盘的ID.).
	 */
	private void getOneDriveBusinessModel(String fileId) {
		// Runs before the request, so the breadcrumb already shows the folder being opened while
		// its contents load.
		loadFilePathData();

		try {
			if (boolLoggedIn) {
				if(checkNetworkAvailable(true)){
					showDataLoadingProgress();
					// The result comes back on handlerFragmentChild as 110, which caches the list
					// and formats it, only while this is the latest list request.
					new NetdiskOneDriveBusinessUtils(mContext, newListRequestHandler(handlerFragmentChild)).getFileList(fileId);
				}
				else {
					//在关闭网络或没有网络的情况下,尝试从缓存中获取对应fileId的List再处理
					dropListReplies();
					// The cache may have no entry for this folder. formatOneDriveBusinessData
					// turns a null list into an empty one.
					listOneDriveBusinessFileModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(fileId);
					formatOneDriveBusinessData();
				}
			} else {
				// 去网页登陆
				loginOneDriveBusiness();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 格式化List<OneDriveFileMode>的数据(只保留文件夹).
	 */
	private void formatOneDriveBusinessData() {
		try {
			// Stops the pull-to-refresh spinner on both the online and the cached path.
			swipeRefreshLayout.setRefreshing(false);
			if (listOneDriveBusinessFileModel == null) {
				listOneDriveBusinessFileModel = new ArrayList<>();
			}

			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			for (OneDriveFileModel fileBean : listOneDriveBusinessFileModel) {
				String fileId = fileBean.getId();
				String fileName = fileBean.getName();

				if(!fileBean.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(fileName)){
					continue;
				}
				// This check drops every non-folder entry, so only folders reach the row list
				// whatever the file-type test above decides.
				if(!fileBean.isDir()){
					continue;
				}

				// Stays "" when an entry has no parent reference, which keeps setParentId away
				// from a null id.
				String parentId = "";
				if(fileBean.getParentReference() != null){
					parentId = fileBean.getParentReference().getId();
				}
				// The entry must have a modified date. A null date throws here, and the catch
				// below abandons the rest of the rebuild.
				long fileDate = fileBean.getLastModifiedDateTime().getTime();
				String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
				long fileSize = fileBean.getSize();
				String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
				// Folders get -1. For files, the value is replaced below by the locally known
				// download state.
				int fileState = fileBean.isDir() ? -1 : 0;// 此值大于0时,则表示文件已下载.
				String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
				boolean isFile = fileBean.isDir();
				String fileIcon = "";

				// 只有文件具备下载状态(fileState>0),并且能够被JNI加载的文件,才设置图标(否则只是以文件类型的图标显示)
				if(!fileBean.isDir())
				{
					fileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(fileId, fileSize);
					String oneDriveBusinessFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(fileId);
					if(fileState > 0 && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)){
						fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(oneDriveBusinessFilePath);
					}
				}
				else {
					intFolderCount++;
				}

				// 判断此文件是否已下载.
				String filePath = "";
				boolean isDownload = false;
				// An entry counts as downloaded when a file with the same name exists in the app
				// download folder. The path is the download folder plus the bare name, with no
				// separator added.
				if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath()+fileName)) {
					filePath = ApplicationStone.getInstance().getAppDownloadPath()+fileName;
					isDownload = true;
				}

				String fileImage = fileIcon;
				FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
				fileModel.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
				fileModel.setParentId(parentId);
				fileModel.setFileId(fileId);
				fileModel.setFileName(fileName);
				fileModel.setFileIcon(fileImage);
				fileModel.setFilePath(filePath);
				fileModel.setFileDate(fileDate);
				fileModel.setFileDateShow(fileDateShow);
				fileModel.setFileSize(fileSize);
				fileModel.setFileSizeShow(fileSizeShow);
				fileModel.setFileState(fileState);
				fileModel.setFileType(fileType);
				// setDir receives isFile, which holds fileBean.isDir(), so folder rows are marked
				// as directories.
				fileModel.setDir(isFile);
				fileModel.setDownload(isDownload);
				m_ListFileModel_NetworkDisks.add(fileModel);
			}

			if (m_ListFileModel_NetworkDisks != null) {
				// Sorted by file name with the flag set to true before the adapter is notified.
				// The selection is cleared because stored positions point into the old list.
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*****************
	 * 初始化控件
	 *****************/
	private void initControl() {
		try {
			showBaseHeader();
			if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				// Upload gets a drive-specific title, move shows the operation name itself, and
				// any other value leaves the title unchanged.
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_onedrivebusiness));
			}
			else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Back in the header gives RESULT_CANCELED, the same as the Cancel button.
					goBackForResult(false);
				}
			});
			hideHeaderButtonRight(false);
			getHeaderButtonRight().setText(null);
			// The right header button is an icon only: the text is cleared and a folder-add
			// drawable is set on the right.
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 弹出创建目录输入框
					showDialogFolderAdd();
				}
			});

			listViewOneDriveBusinessFiles = (ListView) this.findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewOneDriveBusinessFiles.setAdapter(m_NetworkFileModelsAdapter);
			listViewOneDriveBusinessFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The bounds check protects against a click that arrives while the list is
					// shorter than the adapter's last layout.
					if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
							&& m_ListFileModel_NetworkDisks.size()>position) {
						boolean fileIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
						String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
						String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
						if(fileIsDir) {
							// The id is pushed only if it differs from the current top, so a
							// double tap on the same row does not add a duplicate breadcrumb
							// level.
							if(!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
								currentParentIds.add(0,fileId);
								currentParentName.put(fileId,fileName);
							}
							getOneDriveBusinessModel(currentParentIds.get(0));
						}
					}
				}
			});
			listViewOneDriveBusinessFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// A long press toggles selection only for rows with fileState above zero.
					// Other rows just consume the press.
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					if(fileState > 0) {
						String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position,filePath);
					}
					return true;
				}
			});

			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Refresh starts disabled; the scroll listener enables it only while the list is at
			// its top.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			listViewOneDriveBusinessFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Pull-to-refresh is allowed only when the first row is visible, so a downward
					// drag in the middle of the list scrolls instead of reloading.
					if(firstVisibleItem == 0){
						swipeRefreshLayout.setEnabled(true);
					}else{
						swipeRefreshLayout.setEnabled(false);
					}

				}
			});

			// Both buttons share fileOperateClick, which tells them apart by view id.
			this.findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			this.findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Dialog Folder Add
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
									// The listener reads the builder's edit text, so builder must
									// be effectively final for this anonymous class.
									String value = builder.getEditText().getText().toString().trim();
									if (TextUtils.isEmpty(value)) {
										GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
										return;
									}

									if (m_ListFileModel_NetworkDisks != null)
									for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisks) {
										if(fileModel.isDir() && fileModel.getFileName().equalsIgnoreCase(value)){
											GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
											return;
										}
									}

									// 当前用户输入的文件夹名称没有被同级的文件夹名称占用时,才能创建文件夹
									showDataLoadingProgress();
									// The create request is sent with the plain handler, so its
									// reply goes to handlerFragmentChild.
									new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), value);

									dialog.dismiss();
								}
							})
					.setNegativeButton(getResources().getString(R.string.cad_cancel),
							new DialogInterface.OnClickListener() {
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
	 * Shows the shared loading dialog and clears the cancel flag. Clearing the flag lets a new
	 * operation run after an earlier one was cancelled.
	 */
	private void showDataLoadingProgress(){
		try {
			boolCancelLoading = false;
			if(mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				// 设置取消按键回调
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is closed before the flag is set. Chains in progress check
						// boolCancelLoading at their next step and stop there.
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
	 * Closes the dialog if it was ever created and always stops the swipe spinner, so one call
	 * ends both kinds of loading indicator.
	 */
	private void hideDataLoadingProgress(){
		try {
			if(mCustomDialogLoading != null){
				mCustomDialogLoading.dismiss();
			}
			// swipeRefreshLayout is null if initControl failed early. The catch below then absorbs
			// the exception.
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * @param identifyResult result is true [RESULT_OK] or false [RESULT_CANCELED]
	 */
	private void goBackForResult(boolean identifyResult){
		if(identifyResult) {
			setResult(Activity.RESULT_OK, null);
		}
		else {
			setResult(Activity.RESULT_CANCELED, null);
		}

		// Finishes through AppManager rather than calling finish directly.
		AppManager.getInstance().finishActivity(this);
	}

	/*****************
	 * 在外部单击事件
	 *****************/
	private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		// OK shows the loading dialog and starts the chain for the current operation at index 0.
		// Cancel ends with RESULT_CANCELED. The target folder is always the top of
		// currentParentIds.
		public void onClick(View v) {
			if (v.getId() == R.id.buttonUploadOK) {
				showDataLoadingProgress();
				if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
					uploadIndex = 0;
					uploadFileTask();
				}
				else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
					moveIndex = 0;
					moveFileTask();
				}
			} else if (v.getId() == R.id.buttonUploadCancel) {
				goBackForResult(false);
			}
		}
	};

	/**
	 * Index of the file being uploaded. It is set to 0 on OK and advanced by handler replies 120
	 * (success) and 402 (failure).
	 */
	private int uploadIndex = -1;
	/**
	 * Uploads filePathArray[uploadIndex] into the current folder and returns; the reply advances
	 * the index and calls this again. Paths that no longer exist are skipped at once by recursion.
	 * With three paths where the second is missing, the calls go: send 0, reply, skip 1, send 2,
	 * reply, index 3 finishes.
	 */
	private void uploadFileTask() {
		try {
			// A cancelled chain stops here silently. The dialog was already closed by the cancel
			// path.
			if (boolCancelLoading) {
				return;
			}
			if(checkNetworkAvailable(true)){
				// The index test covers both the empty array and the end of the chain. In either
				// case the else branch reports success and closes the screen.
				if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex>=0) {
					File uploadFile = new File(filePathArray[uploadIndex]);
					if (uploadFile.exists()) {
						File f = uploadFile;
						new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), f);
					} else {
						uploadIndex++;
						uploadFileTask();
					}
				} else {
					hideDataLoadingProgress();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
					goBackForResult(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drive items to move, received from the intent. Each item is sent with the current folder id
	 * as the destination.
	 */
	public List<FileModel_NetworkDisk> listOperationDatas;
	/**
	 * Index of the item being moved. It is set to 0 on OK and advanced by handler replies 150
	 * (success) and 405 (failure).
	 */
	private int moveIndex = -1;
	/**
	 * Moves listOperationDatas[moveIndex] into the current folder. Like uploading, the handler
	 * reply advances the index and calls this again until the list is used up, and then the screen
	 * finishes with RESULT_OK.
	 */
	private void moveFileTask() {
		try {
			if (boolCancelLoading) {
				return;
			}
			if (listOperationDatas != null && listOperationDatas.size()>0 && listOperationDatas.size()>moveIndex && moveIndex>=0) {
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex),currentParentIds.get(0));
			} else {
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Breadcrumb names in display order, root first and current folder last: the reverse of
	 * currentParentIds.
	 */
	private List<String> listFilePathShow = new ArrayList<String>();

	/*****************
	 * 初始化顶部路径栏
	 *****************/
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) this.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					// Position 0 always shows the drive label, whatever string is stored there.
					if (helper.getPosition() == 0) {
						// 第一项显示云盘根目录名称
						helper.setText(R.id.textViewValue, FileUploadOneDriveBusinessActivity.this.mContext.getString(R.string.networkdisk_onedrivebusiness));
						helper.getTextView(R.id.textViewValue).setTextColor(FileUploadOneDriveBusinessActivity.this.getResources().getColorStateList(R.color.selector_text_black2blue));
					}
					else {
						helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
						// The last entry is the current folder and gets a different color selector
						// from the ancestors before it.
						if (helper.getPosition() == FileUploadOneDriveBusinessActivity.this.listFilePathShow.size() - 1) {
							helper.getTextView(R.id.textViewValue).setTextColor(FileUploadOneDriveBusinessActivity.this.getResources().getColorStateList(R.color.selector_text_blue2black));
						}
						else {
							helper.getTextView(R.id.textViewValue).setTextColor(FileUploadOneDriveBusinessActivity.this.getResources().getColorStateList(R.color.selector_text_gray2blue));
						}
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// 返回到点击的路径层级
					for (int i = currentParentIds.size() - position - 1; i > 0; i--) {
						currentParentIds.remove(0);
					}
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					// Long presses on the path bar are consumed with no action.
					return true;
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// Raised on touch down and cleared on touch up or cancel so other views can tell
							// a path-bar drag is in progress; returning false leaves the event
							// unconsumed.
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						default:
							break;
					}
					return false;
				}
			});
			// The bar starts with the list built above. loadFilePathData fills it on the first
			// folder load.
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 根据currentParentIds刷新顶部路径栏
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();
			for (String parentId : currentParentIds) {
				// An id missing from currentParentName adds a null name. Row clicks always record
				// the name before pushing the id.
				listFilePathShow.add(0, currentParentName.get(parentId));
			}
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls to the last entry so the current folder stays visible when the path is
				// wider than the screen.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by the loading dialog's cancel button and by handler message 777. It is cleared again by
	 * each showDataLoadingProgress call.
	 */
	private boolean boolCancelLoading = false;
	@Override
	protected void onReceiveEvent(EventBusData event) {
		if (event.getCode() == 6710886) {
			boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
			if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
				getOneDriveBusinessModel(currentParentIds.get(0));// 获取OneDriveBusiness首层数据信息.
			}
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	/**
	 * List adapter that reads m_ListFileModel_NetworkDisks directly and keeps a selection as two
	 * parallel lists: positions stored as strings, and file paths.
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {
		private List<String> selectFilePath = new ArrayList<String>();
		private List<String> selectPosition = new ArrayList<String>();
		public NetworkFileModelsAdapter() {

		}

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		/**
		 * Positions are stored as strings, so the int is converted before the contains check.
		 */
		public boolean checkSelectPosition(int position){
			if(null != selectPosition && !selectPosition.isEmpty() && selectPosition.size()>0){
				String checkPosition = String.valueOf(position);
				return selectPosition.contains(checkPosition);
			}
			else {
				return false;
			}
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		/**
		 * Toggles one row. The position and its path are added or removed together. Both lists are
		 * then reversed together, so the i-th position still pairs with the i-th path.
		 */
		public void setSelectPosition(int position,String filePath) {
			try {
				if(m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
						&& m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {

					String setPosition = String.valueOf(position);
					if(selectPosition.contains(setPosition)){
						// remove(String) removes by value here, not by index, because the argument
						// is a String.
						selectPosition.remove(setPosition);
						selectFilePath.remove(filePath);
					} else {
						selectPosition.add(setPosition);
						selectFilePath.add(filePath);
					}
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);

					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void clearSelect(){
			selectFilePath.clear();
			selectPosition.clear();
		}

		public int getCount() {
			if (m_ListFileModel_NetworkDisks != null) {
				return m_ListFileModel_NetworkDisks.size();
			} else {
				return 0;
			}
		}

		/**
		 * Returns the position rather than a model. Callers look rows up in
		 * m_ListFileModel_NetworkDisks instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Standard view-holder recycling. The checkbox listener is created once per inflated view
		 * and finds its row through the tag set on each bind.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);

					holder = new ViewHolder();
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

					// 为checkBoxFileSelect添加事件,确保每次点击时获取的position都是对应的
					View.OnClickListener onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(v == holder.checkBoxFileSelect){
								// The tag is refreshed on every bind, so a recycled view always
								// toggles the row it currently shows.
								int clickPosition = Integer.parseInt(v.getTag().toString());
								// 获取选中的文件路径
								String filePath = m_ListFileModel_NetworkDisks.get(clickPosition).getFilePath();
								setSelectPosition(clickPosition,filePath);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(onClickListener);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				String filePathValue = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIconValue = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileNameValue = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDateValue = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSizeValue = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				int fileStateValue = m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean fileIsDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean fileIsDir = m_ListFileModel_NetworkDisks.get(position).isDir();
				if(fileIsDownload) {
					// The extension comes from the stored path, or from the download folder plus
					// the name when no path is stored. For "plan.dwg" the result is "dwg".
					String fileType = TextUtils.isEmpty(filePathValue)?GCFileUtils.getFileExtensionNoPoint(ApplicationStone.getInstance().getAppDownloadPath() + "/"+fileNameValue):GCFileUtils.getFileExtensionNoPoint(filePathValue);
					if(ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						int placeholderImageId = GCFileUtils.getFileIcon(fileIsDir, fileNameValue);
						// DWG files load their cached icon, using the type icon as placeholder and
						// as the error image.
						defaultLoadImage2View(mContext, fileIconValue, holder.imageViewFileIcon, placeholderImageId, placeholderImageId);
					}
					else if(ApplicationStone.getInstance().isSupportFileType_Font(fileType)){
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					}
					else if(fileType.equalsIgnoreCase("pdf")){
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					}
					else if(fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")){
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				}
				else{
					// Entries that are not downloaded show a folder icon or a generic network
					// icon, with no type-specific icon.
					if(fileIsDir){
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
					}
					else {
						holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
					}
				}

				holder.checkBoxFileSelect.setTag(position);// Set tag for checkBoxFileSelect
				// The check state is reset first, because a recycled view may still show the
				// previous row's state.
				holder.checkBoxFileSelect.setChecked(false);
				if(checkSelectPosition(position))
				{
					holder.checkBoxFileSelect.setChecked(true);
				}
				holder.textViewFileName.setText(fileNameValue);
				holder.textViewFileDate.setText(fileDateValue);
				holder.textViewFileSize.setText(fileSizeValue);

				// The state icon is reset to visible before the folder test, so a view recycled
				// from a folder row shows it again for a file row.
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);
				if(fileIsDir){
					holder.textViewFileSize.setVisibility(View.GONE);
					holder.imageViewFileState.setVisibility(View.GONE);
				}
				// Set View's tag.
				convertView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}

	}

	/*****************
	 * 获取NetdiskOneDriveBusinessUtils发回的Handler消息
	 *****************/
	private Handler handlerFragmentChild = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Stops any running chain and closes the loading indicators.
				case 777:
					// 取消加载
					boolCancelLoading = true;
					hideDataLoadingProgress();
					break;
				case 110:
					// 文件列表获取成功
					hideDataLoadingProgress();
					try {
						// Reset to an empty list first, so a null payload gives an empty folder
						// rather than the previous listing.
						listOneDriveBusinessFileModel = new ArrayList<OneDriveFileModel>();
						if(msg.obj != null){
							@SuppressWarnings("unchecked")
							List<OneDriveFileModel> datas = (List<OneDriveFileModel>) msg.obj;
							listOneDriveBusinessFileModel = datas;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 将OneDriveBusiness获取到的数据缓存到本地,以供网络未连接时取出数据.
					NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(currentParentIds.get(0), listOneDriveBusinessFileModel);

					formatOneDriveBusinessData();
					break;
				case 401:
					hideDataLoadingProgress();
					try {
						if(msg.obj != null){
							GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 130:
					// 文件下载成功
					hideDataLoadingProgress();
					try {
						if(msg.obj != null){
							// Payload is the downloaded file's model. Its local path and fresh MD5
							// are written back into the cached network model for the same id.
							FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
							if(fileModel != null){
								String filePath = fileModel.getFilePath();
								String fileId = fileModel.getFileId();
								// 根据FileId取出缓存中的FileModel
								FileModel_NetworkDisk oneDriveFileModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileId);
								if(oneDriveFileModel != null){
									// 刷新缓存中的MD5
									oneDriveFileModel.setFilePath(filePath);
									oneDriveFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));// 将文件在本地的路径传入,计算MD5值
									NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileId, oneDriveFileModel);
								}

								// The old thumbnail for this path is cleared before the rows are
								// rebuilt, so the list does not show a stale preview.
								clearThumbnailPic(filePath);
								formatOneDriveBusinessData();

								// arg1 100 opens the file at once; any other value only shows a
								// toast.
								if(msg.arg1 == 100){
									GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
								}
								else {
									GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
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
						if(msg.obj != null){
							GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Cases 140, 160, 170 and 180 each close the dialog, show a success toast and
				// reload the current folder so the change appears.
				case 140:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveBusinessModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 160:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveBusinessModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 170:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveBusinessModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 180:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveBusinessModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 404:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 120:
					// 上传成功,继续上传下一个
					try {
						// Upload succeeded; go on with the next path. The dialog stays up until
						// the chain ends.
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 402:
					// 上传失败,继续上传下一个
					try {
						// A failed upload only shows a toast and does not stop the chain. The
						// remaining files are still tried, and the screen still finishes with
						// RESULT_OK.
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 150:
					// 继续移动下一个
					try {
						moveIndex++;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 405:
					// 移动失败,继续移动下一个
					try {
						// A failed move shows a toast and the chain goes on. The final success
						// toast still appears when the list is used up.
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
						moveIndex++;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Cases 406, 407 and 408 each close the dialog and show the generic error toast,
				// with no reload.
				case 406:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 407:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 408:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};
}
