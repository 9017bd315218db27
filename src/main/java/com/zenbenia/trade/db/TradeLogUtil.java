/*
 * Builds readable Chinese log lines for trading events and stores each one as a new TradeLogData
 * object in the Realm returned by EsRealm.getTradeLogRealm. The events are orders sent, send
 * failures, cancel requests, order and cancel feedback, fills, stop and conditional orders, and
 * cloud arbitrage orders. Each public writer picks a numeric sourceWay category and builds content
 * and optional subContent through the private formatting helpers. It then opens a write
 * transaction, creates the record, commits and closes the Realm. Several writers first look for an
 * earlier record with the same company, user, order number and category; writeOrderLog and
 * writeCloudArbitrageInsertLog consult TradeLogDataHelper before that lookup. Every writer except
 * writeTradeErrorLog is static synchronized on the class, and date helpers for parsing, shifting
 * and comparing days sit alongside.
 */
package com.zenbenia.trade.db;

import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.db.TradeLogData;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.TradeLog;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsRealm;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.manage.EsTradeApi;
import com.zenbenia.trade.bean.TrdCloudArbitrageInsertReq;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 交易日志工具类
 */

public class TradeLogUtil {

    /**
     * Stores a caller-built TradeLog: company, user, sourceWay, content and subContent are copied,
     * but the timestamp is always the current time. Realm only allows createObject inside a write
     * transaction, and beginning a second one on an instance already in a transaction throws,
     * hence the isInTransaction guard. Commit and close then follow on every path.
     */
    synchronized public static void writeTradeLog(TradeLog tradeLog) {
        Realm realm = EsRealm.getTradeLogRealm();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLogData = realm.createObject(TradeLogData.class);
        tradeLogData.setCompanyNo(tradeLog.getCompanyNo());
        tradeLogData.setUserNo(tradeLog.getUserNo());
        tradeLogData.setDateTime(new Date());
        tradeLogData.setSourceWay(tradeLog.getSourceWay());
        tradeLogData.setContent(tradeLog.getContent());
        tradeLogData.setSubContent(tradeLog.getSubContent());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Writes a plain error record with the given sourceWay and content, no subContent, stamped
     * with the current time. Unlike the other writers it isn't declared synchronized.
     * writeOrderLog calls it with sourceWay 201 while already holding the class lock.
     */
    public static void writeTradeErrorLog(String companyNo, String userNo, int sourceWay, String content) {
        Realm realm = EsRealm.getTradeLogRealm();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLogData = realm.createObject(TradeLogData.class);
        tradeLogData.setCompanyNo(companyNo);
        tradeLogData.setUserNo(userNo);
        tradeLogData.setDateTime(new Date());
        tradeLogData.setSourceWay(sourceWay);
        tradeLogData.setContent(content);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Logs an order as it is sent, for either an InsertOrder or an OrderData bean. Both branches
     * resolve the trade contract first and return without writing if it is missing. Any other bean
     * type skips both branches, so companyNo, userNo and the formatted pieces stay empty and
     * sourceWay stays 0. Whatever the bean's own sourceWay, the stored record always uses category
     * 110.
     */
    synchronized public static <T> void writeTradeSendLog(T bean) {
        String companyNo = "";
        String userNo = "";
        String orderPrice = "";
        String orderQty = "";
        String contractName = "";
        Contract contract = null;
        int sourceWay = 0;

        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;

            contract = EsDataApi.getTradeContract(insertOrder.getContractNo());
            if (contract == null) {
                EsLog.w(TradeLogUtil.class.getSimpleName(),
                        "writeTradeSendLog: contract is null");
                return;
            }

            companyNo = insertOrder.getCompanyNo();
            userNo = insertOrder.getUserNo();
            orderPrice = getOrderPriceString(bean, contract);
            contractName = EsDataApi.getContractName(contract.getContractNo());
            orderQty = getOrderQtyString(bean, contract);
            sourceWay = insertOrder.getSourceWay();
        }
        else if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;

            contract = EsDataApi.getTradeContract(orderData.getContractNo());
            if (contract == null) {
                EsLog.w(TradeLogUtil.class.getSimpleName(),
                        "writeTradeSendLog: contract is null");
                return;
            }

            companyNo = orderData.getCompanyNo();
            userNo = orderData.getUserNo();
            orderPrice = getOrderPriceString(bean, contract);
            contractName = EsDataApi.getContractName(contract.getContractNo());
            orderQty = getOrderQtyString(bean, contract);
            sourceWay = orderData.getSourceWay();
        }
        String content = "";
        // A bean sourceWay of 106 produces the "改单委托发出" (modification sent) text, which always
        // keeps the price slot and uses a fixed "手" unit. Every other value uses the plain "委托发出"
        // form, drops the price segment when getOrderPriceString returns empty, and takes the unit
        // from getOrderUnit. Example: contract X, price 3500, buy open 2 lots gives
        // "委托发出：X，3500，买开2手".
        if (sourceWay == 106) {
            content = "改单委托发出："
                    + contractName + "，"
                    + orderPrice + "，"
                    + getOrderTypeString(bean)
                    + getOrderOffsetString(bean, contract)
                    + orderQty + "手";
        } else {
            content = "委托发出："
                    + contractName + "，";
            if (!TextUtils.isEmpty(orderPrice)) {
                content += orderPrice + "，";
            }
            content += getOrderTypeString(bean)
                    + getOrderOffsetString(bean, contract)
                    + orderQty + getOrderUnit(bean);

        }
        Realm realm = EsRealm.getTradeLogRealm();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLogData = realm.createObject(TradeLogData.class);
        tradeLogData.setCompanyNo(companyNo);
        tradeLogData.setUserNo(userNo);
        tradeLogData.setDateTime(new Date());
        tradeLogData.setSourceWay(110);
        tradeLogData.setContent(content);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Logs a send failure with the numeric feedback code appended as-is; contract X and code 5
     * give "委托发出失败：X，反馈信息：5". A bean other than InsertOrder or OrderData leaves contract null and
     * reaches the early return, as does an unknown contract. Records use category 111.
     */
    synchronized public static <T> void writeTradeSendFailLog(T bean, int feedbackCode) {
        String companyNo = null;
        String userNo = null;
        Contract contract = null;

        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            contract = EsDataApi.getTradeContract(insertOrder.getContractNo());
            companyNo = insertOrder.getCompanyNo();
            userNo = insertOrder.getUserNo();
        }
        else if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            contract = EsDataApi.getTradeContract(orderData.getContractNo());
            companyNo = orderData.getCompanyNo();
            userNo = orderData.getUserNo();
        }

