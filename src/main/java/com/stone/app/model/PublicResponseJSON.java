/*
 * Wraps a reply from a JSON API: rtnCode, msg and bizData, with bizData kept as a raw string for
 * the caller to parse. Success and re-login checks mirror PublicResponse but read rtnCode instead
 * of code.
 */
package com.stone.app.model;

import com.stone.app.http.BaseURL;

/**
 * JSON 接口的统一返回
 */
public class PublicResponseJSON {

    private String rtnCode;
    private String msg;
    private String bizData;

    /** 是否成功: 返回码为 "0" 或 "0000" */
    public boolean isSuccess() {
        // The constants come first in equals, so a null rtnCode gives false instead of throwing.
        return "0".equals(rtnCode) || "0000".equals(rtnCode);
    }

    /** 返回码是否要求重新登录 */
    public boolean isReLogin() {
        return isReLogin(rtnCode);
    }

    /**
     * Tests any given string rather than only rtnCode; a null argument matches no non-null entry
     * of RESPONSE_CODE_RELOGIN.
     */
    public boolean isReLogin(String code) {
        for (String item : BaseURL.RESPONSE_CODE_RELOGIN) {
            if (item.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }
}
