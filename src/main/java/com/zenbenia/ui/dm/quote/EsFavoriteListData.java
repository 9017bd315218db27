/*
 * Keeps the user's favorite contract list in one shared instance and saves it in MMKV as contract
 * numbers joined by '#'. init loads the saved list after first running the one-time cloud
 * arbitrage step. The add, remove, move and clear methods save their changes by rewriting the
 * whole stored string from the in-memory list. Lookups by contract number also match the trade or
 * quote contract of arbitrage entries. Once registered with EventBus, it re-subscribes quotes for
 * the favorites when a QuoteEvent with action 33 arrives. It can also pull the current account's
 * position contracts into the list.
 */
package com.zenbenia.ui.dm.quote;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsFavoriteListData {
    private static final String TAG = "EsFavoriteListData";
    /**
     * In-memory favorites in display order. init replaces this list with the one loaded from
     * storage, and setSPFavoriteContract writes from it.
     */
    private ArrayList<Contract> mFavoriteContractArrayList = new ArrayList<>();
    /**
     * Holds an ordering supplied by a caller. It is kept apart from the favorites list and is not
     * saved.
     */
    private final ArrayList<Contract> mSortedFavoriteContractArrayList = new ArrayList<>();
    private final ArrayList<String> mFavoriteContractName = new ArrayList<>();
    private static volatile EsFavoriteListData instance;
    /**
     * Static and set only by init. While it is null, the Contract-based add and remove methods
     * skip their toasts.
     */
    private static Context mContext;
    // 是否已初始化云套利合约
    private boolean mHasInitCloudArbitrageContract = false;

    private EsFavoriteListData() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under the lock stops two threads from each creating one.
     */
    public static EsFavoriteListData getInstance() {
        if (instance == null) {
            synchronized (EsFavoriteListData.class) {
                if (instance == null) {
                    instance = new EsFavoriteListData();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;

        // 写入云套利合约(使用一次后不再写入)
        initCloudArbitrageContract();

        // Storage is read only after the cloud arbitrage step above, so anything that step writes
        // into the saved favorites is part of the loaded list. The field gets a new list object,
        // so lists obtained earlier from getFavoriteContractArrayList no longer track changes.
        mFavoriteContractArrayList = getSPFavoriteContract();
    }

    /**
     * 获取客户端存放的自选列表
     */
    private ArrayList<Contract> getSPFavoriteContract() {
        MMKV sp = EsSPHelper.getMmkv();
        ArrayList<Contract> arrayList = new ArrayList<>();
        // A missing key yields "", which leaves the returned list empty.
        String contractString = sp.decodeString(EsConstant.FAVORITECONTRACT_KEY, "");
        if (!contractString.isEmpty()) {
            // The stored form puts '#' after every number, for example "A#B#". String.split drops
            // the trailing empty piece, giving ["A", "B"].
            String[] contractNoArray = contractString.split(EsConstant.SPLIT);
            if (contractNoArray.length > 0) {
                for (String contractNo : contractNoArray) {
                    // Numbers that no longer resolve to a contract are dropped, as are contracts
                    // whose isZCEContract() is false. The loaded list can therefore be shorter
                    // than what was saved, and the next write stores only the kept entries.
                    Contract contract = EsDataApi.getContract(contractNo);
                    if (contract != null){
                        if(contract.isZCEContract()){
                            arrayList.add(contract);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the live list. Changes made through it are not saved until one of the saving methods
     * runs.
     */
    public ArrayList<Contract> getFavoriteContractArrayList() {
        return mFavoriteContractArrayList;
    }

    /**
     * 获取非云套利自选列表
     */
    public ArrayList<Contract> getFavoriteNotCloudContractArrayList() {
        // Builds a fresh list on each call. Null or empty favorites give an empty list, not null.
        ArrayList<Contract> nonCloudContractList = new ArrayList<>();
        if (mFavoriteContractArrayList == null || mFavoriteContractArrayList.isEmpty()) {
            return nonCloudContractList;
        }
        for (Contract contract : mFavoriteContractArrayList) {
            if (!contract.isCloudArbitrageContract()) {
                nonCloudContractList.add(contract);
            }
        }
        return nonCloudContractList;
    }

    /**
     * Linear scan that returns the first match, or -1. An entry matches when its own contract
     * number equals the argument, or, for an arbitrage entry, when the trade contract looked up
     * from its number does. Either the quote or the trade number of an arbitrage contract
     * therefore finds it.
     */
    public int getFavoriteIndex(String contractNo) {
        for (int i = 0; i < mFavoriteContractArrayList.size(); i++) {
            Contract contract = mFavoriteContractArrayList.get(i);
            if (contract.getContractNo().equals(contractNo)) {
                return i;
            }

            // 套利合约的行情合约号与交易合约号不同，这里需要判断下
            if (contract.isArbitrageContract()) {
                Contract tradeContract = EsDataApi.getTradeContract(contract.getContractNo());
                if (tradeContract != null && tradeContract.getContractNo().equals(contractNo)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds names in favorites order. For an arbitrage entry it uses the name of its quote
     * contract when one is found, otherwise the entry's own name. Null entries are skipped.
     */
    public List<String> getFavoriteContractNameList() {
        List<String> mFavoriteContractName = new ArrayList<>();
        for (Contract contract : mFavoriteContractArrayList) {
            if (contract == null){
                continue;
            }
            if (contract.isArbitrageContract()){
                Contract quoteContract = EsDataApi.getQuoteContract(contract.getContractNo());
                if (quoteContract != null){
                    mFavoriteContractName.add(quoteContract.getContractName());
                    continue;
                }
            }
            mFavoriteContractName.add(contract.getContractName());
        }
        return mFavoriteContractName;
    }

    /**
     * 获取非云套利自选列表合约
     */
    public List<String> getFavoriteNotCloudContractNoList() {
        // Same mapping as getFavoriteContractNoList, but applied to the list with cloud arbitrage
        // contracts removed.
        List<String> mFavoriteContractNo = new ArrayList<>();
        for (Contract contract : getFavoriteNotCloudContractArrayList()) {
            if (contract == null) {
                continue;
            }
            if (contract.isArbitrageContract()) {
                Contract quoteContract = EsDataApi.getQuoteContract(contract.getContractNo());
                if (quoteContract != null) {
                    mFavoriteContractNo.add(quoteContract.getContractNo());
                    continue;
                }
            }
            mFavoriteContractNo.add(contract.getContractNo());
        }
        return mFavoriteContractNo;
    }

    /**
     * Returns one number per non-null entry. An arbitrage entry contributes its quote contract
     * number when that lookup succeeds, so this list can differ from the stored numbers.
     */
    public List<String> getFavoriteContractNoList() {
        List<String> mFavoriteContractNo = new ArrayList<>();
        for (Contract contract : mFavoriteContractArrayList) {
            if (contract == null) {
                continue;
            }
            if (contract.isArbitrageContract()) {
                Contract quoteContract = EsDataApi.getQuoteContract(contract.getContractNo());
                if (quoteContract != null) {
                    mFavoriteContractNo.add(quoteContract.getContractNo());
                    continue;
                }
            }
            mFavoriteContractNo.add(contract.getContractNo());
        }
        return mFavoriteContractNo;
    }

    /**
     * 自选列表是否为空
     */
    public boolean isFavoriteEmpty(){

        // Checks storage, not the in-memory list. It first makes sure the one-time cloud arbitrage
        // step has run, then reloads and filters the saved numbers, so entries that fail to
        // resolve count as absent.
        initCloudArbitrageContract();
        return getSPFavoriteContract().size() == 0;
    }

    public void addFavoriteContract(Contract contract) {
        addFavoriteContract(contract, true);
    }

    /**
     * 用第二个合约替换自选列表中第一个合约的位置
     */
    public void exchangeContract(Contract firstContract, Contract secondContract) {
        if (firstContract == null || secondContract == null) {
            return;
        }
        // getFavoriteIndex also matches arbitrage trade numbers, so firstContract may be given by
        // either number.
        int index = getFavoriteIndex(firstContract.getContractNo());
        if (index == -1) {
            return;
        }
        // Replaces the entry in place so its position is kept. Only the in-memory list changes
        // here; storage picks it up the next time a saving method rewrites it.
        mFavoriteContractArrayList.remove(index);
        mFavoriteContractArrayList.add(index, secondContract);
    }

    public void addFavoriteContract(Contract contract, boolean isShowToast) {
        // Duplicates are found by contract number. Adding a contract that is already present does
        // nothing: no toast and no write.
        if (contract != null && !isFavoriteContract(contract)) {
            mFavoriteContractArrayList.add(contract);
            // Saved right after each successful add.
            setSPFavoriteContract();
            if (isShowToast && mContext != null) {
                ToastHelper.showOnBlueBg(contract.getContractName()
                        + mContext.getString(R.string.es_quote_favorite_add_success));
            }
        }
    }

    public void setSortedFavoriteContractList(List<Contract> list){
        mSortedFavoriteContractArrayList.clear();
        // Copies the elements into the held list, so later changes to the argument list do not
        // affect it.
        mSortedFavoriteContractArrayList.addAll(list);
    }

    public List<Contract> getSortedFavoriteContractList(){
        // Returns the held list itself, not a copy.
        return mSortedFavoriteContractArrayList;
    }

    /**
     * Compares by contract number only. Unlike getFavoriteIndex, it does not check arbitrage trade
     * numbers.
     */
    public boolean isFavoriteContract(Contract contract) {
        if (contract == null) {
            return false;
        }
        for (int i = 0; i < mFavoriteContractArrayList.size(); i++) {
            if (mFavoriteContractArrayList.get(i).getContractNo().equals(contract.getContractNo())) {
                return true;
            }
        }
        return false;
    }

    public boolean isFavoriteContract(String contractNo) {
        // A null or empty number is never a favorite.
        if (contractNo==null || contractNo.isEmpty()) {
            return false;
        }
        for (int i = 0; i < mFavoriteContractArrayList.size(); i++) {
            if (mFavoriteContractArrayList.get(i).getContractNo().equals(contractNo)) {
                return true;
            }
        }
        return false;
    }

    public void clearFavorite() {
        mFavoriteContractArrayList.clear();
        // With the list empty, the rewrite stores "".
        setSPFavoriteContract();
    }

    public void removeFavoriteContract(Contract contract) {
        removeFavoriteContract(contract, true);
    }

    /**
     * Removes at most the first matching entry and unsubscribes its quote. Storage is rewritten
     * even when nothing matched.
     */
    public void removeFavoriteContract(Contract contract, boolean isShowToast) {
        for (int i = 0; i < mFavoriteContractArrayList.size(); i++) {
            String favoriteContractNo = mFavoriteContractArrayList.get(i).getContractNo();
            String removeContractNo = contract.getContractNo();
            if (removeContractNo.equals(favoriteContractNo)) {
                mFavoriteContractArrayList.remove(i);
                EsDataApi.unSubQuote(contract.getContractNo());
                if (isShowToast && mContext != null) {
                    ToastHelper.showOnBlueBg(contract.getContractName()
                            + mContext.getString(R.string.es_quote_favorite_delete_success));
                }
                break;
            }
        }
        setSPFavoriteContract();
    }

    public void removeFavoriteContract(int index) {
        // Indexes at or past the end are ignored. The toast here does not depend on mContext.
        if (index < mFavoriteContractArrayList.size()) {
            String contractNo = mFavoriteContractArrayList.get(index).getContractNo();
            mFavoriteContractArrayList.remove(index);
            EsDataApi.unSubQuote(contractNo);
            setSPFavoriteContract();
            ToastHelper.showOnBlueBg(R.string.es_quote_favorite_delete_success);
        }
    }

    /**
     * toIndex counts positions after the removal. Moving 0 to 2 in [A, B, C] removes A to get [B,
     * C], then inserts it at 2, giving [B, C, A].
     */
    public void moveFavoriteContract(int fromIndex, int toIndex) {
        Contract temp = mFavoriteContractArrayList.remove(fromIndex);
        mFavoriteContractArrayList.add(toIndex, temp);
        setSPFavoriteContract();
    }

    /**
     * Rewrites the whole key in the in-memory order, with '#' after each number: [A, B] becomes
     * "A#B#", and an empty list stores "".
     */
    private void setSPFavoriteContract() {
        MMKV sp = EsSPHelper.getMmkv();
        StringBuilder contractString = new StringBuilder();
        for (int i = 0; i < mFavoriteContractArrayList.size(); i++) {
            contractString.append(mFavoriteContractArrayList.get(i).getContractNo()).append(EsConstant.SPLIT);
        }
        sp.encode(EsConstant.FAVORITECONTRACT_KEY, contractString.toString());
    }

    /**
     * quoteEvent only receives events while registered; pair this call with unRegister.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so subQuote walks the list there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        // 33：重新订阅行情的通知
        if (quoteEvent.getAction() == 33) {
            subQuote();
        }
    }

    private void subQuote() {
        for (Contract contract : mFavoriteContractArrayList) {
            // A result of 1 is logged as success. Any other value is logged as failure, and the
            // loop goes on to the next contract.
            int result = EsDataApi.subQuote(contract.getContractNo());
            if (result != 1) {
                EsLog.d(TAG, "subscribe fail, contract = " + contract.getContractNo() + ", result : " + result);
            } else {
                EsLog.d(TAG, "subscribe success, contract = " + contract.getContractNo());
            }
        }
    }

    private void sendUpdateListItem(String contractNo) {
        EsEventMessage message = new EsEventMessage(1, 21, contractNo);
        EventBus.getDefault().post(message);
    }

    /**
     * 向自选列表中写入云套利合约
     */
    private void initCloudArbitrageContract() {

        // The flag makes the utility call run at most once for this instance, whether it is
        // reached from init or from isFavoriteEmpty.
        if (!mHasInitCloudArbitrageContract) {
            EsCouldArbitrageUtil.initCouldArbitrageContract();
            mHasInitCloudArbitrageContract = true;
        }
    }
    /**
     * 把持仓中有的，但未自选的合约加入自选
     */
    public void updateFavoriteEsContract() {
        // Does nothing when there is no current account.
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount != null){
            List<PositionData> positionDataList = EsDataApi.getSumPositionData(loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo());

            for (int i = 0; i < positionDataList.size(); i++) {
                String contractNo = positionDataList.get(i).getContractNo();
                if (contractNo != null){
                    // Each position number is resolved through getQuoteContract.
                    // addFavoriteContract then skips contracts already present, saves after each
                    // addition, and shows no toast.
                    Contract contract = EsDataApi.getQuoteContract(contractNo);
                    if (contract != null){
                        addFavoriteContract(contract,false);
                    }
                }
            }
        }
    }
}
