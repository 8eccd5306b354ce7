/*
 * Groups an int, an expiry flag and a list of AppAdDetail entries; the list is null until setAd is
 * called and is held as the reference passed in.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 第三方广告数据缓存
 */
public class AppAdOther {

    private int res;
    private boolean expiry;
    private List<AppAdDetail> ad;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isExpiry() {
        return expiry;
    }

    public void setExpiry(boolean expiry) {
        this.expiry = expiry;
    }

    public List<AppAdDetail> getAd() {
        return ad;
    }

    public void setAd(List<AppAdDetail> ad) {
        this.ad = ad;
    }
}
