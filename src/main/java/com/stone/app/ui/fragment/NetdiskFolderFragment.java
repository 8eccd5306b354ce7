/*
 * Browses one cloud drive folder by folder. A subclass supplies the drive's client calls, model
 * conversion and local cache lookups, while this class keeps the stack of open folders and the
 * list panel. Requests go out through requestList, requestDownload and requestDelete. Replies come
 * back as messages to handler, which fills the panel, records a finished download, or reports
 * success or failure, and then reloads the current folder. initViewFragment must run before
 * initDataFragment, because loadFolder uses the panel.
 */
package com.stone.app.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One drive's folder browser in the Netdisk tab (FragmentTab3), shared by the drive fragments:
 * folders are listed with the drive's Netdisk*Utils client (its handler codes: 110 list, 130
 * download, 160 delete, 4xx failure). A tap opens a folder, or opens the file, downloading it
 * first to /.Drive/userId/Downloaded as FileSearch*Activity does; a long press opens the drive's
 * FileDetail*Activity (request 109) and the search icon its FileSearch*Activity for the folder.
 */
abstract class NetdiskFolderFragment extends BaseFragment {
	private FileListPanel<FileModel_NetworkDisk> mPanel;
	/** The open folders, the shown one first; "" is the root. */
	private final List<String> currentParentIds = new ArrayList<>();
	/**
	 * Names run the other way from the ids: the root comes first and the shown folder last, as the
	 * breadcrumb shows them. Every change adds or removes one entry in each list, so both lists
	 * always have the same length.
	 */
	private final List<String> currentParentNames = new ArrayList<>();
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;

