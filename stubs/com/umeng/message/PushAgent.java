// Stand-in for Umeng push (com.umeng.message.PushAgent): there is no push service here. The agent keeps what the
// app hands it (its message and notification-click handlers, the alias and the tags) and lets the host's part
// deliver a message to those handlers, as the service does when a message arrives or its notification is tapped.
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static final String NOT_AVAILABLE = "push service not available";
    private static PushAgent instance;
    private final Context context;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent a process: an app started anew gets a new one. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString());
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void onAppStart() {
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", NOT_AVAILABLE);
        }
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean deleted = alias != null && alias.equals(aliases.get(type));
        if (deleted) {
            aliases.remove(type);
        }
        callBack.onMessage(deleted, alias);
    }

    /** The alias the app set under the type, or null. */
    public String getAlias(String type) {
        return aliases.get(type);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** The host's part: a custom message arrives; it goes to the app's message handler. */
    public void deliverCustomMessage(UMessage message) {
        if (messageHandler != null) {
            messageHandler.dealWithCustomMessage(context, message);
        }
    }

    /**
     * The host's part: the person taps a message's notification. The click handler opens the message's URL, else
     * its page, else hands on its custom action, else starts the app.
     */
    public void clickNotification(UMessage message) {
        if (notificationClickHandler == null) {
            return;
        }
        if (!TextUtils.isEmpty(message.url)) {
            notificationClickHandler.openUrl(context, message);
        } else if (!TextUtils.isEmpty(message.activity)) {
            notificationClickHandler.openActivity(context, message);
        } else if (!TextUtils.isEmpty(message.custom)) {
            notificationClickHandler.dealWithCustomAction(context, message);
        } else {
            notificationClickHandler.launchApp(context, message);
        }
    }
}
