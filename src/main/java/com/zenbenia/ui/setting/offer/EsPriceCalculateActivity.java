/*
 * Offers two rows, one for the quote price and one for the K-line query box, and both open
 * EsUpsAndDownsActivity. The TYPE extra tells that screen which of the two to configure.
 * initWidget binds the views before setting the toolbar title, badge keys and click listeners,
 * since each of those steps uses the bound fields.
 */
package com.zenbenia.ui.setting.offer;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

//历史价格取点设置
public class EsPriceCalculateActivity extends EsBaseActivity implements View.OnClickListener {

    RelativeLayout mRlPreOfferPrice;
    RelativeLayout mRlPreKlineQueryBox;
    EsBadgeTextView mTvPreOfferPrice;
    EsBadgeTextView mTvPreKlineQueryBox;
    EsBaseToolBar mToolbar;

    /**
     * Public so the opened screen can read the extra under the same key and compare it with the
     * two values below.
     */
    public static final String TYPE = "type";
    public static final String OFFER_ACTIVITY_KEY = "offer";
    public static final String KLINE_BOX_ACTIVITY_KEY = "klinebox";

    @Override
    protected int getContentView() {
        return R.layout.es_activity_price_calculate;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        bindView();
        initView();
        bindOnClick();
    }

    private void bindOnClick() {
        mRlPreOfferPrice.setOnClickListener(this);
        mRlPreKlineQueryBox.setOnClickListener(this);
    }

    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_price_calculate_toolbar);
        mRlPreOfferPrice = findViewById(R.id.es_activity_offer_price_ups_and_downs);
        mRlPreKlineQueryBox = findViewById(R.id.es_activity_kline_query_box_ups_and_downs);
        mTvPreOfferPrice = findViewById(R.id.es_activity_offer_price_ups_and_downs_textview);
        mTvPreKlineQueryBox = findViewById(R.id.es_activity_kline_query_box_ups_and_downs_textview);
    }

    private void initView() {
        mToolbar.setSimpleBack(getString(R.string.es_activity_chart_setting_price_calculate));
        // Each badge view gets its own key string.
        mTvPreOfferPrice.setKey("R-S-O-U-O");
        mTvPreKlineQueryBox.setKey("R-S-O-U-K");
    }

    @Override
    public void onClick(View v) {
        // Both branches clear the row's badge before starting the screen. Any other id is ignored.
        if (v.getId() == R.id.es_activity_offer_price_ups_and_downs) {
            Intent intent = new Intent(this, EsUpsAndDownsActivity.class);
            intent.putExtra(TYPE, OFFER_ACTIVITY_KEY);
            mTvPreOfferPrice.removeBadge();
            startActivity(intent);
        } else if (v.getId() == R.id.es_activity_kline_query_box_ups_and_downs) {
            Intent intent = new Intent(this, EsUpsAndDownsActivity.class);
            intent.putExtra(TYPE, KLINE_BOX_ACTIVITY_KEY);
            mTvPreKlineQueryBox.removeBadge();
            startActivity(intent);
        }
    }
}
