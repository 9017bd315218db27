/*
 * Mutable holder for update information: current and base version strings, an update date and
 * update text. All of them are raw strings, so any version comparison or date parsing happens
 * outside this class, and each field is null until set.
 */
package com.zenbenia.data.bean.base;

/**
 * 版本更新信息
 */
public class VersionInfo {

    private String curVersion;
    private String baseVersion;
    private String updateDate;
    private String updateInfo;

    public String getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
