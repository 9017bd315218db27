/*
 * Holds the form state for placing or modifying a cloud arbitrage order of up to four legs, A to
 * D, and turns that state into a CloudArbitrageInsertOrder. For a new order, setContract fills
 * per-leg defaults from the contract, settings and stored preferences. For an existing order,
 * setOrder looks the order up, finds or registers its contract, and copies each leg's quantity,
 * chase, hedge, offset and price type back into the fields. The view edits this state through
 * LiveData fields and setters, and most getters substitute a default when a LiveData holds null.
 * createInsertOrder then gathers everything, needing setContract or setOrder (for the account) and
 * setChangeOrder (for modify behaviour) to have run first.
 */
package com.zenbenia.ui.right.arbitrage;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EsSPHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 描述：云套利下单ViewModel
 */
public class EsCloudTradeViewModel extends BaseViewModel {

    private static final String TAG = "EsCloudTradeViewModel";
    /**
     * The getters and createInsertOrder dereference this without a null check, so setContract or
     * setOrder must run before them.
     */
    private CloudArbitrageContract mContract;
    /**
     * Built from mContract; initData(contract) reads it to seed the trigger price, and
     * refreshQuote copies its strings into the display LiveData.
     */
    private QuoteBetData mQuoteBetData;
    /**
     * Only setOrder assigns this, so it stays null for a new order; getExceedType,
     * getChasePriceType and getChaseDepth consult it when modifying.
     */
    private CloudArbitrageOrderData mOrderData;
    /**
     * Captured from the login singleton in setContract and setOrder; createInsertOrder reads the
     * company, address and user numbers from it.
     */
    public EsLoginAccountData.LoginAccount account;

    private Context mContext;

    public CloudArbitrageContract getContract() {
        return mContract;
    }

    public void setContract(CloudArbitrageContract contract) {
        mContract = contract;
        // The quote data must exist before initData runs, because initData(contract) seeds the
        // trigger price from its buy or sell price.
        account = EsLoginAccountData.getInstance().getCurrentAccount();
        initQuoteBetData();
        initData(mContract);
    }

    public void setOrder(String orderNo){
        account = EsLoginAccountData.getInstance().getCurrentAccount();
        // If no order matches the number, nothing below runs and the view model keeps its previous
        // contract and fields.
        CloudArbitrageOrderData orderData = EsDataApi.getCloudArbitrageOrderData(
                account.getCompanyNo(),
                account.getUserNo(),
                account.getAddrTypeNo(),
                orderNo);
        if(orderData != null){
            String contractNo = EsCouldArbitrageUtil.getCloudArbitrageContractNo(orderData);
            CloudArbitrageContract contract;
            // Reuses a contract already registered under the derived number; otherwise builds one
            // from the order and registers it so later lookups by that number find it.
            if(EsDataApi.isCloudArbitrageExist(contractNo)){
                contract = (CloudArbitrageContract) EsDataApi.getContract(contractNo);
            } else{
                contract = EsCouldArbitrageUtil.createContractByOrder(orderData);
                List<CloudArbitrageContract> contractList = new ArrayList<>();
                contractList.add(contract);
                EsDataApi.addCloudArbitrageContract(contractList);
            }
            // When a star contract matches the cloud contract number, its display name replaces
            // the contract's own name.
            if(EsDataApi.getStarContractByCloudContractNo(contractNo)!=null){
                contract.setContractName(EsDataApi.getStarContractByCloudContractNo(contractNo).getContractName());
            }
            mContract = contract;
            // The quote data is built before the order fields are copied, matching the order used
            // in setContract.
            initQuoteBetData();
            mOrderData = orderData;
            initData(mOrderData,mContract);
        }
    }

    //是否修改委托
    private boolean mIsChangeOrder = false;
    //优先腿类型
    private char mPriorityLegType = '0';
    //按手数委托总手数
    private long mHandAmount = 1;
    //手数
    private long mHandAmountA = 1;
    private long mHandAmountB = 1;
    private long mHandAmountC = 1;
    private long mHandAmountD = 1;
    //有效时段开始时间
    private int[] mBeginTimeCondition = new int[4];
    //有效时段结束时间
    private int[] mEndTimeCondition = new int[4];
    //分单手数
    private long mSplitOrderNum = 0;
    //撤单时间
    private long mCancelOrderTime = 0;
    //是否修改过超价
    private boolean mHasChangeExceedPrice = false;
    //是否修改过追价
    private boolean mHasChangeAddPrice = false;
    //追价点数
    private long mChaseTickA = 1;
    private long mChaseTickB = 1;
    private long mChaseTickC = 1;
    private long mChaseTickD = 1;

    ///////////////////////////
    ///////////报价///////////
    ///////////////////////////

    //最新价
    public MutableLiveData<String> mLastPriceStr =
            new MutableLiveData<>("--");

    //涨跌
    public MutableLiveData<String> mChangeStr =
            new MutableLiveData<>("--");

    //买价
    public MutableLiveData<String> mBuyPriceStr =
            new MutableLiveData<>("--");

    //卖价
    public MutableLiveData<String> mSellPriceStr =
            new MutableLiveData<>("--");

    //买量
    public MutableLiveData<String> mBidQtyStr =
            new MutableLiveData<>("--");

    //卖量
    public MutableLiveData<String> mAskQtyStr =
            new MutableLiveData<>("--");

    //最高价
    public MutableLiveData<String> mHighestPriceStr =
            new MutableLiveData<>("--");

    //最低价
    public MutableLiveData<String> mLowestPriceStr =
            new MutableLiveData<>("--");

    //买卖方向 ( B | S )
    public MutableLiveData<Character> mTradeDirection =
            new MutableLiveData<>('B');

    //开平仓A（'\0'-外盘）
    public MutableLiveData<Character> mTradeOffsetA =
            new MutableLiveData<>('O');
    //开平仓B（'\0'-外盘）
    public MutableLiveData<Character> mTradeOffsetB =
            new MutableLiveData<>('O');
    //开平仓C（'\0'-外盘）
    public MutableLiveData<Character> mTradeOffsetC =
            new MutableLiveData<>('O');
    //开平仓D（'\0'-外盘）
    public MutableLiveData<Character> mTradeOffsetD =
            new MutableLiveData<>('O');

