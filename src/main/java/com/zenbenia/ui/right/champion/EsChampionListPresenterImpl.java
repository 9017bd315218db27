/*
 * Loads and shapes the champion-list data for EsChampionListView. Exchanges and futures
 * commodities come from the local plate code table. Trade dates, contracts, rank rows, a company's
 * position structure and the company list are requested through EsNewsApi. Each request's returned
 * id is stored as a session string, and onNewsEvent matches replies to these ids on the main
 * thread. On the rank side each step feeds the next (date, then contracts, then rank), and
 * changing one selection restarts the steps after it. The structure side needs both a company and
 * a commodity. Sort direction and column flags persist, so refreshed lists keep the user's order.
 */
package com.zenbenia.ui.right.champion;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 龙虎榜数据：交易日、品种合约、冠军排名（成交/多头/空头）和会员持仓结构（匹配方案/多头/空头/双向纯持仓）
 */
public class EsChampionListPresenterImpl extends BasePresenter<EsChampionListView> {

    /**
     * Number of trade days asked for in the date request.
     */
    private static final int DATE_COUNT = 10;
    /**
     * Number of top members that get their own pie slice; all members after them are summed into
     * one slice.
     */
    private static final int CAKE_COUNT = 5;
    /**
     * Six colors: indexes 0 to 4 are for the top slices in rank order, and index CAKE_COUNT (5) is
     * for the combined slice. The array must therefore stay CAKE_COUNT + 1 long.
     */
    private static final int[] CAKE_COLORS = {
            Color.parseColor("#E84B4B"), Color.parseColor("#F5A623"), Color.parseColor("#4A90E2"),
            Color.parseColor("#1AAE52"), Color.parseColor("#9B59B6"), Color.parseColor("#BBBBBB")};

    private final Context mContext;

    private final List<String> mExchangeList = new ArrayList<>();
    private final List<Commodity> mCommodityList = new ArrayList<>();
    private final List<String> mContractList = new ArrayList<>();
    private final List<String> mDateList = new ArrayList<>();

    /**
     * Selection indexes into the lists above. An index past the end makes the getters below return
     * an empty string instead of throwing.
     */
    private int mExchangeIndex;
    private int mCommodityIndex;
    private int mContractIndex;
    private int mDateIndex;

    // 冠军排名
    private final List<JSONObject> mRankRows = new ArrayList<>();
    /**
     * Rows turned into member and quantity pairs for the current tab, kept in display order. The
     * list is rebuilt from mRankRows whenever the tab or direction changes, so no new request is
     * needed.
     */
    private final List<ChampionPosition> mMatchPositionList = new ArrayList<>();
    /**
     * Rank-side tab: 0 is match, 1 is buy and 2 is sell, as read by getQty.
     */
    private int mSelectedType;
    /**
     * True means largest first. sortMatchPositionRecyclerview flips it.
     */
    private boolean mMatchSortDown = true;

    // 持仓排名
    private final List<ChampionPositionStruct> mStructList = new ArrayList<>();
    /**
     * Empty until a company is chosen. requestStruct sends nothing while it is empty.
     */
    private String mCompany = "";
    /**
     * Structure-side tab, which is also sent with the request. Tab 3 sorts on the buy or sell
     * column chosen by mPureSortBuy.
     */
    private int mPositionSelectedType;
    private boolean mStructSortDown = true;
    /**
     * Which column the pure-position tab sorts on. It is read only when the tab is 3.
     */
    private boolean mPureSortBuy = true;

    /**
     * Session id of the last request of each kind. A reply is handled only when its session equals
     * the stored one, so a late reply to an earlier request is dropped once a newer request has
     * replaced the id.
     */
    private String mDateSession;
    private String mContractSession;
    private String mRankSession;
    private String mStructSession;
    private String mCompanySession;

    public EsChampionListPresenterImpl(EsChampionListView view, Context context) {
        mContext = context;
        attachView(view);
        // Exchanges and commodities are built from the code table at once, so the selectors are
        // ready before any request is sent.
        initExchange();
    }

