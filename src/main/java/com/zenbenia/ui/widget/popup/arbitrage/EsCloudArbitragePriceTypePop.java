/*
 * Shows a drop-down of five fixed price choices under an anchor view and reports the tapped choice
 * to a listener as an integer code. The constructor inflates the layout, looks up five text views
 * and gives each a click handler that passes a fixed code to itemClick. setChosenPriceType passes
 * a code to refreshView, which turns the matching view red. Both use the same pairing of views and
 * codes. showWindow anchors the popup and dims the host window, and dismissing restores full
 * opacity.
 */
package com.zenbenia.ui.widget.popup.arbitrage;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;

/**
 * 云端套利摆单价格选择框
 **/
public class EsCloudArbitragePriceTypePop extends PopupWindow {
    private final Activity mContext;
    private View contentView;
    private OnClickTextItem mListener;
    /**
     * All five views are final, so they are assigned once in the constructor, after
     * initPopupWindow has inflated contentView.
     */
    private final TextView mLastPriceTv;
    private final TextView mMatchPriceTv;
    private final TextView mQueuePriceTv;
    private final TextView mExceedPriceTv;
    private final TextView mMarketPriceTv;
    private int mChosenPriceType;

    public EsCloudArbitragePriceTypePop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        // Must come before the lookups below, which search contentView.
        initPopupWindow();
        mLastPriceTv = contentView.findViewById(R.id.es_cloud_arbitrage_last_price);
        mMatchPriceTv = contentView.findViewById(R.id.es_cloud_arbitrage_match_price);
        mQueuePriceTv = contentView.findViewById(R.id.es_cloud_arbitrage_queue_price);
        mExceedPriceTv = contentView.findViewById(R.id.es_cloud_arbitrage_exceed_price);
        mMarketPriceTv = contentView.findViewById(R.id.es_cloud_arbitrage_market_price);
        initView();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.es_cloud_arbitrage_price_type_choose_pop, null);
        // 设置PopupWindow的View
        setHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.x432));
        // The height uses the same dimension as the quantity chooser; the width uses a narrower
        // one.
        setWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.x207));
        setContentView(contentView);
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        // 设置PopupWindow外部可点击
        setOutsideTouchable(true);
        // 设置PopupWindow弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Restores the host window to full opacity after the dimming from setBackColor, however
        // the popup closes.
        setOnDismissListener(new OnDismissListener() {
            // 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attr =
                        mContext.getWindow().getAttributes();
                attr.alpha = 1f;
                mContext.getWindow().setAttributes(attr);
            }
        });
    }

    private void initView() {
        // Codes are not in view order. mLastPriceTv sends 2, mMatchPriceTv sends 4, mQueuePriceTv
        // sends 3, mExceedPriceTv sends 6 and mMarketPriceTv sends 5. The switch in refreshView
        // uses the same pairing and must stay in step with it.
        mLastPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(2);
            }
        });
        mMatchPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(4);
            }
        });
        mQueuePriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(3);
            }
        });
        mExceedPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(6);
            }
        });
        mMarketPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(5);
            }
        });
    }

    public void showWindow(View view){
        showAsDropDown(view, 0, 0);
        // Dimming is applied after the popup is shown, so the host window only darkens while it is
        // open.
        setBackColor();
    }

    public void setListener(OnClickTextItem listener) {
        this.mListener = listener;
    }

    private void setBackColor() {
        // 设置popWindow弹出窗体的背景
        WindowManager.LayoutParams attr = mContext.getWindow().getAttributes();
        // Colour style 1 gets a lighter dim (alpha 0.8) than every other style (alpha 0.4).
        if (EsSettingApi.getSystemSelectColorStyle() == 1) {
            attr.alpha = 0.8f;
        } else {
            attr.alpha = 0.4f;
        }
        mContext.getWindow().setAttributes(attr);
        mContext.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Takes a code from the same set the listener receives. For example, 4 turns mMatchPriceTv
     * red. Any other value, such as 0, leaves all five views in the main text colour.
     */
    public void setChosenPriceType(int priceType) {
        this.mChosenPriceType = priceType;
        refreshView(priceType);
    }

    private void refreshView(int priceType) {
        // Every view is reset to the main colour first, so only one view stays red when the choice
        // changes from one code to another.
        mLastPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mMatchPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mQueuePriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mExceedPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mMarketPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        switch (priceType) {
            case 2:
                mLastPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
                break;
            case 3:
                mQueuePriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
                break;
            case 4:
                mMatchPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
                break;
            case 5:
                mMarketPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
                break;
            case 6:
                mExceedPriceTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
                break;
            default:
                break;
        }
    }

    /**
     * With no listener set, the tap does nothing and the popup stays open. The popup never moves
     * its own highlight; the highlight changes only when the caller calls setChosenPriceType with
     * the new code.
     */
    private void itemClick(int priceType) {
        if (mListener != null) {
            mListener.onClickItem(priceType);
            dismiss();
        }
    }

    public interface OnClickTextItem {
        void onClickItem(int num);
    }
}
