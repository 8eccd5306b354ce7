/*
 * Record for one file or folder from any of the network disks, all held in one shape. It carries
 * ids and a parent id, names with local and remote paths, type and icon, and an older MD5. It also
 * holds counters, state and freeze flags, local and remote sizes, dates, and annotation counts.
 * toString turns the whole object into JSON through fastjson, and the class is also Serializable,
 * so it can be stored either as JSON text or by Java serialization.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 网盘文件信息（各网盘共用），toString() 为缓存用的 JSON
 */
public class FileModel_NetworkDisk implements Serializable {

    /**
     * Fixed at 1, so Java-serialized copies read back only while the field set stays compatible;
     * incompatible field changes may need a new value.
     */
    private static final long serialVersionUID = 1L;

    private String fileId;
    private String parentId;
    private String refid;
    private String fileName;
    /**
     * filePath and filePath_network are two separate strings; nothing here derives one from the
     * other or checks them.
     */
    private String filePath;
    private String filePath_network;
    private String fileType;
    private String fileIcon;
    private String fileMD5_Old;
    private String mcounter;
    private String netdiskType;
    /**
     * An int code with no constants defined here; 0 when never set.
     */
    private int fileState;
    private boolean dir;
    private boolean download;
    /**
     * fileSize and fileSize_local are kept apart so the two can be compared; neither is updated
     * from the other here.
     */
    private long fileSize;
    private long fileSize_local;
    private String fileSizeShow;
    private long fileDate;
    private String fileDateShow;
    /**
     * The annotation count, change count and size are stored as given: counts as ints, size as a
     * long.
     */
    private int noteCount;
    private int noteChangeCount;
    private long noteSize;
    private int drawType;
    /**
     * An int flag rather than a boolean, so the JSON keeps a number and absent data reads as 0.
     */
    private int fileFreeze;

    @Override
    public String toString() {
        // Keys come from the getters: isDir and isDownload give dir and download, and underscored
        // names such as filePath_network and fileSize_local keep their underscores.
        return JSON.toJSONString(this);
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath_network() {
        return filePath_network;
    }

    public void setFilePath_network(String filePath_network) {
        this.filePath_network = filePath_network;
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

    public String getFileMD5_Old() {
        return fileMD5_Old;
    }

    public void setFileMD5_Old(String fileMD5_Old) {
        this.fileMD5_Old = fileMD5_Old;
    }

    public String getMcounter() {
        return mcounter;
    }

    public void setMcounter(String mcounter) {
        this.mcounter = mcounter;
    }

    public String getNetdiskType() {
        return netdiskType;
    }

    public void setNetdiskType(String netdiskType) {
        this.netdiskType = netdiskType;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize_local() {
        return fileSize_local;
    }

    public void setFileSize_local(long fileSize_local) {
        this.fileSize_local = fileSize_local;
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

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getNoteChangeCount() {
        return noteChangeCount;
    }

    public void setNoteChangeCount(int noteChangeCount) {
        this.noteChangeCount = noteChangeCount;
    }

    public long getNoteSize() {
        return noteSize;
    }

    public void setNoteSize(long noteSize) {
        this.noteSize = noteSize;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public int getFileFreeze() {
        return fileFreeze;
    }

    public void setFileFreeze(int fileFreeze) {
        this.fileFreeze = fileFreeze;
    }
}
