/*
 * Drives the settings home list as a fixed table of 55 rows, where each row's index is also its
 * setting id, so view type, title, click target, switch behaviour and badge key are all chosen by
 * switching on the position. onCreateViewHolder inflates one of four row layouts from the code
 * that getItemViewType reads out of ITEM_TYPE. onBindViewHolder first collapses rows listed in
 * mUnUseItem, or in CARE_MODE_FORBID while care mode is on, then fills the title from the caller's
 * string list and wires the row. Arrow rows go through skipToNewActivity to a settings activity or
 * the clear-account dialog, and text rows also show a current value from getChosenSettingString.
 * Switch rows are set up by setSlideButton, which reads each stored value from EsSettingApi,
 * writes it back on tap and reports the change to the host's OnClickSettingListener.
 */
package com.zenbenia.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.dm.EsAppManager;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.chart.EsAnalysisPeriodActivity;
import com.zenbenia.ui.setting.chart.EsChartDrawLineSettingActivity;
import com.zenbenia.ui.setting.chart.EsChartOfferContentActivity;
import com.zenbenia.ui.setting.chart.EsCommonIndexSettingActivity;
import com.zenbenia.ui.setting.chart.EsHighAndLowPriceBandActivity;
import com.zenbenia.ui.setting.chart.EsIndexParamActivity;
import com.zenbenia.ui.setting.chart.EsKlinePeriodSettingActivity;
import com.zenbenia.ui.setting.offer.EsOfferPlateSettingActivity;
import com.zenbenia.ui.setting.offer.EsOfferTitleSettingActivity;
import com.zenbenia.ui.setting.offer.EsPriceCalculateActivity;
import com.zenbenia.ui.setting.offer.EsShieldNotCareCommodityActivity;
import com.zenbenia.ui.setting.offer.EsSwitchQuoteAddressActivity;
import com.zenbenia.ui.setting.offer.EsSwitchTextSizeActivity;
import com.zenbenia.ui.setting.system.EsSystemChangeLanguageActivity;
import com.zenbenia.ui.setting.system.EsSystemCodeTableActivity;
import com.zenbenia.ui.setting.system.EsSystemColorSchemesActivity;
import com.zenbenia.ui.setting.system.EsSystemRemindModeActivity;
import com.zenbenia.ui.setting.system.EsUploadDailyActivity;
import com.zenbenia.ui.setting.trade.EsAddPriceParamsSettingActivity;
import com.zenbenia.ui.setting.trade.EsLockAccountActivity;
import com.zenbenia.ui.setting.trade.EsMarketPriceDefaultActivity;
import com.zenbenia.ui.setting.trade.EsTradeClearOrderPriceActivity;
import com.zenbenia.ui.setting.trade.EsTradeCoverTodayActivity;
import com.zenbenia.ui.setting.trade.EsTradeDefaultQtyActivity;
import com.zenbenia.ui.setting.trade.EsTradeDeviateSettingActivity;
import com.zenbenia.ui.setting.trade.EsTradeDrawLineActivity;
import com.zenbenia.ui.setting.trade.EsTradeExceedPriceParamsActivity;
import com.zenbenia.ui.setting.trade.EsTradeOrderConfirmActivity;
import com.zenbenia.ui.setting.trade.EsTradePageStyleSettingActivity;
import com.zenbenia.ui.setting.trade.EsTradeReverseOrderPriceActivity;
import com.zenbenia.ui.setting.trade.EsTradeSplitOrderActivity;
import com.zenbenia.ui.setting.trade.EsTradeStopLossParamsActivity;
import com.zenbenia.ui.setting.trade.EsTradeTitleSettingActivity;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置主页RecyclerView的Adapter
 *
 */
