/*
 * Holds one shared file as listed: a numeric id, the file name, fileIds, refId, size, share time
 * as a string, the isContainNote flag and a local path. It is Serializable with serialVersionUID
 * 1L, so it can travel in an Intent extra or a Bundle.
 */
package com.stone.app.model;

import java.io.Serializable;

/**
 * 分享文件信息
 */
public class ShareInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id is a long while fileIds and refId are strings; fileIds is one string, and nothing here
     * splits it.
     */
    private long id;
    private String fileName;
    private String fileIds;
    private String refId;
    private long size;
    /**
     * A String, so no date parsing or time zone is applied here.
     */
    private String shareTime;
    /**
     * An int flag; unset it reads 0.
     */
    private int isContainNote;
    /**
     * Serialized along with the other fields, so a path written on one device is carried
     * unchanged.
     */
    private String filePath_Local;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public int getIsContainNote() {
        return isContainNote;
    }

    public void setIsContainNote(int isContainNote) {
        this.isContainNote = isContainNote;
    }

    public String getFilePath_Local() {
        return filePath_Local;
    }

    public void setFilePath_Local(String filePath_Local) {
        this.filePath_Local = filePath_Local;
    }
}
