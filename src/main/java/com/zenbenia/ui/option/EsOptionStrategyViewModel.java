/*
 * Holds the state of the option strategy order screen and turns it into orders. Choosing a series
 * loads its contract pairs sorted by strike and reloads the strategy's leg operations. The screen
 * then sets leg contracts, the account and prices, and the open, close and exchange-combination
 * methods build InsertOrder objects from them and send them through the trade utilities or the
 * data API. The series picker data is a three-level tree of exchanges, commodities and series, and
 * series are loaded only for the commodity being shown. The index getters search that tree, so
 * getOptionData must run before them.
 */
package com.zenbenia.ui.option;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.option.EsOpConOperate;
import com.zenbenia.ui.bean.option.EsOpTactic;
import com.zenbenia.ui.bean.option.EsOpenCount;
import com.zenbenia.ui.dm.option.EsOpTacticData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.utils.EsCalculateUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.pickerview.bean.CustomOptionData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 期权策略下单：当前系列与策略、各腿合约与行权价、账号，以及开仓、平仓和交易所组合下单
 */
public class EsOptionStrategyViewModel extends BaseViewModel {

    /**
     * Null until a series is chosen; setOptionSeries(null) clears only this and leaves the
     * commodity and contract pairs of the previous series.
     */
    private OptionSeries mOptionSeries;
    private Commodity mCurrentCommodity;
    private EsOpTactic mCurrentOpTactic;
    private final List<EsOpConOperate> mCurrentOptionOperateList = new ArrayList<>();
    /**
     * Replaced by a new list on each series change and sorted by ascending strike, so a list
     * returned earlier by getAllOptionContractPair keeps the old series.
     */
    private List<OptionContractPair> mAllOptionContractPair = new ArrayList<>();
    private final List<String> mFirstStrikePriceStrList = new ArrayList<>();
    private final List<String> mSecondStrikePriceStrList = new ArrayList<>();
    private Contract mFirstContract;
    private Contract mSecondContract;
    /**
     * Command types for each leg, '1' until the setters are called.
     */
    private char mFirstCommandType = '1';
    private char mSecondCommandType = '1';
    /**
     * Account chosen on screen; when null, buildOrder falls back to the current login account.
     */
    private EsLoginAccountData.LoginAccount mCurrentAccount;

    /**
     * Copy-on-write because initOptionExchangeAndCommodity fills it on a background thread while
     * getOptionData reads it.
     */
    private final List<Exchange> mExchangeList = new CopyOnWriteArrayList<>();
    /**
     * Tree for the series picker, cleared and rebuilt on each getOptionData call; the index
     * getters search it.
     */
    private final List<CustomOptionData> mCustomOptionDataList = new ArrayList<>();

    public EsOptionStrategyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 默认取保存的期权品种与系列，没有时取郑商所第一个期权品种的第一个系列
     */
    public void initOptionSeriesAndCommodity(Context context) {
        String commodityNo = EsSPHelper.getOptionDefaultCommodity(context);
        Commodity commodity = findOptionCommodity(commodityNo);
        // A saved commodity that is no longer among the option commodities falls back the same way
        // as a missing one.
        if (commodity == null) {
            List<Commodity> commodityList = EsDataApi.getOptionCommodityByExchange("ZCE");
            if (commodityList == null || commodityList.isEmpty()) {
                return;
            }
            commodity = commodityList.get(0);
        }
        List<OptionSeries> seriesList = EsDataApi.getOptionSeriesOfCommodity(commodity.getCommodityNo());
        // With no series the commodity is still recorded, but the series and contract pairs keep
        // whatever they held.
        if (seriesList == null || seriesList.isEmpty()) {
            mCurrentCommodity = commodity;
            return;
        }
        OptionSeries series = seriesList.get(0);
        // The saved series is used only if it is in this commodity's list; otherwise the first
        // series stays.
        String seriesNo = EsSPHelper.getOptionDefaultSeries(context);
        for (OptionSeries item : seriesList) {
            if (item.getSeriesNo().equals(seriesNo)) {
                series = item;
                break;
            }
        }
        setOptionSeries(series, context);
    }

