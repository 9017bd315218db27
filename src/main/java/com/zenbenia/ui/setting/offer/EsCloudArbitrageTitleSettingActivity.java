/*
 * Lets the user reorder the cloud arbitrage quote header columns by dragging and move them between
 * a shown and a hidden group. mData holds the shown headers, then the divider bean mInsertHeader,
 * then the hidden ones, and the same list instance is handed to both the adapter and the drag
 * callback. After each drag the listener works out whether the moved header sits above the
 * divider, drops the divider, numbers the rest in screen order and saves them.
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

public class EsCloudArbitrageTitleSettingActivity extends EsBaseActivity {
    private EsBaseToolBar mToolBar;
    private RecyclerView mCloudArbitrageTitleSettingRecyclerView;
    private final List<EsMmkvBean> mData = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    /**
     * Divider row; headers above it are shown and those below hidden. It is found in the list by
     * indexOf and remove.
     */
    private final EsMmkvBean mInsertHeader = new EsMmkvBean("|");

    @Override
    protected int getContentView() {
        return R.layout.es_activity_cloud_arbitrage_title_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    public void bindView() {
        mCloudArbitrageTitleSettingRecyclerView = findViewById(R.id.es_cloud_arbitrage_title_setting_list);
        mToolBar = findViewById(R.id.es_activity_cloud_arbitrage_title_setting_toolbar);
    }

    public void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_could_arbitrage_title_setting));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                EsCloudArbitrageTitleSettingActivity.this, LinearLayoutManager.VERTICAL, false);
        mCloudArbitrageTitleSettingRecyclerView.setLayoutManager(linearLayoutManager);

        EsOfferTitleSettingRvAdapter adapter = new EsOfferTitleSettingRvAdapter(this, mData,
                mInsertHeader, "cloud_arbitrage_header_setting");
        mCloudArbitrageTitleSettingRecyclerView.setAdapter(adapter);
        EsOfferTitleSettingRvDragCallback callback = new EsOfferTitleSettingRvDragCallback(mData, adapter);
        callback.setmListener(new EsOfferTitleSettingRvDragCallback.SaveHeaderSettingListListener() {
            @Override
            public void saveHeaderSettings(int position) {
                // Works on a copy, so removing the divider for saving leaves the list on screen
                // intact.
                List<EsMmkvBean> list = new ArrayList<>(mData);
                EsMmkvBean esHeaderSettingBean = list.get(position);
                int insertIndex = list.indexOf(mInsertHeader);
                // Only the moved header is re-flagged. Example: [A, B, |, C] with C dragged to
                // position 1 gives [A, C, B, |]; the divider is at 3 and 1 <= 3, so C is marked
                // shown.
                esHeaderSettingBean.setShow(position <= insertIndex);
                list.remove(mInsertHeader);
                for (int i = 0, size = list.size(); i < size; i++) {
                    EsMmkvBean mmkvBean = list.get(i);
                    // sortIndex runs from 0 in screen order with the divider already removed, so
                    // the divider never takes a number.
                    mmkvBean.setSortIndex(i);
                }
                EsQuoteHeaderSettings.getInstance().saveCloudArbitrageHeader(list);
            }
        });
        touchHelper = new ItemTouchHelper(callback);
        adapter.setmStartDragListener(new EsOfferTitleSettingRvAdapter.StartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // The adapter asks for a drag through this listener, which relies on touchHelper
                // having been assigned just above.
                touchHelper.startDrag(viewHolder);
            }
        });
        touchHelper.attachToRecyclerView(mCloudArbitrageTitleSettingRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        List<EsMmkvBean> cloudArbitrageHeader = EsQuoteHeaderSettings.getInstance().getCloudArbitrageHeader();
        // Builds [shown..., divider, hidden...]: hidden headers are appended after the divider as
        // met, then all shown ones are inserted in front as a block, each group keeping its stored
        // order.
        mData.add(mInsertHeader);
        List<EsMmkvBean> showList = new ArrayList<>();
        for (int i = 0, size = cloudArbitrageHeader.size(); i < size; i++) {
            EsMmkvBean mmkvBean = cloudArbitrageHeader.get(i);
            if (mmkvBean.isShow()) {
                showList.add(mmkvBean);
            } else {
                mData.add(mmkvBean);
            }
        }
        mData.addAll(0, showList);
    }
}
