/*
 * Builds the right-side settings panel: a header showing the current trading login, and a
 * RecyclerView of feature rows, each named by a short key string. The row keys come from a
 * '#'-separated string resource. The adapter asks this view, through one callback object, for each
 * key's icon, title, badge count, red-dot flag and visibility, and sends taps to onTagClick, which
 * opens the matching screen or asks for a login first. updateData runs 500 ms after the view
 * becomes visible; it refreshes the header and recounts unread messages and active strategy orders
 * into the fields the badge callbacks read. While attached to a window, the view also listens on
 * the EventBus for trade events and updates the shown login count.
 */
package com.zenbenia.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsMessageData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.EsKLineMultiCycleActivity;
import com.zenbenia.ui.kline.EsOptionVolatilityActivity;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageActivity;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageTradeActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.login.EsLoginWebActivity;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EsTrade 右侧面板配置项：右侧面板更多配置页面
 */
public class EsSetting extends RelativeLayout {

    /**
     * Used as the caller label for the search screen, and as the prefix of the star-login targets
     * built in onTagClick, e.g. "EsSetting" + "QM" gives "EsSettingQM".
     */
    public static final String TAG = "EsSetting";

    /**
     * Assigned first in init, before any view lookup. getItemIcon and getTagName return an empty
     * string while it is null.
     */
    protected Context mContext;
    /**
     * Created in initRecycleView. updateData and refreshView call notifyDataSetChanged on it, so
     * they work only after init has finished.
     */
    protected EsSettingItemAdapter mAdapter;

    /**
     * Header views bound in initLoginLl. updateData shows either the logged-in group (mLoggedLl,
     * mLoggedContentLl) or the logged-out group (mUnLoggedTV, mNextIcon), never both.
     */
    private EsIconTextView mLogIcon;
    private TextView mNextIcon;
    private TextView mLoggedTitle;
    private TextView mLoggedNumTv;
    private TextView mUnLoggedTV;
    private LinearLayout mLoggedLl;
    private LinearLayout mLoginLl;
    private LinearLayout mLoggedContentLl;
    // 适老化模式
    private boolean mIsCareMode = false;
    public static final String KEY_ITEM_SEPARATOR = "-";
    // 历史成绩
    public static final String KEY_ITEM_PERSONAL_PERFORMANCE = "ML";
    // 交易
    public static final String KEY_ITEM_SETTING = "S";
    // 价格预警
    public static final String KEY_ITEM_QUOTE_MONITOR = "QM";
    /**
     * Row key for adding a price alert on the K-line's current contract. It shares the price-alert
     * icon with QM, but its tap needs a current contract.
     */
    public static final String KEY_ITEM_ADD_QUOTE_MONITOR = "AQM";
    // 数据预警
    public static final String KEY_ITEM_DRAW_LINE_MONITOR = "DLM";
    // 区间统计
    public static final String KEY_ITEM_INTERVAL_STATISTICS = "IS";
    // 常用指标
    public static final String KEY_ITEM_COMMON_INDEX = "CI";
    // 多周期
    public static final String KEY_ITEM_MULTI_PERIOD = "MU";
    // 临时修改画线设置
    public static final String KEY_ITEM_TEMPORARY_CHANGE_DRAW_LINE_SETTING = "TCD";
    // 坐标反转
    public static final String KEY_ITEM_COORDINATE_REVERSAL = "CR";
    // 期权隐含波动率
    public static final String KEY_ITEM_OPTION_IMPLY_VOLATILITY = "OIV";
    /**
     * Row key for managing drawn lines. isShowItem hides it in care mode, and its tap requires a
     * quote login.
     */
    public static final String KEY_ITEM_DRAW_LINE_MANAGE = "DM";
    /**
     * These keys are compared by value against the tokens split from getItemString, so each must
     * stay distinct and must match the spelling used in that resource.
     */
    public static final String KEY_ITEM_ABOUT_TRADE = "AT";
    public static final String KEY_ITEM_MESSAGE = "M";
    public static final String KEY_ITEM_STORE = "ST";
    public static final String KEY_ITEM_TRADE_CALENDAR = "TC";
    public static final String KEY_ITEM_OPEN_ACCOUNT = "OA";
    public static final String KEY_ITEM_BANK_TRANSITION = "BT";
    public static final String KEY_ITEM_ABOUT = "A";
    public static final String KEY_ITEM_CHAMPION = "DT";
    /**
     * Splits the row-list string in refreshView. For example, "S#QM#A" yields three rows in that
     * order.
     */
    public static final String KEY_STRING_SEPARATOR = "#";
    public static final String KEY_ITEM_SEARCH_CONTRACT = "SC";
    /**
     * The title of this row depends on EsDataApi.isQuoteLogin at bind time, so it changes only
     * when the adapter rebinds.
     */
    public static final String KEY_ITEM_QUOTE_LOGIN = "QL";