    /**
     * 交易所与期权品种列表（系列在选择时按需加载），在子线程调用
     */
    public void initOptionExchangeAndCommodity() {
        // Cleared first so a repeated call does not duplicate entries; a null result leaves it
        // empty, and getOptionData then queries the exchanges itself.
        mExchangeList.clear();
        List<Exchange> exchanges = EsDataApi.getOptionExchange();
        if (exchanges != null) {
            mExchangeList.addAll(exchanges);
        }
    }

    public OptionSeries getOptionSeries() {
        return mOptionSeries;
    }

    public void setOptionSeries(OptionSeries optionSeries, Context context) {
        mOptionSeries = optionSeries;
        if (optionSeries == null) {
            return;
        }
        // The commodity follows the series, so the picker indexes point at the series's own
        // exchange and commodity.
        mCurrentCommodity = optionSeries.getCommodity();
        mAllOptionContractPair = new ArrayList<>();
        List<OptionContractPair> pairs = EsDataApi.getOptionContractPair(optionSeries);
        if (pairs != null) {
            mAllOptionContractPair.addAll(pairs);
        }
        // Strikes are compared as numbers, and a null or non-numeric strike counts as 0 and sorts
        // before positive ones. Example: 2.5, 10, 3 sort to 2.5, 3, 10, not the text order 10,
        // 2.5, 3.
        Collections.sort(mAllOptionContractPair, (o1, o2) -> Double.compare(parse(o1.getStrikePrice()), parse(o2.getStrikePrice())));
        // The leg operations are reloaded from the tactic data on every series change.
        setCurrentOptionOperateList(context);
    }

    public Commodity getCurrentCommodity() {
        return mCurrentCommodity;
    }

    public List<OptionContractPair> getAllOptionContractPair() {
        return mAllOptionContractPair;
    }

    public EsOpTactic getCurrentOpTactic() {
        return mCurrentOpTactic;
    }

    public void setCurrentOpTactic(EsOpTactic currentOpTactic) {
        mCurrentOpTactic = currentOpTactic;
    }

    public void setCurrentOptionOperateList(Context context) {
        mCurrentOptionOperateList.clear();
        // Replaces the list rather than appending to it; its size decides what isLegBuy returns
        // and whether getCombinationContract can find a contract.
        mCurrentOptionOperateList.addAll(EsOpTacticData.getInstance(context).getOpConOperates());
    }

    public List<EsOpConOperate> getCurrentOptionOperateList() {
        return mCurrentOptionOperateList;
    }

    /**
     * 两腿可选的行权价：系列内全部行权价
     */
    public void getStrikePriceBySeriesAndTactic() {
        // Both lists get every strike of the series in the ascending order of
        // mAllOptionContractPair, so they need rebuilding after setOptionSeries; clearing first
        // keeps repeated calls from duplicating entries.
        mFirstStrikePriceStrList.clear();
        mSecondStrikePriceStrList.clear();
        for (OptionContractPair pair : mAllOptionContractPair) {
            mFirstStrikePriceStrList.add(pair.getStrikePrice());
            mSecondStrikePriceStrList.add(pair.getStrikePrice());
        }
    }

    public List<String> getFirstStrikePriceStrList() {
        return mFirstStrikePriceStrList;
    }

    public List<String> getSecondStrikePriceStrList() {
        return mSecondStrikePriceStrList;
    }

    public Contract getFirstContract() {
        return mFirstContract;
    }

    public void setFirstContract(Contract firstContract) {
        mFirstContract = firstContract;
    }

    public Contract getSecondContract() {
        return mSecondContract;
    }

    public void setSecondContract(Contract secondContract) {
        mSecondContract = secondContract;
    }

