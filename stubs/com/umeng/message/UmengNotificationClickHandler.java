// Stand-in for Umeng push's notification click handler: the push agent stand-in calls it when the host's part taps
// a message's notification. By default a tap starts the app, or the page the message names by its class; the
// app's own handler overrides these.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void openUrl(Context context, UMessage message) {
    }

    public void openActivity(Context context, UMessage message) {
        context.startActivity(new Intent().setClassName(context, message.activity.trim()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
