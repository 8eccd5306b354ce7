/*
 * Decides whether purchases may use Google Play services, based on the app's distribution channel
 * and a mainland-China check. The China check reads the stored default server or the device
 * country. The static checks read ApplicationStone and AppSharedPreferences on every call and
 * cache nothing.
 */
package com.stone.util;

import android.content.Context;

import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;

public class GoogleSubscriptionManager {
	private final static GoogleSubscriptionManager INSTANCE = new GoogleSubscriptionManager();
	private boolean mIsSetupSuccess = false;
	private Context mContext;

	private GoogleSubscriptionManager() {
	}

	public static GoogleSubscriptionManager getInstance() {
		return INSTANCE;
	}

	public boolean isSetupSuccess() {
		return mIsSetupSuccess;
	}

	/**
	 * Returns true for the GooglePlay channel, and true for the second channel checked only when
	 * checkChinaPoint() is false. Every other channel returns false.
	 */
	public static boolean canGooglePlayServicesBuy() {
		boolean bolCanBuy = false;
		
		if (GCDeviceUtils.isAppUmengChannel_GooglePlay(ApplicationStone.getInstance())) {
			bolCanBuy = true;
		} else if (GCDeviceUtils.isAppUmengChannel_Samsung(ApplicationStone
				.getInstance())
				&& !checkChinaPoint()){
			// 如果是三星 海外可以用 GooglePlayServices；
			bolCanBuy = true;
		}
		
		return bolCanBuy;
	}

	/**
	 * 判断国内、海外
	 */
	public static boolean checkChinaPoint() {
		// A logged-in user is judged only by the default server code, with no device-country
		// fallback. A user who is not logged in falls back to the device country only when no
		// default server is stored. contains("CN") is case-sensitive, whereas the country test
		// ignores case, so a device country of "cn" also returns true.
		if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
			// 是用户；
			if (AppSharedPreferences.getInstance().getServerListDefault()!=null&&AppSharedPreferences
					.getInstance().getServerListDefault().getCode()
					.contains("CN")) {
				return true;
			}
		} else {
			// 不是用户；设置 服务器，定义国内
			if (AppSharedPreferences.getInstance().getServerListDefault() != null) {
				if (AppSharedPreferences.getInstance().getServerListDefault()
						.getCode().contains("CN")) {
					return true;
				}
			} else {
				if (GCDeviceUtils.getCountry().equalsIgnoreCase("CN")) {
					return true;
				}
			}
		}
		
		return false;
	}
}
