package com.stone.app.ui.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTab2_0  extends BaseFragment {

	private Context 							mContext;
	
	
	private TextView textViewSelectCount;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private ListView 							appDataShow_ListView;
	private GridView 							appDataShow_GridView;
	private ImageView 							imageViewFileShowMode;
	
	/**网盘的文件列表*/
	private boolean 							isGridView = false;
	private List<MyCloudFile> 					m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
	private List<FileModel_NetworkDisk> 		m_ListFileModel_NetworkDisks;
	private List<FileModel_NetworkDisk> 		m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	
	private boolean 							boolEditMode = false; 
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	private CheckBox 							checkBoxSelectAll;
	
	private RecyclerView 						mRecyclerView;
	private List<String> 						listFilePathShow = new ArrayList<String>();
	private QuickAdapterRecyclerView<String> 	mQuickAdapterRecyclerView;
	
	/**
	 * Index 0 is the folder being shown and the last entry is the root. Names are looked up in
	 * currentParentName by id.
	 */
	private List<String> 						currentParentIds = new ArrayList<String>();
	private Map<String, String> 				currentParentName = new HashMap<String, String>();
	
	private CustomDialogOperationMenus 			mCustomDialogOperationMenus;
	private int[] 								intOperationMenus = null;
	

	/**删除某个文件对象*/
	private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// Without an adapter, nothing is removed and the UI is not refreshed.
		if(mQuickAdapter == null)return;
		if(m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null){
			for (int i = m_ListFileModel_NetworkDisksSelected.size()-1; i >= 0; i--) {
				// Matches by file id ignoring case, not by object identity, so a model rebuilt
				// after a reload still counts as the same selection. Only the first match is
				// removed.
				if(fileModel_NetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())){
					m_ListFileModel_NetworkDisksSelected.remove(i);
					break;
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**清空所有选中的对象*/
	private void clearFileModelSelected() {
		if(mQuickAdapter == null)return;
		if(m_ListFileModel_NetworkDisksSelected != null)m_ListFileModel_NetworkDisksSelected.clear();
		
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	
	/**刷新列表界面的，选中文件的状态*/
	private void refreshFileModelSelected() {
		// Both lists are made non-null before their sizes are compared.
		if(m_ListFileModel_NetworkDisks == null)m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if(m_ListFileModel_NetworkDisksSelected == null)m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
		// Select-all is checked when at least one item is selected and the selection is as large
		// as the list. For example, 5 of 5 gives checked and 4 of 5 gives unchecked. An empty list
		// with nothing selected stays unchecked.
		if(m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && m_ListFileModel_NetworkDisks.size() <= m_ListFileModel_NetworkDisksSelected.size()){
			checkBoxSelectAll.setChecked(true);
		}else{
			checkBoxSelectAll.setChecked(false);
		}
		
		// Shows the count as "(3)" for three selected items.
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		
		showEditModeOperitionToolsBar();
		
		// The parent fragment tagged "FragmentTab2" is told the select-all state and count. If it
		// is not found, nothing is sent. getActivity() must be attached here.
		FragmentTab2 mFragmentTab2 = (FragmentTab2) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab2");
		if(mFragmentTab2 != null){
			mFragmentTab2.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
		}
	}
	
	/**检查文件是否被标记文件*/
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		// A null list or a null item counts as not selected.
		if(m_ListFileModel_NetworkDisksSelected == null || fileModel_NetworkDisk == null)return false;
		
		for (FileModel_NetworkDisk model_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
			if(fileModel_NetworkDisk.getFileId().equalsIgnoreCase(model_NetworkDisk.getFileId())){
				return true;
			}
		}
		return false;
	}
	
	/***
	 * 、远程加载文件列表信息或加载本地缓存的文件列表信息、
	 * 获取我的网盘的对应文件夹的信息列表，文件列表
	 * @param parentId 文件父目录ID号
	 */
	private void getMyCloudFileModels(String parentId) {
		// The breadcrumb is rebuilt before loading, so it already shows the folder that is being
		// fetched.
		loadFilePathData();
		try {
			// Both branches load currentParentIds.get(0). If the list is empty, get(0) throws, and
			// the catch below swallows it.
			if((getHoldingActivity()).checkNetworkAvailable(true)){
				//加载远程的文件信息
				getFolderList(currentParentIds.get(0),true);
			}else{
				//加载本地的文件信息
				m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0));
				formatMyCloudData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**设置数据加载器*/
	private void setDataAdapter(){
		if(isGridView){
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			// Grid and list need different item layouts, so the adapter is rebuilt on each mode
			// switch. Both adapters wrap the same m_ListFileModel_NetworkDisks list.
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		}else{
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**获取**/
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter(){
		QuickAdapter<FileModel_NetworkDisk> mQuickAdapter_temp = null;
		if(isGridView){
			mQuickAdapter_temp = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk,m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}else{
			mQuickAdapter_temp = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk,m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}
		return mQuickAdapter_temp;
	}
	
	/**
	 * Row views are reused, so every visibility, check state and drawable is set in both branches.
	 * Otherwise state from a previously bound row would show through.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
		try {
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect, true);
				// In edit mode the state icon ignores taps, so touches go to selection.
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			
			if(item == null){
			}else{
				if(checkFileModelSelected(item)){
					helper.setChecked(R.id.checkBoxFileSelect, true);
				}else{
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				// The displayed size is the file size plus the note size.
				helper.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(item.getFileSize() + item.getNoteSize()));
				
				if(item.getNoteCount() > 0){
					((TextView)helper.getView(R.id.textViewFileSize)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cad_cmd_note_mark, 0);
				}else{
					((TextView)helper.getView(R.id.textViewFileSize)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				
				// Folders hide the size and state icon. The detail arrow appears only outside edit
				// mode.
				if(item.isDir()){
					if(boolEditMode){
						helper.setVisible(R.id.checkBoxFileSelect, true);
						helper.setVisible(R.id.imageViewFolderDetail, false);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
						helper.setVisible(R.id.imageViewFolderDetail, true);
					}
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
					
				}else{
					if(boolEditMode){
						helper.setVisible(R.id.checkBoxFileSelect, true);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
					helper.setVisible(R.id.imageViewFolderDetail, false);
				}
				// One listener serves every row, and the row position tag is the only per-row data
				// placed on this view.
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
				// A new listener per bind captures this row's item.
				helper.setOnClickListener(R.id.imageViewFolderDetail, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						detailNetworkFiles(item);
					}
				});
				final int intIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				int intState = item.getFileState();
				boolean boolDownload = item.isDownload();
				helper.setImageResource(R.id.imageViewFileIcon, intIcon);
				// Only list mode clears the icon background. Grid mode keeps its own.
				if(isGridView){}else{helper.setBackgroundColor(R.id.imageViewFileIcon, android.R.color.transparent);}
				
				// For a DWG with a thumbnail path, a downloaded file's thumbnail loads from a
				// File. A remote one loads from the path string. Other downloaded types keep the
				// type icon set above.
				if(boolDownload){
					if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())){
						getHoldingActivity().defaultLoadImage2View(mContext,new File(item.getFileIcon()),helper.getView(R.id.imageViewFileIcon),intIcon,intIcon);
						if(isGridView){}else{helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);}
						
					}else{}
				}else{
					if(item.isDir()){
						helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
					}else{
						if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType()) && !TextUtils.isEmpty(item.getFileIcon())){
							BaseActivity.defaultLoadImage2View(mContext, item.getFileIcon(), helper.getView(R.id.imageViewFileIcon), intIcon, intIcon);
							if(isGridView){}else{helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);}
						}
					}
				}
				// Codes 2, 3, 11, 21 and 31 share the sync icon, and 4 and 41 share the conflict
				// icon. Any other code hides the state icon, overriding the visibility set
				// earlier.
				switch (intState) {
				case 0:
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
				case 4:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
				case 11:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 21:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 31:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 41:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
				default:
					helper.setVisible(R.id.imageViewFileState, false);
					break;
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/*
	 *加载文件路径信息 
	 */
	private void initFilePathView(View rootView){
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerViewFilePath);

			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item){
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					// Setup the ViewHolder with convert view
					helper.setText(R.id.textViewValue, item);
					// Position 0 is tested first, so a one-item path gets the first-item color,
					// not the last-item one.
					if(helper.getLayoutPosition() ==0){
						helper.getTextView(R.id.textViewValue).setTextColor(FragmentTab2_0.this.getResources().getColorStateList(R.color.selector_text_black2blue));
					}else if(helper.getLayoutPosition() == listFilePathShow.size() -1){
						helper.getTextView(R.id.textViewValue).setTextColor(FragmentTab2_0.this.getResources().getColorStateList(R.color.selector_text_blue2black));
					}else{
						helper.getTextView(R.id.textViewValue).setTextColor(FragmentTab2_0.this.getResources().getColorStateList(R.color.selector_text_gray2blue));
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View clickedView, int position) {
					 
					if(currentParentIds != null && currentParentIds.size() > 0 &&  currentParentIds.size() > position){
						// Clicking breadcrumb position p drops the first size-p-1 ids so that
						// folder becomes index 0. For example, ids [C,B,A] show as A>B>C; clicking
						// B (p=1) removes 3-1-1=1 id, leaving [B,A]. Clicking the last item
						// removes nothing and reloads the current folder.
						for (int i = currentParentIds.size() - position-1; i > 0; i--) {
							currentParentIds.remove(0);
						}
						getMyCloudFileModels(currentParentIds.get(0));
					}
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View clickedView, int position) {
					// Long presses on the path are consumed and do nothing.
					return true;
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View clickedView, int position, MotionEvent event) {
					  // The shared flag is true from ACTION_DOWN until ACTION_UP. Returning false
					  // leaves the event to normal handling.
					  int action = event.getAction();  
			             switch (action)  
			             {  
			                 case MotionEvent.ACTION_DOWN:  
			                	ApplicationStone.getInstance().onChildViewTouchScoll = true;
			                	GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
			                	break;  
			                 //手指在屏幕拖动  
			                 case MotionEvent.ACTION_MOVE:  
			                	GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
			                	break;  
			                 case MotionEvent.ACTION_UP:  
			                	ApplicationStone.getInstance().onChildViewTouchScoll = false;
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

	/**加载文件路径信息*/
	private void loadFilePathData(){
		try {
			if(listFilePathShow == null)listFilePathShow = new ArrayList<String>();
			listFilePathShow.clear();

			for (String key : currentParentIds) {
				// currentParentIds holds the current folder first and the root last, so inserting
				// each name at index 0 reverses it into root-first display order. Ids missing from
				// currentParentName add null entries.
				listFilePathShow.add(0,currentParentName.get(key));
			}
			// An empty path leaves the previous breadcrumb on screen. If initFilePathView has not
			// created the adapter, the catch absorbs the failure.
			if(listFilePathShow != null && listFilePathShow.size() > 0){
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls so the current folder, the last item, is visible.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showDialogOperatioMenus(final int index){
		
		if(m_ListFileModel_NetworkDisks == null)return;
		// An index past the end opens no menu.
		if(m_ListFileModel_NetworkDisks.size() <= index)return;
			
			 // The archive check runs last, so a folder whose name ends in .zip or .rar gets the
			 // archive menu. toUpperCase makes the extension test case-insensitive.
			 intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL;
			if(m_ListFileModel_NetworkDisks.get(index).isDir()){
				intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_DIR;
			}
			if(m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".ZIP")|| m_ListFileModel_NetworkDisks.get(index).getFileName().toUpperCase().endsWith(".RAR")){
				intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_RAR;
			}
			
			mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
			mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
				@Override
				public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id) {
					// Menu entries are string resource ids, so the tapped position is mapped back
					// through the same array that built the dialog.
					switch (intOperationMenus[position]) {
					case R.string.detail://文件管理:详情
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.sync:
						syncNetworkFiles(false,m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.share://文件管理:分享
						shareFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.rename://文件管理:重命名
						renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.delete://文件管理:删除
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.move://文件管理:移动
						moveNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.file_unpack:// 解压
						// State 0 goes through showDialogState1 first. Any other state unpacks the
						// local path directly.
						if(m_ListFileModel_NetworkDisks.get(index).getFileState() == 0){
							showDialogState1(true,m_ListFileModel_NetworkDisks.get(index));
						}else{
							GCFileUtils.openFileByApp_RAR_ZIP(mContext,"cloud",m_ListFileModel_NetworkDisks.get(index).getFilePath(),true);
						}
						break;
					case R.string.cancel:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						mCustomDialogOperationMenus.dismiss();
						break;
					default:
						break;
					}
					// Every choice closes the dialog after its action.
					mCustomDialogOperationMenus.dismiss();
				}
			});
			mCustomDialogOperationMenus.show();
		
	}
	
}
