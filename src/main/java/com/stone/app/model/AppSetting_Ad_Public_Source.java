/*
 * Source of one slot's ads: an int code, a host URL and a polling-style string, with plain
 * accessors. code reads as 0 when the data omits it.
 */
package com.stone.app.model;

/**
 * 广告来源
 */
public class AppSetting_Ad_Public_Source {

    private int code;
    private String host_url;
    private String polling_style;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getHost_url() {
        return host_url;
    }

    public void setHost_url(String host_url) {
        this.host_url = host_url;
    }

    public String getPolling_style() {
        return polling_style;
    }

    public void setPolling_style(String polling_style) {
        this.polling_style = polling_style;
    }
}
