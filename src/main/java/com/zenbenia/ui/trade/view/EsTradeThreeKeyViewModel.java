/*
 * Drives a three-button order panel (buy, sell and cover) by filling LiveData with button titles,
 * button prices and visibility flags. The values come from the current contract, the trade
 * direction and the chosen price mode. Each entry point (setting a contract from quotes,
 * positions, orders or fills, resetting, changing hedge or account) first lets dealTradeDataDirect
 * recompute mTradeDirect. It then refreshes titles, prices and visibility. That order matters
 * because both the button titles and the cover button price branch on mTradeDirect. mDefaultPrice
 * picks the price source. In its fallback branch, mExceedPriceId picks which quote is offset by a
 * number of ticks.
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
import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeUtil;

import java.util.Objects;

public class EsTradeThreeKeyViewModel extends EsTradeOrderViewModel {

    /**
     * 超价Id
     */

    public int mExceedPriceId = 18;

    public char mValidType = '4';

    public EsTradeThreeKeyViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void setDefaultFirstPosition(PositionData data) {
        super.setDefaultFirstPosition(data);
        // Runs after the base class has picked the first position, so titles and prices reflect
        // that position's contract and direction.
        initWidget();
    }

    public void initWidget() {
        // Panel quotes are loaded first so that the later price refresh formats current numbers.
        // The exceed id is set before refreshContractData, which reads it.
        super.refreshPannelData();

        initExceedPriceId();

        dealTradeDataDirect();

        // Needs a contract to be set: Objects.requireNonNull throws NullPointerException
        // otherwise. The titles it sets are then replaced by refreshButtonData inside
        // refreshContractData.
        initButtonData();

        refreshContractData();
    }

    public void setExceedPriceId(int priceId) {
        mExceedPriceId = priceId;
    }

    @Override
    public void setContract(Contract contract) {
        super.setContract(contract);

        // A price mode of 1 is swapped for the keyboard-specific id from settings before prices
        // are recomputed. The same swap is repeated in each setContractBy* override.
        if (mDefaultPrice == 1) {
            mDefaultPrice = EsSettingApi.getTradePriceKeyboardSpecialId(
                    mContext);
        }

        // mTradeDirect must be current before refreshContractData, because the title switch and
        // the cover price both read it.
        dealTradeDataDirect();

        refreshContractData();
    }

    @Override
    public void resetData() {
        // Refreshes titles and visibility but not prices, so the price strings keep their previous
        // values until the next price refresh.
        super.resetData();

        dealTradeDataDirect();

        refreshButtonData();

        refreshIsCoverButtonShow();

        refreshIsProtectPriceLLShow();
    }

    /**
     * 外盘 卖出，买入 平仓 等显示
     */
    private void initButtonData() {
        // Domestic contracts also get a cover title. For foreign contracts the cover title is left
        // as it was.
        if (!Objects.requireNonNull(mContract.getValue()).isForeignContract()) {
            mCoverButtonTitle.setValue(mContext.getString(R.string.es_strategy_input_view_cover));
            mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_sellshort));
            mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_buylong));
        } else {
            mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_sellshort));
            mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_buy_foreign));
        }
    }

    private String getCoverPrice() {
        return isCoverT() ? mContext.getString(R.string.es_trade_view_trade_threekey_COVERT) :
                mContext.getString(R.string.es_trade_view_trade_threekey_FOFC);
    }

    /**
     * 设置平仓模式
     */
    public void setIsCoverPattern(Boolean isCoverPattern) {
        // The argument is unboxed at the if, so passing null throws after the LiveData has already
        // been set. In cover mode the hedge becomes 'C'; otherwise it is 'B' when the hedge
        // setting is 1, else 'T'.
        mIsCoverPattern.setValue(isCoverPattern);

        if (isCoverPattern) {
            mHedge.setValue('C');
        } else {
            mHedge.setValue(EsSettingApi.getTradeHedgeType() == 1 ?
                    'B' : 'T');
        }
        refreshButtonDataOnCover();

        refreshIsCoverButtonShow();
    }

    public void refreshButtonData() {
        // Checks are ordered: cover mode, then stock, then domestic, then foreign. A stock that is
        // also domestic therefore gets the stock titles.
        if (mContract.getValue() == null) {
            return;
        }

        if (isCoverPattern()) {
            mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_buy_cover));
            mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_sell_cover));
        } else if (mContract.getValue().isStock()) {
            mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_buy_foreign));
            mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_sell_foreign));
        } else if (!mContract.getValue().isForeignContract()) {
            //显示内盘 卖出，买入 平仓 等
            if (mIsContractFromPosition) {
                char onlyBuyType = 'B';
                char onlySellType = 'S';

                // Valid quantities are looked up per side under the current hedge. Example: buy
                // side 3 and sell side 0 makes the sell button "lock" and the buy button "add
                // long". When neither side has quantity, the last branch makes the buy button
                // "lock".
                long onlyBuyValidQty = EsTradeUtil.getValidPosition(this.mContract.getValue(), onlyBuyType, getHedge());
                long onlySellValidQty = EsTradeUtil.getValidPosition(this.mContract.getValue(), onlySellType, getHedge());

                mCoverButtonTitle.setValue(mContext.getString(R.string.es_strategy_input_view_cover));

                if (onlyBuyValidQty > 0 && onlySellValidQty > 0) {
                    mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addshort));
                    mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addlong));
                } else if (onlyBuyValidQty > 0) {
                    mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_lock));
                    mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addlong));
                } else {
                    mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addshort));
                    mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_lock));
                }
            } else {
                // Without a position source, titles follow mTradeDirect: 'A' adds on both sides,
                // 'S' locks on the buy button, 'N' opens on both, and any other value locks on the
                // sell button.
                switch (mTradeDirect) {
                    case 'A':
                        mCoverButtonTitle.setValue(mContext.getString(R.string.es_strategy_input_view_cover));
                        mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addshort));
                        mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addlong));
                        break;
                    case 'S':
                        mCoverButtonTitle.setValue(mContext.getString(R.string.es_strategy_input_view_cover));
                        mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addshort));
                        mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_lock));
                        break;
                    case 'N':
                        mCoverButtonTitle.setValue(mContext.getString(R.string.es_strategy_input_view_cover));
                        mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_sellopen));
                        mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_buyopen));
                        break;
                    default:
                        mCoverButtonTitle.setValue(mContext.getString(R.string.es_strategy_input_view_cover));
                        mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_lock));
                        mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_addlong));
                        break;
                }
            }
        } else {
            // Foreign contracts get plain buy and sell titles and no cover title.
            mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_sell_foreign));
            mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_buy_foreign));
        }
    }

    public void refreshIsCoverButtonShow() {
        // A null cover flag is defaulted before the contract check, so the unboxing below and in
        // refreshButtonDataOnCover cannot hit null.
        if (mIsCoverPattern.getValue() == null) {
            mIsCoverPattern.setValue(false);
        }

        if (mContract.getValue() == null) {
            return;
        }

        // The single cover button shows only when not in cover mode, not foreign, not a stock and
        // the direction is not 'A'. Direction 'A' shows the long-and-short cover row instead,
        // which has no stock check.
        mIsCoverButtonShow.setValue(!mIsCoverPattern.getValue() &&
                !mContract.getValue().isForeignContract() &&
                mTradeDirect != 'A' & !mContract.getValue().isStock());

        mIsCoverLongAndShortShow.setValue(!mContract.getValue().isForeignContract() &&
                !mIsCoverPattern.getValue() &&
                mTradeDirect == 'A');
    }

    /**
     * Pushes one already formatted price to both buttons. The cover button gets the COVERT/FOFC
     * label from getCoverPrice when the direction is 'N', and the same price otherwise. It always
     * switches to order type '2'.
     */
    public void setButtonPrice(String buyPrice) {
        mSellButtonPrice.setValue(buyPrice);
        mBuyButtonPrice.setValue(buyPrice);
        if (mTradeDirect == 'N') {
            mCoverButtonPrice.setValue(getCoverPrice());
        } else {
            mCoverButtonPrice.setValue(buyPrice);
        }

        mOrderType = '2';
    }

    public String getDefaultPriceStr() {
        // Values 5 and 7 share the market label. Any other value, including 1 and 6, returns the
        // fallback label.
        switch (mDefaultPrice) {
            case 2: //最新价
                return mContext.getString(R.string.es_setting_trade_order_price_latest);
            case 3: //排队价
                return mContext.getString(R.string.es_setting_trade_order_price_queuing);
            case 4: //对手价
                return mContext.getString(R.string.es_setting_trade_order_price_rival);
            case 5: //市价
            case 7:
                return mContext.getString(R.string.es_setting_trade_order_price_market);
            default:
                return mContext.getString(R.string.es_setting_trade_order_price_over);
        }
    }

    public void refreshButtonPrice() {
        double buyPrice;
        double sellPrice;

        // Computes numeric buy and sell prices for the current mode, sets mOrderType ('1' only for
        // mode 5, '2' otherwise), and then formats and publishes them.
        switch (mDefaultPrice) {
            case 2: //最新价
                sellPrice = mLastPrice;
                buyPrice = sellPrice;
                mOrderType = '2';
                break;
            case 3: //排队价
                sellPrice = mSellPrice;
                buyPrice = mBuyPrice;
                mOrderType = '2';
                break;
            case 4: //对手价
                // Counterparty mode crosses the quotes: sell uses mBuyPrice and buy uses
                // mSellPrice.
                sellPrice = mBuyPrice;
                buyPrice = mSellPrice;
                mOrderType = '2';
                break;
            case 5: //市价
                // The zero prices are still formatted below, but the mode 5 branch at the end
                // replaces every button text with the market label.
                sellPrice = 0;
                buyPrice = 0;
                mOrderType = '1';
                break;
            case 7:
                sellPrice = mDownPrice;
                buyPrice = mUpPrice;
                mOrderType = '2';
                break;
            default:
                // Without a contract the offset is 1 point × 1 tick = 1.0.
                long point = 1;
                double tickPrice = 1;
                if (mContract.getValue() != null) {
                    tickPrice = mContract.getValue().getCommodity().getTickPrice();
                    point = EsSettingApi.getCommodityPoint(mCommodity.getCommodityNo());
                }

                // Example: tick 0.2 and a configured point of 2 give an offset of 0.4. With id 18,
                // mSellPrice 100.0 and mBuyPrice 99.8, buy is 100.4 and sell is 99.4.
                double add_price = point * tickPrice;

                switch (mExceedPriceId) {
                    case 16:
                        buyPrice = mLastPrice + add_price;
                        sellPrice = mLastPrice - add_price;

                        // Only the sell price can drop below zero here. For example, a base of 0.2
                        // minus 0.4 gives -0.2, which is clamped to 0 unless the contract allows
                        // negative prices.
                        if(mContract.getValue() != null && !mContract.getValue().isPriceBelowZero()){
                            if (sellPrice < 0) {
                                sellPrice = 0;
                            }
                        }
                        break;
                    case 17:
                        buyPrice = mBuyPrice + add_price;
                        sellPrice = mSellPrice - add_price;

                        if(mContract.getValue() != null && !mContract.getValue().isPriceBelowZero()){
                            if (sellPrice < 0) {
                                sellPrice = 0;
                            }
                        }

                        break;
                    case 18:
                    default:
                        buyPrice = mSellPrice + add_price;
                        sellPrice = mBuyPrice - add_price;

                        if(mContract.getValue() != null && !mContract.getValue().isPriceBelowZero()){
                            if (sellPrice < 0) {
                                sellPrice = 0;
                            }
                        }
                }

                mOrderType = '2';
        }

        // formatPrice uses mCommodity, not the contract's commodity, so mCommodity must match the
        // current contract.
        String formatBuyPrice = EsDataApi.formatPrice(mCommodity, buyPrice, true);
        String formatSellPrice = EsDataApi.formatPrice(mCommodity, sellPrice, true);

        if (mDefaultPrice != 5) {
            mSellButtonPrice.setValue(formatSellPrice);
            mBuyButtonPrice.setValue(formatBuyPrice);

            // The cover button uses the price of the side that closes the position: a 'B'
            // direction covers at the sell price, 'S' at the buy price, and other directions show
            // the COVERT/FOFC label.
            if (mTradeDirect == 'B') {
                mCoverButtonPrice.setValue(formatSellPrice);
            } else if (mTradeDirect == 'S') {
                mCoverButtonPrice.setValue(formatBuyPrice);
            } else {
                mCoverButtonPrice.setValue(getCoverPrice());
            }
        } else {
            // In market mode all three buttons show the market text instead of a number.
            mSellButtonPrice.setValue(mContext.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price));
            mBuyButtonPrice.setValue(mContext.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price));
            mCoverButtonPrice.setValue(mContext.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price));
        }
    }

    /**
     * 从持仓页面设置品种
     *
     * @param data 持仓信息
     */
    @Override
    public void setContractByPosition(PositionData data) {
        // Unlike the order and match variants, this override neither clears
        // mIsContractFromPosition nor calls dealTradeDataDirect itself.
        super.setContractByPosition(data);

        if (mDefaultPrice == 1) {
            mDefaultPrice = EsSettingApi.getTradePriceKeyboardSpecialId(
                    mContext);
        }

        refreshContractData();
    }

    /**
     * 从委托页面设置品种
     */
    @Override
    public void setContractByOrder(OrderData data) {
        super.setContractByOrder(data);

        if (mDefaultPrice == 1) {
            mDefaultPrice = EsSettingApi.getTradePriceKeyboardSpecialId(
                    mContext);
        }

        // Clearing the flag makes refreshButtonData use the mTradeDirect switch instead of
        // position quantities.
        mIsContractFromPosition = false;

        dealTradeDataDirect();

        refreshContractData();
    }

    /**
     * 从成交页面设置品种
     */
    @Override
    public void setContractByMatch(MatchData data) {
        super.setContractByMatch(data);

        if (mDefaultPrice == 1) {
            mDefaultPrice = EsSettingApi.getTradePriceKeyboardSpecialId(
                    mContext);
        }

        mIsContractFromPosition = false;

        dealTradeDataDirect();

        refreshContractData();
    }

    /**
     * 更新账户
     */
    public void refreshAccount(boolean isBuyChange) {
        // When isBuyChange is true, the current buy button text is re-pushed to all buttons
        // through setButtonPrice. Otherwise the base account refresh runs and prices are
        // recomputed from the quotes.
        dealTradeDataDirect();

        if (isBuyChange) {
            setButtonPrice(mBuyButtonPrice.getValue());
        } else {
            super.refreshAccount();
            refreshButtonPrice(); // 更新下单按钮的价格（最新价，市价等）
        }

        // The flag is cleared before refreshButtonData so titles come from the direction switch,
        // not from position quantities.
        mIsContractFromPosition = false;

        refreshButtonData(); // 更新下单按钮的显示（买入，卖出，平仓等）

    }

    /**
     * In cover mode only the buy and sell titles change and the cover title is left alone.
     * Otherwise the full title logic runs.
     */
    public void refreshButtonDataOnCover() {
        if (mIsCoverPattern.getValue() == null) {
            mIsCoverPattern.setValue(false);
        }

        if (mIsCoverPattern.getValue()) {
            mBuyButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_buy_cover));
            mSellButtonTitle.setValue(mContext.getString(R.string.es_trade_view_trade_threekey_sell_cover));
        } else {
            refreshButtonData();
        }
    }

    @Override
    public void refreshHedge() {
        // Hedge changes alter the valid position quantities and the direction, so titles, prices
        // and visibility are all recomputed afterwards.
        super.refreshHedge();

        dealTradeDataDirect();

        refreshButtonData();

        refreshButtonPrice();

        refreshIsCoverButtonShow();
    }

    public void initExceedPriceId() {
        // Only price mode 6 reads the benchmark setting: 1 maps to 18, 2 maps to 17, and anything
        // else maps to 16. Other modes keep the current id.
        if ((mDefaultPrice == 6)) {
            switch (EsSettingApi.getTradeExceedBenchmarkPrice()) {
                case 1:
                    mExceedPriceId = 18;
                    break;
                case 2:
                    mExceedPriceId = 17;
                    break;
                default:
                    mExceedPriceId = 16;
                    break;
            }
        }
    }

    private void refreshContractData() {
        // Shared refresh after any contract change: titles, then prices (the cover price depends
        // on mTradeDirect), then button and protect-price visibility.
        refreshButtonData();

        refreshButtonPrice();

        refreshIsCoverButtonShow();

        refreshIsProtectPriceLLShow();
    }

    @Override
    public void setDefaultPrice(int defaultPrice) {
        // The protect-price row depends on the price mode, so it is refreshed whenever the mode
        // changes.
        super.setDefaultPrice(defaultPrice);

        refreshIsProtectPriceLLShow();
    }

    public void refreshIsProtectPriceLLShow() {
        // The row shows only for price mode 5 on contracts that need a protect price.
        // getContract() is dereferenced directly, so a contract must be set.
        if(mDefaultPrice == 5 && getContract().isNeedProtectPrice()){
            mIsProtectPriceLLShow.setValue(true);
        }else {
            mIsProtectPriceLLShow.setValue(false);
        }
    }

    public boolean isShowProtectPriceLL(){
        // Computes the flag on first use. After that the last published value is returned.
        if (mIsProtectPriceLLShow.getValue() == null) {
            refreshIsProtectPriceLLShow();
        }

        return mIsProtectPriceLLShow.getValue();
    }

    /**
     * These start as null and are first filled by refreshIsCoverButtonShow once a contract exists.
     */
    public MutableLiveData<Boolean> mIsCoverButtonShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsCoverLongAndShortShow = new MutableLiveData<>();

    public MutableLiveData<Boolean> mIsProtectPriceLLShow = new MutableLiveData<>();

    /**
     * Titles and prices start as empty strings, so observers see "" until a refresh runs.
     */
    public MutableLiveData<String> mSellButtonTitle = new MutableLiveData<>("");
    public MutableLiveData<String> mBuyButtonTitle = new MutableLiveData<>("");
    public MutableLiveData<String> mSellButtonPrice = new MutableLiveData<>("");
    public MutableLiveData<String> mBuyButtonPrice = new MutableLiveData<>("");
    public MutableLiveData<String> mCoverButtonPrice = new MutableLiveData<>("");
    public MutableLiveData<String> mCoverButtonTitle = new MutableLiveData<>("");
}
