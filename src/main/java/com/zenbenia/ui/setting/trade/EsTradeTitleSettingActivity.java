/*
 * Shows a menu of four rows for the position, put, order and match tables. Each row clears its
 * badge and opens EsTradeListTitleSettingActivity with a source extra naming the table. The list
 * screen reads that extra to decide which header list to edit. The same four values act as the
 * headerKind keys that EsTradeTitleSettingRVAdapter switches on when saving.
 */
package com.zenbenia.ui.setting.trade;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

public class EsTradeTitleSettingActivity extends EsBaseActivity
{
    /**
     * These four strings are sent as the SOURCE_KEY extra and compared in the adapter's save
     * switch, so changing any value changes both.
     */
    public static final String TURN_TO_ORDER_TITLE_SETTING_KEY = "ordertitlesetting";
    public static final String TURN_TO_PUT_TITLE_SETTING_KEY = "puttitlesetting";
    public static final String TURN_TO_POSITIONS_TITLE_SETTING_KEY = "positiontitlesetting";
    public static final String TURN_TO_MATCH_TITLE_SETTING_KEY = "matchtitlesetting";
    /**
     * Name of the Intent extra that carries one of the four TURN_TO_* values.
     */
    public static final String SOURCE_KEY = "source";
    private EsBaseToolBar mToolBar;
    private RelativeLayout mPositionTitleSettingRL;
    private EsBadgeTextView mPositionTitleSettingTV;
    private RelativeLayout mPutTitleSettingRL;
    private EsBadgeTextView mPutTitleSettingTV;
    private RelativeLayout mOrderTitleSettingRL;
    private EsBadgeTextView mOrderTitleSettingTV;
    private RelativeLayout mMatchTitleSettingRL;
    /**
     * The es_item_line view inside the match row, which initView hides.
     */
    private View mLastView;
    private EsBadgeTextView mMatchTitleSettingTV;

    @Override
    protected int getContentView()
    {
        return R.layout.es_activity_new_trade_title_setting;
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        // bindView must run before initView, because initView uses every field that bindView
        // assigns.
        bindView();
        initView();
    }

    private void bindView()
    {
        mToolBar = findViewById(R.id.es_activity_trade_title_setting_toolbar);
        mPositionTitleSettingRL = findViewById(R.id.es_activity_position_trade_title_setting);
        mPutTitleSettingRL = findViewById(R.id.es_activity_put_trade_title_setting);
        mOrderTitleSettingRL = findViewById(R.id.es_activity_order_trade_title_setting);
        mMatchTitleSettingRL = findViewById(R.id.es_activity_match_trade_title_setting);
        // All four rows reuse one item layout, so es_item_text is looked up inside each row rather
        // than across the activity.
        mPositionTitleSettingTV = mPositionTitleSettingRL.findViewById(R.id.es_item_text);
        mPutTitleSettingTV = mPutTitleSettingRL.findViewById(R.id.es_item_text);
        mOrderTitleSettingTV = mOrderTitleSettingRL.findViewById(R.id.es_item_text);
        mMatchTitleSettingTV = mMatchTitleSettingRL.findViewById(R.id.es_item_text);
        mLastView = mMatchTitleSettingRL.findViewById(R.id.es_item_line);
    }

    private void initView()
    {
        mToolBar.setSimpleBack(getString(R.string.es_activity_trade_title_setting_setting_title));
        // Each row's text view gets its own badge key, passed as written, so removeBadge clears
        // only that row's badge.
        mPositionTitleSettingTV.setKey("R-S-T-T-PO");
        mPutTitleSettingTV.setKey("R-S-T-T-PU");
        mOrderTitleSettingTV.setKey("R-S-T-T-O");
        mMatchTitleSettingTV.setKey("R-S-T-T-M");
        mPositionTitleSettingTV.setText(getText(R.string.es_activity_position_trade_title_setting_setting_title));
        mPutTitleSettingTV.setText(getText(R.string.es_activity_put_trade_title_setting_setting_title));
        mOrderTitleSettingTV.setText(getText(R.string.es_activity_order_trade_title_setting_setting_title));
        mMatchTitleSettingTV.setText(getText(R.string.es_activity_match_trade_title_setting_setting_title));
        mLastView.setVisibility(View.GONE);
        // Clears the badge before navigating, so it is already gone when the user returns.
        mPositionTitleSettingRL.setOnClickListener(v -> {
                    mPositionTitleSettingTV.removeBadge();
                    turnToListTitleSettingActivity(TURN_TO_POSITIONS_TITLE_SETTING_KEY);
                }
        );
        mPutTitleSettingRL.setOnClickListener(v -> {
                    mPutTitleSettingTV.removeBadge();
                    turnToListTitleSettingActivity(TURN_TO_PUT_TITLE_SETTING_KEY);
                }
        );
        mOrderTitleSettingRL.setOnClickListener(v -> {
                    mOrderTitleSettingTV.removeBadge();
                    turnToListTitleSettingActivity(TURN_TO_ORDER_TITLE_SETTING_KEY);
                }
        );
        mMatchTitleSettingRL.setOnClickListener(v -> {
                    mMatchTitleSettingTV.removeBadge();
                    turnToListTitleSettingActivity(TURN_TO_MATCH_TITLE_SETTING_KEY);
                }
        );
    }

    /**
     * Every row opens the same list screen, and only the source extra differs.
     */
    private void turnToListTitleSettingActivity(String source)
    {
        startActivity(new Intent(EsTradeTitleSettingActivity.this,
                EsTradeListTitleSettingActivity.class).putExtra(SOURCE_KEY, source));
    }
}
