/*
 * Runs an action that needs a login, or opens a login screen instead. A quote login is required
 * for starting activities, and a trade login (a current account) for posting events or running
 * code.
 */
package com.zenbenia.ui.dm;

import android.app.Activity;
import android.content.Intent;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;

/**
 * 需要登录的跳转：已登录时直接前往，否则先打开登录页。
 */
public class EsIntentHelper {

    private static class EsIntentHelperHolder {
        private final static EsIntentHelper INSTANCE = new EsIntentHelper();
    }

    public static EsIntentHelper getInstance() {
        return EsIntentHelperHolder.INSTANCE;
    }

    /**
     * 需要行情账户登录的页面
     */
    public void goTargetWhenQuoteLogin(Activity activity, Intent intent) {
        if (EsDataApi.isQuoteLogin()) {
            activity.startActivity(intent);
        } else {
            EsUIApi.startStarLoginActivity(activity);
        }
    }

    /**
     * 需要交易登录的事件，未登录时登录成功后由登录页带合约发出交易事件
     */
    public void goTargetWhenTradeLogin(Activity activity, EsEventMessage message) {
        if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
            EventBus.getDefault().post(message);
        } else {
            // The message content goes to the login screen with the flag 0x0F; the message itself
            // is not posted here.
            EsUIApi.startLoginActivity(0x0F, message.getContent());
        }
    }

    public void goTargetWhenTradeLogin(Activity activity, Runnable target) {
        if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
            target.run();
        } else {
            // The runnable is not stored, so nothing here runs target once login succeeds.
            EsUIApi.startLoginActivity();
        }
    }
}
