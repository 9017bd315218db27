/*
 * Drop-down chooser for the priority leg of an arbitrage contract: a "none" entry plus one entry
 * per leg, with the chosen entry in blue. The leg count is fixed from the contract when the window
 * is built. The rows are rebuilt on every showWindow, so a type set through setChosenPriceType
 * shows as highlighted. Picking an entry closes the window and reports its type character.
 */
package com.zenbenia.ui.widget.popup.arbitrage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;

/**
 * 云套利优先腿选择：无优先腿或A～D腿（按合约腿数）
 */
public class EsCloudArbitrageTimeTypeChoosePop extends PopupWindow {

    public interface OnClickTextItem {
        void onClickItem(char type);
    }

    private final Context mContext;
    private final LinearLayout mLayout;
    private final int mLegCount;
    /**
     * 'N' is the "none" entry, and it stays highlighted until another type is set.
     */
    private char mChosenType = 'N';
    private OnClickTextItem mListener;

    public EsCloudArbitrageTimeTypeChoosePop(Context context, Contract contract) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        // Contracts that are not cloud arbitrage contracts default to two legs.
        int legs = 2;
        if (contract instanceof CloudArbitrageContract) {
            CloudArbitrageContract cloud = (CloudArbitrageContract) contract;
            // A D contract means four legs even when C is null; otherwise a C contract gives three
            // legs, and neither gives two.
            legs = cloud.getContractD() != null ? 4 : cloud.getContractC() != null ? 3 : 2;
        }
        mLegCount = legs;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        setContentView(mLayout);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setListener(OnClickTextItem listener) {
        mListener = listener;
    }

    public void setChosenPriceType(char type) {
        mChosenType = type;
    }

    public void showWindow(View anchor) {
        // Clearing first keeps repeated shows from stacking rows.
        mLayout.removeAllViews();
        addItem('N');
        for (int i = 0; i < mLegCount; i++) {
            // Leg entries are consecutive letters starting at 'A': with three legs, the list is N,
            // A, B, C.
            addItem((char) ('A' + i));
        }
        showAsDropDown(anchor);
    }

    private void addItem(char type) {
        TextView item = new TextView(mContext);
        item.setText(EsCouldArbitrageUtil.getPriorityLegTypeStr(mContext, type));
        item.setGravity(Gravity.CENTER);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setTextColor(EsSkinEngine.getInstance().getColor(type == mChosenType
                ? R.color.es_theme_color_text_quote_blue : R.color.es_theme_color_text_main_color));
        item.setOnClickListener(v -> {
            // The window closes before the type is reported to the listener.
            dismiss();
            if (mListener != null) {
                mListener.onClickItem(type);
            }
        });
        mLayout.addView(item);
    }
}
