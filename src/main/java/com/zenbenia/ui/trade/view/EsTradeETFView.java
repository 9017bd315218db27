/*
 * A panel for one contract that toggles covered mode on or off and sends lock or unlock share
 * orders. setContractNo converts the contract number and calls refreshView, which reads the
 * current account, resets the covered buttons and loads lock quantities through EsDataApi into
 * mLockQty, mCanLockQty and mCanUnLockQty. Tapping any lock control opens an
 * EsLockOrUnLockPopupWindow built from those limits; its callbacks reach insertLockOrder, which
 * checks the quantity, builds an InsertOrder, logs it and hands it to EsTradeOrderInsertUtil.
 * Covered mode changes go to the listener, so setListener must be called before the covered
 * buttons are tapped.
 */
package com.zenbenia.ui.trade.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.trade.EsTradeUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.popup.trade.EsLockOrUnLockPopupWindow;

import java.math.BigInteger;

public class EsTradeETFView extends RelativeLayout implements EsLockOrUnLockPopupWindow.EsLockOrUnLockListener {

    /**
     * Set only by refreshView; refreshLockState reads it without a null check, so it relies on
     * refreshView having found an account first.
     */
    private EsLoginAccountData.LoginAccount mLoginAccount;

    private EsTradeETFViewListener mListener;

    private EsLockOrUnLockPopupWindow mPopupWindow;
    private Context mContext;

    private String mContractNo = "";

    private TextView mTVCovered;
    private TextView mTVCoveredClosed;
    private TextView mTVLockedClosed;
    private TextView mTVLocked;
    private TextView mShareNumTextView;

    /**
     * Raw result of getLockQty; index 0 is shown as the share count, index 3 is used as the
     * lockable amount and index 0 minus index 2 as the unlockable amount.
     */
    private BigInteger[] mLockQty;
    private BigInteger mCanLockQty;
    private BigInteger mCanUnLockQty;

    public interface EsTradeETFViewListener {
        void openCoverPattern(boolean isOpen);
    }

    public EsTradeETFView(Context context) {
        super(context);
        initWeight(context);
    }

