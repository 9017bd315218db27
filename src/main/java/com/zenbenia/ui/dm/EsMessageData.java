package com.zenbenia.ui.dm;

import android.content.Context;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.EsSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易消息：按账户保存交易服务推送的消息，统计未读数。
 */
public class EsMessageData {
    // key: 公司#账号#地址
    private final Map<String, List<MessageData>> mMessageMap = new HashMap<>();

    private static class EsMessageDataHolder {
        private final static EsMessageData INSTANCE = new EsMessageData();
    }

    public static EsMessageData getInstance() {
        return EsMessageDataHolder.INSTANCE;
    }

    private EsMessageData() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeEvent event) {
        if (!(event.getData() instanceof MessageData)) {
            return;
        }
        String key = event.getCompanyNo() + "#" + event.getUserNo() + "#" + event.getAddressNo();
        List<MessageData> list = mMessageMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mMessageMap.put(key, list);
        }
        list.add((MessageData) event.getData());
    }

    public List<MessageData> getCurrentUserMsgData() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return new ArrayList<>();
        }
        List<MessageData> list = mMessageMap.get(account.getUserKey());
        return list == null ? new ArrayList<>() : list;
    }

    public int getUnReadMessageCount(Context context) {
        int count = 0;
        for (MessageData message : getCurrentUserMsgData()) {
            if (!EsSPHelper.getMessageHasBeenRead(context, getMessageId(message))) {
                count++;
            }
        }
        return count;
    }

    private static long getMessageId(MessageData message) {
        try {
            return Long.parseLong(message.getMsgNo());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
