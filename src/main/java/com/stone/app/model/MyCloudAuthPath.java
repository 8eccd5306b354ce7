/*
 * A country paired with a list of auth path strings; the list may be null or empty, and the
 * accessors neither check nor copy it.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 各国家/地区的认证地址
 */
public class MyCloudAuthPath {

    private String country;
    private List<String> authPath;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getAuthPath() {
        return authPath;
    }

    public void setAuthPath(List<String> authPath) {
        this.authPath = authPath;
    }
}
