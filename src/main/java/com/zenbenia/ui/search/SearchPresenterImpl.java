/*
 * Drives the search page: each typed key goes to the model, replies arrive as EventBus events, and
 * results are pushed to the view. register must be called before replies can reach newsEvent,
 * which runs on the main thread and dispatches on the action code to hot-word results, a hot-word
 * failure toast, or contract search results. Contract replies are matched against the latest typed
 * key so that stale ones are dropped. They are then filtered to one exchange and handed to the
 * view through a main-looper handler. The selection and navigation methods post events for other
 * screens or open the K-line page.
 */
package com.zenbenia.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页逻辑处理
 */
public class SearchPresenterImpl extends BasePresenter<SearchView> implements SearchPresenter {

    private static final String TAG = "SearchPresenterImpl";
    private static final String KEY_SOURCE_ES_FAVORITE_FRAGMENT = "EsChosenFragment";
    private static final String KEY_SOURCE_ES_SETTING = "EsSetting";

    private final EsSearchModel mModel = new EsSearchModelImpl();
    /**
     * Latest key typed by the user; dealSearchRet compares each reply's word against it to discard
     * replies for older keys.
     */
    private String mSearchKey;
    /**
     * Bound to the main looper so the list updates queued by dealSearchRet run on the UI thread.
     */
    private final Handler mHandler;

    public SearchPresenterImpl(@NonNull SearchView view) {
        mHandler = new Handler(Looper.getMainLooper());
        attachView(view);
    }

    @Override
    public void register() {
        // Subscribes searchEvent and newsEvent; until this runs, search and hot-word replies are
        // not delivered here. unRegister must pair with it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getSearchSourceInfo(Intent intent) {
        // Returns null when the intent carries no "Source" extra; the value is later passed as the
        // source to jumpToKlineFromSearch.
        return intent.getStringExtra("Source");
    }

    //每输入一个字符则更新一次搜索结果
    @Override
    public void updateRecyclerviewData(String searchKey) {
        // Stored before the branch, so clearing the input also changes the key, and a late reply
        // for the old word then fails the match in dealSearchRet.
        mSearchKey = searchKey;

        // Get RecyclerView data
        if (TextUtils.isEmpty(searchKey)) {
            // An empty key hides the list and sends an empty list instead of querying the model.
            mView.updateShowRecyclerviewUI(false, new ArrayList<>());
        } else {
            mModel.getMatchContractData(searchKey);
        }
    }

    @Override
    public void selectOptionFromSearch(String market, String contractNo) {
        // The same selection is posted twice, once as an EsEventMessage and once as a KLineEvent,
        // each with sender 6, action 10, the market as content and the contract number as data.
        EventBus.getDefault().post(new EsEventMessage(6, 10, market, contractNo));

        KLineEvent event = new KLineEvent.Builder()
                .setSender(6)
                .setAction(10)
                .setContent(market)
                .setData(contractNo)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public void jumpToKlineFromSearch(Context context, Contract contract, String source) {
        // The favorite-list and main-panel sources open the K-line page; other sources are
        // answered by the event posted in selectOptionFromSearch.
        if (KEY_SOURCE_ES_FAVORITE_FRAGMENT.equals(source) || KEY_SOURCE_ES_SETTING.equals(source)) {
            EsUIApi.startEsKLineActivity(contract.getContractNo());
        }
    }

    @Override
    public void jumpToConditionFromSearch(Contract contract) {
        // Wraps the chosen contract in an event with code 57 and broadcasts it, so any subscriber
        // can act on it.
        EsEventMessage message = new EsEventMessage.Builder(57)
                .setData(contract)
                .buildEvent();

        EventBus.getDefault().post(message);
    }

    /**
     * Called from newsEvent on the main thread; view updates still go through mHandler, so they
     * run on a later pass of the main loop.
     */
    private void dealSearchRet(JSONObject dataJson, int errorCode) {
        if (dataJson == null) {
            EsLog.e(TAG, "dealSearchRet object = null");
            return;
        }

        // An error reply carries no Data, and hides the list as a negative error code does below.
        // Otherwise Data is expected to hold both "word" and "result".
        JSONObject data = dataJson.getJSONObject("Data");
        if (data == null) {
            mHandler.post(() -> mView.updateShowRecyclerviewUI(false, null));
            return;
        }
        final String key = data.getString("word");

        JSONArray resultArray = data.getJSONArray("result");
        // The result array holds contract numbers as strings, converted into a Java list for
        // lookup below.
        List<String> contractNos = resultArray.toJavaList(String.class);

        // If the user types "T" and then "TA", the reply for "T" arrives with word "T" while
        // mSearchKey is "TA", so it is dropped. This check comes before the error check, so stale
        // error replies are ignored as well.
        if (!mSearchKey.equals(key)) {
            EsLog.d(TAG, "mSearchKey = " + mSearchKey + " word = " + key);
            return;
        }

        if (errorCode < 0) {
            mHandler.post(() -> mView.updateShowRecyclerviewUI(false, null));
            return;
        }
        // Each number is resolved through EsDataApi.getContract. Unknown numbers (null) and
        // contracts whose exchange number is not "ZCE" are skipped, so the list can be shorter
        // than the result array.
        final List<Contract> searchContractArraylist = new ArrayList<>(contractNos.size());
        for (String code : contractNos) {
            Contract contract = EsDataApi.getContract(code);
            if (contract != null && contract.getExchangeNo().equals("ZCE")) {
                searchContractArraylist.add(contract);
            }
        }
        EsLog.d(TAG, "dealSearchRet: size = " + searchContractArraylist.size() + ", key = "
                + key + ", m key = " + mSearchKey);
        mHandler.post(() -> {
            // An empty filtered list hides the list view, but the empty list is still passed
            // along.
            boolean isShow = searchContractArraylist.size() != 0;
            mView.updateShowRecyclerviewUI(isShow, searchContractArraylist);
        });
    }

    /**
     * Data is an array of objects whose wordId and wordName go into two parallel lists at the same
     * index. The method runs on the main thread, so the view is updated directly without the
     * handler.
     */
    private void dealHotSearchRet(JSONObject dataJson) {
        if (dataJson == null) {
            return;
        }
        // A reply without Data leaves the hot words shown as they were.
        JSONArray wordInfoListJson = (JSONArray) dataJson.get("Data");
        if (wordInfoListJson == null) {
            return;
        }
        List<String> wordKeyList = new ArrayList<>();
        List<String> wordNameList = new ArrayList<>();
        for (int i = 0; i < wordInfoListJson.size(); i++) {
            JSONObject wordInfoJson = (JSONObject) wordInfoListJson.get(i);
            wordKeyList.add((String) wordInfoJson.get("wordId"));
            wordNameList.add((String) wordInfoJson.get("wordName"));
        }

        mView.updateHotSearchWords(wordKeyList, wordNameList);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void searchEvent(QuoteEvent event) {
        switch (event.getAction()) {
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent event) {
        switch (event.getAction()) {
            // 热搜词返回
            case 6401:
                dealHotSearchRet((JSONObject) event.getData());
                break;

            // 热搜词获取失败
            case 6400:
                ToastHelper.showOnBlueBg("获取热搜内容失败！");
                break;

            // 合约搜索结果返回
            case 48:
                dealSearchRet((JSONObject) event.getData(), event.getSrvErrorCode());
                break;

            default:
        }
    }
}
