/*
 * Static helpers for conditional and strategy orders. Some methods turn an OrderData into display
 * text: strategy type, trigger condition, order price, and stop-loss or take-profit details.
 * Others copy an existing order into an editable InsertOrder, or build the closing stop-loss and
 * take-profit child orders from a parent order using the user's trade settings. A last group
 * builds the tip text for the stop settings page and checks a time against a contract's
 * trading-time buckets. There are no fields: account, contract and setting lookups go through
 * static APIs on every call. The createOpen methods wrap the create methods, which in turn use
 * getStopLossOrderPriceType, getStopLossOrderPriceOver, getBenchMarkPriceType and
 * isSupportPriceDiff.
 */
package com.zenbenia.ui.trade.order;

import android.content.Context;
import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.EsCommonUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;

import java.util.List;
import java.util.Locale;

public class EsConditionalUtil {

    /**
     * Resolves a display name through three fallbacks: the quote-side name, then the trade
     * contract's name, and finally the contract number itself, so an unknown contract still shows
     * its number.
     */
    public static String getContractName(String contractNo) {
        String name = EsDataApi.getContractName(contractNo);

        if (TextUtils.isEmpty(name)) {
            Contract contract = EsDataApi.getTradeContract(contractNo);
            if (contract != null) {
                name = contract.getContractName();
            }
            if (TextUtils.isEmpty(name)) {
                name = contractNo;
            }
        }

        return name;
    }

    /**
     * 获取策略的类型,类型后面加了-反手描述中文
     */
    public static String getType(Context context, char strategyType, OrderData conditionOrder){
        // Types 'C', 'D' and 'E' share the same price-or-time wording; every other type goes
        // through the generic strategy-type mapping. getTimeCondition() is dereferenced, so it
        // must not be null for these three types.
        String strategyStr = "";
        // 时间或价格触发
        if (strategyType == 'C' || strategyType == 'D' || strategyType == 'E') {
            // The order counts as price-triggered only when it has no time condition and its
            // trigger condition is set; every other combination, including both empty, is labelled
            // as time-triggered.
            if (conditionOrder.getTimeCondition().length() == 0 && conditionOrder.getTriggerCondition() != '\0') {
                strategyStr = context.getString(R.string.es_strategy_condition_type_price);
            } else {
                strategyStr = context.getString(R.string.es_strategy_condition_type_time);
            }
            if (strategyType == 'E'){
                strategyStr = strategyStr + "-" + context.getString(R.string.es_reverse_postion_order_name);
            }
        } else{
            strategyStr = EstarFieldTransformation.StrategyType2String(context, strategyType);
        }
        // Order way 'd' or 'w' replaces whatever was built above with the draw-line label,
        // whatever the strategy type; 'E' gets the reverse-position suffix again because the
        // earlier string was discarded.
        if ((conditionOrder.getOrderWay() == 'd' || conditionOrder.getOrderWay() == 'w')) {
            strategyStr = context.getString(R.string.es_kline_bottom_draw_line);
            if (strategyType == 'E')
                strategyStr += "-" + context.getString(R.string.es_reverse_postion_order_name);
        }

        return strategyStr;
    }

    /**
     * 获取策略的触发条件
     * @param context
     * @param strategyType
     * @param conditionOrder
     * @param contract
     * @return
     */
    public static String getCondition(Context context, char strategyType, OrderData conditionOrder, Contract contract) {
        // Uses the same price-versus-time test as getType, so the type label and the condition
        // text always agree for 'C', 'D' and 'E'.
        String percent = "";
        if (strategyType == 'C' || strategyType == 'D' || strategyType == 'E') {
            if (conditionOrder.getTimeCondition().length() == 0 && conditionOrder.getTriggerCondition() != '\0') {
                char triggerMode = conditionOrder.getTriggerMode();
                char ctype = conditionOrder.getTriggerCondition();
                double tiggerPrice = conditionOrder.getTriggerPrice();
                String tiggerPriceStr;
                if (contract != null){
                    tiggerPriceStr = EsDataApi.formatPrice(contract.getCommodity(), tiggerPrice);
                }else {
                    // Without a contract the price is not rounded to the commodity's format, so
                    // 3500 shows as "3500.0".
                    tiggerPriceStr = Double.toString(tiggerPrice);
                }
                String strTriggerMode = EstarFieldTransformation.triggerModeType2Str(context, triggerMode);
                String strCCompare = EstarFieldTransformation.conditionCompareType2Str(ctype);
                // Mode, comparator and price are joined with no separator, e.g. mode text + ">=" +
                // "3500".
                percent = String.format(Locale.getDefault(), "%s%s%s", strTriggerMode, strCCompare, tiggerPriceStr);
            } else {
                // A time-triggered order shows its stored time condition string unchanged.
                percent = conditionOrder.getTimeCondition();
            }
        } else if (strategyType == 'A') { // 开仓触发条件
            percent = context.getString(R.string.es_strategy_time_keyboard_opentrigger);
        }else {
            // Every type other than 'C', 'D', 'E' and 'A' is treated as a stop order: stop-price
            // type label, a space, then the stop price.
            if (contract != null){
                String stopPriceStr = EsDataApi.formatPrice(contract.getCommodity(), conditionOrder.getStopPrice());
                percent = String.format(Locale.getDefault(), "%s %s", EstarFieldTransformation.stopPriceType2Str(context, conditionOrder.getStopPriceType()),
                        stopPriceStr);
            }else {
                // The %s conversion of a double prints it like Double.toString, so 3500 shows as
                // "3500.0" when the contract is unknown.
                percent = String.format(Locale.getDefault(), "%s %s", EstarFieldTransformation.stopPriceType2Str(context, conditionOrder.getStopPriceType()),
                        conditionOrder.getStopPrice());
            }

        }

        return percent;
    }

