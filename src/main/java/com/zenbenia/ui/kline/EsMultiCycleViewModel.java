/*
 * Backs a multi-cycle K-line screen: initData snapshots the contract, bet type, indicator keys and
 * at most six K-line periods from shared singletons, and initDrawRecyclerData later pushes these
 * to the adapter together with merged position rows and the stored analysis lines for the
 * contract. refreshIndexData and setIndexDialogPick keep the adapter and the indicator dialog in
 * step with the cached keys. initData must run before refreshIndexData or initDrawRecyclerData,
 * because the key fields are only filled there. subScribe and unSubScribe act as a pair on the
 * current contract's live and historical quotes.
 */
package com.zenbenia.ui.kline;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsMultiChosenSettingData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.adapter.KLineMultiCycleAdapter;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.dialog.EsKLineIndexSwitchDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsMultiCycleViewModel<M extends BaseModel> extends BaseViewModel<M> {

    /**
     * Cap on the periods kept by initData; a shorter list is kept as the same reference, a longer
     * one is cut to its first six entries.
     */
    public static final int DEFAULT_SHOW_ITEM_SIZE = 6;

    /**
     * Sub-chart indicator key, taken from the landscape child key unless that equals "EMPTY", in
     * which case the plain child key is used.
     */
    private String mKLineSubKey;
    private String mMorKey;
    private String mFormKey;
    private List<KLinePeriod> mPeriodList;
    /**
     * Selected index for the layout switch dialog, reset to ES_KLINE_MOR_INDEX by initAllKeys.
     */
    private int mDefaultIndex;
    private Contract mContract;
    private int mBetType;

    public EsMultiCycleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        mContract = EsKLineData.getInstance().getContract();
        mBetType = EsSettingApi.getChartOfferContent();
        List<KLinePeriod> periodList = EsKLineData.getInstance().getKLinePeriods();
        initAllKeys();
        // For example, 4 periods keeps the source list itself, while 10 periods yields a new list
        // holding indices 0 to 5.
        if (periodList == null || periodList.size() < DEFAULT_SHOW_ITEM_SIZE) {
            mPeriodList = periodList;
        } else {
            mPeriodList = new ArrayList<>();
            for (int i = 0;i < DEFAULT_SHOW_ITEM_SIZE;i++) {
                mPeriodList.add(periodList.get(i));
            }
        }
    }

    /**
     * 订阅行情
     */
    public void subScribe() {
        // With no contract there is nothing to subscribe; live and historical quotes are always
        // subscribed together, matching unSubScribe.
        if (mContract == null) {
            return;
        }
        EsDataApi.subQuote(mContract.getContractNo());
        EsDataApi.subHisQuote(mContract.getContractNo());
    }

    /**
     * 取消订阅行情
     */
    public void unSubScribe() {
        if (mContract == null) {
            return;
        }
        EsDataApi.unSubQuote(mContract.getContractNo());
        EsDataApi.unSubHisQuote(mContract.getContractNo());
    }

    /**
     * 刷新指标数据
     * @param adapter
     */
    public void refreshIndexData(KLineMultiCycleAdapter adapter) {
        String mor = EsKLineData.getInstance().getMainParamsKey();
        String sub = EsKLineData.getInstance().getLandChildParamsKey();
        if ("EMPTY".equals(sub)) {
            sub = EsKLineData.getInstance().getChildParamsKey();
        }
        // Only one key is applied per call: when the main key differs, it alone is stored and
        // pushed, and a sub-key change waiting in the same call is picked up on a later call once
        // the main key matches.
        if (mMorKey.equals(mor)) {
            if (!mKLineSubKey.equals(sub)){
                mKLineSubKey = sub;
                adapter.setKLineSubKey(mKLineSubKey);
            }
        } else {
            mMorKey = mor;
            adapter.setKLineMainKey(mMorKey);
        }
    }

    /**
     * 设置指标切换弹窗选中指标
     * @param dialog 指标切换弹窗
     */
    public void setIndexDialogPick(EsKLineIndexSwitchDialog dialog){
        dialog.setFormSelectedIndex(mFormKey);
        dialog.setMorSelectedIndex(mMorKey);
        // The turnover and swing selections both take the same sub-chart key.
        dialog.setTurnOverSelectedIndex(mKLineSubKey);
        dialog.setSwingSelectedIndex(mKLineSubKey);
    }

    public void setFormKey(String formKey) {
        this.mFormKey = formKey;
    }

    public void setKLineMorKey(String key) {
        mMorKey = key;
    }

    public void setKLineSubKey(String key) {
        mKLineSubKey = key;
    }

    /**
     * 刷新选中图标
     * @param index 选中下标
     */
    public void refreshChosenIndex(int index) {
        this.mDefaultIndex = index;
    }

    public int getChosenIndex() {
        return mDefaultIndex;
    }

    public Contract getContract() {
        return this.mContract;
    }

    public void setContract(Contract contract) {
        this.mContract = contract;
    }

    public boolean isCrossMode(){
        return EsMultiChosenSettingData.getInstance().isMultiChosenCross()
                || EsMultiChosenSettingData.getInstance().isMultiCycleCross();
    }

    public int getBetType() {
        return mBetType;
    }

    public void setBetType(int type) {
        this.mBetType = type;
    }


    /**
     * 初始化Recycle的数据
     * @param adapter
     */
    public void initDrawRecyclerData(KLineMultiCycleAdapter adapter) {
        // Without periods or a contract the adapter is left untouched.
        if (mPeriodList == null) {
            return;
        }
        if (mContract == null) {
            return;
        }

        // 设置价差信息
        if (mContract.isArbitrageContract()) {
            // For an arbitrage contract, the stored contract is replaced by the quote lookup when
            // one is found, so later subscribe calls also use that object.
            Contract contract = EsDataApi.getQuoteContract(mContract.getContractNo());
            if (contract != null) {
                mContract = contract;
            }
        }
        // Keys are handed over before setData so the rows are built with the current indicators.
        adapter.setKLineMainSubKey(mMorKey,mKLineSubKey);

        // 获取持仓信息
        List<PositionData> positionData = getContractPositionData();

        // 获取分析线数据
        List<String> analysisList = getAnalysisList();

        // 设置适配器数据
        adapter.setData(mPeriodList,positionData,mContract,analysisList);
    }

    /**
     * 初始化指标
     */
    private void initAllKeys() {
        // 划线
        mFormKey = EsSettingApi.getKLineFormSelected();
        // 主图指标
        mMorKey = EsKLineData.getInstance().getMainParamsKey();
        // 副图指标
        mKLineSubKey = EsKLineData.getInstance().getLandChildParamsKey();
        // "EMPTY" marks no landscape sub-indicator, so the portrait child key is used instead.
        if (mKLineSubKey.equals("EMPTY")) {
            mKLineSubKey = EsKLineData.getInstance().getChildParamsKey();
        }
        // 切换布局弹窗
        mDefaultIndex = EsKLineIndexSwitchDialog.ES_KLINE_MOR_INDEX;
    }

    /**
     * 获取合约的持仓信息
     * @return List<PositionData>
     */
    private List<PositionData> getContractPositionData(){
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // Returns null when there is no account or contract, but an empty list when the account
        // simply holds nothing in this contract.
        if (loginAccount == null) { // 没有登录账户
            return null;
        }

        if (mContract == null) {
            return null;
        }

        List<PositionData> resultList = new ArrayList<>();

        List<PositionData> positionList = EsDataApi.getSumPositionData(loginAccount.getCompanyNo(),
                loginAccount.getUserNo(), loginAccount.getAddrTypeNo());

        double buyAmount = 0;
        double sellAmount = 0;
        long buyTotal = 0;
        long sellTotal = 0;

        for (PositionData position : positionList) {

            // Positions of other contracts are skipped; matching is by contract number.
            if (!position.getContractNo().equals(mContract.getContractNo())) {
                continue;
            }

            // position 数据分为买入和卖出有两条
            if (position.getDirect() == 'B') {
                // Quantity-weighted price sum; for example, buys of 2 at 100 and 3 at 110 give an
                // amount of 530 and a total of 5, so the merged buy price is 106.
                buyAmount += position.getPositionPrice() * position.getPositionQty().doubleValue();
                buyTotal += position.getPositionQty().longValue();
            } else if (position.getDirect() == 'S') {
                sellAmount += position.getPositionPrice() * position.getPositionQty().doubleValue();
                sellTotal += position.getPositionQty().longValue();
            }
        }

        // A direction gets a row only when its quantity is positive, so the result holds at most
        // one buy and one sell entry.
        if (buyTotal > 0) {
            PositionData positionBuy = new PositionData();
            positionBuy.setDirect('B');
            positionBuy.setPositionPrice(buyAmount / buyTotal);
            // The long total is turned into a BigInteger through its decimal string.
            positionBuy.setPositionQty(new BigInteger(String.valueOf(buyTotal)));
            resultList.add(positionBuy);
        }

        if (sellTotal > 0) {
            PositionData positionSell = new PositionData();
            positionSell.setDirect('S');
            positionSell.setPositionPrice(sellAmount / sellTotal);
            positionSell.setPositionQty(new BigInteger(String.valueOf(sellTotal)));
            resultList.add(positionSell);
        }

        return resultList;
    }

    /**
     * 获取分析线数据
     * @return 分析线数据
     */
    private List<String> getAnalysisList() {
        // Lines are stored as JSON strings and passed on unchanged once they pass the filter.
        List<String> analysisList = new ArrayList<>();
        List<String> originList = EsSettingApi.getAllStoreAnalysisLines();
        for (int i = 0;i < originList.size();i++) {
            String lineStr = originList.get(i);
            if (lineStr != null) {
                JSONObject jsonObject = JSONObject.parseObject(lineStr);
                if (jsonObject != null) {
                    String periodStr = jsonObject.getString("periodStr");
                    // A line is kept only when its periodStr is empty or has no "T", and its
                    // contract field equals the current contract number.
                    if (TextUtils.isEmpty(periodStr) || !periodStr.contains("T")) {
                        // 只保留当前合约的分析线
                        String contract = jsonObject.getString("contract");
                        if (!TextUtils.isEmpty(contract)) {
                            if (contract.equals(mContract.getContractNo())) {
                                analysisList.add(lineStr);
                            }
                        }
                    }
                }
            }
        }
        return analysisList;
    }
}
