/*
 * Shows a bottom popup listing the commodities of selected plates and lets the user move a
 * commodity into a shield list that the caller owns. The outer class forwards every call to an
 * inner PopupWindow. Construction inflates the layout, loads the matching plates and the first
 * plate's commodities, and finds the views. Adapters and click handlers are attached only by
 * bind(), so bind() must run before the popup is shown or refreshed. The shield list passed in is
 * the same list object the caller holds: picks are appended to it, and every refresh filters the
 * plate's commodities against it.
 */
package com.zenbenia.ui.widget.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.setting.chart.param.EsIndexNameAdapter;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EsSelectShieldCommodityPopupWindow {
    private final EsPopupWindowInner popupWindow;

    /**
     * Static factory that gives the same result as the constructor, so calls can be chained as
     * create(...).setListener(...).bind().show(...).
     */
    public static EsSelectShieldCommodityPopupWindow create(Activity context, List<Commodity> shieldCommoditiesList) {
        return new EsSelectShieldCommodityPopupWindow(context, shieldCommoditiesList);
    }

    public EsSelectShieldCommodityPopupWindow(Activity context, List<Commodity> shieldCommoditiesList) {
        popupWindow = new EsPopupWindowInner(context, shieldCommoditiesList);
    }

    /**
     * The listener is stored on the inner window and read only when an event fires, so it may be
     * set before or after bind().
     */
    public EsSelectShieldCommodityPopupWindow setListener(EsSelectShieldCommodityListener callback) {
        popupWindow.setListener(callback);
        return this;
    }

    /**
     * Creates both adapters and the click handlers. refreshCommoditiesList dereferences the
     * commodity adapter created here, so this call has to come first.
     */
    public EsSelectShieldCommodityPopupWindow bind() {
        popupWindow.bind();
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * A null parent is replaced by the activity's decor view inside the inner window.
     */
    public void show(View parent) {
        popupWindow.showAtDropDownLeft(parent);
    }

    public void refreshCommoditiesList() {
        popupWindow.refreshCommoditiesList();
    }

    static class EsPopupWindowInner extends PopupWindow {
        /**
         * initData keeps only plates whose plate number appears here. Arrays.asList makes this
         * list fixed-size, so it can be read but not added to.
         */
        private List<String> mPlateNoList = Arrays.asList("ZCE");    // 需要的板块
        private List<Plate> mPlateList = new ArrayList<>();
        /**
         * The constructor replaces this with the caller's list. Commodities picked in the popup
         * are added to it, and refreshCommodityList leaves out any commodity it contains.
         */
        private List<Commodity> mShieldCommoditiesList = new ArrayList<>();
        /**
         * Backing list of the commodity adapter. It is cleared and refilled in place so the
         * adapter keeps pointing at the same object.
         */
        private List<Commodity> mCommoditiesList = new ArrayList<>();
        /**
         * Parallel to mPlateList: the name at index i belongs to the plate at index i. The plate
         * click callback relies on this to map a clicked position back to a Plate.
         */
        private List<String> mPlateNameList = new ArrayList<>();
        /**
         * Stays null when no plate matches mPlateNoList.
         */
        private Plate mCurrentPlate;

        private EsIndexNameAdapter mPlateNameAdapter;
        private EsSelectShieldCommodityAdapter mSelectCommodityAdapter;

        private RecyclerView mPlatesRV;
        private RecyclerView mCommoditiesRV;
        private EsIconTextView mCloseIcon;

        private final Activity mContext;
        private View contentView;
        private EsSelectShieldCommodityListener mListener;

        /**
         * Order matters: the layout must be inflated before the views can be looked up, and
         * initData fills the lists the adapters will later wrap.
         */
        public EsPopupWindowInner(Activity context, List<Commodity> shieldCommoditiesList) {
            super(context);
            mShieldCommoditiesList = shieldCommoditiesList;
            mContext = context;
            initPopupWindow();
            initData();
            bindView();
        }

        private void initPopupWindow() {
            contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.es_select_shield_commodity_popupwindow, null);
            // The height comes from a dimension resource; the width is the full default display
            // width.
            setHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.x655));
            setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
            setContentView(contentView);
            // The popup takes no focus and ignores touches outside it, so it closes only through
            // the close icon or an explicit dismiss().
            setFocusable(false);
            setOutsideTouchable(false);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setAnimationStyle(R.style.es_pop_anim_style);
        }
        private void bindView() {
            mPlatesRV = contentView.findViewById(R.id.es_select_shield_commodity_plate_recyclerview);
            mCommoditiesRV = contentView.findViewById(R.id.es_select_shield_commodity_recyclerview);
            mCloseIcon = contentView.findViewById(R.id.es_select_shield_commodity_plate_close_icon);
        }

        @SuppressLint("NotifyDataSetChanged")
        private void bind() {
            mPlatesRV.setLayoutManager(new LinearLayoutManager(mContext));
            mPlateNameAdapter = new EsIndexNameAdapter(mContext, mPlateNameList);
            // The position indexes mPlateList because plate names were added to mPlateNameList in
            // the same order as the plates.
            mPlateNameAdapter.setCallback((name, position) -> {
                mCurrentPlate = mPlateList.get(position);
                refreshCommodityList();
                mSelectCommodityAdapter.notifyDataSetChanged();
            });
            mPlatesRV.setAdapter(mPlateNameAdapter);
            GridLayoutManager msgLayoutManager = new GridLayoutManager(mContext, 2);
            mCommoditiesRV.setLayoutManager(msgLayoutManager);
            mSelectCommodityAdapter = new EsSelectShieldCommodityAdapter(mCommoditiesList);
            mSelectCommodityAdapter.setListener(selectCommodity -> {
                // Without a listener a tap does nothing at all, not even the local list update.
                if (selectCommodity != null && mListener != null) {
                    // Removing the pick from the visible list makes it disappear from the grid on
                    // the next notify.
                    mCommoditiesList.remove(selectCommodity);
                    // The contains check keeps the shield list free of duplicates; it relies on
                    // Commodity.equals.
                    if (!mShieldCommoditiesList.contains(selectCommodity)) {
                        mShieldCommoditiesList.add(selectCommodity);
                    }
                    mSelectCommodityAdapter.notifyDataSetChanged();
                    mListener.SelectCommodityListener(selectCommodity);
                }
            });
            mCommoditiesRV.setAdapter(mSelectCommodityAdapter);

            // This routes through the overridden dismiss(), so the listener's disMissListener also
            // fires on close.
            mCloseIcon.setOnClickListener(v -> dismiss());
        }

        public void setListener(EsSelectShieldCommodityListener callback) {
            mListener = callback;
        }

        private void initData() {
            List<Plate> plateList = EsDataApi.getPlate();
            for (Plate plate : plateList) {
                // Plates keep the order returned by EsDataApi.getPlate. The first match becomes
                // the initially selected plate.
                if (mPlateNoList.contains(plate.getPlateNo())) {
                    mPlateList.add(plate);
                    mPlateNameList.add(plate.getPlateName());
                }
            }
            // With no matching plate, the commodity list stays empty and mCurrentPlate stays null.
            if (mPlateList.isEmpty()) {
                return;
            }
            mCurrentPlate = mPlateList.get(0);
            refreshCommodityList();
        }

        /**
         * Rebuilds the visible list from the current plate minus every shielded commodity. For
         * example, plate commodities A, B, C with shield list [B] give [A, C].
         */
        private void refreshCommodityList() {
            mCommoditiesList.clear();
            List<Commodity> commodityList = EsUIApi.getCommoditiesOfPlate(mCurrentPlate);
            for (Commodity commodity : commodityList) {
                if (!mShieldCommoditiesList.contains(commodity)) {
                    mCommoditiesList.add(commodity);
                }
            }
        }

        public void showAtDropDownLeft(View parent) {
            // Calling show on a popup that is already showing is a no-op.
            if (isShowing()) {
                return;
            }
            if (parent == null) {
                parent = mContext.getWindow().getDecorView();
            }
            // A GONE parent falls back to the window origin with no gravity. Otherwise
            // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the window.
            if (parent.getVisibility() == View.GONE) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            } else {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }

        /**
         * Public entry point for when the caller's shield list changed outside the popup, for
         * example after an item was unshielded.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void refreshCommoditiesList() {
            refreshCommodityList();
            mSelectCommodityAdapter.notifyDataSetChanged();
        }

        /**
         * The listener is notified on every dismiss() call, even when the popup was not showing.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            if (mListener != null) {
                mListener.disMissListener();
            }
        }
    }

    public interface EsSelectShieldCommodityListener {
        void SelectCommodityListener(Commodity selectCommodity);
        void disMissListener();
    }
}
