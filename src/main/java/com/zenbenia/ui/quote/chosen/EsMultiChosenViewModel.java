/*
 * Prepares a multi-contract K-line list screen: period tabs, indicator keys and per-contract
 * position and analysis-line data for the adapters, plus quote subscriptions that follow the
 * visible rows. initDrawRecyclerData is the entry point for the list. It builds mContractList and
 * mContractNoList from the favourites, creates mSubContracts and makes the first subscriptions.
 * getContractPositionData, dealScrollSub and the jump and refresh helpers depend on that state, so
 * it must run first. initQuoteTypeData must run before initDrawRecyclerData, because without
 * mPeriodList the list setup returns early. The indicator keys are read once in initAllKeys and
 * later synced with EsKLineData by refreshIndexData.
 */
package com.zenbenia.ui.quote.chosen;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.quote.EsMultiChosenSettingData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.option.EsTabListAdapter;
import com.zenbenia.ui.quote.chosen.adapter.EsFavoriteChosenPartAdapter;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.dialog.EsKLineIndexSwitchDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsMultiChosenViewModel<M extends BaseModel> extends BaseViewModel<M> {

    private String mFormKey;
    private String mMorKey;
    private String mKLineSubKey;
    private int mDefaultIndex;
    private List<KLinePeriod> mPeriodList;

    private ArrayList<Contract>mContractList;
    private ArrayList<String> mContractNoList;
    private KLinePeriod mCurrentPeriod;

    /**
     * Rows whose quotes are treated as subscribed; created in initDrawRecyclerData and replaced
     * with the scroll window by dealScrollSub.
     */
    protected Set<Contract> mSubContracts;


    public EsMultiChosenViewModel(@NonNull Application application) {
        super(application);
    }

    public void initAllKeys(){
        mFormKey = EsSettingApi.getKLineFormSelected();
        mMorKey = EsKLineData.getInstance().getMainParamsKey();
        mKLineSubKey = EsKLineData.getInstance().getLandChildParamsKey();
        // When the landscape child key is the literal "EMPTY", the plain child key is used
        // instead; refreshIndexData applies the same fallback.
        if(mKLineSubKey.equals("EMPTY")){
            mKLineSubKey = EsKLineData.getInstance().getChildParamsKey();
        }
        mDefaultIndex = EsKLineIndexSwitchDialog.ES_KLINE_MOR_INDEX;
    }

    public void setIndexDialogPick(EsKLineIndexSwitchDialog indexSwitchDialog){
        indexSwitchDialog.setFormSelectedIndex(mFormKey);
        indexSwitchDialog.setMorSelectedIndex(mMorKey);
        // The turnover and swing selections both receive the one sub-indicator key.
        indexSwitchDialog.setTurnOverSelectedIndex(mKLineSubKey);
        indexSwitchDialog.setSwingSelectedIndex(mKLineSubKey);
    }

    public void initTabRecyclerData(EsTabListAdapter adapter, Context context){
        initQuoteTypeData(context);
        adapter.setList(mPeriodList);
    }

    public void initDrawRecyclerData(EsFavoriteChosenPartAdapter esFavoriteChosenPartAdapter){

        if(mPeriodList == null){
            return;
        }

        // A stored period restores the previous selection; the loop has no break, so if several
        // periods share the string, the last one wins.
        String lastSettingPeriod = EsMultiChosenSettingData.getInstance().getStorePeriod();

        if(!TextUtils.isEmpty(lastSettingPeriod)){
            for(KLinePeriod kLinePeriod : mPeriodList){
                if(kLinePeriod.getPeriodString().equals(lastSettingPeriod)){
                    mCurrentPeriod = kLinePeriod;

                }
            }

        }
        // The first tab is used only when nothing has been selected yet; a period chosen earlier
        // survives a stored value that no longer matches.
        if(mCurrentPeriod == null){
            mCurrentPeriod = mPeriodList.get(0);
        }
        esFavoriteChosenPartAdapter.setKlinePeriod(mCurrentPeriod);

        esFavoriteChosenPartAdapter.setScale(EsMultiChosenSettingData.getInstance().getSplitScale());
        ArrayList<Contract> originalContracts = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
        ArrayList<Contract> favoriteList =new ArrayList<>();
        mContractNoList =new ArrayList<>();
        for(Contract contract : originalContracts){
            // Arbitrage favourites are swapped for the quote contract looked up by the same
            // number, when one exists; otherwise the favourite itself is kept. mContractNoList
            // stays index-aligned with mContractList.
            if(contract.isArbitrageContract()){
                Contract originContract = EsDataApi.getQuoteContract(contract.getContractNo());
                if(originContract!=null){
                    favoriteList.add(originContract);
                    mContractNoList.add(originContract.getContractNo());
                }else {
                    favoriteList.add(contract);
                    mContractNoList.add(contract.getContractNo());
                }
            }else{
                favoriteList.add(contract);
                mContractNoList.add(contract.getContractNo());
            }
        }

        mContractList = favoriteList;
        // The set must exist before subScribeMost, which adds to it.
        mSubContracts =new HashSet<>();

        subScribeMost();
        esFavoriteChosenPartAdapter.setKLineMainSubKey(mMorKey,mKLineSubKey);
        esFavoriteChosenPartAdapter.setData(mContractList,getContractPositionData(),getContractAnalysisLines());
    }

    /**
     * Returns null when there is no logged-in account or it has no positions; otherwise it maps
     * each contract number in mContractNoList to at most two merged rows. Contracts with no
     * position get no key.
     */
    public Map<String,List<PositionData>> getContractPositionData(){
        EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if(currentAccount==null){
            return null;
        }

        List<PositionData> favoritePositionData = null;
        //持仓数据
        favoritePositionData = EsDataApi.getPositionData(currentAccount.getCompanyNo(),
                currentAccount.getUserNo(),currentAccount.getAddrTypeNo());

        if(favoritePositionData==null||favoritePositionData.size()==0){
            return null;
        }

        //键为合约号，值为该合约的持仓列表
        Map<String,List<PositionData>> listMap = new HashMap<>();
        for(PositionData positionData:favoritePositionData){
            if(positionData==null){
                continue;
            }
            String contract = positionData.getContractNo();
            // Positions on contracts outside the favourites list are ignored, so this needs
            // mContractNoList from initDrawRecyclerData.
            if(mContractNoList.contains(contract)){
                if(listMap.containsKey(contract)){
                    listMap.get(contract).add(positionData);
                }else{
                    List<PositionData> list = new ArrayList<>();
                    list.add(positionData);
                    listMap.put(contract,list);
                }
            }
        }

        //按买卖方向将持仓合并成一条（均价和总量）添加到list中，B买，S卖
        for(Map.Entry<String,List<PositionData>> entry:listMap.entrySet()){
            List<PositionData> valueList=entry.getValue();
            double buyCost=0D;
            double saleCost = 0D;
            long buyNum=0;
            long saleNum=0;
            // This computes a quantity-weighted average price per side. For example, buys of 2 at
            // 100 and 3 at 110 give cost 530 over 5 lots, which is one buy row of 5 at 106. Rows
            // with a direction other than B or S add nothing.
            for(PositionData positionData:valueList){
                if(positionData.getDirect()=='B'){
                    buyCost += positionData.getPositionPrice()* positionData.getPositionQty().doubleValue();
                    buyNum += positionData.getPositionQty().longValue();
                }else if (positionData.getDirect()=='S'){
                    saleCost += positionData.getPositionPrice()* positionData.getPositionQty().doubleValue();
                    saleNum += positionData.getPositionQty().longValue();
                }
            }
            // The grouped list is reused in place, so the map values end up holding only the
            // merged rows.
            valueList.clear();
            if(buyNum>0){
                PositionData buy = new PositionData();
                buy.setContractNo(entry.getKey());
                buy.setDirect('B');
                buy.setPositionPrice(buyCost/buyNum);
                buy.setPositionQty(new BigInteger(String.valueOf(buyNum)));
                valueList.add(buy);
            }
            if(saleNum>0){
                PositionData sale = new PositionData();
                sale.setContractNo(entry.getKey());
                sale.setDirect('S');
                sale.setPositionPrice(saleCost/saleNum);
                sale.setPositionQty(new BigInteger(String.valueOf(saleNum)));
                valueList.add(sale);
            }

        }

        return listMap;
    }


    /**
     * Groups the stored analysis-line JSON strings by their "contract" field, keeping each
     * original string. Lines whose "periodStr" contains "T" are left out.
     */
    public Map<String, List<String>> getContractAnalysisLines(){

        Map<String, List<String>> listMap = new HashMap<>();

        List<String> analysisLines = EsSettingApi.getAllStoreAnalysisLines();
        for(int i = 0; i < analysisLines.size(); i++){
            String line = analysisLines.get(i);
            if(line != null){
                JSONObject jsonObject = JSONObject.parseObject(line);
                if(jsonObject != null){
                    String periodKey = jsonObject.getString("periodStr");
                    if(!TextUtils.isEmpty(periodKey)){
                        if(periodKey.contains("T")){
                            continue;
                        }
                    }
                    String contractNo = jsonObject.getString("contract");
                    if(listMap.containsKey(contractNo)){
                        listMap.get(contractNo).add(line);
                    }else {
                        List<String> analysisLinesValues = new ArrayList<>();
                        analysisLinesValues.add(line);
                        listMap.put(contractNo,analysisLinesValues);
                    }
                }
            }
        }

        return listMap;
    }

    public void resetTabRecyclerData(EsTabListAdapter adapter,Context context){
        initQuoteTypeData(context);
        adapter.setList(mPeriodList);
        int index = adapter.getIndex();
        // Keeps the adapter's selected tab, if it is still in range after the rebuild, so
        // mCurrentPeriod follows the rebuilt list.
        if(index < mPeriodList.size() && index >= 0){
            setKlinePeriod(mPeriodList.get(adapter.getIndex()));
        }
    }




    public void setKlinePeriod(KLinePeriod kLinePeriod){
        mCurrentPeriod = kLinePeriod;

    }

    public KLinePeriod getCurrentPeriod(){
        return mCurrentPeriod;
    }

    public void setFormKey(String formKey){
        this.mFormKey = formKey;
    }

    public void setKLineMorKey(String key){
        this.mMorKey = key;
    }

    public void setKLineSubKey(String key){
        this.mKLineSubKey = key;
    }

    public void refreshChosenIndex(int index){
        this.mDefaultIndex = index;
    }

    public int getChosenIndex(){
        return mDefaultIndex;
    }

    private void initQuoteTypeData(Context context){
        mPeriodList = new ArrayList<>();
        // Index 0 is always the 'T' period with value 1, and the configured periods follow.
        // jumpToContract checks this type to pick the index or period launch.
        mPeriodList.add(new KLinePeriod('T', 1));
        List<KLinePeriod> periods = EsUIApi.getFavoriteChosenKLinePeriodType(context);
        mPeriodList.addAll(periods);
    }

    public boolean isCrossMode(){
        //已设置交叉 或 多周期交叉 时，都显示交叉标志
        return EsMultiChosenSettingData.getInstance().isMultiChosenCross()
                || EsMultiChosenSettingData.getInstance().isMultiCycleCross();
    }

    /**
     * first and last are visible positions. For example, with 30 rows, first 10 and last 15 widen
     * to 5..20. Those rows are subscribed, rows outside the window that are in mSubContracts are
     * unsubscribed, and subList(5, 21) becomes the new set.
     */
    public void dealScrollSub(int first,int last){
        if(mContractList.size()<=0){
            return;
        }
        if(first>last || first<0||last>mContractList.size()){
            return;
        }
        int subFirst= Math.max(0,first-5);
        int subLast =Math.min(mContractList.size()-1,last+5);
        for(int a=0;a<mContractList.size();a++){
            if(a>=subFirst&&a<=subLast){
                EsDataApi.subQuote(mContractList.get(a).getContractNo());
                EsDataApi.subHisQuote(mContractList.get(a).getContractNo());
            }else if(mSubContracts.contains(mContractList.get(a))){
                EsDataApi.unSubQuote(mContractList.get(a).getContractNo());
                EsDataApi.unSubHisQuote(mContractList.get(a).getContractNo());
            }
        }
        // The extra 1 is needed because subList's end index is exclusive.
        subLast = Math.min(subLast+1, mContractList.size());
        mSubContracts.clear();
        mSubContracts.addAll(mContractList.subList(subFirst,subLast));
    }

    public void subScribeMost(){
        if(mContractList==null){
            return;
        }
        // At most 21 rows, indices 0 to 20, are subscribed; an empty list gives -1 and the loop is
        // skipped.
        int subLast = Math.min(20,mContractList.size()-1);
        for(int a=0;a<=subLast;a++){
            Contract contract = mContractList.get(a);
            if(contract==null){
                continue;
            }
            EsDataApi.subQuote(contract.getContractNo());
            EsDataApi.subHisQuote(contract.getContractNo());
        }
        // Every contract is recorded, not just the subscribed ones, so the next dealScrollSub call
        // unsubscribes every row outside its window.
        mSubContracts.addAll(mContractList);
    }

    public void unSubScribeAll(){
        if(mContractList==null){
            return;
        }
        int subFirst=0;
        int subLast = mContractList.size()-1;
        if(subLast < 0 || subLast > mContractList.size()-1){
            return;
        }
        for(int a=subFirst;a<=subLast;a++){
            Contract contract = mContractList.get(a);
            if(contract==null){
                continue;
            }
            EsDataApi.unSubQuote(contract.getContractNo());
            EsDataApi.unSubHisQuote(contract.getContractNo());
            mSubContracts.remove(contract);
        }
    }

    public void refreshItem(String contractNo,EsFavoriteChosenPartAdapter adapter){
        int index = getContractIndex(contractNo);
        // getContractIndex returns -1 when the number is not found or the list is null.
        adapter.notifyItemChanged(index);
    }

    public void jumpToContract(String contractNo){
        int index = getContractIndex(contractNo);
        // The 'T' period launches by index with mode 2. Any other period launches with mode 3 and
        // the period string.
        if(mCurrentPeriod.getKLineType() == 'T'){
            EsUIApi.startEsKLineActivityIndex(index,mContractList, 2);
        }else {
            EsUIApi.startEsKLineActivityPeriod(index,mContractList,
                    3,mCurrentPeriod.getPeriodString());
        }
    }

    public void refreshIndexData(EsFavoriteChosenPartAdapter adapter){
        String morIndex = EsKLineData.getInstance().getMainParamsKey();
        String subIndex = EsKLineData.getInstance().getLandChildParamsKey();
        if(subIndex.equals("EMPTY")){
            subIndex = EsKLineData.getInstance().getChildParamsKey();
        }
        // When the main key has changed, only the main key is updated and passed on in this call.
        // A sub key change is applied on a later call, once the main keys match.
        if(mMorKey.equals(morIndex)){
            if(!mKLineSubKey.equals(subIndex)){
                mKLineSubKey = subIndex;
                adapter.setKLineSubKey(mKLineSubKey);
            }
        }else {
            mMorKey = morIndex;
            adapter.setKLineMainKey(mMorKey);
        }

        // The split sub key is always passed on, whether or not the other keys changed.
        String splitSubKey = EsKLineData.getInstance().getCurrentSubParamsKey();
        adapter.setSplitSubKey(splitSubKey);
    }

    private int getContractIndex(String contractNo){
        if(mContractList == null){
            return -1;
        }
        int index = -1;
        for(int i = 0; i < mContractList.size(); i++){
            if(mContractList.get(i).getContractNo().equals(contractNo)){
                index = i;
                break;
            }
        }
        return index;
    }

}