	/** From the host (13 or 1 toggles the edit mode, 14 or 2 selects all) and from the client. */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive before the panel is built are dropped.
			if (mPanel == null) {
				return;
			}
			switch (msg.what) {
				case 1:
				case 13:
					mPanel.toggleEditMode();
					// Edit mode swaps the filter bar for the multi-select bar, and leaving it
					// swaps them back.
					rootViewOf().findViewById(R.id.viewFileMultiSelect).setVisibility(mPanel.boolEditMode ? View.VISIBLE : View.GONE);
					rootViewOf().findViewById(R.id.viewFileFilter).setVisibility(mPanel.boolEditMode ? View.GONE : View.VISIBLE);
					break;
				case 2:
				case 14:
					// For these codes msg.obj must be a Boolean.
					mPanel.selectAll((Boolean) msg.obj);
					break;
				case 110:
					List<FileModel_NetworkDisk> list = new ArrayList<>();
					// The reply holds the drive's own items; toModel turns each into a row.
					for (Object item : (List<?>) msg.obj) {
						list.add(toModel(item));
					}
					mPanel.setData(list);
					break;
				case 130:
					// The finished file goes through backupDownloadFiles, its current MD5 is
					// stored as the old hash, and the cached model is replaced with this one.
					FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
					GCFileUtils.backupDownloadFiles(model.getFilePath());
					model.setFileMD5_Old(GCFileUtils.getFileMD5(model.getFilePath()));
					setCacheModel(model.getFileId(), model);
					// arg1 100 also opens the file; any other value only refreshes the list.
					if (msg.arg1 == 100) {
						GCFileUtils.openFileByApp(mActivity, "netdisk", model.getFilePath(), false);
					}
					loadFolder();
					break;
				case 160:
					GCToastUtils.showToastPublic(getString(R.string.toast_success));
					loadFolder();
					break;
				default:
					// Codes below 400 that are not handled above are ignored. Any code from 400 up
					// stops the refresh spinner: 403 shows the download-failed text and the rest a
					// generic error.
					if (msg.what >= 400) {
						mPanel.setRefreshing(false);
						GCToastUtils.showToastPublic(getString(msg.what == 403 ? R.string.toast_downloadfailed : R.string.toast_error));
					}
					break;
			}
		}
	};

	/** The drive's name, shown as the root of the breadcrumb. */
	abstract String getDiskName();

	abstract void requestList(String parentId);

	abstract void requestDownload(FileModel_NetworkDisk model);

	abstract void requestDelete(FileModel_NetworkDisk model);

	/** The drive's own file model turned into a list item (see model). */
	abstract FileModel_NetworkDisk toModel(Object item);

	/**
	 * Sync state of the local copy of fileId, given the size listed on the drive; model() stores
	 * it.
	 */
	abstract int getFileState(String fileId, long fileSize);

	abstract String getCacheFilePath(String fileId);

	abstract void setCacheModel(String fileId, FileModel_NetworkDisk model);

	abstract Class<?> getSearchActivity();

	/** The root folder's key for the client. */
	String getRootId() {
		return "";
	}

	/** Back from the drive's root to FragmentTab3's list of drives. */
	void goBackToDrives() {
		((FragmentTab3) getParentFragment()).handlerFragmentTab3.sendEmptyMessage(3);
	}

	/** What the client lists a folder by: its id, or its path on drives addressed by path. */
	String getFolderKey(FileModel_NetworkDisk item) {
		return item.getFileId();
	}

	abstract Class<?> getDetailActivity();

	private View rootViewOf() {
		return mPanel.rootView;
	}

	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive;
	}

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		// Rows are keyed by file id, so the selection follows ids across reloads of the same
		// folder.
		mPanel = new FileListPanel<FileModel_NetworkDisk>(getHoldingActivity(), view, R.layout.public_item_list_netdisk, R.layout.public_item_grid_netdisk) {
			@Override
			String key(FileModel_NetworkDisk item) {
				return item.getFileId();
			}

			@Override
			boolean isDir(FileModel_NetworkDisk item) {
				return item.isDir();
			}

			@Override
			String type(FileModel_NetworkDisk item) {
				return item.getFileType();
			}

			@Override
			void sort(List<FileModel_NetworkDisk> list, String key, boolean asc) {
				GCFileUtils.sortFileModel_NetworkDiskList(list, key, asc);
			}

			@Override
			void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				helper.setVisible(R.id.textViewFileSize, !item.isDir());
				helper.setImageResource(R.id.imageViewFileIcon, GCFileUtils.getFileIcon(item.isDir(), item.getFileName()));
				// The state mark is shown only for items that have a local copy.
				helper.setVisible(R.id.imageViewFileState, item.isDownload());
			}

			@Override
			void onItemOpen(FileModel_NetworkDisk item) {
				if (item.isDir()) {
					// The new folder goes to the front of the ids and to the end of the names,
					// matching the order of each list.
					currentParentIds.add(0, getFolderKey(item));
					currentParentNames.add(item.getFileName());
					loadFolder();
				} else if (item.isDownload()) {
					GCFileUtils.openFileByApp(mContext, "netdisk", item.getFilePath(), false);
				} else if (getHoldingActivity().checkNetworkAvailable(true)) {
					setCacheModel(item.getFileId(), item);
					requestDownload(item);
				}
			}

			@Override
			void onItemMenu(FileModel_NetworkDisk item) {
				// Folders have no detail screen, so a long press on them does nothing.
				if (!item.isDir()) {
					Intent intent = new Intent(mContext, getDetailActivity());
					intent.putExtra("extra_file_from_key", "netdisk");
					// The path extra carries the parent id, not a local path; the model itself
					// goes along too.
					intent.putExtra("extra_file_detail_path", item.getParentId());
					intent.putExtra("extra_file_netdisk_model", item);
					startActivityForResult(intent, 109);
				}
			}

			@Override
			void onReload() {
				loadFolder();
			}

			@Override
			void onPathClick(int index) {
				// The root's entry leads back to the list of drives.
				if (index == 0 && currentParentIds.size() == 1) {
					goBackToDrives();
					return;
				}
				// Example: names [Disk, A, B] and ids [b, a, root]. Tapping index 1 drops B and b,
				// so A is shown; tapping index 0 from there trims down to the root.
				while (currentParentNames.size() > index + 1) {
					currentParentNames.remove(currentParentNames.size() - 1);
					currentParentIds.remove(0);
				}
				loadFolder();
			}

			@Override
			void onSelectionChanged(boolean all, int count) {
				checkBoxSelectAll.setChecked(all);
				// The count is shown in brackets, e.g. "(3)".
				textViewSelectCount.setText(String.format("(%d)", count));
			}

			@Override
			void onOperation(int id, final List<FileModel_NetworkDisk> selected) {
				// Delete is the only operation set on this panel, so id is not checked.
				MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, getString(R.string.delete_local_file_tips), "",
						getString(R.string.ok), getString(R.string.cancel), true);
				dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View v, DialogInterface dialogInterface, int which) {
						for (FileModel_NetworkDisk item : selected) {
							// One delete request goes out per item, and each 160 reply shows a
							// toast and reloads.
							requestDelete(item);
						}
					}

					@Override
					public void dialogNegativeListener(View v, DialogInterface dialogInterface, int which) {
					}
				});
				dialog.showDialog();
			}
		};
		mPanel.setOperations(R.id.buttonOperationDelete);
		checkBoxSelectAll = (CheckBox) view.findViewById(R.id.checkBoxSelectAll);
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPanel.selectAll(checkBoxSelectAll.isChecked());
			}
		});
		textViewSelectCount = (TextView) view.findViewById(R.id.textViewSelectCount);
		View search = view.findViewById(R.id.imageViewFileSearch);
		// Drives without a search activity hide the icon.
		search.setVisibility(getSearchActivity() == null ? View.GONE : View.VISIBLE);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, getSearchActivity());
				// Search starts in the shown folder: its key is first in the ids and its name last
				// in the names.
				intent.putExtra("File_search_root", currentParentIds.get(0));
				intent.putExtra("file_search_show_path", currentParentNames.get(currentParentNames.size() - 1));
				// Request 122 returns through onActivityResult, which reloads the folder.
				startActivityForResult(intent, 122);
			}
		});
	}

	@Override
	protected void initDataFragment(View view) {
		// The stack starts at the root, labelled with the drive's name.
		currentParentIds.add(getRootId());
		currentParentNames.add(getDiskName());
		loadFolder();
	}

	private void loadFolder() {
		mPanel.setPath(currentParentNames);
		// Without network the breadcrumb still updates, but the list is left as it was.
		if (getHoldingActivity().checkNetworkAvailable(true)) {
			mPanel.setRefreshing(true);
			requestList(currentParentIds.get(0));
		}
	}

	/** A list item with the sync state of its local copy (0 none, 1 same, 2-4 changed). */
	FileModel_NetworkDisk model(String id, String name, boolean dir, String parentId, String networkPath, Date date, long size) {
		FileModel_NetworkDisk model = new FileModel_NetworkDisk();
		model.setNetdiskType(getDiskName());
		model.setFileId(id);
		model.setFileName(name);
		model.setDir(dir);
		model.setParentId(parentId);
		model.setFilePath_network(networkPath);
		// A null date becomes time 0.
		long time = date == null ? 0 : date.getTime();
		model.setFileDate(time);
		model.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(time));
		model.setFileSize(size);
		model.setFileSizeShow(GCFileUtils.formatFileSize(size));
		model.setFileType(GCFileUtils.getFileExtensionNoPoint(name));
		// Folders get state -1 and an empty local path. Files count as downloaded when the state
		// is above 0, e.g. 1 for a copy that matches.
		model.setFileState(dir ? -1 : getFileState(id, size));
		model.setDownload(model.getFileState() > 0);
		model.setFilePath(dir ? "" : getCacheFilePath(id));
		return model;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every request code reloads the folder once the panel exists, including 109 and 122.
		super.onActivityResult(requestCode, resultCode, data);
		if (mPanel != null) {
			loadFolder();
		}
	}
}
