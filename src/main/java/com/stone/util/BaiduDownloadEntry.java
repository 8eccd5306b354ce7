/*
 * Lists one Baidu PCS directory on a background thread, sorted by name in ascending order, and
 * reports the outcome to the caller's Handler. The constructor at once shows a loading dialog
 * whose cancel button raises mCanceled. doInBackground checks that flag only before the request.
 * onPostExecute first dismisses the dialog, then posts one of three messages: the file list under
 * what 200, the error text under what 400, or an empty what 777 once canceled.
 */
package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Baidu Drive Download Entry
 * 
 */
public class BaiduDownloadEntry extends AsyncTask<Void, Long, Boolean> {
	private Context mContext;
	private Handler mHandler;
	private String mErrorMsg = "";

	private BaiduPCSClient mApi;
	private String mPath;
	private FileOutputStream mFos;
	private List<BaiduPCSActionInfo.PCSCommonFileInfo> listFiles;

	private CustomDialogProgressLoading mCustomDialogLoading;
	private boolean mCanceled = false;

	// 获取文件列表 获取文件的夹信息

	public BaiduDownloadEntry(Context context, Handler handler,
			BaiduPCSClient api, String path) {
		mContext = context;
		mHandler = handler;
		mApi = api;
		mPath = path;

		showDataLoadingProgress();
	}

	@Override
	protected void onProgressUpdate(Long... progress) {

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			if (mCanceled)
				return false;

			// A null response is treated as "not a directory or empty". A response with a null
			// list becomes an empty list instead, so the what 200 receiver always gets a non-null
			// List.
			BaiduPCSActionInfo.PCSListInfoResponse response = mApi.list(mPath, "name", "asc");

			if (response != null) {
				if (response.list != null) {
					listFiles = response.list;
				} else {
					listFiles = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
				}
				// Publishes the entry count; onProgressUpdate has an empty body, so nothing is
				// shown with it.
				publishProgress((long) listFiles.size());

				return true;
			} else {
				mErrorMsg = "It's not a directory, or there's nothing in it";
				return false;
			}
		} catch (Exception e) {
			// getMessage() can return null, so a what 400 message may carry a null obj.
			mErrorMsg = e.getMessage();
		}

		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		hideDataLoadingProgress();

		// Cancel wins over the result: a listing that finished after the button was pressed is
		// dropped and only 777 is sent.
		if (!mCanceled) {
			if (result) {
				Message message = mHandler.obtainMessage();
				message.what = 200;
				message.obj = listFiles;
				mHandler.sendMessage(message);
			} else {
				Message message = mHandler.obtainMessage();
				message.what = 400;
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
				mCustomDialogLoadingBuilder.setTitle("");
				mCustomDialogLoadingBuilder.setCancelable(false);
				mCustomDialogLoading = mCustomDialogLoadingBuilder.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View v) {
								// Async Task Stop
								hideDataLoadingProgress();
								// Setting the flag does not stop a list() call already running;
								// the call completes and its result is ignored in onPostExecute.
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
