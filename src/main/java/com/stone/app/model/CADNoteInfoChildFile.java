/*
 * Represents one attachment of a note: a remote key, its size, a local path, a text comment, a
 * media duration, a signed URL with its expiration, and two edit flags. Equality and hashing look
 * only at fileKey, path and comment. So two attachments that differ only in size, signed URL,
 * expiration or flags count as the same in sets, maps and contains checks. clone gives a
 * field-by-field copy, and toString renders the object as JSON.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 附件明细
 */
public class CADNoteInfoChildFile implements Serializable,Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * fileKey and path start as "" because equals calls equals() on the argument's values of both;
     * comment starts as null and is compared null-safely.
     */
    private String fileKey = "";// 文件url
    private long fileSize = 0;// 文件大小
    private String path = "";// 本地文件路径
    private String comment;// 文字评论
    private double second;// 语音、视频时长
    private String filePath_Real;// 文件导出前的本地路径(临时)
    private String signedUrl;
    private String expiration;
    private boolean isEditImageContent=false;
    private boolean isEditImagePath=false;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field into a new instance, sharing the String references.
        // Because this class implements Cloneable, the super call succeeds.
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
    @Override
    public boolean equals(Object obj) {

        // Null or any object of another type yields false.
        boolean equal=false;
        if(obj==null){
            return equal;
        }
        if (obj instanceof CADNoteInfoChildFile) {
            CADNoteInfoChildFile childFile=
                    (CADNoteInfoChildFile)obj;
            // fileKey and path use String.equals, while comment uses TextUtils.equals, which
            // treats two nulls as equal. For example, key "k", path "p" and a null comment on both
            // sides are equal; if one comment is "x", they are not.
            if(childFile.getFileKey().equals(getFileKey())&&
                    childFile.getPath().equals(getPath())&&
                    TextUtils.equals(childFile.getComment(), getComment())){
                equal=true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields with multiplier 31, counting null as 0, so equal objects
        // get equal hashes. For example, "" key, "" path and a null comment give 0.
        int result = getFileKey() == null ? 0 : getFileKey().hashCode();
        result = 31 * result + (getPath() == null ? 0 : getPath().hashCode());
        result = 31 * result + (getComment() == null ? 0 : getComment().hashCode());
        return result;
    }

    public String getFilePath_Real() {
        return filePath_Real;
    }

    public void setFilePath_Real(String filePath_Real) {
        this.filePath_Real = filePath_Real;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * A double, so fractional durations are kept.
     */
    public double getSecond() {
        return second;
    }


    public void setSecond(double second) {
        this.second = second;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * The two edit flags take no part in equals or hashCode, so changing them does not move an
     * attachment within a hash set.
     */
    public boolean isEditImageContent() {
        return isEditImageContent;
    }

    public void setEditImageContent(boolean editImageContent) {
        isEditImageContent = editImageContent;
    }


    public boolean isEditImagePath() {
        return isEditImagePath;
    }

    public void setEditImagePath(boolean editImagePath) {
        isEditImagePath = editImagePath;
    }
}
