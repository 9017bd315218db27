/*
 * Backs a traditional order panel with one editable price, a buy/sell choice and an open/cover
 * direction, all exposed as LiveData. Quote refreshes write crossed buy and sell prices into two
 * plain strings. While the link flag is on, the price input copies whichever of those matches the
 * current buy/sell side. Contract entry points reset the side to buy (or to the side opposite a
 * position) and then recompute the open/cover direction and the visibility of the cover and hedge
 * controls.
 */
package com.zenbenia.ui.trade.view;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;

/**
 * View model for the traditional order panel. It has one price input, a buy/sell choice and an
 * open/cover direction.
 */
public class EsTradeTraditionalViewModel extends EsTradeOrderViewModel {
    //region 价格输入面板字段
    public String mSellButtonPrice = "";
    /**
     * These are plain strings, not LiveData. refreshBuyAndSellPrice writes them crossed, and
     * refreshPriceStr copies one of them into mPriceStr.
     */
    public String mBuyButtonPrice = "";
    //endregion

    public EsTradeTraditionalViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void setDefaultFirstPosition(PositionData data) {
        super.setDefaultFirstPosition(data);
        initWidget();
    }

    /**
     * 初始化控件数据
     */
    public void initWidget() {
        // initData runs first so the link flag and the 'B' side are set before refreshPannelData
        // copies a price into the input.
        initData();

        refreshPannelData();
    }

    /**
     * 初始化一些数据
     */
    public void initData() {
        mIsLink.setValue(true);
        mBuyAndSell.setValue('B');

        dealTradeDataDirect();

        refreshContractData();
    }

    /**
     * 是否买卖盘价格同步联动
     */
    public MutableLiveData<Boolean> isLink() {
        // Defaults a missing link flag to true, so the price follows the quotes until the user
        // turns linking off.
        if (mIsLink.getValue() == null) {
            mIsLink.setValue(true);
        }

        return mIsLink;
    }

    /**
     * 切换买卖盘价格联动状态
     */
    public void changeLinkState() {
        if (mIsLink.getValue() == null) {
            mIsLink.setValue(true);
        }

        // Unboxes safely because null was defaulted to true just above. The first toggle therefore
        // turns linking off.
        mIsLink.setValue(!mIsLink.getValue());
    }

    public void setIsLink(boolean isLink) {
        mIsLink.setValue(isLink);
    }

    public void setInputPriceStr(String priceStr) {
        mPriceStr.setValue(priceStr);
    }

    /**
     * 设置平仓模式
     *
     * @param isCoverPattern 是否平仓
     */
    public void setIsCoverPattern(Boolean isCoverPattern) {
        mIsCoverPattern.setValue(isCoverPattern);

        // mIsETFOption is filled from the current contract the first time it is null and reused
        // afterwards. Without a contract, the method returns before the hedge or direction are
        // touched.
        if (mIsETFOption.getValue() == null) {
            if (mContract.getValue() == null) {
                return;
            }

            mIsETFOption.setValue(mContract.getValue().isETFContract());
        }

        if (mIsETFOption.getValue()) {
            // For ETF options the hedge follows the cover flag: 'C' in cover mode, 'T' otherwise.
            mHedge.setValue(isCoverPattern ? 'C' : 'T');
        }

        // Leaving cover mode does not change the open/cover direction. Entering it maps buy to 'C'
        // and sell to 'O'.
        if (isCoverPattern) {
            if (mBuyAndSell.getValue() == null) {
                return;
            }
            if (mBuyAndSell.getValue() == 'B') {
                mOpenAndCoverDirect.setValue('C');
            } else {
                mOpenAndCoverDirect.setValue('O');
            }
        }
    }

    /**
     * 更新买卖盘价格数据并刷新界面
     */
    @Override
    public void refreshPannelData() {
        super.refreshPannelData();
        // Crossed prices are recomputed before the link check so the copied input reflects the
        // newest quotes.
        refreshBuyAndSellPrice();

        if (mIsLink.getValue() == null) {
            mIsLink.setValue(true);
        }

        if (mIsLink.getValue()) {
            refreshPriceStr();
        }
    }

    /**
     * 更新买卖盘价格。按照卖买盘反着显示，买一卖一价格反一显示
     */
    private void refreshBuyAndSellPrice() {
        // The buy button shows mSellPrice and the sell button shows mBuyPrice.
        mBuyButtonPrice = EsDataApi.formatPrice(mCommodity, mSellPrice);
        mSellButtonPrice = EsDataApi.formatPrice(mCommodity, mBuyPrice);
    }

    public void refreshPriceStr() {
        if (mBuyAndSell.getValue() == null) {
            mBuyAndSell.setValue('B');
        }

        if (mBuyAndSell.getValue() == 'B') {
            mPriceStr.setValue(mBuyButtonPrice);
        } else {
            mPriceStr.setValue(mSellButtonPrice);
        }
    }

    /**
     * 从持仓页面设置品种
     *
     * @param data 持仓信息
     */
    @Override
    public void setContractByPosition(PositionData data) {
        super.setContractByPosition(data);

        // Picks the side opposite the position direction: 'B' becomes 'S', and any other value
        // becomes 'B'.
        mBuyAndSell.setValue(mTradeDirect == 'B' ? 'S' : 'B');

        refreshContractData();
    }

