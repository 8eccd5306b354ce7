// Stand-in for Umeng push's message handler: the push agent stand-in hands it the custom messages the host's part
// delivers. The defaults do nothing (no notification is drawn here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
