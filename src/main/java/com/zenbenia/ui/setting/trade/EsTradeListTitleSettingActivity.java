/*
 * Lets the user reorder and show or hide the columns of one of four trade lists, chosen by the
 * "source" intent extra. initPreData loads that list's headers, and initTitleList builds mData
 * with shown items first, then the divider bean mInsertHeader, then hidden items. The adapter and
 * the drag callback both work on mData. After a drag, the listener sets the dragged item's
 * visibility from its side of the divider, renumbers sort indexes without the divider, and saves
 * to the same list that was loaded.
 */
package com.zenbenia.ui.setting.trade;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.ArrayList;
import java.util.List;

public class EsTradeListTitleSettingActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;
    private RecyclerView mTradeTitleRV;
    /**
     * Selects which header list is loaded and saved; any value other than the three named cases is
     * treated as the position list.
     */
    private String mSource = "";
    private String mTitleStr = "";

    private ItemTouchHelper touchHelper;

    private final List<EsMmkvBean> mData = new ArrayList<>();
    /**
     * Divider row separating shown items (above) from hidden items (below); it lives in mData but
     * is never saved.
     */
    private final EsMmkvBean mInsertHeader = new EsMmkvBean("|");

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_list_title_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        mSource = this.getIntent().getStringExtra("source");

        List<EsMmkvBean> headerBeanList;
        switch (mSource) {
            case "ordertitlesetting":
                mTitleStr = getString(R.string.es_activity_order_trade_title_setting_setting_title);
                headerBeanList = EsTradeHeaderSettings.getInstance().getOrderHeader(this);
                break;

            case "puttitlesetting":
                mTitleStr = getString(R.string.es_activity_put_trade_title_setting_setting_title);
                headerBeanList = EsTradeHeaderSettings.getInstance().getPutHeader(this);
                break;

            case "matchtitlesetting":
                mTitleStr = getString(R.string.es_activity_match_trade_title_setting_setting_title);
                headerBeanList = EsTradeHeaderSettings.getInstance().getMatchHeader(this);
                break;

            default:
                mTitleStr = getString(R.string.es_activity_position_trade_title_setting_setting_title);
                headerBeanList = EsTradeHeaderSettings.getInstance().getPositionHeader(this);
                break;
        }

        initTitleList(headerBeanList);
    }

    private void initView() {
        mToolBar.setSimpleBack(mTitleStr);

        mTradeTitleRV.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        EsTradeTitleSettingRVAdapter adapter = new EsTradeTitleSettingRVAdapter(this, mData,
                mInsertHeader, mSource);
        mTradeTitleRV.setAdapter(adapter);

        EsTradeTitleSettingRvDragCallback callback =
                new EsTradeTitleSettingRvDragCallback(mData, adapter);
        // The position is treated as an index into mData, which the callback shares, and the work
        // is done on a copy so the divider can be removed without changing the displayed list.
        callback.setListener(position -> {
            List<EsMmkvBean> newData = new ArrayList<>(EsTradeListTitleSettingActivity.this.mData);
            EsMmkvBean fromItem = newData.get(position);

            // indexOf finds the divider in the copy, which still matches mData at this point.
            int insertHeaderIndex = newData.indexOf(EsTradeListTitleSettingActivity.this.mInsertHeader);

            // items above the divider header are shown, items below it are hidden
            if (position <= insertHeaderIndex) {
                fromItem.setShow(true);
            } else {
                fromItem.setShow(false);
            }

            // The divider is removed before numbering so sort indexes run 0..n-1 over real headers
            // only. For example, dragging B to 0 in [A, |, B] gives [B, A, |]; 0 <= 2 marks B
            // shown, and the indexes become B=0, A=1.
            newData.remove(EsTradeListTitleSettingActivity.this.mInsertHeader);

            int newDataSize = newData.size();
            for (int i = 0; i < newDataSize; i++) {
                newData.get(i).setSortIndex(i);
            }

            saveHeaderSettings(newData);
        });

        // touchHelper is assigned a few lines below, which works because the lambda reads it only
        // when a drag starts.
        adapter.setStartDragListener(viewHolder -> touchHelper.startDrag(viewHolder));

        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mTradeTitleRV);
    }

    private void bindView() {
        mTradeTitleRV = findViewById(R.id.es_trade_title_setting_list);
        mToolBar = findViewById(R.id.es_activity_trade_title_setting_toolbar);
    }

    private void initTitleList(List<EsMmkvBean> beanList) {
        // The divider goes in first, and hidden beans are appended after it. Shown beans are
        // collected and then inserted at index 0, so both groups keep their stored order. For
        // example, [X shown, Y hidden, Z shown] becomes [X, Z, |, Y].
        mData.add(mInsertHeader);

        List<EsMmkvBean> tempData = new ArrayList<>();
        for (EsMmkvBean bean : beanList) {
            if (bean.isShow()) {
                tempData.add(bean);
            } else {
                mData.add(bean);
            }
        }

        mData.addAll(0, tempData);
    }

    /**
     * Uses the same source switch as initPreData, so headers are written back to the list they
     * came from.
     */
    private void saveHeaderSettings(List<EsMmkvBean> headerBeanList) {
        switch (mSource) {
            case "ordertitlesetting":
                EsTradeHeaderSettings.getInstance().saveOrderHeader(headerBeanList);
                break;

            case "puttitlesetting":
                EsTradeHeaderSettings.getInstance().savePutHeader(headerBeanList);
                break;

            case "matchtitlesetting":
                EsTradeHeaderSettings.getInstance().saveMatchHeader(headerBeanList);
                break;

            default:
                EsTradeHeaderSettings.getInstance().savePositionHeader(headerBeanList);
                break;
        }
    }
}