    /**
     * 从委托页面设置品种
     */
    @Override
    public void setContractByOrder(OrderData data) {
        super.setContractByOrder(data);
        mIsContractFromPosition = false;

        dealTradeDataDirect();

        // The side is reset to buy after recomputing the direction and before refreshContractData,
        // which derives the open/cover direction from it.
        mBuyAndSell.setValue('B');

        refreshContractData();
    }

    /**
     * 从成交页面设置品种
     */
    @Override
    public void setContractByMatch(MatchData data) {
        super.setContractByMatch(data);

        mIsContractFromPosition = false;

        dealTradeDataDirect();

        mBuyAndSell.setValue('B');

        refreshContractData();
    }

    //region 买卖方向
    public void setBuyDirect() {
        mBuyAndSell.setValue('B');

        if (mIsCoverPattern.getValue() == null) {
            mIsCoverPattern.setValue(false);
        }

        if (mIsCoverPattern.getValue() && mIsCoverPattern.getValue()) {
            mOpenAndCoverDirect.setValue(mBuyAndSell.getValue() == 'S' ? 'O' : 'C');
        }

        // The input price is re-copied from the new side whatever the link state is.
        refreshPriceStr();
    }

    public void setSellDirect() {
        mBuyAndSell.setValue('S');

        if (mIsCoverPattern.getValue() == null) {
            mIsCoverPattern.setValue(false);
        }

        if (mIsCoverPattern.getValue()) {
            mOpenAndCoverDirect.setValue(mBuyAndSell.getValue() == 'S' ?
                    'O' : 'C');
        }

        refreshPriceStr();
    }
    //endregion

    //region 开平方向
    public void setOpenDirect() {
        mOpenAndCoverDirect.setValue('O');
    }

    public void setCoverDirect() {
        mOpenAndCoverDirect.setValue('C');
    }

    public void setCoverTDirect() {
        mOpenAndCoverDirect.setValue('T');
    }
    //endregion

    //region 备兑状态相关

    public void changeHedge() {
        // Toggles between 'T' and 'B'. Any other hedge value, including 'C', becomes 'T'.
        if (getHedge().equals('T')) {
            mHedge.setValue('B');
        } else {
            mHedge.setValue('T');
        }
    }

    //endregion

    /**
     * 初始化开平方向
     */
    public void initOpenAndCoverDirect() {
        if (mBuyAndSell.getValue() == null) {
            mBuyAndSell.setValue('B');
        }

        // ETF contracts map buy to 'C' and sell to 'O'. From a position, cover-T contracts use 'T'
        // or 'C' by isCoverT, foreign or stock contracts open, and the rest close. Without a
        // position source the direction is always 'O'.
        if (getContract().isETFContract()) {
            if (mBuyAndSell.getValue() == 'B') {
                mOpenAndCoverDirect.setValue('C');
            } else {
                mOpenAndCoverDirect.setValue('O');
            }
        } else if (mIsContractFromPosition) {    // 持仓进入
            if (getContract().isCoverTContract()) {
                mOpenAndCoverDirect.setValue(isCoverT() ? 'T' : 'C');
            } else if (getContract().isForeignContract() || getContract().isStock()) {
                mOpenAndCoverDirect.setValue('O');
            } else {
                mOpenAndCoverDirect.setValue('C');
            }
        } else {
            mOpenAndCoverDirect.setValue('O');
        }
    }

    /**
     * 根据品种来设置开平方向
     */
    @Override
    public void setContract(Contract contract) {
        super.setContract(contract);

        dealTradeDataDirect();

        mBuyAndSell.setValue('B');

        refreshContractData();
    }

    @Override
    public void resetData() {
        super.resetData();

        dealTradeDataDirect();

        // The side must be 'B' before initOpenAndCoverDirect, which reads it.
        mBuyAndSell.setValue('B');

        initOpenAndCoverDirect();
    }

    private void initIsCoverShow() {
        if (mContract.getValue() == null) {
            return;
        }

        // The cover option is hidden for foreign contracts and stocks.
        mIsCoverShow.setValue(!mContract.getValue().isForeignContract() && !mContract.getValue().isStock());
    }

    public void initIsShowHedgeChoseBox() {
        if (mContract.getValue() == null) {
            return;
        }

        // The hedge box is hidden for foreign contracts and when isDipperTrade() is true.
        mIsShowHedgeChoseBox.setValue(!isDipperTrade() && !mContract.getValue().isForeignContract());
    }

    public char getBuyAndSell() {
        if (mBuyAndSell.getValue() == null) {
            mBuyAndSell.setValue('B');
        }
        return mBuyAndSell.getValue();
    }

    private void refreshContractData() {
        // Direction comes first; the two visibility flags then follow from the contract. All three
        // steps are skipped or throw if no contract is set.
        initOpenAndCoverDirect();

        initIsCoverShow();

        initIsShowHedgeChoseBox();
    }

    /**
     * Both start as null. Readers such as getBuyAndSell default the side to 'B' on first access.
     */
    public MutableLiveData<Character> mOpenAndCoverDirect = new MutableLiveData<>();
    public MutableLiveData<Character> mBuyAndSell = new MutableLiveData<>();


    public MutableLiveData<Boolean> mIsLink = new MutableLiveData<>();
    public MutableLiveData<String> mPriceStr = new MutableLiveData<>();

    public MutableLiveData<Boolean> mIsCoverShow = new MutableLiveData<>();

    public MutableLiveData<Boolean> mIsShowHedgeChoseBox = new MutableLiveData<>();
}
