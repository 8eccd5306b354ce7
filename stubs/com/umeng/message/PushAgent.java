// Stand-in for Umeng push (com.umeng.message.PushAgent): the push service cannot be reached here, so
// registration and alias/tag requests answer failure and the rest does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static final String NOT_AVAILABLE = "push service not available";
    private static final PushAgent INSTANCE = new PushAgent();
    private final TagManager tagManager = new TagManager();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void onAppStart() {
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", NOT_AVAILABLE);
        }
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NOT_AVAILABLE);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NOT_AVAILABLE);
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
