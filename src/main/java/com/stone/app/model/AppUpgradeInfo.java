/*
 * Upgrade notice made of five strings: upgrade type, forced type, download type, download URL and
 * description. Even the type flags are Strings, so callers compare text rather than ints. An
 * absent key leaves null, not a default value.
 */
package com.stone.app.model;

/**
 * 升级信息
 */
public class AppUpgradeInfo {

    private String upgrade_type;
    private String forced_type;
    private String download_type;
    private String download_url;
    private String upgrade_desc;

    public String getUpgrade_type() {
        return upgrade_type;
    }

    public void setUpgrade_type(String upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public String getForced_type() {
        return forced_type;
    }

    public void setForced_type(String forced_type) {
        this.forced_type = forced_type;
    }

    public String getDownload_type() {
        return download_type;
    }

    public void setDownload_type(String download_type) {
        this.download_type = download_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public void setUpgrade_desc(String upgrade_desc) {
        this.upgrade_desc = upgrade_desc;
    }
}
