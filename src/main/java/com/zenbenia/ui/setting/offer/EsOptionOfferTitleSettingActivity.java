/*
 * Edits the order and visibility of option quote headers. initData splits the stored headers into
 * the shown ones, then the divider entry, then the hidden ones, and fills the list shared by the
 * adapter and the drag callback. initView wires the adapter's drag handle to an ItemTouchHelper.
 * After each drag it saves the list with the divider removed and a fresh sort index on each entry.
 */
package com.zenbenia.ui.setting.offer;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.util.ArrayList;
import java.util.List;

public class EsOptionOfferTitleSettingActivity extends EsBaseActivity {

    private RecyclerView mOptionOfferTitleSettingRecyclerView;
    private EsBaseToolBar mToolBar;

    private final List<EsMmkvBean> mData = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    /**
     * Divider entry passed to the adapter. Its index in mData marks the boundary between shown and
     * hidden headers.
     */
    private final EsMmkvBean mInsertHeader = new EsMmkvBean("|");

    @Override
    protected void initWidget() {
        super.initWidget();

        bindView();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_option_offer_title_setting_activity;
    }

    public void bindView() {
        mOptionOfferTitleSettingRecyclerView = findViewById(R.id.es_option_offer_title_setting_list);
        mToolBar = findViewById(R.id.es_activity_option_offer_title_setting_toolbar);
    }

    public void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_option_offer_title_setting));

        mOptionOfferTitleSettingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        EsOfferTitleSettingRvAdapter optionOfferTitleSettingRvAdapter = new EsOfferTitleSettingRvAdapter(
                this, mData, mInsertHeader, "option_header_setting");
        mOptionOfferTitleSettingRecyclerView.setAdapter(optionOfferTitleSettingRvAdapter);

        EsOfferTitleSettingRvDragCallback mCallback = new EsOfferTitleSettingRvDragCallback(mData, optionOfferTitleSettingRvAdapter);
        mCallback.setmListener(new EsOfferTitleSettingRvDragCallback.SaveHeaderSettingListListener() {
            @Override
            public void saveHeaderSettings(int curItemPos) {

                // Copies the list so that dropping the divider below does not change what the
                // adapter displays.
                List<EsMmkvBean> list = new ArrayList<>(mData);
                EsMmkvBean esMmkvBean = list.get(curItemPos);
                //判断是否在控制层后面
                int showInsert = list.indexOf(mInsertHeader);
                // A row dropped at or above the divider is shown. For example, in [A, B, C, |] a
                // row dropped at index 1 is shown because the divider sits at index 3.
                esMmkvBean.setShow(curItemPos > showInsert ? false : true);

                // The divider is not stored. The remaining entries get sort indexes 0..n-1 in
                // display order.
                list.remove(mInsertHeader);

                for (int i = 0, size = list.size(); i < size; i++) {

                    list.get(i).setSortIndex(i);
                }

                EsQuoteHeaderSettings.getInstance().saveOptionHeader(list);
            }
        });

        // touchHelper is read only when a drag starts, so assigning it here is early enough for
        // the listener set below.
        touchHelper = new ItemTouchHelper(mCallback);
        optionOfferTitleSettingRvAdapter.setmStartDragListener(new EsOfferTitleSettingRvAdapter.StartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

                touchHelper.startDrag(viewHolder);
            }
        });
        touchHelper.attachToRecyclerView(mOptionOfferTitleSettingRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();

        List<EsMmkvBean> titles = EsQuoteHeaderSettings.getInstance().getOptionHeader(this, "setting");

        // Example: stored [A shown, B hidden, C shown] first gives [|, B]; the shown entries then
        // go in front to give [A, C, |, B].
        mData.add(mInsertHeader);
        List<EsMmkvBean> uiList = new ArrayList<>();
        for (EsMmkvBean esMmkvBean : titles) {

            if (esMmkvBean.isShow()) {
                uiList.add(esMmkvBean);
            } else {
                mData.add(esMmkvBean);
            }
        }

        mData.addAll(0, uiList);
    }
}