    //报单价格类型
    public MutableLiveData<Integer> mPriceTypeA =
            new MutableLiveData<>(4);


    public MutableLiveData<Integer> mPriceTypeB =
            new MutableLiveData<>(4);

    public MutableLiveData<Integer> mPriceTypeC =
            new MutableLiveData<>(4);

    public MutableLiveData<Integer> mPriceTypeD =
            new MutableLiveData<>(4);

    //是否追价a
    public MutableLiveData<Boolean> mIsAddOrderA = new MutableLiveData<>(false);
    //是否追价b
    public MutableLiveData<Boolean> mIsAddOrderB = new MutableLiveData<>(false);
    //是否追价c
    public MutableLiveData<Boolean> mIsAddOrderC = new MutableLiveData<>(false);
    //是否追价d
    public MutableLiveData<Boolean> mIsAddOrderD = new MutableLiveData<>(false);

    //投机套保a
    public MutableLiveData<Character> mTradeHedgeA =
            new MutableLiveData<>('T');
    //投机套保b
    public MutableLiveData<Character> mTradeHedgeB =
            new MutableLiveData<>('T');
    //投机套保c
    public MutableLiveData<Character> mTradeHedgeC =
            new MutableLiveData<>('T');
    //投机套保d
    public MutableLiveData<Character> mTradeHedgeD =
            new MutableLiveData<>('T');

    //触发条件是否为小于等于
    public MutableLiveData<Boolean> mIsPriceLower =
            new MutableLiveData<>(true);
    //条件单价格
    public MutableLiveData<String> mPriceStr = new MutableLiveData<>("");

    //是否选择撤单
    public MutableLiveData<Boolean> mIsCancelOrder = new MutableLiveData<>(false);
    //是否分单
    public MutableLiveData<Boolean> mIsSplitOrder = new MutableLiveData<>(true);
    //是否选择长期有效
    public MutableLiveData<Boolean> mIsLongValid = new MutableLiveData<>(false);
    //是否设置有效时段
    public MutableLiveData<Boolean> mIsValidTimeSet = new MutableLiveData<>(false);



    public EsCloudTradeViewModel(@NonNull Application application) {
        super(application);
        // The application context is kept for the price-change method lookup in refreshQuote.
        mContext = application;

    }

    /**
     * Leaves mQuoteBetData unchanged when no contract is set yet.
     */
    private void initQuoteBetData() {
        if (mContract != null) {
            mQuoteBetData = new QuoteBetData(mContract);
        }
    }

    /**
     * A leg is copied only when the order's valid leg count reaches it and the contract has that
     * leg; other legs keep their field defaults, such as a quantity of 1. Index 0 to 3 of each
     * order array maps to legs A to D.
     */
    private void initData(CloudArbitrageOrderData orderData, CloudArbitrageContract mContract) {
        if(orderData.getValidQty() >= 1&&mContract.getContractA()!=null){
            mHandAmountA = orderData.getOrderQty()[0];
            mIsAddOrderA.setValue(orderData.getChaseDepth()[0]!=0);
            if(isAddOrderA()){
                // The order stores the chase distance as a price, so it is divided by the price
                // tick to get ticks, e.g. 1.5 / 0.5 = 3. The result is rounded to the nearest tick.
                mChaseTickA = Math.round(orderData.getChaseTick()[0]
                        /mContract.getContractA().getCommodity().getPriceTick());
            } else{
                // When the original leg did not chase, the tick count comes from the commodity's
                // setting, so turning chase on later shows the configured default.
                mChaseTickA = EsSettingApi.getAddPricePoint(mContract.getContractA().getCommodity().getCommodityNo());
            }
            mTradeHedgeA.setValue(orderData.getHedge()[0]);
            mTradeOffsetA.setValue(orderData.getOffset()[0]);
            // A nonzero order price selects UI price type 6, the type for which
            // getCloudArbitrageExceedPrice sends an exceed price; otherwise the stored price type
            // character is mapped through the util.
            if(orderData.getOrderPrice()[0]!=0){
                mPriceTypeA.setValue(6);
            }else{
                mPriceTypeA.setValue(EsCouldArbitrageUtil.getUiPriceType(orderData.getOrderPriceType()[0]));
            }
        }
        if(orderData.getValidQty() >= 2&&mContract.getContractB()!=null){
            mHandAmountB = orderData.getOrderQty()[1];
            mIsAddOrderB.setValue(orderData.getChaseDepth()[1]!=0);
            if(isAddOrderB()){
                mChaseTickB = Math.round(orderData.getChaseTick()[1]
                        /mContract.getContractB().getCommodity().getPriceTick());
            } else{
                mChaseTickB = EsSettingApi.getAddPricePoint(mContract.getContractB().getCommodity().getCommodityNo());
            }
            mTradeHedgeB.setValue(orderData.getHedge()[1]);
            mTradeOffsetB.setValue(orderData.getOffset()[1]);
            if(orderData.getOrderPrice()[1]!=0){
                mPriceTypeB.setValue(6);
            }else{
                mPriceTypeB.setValue(EsCouldArbitrageUtil.getUiPriceType(orderData.getOrderPriceType()[1]));
            }
        }
        if(orderData.getValidQty() >= 3&&mContract.getContractC()!=null){
            mHandAmountC = orderData.getOrderQty()[2];
            mIsAddOrderC.setValue(orderData.getChaseDepth()[2]!=0);
            if(isAddOrderC()){
                mChaseTickC = Math.round(orderData.getChaseTick()[2]
                        /mContract.getContractC().getCommodity().getPriceTick());
            } else{
                mChaseTickC = EsSettingApi.getAddPricePoint(mContract.getContractC().getCommodity().getCommodityNo());
            }
            mTradeHedgeC.setValue(orderData.getHedge()[2]);
            mTradeOffsetC.setValue(orderData.getOffset()[2]);
            if(orderData.getOrderPrice()[2]!=0){
                mPriceTypeC.setValue(6);
            }else{
                mPriceTypeC.setValue(EsCouldArbitrageUtil.getUiPriceType(orderData.getOrderPriceType()[2]));
            }
        }
        if(orderData.getValidQty() >= 4&&mContract.getContractD()!=null){
            mHandAmountD = orderData.getOrderQty()[3];
            mIsAddOrderD.setValue(orderData.getChaseDepth()[3]!=0);
            if(isAddOrderD()){
                mChaseTickD = Math.round(orderData.getChaseTick()[3]
                        /mContract.getContractD().getCommodity().getPriceTick());
            } else{
                mChaseTickD = EsSettingApi.getAddPricePoint(mContract.getContractD().getCommodity().getCommodityNo());
            }
            mTradeHedgeD.setValue(orderData.getHedge()[3]);
            mTradeOffsetD.setValue(orderData.getOffset()[3]);
            if(orderData.getOrderPrice()[3]!=0){
                mPriceTypeD.setValue(6);
            }else{
                mPriceTypeD.setValue(EsCouldArbitrageUtil.getUiPriceType(orderData.getOrderPriceType()[3]));
            }
        }
        // Trigger condition 'L' sets the lower-or-equal flag; any other value clears it, matching
        // the 'L' or 'G' written in createInsertOrder.
        mIsPriceLower.setValue(orderData.getTriggerCondition()=='L');
        mPriceStr.setValue(String.valueOf(orderData.getTriggerPrice()));
        mPriorityLegType = orderData.getPriorityLeg();
        mHandAmount = orderData.getSOrderQty();
        mCancelOrderTime = orderData.getPriorityWaitTime();
        // mCancelOrderTime is a long, so this turns the cancel flag on for any nonzero wait time
        // and off for zero.
        if(Math.abs(mCancelOrderTime)>Math.pow(10,-10)){
            mIsCancelOrder.setValue(true);
        } else{
            mIsCancelOrder.setValue(false);
        }
        mSplitOrderNum = orderData.getPerTriggerQty();
        mIsSplitOrder.setValue(orderData.isWaitLastGroupMatch());
        // Valid type '5' is read as long-valid, the same code createInsertOrder writes when
        // isLongValid is true.
        mIsLongValid.setValue(orderData.getValidType() == '5');
        mBeginTimeCondition = orderData.getBeginTimeCondition();
        mEndTimeCondition = orderData.getEndTimeCondition();
        // The flag is only switched on here, when any begin time is nonzero; an order whose begin
        // times are all zero leaves the flag as it was.
        for(int time :mBeginTimeCondition){
            if(time != 0) {
                mIsValidTimeSet.setValue(true);
                break;
            }
        }

    }