    public void setFirstCommandType(char commandType) {
        mFirstCommandType = commandType;
    }

    public void setSecondCommandType(char commandType) {
        mSecondCommandType = commandType;
    }

    public List<EsLoginAccountData.LoginAccount> getSelectUserList() {
        return EsLoginAccountData.getInstance().getListLoginData();
    }

    public EsLoginAccountData.LoginAccount getCurrentAccount() {
        return mCurrentAccount;
    }

    public void setCurrentAccount(EsLoginAccountData.LoginAccount currentAccount) {
        mCurrentAccount = currentAccount;
    }

    // ========================= 系列选择器 =========================

    public List<CustomOptionData> getOptionData() {
        // The same list object is cleared and refilled, so a reference returned earlier changes
        // too.
        mCustomOptionDataList.clear();
        // Uses the preloaded exchanges when there are any, and otherwise queries them now.
        List<Exchange> exchanges = mExchangeList.isEmpty() ? EsDataApi.getOptionExchange() : mExchangeList;
        if (exchanges == null) {
            return mCustomOptionDataList;
        }
        for (Exchange exchange : exchanges) {
            CustomOptionData exchangeData = new CustomOptionData(exchange.getExchangeNo(), exchange.getExchangeName(), exchange);
            List<CustomOptionData> commodityDataList = new ArrayList<>();
            List<Commodity> commodityList = EsDataApi.getOptionCommodityByExchange(exchange.getExchangeNo());
            if (commodityList != null) {
                for (Commodity commodity : commodityList) {
                    CustomOptionData commodityData = new CustomOptionData(commodity.getCommodityNo(), commodity.getCommodityName(), commodity);
                    // Each commodity starts with an empty series list, which checkCustomOptionData
                    // fills on demand.
                    commodityData.setList(new ArrayList<>());
                    commodityDataList.add(commodityData);
                }
            }
            exchangeData.setList(commodityDataList);
            mCustomOptionDataList.add(exchangeData);
        }
        if (!mCustomOptionDataList.isEmpty()) {
            // Loads series for the current commodity's node, or for node 0, 0 when it is not in
            // the tree. Example: a current commodity at exchange 1, commodity 3 loads that node,
            // and no current commodity loads the first commodity of the first exchange.
            checkCustomOptionData(getExchangeIndex() < 0 ? 0 : getExchangeIndex(), getCommodityIndex() < 0 ? 0 : getCommodityIndex());
        }
        return mCustomOptionDataList;
    }

    /**
     * 选中品种的系列按需加载
     */
    public void checkCustomOptionData(int exchangePosition, int commodityPosition) {
        // An exchange position outside the tree, or an exchange with no commodities, does nothing;
        // a commodity position out of range falls back to 0.
        if (exchangePosition < 0 || exchangePosition >= mCustomOptionDataList.size()) {
            return;
        }
        List<CustomOptionData> commodityDataList = mCustomOptionDataList.get(exchangePosition).getList();
        if (commodityDataList == null || commodityDataList.isEmpty()) {
            return;
        }
        if (commodityPosition < 0 || commodityPosition >= commodityDataList.size()) {
            commodityPosition = 0;
        }
        CustomOptionData commodityData = commodityDataList.get(commodityPosition);
        // Series already loaded are kept; a commodity with no series stays empty and is queried
        // again on the next call.
        if (commodityData.getList() != null && commodityData.getList().size() > 0) {
            return;
        }
        List<CustomOptionData> seriesDataList = new ArrayList<>();
        List<OptionSeries> seriesList = EsDataApi.getOptionSeriesOfCommodity(commodityData.getId());
        if (seriesList != null) {
            for (OptionSeries series : seriesList) {
                String seriesNo = series.getSeriesNo();
                // The series label is the text after the last '|', or the whole number when it has
                // none.
                seriesDataList.add(new CustomOptionData(seriesNo, seriesNo.substring(seriesNo.lastIndexOf("|") + 1), series));
            }
        }
        commodityData.setList(seriesDataList);
    }

