// Stand-in for Umeng in-app messages: no card message can be fetched here, so nothing is shown.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {
    private static final InAppMessageManager INSTANCE = new InAppMessageManager();

    public static InAppMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setInAppMsgDebugMode(boolean debug) {
    }

    public void setPlainTextSize(int title, int content, int button) {
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
