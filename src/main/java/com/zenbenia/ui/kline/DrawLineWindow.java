/*
 * A bottom popup lets the user place a trading order from a line drawn on a K-line chart, choosing
 * buy, sell, cover or reverse, a quantity, and optionally an account. show() rebuilds the views,
 * registers for KLineEvent, fills account, position and lot data, and shows the window. The button
 * choice becomes an mLineType value from 0 to 5, which is pushed into the shared EsKLineData
 * singleton. Storing a line runs confirmDrawLineOrderCover, then drawLineOrder, then
 * confirmDrawLineOrder, which build an InsertOrder and either send it at once or after a
 * confirmation dialog, depending on settings. Selection changes for lines arrive as bus events and
 * go through switchChosenLine.
 */
package com.zenbenia.ui.kline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.EsTradeLogUtil;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.utils.EstarFieldTransformation;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.editview.EsHintEditView;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardView;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;
import com.zenbenia.ui.widget.popup.EsKLineAccountSelectInterfaceWindow;
import com.zenbenia.ui.widget.popup.EsTradeChooseAccountPopupWindow;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 画线下单浮窗
 */
public class DrawLineWindow extends PopupWindow {

    /**
     * Used only by isActivityAlive to decide whether a dialog may still be shown; the constructor
     * fills it from the context cast to Activity.
     */
    private WeakReference<Activity> mWeakActivity;

    private Context mContext;
    private ConstraintLayout mLandMainLayout;
    /**
     * Anchor view that the quantity keyboard is shown over in showWindowOnDialog.
     */
    private View mParent;
    private LinearLayout mOperateLayout;

    /**
     * Shared by several flows (insufficient-position warning, order confirmation, line switching),
     * so each flow replaces it; dismissDialog closes whichever instance is current.
     */
    private EsTwoButtonTipDialog mDialog;
    /**
     * Holds the most recent save-line prompt from clickAddAskStoreLine or askStoreDrawLine.
     */
    private EsTwoButtonTipDialog mStoreDialog;
    private EsTradeChooseAccountPopupWindow mAccountWindow;
    private EsKLineAccountSelectInterfaceWindow mAccountLandWindow;

    private LinearLayout mAccountLayout;
    private EditText mAccountTv;
    private EsIconTextView mAccountIcon;
    private View mAccountBottomLine;
    private View mAccountTopLine;


    private View mTopLineView;
    private EsClickSlideButton mSlideButton;
    private TextView mBuyTv;
    private TextView mSellTv;
    private TextView mCoverTv;
    private TextView mReverseTv;
    private EsIconTextView mCoverIcon;
    private EsIconTextView mReverseIcon;
    private EsIconTextView mTAddOneIcon;
    private EsHintEditView mLotsEditTv;
    private TextView mStoreTv;
    /**
     * Empty spacer whose height is set to the keyboard height while the quantity keyboard is open,
     * so the window content is pushed above the keyboard.
     */
    private View mLotsView;
    private LinearLayout mReverseLayout;
    private LinearLayout mCoverLayout;
    private LinearLayout mTAddOneLayout;
    private ConstraintLayout mMaxLayout;

    /**
     * The operate button or layout currently highlighted; it drives getSelectedOrderType and lets
     * operateButtonClick ignore a repeat click on the same view.
     */
    private View mSelectView;

    /**
     * Account whose positions decide the cover/reverse buttons; cleared by refreshData and lazily
     * taken from the current login account in setData.
     */
    private EsLoginAccountData.LoginAccount mAccount;
    /**
     * Set by setCoverReverseLayout when the account holds a buy position (long) or a sell position
     * (short) in the contract; click handlers read these flags to pick the line type.
     */
    private boolean mHasLongCover = false;
    private boolean mHasShortCover = false;

    private EsIntegerKeyboardWindow mQtyKeyboard;

    private RelativeLayout mDeleteRL;
    private View mAddTv;

    /**
     * Line type chosen by the buttons: 0 buy, 1 sell, 2 or 3 cover, 4 or 5 reverse, -1 none.
     * getSelectedOrderDirect maps 0, 3 and 5 to 'B' and 1, 2 and 4 to 'S'.
     */
    private int mLineType = -1;
    /**
     * Index (0 or 1) last picked on the slide button for cover and for reverse; refreshData does
     * not reset them, so the choice carries over between shows.
     */
    private int mStoreCoverButton = 0;
    private int mStoreReverseButton = 0;

