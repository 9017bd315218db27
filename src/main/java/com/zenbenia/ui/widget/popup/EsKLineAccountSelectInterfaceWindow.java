/*
 * Drop-down list of the logged-in trading accounts, showing each user number, with the current
 * account in blue. The constructor builds the list once from EsLoginAccountData, so initData must
 * be called again to pick up account changes. A click only passes the account to the listener; the
 * window does not close itself.
 */
package com.zenbenia.ui.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

/**
 * K线页交易账户选择：列出已登录账户，点击后回调所选账户
 */
public class EsKLineAccountSelectInterfaceWindow extends PopupWindow {

    public interface OnAccountClick {
        void onClick(EsLoginAccountData.LoginAccount account);
    }

    private final Context mContext;
    /**
     * Fallback anchor that showWindow uses when it is passed null.
     */
    private final View mAnchor;
    private final LinearLayout mLayout;
    private OnAccountClick mListener;

    public EsKLineAccountSelectInterfaceWindow(Context context, View anchor) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        mAnchor = anchor;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(mLayout);
        setFocusable(true);
        setOutsideTouchable(true);
        setThemeView();
        initData();
    }

    public void setClickListener(OnAccountClick listener) {
        mListener = listener;
    }

    /**
     * 按当前已登录账户重建列表，当前账户高亮
     */
    public void initData() {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        mLayout.removeAllViews();
        EsLoginAccountData.LoginAccount current = EsLoginAccountData.getInstance().getCurrentAccount();
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        for (final EsLoginAccountData.LoginAccount account : EsLoginAccountData.getInstance().getListLoginData()) {
            TextView item = new TextView(mContext);
            item.setText(account.getUserNo());
            item.setPadding(padding, padding / 2, padding, padding / 2);
            // Uses reference equality, so only the instance returned as current is highlighted.
            item.setTextColor(EsSkinEngine.getInstance().getColor(account == current
                    ? R.color.es_theme_color_text_quote_blue : R.color.es_theme_color_text_main_color));
            // There is no dismiss here, so the listener must close the window if that is wanted.
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(account);
                }
            });
            mLayout.addView(item);
        }
    }

    /**
     * @Description : 主题相应控件
     */
    public void setThemeView() {
        // Only the background is themed here; row text colors are set in initData.
        mLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
    }

    public void showWindow(View anchor) {
        showAsDropDown(anchor != null ? anchor : mAnchor);
    }
}
