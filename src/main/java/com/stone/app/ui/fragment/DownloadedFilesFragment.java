package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caltedex.android.survey.R;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.tools.GCFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files downloaded from one cloud (its Downloaded and Conflicted folders), shown in
 * NetDiskCloudDownloadActivity. That host is no MainActivityHome, so this is a plain Fragment.
 */
abstract class DownloadedFilesFragment extends Fragment {
	private LocalFilePanel mPanel;

	/** From NetDiskCloudDownloadActivity: 1 toggles the edit mode, 2 selects all (obj Boolean). */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mPanel == null) {
				return;
			}
			if (msg.what == 1) {
				mPanel.toggleEditMode();
				((NetDiskCloudDownloadActivity) getActivity()).showEditMode();
			} else if (msg.what == 2) {
				mPanel.selectAll((Boolean) msg.obj);
			}
		}
	};

	/** The Downloaded and Conflicted folders of the signed-in user. */
	abstract String[] getFolders();

	/** "cloud" for MyCloud, "netdisk" for the other drives: the source files are opened as. */
	String getFileFrom() {
		return "netdisk";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_main_fragment_tabdrive_1, container, false);
		final boolean cloud = "cloud".equals(getFileFrom());
		mPanel = new LocalFilePanel(this, view, getFileFrom()) {
			@Override
			int[] getMenus(FileModel item) {
				boolean fav = ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath());
				if (isArchive(item)) {
					return fav ? AppConstants.MENUS_TAB_NETDISK_DONWLOAD1_RAR : AppConstants.MENUS_TAB_NETDISK_DONWLOAD2_RAR;
				}
				return fav ? AppConstants.MENUS_TAB_NETDISK_DONWLOAD1 : AppConstants.MENUS_TAB_NETDISK_DONWLOAD2;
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
				((NetDiskCloudDownloadActivity) getActivity()).refreshFileModelSelected(all, count);
			}
		};
		mPanel.setOperations(R.id.buttonOperationUpload, R.id.buttonOperationDelete);
		view.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
		View search = view.findViewById(R.id.imageViewFileSearch);
		search.setVisibility(View.VISIBLE);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FileSearchActivity.class);
				intent.putExtra(FileSearchActivity.FILE_SEARCH_TYPE, cloud ? FileSearchActivity.FILE_SEARCH_CLOUD_DOWNLOAD : FileSearchActivity.FILE_SEARCH_NETDISK_DOWNLOAD);
				intent.putExtra(FileSearchActivity.FILE_SEARCH_ROOT, getFolders()[0]);
				startActivity(intent);
			}
		});
		loadData();
		return view;
	}

	/** Every file below the two folders (a download sits in a folder named after its file id). */
	private void loadData() {
		List<FileModel> list = new ArrayList<>();
		for (String folder : getFolders()) {
			List<FileModel> all = new ArrayList<>();
			GCFileUtils.getFileModelListSearch_ALL(new File(folder), all, null);
			for (FileModel item : all) {
				if (item.isFile()) {
					list.add(item);
				}
			}
		}
		mPanel.setData(list);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && mPanel != null) {
			loadData();
		}
	}
}