    // 条件单
    public static final String KEY_ITEM_CONDITION_ORDER = "CO";
    /**
     * The badge on this row shows mStoplpNum, as counted by queryStrategy.
     */
    public static final String KEY_ITEM_STOP_LOSS = "SL";
    /**
     * Its tap goes to goLoginToStopOpen or goStopOpen, depending on trading login.
     */
    public static final String KEY_ITEM_STOP_OPEN = "SO";
    //云套
    public static final String KEY_ITEM_CLOUD_ARBITRAGE = "CA";
    /**
     * A tap on this row passes through the contract checks in onTagClick before
     * goCloudArbitrageTrade is reached.
     */
    public static final String KEY_ITEM_CLOUD_ARBITRAGE_TRADE = "CAT";
    //走势图条件单
    public static final String KEY_ITEM_ADD_CONDITION_ORDER = "ACO";

    /**
     * Unread message count from updateData. isShowRedDot shows the dot on M when it is above zero.
     */
    private int mMessageNum;
    /**
     * Active condition-order and stop-order counts written by queryStrategy. Both are 0 until it
     * first runs, and both are reset to 0 when there is no current account.
     */
    private int mConditionNum;
    private int mStoplpNum;

    /**
     * Root of the inflated layout. Its width is set from EsCareEngine in initLoginLl, and setColor
     * paints its background.
     */
    private RelativeLayout mMainLayout;

    /**
     * Every constructor ends in init, so each instance inflates and builds its rows once.
     */
    public EsSetting(Context context) {
        super(context);
        init(context);
    }

