/*
 * Plain holder of three strings, each null until its setter is called; the class only stores and
 * returns them, with no parsing or checks.
 */
package com.stone.app.model;

/**
 * 会员特权扩展信息
 */
public class AppFunctionVIPExtended {

    private String goods_storage;
    private String mobile_privileges;
    private String windows_privileges;

    public String getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getMobile_privileges() {
        return mobile_privileges;
    }

    public void setMobile_privileges(String mobile_privileges) {
        this.mobile_privileges = mobile_privileges;
    }

    public String getWindows_privileges() {
        return windows_privileges;
    }

    public void setWindows_privileges(String windows_privileges) {
        this.windows_privileges = windows_privileges;
    }
}
