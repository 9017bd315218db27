/*
 * Shows the user's shielded commodities in a three-column grid and lets them choose where
 * shielding applies, add items through a popup, remove single items, or clear all of them. The
 * list is loaded once from the commodity numbers stored by EsSettingApi, resolved through
 * EsDataApi. mShieldCommodityList is the one list shared by the adapter, the popup and the save
 * step. Every change writes the list back as commodity numbers and sets the shield-changed flag on
 * EsQuoteListData. While the popup is open, the grid is made shorter, and it is restored when the
 * popup is dismissed.
 */
package com.zenbenia.ui.setting.offer;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsClickWidgetBean;
import com.zenbenia.ui.dm.quote.EsQuoteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.button.EsClickSlideButton;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.popup.EsSelectShieldCommodityPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽不关注的商品实现类
 */
public class EsShieldNotCareCommodityActivity extends EsBaseActivity {

    private EsBaseToolBar mToolBar;
    private EsClickSlideButton mSlideButton;
    RecyclerView mRv;
    private TextView mAddTextView;
    private TextView mTipTextView;

    private EsIconTextView mDeleteAllIcon;

    private EsSelectShieldCommodityPopupWindow mPopupWindow;

    List<Commodity> mShieldCommodityList = new ArrayList<>();

    EsShieldCommodityAdapter mAdapter;

    /**
     * Stored type 1 maps to page index 0 (all quote pages), and any other stored value maps to
     * index 1 (main page only); the click handler maps the index back to 1 or 2.
     */
    private int mPageIndex = EsSettingApi.getShieldCommodityType() == 1 ? 0 : 1;

    private EsTwoButtonTipDialog mTipDialog;

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_shield_not_care_commodity;
    }

    private void bindView() {
        mToolBar = findViewById(R.id.es_shield_not_care_commodity_toolbar);
        mSlideButton = findViewById(R.id.es_shield_not_care_commodity_switch_button);
        mRv = findViewById(R.id.es_shield_not_care_commodity_recyclerview);
        mAddTextView = findViewById(R.id.es_add_shielded_commodity_textview);
        mTipTextView = findViewById(R.id.es_shield_not_care_commodity_tip);
        mDeleteAllIcon = findViewById(R.id.es_shield_not_care_commodity_delete_all_icon);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_shield_not_care_commodity));
        ArrayList<EsClickWidgetBean> list = new ArrayList<>();
        list.add(new EsClickWidgetBean(getString(R.string.es_all_offer_page), true));
        list.add(new EsClickWidgetBean(getString(R.string.es_only_main_offer_page), true));
        // Filled before the adapter is built, so the adapter is given a list that already holds
        // the stored items.
        initShieldCommodityList();
        mAdapter = new EsShieldCommodityAdapter(mShieldCommodityList);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);

        mTipDialog = new EsTwoButtonTipDialog(EsShieldNotCareCommodityActivity.this);
        mTipDialog.addContent(getString(R.string.es_sure_delete_all_shielded_commodity));
        mTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                // The popup holds this same list, so it is closed before the list is emptied under
                // it.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Cleared before saving so that an empty number list is written to settings.
                mShieldCommodityList.clear();
                saveShieldCommodityList();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });

        // mPageIndex preselects the button that matches the stored type.
        mSlideButton.setData(list, mPageIndex, new EsClickSlideButton.OnClickBtn() {
            @Override
            public void clickBtn(int position) {
                mPageIndex = position;
                refreshView(mPageIndex);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Example: tapping the second button gives position 1, which stores type 2;
                // position 0 stores type 1.
                EsSettingApi.setShieldCommodityType(mPageIndex == 0 ? 1 : 2);
                EsQuoteListData.getInstance().setShieldCommodityHasChange(true);
            }
        });
        // The adapter reports the tapped cell's position. The item is removed, the grid is redrawn
        // and the list is saved, and an open popup is told to refresh so it stops treating the
        // removed commodity as shielded.
        mAdapter.setListener(position -> {
            mShieldCommodityList.remove(position);
            mAdapter.notifyDataSetChanged();
            saveShieldCommodityList();
            if(mPopupWindow != null)
                mPopupWindow.refreshCommoditiesList();
        });
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(manager);


        mAddTextView.setOnClickListener(view -> {
            // The popup receives mShieldCommodityList itself. The select callback below does not
            // add the commodity on its own; it only redraws, scrolls and saves that shared list.
            mPopupWindow = EsSelectShieldCommodityPopupWindow.create(EsShieldNotCareCommodityActivity.this, mShieldCommodityList)
                    .setListener(new EsSelectShieldCommodityPopupWindow.EsSelectShieldCommodityListener() {
                        @Override
                        public void SelectCommodityListener(Commodity commodity) {
                            mAdapter.notifyDataSetChanged();
                            // Scrolls to the last grid cell, so the entry at the end of the list
                            // comes into view.
                            mRv.scrollToPosition(mShieldCommodityList.size() - 1);
                            saveShieldCommodityList();
                        }

                        @Override
                        public void disMissListener() {
                            refreshRecyclerHeight(false);
                        }
                    })
                    .bind();
            mPopupWindow.show(getCurrentFocus());
            // Shrinks the grid while the popup covers the screen; disMissListener restores the
            // taller height.
            refreshRecyclerHeight(true);
        });

        mDeleteAllIcon.setOnClickListener(view -> {
            // Prevents a second show call when the dialog is already on screen.
            if(!mTipDialog.isShowing())
                mTipDialog.show();
        });
    }

    /**
     * 切换全局/主页
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshView(int type) {
        mTipTextView.setText(type == 0 ? getString(R.string.es_shield_not_care_commodity_all_offer_recommend) : getString(R.string.es_shield_not_care_commodity_only_main_recommend));
    }

    /**
     * 初始化屏蔽商品列表
     */
    private void initShieldCommodityList() {
        // Numbers for which getCommodity returns null are skipped. Because saving rebuilds the
        // numbers from mShieldCommodityList, the next save drops them from storage.
        List<String> shieldCommoditiesList = EsSettingApi.getShieldCommodityNoList();
        for (String commodityNo : shieldCommoditiesList) {
            Commodity myCommodity = EsDataApi.getCommodity(commodityNo);
            if (myCommodity != null) {
                mShieldCommodityList.add(myCommodity);
            }
        }
    }

    /**
     * 保存屏蔽商品列表
     */
    final void saveShieldCommodityList() {
        // The shield-changed flag is raised on every save, so quote lists can tell that the
        // shielded set differs.
        EsSettingApi.setShieldCommodityNoList(getCommoditiesListNo(mShieldCommodityList));
        EsQuoteListData.getInstance().setShieldCommodityHasChange(true);
    }

    /**
     * 通过Commodity列表生成NoList
     */
    private List<String> getCommoditiesListNo(List<Commodity> commodityList) {
        // Keeps list order and any duplicates; an empty list gives an empty result.
        List<String> noList = new ArrayList<>();
        for (Commodity commodity : commodityList) {
            noList.add(commodity.getCommodityNo());
        }
        return noList;
    }

    /**
     * 按添加屏蔽商品是否显示动态(弹出/收起)调整布局ui
     */
    final void refreshRecyclerHeight(boolean isShow) {
        ViewGroup.LayoutParams params = mRv.getLayoutParams();
        // Uses the x720 dimension while the popup is shown and the y1100 dimension otherwise; both
        // are read in pixels and truncated to int.
        int height = isShow ? (int) getResources().getDimension(R.dimen.x720) : (int) getResources().getDimension(R.dimen.y1100);
        params.height = height;
        mRv.setLayoutParams(params);
    }
}
