package com.zenbenia.ui.widget.dialog.trade;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.trade.order.EsConditionalUtil;
import com.zenbenia.ui.trade.order.condition.EsAddConditionViewModel;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

/**
 * @Description : 条件单: 触发条件+下单价格+数量二次确认弹窗
 */
public class EsConditionConfirmDialog extends EsBaseDoubleConfirmDialog {

    private TextView mContractTv;
    private TextView mConditionTv;
    private TextView mOrderTv;
    private TextView mStopLossTv;

    public EsConditionConfirmDialog(@NonNull Context context) {
        super(context);

        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.es_conditidon_confirm_dialog_content;
    }

    private void initView() {
        mContractTv = findViewById(R.id.es_content_line1);
        mConditionTv = findViewById(R.id.es_content_line2);
        mOrderTv = findViewById(R.id.es_content_line3);
        mStopLossTv = findViewById(R.id.es_content_line4);

        LinearLayout linearLayout = findViewById(R.id.es_condition_confirm_dialog_layout);
        EsCareEngine.getInstance().setGroupText(linearLayout, R.dimen.x42);
    }

    /**
     * 设置委托信息
     */
    public void setOrderData(CheckOrder order, EsAddConditionViewModel viewModel) {
        mContractTv.setText(viewModel.mContract.getContractName());

        StringBuilder conditionBulder = new StringBuilder();
        if (viewModel.mIsPriceCondition.get()) {
            conditionBulder.append(getContext().getString(R.string.es_quote_price));
            conditionBulder.append(viewModel.mPriceCompare1 == 1 ? ">=" : "<=");
            conditionBulder.append(EsDataApi.formatPrice(viewModel.mContract.getCommodity(), order.getTriggerPrice()));

            if (viewModel.mPriceCompare2 == 2) {
                conditionBulder.append(getContext().getString(R.string.es_and));
                conditionBulder.append(">=");
                conditionBulder.append(EsDataApi.formatPrice(viewModel.mContract.getCommodity(), order.getTriggerPrice2()));
            } else if (viewModel.mPriceCompare2 == 3) {
                conditionBulder.append(getContext().getString(R.string.es_and));
                conditionBulder.append("<=");
                conditionBulder.append(EsDataApi.formatPrice(viewModel.mContract.getCommodity(), order.getTriggerPrice2()));
            }
            conditionBulder.append(getContext().getString(R.string.es_time_trigger));
        } else {
            conditionBulder.append(getContext().getString(R.string.es_bill_benefit_query_time));
            conditionBulder.append("：");
            conditionBulder.append(order.getTimeCondition());

            if (!viewModel.mOpenTrigger) {
                if (viewModel.mTimeCompare2 == 2) {
                    conditionBulder.append(getContext().getString(R.string.es_and));
                    conditionBulder.append(" ");
                    conditionBulder.append(getContext().getString(R.string.es_quote_price));
                    conditionBulder.append(">=");
                    conditionBulder.append(EsDataApi.formatPrice(viewModel.mContract.getCommodity(), order.getTriggerPrice2()));
                } else if (viewModel.mTimeCompare2 == 3) {
                    conditionBulder.append(getContext().getString(R.string.es_and));
                    conditionBulder.append(" ");
                    conditionBulder.append(getContext().getString(R.string.es_quote_price));
                    conditionBulder.append("<=");
                    conditionBulder.append(EsDataApi.formatPrice(viewModel.mContract.getCommodity(), order.getTriggerPrice2()));
                }
            }

            conditionBulder.append(getContext().getString(R.string.es_time_trigger));
        }
        mConditionTv.setText(conditionBulder.toString());

        StringBuilder orderBuilder = new StringBuilder();
        String strPriceType =  getApiPriceTypeStr(order, viewModel);
        orderBuilder.append(strPriceType).append(" ");
        orderBuilder.append(viewModel.mOrderDirect == 1
                ? getContext().getString(R.string.es_trade_buy)
                : getContext().getString(R.string.es_trade_sell));

        if (!viewModel.mContract.isForeignContract()) {
            if (viewModel.mOrderOffset == 1) {
                orderBuilder.append(getContext().getString(R.string.es_trade_methods_offset_open));
            } else if (viewModel.mOrderOffset == 2) {
                if (viewModel.mContract.isCoverTContract() && EsSettingHelper.isCoverTFirst(viewModel.mContract.getCommodity().getCommodityNo()))
                    orderBuilder.append(getContext().getString(R.string.es_trade_methods_offset_covert));
                else
                    orderBuilder.append(getContext().getString(R.string.es_trade_cover));
            } else {
                orderBuilder.append(getContext().getString(R.string.es_trade_reverse));
            }
        }

        orderBuilder.append(" ").append(viewModel.mOrderQty);
        orderBuilder.append(getContext().getString(R.string.es_position_stop_loss_lots));

        orderBuilder.append(" ").append(viewModel.mValidType == 1
                ? getContext().getString(R.string.es_util_today_valid)
                : getContext().getString(R.string.es_util_long_valid));
        mOrderTv.setText(orderBuilder.toString());

        if (viewModel.mIsOpenStopLoss && viewModel.mOrderOffset == 1) {
            String stopLossTips = EsConditionalUtil.getStopLossTips(getContext(),
                    viewModel.mStopLossPolicy,
                    viewModel.mLossPoint,
                    viewModel.mProfitPoint);
            mStopLossTv.setText(stopLossTips);
        }
    }

