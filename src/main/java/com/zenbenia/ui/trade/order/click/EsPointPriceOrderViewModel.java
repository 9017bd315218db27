/*
 * View model for a point-price order screen. It holds the current contract and account, copies
 * them into the EsTradePointData and EsTradeInstance singletons, and publishes long and short
 * holdings with their prices as LiveData strings. insertOrder builds an order, shows a
 * price-deviation prompt if needed, and then insertOrderContinue opens, covers, or splits the
 * order into a cover plus an open, using the holding quantity last published. setContract and
 * setAccountData must run first, and one of the deal methods must publish holdings before a
 * closing order is placed; otherwise the placeholder text is parsed.
 */
package com.zenbenia.ui.trade.order.click;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.MutableLiveData;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.dm.trade.EsTradePointData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.dialog.trade.EsCancelOrderDialog;
import com.zenbenia.ui.widget.dialog.trade.EsTradeConfirmDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class EsPointPriceOrderViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private Contract mContract;
    private EsLoginAccountData.LoginAccount mAccount = null;
    /**
     * Default order quantity for the commodity, loaded from settings in setContract.
     */
    public ObservableLong mSetQty = new ObservableLong(0);

    /**
     * "----" stays until a deal method publishes numbers; insertOrderContinue parses these
     * strings, so the placeholder makes it fall back to insertOrderCover with true.
     */
    public MutableLiveData<String> mLongQty = new MutableLiveData<>("----");
    public MutableLiveData<String> mShortQty = new MutableLiveData<>("----");
    public MutableLiveData<String> mShortPrice = new MutableLiveData<>("----");
    public MutableLiveData<String> mLongPrice = new MutableLiveData<>("----");

    public EsPointPriceOrderViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取合约信息
     */
    public Contract getContract() {
        return mContract;
    }

    public void setContract(Contract contract) {
        // The singletons receive the contract even when it is null; only the quantity lookup is
        // skipped then.
        mContract = contract;
        EsTradePointData.getInstance().setContract(mContract);
        EsTradeInstance.getInstance().setContract(mContract);
        if (mContract != null && mContract.getCommodity() != null) {
            long num = EsSettingApi.getCommodityNumByNo(mContract.getCommodity().getCommodityNo());
            mSetQty.set(num);
        }
    }

    /**
     * 设置交易账户信息
     */
    public void setAccountData() {
        // Stored both here, for getPositionData, and in EsTradePointData, which insertOrder and
        // cancelOrder read.
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        EsTradePointData.getInstance().setAccount(mAccount);
    }

    /**
     * 挂单
     */
    public void insertOrder(Context context, char entrustProp, char direct, String qty, String price, boolean isOneTriggered) {
        // Takes the account from EsTradePointData, which setAccountData fills, rather than from
        // mAccount.
        EsLoginAccountData.LoginAccount account = EsTradePointData.getInstance().getAccount();
        if (account == null) {
            return;
        }

        if (mContract == null) {
            return;
        }

        InsertOrder order = EsTradeOrderInsertUtil.defaultOrder(context,
                account.getCompanyNo(),
                account.getUserNo(),
                account.getAddrTypeNo(),
                mContract.getContractNo());
        order.setOffset(entrustProp);
        order.setOrderPrice(price);
        order.setDirect(direct);
        order.setAddOne(isOneTriggered);
        // qty must be a decimal integer string; any other text makes Long.parseLong throw here.
        order.setOrderQty(BigInteger.valueOf(Long.parseLong(qty)));
        order.setSourceWay(1021);

        //偏离提示
        Contract quote = EsDataApi.getQuoteContract(mContract.getContractNo());
        // The quote is subscribed before the deviation check reads it.
        EsDataApi.subQuote(quote.getContractNo());
        float percent = EsTradeOrderInsertUtil.checkDeviatePricePrompt(order, new QuoteBetData(quote));
        // -1 means no prompt is needed. Otherwise the percent is shown with two decimals, e.g.
        // 3.456 becomes "3.46%". Cancel drops the order without sending it.
        if (percent != -1) {
            EsCancelOrderDialog dialog = new EsCancelOrderDialog(context);
            dialog.setTitle(context.getString(R.string.es_activity_trade_deviate_title));
            String hint = String.format(Locale.getDefault(), "%.2f%%", percent);
            dialog.addContent(String.format(context.getString(R.string.es_activity_trade_deviate_content), hint));
            dialog.setCancel(context.getString(R.string.es_activity_trade_deviate_back_button));
            dialog.setConfirm(context.getString(R.string.es_activity_trade_deviate_continue_button));
            dialog.setClickListener(new EsBaseDoubleConfirmDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    insertOrderContinue(order, context);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();

        } else {
            insertOrderContinue(order, context);
        }
    }

    /**
     * 撤单，判断指定的多单/空单/所有单是否有可撤委托单
     */
    public boolean canCancel(boolean isCancelAll, char direction, double price) {
        ArrayList<OrderData> cancelOrderDataList = new ArrayList<>();
        if (isCancelAll) {
            // The list created above is replaced by whichever lookup applies.
            cancelOrderDataList = EsTradePointData.getInstance().getAllParOrderData(direction);
        } else {
            cancelOrderDataList = EsTradePointData.getInstance().getParOrderData(price, direction);
        }
        if (cancelOrderDataList == null) {
            return false;
        }

        // Sums the quantities of all matching orders. Example: orders for 0 and 2 give 2, so the
        // result is true; a null list gives false.
        int cancelQty = 0;
        for (OrderData orderData : cancelOrderDataList) {
            cancelQty += orderData.getOrderQty().intValue();
        }
        return cancelQty > 0;
    }

    /**
     * 撤单，符合条件的全部撤掉
     */
    public void cancelOrder(Context cxt, boolean isCancelAll, char direction, double price) {
        EsLoginAccountData.LoginAccount account = EsTradePointData.getInstance().getAccount();
        if (account == null) {
            return;
        }
        ArrayList<OrderData> cancelOrderDataList = new ArrayList<>();
        if (isCancelAll) {
            cancelOrderDataList = EsTradePointData.getInstance().getAllParOrderData(direction);
        } else {
            cancelOrderDataList = EsTradePointData.getInstance().getParOrderData(price, direction);
        }
        // A null list is passed through, and the private overload ignores it; each order in the
        // list is cancelled by its own request.
        cancelOrder(cxt, cancelOrderDataList);
    }

    public PositionData getPositionData(Contract contract, char direction) {
        if (mAccount == null || contract == null) {
            return null;
        }
        // The hedge flag is decided from mContract, not from the argument: foreign contracts keep
        // 0, and other contracts use 'B' when the hedge-type setting is 1 and 'T' otherwise.
        char hedgeFlag = 0;
        if (!mContract.isForeignContract()) {
            int hedgeType = EsSettingApi.getTradeHedgeType();
            if (hedgeType == 1) {
                hedgeFlag = 'B';
            } else {
                hedgeFlag = 'T';
            }
        }
        return EsDataApi.getContractPositionData(mAccount.getCompanyNo(),
                mAccount.getUserNo(), mAccount.getAddrTypeNo(), contract, direction, hedgeFlag);
    }

    /**
     * 处理普通合约的持仓数量信息
     */
    public void dealNormalLongShortNumber() {
        if (mContract == null) {
            return;
        }

        // A missing position counts as quantity 0 and price 0.
        PositionData longPosition = getPositionData(mContract, 'B');
        PositionData shortPosition = getPositionData(mContract, 'S');
        int longQty = 0;
        int shortQty = 0;
        double longPrice = 0;
        double shortPrice = 0;
        if (longPosition != null) {
            longPrice = longPosition.getPositionPrice();
            longQty = longPosition.getPositionQty().intValue();
        }
        if (shortPosition != null) {
            shortPrice = shortPosition.getPositionPrice();
            shortQty = shortPosition.getPositionQty().intValue();
        }
        setQtyLayoutNum(longQty, shortQty, longPrice, shortPrice);
    }

    /**
     * 处理套利合约的持仓信息
     */
    public void dealSpreadLongShortNumber() {
        if (mAccount == null) {
            return;
        }

        // Treats element 0 and element 1 as the two legs. A spread long pairs a long on leg 1 with
        // a short on leg 2, and its quantity is the smaller of the two. Example: 5 long and 3
        // short give 3.
        String[] contractNos = EsDataApi.getArbitrageContractNos(mContract);
        Contract contract1 = EsDataApi.getContract(contractNos[0]);
        Contract contract2 = EsDataApi.getContract(contractNos[1]);

        PositionData longPos1 = getPositionData(contract1, 'B');
        PositionData shortPos2 = getPositionData(contract2, 'S');

        int spreadLongQty = 0;
        double spreadLongPrice = 0;
        if (longPos1 != null && longPos1.getPositionQty().compareTo(BigInteger.ZERO) > 0 &&
                shortPos2 != null && shortPos2.getPositionQty().compareTo(BigInteger.ZERO) > 0) {
            BigInteger longQty = longPos1.getPositionQty().compareTo(shortPos2.getPositionQty())
                    > 0 ? shortPos2.getPositionQty() : longPos1.getPositionQty();
            spreadLongQty = longQty.intValue();
        }
        // The price is set only when the quantity is non-zero, which also means both positions
        // exist. Example: 4100.0 - 4050.0 = 50.0.
        if (spreadLongQty != 0) {
            spreadLongPrice = longPos1.getPositionPrice() - shortPos2.getPositionPrice();
        }

        // The spread short mirrors the spread long: a short on leg 1 paired with a long on leg 2.
        PositionData shortPos1 = getPositionData(contract1, 'S');
        PositionData longPos2 = getPositionData(contract2, 'B');

        int spreadShortQty = 0;
        double spreadShortPrice = 0;
        if (shortPos1 != null && shortPos1.getPositionQty().compareTo(BigInteger.ZERO) > 0 &&
                longPos2 != null && longPos2.getPositionQty().compareTo(BigInteger.ZERO) > 0) {
            BigInteger shortQty = shortPos1.getPositionQty().compareTo(longPos2.getPositionQty())
                    > 0 ? longPos2.getPositionQty() : shortPos1.getPositionQty();
            spreadShortQty = shortQty.intValue();
        }
        if (spreadShortQty != 0) {
            spreadShortPrice = shortPos1.getPositionPrice() - longPos2.getPositionPrice();
        }

        setQtyLayoutNum(spreadLongQty, spreadShortQty, spreadLongPrice, spreadShortPrice);
    }

    /**
     * 偏离提示确认后，请求挂单
     */
    private void insertOrderContinue(InsertOrder order, Context context) {
        // An offset of 'O' goes straight to opening. Any other offset closes against the opposite
        // side, since a sell ('S') closes long holdings. Example: 3 held and 5 ordered leads to a
        // cover of 3 and an open of 2. Holding at least the order quantity covers only, and
        // holding 0 turns the order into an open.
        if (order.getOffset() == 'O') {
            EsTradeOrderInsertUtil.insertOrderOpen(context, order);
        } else {
            String holdQtyStr = order.getDirect() == 'S' ? mLongQty.getValue() : mShortQty.getValue();
            try {
                int holdQty = Integer.parseInt(holdQtyStr);
                if (holdQty >= order.getOrderQty().intValue()) {
                    EsTradeOrderInsertUtil.insertOrderCover(context, order, false);
                } else if (holdQty == 0) {
                    order.setOffset('O');
                    EsTradeOrderInsertUtil.insertOrderOpen(context, order);
                } else {
                    if (!EsTradeOrderInsertUtil.checkBeforeCover(context, order)) {
                        return;
                    }
                    // Used only for the confirmation text; insertOrderCoverAndOpen recomputes the
                    // same value.
                    int openQty = order.getOrderQty().intValue() - holdQty;
                    //写日志
                    EsTradeLogUtil.writeTradeLog(context, order);
                    // A confirmation setting of 2 asks the user first; any other value sends at
                    // once.
                    if (EsSettingApi.getTradeOrderConfirmation() == 2) {
                        EsTradeConfirmDialog confirmDialog = new EsTradeConfirmDialog(context);
                        confirmDialog.setInsertOrderCoverWithOpen(order, String.valueOf(holdQty), String.valueOf(openQty));
                        confirmDialog.setListener(() -> {
                            insertOrderCoverAndOpen(context, order, holdQty);
                            EsLog.i("[EsTradeConfirmDialog insertOrder onConfirm !]", order.toString() + "useQty: " + holdQty);
                        });
                        confirmDialog.show();
                    } else {
                        insertOrderCoverAndOpen(context, order, holdQty);
                    }
                }
            } catch (NumberFormatException e) {
                EsTradeOrderInsertUtil.insertOrderCover(context, order, true);
            }
        }
    }

    private void setQtyLayoutNum(int longQty, int shortQty, double longPrice, double shortPrice) {
        mLongQty.setValue(String.valueOf(longQty));
        mShortQty.setValue(String.valueOf(shortQty));
        // Foreign contracts show four decimals and others two, e.g. 50.0 becomes "50.00".
        if (mContract!=null&&mContract.isForeignContract()) {
            mShortPrice.setValue(String.format(Locale.getDefault(), "%.4f", shortPrice));
            mLongPrice.setValue(String.format(Locale.getDefault(), "%.4f", longPrice));
        } else {
            mShortPrice.setValue(String.format(Locale.getDefault(), "%.2f", shortPrice));
            mLongPrice.setValue(String.format(Locale.getDefault(), "%.2f", longPrice));
        }
    }


    private void cancelOrder(Context context, ArrayList<OrderData> cancelList) {
        if (cancelList != null) {
            for (OrderData data : cancelList) {
                EsTradeOrderInsertUtil.cancelOrder(context, data);
            }
        }
    }

    private void insertOrderCoverAndOpen(Context context, InsertOrder order, int coverQty) {
        // The order is changed in place to the cover quantity, and the open order is cloned from
        // it later with its own quantity. Example: 5 ordered and 3 covered gives an open of 2.
        int openQty = order.getOrderQty().intValue() - coverQty;
        order.setOrderQty(BigInteger.valueOf(coverQty));
        //比量
        if (!EsTradeOrderInsertUtil.checkBeforeCover(context, order)) {
            return;
        }

        //委托价
        if (!EsTradeOrderInsertUtil.checkPriceWithValid(context, order)) {
            return;
        }

        List<Integer> list = EsTradeUtil.getOrderWarn(context, order);
        // Exactly one warning shows the tip dialog, and then neither order is sent. Otherwise the
        // cover is sent first and the open second.
        if (list.size() == 1) {
            startLimitMoveDialog(context, list);
        } else {
            EsTradeOrderInsertUtil.dealInsertOrderCover(context, order, false, false);
            InsertOrder openOrder = order.clone();
            openOrder.setOrderQty(BigInteger.valueOf(openQty));
            openOrder.setOffset('O');
            EsTradeOrderInsertUtil.dealInsertOrderOpen(context, openOrder, false, false);
        }
    }

    private void startLimitMoveDialog(Context context, List<Integer> warnList) {
        EsTwoButtonTipDialog tipDialog = new EsTwoButtonTipDialog(context);
        tipDialog.setTitle(context.getString(R.string.es_nethelper_tips));
        tipDialog.addContent(EsTradeUtil.getOrderWarnStr(context, warnList.get(0)));
        // Both buttons only dismiss the dialog and log, so nothing is sent from here.
        tipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                EsLog.i("[EsTwoButtonTipDialog insertOrderCoverAndOpen onConfirm !]", " beyond limit move");
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
                EsLog.i("[EsTwoButtonTipDialog insertOrderCoverAndOpen onCancel !]", "");

            }
        });
        tipDialog.show();
    }
}
