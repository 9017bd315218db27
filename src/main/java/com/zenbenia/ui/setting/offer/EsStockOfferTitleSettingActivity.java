/*
 * Lets the user reorder the stock quote header columns and choose which are shown by dragging them
 * above or below a divider item. mData holds the shown items, then mInsertHeader, then the hidden
 * items, and is shared by the adapter and the drag callback. After each drop, the moved item's
 * visibility is set from its position relative to the divider, the divider is removed from a copy,
 * sort indexes are renumbered from zero, and the result is saved through EsQuoteHeaderSettings.
 * initData fills mData from the stored stock header settings.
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

/**
 * 股票报价标题栏目设置
 */
public class EsStockOfferTitleSettingActivity extends EsBaseActivity {

    private RecyclerView mStockOfferTitleSettingRecyclerView;
    private final List<EsMmkvBean> mData = new ArrayList<>();
    // 分割线Header，此Header上方为显示项，下方为隐藏项
    private final EsMmkvBean mInsertHeader = new EsMmkvBean("|");
    private EsBaseToolBar mToolBar;

    // 拖拽列表项
    private ItemTouchHelper touchHelper;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_stock_offer_title_setting_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    public void bindView() {
        mStockOfferTitleSettingRecyclerView = findViewById(R.id.es_stock_offer_title_setting_list);
        mToolBar = findViewById(R.id.es_activity_stock_offer_title_setting_toolbar);
    }

    public void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_stock_offer_title_setting));
        mStockOfferTitleSettingRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives mData and the divider item, so it shares the list that initData
        // fills and that drags reorder.
        EsOfferTitleSettingRvAdapter mEsOfferTitleSettingRvAdapter = new EsOfferTitleSettingRvAdapter(this, mData, mInsertHeader, "stock_header_setting");
        mStockOfferTitleSettingRecyclerView.setAdapter(mEsOfferTitleSettingRvAdapter);
        EsOfferTitleSettingRvDragCallback mEsOfferTitleSettingRvDragCallback = new EsOfferTitleSettingRvDragCallback(mData, mEsOfferTitleSettingRvAdapter);
        // 设置拖动项位置完成后的回调处理
        mEsOfferTitleSettingRvDragCallback.setmListener(new EsOfferTitleSettingRvDragCallback.SaveHeaderSettingListListener() {
            @Override
            public void saveHeaderSettings(int toPosition) {
                // Works on a copy so that removing the divider does not change the list the
                // adapter displays.
                List<EsMmkvBean> temp = new ArrayList<>(mData);
                EsMmkvBean esObjectListBean = temp.get(toPosition);
                int mInsertHeaderPosition = temp.indexOf(mInsertHeader);
                // Example: [A, C, B, |] after dropping C at index 1; the divider is at index 3,
                // and 1 <= 3, so C is marked shown. Only the moved item's flag is updated here.
                esObjectListBean.setShow(toPosition <= mInsertHeaderPosition);
                temp.remove(mInsertHeader);
                int size = temp.size();
                for (int i = 0; i < size; i++) {
                    // Sort index follows list position without the divider, for example [A, C, B]
                    // gets 0, 1, 2.
                    temp.get(i).setSortIndex(i);
                }
                EsQuoteHeaderSettings.getInstance().saveStockHeader(temp);
            }
        });
        touchHelper = new ItemTouchHelper(mEsOfferTitleSettingRvDragCallback);
        // 拖拽监听
        mEsOfferTitleSettingRvAdapter.setmStartDragListener(new EsOfferTitleSettingRvAdapter.StartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // Drags start when the adapter calls this listener, which hands the row's holder
                // to the ItemTouchHelper.
                touchHelper.startDrag(viewHolder);
            }
        });
        touchHelper.attachToRecyclerView(mStockOfferTitleSettingRecyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        List<EsMmkvBean> alreadyHeaderSetting = EsQuoteHeaderSettings.getInstance().getStockHeader(this, "setting");
        // The resulting order is shown items (isShow true, collected in showHeaderData), then
        // the divider, then hidden items, each group in stored order.
        mData.add(mInsertHeader);
        List<EsMmkvBean> showHeaderData = new ArrayList<>();
        for (EsMmkvBean item : alreadyHeaderSetting) {
            if (item.isShow())
                showHeaderData.add(item);
            else
                mData.add(item);
        }
        // Inserting at index 0 places shown items ahead of the divider added first. For example,
        // stored [A shown, B hidden, C shown] yields [A, C, |, B].
        mData.addAll(0, showHeaderData);
    }
}
