/*
 * Lets the user search OneDrive files under a root folder id given in the intent, and then open,
 * download, sync, rename, move or delete the matches. A search or pull-to-refresh calls
 * getOneDriveModel, which asks NetdiskOneDriveUtils for the listing of the folder at index 0 of
 * currentParentIds, or reads the local cache when offline. The listing comes back through
 * handlerFragmentChild, and formatOneDriveData keeps the supported files whose names contain the
 * search text and turns them into rows for a list or grid adapter. Sync runs as a queue:
 * syncFileTask handles one entry per call, and the handler's result messages call it again until
 * the queue is empty or boolSyncTaskCancelStutas is set.
 */
package com.stone.app.ui.activity;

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
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * OneDrive文件搜索
 */

public class FileSearchOneDriveActivity extends BaseActivity {

    private Context mContext;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private View viewOperationToolBarTop,viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileShowMode;
    private ImageView imageViewFileSearch;
    private EditText editTextSearchValue;

    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private SwipeRefreshLayout swipeRefreshLayoutList,swipeRefreshLayoutGrid;

    /**
     * Chooses which of the two views, adapters and refresh layouts is live; imageViewFileShowMode
     * flips it and setDataAdapter applies it.
     */
    private boolean isGridView = false;
    /**
     * 网络磁盘用户ID
     */
    private String strNetworkDiskName;
    /**
     * Read only in loadOneDriveInfo; while false, getOneDriveModel opens the login screen instead
     * of fetching.
     */
    private boolean boolLoggedIn;
    /**
     * 下载存放的文件夹路径
     */
    private String FOLDERDOWNLOAD_PATH ="";

