/*
 * Shows a list of login accounts in a popup under or above an anchor, with the chosen account
 * drawn in red, and reports taps. The popup wraps an inner LinearLayout that inflates a scroll
 * view and adds one row per account. Callers pass the list and the chosen account through
 * setAccountDataAndChosen, set an OnItemClick listener, and then call showWindow or
 * showWindowOnTop. The view keeps the red TextView, so a tap can move the highlight from the old
 * row to the new one.
 */
package com.zenbenia.ui.option;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.List;

public class EsStrategyAccountWindow extends PopupWindow {

    /**
     * Anchor for showAsDropDown. When it is null, both show methods do nothing.
     */
    private View mRootView;
    private StrategyAccountView mView;

    public EsStrategyAccountWindow(Context context, View rootView) {
        // Uses the full width and a fixed height taken from a dimension resource.
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.x400));
        mRootView = rootView;
        initWindow(context);
    }

    private void initWindow(Context context) {
        mView = new StrategyAccountView(context);
        setContentView(mView);
        // Focusable together with outside touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Rebuilds every row on each call. A null or empty list leaves the previous rows in place.
     */
    public void setAccountDataAndChosen(List<EsLoginAccountData.LoginAccount> list,
                                        EsLoginAccountData.LoginAccount account) {
        if (mView == null) {
            return;
        }
        mView.setAccountList(list, account);
    }

    public void setListener(OnItemClick listener) {
        if (mView == null) {
            return;
        }
        mView.setListener(listener);
    }

    public void showWindow() {
        if (mRootView == null) {
            return;
        }
        showAsDropDown(mRootView);
    }

    public void showWindowOnTop(View view) {
        if (mRootView == null) {
            return;
        }
        // Needs a non-null root view from the constructor, but places the popup at the bottom of
        // the window that holds the given view.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface OnItemClick {
        void onAccountClick(EsLoginAccountData.LoginAccount account);
    }

    public class StrategyAccountView extends LinearLayout {

        private List<EsLoginAccountData.LoginAccount> mAccountList;
        private OnItemClick mListener;
        private LinearLayout mLayout;
        private ScrollView mScrollView;
        /**
         * The row TextView now drawn in red, kept so the next tap can return it to the normal
         * colour.
         */
        private TextView mChosenTv;
        private Context mContext;
        /**
         * Compared with ==, so an equal but distinct object does not count as chosen.
         */
        private EsLoginAccountData.LoginAccount mChosenAccount;

        public StrategyAccountView(Context context) {
            super(context);
            initView(context);
        }

        public StrategyAccountView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public StrategyAccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public StrategyAccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        /**
         * Rows read mListener when tapped, not when built, so the listener may be set before or
         * after this call.
         */
        public void setAccountList(List<EsLoginAccountData.LoginAccount> accountList,
                                   EsLoginAccountData.LoginAccount chosenAccount) {
            mAccountList = accountList;
            mChosenAccount = chosenAccount;
            initLayout();
        }

        public void setListener(OnItemClick listener) {
            mListener = listener;
        }

        private void initView(Context context) {
            mContext = context;
            // Inflates with this view as parent, so the layout becomes a child of this
            // LinearLayout.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.es_login_input_interface_view_layout, this);
            mLayout = view.findViewById(R.id.es_login_interface_window_list);
            mScrollView = view.findViewById(R.id.es_login_interface_window_scroll);
        }

        private void initLayout() {
            if (mAccountList == null
                    || mAccountList.size() == 0
                    || mLayout == null) {
                return;
            }
            // Clears the old rows first, so calling again does not duplicate them.
            mLayout.removeAllViews();
            for (EsLoginAccountData.LoginAccount account : mAccountList) {
                addViewIn(account);
            }
            // Resets the scroll to the top before scrollLayout may post a scroll to the bottom.
            mScrollView.smoothScrollTo(0, 0);
            scrollLayout();
        }

        private void addViewIn(EsLoginAccountData.LoginAccount account) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.es_login_account_list_item_layout, mLayout, false);
            TextView tv = view.findViewById(R.id.es_login_account_item_text);
            EsIconTextView delete = view.findViewById(R.id.es_login_account_item_delete);
            // The shared row layout has a delete icon. It is hidden because rows here only select.
            delete.setVisibility(GONE);
            String userNo = account.getUserNo();
            // Reference equality decides the initial highlight.
            if (account == mChosenAccount) {
                tv.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_main_red));
                mChosenTv = tv;
            } else {
                // Normal rows take their colour through the skin engine so it follows the theme.
                // Red is read straight from resources.
                EsSkinEngine.getInstance().setTextColor(tv, R.color.es_theme_color_text_main_color);
            }
            tv.setText(userNo);
            // A tap returns the previous red row to the normal colour, marks this row red and
            // notifies the listener. Tapping the row that is already chosen still notifies.
            tv.setOnClickListener(v -> {
                if (mChosenTv != null) {
                    EsSkinEngine.getInstance().setTextColor(mChosenTv, R.color.es_theme_color_text_main_color);
                }
                tv.setTextColor(mContext.getResources().getColor(R.color.es_theme_color_text_main_red));
                mChosenTv = tv;
                if (mListener != null) {
                    mListener.onAccountClick(account);
                }
            });
            mLayout.addView(view);
        }

        // Scrolls to the bottom when the chosen account is among the last items of a long list.
        private void scrollLayout() {
            int chosenIndex = -1;
            for (int i = 0; i < mAccountList.size(); i++) {
                if (mAccountList.get(i) == mChosenAccount) {
                    chosenIndex = i;
                    break;
                }
            }
            if (chosenIndex == -1) {
                return;
            }
            // Lists of four or fewer accounts never scroll.
            if (mAccountList.size() <= 4) {
                return;
            }
            // With 6 accounts and the chosen one at index 3, 6 − 4 = 2 rows follow it. That is
            // under 3, so the list scrolls down. At index 2, three rows follow and the list stays
            // at the top.
            if (mAccountList.size() - (chosenIndex + 1) < 3) {
                // Posted 100 ms later on a Handler for the calling thread's looper, which gives
                // the newly added rows time to be laid out before fullScroll measures them.
                new Handler().postDelayed(new SimpleRunnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
            }
        }

    }

}
