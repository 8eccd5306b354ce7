package com.stone.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment {
	private Context mContext;

	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	private SwipeRefreshLayout swipeRefreshLayoutList;

	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

	private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();

	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();

	private List<String> currentParentIds = new ArrayList<>();

	private String FOLDERDOWNLOAD_PATH = "";

	/**
	 * 文件冻结
	 */
	private boolean p_boolFileFreeze = false;

	/**
	 * 文件夹数量
	 */
	private int intFolderCount = 1;

	/**
	 * 是否取消加载
	 */
	private boolean boolCancelLoading = false;
	/**
	 * 停止线程同步检测
	 */
	boolean boolSyncTaskCancel = true;
	/**
	 * 正在同步
	 */
	boolean boolSyncTaskRunning = false;

	/**
	 * Deletes one drawing by refid. Only response code "0" counts as success (900). Anything else,
	 * a parse failure or a network error gives 901. No message is posted once loading is
	 * cancelled.
	 */
	private void getDrawingDelete(final String refid) {
		showDataLoadingProgress();
		BaseAPI.getDrawingDelete(refid, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String p_strResult) {
				boolean p_boolResult = false;
				try {
					PublicResponse p_Response = JSON.parseObject(p_strResult, PublicResponse.class);
					// A null code throws here. The catch turns that into a failed delete.
					if (p_Response != null && p_Response.getCode().equalsIgnoreCase("0")) {
						p_boolResult = true;
					}
					// When the code calls for a new login, the saved login is cleared whether or
					// not the delete worked.
					if (p_Response != null && p_Response.isReLogin(p_Response.getCode())) {
						getHoldingActivity().clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (p_boolResult) {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 900;
						handlerFragmentChild.sendMessage(message);
					} else {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 901;
						handlerFragmentChild.sendMessage(message);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingDelete", ex.getMessage());
				if (!boolCancelLoading) {
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 901;
					handlerFragmentChild.sendMessage(message);
				}
			}
		});
	}

	/**
	 * Same result protocol as getDrawingDelete: 900 on code "0", 901 on anything else.
	 */
	private void getFolderDelete(String p_strFolderId) {
		showDataLoadingProgress();
		BaseAPI.getFolderDelete(p_strFolderId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String p_strResult) {
				GCLogUtils.d("getFolderDelete", "onSuccess = " + p_strResult);
				boolean p_boolResult = false;
				try {
					PublicResponse p_Response = JSON.parseObject(p_strResult, PublicResponse.class);
					if (p_Response != null && p_Response.getCode().equalsIgnoreCase("0")) {
						p_boolResult = true;
					}
					if (p_Response != null && p_Response.isReLogin(p_Response.getCode())) {
						getHoldingActivity().clearLoginInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!boolCancelLoading) {
					if (p_boolResult) {
						handlerFragmentChild.sendEmptyMessage(900);
					} else {
						handlerFragmentChild.sendEmptyMessage(901);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getFolderDelete", "onError = " + ex.getMessage());
				if (!boolCancelLoading) {
					handlerFragmentChild.sendEmptyMessage(901);
				}
			}
		});
	}

	/**
	 * 本人数据
	 */
	private void formatDataSelf() {
		// Builds the list on a worker thread. It always reaches the handler as what 100. obj is
		// the list, or null after an exception, so the handler must accept null.
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					if( m_ListMyCloudFiles == null ) {
						m_ListMyCloudFiles = new ArrayList<>();
					}
					List<FileModel_NetworkDisk> p_ListResult = new ArrayList<>();
					/**
					 * 开始解析
					 *
					 */
					for (MyCloudFile myCloudFile : m_ListMyCloudFiles) {
						// Folders named "图纸交易" and files of unsupported types are left out of the
						// list.
						if (myCloudFile.isDir() && myCloudFile.getName().equalsIgnoreCase("图纸交易")) {
							continue;
						}
						if (!myCloudFile.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(myCloudFile.getName())) {
							continue;
						}
						/**
						 * 文件上锁状态
						 */
						int intFreeze = myCloudFile.getFreeze();
						// This flag is only ever set here and is cleared in formatMyCloudData. One
						// frozen file marks the whole listing.
						if (intFreeze == 1) {
							p_boolFileFreeze = true;
						}

						String strParentId = (myCloudFile.getParentId() == null) ? "" : myCloudFile.getParentId();
						String strFileId = (myCloudFile.getId() == null) ? "" : myCloudFile.getId();
						String strFileName = (myCloudFile.getName() == null) ? "" : myCloudFile.getName();
						String strRefId = (myCloudFile.getRefid() == null) ? "" : myCloudFile.getRefid();
						String strFileMD5 = (myCloudFile.getFileMD5() == null) ? "" : myCloudFile.getFileMD5();

						long longNoteSize = myCloudFile.getNoteSize();
						int intNoteCount = myCloudFile.getNoteCount();
						int intNoteChangeCount = myCloudFile.getNoteChangeCount();

						int intDrawType = myCloudFile.getDrawType();
						long longFileModifyTimeStamp = myCloudFile.getModifyTimestamp();
						String strFileModifyDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longFileModifyTimeStamp);
						// getFileSize is used when positive, otherwise getSize.
						long longFileSize = myCloudFile.getFileSize() > 0 ? myCloudFile.getFileSize() : myCloudFile.getSize();
						String strFileSize = GCFileUtils.formatFileSize(longFileSize);
						String strFileType = TextUtils.isEmpty(myCloudFile.getType()) ? "" : myCloudFile.getType();
						// An empty mcounter is treated as "0". It is compared as a string with the
						// cached value in getMyCloudFileState.
						String strFileMcounter = TextUtils.isEmpty(myCloudFile.getMcounter()) ? "0" : myCloudFile.getMcounter();
						/**
						 * >0 本地有
						 * 1 本地有无修改
						 * 2 本地有是主文件改动
						 * 21 本地有是主文件改动且有注解
						 * 3 本地有是附件改动
						 * 31 本地有是附件改动且有注解
						 * 11 本地有是有注解改动
						 */
						int intFileState = myCloudFile.getNoteChangeCount();

						boolean intIsDir = myCloudFile.isDir();
						if (intIsDir) {
							// Folders get state -1, so they are never counted as downloaded.
							intFileState = -1;
						} else {
							// 获取其状态
							intFileState = getMyCloudFileState(strFileId, strRefId, strFileName, strFileMcounter, intFileState);
						}
						/**
						 * 文件操作
						 */
						boolean intFileDownload = false;
						String strFileIcon = "";
						String strFilePath = "";
						if (intIsDir) {
							// This counts from the 0 set in formatMyCloudData, not from the
							// field's start value of 1.
							intFolderCount++;
							strFileIcon = "";
						} else {
							strFilePath = getCacheMyCloudFilePathOne(strFileId);
							intFileDownload = (intFileState > 0);
							if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)) {
								// A DWG with a local copy takes its icon from the local file.
								// Otherwise it uses the server thumbnail URL for its refid.
								strFileIcon = intFileDownload ? ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath) : BaseAPI.getDrawingThumbUrl(strRefId);
							} else {
								strFileIcon = "";
							}
						}

						FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
						fileModel.setDrawType(intDrawType);
						fileModel.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));

						fileModel.setParentId(strParentId);

						fileModel.setRefid(strRefId);
						fileModel.setFileId(strFileId);
						fileModel.setFileName(strFileName);

						fileModel.setFileIcon(strFileIcon);

						fileModel.setFilePath(strFilePath);
						fileModel.setFilePath_network("");

						fileModel.setFileDate(longFileModifyTimeStamp);
						fileModel.setFileDateShow(strFileModifyDate);
						fileModel.setFileSize(longFileSize);
						fileModel.setFileSizeShow(strFileSize);

						fileModel.setFileType(strFileType);
						fileModel.setFileState(intFileState);
						fileModel.setDir(intIsDir);
						fileModel.setDownload(intFileDownload);

						fileModel.setFileMD5_Old(strFileMD5);
						fileModel.setMcounter(strFileMcounter);
						fileModel.setFileFreeze(intFreeze);

						fileModel.setNoteSize(longNoteSize);
						fileModel.setNoteCount(intNoteCount);
						fileModel.setNoteChangeCount(intNoteChangeCount);
						p_ListResult.add(fileModel);

					}

					// The cancel flag only stops the success message. The error branch below still
					// posts.
					if (!boolCancelLoading) {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 100;
						message.obj = p_ListResult;
						handlerFragmentChild.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 100;
					message.obj = null;
					handlerFragmentChild.sendMessage(message);
				}
			}
		});
	}

	private void formatMyCloudData() {
		try {
			p_boolFileFreeze = false;
			// The counters are reset here, before the worker starts, so every rebuild counts again
			// from zero.
			intFolderCount = 0;
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			formatDataSelf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断本地是否有相同文件名称
	 */
	private boolean checkFileNameExists(String p_strFileName) {
		try {
			// Names are checked against the cached list for the first entry of currentParentIds.
			// With an empty list this throws, and the result is false. The match ignores case.
			List<MyCloudFile> p_Result = getCacheMyCloudDataToLocal(currentParentIds.get(0));
			for (MyCloudFile file : p_Result) {
				if (file.getName().equalsIgnoreCase(p_strFileName)) {
					GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private List<MyCloudFile> getCacheMyCloudDataToLocal(String p_strFileId) {
		String p_strResult = AppSharedPreferences.getInstance().getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId()
						+ p_strFileId, "");
		// A string without braces is treated as no cache. The result is then an empty list, never
		// null.
		if (!TextUtils.isEmpty(p_strResult) && p_strResult.contains("{") && p_strResult.contains("}")) {
			return JSON.parseObject(p_strResult, new TypeReference<List<MyCloudFile>>(){});
		}
		return new ArrayList<>();
	}

	private void setCacheMyCloudDataToLocal(String p_strFileId, List<MyCloudFile> p_ListResult) {
		// A null list is stored as an empty JSON array, so the next read gets an empty list.
		if (p_ListResult == null) {
			p_ListResult = new ArrayList<>();
		}
		String strJsonResult = JSON.toJSONString(p_ListResult);
		AppSharedPreferences.getInstance().setStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId()
						+ p_strFileId, strJsonResult);
	}

	private String getCacheMyCloudNetworkModelOne(String p_strFileId) {
		return AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + p_strFileId, "");
	}


	private FileModel_NetworkDisk getCacheMyCloudNetworkModelOneNew(String p_strFileId) {
		String p_strResult = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + p_strFileId, "");
		if(TextUtils.isEmpty(p_strResult)){
			return null;
		}
		return JSON.parseObject(p_strResult, FileModel_NetworkDisk.class);
	}


	final boolean setCacheMyCloudNetworkModelOne(String p_strFileId, String p_strBeanJson) {
		// An empty string is never written, so an existing record is not overwritten. The method
		// returns false then.
		if (!TextUtils.isEmpty(p_strBeanJson)) {
			return AppSharedPreferences.getInstance().setStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + p_strFileId, p_strBeanJson);
		}
		return false;
	}


	/***
	 *
	 * 返回本地文件路径
	 *
	 */

	private String getCacheMyCloudFilePathOne(String p_strFileId) {
		// Returns "" when there is no record, the record is empty, or it fails to parse.
		try {
			String p_strResult = getCacheMyCloudNetworkModelOne(p_strFileId);
			if (!TextUtils.isEmpty(p_strResult)) {
				FileModel_NetworkDisk fileModel_NetworkDisk = JSON.parseObject(p_strResult, FileModel_NetworkDisk.class);
				if (fileModel_NetworkDisk != null) {
					return fileModel_NetworkDisk.getFilePath();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取状态：仓库  远程
	 *
	 */
	private int getMyCloudFileState(String p_strFileId, String m_FileRefid, String m_FileName, String p_strMcounter, int p_intNoteChangeCount) {
		int p_intState = 0;
		try {
			String strFileRefidPath = FOLDERDOWNLOAD_PATH + File.separator + m_FileRefid + File.separator + m_FileName;
			// This runs before the fileId check below. A copy kept under the refid folder is
			// renamed into the fileId folder first, so it is judged in the same pass.
			if (GCFileUtils.isFileExist(strFileRefidPath)) {
				/**
				 * 把仓库的重命名成移动版的
				 *
				 */
				FileModel_NetworkDisk p_FileModel_NetworkDisk = getCacheMyCloudNetworkModelOneNew(p_strFileId);
				if (p_FileModel_NetworkDisk != null) {
					String p_strString = GCFileUtils.getFilePathOfParent(strFileRefidPath);
					// The parent folder is renamed to the fileId, and the cached path is pointed
					// at the file inside the renamed folder.
					String strFolderOldPath = GCFileUtils.renameFile(p_strString, p_strFileId) + File.separator + m_FileName;
					p_FileModel_NetworkDisk.setFilePath(strFolderOldPath);
					// The note change count is reset to 0 after the move, so the next comparison
					// starts from the server's count.
					p_FileModel_NetworkDisk.setNoteChangeCount(0);
					setCacheMyCloudNetworkModelOne(p_strFileId, p_FileModel_NetworkDisk.toString());
				} else {
					/**
					 * 仓库有文件夹
					 * 移动版没有具体的操作任务，本地删除
					 */
					GCFileUtils.deleteFile(strFileRefidPath);
				}
			}
			String strFilePath = FOLDERDOWNLOAD_PATH + File.separator + p_strFileId + File.separator + m_FileName;
			if (GCFileUtils.isFileExist(strFilePath)) {
				String p_strResult = getCacheMyCloudNetworkModelOne(p_strFileId);
				if (!TextUtils.isEmpty(p_strResult)) {
					FileModel_NetworkDisk p_FileModel_NetworkDisk = JSON.parseObject(p_strResult, FileModel_NetworkDisk.class);
					if (p_FileModel_NetworkDisk != null) {

						strFileRefidPath = p_FileModel_NetworkDisk.getFilePath();
						// If the cache records a path that no longer exists, the state stays 0 and
						// the file counts as not downloaded.
						if (GCFileUtils.isFileExist(strFileRefidPath)) {

							// The recorded file takes the server's name before hashing. The hash
							// and the saved path then use the renamed path.
							strFileRefidPath = GCFileUtils.renameFile(strFileRefidPath, m_FileName);
							String strFileMD5_Old = p_FileModel_NetworkDisk.getFileMD5_Old();
							String strFileMD5_New = GCFileUtils.getFileMD5(strFileRefidPath);
							String strFileMcounter_Old = p_FileModel_NetworkDisk.getMcounter();
							/**
							 * 判断注解是否变化了
							 *
							 */
							boolean p_boolNoteCount = (p_intNoteChangeCount != p_FileModel_NetworkDisk.getNoteChangeCount());
							boolean p_boolModified = CADNoteInfoUtils.checkCADNoteInfoModified(strFilePath);
							// Both MD5 and mcounter differ. This is checked first, so 4 and 41 win
							// over 3 and 2.
							if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_New) && !strFileMcounter_Old.equalsIgnoreCase(p_strMcounter)) {
								p_intState = (p_boolModified || p_boolNoteCount) ? 41 : 4;
							} else if (!strFileMcounter_Old.equalsIgnoreCase(p_strMcounter)) {
								p_intState = (p_boolModified || p_boolNoteCount) ? 31 : 3;
							} else {
								if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_New)) {
									p_intState = (p_boolModified || p_boolNoteCount) ? 21 : 2;
								} else {
									p_intState = (p_boolModified || p_boolNoteCount) ? 11 : 1;
								}
							}
							p_FileModel_NetworkDisk.setFilePath(strFileRefidPath);
							setCacheMyCloudNetworkModelOne(p_strFileId, p_FileModel_NetworkDisk.toString());
						}
					}
				} else {
					// A file on disk with no cache record is taken as an unmodified download. Its
					// current MD5 becomes the baseline and the state is 1.
					FileModel_NetworkDisk p_FileModel_NetworkDisk = new FileModel_NetworkDisk();
					p_FileModel_NetworkDisk.setMcounter(p_strMcounter);

					p_FileModel_NetworkDisk.setRefid(m_FileRefid);
					p_FileModel_NetworkDisk.setFileId(p_strFileId);
					p_FileModel_NetworkDisk.setFileName(m_FileName);
					p_FileModel_NetworkDisk.setFilePath(strFilePath);
					p_FileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
					/**
					 * 本地有文件但无缓存记录，新建缓存
					 */
					setCacheMyCloudNetworkModelOne(p_strFileId, p_FileModel_NetworkDisk.toString());
					p_intState = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p_intState;
	}

	private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// Nothing happens without a network. A tap on an item downloads at once, and the other
			// path asks first.
			if (!getHoldingActivity().checkNetworkAvailable(true)) {
				return;
			}
			if (boolOnItemClick) {
				checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
			} else {
				MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
				m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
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

	private void showDialogState2(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean p_boolExistCache) {
		try {
			String p_strFileId = fileModel_NetworkDisk.getFileId();
			// A tap on an item opens the cached local path. The other path syncs only when a cache
			// record exists, and shows a toast otherwise.
			if (boolOnItemClick) {
				String p_strFileIdPath = getCacheMyCloudFilePathOne(p_strFileId);
				GCFileUtils.openFileByApp(mContext, "cloud", p_strFileIdPath, false);
			} else {
				if (!p_boolExistCache) {
					GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
				} else {
					syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String message, boolean p_boolExistCache) {
		// Offline, a tap on an item falls back to opening the local copy. The other path does
		// nothing.
		if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			showDialogState2(true, fileModel_NetworkDisk, p_boolExistCache);
			return;
		}
		if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}
		String strPositiveButton = mContext.getString(R.string.ok);

		// Only state 21 offers the three-button dialog, where the second button syncs notes only.
		// Every other state gets a plain confirm that syncs everything.
		if (fileModel_NetworkDisk.getFileState() == 21) {
			/**
			 * 多一个选择同步注解
			 */

			final MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(R.string.networkdisk_sync), false);
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
			((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(message);
			((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_MikyouCommonDialog_Current.dismissDialog();
					syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
				}
			});
			((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2)).setText(mContext.getString(R.string.cloud_file_share_sync_note));
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_MikyouCommonDialog_Current.dismissDialog();
					syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
				}
			});
			((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cancel));
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_MikyouCommonDialog_Current.dismissDialog();
				}
			});
			m_MikyouCommonDialog_Current.showDialog();
		} else {
			MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), message, strPositiveButton, mContext.getString(R.string.cancel), false, true);
			m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
				}

				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

				}
			}).showDialog();
		}
	}


	/**
	 * 同步文件
	 */
	private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		/**
		 * 清空数据
		 *
		 */
		if (fileModel_NetworkDisk == null) {
			syncListFileModel_NetworkDisks = new ArrayList<>();
			for (FileModel_NetworkDisk file : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(file);
			}
		} else {
			syncListFileModel_NetworkDisks = new ArrayList<>();
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}
		// These flags are set before syncFileTask starts, so the task sees itself as running and
		// not cancelled.
		boolSyncTaskCancel = false;
		boolSyncTaskRunning = true;
		syncFileTask(boolOnItemClick);
	}

}
