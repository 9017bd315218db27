/*
 * Shows a settings screen where, for each of five quote categories, the user picks one of three
 * reference prices (previous close, prior settle or today's open) for the ups-and-downs setting.
 * initWidget reads the TYPE extra, binds the views, then builds the option lists and wires each
 * EsClickSlideButton to a getter and setter pair of EsSettingApi. The "klinebox" type reads and
 * writes the KlineBox settings, and any other type uses the Offer settings. Stored values are
 * 1-based while button positions are 0-based, so every read subtracts one and every write adds
 * one.
 */
package com.zenbenia.ui.setting.offer;

import android.view.View;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

import java.util.ArrayList;
import java.util.List;

public class EsUpsAndDownsActivity extends EsBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key read in initWidget; its value chooses which group of settings the screen
     * edits.
     */
    public static final String TYPE = "type";

    /**
     * Replaced in initWidget by getStringExtra, which returns null when the extra is absent;
     * initView calls equals on it, so the launching intent must supply TYPE.
     */
    private String mActivityType = "";

    private EsBaseToolBar mToolBar;
    private EsClickSlideButton mInnerSlideButton;
    private EsClickSlideButton mForSlideButton;
    private EsClickSlideButton mOptionSlideButton;
    private EsClickSlideButton mGlodSlideButton;
    private EsClickSlideButton mStockSlideButton;

    private EsBadgeTextView mInnerSlideTextView;
    private EsBadgeTextView mForSlideTextView;
    private EsBadgeTextView mOptionSlideTextView;
    private EsBadgeTextView mGlodSlideTextView;
    private EsBadgeTextView mStockSlideTextView;

    /**
     * bindView must run before initView, because initView dereferences every field that bindView
     * fills.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mActivityType = getIntent().getStringExtra(TYPE);
        bindView();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_kline_check_box_ups_and_downs;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Only looks up views from the layout set by getContentView; it sets no data or listeners.
     */
    public void bindView() {
        mToolBar = findViewById(R.id.es_activity_check_box_ups_and_downs_toolbar);
        mInnerSlideButton = findViewById(R.id.es_inner_right_chosen_button);
        mForSlideButton = findViewById(R.id.es_for_right_chosen_button);
        mOptionSlideButton = findViewById(R.id.es_option_right_chosen_button);
        mGlodSlideButton = findViewById(R.id.es_gold_right_chosen_button);
        mStockSlideButton = findViewById(R.id.es_stock_right_chosen_button);
        mInnerSlideTextView = findViewById(R.id.es_inner_right_chosen_textview);
        mForSlideTextView = findViewById(R.id.es_for_right_chosen_textview);
        mOptionSlideTextView = findViewById(R.id.es_option_right_chosen_textview);
        mGlodSlideTextView = findViewById(R.id.es_gold_right_chosen_txetview);
        mStockSlideTextView = findViewById(R.id.es_stock_right_chosen_txetview);
    }

    public void initView() {
        List<EsClickWidgetBean> data = new ArrayList<>();
        List<EsClickWidgetBean> stockData = new ArrayList<>();
        // These two items are shared by both lists, so the same instances appear in data and
        // stockData. The prior-settle item is built separately for each list because its enabled
        // flag differs.
        final EsClickWidgetBean preCloseBean = new EsClickWidgetBean(getString(R.string.es_quote_price_pre_close), true);
        final EsClickWidgetBean openPriceBean = new EsClickWidgetBean(getString(R.string.es_fragment_open_price_today), true);
        data.add(preCloseBean);
        data.add(new EsClickWidgetBean(getString(R.string.es_kline_activity_bet_dialog_prior_settle), true));
        data.add(openPriceBean);
        // Stocks have no prior settle price, so that item is disabled
        stockData.add(preCloseBean);
        stockData.add(new EsClickWidgetBean(getString(R.string.es_kline_activity_bet_dialog_prior_settle), false));
        stockData.add(openPriceBean);
        // The anonymous listeners below need this final local to reach the activity, because
        // inside them this refers to the listener.
        final EsUpsAndDownsActivity activity = this;
        // An exact match on "klinebox" selects the KlineBox settings. Any other value falls to the
        // else branch, which edits the Offer settings.
        if (mActivityType.equals("klinebox")){
            mToolBar.setSimpleBack(getString(R.string.es_activity_kline_query_box_ups_and_downs));
            // Each badge text view gets a key that differs between the two modes. No key is set on
            // mOptionSlideTextView.
            mInnerSlideTextView.setKey("R-S-O-U-K-I");
            mForSlideTextView.setKey("R-S-O-U-K-F");
            mGlodSlideTextView.setKey("R-S-O-U-K-G");
            mStockSlideTextView.setKey("R-S-O-U-K-S");

            // The stored 1-based value becomes the initially selected index. For example, a stored
            // 2 selects index 1, the prior-settle item, and tapping position 0 stores 1.
            mInnerSlideButton.setData(data, EsSettingApi.getKlineBoxUpsAndDownsInner(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setKlineBoxUpsAndDownsInner(activity,position + 1);
                    // Once a choice is saved, the badge beside that row is removed.
                    activity.mInnerSlideTextView.removeBadge();
                }
            });
            // The four non-stock buttons share the same data list, so they offer identical,
            // all-enabled choices.
            mForSlideButton.setData(data, EsSettingApi.getKlineBoxUpsAndDownsFor(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setKlineBoxUpsAndDownsFor(activity, position + 1);
                    activity.mForSlideTextView.removeBadge();
                }
            });
            mOptionSlideButton.setData(data, EsSettingApi.getKlineBoxUpsAndDownsOption(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setKlineBoxUpsAndDownsOption(activity, position + 1);
                    activity.mOptionSlideTextView.removeBadge();
                }
            });
            mGlodSlideButton.setData(data, EsSettingApi.getKlineBoxUpsAndDownsGold(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setKlineBoxUpsAndDownsGold(activity, position + 1);
                    activity.mGlodSlideTextView.removeBadge();
                }
            });
            // Stock uses stockData, so its prior-settle choice is shown with its enabled flag set
            // to false.
            mStockSlideButton.setData(stockData, EsSettingApi.getKlineBoxUpsAndDownsStock(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setKlineBoxUpsAndDownsStock(activity, position + 1);
                    activity.mStockSlideTextView.removeBadge();
                }
            });
        } else {
            // Mirrors the KlineBox branch, using the Offer getters and setters. Those setters take
            // only the 1-based value and no activity.
            mToolBar.setSimpleBack(getString(R.string.es_activity_offer_price_ups_and_downs));
            mInnerSlideTextView.setKey("R-S-O-U-O-I");
            mForSlideTextView.setKey("R-S-O-U-O-F");
            mGlodSlideTextView.setKey("R-S-O-U-O-G");
            mStockSlideTextView.setKey("R-S-O-U-O-S");

            // The same -1 on read and +1 on write keeps the button index aligned with the stored
            // value.
            mInnerSlideButton.setData(data, EsSettingApi.getOfferUpsAndDownsInner(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                    @Override
                    public void onClick(final int position) {
                        EsSettingApi.setOfferUpsAndDownsInner(position + 1);
                        activity.mInnerSlideTextView.removeBadge();
                    }
                });
            mForSlideButton.setData(data, EsSettingApi.getOfferUpsAndDownsFor(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setOfferUpsAndDownsFor(position + 1);
                    activity.mForSlideTextView.removeBadge();
                }
            });
            mOptionSlideButton.setData(data, EsSettingApi.getOfferUpsAndDownsOption(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setOfferUpsAndDownsOption(position + 1);
                    activity.mOptionSlideTextView.removeBadge();
                }
            });
            mGlodSlideButton.setData(data, EsSettingApi.getOfferUpsAndDownsGold(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setOfferUpsAndDownsGold(position + 1);
                    activity.mGlodSlideTextView.removeBadge();
                }
            });
            // As in the KlineBox branch, stock gets stockData with prior settle disabled, while
            // its value is still stored 1-based.
            mStockSlideButton.setData(stockData, EsSettingApi.getOfferUpsAndDownsStock(this) - 1
                    , new EsClickSlideButton.OnItemClickListener() {
                @Override
                public void onClick(final int position) {
                    EsSettingApi.setOfferUpsAndDownsStock(position + 1);
                    activity.mStockSlideTextView.removeBadge();
                }
            });
        }
    }
}
