/*
 * Settings screen with two rows that each open EsQuoteAddressChoseActivity. The row's kind is
 * passed as a char extra under the key TYPE: 'Q' for the quote address row and 'H' for the history
 * quote address row.
 */
package com.zenbenia.ui.setting.offer;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.quote.EsQuoteAddressChoseActivity;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.textview.EsBadgeTextView;

public class EsSwitchQuoteAddressActivity extends EsBaseActivity {

    /**
     * Extra key used by both launches to tell the address chooser which address kind to edit.
     */
    public static final String TYPE = "type";

    EsBaseToolBar mToolbar;
    EsBadgeTextView mRlQuoteAddress;
    EsBadgeTextView mRlHisQuoteAddress;
    RelativeLayout mRlQuotLayout;
    RelativeLayout mRlHisQuoteLayout;

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    private void bindView(){
        mToolbar = findViewById(R.id.es_activity_switch_quote_address_toolbar);
        mRlQuoteAddress = findViewById(R.id.es_activity_switch_quote_address_textview);
        mRlHisQuoteAddress = findViewById(R.id.es_activity_switch_his_quote_address_textview);
        mRlQuotLayout = findViewById(R.id.es_activity_switch_quote_address);
        mRlHisQuoteLayout = findViewById(R.id.es_activity_switch_his_quote_address);
    }

    private void initView(){
        mToolbar.setSimpleBack(getString(R.string.es_setting_switch_quote_address_title));

        mRlQuotLayout.setOnClickListener(view -> {
            Intent intent = new Intent(EsSwitchQuoteAddressActivity.this, EsQuoteAddressChoseActivity.class);
            // A char literal is stored as a char extra, so it must be read back with getCharExtra
            // rather than as a string.
            intent.putExtra(TYPE, 'Q');
            startActivity(intent);
        });

        mRlHisQuoteLayout.setOnClickListener(view -> {
            Intent intent = new Intent(EsSwitchQuoteAddressActivity.this, EsQuoteAddressChoseActivity.class);
            // Same target activity as the quote row; only the 'H' value differs.
            intent.putExtra(TYPE, 'H');
            startActivity(intent);
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.es_switch_quote_address_click_layout;
    }
}