    /**
     * Seeds a new order from the contract's per-leg settings; unlike the order overload, the hedge
     * and offset LiveData keep their defaults.
     */
    private void initData(CloudArbitrageContract mContract) {
        if(mContract.getContractA()!=null){
            mHandAmountA = mContract.getQtyA().longValue();
            mIsAddOrderA.setValue(mContract.isAddOrderA());
            mChaseTickA = EsSettingApi.getAddPricePoint(mContract.getContractA().getCommodity().getCommodityNo());
            // Only leg A sets the trigger: a buy direction on A selects lower-or-equal and seeds
            // the price with the sell price, otherwise greater and the buy price.
            mIsPriceLower.setValue(mContract.getTradeDirectA() == 'B');
            mPriceStr.setValue(isPriceLower() ? mQuoteBetData.getSellPriceString() : mQuoteBetData.getBuyPriceString());
            // A nonzero exceed count on the leg selects UI price type 6; otherwise the contract's
            // price type character is mapped through the util.
            if(mContract.getExceedPriceCountA()!=0){
                mPriceTypeA.setValue(6);
            }else{
                mPriceTypeA.setValue(EsCouldArbitrageUtil.getUiPriceType(mContract.getPriceTypeA()));
            }
        }
        if(mContract.getContractB()!=null){
            mHandAmountB = mContract.getQtyB().longValue();
            mChaseTickB = EsSettingApi.getAddPricePoint(mContract.getContractB().getCommodity().getCommodityNo());
            mIsAddOrderB.setValue(mContract.isAddOrderB());
            if(mContract.getExceedPriceCountB()!=0){
                mPriceTypeB.setValue(6);
            }else{
                mPriceTypeB.setValue(EsCouldArbitrageUtil.getUiPriceType(mContract.getPriceTypeB()));
            }
        }
        if(mContract.getContractC()!=null){
            mHandAmountC = mContract.getQtyC().longValue();
            mChaseTickC = EsSettingApi.getAddPricePoint(mContract.getContractC().getCommodity().getCommodityNo());
            mIsAddOrderC.setValue(mContract.isAddOrderC());
            if(mContract.getExceedPriceCountC()!=0){
                mPriceTypeC.setValue(6);
            }else{
                mPriceTypeC.setValue(EsCouldArbitrageUtil.getUiPriceType(mContract.getPriceTypeC()));
            }
        }
        if(mContract.getContractD()!=null){
            mHandAmountD = mContract.getQtyD().longValue();
            mChaseTickD = EsSettingApi.getAddPricePoint(mContract.getContractD().getCommodity().getCommodityNo());
            mIsAddOrderD.setValue(mContract.isAddOrderD());
            if(mContract.getExceedPriceCountD()!=0){
                mPriceTypeD.setValue(6);
            }else{
                mPriceTypeD.setValue(EsCouldArbitrageUtil.getUiPriceType(mContract.getPriceTypeD()));
            }
        }
        // Cancel time, split quantity and valid periods come from stored preferences rather than
        // from the contract.
        mCancelOrderTime = EsSPHelper.getCloudArbitrageTradeCancelTime();
        mSplitOrderNum = EsSPHelper.getCloudArbitrageTradeTriggerPart();
        String livePeriod = EsSPHelper.getCloudArbitrageTradeEffectTime();
        // For a stored value like 09:00:00-11:30:00#13:30:00-15:00:00, colons are removed, '#'
        // separates periods and '-' separates begin from end, giving begin 90000 and end 113000
        // for slot 0.
        if(!TextUtils.isEmpty(livePeriod)){
            livePeriod = livePeriod.replaceAll(":","");
            String[] timeStrings = livePeriod.split("#");
            for (int i = 0; i < timeStrings.length; i++){
                if(!TextUtils.isEmpty(timeStrings[i])){
                    String[] beginAndEndTimeStrings = timeStrings[i].split("-");
                    // A period without exactly one '-' is skipped, so its slot keeps whatever
                    // value the array already holds.
                    if(beginAndEndTimeStrings.length==2){
                        mBeginTimeCondition[i] = parseTime(beginAndEndTimeStrings[0]);
                        mEndTimeCondition[i] = parseTime(beginAndEndTimeStrings[1]);
                    }
                }
            }
        }
    }

