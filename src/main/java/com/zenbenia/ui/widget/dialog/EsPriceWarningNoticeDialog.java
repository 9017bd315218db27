/*
 * Shows a non-cancelable notice listing each triggered price warning held by EsTradeNotification,
 * one text row per order, which closes only through its confirm button. The rows are rebuilt
 * inside show, so each showing reflects the warnings present at that moment. getNoticeText turns
 * one order into its row text. Once the dialog is dismissed, the optional listener set through
 * setCancelListener is told via onCancel.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsTradeNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格预警触发提示框：列出已触发的预警，点击知道了关闭
 */
public class EsPriceWarningNoticeDialog extends Dialog {

    private final Context mContext;
    private final LinearLayout mContentLayout;
    private EsPriceWarningNoticeDialogListener mListener;

    public interface EsPriceWarningNoticeDialogListener {
        void onCancel();
    }

    public static EsPriceWarningNoticeDialog create(Context context) {
        return new EsPriceWarningNoticeDialog(context);
    }

    private EsPriceWarningNoticeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_price_warning_notice_dialog);
        mContentLayout = findViewById(R.id.es_price_warning_notice_dialog_content);
        TextView confirmTv = findViewById(R.id.es_price_warning_notice_dialog_confirm);
        // Dismisses first and then notifies, so the listener runs with the dialog already closing.
        confirmTv.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        // The back key cannot close the dialog, so the confirm button is the only way out.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show, and the width
            // spans the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCancelListener(EsPriceWarningNoticeDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        // Clears rows from any earlier showing, so repeated show calls don't stack duplicate rows.
        mContentLayout.removeAllViews();
        // Iterates a copy of the returned list, taken at this moment.
        List<TriggeredMonitorOrder> list = new ArrayList<>(EsTradeNotification.getInstance(mContext).getPriceWarningData());
        for (TriggeredMonitorOrder order : list) {
            TextView textView = new TextView(mContext);
            // Each row gets x30 padding on the left and right and half of that above and below.
            int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            textView.setText(getNoticeText(order));
            mContentLayout.addView(textView);
        }
        super.show();
    }

    /**
     * Builds the row text. When the contract lookup returns null, the raw contract number and the
     * plain String.valueOf price take the place of the contract name and formatted price. A null
     * update time becomes an empty string in the formatted resource, and a non-empty remark is
     * appended on its own line.
     */
    private String getNoticeText(TriggeredMonitorOrder order) {
        Contract contract = EsDataApi.getContract(order.getContractNo());
        String name = contract == null ? order.getContractNo() : contract.getContractName();
        String price = contract == null ? String.valueOf(order.getTriggerPrice())
                : EsDataApi.formatPrice(contract.getCommodity(), order.getTriggerPrice());
        String text = mContext.getString(R.string.es_price_warning_notice_content, name, price,
                order.getUpdateTime() == null ? "" : order.getUpdateTime());
        if (!TextUtils.isEmpty(order.getMonitorRemark())) {
            text += "\n" + order.getMonitorRemark();
        }
        return text;
    }
}