    public EsSetting(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsSetting(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EsSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Created in init. onVisibilityChanged checks it for null, so a visibility callback that
     * arrives before init has assigned it does nothing.
     */
    private Handler mHandler;

    /**
     * 前面写标识符，然后用#隔开
     */
    protected String getItemString() {
        // Protected so a subclass can supply a different row list. The string is taken from
        // resources each time refreshView runs.
        return mContext.getString(R.string.es_right_plate_configuration);
    }


    /**
     * Protected hook that onTagClick calls for the DT key.
     */
    protected void goChampion() {
        EsUIApi.startChampionActivity();
    }

    //跳转止损开仓
    protected void goStopOpen() {
        // Called only after onTagClick has confirmed a trading login. It passes "EsSetting" as the
        // source and an empty second argument.
        EsUIApi.startStopLossOPenActivity("EsSetting", "");
    }

    protected void goLoginToStopOpen() {
        // Opens the login screen with a target name, used for the stop-open row when no trading
        // login exists.
        EsUIApi.startLoginActivity("orderWithStopActivity");
    }

    /**
     * 点击跳转到检索页面
     */
    protected void goSearch() {
        // Passes TAG as the caller of the search screen.
        EsUIApi.startSearchActivity(TAG);
    }

    /**
     * 更新登录账号信息、消息和策略单数量
     */
    @SuppressLint("NotifyDataSetChanged")
    protected void updateData() {
        // The login count decides which header group shows. Zero shows the prompt and arrow;
        // anything else shows the current account number and the count, e.g. two logins show "2".
        int loginCount = EsLoginAccountData.getInstance().getListLoginData().size();
        if (loginCount == 0) {
            mLoggedLl.setVisibility(GONE);
            mLoggedContentLl.setVisibility(GONE);
            mUnLoggedTV.setVisibility(VISIBLE);
            mNextIcon.setVisibility(VISIBLE);
        } else {
            mLoggedLl.setVisibility(VISIBLE);
            mLoggedContentLl.setVisibility(VISIBLE);
            mUnLoggedTV.setVisibility(GONE);
            mNextIcon.setVisibility(GONE);
            // This branch reads the current account without a null check, so a current account
            // must exist whenever the login list is non-empty.
            EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance()
                    .getCurrentAccount();
            mLoggedTitle.setText(account.getUserNo());
            mLoggedNumTv.setText(String.valueOf(loginCount));
        }

        // Makes every row ask the callbacks again, so visibility (ML depends on login), titles (QL
        // depends on quote login) and badges follow the new state.
        mAdapter.notifyDataSetChanged();
        // Feeds isShowRedDot for the message row.
        mMessageNum = EsMessageData.getInstance().getUnReadMessageCount(mContext);
        // Refreshes mConditionNum and mStoplpNum for the badges on CO and SL.
        queryStrategy();
    }

    /**
     * The order matters. mContext is needed by every lookup. The layout must be inflated before
     * the findViewById calls in initLoginLl and initRecycleView. setColor comes last because it
     * uses the views those two methods bind.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.es_setting, this);
        // Care mode holds only when the elderly-oriented setting equals 1. It is read once here,
        // so a later change in that setting has no effect on an existing instance.
        mIsCareMode = EsSettingApi.getSystemElderlyOriented() == 1;
        // The no-argument Handler binds to the Looper of the constructing thread, so updateData
        // runs there when posted from onVisibilityChanged.
        mHandler = new Handler();
        initLoginLl(context);
        initRecycleView(context);
        setColor();
    }

    /**
     * 添加登录账号信息
     */
    private void initLoginLl(Context context) {
        mMainLayout = findViewById(R.id.es_setting_main_layout);
        // 适老化UI
        mMainLayout.getLayoutParams().width = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x684);
        mLoginLl = findViewById(R.id.es_setting_login_ll);
        mLoggedLl = findViewById(R.id.es_setting_logged_ll);
        mLoggedContentLl = findViewById(R.id.es_setting_logged_content);
        mUnLoggedTV = findViewById(R.id.es_setting_unlogin_textview);
        mNextIcon = findViewById(R.id.es_setting_login_next_icon);
        mLoggedTitle = findViewById(R.id.es_setting_logged_title);
        mLoggedNumTv = findViewById(R.id.es_setting_logged_num);
        mLogIcon = findViewById(R.id.es_setting_login_icon);
        // A header tap opens the current account's hall web page when a trading login exists;
        // otherwise it opens the login screen.
        mLoginLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EsLoginAccountData.getInstance().hasLogin()) {
                    goPalmHallWeb();
                } else {
                    EsUIApi.startLoginActivity();
                }
            }
        });

        // The icon width is changed only when the view already has layout params, which avoids a
        // null dereference.
        ViewGroup.LayoutParams layoutParams = mLogIcon.getLayoutParams();
        if(layoutParams != null) {
            layoutParams.width = (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x161);
        }
        // 未登录账号的时候不显示
        mLoggedLl.setVisibility(GONE);
    }

    /**
     * Protected so a subclass can replace the list setup. It must set mAdapter, because updateData
     * and refreshView use it.
     */
    protected void initRecycleView(Context context) {
        RecyclerView rv = findViewById(R.id.es_setting_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);

        mAdapter = new EsSettingItemAdapter();
        // Every adapter query is forwarded to an overridable method of this view. A subclass
        // therefore changes row icons, names, badges, visibility or tap handling by overriding
        // those methods, without touching the adapter.
        EsSettingItemAdapter.OnItemCallback callback = new EsSettingItemAdapter.OnItemCallback() {
            @Override
            public String getIcon(String key) {
                return getItemIcon(key);
            }

            @Override
            public String getName(String key) {
                return getTagName(key);
            }

            @Override
            public int getBadgeNum(String key) {
                return EsSetting.this.getItemBadgeItem(key);
            }

            @Override
            public boolean isShowRedDots(String key) {
                return EsSetting.this.isShowRedDot(key);
            }

            @Override
            public boolean isShow(String key) {
                return EsSetting.this.isShowItem(key);
            }

            @Override
            public void onClick(String key) {
                onTagClick(key);
            }

            @Override
            public String getBadgeDataKey(String key) {
                return getBadgeKey(key);
            }
        };
        mAdapter.setCallback(callback);
        rv.setAdapter(mAdapter);

        // Filled before the pool is sized, so getItemCount already reflects the row count.
        refreshView();
        // Lets the recycled-view pool for view type 1 hold as many holders as there are rows, e.g.
        // up to 12 for a 12-row list.
        rv.getRecycledViewPool().setMaxRecycledViews(1, mAdapter.getItemCount());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshView() {
        // Rebuilds the whole list from getItemString each time. String.split drops trailing empty
        // tokens, so "S#QM#" gives S and QM. An inner gap such as "S##QM" keeps an empty key,
        // which gets an empty icon and title from the default branches.
        List<String> itemArr = new ArrayList<>();
        String[] arr = getItemString().split(KEY_STRING_SEPARATOR);
        Collections.addAll(itemArr, arr);
        mAdapter.setData(itemArr);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes. Each change to
        // VISIBLE queues one updateData call 500 ms later; hidden states queue nothing.
        if (visibility == VISIBLE) {
            if (mHandler != null) {
                mHandler.postDelayed(this::updateData, 500);
            }
        }
    }

    public void setAdapterKline(boolean isKline) {
        // Null-checked so it can be called before initRecycleView has created the adapter.
        if (mAdapter != null) {
            mAdapter.setIsKLine(isKline);
        }
    }

    protected String getItemIcon(String key) {
        // A null key throws a NullPointerException from the string switch. Unknown keys fall to
        // the default branch and return an empty string. Several keys share an icon, e.g. QM and
        // AQM, or SL, SO, CO and ACO.
        if (mContext == null) {
            return "";
        }
        switch (key) {
            // 交易
            case KEY_ITEM_SETTING:
                return mContext.getString(R.string.es_icon_tab_trade_new);
            // 历史成绩
            case KEY_ITEM_PERSONAL_PERFORMANCE:
                return mContext.getString(R.string.es_icon_multiple_accounts_new);
            // 价格预警
            case KEY_ITEM_QUOTE_MONITOR:
            case KEY_ITEM_ADD_QUOTE_MONITOR:
                return mContext.getString(R.string.es_icon_new_warning);
            // 数据预警
            case KEY_ITEM_DRAW_LINE_MONITOR:
                return mContext.getString(R.string.es_icon_draw_line_monitor);
            // 临时改画线设置
            case KEY_ITEM_TEMPORARY_CHANGE_DRAW_LINE_SETTING:
                return mContext.getString(R.string.es_icon_draw_line);
            case KEY_ITEM_DRAW_LINE_MANAGE:
                return mContext.getString(R.string.es_icon_manage);
            case KEY_ITEM_STOP_LOSS:
            case KEY_ITEM_STOP_OPEN:
            case KEY_ITEM_CONDITION_ORDER:
            case KEY_ITEM_ADD_CONDITION_ORDER:
                return mContext.getString(R.string.es_icon_strategy_trade_new);
            case KEY_ITEM_ABOUT_TRADE:
                return mContext.getString(R.string.es_icon_about_trade_new);
            case KEY_ITEM_MESSAGE:
                return mContext.getString(R.string.es_icon_message_new);
            case KEY_ITEM_STORE:
                return mContext.getString(R.string.es_icon_mall);
            case KEY_ITEM_TRADE_CALENDAR:
                return mContext.getString(R.string.es_icon_calendar);
            case KEY_ITEM_OPEN_ACCOUNT:
                return mContext.getString(R.string.es_icon_open_account_new);
            case KEY_ITEM_BANK_TRANSITION:
                return mContext.getString(R.string.es_icon_about_new);
            case KEY_ITEM_ABOUT:
                return mContext.getString(R.string.es_icon_about_new);
            case KEY_ITEM_CHAMPION:
                return mContext.getString(R.string.es_icon_champion);
            case KEY_ITEM_QUOTE_LOGIN:
                return mContext.getString(R.string.es_icon_chosen_cloud);
            case KEY_ITEM_COMMON_INDEX:
                return mContext.getString(R.string.es_icon_common_index);
            case KEY_ITEM_COORDINATE_REVERSAL:
                return mContext.getString(R.string.es_icon_reversal);
            case KEY_ITEM_INTERVAL_STATISTICS:
                return mContext.getString(R.string.es_icon_area_count);
            case KEY_ITEM_SEARCH_CONTRACT:
                return mContext.getString(R.string.es_icon_chosen_search);
            case KEY_ITEM_OPTION_IMPLY_VOLATILITY:
                return mContext.getString(R.string.es_icon_tab_quote);
            case KEY_ITEM_MULTI_PERIOD:
                return mContext.getString(R.string.es_icon_multi_invest);
            case KEY_ITEM_CLOUD_ARBITRAGE:
                return mContext.getString(R.string.es_icon_cloud_arbitrage);
            case KEY_ITEM_CLOUD_ARBITRAGE_TRADE:
                return mContext.getString(R.string.es_icon_cloud_arbitrage);
            default:
                return "";
        }
    }

    protected String getTagName(String key) {
        if (mContext == null) {
            return "";
        }
        // The only key whose title varies at runtime is QL: it shows the cloud-service title after
        // a quote login and the login title before one.
        switch (key) {
            case KEY_ITEM_PERSONAL_PERFORMANCE:
                return mContext.getString(R.string.es_setting_personal_performance);
            case KEY_ITEM_SETTING:
                return mContext.getString(R.string.es_setting_setting);
            case KEY_ITEM_QUOTE_MONITOR:
                return mContext.getString(R.string.es_setting_fragment_price_warn);
            case KEY_ITEM_DRAW_LINE_MONITOR:
                return mContext.getString(R.string.es_setting_draw_line_monitor);
            case KEY_ITEM_TEMPORARY_CHANGE_DRAW_LINE_SETTING:
                return mContext.getString(R.string.es_setting_temporary_change_draw_line_setting);
            case KEY_ITEM_OPTION_IMPLY_VOLATILITY:
                return mContext.getString(R.string.es_setting_option_imply_volatility);
            case KEY_ITEM_COMMON_INDEX:
                return mContext.getString(R.string.es_setting_common_index);
            case KEY_ITEM_MULTI_PERIOD:
                return mContext.getString(R.string.es_setting_multi_period);
            case KEY_ITEM_INTERVAL_STATISTICS:
                return mContext.getString(R.string.es_setting_interval_statistics);
            case KEY_ITEM_COORDINATE_REVERSAL:
                return mContext.getString(R.string.es_setting_coordinate_reversal);
            case KEY_ITEM_DRAW_LINE_MANAGE:
                return mContext.getString(R.string.es_setting_draw_line_manage);
            case KEY_ITEM_CONDITION_ORDER:
                return mContext.getString(R.string.es_condition_order);
            case KEY_ITEM_CLOUD_ARBITRAGE:
                return mContext.getString(R.string.es_could_arbitrage);
            case KEY_ITEM_CLOUD_ARBITRAGE_TRADE:
                return mContext.getString(R.string.es_could_arbitrage_kline_set_order);
            case KEY_ITEM_ADD_CONDITION_ORDER:
                return mContext.getString(R.string.es_kline_activity_add_condition_order);
            case KEY_ITEM_ABOUT_TRADE:
                return mContext.getString(R.string.es_setting_about_trade);
            case KEY_ITEM_MESSAGE:
                return mContext.getString(R.string.es_setting_message);
            case KEY_ITEM_STORE:
                return mContext.getString(R.string.es_setting_store);
            case KEY_ITEM_TRADE_CALENDAR:
                return mContext.getString(R.string.es_setting_trade_calendar);
            case KEY_ITEM_OPEN_ACCOUNT:
                return mContext.getString(R.string.es_setting_open_account_online);
            case KEY_ITEM_BANK_TRANSITION:
                return mContext.getString(R.string.es_setting_bank_transfer);
            case KEY_ITEM_ABOUT:
                return mContext.getString(R.string.es_setting_about);
            case KEY_ITEM_STOP_OPEN:
                return mContext.getString(R.string.es_setting_fragment_stop_open);
            case KEY_ITEM_ADD_QUOTE_MONITOR:
                return mContext.getString(R.string.es_kline_activity_add_price_warn_monitor);
            case KEY_ITEM_STOP_LOSS:
                return mContext.getString(R.string.es_setting_stop_trade);
            case KEY_ITEM_CHAMPION:
                return mContext.getString(R.string.es_setting_change_champion);
            case KEY_ITEM_QUOTE_LOGIN:
                if (EsDataApi.isQuoteLogin()) {
                    return mContext.getString(R.string.es_activity_cloud_service_title);
                } else {
                    return mContext.getString(R.string.es_activity_estar_login_title);
                }
            case KEY_ITEM_SEARCH_CONTRACT:
                return mContext.getString(R.string.es_setting_contract_search);

            default:
                return "";
        }
    }

    /**
     * 返回各个TAG的Badge上显示的数量
     *
     * @param key TAG
     * @return 数量，-1表示不显示
     */
    private int getItemBadgeItem(String key) {
        // Only CO and SL return counts. Every other key returns -1, which means no badge. The
        // counts are whatever the last queryStrategy left.
        if (KEY_ITEM_CONDITION_ORDER.equals(key)) {
            return mConditionNum;
        } else if (KEY_ITEM_STOP_LOSS.equals(key)) {
            return mStoplpNum;
        } else if (KEY_ITEM_MESSAGE.equals(key)) {
            return -1;
        } else if (KEY_ITEM_STOP_OPEN.equals(key)) {
            return -1;
        } else if (KEY_ITEM_TEMPORARY_CHANGE_DRAW_LINE_SETTING.equals(key)) {
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * 是否显示小红点
     *
     * @param key TAG
     * @return
     */
    private boolean isShowRedDot(String key) {
        // Only two keys can show a dot: M when mMessageNum is above zero, and A when EsSPHelper's
        // version flag is set. All others return false.
        boolean isShow = false;
        if (KEY_ITEM_MESSAGE.equals(key)) { // 消息
            isShow = mMessageNum > 0;
        } else if (KEY_ITEM_ABOUT.equals(key)) {
            isShow = EsSPHelper.getIsVersionLower(mContext);
        }
        return isShow;
    }

    /**
     * 是否显示某个TAG
     *
     * @param key TAG
     * @return
     */
    private boolean isShowItem(String key) {
        // Keys default to visible. ML needs a trading login and no care mode, and DM needs no care
        // mode. For example, being logged in while in care mode still hides ML.
        boolean isShow = true;
        switch (key) {
            case KEY_ITEM_PERSONAL_PERFORMANCE:
                isShow = EsLoginAccountData.getInstance().hasLogin() && !this.mIsCareMode;
                break;
            case KEY_ITEM_DRAW_LINE_MANAGE:
                isShow = !this.mIsCareMode;
                break;
            default:
                isShow = true;
                break;
        }

        return isShow;
    }

    protected String getBadgeKey(String key) {
        // Returns an empty key for every row here. It is protected so a subclass can give rows a
        // badge data key.
        return "";
    }

    protected void onTagClick(String key) {
        // Each case either opens a screen or, when the required login is missing, opens a login
        // screen with a target name. Trading-login rows use hasLogin; price-alert and drawing rows
        // use EsDataApi.isQuoteLogin instead.
        switch (key) {
            case KEY_ITEM_PERSONAL_PERFORMANCE:
                EsUIApi.startPersonalPerformance(getContext());
                break;
            case KEY_ITEM_SETTING:
                EsUIApi.startSystemSettingActivity();
                break;
            // 交易条件单
            case KEY_ITEM_CONDITION_ORDER:
                if (EsLoginAccountData.getInstance().hasLogin()) {
                    // 认证用户，条件单功能
                    EsUIApi.startConditionalOrderActivity();
                } else {
                    // 非认证用户跳转登录界面
                    EsUIApi.startLoginActivity("conditionalOrderActivity");
                }
                break;
            case KEY_ITEM_STOP_LOSS:
                if (EsLoginAccountData.getInstance().hasLogin()) {
                    //认证用户，止损跳转列表
                    EsUIApi.startEsStrategyStopActivity();
                } else {
                    //未认证用户，跳转登录页
                    EsUIApi.startLoginActivity("stopLPOrderActivity");
                }
                break;
            //云套交易
            case KEY_ITEM_CLOUD_ARBITRAGE_TRADE: {
                // The cloud arbitrage trade row needs a current K-line contract that is either a
                // cloud arbitrage or an arbitrage contract. The next two checks apply only to
                // cloud arbitrage contracts, so a plain arbitrage contract goes straight to
                // goCloudArbitrageTrade.
                Contract contract = EsKLineData.getInstance().getContract();
                if (contract == null || (!contract.isCloudArbitrageContract() && !contract.isArbitrageContract())) {
                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_one_contract_tip);
                    // This return, like the one below, skips the EsEventMessage post at the end of
                    // the method.
                    return;
                }

                if (contract.isCloudArbitrageContract() && !EsCouldArbitrageUtil.isCouldArbitrageSupportTrade((CloudArbitrageContract) contract)) {
                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_not_support_contract_tip);
                    return;
                }

                // A cloud contract missing from the chosen list must be added before trading, so
                // the user is asked first. The click event at the end is posted as soon as the
                // dialog is shown, before the user answers.
                if (contract.isCloudArbitrageContract() && !EsCouldArbitrageUtil.getChooseCloudContract().contains(contract)) {
                    EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mContext);
                    dialog.addContent(mContext.getString(R.string.es_could_arbitrage_contract_add_chosen_could_arbitrage_tip));
                    dialog.setConfirm(mContext.getString(R.string.es_add_to));
                    dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {

                            // On confirm, the contract is saved through
                            // addCloudArbitrageContractMMKV, and added to the in-memory chosen
                            // list only if absent, so the list gets no duplicate. The trade screen
                            // opens afterwards. Cancel leaves everything unchanged.
                            List<CloudArbitrageContract> cloudArbitrageContractList = new ArrayList<>();
                            cloudArbitrageContractList.add((CloudArbitrageContract) contract);

                            EsCouldArbitrageUtil.addCloudArbitrageContractMMKV(cloudArbitrageContractList);
                            List contracts = EsCouldArbitrageUtil.getChooseCloudContract();
                            if (!contracts.contains(contract)) {
                                contracts.add(contract);
                            }
                            EsCouldArbitrageUtil.setChooseCloudContract(contracts);
                            goCloudArbitrageTrade(contract);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                } else {
                    goCloudArbitrageTrade(contract);
                }


                break;
            }
            case KEY_ITEM_DRAW_LINE_MONITOR:
                // With a quote login, this only sets the draw-warning flag on EsKLineData and
                // opens no screen here.
                if (EsDataApi.isQuoteLogin()) {
                    EsKLineData.getInstance().setDrawWarning(true);
                } else {
                    // 未登录星耀云则跳转到星耀云登录页
                    EsUIApi.startStarLoginActivity();

                }

                break;
            case KEY_ITEM_MESSAGE:
                EsUIApi.startMessageActivity();
                break;
            case KEY_ITEM_OPEN_ACCOUNT:
                EsUIApi.startOpenOnlineActivity();
                break;
            case KEY_ITEM_ABOUT:
                EsUIApi.startAboutActivity();
                break;
            case KEY_ITEM_ABOUT_TRADE:
                if (EsLoginAccountData.getInstance().hasLogin()) {
                    EsUIApi.startTradeAboutActivity();
                } else {
                    EsUIApi.startLoginActivity("tradeAboutActivity");
                }
                break;
            case KEY_ITEM_BANK_TRANSITION:
                if (EsLoginAccountData.getInstance().hasLogin()) {
                    EsUIApi.startBankTransferActivity();
                } else {
                    EsUIApi.startLoginActivity("bankTransferActivity");
                }
                break;
            case KEY_ITEM_TRADE_CALENDAR:
                EsUIApi.startTradeCalendarActivity();
                break;
            case KEY_ITEM_STORE:
                EsUIApi.startEstarStoreActivity();
                break;
            case KEY_ITEM_CHAMPION:
                goChampion();
                break;
            case KEY_ITEM_STOP_OPEN:
                if (!EsLoginAccountData.getInstance().hasLogin()) {
                    goLoginToStopOpen();
                    break;
                }
                goStopOpen();
                break;
            case KEY_ITEM_COMMON_INDEX:
                // Builds a KLineEvent from fixed sender and action values and posts it on the
                // default EventBus instead of opening a screen.
                KLineEvent kLineEvent = new KLineEvent.Builder()
                        .setSender(2)
                        .setAction(1002)
                        .buildEvent();
                EventBus.getDefault().post(kLineEvent);

                break;
            case KEY_ITEM_QUOTE_LOGIN:
                EsUIApi.startStarLoginActivity();
                break;
            case KEY_ITEM_SEARCH_CONTRACT:
                //检索合约
                goSearch();
                break;
            case KEY_ITEM_OPTION_IMPLY_VOLATILITY:
                // Opens only when the current K-line contract exists and is an option contract;
                // otherwise the tap does nothing except post the closing event.
                if (EsKLineData.getInstance().getContract() != null && EsKLineData.getInstance().getContract().isOptionContract()) {
                    mContext.startActivity(new Intent(mContext, EsOptionVolatilityActivity.class));
                }
                break;
            case KEY_ITEM_MULTI_PERIOD:
                mContext.startActivity(new Intent(mContext, EsKLineMultiCycleActivity.class));
                break;
            case KEY_ITEM_CLOUD_ARBITRAGE:
                mContext.startActivity(new Intent(mContext, EsCloudArbitrageActivity.class));
                break;
            case KEY_ITEM_ADD_CONDITION_ORDER: {
                // Both branches need a current contract. With none, nothing opens, whether or not
                // a trading login exists.
                Contract contract = EsKLineData.getInstance().getContract();
                if (EsLoginAccountData.getInstance().hasLogin()) {
                    //认证用户，新增条件单
                    if (contract != null) {
                        EsUIApi.startEsStrategyActivity("klineActivity", contract.getContractNo());
                    }
                } else {
                    //未认证用户，跳转登录页
                    if (contract != null) {
                        EsUIApi.startLoginActivity("strategyActivity", contract.getContractNo());
                    }
                }

                break;
            }
            case KEY_ITEM_ADD_QUOTE_MONITOR: {
                Contract contract = EsKLineData.getInstance().getContract();
                // Gated by quote login, not trading login. The login target is TAG plus the key,
                // e.g. "EsSettingAQM", along with the contract number.
                if (EsDataApi.isQuoteLogin()) {
                    if (contract != null) {
                        EsUIApi.startEsPriceWarningEditActivity(contract.getContractNo());
                    }
                } else if (contract != null) {
                    EsUIApi.startStarLoginActivity(TAG + key, contract.getContractNo());
                }
                break;
            }
            case KEY_ITEM_QUOTE_MONITOR:
                if (EsDataApi.isQuoteLogin()) {
                    EsUIApi.startEsPriceWarnActivity();
                } else {
                    EsUIApi.startStarLoginActivity(TAG + key);
                }
                break;
            case KEY_ITEM_DRAW_LINE_MANAGE:
                if (EsDataApi.isQuoteLogin()) {
                    // Casts getContext to Activity, so this row needs the view to be inflated with
                    // an Activity context; any other context throws a ClassCastException.
                    EsUIApi.startAnalysisManageActivity((Activity) getContext());
                } else {
                    EsUIApi.startStarLoginActivity(TAG + key);
                }
                break;
            default:
                break;
        }

        // Posted after every tap, including unknown keys. Only the two early returns in the cloud
        // arbitrage trade case skip it.
        EventBus.getDefault().post(new EsEventMessage(-1, 12));
    }

    private void goPalmHallWeb() {
        // Does nothing when there is no current account or its hall URL is null or empty. The
        // title extra is a fixed string.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }
        String palmHallUrl = account.getHallUrl();
        if (TextUtils.isEmpty(palmHallUrl)) {
            return;
        }
        Intent intent = new Intent(mContext, EsLoginWebActivity.class);
        intent.putExtra("title", "掌厅");
        intent.putExtra("url", palmHallUrl);

        mContext.startActivity(intent);
    }

    /**
     * 查询条件单、止损以有效状态委托的个数
     */

    public void queryStrategy() {

        // Counts the current account's strategy orders into two badges. Types L, B, F, O, P, S, T
        // and U count toward the stop badge when judgeStopLpState accepts their state. Types A, C,
        // D and E count toward the condition badge when judgeConditionState accepts it. Other
        // types and null entries are ignored.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();

        int conditionNum = 0;
        int lpNum = 0;

        if (account != null) {
            List<OrderData> orderDataList = EsDataApi.getOrderData(
                    account.getCompanyNo(),
                    account.getUserNo(),
                    account.getAddrTypeNo(),
                    true, "");

            // Example: three type-A orders with states 'H', 'N' and 'Q' give conditionNum 2,
            // because only 'H' is rejected. The same three states under type L give lpNum 1,
            // because 'N' is also rejected there.
            for (OrderData data : orderDataList) {
                if (data == null) {
                    continue;
                }
                char strategyType = data.getStrategyType();
                char orderState = data.getOrderState();
                switch (strategyType) {
                    case 'L':
                    case 'B':
                    case 'F':
                    case 'O':
                    case 'P':
                    case 'S':
                    case 'T':
                    case 'U':
                        if (judgeStopLpState(orderState)) {
                            lpNum++;
                        }
                        break;
                    case 'A':
                    case 'C':
                    case 'D':
                    case 'E':
                        if (judgeConditionState(orderState)) {
                            conditionNum++;
                        }
                        break;
                    default:
                        break;
                }

            }

            // The fields are written only after the whole list has been counted, so the badge
            // callbacks never read a partial count.
            mConditionNum = conditionNum;
            mStoplpNum = lpNum;
        } else {
            mConditionNum = 0;
            mStoplpNum = 0;
        }
    }

    /**
     * 根据返回的委托状态，判断条件单已有效的委托
     *
     * @param orderState
     * @return
     */
    private boolean judgeConditionState(char orderState) {
        // Every state is accepted except 'H', 'M', 'B', '9', 'F' and the zero char.
        boolean flag = true;
        switch (orderState) {
            case 'H':
                flag = false;
                break;
            case 'M':
                flag = false;
                break;
            case 'B':
                flag = false;
                break;
            case '9':
                flag = false;
                break;
            case 'F':
                flag = false;
                break;
            case 0: // 未知状态--其他
                flag = false;
                break;
        }
        return flag;
    }


    private boolean judgeStopLpState(char orderState) {
        // Rejects the same states as judgeConditionState, plus 'S' and 'N'. An order in state 'N'
        // therefore counts as a condition order but never as a stop order.
        boolean flag = true;
        switch (orderState) {
            case 'H':
                flag = false;
                break;
            case 'M':
                flag = false;
                break;
            case 'B':
                flag = false;
                break;
            case '9':
                flag = false;
                break;
            case 'F':
                flag = false;
                break;
            case 'S':
                flag = false;
                break;
            case 'N':
                flag = false;
                break;
            case 0: // 未知状态--其他
                flag = false;
                break;
        }
        return flag;
    }

    private void goCloudArbitrageTrade(Contract contract) {
        // Opens the trade screen with Source and contractNo extras when a trading login exists;
        // otherwise opens login with the trade screen's target name and the contract number. A
        // null contract does nothing.
        if (contract == null) {
            return;
        }
        if (EsLoginAccountData.getInstance().hasLogin()) {
            mContext.startActivity(new Intent(mContext, EsCloudArbitrageTradeActivity.class)
                    .putExtra("Source", "klineActivity")
                    .putExtra("contractNo", contract.getContractNo()));
        } else {
            //未认证用户，跳转登录页
            EsUIApi.startLoginActivity("cloudArbitrageTradeActivity",
                    contract.getContractNo());
        }
    }

    /**
     * 账号登录数量改变时刷新数量显示
     *
     * @param tradeEvent 登录成功，断开连接的广播
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void tradeEvent(TradeEvent tradeEvent) {
        // ThreadMode.ASYNC delivers this event on a background thread. The count is read there,
        // and post() hands the text update to the UI thread, where views may be changed. Actions 1
        // and 2 are handled identically; other actions are ignored. Only the count text changes,
        // not which header group is visible.
        switch (tradeEvent.getAction()) {
            case 2:
                int loginDiscNum = EsLoginAccountData.getInstance().getListLoginData().size();
                post(new Runnable() {
                    @Override
                    public void run() {
                        mLoggedNumTv.setText(String.valueOf(loginDiscNum));
                    }
                });
                break;
            case 1:
                int loginDiscNum2 = EsLoginAccountData.getInstance().getListLoginData().size();
                post(new Runnable() {
                    @Override
                    public void run() {
                        mLoggedNumTv.setText(String.valueOf(loginDiscNum2));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects a second registration of the same subscriber, so the isRegistered check
        // keeps repeated attaches harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens on attach, so the view receives trade events only while attached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Public so a theme change can recolor the header. It reads every color from EsSkinEngine and
     * needs the views bound in initLoginLl. It does not touch the list rows or notify the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setColor() {

        mMainLayout.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));

        View viewLine = findViewById(R.id.es_setting_split1);
        viewLine.setBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));

        mLogIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));
        mLogIcon.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_login_img_button));
        mUnLoggedTV.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mNextIcon.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_main_gray));
        mLoggedTitle.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        // These two labels are looked up here rather than kept as fields, because setColor is
        // their only user.
        TextView mLoginTips = findViewById(R.id.es_setting_login_tips);
        mLoginTips.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mLoggedNumTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_red));
        TextView mAccountLoginTips = findViewById(R.id.es_setting_account_login);
        mAccountLoginTips.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
    }
}
