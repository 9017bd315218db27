/*
 * Lists risk total positions, one row per TrdRiskTotalPositionQryData: contract name, direction,
 * quantity, open price and deposit. Prices are formatted through the contract's commodity when
 * EsDataApi knows the contract. The direction text is colored by side. onClickSort reorders the
 * data list in place by the pinyin of each contract code and redraws every row.
 */
package com.zenbenia.ui.trade.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.trade.bean.TrdRiskTotalPositionQryData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;

import java.util.Collections;
import java.util.List;

public class EsRiskPositionAdapter extends EsFormCommonAdapter<TrdRiskTotalPositionQryData>
        implements EsQuoteSortView.EsQuoteSortViewListener {
    private Context mContext;

    public EsRiskPositionAdapter(Context context, List<TrdRiskTotalPositionQryData> dataList,
                                 int itemLayoutId) {
        super(context, dataList, itemLayoutId);
        mContext = context;
    }

    @Override
    protected int getMoveLayoutId() {
        return R.id.id_move_layout;
    }

    @Override
    protected int getItemLayoutId() {
        return R.id.id_item_layout;
    }

    @Override
    public void onItemClick(View childView, int position) {

    }


    @Override
    public void bindData(EsFormCommonViewHolder holder, TrdRiskTotalPositionQryData data) {
        if (data == null) {
            return;
        }

        String contractNo = data.getContractNo();
        // The price formatting below calls contract.getCommodity() when the contract is known
        // to quote data; otherwise the raw values are shown.
        Contract contract = EsDataApi.getQuoteContract(data.getContractNo());

        // The row shows the display name from EsConditionalUtil, not the raw contract number.
        String contractNoStr = EsConditionalUtil.getContractName(contractNo);

        String direction = EstarFieldTransformation.Direct2LongShortString(mContext,
                data.getDirect());
        // Quantity is shown unformatted. Open price and deposit fall back to String.valueOf of the
        // raw double when the contract is unknown.
        String holdAmount = String.valueOf(data.getPositionQty());
        String holdPrice = contract == null ? String.valueOf(data.getOpenPrice())
                : EsDataApi.formatPrice(contract.getCommodity(), data.getOpenPrice());
        String posiDepositeMargin = contract == null ? String.valueOf(data.getDeposit())
                : EsDataApi.formatPrice(contract.getCommodity(), data.getDeposit());

        int color = getBuyAndSellColor(data.getDirect());

        holder.setText(R.id.es_item_risk_position_tv_contract_no, contractNoStr)
                .setText(R.id.es_item_risk_position_tv_direct, direction)
                .setText(R.id.es_item_risk_position_tv_total_position, holdAmount)
                .setText(R.id.es_item_risk_position_tv_open_price, holdPrice)
                .setText(R.id.es_item_risk_position_tv_deposit, posiDepositeMargin)
                .setTextColor(R.id.es_item_risk_position_tv_direct, color);

    }

    /**
     * getDataList() is sorted in place, and tag is ignored. Rows whose contract is unknown to
     * quote data sort after known ones and compare as equal to each other. For known contracts,
     * isDescending true compares contract1's pinyin to contract2's, and false swaps them. For
     * example, pinyin "a" against "b" gives a negative result when true, so "a" comes first.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClickSort(String tag, boolean isDescending) {
        Collections.sort(getDataList(), (o1, o2) -> {
            Contract contract1 = EsDataApi.getQuoteContract(o1.getContractNo());
            Contract contract2 = EsDataApi.getQuoteContract(o2.getContractNo());

            if (contract1 == null) {
                if (contract2 == null) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                if (contract2 == null) {
                    return -1;
                } else {
                    if (isDescending) {
                        return getPinyin(contract1.getCode()).compareTo(getPinyin(contract2.getCode()));
                    } else {
                        return getPinyin(contract2.getCode()).compareTo(getPinyin(contract1.getCode()));
                    }
                }
            }
        });

        // Any position may have moved, so the whole list is redrawn instead of single rows.
        notifyDataSetChanged();
    }

    /**
     * 'B' gets the color for true; every other direction value gets the color for false.
     */
    private int getBuyAndSellColor(char buyOrSell) {
        if (buyOrSell == 'B') {
            return EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true);
        }
        return EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false);
    }
}