    /**
     * 获取买入奖励单的触发条件
     * @param context
     * @param strategyType
     * @param conditionOrder
     * @param contract
     * @return
     */
    public static String getBonusCondition(Context context, char strategyType, OrderData conditionOrder, Contract contract) {
        // Reads only the second trigger set (mode2, condition2, price2). It needs both a set
        // second condition and type 'C', 'D' or 'E'; otherwise the "no bonus condition" text is
        // returned.
        String percent = "";
        if (conditionOrder.getTriggerCondition2() != '\0' && (strategyType == 'C'
                || strategyType == 'D' || strategyType == 'E')) {

            char triggerMode = conditionOrder.getTriggerMode2();
            char ctype = conditionOrder.getTriggerCondition2();
            double tiggerPrice = conditionOrder.getTriggerPrice2();
            String tiggerPriceStr;
            if (contract != null){
                tiggerPriceStr = EsDataApi.formatPrice(contract.getCommodity(), tiggerPrice);
            }else {
                tiggerPriceStr = Double.toString(tiggerPrice);
            }
            String strTriggerMode = EstarFieldTransformation.triggerModeType2Str(context, triggerMode);
            String strCCompare = EstarFieldTransformation.conditionCompareType2Str(ctype);
            percent = String.format(Locale.getDefault(), "%s%s%s", strTriggerMode, strCCompare, tiggerPriceStr);
        } else {
            percent = context.getString(R.string.es_strategy_bonus_condition_null);
        }

        return percent;
    }

    /**
     * 获取策略的报单价格
     */
    public static String getOrderPrice(Context context, OrderData conditionOrder, Contract contract){
        // A fixed-price order ('A') shows its price; every other price type shows the type's
        // label, optionally followed by a tick offset.
        String orderPrice = "";
        if (conditionOrder.getOrderPriceType() == 'A') { // 指定价
            orderPrice = contract != null ? EsDataApi.formatPrice(contract.getCommodity(), conditionOrder.getOrderPrice()):
                    EsCommonUtil.formatDouble(conditionOrder.getOrderPrice());
        } else {
            orderPrice = EstarFieldTransformation.apiPriceTypeToStr(context, conditionOrder.getOrderPriceType());
            // The tick suffix needs a contract for its tick size, so with no contract only the
            // price-type label is shown, even when an over-price is set.
            if (conditionOrder.getOrderPriceOver() != 0 && contract != null) {
                // The tick count is truncated toward zero. Example: over 0.6 with tick 0.2 gives
                // "+3". Negative counts already carry their own minus sign.
                int upDropPriceTick = EsTradeLogUtil.toTickCount(conditionOrder.getOrderPriceOver(), contract.getCommodity().getTickPrice());
                orderPrice += (upDropPriceTick > 0 ? "+" : "") + upDropPriceTick + context.getString(R.string.es_strategy_condition_list_tick);
            }
        }

        return orderPrice;
    }


