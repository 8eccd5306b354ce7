/*
 * Lets the user browse to a destination folder and then copy or move the chosen files there, save
 * an open drawing under a new name, type and version, or extract an archive and move what it
 * unpacked. onCreate reads the intent extras, builds the header, folder list and breadcrumb,
 * checks storage permission, and then getLocalFileModels lists the folder on a worker thread and
 * posts the rows to handlerMain. The OK button either starts extraction, whose message 300
 * switches to move mode, or calls operationFiles. operationFiles walks filePathList by fileIndex,
 * calling itself once per entry and pausing at conflict dialogs whose buttons resume it. At the
 * end it deletes move sources and returns a result through goBackForResult.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogSelectPublicSetting;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 选择移动文件的目录或者选择zip包内的文件
 */
public class FileMoveActivity extends BaseActivity {

	protected static final int TOLOCALFILESULTCODE = 0x02;
	protected static final int TOCADRESULTCODEFORCANCEL = 0x03;
	/**
	 * Kept so beforPermissionsShow can refuse to stack a second copy; both of its buttons reset it
	 * to null.
	 */
	private MikyouCommonDialog beforPermissionsDialog;
	/**
	 * Rows shown in listViewFolders. formatFileModels replaces this list as a whole, and row
	 * clicks index into it, so it must stay in the adapter's order.
	 */
	private List<FileModel> m_ListFileModels=null;//数据列表
	private String strPageTitle = "";
	private ListView listViewFolders;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	/**
	 * Source paths from the "filePathArray" extra. Message 300 replaces them with the single
	 * extraction folder.
	 */
	private String[] filePathArray = null;
	/**
	 * Models built from filePathArray. getFileFrom names the selected top entry each model belongs
	 * to; the part of the path above that entry is swapped for the destination to get each target.
	 */
	private List<FileModel> filePathList = new ArrayList<FileModel>();
	/**
	 * Entries taken out of filePathList while processing: renamed-folder children, some replaced
	 * entries and skipped folders. In move mode they are appended back before the delete pass,
	 * which still spares any that are flagged selected.
	 */
	private List<FileModel> tempList = new ArrayList<FileModel>();
	/**
	 * Index into filePathList of the next entry to process. It starts at 0 and moves forward,
	 * and is stepped back when removals from the list shift later entries down.
	 */
	private int fileIndex;
	/**
	 * One of "save", "move", "copy" or "select", or "" when the extra is absent. Any other value
	 * gets the select-path title and is handled like copy, except that tags are left alone.
	 */
	private String fileOperateType = null;
	/**
	 * Destination folder and the folder being listed. Row clicks and breadcrumb clicks change it;
	 * it defaults to the storage root.
	 */
	private String strFolderPathSelected = "";// 当前选择的文件夹路径
	private String strOpenFilePath = "";// 要另存的文件路径
	/**
	 * Built in the save dialog and returned as the "NewSaveFilePath" extra.
	 */
	private String strNewSaveFilePath = "";// 另存后的文件路径
	private String strFileSelectName = "";// 选择的文件名称
	/**
	 * Cleared by message 300 so the result's "zipFilePath" extra is empty after extraction.
	 */
	private String strZipFilePath = "";// zip包路径
	/**
	 * Set to true when the user is sent to the system settings page to grant storage access.
	 */
	private boolean boolPermissionSetting = false;// 是否已前往设置页面授权
	private Context mContext;

