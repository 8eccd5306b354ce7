/*
 * Gathers Baidu Drive settings and helpers: OAuth constants and the authorization URL, integer
 * result codes for Handler messages, the local download path, and a per-account SharedPreferences
 * store for the user id, login flag and access token. The instance part only holds a Context and a
 * Handler, with defaults when null, plus a loading dialog. Writing the access token updates both
 * the current store and an older preferences file, keeping the two in step.
 */
package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;

public class NetdiskBaiduDriveUtils {
	/**
	 * Remote root folder for this app's files on the drive, written with a trailing slash.
	 */
	public static String BAIDU_ROOT_PATH = "/apps/GstarCAD_Android/";
	/**
	 * The Baidu application client identifier.
	 */
	public static String CLIENT_ID = "YOUR_BAIDU_CLIENT_ID";

	/**
	 * The redirect URI to use after successful authentication.
	 */

	public static String REDIRECT_URI = "oob";

	/**
	 * The access token OAuth2 scope value.
	 */

	public static String OAUTH_SCOPE = "netdisk";

	/**
	 * The OAuth2 authorization URL.
	 */

	public static String OAUTH_URL = "https://openapi.baidu.com/oauth/2.0/authorize?";

	/**
	 * The OAuth2 token revoke URL.
	 */

	public static String REVOKE_URL = "https://api.box.com/oauth2/revoke?";

	private Context mContext;
	private Handler mHandler;
	private CustomDialogProgressLoading mCustomDialogLoading;