    /**
     * Raw listing from the last network reply (handler message 110) or from the local cache;
     * formatOneDriveData rebuilds the rows from it, so a blank search can re-render without a new
     * request.
     */
    private List<OneDriveFileModel> m_ListOneDriveFileInfos = new ArrayList<OneDriveFileModel>();
    /**
     * Folder that receives a renamed local copy when sync meets a file in conflict state 4; it is
     * per user because it comes from the OneDrive user id.
     */
    private String FOLDERCONFLICT_PATH ="";
    /**
     * Rows currently shown; click positions and the tag on each state icon index into this list,
     * so it must match what the adapter holds. Filtering replaces the reference instead of
     * changing the list in place.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    /**
     * Edit-mode selection. Membership is decided by file id compared ignoring case, not by object
     * identity.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Every row from the last formatOneDriveData run before the type filter; filterFileModelsShow
     * always picks from here, so changing the filter never needs a new fetch.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Toggled only by handler message 1; showEditMode and HelperHolderView read it to switch
     * between multi-select and normal behaviour.
     */
    private boolean boolEditMode = false;
    /**
     * Folder ids with the current folder at index 0; every fetch, refresh and cache write uses
     * element 0. It starts as just the search root, and opening a folder inserts its id at the
     * front.
     */
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Cancelled from the progress-task cancel button when it is non-null, which also marks the
     * sync queue as cancelled.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
	/**
	 * Root folder id from the FILE_SEARCH_ROOT extra, or empty when the extra is absent; it seeds
	 * currentParentIds.
	 */
	private String strSearchFileRoot = "";
	/**
	 * Display path from the FILE_SEARCH_SHOW_PATH extra; it is only forwarded to the detail
	 * screen.
	 */
	private String strSearchFilePathShow = "";
	/**
	 * Set by the loading dialog's cancel button so a listing that arrives later (message 110) is
	 * dropped instead of shown; each new showDataLoadingProgress clears it.
	 */
	private boolean boolCancelLoading = false;
    /**
     * Intent extra keys a caller uses to pass the search root id and its display path.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must find the views before setDataAdapter attaches an
        // adapter, showEditMode needs that adapter, and loadOneDriveInfo sets the root id the
        // first search will use. No listing is fetched here; the first fetch waits for a search or
        // a pull-to-refresh.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = this;
        // A missing extra leaves an empty root id, which is then passed as the parent id to the
        // listing request.
        if(getIntent().hasExtra(FILE_SEARCH_ROOT)){
        	strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        }else{
        	strSearchFileRoot = "";
        }
        if(getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)){
        	strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        }else{
        	strSearchFilePathShow = "";
        }
        initView();
        setDataAdapter();
        showEditMode();
        loadOneDriveInfo();
        //刷新屏幕，当屏幕发生转变处理
        onScreenChangen(appDataShow_GridView);
    }

   
	/**--------------------Life Cycle Start--------------------*/
    /**
     * 屏幕切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats the call onCreate makes with the grid view, so it runs again on every
        // configuration change this activity handles itself.
        super.onConfigurationChanged(newConfig);
        onScreenChangen(appDataShow_GridView);
    }
    
    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // Only event code 1118481 whose data is Boolean true does anything: the rows are rebuilt
        // from the listing already held, without a new request. Any other code is ignored.
        int code = eventData.getCode(); // 事件码
		if(code == 1118481 && (Boolean) eventData.getData()){
			formatOneDriveData();
		}
    }
    
    /**
     * Registering eventbus
     *@return
     */
    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity into the event delivery that onReceiveEvent handles.
        return true;
    }
    /**
     * 加载OneDrive账户信息
     */
    private void loadOneDriveInfo() {
    	// The OneDrive user id keys both the download and the conflict folders, so one user's
    	// local copies are kept apart from another's.
    	strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);
        // The folder stack goes back to just the search root, whatever was pushed before.
        currentParentIds.clear();
        currentParentIds.add(0,strSearchFileRoot);
        // When not logged in, the login screen opens straight away; when logged in, nothing is
        // loaded until the user searches.
        boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
        if (!boolLoggedIn) {
        	loginOneDrive();
		}
    }
    
    /**
     * OneDrive认证
     */
    private void loginOneDrive() {
    	// Any loading spinner is hidden first so none stays up behind the login screen. Without a
    	// network, nothing else happens.
    	hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent mIntent = new Intent(mContext, LoginOneDriveActivity.class);
		// REORDER_TO_FRONT brings an existing login activity to the front instead of stacking a
		// second one.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mIntent.putExtra("htmlpath",  getResources().getString(R.string.CAD_Help_Help));
		// Request code 140. onActivityResult below acts only on 121 and 109, so the login result
		// itself triggers nothing in this activity.
		startActivityForResult(mIntent, 140);
    }


    /**
     * Shows the blocking loading dialog used for listing, download, upload and delete requests;
     * handler messages hide it when a reply arrives.
     */
    private void showDataLoadingProgress() {
        try {
        	// Cleared on every show, so a cancel from an earlier load cannot make the next listing
        	// be dropped.
        	boolCancelLoading = false;
            // The dialog is built once and reused, so the cancel listener is attached only once.
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false);
                mCustomDialogLoading = builder.create();
                // Cancel hides both dialogs and sets both cancel flags: a pending listing (message
                // 110) is ignored, and the sync queue stops at its next syncFileTask call.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                    }
                });
            }
            // Any exception while building or showing the dialog is only printed, so the request
            // still goes ahead without a visible spinner.
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Can be called whether or not anything is showing; the dialog may still be null before its
     * first use.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Only the visible refresh layout's spinner is stopped; formatOneDriveData stops both.
            if(isGridView){
                swipeRefreshLayoutGrid.setRefreshing(false);
            }else{
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the determinate progress dialog, created on first use with progress style 1 and reused
     * afterwards.
     */
    private void showProgressTask(String title, String message) {
        try {
            // The cancel listener is attached once, when the dialog is first created.
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View mView, String strContent) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        // The request is cancelled and the queue marked as cancelled only when
                        // there is a cancelable request; otherwise the cancel just closes the
                        // dialogs.
                        if(mHttpCancelable!=null){
                        	boolSyncTaskCancelStutas =true;
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            // Progress is reset to 0 of 0 on every show, so values from an earlier task are not
            // shown.
            mCustomDialogProgressTask.setProgress(0, 0);
            // A dialog that is already showing is updated in place instead of being shown again.
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing until showProgressTask has created the dialog.
     */
    private void showProgressTaskValue(long current,long max) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(current, max);
        }
    }
    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }
    

    /**
     * 显示编辑模式
    */
    private void showEditMode() {
        // Applies boolEditMode to listeners, refresh layouts and toolbars; callers flip the flag
        // first and then call this method.
        try {
            // In edit mode, long press and pull-to-refresh are turned off so taps and swipes only
            // change the selection.
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            }else{
            	 // Leaving edit mode restores the long-press menu, unchecks select-all and empties
            	 // the selection, and the bottom bar is then hidden because edit mode is off.
            	 appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                 appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                 swipeRefreshLayoutList.setEnabled(true);
                 swipeRefreshLayoutGrid.setEnabled(true);
                 viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                 viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                 checkBoxSelectAll.setChecked(false);
                 clearFileModelSelected();
                 showEditModeOperitionToolsBar();
            }
            // Redraws every row so HelperHolderView shows or hides the checkboxes for the new
            // mode.
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void showEditModeOperitionToolsBar(){
    	try {
    		// The bottom sync/move/delete bar shows only in edit mode with at least one selected
    		// item and no selected directory. For example, selecting plan.dwg alone shows it, but
    		// plan.dwg together with a folder hides it.
    		if (boolEditMode&&m_ListFileModel_NetworkDisksSelected!=null&&m_ListFileModel_NetworkDisksSelected.size()>0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolSelectisDir = false;
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                    if(fileModel.isDir()){
                        boolSelectisDir = true;
                        break;
                    }
                }
                if(boolSelectisDir){
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }else{
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                }
                
            }else{
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    private void showPopupWindowFilterAndSort(View mView,List<String> dataFilter,String strFilterDefault){
        // A new popup is built each time from the current direction and the current choice, so it
        // always opens showing the present state.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, mView, dataFilter, strFilterDefault,1,boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View mView, String strValue) {
                // The anchor view's id tells whether the popup was opened from the filter label or
                // the sort label.
                if(mView.getId()==R.id.textViewFileFilter){
                    strSelectFilter = strValue;
                    textViewFileFilter.setText(strValue);
                    filterFileModelsShow(strValue);
                }else if(mView.getId()==R.id.textViewFileSort){
                    strSelectSort = strValue;
                    textViewFileSort.setText(strValue);
                    // Every sort choice flips boolSortAsc before sorting, so choosing the same key
                    // again reverses the order. Starting from true, choosing name sets it to
                    // false, and choosing name again sets it back to true. Choosing a different
                    // key also flips the direction.
                    if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
                        //按时间排序
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    }else if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    }else if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    }else if(strValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // The arrow icon is set from the direction after any flip; a value that
                    // matches none of the four sort labels changes the label and icon state but
                    // not the order.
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
     * 显示筛选的文件集合
     */
    private void filterFileModelsShow(String strFilterSelect){
        try {
            // An empty filter or the "all" label shows the unfiltered list itself, the same object
            // and not a copy. Any other value builds a new list of non-directory rows whose stored
            // type equals the filter, ignoring case.
            if(TextUtils.isEmpty(strFilterSelect)||strFilterSelect.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }else{
                // For example, the filter "dwg" keeps a row whose type is "DWG" and drops folders
                // and rows of other types.
                List<FileModel_NetworkDisk> m_ListFileModelsFilter = new ArrayList<FileModel_NetworkDisk>();
                for (FileModel_NetworkDisk fileModel: m_ListFileModel_NetworkDisksFilterAll) {
                	if(!fileModel.isDir()&&fileModel.getFileType().equalsIgnoreCase(strFilterSelect)){
                		m_ListFileModelsFilter.add(fileModel);
                	}
                }
                m_ListFileModel_NetworkDisks = m_ListFileModelsFilter;
            }
            // Guards the case where the unfiltered list is still null, so the adapter always gets
            // a list.
            if(m_ListFileModel_NetworkDisks==null){
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            // replaceAll pushes the chosen list into the adapter; the sort is not reapplied here,
            // and formatOneDriveData sorts straight after filtering.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 列表、缩略图排序
     */
    private void sortFileModelsShow(){
        try {
            // A null list becomes empty so the sort helper and the adapter always get a list.
            if (m_ListFileModel_NetworkDisks==null) {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            // Uses the key and direction last chosen in the sort popup; the defaults are file name
            // and ascending.
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks,strSortValue,boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
    }

    private void initView() {
        try {
            // Builds the header, search box, toolbars, both result views and their refresh
            // layouts, and wires every listener. Exceptions are only printed, so a failure leaves
            // the rest of the screen unwired.
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            hideHeaderButtonLeft(false);
            // The header back button closes the screen without setting a result.
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					goBackForResult();
				}
			});
            // Only the left header button is used on this screen.
            hideHeaderButtonRight(true);
            
            editTextSearchValue = (EditText)findViewById(R.id.editTextSearchValue);
            // Each edit runs getFileNameFilterSearch. When that changes the text, it is written
            // back and the cursor moves to the end. The write fires onTextChanged again, and the
            // loop ends on the first pass where the filter leaves the text unchanged.
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
		        @Override
		        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		            String strSearchValue = editTextSearchValue.getText().toString();
		            String strSearchValueFilter = GCFileUtils.getFileNameFilterSearch(strSearchValue.toString());
		            if (!strSearchValue.equals(strSearchValueFilter)) {
		            	editTextSearchValue.setText(strSearchValueFilter);
		                GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
		            }
		        }
		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		        }
		        @Override
		        public void afterTextChanged(Editable s) {
		        }
		    });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            // On the keyboard's search action, a blank query re-renders the held listing
		            // with an empty search text, which matches every supported file. Otherwise the
		            // current folder is fetched again, and the name match is applied when the
		            // reply reaches formatOneDriveData.
		            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		            	GCInputKeyBoardUtils.hideSoftInput(mContext,editTextSearchValue);
		            	// The text is trimmed for this test, so a query of only spaces counts as
		            	// blank.
		            	if(TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())){
		            		formatOneDriveData();
		            	}else{
		            		getOneDriveModel(currentParentIds.get(0));
		            	}
		                // Returning true consumes only the search action; returning false lets the
		                // system handle other actions.
		                return true;
		            }
		            return false;
		        }
		    });
            // Clears the query and empties the shown rows. When the shown list is the same object
            // as the unfiltered one, that is emptied as well.
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					editTextSearchValue.setText("");
					if(m_ListFileModel_NetworkDisks!=null&&mQuickAdapter!=null){
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});;
            // The search icon applies the same blank-or-fetch rule as the keyboard action.
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())){
	            		formatOneDriveData();
	            	}else{
	            		getOneDriveModel(currentParentIds.get(0));
	            	}
				}
			});

            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // Both the bottom bar and the multi-select header start hidden until edit mode and a
            // selection call for them.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox)viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView)viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // Checking select-all replaces the selection with every shown row; unchecking it
            // empties the selection. Either way the bottom bar is then re-evaluated.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkBoxSelectAll.isChecked()){
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    }else{
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            
            // All three buttons share one listener that tells them apart by view id.
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);;

            imageViewFolderAdd = (ImageView)findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView)findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView)findViewById(R.id.imageViewFileShowMode);
            // Creating folders and opening a nested search are not offered on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            // Switching the mode builds a new adapter for the other view over the same rows, so
            // the selection and the current filter carry over.
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	isGridView = !isGridView;
                	if(isGridView){
                		JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                	}
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView)findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup opens with the current filter marked; strSelectFilter starts
                    // empty, which filterFileModelsShow treats as "all".
                    showPopupWindowFilterAndSort(v,AppConstants.getFileFilterData(mContext),strSelectFilter);
                }
            });
            textViewFileSort = (TextView)findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext),strSelectSort);
                }
            });
            
            // The label starts at "name" to match strSortValue's default key "fileName".
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);

            // Both views share one empty-state widget, which shows whenever the visible adapter is
            // empty.
            NoDataTipsWidget mTipsView = (NoDataTipsWidget)findViewById(R.id.nodata_tipsview);
            mTipsView.setText(mContext.getString(R.string.nodata_search));
            mTipsView.setImage(R.drawable.nodata_search);

            appDataShow_ListView = (ListView)findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mTipsView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView)findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mTipsView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
            // Refresh starts disabled; the scroll listener below turns it on only when the list is
            // scrolled to its first item.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull re-fetches the current folder; hideDataLoadingProgress stops the
                    // spinner once the handler gets a reply.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getOneDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Refresh is allowed only at the top and outside edit mode. With the first
                    // visible item at position 3, a downward swipe scrolls the list instead of
                    // refreshing.
                    if (firstVisibleItem == 0 && !boolEditMode) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                }
            });
            
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getOneDriveModel(currentParentIds.get(0));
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
    /**
     * 添加文件到选择的集合
     * @param m_ListFileModel_NetworkDisksSelect
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelect){
        // Replaces the selection with the given list and updates the "(n)" counter; nothing
        // happens before an adapter exists.
        if (mQuickAdapter!=null) {
            if (m_ListFileModel_NetworkDisksSelect!=null) {
                // Clearing first keeps a repeated select-all from adding the same rows twice.
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(m_ListFileModel_NetworkDisksSelect);
            }
            mQuickAdapter.notifyDataSetChanged();
            // The counter shows the size in parentheses, for example "(3)".
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }
    /**
     * 添加文件到选择的集合
     * @param mFileModel
     */
    private void addFileModelSelected(FileModel_NetworkDisk mFileModel){
        // Appends without checking for duplicates; the item-click path checks
        // checkFileModelSelected before calling this.
        if (mQuickAdapter!=null) {
            m_ListFileModel_NetworkDisksSelected.add(mFileModel);
            // Select-all is checked automatically when the counts match. With 3 rows shown and 2
            // selected, adding the third gives 3 == 3 and checks the box.
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }
    /**
     * 从选择的集合删除文件
     * @param mFileModel
     */
    private void removeFileModelSelected(FileModel_NetworkDisk mFileModel){
        if (mQuickAdapter!=null) {
            if (m_ListFileModel_NetworkDisksSelected!=null&&mFileModel!=null) {
                // Scans backwards and removes only the first row whose id matches ignoring case,
                // so at most one entry goes per call.
                for (int i = m_ListFileModel_NetworkDisksSelected.size()-1; i >=0; i--) {
                    if(mFileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())){
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            // Any count mismatch unchecks select-all, so removing one of three selected rows
            // clears the box.
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }
    /**
     * 清空选择的
     */
    private void clearFileModelSelected(){
        // Empties the selection and resets the counter to "(0)"; it has no effect before an
        // adapter exists.
        if (mQuickAdapter!=null) {
            if (m_ListFileModel_NetworkDisksSelected!=null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }
    /**
     * 检查是否存在
     * @param mFileModel
     * @return
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk mFileModel){
        // Linear scan by file id ignoring case; a null model or list gives false.
        boolean boolSelect = false;
        if (m_ListFileModel_NetworkDisksSelected!=null&&mFileModel!=null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                if(mFileModel.getFileId().equalsIgnoreCase(fileModel.getFileId())){
                    boolSelect = true;
                    break;
                }
            }
        }
        return boolSelect;
    }
    
    /**
     * 获取OneDrive模型:实现如下
     * 1、用户已登录且网络可用，从网络获取列表
     * 2、用户已登录但网络不可用，读取本地缓存
     * 3、用户未登录，进入登录
     */
    private void getOneDriveModel(String strParentId) {
        try {
            // The network path is asynchronous: the listing arrives as handler message 110 and
            // errors as other codes. The offline path reads the copy cached under this parent id
            // and renders it at once.
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // A new utility object is made per request, and every reply is sent to
                    // handlerFragmentChild.
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileList(strParentId);
                }else{
                    // This cache is written by handler message 110, so offline results show the
                    // last listing fetched online for this folder, or nothing if there was none.
                    m_ListOneDriveFileInfos = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(strParentId);
                    formatOneDriveData();
                }
            }else{
            	loginOneDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void formatOneDriveData() {
        try {
	    	// Asterisks are removed so a pattern like "*plan*" searches for "plan"; matching below
	    	// is a case-insensitive substring test.
	    	String strSearchValue = editTextSearchValue.getText().toString().trim().replace("*", "");
	    	//开始读取列表
	        swipeRefreshLayoutList.setRefreshing(false);
	        swipeRefreshLayoutGrid.setRefreshing(false);
	        // A null listing becomes empty so the loop runs zero times and the view shows an empty
	        // result.
	        if (m_ListOneDriveFileInfos==null) {
	        	m_ListOneDriveFileInfos = new ArrayList<OneDriveFileModel>();
	        }
	        // Rows are collected in a new list, so the previous result stays intact until the
	        // final assignment.
	        List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks_sub = new ArrayList<FileModel_NetworkDisk>();
	        for (OneDriveFileModel mOneDriveFileModel : m_ListOneDriveFileInfos) {
	        	//文件ID，很重要
	            String strFileId = mOneDriveFileModel.getId();
	            String strFileName = mOneDriveFileModel.getName();
	            // Only non-directory entries with a supported file type pass. For example,
	            // "Site_PLAN.dwg" passes with the search text "plan" when its type is supported.
	            if (!mOneDriveFileModel.isDir()&&ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
	            	// An empty search text is contained in every name, so a blank query keeps
	            	// every supported file.
	            	if(strFileName.toLowerCase().contains(strSearchValue.toLowerCase())){
	            		//文件父目录ID
	                    String strFileParentId ="";
	                    // Files without a parent reference get an empty parent id.
	                    if(mOneDriveFileModel.getParentReference()!=null){
	                    	strFileParentId = mOneDriveFileModel.getParentReference().getId();
	                    }
	                    //文件修改时间
	                    long lFileDate = mOneDriveFileModel.getLastModifiedDateTime().getTime();
	                    // The modification time is kept both as a timestamp for sorting and as
	                    // formatted text for display.
	                    String strFileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lFileDate);
	                    //文件大小
	                    long lFileSize = mOneDriveFileModel.getSize();
	                    String strFileSize = GCFileUtils.formatFileSize(lFileSize);
	                    //文件状态:-1:目录；0:未下载；1:已下载；2:可同步；3:可同步；4:冲突
	                    int intFileState = 0;
	                    if(mOneDriveFileModel.isDir()){
	                        intFileState = -1;
	                    }else{
	                        intFileState = NetdiskOneDriveUtils.getOneDriveFileState(strFileId,lFileSize);
	                    }
	                    //本地缓存文件路径
	                    String strFilePath = "";
	                    String strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
	                    boolean boolDir = mOneDriveFileModel.isDir();
	                    boolean boolDownload = false;
	                    String strFileIcon="";
	                    if (!boolDir) {
	                        strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strFileId);
	                        // Any state above 0 means a local copy exists, which marks the row as
	                        // downloaded so a tap opens it instead of fetching.
	                        if(intFileState>0){
	                            boolDownload = true;
	                        }
	                        //已下载的DWG文件取缩略图
	                        if(boolDownload&&ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)){
	                            strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
	                        }
	                    }else{
	                        intFolderCount+=1;
	                    }
	                    // Each row is stamped with the OneDrive label, its ids, its display texts
	                    // and its state, which later drives the icon, the tap action and the sync
	                    // branch.
	                    FileModel_NetworkDisk mFileModel_NetworkDisk = new FileModel_NetworkDisk();
	                    mFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive));
	                    mFileModel_NetworkDisk.setParentId(strFileParentId);
	                    mFileModel_NetworkDisk.setFileId(strFileId);
	                    mFileModel_NetworkDisk.setFileName(strFileName);
	                    mFileModel_NetworkDisk.setFileIcon(strFileIcon);
	                    
	                    mFileModel_NetworkDisk.setFilePath(strFilePath);
	                    mFileModel_NetworkDisk.setFileDate(lFileDate);
	                    mFileModel_NetworkDisk.setFileDateShow(strFileDate);
	                    mFileModel_NetworkDisk.setFileSize(lFileSize);
	                    mFileModel_NetworkDisk.setFileSizeShow(strFileSize);
	                    mFileModel_NetworkDisk.setFileState(intFileState);
	                    mFileModel_NetworkDisk.setFileType(strFileType);
	                    mFileModel_NetworkDisk.setDir(boolDir);
	                    mFileModel_NetworkDisk.setDownload(boolDownload);
	                    m_ListFileModel_NetworkDisks_sub.add(mFileModel_NetworkDisk);
	            	}
	            }
	        }   
	        //加载缩略图
			loadNetdiskThumbnailPic(m_ListFileModel_NetworkDisks_sub);
			// The shown list and the unfiltered list are set to the same new list; the type filter
			// then picks the shown rows from it, and the sort follows.
			m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisks_sub;
			m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks_sub;
	        // The filter chosen earlier is reapplied, so a new search keeps the current filter and
	        // sort.
	        filterFileModelsShow(strSelectFilter);
	        sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDataAdapter() {
        // The adapter is rebuilt for the chosen view each time and stored in mQuickAdapter, so
        // later replaceAll and notify calls reach the visible view. The mode icon is set to the
        // drawable for the other mode.
        if (isGridView) {
            //缩略图
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            // The new adapter is built over the current row list; the other view's refresh layout
            // is hidden.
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
    
    /**
     * 根据显示模式创建列表或网格适配器
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // The two adapters differ only in row layout; both bind rows through HelperHolderView.
        QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = null;
        if (isGridView) {
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper,item);
                }
            };
        } else {
            mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper,item);
                }
            };
        }
        return mQuickAdapter;
    }
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // Binds one row and is run again for every row on each notify. Edit mode shows the
        // checkbox and disables taps on the state icon, so a tap then only toggles the selection.
        try {
            //根据编辑模式显示可见的控件
            if(boolEditMode){
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            }else{
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if(mFileModel_NetworkDisk!=null){
            	// The checkbox state is recomputed from the selection by id on every bind, so
            	// recycled row views never keep a stale check.
            	if(checkFileModelSelected(mFileModel_NetworkDisk)){
                	helper.setChecked(R.id.checkBoxFileSelect, true);
                }else{
                	helper.setChecked(R.id.checkBoxFileSelect, false);
                }
                helper.setText(R.id.textViewFileName, mFileModel_NetworkDisk.getFileName());
                helper.setText(R.id.textViewFileDate, mFileModel_NetworkDisk.getFileDateShow());
                helper.setText(R.id.textViewFileSize, mFileModel_NetworkDisk.getFileSizeShow());
                if (mFileModel_NetworkDisk.isDir()) {
                	//文件大小
                    helper.setVisible(R.id.textViewFileSize, false);
                    //文件状态
                    helper.setVisible(R.id.imageViewFileState, false);
                }else{
                	//文件大小
                    helper.setVisible(R.id.textViewFileSize, true);
                  //文件状态
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The row position is stored as the icon's tag so ListItemClickListener can find
                // the row in the shown list.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                //代表状态
                int intState = mFileModel_NetworkDisk.getFileState();
                boolean boolDownload = mFileModel_NetworkDisk.isDownload();
                // 1、默认文件图标
                int intDrawableIcon = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(),mFileModel_NetworkDisk.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intDrawableIcon);
                if(!isGridView){
                    helper.setBackgroundRes(R.id.imageViewFileIcon,android.R.color.transparent);
                }
                //2、本地缓存文件缩略图
                if(boolDownload){
                    // Downloaded DWG rows with a thumbnail path load that image into the icon,
                    // passing the default icon for both fallback arguments; in list mode a dark
                    // rounded background is drawn behind it.
                    if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())&&!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())){
                    	defaultLoadImage2View(mContext,new File(mFileModel_NetworkDisk.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intDrawableIcon,intDrawableIcon);
                        if(!isGridView){
                            helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
                        }
                    }
                }else if(mFileModel_NetworkDisk.isDir()){
                	//目录强制为文件夹图标
                	helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }
                // States 2 and 3 share the sync icon, and 4 shows the conflict icon. Any other
                // value, such as -1, hides the state icon.
                switch (intState) {
                case 0:
                    //未下载
                	helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                    break;
                case 1:
                    //已下载
                    helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                    break;
                case 2:
                case 3:
                    //需要同步
                    helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                    break;
                case 4:
                    //冲突
                    helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                    break;
                // Hiding here overrides the visibility set above for non-directories.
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
     * 列表点击：编辑模式下选择文件，否则打开、进入目录或下载打开
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions beyond the current list are ignored, so a click that arrives after the
            // list has shrunk does nothing.
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
                    && m_ListFileModel_NetworkDisks.size() > position) {
                // In edit mode a tap toggles the row in the selection and then re-evaluates the
                // bottom bar.
                if (boolEditMode) {
                    if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                        removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    } else {
                        addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                    }
                    showEditModeOperitionToolsBar();
                } else {
                    // Outside edit mode a tap opens a downloaded file from its local path, opens a
                    // folder, or downloads and then opens a file that is not yet local.
                    boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (boolDownload) {
                        String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
                    } else {
                        String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        if (boolDir) {
                            // Opening a folder pushes its id to the front, so fetches and
                            // refreshes now use that folder.
                            currentParentIds.add(0, strFileId);
                            getOneDriveModel(currentParentIds.get(0));
                        } else if (checkNetworkAvailable(true)) {
                            // true asks the download to open the file once handler message 130
                            // reports it finished.
                            downloadOneDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                }
            }
        }
    };

    /**
     * 列表长按：非编辑模式下显示操作菜单
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Menus open only outside edit mode and for a valid position.
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()
                    && position < m_ListFileModel_NetworkDisks.size()) {
                showDialogOperatioMenus(position);
            }
            // Always returns true, which consumes the long press so the item click does not also
            // fire.
            return true;
        }
    };

    /**
     * 底部工具栏：同步、移动、删除选中的文件
     */
    private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null file means "all selected rows" for each of sync, move and delete.
            if (v.getId() == R.id.buttonOperationSync) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOneDriveFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };
  
    /*******************************************显示列表操作菜单事件 start********************************************/
    private View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // The tag set in HelperHolderView gives the row position; the row's state picks
                // the action.
                int intPosition = Integer.parseInt(v.getTag().toString());
                int intState = m_ListFileModel_NetworkDisks.get(intPosition).getFileState();
                String strFileId = m_ListFileModel_NetworkDisks.get(intPosition).getFileId();
                // State 0 asks whether to download, state 1 only shows a toast, and states 2, 3
                // and 4 ask to sync, each with its own message. Passing false selects the
                // confirmation path.
                switch (intState) {
                case 0:
                    //未下载
                    showDialogState1(false,m_ListFileModel_NetworkDisks.get(intPosition));
                    break;
                case 1:
                    //已下载
                    showDialogState2(false,strFileId);
                    break;
                case 2:
                    showDialogState3(false,m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                    break;
                case 3:
                	showDialogState3(false,m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                    break;
                case 4:
                    //冲突
                	showDialogState3(false,m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                    break;
                default:
                    break;
                }
            }
        }
    };
    
    /**
     * 未下载
     */
    private void showDialogState1(final boolean boolOnItemClick,final FileModel_NetworkDisk FileModelNetworkDisk){
        try {
        	// Without a network, nothing happens.
        	if(!checkNetworkAvailable(true)){
    			return;
    		}
        	// true skips the confirmation and downloads straight away with opening enabled; the
        	// unpack menu uses this path.
        	if(boolOnItemClick){
        		checkDownloadFiles(boolOnItemClick,FileModelNetworkDisk);
        	}else{
        		// On confirmation, boolOnItemClick is false, so it doubles as the open flag and
        		// the file is downloaded without being opened.
        		new MikyouCommonDialog(mContext,mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                            	checkDownloadFiles(boolOnItemClick,FileModelNetworkDisk);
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
     * 已下载：打开文件或提示文件状态
     */
    private void showDialogState2(boolean boolOpen,final String strFileId){
        try {
        	// true opens the cached local copy for this id; false only shows a toast about the
        	// downloaded state.
        	if(boolOpen){
        		String strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strFileId);
        		GCFileUtils.openFileByApp(mContext,"netdisk", strFilePath, false);
        	}else{
        		GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
                
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 同步确认对话框
     */
    private void showDialogState3(final boolean boolOnItemClick,final FileModel_NetworkDisk FileModelNetworkDisk, String strMsg){
    	// When offline, an item-click caller opens the local copy instead of syncing.
    	if (boolOnItemClick&&!checkNetworkAvailable(true)) {
    		showDialogState2(true,FileModelNetworkDisk.getFileId());
			return;
		}
    	// Other callers do nothing while offline.
    	if (!boolOnItemClick&&!checkNetworkAvailable(true)) {
			return;
		}
        // On confirmation, boolOnItemClick is passed on as the open flag for the first queued
        // file.
        new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strMsg,
                mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        syncNetworkFiles(boolOnItemClick,FileModelNetworkDisk);
                    }
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }
                }).showDialog();
    }

    /*******************************************显示单个操作菜单事件 start********************************************/
    
    private int[] intOperationMenus = null;
    /**
     * Shows the long-press menu for one file; folders get none. The chosen menu's string ids are
     * kept in intOperationMenus so the callback can map a tapped position back to an action.
     */
    private void showDialogOperatioMenus(final int IntPosition) {
    	//目录，不显示菜单
        if (m_ListFileModel_NetworkDisks.get(IntPosition).isDir()) {
            return;
        }
        //默认菜单
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        // The test uppercases the name, so "a.Zip" and "b.rar" both get the menu with the unpack
        // entry.
        if (m_ListFileModel_NetworkDisks.get(IntPosition).getFileName().toUpperCase().endsWith(".ZIP")||m_ListFileModel_NetworkDisks.get(IntPosition).getFileName().toUpperCase().endsWith(".RAR")) {
            //压缩文件，打开（zip，rar）
        	intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        // A new dialog is built on every long press, so each one holds the position it was opened
        // for.
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext,intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch is on the menu entry's string resource id, not on its position.
                switch (intOperationMenus[position]) {
                case R.string.sync:
                    //同步
                    syncNetworkFiles(false,m_ListFileModel_NetworkDisks.get(IntPosition));
                    break;
                case R.string.detail:
                	JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                    //详细信息
                    detailNetworkFiles(m_ListFileModel_NetworkDisks.get(IntPosition));
                    break;
                case R.string.rename:
                    //重命名
                    renameNetworkFiles(m_ListFileModel_NetworkDisks.get(IntPosition));
                    break;
                case R.string.move:
                    //移动
                    moveOneDriveFiles(m_ListFileModel_NetworkDisks.get(IntPosition));
                    break;
                case R.string.delete:
                    //删除
                    showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(IntPosition));
                    break;
                case R.string.file_unpack:
                	//zip rar解压
                	int intState = m_ListFileModel_NetworkDisks.get(IntPosition).getFileState();
                    // A file that is not yet local is downloaded and then opened through
                    // showDialogState1; a local one is passed to the zip/rar opener.
                    if(intState==0){
                    	showDialogState1(true,m_ListFileModel_NetworkDisks.get(IntPosition));
                    }else{
                    	String strFilePath = m_ListFileModel_NetworkDisks.get(IntPosition).getFilePath();
                    	GCFileUtils.openFileByApp_RAR_ZIP(mContext,"netdisk", strFilePath, true);
                    }
                    break;
                case R.string.cancel:
                	JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                	//取消
                	mCustomDialogOperationMenus.dismiss();
                    break;
                    
                default:
                    break;
                }
                // Every choice, including cancel, ends by closing the menu.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /*****************************************************各种操作方法setp**************************************/

    private void downloadOneDriveFiles(boolean boolDownloadOpen,FileModel_NetworkDisk mFileModel_NetworkDisk){
        try {
        	// The model is cached under its id before the request because handler message 130
        	// looks it up by id to record the new path and MD5.
        	showDataLoadingProgress();
        	if(boolDownloadOpen){
        		// The two branches differ only in the open flag passed on.
        		NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
            	new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk,true);
        	}else{
        		//单个文件同步下载
        		NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
            	new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk,false);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateOneDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk){
        try {
            // Offline, or when the local file is missing, syncFileTask runs straight away so the
            // queue still moves on. Otherwise the reply arrives as handler message 120 on success
            // or 402 on failure.
            if(checkNetworkAvailable(true)){
                
                File mFile = new File(mFileModel_NetworkDisk.getFilePath());
                // An upload starts only when the local file exists at the recorded path. Otherwise
                // no request is sent and the queue moves on to the next entry.
                if(mFile.exists()){
                	showDataLoadingProgress();
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpdate(mFileModel_NetworkDisk,mFile);
                    return;
                }
            }
            // This call is reached only when no upload was started.
            syncFileTask(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果文件在本地存在，先copy到对应目录并重命名，否则从网络下载
     * @param mFileModel_NetworkDisk
     */
    private void checkDownloadFiles(boolean boolDownloadOpen,FileModel_NetworkDisk mFileModel_NetworkDisk){
        try {
        	// When a local copy of the file already exists somewhere, it is reused instead of
        	// being downloaded again.
        	String strFilePathOld = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
        	 // A path that does not point to an existing file falls through to a normal network
        	 // download.
        	 if(GCFileUtils.isFileExist(strFilePathOld)){
        		 String strFileName = mFileModel_NetworkDisk.getFileName();
             	 String strFileId = mFileModel_NetworkDisk.getFileId();
             	 String strFileRefid = mFileModel_NetworkDisk.getRefid();
                 // The target folder is the user's download folder plus the file id, for example
                 // <download>/<id>/.
                 String strFilePathNew = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID())+File.separator+strFileId+File.separator;
                 GCFileUtils.createDir(strFilePathNew);
                //复制后名称不变移动到新的目录
                GCFileUtils.copyFileTo(strFilePathOld,strFilePathNew);
                //复制后重命名名称
                String strFilePathName = strFilePathNew+GCFileUtils.getFileName(strFilePathOld);
                // The copy keeps its old name, so it is renamed to the cloud name; the returned
                // path is stored on the model.
                String strFilePath = GCFileUtils.renameFile(strFilePathName, strFileName);
                mFileModel_NetworkDisk.setFilePath(strFilePath);
                // The MD5 of the copy becomes the baseline that later state checks compare
                // against.
                mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                //缓存到内存
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                
    			//通知下载完成
    			Message mMessage = handlerFragmentChild.obtainMessage();
    			// Posts the same message a network download sends, so the handler treats both
    			// paths the same; arg1 100 means open after download and -100 means do not.
    			mMessage.what = 130;
    			mMessage.obj = mFileModel_NetworkDisk;
    			if(boolDownloadOpen){
    				 mMessage.arg1 = 100;
    			}else{
    				mMessage.arg1 = -100;
    			}
    			handlerFragmentChild.sendMessage(mMessage);
        	 }else{
        		//不存在，从网络下载，且缓存到列表内存
             	downloadOneDriveFiles(boolDownloadOpen,mFileModel_NetworkDisk);
        	}
			
        } catch (Resources.NotFoundException e) {
            // A missing resource is reported as message 403 with no obj, so the handler only hides
            // the dialogs and does not move the sync queue on.
            e.printStackTrace();
            Message mMessage = new Message();
            mMessage.what = 403;
            handlerFragmentChild.sendMessage(mMessage);
        }
    }

    /**
     * 详细信息，界面
     * @param mFileModelNetworkDisk
     */
    private void detailNetworkFiles(FileModel_NetworkDisk mFileModelNetworkDisk){
        // Request 109; a RESULT_OK return re-fetches the current folder.
        Intent mIntent = new Intent(mContext, FileDetailOneDriveActivity.class);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        mIntent.putExtra("extra_file_netdisk_model", mFileModelNetworkDisk);
        // The model travels as an intent extra, so the detail screen works on its own copy.
        startActivityForResult(mIntent, 109);
    }
    
    /**
     *  重命名
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk mFileModelNetworkDisk) {
        try {
            // The field is prefilled with the name minus its extension, and the original type is
            // added back on save.
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit builderEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileNewName = builder.getEditText().getText().toString().trim();
                            // An empty name shows a toast and returns before dismiss, so the
                            // dialog stays open for another try.
                            if (TextUtils.isEmpty(strFileNewName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            // For example, entering "site" for a file of type "dwg" sends
                            // "site.dwg"; the reply arrives through the handler.
                            String strFileName = strFileNewName+"."+mFileModelNetworkDisk.getFileType();
                            new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileRename(mFileModelNetworkDisk.getFileId(),strFileName);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();
            // The cursor moves to the end of the prefilled name so typing appends to it.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mFileModelNetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            builderEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动文件： 移动到指定文件夹
     * @param mFileModel_NetworkDisk
     */
    private void moveOneDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            // A null argument takes a copy of the whole selection; otherwise only the one file is
            // moved.
            List<FileModel_NetworkDisk> m_ListOperationDatas = new ArrayList<FileModel_NetworkDisk>();
            if(mFileModel_NetworkDisk==null){
                //所有选中的文件
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                	m_ListOperationDatas.add(fileModel);
                }
            }else{
                //单个文件
            	m_ListOperationDatas.add(mFileModel_NetworkDisk);
            }
        	
            Intent mIntent = new Intent(mContext, FileUploadOneDriveActivity.class);
            Bundle mbundle = new Bundle();
            // 操作类型：移动
            mbundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            // The list is passed as a Serializable bundle entry along with the operation label
            // "move".
            mbundle.putSerializable("listOperationDatas", (Serializable) m_ListOperationDatas);
            mIntent.putExtras(mbundle);
            // Request 121; a RESULT_OK return re-fetches the current folder and clears the
            // selection.
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 删除文件：远程删除，未指定文件时删除所有选中的文件
     * @param mFileModel_NetworkDisk
     */
   
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // Asks for confirmation and then sends one delete request per file.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    	JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    	// The spinner is shown once, however many requests follow, and the first
                    	// reply's handler case hides it.
                    	showDataLoadingProgress();
                    	//开启删除
                    	if(mFileModel_NetworkDisk==null){
                    		// Iterating over a copy lets the selection change without disturbing
                    		// the loop; each delete reply reaches the handler on its own.
                    		List<FileModel_NetworkDisk> m_ListDeleteDatas = new ArrayList<FileModel_NetworkDisk>(m_ListFileModel_NetworkDisksSelected);
                    		for (FileModel_NetworkDisk fileModel : m_ListDeleteDatas) {
                    			new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel.getFileId());
                    		}
                    	}else{
                    		new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDelete(mFileModel_NetworkDisk.getFileId());
                    	}
                    }
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }
                }).showDialog();
    }
    

  //同步队列
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * True while no queue runs: before the first one and once a queue has finished or been
     * cancelled. Handler messages then refresh the list instead of continuing the sync.
     */
    private boolean boolSyncTaskCancelStutas = true;
    /**
     * Incremented only in formatOneDriveData's directory branch and not read elsewhere here.
     */
    private int intFolderCount = 1;
    private boolean boolSyncTaskRunning = false;
	/**
	 * Current type filter label; empty until chosen, which counts as "all".
	 */
	private String strSelectFilter = "";
	/**
	 * Current sort label shown on textViewFileSort; set to the "name" label in initView.
	 */
	private String strSelectSort = "";
	/**
	 * Key passed to the sort helper: one of fileDate, fileName, fileSize or fileType.
	 */
	private String strSortValue = "fileName";
	/**
	 * Sort direction; each sort choice in the popup flips it.
	 */
	private boolean boolSortAsc = true;

    /**
     * 同步文件开始
     * @param boolDownloadOpen 有些文件需要下载打开
     * @param mFileModel_NetworkDisk
     */
    private void syncNetworkFiles(boolean boolDownloadOpen,FileModel_NetworkDisk mFileModel_NetworkDisk){
    	// Each call builds a new queue that replaces any queue still running, from a copy of the
    	// selection (null argument) or from the single file given.
    	JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
    	syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
    	if(mFileModel_NetworkDisk==null){
    		//所有文件：开始单个同步
    		for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
    			syncListFileModel_NetworkDisks.add(fileModel);
    		}
    	}else{
    		//单个文件：开始单个同步
    		syncListFileModel_NetworkDisks.add(mFileModel_NetworkDisk);
    	}
    	
    	// The flag is cleared before the first step; otherwise syncFileTask would stop at once and
    	// handler replies would not continue the queue.
    	boolSyncTaskCancelStutas = false;
		boolSyncTaskRunning = true;
    	syncFileTask(boolDownloadOpen);
    }
    
    /**
     * 逐个文件查询状态，
     */
    private void syncFileTask(boolean boolDownloadOpen){
        //循环检测逐个队列，直到为空
        if(boolSyncTaskCancelStutas){
			// A cancelled or idle queue stops here, and the entries left in it are not processed.
			boolSyncTaskRunning = false;
			return;
		}
        // Each call handles only the head of the queue; the next step starts from the handler
        // reply, or right away for skipped entries.
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            // The open flag applies only to this first entry, because every later step is started
            // with false.
            FileModel_NetworkDisk mFileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int intState = mFileModel_NetworkDisk.getFileState();
            String strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
            clearThumbnailPic(strFilePath);
            // The head is removed before dispatch, so a recursive or handler-driven call always
            // moves on to the next entry.
            syncListFileModel_NetworkDisks.remove(0);
            // 检查本地文件的状态
            switch (intState) {
            // Already downloaded entries are skipped at once. With a queue of [A state 1, B state
            // 0], A is skipped in the same call and B goes to checkDownloadFiles, whose message
            // 130 continues the queue.
            case 1:
                //已下载，跳过，处理下一个
                syncFileTask(false);
                break;
            // Not downloaded: reuse an existing local copy or download it.
            case 0:
            	//未下载，先检查本地是否已有文件
                checkDownloadFiles(boolDownloadOpen,mFileModel_NetworkDisk);
                break;
            // Upload the local copy; updateOneDriveFiles moves the queue on itself if no upload
            // starts.
            case 2:
                //开启上传任务
            	updateOneDriveFiles(mFileModel_NetworkDisk);
                break;
            // Re-download the file, replacing the local copy.
            case 3:
            	//重新下载
            	downloadOneDriveFiles(boolDownloadOpen,mFileModel_NetworkDisk);
                break;
            case 4:
                // 有冲突：本地文件重命名后移到冲突目录，再重新下载
                String strFileTypeConflict = GCFileUtils.getFileExtensionPoint(strFilePath);
                // In conflict, the local copy is renamed to "<name>_<conflict label><ext>", with a
                // unique name chosen in the conflict folder, and then moved there before the cloud
                // version is downloaded again.
                String strFileNameNoType = GCFileUtils.getFileNameNoExtension(strFilePath)+"_"+mContext.getString(R.string.networkdisk_conflict);
                // The result is joined to the parent folder path below, so it is used as a bare
                // file name.
                String strFilePathConflict = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strFileNameNoType, strFileTypeConflict);
                // 重命名
                 GCFileUtils.renameFile(strFilePath, strFilePathConflict);
                 // 移动到冲突目录
                 GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strFilePath) + strFilePathConflict, FOLDERCONFLICT_PATH);
                // Re-downloading after the move keeps the user's local edits in the conflict
                // folder.
                downloadOneDriveFiles(boolDownloadOpen,mFileModel_NetworkDisk);
                break;
            default:
                break;
            }
        } else {
        	//同步队列处理完毕
        	hideDataLoadingProgress();
    		// An empty queue closes both dialogs, marks the queue idle and re-fetches the folder
    		// so the rows show the new states.
    		hideProgressTask();
    		// Setting the flag back to true makes later handler replies refresh the list instead
    		// of calling syncFileTask.
    		boolSyncTaskCancelStutas = true;
    		boolSyncTaskRunning = false;
    		//刷新列表
    		getOneDriveModel(currentParentIds.get(0));
        }

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing.
        if(resultCode != RESULT_OK){
			return;
		}
        // 121 comes from the move screen and 109 from the detail screen; both re-fetch the current
        // folder.
        switch (requestCode) {
        case 121:
            //移动返回，需要刷新
        	getOneDriveModel(currentParentIds.get(0));
        	//清空选择的文件
        	clearFileModelSelected();
            break;
        case 109:
            getOneDriveModel(currentParentIds.get(0));
            break;
        default:
            break;
        }
    }
    
    /**
	 * 关闭当前界面
	 */
	private void goBackForResult() {
		// Finishes through AppManager so its activity tracking stays in step; no result is set.
		AppManager.getInstance().finishActivity(this);
	}
    
	/**
	 * Receives every reply from the NetdiskOneDriveUtils instances made here and from
	 * checkDownloadFiles. Created on the main thread, so each case runs on the UI thread in
	 * arrival order. Many cases continue the sync queue only while boolSyncTaskCancelStutas is
	 * false.
	 */
	public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
	            // Code 1 flips edit mode and reapplies it; no sender for it appears in this
	            // activity.
	            case 1:
	            	//切换编辑模式
	            	boolEditMode = !boolEditMode;
	            	showEditMode();
	            	break;
	            case 110:
	            	// A listing that arrives after the loading dialog was cancelled is dropped,
	            	// leaving the rows as they were.
	            	if(boolCancelLoading){
	            		break;
	            	}
	            	hideDataLoadingProgress();
	                try {
	                	// A reply without obj gives an empty listing instead of keeping the old
	                	// one.
	                	m_ListOneDriveFileInfos = new ArrayList<OneDriveFileModel>();
		                // obj is cast to a list of OneDriveFileModel; a cast failure is printed
		                // and the empty listing is kept.
		                if(msg.obj!=null){
		                	@SuppressWarnings("unchecked")
							List<OneDriveFileModel> Oop = (List<OneDriveFileModel>)msg.obj;
		            		m_ListOneDriveFileInfos = Oop;
		            	}
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
	            	//保存网络离线数据
	            	NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0), m_ListOneDriveFileInfos);
	            	formatOneDriveData();
	            	break;
            	case 401:
            		// Request error: logs obj and shows a toast, but only when obj is present.
            		hideDataLoadingProgress();
	                try {
	                	if(msg.obj!=null){
		            		GCLogUtils.e("OneDrive", msg.obj.toString());
		            		GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
		            	}
	            	} catch (Exception e) {
	                    e.printStackTrace();
	                }
	            	break;
            	// Upload failure: the toast and the next queue step happen only when obj is
            	// present.
            	case 402:
            		hideDataLoadingProgress();
	                try {
	                	if(msg.obj!=null){
		            		GCLogUtils.e("OneDrive", msg.obj.toString());
		            		GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
		            		if(!boolSyncTaskCancelStutas){
			            		//循环检测逐个队列，直到为空：下一个
			                    syncFileTask(false);
			            	}
		            	}
	            	} catch (Exception e) {
	                    e.printStackTrace();
	                }
	            	break;
            	// Download failure also closes the progress dialog; a null obj, as sent from
            	// checkDownloadFiles, only closes the dialogs.
            	case 403:
            		hideDataLoadingProgress();
            		hideProgressTask();
	                try {
	                	if(msg.obj!=null){
		            		GCLogUtils.e("OneDrive", msg.obj.toString());
		            		GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
		            		if(!boolSyncTaskCancelStutas){
			            		//循环检测逐个队列，直到为空：下一个
			                    syncFileTask(false);
			            	}
		            	}
	            	} catch (Exception e) {
	                    e.printStackTrace();
	                }
	            	break;
            	// Shows success, re-fetches the folder and empties the selection.
            	case 160:
            		hideDataLoadingProgress();
	                try {
	                	GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
	                	getOneDriveModel(currentParentIds.get(0));
	                	clearFileModelSelected();
	            	} catch (Exception e) {
	                    e.printStackTrace();
	                }
	            	break;
	            	
	            // Only hides the spinner.
	            case 777:
	            	hideDataLoadingProgress();
	            	break;
            	// Shows success and re-fetches; case 180 below does the same.
            	case 170:
            		hideDataLoadingProgress();
	                try {
	                	GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
	                	getOneDriveModel(currentParentIds.get(0));
	            	} catch (Exception e) {
	                    e.printStackTrace();
	                }
	            	break;
            	case 180:
            		hideDataLoadingProgress();
	                try {
	                	GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
	                	getOneDriveModel(currentParentIds.get(0));
	            	} catch (Exception e) {
	                    e.printStackTrace();
	                }
	            	break;
            	// Upload success: obj is the uploaded OneDriveFileModel with its local path.
            	case 120:
            		hideDataLoadingProgress();
	                try {
	                	if(msg.obj!=null){
	                		OneDriveFileModel mOneDriveFileModel = (OneDriveFileModel)msg.obj;
	                		if (mOneDriveFileModel!=null) {
	                			GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
	                    		// The local path and id returned with the upload locate the cached
	                    		// row model to update.
	                    		String strFilePath = mOneDriveFileModel.getFilePathLocal();
	    					 	String strFileId = mOneDriveFileModel.getId();
	    					 	FileModel_NetworkDisk mFileModel_NetworkDisk = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
	    						if (mFileModel_NetworkDisk!=null) {
	    							//文件大小变化、MD5改变、
	                    			mFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
	                    			// Both the cloud and local sizes are set from the uploaded
	                    			// file, and its MD5 becomes the new baseline, so the file no
	                    			// longer counts as changed.
	                    			mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
	                    			mFileModel_NetworkDisk.setFilePath(strFilePath);
	                    			mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
	    							//保存到内存
	                    			NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, mFileModel_NetworkDisk);
	    						}
	    						//更新文件后，需要清除缩略图
								clearThumbnailPic(strFilePath);
			                	// Inside a running queue the next entry starts; otherwise the
			                	// folder is re-fetched.
			                	if(!boolSyncTaskCancelStutas){
				                	//循环检测逐个队列，直到为空：下一个
									syncFileTask(false);	
				                }else{
				                	getOneDriveModel(currentParentIds.get(0));
				                }
	                		}
	                	}
	                 } catch (Exception e) {
	                    e.printStackTrace();
	                }
                	break;
                // Download finished: obj is the row model, arg1 is 100 to open afterwards and
                // anything else not to open.
                case 130:
                	hideDataLoadingProgress();
                	hideProgressTask();
                	 try {
                     	if(msg.obj!=null){
                     		FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk)msg.obj;
                     		if (mFileModel_NetworkDisk!=null) {
                     			//备份文件
                     			String strFilePath = mFileModel_NetworkDisk.getFilePath();
                     			// The downloaded file is backed up before its path and MD5 are
                     			// recorded in the cached model.
                     			GCFileUtils.backupDownloadFiles(strFilePath);
                     			//修改
    							String strFileId = mFileModel_NetworkDisk.getFileId();
        						// The cached model, stored before the download began, gets the new
        						// path and MD5 as its baseline.
        						FileModel_NetworkDisk mFileModel_NetworkDiskCache = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
        						if (mFileModel_NetworkDiskCache!=null) {
        							//文件路径、MD5改变
        							mFileModel_NetworkDiskCache.setFilePath(strFilePath);
        							mFileModel_NetworkDiskCache.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
        							NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, mFileModel_NetworkDiskCache);
        						}
        						//更新文件后，需要清除缩略图
        						clearThumbnailPic(strFilePath);
	                     		// After a download finishes, the queue advances unless it was
	                     		// cancelled or none is running, as for a plain item-click
	                     		// download.
	                     		if(!boolSyncTaskCancelStutas){
	                            	//循环检测逐个队列，直到为空：下一个
	        						syncFileTask(false);
	        						if (msg.arg1==100) {
	    		                		//下载后打开文件
	    		                		GCFileUtils.openFileByApp(mContext,"netdisk", strFilePath, false);
	    		                	}
	                            }else{
	                            	//刷新列表
	                            	formatOneDriveData();
	                            	// Outside a queue, the rows are rebuilt from the held listing
	                            	// so the new state shows, then the file opens or a toast
	                            	// reports the download.
	                            	if (msg.arg1==100) {
	    		                		//下载后打开文件
	    		                		GCFileUtils.openFileByApp(mContext,"netdisk", strFilePath, false);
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
                // Shows success even when obj is missing, then updates the cached size, path and
                // MD5 from the local file as case 120 does.
                case 140:
                	hideDataLoadingProgress();
                	try {
                		// The toast comes before the obj check, so it appears even when nothing is
                		// updated.
                		GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                     	if(msg.obj!=null){
                     		FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk)msg.obj;
                     		if (mFileModel_NetworkDisk!=null) {
                     			String strFilePath = mFileModel_NetworkDisk.getFilePath();
                     			String strFileId = mFileModel_NetworkDisk.getFileId();
                     			FileModel_NetworkDisk mFileModel_NetworkDiskCache = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
                     			if (mFileModel_NetworkDiskCache!=null) {
                     				//文件大小变化、MD5改变、
                     				mFileModel_NetworkDiskCache.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
                     				mFileModel_NetworkDiskCache.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
                     				mFileModel_NetworkDiskCache.setFilePath(strFilePath);
                     				mFileModel_NetworkDiskCache.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                     				NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, mFileModel_NetworkDiskCache);
                     			}
                     			//更新文件后，需要清除缩略图
                     			clearThumbnailPic(strFilePath);
                     		}
                     	}
                	} catch (Exception e) {
                        e.printStackTrace();
                    }
                	// Sits outside the try, so the queue continues or the folder refreshes even if
                	// updating the cache failed.
                	if(!boolSyncTaskCancelStutas){
                    	//循环检测逐个队列，直到为空：下一个
						syncFileTask(false);
                    }else{
                    	getOneDriveModel(currentParentIds.get(0));
                    }
                	break;
	            // Generic error: toast, then the queue moves on whether or not obj is present.
	            case 404:
	            	hideDataLoadingProgress();
	            	try {
	            		GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
	            		if(!boolSyncTaskCancelStutas){
		            		//循环检测逐个队列，直到为空：下一个
		                    syncFileTask(false);
		            	}
	            	} catch (Exception e) {
	                    e.printStackTrace();
	                }
	            	break;
	            // These three codes share one handling: hide the spinner and toast, without
	            // touching the sync queue.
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
	           
	            default:
	                break;
            }
        }
    };
}
