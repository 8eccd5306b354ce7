/*
 * Lets the user search one Google Drive folder for files by name and shows the matches in a list
 * or a grid, with actions on one file or on a multi-selection. Network calls go through
 * NetdiskGoogleDriveUtils and come back as messages to handlerFragmentChild. A listing (message
 * 110) is cached under the folder id at the head of currentParentIds, then formatGoogleDriveData
 * keeps the supported files whose names contain the keyword and builds FileModel_NetworkDisk rows.
 * The rows pass the file-type filter and the sort before the shared QuickAdapter shows them. A
 * sync batch is a queue that syncFileTask drains one file per completion message, and
 * boolSyncTaskCancelStutas stops it.
 */
package com.stone.app.ui.activity;

import android.app.ProgressDialog;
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
import com.stone.app.model.GoogleDriveFileModel;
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
import com.stone.util.NetdiskGoogleDriveUtils;

import org.xutils.common.Callback.Cancelable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Google Drive 文件搜索
 */
public class FileSearchGoogleDriveActivity extends BaseActivity
{
	private Context							mContext;
	private EditText						editTextSearchValue;										// 关键字
	private View							viewOperationToolBarTop, viewOperationToolBarBottom;		// 操作栏
	private ImageView						imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
	private ListView						appDataShow_ListView;										// 显示列表
	private GridView						appDataShow_GridView;										// 显示GridView
	private CheckBox						checkBoxSelectAll;
	private TextView						textViewSelectCount;
	private TextView						textViewFileFilter, textViewFileSort;
	/**
	 * Picks which view, row layout and pull-to-refresh layout are live. imageViewFileShowMode
	 * toggles it, and hideDataLoadingProgress stops only the spinner of the mode it names.
	 */
	private boolean							isGridView										= false;									// 是否是表格显示view
	private Cancelable						mHttpCancelable;
	private boolean							boolLoggedIn;
	/**
	 * Raw Drive entries of the folder last loaded, from message 110 when online or from the local
	 * cache when offline. formatGoogleDriveData rebuilds every displayed row from this list, so
	 * running it again with a new keyword needs no network call.
	 */
	private List<GoogleDriveFileModel>		m_ListGoogleDriveFileInfos						= new ArrayList<GoogleDriveFileModel>();
	/**
	 * Rows currently shown. Positions from the list, the grid and the state-icon tag all index
	 * into this list, so it must stay in the adapter's order. With the "all" filter it is the same
	 * object as m_ListFileModel_NetworkDisksFilterAll, so sorting or clearing it changes both.
	 */
	private List<FileModel_NetworkDisk>		m_ListFileModel_NetworkDisks;
	/**
	 * Selection in edit mode, matched by file id ignoring case. Batch sync, move and delete read
	 * it when they are called with a null model.
	 */
	private List<FileModel_NetworkDisk>		m_ListFileModel_NetworkDisksSelected			= new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Every row from the last formatGoogleDriveData run, before the file-type filter, so changing
	 * the filter can restore rows without formatting again.
	 */
	private List<FileModel_NetworkDisk>		m_ListFileModel_NetworkDisksFilterAll			= new ArrayList<FileModel_NetworkDisk>();

	/**
	 * Flipped only by handler message 1. showEditMode must run afterwards to bring listeners,
	 * toolbars and the selection in line with it.
	 */
	private boolean							boolEditMode									= false;
	/**
	 * Folder id stack with the current folder at index 0. Search, pull-to-refresh, the reload
	 * after an operation and the listing cache key all use get(0). Opening a folder row pushes its
	 * id to the front, and loadGoogleDriveInfo resets the stack to the search root alone.
	 */
	private List<String>					currentParentIds								= new ArrayList<String>();
	private String							strNetworkDiskName;																			// 网盘账号
	/**
	 * Per-account download and conflict folders, filled in by loadGoogleDriveInfo. The conflict
	 * folder receives the renamed local copy when a state-4 file is synced.
	 */
	private String							FOLDERDOWNLOAD_PATH								= "";
	private String							FOLDERCONFLICT_PATH								= "";
	private SwipeRefreshLayout				swipeRefreshLayoutList, swipeRefreshLayoutGrid;
	private CustomDialogOperationMenus		mCustomDialogOperationMenus;

	/**
	 * Intent extra keys read in onCreate: the folder id to search in, and the display path that is
	 * passed on to the detail screen.
	 */
	public static final String				FILE_SEARCH_ROOT								= "File_search_root";
	public static final String				FILE_SEARCH_SHOW_PATH							= "file_search_show_path";
	private String							strSearchFileRoot								= "";
	private String							strSearchFilePathShow							= "";

	private CustomDialogProgressLoading		mCustomDialogLoading;										// 载入圈
	private boolean							boolCancelLoading								= false;
	private CustomDialogProgressTask		mCustomDialogProgressTask;
	/**
	 * setDataAdapter rebuilds it on every view-mode switch. The selection helpers do nothing while
	 * it is null.
	 */
	private QuickAdapter<FileModel_NetworkDisk>	mQuickAdapter;

	/**
	 * Order matters here. The extras are read first, initView binds the views that setDataAdapter
	 * and showEditMode use, and loadGoogleDriveInfo sets the folder stack that every later request
	 * reads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_search_netdisk);
		mContext = FileSearchGoogleDriveActivity.this;
		// A missing root extra leaves an empty string as the folder id at the head of
		// currentParentIds, and searches then request that id.
		if (getIntent().hasExtra(FILE_SEARCH_ROOT))
		{
			strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
		}
		else
		{
			strSearchFileRoot = "";
		}
		if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH))
		{
			strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
		}
		else
		{
			strSearchFilePathShow = "";
		}
		initView();
		setDataAdapter();
		showEditMode();
		// loadGoogleDriveInfo only prepares the account paths and the folder stack, so the list
		// stays empty until the user searches or pulls to refresh.
		loadGoogleDriveInfo();
		// 屏幕适配
		onScreenChangen(appDataShow_GridView);
	}

    /**
     * Repeats the grid adjustment that onCreate makes, so the grid matches the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // 屏幕适配
		onScreenChangen(appDataShow_GridView);
    }

	/**
	 * 加载云端数据
	 */
	private void loadGoogleDriveInfo()
	{
		// The account id keys both local folders, so it must be read before any download or
		// conflict move uses them.
		strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
		// Clearing before the insert leaves exactly one entry in the stack, the search root, after
		// each call.
		currentParentIds.clear();
		currentParentIds.add(0, strSearchFileRoot);
		// The login state is read once here. getGoogleDriveModel checks this cached value and
		// opens the login screen instead of loading when it is false.
		boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
		if (!boolLoggedIn)
		{
			loginGoogleDrive();
		}
	}

