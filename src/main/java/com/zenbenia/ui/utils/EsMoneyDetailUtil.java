/*
 * Turns the double array from MoneyData.getDataEx() into display strings for a money detail list,
 * one row per key constant. The single-account getValue formats one account's field. The list
 * getValue combines the field across accounts, summing most keys and recomputing rates from summed
 * parts. getMoneyDetailValueIndex gives the array index for the keys that map straight to one
 * field, and getMoneyDetailNameId gives each row's label resource. Numbers are formatted to two
 * decimals with the default locale, rates are multiplied by 100 with a percent sign, and a zero or
 * uncomputable value shows FILLER.
 */
package com.zenbenia.ui.utils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EsMoneyDetailUtil {

    /**
     * Joins currency group number and currency number into a single cell text.
     */
    public static final String SPLIT = "_";
    /**
     * Shown instead of a value that is zero or cannot be computed, such as a rate with a zero
     * denominator.
     */
    public static final String FILLER = "--";
    /**
     * Returned for BLANK_KEY rows in place of a value.
     */
    public static final String BLANK_CHARS = "|";
    /**
     * Separator between the year, month and day of the date cell; month and day are not
     * zero-padded.
     */
    public static final String TIME_CUT_CHARS = "-";

    /**
     * Row keys. Callers pass these constants, and they are matched exactly as switch labels in
     * getValue, getMoneyDetailValueIndex and getMoneyDetailNameId.
     */
    public static final String BLANK_KEY = "blank";
    public static final String CURRENCY_NO_KEY = "currencyNo";
    public static final String TIME_OR_ACCOUNT_NUM_KEY = "timeOrAccount";
    public static final String MARKET_VALUE_KEY = "market";
    public static final String RISK_RATE_KEY = "riskRate";
    public static final String NET_PROFIT_KEY = "netProFit";
    public static final String CASH_IN_KEY = "cashIn";
    public static final String CASH_OUT_KEY = "cashOut";
    public static final String DEPOSIT_KEY = "deposit";
    public static final String USED_PERCENTAGE_KEY = "usedPercentage";
    public static final String FLOAT_PROFIT_KEY = "floatProfit";
    public static final String PROFIT_RATE_KEY = "profitTate";
    public static final String COVER_PROFIT_KEY = "CoverProfit";
    public static final String UN_EXP_PROFIT_KEY = "UnExpProfit";
    public static final String OPTION_MARKET_VALUE_KEY = "optionMarket";
    public static final String KEEP_DEPOSIT_KEY = "keepDeposit";
    public static final String ROYALTY_KEY = "royalty";
    public static final String FEE_KEY = "fee";
    public static final String FROZEN_FEE_KEY = "frozenFee";
    public static final String FROZEN_DEPOSIT_KEY = "frozenDeposit";
    public static final String FROZEN_MONEY = "frozenMoney";
    public static final String ADJUST_KEY = "adjust";
    public static final String PLEDGED_ABLE_FUND_KEY = "PledgedAbleFund";
    public static final String FUND_CASH_PLEDGED_KEY = "fundCashPledged";
    public static final String FUND_PLEDGED_OUT_KEY = "fundPledgedOut";
    public static final String FUND_PLEDGED_IN_KEY = "fundPledgedIn";
    public static final String PRE_FUND_PLEDGED_IN_KEY = "preFundPledgedIn";
    public static final String AVAILABLE_KEY = "available";
    public static final String EQUITY_KEY = "equity";
    public static final String PRE_EQUITY_KEY = "preEquity";
    public static final String PRE_FUND_PLEDGED_OUT_KEY = "preFundPledgedOut";
    public static final String CAN_CASH_OUT_KEY = "canCashOut";


    /**
     * 获取资金详情界面单个账号的Key所对应的值
     *
     * @param loginAccount 单个账号的登录信息
     * @param moneyData    单个账号的资金详情
     * @param key          获取值的数组key
     * @return 通过对应的key, 返回格式化后的值
     */
    public static String getValue(String key,
                                  EsLoginAccountData.LoginAccount loginAccount,
                                  MoneyData moneyData) {
        //总权益不为0时，才显示权益、可用及使用百分比
        boolean needToCalculateUsePercentage = moneyData.getDataEx()[33] != 0;

        // Index 33 is read before any key is checked, so moneyData and a getDataEx array longer
        // than 33 entries are needed for every key, even BLANK_KEY.
        switch (key) {
            case BLANK_KEY:
                return BLANK_CHARS;

            case TIME_OR_ACCOUNT_NUM_KEY:
                // Today's date from the device clock. Calendar.MONTH is zero-based, hence the +1.
                Calendar rightNow = Calendar.getInstance();
                return String.valueOf(rightNow.get(Calendar.YEAR)) + TIME_CUT_CHARS +
                        String.valueOf(rightNow.get(Calendar.MONTH) + 1) + TIME_CUT_CHARS +
                        String.valueOf(rightNow.get(Calendar.DAY_OF_MONTH));

            case CURRENCY_NO_KEY:
                // Dereferences loginAccount, so a non-null account is needed for this key.
                return loginAccount.getCurrencyGroupNo() + SPLIT + loginAccount.getCurrencyNo();

            case EQUITY_KEY:
            case AVAILABLE_KEY:
                // Both keys use their own index from getMoneyDetailValueIndex (33 or 34), but they
                // show FILLER whenever equity at index 33 is zero.
                return needToCalculateUsePercentage ?
                        String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[getMoneyDetailValueIndex(key)]) :
                        FILLER;

            case MARKET_VALUE_KEY:
                // Market value is index 25 plus equity at index 33. Example: 200 + 10000 gives
                // "10200.00". It is shown only when equity is nonzero.
                return moneyData.getDataEx()[33] != 0 ?
                        String.format(Locale.getDefault(), "%.2f",
                                moneyData.getDataEx()[25] + moneyData.getDataEx()[33]) :
                FILLER;

            case USED_PERCENTAGE_KEY://使用百分比
                // The share of equity in use is (equity − available) / equity × 100. Example:
                // equity 10000 and available 7500 give "25.00%".
                return needToCalculateUsePercentage ? String.format(Locale.getDefault(), "%.2f%%",
                        (moneyData.getDataEx()[33] != 0 ?
                                (moneyData.getDataEx()[33] -
                                        moneyData.getDataEx()[34]) / moneyData.getDataEx()[33] : 0) * 100) :
                        FILLER;

            case COVER_PROFIT_KEY:// 平仓盈亏

                // When isDipperTrade is true, cover profit comes from index 18, otherwise from
                // index 17. A null loginAccount takes the index 17 branch.
                if (loginAccount != null && loginAccount.isDipperTrade()) {
                    return moneyData.getDataEx()[18] != 0 ?
                            String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[18]) :
                            FILLER;
                }else {
                    return moneyData.getDataEx()[17] != 0 ?
                            String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[17]) :
                            FILLER;
                }

            case FLOAT_PROFIT_KEY:// 浮动盈亏

                // Same choice for float profit: index 24 when isDipperTrade, otherwise index 22.
                if (loginAccount != null && loginAccount.isDipperTrade()) {
                    return moneyData.getDataEx()[24] != 0 ?
                            String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[24]) :
                            FILLER;
                }else {
                    return moneyData.getDataEx()[22] != 0 ?
                            String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[22]) :
                            FILLER;
                }

            case OPTION_MARKET_VALUE_KEY:
                // When index 25 is zero, the text comes from EsTradePanelListUtil, built from the
                // account's summed position data, and is returned as is rather than FILLER. This
                // path needs a non-null loginAccount.
                return moneyData.getDataEx()[25] != 0 ?
                        String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[25]) :
                        EsTradePanelListUtil.getBottomTotalMarketValue(EsDataApi.getSumPositionData(loginAccount.getCompanyNo(),
                                loginAccount.getUserNo(), loginAccount.getAddrTypeNo()));

            case ROYALTY_KEY://权利金
                // + binds tighter than !=, so the sum of indexes 15 and 16 is compared with zero.
                // Example: 120 and −120 sum to 0, so FILLER is shown.
                return moneyData.getDataEx()[15] +
                        moneyData.getDataEx()[16] != 0 ?
                        String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[15] +
                                moneyData.getDataEx()[16]) :
                        FILLER;

            case RISK_RATE_KEY:
            case PROFIT_RATE_KEY:
                // The field is stored as a fraction. Example: 0.153 is shown as "15.30%".
                return moneyData.getDataEx()[getMoneyDetailValueIndex(key)] != 0 ?
                        String.format(Locale.getDefault(), "%.2f%%", moneyData.getDataEx()[getMoneyDetailValueIndex(key)] * 100) :
                        FILLER;

            default:
                // Keys with no case in getMoneyDetailValueIndex get index 0, so an unknown key
                // shows field 0 rather than failing.
                return moneyData.getDataEx()[getMoneyDetailValueIndex(key)] != 0 ?
                        String.format(Locale.getDefault(), "%.2f", moneyData.getDataEx()[getMoneyDetailValueIndex(key)]) :
                        FILLER;
        }
    }

    /**
     * 获取对应的key的字段在MoneyData.getDataEx()数组中的下标
     *
     * @param key 资金详情的显示key
     * @return 通过key在数组中对应的Index，会取到相应的value
     */
    public static int getMoneyDetailValueIndex(String key) {
        // Keys without a case, including those getValue handles itself such as BLANK_KEY or
        // CURRENCY_NO_KEY, return 0.
        int index = 0;

        // These indexes must agree with the literals written directly in both getValue methods (33
        // equity, 34 available, 25 option market value, 27 deposit, 53 net profit, 6, 7 and 8).
        // Changing one place alone would make rows disagree.
        switch (key) {
            case PRE_EQUITY_KEY:
                index = 2;
                break;

            case KEEP_DEPOSIT_KEY:
                index = 28;
                break;

            case DEPOSIT_KEY:
                index = 27;
                break;

            case FROZEN_DEPOSIT_KEY:
                index = 10;
                break;

            case FEE_KEY:
                index = 11;
                break;

            case FROZEN_FEE_KEY:
                index = 9;
                break;

            case UN_EXP_PROFIT_KEY:
                index = 20;
                break;

            case FROZEN_MONEY:
                index = 21;
                break;

            case ADJUST_KEY:
                index = 6;
                break;

            case CASH_IN_KEY:
                index = 7;
                break;

            case CASH_OUT_KEY:
                index = 8;
                break;

            case AVAILABLE_KEY:
                index = 34;
                break;

            case EQUITY_KEY:
                index = 33;
                break;

            case RISK_RATE_KEY:
                index = 51;
                break;

            case NET_PROFIT_KEY:
                index = 53;
                break;

            case PROFIT_RATE_KEY:
                index = 54;
                break;

            case PRE_FUND_PLEDGED_IN_KEY:
                index = 38;
                break;

            case PRE_FUND_PLEDGED_OUT_KEY:
                index = 39;
                break;

            case FUND_PLEDGED_IN_KEY:
                index = 40;
                break;

            case FUND_PLEDGED_OUT_KEY:
                index = 41;
                break;

            case FUND_CASH_PLEDGED_KEY:
                index = 42;
                break;

            case PLEDGED_ABLE_FUND_KEY:
                index = 43;
                break;

            case OPTION_MARKET_VALUE_KEY:
                index = 25;
                break;

            case CAN_CASH_OUT_KEY:
                index = 35;
                break;
        }

        return index;
    }

    /**
     * 方法描述：返回显示列表中数据Name中文对应相关资源id
     *
     * @return 返回Name key对应的中文id
     */
    public static int getMoneyDetailNameId(String key) {
        // Each row key gets the string resource used as its label.
        int id;

        switch (key) {
            case ROYALTY_KEY:
                id = R.string.es_activity_trade_table_title_setting_royalty;
                break;

            case CAN_CASH_OUT_KEY:
                id = R.string.es_trade_item_trade_cash_withdrawable;
                break;

            case PRE_FUND_PLEDGED_IN_KEY:
                id = R.string.es_trade_activity_money_detail_last_fund_pledged_in;
                break;

            case PRE_FUND_PLEDGED_OUT_KEY:
                id = R.string.es_trade_activity_money_detail_last_fund_pledged_out;
                break;

            case FUND_PLEDGED_IN_KEY:
                id = R.string.es_trade_activity_money_detail_fund_pledged_in;
                break;

            case FUND_PLEDGED_OUT_KEY:
                id = R.string.es_trade_activity_money_detail_fund_pledged_out;
                break;

            case FUND_CASH_PLEDGED_KEY:
                id = R.string.es_trade_activity_money_detail_last_fund_mortgage;
                break;

            case PLEDGED_ABLE_FUND_KEY:
                id = R.string.es_trade_activity_money_detail_pledgedable_fund;
                break;

            case TIME_OR_ACCOUNT_NUM_KEY:
                id = R.string.es_bill_benefit_query_date;
                break;

            case DEPOSIT_KEY:
                id = R.string.es_trade_activity_money_detail_inital_margin;
                break;

            case CASH_IN_KEY:
                id = R.string.es_trade_activity_money_detail_doposit;
                break;

            case KEEP_DEPOSIT_KEY:
                id = R.string.es_trade_activity_money_detail_maintain_margin;
                break;

            case FROZEN_DEPOSIT_KEY:
                id = R.string.es_trade_activity_money_detail_forzen_margin;
                break;

            case FEE_KEY:
                id = R.string.es_activity_trade_table_title_setting_charge;
                break;

            case FROZEN_MONEY:
                id = R.string.es_trade_activity_money_detail_frozen_money;
                break;

            case FROZEN_FEE_KEY:
                id = R.string.es_trade_activity_money_detail_frozen_commossion;
                break;

            case COVER_PROFIT_KEY:
                id = R.string.es_trade_activity_money_detail_cover_profit_pnl;
                break;

            case UN_EXP_PROFIT_KEY:
                id = R.string.es_trade_activity_money_detail_unexpro_profit_pnl;
                break;

            case FLOAT_PROFIT_KEY:
                id = R.string.es_trade_activity_money_detail_current_floating_pnl_tbt;
                break;

            case PRE_EQUITY_KEY:
                id = R.string.es_bill_benefit_bf_balance;
                break;

            case ADJUST_KEY:
                id = R.string.es_trade_activity_money_detail_adjustment;
                break;

            case CURRENCY_NO_KEY:
                id = R.string.es_trade_activity_money_detail_currency;
                break;

            case PROFIT_RATE_KEY:
                id = R.string.es_trade_activity_money_detail_pnl;
                break;

            case NET_PROFIT_KEY:
                id = R.string.es_trade_activity_money_detail_only_net_pnl;
                break;

            case CASH_OUT_KEY:
                id = R.string.es_trade_activity_money_detail_withdraw;
                break;

            case RISK_RATE_KEY:
                id = R.string.es_activity_account_detail_risk_ratio;
                break;

            case AVAILABLE_KEY:
                id = R.string.es_trade_item_trade_fund_available;
                break;

            case EQUITY_KEY:
                id = R.string.es_trade_activity_money_detail_present_estate;
                break;

            case MARKET_VALUE_KEY:
                id = R.string.es_trade_activity_money_detail_total_value;
                break;

            case OPTION_MARKET_VALUE_KEY:
                id = R.string.es_trade_activity_money_detail_market_value;
                break;

            case USED_PERCENTAGE_KEY:
                id = R.string.es_trade_activity_money_detail_fund_rate;
                break;

            default:
                // Any key without its own case, BLANK_KEY included, is labelled with the separator
                // resource.
                id = R.string.es_trade_activity_money_detail_seperator;
        }

        return id;
    }

    /**
     * 方法描述：获取多个账号聚合后的值
     *
     * @param key              获取值的数组key
     * @param listLoginAccount 登录账户的列表
     * @param listMoneyData    登录账户下的资金详情列表
     * @return 通过对应的key, 返回各账户汇总后的值
     */
    public static String getValue(String key, List<EsLoginAccountData.LoginAccount> listLoginAccount,
                                  List<MoneyData> listMoneyData) {

        // The two lists are walked separately, so the accounts are not matched to their money
        // data. Only the first account is read, for currency and for the profit index choice.
        switch (key) {

            case BLANK_KEY:
                return BLANK_CHARS;

            case TIME_OR_ACCOUNT_NUM_KEY:
                // In the combined row this cell shows the number of accounts instead of a date.
                // Example: three accounts give "3".
                return String.valueOf(listLoginAccount.size());

            case CURRENCY_NO_KEY:
                // Currency is taken from the first account alone; an empty account list throws
                // IndexOutOfBoundsException here.
                return listLoginAccount.get(0).getCurrencyGroupNo() + SPLIT + listLoginAccount.get(0).getCurrencyNo();

            case MARKET_VALUE_KEY:
                // Adds 25 + 33 only for accounts with nonzero equity. Example: A has equity 10000
                // and index 25 of 200, B has equity 0 and index 25 of 50; the total is 10200.00.
                double totalMV = 0;
                for (MoneyData moneyData : listMoneyData) {
                    totalMV += moneyData.getDataEx()[33] != 0 ?
                            moneyData.getDataEx()[25] + moneyData.getDataEx()[33] : 0;
                }
                return totalMV != 0 ? String.format(Locale.getDefault(), "%.2f", totalMV) : FILLER;

            case USED_PERCENTAGE_KEY:
                // A ratio of sums, not an average of ratios. Example: A has equity 10000 and
                // available 7500, B has equity 30000 and available 30000. This gives 2500 / 40000
                // = "6.25%", not the mean of 25% and 0%.
                double totalDynamicEstimate = 0;
                double totalUsedMoney = 0;
                for (MoneyData moneyData : listMoneyData) {
                    totalUsedMoney += moneyData.getDataEx()[33] != 0 ?
                            (moneyData.getDataEx()[33] -
                                    moneyData.getDataEx()[34]) : 0;

                    totalDynamicEstimate += moneyData.getDataEx()[33] != 0 ?
                            moneyData.getDataEx()[33] : 0;
                }

                return totalDynamicEstimate != 0 ? String.format(Locale.getDefault(), "%.2f%%",
                        totalUsedMoney / totalDynamicEstimate * 100) : FILLER;

            case COVER_PROFIT_KEY:
                double mTotalCoverProfit = 0d;

                // The first account's isDipperTrade decides the index for every account in the
                // list. An empty account list uses index 17.
                if (!listLoginAccount.isEmpty() && listLoginAccount.get(0).isDipperTrade()) {
                    for (MoneyData moneyData : listMoneyData) {
                        mTotalCoverProfit += moneyData.getDataEx()[18];
                    }
                }else {
                    for (MoneyData moneyData : listMoneyData) {
                        mTotalCoverProfit += moneyData.getDataEx()[17];
                    }
                }

                return mTotalCoverProfit != 0 ? String.format(Locale.getDefault(), "%.2f", mTotalCoverProfit) :
                        FILLER;

            case FLOAT_PROFIT_KEY:
                double mTotalFloatProfit = 0d;

                // Same first-account rule for float profit, choosing index 24 or 22.
                if (!listLoginAccount.isEmpty() && listLoginAccount.get(0).isDipperTrade()) {
                    for (MoneyData moneyData : listMoneyData) {
                        mTotalFloatProfit += moneyData.getDataEx()[24];
                    }
                }else {
                    for (MoneyData moneyData : listMoneyData) {
                        mTotalFloatProfit += moneyData.getDataEx()[22];
                    }
                }

                return mTotalFloatProfit != 0 ? String.format(Locale.getDefault(), "%.2f", mTotalFloatProfit) :
                        FILLER;

            case RISK_RATE_KEY:
                // Recomputed from totals as deposit (index 27) over equity (index 33), not taken
                // from the per-account index 51. Example: deposits 2000 and 1000 with equities
                // 10000 and 20000 give "10.00%".
                double totalDeposit = 0;
                double totalDynamicEstimateN = 0;
                for (MoneyData moneyData : listMoneyData) {
                    totalDeposit += moneyData.getDataEx()[27];
                    totalDynamicEstimateN += moneyData.getDataEx()[33];
                }
                return totalDynamicEstimateN != 0 && totalDeposit != 0 ?
                        String.format(Locale.getDefault(), "%.2f%%",
                                totalDeposit / totalDynamicEstimateN * 100) : FILLER;

            case PROFIT_RATE_KEY:
                // Net profit (index 53) over equity + cash in − cash out + adjustment (33 + 7 − 8
                // + 6). Example: net 500 and a base of 10000 give "5.00%".
                double totalNetProfit = 0;
                double totalMoneySum = 0;
                for (MoneyData moneyData : listMoneyData) {
                    totalNetProfit += moneyData.getDataEx()[53];
                    totalMoneySum += moneyData.getDataEx()[33] +
                            moneyData.getDataEx()[7] -
                            moneyData.getDataEx()[8] +
                            moneyData.getDataEx()[6];
                }
                return totalNetProfit != 0 && totalMoneySum != 0 ?
                        String.format(Locale.getDefault(), "%.2f%%", totalNetProfit / totalMoneySum * 100) : FILLER;

            case ROYALTY_KEY://权利金
                // Sums indexes 15 and 16 of each account, as in the single-account row.
                double totalRoyaltyValue = 0;
                for (MoneyData moneyData : listMoneyData) {
                    totalRoyaltyValue += moneyData.getDataEx()[15] +
                            moneyData.getDataEx()[16];
                }
                return totalRoyaltyValue != 0 ? String.format(Locale.getDefault(), "%.2f", totalRoyaltyValue) : FILLER;

            default:
                // Sums the index from getMoneyDetailValueIndex; a key without a mapping sums index
                // 0.
                double totalMoney = 0;
                // Equity and available are summed only from accounts whose equity is nonzero,
                // matching the single-account display rule.
                if (key.equals(EQUITY_KEY) || key.equals(AVAILABLE_KEY)) {
                    for (MoneyData moneyData : listMoneyData) {
                        if (moneyData.getDataEx()[33] != 0) {
                            totalMoney += moneyData.getDataEx()[getMoneyDetailValueIndex(key)];
                        }
                    }
                } else {
                    for (MoneyData moneyData : listMoneyData) {
                        totalMoney += moneyData.getDataEx()[getMoneyDetailValueIndex(key)];
                    }
                }
                // A zero total, including the one an empty money list gives, shows FILLER.
                return totalMoney != 0 ? String.format(Locale.getDefault(), "%.2f", totalMoney) : FILLER;
        }

    }

}
