// Stand-in for ShareSDK's GooglePlus platform (cn.sharesdk, not served): only its name is used.
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
