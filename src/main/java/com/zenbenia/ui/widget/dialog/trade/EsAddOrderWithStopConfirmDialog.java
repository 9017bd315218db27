/*
 * Fills the confirmation body for an opening order with attached stops, using a CheckOrder and its
 * view model: contract, direction, quantity and order price, then stop rows as points or as prices
 * depending on the stop policy.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.stop.EsAddOrderWithStopViewModel;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

/**
 * 开仓附带止损止盈确认框：列出合约、方向、数量、委托价，以及止损、止盈（价格或点数）
 */
public class EsAddOrderWithStopConfirmDialog extends EsBaseDoubleConfirmDialog {

    public EsAddOrderWithStopConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    public void setOrderData(CheckOrder order, EsAddOrderWithStopViewModel viewModel) {
        // Clearing first keeps repeated calls from stacking rows; with a null order or view model
        // the body stays empty.
        getContent().removeAllViews();
        if (order == null || viewModel == null) {
            return;
        }
        Context context = getContext();
        Contract contract = viewModel.mContract;
        if (contract != null) {
            addContentRow(context.getString(R.string.es_confirm_dialog_contract), contract.getContractName());
        }
        // Direction value 1 shows buy; any other value shows sell.
        addContentRow(context.getString(R.string.es_confirm_dialog_direct),
                context.getString(viewModel.mOrderDirect == 1 ? R.string.es_confirm_dialog_buy : R.string.es_confirm_dialog_sell));
        addContentRow(context.getString(R.string.es_confirm_dialog_qty), String.valueOf(order.getOrderQty()));
        addContentRow(context.getString(R.string.es_confirm_dialog_price),
                EsStopOrderConfirmDialog.formatPrice(contract, order.getOrderPrice()));
        // Policy 2 shows stop-loss and stop-profit points taken as strings from the view model;
        // any other policy shows trigger prices.
        if (viewModel.mStopLossPolicy == 2) {
            addPointRow(context, R.string.es_confirm_dialog_stop_loss_point, viewModel.mLossPoint);
            addPointRow(context, R.string.es_confirm_dialog_stop_profit_point, viewModel.mProfitPoint);
        } else {
            // A trigger price of zero or below adds no row, so with TriggerPrice 3500 and
            // TriggerPrice2 0 only the stop-loss row appears.
            if (order.getTriggerPrice() > 0) {
                addContentRow(context.getString(R.string.es_confirm_dialog_stop_loss),
                        EsStopOrderConfirmDialog.formatPrice(contract, order.getTriggerPrice()));
            }
            if (order.getTriggerPrice2() > 0) {
                addContentRow(context.getString(R.string.es_confirm_dialog_stop_profit),
                        EsStopOrderConfirmDialog.formatPrice(contract, order.getTriggerPrice2()));
            }
        }
    }

    private void addPointRow(Context context, int labelRes, String point) {
        // A null or empty point string adds no row.
        if (!TextUtils.isEmpty(point)) {
            addContentRow(context.getString(labelRes), point);
        }
    }
}
