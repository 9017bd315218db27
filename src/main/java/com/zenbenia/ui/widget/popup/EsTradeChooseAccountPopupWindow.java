/*
 * Bottom popup for choosing among logged-in trade accounts held by EsLoginAccountData. The user
 * can switch the current account, log one out through the adapter, or open the login screen to add
 * another. The inner PopupWindow inflates its layout and finds its views at construction. bind()
 * loads the accounts, attaches the adapter and wires the buttons; before it runs, the list is
 * empty and the buttons do nothing. While the popup is shown the host activity window is dimmed,
 * and the dismiss listener restores full opacity. The inner window also serves as the adapter's
 * Listener: an emptied list opens login, a switch calls the caller's changeAccount and dismisses,
 * and dropping below the cap reveals the add-account row.
 */
package com.zenbenia.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.login.EsTradeLoginActivity;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsTradeChooseAccountPopupWindow {
    private final EsBottomPopupWindowInner popupWindow;

    public static EsTradeChooseAccountPopupWindow create(Activity context) {
        return new EsTradeChooseAccountPopupWindow(context);
    }

    /**
     * The constructor is private, so create is the only way to obtain an instance.
     */
    private EsTradeChooseAccountPopupWindow(Activity context) {
        popupWindow = new EsBottomPopupWindowInner(context);
    }

    public EsTradeChooseAccountPopupWindow setCallback(PopupWindowCallback callback) {
        popupWindow.setCallback(callback);
        return this;
    }

    public EsTradeChooseAccountPopupWindow bind() {
        popupWindow.bind();
        return this;
    }

    /**
     * Reapplies skin colors to the frame and rebinds the rows. It works before bind() because the
     * adapter is null-checked.
     */
    public void setThemeView() {
        popupWindow.setThemeView();
    }

    public void show(View parent) {
        popupWindow.showAtDropDownLeft(parent);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    static class EsBottomPopupWindowInner extends PopupWindow implements EsTradeChooseAccountRVAdapter.Listener {
        /**
         * Filled by initRecyclerView during bind(). The cap check in bind() reads its size, so
         * initRecyclerView must run first.
         */
        private  List<EsLoginAccountData.LoginAccount> mLoginAccounts;

        private RecyclerView mAccountRecyclerView;
        /**
         * Called only after a successful account switch; may be null, in which case switching does
         * not dismiss the popup.
         */
        public PopupWindowCallback mCallback;
        private EsTradeChooseAccountRVAdapter mAdapter;

        private View contentView;

        private final Activity context;

        private LinearLayout mMainLayout;
        private TextView mTitle;
        private EsIconTextView mCloseIcon;
        private TextView mAddAccountTextView;
        private LinearLayout mAddAccountLL;

        public EsBottomPopupWindowInner(Activity context) {
            super(context);
            this.context = context;
            initPopupWindow();
            bindView();
        }

        void setCallback(PopupWindowCallback callback) {
            mCallback = callback;
        }

        void setThemeView() {
            mMainLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
            mTitle.setTextColor(EsSkinEngine.getInstance()
                    .getTextColor(R.color.es_theme_color_text_main_color));
            mCloseIcon.setTextColor(EsSkinEngine.getInstance()
                    .getTextColor(R.color.es_theme_color_icon_close_color));

            // The split line is optional in the layout, so it is looked up and colored only when
            // present.
            if (contentView.findViewById(R.id.es_trade_popup_split_line) != null) {
                contentView.findViewById(R.id.es_trade_popup_split_line).setBackgroundColor(EsSkinEngine.getInstance()
                        .getColor(R.color.es_theme_color_frame_edge_line_color));
            }

            // Rows read their colors in onBindViewHolder, so a full rebind applies the new skin to
            // them.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

        }

        private void initPopupWindow() {
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.es_popupwindow_trade_chose_account, null);
            // The integer division happens before the multiplication. For example, a 1921 px
            // display gives 1921 / 3 = 640, then 640 * 2 = 1280 px.
            setHeight(context.getWindowManager().getDefaultDisplay().getHeight() / 3 * 2);
            setWidth(context.getWindowManager().getDefaultDisplay().getWidth());
            setContentView(contentView);
            // Focusable plus outside-touchable means a touch outside the popup or the back key
            // dismisses it, which runs the dismiss listener below.
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Undoes the dimming applied in showAtDropDownLeft. This runs however the popup
            // closes.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
                    layoutParams.alpha = 1f;
                    context.getWindow().setAttributes(layoutParams);
                }
            });

            setAnimationStyle(R.style.es_pop_anim_style);
        }

        private void bindView() {
            mMainLayout = contentView.findViewById(R.id.es_trade_popup_window_layout);
            mCloseIcon = contentView.findViewById(R.id.es_trade_popup_window_close_icon);
            mAddAccountTextView = contentView.findViewById(R.id.es_trade_popup_window_add_account_textview);
            mAccountRecyclerView = contentView.findViewById(R.id.es_trade_popup_window_recyclerview);
            mAddAccountLL = contentView.findViewById(R.id.es_trade_popup_window_add_account_ll);
            mTitle = contentView.findViewById(R.id.es_trade_popup_window_account_title);
            // The title size comes from EsCareEngine and is applied in raw pixels.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
        }

        private void bind() {
            initRecyclerView();

            mCloseIcon.setOnClickListener(view -> dismiss());

            // Opens the login screen tagged with a Source extra, then closes the popup, which also
            // restores the window alpha.
            mAddAccountTextView.setOnClickListener(view -> {
                Intent intent = new Intent(context, EsTradeLoginActivity.class)
                        .putExtra("Source", "EsTradeMoneyCollectActivity");
                context.startActivity(intent);
                dismiss();
            });

            // At eight or more accounts the add row is hidden. Only lessThanMaxAccountNumCallback
            // shows it again.
            if (mLoginAccounts.size() >= EsTradeChooseAccountRVAdapter.MAX_ITEM_NUM) {
                mAddAccountLL.setVisibility(View.GONE);
            }
        }

        public void showAtDropDownLeft(View parent) {
            // A second show while the popup is already visible is ignored, so the dimming is not
            // reapplied.
            if (isShowing()) {
                return;
            }
            if (parent == null) {
                parent = context.getWindow().getDecorView();
            }

            WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
            // The dim level depends on the selected color style: 0.8 when the style is 1,
            // otherwise 0.4.
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                layoutParams.alpha = 0.8f;
            } else {
                layoutParams.alpha = 0.4f;
            }
            context.getWindow().setAttributes(layoutParams);

            context.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A GONE parent places the popup at the window origin; otherwise it sits at the bottom
            // edge.
            if (parent.getVisibility() == View.GONE) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            } else {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }

        public void initRecyclerView() {
            // The same list reference is handed to the adapter. bind() then uses its size to
            // decide whether the add row is shown.
            mLoginAccounts = EsLoginAccountData.getInstance().getListLoginData();

            mAdapter = new EsTradeChooseAccountRVAdapter(context, mLoginAccounts);

            mAccountRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Registers this window to receive the adapter's empty-list, switch and below-cap
            // events.
            mAdapter.setListener(this);

            mAccountRecyclerView.setAdapter(mAdapter);
        }

        @Override
        public void listEmptyCallback() {
            Intent intent = new Intent(context, EsTradeLoginActivity.class)
                    .putExtra("Source", "EsTradeFragment");
            context.startActivity(intent);
            dismiss();
        }

        @Override
        public void changeAccountCallback() {
            // With no callback nothing happens, including no dismissal. If no current account is
            // set, the popup stays open.
            if (mCallback != null) {
                if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                    return;
                }

                mCallback.changeAccount();
                dismiss();
            }
        }

        @Override
        public void lessThanMaxAccountNumCallback() {
            mAddAccountLL.setVisibility(View.VISIBLE);
        }
    }

    public interface PopupWindowCallback {
        void changeAccount();
    }
}