	/**
	 * 重新登录
	 */
	private void loginGoogleDrive()
	{
		// The loading dialog and the refresh spinner are stopped first, since no listing will
		// arrive from here. Without a network the method returns after that.
		hideDataLoadingProgress();
		// 获取网络状态
		if (!checkNetworkAvailable(true)) { return; }
		Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing login activity instance forward
		// instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		startActivityForResult(intent, 150);
	}

	/**
	 * 显示数据加载框
	 */
	private void showDataLoadingProgress()
	{
		try
		{
			// The cancel state is reset on every show. The dialog is built on first use and reused
			// after that.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null)
			{
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
				// Cancel hides both dialogs and sets boolSyncTaskCancelStutas, so the next
				// completion message ends a running sync batch instead of starting the next file.
				// A request already sent is not stopped here.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						hideDataLoadingProgress();
						hideProgressTask();
						boolCancelLoading = true;
						boolSyncTaskCancelStutas = true;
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
	 * 影藏数据加载框
	 */
	private void hideDataLoadingProgress()
	{
		try
		{
			// Dismisses the loading dialog and stops the refresh spinner of the visible layout
			// only.
			if (mCustomDialogLoading != null)
			{
				mCustomDialogLoading.dismiss();
			}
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
	 * Shows the horizontal progress dialog with a title and a message and resets its progress to 0
	 * of 0. Like the loading dialog, it is created once and reused.
	 */
	private void showProgressTask(String title, String content)
	{
		try
		{
			if (mCustomDialogProgressTask == null)
			{
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// Cancel closes both dialogs. Only when a cancelable request is held does it also
				// set the batch cancel flag and cancel that request.
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel()
				{
					@Override
					public void onClick(View btnCancel, String strBtnString)
					{ // 取消当前任务
						hideProgressTask();
						hideDataLoadingProgress();
						if (mHttpCancelable != null)
						{ // 取消任务
							boolSyncTaskCancelStutas = true;
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(content);
			mCustomDialogProgressTask.setProgress(0, 0);
			if (mCustomDialogProgressTask != null)
			{
				if (!mCustomDialogProgressTask.isShowing())
				{
					mCustomDialogProgressTask.show();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Updates the bar only if the dialog exists. Before the first showProgressTask call it does
	 * nothing.
	 */
	private void showProgressTaskValue(long current, long total)
	{
		if (mCustomDialogProgressTask != null)
		{
			mCustomDialogProgressTask.setProgress(current, total);
		}
	}

	private void hideProgressTask()
	{
		if (mCustomDialogProgressTask != null)
		{
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * 设置是否编辑模式显示
	 */
	private void showEditMode()
	{
		try
		{
			// Entering edit mode removes the long-press menus and pull-to-refresh, so taps and
			// swipes only select, and it swaps the filter bar for the select-all bar.
			if (boolEditMode)
			{
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
			}
			else
			{
				// Leaving edit mode restores the long-press menu and refresh, then resets the
				// selection, the select-all box and the bottom toolbar, so no selection carries
				// into the next edit session.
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
			// Rows read boolEditMode while they bind, so a redraw is needed to show or hide their
			// checkboxes.
			mQuickAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 显示操作栏
	 */
	private void showEditModeOperitionToolsBar()
	{
		try
		{
			// The bottom toolbar shows only in edit mode, with at least one row selected and no
			// folder among them. For example, two selected files show it, and adding one folder
			// hides it.
			if (!boolEditMode)
			{
				viewOperationToolBarBottom.setVisibility(View.GONE);
				return;
			}
			// 选中项含有文件夹时隐藏，仅支持文件操作
			if (null != m_ListFileModel_NetworkDisksSelected && m_ListFileModel_NetworkDisksSelected.size() > 0)
			{
			}
			else
			{
				viewOperationToolBarBottom.setVisibility(View.GONE);
				return;
			}
			boolean boolHasDir = false;
			for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected)
			{
				if (mFileModel_NetworkDisk.isDir())
				{
					boolHasDir = true;
					break;
				}
			}
			if (boolHasDir)
			{
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
			else
			{
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private PopupWindowsFileFilter	mPopupWindowsFileFilter;

	/**
	 * 显示排序弹出框
	 * 
	 * @param mView
	 * @param listDatas
	 * @param strSelect
	 */
	private void showPopupWindowFilterAndSort(View mView, List<String> listDatas, String strSelect)
	{
		// A new popup is built on each tap and given the option list, the current choice and the
		// sort direction.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, mView, listDatas, strSelect, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface()
		{
			@Override
			public void onPopupSelectItem(View mView, String strName)
			{
				// The view that was tapped sets the meaning. The filter label stores and applies a
				// file type, and the sort label stores a sort field.
				if (mView.getId() == R.id.textViewFileFilter)
				{
					strSelectFilter = strName;
					textViewFileFilter.setText(strName);
					filterFileModelsShow(strName);
				}
				else if (mView.getId() == R.id.textViewFileSort)
				{
					strSelectSort = strName;
					textViewFileSort.setText(strName);
					// Each sort pick flips boolSortAsc, even when the field changes. Starting
					// ascending by name, choosing time gives descending by time, and choosing time
					// again gives ascending. The field key string goes to
					// GCFileUtils.sortFileModel_NetworkDiskList.
					if (strName.equalsIgnoreCase(mContext.getString(R.string.sort_time)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					}
					else if (strName.equalsIgnoreCase(mContext.getString(R.string.sort_name)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					}
					else if (strName.equalsIgnoreCase(mContext.getString(R.string.sort_size)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					}
					else if (strName.equalsIgnoreCase(mContext.getString(R.string.sort_type)))
					{
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					// The arrow icon is set from boolSortAsc after any flip, so it matches the
					// order just applied.
					if (boolSortAsc)
					{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					}
					else
					{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * 显示过滤后 的FileModel_NetworkDisks
	 */
	private void filterFileModelsShow(String strFilterValue)
	{
		try
		{
			// An empty value or the "all" label shows every row by reusing the unfiltered list
			// object. Any other value builds a new list.
			if (TextUtils.isEmpty(strFilterValue) || strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all)))
			{
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			}
			else
			{
				List<FileModel_NetworkDisk> list = new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll)
				{
					// A type filter never keeps folders. It compares the stored file type with the
					// label ignoring case, so the label "DWG" keeps a row of type "dwg".
					if (!mFileModel_NetworkDisk.isDir() && mFileModel_NetworkDisk.getFileType().equalsIgnoreCase(strFilterValue))
					{
						list.add(mFileModel_NetworkDisk);
					}
				}
				m_ListFileModel_NetworkDisks = list;
			}
			// Ensures that replaceAll always receives a list.
			if (m_ListFileModel_NetworkDisks == null)
			{
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			// 显示FileModel_NetworkDisks
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sort state: the direction and the field key passed to the sort helper. The two labels hold
	 * the last choices shown in the popups.
	 */
	private boolean	boolSortAsc	= true;
	private String	strSortValue	= "fileName";			// 排序字段
	private String	strSelectFilter	= "";
	private String	strSelectSort	= "";

	/**
	 * 显示排序后的FileModel_NetworkDisks
	 */
	private void sortFileModelsShow()
	{
		try
		{
			// Sorts whatever is displayed, so with a type filter on, only the filtered rows are
			// reordered. With "all", the unfiltered list is the same object and is reordered too.
			if (m_ListFileModel_NetworkDisks == null)
			{
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initView()
	{
		try
		{
			// Binds the view fields and listeners that setDataAdapter, showEditMode and the
			// handler use, so it must run before them.
			showBaseHeader();
			getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
			hideHeaderButtonLeft(false);
			// header左边按钮
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					goBackForResult();
				}
			});
			hideHeaderButtonRight(true);

			editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
			editTextSearchValue.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// Replaces the text with GCFileUtils.getFileNameFilterSearch of it when the
					// two differ. setText fires this watcher again, and that pass sees text equal
					// to its filtered form and stops. The cursor then goes back to the end.
					String strFilterValue = editTextSearchValue.getText().toString();
					String filterDest = GCFileUtils.getFileNameFilterSearch(strFilterValue.toString());
					if (!strFilterValue.equals(filterDest))
					{
						editTextSearchValue.setText(filterDest);
						GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});
			editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					boolean boolRet = false;
					// Only the keyboard's search action is handled and consumed. Other actions
					// return false, so the default handling runs.
					if (actionId == EditorInfo.IME_ACTION_SEARCH)
					{
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
						String strFilterValue = editTextSearchValue.getText().toString().trim();
						if (!TextUtils.isEmpty(strFilterValue))
						{
							// A non-empty keyword fetches the current folder's listing again, or
							// the cached one when offline. The keyword itself is applied later, in
							// formatGoogleDriveData.
							getGoogleDriveModel(currentParentIds.get(0));
						}
						else
						{
							// An empty keyword formats the listing already held again, and with no
							// keyword that shows every supported file in it.
							formatGoogleDriveData();
						}
						boolRet = true;
					}
					return boolRet;
				}
			});

			findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clears the keyword and the shown rows. With the "all" filter the shown list
					// is the unfiltered list object, so that list is emptied too. The raw listing
					// is kept, so an empty-keyword search redraws it.
					editTextSearchValue.setText("");
					if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null)
					{
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});
			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String strFilterValue = editTextSearchValue.getText().toString().trim();
					if (!TextUtils.isEmpty(strFilterValue))
					{
						getGoogleDriveModel(currentParentIds.get(0));
					}
					else
					{
						formatGoogleDriveData();
					}
				}
			});

			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			// The bottom toolbar starts hidden, and showEditModeOperitionToolsBar decides later
			// whether to show it.
			viewOperationToolBarBottom.setVisibility(View.GONE);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// Checking select-all copies the whole shown list into the selection, and unchecking
			// empties the selection. The toolbar is then checked again.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (checkBoxSelectAll.isChecked())
					{
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					}
					else
					{
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			// Sync, move and delete share one listener. It passes a null model, which means "act
			// on the selection".
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
			// The new-folder and search icons of the shared toolbar are not offered on this
			// screen.
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Switching mode builds a new adapter on the other view. Rows and selection
					// live in fields, so nothing is lost.
					isGridView = !isGridView;
					if (isGridView)
					{
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});

			textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// Sorting starts by name, ascending, which matches the initial strSortValue and
			// boolSortAsc.
			strSelectSort = mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);

			NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
			mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
			mNoDataTipsWidget.setImage(R.drawable.nodata_search);

			appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
			// Both views share one empty-state widget, set to the search message.
			appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(mNoDataTipsWidget);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			swipeRefreshLayoutList.setEnabled(false);
			// Pull-to-refresh requests the current folder again. The spinner is stopped by
			// hideDataLoadingProgress or formatGoogleDriveData.
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
			{
				@Override
				public void onRefresh()
				{
					swipeRefreshLayoutList.setRefreshing(true);
					getGoogleDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener()
			{
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					// Pull-to-refresh is enabled only while the first row is at the top and
					// outside edit mode, so scrolling up from the middle of the list does not
					// start a reload.
					if (firstVisibleItem == 0 && !boolEditMode)
					{
						swipeRefreshLayoutList.setEnabled(true);
					}
					else
					{
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
			{
				@Override
				public void onRefresh()
				{
					swipeRefreshLayoutGrid.setRefreshing(true);
					getGoogleDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener()
			{
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					if (firstVisibleItem == 0 && !boolEditMode)
					{
						swipeRefreshLayoutGrid.setEnabled(true);
					}
					else
					{
						swipeRefreshLayoutGrid.setEnabled(false);
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the selection with the given list rather than adding to it. A null list keeps the
	 * current selection but still updates the count label.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> list)
	{
		if (mQuickAdapter != null)
		{
			if (list != null)
			{
				m_ListFileModel_NetworkDisksSelected.clear();
				m_ListFileModel_NetworkDisksSelected.addAll(list);
			}
			mQuickAdapter.notifyDataSetChanged();
			// The count label shows the selection size in parentheses, for example "(3)".
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * There is no duplicate check here. The item click path calls it only for rows that
	 * checkFileModelSelected reported as unselected.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk mFileModel_NetworkDisk)
	{
		if (mQuickAdapter != null)
		{
			m_ListFileModel_NetworkDisksSelected.add(mFileModel_NetworkDisk);
			// Checks select-all when the selection reaches the shown count, for example on the
			// third of three rows.
			if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size())
			{
				checkBoxSelectAll.setChecked(true);
			}
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
	}

	private void removeFileModelSelected(FileModel_NetworkDisk mFileModel_NetworkDisk)
	{
		if (mQuickAdapter != null)
		{
			if (m_ListFileModel_NetworkDisksSelected != null && mFileModel_NetworkDisk != null)
			{
				// Searches from the end and removes the first match only, comparing ids ignoring
				// case. Select-all is then unchecked as soon as the counts differ.
				for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--)
				{
					if (mFileModel_NetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId()))
					{
						m_ListFileModel_NetworkDisksSelected.remove(i);
						break;
					}
				}
			}
			if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size())
			{
				checkBoxSelectAll.setChecked(false);
			}
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
	}

	private void clearFileModelSelected()
	{
		if (mQuickAdapter != null)
		{
			if (m_ListFileModel_NetworkDisksSelected != null)
			{
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
	}

	/**
	 * Linear scan by file id, ignoring case. Every row bind calls it, so drawing n rows costs
	 * about n times the selection size in comparisons.
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk mFileModel_NetworkDisk)
	{
		boolean boolReturn = false;
		if (m_ListFileModel_NetworkDisksSelected != null && mFileModel_NetworkDisk != null)
		{
			for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected)
			{
				if (mFileModel_NetworkDisk.getFileId().equalsIgnoreCase(mFileModel.getFileId()))
				{
					boolReturn = true;
					break;
				}
			}
		}
		return boolReturn;
	}

	/**
	 * 获取某个父文件夹下的所有文件
	 * 
	 * @param strFolderId
	 */
	private void getGoogleDriveModel(String strFolderId)
	{
		try
		{
			// Online, it shows the loading dialog and asks for the folder's listing. Offline, it
			// reads the cached listing for that id and formats it at once. When the user is not
			// logged in, it opens the login screen instead.
			if (boolLoggedIn)
			{
				if (checkNetworkAvailable(true))
				{ // 在线访问
					showDataLoadingProgress();
					new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileList(strFolderId);
				}
				else
				{ // 离线访问
					// Message 110 writes this cache under the same folder id, so an offline result
					// is the last online listing of that folder.
					m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(strFolderId);
					formatGoogleDriveData();
				}
			}
			else
			{
				loginGoogleDrive();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 格式化文件数据列表
	 */
	private void formatGoogleDriveData()
	{
		// Rebuilds the displayed rows from m_ListGoogleDriveFileInfos using the current keyword,
		// then applies the stored type filter and the sort again, so it can run at any time
		// without a network call.
		try
		{
			// 获得关键字
			String strFilterValue = editTextSearchValue.getText().toString().trim();
			// The '*' characters are removed, and the match is a case-insensitive substring test,
			// so "*PLAN" finds "FloorPlan.dwg". An empty keyword matches every name.
			strFilterValue = strFilterValue.replace("*", "");
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (m_ListGoogleDriveFileInfos == null)
			{
				m_ListGoogleDriveFileInfos = new ArrayList<GoogleDriveFileModel>();
			}
			List<FileModel_NetworkDisk> list = new ArrayList<FileModel_NetworkDisk>();
			for (GoogleDriveFileModel mGoogleDriveFileModel : m_ListGoogleDriveFileInfos)
			{
				String fileId = mGoogleDriveFileModel.getId();
				String fileName = mGoogleDriveFileModel.getName();
				// Folders are skipped, and so are files that isSupportFileType_All rejects.
				if (mGoogleDriveFileModel.isDir())
				{ // 文件夹
					continue;
				}
				else
				{
					if (!ApplicationStone.getInstance().isSupportFileType_All(fileName))
					{ // 文件是否支持格式过滤
						continue;
					}
					if (!fileName.toLowerCase().contains(strFilterValue.toLowerCase()))
					{
						continue;
					}
				}
				// Joins the parent ids with commas. Parents ["a", "b"] give ",a,b", and dropping
				// the first comma leaves "a,b". No parents leave "".
				String fileParentId = "";
				if (mGoogleDriveFileModel.getParents() != null)
				{
					int size = mGoogleDriveFileModel.getParents().size();
					for (int i = 0; i < size; i++)
					{
						fileParentId += "," + mGoogleDriveFileModel.getParents().get(i).toString();
					}
					fileParentId = fileParentId.replaceFirst(",", "");
				}
				// The first row formatted while the static RootID is empty writes its parent
				// string into it. Later rows do not change it.
				if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID))
				{
					NetdiskGoogleDriveUtils.RootID = fileParentId;
				}
				// 最后编辑日期
				long fileDate = mGoogleDriveFileModel.getModifiedTime().getTime();// 修改日期
				String strFileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
				// 文件大小
				long fileSize = mGoogleDriveFileModel.getSize();
				String strFileSize = GCFileUtils.formatFileSize(fileSize);
				// 是否已经下载
				int intFileState = mGoogleDriveFileModel.isDir() ? -1 : 0;
				String strFileType = GCFileUtils.getFileExtensionNoPoint(fileName);
				String strFilePath = "";
				String strFolderFilterValue = "";
				boolean boolIsDir = mGoogleDriveFileModel.isDir();
				boolean boolDownload = false;
				if (boolIsDir)
				{
					intFolderCount++;
				}
				else
				{
					// The state sets the icon and the actions. A value above 0 counts as
					// downloaded, and the local cache path is looked up by file id.
					intFileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileId, fileSize);
					boolDownload = intFileState > 0 ? true : false;
					strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);
					// Only downloaded DWG files get an icon path. Other files keep an empty value,
					// which makes HelperHolderView fall back to the type icon.
					if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType))
					{// DWG文件
						strFolderFilterValue = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
					}
					else
					{
						strFolderFilterValue = "";
					}
				}
				FileModel_NetworkDisk mmFileModel_NetworkDiskShare = new FileModel_NetworkDisk();
				mmFileModel_NetworkDiskShare.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
				mmFileModel_NetworkDiskShare.setFileMD5_Old(mGoogleDriveFileModel.getMd5Checksum() == null ? "" : mGoogleDriveFileModel.getMd5Checksum());
				mmFileModel_NetworkDiskShare.setParentId(fileParentId);
				mmFileModel_NetworkDiskShare.setFileId(fileId);
				mmFileModel_NetworkDiskShare.setFileName(fileName);
				mmFileModel_NetworkDiskShare.setFileIcon(strFolderFilterValue);
				mmFileModel_NetworkDiskShare.setFilePath(strFilePath);
				mmFileModel_NetworkDiskShare.setFileDate(fileDate);
				mmFileModel_NetworkDiskShare.setFileDateShow(strFileDate);
				mmFileModel_NetworkDiskShare.setFileSize(fileSize);
				mmFileModel_NetworkDiskShare.setFileSizeShow(strFileSize);
				mmFileModel_NetworkDiskShare.setFileState(intFileState);
				mmFileModel_NetworkDiskShare.setFileType(strFileType);
				mmFileModel_NetworkDiskShare.setDir(boolIsDir);
				mmFileModel_NetworkDiskShare.setDownload(boolDownload);
				list.add(mmFileModel_NetworkDiskShare);
			}
			loadNetdiskThumbnailPic(list);
			// Both fields get the same new list, so the filter step that follows starts from the
			// full result.
			m_ListFileModel_NetworkDisks = list;
			m_ListFileModel_NetworkDisksFilterAll = list;
			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Hides the inactive layout, sets the toggle icon to the other mode, and builds a fresh
	 * adapter on the active view from the current rows.
	 */
	private void setDataAdapter()
	{
		if (isGridView)
		{
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		}
		else
		{
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both variants bind through HelperHolderView and differ only in the row layout.
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter()
	{
		return isGridView ? new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks)
		{
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
			{
				HelperHolderView(helper, item);
			}
		} : new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks)
		{
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
			{
				HelperHolderView(helper, item);
			}
		};
	}

	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk mFileModel_NetworkDisk)
	{
		try
		{
			// Edit mode shows the row checkbox and disables the state icon, so a tap selects the
			// row instead of opening the state dialog.
			if (boolEditMode)
			{
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			}
			else
			{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			if (mFileModel_NetworkDisk != null)
			{
				if (checkFileModelSelected(mFileModel_NetworkDisk))
				{
					helper.setChecked(R.id.checkBoxFileSelect, true);
				}
				else
				{
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				helper.setText(R.id.textViewFileName, mFileModel_NetworkDisk.getFileName());
				helper.setText(R.id.textViewFileDate, mFileModel_NetworkDisk.getFileDateShow());
				helper.setText(R.id.textViewFileSize, mFileModel_NetworkDisk.getFileSizeShow());
				if (mFileModel_NetworkDisk.isDir())
				{
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				}
				else
				{
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}
				// The row position is stored as the state icon's tag. ListItemClickListener parses
				// it back to index m_ListFileModel_NetworkDisks.
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

				int state = mFileModel_NetworkDisk.getFileState();
				boolean isExits = mFileModel_NetworkDisk.isDownload();
				// The type icon is set first as the default. A downloaded DWG with a stored icon
				// path replaces it with that image and uses the type icon for both fallback
				// images.
				int fileIconResID = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, fileIconResID);
				if (!isGridView)
				{
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
				}
				if (isExits)
				{
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()))
					{// DWG文件
						defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIconResID, fileIconResID);
						if (!isGridView)
						{
							helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
						}
					}
				}
				else
				{
					if (mFileModel_NetworkDisk.isDir())
					{
						helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
					}
				}
				// State icon: 0 is network, 1 is download, 2 and 3 are sync, and 4 is conflict.
				// Any other value, such as -1, hides the icon.
				switch (state)
				{
				case 0: // 未下载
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
				case 4: // 文件冲突
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
				default:
					helper.setVisible(R.id.imageViewFileState, false);
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 操作列表的OnItemClickListener
	 */
	private AdapterView.OnItemClickListener			OnItemClickListener		= new AdapterView.OnItemClickListener()
																			{

																				@Override
																				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
																				{
																					// Taps at positions outside the shown list are
																					// ignored.
																					if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position)
																					{
																						// In edit mode a tap toggles the selection and
																						// checks the toolbar again. Outside edit mode a tap
																						// opens a file, enters a folder or downloads.
																						if (boolEditMode)
																						{
																							if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position)))
																							{
																								removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
																							}
																							else
																							{
																								addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
																							}
																							showEditModeOperitionToolsBar();
																						}
																						else
																						{
																							boolean isExits = m_ListFileModel_NetworkDisks.get(position).isDownload();
																							boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
																							// A downloaded file opens from its local path
																							// without the network.
																							if (isExits)
																							{
																								String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
																								GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
																							}
																							else
																							{
																								String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
																								if (isDir)
																								{ // google drive 递归其子文件夹内容
																									// Entering a folder pushes its id, so refreshes and
																									// the listing cache follow the new folder.
																									currentParentIds.add(0, strFileId);
																									getGoogleDriveModel(currentParentIds.get(0));
																								}
																								else
																								{ // 文件打开与下载管理
																									// An undownloaded file needs the network, and it is
																									// then downloaded with openFile set to true.
																									boolean boolNetwork = checkNetworkAvailable(true);
																									if (!boolNetwork)
																									{ // 无网络
																										return;
																									}
																									downloadGoogleDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
																								}
																							}
																						}
																					}
																				}
																			};
	private AdapterView.OnItemLongClickListener		OnItemLongClickListene	= new AdapterView.OnItemLongClickListener()
																			{
																				@Override
																				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3)
																				{
																					// The long-press menu is offered only outside edit
																					// mode and for a valid position. True is returned in
																					// every case, so no item click follows the long
																					// press.
																					if (!boolEditMode && (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()))
																					{
																						showDialogOperatioMenus(position);
																					}
																					return true;
																				}
																			};
	private int										intFolderCount			= 1;		// 文件夹数量
	private View.OnClickListener					ListItemClickListener	= new View.OnClickListener()
																			{
																				@Override
																				public void onClick(View v)
																				{
																					if (v.getId() == R.id.imageViewFileState)
																					{
																						// The tag was set from helper.getPosition() during
																						// binding. The row's sync state picks the dialog,
																						// and states 2, 3 and 4 share showDialogState3 with
																						// different messages.
																						int position = Integer.parseInt(v.getTag().toString());
																						int state = m_ListFileModel_NetworkDisks.get(position).getFileState();
																						String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
																						switch (state)
																						{
																						case 0: // 未下载
																							showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
																							break;
																						case 1:
																							showDialogState2(false, fileId);
																							break;
																						case 2:
																							showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
																							break;
																						case 3:
																							showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
																							break;
																						case 4: // 文件冲突
																							showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
																							break;
																						default:
																							break;
																						}
																					}
																				}
																			};
	private View.OnClickListener					FileOperationOnClickListener	= new View.OnClickListener()
																					{

																						@Override
																						public void onClick(View v)
																						{
																							// Each button acts on the whole selection by passing
																							// null.
																							if (v.getId() == R.id.buttonOperationSync)
																							{
																								JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
																								syncNetworkFiles(false, null);
																							}
																							else if (v.getId() == R.id.buttonOperationMove)
																							{
																								JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
																								moveGoogleDriveFiles(null);
																							}
																							else if (v.getId() == R.id.buttonOperationDelete)
																							{
																								JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
																								showDialogDeleteNetwork(null);
																							}
																						}
																					};

	/**
	 * Kept as a field so the menu listener can map the clicked position back to a string resource
	 * id.
	 */
	private int[]									intOperationMenus		= null;

	/**
	 * 显示操作选择框
	 * 
	 * @param index
	 */
	private void showDialogOperatioMenus(final int index)
	{
		// Folders get no menu. Names ending in .ZIP or .RAR, in any letter case, get the menu set
		// that includes unpack.
		if (m_ListFileModel_NetworkDisks.get(index).isDir()) { return; }
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if (m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR"))
		{// 压缩文件
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}
		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
		mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface()
		{
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Menu entries are string resource ids, so the switch compares the clicked entry's
				// id.
				switch (intOperationMenus[position])
				{
				case R.string.cancel:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					mCustomDialogOperationMenus.dismiss();
					break;
				case R.string.detail:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.file_unpack:// 解包文件
					// An archive that is not yet downloaded (state 0) goes through
					// showDialogState1 with tag true, which downloads it first. Otherwise the
					// local copy is opened for unpacking.
					if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0)
					{
						/*--未下载，先去下载后再解压缩。--*/
						showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
					}
					else
					{
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
					}
					break;
				case R.string.sync:// 同步文件
					syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.move:// 移动
					moveGoogleDriveFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.rename:// 重新命名
					renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.delete:// 删除
					showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
					break;
				}
				// Dismiss runs after every entry, including cancel, which has already dismissed.
				mCustomDialogOperationMenus.dismiss();
			}
		});
		mCustomDialogOperationMenus.show();
	}

	/**
	 * 下载云端数据
	 */
	private void downloadGoogleDriveFiles(boolean openFile, FileModel_NetworkDisk mFileModelShare)
	{
		try
		{
			// Both branches store the model in the per-file cache before the request, so the
			// message 130 handler can find it by id. The boolean is passed through as the
			// open-after-download flag.
			showDataLoadingProgress();
			if (openFile)
			{ // 点击打开文件
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModelShare.getFileId(), mFileModelShare);
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModelShare, true);
			}
			else
			{ // 仅下载文件
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModelShare.getFileId(), mFileModelShare);
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModelShare, false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 上传文件到云端
	 */
	private void updateGoogleDriveFiles(FileModel_NetworkDisk mFileModelShare)
	{
		try
		{
			// Uploads only when there is a network and the local copy exists. Otherwise it returns
			// with no dialog and no message.
			boolean boolNetwork = checkNetworkAvailable(true);
			if (!boolNetwork) { return; }
			File uploadFileOld = new File(mFileModelShare.getFilePath());
			if (uploadFileOld.exists())
			{
				showDataLoadingProgress();
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpdate(mFileModelShare, uploadFileOld);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 加载对话框
	 */
	private void showDialogState1(final boolean tag, final FileModel_NetworkDisk mModel)
	{
		try
		{
			// 获取网络状态
			if (!checkNetworkAvailable(true)) { return; }
			// With tag true the download check starts at once. With tag false the user confirms
			// first.
			if (tag)
			{ // 点击打开文件
				checkDownloadFiles(tag, mModel);
			}
			else
			{ // 仅下载文件
				new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
				{
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which)
					{
						checkDownloadFiles(tag, mModel);
					}

					public void dialogNegativeListener(View view, DialogInterface dialog, int which)
					{
					}
				}).showDialog();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Toast提示
	 */
	@SuppressWarnings("deprecation")
	private void showDialogState2(boolean tag, String fileId)
	{
		try
		{
			// With tag true it opens the cached local copy by file id. Otherwise it only shows a
			// toast.
			if (tag)
			{ // 点击打开文件
				String strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);
				GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
			}
			else
			{
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 显示同步信息
	 */
	private void showDialogState3(final boolean tag, final FileModel_NetworkDisk mModel, String msg)
	{
		// Offline, an open request falls back to opening the local copy, and a plain sync request
		// stops. Online, the user confirms before the sync runs.
		if (tag)
		{ // 点击打开文件
			boolean boolNetwork = checkNetworkAvailable(true);
			if (!boolNetwork)
			{
				showDialogState2(true, mModel.getFileId());
				return;
			}
		}
		else
		{
			boolean boolNetwork = checkNetworkAvailable(true);
			if (!boolNetwork) { return; }
		}
		new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), msg, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(
				new MikyouCommonDialog.OnDialogListener()
				{
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which)
					{
						syncNetworkFiles(tag, mModel);
					}

					public void dialogNegativeListener(View view, DialogInterface dialog, int which)
					{
					}
				}).showDialog();
	}

	/**
	 * Queue of files still to sync in the current batch. syncFileTask removes the head before
	 * acting on it.
	 */
	private List<FileModel_NetworkDisk>	syncListFileModel_NetworkDisks;

	private void syncNetworkFiles(boolean tag, FileModel_NetworkDisk mFileModel_NetworkDisk)
	{
		// A null model means the batch is the current selection, copied so later selection changes
		// do not alter the batch. The cancel flag must be cleared and the running flag set before
		// syncFileTask, which returns at once while the flag is set.
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if (mFileModel_NetworkDisk == null)
		{
			for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected)
			{
				syncListFileModel_NetworkDisks.add(mFileModel);
			}
		}
		else
		{
			syncListFileModel_NetworkDisks.add(mFileModel_NetworkDisk);
		}
		boolSyncTaskCancelStutas = false;
		boolSyncTaskRunning = true;
		syncFileTask(tag);
	}

	/**
	 * True when no batch step should follow. It is set by cancel and when a batch finishes, and
	 * starts true, as no batch runs yet.
	 */
	private boolean	boolSyncTaskCancelStutas	= true;
	private boolean	boolSyncTaskRunning			= false;

	private void syncFileTask(boolean tag)
	{
		if (boolSyncTaskCancelStutas)
		{
			boolSyncTaskRunning = false;
			return;
		}
		if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0)
		{
			// Takes the head and removes it before dispatching, so a completion message that calls
			// back here moves on to the next file. The local thumbnail is cleared because the file
			// is about to change.
			FileModel_NetworkDisk mFileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
			int state = mFileModel_NetworkDisk.getFileState();
			String fileLocalPath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
			clearThumbnailPic(fileLocalPath);
			syncListFileModel_NetworkDisks.remove(0);
			// Dispatch by state: 0 downloads or copies an existing file, 1 has nothing to do, 2
			// uploads the local copy, 3 downloads the Drive copy, and 4 sets the local copy aside
			// and then downloads.
			switch (state)
			{
			case 0: // 未下载
				checkDownloadFiles(tag, mFileModel_NetworkDisk);
				break;
			// State 1 recurses directly with no message, so a run of state-1 files is passed over
			// in one call chain.
			case 1:
				syncFileTask(false);
				break;
			case 2: // 上传本地文件到云端
				updateGoogleDriveFiles(mFileModel_NetworkDisk);
				break;
			case 3: // 下载云端文件到本地
				downloadGoogleDriveFiles(tag, mFileModel_NetworkDisk);
				break;
			// Conflict: the new name is the local file name without extension, an underscore and
			// the conflict string, made unique for the conflict folder by chooseUniqueFilename.
			// The local file is renamed to it and moved into that folder, then the Drive version
			// is downloaded.
			case 4: // 文件冲突
				String strFileType = GCFileUtils.getFileExtensionPoint(fileLocalPath);
				String strFileName = GCFileUtils.getFileNameNoExtension(fileLocalPath);
				String saveName = strFileName + "_" + mContext.getString(R.string.networkdisk_conflict);
				saveName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, saveName, strFileType);
				GCFileUtils.renameFile(fileLocalPath, saveName);
				String fileNavConflictFrom = GCFileUtils.getFilePathOfParent(fileLocalPath) + saveName;
				GCFileUtils.moveFileTo(fileNavConflictFrom, FOLDERCONFLICT_PATH);
				downloadGoogleDriveFiles(tag, mFileModel_NetworkDisk);
				break;
			}
		}
		else
		{
			// An empty queue ends the batch. The dialogs close, the cancel flag goes back to true
			// so later completion messages take their non-batch paths, and the current folder is
			// reloaded to show the new states.
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancelStutas = true;
			boolSyncTaskRunning = false;
			getGoogleDriveModel(currentParentIds.get(0));
		}
	}

	/**
	 * 检查云端文件下载到本地是否存在
	 */
	private void checkDownloadFiles(boolean tag, FileModel_NetworkDisk mFileModelShare)
	{
		try
		{
			// If a local file for this model is found, it is copied into a folder named after the
			// file id under the download folder and renamed to the Drive name instead of being
			// downloaded. For id "abc", the target folder is the download folder followed by
			// /abc/.
			String filePath = GCFileUtils.checkDownloadFilesExists(mFileModelShare);
			if (GCFileUtils.isFileExist(filePath))
			{
				String filePathNewName = mFileModelShare.getFileName();
				String fileId = mFileModelShare.getFileId();
				mFileModelShare.getRefid();
				// The download folder is read again here from the current account rather than
				// taken from the field.
				String FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID());
				String fileNewPath = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator;
				GCFileUtils.createDir(fileNewPath);
				GCFileUtils.copyFileTo(filePath, fileNewPath);
				String mFilePath = GCFileUtils.getFileName(filePath);
				mFilePath = GCFileUtils.renameFile(fileNewPath + mFilePath, filePathNewName);
				mFileModelShare.setFilePath(mFilePath);
				// The MD5 of the copied file is stored as the model's old MD5 and cached by file
				// id.
				mFileModelShare.setFileMD5_Old(GCFileUtils.getFileMD5(mFilePath));
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModelShare.getFileId(), mFileModelShare);
				// 文件下载成功
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = mFileModelShare;
				if (tag)
				{ // 点击文件打开
					msg.arg1 = 100;
				}
				else
				{ // 仅下载文件
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			}
			else
			{
				downloadGoogleDriveFiles(tag, mFileModelShare);
			}
		}
		catch (Resources.NotFoundException e)
		{
			// Only a missing resource is caught here. Message 403 is sent without obj, so the
			// handler closes the dialogs and stops there.
			e.printStackTrace();
			// 文件下载失败
			Message msg = new Message();
			msg.what = 403;
			handlerFragmentChild.sendMessage(msg);
		}
	}

	/**
	 * 文件详细信息
	 * 
	 * @param mFileModel_NetworkDisk
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk mFileModel_NetworkDisk)
	{
		// Passes the model and the display path to the detail screen. A RESULT_OK return with
		// request 109 reloads the folder.
		Intent intent = new Intent(mContext, FileDetailGoogleDriveActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
		intent.putExtra("extra_file_netdisk_model", mFileModel_NetworkDisk);
		startActivityForResult(intent, 109);
	}

	/**
	 * 重命名文件
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk)
	{
		try
		{
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialog = builder
					.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String etString = builder.getEditText().getText().toString().trim();
							// An empty name shows a toast and returns before dismiss, so the
							// dialog stays open for another try.
							if (TextUtils.isEmpty(etString))
							{
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							else
							{
								// The typed text becomes the base name, and the original type is
								// appended, so "Site" for a "dwg" file becomes "Site.dwg".
								String fileName = etString;
								fileName += "." + fileModel_NetworkDisk.getFileType();
								new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileRename(fileModel_NetworkDisk.getFileId(), fileName);
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					}).create();
			// The field starts with the current name without its extension, with the cursor at the
			// end.
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 移动云盘文件
	 * 
	 */
	private void moveGoogleDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk)
	{
		try
		{
			// Collects the single model or a copy of the selection. ArrayList is Serializable, so
			// it can go in the bundle. A RESULT_OK return with request 121 reloads the folder and
			// clears the selection.
			List<FileModel_NetworkDisk> list = new ArrayList<FileModel_NetworkDisk>();
			if (mFileModel_NetworkDisk == null)
			{
				for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected)
				{
					list.add(mFileModel);
				}
			}
			else
			{
				list.add(mFileModel_NetworkDisk);
			}
			Intent intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) list);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 * 
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk)
	{
		MikyouCommonDialog mDialogTwoButton = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel), false);
		mDialogTwoButton.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
		{
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which)
			{
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				showDataLoadingProgress();
				// A single model is deleted with one request. A null model sends one delete
				// request per selected file, each through its own NetdiskGoogleDriveUtils
				// instance.
				if (fileModel_NetworkDisk != null)
				{
					new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_NetworkDisk.getFileId());
				}
				else
				{
					for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected)
					{
						new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(mFileModel.getFileId());
					}
				}
			}

			public void dialogNegativeListener(View view, DialogInterface dialog, int which)
			{
			}
		});
		mDialogTwoButton.showDialog();
	}

	/**
	 * 返回上一页
	 */
	private void goBackForResult()
	{
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * Only RESULT_OK returns act, and only for the detail (109) and move (121) request codes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case 109: // 文件详情返回
				getGoogleDriveModel(currentParentIds.get(0));
				break;
			case 121: // 移动文件返回
				getGoogleDriveModel(currentParentIds.get(0));
				clearFileModelSelected();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Created as a field on the UI thread, so it dispatches on the main looper and every branch
	 * may touch views. Requests made with this handler and the local-copy shortcut in
	 * checkDownloadFiles report here.
	 */
	public Handler	handlerFragmentChild	= new Handler()
											{
												@Override
												public void handleMessage(android.os.Message msg)
												{
													switch (msg.what)
													{
													// Message 1 toggles edit mode, and showEditMode then
													// brings the listeners, toolbars and selection in
													// line.
													case 1: // 显示多选checkbox
														boolEditMode = !boolEditMode;
														showEditMode();
														break;
													case 110: // 成功获取文件列表
														hideDataLoadingProgress();
														try
														{
															// A null obj leaves an empty listing, which is still
															// cached under the current folder id before
															// formatting.
															m_ListGoogleDriveFileInfos = new ArrayList<GoogleDriveFileModel>();
															if (msg.obj != null)
															{
																List<GoogleDriveFileModel> m_ListGoogleDriveFileInfosTemp = (List<GoogleDriveFileModel>) msg.obj;
																m_ListGoogleDriveFileInfos = m_ListGoogleDriveFileInfosTemp;
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), m_ListGoogleDriveFileInfos);
														formatGoogleDriveData();
														break;
													case 130: // 文件下载成功
														hideDataLoadingProgress();
														hideProgressTask();
														try
														{
															if (msg.obj != null)
															{
																FileModel_NetworkDisk mFileModelShare = (FileModel_NetworkDisk) msg.obj;
																if (mFileModelShare != null)
																{
																	String newFile = mFileModelShare.getFilePath();
																	GCFileUtils.backupDownloadFiles(newFile);
																	String fileId = mFileModelShare.getFileId();
																	// The cached model for this file id gets the new
																	// local path and the MD5 of the downloaded file.
																	FileModel_NetworkDisk mFileModelCacheSHare = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
																	if (mFileModelCacheSHare != null)
																	{
																		mFileModelCacheSHare.setFilePath(newFile);
																		mFileModelCacheSHare.setFileMD5_Old(GCFileUtils.getFileMD5(newFile));
																		NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, mFileModelCacheSHare);
																	}
																	clearThumbnailPic(newFile);
																	// While a batch runs, this starts the next file.
																	if (!boolSyncTaskCancelStutas)
																	{
																		syncFileTask(false);
																		// The next batch step starts before this file is
																		// opened, and the file opens only for arg1 100.
																		if (msg.arg1 == 100)
																		{ // 点击默认打开状态
																			GCFileUtils.openFileByApp(mContext, "netdisk", newFile, false);
																		}
																	}
																	else
																	{
																		// Outside a batch the rows are rebuilt from the
																		// listing held, so the new state shows without a
																		// network call. Then the file opens for arg1 100, or
																		// a toast reports the download.
																		formatGoogleDriveData();
																		if (msg.arg1 == 100)
																		{ // 点击默认打开状态
																			GCFileUtils.openFileByApp(mContext, "netdisk", newFile, false);
																		}
																		else
																		{ // 仅下载
																			GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
																		}
																	}
																}
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													case 140: // 文件更新成功
														hideDataLoadingProgress();
														try
														{
															GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
															if (msg.obj != null)
															{
																FileModel_NetworkDisk mFileModelShare = (FileModel_NetworkDisk) msg.obj;
																if (mFileModelShare != null)
																{
																	String newFile = mFileModelShare.getFilePath();
																	String fileId = mFileModelShare.getFileId();
																	FileModel_NetworkDisk mFileModelCacheSHare = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
																	// After an update, the cached model gets its size,
																	// local size, path and MD5 from the local file.
																	if (mFileModelCacheSHare != null)
																	{
																		mFileModelCacheSHare.setFileSize(GCFileUtils.getFileSize(newFile, false));
																		mFileModelCacheSHare.setFileSize_local(GCFileUtils.getFileSize(newFile, false));
																		mFileModelCacheSHare.setFilePath(newFile);
																		mFileModelCacheSHare.setFileMD5_Old(GCFileUtils.getFileMD5(newFile));
																		NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, mFileModelCacheSHare);
																	}
																	clearThumbnailPic(newFile);
																}
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														// A running batch moves on. Otherwise the folder is
														// loaded again from the network.
														if (!boolSyncTaskCancelStutas)
														{
															syncFileTask(false);
														}
														else
														{
															getGoogleDriveModel(currentParentIds.get(0));
														}
														break;
													case 120: // 文件上传成功
														hideDataLoadingProgress();
														try
														{
															if (msg.obj != null)
															{
																GoogleDriveFileModel mGoogleDriveFileModel = (GoogleDriveFileModel) msg.obj;
																if (mGoogleDriveFileModel != null)
																{
																	GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
																	// The upload result is a Drive model, and its local
																	// path and id update the cached row the same way as
																	// an update does. A null obj skips the batch step
																	// too.
																	String newFile = mGoogleDriveFileModel.getFilePathLocal();
																	String fileId = mGoogleDriveFileModel.getId();
																	FileModel_NetworkDisk mFileModelCacheSHare = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
																	if (mFileModelCacheSHare != null)
																	{
																		mFileModelCacheSHare.setFileSize(GCFileUtils.getFileSize(newFile, false));
																		mFileModelCacheSHare.setFileSize_local(GCFileUtils.getFileSize(newFile, false));
																		mFileModelCacheSHare.setFilePath(newFile);
																		mFileModelCacheSHare.setFileMD5_Old(GCFileUtils.getFileMD5(newFile));
																		NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, mFileModelCacheSHare);
																	}
																	clearThumbnailPic(newFile);
																	if (!boolSyncTaskCancelStutas)
																	{
																		syncFileTask(false);
																	}
																	else
																	{
																		getGoogleDriveModel(currentParentIds.get(0));
																	}
																}
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													case 403: // 文件下载失败
														hideDataLoadingProgress();
														hideProgressTask();
														try
														{
															// A failure continues a batch only when obj carries
															// an error text, which is logged. Without obj only
															// the dialogs close.
															if (msg.obj != null)
															{
																String errorMsg = msg.obj.toString();
																GCLogUtils.e("GoogleDrive", errorMsg);
																GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
																if (!boolSyncTaskCancelStutas)
																{
																	syncFileTask(false);
																}
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													case 402: // 文件上传失败
														hideDataLoadingProgress();
														try
														{
															if (msg.obj != null)
															{
																String errorMsg = msg.obj.toString();
																GCLogUtils.e("GoogleDrive", errorMsg);
																GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
																if (!boolSyncTaskCancelStutas)
																{
																	syncFileTask(false);
																}
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													// A general request failure shows a toast and does
													// not continue a batch.
													case 401: // 请求失败
														hideDataLoadingProgress();
														try
														{
															if (msg.obj != null)
															{
																String errorMsg = msg.obj.toString();
																GCLogUtils.e("GoogleDrive", errorMsg);
																GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													// Unlike 401, this failure continues a running
													// batch.
													case 404: // 操作失败，继续同步
														hideDataLoadingProgress();
														try
														{
															GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
															if (!boolSyncTaskCancelStutas)
															{
																syncFileTask(false);
															}
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													// These three failures only show a toast, and a
													// batch is not continued.
													case 406:
													case 407:
													case 408: // 操作失败
														hideDataLoadingProgress();
														try
														{
															GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													case 170: // 操作成功
														hideDataLoadingProgress();
														try
														{
															GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
															// 刷新数据
															getGoogleDriveModel(currentParentIds.get(0));
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													case 180: // 操作成功
														hideDataLoadingProgress();
														try
														{
															GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
															// 刷新数据
															getGoogleDriveModel(currentParentIds.get(0));
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													// After the toast and reload, the selection is
													// emptied as well.
													case 160: // 移动成功
														hideDataLoadingProgress();
														try
														{
															GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
															// 刷新数据
															getGoogleDriveModel(currentParentIds.get(0));
															clearFileModelSelected();
														}
														catch (Exception e)
														{
															e.printStackTrace();
														}
														break;
													// Closes the loading dialog with no toast and no
													// reload.
													case 777:
														hideDataLoadingProgress();
														break;
													default:
														break;
													}
												}
											};

	/**
	 * Event 1118481 with data true formats the held listing again. The data is cast to Boolean.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventBusData)
	{
		switch (eventBusData.getCode())
		{
		case 1118481:
			if ((Boolean) eventBusData.getData())
			{
				formatGoogleDriveData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected boolean isRegisterEventBus()
	{
		return true;
	}

}
