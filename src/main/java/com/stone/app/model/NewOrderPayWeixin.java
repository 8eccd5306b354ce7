/*
 * Carries the parameters of one WeChat payment call: app id, partner id, prepay id, package, nonce
 * string, timestamp and signature. Every field is a String, stored exactly as given.
 */
package com.stone.app.model;

/**
 * 微信支付参数
 */
public class NewOrderPayWeixin {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved word in Java, so this value cannot be held in a field of that name.
     */
    private String packageName;
    private String noncestr;
    /**
     * Kept as a String rather than a number, so no unit or conversion is applied here.
     */
    private String timeStamp;
    /**
     * Stored as given; nothing here computes it or checks it against the other fields.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
