/*
 * Settings for one ad slot: an id and a source, int type and status codes, count, interval and
 * timing values, and a rotation flag. It also holds two lists of in-house ads and a list of int
 * positions. There are only plain accessors, so any rule on how these values combine lives with
 * the code that reads them.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 单个广告位的设置
 */
public class AppSetting_Ad_Public_Other {

    private String ad_id;
    private AppSetting_Ad_Public_Source ad_source;
    private int ad_type;
    private int status;
    private int count;
    private int interval;
    /**
     * A long, unlike the int timings, so it can hold values beyond int range, such as millisecond
     * timestamps.
     */
    private long valid_time;
    private boolean is_turn;
    private int showTime;
    private int coolingTime;
    private int maxWaitTime;
    /**
     * Also a long, for the same reason as valid_time; 0 when the data leaves it out.
     */
    private long localCacheTime;
    /**
     * default_ads and ads share the AppSetting_Ad_Public_Our shape; either list is null when its
     * key is absent, so readers check before iterating.
     */
    private List<AppSetting_Ad_Public_Our> default_ads;
    private List<AppSetting_Ad_Public_Our> ads;
    /**
     * Boxed Integer elements: a null element in the data stays null, and unboxing it to int would
     * throw.
     */
    private List<Integer> positions;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public AppSetting_Ad_Public_Source getAd_source() {
        return ad_source;
    }

    public void setAd_source(AppSetting_Ad_Public_Source ad_source) {
        this.ad_source = ad_source;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    /**
     * The isIs_turn name makes bean introspection yield the property is_turn, which matches the
     * field and its data key.
     */
    public boolean isIs_turn() {
        return is_turn;
    }

    public void setIs_turn(boolean is_turn) {
        this.is_turn = is_turn;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getCoolingTime() {
        return coolingTime;
    }

    public void setCoolingTime(int coolingTime) {
        this.coolingTime = coolingTime;
    }

    public int getMaxWaitTime() {
        return maxWaitTime;
    }

    public void setMaxWaitTime(int maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
    }

    public long getLocalCacheTime() {
        return localCacheTime;
    }

    public void setLocalCacheTime(long localCacheTime) {
        this.localCacheTime = localCacheTime;
    }

    public List<AppSetting_Ad_Public_Our> getDefault_ads() {
        return default_ads;
    }

    public void setDefault_ads(List<AppSetting_Ad_Public_Our> default_ads) {
        this.default_ads = default_ads;
    }

    public List<AppSetting_Ad_Public_Our> getAds() {
        return ads;
    }

    public void setAds(List<AppSetting_Ad_Public_Our> ads) {
        this.ads = ads;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }
}
