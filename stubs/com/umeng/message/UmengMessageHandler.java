// Stand-in for Umeng push's message handler. No push message arrives here, so the defaults do nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
