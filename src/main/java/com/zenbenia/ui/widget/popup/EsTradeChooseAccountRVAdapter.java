/*
 * Adapter for the trade account list. Each row shows company, address type name and user number,
 * with the current account highlighted; tapping a row switches to it, and a confirmed logout
 * removes it. At most MAX_ITEM_NUM rows are shown, however long the list is. The current account
 * is re-read from EsLoginAccountData on every bind. The Listener must be set before any row is
 * tapped, because the click paths call it without a null check.
 */
package com.zenbenia.ui.widget.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsNetStateNotification;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

import java.util.List;

public class EsTradeChooseAccountRVAdapter extends
        RecyclerView.Adapter<EsTradeChooseAccountRVAdapter.ViewHolder>{

    private List<EsLoginAccountData.LoginAccount> mLoginAccounts;
    private Listener mCallBack;
    /**
     * Row cap: getItemCount never returns more than this, and refreshAccountDate compares the list
     * size against it.
     */
    public static final int MAX_ITEM_NUM = 8;
    private Context mContext;
    /**
     * A single dialog is shared by all rows; each logout tap replaces its click listener, so
     * confirm acts on the row tapped last.
     */
    private EsTwoButtonTipDialog mDialog;
    /**
     * Cached in onBindViewHolder. changeAccount and logoutAccount compare against this value,
     * which comes from the most recent bind.
     */
    private EsLoginAccountData.LoginAccount mCurrentAccount;

    public EsTradeChooseAccountRVAdapter(Context context,
                                         List<EsLoginAccountData.LoginAccount> loginAccounts) {
        mContext = context;
        mLoginAccounts = loginAccounts;

        mDialog = new EsTwoButtonTipDialog(mContext);
        mDialog.addContent(mContext.getString(R.string.es_trade_click_logout_trade_account));
    }

    @NonNull
    @Override
    public EsTradeChooseAccountRVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                              int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_trade_login_account, parent, false);
        return new EsTradeChooseAccountRVAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EsTradeChooseAccountRVAdapter.ViewHolder holder,
                                 int position) {
        // Re-reading the current account on every bind keeps the highlight in step with changes
        // made elsewhere.
        mCurrentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        EsLoginAccountData.LoginAccount account = mLoginAccounts.get(position);
        // Joins the three fields with single spaces; for example company X, address type Y and
        // user 1001 give "X Y 1001".
        holder.mLoginAccountTitle.setText(account.getCompanyName()
                + " "
                + account.getAddrTypeName()
                + " "
                + account.getUserNo());
        holder.mLoginAccountTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
        // The listener is notified even when the tapped account is already current; in that case
        // changeAccount returns early and nothing is rebound.
        holder.mLoginAccountTitle.setOnClickListener(view -> {
            changeAccount(account);
            mCallBack.changeAccountCallback();
        });

        holder.mLogoutTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x42));
        holder.mLogoutTextView.setOnClickListener(view -> {
            mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    // After logout the list is reloaded, which may trigger the empty or below-cap
                    // callbacks.
                    logoutAccount(account);
                    refreshAccountDate();
                }

                @Override
                public void onCancel() {

                }
            });
            mDialog.show();
        });

        // The current account is drawn in the red text color and every other account in the main
        // text color.
        if (account.equals(mCurrentAccount)) {
            EsSkinEngine.getInstance().setTextColor(holder.mLoginAccountTitle,
                    R.color.es_theme_color_text_main_red);
        } else {
            EsSkinEngine.getInstance().setTextColor(holder.mLoginAccountTitle,
                    R.color.es_theme_color_text_main_color);
        }

        holder.mSplit.setBackgroundColor(EsSkinEngine.getInstance()
                .getColor(R.color.es_theme_color_frame_edge_line_color));
    }

    @Override
    public int getItemCount() {
        int result = mLoginAccounts.size();
        // For example, 10 accounts show 8 rows, and 5 accounts show 5.
        return result > MAX_ITEM_NUM ? MAX_ITEM_NUM : result;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mLoginAccountTitle;
        private TextView mLogoutTextView;
        private View mSplit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLoginAccountTitle = itemView.findViewById(R.id.es_trade_login_account_item_textview);
            mLogoutTextView = itemView.findViewById(R.id.es_trade_login_account_item_logout_textview);
            mSplit = itemView.findViewById(R.id.es_trade_login_account_split);
        }
    }

    public void setListener(Listener callBack) {
        mCallBack = callBack;
    }

    final void logoutAccount(EsLoginAccountData.LoginAccount account) {
        int result = EsDataApi.tradeLogout(account.getAddrTypeNo(),
                account.getCompanyNo(),
                account.getUserNo());
        // A result of 0 counts as success: it writes a trade log entry and tells the network-state
        // notifier. Any other result only shows a toast.
        if (result == 0) {
            EsTradeLogUtil.writeTradeLog(account.getCompanyNo(),
                    account.getUserNo(),
                    6,
                    mContext.getString(R.string.es_log_out_manually));
            EsNetStateNotification.getInstance().userLogout(account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo());
            // Logging out the highlighted account notifies the listener the same way a switch
            // does.
            if (account.equals(mCurrentAccount)) {
                mCallBack.changeAccountCallback();
            }
        } else {
            ToastHelper.showOnBlueBg(R.string.es_activity_account_detail_logout_error);
        }
    }

    private void changeAccount(EsLoginAccountData.LoginAccount account) {
        // Choosing the account that is already current does nothing.
        if (account.equals(mCurrentAccount)) {
            return;
        }
        EsLoginAccountData.getInstance().setCurrentAccount(account);
        // A full rebind moves the red highlight to the new current account.
        notifyDataSetChanged();
    }

    final void refreshAccountDate() {
        // Replaces this adapter's list reference with a fresh read from EsLoginAccountData.
        mLoginAccounts = EsLoginAccountData.getInstance().getListLoginData();
        // An empty list reports back and returns without notifying, so stale rows stay until the
        // listener acts.
        if (mLoginAccounts.size() == 0) {
            mCallBack.listEmptyCallback();
            return;
        }

        // Below the cap the add-account row is shown again; with exactly 8 accounts it stays as it
        // was.
        if (mLoginAccounts.size() < MAX_ITEM_NUM) {
            mCallBack.lessThanMaxAccountNumCallback();
        }

        notifyDataSetChanged();
    }

    public interface Listener {
        // 所有账户退出登录时回调
        void listEmptyCallback();

        // 在账户退出，更换账户时的回调
        void changeAccountCallback();

        // 账户数量不足8个时的回调
        void lessThanMaxAccountNumCallback();
    }
}