	private MikyouCommonDialog showDialogSaveVersion;
	private EditText editTextSaveName;
	private TextView textViewSaveTypeSuffix,textViewSaveVersion;
	private MikyouCommonDialog showCopyMoveTips;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<java.io.File> mQuickAdapterRecyclerView;
	private QuickAdapter<FileModel> mQuickAdapter;	
	/**
	 * OK first checks operation permission on the destination. In select mode, extraction starts
	 * only when a name was given and a file with that name exists in the current folder; otherwise
	 * the activity returns success with nothing done. In other modes the media scan runs as soon
	 * as operationFiles returns, which may be while a conflict dialog is still open.
	 */
	private View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonMoveOK) {
				if(GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)){
					if ("select".equals(fileOperateType)) {
						if(!TextUtils.isEmpty(strFileSelectName)&&GCFileUtils.isFileExist(strFolderPathSelected+java.io.File.separator+strFileSelectName)){
							unZipFile();
						}else{
							goBackForResult(true);	
						}
					} else {
						if (filePathArray != null && filePathArray.length > 0) {
							operationFiles();
							GCFileUtils.scanMediaFileDataBase(mContext, strFolderPathSelected);
						}
					}
				}else{
					GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
				}
			} else if (v.getId() == R.id.buttonMoveCancel) {
				goBackForResult(false);
			}
		}
	};
	/**
	 * Set by the loading dialog's cancel button. Worker threads check it before posting, so a
	 * cancelled listing or extraction never reaches the UI. Each new load resets it.
	 */
	private boolean boolCancelLoading = false;
	/**
	 * what codes: 100 listing ready, 200 save succeeded, 201 save failed, 300 extraction done, 400
	 * hide the loading dialog. 200 and 201 are not posted in this class; handlerMain is handed to
	 * SaveFileAsyncTask.
	 */
	private Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// 文件列表加载完毕
				try {
					hideDataLoadingProgress();
					// A null obj falls back to an empty list, so the adapter is still refreshed
					// and shows nothing.
					List<FileModel> listFileModels = new ArrayList<FileModel>();
					if (msg.obj != null) {
						listFileModels = (List<FileModel>) msg.obj;
					}
					// Thumbnails are attached before the list is sorted and shown.
					loadLocalThumbnailPic(listFileModels);
					formatFileModels(listFileModels);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 200: {
				// 保存成功
				try {
					hideLoadingProgressPublicWhite();
				    GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
					// obj must be the saved path; a null obj throws here, the exception is caught,
					// and the activity then does not finish.
					GCFileUtils.scanMediaFileDataBase(mContext, msg.obj.toString());
					goBackForResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 201: {
				try {
					hideLoadingProgressPublicWhite();
					GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));
					goBackForResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			case 300: {
				// 解压完成，移动解压后的文件
				hideDataLoadingProgress();
				String unZipPath = (String) msg.obj;
				// The extracted folder becomes the only source. fileIndex is still 0, because
				// select mode never ran operationFiles, so processing starts at that folder.
				filePathArray = new String[]{unZipPath};
				{
					// Move mode makes the delete pass remove the temporary extracted copy once it
					// has been placed in the destination.
					fileOperateType = "move";
					strZipFilePath = "";
					filePathList = GCFileUtils.fileArrayToModelList(filePathArray);
					operationFiles();
				}
				break;
			}
			case 400: {
				// 隐藏加载框
				try {
					hideDataLoadingProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			}
		}
	};
	/**
	 * Defaults only; showDialogSaveVersion overwrites all three from the opened file's extension
	 * and the app's stored version index.
	 */
	private String strSelectSaveSuffix = "DWG";//保存的文件类型后缀
	private int intSaveVersion = 3;//默认保存版本索引
	private String strSelectSaveVersion = "2010";//保存的图纸版本2010;

	/**
	 * Breadcrumb folders, from the storage root first to the current folder last; loadFilePathData
	 * rebuilds it.
	 */
	private List<java.io.File> listFilePathShow = new ArrayList<java.io.File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_move);

		// mContext must be set before initIntent, which uses it for the title strings.
		mContext=this;
		initIntent();
		// initIntent runs first because initControl puts strPageTitle in the header.
		initControl();
		// The breadcrumb adapter must exist before getLocalFileModels calls loadFilePathData.
		initFilePathView();
		filePathList=GCFileUtils.fileArrayToModelList(filePathArray);
		if (!PermissionsUtil.hasPermissionStorage(mContext)) {
			// If access was never refused before, an explanation dialog comes first. Otherwise
			// requestPermissionsForApp goes straight to the refusal dialog, because the refused
			// flag is set.
			if(!PermissionsUtil.hasPermissionStorage(mContext)&&!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)){
				beforPermissionsShow();
			}else{
				requestPermissionsForApp();
			}
		}else{
			getLocalFileModels(true,strFolderPathSelected);			
		}
	}
	private void requestPermissionsForApp() {
		// With the refused flag set it shows the refusal dialog instead of asking again. A grant
		// loads the current folder.
		if(!PermissionsUtil.hasPermissionStorage(mContext)&&AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)){
			refusePermissions(false);
		}else{
			//只要申请一个权限，对应权限组里面的其他权限也一并通过
			PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {

				@Override
				public void permissionGranted(String[] permission) {
					GCLogUtils.d("用户允许了访问:存储设备读取和写入");
					getLocalFileModels(true,strFolderPathSelected);
				}

				@Override
				public void permissionDenied(String[] permission) {
					// A permission that needs no rationale is taken as "don't ask again": both
					// flags are stored and the method returns. If every permission still allows a
					// rationale, only the refused flag is stored. Both permissions are recorded
					// under the read-storage key.
					for(String strPermission : permission) {
						if (!shouldShowRequestPermissionRationale(strPermission)) {
							AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,true);
							AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
							GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
							return;
						}
					}
					AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,true);
					GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
				}
			}, android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	//----permission start----
	private void refusePermissions(boolean shouldShow) {
		// Positive button: once "don't ask again" is recorded, only the settings page can grant
		// access. Otherwise the refused flag is cleared first, because requestPermissionsForApp
		// would otherwise just show this dialog again.
		new MikyouCommonDialog(mContext, 
				mContext.getString(R.string.public_prompt),
				mContext.getString(R.string.account_user_permission_storage),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel),
				false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
						if(AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							boolPermissionSetting=true;
							PermissionsUtil.gotoSetting(FileMoveActivity.this);
						}else{
							AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,false);
							requestPermissionsForApp();
						}
					}

					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

					}

				}).showDialog();
	}
	/**
	 * Explains storage use before the runtime request. Declining stores both the refused and the
	 * don't-ask flags, so later starts go straight to the settings route.
	 */
	public void beforPermissionsShow(){
		if(beforPermissionsDialog!=null&&beforPermissionsDialog.isShowingDialog()){
			return;
		}

		beforPermissionsDialog=
				new MikyouCommonDialog(mContext,
						mContext.getString(R.string.account_user_permission_storage_title),
						mContext.getString(R.string.account_user_permission_storage_content),
						mContext.getString(R.string.account_user_permission_grant),
						mContext.getString(R.string.cancel),
						false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
						beforPermissionsDialog=null;
						requestPermissionsForApp();
					}

					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
						beforPermissionsDialog=null;
						AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,true);
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					}

				});
		beforPermissionsDialog.showDialog();
	}
	//----permission end----
	/**
	 * 接受外部传来的值显示
	 */
	private void initIntent() {
		// Runs inside try/catch, so a failure leaves the remaining fields at their defaults.
		try {
			fileOperateType = getIntent().getStringExtra("fileOperateType");
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
			strFolderPathSelected = getIntent().getStringExtra("folderPath");
			strFileSelectName = getIntent().getStringExtra("fileSelectName");
			strZipFilePath = getIntent().getStringExtra("zipFilePath");
			if (TextUtils.isEmpty(fileOperateType)) {
				fileOperateType = "";
			}
			if (TextUtils.isEmpty(strFolderPathSelected)) {
				strFolderPathSelected = GCFileUtils.getStorageRoot();
			}

			if ("save".equals(fileOperateType)) {
				strPageTitle = mContext.getString(R.string.cad_saveas);
			} else if ("move".equals(fileOperateType)) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
				strPageTitle = mContext.getString(R.string.move);
			} else if ("copy".equals(fileOperateType)) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_COPY");
				strPageTitle = mContext.getString(R.string.copy);
			} else if ("select".equals(fileOperateType)) {
				strPageTitle = mContext.getString(R.string.select_path);
			} else {
				strPageTitle = mContext.getString(R.string.select_path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	    // Analytics session tracking, paired with the call in onPause.
	    MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// Back always returns RESULT_CANCELED, the same as the cancel button.
		goBackForResult(false);
	}

	/**
	 * 读取指定目录下的文件列表
	 */
	private void getLocalFileModels(boolean boolProgress,final String strPath) {
		try {
			// Swipe refresh passes false: its own spinner shows progress, so only the cancel flag
			// is reset.
			if(boolProgress){
				showDataLoadingProgress();
			}else{
				boolCancelLoading = false;
			}

			// The breadcrumb updates at once, on the UI thread, before the listing arrives.
			loadFilePathData(new File(strPath));

			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					ArrayList<FileModel> listFileModels = new ArrayList<FileModel>();
					GCFileUtils.getFileModelListCurrent(new File(strPath), listFileModels);
					// A cancelled load drops its result; the listing stays as it was.
					if (!boolCancelLoading) {
						Message message = handlerMain.obtainMessage();
						message.what = 100;
						message.obj = listFileModels;
						handlerMain.sendMessage(message);
					}
				}
			});
		} catch (Exception e) {
			// Synchronous failures also close the loading dialog through message 400, unless the
			// load was cancelled.
			if (!boolCancelLoading) {
				e.printStackTrace();
				Message message = handlerMain.obtainMessage();
				message.what = 400;
				handlerMain.sendMessage(message);
			}
		}
	}

	/**
	 * 获取列表数据时候的一次格式化
	 */
	private void formatFileModels(List<FileModel> listFileModels) {
		try {
			if (listFileModels != null && listFileModels.size() > 0) {
				if (listFileModels != null && listFileModels.size() > 1) {
					// Sorted by name ascending, and only when there is more than one entry.
					GCFileUtils.sortFileModelList(listFileModels, "fileName", true);
				}
			}
			if (mQuickAdapter!=null){
				if (listFileModels==null){
					listFileModels = new ArrayList<FileModel>();
				}
				if(m_ListFileModels==null){
					m_ListFileModels = new ArrayList<FileModel>();
				}
				m_ListFileModels=listFileModels;

				// At the storage root with more than 5 entries, the app's own folder is moved to
				// the top and labelled with the app name. Example: 8 entries that include the app
				// folder stay 8, with that folder first; if the app folder is absent, one more row
				// is added (9). break ends the loop right after the removal, so the for-each is
				// not continued over a modified list.
				if(GCFileUtils.isSDCardRootPath(strFolderPathSelected)&&m_ListFileModels.size()>5){
					for(FileModel fileModel : m_ListFileModels) {
						if(GCFileUtils.isAppRootPath(fileModel.getFilePath())){
							m_ListFileModels.remove(fileModel);
							break;
						}
					}
					FileModel appFileModel= GCFileUtils.getFileModel(ApplicationStone.getInstance().getAppRootPath());
					appFileModel.setFileName(ApplicationStone.getInstance().getString(com.lxj.xpopup.R.string.app_name));
					m_ListFileModels.add(0,appFileModel);
				}

				// m_ListFileModels is now the same list object the handler received, handed to the
				// adapter.
				mQuickAdapter.replaceAll(m_ListFileModels);
				mQuickAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定控件与事件监听
	 */
	private void initControl() {
		try {
			showBaseHeader();
			getHeaderTextViewTitle().setText(strPageTitle);
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackForResult(false);
				}
			});
			hideHeaderButtonRight(false);
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					// New folders are offered only where the destination passes the operation
					// permission check.
					if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
						showDialogFolderNew();
					} else {
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
					}
				}
			});
			
			listViewFolders=(ListView)findViewById(R.id.listViewFolders);
			listViewFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
					if (m_ListFileModels != null && !m_ListFileModels.isEmpty()
							&& m_ListFileModels.size() > position) {
						String strFilePathText = m_ListFileModels.get(position).getFilePath();
								java.io.File mFilePath = new java.io.File(strFilePathText);
                                // Files are listed but ignored on click; only folders can be
                                // opened.
                                if (mFilePath.isFile()) {
                                	return;
                                } else {
									strFolderPathSelected=strFilePathText;
									getLocalFileModels(true,strFolderPathSelected);
                                }
					}
				}
			});
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this,R.id.swipeRefreshLayoutList);
			// Starts disabled; the scroll listener turns it on only while the first row is
			// visible, so a pull gesture in the middle of the list scrolls it instead of
			// refreshing.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	            @Override
	            public void onRefresh() {
	            	swipeRefreshLayoutList.setRefreshing(true);
	            	getLocalFileModels(false,strFolderPathSelected);
	            }
	        });
			listViewFolders.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem==0){
						swipeRefreshLayoutList.setEnabled(true);
					}else{
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});
			findViewById(R.id.buttonMoveOK).setOnClickListener(myClickListener);
			findViewById(R.id.buttonMoveCancel).setOnClickListener(myClickListener);

			// The adapter starts from m_ListFileModels, which is still null here; rows arrive
			// later through replaceAll in formatFileModels.
			mQuickAdapter = getQuickAdapter();
			listViewFolders.setAdapter(mQuickAdapter);

			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
	    }catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 对选择的文件移动或者复制到指定的目录strFolderPathSelected
	 */
	private void operationFiles() {
		try {
			// Each call handles the entry at fileIndex and then calls itself, one stack frame per
			// entry, until a dialog interrupts. Moves also copy first; sources are deleted only in
			// the final branch.
			if (fileIndex < filePathList.size()) {
				FileModel model = filePathList.get(fileIndex);
				if (!TextUtils.isEmpty(model.getFilePath())) {
					if ("save".equals(fileOperateType)) {
						// Save mode only opens the save dialog for this entry and does not advance
						// fileIndex.
						strOpenFilePath = model.getFilePath();
						showDialogSave();
					} else {
						if (new java.io.File(model.getFilePath()).exists()) {
							// Target is the path with the selected entry's parent swapped for the
							// destination. Example: from /a/docs, path /a/docs/x.dwg, destination
							// /b gives /b/docs/x.dwg. String.replace swaps every occurrence of
							// that parent text.
							java.io.File targetFile = new java.io.File(model.getFilePath().replace(
									new java.io.File(model.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected));
							if (GCFileUtils.isFileExist(targetFile)) {
								// A selected folder whose target exists is copied under a new
								// unique folder name; a file clash asks the user instead.
								if (!new java.io.File(model.getFileFrom()).isFile()) {
									String fileName = GCFileUtils.chooseUniqueFilename(targetFile.getParentFile().getAbsolutePath() + File.separator,
											GCFileUtils.getFileNameNoExtension(targetFile),
											GCFileUtils.getFileExtensionPoint(targetFile));
									java.io.File file = new java.io.File(targetFile.getParentFile(), fileName);
									// 创建重命名后的文件夹，创建完成之后就可以把其下的文件和子目录移动过去
									GCFileUtils.createDir(file.getAbsolutePath());
									// Walks backwards so removing entry i never shifts an entry
									// that is still to be visited. Descendants of the same
									// selection, not the selection itself, are copied into the
									// renamed folder and moved to tempList.
									for (int i = filePathList.size() - 1; i >= 0; i--) {
										FileModel model2 = filePathList.get(i);
										if (model2.getFileFrom().equalsIgnoreCase(model.getFileFrom())
												&& !model2.getFilePath().equalsIgnoreCase(model.getFileFrom())) {
											if (model2.isFile()) {
												// The copy target is the parent folder plus a
												// separator, rebuilt under the renamed folder and
												// created when missing.
												String filePath = model2.getFilePath().replace(model2.getFileFrom(), file.getAbsolutePath());
												filePath = new java.io.File(filePath).getParent() + java.io.File.separator;
												if (!GCFileUtils.isFileExist(filePath)) {
													GCFileUtils.createDir(filePath);
												}
												GCFileUtils.copyFileTo(model2.getFilePath(), filePath);
											} else {
												if (!GCFileUtils.isFileExist(file.getAbsolutePath())) {
													GCFileUtils.createDir(file.getAbsolutePath());
												}
											}
                                            filePathList.remove(i);
											tempList.add(model2);
										}
									}

									// 继续处理下一个
									fileIndex = fileIndex + 1;
									operationFiles();
								} else {
									showCopyMoveTipsDialog(model, targetFile);
								}
							} else {
								// 不存在直接移动或者复制
								if (model.isFile()) {
									GCFileUtils.copyFileTo(model.getFilePath(), targetFile.getAbsolutePath());
									// Tags follow every copied file, so drawing tags move or
									// duplicate along with the path.
									dealWithCADViewTag(model.getFilePath(), targetFile.getAbsolutePath());
								} else {
									GCFileUtils.createDir(targetFile.getAbsolutePath());
								}
								fileIndex = fileIndex + 1;
								operationFiles();
							}
						}
					}
				}
			} else {
				boolean isCopy = false;
				// Move mode: tempList entries join the list, and the list is reversed so later
				// entries, usually contents, are deleted before earlier ones. Entries flagged
				// selected (skipped) keep their sources. isCopy ends up true only if at least one
				// source was deleted, so skipping everything returns RESULT_CANCELED.
				if ("move".equals(fileOperateType)) {
					filePathList.addAll(tempList);
					Collections.reverse(filePathList);
					for (FileModel model : filePathList) {
						if (model.isFile()) {
							if (model.isFileSelected()) {
								continue;
							}
							GCFileUtils.deleteFile(model.getFilePath());
						} else {
							if (model.isFileSelected()) {
								continue;
							}
							GCFileUtils.deleteDir(model.getFilePath());
						}
						isCopy = true;
					}
					goBackForResult(isCopy);
				} else {
					goBackForResult(true);
				}
				GCToastUtils.showToastPublic(getString(R.string.toast_success));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同名文件提示
	 * 当目标路径有同名文件或者同名文件夹时候提示用户
	 */
	private void showCopyMoveTipsDialog(final FileModel model, final java.io.File targetFile) {
		// 弹出对话框提示是否覆盖、跳过或保留两个文件
		showCopyMoveTips = new MikyouCommonDialog(this, R.layout.dialog_copy, strPageTitle,false);
		// The file and folder wording differ: folders only get yes/no, and only files offer
		// keep-both.
		TextView textViewCopyTips=(TextView) showCopyMoveTips.getDialogView().findViewById(R.id.textViewCopyTips);
		final Button buttonReplace=(Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Replace);
		final Button buttonSkip=(Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Skip);
		final Button buttonKeep=(Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Keep);

		final CheckBox checkBox = (CheckBox) showCopyMoveTips.getDialogView().findViewById(R.id.checkBoxCopyType);
		if (model.isFile()) {
			textViewCopyTips.setText(GCFileUtils.getFileName(targetFile)+"\n"+ getString(R.string.file_copy_tips1));
			buttonReplace.setText(getString(R.string.drawing_find_replace_title));
			buttonSkip.setText(getString(R.string.app_start_skip));
			buttonKeep.setVisibility(View.VISIBLE);
		} else {
			textViewCopyTips.setText(GCFileUtils.getFileName(targetFile)+"\n"+ getString(R.string.file_copy_tips3));
			buttonReplace.setText(getString(R.string.yes));
			buttonSkip.setText(getString(R.string.no));
			buttonKeep.setVisibility(View.GONE);
		}
		
		buttonReplace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				// Apply to all: every entry of the same kind as the conflict, including entries
				// before fileIndex, is copied or created and removed. fileIndex drops once for
				// each removal before startIndex, so it still points at the next unprocessed
				// entry. Example: [a file, b dir, c file, d file] with fileIndex 2 ends as [b]
				// with fileIndex 1. Only entries that isCompareFiles rejects go to tempList.
				if (checkBox.isChecked()) {
					int startIndex = fileIndex;
					int index = -1;
					Iterator<FileModel> iterator = filePathList.iterator();
					while (iterator.hasNext()) {
						FileModel model2 = iterator.next();
						index++;
						String strPath = model2.getFilePath().replace(
								new java.io.File(model2.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected);
						if (model.isFile() && model2.isFile()) {
							GCFileUtils.copyFileTo(model2.getFilePath(), strPath);
							dealWithCADViewTag(model2.getFilePath(), strPath);
							iterator.remove();
							if (index < startIndex) { fileIndex--; }
							if (!GCFileUtils.isCompareFiles(model2.getFilePath(), strPath)) {
								tempList.add(model2);
							}
						} else if (model.isDir() && model2.isDir()) {
							GCFileUtils.createDir(strPath);
							iterator.remove();
							if (index < startIndex) { fileIndex--; }
							if (!GCFileUtils.isCompareFiles(model2.getFilePath(), strPath)) {
								tempList.add(model2);
							}
						}
					}
				} else {
					if (model.isFile()) {
						GCFileUtils.copyFileTo(model.getFilePath(), targetFile.getAbsolutePath());
						dealWithCADViewTag(model.getFilePath(), targetFile.getAbsolutePath());
						// When the copy compares equal, the entry is removed. The decrement then
						// cancels the increment below, so fileIndex lands on the entry that
						// shifted into this slot.
						if (GCFileUtils.isCompareFiles(model.getFilePath(), targetFile.getAbsolutePath())) {
							filePathList.remove(fileIndex);
							fileIndex--;
						}
					} else {
						GCFileUtils.createDir(targetFile.getAbsolutePath());
						if (GCFileUtils.isCompareFiles(model.getFilePath(), targetFile.getAbsolutePath())) {
							filePathList.remove(fileIndex);
							fileIndex--;
						}
					}
					fileIndex++;
				}

				operationFiles();
			}
		});
		buttonSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				// With the checkbox ticked on a folder conflict, entries from fileIndex onward are
				// flagged, together with everything whose path starts with theirs, stopping at the
				// first file not already flagged. On a file conflict, every remaining entry is
				// flagged and fileIndex runs to the end, so the next call finishes.
				if (checkBox.isChecked()) {
					if (!model.isFile()) {
						while (fileIndex < filePathList.size()) {
							FileModel model2 = filePathList.get(fileIndex);
							if (model2.isFile() && !model2.isFileSelected()) {
								break;
							}
							model2.setFileSelected(true);
							for (FileModel model3 : filePathList) {
								if (model3.getFilePath().startsWith(model2.getFilePath())) {
									model3.setFileSelected(true);
								}
							}
							fileIndex++;
						}
					} else {
						while (fileIndex < filePathList.size()) {
							filePathList.get(fileIndex).setFileSelected(true);
							fileIndex++;
						}
					}
				} else {
					if (model.isFile()) {
						fileIndex++;
						model.setFileSelected(true);
					} else {
						// A folder skip removes every entry whose path starts with the folder's
						// path and flags it. The flagged entries rejoin the list through tempList,
						// so the final move pass spares their sources.
						Iterator<FileModel> iterator = filePathList.iterator();
						while (iterator.hasNext()) {
							FileModel model2 = iterator.next();
							if (model2.getFilePath().startsWith(model.getFilePath())) {
								iterator.remove();
								model2.setFileSelected(true);
								tempList.add(model2);
							}
						}
					}
				}
				operationFiles();
			}
		});
		buttonKeep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				// The unique name is chosen beside the target, with the original base name and
				// extension passed separately; the conflicting file is not touched.
				String fileName = GCFileUtils.chooseUniqueFilename(
						targetFile.getParentFile().getAbsolutePath() + java.io.File.separator,
						GCFileUtils.getFileNameNoExtension(targetFile),
						GCFileUtils.getFileExtensionPoint(targetFile));
				java.io.File file = new java.io.File(targetFile.getParentFile(), fileName);
				if (checkBox.isChecked()) {
					// Apply to all gives every remaining entry its own unique name beside its
					// computed target and runs fileIndex to the end.
					while (fileIndex < filePathList.size()) {
						FileModel model2 = filePathList.get(fileIndex);
						String strPath = model2.getFilePath().replace(
								new java.io.File(model2.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected);
						File itemTargetFile = new File(strPath);
						String itemFileName = GCFileUtils.chooseUniqueFilename(
								itemTargetFile.getParentFile().getAbsolutePath() + java.io.File.separator,
								GCFileUtils.getFileNameNoExtension(itemTargetFile), GCFileUtils.getFileExtensionPoint(itemTargetFile));
						File itemFile = new File(itemTargetFile.getParentFile(), itemFileName);
						GCFileUtils.copyFileTo(model2.getFilePath(), itemFile.getAbsolutePath());
						dealWithCADViewTag(model2.getFilePath(), itemFile.getAbsolutePath());
						fileIndex++;
					}
				} else {
					GCFileUtils.copyFileTo(model.getFilePath(), file.getAbsolutePath());
					dealWithCADViewTag(model.getFilePath(), file.getAbsolutePath());
					fileIndex++;
				}

				operationFiles();
			}
		});

		showCopyMoveTips.showDialogForWidth(0.8f);
	}

	/**
	 * 处理标签的复制和移动操作
	 */
	private void dealWithCADViewTag(String strOldPath,String strNewPath){
		// Tags are keyed by path, so they must follow each copied file. Save and select modes
		// leave them unchanged.
		if ("copy".equals(fileOperateType)) {
			// 需要在拷贝文件的同时，拷贝一份对应绘图上的标签信息
			AppSharedPreferences.getInstance().copyCADViewTag(strOldPath,strNewPath);
		} else if ("move".equals(fileOperateType)) {
			// 需要在移动文件的同时，移动对应绘图上的标签信息
			AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strOldPath, strNewPath);
		}
	}

	/**
	 * 返回数据
	 */
	private void goBackForResult(boolean isCopy){
		try {
			// Both "FolderPathNew" and "moveTopath" carry the destination folder.
			if (isCopy) {
				Intent intent = new Intent();
				intent.putExtra("NewSaveFilePath", strNewSaveFilePath);
				intent.putExtra("FolderPathNew", strFolderPathSelected);
				intent.putExtra("moveTopath",strFolderPathSelected);
				intent.putExtra("zipFilePath", strZipFilePath);
				FileMoveActivity.this.setResult(RESULT_OK,intent);
			}else{
				FileMoveActivity.this.setResult(RESULT_CANCELED,null);				
			}
			// The activity is finished through the app's activity manager rather than calling
			// finish() directly.
			AppManager.getInstance().finishActivity(this);
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示新建文件夹名称输入框
	 */
	private void showDialogFolderNew() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit showDialogLogo=builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
							String fileNewName = builder.getEditText().getText().toString().trim();
							// An empty name returns before dismiss, so the entry dialog stays
							// open; an existing name does the same.
							if(TextUtils.isEmpty(fileNewName)){
								GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
								return;
							}
							String strNewFolderPath=strFolderPathSelected+java.io.File.separator+fileNewName;
							if (GCFileUtils.isFileExist(strNewFolderPath)) {
								GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
								return;
							}
							
							if (GCFileUtils.createDir(strNewFolderPath)) {
								// Success reloads the current folder so the new folder appears.
								getLocalFileModels(true,strFolderPathSelected);
							} else {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									}).create();
			showDialogLogo.showDialog(builder);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示数据请求加载界面
	 */
	private void showDataLoadingProgress() {
		try {
			boolCancelLoading = false;
			// One dialog is created lazily and reused. Its cancel button sets boolCancelLoading
			// after hiding, so any result still on its way is dropped.
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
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

	/**
	 * 隐藏进度条
	 */
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Also stops the swipe spinner, so both kinds of load finish through this method.
			swipeRefreshLayoutList.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示另存为文件名称输入框
	 */
	private void showDialogSave() {
		showDialogSaveVersion();
	}
	
	/**
	 * 通用下拉选择框
	 */
	private void showCustomDialogSelectPublicSetting(View view,
													 String strTitle, List<String> listStringValues, List<Integer> listStringIcons,
													 String strCurrentValue) {
		new CustomDialogSelectPublicSetting(mContext, view,strTitle,listStringValues,listStringIcons,strCurrentValue).
				setDialogItemClick(new CustomDialogSelectPublicSetting.DialogItemClickInterface() {
					@Override
					public void onDialogItemClick(View view, int position) {
						// position indexes the same AppConstants lists that filled the dialog, so
						// those lists must keep their order. The version position becomes the
						// index passed to SaveFileAsyncTask.
						switch (view.getId()) {
							case R.id.textViewSaveTypeSuffix: {//保存类型/扩展名下拉选择框
								strSelectSaveSuffix=AppConstants.getDrawingSaveTypeData(mContext).get(position);
								textViewSaveTypeSuffix.setText(strSelectSaveSuffix);
								break;
							}
							case R.id.textViewSaveVersion: {//保存版本下拉选择框
								intSaveVersion=position;
								strSelectSaveVersion=AppConstants.getDrawingVersionData(mContext).get(position);
								textViewSaveVersion.setText(strSelectSaveVersion);
								break;
							}
						}
					}
				});
	}

	/**
	 * 显示另存为文件名称输入框
	 */
	private void showDialogSaveVersion() {
		showDialogSaveVersion = new MikyouCommonDialog(this, R.layout.dialog_edit_view_save, "",false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
					}
					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
					}
				});
		editTextSaveName=(EditText)showDialogSaveVersion.getDialogView().findViewById(R.id.editTextSaveName);
		String strSaveFileName;
		// When the opened file's name is exactly ".new.dwg", ignoring case, the name field starts
		// empty instead of prefilled.
		if(".new.dwg".equalsIgnoreCase(GCFileUtils.getFileName(strOpenFilePath))){
			//对新建图纸特殊处理
			strSaveFileName="";
		}else{
			strSaveFileName=GCFileUtils.getFileNameNoExtension(strOpenFilePath);
		}
		editTextSaveName.setText(strSaveFileName);
		GCViewUtils.setEditTextCursorToLast(editTextSaveName);//编辑框文字显示光标总是在最后
		
		textViewSaveTypeSuffix=(TextView)showDialogSaveVersion.getDialogView().findViewById(R.id.textViewSaveTypeSuffix);
		strSelectSaveSuffix = GCFileUtils.getFileExtensionNoPoint(strOpenFilePath).toUpperCase();
		textViewSaveTypeSuffix.setText(strSelectSaveSuffix);
		textViewSaveTypeSuffix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomDialogSelectPublicSetting(v,mContext.getString(R.string.file_info_type),
						AppConstants.getDrawingSaveTypeData(mContext),null,strSelectSaveSuffix);
			}
		});
		textViewSaveVersion=(TextView)showDialogSaveVersion.getDialogView().findViewById(R.id.textViewSaveVersion);
		// Version index from app settings; it must be a valid index into the version list or get
		// throws.
		intSaveVersion=ApplicationStone.getInstance().getVersions();//读取配置中的默认保存版本
		strSelectSaveVersion=AppConstants.getDrawingVersionData(mContext).get(intSaveVersion);
		textViewSaveVersion.setText(strSelectSaveVersion);
		textViewSaveVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomDialogSelectPublicSetting(v,mContext.getString(R.string.app_update_version),
						AppConstants.getDrawingVersionData(mContext),null,strSelectSaveVersion);
			}
		});
		showDialogSaveVersion.getDialogView().findViewById(R.id.buttonDialogSaveOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String name = editTextSaveName.getText().toString().trim(); 
    			if(TextUtils.isEmpty(name)){
    				GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
    				return;
    			}
    			
    			// Example: destination /sd/B, name plan, suffix DWG gives /sd/B/plan.dwg.
    			strNewSaveFilePath=strFolderPathSelected+File.separator+name+"."+strSelectSaveSuffix.toLowerCase();
    			// An existing name only shows a toast and leaves the dialog open for another name.
    			if(GCFileUtils.isFileExist(strNewSaveFilePath)){
    				GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
    			}else{
					// Saving runs on a new cached thread pool; the handler is passed so the task
					// can report back.
					new SaveFileAsyncTask(mContext,
							intSaveVersion,
			                   getResources().getString(R.string.cad_cmd_save_tips),
			                   handlerMain, true).executeOnExecutor(Executors.newCachedThreadPool(),
			                   strNewSaveFilePath);

    				showDialogSaveVersion.dismissDialog();
    			}		
			}
		});
		showDialogSaveVersion.getDialogView().findViewById(R.id.buttonDialogSaveCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogSaveVersion.dismissDialog();
			}
		});

		showDialogSaveVersion.showDialogForWidth(0.8f);
	}
	
	/**
	 * 文件管理列表适配器
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		return new QuickAdapter<FileModel>(this, R.layout.public_item_list_local,m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel item) {
				// Every row's checkbox is shown checked.
				helper.setChecked(R.id.checkBoxFileSelect, true);
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				int intFileIconId = GCFileUtils.getFileIcon(item.isDir(),item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon,intFileIconId);
				helper.setBackgroundRes(R.id.imageViewFileIcon,android.R.color.transparent);
				// Files with a thumbnail path load that image, falling back to the type icon, on a
				// dark rounded background.
				if(item.isFile()&&!TextUtils.isEmpty(item.getFileIcon())){
					defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intFileIconId, intFileIconId);
					helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
				}
				if (item.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
				}
				helper.setVisible(R.id.imageViewFileDetail,false);
			}
		};
	}

	/**
	 * 初始化文件路径显示
	 */
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<java.io.File>();
			mRecyclerView= (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLayoutManager =new LinearLayoutManager(this);
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平方向
			mRecyclerView.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<java.io.File>(this, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, java.io.File data) {
					// The storage root shows the root label; the last crumb, the current folder,
					// gets its own colour.
					if (GCFileUtils.isStorageRoot(data.getPath())) {
						helper.setText(R.id.textViewValue,getString(R.string.root));
						helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_black2blue));
					} else {
						helper.setText(R.id.textViewValue,data.getName());
						if (helper.getLayoutPosition()==listFilePathShow.size()-1) {
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_blue2black));
						} else {
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_gray2blue));
						}
					}
				}
			};
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (listFilePathShow != null && listFilePathShow.size() > 0&&listFilePathShow.size()>position) {
                        // Clicking a crumb lists that ancestor and makes it the destination.
                        strFolderPathSelected=listFilePathShow.get(position).getPath();
                        getLocalFileModels(true,strFolderPathSelected);
                    }
                }
                });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
				    return true;
                }
                });
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:// 手指按下
							// An app-wide flag is held true while a finger is down on a crumb.
							// Returning false leaves normal click handling in place.
							ApplicationStone.getInstance().onChildViewTouchScoll=true;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;

						case MotionEvent.ACTION_UP:// 手指抬起

							ApplicationStone.getInstance().onChildViewTouchScoll=false;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);

							break;
						case MotionEvent.ACTION_MOVE:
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

	/**
	 * 更新路径list
	 * @param currentFile 当前文件夹
	 */
	private void loadFilePathData(java.io.File currentFile) {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<java.io.File>();
			}
			

			// Rebuilt from scratch: the current folder first, then each existing ancestor inserted
			// at the front. Folders named "emulated" are skipped, and the walk stops once it adds
			// the storage root. Example, if the root is /storage/emulated/0:
			// /storage/emulated/0/A/B gives [root, A, B]. When no ancestor is a storage root, the
			// walk runs up to the filesystem root.
			listFilePathShow.clear();
			listFilePathShow.add(0, currentFile);
			if (!GCFileUtils.isStorageRoot(currentFile.getPath())) {
				java.io.File parentFile = currentFile;
				while (parentFile != null && parentFile.getParentFile() != null) {
					parentFile = parentFile.getParentFile();
					if(parentFile.exists()&&!parentFile.getName().equalsIgnoreCase("emulated")){//跳过emulated目录
						if (GCFileUtils.isStorageRoot(parentFile.getPath())) {
							listFilePathShow.add(0, parentFile);
							break;
						} else {
							listFilePathShow.add(0, parentFile);
						}
					}
				}
			}
			if (listFilePathShow != null && listFilePathShow.size() > 0) {

				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls so the current folder, the last crumb, is visible.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size()-1);//滚动到当前选中的目录
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A tree URI returned for request 101 is only logged.
		if (resultCode == RESULT_OK && requestCode == 101) {
			Uri uriTree = data.getData();
			Log.e(TAG, "uri =" + uriTree.toString());
			Log.e("onActivityResult", "没有返回的resultCode");
		}
		// Returning from request 111 reloads the listing, but only when storage permission is now
		// held.
		if (requestCode == 111 && PermissionsUtil.hasPermissionStorage(this)) {
			getLocalFileModels(true, strFolderPathSelected);
		}
	}

	public void mkdirsOnTFCard(Uri uri) {
		DocumentFile tFCardDoc = DocumentFile.fromTreeUri(this, uri);
		boolean boolTestFileIsExist = false;
		try {
			// findFile gives null when the child is absent, and the resulting exception counts as
			// not found.
			boolTestFileIsExist = tFCardDoc.findFile("sss").exists();
		} catch (Exception e1) {
			boolTestFileIsExist = false;
		}
		if (!boolTestFileIsExist) {
			try {
				tFCardDoc.createDirectory("sss");
				DocumentFile tFCardDoc1 = tFCardDoc.findFile("sss");
				DocumentFile tFCardDoc2 = tFCardDoc1.createDirectory("new_file");
				// Writes a short test payload through the content resolver to the nested
				// document's URI; either outcome is shown as a toast.
				OutputStream outputStream = getContentResolver().openOutputStream(tFCardDoc2.getUri());
				if (outputStream != null) {
					String s2 = "test";
					outputStream.write(s2.getBytes());
					outputStream.close();
				}
				Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(this, "创建失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 解压zip包
	 */
	private void unZipFile() {
		// A native check decides whether the archive needs a password; without one, an empty
		// password is passed.
		if(ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath)) {
			getZipPassword();
		}else {
			unZipAllFile(strZipFilePath,"");
		}		
	}
	
	/**
	 * 获取Zip密码，如有密码
	 */
	private void getZipPassword() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit showDialogLogo=builder.setTitle(mContext.getResources().getString(R.string.file_unpack))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String zipPassword = builder.getEditText().getText().toString().trim();
							// An empty password returns before dismiss, so the prompt stays open.
							if(TextUtils.isEmpty(zipPassword)){
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
								return;
							}
							unZipAllFile(strZipFilePath,zipPassword);
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											// Cancel also hides the soft keyboard opened for the
											// password field.
											GCInputKeyBoardUtils.hideSoftInput(FileMoveActivity.this);
										}
									}).create();
			builder.getEditText().setHint(mContext.getResources().getString(R.string.account_password_hint));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText()); //编辑框文字显示光标总是在最后
			showDialogLogo.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 解压所有zip包文件
	 */
	private void unZipAllFile(final String path,final String zipPassword){
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(() -> {
			// The temp path and the selected name are joined with no separator, so the result
			// depends on getAppTempPath ending in one.
			String unZipPath = ApplicationStone.getInstance().getAppTempPath() + strFileSelectName;
			int result = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtract(path, unZipPath,zipPassword);
			// The native call returns 0 on success. A cancelled success posts nothing, while a
			// failure posts 400 whether or not the load was cancelled.
			if (result == 0) {
				if (!boolCancelLoading) {
					Message message = handlerMain.obtainMessage();
					message.what = 300;
					message.obj = unZipPath;
					handlerMain.sendMessage(message);
				}
			} else {
				Message message = handlerMain.obtainMessage();
				message.what = 400;
				handlerMain.sendMessage(message);
			}
		});
	}	


}
