/*
 * A name and text content pair with plain accessors; both are null until set, and nothing is
 * derived from them.
 */
package com.stone.app.model;

/**
 * 测量记录: a named measure result (fastjson, AppSharedPreferences.getCADMeasureRecordList).
 */
public class CADMeasureRecord {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
