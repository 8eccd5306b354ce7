/*
 * Holds an annotation's ids, state and content, with the content kept as raw JSON text. The text
 * goes out under the key content through getContentJson. getContent and isMediaType are excluded
 * from serialization and parse the text on demand.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 图纸批注，content 为 JSON 文本（多媒体批注的 content.content 为附件数组）
 */
public class CADNoteInfo {

    private long id;
    private String localId;
    private long fileId;
    private int state;
    private String content;

    @JSONField(name = "content")
    public String getContentJson() {
        return content;
    }

    @JSONField(serialize = false)
    public JSONObject getContent() {
        // Parses the text again on each call and returns a new object, so edits to the result are
        // not written back into the stored string.
        return JSON.parseObject(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** 多媒体批注：content 中的 content 为附件数组 */
    @JSONField(serialize = false)
    public boolean isMediaType() {
        // Null or empty content stops here with null, before any parsing.
        JSONObject json = TextUtils.isEmpty(content) ? null : getContent();
        Object child = json == null ? null : json.get("content");
        // A real array counts, and so does a string that starts with [ once trimmed. For example,
        // {"content":[..]} and {"content":" [.."} are media, while {"content":"hi"} is not.
        return child instanceof JSONArray || (child instanceof String && ((String) child).trim().startsWith("["));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
