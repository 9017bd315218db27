/*
 * Validates and sends trading orders: opens, closes, reverse closes, modifications, cancels,
 * exercise and waiver requests, self-hedge, price enquiries, and two-leg combined opens and
 * closes, plus batch cancel-all and close-all. Entry points first run shared checks for login, a
 * network state that allows trading, the contract, the price tick and the quantity. The
 * InsertOrder then passes through warning, deviation and confirmation dialogs, whose listeners
 * finish the work and hand the order to EsDataApi. Close paths split the quantity between a normal
 * leg and a T-offset leg according to the cover-T-first setting. Several checks rewrite the order
 * they are given, such as turning a type '1' order into a priced type '2' order, so the order of
 * calls matters.
 */
package com.zenbenia.ui.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dm.EsNetStateNotification;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.picker.EsCombinationOrderDialog;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeConfirmDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state except the shared Handler; every method is static and works on the InsertOrder,
 * OrderData or PositionData passed in, which many methods change in place before sending.
 */
public class EsTradeOrderInsertUtil
{
    public static final String TAG = "EsTradeOrderInsetUtil";
    /**
     * Bound to the main looper, so each step of the cancel-all and close-all walks runs on the UI
     * thread, where it may show toasts and dialogs; both walks share this one instance.
     */
    private final static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs three gates in a fixed order and stops at the first failure: a missing account opens
     * the login screen, a network state that forbids trading shows a one-button reminder, and a
     * bad contract leaves the toast that checkContract shows. Returns true only when all three
     * pass.
     */
    public static boolean tradeStateCheck(Context context, Contract contract)
    {
        if (!checkUserLogin())
        {
            EsLog.i(TAG, "Check user login fail!");
            EsUIApi.startLoginActivity();
            return false;
        }

        if (!checkNetState())
        {
            EsLog.i(TAG, "Check user net fail!");

            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(context);
            oneButtonTipDialog.setTitle(context.getString(R.string.es_trade_info_reminder));
            oneButtonTipDialog.addContent(context.getString(R.string.es_trade_info_reminder_message_opencover));
            oneButtonTipDialog.show();
            return false;
        }

        if (!checkContract(context, contract))
        {
            EsLog.i(TAG, "Check contract fail!");
            return false;
        }

        return true;
    }

    /**
     * 检查当前网络环境是否可以进行交易,在交易环境关闭时提示用户不能交易
     *
     * @param mContext activity Context
     * @return 是否可以交易
     */
    public static boolean checkCanTrade(Context mContext)
    {
        // Makes the same test as checkNetState, but also shows the reminder dialog when trading is
        // not allowed, so a caller that must stay silent uses checkNetState instead.
        boolean isCanTrade = false;
        if (!EsNetStateNotification.getInstance().isCanTrade())
        {
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(mContext);
            oneButtonTipDialog.setTitle(mContext.getString(R.string.es_trade_info_reminder));
            oneButtonTipDialog.addContent(mContext.getString(R.string.es_trade_info_reminder_message_opencover));
            oneButtonTipDialog.show();
        } else
        {
            isCanTrade = true;
        }
        return isCanTrade;
    }

    /**
     * 检查当前是否已经登录
     *
     * @return 是否已经登录
     */
    public static boolean checkUserLogin()
    {
        // Being logged in means only that the shared login data holds a non-null current account.
        return EsLoginAccountData.getInstance().getCurrentAccount() != null;
    }

    /**
     * 检测当前网络环境是否可以进行交易操作
     *
     * @return 是否可以进行交易操作
     */
    public static boolean checkNetState()
    {
        boolean canTrade = EsNetStateNotification.getInstance().isCanTrade();
        return canTrade;
    }

    /**
     * 检测合约
     *
     * @param mContext context
     * @param contract 当前合约
     * @return 合约是否有效
     */
    public static boolean checkContract(Context mContext, Contract contract)
    {
        // A null contract gets the choose-contract toast, not the contract-missing toast that
        // other checks in this class use.
        if (contract == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_chosecontract);
            return false;
        }

        // Prefers the trade-side contract with the same number and falls back to the one passed
        // in; the number checks below run on whichever is chosen.
        Contract tradeContract = EsDataApi.getTradeContract(contract.getContractNo());
        if (tradeContract == null)
        {
            tradeContract = contract;
        }