    /**
     * Flips B to S and S to B, but does nothing while modifying an order so the original direction
     * is kept.
     */
    public void resetTradeDirection() {
        if (isChangeOrder()) {
            return;
        }
        mTradeDirection.setValue(
                getTradeDirection() == 'S' ?
                        'B' : 'S');
    }

    /**
     * Restores 'B' if the LiveData was set to null, so the char return never unboxes null.
     */
    public char getTradeDirection() {
        if (mTradeDirection.getValue() == null) {
            mTradeDirection.setValue('B');
        }
        return mTradeDirection.getValue();
    }

    /**
     * A foreign leg always reports '\0' whatever the LiveData holds; the stored value is left
     * untouched so it reappears for a domestic leg.
     */
    public char getTradeOffsetA() {
        if(mTradeOffsetA.getValue()==null){
            mTradeOffsetA.setValue('O');
        }

        if (getContract().getContractA()!=null&&getContract().getContractA().isForeignContract()) {
            return '\0';
        }
        return mTradeOffsetA.getValue();
    }

    public char getTradeOffsetB() {
        if(mTradeOffsetB.getValue()==null){
            mTradeOffsetB.setValue('O');
        }
        if (getContract().getContractB()!=null&&getContract().getContractB().isForeignContract()) {
            return '\0';
        }
        return mTradeOffsetB.getValue();
    }

    public char getTradeOffsetC() {
        if(mTradeOffsetC.getValue()==null){
            mTradeOffsetC.setValue('O');
        }

        if (getContract().getContractC()!=null&&getContract().getContractC().isForeignContract()) {
            return '\0';
        }
        return mTradeOffsetC.getValue();
    }

    public char getTradeOffsetD() {
        if(mTradeOffsetD.getValue()==null){
            mTradeOffsetD.setValue('O');
        }

        if (getContract().getContractD()!=null&&getContract().getContractD().isForeignContract()) {
            return '\0';
        }
        return mTradeOffsetD.getValue();
    }

    public long getHandAmountA() {
        return mHandAmountA;
    }

    public void setHandAmountA(long handAmount) {
        mHandAmountA = handAmount;
    }

    public long getHandAmountB() {
        return mHandAmountB;
    }

    public void setHandAmountB(long handAmount) {
        mHandAmountB = handAmount;
    }

    public long getHandAmountC() {
        return mHandAmountC;
    }

    public void setHandAmountC(long handAmount) {
        mHandAmountC = handAmount;
    }

    public long getHandAmountD() {
        return mHandAmountD;
    }

    public void setHandAmountD(long handAmount) {
        mHandAmountD = handAmount;
    }

    /**
     * A null LiveData is reset to 4, the same default the field starts with.
     */
    public int getPriceTypeA() {
        if(mPriceTypeA.getValue() == null){
            mPriceTypeA.setValue(4);
        }
        return  mPriceTypeA.getValue();
    }

    public int getPriceTypeB() {
        if(mPriceTypeB.getValue() == null){
            mPriceTypeB.setValue(4);
        }
        return mPriceTypeB.getValue();
    }

    public int getPriceTypeC() {
        if(mPriceTypeC.getValue() == null){
            mPriceTypeC.setValue(4);
        }
        return mPriceTypeC.getValue();
    }

    public int getPriceTypeD() {
        if(mPriceTypeD.getValue() == null){
            mPriceTypeD.setValue(4);
        }
        return  mPriceTypeD.getValue();
    }

    /**
     * The fields start at false, so the contract's setting is used only after the LiveData has
     * been set to null.
     */
    public boolean isAddOrderA() {
        //如果用户没有设置过默认值取默认合约的追价设置
        if (mIsAddOrderA.getValue() == null) {
            mIsAddOrderA.setValue(getContract().isAddOrderA());
        }
        return mIsAddOrderA.getValue();
    }

    public boolean isAddOrderB() {
        if (mIsAddOrderB.getValue() == null) {
            mIsAddOrderB.setValue(getContract().isAddOrderB());
        }
        return mIsAddOrderB.getValue();
    }

    public boolean isAddOrderC() {
        if (mIsAddOrderC.getValue() == null) {
            mIsAddOrderC.setValue(getContract().isAddOrderC());
        }
        return mIsAddOrderC.getValue();
    }

    public boolean isAddOrderD() {
        if (mIsAddOrderD.getValue() == null) {
            mIsAddOrderD.setValue(getContract().isAddOrderD());
        }
        return mIsAddOrderD.getValue();
    }

    public char getTradeHedgeA() {
        if(mTradeHedgeA.getValue() == null){
            mTradeHedgeA.setValue('T');
        }
        return mTradeHedgeA.getValue();
    }

    public char getTradeHedgeB() {
        if(mTradeHedgeB.getValue() == null){
            mTradeHedgeB.setValue('T');
        }
        return mTradeHedgeB.getValue();
    }

