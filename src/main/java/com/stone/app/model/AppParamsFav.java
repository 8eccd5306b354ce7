/*
 * Serializable holder for a launch-image id and an int show flag. serialVersionUID is fixed at 1,
 * so serialized copies stay readable while the fields stay the same.
 */
package com.stone.app.model;

import java.io.Serializable;

/**
 * 启动图参数
 */
public class AppParamsFav implements Serializable {

    private static final long serialVersionUID = 1L;

    private String favId;
    private int isShowFav;

    public String getFavId() {
        return favId;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public int getIsShowFav() {
        return isShowFav;
    }

    public void setIsShowFav(int isShowFav) {
        this.isShowFav = isShowFav;
    }
}
