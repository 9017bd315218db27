/*
 * Builds and drives the toolbar of the K-line chart screen. initWidget inflates the portrait or
 * landscape layout according to EsKLineData's isLand flag and sends every icon click through one
 * onClick to a KLineToolbarClickListener. setRightIcons rebuilds icon glyphs and visibility from
 * the current tab and the mode flags in the EsKLineData singleton. The toolbar owns three popup
 * windows (quick trade, draw line, draw warning), built in initWindow only when the trade module
 * is present. The show and exit methods change both a window's showing state and the matching
 * EsKLineData flag, then call setRightIcons. Bet-data updates recolour the background by price
 * change, and horizontal swipes are posted as KLineEvents on EventBus.
 */
package com.zenbenia.ui.kline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.view.EsKLineAreaCountInfoViewFull;
import com.zenbenia.ui.kline.view.EsKLineBetFullView;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsAnalysisUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.tip.EsConfigurableTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All three constructors pass straight to EsBaseToolBar; set-up happens in the init override.
 * mTvTitle, mLeftFirstEsIconTextView and mTitleMaxWidth are inherited fields that initWidget
 * assigns.
 */
public class EsKlineToolbar extends EsBaseToolBar {
    /**
     * Receives each click that onClick forwards. While it is null, every click is ignored,
     * including the landscape view swap done for the area-count icon.
     */
    protected KLineToolbarClickListener mClickListener;
    /**
     * Shows the analysis type name. setRightIcons hides it except in analysis-line mode, and
     * setRightText or setRightTextEmpty force it visible again.
     */
    private EsFixTextView mRightText;
    /**
     * Rebound on every initWidget call because the layout is re-inflated. After each call the same
     * fields point at either the portrait views or the landscape views.
     */
    private EsIconTextView mFavoriteIcon, mDrawLineIcon,mDrawLineOrderIcon, mF10Icon,
            mFastTradeIcon, mMenuIcon, mLockIcon,mAreaCountIcon, mDrawWarnIcon;

    /**
     * Visible only for a contract flagged as main whose contract number does not contain "MAIN"
     * (see updateContract).
     */
    private TextView mTvMainNotice;
    // 是否是关爱模式
    private boolean mIsCareMode;
    /**
     * Raw screen coordinates from the last ACTION_DOWN. dispatchTouchEvent compares them with
     * ACTION_UP to detect a swipe.
     */
    private int mLastX;
    private int mLastY;
    /**
     * Null when the trade module is absent. Whether it is showing is the value isInQuickTrade
     * reports, so this window rather than the EsKLineData flag decides the quick-trade icons.
     */
    private EsKLineTradePopUpWindow mQuickTradeWindow;
    /**
     * Created once in initWindow and replaced by changeScreen when draw-line mode is active during
     * an orientation change.
     */
    private DrawLineWindow mDrawLineWindow;
    /**
     * Assigned only in the landscape branch of initWidget, so every use is guarded by a null
     * check.
     */
    private EsKLineBetFullView mBetView;
    /**
     * Landscape-only as well. In area-count mode it takes the place of mBetView, and the exit
     * paths swap the two back.
     */
    private EsKLineAreaCountInfoViewFull mAreaCountInfoViewFull;
    /**
     * Its dismiss listener from initWindow is replaced by exitDrawWarnWindow each time that method
     * runs.
     */
    private DrawWarningWindow mDrawWarnWindow;

    /**
     * setMenuVisibility shows or hides its FrameLayout children together with the menu icon.
     */
    private LinearLayout mIconLayout;
    private int[] mArrID;

    public EsKlineToolbar(Context context) {
        super(context);
    }

    public EsKlineToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsKlineToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     *
     */
    @Override
    protected void init(Context context) {
        // Widgets are inflated before the windows are built because the draw-warning dismiss
        // listener calls setRightIcons, which needs the icon fields. setClickable makes the
        // toolbar consume touches instead of letting them pass to views beneath it.
        initWidget(context);
        initWindow(context);
        setClickable(true);
    }

