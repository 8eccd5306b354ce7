/*
 * Stores the app's settings, login details and cached server data in one SharedPreferences file,
 * reached through a lazily created singleton. Typed get/set wrappers commit each change at once,
 * and the higher-level accessors turn models into JSON strings with fastjson and parse them back,
 * often putting in built-in defaults when a key is empty. On top of this sit checks for ad display
 * per stage, a function-point permission check, quick-command lists, and per-file CAD tags kept in
 * step with a cached local DWG file list. Methods reach each other through getInstance(), so every
 * path reads and writes the same file.
 */
package com.stone.app.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.survey.R;
import com.rensabex.JNINotifyParamsModel;
import com.stone.app.ApplicationStone;
import com.stone.app.model.ActivityContributionModel;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppParams;
import com.stone.app.model.AppParamsFav;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Other;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.AppSetting_Ad_Public_Source;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.model.MyCloudServer;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEncodeUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every key lives in the one preferences file opened in the constructor. A JSON value that was
 * never set or was cleared is stored as an empty string, and the getters treat that empty string
 * as "absent".
 */
public class AppSharedPreferences extends ConstantSharedPreferences {
    /**
     * Created on first use by getInstance(); later calls reuse it.
     */
    private static AppSharedPreferences instance;
    private SharedPreferences app = null;

