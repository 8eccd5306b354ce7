/*
 * Lets the signed-in OneDrive for Business user search one folder's files by name, then open,
 * download, sync, rename, move, delete or inspect the matches. A search fetches the folder's
 * children through NetdiskOneDriveBusinessUtils, or reads its cache when offline. Results arrive
 * as messages to handlerFragmentChild, which caches them and calls formatOneDriveBusinessData.
 * That method keeps supported, name-matching files, turns them into FileModel_NetworkDisk rows and
 * runs them through the type filter and sort into the QuickAdapter. currentParentIds holds the
 * searched folder at index 0, and the multi-item selection feeds sync, move and delete. Sync is a
 * queue drained one item per asynchronous result: each completion message calls syncFileTask again
 * until the queue empties or boolSyncTaskCancelStutas is set.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileSearchOneDriveBusinessActivity extends BaseActivity{
	private Context mContext;

	/**
	 * User id of the signed-in account, read in loadOneDriveBusinessInfo; it picks the per-user
	 * download and conflict folders.
	 */
	private String strNetworkDiskName;
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	
	/**
	 * Intent extra keys read in onCreate: the id of the folder whose files are searched, and a
	 * display path that is forwarded to the detail screen as extra_file_detail_path.
	 */
	public static final String FILE_SEARCH_ROOT="File_search_root";
	public static final String FILE_SEARCH_SHOW_PATH="file_search_show_path";
	/**
	 * Both stay empty when the launching intent lacks the extra.
	 */
	private String strSearchFileRoot="";
	private String strSearchFilePathShow="";
	
	private boolean boolCancelLoading=false;
	
	private EditText editTextSearchValue;

	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	/**
	 * Chooses which of the two views and refresh layouts is live; setDataAdapter,
	 * hideDataLoadingProgress and HelperHolderView all branch on it.
	 */
	private boolean isGridView = false;
	
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	/**
	 * Rows currently shown. Positions from the list and grid click callbacks index into this list,
	 * so it must match what the adapter last received through replaceAll.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Raw children of the searched folder, as last received from the network or the offline cache.
	 * A new search filters this list, and an empty search reuses it without fetching.
	 */
	private List<OneDriveFileModel> m_ListOneDriveBusinessFileInfos = new ArrayList<OneDriveFileModel>();
	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	/**
	 * Items ticked in edit mode. Membership is tested by file id ignoring case, not by object
	 * identity, so rows rebuilt for the same file stay selected.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();

	//Filter
	private TextView textViewFileFilter;
	private TextView textViewFileSort;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	/**
	 * Last chosen filter and sort labels, handed back to the popup so it can mark the current
	 * choice; strSelectFilter is also reapplied after each fresh result.
	 */
	private String strSelectFilter="";
	private String strSelectSort="";
	/**
	 * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList together with boolSortAsc; it
	 * starts as name ascending, matching the label set in initView.
	 */
	private String strSortValue="fileName";
	private boolean boolSortAsc=true;

	/**
	 * Unfiltered result of the latest formatOneDriveBusinessData. filterFileModelsShow selects
	 * from this list in every branch, so switching type filters needs no new fetch.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	// MODE_SHOW  true  EDIT_MODE      false NORMAL_MODE
	private boolean boolEditMode = false;
	// OneDriveBusiness Files Parent 
	private List<String> currentParentIds = new ArrayList<String>();
	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	/**
	 * Per-user folders resolved in loadOneDriveBusinessInfo; the conflict folder receives the
	 * renamed local copy when a sync item is in state 4.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	private boolean boolLoggedIn;
	
	/**
	 * Order matters: initView finds every view that setDataAdapter and showEditMode use, and
	 * showEditMode calls notifyDataSetChanged on the adapter that setDataAdapter has just created.
	 * No file list is fetched here; the first fetch waits for a search, a pull-to-refresh or a
	 * login result.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_search_netdisk);
		mContext = this;
		
		if(getIntent().hasExtra(FILE_SEARCH_ROOT)){
			strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
		}else{
			strSearchFileRoot ="";
		}
		
		if(getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)){
			strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
		}else{
			strSearchFilePathShow ="";
		}
		
		initView();
		setDataAdapter();
		showEditMode();
		//首次加载需要检测是否登录，否则没办法获取FILE LIST
		loadOneDriveBusinessInfo();
		// Runs on the grid both at start and in onConfigurationChanged, so whatever
		// onScreenChangen sets up also holds for the starting configuration.
		onScreenChangen(appDataShow_GridView);
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangen(appDataShow_GridView);
	}

	/**
	 * Re-reads the account and resets the folder stack to the searched root, which drops any
	 * folder ids pushed by taps. If the stored login flag is false it opens the login screen,
	 * whose result comes back to onActivityResult with request code 140.
	 */
	private void loadOneDriveBusinessInfo() {
		strNetworkDiskName= NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
		FOLDERDOWNLOAD_PATH=ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH=ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);
		
		currentParentIds.clear();
		// Index 0 is the folder used by every fetch, cache write and refresh.
		currentParentIds.add(0, strSearchFileRoot);
		
		boolLoggedIn= NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
		if(!boolLoggedIn){
			loginOneDriveBusiness();
		}
	}
	
	/**
	 * Hides any spinner first so a load indicator does not stay up behind the login screen;
	 * offline, it returns without launching anything.
	 */
	private void loginOneDriveBusiness() {
		hideDataLoadingProgress();
		if(!checkNetworkAvailable(true)){
			return;
		}
			Intent intent_login =new Intent(mContext, LoginOneDriveBusinessActivity.class);
			// REORDER_TO_FRONT brings an already running login activity forward instead of
			// stacking a second one.
			intent_login.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent_login.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
			// Request code 140 makes onActivityResult re-read the login flag.
			startActivityForResult(intent_login, 140);
	}
	
	/**
	 * 显示进度条
	 */
	private void showDataLoadingProgress() {
		// The dialog is built once and reused. Its cancel button hides both dialogs and raises
		// both cancel flags, so a sync queue stops at the next completion message; it does not
		// touch the request already sent.
		try {
			// Reset on each show so a cancel from an earlier load does not carry over.
			boolCancelLoading = false;
			if(mCustomDialogLoading==null){
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
											.setTitle("")
											.setCancelable(false)
											.create();
			 	mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						hideProgressTask();
						boolCancelLoading = true;
						boolSyncTaskCancelStutas = true;
					}
				});
			}
				
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Also stops the pull-to-refresh spinner, but only on the layout of the current view mode.
	 */
	private void hideDataLoadingProgress(){
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			if (isGridView) {
				swipeRefreshLayoutGrid.setRefreshing(false);
			} else {
				swipeRefreshLayoutList.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示进度条
	 */
	private void showProgressTask(String strTitle, String strMessage) {
		// The task dialog is created once; each call retitles it and resets its progress to 0 of
		// 0, and show is skipped when it is already visible.
		try {
			if(mCustomDialogProgressTask==null){
				this.mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				this.mCustomDialogProgressTask.setProgressStyle(1);
				// Cancelling raises boolSyncTaskCancelStutas only when there is an HTTP handle to
				// cancel; the dialogs are hidden either way.
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String strStatus) {
						hideProgressTask();
						hideDataLoadingProgress();
						if(mHttpCancelable!=null){
							boolSyncTaskCancelStutas = true;
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			
			this.mCustomDialogProgressTask.setTitle(strTitle);
			this.mCustomDialogProgressTask.setMessage(strMessage);
			this.mCustomDialogProgressTask.setProgress(0L, 0L);
			if(this.mCustomDialogProgressTask!=null  && !this.mCustomDialogProgressTask.isShowing()){
				this.mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing until showProgressTask has created the dialog.
	 */
	private void showProgressTaskValue(long lCount, long lTotal) {
		if(this.mCustomDialogProgressTask!=null){
			this.mCustomDialogProgressTask.setProgress(lCount, lTotal);
		}
	}
	
	private void hideProgressTask(){
		if(this.mCustomDialogProgressTask!=null){
			this.mCustomDialogProgressTask.dismiss();
		}
	}
	
	/**
	 * Applies boolEditMode to both views. Edit mode removes long-press menus and pull-to-refresh
	 * and swaps the filter bar for the multi-select bar. Leaving it clears the selection and the
	 * select-all box and hides the bottom bar. The final notifyDataSetChanged makes every row
	 * redraw its checkbox visibility.
	 */
	private void showEditMode() {
		try {
			if (boolEditMode) {
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
			} else {
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				
				checkBoxSelectAll.setChecked(false);
				// clear all items selected
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			
			mQuickAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 多选模式下的底部操作栏，选中项含文件夹时隐藏
	 */
	private void showEditModeOperitionToolsBar() {
		// Bottom actions appear only when at least one item is selected and none of them is a
		// folder. For example, selecting two drawings shows the bar, and adding one folder hides
		// it.
		try {
			if (boolEditMode) {

				if (m_ListFileModel_NetworkDisksSelected != null 
						&& m_ListFileModel_NetworkDisksSelected.size() > 0) {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					
					for (FileModel_NetworkDisk fileModel_Local: m_ListFileModel_NetworkDisksSelected) {
						if (fileModel_Local.isDir()) {
							viewOperationToolBarBottom.setVisibility(View.GONE);
							return;
						}
					}
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				} else {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * showPopupWindowFilterAndSort
	 * @param anchor
	 * @param listData
	 */
	private void showPopupWindowFilterAndSort(View anchor, List<String> listData, String strSelected) {
		// A new popup is built on each tap. The anchor view's id tells the callback whether the
		// choice is a type filter or a sort key.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchor, listData, strSelected, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View anchor, String strSelect) {
				if(anchor.getId()==R.id.textViewFileFilter){
					strSelectFilter = strSelect;
					textViewFileFilter.setText(strSelect);
					filterFileModelsShow(strSelect);
				}else if(anchor.getId()==R.id.textViewFileSort){
					strSelectSort = strSelect;
					textViewFileSort.setText(strSelect);
					
					// Every sort pick flips the direction, including the first pick of a different
					// key. Starting ascending by name, choosing time sorts by time descending, and
					// choosing time again sorts ascending.
					if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
						boolSortAsc=!boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						// Each branch reports its own event tag through JNIMethodCall.
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					}else if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
						boolSortAsc=!boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					}else if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
						boolSortAsc=!boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					}else if(strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
						boolSortAsc=!boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					// The arrow icon follows boolSortAsc even when the chosen label matched none
					// of the four keys and nothing was resorted.
					if(boolSortAsc){
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					}else{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}
	
	/**
	 * 文件筛选
	 */
	private void filterFileModelsShow(String strFilter) {
		// An empty label or the "all" label shows the full list object itself. Any other label
		// keeps the non-folder items whose extension equals it, ignoring case; for example "DWG"
		// keeps plan.dwg but not plan.pdf. The sublist keeps the full list's current order,
		// because no sort runs here.
		try {
			if(TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			}else{
				List<FileModel_NetworkDisk> listFileModels = new ArrayList<FileModel_NetworkDisk>();
				for(FileModel_NetworkDisk fileModel_Dropbox : m_ListFileModel_NetworkDisksFilterAll){
					if(!fileModel_Dropbox.isDir() && fileModel_Dropbox.getFileType().equalsIgnoreCase(strFilter)){
						listFileModels.add(fileModel_Dropbox);
					}
				}
				m_ListFileModel_NetworkDisks = listFileModels;
			}
			
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 文件排序
	 */
	private void sortFileModelsShow() {
		// Sorts the shown list in place with the current key and direction, then pushes it to the
		// adapter; a null list is replaced by an empty one first so the sort call always gets a
		// list.
		try {
			if (m_ListFileModel_NetworkDisks == null) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * initView
	 */
	private void initView() {
		// Wires every view and listener; it must run before setDataAdapter, which reads
		// imageViewFileShowMode and both refresh layouts.
		try {
			showBaseHeader();
			getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackForResult();
				}
			});
			hideHeaderButtonRight(true);
	
			editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
			editTextSearchValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Reads the whole field, passes it through GCFileUtils.getFileNameFilterSearch
					// and writes the result back only if the filter changed it. The comparison
					// ends the loop: setText fires onTextChanged again, and when the filter leaves
					// its own output unchanged that second pass writes nothing.
					String strSearch = editTextSearchValue.getText().toString();
					String strFilter = GCFileUtils.getFileNameFilterSearch(strSearch.toString());
					if (!strSearch.equals(strFilter)) {
						editTextSearchValue.setText(strFilter);
						//定位光标位置
						GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
					}
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
				}
	
				@Override
				public void afterTextChanged(Editable editable) {
	
				}
			});
			editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
			       public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
			              // Only the keyboard's search action is handled and consumed; other
			              // actions return false so default handling still runs.
			              if(actionId==EditorInfo.IME_ACTION_SEARCH){  
								GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
								// A non-blank query fetches the current folder again. A blank one
								// only reformats the last raw list, and with an empty name that
								// shows every supported file in it.
								if(!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())){
									getOneDriveBusinessModel(currentParentIds.get(0));
								}else{
									formatOneDriveBusinessData();
								}
			                  return true;  
			             }  
			            return false;  
			       }
			});
			findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// Emptying the field also empties the shown rows. With no type filter active,
					// the shown list is the same object as m_ListFileModel_NetworkDisksFilterAll,
					// so the full list is emptied too; the raw list is kept.
					editTextSearchValue.setText("");
					
					if(m_ListFileModel_NetworkDisks!=null && mQuickAdapter!=null){
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});
			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// Same rule as the keyboard search action.
					if(!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())){
						getOneDriveBusinessModel(currentParentIds.get(0));
					}else{
						formatOneDriveBusinessData();
					}
				}
			});
			// bottom operation
			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			// Both bars start hidden; showEditMode, which onCreate calls after setDataAdapter,
			// sets their real state.
			viewOperationToolBarBottom.setVisibility(View.GONE);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
	
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Select-all copies the currently shown rows, so rows hidden by a type filter
					// are not selected; unticking clears the whole selection.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			this.viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(
					FileOperationOnClickListener);
			this.viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(
					FileOperationOnClickListener);
			this.viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(
					FileOperationOnClickListener);
			
			
			// Only the view-mode toggle stays usable on this screen; the add-folder and search
			// buttons are hidden.
			imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
			
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flipping the mode rebuilds the adapter for the other view. Rows and
					// selection survive because they live in this activity's lists, not in the
					// adapter.
					isGridView = !isGridView;
					if(isGridView){
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			
			textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// Starts on the name label, matching the initial key in strSortValue.
			strSelectSort = mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);
			
			
			NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget)findViewById(R.id.nodata_tipsview);
			nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
			nodata_tipsview.setImage(R.drawable.nodata_search);
			
			appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
			// Both views share one empty-state widget.
			appDataShow_ListView.setEmptyView(nodata_tipsview);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(nodata_tipsview);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			// Refresh stays off until the edit-mode and scroll listeners enable it, so a pull
			// works only when the list is at its top and edit mode is off.
			swipeRefreshLayoutList.setEnabled(false);//swipeRefresh enable control
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	
				@Override
				public void onRefresh() {
					// A pull reloads the folder at the head of currentParentIds. The spinner is
					// stopped by hideDataLoadingProgress or formatOneDriveBusinessData once a
					// result arrives.
					swipeRefreshLayoutList.setRefreshing(true);
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
	
				}
	
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Re-checked on every scroll callback: refresh is allowed only while the first
					// row is showing and edit mode is off.
					if (firstVisibleItem == 0 && !boolEditMode) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});
			
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);//swipeRefresh enable control
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getOneDriveBusinessModel(currentParentIds.get(0));
				}
			});
			
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
	
				}
	
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
	
	// ////////////////////////////////////// 选择 ////////////////////////////////////////

	/**
	 * addFileModelSelected
	 * 
	 * @param listFileModel_NetworkDisks
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> listFileModel_NetworkDisks) {
		// Replaces the selection with the given rows instead of merging them. A null list keeps
		// the old selection but still refreshes the rows and the count, and nothing happens while
		// no adapter exists.
		if (mQuickAdapter == null) {
			return;
		}
		if (listFileModel_NetworkDisks != null) {
			m_ListFileModel_NetworkDisksSelected.clear();
			m_ListFileModel_NetworkDisksSelected.addAll(listFileModel_NetworkDisks);
		}
		// 通知listView刷新
		mQuickAdapter.notifyDataSetChanged();
		// set selected count
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}

	/**
	 * addFileModelSelected single
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		if (mQuickAdapter == null) {
			return;
		}
		m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
		// Ticks select-all once the selection is as large as the shown list, for example on the
		// fifth tick in a five-row list.
		if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
			checkBoxSelectAll.setChecked(true);
		}
		// 通知listView刷新
		mQuickAdapter.notifyDataSetChanged();
		// set selected count
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
	}

	/**
	 * removeFileModelSelected single
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Removes one entry with a matching file id, ignoring case, searching from the end.
		// Afterwards any size mismatch with the shown list unticks select-all.
		if (mQuickAdapter == null) {
			return;
		}
		if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
			for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
				if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(
						m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
					m_ListFileModel_NetworkDisksSelected.remove(i);
					break;
				}
			}
		}

		if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
			checkBoxSelectAll.setChecked(false);
		}

		// 通知listView刷新
		mQuickAdapter.notifyDataSetChanged();
		// set selected count
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
	}

	/**
	 * clearFileModelSelected
	 */
	private void clearFileModelSelected() {
		// Empties the selection and resets the count label to (0); it returns before touching
		// anything when no adapter exists.
		if (mQuickAdapter == null) {
			return;
		}
		if (m_ListFileModel_NetworkDisksSelected != null) {
			m_ListFileModel_NetworkDisksSelected.clear();
		}
		// 通知listView刷新
		mQuickAdapter.notifyDataSetChanged();
		// set selected count
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
	}

	/**
	 * Check file Selected single
	 * 
	 * @param fileModel_NetworkDisk
	 * @return
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Linear search by file id, ignoring case, which returns false for a null item. It runs on
		// every row bind, so the work grows with the selection size times the number of bound
		// rows.
		if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
			for (FileModel_NetworkDisk filemodel : m_ListFileModel_NetworkDisksSelected) {
				if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(filemodel.getFileId())) {
					return true;
				}
			}
		}

		return false;
	}


	// //////////////////////////////////////////////////////////////////////
	private int intFolderCount=1;
	/**
	 * 
	 * @param parentId
	 */
	private void getOneDriveBusinessModel(String parentId) {
		// Fetches the children of parentId. boolLoggedIn is read in loadOneDriveBusinessInfo and
		// when the login screen returns; while it is false every request opens the login screen
		// instead.
		try {
			//先要验证登陆,否则请求都罩不住
			if(boolLoggedIn){
				// Offline, the cached child list for parentId stands in for a network result and
				// is formatted at once, without a spinner.
				if(!checkNetworkAvailable(true)){
					m_ListOneDriveBusinessFileInfos =NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(
							parentId);
					formatOneDriveBusinessData();
					return;
				}
				showDataLoadingProgress();
				
				// The request runs asynchronously, and its outcome reaches handlerFragmentChild,
				// where case 110 receives the child list.
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileList(parentId);
			}else{
				loginOneDriveBusiness();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 按搜索关键字把OneDriveFileModel转换为显示列表
	 */
	private void formatOneDriveBusinessData () {
		// Star characters are removed before matching, so "*.dwg" searches for ".dwg". The match
		// is a lowercase substring test, so "Plan" matches "SitePlan_v2.DWG".
		try {
			String strName= editTextSearchValue.getText().toString().trim().replace("*", "");
			// Both spinners stop here because network, offline and event-driven results all end in
			// this method.
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			
			if(m_ListOneDriveBusinessFileInfos==null){
				m_ListOneDriveBusinessFileInfos= new ArrayList<OneDriveFileModel>();
			}
			// This local list shadows the field of the same name, and the field is only set,
			// through this., after the loop.
			List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks= new ArrayList<FileModel_NetworkDisk>();
			
			String id;
			String name="";
			String strParentId="";
			for(OneDriveFileModel fileModel : m_ListOneDriveBusinessFileInfos){			
				id = fileModel.getId();
				name = fileModel.getName();

				//判断是否为文件夹或者是否支持的文件格式
				if(fileModel.isDir() || !ApplicationStone.getInstance().isSupportFileType_All(name)){
					continue;
				}
				
				if(!name.toLowerCase().contains(strName.toLowerCase())){
					continue;
				}
				
				if (fileModel.getParentReference()!=null) {
					
					strParentId =fileModel.getParentReference().getId();
				}else {
					strParentId = "";
				}
				// The last-modified time becomes epoch milliseconds for sorting and a formatted
				// string for display.
				long fileDate = fileModel.getLastModifiedDateTime().getTime();
				String fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
				long fileSize = fileModel.getSize();
				String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
				int fileState = -1;
				String strLocalFile="";
				boolean boolIsDir = fileModel.isDir();
				String fileType = GCFileUtils.getFileExtensionNoPoint(name);
				boolean boolDownload = false;
				String fileThumbnailPic ="";
				if(!boolIsDir){
					// NetdiskOneDriveBusinessUtils gives the state from the id and the remote
					// size. Any state above 0 counts as downloaded, and only a downloaded DWG gets
					// a thumbnail path from getJNIDWGFileIcon.
					fileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(id, fileSize);
					strLocalFile =NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(id);
					boolDownload = (fileState > 0) ? true : false;
						fileThumbnailPic = (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) ?
								ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalFile) : "";
				}else{
					intFolderCount++;
				}
						
				FileModel_NetworkDisk fileModels_NetworkDisk = new FileModel_NetworkDisk();
				fileModels_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
				fileModels_NetworkDisk.setParentId(strParentId);
				fileModels_NetworkDisk.setFileId(id);
				fileModels_NetworkDisk.setFileName(name);
				fileModels_NetworkDisk.setFileIcon(fileThumbnailPic);
				
				fileModels_NetworkDisk.setFilePath(strLocalFile);
				fileModels_NetworkDisk.setFileDate(fileDate);
				fileModels_NetworkDisk.setFileDateShow(fileDateShow);
				fileModels_NetworkDisk.setFileSize(fileSize);
				fileModels_NetworkDisk.setFileSizeShow(fileSizeShow);
				fileModels_NetworkDisk.setFileState(fileState);

				fileModels_NetworkDisk.setFileType(fileType);
				fileModels_NetworkDisk.setDir(boolIsDir);
				fileModels_NetworkDisk.setDownload(boolDownload);
				m_ListFileModel_NetworkDisks.add(fileModels_NetworkDisk);
			}
			//更新下缩略图
			loadNetdiskThumbnailPic(m_ListFileModel_NetworkDisks);
			
			// The new list becomes both the full list and the shown list. The saved type filter
			// and sort are then reapplied, so a refresh keeps the user's view settings.
			this.m_ListFileModel_NetworkDisks=m_ListFileModel_NetworkDisks;
			m_ListFileModel_NetworkDisksFilterAll =m_ListFileModel_NetworkDisks;
			
			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	

	/**
	 * 数据绑定
	 */
	private void setDataAdapter() {
		// Creates a fresh adapter over the current shown list and attaches it to the chosen view,
		// hiding the other view's refresh layout. The toggle icon shows the mode that a tap would
		// switch to.
		if (isGridView) {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * @return
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
		// The two adapters differ only in row layout; both bind rows through HelperHolderView.
		QuickAdapter<FileModel_NetworkDisk> adapter = null;
		if (isGridView) {
			adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		} else {
			adapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}

		return adapter;
	}

	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
		// Checkbox and state-icon setup runs before the null check, so even an empty row reflects
		// the edit mode.
		try {
			// 多选布局模式
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			if (item == null) {
				return;
			}
			
			if (checkFileModelSelected(item)) {
				helper.setChecked(R.id.checkBoxFileSelect, true);
			} else {
				helper.setChecked(R.id.checkBoxFileSelect, false);
			}
			helper.setText(R.id.textViewFileName, item.getFileName() );
			helper.setText(R.id.textViewFileDate, item.getFileDateShow());
			helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
			
			if(!item.isDir()){
				helper.setVisible(R.id.textViewFileSize, true);
				helper.setVisible(R.id.imageViewFileState, true);
			}else{
				helper.setVisible(R.id.textViewFileSize, false);
				helper.setVisible(R.id.imageViewFileState, false);
			}

			// The row position is stored as the state icon's tag because one shared listener
			// serves every row; ListItemClickListener reads it back.
			helper.setTag(R.id.imageViewFileState, helper.getPosition());
			helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
			int fileState = item.getFileState();
			boolean boolDownload = item.isDownload();
			// The type icon is set first. A downloaded DWG row with a thumbnail path then loads
			// that image file over it, passing resId twice to defaultLoadImage2View.
			int resId = GCFileUtils.getFileIcon(item.isDir(),item.getFileName());
			
			helper.setImageResource(R.id.imageViewFileIcon, resId);
			// The transparent background is reset on every bind because reused list rows may still
			// carry the dark thumbnail background set below.
			if(!isGridView){
				helper.setBackgroundRes(R.id.imageViewFileIcon,
						android.R.color.transparent);// 处理gridview转list显示缩略图背景
			}
			
			if(boolDownload){
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())
						&& !TextUtils.isEmpty(item.getFileIcon())){
					defaultLoadImage2View(mContext, new File(item.getFileIcon()), 
							helper.getView(R.id.imageViewFileIcon), resId, resId);
					if(!isGridView){
						helper.setBackgroundRes(R.id.imageViewFileIcon,
								R.drawable.roundcorner_background_color_black);// 处理gridview转list显示缩略图背景
					}
				}
			}else {
				if(item.isDir()){
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}
			}
			// States 0 to 4 each pick an icon, with 2 and 3 sharing one. Any other value, such as
			// the -1 that formatOneDriveBusinessData gives folders, hides the icon.
			switch (fileState) {
			case 0:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
				break;
			case 1:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
				break;
			case 2:
			case 3:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
				break;
			case 4:
				helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
				break;
			default:
				helper.setVisible(R.id.imageViewFileState, false);
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * public OnItemClickListener
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The bounds check ignores a click on a position that the current list no longer has.
			if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
					|| m_ListFileModel_NetworkDisks.size() <= position) {
				return;
			}
			
			// In edit mode a tap toggles the row's membership by file id, then rechecks whether
			// the bottom bar may show.
			if (boolEditMode) {// 多选
				if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
					removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
				} else {
					addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
				}

				showEditModeOperitionToolsBar();
			} else {// 点击打开
				// Outside edit mode a downloaded file opens from its local path. A folder's id is
				// pushed onto currentParentIds and its children are fetched. Any other file is
				// downloaded with the open flag set.
				boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();//下载成功
				boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
				if (isDownload) {//已经下载，直接打开文件
					String strLocalPath =  m_ListFileModel_NetworkDisks.get(position).getFilePath();
					GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath , false);
					return;
				} else {//未下载、有可能是文件夹
					String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
					if (isDir) {
						currentParentIds.add(0, strFileId);
						getOneDriveBusinessModel(currentParentIds.get(0));
					}else{
						if(!checkNetworkAvailable(true)){
							return;
						}
						downloadOneDriveBusinessFiles(true, 
								m_ListFileModel_NetworkDisks.get(position));
					}
						
					
				}
			}

		}
	};
	
	/**
	 * public OnItemLongClickListener
	 */
	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
			// Always returns true, so the long press is consumed and no click follows, even in
			// edit mode where nothing else happens.
			if (!boolEditMode) {// 非编辑模式才有长按事件
				if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
						|| m_ListFileModel_NetworkDisks.size() <= position) {
					return true;
				}
				
				showDialogOperatioMenus(position);
			}
			return true;
		}
	};
	
	/**
	 * 列表点击事件
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag set in HelperHolderView gives the row. State 0 offers a download, state 1
			// only shows a toast, and states 2 to 4 ask to sync with state-specific text; the
			// value called strLocalFile here holds the file id.
			if (v.getId()==R.id.imageViewFileState) {
				int position = Integer.parseInt(v.getTag().toString());
				int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				String strLocalFile =m_ListFileModel_NetworkDisks.get(position).getFileId();
				switch (fileState) {
				case 0:
					showDialogState1(false,
							m_ListFileModel_NetworkDisks.get(position));
					break;
				case 1:
					showDialogState2(false,strLocalFile);
					break;
				case 2:
					showDialogState3(false,
							m_ListFileModel_NetworkDisks.get(position),
							mContext.getResources().getString(R.string.networkdisk_operation_sync1));
					break;
				case 3:
					showDialogState3(false,
							m_ListFileModel_NetworkDisks.get(position),
							mContext.getResources().getString(R.string.networkdisk_operation_sync2));
					break;
				case 4:
					showDialogState3(false,
							m_ListFileModel_NetworkDisks.get(position),
							mContext.getResources().getString(R.string.networkdisk_operation_sync3));
					break;
				default:
					break;
				}
			}
			
		}
	};
	
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
		  // Bottom-bar actions pass null, which each target method reads as "use the current
		  // selection".
		  if(v.getId() == R.id.buttonOperationSync){
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
			syncNetworkFiles(false, null);
		} else if(v.getId() == R.id.buttonOperationMove){
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
			moveOneDriveBusinessFiles(null);
		} else if(v.getId() == R.id.buttonOperationDelete){
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
			showDialogDeleteNetwork(null);
		}
	  }
	};
	//长按事件的菜单码
	private int[] intOperationMenus = null;
	/**
	 * Folders get no menu, and names ending in .zip or .rar in any case get the archive menu set.
	 * intOperationMenus holds string resource ids in menu-row order, so position_Menu indexes
	 * straight into it.
	 */
	private void showDialogOperatioMenus(final int position){
		if(m_ListFileModel_NetworkDisks.get(position).isDir()){
			return;
		}
		
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if(m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".ZIP") 
				|| m_ListFileModel_NetworkDisks.get(position).getFileName().toUpperCase().endsWith(".RAR")){
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}
		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext,
				intOperationMenus);

		mCustomDialogOperationMenus
				.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
					@Override
					public void onItemMenuClick(AdapterView<?> parent,
							View view, int position_Menu, long id) {
						// position is the long-pressed row captured when the menu opened, and it
						// indexes m_ListFileModel_NetworkDisks at the time of the click.
						switch (intOperationMenus[position_Menu]) {
						case R.string.cancel: // cancel
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
							mCustomDialogOperationMenus.dismiss();
							break;
						case R.string.sync: // 同步
							syncNetworkFiles(false,
									m_ListFileModel_NetworkDisks.get(position));
							break;
						case R.string.move: // 移动
							moveOneDriveBusinessFiles(m_ListFileModel_NetworkDisks.get(position));
							break;
						// A file in state 0 exists only remotely, so it goes through
						// showDialogState1 with the item flag set, which downloads it without a
						// confirmation dialog. Otherwise the local copy goes to
						// openFileByApp_RAR_ZIP.
						case R.string.file_unpack:
							// 在线的压缩包解压要先下载
							if (m_ListFileModel_NetworkDisks.get(position)
									.getFileState() == 0) {
								showDialogState1(true,
										m_ListFileModel_NetworkDisks
												.get(position));
							} else {
								GCFileUtils.openFileByApp_RAR_ZIP(mContext,
										"netdisk",
										m_ListFileModel_NetworkDisks.get(
												position).getFilePath(), true);
							}
							break;
						case R.string.rename:
							renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
							break;
						case R.string.delete: // 删除
							showDialogDeleteNetwork(m_ListFileModel_NetworkDisks
									.get(position));
							break;
						case R.string.detail:
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
							detailNetworkFiles(m_ListFileModel_NetworkDisks
									.get(position));
							break;
						default:
							break;
						}
						// Runs after every entry, so each choice closes the menu.
						mCustomDialogOperationMenus.dismiss();
					}
				});
		mCustomDialogOperationMenus.show();
	}
	
	/**
	 * 文件下载
	 */
	private void downloadOneDriveBusinessFiles(boolean boolOpenFile,FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Both branches cache the model under its file id before the request, so the completion
		// handling can find it by id. They differ only in the boolean passed to getFileDownload.
		try {
				showDataLoadingProgress();
				if (boolOpenFile) {
					NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(
							fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, true);
				
				} else {
					NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(
							fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(fileModel_NetworkDisk, false);
					
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void updateOneDriveBusinessFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// Offline, a running sync skips this item and moves on instead of waiting for a result
			// that will not come.
			if(!checkNetworkAvailable(true)){
				if(!boolSyncTaskCancelStutas){
					syncFileTask(false);
				}
				return;
			}
			// With no local file, nothing is sent and no progress dialog appears; a running batch
			// moves on to its next item.
			File fileUpload = new File(fileModel_NetworkDisk.getFilePath());
			if(fileUpload.exists()){
				showDataLoadingProgress();
				// The upload result reaches handlerFragmentChild, where case 120 records the new
				// size, path and MD5 and advances the queue.
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpdate(fileModel_NetworkDisk, fileUpload);
			}else if(!boolSyncTaskCancelStutas){
				syncFileTask(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 在线文件：下载
	 */
	private void showDialogState1(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// From a menu action (true) the download check starts at once; from the state icon (false)
		// a confirmation dialog comes first. Offline, nothing happens.
		try {
			if (!checkNetworkAvailable(true)) {
				return;
			}

			if (boolOnItemClick) {
				checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
			} else {
				MikyouCommonDialog mDialogPublic = new MikyouCommonDialog(
						this.mContext,
						mContext.getString(R.string.download),
						mContext.getString(R.string.networkdisk_operation_gray),
						mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel), false, true);
				mDialogPublic
						.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

							@Override
							public void dialogPositiveListener(View v,
									DialogInterface dialog, int which) {
								checkDownloadFiles(boolOnItemClick,
										fileModel_NetworkDisk);
							}

							@Override
							public void dialogNegativeListener(View v,
									DialogInterface dialog, int which) {

							}
						});
				mDialogPublic.showDialog();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 已下载文件：打开或提示
	 */
	private void showDialogState2(final boolean boolOpenFile,
			final String strLocalFile) {
		try {
			// With the flag set, the argument is treated as a file id and resolved to its cached
			// local path before opening. Otherwise only a toast appears and the argument goes
			// unused.
			if (boolOpenFile) {
				String strLocalFile1 =NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(strLocalFile);
				GCFileUtils.openFileByApp(mContext, "netdisk", strLocalFile1 , false);
			} else {
				GCToastUtils.showToastPublicBottom(mContext.getResources()
						.getString(R.string.networkdisk_operation_green));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 需要同步的文件：确认后同步
	 */
	private void showDialogState3(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk, String strMessage) {
		
		// Offline after an item click, the local copy is opened instead; offline from the state
		// icon, nothing happens. Online, confirming starts a one-item sync.
		if (boolOnItemClick && !checkNetworkAvailable(true)) {
			showDialogState2(true,fileModel_NetworkDisk.getFileId());
			return;
		}

		if (!boolOnItemClick && !checkNetworkAvailable(true)) {
			return;
		}
		
		MikyouCommonDialog mDialogPublic = new MikyouCommonDialog(
				this.mContext,
				mContext.getString(R.string.networkdisk_sync),
				strMessage,
				mContext.getString(R.string.ok),
				mContext.getString(R.string.cancel), false, true);
		mDialogPublic
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View v,
							DialogInterface dialog, int which) {
						syncNetworkFiles(boolOnItemClick,fileModel_NetworkDisk);
					}

					@Override
					public void dialogNegativeListener(View v,
							DialogInterface dialog, int which) {

					}
				});
		mDialogPublic.showDialog();
		
	}
	
	
	
	/**
	 * Pending sync items, consumed from index 0.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	/**
	 * True whenever no sync is active as well as after a cancel; the message handler tests it to
	 * choose between advancing the queue and simply refreshing.
	 */
	private boolean boolSyncTaskCancelStutas = true;
	private boolean boolSyncTaskRunning = false;
	/**
	 * 文件同步
	 * @param fileModel_NetworkDisk
	 */
	private void syncNetworkFiles(boolean boolOpenFile, FileModel_NetworkDisk fileModel_NetworkDisk) {
		// null means every selected item. The queue is a new list, so later selection changes do
		// not alter a running sync.
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if (fileModel_NetworkDisk == null) {
			for (FileModel_NetworkDisk fileModel_Local: m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(fileModel_Local);
			}
		} else {
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}
		
		boolSyncTaskCancelStutas = false;
		boolSyncTaskRunning = true;
		syncFileTask(boolOpenFile);
	}
	
	/**
	 * Handles one item per call: it removes the head, clears that file's thumbnail and dispatches
	 * by state. States 2, 3, 4 and 0 start asynchronous work whose completion message calls back
	 * here, while state 1 recurses at once. For queue [A state 1, B state 2], A is skipped, B's
	 * upload starts, and its success message finds the queue empty and refreshes.
	 */
	private void syncFileTask(boolean boolOpenFile) {
		if(boolSyncTaskCancelStutas){//同步任务被取消了
			boolSyncTaskRunning = false;
			return;
		}
		if (syncListFileModel_NetworkDisks!=null && syncListFileModel_NetworkDisks.size()>0) {
			FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
			int fileState = fileModel_NetworkDisk.getFileState();
			String strLocalFile = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(
					fileModel_NetworkDisk.getFileId());
			
			clearThumbnailPic(strLocalFile);//清理要同步的文件缩略图
			
			syncListFileModel_NetworkDisks.remove(0);
			// boolOpenFile only affects the first item: every later call, from the handler or from
			// the state 1 recursion, passes false.
			switch (fileState) {
			case 2:
				updateOneDriveBusinessFiles(fileModel_NetworkDisk);
				break;
			case 3:
				downloadOneDriveBusinessFiles(boolOpenFile, fileModel_NetworkDisk);
				break;
			case 4:
				// The local copy is renamed to its base name plus "_" plus the conflict label,
				// with the final name chosen by chooseUniqueFilename against the conflict folder.
				// It is then moved there and the remote version is downloaded in its place; with
				// label L, plan.dwg becomes plan_L.dwg unless that name is taken.
				String strNewFileExt = GCFileUtils.getFileExtensionPoint(strLocalFile);
				String strNewFileName = GCFileUtils.getFileNameNoExtension(strLocalFile) + "_"
						+ mContext.getString(R.string.networkdisk_conflict);
				String strNewNamePost = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strNewFileName, strNewFileExt);
				GCFileUtils.renameFile(strLocalFile, strNewNamePost);
				// The renamed file is addressed by joining the old parent folder with the new
				// name, and that path is what gets moved.
				strNewFileName = GCFileUtils.getFilePathOfParent(strLocalFile) + strNewNamePost;
				GCFileUtils.moveFileTo(strNewFileName, FOLDERCONFLICT_PATH);

				downloadOneDriveBusinessFiles(boolOpenFile, fileModel_NetworkDisk);
				break;
			case 0:
				checkDownloadFiles(boolOpenFile, fileModel_NetworkDisk);
				break;
			case 1:
				syncFileTask(false);
				break;
			default:
				break;
			}
		} else {
			// Queue empty: close the dialogs, mark that no sync is active, and reload the folder
			// so the rows show their new states.
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancelStutas = true;
			boolSyncTaskRunning = false;
			getOneDriveBusinessModel(currentParentIds.get(0));
		}
	}

	
	
	/**
	 * 本地已有相同文件时复制到下载目录，否则从网盘下载
	 */
	private void checkDownloadFiles(boolean boolOpenFile,FileModel_NetworkDisk fileModel_NetworkDisk) {
		// If GCFileUtils finds an existing local copy, it is copied into the download folder under
		// a subfolder named by the file id, renamed to the remote name, hashed and cached. Message
		// 130 is then posted just as after a real download, with arg1 100 asking the handler to
		// open it. Otherwise the file is downloaded.
		try {
			final String strLocalFile = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
			if (GCFileUtils.isFileExist(strLocalFile)) {
				final String strName = fileModel_NetworkDisk.getFileName();
				// IF the file exists,get it 
				final String uniqueName = fileModel_NetworkDisk.getFileId();
				fileModel_NetworkDisk.getRefid();
				String downloadFolder = ApplicationStone.getInstance()
						.getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID());// 下载目录
				// The per-id subfolder keeps files with equal names but different ids apart.
				String strPath = downloadFolder + File.separator + uniqueName + File.separator;
				GCFileUtils.createDir(strPath);
				GCFileUtils.copyFileTo(strLocalFile, strPath);
				String newPath = strPath + GCFileUtils.getFileName(strLocalFile);
				newPath = GCFileUtils.renameFile(newPath, strName);
				
				fileModel_NetworkDisk.setFilePath(newPath);
				fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(newPath));//保存下
				NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(
						fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

				Message message = handlerFragmentChild.obtainMessage(); 
				message.what = 130; //下载成功
				message.obj = fileModel_NetworkDisk;
				if(boolOpenFile){
					message.arg1 = 100;//打开文件
				} else{
					message.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(message);
			} else {
				downloadOneDriveBusinessFiles(boolOpenFile,fileModel_NetworkDisk);
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			// Only Resources.NotFoundException is caught here; it is reported as message 403 with
			// no obj.
			Message message = new Message(); 
			message.what = 403;
			handlerFragmentChild.sendMessage(message);
		}
	}
	
	/**
	 * detailNetworkFiles
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Request code 109; an OK result reloads the folder.
		Intent intent = new Intent(mContext, FileDetailOneDriveBusinessActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
		intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
		startActivityForResult(intent, 109);
	}
	
	/**
	 * 文件重命名
	 * @param fileModel_NetworkDisk
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// The dialog edits the name without its extension, and the extension is added back on
		// confirm: plan.dwg shows "plan", and typing "site" requests "site.dwg". A blank entry
		// shows a toast and returns without dismissing.
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
														.setPositiveButton(getResources().getString(R.string.ok), 
																			new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {// 确定
																JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
																String strName = builder.getEditText().getText().toString().trim();
																if (TextUtils.isEmpty(strName)) {
																	GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
																	return;
																}
																
																strName =strName+"."+fileModel_NetworkDisk.getFileType();
																new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileRename(
																		fileModel_NetworkDisk.getFileId(), strName);
																dialog.dismiss();
															}
														})
														.setNegativeButton(getResources().getString(R.string.cancel), 
																			new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {// 取消
																dialog.dismiss();
															}
														}).create();
			String strFileName = GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName());
			
			builder.getEditText().setText(strFileName);
			//定位光标位置
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 文件移动
	 * @param fileModel_NetworkDisk
	 */
	private void moveOneDriveBusinessFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// null means the whole selection. The list travels as a Serializable extra to
		// FileUploadOneDriveBusinessActivity, and an OK result for request code 121 reloads the
		// folder and clears the selection.
		try {
			List<FileModel_NetworkDisk> listNetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			if (fileModel_NetworkDisk == null) {
				for (FileModel_NetworkDisk fileModel_Local: m_ListFileModel_NetworkDisksSelected) {
					listNetworkDisks.add(fileModel_Local);
				}
			} else {
				listNetworkDisks.add(fileModel_NetworkDisk);
			}
			Intent intent = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
			Bundle bundle =new Bundle();
			bundle.putSerializable("file_operation_type",mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable)listNetworkDisks);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 文件删除
	 * @param fileModel_NetworkDisk
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// null deletes every selected item with one request each. The loop runs over a copy of the
		// selection so it is unaffected if the selection changes meanwhile, and one spinner covers
		// all the requests.
		MikyouCommonDialog mDialogPublic = new MikyouCommonDialog(this.mContext,
				mContext.getResources().getString(R.string.delete), "", 
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel), false);
		mDialogPublic.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View v,
					DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				showDataLoadingProgress();
				if (fileModel_NetworkDisk == null) {
					for (FileModel_NetworkDisk fileModel_Local: new ArrayList<FileModel_NetworkDisk>(m_ListFileModel_NetworkDisksSelected)) {
						new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_Local.getFileId());
					}
				} else {
					new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_NetworkDisk.getFileId());
				}
			}

			@Override
			public void dialogNegativeListener (View v, DialogInterface dialog, int which) {
				
			}
		});
		mDialogPublic.showDialog();
	}
	
	/**
	 * 页面返回
	 */
	private void goBackForResult() {
		// Closes this screen through AppManager without setting a result for the caller.
		AppManager.getInstance().finishActivity(this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The login result is checked for any result code, since only the stored flag tells
		// whether login succeeded; a successful login resets the folder stack to the root. Other
		// requests act only on RESULT_OK.
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 140) {
			boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
			if (boolLoggedIn) {
				loadOneDriveBusinessInfo();
			}
		}
		if (resultCode == Activity.RESULT_OK) {
			 switch (requestCode) {
			case 109: // FileDetail
				getOneDriveBusinessModel(currentParentIds.get(0));
				break;
			case 121:
				getOneDriveBusinessModel(currentParentIds.get(0));
				clearFileModelSelected();
			default:
				break;
			}
		}
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Event 1118481 with true data rebuilds the rows from the current raw list without
		// fetching, which recomputes the states and thumbnails set in formatOneDriveBusinessData.
		switch (event.getCode()) {
		case 1118481 :
			if((Boolean)event.getData()){
				formatOneDriveBusinessData();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Created with no looper argument while the activity is built, so messages are handled on the
	 * main thread and the list and view updates here run there.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String strData = "";
			switch (msg.what) {
				case 110:// onedriveBusiness file list
					hideDataLoadingProgress();
					try {
						// A null obj leaves an empty list, which is still cached under the current
						// folder id and shown.
						m_ListOneDriveBusinessFileInfos=new ArrayList<OneDriveFileModel>();
						if(msg.obj!=null){
							m_ListOneDriveBusinessFileInfos = (List<OneDriveFileModel>)msg.obj;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(
							currentParentIds.get(0), m_ListOneDriveBusinessFileInfos);
					formatOneDriveBusinessData();
					break;
				// Shared by real downloads and by the local copies from checkDownloadFiles, and
				// the cached model gets the final path and MD5. During a sync the queue advances
				// before an open request is honoured. Otherwise the rows are rebuilt and the file
				// opens when arg1 is 100, or a success toast appears.
				case 130:// 下载成功
					hideDataLoadingProgress();
					hideProgressTask();
					try {
						if(msg.obj!=null){
							FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk)msg.obj;
							if (fileModel != null) {
								String strLocalPath = fileModel.getFilePath();
								GCFileUtils.backupDownloadFiles(strLocalPath);// 保存下载文件
								/* 更新本地缓存 */
								String strFileId = fileModel.getFileId();
								FileModel_NetworkDisk fileModel_NetworkDisk = NetdiskOneDriveBusinessUtils
										.getCacheOneDriveBusinessNetworkModelOne(strFileId);
								if (fileModel_NetworkDisk != null) {
									fileModel_NetworkDisk.setFilePath(strLocalPath);
									fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalPath));//保存下

									NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strFileId,
											fileModel_NetworkDisk);
								}
								
								clearThumbnailPic(strLocalPath);
								
								if(!boolSyncTaskCancelStutas){
									syncFileTask(false);
									
									if(msg.arg1 == 100){
										GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath, false);
									}
								}else{
									formatOneDriveBusinessData();
									if(msg.arg1 == 100){//直接打开文件
										GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath, false);
									}else{
										GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Upload result carrying the remote model and its local path. The cached entry's
				// remote and local sizes are both set to the local file's size, since the two now
				// match, and its MD5 baseline is renewed.
				case 120: //OneDriveBusiness 
					hideDataLoadingProgress();
					
					try {
						if(msg.obj!=null){
							OneDriveFileModel fileModel = (OneDriveFileModel)msg.obj;
							if(fileModel!=null){
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
								String localpath = fileModel.getFilePathLocal();
								String id = fileModel.getId();
								FileModel_NetworkDisk cacheOneDriveBusinessNetworkModelOne = NetdiskOneDriveBusinessUtils.
										getCacheOneDriveBusinessNetworkModelOne(id);
								if(cacheOneDriveBusinessNetworkModelOne!=null){
									cacheOneDriveBusinessNetworkModelOne.setFileSize(GCFileUtils.getFileSize(localpath, false));
									cacheOneDriveBusinessNetworkModelOne.setFileSize_local(GCFileUtils.getFileSize(localpath, false));
									cacheOneDriveBusinessNetworkModelOne.setFilePath(localpath);
									cacheOneDriveBusinessNetworkModelOne.setFileMD5_Old(GCFileUtils.getFileMD5(localpath));//保存下
									NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(id, cacheOneDriveBusinessNetworkModelOne);
								}
								
								clearThumbnailPic(localpath);
								
								if(!boolSyncTaskCancelStutas){
									syncFileTask(false);		
								}else{
									getOneDriveBusinessModel(currentParentIds.get(0));
								}
							}
						
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Same cache update as case 120 but from a FileModel_NetworkDisk; unlike 120, the
				// queue advance or reload here runs even when obj is null.
				case 140:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						if(msg.obj!=null){
							FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk)msg.obj;
							if (fileModel != null) {
								String strLocalPath = fileModel.getFilePath();
								String strFileId = fileModel.getFileId();
								FileModel_NetworkDisk fileModel_NetworkDisk = NetdiskOneDriveBusinessUtils
										.getCacheOneDriveBusinessNetworkModelOne(strFileId);
								if (fileModel_NetworkDisk != null) {
									fileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(strLocalPath, false));
									fileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strLocalPath, false));
									fileModel_NetworkDisk.setFilePath(strLocalPath);
									fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strLocalPath));//保存下
									NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(strFileId,
											fileModel_NetworkDisk);
								}
								
								clearThumbnailPic(strLocalPath);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(!boolSyncTaskCancelStutas){
						syncFileTask(false);
					}else{
						getOneDriveBusinessModel(currentParentIds.get(0));
					}
					break;
				// Cases 170 and 180 show a success toast and reload the folder, nothing more.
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
				// Like 170 and 180, and also clears the selection.
				case 160:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getOneDriveBusinessModel(currentParentIds.get(0));
						clearFileModelSelected();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Error toast only; unlike 404, these cases do not call syncFileTask.
				case 406:
				case 407:
				case 408:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 404:
					hideDataLoadingProgress();
					try {
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						
						// The queue continues after the error, so one failed item does not stop a
						// batch.
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);		
						}
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// The toast and the queue advance happen only when obj carries error text; both
				// dialogs are hidden either way.
				case 403:
					hideDataLoadingProgress();
					hideProgressTask();
					try {
						if(msg.obj!=null){
							strData = msg.obj.toString();
							GCLogUtils.e("OneDriveBusiness", strData);
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
							
							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);		
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 402:
					hideDataLoadingProgress();
					try {
						if(msg.obj!=null){
							strData = msg.obj.toString();
							GCLogUtils.e("OneDriveBusiness", strData);
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));

							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);		
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 401:
					hideDataLoadingProgress();
					try {
						if(msg.obj!=null){
							GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Toggles edit mode; showEditMode then redraws the rows and toolbars for the new
				// mode.
				case 1:
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				// Hides the loading dialog and nothing else.
				case 777:
					hideDataLoadingProgress();
					break;
				default:
					break;
			}
		};
	};
	
}
