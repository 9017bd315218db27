/*
 * Lists the stored chart drawing lines and lets the user delete them or open a line's chart.
 * getStoreLineData reads the stored JSON strings, keeps the non-tick entries and orders them
 * newest first, and the adapter shows them in a table with a fixed contract column and three
 * scrolling columns. The toolbar trash icon switches the adapter into selection mode and shows the
 * delete bar. The delete button removes the checked lines from storage and reloads the list from
 * storage. Row actions come back through the adapter Callback: a single-row delete reloads the
 * list, and opening a chart closes this screen with result code 801.
 */
package com.zenbenia.ui.kline;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.recyclerview.EsRecyclerView;
import com.zenbenia.ui.widget.recyclerview.ListTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @type 画线管理界面
 */
@Route(path = "/kline/EsAnalysisManageActivity")
public class EsAnalysisManageActivity extends EsBaseActivity {

    private static final String ES_ANALYSIS_LINES = "Es_KLine_Analysis_Lines";
    private static final String KEY_SPLIT = "#";

    private EsBaseToolBar mToolBar;
    private EsRecyclerView mRecyclerView;
    private EsAnalysisManageAdapter mAdapter;


    @Override
    protected int getContentView() {
        return R.layout.es_activity_analysis_manage_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initView();
    }

    private void initView() {
        mToolBar = findViewById(R.id.activity_analysis_toolbar);
        mRecyclerView = findViewById(R.id.es_activity_analysis_recycler);
        RelativeLayout deleteLayout = findViewById(R.id.es_analysis_delete_layout);
        TextView mCancel = findViewById(R.id.es_analysis_cancel);
        // Cancel hides the delete bar and leaves selection mode; setShowIcon(false) also empties
        // the checked set, so nothing stays selected on the next entry.
        mCancel.setOnClickListener(v -> {
            deleteLayout.setVisibility(View.GONE);
            mAdapter.setShowIcon(false);
            mAdapter.notifyDataSetChanged();
        });
        TextView mDelete = findViewById(R.id.es_analysis_delete);
        // Each checked line is removed from the store, and then the whole list is rebuilt from the
        // store rather than dropping rows locally, so the table matches what remains stored.
        mDelete.setOnClickListener(v -> {
            List<EsAnalysisLine> esAnalysisLines = mAdapter.getDeleteList();
            for (EsAnalysisLine analysisLine : esAnalysisLines ){
                EsSettingApi.deleteAnalysisStoreLine(analysisLine);
            }
            mAdapter.setDataList(getStoreLineData());
            mAdapter.notifyDataSetChanged();
        });
        mToolBar.setSimpleBack(getString(R.string.es_setting_draw_line_manage));
        mToolBar.setRightIcons(new int[]{R.string.es_icon_garbage_favorite});
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int resId) {
                // The trash icon toggles between normal and selection mode. Both branches go
                // through setShowIcon, which clears the checked set, so every switch starts with
                // nothing checked.
                if (R.id.toolbar_right_first == resId) {
                    if (deleteLayout.getVisibility() == View.VISIBLE) {
                        deleteLayout.setVisibility(View.GONE);
                        mAdapter.setShowIcon(false);
                    } else {
                        deleteLayout.setVisibility(View.VISIBLE);
                        mAdapter.setShowIcon(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter starts with data that is already filtered and sorted by getStoreLineData.
        mAdapter = new EsAnalysisManageAdapter(this, getStoreLineData(), R.layout.es_analysis_manage_item_layout);
        //表格顶部头数据
        ListTitle listTitle = new ListTitle();
        // The adapter's onClickSort picks a sort by comparing the clicked header text with this
        // string and with es_analysis_modify_time, so these two titles must keep using those
        // resources.
        listTitle.setTitle(getString(R.string.es_strategy_input_contract));
        listTitle.setSort(true);
        List<ListTitle> list = new ArrayList<>(16);

        // The period and line-type columns are not sortable; only the contract and time headers
        // trigger a sort.
        ListTitle title1 = new ListTitle();
        title1.setTitleId("period");
        title1.setTitle(getString(R.string.es_analysis_manage_period));
        title1.setSort(false);
        list.add(title1);


        ListTitle title2 = new ListTitle();
        title2.setTitleId("lineType");
        title2.setTitle(getString(R.string.es_analysis_line_type));
        title2.setSort(false);
        list.add(title2);

        ListTitle title3 = new ListTitle();
        title3.setTitle(getString(R.string.es_analysis_modify_time));
        title3.setTitleId("time");
        title3.setSort(true);
        list.add(title3);

        // The three right-hand columns share one width. The same array sizes the header here and
        // the cells the adapter builds in fillChildView, which reads entries 0 to 2, so its length
        // must match the three titles.
        int columnWidth = (int) getResources().getDimension(R.dimen.x260);
        int[] itemViewWidth = new int[]{columnWidth, columnWidth, columnWidth};

        mAdapter.setItemViewWidth(itemViewWidth);
        mAdapter.setCallback(new EsAnalysisManageAdapter.Callback() {
            @Override
            public void onClickKLineView() {
                // The adapter calls this only after it has already started the chart screen for a
                // row, so this screen just reports code 801 to its caller and closes.
                setResult(801);
                finish();
            }

            @Override
            public void onClickDelete() {
                // A delete from a row's own panel reaches this point after the store entry is
                // gone; the list is emptied and refilled from the store.
                mAdapter.clearData();
                mAdapter.setDataList(getStoreLineData());
            }
        });

        // The screen opens in normal mode, where tapping a row opens its action panel instead of
        // checking it.
        mAdapter.setShowIcon(false);

        mRecyclerView.setViewHeight((int) EsCareEngine.getInstance().getDimenSize(R.dimen.x80));
        mRecyclerView.setLeftViewWidth((int) EsCareEngine.getInstance().getDimenSize(R.dimen.x280));
        mRecyclerView.setRightItemWidth(itemViewWidth);
        mRecyclerView.setHeaderListData(listTitle, list);
        mRecyclerView.setAdapter(mAdapter);


    }


    /**
     * Null strings and strings that parse to a null object are skipped. A line whose period
     * contains "T" is a tick-period line and is left out, while a line with an empty period is
     * kept.
     */
    private List<EsAnalysisLine> getStoreLineData() {

        List<EsAnalysisLine> dataList = new ArrayList<>();
        //获取所有存储对象
        List<String> allLinesJsonStr = EsSettingApi.getAllStoreAnalysisLines();
        if (allLinesJsonStr.size() > 0) {
            for (String lineJSON : allLinesJsonStr) {
                if (null == lineJSON) {
                    continue;
                }
                JSONObject json = JSONObject.parseObject(lineJSON);
                if (json == null) {
                    continue;
                }
                EsAnalysisLine analysisLine = new EsAnalysisLine();
                analysisLine.parseJSONObject(json);
                //过滤 tick 周期
                if (TextUtils.isEmpty(analysisLine.getPeriodStr()) ||
                        !analysisLine.getPeriodStr().contains("T")) {

                    dataList.add(analysisLine);
                }
            }
        }

        // Each line is ordered by its effective time: the modify time, or the create time when the
        // modify time is 0. The sort is newest first. Example: A (modify 0, create 100) and B
        // (modify 50) give A then B, because 100 > 50.
        Collections.sort(dataList, (o1, o2) -> {
            if (null == o1 || null == o2) {
                return 0;
            }

            long time = o1.getModifyTime() == 0 ?
                    o1.getCreateTime() :
                    o1.getModifyTime();
            long otherTime = o2.getModifyTime() == 0 ?
                    o2.getCreateTime() :
                    o2.getModifyTime();
            return Long.compare(otherTime, time);
        });

        return dataList;
    }


}
