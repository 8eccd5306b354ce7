// Stand-in for Umeng push's notification click handler. No push notification is shown here, so the
// defaults do nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage message) {
    }

    public void openUrl(Context context, UMessage message) {
    }

    public void openActivity(Context context, UMessage message) {
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