    public char getTradeHedgeC() {
        if(mTradeHedgeC.getValue() == null){
            mTradeHedgeC.setValue('T');
        }
        return mTradeHedgeC.getValue();
    }

    public char getTradeHedgeD() {
        if(mTradeHedgeD.getValue() == null){
            mTradeHedgeD.setValue('T');
        }
        return mTradeHedgeD.getValue();
    }

    /**
     * A null value falls back to false, although the field itself starts at true.
     */
    public boolean isPriceLower() {
        if (mIsPriceLower.getValue() == null) {
            mIsPriceLower.setValue(false);
        }
        return mIsPriceLower.getValue();
    }

    public char getPriorityLegType() {
        return mPriorityLegType;
    }

    public void setPriorityLegType(char mPriorityLegType) {
        this.mPriorityLegType = mPriorityLegType;
    }

    public long getHandAmount() {
        return mHandAmount;
    }

    public void setHandAmount(long mHandAmount) {
        this.mHandAmount = mHandAmount;
    }

    public long getChaseTickA() {
        return mChaseTickA;
    }

    public void setChaseTickA(long chaseTickA) {
        this.mChaseTickA = chaseTickA;
    }

    public long getChaseTickB() {
        return mChaseTickB;
    }

    public void setChaseTickB(long chaseTickB) {
        this.mChaseTickB = chaseTickB;
    }

    public long getChaseTickC() {
        return mChaseTickC;
    }

    public void setChaseTickC(long chaseTickC) {
        this.mChaseTickC = chaseTickC;
    }

    public long getChaseTickD() {
        return mChaseTickD;
    }

    public void setChaseTickD(long chaseTickD) {
        this.mChaseTickD = chaseTickD;
    }

    /**
     * Read by getExceedType: while false during a modify, the original order's exceed type is
     * kept.
     */
    public void setHasChangeExceedPrice(boolean exceedPrice) {
        this.mHasChangeExceedPrice = exceedPrice;
    }

    /**
     * Read by getChasePriceType and getChaseDepth: while false during a modify, the original chase
     * type and depth are kept.
     */
    public void setHasChangeAddPrice(boolean addPrice){
        this.mHasChangeAddPrice = addPrice;
    }

    public boolean isCancelOrder(){
        if (mIsCancelOrder.getValue() == null) {
            mIsCancelOrder.setValue(false);
        }
        return mIsCancelOrder.getValue();
    }

    /**
     * A null value falls back to false, although the field starts at true.
     */
    public boolean isSplitOrder(){
        if (mIsSplitOrder.getValue() == null) {
            mIsSplitOrder.setValue(false);
        }
        return mIsSplitOrder.getValue();
    }

    public boolean isLongValid() {
        if (mIsLongValid.getValue() == null) {
            mIsLongValid.setValue(false);
        }
        return mIsLongValid.getValue();
    }

    public boolean isValidTimeSet() {
        if (mIsValidTimeSet.getValue() == null) {
            mIsValidTimeSet.setValue(false);
        }
        return mIsValidTimeSet.getValue();
    }

    /**
     * Toggles the cancel flag, but it can only become true when a priority leg is chosen: with
     * priority type '0' a false flag stays false, and a true flag always turns false.
     */
    public void resetIsCancelOrder() {
        mIsCancelOrder.setValue(!isCancelOrder() && getPriorityLegType() != '0');
    }

    public void resetIsSplitOrder() {
        mIsSplitOrder.setValue(!isSplitOrder());
    }

    public void resetIsLongValid() {
        mIsLongValid.setValue(!isLongValid());
    }

    public void resetIsValidTimeSet() {
        mIsValidTimeSet.setValue(!isValidTimeSet());
    }

    /**
     * Each slot holds a time as HHMMSS in an int, such as 93000 for 09:30:00; 0 marks an unused
     * slot.
     */
    public int[] getBeginTimeCondition() {
        return mBeginTimeCondition;
    }

    public void setBeginTimeCondition(int[] timeCondition) {
        mBeginTimeCondition = timeCondition;
    }

    public int[] getEndTimeCondition() {
        return mEndTimeCondition;
    }

    public void setEndTimeCondition(int[] timeCondition) {
        mEndTimeCondition = timeCondition;
    }

    /**
     * Returns mSplitOrderNum, which createInsertOrder sends as the per-trigger quantity.
     */
    public long getSplitOrderTime() {
        return mSplitOrderNum;
    }

    public void setSplitOrderNum(long num) {
        mSplitOrderNum = num;
    }

    public long getCancelOrderTime() {
        return mCancelOrderTime;
    }

    public void setCancelOrderTime(long time) {
        mCancelOrderTime = time;
    }

    /**
     * Joins the usable periods with '#'. For example, begin {90000, 133000, 0, 0} and end {113000,
     * 150000, 0, 0} give "09:00:00-11:30:00#13:30:00-15:00:00". Extra begin slots beyond the end
     * array are ignored.
     */
    public String getValidTime(){
        String validTime = "";
        if(mBeginTimeCondition == null || mEndTimeCondition == null) {
            return "";
        }
        for(int i = 0; i < mBeginTimeCondition.length; i ++){
            if(i >= mEndTimeCondition.length){
                break;
            }
            if(mBeginTimeCondition[i] == 0&&mEndTimeCondition[i] == 0){
                continue;
            }
            // A period whose begin is later than its end is left out of the text.
            if(mBeginTimeCondition[i] > mEndTimeCondition[i])
            {
                continue;
            }
            if(validTime.isEmpty()){
                validTime = getTimeByInt(mBeginTimeCondition[i]) + "-" + getTimeByInt(mEndTimeCondition[i]);
                continue;
            }
            validTime = validTime + "#" + getTimeByInt(mBeginTimeCondition[i]) + "-" + getTimeByInt(mEndTimeCondition[i]);
        }
        return validTime;
    }

