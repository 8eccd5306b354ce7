/*
 * Gives a file list panel the behaviour of local files. Rows show name, date, size and icon, a tap
 * opens a file or folder, and the item menu or the edit bar's buttons act on one or many files.
 * Menu actions on a single item build a one-element list and go through onOperation, so the bar
 * and the menu share upload, move, copy and delete. Move, copy and detail are started from the
 * fragment for a result, while delete, rename and favourite call onReload themselves. Subclasses
 * decide where a tapped folder leads through openFolder.
 */
package com.stone.app.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.caltedex.android.survey.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A FileListPanel of local files with the item menu and bar operations of FileLocalShowActivity:
 * detail (request 109), share, upload, favourite, unpack, rename, move/copy through
 * FileMoveActivity (request 112) and delete. Results come back to the fragment, which reloads.
 */
abstract class LocalFilePanel extends FileListPanel<FileModel> {
	/**
	 * Request codes used with startActivityForResult on mFragment, so the results reach that
	 * fragment's onActivityResult rather than the activity's.
	 */
	static final int REQUEST_DETAIL = 109, REQUEST_MOVE = 112;
	final Fragment mFragment;
	/**
	 * Passed on as the origin key when a file is opened, unpacked, shown in detail or added to
	 * favourites.
	 */
	final String openFileFromKey;

	LocalFilePanel(Fragment fragment, View root, String fileFromKey) {
		// The panel's context is the fragment's activity, which convert later casts to
		// BaseActivity to load thumbnails.
		super(fragment.getActivity(), root, R.layout.public_item_list_local, R.layout.public_item_grid_local);
		mFragment = fragment;
		openFileFromKey = fileFromKey;
		// These four ids are the ones onOperation handles; the item menu maps its actions onto the
		// same ids.
		setOperations(R.id.buttonOperationUpload, R.id.buttonOperationMove, R.id.buttonOperationCopy, R.id.buttonOperationDelete);
	}

	/** A folder tapped outside the edit mode. */
	abstract void openFolder(String path);

