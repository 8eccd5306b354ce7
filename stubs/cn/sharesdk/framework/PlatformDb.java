// Stand-in for ShareSDK's PlatformDb (cn.sharesdk, not served): the identity a platform handed over at sign-in (the
// Platform stand-in fills it): user id (the open id), nickname, icon and, for QQ and WeChat, the union id.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    void put(String key, String value) {
        data.put(key, value);
    }

    public void removeAccount() {
        data.clear();
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }

    public String get(String key) {
        return data.get(key);
    }
}
