/*
 * Loads four indicator lists and their saved selections from EsSettingApi, then lays out each list
 * as a three-column grid of selectable chips. The K-line form grid allows one choice: it tracks a
 * single chosen chip and saves the choice as one string. The other three grids allow several
 * choices. Each tap adds or removes the item in that group's selected list, sorts the list to
 * match display order, and saves the whole list under the group's type key. The grids are built
 * from the lists that initPreData fills, so that hook must run before initWidget.
 */
package com.zenbenia.ui.setting.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 常用指标设置界面，设置K线形态、形态指标、成交量指标和波动指标。
 */

@Route(path = "/setting/EsCommonIndexSettingActivity")
public class EsCommonIndexSettingActivity extends EsBaseActivity {
    private EsBaseToolBar mToolBar;

    /**
     * Each multi-choice group pairs its full item list with a selected list. The K-line form group
     * instead keeps one selected string and the chip that shows it.
     */
    private final List<String> mKlineFormList = new ArrayList<>();
    /**
     * The chip marked selected in the K-line form grid. It stays null when no item matches the
     * saved choice.
     */
    private EsFixTextView mChosenFormView = null;
    private String mKlineFormListSelected = "";

    private final List<String> mMorphologicalList = new ArrayList<>();
    private final List<String> mMorphologicalListSelected = new ArrayList<>();

    private final List<String> mTurnoverList = new ArrayList<>();
    private final List<String> mTurnoverListSelected = new ArrayList<>();

    private final List<String> mSwingList = new ArrayList<>();
    private final List<String> mSwingListSelected = new ArrayList<>();

    private GridLayout mGLKLineForm;
    private GridLayout mGLMorphological;
    private GridLayout mGLTurnover;
    private GridLayout mGLSwing;

    private static final int COLUMN_NUM = 3; //矩阵列数长度

