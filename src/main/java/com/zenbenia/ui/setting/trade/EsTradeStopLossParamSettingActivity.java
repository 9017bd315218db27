/*
 * Edits per-commodity stop-loss and take-profit point values, grouped by plate, on top of the
 * shared parameter-setting screen. initPreData builds mPlateList from the queried plates, putting
 * the listed domestic plates first in a fixed order and the filtered foreign plates after them. It
 * also builds a parallel mNameList for the name list. Selecting a name calls updateParamView with
 * the same position, which loads that plate's commodities into a two-edit view showing each
 * commodity's saved loss and profit points. Edits are written back by commodity number when a
 * field loses focus, and the keyboard shows a unit tip built from the commodity's F10 content.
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

public class EsTradeStopLossParamSettingActivity extends EsParamSettingActivity {

    private static final String TAG = "EsTradeStopLossParamSet";

    /**
     * 商品板块列表
     */
    private final List<Plate> mPlateList = new ArrayList<>();

    /**
     * 外盘板块代码
     */
    private static final String MAIN_PLATE_NO = "MAIN";

    /**
     * Plate-number filters for foreign plates: MAIN and SPREAD are matched as substrings and FOREX
     * exactly, while FOREIGN_PLATE_NO is compared with the parent plate number.
     */
    private static final String SPREAD_PLATE_NO = "SPREAD";

    private static final String FOREX_PLATE_NO = "FOREX";

    private static final String FOREIGN_PLATE_NO = "FOR";

    /**
     * 初始化板块列表及板块名称
     */
    @Override
    protected void initPreData() {
        super.initPreData();

        final List<String> defaultExchangePlateNo = Arrays.asList(
                "ZCE",// 郑州商品交易所 优先展示
                "SHFE",// 上海期货交易所 优先展示
                "DCE",// 大连商品交易所 优先展示
                "CFFEX",// 中国金融期货交易所 优先展示
                "INE",// 国际能源交易中心 优先展示
                "GFEX",// 广州期货交易所 优先展示
                "SGE",// 上海金交所 优先展示
                "OPTION" // 期权板块 优先展示
        );

        // 获取板块信息
        List<Plate> queriedPlateList = EsDataApi.getPlate();

        // 指定的板块按指定顺序排在前面，外盘板块拼接到最后
        final List<Plate> foreignPlateList = new ArrayList<>();
        for (Plate plate : queriedPlateList) {

            String plateNo = plate.getPlateNo();

            // 只展示指定的交易所的板块商品
            if (defaultExchangePlateNo.contains(plateNo)) {

                mPlateList.add(plate);
            }

            // 外盘板块中过滤掉MAIN、SPREAD和FOREX板块
            if (FOREIGN_PLATE_NO.equals(plate.getParentPlateNo())
                    && !plateNo.contains(MAIN_PLATE_NO)
                    && !plateNo.contains(SPREAD_PLATE_NO)
                    && !plateNo.equals(FOREX_PLATE_NO)) {

                foreignPlateList.add(plate);
            }
        }

        // 指定的板块按指定的顺序排序
        Collections.sort(mPlateList, new Comparator<Plate>() {
            @Override
            public int compare(Plate plate1, Plate plate2) {
                // Orders plates by their position in the priority list; comparing SHFE (1) with
                // ZCE (0) gives 1, so ZCE comes first.
                return defaultExchangePlateNo.indexOf(plate1.getPlateNo()) - defaultExchangePlateNo.indexOf(plate2.getPlateNo());
            }
        });

        // 外盘板块排在指定板块后面
        mPlateList.addAll(foreignPlateList);

        // Built after the final ordering, so each name sits at the same position as its plate.
        mNameList = new ArrayList<>();

        for (Plate plate : mPlateList) {

            mNameList.add(plate.getPlateName());
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Shows the first plate when at least one plate was found.
        if (!mPlateList.isEmpty()) {
            updateParamView(0);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        mToolbar.setSimpleBack(getString(R.string.es_setting_trade_stop_loss_default_point));
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        // 点击板块名称时更新参数view
        mNameAdapter.setCallback(new EsIndexNameAdapter.EsIndexNameCallback() {
            @Override
            public void onClick(String name, int position) {

                // position indexes mPlateList directly, relying on both lists sharing one order.
                updateParamView(position);
            }
        });
    }

    /**
     * 初始化参数view
     */
    @Override
    protected void initParamView() {
        super.initParamView();

        // 标题名称
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.es_activity_default_hand_amount_variety_name));// 品种名称
        titleList.add(getString(R.string.es_activity_stop_loss_point));// 止损点数
        titleList.add(getString(R.string.es_activity_stop_profit_point));// 止盈点数

        mParamView.setTitleName(titleList);
    }

    @Override
    protected void initTipsTv() {
        super.initTipsTv();

        mTipsTv.setVisibility(View.VISIBLE);

    }

    @Override
    protected void showKeyboard(EditText editText, EsParamSettingBean bean, int editType) {
        // The tip is set after super.showKeyboard and before showWindow, so it is in place when
        // the window appears.
        super.showKeyboard(editText, bean, editType);

        // The bean key holds the commodity number set in getBeanList.
        Commodity commodity = EsDataApi.getCommodity(bean.getKey());
        if (commodity != null){

            mKeyboard.setTipText(getTipText(commodity));
        }else {

            mKeyboard.setTipText("");
        }
        mKeyboard.showWindow();
    }

    /**
     * 参数编辑控件失去焦点
     *
     * @param editText 编辑控件
     * @param bean     对应bean
     * @param editType 编辑类型
     */
    @Override
    protected void editLostFocus(EditText editText, EsParamSettingBean bean, int editType) {

        String commodityNo = bean.getKey();

        String param = editText.getText().toString();
        if (isNumber(param)) {

            long num = Long.parseLong(param);
            // editType 1 is the stop-loss column and any other value the take-profit column,
            // matching the bean constructor, which takes loss before profit.
            if (editType == 1) {
                EsSettingApi.setStopLossPoint(commodityNo, num);
            }else {
                EsSettingApi.setStopProfitPoint(commodityNo,num);
            }
        } else {
            // 获取上次的参数，并显示
            String lastParam = String.valueOf(editType == 1?
                    EsSettingApi.getStopLossPoint(commodityNo):
                    EsSettingApi.getStopProfitPoint(commodityNo));
            // Restores both the bean and the field so they agree after invalid input; for example,
            // clearing a field whose saved loss is 30 puts "30" back.
            bean.setParam(lastParam, editType);
            editText.setText(lastParam);
        }
    }

    /**
     * 根据板块更新对应的参数view
     *
     * @param index 板块控制的对应index
     */
    private void updateParamView(int index) {
        if (mParamView == null) {
            return;
        }

        // 获取板块商品数据
        Plate plate = mPlateList.get(index);

        List<Commodity> commodityList;

        // Option plates are not resolved through getCommoditiesOfPlate; the full option commodity
        // list is filtered instead.
        if (plate.isOptionPlate()) {

            List<Commodity> queryCommodityList = EsDataApi.getOptionCommodity();
            commodityList = new ArrayList<>();

            for (Commodity commodity : queryCommodityList) {

                if (commodity.isForeignContract()) {

                    //过滤海外期权
                    continue;
                }

                if (!commodity.getCommodityNo().startsWith("ZCE")) {

                    //只保留郑州商品期权
                    continue;
                }

                commodityList.add(commodity);
            }

        } else {

            commodityList = EsUIApi.getCommoditiesOfPlate(plate);
        }

        List<EsParamSettingBean> beanList = getBeanList(commodityList);

        // Each row gets two editable fields, the stop-loss and take-profit points.
        mParamView.setData(beanList, EsParamSettingView.CONTENT_VIEW_TWO_EDIT);
    }

    /**
     * 通过商品获取对应的Bean
     *
     * @param commodityList 商品数据
     * @return bean
     */
    private List<EsParamSettingBean> getBeanList(List<Commodity> commodityList) {

        List<EsParamSettingBean> list = new ArrayList<>();
        String commodityName;

        for (Commodity commodity : commodityList) {

            commodityName = commodity.getCommodityName();

            String commodityNo = commodity.getCommodityNo();
            long stopProfitPoint = EsSettingApi.getStopProfitPoint(commodityNo);
            long stopLossPoint = EsSettingApi.getStopLossPoint(commodityNo);

            EsParamSettingBean bean = new EsParamSettingBean(commodityName, String.valueOf(stopLossPoint), String.valueOf(stopProfitPoint));
            // Both columns get a lower limit of 0.
            bean.setLimitDown(0);
            bean.setLimitDownEx(0);
            list.add(bean);

            // The key is set after the bean is added, which still works because the list holds the
            // same object; showKeyboard and editLostFocus look the commodity up by this key.
            bean.setKey(commodityNo);

        }

        return list;
    }

    private String getTipText(Commodity commodity){
        if (commodity == null) return "";

        F10Content f10Content = EsDataApi.getF10ByCommodityNo(commodity.getCommodityNo());
        // With no F10 content available yet, a query is issued for the commodity and this opening
        // gets an empty tip.
        if (f10Content == null){
            EsDataApi.queryF10ByCommodity(commodity.getCommodityNo());
            return "";
        }else {
            // Joins newsUnit, the unit text resource and newsOffUnit with no separators.
            return f10Content.getNewsUnit() + getString(R.string.es_integer_keyboard_unit_text) + f10Content.getNewsOffUnit();
        }
    }
}
