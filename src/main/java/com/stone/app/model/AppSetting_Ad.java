/*
 * Groups the settings of eight ad slots (splash, home banner, home flow, drawing, buy, cloud flow,
 * home top and login), each an AppSetting_Ad_Public_Other. Any slot is null when its data is
 * absent. toString serializes the whole tree with fastjson, so logging it prints every nested
 * slot, ad list and source rather than an object hash.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

/**
 * 各广告位的广告设置
 */
public class AppSetting_Ad {

    /**
     * The underscored field names are the data keys; fastjson binds each key through the matching
     * getter and setter name, so renaming a setter changes which key fills the slot.
     */
    private AppSetting_Ad_Public_Other ad_setting_splash;
    private AppSetting_Ad_Public_Other ad_setting_homeBanner;
    private AppSetting_Ad_Public_Other ad_setting_homeFlow;
    private AppSetting_Ad_Public_Other ad_setting_drawing;
    private AppSetting_Ad_Public_Other ad_setting_buy;
    private AppSetting_Ad_Public_Other ad_setting_cloudFlow;
    private AppSetting_Ad_Public_Other ad_setting_hometop;
    private AppSetting_Ad_Public_Other ad_setting_login;

    @Override
    public String toString() {
        // fastjson writes through the getters, so each non-null slot and its nested lists appear;
        // by fastjson's default settings, null slots are left out rather than written as null.
        return JSON.toJSONString(this);
    }

    public AppSetting_Ad_Public_Other getAd_setting_splash() {
        return ad_setting_splash;
    }

    public void setAd_setting_splash(AppSetting_Ad_Public_Other ad_setting_splash) {
        this.ad_setting_splash = ad_setting_splash;
    }

    public AppSetting_Ad_Public_Other getAd_setting_homeBanner() {
        return ad_setting_homeBanner;
    }

    public void setAd_setting_homeBanner(AppSetting_Ad_Public_Other ad_setting_homeBanner) {
        this.ad_setting_homeBanner = ad_setting_homeBanner;
    }

    public AppSetting_Ad_Public_Other getAd_setting_homeFlow() {
        return ad_setting_homeFlow;
    }

    public void setAd_setting_homeFlow(AppSetting_Ad_Public_Other ad_setting_homeFlow) {
        this.ad_setting_homeFlow = ad_setting_homeFlow;
    }

    public AppSetting_Ad_Public_Other getAd_setting_drawing() {
        return ad_setting_drawing;
    }

    public void setAd_setting_drawing(AppSetting_Ad_Public_Other ad_setting_drawing) {
        this.ad_setting_drawing = ad_setting_drawing;
    }

    public AppSetting_Ad_Public_Other getAd_setting_buy() {
        return ad_setting_buy;
    }

    public void setAd_setting_buy(AppSetting_Ad_Public_Other ad_setting_buy) {
        this.ad_setting_buy = ad_setting_buy;
    }

    public AppSetting_Ad_Public_Other getAd_setting_cloudFlow() {
        return ad_setting_cloudFlow;
    }

    public void setAd_setting_cloudFlow(AppSetting_Ad_Public_Other ad_setting_cloudFlow) {
        this.ad_setting_cloudFlow = ad_setting_cloudFlow;
    }

    public AppSetting_Ad_Public_Other getAd_setting_hometop() {
        return ad_setting_hometop;
    }

    public void setAd_setting_hometop(AppSetting_Ad_Public_Other ad_setting_hometop) {
        this.ad_setting_hometop = ad_setting_hometop;
    }

    public AppSetting_Ad_Public_Other getAd_setting_login() {
        return ad_setting_login;
    }

    public void setAd_setting_login(AppSetting_Ad_Public_Other ad_setting_login) {
        this.ad_setting_login = ad_setting_login;
    }
}