    /**
     * Splits an HHMMSS int: 93015 gives hour 9, minute 30 and second 15, formatted as 09:30:15.
     */
    @SuppressLint("DefaultLocale")
    public String getTimeByInt(int time){
        int hour = time/10000;
        int minute = (time%10000)/100;
        int sec = (time%10000)%100;
        return String.format("%02d:%02d:%02d", hour,minute,sec);
    }

    public String getPriceStr() {
        if (mPriceStr.getValue() == null) {
            mPriceStr.setValue("");
        }
        return mPriceStr.getValue();
    }

    /**
     * Builds a cloud arbitrage contract from a regular arbitrage contract's leg list. It returns
     * null when there are fewer than two legs or any leg number is unknown. Leg A buys and the
     * other legs sell, every leg chases with price type 'M', and each leg's weight becomes its
     * quantity.
     */
    public CloudArbitrageContract ArbitrageToCloudArbitrageContract(Contract contract) {
        CloudArbitrageContract cloudArbitrageContract = new CloudArbitrageContract();
        StringBuilder contractNoSb = new StringBuilder();
        StringBuilder formulaNameSb = new StringBuilder();
        List<String> arbitrageContractList = contract.getArbitrageContractList();
        Commodity commodity = contract.getCommodity();
        if (arbitrageContractList.size() < 2) {
            return null;
        }
        List<Character> operatorList = new ArrayList<>();
        // A missing first operator becomes '-'. For example, weights 2 and 1 with no operators
        // give the formula 2A-B.
        operatorList.add(commodity.getOperator1() == '\0' ? '-' : commodity.getOperator1());
        operatorList.add(commodity.getOperator2());
        operatorList.add(commodity.getOperator3());

        List<Integer> qtyPropList = new ArrayList<>();
        qtyPropList.add(commodity.getQtyProp1());
        qtyPropList.add(commodity.getQtyProp2());
        qtyPropList.add(commodity.getQtyProp3());
        qtyPropList.add(commodity.getQtyProp4());
        for (int i = 0; i < arbitrageContractList.size(); i++) {
            int qtyProp = qtyPropList.get(i);
            String curContractNo = arbitrageContractList.get(i);//合约号
            Contract c = EsDataApi.getContract(curContractNo);
            if (c == null) return null;

            // A weight below 2 is left out of the text, so weight 1 shows as just the leg letter.
            String qtyPropStr = qtyProp >= 2 ? String.valueOf(qtyProp) : "";//权重值
            String qtyNameStr = "";//腿名字 A B C D
            String operatorStr = "";//操作符 + -

            //自定义公式名字 例如 2A-B
            switch (i) {
                case 0:
                    qtyNameStr = "A";
                    cloudArbitrageContract.setContractA(c);
                    cloudArbitrageContract.setIsAddOrderA(true);
                    cloudArbitrageContract.setPriceTypeA('M');
                    cloudArbitrageContract.setQtyA(BigInteger.valueOf(qtyProp));
                    cloudArbitrageContract.setTradeDirectA('B');
                    break;
                case 1:
                    qtyNameStr = "B";
                    cloudArbitrageContract.setContractB(c);
                    cloudArbitrageContract.setIsAddOrderB(true);
                    cloudArbitrageContract.setPriceTypeB('M');
                    cloudArbitrageContract.setQtyB(BigInteger.valueOf(qtyProp));
                    cloudArbitrageContract.setTradeDirectB('S');
                    break;
                case 2:
                    qtyNameStr = "C";
                    cloudArbitrageContract.setContractC(c);
                    cloudArbitrageContract.setIsAddOrderC(true);
                    cloudArbitrageContract.setPriceTypeC('M');
                    cloudArbitrageContract.setQtyC(BigInteger.valueOf(qtyProp));
                    cloudArbitrageContract.setTradeDirectC('S');
                    break;
                case 3:
                    qtyNameStr = "D";
                    cloudArbitrageContract.setContractD(c);
                    cloudArbitrageContract.setIsAddOrderD(true);
                    cloudArbitrageContract.setPriceTypeD('M');
                    cloudArbitrageContract.setQtyD(BigInteger.valueOf(qtyProp));
                    cloudArbitrageContract.setTradeDirectD('S');
                    break;
            }
            // Only three operators exist, so they go after legs A to C; the fourth leg never gets
            // a trailing operator, and a '\0' operator adds nothing.
            if (i < operatorList.size() && operatorList.get(i) != '\0') {
                operatorStr = String.valueOf(operatorList.get(i));
            }

            contractNoSb.append(qtyPropStr);
            contractNoSb.append(curContractNo);
            contractNoSb.append(operatorStr);

            formulaNameSb.append(qtyPropStr);
            formulaNameSb.append(qtyNameStr);
            formulaNameSb.append(operatorStr);
        }
        //设置基本属性
        cloudArbitrageContract.setContractNo(contract.getContractNo());
        cloudArbitrageContract.setFormula(formulaNameSb.toString());
        cloudArbitrageContract.setContractName(contract.getContractName());
        cloudArbitrageContract.initCommodity();
        cloudArbitrageContract.initCode();
        return cloudArbitrageContract;
    }

