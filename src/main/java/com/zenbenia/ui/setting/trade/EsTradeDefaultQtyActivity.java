/*
 * Edits a default quantity per commodity, grouped by plate, on the shared parameter-setting
 * screen. initPreData builds mPlateList and mNameList side by side, so one position refers to the
 * same plate in both. The eight listed domestic plates come first in their listed order, followed
 * by foreign sub-plates in source order. A tap on a name, or startup with position 0, calls
 * updateParamView, which turns that plate's commodities into rows. Each row holds the name, the
 * stored quantity and the tick price. On focus loss a numeric entry is stored through
 * EsSettingApi.setCommodityNum; any other entry is replaced by the stored value.
 */
package com.zenbenia.ui.setting.trade;

import android.view.View;
import android.widget.EditText;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.chart.param.EsIndexNameAdapter;
import com.zenbenia.ui.setting.chart.param.EsParamSettingActivity;
import com.zenbenia.ui.setting.chart.param.EsParamSettingBean;
import com.zenbenia.ui.setting.chart.param.EsParamSettingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EsTradeDefaultQtyActivity extends EsParamSettingActivity {

    private static final String FOREIGN_PLATE_NO = "FOR";
    private static final String MAIN_PLATE_NO = "MAIN";
    private static final String SPREAD_PLATE_NO = "SPREAD";
    private static final String FOREX_PLATE_NO = "FOREX";
    private final List<Plate> mPlateList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_setting_index_param;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // The order of this list sets the display order of the domestic plates through the
        // comparator below. Plates not in it are left out, except for the foreign ones picked
        // below.
        final List<String> defaultPlateNo = Arrays.asList(
                "ZCE",
                "SHFE",
                "DCE",
                "CFFEX",
                "INE",
                "GFEX",
                "SGE",
                "OPTION");
        List<Plate> plateList = EsDataApi.getPlate();
        List<Plate> foreignList = new ArrayList<>();
        List<String> foreignNameList = new ArrayList<>();
        for (Plate plate : plateList) {
            String plateNo = plate.getPlateNo();
            if (defaultPlateNo.contains(plateNo)) {
                mPlateList.add(plate);
            }
            // A foreign plate is kept only if its parent is FOR, its number contains neither MAIN
            // nor SPREAD, and it is not exactly FOREX. For example, a plate under FOR whose number
            // contains MAIN is skipped.
            if (FOREIGN_PLATE_NO.equals(plate.getParentPlateNo()) && !plateNo.contains(MAIN_PLATE_NO)
                    && !plateNo.contains(SPREAD_PLATE_NO) && !plateNo.equals(FOREX_PLATE_NO)) {
                foreignList.add(plate);
                foreignNameList.add(plate.getPlateName());
            }
        }
        Collections.sort(mPlateList, new Comparator<Plate>() {
            @Override
            public int compare(Plate o1, Plate o2) {
                // Only listed plates reach mPlateList, so both indexes lie in 0..7 and the
                // difference cannot overflow; ZCE (0) sorts before SHFE (1).
                return defaultPlateNo.indexOf(o1.getPlateNo()) - defaultPlateNo.indexOf(o2.getPlateNo());
            }
        });
        // Names are taken only after the sort, so the name at position i belongs to the plate at
        // position i.
        mNameList = new ArrayList<>();
        for (Plate plate : mPlateList) {
            mNameList.add(plate.getPlateName());
        }
        // Foreign plates and their names are appended in the same order, which keeps the two lists
        // aligned. Their positions then follow after the domestic ones.
        mPlateList.addAll(foreignList);
        mNameList.addAll(foreignNameList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Opens on the first plate when at least one plate is loaded.
        if (!mPlateList.isEmpty()) {
            // Position 0 is the first listed domestic plate found, or the first foreign plate if
            // none of the listed ones exist.
            updateParamView(0);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setSimpleBack(getString(R.string.es_activity_trade_setting_default_hand_amount_setting));
    }

    @Override
    protected void initTipsTv() {
        super.initTipsTv();
        mTipsTv.setVisibility(View.VISIBLE);
        mTipsTv.setText(R.string.es_settings_default_qty_remind);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mNameAdapter.setCallback(new EsIndexNameAdapter.EsIndexNameCallback() {
            @Override
            public void onClick(String name, int position) {
                // The adapter position is used directly as an index into mPlateList, which depends
                // on the alignment built in initPreData.
                updateParamView(position);
            }
        });

    }

    @Override
    protected void initParamView() {
        super.initParamView();
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.es_activity_default_hand_amount_variety_name));
        titleList.add(getString(R.string.es_activity_default_hand_amount_title));
        mParamView.setTitleName(titleList);
    }

    @Override
    protected void showKeyboard(EditText editText, EsParamSettingBean bean, int editType) {
        super.showKeyboard(editText, bean, editType);
        // The row key is the commodity number set in getBeanList. The tip is set only when that
        // number resolves to a commodity.
        Commodity commodity = EsDataApi.getCommodity(bean.getKey());
        if (commodity != null) {
            mKeyboard.setTipText(getTipText(commodity));
        }
        // The keyboard opens even when no commodity was found; only the tip text is skipped then.
        mKeyboard.showWindow();
    }

    @Override
    protected void editLostFocus(EditText editText, EsParamSettingBean bean, int editType) {
        String showValue = editText.getText().toString();
        String key = bean.getKey();
        // Only text that isNumber accepts is parsed and stored. Empty or other text puts back the
        // value from getCommodityNumShow, both in the bean and on screen.
        if (isNumber(showValue)) {
            EsSettingApi.setCommodityNum(key, Long.valueOf(showValue));
        } else {
            String preValue = String.valueOf(EsSettingApi.getCommodityNumShow(key));
            bean.setParam(preValue, editType);
            editText.setText(preValue);
        }
    }

    private void updateParamView(int position) {
        // Calls made before the parameter view exists do nothing.
        if (mParamView == null) {
            return;
        }

        Plate plate = mPlateList.get(position);
        List<Commodity> tempList;
        // For the option plate, the rows are the non-foreign option commodities whose number
        // starts with ZCE. Every other plate takes its list from EsUIApi.getCommoditiesOfPlate.
        if (plate.isOptionPlate()) {
            List<Commodity> commodityList = EsDataApi.getOptionCommodity();
            tempList = new ArrayList<>();
            for (Commodity commodity : commodityList) {
                if (commodity.isForeignContract()) {
                    continue;
                }
                String commodityNo = commodity.getCommodityNo();
                if (commodityNo.startsWith("ZCE")) {
                    tempList.add(commodity);
                }
            }
        } else {
            tempList = EsUIApi.getCommoditiesOfPlate(plate);
        }

        List<EsParamSettingBean> settingBeanList = getBeanList(tempList);
        mParamView.setData(settingBeanList, EsParamSettingView.CONTENT_VIEW_ONE_EDIT_OTHER);
    }

    private List<EsParamSettingBean> getBeanList(List<Commodity> list) {
        List<EsParamSettingBean> tempList = new ArrayList<>();
        for (Commodity commodity : list) {
            String leftValue = commodity.getCommodityName();
            String commodityNo = commodity.getCommodityNo();
            String centerValue = String.valueOf(EsSettingApi.getCommodityNumShow(commodityNo));
            // The third value is the tick price, shown next to the editable quantity.
            String rightValue = String.valueOf(commodity.getTickPrice());
            EsParamSettingBean bean = new EsParamSettingBean(leftValue, centerValue, rightValue);
            bean.setKey(commodityNo);
            tempList.add(bean);
        }
        return tempList;
    }

    private String getTipText(Commodity commodity) {
        String tipText;
        F10Content f10Content = EsDataApi.getF10ByCommodityNo(commodity.getCommodityNo());
        // When no F10 data is cached, a query is sent for the commodity and the tip is left empty
        // this time.
        if (f10Content == null) {
            EsDataApi.queryF10ByCommodity(commodity.getCommodityNo());
            tipText = "";
        } else {
            // The tip is newsUnit, then the fixed keyboard unit text, then newsOffUnit, joined
            // with no separators.
            tipText = f10Content.getNewsUnit() + getString(R.string.es_integer_keyboard_unit_text) + f10Content.getNewsOffUnit();
        }
        return tipText;
    }
}
