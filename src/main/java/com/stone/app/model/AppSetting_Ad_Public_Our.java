/*
 * One in-house ad entry: name, description, icon and ad URLs, a target URL, and int codes for how
 * it opens and whether a tag is added. It has only plain accessors; what the open_type and
 * isTagAdd values mean is decided by the code that reads them.
 */
package com.stone.app.model;

/**
 * 自有广告
 */
public class AppSetting_Ad_Public_Our {

    private String ad_name;
    private String ad_descp;
    private String ad_icon;
    private String ad_url;
    private String target_url;
    private int open_type;
    /**
     * An int rather than a boolean, so a numeric value binds directly, and an absent key reads as
     * 0.
     */
    private int isTagAdd;

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_descp() {
        return ad_descp;
    }

    public void setAd_descp(String ad_descp) {
        this.ad_descp = ad_descp;
    }

    public String getAd_icon() {
        return ad_icon;
    }

    public void setAd_icon(String ad_icon) {
        this.ad_icon = ad_icon;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getIsTagAdd() {
        return isTagAdd;
    }

    public void setIsTagAdd(int isTagAdd) {
        this.isTagAdd = isTagAdd;
    }
}
