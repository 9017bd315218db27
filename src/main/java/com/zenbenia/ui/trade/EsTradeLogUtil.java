/*
 * Turns trading actions into trade-diary entries. Each public writer takes the company and user
 * number either from the bean or from the current login account, picks a source-way code, and
 * builds a main content string and sometimes a sub content string. It then hands a TradeLog to
 * EsDataApi.writeTradeLog in the same call. The generic bean writer dispatches on the bean's
 * source way to private builders, and these share the getOrderPriceString, getOrderDirectString
 * and getOrderOffsetString fragments. A dialogType of 1001 or 1002 yields confirm or cancel prompt
 * text, and other values usually yield button-click text. Separate helpers format multi-leg
 * arbitrage orders, and no state is kept between calls.
 */
package com.zenbenia.ui.trade;

import android.content.Context;
import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.TradeLog;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.trade.db.TradeLogUtil;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.fragment.EsTradeViewModel;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 交易日记工具
 */
public class EsTradeLogUtil {

    /**
     * Log tag for the EsLog warnings written when a required account or contract lookup returns
     * null and the entry is dropped.
     */
    public static final String TAG = "EsTradeLogUtil";

    /**
     * 写入交易日记
     * @param companyNo
     * @param userNo
     * @param sourceWay 交易方式
     * @param content 日记内容
     */
    public static void writeTradeLog(String companyNo, String userNo, int sourceWay, String content) {
        // Writes the caller's content verbatim under the given source way. It does no contract or
        // account lookup, and it never sets a sub content.
        TradeLog tradeLog = new TradeLog();
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setContent(content);
        tradeLog.setSourceWay(sourceWay);
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * 按交易方式输出交易日记
     * @param bean 下单、委托或持仓数据
     */
    public static <T> void writeTradeLog(Context context, T bean, String... contents) {
        // Passes dialogType 0, which matches neither 1001 nor 1002, so the builders that branch on
        // dialogType produce the button-click wording rather than a confirm/cancel prompt.
        writeTradeLog(context, bean, 0, contents);
    }

    /**
     * Central dispatcher for InsertOrder, PositionData and OrderData beans. Company, user and
     * source way come from the bean, and the contract is resolved through
     * EsDataApi.getTradeContract. The private builders cast the bean without checking its type, so
     * the bean must be the type the chosen builder expects for the given dialogType; for example,
     * source way 106 needs an OrderData, and a mismatch throws ClassCastException. An entry is
     * written even when no case matches, just with empty content.
     */
    public static <T> void writeTradeLog(Context context, T bean, int dialogType, String... contents) {
        TradeLog tradeLog = new TradeLog();
        String content = "";
        Contract contract = null;
        // Stays 0 unless the bean is one of the three recognised types, which makes the later zero
        // check also cover beans of any other type.
        int sourceWay = 0;
        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            // A contract number unknown to EsDataApi aborts the whole write, so no partial entry
            // is stored.
            contract = EsDataApi.getTradeContract(insertOrder.getContractNo());
            if (contract == null) {
                EsLog.w(TAG, "writeTradeLog: contract is null");
                return;
            }
            tradeLog.setCompanyNo(insertOrder.getCompanyNo());
            tradeLog.setUserNo(insertOrder.getUserNo());
            sourceWay = insertOrder.getSourceWay();
        } else if (bean instanceof PositionData) {
            PositionData position = (PositionData) bean;
            contract = EsDataApi.getTradeContract(position.getContractNo());
            if (contract == null) {
                EsLog.w(TAG, "writeTradeLog: contract is null");
                return;
            }
            tradeLog.setCompanyNo(position.getCompanyNo());
            tradeLog.setUserNo(position.getUserNo());
            sourceWay = position.getSourceWay();
        } else if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            contract = EsDataApi.getTradeContract(orderData.getContractNo());
            if (contract == null) {
                EsLog.w(TAG, "writeTradeLog: contract is null");
                return;
            }
            tradeLog.setCompanyNo(orderData.getCompanyNo());
            tradeLog.setUserNo(orderData.getUserNo());
            sourceWay = orderData.getSourceWay();
        }
        // Nothing is written for a zero source way. This covers unrecognised bean types as well as
        // beans whose source way was never set, and it returns before any builder can dereference
        // the still-null contract.
        if (sourceWay == 0) {
            return;
        }

        // Each source way maps to exactly one builder. 1401/1402 and 1201/1202 share the suspend
        // and resume builders, and the boolean chooses the conditional-order or stop-loss wording.
        // An unmatched value falls to default, which leaves content as "" but still writes the
        // entry.
        switch (sourceWay) {
            case 1011:
                // getThreeLog, getTraditionalLog, getClickLog, getFastTradeLog and getDrawTradeLog
                // all cast the bean to InsertOrder.
                content = getThreeLog(context, bean, contract, dialogType);
                break;
            case 1012:
                content = getTraditionalLog(context, bean, contract, dialogType);
                break;
            case 1021:
                content = getClickLog(context, bean, contract, dialogType, contents);
                break;
            case 1022:
                content = getFastTradeLog(context, bean, contract, dialogType);
                break;
            case 1023:
                content = getDrawTradeLog(context, bean, contract, dialogType);
                break;
            case 105: // 点击【反手】
                // The reverse builder casts to InsertOrder for dialogType 1001/1002 and to
                // PositionData for any other value, so callers must pass the matching bean for
                // each mode.
                content = getReverseLog(context, bean, contract, dialogType);
                break;
            case 106: // 【改单】
                // Only the prompt branch of getChangeLog reads contents; it expects the new price
                // in contents[0] and the new quantity in contents[1].
                content = getChangeLog(context, bean, contract, dialogType, contents);
                break;
            case 107: // 【撤单】
                content = getCancelLog(context, bean, contract, dialogType);
                break;
            case 1200: // 【止损止盈】
                // Like reverse, the stop-loss builder expects an InsertOrder in prompt mode and a
                // PositionData otherwise.
                content = getStopLossLog(context, bean, contract, dialogType);
                break;
            case 1401: // 【条件单挂起】
                // The suspend and resume builders take no dialogType and always cast to OrderData,
                // appending the order number at the end.
                content = getOrderSuspendLog(context, bean, contract, false);
                break;
            case 1402: // 【条件单激活】
                content = getOrderResumeLog(context, bean, contract, false);
                break;
            case 1201: // 【止损止盈挂起】
                content = getOrderSuspendLog(context, bean, contract, true);
                break;
            case 1202: // 【止损止盈激活】
                content = getOrderResumeLog(context, bean, contract, true);
                break;
            case 130: //止损止盈下单
                // In prompt mode this reads contents[0] to contents[2], so the varargs must hold
                // at least three entries there; in any other mode the builder returns "".
                content = getOrderWithStopLog(context, bean, contract, dialogType, contents);
                break;
            case 153:
                content = getOptionCombineSingle(context, bean, contract, dialogType);
                break;
            case 1501: // 【弃权】
                content = getOptionWaiver(context, bean, contract, dialogType);
                break;
            case 1502: //【取消自动行权】
                content = getOptionCancelAutoWaiver(context, bean, contract, dialogType);
                break;
            case 152: //【询价】
                content = getOptionAskPrice(context, bean, contract, dialogType);
                break;
            case 155: // 【自对冲】
                content = getOptionSelfHedging(context, bean, contract, dialogType);
                break;
            case 1500: // 【行权】
                // In click mode contents[0] equal to "1" selects the exercise-then-self-hedge
                // wording. Missing contents fall back to plain exercise.
                content = getOptionExercise(context, bean, contract, dialogType, contents);
                break;
            case 157:
                content = getOptionLock(context, bean, contract, dialogType);
                break;
            default:break;
        }
        tradeLog.setContent(content);
        // The sub content is set explicitly to "" so the stored entry carries no secondary text
        // for these actions.
        tradeLog.setSubContent("");
        tradeLog.setSourceWay(sourceWay);
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * 一键撤单、账户清仓等日记输出
     * @param context
     * @param sourceWay 交易方式
     */
    public static void writeTradeLog(Context context, int sourceWay){
        // Delegates with dialogType 0 so the one-click wording is logged instead of a
        // confirm/cancel prompt.
        writeTradeLog(context, sourceWay, 0);
    }

