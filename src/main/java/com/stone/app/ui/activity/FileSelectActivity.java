/*
 * Lets the user browse device storage folder by folder, pick one or more files, and return their
 * paths to the caller. onCreate reads the extras, builds the header, file list and breadcrumb bar,
 * and sorts out storage permission before the first load. getLocalFileModels refreshes the
 * breadcrumb, lists the folder on a background thread and posts message 100 to handlerMain, which
 * counts folders and hands the list to formatFileModels for sorting and display. The selection
 * lives in m_ListFileModelSelected and is matched by path; each change ends in
 * refreshFileModelSelected, which syncs the select-all box, OK button, counter and title.
 * goBackForResult sets the result and finishes the activity.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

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
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class FileSelectActivity extends BaseActivity{
	/**
	 * Key for the selection limit. In the shown code only whether it is above 1 matters: above 1
	 * gives multi-select, 1 or less keeps at most one file and hides select-all.
	 */
	public static final String EXTRA_FILE_COUNT_MAX = "extra_file_count_max";
	/**
	 * Key for the type string. It picks the page title and which GCFileUtils lister runs, and is
	 * echoed back in the result intent.
	 */
	public static final String EXTRA_FILE_SELECT_TYPE = "extra_file_select_type";
	/**
	 * Key for the starting folder; an empty or missing value falls back to the storage root.
	 */
	public static final String EXTRA_FILE_SELECT_ROOT = "extra_file_select_root";
	private Context mContext = null;
	/**
	 * Adapter for the file list, created in setDataAdapter during initControl; the selection
	 * methods do nothing while it is still null.
	 */
	private QuickAdapter<FileModel> mQuickAdapter;
	/**
	 * Adapter for the horizontal breadcrumb bar that shows listFilePathShow.
	 */
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	private CustomDialogProgressLoading mCustomDialogLoading;
	
	private ListView listViewFolders;
	private Button buttonSelectFileOK;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private TextView textViewSelectCount;
	private CheckBox checkBoxSelectAll;
	private int mSelectFileCountMAX = 1000;  //选择文件的最大数量
	/**
	 * Entries of the folder now on screen. It is null until the first load, and formatFileModels
	 * replaces it with each load's list.
	 */
	private List<FileModel> m_ListFileModels = null;
	/**
	 * Selected files from any folder. Navigating does not clear it, so files picked in one folder
	 * stay selected after moving to another.
	 */
	private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();
	private String strPageTitle = "";
	private String fileOperateType = null;//文件操作类型
	/**
	 * Current folder. handlerMain drops load replies whose path no longer matches it.
	 */
	private String strFolderPathSelected = ""; //保存文件的目录
	/**
	 * Read only by showDialogSave, for the default name and the extension of the save-as path.
	 */
	private String strOpenFilePath = ""; //打开的文件路径
	private String strNewSaveFilePath = ""; //另存为文件的路径
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_select);
		mContext = this;
		try {
			// A failing read of the extras is caught, so the field defaults set above stay in
			// place.
			mSelectFileCountMAX = getIntent().getIntExtra(EXTRA_FILE_COUNT_MAX, 1000);
			fileOperateType = getIntent().getStringExtra(EXTRA_FILE_SELECT_TYPE);
			strFolderPathSelected = getIntent().getStringExtra(EXTRA_FILE_SELECT_ROOT);
			if(TextUtils.isEmpty(fileOperateType)){
				fileOperateType = "";
			}
			if(TextUtils.isEmpty(strFolderPathSelected)){
				strFolderPathSelected =  GCFileUtils.getStorageRoot();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only "dwg" and "font" get their own titles; every other value, including the empty
		// fallback, uses select_file.
		if("all".equals(fileOperateType)){
			strPageTitle = mContext.getString(R.string.select_file);
		}else if("dwg".equals(fileOperateType)){
			strPageTitle  = mContext.getString(R.string.select_file_dwg);
		}else if("font".equals(fileOperateType)){
			strPageTitle  = mContext.getString(R.string.select_file_font);
		}else if("map_excel".equals(fileOperateType)){
			strPageTitle  = mContext.getString(R.string.select_file);
		}else if("map_photo".equals(fileOperateType)){
			strPageTitle  = mContext.getString(R.string.select_file);
		}else if("map_location".equals(fileOperateType)){
			strPageTitle  = mContext.getString(R.string.select_file);
		}else{
			strPageTitle  = mContext.getString(R.string.select_file);
		}
		
		// The order matters: loading touches the breadcrumb adapter and mQuickAdapter, so both
		// views are built before any load can start.
		initControl();
		
		//初始化文件路径列表
		initFilePathView();
		
		//读取数据加载
		if(!PermissionsUtil.hasPermissionStorage(mContext)){
			// Three outcomes. No permission and never refused shows the explanation dialog first.
			// No permission but refused before goes to requestPermissionsForApp, which then shows
			// the refusal prompt. Permission already held loads straight away.
			if(!PermissionsUtil.hasPermissionStorage(mContext) 
					&& !AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")){
				beforPermissionsShow();
			}else{
				requestPermissionsForApp();
			}
		}else{
			// The first load shows the blocking spinner.
			getLocalFileModels(true, strFolderPathSelected);
		}
	}
	
	/**
	 * 申请存储权限
	 * 如果之前已记录拒绝授权，则先弹出提示对话框，否则直接向系统申请权限。
	 */
	public void requestPermissionsForApp(){
		//应用无权限，且已记录拒绝授权时，弹出提示对话框
		boolean boolShowPromet = !PermissionsUtil.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE");
		// After a recorded refusal the system is not asked directly. The prompt's positive button
		// clears the flag and calls this method again, and that second call reaches the system
		// request.
		if(boolShowPromet){
			refusePermissions(false);
			return;
		}
		// Asks for read and write storage together; a grant loads the current folder at once.
		PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
			@Override
			public void permissionGranted(String[] permissions) {
				GCLogUtils.d("\u7528\u6237\u5141\u8bb8\u4e86\u8bbf\u95ee:\u5b58\u50a8\u8bbe\u5907\u8bfb\u53d6\u548c\u5199\u5165");
				
				//读取数据加载
				getLocalFileModels(true, strFolderPathSelected);
			}

			@Override
			public void permissionDenied(String[] permissions) {
				// If any denied permission may no longer show a rationale, the user chose not to
				// be asked again. Both flags are then recorded, so later positive buttons open the
				// settings screen instead.
				for(String permission : permissions) {
					//勾选了对话框中”Don't ask again.”的选项时
					if (!shouldShowRequestPermissionRationale(permission)) {
						AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
						GCLogUtils.d("\u7528\u6237\u62d2\u7edd\u4e86\u8bbf\u95ee:\u5b58\u50a8\u8bbe\u5907\u8bfb\u53d6\u548c\u5199\u5165\uff01\u4e0d\u518d\u63d0\u793a\u6388\u6743\u6846");
						return;
					}
				}
				//拒绝授权，记录有APP禁止此权限了
				AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
				GCLogUtils.d("\u7528\u6237\u62d2\u7edd\u4e86\u8bbf\u95ee:\u5b58\u50a8\u8bbe\u5907\u8bfb\u53d6\u548c\u5199\u5165");
			}
		}, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
	}
	
	private void refusePermissions(boolean boolHasPermission){
		String strMessage = "";
		strMessage += mContext.getString(R.string.account_user_permission_storage);
		MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, 
				mContext.getString(R.string.public_prompt), strMessage,
				mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false);
		dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View buttonView, DialogInterface dialog,
					int which) {
				// With "don't ask again" recorded the system dialog would not appear, so the user
				// is sent to the app settings. onActivityResult reloads if permission is held on
				// return.
				if(AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE")) {
					dialog.dismiss();
					//用户选择了不再询问，进入权限设置界面
					PermissionsUtil.gotoSetting(FileSelectActivity.this);
				}else{
					//清除拒绝记录后重新向系统申请权限
					AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", false);
					requestPermissionsForApp();
				}
			}
			@Override
			public void dialogNegativeListener(View buttonView, DialogInterface dialog,
					int which) {
				
			}
		});
		dialog.showDialog();
	}
	private MikyouCommonDialog beforPermissionsDialog;
	/**
	 * 处理权限申请前的提示
	 */
	public void beforPermissionsShow(){
		// Keeps a second explanation dialog from stacking on one already showing.
		if(beforPermissionsDialog != null && beforPermissionsDialog.isShowingDialog())return;
		MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, 
				mContext.getString(R.string.account_user_permission_storage_title), mContext.getString(R.string.account_user_permission_storage_content),
				mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false);
		// setOnDiaLogListener returns the dialog, so the field holds it. Either button clears the
		// field, so the guard above lets the dialog show again later.
		beforPermissionsDialog = dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View buttonView, DialogInterface dialog, int which) {
				beforPermissionsDialog = null;
				requestPermissionsForApp();
			}
			@Override
			public void dialogNegativeListener(View buttonView, DialogInterface dialog, int which) {
				beforPermissionsDialog = null;
				//拒绝授权，记录有APP禁止此权限了
				AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
				AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
			}
		});
		beforPermissionsDialog.showDialog();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for request code 111 and only if storage permission is now held.
		if(requestCode == 111 && PermissionsUtil.hasPermissionStorage(FileSelectActivity.this)){
			//读取数据加载
			getLocalFileModels(true, strFolderPathSelected);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    //Umeng Analysis 统计页面打开
	    MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
	    //Umeng Analysis 统计页面关闭
	    MobclickAgent.onPause(this);
	}
	
	@Override
	public void onBackPressed() {
		// Back counts as a cancel: result code 0 (RESULT_CANCELED) with no data.
		goBackForResult(false);
	}
	/**
	 * 获取当前目录下的DWG文件/地图附件所有FileModel
	 * @param boolShowLoading
	 * @param strPath
	 */
	private void getLocalFileModels(final boolean boolShowLoading, final String strPath){
		try {
			// The blocking spinner is only for explicit navigation. Pull-to-refresh passes false
			// because the swipe layout shows its own indicator.
			if(boolShowLoading){
				showDataLoadingProgress();
			}
			// The breadcrumb updates at once on the main thread, before the listing, so it
			// reflects the new folder even if the load is cancelled.
			loadFilePathData(new File(strPath));
			// Only the directory listing runs off the main thread; the results reach the UI only
			// through handlerMain.
			AppThreadManager.getInstance().start(new Runnable() {
	            public void run() {
					ArrayList<FileModel> listDatas = new ArrayList<FileModel>();
					// The three map types share one mapping lister, which is given the type
					// string; any other value lists all files.
					if ("dwg".equals(fileOperateType)) { //加载当前目录下的DWG文件
						GCFileUtils.getFileModelListCurrentDwg(new File(strPath), listDatas, true);
					} else if("font".equals(fileOperateType)){ //加载当前目录下的Font文件
						GCFileUtils.getFileModelListCurrentFont(new File(strPath), listDatas, true);
					}else if ("map_excel".equals(fileOperateType)) {
						GCFileUtils.getFileModelListCurrentMapping(new File(strPath), fileOperateType, listDatas, true);
					}else if ("map_photo".equals(fileOperateType)) {
						GCFileUtils.getFileModelListCurrentMapping(new File(strPath), fileOperateType, listDatas, true);
					}else if ("map_location".equals(fileOperateType)) {
						GCFileUtils.getFileModelListCurrentMapping(new File(strPath), fileOperateType, listDatas, true);
					}else { //加载当前目录下的所有文件
						GCFileUtils.getFileModelListCurrent(new File(strPath), listDatas);
					}
					// A cancel is checked only after the listing finishes, so a cancelled load's
					// result is discarded. The path travels with the message so handlerMain can
					// ignore replies for folders the user has left, e.g. A's reply arriving after
					// a tap on B.
					if(!boolCancelLoading){
						Message message = handlerMain.obtainMessage();
						message.what = 100;
						message.obj = listDatas;
						message.getData().putString("path", strPath);
						handlerMain.sendMessage(message);
					}
	            }
	        });
		} catch (Exception e) {
			// Only the synchronous steps (spinner, breadcrumb, starting the thread) can land here;
			// message 400 just hides the spinner.
			if(!boolCancelLoading){
				e.printStackTrace();
				Message message = handlerMain.obtainMessage();
				message.what = 400;
				handlerMain.sendMessage(message);
			}
		}
	}
	
	private void formatFileModels(List<FileModel> listNewModels){
		try {
			// A null list becomes empty, so the adapter is cleared rather than left with stale
			// rows.
			if(listNewModels == null){
				listNewModels = new ArrayList<FileModel>();
			}
			// Entries are sorted by file name before any reordering or display.
			GCFileUtils.sortFileModelList(listNewModels, "fileName", true);
			if(mQuickAdapter != null){
				if(m_ListFileModels == null){
					m_ListFileModels = new ArrayList<FileModel>();
				}
				// The displayed list becomes the very list object built by the loader thread.
				m_ListFileModels = listNewModels;
				//当前目录为sdcard根目录，并且文件数量超过5个时，将应用根目录移至首位
				if(GCFileUtils.isSDCardRootPath(strFolderPathSelected) && m_ListFileModels.size() > 5){
					for(FileModel model : m_ListFileModels){
						if(GCFileUtils.isAppRootPath(model.getFilePath())){
							// The loop breaks right after removing, so the for-each iterator never
							// advances over the changed list.
							m_ListFileModels.remove(model);
							break;
						}
					}
					// A fresh model for the app root is built and renamed, whether or not a
					// matching entry was removed above.
					FileModel model = GCFileUtils.getFileModel(ApplicationStone.getInstance().getAppRootPath());

					//文件名修改
					String appName = ApplicationStone.getInstance().getString(com.lxj.xpopup.R.string.app_name);
					model.setFileName(appName);
					//添加至首位
					m_ListFileModels.add(0, model);
				}
				// Swaps the adapter's data for the new list and redraws.
				mQuickAdapter.replaceAll(m_ListFileModels);
				mQuickAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initControl(){
		try {
			showBaseHeader();
			getHeaderTextViewTitle().setText(strPageTitle);
			hideHeaderButtonLeft(true);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackForResult(false);
				}
			});
			hideHeaderButtonRight(true);
			// New-folder button: the dialog opens only if GCFileUtils allows folder operations
			// here, otherwise a toast is shown.
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)){
						showDialogFolderNew();
					}else{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
					}
				}
			});
			// The select-all box lives in the shared header, not in this activity's layout.
			checkBoxSelectAll = (CheckBox)base_header.findViewById(R.id.checkBoxSelectAll);
			checkBoxSelectAll.setVisibility(View.VISIBLE);
			textViewSelectCount = (TextView)findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The click sees the new checked state. Checking adds every file of the
					// current folder; unchecking clears the whole selection, including files
					// picked in other folders.
					if(checkBoxSelectAll.isChecked()){ //全选
						addFileModelSelected(m_ListFileModels);
					}else { //全不选
						clearFileModelSelected();
					}
				}
			});
			if(mSelectFileCountMAX <= 1){
				// INVISIBLE rather than GONE keeps the header layout unchanged in single-pick
				// mode.
				checkBoxSelectAll.setVisibility(View.INVISIBLE);
			}
			//docking listView
			listViewFolders = (ListView) findViewById(R.id.listViewFolders);
			listViewFolders.setOnItemClickListener(OnItemClickListener);
			//refresh listView
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled; the scroll listener enables it only while the first
			// row is at the top.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);
					// Refresh bypasses showDataLoadingProgress, so the cancel flag is reset here
					// instead.
					boolCancelLoading = false;
					getLocalFileModels(false, strFolderPathSelected);
				}
			});
			listViewFolders.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) { }
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});
			buttonSelectFileOK = (Button)findViewById(R.id.buttonSelectFileOK);
			// OK and Cancel share myClickListener, which tells them apart by view id.
			buttonSelectFileOK.setOnClickListener(myClickListener);
	        findViewById(R.id.buttonSelectFileCancel).setOnClickListener(myClickListener);

	        // The adapter is built while m_ListFileModels is still null; data arrives with the
	        // first load.
	        setDataAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 选择所有的文件
	 * @param list
	 */
	private void addFileModelSelected(List<FileModel> list){
		if(mQuickAdapter != null){
			if(list != null){
				// Skipping already selected files keeps repeated select-all from duplicating
				// entries; a null list leaves the selection as it was.
				for (FileModel fileModel : list) {
					if(!fileModel.isDir() && !checkFileModelSelected(fileModel)){
						m_ListFileModelSelected.add(fileModel);
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}
	/**
	 * 选择某个文件
	 * @param model
	 */
	private void addFileModelSelected(FileModel model){
		if(mQuickAdapter != null){
			m_ListFileModelSelected.add(model);
			// This early check of the box is not final; refreshFileModelSelected sets the box
			// again from its own count just after.
			if(m_ListFileModels.size() == m_ListFileModelSelected.size()){
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}
	private void removeFileModelSelected(FileModel model){
		if(mQuickAdapter != null){
			if(m_ListFileModelSelected != null && model != null){
				// Matches by path and stops at the first hit. Duplicates do not arise, since adds
				// happen only for files not yet selected.
				for(int i = m_ListFileModelSelected.size()-1; i >= 0; i--){
					if(GCFileUtils.isCompareFiles(model.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())){
						m_ListFileModelSelected.remove(i);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}
	private void clearFileModelSelected(){
		if(mQuickAdapter != null){
			if(m_ListFileModelSelected != null){
				// Clears the selection across all folders, not only the current one.
				m_ListFileModelSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}
	/**
	 * 维护已选择文件个数及状态
	 */
	private void refreshFileModelSelected(){
		if(m_ListFileModels == null){
			m_ListFileModels = new ArrayList<FileModel>();
		}
		if(m_ListFileModelSelected == null){
			m_ListFileModelSelected = new ArrayList<FileModel>();
		}
		// "All selected" means a non-empty count of this folder's selected files equal to the
		// entries minus the folders: 10 entries with 3 folders and 7 selected checks the box. A
		// folder-only directory stays unchecked because of the count > 0 test.
		int intSelectedCurrent = 0;
		for(FileModel fileModel : m_ListFileModels){
			if(!fileModel.isDir() && checkFileModelSelected(fileModel)){
				intSelectedCurrent++;
			}
		}
		// intFolderCount comes from the last handled load, so it matches the folder now on screen.
		if(m_ListFileModels != null && intSelectedCurrent > 0 && m_ListFileModels.size() - intFolderCount == intSelectedCurrent) {
			checkBoxSelectAll.setChecked(true);
		}else {
			checkBoxSelectAll.setChecked(false);
		}
		// With nothing selected the OK button is greyed and disabled, so an empty confirmation
		// cannot be pressed.
		if(m_ListFileModelSelected.isEmpty()) {
			buttonSelectFileOK.setTextColor(getResources().getColor(R.color.gstar_text_color_gray));
			buttonSelectFileOK.setEnabled(false);
		}else {
			buttonSelectFileOK.setTextColor(getResources().getColorStateList(R.color.selector_text_blue2white));
			buttonSelectFileOK.setEnabled(true);
		}
		// The counter and title show the total selection across all folders, not just the current
		// one.
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
		if(m_ListFileModelSelected.size() > 0){
			getHeaderTextViewTitle().setText(m_ListFileModelSelected.size()+getResources().getString(R.string.already_select_items));
		}else{
			getHeaderTextViewTitle().setText(strPageTitle);
		}
	}
	private boolean checkFileModelSelected(FileModel model){
		// A linear path comparison, run once per row on every bind and per entry in select-all; a
		// null model is never selected.
		if(m_ListFileModelSelected != null && model != null){
			for(FileModel fileModelSelect : m_ListFileModelSelected){
				if(GCFileUtils.isCompareFiles(model.getFilePath(), fileModelSelect.getFilePath())){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * @param ok 是否是确定选择
	 */
	private void goBackForResult(boolean ok){
		try {
			Intent intent = null;
			int intResultCode = 0;
			// Confirm returns RESULT_OK with the type and "filePathArray" in selection order;
			// otherwise result code 0 and no intent.
			if(ok){
				intResultCode = RESULT_OK;
				List<String> listFiles = new ArrayList<String>();
				for(FileModel fileModel : m_ListFileModelSelected){
					listFiles.add(fileModel.getFilePath());
				}
				intent = new Intent();
				intent.putExtra(EXTRA_FILE_SELECT_TYPE, fileOperateType);
				intent.putExtra("filePathArray", listFiles.toArray(new String[listFiles.size()]));
			}
			setResult(intResultCode, intent);
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GCLogUtils.d("UIThread: Tiff Select Time=");
	}
	
	private void showDialogFolderNew(){
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
			.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//Umeng Analysis 统计按钮点击
						    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
							
							String strFileNameNew = builder.getEditText().getText().toString().trim();
							// Returning before dismiss keeps the dialog open so the user can
							// correct an empty or existing name.
							if(TextUtils.isEmpty(strFileNameNew)){
								GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
								return;
							}
							// The new folder's path is the current folder, the separator and the
							// trimmed name, e.g. "/sdcard/Docs" plus "Work" gives
							// "/sdcard/Docs/Work".
							String strFilePathNew = strFolderPathSelected + File.separator +strFileNameNew;
							if(GCFileUtils.isFileExist(strFilePathNew)){
								GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
								return;
							}
							// On success the folder reloads with the spinner so the new entry
							// appears; the dialog closes on success or failure.
							if(GCFileUtils.createDir(strFilePathNew)){
								getLocalFileModels(true, strFolderPathSelected);
							}else {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
							dialog.dismiss();
						}
					})
			.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Set by the spinner's Cancel button and read by the loader thread before it posts. It is
	 * reset at each spinner show and each swipe refresh.
	 */
	private boolean boolCancelLoading = false;
	private void showDataLoadingProgress(){
		try {
			boolCancelLoading = false;
			// The dialog is built once and reused. Cancel only hides it and raises the flag; the
			// background listing keeps running and its result is dropped.
			if(mCustomDialogLoading == null){
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
						.setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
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
	private void hideDataLoadingProgress(){
		try {
			if(mCustomDialogLoading != null){
				mCustomDialogLoading.dismiss();
			}
			// Also stops the swipe indicator, so both kinds of load end through this one method.
			swipeRefreshLayoutList.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private void showDialogSave() {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.save))
			.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String strFileNameNew = builder.getEditText().getText().toString().trim();
							if(TextUtils.isEmpty(strFileNameNew)){
								GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
								return;
							}
							// The save-as path is the current folder plus the typed name plus the
							// extension taken from strOpenFilePath, so the file type is kept.
							strNewSaveFilePath = strFolderPathSelected + File.separator + strFileNameNew + GCFileUtils.getFileExtensionPoint(strOpenFilePath);
							if(GCFileUtils.isFileExist(strNewSaveFilePath)){
								GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
								return;
							}
							// The save runs on a new cached thread pool and is given handlerMain.
							new SaveFileAsyncTask(mContext, ApplicationStone.getInstance().getVersions(), getResources().getString(R.string.cad_cmd_save_tips),
									handlerMain, true).executeOnExecutor(Executors.newCachedThreadPool(), strNewSaveFilePath);
							dialog.dismiss();
						}
					})
			.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			// The name field is pre-filled with the open file's base name, cursor at the end,
			// unless that file is named ".new.dwg".
			if(!".new.dwg".equalsIgnoreCase(GCFileUtils.getFileName(strOpenFilePath))){
				builder.getEditText().setHint(ApplicationStone.getInstance().getResources().getString(R.string.toast_fileinput));
				builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(strOpenFilePath));
				GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			}
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void setDataAdapter(){
		mQuickAdapter = getQuickAdapter();
	    listViewFolders.setAdapter(mQuickAdapter);
	    // The list container is shown once the adapter is attached.
	    swipeRefreshLayoutList.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 这里是获取Adapter，主类中使用进行初始化以获取到显示的 listView
	 * @return 适配器Adapter
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		// The adapter starts on m_ListFileModels, which is null at this point; formatFileModels
		// supplies the data through replaceAll.
		return (new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
			@Override
		    protected void convert(BaseAdapterHelper helper, FileModel item) {
				HelperHolderView(helper, item);
		    }
		});
	}
	/**
	 * 封装Helper，完成QuickAdapter中convert中调用
	 * @param helper 属性管理器
	 * @param item  适配器的数据
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel item){
		try {
			// Rows are recycled, so every visibility and checked state is set on each bind, not
			// only when it changes.
			helper.setVisible(R.id.checkBoxFileSelect, true);
			helper.setVisible(R.id.imageViewFileDetail, false);
			if(item != null){
				if(checkFileModelSelected(item)){
					helper.setChecked(R.id.checkBoxFileSelect, true);
				}else{
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				// set file basis data
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				// The type-based icon is shown first; files with an icon path then load that
				// image, with the same icon as placeholder and error image.
				int resIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFilePath());
				helper.setImageResource(R.id.imageViewFileIcon, resIcon);
				if(item.isFile() && !TextUtils.isEmpty(item.getFileIcon())){
					defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), resIcon, resIcon);
				}
				
				//文件夹不显示选择框和文件大小
				if(item.isDir()){
					//文件夹
					helper.setVisible(R.id.checkBoxFileSelect, false);
					helper.setVisible(R.id.textViewFileSize, false);
				}else{
					//文件
					helper.setVisible(R.id.checkBoxFileSelect, true);
					helper.setVisible(R.id.textViewFileSize, true);
				}
				
				//设置更多图标点击事件
				helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener(){
		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			// Guards against a stale position after the list has been replaced.
			if(m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position){
				return;
			}
			FileModel fileModel = m_ListFileModels.get(position);
			String strFilePath = fileModel.getFilePath();
			// The disk is checked rather than the model's flag; anything that is not a file on
			// disk is opened as a folder.
			if(new File(strFilePath).isFile()){
				// Multi-select toggles the tapped file. Single-select deselects a selected file,
				// or else clears and adds, so at most one file stays selected.
				if(mSelectFileCountMAX > 1){
					 if(checkFileModelSelected(m_ListFileModels.get(position))){ //如果已选择，则删除
						removeFileModelSelected(m_ListFileModels.get(position));
					}else {
						addFileModelSelected(m_ListFileModels.get(position));
					}
				}else{
					 if(checkFileModelSelected(m_ListFileModels.get(position))){ //如果已选择，则删除
						removeFileModelSelected(m_ListFileModels.get(position));
					}else {
						clearFileModelSelected();
						addFileModelSelected(m_ListFileModels.get(position));
					}
				}
			}else{
				//加载数据
				strFolderPathSelected = strFilePath;
				getLocalFileModels(true, strFolderPathSelected);
			}
		}
	};
	/**
	 * Folders in the current listing, counted in handlerMain before formatFileModels runs; used by
	 * the select-all test.
	 */
	private int intFolderCount = 0;//文件夹数量
	/**
	 * 此内部类负责业务逻辑处理
	 */
	private View.OnClickListener myClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if(v.getId() == R.id.buttonSelectFileOK) {
				//选择文件完成
				if(m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0){
					goBackForResult(true);
				}else{
					goBackForResult(false);
				}
			}else if(v.getId() == R.id.buttonSelectFileCancel){
				//取消选择
				goBackForResult(false);
			}
		}
	};
	/**
	 * The no-argument Handler binds to the main looper here, because the field is set while the
	 * activity is built, so UI work in handleMessage is on the main thread.
	 */
	private Handler handlerMain = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 100:
				{
					try {
						// A reply for a folder the user has left is ignored without hiding the
						// spinner; the newer load's reply hides it.
						if(!TextUtils.equals(msg.getData().getString("path"), strFolderPathSelected)){
							break;
						}
						hideDataLoadingProgress();
						List<FileModel> listDatas = new ArrayList<FileModel>();
						if(msg.obj != null){
							listDatas = (List<FileModel>)msg.obj;
						}
						//计算当前目录下的文件夹数量
						intFolderCount = 0;
						for(FileModel fileModel : listDatas){
							if(fileModel.isDir()){
								intFolderCount += 1;
							}
						}
						// The list goes to loadLocalThumbnailPic before it is sorted and
						// displayed.
						loadLocalThumbnailPic(listDatas);
						formatFileModels(listDatas);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				case 400:
				{
					try {
						hideDataLoadingProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				// Cases 200 and 201 are not sent by the loader; handlerMain is also passed to
				// SaveFileAsyncTask. 200 hides the white loader, toasts, scans the path in msg.obj
				// into the media database and returns RESULT_OK with the current selection.
				case 200:
				{
					try {
						hideLoadingProgressPublicWhite();
						GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
						GCFileUtils.scanMediaFileDataBase(mContext, msg.obj.toString());
						goBackForResult(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}case 201:
				{
					try {
						hideLoadingProgressPublicWhite();
						GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));
						goBackForResult(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				default:
					break;
			}
		}
	};
	
	/**
	 * The ClickListener for the ListView in the navigation drawer
	 */
	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	
	/**
	 * Breadcrumb folders from the storage root (index 0) down to the current folder (last).
	 */
	private List<File> listFilePathShow = new ArrayList<File>();
	private RecyclerView mRecyclerView;
	/**
	 * 初始化“文件路径”列表
	 */
	private void initFilePathView(){
		try {
			listFilePathShow = new ArrayList<File>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
			// Horizontal layout, so the crumbs read left to right from the root.
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					// The storage root shows the root label. Other crumbs show their name, and the
					// last one, the current folder, gets a different color from its ancestors.
					if(GCFileUtils.isStorageRoot(item.getPath())){
						helper.setText(R.id.textViewValue, mContext.getString(R.string.root));
						helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_black2blue));
					}else{
						helper.setText(R.id.textViewValue, item.getName());
						if(helper.getLayoutPosition() == listFilePathShow.size()-1){
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_blue2black));
						}else{
							helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_gray2blue));
						}
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Guards against a tap on a position beyond the current crumbs.
					if(listFilePathShow == null || listFilePathShow.size() <= 0 || listFilePathShow.size() <= position){
						return;
					}
					// Tapping a crumb moves to that ancestor and reloads with the spinner.
					strFolderPathSelected = listFilePathShow.get(position).getPath();
					getLocalFileModels(true, strFolderPathSelected);
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					// Returning true consumes long presses, so they do nothing.
					return true;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			
			// Adds the empty list; the real crumbs come from loadFilePathData on the first load.
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 加载文件路径至topview
	 * @param file
	 */
	private void loadFilePathData(File file){
		try {
			if(listFilePathShow == null){
				listFilePathShow = new ArrayList<File>();
			}
			// The crumbs are rebuilt from scratch on every load.
			listFilePathShow.clear();
			listFilePathShow.add(0, file);
			// Walks up the parents, adding each existing one at the front. Any named "emulated" is
			// skipped, and the walk stops after the storage root. With the root at
			// /storage/emulated/0, the folder /storage/emulated/0/A/B gives [root, A, B].
			if(!GCFileUtils.isStorageRoot(file.getPath())){
				File nFile = null;
				while((file != null) && (file.getParentFile() != null)){
					nFile = file.getParentFile();
					if((nFile.exists()) && (!nFile.getName().equalsIgnoreCase("emulated"))){
						if(GCFileUtils.isStorageRoot(nFile.getPath())){
							listFilePathShow.add(0, nFile);
							break;
						}
						listFilePathShow.add(0, nFile);
					}
					// The walk moves on even from parents that were skipped, and ends when a path
					// has no parent.
					file = file.getParentFile();
				}
			}
			if(listFilePathShow != null && listFilePathShow.size() > 0){
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls to the last crumb so the current folder stays visible in long paths.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
