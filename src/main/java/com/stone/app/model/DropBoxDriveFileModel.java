/*
 * One Dropbox entry: a .tag kind, id, name, display path, size, server modification date and a
 * local path. isDir reads the folder flag from the tag, and getParentPath derives the parent from
 * the display path. getServer_modified does not return null.
 */
package com.stone.app.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * Dropbox 文件
 */
public class DropBoxDriveFileModel {

    private String tag;
    private String id;
    private String name;
    private String path_display;
    private long size;
    private Date server_modified;
    private String filePathLocal;

    /**
     * Dropbox names this key .tag, which cannot be a Java identifier, so both the getter and the
     * setter map it explicitly.
     */
    @JSONField(name = ".tag")
    public String getTag() {
        return tag;
    }

    @JSONField(name = ".tag")
    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isDir() {
        return "folder".equals(tag);
    }

    /** 上级目录路径，根目录为 "" */
    public String getParentPath() {
        if (path_display == null) {
            return "";
        }
        // Cuts at the last slash: "/a/b.dwg" gives "/a" and "/b.dwg" gives "". A path with no
        // slash also gives "", because Math.max turns -1 into 0.
        return path_display.substring(0, Math.max(path_display.lastIndexOf('/'), 0));
    }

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

    public String getPath_display() {
        return path_display;
    }

    public void setPath_display(String path_display) {
        this.path_display = path_display;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** A folder has no server_modified in Dropbox's metadata: the lists show it with time 0. */
    public Date getServer_modified() {
        return server_modified == null ? new Date(0) : server_modified;
    }

    public void setServer_modified(Date server_modified) {
        this.server_modified = server_modified;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }
}