    /**
     * Account-wide actions have no bean, so company and user come from the current login account.
     * Only source ways 108 and 109 produce text; any other value still writes an entry with empty
     * content.
     */
    public static void writeTradeLog(Context context, int sourceWay, int dialogType){
        TradeLog tradeLog = new TradeLog();
        // With no logged-in account the method returns early and nothing is written.
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            EsLog.w(TAG, "writeTradeLog: account is null");
            return;
        }
        String content = "";
        tradeLog.setCompanyNo(loginAccount.getCompanyNo());
        tradeLog.setUserNo(loginAccount.getUserNo());
        tradeLog.setSourceWay(sourceWay);
        switch (sourceWay) {
            case 108:
                content = getCancelAllLog(context, dialogType);
                break;
            case 109:
                content = getCoverAllLog(context, dialogType);
                break;
            default: break;
        }
        tradeLog.setContent(content);
        tradeLog.setSubContent("");
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * 输出交易日记
     * @param context
     * @param insertOrder           下单的数据
     * @param stopLossType          止损类型
     * @param stopLossPrice         止损价
     * @param stopProfitPrice       止盈价
     * @param isModify              修改/增加
     */
    public static void writeConditionTradeLog(Context context, InsertOrder insertOrder,
                                              int stopLossType, String stopLossPrice,
                                              String stopProfitPrice, boolean isModify,
                                              int dialogType, String... contents) {
        // Logs adding or modifying a conditional order. The account check comes first, then the
        // contract lookup, and either one failing drops the entry. The main line describes the
        // order kind, contract, price, direction, offset and quantity. The sub content lists time
        // and price conditions, validity and any stop-loss/take-profit prices. insertOrder must be
        // non-null because its contract number is read straight away.
        TradeLog tradeLog = new TradeLog();
        //检查登录账号
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            EsLog.w(TAG, "writeConditionTradeLog: account is null");
            return;
        }
        Contract contract = EsDataApi.getTradeContract(insertOrder.getContractNo());
        if (contract == null) {
            EsLog.w(TAG, "writeConditionTradeLog: contract is null");
            return;
        }
        int sourceWay = insertOrder.getSourceWay();
        // Company and user come from the logged-in account, not from the order, while the source
        // way is still taken from the order.
        tradeLog.setCompanyNo(loginAccount.getCompanyNo());
        tradeLog.setUserNo(loginAccount.getUserNo());
        tradeLog.setSourceWay(sourceWay);
        StringBuilder content = new StringBuilder();//主内容
        StringBuilder subContent = new StringBuilder();//副内容
        //编写主内容内容
        content.append("提示：");
        content.append(isModify ? "修改" : "添加");
        // The label is chosen in this order: strategy 'A' is an auto order; otherwise order way
        // 'd' or 'w' is a drawn-line order; otherwise an empty time condition with a set trigger
        // is a price condition; a non-empty time condition is a time condition; anything else is
        // the generic label. For example, an empty time condition with trigger '\0' gives "条件单".
        char strategyType = insertOrder.getStrategyType();
        if (strategyType == 'A') {
            content.append("自动单");
        } else {
            if (insertOrder.getOrderWay() == 'd' || insertOrder.getOrderWay() == 'w') {
                content.append("画线下单");
            } else {
                if (TextUtils.isEmpty(insertOrder.getTimeCondition())
                        && insertOrder.getTriggerCondition() != '\0') {
                    content.append("价格条件单");
                } else if (!TextUtils.isEmpty(insertOrder.getTimeCondition())){
                    content.append("时间条件单");
                } else {
                    content.append("条件单");
                }
            }
        }
        // This check is separate from the label chain above. Strategy 'E' is not 'A', so such an
        // order gets one of the non-auto labels followed by "-反手".
        if (insertOrder.getStrategyType() == 'E') {
            content.append("-反手");
        }
        content.append("，");
        content.append(EsDataApi.getContractName(contract.getContractNo()));
        content.append("，");
        content.append(getOrderPriceString(context, insertOrder, contract));
        content.append("，");
        content.append(getOrderDirectString(context, insertOrder, contract));
        content.append(getOrderOffsetString(context, insertOrder, contract));
        content.append(insertOrder.getOrderQty());
        content.append("手");
        // Unlike the shared builders, every dialogType other than 1001 is logged as a cancel click
        // here, including 0.
        if (dialogType == 1001) {
            content.append("\n");
            content.append("点击【确定】");
        } else {
            content.append("\n");
            content.append("点击【取消】");
        }
        //编写副内容内容
        String timeCondition = insertOrder.getTimeCondition();
        // The compare-type strings are only tested for emptiness below, so an empty result is
        // taken to mean that no price condition was set.
        String triggerCondition1 = EstarTransformation.conditionCompareType2Str(insertOrder.getTriggerCondition());
        String triggerCondition2 = EstarTransformation.conditionCompareType2Str(insertOrder.getTriggerCondition2());

