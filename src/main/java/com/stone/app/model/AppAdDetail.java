/*
 * Plain holder for one ad entry: five strings, two string lists, a map of untyped values, two ints
 * and two booleans, all exposed through getters and setters. toString is the only derived member,
 * and every other accessor just stores or returns its field as given.
 */
package com.stone.app.model;

import java.util.List;
import java.util.Map;

/**
 * 广告条目
 */
public class AppAdDetail {

    private String ati;
    private String subtitle;
    private String al;
    private String html;
    private String deep_link;
    /**
     * Null until set; toString guards against both a null and an empty list.
     */
    private List<String> api;
    /**
     * Values are plain Objects, so readers must cast each one to the type they expect.
     */
    private Map<String,Object> es;
    private List<String> ec;
    private int open_type;
    private int isTagAdd;
    /**
     * Both status flags start false on a new object.
     */
    private boolean statusShow;
    private boolean statusClick;

    public String getAti() {
        return ati;
    }

    public void setAti(String ati) {
        this.ati = ati;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public List<String> getApi() {
        return api;
    }

    public void setApi(List<String> api) {
        this.api = api;
    }

    public Map<String,Object> getEs() {
        return es;
    }

    public void setEs(Map<String,Object> es) {
        this.es = es;
    }

    public List<String> getEc() {
        return ec;
    }

    public void setEc(List<String> ec) {
        this.ec = ec;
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

    public boolean isStatusShow() {
        return statusShow;
    }

    public void setStatusShow(boolean statusShow) {
        this.statusShow = statusShow;
    }

    public boolean isStatusClick() {
        return statusClick;
    }

    public void setStatusClick(boolean statusClick) {
        this.statusClick = statusClick;
    }

    /** The banner hands each ad to its image loader, which loads the ad's text: its first picture. */
    @Override
    public String toString() {
        // api.get(0) is reached only when the list has at least one entry, and that entry is
        // returned as is.
        return api == null || api.isEmpty() ? "" : api.get(0);
    }
}
