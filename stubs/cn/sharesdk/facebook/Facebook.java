// Stand-in for ShareSDK's Facebook platform (cn.sharesdk, not served): only its name is used.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
