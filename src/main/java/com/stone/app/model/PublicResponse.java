/*
 * Wraps a reply from the account or cloud API: code, msg and rs, with rs kept as a raw string for
 * the caller to parse. isSuccess accepts code "0" or "0000", and isReLogin checks code against
 * BaseURL.RESPONSE_CODE_RELOGIN.
 */
package com.stone.app.model;

import com.stone.app.http.BaseURL;

/**
 * 账号/云接口的统一返回
 */
public class PublicResponse {

    private String code;
    private String msg;
    private String rs;

    /** 是否成功: 返回码为 "0" 或 "0000" */
    public boolean isSuccess() {
        // The constants come first in equals, so a null code gives false instead of throwing.
        return "0".equals(code) || "0000".equals(code);
    }

    /** 返回码是否要求重新登录 */
    public boolean isReLogin() {
        return isReLogin(code);
    }

    /**
     * Public and independent of this object's code, so it can test any string; for example,
     * isReLogin("0") is true only if "0" is in the list.
     */
    public boolean isReLogin(String code) {
        // Linear scan of the list; a null code matches no non-null entry.
        for (String item : BaseURL.RESPONSE_CODE_RELOGIN) {
            if (item.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
