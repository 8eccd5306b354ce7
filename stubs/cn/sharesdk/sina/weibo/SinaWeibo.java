// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk, not served): only its name is used.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
