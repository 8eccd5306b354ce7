/*
 * Holds one listing of a cloud folder: a count plus separate lists of subfolders and files, both
 * of MyCloudFile. It only stores what its setters are given, so count is never checked against the
 * two list sizes.
 */
package com.stone.app.model;

import java.util.List;

/**
 * 我的云文件夹列表结果
 */
public class MyCloudFileRS {

    private int count;
    /**
     * Both lists are null until set, so a reader must check them before iterating.
     */
    private List<MyCloudFile> subFolders;
    private List<MyCloudFile> files;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MyCloudFile> getSubFolders() {
        return subFolders;
    }

    public void setSubFolders(List<MyCloudFile> subFolders) {
        this.subFolders = subFolders;
    }

    public List<MyCloudFile> getFiles() {
        return files;
    }

    public void setFiles(List<MyCloudFile> files) {
        this.files = files;
    }
}
