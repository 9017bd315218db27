/*
 * Confirms an order at the match price. setOrderData fills four rows: the contract name, the
 * direction and offset, the quantity, and a price taken from the current quote on the side
 * opposite the order. It reuses the condition dialog's four-line content layout, with lines one to
 * four showing contract, order type, price and quantity.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

public class EsMatchPriceOrderDialog extends EsBaseDoubleConfirmDialog {

    private TextView mContractTV;

    private TextView mOrderTypeTV;

    private TextView mPriceTV;

    private TextView mHandQtyTV;

    /**
     * Set from the constructor argument before initView runs; used for the direction text and the
     * toast string.
     */
    private Context mContext;

    public EsMatchPriceOrderDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.es_conditidon_confirm_dialog_content;
    }

    private void initView() {
        mContractTV = findViewById(R.id.es_content_line1);
        mOrderTypeTV = findViewById(R.id.es_content_line2);
        mPriceTV = findViewById(R.id.es_content_line3);
        mHandQtyTV = findViewById(R.id.es_content_line4);
    }

    public void setOrderData(OrderData order) {
        StringBuilder sb = new StringBuilder();

        String contract = sb.append(getContext().getString(R.string.es_trade_confirm_dialog_contract_title))
                .append(EsDataApi.getContractName(order.getContractNo()))
                .toString();
        mContractTV.setText(contract);

        sb = new StringBuilder();
        // The offset word depends on the order type, not the offset: 'O' shows open and any other
        // type shows cover.
        String orderCommand = sb.append(getContext().getString(R.string.es_activity_conditional_order_type))
                .append("：")
                .append(EstarFieldTransformation.Direct2BuySellString(mContext , order.getDirect()))
                .append(order.getOrderType() == 'O' ? getContext().getString(R.string.es_trade_methods_offset_open)
                        : getContext().getString(R.string.es_trade_cover))
                .toString();
        mOrderTypeTV.setText(orderCommand);

        sb = new StringBuilder();
        String handQtyStr = sb.append(getContext().getString(R.string.es_strategy_input_qty))
                .append("：")
                .append(order.getOrderQty())
                .toString();
        mHandQtyTV.setText(handQtyStr);

        sb = new StringBuilder();
        sb.append(getContext().getString(R.string.es_quote_price));
        sb.append("：");

        // The first three rows are already set at this point. If the contract cannot be found, a
        // toast is shown and the price row is left unchanged.
        Contract contractData = EsDataApi.getContract(order.getContractNo());
        if (contractData == null) {
            ToastHelper.showOnBlueBg(mContext.getString(R.string.es_view_trade_threekey_warning_contractnoexist));
            return;
        }

        QuoteBetData quoteBetData = new QuoteBetData(contractData);
        // Only direction 'B' counts as a buy and shows the quote's sell price; every other
        // direction shows the buy price.
        boolean isBuy = order.getDirect() == 'B';
        if (isBuy) {
            sb.append(EsDataApi.formatPrice(contractData.getCommodity(), quoteBetData.getSellPrice(), true));
        } else {
            sb.append(EsDataApi.formatPrice(contractData.getCommodity(), quoteBetData.getBuyPrice(), true));
        }

        mPriceTV.setText(sb);
    }
}
