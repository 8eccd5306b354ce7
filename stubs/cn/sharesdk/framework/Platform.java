// Stand-in for ShareSDK's Platform (cn.sharesdk, not served), a sign-in service: the platform's client app counts as
// installed, and authorize/showUser sign in as it would once the person (ShareSDK.person) agrees: the identity goes
// into the PlatformDb and the listener's onComplete gets the user's profile. The open id (and QQ's and WeChat's union
// id) is made from the platform and the person's name, so the same person always gets the same identity there. The
// person has no picture (empty icon) and shares no e-mail address.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return true;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize(String[] permissions) {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        String person = ShareSDK.person;
        db.put("userID", id("open", person));
        db.put("nickname", person);
        db.put("icon", "");
        if (name.equals(QQ.NAME) || name.equals(Wechat.NAME)) {
            db.put("unionid", id("union", person));
        }
        // the profile, under the names each platform gives its fields
        int space = person.lastIndexOf(' ');
        String[] keys = name.equals(GooglePlus.NAME) ? new String[]{"given_name", "family_name"}
                : name.equals(LinkedIn.NAME) ? new String[]{"firstName", "lastName"} : new String[]{"first_name", "last_name"};
        final HashMap<String, Object> user = new HashMap<>();
        user.put("id", db.getUserId());
        user.put("name", person);
        user.put(keys[0], space < 0 ? person : person.substring(0, space));
        user.put(keys[1], space < 0 ? "" : person.substring(space + 1));
        // the client app answers later, on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, user);
                }
            }
        });
    }

    private String id(String kind, String person) {
        return UUID.nameUUIDFromBytes((kind + ":" + name + ":" + person).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
