// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK, not served by any registry). There
// is no share board: open() shares to the first listed platform. Without its client installed the
// listener gets onError, as from the SDK; with it, the page goes to the client as a send intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (displayList.length == 0) {
            return;
        }
        SHARE_MEDIA target = displayList[0];
        if (listener != null) {
            listener.onStart(target);
        }
        if (!UMShareAPI.isClientInstalled(activity, target)) {
            if (listener != null) {
                listener.onError(target, new Throwable("没有安装应用"));
            }
            return;
        }
        StringBuilder content = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) {
                content.append(web.getTitle()).append('\n');
            }
            if (web.getDescription() != null) {
                content.append(web.getDescription()).append('\n');
            }
            content.append(web.toUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(target.getClientPackage())
                .putExtra(Intent.EXTRA_TEXT, content.toString());
        activity.startActivity(intent);
        if (listener != null) {
            listener.onResult(target);
        }
    }
}
