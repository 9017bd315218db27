/*
 * Builds a Umeng share action for a web link, offered only on WeChat chat and WeChat moments. Two
 * public overloads take a thumbnail as a drawable resource id or as an image URL and wrap it in
 * UMImage. Both then go to the private overload, which first makes sure the Umeng SDK is
 * initialized. The ShareAction is returned unopened, so the caller must open it.
 */
package com.example.myzce.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享面板
 */
public class ShareUtils {

    public static ShareAction showSharePanel(Activity activity, String url, int thumbRes, String title,
                                             String text, UMShareListener listener) {
        return showSharePanel(activity, url, new UMImage(activity, thumbRes), title, text, listener);
    }

    public static ShareAction showSharePanel(Activity activity, String url, String thumbUrl, String title,
                                             String text, UMShareListener listener) {
        return showSharePanel(activity, url, new UMImage(activity, thumbUrl), title, text, listener);
    }

    private static ShareAction showSharePanel(Activity activity, String url, UMImage thumb, String title,
                                              String text, UMShareListener listener) {
        // Initialization happens on first share; ZceSdkData skips it on every later call.
        ZceSdkData.getInstance().initUmengSdk(activity.getApplication());
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(text);
        // The panel lists just these two platforms, and the listener gets the share callbacks.
        return new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener);
    }
}
