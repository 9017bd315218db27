/*
 * Fills the confirmation body for a stop order on an existing position: contract, order type,
 * direction, quantity, trigger price or point distance, and validity. It also holds the
 * package-visible formatPrice that the opening-order confirm dialog reuses.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.stop.EsAddStopLPOrderViewModel;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

/**
 * 持仓止损/止盈/保本单确认框：列出合约、类型、方向、数量、触发价（动态止损为点数）和有效期
 */
public class EsStopOrderConfirmDialog extends EsBaseDoubleConfirmDialog {

    public EsStopOrderConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    public void setOrderData(CheckOrder order, EsAddStopLPOrderViewModel viewModel) {
        // Cleared first so repeated calls do not stack rows; a null order or view model leaves the
        // body empty.
        getContent().removeAllViews();
        if (order == null || viewModel == null) {
            return;
        }
        Context context = getContext();
        Contract contract = viewModel.mContract;
        if (contract != null) {
            addContentRow(context.getString(R.string.es_confirm_dialog_contract), contract.getContractName());
        }
        int typeRes;
        // Type 2 is stop profit and 3 is break even; any other type is a stop loss, labelled
        // dynamic when the stop policy is 2.
        switch (viewModel.mOrderType) {
            case 2:
                typeRes = R.string.es_confirm_dialog_stop_profit;
                break;
            case 3:
                typeRes = R.string.es_confirm_dialog_break_even;
                break;
            default:
                typeRes = viewModel.mStopLossPolicy == 2 ? R.string.es_confirm_dialog_dynamic_stop
                        : R.string.es_confirm_dialog_stop_loss;
                break;
        }
        addContentRow(context.getString(R.string.es_confirm_dialog_order_type), context.getString(typeRes));
        // 止损单方向与持仓方向相反
        boolean isBuy = viewModel.mOriginalOrderDirect != 'B';
        addContentRow(context.getString(R.string.es_confirm_dialog_direct),
                context.getString(isBuy ? R.string.es_confirm_dialog_buy : R.string.es_confirm_dialog_sell));
        addContentRow(context.getString(R.string.es_confirm_dialog_qty), String.valueOf(order.getOrderQty()));
        // The point row needs type exactly 1 together with policy 2, and a null point shows as an
        // empty value; every other combination shows the formatted stop price.
        if (viewModel.mOrderType == 1 && viewModel.mStopLossPolicy == 2) {
            addContentRow(context.getString(R.string.es_confirm_dialog_stop_loss_point),
                    viewModel.mPoint == null ? "" : viewModel.mPoint);
        } else {
            addContentRow(context.getString(R.string.es_confirm_dialog_trigger_price), formatPrice(contract, order.getStopPrice()));
        }
        // Validity type 2 shows the long-validity label; any other value shows the today label.
        addContentRow(context.getString(R.string.es_confirm_dialog_valid),
                context.getString(viewModel.mValidType == 2 ? R.string.es_confirm_dialog_valid_long
                        : R.string.es_confirm_dialog_valid_today));
    }

    static String formatPrice(Contract contract, double price) {
        // Uses the commodity's own formatting when both contract and commodity exist; otherwise
        // falls back to plain double text, so 3500 shows as "3500.0".
        if (contract != null && contract.getCommodity() != null) {
            return EsDataApi.formatPrice(contract.getCommodity(), price);
        }
        return String.valueOf(price);
    }
}
