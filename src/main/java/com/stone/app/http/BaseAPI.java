/*
 * Builds and sends the app's HTTP calls through the xUtils x.http() manager. Request methods build
 * a parameter set, add their own fields and hand it with the caller's callback to x.http(), so
 * results reach the caller only through that callback or the returned Cancelable. Form calls start
 * from getRequestParamsOld or getRequestParamsNew, which add client and device fields and, when
 * logged in, utoken and uid read from AppSharedPreferences. Gateway calls instead post a JSON
 * envelope from getRequestParamsJSON, wrapping getBizDataJson plus their own fields. Several form
 * calls add an MD5 sign from getSign_NewAPI after their other fields and then pass the whole set
 * through getRequestParamsForRSA, which replaces it with one encrypted key field, so signing must
 * come first.
 */
package com.stone.app.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.model.ActivityContributionModel;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.NewOrder;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEncodeUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStringUtils;
import com.stone.util.GoogleSubscriptionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 统一处理 API请求
 *
 */
public class BaseAPI {

    /**
     * 请求的参数    Content-Type:application/json;charset=UTF-8
     * 所有请求 {（HTTP请求，也包含H5页面请求）}
     * 1.用户可以登录，也可以不登录，例如，启动之初获取app参数
     * 2.http请求 公共的需要传 clientType、clientVersion、fromAndroid、device
     * 3.登录之后，带上 utoken、uid
     */
    public static String App_ClientType = "MCS_Android";

