// Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk): nothing is started; no device id is made.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static String getUMIDString(Context context) {
        return null;
    }
}
