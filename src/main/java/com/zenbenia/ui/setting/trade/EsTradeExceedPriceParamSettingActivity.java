/*
 * Exceed-price parameter screen: a list of plates, and for the selected plate a table of
 * commodities showing tick price and an editable point value for each. initPreData builds the
 * plate list: the eight fixed plate numbers in their listed order, then foreign child plates other
 * than the excluded groups. initData shows plate 0, and tapping a name rebuilds the table for that
 * plate. Point values are read and written through EsSettingApi, keyed by commodity number. An
 * edit is saved when its box loses focus and reverted if it is not a number.
 */
package com.zenbenia.ui.setting.trade;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.chart.param.EsIndexNameAdapter;
import com.zenbenia.ui.setting.chart.param.EsParamSettingActivity;
import com.zenbenia.ui.setting.chart.param.EsParamSettingBean;
import com.zenbenia.ui.setting.chart.param.EsParamSettingView;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.widget.keyboard.EsIntegerKeyboardWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 交易 > 超价参数
 * 1、根据厂品种获取合约；
 * 2、期权列表中非外盘的郑州期权合约，在"期权"中显示；
 * 3、根据品种父级编码为"FOR"分组外盘合约，展示该组全部合约，
 *  1）不包含“主要外盘合约”组，
 *  2）不包含“外盘价差合约”组，
 *  3）不包含“外盘外汇合约”组
 *
 */

