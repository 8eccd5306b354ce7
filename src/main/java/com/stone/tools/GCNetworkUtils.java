/*
 * Reports connectivity from the active network given by ConnectivityManager. Both public methods
 * treat a missing service, no active network, or a network that is not connected as offline.
 */
package com.stone.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class GCNetworkUtils {

    public enum SelfNetState {
        NET_NO, NET_WIFI, NET_MOBILE
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static SelfNetState getNetworkType_Self(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return SelfNetState.NET_NO;
        }
        // Only Wi-Fi maps to NET_WIFI; any other connected type, such as Ethernet, is reported as
        // NET_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? SelfNetState.NET_WIFI : SelfNetState.NET_MOBILE;
    }
}
