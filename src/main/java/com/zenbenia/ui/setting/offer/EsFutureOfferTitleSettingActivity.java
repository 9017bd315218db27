/*
 * Settings screen where futures quote header columns are dragged into order and across a divider
 * that splits shown from hidden columns. The activity, its adapter and the drag callback all share
 * mData, laid out as shown headers, the divider mInsertHeader, then hidden headers. A drag ends in
 * the listener, which decides the moved header's visibility from its side of the divider and saves
 * every header except the divider with fresh sort indexes.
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

public class EsFutureOfferTitleSettingActivity extends EsBaseActivity {
    private EsBaseToolBar mToolBar;
    private RecyclerView mFutureOfferTitleSettingRecyclerView;
    private final List<EsMmkvBean> mData = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    /**
     * Marker entry for the boundary between shown and hidden headers; it is looked up with indexOf
     * and removed before saving.
     */
    private final EsMmkvBean mInsertHeader = new EsMmkvBean("|");

    @Override
    protected int getContentView() {
        return R.layout.es_activity_future_offer_title_setting_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    public void bindView() {
        mFutureOfferTitleSettingRecyclerView = findViewById(R.id.es_future_offer_title_setting_list);
        mToolBar = findViewById(R.id.es_activity_future_offer_title_setting_toolbar);
    }

    public void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_future_offer_title_setting));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                EsFutureOfferTitleSettingActivity.this, LinearLayoutManager.VERTICAL, false);
        mFutureOfferTitleSettingRecyclerView.setLayoutManager(linearLayoutManager);

        EsOfferTitleSettingRvAdapter adapter = new EsOfferTitleSettingRvAdapter(this, mData,
                mInsertHeader, "future_header_setting");
        mFutureOfferTitleSettingRecyclerView.setAdapter(adapter);
        EsOfferTitleSettingRvDragCallback callback = new EsOfferTitleSettingRvDragCallback(mData, adapter);
        callback.setmListener(new EsOfferTitleSettingRvDragCallback.SaveHeaderSettingListListener() {
            @Override
            public void saveHeaderSettings(int position) {
                // Copying first keeps the divider in the displayed list while it is stripped from
                // what gets saved.
                List<EsMmkvBean> list = new ArrayList<>(mData);
                EsMmkvBean esHeaderSettingBean = list.get(position);
                int insertIndex = list.indexOf(mInsertHeader);
                // Example: [A, |, B, C] with A dragged to position 2 gives [|, B, A, C]; the
                // divider is now at 0 and 2 > 0, so A is saved hidden. Other headers keep their
                // flags.
                esHeaderSettingBean.setShow(position <= insertIndex);
                list.remove(mInsertHeader);
                for (int i = 0, size = list.size(); i < size; i++) {
                    EsMmkvBean mmkvBean = list.get(i);
                    // Indexes follow the on-screen order once the divider is gone, starting at 0.
                    mmkvBean.setSortIndex(i);
                }
                EsQuoteHeaderSettings.getInstance().saveFutureHeader(list);
            }
        });
        touchHelper = new ItemTouchHelper(callback);
        adapter.setmStartDragListener(new EsOfferTitleSettingRvAdapter.StartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // Drags start only through the adapter's request, using the helper created above.
                touchHelper.startDrag(viewHolder);
            }
        });
        touchHelper.attachToRecyclerView(mFutureOfferTitleSettingRecyclerView);

    }

    @Override
    protected void initData() {
        super.initData();
        List<EsMmkvBean> futureHeader = EsQuoteHeaderSettings.getInstance()
                .getFutureHeader(this, "setting");
        // The divider goes in first and hidden headers follow it; the shown ones are then inserted
        // at index 0 as a block. Example: stored [A shown, B hidden, C shown] gives [A, C, |, B].
        mData.add(mInsertHeader);
        List<EsMmkvBean> showList = new ArrayList<>();
        for (int i = 0, size = futureHeader.size(); i < size; i++) {
            EsMmkvBean mmkvBean = futureHeader.get(i);
            if (mmkvBean.isShow()) {
                showList.add(mmkvBean);
            } else {
                mData.add(mmkvBean);
            }
        }
        mData.addAll(0, showList);

    }
}