    public int getExchangeIndex() {
        // Returns -1 without a current commodity or exchange, or when that exchange number is not
        // in the tree.
        if (mCurrentCommodity == null || mCurrentCommodity.getExchange() == null) {
            return -1;
        }
        for (int i = 0; i < mCustomOptionDataList.size(); i++) {
            if (mCustomOptionDataList.get(i).getId().equals(mCurrentCommodity.getExchange().getExchangeNo())) {
                return i;
            }
        }
        return -1;
    }

    public int getCommodityIndex() {
        int exchangeIndex = getExchangeIndex();
        if (exchangeIndex < 0) {
            return -1;
        }
        List<CustomOptionData> list = mCustomOptionDataList.get(exchangeIndex).getList();
        for (int i = 0; list != null && i < list.size(); i++) {
            // mCurrentCommodity is not null here, because getExchangeIndex only returns a valid
            // index when it is set.
            if (list.get(i).getId().equals(mCurrentCommodity.getCommodityNo())) {
                return i;
            }
        }
        return -1;
    }

    public int getSeriesIndex() {
        int exchangeIndex = getExchangeIndex();
        int commodityIndex = getCommodityIndex();
        // Only the series below the current commodity are searched, so the result is -1 until that
        // commodity's series have been loaded.
        if (exchangeIndex < 0 || commodityIndex < 0 || mOptionSeries == null) {
            return -1;
        }
        List<CustomOptionData> list = mCustomOptionDataList.get(exchangeIndex).getList().get(commodityIndex).getList();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getId().equals(mOptionSeries.getSeriesNo())) {
                return i;
            }
        }
        return -1;
    }

    // ========================= 价格与手数 =========================

    /**
     * 特殊价格的显示文字：4对手价、5市价、6超价，其余为空（限价由用户输入）
     */
    public String getSpecialPriceStr(Context context, int specialId) {
        switch (specialId) {
            case 4:
                return context.getString(R.string.es_activity_stop_loss_counter_price);
            case 5:
                return context.getString(R.string.es_activity_stop_loss_market_price);
            case 6:
                return context.getString(R.string.es_activity_stop_loss_exceed_price);
            default:
                return "";
        }
    }

    /**
     * 手数键盘的提示：按两腿价格计算的可开手数
     */
    public String getQtyKeyboardStr(Context context, double firstPrice, double secondPrice) {
        if (mFirstContract == null || EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            return "";
        }
        // The count uses the first leg's contract only, with both leg prices; with no first
        // contract or no logged-in account the tip is empty.
        EsOpenCount count = EsCalculateUtil.getOpenQty(mFirstContract, firstPrice, secondPrice, '\0', '\0');
        return context.getString(R.string.es_option_strategy_open_qty_tip, count.getBuyCount(), count.getSellCount());
    }

    /**
     * 交易所组合：两腿的组合合约在码表中存在时可用
     */
    public boolean canExchangeCombination() {
        return getCombinationContract() != null;
    }

    private Contract getCombinationContract() {
        // Only a two-leg strategy with both contracts set, on a commodity that is not foreign, can
        // have a combination contract.
        if (mFirstContract == null || mSecondContract == null || mCurrentOptionOperateList.size() != 2
                || mCurrentCommodity == null || mCurrentCommodity.isForeignContract()) {
            return null;
        }
        String[] first = mFirstContract.getContractNo().split("\\|");
        String[] second = mSecondContract.getContractNo().split("\\|");
        // Both contract numbers need at least four '|' parts.
        if (first.length < 4 || second.length < 4) {
            return null;
        }
        // Example: legs A|O|B|C1 and A|O|B|P2 give A|S|B|C1&P2. The second part of the first leg
        // becomes S and the fourth parts of both legs are joined with '&'; a null lookup means no
        // combination.
        return EsDataApi.getContract(first[0] + "|S|" + first[2] + "|" + first[3] + "&" + second[3]);
    }

    private static Commodity findOptionCommodity(String commodityNo) {
        // Searches every option exchange's commodities for an exact commodity number; a null
        // number or no exchanges gives null.
        List<Exchange> exchanges = EsDataApi.getOptionExchange();
        if (commodityNo == null || exchanges == null) {
            return null;
        }
        for (Exchange exchange : exchanges) {
            List<Commodity> list = EsDataApi.getOptionCommodityByExchange(exchange.getExchangeNo());
            if (list == null) {
                continue;
            }
            for (Commodity item : list) {
                if (commodityNo.equals(item.getCommodityNo())) {
                    return item;
                }
            }
        }
        return null;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static boolean isBuyText(Context context, String text) {
        return context.getString(R.string.es_option_tactic_buy).equals(text);
    }

    public String getInsertOrderFirstStr(Context context, String direct, String qty, int specialId, String price,
                                         boolean isCombination) {
        return getInsertOrderStr(context, mFirstContract, direct, qty, specialId, price);
    }

    public String getInsertOrderSecondStr(Context context, String direct, String qty, int specialId, String price,
                                          boolean isCombination) {
        return getInsertOrderStr(context, mSecondContract, direct, qty, specialId, price);
    }

    private String getInsertOrderStr(Context context, Contract contract, String direct, String qty, int specialId,
                                     String price) {
        // Builds name, direction, quantity with its unit, then price. A special price id replaces
        // the typed price with its label, so contract X bought 2 with id 4 reads X, the direction,
        // 2 and the unit, then the counter price label.
        String name = contract == null ? "" : contract.getContractName();
        String priceText = getSpecialPriceStr(context, specialId);
        return name + " " + direct + " " + qty + context.getString(R.string.es_tradeNotify_qty) + " "
                + (TextUtils.isEmpty(priceText) ? price : priceText);
    }

    /**
     * 按特殊价格求委托价：对手价买取卖价、卖取买价，超价在对手价上加减一跳；其余按输入解析
     */
    private double getOrderPrice(Contract contract, boolean isBuy, int specialId, String priceStr) {
        QuoteBetData data = new QuoteBetData(contract);
        // The counter price is the opposite side of the book: the sell price for a buy and the buy
        // price for a sell.
        double counter = isBuy ? data.getSellPrice() : data.getBuyPrice();
        switch (specialId) {
            case 4:
                return counter;
            case 6:
                // Example: buying with a sell price of 10.5 and a tick of 0.5 gives 11.0, and
                // selling with a buy price of 10.0 gives 9.5. Any other id parses the typed price;
                // buildOrder handles id 5 without calling this.
                return isBuy ? counter + data.getTickPrice() : counter - data.getTickPrice();
            default:
                return EsTradeOrderInsertUtil.turnPriceStrToDouble(contract, priceStr);
        }
    }

    private InsertOrder buildOrder(Context context, Contract contract, boolean isBuy, int specialId, String priceStr,
                                   String qty, char offset) {
        // An account chosen on screen wins over the login account. Without either, or without a
        // contract, no order is built; open and close then show the no-contract message.
        EsLoginAccountData.LoginAccount account = mCurrentAccount != null ? mCurrentAccount
                : EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || contract == null) {
            return null;
        }
        InsertOrder order = EsTradeOrderInsertUtil.defaultOrder(context, account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), contract.getContractNo());
        order.setDirect(isBuy ? 'B' : 'S');
        order.setOffset(offset);
        // qty must be a whole-number string; anything else makes BigInteger throw
        // NumberFormatException.
        order.setOrderQty(new BigInteger(qty));
        // Id 5 sends order type '1' with price 0 instead of a computed price.
        if (specialId == 5) {
            order.setOrderType('1');
            order.setOrderPrice("0");
        } else {
            order.setOrderPrice(String.valueOf(getOrderPrice(contract, isBuy, specialId, priceStr)));
        }
        return order;
    }

    private boolean isLegBuy(int index) {
        // A leg index with no operation counts as a sell when opening, and so as a buy when
        // closing.
        return index < mCurrentOptionOperateList.size() && mCurrentOptionOperateList.get(index).isBuy();
    }

    /**
     * 开仓：单腿直接下单，两腿以组合方式分别下单
     */
    public void openPosition(Context context, String strike1, String strike2, int specialId1, int specialId2,
                             String price1, String price2, String qty) {
        // Leg directions come from the strategy's operations, and the offset is open.
        InsertOrder first = buildOrder(context, mFirstContract, isLegBuy(0), specialId1, price1, qty, 'O');
        if (first == null) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_no_contract);
            return;
        }
        // Id -1 for the second price, or no second contract, sends the first leg alone.
        if (specialId2 == -1 || mSecondContract == null) {
            EsTradeOrderInsertUtil.insertOrderOpen(context, first, specialId1, -1);
            return;
        }
        // If the second leg cannot be built, nothing is sent, not even the first leg.
        InsertOrder second = buildOrder(context, mSecondContract, isLegBuy(1), specialId2, price2, qty, 'O');
        if (second == null) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_no_contract);
            return;
        }
        EsTradeOrderInsertUtil.insertCombinedOrderOpen(context, first, second);
    }

    /**
     * 平仓：各腿方向与开仓相反
     */
    public void closePosition(Context context, String strike1, String strike2, int specialId1, int specialId2,
                              String price1, String price2, String qty) {
        // Each leg is flipped from its opening direction and sent with the close offset.
        InsertOrder first = buildOrder(context, mFirstContract, !isLegBuy(0), specialId1, price1, qty, 'C');
        if (first == null) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_no_contract);
            return;
        }
        if (specialId2 == -1 || mSecondContract == null) {
            EsTradeOrderInsertUtil.insertOrderCover(context, first, true);
            return;
        }
        InsertOrder second = buildOrder(context, mSecondContract, !isLegBuy(1), specialId2, price2, qty, 'C');
        if (second == null) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_no_contract);
            return;
        }
        EsTradeOrderInsertUtil.insertCombinedOrderCover(context, first, second);
    }

    /**
     * 交易所组合下单：在组合合约上以两腿价差下一笔单
     */
    public void insertExchangeCombinedOrder(Context context, int specialId1, int specialId2, String price1,
                                            String price2, String qty, boolean isBuy, char commandType) {
        Contract combination = getCombinationContract();
        if (combination == null || mFirstContract == null || mSecondContract == null) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_no_contract);
            return;
        }
        double firstPrice = getOrderPrice(mFirstContract, isBuy, specialId1, price1);
        // The second leg is priced from the opposite side because it trades the other way.
        // Example: a first leg at 12.0 and a second at 5.0 give an order price of 7.0.
        double secondPrice = getOrderPrice(mSecondContract, !isBuy, specialId2, price2);
        // Built on the combination contract; its price is overwritten below by the spread.
        InsertOrder order = buildOrder(context, combination, isBuy, 0, "", qty, 'O');
        if (order == null) {
            return;
        }
        order.setOrderPrice(String.valueOf(firstPrice - secondPrice));
        // The second leg's offset and price travel on the same order as its sell fields.
        order.setSellOffset('O');
        order.setSellOrderPrice(secondPrice);
        // A commandType of '2' is passed through; every other value is sent as '1'.
        order.setOrderType(commandType == '2' ? '2' : '1');
        // A negative return from the data API is reported as a failed order; other results show
        // nothing here.
        if (EsDataApi.openTradeOrder(order) < 0) {
            ToastHelper.showOnBlueBg(R.string.es_option_strategy_order_fail);
        }
    }
}