    public AppSharedPreferences() {
        super();
        // Mode 0 is Context.MODE_PRIVATE. The application singleton must already exist when this
        // runs, because its context opens the file.
        app = ApplicationStone.getInstance().getSharedPreferences("app_gstar_data", 0);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from building two instances.
     */
    public static AppSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (AppSharedPreferences.class) {
                if (instance == null) {
                    instance = new AppSharedPreferences();
                }
            }
        }
        return instance;
    }

    public void clearData() {
        // Wipes every key in the file, including login data, cached server lists and ad caches,
        // and commits synchronously.
        app.edit().clear().commit();
    }

    /**
     * Despite the getter-style name it returns nothing; it only writes each key and value to the
     * log.
     */
    public void getAll_Key_Value() {
        Map<String, ?> allEntries = app.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            GCLogUtils.i("获取的key：" + key, "获取的value:" + value);
        }
    }

    public Map<String, ?> getAll() {
        return app.getAll();
    }

    /**
     * 删除值
     */
    public boolean removeKey(String key) {
        // commit() writes synchronously and returns whether the write reached storage; a key that
        // does not exist still counts as a successful removal.
        return app.edit().remove(key).commit();
    }

    /**
     * Unlike the other setters, this one returns the commit result, so callers can tell whether
     * the write was stored.
     */
    public boolean setStringValue(String key, String value) {
        return app.edit().putString(key, value).commit();
    }

    /**
     * The second argument is the default returned when the key is missing, not a value to store.
     */
    public String getStringValue(String key, String value) {
        return app.getString(key, value);
    }

    public void setBooleanValue(String key, boolean value) {
        // The commit result is captured but not returned, so callers can't see a failed write.
        boolean commitStatus = app.edit().putBoolean(key, value).commit();
    }

    public boolean getBooleanValue(String key, boolean value) {
        return app.getBoolean(key, value);
    }

    public void setLongValue(String key, long value) {
        boolean commitStatus = app.edit().putLong(key, value).commit();
    }

    /**
     * Returns a boxed Long, so callers that compare results with == compare references rather than
     * values.
     */
    public Long getLongValue(String key, long value) {
        return app.getLong(key, value);
    }

    public void setIntValue(String key, int value) {
        boolean commitStatus = app.edit().putInt(key, value).commit();
    }

    public int getIntValue(String key, int value) {
        return app.getInt(key, value);
    }

    public void setFloatValue(String key, float value) {
        app.edit().putFloat(key, value).commit();
    }

    public float getFloatValue(String Key, float value) {
        return app.getFloat(Key, value);
    }

    public void setDeviceIMEI_Real(String value) {
        setStringValue("DeviceIMEI_Real", value);
    }

    public String getDeviceIMEI_Real() {
        return getStringValue("DeviceIMEI_Real", "");
    }

    public void setDeviceAndroid_ID(String value) {
        setStringValue("DeviceAndroid_ID", value);
    }

    public String getDeviceAndroid_ID() {
        return getStringValue("DeviceAndroid_ID", "");
    }

    public void setDeviceMac(String value) {
        setStringValue("DeviceMac", value);
    }

    public String getDeviceMac() {
        return getStringValue("DeviceMac", "");
    }

    public void setDeviceIP(String value) {
        setStringValue("DeviceIP", value);
    }

    public String getDeviceIP() {
        return getStringValue("DeviceIP", "");
    }

    /**
     * Read-modify-write counter kept per type under "AppStartCount_<type>". A first call for type
     * 3 reads 0 and stores 1. Two calls racing on separate threads can both read the same value
     * and lose one increment.
     */
    public void setAppStartCount(int type) {
        int count = getIntValue("AppStartCount_" + type, 0);
        count++;
        setIntValue("AppStartCount_" + type, count);
    }

    public int getAppStartCount(int type) {
        return getIntValue("AppStartCount_" + type, 0);
    }

    public void setGuideShow(boolean value) {
        setBooleanValue("GuideShow", value);
    }

    public boolean getGuideShow() {
        return getBooleanValue("GuideShow", false);
    }

    public void setLoginName(String value) {
        // The value passes through GCEncodeUtils.encryptBase64 before storage, so the stored text
        // is not the plain login name; getLoginName reverses it with decryptBase64.
        value = GCEncodeUtils.encryptBase64(value);
        setStringValue("login_name", value);
    }

    public String getLoginName() {
        // An unset key yields "", which is then passed through decryptBase64; the result for that
        // case depends on GCEncodeUtils.
        String value = getStringValue("login_name", "");
        value = GCEncodeUtils.decryptBase64(value);
        return value;
    }

    public void setLoginPwd(String value) {
        // Stored in the same encoded form as the login name and read back through getLoginPwd.
        value = GCEncodeUtils.encryptBase64(value);
        setStringValue("login_pwd", value);
    }

    public String getLoginPwd() {
        String value = getStringValue("login_pwd", "");
        value = GCEncodeUtils.decryptBase64(value);
        return value;
    }

    public void setRegister_BusinessSource(int value) {
        setIntValue("Register_BusinessSource", value);
    }

    /**
     * 业务来源
     */
    public int getRegister_BusinessSource() {
        return getIntValue("Register_BusinessSource", 0);
    }

    public void setUserLoginStatus(boolean value) {
        setBooleanValue("login_status", value);
    }

    public boolean getUserLoginStatus() {
        return getBooleanValue("login_status", false);
    }

    public void setUserToken(String value) {
        setStringValue("user_token", value);
    }

    public String getUserToken() {
        return getStringValue("user_token", "");
    }

    /**
     * A null model, or one without user info, clears only the JSON blob; the separate user_id,
     * user_name and other fields keep their old values.
     */
    public void setUserInfoAll(NewUserInfoAllModel value) {
        if (value == null || value.getUserInfo() == null) {
            setStringValue("user_info_all", "");
        } else {
            // The stored text comes from the model's toString(), and getUserInfoAll parses it with
            // JSON.parseObject, so toString must produce JSON for the round trip to work.
            setStringValue("user_info_all", value.toString());
            if (value.getUserInfo() != null) {
                // Copies each user field into its own key so callers can read single fields
                // without parsing the whole blob; mobile and email are encoded by their setters.
                getInstance().setUserId(value.getUserInfo().getId());
                getInstance().setUserName(value.getUserInfo().getName());
                getInstance().setUserNickName(value.getUserInfo().getNickName());
                getInstance().setUserIcon(value.getUserInfo().getFavicon());
                getInstance().setUserMobile(value.getUserInfo().getMobile());
                getInstance().setUserEmail(value.getUserInfo().getEmail());
            }
            // The token is only overwritten when the model carries a non-empty one, so a profile
            // refresh without a token keeps the current session token.
            if (!TextUtils.isEmpty(value.getUtoken())) {
                getInstance().setUserToken(value.getUtoken());
            }
        }
    }

    /**
     * Returns null when nothing is stored; otherwise a model parsed fresh from JSON on every call.
     */
    public NewUserInfoAllModel getUserInfoAll() {
        String data = getStringValue("user_info_all", "");
        if (!TextUtils.isEmpty(data)) {
            return JSON.parseObject(data, NewUserInfoAllModel.class);
        }
        return null;
    }

    public void setUserId(String value) {
        setStringValue("user_id", value);
    }

    public String getUserId() {
        return getStringValue("user_id", "");
    }

    public void setUserName(String value) {
        setStringValue("user_name", value);
    }

    public String getUserName() {
        return getStringValue("user_name", "");
    }

    public void setUserIcon(String value) {
        setStringValue("user_icon", value);
    }

    public String getUserIcon() {
        return getStringValue("user_icon", "");
    }

    public void setUserNickName(String value) {
        setStringValue("user_name_nick", value);
    }

    public String getUserNickName() {
        return getStringValue("user_name_nick", "");
    }

    public void setUserMobile(String value) {
        value = GCEncodeUtils.encryptBase64(value);
        setStringValue("user_mobile", value);
    }

    public String getUserMobile() {
        String user_mobile = getStringValue("user_mobile", "");
        user_mobile = GCEncodeUtils.decryptBase64(user_mobile);
        return user_mobile;
    }

    public void setUserEmail(String value) {
        value = GCEncodeUtils.encryptBase64(value);
        setStringValue("user_email", value);
    }

    public String getUserEmail() {
        String user_email = getStringValue("user_email", "");
        user_email = GCEncodeUtils.decryptBase64(user_email);
        return user_email;
    }

    /**
     * Logged-out users get the fixed guest label. Logged-in users get the VIP goods codes when VIP
     * info is present, and the standard-account label otherwise.
     */
    public String getUserTypeShow() {
        String user_type = "游客";
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            NewUserInfoAllModel userInfoAllModel = AppSharedPreferences.getInstance().getUserInfoAll();
            if (userInfoAllModel != null && userInfoAllModel.getVipInfo() != null) {
                user_type = userInfoAllModel.getVipInfo().getGoodsCodes();
            } else {
                user_type = "标准账户";
            }
        }
        return user_type;
    }

    public void setCustomerToken(String value) {
        setStringValue("customer_token", value);
    }

    public String getCustomerToken() {
        return getStringValue("customer_token", "");
    }

    public boolean getAppBackgroundFromAD() {
        return getBooleanValue("app_backgound_ad", false);
    }

    public void setAppBackgroundFromAD(boolean show) {
        setBooleanValue("app_backgound_ad", show);
    }

    /**
     * Side effect: while the stored version code is below 1 (for example, never set), every call
     * records the current time as the install time, so that time keeps moving until
     * setAppVersionCode stores a real code.
     */
    public int getAppVersionCode() {
        int appVersionCode = getIntValue("app_version_code", 0);
        if (appVersionCode < 1) {
            setAppInstallComplete_Time(System.currentTimeMillis());
        }
        return appVersionCode;
    }

    public void setAppVersionCode(int value) {
        setIntValue("app_version_code", value);
    }

    public boolean getOpenFileModeDialog() {
        return getBooleanValue("OpenModeShow", false);
    }

    public void setOpenFileModeDialog(boolean show) {
        setBooleanValue("OpenModeShow", show);
    }

    public int getOpenFileMode() {
        // Defaults to mode 1 when the user never chose an open mode.
        return getIntValue("OpenMode", 1);
    }

    public void setOpenFileMode(int expire) {
        setIntValue("OpenMode", expire);
    }

    public void setAppListDataEditMode(boolean mode) {
        setBooleanValue("AppListDataEditMode", mode);
    }

    public boolean getAppListDataEditMode() {
        return getBooleanValue("AppListDataEditMode", false);
    }

    public void setAppSimulatedMouseFirstUser(boolean firstUser) {
        setBooleanValue("AppSimulatedMouseFirstUser", firstUser);
    }

    public boolean getAppSimulatedMouseFirstUser() {
        return getBooleanValue("AppSimulatedMouseFirstUser", false);
    }

    /**
     * Empty or null input is ignored, so the previous search text stays stored rather than being
     * cleared.
     */
    public void setCADFindInputValue(String searchValue) {
        if (!TextUtils.isEmpty(searchValue)) {
            setStringValue("AppCADFindInputValue", searchValue);
        }
    }

    public String getCADFindInputValue() {
        return getStringValue("AppCADFindInputValue", "");
    }

    public int getAppServerDebug() {
        return getIntValue("AppServerDebugState", 0);
    }

    public void setAppServerDebug(int mode) {
        setIntValue("AppServerDebugState", mode);
    }

    /**
     * Reads the cached auth path list. A parse failure is caught and logged, and an empty or
     * missing list falls through to the built-in defaults below.
     */
    public List<MyCloudAuthPath> getServerAuthPathList() {
        List<MyCloudAuthPath> authPaths = null;
        try {
            String datas = getStringValue("BaseURL_getServerAuthPathList", "");
            if (!TextUtils.isEmpty(datas)) {
                authPaths = JSON.parseArray(datas, MyCloudAuthPath.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds four fallback entries, for the CN, US and KR country codes plus an "all" entry
        // listing every host. The fallback is returned but not saved, so each call rebuilds it
        // until setServerAuthPathList stores a real list.
        if (authPaths == null || authPaths.size() < 1) {

            authPaths = new ArrayList<>();

            String[] cn_path = new String[]{"https://cnauth.vendor.example"};
            String[] us_path = new String[]{"https://usauth.viewer.example"};
            String[] kr_path = new String[]{"https://krauth.viewer.example"};
            String[] all_path = new String[]{"https://usauth.viewer.example", "https://cnauth.vendor.example"
                    , "https://krauth.viewer.example", "https://auth.vendor-net.example"};


            MyCloudAuthPath cn_auth = new MyCloudAuthPath();
            cn_auth.setCountry("CN");
            cn_auth.setAuthPath(Arrays.asList(cn_path));
            authPaths.add(cn_auth);

            MyCloudAuthPath us_auth = new MyCloudAuthPath();
            us_auth.setCountry("US");
            us_auth.setAuthPath(Arrays.asList(us_path));
            authPaths.add(us_auth);

            MyCloudAuthPath kr_auth = new MyCloudAuthPath();
            kr_auth.setCountry("KR");
            kr_auth.setAuthPath(Arrays.asList(kr_path));
            authPaths.add(kr_auth);

            MyCloudAuthPath all_auth = new MyCloudAuthPath();
            all_auth.setCountry("all");
            all_auth.setAuthPath(Arrays.asList(all_path));
            authPaths.add(all_auth);

        }

        return authPaths;
    }

    /**
     * A null list is stored as "", which makes getServerAuthPathList return the built-in fallback
     * again.
     */
    public void setServerAuthPathList(List<MyCloudAuthPath> authPaths) {
        if (authPaths != null) {
            setStringValue("BaseURL_getServerAuthPathList", JSON.toJSONString(authPaths));
        } else {
            setStringValue("BaseURL_getServerAuthPathList", "");
        }
    }

    public long getServerListLocalTime() {
        // When the time was never set, a fixed default timestamp is returned instead of zero.
        return getLongValue("getServerListLocalTime", 1262278861000L);
    }

    public void setServerListLocalTime(long localTime) {
        setLongValue("getServerListLocalTime", localTime);
    }

    /**
     * Returns null both when nothing is cached and when fastjson can't produce a list; callers
     * must handle null.
     */
    public List<MyCloudServer> getServerList() {
        List<MyCloudServer> servers = null;
        String datas = getStringValue("BaseURL_getServerList", "");
        if (!TextUtils.isEmpty(datas)) {
            servers = JSON.parseArray(datas, MyCloudServer.class);
        }
        return servers;
    }

    public void setServerList(List<MyCloudServer> servers) {
        if (servers != null) {
            setStringValue("BaseURL_getServerList", JSON.toJSONString(servers));
        } else {
            setStringValue("BaseURL_getServerList", "");
        }
    }

    /**
     * The default server record. checkChinaPoint reads its code to decide the region, and null
     * here changes that decision.
     */
    public MyCloudServer getServerListDefault() {
        MyCloudServer servers = null;
        String datas = getStringValue("BaseURL_getServerListDefault", "");
        if (!TextUtils.isEmpty(datas)) {
            servers = JSON.parseObject(datas, MyCloudServer.class);
        }
        return servers;
    }

    public void setServerListDefault(MyCloudServer servers) {
        if (servers != null) {
            setStringValue("BaseURL_getServerListDefault", JSON.toJSONString(servers));
        } else {
            setStringValue("BaseURL_getServerListDefault", "");
        }
    }

    /**
     * Kept under its own key, separate from getServerListDefault; the two records are set
     * independently.
     */
    public MyCloudServer getServerListDefaultCode() {
        MyCloudServer servers = null;
        String datas = getStringValue("BaseURL_getServerListDefaultCode", "");
        if (!TextUtils.isEmpty(datas)) {
            servers = JSON.parseObject(datas, MyCloudServer.class);
        }
        return servers;
    }

    public void setServerListDefaultCode(MyCloudServer servers) {
        if (servers != null) {
            setStringValue("BaseURL_getServerListDefaultCode", JSON.toJSONString(servers));
        } else {
            setStringValue("BaseURL_getServerListDefaultCode", "");
        }
    }

    public MyCloudLookup getServerLink() {
        MyCloudLookup servers = null;
        String datas = getStringValue("BaseURL_getServerLink", "");
        if (!TextUtils.isEmpty(datas)) {
            servers = JSON.parseObject(datas, MyCloudLookup.class);
        }
        return servers;
    }

    public void setServerLink(MyCloudLookup servers) {
        if (servers != null) {
            setStringValue("BaseURL_getServerLink", JSON.toJSONString(servers));
        } else {
            setStringValue("BaseURL_getServerLink", "");
        }
    }

    /**
     * App-wide function points. checkFunctionPointUseable consults this list before the
     * user-specific one.
     */
    public List<AppFunctionPoint> getAppFunctionPoint() {
        List<AppFunctionPoint> gStarFunctions = null;
        String datas = getStringValue("getAppFunctionPoint", "");
        if (!TextUtils.isEmpty(datas)) {
            gStarFunctions = JSON.parseArray(datas, AppFunctionPoint.class);
        }
        return gStarFunctions;
    }

    public void setAppFunctionPoint(List<AppFunctionPoint> functions) {
        if (functions != null) {
            setStringValue("getAppFunctionPoint", JSON.toJSONString(functions));
        } else {
            setStringValue("getAppFunctionPoint", "");
        }
    }

    /**
     * As with user info, toString() must produce JSON, because getAppParams parses this string
     * back.
     */
    public void setAppParams(AppParams value) {
        if (value != null) {
            setStringValue("App_AppParams", value.toString());
        } else {
            setStringValue("App_AppParams", "");
        }
    }

    /**
     * When nothing is stored, a default AppParams is built and saved at once, so later calls parse
     * the saved JSON instead of rebuilding it. Both empty and null input leave the parsed object's
     * fields as fastjson sets them.
     */
    public AppParams getAppParams() {
        AppParams Info = null;
        String data = getStringValue("App_AppParams", "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, AppParams.class);
        } else {
            Info = new AppParams();
            Info.setHelpVideoUrl("");
            Info.setSkillNewsUrl("");
            Info.setOrdinaryCustomerService("http://q.url.cn/abp3B3?_type=wpa&qidian=true");
            Info.setProfessionalCustomerService("http://q.url.cn/CDU9D3?_type=wpa&qidian=true");
            // 24 * 60 * 60 = 86,400, one day counted in seconds.
            Info.setBackToHomeInterval(24 * 60 * 60L);
            Info.setDarenActivityStatus(0);
            Info.setDarenActivityUrl("");
            Info.setAgreementVersion(5.0f);
            Info.setAgreementUrl("");
            Info.setPrivacyUrl("");
            Info.setCancelUrl("");
            Info.setNotLoginCardImage("");
            Info.setReceiveCardImage("");
            AppParamsFav appParamsFav = new AppParamsFav();
            appParamsFav.setFavId("0");
            appParamsFav.setIsShowFav(0);
            Info.setFav(appParamsFav);
            // With 7.0 days, checkAppDisturbAD_Status works out a window of 7 * 24 * 60 * 60 *
            // 1000 = 604,800,000 ms after install.
            Info.setDisturbDay(7.0f);
            Info.setCompanyAccountUrl("");
            setAppParams(Info);
        }
        return Info;
    }

    public long getBackToHomeTimeLast() {
        // Uses the same fixed default timestamp as getServerListLocalTime when never set.
        return getLongValue("BackToHomeTimeLast", 1262278861000L);
    }

    public void setBackToHomeTimeLast(long time) {
        setLongValue("BackToHomeTimeLast", time);
    }

    /**
     * Clearing the ad settings also empties the cached ad data for stages "1", "2", "8" and "9",
     * so no stale ads outlive their settings.
     */
    public void setAdSetting(AppSetting_Ad value) {
        if (value != null) {
            setStringValue("App_AdSetting", value.toString());
        } else {
            setStringValue("App_AdSetting", "");
            setAdData(null, "1");
            setAdData(null, "2");
            setAdData(null, "8");
            setAdData(null, "9");
        }
    }

    /**
     * When nothing is stored, a default AppSetting_Ad is built but not saved. The splash and the
     * other slots all have status 0, so checkAdSettingStatus reports every stage as off until real
     * settings arrive.
     */
    public AppSetting_Ad getAdSetting() {
        AppSetting_Ad Info = null;
        String data = getStringValue("App_AdSetting", "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, AppSetting_Ad.class);
        } else {
            Info = new AppSetting_Ad();
            AppSetting_Ad_Public_Other publicOther = new AppSetting_Ad_Public_Other();
            publicOther.setMaxWaitTime(2);
            publicOther.setCoolingTime(120);
            publicOther.setShowTime(4);
            publicOther.setStatus(0);
            publicOther.setLocalCacheTime(1262278861000L);
            Info.setAd_setting_splash(publicOther);

            // One AppSetting_Ad_Public_Other instance is assigned to all seven non-splash slots,
            // and its ad_source object is also shared with splash. Changing one slot on the
            // returned default object therefore changes all of them.
            AppSetting_Ad_Public_Other ad_setting_two = new AppSetting_Ad_Public_Other();
            ad_setting_two.setAd_id("");
            ad_setting_two.setStatus(0);
            ad_setting_two.setCount(0);
            // Valid_time 1000 and interval 1000 are compared against seconds by
            // checkAdSettingValid.
            ad_setting_two.setValid_time(1000);
            ad_setting_two.setInterval(1000);
            AppSetting_Ad_Public_Source ad_source = new AppSetting_Ad_Public_Source();
            ad_source.setCode(1);
            ad_source.setHost_url("");
            ad_source.setPolling_style("");
            ad_setting_two.setAd_source(ad_source);
            publicOther.setAd_source(ad_source);
            ad_setting_two.setAd_type(2);
            ad_setting_two.setIs_turn(false);
            Info.setAd_setting_buy(ad_setting_two);
            Info.setAd_setting_cloudFlow(ad_setting_two);
            Info.setAd_setting_drawing(ad_setting_two);
            Info.setAd_setting_homeBanner(ad_setting_two);
            Info.setAd_setting_homeFlow(ad_setting_two);
            Info.setAd_setting_hometop(ad_setting_two);
            Info.setAd_setting_login(ad_setting_two);
        }
        return Info;
    }

    /**
     * Loads the cached ad data for the stage, sets its expiry flag and writes it back. Nothing
     * happens when the stage has no cached data.
     */
    public void setAdDataExpire(String type) {
        String data = getStringValue("App_AdData_" + type, "");
        if (!TextUtils.isEmpty(data)) {
            AppAdOther Info = JSON.parseObject(data, AppAdOther.class);
            if (Info != null) {
                Info.setExpiry(true);
                setAdData(Info, type);
            }
        }
    }

    /**
     * Each stage has its own key, "App_AdData_<type>"; null stores "", which getAdData reads as
     * "no data".
     */
    public void setAdData(AppAdOther value, String type) {
        if (value != null) {
            String Info = JSON.toJSONString(value);
            setStringValue("App_AdData_" + type, Info);
        } else {
            setStringValue("App_AdData_" + type, "");
        }
    }

    /**
     * Never returns null for a missing key; it returns an empty AppAdOther. Expired data for the
     * home banner ("1") and home flow ("9") is swapped for the default ads from getAdData_Default,
     * while other stages get the expired data with its flag set.
     */
    public AppAdOther getAdData(String type) {
        AppAdOther Info = null;
        String data = getStringValue("App_AdData_" + type, "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, AppAdOther.class);
            if (Info != null && Info.isExpiry() && (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("9"))) {
                Info = getInstance().getAdData_Default(type);
            }
        } else {
            Info = new AppAdOther();
        }
        return Info;
    }

    /**
     * Same as getAdData but without replacing expired data; getAdData_Default uses it to get the
     * stored ad list unchanged.
     */
    public AppAdOther getAdDataOld(String type) {
        AppAdOther Info = null;
        String data = getStringValue("App_AdData_" + type, "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, AppAdOther.class);
        } else {
            Info = new AppAdOther();
        }
        return Info;
    }

    public void setSDKAdPollingStyleIndex(int pollStyle, int pollIndex) {
        // One index is kept per polling style under "SDKADPollingStyleIndex_<style>", defaulting
        // to 0.
        setIntValue("SDKADPollingStyleIndex_" + pollStyle, pollIndex);
    }

    public int getSDKAdPollingStyleIndex(int pollStyle) {
        return getIntValue("SDKADPollingStyleIndex_" + pollStyle, 0);
    }

    @SuppressWarnings("Unchecked")
    public AppAdOther getAdData_Default(String type) {
        AppSetting_Ad settingAd_BH = AppSharedPreferences.getInstance().getAdSetting();
        List<AppSetting_Ad_Public_Our> defaultAd_BH = null;
        if (settingAd_BH != null) {
            if (type.equalsIgnoreCase("1")) {
                defaultAd_BH = settingAd_BH.getAd_setting_homeBanner().getDefault_ads();
            } else if (type.equalsIgnoreCase("9")) {
                defaultAd_BH = settingAd_BH.getAd_setting_homeFlow().getDefault_ads();
            }
        }
        if (defaultAd_BH != null && defaultAd_BH.size() > 0) {
            AppAdOther localADModel = AppSharedPreferences.getInstance().getAdDataOld(type);

            List<AppAdDetail> adDetailList = new ArrayList<>();
            if (localADModel != null && localADModel.getAd() != null) {
                adDetailList = localADModel.getAd();
            }
            int index = 0;
            int bhMax = defaultAd_BH.size();
            for (AppAdDetail model : adDetailList) {
                // Wraps the index back to the start of the default list so details beyond its
                // length reuse earlier defaults.
                if (index >= bhMax) {
                    index = 0;
                }
                AppSetting_Ad_Public_Our our = defaultAd_BH.get(index);
                model.setAti(our.getAd_name());
                model.setSubtitle(our.getAd_descp());
                model.setAl(our.getTarget_url());
                // Clears any HTML content so the detail shows the default ad's title, subtitle,
                // link and single icon.
                model.setHtml("");

                List<String> apis = new ArrayList<>();
                apis.add(our.getAd_icon());
                model.setApi(apis);

                index++;
            }
            localADModel.setAd(adDetailList);
            return localADModel;
        }
        return new AppAdOther();
    }

    /**
     * Returns the first ad detail for the drawing stage ("8"), or null when there is none or when
     * reading throws.
     */
    public AppAdDetail getAdData_Drawing() {

        try {
            AppAdOther info_Drawing = AppSharedPreferences.getInstance().getAdData("8");
            if (info_Drawing != null && info_Drawing.getAd() != null && info_Drawing.getAd().size() > 0) {
                return info_Drawing.getAd().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Marks one home-banner ad detail as clicked or shown, then saves the whole stage data. The
     * write goes through getAdData, so expired banner data has already been replaced by defaults
     * and the flag lands on the replaced copy.
     */
    public void setAdData_HomeBannerStatusShow(boolean isClick, int detailIndex) {

        try {
            AppAdOther adOther = AppSharedPreferences.getInstance().getAdData("1");
            // The size test skips indexes past the end; a negative index would throw and be caught
            // by the handler below.
            if (adOther != null && adOther.getAd() != null && adOther.getAd().size() > detailIndex) {
                if (isClick) {
                    adOther.getAd().get(detailIndex).setStatusClick(true);
                } else {
                    adOther.getAd().get(detailIndex).setStatusShow(true);
                }
                AppSharedPreferences.getInstance().setAdData(adOther, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the home-banner version, for stage "8".
     */
    public void setAdData_DrawingStatusShow(boolean isClick, int detailIndex) {

        try {
            AppAdOther adOther = AppSharedPreferences.getInstance().getAdData("8");
            if (adOther != null && adOther.getAd() != null && adOther.getAd().size() > detailIndex) {
                if (isClick) {
                    adOther.getAd().get(detailIndex).setStatusClick(true);
                } else {
                    adOther.getAd().get(detailIndex).setStatusShow(true);
                }
                AppSharedPreferences.getInstance().setAdData(adOther, "8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the home-banner version, for stage "9", which getAdData also swaps for defaults
     * when expired.
     */
    public void setAdData_HomeFlowStatusShow(boolean isClick, int detailIndex) {

        try {
            AppAdOther adOther = AppSharedPreferences.getInstance().getAdData("9");
            if (adOther != null && adOther.getAd() != null && adOther.getAd().size() > detailIndex) {
                if (isClick) {
                    adOther.getAd().get(detailIndex).setStatusClick(true);
                } else {
                    adOther.getAd().get(detailIndex).setStatusShow(true);
                }
                AppSharedPreferences.getInstance().setAdData(adOther, "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "mcv_ad_close" function point, when usable, turns off ads for every stage before the
     * stage status is checked.
     */
    public boolean checkAdDataShow(String stage) {

        if (getInstance().checkFunctionPointUseable("mcv_ad_close")) {
            return false;
        } else {
            return getInstance().checkAdSettingStatus(stage);
        }
    }

    /**
     * True only when the stage's ad source code is 2. Stages other than "1", "2", "8" and "9"
     * leave the source null and return false.
     */
    public boolean checkAdDataSDK(String stage) {

        AppSetting_Ad settingAd_local = getInstance().getAdSetting();
        AppSetting_Ad_Public_Source ad_source = null;
        if (stage.equalsIgnoreCase("1")) {
            ad_source = settingAd_local.getAd_setting_homeBanner().getAd_source();
        } else if (stage.equalsIgnoreCase("2")) {
            ad_source = settingAd_local.getAd_setting_splash().getAd_source();
        } else if (stage.equalsIgnoreCase("8")) {
            ad_source = settingAd_local.getAd_setting_drawing().getAd_source();
        } else if (stage.equalsIgnoreCase("9")) {
            ad_source = settingAd_local.getAd_setting_homeFlow().getAd_source();
        }

        if (ad_source != null && ad_source.getCode() == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the stage's status is 1. Any other status, including an unknown stage left at
     * 0, also clears that stage's cached ad data as a side effect.
     */
    public boolean checkAdSettingStatus(String stage) {
        boolean useful = false;

        //验证是否按停止广告？
        AppSetting_Ad ad_checkS = getInstance().getAdSetting();
        int adStatus = 0;
        if (ad_checkS != null) {
            if (stage.equalsIgnoreCase("1")) {
                adStatus = ad_checkS.getAd_setting_homeBanner().getStatus();
            } else if (stage.equalsIgnoreCase("2")) {
                adStatus = ad_checkS.getAd_setting_splash().getStatus();
            } else if (stage.equalsIgnoreCase("8")) {
                adStatus = ad_checkS.getAd_setting_drawing().getStatus();
            } else if (stage.equalsIgnoreCase("9")) {
                adStatus = ad_checkS.getAd_setting_homeFlow().getStatus();
            }
        }

        if (adStatus == 1) {
            useful = true;
        } else {
            getInstance().setAdData(null, stage);
            useful = false;
        }
        return useful;
    }

    /**
     * Compares the seconds elapsed since the stage's local cache time with its valid time. With a
     * cache time 500 s ago and a valid time of 1000, the data is still valid. An unknown stage
     * keeps the current-time defaults and so counts as valid at 0 s elapsed.
     */
    public boolean checkAdSettingValid(String stage) {
        boolean useful = false;

        //验证是否过期
        AppSetting_Ad ad_check = getInstance().getAdSetting();
        if (ad_check != null) {
            long settingTime = System.currentTimeMillis();
            long settingValidTime = System.currentTimeMillis();
            int source = 1;
            if (stage.equalsIgnoreCase("1")) {
                settingTime = ad_check.getAd_setting_homeBanner().getLocalCacheTime();
                settingValidTime = ad_check.getAd_setting_homeBanner().getValid_time();
                source = ad_check.getAd_setting_homeBanner().getAd_source().getCode();
            } else if (stage.equalsIgnoreCase("2")) {
                settingTime = ad_check.getAd_setting_splash().getLocalCacheTime();
                settingValidTime = ad_check.getAd_setting_splash().getValid_time();
                source = ad_check.getAd_setting_splash().getAd_source().getCode();
            } else if (stage.equalsIgnoreCase("8")) {
                settingTime = ad_check.getAd_setting_drawing().getLocalCacheTime();
                settingValidTime = ad_check.getAd_setting_drawing().getValid_time();
                source = ad_check.getAd_setting_drawing().getAd_source().getCode();
            } else if (stage.equalsIgnoreCase("9")) {
                settingTime = ad_check.getAd_setting_homeFlow().getLocalCacheTime();
                settingValidTime = ad_check.getAd_setting_homeFlow().getValid_time();
                source = ad_check.getAd_setting_homeFlow().getAd_source().getCode();
            }

            long diffTime = GCDateUtils.getDateDifferenceSeconds(GCDateUtils.getDateNow(), GCDateUtils.getTimeStampToDate(settingTime));
            GCLogUtils.d("信息流广告：广告有效时间检测=" + stage + "_" + source + ":时间=" + diffTime + "," + settingValidTime);

            if (diffTime <= settingValidTime) {
                useful = true;
            } else {
                // Expired home-flow data from source code 2 is still reported as valid, but an
                // event with code 2237183 carrying the stage is posted so listeners can react.
                if (source == 2 && stage.equalsIgnoreCase("9")) {
                    GCLogUtils.d("信息流广告：SDK有效时间到期=" + stage + "_" + source + ":时间=" + diffTime + "," + settingValidTime);
                    GCEventBusUtils.sendEvent(new EventBusData<>(2237183, stage));//有效时间到期
                    useful = true;
                } else {
                    useful = false;
                }
            }
        }
        return useful;
    }

    /**
     * User-specific function points; checkFunctionPointUseable reads them after the app-wide list.
     */
    public List<AppFunctionPoint> getUserFunctionPoint() {
        List<AppFunctionPoint> gStarFunctions = null;
        String datas = getStringValue("BaseURL_getUserFunctionPoint", "");
        if (!TextUtils.isEmpty(datas)) {
            gStarFunctions = JSON.parseArray(datas, AppFunctionPoint.class);
        }
        return gStarFunctions;
    }

    public void setUserFunctionPoint(List<AppFunctionPoint> functions) {
        if (functions != null) {
            setStringValue("BaseURL_getUserFunctionPoint", JSON.toJSONString(functions));
        } else {
            setStringValue("BaseURL_getUserFunctionPoint", "");
        }
    }

    public List<AppUpgradeInfo> getAppUpgradeInfo() {
        List<AppUpgradeInfo> upgradeInfos = null;
        String datas = getStringValue("BaseURL_getAppUpgradeInfo", "");
        if (!TextUtils.isEmpty(datas)) {
            upgradeInfos = JSON.parseArray(datas, AppUpgradeInfo.class);
        }
        return upgradeInfos;
    }

    public void setAppUpgradeInfo(List<AppUpgradeInfo> upgradeInfo) {
        if (upgradeInfo != null) {
            setStringValue("BaseURL_getAppUpgradeInfo", JSON.toJSONString(upgradeInfo));
        } else {
            setStringValue("BaseURL_getAppUpgradeInfo", "");
        }
    }

    /**
     * An app-wide point with the same code and a limitFree above 0 grants access at once.
     * Otherwise the first user point with the code decides, usable while
     * getFunctionPointExpireTimes is 0 or more. A code found in neither list is not usable.
     */
    public boolean checkFunctionPointUseable(String code) {
        boolean useable = false;

        //优先验证默认功能权限
        List<AppFunctionPoint> appFunctionPoints = getInstance().getAppFunctionPoint();
        if (appFunctionPoints != null && appFunctionPoints.size() > 0) {
            for (AppFunctionPoint point : appFunctionPoints) {
                if (point.getCodes().equalsIgnoreCase(code)) {
                    if (point.getLimitFree() > 0) {
                        useable = true;
                        return useable;
                    }
                }
            }
        }

        //再根据登入情况判断用户的权限
        List<AppFunctionPoint> pointData = getInstance().getUserFunctionPoint();
        if (pointData != null && pointData.size() > 0) {
            for (AppFunctionPoint point : pointData) {
                if (point.getCodes().equalsIgnoreCase(code)) {
                    if (getFunctionPointExpireTimes(point) < 0) {
                        useable = false;
                    } else {
                        useable = true;
                    }
                    break;
                }
            }
        }
        return useable;
    }

    /**
     * Returns the milliseconds left, or -1 when expired or invalid. Server dates below
     * 10,000,000,000 are taken as seconds and scaled to ms, while local_date is used as stored.
     * Example: start 1000 s, request 2000 s, end 5000 s give a span of 3,000,000 ms after request;
     * if 1,000,000 ms have passed locally since local_date, 2,000,000 ms remain.
     */
    public long getFunctionPointExpireTimes(AppFunctionPoint point) {
        long expire = -1;
        if (point != null) {
            long start_date = point.getStart_date();
            long end_date = point.getEnd_date();
            long request_date = point.getRequest_date();
            long local_date = point.getLocal_date();

            long local_currentTime = System.currentTimeMillis();
            if (start_date < 10000000000f) {
                start_date *= 1000L;
            }
            if (end_date < 10000000000f) {
                end_date *= 1000L;
            }
            if (request_date < 10000000000f) {
                request_date *= 1000L;
            }

            // The time left is measured with the local clock from local_date rather than against
            // server time, so changing the server clock later doesn't change the result.
            long diff_currentTime = local_currentTime - local_date;
            long diff_param = end_date - request_date;

            if (local_currentTime > local_date) {
                // The request time must lie strictly between start and end; otherwise the point
                // counts as expired.
                if (request_date > start_date && request_date < end_date) {
                    if (diff_currentTime < diff_param) {
                        expire = diff_param - diff_currentTime;
                    } else {
                        expire = -1;
                    }
                } else {
                    expire = -1;
                }
            } else {
                expire = -1;
            }
        }
        return expire;
    }

    /**
     * Returns an empty list when nothing is stored, so callers can append to it without a null
     * check.
     */
    public List<CADMeasureRecord> getCADMeasureRecordList() {
        List<CADMeasureRecord> Info = null;
        String data = getStringValue("getCADMeasureRecordList", "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseArray(data, CADMeasureRecord.class);
        } else {
            Info = new ArrayList<CADMeasureRecord>();
        }
        return Info;
    }

    public void setCADMeasureRecordList(List<CADMeasureRecord> Info) {
        if (Info != null) {
            setStringValue("getCADMeasureRecordList", JSON.toJSONString(Info));
        } else {
            setStringValue("getCADMeasureRecordList", "");
        }
    }

    /**
     * A single ad detail passed around as JSON under "ad_detail_model"; null when empty.
     */
    public AppAdDetail getIntentValue_AdData() {
        AppAdDetail Info = null;
        String data = getStringValue("ad_detail_model", "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, AppAdDetail.class);
        }
        return Info;
    }

    public void setIntentValue_AdData(AppAdDetail Info) {
        if (Info != null) {
            setStringValue("ad_detail_model", JSON.toJSONString(Info));
        } else {
            setStringValue("ad_detail_model", "");
        }
    }

    /**
     * Tags are stored per file under "getCADViewTagList_" plus the MD5 of the path. An empty hash
     * returns a fresh empty list without reading storage.
     */
    public List<JNINotifyParamsModel> getCADViewTagList(String filePath) {
        String key = GCStringUtils.getMD5String(filePath);
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<JNINotifyParamsModel>();
        }
        List<JNINotifyParamsModel> Info = null;
        String data = getStringValue("getCADViewTagList_" + key, "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseArray(data, JNINotifyParamsModel.class);
        } else {
            Info = new ArrayList<JNINotifyParamsModel>();
        }
        return Info;
    }

    /**
     * With an empty hash nothing is written, so tags for that path are silently dropped.
     */
    public void setCADViewTagList(String filePath, List<JNINotifyParamsModel> Info) {
        String key = GCStringUtils.getMD5String(filePath);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (Info != null) {
            String datas = JSON.toJSONString(Info);
            setStringValue("getCADViewTagList_" + key, datas);
        } else {
            setStringValue("getCADViewTagList_" + key, "");
        }
    }

    /**
     * Removes the file's tags, its note info and its entry in the local DWG list together, so the
     * three stores stay consistent.
     */
    public void deleteCADViewTag(String filePath) {
        String key = GCStringUtils.getMD5String(filePath);
        removeKey("getCADViewTagList_" + key);
        CADNoteInfoUtils.deleteCADNoteInfo(filePath);
        deleteCacheLocalData_DWG(filePath);
    }

    /**
     * New tags go to the front, so the list is kept newest first.
     */
    public void addCADViewTag(String filePath, JNINotifyParamsModel param) {
        List<JNINotifyParamsModel> Info = getCADViewTagList(filePath);
        Info.add(0, param);
        setCADViewTagList(filePath, Info);
    }

    /**
     * Copies tags, note info and a DWG-list entry for the destination; the source keeps its data.
     */
    public void copyCADViewTag(String filePathOld, String filePathNew) {
        List<JNINotifyParamsModel> Info = getCADViewTagList(filePathOld);
        setCADViewTagList(filePathNew, Info);
        CADNoteInfoUtils.copyCADNoteInfo(filePathOld, filePathNew);
        copyCacheLocalData_DWG(filePathOld, filePathNew);
    }

    /**
     * Copies tags to the new path before removing the old key; reversing the order would read an
     * already-removed list.
     */
    public void moveAndRenameCADViewTag(String filePathOld, String filePathNew) {
        List<JNINotifyParamsModel> Info = getCADViewTagList(filePathOld);
        setCADViewTagList(filePathNew, Info);
        String key = GCStringUtils.getMD5String(filePathOld);
        removeKey("getCADViewTagList_" + key);
        CADNoteInfoUtils.moveAndRenameCADNoteInfo(filePathOld, filePathNew);
        moveAndRenameCacheLocalData_DWG(filePathOld, filePathNew);
    }

    /**
     * TypeReference is needed to parse into List<FileModel> rather than a list of raw JSON
     * objects.
     */
    public List<FileModel> getCacheLocalData_DWG() {
        List<FileModel> Info = null;
        String data = getStringValue("ListData_LocalALL", "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, new TypeReference<List<FileModel>>() {
            });
        } else {
            Info = new ArrayList<FileModel>();
        }
        return Info;
    }

    /**
     * Null is stored as an empty JSON array rather than "", so the getter parses it into an empty
     * list.
     */
    public void setCacheLocalData_DWG(List<FileModel> Info) {
        if (Info == null) {
            Info = new ArrayList<>();
        }
        String datas = JSON.toJSONString(Info);
        setStringValue("ListData_LocalALL", datas);
    }

    /**
     * Walks from the end and removes only the first match found, the last matching entry. The list
     * is saved and a refresh event with code 819 is posted even when nothing matched.
     */
    public void deleteCacheLocalData_DWG(String filePath) {
        List<FileModel> data = getInstance().getCacheLocalData_DWG();
        if (data != null) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i) != null && GCFileUtils.isCompareFiles(data.get(i).getFilePath(), filePath)) {
                    data.remove(i);
                    break;
                }
            }
            setCacheLocalData_DWG(data);
            //发送广播刷新
            GCEventBusUtils.sendEvent(new EventBusData<>(819, Boolean.valueOf(true)));
        }
    }

    /**
     * Adds a path only when no stored entry compares equal to it, GCFileUtils can build a model
     * for it, and its type is a supported DWG type. Only then is the list saved and the refresh
     * event posted.
     */
    public void addCacheLocalData_DWG(String filePath) {
        List<FileModel> data = getInstance().getCacheLocalData_DWG();
        if (data != null) {
            //判断是否已存在
            boolean isHasData = false;
            for (int i = data.size() - 1; i >= 0; i--) {
                if (GCFileUtils.isCompareFiles(data.get(i).getFilePath(), filePath)) {
                    isHasData = true;
                    break;
                }
            }

            if (!isHasData) {
                FileModel fileModel = GCFileUtils.getFileModel(filePath);
                if (fileModel != null) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType())) {
                        data.add(fileModel);
                        setCacheLocalData_DWG(data);
                        //发送广播刷新
                        GCEventBusUtils.sendEvent(new EventBusData<>(819, Boolean.valueOf(true)));
                    }
                }
            }
        }
    }

    /**
     * Only the destination is added; the source entry stays.
     */
    public void copyCacheLocalData_DWG(String filePathFrom, String filePathTo) {
        addCacheLocalData_DWG(filePathTo);
    }

    /**
     * Removes the entries for filePathFrom and filePathTo, then appends the destination when its
     * type is supported.
     */
    public void moveAndRenameCacheLocalData_DWG(String filePathFrom, String filePathTo) {
        // Unlike deleteCacheLocalData_DWG, it removes every entry matching either path, so
        // duplicates can't survive. The list is saved and the event posted even if the destination
        // type is not supported.
        GCLogUtils.d("MoveAndCopy", "moveAndRenameCacheLocalData_DWG");
        List<FileModel> data = getInstance().getCacheLocalData_DWG();
        if (data != null) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i) != null && (GCFileUtils.isCompareFiles(data.get(i).getFilePath(), filePathFrom)
                        || GCFileUtils.isCompareFiles(data.get(i).getFilePath(), filePathTo))) {
                    data.remove(i);
                }
            }
            FileModel fileModel = GCFileUtils.getFileModel(filePathTo);
            if (fileModel != null) {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType())) {
                    data.add(fileModel);
                }
            }
            setCacheLocalData_DWG(data);
            //发送广播刷新
            GCEventBusUtils.sendEvent(new EventBusData<>(819, Boolean.valueOf(true)));
        }
    }

    public void setQuickCommandStatus(boolean status) {
        setBooleanValue("AppQuickCommandStatus", status);
    }

    public boolean getQuickCommandStatus() {
        // Quick commands and the two related flags below default to enabled when never set.
        return getBooleanValue("AppQuickCommandStatus", true);
    }

    //快捷命令是否显示命令名称
    public void setShowCommandName(boolean show) {

        setBooleanValue("showCommandName", show);
    }

    public boolean isShowCommandName() {
        return getBooleanValue("showCommandName", true);
    }

    public void setCommonCommandStatus(boolean status) {
        setBooleanValue("CommonCommandStatus", status);
    }

    public boolean getCommonCommandStatus() {
        return getBooleanValue("CommonCommandStatus", true);
    }

    public void setCommonWordsStatus(boolean status) {
        setBooleanValue("CommonWordsStatus", status);
    }

    public boolean getCommonWordsStatus() {
        return getBooleanValue("CommonWordsStatus", true);
    }

    public void setCommonWordsDataList(List<String> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        String datas = JSON.toJSONString(data);
        setStringValue("CommonWordsDataList", datas);
    }

    /**
     * Defaults to ten built-in words, two of them empty strings, which are saved at once so later
     * calls read them back from storage.
     */
    public List<String> getCommonWordsDataList() {
        List<String> Info = null;
        String data = getStringValue("CommonWordsDataList", "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, new TypeReference<List<String>>() {
            });
        } else {
            Info = new ArrayList<>();
            Info.add("20");
            Info.add("30");
            Info.add("齐");
            Info.add("平");
            Info.add("混");
            Info.add("旱地");
            Info.add("稻田");
            Info.add("水泥地");
            Info.add("");
            Info.add("");
            setCommonWordsDataList(Info);
        }
        return Info;
    }

    /**
     * Each read also pushes the stored visibility into the native layer through SetNoteVisibility,
     * so calling this getter changes what the native side shows.
     */
    public boolean getCMDNoteStatus() {
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(app.getBoolean("CMDNoteStatus", false));
        return getBooleanValue("CMDNoteStatus", false);
    }

    /**
     * The native layer is updated before the value is stored, so a failed store leaves the two out
     * of step.
     */
    public void setCMDNoteStatus(boolean status) {
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(status);
        setBooleanValue("CMDNoteStatus", status);
    }

    /**
     * True only when the recent and permanent lists together hold at least two entries. Both
     * getters filter and rewrite their stored lists as a side effect.
     */
    public boolean checkQuickCommendListShow(int appType, Context context) {
        boolean quick_command_show = false;
        List<QuickCommendModel> list_1 = getInstance().getQuickCommendList(appType, context);
        List<QuickCommendModel> list_permanent = getInstance().getQuickCommendList_Permanent(appType, context);
        if (list_1.size() + list_permanent.size() > 1) {
            quick_command_show = true;
        }
        return quick_command_show;
    }

    /**
     * Builds the display list: recent commands minus any key also in the permanent list, cut or
     * padded with empty models to Max_Count minus the permanent count, then the permanent commands
     * appended. With Max_Count of 8, 2 permanent and 4 remaining recent, 2 blanks are added for 8
     * entries in all.
     */
    public List<QuickCommendModel> getQuickCommendListShowData(int appType, Context context) {
        List<QuickCommendModel> list = getInstance().getQuickCommendList(appType, context);
        List<QuickCommendModel> list_permanent = getInstance().getQuickCommendList_Permanent(appType, context);
        int listSize_1 = list.size();
        int listSize_2 = list_permanent.size();
        //去除list中的重复数据
        for (QuickCommendModel model : list_permanent) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (model.getCommendKey().equalsIgnoreCase(list.get(i).getCommendKey())) {
                    list.remove(i);
                    break;
                }
            }
        }

        int listSize_sum = list.size();
        int removeMax = QuickCommendAdapter.Max_Count - listSize_2;
        if (listSize_sum > removeMax) {
            // subList returns a view backed by the original list, so the permanent entries
            // appended below also change that backing list.
            List<QuickCommendModel> newList = list.subList(0, removeMax);
            list = newList;
        } else {
            int listSize_1_New = removeMax - listSize_sum;
            for (int i = 0; i < listSize_1_New; i++) {
                list.add(new QuickCommendModel());
            }
        }

        if (listSize_2 > 0) {
            for (QuickCommendModel model : list_permanent) {
                list.add(model);
            }
        }

        return list;
    }

    /**
     * Any earlier entry with the same key is removed first so a command appears once. When the
     * list is full, one entry is dropped: the one at index 1 in ascending order, the last one
     * otherwise. In descending order the new command goes to index 1, leaving index 0 in place.
     */
    public void saveQuickCommend(Context context, QuickCommendModel commend, int appType) {
        List<QuickCommendModel> list = getQuickCommendList(appType, context);
        Iterator<QuickCommendModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            QuickCommendModel obj = iterator.next();
            if (commend.getCommendKey().equals(obj.getCommendKey())) {
                iterator.remove();
            }
        }

        if (list.size() >= QuickCommendAdapter.Max_Count) {
            if (QuickCommendAdapter.SortTypeAsc) {
                list.remove(1);
            } else {
                list.remove(list.size() - 1);
            }
        }

        if (QuickCommendAdapter.SortTypeAsc) {
            list.add(commend);
        } else {
            if (list.isEmpty()) {
                list.add(commend);
            } else {
                list.add(1, commend);
            }
        }
        String jsonData = JSONArray.toJSONString(list);
        setStringValue("QuickCommendList_" + appType, jsonData);
    }

    /**
     * A missing list is seeded with a single CMD_OPEN entry and saved. Every call then filters the
     * list through checkQuickCmdFunctionShow, which may rewrite storage.
     */
    public List<QuickCommendModel> getQuickCommendList(int appType, Context context) {
        List<QuickCommendModel> list;
        String jsonStr = getStringValue("QuickCommendList_" + appType, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            list = JSON.parseArray(jsonStr, QuickCommendModel.class);
        } else {
            list = new ArrayList<QuickCommendModel>();
            QuickCommendModel m = new QuickCommendModel(R.drawable.selector_arrow_left, "CMD_OPEN", System.currentTimeMillis());
            list.add(m);
            String data = JSONArray.toJSONString(list);
            setStringValue("QuickCommendList_" + appType, data);
        }
        checkQuickCmdFunctionShow(context, list, appType, false);
        return list;
    }

    /**
     * Same dedupe as saveQuickCommend, but capped at Max_Count minus 1 entries; the saved command
     * is also marked permanent.
     */
    public void saveQuickCommend_Permanent(Context context, QuickCommendModel commend, int appType) {
        List<QuickCommendModel> list = getQuickCommendList_Permanent(appType, context);
        Iterator<QuickCommendModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            QuickCommendModel obj = iterator.next();
            if (commend.getCommendKey().equals(obj.getCommendKey())) {
                iterator.remove();
            }
        }

        commend.setPermanent(true);

        if (list.size() >= QuickCommendAdapter.Max_Count - 1) {
            if (QuickCommendAdapter.SortTypeAsc) {
                list.remove(0);
            } else {
                list.remove(list.size() - 1);
            }
        }

        if (QuickCommendAdapter.SortTypeAsc) {
            list.add(commend);
        } else {
            list.add(0, commend);
        }
        String jsonData = JSONArray.toJSONString(list);
        setStringValue("QuickCommendList_Permanent_" + appType, jsonData);
    }

    public List<QuickCommendModel> getQuickCommendList_Permanent(int appType, Context context) {
        List<QuickCommendModel> list;
        String jsonStr = getStringValue("QuickCommendList_Permanent_" + appType, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            list = JSON.parseArray(jsonStr, QuickCommendModel.class);
        } else {
            list = new ArrayList<QuickCommendModel>();
        }
        checkQuickCmdFunctionShow(context, list, appType, true);
        return list;
    }

    /**
     * The index is a position in the display list from getQuickCommendListShowData, where
     * permanent entries fill the last slots. With Max_Count of 8 and 2 permanent entries, index 6
     * maps to 0 and index 7 to 1. Out-of-range indexes leave the list unchanged, but it is saved
     * again anyway.
     */
    public void removeQuickCommend_Permanent(Context context, int appType, int index) {
        List<QuickCommendModel> list = getQuickCommendList_Permanent(appType, context);
        int removeIndex = list.size() - (QuickCommendAdapter.Max_Count - index);
        if (list != null && removeIndex >= 0 && list.size() > removeIndex) {
            list.remove(removeIndex);
        }

        String data = JSONArray.toJSONString(list);
        setStringValue("QuickCommendList_Permanent_" + appType, data);
    }

    /**
     * Precondition: context must be a BaseActivity, since it is cast when an entry has a function
     * point id. Entries whose point isn't shown are removed, and CMD_DIMCOORD is removed unless
     * the device language is Chinese. A non-empty list is then written back to its key.
     */
    private void checkQuickCmdFunctionShow(Context context, List<QuickCommendModel> list, int appType, boolean isPermanent) {
        if (!list.isEmpty()) {
            Iterator<QuickCommendModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                QuickCommendModel obj = iterator.next();
                if (!TextUtils.isEmpty(obj.getFunctionPointId())) {
                    if (!((BaseActivity) context).checkFunctionPointShow(obj.getFunctionPointId())) {
                        iterator.remove();
                        continue;
                    }
                }
                if ("CMD_DIMCOORD".equalsIgnoreCase(obj.getCommendKey())) {
                    if (!GCDeviceUtils.checkLanguageChinese()) {
                        iterator.remove();
                    }
                }
            }

            if (isPermanent) {
                String jsonData = JSONArray.toJSONString(list);
                setStringValue("QuickCommendList_Permanent_" + appType, jsonData);
            } else {
                String jsonData = JSONArray.toJSONString(list);
                setStringValue("QuickCommendList_" + appType, jsonData);
            }
        }
    }

    /**
     * Only the home banner ("1") and drawing ("8") stages are checked; true only when their
     * ad_type is 1. Other stages return false.
     */
    public boolean checkAdTypeIsAds(String stage) {
        //是否需要显示
        boolean adShow_BH = false;
        AppSetting_Ad ad_checkS_BH = getInstance().getAdSetting();
        int adType_BH = 0;
        if (stage.equalsIgnoreCase("1")) {
            adType_BH = ad_checkS_BH.getAd_setting_homeBanner().getAd_type();
        } else if (stage.equalsIgnoreCase("8")) {
            adType_BH = ad_checkS_BH.getAd_setting_drawing().getAd_type();
        }
        if (adType_BH == 1) {
            adShow_BH = true;
        }

        return adShow_BH;
    }

    public void setAppActivityEnergyOpened(boolean open) {
        setBooleanValue("AppActivityEnergyOpened", open);
    }

    public boolean getAppActivityEnergyOpened() {
        return getBooleanValue("AppActivityEnergyOpened", false);
    }

    public List<ActivityContributionModel> getActivityContributionList() {
        List<ActivityContributionModel> Info = null;
        String data = getStringValue("ListData_ActivityContribution", "");
        if (!TextUtils.isEmpty(data)) {
            Info = JSON.parseObject(data, new TypeReference<List<ActivityContributionModel>>() {
            });
        } else {
            Info = new ArrayList<ActivityContributionModel>();
        }
        return Info;
    }

    public void setActivityContributionList(List<ActivityContributionModel> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        String datas = JSON.toJSONString(data);
        setStringValue("ListData_ActivityContribution", datas);
    }

    /**
     * Negative durations are skipped. Milliseconds become whole seconds by integer division, so
     * 1500 ms is stored as 1. Each entry is stamped with the current time and appended.
     */
    public void addActivityContributionList(int classifyType, long duration) {
        if (duration >= 0) {//数据规格校验
            List<ActivityContributionModel> data = getActivityContributionList();
            ActivityContributionModel model = new ActivityContributionModel();
            model.setRequestTime(System.currentTimeMillis());
            model.setClassifyType(classifyType);
            model.setDuration(duration / 1000);//转换为秒
            data.add(model);
            setActivityContributionList(data);
        }
    }

    /**
     * 设置用户对协议的同意状态
     */
    public void setAppAgreementAllowStatus(boolean value) {
        setBooleanValue("AppAgreementAllowStatus", value);
    }

    public boolean getAppAgreementAllowStatus() {
        return getBooleanValue("AppAgreementAllowStatus", false);
    }

    /**
     * 设置系统是否弹出了隐私协议
     */
    public void setAppAgreementLookNow(boolean value) {
        setBooleanValue("AppAgreementLookNow", value);
    }

    public boolean getAppAgreementLookNow() {
        return getBooleanValue("AppAgreementLookNow", false);
    }

    /**
     * 设置系统是否为第一次弹出隐私协议
     */
    public void setAppAgreementLookNowFirst(boolean value) {
        setBooleanValue("AppAgreementLookNowFirst", value);
    }

    public boolean getAppAgreementLookNowFirst() {
        return getBooleanValue("AppAgreementLookNowFirst", false);
    }

    /**
     * 设置用户同意的协议版本
     */
    public void setAppAgreementSubmitVersion(float value) {
        setFloatValue("AppAgreementSubmitVersion", value);
    }

    public float getAppAgreementSubmitVersion() {
        return getFloatValue("AppAgreementSubmitVersion", 0.0f);
    }

    /**
     * 设置用户同意的时间戳
     */
    public void setAppAgreementSubmitTime(long value) {
        setLongValue("AppAgreementSubmitTime", value);
    }

    public long getAppAgreementSubmitTime() {
        return getLongValue("AppAgreementSubmitTime", 0);
    }

    /**
     * 设置app安装时间戳
     */
    public void setAppInstallComplete_Time(long value) {
        setLongValue("AppInstallComplete_Time", value);
    }

    public long getAppInstallComplete_Time() {
        return getLongValue("AppInstallComplete_Time", 0);
    }

    //验证广告打扰
    public boolean checkAppDisturbAD_Status() {
        boolean disturbStatus = false;
        if (AppSharedPreferences.getInstance().checkChinaPoint()) {
            float disturbTimes = AppSharedPreferences.getInstance().getAppParams().getDisturbDay() * 24 * 60 * 60 * 1000f;
            long limitTimes = System.currentTimeMillis() - AppSharedPreferences.getInstance().getAppInstallComplete_Time();
            if (limitTimes < disturbTimes) {
                disturbStatus = true;
            }
        }
        return disturbStatus;
    }

    /**
     * Logged-in users need a default server record, and its code must contain "CN"; without one
     * the result is false. Logged-out users fall back to the device country when no server record
     * is cached.
     */
    public boolean checkChinaPoint() {

        if (getUserLoginStatus()) {
            if (getInstance().getServerListDefault() == null) {
                return false;
            } else {
                return getInstance().getServerListDefault().getCode().contains("CN");
            }
        } else {
            if (getInstance().getServerListDefault() == null) {
                return GCDeviceUtils.getCountry().equalsIgnoreCase("CN");
            } else {
                return getInstance().getServerListDefault().getCode().contains("CN");
            }
        }
    }

    /**
     * 设置app对某一权限申请拒绝状态
     */
    public void setAppPermissionsRefused(String permisionKey, boolean refused) {
        // The permission key is appended to the prefix without a separator, so each permission
        // gets its own flag.
        setBooleanValue("AppPermissionsRefused" + permisionKey, refused);
    }

    public boolean getAppPermissionsRefused(String permisionKey) {
        return getBooleanValue("AppPermissionsRefused" + permisionKey, false);
    }

    /**
     * 设置对某一个权限不在询问的状态（点击权限拒绝但是不再询问）
     */
    public void setAppPermissionsRefused_NotAsk(String permisionKey, boolean refused) {
        setBooleanValue("AppPermissionsRefused_NotAsk" + permisionKey, refused);
    }

    public boolean getAppPermissionsRefused_NotAsk(String permisionKey) {
        return getBooleanValue("AppPermissionsRefused_NotAsk" + permisionKey, false);
    }

    /**
     * CAD文字高度匹配状态
     */
    public void setWordsHeightMatchStatus(int fileType, int status) {
        setIntValue("WordsHeightMatchStatus_" + fileType, status);
    }

    public int getWordsHeightMatchStatus(int fileType) {
        // -1 marks "never set" for a file type.
        return getIntValue("WordsHeightMatchStatus_" + fileType, -1);
    }

    /**
     * CAD文字高度匹配值
     */
    public void setWordsHeight(int dotTitleType, double value) {
        // Stored as a float, so the double loses precision on the round trip; getWordsHeight
        // returns 0 when unset.
        setFloatValue("WordsHeight_" + dotTitleType, (float) value);
    }

    public double getWordsHeight(int dotTitleType) {
        return getFloatValue("WordsHeight_" + dotTitleType, 0);
    }
}
