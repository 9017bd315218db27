/*
 * Lets the user pick one of four quote font sizes. The choice is saved through EsSettingApi as 1
 * for small up to 4 for extra large, and a check icon shows only on the chosen row. initWidget
 * binds the views, marks the stored choice, and then attaches the click handlers. Views must be
 * bound first, because both later steps use these fields.
 */
package com.zenbenia.ui.setting.offer;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;

/**
 * 报价字体大小设置：小、中、大、特大，按1到4保存
 */
public class EsSwitchTextSizeActivity extends EsBaseActivity implements View.OnClickListener {

    /**
     * These fields are set in bindView and are null until initWidget runs.
     */
    EsBaseToolBar mToolbar;
    RelativeLayout mRlSmall;
    RelativeLayout mRlMiddle;
    RelativeLayout mRlLarge;
    RelativeLayout mRlExtraLarge;
    EsIconTextView mEtvSmall;
    EsIconTextView mEtvMiddle;
    EsIconTextView mEtvLarge;
    EsIconTextView mEtvExtraLarge;

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        bindViewValue();
        bindOnClick();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_switch_text_size;
    }

    @Override
    public void onClick(View view) {
        // The row ids are the click keys. Each branch saves the size first and then moves the
        // check icon, and a click from any other view does nothing.
        if (view.getId() == R.id.es_activity_switch_text_size_s) {
            EsSettingApi.setQuoteTextSize(1);
            updateTextSizeCheckUI(mEtvSmall);
        } else if (view.getId() == R.id.es_activity_switch_text_size_m) {
            EsSettingApi.setQuoteTextSize(2);
            updateTextSizeCheckUI(mEtvMiddle);
        } else if (view.getId() == R.id.es_activity_switch_text_size_l) {
            EsSettingApi.setQuoteTextSize(3);
            updateTextSizeCheckUI(mEtvLarge);
        } else if (view.getId() == R.id.es_activity_switch_text_size_xl) {
            EsSettingApi.setQuoteTextSize(4);
            updateTextSizeCheckUI(mEtvExtraLarge);
        }
    }

    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_switch_text_size_toolbar);
        mRlSmall = findViewById(R.id.es_activity_switch_text_size_s);
        mRlMiddle = findViewById(R.id.es_activity_switch_text_size_m);
        mRlLarge = findViewById(R.id.es_activity_switch_text_size_l);
        mRlExtraLarge = findViewById(R.id.es_activity_switch_text_size_xl);
        mEtvSmall = findViewById(R.id.es_activity_etv_switch_text_size_s);
        mEtvMiddle = findViewById(R.id.es_activity_etv_switch_text_size_m);
        mEtvLarge = findViewById(R.id.es_activity_etv_switch_text_size_l);
        mEtvExtraLarge = findViewById(R.id.es_activity_etv_switch_text_size_xl);
    }

    private void bindViewValue() {
        mToolbar.setSimpleBack(getString(R.string.es_system_setting_activity_switch_text_size));
        // A stored value outside 1 to 4 matches no case and leaves every icon untouched, so this
        // code marks no row.
        switch (EsSettingApi.getQuoteTextSize()) {
            case 1:
                updateTextSizeCheckUI(mEtvSmall);
                break;
            case 2:
                updateTextSizeCheckUI(mEtvMiddle);
                break;
            case 3:
                updateTextSizeCheckUI(mEtvLarge);
                break;
            case 4:
                updateTextSizeCheckUI(mEtvExtraLarge);
                break;
        }
    }

    private void bindOnClick() {
        mRlSmall.setOnClickListener(this);
        mRlMiddle.setOnClickListener(this);
        mRlLarge.setOnClickListener(this);
        mRlExtraLarge.setOnClickListener(this);
    }

    /**
     * Hides all four icons and then shows the given one, so only it is visible afterwards. For
     * example, after choosing middle, tapping large hides the middle icon and shows the large one.
     */
    private void updateTextSizeCheckUI(View view) {
        mEtvSmall.setVisibility(View.GONE);
        mEtvMiddle.setVisibility(View.GONE);
        mEtvLarge.setVisibility(View.GONE);
        mEtvExtraLarge.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
