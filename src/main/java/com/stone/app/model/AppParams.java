/*
 * Holds the app's runtime parameters as a serializable bean: service URLs, 0/1 feature flags
 * stored as ints, the agreement version, the idle interval, card images and key strings. Callers
 * fill it through the setters and read it through the getters. toString renders it as JSON. Some
 * getters do more than return a field: the two customer-service getters and getFav substitute a
 * default when nothing usable was set, and store that default on the instance, so later reads and
 * serialization see it.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 程序的 运行参数信息
 */
public class AppParams implements Serializable {

    /**
     * Java serialization checks this value when reading; changing it makes instances serialized
     * under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String chatHelpVideoUrl = "";// 聊天，求助视频
    private String helpVideoUrl = "";// 求助，求助视频
    private String newestUrl = "";// 最新功能url
    private String skillNewsUrl = "";// 本周技巧url
    private long backToHomeInterval;// 系统的闲置时间

    /**
     * These two have no initializer and start as null; their getters replace null or empty with a
     * built-in address.
     */
    private String ordinaryCustomerService;// 普通客服
    private String professionalCustomerService;// 专业客服

    private int showRegisteButton = 0;// 是否显示注册按钮.0:不显示，1：显示
    private int isServiceChecked = 0; //注册时，是否需要勾选服务条款。0：不勾选；1：需要勾选
    private int darenActivityStatus = 0;//达人活动 0:关闭，1：开启（显示达人入口）
    private String darenActivityUrl = "";//达人入口url

    private int agreementIsTips = 0;//阅读协议是否需要提示：0:不提示，1:提示
    private float agreementVersion = 5.0f;//阅读协议版本

    private String privacyUrl = "";//隐私条款地址
    private String agreementUrl = "";//服务协议地址
    private String cancelUrl = "";//注销协议地址


    /**
     * Null until setFav is called; getFav never hands out null.
     */
    private AppParamsFav fav;//启动图参数

    // 静音的基本单位（天）
    private float disturbDay = 7; //  默认一周

    //app本地缓存时间
    private long localCacheTime = 1262278861000L;

    /**
     * Unlike the URL fields, these two have no initializer, so their getters return null until
     * set.
     */
    private String notLoginCardImage;//未登陆底部卡片
    private String receiveCardImage;//登陆退出卡片

    private String chatFunctionVideoUrl = "";// 聊天功能引导卡片URL
    private int isLoginChecked = 0; //登录时是否默认勾选服务条款。0：不默认；1：默认

    /**
     * Both start as empty strings and are stored exactly as given by the setters.
     */
    private String decryptKey = "";//密码解密
    private String encryptKey = "";//密码加密

    private String companyAccountUrl = "";//公司账号地址

    public AppParams() {
    }

    @Override
    public String toString() {
        // The JSON text is built from this object's properties, so the field values and any
        // defaults the getters have already filled in appear in it.
        return JSON.toJSONString(this);
    }

    public String getChatHelpVideoUrl() {
        return chatHelpVideoUrl;
    }

    public void setChatHelpVideoUrl(String chatHelpVideoUrl) {
        this.chatHelpVideoUrl = chatHelpVideoUrl;
    }

    public String getNewestUrl() {
        return newestUrl;
    }

    public void setNewestUrl(String newestUrl) {
        this.newestUrl = newestUrl;
    }

    public String getHelpVideoUrl() {
        return helpVideoUrl;
    }

    public void setHelpVideoUrl(String helpVideoUrl) {
        this.helpVideoUrl = helpVideoUrl;
    }

    public String getSkillNewsUrl() {
        return skillNewsUrl;
    }

    public void setSkillNewsUrl(String skillNewsUrl) {
        this.skillNewsUrl = skillNewsUrl;
    }

    public long getBackToHomeInterval() {
        return backToHomeInterval;
    }

    public void setBackToHomeInterval(long backToHomeInterval) {
        this.backToHomeInterval = backToHomeInterval;
    }

    public String getOrdinaryCustomerService() {
        // TextUtils.isEmpty is true for both null and "". The fallback is written back into the
        // field, so this getter and later serialization return the same value without checking
        // again.
        if (TextUtils.isEmpty(ordinaryCustomerService)) {
            ordinaryCustomerService = "http://q.url.cn/abp3B3?_type=wpa&qidian=true";
        }
        return ordinaryCustomerService;
    }

