/*
 * Plain holder of three strings, a show flag and two lists of AppFunctionPoint, each list kept as
 * the reference passed to its setter. The lists are null and the flag false until set.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 会员商品及其特权
 */
public class AppFunctionVIP {

    private String name;
    private String codes;
    private boolean show;
    private String storage;
    /**
     * Same element type as windows_flist; the class keeps the two lists separate and never merges
     * them.
     */
    private List<AppFunctionPoint> flist;
    private List<AppFunctionPoint> windows_flist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public List<AppFunctionPoint> getFlist() {
        return flist;
    }

    public void setFlist(List<AppFunctionPoint> flist) {
        this.flist = flist;
    }

    public List<AppFunctionPoint> getWindows_flist() {
        return windows_flist;
    }

    public void setWindows_flist(List<AppFunctionPoint> windows_flist) {
        this.windows_flist = windows_flist;
    }
}
