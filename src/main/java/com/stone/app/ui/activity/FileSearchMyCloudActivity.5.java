package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import org.xutils.common.Callback;

import java.io.File;
import java.util.List;

/**
 * 搜索：【我的云】
 */
public class FileSearchMyCloudActivity extends BaseActivity {

	private Context mContext;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private Callback.Cancelable mHttpCancelable;
	/**
	 * Set by upload2 and edit2 when the server ends the flow; it suppresses any later 410 so only
	 * one error is shown. It is reset only when step one starts.
	 */
	private boolean boolCancelLoading = false;

	boolean boolSyncTaskCancel = true;
	boolean boolSyncTaskRunning = false;

	public void showFreezeMessage() {
		setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
		final MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.account_user_storage_freezing), "",
				mContext.getResources().getString(R.string.detail), mContext.getResources().getString(R.string.ok),
				false);
		dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View paramView, DialogInterface paramDialogInterface, int paramInt) {
				setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
				Intent mIntent = new Intent(mContext, WebViewActivity.class);
				mIntent.putExtra("title", getString(R.string.account_user_storage_freezing));
				mIntent.putExtra("url", BaseAPI.userFreezing(mContext));
				// CLEAR_TOP reuses a WebViewActivity already in the stack instead of stacking
				// another.
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
			}

			@Override
			public void dialogNegativeListener(View paramView, DialogInterface paramDialogInterface, int paramInt) {
			}
		});

		dialog.showDialog();

	}

	/**
	 * 检查文档信息后上传
	 * 
	 * @param boolOnItemClick
	 *            传给后续的上传流程
	 * @param fileModel_NetworkDisk
	 * @param filePath
	 * @param boolSyncNoteInfo
	 *            true:检查通过后同步笔记信息 false：检查通过后上传图纸
	 */
	private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			String filePath, final boolean boolSyncNoteInfo) {
		showDataLoadingProgress();
		BaseAPI.getDrawingUploadCheck(filePath, fileModel_NetworkDisk.getFileId(), new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String jsonObject) {
				boolean bl = false;
				try {
					PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
					// A flag still set from an earlier aborted run drops this whole result and
					// just hides the progress, because the reset happens only after this check.
					if (response != null && !boolCancelLoading) {
						// getCode() must be non-null; a null code throws, the catch leaves bl
						// false and the progress is hidden.
						if (response.getCode().equalsIgnoreCase("0")) {
							bl = true;
							if (boolSyncNoteInfo) {
								syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
							} else {
								getDrawingUpload1(boolOnItemClick, fileModel_NetworkDisk, filePath);
							}
						} else if (response.isReLogin(response.getCode())) {
							// On a re-login code the sync flags are set this way before the login
							// info is cleared; the same pattern recurs in the later steps.
							boolSyncTaskCancel = false;
							boolSyncTaskRunning = true;
							clearLoginInfo();
						} else if (response.getCode().equalsIgnoreCase("415")) {
							/** 415容量不足 */
							String str = mContext.getResources().getString(R.string.account_user_storage_notenough);
							GCToastUtils.showToastPublic(str);
						} else if (response.getCode().equalsIgnoreCase("416")) {
							/** 416用户帐号被冻结 */
							showFreezeMessage();
						} else if (response.getCode().equalsIgnoreCase("417")) {
							/** 417文件大小超出限制 */
							showFileSizeOverLimitMessage(mContext, response.getMsg());
						} else {
							String str = mContext.getResources().getString(R.string.toast_error);
							GCToastUtils.showToastPublic(str);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// bl is true only when the next step has started, so the loading indicator stays
				// up for it.
				if (!bl) {
					hideDataLoadingProgress();
					hideProgressTask();
				}
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// Unlike the later steps, this error path ignores boolCancelLoading and always
				// shows a toast.
				hideDataLoadingProgress();
				hideProgressTask();
				String errorMsg_detail = arg0.getMessage();
				GCLogUtils.e("getDrawingUploadCheck", errorMsg_detail);
				String str = mContext.getResources().getString(R.string.toast_error);
				GCToastUtils.showToastPublic(str);
			}
		});

	}

	/**
	 * 第一步，上传图纸
	 */
	private void getDrawingUpload1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			final String filePath) {

		showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName());
		boolCancelLoading = false;

		String refid = fileModel_NetworkDisk.getRefid();

		// Draw type 0 is uploaded through getDrawingUpload2 even when the file already has an id,
		// instead of the overwrite path.
		final boolean isSampleDrawing = fileModel_NetworkDisk.getDrawType() == 0;
		mHttpCancelable = BaseAPI.getDrawingUpload1(refid, filePath, new xUtilsCallBackProgress<String>() {
			@Override
			public void onSuccess(String jsonObject) {
				boolean result = false;
				try {
					PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
					JSONObject jsonObject2;
					if (response != null && response.getCode().equalsIgnoreCase("0")
							&& (jsonObject2 = JSON.parseObject(response.getRs())) != null
							&& jsonObject2.containsKey("fileId")) {

						String fileId = jsonObject2.getString("fileId");

						// The id returned by step one becomes the refid that step two sends.
						fileModel_NetworkDisk.setRefid(fileId);
						result = true;

					} else {
						result = false;
					}

					if (response != null && response.isReLogin(response.getCode())) {
						boolSyncTaskCancel = false;
						boolSyncTaskRunning = true;
						clearLoginInfo();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				if (result) {
					// getFileId() must be non-null here; a new file is marked by an empty id.
					if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase("")) {
						// 新文件上传
						getDrawingUpload2(fileModel_NetworkDisk);
					} else {
						if (isSampleDrawing) {
							// 元数据file模板
							getDrawingUpload2(fileModel_NetworkDisk);
						} else {
							getDrawingEdit2(boolOnItemClick, fileModel_NetworkDisk, filePath);
						}
					}
				} else {
					Message mMessage = handlerFragmentChild.obtainMessage();
					// 410 is the failure message for every step of this flow.
					mMessage.what = 410;
					handlerFragmentChild.sendMessage(mMessage);
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				GCLogUtils.d("getDrawingUpload1......", "=============" + current + "/" + total);
				mCustomDialogProgressTask.setProgress(total, current);
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				String errorMsg_detail = arg0.getMessage();
				GCLogUtils.e("getDrawingUpload1", errorMsg_detail);
				Message mMessage = handlerFragmentChild.obtainMessage();
				mMessage.what = 410;
				handlerFragmentChild.sendMessage(mMessage);
			}
		});
	}

	/**
	 * 新文件上传/更新信息/新文件流程的最后一步
	 * 
	 * @param fileModelSample
	 *            图纸信息
	 */
	private void getDrawingUpload2(final FileModel_NetworkDisk fileModelSample) {
		// Captured before the model's id is overwritten below. Success then needs a non-empty
		// mcounter plus either a changed id or a model that had no id, so a template upload that
		// gets its own id back is treated as a failure.
		final String OldSampleId = fileModelSample.getFileId();
		mHttpCancelable = BaseAPI.getDrawingUpload2(fileModelSample.getParentId(), fileModelSample.getFileName(),
				fileModelSample.getRefid(), OldSampleId, new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String jsonObject) {
						boolean bl = false;
						try {
							PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
							if (response != null) {
								if (response.getCode().equalsIgnoreCase("0")) {
									MyCloudFile mMyCloudFile = JSON.parseObject(response.getRs(), MyCloudFile.class);
									// 上传图纸成功下一步
									if (mMyCloudFile != null && !TextUtils.isEmpty(mMyCloudFile.getMcounter())
											&& (!mMyCloudFile.getId().equalsIgnoreCase(OldSampleId)
													|| TextUtils.isEmpty(fileModelSample.getFileId()))) {
										bl = true;
										String fileId = mMyCloudFile.getId();
										String refid = mMyCloudFile.getRefid();
										String mcounter = mMyCloudFile.getMcounter();

										// 修改fileMD5，修改json
										// 修改oldfile；
										final String old_FilePath = fileModelSample.getFilePath();
										String old_FileName = mMyCloudFile.getFileName();

										// The local file takes the server's name and its parent
										// folder is renamed to the new file id. For example,
										// parent "old", name "b.dwg" and id "456" give
										// new_FilePath ".../456/b.dwg".
										String renamed_FilePath = GCFileUtils.renameFile(old_FilePath, old_FileName);
										String old_Path2 = GCFileUtils.getFilePathOfParent(renamed_FilePath);
										old_Path2 = GCFileUtils.renameFile(old_Path2, fileId);
										String new_FilePath = old_Path2 + File.separator + old_FileName;
										// The view tag moves with the file so its saved state
										// follows the renamed path.
										AppSharedPreferences.getInstance().moveAndRenameCADViewTag(old_FilePath,
												new_FilePath);

										fileModelSample.setMcounter(mcounter);
										fileModelSample.setRefid(refid);
										fileModelSample.setFileId(fileId);
										// 文件名称更新
										fileModelSample.setFileName(old_FileName);

										fileModelSample.setFilePath(new_FilePath);
										// The MD5 is taken from the renamed file so it matches
										// what was just uploaded.
										fileModelSample.setFileMD5_Old(GCFileUtils.getFileMD5(new_FilePath));
										setCacheMyCloudNetworkModelOne(fileModelSample.getFileId(),
												fileModelSample.toString());
										List<CADNoteInfo> cadListInfo = CADNoteInfoUtils
												.getCADNoteInfoListAll(new_FilePath);
										for (CADNoteInfo noteInfo : cadListInfo) {
											if (noteInfo.getState() != 3) {
												noteInfo.setState(1);
												// Notes in state 3 are left alone; all others go
												// back to state 1 under the new id. A non-numeric
												// fileId throws here, the catch resets bl, and 410
												// is sent after the files have already been renamed.
												noteInfo.setFileId(Long.parseLong(fileId));
											}
										}
										CADNoteInfoUtils.setCADNoteInfoList(new_FilePath, cadListInfo);

									}

								} else if (response.isReLogin(response.getCode())) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
								} else if (response.getCode().equalsIgnoreCase("415")) {
									/** 415容量不足 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									String str = mContext.getResources()
											.getString(R.string.account_user_storage_notenough);
									GCToastUtils.showToastPublic(str);
								} else if (response.getCode().equalsIgnoreCase("416")) {
									/** 416用户帐号被冻结 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									showFreezeMessage();
								} else {
									// Other codes end the flow quietly only if the account handler
									// accepts them; otherwise bl stays false and 410 is sent.
									if (AppException.handleAccountException(mContext, response)) {
										boolCancelLoading = true;
										hideDataLoadingProgress();
										hideProgressTask();
									}
								}
							}
						} catch (Exception e) {
							bl = false;
							e.printStackTrace();
						}

						// When the flow was ended above, neither the note sync nor the 410 message
						// follows.
						if (!boolCancelLoading) {
							if (bl) {
								syncNoteInfoCheck(false, fileModelSample);
							} else {
								Message mMessage = handlerFragmentChild.obtainMessage();
								mMessage.what = 410;
								handlerFragmentChild.sendMessage(mMessage);
							}
						}
					}

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						String errorMsg_detail = arg0.getMessage();
						GCLogUtils.e("getDrawingUpload2", errorMsg_detail);

						// After a server-ended flow, a late transport error sends no second
						// failure message.
						if (!boolCancelLoading) {
							Message mMessage = handlerFragmentChild.obtainMessage();
							mMessage.what = 410;
							handlerFragmentChild.sendMessage(mMessage);
						}
					}
				});

	}

	/**
	 * 覆盖编辑 ---getDrawingEdit()
	 * 
	 * @param fileModel_NetworkDisk
	 * @param filePath
	 * @param boolOnItemClick
	 *            true:成功后发送消息401并附带filePath
	 *            false：成功后按文件状态继续同步笔记信息或发送消息400
	 */
	private void getDrawingEdit2(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			final String filePath) {
		mHttpCancelable = BaseAPI.getDrawingEdit2(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.getFileName(),
				new xUtilsCallBackProgress<String>() {
					@Override
					public void onSuccess(String jsonObject) {
						boolean bl = false;
						try {
							PublicResponse response = JSON.parseObject(jsonObject, PublicResponse.class);
							if (response != null) {
								// Codes other than 0, re-login, 415 and 416 leave bl false and end
								// in 410.
								if (response.getCode().equalsIgnoreCase("0")) {
									MyCloudFile mMyCloudFile = JSON.parseObject(response.getRs(), MyCloudFile.class);
									// 上传图纸成功下一步
									if (mMyCloudFile != null && !TextUtils.isEmpty(mMyCloudFile.getMcounter())) {
										bl = true;
										// An overwrite keeps the id and only refreshes the local
										// path, its MD5 and the server's mcounter.
										fileModel_NetworkDisk.setFilePath(filePath);
										fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
										// 覆盖上传时候修改mcounter属性
										fileModel_NetworkDisk.setMcounter(mMyCloudFile.getMcounter());
										setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),
												fileModel_NetworkDisk.toString());
									}
								} else if (response.isReLogin(response.getCode())) {
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									boolSyncTaskCancel = false;
									boolSyncTaskRunning = true;
									clearLoginInfo();
								} else if (response.getCode().equalsIgnoreCase("415")) {
									/** 415容量不足 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									String str = mContext.getResources()
											.getString(R.string.account_user_storage_notenough);
									GCToastUtils.showToastPublic(str);
								} else if (response.getCode().equalsIgnoreCase("416")) {
									/** 416用户帐号被冻结 */
									boolCancelLoading = true;
									hideDataLoadingProgress();
									hideProgressTask();
									showFreezeMessage();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (!boolCancelLoading) {
							if (bl) {
								// A click-triggered edit sends 401 with the path. Otherwise only
								// file state 21 goes on to the note sync, and every other state
								// finishes with 400.
								if (!boolOnItemClick) {
									if (fileModel_NetworkDisk.getFileState() == 21) {
										syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
									} else {
										Message mMessage = handlerFragmentChild.obtainMessage();
										mMessage.what = 400;
										handlerFragmentChild.sendMessage(mMessage);
									}
								} else {
									Message mMessage = handlerFragmentChild.obtainMessage();
									mMessage.what = 401;
									mMessage.obj = filePath;
									handlerFragmentChild.sendMessage(mMessage);
								}
							} else {
								Message mMessage = handlerFragmentChild.obtainMessage();
								mMessage.what = 410;
								handlerFragmentChild.sendMessage(mMessage);

							}
						}
					};

					@Override
					public void onError(Throwable arg0, boolean arg1) {
						String errorMsg_detail = arg0.getMessage();
						GCLogUtils.e("getDrawingEdit", errorMsg_detail);
						if (!boolCancelLoading) {
							Message mMessage = handlerFragmentChild.obtainMessage();
							mMessage.what = 410;
							handlerFragmentChild.sendMessage(mMessage);
						}
					}
				});

	}

	/**
	 * 覆盖编辑
	 * 
	 * @param fileModel_NetworkDisk
	 * @param filePath
	 * @param boolOnItemClick
	 *            传给后续的上传流程
	 */
	private void getDrawingEdit(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk,
			final String filePath) {

		// 覆盖编辑连接
		getDrawingUploadCheck(boolOnItemClick, fileModel_NetworkDisk, filePath, false);

	}

}