    public void setOrdinaryCustomerService(String ordinaryCustomerService) {
        this.ordinaryCustomerService = ordinaryCustomerService;
    }

    public String getProfessionalCustomerService() {
        // Same lazy fallback as the ordinary service getter, with its own built-in address.
        if (TextUtils.isEmpty(professionalCustomerService)) {
            professionalCustomerService = "http://q.url.cn/CDU9D3?_type=wpa&qidian=true";
        }
        return professionalCustomerService;
    }

    public void setProfessionalCustomerService(String professionalCustomerService) {
        this.professionalCustomerService = professionalCustomerService;
    }

    public int getShowRegisteButton() {
        return showRegisteButton;
    }

    /**
     * No range check: any int is stored, although readers expect 0 or 1.
     */
    public void setShowRegisteButton(int showRegisteButton) {
        this.showRegisteButton = showRegisteButton;
    }

    public int getIsServiceChecked() {
        return isServiceChecked;
    }

    public void setIsServiceChecked(int isServiceChecked) {
        this.isServiceChecked = isServiceChecked;
    }

    // 达人入口始终关闭
    public int getDarenActivityStatus() {
        return 0;
    }

    public void setDarenActivityStatus(int darenActivityStatus) {
        this.darenActivityStatus = darenActivityStatus;
    }

    public String getDarenActivityUrl() {
        return darenActivityUrl;
    }

    public void setDarenActivityUrl(String darenActivityUrl) {
        this.darenActivityUrl = darenActivityUrl;
    }


    public int getAgreementIsTips() {
        return agreementIsTips;
    }

    public void setAgreementIsTips(int agreementIsTips) {
        this.agreementIsTips = agreementIsTips;
    }

    public float getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(float agreementVersion) {
        // Stored as given, with no comparison against the current version.
        this.agreementVersion = agreementVersion;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public AppParamsFav getFav() {
        // Runs when no fav was set. It builds one with id "0" and isShowFav 0 and keeps it, so
        // repeated calls return the same instance until setFav replaces it.
        if (fav == null) {
            fav = new AppParamsFav();
            fav.setFavId("0");
            fav.setIsShowFav(0);
        }
        return fav;
    }

    public void setFav(AppParamsFav fav) {
        // Passing null here makes the next getFav call build a fresh default.
        this.fav = fav;
    }

    public float getDisturbDay() {
        return disturbDay;
    }

    public void setDisturbDay(float disturbDay) {
        this.disturbDay = disturbDay;
    }

    public long getLocalCacheTime() {
        return localCacheTime;
    }

    public void setLocalCacheTime(long localCacheTime) {
        // Stored as given; nothing here checks it against the current time.
        this.localCacheTime = localCacheTime;
    }

    public String getNotLoginCardImage() {
        return notLoginCardImage;
    }

    public void setNotLoginCardImage(String notLoginCardImage) {
        this.notLoginCardImage = notLoginCardImage;
    }

    public String getReceiveCardImage() {
        return receiveCardImage;
    }

    public void setReceiveCardImage(String receiveCardImage) {
        this.receiveCardImage = receiveCardImage;
    }

    public String getChatFunctionVideoUrl() {
        return chatFunctionVideoUrl;
    }

    public void setChatFunctionVideoUrl(String chatFunctionVideoUrl) {
        this.chatFunctionVideoUrl = chatFunctionVideoUrl;
    }

    /**
     * Same 0/1 convention as the other int flags, with no validation on set.
     */
    public int getIsLoginChecked() {
        return isLoginChecked;
    }

    public void setIsLoginChecked(int isLoginChecked) {
        this.isLoginChecked = isLoginChecked;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    /**
     * Starts as "", so this returns an empty string rather than null until a setter assigns
     * otherwise.
     */
    public String getCompanyAccountUrl() {
        return companyAccountUrl;
    }

    public void setCompanyAccountUrl(String companyAccountUrl) {
        this.companyAccountUrl = companyAccountUrl;
    }

}
