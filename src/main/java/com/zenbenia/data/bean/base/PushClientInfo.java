/*
 * Carries four push-client values (app id, key, master secret and cid), all fixed by the single
 * constructor because the class has no setters. The cid is read back through getCID.
 */
package com.zenbenia.data.bean.base;

/**
 * 推送客户端信息，价格预警登录时上送
 */
public class PushClientInfo {

    private String appId;
    private String appKey;
    private String appMasterSecret;
    private String cid;

    public PushClientInfo(String appId, String appKey, String appMasterSecret, String cid) {
        this.appId = appId;
        this.appKey = appKey;
        this.appMasterSecret = appMasterSecret;
        this.cid = cid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppMasterSecret() {
        return appMasterSecret;
    }

    public String getCID() {
        return cid;
    }
}
