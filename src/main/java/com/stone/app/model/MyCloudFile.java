/*
 * One file or folder from the user's cloud listing. It holds ids, two name fields, refid, parent
 * id, mcounter, oldSampleId, type and MD5, plus two size fields and a modify timestamp. Dir and
 * freeze flags and annotation counts complete it. It has only plain accessors, and its refid,
 * parentId, mcounter, note and drawType fields line up with the same-named fields in
 * FileModel_NetworkDisk.
 */
package com.stone.app.model;

/**
 * 我的云文件/文件夹
 */
public class MyCloudFile {

    private String id;
    /**
     * name and fileName are separate strings; nothing here picks one or fills one from the other,
     * so a reader has to choose which to show.
     */
    private String name;
    private String fileName;
    private String refid;
    private String parentId;
    private String mcounter;
    private String oldSampleId;
    private String type;
    private String fileMD5;
    /**
     * fileSize and size are likewise two independent longs; either is 0 when the data leaves it
     * out.
     */
    private long fileSize;
    private long size;
    /**
     * A plain long with no conversion; its unit is whatever the source data uses.
     */
    private long modifyTimestamp;
    private boolean dir;
    /**
     * An int flag matching fileFreeze in FileModel_NetworkDisk; 0 when absent.
     */
    private int freeze;
    private int noteCount;
    private int noteChangeCount;
    private long noteSize;
    /**
     * An int code, as in FileModel_NetworkDisk, with no constants defined here.
     */
    private int drawType;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMcounter() {
        return mcounter;
    }

    public void setMcounter(String mcounter) {
        this.mcounter = mcounter;
    }

    public String getOldSampleId() {
        return oldSampleId;
    }

    public void setOldSampleId(String oldSampleId) {
        this.oldSampleId = oldSampleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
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
}
