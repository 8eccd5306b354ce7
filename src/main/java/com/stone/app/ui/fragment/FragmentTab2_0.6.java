package com.stone.app.ui.fragment;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.util.List;

/**
 * Runs the network-disk calls for drawings and folders. Each call stores its request handle in
 * mHttpCancelable and reports its result to handlerFragmentChild as a message code.
 */
public class FragmentTab2_0 extends BaseFragment
{
	private Context mContext;

	/**
	 * A response handler sets this after it has hidden progress and told the user. While it is
	 * true, the callbacks send no follow-up message. Only the two rename methods reset it to false
	 * before a request, so the upload and edit calls keep whatever value an earlier call left.
	 */
	private boolean boolCancelLoading = false;
	/**
	 * Each request overwrites this, so it only ever holds the most recent call.
	 */
	private Callback.Cancelable mHttpCancelable;

	/**
	 * In the code here, these two change only on a re-login response in getDrawingEdit2.
	 */
	boolean boolSyncTaskCancel = true;
	boolean boolSyncTaskRunning = false;



	/**
	 * Uploads a sample drawing under its parent. If the server returns a new id, the local file,
	 * view tag, cache entry and notes move to that id, and note sync follows. Every other outcome
	 * that isn't cancelled sends 410.
	 */
	private void getDrawingUpload2(FileModel_NetworkDisk fileModelSample)
	{
		// Read before the request because fileModel below is the same object and gets its id
		// overwritten.
		final String OldSampleId = fileModelSample.getFileId();

		mHttpCancelable = BaseAPI.getDrawingUpload2(fileModelSample.getParentId(), fileModelSample.getFileName(), fileModelSample.getRefid(), OldSampleId, new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				// This aliases fileModelSample, so the setters below change the caller's object.
				final FileModel_NetworkDisk fileModel = fileModelSample;
				boolean boolParseSuc = false;
				boolean booluploadCheck = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							// An empty mcounter counts as a failed upload and ends in 410.
							if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter()))
							{
								booluploadCheck = true;

								// No setter has run yet, so getFileId() still equals OldSampleId.
								// If the server kept the same id, nothing moves and the call ends
								// in 410 instead of starting sync.
								if (myCloudFile.getId().equalsIgnoreCase(OldSampleId) && !TextUtils.isEmpty(fileModelSample.getFileId()))
								{
									booluploadCheck = false;
								}

								if (booluploadCheck)
								{
									final String newFileId = myCloudFile.getId();
									final String newRefId = myCloudFile.getRefid();
									final String newMcounter = myCloudFile.getMcounter();
									String fileName = myCloudFile.getFileName();
									// First the file is renamed to the server's name, then its
									// folder is renamed to the new id. For example, .../X/a.dwg
									// with id 456 and name b.dwg becomes .../456/b.dwg.
									final String filePathNew =
											GCFileUtils.renameFile(
													GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(fileModelSample.getFilePath(), fileName)), newFileId
											) + File.separator+fileName;

									// This must use the old path, so it has to run before
									// setFilePath replaces it below.
									AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModelSample.getFilePath(), filePathNew);

