/*
 * Confirms cancelling an order. setInsertOrder fills the contract, order type, quantity and price
 * rows from an OrderData, or addContent swaps the whole content area for one text message. The
 * constructor binds the rows that setInsertOrder writes to. It also fixes the window width and dim
 * level.
 */
package com.zenbenia.ui.widget.dialog.trade;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

import java.math.BigInteger;

public class EsCancelOrderDialog extends EsBaseDoubleConfirmDialog {

    /**
     * These hold the strings last built by setInsertOrder. They start empty and are written only
     * there.
     */
    private String mHandQty = "";

    private String mContractName = "";

    private String mOrderType = "";

    private TextView mContractTV;

    private TextView mOrderTypeTV;

    private TextView mHandQtyTV;

    private TextView mPriceTV;

    private TextView mText;

    /**
     * This row wraps the quantity text; setInsertOrder makes it visible only for a
     * cancel-auto-exercise order.
     */
    private LinearLayout mHandQtyLL;

    public EsCancelOrderDialog(@NonNull Context context) {
        super(context);
        initView();
        reSetDialogLayoutParams();
    }

    /**
     * Replaces everything in the content area with one TextView holding text, which removes the
     * order rows bound in initView, so later setInsertOrder text is no longer shown. If getContent
     * returns null, the TextView is built but never attached.
     */
    public void addContent(String text) {
        mText = new TextView(mContext);
        int padding  = (int) mContext.getResources().getDimension(R.dimen.x50);
        mText.setPadding(padding, padding, padding, 0);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.x42));
        mText.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mText.setText(text);
        LinearLayout layout = getContent();
        if (layout == null)
            return;
        layout.removeAllViews();
        layout.addView(mText);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.es_trade_dialog_content_view;
    }

    /**
     * @Description : 主题相应控件
     */
    @Override
    public void setThemeView() {
        // Only the frame is null-checked; the title and both buttons are colored unconditionally.
        if (mMainLayout != null){
            mMainLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        }
        mTitleTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mCancelTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_white));
        mCancelTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_dialog_cancel_button_style));
        mConfirmTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_text_style_1));
        mConfirmTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_1));
    }

    private void initView() {
        mContractTV = findViewById(R.id.es_dialog_contract);
        mOrderTypeTV = findViewById(R.id.es_dialog_order_type);
        mPriceTV = findViewById(R.id.es_dialog_price);
        mHandQtyTV = findViewById(R.id.es_dialog_hand_qty);
        mHandQtyLL = findViewById(R.id.es_dialog_hand_qty_ll);
        LinearLayout linearLayout = findViewById(R.id.es_trade_dialog_content_main_layout);
        EsCareEngine.getInstance().setGroupText(linearLayout, R.dimen.x42);
    }

    /**
     * Builds each row from the order and its contract: for example, an order quantity of 3 gives
     * "3" followed by the lots string.
     */
    public void setInsertOrder(OrderData order) {
        Contract contract = EsDataApi.getContract(order.getContractNo());
        mContractName = contract.getContractName();
        StringBuilder sb = new StringBuilder();
        mHandQty = sb.append(order.getOrderQty().toString())
                .append(mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots)).toString();
        mContractTV.setText(mContractName);
        mHandQtyTV.setText(mHandQty);
        // Type '5' shows exercise. Type '6' shows cancel-auto-exercise when the quantity is zero
        // or negative, and reveals the quantity row; when the quantity is positive it shows
        // cancel-exercise. Any other type shows buy/sell, then open for offset 'O' or cover for
        // every other offset.
        if (order.getOrderType() == '5') {
            mOrderType = mContext.getString(R.string.es_trade_option_dialog_exercise);
        } else if (order.getOrderType() == '6') {
            if(order.getOrderQty().compareTo(BigInteger.valueOf(0)) <= 0) {
                mOrderType = mContext.getString(R.string.es_trade_option_dialog_cancel_auto_exercise);
                mHandQtyLL.setVisibility(View.VISIBLE);
            } else {
                mOrderType = mContext.getString(R.string.es_trade_option_dialog_cancel_exercise);
            }
        } else {
            mOrderType = EstarFieldTransformation.Direct2BuySellString(mContext ,order.getDirect());
            if (order.getOffset() == 'O'){
                mOrderType += mContext.getString(R.string.es_trade_methods_offset_open);
            }else {
                mOrderType += mContext.getString(R.string.es_trade_methods_offset_cover);
            }
        }
        mOrderTypeTV.setText(mOrderType);
        mPriceTV.setText(EsDataApi.formatPrice(contract.getCommodity(), order.getOrderPrice()));
    }

    private void reSetDialogLayoutParams(){
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int style = EsSettingApi.getSystemSelectColorStyle();
            // Color style 1 gets a light 0.2 dim behind the dialog; every other style gets 0.6.
            if (style == 1)
                lp.dimAmount = 0.2f;
            else
                lp.dimAmount = 0.6f;
            // Width is the screen width minus the x100 dimension: on a 1080 px screen where x100
            // resolves to 100 px, the dialog is 980 px wide.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels -
                    (int) getContext().getResources().getDimension(R.dimen.x100);
            dialogWindow.setAttributes(lp);
            // ColorDrawable(0) is fully transparent, so the window draws no background of its own
            // behind the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
