package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import org.xutils.common.Callback.Cancelable;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileSearchMyCloudActivity extends BaseActivity {
	private Context mContext;

	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

	private boolean isGridView = false;
	private boolean boolEditMode = false;

	private String FOLDERDOWNLOAD_PATH = "";

	private boolean boolCancelLoading = false;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	private Cancelable mHttpCancelable;

    private int[] intOperationMenus = null;

	/**
	 * 加载FileItem数据
	 * 
	 * @param helper
	 */
	private void HelperHolderView(BaseAdapterHelper helper,
			FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// Both branches set every property because row views are reused. In edit mode the
			// state icon takes no clicks.
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			if (fileModel_NetworkDisk != null) {
				// 显示处理
				if (checkFileModelSelected(fileModel_NetworkDisk)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				helper.setText(R.id.textViewFileName,
						fileModel_NetworkDisk.getFileName());
				helper.setText(R.id.textViewFileDate,
						fileModel_NetworkDisk.getFileDateShow());
				helper.setText(R.id.textViewFileSize,
						fileModel_NetworkDisk.getFileSizeShow());
				if (fileModel_NetworkDisk.getNoteChangeCount() > 0) {
					((TextView) helper.getView(R.id.textViewFileSize))
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.cad_cmd_note_mark, 0);
				} else {
					((TextView) helper.getView(R.id.textViewFileSize))
							.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				// 文件夹、文件过滤处理
				if (fileModel_NetworkDisk.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}
				// tag标示位置
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState,
						ListItemClickListener);

				// 同步状态
				final int FILE_SYNCSTATE = fileModel_NetworkDisk.getFileState();
				final boolean BOOL_DOWNLOAD = fileModel_NetworkDisk.isDownload();
				int FILE_ICON = GCFileUtils.getFileIcon(
						fileModel_NetworkDisk.isDir(),
						fileModel_NetworkDisk.getFileName());

				// The type icon is set first, so a reused view never keeps an earlier thumbnail.
				// It stays as the fallback when no thumbnail path is set.
				helper.setImageResource(R.id.imageViewFileIcon, FILE_ICON);
				if (!isGridView) {
					helper.setBackgroundColor(R.id.imageViewFileIcon,
							android.R.color.transparent);
				}

				// A downloaded item loads its thumbnail as a local File. A remote item passes
				// getFileIcon() as a string instead. Folders that are not downloaded get the
				// folder icon.
				if (BOOL_DOWNLOAD) {
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(
							fileModel_NetworkDisk.getFileType())
							&& !TextUtils.isEmpty(fileModel_NetworkDisk
									.getFileIcon())) {
						defaultLoadImage2View(
								mContext,
								new File(fileModel_NetworkDisk.getFileIcon()),
								helper.getView(R.id.imageViewFileIcon),
								FILE_ICON, FILE_ICON);
						if (!isGridView) {
							helper.setBackgroundRes(R.id.imageViewFileIcon,
									R.drawable.roundcorner_background_color_black);
						}
					}
				} else {
					if (fileModel_NetworkDisk.isDir()) {
						helper.setImageResource(R.id.imageViewFileIcon,
								R.drawable.file_icon_folder);
					} else if (ApplicationStone.getInstance()
							.isSupportFileType_Dwg(
									fileModel_NetworkDisk.getFileType())
							&& !TextUtils.isEmpty(fileModel_NetworkDisk
									.getFileIcon())) {
						defaultLoadImage2View(
								mContext,
								fileModel_NetworkDisk.getFileIcon(),
								helper.getView(R.id.imageViewFileIcon),
								FILE_ICON, FILE_ICON);
						if (!isGridView) {
							helper.setBackgroundRes(R.id.imageViewFileIcon,
									R.drawable.roundcorner_background_color_black);
						}
					}
				}

				// States 11, 21 and 31 share the sync icon with 2 and 3, and 41 shares the
				// conflict icon with 4. Any other value hides the state icon.
				switch (FILE_SYNCSTATE) {
				case 0:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_download);
					break;
				case 2:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_sync);
					break;
				case 3:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_sync);
					break;
				case 11:
				case 21:
				case 31:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_sync);
					break;
				case 4:
				case 41:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_conflict);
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

	/**
	 * 文件详情-操作
	 * 
	 * @param index
	 */
	private void showDialogOperatioMenus(final int index) {
		intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL;
		if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
			intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_DIR;
		}
		// The archive check runs last, so a .zip or .rar name gets MENUS_TAB2_CLOUD_ALL_RAR even
		// when it is a folder. The match ignores case, because both the name and the suffix are
		// upper case.
		if (m_ListFileModel_NetworkDisks.get(index).getFileName()
				.toUpperCase().endsWith(".ZIP")
				|| m_ListFileModel_NetworkDisks.get(index).getFileName()
						.toUpperCase().endsWith(".RAR")) {
			intOperationMenus = AppConstants.MENUS_TAB2_CLOUD_ALL_RAR;
		}

		mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext,
				intOperationMenus);
		mCustomDialogOperationMenus
				.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
					@Override
					public void onItemMenuClick(AdapterView<?> parent,
							View view, int position, long id) {
						// position indexes the intOperationMenus field. The field holds the array
						// this dialog was built with until another dialog is opened.
						switch (intOperationMenus[position]) {
						case R.string.detail:
							JNIMethodCall
									.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
							detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
							break;
						case R.string.share:
							shareFiles(m_ListFileModel_NetworkDisks.get(index));
							break;
						case R.string.rename:
							renameNetworkFiles(m_ListFileModel_NetworkDisks
									.get(index));
							break;
						case R.string.move:
							moveNetworkFiles(m_ListFileModel_NetworkDisks
									.get(index));
							break;
						case R.string.delete:
							showDialogDeleteNetwork(m_ListFileModel_NetworkDisks
									.get(index));
							break;
						case R.string.sync:
							syncNetworkFiles(false,
									m_ListFileModel_NetworkDisks.get(index));
							break;
						case R.string.file_unpack:
							// State 0 goes through showDialogState1(true, ...). Any other state
							// opens the archive straight from getFilePath().
							if (m_ListFileModel_NetworkDisks.get(index)
									.getFileState() == 0) {
								showDialogState1(
										true,
										m_ListFileModel_NetworkDisks
												.get(index));
							} else {
								GCFileUtils.openFileByApp_RAR_ZIP(
										mContext,
										"cloud",
										m_ListFileModel_NetworkDisks
												.get(index).getFilePath(), true);
							}
							break;
						case R.string.cancel:
							JNIMethodCall
									.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
							mCustomDialogOperationMenus.dismiss();
							break;
						default:
							break;
						}
						// Every choice dismisses the dialog, including the default case.
						mCustomDialogOperationMenus.dismiss();
					}
				});
		mCustomDialogOperationMenus.show();
	}

	private void getFolderNew(String parentId, String fileId) {
		showDataLoadingProgress();
		// fileId is passed as both the second and the third argument.
		BaseAPI.getFolderNew(parentId, fileId, fileId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				boolean bResult = false;
				try {
					PublicResponse t = JSON.parseObject(result,
							PublicResponse.class);
					if (t != null && t.getCode().equalsIgnoreCase("0")) {
						bResult = true;
					}
					if (t != null && t.isReLogin(t.getCode())) {
						clearLoginInfo();
					}
				} catch (Exception e) {
					GCToastUtils.showToastPublicBottom(mContext.getResources()
							.getString(R.string.toast_error));
				}
				// A parse failure shows a toast and then still posts 1001, because bResult stays
				// false.
				if (!boolCancelLoading) {
					if (bResult) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 1000;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					} else {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 1001;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderNew", ex.getMessage());
				if (!boolCancelLoading) {
					GCToastUtils.showToastPublicBottom(getResources()
							.getString(R.string.networkdisk_mycloud_error));
					Message ms = handlerFragmentChild.obtainMessage();
					ms.what = 1001;
					ms.obj = "";
					handlerFragmentChild.sendMessage(ms);
				}
			}
		});
	}

	/**
	 * getFolderList
	 * 
	 * @param fileId
	 */
	private void getFolderList(String fileId) {
		showDataLoadingProgress();
		BaseAPI.getFolderList(fileId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				List<MyCloudFile> FOLDERList = null;
				try {
					PublicResponse t = JSON.parseObject(result,
							PublicResponse.class);
					if (t != null) {
						if (t.getCode().equalsIgnoreCase("0")) {
							MyCloudFileRS myCloudFileRS = JSON.parseObject(
									t.getRs(), MyCloudFileRS.class);
							if (myCloudFileRS != null
									&& myCloudFileRS.getCount() > 0) {
								FOLDERList = myCloudFileRS.getSubFolders();
							}
						}
					}
					if (t != null && t.isReLogin(t.getCode())) {
						clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// While boolCancelLoading is set, no message is posted, but clearLoginInfo above
				// has already run. A parse failure leaves FOLDERList null and ends as 210.
				if (!boolCancelLoading) {
					if (FOLDERList != null && FOLDERList.size() > 0) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 200;
						ms.obj = FOLDERList;
						handlerFragmentChild.sendMessage(ms);
					} else {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 210;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderList", ex.getMessage());
				if (!boolCancelLoading) {
					GCToastUtils.showToastPublicBottom(getResources()
							.getString(R.string.networkdisk_mycloud_error));
					Message ms = handlerFragmentChild.obtainMessage();
					ms.what = 210;
					ms.obj = "";
					handlerFragmentChild.sendMessage(ms);
				}
			}
		});
	}

	/**
	 * getDrawingList
	 * 
	 * @param fileId
	 */
	private void getDrawingList(String fileId) {
		BaseAPI.getDrawingList(fileId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				List<MyCloudFile> FILESList = null;
				try {
					PublicResponse t = JSON.parseObject(result,
							PublicResponse.class);
					if (t != null) {
						if (t.getCode().equalsIgnoreCase("0")) {
							MyCloudFileRS myCloudFileRS = JSON.parseObject(
									t.getRs(), MyCloudFileRS.class);
							// Files are taken only when getCount() is above 0, the same rule as
							// for folders. Otherwise 230 is posted.
							if (myCloudFileRS != null
									&& myCloudFileRS.getCount() > 0) {
								FILESList = myCloudFileRS.getFiles();
							}
						}
					}
					if (t != null && t.isReLogin(t.getCode())) {
						clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (FILESList != null && FILESList.size() > 0) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 220;
						ms.obj = FILESList;
						handlerFragmentChild.sendMessage(ms);
					} else {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 230;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderList", ex.getMessage());
				if (!boolCancelLoading) {
					GCToastUtils.showToastPublicBottom(getResources()
							.getString(R.string.networkdisk_mycloud_error));
					Message ms = handlerFragmentChild.obtainMessage();
					ms.what = 230;
					ms.obj = "";
					handlerFragmentChild.sendMessage(ms);
				}
			}
		});
	}

	/**
	 * Checks that filePath stays inside folderPath after both are resolved with getCanonicalPath,
	 * so ".." parts and links are resolved first. For example, folder "/d/dl" and file
	 * "/d/dl/../x/a.dwg" resolve to "/d/dl/" and "/d/x/a.dwg", so the result is false. Any
	 * IOException also gives false.
	 */
	private boolean isPathInsideFolder(String folderPath, String filePath) {
		try {
			String base = new File(folderPath + File.separator)
					.getCanonicalPath();
			// The trailing separator keeps a sibling such as "/d/dl2/a.dwg" from matching the base
			// "/d/dl".
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			String target = new File(filePath).getCanonicalPath();
			return target.startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 云盘：getDrawingDownload 下载
	 * 
	 * @param boolOnItemClick
	 * @param fileModel_NetworkDisk
	 */
	private void getDrawingDownload(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// req
		String shareId = fileModel_NetworkDisk.getRefid();
		String fileId = fileModel_NetworkDisk.getFileId();
		String fileName = fileModel_NetworkDisk.getFileName();
		// The save path is FOLDERDOWNLOAD_PATH/fileId/fileName. Both parts come from the model and
		// are joined unchecked, so the containment test below has to run before anything is
		// deleted or requested.
		String fileSavePath = FOLDERDOWNLOAD_PATH + File.separator + fileId
				+ File.separator + fileName;
		// If the path leaves the download folder, message 310 (the same code as a failed download)
		// is posted and no request is made.
		if (!isPathInsideFolder(FOLDERDOWNLOAD_PATH, fileSavePath)) {
			Message ms = handlerFragmentChild.obtainMessage();
			ms.what = 310;
			ms.obj = "";
			handlerFragmentChild.sendMessage(ms);
			return;
		}
		// del old
		if (GCFileUtils.isFileExist(fileSavePath)) {
			GCFileUtils.deleteFile(fileSavePath);
			clearThumbnailPic(fileSavePath);
		}
		// progress
		showProgressTask(
				mContext.getResources().getString(R.string.download),
				fileModel_NetworkDisk.getFileName());
		// req
		mHttpCancelable = BaseAPI.getDrawingDownload(shareId, fileSavePath,
				new xUtilsCallBackProgress<File>() {
					@Override
					public void onSuccess(File File) {
						// The cache entry and its MD5 are updated only when the file exists on
						// disk. Otherwise 310 is posted.
						if (File != null && File.exists()) {
							// 更新缓存
							fileModel_NetworkDisk.setFilePath(File.getPath());
							fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils
									.getFileMD5(File));
							setCacheMyCloudNetworkModelOne(
									fileModel_NetworkDisk.getFileId(),
									fileModel_NetworkDisk.toString());
							// 备份下载的文件
							GCFileUtils.backupDownloadFiles(File.getPath());
							// 提醒
							if (!boolOnItemClick) {
								// For a menu-started download, states 0, 31 and 41 go through
								// syncNoteInfoCheck instead of posting 300 with the saved path.
								if (fileModel_NetworkDisk.getFileState() == 0
										|| fileModel_NetworkDisk.getFileState() == 31
										|| fileModel_NetworkDisk.getFileState() == 41) {
									syncNoteInfoCheck(boolOnItemClick,
											fileModel_NetworkDisk);
								} else {
									Message ms = handlerFragmentChild
											.obtainMessage();
									ms.what = 300;
									ms.obj = File.getPath();
									handlerFragmentChild.sendMessage(ms);
								}
							} else {
								// For a download from an item click, files with notes go to
								// downloadNoteInfo_OpenFile; otherwise 301 is posted with the
								// saved path.
								if (fileModel_NetworkDisk.getNoteCount() > 0) {
									downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
								} else {
									Message ms = handlerFragmentChild
											.obtainMessage();
									ms.what = 301;
									ms.obj = File.getPath();
									handlerFragmentChild.sendMessage(ms);
								}
							}
						} else {
							Message ms = handlerFragmentChild.obtainMessage();
							ms.what = 310;
							ms.obj = "";
							handlerFragmentChild.sendMessage(ms);
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						GCLogUtils.d("getDrawingDownload......",
								"=============" + current + "/" + total);
						showProgressTaskValue(total, current);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						Message ms = handlerFragmentChild.obtainMessage();
						ms.what = 310;
						ms.obj = "";
						handlerFragmentChild.sendMessage(ms);
					}
				});
	}
}