	public NetdiskBaiduDriveUtils(Context context, Handler handler) {
		mContext = context;
		// A null Context falls back to the application instance.
		if (mContext == null) {
			mContext = ApplicationStone.getInstance();
		}

		mHandler = handler;
		if (mHandler == null) {
			// The default Handler binds to the constructing thread's Looper, and the base
			// handleMessage does nothing, so messages sent to it are dropped.
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
				}
			};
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
						new android.view.View.OnClickListener() {
							// The cancel button here only hides the dialog; no task flag is set.
							public void onClick(View v) {
								hideDataLoadingProgress();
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

	// ////////////////////////////////////////////////////////////////
	// request Result
	// ////////////////////////////////////////////////////////////////
	public final static int ACCESS_TOKEN_SUCCESS = 100;
	public final static int FILE_LIST_SUCCESS = 110;
	public final static int UPLOAD_FILE_SUCCESS = 120;
	public final static int DOWNLOAD_FILE_SUCCESS = 130;
	public final static int UPDATE_FILE_SUCCESS = 140;
	public final static int MOVE_FILE_SUCCESS = 150;
	public final static int DELETE_FILE_SUCCESS = 160;
	public final static int CREATE_FOLDER_SUCCESS = 170;
	public final static int RENAME_FILE_SUCCESS = 180;

	public final static int ACCESS_TOKEN_ERROR = 400;
	public final static int FILE_LIST_ERROR = 401;
	public final static int UPLOAD_FILE_ERROR = 402;
	public final static int DOWNLOAD_FILE_ERROR = 403;
	public final static int UPDATE_FILE_ERROR = 404;
	public final static int MOVE_FILE_ERROR = 405;
	public final static int DELETE_FILE_ERROR = 406;
	public final static int CREATE_FOLDER_ERROR = 407;
	public final static int RENAME_FILE_ERROR = 408;

	public String SHOW_FIELDS = "id,name,created_at,modified_at,size,extension,owned_by,"
			+ "parent,item_status,type";

	// ////////////////////////////////////////////////////////////////
	// Get AuthorizationURL
	// ////////////////////////////////////////////////////////////////
	public static String getAuthorizationURL() {
		// The query asks for response_type=token, so the token comes back in the redirect rather
		// than as a code. The assembled string goes through NetdiskClient.address before it is
		// returned.
		return NetdiskClient.address(OAUTH_URL + "response_type=token&" + "redirect_uri="
				+ REDIRECT_URI + "&" + "client_id=" + CLIENT_ID + "&scope="
				+ OAUTH_SCOPE);
	}

	// ////////////////////////////////////////////////////////////////
	// DownloadFileLocalPath
	// ////////////////////////////////////////////////////////////////
	public static String getFileDownloadLocalPath(FileModel_NetworkDisk model) {
		// Follows the layout BaiduDownloadFile writes to (MD5 of the remote path as folder), but
		// it uses NETDISK_BAIDU_NAME as the directory name and model.getFileName() as the leaf.
		// The two paths match only when the caller passed the same directory name and the model
		// name equals the last part of the remote path.
		String filePath_network = model.getFilePath_network();
		return ApplicationStone.getInstance().getAppBaiduPathDownload(
				ApplicationStone.getInstance().NETDISK_BAIDU_NAME)
				+ File.separator
				+ GCStringUtils.getMD5String(filePath_network)
				+ File.separator + model.getFileName();
	}

	// ////////////////////////////////////////////////////////////////
	// CacheKey BaiduDrive
	// ////////////////////////////////////////////////////////////////
	public static SharedPreferences getBaiduSharedPreferences() {
		// Each NETDISK_BAIDU_NAME value gets its own private preferences file, so accounts under
		// different names keep separate data.
		String strBaiduAccount = "CacheKeyBaiduDriveDataLocal_"
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		return ApplicationStone.getInstance().getSharedPreferences(
				strBaiduAccount, Context.MODE_PRIVATE);
	}

	public static void clearBaiduDriveCacheData() {
		// commit() writes synchronously before the event is sent, so listeners that reread the
		// preferences already see them cleared.
		getBaiduSharedPreferences().edit().clear().commit();
		GCEventBusUtils.sendEvent(new EventBusData<>(
				6710895, Boolean.valueOf(false)));
	}

	public static String getNetdiskBaiduDriveUserID() {
		String strUserID = getBaiduSharedPreferences().getString(
				"netdisk_BaiduDrive_UserID", "BaiduDrive_UserID_0");
		return strUserID;
	}

	public static void setNetdiskBaiduDriveUserID(String userid) {
		getBaiduSharedPreferences().edit()
				.putString("netdisk_BaiduDrive_UserID", userid).commit();
	}

	public static boolean getNetdiskBaiduDriveLogin() {
		return getBaiduSharedPreferences().getBoolean(
				"netdisk_BaiduDrive_login", false);
	}

	public static void setNetdiskBaiduDriveLogin(boolean login) {
		getBaiduSharedPreferences().edit()
				.putBoolean("netdisk_BaiduDrive_login", login).commit();
	}

	public static String getNetdiskBaiduDriveAccessToken() {
		String strAccessToken = getBaiduSharedPreferences().getString(
				"netdisk_BaiduDrive_access_token", "");
		return strAccessToken;
	}

	public static void setNetdiskBaiduDriveAccessToken(String accesstoken) {
		// TextUtils.isEmpty treats both null and "" as empty, so the stored token is never null.
		// In both branches the old store is written first and then the current one with the same
		// value.
		if (!TextUtils.isEmpty(accesstoken)) {
			setAccessToken_Old(accesstoken);
			getBaiduSharedPreferences()
					.edit()
					.putString("netdisk_BaiduDrive_access_token", accesstoken)
					.commit();
		} else {
			// Clear
			setAccessToken_Old("");
			getBaiduSharedPreferences()
					.edit()
					.putString("netdisk_BaiduDrive_access_token", "").commit();
		}
	}

	// ////////////////////////////////////////////////////////////////
	// old AccessToken
	// ////////////////////////////////////////////////////////////////
	public static String getAccessToken_Old() {
		// Both the file name and the key are built by appending NETDISK_BAIDU_NAME, so each
		// account has its own old-format token; unset reads as "".
		String ACCOUNT_PREFS_NAME = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		String ACCESS_KEY_NAME = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		String strUsertoken = ApplicationStone.getInstance()
				.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE)
				.getString(ACCESS_KEY_NAME, "");
		return strUsertoken;
	}

	public static void setAccessToken_Old(String token) {
		String ACCOUNT_PREFS_NAME = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		String ACCESS_KEY_NAME = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU
				+ ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		ApplicationStone.getInstance()
				.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE)
				.edit()
				.putString(ACCESS_KEY_NAME, token).commit();
	}
}