    public EsTradeETFView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWeight(context);
    }

    public EsTradeETFView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWeight(context);
    }

    public EsTradeETFView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWeight(context);
    }

    private void initWeight(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's contents directly to this view, so the
        // findViewById calls in bindView can only run after it.
        LayoutInflater.from(context).inflate(R.layout.es_trade_etf_view, this);
        bindView();
        initView();
    }

    private void bindView() {
        mTVCovered = (TextView) findViewById(R.id.es_trade_etf_covered);
        mTVCoveredClosed = (TextView) findViewById(R.id.es_trade_etf_covered_close);
        mTVLockedClosed = (TextView) findViewById(R.id.es_trade_etf_locked_close);
        mTVLocked = (TextView) findViewById(R.id.es_trade_etf_locked);
        mShareNumTextView = (TextView) findViewById(R.id.es_trade_etf_qty_edittext);
    }

    private void initView() {

        // A single confirmation dialog is built here and reused on every tap of the covered
        // button; only onConfirm switches into covered mode, and cancelling leaves the current
        // selection unchanged.
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.es_base_view_tips));
        dialog.addContent(mContext.getString(R.string.es_trade_cover_cover_tip));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                mListener.openCoverPattern(true);
                mTVCovered.setSelected(true);
                mTVCoveredClosed.setSelected(false);
            }

            @Override
            public void onCancel() {
            }
        });

        mTVCovered.setOnClickListener(view -> {
            dialog.show();
        });

        // Switching covered mode off takes effect immediately, with no confirmation.
        mTVCoveredClosed.setOnClickListener(view -> {
            mListener.openCoverPattern(false);
            mTVCovered.setSelected(false);
            mTVCoveredClosed.setSelected(true);
        });

        // The locked button, the share count and the unlocked button all open the same popup,
        // which is rebuilt on each tap with the latest limits.
        mTVLocked.setOnClickListener(view -> {
            showDialog();
        });


        mShareNumTextView.setOnClickListener(view -> {
            showDialog();
        });

        mTVLockedClosed.setOnClickListener(view -> {
            showDialog();
        });

        // Covered mode starts off, matching what refreshView later resets to.
        mTVCoveredClosed.setSelected(true);
        mTVCovered.setSelected(false);

        initCareMode();
    }

    public void setContractNo(String contractNo) {
        // The converted number is the one used for the contract lookup in showDialog, the
        // lock-quantity query and any order sent.
        mContractNo = EsTradeUtil.getTurnContractNo(contractNo);
        refreshView();
    }

    public void refreshView() {
        mLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (mLoginAccount == null){
            return;
        }
        // Every refresh puts the buttons back to covered mode off without calling the listener, so
        // the listener's own state is not changed here.
        refreshCoveredView(false);
        refreshLockState();
    }

    public void refreshCoveredView(boolean isShow) {
        mTVCoveredClosed.setSelected(!isShow);
        mTVCovered.setSelected(isShow);
    }

    public void showDialog() {

        Contract contract = EsTradeUtil.getTurnContract(mContractNo);

        if (contract == null) {
            ToastHelper.showOnBlueBg(R.string.es_trade_invalid_contract);
            return;
        }

        // mContext is cast to Activity, so this view must be created with an Activity context; the
        // limits passed stay null until refreshLockState has loaded quantities at least once.
        mPopupWindow = EsLockOrUnLockPopupWindow.build((Activity) mContext).setContract(contract)
                .setCanLockQty(mCanLockQty)
                .setCanUnLockQty(mCanUnLockQty)
                .setListener(this).bind();

        mPopupWindow.show(this);
    }

    @Override
    public void lockShare(String userNo, boolean isToday, String lockNum) {
        insertLockOrder(mContractNo, lockNum, isToday);
    }

    @Override
    public void unLockShare(String userNo, boolean isToday, String unLockNum) {
        insertLockOrder(mContractNo, unLockNum, isToday);
    }

    public void setListener(EsTradeETFViewListener listener) {
        this.mListener = listener;
    }

    public void refreshLockState() {
        mLockQty = EsDataApi.getLockQty(mLoginAccount.getCompanyNo(),
                mLoginAccount.getUserNo(), mLoginAccount.getAddrTypeNo(), mContractNo);
        // When no quantities come back, the earlier limits and button states are kept as they
        // were.
        if (mLockQty == null) {
            return;
        }

        mCanLockQty = mLockQty[3];
        // Worked example: quantities [100, 0, 30, 50] give a lockable 50, an unlockable 100 - 30 =
        // 70, the text "100", and the locked button selected because 70 is above zero.
        mCanUnLockQty = mLockQty[0].subtract(mLockQty[2]);

        mShareNumTextView.setText(String.valueOf(mLockQty[0]));

        mTVLockedClosed.setSelected(!(mCanUnLockQty.doubleValue() > 0));
        mTVLocked.setSelected(mCanUnLockQty.doubleValue() > 0);

    }

    /**
     * @param contractNo 合约代码
     * @param quantity   锁定/解锁手数
     * @param isLock     true 锁定，false解锁
     */
    private void insertLockOrder(String contractNo, String quantity, boolean isLock) {
        // An empty quantity is ignored; a string that is not an integer makes the BigInteger
        // constructor below throw NumberFormatException.
        if (quantity.isEmpty()) {
            return;
        }

        // The account is read fresh here rather than taken from mLoginAccount, so the order goes
        // to whoever is logged in at the moment of sending.
        final EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (null == loginAccount) {
            ToastHelper.showOnBlueBg(R.string.es_kline_view_que_buy_sell_no_login);
            return;
        }

        final BigInteger qty = new BigInteger(quantity);
        char orderType;
        if (isLock) {
            orderType = 'L';
        } else {
            orderType = 'U';

            // Unlocking is refused when the quantities are missing or malformed, or when the
            // request is larger than index 0 minus index 2; with 100 and 30, a request of 80 is
            // rejected and 70 is accepted. The lock branch has no such limit check here.
            if (mLockQty == null || mLockQty.length != 4
                    || 0 > mLockQty[0].subtract(mLockQty[2]).compareTo(qty)){
                ToastHelper.showOnBlueBg(R.string.es_trade_cover_unlock_number_error);
                return;
            }
        }

        InsertOrder insertOrder = new InsertOrder();
        insertOrder.setCompanyNo(loginAccount.getCompanyNo());
        insertOrder.setUserNo(loginAccount.getUserNo());
        insertOrder.setAddressNo(loginAccount.getAddrTypeNo());
        insertOrder.setContractNo(contractNo);
        insertOrder.setOrderType(orderType);
        insertOrder.setOrderQty(qty);
        insertOrder.setSourceWay(157);

        // When order splitting is enabled, the configured maximum is converted through its string
        // form into the order's max quantity.
        if (EsSettingHelper.getTradeSplitOrder()) {
            insertOrder.setMaxOrderQty(new BigInteger(String.valueOf(EsSettingApi.getTradeSplitOrderMax(null))));
        }
        // The order is written to the trade log before it is sent.
        EsTradeLogUtil.writeTradeLog(mContext, insertOrder);
        EsTradeOrderInsertUtil.insertOrderLock(insertOrder, qty);
    }



    /**
     * Called once from initView, so a later change to the elderly-oriented setting shows only
     * after another call. The share count's parameters are cast to LinearLayout.LayoutParams, so
     * that view must sit inside a LinearLayout in the layout.
     */
    public void initCareMode() {
        ViewGroup.LayoutParams tvCoveredLayoutParams = mTVCovered.getLayoutParams();
        ViewGroup.LayoutParams tvCoveredClosedLayoutParams = mTVCoveredClosed.getLayoutParams();
        ViewGroup.LayoutParams tvLockedClosedLayoutParams = mTVLockedClosed.getLayoutParams();
        ViewGroup.LayoutParams tvLockedLayoutParams = mTVLocked.getLayoutParams();
        LinearLayout.LayoutParams picLayoutParams = (LinearLayout.LayoutParams) mShareNumTextView.getLayoutParams();

        // When the setting equals 1, the four buttons are given the wider x160 width and the count
        // field the narrower x265 width with a x20 margin; any other value uses x135, x330 and
        // x45.
        if (EsSettingApi.getSystemElderlyOriented() == 1){
            tvCoveredLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x160);
            tvCoveredClosedLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x160);
            tvLockedClosedLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x160);
            tvLockedLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x160);
            picLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x265);
            picLayoutParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x20);
        }else{
            tvCoveredLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x135);
            tvCoveredClosedLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x135);
            tvLockedClosedLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x135);
            tvLockedLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x135);
            picLayoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.x330);
            picLayoutParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x45);
        }
        mTVCovered.setLayoutParams(tvCoveredLayoutParams);
        mTVCoveredClosed.setLayoutParams(tvCoveredClosedLayoutParams);
        mTVLockedClosed.setLayoutParams(tvLockedClosedLayoutParams);
        mTVLocked.setLayoutParams(tvLockedLayoutParams);
        mShareNumTextView.setLayoutParams(picLayoutParams);
    }

}
