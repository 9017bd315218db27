package com.zenbenia.quote.history;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.util.EsLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * okhttp callback for one contract search. Every outcome posts exactly one QuoteEvent of type 48
 * for contractNo on EventBus.
 */
public final class OpenSearchUtil$1 implements okhttp3.Callback {
    final String contractNo;
    final OpenSearchUtil val$util;

    public OpenSearchUtil$1(OpenSearchUtil util, String contractNo) {
        this.val$util = util;
        this.contractNo = contractNo;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        EsLog.w("OpenSearchUtil", "onFailure", exception);

        QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
        quoteEventBuilder.setData(null);
        quoteEventBuilder.setContractNo(this.contractNo);
        // -10 marks a transport failure. Negative codes are errors; non-negative ones are result
        // counts.
        quoteEventBuilder.setSrvErrorCode(-10);
        EventBus.getDefault().post(quoteEventBuilder.buildEvent());
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        okhttp3.ResponseBody body = response.body();
        // Error codes with null data: -1 no body, -2 body is not valid JSON or parses to null,
        // -3 no "result" object,
        // -4 no "items" array.
        if (body == null) {
            QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
            quoteEventBuilder.setData(null);
            quoteEventBuilder.setContractNo(this.contractNo);
            quoteEventBuilder.setSrvErrorCode(-1);
            EventBus.getDefault().post(quoteEventBuilder.buildEvent());
            return;
        }
        // string() consumes the whole body and can be called only once.
        String str = body.string();
        com.zenbenia.data.util.EsLog.d("OpenSearchUtil", "query " + str);
        com.alibaba.fastjson.JSONObject jsonObject;
        try {
            jsonObject = com.alibaba.fastjson.JSON.parseObject(str);
        } catch (com.alibaba.fastjson.JSONException e) {
            EsLog.w("OpenSearchUtil", "parse failed", e);
            jsonObject = null;
        }
        if (jsonObject == null) {
            QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
            quoteEventBuilder.setData(null);
            quoteEventBuilder.setContractNo(this.contractNo);
            quoteEventBuilder.setSrvErrorCode(-2);
            EventBus.getDefault().post(quoteEventBuilder.buildEvent());
            return;
        }
        jsonObject = jsonObject.getJSONObject("result");
        if (jsonObject == null) {
            QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
            quoteEventBuilder.setData(null);
            quoteEventBuilder.setContractNo(this.contractNo);
            quoteEventBuilder.setSrvErrorCode(-3);
            EventBus.getDefault().post(quoteEventBuilder.buildEvent());
            return;
        }
        com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("items");
        if (jsonArray == null) {
            QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
            quoteEventBuilder.setData(null);
            quoteEventBuilder.setContractNo(this.contractNo);
            quoteEventBuilder.setSrvErrorCode(-4);
            EventBus.getDefault().post(quoteEventBuilder.buildEvent());
            return;
        }
        java.util.List list = new ArrayList();
        Iterator<Object> iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JSONObject jsonObject1 = (JSONObject) iterator.next();
            // Null items and items without "fields" are skipped, so the list can be shorter than
            // "items".
            if (jsonObject1 == null) continue;
            jsonObject1 = jsonObject1.getJSONObject("fields");
            if (jsonObject1 == null) continue;
            list.add(jsonObject1.getString("contract_no"));
        }
        int listSize = list.size();
        QuoteEvent.Builder quoteEventBuilder = new QuoteEvent.Builder(48);
        quoteEventBuilder.setData(list);
        quoteEventBuilder.setContractNo(this.contractNo);
        // On success this carries the number of collected contract numbers, so 0 means an empty
        // result, not an error. An entry is null when "contract_no" is absent.
        quoteEventBuilder.setSrvErrorCode(listSize);
        EventBus.getDefault().post(quoteEventBuilder.buildEvent());
    }
}