public class EsSettingsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder: 3 is a
     * section header holding only a title, 0 an arrow row, 2 an arrow row that also shows the
     * current value, and 1 a row with a two-option slide switch.
     */
    private static final int BLANK_ITEM_TYPE = 3;
    private static final int COMMON_ITEM_TYPE = 0;
    private static final int HAS_TEXT_ITEM_TYPE = 2;
    private static final int HAS_CHOSEN_ITEM_TYPE = 1;
    /**
     * Row indexes of the four section headers. They match the BLANK_ITEM_TYPE entries at indexes
     * 0, 6, 22 and 44 of ITEM_TYPE.
     */
    private static final int FIRST_BLANK_POSITION = 0;
    private static final int SECOND_BLANK_POSITION = 6;
    private static final int THIRD_BLANK_POSITION = 22;
    private static final int FOURTH_BLANK_POSITION = 44;
    /**
     * From here on, each constant is a row index into ITEM_TYPE and the caller's title list, and
     * also the key that every switch statement below uses to pick that row's behaviour. Inserting
     * or moving a row means renumbering these constants, ITEM_TYPE and the title list together;
     * otherwise a title lands on a row with another row's action.
     */
    private static final int SWITCH_CHART_H_OR_V = 7;
    private static final int SWITCH_CHART_H_CHILD_VIEW = 8;
    private static final int SWITCH_K_LINE_V_DRAG = 9;
    private static final int SWITCH_K_LINE_REMAINING_TIME = 10;
    private static final int SWITCH_K_LINE_LIMIT_LINE = 11;
    private static final int DEEP_BUY_RED_SELL_GREEN = 12;
    private static final int SHOW_DOT_PUT_QTY_COLUMN = 13;
    /**
     * Indexes 1 to 5 form the first group after the header at 0. Their values overlap the
     * view-type codes numerically, but positions and view types are never compared with each other
     * in this class.
     */
    private static final int TO_PRICE_CALCULATE_ACTIVITY = 1;
    private static final int TO_OFFER_PLATE_SETTING_ACTIVITY = 2;
    private static final int TO_OFFER_TITLE_SETTING_ACTIVITY = 3;
    private static final int TO_SWITCH_TEXT_SIZE_ACTIVITY = 4;
    private static final int TO_SHIELD_COMMODITY_ACTIVITY = 5;
    private static final int TO_CHART_DRAW_LINE_SETTING_ACTIVITY = 15;
    private static final int TO_KLINE_PERIOD_SETTING_ACTIVITY = 16;
    private static final int TO_KLINE_ANALYSIS_PERIOD = 17;
    private static final int TO_HIGH_AND_LOW_PRICE_BAND_ACTIVITY = 18;
    private static final int TO_CHART_OFFER_CONTENT_ACTIVITY = 19;
    private static final int TO_COMMON_INDEX_SETTING_ACTIVITY = 20;
    private static final int TO_COMMON_INDEX_PARAM_ACTIVITY = 21;
    /**
     * Row 14 is declared among the activity constants but is the last switch of the chart group (7
     * to 14). ITEM_TYPE marks it HAS_CHOSEN_ITEM_TYPE, so it is handled in setSlideButton rather
     * than skipToNewActivity.
     */
    private static final int MIN_DETAIL_LAST_PRICE_POSITION = 14;
    private static final int TO_TRADE_ORDER_CONFIRM_ACTIVITY = 23;
    private static final int SWITCH_TRADE_POP_UP_DIALOG = 24;
    private static final int SWITCH_TRADE_VIEW_STYLE = 25;
    private static final int SWITCH_TRADE_POSITION_FAVORITE_AUTO = 26;
    private static final int SWITCH_TRADE_INTELLIGENT_AUTH = 27;
    private static final int SWITCH_TRADE_POSITION_QTY = 28;
    private static final int SWITCH_TRADE_MATCH_ORDER_SUM = 29;
    private static final int SWITCH_TRADE_INSURE_MODEL = 30;
    private static final int TO_TRADE_REVERSE_ORDER_PRICE_ACTIVITY = 31;
    private static final int TO_TRADE_CLEAR_ORDER_PRICE_ACTIVITY = 32;
    private static final int TO_TRADE_STOP_LOSS_PARAMS_ACTIVITY = 33;
    private static final int TO_TRADE_DRAW_LINE_ACTIVITY = 34;
    private static final int TO_TRADE_COVER_TODAY_ACTIVITY = 35;
    private static final int TO_TRADE_DEFAULT_QTY_ACTIVITY = 36;
    private static final int TO_TRADE_EXCEED_PRICE_PARAMS_ACTIVITY = 37;
    private static final int TO_TRADE_ADD_PRICE_PARAMS_ACTIVITY = 38;
    private static final int TO_TRADE_SPLIT_ORDER_ACTIVITY = 39;
    private static final int TO_TRADE_MARKET_PRICE_ACTIVITY = 40;
    private static final int TO_TRADE_DEVIATE_PROMPT_ACTIVITY = 41;
    private static final int TO_TRADE_TITLE_SETTING_ACTIVITY = 42;
    private static final int TO_TRADE_PAGE_STYLE_SETTING_ACTIVITY = 43;
    /**
     * Row 45 holds the care-mode switch. Its stored value is used as the slider index as is,
     * without the minus one that the other switches apply.
     */
    private static final int CARE_MODE_BUTTON = 45;
    private static final int TO_SYSTEM_CHANGE_LANGUAGE_ACTIVITY = 46;
    private static final int TO_SYSTEM_REMIND_MODE_ACTIVITY = 47;
    private static final int TO_SYSTEM_COLOR_SCHEMES_ACTIVITY = 48;
    private static final int SWITCH_KEEP_SCREEN_ON = 49;
    private static final int TO_TRADE_LOCK_ACCOUNT_ACTIVITY = 50;
    private static final int TO_SYSTEM_CODE_TABLE_ACTIVITY = 51;
    private static final int SWITCH_QUOTE_ADDRESS = 52;
    private static final int TO_SYSTEM_UPLOAD_DAILY_ACTIVITY = 53;
    /**
     * Row 54 is the last row of the table. A tap opens a confirmation dialog instead of starting
     * an activity.
     */
    private static final int CLEAR_SAVED_ACCOUNT_INFO = 54;
    /**
     * One entry per row, so its length, 55, is the item count and entry i is the layout of row i.
     * Each entry must agree with the constants above: entries 31, 32 and 50 are text rows because
     * getChosenSettingString has cases for those positions. A mismatch would bind a row with the
     * wrong holder and drop its click or switch wiring.
     */
    private static final int[] ITEM_TYPE = new int[] {BLANK_ITEM_TYPE, COMMON_ITEM_TYPE,
            COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, HAS_TEXT_ITEM_TYPE, COMMON_ITEM_TYPE,
            BLANK_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE,
            HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE,
            HAS_CHOSEN_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE,
            COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, BLANK_ITEM_TYPE,
            COMMON_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE,
            HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE,
            HAS_CHOSEN_ITEM_TYPE, HAS_TEXT_ITEM_TYPE, HAS_TEXT_ITEM_TYPE, COMMON_ITEM_TYPE,
            COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE,
            COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE,
            BLANK_ITEM_TYPE, HAS_CHOSEN_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE,
            HAS_CHOSEN_ITEM_TYPE, HAS_TEXT_ITEM_TYPE, COMMON_ITEM_TYPE, COMMON_ITEM_TYPE,
            COMMON_ITEM_TYPE, COMMON_ITEM_TYPE};

    /**
     * Rows collapsed only while mIsCareMode is true: change language (46), text size (4), hedge
     * mode (30) and order confirmation (23). List.contains on this fixed-size list is checked
     * against the position on every bind.
     */
    private static final List<Integer> CARE_MODE_FORBID = Arrays.asList(TO_SYSTEM_CHANGE_LANGUAGE_ACTIVITY,
            TO_SWITCH_TEXT_SIZE_ACTIVITY, SWITCH_TRADE_INSURE_MODEL, TO_TRADE_ORDER_CONFIRM_ACTIVITY);

    /**
     * Used to inflate resources, read strings and dimensions, build dialogs and start activities.
     * The intents carry no new-task flag, so this needs to be an Activity context for
     * startActivity to work.
     */
    private final Context mContext;
    /**
     * Titles indexed by row position, kept by reference without copying. It must hold at least 55
     * entries, because every row that is not collapsed, header rows included, reads
     * mList.get(position), and a shorter list throws IndexOutOfBoundsException.
     */
    private final List<String> mList;
    /**
     * Positions collapsed whatever the mode. It is filled once in the constructor and only read
     * afterwards.
     */
    private final List<Integer> mUnUseItem = new ArrayList<>();
    /**
     * Pixel width from the x400 dimension, applied only to the position-quantity switch (row 28),
     * whose two labels need more room than the default x320 width.
     */
    private int mFourTextWidth;

    /**
     * Host callback. Most switch handlers call it without a null check, so setSettingListener must
     * run before the user can tap a switch.
     */
    private OnClickSettingListener mClickSettingListener;
    /**
     * Read once when the adapter is constructed; a stored value of 1 means care mode is on.
     * Tapping the care-mode switch does not reassign this field, so the set of rows hidden by
     * CARE_MODE_FORBID stays as it was for this adapter's lifetime.
     */
    private boolean mIsCareMode = (EsSettingApi.getSystemElderlyOriented() == 1);

    /**
     * Keeps the context and title list, resolves the wide switch width, and fills mUnUseItem. The
     * intelligent-auth row (27) is hidden only when the es_open_biometric_check_account string
     * does not parse as true. Boolean.parseBoolean returns true only for a case-insensitive
     * "true", so a missing or differently spelled value hides the row.
     */
    public EsSettingsRVAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        // getDimension returns pixels as a float, and the cast drops any fraction.
        mFourTextWidth = (int) mContext.getResources().getDimension(R.dimen.x400);
        // Rows hidden on every bind: vertical K-line drag (9), offer panel (2), cover-today (35),
        // market price (40), add-price params (38), care mode (45), change language (46) and code
        // table (51).
        mUnUseItem.add(SWITCH_K_LINE_V_DRAG);
        if (!Boolean.parseBoolean(context.getString(R.string.es_open_biometric_check_account))) {
            mUnUseItem.add(SWITCH_TRADE_INTELLIGENT_AUTH);
        }
        mUnUseItem.add(TO_OFFER_PLATE_SETTING_ACTIVITY);
        mUnUseItem.add(TO_TRADE_COVER_TODAY_ACTIVITY);
        mUnUseItem.add(TO_TRADE_MARKET_PRICE_ACTIVITY);
        mUnUseItem.add(TO_TRADE_ADD_PRICE_PARAMS_ACTIVITY);
        mUnUseItem.add(CARE_MODE_BUTTON);
        mUnUseItem.add(TO_SYSTEM_CHANGE_LANGUAGE_ACTIVITY);
        mUnUseItem.add(TO_SYSTEM_CODE_TABLE_ACTIVITY);
    }

    /**
     * Replaces any earlier listener. Only the switch handlers built in setSetSlideButton use it.
     */
    public void setSettingListener(OnClickSettingListener onClickSettingListener) {
        mClickSettingListener = onClickSettingListener;
    }

    /**
     * Inflates the layout for the type code with attachToRoot false, because RecyclerView attaches
     * the view itself. Any unknown code falls through to the plain arrow row, as COMMON_ITEM_TYPE
     * shares the default branch.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HAS_CHOSEN_ITEM_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_item_with_switch, parent, false);
                return new HasChosenViewHolder(view);
            case HAS_TEXT_ITEM_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_item_with_text_arrow, parent, false);
                return new HasTextViewHolder(view);
            case BLANK_ITEM_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_item_setting_recyclerview_blank, parent, false);
                return new BlankViewHolder(view);
            case COMMON_ITEM_TYPE:
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_item_with_arrow, parent, false);
                return new CommonViewHolder(view);
        }
    }

    /**
     * The position parameter is captured by the click listeners instead of being read back from
     * the holder later. This is why the RecyclerView lint check is suppressed, and it holds
     * because the row set is fixed by ITEM_TYPE. Header rows fall through to the last branch,
     * which only sets their title from mList.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A row is collapsed by setting GONE and zeroing its layout size rather than by dropping
        // it from the data, so positions stay aligned with the constants. For example, row 46 is
        // collapsed on every bind, while row 4 is collapsed only when mIsCareMode is true.
        if (mUnUseItem.contains(position) || (mIsCareMode && CARE_MODE_FORBID.contains(position))) {
            // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.itemView.setLayoutParams(layoutParams);
            return;
        }
        // Holders are recycled across positions, so a holder that was collapsed for a hidden row
        // must get its visibility, height and width back here. Without this reset, a visible row
        // bound to such a holder would stay at zero size.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        holder.itemView.setVisibility(View.VISIBLE);
        // Every visible row, header rows included, gets the same single-line height from
        // es_app_list_single_line_height.
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.es_app_list_single_line_height);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.itemView.setLayoutParams(layoutParams);
        // Arrow rows: title, click action and badge key. No value text is set, because this layout
        // has no value view.
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.mSettingTitleName.setText(mList.get(position));
            // The listener is replaced on each bind, so a recycled holder never keeps the action
            // of the row it showed before.
            commonViewHolder.mSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipToNewActivity(position, commonViewHolder.mSettingTitleName);
                }
            });
            // Rows 5, 21 and 43 sit directly above the headers at 6, 22 and 44, so their divider
            // is hidden. The else branch must turn it back on, because the holder may have shown
            // one of those rows earlier.
            if (position == TO_SHIELD_COMMODITY_ACTIVITY || position == TO_COMMON_INDEX_PARAM_ACTIVITY ||
                    position == TO_TRADE_PAGE_STYLE_SETTING_ACTIVITY) {
                commonViewHolder.mLine.setVisibility(View.GONE);
            } else {
                commonViewHolder.mLine.setVisibility(View.VISIBLE);
            }
            // The key is set on every bind, since a recycled holder may still carry another row's
            // key. See setBadgeTextViewKey for positions without a key.
            setBadgeTextViewKey(commonViewHolder.mSettingTitleName, position);
        } else if (holder instanceof HasTextViewHolder) {
            // Text rows: same wiring as arrow rows, plus the value text on the right.
            HasTextViewHolder hasTextViewHolder = (HasTextViewHolder) holder;
            hasTextViewHolder.mSettingTitleName.setText(mList.get(position));
            // getChosenSettingString returns an empty string for positions it does not handle,
            // which also clears a value left on a recycled holder.
            hasTextViewHolder.mSettingText.setText(getChosenSettingString(position));
            hasTextViewHolder.mSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipToNewActivity(position, hasTextViewHolder.mSettingTitleName);
                }
            });
            // Same divider rule as in the arrow branch, so text and arrow rows end a group the
            // same way.
            if (position == TO_SHIELD_COMMODITY_ACTIVITY || position == TO_COMMON_INDEX_PARAM_ACTIVITY ||
                    position == TO_TRADE_PAGE_STYLE_SETTING_ACTIVITY) {
                hasTextViewHolder.mLine.setVisibility(View.GONE);
            } else {
                hasTextViewHolder.mLine.setVisibility(View.VISIBLE);
            }
            setBadgeTextViewKey(hasTextViewHolder.mSettingTitleName, position);
        } else if (holder instanceof HasChosenViewHolder) {
            // Switch rows have no row-level click listener; all interaction goes through the slide
            // button set up in setSlideButton.
            HasChosenViewHolder hasChosenHolder = (HasChosenViewHolder) holder;
            hasChosenHolder.mSettingTitleName.setText(mList.get(position));
            setBadgeTextViewKey(hasChosenHolder.mSettingTitleName, position);
            // Resets the button to the x320 width on every bind before setSlideButton runs. Row 28
            // widens it to mFourTextWidth, and without this reset a holder recycled from row 28
            // would keep the wider size.
            hasChosenHolder.mEsClickSlideButton.getLayoutParams().width =
                    (int) mContext.getResources().getDimension(R.dimen.x320);
            // The title view is passed in so the switch listeners can call removeBadge on it when
            // the user changes the value.
            setSlideButton(hasChosenHolder.mEsClickSlideButton, hasChosenHolder.mSettingTitleName, position);
            if (position == TO_SHIELD_COMMODITY_ACTIVITY || position == TO_COMMON_INDEX_PARAM_ACTIVITY ||
                    position == TO_TRADE_PAGE_STYLE_SETTING_ACTIVITY) {
                hasChosenHolder.mLine.setVisibility(View.GONE);
            } else {
                hasChosenHolder.mLine.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof BlankViewHolder){
            ((BlankViewHolder) holder).mSettingTitleName.setText(mList.get(position));
        }
    }

    /**
     * Always 55, the length of ITEM_TYPE. It does not depend on the size of mList.
     */
    @Override
    public int getItemCount() {
        return ITEM_TYPE.length;
    }

    /**
     * Direct table lookup. RecyclerView only asks for positions below getItemCount, so the index
     * stays within 0 to 54.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE[position];
    }

    /**
     * item跳转界面
     * @param position 条目
     */
    private void skipToNewActivity(int position, EsBadgeTextView textView) {
        // Maps a tapped arrow or text row to its action. Most rows start the matching settings
        // activity with a plain explicit Intent, and row 54 shows the clear-account dialog. Some
        // rows also clear the title badge right after starting the activity; rows such as 1, 3 and
        // 15 leave their badge shown. Headers and switch rows never reach this method, because
        // only arrow and text holders attach a click listener that calls it.
        switch (position) {
            case TO_PRICE_CALCULATE_ACTIVITY:
                    //报价-价格计算器
                mContext.startActivity(new Intent(mContext, EsPriceCalculateActivity.class));
                break;
            case TO_OFFER_PLATE_SETTING_ACTIVITY:
                    //报价-报价面板设置
                mContext.startActivity(new Intent(mContext, EsOfferPlateSettingActivity.class));
                // removeBadge runs after startActivity returns, so the badge is cleared as the
                // target opens, not when the user comes back.
                textView.removeBadge();
                break;
            case TO_OFFER_TITLE_SETTING_ACTIVITY:
                    //报价-报价页标题栏设置
                mContext.startActivity(new Intent(mContext, EsOfferTitleSettingActivity.class));
                break;
            case TO_SWITCH_TEXT_SIZE_ACTIVITY:
                    //报价-切换字号大小
                mContext.startActivity(new Intent(mContext, EsSwitchTextSizeActivity.class));
                textView.removeBadge();
                break;
            case TO_SHIELD_COMMODITY_ACTIVITY:
                    //报价-屏蔽不关心商品
                mContext.startActivity(new Intent(mContext, EsShieldNotCareCommodityActivity.class));
                textView.removeBadge();
                break;
            case TO_CHART_DRAW_LINE_SETTING_ACTIVITY:
                    //图表-图表画线
                mContext.startActivity(new Intent(mContext, EsChartDrawLineSettingActivity.class));
                break;
            case TO_KLINE_PERIOD_SETTING_ACTIVITY:
                    //图表-K线周期参数
                mContext.startActivity(new Intent(mContext, EsKlinePeriodSettingActivity.class));
                break;
            case TO_KLINE_ANALYSIS_PERIOD:
                    //图表-分析周期
                mContext.startActivity(new Intent(mContext, EsAnalysisPeriodActivity.class));
                break;
            case TO_HIGH_AND_LOW_PRICE_BAND_ACTIVITY:
                    //图表-最高最低价带
                mContext.startActivity(new Intent(mContext, EsHighAndLowPriceBandActivity.class));
                break;
            case TO_CHART_OFFER_CONTENT_ACTIVITY:
                    //图表-图表报价内容
                mContext.startActivity(new Intent(mContext, EsChartOfferContentActivity.class));
                textView.removeBadge();
                break;
            case TO_COMMON_INDEX_SETTING_ACTIVITY:
                    //图表-常用指标设置
                mContext.startActivity(new Intent(mContext, EsCommonIndexSettingActivity.class));
                textView.removeBadge();
                break;
            case TO_COMMON_INDEX_PARAM_ACTIVITY:
                    //图表-指标参数
                mContext.startActivity(new Intent(mContext, EsIndexParamActivity.class));
                textView.removeBadge();
                break;
            case TO_TRADE_ORDER_CONFIRM_ACTIVITY:
                    //交易-下单确认
                mContext.startActivity(new Intent(mContext, EsTradeOrderConfirmActivity.class));
                break;
            case TO_TRADE_REVERSE_ORDER_PRICE_ACTIVITY:
                    //交易-成功报单反向委托价格
                mContext.startActivity(new Intent(mContext, EsTradeReverseOrderPriceActivity.class));
                textView.removeBadge();
                break;
            case TO_TRADE_CLEAR_ORDER_PRICE_ACTIVITY:
                    //交易-一键平仓委托价格
                mContext.startActivity(new Intent(mContext, EsTradeClearOrderPriceActivity.class));
                textView.removeBadge();
                break;
            case TO_TRADE_STOP_LOSS_PARAMS_ACTIVITY:
                    //交易-止损止盈参数设置
                mContext.startActivity(new Intent(mContext, EsTradeStopLossParamsActivity.class));
                break;
            case TO_TRADE_DRAW_LINE_ACTIVITY:
                    //交易-交易画线
                mContext.startActivity(new Intent(mContext, EsTradeDrawLineActivity.class));
                break;
            case TO_TRADE_COVER_TODAY_ACTIVITY:
                    //交易-平今优先设置
                mContext.startActivity(new Intent(mContext, EsTradeCoverTodayActivity.class));
                textView.removeBadge();
                break;
            case TO_TRADE_DEFAULT_QTY_ACTIVITY:
                    //交易-默认下单手数
                mContext.startActivity(new Intent(mContext, EsTradeDefaultQtyActivity.class));
                textView.removeBadge();
                break;
            case TO_TRADE_EXCEED_PRICE_PARAMS_ACTIVITY:
                    //交易-超价参数设置
                mContext.startActivity(new Intent(mContext, EsTradeExceedPriceParamsActivity.class));
                break;
            case TO_TRADE_ADD_PRICE_PARAMS_ACTIVITY:
                    //交易-加价参数设置
                mContext.startActivity(new Intent(mContext, EsAddPriceParamsSettingActivity.class));
                textView.removeBadge();
                break;
            case TO_TRADE_SPLIT_ORDER_ACTIVITY:
                    //交易-拆单手数参数设置
                mContext.startActivity(new Intent(mContext, EsTradeSplitOrderActivity.class));
                break;
            case TO_TRADE_MARKET_PRICE_ACTIVITY:
                    //交易-市价委托默认设置
                mContext.startActivity(new Intent(mContext, EsMarketPriceDefaultActivity.class));
                break;
            case TO_TRADE_DEVIATE_PROMPT_ACTIVITY:
                    //交易-相对基准价偏离委托提示
                mContext.startActivity(new Intent(mContext, EsTradeDeviateSettingActivity.class));
                textView.removeBadge();
                break;
            case TO_TRADE_TITLE_SETTING_ACTIVITY:
                    //交易-交易页面标题栏设置
                mContext.startActivity(new Intent(mContext, EsTradeTitleSettingActivity.class));
                break;
            case TO_TRADE_PAGE_STYLE_SETTING_ACTIVITY:
                    //交易-交易页面样式设置
                mContext.startActivity(new Intent(mContext, EsTradePageStyleSettingActivity.class));
                textView.removeBadge();
                break;
            case TO_SYSTEM_CHANGE_LANGUAGE_ACTIVITY:
                    //系统-修改登录语言
                mContext.startActivity(new Intent(mContext, EsSystemChangeLanguageActivity.class));
                textView.removeBadge();
                break;
            case TO_SYSTEM_REMIND_MODE_ACTIVITY:
                    //系统-提醒方式
                mContext.startActivity(new Intent(mContext, EsSystemRemindModeActivity.class));
                break;
            case TO_SYSTEM_COLOR_SCHEMES_ACTIVITY:
                    //系统-切换配色方案
                mContext.startActivity(new Intent(mContext, EsSystemColorSchemesActivity.class));
                break;
            case TO_TRADE_LOCK_ACCOUNT_ACTIVITY:
                    //系统-设置账户锁定时间
                mContext.startActivity(new Intent(mContext, EsLockAccountActivity.class));
                textView.removeBadge();
                break;
            case TO_SYSTEM_CODE_TABLE_ACTIVITY:
                    //系统-码表
                mContext.startActivity(new Intent(mContext, EsSystemCodeTableActivity.class));
                break;
            // Row 52's constant has no TO_ prefix, but it is an arrow row that starts an activity
            // like the others.
            case SWITCH_QUOTE_ADDRESS:
                    //系统-切换行情地址
                mContext.startActivity(new Intent(mContext, EsSwitchQuoteAddressActivity.class));
                break;
            case TO_SYSTEM_UPLOAD_DAILY_ACTIVITY:
                    //系统-上传日志
                mContext.startActivity(new Intent(mContext, EsUploadDailyActivity.class));
                textView.removeBadge();
                break;
            // Nothing is cleared at this point; clearAccountInfo only clears after the user
            // confirms in its dialog.
            case CLEAR_SAVED_ACCOUNT_INFO:
                    //系统 - 清除已保存的账号信息
                clearAccountInfo();
                break;
            // Any position without a case, such as a header, is ignored.
            default:
        }
    }

    /**
     * Shows a two-button dialog before clearing saved login accounts. Confirm clears them through
     * the EsLoginAccountData singleton and shows a toast; cancel does nothing, so dismissing
     * leaves the stored accounts untouched.
     */
    private void clearAccountInfo() {
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
        dialog.setTitle(mContext.getString(R.string.es_activity_system_setting_notice));
        dialog.addContent(mContext.getString(R.string.es_activity_system_setting_is_delete_account_info));
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                // The toast comes after the clear, so it is only reached once clearSavedAccount
                // has returned.
                EsLoginAccountData.getInstance().clearSavedAccount();
                ToastHelper.showOnBlueBg(R.string.es_activity_system_setting_clear_successfully);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * 根据位置获取对应的设置内容
     * @param position 设置项的位置
     * @return 设置内容
     */
    private String getChosenSettingString(int position) {
        // Builds the right-hand value for the four text rows (4, 31, 32 and 50). Every other
        // position returns the empty string set here.
        String string = "";
        switch (position) {
            case TO_SWITCH_TEXT_SIZE_ACTIVITY:
                //报价 - 切换字号大小
                string = quoteTextSizeToStr(mContext, EsSettingApi.getQuoteTextSize());
                break;
            case TO_TRADE_REVERSE_ORDER_PRICE_ACTIVITY:
                // This row's summary is built entirely by EsSettingHelper from the context and two
                // fixed arguments; no stored value is read here.
                string = EsSettingHelper.transReversePriceStr(mContext, 0, false);
                break;
            case TO_TRADE_CLEAR_ORDER_PRICE_ACTIVITY:
                string = getClearOrderPriceString();
                break;
            case TO_TRADE_LOCK_ACCOUNT_ACTIVITY:
                // A lock time of 0 shows the closed label. Any other value is shown as the number
                // followed by the minute unit string, e.g. 15 gives "15" plus
                // es_period_keyboard_minute.
                int time = EsSettingApi.getSystemLockAccountTime();
                if (time == 0) {
                    string = mContext.getString(R.string.es_settings_lock_account_close);
                } else {
                    string = time + mContext.getString(R.string.es_period_keyboard_minute);
                }
                break;
            default:
        }
        return string;
    }

    /**
     * 根据位置初始化标题
     * @param position 位置
     * @param textView 标题
     */
    private void initTitleText(int position, TextView textView) {
        // Sets a header title from string resources for the four header positions. Any other
        // position leaves the text view unchanged.
        switch (position) {
            case FIRST_BLANK_POSITION:
                textView.setText(mContext.getResources().getText(R.string.es_activity_setting_relate_quote));
                break;
            case SECOND_BLANK_POSITION:
                textView.setText(mContext.getResources().getText(R.string.es_activity_setting_relate_graph));
                break;
            case THIRD_BLANK_POSITION:
                textView.setText(mContext.getResources().getText(R.string.es_activity_setting_relate_trade));
                break;
            case FOURTH_BLANK_POSITION:
                textView.setText(mContext.getResources().getText(R.string.es_activity_setting_relate_system));
                break;
            default:
        }
    }

    /**
     * 设置SlideButton
     * @param esClickSlideButton SettingButton
     * @param esBadgeTextView EsBadgeTextView
     * @param position 位置
     */
    private void setSlideButton(EsClickSlideButton esClickSlideButton, EsBadgeTextView esBadgeTextView,
                                int position) {
        // Every switch case follows one pattern: build two labels, read the stored setting, turn
        // it into a 0-based start index, and install a listener that writes the chosen index back.
        // Most stored values are 1-based, so a stored 2 selects the second label, and a tap on
        // index 0 stores 1. Care mode (45) and keep-awake (49) differ as noted at their cases. A
        // fresh label list is built on every bind, and positions without a case leave the button
        // as it is.
        ArrayList<EsClickWidgetBean> list = new ArrayList<>();
        // Assigned separately in each case. Because of this it is not effectively final, which
        // matters for the care-mode case.
        int startIndex;
        switch (position) {
            //图表——图表页面切换方式
            case SWITCH_CHART_H_OR_V:
                // The chart screen-switch way is stored as 1 or 2 and shown as the manual or auto
                // label. E.g. stored 2 gives index 1, the auto label, and tapping manual stores 1.
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_trade_click_order_center_manul), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_trade_click_order_center_auto), true));
                //图表界面切换按钮
                startIndex = EsSettingApi.getChartScreenSwitchWay() - 1;
                EsClickSlideButton.OnClickBtn clickChartScreenSwitchListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setChartScreenSwitchWay(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                // A holder bound for the first time has no data yet and gets setData; a recycled
                // holder that already has labels gets reFreshData with the same list, index and
                // listener. Every switch case repeats this check.
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickChartScreenSwitchListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickChartScreenSwitchListener);
                }
                break;
            //图表——显示横屏子图表
            case SWITCH_CHART_H_CHILD_VIEW:
                // Landscape sub-chart display: close is index 0, stored as 1, and open is index 1,
                // stored as 2.
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //显示横屏子图表按钮
                startIndex = EsSettingApi.getChartShowSubLandscape() - 1;
                EsClickSlideButton.OnClickBtn clickSubLandscapeListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setChartShowSubLandscape(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickSubLandscapeListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickSubLandscapeListener);
                }
                break;

            // Vertical K-line drag uses the context-taking getter and setter, but still follows
            // the 1-based storage rule.
            case SWITCH_K_LINE_V_DRAG:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //k线图竖屏可拖拽按钮
                startIndex = EsSettingApi.getKlineCanDragProtrait(mContext) - 1;
                EsClickSlideButton.OnClickBtn clickDragListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setKlineCanDragProtrait(mContext, index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickDragListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickDragListener);
                }
                break;

            // Remaining-time display on the K-line: stored 1 shows close and stored 2 shows open.
            // The new index is reported to the host after it is saved.
            case SWITCH_K_LINE_REMAINING_TIME:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //K线图显示剩余时间按钮
                startIndex = EsSettingApi.getShowKlineRemainingTime() - 1;
                EsClickSlideButton.OnClickBtn clickRemainingTimeListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setShowKlineRemainingTime(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickRemainingTimeListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickRemainingTimeListener);
                }
                break;

            // Limit-line display, stored through the context-taking EsSettingApi calls. Close maps
            // to 1 and open to 2, as in the other on/off switches.
            case SWITCH_K_LINE_LIMIT_LINE:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //K线图显示涨停跌停价按钮
                startIndex = EsSettingApi.getShowKlineLimitLine(mContext) - 1;
                EsClickSlideButton.OnClickBtn clickLimitLineListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setShowKlineLimitLine(mContext, index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickLimitLineListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickLimitLineListener);
                }
                break;

            // Buy-red-sell-green for depth quotes: stored 2 selects open, index 1. The badge is
            // removed on any tap, including a tap that keeps the same value.
            case DEEP_BUY_RED_SELL_GREEN:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //深度行情买红卖绿按钮
                startIndex = EsSettingApi.getOpenBuyRedSellGreen() - 1;
                EsClickSlideButton.OnClickBtn clickBuyRedSellGreenListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setOpenBuyRedSellGreen(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickBuyRedSellGreenListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickBuyRedSellGreenListener);
                }
                break;

            // The getter for the dot-put quantity column returns a number, and 1 is subtracted
            // from it like the other switches.
            case SHOW_DOT_PUT_QTY_COLUMN:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //点价买卖量列显示按钮
                startIndex = EsSettingApi.isShowDotPutQtyColumn() - 1;
                EsClickSlideButton.OnClickBtn clickShowDotPutQtyColumnListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setShowDotPutQtyColumn(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickShowDotPutQtyColumnListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickShowDotPutQtyColumnListener);
                }
                break;

            // Last-price position in the minute detail: label order is down (index 0, stored 1),
            // then above (index 1, stored 2).
            case MIN_DETAIL_LAST_PRICE_POSITION:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_setting_down), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_setting_above), true));
                //分时明细现价位置按钮
                startIndex = EsSettingApi.getMinDetailLastPricePosition() - 1;
                EsClickSlideButton.OnClickBtn clickLastPricePositionListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setMinDetailLastPricePosition(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickLastPricePositionListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickLastPricePositionListener);
                }
                break;
            // Order-report confirmation pop-up; both the getter and the setter take the context.
            // Close is stored as 1 and open as 2.
            case SWITCH_TRADE_POP_UP_DIALOG:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //弹出确认框
                startIndex = EsSettingApi.getTradeReportShow(mContext) - 1;
                EsClickSlideButton.OnClickBtn clickPopUpDialogListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setTradeReportShow(mContext, index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickPopUpDialogListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickPopUpDialogListener);
                }
                break;
            // Trade view style: the three-bond label is index 0 and the traditional label index 1.
            // The setter takes the context, while the getter does not.
            case SWITCH_TRADE_VIEW_STYLE:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_setting_three_bond), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_tradition), true));
                //交易页面样式
                startIndex = EsSettingApi.getTradeOrderStyles() - 1;
                EsClickSlideButton.OnClickBtn clickViewStyleListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setTradeOrderStyles(mContext, index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickViewStyleListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickViewStyleListener);
                }
                break;
            // Auto-adding positions to favourites: stored 1 means close and 2 means open, and the
            // host gets the index after the store.
            case SWITCH_TRADE_POSITION_FAVORITE_AUTO:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //持仓合约自动加入自选
                startIndex = EsSettingApi.getTradeAddFavoriteAuto() - 1;
                EsClickSlideButton.OnClickBtn clickPositionFavoriteAutoListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setTradeAddFavoriteAuto(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickPositionFavoriteAutoListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickPositionFavoriteAutoListener);
                }
                break;
            // Intelligent-auth login switch. This listener stores only the off value and never
            // calls reSetView; turning it on is left to the host.
            case SWITCH_TRADE_INTELLIGENT_AUTH:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //智能验证自动登录交易
                startIndex = EsSettingApi.getTradeFacialAuthenticationLogin() - 1;
                EsClickSlideButton.OnClickBtn clickIntelligentAuthListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        // Choosing on (index 1) saves nothing here. In all three branches the
                        // slider goes back to off first, so the row shows on only after the stored
                        // value has changed and the row is bound again.
                        if (index == 1) {
                            // Without the trade module the switch simply returns to off. The early
                            // return also skips badge removal.
                            if (!EsDataApi.isContainTrade()) {
                                esClickSlideButton.slideToIndex(0);
                                return;
                            }
                            // With no logged-in account, marks EsKLineData so the login flow knows
                            // it was requested, then opens the login screen. The return skips
                            // badge removal.
                            if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                                esClickSlideButton.slideToIndex(0);
                                EsKLineData.getInstance().setToLogin(true);
                                EsUIApi.startLoginActivity();
                                return;
                            } else {
                                // A logged-in account makes the host show the biometric dialog.
                                // Control then falls through to removeBadge below.
                                esClickSlideButton.slideToIndex(0);
                                mClickSettingListener.showBiometricIdDialog();
                            }
                        } else {
                            // Off (index 0) stores 1 directly, without going through index + 1.
                            EsSettingApi.setTradeFacialAuthenticationLogin(1);
                        }
                        esBadgeTextView.removeBadge();
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickIntelligentAuthListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickIntelligentAuthListener);
                }
                break;
            // Position-click lots: the first label is index 0, all available, and the second is
            // index 1, default lots; the stored value is index + 1.
            case SWITCH_TRADE_POSITION_QTY:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_trade_setting_all_available), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_trade_setting_default_hand_amount), true));
                //仓位点击手数
                esClickSlideButton.getLayoutParams().width = mFourTextWidth;
                // The width was just set to mFourTextWidth for this row's longer labels.
                // onBindViewHolder sets it back to x320 on the next bind of any switch row.
                startIndex = EsSettingApi.getTradeLotsWhenCLickPosition() - 1;
                EsClickSlideButton.OnClickBtn clickPositionQtyListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setTradeLotsWhenCLickPosition(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickPositionQtyListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickPositionQtyListener);
                }
                break;
            // Match orders shown as detail (index 0, stored 1) or total (index 1, stored 2).
            case SWITCH_TRADE_MATCH_ORDER_SUM:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_setting_chat_detail), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_setting_chat_total), true));
                //成交明细/汇总
                startIndex = EsSettingApi.getTradeOrderDetails() - 1;
                EsClickSlideButton.OnClickBtn clickMatchOrderSumListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        EsSettingApi.setTradeOrderDetails(index + 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickMatchOrderSumListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickMatchOrderSumListener);
                }
                break;
            // Hedge versus speculate mode. Index 0 is hedge and index 1 is speculate, stored as 1
            // and 2.
            case SWITCH_TRADE_INSURE_MODEL:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_trade_table_title_setting_hedge), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_trade_speculate), true));
                //套保/投机模式
                startIndex = EsSettingApi.getTradeHedgeType() - 1;
                EsClickSlideButton.OnClickBtn clickInsureModelListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(final int index) {
                        //选择套保时，弹出提示
                        if (index == 0) {
                            // Choosing hedge needs confirmation: the value is written only in
                            // onConfirm, and onCancel slides back to index 1 (speculate), the only
                            // other state. Choosing speculate is written at once in the else
                            // branch.
                            EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
                            dialog.setTitle(mContext.getString(R.string.es_login_password_notice));
                            dialog.addContent(mContext.getString(R.string.es_activity_trade_setting_hedge_message));
                            dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    EsSettingApi.setTradeHedgeType(index + 1);
                                }

                                @Override
                                public void onCancel() {
                                    esClickSlideButton.slideToIndex(1);
                                }
                            });
                            dialog.show();
                        } else {
                            EsSettingApi.setTradeHedgeType(index + 1);
                        }
                        // These two calls run during the tap, not in the dialog callbacks, so the
                        // host is told of index 0 before the user has answered the hedge dialog.
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickInsureModelListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickInsureModelListener);
                }
                break;
            // Care-mode switch: a tap asks for confirmation and, if confirmed, stores the new
            // value and exits the app.
            case CARE_MODE_BUTTON:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //关怀模式
                startIndex = EsSettingApi.getSystemElderlyOriented();
                // A copy is needed because startIndex is assigned in several cases and so is not
                // effectively final, and the anonymous listener can only capture effectively final
                // locals. The copy is the value restored on cancel.
                int finalStartIndex = startIndex;

                EsClickSlideButton.OnClickBtn clickCareModelListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(final int index) {
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                        // Asks RecyclerView to rebind the language row (46) before the dialog
                        // opens. onBindViewHolder decides that row's visibility from mUnUseItem
                        // and mIsCareMode.
                        notifyItemChanged(TO_SYSTEM_CHANGE_LANGUAGE_ACTIVITY);
                        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
                        dialog.setTitle(mContext.getString(R.string.es_login_password_notice));
                        dialog.addContent(mContext.getString(R.string.es_settings_care_mode_change_content));
                        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // The new value is stored before AppExit is called, so it is
                                // already saved when EsAppManager shuts the app down.
                                EsSettingApi.setSystemElderlyOriented(index);
                                EsAppManager.getAppManager().AppExit(mContext);
                            }

                            @Override
                            public void onCancel() {
                                // Cancel moves the slider back to the index read when this row was
                                // bound; nothing was saved.
                                esClickSlideButton.slideToIndex(finalStartIndex);
                            }
                        });
                        dialog.show();
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickCareModelListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickCareModelListener);
                }
                break;

            // Keep-screen-awake switch: the stored value is read 1-based like the others, but it
            // is written back through a different call.
            case SWITCH_KEEP_SCREEN_ON:
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_close), true));
                list.add(new EsClickWidgetBean(mContext.getString(R.string.es_activity_search_open), true));
                //系统一直保持唤醒
                startIndex = EsSettingApi.getSystemKeepAwake() - 1;
                EsClickSlideButton.OnClickBtn clickKeepScreenOnListener = new EsClickSlideButton.OnClickBtn() {
                    @Override
                    public void clickBtn(int index) {
                        // Writes through EsSettingHelper as a boolean, with index 1 meaning on,
                        // instead of calling an EsSettingApi setter with index + 1.
                        EsSettingHelper.setSystemKeepAwake(index == 1);
                        esBadgeTextView.removeBadge();
                        mClickSettingListener.reSetView(index);
                    }
                };
                if (esClickSlideButton.getData().isEmpty()) {
                    esClickSlideButton.setData(list, startIndex, clickKeepScreenOnListener);
                } else {
                    esClickSlideButton.reFreshData(list, startIndex, clickKeepScreenOnListener);
                }
                break;
            default:
        }
    }

    /**
     * Maps stored quote text sizes 1 to 4 onto small, medium, large and extra-large labels. Any
     * other value, such as 0, returns the empty string, which leaves row 4's value text blank.
     */
    private String quoteTextSizeToStr(Context context, int value) {
        String result = "";
        switch (value) {
            case 1:
                result = context.getString(R.string.es_system_setting_activity_switch_text_size_s);
                break;
            case 2:
                result = context.getString(R.string.es_system_setting_activity_switch_text_size_m);
                break;
            case 3:
                result = context.getString(R.string.es_system_setting_activity_switch_text_size_l);
                break;
            case 4:
                result = context.getString(R.string.es_system_setting_activity_switch_text_size_xl);
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * Maps the clear-position default price 1, 2 and 3 to the rival, market and over labels, with
     * the context passed to the getter.
     */
    private String getClearOrderPriceString() {
        String orderPriceWay;
        switch (EsSettingApi.getTradeClearPositionDefaultPrice(mContext)) {
            case 1:
                orderPriceWay = mContext.getString(R.string.es_setting_trade_order_price_rival);
                break;
            case 2:
                orderPriceWay = mContext.getString(R.string.es_setting_trade_order_price_market);
                break;
            case 3:
                orderPriceWay = mContext.getString(R.string.es_setting_trade_order_price_over);
                break;
            // Any value outside 1 to 3 shows the same rival label as 1, so the row never shows an
            // empty value.
            default:
                orderPriceWay = mContext.getString(R.string.es_setting_trade_order_price_rival);
        }
        return orderPriceWay;
    }

    /**
     * 设置小红点键值
     */
    private void setBadgeTextViewKey(EsBadgeTextView badgeTextView, int button) {
        // Gives each row's title a fixed key string through setKey; the key strings are only
        // passed on, never read in this class. Rows 53 and 54 have no case, so setKey is not
        // called for them, and header rows never reach this method.
        switch (button) {
            case TO_PRICE_CALCULATE_ACTIVITY:
                badgeTextView.setKey("R-S-O-U");

                break;
            case TO_OFFER_PLATE_SETTING_ACTIVITY:
                badgeTextView.setKey("R-S-O-SP");

                break;
            case TO_OFFER_TITLE_SETTING_ACTIVITY:
                badgeTextView.setKey("R-S-O-H");

                break;
            case TO_SWITCH_TEXT_SIZE_ACTIVITY:
                badgeTextView.setKey("R-S-O-Q");

                break;
            case TO_SHIELD_COMMODITY_ACTIVITY:
                badgeTextView.setKey("R-S-O-SC");

                break;
            case SWITCH_CHART_H_OR_V:
                badgeTextView.setKey("R-S-C-SS");

                break;
            case SWITCH_CHART_H_CHILD_VIEW:
                badgeTextView.setKey("R-S-C-SSL");

                break;
            case SWITCH_K_LINE_V_DRAG:
                badgeTextView.setKey("R-S-C-CDP");

                break;
            case SWITCH_K_LINE_REMAINING_TIME:
                badgeTextView.setKey("R-S-C-RT");

                break;
            case SWITCH_K_LINE_LIMIT_LINE:
                badgeTextView.setKey("R-S-C-SK");

                break;
            case DEEP_BUY_RED_SELL_GREEN:
                badgeTextView.setKey("R-S-C-DB");

                break;
            case SHOW_DOT_PUT_QTY_COLUMN:
                badgeTextView.setKey("R-S-C-SD");

                break;
            case MIN_DETAIL_LAST_PRICE_POSITION:
                badgeTextView.setKey("R-S-C-MD");

                break;
            case TO_CHART_DRAW_LINE_SETTING_ACTIVITY:
                badgeTextView.setKey("R-S-C-SL");

                break;
            case TO_KLINE_PERIOD_SETTING_ACTIVITY:
                badgeTextView.setKey("R-S-C-KP");

                break;
            case TO_KLINE_ANALYSIS_PERIOD:
                badgeTextView.setKey("R-S-C-AP");

                break;
            case TO_HIGH_AND_LOW_PRICE_BAND_ACTIVITY:
                badgeTextView.setKey("R-S-C-B");

                break;
            case TO_CHART_OFFER_CONTENT_ACTIVITY:
                badgeTextView.setKey("R-S-C-P");

                break;
            case TO_COMMON_INDEX_SETTING_ACTIVITY:
                badgeTextView.setKey("R-S-C-CI");

                break;
            case TO_COMMON_INDEX_PARAM_ACTIVITY:
                badgeTextView.setKey("R-S-C-IP");

                break;
            case TO_TRADE_ORDER_CONFIRM_ACTIVITY:
                badgeTextView.setKey("R-S-T-E");

                break;
            case SWITCH_TRADE_POP_UP_DIALOG:
                badgeTextView.setKey("R-S-T-R");

                break;
            case SWITCH_TRADE_VIEW_STYLE:
                badgeTextView.setKey("R-S-T-OS");

                break;
            case SWITCH_TRADE_POSITION_FAVORITE_AUTO:
                badgeTextView.setKey("R-S-T-AF");

                break;
            case SWITCH_TRADE_INTELLIGENT_AUTH:
                badgeTextView.setKey("R-S-T-FA");

                break;
            case SWITCH_TRADE_POSITION_QTY:
                badgeTextView.setKey("R-S-T-LW");

                break;
            case SWITCH_TRADE_MATCH_ORDER_SUM:
                badgeTextView.setKey("R-S-T-OD");

                break;
            case SWITCH_TRADE_INSURE_MODEL:
                badgeTextView.setKey("R-S-T-HT");

                break;
            case CARE_MODE_BUTTON:
                badgeTextView.setKey("R-S-S-CM");

                break;
            case TO_TRADE_REVERSE_ORDER_PRICE_ACTIVITY:
                badgeTextView.setKey("R-S-T-RO");

                break;
            case TO_TRADE_CLEAR_ORDER_PRICE_ACTIVITY:
                badgeTextView.setKey("R-S-T-RCP");

                break;
            case TO_TRADE_STOP_LOSS_PARAMS_ACTIVITY:
                badgeTextView.setKey("R-S-T-SL");

                break;
            case TO_TRADE_DRAW_LINE_ACTIVITY:
                badgeTextView.setKey("R-S-T-D");

                break;
            case TO_TRADE_COVER_TODAY_ACTIVITY:
                badgeTextView.setKey("R-S-T-C");

                break;
            case TO_TRADE_DEFAULT_QTY_ACTIVITY:
                badgeTextView.setKey("R-S-T-DO");

                break;
            case TO_TRADE_EXCEED_PRICE_PARAMS_ACTIVITY:
                badgeTextView.setKey("R-S-T-EC");

                break;
            case TO_TRADE_ADD_PRICE_PARAMS_ACTIVITY:
                badgeTextView.setKey("R-S-T-AP");

                break;
            case TO_TRADE_SPLIT_ORDER_ACTIVITY:
                badgeTextView.setKey("R-S-T-SP");

                break;
            case TO_TRADE_MARKET_PRICE_ACTIVITY:
                badgeTextView.setKey("R-S-T-M");

                break;
            case TO_TRADE_DEVIATE_PROMPT_ACTIVITY:
                badgeTextView.setKey("R-S-T-DOP");

                break;
            case TO_TRADE_TITLE_SETTING_ACTIVITY:
                badgeTextView.setKey("R-S-T-T");

                break;
            case TO_TRADE_PAGE_STYLE_SETTING_ACTIVITY:
                badgeTextView.setKey("R-S-T-PG");

                break;
            case TO_SYSTEM_REMIND_MODE_ACTIVITY:
                badgeTextView.setKey("R-S-S-A");

                break;
            case TO_SYSTEM_CHANGE_LANGUAGE_ACTIVITY:
                badgeTextView.setKey("R-S-S-L");

                break;
            case TO_SYSTEM_COLOR_SCHEMES_ACTIVITY:
                badgeTextView.setKey("R-S-S-C");

                break;
            case SWITCH_KEEP_SCREEN_ON:
                badgeTextView.setKey("R-S-S-K");

                break;
            case TO_TRADE_LOCK_ACCOUNT_ACTIVITY:
                badgeTextView.setKey("R-S-S-TLO");

                break;
            case TO_SYSTEM_CODE_TABLE_ACTIVITY:
                badgeTextView.setKey("R-S-S-CO");

                break;
            case SWITCH_QUOTE_ADDRESS:
                badgeTextView.setKey("R-S-S-U");

                break;
            default:
        }
    }

    /**
     * Arrow row holder. Title, clickable container and divider are looked up once by id when the
     * holder is created and reused on every bind.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        private final EsBadgeTextView mSettingTitleName;
        private final RelativeLayout mSettingLayout;
        private final View mLine;
        public CommonViewHolder(@NonNull View view) {
            super(view);
            mSettingTitleName = view.findViewById(R.id.es_item_text);
            // Taps are wired to this container, not to the whole item view, so the click area is
            // whatever this view covers in the layout.
            mSettingLayout = view.findViewById(R.id.es_item_RL);
            mLine = view.findViewById(R.id.es_item_line);
        }
    }

    /**
     * Same views as the arrow row plus the right-hand value text, which onBindViewHolder fills
     * from getChosenSettingString.
     */
    class HasTextViewHolder extends RecyclerView.ViewHolder {
        private final EsBadgeTextView mSettingTitleName;
        private final TextView mSettingText;
        private final RelativeLayout mSettingLayout;
        private final View mLine;
        public HasTextViewHolder(@NonNull View view) {
            super(view);
            mSettingTitleName = view.findViewById(R.id.es_item_text);
            // This view only shows the current value; the row's click still goes to the container
            // found next.
            mSettingText = view.findViewById(R.id.es_item_select_text);
            mSettingLayout = view.findViewById(R.id.es_item_RL);
            mLine = view.findViewById(R.id.es_item_line);
        }
    }

    /**
     * Switch row holder. It has no clickable container, because the slide button's listener does
     * all the work.
     */
    class HasChosenViewHolder extends RecyclerView.ViewHolder {
        private final EsBadgeTextView mSettingTitleName;
        private final EsClickSlideButton mEsClickSlideButton;
        private final View mLine;
        public HasChosenViewHolder(@NonNull View view) {
            super(view);
            mSettingTitleName = view.findViewById(R.id.es_item_text);
            // The slide button's width is set from this holder's layout params on each bind, and
            // widened for row 28.
            mEsClickSlideButton = view.findViewById(R.id.es_item_switch);
            mLine = view.findViewById(R.id.es_item_line);
        }
    }

    /**
     * Header row holder, holding a single title view looked up by its own id.
     */
    class BlankViewHolder extends RecyclerView.ViewHolder {
        private final TextView mSettingTitleName;
        public BlankViewHolder(@NonNull View view) {
            super(view);
            // This id differs from the es_item_text id used by the other three holders, because
            // headers use their own layout.
            mSettingTitleName = view.findViewById(R.id.es_item_setting_name_text);
        }
    }

    /**
     * Callbacks from the adapter to the host screen: one after most switch changes, one when the
     * user tries to turn on intelligent auth while logged in.
     */
    interface OnClickSettingListener {
        /**
         * Receives the newly chosen 0-based index after the value is stored; the row or setting
         * that changed is not passed. The intelligent-auth switch never calls it.
         */
        void reSetView(int index);

        /**
         * Called only from row 27, when the user picks on and an account is logged in. By then the
         * adapter has already slid the switch back to off.
         */
        void showBiometricIdDialog();
    }

}