    @Override
    protected void initPreData() {
        super.initPreData();
        initList();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_common_index_setting;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * The type keys used here must match those passed to initGridLayout, because the click
     * handlers save selections under that key.
     */
    private void initList() {

        // K线形态
        mKlineFormList.addAll(EsSettingApi.getCommonIndex("KLINE"));
        mKlineFormListSelected = EsSettingApi.getKLineFormSelected();

        // 形态指标
        mMorphologicalList.addAll(EsSettingApi.getCommonIndex("MOR"));
        mMorphologicalListSelected.addAll(EsSettingApi.getCommonIndexSelected("MOR"));
        // 成交量指标
        mTurnoverList.addAll(EsSettingApi.getCommonIndex("TURN_OVER"));
        mTurnoverListSelected.addAll(EsSettingApi.getCommonIndexSelected("TURN_OVER"));
        // 波动指标
        mSwingList.addAll(EsSettingApi.getCommonIndex("SWING"));
        mSwingListSelected.addAll(EsSettingApi.getCommonIndexSelected("SWING"));

    }

    private void bindView() {
        mToolBar = findViewById(R.id.es_activity_common_index_setting_toolbar);
        mGLKLineForm = findViewById(R.id.es_activity_kline_form_gridlayout);
        mGLMorphological = findViewById(R.id.es_activity_index_config_morphological_index_gridlayout);
        mGLTurnover = findViewById(R.id.es_activity_index_config_turnover_index_gridlayout);
        mGLSwing = findViewById(R.id.es_activity_index_config_swing_index_gridlayout);
    }

    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_index_commonly_used_indicators_setting));

        initFormGrid(mGLKLineForm, mKlineFormList, mKlineFormListSelected);

        initGridLayout(mGLMorphological, mMorphologicalList, mMorphologicalListSelected, "MOR");

        initGridLayout(mGLTurnover, mTurnoverList, mTurnoverListSelected, "TURN_OVER");

        initGridLayout(mGLSwing, mSwingList, mSwingListSelected, "SWING");
    }


    //K线形态的单选
    private void initFormGrid(final GridLayout flowLayout, final List<String> list, final String selectKey) {
        final LayoutInflater minflater = LayoutInflater.from(flowLayout.getContext());
        flowLayout.setColumnCount(COLUMN_NUM);
        // Row count is size / 3 + 1, which gives one spare row when the size is a multiple of
        // three. For example, 6 items give 3 rows and 7 items give 3 rows.
        flowLayout.setRowCount(list.size() / COLUMN_NUM + 1);
        int fullItemNum = list.size();
        // Counts the blanks needed to finish the last row: 7 items give 3 - 1 = 2, while 6 items
        // give 3, which the check below treats as a full row.
        int emptyItemNum = COLUMN_NUM - fullItemNum % COLUMN_NUM;
        for (final String item : list) {
            View view = minflater.inflate(R.layout.es_offer_plate_setting_item, flowLayout, false);
            EsFixTextView textView = view.findViewById(R.id.es_offer_setting_item_plate);
            EsSkinEngine.getInstance().setBackgroundColor(view, R.color.es_theme_color_bg_main_color);
            textView.setText(getShowText(item));
            // Only an exact string match marks the saved chip. If nothing matches, no chip starts
            // selected and mChosenFormView stays null.
            if (item.equals(selectKey)) {
                textView.setSelected(true);
                mChosenFormView = textView;
            }
            EsSkinEngine.getInstance().setTextColor(textView, R.color.es_offer_plate_text_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(textView, R.drawable.es_bg_offer_plate_setting_item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!view.isSelected()) {
                        // The previous chip is cleared before the tapped one is marked and saved,
                        // so only one chip is selected at a time.
                        if (mChosenFormView != null) {
                            mChosenFormView.setSelected(false);
                        }
                        v.setSelected(true);
                        mChosenFormView = (EsFixTextView) v;
                        EsSettingApi.setKlineFormSelected(item);
                    }
                }
            });
            flowLayout.addView(view);
        }

        //填补空位
        if (emptyItemNum < COLUMN_NUM) {
            for (int i = 0; i < emptyItemNum; i++) {
                View view = minflater.inflate(R.layout.es_offer_plate_setting_item, flowLayout, false);
                view.setVisibility(View.INVISIBLE);
                flowLayout.addView(view);
            }
        }
    }

    private void initGridLayout(final GridLayout flowLayout, final List<String> list, final List<String> selectedList, final String type) {
        final LayoutInflater minflater = LayoutInflater.from(flowLayout.getContext());
        flowLayout.setColumnCount(COLUMN_NUM);
        flowLayout.setRowCount(list.size() / COLUMN_NUM + 1);
        int fullItemNum = list.size();
        int emptyItemNum = COLUMN_NUM - fullItemNum % COLUMN_NUM;
        for (final String item : list) {
            View view = minflater.inflate(R.layout.es_offer_plate_setting_item, flowLayout, false);
            EsFixTextView textView = view.findViewById(R.id.es_offer_setting_item_plate);
            EsSkinEngine.getInstance().setBackgroundColor(view, R.color.es_theme_color_bg_main_color);
            textView.setText(getShowText(item));
            // The starting state comes from the saved selection, and the handler below keeps
            // selectedList and the chip states in step from then on.
            if (selectedList.contains(item)) {
                textView.setSelected(true);
            }
            EsSkinEngine.getInstance().setTextColor(textView, R.color.es_offer_plate_text_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(textView, R.drawable.es_bg_offer_plate_setting_item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换后的选中状态
                    boolean selected = !v.isSelected();

                    if (selected) {
                        selectedList.add(item);
                        // Sorting by position in the full list keeps the saved order equal to the
                        // display order, whatever order items were tapped in. For example, tapping
                        // C and then A in the list [A, B, C] saves [A, C].
                        Collections.sort(selectedList, new Comparator<String>() {
                            @Override
                            public int compare(String lhs, String rhs) {
                                return list.indexOf(lhs) - list.indexOf(rhs);
                            }
                        });
                    } else {
                        //形态指标至少保留一个选中
                        if (selectedList.size() == 1 && type.equals("MOR")) {
                            showToast(getString(R.string.es_activity_index_at_last_one));
                            return;
                        }
                        // The guard above applies only to the MOR group, so the other groups can
                        // have every item deselected.
                        selectedList.remove(item);
                    }
                    // The whole selected list is saved on each change, before the chip's state is
                    // flipped. The early return above skips both steps and leaves the chip
                    // selected.
                    EsSettingApi.setCommonIndexSelected(selectedList, type);

                    v.setSelected(selected);

                }
            });
            flowLayout.addView(view);
        }

        //填补空位
        if (emptyItemNum < COLUMN_NUM) {
            for (int i = 0; i < emptyItemNum; i++) {
                View view = minflater.inflate(R.layout.es_offer_plate_setting_item, flowLayout, false);
                view.setVisibility(View.INVISIBLE);
                flowLayout.addView(view);
            }
        }
    }

    private String getShowText(String item) {
        // The item EMPTY is shown as a localized label; every other item is shown as its stored
        // string.
        return "EMPTY".equals(item) ? getString(R.string.es_activity_index_empty) : item;
    }

    private void showToast(String str) {
        ToastHelper.showLongOnBlueBg(str);
    }
}
