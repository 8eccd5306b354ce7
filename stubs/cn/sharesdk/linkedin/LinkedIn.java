// Stand-in for ShareSDK's LinkedIn platform (cn.sharesdk, not served): only its name is used.
package cn.sharesdk.linkedin;

public class LinkedIn {
    public static final String NAME = "LinkedIn";
}
