// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served by any registry). There
// is no WeChat server here: isInstall asks the package manager for the client, and sign-in without
// it fails through onError, as the SDK does. With the client installed, sign-in completes with the
// identity that client holds for the app id: one uid per app id and client installation.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareConfig mShareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity, platform);
    }

    public void setShareConfig(UMShareConfig config) {
        mShareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        PackageInfo client;
        try {
            client = activity.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, 2, new Throwable("没有安装应用"));
            return;
        }
        String uid = "wx" + Integer.toHexString((PlatformConfig.getWeixinId() + "|" + client.firstInstallTime).hashCode());
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("name", "微信用户");
        data.put("iconurl", "");
        listener.onComplete(platform, 2, data);
    }

    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
