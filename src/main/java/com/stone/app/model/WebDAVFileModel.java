/*
 * Holds one WebDAV entry: id, name, its path and parentPath, a directory flag, contentLength, a
 * modified date and a local path. Unlike OneDriveFileModel, the directory state is an explicit
 * boolean set by the caller rather than derived from another field.
 */
package com.stone.app.model;

import java.util.Date;

/**
 * WebDAV 文件
 */
public class WebDAVFileModel {

    private String id;
    private String name;
    private String path;
    private String parentPath;
    /**
     * Unset it reads false, so an entry built without setDirectory reports itself as a file
     * through isDirectory.
     */
    private boolean directory;
    /**
     * A long; for a directory it carries whatever was set, 0 by default.
     */
    private long contentLength;
    /**
     * The setter keeps the Date object it is given, not a copy, so changing that Date later also
     * changes this entry.
     */
    private Date modified;
    private String filePathLocal;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public String getFilePathLocal() {
        return filePathLocal;
    }

    public void setFilePathLocal(String filePathLocal) {
        this.filePathLocal = filePathLocal;
    }
}
