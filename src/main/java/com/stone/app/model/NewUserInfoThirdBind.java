/*
 * Describes one third-party account bound to the user: its type, display name, openId and unionId,
 * all strings stored as given. Nothing here requires any of the ids to be present for a given
 * type.
 */
package com.stone.app.model;

/**
 * 第三方账号绑定
 */
public class NewUserInfoThirdBind {

    private String type;
    private String name;
    private String openId;
    private String unionId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
