// Stand-in for ShareSDK's PlatformDb (cn.sharesdk, not served): no account is ever authorised here, so it
// holds no data.
package cn.sharesdk.framework;

public class PlatformDb {
    public void removeAccount() {
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String exportData() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
