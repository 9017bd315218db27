// Stand-in for com.umeng.socialize.PlatformConfig (Umeng share SDK, not served by any registry):
// keeps the WeChat app id and secret.
package com.umeng.socialize;

public class PlatformConfig {
    private static String sWeixinId;
    private static String sWeixinSecret;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    static String getWeixinId() {
        return sWeixinId;
    }
}
