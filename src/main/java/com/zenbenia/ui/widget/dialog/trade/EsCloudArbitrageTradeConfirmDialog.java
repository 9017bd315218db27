/*
 * Confirms a cloud arbitrage order. setOrderData writes a trigger summary into the first row and
 * one text per leg into up to four more rows. Names and commodity come from the
 * CloudArbitrageContract; directions, offsets and quantities come from the insert order's parallel
 * arrays. setDialogLandLayout gives the frame a fixed centered size in landscape.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

/**
 * 进行组合交易时二次确认弹窗
 */
public class EsCloudArbitrageTradeConfirmDialog extends EsBaseDoubleConfirmDialog {

    /**
     * Row one holds the trigger summary. Rows two to five each hold one leg and are made visible
     * only when setOrderData fills them.
     */
    private TextView mLine1Tv;
    private TextView mLine2Tv;
    private TextView mLine3Tv;
    private TextView mLine4Tv;
    private TextView mLine5Tv;

    public EsCloudArbitrageTradeConfirmDialog(@NonNull Context context) {
        super(context);

        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.es_cloud_arbitrage_trade_confirm_dialog;
    }

    private void initView() {
        mLine1Tv = findViewById(R.id.es_content_line1);
        mLine2Tv = findViewById(R.id.es_content_line2);
        mLine3Tv = findViewById(R.id.es_content_line3);
        mLine4Tv = findViewById(R.id.es_content_line4);
        mLine5Tv = findViewById(R.id.es_content_line5);
    }

    public void setOrderData(CloudArbitrageInsertOrder insertOrder, CloudArbitrageContract contract) {
        // Trigger condition 'L' compares with <=; any other value uses >=.
        String priceType = insertOrder.getTriggerCondition() == 'L' ? "<=" : ">=";
        String orderDirectStr = insertOrder.getSDirect() == 'B' ? mContext.getString(R.string.es_quote_price_buy) : mContext.getString(R.string.es_quote_price_sell);
        // For contract X, a buy, condition 'L', trigger price 12.5 and quantity 2, this reads:
        // label, ":", X, buy text, "<=", 12.5, trigger text, 2, parts text, all joined with no
        // spaces.
        String triggerPrice = mContext.getString(R.string.es_price_warn_dialog_contract_name) + ":"
                + contract.getContractName() + orderDirectStr + priceType
                + EsDataApi.formatPrice(contract.getCommodity(), insertOrder.getTriggerPrice()) + mContext.getString(R.string.es_time_trigger)
                + insertOrder.getSOrderQty() + mContext.getString(R.string.es_could_arbitrage_contract_trade_part);
        mLine1Tv.setText(triggerPrice);

        // Legs are read by index across the insert order arrays and the contract list. The loop
        // stops at the first empty contract number or once the index passes the list size. Legs
        // past the fourth are built but not shown.
        for (int i = 0; i < insertOrder.getContractNo().length; i++) {
            if (TextUtils.isEmpty(insertOrder.getContractNo()[i])) {
                break;
            }

            if (i >= contract.getContractList().size())
                break;

            String contractDirect = insertOrder.getDirect()[i] == 'B' ? mContext.getString(R.string.es_trade_buy): mContext.getString(R.string.es_trade_sell);
            String contractOffset = insertOrder.getOffset()[i] == 'O' ? mContext.getString(R.string.es_trade_methods_offset_open) : mContext.getString(R.string.es_trade_methods_offset_cover);
            // Foreign contracts drop the open/cover word, leaving only the direction.
            if (((Contract) contract.getContractList().get(i)).isForeignContract())
                contractOffset = "";

            String contractText = ((Contract) contract.getContractList().get(i)).getContractName() + " "
                                    + contractDirect + contractOffset + " "
                                    + insertOrder.getOrderQty()[i] + mContext.getString(R.string.es_position_stop_loss_lots);
            switch (i){
                case 0:
                    mLine2Tv.setVisibility(View.VISIBLE);
                    mLine2Tv.setText(contractText);
                    break;
                case 1:
                    mLine3Tv.setVisibility(View.VISIBLE);
                    mLine3Tv.setText(contractText);
                    break;
                case 2:
                    mLine4Tv.setVisibility(View.VISIBLE);
                    mLine4Tv.setText(contractText);
                    break;
                case 3:
                    mLine5Tv.setVisibility(View.VISIBLE);
                    mLine5Tv.setText(contractText);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setDialogLandLayout() {
        if (mMainLayout == null) {
            return;
        }

        // The cast requires the frame to sit in a FrameLayout. The params object is changed in
        // place to a y1100 by y750 size, centered.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mMainLayout.getLayoutParams();
        lp.width = (int) mContext.getResources().getDimension(R.dimen.y1100);
        lp.height = (int) mContext.getResources().getDimension(R.dimen.y750);
        lp.gravity = Gravity.CENTER;
    }
}