    /**
     * The context must be an Activity, because it is cast to one here and in initView when the
     * account popup is created.
     */
    public DrawLineWindow(Context context, View parent) {
        super(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mContext = context;
        mParent = parent;
        mWeakActivity = new WeakReference<Activity>((Activity) context);

        initView();
    }

    /**
     * Re-inflates the whole layout for the current orientation, replacing every view field and
     * reinstalling the listeners set up in initView.
     */
    public void setIsLand() {
        initView();
    }

    /**
     * Only the root that matches the current orientation is recoloured; the other layout field is
     * null or stale, so isLand must not have changed since the last initView.
     */
    public void setThemeView() {
        if (EsKLineData.getInstance().isLand()) {
            mLandMainLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        } else {
            mOperateLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        }
        if (mTopLineView != null) {
            mTopLineView.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_hint_color));
        }
        mAccountTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mAccountIcon.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mAccountBottomLine.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));
        mAccountTopLine.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));

        mSlideButton.setThemeView();
        mAddTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_8));
        mDeleteRL.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_8));
        mBuyTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_draw_line_operate_button_bg));
        mBuyTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_draw_line_operate_item_text_selector));
        mSellTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_draw_line_operate_button_bg));
        mSellTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_draw_line_operate_item_text_selector));
        mCoverLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_draw_line_operate_button_bg));
        mCoverTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_draw_line_operate_item_text_selector));
        mCoverIcon.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_draw_line_operate_item_text_selector));
        mReverseLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_draw_line_operate_button_bg));
        mReverseTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_draw_line_operate_item_text_selector));
        mReverseIcon.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_draw_line_operate_item_text_selector));
        mTAddOneLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_draw_line_operate_button_bg));
        mLotsEditTv.setThemeView();
        mStoreTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_6));
        mStoreTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_bg_commodity_choose_text));
        mLotsView.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_edit_color));
        mTAddOneIcon.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_draw_line_operate_item_text_selector));

    }

    /**
     * The order of these steps matters: the views are rebuilt first, then the old account and
     * position flags are cleared so that setData recomputes them, and the bus is registered before
     * showing. Dismissing the window unregisters it again. Nothing happens when there is no anchor
     * or trading is not available.
     */
    void show(View view) {
        if (view == null || !EsDataApi.isContainTrade()) {
            return;
        }
        setIsLand();
        refreshData();
        register();
        setData();
        setOnDismissListener(this::unregister);
        setThemeView();
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Detaching the old content first lets a repeated call, such as from setIsLand, swap in a
        // freshly inflated layout.
        setContentView(null);
        ConstraintLayout view;
        if (EsKLineData.getInstance().isLand()) {
            view = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.es_draw_line_kline_land_window_layout, null);
            mLandMainLayout = view.findViewById(R.id.es_draw_line_main_land_layout);
        } else {
            view = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.es_draw_line_kline_window_layout, null);
            mOperateLayout = view.findViewById(R.id.es_draw_line_operate_layout);
        }
        setContentView(view);
        mMaxLayout = view.findViewById(R.id.es_draw_line_max_layout);
        setMaxLayoutTransparent(false);
        mTopLineView = view.findViewById(R.id.es_draw_line_max_top_split);
        mAccountLayout = view.findViewById(R.id.es_draw_line_account_layout);
        mAccountTv = view.findViewById(R.id.account_select_edit);
        mAccountIcon = view.findViewById(R.id.account_expend);
        // Hidden until setData finds more than one login account.
        mAccountIcon.setVisibility(View.GONE);
        mSlideButton = view.findViewById(R.id.es_line_cover_reverse_slide_button);
        mAddTv = view.findViewById(R.id.es_draw_line_add);
        mDeleteRL = view.findViewById(R.id.es_draw_line_delete_layout);
        mBuyTv = view.findViewById(R.id.es_draw_line_buy);
        mSellTv = view.findViewById(R.id.es_draw_line_sell);
        mCoverLayout = view.findViewById(R.id.es_draw_line_cover_layout);
        mCoverTv = view.findViewById(R.id.es_draw_line_cover);
        mCoverIcon = view.findViewById(R.id.es_draw_line_cover_icon);
        mReverseLayout = view.findViewById(R.id.es_draw_line_reverse_layout);
        mReverseTv = view.findViewById(R.id.es_draw_line_reverse);
        mReverseIcon = view.findViewById(R.id.es_draw_line_reverse_icon);
        mTAddOneLayout = view.findViewById(R.id.es_draw_line_T_add_one_layout);
        mLotsEditTv = view.findViewById(R.id.es_draw_line_hand_amount);
        mStoreTv = view.findViewById(R.id.es_draw_line_store);
        mLotsView = view.findViewById(R.id.es_draw_line_lots_keyboard);
        mTAddOneIcon = view.findViewById(R.id.es_draw_line_T_add_one_icon);
        mAccountBottomLine = view.findViewById(R.id.account_bottom_line);
        mAccountTopLine = view.findViewById(R.id.account_top_line);

        // The spacer, cover and reverse controls start hidden; setCoverReverseLayout reveals cover
        // and reverse only when positions exist.
        mLotsView.setVisibility(View.GONE);
        mCoverLayout.setVisibility(View.GONE);
        mReverseLayout.setVisibility(View.GONE);
        mQtyKeyboard = new EsIntegerKeyboardWindow(mContext, mLotsEditTv.getEdit());
        // Keeps the spacer in step with the keyboard, so the layout collapses again when the
        // keyboard closes.
        mQtyKeyboard.setOnDismissListener(() -> {
            mLotsView.setVisibility(View.GONE);
        });
        // Opens the keyboard on the first touch-down only while it is closed. Returning false lets
        // the edit field still handle the touch itself.
        mLotsEditTv.setEditTouch((v, event) -> {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                if (!mQtyKeyboard.isShowing()) {
                    mQtyKeyboard.setViewLandScape(EsKLineData.getInstance().isLand());
                    // Sizes the spacer to the keyboard before making it visible, so the window
                    // content lifts by exactly the keyboard height.
                    mLotsView.getLayoutParams().height = (int) mQtyKeyboard.getViewHeight();
                    showOpenLots(EsKLineData.getInstance().getContract());
                    mLotsView.setVisibility(View.VISIBLE);
                    mQtyKeyboard.setThemeView();
                    mQtyKeyboard.showWindowOnDialog(mParent);
                }
            }
            return false;
        });
        mLotsEditTv.setHintText(mContext.getString(R.string.es_strategy_input_qty));

        mQtyKeyboard.setKeyboardListener(new EsIntegerKeyboardView.OnIntegerKeyboardClick() {
            @Override
            public void onPlusMinusChange(boolean isPlus) {

            }

            @Override
            public void onClickButton(String buttonName) {
                EsKLineData esKLineData = EsKLineData.getInstance();
                // Any key press marks the drawn line as changed in the shared data, in the same
                // way as the operate buttons.
                esKLineData.setDrawLineChanged(true);
            }
        });

        mLotsEditTv.getEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the quantity into EsKLineData on every edit; clearing the field stores
                // "0" rather than an empty string.
                if (s != null && s.length() > 0) {
                    EsKLineData.getInstance().setDrawLineLost(s.toString());
                } else {
                    EsKLineData.getInstance().setDrawLineLost("0");
                }
            }
        });

        // Stores or orders the currently selected line; with no selection,
        // confirmDrawLineOrderCover returns after its quantity check.
        mStoreTv.setOnClickListener(v -> {
            EsKLineData esKLineData = EsKLineData.getInstance();
            DrawLine drawLine = esKLineData.getSelectedLine();

            confirmDrawLineOrderCover(drawLine);
        });

        String UNCHECK_ICON = mContext.getResources().getString(R.string.es_icon_keyboard_uncheck);
        String CHECK_ICON = mContext.getResources().getString(R.string.es_icon_keyboard_check);

        // Toggles the T+1 icon between the two glyph strings; drawLineOrder reads the icon text
        // back to decide the add-one flag, so the glyph text itself is the state.
        mTAddOneIcon.setOnClickListener(v -> {
            if (CHECK_ICON.equals(mTAddOneIcon.getText().toString())) {
                mTAddOneIcon.setText(UNCHECK_ICON);
            } else {
                mTAddOneIcon.setText(CHECK_ICON);
            }
        });
        // T+1 starts checked on every re-inflation.
        mTAddOneIcon.setText(CHECK_ICON);

        mAccountLandWindow = new EsKLineAccountSelectInterfaceWindow(mContext, mAccountTv);
        // Picking an account in landscape switches the account, refreshes the list and closes the
        // popup; closing it restores the expand glyph set by openAccountWindow.
        mAccountLandWindow.setClickListener(account -> {
            setAccountChange(account);
            mAccountLandWindow.initData();
            mAccountLandWindow.dismiss();
        });
        mAccountLandWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mAccountIcon.setText(R.string.es_icon_expend);
            }
        });
        mAccountWindow = EsTradeChooseAccountPopupWindow.create((Activity) mContext).bind();
        // The portrait popup changes the current login account itself, so the callback reads it
        // back from EsLoginAccountData.
        mAccountWindow.setCallback(() -> {
            setAccountChange(EsLoginAccountData.getInstance().getCurrentAccount());
        });

        mDialog = new EsTwoButtonTipDialog(mContext);

        // Clears any highlight left from a previous layout, then selects buy (type 0) and pushes
        // that type into the shared data, so each rebuild starts in buy mode.
        setOperateButtonUnselected();
        operateButtonClick(mBuyTv, 0);
        mLineType = 0;
        EsKLineData.getInstance().selectDrawLine(mContext, mLineType);
    }

    // 横屏最大化窗口透明度设置
    private void setMaxLayoutTransparent(boolean isNoTransparent) {
        // With true, the maximised layout gets the min-view background colour and the split line
        // and account row are hidden; with false, the dialog background is used and both are
        // shown. setData passes true when there is at most one login account.
        if (mMaxLayout == null) return;

        if (isNoTransparent) {
            mMaxLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_kline_min_view_main_end_color));
            if (mTopLineView != null) {
                mTopLineView.setVisibility(View.GONE);
            }
            if (mAccountLayout != null) {
                mAccountLayout.setVisibility(View.GONE);
            }
        } else {
            mMaxLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
            if (mTopLineView != null) {
                mTopLineView.setVisibility(View.VISIBLE);
            }
            if (mAccountLayout != null) {
                mAccountLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 账户发生改变
     */
    private void setAccountChange(EsLoginAccountData.LoginAccount loginAccount) {
        // Writes the choice back as the global current account, resets the line type to 0 and
        // re-runs setData, so the position-based cover/reverse buttons reflect the new account.
        mAccount = loginAccount;
        EsLoginAccountData.getInstance().setCurrentAccount(mAccount);
        mAccountTv.setText(mAccount.getUserNo());
        mLineType = 0;
        EsKLineData.getInstance().changeSelectedLineType(mLineType);
        setData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Only resets state; setData recomputes all three from the current account and contract.
        mAccount = null;
        mHasLongCover = false;
        mHasShortCover = false;
    }

    private void setData() {
        // Each missing piece (quote data, account, contract) stops the fill at that point, so the
        // buttons and lot count below are only wired when all three exist.
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        if (null == betData) {
            return;
        }
        if (null == mAccount) {
            mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        }
        if (null == mAccount) {
            return;
        }

        //设置切换账户下拉框登录账户列表数据
        List<EsLoginAccountData.LoginAccount> listAccount = EsLoginAccountData.getInstance().getListLoginData();
        // The account selector and its click handlers are shown only when more than one account is
        // logged in; with one account the row is hidden and the other maximised style applies.
        if (null != listAccount && listAccount.size() > 1) {
            mAccountTv.setVisibility(View.VISIBLE);
            mAccountTv.setText(mAccount.getUserNo());
            mAccountIcon.setVisibility(View.VISIBLE);
            mAccountIcon.setOnClickListener(v -> {
                openAccountWindow();
            });
            //点击账户弹出交易账户列表
            mAccountTv.setOnClickListener(v -> {
                openAccountWindow();
            });
            setMaxLayoutTransparent(false);
        } else {
            mAccountIcon.setVisibility(View.GONE);
            mAccountTv.setVisibility(View.GONE);

            //设置横屏最大化窗口透明度设置
            setMaxLayoutTransparent(true);
        }

        // With no contract, the buy/sell listeners and the cover/reverse/add/delete listeners are
        // not installed.
        Contract contract = EsKLineData.getInstance().getContract();
        if (null == contract) {
            return;
        }

        //设置买卖两个按钮选中类型
        setOperateButton();

        setCoverReverseLayout(contract);

        //手数输入
        long num = EsSettingApi.getCommodityNumByNo(contract.getCommodity().getCommodityNo());
        mLotsEditTv.setEditText(String.valueOf(num));
        EsKLineData.getInstance().setDrawLineLost(String.valueOf(num));
    }

    /**
     * Landscape uses the anchored account list and switches the icon to the collapse glyph;
     * portrait uses the shared account chooser popup.
     */
    private void openAccountWindow() {
        if (EsKLineData.getInstance().isLand()) {
            openAccountDialog();
            mAccountIcon.setText(R.string.es_icon_collapse);
        } else {
            if (null != mAccountWindow) {
                mAccountWindow.setThemeView();
                mAccountWindow.show(null);
            }
        }
    }

    /**
     * 动态设置买卖两个按钮点击回调，防止数据更新选择状态错误
     */
    private void setOperateButton() {
        // Both clicks flag the line as changed before selecting; buy gives type 0 and sell gives
        // type 1.
        mBuyTv.setOnClickListener(v -> {
            EsKLineData.getInstance().setDrawLineChanged(true);
            operateButtonClick(mBuyTv, 0);
        });

        mSellTv.setOnClickListener(v -> {
            EsKLineData.getInstance().setDrawLineChanged(true);
            operateButtonClick(mSellTv, 1);
        });
    }

    /**
     * 设置平仓和反手布局
     */
    @SuppressLint("RtlHardcoded")
    private void setCoverReverseLayout(Contract contract) {
        // The T+1 option is shown only for contracts whose exchange number is "HKEX".
        if ("HKEX".equals(contract.getExchangeNo())) {
            mTAddOneLayout.setVisibility(View.VISIBLE);
        } else {
            mTAddOneLayout.setVisibility(View.GONE);
        }

        //是否有平仓功能显示
        if (contract.isForeignContract()) {
            mCoverLayout.setVisibility(View.GONE);
        } else {
            // Hedge flag for the position queries: 'B' when the hedge setting is 1, otherwise 'T'.
            int hedgeFlag = EsSettingApi.getTradeHedgeType() == 1 ? 'B' : 'T';
            //查看买仓的仓位数量
            int buyOrderNum = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                    mAccount.getAddrTypeNo(), contract, 'B', (char) hedgeFlag);

            //查看卖仓的仓位数量
            int sellOrderNum = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                    mAccount.getAddrTypeNo(), contract, 'S', (char) hedgeFlag);

            boolean isHasCover = true;

            // Example: 3 lots bought and 0 sold gives long only, so a single cover button reads
            // with the long title and reverse reads as the reverse text plus the long direction.
            // With both sides held, a side icon is shown and the choice is deferred to the slide
            // button.
            if (buyOrderNum > 0 && sellOrderNum > 0) {
                //买卖仓都有，全部显示
                mHasLongCover = true;
                mHasShortCover = true;
            } else if (buyOrderNum > 0) {
                //只有买仓，仅显示多仓
                mHasLongCover = true;
                mHasShortCover = false;
            } else if (sellOrderNum > 0) {
                //只有卖仓，仅显示空仓
                mHasLongCover = false;
                mHasShortCover = true;
            } else {
                //都没有
                mHasLongCover = false;
                mHasShortCover = false;
                isHasCover = false;
            }

            //显示相关的平仓，反手
            if (isHasCover) {
                mReverseLayout.setVisibility(View.VISIBLE);
                mCoverLayout.setVisibility(View.VISIBLE);

                if (mHasLongCover && mHasShortCover) {

                    mCoverIcon.setVisibility(View.VISIBLE);
                    mReverseIcon.setVisibility(View.VISIBLE);
                    // With both sides held the text is right-aligned to leave room for the icon;
                    // with one side it is centred and the icon hidden.
                    mCoverTv.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    mReverseTv.setGravity(Gravity.RIGHT | Gravity.CENTER);
                } else {
                    mCoverIcon.setVisibility(View.GONE);
                    mReverseIcon.setVisibility(View.GONE);
                    mCoverTv.setGravity(Gravity.CENTER);
                    mReverseTv.setGravity(Gravity.CENTER);

                    String reverseText = mContext.getString(R.string.es_trade_reverse);
                    String direction;
                    if (mHasLongCover) {
                        mCoverTv.setText(mContext.getString(R.string.es_trade_view_trade_threekey_long_title));
                        direction = mContext.getString(R.string.es_trade_methods_direct_long);
                        reverseText += direction;
                    } else {
                        mCoverTv.setText(mContext.getString(R.string.es_trade_view_trade_threekey_short_title));
                        direction = mContext.getString(R.string.es_trade_methods_direct_short);
                        reverseText += direction;
                    }
                    mReverseTv.setText(reverseText);
                }
            } else {
                mReverseLayout.setVisibility(View.GONE);
                mCoverLayout.setVisibility(View.GONE);
            }
        }

        // When both sides are held, the stored slide index picks the type (0 gives 2, 1 gives 3)
        // and the slide button is shown; with one side the type follows that side. If neither flag
        // is set the type stays -1.
        mCoverLayout.setOnClickListener(v -> {
            int lineType = -1;
            if (mHasLongCover && mHasShortCover) {
                lineType = mStoreCoverButton == 0 ? 2 : 3;
                onClickCoverReverse(true);
            } else if (mHasLongCover) {
                lineType = 2;
            } else if (mHasShortCover) {
                lineType = 3;
            }
            EsKLineData.getInstance().setDrawLineChanged(true);
            operateButtonClick(mCoverLayout, lineType);
        });

        // Same scheme as cover: index 0 gives 4 and 1 gives 5, long only gives 4, short only gives
        // 5.
        mReverseLayout.setOnClickListener(v -> {
            int lineType = -1;
            if (mHasLongCover && mHasShortCover) {
                lineType = mStoreReverseButton == 0 ? 4 : 5;
                onClickCoverReverse(false);
            } else if (mHasLongCover) {
                //All long
                lineType = 4;
            } else if (mHasShortCover) {
                lineType = 5;
            }
            EsKLineData.getInstance().setDrawLineChanged(true);
            operateButtonClick(mReverseLayout, lineType);
        });

        // With a line selected, the user is asked whether to save it; otherwise a new line of the
        // current type is started, unless no type is chosen.
        mAddTv.setOnClickListener(v -> {
            EsKLineData esKLineData = EsKLineData.getInstance();
            DrawLine drawLine = esKLineData.getSelectedLine();
            if (drawLine != null) {
                //添加保存
                clickAddAskStoreLine();
            } else {
                //添加
                if (mLineType != -1) {
                    esKLineData.selectDrawLine(mContext, mLineType);
                }
            }
        });

        // Cancels the line's stored order, if any, before removing the selected line; with no
        // selection, only a toast is shown.
        mDeleteRL.setOnClickListener(v -> {
            EsKLineData esKLineData = EsKLineData.getInstance();

            DrawLine drawLine = esKLineData.getSelectedLine();
            if (drawLine == null) {
                ToastHelper.showOnBlueBg(mContext.getString(R.string.es_kline_draw_line_please_pick_line));
            } else {
                deleteTradeOrder(drawLine);
                esKLineData.deleteSelectDrawLine();
            }
        });

    }

    /**
     * A repeat click on the already selected view is ignored, so the type is not re-pushed.
     * Choosing a plain text button (buy or sell) hides the cover/reverse slide button.
     */
    private void operateButtonClick(View view, int lineType) {
        if (mSelectView == view) {
            return;
        }
        mLineType = lineType;
        EsKLineData.getInstance().changeSelectedLineType(mLineType);

        if (view instanceof TextView && mSlideButton.getVisibility() == View.VISIBLE) {
            mSlideButton.setVisibility(View.GONE);
        }

        if (mSelectView != null) {
            setOperateButtonUnselected();
        }

        mSelectView = view;
        setOperateButtonSelected(view);
    }

    /**
     * Plain text buttons are selected directly; the cover and reverse layouts also select their
     * inner text and icon, so the selector colours apply to all three.
     */
    private void setOperateButtonSelected(View v) {
        if (v instanceof TextView) {
            v.setSelected(true);
        }
        if (v == mCoverLayout) {
            mCoverLayout.setSelected(true);
            mCoverTv.setSelected(true);
            mCoverIcon.setSelected(true);
        }
        if (v == mReverseLayout) {
            mReverseLayout.setSelected(true);
            mReverseTv.setSelected(true);
            mReverseIcon.setSelected(true);
        }
    }

    /**
     * Mirror of setOperateButtonSelected for the view in mSelectView; mSelectView itself is left
     * as it is for the caller to replace.
     */
    private void setOperateButtonUnselected() {
        if (mSelectView == null) {
            return;
        }
        if (mSelectView instanceof TextView) {
            mSelectView.setSelected(false);
        }
        if (mSelectView == mCoverLayout) {
            mCoverLayout.setSelected(false);
            mCoverTv.setSelected(false);
            mCoverIcon.setSelected(false);
        }
        if (mSelectView == mReverseLayout) {
            mReverseLayout.setSelected(false);
            mReverseTv.setSelected(false);
            mReverseIcon.setSelected(false);
        }
    }

    /**
     * 获取当前选择的委托类别：买/卖为开仓，平仓为平仓，反手无类别
     */
    private char getSelectedOrderType() {
        // Returns ' ' when nothing is selected, 'O' for buy or sell, 'C' for cover and '\0' for
        // reverse; showOpenLots passes this into the keyboard's contract tip.
        char orderType = ' ';

        if (mSelectView == null) return orderType;

        if (mSelectView == mBuyTv || mSelectView == mSellTv) {
            orderType = 'O';
        } else if (mSelectView == mCoverLayout) {
            orderType = 'C';
        } else if (mSelectView == mReverseLayout) {
            orderType = '\0';
        }

        return orderType;
    }

    /**
     * 获取当前的委托方向
     */
    private char getSelectedOrderDirect() {
        // Example: cover long is type 2, which maps to 'S'; reverse short is type 5, which maps to
        // 'B'. -1 and any other value map to ' '.
        if (mLineType == -1) {
            return ' ';
        }
        char direct;
        switch (mLineType) {
            case 0:
            case 3:
            case 5:
                direct = 'B';
                break;
            case 1:
            case 2:
            case 4:
                direct = 'S';
                break;
            default:
                direct = ' ';
                break;
        }
        return direct;
    }

    /**
     * Cancelling only closes the prompt and keeps the line; confirming orders the line that is
     * selected at the moment of the click. The prompt is not shown once the activity is finishing
     * or destroyed.
     */
    public void clickAddAskStoreLine() {
        mStoreDialog = new EsTwoButtonTipDialog(mContext);
        mStoreDialog.setTitle(mContext.getString(R.string.es_activity_system_setting_notice));
        mStoreDialog.setConfirm(mContext.getString(R.string.es_activity_index_parameter_save));
        mStoreDialog.setCancel(mContext.getString(R.string.es_kline_draw_warning_no_store));
        mStoreDialog.addContent(mContext.getString(R.string.es_kline_draw_warning_line_store_content));
        mStoreDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                EsKLineData esKLineData = EsKLineData.getInstance();

                DrawLine drawLine = esKLineData.getSelectedLine();

                confirmDrawLineOrderCover(drawLine);
                mStoreDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mStoreDialog.dismiss();
            }
        });
        if (isActivityAlive()) {
            mStoreDialog.setThemeView();
            mStoreDialog.show();
        }
    }

    /**
     * Same prompt as clickAddAskStoreLine, except that cancel also removes the selected line,
     * leaves draw mode and dismisses this window.
     */
    public void askStoreDrawLine() {
        mStoreDialog = new EsTwoButtonTipDialog(mContext);
        mStoreDialog.setTitle(mContext.getString(R.string.es_activity_system_setting_notice));
        mStoreDialog.setConfirm(mContext.getString(R.string.es_activity_index_parameter_save));
        mStoreDialog.setCancel(mContext.getString(R.string.es_kline_draw_warning_no_store));
        mStoreDialog.addContent(mContext.getString(R.string.es_kline_draw_warning_line_store_content));
        mStoreDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                EsKLineData esKLineData = EsKLineData.getInstance();

                DrawLine drawLine = esKLineData.getSelectedLine();

                confirmDrawLineOrderCover(drawLine);
                mStoreDialog.dismiss();
            }

            @Override
            public void onCancel() {
                EsKLineData esKLineData = EsKLineData.getInstance();
                esKLineData.deleteSelectDrawLine();
                esKLineData.setDrawModel(false);
                DrawLineWindow.this.dismiss();
                mStoreDialog.dismiss();
            }
        });
        if (isActivityAlive()) {
            mStoreDialog.setThemeView();
            mStoreDialog.show();
        }

    }

    /**
     * The quantity is checked first, so an empty field shows a toast even with no line selected;
     * missing line, quote data or contract then returns silently. The field is parsed as a long.
     */
    private void confirmDrawLineOrderCover(DrawLine drawLine) {
        Contract contract = EsKLineData.getInstance().getContract();
        String lotsStr = mLotsEditTv.getEditText();

        if (lotsStr == null || lotsStr.length() == 0) {
            ToastHelper.showOnBlueBg(mContext.getString(R.string.es_option_strategy_input_hand));
            return;
        }
        BigInteger lots = BigInteger.valueOf(Long.parseLong(lotsStr));
        QuoteBetData betData = EsKLineData.getInstance().getBetData();

        if (drawLine == null || betData == null) {
            return;
        }
        if (contract == null) {
            return;
        }

        if (!EsTradeOrderInsertUtil.inputCheck(mContext, lots, contract)) {
            return;
        }
        // A last price of 0 falls back to the previous settlement price, for example last 0 and
        // pre-settle 3500 gives 3500; drawLineOrder uses it to derive the trigger condition.
        double lastPrice = betData.getLastPrice() == 0 ? betData.getPreSettlePrice() : betData.getLastPrice();
        drawLineOrder(drawLine, contract, lots, lastPrice);
    }

    /**
     * 画线单下单
     */
    private void drawLineOrder(DrawLine drawLine, Contract contract, BigInteger qty, double lastPrice) {
        // The order is built for the global current account, which setAccountChange keeps equal to
        // mAccount.
        if (contract == null) {
            return;
        }
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        InsertOrder order = EsTradeOrderInsertUtil.defaultOrder(mContext, loginAccount.getCompanyNo(),
                loginAccount.getUserNo(), loginAccount.getAddrTypeNo(), contract.getContractNo());

        //价格用于交易线和委托触发价，均为下单使用
        String contractPrice = EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice());
        String price;
        // A formatted line price containing "-" is replaced by "0"; otherwise the possibly
        // fractional text is converted to a decimal string using the commodity's price
        // denominator.
        if (contractPrice.contains("-")) {
            price = "0";
        } else {
            price = EsDataApi.getDoubleStrFromFractionStr(contractPrice, contract.getCommodity().getPriceDeno());
        }
        char direct = drawLine.getDirect();

        //战略单保护单类型
        int strategyType = (drawLine.getType() == 4 || drawLine.getType() == 5) ? 1 : 0;

        //是否买入
        boolean isBuy = direct == 'B';

        //普通单普通价格获取
        int settingType = EsSettingHelper.getTradeDrawLineDefaultPrice();
        // The helper may set the price type, price and overshoot on the order directly; its return
        // value only matters for the null test below.
        String tmpPrice = getSettingSpecialPrice(settingType, isBuy, contract, order);

        int orderType = settingType;

        // Setting 2 falls to the default branch of getSettingSpecialPrice, which returns null, so
        // this branch runs whenever the setting is 2 and prices the order at the line price with
        // type 'A'.
        if (orderType == 2 && tmpPrice == null) {
            order.setOrderPriceType('A');
            order.setOrderPrice(price);
        }
        String UNCHECK_ICON = mContext.getResources().getString(R.string.es_icon_keyboard_check);
        String CHECK_ICON = mTAddOneIcon.getText().toString();

        order.setOrderQty(qty);
        order.setStrategyType(strategyType == 1 ? 'E' : 'C');
        order.setOrderWay('d');
        order.setValidType(EsSettingHelper.getTradeDrawLineValidity());
        order.setDirect(direct);
        order.setOffset(drawLine.getOffset());
        // The add-one flag is true when the T+1 icon currently shows the check glyph, despite the
        // local names.
        order.setAddOne(UNCHECK_ICON.equals(CHECK_ICON));
        // The same line price serves as trigger price, with trigger mode 'L'; the condition
        // compares the line price against lastPrice.
        order.setTriggerPrice(Double.parseDouble(price));
        order.setTriggerMode('L');
        order.setTriggerCondition(drawLine.getTriggerCondition(lastPrice));

        // Types 0 and 1 (open lines) skip the position check.
        if (drawLine.getType() == 0 || drawLine.getType() == 1) {
            //开仓线直接下单，不检查持仓
            confirmDrawLineOrder(order, contract, drawLine);
        } else {
            // Closing lines are checked against the opposite side's available quantity: a
            // buy-direction line checks 'S' and a sell-direction line checks 'B'. Example: 2
            // available and 3 ordered, or no data, opens a warning; confirming still places the
            // order and cancelling only logs.
            AvailableQty data = EsDataApi.getAvailableQty(contract,
                    drawLine.getDirect() == 'B' ? 'S' : 'B',
                    order.getHedge(), loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo());

            if (data == null || data.getAvailable().compareTo(order.getOrderQty()) < 0) {
                mDialog = new EsTwoButtonTipDialog(mContext);
                mDialog.setTitle(mContext.getString(R.string.es_view_trade_threekey_message_title));
                mDialog.addContent(mContext.getString(R.string.es_strategy_position_num_insufficient));
                mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        String dialogInfo = mContext.getString(R.string.es_view_trade_threekey_message_title)
                                + mContext.getString(R.string.es_strategy_position_num_insufficient);
                        confirmDrawLineOrder(order, contract, drawLine);
                        EsLog.i("[EsTwoButtonTipDialog drawLineOrder onConfirm !]", dialogInfo);
                    }

                    @Override
                    public void onCancel() {
                        String dialogInfo = " ";
                        EsLog.i("[EsTwoButtonTipDialog drawLineOrder onCancel() !]", dialogInfo);
                    }
                });
                mDialog.setThemeView();
                mDialog.show();
            } else {
                confirmDrawLineOrder(order, contract, drawLine);
            }
        }
    }

    /**
     * 根据setting获取对应下单价格
     */
    private String getSettingSpecialPrice(int settingType, boolean isBuy, Contract contract, InsertOrder order) {
        // Reads the shared quote data without a null check; confirmDrawLineOrderCover has already
        // returned when it is null.
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        //价格超价格点跳数
        double point = EsSettingApi.getCommodityPoint(contract.getCommodity().getCommodityNo());
        double jump = betData.getTickPrice();
        // Overshoot in price units: tick size times the configured number of points, for example a
        // 0.2 tick and 3 points gives 0.6.
        double trigger_point = jump * point;
        String tmpPrice;
        switch (settingType) {
            case 3:
                //排队价
                if (isBuy) {
                    tmpPrice = String.valueOf(betData.getBuyPrice());
                } else {
                    tmpPrice = String.valueOf(betData.getSellPrice());
                }
                order.setOrderPriceType('Q');
                break;
            case 4:
                //对价
                if (isBuy) {
                    tmpPrice = String.valueOf(betData.getSellPrice());
                } else {
                    tmpPrice = String.valueOf(betData.getBuyPrice());
                }
                order.setOrderPriceType('M');
                break;
            case 5:
                // 市价单单独判断
                if (contract.isMarketPriceAvailable()) {
                    order.setOrderPriceType('m');
                    tmpPrice = null;
                } else {
                    // 无法使用市价单, 进行转换
                    settingType = EsSettingHelper.transMarketPrice(contract);
                    ToastHelper.showOnBlueBg(mContext.getString(R.string.es_trade_mmarket_price_convert_to)
                            + EsSettingHelper.transMarketPriceStr(mContext, contract));
                    tmpPrice = getSettingSpecialPrice(settingType, isBuy, contract, order);
                }
                break;
            case 6:
            case 16:
            case 17:
            case 18:
                // The benchmark setting chooses the price type (2 gives 'Q', 3 gives 'L', 1 gives
                // 'M'; other values leave the type unchanged), and the overshoot is added on top
                // of it.
                int origin = EsSettingApi.getTradeExceedBenchmarkPrice();
                //基准价
                if (origin == 2) {
                    order.setOrderPriceType('Q');
                } else if (origin == 3) {
                    order.setOrderPriceType('L');
                } else if (origin == 1) {
                    order.setOrderPriceType('M');
                }
                order.setOrderPriceOver(trigger_point);
                tmpPrice = null;
                break;
            case 7:
                //使用涨跌停价
                if (isBuy) {
                    tmpPrice = betData.getLimitUpPriceString();
                } else {
                    tmpPrice = betData.getLimitDownPriceString();
                }
                order.setOrderPriceType('A');
                order.setOrderPrice(tmpPrice);
                break;
            default:
                tmpPrice = null;
                break;
        }
        return tmpPrice;
    }

    private boolean isActivityAlive() {
        // Alive means the activity is neither finishing nor destroyed; dialogs are shown only in
        // that state.
        return (mWeakActivity == null ? false : !mWeakActivity.get().isFinishing() && !mWeakActivity.get().isDestroyed());
    }

    /**
     * 画线单确认下单
     */
    private void confirmDrawLineOrder(InsertOrder order, Contract contract, DrawLine drawLine) {
        EsKLineData esKLineData = EsKLineData.getInstance();
        esKLineData.getStrategyOrder();
        String orderPriceMessage = "";

        // The price text is the formatted price for type 'A' and the name of the price type
        // otherwise.
        if (order.getOrderPriceType() == 'A') {
            double price = Double.parseDouble(order.getOrderPrice());
            orderPriceMessage += EsDataApi.formatPrice(order.getContract().getCommodity(), price, false);
        } else {
            orderPriceMessage += EstarFieldTransformation.apiPriceTypeToStr(mContext, order.getOrderPriceType());
        }

        // The overshoot is shown in ticks of the contract's commodity, for example 0.6 over a 0.2
        // tick gives "+3" followed by the points label.
        if (order.getOrderPriceOver() != 0) {
            double tickPrice = contract.getCommodity().getTickPrice();
            orderPriceMessage += "+" + String.format(Locale.getDefault(), "%.0f", order.getOrderPriceOver() / tickPrice)
                    + mContext.getString(R.string.es_strategy_input_point);
        }
        String finalOrderPriceMessage = orderPriceMessage;

        order.setSourceWay(1023);
        String finalValidTypeStr;
        // Validity '4' and '5' get their labels; any other value shows as empty text in the
        // dialog.
        if (order.getValidType() == '4') {
            finalValidTypeStr = mContext.getString(R.string.es_util_today_valid);
        } else if (order.getValidType() == '5') {
            finalValidTypeStr = mContext.getString(R.string.es_util_long_valid);
        } else {
            finalValidTypeStr = "";
        }

        // A shown line goes through replacement: its stored order is cancelled, and only if that
        // returns 0 or more is the new order handed to EsKLineData. Other lines are sent directly
        // as an open or cover order. In both cases, a confirmation setting of 2 puts a dialog
        // first.
        if (drawLine.isShow()) {
            if (EsSettingApi.getTradeModifyConfirmation() != 2) {
                boolean isRight = deleteTradeOrder(drawLine) >= 0;
                if (isRight) {
                    esKLineData.confirmDrawLineOrder(order);
                }

                // Removes the line from selection only if it is still the selected one.
                checkIfDeleteDrawLine(drawLine);
            } else {
                mDialog = new EsTwoButtonTipDialog(mContext);
                mDialog.setTitle(mContext.getString(R.string.es_view_trade_threekey_message_title));

                String dialogInfo = mContext.getString(R.string.es_kline_draw_line_order_dialog_delete_info,
                        contract.getContractName(), mContext.getString(drawLine.getStringId()),
                        EsQuoteUtil.dealLargeQty(mContext, order.getOrderQty()),
                        EstarFieldTransformation.conditionCompareType2Str(order.getTriggerCondition()),
                        EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice(), false),
                        finalOrderPriceMessage);
                mDialog.addContent(dialogInfo);

                mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm and cancel write trade log entries with codes 1001 and 1002
                        // respectively, before acting.
                        EsTradeLogUtil.writeTradeLog(mContext, order,
                                1001,
                                new String[]{});
                        boolean isRight = deleteTradeOrder(drawLine) >= 0;
                        if (isRight) {
                            esKLineData.confirmDrawLineOrder(order);
                        }

                        checkIfDeleteDrawLine(drawLine);
                        String dialogInfo = mContext.getString(R.string.es_view_trade_threekey_message_title)+
                                mContext.getString(R.string.es_kline_draw_line_order_dialog_delete_info,
                        contract.getContractName(), mContext.getString(drawLine.getStringId()),
                        EsQuoteUtil.dealLargeQty(mContext, order.getOrderQty()),
                        EstarFieldTransformation.conditionCompareType2Str(order.getTriggerCondition()),
                        EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice(), false),
                        finalOrderPriceMessage);
                        EsLog.i("[EsTwoButtonTipDialog confirmDrawLineOrder onConfirm !]", dialogInfo);
                    }

                    @Override
                    public void onCancel() {
                        EsTradeLogUtil.writeTradeLog(mContext, order,
                                1002,
                                new String[]{});
                        String dialogInfo = " ";
                        EsLog.i("[EsTwoButtonTipDialog confirmDrawLineOrder onCancel() !]", dialogInfo);
                    }
                });
                mDialog.setThemeView();
                mDialog.show();
            }
        } else {
            if (EsSettingApi.getTradeModifyConfirmation() != 2) {
                int error = 0;
                // Strategy type 'E' is sent as a reverse through the cover call; offset 'C' is
                // sent as a cover with the cover-T preference for the company; anything else is
                // sent as an open order. A result of 0 or more clears the pending order in
                // EsKLineData.
                if (order.getStrategyType() == 'E') {
                    order.setReverse(true);
                    error = EsDataApi.coverTradeOrder(order);
                } else if (order.getOffset() == 'C') {
                    order.setCoverT(EsSettingHelper.isCoverTFirst(order.getCompanyNo()));

                    error = EsDataApi.coverTradeOrder(order);
                } else {

                    error = EsDataApi.openTradeOrder(order);
                }

                if (error >= 0) {
                    esKLineData.confirmDrawLineOrder(null);
                }
                checkIfDeleteDrawLine(drawLine);
            } else {
                mDialog = new EsTwoButtonTipDialog(mContext);
                mDialog.setTitle(mContext.getString(R.string.es_view_trade_threekey_message_title));
                String dialogInfo = mContext.getString(R.string.es_kline_draw_line_order_dialog_info,
                        contract.getContractName(), mContext.getString(drawLine.getStringId()),
                        EsQuoteUtil.dealLargeQty(mContext, order.getOrderQty()),
                        EstarFieldTransformation.conditionCompareType2Str(order.getTriggerCondition()),
                        EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice(), false),
                        finalOrderPriceMessage,
                        finalValidTypeStr);
                mDialog.addContent(dialogInfo);

                mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        EsTradeLogUtil.writeTradeLog(mContext, order,
                                1001,
                                new String[]{});
                        int error = 0;
                        // Same routing as the direct path above, run only after the user confirms.
                        if (order.getStrategyType() == 'E') {
                            order.setReverse(true);
                            error = EsDataApi.coverTradeOrder(order);
                        } else if (order.getOffset() == 'C') {
                            order.setCoverT(EsSettingHelper.isCoverTFirst(order.getCompanyNo()));

                            error = EsDataApi.coverTradeOrder(order);
                        } else {
                            error = EsDataApi.openTradeOrder(order);
                        }

                        if (error >= 0) {
                            esKLineData.confirmDrawLineOrder(null);
                        }
                        checkIfDeleteDrawLine(drawLine);

                        String dialogInfo = mContext.getString(R.string.es_view_trade_threekey_message_title)+
                                mContext.getString(R.string.es_kline_draw_line_order_dialog_info,
                        contract.getContractName(), mContext.getString(drawLine.getStringId()),
                        EsQuoteUtil.dealLargeQty(mContext, order.getOrderQty()),
                        EstarFieldTransformation.conditionCompareType2Str(order.getTriggerCondition()),
                        EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice(), false),
                        finalOrderPriceMessage,
                        finalValidTypeStr);
                       EsLog.i("[EsTwoButtonTipDialog confirmDrawLineOrder onConfirm !]", dialogInfo);
                    }

                    @Override
                    public void onCancel() {
                        EsTradeLogUtil.writeTradeLog(mContext, order,
                                1002,
                                new String[]{});
                        String dialogInfo = " ";
                        EsLog.i("[EsTwoButtonTipDialog confirmDrawLineOrder onCancel() !]", dialogInfo);
                    }
                });
                mDialog.setThemeView();
                mDialog.show();
            }
        }
    }

    /**
     * Returns -1 when the line has no stored order; otherwise the request copies only the
     * identifying fields and quantity from the stored order and returns the API result, where
     * callers treat 0 or more as success.
     */
    private int deleteTradeOrder(DrawLine drawLine) {
        if (drawLine == null || drawLine.getOrderData() == null) {
            return -1;
        }
        OrderData orderData = new OrderData();
        orderData.setCompanyNo(drawLine.getOrderData().getCompanyNo());
        orderData.setUserNo(drawLine.getOrderData().getUserNo());
        orderData.setAddressNo(drawLine.getOrderData().getAddressNo());
        orderData.setContractNo(drawLine.getOrderData().getContractNo());
        orderData.setStrategyType(drawLine.getOrderData().getStrategyType());
        orderData.setOrderNo(drawLine.getOrderData().getOrderNo());
        orderData.setOrderQty(drawLine.getOrderData().getOrderQty());
        return EsDataApi.deleteTradeOrder(orderData);
    }

    /**
     * Compares by equals, so the line is removed only when the given line is still the current
     * selection.
     */
    private void checkIfDeleteDrawLine(DrawLine justDeleteLine) {
        DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
        if (drawLine == null) {
            return;
        }
        if (drawLine.equals(justDeleteLine)) {
            EsKLineData.getInstance().deleteSelectDrawLine();
        }
    }

    /**
     * 设置手数键盘的合约提示
     */
    private void showOpenLots(Contract contract) {
        DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();

        // Hedge 'B' when the setting is 1, otherwise 'T', the same as in setCoverReverseLayout.
        int hedge = EsSettingApi.getTradeHedgeType();
        hedge = hedge == 1 ? 'B' : 'T';

        //价格
        String price;
        // The price follows the same rules as in drawLineOrder, and falls back to "0" when there
        // is no contract or no selected line.
        if (contract != null && drawLine != null) {
            String tradeLinePrice = EsDataApi.formatPrice(contract.getCommodity(), drawLine.getPrice());
            if (tradeLinePrice.contains("-")) {
                price = "0";
            } else {
                price = EsDataApi.getDoubleStrFromFractionStr(tradeLinePrice, contract.getCommodity().getPriceDeno());
            }
        } else {
            price = "0";
        }
        // The keyboard tip gets the order type and direction derived from the current selection
        // and mLineType.
        mQtyKeyboard.setContractTip(contract, (char) hedge, '2', getSelectedOrderType(),
                getSelectedOrderDirect(), price, false);

    }

    /**
     * Builds two options, long at index 0 and short at index 1, matching the slide indices used
     * for types 2/3 and 4/5; the slide button is filled the first time and refreshed afterwards,
     * with the last stored index preselected.
     */
    private void onClickCoverReverse(boolean isCover) {
        List<EsClickWidgetBean> beanList = new ArrayList<>();
        if (isCover) {
            beanList.add(0, new EsClickWidgetBean(mContext.getString(R.string.es_trade_view_trade_threekey_long_title), true));
            beanList.add(1, new EsClickWidgetBean(mContext.getString(R.string.es_trade_view_trade_threekey_short_title), true));
        } else {
            String reverseText = mContext.getString(R.string.es_trade_reverse);
            String direction = mContext.getString(R.string.es_trade_methods_direct_long);
            reverseText += direction;
            beanList.add(0, new EsClickWidgetBean(reverseText, true));

            reverseText = mContext.getString(R.string.es_trade_reverse);
            direction = mContext.getString(R.string.es_trade_methods_direct_short);
            reverseText += direction;
            beanList.add(1, new EsClickWidgetBean(reverseText, true));
        }
        int buttonIndex = isCover ? mStoreCoverButton : mStoreReverseButton;

        if (mSlideButton.getData().size() == 0) {
            mSlideButton.setData(beanList, buttonIndex, selectClick -> {
                setClickSlideButton(isCover, selectClick);
            });
        } else {
            mSlideButton.reFreshData(beanList, buttonIndex, selectClick -> {
                setClickSlideButton(isCover, selectClick);
            });
        }
        mSlideButton.setThemeView();
        mSlideButton.setVisibility(View.VISIBLE);
    }

    /**
     * Index 0 gives type 2 for cover or 4 for reverse, and 1 gives 3 or 5; the index is stored so
     * the next click on the layout starts from it.
     */
    private void setClickSlideButton(boolean isCover, int selectClick) {
        if (isCover) {
            mStoreCoverButton = selectClick;
            if (selectClick == 0) {
                mLineType = 2;
            } else {
                mLineType = 3;
            }
        } else {
            mStoreReverseButton = selectClick;
            if (selectClick == 0) {
                mLineType = 4;
            } else {
                mLineType = 5;
            }
        }
        EsKLineData.getInstance().changeSelectedLineType(mLineType);
    }

    private void openAccountDialog() {
        mAccountLandWindow.setThemeView();
        mAccountLandWindow.showWindow(mAccountTv);
    }


    // 切换选中的画线
    private void switchChosenLine(DrawLine pickLine) {
        // With no selection, the picked line is simply selected. An unmoved selection is discarded
        // and replaced. A moved selection prompts to save first.
        EsKLineData esKLineData = EsKLineData.getInstance();
        DrawLine drawLine = esKLineData.getSelectedLine();
        if (drawLine == null) {
            esKLineData.setDrawLineSelect(pickLine);
            setQtyStash(pickLine);
        } else {
            // Replacing an unmoved line removes it, selects the new one, reloads the strategy
            // order, copies its quantity, and sends the invalidate event.
            if (!esKLineData.isDrawLineMoved()) {
                esKLineData.deleteSelectDrawLine();
                esKLineData.setDrawLineSelect(pickLine);
                esKLineData.getStrategyOrder();
                setQtyStash(pickLine);
                esKLineData.sendDrawLineInvalidEvent();
            } else {
                mDialog = new EsTwoButtonTipDialog(mContext);
                mDialog.setTitle(mContext.getString(R.string.es_activity_system_setting_notice));
                mDialog.setConfirm(mContext.getString(R.string.es_activity_index_parameter_save));
                mDialog.setCancel(mContext.getString(R.string.es_kline_draw_warning_no_store));
                mDialog.addContent(mContext.getString(R.string.es_kline_draw_warning_line_store_content));
                mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        esKLineData.deleteSelectDrawLine();
                        esKLineData.setDrawLineSelect(pickLine);

                        // The previously selected line, captured before the switch, is ordered
                        // here; the picked line is already selected by then, so
                        // checkIfDeleteDrawLine inside the order path compares against the picked
                        // line.
                        confirmDrawLineOrderCover(drawLine);

                        setQtyStash(pickLine);
                    }

                    @Override
                    public void onCancel() {
                        // Declining the save keeps the old line and only moves the selection to
                        // the picked one.
                        esKLineData.setDrawLineSelect(pickLine);
                        esKLineData.getStrategyOrder();
                        esKLineData.sendDrawLineInvalidEvent();
                    }
                });
                mDialog.setThemeView();
                mDialog.show();
            }
        }
    }

    // 将画线单存的手数赋值到画线单下单输入框中
    private void setQtyStash(DrawLine drawLine) {
        // Only lines with a stored order carry a quantity; for others the field keeps its current
        // value.
        if (drawLine.getOrderData() != null) {
            String lots = drawLine.getOrderData().getOrderQty().toString();
            mLotsEditTv.setEditText(lots);
            EsKLineData.getInstance().setDrawLineLost(lots);
        }
    }


    /**
     * Maps a price setting to a price-type char: 3 gives 'Q', 4 gives 'M', 5 gives 'm', 16 gives
     * 'L', and anything else gives 'A'.
     */
    private char getSettingSpecialType(int setting) {
        char settingType;
        switch (setting) {
            case 3:
                settingType = 'Q';
                break;
            case 4:
                // 对价为市价类型
                settingType = 'M';
                break;
            case 5:
                settingType = 'm';
                break;
            case 16:
                settingType = 'L';
                break;
            default:
                settingType = 'A';
                break;
        }
        return settingType;
    }

    /**
     * Both register and unregister check the bus first, so repeated calls from show and dismiss do
     * not throw.
     */
    private void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Closes every dialog, popup and keyboard this window may have opened, in case the host tears
     * down while they are up.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mStoreDialog != null && mStoreDialog.isShowing()) {
            mStoreDialog.dismiss();
        }
        if(mAccountLandWindow != null && mAccountLandWindow.isShowing()){
            mAccountLandWindow.dismiss();
        }
        if(null != mAccountWindow && mAccountWindow.isShowing()){
            mAccountWindow.dismiss();
        }
        dismissKeyboard();
    }

    public void dismissKeyboard() {
        if (mQtyKeyboard != null && mQtyKeyboard.isShowing()) {
            mQtyKeyboard.dismiss();
        }
    }

    /**
     * Delivered on the main thread, and only events from sender 2 are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KLineEvent event) {
        if (event.getSender() != 2) return;
        switch (event.getAction()) {
            case 2107:
                // For action 2107, a selected line with a stored order keeps its quantity;
                // otherwise the field is reset to the commodity's default lot count.
                if (mLotsView != null) {
                    EsKLineData esKLineData = EsKLineData.getInstance();
                    DrawLine drawLine = esKLineData.getSelectedLine();
                    //选中的drawline已存在订单，则不修改手数edittext
                    if (drawLine != null && drawLine.getOrderData() != null) {
                        return;
                    }

                    Contract contract = EsKLineData.getInstance().getContract();
                    if (contract == null || contract.getCommodity() == null) return;

                    long num = EsSettingApi.getCommodityNumByNo(contract.getCommodity().getCommodityNo());
                    mLotsEditTv.setEditText(String.valueOf(num));
                }
                break;
            case 2100:
                // Action 2100 rebuilds the layout for the current orientation and refills it;
                // refreshData is not called, so the account and cover flags are reused.
                this.setIsLand();
                setData();
                setThemeView();
                break;
            case 2119:
                if (event.getData() == null || !(event.getData() instanceof DrawLine)) {
                    return;
                }
                // Action 2119 needs a DrawLine payload. The switch is posted to the main looper so
                // that it runs after the current event dispatch returns.
                new Handler().post(() -> {
                    switchChosenLine((DrawLine) event.getData());
                });
                break;
        }
    }
}
