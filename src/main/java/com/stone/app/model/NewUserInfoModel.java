/*
 * Holds a user's basic profile from a third-party login: id, name, first and last name, email and
 * favicon, all strings. It implements Serializable with a fixed serialVersionUID, so it can go
 * into an Intent extra or be written with Java serialization.
 */
package com.stone.app.model;

import java.io.Serializable;

/**
 * 用户基本资料（第三方登录）
 */
public class NewUserInfoModel implements Serializable {

    /**
     * Fixed at 1L. While it stays unchanged, forms serialized before a field was added still
     * deserialize, and the new field is left null.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String firstName;
    private String lastName;
    private String email;
    private String favicon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }
}
