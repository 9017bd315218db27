/*
 * Turns the rows of the trade panel's position, order and match lists into display strings, along
 * with the totals shown in each list's bottom bar. Each cell method takes a row bean and, where
 * needed, a Contract that it looks up through EsDataApi or gets from the caller. Some methods also
 * read the current login account from the EsLoginAccountData singleton. They compute or pick one
 * value and format it with Locale.getDefault(), so the decimal separator follows the device
 * locale. When a contract, account or quote is missing, or the column does not apply to the row,
 * most methods return "--", and some return "0" or "". getTotalGains also writes its result back
 * onto the PositionData it is given.
 */
package com.zenbenia.ui.trade.fragment.panel;

import android.content.Context;
import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData.LoginAccount;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.EsCalculateUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state of its own; every method is static and reads only its arguments, EsDataApi and
 * the login account singleton.
 */
public class EsTradePanelListUtil {

    /**
     * Tag passed to EsLog in getBottomTotalProfit.
     */
    public static final String TAG = "EsTradePanelListUtil";

    /**
     * Tries three sources in order: the name from EsDataApi, then the name on the trade contract,
     * then the contract number itself, so a known contract never shows an empty name.
     */
    public static String getContractName(String contractNo) {
        String contractName = EsDataApi.getContractName(contractNo);
        if (TextUtils.isEmpty(contractName)) {
            Contract contract = EsDataApi.getTradeContract(contractNo);
            contractName = contract != null ? contract.getContractName() : "";

            if (TextUtils.isEmpty(contractName)) {
                //名称为空时使用合约号
                contractName = contractNo;
            }
        }

        return contractName;
    }

    //"方向"
    public static <T> String getDirect(Context context, T data) {
        if (data instanceof PositionData) {
            PositionData item = (PositionData) data;
            return EstarFieldTransformation.Direct2LongShortString(context, item.getDirect());
        } else if (data instanceof OrderData) {
            OrderData item = (OrderData) data;

            String contractNo = item.getContractNo();
            Contract contract = EsDataApi.getQuoteContract(contractNo);
            if (contract == null) {
                contract = EsDataApi.getTradeContract(contractNo);
            }

            return getOpenCover(context, contract, item);
        } else if (data instanceof MatchData) {
            MatchData item = (MatchData) data;

            String contractNo = item.getContractNo();
            Contract contract = EsDataApi.getQuoteContract(contractNo);
            if (contract == null) {
                contract = EsDataApi.getTradeContract(contractNo);
            }

            return getOpenCover(context, contract, item);
        }

        return "--";
    }

    //"数量"
    public static String getPositionQty(Context context, PositionData item) {
        // getPositionQty returns a BigInteger, which the %d conversion formats directly.
        return String.format(Locale.getDefault(), "%d", item.getPositionQty());
    }

    //"可用数量"
    public static String getAvailableQty(Contract contract, PositionData item) {
        // For LME month contracts the whole position quantity is shown as available. Otherwise
        // EsDataApi is asked, keyed by the position's own company, user and address numbers rather
        // than the logged-in account's; "0" is shown if it returns null.
        String availableQtyStr = "0";
        if (contract != null && contract.isLMEMonth()) {
            availableQtyStr = String.format(Locale.getDefault(), "%d", item.getPositionQty());
        } else {
            AvailableQty availableQty = EsDataApi.getAvailableQty(contract,
                    item.getDirect(), item.getHedge(), item.getCompanyNo(),
                    item.getUserNo(), item.getAddressNo());

            if (availableQty != null) {
                availableQtyStr = String.format(Locale.getDefault(), "%d", availableQty.getAvailable());
            }
        }
        return availableQtyStr;
    }

    //"持仓均价"
    public static String getPositionAveragePrice(Contract contract, PositionData item) {
        // Foreign contracts show four decimals and all others two; for example, 12.34567 becomes
        // "12.3457" or "12.35".
        return ((contract != null) && (contract.isForeignContract()))
                ? String.format(Locale.getDefault(), "%.4f", item.getPositionPrice())
                : String.format(Locale.getDefault(), "%.2f", item.getPositionPrice());
    }