    /**
     * Needs account and the contract set by setContract or setOrder; setChangeOrder must also be
     * set first, since it changes how exceed type, chase type and chase depth are chosen.
     */
    public CloudArbitrageInsertOrder createInsertOrder(){
        CloudArbitrageInsertOrder order = new CloudArbitrageInsertOrder();
        order.setCompanyNo(account.getCompanyNo());
        order.setAddressNo(account.getAddrTypeNo());
        order.setUserNo(account.getUserNo());

        String[] contractNo = new String[4];
        // Only the first qty slots are filled; the remaining entries of the four-slot array stay
        // null, and validQty tells how many are used.
        int qty = getContract().getContractList().size();
        for (int i = 0; i < qty; i++) {
            contractNo[i] = getContract().getContractList().get(i).getContractNo();
        }
        order.setContractNo(contractNo);
        order.setFormula(getContract().getFormula());
        order.setValidQty(qty);
        order.setPriorityLeg(getPriorityLegType());
        order.setHedge(new char[]{getTradeHedgeA(), getTradeHedgeB(), getTradeHedgeC(), getTradeHedgeD()});
        // Each leg's direction comes from the contract and is reversed when the overall direction
        // is sell, through getContractDirect.
        order.setDirect(new char[]{
                getContractDirect(getTradeDirection(), getContract().getTradeDirectA()),
                getContractDirect(getTradeDirection(), getContract().getTradeDirectB()),
                getContractDirect(getTradeDirection(), getContract().getTradeDirectC()),
                getContractDirect(getTradeDirection(), getContract().getTradeDirectD())
        });
        // Hand amounts are longs narrowed to int for the order fields.
        order.setOrderQty(new int[]{
                (int) getHandAmountA(),
                (int) getHandAmountB(),
                (int) getHandAmountC(),
                (int) getHandAmountD()});
        //小数位数,跟品种有关
        order.setDecimalNum(getContract().getSaveDigit());

        // The order-level direction is always 'B'; a sell is expressed through the reversed leg
        // directions above.
        order.setSDirect('B');
        order.setOffset(new char[]{getTradeOffsetA(), getTradeOffsetB(), getTradeOffsetC(), getTradeOffsetD()});
        // Each UI price type first passes through getExceedType, which turns type 6 into an exceed
        // type, and is then translated into a trade price type character.
        char[] orderPriceType = new char[]{
                EsTradeUtil.transUIPriceType(getExceedType(getPriceTypeA(), 0)),
                EsTradeUtil.transUIPriceType(getExceedType(getPriceTypeB(), 1)),
                EsTradeUtil.transUIPriceType(getExceedType(getPriceTypeC(), 2)),
                EsTradeUtil.transUIPriceType(getExceedType(getPriceTypeD(), 3)),
        };
        order.setOrderPriceType(orderPriceType);
        //按手下单的总手数
        order.setSOrderQty((int) getHandAmount());
        //长期有效
        order.setValidType(isLongValid()? '5':'4');

        // Every leg gets valid type '4', independent of the long-valid choice made at the order
        // level.
        order.setOrderValidType(new char[]{
                '4',
                '4',
                '4',
                '4'
        });
        // An empty or malformed trigger price is sent as 0, because parsePrice swallows parse
        // errors.
        order.setTriggerPrice(parsePrice(getPriceStr()));
        //触发依据
        order.setTriggerMode('L');
        //各腿是否追价
        boolean[] isAddOrder = new boolean[]{
                isAddOrderA(),
                isAddOrderB(),
                isAddOrderC(),
                isAddOrderD()
        };
        order.setChasePriceType(getChasePriceType(isAddOrder));
        order.setChaseDepth(getChaseDepth(getContract(),isAddOrder));
        order.setChaseTick(getChaseTick(getContract(),isAddOrder));
        order.setTriggerCondition(isPriceLower()?
                'L':
                'G');
        order.setOrderPrice(getCloudArbitrageExceedPrice());
        // The chase wait time is always taken from settings, even when modifying.
        order.setChaseWaitTime(EsSettingApi.getAddPriceTimeInterval());
        //撤单时间
        if(isCancelOrder()) {
            // The priority wait time is set only when the cancel flag is on; otherwise the order
            // keeps whatever its default is.
            order.setPriorityWaitTime((int) getCancelOrderTime());
        }
        //分单
        order.setWaitLastGroupMatch(isSplitOrder());
        //分单手数
        order.setPerTriggerQty((int) getSplitOrderTime());
        //设置有效时段
        if(isValidTimeSet()){
            // Begin and end times are sent only when a valid time period is set.
            order.setBeginTimeCondition(getBeginTimeCondition());
            order.setEndTimeCondition(getEndTimeCondition());
        }

        return order;
    }

    /**
     * Returns 0 for null or non-numeric text, for example "abc" or "", instead of throwing.
     */
    public int parseTime(String time){
        int  intTime = 0;
        try {
            intTime = Integer.parseInt(time);
        } catch (NumberFormatException|NullPointerException nfe){
        }
        return intTime;
    }

    /**
     * Returns 0 for null or non-numeric text instead of throwing, so an empty trigger price
     * becomes 0.0.
     */
    public double parsePrice(String price){
        double  doublePrice = 0;
        try {
            doublePrice = Double.parseDouble(price);
        } catch (NumberFormatException|NullPointerException nfe){
        }
        return doublePrice;
    }
    /**
     * 获取超价的类型
     */
    private int getExceedType(int priceType,int legIndex) {
        // Only UI type 6 is rewritten; every other type is returned unchanged.
        if (priceType == 6) {
            //修改委托下不修改超价时取原始单的超价类型
            if(isChangeOrder()&&!mHasChangeExceedPrice&&mOrderData!=null){
                // While modifying with the exceed price untouched, the original leg type is mapped
                // as 'Q' to 17, 'L' to 16 and 'M' to 18. Any other original type falls through to
                // the settings choice below.
                if(mOrderData.getOrderPriceType()[legIndex] == 'Q') {
                    return 17;
                }
                else if(mOrderData.getOrderPriceType()[legIndex] == 'L'){
                    return 16;
                }
                else if(mOrderData.getOrderPriceType()[legIndex] == 'M'){
                    return 18;
                }
            }
            // The benchmark setting is mapped as 1 to 18 and 2 to 17, and any other value to 16.
            int newPriceType = EsSettingApi.getTradeExceedBenchmarkPrice();
            if (newPriceType == 1) {
                return 18;
            } else if (newPriceType == 2) {
                return 17;
            } else {
                return 16;
            }
        }
        return priceType;
    }

    public boolean isChangeOrder(){
        return mIsChangeOrder;
    }

    /**
     * Also blocks resetTradeDirection while true, and makes getChaseDepth read mOrderData, which
     * then must be non-null.
     */
    public void setChangeOrder(boolean mIsChangeOrder) {
        this.mIsChangeOrder = mIsChangeOrder;
    }

