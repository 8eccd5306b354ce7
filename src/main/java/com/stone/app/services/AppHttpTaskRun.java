/*
 * Runs the app's background HTTP tasks: onHandleIntent reads a task type and value from an
 * Intent's extras and starts the matching request through BaseAPI. Each request checks network
 * availability, parses the reply with fastjson into PublicResponse, and writes what it gets into
 * AppSharedPreferences. Results go out either as EventBus events or as numbered messages posted to
 * handlerAppHttpTaskRun, whose handleMessage chains the next requests: a server-list result leads
 * to function-support, ad-setting, params and customer requests. The single shared instance keeps
 * the server-discovery state (strCode, curentAuthList, curentIndex) across asynchronous callbacks,
 * and intCheckType carries the upgrade-check mode from the intent to the handler.
 */
package com.stone.app.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.AppParams;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.model.MyCloudCustomer;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.model.MyCloudServer;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.List;

public class AppHttpTaskRun {
    public final String TAG = "AppHttpTaskRun";
    /**
     * Task type ids read from PARAM_TASK_TYPE as an int; each value has one matching case in
     * onHandleIntent, and 10 has no constant or case.
     */
    public static final int TASK_TYPE_APP_PARAMS                = 1;        //获取APP参数信息。
    public static final int TASK_TYPE_SERVER_LIST               = 2;        //获取服务器列表
    public static final int TASK_TYPE_SERVER_LINK               = 3;        //获取服务地址。
    public static final int TASK_TYPE_USER_PERMISSION           = 4;
    public static final int TASK_TYPE_APP_UPGRADE_CHECK         = 5;        //获取APP更新信息。
    public static final int TASK_TYPE_APP_UPGRADE_DOWNLOAD      = 6;        //APP新版本下载。
    public static final int TASK_TYPE_APP_FUNCTION_SUPPORT      = 7;        //获取APP支持功能
    public static final int TASK_TYPE_AD_SETTING                = 8;        //获取APP广告配置信息。
    public static final int TASK_TYPE_AD_LIST                   = 9;        //获取APP广告列表。
    public static final int TASK_TYPE_AD_STATISTICS             = 11;       //广告统计。
    public static final int TASK_TYPE_USER_CLOUD_CUSTOMINFO     = 12;       //获取单兵用户信息。

    /**
     * Extra keys for the dispatch intent: this class reads PARAM_TASK_TYPE as an int,
     * PARAM_TASK_VALUE as a String for types 2, 3, 6 and 9 and as an int for type 5, and
     * PARAM_TASK_VALUE_ARRAYLIST for type 11; the other keys are not read here.
     */
    public static final String PARAM_TASK_TYPE = "param_task_type";                 //事件的task类型
    public static final String PARAM_DOWNLOADLOCAL = "param_downloadlocal";
    public static final String PARAM_TASK_VALUE = "param_task_value";               //事件参数值
    public static final String PARAM_TASK_VALUE_STRING = "param_task_value_string"; //事件参数值  String
    public static final String PARAM_TASK_VALUE_INT = "param_task_value_int";       //事件参数值  Int
    public static final String PARAM_TASK_VALUE_BOOLEAN = "param_task_value_boolean";       //事件参数值  Boolean
    public static final String PARAM_TASK_VALUE_ARRAYLIST = "param_task_value_arraylist";   //事件参数值  ArrayList<String>

    /*
     * 多地区服务器选择策略列表。
     * */
    private List<String> defaultAuthList;
    /**
     * Auth URLs chosen by startAuthPathTask (device country first, else the "all" entry), with
     * curentIndex naming the one being tried; getServerListCheck advances the index after each
     * failed request, so both must be set by startAuthPathTask before any retry.
     */
    private List<String> curentAuthList;
    private int curentIndex;

    /**
     * Server code sent with the server-list request; startAuthPathTask stores the task value here,
     * getServerList may replace it with the stored default server's code or blank it when logged
     * out, and an empty value makes the chosen server's country and code get saved.
     */
    private String strCode = "";
    /**
     * Because the instance is shared, a second upgrade check started before the first finishes
     * replaces this value, and the handler reports whichever value is current when message 500 or
     * 504 arrives.
     */
    public int intCheckType = -1;           //检查升级结果的提示方法，随升级检查结果一起返回。

