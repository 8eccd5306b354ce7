/*
 * Holds one OneDrive item as listed, with its parent reference and a local path field. isDir
 * decides between folder and file only by whether folder is non-null, so the contents of folder
 * are never read; any folder object, even an empty one, marks the item as a directory.
 */
package com.stone.app.model;

import java.util.Date;

/**
 * OneDrive 文件
 */
public class OneDriveFileModel {

    private String id;
    private String name;
    /**
     * A long, so files over 2 GB fit; it reads 0 when not set.
     */
    private long size;
    private Date lastModifiedDateTime;
    private ParentReference parentReference;
    /**
     * Typed as Object, so any value is accepted; only its presence matters, through isDir.
     */
    private Object folder;
    /**
     * Kept beside the listed item data; nothing in this class fills it.
     */
    private String filePathLocal;

    public boolean isDir() {
        return folder != null;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(Date lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public ParentReference getParentReference() {
        return parentReference;
    }

    public void setParentReference(ParentReference parentReference) {
        this.parentReference = parentReference;
    }

    public Object getFolder() {
        return folder;
    }

    public void setFolder(Object folder) {
        this.folder = folder;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }

    /** 上级目录 */
    public static class ParentReference {
        /**
         * Holds the parent's id and path strings; either stays null when not set.
         */
        private String id;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
