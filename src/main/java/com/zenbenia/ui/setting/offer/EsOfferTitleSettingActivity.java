/*
 * Shows a menu of four quote-header categories (futures, options, stocks, cloud arbitrage).
 * Tapping a row opens that category's header editor and clears the row's badge. initWidget first
 * binds the views. It then sets the toolbar title, registers this activity as the shared click
 * listener and assigns the badge keys, so the fields must be bound before any of those steps touch
 * them.
 */
package com.zenbenia.ui.setting.offer;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

/**
 * Desc:报价表头设置
 */
public class EsOfferTitleSettingActivity extends EsBaseActivity implements View.OnClickListener {

    /**
     * Tappable rows. All four share this activity as their click listener and are told apart by
     * view id in onClick.
     */
    private RelativeLayout mRlFutureOfferTitleSetting;
    private RelativeLayout mRlOptionOfferTitleSetting;
    private RelativeLayout mRlStockOfferTitleSetting;
    private RelativeLayout mRlCloudArbitrageOfferTitleSetting;
    private EsBaseToolBar mToolbar;

    /**
     * Badge text views paired one-to-one with the rows above. Each gets its own key in initView.
     */
    private EsBadgeTextView mTvFutureOfferTitleSetting;
    private EsBadgeTextView mTvOptionOfferTitleSetting;
    private EsBadgeTextView mTvStockOfferTitleSetting;
    private EsBadgeTextView mTvCloudArbitrageOfferTitleSetting;

    @Override
    protected void initWidget() {
        super.initWidget();
        // Runs first because the toolbar, listener and badge steps below all dereference the
        // fields it assigns.
        bindView();
        mToolbar.setSimpleBack(getString(R.string.es_activity_quotation_title_setting));

        bindOnClick();
        initView();
    }

    public void bindView() {
        mToolbar = findViewById(R.id.es_activity_offer_title_setting_toolbar);
        mRlFutureOfferTitleSetting = findViewById(R.id.es_activity_future_offer_title_setting);
        mRlOptionOfferTitleSetting = findViewById(R.id.es_activity_option_offer_title_setting);
        mRlStockOfferTitleSetting = findViewById(R.id.es_activity_stock_offer_title_setting);
        mTvFutureOfferTitleSetting = findViewById(R.id.es_activity_future_offer_title_setting_textview);
        mTvOptionOfferTitleSetting = findViewById(R.id.es_activity_option_offer_title_setting_textview);
        mTvStockOfferTitleSetting = findViewById(R.id.es_activity_stock_offer_title_setting_textview);
        mRlCloudArbitrageOfferTitleSetting = findViewById(R.id.es_activity_cloud_arbitrage_title_setting);
        mTvCloudArbitrageOfferTitleSetting = findViewById(R.id.es_activity_cloud_arbitrage_title_setting_textview);
    }

    public void bindOnClick() {
        mRlFutureOfferTitleSetting.setOnClickListener(this);
        mRlOptionOfferTitleSetting.setOnClickListener(this);
        mRlStockOfferTitleSetting.setOnClickListener(this);
        mRlCloudArbitrageOfferTitleSetting.setOnClickListener(this);
    }

    /**
     * Gives each badge view a distinct key string. The four keys differ only in their last letter.
     */
    public void initView() {
        mTvFutureOfferTitleSetting.setKey("R-S-O-H-F");
        mTvOptionOfferTitleSetting.setKey("R-S-O-H-O");
        mTvStockOfferTitleSetting.setKey("R-S-O-H-S");
        mTvCloudArbitrageOfferTitleSetting.setKey("R-S-O-H-C");
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_offer_title_setting;
    }

    @Override
    public void onClick(View v) {
        // Each branch starts the matching editor and then removes that row's badge. An id matching
        // none of the four rows does nothing.
        if (v.getId() == R.id.es_activity_future_offer_title_setting) {
            startActivity(new Intent(this, EsFutureOfferTitleSettingActivity.class));
            mTvFutureOfferTitleSetting.removeBadge();
        } else if (v.getId() == R.id.es_activity_option_offer_title_setting) {
            startActivity(new Intent(this, EsOptionOfferTitleSettingActivity.class));
            mTvOptionOfferTitleSetting.removeBadge();
        } else if (v.getId() == R.id.es_activity_stock_offer_title_setting) {
            startActivity(new Intent(this, EsStockOfferTitleSettingActivity.class));
            mTvStockOfferTitleSetting.removeBadge();
        } else if (v.getId() == R.id.es_activity_cloud_arbitrage_title_setting) {
            startActivity(new Intent(this, EsCloudArbitrageTitleSettingActivity.class));
            mTvCloudArbitrageOfferTitleSetting.removeBadge();
        }
    }
}
