/*
 * Holds the contract and commodity lists of the current plate in a lazily created process-wide
 * singleton. It also keeps a map from each commodity name to the index of its first contract.
 * setPlate rebuilds these from EsDataApi, then posts an event message so listeners can reload. The
 * main-plate contract map is built once, either in setPlate or on first access. While registered
 * on the EventBus, it re-posts quote events: action 32 with its contract number, action 33 without
 * one. The getters return the live collections, so callers see later rebuilds in place.
 */
package com.zenbenia.ui.dm.quote;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.api.event.EsEventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsQuoteListData {

    private static final String TAG = "EsQuoteListData";

    private static EsQuoteListData instance = null;

    // 品种索引，从0开始。key:品种 value:索引
    private Map<String, Integer> mCommodityIndexMap = new LinkedHashMap<>();

    private ArrayList<Contract> mContracts = new ArrayList<>();

    private ArrayList<Commodity> mCommodities = new ArrayList<>();

    /**
     * Main-plate contracts keyed by contract number. Null until setPlate receives the MAIN plate
     * or getMainContract builds it; after that it is never rebuilt.
     */
    private HashMap<String, Contract> mMainContract;

    /**
     * Refilled from the main map's values whenever the list is empty, in HashMap iteration order,
     * which is undefined. If no main map exists yet, an empty list is returned and filled on a
     * later call. The stored list itself is returned, so changes made by callers persist.
     */
    public ArrayList<Contract> getSortQuote() {
        if (mSortQuote == null || mSortQuote.isEmpty()) {
            mSortQuote = new ArrayList<>();
            if (mMainContract != null) {
                mSortQuote.addAll(mMainContract.values());
            }
        }
        return mSortQuote;
    }

    private ArrayList<Contract> mSortQuote;

    private Plate mCurrentPlate;

    // 屏蔽品种有改动，行情列表尚未刷新
    private boolean mShieldCommodityHasChange = false;

    private EsQuoteListData() {
    }

    /**
     * synchronized makes creation happen only once across threads. No other method takes a lock.
     */
    public static synchronized EsQuoteListData getInstance() {
        if (instance == null) {
            instance = new EsQuoteListData();
        }
        return instance;
    }

    /**
     * A null plate is ignored, and the previous plate's data stays in place.
     */
    public void setPlate(Plate plate) {
        if (plate == null) {
            return;
        }
        mCurrentPlate = plate;
        EsLog.d(TAG, "setPlate plate = " + plate.getPlateNo());
        mContracts.clear();
        mCommodities.clear();

        mCommodityIndexMap.clear();

        mCommodities.addAll(EsDataApi.getCommodityOfPlate(plate));
        mContracts.addAll(EsDataApi.getContractOfPlate(plate));

        // An entry is added only when a name differs from the previous contract's name, so this
        // relies on one commodity's contracts being adjacent. If a name reappears later, put
        // overwrites it with the later run's start. Names A,A,B,B,C give A→0, B→2, C→4, and the
        // LinkedHashMap keeps that order.
        String lastCommodityName = "";
        for (Contract contract : mContracts) {
            final String commodityName = contract.getCommodity().getCommodityName();
            if (!lastCommodityName.equals(commodityName)) {
                mCommodityIndexMap.put(commodityName, mContracts.indexOf(contract));
                lastCommodityName = commodityName;
            }
        }

        // Posted only after the lists and index map are rebuilt, so subscribers that read them see
        // the new plate.
        EsEventMessage eventMessage = new EsEventMessage(0, 20);
        EventBus.getDefault().post(eventMessage);

        // Built from this plate only when no main map exists yet and the plate number is MAIN.
        // Calling equals on the literal keeps a null plate number from throwing.
        if (mMainContract == null && "MAIN".equals(plate.getPlateNo())) {
            mMainContract = new HashMap<>();
            for (Contract contract : mContracts) {
                mMainContract.put(contract.getContractNo(), contract);
            }
        }
    }

    public Map<String, Integer> getCommodityIndexMap() {
        return mCommodityIndexMap;
    }

    public ArrayList<Contract> getAllContract() {
        return mContracts;
    }

    public ArrayList<Commodity> getAllCommodity() {
        return mCommodities;
    }

    public Plate getCurrentPlate() {
        return mCurrentPlate;
    }

    /**
     * The fallback build asks EsDataApi for a plate numbered MAIN under parent CHN. It leaves the
     * current plate and its lists untouched.
     */
    public HashMap<String, Contract> getMainContract() {
        if (mMainContract == null) {
            mMainContract = new HashMap<>();
            Plate plate = new Plate();
            plate.setParentPlateNo("CHN");
            plate.setPlateNo("MAIN");

            for (Contract contract : EsDataApi.getContractOfPlate(plate)) {
                mMainContract.put(contract.getContractNo(), contract);
            }
        }
        return mMainContract;
    }

    public void setShieldCommodityHasChange(boolean hasChange) {
        mShieldCommodityHasChange = hasChange;
    }

    /**
     * Read-and-clear: returns whether a change was flagged since the last call, then resets the
     * flag, so only the first caller after a change sees true.
     */
    public boolean shieldCommodityChangeHasNotCheck() {
        boolean hasChange = mShieldCommodityHasChange;
        mShieldCommodityHasChange = false;
        return hasChange;
    }

    /**
     * The isRegistered guard is needed because EventBus throws when the same subscriber registers
     * twice.
     */
    public void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * commodityName must be a key of the map; a missing key unboxes null and throws.
     */
    public int getCommodityIndex(String commodityName) {
        return mCommodityIndexMap.get(commodityName);
    }

    private void sendUpdateListItem(String contractNo) {
        EsEventMessage eventMessage = new EsEventMessage(0, 21, contractNo);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Delivered on the Android main thread. Actions other than 32 and 33 are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent data) {
        switch (data.getAction()) {
            case 32: {
                sendUpdateListItem(data.getContractNo());
                break;
            }
            case 33: {
                EsEventMessage message = new EsEventMessage(0, 22);
                EventBus.getDefault().post(message);
                break;
            }
            default:
        }
    }
}