    /**
     * Holder idiom: the nested class is initialized on first use of newInstance, and JVM class
     * initialization creates the instance exactly once even with concurrent first callers; that
     * first caller's thread also becomes the looper thread of the Handler field, so it needs a
     * Looper.
     */
    private static class AppHttpTaskRunHolder {
        public static AppHttpTaskRun instance = new AppHttpTaskRun();
    }

    /**
     * Despite its name, returns the same shared instance on every call.
     */
    public static AppHttpTaskRun newInstance() {
        return AppHttpTaskRun.AppHttpTaskRunHolder.instance;
    }

    private AppHttpTaskRun() {

    }

    /**
     * Intents without extras or without a task type are ignored, and unknown task types fall
     * through to the default case with no effect.
     */
    public void onHandleIntent(Intent intent) {
        if (null != intent && null != intent.getExtras() && intent.getExtras().containsKey(AppHttpTaskRun.PARAM_TASK_TYPE)) {
            int param_TASK_TYPE = intent.getExtras().getInt(AppHttpTaskRun.PARAM_TASK_TYPE);
            GCLogUtils.d(TAG, "onHandleIntent AppHttpTaskRun="+ param_TASK_TYPE);
            switch (param_TASK_TYPE) {
                case AppHttpTaskRun.TASK_TYPE_APP_PARAMS:
                    getAppParams(ApplicationStone.getInstance());
                    break;
                case AppHttpTaskRun.TASK_TYPE_SERVER_LIST:  //服务器列表
                    startAuthPathTask(intent.getExtras().getString(AppHttpTaskRun.PARAM_TASK_VALUE));
                    break;
                case AppHttpTaskRun.TASK_TYPE_SERVER_LINK:  //获取服务地址
                    GCLogUtils.d(TAG, "getServerLink run......");
                    getServerLink(intent.getExtras().getString(AppHttpTaskRun.PARAM_TASK_VALUE));
                    break;
                case AppHttpTaskRun.TASK_TYPE_USER_PERMISSION:  //获取用户权限信息
                    GCLogUtils.d(TAG, "userPermissionList run......");
                    getPermissionList();
                    break;
                case AppHttpTaskRun.TASK_TYPE_APP_UPGRADE_CHECK:
                    GCLogUtils.d(TAG, "getAppUpgradeCheck run......");
                    // Bundle.getInt returns 0 when the key is missing, so the check mode must be
                    // stored under PARAM_TASK_VALUE as an int before this task is sent.
                    intCheckType = intent.getExtras().getInt(AppHttpTaskRun.PARAM_TASK_VALUE);
                    getAppUpgradeCheck();
                    break;
                case AppHttpTaskRun.TASK_TYPE_APP_UPGRADE_DOWNLOAD:
                    GCLogUtils.d(TAG, "getAppUpgradeDownload run......");
                    getAppUpgradeDownload(intent.getExtras().getString(AppHttpTaskRun.PARAM_TASK_VALUE));
                    break;
                case AppHttpTaskRun.TASK_TYPE_APP_FUNCTION_SUPPORT:
                    GCLogUtils.d(TAG, "getAppFunctionSupport run......");
                    getAppFunctionSupport();
                    break;
                case AppHttpTaskRun.TASK_TYPE_AD_SETTING:
                    getAdSetting(ApplicationStone.getInstance());
                    break;
                case AppHttpTaskRun.TASK_TYPE_AD_LIST:
                    getAdList(intent.getExtras().getString(AppHttpTaskRun.PARAM_TASK_VALUE));
                    break;
                case AppHttpTaskRun.TASK_TYPE_AD_STATISTICS:
                    GCLogUtils.d(TAG, "sendAdRequest run......");
                    // Each string in the list is one statistics URL, which sendAdRequest fills in
                    // and requests.
                    sendAdRequest(intent.getExtras().getStringArrayList(AppHttpTaskRun.PARAM_TASK_VALUE_ARRAYLIST));
                    break;
                case AppHttpTaskRun.TASK_TYPE_USER_CLOUD_CUSTOMINFO:
                    GCLogUtils.d(TAG, "getCustomerInfo run......");
                    getCustomerInfo();
                    break;

                default:
                    break;
            }
        }
    }

    public void Task1() { }
    public void Task2() { }