    //初始化追价类型数组
    public char[] getChasePriceType(boolean[] isAddOrder) {
        // Legs that do not chase keep '\0'. A chasing leg keeps the original order's chase type
        // only when modifying with the chase untouched and the original leg had a nonzero chase
        // depth. The array argument must have at least four entries.
        char[] chasePrice = new char[4];
        char newChasePriceType = EsSettingHelper.getAddOrderType();
        for(int i = 0;i < 4;i++){
            if (isAddOrder[i]) {
                //修改委托下不修改追价时取原始单的追价类型
                if(isChangeOrder()&&!mHasChangeAddPrice&&mOrderData!=null&&mOrderData.getChaseDepth()[i]!=0){
                    chasePrice[i] = mOrderData.getChasePriceType()[i];
                }
                else {
                    chasePrice[i] = newChasePriceType;
                }
            }
        }
        return chasePrice;
    }

    /**
     * Only legs within the contract's leg count and with UI type 6 get a price, taken from the
     * commodity's point setting; all others stay 0.
     */
    private double[] getCloudArbitrageExceedPrice() {
        double[] priceArr = new double[4];
        int[] priceTypeArr = new int[4];
        priceTypeArr[0] = getPriceTypeA();
        priceTypeArr[1] = getPriceTypeB();
        priceTypeArr[2] = getPriceTypeC();
        priceTypeArr[3] = getPriceTypeD();
        for (int i = 0; i < getContract().getContractList().size(); i++) {
            if (priceTypeArr[i] == 6) {
                priceArr[i] = EsSettingApi.getCommodityPoint(
                        getContract().getContractList().get(i)
                                .getCommodity().getCommodityNo()
                );
            }
        }

        return priceArr;
    }

    //各合约的追价点数
    private double[] getChaseTick(CloudArbitrageContract contract,boolean[] isAddOrder) {
        // Converts tick counts to price distances. For example, 3 ticks on a commodity with price
        // tick 0.5 give 1.5, the inverse of the rounding in initData. Non-chasing legs stay 0.
        double[] chaseTick = new double[4];
        double[] originalValue = new double[4];
        originalValue[0] = mChaseTickA;
        originalValue[1] = mChaseTickB;
        originalValue[2] = mChaseTickC;
        originalValue[3] = mChaseTickD;
        for(int i = 0;i < contract.getContractList().size();i++){
            if (isAddOrder[i]){
                if(i < contract.getContractList().size()) {
                    chaseTick[i] = originalValue[i]
                            * contract.getContractList().get(i).getCommodity().getPriceTick();
                }
            }
        }
        return chaseTick;
    }

    //追价深度点数、修改委托时若不修改价格，则以API返回为准
    private double[] getChaseDepth(CloudArbitrageContract contract,boolean[] isAddOrder) {
        // For a new order, each chasing leg's depth is the configured depth in ticks times the
        // price tick, for example 2 × 0.5 = 1.0. When modifying, the original depth is kept unless
        // it is effectively zero or the chase settings were changed.
        double[] chaseDepth = new double[4];
        if(mIsChangeOrder) {
            for (int i = 0; i < contract.getContractList().size(); i++) {
                if (isAddOrder[i]) {
                    chaseDepth[i] = mOrderData.getChaseDepth()[i];
                    if(Math.abs(chaseDepth[i])<Math.pow(10,-10) || mHasChangeAddPrice) {
                        chaseDepth[i] = EsSettingApi.getAddPriceDeep(
                                contract.getContractList().get(i)
                                        .getCommodity().getCommodityNo())
                                * contract.getContractList().get(i).getCommodity().getPriceTick();
                    }
                }
            }
        }else {
            for (int i = 0; i < contract.getContractList().size(); i++) {
                if (isAddOrder[i]) {
                    chaseDepth[i] = EsSettingApi.getAddPriceDeep(
                            contract.getContractList().get(i)
                                    .getCommodity().getCommodityNo())
                            * contract.getContractList().get(i).getCommodity().getPriceTick();
                }
            }
        }
        return chaseDepth;
    }

    //主动单买卖方向
    public char getContractDirect(char tradeDirection,char contractDirection) {
        // Keeps the leg direction for a buy and reverses it for a sell. For example, overall 'S'
        // with leg direction 'B' gives 'S', and leg direction 'S' gives 'B'.
        if (tradeDirection == 'B') {
            return contractDirection;
        }
        return contractDirection == 'B' ?
                'S' :
                'B';
    }

    public CloudArbitrageOrderData getOrderData() {
        return mOrderData;
    }

    public void refreshQuote() {
        if (mQuoteBetData == null) {
            // Retries building the quote data in case the contract was set after the first
            // attempt.
            initQuoteBetData();
        }
        mLastPriceStr.setValue(mQuoteBetData.getLastPriceString());
        mBuyPriceStr.setValue(mQuoteBetData.getBuyPriceString());
        mSellPriceStr.setValue(mQuoteBetData.getSellPriceString());
        mBidQtyStr.setValue(mQuoteBetData.getBuyQtyStr());
        mAskQtyStr.setValue(mQuoteBetData.getSellQtyStr());
        mHighestPriceStr.setValue(mQuoteBetData.getHighPriceString());
        mLowestPriceStr.setValue(mQuoteBetData.getLowPriceString());

        // The change calculation method is looked up for the contract held by the EsKLineData
        // singleton, not for mContract. The absolute change and the percentage are shown together,
        // separated by a space.
        String priceChange = mQuoteBetData.getPriceChangeString(
                EsQuoteUtil.getPriceCalculateMethod(mContext,EsKLineData.getInstance().getContract()));
        String priceChangePercentage = mQuoteBetData.getPriceChangePercentageString(
                EsQuoteUtil.getPriceCalculateMethod(mContext,EsKLineData.getInstance().getContract()));
        mChangeStr.setValue(priceChange + " " + priceChangePercentage);
    }

    public QuoteBetData getQuoteBetData() {
        return mQuoteBetData;
    }
}