        // At most one of time condition, first price condition or the auto-order default "开盘触发" is
        // written, in that priority. The second price condition is checked on its own afterwards.
        if (!TextUtils.isEmpty(timeCondition)) {
            subContent.append("时间条件：");
            subContent.append(timeCondition);
            subContent.append("\n");
        } else if (!TextUtils.isEmpty(triggerCondition1)) {
            subContent.append("价格条件：");
            subContent.append(triggerCondition1);
            subContent.append(insertOrder.getTriggerPrice());
            subContent.append("\n");
        } else if (strategyType == 'A') {
            subContent.append("时间条件：");
            subContent.append("开盘触发");
            subContent.append("\n");
        }
        if (!TextUtils.isEmpty(triggerCondition2)) {
            subContent.append("价格条件2：");
            subContent.append(triggerCondition2);
            subContent.append(insertOrder.getTriggerPrice2());
            subContent.append("\n");
        }
        subContent.append("有效期：");
        subContent.append(EstarTransformation.conditionValidType2Str(context, insertOrder.getValidType()));
        // The stop-loss/take-profit line appears only when at least one of the two prices is
        // non-empty. getStopLossTips receives null as its first argument here.
        if (!TextUtils.isEmpty(stopLossPrice) || !TextUtils.isEmpty(stopProfitPrice)) {
            subContent.append("\n");
            subContent.append("止损止盈：");
            subContent.append(EsConditionalUtil.getStopLossTips(null, stopLossType, stopLossPrice, stopProfitPrice));
        }
        tradeLog.setContent(content.toString());
        tradeLog.setSubContent(subContent.toString());
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * 输出交易日志，修改自动止损，止盈单
     * @param context
     * @param order
     * @param contract
     * @param dialogType
     */
    public static void writeStopLossChangeTradeLog(Context context, InsertOrder order,
                                                   Contract contract, int dialogType) {
        // Logs a change to an automatic stop-loss or take-profit order under the fixed source way
        // 1200. The contract is supplied by the caller rather than looked up, and a null contract
        // or missing login account drops the entry. The order must be non-null. Only the main
        // content is set on this entry.
        TradeLog tradeLog = new TradeLog();
        //检查登录账号
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            EsLog.w(TAG, "writeStopLossChangeTradeLog: account is null");
            return;
        }
        if (contract == null) {
            EsLog.w(TAG, "writeStopLossChangeTradeLog: contract is null");
            return;
        }
        char strategyType = order.getStrategyType();
        int sourceWay = 1200;
        tradeLog.setCompanyNo(loginAccount.getCompanyNo());
        tradeLog.setUserNo(loginAccount.getUserNo());
        tradeLog.setSourceWay(sourceWay);
        StringBuilder content = new StringBuilder();
        StringBuilder subContent = new StringBuilder();
        //编写主内容内容
        content.append("提示：改单，");
        content.append(EsDataApi.getContractName(contract.getContractNo()));
        content.append("，");
        // Strategy 'L', 'F', 'P' and 'B' each get a label. Any other strategy adds nothing, so the
        // stop price follows the contract name's comma directly.
        if (strategyType == 'L') {
            content.append("限价止损，");
        } else if (strategyType == 'F') {
            content.append("动态止损，");
        } else if (strategyType == 'P') {
            content.append("限价止盈，");
        } else if (strategyType == 'B') {
            content.append("保本，");
        }
        content.append(order.getStopPrice());
        content.append("，");
        content.append(getOrderPriceString(context, order, contract));
        content.append("，");
        content.append(getOrderDirectString(context, order, contract));
        content.append(getOrderOffsetString(context, order, contract));
        content.append(order.getOrderQty());
        content.append("手");
        // As in writeConditionTradeLog, any dialogType other than 1001 is written as a cancel
        // click.
        if (dialogType == 1001) {
            content.append("\n");
            content.append("点击【确定】");
        } else {
            content.append("\n");
            content.append("点击【取消】");
        }
        tradeLog.setContent(content.toString());
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * 写修改预备单的日记
     * @param context
     * @param orderData
     * @param contents
     */
    public static void writeModifyPrepareTradeLog(Context context, OrderData orderData,
                                                  int dialogType, String... contents) {
        // Logs a modified stop-loss preparation order, with details taken from positional
        // contents. [0] is the loss mode, [1] the stop-loss price, [2] the take-profit price, [3]
        // and [4] their price-type codes, [5] and [6] their offsets, [7] the base-price type, and
        // [8] and [9] two numbers. Ten entries are needed once a loss or profit price is present.
        // Non-null [3]/[4] need at least one character, and non-null [5]/[6] must parse as doubles
        // or a NumberFormatException is thrown. dialogType is not read.
        TradeLog tradeLog = new TradeLog();
        //检查登录账号
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            EsLog.w(TAG, "writeConditionTradeLog: account is null");
            return;
        }
        Contract contract = EsDataApi.getTradeContract(orderData.getContractNo());
        if (contract == null) {
            EsLog.w(TAG, "writeConditionTradeLog: contract is null");
            return;
        }
        int sourceWay = orderData.getSourceWay();
        tradeLog.setCompanyNo(loginAccount.getCompanyNo());
        tradeLog.setUserNo(loginAccount.getUserNo());
        tradeLog.setSourceWay(sourceWay);
        StringBuilder content = new StringBuilder();//主内容
        StringBuilder subContent = new StringBuilder();//副内容
        //编写主内容内容
        content.append("修改止损预备单：");
        content.append(EsDataApi.getContractName(contract.getContractNo()));