    /**
     * Without a network the method returns and no event is sent; on error only a log line is
     * written.
     */
    private void getAppParams(Context context) {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
        BaseAPI.getAppParams(context, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "getAppParams Error=" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getAppParams Success=" + result);
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (null != response && response.isSuccess()) {
                    AppParams appParams = JSON.parseObject(response.getRs(), AppParams.class);
                    AppSharedPreferences.getInstance().setAppParams(appParams);
                }
                // Sent after every success callback, even when the response is not a success and
                // nothing was stored, so listeners learn only that the call completed.
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(10066335, true));
            }
        });
    }

    private void getAdSetting(Context context) {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
        // Start time of the request; the success branch reports the elapsed milliseconds through
        // JNIMethodCall.
        final long startTick = System.currentTimeMillis();
        BaseAPI.getAdSetting(context, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "getAdSetting Error=" + ex.getMessage());
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(1118719, false));
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getAdSetting Success=" + result);
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);

                if (null != response && response.isSuccess()) {
                    // Elapsed time is cast to int, e.g. a request started at 1000 ms and answered
                    // at 1350 ms reports 350.
                    JNIMethodCall.setUmengDataAnalysis("AD_SERVER_RETURNTIME", (int)(System.currentTimeMillis()-startTick));

                    if (!TextUtils.isEmpty(response.getRs())) {
                        AppSetting_Ad appSetting_ad = JSON.parseObject(response.getRs(), AppSetting_Ad.class);
                        // Stamps the splash setting with the time it was fetched.
                        appSetting_ad.getAd_setting_splash().setLocalCacheTime(System.currentTimeMillis());
                        // 轮询方式变化时重置对应广告位的轮询索引。
                        if (! appSetting_ad.getAd_setting_splash().getAd_source().getPolling_style()
                                .equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_splash().getAd_source().getPolling_style())) {
                            // Slot ids 2 and 9 are the place ids that getAdSettingSize maps to
                            // splash and homeFlow; a changed polling style resets that slot's
                            // polling index to 0, and the comparison must run before setAdSetting
                            // replaces the stored value it compares against.
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(2, 0);
                        }
                        if (! appSetting_ad.getAd_setting_homeFlow().getAd_source().getPolling_style()
                                .equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow().getAd_source().getPolling_style())) {
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(9, 0);
                        }

                        AppSharedPreferences.getInstance().setAdSetting(appSetting_ad);
                    } else {
                        // A successful reply with an empty body clears the stored ad setting
                        // rather than keeping the old one.
                        AppSharedPreferences.getInstance().setAdSetting(null);
                    }
                }
                // Success callbacks always send true, even when the response is not a success;
                // only the error callback sends false.
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(1118719, true));
            }
        });
    }

    /**
     * The first entry whose country equals the device country wins and ends the loop; "all"
     * entries seen before that are kept as a fallback. For [all:A, CN:B], country CN uses B and
     * country US uses A; with no match and no "all" entry, event 3355455 is sent with false.
     */
    private void startAuthPathTask(String code) {
        this.strCode = code;
        curentAuthList = null;
        defaultAuthList = null;
        String rootCountry = GCDeviceUtils.getCountry();
        List<MyCloudAuthPath> authPathList = AppSharedPreferences.getInstance().getServerAuthPathList();
        for (int i=0; i<authPathList.size(); ++i) {
            MyCloudAuthPath myCloudAuthPath = authPathList.get(i);
            if (myCloudAuthPath.getCountry().equalsIgnoreCase(rootCountry)) {
                curentAuthList = myCloudAuthPath.getAuthPath();
                break;
            } else if (myCloudAuthPath.getCountry().equalsIgnoreCase("all")) {
                defaultAuthList = myCloudAuthPath.getAuthPath();
            }
        }
        if (curentAuthList == null) {
            curentAuthList = defaultAuthList;
        }
        if (curentAuthList == null) {
            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(3355455, false));
            return;
        }
        // Retries begin from the first URL; getServerListCheck moves on from here.
        curentIndex = 0;
        getServerList(curentAuthList.get(0));
    }

    /**
     * Called for message 104 after a failed request. With three URLs, failures at index 0 and 1
     * try 1 and 2, and a failure at 2 moves the index to 3 and sends event 3355455 with false.
     */
    private void getServerListCheck() {
        curentIndex ++;
        if (curentAuthList != null && curentAuthList.size() > 0 && curentIndex > 0 && curentIndex < curentAuthList.size()) {
            getServerList(curentAuthList.get(curentIndex));
        } else {
            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(3355455, false));
        }
    }

    /*
     * 获取服务器列表。
     * */
    private void getServerList(String authUrl) {
        // Without a network, no message is posted, so no retry or result event follows.
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;

        // A stored default server's code takes precedence over the code passed to
        // startAuthPathTask, and a logged-out user always sends an empty code.
        if (AppSharedPreferences.getInstance().getServerListDefault() != null) {
            strCode = AppSharedPreferences.getInstance().getServerListDefault().getCode();
        }
        if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
            strCode = "";
        }

        // Both callbacks only post a message code; what happens next is decided in handleMessage.
        BaseAPI.getServerList(ApplicationStone.getInstance(), strCode, authUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "getServerList Error url=" + authUrl);
                GCLogUtils.e(TAG, "getServerList Error=" + ex.getMessage());

                // 104 makes the handler try the next auth URL.
                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 104;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getServerList Success url=" + authUrl);
                GCLogUtils.d(TAG, "getServerList Success=" + result);
                List<MyCloudServer> serverList = null;
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                // A response code of "0" counts as success; any other code skips storing and goes
                // straight to the server-link check below.
                if (response.getCode().equalsIgnoreCase("0")) {
                    serverList = JSON.parseArray(response.getRs(), MyCloudServer.class);

                    MyCloudServer defaultServer = new MyCloudServer();
                    if (null != serverList && serverList.size() > 0) {
                        // Only a non-empty list replaces the stored list and its timestamp.
                        AppSharedPreferences.getInstance().setServerListLocalTime(System.currentTimeMillis());
                        AppSharedPreferences.getInstance().setServerList(serverList);
                        defaultServer = serverList.get(0);

                        // 先选择第一个服务器为默认服务器。
                        AppSharedPreferences.getInstance().setServerListDefault(defaultServer);
                        // With no code (logged out or no stored default), the device country is
                        // recorded on the server and it is saved as the default code.
                        if (TextUtils.isEmpty(strCode)) {
                            defaultServer.setLocalCountry(GCDeviceUtils.getCountry());
                            AppSharedPreferences.getInstance().setServerListDefaultCode(defaultServer);
                        }
                        // The first server's link is stored as a fallback in case no server is
                        // flagged default.
                        if (serverList.get(0).getServerLink() != null) {
                            AppSharedPreferences.getInstance().setServerLink(serverList.get(0).getServerLink());
                        }

                        // The first server flagged default replaces the first-entry choice; its
                        // auth path list replaces the stored one, so the next startAuthPathTask
                        // picks URLs from it.
                        for (MyCloudServer obj : serverList) {
                            if (! obj.isServerDefault()) continue;
                            defaultServer = obj;
                            if (defaultServer.getAuthPathList() != null) {
                                AppSharedPreferences.getInstance().setServerAuthPathList(defaultServer.getAuthPathList());
                            }

                            // 记录默认的服务器地区。
                            AppSharedPreferences.getInstance().setServerListDefault(defaultServer);
                            if (TextUtils.isEmpty(strCode)) {
                                defaultServer.setLocalCountry(GCDeviceUtils.getCountry());
                                AppSharedPreferences.getInstance().setServerListDefaultCode(defaultServer);
                            }
                            if (obj.getServerLink() != null) {
                                AppSharedPreferences.getInstance().setServerLink(obj.getServerLink());
                            }
                            break;
                        }
                    }
                }

                // Reads the stored link, which may come from an earlier run when this reply
                // supplied none; 100 continues the startup chain, 102 fetches a link first.
                if (AppSharedPreferences.getInstance().getServerLink() != null) {
                    Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                    handlerMsg.what = 100;
                    handlerAppHttpTaskRun.sendMessage(handlerMsg);
                } else {
                    Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                    handlerMsg.what = 102;
                    handlerAppHttpTaskRun.sendMessage(handlerMsg);
                }
            }
        });
    }

    /*
     * 获取服务地址。
     * */
    public void getServerLink(String code) {
        // Without a network the method returns and neither 200 nor 204 is posted.
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;

        /*
         * 有服务器CODE时，先匹配本地服务地址信息，本地找不到再去服务器获取。
         * */
        boolean result = false;
        // A non-empty code is matched case-insensitively against the stored server list; the first
        // match becomes the default server and its country and code are saved.
        if (! TextUtils.isEmpty(code)) {
            List<MyCloudServer> list = AppSharedPreferences.getInstance().getServerList();
            for (MyCloudServer obj : list) {
                if (obj.getCode().equalsIgnoreCase(code)) {
                    if (obj.getAuthPathList() != null) {
                        AppSharedPreferences.getInstance().setServerAuthPathList(obj.getAuthPathList());
                    }

                    // 记录默认的服务器地区。
                    AppSharedPreferences.getInstance().setServerListDefault(obj);
                    obj.setLocalCountry(GCDeviceUtils.getCountry());
                    AppSharedPreferences.getInstance().setServerListDefaultCode(obj);

                    // Only a matching server with a non-null link counts as found; a match without
                    // a link is still saved as default, but the link is then requested from the
                    // network.
                    if (obj.getServerLink() != null) {
                        AppSharedPreferences.getInstance().setServerLink(obj.getServerLink());
                        result = true;
                    }
                    break;
                }
            }
        }
        // A local hit posts 200 at once and skips the network request.
        if (result) {
            Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
            handlerMsg.what = 200;
            handlerAppHttpTaskRun.sendMessage(handlerMsg);
            return;
        }

        // 其他情况都从服务器刷新。
        BaseAPI.getServerLink(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getServerLink Error=" + ex.getMessage());

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 204;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getServerLink Success=" + result);

                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response.getCode().equalsIgnoreCase("0")) {
                    MyCloudLookup serverLink = JSON.parseObject(response.getRs(), MyCloudLookup.class);

                    if (null != serverLink) {
                        AppSharedPreferences.getInstance().setServerLink(serverLink);
                    }
                }

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 200;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }
        });
    }

    /*
     * 获取单兵云用户CUSTOM数据。
     * */
    public void getCustomerInfo() {
        // Without a network the method returns and nothing is posted.
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
        BaseAPI.getCustomerInfo(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getServerCustomerInfo Error=" + ex.getMessage());

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 304;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }

            @Override
            public void onSuccess(String result) {
                // 返回内容含用户令牌，不写入日志。
                GCLogUtils.d(TAG, "getServerCustomerInfo Success");

                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response.getCode().equalsIgnoreCase("0")) {
                    MyCloudCustomer customer = JSON.parseObject(response.getRs(), MyCloudCustomer.class);

                    if (null != customer) {
                        // Token and id are joined with "@", e.g. token "abc" and id "42" are
                        // stored as "abc@42".
                        AppSharedPreferences.getInstance().setCustomerToken(customer.getToken() + "@" + customer.getId());
                    }
                }

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 300;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }
        });
    }


    /*
     * 获取该用户所有单兵业务的功能列表。
     * */
    public void getPermissionList() {
        // With code "0" the function list is stored; every success callback then posts 400, which
        // the handler turns into event 6711039.
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
        BaseAPI.getPermissionList(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getPermissionList Error=" + ex.getMessage());

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 404;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getPermissionList Success=" + result);

                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response.getCode().equalsIgnoreCase("0")) {
                    List<AppFunctionPoint> functionPointList = JSON.parseArray(response.getRs(), AppFunctionPoint.class);
                    AppSharedPreferences.getInstance().setUserFunctionPoint(functionPointList);
                }
                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 400;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }
        });
    }

    /*
     * 获取APP升级检测。
     * */
    public void getAppUpgradeCheck() {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
        // Clearing first means a failed check or an empty list leaves no upgrade info stored from
        // an earlier check.
        AppSharedPreferences.getInstance().setAppUpgradeInfo(null);         //清空之前的升级检测结果。

        BaseAPI.getAppUpgradeCheck(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getAppUpdateCheck Error=" + ex.getMessage());

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 504;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }

            @Override
            public void onSuccess(String result) {

                GCLogUtils.d(TAG, "getAppUpdateCheck Success=" + result);

                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response.getCode().equalsIgnoreCase("0")) {
                    List<AppUpgradeInfo> appUpgradeInfoList = JSON.parseArray(response.getRs(), AppUpgradeInfo.class);
                    // Only a non-empty list is stored; an empty one leaves the value cleared
                    // above.
                    if (null != appUpgradeInfoList && appUpgradeInfoList.size() > 0) {
                        AppSharedPreferences.getInstance().setAppUpgradeInfo(appUpgradeInfoList);
                    }
                }
                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 500;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }
        });
    }


    /**
     * Downloads the given URL with an empty second argument, shows a toast for failure or success,
     * and on success hands the file path to GCFileUtils.openFileBySystemApp.
     */
    public void getAppUpgradeDownload(String strUrlDownload) {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;

        BaseAPI.downloadFile(strUrlDownload, "", new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getResources().getString(R.string.toast_downloadfailed));
            }

            @Override
            public void onSuccess(File cacheFile) {
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getResources().getString(R.string.toast_downloadsuccess));
                GCFileUtils.openFileBySystemApp(ApplicationStone.getInstance(), cacheFile.getPath());
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress is only passed to the base callback; no progress is shown here.
                super.onLoading(total, current, isDownloading);
            }
        });

    }

    /*
     * 获取APP支持功能。
     * */
    public void getAppFunctionSupport() {
        // Needs a stored default server, because its code is sent with the request; without one
        // nothing is requested or posted.
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;
        if (null == AppSharedPreferences.getInstance().getServerListDefault()) return;

        // Clearing before the request means readers see null until the reply is stored.
        AppSharedPreferences.getInstance().setAppFunctionPoint(null);         //清空之前的支持的值。
        String strCode = AppSharedPreferences.getInstance().getServerListDefault().getCode();
        BaseAPI.getAppFunctionSupport(ApplicationStone.getInstance(), strCode, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getAppFunctionSupport Error=" + ex.getMessage());

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 704;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }

            @Override
            public void onSuccess(String result) {

                GCLogUtils.d(TAG, "getAppFunctionSupport Success=" + result);

                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response.getCode().equalsIgnoreCase("0")) {
                        List<AppFunctionPoint> afpList = JSON.parseArray(response.getRs(), AppFunctionPoint.class);
                        // An empty list gets one placeholder entry with code "Default", so a reply
                        // with no features is stored as a non-empty list, unlike the null stored
                        // on clearing or on a parse failure.
                        if (null != afpList && afpList.size() < 1) {
                            AppFunctionPoint afp = new AppFunctionPoint();
                            afp.setCodes("Default");
                            afp.setDescs("默认不存在");
                            afpList.add(afp);
                        }
                        AppSharedPreferences.getInstance().setAppFunctionPoint(afpList);
                    }
                } catch (Exception ec) {
                    AppSharedPreferences.getInstance().setAppFunctionPoint(null);
                }

                Message handlerMsg = handlerAppHttpTaskRun.obtainMessage();
                handlerMsg.what = 700;
                handlerAppHttpTaskRun.sendMessage(handlerMsg);
            }
        });
    }


    /*
     * 发送广告统计请求。
     * */
    private void sendAdRequest(List<String> serverUrl) {
        // Each URL gets its placeholders filled and is requested on its own: "{UUID}" becomes the
        // value from GCDeviceUtils.getIMEI_AD and "$TS" becomes GCDateUtils.getLocalDateStamp,
        // e.g. "?id={UUID}&t=$TS" gets both replaced; a null or empty list sends nothing.
        if (null != serverUrl && serverUrl.size() > 0) {
            for (String url : serverUrl) {

                String strUrl = url;
                if (strUrl.contains("{UUID}")) {
                    strUrl = strUrl.replace("{UUID}", GCDeviceUtils.getIMEI_AD(ApplicationStone.getInstance()));
                }
                if (strUrl.contains("$TS")) {
                    strUrl = strUrl.replace("$TS", GCDateUtils.getLocalDateStamp());
                }

                getAdCount(strUrl);
            }
        }
    }

    /*
     * 获取广告统计。
     * */
    private void getAdCount(final String strUrl) {
        // The reply body is ignored; only errors are logged with the URL.
        BaseAPI.getAdCount(ApplicationStone.getInstance(), strUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getAdCount", "getAdCount:"+ strUrl +":" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
            }
        });

    }

    /*
     * 获取广告位的广告列表，完成后通知广告位刷新。
     * */
    private void getAdList(final String placeId) {
        // The number of ads requested comes from getAdSettingSize; a successful reply is stored
        // under the place id, and the event naming the place id is sent from onFinished rather
        // than from onSuccess.
        BaseAPI.getAdServer(ApplicationStone.getInstance(), placeId, getAdSettingSize(placeId), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (null != response && response.isSuccess()) {
                    AppSharedPreferences.getInstance().setAdData(JSON.parseObject(response.getRs(), AppAdOther.class), placeId);
                }
            }

            @Override
            public void onFinished() {
                GCEventBusUtils.sendEvent(new EventBusData<>(2237183, placeId));
            }
        });
    }

    /**
     * Place id "1" maps to homeBanner, "2" to splash, "8" to drawing and "9" to homeFlow; e.g. id
     * "9" with a homeFlow count of 4 returns 4, while other ids or no stored setting return 1.
     */
    private int getAdSettingSize(String id) {
        int adSize=1;

        AppSetting_Ad setting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (null != setting_ad) {
            if (id.equalsIgnoreCase("1")) {
                adSize = setting_ad.getAd_setting_homeBanner().getCount();
            }
            else if (id.equalsIgnoreCase("2")) {
                adSize = setting_ad.getAd_setting_splash().getCount();
            }
            else if (id.equalsIgnoreCase("8")) {
                adSize = setting_ad.getAd_setting_drawing().getCount();
            }
            else if (id.equalsIgnoreCase("9")) {
                adSize = setting_ad.getAd_setting_homeFlow().getCount();
            }
        }

        return adSize;
    }

    /*
     * 获取OSS上传配置。
     * */
    public void getOSSConfigUpload() {
        // Called directly rather than through onHandleIntent; the reply is read as
        // PublicResponseJSON, and its biz data is re-serialized and stored as a string under the
        // key "AppOSSConfig".
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) return;

        BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getOSSConfig error=" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (null != publicResponseJSON && publicResponseJSON.isSuccess()) {
                    AppOSSConfig appOSSConfig = JSON.parseObject(publicResponseJSON.getBizData(), AppOSSConfig.class);
                    AppSharedPreferences.getInstance().setStringValue("AppOSSConfig", JSON.toJSONString(appOSSConfig));
                }
                else {
                    GCLogUtils.d("getOSSConfig error=" + result);
                }
            }
        });
    }

    /*
     * 定义接收Handler。
     * */
    private Handler handlerAppHttpTaskRun = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that builds the singleton, so
        // every message below runs on that thread, one at a time and in posting order.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // After a server list with a link, four requests start at once and event 3355455
                // with true is sent right away, before any of them answers.
                case 100:    //获取服务器列表成功，且已有服务地址。
                    GCLogUtils.d(TAG, "getServerList success.当前所有任务结束");
                    getAppFunctionSupport();
                    GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerList success......");
                    getAdSetting(ApplicationStone.getInstance());
                    getAppParams(ApplicationStone.getInstance());
                    getCustomerInfo();
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(3355455, true));
                    break;

                case 102: //获取服务器列表成功，但没有服务地址，重新获取服务地址。
                    GCLogUtils.d(TAG, "getServerLink success.开始获取getServerLink数据。。。。。。");
                    // The empty code skips the local lookup in getServerLink and fetches the link
                    // from the server.
                    getServerLink("");
                    break;

                case 104:  //获取服务器列表失败，尝试下一个地址。
                    getServerListCheck();
                    break;

                case 200:        //获取服务器Link成功
                    // Function support is fetched whether the link lookup succeeded (200) or
                    // failed (204); only the flag in event 4473935 differs.
                    getAppFunctionSupport();
                    GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerLink成功......");
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(4473935, true));
                    break;

                case 204:          //获取服务器Link失败
                    getAppFunctionSupport();
                    GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerLink失败......");
                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(4473935, false));
                    break;

                case 400:          //获取用户功能权限列表成功
                    GCEventBusUtils.sendEvent(new EventBusData<Integer>(6711039, 0));
                    break;

                case 500:          //检查APP升级成功。
                    // Returns the mode passed in with the task, so listeners know how to present
                    // the stored upgrade info.
                    GCEventBusUtils.sendEvent(new EventBusData<Integer>(5592415, intCheckType));
                    break;

                case 504:          //检查APP升级失败
                    // On failure, check mode 30 is reported as -2 and any other mode as -1.
                    if (30 == intCheckType) {
                        GCEventBusUtils.sendEvent(new EventBusData<Integer>(5592415, -2));
                    } else {
                        GCEventBusUtils.sendEvent(new EventBusData<Integer>(5592415, -1));
                    }
                    break;

                case 700:    //获取APP支持功能成功
                    // Posted after parse failures too, so listeners must read the stored function
                    // points, which may be null.
                    GCEventBusUtils.sendEvent(new EventBusData<Integer>(5592575, 0));
                    break;

                default:
                    break;
            }
        }
    };
}
