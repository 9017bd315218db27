/*
 * Binds one EsKLineDrawData item onto a row of price texts, colored labels and switchable
 * containers, using the androidx data binding runtime. The constructor receives the views that
 * mapBindings collected into a 50-slot array. It hands most of them to the superclass, keeps the
 * rest as private fields and then schedules a first full bind. setItemData or invalidateAll sets
 * bits in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits
 * under the object's lock, reads each value from the item once and writes it to the views. No
 * observable fields are tracked, so later changes inside the item show only after setItemData or
 * invalidateAll is called again.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenbenia.ui.BR;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.chosen.EsKLineDrawData;

/**
 * Concrete binding for the favorite split row: it owns the dirty-flag state, the variable setter
 * and the bind pass, while the view fields used in the constructor and the mItemData field are
 * inherited from EsItemFavoriteSplitLayoutBinding.
 */
public class EsItemFavoriteSplitLayoutBindingImpl extends EsItemFavoriteSplitLayoutBinding {

    /**
     * No included layouts are passed to mapBindings, so every slot in the bindings array holds a
     * plain view rather than a nested binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that mapBindings locates by id rather than by tag, each paired with its slot
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 45 to 49 follow the 45 slots 0 to 44 whose tags the constructor clears; these five
        // views are handed to the superclass but get no value from executeBindings.
        sViewsWithIds.put(R.id.item_split_linear, 45);
        sViewsWithIds.put(R.id.item_contract_no_main_icon, 46);
        sViewsWithIds.put(R.id.item_multi_top_split, 47);
        sViewsWithIds.put(R.id.item_split_draw_view, 48);
        sViewsWithIds.put(R.id.item_multi_bottom_split, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.LinearLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.LinearLayout mboundView43;
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings walks root and fills a 50-entry array (slots 0 to 49) with the views found by
     * tag or through the id table above; the private constructor then unpacks that array.
     */
    public EsItemFavoriteSplitLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array by fixed slot numbers, so each index must match the slot mapBindings gave
     * that view, or the cast fails or the wrong view is bound. The 0 tells the superclass there
     * are no observable local fields, which matches onFieldChange always returning false.
     */
    private EsItemFavoriteSplitLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zenbenia.ui.widget.icon.EsMainIconView) bindings[46]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (View) bindings[49]
            , (View) bindings[47]
            , (com.zenbenia.ui.widget.textview.EsFixTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.zenbenia.ui.quote.chosen.view.MultiChosenView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that let mapBindings find this view, so the tag is free again; the same
        // is done below for every view in slots 0 to 44.
        this.esMultiFavoriteItemLayout.setTag(null);
        this.itemCrossFrameLayoutLeft.setTag(null);
        this.itemCrossFrameLayoutRight.setTag(null);
        this.itemFrameAverageText.setTag(null);
        this.itemFrameAverageTextRight.setTag(null);
        this.itemFrameCloseText.setTag(null);
        this.itemFrameHighText.setTag(null);
        this.itemFrameLowText.setTag(null);
        this.itemFrameOpenText.setTag(null);
        this.itemFramePositionText.setTag(null);
        this.itemFramePrice.setTag(null);
        this.itemFramePriceDiffText.setTag(null);
        this.itemFramePricePercentText.setTag(null);
        this.itemFramePriceText.setTag(null);
        this.itemFramePriceTextRight.setTag(null);
        this.itemFrameSettleText.setTag(null);
        this.itemFrameTurnoverText.setTag(null);
        this.itemSplitContractPrice.setTag(null);
        this.itemSplitDiff.setTag(null);
        this.itemSplitPercent.setTag(null);
        // These slots have no field in the superclass, so they are kept here as private fields
        // that executeBindings writes to directly.
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.LinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.LinearLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last because it schedules executeBindings, which dereferences every view field
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; bit 0x2 passes the 0x3 mask in
                // executeBindings just as bit 0x1 does, so the next pass rewrites every view from
                // the current item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; before the constructor's invalidateAll the field
            // still holds all ones, and only executeBindings resets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.itemData is accepted, and its value is cast to EsKLineDrawData, so an object of
        // another type throws ClassCastException while null passes; for any other id nothing
        // changes and false is returned.
        if (BR.itemData == variableId) {
            setItemData((EsKLineDrawData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable EsKLineDrawData ItemData) {
        // Null is allowed: the next pass then writes null text to every text view, color 0 (fully
        // transparent) to the colored ones and 0, which is View.VISIBLE, to every visibility.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the itemData property changed, then asks the
        // runtime to schedule executeBindings.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count given to the superclass
        // is 0, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setItemData that arrives
            // during this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every value in this pass comes from the same item even if
        // setItemData replaces it meanwhile.
        com.zenbenia.ui.quote.chosen.EsKLineDrawData itemData = mItemData;
        // These defaults survive when itemData is null: strings stay null and every int stays 0,
        // which means visible for the visibility values and transparent for the color values.
        java.lang.String itemDataGetBetDataLastPriceString = null;
        java.lang.String itemDataFrameHighPrice = null;
        int itemDataFramePriceChangeColor = 0;
        java.lang.String itemDataFrameSettlePrice = null;
        int itemDataFrameClosePriceColor = 0;
        int itemDataFrameLowPriceColor = 0;
        int itemDataShowFrameSplitItemLayout = 0;
        int itemDataShowFrameKLineItemLayout = 0;
        int itemDataFramePricePercentColor = 0;
        java.lang.String itemDataFrameTurnover = null;
        java.lang.String itemDataFramePricePercent = null;
        java.lang.String itemDataFrameOpenPrice = null;
        com.zenbenia.data.bean.quote.QuoteBetData itemDataBetData = null;
        java.lang.String itemDataPricePercentChange = null;
        java.lang.String itemDataFramePositionString = null;
        java.lang.String itemDataMovePrice = null;
        java.lang.String itemDataFramePriceChange = null;
        java.lang.String itemDataPriceChange = null;
        int itemDataFrameSettlePriceColor = 0;
        int itemDataShowCrossFrameLeft = 0;
        int itemDataShowCrossFrameRight = 0;
        java.lang.String itemDataIsContractStockLabel = null;
        int itemDataFrameHighPriceColor = 0;
        java.lang.String itemDataFrameClosePrice = null;
        java.lang.String itemDataFrameLowPrice = null;
        int itemDataFrameOpenPriceColor = 0;
        boolean itemDataIsContractStock = false;

        // Either bit 0x1 (a new item) or bit 0x2 (invalidateAll) triggers a full read; with
        // neither set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every getter is skipped, and the label below still gets a value
                // because isContractStock defaults to false.
                if (itemData != null) {
                    // read itemData.showFrameSplitItemLayout()
                    itemDataShowFrameSplitItemLayout = itemData.showFrameSplitItemLayout();
                    // read itemData.framePriceChangeColor
                    itemDataFramePriceChangeColor = itemData.getFramePriceChangeColor();
                    // read itemData.frameHighPrice
                    itemDataFrameHighPrice = itemData.getFrameHighPrice();
                    // read itemData.frameSettlePrice
                    itemDataFrameSettlePrice = itemData.getFrameSettlePrice();
                    // read itemData.frameClosePriceColor
                    itemDataFrameClosePriceColor = itemData.getFrameClosePriceColor();
                    // read itemData.frameLowPriceColor
                    itemDataFrameLowPriceColor = itemData.getFrameLowPriceColor();
                    // read itemData.showFrameKLineItemLayout()
                    itemDataShowFrameKLineItemLayout = itemData.showFrameKLineItemLayout();
                    // read itemData.framePricePercentColor
                    itemDataFramePricePercentColor = itemData.getFramePricePercentColor();
                    // read itemData.frameTurnover
                    itemDataFrameTurnover = itemData.getFrameTurnover();
                    // read itemData.framePricePercent
                    itemDataFramePricePercent = itemData.getFramePricePercent();
                    // read itemData.frameOpenPrice
                    itemDataFrameOpenPrice = itemData.getFrameOpenPrice();
                    // read itemData.betData
                    itemDataBetData = itemData.getBetData();
                    // read itemData.frameSettlePriceColor
                    itemDataFrameSettlePriceColor = itemData.getFrameSettlePriceColor();
                    // read itemData.showCrossFrameLeft()
                    itemDataShowCrossFrameLeft = itemData.showCrossFrameLeft();
                    // read itemData.pricePercentChange
                    itemDataPricePercentChange = itemData.getPricePercentChange();
                    // read itemData.showCrossFrameRight()
                    itemDataShowCrossFrameRight = itemData.showCrossFrameRight();
                    // read itemData.framePosition
                    itemDataFramePositionString = itemData.getFramePosition();
                    // read itemData.movePrice
                    itemDataMovePrice = itemData.getMovePrice();
                    // read itemData.isContractStock()
                    itemDataIsContractStock = itemData.isContractStock();
                    // read itemData.framePriceChange
                    itemDataFramePriceChange = itemData.getFramePriceChange();
                    // read itemData.frameClosePrice
                    itemDataFrameClosePrice = itemData.getFrameClosePrice();
                    // read itemData.priceChange
                    itemDataPriceChange = itemData.getPriceChange();
                    // read itemData.frameHighPriceColor
                    itemDataFrameHighPriceColor = itemData.getFrameHighPriceColor();
                    // read itemData.frameLowPrice
                    itemDataFrameLowPrice = itemData.getFrameLowPrice();
                    // read itemData.frameOpenPriceColor
                    itemDataFrameOpenPriceColor = itemData.getFrameOpenPriceColor();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataIsContractStock) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read itemData.betData.getLastPriceString()
                itemDataGetBetDataLastPriceString = (itemDataBetData != null) ? itemDataBetData.getLastPriceString() : null;
                // read itemData.isContractStock() ? @string/es_fragment_option_turnover_ratio : @string/es_kline_activity_bet_dialog_OI
                itemDataIsContractStockLabel = (itemDataIsContractStock) ? mboundView21.getResources().getString(R.string.es_fragment_option_turnover_ratio) : mboundView21.getResources().getString(R.string.es_kline_activity_bet_dialog_OI);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The show methods' results go straight to setVisibility, so they must return
            // View.VISIBLE, View.INVISIBLE or View.GONE; each cross-frame layout has its own
            // switch.
            this.itemCrossFrameLayoutLeft.setVisibility(itemDataShowCrossFrameLeft);
            this.itemCrossFrameLayoutRight.setVisibility(itemDataShowCrossFrameRight);
            // The settle price fills four views (both average texts, the settle text and
            // mboundView44); the open price likewise fills four (the open text,
            // itemFramePriceText, its right twin and mboundView32).
            TextViewBindingAdapter.setText(this.itemFrameAverageText, itemDataFrameSettlePrice);
            TextViewBindingAdapter.setText(this.itemFrameAverageTextRight, itemDataFrameSettlePrice);
            TextViewBindingAdapter.setText(this.itemFrameCloseText, itemDataFrameClosePrice);
            // Text and color are set in the same pass from the same item, so a label never pairs
            // one item's value with another item's color.
            this.itemFrameCloseText.setTextColor(itemDataFrameClosePriceColor);
            TextViewBindingAdapter.setText(this.itemFrameHighText, itemDataFrameHighPrice);
            this.itemFrameHighText.setTextColor(itemDataFrameHighPriceColor);
            TextViewBindingAdapter.setText(this.itemFrameLowText, itemDataFrameLowPrice);
            this.itemFrameLowText.setTextColor(itemDataFrameLowPriceColor);
            TextViewBindingAdapter.setText(this.itemFrameOpenText, itemDataFrameOpenPrice);
            this.itemFrameOpenText.setTextColor(itemDataFrameOpenPriceColor);
            TextViewBindingAdapter.setText(this.itemFramePositionText, itemDataFramePositionString);
            // itemFramePrice and mboundView26 both show the move price.
            TextViewBindingAdapter.setText(this.itemFramePrice, itemDataMovePrice);
            TextViewBindingAdapter.setText(this.itemFramePriceDiffText, itemDataFramePriceChange);
            this.itemFramePriceDiffText.setTextColor(itemDataFramePriceChangeColor);
            TextViewBindingAdapter.setText(this.itemFramePricePercentText, itemDataFramePricePercent);
            this.itemFramePricePercentText.setTextColor(itemDataFramePricePercentColor);
            TextViewBindingAdapter.setText(this.itemFramePriceText, itemDataFrameOpenPrice);
            TextViewBindingAdapter.setText(this.itemFramePriceTextRight, itemDataFrameOpenPrice);
            TextViewBindingAdapter.setText(this.itemFrameSettleText, itemDataFrameSettlePrice);
            this.itemFrameSettleText.setTextColor(itemDataFrameSettlePriceColor);
            TextViewBindingAdapter.setText(this.itemFrameTurnoverText, itemDataFrameTurnover);
            // Null when the item has no bet data, because getLastPriceString is only called when
            // getBetData returned non-null.
            TextViewBindingAdapter.setText(this.itemSplitContractPrice, itemDataGetBetDataLastPriceString);
            TextViewBindingAdapter.setText(this.itemSplitDiff, itemDataPricePercentChange);
            TextViewBindingAdapter.setText(this.itemSplitPercent, itemDataPriceChange);
            // The K-line switch drives ten containers (slots 10, 12, 14, 16, 23, 31, 33, 35, 37
            // and 43) and the split switch drives four (slots 6, 8, 27 and 29), so the two groups
            // are shown or hidden independently.
            this.mboundView10.setVisibility(itemDataShowFrameKLineItemLayout);
            this.mboundView12.setVisibility(itemDataShowFrameKLineItemLayout);
            this.mboundView14.setVisibility(itemDataShowFrameKLineItemLayout);
            this.mboundView16.setVisibility(itemDataShowFrameKLineItemLayout);
            // The label is read from this view's own resources: es_fragment_option_turnover_ratio
            // when isContractStock is true, otherwise es_kline_activity_bet_dialog_OI.
            TextViewBindingAdapter.setText(this.mboundView21, itemDataIsContractStockLabel);
            this.mboundView23.setVisibility(itemDataShowFrameKLineItemLayout);
            TextViewBindingAdapter.setText(this.mboundView26, itemDataMovePrice);
            this.mboundView27.setVisibility(itemDataShowFrameSplitItemLayout);
            this.mboundView29.setVisibility(itemDataShowFrameSplitItemLayout);
            this.mboundView31.setVisibility(itemDataShowFrameKLineItemLayout);
            // mboundView32 to mboundView44 repeat the open, high, low, close, change, percent,
            // turnover, position and settle values of the itemFrame text views, with the same
            // colors wherever those have one.
            TextViewBindingAdapter.setText(this.mboundView32, itemDataFrameOpenPrice);
            this.mboundView32.setTextColor(itemDataFrameOpenPriceColor);
            this.mboundView33.setVisibility(itemDataShowFrameKLineItemLayout);
            TextViewBindingAdapter.setText(this.mboundView34, itemDataFrameHighPrice);
            this.mboundView34.setTextColor(itemDataFrameHighPriceColor);
            this.mboundView35.setVisibility(itemDataShowFrameKLineItemLayout);
            TextViewBindingAdapter.setText(this.mboundView36, itemDataFrameLowPrice);
            this.mboundView36.setTextColor(itemDataFrameLowPriceColor);
            this.mboundView37.setVisibility(itemDataShowFrameKLineItemLayout);
            TextViewBindingAdapter.setText(this.mboundView38, itemDataFrameClosePrice);
            this.mboundView38.setTextColor(itemDataFrameClosePriceColor);
            TextViewBindingAdapter.setText(this.mboundView39, itemDataFramePriceChange);
            this.mboundView39.setTextColor(itemDataFramePriceChangeColor);
            TextViewBindingAdapter.setText(this.mboundView40, itemDataFramePricePercent);
            this.mboundView40.setTextColor(itemDataFramePricePercentColor);
            TextViewBindingAdapter.setText(this.mboundView41, itemDataFrameTurnover);
            TextViewBindingAdapter.setText(this.mboundView42, itemDataFramePositionString);
            this.mboundView43.setVisibility(itemDataShowFrameKLineItemLayout);
            TextViewBindingAdapter.setText(this.mboundView44, itemDataFrameSettlePrice);
            this.mboundView44.setTextColor(itemDataFrameSettlePriceColor);
            this.mboundView6.setVisibility(itemDataShowFrameSplitItemLayout);
            this.mboundView8.setVisibility(itemDataShowFrameSplitItemLayout);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
        flag 2 (0x4L): itemData.isContractStock() ? @string/es_fragment_option_turnover_ratio : @string/es_kline_activity_bet_dialog_OI
        flag 3 (0x8L): itemData.isContractStock() ? @string/es_fragment_option_turnover_ratio : @string/es_kline_activity_bet_dialog_OI
    flag mapping end*/
}
