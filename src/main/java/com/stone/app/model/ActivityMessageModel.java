/*
 * Plain holder of seven strings and two ints, read and written through getters and setters that
 * keep each field's name, underscores included (getPic_url). Strings stay null and ints zero until
 * set, so readers must handle missing values; the class does no validation or conversion.
 */
package com.stone.app.model;

/**
 * 活动消息
 */
public class ActivityMessageModel {

    /**
     * Held as a String, so compare ids with equals rather than ==.
     */
    private String id;
    private String type;
    private String pic_url;
    private String column_name;
    private String column_content;
    private String column_buffer;
    private String column_link;
    /**
     * Both int fields default to 0, which cannot be told apart from an explicit 0.
     */
    private int column_flag;
    private int activityNewStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_content() {
        return column_content;
    }

    public void setColumn_content(String column_content) {
        this.column_content = column_content;
    }

    public String getColumn_buffer() {
        return column_buffer;
    }

    public void setColumn_buffer(String column_buffer) {
        this.column_buffer = column_buffer;
    }

    public String getColumn_link() {
        return column_link;
    }

    public void setColumn_link(String column_link) {
        this.column_link = column_link;
    }

    public int getColumn_flag() {
        return column_flag;
    }

    public void setColumn_flag(int column_flag) {
        this.column_flag = column_flag;
    }

    public int getActivityNewStatus() {
        return activityNewStatus;
    }

    public void setActivityNewStatus(int activityNewStatus) {
        this.activityNewStatus = activityNewStatus;
    }
}