        if (contract == null) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeTradeSendFailLog: contract is null");
            return;
        }
        String contractName = EsDataApi.getContractName(contract.getContractNo());
        String content = "委托发出失败："
                + contractName
                + "，反馈信息："
                + feedbackCode;
        Realm realm = EsRealm.getTradeLogRealm();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLogData = realm.createObject(TradeLogData.class);
        tradeLogData.setCompanyNo(companyNo);
        tradeLogData.setUserNo(userNo);
        tradeLogData.setDateTime(new Date());
        tradeLogData.setSourceWay(111);
        tradeLogData.setContent(content);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Logs a cancel request under category 112, printing the order's full getOrderQty value and
     * its order number. Nothing is written when the trade contract can't be found.
     */
    synchronized public static void writeTradeSendCancelLog(OrderData orderData) {
        String companyNo = orderData.getCompanyNo();
        String userNo = orderData.getUserNo();
        Contract contract = EsDataApi.getTradeContract(orderData.getContractNo());
        if (contract == null) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeTradeSendCancelLog: contract is null");
            return;
        }
        String contractName = EsDataApi.getContractName(contract.getContractNo());
        String content = "撤单申请："
                + contractName
                + "，撤"
                + orderData.getOrderQty()
                + "手，委托号："
                + orderData.getOrderNo();
        Realm realm = EsRealm.getTradeLogRealm();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLogData = realm.createObject(TradeLogData.class);
        tradeLogData.setCompanyNo(companyNo);
        tradeLogData.setUserNo(userNo);
        tradeLogData.setDateTime(new Date());
        tradeLogData.setSourceWay(112);
        tradeLogData.setContent(content);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Handles order feedback. States 'A' and '9' are routed to writeCancelLog, and any nonzero
     * strategyType to writeStrategyLog; each returns before the ordinary path, so a cancel state
     * wins over a strategy type when both apply. Ordinary orders need non-empty companyNo and
     * userNo. An unknown contract writes a category-201 error record through writeTradeErrorLog
     * instead of the normal text.
     */
    synchronized public static void writeOrderLog(OrderData orderData) {
        char orderState = orderData.getOrderState();
        if (orderState == 'A' || orderState =='9') {
            writeCancelLog(orderData);
            return;
        }
        if(orderData.getStrategyType() != 0){
            writeStrategyLog(orderData);
            return;
        }
        String orderNo = orderData.getOrderNo();
        String companyNo = orderData.getCompanyNo();
        String userNo = orderData.getUserNo();
        String orderStateStr = String.valueOf(orderData.getOrderState());

        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeOrderLog: companyNo or userNo is null");
            return;
        }
        Contract contract = EsDataApi.getTradeContract(orderData.getContractNo());
        if (contract == null) {
            writeTradeErrorLog(companyNo, userNo,
                    201, "委托失败：合约不支持");
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeOrderLog: contract is null");
            return;
        }

        // States 'B' and 'F' are always reported as failures, even when errorCode is 0. For other
        // states, an errorCode of 0 or 999997 counts as success and anything else as failure.
        // Every branch appends the order number only when it is non-empty.
        List<Character> fakeStatus = Arrays.asList('B', 'F');

        StringBuilder contentBuilder = new StringBuilder();
        if (fakeStatus.contains(orderData.getOrderState())) {
            contentBuilder.append("委托失败：")
                    .append(EsDataApi.getContractName(contract.getContractNo()))
                    .append("，反馈信息：")
                    .append(EsDataApi.getErrorMessage(orderData.getAddressNo(),
                            orderData.getErrorCode(), orderData.getErrorText()));

            if (!TextUtils.isEmpty(orderData.getOrderNo())) {
                contentBuilder.append("，委托号：")
                        .append(orderData.getOrderNo());
            }
        } else if (orderData.getErrorCode() == 0 || orderData.getErrorCode() == 999997) {
            // The success text reuses the shared formatters, e.g. "委托成功：X，对手价+2点，卖平1手，委托号：N1" for
            // a counter-price sell-close of one lot. The price segment and its comma vanish when
            // getOrderPriceString returns empty, as it does for order types 'L', 'U', '5', '6' and
            // '7'.
            String orderPrice = getOrderPriceString(orderData, contract);

            contentBuilder.append("委托成功：")
                    .append(EsDataApi.getContractName(contract.getContractNo()))
                    .append("，");

            if (!TextUtils.isEmpty(orderPrice)) {
                contentBuilder.append(orderPrice).append("，");
            }

            contentBuilder.append(getOrderTypeString(orderData))
                    .append(getOrderOffsetString(orderData, contract))
                    .append(getOrderQtyString(orderData, contract))
                    .append(getOrderUnit(orderData));

            if (!TextUtils.isEmpty(orderData.getOrderNo())) {
                contentBuilder.append("，委托号：")
                        .append(orderData.getOrderNo());
            }
        } else {
            contentBuilder.append("委托失败：")
                    .append(EsDataApi.getContractName(contract.getContractNo()))
                    .append("，反馈信息：")
                    .append(EsDataApi.getErrorMessage(orderData.getAddressNo(),
                            orderData.getErrorCode(), orderData.getErrorText()));
            if (!TextUtils.isEmpty(orderData.getOrderNo())) {
                contentBuilder.append("，委托号：")
                        .append(orderData.getOrderNo());
            }
        }
        String orderContent = contentBuilder.toString();
        Realm realm = EsRealm.getTradeLogRealm();
        TradeLogData tradeLogData = null;

        // The lookup runs only for a non-empty order number that TradeLogDataHelper does not
        // report as contained. It searches earlier category-201 records for the same company, user
        // and order number. It runs before createObject, so the record about to be written cannot
        // match itself.
        if (!TextUtils.isEmpty(orderNo)) {
            if (!TradeLogDataHelper.getInstance().containOrderNo(orderNo)) {
                tradeLogData = realm.where(TradeLogData.class)
                        .equalTo("companyNo", companyNo)
                        .equalTo("userNo", userNo)
                        .equalTo("orderNo", orderNo)
                        .equalTo("sourceWay", 201)
                        .findFirst();
            }
        }
        // removeRecordOrderNo is called whatever the lookup did, including when orderNo is empty.
        TradeLogDataHelper.getInstance().removeRecordOrderNo(orderNo);

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(201);
        tradeLog.setContent(orderContent);
        tradeLog.setOrderNo(orderNo);
        tradeLog.setOrderState(orderStateStr);
        // When an earlier record for this order was found, the new record is still stored but with
        // show set to false; the earlier record itself is not modified.
        if (tradeLogData != null) {
            tradeLog.setShow(false);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Logs a fill with the match price formatted for the contract's commodity and a fixed "手"
     * unit, e.g. "成交：X，3501，买开2手，成交号：M1". The contract is checked before the company and user
     * fields, so an unknown contract returns first even when those fields are empty.
     */
    synchronized public static void writeMatchLog(MatchData matchData) {
        Contract contract = EsDataApi.getTradeContract(matchData.getContractNo());
        if (contract == null) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeMatchLog: contract is null");
            return;
        }
        String companyNo = matchData.getCompanyNo();
        String userNo = matchData.getUserNo();
        String orderNo = matchData.getOrderNo();
        String matchNo = matchData.getMatchNo();
        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeMatchLog: companyNo or userNo is null");
            return;
        }
        String matchContent =
                "成交："
                        + EsDataApi.getContractName(contract.getContractNo())
                        + "，"
                        + EsDataApi.formatPrice(
                        contract.getCommodity(), matchData.getMatchPrice())
                        + "，" + getOrderTypeString(matchData) + getOrderOffsetString(matchData, contract)
                        + getOrderQtyString(matchData, contract)
                        + "手，成交号："
                        + matchNo;
        Realm realm = EsRealm.getTradeLogRealm();
        // Unlike the order writers, this lookup hides the earlier record. Any category-202 record
        // still shown for the same company, user, match number and contract is switched to
        // show=false, and the new record keeps its default. Changing that managed object needs the
        // open write transaction, which is why setShow on it comes only after beginTransaction.
        TradeLogData tradeLogData = realm.where(TradeLogData.class)
                .equalTo("companyNo", companyNo)
                .equalTo("userNo", userNo)
                .equalTo("matchNo", matchNo)
                .equalTo("contractNo", contract.getContractNo())
                .equalTo("sourceWay", 202)
                .equalTo("show", true)
                .findFirst();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(202);
        tradeLog.setContent(matchContent);
        tradeLog.setOrderNo(orderNo);
        tradeLog.setMatchNo(matchNo);
        tradeLog.setContractNo(contract.getContractNo());
        if(tradeLogData != null){
            tradeLogData.setShow(false);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Handles cancel feedback (states 'A' and '9' passed from writeOrderLog) under category 203.
     * Any nonzero errorCode here is a failure; the 999997 case accepted by writeOrderLog does not
     * apply. The success text prints getOrderQty directly rather than through getOrderQtyString.
     * It also still appends the message EsDataApi.getErrorMessage gives for errorCode 0.
     */
    synchronized private static void writeCancelLog(OrderData orderData) {
        Contract contract = EsDataApi.getTradeContract(orderData.getContractNo());
        if (contract == null) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeCancelLog: contract is null");
            return;
        }
        String orderNo = orderData.getOrderNo();
        String companyNo = orderData.getCompanyNo();
        String userNo = orderData.getUserNo();
        String orderStateStr = String.valueOf(orderData.getOrderState());

        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeCancelLog: companyNo or userNo is null");
            return;
        }

        TradeLogData tradeLogData = null;
        StringBuilder contentBuilder = new StringBuilder();
        if (orderData.getErrorCode() != 0) {
            contentBuilder.append("撤单失败：")
                    .append(EsDataApi.getContractName(contract.getContractNo()))
                    .append("，反馈信息：")
                    .append(EsDataApi.getErrorMessage(orderData.getAddressNo(),
                            orderData.getErrorCode(), orderData.getErrorText()));
            if (!TextUtils.isEmpty(orderData.getOrderNo())) {
                contentBuilder.append("，委托号：").
                        append(orderData.getOrderNo());
            }
        } else {
            String orderPrice = getOrderPriceString(orderData, contract);

            contentBuilder.append("撤单成功：")
                    .append(EsDataApi.getContractName(contract.getContractNo()))
                    .append("，");
            if (!TextUtils.isEmpty(orderPrice)) {
                contentBuilder.append(orderPrice).append("，");
            }
            contentBuilder.append(getOrderTypeString(orderData))
                    .append(getOrderOffsetString(orderData, contract))
                    .append(orderData.getOrderQty())
                    .append("手，")
                    .append("反馈信息：").append(EsDataApi.getErrorMessage(orderData.getAddressNo(),
                    orderData.getErrorCode(), orderData.getErrorText()));
            if (!TextUtils.isEmpty(orderData.getOrderNo())) {
                contentBuilder.append("，委托号：").append(orderData.getOrderNo());
            }
        }
        String orderContent = contentBuilder.toString();
        Realm realm = EsRealm.getTradeLogRealm();
        // Same rule as writeOrderLog for marking the new record, but with no TradeLogDataHelper
        // check: any earlier category-203 record for this order makes the new one show=false.
        if (!TextUtils.isEmpty(orderNo)) {
            tradeLogData = realm.where(TradeLogData.class)
                    .equalTo("companyNo", companyNo)
                    .equalTo("userNo", userNo)
                    .equalTo("orderNo", orderNo)
                    .equalTo("sourceWay", 203)
                    .findFirst();
        }

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(203);
        tradeLog.setContent(orderContent);
        tradeLog.setOrderNo(orderNo);
        tradeLog.setOrderState(orderStateStr);
        if(tradeLogData != null){
            tradeLog.setShow(false);
        }
        realm.commitTransaction();
        realm.close();
    }

    /***
     * 条件单日志
     * @param orderData
     */
    synchronized private static void writeStrategyLog(OrderData orderData) {
        // Logs stop and conditional orders, reached from writeOrderLog when strategyType is
        // nonzero; besides company and user it also needs a non-empty order number. States 'H',
        // 'M', 'B', '9' and 'F' describe a triggered order under category 205, with trigger
        // details in subContent. All other states describe the add result under category 204. The
        // earlier-record lookup works as in writeCancelLog, within whichever category was chosen.
        Contract contract = EsDataApi.getTradeContract(orderData.getContractNo());
        if (contract == null) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeStrategyLog: contract is null");
            return;
        }
        String orderNo = orderData.getOrderNo();
        String companyNo = orderData.getCompanyNo();
        String userNo = orderData.getUserNo();
        char orderState = orderData.getOrderState();

        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo) || TextUtils.isEmpty(orderNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeStrategyLog: companyNo or userNo or orderNo is null");
            return;
        }

        String orderContent ;
        String subContent ;
        int sourceWay ;
        if (orderState == 'H' ||
                orderState == 'M' ||
                orderState == 'B' ||
                orderState == '9' ||
                orderState == 'F') {

            StringBuilder contentBuilder = new StringBuilder();
            StringBuilder subContentBuilder = new StringBuilder();
            String strategyName = getStrategyName(orderData, false);
            contentBuilder.append(strategyName)
                    .append("触发：")
                    .append(EsDataApi.getContractName(contract.getContractNo()))
                    .append("，")
                    .append(getOrderTypeString(orderData))
                    .append(getOrderOffsetString(orderData, contract))
                    .append(getOrderQtyString(orderData, contract))
                    .append("手，委托号：")
                    .append(orderData.getOrderNo());

            // The result line reads "委托成功" for errorCode 0, otherwise "失败 " followed by the
            // resolved error message. The stop-method line is added only when getStrategyName
            // returned a non-empty name, i.e. for a strategyType it recognises.
            String errorMessage = orderData.getErrorCode() != 0 ?
                    "失败 " + EsDataApi.getErrorMessage(orderData.getAddressNo(),
                            orderData.getErrorCode(), orderData.getErrorText()) : "委托成功";

            subContentBuilder.append("委托结果：")
                    .append(errorMessage);
            if (!TextUtils.isEmpty(strategyName)) {
                subContentBuilder.append("\n止损方式：")
                        .append(getStrategyName(orderData, true));
            }
            subContentBuilder.append("\n委托价格：")
                    .append(getOrderPriceString(orderData, contract))
                    .append("\n有效时间：")
                    .append(orderData.getValidType() == '4' ?
                            "当日有效" : "长期有效")
                    .append("\n添加时间：")
                    .append(orderData.getInsertDateTime())
                    .append("\n触发时间：")
                    .append(orderData.getUpdateDateTime());
            orderContent = contentBuilder.toString();
            subContent = subContentBuilder.toString();
            sourceWay = 205;
        } else {
            StringBuilder contentBuilder = new StringBuilder();
            StringBuilder subContentBuilder = new StringBuilder();
            char strategyType = orderData.getStrategyType();
            // In the add branch, a nonzero errorCode gives a failure line with the resolved
            // message and order number. Success prints the raw getOrderQty rather than
            // getOrderQtyString, followed by the order number.
            if (orderData.getErrorCode() != 0) {
                contentBuilder.append("添加")
                        .append(getStrategyName(orderData, false))
                        .append("失败：")
                        .append(EsDataApi.getContractName(contract.getContractNo()))
                        .append("，反馈信息：")
                        .append(EsDataApi.getErrorMessage(orderData.getAddressNo(),
                                orderData.getErrorCode(), orderData.getErrorText()))
                        .append("，委托号：")
                        .append(orderData.getOrderNo());
            } else {
                contentBuilder.append("添加")
                        .append(getStrategyName(orderData, false))
                        .append("成功：")
                        .append(EsDataApi.getContractName(contract.getContractNo()))
                        .append("，")
                        .append(getOrderTypeString(orderData))
                        .append(getOrderOffsetString(orderData, contract))
                        .append(orderData.getOrderQty())
                        .append("手，委托号：")
                        .append(orderData.getOrderNo());
                // Conditional and auto orders (strategyType 'C', 'D', 'E', 'A') describe their
                // trigger conditions in the else branch; every other strategy type prints its stop
                // method, stop price, order price, validity and add time.
                if (!(strategyType == 'C'
                        || strategyType == 'D'
                        || strategyType == 'E' ||
                        strategyType == 'A')) {
                    subContentBuilder.append("止损方式：")
                            .append(getStrategyName(orderData, true));
                    // With stopPriceType 'D' the stop price is a spread, labelled by strategy: 'L'
                    // and 'O' get 止损价差 (stop-loss spread), 'P' and 'S' get 止盈价差 (take-profit
                    // spread), and the rest, e.g. 'F', get 回撤价差 (drawback spread). Any other
                    // stopPriceType prints the value as a plain trigger price.
                    if (orderData.getStopPriceType() == 'D') {
                        if (strategyType != 'L' &&
                                strategyType != 'O') {
                            if (strategyType != 'P' &&
                                    strategyType != 'S') {
                                subContentBuilder.append("\n回撤价差：").append(orderData.getStopPrice());
                            } else {
                                subContentBuilder.append("\n止盈价差：").append(orderData.getStopPrice());
                            }
                        } else {
                            subContentBuilder.append("\n止损价差：").append(orderData.getStopPrice());
                        }

                    } else {
                        subContentBuilder.append("\n触发价：").append(orderData.getStopPrice());
                    }
                    subContentBuilder.append("\n下单价格：").append(getOrderPriceString(orderData, contract))
                            .append("\n有效时间：").append(conditionValidType2Str(orderData.getValidType()))
                            .append("\n添加时间：").append(orderData.getInsertDateTime());
                } else {
                    // A first price condition takes precedence: the time condition is printed only
                    // when conditionCompareType2Str gives an empty string for the first trigger.
                    // The second price condition is independent and is appended whenever it gives
                    // text.
                    String priceTimeCondition = EstarTransformation.conditionCompareType2Str(
                            orderData.getTriggerCondition());
                    String priceTimeCondition2 = EstarTransformation.conditionCompareType2Str(
                            orderData.getTriggerCondition2());
                    String timeCondition = orderData.getTimeCondition();
                    if (!TextUtils.isEmpty(priceTimeCondition)) {
                        subContentBuilder.append("价格条件：")
                                .append(priceTimeCondition)
                                .append(orderData.getTriggerPrice())
                                .append("\n");
                    } else if (!TextUtils.isEmpty(timeCondition)) {
                        subContentBuilder.append("时间条件：")
                                .append(timeCondition)
                                .append("\n");
                    }
                    if (!TextUtils.isEmpty(priceTimeCondition2)) {
                        subContentBuilder.append("价格条件2：")
                                .append(priceTimeCondition2)
                                .append(orderData.getTriggerPrice2())
                                .append("\n");
                    }
                    subContentBuilder.append("下单价格：")
                            .append(getOrderPriceString(orderData, contract))
                            .append("\n有效时间：")
                            .append(conditionValidType2Str(orderData.getValidType()))
                            .append("\n添加时间：")
                            .append(orderData.getInsertDateTime());
                }
            }
            orderContent = contentBuilder.toString();
            subContent = subContentBuilder.toString();
            sourceWay = 204;
        }

        Realm realm = EsRealm.getTradeLogRealm();
        TradeLogData tradeLogData = null;
        if (!TextUtils.isEmpty(orderNo)) {
            tradeLogData = realm.where(TradeLogData.class)
                    .equalTo("companyNo", companyNo)
                    .equalTo("userNo", userNo)
                    .equalTo("orderNo", orderNo)
                    .equalTo("sourceWay", sourceWay)
                    .findFirst();
        }
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(sourceWay);
        tradeLog.setContent(orderContent);
        tradeLog.setSubContent(subContent);
        tradeLog.setOrderNo(orderNo);
        tradeLog.setOrderState(String.valueOf(orderState));
        if(tradeLogData != null){
            tradeLog.setShow(false);
        }
        realm.commitTransaction();
        realm.close();
    }

    /***
     * 为了获取委托单价格
     * @param bean
     * @param contract
     * @param <T>
     * @return
     */
    private static <T> String getOrderPriceString(T bean, Contract contract) {
        // Produces the price segment of a log line. InsertOrder supplies its price string
        // directly, while OrderData's numeric price is formatted for the commodity by
        // EsDataApi.formatPrice. The checks run in order: lock/unlock types and codes 53, 54 and
        // 55 (the chars '5', '6', '7') give empty. Type 49 (the char '1') gives "市价" when the
        // contract allows market prices. Price types 0, 'A', and 'm' without market support give
        // the plain price; anything else gives a label plus a tick offset.
        String orderPrice = "";
        char priceType = 0;
        char OrderType = 0;
        double PriceOver = 0;
        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            priceType = insertOrder.getOrderPriceType();
            OrderType = insertOrder.getOrderType();
            orderPrice = insertOrder.getOrderPrice();
            PriceOver = insertOrder.getOrderPriceOver();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            priceType = orderData.getOrderPriceType();
            OrderType = orderData.getOrderType();
            orderPrice = EsDataApi.formatPrice(contract.getCommodity(), orderData.getOrderPrice());
            PriceOver = orderData.getOrderPriceOver();

        }
        if (OrderType == 'L' || OrderType == 'U'){
            return "";
        }
        if (OrderType == 53 || OrderType == 54){
            return "";
        }
        // 询价单
        if (OrderType == 55){
            return "";
        }
        if (OrderType == 49 && contract.isMarketPriceAvailable()) {
            return "市价";
        }
        // A bean that is neither InsertOrder nor OrderData leaves priceType 0 and orderPrice
        // empty, so it ends here with "".
        if (priceType == 0) {
            return orderPrice;
        }
        if (priceType == 'A') {
            return orderPrice;
        } else if (priceType == 'm' && !contract.isMarketPriceAvailable()) {
            return orderPrice;
        } else {
            // PriceOver is converted to whole ticks by division and an int cast that truncates
            // toward zero. Example: priceType 'M', PriceOver 10, tick 5 gives cand 2 and "对手价+2点";
            // PriceOver -7 gives -1.4, cast to -1, and "对手价-1点". An offset under one tick gives
            // cand 0, which takes the else branch and prints "0点".
            String str = getPriceTypeString(priceType);
            if (PriceOver != 0) {
                double tickPrice = contract.getCommodity().getTickPrice();
                int cand = (int) (PriceOver / tickPrice);
                if (cand > 0) {
                    str += "+" + cand + "点";
                } else {
                    str += cand + "点";
                }
            }
            return str;
        }
    }

    /***
     * 委托数量
     * @param bean
     * @param contract
     * @param <T>
     * @return
     */
    private static <T> String getOrderQtyString(T bean, Contract contract) {
        // Produces the quantity segment; MatchData contributes its matched quantity and leaves the
        // order type 0. Lock and unlock quantities get a 锁定/解锁 prefix and are never scaled, and
        // type 55 or a '6' order with zero quantity gives empty. Otherwise stock contracts divide
        // by 100 with integer division, so 300 becomes "3" and 250 becomes "2"; other contracts
        // print the raw value.
        long orderQty = -1;
        char OrderType = 0;
        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            orderQty = insertOrder.getOrderQty().longValue();
            OrderType = insertOrder.getOrderType();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            orderQty = orderData.getOrderQty().longValue();
            OrderType = orderData.getOrderType();
        }
        if (bean instanceof MatchData) {
            MatchData matchData = (MatchData) bean;
            orderQty = matchData.getMatchQty().longValue();
        }
        if (OrderType == 'L') {
            return "锁定"+String.valueOf(orderQty);
        } else if (OrderType == 'U') {
            return "解锁" + String.valueOf(orderQty);
        }
        if (OrderType == 55) {
            return "";
        }
        if (OrderType == '6' && orderQty == 0 ){
            return"";
        }
        return String.valueOf(contract.isStock() ? orderQty / 100 : orderQty);
    }

    /**
     * 手和股
     */
    private static <T> String getOrderUnit(T bean) {
        // Picks the unit after the quantity: 股 for lock and unlock orders, and empty for type 55
        // and for a '6' order with zero quantity. Those empty cases are the same ones in which
        // getOrderQtyString returns an empty string. Everything else, including beans of other
        // types, gets 手.
        long orderQty = -1;
        char OrderType = 0;
        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            orderQty = insertOrder.getOrderQty().longValue();
            OrderType = insertOrder.getOrderType();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            orderQty = orderData.getOrderQty().longValue();
            OrderType = orderData.getOrderType();
        }
        if (OrderType == 'L') {
            return "股";
        } else if (OrderType == 'U') {
            return "股";
        }
        if (OrderType == 55) {
            return "";
        }
        if (OrderType == '6' && orderQty == 0 ){
            return"";
        }
        return "手";
    }

    /**
     * Parses a yyyy-MM-dd string in the default locale, and a ParseException yields null, so
     * callers must handle a null Date. SimpleDateFormat is lenient by default, so out-of-range
     * fields roll over instead of failing. Building the formatter per call means no
     * SimpleDateFormat, which is not thread-safe, is shared between callers.
     */
    public static Date getDateFromStr(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = format.parse(dateStr);
            return date;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Shifts a date by addValue days through DAY_OF_MONTH. Because Calendar is lenient by default,
     * an out-of-range day rolls into the neighbouring month: day 30 of a 31-day month plus 3
     * becomes day 2 of the next month. A negative addValue moves backwards, and the time of day is
     * kept.
     */
    public static Date addDay(Date date, int addValue) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day + addValue);
        return calendar.getTime();
    }

    /**
     * Two dates count as the same day when their yyyyMMdd renderings in the default time zone
     * match, so times of day are ignored.
     */
    public static boolean isEqualDay(Date date1, Date date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date1Str = format.format(date1);
        String date2Str = format.format(date2);
        return date1Str.equals(date2Str);
    }

    /**
     * Returns seven yyyy-MM-dd strings, newest first: today followed by each of the six preceding
     * calendar days. Calendar.add on DAY_OF_YEAR carries across month and year boundaries.
     */
    public static List<String> getValidDate() {
        List<String> validDate = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        validDate.add(format.format(new Date()));

        Calendar calendar = Calendar.getInstance();
        int dayAdd = 6;
        while (dayAdd-- > 0) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            validDate.add(format.format(calendar.getTime()));
        }
        return validDate;
    }

    /**
     * Produces the action word for a bean. Only InsertOrder and OrderData supply order type,
     * quantity and auto-close flag; PositionData and MatchData supply just direction and hedge, so
     * they get covered text or the plain direction. Hedge 'C' (备兑, covered) is checked first and
     * wins over any order type. Type '5' is exercise, with self-hedging when autoCloseFlag is set.
     * Type '6' is abandon, or cancel auto-exercise when the quantity is zero, and '7' is quote
     * request.
     */
    private static <T> String getOrderTypeString(T bean) {
        char orderDirect = 0;
        char orderHedge = 0;
        char orderType = 0;
        long orderQty  = -1;
        boolean autoCloseFlag = false;

        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            orderDirect = insertOrder.getDirect();
            orderHedge = insertOrder.getHedge();
            orderType = insertOrder.getOrderType();
            orderQty = insertOrder.getOrderQty().longValue();
            autoCloseFlag = insertOrder.isAutoCloseFlag();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            orderDirect = orderData.getDirect();
            orderHedge = orderData.getHedge();
            orderType = orderData.getOrderType();
            orderQty = orderData.getOrderQty().longValue();
            autoCloseFlag = orderData.isAutoCloseFlag();
        }
        if (bean instanceof PositionData) {
            PositionData positionData = (PositionData) bean;
            orderDirect = positionData.getDirect();
            orderHedge = positionData.getHedge();
        }
        if (bean instanceof MatchData) {
            MatchData matchData = (MatchData) bean;
            orderDirect = matchData.getDirect();
            orderHedge = matchData.getHedge();
        }

        if (orderHedge == 'C') {
            return "备兑" + getOrderDirectString(orderDirect);
        }
        if (orderType == '5') {
            if (autoCloseFlag) {
                return "行权后自对冲";
            }
            return "行权";
        }
        if (orderType == '6') {
            if (orderQty ==0){
                return "取消自动行权";
            }
         return "弃权";
        }
        if (orderType == '7') {
            return "询价";
        }
        return getOrderDirectString(orderDirect);
    }

    /**
     * Maps direction 'A' to 双边 (both sides), 'B' to buy and 'S' to sell; anything else gives an
     * empty string, so an unset direction adds nothing.
     */
    private static String getOrderDirectString(char orderDirect) {
        if (orderDirect == 'A') {
            return "双边";
        } else if (orderDirect == 'B') {
            return "买";
        } else if (orderDirect == 'S') {
            return "卖";
        }
        return "";
    }

    /**
     * Returns the open/close word. A null, foreign or stock contract yields empty before the bean
     * is examined. MatchData supplies only the offset, so its order type stays 0 and the 53/54/55
     * filters never apply to it.
     */
    public static<T> String getOrderOffsetString(T bean, Contract contract) {

        if (contract == null) {
            return "";
        }
        if (contract.isForeignContract() || contract.isStock()) {
            return "";
        }
        char orderOffset = 0;
        char orderType = 0;

        if (bean instanceof InsertOrder) {
            InsertOrder insertOrder = (InsertOrder) bean;
            orderOffset = insertOrder.getOffset();
            orderType = insertOrder.getOrderType();
        }
        if (bean instanceof OrderData) {
            OrderData orderData = (OrderData) bean;
            orderOffset = orderData.getOffset();
            orderType = orderData.getOrderType();
        }
        if (bean instanceof MatchData) {
            MatchData matchData = (MatchData) bean;
            orderOffset = matchData.getOffset();
        }
        if (orderType == 53 || orderType == 54) {
            return "";
        }
        // 询价
        if (orderType == 55) {
            return "";
        }

        // Same mapping as getCloudArbitrageOrderOffset(char): 'O' open, 'C' close, 'T'
        // close-today, '2' and '1' the combined forms, anything else empty.
        if (orderOffset == 'O') {
            return "开";
        } else if (orderOffset == 'C') {
            return "平";
        } else if (orderOffset == 'T') {
            return "平今";
        } else if (orderOffset == '2') {
            return "平开";
        } else if (orderOffset == '1') {
            return "开平";
        }
        return "";
    }

    /**
     * Labels a price type: 'A' absolute, 'L' latest, 'Q' queue, 'm' market, 'M' counterparty. Any
     * unrecognised type gives "无" rather than an empty string, so it always adds text.
     */
    private static String getPriceTypeString(char priceType) {
        String result = "无";
        if (priceType == 'A') {
            result = "绝对价";
        } else if(priceType == 'L') {
            result = "最新价";
        } else if (priceType == 'Q') {
            result = "排队价";
        } else if(priceType == 'm') {
            result = "市价";
        } else if (priceType == 'M') {
            result = "对手价";
        }
        return result;
    }

    /**
     * Names a strategy type; brief drops the trailing 单 for most types. Conditional types 'C', 'D'
     * and 'E' ignore brief. orderWay 'd' or 'w' means a drawn-line order. Otherwise, an empty time
     * condition with a nonzero trigger is a price-condition order, a non-empty time condition is a
     * time-condition order, and anything else is a generic condition order; 'E' adds "-反手". An
     * unknown type returns "", which makes the trigger branch of writeStrategyLog skip its
     * stop-method line.
     */
    private static String getStrategyName(OrderData orderData, boolean brief) {
        char strategyType = orderData.getStrategyType();
        String typeDesc = "";
        if (strategyType == 'p') {
            typeDesc = brief ? "预备" : "预备单";
        } else if (strategyType == 'A') {
            typeDesc = brief ? "自动" : "自动单";
        } else if (strategyType == 'C' ||
                strategyType == 'D' ||
                strategyType == 'E'){

            if (orderData.getOrderWay() == 'd' ||
                    orderData.getOrderWay() == 'w') {
                typeDesc = "画线下单";
            } else {
                if (orderData.getTimeCondition().length() == 0 &&
                        orderData.getTriggerCondition() != 0) {
                    typeDesc = "价格条件单";
                } else if (orderData.getTimeCondition().length() != 0) {
                    typeDesc = "时间条件单";
                } else {
                    typeDesc = "条件单";
                }
            }
            if (orderData.getStrategyType() == 'E'){
                typeDesc += "-反手";
            }
        } else if (strategyType == 'L') {
            typeDesc = brief ? "限价止损" : "限价止损单";
        } else if (strategyType == 'P') {
            typeDesc = brief ? "限价止盈" : "限价止盈单";
        } else if (strategyType == 'F') {
            typeDesc = brief ?  "动态追踪" : "动态追踪单";
        } else if (strategyType == 'B') {
            typeDesc = brief ? "保本" :"保本单";
        } else if (strategyType == 'S') {
            typeDesc = brief ? "开仓止盈" : "开仓止盈单";
        } else if (strategyType == 'U') {
            typeDesc = brief ? "开仓动态止损" : "开仓动态止损单";
        } else if (strategyType == 'T') {
            typeDesc = brief ? "开仓保本" : "开仓保本单";
        } else if (strategyType == 'O'){
            typeDesc = brief ? "开仓止损" : "开仓止损单";
        }
        return typeDesc;
    }

    /***
     * 获得有效时间
     * @param validType
     * @return
     */
    static public String conditionValidType2Str(char validType) {
        // Maps validity codes '1' to '5' to labels; any other code gives an empty string, leaving
        // nothing after the 有效时间 colon.
        String strVal = "";
        if ('4' == validType) {
            strVal = "当日有效";
        } else if ('5' == validType) {
            strVal = "长期有效";
        } else if ('1' == validType) {
            strVal = "即时全部";
        } else if ('2' == validType) {
            strVal = "即时部分";
        } else if ('3' == validType) {
            strVal = "本节有效";
        }
        return strVal;
    }

    /////////////////////////////////////////////////////////////////////////////////
    /// 套利单日志
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * 套利委托状态变化
     * @param orderData
     */
    synchronized public static void writeCloudArbitrageOrderLog(CloudArbitrageOrderData orderData) {
        // Records a cloud arbitrage order's state change under category 301, only for states '6',
        // 'H', 'G', '5', 'M', 'I' and 'B'; any other state returns without writing. Content comes
        // from getCloudArbitrageContentString, and subContent from getCloudArbitrageSubString with
        // the trigger time included. No earlier record is looked up, so nothing is flagged
        // show=false here. removeRecordOrderNo is still called with the order number before the
        // transaction.
        char orderState = orderData.getOrderState();

        if (orderState != '6' &&
                orderState != 'H' &&
                orderState != 'G' &&
                orderState != '5' &&
                orderState != 'M' &&
                orderState != 'I' &&
                orderState != 'B') {
            return;
        }

        String orderNo = orderData.getSOrderNo();
        String companyNo = orderData.getCompanyNo();
        String userNo = orderData.getUserNo();
        String orderStateStr = String.valueOf(orderData.getOrderState());

        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeOrderLog: companyNo or userNo is null");
            return;
        }

        String orderContent = getCloudArbitrageContentString(orderData);

        String orderSubContent = getCloudArbitrageSubString(orderData, false);

        Realm realm = EsRealm.getTradeLogRealm();
        TradeLogDataHelper.getInstance().removeRecordOrderNo(orderNo);

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }

        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(301);
        tradeLog.setContent(orderContent);
        tradeLog.setOrderNo(orderNo);
        tradeLog.setOrderState(orderStateStr);
        tradeLog.setSubContent(orderSubContent);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * 套利单撤单
     * @param orderData
     */
    synchronized public static void writeCloudArbitrageCancelLog(CloudArbitrageOrderData orderData) {
        // Records a cloud arbitrage cancel result under category 303. A nonzero errorCode gives
        // the failure text with the resolved error message; otherwise the success text ends with
        // the order number. As in writeCancelLog, an earlier category-303 record for the same
        // company, user and order number makes the new record show=false.
        String orderNo = orderData.getSOrderNo();
        String companyNo = orderData.getCompanyNo();
        String userNo = orderData.getUserNo();
        String orderStateStr = String.valueOf(orderData.getOrderState());

        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeCancelLog: companyNo or userNo is null");
            return;
        }

        TradeLogData tradeLogData = null;
        StringBuilder contentBuilder = new StringBuilder();
        StringBuilder subContentBuilder = new StringBuilder();

        if (orderData.getErrorCode() != 0) { // 失败
            contentBuilder.append("撤回云套利单失败：")
                    .append(getCloudArbitrageCancelString(orderData))
                    .append("， 反馈信息：")
                    .append(EsDataApi.getErrorMessage(orderData.getAddressNo(),
                            orderData.getErrorCode(), orderData.getErrorText()));
        } else {
            contentBuilder.append("撤回云套利单成功：")
                    .append(getCloudArbitrageCancelString(orderData))
                    .append("， 反馈信息：成功, 委托号： ")
                    .append(orderData.getSOrderNo());
        }

        String orderContent = contentBuilder.toString();
        Realm realm = EsRealm.getTradeLogRealm();
        if (!TextUtils.isEmpty(orderNo)) {
            tradeLogData = realm.where(TradeLogData.class)
                    .equalTo("companyNo", companyNo)
                    .equalTo("userNo", userNo)
                    .equalTo("orderNo", orderNo)
                    .equalTo("sourceWay", 303)
                    .findFirst();
        }

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(303);
        tradeLog.setContent(orderContent);
        tradeLog.setOrderNo(orderNo);
        tradeLog.setOrderState(orderStateStr);

        if (subContentBuilder.length() > 0) {
            tradeLog.setSubContent(subContentBuilder.toString());
        }

        if (tradeLogData != null) {
            tradeLog.setShow(false);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 获取云套利单名称（用合约名称显示）
     * @param orderData
     * @return
     */
    public static String getCloudArbitrageName(CloudArbitrageOrderData orderData) {

        // Renders the arbitrage formula with leg names: each letter A to D is replaced by the
        // contract name of leg 0 to 3. A leg without a contract or name keeps its letter. Example:
        // formula "A-B" with legs named X and Y gives "X-Y"; without a contract for leg B it gives
        // "X-B". Other characters pass through, and an empty formula returns "".
        String formula = orderData.getFormula();

        String[] contractName = new String[4];

        for (int i = 0; i < orderData.getContracts().length; i++) {
            Contract contract = orderData.getContracts()[i];

            if (contract != null) {
                contractName[i] = contract.getContractName();
            }
        }

        if (!TextUtils.isEmpty(formula)) {
            StringBuilder stringBuilder = new StringBuilder();

            char[] sCom = formula.toCharArray();
            for (char c : sCom) {
                if (c == 'A') {
                    if (!TextUtils.isEmpty(contractName[0]))
                        stringBuilder.append(contractName[0]);
                    else
                        stringBuilder.append(c);
                }
                else if (c == 'B') {
                    if (!TextUtils.isEmpty(contractName[1]))
                        stringBuilder.append(contractName[1]);
                    else
                        stringBuilder.append(c);
                }
                else if (c == 'C') {
                    if (!TextUtils.isEmpty(contractName[2]))
                        stringBuilder.append(contractName[2]);
                    else
                        stringBuilder.append(c);
                } else if (c == 'D') {
                    if (!TextUtils.isEmpty(contractName[3]))
                        stringBuilder.append(contractName[3]);
                    else
                        stringBuilder.append(c);
                } else {
                    stringBuilder.append(c);
                }
            }
            return stringBuilder.toString();
        }

        return "";
    }

    /**
     * 云套利单开平上
     * @param bean
     * @param <T>
     * @return
     */
    public static <T> String getCloudArbitrageOrderOffset(T bean) {
        // Gives one offset word for a whole arbitrage order. If every leg below validQty has the
        // first leg's offset, that offset's word is returned; otherwise the result is 移仓 (position
        // roll). Example: offsets 'O','C' with validQty 2 give 移仓, while 'C','C' give 平. Any other
        // bean type returns empty, and a validQty of 0 or 1 looks only at the first leg.
        char[] sOffset;
        int validQty = 0;
        if (bean instanceof CloudArbitrageOrderData) {
            CloudArbitrageOrderData orderData = (CloudArbitrageOrderData) bean;

            sOffset = orderData.getOffset();
            validQty = orderData.getValidQty();
        }
        else if (bean instanceof TrdCloudArbitrageInsertReq) {
            TrdCloudArbitrageInsertReq insertReq = (TrdCloudArbitrageInsertReq) bean;

            sOffset = insertReq.getOffset();
            validQty = insertReq.getValidQty();
        } else {
            return "";
        }

        char top = sOffset[0];

        for (int i = 1; i < validQty; i++) {
            if (sOffset[i] != top) {
                return "移仓";
            }
        }

        return getCloudArbitrageOrderOffset(top);
    }

    /**
     * 获取云套利单显示信息
     * @param orderData
     * @return
     */
    public static String getCloudArbitrageString(CloudArbitrageOrderData orderData) {

        // Summarises an arbitrage order as name, direction, offset, quantity in 份 and order
        // number, e.g. "X-Y, 买开3份, 编号： S1"; a null order gives "".
        if (orderData == null) {
            return "";
        }

        return getCloudArbitrageName(orderData) + ", "
                    + getOrderDirectString(orderData.getSDirect()) + getCloudArbitrageOrderOffset(orderData)
                    + orderData.getSOrderQty() + "份, 编号： " + orderData.getSOrderNo();
    }

    /**
     * 获取云套利单信息（撤单时）
     * @param orderData
     * @return
     */
    public static String getCloudArbitrageCancelString(CloudArbitrageOrderData orderData) {
        // Cancel summary of the form "<name>, 撤<qty>份"; a null order gives "".
        if (orderData == null) {
            return "";
        }

        return getCloudArbitrageName(orderData)
                + ", 撤" + orderData.getSOrderQty() + "份";
    }

    /**
     * 生成云套利单详细信息
     * @param orderData
     * @param isInsert
     * @return
     */
    public static String getCloudArbitrageSubString(CloudArbitrageOrderData orderData, boolean isInsert) {
        // Builds the multi-line detail text. It starts with the formula, its comparison (condition
        // 'L' as <=, anything else as >=), the trigger price and the leg-priority label. One line
        // follows per leg up to validQty, then the option flags, then the add time. The trigger
        // time is added unless isInsert is set; writeCloudArbitrageInsertLog passes true and
        // writeCloudArbitrageOrderLog passes false.
        StringBuilder subContentBuilder = new StringBuilder();

        subContentBuilder.append(orderData.getFormula())
                .append(": ")
                .append(orderData.getTriggerCondition() == 'L' ? "<=" : ">=")
                .append(orderData.getTriggerPrice())
                .append(", ")
                .append(getPriorityLegTypeStr(orderData.getPriorityLeg()))
                .append("\n");

        boolean fir = false;

        boolean autoTimeCondition = false;
        for (int i = 0; i < orderData.getValidQty(); i++) {
            switch (i) {
                case 0:
                    subContentBuilder.append("A: ");
                    break;
                case 1:
                    subContentBuilder.append("B: ");
                    break;
                case 2:
                    subContentBuilder.append("C: ");
                    break;
                case 3:
                    subContentBuilder.append("D: ");
                    break;
                default:
                    break;
            }

            // A nonzero leg price is a point offset on the price type, cast to int: type 'M' with
            // 2.0 gives "对手价+2点", and with -1.0 gives "对手价-1点". Zero prints just the type label.
            String priceStr = "";
            if (orderData.getOrderPrice()[i] != 0) {
                priceStr = getPriceTypeString(orderData.getOrderPriceType()[i]);
                priceStr += ((orderData.getOrderPrice()[i] > 0 ? "+" : "") + ((int) orderData.getOrderPrice()[i]) + "点");
            } else {
                priceStr = getPriceTypeString(orderData.getOrderPriceType()[i]);
            }

            subContentBuilder.append(getOrderDirectString(orderData.getDirect()[i]));

            subContentBuilder.append(getCloudArbitrageOrderOffset(orderData.getOffset()[i]));

            subContentBuilder.append(orderData.getOrderQty()[i]).append("手")
                    .append(", ").append(priceStr).append(", ");

            // A nonzero chase depth prints the chase distance in ticks: the chase tick divided by
            // the leg commodity's price tick and truncated, so 10 over 5 gives "追单2". A depth of 0
            // prints "--".
            if (orderData.getChaseDepth()[i] != 0) {
                String tickStr = "--";

                if (orderData.getChaseDepth()[i] != 0) {
                    tickStr = String.valueOf((int) (orderData.getChaseTick()[i] / orderData.getContracts()[i].getCommodity().getPriceTick()));
                }

                subContentBuilder.append("追单").append(tickStr).append(", ");
            } else {
                subContentBuilder.append("--, ");
            }

            // Hedge 'T' prints 投机 (speculation); any other value prints 套保 (hedge).
            subContentBuilder.append(orderData.getHedge()[i] == 'T' ? "投机" : "套保");
            subContentBuilder.append("\n");
        }

        // fir records whether a flag was printed, so separators come out right. Both flags give
        // "自动撤单、自动拆单、当日有效", one gives "自动拆单、当日有效", and none gives "当日有效". Validity '5' reads
        // long-term and anything else same-day.
        if (orderData.getPriorityWaitTime() != 0) { // 自动撤单
            subContentBuilder.append("自动撤单");
            fir = true;
        }

        if (orderData.isWaitLastGroupMatch()) {
            if (fir) {
                subContentBuilder.append("、");
            }

            fir = true;
            subContentBuilder.append("自动拆单");
        }

        if (fir) {
            subContentBuilder.append("、");
        }

        subContentBuilder.append(orderData.getValidType() == '5' ? "长期有效" : "当日有效");

        // Any nonzero entry in the begin-time condition array adds "、按时段生效" (effective by
        // session); an empty array adds nothing.
        for (int i = 0; i < orderData.getBeginTimeCondition().length; i++) {
            if (orderData.getBeginTimeCondition()[i] != 0) {
                autoTimeCondition = true;
                break;
            }
        }

        if (autoTimeCondition) {
            subContentBuilder.append("、").append("按时段生效");
        }

        subContentBuilder.append("\n")
                .append("添加时间：")
                .append(orderData.getInsertDateTime());

        if (!isInsert) {
            subContentBuilder.append("\n")
                    .append("触发时间：")
                    .append(orderData.getUpdateDateTime());
        }

        return subContentBuilder.toString();
    }

    /**
     * Joins the trigger summary with the per-leg results from getCloudArbitrageResultString; when
     * those results are empty, the 委托结果 line is left out entirely.
     */
    public static String getCloudArbitrageContentString(CloudArbitrageOrderData orderData) {
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("套利单触发：")
                .append(getCloudArbitrageString(orderData));

        String mappingOrder = getCloudArbitrageResultString(orderData);

        if (!mappingOrder.isEmpty()) {
            contentBuilder.append("\n委托结果：")
                    .append(mappingOrder);
        }

        return contentBuilder.toString();
    }

    /**
     * 获取套利单详情
     * @param orderData
     * @return
     */
    public static String getCloudArbitrageResultString(CloudArbitrageOrderData orderData) {
        // Lists the child orders linked to an arbitrage order, fetched through EsDataApi by
        // company, user, address and order number. It also lists leg indices reported as failed by
        // EsTradeApi, and both lists null or empty yields "". Each child line shows contract name
        // (its number when EsDataApi.getContract returns null), direction, offset, quantity, raw
        // price, chase ticks and hedge. The error message is added when errorCode is nonzero, and
        // lines are newline-separated.
        List<OrderData> list = EsDataApi.getCloudArbitrageMappingOrderDataList(orderData.getCompanyNo(),
                orderData.getUserNo(), orderData.getAddressNo(), orderData.getSOrderNo());

        List<Integer> errList = EsTradeApi.getCloudArbitrageMappingErrOrderDataList(orderData.getCompanyNo(),
                orderData.getUserNo(), orderData.getAddressNo(), orderData.getSOrderNo());

        if ((list == null || list.size() == 0)
                && (errList == null || errList.size() == 0)) {
            return "";
        }

        StringBuilder contentBuilder = new StringBuilder();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OrderData orderData1 = list.get(i);

                String contractNo = orderData1.getContractNo();

                // The child's contract number is looked up among the parent's leg contract numbers
                // to find its leg index. A child matching no leg, or whose leg has no chase depth,
                // prints "--" for chasing.
                List<String> stringList = Arrays.asList(orderData.getContractNo());

                int pos = stringList.indexOf(contractNo);
                String tickStr = "--";
                if (pos >= 0 && orderData.getChaseDepth()[pos] > 0) {
                    tickStr = String.valueOf((int) (orderData.getChaseTick()[pos] / orderData.getContracts()[pos].getCommodity().getPriceTick()));
                }

                Contract orderContract = EsDataApi.getContract(orderData1.getContractNo());

                contractNo = (orderContract == null ? contractNo : orderContract.getContractName());

                contentBuilder.append(contractNo) // 合约
                        .append(", ")
                        .append(getOrderDirectString(orderData1.getDirect())) // 买卖
                        .append(getCloudArbitrageOrderOffset(orderData1.getOffset())) // 开平
                        .append(orderData1.getOrderQty()) // 委托数量
                        .append("手， ")
                        .append(orderData1.getOrderPrice()) // 委托价格
                        .append(", 追单：").append(tickStr) // 追单
                        .append(", ")
                        .append(orderData1.getHedge() == 'T' ? "投机" : "套保"); // 投机套保

                if (orderData1.getErrorCode() != 0) {
                    contentBuilder.append(" ").append(EsDataApi.getErrorMessage(orderData1.getAddressNo(), orderData1.getErrorCode(), orderData1.getErrorText()));
                }

                if (i != list.size() - 1) {
                    contentBuilder.append("\n");
                }
            }
        }

        // Each failed-leg entry is an index into the parent's contracts array and adds "<contract
        // name>, 委托失败"; a newline goes before it whenever text already precedes.
        if (errList != null) {
            for (int i = 0; i < errList.size(); i++) {
                int order = errList.get(i);
                if (contentBuilder.length() > 0) {
                    contentBuilder.append("\n");
                }
                contentBuilder.append(orderData.getContracts()[order].getContractName()).append(", 委托失败");
            }
        }

        return contentBuilder.toString();
    }

    /**
     * 云套利单添加日志
     * @param orderData
     */
    synchronized public static void writeCloudArbitrageInsertLog(CloudArbitrageOrderData orderData) {
        // Records a successfully added cloud arbitrage order under category 302, with subContent
        // built with isInsert true, so no trigger time appears. Duplicate handling mirrors
        // writeOrderLog: an earlier category-302 record is looked up only when TradeLogDataHelper
        // does not report the order number as contained. removeRecordOrderNo is called either way.
        String orderNo = orderData.getSOrderNo();
        String companyNo = orderData.getCompanyNo();
        String userNo = orderData.getUserNo();
        String orderStateStr = String.valueOf(orderData.getOrderState());

        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeOrderLog: companyNo or userNo is null");
            return;
        }

        StringBuilder contentBuilder = new StringBuilder();

        String orderSubContent = getCloudArbitrageSubString(orderData, true);

        TradeLogData tradeLogData = null;
        contentBuilder.append("添加云套利单成功：").append(getCloudArbitrageString(orderData));

        String orderContent = contentBuilder.toString();
        Realm realm = EsRealm.getTradeLogRealm();
        if (!TextUtils.isEmpty(orderNo)) {
            if (!TradeLogDataHelper.getInstance().containOrderNo(orderNo)) {
                tradeLogData = realm.where(TradeLogData.class)
                        .equalTo("companyNo", companyNo)
                        .equalTo("userNo", userNo)
                        .equalTo("orderNo", orderNo)
                        .equalTo("sourceWay", 302)
                        .findFirst();
            }
        }
        TradeLogDataHelper.getInstance().removeRecordOrderNo(orderNo);

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(302);
        tradeLog.setContent(orderContent);
        tradeLog.setOrderNo(orderNo);
        tradeLog.setOrderState(orderStateStr);
        tradeLog.setSubContent(orderSubContent);
        if (tradeLogData != null) {
            tradeLog.setShow(false);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 套利委托发出
     * @param req
     */
    synchronized public static void writeCloudArbitrageInsertSendLog(TrdCloudArbitrageInsertReq req) {
        // Logs an arbitrage order as it is sent, built from the request instead of an order
        // record. The content is name, direction, offset and quantity in 份, with no order number
        // and no subContent. It shares category 301 with writeCloudArbitrageOrderLog.
        String companyNo = req.getCompanyNo();
        String userNo = req.getUserNo();

        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(companyNo)) {
            EsLog.w(TradeLogUtil.class.getSimpleName(),
                    "writeOrderLog: companyNo or userNo is null");
            return;
        }

        StringBuilder contentBuilder = new StringBuilder();

        contentBuilder.append("委托发出：")
                .append(getCloudArbitrageName(req))
                .append(", ")
                .append(getOrderDirectString(req.getSDirect()))
                .append(getCloudArbitrageOrderOffset(req))
                .append(req.getSOrderQty())
                .append("份");

        String orderContent = contentBuilder.toString();
        Realm realm = EsRealm.getTradeLogRealm();

        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        TradeLogData tradeLog = realm.createObject(TradeLogData.class);
        tradeLog.setCompanyNo(companyNo);
        tradeLog.setUserNo(userNo);
        tradeLog.setDateTime(new Date());
        tradeLog.setSourceWay(301);
        tradeLog.setContent(orderContent);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same formula rendering as the CloudArbitrageOrderData overload, but names come from looking
     * up each of the first validQty contract numbers with EsDataApi.getContract; a null result
     * leaves that letter in place.
     */
    public static String getCloudArbitrageName(TrdCloudArbitrageInsertReq req) {
        String formula = req.getFormula();

        String[] contractName = new String[4];

        for (int i = 0; i < req.getValidQty(); i++) {
            String contractNo = req.getContractNo()[i];
            Contract contract = EsDataApi.getContract(contractNo);

            if (contract != null) {
                contractName[i] = contract.getContractName();
            }
        }

        if (!TextUtils.isEmpty(formula)) {
            StringBuilder stringBuilder = new StringBuilder();

            char[] sCom = formula.toCharArray();
            for (char c : sCom) {
                if (c == 'A') {
                    if (!TextUtils.isEmpty(contractName[0]))
                        stringBuilder.append(contractName[0]);
                    else
                        stringBuilder.append(c);
                }
                else if (c == 'B') {
                    if (!TextUtils.isEmpty(contractName[1]))
                        stringBuilder.append(contractName[1]);
                    else
                        stringBuilder.append(c);
                }
                else if (c == 'C') {
                    if (!TextUtils.isEmpty(contractName[2]))
                        stringBuilder.append(contractName[2]);
                    else
                        stringBuilder.append(c);
                } else if (c == 'D') {
                    if (!TextUtils.isEmpty(contractName[3]))
                        stringBuilder.append(contractName[3]);
                    else
                        stringBuilder.append(c);
                } else {
                    stringBuilder.append(c);
                }
            }
            return stringBuilder.toString();
        }

        return "";
    }

    /**
     * Maps a single leg offset to its word with the same codes as getOrderOffsetString, but
     * without any contract or order-type filtering; unknown codes give "".
     */
    public static String getCloudArbitrageOrderOffset(char sOffset) {
        if (sOffset == 'O') {
            return "开";
        } else if (sOffset == 'C') {
            return "平";
        } else if (sOffset == 'T') {
            return "平今";
        } else if (sOffset == '2') {
            return "平开";
        } else if (sOffset == '1') {
            return "开平";
        }
        return "";
    }

    /**
     * '0' means all legs at once, and '1' to '3' put leg A to C first. Every other character, not
     * just '4', falls through to leg D first.
     */
    public static String getPriorityLegTypeStr(char priorityLeg) {
        switch (priorityLeg) {
            case '0':
                return "全部同时";
            case '1':
                return "先手A";
            case '2':
                return "先手B";
            case '3':
                return "先手C";
            default:
                return "先手D";
        }
    }
}
