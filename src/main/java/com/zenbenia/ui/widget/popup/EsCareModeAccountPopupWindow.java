/*
 * Lists the logged-in trading accounts as large, centered rows at the bottom of the screen, with
 * the current account in blue. bind reads the account list and the current account from the shared
 * EsLoginAccountData singleton each time it runs. Clicking a row makes that account current,
 * closes the window and posts an EventBus message.
 */
package com.zenbenia.ui.widget.popup;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;

/**
 * 关怀模式下的交易账户切换：大字号列出已登录账户，点击切换当前账户
 */
public class EsCareModeAccountPopupWindow extends PopupWindow {
    private final FragmentActivity mActivity;
    private final LinearLayout mLayout;

    private EsCareModeAccountPopupWindow(FragmentActivity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mLayout = new LinearLayout(activity);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        setContentView(mLayout);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public static EsCareModeAccountPopupWindow create(FragmentActivity activity) {
        return new EsCareModeAccountPopupWindow(activity);
    }

    public EsCareModeAccountPopupWindow bind() {
        mLayout.removeAllViews();
        // Rows are compared to this by reference, so only the same object instance is highlighted.
        EsLoginAccountData.LoginAccount current = EsLoginAccountData.getInstance().getCurrentAccount();
        int padding = (int) mActivity.getResources().getDimension(R.dimen.x50);
        for (final EsLoginAccountData.LoginAccount account : EsLoginAccountData.getInstance().getListLoginData()) {
            TextView item = new TextView(mActivity);
            item.setText(account.getCompanyName() + " " + account.getUserNo());
            item.setTextSize(20);
            item.setGravity(Gravity.CENTER);
            // Vertical padding is half the horizontal padding: if x50 resolves to 50px, a row gets
            // 50px on the sides and 25px above and below.
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setTextColor(EsSkinEngine.getInstance().getColor(account == current
                    ? R.color.es_theme_color_text_quote_blue : R.color.es_theme_color_text_main_color));
            item.setOnClickListener(v -> {
                // The account is made current before the event is posted, so subscribers that read
                // EsLoginAccountData see the new choice.
                EsLoginAccountData.getInstance().setCurrentAccount(account);
                dismiss();
                // 通知交易页切换账户后刷新
                EventBus.getDefault().post(new EsEventMessage.Builder(58).setSender(12).buildEvent());
            });
            mLayout.addView(item);
        }
        return this;
    }

    public void show(View anchor) {
        // With no anchor, it falls back to the activity's decor view; either way the window sits
        // at the bottom of the screen.
        showAtLocation(anchor != null ? anchor : mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
