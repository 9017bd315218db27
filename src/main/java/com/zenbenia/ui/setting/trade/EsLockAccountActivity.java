/*
 * Lets the user pick how long before the account locks: off (stored as 0) or 10, 15, 30, 60 or 120
 * minutes. Only one row is marked at a time. On open, the stored time is mapped to its row id and
 * that row is checked, with any value not in the switch marking the off row. Each row click marks
 * that row, saves its minutes through EsSettingApi right away, and rewrites the tip text.
 */
package com.zenbenia.ui.setting.trade;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.icon.EsIconTextView;

public class EsLockAccountActivity extends EsCommonViewActivity {

    private TextView mTipText;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_lock_account_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mTipText = findViewById(R.id.es_lock_account_tip_text);

        initToolbar(getString(R.string.es_settings_lock_account_title));

        initExplainText();

        initCheckButton();
    }

    private void initExplainText() {
        setExplainText(R.id.es_item_close, getString(R.string.es_settings_lock_account_close));

        // Each label puts the minute count in front of the localized minute unit string.
        setExplainText(R.id.es_item_10_min, "10"+ getString(R.string.es_kline_period_minute));

        setExplainText(R.id.es_item_15_min, "15"+ getString(R.string.es_kline_period_minute));

        setExplainText(R.id.es_item_30_min, "30"+ getString(R.string.es_kline_period_minute));

        setExplainText(R.id.es_item_60_min, "60"+ getString(R.string.es_kline_period_minute));

        setExplainText(R.id.es_item_120_min, "120"+ getString(R.string.es_kline_period_minute));
    }

    private void initCheckButton() {

        int lockTime = EsSettingApi.getSystemLockAccountTime();
        // This runs before any setIconListener call, so mIconCheckList is still empty and only the
        // stored row's icon is made visible.
        setIconChecked(getCheckViewId(lockTime));
        resetTipNum(lockTime);
        // v is the row root returned by setIconListener, so v.getId() is the id that
        // setIconChecked needs.
        setIconListener(R.id.es_item_close).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setSystemLockAccountTime(0);
            resetTipNum(0);
        });

        setIconListener(R.id.es_item_10_min).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setSystemLockAccountTime(10);
            resetTipNum(10);
        });
        setIconListener(R.id.es_item_15_min).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setSystemLockAccountTime(15);
            resetTipNum(15);
        });

        setIconListener(R.id.es_item_30_min).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setSystemLockAccountTime(30);
            resetTipNum(30);
        });

        setIconListener(R.id.es_item_60_min).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setSystemLockAccountTime(60);
            resetTipNum(60);
        });


        setIconListener(R.id.es_item_120_min).setOnClickListener(v -> {
            setIconChecked(v.getId());
            EsSettingApi.setSystemLockAccountTime(120);
            resetTipNum(120);
        });
    }

    /**
     * 0 shows the lock-off tip. Any other value is put into the tip string with String.format, and
     * the result is parsed as HTML, so the string can carry markup such as emphasis around the
     * number.
     */
    private void resetTipNum(int num){
        if (num == 0){
            mTipText.setText(getString(R.string.es_settings_lock_account_close_tip));
        }else {
            mTipText.setText(Html.fromHtml(String.format(getString(R.string.es_settings_lock_account_tip), num)));
        }
    }

    /**
     * Converts stored minutes to a row id. Values outside 10, 15, 30, 60 and 120, including 0, map
     * to the off row.
     */
    private int getCheckViewId(int lockTime){
        int id;
        switch (lockTime){
            case 10:
                id = R.id.es_item_10_min;
                break;
            case 15:
                id = R.id.es_item_15_min;
                break;
            case 30:
                id = R.id.es_item_30_min;
                break;
            case 60:
                id = R.id.es_item_60_min;
                break;
            case 120:
                id = R.id.es_item_120_min;
                break;
            default:
                id = R.id.es_item_close;
                break;
        }
        return id;
    }

    @Override
    protected void setIconChecked(int rootViewId) {
        if (mIconCheckList == null) {
            return;
        }
        for(final EsIconTextView view : mIconCheckList) {
            view.setVisibility(View.INVISIBLE);
        }

        View choose = getView(rootViewId, R.id.es_item_choose);
        choose.setVisibility(View.VISIBLE);
    }
}
