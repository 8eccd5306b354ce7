/*
 * An id and token pair with plain accessors; both stay null until set, and neither is checked.
 */
package com.stone.app.model;

/**
 * 客服账号
 */
public class MyCloudCustomer {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
