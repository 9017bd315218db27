/*
 * Describes one trusted device for a user by its ID and display name, as plain get/set fields.
 */
package com.zenbenia.data.bean.trade;

public class UserTrustDevice {
    private String UserNo;
    /**
     * DeviceId identifies the device; DeviceName is only display text.
     */
    private String DeviceId;
    private String DeviceName;

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        this.UserNo = userNo;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.DeviceName = deviceName;
    }
}
