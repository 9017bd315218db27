/*
 * Shows the favourite-list period settings as a vertical list that can be reordered by dragging,
 * and saves the order each time the screen pauses. The list is loaded from EsSPHelper as a JSON
 * string array, or filled with defaults when nothing is stored. That list is shared by reference
 * with the adapter and the drag callback. In onPause it is serialised back to JSON and stored.
 */
package com.zenbenia.ui.quote.chosen;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.quote.chosen.adapter.EsPeriodSettingRecyclerViewAdapter;
import com.zenbenia.ui.quote.chosen.adapter.RecyclerViewDragCallBack;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选周期设置界面
 */
public class EsOptionalPeriodSettingActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;

    private RecyclerView mCommonPeriodSettingRecyclerView;

    /**
     * The same list object is handed to the adapter and the drag callback, so it must be final
     * before bindView runs.
     */
    private List<String> mData = new ArrayList<>();

    public static final String SETTING_NUM_1 = "1";
    public static final String SETTING_NUM_2 = "2";
    public static final String SETTING_NUM_3 = "3";
    public static final String SETTING_NUM_4 = "4";
    public static final String SETTING_NUM_5 = "5";
    public static final String SETTING_NUM_10 = "10";
    public static final String SETTING_NUM_15 = "15";
    public static final String SETTING_NUM_30 = "30";


    private ItemTouchHelper touchHelper;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_optional_period_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Loading must come first, because initPeriodData may replace mData with a parsed list,
        // and bindView passes the current reference on.
        initPeriodData();
        bindView();
    }

    private void bindView() {
        mCommonPeriodSettingRecyclerView = findViewById(R.id.es_common_period_setting_list);
        mToolBar = findViewById(R.id.es_chosen_period_setting_toolbar);

        mToolBar.setSimpleBack(getString(R.string.es_activity_optional_period_setting));
        mCommonPeriodSettingRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        EsPeriodSettingRecyclerViewAdapter adapter = new EsPeriodSettingRecyclerViewAdapter(this, mData);
        mCommonPeriodSettingRecyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new RecyclerViewDragCallBack(mData, adapter);
        touchHelper = new ItemTouchHelper(callback);
        //通过回调来触发拖动
        adapter.setmStartDragListener(new EsPeriodSettingRecyclerViewAdapter.StartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                touchHelper.startDrag(viewHolder);
            }
        });
        touchHelper.attachToRecyclerView(mCommonPeriodSettingRecyclerView);
    }


    private void initPeriodData() {
        String s = EsSPHelper.getFavoriteChosenPeroidSettings(this);

        // An empty stored string means no saved settings, so the defaults are used. Each entry is
        // a count and a unit joined by "|".
        if (s.isEmpty()) {
            mData.add("1|D");
            mData.add("1|M");
            mData.add("3|M");
            mData.add("1|H");
            mData.add(" | ");
            mData.add("5|M");
            mData.add("10|M");
            mData.add("15|M");
            mData.add("30|M");
            mData.add("2|H");
            mData.add("3|H");
            mData.add("4|H");
            mData.add("1|W");
            mData.add("1|O");
            mData.add("1|Q");
            mData.add("1|Y");
        }else {
            // This replaces the list object instead of filling it, which is why it must run before
            // the adapter gets mData.
            mData = JSON.parseArray(s, String.class);
        }
    }



    @Override
    protected void onPause() {
        //保存数据
        String stringData = JSON.toJSONString(mData);
        EsSPHelper.setFavoriteChosenPeroidSettings(this, stringData);
        super.onPause();
    }
}
