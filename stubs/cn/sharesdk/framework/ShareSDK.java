// Stand-in for ShareSDK (cn.sharesdk, not served), a sign-in service: hands out the platform stand-ins by name. No
// platform can be reached here, so each one signs in as its client app would once the person agrees, with the identity
// that platform gives the person named below (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {
    /** The person signed in to the platforms' client apps on this device, "given family"; the host (a test) may set it. */
    public static String person = "Survey Person";

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
