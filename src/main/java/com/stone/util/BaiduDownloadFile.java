/*
 * Downloads one Baidu PCS file into a local cache folder and reports the outcome to the caller's
 * Handler. The constructor works out the local path and creates its folder, then shows a loading
 * dialog. doInBackground deletes any earlier local copy and streams the remote file to that path.
 * onPostExecute dismisses the dialog and posts one of three messages: what 201 with the local
 * path, what 401 with the error text, or an empty 777 when canceled.
 */
package com.stone.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.caltedex.android.survey.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Baidu Drive Download File
 * 
 */
public class BaiduDownloadFile extends AsyncTask<Void, Integer, Boolean> {
	private Context mContext;
	private Handler mHandler;
	private String mErrorMsg = "";

	private BaiduPCSClient mApi;
	private String mFilePath_network;
	private FileOutputStream mFos;
	private String mLocalPath;
	private Drawable mDrawable;
	private ImageView mView;
	/**
	 * Only chooses arg1 of the success message: 100 when true, -100 when false.
	 */
	private boolean boolDownloadAndOpen;

	private CustomDialogProgressLoading mCustomDialogLoading;
	private boolean mCanceled = false;

	public BaiduDownloadFile(Context context, Handler handler,
			BaiduPCSClient api, FileModel_NetworkDisk fileModel,
			String strDirName, boolean bolDownloadAndOpen, ImageView view) {
		mContext = context;
		mHandler = handler;
		this.boolDownloadAndOpen = bolDownloadAndOpen;
		mApi = api;
		mView = view;
		mFilePath_network = fileModel.getFilePath_network();
		// The folder name is the MD5 of the full remote path, so two files with the same name in
		// different remote folders get separate folders. For example, "/apps/x/a.dwg" becomes
		// <download dir>/<md5 of "/apps/x/a.dwg">/a.dwg.
		mLocalPath = ApplicationStone.getInstance().getAppBaiduPathDownload(strDirName)
				+ File.separator + GCStringUtils.getMD5String(mFilePath_network);
		// The folder is created before the file name is appended, so createDir receives only the
		// directory part.
		GCFileUtils.createDir(mLocalPath);
		mLocalPath = mLocalPath + File.separator
				+ GCFileUtils.getFileName(mFilePath_network);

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

			// Removes a copy left at the same path by an earlier download before the new stream is
			// written there.
			GCFileUtils.deleteFile(mLocalPath);

			BaiduPCSActionInfo.PCSSimplefiedResponse response = mApi.downloadFileFromStream(
					mFilePath_network, mLocalPath,
					new BaiduPCSStatusListener() {
						@Override
						public void onProgress(long progress, long total) {
							// Converts bytes into a whole percent, e.g. 512 of 2048 gives 25.
							// Float division means a zero total gives NaN or infinity instead of
							// throwing, which Math.round turns into 0 or Integer.MAX_VALUE.
							// onProgressUpdate is empty, so the value is not displayed.
							publishProgress(Math.round(progress * 100f
									/ total));
						}

					});

			// Only errorCode 0 counts as success; any other code hands the server's message to the
			// what 401 message.
			if (response.errorCode == 0) {
				return true;
			} else {
				mErrorMsg = response.message;
				return false;
			}
		} catch (Exception e) {
			mErrorMsg = e.getMessage();
		}

		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		hideDataLoadingProgress();

		if (!mCanceled) {
			if (result) {
				Message message = mHandler.obtainMessage();
				message.what = 201;
				if (boolDownloadAndOpen) {
					// The receiver reads arg1 to tell download-and-open (100) apart from plain
					// download (-100); obj holds the local file path in both cases.
					message.arg1 = 100;
				} else {
					message.arg1 = -100;
				}
				message.obj = mLocalPath;
				mHandler.sendMessage(message);

				// 更新列表图标
				if (mView != null && mDrawable != null) {
					mView.setImageDrawable(mDrawable);
				}
			} else {
				Message message = mHandler.obtainMessage();
				message.what = 401;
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
				mCustomDialogLoadingBuilder
						.setTitle(mContext
								.getString(R.string.networkdisk_downloadfile));
				mCustomDialogLoadingBuilder.setCancelable(false);
				mCustomDialogLoading = mCustomDialogLoadingBuilder.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {
								// Async Task Stop
								hideDataLoadingProgress();
								// The flag does not interrupt downloadFileFromStream; once it
								// returns, onPostExecute sends only 777.
								mCanceled = true;
								mErrorMsg = "Canceled";
								if (mFos != null)
									try {
										mFos.close();
									} catch (IOException e) {
									}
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