public class EsTradeExceedPriceParamSettingActivity extends
        EsParamSettingActivity {
    /**
     * Plates in display order; index i matches position i in mNameList, which the name adapter
     * callback passes to updateParamView.
     */
    private final List<Plate> mPlateList = new ArrayList<>();

    // 父级编码为外盘
    private static final String FOREIGN_PLATE_NO = "FOR";
    // 外盘-主要外盘品种
    private static final String MAIN_PLATE_NO = "MAIN";
    // 外盘-外盘价差组
    private static final String SPREAD_PLATE_NO = "SPREAD";
    // 外盘-外盘外汇
    private static final String FOREX_PLATE_NO = "FOREX";

    @Override
    protected void initPreData() {
        super.initPreData();
        // The order of this list sets the display order of these plates through the comparator
        // below. A plate not in the list appears only if its parent is the foreign plate.
        List<String> defaultPlateNo = Arrays.asList("ZCE", "SHFE", "DCE", "CFFEX", "INE",
                "GFEX", "SGE", "OPTION");
        List<Plate> allPlate = EsDataApi.getPlate();
        List<Plate> foreignPlates = new ArrayList<>();
        List<String> foreignPlateNames = new ArrayList<>();
        for (Plate plate : allPlate) {
            String plateNo = plate.getPlateNo();
            if (defaultPlateNo.contains(plateNo)) {
                mPlateList.add(plate);
            }
            // 父级编码为外盘
            String parentNo = plate.getParentPlateNo();
            if (FOREIGN_PLATE_NO.equals(parentNo)) {
                // MAIN and SPREAD match as substrings, so any plate number containing them is
                // dropped; FOREX must match exactly.
                if (plateNo.contains(MAIN_PLATE_NO) || plateNo.contains(SPREAD_PLATE_NO)
                        || plateNo.equals(FOREX_PLATE_NO)) {
                    continue;
                }
                // Foreign plates keep the order from EsDataApi.getPlate and are appended after the
                // sort, so the comparator only ever compares plates from defaultPlateNo.
                foreignPlates.add(plate);
                foreignPlateNames.add(plate.getPlateName());
            }
        }

        // Sorts by position in defaultPlateNo, e.g. SHFE (index 1) comes before INE (index 4)
        // whatever the source order. The subtraction stays small because both indexes are in 0..7.
        Collections.sort(mPlateList, new Comparator<Plate>() {
            @Override
            public int compare(Plate o1, Plate o2) {
                return defaultPlateNo.indexOf(o1.getPlateNo()) - defaultPlateNo.indexOf(o2.getPlateNo());
            }
        });
        mPlateList.addAll(foreignPlates);
        // Names are rebuilt from the final list so that name i always labels plate i.
        mNameList = new ArrayList<>();
        for (Plate plate : mPlateList) {
            mNameList.add(plate.getPlateName());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // 默认展示第一个板块的合约
        if (!mPlateList.isEmpty()) {
            updateParamView(0);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setSimpleBack(getString(R.string.es_setting_trade_exceed_params));
    }

    @Override
    protected void initTipsTv() {
        super.initTipsTv();
        // Only the first occurrence of the value inside the formatted message is colored red.
        String valueStr = EsSettingHelper.getExceedPriceStr(this);
        String tipsStr = getString(R.string.es_settings_exceed_params_remind, valueStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.es_theme_color_text_main_red));

        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append(tipsStr);
        int start = tipsStr.indexOf(valueStr);
        spannableStr.setSpan(colorSpan, start, start + valueStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        EsSettingApi.getSystemSettingLanguage();
        mTipsTv.setText(spannableStr);
        // LinkMovementMethod lets any clickable spans in the tip text respond to taps.
        mTipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        mTipsTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mNameAdapter.setCallback(new EsIndexNameAdapter.EsIndexNameCallback() {
            @Override
            public void onClick(String text, int position) {
                updateParamView(position);
            }
        });
    }

    @Override
    protected void initParamView() {
        super.initParamView();
        // Three column headings for the commodity table whose rows come from getBeanList.
        List<String> titleName = new ArrayList<>();
        titleName.add(getString(R.string.es_activity_default_hand_amount_variety_name));
        titleName.add(getString(R.string.es_activity_exceed_point_price));
        titleName.add(getString(R.string.es_activity_exceed_point_title));
        mParamView.setTitleName(titleName);
    }

    @Override
    protected void showKeyboard(EditText editText, EsParamSettingBean bean, int editType) {
        // The keyboard is created once, on first use; later calls only retarget it to the touched
        // box.
        if (mKeyboard == null) {
            mKeyboard = new EsIntegerKeyboardWindow(this, editText, true);
            mKeyboard.setSmoothExchangeEdit(mParamView.getRootView());
        } else {
            mKeyboard.exchangeEdit(editText);
        }
        // The bean key holds the commodity number, so the hint is taken from that commodity's F10
        // data, or left empty if the commodity is unknown.
        Commodity commodity = EsDataApi.getCommodity(bean.getKey());
        if (commodity != null) {
            mKeyboard.setTipText(getTipText(commodity));
        } else {
            mKeyboard.setTipText("");
        }

        mKeyboard.showWindow();
    }

    @Override
    protected void editLostFocus(EditText editText, EsParamSettingBean bean, int editType) {
        // A valid number is stored as a long. Otherwise the stored value is written back to both
        // the bean and the box, so the table data and the view agree if the row is rebound.
        String text = editText.getText().toString();
        String commodityNo = bean.getKey();
        if (isNumber(text)) {
            EsSettingApi.setCommodityPoint(commodityNo, Long.parseLong(text));
        } else {
            // 输入无效，恢复原值
            text = String.valueOf(EsSettingApi.getCommodityPoint(commodityNo));
            bean.setParam(text, editType);
            editText.setText(text);
        }
    }

    @Override
    protected void valueChange(EditText editText, String text) {
        // Recolors while typing: negative values go through EsUpAndDownColorManager, and zero or
        // positive values use the main text color. Non-numbers keep their current color.
        if (!isNumber(text)) {
            return;
        }
        if (Long.parseLong(text) < 0) {
            EsUpAndDownColorManager.getInstance().setQuoteTextColor(editText, false);
        } else {
            EsSkinEngine.getInstance().setTextColor(editText, R.color.es_theme_color_text_main_color);
        }
    }

    private void updateParamView(int position) {
        // Skipped if the param view is not yet created; position must be a valid index into
        // mPlateList.
        if (mParamView == null) {
            return;
        }
        Plate plate = mPlateList.get(position);
        List<Commodity> commodities;
        // 期权
        if (plate.isOptionPlate()) {
            // For the option plate, rows come from all option commodities, keeping only
            // non-foreign ones whose number starts with "ZCE", rather than from the plate's own
            // commodities.
            List<Commodity> optionCommodities = EsDataApi.getOptionCommodity();
            commodities = new ArrayList<>();
            for (Commodity commodity : optionCommodities) {
                if (commodity.isForeignContract() || !commodity.getCommodityNo().startsWith("ZCE")) {
                    continue;
                }
                commodities.add(commodity);
            }
        } else {
            commodities = EsUIApi.getCommoditiesOfPlate(plate);
        }
        // The whole table is replaced each time a plate is selected.
        List<EsParamSettingBean> beanList = getBeanList(commodities);
        mParamView.setData(beanList, EsParamSettingView.CONTENT_VIEW_ONE_EDIT_DEFAULT);
    }

    private List<EsParamSettingBean> getBeanList(List<Commodity> commodities) {
        List<EsParamSettingBean> beanList = new ArrayList<>();
        for (Commodity commodity : commodities) {
            String commodityName = commodity.getCommodityName();
            String commodityNo = commodity.getCommodityNo();
            // Shows the saved point value as text, and the tick price formatted with that
            // commodity's price format.
            long point = EsSettingApi.getCommodityPoint(commodityNo);
            String tick = EsDataApi.formatPrice(commodity, commodity.getTickPrice());

            EsParamSettingBean bean = new EsParamSettingBean(commodityName, String.valueOf(point));
            bean.setNameEx(tick);
            // The commodity number becomes the bean key, which showKeyboard and editLostFocus use
            // to find the commodity and its setting.
            bean.setKey(commodityNo);
            beanList.add(bean);
        }
        return beanList;
    }

    private String getTipText(Commodity commodity) {
        if (commodity == null) {
            return "";
        }
        // If no F10 data is cached, a query is started and an empty tip is returned for this
        // opening.
        F10Content f10 = EsDataApi.getF10ByCommodityNo(commodity.getCommodityNo());
        if (f10 == null) {
            EsDataApi.queryF10ByCommodity(commodity.getCommodityNo());
            return "";
        }
        String unit = f10.getNewsUnit();
        // Tip text is the unit, then a connecting resource string, then the off unit.
        return unit + getString(R.string.es_integer_keyboard_unit_text) + f10.getNewsOffUnit();
    }
}
