/*
 * Plain holder of three device strings and one long, set and read through getters and setters with
 * no validation; the long is zero until setLatestLoginTime is called.
 */
package com.stone.app.model;

/**
 * 绑定设备
 */
public class AppDeviceInfo {

    private String deviceId;
    private String deviceName;
    private String deviceUuid;
    private long latestLoginTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public long getLatestLoginTime() {
        return latestLoginTime;
    }

    public void setLatestLoginTime(long latestLoginTime) {
        this.latestLoginTime = latestLoginTime;
    }
}
