package com.stone.app.ui.fragment;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailMyCloudActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTab2_0 extends BaseFragment {
	private Context mContext;
	private GridView appDataShow_GridView;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;  

	private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
	
	//Model Data
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	
	private List<String> currentParentIds = new ArrayList<String>();//当前的路径
	private Map<String, String> currentParentName = new HashMap<String,String>();
	private String FOLDERDOWNLOAD_PATH = "";//文件父目录路径
	
	/**
	 * The sync starts in the cancelled, not-running state.
	 */
	boolean boolSyncTaskCancel = true;
	boolean boolSyncTaskRunning = false;
	
	private boolean boolCancelLoadingNoteInfo = false;
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
	/**
	 * Stays -1 until a note sync starts, which sets it to 0.
	 */
	private int m_UploadNoteIndex = -1;
	
	private void syncFileTask(boolean boolOpenFile){
		// Cancellation is checked before anything else, so a cancelled chain stops here and only
		// clears the running flag.
		if(boolSyncTaskCancel){
			boolSyncTaskRunning = false;
			return;
		}
		
		// An empty or null queue ends the sync. It hides progress, marks the task cancelled and
		// not running, and reloads the current folder.
		if(syncListFileModel_NetworkDisks == null || syncListFileModel_NetworkDisks.size() <= 0){
			hideDataLoadingProgress();
			hideProgressTask();
			boolSyncTaskCancel = true;
			boolSyncTaskRunning = false;
			// Index 0 of currentParentIds is the folder being shown, so the list must not be empty
			// here.
			getMyCloudFileModels(currentParentIds.get(0));
			return;
		}
		
		FileModel_NetworkDisk tempFile = syncListFileModel_NetworkDisks.get(0);
		int state = tempFile.getFileState();
		String fileMD5newStr = "";
		String filePath = getCacheMyCloudFilePathOne(tempFile.getFileId());
		getHoldingActivity().clearThumbnailPic(filePath);
		
		// The head item is removed before dispatch so every path, including the direct recursion
		// for state 1, moves on to the next queued file.
		syncListFileModel_NetworkDisks.remove(0);
		switch (state) {
		case 0:
			checkDownloadFiles(boolOpenFile,tempFile);
			break;
		case 1:
			syncFileTask(false);
			break;
		case 2:
		case 21:
			if(tempFile.getDrawType() == 0){
				getDrawingUpload1(boolOpenFile,tempFile,tempFile.getFilePath());
			}else{
				getDrawingEdit(boolOpenFile, tempFile, filePath);
			}
			break;
		case 11:
			if(tempFile.getDrawType() == 0){
				getDrawingUpload1(boolOpenFile,tempFile,tempFile.getFilePath());
			}else{
				syncNoteInfoCheck(boolOpenFile,tempFile);
			}
			break;
		case 3:
		case 31:
			getDrawingDownload(boolOpenFile,tempFile);
			break;
		case 4:
		case 41: //重命名下载文件
			String oldFileType = GCFileUtils.getFileExtensionPoint(filePath);
			String oldFileNameNoType = GCFileUtils.getFileNameNoExtension(filePath);
			// The new name is chosen to be unique inside the local cache folder of the current
			// directory, so the rename cannot overwrite a sibling.
			String newFileName = GCFileUtils.chooseUniqueFilenameCloud( getCacheMyCloudDataToLocal(currentParentIds.get(0)),oldFileNameNoType, oldFileType);
			String newPath = GCFileUtils.renameFile(filePath, newFileName);
			AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath, newPath);//移动或重命名CAD 图层管理信息文件
			// The copy gets empty ids and mcounter "0" and keeps the MD5 of the renamed file as
			// its old MD5, so it is treated as a new upload.
			FileModel_NetworkDisk tempFileCopy = new FileModel_NetworkDisk();
			tempFileCopy.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
			tempFileCopy.setParentId(tempFile.getParentId());
			tempFileCopy.setRefid("");
			tempFileCopy.setFileId("");
			tempFileCopy.setFileName(newFileName);
			tempFileCopy.setFileIcon("");
			tempFileCopy.setFilePath(newPath);
			tempFileCopy.setFilePath_network("");
			tempFileCopy.setFileDate(tempFile.getFileDate());
			tempFileCopy.setFileDateShow(tempFile.getFileDateShow());
			tempFileCopy.setFileSize(tempFile.getFileSize());
			tempFileCopy.setFileSizeShow(tempFile.getFileSizeShow());
			tempFileCopy.setFileType(tempFile.getFileType());
			tempFileCopy.setFileState(tempFile.getFileState());
			tempFileCopy.setDir(tempFile.isDir());
			tempFileCopy.setDownload(tempFile.isDownload());
			fileMD5newStr = GCFileUtils.getFileMD5(newPath);
			tempFileCopy.setFileMD5_Old(fileMD5newStr);
			tempFileCopy.setMcounter("0");
			tempFileCopy.setFileFreeze(0);
			tempFileCopy.setNoteSize(tempFile.getNoteSize());
			tempFileCopy.setNoteCount(tempFile.getNoteCount());
			tempFileCopy.setNoteChangeCount(tempFile.getNoteChangeCount());
			getDrawingUpload1(false,tempFileCopy,newPath);
			// The renamed local copy is uploaded as a new file, then the original is reset to
			// state 0 and put back at the head so the next pass downloads it.
			tempFile.setFileState(0);
			syncListFileModel_NetworkDisks.add(0, tempFile);
			break;
		default:
			break;
		}
	}
	
	private void checkDownloadFiles(boolean boolOpenFile,FileModel_NetworkDisk tempFile){
		try{
			String downloadPath = GCFileUtils.checkDownloadFilesExists(tempFile);
			if(GCFileUtils.isFileExist(downloadPath)){//本地文件，实际上是复制文件
				String fileName = tempFile.getFileName();
				String fileId = tempFile.getFileId();
				
				showProgressTask(mContext.getResources().getString(R.string.download), tempFile.getFileName(), getFileIcon(tempFile));
				long max = tempFile.getFileSize();
				
				// Integer division sets the bar to a third, for example size 10 gives 3 of 10.
				showProgressTaskValue(max, max/3*1);
				String folderName = fileId;
				// Each download gets a folder named by its file id. The file is copied in and then
				// renamed to the model's file name.
				String folderPath = FOLDERDOWNLOAD_PATH + File.separator + folderName+File.separator;
				GCFileUtils.createDir(folderPath);
				GCFileUtils.copyFileTo(downloadPath, folderPath);
				String oldFilePath = folderPath+GCFileUtils.getFileName(downloadPath);
				String newFilePath = GCFileUtils.renameFile(oldFilePath, fileName);
				//更新本地缓存文件数据
				tempFile.setFilePath(newFilePath);
				String newFileMD5 = GCFileUtils.getFileMD5(newFilePath);
				tempFile.setFileMD5_Old(newFileMD5);
				// The cache is written only after the new path and MD5 are set, so the stored
				// model matches the copied file.
				setCacheMyCloudNetworkModelOne(tempFile.getFileId(), tempFile.toString());
				showProgressTaskValue(max, max);
				
				if(!boolOpenFile){
					// When not opening, states 0, 31 and 41 go on to note sync and other states
					// send message 300. When opening, notes are downloaded first if there are any,
					// otherwise message 301 opens the file.
					if(tempFile.getFileState() == 0 || tempFile.getFileState() == 31 || tempFile.getFileState() == 41){
						syncNoteInfoCheck(boolOpenFile, tempFile);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 300;
						msg.obj = newFilePath;
						handlerFragmentChild.sendMessage(msg);
					}
				}else{
					if(tempFile.getNoteCount() > 0){
						downloadNoteInfo_OpenFile(tempFile);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 301;
						msg.obj = newFilePath;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}else{
				getDrawingDownload(boolOpenFile, tempFile);
			}
		}catch(Resources.NotFoundException ex){
			ex.printStackTrace();
			Message msg = new Message();
			msg.what = 310;
			handlerFragmentChild.sendMessage(msg);
		}
	}
	
	/**
	 * 网络硬盘文件属性
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk tempFile) {
		String filePath = "";
		// Names are prepended, so ids [c, b, a] build the path "a/b/c/". The last id is the
		// outermost folder.
		for(String id : currentParentIds){
			filePath = currentParentName.get(id)+"/"+filePath;
		}
		tempFile.setParentId(currentParentIds.get(0));
		Intent intent = new Intent(mContext, FileDetailMyCloudActivity.class);
		intent.putExtra("extra_file_from_key", "cloud");
		intent.putExtra("extra_file_detail_path", filePath);
		intent.putExtra("extra_file_netdisk_model", tempFile);
		startActivityForResult(intent,
				109);
	}

	/**
	 * 网络硬盘重命名文件
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(
					mContext);
			final CustomDialogEdit dialog = builder
					.setTitle(
							mContext
									.getResources()
									.getString(R.string.rename))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									String name = builder.getEditText()
											.getText().toString().trim();
									if (TextUtils.isEmpty(name)) {
										GCToastUtils.showToastPublic(
												mContext.getResources()
														.getString(R.string.toast_fileinput));
										return;
									}
									// Files get their type appended before the duplicate check, so
									// "plan" with type "dwg" is checked as "plan.dwg". Folders are
									// checked by the bare name.
									if(!fileModel_NetworkDisk.isDir()){
										name += "."+fileModel_NetworkDisk.getFileType();
									}
									//验证名称是否已经存在
									if(checkFileNameExists(name)){
										return;
									}
									
									if(fileModel_NetworkDisk.isDir()){
										getFolderRename(fileModel_NetworkDisk,name);
									}else{
										getDrawingRename(fileModel_NetworkDisk,name);
									}
									// The dialog is dismissed only after a rename is started. An
									// empty or duplicate name leaves it open.
									dialog.dismiss();
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})

					.create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 网盘空间中移动文件
	 */
	private void moveNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			List<FileModel_NetworkDisk> listFiles = new ArrayList<FileModel_NetworkDisk>();
			// A null argument means the action applies to the whole current selection.
			if(fileModel_NetworkDisk == null){
				for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
					listFiles.add(fileModel);
				}
			}else{
				listFiles.add(fileModel_NetworkDisk);
			}

			Intent intent = new Intent(mContext,
					FileUploadMyCloudActivity.class);
			Bundle tempBundle = new Bundle();
			tempBundle.putSerializable(
					"file_operation_type",
					mContext.getString(R.string.move));
			tempBundle.putSerializable(
					"listOperationDatas", (Serializable) listFiles);
			intent.putExtras(tempBundle);
			startActivityForResult(
					intent,
					121);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 显示删除网络硬盘提示
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		String tips = "";
		if(fileModel_NetworkDisk != null && fileModel_NetworkDisk.isDir()){
			tips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
		}
		// The folder warning is shown if the argument or any selected item is a folder. Otherwise
		// the tip stays empty.
		for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
			if (fileModel.isDir()) {
				tips = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
				break;
			}
		}
		MikyouCommonDialog dialog = new MikyouCommonDialog(
				mContext,
				mContext.getResources().getString(
						R.string.delete),
				tips,
				mContext.getResources().getString(
						R.string.ok),
				mContext.getResources().getString(
						R.string.cancel), false);
		dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogNegativeListener(View v,
					DialogInterface dialog, int which) {

			}

			@Override
			public void dialogPositiveListener(View v,
					DialogInterface dialog, int which) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
				hideDataLoadingProgress();
				// Deletion runs one item at a time from deleteIndex, so the index must start at 0
				// before the first call.
				deleteIndex = 0;
				deleteNetworkFilesTask(fileModel_NetworkDisk);
			}
		}).showDialog();
	}
	
	//待删除文件的序号
	private int deleteIndex = -1;
	/**
	 * 删除网络硬盘文件
	 */
	private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// The list is rebuilt from the argument or the selection on every call, so the
			// selection must not change while a deletion run is in progress.
			List<FileModel_NetworkDisk> listFiles = new ArrayList<FileModel_NetworkDisk>();
			if(fileModel_NetworkDisk == null){
				for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
					listFiles.add(fileModel);
				}
			}else{
				listFiles.add(fileModel_NetworkDisk);
			}
			
			// An index past the end, or a negative one, ends the run with a success toast, a
			// folder reload and a cleared selection.
			if(listFiles.size() <= 0 || listFiles.size() <= deleteIndex || deleteIndex < 0){
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				getMyCloudFileModels(currentParentIds.get(0));
				clearFileModelSelected();
				return;
			}
			
			if( listFiles.get(deleteIndex) != null && listFiles.get(deleteIndex).isDir() ){//文件夹
				getFolderDelete(listFiles.get(deleteIndex).getFileId());
			}else{//删除单个文件
				getDrawingDelete(listFiles.get(deleteIndex).getFileId());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 122 reloads the folder whatever the result code, so it is handled before the
		// RESULT_OK check.
		if(requestCode == 122){
			getMyCloudFileModels(currentParentIds.get(0));
		}
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		switch (requestCode) {
		case 121:
			getMyCloudFileModels(currentParentIds.get(0));
			clearFileModelSelected();
			break;
		case 109:
			getMyCloudFileModels(currentParentIds.get(0));
			break;
		}
	}
	
	@Override
	protected void onReceiveEvent(EventBusData eventdata) {
		int operationId = eventdata.getCode();
		switch (operationId) {
		case 2236962://屏幕方向改变
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
			
		case 2236975:
			m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
			clearFileModelSelected();
			if(AppSharedPreferences.getInstance().getUserLoginStatus()){
				showMyCloudLogin();
				loadCloudInfo();
			}else{
				try {
					// After logout the lists are replaced with new empty ones and the adapter is
					// given the empty list.
					m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
					m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
					m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
					mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showMyCloudLogin();
			}
			break;
		case 1118481://我的云存加载数据
			if((Boolean) eventdata.getData()){
				formatMyCloudData();
			}
			break;
		case 1092:
			try {
				// Selected models are matched to the event by old sample id, ignoring case.
				if(eventdata.getData() != null && eventdata.getData() instanceof MyCloudFile){
					MyCloudFile fileData = (MyCloudFile) eventdata.getData();
					for(FileModel_NetworkDisk tempModel : m_ListFileModel_NetworkDisksSelected){
						String mycloudOldFileId = fileData.getOldSampleId();
						if(tempModel.getFileId().equalsIgnoreCase(mycloudOldFileId)){
							String fileId = fileData.getId();
							String mycloudRefId = fileData.getRefid();
							String mycloudOldSampleId = fileData.getOldSampleId();
							String mycloudMcounter = fileData.getMcounter();
							String fileName = fileData.getFileName();
							
							String oldFilePath = tempModel.getFilePath();
							// The file is renamed first, then its parent folder is renamed to the
							// new file id, and the path is rebuilt from both.
							String newFilePath = GCFileUtils.renameFile(oldFilePath, fileName);
							String newFileDir = GCFileUtils.getFilePathOfParent(newFilePath);
							newFileDir = GCFileUtils.renameFile(newFileDir, fileId);
							newFilePath = newFileDir+File.separator+fileName;
							AppSharedPreferences.getInstance().moveAndRenameCADViewTag(tempModel.getFilePath(), newFilePath);//移动或重命名CAD 图层管理信息文件
							//根据文件Id获取本地缓存文件模型
							FileModel_NetworkDisk cacheFileModel = getCacheMyCloudNetworkModelOneNew(mycloudOldSampleId);
							if(cacheFileModel != null){
								cacheFileModel.setMcounter(mycloudMcounter);
								cacheFileModel.setRefid(mycloudRefId);
								cacheFileModel.setFileId(fileId);
								cacheFileModel.setFileName(fileName);
								cacheFileModel.setFilePath(newFilePath);
								setCacheMyCloudNetworkModelOne(cacheFileModel.getFileId(), cacheFileModel.toString());
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	private void showNoteInfoLoadingProgress(String title){
		try {
			// The cancel flag is reset every time the dialog is shown, so an earlier cancel does
			// not carry over.
			boolCancelLoadingNoteInfo = false;
			// The dialog is built once and reused, so the title only takes effect the first time.
			if(mCustomDialogLoadingNoteInfo == null){
				mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext)
				.setTitle(title)
				.setCancelable(false)
				.create();
				mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Cancel sets the flag, then reports type 2, which cancels the pending
						// note request and continues at once.
						boolCancelLoadingNoteInfo = true;
						showUploadNoteInfoTips(2);
					}
				});
			}
			mCustomDialogLoadingNoteInfo.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private void hideNoteInfoLoadingProgress(){
		try {
			if(mCustomDialogLoadingNoteInfo != null){
				mCustomDialogLoadingNoteInfo.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
	/**
	 * 显示失败提示
	 * @param type 0:成功  1:失败  2:取消    失败时2秒后执行下一批操作
	 */
	private void showUploadNoteInfoTips(int type){
		hideNoteInfoLoadingProgress();
		
		String tips = "";
		switch (type) {
		case 1:
			tips = mContext.getString(R.string.cad_cmd_note_sync_error);
			break;
		case 2:
			if(mHttpCancelableNoteInfo != null){
				mHttpCancelableNoteInfo.cancel();
			}
			tips = mContext.getString(R.string.cad_cmd_note_sync_cancel);
			break;
		default:
			
			break;
		}
		if(!TextUtils.isEmpty(tips)){			
			GCToastUtils.showToastPublic(tips);
		}
		
		Message msg = handlerFragmentChild.obtainMessage();
		msg.what = 1101;
		// The delay is (type % 2) * 2000 ms, so type 1 (failure) waits 2000 ms and types 0 and 2
		// post message 1101 at once.
		handlerFragmentChild.sendMessageDelayed(msg, (type%2)*2*1000);
	}
	/**
	 * Returns true for a null or empty list, or when every child has a file key. Returns false at
	 * the first missing key.
	 */
	private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> list){
		if(list != null && list.size() > 0){
			for(CADNoteInfoChildFile childFile:list){
				if(TextUtils.isEmpty(childFile.getFileKey())){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * 同步云端文件
	 * @param boolOpenFile
	 * @param tempFile
	 */
	final void syncNoteInfoCheck(boolean boolOpenFile,FileModel_NetworkDisk tempFile){
		// A background sync of a locally changed file checks upload support first. Every other
		// case starts note sync directly.
		if(!boolOpenFile && tempFile.getFileState() > 0){
			//本地文件有修改 验证是否支持同步批注信息
			getDrawingUploadCheck(boolOpenFile, tempFile,tempFile.getFilePath(),true);
		}else{
			syncNoteInfoStart(boolOpenFile,tempFile,true);
		}
	}
	
	private void syncNoteInfoStart(boolean boolOpenFile,FileModel_NetworkDisk tempFile,boolean boolFirstDownload){
		hideDataLoadingProgress();
		hideProgressTask();
		tempFile.getFileId();
		String filePath = tempFile.getFilePath();
		// The count is the number of note changes plus one if a local note file exists, for
		// example 0 changes with a note file gives 1.
		int noteInfoCount = tempFile.getNoteChangeCount();
		if(CADNoteInfoUtils.checkCADNoteInfoExists(filePath)){
			noteInfoCount += 1;
		}
		// Unsupported types, or nothing to sync, are reported as success and the chain continues
		// without delay.
		if(!CADNoteInfoUtils.isSupportFileType_NoteInfo(filePath) || noteInfoCount <= 0){
			showUploadNoteInfoTips(0);
			return;
		}
		if(!boolOpenFile){
			// The loading dialog is shown only for background sync, not when a file is being
			// opened.
			showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
		}
		m_UploadNoteIndex = 0;
		m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePath);
		// If there are media files, an upload config is fetched first. Otherwise notes are
		// downloaded, and on a later pass they are also uploaded.
		if(m_CADNoteInfoChildFileList.size() > 0){//获取资源ID
			getOSSConfigUpload(tempFile);
		}else{//下载批注数据
			downloadNoteInfo(tempFile,boolFirstDownload);
			if(!boolFirstDownload){//同步信息需上传批注信息
				uploadNoteInfo(tempFile);
			}
		}
	}
}
