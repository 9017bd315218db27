/*
 * Describes one log file to upload, pairing the wrapped File with user and device details that are
 * set afterwards. The path and name come straight from the File, and getUploadTxtName joins the
 * user number, device id and file name with underscores.
 */
package com.zenbenia.data.bean.base;

import java.io.File;

/**
 * 日志文件信息，上传时附带用户与设备信息
 */
public class CrashData {

    /**
     * Final and set by the only constructor; a null file makes getDir, getName and
     * getUploadTxtName throw NullPointerException.
     */
    private final File file;
    private String userNo;
    private String osName;
    private String osVersion;
    private String deviceId;

    public CrashData(File file) {
        this.file = file;
    }

    public String getDir() {
        return file.getAbsolutePath();
    }

    public String getName() {
        return file.getName();
    }

    /**
     * 上传文件名：用户_设备_原文件名
     */
    public String getUploadTxtName() {
        // An unset user or device appears as "null"; for example, user u1, device d9 and file
        // a.log give u1_d9_a.log.
        return userNo + "_" + deviceId + "_" + file.getName();
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
