/*
 * Plain holder of one int and two long values with matching getters and setters; nothing is
 * validated, and each value is zero until set.
 */
package com.stone.app.model;

/**
 * 活动行为记录
 */
public class ActivityContributionModel {

    private int classifyType;
    private long requestTime;
    private long duration;

    public int getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