									fileModel.setMcounter(newMcounter);
									fileModel.setRefid(newRefId);
									fileModel.setFileId(newFileId);
									fileModel.setFileName(fileName);
									fileModel.setFilePath(filePathNew);
									// The MD5 is taken from the moved file. It becomes the
									// baseline for later change checks.
									fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePathNew));

									// The cache entry is keyed by the new id.
									setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());


									// bind the notes (except those in state 3) to the new file id
									List<CADNoteInfo> cadNoteInfos = CADNoteInfoUtils.getCADNoteInfoListAll(filePathNew);
									// Notes in state 3 are left as they are. All others are reset
									// to state 1 and take the new id. A non-numeric id throws here
									// after the file has already moved; the catch below then leads
									// to 410.
									for (CADNoteInfo cadNoteInfo : cadNoteInfos)
									{
										if (cadNoteInfo.getState() != 3)
										{
											cadNoteInfo.setState(1);
											cadNoteInfo.setFileId(Long.parseLong(newFileId));
										}
									}
									CADNoteInfoUtils.setCADNoteInfoList(filePathNew, cadNoteInfos);

									boolParseSuc = true;
								}
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							// Re-login here only hides progress. It neither clears login info nor
							// sends a message.
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
						else if(AppException.handleAccountException(mContext, publicResponse))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Cancelled paths have already updated the UI. Only the remaining ones start sync
				// or send 410.
				if (!boolCancelLoading)
				{
					Message msg;
					if (boolParseSuc)
					{
						syncNoteInfoCheck(false, fileModel);
					}
					else
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 410;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				GCLogUtils.e("getDrawingUpload2", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 410;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Same upload call but with an empty old id. The response body is discarded. Unless the call
	 * is cancelled, 411 goes out whether it succeeded or failed.
	 */
	private void getDrawingUpload2_Conflict(String parentId, String fileName, String filePath_Sample, String refId)
	{
		mHttpCancelable = BaseAPI.getDrawingUpload2(parentId, fileName, refId, "", new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				PublicResponse publicResponse;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							// The result is only parsed. Malformed rs throws, is caught, and 411
							// is still sent.
							JSON.parseObject(publicResponse.getRs());
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							// no action on re-login
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
						else if(AppException.handleAccountException(mContext, publicResponse))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 411;
					handlerFragmentChild.sendMessage(msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getDrawingUpload2_Conflict", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 411;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * On success, records the local path, its MD5 and the server counter in the cache. After that:
	 * an item click sends 401 with the path, file state 21 starts note sync, and anything else
	 * sends 400. Failures send 410.
	 */
	private void getDrawingEdit2(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath)
	{
		mHttpCancelable = BaseAPI.getDrawingEdit2(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.getFileName(), new xUtilsCallBackProgress<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				boolean boolParseSuc = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter()))
							{
								boolParseSuc = true;

								fileModel_NetworkDisk.setFilePath(filePath);
								// The MD5 of the file at filePath becomes the baseline for later
								// comparison.
								fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
								fileModel_NetworkDisk.setMcounter(myCloudFile.getMcounter());
								setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();

							// Unlike the other calls, re-login here also sets the sync-task flags
							// before login info is cleared.
							boolSyncTaskCancel = false;
							boolSyncTaskRunning = true;
							getHoldingActivity().clearLoginInfo();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					Message msg;
					if (boolParseSuc)
					{
						if (boolOnItemClick)
						{
							msg = handlerFragmentChild.obtainMessage();
							msg.what = 401;
							msg.obj = filePath;
							handlerFragmentChild.sendMessage(msg);
						}
						else
						{
							if (fileModel_NetworkDisk.getFileState() == 21)
							{
								syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
							}
							else
							{
								msg = handlerFragmentChild.obtainMessage();
								msg.what = 400;
								handlerFragmentChild.sendMessage(msg);
							}
						}
					}
					else
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 410;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getDrawingEdit", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 410;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}


	/**
	 * This always passes false as the last argument to getDrawingUploadCheck.
	 */
	private void getDrawingEdit(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, String filePath)
	{
		getDrawingUploadCheck(boolOnItemClick, fileModel_NetworkDisk, filePath, false);
	}

	/**
	 * Resets boolCancelLoading before the request so that an earlier cancel cannot suppress this
	 * result. Success sends 800 and failure sends 801.
	 */
	private void getFolderRename(final FileModel_NetworkDisk fileModel, final String newName)
	{
		showDataLoadingProgress();
		boolCancelLoading = false;
		mHttpCancelable = BaseAPI.getFolderEdit(fileModel.getFileId(), newName,"", new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				GCLogUtils.d("getFolderRename", "onSuccess = " + result);
				boolean boolParseSuc = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							// Folders need no mcounter, so any non-null rs counts as success.
							if (myCloudFile != null)
							{
								boolParseSuc = true;

								fileModel.setFileName(newName);
								setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							getHoldingActivity().clearLoginInfo();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					if (boolParseSuc)
					{
						handlerFragmentChild.sendEmptyMessage(800);
					}
					else
					{
						handlerFragmentChild.sendEmptyMessage(801);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getFolderRename", "onError = " + ex.getMessage());
				if (!boolCancelLoading)
				{
					handlerFragmentChild.sendEmptyMessage(801);
				}
			}
		});
	}

	/**
	 * On success, only a downloaded drawing has its local copy moved, and 800 is sent either way.
	 * An empty mcounter sends 801 even when the code is 0.
	 */
	private void getDrawingRename(final FileModel_NetworkDisk fileModel_NetworkDisk, final String newName)
	{
		showDataLoadingProgress();
		boolCancelLoading = false;
		mHttpCancelable = BaseAPI.getDrawingEdit(fileModel_NetworkDisk.getFileId(), newName,"", new xUtilsCallBackProgress<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				boolean boolParseSuc = false;
				PublicResponse publicResponse;
				MyCloudFile myCloudFile;
				try
				{
					publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse != null)
					{
						if (publicResponse.getCode().equalsIgnoreCase("0"))
						{
							myCloudFile = JSON.parseObject(publicResponse.getRs(), MyCloudFile.class);
							if (myCloudFile != null && !TextUtils.isEmpty(myCloudFile.getMcounter()))
							{
								boolParseSuc = true;

								if (fileModel_NetworkDisk.isDownload())
								{
									// the server gave the drawing a new id: move the local copy into the new id's folder
									if (!myCloudFile.getId().equalsIgnoreCase(myCloudFile.getOldSampleId()))
									{
										final String newRefId = myCloudFile.getRefid();
										final String newOldSampleId = myCloudFile.getOldSampleId();
										final String newFileId = myCloudFile.getId();
										final String newMcounter = myCloudFile.getMcounter();


										// The file takes the new name, then its folder takes the
										// new id, giving .../<newFileId>/<newName>.
										String filePath = GCFileUtils.renameFile(fileModel_NetworkDisk.getFilePath(), newName);
										final String filePathNew = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(filePath), newFileId) + File.separator+newName;
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel_NetworkDisk.getFilePath(), filePathNew);

										// The cache entry is looked up under the old sample id and
										// saved under the new id. If no entry exists, only the
										// file and view tag move.
										FileModel_NetworkDisk fileModel = getCacheMyCloudNetworkModelOneNew(newOldSampleId);
										if (fileModel != null)
										{
											fileModel.setMcounter(newMcounter);
											fileModel.setRefid(newRefId);
											fileModel.setFileId(newFileId);
											fileModel.setFileName(newName);
											fileModel.setFilePath(filePathNew);

											setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
										}
									}
									else
									{
										String filePath = GCFileUtils.renameFile(fileModel_NetworkDisk.getFilePath(), newName);
										// The id is unchanged, so only the file name and the
										// view-tag key move.
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel_NetworkDisk.getFilePath(), filePath);

										FileModel_NetworkDisk fileModel = getCacheMyCloudNetworkModelOneNew(fileModel_NetworkDisk.getFileId());
										if (fileModel != null)
										{
											fileModel.setFileName(newName);
											fileModel.setFilePath(filePath);

											setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
										}
									}
								}
							}
						}
						else if (publicResponse.isReLogin(publicResponse.getCode()))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							getHoldingActivity().clearLoginInfo();
						}
						else if (publicResponse.getCode().equalsIgnoreCase("415"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
						}
						else if (publicResponse.getCode().equalsIgnoreCase("416"))
						{
							boolCancelLoading = true;
							hideDataLoadingProgress();
							hideProgressTask();
							showFreezeMessage();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (!boolCancelLoading)
				{
					Message msg;
					if (boolParseSuc)
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 800;
						handlerFragmentChild.sendMessage(msg);
					}
					else
					{
						msg = handlerFragmentChild.obtainMessage();
						msg.what = 801;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading)
			{
				GCLogUtils.d("getDrawingRename......", "=============" + current + "/" + total);
				// Upload progress is passed to the progress display as total and current byte
				// counts.
				showProgressTaskValue(total, current);
			}

			@Override
			public void onError(Throwable ex, boolean b)
			{
				GCLogUtils.e("getDrawingRename", ex.getMessage());
				if (!boolCancelLoading)
				{
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 801;
					handlerFragmentChild.sendMessage(msg);
				}
			}
		});
	}
}
