/*
 * Reads app, locale, device, network and screen facts from the Android platform, and launches
 * system screens for links, store pages, chat apps and APK installs. Most methods are independent
 * static reads. getUUID_Self and downloadManagerApk write to AppSharedPreferences, and
 * getCPU_Type_SO_Folder reads from the ApplicationStone singleton instead of the passed context.
 * The link launchers go through startView, which reports whether an activity started so that
 * gotoAppMarketDetailByDefault can fall back to a second link.
 */
package com.stone.tools;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备与应用信息，以及少量系统跳转
 */
public class GCDeviceUtils {

    /*********************************** 应用信息 ***********************************/

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        try {
            // This falls back to "" only when the package manager cannot find the app's own
            // package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // A failed lookup yields 0 instead of a version code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 清单 meta-data UMENG_CHANNEL 的值，没有时为空串
     */
    public static String getAppUmengChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The metadata bundle and the key can each be absent. In either case, or when the
            // lookup fails, the result is "", so the two channel checks below return false.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAppUmengChannel_GooglePlay(Context context) {
        // The comparison ignores case, so any capitalisation of the manifest value matches.
        return "GooglePlay".equalsIgnoreCase(getAppUmengChannelName(context));
    }

    public static boolean isAppUmengChannel_Samsung(Context context) {
        return "Samsung".equalsIgnoreCase(getAppUmengChannelName(context));
    }

