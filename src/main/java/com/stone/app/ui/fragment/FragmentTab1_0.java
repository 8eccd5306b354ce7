/*
 * Browses one local folder at a time. firstLoadData picks the folder, and loadFolder makes it the
 * current and last path, rebuilds the breadcrumb at once and lists the folder on a worker thread.
 * The listing returns through handlerFragmentChild as message 100 into LocalFilePanel. The panel's
 * open-folder, reload and breadcrumb callbacks all go through loadFolder. Edit-mode and selection
 * changes reach the host through two methods that FragmentTab1_1 overrides for FragmentTab0.
 * strCurrectPath is the shared state: it is empty until the first load, and loadFolder keeps it
 * non-empty after that.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.caltedex.android.survey.R;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Local tab's folder browser (page of FragmentTab1): the listing of one folder with the
 * breadcrumb and the behaviour of FileLocalShowActivity. It opens the last visited folder, or the
 * favourite folder MainActivityHome was asked to show (event 3355647). Its search icon searches
 * below the folder shown (FileSearchActivity).
 */
public class FragmentTab1_0 extends BaseFragment {
	LocalFilePanel mPanel;
	/**
	 * The folder shown now. It stays "" until the first load, and passing "" to loadFolder keeps
	 * the folder that is already shown.
	 */
	private String strCurrectPath = "";
	/**
	 * Breadcrumb folders, storage root first. Its indexes match the names given to setPath, which
	 * is what lets onPathClick index into it.
	 */
	private final List<File> listFilePathShow = new ArrayList<>();

	/** From the host: 1 toggles the edit mode, 2 selects all (obj Boolean), 3 reloads; 100 is a listing. */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive before initViewFragment has built the panel are dropped.
			if (mPanel == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					mPanel.toggleEditMode();
					showHostEditMode();
					break;
				case 2:
					// obj must be a Boolean; a null would fail on unboxing.
					mPanel.selectAll((Boolean) msg.obj);
					break;
				case 3:
					loadFolder("");
					break;
				case 100:
					// Posting through the handler brings the worker's list back to the handler's
					// thread before the panel touches it.
					mPanel.setData((List<FileModel>) msg.obj);
					break;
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
			void openFolder(String path) {
				loadFolder(path);
			}

			@Override
			void onReload() {
				loadFolder("");
			}

			@Override
			void onPathClick(int index) {
				loadFolder(listFilePathShow.get(index).getPath());
			}

			@Override
			void onSelectionChanged(boolean all, int count) {
				refreshHostSelected(all, count);
			}
		};
		View search = view.findViewById(R.id.imageViewFileSearch);
		search.setVisibility(View.VISIBLE);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FileSearchActivity.class);
				intent.putExtra(FileSearchActivity.FILE_SEARCH_TYPE, FileSearchActivity.FILE_SEARCH_LOCAL_ALL);
				// The search starts below the folder shown at the moment of the click.
				intent.putExtra(FileSearchActivity.FILE_SEARCH_ROOT, strCurrectPath);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initDataFragment(View view) {
		firstLoadData();
	}

	/** Shows the favourite folder asked for, else the folder last shown (or the storage root). */
	public void firstLoadData() {
		if (mPanel == null) {
			return;
		}
		String path = getHoldingActivity().favarateFolder;
		// A requested favourite folder that exists wins and is cleared at once, so later resumes
		// don't jump back to it. For example, favarateFolder "/sdcard/Docs" is shown once and then
		// reset to "".
		if (!TextUtils.isEmpty(path) && GCFileUtils.isFileExist(path)) {
			getHoldingActivity().favarateFolder = "";
		} else if (TextUtils.isEmpty(strCurrectPath)) {
			// The stored last path is used only before anything has been shown; after that, ""
			// keeps the current folder across resumes.
			path = ApplicationStone.getInstance().getLocalFilePathLast();
		} else {
			path = "";
		}
		// A saved or requested path that no longer exists falls back to the storage root. An empty
		// path is left for loadFolder to resolve.
		if (!TextUtils.isEmpty(path) && !GCFileUtils.isFileExist(path)) {
			path = GCFileUtils.getStorageRoot();
		}
		loadFolder(path);
	}

	/** Lists the folder off the UI thread; "" reloads the current one. */
	void loadFolder(String path) {
		if (!TextUtils.isEmpty(path)) {
			strCurrectPath = path;
		}
		// With strCurrectPath "" and path "", this check sets the storage root, so the current
		// path is never empty past this point.
		if (TextUtils.isEmpty(strCurrectPath)) {
			strCurrectPath = GCFileUtils.getStorageRoot();
		}
		// Saved before listing, so firstLoadData can reopen this folder on a fresh start even if
		// the listing fails.
		ApplicationStone.getInstance().setLocalFilePathLast(strCurrectPath);
		loadFilePathData(new File(strCurrectPath));
		mPanel.setRefreshing(true);
		// A final copy for the worker, because strCurrectPath can change before the worker runs.
		final File folder = new File(strCurrectPath);
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				ArrayList<FileModel> list = new ArrayList<>();
				try {
					// Errors are only logged. The list, empty or partial, is still posted, so the
					// panel always gets an answer.
					GCFileUtils.getFileModelListCurrent(folder, list);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handlerFragmentChild.sendMessage(handlerFragmentChild.obtainMessage(100, list));
			}
		});
	}

	/** The breadcrumb from the storage root down to the folder, skipping "emulated". */
	private void loadFilePathData(File file) {
		listFilePathShow.clear();
		listFilePathShow.add(file);
		// Climbs parent by parent until the storage root or the filesystem root is reached.
		// Missing folders and any folder named "emulated" are skipped, but the climb goes on past
		// them.
		while (!GCFileUtils.isStorageRoot(file.getPath()) && file.getParentFile() != null) {
			file = file.getParentFile();
			if (file.exists() && !file.getName().equalsIgnoreCase("emulated")) {
				listFilePathShow.add(0, file);
			}
		}
		List<String> names = new ArrayList<>();
		for (File item : listFilePathShow) {
			// The root shows a localized label instead of its folder name.
			names.add(GCFileUtils.isStorageRoot(item.getPath()) ? getString(R.string.root) : item.getName());
		}
		mPanel.setPath(names);
	}

	void showHostEditMode() {
		((FragmentTab1) getParentFragment()).showEditMode();
	}

	void refreshHostSelected(boolean all, int count) {
		((FragmentTab1) getParentFragment()).refreshFileModelSelected(all, count);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the panel's detail or move screens change the listing, so other
		// requests don't reload it.
		if (resultCode == Activity.RESULT_OK && mPanel != null
				&& (requestCode == LocalFilePanel.REQUEST_DETAIL || requestCode == LocalFilePanel.REQUEST_MOVE)) {
			loadFolder("");
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	/** 1118481: files changed elsewhere. */
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Ignored until a folder has been shown; otherwise loadFolder("") would open the storage
		// root early.
		if (event.getCode() == 1118481 && mPanel != null && !TextUtils.isEmpty(strCurrectPath)) {
			loadFolder("");
		}
	}
}
