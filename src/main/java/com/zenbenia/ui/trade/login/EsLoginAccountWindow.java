/*
 * Shows a drop-down list of saved login accounts under an anchor view and reports which account
 * was tapped or marked for deletion. The popup spans the full width, takes its height from
 * EsCareEngine's x600 dimension, and uses a LoginAccountView built in the constructor as its
 * content. Callers pass the accounts through setAccountData, which rebuilds one row per account,
 * and the OnItemClick listener through setListener. showWindow then opens the popup below the view
 * given to the constructor. The listener is read at click time, so it can be set before or after
 * the data.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsLoginAccountWindow extends PopupWindow {

    private View mRootView; //发起显示的点击View
    private LoginAccountView mView;

    public EsLoginAccountWindow(Context context, View rootView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x600));
        mRootView = rootView;
        initWindow(context);
    }

    private void initWindow(Context context) {
        mView = new LoginAccountView(context);
        //设置内容
        setContentView(mView);
        setOutsideTouchable(true); //设置支持点击外部
    }

    /**
     * Forwards to the content view, which replaces every row at once; a null or empty list leaves
     * the current rows as they are.
     */
    public void setAccountData(List<EsLoginAccountData.LoginAccount> list) {

        if (mView == null) {
            return;
        }

        mView.setAccountList(list);
    }

    public void setListener(OnItemClick listener) {
        if (mView == null) {
            return;
        }

        mView.setListener(listener);
    }

    /**
     * Does nothing when no anchor was given; otherwise the popup opens directly below the anchor.
     */
    public void showWindow() {

        if (mRootView == null) {
            return;
        }

        showAsDropDown(mRootView);
    }

    /**
     * Holds a scrollable column of account rows: mLayout is the column inside mScrollView, and
     * both are found in the layout inflated by initView.
     */
    public class LoginAccountView extends LinearLayout {

        private Context mContext;
        private OnItemClick mListener;
        private List<EsLoginAccountData.LoginAccount> mAccountList;

        //布局控件
        private LinearLayout mLayout;
        private ScrollView mScrollView;

        public LoginAccountView(Context context) {
            super(context);
            initView(context);
        }

        public LoginAccountView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public LoginAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public LoginAccountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        /**
         * Rows are built from the list as it is during this call, so later changes to the same
         * list object appear only after another call.
         */
        public void setAccountList(List<EsLoginAccountData.LoginAccount> accountList) {

            mAccountList = accountList;
            initLayout();
        }

        public void setListener(OnItemClick listener) {
            mListener = listener;
        }

        private void initView(Context context) {

            mContext = context;
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.es_login_input_interface_view_layout, this);

            mLayout = rootView.findViewById(R.id.es_login_interface_window_list);
            mScrollView = rootView.findViewById(R.id.es_login_interface_window_scroll);
        }

        private void initLayout() {

            // A null or empty list returns before removeAllViews, so rows from an earlier list
            // stay on screen.
            if (mAccountList == null || mAccountList.size() == 0) {
                return;
            }

            // Clears the old rows so that repeated calls replace the list instead of appending
            // duplicate rows.
            mLayout.removeAllViews();

            for (EsLoginAccountData.LoginAccount account : mAccountList) {

                addViewIn(account);
            }


            // Scrolls back to the top so a rebuilt list starts at its first account.
            mScrollView.smoothScrollTo(0, 0);
        }

        private void addViewIn(EsLoginAccountData.LoginAccount account) {

            if (mLayout == null) {
                return;
            }

            // Asks the shared login data whether this company, user and address type is logged in
            // now; such rows get the main red text colour, and other rows keep the layout's
            // default colour.
            boolean isLogin = EsLoginAccountData.getInstance().isLogin(
                    account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());

            // Inflating against mLayout without attaching gives the row LinearLayout params, so
            // getLayoutParams() below is non-null and its height can be set to the x100 size.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.es_login_account_list_item_layout, mLayout,
                    false);
            view.getLayoutParams().height = (int) EsCareEngine.getInstance()
                    .getDimenSize(R.dimen.x100);

            TextView textView = view.findViewById(R.id.es_login_account_item_text);
            // Long account text stays on one line and is cut with an ellipsis at the end; the size
            // is in pixels, taken from EsCareEngine's x42 dimension.
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));

            EsIconTextView iconTextView = view.findViewById(R.id.es_login_account_item_delete);
            textView.setText(account.getCompanyInterfaceUserInfo());

            if (isLogin) {
                textView.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_main_red));
            }

            // Tapping the text selects the account, and tapping the delete icon asks to remove it.
            // Both handlers read mListener only when clicked, so a listener set after the rows
            // were built still gets the events.
            textView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAccountClick(account);
                }
            });

            iconTextView.setOnClickListener(v -> {

                if (mListener != null) {
                    mListener.onAccountDelete(account);
                }
            });

            mLayout.addView(view);
        }
    }

    /**
     * Row callbacks: onAccountClick fires for the account text and onAccountDelete for that row's
     * delete icon.
     */
    public interface OnItemClick {

        void onAccountClick(EsLoginAccountData.LoginAccount account);

        void onAccountDelete(EsLoginAccountData.LoginAccount account);
    }
}