    @Override
    public void register() {
        // EventBus throws when an object is registered twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 交易所取自码表中期货品种编号的交易所部分，如"ZCE|F|SR"为"ZCE"
     */
    private void initExchange() {
        // Keeps exchanges in first-seen order and drops duplicates.
        mExchangeList.clear();
        for (Commodity commodity : getFutureCommodities()) {
            String exchange = getExchangeNo(commodity.getCommodityNo());
            if (!mExchangeList.contains(exchange)) {
                mExchangeList.add(exchange);
            }
        }
        // Builds the commodity list for the exchange at mExchangeIndex, which is 0 on first use.
        updateCommodityList();
    }

    /**
     * Walks every plate and keeps commodities whose number contains "|F|". Each number is taken
     * only once, so a commodity listed under several plates appears once.
     */
    private List<Commodity> getFutureCommodities() {
        List<Commodity> result = new ArrayList<>();
        List<String> commodityNoList = new ArrayList<>();
        List<Plate> plates = EsDataApi.getPlate();
        // A null plate list gives an empty result, which leaves no exchanges and no commodities.
        if (plates == null) {
            return result;
        }
        for (Plate plate : plates) {
            List<Commodity> commodities = EsDataApi.getCommodityOfPlate(plate);
            if (commodities == null) {
                continue;
            }
            for (Commodity commodity : commodities) {
                String commodityNo = commodity.getCommodityNo();
                if (commodityNo != null && commodityNo.contains("|F|") && !commodityNoList.contains(commodityNo)) {
                    commodityNoList.add(commodityNo);
                    result.add(commodity);
                }
            }
        }
        return result;
    }

    /**
     * Returns the text before the first '|', so "ZCE|F|SR" gives "ZCE". With no '|', or with '|'
     * at index 0, the whole string is returned.
     */
    static String getExchangeNo(String commodityNo) {
        int index = commodityNo.indexOf('|');
        return index > 0 ? commodityNo.substring(0, index) : commodityNo;
    }

    /**
     * Rescans the code table for the chosen exchange and always resets the commodity index to 0.
     * An exchange index past the end leaves the list empty.
     */
    private void updateCommodityList() {
        mCommodityList.clear();
        if (mExchangeIndex < mExchangeList.size()) {
            String exchange = mExchangeList.get(mExchangeIndex);
            for (Commodity commodity : getFutureCommodities()) {
                if (exchange.equals(getExchangeNo(commodity.getCommodityNo()))) {
                    mCommodityList.add(commodity);
                }
            }
        }
        mCommodityIndex = 0;
    }

    public List<String> getExchangeStrData() {
        // The list getters return copies, so the view cannot change the presenter's lists.
        return new ArrayList<>(mExchangeList);
    }

    public List<String> getCommodityStrData() {
        List<String> list = new ArrayList<>();
        for (Commodity commodity : mCommodityList) {
            list.add(commodity.getCommodityName());
        }
        return list;
    }

    public List<String> getContractStrData() {
        return new ArrayList<>(mContractList);
    }

    public List<String> getDateStrData() {
        return new ArrayList<>(mDateList);
    }

    public int getContractIndex() {
        return mContractIndex;
    }

    public int getDateIndex() {
        return mDateIndex;
    }

    /**
     * This getter and the two below fall back to an empty string when the index is past the end.
     * The request methods treat an empty value as nothing to ask for.
     */
    private String getDate() {
        return mDateIndex < mDateList.size() ? mDateList.get(mDateIndex) : "";
    }

    private String getCommodityNo() {
        return mCommodityIndex < mCommodityList.size() ? mCommodityList.get(mCommodityIndex).getCommodityNo() : "";
    }

    public String getStructCommodityName() {
        return mCommodityIndex < mCommodityList.size() ? mCommodityList.get(mCommodityIndex).getCommodityName() : "";
    }

    // 交易日
    public void getValidTradeDay() {
        // Today's date is formatted as yyyyMMdd in the device's locale and time zone, then sent
        // together with DATE_COUNT.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        int ret = EsNewsApi.getChampionDate(today, DATE_COUNT);
        // A negative return means no request was made. Otherwise the reply arrives as action 4621
        // on success or 4622 on failure.
        if (ret < 0) {
            mView.getTradeDateFail();
            return;
        }
        mDateSession = String.valueOf(ret);
    }

    /**
     * Selects the exchange and commodity of a given commodity number; for example, "ZCE|F|SR"
     * selects exchange ZCE and then the commodity whose number is exactly that string. An unknown
     * exchange falls back to the first exchange. An unknown commodity within a known exchange
     * stays at index 0. In every case contracts are then requested.
     */
    public void setDefaultCommodity(String commodityNo) {
        String exchange = getExchangeNo(commodityNo);
        int exchangeIndex = mExchangeList.indexOf(exchange);
        if (exchangeIndex < 0) {
            chooseMatchExchange(0);
            return;
        }
        mExchangeIndex = exchangeIndex;
        updateCommodityList();
        for (int i = 0; i < mCommodityList.size(); i++) {
            if (commodityNo.equals(mCommodityList.get(i).getCommodityNo())) {
                mCommodityIndex = i;
                break;
            }
        }
        mView.updateExchange(mExchangeIndex);
        mView.updateCommodity(mCommodityIndex);
        requestContract();
    }

    /**
     * Called when switching between the pie (rank) page and the structure page. It re-shows the
     * saved selection and requests only what is missing: contracts if none are loaded, otherwise
     * the rank, and the company list if no company is set, otherwise the structure.
     */
    public void changeTitle(boolean isCakeViews) {
        if (isCakeViews) {
            mView.updateContract(mContractIndex);
            if (mContractList.isEmpty()) {
                requestContract();
            } else {
                requestRank();
            }
        } else {
            mView.updateCompany(mCompany);
            if (TextUtils.isEmpty(mCompany)) {
                requestCompany();
            } else {
                requestStruct();
            }
        }
    }

    // 冠军排名
    public void chooseMatchExchange(int index) {
        // Changing the exchange resets the commodity to 0 and restarts the contract-then-rank
        // chain.
        mExchangeIndex = index;
        updateCommodityList();
        mView.updateExchange(mExchangeIndex);
        mView.updateCommodity(mCommodityIndex);
        requestContract();
    }

    public void chooseMatchCommodity(int index) {
        mCommodityIndex = index;
        mView.updateCommodity(mCommodityIndex);
        requestContract();
    }

    public void chooseMatchContract(int index) {
        mContractIndex = index;
        mView.updateContract(mContractIndex);
        requestRank();
    }

    /**
     * Contracts depend on the date, so a date change reloads the contracts, and their reply
     * reloads the rank.
     */
    public void chooseMatchDate(int index) {
        mDateIndex = index;
        mView.updateDate(mDateIndex);
        requestContract();
    }

    /**
     * Rebuilds from the cached rows only; no request is sent.
     */
    public void setSelectedType(int type) {
        mSelectedType = type;
        updateMatchPosition();
    }

    public void sortMatchPositionRecyclerview() {
        mMatchSortDown = !mMatchSortDown;
        updateMatchPosition();
    }

    /**
     * The position indexes the list as last sorted, which is the same order the view was given.
     */
    public ChampionPosition getSelectedMatchPositionItem(int position) {
        return mMatchPositionList.get(position);
    }

    public int getCurrentMatchPositionType() {
        return mSelectedType;
    }

    public String getCurrentMatchPositionContract() {
        return mContractIndex < mContractList.size() ? mContractList.get(mContractIndex) : "";
    }

    /**
     * Contracts and their index are cleared first, so stale contracts are not used while the reply
     * is pending. Without a commodity or a date the chart is cleared and nothing is sent. The
     * reply arrives as action 4613 and selects contract 0.
     */
    private void requestContract() {
        mContractList.clear();
        mContractIndex = 0;
        String commodityNo = getCommodityNo();
        if (TextUtils.isEmpty(commodityNo) || TextUtils.isEmpty(getDate())) {
            mView.clearChart();
            return;
        }
        int ret = EsNewsApi.getChampionContractOfCommodity(getDate(), commodityNo);
        if (ret < 0) {
            mView.getDataFail(mContext.getString(R.string.es_champion_get_contract_data_fail));
            return;
        }
        mContractSession = String.valueOf(ret);
        mView.showLoading();
    }

    /**
     * Needs a selected contract. The reply arrives as action 4611.
     */
    private void requestRank() {
        String contract = getCurrentMatchPositionContract();
        if (TextUtils.isEmpty(contract)) {
            mView.clearChart();
            return;
        }
        int ret = EsNewsApi.getChampionContractRank(getDate(), contract);
        if (ret < 0) {
            mView.getDataFail(mContext.getString(R.string.es_champion_get_contract_data_fail));
            return;
        }
        mRankSession = String.valueOf(ret);
        mView.showLoading();
    }

    /**
     * 按当前选项卡取数量并排序，饼图取前五名，其余合为"其他"
     */
    private void updateMatchPosition() {
        // For example, with tab 1 the "BuyQty" value of each row becomes its quantity.
        mMatchPositionList.clear();
        for (JSONObject row : mRankRows) {
            mMatchPositionList.add(new ChampionPosition(row.getString("Member"), getQty(row, mSelectedType)));
        }
        sortMatchPosition(mMatchPositionList, mMatchSortDown);
        // The view gets a copy, so later rebuilds do not change the list it holds.
        mView.updateMatchPositionRecyclerview(new ArrayList<>(mMatchPositionList), mMatchSortDown);
        // The pie is built from its own descending copy, so the list direction does not affect the
        // chart.
        mView.updateChart(createCakeValues(mMatchPositionList, mContext.getString(R.string.es_champion_other)));
    }

    static long getQty(JSONObject row, int type) {
        // A missing key reads as 0 through getLongValue. Any type other than 1 or 2 reads
        // "MatchQty".
        String key = type == 1 ? "BuyQty" : (type == 2 ? "SellQty" : "MatchQty");
        return row.getLongValue(key);
    }

    static void sortMatchPosition(List<ChampionPosition> list, boolean isDown) {
        // Collections.sort is stable, so equal quantities keep their row order.
        Collections.sort(list, (o1, o2) -> isDown ? Long.compare(o2.getQty(), o1.getQty())
                : Long.compare(o1.getQty(), o2.getQty()));
    }

    /**
     * Example: quantities 90, 80, 70, 60, 50, 40 and 30 give five slices from 90 down to 50 in
     * colors 0 to 4, plus an "other" slice of 70. A top-five entry with a quantity of 0 or less
     * gets no slice but still uses up its color index. With five or fewer members there is no
     * "other" slice.
     */
    static List<CakeValue> createCakeValues(List<ChampionPosition> list, String otherName) {
        List<ChampionPosition> sorted = new ArrayList<>(list);
        sortMatchPosition(sorted, true);
        List<CakeValue> cakeValues = new ArrayList<>();
        long other = 0;
        for (int i = 0; i < sorted.size(); i++) {
            ChampionPosition position = sorted.get(i);
            if (i < CAKE_COUNT) {
                if (position.getQty() > 0) {
                    cakeValues.add(new CakeValue(position.getMember(), position.getQty(), CAKE_COLORS[i]));
                }
            } else {
                other += position.getQty();
            }
        }
        if (other > 0) {
            cakeValues.add(new CakeValue(otherName, other, CAKE_COLORS[CAKE_COUNT]));
        }
        return cakeValues;
    }

    // 持仓排名
    public void chooseStructExchange(int index) {
        // Resets the commodity the same way as the rank side. Contracts are cleared so that
        // changeTitle reloads them when the user returns to the rank page, and the structure is
        // requested at once.
        mExchangeIndex = index;
        updateCommodityList();
        mView.updateExchange(mExchangeIndex);
        mView.updateCommodity(mCommodityIndex);
        mContractList.clear();
        requestStruct();
    }

    public void chooseStructCommodity(int index) {
        mCommodityIndex = index;
        mView.updateCommodity(mCommodityIndex);
        mContractList.clear();
        requestStruct();
    }

    public void chooseStructDate(int index) {
        mDateIndex = index;
        mView.updateDate(mDateIndex);
        mContractList.clear();
        requestStruct();
    }

    /**
     * Also called with the first company of a 4609 reply when no company was set.
     */
    public void chooseStructCompany(String company) {
        mCompany = company;
        mView.updateCompany(mCompany);
        requestStruct();
    }

    public void setPositionSelectedType(int type) {
        mPositionSelectedType = type;
        // The tab is sent with the request, so switching tabs fetches new data instead of
        // re-sorting the cached list.
        requestStruct();
    }

    public String getPositionStructCompanyName() {
        return mCompany;
    }

    public String getSelectedPositionStruchContract(int position) {
        // The position indexes the list as last sorted.
        return mStructList.get(position).getContract();
    }

    public void sortPositionStructRecyclerview() {
        mStructSortDown = !mStructSortDown;
        sortStruct(mStructList, mPositionSelectedType, mStructSortDown, mPureSortBuy);
        mView.updatePositionStruct(mPositionSelectedType, new ArrayList<>(mStructList));
        mView.updatePositionStructIcon(mPositionSelectedType, mStructSortDown, mPureSortBuy);
    }

    /**
     * Tapping the same column again flips the direction. Tapping the other column switches to it
     * and starts largest first. Only the cached data is re-sorted.
     */
    public void sortPurePositionRecyclerview(boolean isBuy) {
        if (mPureSortBuy == isBuy) {
            mStructSortDown = !mStructSortDown;
        } else {
            mPureSortBuy = isBuy;
            mStructSortDown = true;
        }
        sortStruct(mStructList, mPositionSelectedType, mStructSortDown, mPureSortBuy);
        mView.updatePositionStruct(mPositionSelectedType, new ArrayList<>(mStructList));
        mView.updatePositionStructIcon(mPositionSelectedType, mStructSortDown, mPureSortBuy);
    }

    /**
     * 双向纯持仓按多头或空头排序，其余选项卡按对应数量排序
     */
    static void sortStruct(List<ChampionPositionStruct> list, int type, boolean isDown, boolean isBuy) {
        // Tab 3 sorts by buy (1) or sell (2). For example, type 3 with isBuy false compares
        // getQty(2).
        int qtyType = type == 3 ? (isBuy ? 1 : 2) : type;
        Collections.sort(list, (o1, o2) -> isDown ? Long.compare(o2.getQty(qtyType), o1.getQty(qtyType))
                : Long.compare(o1.getQty(qtyType), o2.getQty(qtyType)));
    }

    private void requestCompany() {
        // The reply is matched against mCompanySession in action 4609. A negative return sends
        // nothing and leaves the previous session in place.
        int ret = EsNewsApi.getChampionCompany();
        if (ret >= 0) {
            mCompanySession = String.valueOf(ret);
        }
    }

    private void requestStruct() {
        // Both a company and a commodity are required. The reply arrives as action 4615.
        if (TextUtils.isEmpty(mCompany) || TextUtils.isEmpty(getCommodityNo())) {
            return;
        }
        int ret = EsNewsApi.getChampionStructOfCompany(getDate(), mCompany, getCommodityNo(), mPositionSelectedType);
        if (ret < 0) {
            mView.getDataFail(mContext.getString(R.string.es_champion_no_position_data));
            return;
        }
        mStructSession = String.valueOf(ret);
        mView.showLoading();
    }

    /**
     * 数组元素可以是字符串，也可以是带key字段的对象
     */
    static List<String> getStringList(JSONArray array, String key) {
        List<String> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (Object item : array) {
            if (item instanceof JSONObject) {
                String value = ((JSONObject) item).getString(key);
                if (value != null) {
                    list.add(value);
                }
            } else if (item != null) {
                list.add(item.toString());
            }
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsEvent(NewsEvent event) {
        String session = event.getSessionId();
        Object data = event.getData();
        switch (event.getAction()) {
            case 4621:
                if (!TextUtils.equals(session, mDateSession)) {
                    return;
                }
                // The dates replace the old list and the first one is selected. An empty or
                // non-array reply counts as a failure.
                mDateList.clear();
                mDateList.addAll(getStringList(data instanceof JSONArray ? (JSONArray) data : null, "Date"));
                mDateIndex = 0;
                if (mDateList.isEmpty()) {
                    mView.getTradeDateFail();
                } else {
                    mView.getTradeDateSuccessfully();
                }
                break;
            case 4622:
                if (TextUtils.equals(session, mDateSession)) {
                    mView.getTradeDateFail();
                }
                break;
            case 4613:
                if (!TextUtils.equals(session, mContractSession)) {
                    return;
                }
                // An empty contract list resets the view to index 0 and clears the chart.
                // Otherwise contract 0 is selected, which sends the rank request.
                mView.cancelLoading();
                mContractList.clear();
                mContractList.addAll(getStringList(data instanceof JSONArray ? (JSONArray) data : null, "Contract"));
                if (mContractList.isEmpty()) {
                    mView.updateContract(0);
                    mView.clearChart();
                } else {
                    chooseMatchContract(0);
                }
                break;
            case 4611:
                if (!TextUtils.equals(session, mRankSession)) {
                    return;
                }
                mView.cancelLoading();
                mRankRows.clear();
                // The rank reply is an object whose "Data" array holds the rows. Any other shape
                // leaves no rows, and updateMatchPosition still runs, so the view is emptied.
                JSONArray rows = data instanceof JSONObject ? ((JSONObject) data).getJSONArray("Data") : null;
                if (rows != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        mRankRows.add(rows.getJSONObject(i));
                    }
                }
                updateMatchPosition();
                break;
            case 4615:
                if (!TextUtils.equals(session, mStructSession)) {
                    return;
                }
                mView.cancelLoading();
                // The rows are rebuilt and sorted with the saved direction and column before the
                // view is updated.
                mStructList.clear();
                if (data instanceof JSONArray) {
                    JSONArray array = (JSONArray) data;
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject row = array.getJSONObject(i);
                        mStructList.add(new ChampionPositionStruct(row.getString("Contract"),
                                row.getLongValue("MatchQty"), row.getLongValue("BuyQty"), row.getLongValue("SellQty")));
                    }
                }
                sortStruct(mStructList, mPositionSelectedType, mStructSortDown, mPureSortBuy);
                mView.updatePositionStruct(mPositionSelectedType, new ArrayList<>(mStructList));
                mView.updatePositionStructIcon(mPositionSelectedType, mStructSortDown, mPureSortBuy);
                break;
            case 4609:
                // The first company in the list becomes the default, and choosing it also requests
                // the structure.
                if (!TextUtils.equals(session, mCompanySession) || !(data instanceof List)) {
                    return;
                }
                List<?> companies = (List<?>) data;
                if (!companies.isEmpty() && companies.get(0) instanceof Map) {
                    Object name = ((Map<?, ?>) companies.get(0)).get("Name");
                    if (name != null) {
                        chooseStructCompany(name.toString());
                    }
                }
                break;
            case 4612:
            case 4614:
            case 4616:
                // One failure branch is shared by three actions. It reports a failure when the
                // session matches any of the three stored ids, whichever of the three actions
                // arrived.
                if (TextUtils.equals(session, mContractSession) || TextUtils.equals(session, mRankSession)
                        || TextUtils.equals(session, mStructSession)) {
                    mView.getDataFail(mContext.getString(R.string.es_champion_get_contract_data_fail));
                }
                break;
            default:
                break;
        }
    }
}
