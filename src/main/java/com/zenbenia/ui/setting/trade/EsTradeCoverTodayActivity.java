/*
 * Shows the commodities of the SHFE and INE plates as a three-column grid of toggles, and saves
 * which ones are switched on. initPreData loads the commodities and the saved EsMmkvBeanList. It
 * then merges in any missing ids and fills mCoverTodayCommodity with every id marked shown.
 * initGridLayout reads both of those, so it needs initPreData to have run first. Each tile's tag
 * is its index in mCommodityList. onClick uses that index to find the commodity, flips the
 * matching bean's show flag and saves the whole list.
 */
package com.zenbenia.ui.setting.trade;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsMmkvBeanList;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EsTradeCoverTodayActivity extends EsCommonViewActivity implements View.OnClickListener {

    private List<Commodity> mCommodityList;
    private EsMmkvBeanList mSavedList;
    private Set<String> mCoverTodayCommodity;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_cover_today;
    }

    @Override
    protected void initPreData() {
        mCommodityList = new ArrayList<>();
        mCoverTodayCommodity = new HashSet<>();
        Plate plate = new Plate();
        plate.setPlateNo("SHFE");
        // Commodities are appended plate by plate, so SHFE items come first, then INE. The grid
        // order and the tag indexes follow this list.
        mCommodityList.addAll(EsDataApi.getCommodityOfPlate(plate));
        plate = new Plate();
        plate.setPlateNo("INE");
        mCommodityList.addAll(EsDataApi.getCommodityOfPlate(plate));
        mSavedList = EsSettingApi.getTradeCoverTodayFirst();
        checkLocalData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_setting_trade_cover_today_title));
        initGridLayout();
    }

    private void initGridLayout() {
        GridLayout gridLayout = findViewById(R.id.es_trade_cover_today_gl);
        final int spanCount = 3;
        gridLayout.setColumnCount(spanCount);
        // Integer division plus one leaves room for a partial last row. For example, 7 commodities
        // give 7/3+1 = 3 rows; 6 also give 3 rows, with the last one left empty.
        gridLayout.setRowCount(mCommodityList.size() / spanCount + 1);

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int marginWidth = (int) getResources().getDimension(R.dimen.x60);
        // Width comes from the whole display, not from the grid. With a 1080 px screen and a 60 px
        // margin, each tile is (1080-60)/3 = 340 px wide.
        int itemWidth = (screenWidth - marginWidth) / spanCount;
        for (int i = 0; i < mCommodityList.size(); i++) {
            View itemView = LayoutInflater.from(gridLayout.getContext()).inflate(R.layout.es_activity_trade_cover_today_item, gridLayout, false);
            EsFixTextView tv = itemView.findViewById(R.id.es_cover_today_item_tv);
            Commodity commodity = mCommodityList.get(i);
            tv.setText(commodity.getCommodityName());
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
            gridLayout.addView(itemView);

            itemView.setOnClickListener(this);
            // The tag is the list index, not the commodity number; onClick casts it back to int to
            // index mCommodityList.
            itemView.setTag(i);

            // A tile starts selected only when its commodity number is among the shown ids
            // gathered in checkLocalData.
            if (mCoverTodayCommodity.contains(commodity.getCommodityNo())) {
                itemView.setSelected(true);
            }
        }
    }

    /**
     * Any commodity missing from the saved list is added with show=true, so new commodities start
     * selected. The merge runs on every start, since equal list sizes can still hold different
     * ids. Added beans are stored only when a later click saves the list.
     */
    private void checkLocalData() {
        List<EsMmkvBean> list = mSavedList.getList();
        // The set of saved ids lets each commodity be checked once, instead of scanning the list
        // again for every commodity.
        Set<String> temp = new HashSet<>();
        for (EsMmkvBean bean : list) {
            temp.add(bean.getId());
        }
        for (Commodity commodity : mCommodityList) {
            if (!temp.contains(commodity.getCommodityNo())) {
                EsMmkvBean bean = new EsMmkvBean(commodity.getCommodityNo());
                bean.setShow(true);
                list.add(bean);
            }
        }
        // Shown ids are collected from the whole list, so a saved id with no tile on screen still
        // lands in the set. It simply selects nothing.
        for (EsMmkvBean bean : list) {
            if (bean.isShow()) {
                mCoverTodayCommodity.add(bean.getId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tile is flipped first, so v.isSelected() below already holds the new state that gets
        // stored.
        v.setSelected(!v.isSelected());
        int tag = (int) v.getTag();
        Commodity commodity = mCommodityList.get(tag);
        if (commodity == null) {
            return;
        }
        String id = commodity.getCommodityNo();

        List<EsMmkvBean> list = mSavedList.getList();
        // Every bean with a matching id gets the new flag. If none matches, the list is saved
        // unchanged.
        for (EsMmkvBean bean : list) {
            if (id.equals(bean.getId())) {
                bean.setShow(v.isSelected());
            }
        }
        // The full list is saved on every click, which also stores any beans that checkLocalData
        // added.
        EsSettingApi.setTradeCoverTodayFirst(mSavedList);
    }
}