    public static boolean isApkDebug(Context context) {
        // This reads the debuggable flag of the installed app's manifest at run time.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only the exception decides the result: a package found in any version returns true.
            // On Android 11 and later the lookup also fails for packages the app is not allowed to
            // see.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*********************************** 语言/地区 ***********************************/

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 服务端使用的语言代码：中文为 zh-CN 或 zh-TW（台港澳），其他为语言代码，如 en
     */
    public static String getLanguageGstar() {
        // Non-Chinese locales return the bare language code, so a device set to en-GB yields "en".
        if (!checkLanguageChinese()) {
            return getLanguage();
        }
        String country = getCountry();
        // Taiwan, Hong Kong and Macau map to zh-TW. Every other Chinese region, including an empty
        // country, maps to zh-CN.
        if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country)) {
            return "zh-TW";
        }
        return "zh-CN";
    }

    public static boolean checkLanguageChinese() {
        return "zh".equalsIgnoreCase(getLanguage());
    }

    public static boolean checkCountryChina() {
        return "CN".equalsIgnoreCase(getCountry());
    }

    public static String getTimeZoneName() {
        return TimeZone.getDefault().getID();
    }

    /*********************************** 设备信息 ***********************************/

    public static boolean checkAndroid11() {
        // True on API level 30 (Android 11, code name R) or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceBRAND() {
        return Build.BRAND;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCPU_Type() {
        return System.getProperty("os.arch");
    }

    public static String getCPU_Type_SO() {
        // The first entry of SUPPORTED_ABIS is the device's most preferred ABI. An empty array
        // gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * 应用实际加载 so 的目录名
     */
    public static String getCPU_Type_SO_Folder() {
        // The last path segment of nativeLibraryDir names the ABI folder the installer chose; for
        // example, ".../lib/arm64" gives "arm64".
        String dir = ApplicationStone.getInstance().getApplicationInfo().nativeLibraryDir;
        return dir == null ? "" : new File(dir).getName();
    }

    public static String getANDROID_ID(Context context) {
        // ANDROID_ID can come back null, so it is normalised to "" and callers never get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 本应用生成并保存的设备编号，首次调用时生成
     */
    public static String getUUID_Self(Context context) {
        // On the first call with no stored value, a random UUID is created and saved under
        // DeviceUUID_Self. Later calls return that same value until the preferences are cleared.
        String uuid = AppSharedPreferences.getInstance().getStringValue("DeviceUUID_Self", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            AppSharedPreferences.getInstance().setStringValue("DeviceUUID_Self", uuid);
        }
        return uuid;
    }

    /**
     * 保存过的真实 IMEI（系统已不允许普通应用读取，没有时为空串）
     */
    public static String getIMEI_Real(Context context) {
        return AppSharedPreferences.getInstance().getDeviceIMEI_Real();
    }

    public static String getIMEI_Self(Context context) {
        // The self ID is the stored UUID, so it stays the same across calls.
        return getUUID_Self(context);
    }

    /**
     * 广告统计使用的设备编号
     */
    public static String getIMEI_AD(Context context) {
        return getANDROID_ID(context);
    }

    public static String getIPAddress(Context context) {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces are listed,
            // skipping IPv6. When there are no interfaces, or any exception occurs (including a
            // null interface list), the result is "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * wlan0 的硬件地址，读取不到时为空串
     */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac != null) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits joined by colons, so bytes 0x02,
                    // 0x1A give "02:1A". %02X prints a negative byte in its unsigned form, so
                    // (byte) 0xFF stays "FF".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCurrentUserAgent(Context context) {
        try {
            // getDefaultUserAgent can throw, for example when no WebView is available. The
            // fallback is the http.agent system property, which can itself be null.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return System.getProperty("http.agent");
        }
    }

    /*********************************** 屏幕 ***********************************/

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5, which gives 28 px. Resources.getSystem() supplies the system display metrics
        // rather than those of an app context.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2Px(Context context, int dpValue) {
        // The int value is widened and goes through the float version with the same rounding.
        return dip2px(context, dpValue);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getResolution_px(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height follow the current orientation, so "1080x2340" in portrait becomes
        // "2340x1080" in landscape.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static int getScreenSizeWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenSizeHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenSizeMin(Context context) {
        // The shorter side, which stays the same when the screen rotates.
        return Math.min(getScreenSizeWidth(context), getScreenSizeHeight(context));
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout. LARGE and XLARGE both pass because the size
        // constants increase with the screen size.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 大屏布局或最短边不小于 600dp
     */
    public static boolean isTabletOrPad(Context context) {
        // The smallest-width test also catches devices that report a normal layout class despite
        // having a wide screen.
        return isTablet(context) || context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /*********************************** 系统跳转 ***********************************/

    private static boolean startView(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a non-activity context start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Any exception, such as ActivityNotFoundException when nothing handles the link, is
            // caught and turned into false. Callers use that false to try a fallback.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void gotoSystemWebView(Context context, String url) {
        startView(context, Uri.parse(url));
    }

    public static void gotoAppMarketDetail(Context context, String packageName) {
        // Opens the store listing of the package. Without a store app, startView just returns
        // false and nothing opens.
        startView(context, Uri.parse("market://details?id=" + packageName));
    }

    /**
     * 没有应用市场时用浏览器打开下载地址
     */
    public static void gotoAppMarketDetailByDefault(Context context, String packageName, String downloadUrl) {
        // The download link is tried only when the store link failed and a non-empty link was
        // given.
        if (!startView(context, Uri.parse("market://details?id=" + packageName)) && !TextUtils.isEmpty(downloadUrl)) {
            startView(context, Uri.parse(downloadUrl));
        }
    }

    public static void openQQ(Context context, String qq) {
        startView(context, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
    }

    /**
     * 企点客服：网址直接打开，否则按号码打开 QQ 会话
     */
    public static void openQQ_QiDian(Context context, String value) {
        // Values starting with "http", which includes https, open as web pages. Anything else is
        // put into the chat link as the number.
        if (value != null && value.startsWith("http")) {
            startView(context, Uri.parse(value));
        } else {
            startView(context, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=" + value));
        }
    }

    /**
     * 复制微信号并打开微信
     */
    public static void openWX(Context context, String wxId) {
        // The ID is copied to the clipboard before launching so the user can paste it. When the
        // package is not installed, getLaunchIntentForPackage returns null and only the copy
        // happens.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("wx", wxId));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 系统下载管理器下载安装包；下载编号保存为 download_id，供下载完成广播安装
     */
    public static void downloadManagerApk(Context context, String url) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays visible during the download and after it completes. The APK MIME
        // type lets the finished file be opened by the package installer.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // The file is saved in the app's external files Downloads folder, named after the package
        // plus ".apk".
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, getAppPackageName(context) + ".apk");
        AppSharedPreferences.getInstance().setLongValue("download_id", dm.enqueue(request));
    }

    public static void installApkByUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open a content Uri, and NEW_TASK allows a
        // non-activity context. Nothing is caught here, so a missing handler throws to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
