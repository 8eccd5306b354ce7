package com.stone.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileSearchMyCloudActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment{
	
	//我的云盘列表
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	
	//UI控件
	private TextView textViewSelectCount;
	private ImageView imageViewFolderAdd,imageViewFileSearch,imageViewFileShowMode;
	//文件筛选/排序
	private TextView textViewFileFilter,textViewFileSort;
	private View viewFreezeBanner;

	
	private SwipeRefreshLayout swipeRefreshLayoutGrid,swipeRefreshLayoutList;
	private View viewOperationToolBarTop,viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private Context mContext;
	
	////////////////////view///////////////////
	private boolean isGridView=false;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;

	//我的云盘选择列表
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected=new ArrayList<FileModel_NetworkDisk>();
	//我的云盘过滤列表
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll=new ArrayList<FileModel_NetworkDisk>();
	
	//Data
	private boolean boolEditMode=false;
	/**
	 * Element 0 is the folder id used for reload, pull-to-refresh and search.
	 */
	private List<String> currentParentIds=new ArrayList<String>();
	/**
	 * strSortValue is one of fileDate, fileName, fileSize or fileType. It starts as fileDate to
	 * match the time label set in initView.
	 */
	private String strSelectFilter="",strSelectSort="",strSortValue="fileDate";
	private boolean boolSortAsc=false;

	/**
	 * Saves the edit mode flag to preferences and disables long-press and pull-to-refresh while
	 * editing. Leaving edit mode clears the selection and hides the bottom bar. The change is also
	 * passed to the FragmentTab2 found by tag, if there is one. Exceptions are only printed.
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
				
				// Clearing the selection here keeps items from carrying over into the next edit
				// session.
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			
			// The main footer and the edit toolbar are never shown together.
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
	 * The bottom bar shows only in edit mode with at least one item selected. If any selected item
	 * is a folder, sync and its spacer are hidden.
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
						
						// Every recognised sort choice flips the direction, even when the key
						// changes. Starting descending by time, picking name gives ascending by
						// name, and picking it again gives descending. An unrecognised label
						// leaves the key alone but still redraws the arrow.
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
	 * An empty filter or the "all" label makes the shown list the same object as the full list,
	 * not a copy, so a later sort reorders the full list as well. Any other label keeps only
	 * non-folder items whose type matches it ignoring case, so folders never appear under a
	 * specific filter.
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
	 * The list is handed to adapter.replaceAll again without being reassigned, so the ordering
	 * must happen inside that list. With the "all" filter that list is also the full list.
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
	 * Both dialog buttons show the freeze banner. Only the positive one opens the details page.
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
					// CLEAR_TOP reuses a WebViewActivity already in the task and drops the
					// activities above it.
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
	
	private void initFreezeBannerView(View view){
		try{
			this.viewFreezeBanner = view.findViewById(R.id.viewFreezeBanner);
			TextView textViewFreezeLink = (TextView) viewFreezeBanner.findViewById(R.id.textViewFreezeLink);
			// The underline is applied with Paint.setFlags, which replaces every paint flag. That
			// is why anti-aliasing is switched back on after it.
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
	
	private void initView(View view) {
		try {
			this.viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			this.viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			// The bottom bar stays hidden until edit mode has a selection.
			this.viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			this.checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			this.textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			
			this.checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Select-all takes the currently shown list, so with a type filter it selects
					// only the matching files.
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
					// Element 0 of currentParentIds is the search root. The list must not be empty
					// here, or get(0) throws inside the click handler, outside initView's try.
					intent.putExtra("File_search_root", currentParentIds.get(0));
					startActivityForResult(intent,122);
				}
			});
			
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag flips before setDataAdapter runs, so the adapter is built for the
					// new mode.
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
			
			// The default label is time with the descending arrow, matching boolSortAsc starting
			// false.
			strSelectSort=mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if (boolSortAsc) {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_asc_single, 0);
			}else {
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.file_sort_des_single, 0);
			}
			
			// List and grid share one empty view. Tapping it reloads the folder in element 0 of
			// currentParentIds.
			NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) view.findViewById(R.id.nodata_tipsview);
			nodata_tipsview.setText(mContext.getString(R.string.nodata_public));
			nodata_tipsview.setImage(R.drawable.nodata_default);
			nodata_tipsview.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
				@Override
				public void OnClick() {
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
	        // visible item is at index 0, so swiping mid-list scrolls instead of refreshing.
	        swipeRefreshLayoutList.setEnabled(false);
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
						if (firstVisibleItem == 0) {
							swipeRefreshLayoutList.setEnabled(true);
						} else {
							swipeRefreshLayoutList.setEnabled(false);
						}
					}
			});
	        
	        // The grid follows the same rule as the list, with its own refresh layout.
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
					if (firstVisibleItem == 0) {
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
	 * Replaces the selection with every item of the given list. A null list keeps the old
	 * selection but still refreshes the view and logs the event. Nothing happens while the adapter
	 * is null.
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
	 * Duplicates are not checked, so the same item added twice is held twice in the selection.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		if (this.mQuickAdapter != null) {
			this.m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
			this.mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

}
