/*
 * Scrollable panel that rebuilds a vertical list of label–value rows for a contract's commodity
 * name, code, exchange and tick price. When F10 content is present, it adds the trading and
 * quoting units and an HTML detail text. setContract stores the contract, drops cached content
 * that belongs to another commodity, and rebuilds at once. setQtyContractData only stores content,
 * so the content shows on the next update or setContract call. update clears and recreates every
 * child on each call.
 */
package com.zenbenia.ui.kline.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * F10合约资料：品种、代码、交易所、最小变动价位等合约基本信息，以及资讯服务返回的交易单位、报价单位和合约细则
 */
public class EsKLineF10View extends ScrollView {

    /**
     * Single child of the ScrollView; all rows are added to it and removed from it.
     */
    private LinearLayout mContentLayout;
    private Contract mContract;
    /**
     * Cached F10 content, kept across contract changes only while the commodity number matches.
     */
    private F10Content mF10Content;

    public EsKLineF10View(Context context) {
        super(context);
        init();
    }

    public EsKLineF10View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineF10View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor so the content layout exists before any update; the padding is
     * applied on all four sides.
     */
    private void init() {
        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.x30);
        mContentLayout.setPadding(padding, padding, padding, padding);
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContract(Contract contract) {
        mContract = contract;
        // 换合约时丢弃上一个品种的资料
        if (mF10Content != null && contract != null
                && !contract.getCommodity().getCommodityNo().equals(mF10Content.getCommodityNo())) {
            // Content is only dropped when both objects are present and the commodity numbers
            // differ, so a null contract leaves the cache as it is.
            mF10Content = null;
        }
        update();
    }

    public void setQtyContractData(F10Content content) {
        mF10Content = content;
    }

    public void update() {
        mContentLayout.removeAllViews();
        // With no contract the panel is left empty after clearing.
        if (mContract == null) {
            return;
        }
        Commodity commodity = mContract.getCommodity();
        addRow(R.string.es_kline_f10_trade_commodity, commodity.getCommodityName());
        addRow(R.string.es_kline_f10_trade_code, commodity.getCommodityNo());
        // The exchange row is skipped entirely when no exchange is attached, rather than showing a
        // placeholder.
        if (commodity.getExchange() != null) {
            addRow(R.string.es_kline_f10_listed_exchange, commodity.getExchange().getExchangeName());
        }
        addRow(R.string.es_kline_f10_min_price_change,
                EsDataApi.formatPrice(commodity, commodity.getTickPrice()));
        if (mF10Content != null) {
            addRow(R.string.es_kline_f10_trade_unit, mF10Content.getNewsUnit());
            addRow(R.string.es_kline_f10_offer_unit, mF10Content.getNewsOffUnit());
            // An empty or null detail text adds no view at all.
            if (!TextUtils.isEmpty(mF10Content.getContent())) {
                TextView content = createText(Gravity.START);
                content.setText(Html.fromHtml(mF10Content.getContent()));
                mContentLayout.addView(content);
            }
        }
    }

    private void addRow(int labelId, String value) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) getResources().getDimension(R.dimen.x100);
        TextView label = createText(Gravity.START | Gravity.CENTER_VERTICAL);
        label.setText(labelId);
        EsSkinEngine.getInstance().setTextColor(label, R.color.es_theme_color_text_main_gray);
        TextView text = createText(Gravity.END | Gravity.CENTER_VERTICAL);
        // Empty or null values show "--" so the row keeps its label and height.
        text.setText(TextUtils.isEmpty(value) ? "--" : value);
        // Weights 1 and 2 give the label one third of the row width and the value two thirds.
        row.addView(label, new LinearLayout.LayoutParams(0, height, 1));
        row.addView(text, new LinearLayout.LayoutParams(0, height, 2));
        mContentLayout.addView(row);
    }

    private TextView createText(int gravity) {
        TextView textView = new TextView(getContext());
        textView.setGravity(gravity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x40));
        EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_color);
        return textView;
    }
}
