/*
 * One Google Drive file as the app holds it: id, name, MIME type, size, modified time, parent ids,
 * MD5 checksum and a local path. isDir reads the folder flag from the MIME type alone.
 */
package com.stone.app.model;

import java.util.Date;
import java.util.List;

/**
 * Google Drive 文件
 */
public class GoogleDriveFileModel {

    private String id;
    private String name;
    private String mimeType;
    private long size;
    private Date modifiedTime;
    /**
     * A list of ids rather than a single parent, so an item may name several parents or none; null
     * when the data omits it.
     */
    private List<String> parents;
    /**
     * Held as given; nothing here computes it from local content.
     */
    private String md5Checksum;
    private String filePathLocal;

    public boolean isDir() {
        // Only this exact folder MIME type counts; a null mimeType yields false, since equals is
        // called on the constant.
        return "application/vnd.google-apps.folder".equals(mimeType);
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

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents;
    }

    public String getMd5Checksum() {
        return md5Checksum;
    }

    public void setMd5Checksum(String md5Checksum) {
        this.md5Checksum = md5Checksum;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }
}
