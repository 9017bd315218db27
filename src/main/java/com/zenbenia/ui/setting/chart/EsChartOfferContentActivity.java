/*
 * Lets the user pick one of six offer-content modes for the chart, each shown as a row with a
 * check icon. bindView looks up the rows and icons, bindViewValue sets the title and shows the
 * icon for the stored mode, and bindOnClick sends taps on all six rows to onClick. onClick saves
 * the tapped row's mode number through EsSettingApi and moves the check icon to that row.
 */
package com.zenbenia.ui.setting.chart;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;

/**
 * The activity is the click listener for all six rows, so onClick tells them apart by view id.
 */
public class EsChartOfferContentActivity extends EsBaseActivity implements View.OnClickListener {

    EsBaseToolBar mToolbar;
    RelativeLayout mRlHighLowTraVol;
    RelativeLayout mRlHighLowPositions;
    RelativeLayout mRlBuySellPositions;
    RelativeLayout mRlForInMatchPrice;
    RelativeLayout mRlForInTraVol;
    RelativeLayout mRlHideContent;
    EsIconTextView mEtvHighLowTraVol;
    EsIconTextView mEtvBuySellPositions;
    EsIconTextView mEtvHighLowPositions;
    EsIconTextView mEtvForInMatchPrice;
    EsIconTextView mEtvForInTraVol;
    EsIconTextView mEtvHideContent;

    @Override
    protected void initWidget() {
        // The order matters: the views must be bound before values are shown and before listeners
        // are attached, since both steps use the fields that bindView fills.
        super.initWidget();
        bindView();
        bindViewValue();
        bindOnClick();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_chart_offer_content;
    }

    @Override
    public void onClick(View view) {
        // Row ids map to codes 1 to 6 in the same order as the switch in bindViewValue, so both
        // places must change together. A click from any other view matches no branch and saves
        // nothing.
        if (view.getId() == R.id.es_activity_highetst_lowest_travol) {
            saveOfferContent(1);
            updateOfferContentCheckUI(mEtvHighLowTraVol);
        } else if (view.getId() == R.id.es_activity_highetst_lowest_positions) {
            saveOfferContent(2);
            updateOfferContentCheckUI(mEtvHighLowPositions);
        } else if (view.getId() == R.id.es_activity_buy_sell_positions) {
            saveOfferContent(3);
            updateOfferContentCheckUI(mEtvBuySellPositions);
        } else if (view.getId() == R.id.es_activity_for_in_match_price) {
            saveOfferContent(4);
            updateOfferContentCheckUI(mEtvForInMatchPrice);
        } else if (view.getId() == R.id.es_activity_for_in_travol) {
            saveOfferContent(5);
            updateOfferContentCheckUI(mEtvForInTraVol);
        } else if (view.getId() == R.id.es_activity_hide_content) {
            saveOfferContent(6);
            updateOfferContentCheckUI(mEtvHideContent);
        }
    }

    private void bindOnClick() {
        mRlHighLowTraVol.setOnClickListener(this);
        mRlHighLowPositions.setOnClickListener(this);
        mRlBuySellPositions.setOnClickListener(this);
        mRlForInMatchPrice.setOnClickListener(this);
        mRlForInTraVol.setOnClickListener(this);
        mRlHideContent.setOnClickListener(this);
    }

    private void bindViewValue() {
        mToolbar.setSimpleBack(getString(R.string.es_activity_chart_offer_content));

        // A stored value outside 1 to 6 matches no case, so no icon is changed and each keeps the
        // visibility set by the layout.
        switch (EsSettingApi.getChartOfferContent()) {
            case 1:
                updateOfferContentCheckUI(mEtvHighLowTraVol);
                break;
            case 2:
                updateOfferContentCheckUI(mEtvHighLowPositions);
                break;
            case 3:
                updateOfferContentCheckUI(mEtvBuySellPositions);
                break;
            case 4:
                updateOfferContentCheckUI(mEtvForInMatchPrice);
                break;
            case 5:
                updateOfferContentCheckUI(mEtvForInTraVol);
                break;
            case 6:
                updateOfferContentCheckUI(mEtvHideContent);
                break;
        }
    }

    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_chart_offer_content_toolbar);
        mRlHighLowTraVol = findViewById(R.id.es_activity_highetst_lowest_travol);
        mRlHighLowPositions = findViewById(R.id.es_activity_highetst_lowest_positions);
        mRlBuySellPositions = findViewById(R.id.es_activity_buy_sell_positions);
        mRlForInMatchPrice = findViewById(R.id.es_activity_for_in_match_price);
        mRlForInTraVol = findViewById(R.id.es_activity_for_in_travol);
        mRlHideContent = findViewById(R.id.es_activity_hide_content);
        mEtvHighLowTraVol = findViewById(R.id.es_activity_etv_highetst_lowest_travol);
        mEtvBuySellPositions = findViewById(R.id.es_activity_etv_buy_sell_positions);
        mEtvHighLowPositions = findViewById(R.id.es_activity_etv_highetst_lowest_positions);
        mEtvForInMatchPrice = findViewById(R.id.es_activity_etv_for_in_match_price);
        mEtvForInTraVol = findViewById(R.id.es_activity_etv_for_in_travol);
        mEtvHideContent = findViewById(R.id.es_activity_etv_hide_content);
    }

    /**
     * Hides all six icons and then shows the given one, so after each call only that icon is
     * visible among the six.
     */
    private void updateOfferContentCheckUI(View view) {
        mEtvHighLowTraVol.setVisibility(View.GONE);
        mEtvBuySellPositions.setVisibility(View.GONE);
        mEtvForInMatchPrice.setVisibility(View.GONE);
        mEtvForInTraVol.setVisibility(View.GONE);
        mEtvHideContent.setVisibility(View.GONE);
        mEtvHighLowPositions.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the activity as context along with the one-based mode code, which runs from 1 to 6.
     */
    private void saveOfferContent(int content) {
        EsSettingApi.setChartOfferContent(this, content);
    }
}
