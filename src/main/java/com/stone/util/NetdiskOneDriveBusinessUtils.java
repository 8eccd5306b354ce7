package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;

import java.util.List;

/**
 * OneDrive for Business client: the Microsoft Graph requests of NetdiskOneDriveUtils, signed in
 * with work or school accounts and kept in a SharedPreferences file of its own.
 */
public class NetdiskOneDriveBusinessUtils extends NetdiskOneDriveUtils {

	public NetdiskOneDriveBusinessUtils(Context context, Handler handler) {
		super(context, handler);
	}

	public static String getAuthorizationURL() {
		return authorizationURL("organizations");
	}

	@Override
	protected String tenant() {
		return "organizations";
	}

	@Override
	protected SharedPreferences sp() {
		return prefs();
	}

	@Override
	protected String getDownloadPath() {
		return ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(getNetdiskOneDriveBusinessUserID());
	}

	// ////////////////////////////////////////////////////////////////
	// SharedPreferences
	// ////////////////////////////////////////////////////////////////
	private static SharedPreferences prefs() {
		return ApplicationStone.getInstance().getSharedPreferences("CacheKeyOneDriveBusinessDataLocal", Context.MODE_PRIVATE);
	}

	public static void clearOneDriveBusinessCacheData() {
		prefs().edit().clear().commit();
	}

	public static String getNetdiskOneDriveBusinessUserID() {
		return prefs().getString("UserID", "OneDriveBusiness_UserID_0");
	}

	public static boolean getNetdiskOneDriveBusinessLogin() {
		return prefs().getBoolean("login", false);
	}

	public static String getNetdiskOneDriveBusinessAccessToken() {
		return prefs().getString("access_token", "");
	}

	public static String getNetdiskOneDriveBusinessRefreshToken() {
		return prefs().getString("refresh_token", "");
	}

	public static void setCacheOneDriveBusinessNetworkModelOne(String fileId, FileModel_NetworkDisk model) {
		setModel(prefs(), fileId, model);
	}

	public static FileModel_NetworkDisk getCacheOneDriveBusinessNetworkModelOne(String fileId) {
		return getModel(prefs(), fileId);
	}

	public static String getCacheOneDriveBusinessFilePathOne(String fileId) {
		FileModel_NetworkDisk model = getModel(prefs(), fileId);
		return model == null ? "" : model.getFilePath();
	}

	public static int getOneDriveBusinessFileState(String fileId, long fileSize) {
		return getState(prefs(), fileId, fileSize);
	}

	public static void setCacheOneDriveBusinessDataToLocal(String parentId, List<OneDriveFileModel> list) {
		prefs().edit().putString("list_" + parentId, JSON.toJSONString(list)).commit();
	}

	public static List<OneDriveFileModel> getCacheOneDriveBusinessDataToLocal(String parentId) {
		return JSON.parseArray(prefs().getString("list_" + parentId, "[]"), OneDriveFileModel.class);
	}
}