    private void initWidget(Context context) {
        // Clears any earlier inflation, so changeScreen can call this again and replace the layout
        // rather than stack a second one on top.
        removeAllViews();
        // Care mode is on only when the system elderly setting equals 1. It is re-read on each
        // inflation.
        mIsCareMode = EsSettingApi.getSystemElderlyOriented() == 1;
        if (EsKLineData.getInstance().isLand()) {
            LayoutInflater.from(context).inflate(R.layout.es_kline_view_toolbar_full, this);
            mTvTitle = findViewById(R.id.es_kline_full_toolbar_title);
            mTvMainNotice = findViewById(R.id.es_kline_toolbar_tv_quote_main_notice);
            mLeftFirstEsIconTextView = findViewById(R.id.es_kline_full_toolbar_left);
            mMenuIcon = findViewById(R.id.es_kline_full_toolbar_right_first);
            mFavoriteIcon = findViewById(R.id.es_kline_full_toolbar_right_second);
            mDrawLineIcon = findViewById(R.id.es_kline_full_toolbar_right_third);
            mDrawLineOrderIcon = findViewById(R.id.es_kline_full_toolbar_right_fourth);
            mFastTradeIcon = findViewById(R.id.es_kline_full_toolbar_right_fifth);
            mF10Icon = findViewById(R.id.es_kline_full_toolbar_right_sixth);
            mLockIcon = findViewById(R.id.es_kline_full_toolbar_lock);
            mAreaCountIcon = findViewById(R.id.es_kline_full_toolbar_exit_area_count);
            mDrawWarnIcon = findViewById(R.id.es_kline_full_toolbar_right_seven);
            mBetView = findViewById(R.id.es_kline_full_toolbar_bet_view);
            mRightText = findViewById(R.id.es_kline_toolbar_right_text);
            mIconLayout = findViewById(R.id.es_kline_full_toolbar_icon_ll);
            mAreaCountInfoViewFull = findViewById(R.id.es_kline_full_toolbar_area_count_info_view);

            LinearLayout toolbarLayout = findViewById(R.id.es_kline_full_toolbar_layout);
            ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
            // The height comes from EsCareEngine, so it scales with care mode. It is written into
            // the existing layout params of the inflated root row.
            layoutParams.height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x140);

            // 获取toolbar标题最大宽度
            mTitleMaxWidth = EsCareEngine.getInstance().getDimenSize(R.dimen.x42) * 8;
            if (mIsCareMode) {
                // In landscape care mode the title is set to the larger x50 size in pixels, which
                // matches what getTitleSize measures with.
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x50));
            }
        } else {
            LayoutInflater.from(context).inflate(R.layout.es_kline_view_toolbar, this);
            mTvTitle = findViewById(R.id.es_kline_toolbar_title);
            mTvMainNotice = findViewById(R.id.es_kline_toolbar_tv_quote_main_notice);
            mLeftFirstEsIconTextView = findViewById(R.id.es_kline_toolbar_left);
            mMenuIcon = findViewById(R.id.es_kline_toolbar_right_first);
            mFavoriteIcon = findViewById(R.id.es_kline_toolbar_right_second);
            mDrawLineIcon = findViewById(R.id.es_kline_toolbar_right_third);
            mDrawLineOrderIcon = findViewById(R.id.es_kline_toolbar_right_fourth);
            mFastTradeIcon = findViewById(R.id.es_kline_toolbar_right_fifth);
            mF10Icon = findViewById(R.id.es_kline_toolbar_right_sixth);
            mLockIcon = findViewById(R.id.es_kline_toolbar_lock);
            mAreaCountIcon = findViewById(R.id.es_kline_toolbar_exit_area_count);
            mIconLayout = findViewById(R.id.es_kline_toolbar_icon_ll);
            mDrawWarnIcon = findViewById(R.id.es_kline_toolbar_right_seven);
            mRightText = findViewById(R.id.es_kline_toolbar_right_text);

            LinearLayout toolbarLayout = findViewById(R.id.es_kline_normal_toolbar_layout);
            ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
            layoutParams.height = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x126);

            // 获取toolbar标题最大宽度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            mTitleMaxWidth = point.x - getResources().getDimension(R.dimen.x350)*2;
            if (mIsCareMode) {
                ((EsFixTextView) mTvTitle).setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x60));
            }
        }

        // Glyphs and visibility are set before the listeners are attached, so the first frame
        // already matches the current EsKLineData state.
        setLeftIcons();
        setRightIcons();

        // Every icon shares this toolbar's onClick, which tells them apart by view id from either
        // layout.
        mMenuIcon.setOnClickListener(this);
        mFavoriteIcon.setOnClickListener(this);
        mDrawLineIcon.setOnClickListener(this);
        mDrawLineOrderIcon.setOnClickListener(this);
        mFastTradeIcon.setOnClickListener(this);
        mF10Icon.setOnClickListener(this);
        mLockIcon.setOnClickListener(this);
        mAreaCountIcon.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mDrawWarnIcon.setOnClickListener(this);
    }

    private void initWindow(Context context) {
        // Without the trade module all three windows stay null. showQuickTrade, showDrawModel and
        // showDrawWarnWindow all return early in that case.
        if (EsDataApi.isContainTrade()) {
            if (mQuickTradeWindow == null) {
                mQuickTradeWindow = new EsKLineTradePopUpWindow(context, this);
                // Clearing the shared flag on dismiss keeps EsKLineData in step with the window
                // however it is closed.
                mQuickTradeWindow.setOnDismissListener(() ->
                        EsKLineData.getInstance().setIsQuickTrade(false)
                );
            }
            // EsKLineData is a process-wide singleton, so the quick-trade flag is reset here when
            // the toolbar starts; otherwise a value left by an earlier screen would carry over.
            EsKLineData.getInstance().setIsQuickTrade(false);
            // The null checks let initWindow run again without replacing windows that already
            // exist.
            if (mDrawLineWindow == null) {
                mDrawLineWindow = new DrawLineWindow(context, this);
            }
            if (mDrawWarnWindow == null) {
                mDrawWarnWindow = new DrawWarningWindow(context);
                mDrawWarnWindow.setOnDismissListener(()->{
                    // Posting defers the icon rebuild to the UI thread's queue, so it runs after
                    // the dismiss callback has returned rather than inside it.
                    post(new SimpleRunnable() {
                        @Override
                        public void run() {
                            setRightIcons();
                        }
                    });
                });
            }
        }
    }

    public void setQuoteTitle(String title) {
        // A copy of the title paint is measured at the size getTitleSize picks for the current
        // orientation and care mode, without changing the TextView's own paint.
        Paint paint = new Paint(mTvTitle.getPaint());
        paint.setTextSize(getTitleSize());
        float titleWidth = paint.measureText(title);
        // The width is clamped to mTitleMaxWidth plus 1 px so the float-to-int cut does not clip
        // text. For example, a title measuring 212.6 px gets width 213, and one measuring 500 px
        // against a 380 px limit gets 381.
        if (titleWidth > mTitleMaxWidth) {
            mTvTitle.setWidth((int) (mTitleMaxWidth + 1));
        } else {
            mTvTitle.setWidth((int) (titleWidth + 1));
        }
        mTvTitle.setText(title);
    }

    private float getTitleSize() {
        float titleSize;
        // Four sizes are possible: landscape x42, or x50 in care mode; portrait x52, or x60 in
        // care mode.
        if (EsKLineData.getInstance().isLand()) {
            titleSize = EsCareEngine.getInstance().getDimenSize(mIsCareMode ? R.dimen.x50 : R.dimen.x42);
        } else {
            titleSize = EsCareEngine.getInstance().getDimenSize(mIsCareMode ? R.dimen.x60 : R.dimen.x52);
        }
        return titleSize;
    }

    private void setIsShowMainNotice(boolean isShow) {
        if (isShow) {
            mTvMainNotice.setVisibility(VISIBLE);
        } else {
            mTvMainNotice.setVisibility(GONE);
        }
    }

    private void setLeftIcons() {
        setLeftIcons(R.string.es_icon_toolbar_back);
    }

    /**
     * 设置toolbar状态
     */
    public void setRightIcons() {
        // Each glyph is first set from the current state. Visibility then depends on the tab
        // index: cases 0, 1 and 3 are handled explicitly and every other index falls to default.
        mMenuIcon.setText(R.string.es_icon_toolbar_setting);
        Contract contract = EsKLineData.getInstance().getContract();
        // Shows the cancel glyph when the contract is already a favourite and the add glyph
        // otherwise.
        mFavoriteIcon.setText(EsFavoriteListData.getInstance().isFavoriteContract(contract)
                ? R.string.es_icon_favorite_cancel : R.string.es_icon_favorite_add);
        mDrawLineIcon.setText(R.string.es_icon_draw_line);
        mDrawWarnIcon.setText(R.string.es_icon_draw_line_monitor);
        mDrawLineOrderIcon.setText(EsKLineData.getInstance().isDrawLineModel() ?
                R.string.es_icon_in_draw_line_order : R.string.es_icon_draw_line_order);
        // Reads the quick-trade window's showing state through isInQuickTrade rather than the
        // EsKLineData flag.
        mFastTradeIcon.setText(isInQuickTrade() ?
                R.string.es_icon_trade_buy_sell_fast_open : R.string.es_icon_trade_buy_sell_fast_close);
        mF10Icon.setText(R.string.es_icon_f10);
        mLockIcon.setText(EsKLineData.getInstance().isInLockMode() ?
                R.string.es_icon_draw_line_expand : R.string.es_icon_draw_line_compress);
        mAreaCountIcon.setText(R.string.es_icon_area_count);

        // The area-count icon and the right text start hidden on every pass, and only the branches
        // below reveal them.
        mAreaCountIcon.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        switch (EsKLineData.getInstance().getTabCurrentIndex()) {
            // Tab 0 shows F10 and hides the mode icons. It leaves the menu and favourite icons as
            // the previous pass set them.
            case 0:
                mDrawLineIcon.setVisibility(GONE);
                mDrawWarnIcon.setVisibility(GONE);
                mDrawLineOrderIcon.setVisibility(GONE);
                mFastTradeIcon.setVisibility(GONE);
                mF10Icon.setVisibility(VISIBLE);
                mLockIcon.setVisibility(GONE);
                mAreaCountIcon.setVisibility(GONE);
                break;
            // Tab 1 shows fast trade. While the quick-trade window is showing, the menu group and
            // the favourite icon are hidden.
            case 1:
                mDrawLineIcon.setVisibility(GONE);
                mFavoriteIcon.setVisibility(VISIBLE);
                mDrawWarnIcon.setVisibility(GONE);
                mDrawLineOrderIcon.setVisibility(GONE);
                mFastTradeIcon.setVisibility(VISIBLE);
                mF10Icon.setVisibility(GONE);
                mLockIcon.setVisibility(GONE);
                mAreaCountIcon.setVisibility(GONE);
                setMenuVisibility(!isInQuickTrade());
                if (isInQuickTrade()) {
                    mFavoriteIcon.setVisibility(GONE);
                }
                break;
            // Tab 3 first hides everything, then reveals icons for the first active mode in a
            // fixed order: quick trade, draw line, draw warning, area count, analysis line,
            // otherwise the normal set. If several flags are set, only the earliest in that order
            // counts.
            case 3:
                setMenuVisibility(false);
                mFavoriteIcon.setVisibility(GONE);
                mDrawLineIcon.setVisibility(GONE);
                mDrawWarnIcon.setVisibility(GONE);
                mDrawLineOrderIcon.setVisibility(GONE);
                mFastTradeIcon.setVisibility(GONE);
                mF10Icon.setVisibility(GONE);
                mLockIcon.setVisibility(GONE);

                if (isInQuickTrade()) {
                    mFastTradeIcon.setVisibility(VISIBLE);
                } else if (EsKLineData.getInstance().isDrawLineModel()) {
                    mLockIcon.setVisibility(VISIBLE);
                    mDrawLineOrderIcon.setVisibility(VISIBLE);
                } else if (EsKLineData.getInstance().isDrawWarning()) {
                    mLockIcon.setVisibility(VISIBLE);
                    mDrawWarnIcon.setVisibility(VISIBLE);
                } else if (EsKLineData.getInstance().isInAreaCountModel()) {
                    mAreaCountIcon.setVisibility(VISIBLE);
                    boolean isLand = EsKLineData.getInstance().isLand();
                    // In landscape the area-count info replaces the bet view, and in portrait the
                    // bet view is kept. Both views exist only after a landscape inflation.
                    if (mAreaCountInfoViewFull != null) {
                        mAreaCountInfoViewFull.setVisibility(isLand ? VISIBLE : GONE);
                        mBetView.setVisibility(isLand ? GONE : VISIBLE);
                    }
                } else if (EsKLineData.getInstance().isAnalysisLine()) {
                    mLockIcon.setVisibility(VISIBLE);
                    mDrawLineIcon.setVisibility(VISIBLE);
                    mRightText.setVisibility(VISIBLE);
                } else {
                    // The normal set restores the menu, favourite, draw-line order, fast trade and
                    // draw-line icons. F10 and lock stay hidden on this tab.
                    setMenuVisibility(true);
                    mFavoriteIcon.setVisibility(VISIBLE);
                    mDrawLineOrderIcon.setVisibility(VISIBLE);
                    mFastTradeIcon.setVisibility(VISIBLE);
                    mDrawLineIcon.setVisibility(VISIBLE);
                }

                // For cloud arbitrage contracts, fast trade and draw-line order are always
                // removed, whatever mode was chosen above. This requires getContract to be
                // non-null.
                if(EsKLineData.getInstance().getContract().isCloudArbitrageContract()){
                    mFastTradeIcon.setVisibility(View.GONE);
                    mDrawLineOrderIcon.setVisibility(View.GONE);
                }
                break;
            // The default tabs check modes in a different order from tab 3: quick trade, draw
            // warning, draw line, analysis line, otherwise normal. Area-count mode is not
            // considered here, so its icon stays hidden.
            default:
                mDrawLineIcon.setText(R.string.es_icon_draw_line);
                mDrawLineIcon.setVisibility(View.GONE);
                mRightText.setVisibility(View.GONE);
                mDrawLineOrderIcon.setVisibility(View.VISIBLE);
                mFastTradeIcon.setVisibility(View.VISIBLE);
                mF10Icon.setVisibility(View.GONE);
                mLockIcon.setVisibility(View.GONE);
                mDrawWarnIcon.setVisibility(View.GONE);
                mAreaCountIcon.setVisibility(View.GONE);

                if (isInQuickTrade()) {
                    mDrawLineIcon.setVisibility(View.GONE);
                    mDrawLineOrderIcon.setVisibility(View.GONE);
                    setMenuVisibility(false);
                    mFavoriteIcon.setVisibility(GONE);
                } else if(EsKLineData.getInstance().isDrawWarning()) {
                    setMenuVisibility(false);
                    mFavoriteIcon.setVisibility(GONE);
                    mDrawLineIcon.setText(R.string.es_icon_draw_line);
                    mDrawWarnIcon.setVisibility(View.VISIBLE);
                    mDrawLineOrderIcon.setVisibility(View.GONE);
                    mFastTradeIcon.setVisibility(View.GONE);
                } else if (EsKLineData.getInstance().isDrawLineModel()){
                    mFavoriteIcon.setVisibility(GONE);
                    mFastTradeIcon.setVisibility(GONE);
                    setMenuVisibility(false);
                    mDrawLineOrderIcon.setVisibility(View.VISIBLE);
                } else if (EsKLineData.getInstance().isAnalysisLine()) {
                    mFavoriteIcon.setVisibility(GONE);
                    mFastTradeIcon.setVisibility(GONE);
                    setMenuVisibility(false);
                    mRightText.setVisibility(VISIBLE);
                    mDrawLineOrderIcon.setVisibility(View.GONE);
                    mDrawLineIcon.setVisibility(View.VISIBLE);
                } else {
                    mFavoriteIcon.setVisibility(VISIBLE);
                    setMenuVisibility(true);
                    // In the normal mode of these tabs, the draw-line icon is hidden while the
                    // year window is shown.
                    if (EsKLineData.getInstance().isShowYearWindow()){
                        mDrawLineIcon.setVisibility(View.GONE);
                    } else{
                        mDrawLineIcon.setVisibility(View.VISIBLE);
                    }
                    mFastTradeIcon.setVisibility(View.VISIBLE);
                }

                // The same cloud-arbitrage override applies as on tab 3.
                if(EsKLineData.getInstance().getContract().isCloudArbitrageContract()){
                    mFastTradeIcon.setVisibility(View.GONE);
                    mDrawLineOrderIcon.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * 更新收藏按钮状态
     *
     * @param contract 合约
     */
    public void updateFavoriteIcon(Contract contract) {
        // Toggles the favourite in EsFavoriteListData, then reads the state back for the glyph
        // instead of assuming the toggle took effect.
        if (EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
            EsFavoriteListData.getInstance().removeFavoriteContract(contract);
        } else {
            EsFavoriteListData.getInstance().addFavoriteContract(contract);
        }
        mFavoriteIcon.setText(EsFavoriteListData.getInstance().isFavoriteContract(contract)
                ? R.string.es_icon_favorite_cancel : R.string.es_icon_favorite_add);
    }

    /**
     * 设置toolbar背景
     *
     * @param priceChange 涨跌
     */
    public void setBackground(double priceChange) {
        // With colour style 1 the background follows direction: the up colour for a positive
        // change, the down colour for a negative one, and gray for exactly zero. Any other style
        // uses a fixed dark background.
        boolean bSelectColorStyle = EsSettingApi.getSystemSelectColorStyle() == 1;
        if (bSelectColorStyle) {
            if (priceChange < 0d) {
                setBackgroundResource(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false));
            } else if (priceChange > 0d) {
                setBackgroundResource(EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true));
            } else {
                setBackgroundResource(R.color.es_gray);
            }
        } else {
            setBackgroundResource(R.color.es_kline_tool_bar_background_dark);
        }
    }

    /**
     * 设置icon颜色
     */
    @SuppressLint("ResourceType")
    public void setViewColor() {
        // The white colour is used only for the landscape bet view further down.
        int textColorMainWhite = ContextCompat.getColor(getContext(), R.color.es_white);
        ColorStateList csl = ContextCompat.getColorStateList(getContext(),
                R.drawable.es_kline_color_icon_pressed);

        // The back icon uses the same pressed-state colour list as the other icons, fetched
        // separately.
        mLeftFirstEsIconTextView.setTextColor(ContextCompat.getColorStateList(
                getContext(), R.drawable.es_kline_color_icon_pressed));
        mMenuIcon.setTextColor(csl);
        mFavoriteIcon.setTextColor(csl);
        mDrawLineIcon.setTextColor(csl);
        mDrawLineOrderIcon.setTextColor(csl);
        mFastTradeIcon.setTextColor(csl);
        mF10Icon.setTextColor(csl);
        mLockIcon.setTextColor(csl);
        mAreaCountIcon.setTextColor(csl);
        // The bet view's text colours are set only in landscape, where that view exists.
        if (EsKLineData.getInstance().isLand()) {
            int textColorButton = EsSkinEngine.getInstance()
                    .getColor(R.color.es_theme_color_text_main_white);
            if (mBetView != null) {
                mBetView.setTextColor(textColorMainWhite, textColorButton);
            }
        }
    }

    public void updateContract() {
        // With no contract, the title and notice stay as they were, but the bet data below is
        // still refreshed.
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null) {
            setQuoteTitle(contract.getContractName());
            // For example, a contract flagged main whose number lacks "MAIN" shows the notice,
            // while one whose number includes "MAIN" does not.
            setIsShowMainNotice(!contract.getContractNo().contains("MAIN") && contract.isMain());
            // The area-count panel is re-bound to the contract only in landscape area-count mode,
            // the only case where it is visible.
            if (EsKLineData.getInstance().isInAreaCountModel() && EsKLineData.getInstance().isLand()) {
                if (mAreaCountInfoViewFull != null) {
                    mAreaCountInfoViewFull.setContract();
                }
            }
        }
        updateFullBetData();
    }

    /**
     * Pushes new bet data both to the quick-trade window, when it exists, and to the toolbar's own
     * background and bet view.
     */
    public void updateBetData() {
        if (mQuickTradeWindow != null) {
            mQuickTradeWindow.updateBetData();
        }
        updateFullBetData();
    }

    private void updateFullBetData() {
        // Without bet data, the background and icon colours keep their previous values. The
        // direction comes from priceUpOrDown using the contract's price calculation method.
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        if (betData != null) {
            double priceUpdown = betData.priceUpOrDown(EsQuoteUtil.getPriceCalculateMethod(getContext(),
                    EsKLineData.getInstance().getContract()));
            setBackground(priceUpdown);
            // Icon colours are reapplied after each background change.
            setViewColor();
            if (EsKLineData.getInstance().isLand()) {
                if (mBetView != null) {
                    mBetView.setBetData(betData);
                }
            }
        }
    }

    /**
     * Ignored unless the landscape area-count panel exists and area-count mode is active in
     * landscape.
     */
    public void updateAreaCountInfo(List<HisQuoteData> data) {
        if (mAreaCountInfoViewFull != null &&
                EsKLineData.getInstance().isInAreaCountModel() &&
                EsKLineData.getInstance().isLand()) {
            mAreaCountInfoViewFull.updateValue(data);
        }
    }

    /**
     * Forwards to the quick-trade window's setCancelOperation and does nothing when that window
     * was never created.
     */
    public void updateTradeOrder() {
        if (mQuickTradeWindow != null) {
            mQuickTradeWindow.setCancelOperation();
        }
    }

    /**
     * 设置竖屏K线横屏布局
     *
     */
    public void changeScreen() {
        // Re-inflates for the new orientation, then rebuilds any open window so it matches the new
        // layout. mQuickTradeWindow is non-null here because isInQuickTrade returned true.
        initWidget(getContext());
        if (isInQuickTrade()) {
            // Dismissing fires the old listener, which clears the quick-trade flag. The flag is
            // set to true only after the new window is shown, so the dismissal cannot undo it.
            mQuickTradeWindow.dismiss();
            mQuickTradeWindow.closeAccountPopWindow();
            mQuickTradeWindow = new EsKLineTradePopUpWindow(getContext(), this);
            mQuickTradeWindow.setOnDismissListener(() ->
                    EsKLineData.getInstance().setIsQuickTrade(false)
            );
            mQuickTradeWindow.setLoginAccount(EsLoginAccountData.getInstance().getCurrentAccount());
            mQuickTradeWindow.updateBetData();
            mQuickTradeWindow.showAlone(this);
            EsKLineData.getInstance().setIsQuickTrade(true);
            setRightIcons();
        }
        // The draw-line window is replaced and shown again only while draw-line mode is active.
        if (EsKLineData.getInstance().isDrawLineModel()) {
            mDrawLineWindow.dismiss();
            mDrawLineWindow = new DrawLineWindow(getContext(), this);
            mDrawLineWindow.show(this);
        }
        // Runs last so the title is re-measured against the mTitleMaxWidth just computed for the
        // new orientation, and colours are reapplied to the new views.
        updateContract();
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            int id = v.getId();
            // 点击返回
            if (id == R.id.es_kline_toolbar_left
                    || id == R.id.es_kline_full_toolbar_left) {
                mClickListener.onClickBack();
            }
            // 点击菜单按钮
            else if (id == R.id.es_kline_toolbar_right_first
                    || id == R.id.es_kline_full_toolbar_right_first) {
                mClickListener.onClickMenu();
            }
            //点击收藏按钮
            else if (id == R.id.es_kline_toolbar_right_second
                    || id == R.id.es_kline_full_toolbar_right_second) {
                mClickListener.onClickFavorite();

            } else if (id == R.id.es_kline_toolbar_right_third
                    || id == R.id.es_kline_full_toolbar_right_third) {
                mClickListener.onClickDrawLine();
                //下单设置
            } else if (id == R.id.es_kline_toolbar_right_fourth
                    || id == R.id.es_kline_full_toolbar_right_fourth) {
                mClickListener.onClickDrawLineOrder();
                //快捷交易
            } else if (id == R.id.es_kline_toolbar_right_fifth
                    || id == R.id.es_kline_full_toolbar_right_fifth) {
                mClickListener.onClickFastTrade();

            } else if (id == R.id.es_kline_toolbar_right_sixth
                    || id == R.id.es_kline_full_toolbar_right_sixth) {
                mClickListener.onClickF10();

            } else if (id == R.id.es_kline_toolbar_right_seven
                    || id == R.id.es_kline_full_toolbar_right_seven) {
                mClickListener.onClickDrawWarn();

            } else if(id == R.id.es_kline_toolbar_lock
                    || id == R.id.es_kline_full_toolbar_lock){
                mClickListener.onClickLock();

            } else if (id == R.id.es_kline_toolbar_title
                    || id == R.id.es_kline_full_toolbar_title){
                mClickListener.onClickTitle();
            } else if (id == R.id.es_kline_toolbar_exit_area_count
                    || id == R.id.es_kline_full_toolbar_exit_area_count){
                // In landscape the bet view is restored in place of the area-count panel before
                // the listener is told.
                if (mAreaCountInfoViewFull != null && mBetView != null) {
                    if (EsKLineData.getInstance().isLand()) {
                        mBetView.setVisibility(View.VISIBLE);
                        mAreaCountInfoViewFull.setVisibility(View.GONE);
                    }
                }
                mClickListener.onClickAreaCount();
            }
        }

    }

    /**
     * 监听滑动事件
     *
     * @param event 滑动事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw coordinates are relative to the screen, so movement is measured the same way
        // whichever child received the touch.
        int y = (int) event.getRawY();
        int x = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP://左右滑动切换线图K线
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                KLineEvent swipeEvent;
                // A swipe needs horizontal movement that is larger than the vertical movement and
                // more than 200 px. For example, down at x=100 and up at x=350 with 40 px of
                // vertical travel gives deltaX 250, which posts action 1902. Returning true skips
                // super, so child icons never receive this ACTION_UP and a swipe starting on an
                // icon does not also click it.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (deltaX > 200) {
                        swipeEvent = new KLineEvent.Builder()
                                .setSender(2)
                                .setAction(1902)
                                .buildEvent();
                        EventBus.getDefault().post(swipeEvent);
                        return true;
                    }
                    // Movement of more than 200 px to the left posts action 1901 instead, with the
                    // same sender 2.
                    if (deltaX < -200) {
                        swipeEvent = new KLineEvent.Builder()
                                .setSender(2)
                                .setAction(1901)
                                .buildEvent();
                        EventBus.getDefault().post(swipeEvent);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Any other event, including short or mostly vertical moves, is dispatched normally.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 是否处于快捷交易
     *
     * @return true 处于快捷交易
     */
    public boolean isInQuickTrade() {
        // False whenever the window was never created, for example without the trade module.
        if (mQuickTradeWindow != null) {
            return mQuickTradeWindow.isShowing();
        }
        return false;
    }

    /**
     * Like isInQuickTrade, this reports the draw-warning window's showing state, not the
     * EsKLineData draw-warning flag.
     */
    public boolean isInDrawWarn() {
        if (mDrawWarnWindow != null) {
            return mDrawWarnWindow.isShowing();
        }
        return false;
    }

    /**
     * 显示快捷交易window
     */
    public void showQuickTrade() {
        // Without the trade module, quick trade cannot be opened at all.
        if (!EsDataApi.isContainTrade()) {
            return;
        }
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // When no account is logged in, the code marks a pending login in EsKLineData and opens
        // the login screen with function codes 2 and 2125 instead of opening the window.
        if (loginAccount == null) {
            EsKLineData.getInstance().setToLogin(true);
            EsUIApi.startLoginActivityWithFunction(2, 2125);
            return;
        }
        if (mQuickTradeWindow != null) {
            // The window is rebuilt when its orientation differs from the current one; otherwise
            // the existing window is reused.
            if (EsKLineData.getInstance().isLand() != mQuickTradeWindow.isLand()) {
                mQuickTradeWindow = new EsKLineTradePopUpWindow(getContext(),this);
                mQuickTradeWindow.setOnDismissListener(() ->
                        EsKLineData.getInstance().setIsQuickTrade(false)
                );
            }
            mQuickTradeWindow.setLoginAccount(loginAccount);
            mQuickTradeWindow.updateBetData();
            mQuickTradeWindow.showAlone(this);
            // The glyph is set after showAlone so that isInQuickTrade already reports the window
            // as showing.
            mFastTradeIcon.setText(isInQuickTrade() ?
                    R.string.es_icon_trade_buy_sell_fast_open : R.string.es_icon_trade_buy_sell_fast_close);
            // The flag is set after showing, and setRightIcons then hides the icons that quick
            // trade excludes.
            EsKLineData.getInstance().setIsQuickTrade(true);
            setRightIcons();
        }
    }

    public void exitQuickTrade() {
        // Asks for confirmation before leaving quick trade. The saved exit-tip preference is
        // passed to setIsShowDialog, and the choice made in onConfirm is stored back.
        EsConfigurableTipDialog msgDialog = new EsConfigurableTipDialog(getContext());
        msgDialog.setTitle(getContext().getString(R.string.es_base_view_tips))
                .setThemeView()
                .setIsShowDialog(EsSPHelper.isKlineFastTradeExitTip())
                .setContent(getContext().getString(R.string.es_kline_exit_fast_trade_info))
                .setClickListener(new EsConfigurableTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm(boolean isShowInfo) {
                        // Nothing happens if the window was closed between opening the dialog and
                        // confirming. Lock mode is cleared together with quick trade.
                        if (mQuickTradeWindow != null && mQuickTradeWindow.isShowing()) {
                            EsSPHelper.setKlineFastTradeExitTip(isShowInfo);
                            mQuickTradeWindow.dismiss();
                            mFastTradeIcon.setText(isInQuickTrade() ?
                                    R.string.es_icon_trade_buy_sell_fast_open : R.string.es_icon_trade_buy_sell_fast_close);
                            EsKLineData.getInstance().setInLockMode(false);
                            EsKLineData.getInstance().setIsQuickTrade(false);
                            setRightIcons();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .showOrConfirm();
    }

    /**
     * Leaves quick trade with no dialog. Unlike exitQuickTrade it does not call setRightIcons, so
     * the icons stay as they were until something else refreshes them.
     */
    public void forceExitQuickTrade() {
        if (mQuickTradeWindow != null && mQuickTradeWindow.isShowing()) {
            mQuickTradeWindow.dismiss();
            mFastTradeIcon.setText(isInQuickTrade() ?
                    R.string.es_icon_trade_buy_sell_fast_open : R.string.es_icon_trade_buy_sell_fast_close);
            EsKLineData.getInstance().setInLockMode(false);
            EsKLineData.getInstance().setIsQuickTrade(false);
        }
    }

    public void showDrawModel() {
        // Returns early when the trade module is absent or the window was never created.
        if (!EsDataApi.isContainTrade() || mDrawLineWindow == null) {
            return;
        }
        Contract contract = EsKLineData.getInstance().getContract();
        // Arbitrage contracts cannot enter draw-line mode; a toast is shown instead.
        if(contract.isArbitrageContract()) {
            ToastHelper.showOnBlueBg(R.string.es_kline_draw_line_spread_contract);
            return;
        }
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // Without a login, the code marks a pending login and opens the login screen with codes 2
        // and 2126.
        if (loginAccount == null) {
            EsKLineData.getInstance().setToLogin(true);
            EsUIApi.startLoginActivityWithFunction(2, 2126);
        } else {
            // Acts as a toggle: when draw-line mode is already active, the same call exits it.
            if (EsKLineData.getInstance().isDrawLineModel()) {
                exitDrawLineDialog();
            } else if (!mDrawLineWindow.isShowing()){
                // The window opens only when setDrawModel(true) succeeds; a false return shows the
                // draw_line_no_quote_data toast and leaves the window closed.
                if (EsKLineData.getInstance().setDrawModel(true)) {
                    mDrawLineWindow.show(this);
                    setRightIcons();
                } else {
                    ToastHelper.showOnBlueBg(R.string.es_kline_draw_line_no_quote_data);
                }

            }
        }
    }


    public void showDrawWarnWindow() {
        if (!EsDataApi.isContainTrade() || mDrawWarnWindow == null) {
            return;
        }

        // Rejects arbitrage contracts and contract numbers ending in "INDEX". The number must also
        // resolve through getRealContract or, failing that, getContract.
        Contract mContract = EsKLineData.getInstance().getContract();
        if(mContract.isArbitrageContract()) {
            ToastHelper.showOnBlueBg(getContext().getString(R.string.es_kline_draw_warning_no_arbitrage_contract_tip));
            return;
        }
        if(mContract.isArbitrageContract()){
            ToastHelper.showOnBlueBg(getContext().getString(R.string.es_price_warn_insert_is_arbitrage_contract));
            return;
        }
        if(mContract.getContractNo().endsWith("INDEX")){
            ToastHelper.showOnBlueBg(getContext().getString(R.string.es_price_warn_nonsupport_contact));
            return;
        }
        Contract contract = EsDataApi.getRealContract(mContract.getContractNo());
        if(contract == null){
            contract = EsDataApi.getContract(mContract.getContractNo());
        }
        if(contract == null){
            ToastHelper.showOnBlueBg(R.string.es_price_warn_nonsupport_contact);
            return;
        }
        // Opens the star login screen when quote login is absent, then carries on with the code
        // below.
        if (!EsDataApi.isQuoteLogin()){
            EsUIApi.startStarLoginActivity();
        }

        if (!mDrawWarnWindow.isShowing()) {
            // The shown-line check flag is reset before the window opens, and the icons are
            // rebuilt for draw-warning mode.
            EsKLineData.getInstance().setHasCheckShowLine(false);
            mDrawWarnWindow.show(this);
            setRightIcons();
        }
    }

    /**
     * Makes the right text visible whatever mode setRightIcons chose, with the name EsAnalysisUtil
     * gives for the type.
     */
    public void setRightText(int type) {
        mRightText.setVisibility(VISIBLE);
        String typeStr = EsAnalysisUtil.getAnalysisTypeStr(getContext(),type);
        mRightText.setText(typeStr);
    }

    /**
     * Keeps the slot visible but blank.
     */
    public void setRightTextEmpty(){
        mRightText.setVisibility(VISIBLE);
        mRightText.setText("");
    }

    /**
     * Only affects a showing draw-line window.
     */
    public void exitDrawLineKeyboard(){
        if(mDrawLineWindow != null && mDrawLineWindow.isShowing()){
            mDrawLineWindow.dismissKeyboard();
        }
    }

    /**
     * 退出画线模式
     */
    public void exitDrawLineDialog() {
        // Goes straight to the same exit path as forceExitDrawLineDialog.
        forceExitDrawLineDialog();
    }

    /**
     * Passes true to the warning window's setDuringAmplify; setDrawWarnWindowVisible passes false.
     * Both do nothing when the window is null.
     */
    public void setDrawWarnWindowInvisible() {
        if(mDrawWarnWindow != null) {
            mDrawWarnWindow.setDuringAmplify(true);
        }
    }

    public void setDrawWarnWindowVisible() {
        if(mDrawWarnWindow != null) {
            mDrawWarnWindow.setDuringAmplify(false);
        }
    }

    /**
     * Replaces the dismiss listener from initWindow with one that also unregisters the window and
     * closes its dialog. This listener rebuilds the icons at once rather than posting.
     */
    public void exitDrawWarnWindow() {
        mDrawWarnWindow.setOnDismissListener(()->{
            mDrawWarnWindow.unregister();
            mDrawWarnWindow.dismissDialog();
            setRightIcons();
        });
        // Without quote login, the selected warning line is dropped and the window closes without
        // being saved.
        if(!EsDataApi.isQuoteLogin()){
            EsKLineData.getInstance().deleteSelectWarnLine();
            EsKLineData.getInstance().setDrawWarning(false);
            mDrawWarnWindow.dismiss();
            return;
        }
        // The draw-warning flag is cleared before each dismiss, so the listener's setRightIcons
        // already sees the mode as off.
        DrawWarnLine drawLine = EsKLineData.getInstance().getSelectedWarnLine();
        if(drawLine != null) {
            mDrawWarnWindow.setCancelBg(false);
            // A moved line opens a dialog asking whether to store it, and the window stays open
            // for that dialog. An unmoved line is deleted, warning orders are fetched again and a
            // line-invalid event is sent.
            if(EsKLineData.getInstance().isDrawLineMoved()){
                mDrawWarnWindow.askStoreWarnLineDialog(drawLine);
            } else{
                EsKLineData.getInstance().deleteSelectWarnLine();
                EsKLineData.getInstance().getDrawWarnLineOrder();
                EsKLineData.getInstance().sendDrawLineInvalidEvent();
                EsKLineData.getInstance().setDrawWarning(false);
                mDrawWarnWindow.dismiss();
            }
        } else{
            EsKLineData.getInstance().setDrawWarning(false);
            mDrawWarnWindow.dismiss();
        }

    }


    /**
     * Sets a dismiss listener that unregisters, closes the dialog, rebuilds icons, fetches
     * strategy orders again and sends a line-invalid event, so every exit path below ends with
     * that refresh.
     */
    public void forceExitDrawLineDialog(){
        mDrawLineWindow.setOnDismissListener(()->{
            mDrawLineWindow.unregister();
            mDrawLineWindow.dismissDialog();
            setRightIcons();

            EsKLineData.getInstance().getStrategyOrder();
            EsKLineData.getInstance().sendDrawLineInvalidEvent();
        });
        if(EsKLineData.getInstance().getSelectedLine() != null){
            // A moved selected line opens the store prompt and leaves the window open. An unmoved
            // one is deleted and the window closes.
            if(EsKLineData.getInstance().isDrawLineMoved()){
                mDrawLineWindow.askStoreDrawLine();
            } else{
                EsKLineData.getInstance().deleteSelectDrawLine();
                EsKLineData.getInstance().setDrawModel(false);
                mDrawLineWindow.dismiss();
            }
        } else{
            // The draw model is switched off before dismissing, so the listener's setRightIcons
            // sees the mode as ended.
            EsKLineData.getInstance().setDrawModel(false);
            mDrawLineWindow.dismiss();
        }
    }

    public void exitAreaCountModel() {
        // The flag is cleared first so that setRightIcons hides the area-count icon. The landscape
        // views are then swapped back.
        EsKLineData.getInstance().setInAreaCountModel(false);
        setRightIcons();
        if (mAreaCountInfoViewFull != null && mBetView != null) {
            mAreaCountInfoViewFull.setVisibility(View.GONE);
            mBetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each draw window closes its dialog before the window itself. Dismissing quick trade also
     * clears its flag through the dismiss listener.
     */
    public void dismissAllWindows() {
        if (mDrawLineWindow != null) {
            mDrawLineWindow.dismissDialog();
            mDrawLineWindow.dismiss();
        }
        if (mDrawWarnWindow != null) {
            mDrawWarnWindow.dismissDialog();
            mDrawWarnWindow.dismiss();
        }
        if (mQuickTradeWindow != null) {
            mQuickTradeWindow.dismiss();
        }
    }

    /**
     * Shows or hides the menu icon together with every FrameLayout child of mIconLayout. Children
     * of other types are left alone. mIconLayout must already be inflated.
     */
    private void setMenuVisibility(boolean isShow) {
        if (mMenuIcon != null) {
            mMenuIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < mIconLayout.getChildCount(); i++) {
            if (mIconLayout.getChildAt(i) instanceof FrameLayout) {
                mIconLayout.getChildAt(i).setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * One callback for each toolbar target. onClick invokes them only while a listener is set.
     */
    public interface KLineToolbarClickListener {
        //返回
        void onClickBack();

        //菜单
        void onClickMenu();

        //收藏
        void onClickFavorite();

        //画线
        void onClickDrawLine();

        //画线下单
        void onClickDrawLineOrder();

        //快捷交易
        void onClickFastTrade();

        //F10
        void onClickF10();

        // 画警示线
        void onClickDrawWarn();

        // 锁头点击
        void onClickLock();

        // 标题点击
        void onClickTitle();

        /**
         * In landscape, called after the bet view has replaced the area-count panel.
         */
        void onClickAreaCount();
    }

    /**
     * Replaces any earlier listener. Passing null silences all clicks.
     */
    public void setToolbarClickListener(KLineToolbarClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Counts the current account's orders whose strategy type is one of the eight letters below
     * and whose state passes the inherited judgeStopLpState. For example, orders of types 'S', 'X'
     * and 'T' that all pass the state check count 2. The count is 0 for a cloud arbitrage contract
     * or when no account is logged in.
     */
    @Override
    protected int queryStrategyNum() {
        // 云套利合约直接返回0
        if(EsKLineData.getInstance().getContract().isCloudArbitrageContract()) {
            return 0;
        }

        int orderNum = 0;
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount != null) {
            for (OrderData orderData : EsDataApi.getOrderData(loginAccount.getCompanyNo(), loginAccount.getUserNo(),
                    loginAccount.getAddrTypeNo(), true, "")) {
                // Null entries in the returned order list are skipped.
                if (orderData == null) {
                    continue;
                }
                char strategyType = orderData.getStrategyType();
                char orderState = orderData.getOrderState();
                switch (strategyType) {
                    case 'B':
                    case 'F':
                    case 'L':
                    case 'O':
                    case 'P':
                    case 'S':
                    case 'T':
                    case 'U':
                        if (judgeStopLpState(orderState)) {
                            orderNum++;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return orderNum;
    }
}