    //"总盈亏"
    public static String getTotalGains(PositionData item) {
        // Recomputes the float profit from the current account and stores it on the item before
        // formatting, so calling this changes the PositionData.
        double floatProfitTBT = EsCalculateUtil.calculateFloatTB(item, EsLoginAccountData.getInstance().getCurrentAccount());
        item.setFloatProfitTBT(floatProfitTBT);
        return String.format(Locale.getDefault(), "%.2f", floatProfitTBT);
    }

    //"占用保证金"
    public static String getCashDeposit(PositionData item) {
        return String.format(Locale.getDefault(), "%.2f", item.getDeposit());
    }

    //"平仓盈亏"
    public static String getGains(Contract contract, PositionData item) {
        // With no contract, the float profit already stored on the item is shown. Otherwise
        // today's lots are valued against the today position price and yesterday's against the
        // deposit calc price, then multiplied by the trade dot and negated for 'S'. Example: a buy
        // with 5 lots, 3 of them from yesterday, last 100, today cost 98, cost 95 and trade dot 10
        // gives (2*2 + 3*5)*10 = 190, or -190 for a sell.
        double floatProfit = item.getFloatProfit();
        if (contract != null) {
            double lastPrice = item.getProfitCalcPrice();
            double todayPositionCost = item.getTPositionPrice();
            double cost = item.getDepositCalcPrice();
            BigInteger totalPos = item.getPositionQty();
            BigInteger ydPos = item.getPrePositionQty();
            BigInteger tdPos = totalPos.subtract(ydPos);
            int direction = (item.getDirect() == 'S') ? -1 : 1;

            floatProfit = direction * ((tdPos.intValue() * (lastPrice - todayPositionCost) +
                    ydPos.intValue() * (lastPrice - cost)) * contract.getCommodity().getTradeDot());
        }

        return String.format(Locale.getDefault(), "%.2f", floatProfit);
    }

    //"今量"
    public static String getTodayQty(PositionData item) {
        if (item == null) {
            return "0";
        }

        // Today quantity is the total minus the previous-day quantity, so 5 total with 3 from
        // yesterday gives "2".
        return String.format(Locale.getDefault(), "%d", item.getPositionQty().subtract(item.getPrePositionQty()));
    }

    //"盈亏点差"  最新价-持仓均价
    public static String getProfitSpread(Contract contract, PositionData item) {

        QuoteBetData quoteBetData = new QuoteBetData(contract);
        // A last price of exactly 0.0 is treated as having no quote, so "--" is shown instead of
        // minus the position price.
        if ((contract == null) || (quoteBetData.getLastPrice() == 0.0)) {
            return "--";
        } else {
            // Shows the last price minus the average position price, with the same 4 or 2 decimal
            // rule as getPositionAveragePrice.
            return (contract != null) && (contract.isForeignContract())
                    ? String.format(Locale.getDefault(), "%.4f", quoteBetData.getLastPrice() - item.getPositionPrice())
                    : String.format(Locale.getDefault(), "%.2f", quoteBetData.getLastPrice() - item.getPositionPrice());
        }
    }

    //"浮动盈亏比例"  浮动盈亏TBT / 保证金
    public static String getFloatingProfitRatio(PositionData item) {
        // The zero-deposit check avoids dividing by zero.
        if (item.getDeposit() == 0) {
            return "--";
        }

        // The float profit is recomputed here rather than read from the item, and the ratio is not
        // scaled to percent; for example, 50 over a deposit of 1000 shows "0.05".
        double floatingProfitRatio = EsCalculateUtil.calculateFloatTB(item,
                EsLoginAccountData.getInstance().getCurrentAccount());
        return String.format(Locale.getDefault(), "%.2f", floatingProfitRatio / item.getDeposit());
    }

    //"保证金比例"
    public static String getPositionRatio(PositionData item, boolean isChinese) {
        if (item.getDeposit() == 0) {
            return "--";
        }

        // The equity used as the denominator comes from the current account's money data, so the
        // ratio cannot be shown without a login account.
        LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return "--";
        }

        List<MoneyData> moneyDataList = EsDataApi.getMoneyData(account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo());

        double totalEquity = 0.0;

        // Only the first money record is used, even when the account holds several.
        if (moneyDataList.size() > 0) {
            MoneyData moneyData = moneyDataList.get(0);
            //扩展资金数据中下标 27 的值
            totalEquity = moneyData.getDataEx()[27];
        }

        // A zero or missing equity gives "--" instead of dividing by zero.
        if (totalEquity == 0) {
            return "--";
        }

