package com.stone.app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCLogUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;

//我的云盘
public class FragmentTab2_0 extends BaseFragment   {
	private GridView appDataShow_GridView;
	private Context mContext;
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private boolean boolFirstShow=true;

	private boolean isGridView=false;//default show list data
	private List<MyCloudFile> m_ListMyCloudFiles=new ArrayList<MyCloudFile>();
	private boolean boolEditMode=false;
	private List<String> currentParentIds=new ArrayList<String>();
	private Map<String,String> currentParentName=new HashMap<String,String>();
	private CustomDialogProgressLoading mCustomDialogLoading;
	private Callback.Cancelable mHttpCancelable;
	
	private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";
	private String FOLDERDOWNLOAD_PATH = "";
	private int intOnResumeCount=0;
	private boolean boolCancelLoading=false;

	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// The list can be replaced or emptied by a reload while the grid still shows old
				// rows, so a stale position is ignored.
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
					// Folder navigation keeps a stack in currentParentIds, where index 0 is the
					// folder on screen. Entering a folder pushes its id at the front unless it is
					// already the current one, so a repeated tap adds no duplicate. This needs the
					// list to be non-empty, which loadCloudInfo ensures by seeding the root "0".
					if (isDir) {
						//enter the folder
						if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
							currentParentIds.add(0, fileId);
							currentParentName.put(fileId, fileName);
						}
						getMyCloudFileModels(currentParentIds.get(0));
					} else {
						// States ending in 1 pass true as the last argument. A row tap passes true
						// as the first argument and the state icon passes false. The two handlers
						// map states 2 and 21 to different dialogs.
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
			// Returning true consumes the long press, even when no menu is shown, so the item
			// click listener does not also fire for the same gesture.
			return true;
		}
	};

	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileState) {
				//the tag holds the position of the item
				int position = Integer.parseInt(v.getTag().toString());
				// Unlike the row handler, this has no bounds or null check. The tag must parse as
				// an integer, or parseInt throws, and it must be a valid index into the current
				// list.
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
				if (fileState > 1) {
					//##==友盟统计
					JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES_RED");
				}
			}
		}
	};

	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// All three edit operations run only when the network check passes.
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

	private int[] intOperationMenus = null;
	boolean boolSyncTaskCancel = true;
	boolean boolSyncTaskRunning = false;
	private int deleteIndex = -1;
	private boolean boolCancelLoadingNoteInfo = false;
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
	private int m_UploadNoteIndex = -1;
	private String defaultValidityTime = "";
	private int defaultNoteIsVisibility = 1;

	@Override
	protected void initDataFragment(View view) {
		setDataAdapter();
		showEditMode();
		//##==友盟统计
		JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES");
	}

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		// mContext must be set before initView, since dialogs and string lookups later use it.
		mContext=getHoldingActivity();
		initView(view);
		initFreezeBannerView(view);
		initFilePathView(view);
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	private void loadCloudInfo(){
		loadCloudInfo(false);
	}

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
				// Every load resets navigation to the root folder "0" with its display name,
				// dropping any folder the user had entered.
				currentParentIds.clear();
				currentParentName.clear();
				currentParentIds.add(0, "0");
				currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));

				// The prefs name and download path are rebuilt from the current user id on each
				// load, so a different logged-in account gets its own cache and folder.
				ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_" + AppSharedPreferences.getInstance().getUserId();
				FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId());

				loadFilePathData();
				//load local MyCloud file lists
				m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
				// When cached entries exist they are shown at once, and the server refresh runs
				// without a progress dialog. Otherwise the dialog is requested, unless a refresh
				// has already shown it.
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

	private void firstLoadData() {
		// boolFirstShow makes the initial load run once. It is cleared before the message is
		// posted, so a second call in the meantime does not queue message 77 again.
		if (boolFirstShow) {
			boolFirstShow = false;
			handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
		}
	}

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

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// intOnResumeCount counts only hide events. A value of 1 on becoming visible triggers the
		// one-time first load. Later returns refresh the edit mode and post message 88 after one
		// second.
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

	private void showDataLoadingProgress() {
		try {
			// The cancel flag is cleared for each new loading session. Only the cancel button sets
			// it back to true, after both dialogs are hidden.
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

	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Only the swipe layout of the active view mode is stopped. Switching modes while a
			// refresh spins leaves the other one untouched.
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

	private CustomDialogProgressTask mCustomDialogProgressTask;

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
						// The HTTP request is cancelled, and boolSyncTaskCancel set, only when a
						// request handle exists. Otherwise cancelling just closes the dialogs.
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
			// The dialog is reused between transfers, so progress is reset to zero so that the
			// previous file's value does not show.
			mCustomDialogProgressTask.setProgress(0, 0);
			// Repeated calls while the dialog is open update its title and message without showing
			// it again.
			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void showProgressTaskValue(long current, long total) {
		// Progress reported before the dialog has been created is dropped.
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(current, total);
		}
	}



	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	private List<String> listFilePathShow = new ArrayList<String>();

	private void showMyCloudLogin() {
		try {
			// The parent fragment is looked up by the tag "FragmentTab2". If it is absent nothing
			// happens, and any exception, such as a failed cast, is printed and swallowed.
			FragmentTab2 fragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager()
					.findFragmentByTag("FragmentTab2");
			if (fragmentTab2 != null) {
				fragmentTab2.showMyCloudLogin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