    private String getApiPriceTypeStr(CheckOrder order, EsAddConditionViewModel viewModel) {
        String orderTypeStr = "";
        if (order.getOrderPriceType() == 'A') {
            orderTypeStr = getContext().getString(R.string.es_util_activity_default_price_type_choosing_item_point_price)+"："+
                    EsDataApi.formatPrice(viewModel.mContract.getCommodity(), order.getOrderPrice());
        }  else if (order.getOrderPriceType() == 'm' &&
                !viewModel.mContract.isMarketPriceAvailable()) {
            // 合约不支持市价时转换价格类型
            char priceType = EsSettingHelper.transMarketPrice(viewModel.mContract);
            if (priceType == '\u0007') {
                double price = 0D;
                QuoteBetData quoteBetData = new QuoteBetData(viewModel.mContract);
                if (viewModel.mOrderDirect == 1) {
                    price = quoteBetData.getLimitUpPrice();
                } else if (viewModel.mOrderDirect == 2) {
                    price = quoteBetData.getLimitDownPrice();
                }
                orderTypeStr = getContext().getString(R.string.es_util_activity_default_price_type_choosing_item_point_price)+"："+
                        EsDataApi.formatPrice(viewModel.mContract.getCommodity(), price);
            } else {
                char uiPriceType = EsTradeUtil.transUIPriceType(priceType);
                orderTypeStr = EstarFieldTransformation.apiPriceTypeToStr(mContext, uiPriceType);
                if (priceType == '\u0010'
                        || priceType == '\u0011'
                        || priceType == '\u0012') {
                    int tickExtent = (int) Math.round(order.getOrderPriceOver() / viewModel.mContract.getCommodity().getTickPrice());
                    orderTypeStr += (tickExtent > 0 ? "+" + tickExtent : "" + tickExtent) + mContext.getString(R.string.es_strategy_condition_list_tick);
                }
            }
        } else {
            orderTypeStr = EstarFieldTransformation.apiPriceTypeToStr(mContext , order.getOrderPriceType());
            if(order.getOrderPriceOver() == 0.0 || viewModel.mContract == null){
                return orderTypeStr;
            }
            int tickExtent = (int) Math.round(order.getOrderPriceOver() / viewModel.mContract.getCommodity().getTickPrice());
            orderTypeStr += (tickExtent > 0 ? "+" + tickExtent : "" + tickExtent) + mContext.getString(R.string.es_strategy_condition_list_tick);
        }

        return orderTypeStr;
    }
}