	/** The item menu, as FileLocalShowActivity picks it. */
	int[] getMenus(FileModel item) {
		// Favourite state picks one of two variants of each menu. For example, a favourite folder
		// gets MENUS_TAB1_FOLDER1, and an archive that is not a favourite gets
		// MENUS_TAB1_FILE2_RAR.
		boolean fav = ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath());
		if (item.isDir()) {
			return fav ? AppConstants.MENUS_TAB1_FOLDER1 : AppConstants.MENUS_TAB1_FOLDER2;
		}
		// Folders are tested first, so a folder whose name ends in .zip still gets a folder menu.
		if (isArchive(item)) {
			return fav ? AppConstants.MENUS_TAB1_FILE1_RAR : AppConstants.MENUS_TAB1_FILE2_RAR;
		}
		return fav ? AppConstants.MENUS_TAB1_FILE1 : AppConstants.MENUS_TAB1_FILE2;
	}

	static boolean isArchive(FileModel item) {
		// Upper-casing makes the test ignore case: "plan.Zip" becomes "PLAN.ZIP" and counts as an
		// archive. Only the ending of the name is checked.
		String name = item.getFileName().toUpperCase();
		return name.endsWith(".ZIP") || name.endsWith(".RAR");
	}

	@Override
	String key(FileModel item) {
		// The full path identifies an item, so entries with the same name in different folders
		// stay distinct.
		return item.getFilePath();
	}

	@Override
	boolean isDir(FileModel item) {
		return item.isDir();
	}

	@Override
	String type(FileModel item) {
		return item.getFileType();
	}

	@Override
	void sort(List<FileModel> list, String key, boolean asc) {
		GCFileUtils.sortFileModelList(list, key, asc);
	}

	@Override
	void convert(BaseAdapterHelper helper, FileModel item) {
		// The detail icon is hidden in edit mode, so it cannot start the detail screen during
		// selection.
		helper.setVisible(R.id.imageViewFileDetail, !boolEditMode);
		helper.setText(R.id.textViewFileName, item.getFileName());
		helper.setText(R.id.textViewFileDate, item.getFileDateShow());
		helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
		// Size is shown only for files; folders leave it hidden.
		helper.setVisible(R.id.textViewFileSize, item.isFile());
		// A type icon is set first and replaced by a thumbnail only when the file has an icon
		// path, so every row shows some icon.
		int resid = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
		helper.setImageResource(R.id.imageViewFileIcon, resid);
		if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
			((BaseActivity) mContext).defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon));
		}
		final FileModel model = item;
		helper.setOnClickListener(R.id.imageViewFileDetail, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailFile(model);
			}
		});
	}

	@Override
	void onItemOpen(FileModel item) {
		// The path is checked again at tap time, so a file removed since the list was loaded only
		// shows a toast.
		File file = new File(item.getFilePath());
		if (!file.exists()) {
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
		} else if (file.isFile()) {
			GCFileUtils.openFileByApp(mContext, openFileFromKey, item.getFilePath(), false);
		} else {
			openFolder(item.getFilePath());
		}
	}

	@Override
	void onItemMenu(final FileModel item) {
		// The array is kept so the clicked position maps back to the string id that names the
		// action.
		final int[] menus = getMenus(item);
		final CustomDialogOperationMenus dialog = new CustomDialogOperationMenus(mContext, menus);
		dialog.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> adapterView, View view, int pos, long id) {
				// A one-item list lets the menu actions reuse onOperation.
				List<FileModel> one = new ArrayList<>();
				one.add(item);
				switch (menus[pos]) {
					case R.string.share:
						new GCShareUtils(mContext).shareToSystem(mFragment.getActivity(), item.getFilePath(), mContext.getString(R.string.share_dwg));
						break;
					case R.string.move:
					case R.string.delete:
					case R.string.rename:
						// These need write permission on the path.
						if (!GCFileUtils.getPermissionFileOperation(item.getFilePath())) {
							// The return also skips the dismiss below, so the menu stays shown
							// with the toast.
							GCToastUtils.showToastPublic(mContext.getString(R.string.file_permission_read_tip3) + mContext.getString(R.string.file_permission_read_tip1));
							return;
						}
						if (menus[pos] == R.string.rename) {
							renameFile(item);
						} else {
							// Move and delete take the same path as the edit bar, including the
							// delete confirmation.
							onOperation(menus[pos] == R.string.move ? R.id.buttonOperationMove : R.id.buttonOperationDelete, one);
						}
						break;
					case R.string.copy:
						onOperation(R.id.buttonOperationCopy, one);
						break;
					case R.string.favorite:
					case R.string.unfavorite:
						// Both menu entries toggle; favoriteFile looks up the current state again.
						favoriteFile(item);
						break;
					case R.string.upload:
						onOperation(R.id.buttonOperationUpload, one);
						break;
					case R.string.detail:
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailFile(item);
						break;
					case R.string.file_unpack:
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, openFileFromKey, item.getFilePath(), true);
						break;
				}
				// Every action except a failed write check closes the menu here.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	void onOperation(int id, final List<FileModel> selected) {
		// The paths keep the order of the selection.
		String[] paths = new String[selected.size()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = selected.get(i).getFilePath();
		}
		if (id == R.id.buttonOperationUpload) {
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");
			Intent intent = new Intent(mContext, FileUploadActivity.class);
			intent.putExtra("fileOperateType", "upload");
			intent.putExtra("filePathArray", paths);
			// Upload is started without a request code, unlike move and copy.
			mFragment.startActivity(intent);
		} else if (id == R.id.buttonOperationMove || id == R.id.buttonOperationCopy) {
			Intent intent = new Intent(mContext, FileMoveActivity.class);
			intent.putExtra("fileOperateType", id == R.id.buttonOperationMove ? "move" : "copy");
			intent.putExtra("filePathArray", paths);
			intent.putExtra("folderPath", "");
			mFragment.startActivityForResult(intent, REQUEST_MOVE);
		} else if (id == R.id.buttonOperationDelete) {
			// Nothing is deleted until the user confirms; the cancel handler does nothing.
			MikyouCommonDialog dialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "",
					mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialogInterface, int which) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					for (FileModel item : selected) {
						// The saved CAD view tag of each path is removed together with the file or
						// folder.
						GCFileUtils.deleteDirOrFile(item.getFilePath());
						AppSharedPreferences.getInstance().deleteCADViewTag(item.getFilePath());
					}
					// Event 273 is sent after a rename as well, so listeners hear of both kinds of
					// change.
					GCEventBusUtils.sendEvent(new EventBusData(273, true));
					onReload();
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialogInterface, int which) {
				}
			});
			dialog.showDialog();
		}
	}

	/**
	 * The detail screen is opened from the fragment as request 109, with the panel's origin key.
	 */
	void detailFile(FileModel item) {
		Intent intent = new Intent(mContext, FileDetailActivity.class);
		intent.putExtra("extra_file_from_key", openFileFromKey);
		intent.putExtra("extra_file_detail_path", item.getFilePath());
		mFragment.startActivityForResult(intent, REQUEST_DETAIL);
	}

	void favoriteFile(FileModel item) {
		// A favourite path is removed; any other path is added with openFileFromKey as its origin.
		// The list then reloads so the menu and marks follow.
		if (ApplicationStone.getInstance().checkFavoriteFile(item.getFilePath())) {
			ApplicationStone.getInstance().removeFavoriteFile(item.getFilePath());
		} else {
			ApplicationStone.getInstance().setFavoriteFile(item.getFilePath(), openFileFromKey);
		}
		onReload();
	}

	/** A file's name is edited without its extension, a folder's whole; recent files, favourites and view tags follow. */
	private void renameFile(final FileModel item) {
		final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
		CustomDialogEdit dialog = builder.setTitle(mContext.getString(R.string.rename))
				.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Spaces at the ends are dropped. An empty name shows a toast and keeps
						// the dialog open.
						String newName = builder.getEditText().getText().toString().trim();
						if (TextUtils.isEmpty(newName)) {
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_fileinput));
							return;
						}
						if (item.isFile()) {
							// The extension is added back. For example, "plan.dwg" is edited as
							// "plan", and typing "site" renames it to "site.dwg".
							newName = newName + "." + item.getFileType();
						}
						// A name already used in the same folder is refused before anything is
						// renamed.
						if (GCFileUtils.isFileExist(GCFileUtils.getFilePathOfParent(item.getFilePath()) + File.separator + newName)) {
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_fileexist));
							return;
						}
						String strNewPath = GCFileUtils.renameFile(item.getFilePath(), newName);
						// An empty result leaves recent files, favourites and view tags unchanged,
						// but the event and reload below still run.
						if (!TextUtils.isEmpty(strNewPath)) {
							ApplicationStone.getInstance().updateRecentOpenFiles(item.getFilePath(), strNewPath);
							ApplicationStone.getInstance().updateFavoriteFile(item.getFilePath(), strNewPath);
							AppSharedPreferences.getInstance().moveAndRenameCADViewTag(item.getFilePath(), strNewPath);
						}
						GCEventBusUtils.sendEvent(new EventBusData(273, true));
						dialog.dismiss();
						onReload();
					}
				}).setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		// The field is filled after create(), with a file's name shown without its extension, and
		// the cursor is put at the end of the text.
		builder.getEditText().setText(item.isFile() ? GCFileUtils.getFileNameNoExtension(item.getFileName()) : item.getFileName());
		GCViewUtils.setEditTextCursorToLast(builder.getEditText());
		dialog.showDialog(builder);
	}
}