        //编写副内容内容
        boolean tickFlag = false;
        // Trailing mode is any non-empty value other than "1". For example, "1" or "" gives a
        // fixed-price stop labelled 限价止损 with 指定止损价, while "2" gives 动态止损 with 回撤价差.
        if (!TextUtils.isEmpty(contents[0]) && !contents[0].equals("1")) {
            tickFlag = true;
        }
        boolean lossFlag = !TextUtils.isEmpty(contents[1]);
        boolean profitFlag = !TextUtils.isEmpty(contents[2]);
        // When neither price is given the sub content stays empty and only the main line is
        // stored.
        if (lossFlag || profitFlag) {
            subContent.append("止损方式：");
            // With both prices in fixed mode the method label becomes "限价止损+限价止盈"; with only a
            // profit price it is just "限价止盈".
            if (lossFlag) {
                if (!tickFlag) {
                    subContent.append("限价止损");
                } else {
                    subContent.append("动态止损");
                }
                if (profitFlag) {
                    subContent.append("+");
                }
            }
            if (profitFlag) {
                subContent.append("限价止盈");
            }
            if (tickFlag) {
                subContent.append("\n回撤价差：");
            } else {
                subContent.append("\n指定止损价：");
            }
            // The stop-loss detail is written only when a loss price exists and its price-type
            // code is non-null; otherwise the side is marked "不生效".
            if (lossFlag && contents[3] != null) {
                subContent.append(contents[1]);
                subContent.append("，");
                subContent.append("下单方式：");
                subContent.append(
                        EstarTransformation.apiPriceTypeToStr(context, contents[3].charAt(0)));
                // The offset is appended only when it parses to a non-zero value. For example, "5"
                // adds "+5", while "0" or "0.0" adds nothing.
                if (contents[5] != null && Double.parseDouble(contents[5]) != 0) {
                    subContent.append("+");
                    subContent.append(contents[5]);
                }
            } else {
                subContent.append("不生效");
            }
            subContent.append("\n指定止盈价：");
            // The take-profit side follows the same rule as the stop-loss side, using contents[4]
            // for the price type and contents[6] for the offset.
            if (profitFlag && contents[4] != null) {
                subContent.append(contents[2]);
                subContent.append(",");
                subContent.append("下单方式：");
                subContent.append(
                        EstarTransformation.apiPriceTypeToStr(context, contents[4].charAt(0)));
                if (contents[6] != null && Double.parseDouble(contents[6]) != 0) {
                    subContent.append("+");
                    subContent.append(contents[6]);
                }
            } else {
                subContent.append("不生效");
            }
            subContent.append("\n基准价类型：");
            // "N", "F" and "R" each have a label, and any other non-null code falls back to the
            // average-fill label. A null code leaves the heading with no value.
            if (contents[7] != null) {
                if (contents[7].equals("N")) {
                    subContent.append("成交均价");
                } else if (contents[7].equals("F")) {
                    subContent.append("第一批成交价");
                } else if (contents[7].equals("R")) {
                    subContent.append("委托发出时的对价");
                } else {
                    subContent.append("成交均价");
                }
            }
            // The two number fields are joined with a space, and a null field is simply skipped.
            subContent.append("\n编号：");
            if (contents[8] != null) {
                subContent.append(contents[8]);
                subContent.append(" ");
            }
            if (contents[9] != null) {
                subContent.append(contents[9]);
            }
        }
        tradeLog.setContent(content.toString());
        tradeLog.setSubContent(subContent.toString());
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * 期权策略两腿下单的日记
     * @param isOpen 点击开仓/平仓
     */
    public static void writeOptionCombineTradeLog(Context context, InsertOrder insertOrder,
                                                  InsertOrder insertOrder2, boolean isOpen,
                                                  int dialogType, String... contents) {
        // Logs a two-leg option strategy under source way 154. The contracts come from each
        // order's getContract instead of EsDataApi.getTradeContract and are passed straight to the
        // fragment helpers. Only the main content is set. The contents varargs are not read.
        TradeLog tradeLog = new TradeLog();
        //检查登录账号
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            EsLog.w(TAG, "writeOptionCombineTradeLog: account is null");
            return;
        }
        Contract contract = insertOrder.getContract();
        Contract contract2 = insertOrder2.getContract();
        tradeLog.setCompanyNo(loginAccount.getCompanyNo());
        tradeLog.setUserNo(loginAccount.getUserNo());
        tradeLog.setSourceWay(154);
        StringBuilder content = new StringBuilder();
        // 1001 and 1002 give a prompt describing both legs followed by the clicked button. Every
        // other dialogType gives click wording, where isOpen chooses between the open and close
        // button labels. Each leg is rendered as name, price, direction, offset and quantity.
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：");
            content.append(EsDataApi.getContractName(insertOrder.getContractNo()));
            content.append("，");
            content.append(getOrderPriceString(context, insertOrder, contract));
            content.append("，");
            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));
            content.append(insertOrder.getOrderQty());
            content.append("手，");
            content.append(EsDataApi.getContractName(insertOrder2.getContractNo()));
            content.append("，");
            content.append(getOrderPriceString(context, insertOrder2, contract2));
            content.append("，");
            content.append(getOrderDirectString(context, insertOrder2, contract2));
            content.append(getOrderOffsetString(context, insertOrder2, contract2));
            content.append(insertOrder2.getOrderQty());
            content.append("手，");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("期权策略：");
            if (isOpen) {
                content.append("点击【开仓】，");
            } else {
                content.append("点击【平仓】，");
            }
            content.append(EsDataApi.getContractName(insertOrder.getContractNo()));
            content.append("，");
            content.append(getOrderPriceString(context, insertOrder, contract));
            content.append("，");
            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));
            content.append(insertOrder.getOrderQty());
            content.append("手，");
            content.append(EsDataApi.getContractName(insertOrder2.getContractNo()));
            content.append("，");
            content.append(getOrderPriceString(context, insertOrder2, contract2));
            content.append("，");
            content.append(getOrderDirectString(context, insertOrder2, contract2));
            content.append(getOrderOffsetString(context, insertOrder2, contract2));
            content.append(insertOrder2.getOrderQty());
            content.append("手，");
        }
        tradeLog.setContent(content.toString());
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * 交易所组合下单的日记，每条腿的描述以空格分为四段
     */
    public static void writeOptionCombineTradeLog(Context context, String firstLeg, String secondLeg,
                                                  int dialogType, String... contents) {
        // Logs an exchange combination order from two preformatted leg strings, under source way
        // 154. A leg is used only if splitting on single spaces yields exactly four parts. Its
        // fourth part must contain a full-width colon with text after it, otherwise indexing
        // priceParts[1] throws. A leg with any other part count is left out without a warning.
        TradeLog tradeLog = new TradeLog();
        //检查登录账号
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            EsLog.w(TAG, "writeOptionCombineTradeLog: account is null");
            return;
        }
        tradeLog.setCompanyNo(loginAccount.getCompanyNo());
        tradeLog.setUserNo(loginAccount.getUserNo());
        tradeLog.setSourceWay(154);
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：");
            String[] firstParts = firstLeg.split(" ");
            String[] secondParts = secondLeg.split(" ");
            // The parts are reordered rather than copied. For example, "a b c x：9" becomes
            // "b，9，ac，": part one, the text after the colon, then parts zero and two joined.
            if (firstParts.length == 4) {
                String[] priceParts = firstParts[3].split("：");
                content.append(firstParts[1]);
                content.append("，");
                content.append(priceParts[1]);
                content.append("，");
                content.append(firstParts[0]);
                content.append(firstParts[2]);
                content.append("，");
            }
            if (secondParts.length == 4) {
                String[] priceParts = secondParts[3].split("：");
                content.append(secondParts[1]);
                content.append("，");
                content.append(priceParts[1]);
                content.append("，");
                content.append(secondParts[0]);
                content.append(secondParts[2]);
                content.append("，");
            }
            content.append("交易所组合");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            // The click branch always writes the open-position button, since this overload has no
            // open/close flag.
            content.append("期权策略：");
            content.append("点击【开仓】，");
            String[] firstParts = firstLeg.split(" ");
            String[] secondParts = secondLeg.split(" ");
            if (firstParts.length == 4) {
                String[] priceParts = firstParts[3].split("：");
                content.append(firstParts[1]);
                content.append("，");
                content.append(priceParts[1]);
                content.append("，");
                content.append(firstParts[0]);
                content.append(firstParts[2]);
                content.append("，");
            }
            if (secondParts.length == 4) {
                String[] priceParts = secondParts[3].split("：");
                content.append(secondParts[1]);
                content.append("，");
                content.append(priceParts[1]);
                content.append("，");
                content.append(secondParts[0]);
                content.append(secondParts[2]);
                content.append("，");
            }
            content.append("交易所组合");
        }
        tradeLog.setContent(content.toString());
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * Builds the three-key order text from an InsertOrder. In prompt mode it shows the contract,
     * price, direction, offset and quantity plus the clicked button. In any other mode it first
     * names the pressed key and then repeats the order details.
     */
    private static <T> String getThreeLog(Context context, T bean, Contract contract, int dialogType) {
        InsertOrder insertOrder = (InsertOrder) bean;
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            if (insertOrder.getOrderType() == '1' && contract.isMarketPriceAvailable()) {
                content.append("市价，");
            } else {
                content.append(insertOrder.getOrderPrice());
                content.append("(限价)，");
            }

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("三键下单：点击");
            // When valid long and short positions both exist under the order's hedge flag, the
            // pressed key is logged as a close: a buy closes the short side and a sell closes the
            // long side. Otherwise the key is logged as direction plus offset.
            if (isDoubleDirectPosition(contract, insertOrder.getHedge())) {
                content.append(insertOrder.getDirect() == 'B' ? "【平空】，" : "【平多】，");
            } else {
                content.append("【");
                content.append(EstarTransformation.Direct2BuySellString(context, insertOrder.getDirect()));
                content.append(getOrderOffsetString(context, insertOrder, contract));
                content.append("】，");
            }
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");
            if (insertOrder.getOrderType() == '1' && contract.isMarketPriceAvailable()) {
                content.append("市价，");
            } else {
                content.append(insertOrder.getOrderPrice());
                content.append("(限价)，");
            }
            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * Both quantities come from EsTradeUtil.getValidPosition for the same contract and hedge flag.
     * The result is true only when each side is strictly positive, so a zero on either side gives
     * false.
     */
    private static boolean isDoubleDirectPosition(Contract contract, char hedgeFlag) {
        long longQty = EsTradeUtil.getValidPosition(contract, 'B', hedgeFlag);
        long shortQty = EsTradeUtil.getValidPosition(contract, 'S', hedgeFlag);
        if (longQty > 0 && shortQty > 0) {
            return true;
        }
        return false;
    }

    /**
     * Same prompt text as the three-key builder. The click wording always names the single order
     * button, whatever the direction.
     */
    private static <T> String getTraditionalLog(Context context, T bean, Contract contract, int dialogType) {
        InsertOrder insertOrder = (InsertOrder) bean;
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            if (insertOrder.getOrderType() == '1' && contract.isMarketPriceAvailable()) {
                content.append("市价，");
            } else {
                content.append(insertOrder.getOrderPrice());
                content.append("(限价)，");
            }

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("传统下单：点击");
            //状态
            content.append("【下单】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");
            if (insertOrder.getOrderType() == '1' && contract.isMarketPriceAvailable()) {
                content.append("市价，");
            } else {
                content.append(insertOrder.getOrderPrice());
                content.append("(限价)，");
            }

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * Unlike the three-key and traditional builders, the point-and-click text always shows the
     * order price as a limit price and never checks for market orders.
     */
    private static <T> String getClickLog(Context context, T bean, Contract contract, int dialogType, String... contents) {
        InsertOrder insertOrder = (InsertOrder) bean;
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            content.append(insertOrder.getOrderPrice());
            content.append("(限价)，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            // Direction and offset appear twice: inside the brackets as the pressed price-ladder
            // button, and again after the price as part of the order summary.
            content.append("点价下单：点击");
            //状态
            content.append("【");
            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));
            content.append("】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");
            content.append(insertOrder.getOrderPrice());
            content.append("(限价)，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * Fast-trade text follows the point-and-click layout. In click mode the pressed key is reduced
     * to the close label when the offset is 'T' or 'C'.
     */
    private static <T> String getFastTradeLog(Context context, T bean, Contract contract, int dialogType) {
        InsertOrder insertOrder = (InsertOrder) bean;
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            content.append(insertOrder.getOrderPrice());
            content.append("(限价)，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("闪电下单：点击");
            //状态
            if (insertOrder.getOffset() == 'T'
                    || insertOrder.getOffset() == 'C') {
                content.append("【平】，");
            } else {
                content.append("【");
                content.append(EstarTransformation.Direct2BuySellString(context, insertOrder.getDirect()));
                content.append("】，");
            }
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");
            content.append(insertOrder.getOrderPrice());
            content.append("(限价)，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * Only dialogType 1001 or 1002 produces text here. Any other value returns "", and the
     * dispatcher still stores an entry with empty content.
     */
    private static <T> String getDrawTradeLog(Context context, T bean, Contract contract, int dialogType) {
        InsertOrder insertOrder = (InsertOrder) bean;
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：添加画线下单，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            content.append(getOrderPriceString(context, insertOrder, contract));
            content.append("，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        }
        return content.toString();
    }

    /**
     * The bean type depends on the mode: an InsertOrder in prompt mode and a PositionData
     * otherwise. The two modes map direction differently. In prompt mode an order direction of 'B'
     * is written as short, while in click mode a position direction of 'B' is written as long.
     */
    private static <T> String getReverseLog(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            InsertOrder insertOrder = (InsertOrder) bean;
            content.append("提示：反手，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            if (insertOrder.getDirect() == 'B') {
                content.append("空头");
            } else {
                content.append("多头");
            }

            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            PositionData positionData = (PositionData) bean;
            content.append("点击【反手】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            if (positionData.getDirect() == 'B') {
                content.append("多头");
            } else {
                content.append("空头");
            }

            // The click text shows the currently available quantity for the position's direction,
            // hedge, account and address. When EsDataApi returns null, the quantity and its unit
            // are omitted.
            AvailableQty availableQty = EsDataApi.getAvailableQty(contract,
                    positionData.getDirect(), positionData.getHedge(),
                    positionData.getCompanyNo(), positionData.getUserNo(),
                    positionData.getAddressNo());
            if (availableQty != null) {
                content.append(availableQty.getAvailable());
                content.append("手");
            }
        }
        return content.toString();
    }

    /**
     * In prompt mode the new price and quantity come from contents[0] and contents[1], and fewer
     * than two entries give empty content. In click mode the order's current price and quantity
     * are used instead.
     */
    private static <T> String getChangeLog(Context context, T bean, Contract contract, int dialogType, String... contents) {
        OrderData orderData = (OrderData) bean;
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            if (contents.length < 2) {
                return content.toString();
            }
            content.append("提示：改单，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            content.append(contents[0]);
            content.append("，");

            content.append(getOrderDirectString(context, orderData, contract));
            content.append(getOrderOffsetString(context, orderData, contract));

            //num
            content.append(contents[1]);
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("点击【改单】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            content.append(getOrderPriceString(context, orderData, contract));
            content.append("，");

            content.append(getOrderDirectString(context, orderData, contract));
            content.append(getOrderOffsetString(context, orderData, contract));

            //num
            content.append(orderData.getOrderQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * Cancel text uses the order's own price, direction, offset and quantity in both modes; only
     * the leading phrase changes.
     */
    private static <T> String getCancelLog(Context context, T bean, Contract contract, int dialogType) {
        OrderData orderData = (OrderData) bean;
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：撤单，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            content.append(getOrderPriceString(context, orderData, contract));
            content.append("，");

            content.append(getOrderDirectString(context, orderData, contract));
            content.append(getOrderOffsetString(context, orderData, contract));

            //num
            content.append(orderData.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("点击【撤单】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            content.append(getOrderPriceString(context, orderData, contract));
            content.append("，");

            content.append(getOrderDirectString(context, orderData, contract));
            content.append(getOrderOffsetString(context, orderData, contract));

            //num
            content.append(orderData.getOrderQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * In prompt mode the InsertOrder's strategy type labels the stop kind, followed by the stop
     * price and the order details. In click mode the PositionData's average price, long/short side
     * and position quantity are logged.
     */
    private static <T> String getStopLossLog(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            InsertOrder insertOrder = (InsertOrder) bean;
            char strategyType = insertOrder.getStrategyType();
            content.append("提示：止损止盈，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            if (strategyType == 'L') {
                content.append("限价止损，");
            } else if (strategyType == 'F') {
                content.append("动态止损，");
            } else if (strategyType == 'P') {
                content.append("限价止盈，");
            } else if (strategyType == 'B') {
                content.append("保本，");
            }

            content.append(insertOrder.getStopPrice());
            content.append("，");

            content.append(getOrderPriceString(context, insertOrder, contract));
            content.append("，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            PositionData positionData = (PositionData) bean;
            content.append("点击【止损止盈】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            content.append(String.format(Locale.getDefault(), "%.2f", positionData.getPositionPrice()));
            content.append("，");

            // The long/short helper reads only PositionData. The offset helper finds no offset on
            // a position, so it is given its '0' default.
            content.append(getOrderDirectLongShortString(context, positionData, contract));
            content.append(getOrderOffsetString(context, positionData, contract));

            //num
            content.append(positionData.getPositionQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * Suspend text for an OrderData. For stop-loss orders the kind label is skipped. Conditional
     * orders get the same kind chain as writeConditionTradeLog, without the auto-order case. The
     * order number is always appended last.
     */
    private static <T> String getOrderSuspendLog(Context context, T bean, Contract contract, boolean isStopLossSuspend) {
        StringBuilder content = new StringBuilder();
        OrderData orderData = (OrderData) bean;
        content.append(isStopLossSuspend ? "点击止损止盈【挂起】，" : "点击条件单【挂起】，");
        content.append(EsDataApi.getContractName(contract.getContractNo()));
        content.append("，");

        if (!isStopLossSuspend) {
            if (orderData.getOrderWay() == 'd' || orderData.getOrderWay() == 'w') {
                content.append("画线下单，");
            } else {
                if (TextUtils.isEmpty(orderData.getTimeCondition())
                        && orderData.getTriggerCondition() != '\0') {
                    content.append("价格条件单，");
                } else if (!TextUtils.isEmpty(orderData.getTimeCondition())){
                    content.append("时间条件单，");
                } else {
                    content.append("条件单，");
                }
            }
        }

        //状态
        content.append(getOrderPriceString(context, orderData, contract));
        content.append("，");

        content.append(getOrderDirectString(context, orderData, contract));
        content.append(getOrderOffsetString(context, orderData, contract));

        //num
        content.append(orderData.getOrderQty());
        content.append("手");
        content.append("，");
        content.append("委托号：");
        content.append(orderData.getOrderNo());
        return content.toString();
    }

    /**
     * Mirrors the suspend builder except for the leading phrase, so any change to the kind chain
     * or order details should be made in both.
     */
    private static <T> String getOrderResumeLog(Context context, T bean, Contract contract, boolean isStopLossResume) {
        StringBuilder content = new StringBuilder();
        OrderData orderData = (OrderData) bean;
        content.append(isStopLossResume ? "点击止损止盈【激活】，" : "点击条件单【激活】，");
        content.append(EsDataApi.getContractName(contract.getContractNo()));
        content.append("，");

        if (!isStopLossResume) {
            if (orderData.getOrderWay() == 'd' || orderData.getOrderWay() == 'w') {
                content.append("画线下单，");
            } else {
                if (TextUtils.isEmpty(orderData.getTimeCondition())
                        && orderData.getTriggerCondition() != '\0') {
                    content.append("价格条件单，");
                } else if (!TextUtils.isEmpty(orderData.getTimeCondition())){
                    content.append("时间条件单，");
                } else {
                    content.append("条件单，");
                }
            }
        }

        //状态
        content.append(getOrderPriceString(context, orderData, contract));
        content.append("，");

        content.append(getOrderDirectString(context, orderData, contract));
        content.append(getOrderOffsetString(context, orderData, contract));

        //num
        content.append(orderData.getOrderQty());
        content.append("手");
        content.append("，");
        content.append("委托号：");
        content.append(orderData.getOrderNo());
        return content.toString();
    }

    /**
     * Only prompt modes produce text; any other dialogType returns "". contents[0] chooses the
     * stop label, [1] holds the stop value and [2] the take-profit price. When contents[1] is
     * non-empty, contents[0] must be non-null.
     */
    private static <T> String getOrderWithStopLog(Context context, T bean, Contract contract, int dialogType, String... contents) {
        StringBuilder content = new StringBuilder();
        InsertOrder insertOrder = (InsertOrder) bean;
        char strategyType = insertOrder.getStrategyType();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：止损开仓，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //状态
            String priceString = "";
            // Price type 'A' shows the order price. A 'm' type on a contract without market prices
            // also shows the raw price. Any other type shows its name plus an optional tick
            // offset. Unlike getOrderPriceString, this path has no separate check for order type
            // '1' or a '\0' price type.
            if (insertOrder.getOrderPriceType() == 'A') {
                priceString = insertOrder.getOrderPrice();
            } else {
                if (insertOrder.getOrderPriceType() == 'm'
                        && !contract.isMarketPriceAvailable()) {
                    priceString = insertOrder.getOrderPrice();
                } else {
                    priceString = EstarFieldTransformation.apiPriceTypeToStr(context,
                            insertOrder.getOrderPriceType());
                }
                if (insertOrder.getOrderPriceOver() != 0) {
                    // The offset becomes whole ticks through toTickCount. For example, an offset
                    // of 3 with a tick of 1 appends "+3" followed by the tick unit string, while
                    // -2 appends "-2".
                    int tick = toTickCount(insertOrder.getOrderPriceOver(), contract.getCommodity().getTickPrice());
                    priceString += (tick > 0 ? "+" + tick : tick)
                            + context.getString(R.string.es_strategy_condition_list_tick);
                }
            }
            content.append(priceString);
            content.append("，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            // contents[0] equal to "1" labels the value as a stop price, and any other value
            // labels it as a trailing spread.
            if (!TextUtils.isEmpty(contents[1])) {
                content.append("，");
                if (contents[0].equals("1")) {
                    content.append("止损价");
                } else {
                    content.append("回撤价差");
                }
                content.append(contents[1]);
            }

            if (!TextUtils.isEmpty(contents[2])) {
                content.append("，");
                content.append("止盈价");
                content.append(contents[2]);
            }

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        }
        return content.toString();
    }

    /**
     * The prompt puts the clicked button on the same line, with no newline, unlike the order
     * builders.
     */
    private static String getCancelAllLog(Context context, int dialogType) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：全部撤单，");

            if (dialogType == 1001) {
                content.append("点击【确定】");
            } else {
                content.append("点击【取消】");
            }
        } else {
            content.append("点击【一键撤单】");
        }
        return content.toString();
    }

    /**
     * Same structure as the cancel-all text, using the close-all wording and the
     * account-liquidation button for clicks.
     */
    private static String getCoverAllLog(Context context, int dialogType) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：全部平仓，");

            if (dialogType == 1001) {
                content.append("点击【确定】");
            } else {
                content.append("点击【取消】");
            }
        } else {
            content.append("点击【账户清仓】");
        }
        return content.toString();
    }

    /**
     * In prompt mode the auto-close flag chooses exercise-then-self-hedge, which omits the
     * quantity, over plain exercise, which shows it. In click mode only contents decides the
     * wording, and the PositionData cast just requires a position bean.
     */
    private static <T> String getOptionExercise(Context context, T bean, Contract contract, int dialogType, String... contents) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            InsertOrder insertOrder = (InsertOrder) bean;
            if (insertOrder.isAutoCloseFlag()) {
                content.append("提示：行权后自对冲，");
                content.append(EsDataApi.getContractName(contract.getContractNo()));
                content.append("，");
            } else {
                content.append("提示：行权，");
                content.append(EsDataApi.getContractName(contract.getContractNo()));
                content.append("，");

                content.append(insertOrder.getOrderQty());
                content.append("手");
            }

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            PositionData positionData = (PositionData) bean;
            // The length check lets callers pass no contents, which logs plain exercise.
            if (contents.length > 0 && "1".equals(contents[0])) {
                content.append("点击【行权后自对冲】，");
            } else {
                content.append("点击【行权】，");
            }
            content.append(EsDataApi.getContractName(contract.getContractNo()));
        }
        return content.toString();
    }

    /**
     * The prompt includes the waived quantity from the InsertOrder. The click text only names the
     * contract, but it still requires a PositionData bean.
     */
    private static <T> String getOptionWaiver(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            InsertOrder insertOrder = (InsertOrder) bean;
            content.append("提示：弃权，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            PositionData positionData = (PositionData) bean;
            content.append("点击【弃权】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
        }
        return content.toString();
    }

    /**
     * Neither mode writes a quantity. The casts still require an InsertOrder for prompts and a
     * PositionData for clicks.
     */
    private static <T> String getOptionCancelAutoWaiver(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            InsertOrder insertOrder = (InsertOrder) bean;
            content.append("提示：取消自动行权，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            PositionData positionData = (PositionData) bean;
            content.append("点击【取消自动行权】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
        }
        return content.toString();
    }

    /**
     * The same quote-request text is written whatever the dialogType, and the order's fields are
     * not read beyond the cast.
     */
    private static <T> String getOptionAskPrice(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        InsertOrder insertOrder = (InsertOrder) bean;
        content.append("行情报价：点击【询价】，");
        content.append(EsDataApi.getContractName(contract.getContractNo()));
        return content.toString();
    }

    /**
     * Single-leg option strategy text. The prompt mirrors the shared layout, and the click wording
     * depends on the order's offset.
     */
    private static <T> String getOptionCombineSingle(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        InsertOrder insertOrder = (InsertOrder) bean;
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            content.append(getOrderPriceString(context, insertOrder, contract));
            content.append("，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("期权策略：");
            // Only offset 'O' is logged as opening. Every other offset, including close-today, is
            // logged as closing.
            if (insertOrder.getOffset() == 'O') {
                content.append("点击【开仓】，");
            } else {
                content.append("点击【平仓】，");
            }
            content.append(EsDataApi.getContractName(contract.getContractNo()));
            content.append("，");

            content.append(getOrderPriceString(context, insertOrder, contract));
            content.append("，");

            content.append(getOrderDirectString(context, insertOrder, contract));
            content.append(getOrderOffsetString(context, insertOrder, contract));

            //num
            content.append(insertOrder.getOrderQty());
            content.append("手");
        }
        return content.toString();
    }

    /**
     * The self-hedge text names only the contract in both modes.
     */
    private static <T> String getOptionSelfHedging(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        if (dialogType == 1001 || dialogType == 1002) {
            content.append("提示：自对冲，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));

            if (dialogType == 1001) {
                content.append("\n");
                content.append("点击【确定】");
            } else {
                content.append("\n");
                content.append("点击【取消】");
            }
        } else {
            content.append("点击【自对冲】，");
            content.append(EsDataApi.getContractName(contract.getContractNo()));
        }
        return content.toString();
    }

    /**
     * The prefix comes from the user's saved order style, not the source way. Order type 'L' is
     * logged as lock and anything else as unlock, with the quantity in shares. The button line is
     * added only for 1001 and 1002, so other modes end after the quantity.
     */
    private static <T> String getOptionLock(Context context, T bean, Contract contract, int dialogType) {
        StringBuilder content = new StringBuilder();
        InsertOrder insertOrder = (InsertOrder) bean;
        int orderStyle = EsSettingApi.getTradeOrderStyles();
        if (orderStyle == EsTradeViewModel.THREE_KEY_ORDER_STYLE_KEY) {
            content.append("三键下单：");
        } else {
            content.append("传统下单：");
        }
        if (insertOrder.getOrderType() == 'L') {
            content.append("点击【锁定】，");
        } else {
            content.append("点击【解锁】，");
        }
        content.append(EsDataApi.getContractName(contract.getContractNo()));
        content.append("，");
        content.append(insertOrder.getOrderQty());
        content.append("股");
        if (dialogType == 1001) {
            content.append("\n");
            content.append("点击【确定】");
        } else if (dialogType == 1002) {
            content.append("\n");
            content.append("点击【取消】");
        }
        return content.toString();
    }

    /**
     * Builds the price fragment used by most builders. An InsertOrder supplies its price string
     * as-is, while an OrderData's numeric price is formatted through the contract's commodity. Any
     * other bean keeps the '0' defaults, which yields the name of price type '0'. contract must be
     * non-null for OrderData beans.
     */
    public static <T> String getOrderPriceString(Context context, T bean, Contract contract) {
        char orderPriceType = '0';
        char orderType = '0';
        String orderPrice = "";
        double orderPriceOver = 0;
        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            orderPriceType = insertOrder.getOrderPriceType();
            orderType = insertOrder.getOrderType();
            orderPrice = insertOrder.getOrderPrice();
            orderPriceOver = insertOrder.getOrderPriceOver();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            orderPriceType = orderData.getOrderPriceType();
            orderType = orderData.getOrderType();
            orderPrice = EsDataApi.formatPrice(contract.getCommodity(), orderData.getOrderPrice());
            orderPriceOver = orderData.getOrderPriceOver();
        }
        String priceString = "";
        // A market order on a contract that supports market prices returns "市价" before the price
        // type is considered.
        if (orderType == '1' &&
                contract.isMarketPriceAvailable()) {
            return "市价";
        }
        // A '\0' or 'A' price type, or 'm' on a contract without market prices, shows the plain
        // price. Every other type shows the type's name, with a tick offset added when the offset
        // is non-zero.
        if (orderPriceType == '\0') {
            priceString = orderPrice;
        } else if (orderPriceType == 'A') {
            priceString = orderPrice;
        } else {
            if (orderPriceType == 'm'
                    && !contract.isMarketPriceAvailable()) {
                priceString = orderPrice;
            } else {
                priceString = EstarFieldTransformation.apiPriceTypeToStr(context,
                        orderPriceType);
                if (orderPriceOver != 0) {
                    // The price offset is converted to whole ticks by dividing by the commodity
                    // tick price, and the quotient is truncated toward zero. For example, 0.4 / 0.2
                    // gives "+2", -0.4 / 0.2 gives "-2", and 0.5 / 0.2 = 2.5 gives "+2". Negative
                    // counts already carry their minus sign, so only positive counts get an
                    // explicit "+".
                    int tick = toTickCount(orderPriceOver, contract.getCommodity().getTickPrice());
                    priceString += (tick > 0 ? "+" + tick : tick)
                            + context.getString(R.string.es_strategy_condition_list_tick);
                }
            }
        }
        return priceString;
    }

    /**
     * Only PositionData beans are read. Direction 'B' maps to long and 'S' to short, and any other
     * bean or direction returns "".
     */
    public static <T> String getOrderDirectLongShortString(Context context, T bean, Contract contract) {
        char direct = '0';
        char hedgeFlag = '0';
        if (bean instanceof PositionData) {
            PositionData positionData = (PositionData) bean;
            direct = positionData.getDirect();
            hedgeFlag = positionData.getHedge();
        }
        if (direct == 'B') {
            return "多头";
        } else if (direct == 'S') {
            return "空头";
        }
        return "";
    }

    /**
     * Covered hedge flag 'C' is checked first and wins over everything else. Next, order type '5'
     * means exercise, or exercise-then-self-hedge when the auto-close flag is set, and order type
     * '6' means waiver, or cancel-auto-exercise when the quantity is 0. Any other case is plain
     * buy/sell. orderQty defaults to -1 so a bean without a quantity can never read as a
     * zero-quantity cancellation.
     */
    public static <T> String getOrderDirectString(Context context, T bean, Contract contract) {
        char direct = '0';
        char orderType = '0';
        long orderQty = -1;
        char hedgeFlag = '0';
        boolean selfClose = false;
        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            direct = insertOrder.getDirect();
            hedgeFlag = insertOrder.getHedge();
            orderType = insertOrder.getOrderType();
            orderQty = insertOrder.getOrderQty().longValue();
            selfClose = insertOrder.isAutoCloseFlag();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            direct = orderData.getDirect();
            hedgeFlag = orderData.getHedge();
            orderType = orderData.getOrderType();
            orderQty = orderData.getOrderQty().longValue();
            selfClose = orderData.isAutoCloseFlag();
        }
        if (bean instanceof PositionData) {
            PositionData positionData = (PositionData) bean;
            direct = positionData.getDirect();
            hedgeFlag = positionData.getHedge();
        }
        if (hedgeFlag == 'C') {
            return "备兑" + EstarTransformation.Direct2BuySellString(context, direct);
        }

        if (orderType == '5') {
            if (selfClose) {
                return "行权后自对冲";
            }
            return "行权";
        } else if (orderType == '6') {
            if (orderQty == 0) {
                return "取消自动行权";
            }
            return "弃权";
        }
        return EstarTransformation.Direct2BuySellString(context, direct);
    }

    /**
     * A null or foreign contract returns "", so foreign contracts never show open/close. Exercise
     * ('5') and waiver ('6') orders also return "" because they have no offset. A PositionData
     * bean reaches Offset2String with the '0' default.
     */
    public static <T> String getOrderOffsetString(Context context, T bean, Contract contract) {
        if (contract == null || contract.isForeignContract()) {
            return "";
        }
        char offset = '0';
        char orderType = '0';
        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            offset = insertOrder.getOffset();
            orderType = insertOrder.getOrderType();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            offset = orderData.getOffset();
            orderType = orderData.getOrderType();
        }

        if (orderType == '5'
                || orderType == '6') {
            return "";
        }
        return EstarTransformation.Offset2String(context, offset);
    }

    /**
     * 日志记录, 智能套利下单, 修改套利下单
     * @param context
     * @param order 套利下单
     * @param insertFlag 非客户端套利时, true 为修改套利单, false 为添加套利单
     * @param clientFlag 是否为客户端套利
     * @param contentFlag 是否追加点击按钮的内容
     * @param positive  true: 点击【下单】, false: 点击【取消】
     */
    public static void writeCloudArbitrageTradeLog(Context context, CloudArbitrageInsertOrder order,
                                                   boolean insertFlag,
                                                   boolean clientFlag, boolean contentFlag,
                                                   boolean positive) {
        // Logs a cloud arbitrage order under source way 1601. The flag pairs select the wording:
        // client without insert is an order sent, non-client without insert is an add, and
        // non-client with insert is a modify. Client with insert returns without writing anything.
        // Only the modify case gets the multi-leg sub content.
        TradeLog tradeLog = new TradeLog();
        //检查登录账号
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            EsLog.w(TAG, "writeConditionTradeLog: account is null");
            return;
        }
        tradeLog.setCompanyNo(loginAccount.getCompanyNo());
        tradeLog.setUserNo(loginAccount.getUserNo());
        tradeLog.setSourceWay(1601);

        StringBuilder content = new StringBuilder();
        StringBuilder subContent = new StringBuilder();
        //编写主内容内容
        if (clientFlag && !insertFlag) {
            // 委托发出
            content.append("委托发出: ");
        } else if (!clientFlag && !insertFlag) {
            content.append("提示：添加套利下单: ");
        } else if (!clientFlag && insertFlag) {
            content.append("提示：修改套利下单: ");
        } else {
            return;
        }
        content.append(getCloudArbitrageLogString(context, order));
        // The button text is appended only when contentFlag is set, and positive chooses between
        // the order and cancel buttons.
        if (contentFlag) {
            if (positive) {
                content.append("点击【下单】");
            } else {
                content.append("点击【取消】");
            }
        }
        tradeLog.setContent(content.toString());
        if (!clientFlag && insertFlag) {
            subContent.append(getCloudArbitrageSubString(context, order));
            tradeLog.setSubContent(subContent.toString());
        }
        EsDataApi.writeTradeLog(tradeLog);
    }

    /**
     * The name comes from EsCouldArbitrageUtil, direction and quantity from the summary fields,
     * and the offset from the per-leg comparison. A null order gives "".
     */
    public static String getCloudArbitrageLogString(Context context, CloudArbitrageInsertOrder order) {
        if (order == null) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        content.append(EsCouldArbitrageUtil.getCloudArbitrageName(order));
        content.append(", ");
        content.append(direct2BuySellString(order.getSDirect()));
        content.append(getCloudArbitrageOrderOffset(order));
        content.append(order.getSOrderQty());
        content.append(context.getString(R.string.es_could_arbitrage_contract_trade_part));
        return content.toString();
    }

    /**
     * Order-data counterpart of the insert-order summary. The name comes from TradeLogUtil, and
     * the first leg's direction stands for the whole order.
     */
    public static String getCloudArbitrageLogString(Context context, CloudArbitrageOrderData order) {
        if (order == null) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        content.append(TradeLogUtil.getCloudArbitrageName(order));
        content.append(", ");
        content.append(direct2BuySellString(order.getDirect()[0]));
        content.append(getCloudArbitrageOrderOffset(order));
        content.append(order.getSOrderQty());
        content.append(context.getString(R.string.es_could_arbitrage_contract_trade_part));
        return content.toString();
    }

    /**
     * Compares the first validQty leg offsets. Any difference returns "移仓", otherwise the shared
     * offset is mapped by the char overload. For example, ['O','C'] with validQty 2 gives "移仓" and
     * ['O','O'] gives "开". A validQty of 0 or 1 just maps offsets[0], which must exist. Other bean
     * types return "".
     */
    public static <T> String getCloudArbitrageOrderOffset(T order) {
        char[] offsets;
        int validQty;
        if (order instanceof CloudArbitrageOrderData) {
            offsets = ((CloudArbitrageOrderData) order).getOffset();
            validQty = ((CloudArbitrageOrderData) order).getValidQty();
        } else if (order instanceof CloudArbitrageInsertOrder) {
            offsets = ((CloudArbitrageInsertOrder) order).getOffset();
            validQty = ((CloudArbitrageInsertOrder) order).getValidQty();
        } else {
            return "";
        }
        char first = offsets[0];
        for (int i = 1; i < validQty; i++) {
            if (offsets[i] != first) {
                return "移仓";
            }
        }
        // Java picks the char overload here without boxing, so this call does not recurse into the
        // generic method.
        return getCloudArbitrageOrderOffset(first);
    }

    /**
     * Writes the formula and trigger line, where 'L' maps to "<=" and anything else to ">=",
     * followed by the priority leg. Then it writes one line per leg up to validQty and finally the
     * option flags. Every per-leg array must hold at least validQty elements. Legs past the fourth
     * get no letter prefix.
     */
    public static String getCloudArbitrageSubString(Context context, CloudArbitrageInsertOrder order) {
        StringBuilder content = new StringBuilder();
        content.append(order.getFormula());
        content.append(": ");
        content.append(order.getTriggerCondition() == 'L' ?
                "<=" : ">=");
        content.append(order.getTriggerPrice());
        content.append(", ");
        content.append(EsCouldArbitrageUtil.getPriorityLegTypeStr(context, order.getPriorityLeg()));
        content.append("\n");

        for (int i = 0; i < order.getValidQty(); i++) {
            switch (i) {
                case 0:
                    content.append("A: ");
                    break;
                case 1:
                    content.append("B: ");
                    break;
                case 2:
                    content.append("C: ");
                    break;
                case 3:
                    content.append("D: ");
                    break;
                default:break;
            }
            // 价格有偏移
            String orderPriceStr = "";
            // A non-zero leg price is an offset in points, cast to int by truncation. For example,
            // 2.7 becomes "+2点" after the price-type name, while 0 shows the price-type name
            // alone.
            if (order.getOrderPrice()[i] != 0) {
                orderPriceStr = EstarTransformation.apiPriceTypeToStr(context,
                        order.getOrderPriceType()[i]) + "+" + ((int) order.getOrderPrice()[i]) + "点";
            } else {
                orderPriceStr = EstarTransformation.apiPriceTypeToStr(context,
                        order.getOrderPriceType()[i]);
            }

            // Only 'B' is written as buy; any other direction code is written as sell.
            content.append(order.getDirect()[i] == 'B' ?
                    context.getString(R.string.es_trade_buy) : context.getString(R.string.es_trade_sell));
            content.append(getCloudArbitrageOrderOffset(order.getOffset()[i]));
            content.append(order.getOrderQty()[i]);
            content.append("手, ");
            content.append(orderPriceStr);
            content.append(", ");

            // A non-zero chase depth writes "追单" followed by the chase tick, or "--" when the tick
            // is 0. A zero depth writes only "--".
            if (order.getChaseDepth()[i] != 0) {
                content.append("追单");
                content.append(order.getChaseTick()[i] == 0 ? "--" : order.getChaseTick()[i]);
                content.append(", ");
            } else {
                content.append("--");
                content.append(", ");
            }
            // Hedge code 'T' is written as speculative, and every other code as hedged.
            content.append(order.getHedge()[i] == 'T' ?
                    "投机" : "套保");
            content.append("\n");
        }

        // 套利选项
        boolean first = false;

        // first records whether an option has been written, so each "、" separator goes only
        // between items. For example, a zero wait time with split matching on gives "自动拆单、当日有效".
        if (order.getPriorityWaitTime() != 0) {
            content.append("自动撤单");
            first = true;
        }
        if (order.isWaitLastGroupMatch()) {
            if (first) {
                content.append("、");
            }
            content.append("自动拆单");
            first = true;
        }
        if (first) {
            content.append("、");
        }
        // Validity type '5' is long-term, and any other value is written as valid for the day.
        content.append(order.getValidType() == '5' ?
                "长期有效" : "当日有效");

        boolean beginTimeCondition = false;
        // The time-window flag is added if any entry of the begin-time array is non-zero. An empty
        // array adds nothing.
        for (int i = 0; i < order.getBeginTimeCondition().length; i++) {
            if (order.getBeginTimeCondition()[i] != 0) {
                beginTimeCondition = true;
                break;
            }
        }
        if (beginTimeCondition) {
            content.append("、");
            content.append("按时段生效");
        }
        return content.toString();
    }

    /**
     * BigDecimal.valueOf works from each double's shortest decimal form, so the quotient is exact
     * before truncation. For example, 0.3 / 0.1 gives 3, whereas plain double division yields
     * 2.9999999999999996 and would truncate to 2. A tickPrice of 0 makes divide throw
     * ArithmeticException.
     */
    public static int toTickCount(double priceOver, double tickPrice) {
        return BigDecimal.valueOf(priceOver)
                .divide(BigDecimal.valueOf(tickPrice), 0, RoundingMode.DOWN).intValue();
    }

    /**
     * Arbitrage direction codes: 'A' is both sides, 'B' buy and 'S' sell. Any other code gives "".
     */
    private static String direct2BuySellString(char direct) {
        String directString = "";
        if (direct == 'A') {
            directString = "双边";
        } else if (direct == 'B') {
            directString = "买";
        } else if (direct == 'S') {
            directString = "卖";
        }
        return directString;
    }

    /**
     * Maps arbitrage offset codes 'O', 'C', 'T', '2' and '1' to their labels. Any other code gives
     * "", so an unknown offset simply disappears from the text.
     */
    public static String getCloudArbitrageOrderOffset(char offset) {
        String offsetString = "";
        if (offset == 'O') {
            offsetString = "开";
        } else if (offset == 'C') {
            offsetString = "平";
        } else if (offset == 'T') {
            offsetString = "平今";
        } else if (offset == '2') {
            offsetString = "平开";
        } else if (offset == '1') {
            offsetString = "开平";
        }
        return offsetString;
    }
}
