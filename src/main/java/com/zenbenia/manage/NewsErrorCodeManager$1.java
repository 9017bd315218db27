package com.zenbenia.manage;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.util.EsLog;

/**
 * 错误码表查询回调：有新表时写入缓存并登记，否则登记缓存中的表
 */
final class NewsErrorCodeManager$1 implements NewsErrorCodeManager.Callback {

    private final NewsErrorCodeManager manager;

    NewsErrorCodeManager$1(NewsErrorCodeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject obj) {
        if (obj != null) {
            NewsErrorCodeManager.save(manager, new ErrorCodeList(obj));
            return;
        }
        JSONObject cached = manager.readCachedErrorCodes();
        if (cached != null) {
            NewsErrorCodeManager.register(cached);
        }
    }

    @Override
    public void onFailure() {
        EsLog.d("NewsErrorCodeManager", "fail");
    }
}
