/*
 * One entry of a local file list. It holds identity and path fields, and keeps size and date both
 * as raw numbers and as ready-made display strings. Flags mark directory, file, selection and
 * favorite. Nothing here keeps the raw and display values in step, or the dir and file flags
 * apart; whoever fills the model sets each pair.
 */
package com.stone.app.model;

/**
 * 本地文件列表项
 */
public class FileModel {

    private String fileId;
    private String filePath;
    private String fileName;
    private String fileType;
    private String fileIcon;
    private String fileFrom;
    /**
     * The long size and date suit numeric comparison; the matching Show strings are separate and
     * do not change when these numbers change.
     */
    private long fileSize;
    private String fileSizeShow;
    private long fileDate;
    private String fileDateShow;
    /**
     * dir and file are independent booleans, so both or neither may be true; isDir and isFile only
     * report what was set.
     */
    private boolean dir;
    private boolean file;
    /**
     * Selection state lives on the model itself, so a list that keeps these objects also keeps
     * which rows are selected.
     */
    private boolean fileSelected;
    private boolean favorite;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getFileFrom() {
        return fileFrom;
    }

    public void setFileFrom(String fileFrom) {
        this.fileFrom = fileFrom;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSizeShow() {
        return fileSizeShow;
    }

    public void setFileSizeShow(String fileSizeShow) {
        this.fileSizeShow = fileSizeShow;
    }

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public String getFileDateShow() {
        return fileDateShow;
    }

    public void setFileDateShow(String fileDateShow) {
        this.fileDateShow = fileDateShow;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public boolean isFileSelected() {
        return fileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