    /**
     * 获取前止损单止损类型
     */
    public static String getStopLossType(Context context, char strategyType, Integer stopLossType){
        // Only type 'D' is decoded; any other type, or a null flag value, returns "--". Bit 0x04
        // adds the profit part, and 0x01 (fixed) takes precedence over 0x02 (floating).
        String type = "--";
        if (strategyType == 'D') {
            if (stopLossType != null) {
                // Example values: 5 (0x04|0x01) gives the stop-loss-and-profit label, 6 gives
                // floating loss and profit, 4 alone gives the 'P' type label, 1 gives the 'L' type
                // label, 2 gives floating loss, and 0 leaves "--".
                if ((stopLossType & 0x04) != 0) {
                    if ((stopLossType & 0x01) != 0)
                        type = context.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_loss_and_profit);
                    else if ((stopLossType & 0x02) != 0)
                        type = context.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_float_loss_and_profit);
                    else
                        type = EstarFieldTransformation.StrategyType2String(context, 'P');
                } else {
                    if ((stopLossType & 0x01) != 0)
                        type = EstarFieldTransformation.StrategyType2String(context, 'L');
                    else if ((stopLossType & 0x02) != 0)
                        type = context.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_float_loss);
                }
            }
        }

        return type;
    }

    /**
     * 获取策略单的止损单触发价
     * flag :false当前，true历史
     */
    public static String getStopLossPrice(Context context, OrderData conditionOrder, boolean flag){
        // Returns "--" when there is no logged-in account, no contract, no child orders, or no
        // child of type 'L' or 'F'.
        String triggerPrice = "--";
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return "--";
        }

        Contract contract = EsDataApi.getContract(conditionOrder.getContractNo());
        if(contract == null) {
            return "--";
        }

        // flag picks the source list: history children when true, current children when false.
        // Both lookups use the parent's order number and strategy type.
        List<OrderData> orderDatas = null;
        if (flag)
            orderDatas = EsDataApi.getHisStrategyOrder(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                    conditionOrder.getOrderNo(), conditionOrder.getStrategyType()); //查询历史策略单
        else
            orderDatas = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                    conditionOrder.getOrderNo(), conditionOrder.getStrategyType()); // 查询当前策略单
        if(orderDatas != null && orderDatas.size() > 0) {
            // The loop does not break, so if several 'L' or 'F' children exist the last one in
            // list order supplies the text.
            for (OrderData data : orderDatas) {
                if (data.getStrategyType() == 'L' || data.getStrategyType() == 'F') {
                    // A stop-price type of 'P' is labelled as a trigger price; any other type is
                    // labelled as a price difference. In both cases the value is the child's stop
                    // price formatted for the commodity.
                    if (data.getStopPriceType() == 'P') {
                        triggerPrice = context.getString(R.string.es_trigger_price_colon) + "：" + EsDataApi.formatPrice(contract.getCommodity(), data.getStopPrice());
                    } else {
                        triggerPrice = context.getString(R.string.es_activity_strategy_price_difference) + "：" + EsDataApi.formatPrice(contract.getCommodity(), data.getStopPrice());
                    }
                }
            }
        }else {
            return "--";
        }

        return triggerPrice;
    }

    /**
     * 获取策略单的止盈单触发价
     * flag :false 当前，true 历史
     */
    public static String getStopProfitPrice(Context context, OrderData conditionOrder, boolean flag){
        // Mirrors getStopLossPrice but looks for take-profit children of type 'P'; it has the same
        // "--" fallbacks, and the last match wins.
        String triggerPrice = "--";
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return "--";
        }

        Contract contract = EsDataApi.getContract(conditionOrder.getContractNo());
        if(contract == null) {
            return "--";
        }

        List<OrderData> orderDatas = null;
        if (flag)
            orderDatas = EsDataApi.getHisStrategyOrder(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                conditionOrder.getOrderNo(), conditionOrder.getStrategyType()); //查询历史策略单
        else
            orderDatas = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                    conditionOrder.getOrderNo(), conditionOrder.getStrategyType()); // 查询当前策略单
        if(orderDatas != null && orderDatas.size() > 0) {
            for (OrderData data : orderDatas) {
                // Only strategy type 'P' counts here; 'L' and 'F' children belong to
                // getStopLossPrice.
                if (data.getStrategyType() == 'P') {
                    if (data.getStopPriceType() == 'P') {
                        triggerPrice = context.getString(R.string.es_trigger_price_colon) + "：" + EsDataApi.formatPrice(contract.getCommodity(), data.getStopPrice());
                    } else {
                        triggerPrice = context.getString(R.string.es_activity_strategy_price_difference) + "：" + EsDataApi.formatPrice(contract.getCommodity(), data.getStopPrice());
                    }
                }
            }
        }else {
            return "--";
        }

        return triggerPrice;
    }

    /**
     * 获取止损单超价基准的超价方式
     */
    public static String getExceedBenchMarkPrice(Context context, OrderData conditionOrder){
        // Always reads the current child orders, never history. Without an account or children the
        // result is "--".
        String exceedPriceType = "--";
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return "--";
        }

        List<OrderData> stopOrderList = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                conditionOrder.getOrderNo(), conditionOrder.getStrategyType());
        if(stopOrderList != null && stopOrderList.size() > 0) {
            for (OrderData data : stopOrderList) {
                // Only a strictly positive over-price counts; the first such child decides the
                // label and the loop stops there. If no child qualifies, "--" remains.
                if (data.getOrderPriceOver() > 0) {
                    exceedPriceType = EstarFieldTransformation.apiPriceTypeToStr(context, data.getOrderPriceType());
                    break;
                }
            }
        }else {
            return "--";
        }
        return exceedPriceType;
    }


    /**
     * OrderData转为InsertOrder
     *
     * @return
     */
    public static InsertOrder copyOrderToWait(Context context, OrderData order) {
        // Needs both a logged-in account and a context, otherwise returns null. Starts from the
        // default order for the contract and account, then overwrites the fields that the saved
        // order defines.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || context == null) {
            return null;
        }
        //首先生成默认InsertOrder单
        InsertOrder insertOrder = EsTradeOrderInsertUtil.defaultOrder(context, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(), order.getContractNo());

        // Both trigger sets are copied, so a bonus second condition carries over alongside the
        // main trigger and any time condition.
        insertOrder.setStrategyType(order.getStrategyType());
        insertOrder.setDirect(order.getDirect());
        insertOrder.setTriggerPrice(order.getTriggerPrice());
        insertOrder.setTriggerMode(order.getTriggerMode());
        insertOrder.setTriggerCondition(order.getTriggerCondition());
        insertOrder.setTimeCondition(order.getTimeCondition());
        insertOrder.setHedge(order.getHedge());

        insertOrder.setTriggerPrice2(order.getTriggerPrice2());
        insertOrder.setTriggerMode2(order.getTriggerMode2());
        insertOrder.setTriggerCondition2(order.getTriggerCondition2());

        insertOrder.setOrderQty(order.getOrderQty());
        insertOrder.setOffset(order.getOffset());

        //有效类型
        insertOrder.setValidType(order.getValidType());
        insertOrder.setOrderPriceType(order.getOrderPriceType());

        // A fixed-price order keeps its price as text from String.valueOf, e.g. 3500 becomes
        // "3500.0". Its over-price is not copied.
        if (order.getOrderPriceType() == 'A') {
            insertOrder.setOrderPrice(String.valueOf(order.getOrderPrice()));
        } else if (order.getOrderPriceType() == 'm') {
            Contract contract = EsDataApi.getTradeContract(order.getContractNo());
            // The market type is kept when the contract is unknown or accepts market orders.
            // Otherwise the market-to-limit setting decides both the new price type and the limit
            // price.
            if (contract == null || contract.isMarketPriceAvailable()) {
                insertOrder.setOrderPriceType('m');
            } else {
                //获取市价转限价的设置
                char marketPriceType = EsSettingHelper.transMarketPrice(contract);

                insertOrder.setOrderPriceType(EsTradeUtil.transUIPriceType(marketPriceType));

                // Only these three converted types get an over-price. It is the commodity's
                // configured point count times its tick, e.g. 3 points × 0.5 tick = 1.5.
                if (marketPriceType == '\u0010' ||
                        marketPriceType == '\u0011' ||
                        marketPriceType == '\u0012') {
                    //获取超价点
                    int overPrice = EsSettingApi.getCommodityPoint(contract.getCommodity().getCommodityNo());
                    insertOrder.setOrderPriceOver(overPrice * contract.getCommodity().getTickPrice());
                }

                //设置限价为市价转换的限价
                QuoteBetData betData = new QuoteBetData(contract);

                // The limit price comes from a fresh quote snapshot and the order's direction, so
                // the copied order uses the market at copy time, not when it was first placed.
                double transPrice = EsSettingHelper.transMarketPriceDouble(contract, insertOrder.getDirect(), betData);
                insertOrder.setOrderPrice(String.valueOf(transPrice));
            }
        } else {
            // Other price types keep the default order's price and copy only the over-price.
            insertOrder.setOrderPriceOver(order.getOrderPriceOver());
        }

        return insertOrder;
    }

    /**
     * 设置止盈止损单的基础信息
     * @param context
     * @param order  买单或卖单
     * @param conditionOrder  条件单
     * 卖单不能设置委托数量,条件有效单等
     * @return
     */
    public static InsertOrder copyStopOrderToWait(Context context, InsertOrder order, OrderData conditionOrder) {

        // The parent InsertOrder supplies the base fields. Direction, offset, stop and benchmark
        // fields come from the saved condition order. Quantity and validity are not set here, so
        // whatever copyOrderBasicInfo yields stays.
        InsertOrder insertOrder = order.copyOrderBasicInfo();

        insertOrder.setDirect(conditionOrder.getDirect());
        insertOrder.setOffset(conditionOrder.getOffset());

        insertOrder.setStrategyType((conditionOrder.getStrategyType()));
        insertOrder.setStopPrice(conditionOrder.getStopPrice());
        insertOrder.setOrderPriceType(conditionOrder.getOrderPriceType());
        insertOrder.setOrderPriceOver(conditionOrder.getOrderPriceOver());
        insertOrder.setSellOffset(conditionOrder.getSellOffset());
        insertOrder.setSellOrderPrice(conditionOrder.getSellOrderPrice());
        insertOrder.setStopPriceType(conditionOrder.getStopPriceType());
        insertOrder.setTriggerPrice(conditionOrder.getTriggerPrice());

        return insertOrder;
    }


    /**
     * 生成止损单
     * @param order
     * @param priceStr 要显示的价格
     * @param lossType 止损单类型
     *                 1：指定价止损，2：动态追踪，3：浮动点数止损
     * @return  止损单 InsertOrder
     */
    public static InsertOrder createStopLossOrder(InsertOrder order, String priceStr, int lossType) {
        // A null parent yields null. The parent's contract is dereferenced below, so it must not
        // be null.
        if (order == null) return null;

        Contract contract = order.getContract();

        int offset;
        // 买单,卖出平仓。 卖单,买入平仓, 反之
        int sellDirect = 'B';
        if (order.getDirect() == 'B') {
            sellDirect = 'S';
        }
        InsertOrder sellOrder = order.copyOrderBasicInfo();
        sellOrder.setDirect((char) sellDirect);

        // Foreign contracts use an empty offset. Domestic ones close today's position first ('T')
        // or use a plain close ('C'), based on the commodity setting.
        if (contract.isForeignContract()) {
            //外盘不需要区分平仓方式
            offset = '\0';
        } else {
            if(EsSettingHelper.isCoverTFirst(sellOrder.getContract().getCommodity().getCommodityNo())){
                //是否平今优先
                offset = 'T';
            }else {
                offset = 'C';
            }
        }

        sellOrder.setOffset((char) offset); // 平仓方式
        sellOrder.setStrategyType('L');
        // priceStr is converted before the lossType check, so this runs even for calls that later
        // return null.
        sellOrder.setStopPrice(EsTradeOrderInsertUtil.turnPriceStrToDouble(order.getContract(), priceStr));

        // The stop-loss price setting drives both the order price type and the over-price. The
        // order price stays "0" because the price comes from that type at trigger time.
        int stopPriceMode = EsSettingApi.getTradeStopLossPrice(contract);
        sellOrder.setOrderPrice("0");
        sellOrder.setOrderPriceType(getStopLossOrderPriceType(stopPriceMode));
        //超过基准价
        sellOrder.setOrderPriceOver(getStopLossOrderPriceOver(contract, stopPriceMode));

        //基准价
        sellOrder.setSellOffset(getBenchMarkPriceType());
        // With benchmark 'R' the current quote is stored: the sell price for a buy parent, the buy
        // price otherwise.
        if (sellOrder.getSellOffset() == 'R') {
            QuoteBetData betData = new QuoteBetData(contract);
            sellOrder.setSellOrderPrice(order.getDirect() == 'B' ? betData.getSellPrice() : betData.getBuyPrice());
        }

        // 对于卖单来说止损，价差为正数，价格追踪，买单是负数，转换为正数
        int type;
        // The sign follows the closing direction: +1 when closing with a buy, -1 when closing with
        // a sell. Example: buy parent, sell close, stop value 10 gives trigger -10.
        if(sellDirect == 'B')
            type = 1;
        else
            type = -1;
        boolean isSupportPriceDiff = isSupportPriceDiff();

        switch (lossType){
            // Types 1 and 3 share handling. With price-difference support the stop becomes a
            // signed difference ('D'); without it the stop price is used as a fixed trigger ('P').
            case 1: //指定价止损
            case 3: //判断点数类型
            {
                if (isSupportPriceDiff) {
                    sellOrder.setStopPriceType('D');
                    sellOrder.setTriggerPrice(type * sellOrder.getStopPrice());
                } else {
                    sellOrder.setStopPriceType('P');
                }
            }
                break;
            // Trailing is always a signed difference and becomes strategy 'F', whether or not
            // price difference is supported.
            case 2: //动态追踪
                {
                    sellOrder.setTriggerPrice(type * sellOrder.getStopPrice());
                    sellOrder.setStopPriceType('D');
                    sellOrder.setStrategyType('F');
                }
                break;
            // Type 5 is rejected with null when the price text is empty or exactly "0"; otherwise
            // it uses a fixed trigger price.
            case 5: //前止损单
                {
                    if (TextUtils.isEmpty(priceStr) || "0".equals(priceStr))
                        return null;
                    sellOrder.setStopPriceType('P');
                }
                break;
            // Any other loss type, including 4, yields no order.
            default:
                return null;
        }

        return sellOrder;
    }

    /**
     * 生成止盈单
     * @param order
     * @param priceStr 要显示的价格
     * @param stopType 止盈单类型
     * @return
     */
    public static InsertOrder createStopProfitOrder(InsertOrder order, String priceStr, int stopType) {

        // Same construction as createStopLossOrder, but with the take-profit setting and strategy
        // type 'P'. A null parent gives null, and the contract must not be null.
        if (order == null) return null;

        Contract contract = order.getContract();

        int offset;
        // 买单,卖出平仓。 卖单,买入平仓, 反之
        int sellDirect = 'B';
        if (order.getDirect() == 'B') {
            sellDirect = 'S';
        }
        InsertOrder sellOrder = order.copyOrderBasicInfo();
        sellOrder.setDirect((char) sellDirect);

        if (contract.isForeignContract()) {
            //外盘不需要区分平仓方式
            offset = '\0';
        } else {
            if(EsSettingHelper.isCoverTFirst(sellOrder.getContract().getCommodity().getCommodityNo())){
                //是否平今优先
                offset = 'T';
            }else {
                offset = 'C';
            }
        }

        sellOrder.setOffset((char) offset); // 平仓方式
        sellOrder.setStrategyType('P');
        sellOrder.setStopPrice(EsTradeOrderInsertUtil.turnPriceStrToDouble(contract, priceStr));

        // The take-profit price setting is used here, but it is mapped with the same helpers as
        // stop loss, so the two share one mode-to-type table.
        int stopPriceMode = EsSettingApi.getTradeStopProfitPrice(contract);
        sellOrder.setOrderPrice("0");
        sellOrder.setOrderPriceType(getStopLossOrderPriceType(stopPriceMode));
        //设置超过基准价
        sellOrder.setOrderPriceOver(getStopLossOrderPriceOver(contract, stopPriceMode));

        //基准价
        sellOrder.setSellOffset(getBenchMarkPriceType());
        if (sellOrder.getSellOffset() == 'R') {
            QuoteBetData betData = new QuoteBetData(contract);
            sellOrder.setSellOrderPrice(order.getDirect() == 'B' ? betData.getSellPrice() : betData.getBuyPrice());
        }

        // 止盈的价差与止损方向相反
        int type;
        // The extra -1 below flips the sign relative to stop loss. Example: buy parent, sell
        // close, type -1, stop value 10 gives trigger +10.
        if(sellDirect == 'B')
            type = 1;
        else
            type = -1;
        boolean isSupportPriceDiff = isSupportPriceDiff();

        switch (stopType){
            // Types 1 and 4 behave the same way. Types 2 and 3 are not handled for take profit and
            // fall to the default null.
            case 1:
            {
                if (isSupportPriceDiff) {
                    sellOrder.setTriggerPrice(type * sellOrder.getStopPrice() * (-1));
                    sellOrder.setStopPriceType('D');
                } else {
                    sellOrder.setStopPriceType('P');
                }
            }
            break;
            case 4:
            {
                if (isSupportPriceDiff) {
                    sellOrder.setTriggerPrice(type * sellOrder.getStopPrice() * (-1));
                    sellOrder.setStopPriceType('D');
                } else {
                    sellOrder.setStopPriceType('P');
                }
            }
            break;
            // As for stop loss, type 5 needs a non-empty price text other than "0" and then uses a
            // fixed trigger price.
            case 5:
            {
                if (TextUtils.isEmpty(priceStr) || "0".equals(priceStr))
                    return null;
                sellOrder.setStopPriceType('P');
            }
            break;
            default:
                return null;
        }


        return sellOrder;
    }

    /**
     * 生成开仓止损单
     * @param order
     * @param priceStr 要显示的价格
     * @param lossType 止损单类型
     *                 1：指定价止损，2：动态追踪，3：浮动点数止损
     * @return  止损单 InsertOrder
     */
    public static InsertOrder createOpenStopLossOrder(InsertOrder order, String priceStr, int lossType) {
        // Builds a normal stop loss, then renames the strategy for orders attached to an opening
        // order: 'L' becomes 'O' and trailing 'F' becomes 'U'. A null result is passed through.
        InsertOrder stopLossOrder = createStopLossOrder(order, priceStr, lossType);
        if (stopLossOrder != null) {
            char oldType = stopLossOrder.getStrategyType();
            if (oldType == 'L') {
                stopLossOrder.setStrategyType('O');
            } else if (oldType == 'F') {
                stopLossOrder.setStrategyType('U');
            }
        }
        return stopLossOrder;
    }

    /**
     * 生成开仓止盈单
     * @param order  InsertOrder
     * @param priceStr 要显示的价格
     * @param stopType 止盈单类型
     * @return
     */
    public static InsertOrder createOpenStopProfitOrder(InsertOrder order, String priceStr, int stopType) {
        // Builds a normal take profit and renames 'P' to 'S' for the opening-order variant. A null
        // result is passed through.
        InsertOrder stopProfitOrder = createStopProfitOrder(order, priceStr, stopType);
        if (stopProfitOrder != null) {
            char oldType = stopProfitOrder.getStrategyType();
            if (oldType == 'P') {
                stopProfitOrder.setStrategyType('S');
            }
        }
        return stopProfitOrder;
    }

    /**
     * 止损 委托价格类型
     * @return
     */
    public static char getStopLossOrderPriceType(int priceMode){
        // The exceed-benchmark setting is read on every call but only matters for mode 3. Mode 1
        // maps to 'M', mode 2 to 'm', and any unknown mode also to 'm'.
        int tskPriceType = EsSettingApi.getTradeExceedBenchmarkPrice();
        int type = 'M';
        switch (priceMode){
            case 1: //指定价
                type = 'M';
                break;
            case 2: //动态追踪
                type = 'm';
                break;
            case 3: //浮动点数
                {
                    // Mode 3 maps the setting 1 to 'M', 2 to 'Q', 3 to 'L', and anything else to
                    // 'm'. Example: setting 2 gives 'Q'.
                    if(tskPriceType == 1){
                        type = 'M';
                    }else if(tskPriceType == 2){
                        type = 'Q';
                    } else if(tskPriceType == 3){
                        type = 'L';
                    } else {
                        type = 'm';
                    }
                }
                break;
            default:
                type = 'm';
                break;
        }
        return (char) type;
    }

    /**
     * 止损 超过基准价
     * @param priceMode 价格类型
     * @return
     */
    public static double getStopLossOrderPriceOver(Contract contract, int priceMode){
        // Only mode 3 has an over-price: the commodity's configured point count times its tick,
        // e.g. 2 points × 0.2 = 0.4. All other modes give 0, and only mode 3 needs a non-null
        // contract.
        double over = 0;
        if(priceMode == 3){
            Commodity commodity = contract.getCommodity();
            int overPrice = EsSettingApi.getCommodityPoint(commodity.getCommodityNo());
            over = overPrice * commodity.getTickPrice();
        }
        return over;
    }

    /**
     * 止损 基准价类型
     * @return
     */
    public static char getBenchMarkPriceType(){
        // Settings 1, 2 and 3 map to 'F', 'N' and 'R'. Any other value leaves the char 0, which
        // never matches the 'R' check in the create methods, so no quote price is filled in.
        int type = EsSettingApi.getTradeBenchmarkPrice();
        char reuslt = 0;
        switch (type){
            case 1:
                reuslt = 'F';
                break;
            case 2:
                reuslt = 'N';
                break;
            case 3:
                reuslt = 'R';
                break;
        }
        return reuslt;
    }

    /**
     * 止损单，止盈单的设置页面提示信息
     * @param context
     * @param flag 1:止损止盈单，
     *             2:浮动点数动态追踪设置，
     *             3:止损单，设置 4:止盈单设置，
     *             5:前止损单设置
     * @param lossNum
     * @param overNum
     * @return
     */
    public static String getStopLossTips(Context context, int flag, String lossNum, String overNum){
        // flag picks the template, and any flag outside 1–5 returns an empty string. A null
        // context falls back to built-in literal templates with the same placeholders. lossNum
        // fills the loss slot and overNum the profit slot.
        String str  = "";

        boolean isSupportPriceDiff = isSupportPriceDiff();
        switch(flag){
            case 1: //止损止盈单
            {
                // Price-difference support decides the wording: difference-based labels when
                // supported, trigger-price labels otherwise. The same choice is made in cases 3
                // and 4 and in the create methods.
                if (isSupportPriceDiff) {
                    String priceStr = context != null?context.getString(R.string.es_setting_trade_stop_loss_loss) + "（" +
                            context.getString(R.string.es_activity_strategy_price_difference) + "%s），" + context.getString(R.string.es_setting_trade_stop_loss_profit) + "（" +
                            context.getString(R.string.es_activity_strategy_price_difference) + "%s）"
                            :"限价止损（价差%s），限价止盈（价差%s）";
                    str = String.format(priceStr, lossNum, overNum);
                } else {
                    String priceStr = context != null?context.getString(R.string.es_designated_price_stop_loss) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s），" +
                            context.getString(R.string.es_designated_price_stop_profit) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s）"
                            :"指定价止损（触发价%s），指定价止盈（触发价%s）";
                    str = String.format(priceStr, lossNum, overNum);
                }
            }
            break;
            // The trailing tip does not depend on price-difference support and uses only lossNum.
            case 2: //动态追踪
                {
                    String priceStr = context != null?context.getString(R.string.es_position_stop_loss_float_chace) + "（" + context.getString(R.string.es_activity_strategy_price_difference) + "%s）"
                            : "动态追踪（价差%s）";
                    str = String.format(priceStr, lossNum);
                }
                break;
            case 3: //止损
            {
                if (isSupportPriceDiff) {
                    String priceStr = context != null?context.getString(R.string.es_setting_trade_stop_loss_loss) + "（" + context.getString(R.string.es_activity_strategy_price_difference) + "%s）"
                            :"限价止损（价差%s）";
                    str = String.format(priceStr, lossNum);
                } else {
                    String priceStr = context != null?context.getString(R.string.es_designated_price_stop_loss) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s）"
                            :"指定价止损（触发价%s）";
                    str = String.format(priceStr, lossNum);
                }
            }
                break;
            case 4://止盈
            {
                if (isSupportPriceDiff) {
                    String priceStr = context != null?context.getString(R.string.es_setting_trade_stop_loss_profit) + "（" +
                            context.getString(R.string.es_activity_strategy_price_difference) + "%s）"
                            :"限价止盈（价差%s）";
                    str = String.format(priceStr, overNum);
                } else {
                    String priceStr = context != null?context.getString(R.string.es_designated_price_stop_profit) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s）"
                            :"指定价止盈（触发价%s）";
                    str = String.format(priceStr, overNum);
                }
            }
                break;
            // Case 5 drops the half whose value is empty or "0". When both are empty or "0", the
            // first branch wins and the profit text is built from the empty overNum.
            case 5: //前止损
                {
                    String priceStr = "";
                    if(TextUtils.isEmpty(lossNum) || "0".equals(lossNum)){
                        priceStr = context != null?context.getString(R.string.es_designated_price_stop_profit) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s）":"指定价止盈（触发价%s）";
                        str = String.format(priceStr, overNum);
                    }else if(TextUtils.isEmpty(overNum) || "0".equals(overNum)){
                        priceStr = context != null?context.getString(R.string.es_designated_price_stop_loss) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s）":"指定价止损（触发价%s）";
                        str = String.format(priceStr, lossNum);
                    }else {
                        priceStr = context != null?context.getString(R.string.es_designated_price_stop_loss) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s），"
                                + context.getString(R.string.es_designated_price_stop_profit) + "（" + context.getString(R.string.es_trigger_price_colon) + "%s）":"指定价止损（触发价%s），指定价止盈（触发价%s）";
                        str = String.format(priceStr, lossNum, overNum);
                    }
                }
                break;
        }

        return  str;
    }

    /**
     * 是否在交易时间内
     * @return
     */
    public static boolean checkDuringTradeTime(Contract contract, int hour, int minute, int second){

        // A null contract is never in trading time. Foreign contracts always count as in trading
        // time.
        if (contract == null)
            return false;

        //外盘不需要过滤休市时间
        if (contract.isForeignContract()){
            return true;
        }

        // The time is encoded as HHmmss followed by three zeros, e.g. 09:30:15 gives 93015000, to
        // match the bucket begin times.
        long currentTime = hour * (long) Math.pow(10, 7) + minute * (long) Math.pow(10, 5) + second * (long) Math.pow(10, 3);

        // buckets is dereferenced, so it must not be null. With zero or one bucket the loop does
        // not run and the result is false.
        List<HisQuoteTimeBucket> buckets = EsDataApi.getBaseTimeBucketData(contract.getCommodity().getCommodityNo(), 0);
        boolean flags = true;
        // Each bucket ends where the next one begins, so the last bucket is used only as an end
        // point and is never tested on its own.
        int bucketSize = buckets.size() - 1;
        for (int i = 0; i < bucketSize; ++i) {
            HisQuoteTimeBucket bucket = buckets.get(i);
            char tradeState = bucket.getTradeState();

            // Buckets in state '4' are skipped. Only the first state '3' bucket gets the
            // five-minute shift, and flags makes sure it happens once.
            if (tradeState != '4') {
                long timeStart = bucket.getBeginTime();
                if (tradeState == '3' && flags) {//休市，提前5分钟
                    timeStart = getBeginTime(timeStart);
                    flags = false;
                }

                // 240000000 is 24:00:00 in this encoding. A time before the bucket start is tried
                // as the next day, and an end before the start is moved to the next day. Example:
                // start 21:00 (210000000), end 02:30 becomes 263000000, and 01:00 becomes
                // 250000000, which is inside the range.
                long checkTime = currentTime < timeStart ? currentTime + 240000000 : currentTime;
                long timeEnd = buckets.get(i + 1).getBeginTime();
                timeEnd = timeEnd < timeStart ? timeEnd + 240000000 : timeEnd;

                // Both ends are inclusive, so a time exactly at a boundary counts as trading.
                if (checkTime >= timeStart && checkTime <= timeEnd) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Subtracts five minutes in the same HHmmss000 encoding. Example: 10:02:30 (100230000) gives
     * hour 10, HHmm 1002, minutes -3, which borrows an hour to 57, giving 95730000. At 00:03:00
     * the hour wraps to 23, giving 235800000. Any value below the seconds place is dropped.
     */
    private static long getBeginTime(long currentTime) {
        long hour =  currentTime / (long) Math.pow(10, 7);
        long second = currentTime / (long) Math.pow(10, 5);
        long min = second - hour * 100 - 5;
        // The name second is reused: above it held HHmm, and here it becomes the seconds field
        // (total seconds digits minus HHmm×100).
        second = currentTime / 1000 - second * 100;

        if (min < 0){
            min = 60 + min;
            hour -= 1;
            if (hour < 0){
                hour = 24 + hour;
            }
        }
        return hour * (long) Math.pow(10, 7) + min * (long) Math.pow(10, 5) + second * 1000;
    }

    /**
     * 动态追踪，与指定价止损
     * true 与指定价止盈一样，false与价格追踪一样
     * @return
     */
    public static boolean isSupportPriceDiff() {

        // With no logged-in account this returns false, so callers fall back to fixed trigger
        // prices ('P'). Otherwise the account's protocol check decides between price-difference
        // and fixed-price stops.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return false;
        }

        return EsDataApi.checkProtocolVersionSupport(account.getCompanyNo(),account.getUserNo(), account.getAddrTypeNo(), 1);
    }

}
