/*
 * One Box item as the app holds it: id, type, name, size, modification date, a parent item and a
 * local file path. isDir derives the folder flag from type alone.
 */
package com.stone.app.model;

import java.util.Date;

/**
 * Box 文件
 */
public class BoxDriveFileModel {

    private String id;
    private String type;
    private String name;
    private long size;
    private Date modified_at;
    /**
     * The parent is another BoxDriveFileModel, so parents can be walked upward until one whose
     * parent is null.
     */
    private BoxDriveFileModel parent;
    private String filePathLocal;

    public boolean isDir() {
        // The constant comes first, so a null type gives false instead of throwing; any type other
        // than exactly "folder" counts as not a directory.
        return "folder".equals(type);
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getModified_at() {
        return modified_at;
    }

    public void setModified_at(Date modified_at) {
        this.modified_at = modified_at;
    }

    public BoxDriveFileModel getParent() {
        return parent;
    }

    public void setParent(BoxDriveFileModel parent) {
        this.parent = parent;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }
}