        //百分比格式 "0.4482" -> "44.82%"，否则 "0.4482"
        return (isChinese)
                ? String.format(Locale.getDefault(), "%.2f%%", item.getDeposit() / totalEquity * 100)
                : String.format(Locale.getDefault(), "%.2f", item.getDeposit() / totalEquity);
    }

    //"市值"  最新价*合约单位*持仓量
    public static String getValue(Contract contract, PositionData item) {
        // Market value is the last quote price times the position quantity times the commodity
        // trade dot; for example, 3500 * 2 * 10 gives "70000.00". A null contract gives "0".
        String value = "0";
        if (contract != null) {
            QuoteBetData quoteBetData = new QuoteBetData(contract);
            value = String.format(Locale.getDefault(), "%.2f", quoteBetData.getLastPrice() * item.getPositionQty().longValue() * contract.getCommodity().getTradeDot());
        }

        return value;
    }

    //"持仓价" 按逐盯盘计算浮动盈亏所使用的昨收
    public static String getCalculatePrice(Contract contract, PositionData item) {
        // With a contract known, the price is formatted by the commodity through EsDataApi;
        // without one it falls back to two decimals.
        return (contract != null) ? EsDataApi.formatPrice(contract.getCommodity(), item.getProfitCalcPrice())
                : String.format(Locale.getDefault(), "%.2f", item.getProfitCalcPrice());
    }

    //"结算价"
    public static String getSettlePrice(Contract contract) {
        return new QuoteBetData(contract).getPreSettlePriceString();
    }

    //"投/保"
    public static String getHedge(Context context, Contract contract, PositionData item) {
        // The contract is passed with the hedge flag so the conversion can depend on the contract.
        return EstarFieldTransformation.Hedge2String(context, item.getHedge(), contract);
    }

    //"合约类型"
    public static String getContractType(Context context, String contractNo) {
        // Returns "" for an empty or null contract number, and also when no trade contract is
        // found.
        if (TextUtils.isEmpty(contractNo)) {
            return "";
        }

        String contractTypeStr = "";

        Contract contract = EsDataApi.getTradeContract(contractNo);
        if (contract != null) {
            // The type code is the first character of the second '|' separated part of the
            // commodity number; for example, "A|F|B" gives 'F'. The commodity number must
            // therefore have at least two parts and a non-empty second part.
            contractTypeStr = EstarFieldTransformation.contractTypeToStr(context,
                    contract.getCommodity().getCommodityNo().split("\\|")[1].toCharArray()[0]);
        }

        return contractTypeStr;
    }

    //"交易所"
    public static String getExchange(Context context, String contractNo) {
        if (TextUtils.isEmpty(contractNo)) {
            return "";
        }

        String exchangeStr = "";

        Contract contract = EsDataApi.getTradeContract(contractNo);
        if (contract != null) {
            // The exchange name comes from the commodity; for LME month contracts it is then
            // replaced by a fixed resource string.
            exchangeStr = contract.getCommodity().getExchange().getExchangeName();

            //如果是外盘LME合约，需要做兼容显示。
            if (contract.isLMEMonth()) {
                exchangeStr = context.getString(R.string.es_trade_item_trade_lme_exchange);
            }
        }
        return exchangeStr;
    }

    //"市值"
    public static String getMarketValue(Contract contract, PositionData item) {
        // Only option contracts have a market value; other contracts, and a null contract, show
        // "--".
        if ((contract != null) && contract.isOptionContract()) {
            double marketValue = item.getMarketValue();
            if (marketValue == 0) {
                //item.getMarketValue()返回的市值如果为0，则需要自己计算
                int direction = (item.getDirect() == 'B') ? 1 : -1;

                // Example: a price of 12.5, 4 lots and a trade dot of 10 give 500.00 for a buy and
                // -500.00 otherwise.
                marketValue = item.getProfitCalcPrice() * item.getPositionQty().doubleValue()
                        * contract.getCommodity().getTradeDot() * direction;
            }

            return String.format(Locale.getDefault(), "%.2f", marketValue);
        }
        return "--";
    }

    //"虚实值标识"
    public static String getVirtualActual(Context context, Contract contract) {
        // Codes 0, 1 and 2 from EsQuoteUtil map to the three option status strings; any other code
        // shows "--".
        int virtualActualValue = EsQuoteUtil.getVirtualActual(contract);

        String virtualActual;
        switch (virtualActualValue) {
            case 0:
                virtualActual = context.getString(R.string.es_activity_trade_table_title_setting_option_virtual);
                break;
            case 1:
                virtualActual = context.getString(R.string.es_activity_trade_table_title_setting_option_flat);
                break;
            case 2:
                virtualActual = context.getString(R.string.es_activity_trade_table_title_setting_option_actual);
                break;
            default:
                virtualActual = "--";
                break;
        }

        return virtualActual;
    }

    //"可行权/弃权数"
    public static String getOptionAvailableQty(Contract contract, PositionData item) {
        // Non-option contracts show "--". For options, LME month contracts show the full position
        // quantity.
        if ((contract != null) && contract.isOptionContract()) {
            String availableQtyStr = "--";

            if (contract.isLMEMonth()) {  //LME合约，特殊处理。
                availableQtyStr = String.format(Locale.getDefault(), "%d", item.getPositionQty());
            } else {
                // Unlike getAvailableQty, this lookup is keyed by the logged-in account rather
                // than the position's own fields. It shows "--" when there is no account or no
                // result.
                LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
                if (account != null) {
                    AvailableQty availableQty = EsDataApi.getAvailableQty(contract,
                            item.getDirect(), item.getHedge(), account.getCompanyNo(),
                            account.getUserNo(), account.getAddrTypeNo());

                    if (availableQty != null) {
                        availableQtyStr = String.format(Locale.getDefault(), "%d", availableQty.getAvailable());
                    }
                }
            }

            return availableQtyStr;
        } else {
            return "--";
        }
    }

    //"股数"
    public static String getNumberOfShares(Contract contract, PositionData item) {
        // Share count is only filled in for stock contracts.
        if (contract != null && contract.isStock()) {
            return String.format(Locale.getDefault(), "%d", item.getPositionQty());
        } else {
            return "--";
        }
    }

    //"锁数"
    public static String getNumberOfLocks(Contract contract, PositionData item) {
        // The frozen quantity is shown as the lock count, and only for stock contracts.
        if (contract != null && contract.isStock()) {
            return String.format(Locale.getDefault(), "%d", item.getFrozenQty());
        } else {
            return "--";
        }
    }

    //底栏 持仓合计"总持仓"
    public static String getBottomTotalQty(List<PositionData> positionDataList) {
        // Summing in BigInteger keeps quantities from overflowing; an empty list gives "0".
        BigInteger bigInteger = BigInteger.ZERO;

        for (PositionData data : positionDataList) {
            bigInteger = bigInteger.add(data.getPositionQty());
        }

        return bigInteger.toString();
    }

    /**
     * With no login account the total stays 0.00.
     */
    public static String getBottomTotalProfit(List<PositionData> positionDataList) {
        double totalProfit = 0;
        LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            List<MoneyData> moneyDataList = EsDataApi.getMoneyData(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo());

            // Whether a USD money record exists decides whether each contract's profit is
            // converted through its currency rate before summing.
            boolean hasDolor = whetherHasUSDRate(moneyDataList);
            double allExchangeRate = obtainRateForUSD(moneyDataList);

            // Example with USD present: profits of 100 at rate 7 and 50 at rate 1 sum to 750, and
            // a USD rate of 0.14 gives 105.00. Without USD the raw profits are simply added.
            for (PositionData data : positionDataList) {
                double alone = EsCalculateUtil.calculateFloatTB(data, EsLoginAccountData.getInstance().getCurrentAccount());
                //如果交易账户有USD，各合约浮动盈亏需要乘以各合约币种汇率再相加，最后再乘以USD的汇率。
                if (hasDolor) {
                    // A position whose trade contract is not found adds its profit unconverted,
                    // even when USD is present.
                    Contract contract = EsDataApi.getTradeContract(data.getContractNo());
                    if (contract != null) {
                        alone = alone * contract.getCommodity().getCurrency().getExchangeRate();
                    }
                }
                totalProfit = totalProfit + alone;
                EsLog.v(TAG, "Profit = " + alone + "；contractNo = " + data.getContractNo());
            }
            if (hasDolor) {
                totalProfit = totalProfit * allExchangeRate;
            }
        }

        return String.format(Locale.getDefault(), "%.2f", totalProfit);
    }

    /**
     * Scans for the first non-null money record whose currency number is "USD"; a null list gives
     * false.
     */
    private static boolean whetherHasUSDRate(List<MoneyData> moneyDatas) {
        boolean hasUSD = false;

        if (moneyDatas != null) {
            for (int i = 0; i < moneyDatas.size(); i++) {
                if ((moneyDatas.get(i) != null) && moneyDatas.get(i).getCurrencyNo().equals("USD")) {
                    hasUSD = true;
                    return hasUSD;
                }
            }
        }

        return hasUSD;
    }

    /**
     * Returns the rate of the first USD record and 1 when there is none. It is only applied when
     * whetherHasUSDRate found USD, so both methods must see the same list.
     */
    private static double obtainRateForUSD(List<MoneyData> moneyDatas) {
        double rate = 1;

        if (moneyDatas != null) {
            for (int i = 0; i < moneyDatas.size(); i++) {
                if ((moneyDatas.get(i) != null) && moneyDatas.get(i).getCurrencyNo().equals("USD")) {
                    return moneyDatas.get(i).getExchangeRate();
                }
            }
        }

        return rate;
    }

    //底栏 持仓合计"浮动盈亏比例" 各合约浮动盈亏比例之和
    public static String getBottomTotalFloatingProfitRatio(List<PositionData> positionDataList) {
        // Adds up the ratio of each position rather than dividing total profit by total deposit,
        // so 0.10 and 0.05 give "0.15". Positions with zero deposit are skipped to avoid dividing
        // by zero.
        double totalProfitRatio = 0;
        for (PositionData data : positionDataList) {
            if (data.getDeposit() == 0) {
                continue;
            }

            double alone = EsCalculateUtil.calculateFloatTB(data, EsLoginAccountData.getInstance().getCurrentAccount());
            alone = alone / data.getDeposit();
            totalProfitRatio = totalProfitRatio + alone;
        }

        return String.format(Locale.getDefault(), "%.2f", totalProfitRatio);
    }

    //底栏 持仓合计"总市值"
    public static String getBottomTotalValue(List<PositionData> positionDataList) {
        double totalValue = 0;
        for (PositionData data : positionDataList) {
            // Looks up the quote contract, not the trade contract, and skips positions that have
            // none.
            Contract contract = EsDataApi.getQuoteContract(data.getContractNo());
            if (contract != null) {
                QuoteBetData quoteBetData = new QuoteBetData(contract);
                totalValue = totalValue + quoteBetData.getLastPrice() * data.getPositionQty().longValue() * contract.getCommodity().getTradeDot();
            }
        }

        return String.format(Locale.getDefault(), "%.2f", totalValue);
    }

    //底栏 持仓合计"占用保证金"
    public static String getBottomTotalCashDeposit(List<PositionData> positionDataList) {
        double totalCashDeposit = 0;
        // Plain sum of the stored deposits; no currency conversion is applied.
        for (PositionData data : positionDataList) {
            totalCashDeposit = totalCashDeposit + data.getDeposit();
        }

        return String.format(Locale.getDefault(), "%.2f", totalCashDeposit);
    }

    //底栏 持仓合计"平仓盈亏"
    public static String getBottomTotalGains(List<PositionData> positionDataList) {
        // Uses the same today/yesterday formula as getGains for each position. A position without
        // a trade contract adds nothing, where getGains would show its stored float profit.
        double totalGains = 0;
        for (PositionData data : positionDataList) {
            Contract contract = EsDataApi.getTradeContract(data.getContractNo());
            if (contract != null) {
                double lastPrice = data.getProfitCalcPrice();
                double todayPositionCost = data.getTPositionPrice();
                double cost = data.getDepositCalcPrice();
                BigInteger totalPos = data.getPositionQty();
                BigInteger ydPos = data.getPrePositionQty();
                BigInteger tdPos = totalPos.subtract(ydPos);
                int direction = (data.getDirect() == 'S') ? -1 : 1;

                totalGains = totalGains + direction * ((tdPos.intValue() * (lastPrice - todayPositionCost) +
                        ydPos.intValue() * (lastPrice - cost)) * contract.getCommodity().getTradeDot());
            }
        }

        return String.format(Locale.getDefault(), "%.2f", totalGains);
    }

    //底栏 持仓合计"市值合计" 只统计期权合约
    public static String getBottomTotalMarketValue(List<PositionData> positionDataList) {
        double totalMarketValue = 0;
        for (PositionData data : positionDataList) {

            // Only option positions are summed, using the same fallback as getMarketValue when the
            // stored market value is 0.
            Contract contract = EsDataApi.getContract(data.getContractNo());

            if ((contract != null) && contract.isOptionContract()) {
                double marketValue = data.getMarketValue();
                if (marketValue == 0) {
                    //item.getMarketValue()返回的市值如果为0，则需要自己计算
                    int direction = (data.getDirect() == 'B') ? 1 : -1;

                    marketValue = data.getProfitCalcPrice() * data.getPositionQty().doubleValue()
                            * contract.getCommodity().getTradeDot() * direction;
                }

                totalMarketValue += marketValue;
            }
        }

        return String.format(Locale.getDefault(), "%.2f", totalMarketValue);
    }

    //"到期时间"
    public static String getExpiringDate(Context context, String contractNo) {
        // Only options have an expiry here; any other contract, or a missing one, shows "--".
        Contract contract = EsDataApi.getContract(contractNo);
        if (contract == null) {
            return "--";
        }

        if (contract.isOptionContract()) {
            // The option series is found by matching its target contract number against the
            // option's target; the first match wins.
            String currentOptionTarget = contract.optionToTarget();
            List<OptionSeries> optionSeriesList = EsDataApi.getOptionSeriesOfCommodity(contract.getCommodity().getCommodityNo());

            for (OptionSeries series : optionSeriesList) {
                if (series.getTargetContract().getContractNo().equals(currentOptionTarget)) {
                    // Nine zeros are appended to the series expiry date before CalendarUtil
                    // formats it.
                    return CalendarUtil.dealOptionDateForTrade(context, series.getExpiryDate() + "000000000");
                }
            }
        }

        return "--";
    }

    //"开平"
    public static String getOpenCover(Context context, Contract contract, OrderData item) {
        // Order types '5' and '6' show fixed labels. Every other order shows buy/sell, plus
        // open/cover unless the contract is known to be a stock. A null contract therefore still
        // gets the open/cover part.
        String openCover = "";
        char orderType = item.getOrderType();

        if (orderType == '5') {
            //期权行权
            openCover = context.getString(R.string.es_trade_item_trade_position_button_exercise);
        } else if (orderType == '6') {
            //期权弃权
            openCover = context.getString(R.string.es_trade_item_trade_position_button_waiver);
        } else {
            //买卖
            openCover = EstarFieldTransformation.Direct2BuySellString(context, item.getDirect());

            //开平，股票不显示
            if ((contract == null) || !contract.isStock()) {
                openCover += EstarFieldTransformation.Offset2String(context, item.getOffset());
            }
        }

        return openCover;
    }

    //"委托价"
    public static String getOrderPrice(Contract contract, OrderData item) {
        return (contract != null) ? EsDataApi.formatPrice(contract.getCommodity(), item.getOrderPrice())
                : String.format(Locale.getDefault(), "%.2f", item.getOrderPrice());
    }

    //"委托量"
    public static String getOrderQty(OrderData item) {
        return String.format(Locale.getDefault(), "%d", item.getOrderQty());
    }

    //"剩余委托"
    public static String getParOrderQty(OrderData item) {
        // Remaining quantity is ordered minus matched; for example, 10 ordered and 4 matched shows
        // "6".
        return String.format(Locale.getDefault(), "%d",
                item.getOrderQty().subtract(item.getMatchQty()));
    }

    //"成交量"
    public static String getTurnoverQty(OrderData item) {
        return String.format(Locale.getDefault(), "%d", item.getMatchQty());
    }

    //"成交均价"
    public static String getMatchAveragePrice(Contract contract, OrderData item) {
        return (contract != null) ? EsDataApi.formatPrice(contract.getCommodity(), item.getMatchPrice())
                : String.format(Locale.getDefault(), "%.2f", item.getMatchPrice());
    }

    //"委托时间"
    public static String getOrderTime(OrderData item) {
        // Returns the insert date-time string exactly as stored.
        return item.getInsertDateTime();
    }

    //"有效类型"
    public static String getValidType(Context context, OrderData item) {
        return EstarFieldTransformation.convertValideType2String(context, item.getValidType());
    }

    //"委托类型"
    public static String getOrderType(Context context, OrderData item) {
        return EstarFieldTransformation.convertOrderType2String(context, item.getOrderType());
    }

    //hk +1标示
    public static String getTaddOne(Context context, Contract contract, OrderData item) {
        // The "+1" text appears only when the contract is Hong Kong and the order carries the
        // add-one flag.
        if ((contract != null) && contract.isHongKongContract() && item.isAddOne()) {
            return context.getString(R.string.es_trade_item_trade_isplusone);
        }

        return "--";
    }

    //"投机保值"
    public static String getSpeculateHedge(Context context, Contract contract, OrderData item) {
        return EstarFieldTransformation.Hedge2String(context, item.getHedge(), contract);
    }

    //"强平"
    public static String getForceCover(Context context, OrderData item) {
        return item.isRiskOrder() ? context.getString(R.string.es_activity_system_setting_yes)
                : context.getString(R.string.es_activity_system_setting_no);
    }

    //"委托来源"
    public static String getOrderSource(Context context, OrderData item) {
        return EstarFieldTransformation.delegateWayToStr(context, item.getOrderWay());
    }

    //"更新日期"
    public static String getUpdateDate(OrderData item) {
        String date = "";
        String updateDateTime = item.getUpdateDateTime();
        if (updateDateTime != null) {
            // The date is the part before the first space; a value with no space is returned
            // whole.
            String[] dates = updateDateTime.split(" ");
            date = dates[0];
        }

        return date;
    }

    //"更新时间"
    public static String getUpdateTime(OrderData item) {
        String time = "";
        String updateDateTime = item.getUpdateDateTime();
        if (updateDateTime != null) {
            String[] dates = updateDateTime.split(" ");
            // The time is shown only when the value splits into exactly two parts; otherwise it is
            // "".
            if (dates.length == 2) {
                time = dates[1];
            }
        }

        return time;
    }

    //"委托号"
    public static String getOrderNo(OrderData item) {
        return item.getOrderNo();
    }

    //"回报说明"
    public static String getFeedback(Context context, OrderData item) {
        //errorCode为0或999997时，无错误文本则显示成功
        if ((item.getErrorCode() == 0) || (item.getErrorCode() == 999997)) {
            return item.getErrorText().isEmpty()
                    ? context.getString(R.string.es_trade_order_list_feedback_succeed)
                    : item.getErrorText();
        }
        // Any other code is shown before the text; for example, code 12 with text "x" gives
        // "(12)x".
        return String.format(Locale.getDefault(), "(%s)%s", item.getErrorCode(), item.getErrorText());
    }

    //底栏 委托合计"总委托"
    public static String getBottomTotalOrderQty(List<OrderData> orderDataList) {
        BigInteger bigInteger = BigInteger.ZERO;
        for (OrderData data : orderDataList) {
            bigInteger = bigInteger.add(data.getOrderQty());
        }
        // Bottom total of ordered quantities, summed in BigInteger; an empty list gives "0".
        return String.format(Locale.getDefault(), "%d", bigInteger);
    }

    //底栏 委托合计"总剩余"
    public static String getBottomTotalParOrderQty(List<OrderData> orderDataList) {
        BigInteger bigInteger = BigInteger.ZERO;
        for (OrderData data : orderDataList) {
            // Each order adds ordered minus matched, the same value getParOrderQty shows per row.
            bigInteger = bigInteger.add(data.getOrderQty().subtract(data.getMatchQty()));
        }

        return String.format(Locale.getDefault(), "%d", bigInteger);
    }

    //底栏 委托合计"总成交"
    public static String getBottomTotalTurnoverQty(List<OrderData> orderDataList) {
        BigInteger bigInteger = BigInteger.ZERO;
        for (OrderData data : orderDataList) {
            bigInteger = bigInteger.add(data.getMatchQty());
        }

        return String.format(Locale.getDefault(), "%d", bigInteger);
    }

    //"状态"
    public static String getState(Context context, OrderData item) {
        // The order type is passed along with the state so the state text can depend on it.
        return EstarFieldTransformation.OrderState2String(context, item.getOrderState(), item.getOrderType());
    }

    //"已撤量"
    public static String getCancelledOrder(OrderData item) {
        //状态为 9 或 A 时，已撤量为剩余数量
        if ((item.getOrderState() == '9')
                || (item.getOrderState() == 'A')) {
            // For these two states, the unfilled part counts as cancelled; in any other state "0"
            // is shown, even if part of the order is unfilled.
            return String.format(Locale.getDefault(), "%d", item.getOrderQty().subtract(item.getMatchQty()));
        }

        return "0";
    }

    //"买卖"
    public static String getOpenCover(Context context, Contract contract, MatchData item) {
        // Unlike the order version, there is no exercise or waiver branch; a match always shows
        // buy/sell, plus open/cover for non-stocks.
        String openCover = EstarFieldTransformation.Direct2BuySellString(context, item.getDirect());

        //开平，股票不显示
        if ((contract == null) || !contract.isStock()) {
            openCover += EstarFieldTransformation.Offset2String(context, item.getOffset());
        }

        return openCover;
    }

    //"成交均价"
    public static String getMatchPrice(Contract contract, MatchData item) {
        // The same price formatting as getOrderPrice, with the null check reversed.
        return (contract == null) ? String.format(Locale.getDefault(), "%.2f", item.getMatchPrice())
                : EsDataApi.formatPrice(contract.getCommodity(), item.getMatchPrice());
    }

    //"成交量"
    public static String getTurnoverQty(MatchData item) {
        return String.format(Locale.getDefault(), "%d", item.getMatchQty());
    }

    //"成交时间"
    public static String getMatchTime(MatchData item) {
        return item.getMatchDateTime();
    }

    //"平仓盈亏TBT"
    public static String getCoverPnlTbt(Context context, MatchData item) {
        LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return "--";
        }

        // Starts from the match's cover price field. For CTP accounts this is multiplied by the
        // trade dot; for example, 3.5 with trade dot 10 gives "35.00". Other accounts show the
        // value as stored.
        double closeProfitTBT = item.getCoverPrice();
        if (account.isCtpTrade()) {

            // Only CTP accounts need the contract, so only they can return "--" for a missing
            // contract or commodity.
            Contract contract = EsDataApi.getContract(item.getContractNo());
            if (contract == null) {
                return "--";
            }

            Commodity commodity = contract.getCommodity();
            if (commodity == null) {
                return "--";
            }

            closeProfitTBT *= commodity.getTradeDot();
        }

        return String.format(Locale.getDefault(), "%.2f", closeProfitTBT);
    }

    //"平仓盈亏MTM"
    public static String getCoverPnlMtm(Context context, MatchData item) {
        LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return "--";
        }

        // The same CTP scaling as getCoverPnlTbt, applied to the match's profit field.
        double closeProfitMTM = item.getProfit();
        if (account.isCtpTrade()) {

            Contract contract = EsDataApi.getContract(item.getContractNo());
            if (contract == null) {
                return "--";
            }

            Commodity commodity = contract.getCommodity();
            if (commodity == null) {
                return "--";
            }

            closeProfitMTM *= commodity.getTradeDot();
        }

        return String.format(Locale.getDefault(), "%.2f", closeProfitMTM);
    }

    //"手续费"
    public static String getFee(MatchData item) {
        // Fees under 0.01, which includes zero and negative values, show "--".
        return item.getMatchFee() < 0.01
                ? "--" : String.format(Locale.getDefault(), "%.2f", item.getMatchFee());
    }

    //"成交源"
    public static String getMatchSource(Context context, MatchData item) {
        return EstarFieldTransformation.delegateWayToStr(context, item.getMatchWay());
    }

    //"期权权利金"
    public static String getRoyalty(Contract contract, MatchData item) {
        // Non-option matches show "0". For options, a non-zero premium from the match is shown as
        // is.
        if (contract != null && contract.isOptionContract()) {
            double royalty = item.getPremium();
            if (royalty != 0) {
                return String.format(Locale.getDefault(), "%.2f", royalty);
            }
            //计算权利金公式：成交价*手数*合约单位，买入为负
            royalty = item.getMatchPrice() * item.getMatchQty().longValue() * contract.getCommodity().getTradeDot();
            if (item.getDirect() == 'B') {
                royalty = -1 * royalty;
            }
            return String.format(Locale.getDefault(), "%.2f", royalty);
        } else {
            return "0";
        }
    }

    //"成交号"
    public static String getMatchNo(MatchData item) {
        return item.getMatchNo();
    }
}