    /**
     * 获取标准api接口，调用签名
     *
     * @param apiName 接口路由，例如：/api/v4/register
     * @param params  API参数
     * @return 签名结果
     */
    public static String getSign_NewAPI(String apiName, RequestParams params) {
        // Collects the body parameters by key, so for a repeated key only the last value survives,
        // and query-string parameters never enter the signature. getValueStrOrEmpty turns a null
        // value into an empty string, which the loop below then drops.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // 收集所有参数
        for (KeyValue param : params.getBodyParams()) {
            hashMap.put(param.key, param.getValueStrOrEmpty());
        }

        // 将所有的参数名按照字母先后顺序排序
        ArrayList<String> list = new ArrayList<String>();
        // Builds one "key=value&" piece per entry. It skips the sign field, so a sign added
        // earlier is never part of its own input, and it skips any empty value. HashMap iteration
        // order is arbitrary, which is why the pieces are sorted afterwards.
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if ("sign".equals(entry.getKey())) {//这里的key是排除的不参与签名的字段，比如sign
                continue;
            } else {
                if (entry.getValue().length() > 0) {//非空的
                    list.add(entry.getKey() + "=" + entry.getValue() + "&");
                }
            }
        }
        //按照字母顺序进行升序排列
        int size = list.size();
        String[] arrayToSort = list.toArray(new String[size]);
        // Sorts whole pieces case-insensitively, so the '=' after a key takes part in the
        // comparison: "a=1&" sorts before "ab=2&" because '=' (61) is below 'b' (98). For example,
        // "type=Login&", "Mobile=1&" and "ts=5&" sort to "Mobile=1&", "ts=5&", "type=Login&".
        Arrays.sort(arrayToSort, String.CASE_INSENSITIVE_ORDER);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(arrayToSort[i]);
        }
        // The signing key is the login token whenever utoken was sent, and the builders add utoken
        // only when it is non-empty. Otherwise the key is the value of the first sorted piece,
        // with its trailing '&' cut and the text taken from after the first '=' up to any next
        // '='; "Mobile=1&" yields key=1. That branch needs at least one non-empty parameter.
        if (hashMap.get("utoken") != null) {
            sb.append("key=" + hashMap.get("utoken"));
        } else {
            sb.append("key=" + arrayToSort[0].substring(0, arrayToSort[0].length() - 1).split("=")[1]);
        }

        // Worked example: apiName "/api/v4/login" with sorted pieces "a=1&" and "b=2&" and no
        // utoken gives "/api/v4/login?a=1&b=2&key=1". The MD5 hex digest of that string is
        // upper-cased and returned, and callers then add it as the sign field.
        String result = apiName + "?" + sb.toString();
        String sign = GCStringUtils.getMD5String(result);
        sign = sign.toUpperCase();
        GCLogUtils.d("sign:", sign);
        return sign;
    }

    /**
     * Wraps gateway business data in the envelope the ZUUL endpoints receive: clientInfo from
     * getClientInfoJson, style and secret both 0, and the caller's object under data. Returns the
     * serialized text, or an empty string if building it throws; callers then set that empty
     * string as the body content.
     */
    public static String getRequestParamsJSON(JSONObject bizDataObject) {
        try {
            JSONObject data = new JSONObject();
            data.put("clientInfo", getClientInfoJson());
            data.put("style", 0);
            data.put("secret", 0);
            data.put("data", bizDataObject);

            GCLogUtils.d("requestParamJSON:", data.toString());
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Holds the business fields sent with each gateway call: the stored user id, the
     * self-generated device UUID, and the Android ID under packageCode. Callers put their own
     * fields into the returned object before wrapping it. A failure yields a fresh empty object,
     * so those puts still work.
     */
    public static JSONObject getBizDataJson() {
        try {
            JSONObject data = new JSONObject();
            data.put("userId", AppSharedPreferences.getInstance().getUserId());
            data.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
            data.put("packageCode", GCDeviceUtils.getANDROID_ID(ApplicationStone.getInstance()));
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Holds the same client and device fields that getRequestParamsNew adds as form fields, plus
     * clientPackage, here as a JSON object for the gateway envelope. fromAndroid is the string "1"
     * and ver is "2". On any exception it returns an empty object, and the envelope then carries
     * an empty clientInfo.
     */
    public static JSONObject getClientInfoJson() {
        try {
            JSONObject clientInfo = new JSONObject();
            clientInfo.put("language", GCDeviceUtils.getLanguageGstar());
            clientInfo.put("country", GCDeviceUtils.getCountry());
            clientInfo.put("clientType", App_ClientType);
            clientInfo.put("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
            clientInfo.put("clientPackage", GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance()));
            clientInfo.put("fromAndroid", "1");
            clientInfo.put("device", getDeviceInfo());
            clientInfo.put("deviceName", GCDeviceUtils.getDeviceName());
            clientInfo.put("deviceModel", GCDeviceUtils.getDeviceModel());
            clientInfo.put("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
            clientInfo.put("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));
            clientInfo.put("ip", GCDeviceUtils.getIPAddress(ApplicationStone.getInstance()));
            clientInfo.put("source", "android");
            clientInfo.put("ver", "2");
            clientInfo.put("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
            return clientInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Form builder for the older folder, file, customer and message endpoints. It starts from
     * common params for the URL, then adds utoken and uid only when they are stored and non-empty,
     * so a logged-out request carries neither. Its client block is smaller than
     * getRequestParamsNew's: it has no language, country, uuid, mac, ip, source or ver.
     */
    public static RequestParams getRequestParamsOld(String url) {
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        // utoken
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserToken())) {
            params.addBodyParameter("utoken", AppSharedPreferences.getInstance().getUserToken());
        }
        // uid
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
        }
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        params.addBodyParameter("fromAndroid", "1");
        params.addBodyParameter("device", getDeviceInfo());
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        return params;
    }

    /**
     * Form builder for the /api user and product endpoints, with the same non-empty rule for the
     * login fields. The remaining fields match getClientInfoJson except clientPackage, including
     * ver "2", which getAdSetting replaces. Because getSign_NewAPI signs every body parameter, all
     * of these fields also feed the signature of the signed calls.
     */
    public static RequestParams getRequestParamsNew(String url) {
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        // utoken
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserToken())) {
            params.addBodyParameter("utoken", AppSharedPreferences.getInstance().getUserToken());
        }
        // uid
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            params.addBodyParameter("uid", AppSharedPreferences.getInstance().getUserId());
        }
        params.addBodyParameter("language", GCDeviceUtils.getLanguageGstar());
        params.addBodyParameter("country", GCDeviceUtils.getCountry());
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        params.addBodyParameter("fromAndroid", "1");
        params.addBodyParameter("device", getDeviceInfo());
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        params.addBodyParameter("uuid", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
        params.addBodyParameter("mac", GCDeviceUtils.getMacAddress(ApplicationStone.getInstance()));
        params.addBodyParameter("ip", GCDeviceUtils.getIPAddress(ApplicationStone.getInstance()));
        params.addBodyParameter("source", "android");
        params.addBodyParameter("ver", "2");
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        return params;
    }

    /**
     * Returns a device summary in the form "Android-brand-model-version-country", using the
     * default locale's country code. A device with model M1, OS version 12 and locale country US
     * gives "Android-<brand>-M1-12-US". Both form builders and the JSON client block send it as
     * the device field.
     */
    public static String getDeviceInfo() {
        return String.format("Android-%s-%s-%s-%s",
                GCDeviceUtils.getDeviceBRAND(),
                GCDeviceUtils.getDeviceModel(),
                GCDeviceUtils.getDeviceVersion(),
                Locale.getDefault().getCountry());
    }

    /**
     * 获取请求的有效性验证 字符串值
     *
     * @return 字符串值
     */
    public static String getAuthToken() {
        // DES-encrypts "@@" followed by the current epoch milliseconds, so each call yields a
        // different token tied to the moment it was made. getServerList sends the result as
        // authtoken.
        return GCEncodeUtils.encodeByDES("DES_KEY_PLACEHOLDER", "@@" + System.currentTimeMillis());
    }

    /**
     * 文件下载
     *
     * @param url      要下载的文件地址
     * @param filePath 保存文件的路径
     * @param callback 回调
     */
    public static void downloadFile(String url, String filePath, xUtilsCallBackProgress<File> callback) {
        // Uses fresh common params for the URL. Turning auto-rename off keeps the saved file at
        // exactly filePath instead of a name taken from the response, and auto-resume relies on
        // that fixed path to find the partial file.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.setAutoResume(true);// 为了断点续传
        params.setAutoRename(false);
        params.setSaveFilePath(filePath);

        x.http().get(params, callback);
    }

    // 文件下载，可指定Header，参数
    public static void downloadFile(String url, RequestParams params, xUtilsCallBackProgress<File> callback) {
        // Given params already carry their own URL, so url is read only when params is null. Each
        // httpXXX helper below follows the same rule.
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().get(params, callback);
    }

    /**
     * GET 提交
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void httpGET(String url, RequestParams params, xUtilsCallBackCommon<String> callback) {
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().get(params, callback);
    }

    /**
     * POST 提交
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void httpPOST(String url, RequestParams params, xUtilsCallBackCommon<String> callback) {
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().post(params, callback);
    }

    /**
     * PUT 提交
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void httpPUT(String url, RequestParams params, xUtilsCallBackCommon<String> callback) {
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        // Verbs other than GET and POST are passed explicitly to request(); MOVE, COPY and DELETE
        // below work the same way.
        x.http().request(HttpMethod.PUT, params, callback);
    }

    /**
     * PATCH 提交
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void httpPATCH(String url, RequestParams params, xUtilsCallBackCommon<String> callback) {
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.PATCH, params, callback);
    }

    /**
     * MOVE 提交
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void httpMOVE(String url, RequestParams params, xUtilsCallBackCommon<String> callback) {
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.MOVE, params, callback);
    }

    /**
     * COPY 提交
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void httpCOPY(String url, RequestParams params, xUtilsCallBackCommon<String> callback) {
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.COPY, params, callback);
    }

    /**
     * DELETE 提交
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void httpDELETE(String url, RequestParams params, xUtilsCallBackCommon<String> callback) {
        if (params == null) {
            params = xUtilsAPI.getRequestParamsCommon(url);
        }
        x.http().request(HttpMethod.DELETE, params, callback);
    }


    /**
     * 获取app参数设置信息
     *
     * @param context
     * @param callback
     */
    public static void getAppParams(Context context, xUtilsCallBackCommon<String> callback) {
        // Starts from getRequestParamsNew, so the app-parameter fetch carries the full client
        // block and, when logged in, utoken and uid. The Context argument is not read.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Global("/api/v2/getAppParams"));
        x.http().post(params, callback);
    }

    // 获取广告设置
    public static void getAdSetting(Context context, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Global("/api/v2/adSetting"));
        // The builder already added ver=2. Removing it first keeps a single ver field, so the
        // ad-setting endpoint sees ver=3 instead of both values.
        params.removeParameter("ver");
        params.addBodyParameter("ver", "3");
        x.http().post(params, callback);
    }

    // 获取广告位的广告列表
    public static void getAdServer(Context context, String placeId, int count, xUtilsCallBackCommon<String> callback) {
        // count is sent as its decimal string; for example, 3 becomes "3".
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Global(BaseURL.ACTION_APP_AD_SERVER));
        params.addBodyParameter("placeId", placeId);
        params.addBodyParameter("count", String.valueOf(count));
        x.http().post(params, callback);
    }

    // 获取广告统计
    public static void getAdCount(Context context, String url, xUtilsCallBackCommon<String> callback) {
        // The statistics URL comes whole from the caller and is fetched with GET without any
        // client or login fields. Only a User-Agent header built from the Context is added.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        // 请求头部增加User-Agent
        params.addHeader("User-Agent", GCDeviceUtils.getCurrentUserAgent(context));
        x.http().get(params, callback);
    }

    /**
     * 签名
     *
     * @param userId
     * @param uuid
     * @return
     */
    public static String getSignature(String userId, String uuid) {
        // Returns the MD5 of "userId=<id>&uuid=<uuid>&date=<today>", with today's date formatted
        // by GCDateUtils. For the same user and device, the result changes from one calendar day
        // to the next.
        return GCStringUtils.getMD5String(String.format("userId=%s&uuid=%s&date=%s",
                userId, uuid, GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date())));
    }

    /**
     * 获取服务器列表
     *
     * @param context
     * @param code     用于区分系统，自定义，app区域
     * @param baseURL  使用的baseURL
     * @param callback 回调
     */
    public static void getServerList(Context context, String code, String baseURL, xUtilsCallBackCommon<String> callback) {
        // Built from common params instead of a getRequestParams builder, so no utoken or uid is
        // sent, and the list is fetched from whatever baseURL the caller picks. The Context
        // supplies version, IP, UUID and MAC. The debug field is the stored server-debug setting
        // turned into text by string concatenation.
        RequestParams params = xUtilsAPI.getRequestParamsCommon(baseURL + "/v1/serverList?");
        params.addBodyParameter("code", code);
        params.addBodyParameter("clientType", App_ClientType);
        params.addBodyParameter("clientVersion", GCDeviceUtils.getAppVersionName(context));
        params.addBodyParameter("authtoken", getAuthToken());
        params.addBodyParameter("ip", GCDeviceUtils.getIPAddress(context));
        params.addBodyParameter("deviceName", GCDeviceUtils.getDeviceName());
        params.addBodyParameter("deviceModel", GCDeviceUtils.getDeviceModel());
        params.addBodyParameter("uuid", GCDeviceUtils.getUUID_Self(context));
        params.addBodyParameter("mac", GCDeviceUtils.getMacAddress(context));
        params.addBodyParameter("country", GCDeviceUtils.getCountry());
        params.addBodyParameter("language", GCDeviceUtils.getLanguageGstar());
        params.addBodyParameter("channelCode", GCDeviceUtils.getAppUmengChannelName(ApplicationStone.getInstance()));
        params.addBodyParameter("debug", "" + AppSharedPreferences.getInstance().getAppServerDebug());

        x.http().post(params, callback);
    }

    /**
     * 获取服务器列表路径
     *
     * @param context
     * @param callback 回调
     */
    public static void getServerLink(Context context, xUtilsCallBackCommon<String> callback) {
        // The URL is the cloud-server entry of the stored default server list, or an empty string
        // when no list is stored. Only clientType is added, and the request goes out as GET.
        RequestParams params = xUtilsAPI.getRequestParamsCommon((AppSharedPreferences.getInstance().getServerListDefault() != null) ? AppSharedPreferences.getInstance().getServerListDefault().getCloudSever() : "");
        params.addBodyParameter("clientType", App_ClientType);
        x.http().get(params, callback);
    }


    /**
     * 初始化token，文件夹，图纸要用到
     *
     * @param context
     * @param callback 回调
     */
    public static void getCustomerInfo(Context context, xUtilsCallBackCommon<String> callback) {
        // Uses the older form builder against the file host, with a fixed customer name and
        // password and updatetoken sent as the string "false".
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_File("/customer/getinfo.do"));
        params.addBodyParameter("name", "example_customer");
        params.addBodyParameter("pwd", "CUSTOMER_PASSWORD_PLACEHOLDER");
        params.addBodyParameter("updatetoken", "false");
        x.http().post(params, callback);
    }

    /**
     * 获取app功能支持设置信息
     *
     * @param context
     * @param code     用于区分系统，自定义，app区域
     * @param callback
     */
    public static void getAppFunctionSupport(Context context, String code, xUtilsCallBackCommon<String> callback) {
        // code selects which function-support set is asked for; the remaining fields come from
        // getRequestParamsNew.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Global("/api/v2/functionSupport"));
        params.addBodyParameter("code", code);
        x.http().post(params, callback);
    }

    // 应用升级检测
    public static void getAppUpgradeCheck(Context context, xUtilsCallBackCommon<String> callback) {

        // This POST carries two groups of fields. The common ones go in the body; country,
        // language, package, version name, numeric version code (as a string) and channel go into
        // the URL's query string.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Global("/api/v2/appUpgradeCheck"));
        params.addQueryStringParameter("c_country", GCDeviceUtils.getCountry());
        params.addQueryStringParameter("c_language", GCDeviceUtils.getLanguageGstar());
        params.addQueryStringParameter("package_name", GCDeviceUtils.getAppPackageName(context));
        params.addQueryStringParameter("version_name", GCDeviceUtils.getAppVersionName(context));
        params.addQueryStringParameter("version_code", GCDeviceUtils.getAppVersionCode(context) + "");
        params.addQueryStringParameter("channel_id", GCDeviceUtils.getAppUmengChannelName(context));

        x.http().post(params, callback);
    }

    // 应用消息中心
    public static void getAppMessage(Context context, xUtilsCallBackCommon<String> callback) {
        // Targets SupportData.php on the global host, using the older builder plus c_-prefixed
        // client fields. is_index is fixed at "2" and c_device at "Android".
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Global("/SupportData.php"));
        params.addBodyParameter("c_timezone", GCDeviceUtils.getTimeZoneName());
        params.addBodyParameter("c_version", GCDeviceUtils.getAppVersionName(context));
        params.addBodyParameter("c_ip", GCDeviceUtils.getIPAddress(context));
        params.addBodyParameter("c_country", GCDeviceUtils.getCountry());
        params.addBodyParameter("c_language", GCDeviceUtils.getLanguageGstar());
        params.addBodyParameter("c_device", "Android");
        params.addBodyParameter("is_index", "2");
        // Connect and read timeouts are each 10 * 60 * 1000 = 600000 ms, or ten minutes.
        params.setConnectTimeout(10 * 60 * 1000);
        params.setReadTimeout(10 * 60 * 1000);
        x.http().post(params, callback);
    }


    // 绑定，解绑
    // 获取绑定信息
    public static void loadBindDeviceInfo(Context context, String loginName, String password, String type, String openId, String unionId, xUtilsCallBackCommon<String> callback) {
        // Each credential field is added only when non-empty. A caller can therefore fill either
        // the login name and password or the third-party type, openId and unionId and leave the
        // rest null or empty.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/loadBindDeviceInfo"));

        if (!TextUtils.isEmpty(loginName)) {
            params.addBodyParameter("loginName", loginName);
        }
        if (!TextUtils.isEmpty(password)) {
            params.addBodyParameter("password", password);
        }
        if (!TextUtils.isEmpty(type)) {
            params.addBodyParameter("type", type);
        }
        if (!TextUtils.isEmpty(openId)) {
            params.addBodyParameter("openId", openId);
        }
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);
        }

        x.http().post(params, callback);
    }

    // 解除绑定
    public static void unBindDevice(Context context, String loginName, String password, String type, String openId, String unionId, String deviceId, String deviceUuid, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/unBindDevice"));

        if (!TextUtils.isEmpty(loginName)) {
            params.addBodyParameter("loginName", loginName);
        }
        if (!TextUtils.isEmpty(password)) {
            params.addBodyParameter("password", password);
        }
        if (!TextUtils.isEmpty(type)) {
            params.addBodyParameter("type", type);
        }
        if (!TextUtils.isEmpty(openId)) {
            params.addBodyParameter("openId", openId);
        }
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);
        }
        // Unlike the optional credential fields above, deviceId and deviceUuid are always added,
        // whatever they hold.
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("deviceUuid", deviceUuid);

        x.http().post(params, callback);
    }


    // 第三方登录
    public static void userLoginThird(Context context, String type, String openId, String unionId, xUtilsCallBackCommon<String> callback) {
        // type and openId are always sent; unionId is sent only when present.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/loginByThirdParty"));

        params.addBodyParameter("type", type);
        params.addBodyParameter("openId", openId);
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);
        }
        x.http().post(params, callback);
    }

    // 第三方登录绑定列表
    public static void userLoginThirdBindList(Context context, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/bindThirdPartyList"));

        x.http().post(params, callback);
    }

    // 第三方登录绑定账号
    public static void userLoginThird_Bind(Context context, String type, String openId, String nickName, String favicon, String unionId, xUtilsCallBackCommon<String> callback) {

        // Binding sends type, openId, nickName and favicon unconditionally; unionId is added below
        // only when non-empty.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/bindThirdParty"));

        params.addBodyParameter("type", type);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("favicon", favicon);

        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);
        }

        x.http().post(params, callback);
    }

    // 第三方登录解除绑定账号
    public static void userLoginThird_unBind(Context context, String type, String openId, String unionId, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/unBindThirdParty"));

        params.addBodyParameter("type", type);
        params.addBodyParameter("openId", openId);

        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);
        }
        x.http().post(params, callback);
    }

    // 账户注册（国外，邮箱注册）
    public static void userRegisterForeign(Context context, String givenName, String familyName, String email, String password, String regCountry, xUtilsCallBackCommon<String> callback) {

        // This seven-argument overload sends a signed plain form. The six-argument overload
        // further down also signs, but then encrypts the whole form with getRequestParamsForRSA.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/register"));
        // userName joins the given and family names with one space; "Ann" and "Lee" give "Ann
        // Lee".
        params.addBodyParameter("userName", givenName + " " + familyName);
        params.addBodyParameter("password", password); // 为明文密码
        params.addBodyParameter("regCountry", regCountry); // "中国", "China"
        params.addBodyParameter("givenName", givenName);
        params.addBodyParameter("familyName", familyName);
        params.addBodyParameter("email", email);
        // The millisecond timestamp is added before signing, so it is part of the signed string.
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));

        // Every field must be in place before this line, because getSign_NewAPI signs only the
        // body parameters present when it runs; a field added afterwards would not be covered.
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/register", params));

        x.http().post(params, callback);
    }

    // 给激活邮箱发送邮件（发送激活邮件，包含点击链接，然后监测邮箱是否激活）
    public static void userSendLink_Email(Context context, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/sendActivateEmail"));
        x.http().post(params, callback);
    }

    // 检测当前登录是否账户名否已存在（提示账户名已存在）
    public static void userCheckMobileOrEmail(Context context, String loginName, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/checkLoginNameExist"));

        // loginName is passed as the caller gives it; the other fields come from the builder.
        params.addBodyParameter("loginName", loginName); // 为手机号或邮箱

        x.http().post(params, callback);
    }

    // 检测短信验证码
    public static void userCheckSMS(Context context, String loginName, String code, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/checkVerificationCode"));

        params.addBodyParameter("loginName", loginName); // 手机号
        params.addBodyParameter("code", code); // 短信验证码

        x.http().post(params, callback);
    }

    // 检测当前登录密码是否正确
    public static void userCheckPassword(Context context, String password, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/checkVerificationPwd"));

        params.addBodyParameter("password", password);

        x.http().post(params, callback);
    }

    // 用户信息
    public static void userInfo(Context context, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/userInfo"));
        x.http().post(params, callback);
    }

    // 获取GooglePlay订阅状态
    public static void getGooglePlaySubscriptionState(xUtilsCallBackCommon<String> callback) {
        // Adds no fields beyond the builder's, so the signature covers only the builder's fields
        // and ts.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/getGoogleSubState"));

        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        params.addBodyParameter("sign", getSign_NewAPI("/api/v3/getGoogleSubState", params));

        x.http().post(params, callback);
    }

    // 修改用户昵称
    public static void userInfoEdit(Context context, String nickName, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/editSimpleInfo"));
        // 昵称经JSON转义后拼入
        String jsonEdit = "[{\"proName\":\"nickName\",\"proValue\":" + JSON.toJSONString(String.valueOf(nickName)) + "}]";// 用json方式
        // properties holds a one-element JSON array. A nickname Tom "T" becomes
        // [{"proName":"nickName","proValue":"Tom \"T\""}]. A null nickname goes through
        // String.valueOf first and is sent as the text "null".
        params.addBodyParameter("properties", jsonEdit);
        x.http().post(params, callback);
    }

    // 上传用户头像
    public static void userInfoHead(Context context, String filePath, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/uploadFavicon"));
        // Multipart is needed because favicon is sent as a File part. Connect and read timeouts
        // rise to 60 s for the upload.
        params.setMultipart(true);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        params.addBodyParameter("favicon", new File(filePath));
        x.http().post(params, callback);
    }

    //拥有/未拥有权限
    public static void getPermissionList(Context context, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getUserPrivilegeList"));
        x.http().post(params, callback);
    }

    // 获取尺标列表
    public static void getMeasuringRulerList(Context context, String addJson, String delJson, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Folder("/api/v2/getMeasuringRulerList"));
        // addJson and delJson pass through untouched as the addjson and deljson fields.
        params.addBodyParameter("addjson", addJson);
        params.addBodyParameter("deljson", delJson);
        x.http().post(params, callback);
    }


    // H5页面
    /********************************/
    // 价格，购买
    public static final String H5_PRODUCT_SHOW = "/h5/pricing?utm_medium=app_setting";
    /**
     * These H5 page paths each already contain a '?' query, so the getters below append their
     * extra fields starting with '&'.
     */
    public static final String H5_PRODUCT_PAY = "/h5/pricing?utm_medium=app_buy";


    public static String getProductPay(Context context, String defaultId) {
        // Appends language, the stored uid and utoken, the caller's id as default_id, and the
        // client version and type. The result reads like
        // .../h5/pricing?utm_medium=app_buy&language=..&uid=..&utoken=..&default_id=..&clientVersion=..&clientType=MCS_Android,
        // so the page receives the login pair in its URL.
        String value = BaseURL.getRequestURL_H5(H5_PRODUCT_PAY);// 购买
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "default_id=" + defaultId;
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    /**
     * Same assembly as getProductPay, but for the settings pricing page, with the caller's id sent
     * as showid instead of default_id.
     */
    public static String getProductShow(Context context, String showId) {
        String value = BaseURL.getRequestURL_H5(H5_PRODUCT_SHOW);// 设置中购买
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "showid=" + showId;
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    // 普通用户体验版本
    public static final String H5_PRODUCT_SHOW_TRY = "/h5/try/info?utm_medium=app_setting";


    /**
     * Appends the same fields as getProductShow, including showid, on the trial-info page path.
     */
    public static String getProductShowTry(Context context, String showId) {
        String value = BaseURL.getRequestURL_H5(H5_PRODUCT_SHOW_TRY);// 设置中购买
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "showid=" + showId;
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    // 付费详情
    public static final String H5_PRODUCT_PAY_EXPLAIN = "/h5/paid/descp?utm_medium=app_pricing";

    /**
     * Sends no id field; only language, the stored login pair, and the client version and type are
     * appended to the payment-description path.
     */
    public static String getProductPayExplain(Context context) {
        String value = BaseURL.getRequestURL_H5(H5_PRODUCT_PAY_EXPLAIN);// 设置中购买说明
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    /**
     * This path is read only by getProductUpgradeExplain.
     */
    public static final String H5_PRODUCT_UPGRADE_EXPLAIN = "/h5/upgrade/descp?utm_medium=app_setting";

    //升级详情
    public static String getProductUpgradeExplain(Context context) {
        String value = BaseURL.getRequestURL_H5(H5_PRODUCT_UPGRADE_EXPLAIN);// 升级说明
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    //升级
    public static final String H5_PRODUCT_UPGRADE = "/h5/upgrade?utm_medium=app_setting";

    /**
     * Appends the same five fields as getProductUpgradeExplain, on the upgrade page path.
     */
    public static String getProductUpgrade(Context context) {
        String value = BaseURL.getRequestURL_H5(H5_PRODUCT_UPGRADE);// 升级
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    //取消自动订阅
    public static final String H5_PRODUCT_SUBSCRIBE_CANCEL = "/h5/cancel/renewal?utm_medium=app_pricing";

    /**
     * Builds the renewal-cancel page URL with the same five appended fields as the other payment
     * pages.
     */
    public static String getProductSubscribeCancel(Context context) {
        String value = BaseURL.getRequestURL_H5(H5_PRODUCT_SUBSCRIBE_CANCEL);// 取消自动订阅说明
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    // 冻结详情
    public static final String H5_USER_FREEZING = "/h5/freeze/descp?utm_medium=app_pricing";

    /**
     * Builds the freeze-description page URL with language, the stored login pair, and the client
     * version and type.
     */
    public static String userFreezing(Context context) {
        String value = BaseURL.getRequestURL_H5(H5_USER_FREEZING);// 付费冻结说明
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "uid=" + AppSharedPreferences.getInstance().getUserId();
        value += "&" + "utoken=" + AppSharedPreferences.getInstance().getUserToken();
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    // CAD标注
    public static final String H5_CAD_NOTE_HELP = "/h5/notesInstructions";// 标注说明
    /**
     * The share-help path carries its own ?type=1. The note-help path has no query, so
     * getCADNote_Help adds ?type=1 itself before appending.
     */
    public static final String H5_CAD_NOTE_SHARE = "/h5/sharingDescription" + "?type=1";// 共享说明

    /**
     * The help pages send no uid or utoken, only language and the client version and type.
     */
    public static String getCADNote_Help() {
        String value = BaseURL.getRequestURL_H5(H5_CAD_NOTE_HELP + "?type=1");
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    public static String getCADNote_Share() {
        String value = BaseURL.getRequestURL_H5(H5_CAD_NOTE_SHARE);
        value += "&" + "language=" + GCDeviceUtils.getLanguageGstar();
        value += "&" + "clientVersion=" + GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance());
        value += "&" + "clientType=" + App_ClientType;
        return value;
    }

    // 产品
    /********************************/
    // 产品列表
    public static void getProductList(Context context, String pageNo, String pageSize, String categoryId, xUtilsCallBackCommon<String> callback) {
        // Paging values and the category id are passed as strings, exactly as the caller gives
        // them.
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductList"));
        params.addBodyParameter("pageNo", pageNo);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("categoryId", categoryId);
        x.http().post(params, callback);
    }

    // 产品所属价格列表
    public static void getProductPriceList(Context context, String itemId, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductItemById"));
        params.addBodyParameter("itemId", itemId);
        x.http().post(params, callback);
    }

    // 产品特性
    public static void getProductFunctionList(Context context, String itemId, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductDetailByItemId"));
        params.addBodyParameter("itemId", itemId);
        x.http().post(params, callback);
    }

    // 产品详情
    public static void getProductDetail(Context context, String itemId, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getProductById"));
        params.addBodyParameter("itemId", itemId);
        x.http().post(params, callback);
    }

    // 获取产品当前价格
    public static void getProductPriceDetail(Context context, String priceId, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getPriceById"));
        params.addBodyParameter("priceId", priceId);
        x.http().post(params, callback);
    }


    // 下单
    public static void createOrder(Context context, String productCode, double orderMoney, String payment, String currency, boolean renew, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/createOrder"));
        params.addBodyParameter("productCode", productCode);
        // orderMoney is converted by string concatenation, so 9.9 becomes "9.9" and 10 becomes
        // "10.0". renew becomes the literal "true" or "false".
        params.addBodyParameter("orderMoney", orderMoney + ""); // 订单金额
        params.addBodyParameter("currency", currency);
        params.addBodyParameter("payment", payment); // 支付渠道
        params.addBodyParameter("renew", renew ? "true" : "false"); // 是否需要续费

        // ts is added just before sign so the signature covers it. Since all body fields are
        // signed, the builder's utoken also becomes the signing key when the user is logged in.
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        params.addBodyParameter("sign", getSign_NewAPI("/api/v3/createOrder", params));

        x.http().post(params, callback);
    }

    // 提交订单
    public static void submitOrder(Context context, String orderId, String outsideOrder, long paymentTime, String voucher, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/submitOrder"));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("outsideOrder", outsideOrder);
        // paymentTime is sent as the decimal text of the long value passed in.
        params.addBodyParameter("paymentTime", paymentTime + "");// 支付时间
        params.addBodyParameter("voucher", voucher);// 支付凭证
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        // orderId, outsideOrder, paymentTime and voucher are all in place before signing, as are
        // ts and the builder's fields.
        params.addBodyParameter("sign", getSign_NewAPI("/api/v3/submitOrder", params));
        x.http().post(params, callback);
    }

    // 同步普通订单
    public static void getOrderSync(Context context, List<NewOrder> data, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/synProductOrder"));
        // datas is added only for a non-null, non-empty list, serialized by fastjson as a JSON
        // array. Otherwise the request carries only the builder's fields.
        if (data != null && data.size() > 0) {
            params.addBodyParameter("datas", JSON.toJSONString(data));
        }
        x.http().post(params, callback);
    }

    // 内购交易订单列表
    public static void getOrderList(Context context, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getUserOrderList"));
        // Page 1 with a page size of 10000 asks for the order list in a single response.
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("pageSize", "10000");
        x.http().post(params, callback);
    }

    // 内购交易订单详情
    public static void getOrderDetail(Context context, String orderId, String orderNum, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getUserOrderDetail"));
        // orderId and orderNum are both always sent, as the caller gives them.
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("orderNum", orderNum);

        x.http().post(params, callback);
    }

    // 获取上一次的交易支付方式
    public static void getOrderPaymentLast(Context context, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getActiveOrderPayment"));

        x.http().post(params, callback);
    }

    // 兑换码兑换
    public static void getOrderExchangeCode(Context context, String code, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/exchange"));
        params.addBodyParameter("exchangeCode", code);
        x.http().post(params, callback);
    }

    // 获取订阅说明
    public static void getOrderSubscriptionExplain(Context context, String itemId, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/getSubscriptionDescr"));
        params.addBodyParameter("itemId", itemId);
        // paymentChannel is "2" when Google Play Services can complete a purchase, and "1"
        // otherwise.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            params.addBodyParameter("paymentChannel", "2"); // 2，GooglePlay内购
        } else {
            params.addBodyParameter("paymentChannel", "1");
        }
        x.http().post(params, callback);
    }

    // 活动替换成普通版本
    public static void userAppTryGet(Context context, String modelId, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/appTryGet"));
        // active_id travels in the query string, while the common fields stay in the body.
        params.addQueryStringParameter("active_id", modelId);

        x.http().post(params, callback);
    }


    // 文件夹
    /********************************/
    // 文件夹列表
    public static void getFolderList(String folderId, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/folder/list.do"));
        // Each folder and drawing call sends the stored customer token as ctoken, next to the
        // older builder's fields.
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // page "0" and pageSize "10000" request the listing in one page; parentId and sub=false go
        // with it.
        params.addBodyParameter("page", "0");
        params.addBodyParameter("pageSize", "10000");
        params.addBodyParameter("parentId", folderId);
        params.addBodyParameter("sub", "false");

        // Connect and read timeouts are each 20 * 1000 ms, or 20 s.
        params.setConnectTimeout(20 * 1000);
        params.setReadTimeout(20 * 1000);
        x.http().post(params, callback);
    }

    // 新建文件夹
    public static void getFolderNew(String parentId, String name, String descp, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/folder/new.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", descp);

        x.http().post(params, callback);
    }

    // 修改文件夹
    public static Callback.Cancelable getFolderEdit(String folderId, String name, String descp, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/folder/edit.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("folderId", folderId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", descp);
        // Returns the xUtils Cancelable so the caller can abort the edit.
        return x.http().post(params, callback);
    }

    // 文件夹移动
    public static void getFolderMove(String folderId, String moveIdTo, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/folder/move.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("folderId", folderId);
        // The target folder is sent under the movetoId key.
        params.addBodyParameter("movetoId", moveIdTo);
        x.http().post(params, callback);
    }

    // 删除文件夹
    public static void getFolderDelete(String folderId, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/folder/delete.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("folderId", folderId);
        // The delete flag is fixed at "1".
        params.addBodyParameter("delete", "1");
        x.http().post(params, callback);
    }

    // 文件夹信息
    public static void getFolderInfo(String folderId, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/folder/getinfo.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("folderId", folderId);
        x.http().post(params, callback);
    }


    // 图纸
    /********************************/
    public static void getDrawingList(String folderId, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/list.do"));
        // Lists the drawings in folderId with the same single-page values and 20 s timeouts as
        // getFolderList.
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("page", "0");
        params.addBodyParameter("pageSize", "10000");
        params.addBodyParameter("folderId", folderId);

        params.setConnectTimeout(20 * 1000);
        params.setReadTimeout(20 * 1000);

        x.http().post(params, callback);
    }

    // 新建图纸
    public static Callback.Cancelable getDrawingNew(String parentId, String name, String localPath, String pui, xUtilsCallBackProgress<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/new.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("name", name);
        // For a new drawing, descp repeats the name, refid is "0" and pui is sent as sampleId.
        params.addBodyParameter("descp", name);
        params.addBodyParameter("refid", "0");
        params.addBodyParameter("sampleId", pui);

        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);

        // The file is attached as binary/octet-stream, with its MD5 alongside. setMultipart makes
        // xUtils send a multipart form, so the file part and the text fields travel together.
        params.addBodyParameter("filedata", new File(localPath), "binary/octet-stream");
        params.addBodyParameter("fileMD5", GCFileUtils.getFileMD5(localPath));

        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.

        return x.http().post(params, callback);
    }

    // 编辑图纸
    public static Callback.Cancelable getDrawingEdit(String id, String name, String localPath, xUtilsCallBackProgress<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/edit.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", name);
        params.addBodyParameter("checkref", "true");
        // The file part and the 30 s timeouts apply only when localPath names an existing file.
        // Otherwise the common params' timeouts stay and no filedata part is added.
        if (!TextUtils.isEmpty(localPath) && GCFileUtils.isFileExist(localPath)) {
            params.setConnectTimeout(30 * 1000);
            params.setReadTimeout(30 * 1000);
            params.addBodyParameter("filedata", new File(localPath), "binary/octet-stream");
        }
        params.addBodyParameter("fileMD5", GCFileUtils.getFileMD5(localPath));
        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
        return x.http().post(params, callback);
    }

    // 编辑图纸（不上传文件）
    public static Callback.Cancelable getDrawingEdit2(String id, String name, xUtilsCallBackProgress<String> callback) {
        // Metadata-only edit: the same fields as getDrawingEdit without filedata or fileMD5, still
        // sent as multipart.
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/edit.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", name);
        params.addBodyParameter("checkref", "true");
        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
        return x.http().post(params, callback);
    }

    // 图纸拷贝
    public static void getDrawingCopy(String id, String targetId, xUtilsCallBackCommon<String> callback) {
        // Copying uses the move endpoint, setting both copytoId and movetoId to the target folder.
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/move.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", id);
        params.addBodyParameter("copytoId", targetId);
        params.addBodyParameter("movetoId", targetId);
        x.http().post(params, callback);
    }

    // 图纸移动
    public static void getDrawingMove(String id, String moveIdTo, xUtilsCallBackCommon<String> callback) {
        // A plain move sends only movetoId, which is the difference from getDrawingCopy.
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/move.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", id);
        params.addBodyParameter("movetoId", moveIdTo);
        x.http().post(params, callback);
    }

    // 删除图纸
    public static Callback.Cancelable getDrawingDelete(String id, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/delete.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", id);
        params.addBodyParameter("delete", "1");
        return x.http().post(params, callback);
    }

    // 图纸信息
    public static void getDrawingInfo(String id, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/getinfo.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("fileId", id);
        x.http().post(params, callback);
    }

    // 图纸在上传之前，文件检测（上传之前需要调用该接口，判断是否可以上传）
    public static void getDrawingUploadCheck(String localPath, String id, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/detectUpload.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // privateType is fixed at "1". fileId is added just below, only when an id is given.
        params.addBodyParameter("privateType", "1");
        if (!TextUtils.isEmpty(id)) {
            params.addBodyParameter("fileId", id);
        }
        // The reported size is the drawing's size plus the upload size of its note media; 2000000
        // + 350000 sends "2350000". When the file is missing, fileSize is "1" and fileName is
        // empty.
        if (GCFileUtils.isFileExist(localPath)) {
            long sizeDwg = GCFileUtils.getFileSize(localPath, true);
            long sizeNote = CADNoteInfoUtils.getCADFileNoteInfoMediaFileUploadSize(localPath);
            params.addBodyParameter("fileSize", "" + (sizeDwg + sizeNote));
        } else {
            params.addBodyParameter("fileSize", "1");
        }
        if (GCFileUtils.isFileExist(localPath)) {
            params.addBodyParameter("fileName", GCFileUtils.getFileName(localPath));
        } else {
            params.addBodyParameter("fileName", "");
        }
        x.http().post(params, callback);
    }

    // 图纸上传 -- 文件上传
    public static Callback.Cancelable getDrawingUpload1(String id, String url, xUtilsCallBackProgress<String> callback) {
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_File("/upload.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        // An empty id is sent as fileId "0".
        if (TextUtils.isEmpty(id)) {
            params.addBodyParameter("fileId", "0");
        } else {
            params.addBodyParameter("fileId", id);
        }
        params.addBodyParameter("filedata", new File(url), "binary/octet-stream");
        params.addBodyParameter("fileMD5", GCFileUtils.getFileMD5(url));

        // Only the connect timeout is raised, to 120 s; the read timeout keeps the value from the
        // common params.
        params.setConnectTimeout(120 * 1000);

        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.

        return x.http().post(params, callback);
    }

    // 图纸上传 -- 文件注册
    public static Callback.Cancelable getDrawingUpload2(String id, String name, String refId, String pui, xUtilsCallBackCommon<String> callback) {
        // Registers an uploaded file in folder id through the new-file endpoint, with the caller's
        // refId and pui and no file part.
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/new.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("parentId", id);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descp", name);
        params.addBodyParameter("refid", refId);
        params.addBodyParameter("sampleId", pui);

        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.

        return x.http().post(params, callback);
    }

    // 图纸下载
    public static Callback.Cancelable getDrawingDownload(String id, String folder, xUtilsCallBackProgress<File> callback) {
        String url = BaseURL.getRequestURL_File("/download.do");
        // A '?' is appended only when the base does not already end with one; ".../download.do"
        // becomes ".../download.do?ctoken=T&fileId=42".
        url += url.endsWith("?") ? "" : "?";
        url += "ctoken=" + AppSharedPreferences.getInstance().getCustomerToken();
        url += "&fileId=" + id;
        GCLogUtils.d("stone", "download fileId=" + id);

        RequestParams params = getRequestParamsOld(url);
        // With auto-resume and no rename, the file lands at folder and a partial download there is
        // continued.
        params.setAutoResume(true);// 为了断点续传
        params.setAutoRename(false);
        params.setSaveFilePath(folder);

        return x.http().get(params, callback);
    }

    // 根据图纸，获取图纸缩略图下载路径
    public static String getDrawingThumbUrl(String id) {
        // Builds the same kind of URL as getDrawingDownload, for the thumbnail endpoint, and
        // returns it without sending a request.
        String url = BaseURL.getRequestURL_File("/getthumb.do");
        url += url.endsWith("?") ? "" : "?";
        url += "ctoken=" + AppSharedPreferences.getInstance().getCustomerToken();
        url += "&fileId=" + id;
        return url;
    }


    // 以下同步标注接口
    /********************************/
    // 上传标注信息
    public static Callback.Cancelable uploadNoteInfo(String id, List<CADNoteInfo> data, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/note/postNotes.json");
        // Gateway calls bypass the form builders: a bare RequestParams gets a JSON body from
        // getRequestParamsJSON, so login and client data travel inside the envelope instead of as
        // form fields.
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            bizData.put("fileId", id);
            // JSON.toJSON turns the note list into a fastjson array under notes.
            bizData.put("notes", JSON.toJSON(data));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));

        return x.http().post(params, callback);
    }

    // 获取服务器的标注信息
    public static Callback.Cancelable downloadNoteInfo(String id, String folder, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/note/getNotes.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();

        // folder is used only for this check. isTotal is 0 when notes already exist locally and 1
        // to request the full set.
        boolean exists = CADNoteInfoUtils.checkCADNoteInfoExists(folder);
        try {
            bizData.put("fileIds", id);
            if (exists) {
                bizData.put("isTotal", 0); // 本地已经有数据
            } else {
                bizData.put("isTotal", 1); // 全部输出
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));

        return x.http().post(params, callback);
    }

    // 同步标注成功，通知服务器
    public static Callback.Cancelable syncNoteInfoFinish(String values, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/note/callBackServer.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // values is passed through unchanged as the fileIds field.
            bizData.put("fileIds", values);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));

        return x.http().post(params, callback);
    }

    // 以下OSS上传/下载接口
    /********************************/
    // 获取OSS上传需要的token
    public static Callback.Cancelable getOSSConfigUpload(xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/file/getUploadConfig.json?");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // bizType is fixed to "clouddwg" and sign is sent as an empty string.
            bizData.put("bizType", "clouddwg");
            bizData.put("sign", "");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    // 获取OSS下载需要的token
    public static Callback.Cancelable getOSSConfigDownload(List<String> values, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/file/getSignedUrl.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            bizData.put("bizType", "clouddwg");
            bizData.put("sign", "");
            // fileKey holds the whole list, serialized as a JSON array when the envelope is built.
            bizData.put("fileKey", values);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    // 上传文件
    public static Callback.Cancelable uploadFileByOSS(String filePathLocal, String filePathOSS, xUtilsCallBackCommon<String> callback) {
        File file = new File(filePathLocal);
        String fileName = file.getName();
        AppOSSConfig config = AppOSSConfig.getAppOSSConfig();
        // Endpoint and security token come from the current AppOSSConfig, and toString is called
        // on both. The object URL is the endpoint followed by filePathOSS.
        final String urlString = config.getApiEndpoint().toString() + filePathOSS;
        final String token = config.getSecurityToken().toString();
        final String gmtTime = AppOSSConfig.getGmtTime();
        final String mimeType = GCFileUtils.getFileMimeTypeFromFile(file);
        // The authorization value is computed over the object path, the file name, an empty
        // Content-MD5, the MIME type and gmtTime. The same gmtTime, MIME type and empty MD5 are
        // sent as headers below, so these values must stay in step.
        final String authorization = AppOSSConfig.getOSSAuthorization(filePathOSS, fileName, "", mimeType, gmtTime);

        RequestParams params = xUtilsAPI.getRequestParamsCommon(urlString);
        params.setHeader("Authorization", authorization);
        params.setHeader("Content-Type", mimeType);
        params.setHeader("Content-MD5", "");
        params.setHeader("Date", gmtTime);
        params.setHeader("x-oss-meta-fileName", fileName);
        params.setHeader("x-oss-security-token", token);
        params.addBodyParameter("File", file);

        // The three values are saved so downloadFileByOSS can rebuild the request later; each new
        // upload overwrites them.
        AppSharedPreferences.getInstance().setStringValue("AppOSSConfigUploadURL", urlString); // 上传路径
        AppSharedPreferences.getInstance().setStringValue("AppOSSConfigFileKey", filePathOSS); // 唯一标识
        AppSharedPreferences.getInstance().setStringValue("AppOSSConfigFileName", fileName); // 上传文件名

        // Sent as PUT, with the file as the body parameter.
        return x.http().request(HttpMethod.PUT, params, callback);
    }

    // 下载文件
    public static Callback.Cancelable downloadFileByOSS(xUtilsCallBackCommon<String> callback) {
        // Reads the three values stored by the last uploadFileByOSS; when none are stored, each
        // defaults to an empty string.
        final String urlString = AppSharedPreferences.getInstance().getStringValue("AppOSSConfigUploadURL", "");
        final String filePathOSS = AppSharedPreferences.getInstance().getStringValue("AppOSSConfigFileKey", "");
        final String fileName = AppSharedPreferences.getInstance().getStringValue("AppOSSConfigFileName", "");

        final String gmtTime = AppOSSConfig.getGmtTime();
        // The signature uses image/jpeg as the content type, and the file is saved under a fixed
        // name in the SD download folder.
        final String authorization = AppOSSConfig.getOSSAuthorization(filePathOSS, fileName, "", "image/jpeg", gmtTime);

        RequestParams params = xUtilsAPI.getRequestParamsCommon(urlString);
        params.setHeader("Authorization", authorization);
        params.setHeader("Date", gmtTime);

        params.setAutoResume(true);// 为了断点续传
        params.setAutoRename(false);
        params.setSaveFilePath(GCFileUtils.getSDCardDownloadPath() + "download_test001.jpg");
        return x.http().get(params, callback);
    }


    // 以下是共享接口
    /********************************/
    public static Callback.Cancelable getPeriods(xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/share/getPeriods.json");
        // Sends nothing beyond the common business data in the envelope.
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable createShare(String fileIds, String expireDay, int isContainNote, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/share/createShare.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // expireDay and fileIds pass through as strings and isContainNote as an int.
            bizData.put("expireDay", expireDay);
            bizData.put("isContainNote", isContainNote);
            bizData.put("fileIds", fileIds);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable openShare(String code, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/share/openShare.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // The share code is the only extra field.
            bizData.put("code", code);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable transferShare(long shareId, String folderId, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/share/transferShare.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // shareId is a long and goes into the JSON as a number.
            bizData.put("shareId", shareId);
            bizData.put("folderId", folderId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable downloadShareFile(String digest, long shareId, String folder, xUtilsCallBackProgress<File> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/share/downloadShareFile.json");
        // This GET carries both a JSON body content and the fileId and shareId query parameters;
        // digest is sent as fileId.
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));

        params.addQueryStringParameter("fileId", digest);
        params.addQueryStringParameter("shareId", shareId + "");

        params.setAutoResume(true);// 为了断点续传
        params.setAutoRename(false);
        // setCancelFast lets a cancel stop the download quickly. Auto-resume with no rename keeps
        // the file at folder.
        params.setCancelFast(true);
        params.setSaveFilePath(folder);
        return x.http().get(params, callback);
    }

    public static Callback.Cancelable getShareList(int offset, int limit, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/share/getShareList.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // offset is sent as pageNo and limit as pageSize.
            bizData.put("pageNo", offset);
            bizData.put("pageSize", limit);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable updateShare(long shareId, String expireDay, int isContainNote, String fileIds, xUtilsCallBackCommon<String> callback) {
        // Sends the same fields as createShare, plus the shareId being changed.
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/share/updateShare.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            bizData.put("shareId", shareId);
            bizData.put("expireDay", expireDay);
            bizData.put("isContainNote", isContainNote);
            bizData.put("fileIds", fileIds);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        return x.http().post(params, callback);
    }

    // 共享中，图纸上传前，获取空间信息
    public static void getShareFileUploadCheck(String folderId, String size, String fileName, xUtilsCallBackCommon<String> callback) {
        // Same detect-upload endpoint as getDrawingUploadCheck, but with a caller-supplied size
        // and name. An empty size becomes "1", an empty name "", and folderId is sent as fileId
        // only when present.
        RequestParams params = getRequestParamsOld(BaseURL.getRequestURL_Folder("/file/detectUpload.do"));
        params.addBodyParameter("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
        params.addBodyParameter("privateType", "1");
        if (!TextUtils.isEmpty(folderId)) {
            params.addBodyParameter("fileId", folderId);
        }
        if (!TextUtils.isEmpty(size)) {
            params.addBodyParameter("fileSize", size);
        } else {
            params.addBodyParameter("fileSize", "1");
        }
        if (!TextUtils.isEmpty(fileName)) {
            params.addBodyParameter("fileName", fileName);
        } else {
            params.addBodyParameter("fileName", "");
        }

        x.http().post(params, callback);
    }

    // 图纸的标注信息
    public static void getShareNotes(long shareId, String imageURI, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/cloud/note/getShareNotes.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            bizData.put("shareId", shareId);
            // imageURI is sent as fileId.
            bizData.put("fileId", imageURI);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));

        x.http().post(params, callback);
    }

    // 活动提交接口
    public static void activityyBatchUploadActions(Context context, List<ActivityContributionModel> data, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/activity/energy/batchUploadActions.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // The list object itself goes into bizData and is serialized along with the envelope.
            bizData.put("rules", data);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));

        x.http().post(params, callback);
    }

    // 同意App用户协议 /api/v2/userGrant
    public static void agreementUserGrant(Context context, float agreementVersion, long requestDate, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/userGrant"));
        // agreementVersion is sent as float text (1.5f gives "1.5") and requestDate as its long
        // value.
        params.addBodyParameter("agreementVersion", agreementVersion + "");
        params.addBodyParameter("requestDate", requestDate + "");
        params.addBodyParameter("deviceId", GCDeviceUtils.getUUID_Self(context));
        // getRequestParamsNew leaves out uid when the user is logged out, so an explicit empty uid
        // is added in that case.
        if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserId())) {
            params.addBodyParameter("uid", ""); // 非登录需要
        }
        x.http().post(params, callback);
    }

    //获取短信验证码
    public static void sendVerificationCode_Phone(Context context, String phone, String bizCode, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/notify/sms/sendTextSms.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            // Phone and bizCode go in the envelope's data object; no form login fields are sent.
            bizData.put("phone", phone);
            bizData.put("bizCode", bizCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        x.http().post(params, callback);
    }

    // 获取邮件验证码
    public static void sendVerificationCode_Email(Context context, String email, String bizCode, xUtilsCallBackCommon<String> callback) {
        String urlString = BaseURL.getRequestURL_ZUUL("/notify/email/sendSimpleEmail.json");
        RequestParams params = new RequestParams(urlString);
        JSONObject bizData = getBizDataJson();
        try {
            bizData.put("email", email);
            bizData.put("bizCode", bizCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        params.setAsJsonContent(true);
        params.setBodyContent(getRequestParamsJSON(bizData));
        x.http().post(params, callback);
    }

    // 注销账户
    public static void userCancel(Context context, int codeType, String code, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v2/userCancelAccount"));

        // codeType is sent as its decimal string.
        params.addBodyParameter("codeType", codeType + "");
        params.addBodyParameter("code", code);// 验证码
        params.addBodyParameter("deviceId", GCDeviceUtils.getUUID_Self(context));

        x.http().post(params, callback);
    }

    // 运营商一键登录
    public static void oneClickLogin(Context context, int type, String token, String opToken, String operator,
                                     xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/oneClickRegisterOrLogin"));

        // The four login fields and the builder's fields are signed; no ts is added here.
        params.addBodyParameter("token", token);
        params.addBodyParameter("opToken", opToken);
        params.addBodyParameter("operator", operator);
        params.addBodyParameter("type", type + "");

        params.addBodyParameter("sign", getSign_NewAPI("/api/v3/oneClickRegisterOrLogin", params));

        x.http().post(params, callback);
    }


    // 问题反馈
    /********************************/
    // 问题反馈
    public static void saveFeedBack(Context context, String favContent, int score, String email, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_Folder("/advice/saveFeedBack"));

        // favContent is sent under favId and email under content; score goes through the object
        // overload of addBodyParameter.
        params.addBodyParameter("favId", favContent);
        params.addBodyParameter("score", score);
        params.addBodyParameter("content", email);

        x.http().post(params, callback);
    }

    // 收费项展示
    public static void getVIPFunctionList_Show(Context context, String default_id, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/pricing?"));
        // default_id is the only field added to the builder's set.
        params.addBodyParameter("default_id", default_id);
        x.http().post(params, callback);
    }

    // 退出登录
    public static void userLogout(xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v3/loginOut"));
        // userId is added explicitly next to the builder's uid, then ts, then sign.
        params.addBodyParameter("userId", AppSharedPreferences.getInstance().getUserId());
        params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
        params.addBodyParameter("sign", getSign_NewAPI("/api/v3/loginOut", params));
        x.http().post(params, callback);
    }

    // 获取短信验证码 -- 新接口
    // type=Login,type=Register,type=ChangeMobileEdit,type=ChangeMobileNew
    public static void userSendSMS_Mobile(Context context, String mobile, String type, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/sendVerificationCode"));
        params.addBodyParameter("mobile", mobile); // 手机号
        params.addBodyParameter("type", type);
        // The sign is computed on the plain form first. getRequestParamsForRSA then folds every
        // field, sign included, into one encrypted key, so the order must stay: sign, then wrap.
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/sendVerificationCode", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 获取邮箱验证码 -- 新接口
    // type=Login,type=Register,type=ChangeMobileEdit,type=ChangeMobileNew
    public static void userSendSMS_Email(Context context, String mobile, String type, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/sendVerificationCodeEmail"));
        params.addBodyParameter("email", mobile); // 邮箱
        params.addBodyParameter("type", type);
        // The email value arrives in the parameter named mobile; the same sign-then-encrypt order
        // as userSendSMS_Mobile follows.
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/sendVerificationCodeEmail", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 账户注册（手机号注册，两项，邮箱注册，两项）
    public static void userRegister(Context context, String userName, String password, String mobile, String email, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/register"));
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("password", password); // 为明文密码
        // regCountry is fixed to "China" on this path, and mobile and email are each sent only
        // when non-empty.
        params.addBodyParameter("regCountry", "China"); // "中国", "China"
        if (!TextUtils.isEmpty(mobile)) {
            params.addBodyParameter("mobile", mobile); // 手机注册
        }
        if (!TextUtils.isEmpty(email)) {
            params.addBodyParameter("email", email); // 邮箱注册
        }
        // A stored business source of zero or below is sent as 0, and any positive value is sent
        // as stored.
        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            params.addBodyParameter("businessSource", 0);
        } else {
            params.addBodyParameter("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/register", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 账户注册（国外，邮箱注册）
    public static void userRegisterForeign(Context context, String userName, String email, String password, String regCountry, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/register"));
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("password", password); // 为明文密码
        params.addBodyParameter("regCountry", regCountry); // "中国", "China"
        // In this six-argument overload, givenName and familyName are sent as empty strings and
        // userName is used as given; the form is signed, then RSA-wrapped.
        params.addBodyParameter("givenName", "");
        params.addBodyParameter("familyName", "");
        params.addBodyParameter("email", email);

        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            params.addBodyParameter("businessSource", 0);
        } else {
            params.addBodyParameter("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/register", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 第三方登录账户注册
    public static void userLoginThirdRegister(Context context, String type, String openId, String nickName, String favicon, String unionId, String userName, String password, String mobile, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/createUserByThirdParty"));
        params.addBodyParameter("type", type);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("favicon", favicon);
        params.addBodyParameter("userName", userName); // 账户名称
        params.addBodyParameter("password", password); // 为明文密码
        // mobile and password are sent unconditionally and unionId only when present; then the
        // same businessSource rule, sign and RSA wrap follow.
        params.addBodyParameter("mobile", mobile); // 手机号

        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);
        }

        if (AppSharedPreferences.getInstance().getRegister_BusinessSource() <= 0) {
            params.addBodyParameter("businessSource", 0);
        } else {
            params.addBodyParameter("businessSource", AppSharedPreferences.getInstance().getRegister_BusinessSource());
        }
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/createUserByThirdParty", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 第三方登录账户注册 -- 国外账户
    public static void userLoginThirdRegisterForeign(Context context, String type, String openId, String nickName, String favicon, String userName, String password, String email, String givenName, String familyName, String regCountry, String reWriteEmail, xUtilsCallBackCommon<String> callback) {

        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/createUserByThirdParty"));
        params.addBodyParameter("type", type);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("favicon", favicon);
        params.addBodyParameter("userName", userName); // 账户名称
        params.addBodyParameter("password", password); // 为明文密码
        params.addBodyParameter("email", email); // 邮箱

        params.addBodyParameter("givenName", givenName); // 名
        params.addBodyParameter("familyName", familyName); // 姓
        params.addBodyParameter("regCountry", regCountry); // 国家，例如"中国", "China"
        // In this variant, email, the name parts, the country and the isReWirteEmail flag replace
        // mobile and unionId, and no businessSource is sent.
        params.addBodyParameter("isReWirteEmail", reWriteEmail);

        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/createUserByThirdParty", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 账户登录
    public static void userLogin(Context context, String loginName, String password, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/login"));
        params.addBodyParameter("loginName", loginName);
        params.addBodyParameter("password", password); // 为明文密码
        // Login signs loginName and password together with the builder's fields, then encrypts
        // them all into one key field.
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/login", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 第三方登录账户绑定登录账户
    public static void userLoginThirdBindLogin(Context context, String type, String openId, String nickName, String favicon, String unionId, String loginName, String password, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/bindThirdPartyByLogin"));

        params.addBodyParameter("type", type);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("favicon", favicon);
        params.addBodyParameter("loginName", loginName);
        params.addBodyParameter("password", password); // 明文密码
        if (!TextUtils.isEmpty(unionId)) {
            params.addBodyParameter("unionId", unionId);
        }

        // This call adds no sign before the RSA wrap.
        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 找回密码
    public static void userPasswordFind(Context context, String loginName, String password, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/update4Findpwd"));
        // loginName is sent under the mobile key.
        params.addBodyParameter("mobile", loginName);
        params.addBodyParameter("password", password); // 为明文密码
        params.addBodyParameter("sign", getSign_NewAPI("/api/v4/update4Findpwd", params));

        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 账户密码修改
    public static void userPasswordEdit(Context context, String loginName, String password, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/updatePassword"));
        params.addBodyParameter("password", loginName); // 明文密码
        params.addBodyParameter("oldPassword", password);  // 明文密码

        // No sign is added; the form goes straight to the RSA wrap.
        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }

    // 修改绑定信息
    public static void userInfoMobileOrEmail(Context context, String type, String value, xUtilsCallBackCommon<String> callback) {
        RequestParams params = getRequestParamsNew(BaseURL.getRequestURL_User("/api/v4/updateMobileOrEmail"));
        params.addBodyParameter("type", type);
        params.addBodyParameter("value", value);

        // type and value go through the RSA wrap unsigned.
        RequestParams paramsRSA = getRequestParamsForRSA(params);
        x.http().post(paramsRSA, callback);
    }


    // 将所有参数拼接后用公钥加密，替换为单个 key 参数
    public static RequestParams getRequestParamsForRSA(RequestParams requestParams) {

        // A null or empty parameter set is returned unchanged.
        if (requestParams != null && requestParams.getBodyParams().size() > 0) {

            String mReqParams = "";
            // The plain text starts with RSA=true, and each body parameter follows as
            // (HC@RSA)key=value in insertion order. mobile=1 and type=Login give
            // "RSA=true(HC@RSA)mobile=1(HC@RSA)type=Login", and null values become empty.
            mReqParams = "RSA=true";
            for (KeyValue item : requestParams.getBodyParams()) {
                String key = item.key;
                String value = item.getValueStrOrEmpty();
                mReqParams += "(HC@RSA)" + key + "=" + value;
            }

            String mKey = "key";
            // The existing parameters are cleared before the result is added, so only the single
            // key field is sent.
            requestParams.clearParams();
            // Encrypts with the public key from the stored app parameters, so getAppParams() must
            // return them before any RSA-wrapped call.
            String mKeyValue = GCRsaEncryptUtils.encryptByPublicKey(mReqParams, AppSharedPreferences.getInstance().getAppParams().getEncryptKey());

            requestParams.addBodyParameter(mKey, mKeyValue);
        }
        return requestParams;
    }


}
