/*
 * Uploads a local file into a Baidu PCS folder under the file's own name, first deleting anything
 * at that remote path, and reports the outcome to the caller's Handler. The constructor builds the
 * remote and local paths, then shows a loading dialog. doInBackground deletes and then uploads.
 * onPostExecute dismisses the dialog and posts one of three messages: what 202 with the local
 * path, UPLOAD_FILE_ERROR with the error text, or an empty 777 when canceled.
 */
package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.caltedex.android.survey.R;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.File;

/**
 * Baidu Drive Upload File
 * 
 */
public class BaiduUploadFile extends AsyncTask<Void, Integer, Boolean> {
	private Context mContext;
	private Handler mHandler;
	private String mErrorMsg = "";

	private BaiduPCSClient mApi;
	private String mLocalPath;

	private String mUploadFilePath;

	private CustomDialogProgressLoading mCustomDialogLoading;
	private boolean mCanceled = false;

	public BaiduUploadFile(Context context, Handler handler,
			BaiduPCSClient api, String path, File file) {
		mContext = context;
		mHandler = handler;
		mApi = api;
		// The remote path is the target folder plus the local file name. For example,
		// "/apps/App/dwg" and a.dwg give "/apps/App/dwg/a.dwg"; File.separator is "/" on Android,
		// which matches the remote path form.
		mUploadFilePath = path + File.separator + file.getName();
		mLocalPath = file.getPath();

		showDataLoadingProgress();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			if (mCanceled)
				return false;
			
			// The delete result is not checked, so a path with nothing on it does not stop the
			// upload unless the call throws.
			mApi.deleteFile(mUploadFilePath);

			BaiduPCSActionInfo.PCSFileInfoResponse fileInfo = mApi.uploadFile(mLocalPath,
					mUploadFilePath, new BaiduPCSStatusListener() {
						@Override
						public void onProgress(long progress, long total) {
							publishProgress(Math.round(progress * 100f
									/ total));
						}

					});

			// Success is read from status.errorCode being 0; any other code passes status.message
			// on as the error text.
			if (fileInfo.status.errorCode == 0) {
				return true;
			} else {
				mErrorMsg = fileInfo.status.message;
			}
		} catch (Exception e) {
			mErrorMsg = e.getMessage();
		}

		// Reached both after a non-zero error code and after an exception, so either case ends in
		// the error message.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		hideDataLoadingProgress();

		if (!mCanceled) {
			if (result) {
				Message message = mHandler.obtainMessage();
				message.what = 202;
				message.obj = mLocalPath;
				mHandler.sendMessage(message);
			} else {
				Message message = mHandler.obtainMessage();
				// Unlike the literal codes used elsewhere in these tasks, the error code here
				// comes from NetdiskBaiduDriveUtils and equals 402.
				message.what = NetdiskBaiduDriveUtils.UPLOAD_FILE_ERROR;
				message.obj = mErrorMsg;
				mHandler.sendMessage(message);
			}
		} else {
			mHandler.sendEmptyMessage(777);
		}
	}

	// ////////////////////////////////////////////////////////////////
	// Dialog
	// ////////////////////////////////////////////////////////////////
	private void showDataLoadingProgress() {
		try {
			if (null == mCustomDialogLoading) {
				CustomDialogProgressLoading.Builder mCustomDialogLoadingBuilder = new CustomDialogProgressLoading.Builder(
						this.mContext);
				mCustomDialogLoadingBuilder.setTitle(mContext.getString(R.string.networkdisk_uploadfile));
				mCustomDialogLoadingBuilder.setCancelable(false);
				mCustomDialogLoading = mCustomDialogLoadingBuilder.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {
								// Async Task Stop
								hideDataLoadingProgress();
								// Only marks the task; an uploadFile call already running still
								// finishes, and its result is replaced by the 777 message.
								mCanceled = true;
								mErrorMsg = "Canceled";
							};
						});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