        String contractNo = tradeContract.getContractNo();
        if (TextUtils.isEmpty(contractNo))
        {
            ToastHelper.showOnBlueBg("合约号不存在");
            return false;
        }
        // Any contract number that ends with the INDEX suffix is rejected with a toast, even when
        // login and network are fine.
        if (contractNo.endsWith("INDEX"))
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_index_cannot_trade);
            return false;
        }
        return true;
    }

    /**
     * 把分数形式的价格字符串转换为double
     *
     * @param contract 合约
     * @param priceStr 价格字符串
     * @return 转换后的价格，无法转换时返回0
     */
    public static double turnPriceStrToDouble(Contract contract, String priceStr)
    {
        // Returns 0.0 for an empty string, a null contract or a converted string that does not
        // parse; the contract's commodity must be non-null because its price denominator drives
        // the fraction conversion. Parse exceptions are printed and swallowed.
        if (!TextUtils.isEmpty(priceStr) && contract != null)
        {
            String doubleStr = EsDataApi.getDoubleStrFromFractionStr(priceStr, contract.getCommodity().getPriceDeno());
            try
            {
                return Double.parseDouble(doubleStr);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return 0.0;
    }

    /**
     * 检测合约和价格价格
     *
     * @param context        context
     * @param priceStr       价格
     * @param quantityStr    数量
     * @param contract       合约类
     * @param specialId      特殊价格Id
     * @return 是否有效
     */
    public static boolean inputCheck(Context context, String priceStr, BigInteger quantityStr, Contract contract, int specialId)
    {
        // Short-circuits: the contract, login and network checks run first, and the quantity and
        // price checks run, and show their toasts, only when those pass.
        return inputCheck(context, contract) && checkPriceQty(context, priceStr, contract, quantityStr, specialId);
    }

    public static boolean inputCheck(Context mContext, BigInteger quantityStr, Contract contract)
    {
        // Same gate as the price variant but with only a quantity check, for callers that have no
        // price to validate.
        return inputCheck(mContext, contract) && checkQty(mContext, quantityStr);
    }

    /**
     * 检测价格有效性,判断价格，合约等数据是否有效
     *
     * @param context     context
     * @param insertOrder 订单数据
     * @return 价格是否有效, 价格非法等原因时返回false
     */
    public static boolean checkPriceCommon(Context context, InsertOrder insertOrder)
    {
        // Validates and can also rewrite the order (see the type '1' branch below), so a caller
        // that needs the original type or price must read it before calling.
        Contract c = insertOrder.getContract();
        if (c == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_contractnoexist);
            return false;
        }

        // The zero-price test applies only to type '2' orders on contracts that are neither
        // foreign nor allowed below zero. A converted price that does not parse fails the same way
        // as zero, with the same toast.
        if (insertOrder.getOrderType() == '2' &&
                !c.isPriceBelowZero() && !c.isForeignContract())
        {
            String priceStr = EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(), c.getCommodity().getPriceDeno());

            try
            {
                double priceDouble = Double.parseDouble(priceStr);
                if (priceDouble == 0.0)
                {
                    ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return false;
                }

            } catch (NumberFormatException e)
            {
                ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_fillpriceqty);
                return false;
            }
        }

        insertOrder.getOrderPriceType();
        // When isMarketPriceAvailable is false, a type '1' order becomes a type '2' order priced
        // by transMarketPriceDouble from the current quote and written with two decimals, e.g.
        // 3456.789 becomes 3456.79. The method still returns true.
        if (insertOrder.getOrderType() == '1' && !c.isMarketPriceAvailable())
        {
            QuoteBetData quoteBetData = new QuoteBetData(c);
            double equalPrice = EsSettingHelper.transMarketPriceDouble(c, insertOrder.getDirect(), quoteBetData);

            insertOrder.setOrderPrice(String.format(Locale.getDefault(), "%.2f", equalPrice));
            insertOrder.setOrderType('2');
        }
        return true;
    }

    public static boolean checkPriceWithValid(Context mContext, InsertOrder insertOrder)
    {
        if (!checkPriceCommon(mContext, insertOrder))
        {
            return false;
        }
        // Runs after checkPriceCommon so the tick check sees any price written by the type '1'
        // conversion; getContract() is non-null here because checkPriceCommon already returned
        // false for null.
        boolean validPrice = EsDataApi.isValidPrice(insertOrder.getContract().getCommodity(), insertOrder.getOrderPrice());
        if (!validPrice)
        {
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(mContext);
            oneButtonTipDialog.addContent(mContext.getString(R.string.es_baseapi_trademethods_price_tick_valid));
            oneButtonTipDialog.show();
            return false;
        }
        return true;
    }

    /**
     * 检测价格格式,判断的价格是否符合报价规范
     *
     * @param context     context
     * @param insertOrder 订单数据
     * @param specialId   特殊价格Id
     * @return 订单价格是否有效
     */
    public static boolean checkPriceSpecialId(Context context, InsertOrder insertOrder, int specialId)
    {
        Contract c = insertOrder.getContract();
        if (c == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_contractnoexist);
            return false;
        }

        // With an invalid quote only some specialId values may go on: 1 for any contract, and also
        // 5 for foreign contracts. With a valid quote every specialId passes. checkPrice applies
        // the same rule.
        QuoteBetData data = new QuoteBetData(c);
        if (!data.isValid())
        {
            if (c.isForeignContract())
            {
                if ((specialId != 5) && (specialId != 1))
                {
                    ToastHelper.showOnBlueBg(R.string.es_baseapi_trade_quote_input_valid);
                    return false;
                }
            }
            else
            {
                if (specialId != 1)
                {
                    ToastHelper.showOnBlueBg(R.string.es_baseapi_trade_quote_input_valid);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 询价设置
     *
     * @param mContext    this
     * @param companyNo   公司号
     * @param userNo      用户号
     * @param addressNo   地址号
     * @param contractStr 合约号
     */
    public static void askPrice(Context mContext, String companyNo, String userNo, String addressNo, String contractStr)
    {
        // Starts from defaultOrder, then overwrites price, type, direction, quantity, offset and
        // hedge; only the account, contract, order way, valid type and any split maximum survive
        // from the default. The request is logged before it is sent, and no login, network or
        // contract check runs here.
        InsertOrder insertOrder = defaultOrder(mContext, companyNo, userNo, addressNo, contractStr);
        insertOrder.setOrderPrice("0");
        insertOrder.setOrderType('7');
        insertOrder.setDirect('A');
        insertOrder.setOrderQty(BigInteger.ZERO);
        insertOrder.setOffset('\0');
        insertOrder.setHedge('\0');
        insertOrder.setSourceWay(152);

        EsTradeLogUtil.writeTradeLog(mContext, insertOrder);
        EsDataApi.openTradeOrder(insertOrder);
    }

    /**
     * 反向开仓接口
     *
     * @param context       this
     * @param reversePos    反向持仓
     * @param reverseSubQty 反向委托数量
     */
    public static void reversePosition(Context context, PositionData reversePos, int reverseSubQty)
    {
        // Uses the quote-side contract; when it is missing, the call ends with a toast before any
        // login or network check.
        Contract contract = EsDataApi.getQuoteContract(reversePos.getContractNo());
        if (contract == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_contractnoexist);
            return;
        }

        if (!tradeStateCheck(context, contract))
        {
            return;
        }

        // The reverse order trades against the held side: a position with direction 'S' is closed
        // with 'B', and any other direction with 'S'.
        char reverseDirect = reversePos.getDirect() == 'S' ? 'B' : 'S';

        final InsertOrder insertOrder = new InsertOrder();
        insertOrder.setCompanyNo(reversePos.getCompanyNo());
        insertOrder.setUserNo(reversePos.getUserNo());
        insertOrder.setAddressNo(reversePos.getAddressNo());
        insertOrder.setContractNo(reversePos.getContractNo());
        insertOrder.setOrderWay('E');
        insertOrder.setValidType('4');
        insertOrder.setDirect(reverseDirect);
        insertOrder.setOffset('C');
        insertOrder.setOrderQty(BigInteger.valueOf((reverseSubQty)));
        insertOrder.setHedge(reversePos.getHedge());

        // The split maximum comes from the global setting only when splitting is switched on;
        // otherwise the order keeps whatever maximum InsertOrder starts with.
        if (EsSettingHelper.getTradeSplitOrder())
        {
            insertOrder.setMaxOrderQty(new BigInteger(String.valueOf(EsSettingApi.getTradeSplitOrderMax(null))));
        }

        // transReversePriceType chooses type '1' when it returns 'm' and type '2' otherwise; the
        // price itself is not set here but inside reverseOrder, at send time.
        if (EsSettingHelper.transReversePriceType(context, contract) == 'm')
        {
            insertOrder.setOrderType('1');
        }
        else
        {
            insertOrder.setOrderType('2');
        }

        // These position quantities are read now, before any confirm dialog, so a confirmed order
        // is split by the position as it stood when the dialog opened, while its price is read
        // later when reverseOrder runs.
        boolean coverTFirst = EsSettingHelper.isCoverTFirst(contract.getCommodity().getCommodityNo());
        long positionQty = EsTradeUtil.getValidPosition(contract, reversePos.getDirect(), reversePos.getHedge());
        long positionQtyT = EsTradeUtil.getValidPositionT(contract, reversePos.getDirect(), reversePos.getHedge());

        insertOrder.setReverse(true);
        insertOrder.setSeparate(EsSettingHelper.getTradeSplitOrder());
        insertOrder.setSourceWay(reversePos.getSourceWay());
        boolean backhandConfirmation = (EsSettingApi.getTradeBackhandConfirmation() == 1); //为1时直接下单，不弹确认窗
        if (backhandConfirmation)
        {
            reverseOrder(insertOrder, coverTFirst, reverseSubQty, positionQty, positionQtyT);
        } else
        {
            // The dialog shows the order before any price is set on it, because reverseOrder fills
            // in the price only after confirmation.
            final EsTradeConfirmDialog tradeConfirmDialog = new EsTradeConfirmDialog(context);
            tradeConfirmDialog.setThemeView();
            tradeConfirmDialog.setInsertOrder(insertOrder);
            tradeConfirmDialog.setListener(() ->
            {
                reverseOrder(insertOrder, coverTFirst, reverseSubQty, positionQty, positionQtyT);
                EsLog.i("[EsTradeConfirmDialog reversePosition onConfirm !]", insertOrder.toString());
            });
            tradeConfirmDialog.show();
        }
    }

    /**
     * Sends the reverse close as one or two coverTradeOrder calls. With coverTFirst the T leg
     * takes min(requested, T quantity) and the rest goes out with offset 'C'; otherwise the 'C'
     * leg takes min(requested, total minus T) and the rest goes out as a T leg. E.g. 5 requested
     * with 2 in T, T first, gives T 2 and 'C' 3; 8 requested from 10 held with 4 in T, not T
     * first, gives 'C' 6 and T 2.
     */
    private static void reverseOrder(InsertOrder insertOrder, boolean coverTFirst, long reverseSubQty,
                                     long positionQty, long positionQtyT)
    {
        long subQty;
        double reversePrice = EsSettingHelper.transReversePriceDouble(insertOrder.getContract(), insertOrder.getDirect());

        // The price is resolved at send time, so it reflects the quote when the order goes out,
        // not when the dialog opened.
        insertOrder.setOrderPrice(String.valueOf(reversePrice));
        if (coverTFirst)
        {
            subQty = Math.min(reverseSubQty, positionQtyT);
            if (subQty > (long) 0)
            {
                insertOrder.setOrderQty(BigInteger.valueOf((subQty)));
                insertOrder.setCoverT(true);
                insertOrder.setOffset('T');
                EsDataApi.coverTradeOrder(insertOrder);
            }

            long remainSubQty = reverseSubQty - subQty;
            if (remainSubQty > (long) 0)
            {
                // The remainder is a clone of the order after the first leg's fields were set, so
                // it carries the same price, direction and account, and only its quantity, cover-T
                // flag and offset are replaced.
                InsertOrder remainOrder = insertOrder.clone();
                remainOrder.setOrderQty(BigInteger.valueOf((remainSubQty)));
                remainOrder.setCoverT(false);
                remainOrder.setOffset('C');
                EsDataApi.coverTradeOrder(remainOrder);
            }
        } else
        {
            subQty = Math.min(reverseSubQty, positionQty - positionQtyT);
            if (subQty > (long) 0)
            {
                insertOrder.setOrderQty(BigInteger.valueOf((subQty)));
                insertOrder.setCoverT(false);
                insertOrder.setOffset('C');
                EsDataApi.coverTradeOrder(insertOrder);
            }

            long remainSubQty = reverseSubQty - subQty;
            if (remainSubQty > (long) 0)
            {
                InsertOrder remainOrder = insertOrder.clone();
                remainOrder.setOrderQty(BigInteger.valueOf((remainSubQty)));
                remainOrder.setCoverT(true);
                remainOrder.setOffset('T');
                EsDataApi.coverTradeOrder(remainOrder);
            }
        }
    }

    /**
     * 修改订单，即发出平改指令到底层
     *
     * @param context      本身
     * @param orginalOrder 原有订单
     * @param priceStr     订单价格
     * @param qtyStr       改成的订单数量
     */
    public static void modifyOrder(Context context, final OrderData orginalOrder, String priceStr, String qtyStr)
    {
        Contract contract = EsDataApi.getQuoteContract(orginalOrder.getContractNo());
        if (contract == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_contractnoexist);
            return;
        }
        if (!tradeStateCheck(context, contract))
        {
            return;
        }

        // formatOrderPrice normalises the typed price so it can be compared with the stored
        // double; qtyStr must parse as a long, otherwise NumberFormatException leaves this method.
        double tempPrice = EsDataApi.formatOrderPrice(contract, priceStr);
        BigInteger tempQty = BigInteger.valueOf(Long.parseLong(qtyStr));

        //判断一下参数数值有没有改变
        if ((tempQty.compareTo(orginalOrder.getOrderQty()) == 0)
                && (tempPrice == orginalOrder.getOrderPrice()))
        {
            // Reached only when both the quantity and the price match the original exactly (plain
            // double equality for the price); a change to either one alone lets the modify go
            // through.
            ToastHelper.showOnBlueBg(R.string.es_baseapi_trademethods_input_valid);
            return;
        }

        // Zero is passed as the split maximum unless splitting is switched on, in which case the
        // global setting supplies it.
        BigInteger maxSubQty = BigInteger.ZERO;
        if (EsSettingHelper.getTradeSplitOrder())
        {
            maxSubQty = new BigInteger(String.valueOf(EsSettingApi.getTradeSplitOrderMax(null)));
        }

        //期货中单位是手，股票中单位是股，1手为100股需要转换
        if (contract.isStock())
        {
            // For stocks the separate flag is not set on the original order, unlike the non-stock
            // branch below, which refreshes it from the setting before modifying.
            EsDataApi.modifyTradeOrder(orginalOrder, tempPrice, tempQty.multiply(BigInteger.valueOf(100)), maxSubQty);
        } else
        {
            orginalOrder.setSeparate(EsSettingHelper.getTradeSplitOrder());
            EsDataApi.modifyTradeOrder(orginalOrder, tempPrice, tempQty, maxSubQty);
        }
    }

    /**
     * 平仓接口
     *
     * @param context            context
     * @param insertOrder        insertOrder
     * @param needConfirmDialog  是否需要显示平仓确认弹窗
     */
    public static void insertOrderCover(Context context, InsertOrder insertOrder, boolean needConfirmDialog)
    {
        // Contract, login, network and tick validity are checked before any warning appears; the
        // warnings are then shown one per entry, and only the last confirmation reaches
        // dealInsertOrderCover, with logging on.
        if (!checkBeforeCover(context, insertOrder))
        {
            return;
        }
        List<Integer> listWarm = EsTradeUtil.getOrderWarn(context, insertOrder);
        if (!listWarm.isEmpty())
        {
            showCoverOrderDialog(context, listWarm, insertOrder, needConfirmDialog);
        } else
        {
            dealInsertOrderCover(context, insertOrder, needConfirmDialog, true);
        }
    }

    /**
     * 真正下平仓单处
     *
     * @param context           context
     * @param insertOrder       insertOrder
     * @param writeLog          是否需要写日志
     * @param needConfirmDialog 是否需要显示平仓确认弹窗
     */
    public static void dealInsertOrderCover(Context context, InsertOrder insertOrder, boolean needConfirmDialog, boolean writeLog)
    {
        // Serves single closes and the legs of a combined close; writeLog is true on the single
        // path and false from dealCombinedOrderCover, and it also decides whether the confirm
        // dialog can appear at all.
        final Contract c = insertOrder.getContract();
        if (c == null)
        {
            return;
        }
        final Commodity commodity = c.getCommodity();

        //普通交易类型，非套利
        if (!c.isArbitrageContract() && insertOrder.getOrderType() == '2')
        {
            // The zero-price guard covers non-arbitrage type '2' orders only; arbitrage contracts
            // and other types skip it, and a converted price that does not parse fails like zero.
            String priceStr = EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(), commodity.getPriceDeno());

            try
            {
                double priceDouble = Double.parseDouble(priceStr);
                if (priceDouble == 0.0)
                {
                    ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return;
                }
            } catch (NumberFormatException e)
            {
                ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_fillpriceqty);
                return;
            }
        }

        // Foreign contracts carry the zero character as offset; all others close with 'C', which a
        // later T leg turns into 'T' inside insertCoverTradeOrder.
        if (c.isForeignContract())
        {
            insertOrder.setOffset('\0');
        } else
        {
            insertOrder.setOffset('C');
        }

        if (c.isZCEContract()) //郑商所平仓需要设置为T
        {
            insertOrder.setHedge('T');
        }

        // Available quantities are read for the side opposite the order, the side being closed,
        // and with the hedge already adjusted above, so the hedge override must stay ahead of
        // these lookups.
        final long positionQty = EsTradeUtil.getValidPosition(c, (insertOrder.getDirect() == 'B') ? 'S' : 'B',
                insertOrder.getHedge());
        final long positionQtyT = EsTradeUtil.getValidPositionT(c, (insertOrder.getDirect() == 'B') ? 'S' : 'B',
                insertOrder.getHedge());

        // Same type '1' to type '2' conversion as in checkPriceCommon; both close entry points
        // reach this method through checkBeforeCover, which does no such conversion.
        if (insertOrder.getOrderType() == '1'
                && !c.isMarketPriceAvailable())
        {
            QuoteBetData quoteBetData = new QuoteBetData(c);
            double equalPrice = EsSettingHelper.transMarketPriceDouble(c, insertOrder.getDirect(), quoteBetData);

            insertOrder.setOrderPrice(String.format(Locale.getDefault(), "%.2f", equalPrice));
            insertOrder.setOrderType('2');
        }

        // Logging happens before any dialog, so an order whose confirmation is later cancelled has
        // still been logged.
        if (writeLog)
        {
            EsTradeLogUtil.writeTradeLog(context, insertOrder);
        }
        // needConfirmDialog true sends the whole quantity as one order with its existing cover-T
        // flag; false splits it into a normal and a T leg through getCoverQty. In both branches
        // the confirm dialog appears only when the confirmation setting is 2 and writeLog is true,
        // and event 106 is posted after sending.
        if (needConfirmDialog)
        { // 判断是否需要弹窗
            if (EsSettingApi.getTradeOrderConfirmation() == 2 && writeLog)
            {
                EsTradeConfirmDialog tradeConfirmDialog = new EsTradeConfirmDialog(context);
                tradeConfirmDialog.setThemeView();
                tradeConfirmDialog.setInsertOrder(insertOrder);
                tradeConfirmDialog.setListener(new EsTradeConfirmDialog.EsDialogClickListener()
                {
                    @Override
                    public void onClickOrder()
                    {
                        insertCoverTradeOrder(context, insertOrder, insertOrder.isCoverT());
                        EsLog.i("[EsTradeConfirmDialog dealInsertOrderCover onConfirm !]",
                                "isOneOrder " + insertOrder.toString());
                        EsEventMessage message = new EsEventMessage.Builder(106).buildEvent();
                        EventBus.getDefault().post(message);
                    }
                });
                tradeConfirmDialog.show();
            } else
            {
                insertCoverTradeOrder(context, insertOrder, insertOrder.isCoverT());
                EsEventMessage message = new EsEventMessage.Builder(106).buildEvent();
                EventBus.getDefault().post(message);
            }
        } else
        {
            if (EsSettingApi.getTradeOrderConfirmation() == 2 && writeLog)
            {
                EsTradeConfirmDialog tradeConfirmDialog = new EsTradeConfirmDialog(context);
                tradeConfirmDialog.setThemeView();
                tradeConfirmDialog.setInsertOrder(insertOrder);
                tradeConfirmDialog.setListener(() ->
                {
                    // The split uses the position quantities captured before the dialog opened.
                    // The normal leg is sent on insertOrder itself and the T leg on a clone, so
                    // the two legs do not share later changes.
                    long[] coverQty = getCoverQty(context, insertOrder, commodity, positionQty, positionQtyT);
                    if (coverQty[0] > 0)
                    {
                        insertOrder.setOrderQty(BigInteger.valueOf(coverQty[0]));
                        insertCoverTradeOrder(context, insertOrder, false);
                    }

                    if (coverQty[1] > 0)
                    {
                        InsertOrder tOrder = insertOrder.clone();
                        tOrder.setOrderQty(BigInteger.valueOf(coverQty[1]));
                        insertCoverTradeOrder(context, tOrder, true);
                    }
                    EsLog.i("[EsTradeConfirmDialog dealInsertOrderCover onConfirm !]", insertOrder.toString());
                    EsEventMessage message = new EsEventMessage.Builder(106).buildEvent();
                    EventBus.getDefault().post(message);
                });
                tradeConfirmDialog.show();
            } else
            {
                long[] coverQty = getCoverQty(context, insertOrder, commodity, positionQty, positionQtyT);
                if (coverQty[0] > 0)
                {
                    insertOrder.setOrderQty(BigInteger.valueOf(coverQty[0]));
                    insertCoverTradeOrder(context, insertOrder, false);
                }
                if (coverQty[1] > 0)
                {
                    InsertOrder tOrder = insertOrder.clone();
                    tOrder.setOrderQty(BigInteger.valueOf(coverQty[1]));
                    insertCoverTradeOrder(context, tOrder, true);
                }
                EsEventMessage message = new EsEventMessage.Builder(106).buildEvent();
                EventBus.getDefault().post(message);
            }
        }
    }

    /**
     * Returns {normal, T}. A commodity without cover-T puts everything in the normal slot. T
     * first: 5 ordered with 3 in T gives {2, 3}, and 2 ordered gives {0, 2}. Otherwise the normal
     * capacity is total minus T: with 10 held and 4 in T, 8 ordered gives {6, 2} and 4 ordered
     * gives {4, 0}. Nothing is clamped to the position, so any excess lands in the normal leg when
     * T goes first and in the T leg otherwise.
     */
    private static long[] getCoverQty(Context context, InsertOrder insertOrder, Commodity commodity, long positionQty, long positionQtyT)
    {
        long orderQty = insertOrder.getOrderQty().longValue();
        long[] result = new long[2];
        result[0] = 0;
        result[1] = 0;
        if (commodity.isCoverT())
        {
            if (EsSettingHelper.isCoverTFirst(commodity.getCommodityNo())) // T 优先
            {
                if (orderQty >= positionQtyT)
                {
                    result[0] = orderQty - positionQtyT;
                    result[1] = positionQtyT;
                } else
                {
                    result[1] = orderQty;
                }
            } else
            {
                long positionQtyNormal = positionQty - positionQtyT;
                if (orderQty < positionQtyNormal)
                {
                    result[0] = orderQty;
                } else
                {
                    result[1] = orderQty - positionQtyNormal;
                    result[0] = positionQtyNormal;
                }
            }
        } else
        {
            result[0] = orderQty;
        }
        return result;
    }

    /**
     * Switches the offset to 'T' only for T legs; a normal leg keeps whatever offset the caller
     * set, either 'C' or the zero character. The split flag is refreshed from the setting on every
     * send.
     */
    private static void insertCoverTradeOrder(Context context, InsertOrder insertOrder, boolean isCoverT)
    {
        insertOrder.setCoverT(isCoverT);
        if (isCoverT)
        {
            insertOrder.setOffset('T');
        }
        insertOrder.setSeparate(EsSettingHelper.getTradeSplitOrder());
        EsDataApi.coverTradeOrder(insertOrder);
    }


    /**
     * Silent close path used by coverAllPosition: apart from the dialogs and toasts inside
     * tradeStateCheck, every failure simply returns. The normal-offset order is always sent, and a
     * T order only when its quantity is positive.
     */
    private static void clearTradeOrder(Context context, InsertOrder insertOrder)
    {
        final Contract c = insertOrder.getContract();
        if (c == null)
        {
            return;
        }
        if (!tradeStateCheck(context, c))
        {
            return;
        }
        final Commodity commodity = c.getCommodity();
        if (commodity == null)
        {
            return;
        }

        // An order whose price fails the tick check is dropped without a message, as is a
        // non-arbitrage type '2' order whose converted price is zero; the parse here is not
        // wrapped, so the converted string must be numeric.
        if (!EsDataApi.isValidPrice(commodity, insertOrder.getOrderPrice()))
        {
            return;
        }

        //普通交易类型，非套利
        if (!c.isArbitrageContract() && insertOrder.getOrderType() == '2')
        {
            String priceStr = EsDataApi.getDoubleStrFromFractionStr(insertOrder.getOrderPrice(), commodity.getPriceDeno());

            double priceDouble = Double.parseDouble(priceStr);
            if (priceDouble == 0.0)
            {
                return;
            }
        }

        if (c.isForeignContract())
        {
            insertOrder.setOffset('\0');
        } else
        {
            insertOrder.setOffset('C');
        }

        // Both quantities are read for the side opposite the order, which is the side being
        // closed.
        final long positionQty = EsTradeUtil.getValidPosition(c, (insertOrder.getDirect() == 'B') ? 'S' : 'B',
                EsTradeUtil.getHedge(c));
        long orderQtyT = EsTradeUtil.getValidPositionT(c, (insertOrder.getDirect() == 'B') ? 'S' : 'B',
                insertOrder.getHedge());

        if (insertOrder.getOrderType() == '1'
                && !c.isMarketPriceAvailable())
        {
            QuoteBetData quoteBetData = new QuoteBetData(c);
            double equalPrice = EsSettingHelper.transMarketPriceDouble(c, insertOrder.getDirect(), quoteBetData);

            insertOrder.setOrderPrice(String.format(Locale.getDefault(), "%.2f", equalPrice));
            insertOrder.setOrderType('2');
        }

        // orderQtyT starts as the available T quantity and ends as the T leg to send. T first: 5
        // ordered with 3 in T sends 2 normal and 3 T; 2 ordered sends 0 normal and 2 T. Otherwise,
        // with 10 held and 4 in T, 8 ordered sends 6 normal and 2 T, and 6 or fewer goes out
        // entirely as normal.
        if (commodity.isCoverT())
        {
            if (EsSettingHelper.isCoverTFirst(commodity.getCommodityNo())) // T 优先
            {
                if (insertOrder.getOrderQty().longValue() >= orderQtyT)
                {
                    insertOrder.setOrderQty(BigInteger.valueOf(insertOrder.getOrderQty().longValue() - orderQtyT));
                } else
                {
                    orderQtyT = insertOrder.getOrderQty().longValue();
                    insertOrder.setOrderQty(BigInteger.ZERO);
                }
            } else
            {
                long positionQtyNormal = positionQty - orderQtyT;
                if (insertOrder.getOrderQty().longValue() > positionQtyNormal)
                {
                    orderQtyT = insertOrder.getOrderQty().longValue() - positionQtyNormal;
                    insertOrder.setOrderQty(BigInteger.valueOf(positionQtyNormal));
                } else
                {
                    orderQtyT = 0L;
                }
            }
        } else
        {
            orderQtyT = 0L;
        }
        BigInteger calowQtyT = BigInteger.valueOf(orderQtyT);
        insertCoverTradeOrder(context, insertOrder, false);
        if (calowQtyT.longValue() > (long) 0)
        {
            // The T leg is cloned after the normal leg was sent, so it inherits that leg's price
            // and offset before insertCoverTradeOrder switches the offset to 'T'.
            InsertOrder tOrder = insertOrder.clone();
            tOrder.setOrderQty(calowQtyT);
            insertCoverTradeOrder(context, tOrder, true);
        }
    }

    /**
     * 撤单
     *
     * @param mContext        this
     * @param cancelOrderData 原有订单
     * @return 撤单结果
     */
    public static int cancelOrder(Context mContext, OrderData cancelOrderData)
    {
        // Return codes: -1 for a null order, -2 with a toast for a risk order whose strategy type
        // is the zero character, -3 when neither the quote nor the trade lookup finds the
        // contract, otherwise whatever deleteTradeOrder returns. No login or network check is
        // made.
        if (cancelOrderData == null)
        {
            return -1;
        } else if ((cancelOrderData.isRiskOrder())
                && (cancelOrderData.getStrategyType() == '\0'))
        {
            ToastHelper.showOnBlueBg(R.string.es_trade_risk_order_cannot_delete);
            return -2;
        }
        Contract contract = EsDataApi.getQuoteContract(cancelOrderData.getContractNo());
        if (contract == null)
        {
            contract = EsDataApi.getTradeContract(cancelOrderData.getContractNo());
        }
        if (contract == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract_message);
            return -3;
        }
        int tFlag = EsDataApi.deleteTradeOrder(cancelOrderData);

        return tFlag;
    }

    /**
     * 跟价
     *
     * @param context       this
     * @param priceTraceing 需要跟价的单子
     */
    public static void followMatchPriceOrder(Context context, OrderData priceTraceing)
    {
        // Follows the market by repricing to the opposite side of the book: a 'B' order takes the
        // current sell price and any other direction takes the buy price.
        char tmpDirect = priceTraceing.getDirect();
        final Contract c = EsDataApi.getContract(priceTraceing.getContractNo());
        if (c == null)
        {
            EsLog.w(TAG, " followMatchPriceOrder contract is null!");
            return;
        }
        QuoteBetData tmpData = new QuoteBetData(c);
        double price = (tmpDirect == 'B') ? tmpData.getSellPrice() : tmpData.getBuyPrice();

        // Linked stop orders are looked up for the current account and the traced order's number,
        // so a logged-in account is needed on this path.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        List<OrderData> listStopOrders = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(), priceTraceing.getOrderNo());

        if (listStopOrders.size() > 0)
        {
            InsertOrder slInsertOrder = null;
            InsertOrder spInsertOrder = null;
            // Strategy 'O' or 'U' fills the stop-loss slot and 'S' the stop-profit slot; if
            // several linked orders match one slot the last in the list wins, and either slot may
            // stay null.
            for (OrderData orderData1 : listStopOrders)
            {
                if (orderData1.getStrategyType() == 'O'
                        || orderData1.getStrategyType() == 'U')
                {
                    slInsertOrder = new InsertOrder();
                    slInsertOrder.copyOrderInfo(orderData1);
                }
                if (orderData1.getStrategyType() == 'S')
                {
                    //带止盈
                    spInsertOrder = new InsertOrder();
                    spInsertOrder.copyOrderInfo(orderData1);
                }
            }

            //跟价时一并修改止损止盈
            EsDataApi.modifyStopLossOrder(priceTraceing, price, priceTraceing.getOrderQty(), slInsertOrder, spInsertOrder, null);

        } else
        {
            // Without linked stop orders the change goes through modifyOrder, which runs the trade
            // state checks and refuses when both price and quantity equal those already on the
            // order.
            modifyOrder(context, priceTraceing, String.valueOf(price), priceTraceing.getOrderQty().toString());
        }
    }

    /**
     * Builds the common base used by most orders in this class: account fields, contract number,
     * the contract's default hedge, type '2', order way 'E', valid type '4' and, when splitting is
     * on, the split maximum. Callers fill in price, direction, offset and quantity.
     */
    public static InsertOrder defaultOrder(Context context, String companyNo, String userNo, String addressNo, String contractNo)
    {
        final Contract contract = EsDataApi.getQuoteContract(contractNo);
        InsertOrder insertOrder = new InsertOrder();
        insertOrder.setCompanyNo(companyNo);
        insertOrder.setUserNo(userNo);
        insertOrder.setAddressNo(addressNo);
        insertOrder.setContractNo(contractNo);
        insertOrder.setHedge(EsTradeUtil.getHedge(contract));
        insertOrder.setOrderType('2');
        insertOrder.setOrderWay('E');
        insertOrder.setValidType('4');
        //如果拆单开关打开，则需要设置 某品种拆单数量
        if (EsSettingHelper.getTradeSplitOrder())
        {
            insertOrder.setMaxOrderQty(new BigInteger(String.valueOf(EsSettingApi.getTradeSplitOrderMax(null))));
        }
        return insertOrder;
    }

    /**
     * 开仓下单优化重载
     *
     * @param context    context
     * @param insertOrder 订单数据
     * @param specialId   特殊价格Id
     */
    public static void insertOrderOpen(Context context, InsertOrder insertOrder, int specialId,float deviationPrice)
    {
        // Stops early when the quote is invalid and specialId is not allowed, then continues with
        // show set to true, so the quantity is later stored as the default.
        if (!checkPriceSpecialId(context, insertOrder, specialId))
        {
            return;
        }
        insertOrderOpen(context, insertOrder, true, deviationPrice);
    }

    public static void insertOrderOpen(Context context, InsertOrder insertOrder)
    {
        // Variant for callers with no deviation to report: show is false and the deviation value
        // is -1, so no prompt appears and the quantity is not stored as the default.
        insertOrderOpen(context, insertOrder, false, -1);
    }

    public static void insertOrderOpen(Context context, InsertOrder insertOrder, boolean show, float deviationPrice)
    {
        if (!checkPriceWithValid(context, insertOrder))
        {
            return;
        }

        // Warnings are computed once, before the deviation dialog, and the same list is later
        // consumed by showOpenOrderDialog.
        List<Integer> listWarm = EsTradeUtil.getOrderWarn(context, insertOrder);

        if (deviationPrice == -1) //如果返回的偏离值等于-1，说明不需要提示
        {
            if (!listWarm.isEmpty())
            {
                showOpenOrderDialog(context, listWarm, insertOrder, show);
            } else
            {
                dealInsertOrderOpen(context, insertOrder, true, show);
            }
        } else
        {
            // The deviation is shown with two decimals and a percent sign, e.g. 3.456 becomes
            // "3.46%". Continuing goes through the same warning-then-send flow as the branch
            // above; going back sends nothing.
            EsCancelOrderDialog esCancelOrderDialog = new EsCancelOrderDialog(context);
            esCancelOrderDialog.setTitle(context.getString(R.string.es_activity_trade_deviate_title));
            String someThing = String.format(Locale.getDefault(), "%.2f%%", deviationPrice);

            String content = String.format(context.getString(R.string.es_activity_trade_deviate_content), someThing);
            esCancelOrderDialog.addContent(content);
            esCancelOrderDialog.setCancel(context.getString(R.string.es_activity_trade_deviate_back_button));
            esCancelOrderDialog.setConfirm(context.getString(R.string.es_activity_trade_deviate_continue_button));
            esCancelOrderDialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener()
            {
                @Override
                public void onConfirm()
                {
                    if (!listWarm.isEmpty())
                    {
                        showOpenOrderDialog(context, listWarm, insertOrder, show);
                    } else
                    {
                        dealInsertOrderOpen(context, insertOrder, true, show);
                    }
                }

                @Override
                public void onCancel()
                {

                }
            });
            esCancelOrderDialog.show();
        }
    }

    public static void dealInsertOrderOpen(Context context, InsertOrder insertOrder, boolean needConfirmDialog, boolean show)
    {
        // Checked again because this method is also called directly, for example for each leg of a
        // combined open; checkPriceWithValid may convert a type '1' order here as well.
        if (!checkPriceWithValid(context, insertOrder))
        {
            return;
        }
        final Contract c = insertOrder.getContract();
        // Only contracts that are neither foreign nor stock get offset 'O'; foreign and stock
        // orders keep whatever offset they already carry.
        if (!c.isForeignContract() && !c.isStock())
        {
            insertOrder.setOffset('O');
        }

        // needConfirmDialog is also the logging switch; combined legs pass false because the
        // caller logs the pair together.
        if (needConfirmDialog)
        {
            EsTradeLogUtil.writeTradeLog(context, insertOrder);
        }

        if (EsSettingApi.getTradeOrderConfirmation() == 2 && needConfirmDialog)
        {
            EsTradeConfirmDialog tradeConfirmDialog = new EsTradeConfirmDialog(context);
            tradeConfirmDialog.setThemeView();
            tradeConfirmDialog.setIsStopLossProfit(true);
            tradeConfirmDialog.setInsertOrder(insertOrder);
            tradeConfirmDialog.setListener(new EsTradeConfirmDialog.EsDialogClickListener()
            {
                @Override
                public void onClickOrder()
                {
                    insertOpenTradeOrder(context, insertOrder, show);
                    EsLog.i("[EsTradeConfirmDialog Click onConfirm !]", insertOrder.toString());
                }
            });
            tradeConfirmDialog.show();
        } else
        {
            insertOpenTradeOrder(context, insertOrder, show);
        }
    }

    public static void insertOpenTradeOrder(Context context, InsertOrder insertOrder)
    {
        insertOpenTradeOrder(context, insertOrder, false);
    }

    public static void insertOpenTradeOrder(Context context, InsertOrder insertOrder, boolean show)
    {
        // Quantities arrive in lots. For stocks the lot count is stored as the default first, then
        // the order is rewritten in shares at 100 per lot, e.g. 3 lots become 300, so the same
        // order must pass through here only once. Event 106 is posted after either send path.
        BigInteger qty = insertOrder.getOrderQty();
        if (insertOrder.getContract().isStock())
        {
            if (show)
            {
                EsSettingApi.setDefaultCommodityNum(insertOrder.getOrderQty().intValue());
            }
            insertOrder.setOrderQty(qty.multiply(BigInteger.valueOf(100)));
            if (EsTradeUtil.isStopLossOpenTradeOrder(context, insertOrder))
            {
                insertStopLPOrder(context, insertOrder, show);
            } else
            {
                EsDataApi.openTradeOrder(insertOrder);
            }
        } else
        {
            // Non-stock orders get the split flag from the setting and keep their quantity
            // unchanged.
            insertOrder.setSeparate(EsSettingHelper.getTradeSplitOrder());
            if (show)
            {
                EsSettingApi.setDefaultCommodityNum(insertOrder.getOrderQty().intValue());
            }
            if (EsTradeUtil.isStopLossOpenTradeOrder(context, insertOrder))
            {
                insertStopLPOrder(context, insertOrder, show);
            } else
            {
                EsDataApi.openTradeOrder(insertOrder);
            }
        }
        EsEventMessage message = new EsEventMessage.Builder(106).buildEvent();
        EventBus.getDefault().post(message);
    }

    /**
     * Stop distances are points times the price tick, e.g. 5 loss points at tick 0.2 give 1.0. A
     * leg is built only when its points are positive, and the create methods can still return null
     * under the default policy; with both null the open is sent with no stop legs attached. The
     * int from openWithStopLossOrder is returned.
     */
    private static int insertStopLPOrder(Context context, InsertOrder insertOrder, boolean show)
    {
        long stopLossPoint = EsSettingApi.getStopLossPoint(insertOrder.getContract().getCommodity().getCommodityNo());
        long stopProfitPoint = EsSettingApi.getStopProfitPoint(insertOrder.getContract().getCommodity().getCommodityNo());
        Commodity commodity = insertOrder.getContract().getCommodity();
        double stopProfitDistance = (double) stopProfitPoint * commodity.getPriceTick();
        double stopLossDistance = (double) stopLossPoint * commodity.getPriceTick();
        int defaultPolicy = EsSettingHelper.getTradeDefaultPolicy();
        InsertOrder slInsertOrder = null;
        InsertOrder spInsertOrder = null;
        if (stopLossPoint > 0)
        {
            slInsertOrder = createStopLossOpenOrder(insertOrder, String.valueOf(stopLossDistance), defaultPolicy);
        }
        if (stopProfitPoint > 0)
        {
            spInsertOrder = createStopProfitOpenOrder(insertOrder, String.valueOf(stopProfitDistance), defaultPolicy);
        }
        if (insertOrder.getContract() != null && !insertOrder.getContract().isStock())
        {
            if (show)
            {
                EsSettingApi.setDefaultCommodityNum(insertOrder.getOrderQty().intValue());
            }
        }
        return EsDataApi.openWithStopLossOrder(insertOrder, slInsertOrder, spInsertOrder, null);
    }

    /**
     * Shows the warnings one at a time, removing each one as it is confirmed and recursing, so the
     * list passed in is emptied and must allow removal. Once it is empty the order goes on to
     * dealInsertOrderOpen with confirmation enabled; cancelling at any step drops the order.
     */
    private static void showOpenOrderDialog(Context mContext, List<Integer> warnList, InsertOrder
            insertOrder, boolean show)
    {
        if (warnList.isEmpty())
        {
            dealInsertOrderOpen(mContext, insertOrder, true, show);
            return;
        }
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setThemeView();
        dialog.setTitle(mContext.getString(R.string.es_base_view_tips));
        dialog.addContent(EsTradeUtil.getOrderWarnStr(mContext, warnList.get(0)));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener()
        {
            @Override
            public void onConfirm()
            {
                warnList.remove(0);
                showOpenOrderDialog(mContext, warnList, insertOrder, show);
                EsLog.i("[EsTwoButtonTipDialog showOpenOrderDialog onConfirm !]", " beyond limit move");
            }

            @Override
            public void onCancel()
            {
                EsLog.i("[EsTwoButtonTipDialog showOpenOrderDialog onCancel !]", "");
            }
        });
        dialog.show();
    }

    /**
     * Two-leg open behind a single combined confirmation. Each leg is rebuilt from defaultOrder
     * with its formatted price, offset 'O' and the caller's direction, quantity, valid type,
     * add-one flag and type. The right leg's contract number is mapped through getTradeContract,
     * which must find it.
     */
    public static void insertCombinedOrderOpen(final Context context, final InsertOrder leftOrder, final InsertOrder rightOrder)
    {
        final Contract leftContract = leftOrder.getContract();
        final Contract rightContract = rightOrder.getContract();
        String leftContractNo = leftContract.getContractNo();
        String rightContractNo = EsDataApi.getTradeContract(rightContract.getContractNo()).getContractNo();
        final double tempPriceLeft = EsDataApi.formatOrderPrice(leftContract, leftOrder.getOrderPrice());
        final InsertOrder leftInsertOrder = defaultOrder(context, leftOrder.getCompanyNo(), leftOrder.getUserNo(), leftOrder.getAddressNo(), leftContractNo);
        leftInsertOrder.setValidType(leftOrder.getValidType());
        leftInsertOrder.setOrderQty(leftOrder.getOrderQty());
        leftInsertOrder.setOrderPrice(String.valueOf(tempPriceLeft));
        leftInsertOrder.setOffset('O');
        leftInsertOrder.setDirect(leftOrder.getDirect());
        leftInsertOrder.setAddOne(leftOrder.isAddOne());
        leftInsertOrder.setOrderType(leftOrder.getOrderType());
        // The offset label is read before a foreign contract clears the offset, then blanked, so
        // the summary matches what will be sent.
        String strLongShort = EstarFieldTransformation.Direct2BuySellString(context, leftInsertOrder.getDirect());
        String strOffset = EstarFieldTransformation.Offset2String(context, leftInsertOrder.getOffset());


        if (leftContract.isForeignContract())
        {
            leftInsertOrder.setOffset('\0');
            strOffset = "";
        }

        final double tempPriceRight = EsDataApi.formatOrderPrice(rightContract, rightOrder.getOrderPrice());
        final InsertOrder rightInsertOrder = defaultOrder(context, rightOrder.getCompanyNo(), rightOrder.getUserNo(), rightOrder.getAddressNo(), rightContractNo);
        rightInsertOrder.setValidType(rightOrder.getValidType());
        rightInsertOrder.setOrderQty(rightOrder.getOrderQty());
        rightInsertOrder.setOrderPrice(String.valueOf(tempPriceRight));
        rightInsertOrder.setOffset('O');
        rightInsertOrder.setDirect(rightOrder.getDirect());
        rightInsertOrder.setAddOne(rightOrder.isAddOne());
        rightInsertOrder.setOrderType(rightOrder.getOrderType());
        String strLongShort1 = EstarFieldTransformation.Direct2BuySellString(context, rightInsertOrder.getDirect());
        String strOffset1 = EstarFieldTransformation.Offset2String(context, rightInsertOrder.getOffset());
        if (rightContract.isForeignContract())
        {
            rightInsertOrder.setOffset('\0');
            strOffset1 = "";
        }
        // Each summary line is direction and offset, contract name, quantity with the lots label,
        // then the market label for type '1' or the price formatted for the commodity.
        String strOrder = strLongShort + strOffset + " " + leftContract.getContractName() + " ";
        if (leftInsertOrder.getOrderType() == '1')
        {
            strOrder += String.format(Locale.getDefault(), "%d%s,%s%s", leftInsertOrder.getOrderQty().longValue(),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                    context.getString(R.string.es_setting_trade_order_price_market));
        } else
        {
            String price = EsDataApi.formatPrice(leftOrder.getContract().getCommodity(), tempPriceLeft);
            strOrder += String.format(Locale.getDefault(), "%d%s,%s%s", leftInsertOrder.getOrderQty().longValue(),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price), price);
        }

        String strOrder2 = strLongShort1 + strOffset1 + " " + rightContract.getContractName() + " ";
        if (rightInsertOrder.getOrderType() == '1')
        {
            strOrder2 += String.format(Locale.getDefault(), "%d%s,%s%s", rightInsertOrder.getOrderQty().longValue(),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                    context.getString(R.string.es_setting_trade_order_price_market));
        } else
        {
            String strPrice = EsDataApi.formatPrice(rightOrder.getContract().getCommodity(), tempPriceRight);
            strOrder2 += String.format(Locale.getDefault(), "%d%s,%s%s", rightInsertOrder.getOrderQty().longValue(),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price), strPrice);
        }

        EsCombinationOrderDialog tipsDialog = new EsCombinationOrderDialog(context);
        tipsDialog.setTitle(context.getString(R.string.es_trade_confirm_dialog_title));

        tipsDialog.setContent("\n" + strOrder + "\n\n" + strOrder2);
        tipsDialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener()
        {
            @Override
            public void onConfirm()
            {
                // Confirming logs the pair with 1001, then checks and sends each leg on its own,
                // so a leg that fails its price check is skipped while the other still goes out.
                // dealInsertOrderOpen gets needConfirmDialog false, so no second dialog or log
                // appears.
                EsTradeLogUtil.writeOptionCombineTradeLog(context, leftInsertOrder, rightInsertOrder, true, 1001);
                if (checkPriceWithValid(context, leftInsertOrder))
                {
                    dealInsertOrderOpen(context, leftInsertOrder, false, false);
                }
                if (checkPriceWithValid(context, rightInsertOrder))
                {
                    dealInsertOrderOpen(context, rightInsertOrder, false, false);
                }
            }

            @Override
            public void onCancel()
            {
                EsTradeLogUtil.writeOptionCombineTradeLog(context, leftInsertOrder, rightInsertOrder, true, 1002);

            }
        });

        tipsDialog.show();
    }

    public static void insertCombinedOrderCover(final Context context, final InsertOrder data1, final InsertOrder data2)
    {
        final Contract contract1 = data1.getContract();
        final Contract contract2 = data2.getContract();

        // Availability is read with each leg's own direction and hedge; both must exist and cover
        // their order quantity to go straight to the combined confirmation. Otherwise a warning
        // asks first, and confirming goes on anyway, possibly with null availability, which
        // dealCombinedOrderCover treats as no T split.
        final AvailableQty availableQty1 = EsDataApi.getAvailableQty(contract1, data1.getDirect(),
                data1.getHedge(), data1.getCompanyNo(), data1.getUserNo(), data1.getAddressNo());
        final AvailableQty availableQty2 = EsDataApi.getAvailableQty(contract2, data2.getDirect(),
                data2.getHedge(), data2.getCompanyNo(), data2.getUserNo(), data2.getAddressNo());
        boolean isAvailableQtyLegit = (availableQty1 != null) && (availableQty2 != null)
                && (availableQty1.getAvailable().compareTo(data1.getOrderQty()) >= 0)
                && (availableQty2.getAvailable().compareTo(data2.getOrderQty()) >= 0);

        if (isAvailableQtyLegit)
        {
            dealCombinedOrderCover(context, data1, data2, availableQty1, availableQty2);
        } else
        {
            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(context);
            dialog.setTitle(context.getString(R.string.es_view_trade_threekey_message_title));
            dialog.addContent(context.getString(R.string.es_trade_position_num_insufficient));
            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener()
            {
                @Override
                public void onConfirm()
                {
                    // Confirming despite the shortfall logs 1001 and proceeds; cancelling logs
                    // 1002 and sends nothing.
                    EsTradeLogUtil.writeOptionCombineTradeLog(context, data1, data2, false, 1001);
                    dealCombinedOrderCover(context, data1, data2, availableQty1, availableQty2);
                    EsLog.i("[EsTwoButtonTipDialog insertCombinedOrderCover onConfirm !]", " no enough hold");
                }

                @Override
                public void onCancel()
                {
                    EsTradeLogUtil.writeOptionCombineTradeLog(context, data1, data2, false, 1002);
                    EsLog.i("[EsTwoButtonTipDialog insertCombinedOrderCover onCancel !]", "");
                }
            });
            dialog.show();
        }
    }

    /**
     * 一键全撤
     *
     * @param context         this
     * @param parOrderDataList 需要全撤的单子
     */
    public static void cancelAllOrder(Context context, List<OrderData> parOrderDataList)
    {
        EsCancelOrderDialog esCancelOrderDialog = new EsCancelOrderDialog(context);
        esCancelOrderDialog.setTitle(context.getString(R.string.es_trade_option_dialog_cancel_all));
        esCancelOrderDialog.addContent(context.getString(R.string.es_trade_option_dialog_cancel_all_message));
        esCancelOrderDialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener()
        {
            @Override
            public void onConfirm()
            {
                EsTradeLogUtil.writeTradeLog(context, 108, 1001);
                // The index sits in a one-element array so the anonymous Runnable can advance it
                // between its posted runs.
                int[] index = {0};
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        // The walk ends when the index reaches the list size; the caller's list is
                        // read directly at each step.
                        if (index[0] == parOrderDataList.size())
                        {
                            return;
                        }
                        OrderData delOrder = parOrderDataList.get(index[0]++);
                        // Risk orders are skipped, and the next step is posted at once without the
                        // 100 ms gap.
                        if (delOrder.isRiskOrder())
                        {
                            mHandler.post(this);
                            return;
                        }

                        // The delete request is a new OrderData holding only the identifying
                        // fields and the quantity, with the strategy type cleared, not the listed
                        // order itself.
                        OrderData cord = new OrderData();
                        cord.setCompanyNo(delOrder.getCompanyNo());
                        cord.setContractNo(delOrder.getContractNo());
                        cord.setOrderNo(delOrder.getOrderNo());
                        cord.setStrategyType('\0');
                        cord.setUserNo(delOrder.getUserNo());
                        cord.setAddressNo(delOrder.getAddressNo());
                        cord.setOrderQty(delOrder.getOrderQty());
                        EsDataApi.deleteTradeOrder(cord);

                        // The next deletion runs 100 ms later, so requests are spaced out rather
                        // than sent in a burst; the log line after this runs before that next
                        // step.
                        mHandler.postDelayed(this, 100);

                        EsLog.i("[EsCancelOrderDialog cancelAllOrder onConfirm !]", cord.toString());
                    }
                });
            }

            @Override
            public void onCancel()
            {
                EsTradeLogUtil.writeTradeLog(context, 108, 1002);
                EsLog.i("[EsCancelOrderDialog cancelAllOrder onCancel !]", "");
            }
        });
        esCancelOrderDialog.show();
    }


    /**
     * 一键平仓
     *
     * @param context         this
     * @param parPositionList 需要平仓的单子
     */
    public static void coverAllPosition(Context context, List<PositionData> parPositionList)
    {
        // Here the setting only picks the label shown in the dialog; the same priceType is
        // captured and reused to price each position after confirmation.
        int priceType = EsSettingApi.getTradeClearPositionDefaultPrice(context);
        String typeString = context.getString(R.string.es_util_activity_default_price_type_choosing_item_counter_price);
        switch (priceType)
        {
            case 2:
                typeString = context.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price);
                break;
            case 3:
                typeString = context.getString(R.string.es_util_activity_default_price_type_choosing_item_exceed_price);
                break;
            default:
                break;
        }
        String contentString = context.getString(R.string.es_trade_option_dialog_cover_all_message, typeString);

        EsTwoButtonTipDialog esTwoButtonTipDialog = new EsTwoButtonTipDialog(context);
        esTwoButtonTipDialog.setTitle(context.getString(R.string.es_trade_option_dialog_cover_all));
        esTwoButtonTipDialog.addContent(contentString);
        esTwoButtonTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener()
        {
            @Override
            public void onConfirm()
            {
                // The account is read when the user confirms, and its company, user and address
                // fields are used for every order rather than those stored on the positions.
                EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
                if (account == null)
                {
                    ToastHelper.showOnBlueBg(R.string.es_activity_password_no_user);
                    return;
                }
                EsTradeLogUtil.writeTradeLog(context, 109, 1001);
                // Positions are closed one per step, 200 ms apart. Unknown and foreign contracts,
                // positions with no available quantity, and prices of "--" or at or below zero are
                // skipped with an immediate repost. The walk goes over a copy of the list taken
                // here, since the page refills its list on every position event.
                List<PositionData> positionList = new ArrayList<>(parPositionList);
                int[] index = {0};
                mHandler.post(new SimpleRunnable()
                {
                    @Override
                    public void run()
                    {
                        if (index[0] == positionList.size())
                        {
                            return;
                        }
                        PositionData position = positionList.get(index[0]++);
                        Contract contract = EsDataApi.getTradeContract(position.getContractNo());
                        if (contract == null || contract.isForeignContract())
                        {
                            mHandler.post(this);
                            return;
                        }
                        char direct = position.getDirect();
                        char hedge = position.getHedge();
                        // Closes the whole available quantity for the position's direction and
                        // hedge; the order goes to the opposite side.
                        AvailableQty availableQty = EsDataApi.getAvailableQty(contract, direct, hedge,
                                account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
                        if (availableQty == null)
                        {
                            mHandler.post(this);
                            return;
                        }
                        BigInteger clearQty = availableQty.getAvailable();
                        InsertOrder insertOrder = defaultOrder(context, account.getCompanyNo(),
                                account.getUserNo(), account.getAddrTypeNo(), contract.getContractNo());
                        insertOrder.setOrderQty(clearQty);
                        insertOrder.setHedge(hedge);
                        insertOrder.setOrderWay('E');
                        insertOrder.setDirect((direct == 'B') ? 'S' : 'B');
                        insertOrder.setAddOne(false);
                        insertOrder.setValidType('4');

                        // Price type 2 sends a type '1' order and leaves the price null. Type 3
                        // uses the exceed price. Any other type prices the close at the counter
                        // price: a sell at the buy quote and a buy at the sell quote.
                        String price = null;
                        switch (priceType)
                        {
                            case 2:
                                insertOrder.setOrderType('1');
                                break;
                            case 3:
                                price = getExceedPrice(contract, insertOrder.getDirect());
                                break;
                            default:
                                price = getSpecialPrice(4, insertOrder.getDirect(), contract);
                                break;
                        }
                        insertOrder.setOrderPrice(price);

                        // When the converted string is null the check is skipped and the position
                        // goes on. A "--" value or one at or below zero skips the position; any
                        // other text that does not parse as a double throws out of the step.
                        String tempPrice = EsDataApi.getDoubleStrFromFractionStr(price,
                                contract.getCommodity().getPriceDeno());

                        if (tempPrice != null &&
                                (tempPrice.equals("--")
                                        || Double.parseDouble(tempPrice) <= 0))
                        {
                            mHandler.post(this);
                            return;
                        }

                        // clearTradeOrder repeats the state, tick and zero-price checks and may
                        // still drop the position without a message; the walk moves on 200 ms
                        // later in either case.
                        clearTradeOrder(context, insertOrder);
                        mHandler.postDelayed(this, 200);
                        EsLog.i("[EsTwoButtonTipDialog coverAllPosition onConfirm !]", insertOrder.toString());
                    }
                });
            }

            @Override
            public void onCancel()
            {
                EsTradeLogUtil.writeTradeLog(context, 109, 1002);
                EsLog.i("[EsTwoButtonTipDialog coverAllPosition onCancel !]", "");
            }
        });
        esTwoButtonTipDialog.show();
    }

    /**
     * 自成套保
     *
     * @param context   this
     * @param position  需要自成套保的单子
     * @param orderType 单子类型
     * @param hedgeQty   数量
     */
    public static void selfHedging(Context context, PositionData position, char orderType, int hedgeQty)
    {
        // Returns silently without an account. The order uses the account's fields, direction 'A',
        // lower-case order way 'e', source 155 and the position price as its price; no login or
        // network check runs.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
        {
            return;
        }

        final InsertOrder insertOrder = new InsertOrder();
        insertOrder.setCompanyNo(account.getCompanyNo());
        insertOrder.setUserNo(account.getUserNo());
        insertOrder.setAddressNo(account.getAddrTypeNo());
        insertOrder.setContractNo(position.getContractNo());
        insertOrder.setOrderType(orderType);
        insertOrder.setDirect('A');
        insertOrder.setOrderWay('e');
        insertOrder.setHedge(position.getHedge());
        insertOrder.setOrderQty(BigInteger.valueOf((hedgeQty)));
        insertOrder.setOrderPrice(String.valueOf(position.getPositionPrice()));
        insertOrder.setSourceWay(155);
        if (EsSettingHelper.getTradeSplitOrder())
        {
            insertOrder.setMaxOrderQty(new BigInteger(String.valueOf(EsSettingApi.getTradeSplitOrderMax(null))));
        }
        //是否弹窗
        boolean needDialog = EsSettingApi.getTradeOrderConfirmation() == 2;
        // Confirmation setting 2 shows the option confirm dialog, which sends on confirm; any
        // other value sends at once.
        if (needDialog)
        {
            EsTradeConfirmDialog dialog = new EsTradeConfirmDialog(context);
            dialog.setOptionOrder(insertOrder,
                    context.getString(R.string.es_trade_item_trade_position_button_self_hedging), false);
            dialog.setListener(() ->
            {
                EsDataApi.openTradeOrder(insertOrder);
                EsLog.i("[EsTradeConfirmDialog selfHedging onConfirm !]", insertOrder.toString());
            });
            dialog.show();
        } else
        {
            EsDataApi.openTradeOrder(insertOrder);
        }
    }

    /**
     * 行权
     *
     * @param context     this
     * @param position    需要行权的单子
     * @param subQty      数量
     * @param isAutoClose 是否为自动平仓
     */
    public static void exercise(Context context, PositionData position, int subQty, boolean isAutoClose)
    {
        // Exercise request built on the shared option base: type '5', order way 'E', the
        // auto-close flag and source 1500, with no login or network check beyond the account.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
        {
            return;
        }

        InsertOrder insertOrder = prepareOptionInsertOrder(context, account, position);
        insertOrder.setOrderType('5');
        insertOrder.setOrderWay('E');
        insertOrder.setAutoCloseFlag(isAutoClose);
        insertOrder.setSourceWay(1500);


        // Looked up once, before any dialog; a null contract falls through to a single 'C' close.
        final Contract contract = EsDataApi.getQuoteContract(position.getContractNo());

        insertOrder.setOrderQty(BigInteger.valueOf(subQty));
        //是否弹窗
        boolean needDialog = EsSettingApi.getTradeOrderConfirmation() == 2;
        if (needDialog)
        {
            EsTradeConfirmDialog dialog = new EsTradeConfirmDialog(context);
            dialog.setOptionOrder(insertOrder, isAutoClose ? context.getString(R.string.es_trade_item_trade_auto_hedge_after_exercise)
                    : context.getString(R.string.es_trade_item_trade_position_button_exercise), false);
            dialog.setListener(new EsTradeConfirmDialog.EsDialogClickListener()
            {
                @Override
                public void onClickOrder()
                {
                    // Cover-T contracts have the quantity split into 'T' and 'C' legs by
                    // closeTOrder; all others send one 'C' order for the full quantity.
                    if (contract != null && contract.isCoverTContract())
                    {
                        closeTOrder(context, insertOrder, position, subQty);
                    } else
                    {
                        insertOrder.setOffset('C');
                        EsDataApi.coverTradeOrder(insertOrder);
                    }
                    EsLog.i("[EsTradeConfirmDialog exercise onConfirm !]", position.toString());
                }
            });
            dialog.show();
        } else
        {
            if (contract != null && contract.isCoverTContract())
            {
                closeTOrder(context, insertOrder, position, subQty);
            } else
            {
                insertOrder.setOffset('C');
                EsDataApi.coverTradeOrder(insertOrder);
            }
        }
    }

    /**
     * 取消自动行权
     *
     * @param context          this
     * @param position         需要取消自动行权的单子
     * @param coverQty         数量
     * @param isCoverTotal 是否为全部平仓
     */
    public static void waiver(Context context, PositionData position, int coverQty, boolean isCoverTotal)
    {
        // Waiver request: type '6', price "0", the given quantity or zero when isCoverTotal, and
        // the position's own source way.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
        {
            return;
        }

        InsertOrder insertOrder = prepareOptionInsertOrder(context, account, position);
        insertOrder.setOrderType('6');
        insertOrder.setOrderWay('E');
        insertOrder.setOrderQty(BigInteger.valueOf((coverQty)));
        insertOrder.setOrderPrice("0");
        if (isCoverTotal)
        {
            insertOrder.setOrderQty(BigInteger.ZERO);
        }
        insertOrder.setSourceWay(position.getSourceWay());

        final Contract contract = EsDataApi.getQuoteContract(position.getContractNo());

        final boolean needDialog = EsSettingApi.getTradeOrderConfirmation() == 2; //是否弹窗

        if (needDialog)
        {
            EsTradeConfirmDialog dialog = new EsTradeConfirmDialog(context);
            dialog.setOptionOrder(insertOrder, context.getString(R.string.es_trade_option_dialog_cancel_auto_exercise), isCoverTotal);
            dialog.setListener(() ->
            {
                // closeTOrder is given coverQty, so on cover-T contracts the legs use coverQty
                // even when isCoverTotal set the order quantity to zero.
                if (contract != null && contract.isCoverTContract())
                {
                    closeTOrder(context, insertOrder, position, coverQty);
                } else
                {
                    insertOrder.setOffset('C');
                    EsDataApi.coverTradeOrder(insertOrder);
                }
                EsLog.i("[EsTradeConfirmDialog waiver onConfirm !]", position.toString());
            });
            dialog.show();
        } else
        {
            if (contract != null && contract.isCoverTContract())
            {
                closeTOrder(context, insertOrder, position, coverQty);
            } else
            {
                insertOrder.setOffset('C');
                EsDataApi.coverTradeOrder(insertOrder);
            }
        }
    }

    /**
     * normalQty is total position minus the previous-position quantity. T first: the 'T' leg takes
     * up to normalQty and the rest goes out as 'C'; otherwise the 'C' leg takes up to the previous
     * quantity and the rest goes out as 'T'. E.g. 10 held with 6 previous, closing 7, sends 'T' 4
     * and 'C' 3 when T goes first, or 'C' 6 and 'T' 1 otherwise. compareTo(...) > -1 means greater
     * than or equal.
     */
    private static void closeTOrder(Context context, InsertOrder insertOrder, PositionData position, int closeQty)
    {
        InsertOrder tInsertOrder;
        BigInteger normalQty = position.getPositionQty().subtract(position.getPrePositionQty());
        if (isFirstCoverT(insertOrder))
        {
            if (normalQty.compareTo(BigInteger.valueOf(closeQty)) > -1)
            {
                insertOrder.setOrderQty(BigInteger.valueOf((closeQty)));
                insertOrder.setOffset('T');
                EsDataApi.coverTradeOrder(insertOrder);
            } else
            {
                if (normalQty.compareTo(BigInteger.ZERO) > 0)
                {
                    insertOrder.setOrderQty(normalQty);
                    insertOrder.setOffset('T');
                    EsDataApi.coverTradeOrder(insertOrder);
                }
                if (BigInteger.valueOf(closeQty).subtract(normalQty).compareTo(BigInteger.ZERO) > 0)
                {
                    // The second leg is cloned after the first leg's quantity and offset were set,
                    // then its own quantity and offset are overwritten.
                    tInsertOrder = insertOrder.clone();
                    tInsertOrder.setOrderQty(BigInteger.valueOf(closeQty).subtract(normalQty));
                    tInsertOrder.setOffset('C');
                    EsDataApi.coverTradeOrder(tInsertOrder);
                }
            }
        } else
        {
            if (position.getPrePositionQty().compareTo(BigInteger.valueOf((closeQty))) > -1)
            {
                insertOrder.setOrderQty(BigInteger.valueOf((closeQty)));
                insertOrder.setOffset('C');
                EsDataApi.coverTradeOrder(insertOrder);
            } else
            {
                if (position.getPrePositionQty().compareTo(BigInteger.ZERO) > 0)
                {
                    insertOrder.setOrderQty(position.getPrePositionQty());
                    insertOrder.setOffset('C');
                    EsDataApi.coverTradeOrder(insertOrder);
                }
                if (BigInteger.valueOf(closeQty).subtract(position.getPrePositionQty()).compareTo(BigInteger.ZERO) > 0)
                {
                    tInsertOrder = insertOrder.clone();
                    tInsertOrder.setOrderQty(BigInteger.valueOf(closeQty).subtract(position.getPrePositionQty()));
                    tInsertOrder.setOffset('T');
                    EsDataApi.coverTradeOrder(tInsertOrder);
                }
            }
        }
    }

    /**
     * Shared base for exercise and waiver: defaultOrder plus the position's hedge and price, with
     * direction always 'B'.
     */
    private static InsertOrder prepareOptionInsertOrder(Context context, EsLoginAccountData.LoginAccount account,
                                                        PositionData position)
    {
        InsertOrder insertOrder = defaultOrder(context, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                position.getContractNo());
        insertOrder.setHedge(position.getHedge());
        insertOrder.setOrderPrice(String.valueOf(position.getPositionPrice()));
        insertOrder.setDirect('B');
        return insertOrder;
    }

    /**
     * Builds both close legs and a two-line summary, working out for each cover-T contract how
     * much would come from T so the shown total reflects availability. The legs are sent only on
     * confirm, each after checkBeforeCover, through dealInsertOrderCover with no further dialog or
     * log.
     */
    private static void dealCombinedOrderCover(final Context context, final InsertOrder orderInsert1, final InsertOrder orderInsert2,
                                               AvailableQty availableQty1, AvailableQty availableQty2)
    {
        final Contract leftContract = orderInsert1.getContract();
        final Contract rightContract = orderInsert2.getContract();
        String leftContractNo = leftContract.getContractNo();
        String rightContractNo = EsDataApi.getTradeContract(rightContract.getContractNo()).getContractNo();
        final double tempPriceLeft = EsDataApi.formatOrderPrice(leftContract, orderInsert1.getOrderPrice());
        final InsertOrder leftInsertOrder = defaultOrder(context, orderInsert1.getCompanyNo(), orderInsert1.getUserNo(), orderInsert1.getAddressNo(), leftContractNo);
        leftInsertOrder.setValidType(orderInsert1.getValidType());
        leftInsertOrder.setOrderQty(orderInsert1.getOrderQty());
        leftInsertOrder.setOrderPrice(String.valueOf(tempPriceLeft));
        leftInsertOrder.setAddOne(orderInsert1.isAddOne());
        leftInsertOrder.setOffset('C');
        // 'B' stays 'B' and every other direction becomes 'S'.
        leftInsertOrder.setDirect((orderInsert1.getDirect() == 'B') ? 'B' : 'S');
        String strOrder = "";
        long hasLeftTLeg = 0;
        // T first: T takes min(requested, available T) and the normal part takes the rest, e.g. 5
        // requested with 3 T gives 2 + 3. Otherwise the normal part is capped at available minus T
        // and the excess goes to T, capped at available T: with 10 available and 4 T, 8 requested
        // gives 6 + 2, and 12 gives 6 + 4, so the shown and sent total drops to 10. Without
        // availability or cover-T, the quantity stays as requested.
        if (availableQty1 != null && leftContract.isCoverTContract())
        {
            boolean isCoverTFirst = EsSettingHelper.isCoverTFirst(orderInsert1.getContract().getCommodity().getCommodityNo());
            if (isCoverTFirst)
            {
                if (leftInsertOrder.getOrderQty().longValue() >= availableQty1.getAvailableT().longValue())
                {
                    hasLeftTLeg = availableQty1.getAvailableT().longValue();
                    leftInsertOrder.setOrderQty(BigInteger.valueOf(leftInsertOrder.getOrderQty().longValue() - hasLeftTLeg));
                } else
                {
                    hasLeftTLeg = leftInsertOrder.getOrderQty().longValue();
                    leftInsertOrder.setOrderQty(BigInteger.ZERO);
                }
            } else
            {
                long positionQtyNormal = availableQty1.getAvailable().longValue() - availableQty1.getAvailableT().longValue();
                if (leftInsertOrder.getOrderQty().longValue() > positionQtyNormal)
                {
                    hasLeftTLeg = leftInsertOrder.getOrderQty().longValue() - positionQtyNormal;
                    leftInsertOrder.setOrderQty(BigInteger.valueOf(positionQtyNormal));
                    if (hasLeftTLeg > availableQty1.getAvailableT().longValue())
                    {
                        hasLeftTLeg = availableQty1.getAvailableT().longValue();
                    }
                }
            }
        }
        String strLongShort = EstarFieldTransformation.Direct2BuySellString(context, leftInsertOrder.getDirect());
        String strOffset = EstarFieldTransformation.Offset2String(context, leftInsertOrder.getOffset());
        if (leftContract.isForeignContract())
        {
            leftInsertOrder.setOffset('\0');
            strOffset = "";
        }
        strOrder = strLongShort + strOffset + " " + leftContract.getContractName() + " ";
        if (leftInsertOrder.getOrderType() == '1')
        {
            strOrder += String.format(Locale.getDefault(), "%d%s,%s%s", leftInsertOrder.getOrderQty().longValue() + hasLeftTLeg,
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                    context.getString(R.string.es_setting_trade_order_price_market));
        } else
        {
            String price = EsDataApi.formatPrice(orderInsert1.getContract().getCommodity(), tempPriceLeft);
            strOrder += String.format(Locale.getDefault(), "%d%s,%s%s", leftInsertOrder.getOrderQty().longValue() + hasLeftTLeg,
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price), price);
        }

        // The right leg repeats the left-leg steps with its own contract and availability; keep
        // the two blocks in step when changing either one.
        final double tempPriceRight = EsDataApi.formatOrderPrice(rightContract, orderInsert2.getOrderPrice());
        final InsertOrder rightInsertOrder = defaultOrder(context, orderInsert2.getCompanyNo(), orderInsert2.getUserNo(), orderInsert2.getAddressNo(), rightContractNo);
        rightInsertOrder.setValidType(orderInsert2.getValidType());
        rightInsertOrder.setOrderQty(orderInsert2.getOrderQty());
        rightInsertOrder.setOrderPrice(String.valueOf(tempPriceRight));
        rightInsertOrder.setAddOne(orderInsert2.isAddOne());
        rightInsertOrder.setOffset('C');
        rightInsertOrder.setDirect((orderInsert2.getDirect() == 'B') ? 'B' : 'S');
        String strOrder2 = "";
        long hasRightTLeg = 0;
        if (availableQty2 != null && rightContract.isCoverTContract())
        {
            boolean isCoverTFirst = EsSettingHelper.isCoverTFirst(orderInsert2.getContract().getCommodity().getCommodityNo());
            if (isCoverTFirst)
            {
                if (rightInsertOrder.getOrderQty().longValue() >= availableQty2.getAvailableT().longValue())
                {
                    hasRightTLeg = availableQty2.getAvailableT().longValue();
                    rightInsertOrder.setOrderQty(BigInteger.valueOf(rightInsertOrder.getOrderQty().longValue() - hasRightTLeg));
                } else
                {
                    hasRightTLeg = rightInsertOrder.getOrderQty().longValue();
                    rightInsertOrder.setOrderQty(BigInteger.ZERO);
                }
            } else
            {
                long positionQtyNormal = availableQty2.getAvailable().longValue() - availableQty2.getAvailableT().longValue();
                if (rightInsertOrder.getOrderQty().longValue() > positionQtyNormal)
                {
                    hasRightTLeg = rightInsertOrder.getOrderQty().longValue() - positionQtyNormal;
                    rightInsertOrder.setOrderQty(BigInteger.valueOf((positionQtyNormal)));
                    if (hasRightTLeg > availableQty2.getAvailableT().longValue())
                    {
                        hasRightTLeg = availableQty2.getAvailableT().longValue();
                    }
                }

            }
        }


        String strLongShort1 = EstarFieldTransformation.Direct2BuySellString(context, rightInsertOrder.getDirect());
        String strOffset1 = EstarFieldTransformation.Offset2String(context, rightInsertOrder.getOffset());
        if (rightContract.isForeignContract())
        {
            rightInsertOrder.setOffset('\0');
            strOffset1 = "";
        }


        strOrder2 = strLongShort1 + strOffset1 + " " + rightContract.getContractName() + " ";
        if (rightInsertOrder.getOrderType() == '1')
        {
            strOrder2 += String.format(Locale.getDefault(), "%d%s,%s%s", rightInsertOrder.getOrderQty().longValue() + hasRightTLeg,
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price),
                    context.getString(R.string.es_setting_trade_order_price_market));
        } else
        {
            String price = EsDataApi.formatPrice(orderInsert2.getContract().getCommodity(), tempPriceRight);
            strOrder2 += String.format(Locale.getDefault(), "%d%s,%s%s", rightInsertOrder.getOrderQty().longValue() + hasRightTLeg,
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_lots),
                    context.getString(R.string.es_adapter_trade_parorderlist_cancelorder_message_price), price);
        }

        // Both legs go out with the totals shown; getCoverQty splits them into normal and T again.
        leftInsertOrder.setOrderQty(BigInteger.valueOf(leftInsertOrder.getOrderQty().longValue() + hasLeftTLeg));
        rightInsertOrder.setOrderQty(BigInteger.valueOf(rightInsertOrder.getOrderQty().longValue() + hasRightTLeg));

        EsCombinationOrderDialog tipsDialog = new EsCombinationOrderDialog(context);
        tipsDialog.setTitle(context.getString(R.string.es_trade_confirm_dialog_title));
        tipsDialog.setContent("\n" + strOrder + "\n\n" + strOrder2);
        tipsDialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener()
        {
            @Override
            public void onConfirm()
            {
                // Each leg is checked and sent on its own, so one leg can go out while the other
                // is rejected.
                if (checkBeforeCover(context, leftInsertOrder))
                {
                    dealInsertOrderCover(context, leftInsertOrder, false, false);
                }
                if (checkBeforeCover(context, rightInsertOrder))
                {
                    dealInsertOrderCover(context, rightInsertOrder, false, false);
                }
            }

            @Override
            public void onCancel()
            {

            }
        });

        tipsDialog.show();
    }

    /**
     * Passes the lock straight to EsDataApi with no checks and no dialog.
     */
    public static void insertOrderLock(InsertOrder lockInsertOrder, BigInteger lockQty)
    {
        EsDataApi.lockOrder(lockInsertOrder, lockQty);
    }

    /**
     * 平仓下单报单前,检测下单数据,检测合约有效性和价格有效性
     *
     * @param mContext    context
     * @param insertOrder 对象
     * @return true 校验通过;false 下单数据无效;
     */
    public static boolean checkBeforeCover(Context mContext, InsertOrder insertOrder)
    {
        // Unlike checkPriceWithValid, this does not convert type '1' orders; dealInsertOrderCover
        // does that later. A missing commodity fails without any message.
        final Contract c = insertOrder.getContract();
        if (c == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract);
            return false;
        }

        if (!tradeStateCheck(mContext, c))
        {
            return false;
        }

        final Commodity commodity = c.getCommodity();
        if (commodity == null)
        {
            return false;
        }
        boolean validPrice = EsDataApi.isValidPrice(commodity, insertOrder.getOrderPrice());
        if (!validPrice)
        {
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(mContext);
            oneButtonTipDialog.addContent(mContext.getString(R.string.es_baseapi_trademethods_price_tick_valid));
            oneButtonTipDialog.show();
            return false;
        }
        return true;
    }

    private static void showCoverOrderDialog(Context mContext, final List<Integer> warnList, final InsertOrder insertOrder,
                                             final boolean needConfirmDialog)
    {
        // Same one-warning-at-a-time flow as showOpenOrderDialog, emptying the list; on confirm
        // the next dialog is shown before the current one is dismissed, and once the list is empty
        // the close goes on with logging enabled.
        if (warnList.isEmpty())
        {
            dealInsertOrderCover(mContext, insertOrder, needConfirmDialog, true);
            return;
        }
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setThemeView();
        dialog.setTitle(mContext.getString(R.string.es_base_view_tips));
        dialog.addContent(EsTradeUtil.getOrderWarnStr(mContext, warnList.get(0)));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener()
        {
            @Override
            public void onConfirm()
            {
                warnList.remove(0);
                showCoverOrderDialog(mContext, warnList, insertOrder, needConfirmDialog);
                dialog.dismiss();
                EsLog.i("[EsTwoButtonTipDialog showCoverOrderDialog onConfirm !]", " beyond limit move");
            }

            @Override
            public void onCancel()
            {
                dialog.dismiss();
                EsLog.i("[EsTwoButtonTipDialog showCoverOrderDialog onCancel !]", "");
            }
        });
        dialog.show();
    }


    /**
     * The order must have a non-null contract and commodity.
     */
    private static boolean isFirstCoverT(InsertOrder insertOrder)
    {
        return EsSettingHelper.isCoverTFirst(insertOrder.getContract()
                .getCommodity().getCommodityNo());
    }

    /**
     * 检测价格以及数量格式,判断的价格是否符合报价规范
     *
     * @param mContext 上下文对象
     * @param price    订单价格
     * @param contract 订单对应的合约对象
     * @param qty      下单数量
     * @param specialId    特殊价格类型
     * @return 订单价格以及数量是否有效
     */
    private static boolean checkPriceQty(Context mContext, String price, Contract contract, BigInteger qty, int specialId)
    {
        // Quantity is checked before price, so a bad quantity shows its toast and the price is
        // never parsed.
        return checkQty(mContext, qty) && checkPrice(mContext, price, contract, specialId);
    }

    private static boolean checkPrice(Context mContext, String price, Contract contract, int specialId)
    {
        if (contract == null)
        {
            return false;
        }

        // Resolves the quote-side contract here, unlike the private inputCheck, which prefers the
        // trade-side one.
        Contract tradeC = EsDataApi.getQuoteContract(contract.getContractNo());
        contract = tradeC != null ? tradeC : contract;

        String tempPriceStr = EsDataApi.getDoubleStrFromFractionStr(price, contract.getCommodity().getPriceDeno());

        // The price field may hold one of two localized labels instead of a number; either one
        // means no price was chosen and gets the choose-position toast. price must be non-null.
        if (price.equals(mContext.getString(R.string.es_view_trade_threekey_locked))
                || price.equals(mContext.getString(R.string.es_view_trade_threekey_FOFC)))
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_choseposition);
            return false;
        } else
        {
            double tempPrice = 0;

            try
            {
                tempPrice = Double.parseDouble(tempPriceStr);
            } catch (NumberFormatException e)
            {
                ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_fillpriceqty);
                return false;
            }

            //大于等于0
            if ((contract.isTAS() || contract.isForeignContract()) && !EsLoginAccountData.getInstance().isStockAccount())
            {
            } else if (!contract.isPriceBelowZero())
            {
                // Reached when the contract cannot go below zero and the TAS/foreign exemption
                // does not apply (that exemption covers non-stock accounts only); then any
                // negative price, e.g. -1.5, is rejected.
                if (tempPrice < 0)
                {
                    ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return false;
                }
            }

            //行情无效时，只允许特定的价格类型下单
            {
                QuoteBetData betData = new QuoteBetData(contract);
                if (!betData.isValid())
                {
                    if (contract.isForeignContract())
                    {
                        if ((specialId != 5) && (specialId != 1))
                        {
                            ToastHelper.showOnBlueBg(R.string.es_baseapi_trade_quote_input_valid);
                            return false;
                        }
                    }
                    else
                    {
                        if (specialId != 1)
                        {
                            ToastHelper.showOnBlueBg(R.string.es_baseapi_trade_quote_input_valid);
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    private static boolean checkQty(Context mContext, BigInteger qty)
    {
        // Null, zero and negative quantities all fail with the same fill-price-and-quantity toast.
        if (qty == null || qty.compareTo(BigInteger.ZERO) <= 0)
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_fillpriceqty);
            return false;
        }
        return true;
    }

    private static boolean inputCheck(Context mContext, Contract contract)
    {
        if (contract == null)
        {
            ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_contractnoexist);
            return false;
        }
        // Prefers the trade-side contract and falls back to the one passed in; checkContract
        // resolves it once more.
        Contract tradeC = EsDataApi.getTradeContract(contract.getContractNo());
        contract = tradeC != null ? tradeC : contract;

        // Same gates in the same order as tradeStateCheck, but without its log lines, and the
        // reminder dialog here also gets setThemeView.
        if (!checkUserLogin())
        {
            EsUIApi.startLoginActivity();
            return false;
        }

        boolean isCanTrade = checkNetState();
        if (!isCanTrade)
        {
            EsOneButtonTipDialog oneButtonTipDialog = new EsOneButtonTipDialog(mContext);
            oneButtonTipDialog.setThemeView();
            oneButtonTipDialog.setTitle(mContext.getString(R.string.es_trade_info_reminder));
            oneButtonTipDialog.addContent(mContext.getString(R.string.es_trade_info_reminder_message_opencover));
            oneButtonTipDialog.show();
            return false;
        }

        if (!checkContract(mContext, contract))
        {
            return false;
        }

        return true;
    }

    /**
     * Benchmark setting 2 maps to specialId 3, setting 3 to specialId 16, and anything else to 4.
     * The result is the base price plus tick × points for a buy and minus it for a sell. For
     * example, a base of 100 with tick 0.2 and 3 points gives 100.6 to buy and 99.4 to sell.
     */
    private static String getExceedPrice(Contract c, char orderDirect)
    {
        if (c == null)
        {
            return null;
        }
        int special = EsSettingApi.getTradeExceedBenchmarkPrice();
        int specialId;
        if (special == 2)
        {
            specialId = 3;
        } else if (special == 3)
        {
            specialId = 16;
        } else
        {
            specialId = 4;
        }
        // The base price is read from the contract passed in, while tick and points come from the
        // trade-side contract when one exists.
        String price = getSpecialPrice(specialId, orderDirect, c);
        Contract tradeC = EsDataApi.getTradeContract(c.getContractNo());
        c = tradeC != null ? tradeC : c;

        if (c.getCommodity() == null)
        {
            return null;
        }
        double basePrice;
        try
        {
            basePrice = Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e)
        {
            // A null or non-numeric base price is returned as it is, so callers may receive null
            // or non-numeric text instead of a computed price.
            return price;
        }
        // Points are per commodity and come from settings; with zero points the result is just the
        // base price as a string.
        long exceedP = EsSettingApi.getCommodityPoint(c.getCommodity().getCommodityNo());
        if (orderDirect == 'B')
        {
            return String.valueOf(basePrice + c.getCommodity().getPriceTick() * exceedP);
        }
        return String.valueOf(basePrice - c.getCommodity().getPriceTick() * exceedP);
    }

    /**
     * Maps specialId to a quote string: 3 gives the same-side price (the buy price for 'B'), 16
     * the last price, 4 the counter price (the sell price for 'B'), and 5 the limit prices when
     * isMarketPriceAvailable is false or "0.0" when it is true. Any other id, or a direction other
     * than 'B' or 'S' for 3 and 4, returns null.
     */
    private static String getSpecialPrice(int specialId, char orderDirect, Contract c)
    {
        String orderPrice = null;
        final QuoteBetData quoteBetData = new QuoteBetData(c);
        switch (specialId)
        {
            case 3:
                if (orderDirect == 'B')
                {
                    orderPrice = quoteBetData.getBuyPriceString();
                } else if (orderDirect == 'S')
                {
                    orderPrice = quoteBetData.getSellPriceString();
                }
                break;
            case 16:
                orderPrice = quoteBetData.getLastPriceString();
                break;
            case 4:
                if (orderDirect == 'S')
                {
                    orderPrice = quoteBetData.getBuyPriceString();
                } else if (orderDirect == 'B')
                {
                    orderPrice = quoteBetData.getSellPriceString();
                }
                break;
            case 5:
                if (!c.isMarketPriceAvailable())
                {
                    if (orderDirect == 'B')
                    {
                        orderPrice = quoteBetData.getLimitUpPriceString();
                    } else if (orderDirect == 'S')
                    {
                        orderPrice = quoteBetData.getLimitDownPriceString();
                    }
                    // For the one exchange number compared here, the buy-price string replaces the
                    // limit price for both directions; getExchange() must be non-null.
                    if (c.getCommodity().getExchange().getExchangeNo().equals("HKEX"))
                    {
                        if (orderDirect == 'B')
                        {
                            orderPrice = quoteBetData.getBuyPriceString();
                        } else if (orderDirect == 'S')
                        {
                            orderPrice = quoteBetData.getBuyPriceString();
                        }
                    }
                } else
                {
                    orderPrice = "0.0";
                }
                break;
            default:
        }
        return orderPrice;
    }

    /**
     * Builds the stop-loss leg for an open order: opposite direction, offset from foreign status
     * and the cover-T-first setting ('T' or 'C'), strategy 'O', and a stop price taken from
     * priceStr. Returns null for a null open order or for a policy other than 1, 2, 3 or 5.
     */
    public static InsertOrder createStopLossOpenOrder(InsertOrder openOrder, String priceStr, int defaultPolicy)
    {
        if (openOrder == null)
        {
            return null;
        }
        Contract contract = openOrder.getContract();
        char slInsertDirect = (openOrder.getDirect() == 'B') ? 'S' : 'B';

        //初始化止损insertOrder
        InsertOrder slInsertOrder = openOrder.copyOrderBasicInfo();
        slInsertOrder.setDirect(slInsertDirect);
        if (contract.isForeignContract()) //如果是外盘
        {
            slInsertOrder.setOffset('\0');
        } else
        {
            slInsertOrder.setOffset(EsSettingHelper.isCoverTFirst(slInsertOrder.getContract().getCommodity().getCommodityNo())
                    ? 'T' : 'C');
        }

        //止损
        slInsertOrder.setStrategyType('O');
        // priceStr goes through turnPriceStrToDouble, so an empty or unparseable string becomes a
        // stop price of 0.
        slInsertOrder.setStopPrice(turnPriceStrToDouble(openOrder.getContract(), priceStr));
        int orderPriceType = EsSettingApi.getTradeStopLossPrice(contract);
        slInsertOrder.setOrderPriceType(EsConditionalUtil.getStopLossOrderPriceType(orderPriceType));
        slInsertOrder.setOrderPriceOver(EsConditionalUtil.getStopLossOrderPriceOver(contract, orderPriceType));
        slInsertOrder.setSellOffset(EsConditionalUtil.getBenchMarkPriceType());
        // With benchmark type 'R' the sell order price comes from the side opposite the open: the
        // sell price for a 'B' open, otherwise the buy price.
        if (slInsertOrder.getSellOffset() == 'R')
        {
            QuoteBetData quoteBetData = new QuoteBetData(contract);
            slInsertOrder.setSellOrderPrice(openOrder.getDirect() == 'B' ? quoteBetData.getSellPrice() : quoteBetData.getBuyPrice());
        }

        int temp = slInsertDirect == 'B' ? 1 : -1; //买入为正，卖出为负

        // Policies 1 and 3 accept any priceStr, even one that turns into 0; policy 5 refuses an
        // empty or "0" string; policy 2 switches to strategy 'U' with a signed trigger: a 'B' open
        // closes with 'S', so a stop price of 1.0 gives a trigger of -1.0.
        switch (defaultPolicy)
        {
            case 1:
            case 3:
                slInsertOrder.setStopPriceType('D');
                break;
            case 5:
                if (TextUtils.isEmpty(priceStr) || "0".equals(priceStr))
                {
                    return null;
                }
                slInsertOrder.setStopPriceType('D');
                break;
            case 2:
                slInsertOrder.setTriggerPrice(slInsertOrder.getStopPrice() * temp);
                slInsertOrder.setStopPriceType('D');
                slInsertOrder.setStrategyType('U');
                break;
            default:
                return null;
        }
        return slInsertOrder;
    }

    /**
     * Built the same way as the stop-loss leg but with strategy 'S'. Only policies 1, 4 and 5
     * yield an order, and each needs a non-empty priceStr other than "0". Together with the
     * stop-loss rules, policies 1 and 5 give both legs, 2 and 3 only stop-loss, and 4 only
     * stop-profit.
     */
    public static InsertOrder createStopProfitOpenOrder(InsertOrder openOrder, String priceStr, int defaultPolicy)
    {
        if (openOrder == null)
        {
            return null;
        }

        Contract contract = openOrder.getContract();
        char spInsertDirect = (openOrder.getDirect() == 'B') ? 'S' : 'B';

        //初始化止盈insertOrder
        InsertOrder spInsertOrder = openOrder.copyOrderBasicInfo();
        spInsertOrder.setDirect(spInsertDirect);
        if (contract.isForeignContract()) //如果是外盘
        {
            spInsertOrder.setOffset('\0');
        } else
        {
            spInsertOrder.setOffset(EsSettingHelper.isCoverTFirst(spInsertOrder.getContract().getCommodity().getCommodityNo())
                    ? 'T' : 'C');
        }

        //止盈
        spInsertOrder.setStrategyType('S');
        spInsertOrder.setStopPrice(turnPriceStrToDouble(contract, priceStr));
        int orderPriceType = EsSettingApi.getTradeStopProfitPrice(contract);
        spInsertOrder.setOrderPriceType(EsConditionalUtil.getStopLossOrderPriceType(orderPriceType));
        spInsertOrder.setOrderPriceOver(EsConditionalUtil.getStopLossOrderPriceOver(contract, orderPriceType));
        spInsertOrder.setSellOffset(EsConditionalUtil.getBenchMarkPriceType());
        if (spInsertOrder.getSellOffset() == 'R')
        {
            QuoteBetData quote = new QuoteBetData(contract);
            spInsertOrder.setSellOrderPrice(openOrder.getDirect() == 'B' ? quote.getSellPrice() : quote.getBuyPrice());
        }

        switch (defaultPolicy)
        {
            case 1:
            case 4:
            case 5:
                if (TextUtils.isEmpty(priceStr) || "0".equals(priceStr))
                {
                    return null;
                }
                spInsertOrder.setStopPriceType('D');
                break;
            default:
                return null;
        }
        return spInsertOrder;
    }

    /**
     * 检测当前当前价格偏离度是否超过设置值
     *
     * @param orderData hold 委托
     * @param data      当前合约内盘报价
     * @return 超过设置值时返回偏离百分比，否则返回-1
     */
    public static float checkDeviatePricePrompt(InsertOrder orderData, QuoteBetData data)
    {
        // Returns -1 for a null contract, a foreign contract, or when the deviation switch for the
        // contract's category is off.
        Contract contract = orderData.getContract();
        if (contract == null)
        {
            return -1;
        }
        String contractNo = orderData.getContractNo();

        if (contract.isForeignContract())
        {
            return -1;
        }

        boolean deviate;
        int deviatePercent;
        // Options whose contract number starts with one of the three prefixes checked here use the
        // stock deviation settings, other options use the option settings, and everything else
        // uses the contract settings.
        if (contract.isOptionContract() && (contractNo.startsWith("SSE") //期权
                || contractNo.startsWith("SZSE")
                || contractNo.startsWith("CFFEX")))
        {
            deviate = EsSettingApi.getTradeDeviateStock();
            if (!deviate)
            {
                return -1;
            }
            deviatePercent = EsSettingApi.getTradeDeviateStockPercent();

        } else if (contract.isOptionContract())
        {
            deviate = EsSettingApi.getTradeDeviateOption();
            if (!deviate)
            {
                return -1;
            }
            deviatePercent = EsSettingApi.getTradeDeviateOptionPercent();
        } else
        {
            deviate = EsSettingApi.getTradeDeviateContract();
            if (!deviate)
            {
                return -1;
            }
            deviatePercent = EsSettingApi.getTradeDeviateContractPercent();
        }
        //初始化报价
        if (data == null)
        {
            data = new QuoteBetData(contract);
        }

        // The reference is the last price, or the previous close when the last price is 0; when
        // both are 0 the check returns -1.
        double newPrice = data.getLastPrice();
        if (newPrice == 0)
        {
            newPrice = data.getPreClosingPrice();
        }

        // The threshold is the set percent of the reference. E.g. a reference of 200 at 5% gives
        // 10; an order at 212 is 12 away, above 10, so the result is 12 / 2 = 6.0 percent, while
        // an order at 208 returns -1. The order price must parse as a double, otherwise
        // NumberFormatException propagates.
        double relaPrice = (double) deviatePercent * 0.01 * newPrice;

        orderData.getOrderPriceType();
        orderData.getDirect();

        double inputPrice = Double.parseDouble(orderData.getOrderPrice());
        double resultPrice = Math.abs(newPrice - inputPrice);//偏离后的价格
        if ((relaPrice < resultPrice) && (newPrice != 0))
        {
            return (float) Math.abs(resultPrice / (0.01 * newPrice));
        }
        return -1;
    }

    /**
     * 根据特殊价格id获取合适的价格，无对应价格时返回0
     *
     * @param specialId 特殊id
     * @param data      内盘行情
     * @param c         合约
     * @param isBuy     买入方向
     * @return 返回适合的价格
     */
    private static double getPriceBySpecialId(int specialId, QuoteBetData data, Contract c, boolean isBuy)
    {
        // Returns 0 when no branch sets a price, including unknown ids and benchmark states other
        // than 1, 2 or 3.
        double price = 0;
        final Commodity commodity = c.getCommodity();
        long exceedLeft = EsSettingApi.getCommodityPoint(commodity.getCommodityNo());
        // tickPrice is points times the quote's tick, e.g. 3 points at 0.5 give 1.5, so a buy
        // under state 1 with a sell price of 100 yields 101.5.
        double tickPrice = (double) exceedLeft * data.getTickPrice();
        switch (specialId)
        {
            case 2:
                price = data.getLastPrice();
                break;
            case 3:
                price = isBuy ? data.getBuyPrice() : data.getSellPrice();
                break;
            case 4:
                price = isBuy ? data.getSellPrice() : data.getBuyPrice();
                break;
            case 6:
            case 16:
            case 17:
            case 18:

                // State 2 offsets the same-side price, state 3 the last price, and state 1 the
                // counter price, adding tickPrice for a buy and subtracting it for a sell.
                int state = EsSettingApi.getTradeExceedBenchmarkPrice();
                if (state == 2)
                {
                    price = isBuy ? data.getBuyPrice() + tickPrice : data.getSellPrice() - tickPrice;
                } else if (state == 3)
                {
                    price = isBuy ? data.getLastPrice() + tickPrice : data.getLastPrice() - tickPrice;
                } else
                {
                    //为1时以对手价为基准
                    if (state == 1)
                    {
                        price = isBuy ? data.getSellPrice() + tickPrice : data.getBuyPrice() - tickPrice;
                    }
                }
                break;
            // Limit prices are used only when isMarketPriceAvailable is false and the market-price
            // setting is off; otherwise the price stays 0. Id 7 takes the limit prices
            // unconditionally.
            case 5:

                //市价成交无相对应的报价
                if (!c.isMarketPriceAvailable() && !EsSPHelper.getMarketPriceSetting(null,c))
                {
                    price = isBuy ? data.getLimitUpPrice() : data.getLimitDownPrice();
                }
                break;
            case 7:
                price = isBuy ? data.getLimitUpPrice() : data.getLimitDownPrice();
                break;
        }
        return price;
    }

}
