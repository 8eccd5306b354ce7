package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caltedex.android.survey.R;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;

/**
 * The Home tab's favourites page (page 1 of FragmentTab0): the favourites kept by
 * ApplicationStone. A file opens as from its source; a folder opens in the Local tab (event
 * 3355647, which MainActivityHome handles).
 */
public class FragmentTab0_1 extends BaseFragment {
	private LocalFilePanel mPanel;

	/** From FragmentTab0: 1 toggles the edit mode. */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && mPanel != null) {
				mPanel.toggleEditMode();
				((FragmentTab0) getParentFragment()).showEditMode();
			}
		}
	};

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.fragment_file_list;
	}

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		mPanel = new LocalFilePanel(this, view, "local") {
			@Override
			int[] getMenus(FileModel item) {
				if (item.isDir()) {
					return AppConstants.MENUS_TAB1_FOLDER1;
				}
				return isArchive(item) ? AppConstants.MENUS_TAB0_FAVORITE1_RAR : AppConstants.MENUS_TAB0_FAVORITE1;
			}

			@Override
			void onItemOpen(FileModel item) {
				if (item.isDir()) {
					GCEventBusUtils.sendEvent(new EventBusData<>(3355647, item.getFilePath()));
				} else {
					GCFileUtils.openFileByApp(mContext, item.getFileFrom(), item.getFilePath(), false);
				}
			}

			@Override
			void openFolder(String path) {
			}

			@Override
			void onReload() {
				loadData();
			}

			@Override
			void onSelectionChanged(boolean all, int count) {
				((FragmentTab0) getParentFragment()).refreshFileModelSelected(all, count);
			}
		};
		view.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
	}

	@Override
	protected void initDataFragment(View view) {
		loadData();
	}

	private void loadData() {
		if (mPanel != null) {
			mPanel.setData(ApplicationStone.getInstance().getFavoriteFile());
		}
	}

	/** The pager resumes only its current page, which is read again each time it is shown. */
	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	/** FragmentTab0 calls this on the current page when the Home tab is shown again. */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			loadData();
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	/** 273 and 1118481: files or favourites changed elsewhere. */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		if (event.getCode() == 273 || event.getCode() == 1118481) {
			loadData();
		}
	}
}
