/*
 * Declares the binding type for the es_item_multi_cycle_split_layout row. It exposes the row's
 * views as final fields and holds the EsKLineDrawData item that a subclass binds into them.
 * Callers get an instance through the static inflate or bind methods, which go through
 * DataBindingUtil with the default component unless one is passed, and then hand the item to
 * setItemData.
 */
package com.zenbenia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.chosen.EsKLineDrawData;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;

public abstract class EsItemMultiCycleSplitLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout esItemMultiCycleLayout;

    public final LinearLayout itemCrossFrameLayoutLeft;

    public final LinearLayout itemCrossFrameLayoutRight;

    public final TextView itemFrameAverageText;

    public final TextView itemFrameAverageTextRight;

    public final TextView itemFrameCloseText;

    public final TextView itemFrameHighText;

    public final TextView itemFrameLowText;

    public final TextView itemFrameOpenText;

    public final TextView itemFramePositionText;

    public final TextView itemFramePrice;

    public final TextView itemFramePriceDiffText;

    public final TextView itemFramePricePercentText;

    public final TextView itemFramePriceText;

    public final TextView itemFramePriceTextRight;

    public final TextView itemFrameSettleText;

    public final TextView itemFrameTurnoverText;

    public final View itemMultiBottomSplit;

    public final MultiChosenView itemSplitDrawView;

    @Bindable
    protected EsKLineDrawData mItemData;

    /**
     * _localFieldCount is forwarded to ViewDataBinding unchanged, and each view argument is stored
     * as given, with no null check.
     */
    protected EsItemMultiCycleSplitLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout esItemMultiCycleLayout, LinearLayout itemCrossFrameLayoutLeft,
        LinearLayout itemCrossFrameLayoutRight, TextView itemFrameAverageText,
        TextView itemFrameAverageTextRight, TextView itemFrameCloseText, TextView itemFrameHighText,
        TextView itemFrameLowText, TextView itemFrameOpenText, TextView itemFramePositionText,
        TextView itemFramePrice, TextView itemFramePriceDiffText, TextView itemFramePricePercentText,
        TextView itemFramePriceText, TextView itemFramePriceTextRight, TextView itemFrameSettleText,
        TextView itemFrameTurnoverText, View itemMultiBottomSplit,
        MultiChosenView itemSplitDrawView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.esItemMultiCycleLayout = esItemMultiCycleLayout;
        this.itemCrossFrameLayoutLeft = itemCrossFrameLayoutLeft;
        this.itemCrossFrameLayoutRight = itemCrossFrameLayoutRight;
        this.itemFrameAverageText = itemFrameAverageText;
        this.itemFrameAverageTextRight = itemFrameAverageTextRight;
        this.itemFrameCloseText = itemFrameCloseText;
        this.itemFrameHighText = itemFrameHighText;
        this.itemFrameLowText = itemFrameLowText;
        this.itemFrameOpenText = itemFrameOpenText;
        this.itemFramePositionText = itemFramePositionText;
        this.itemFramePrice = itemFramePrice;
        this.itemFramePriceDiffText = itemFramePriceDiffText;
        this.itemFramePricePercentText = itemFramePricePercentText;
        this.itemFramePriceText = itemFramePriceText;
        this.itemFramePriceTextRight = itemFramePriceTextRight;
        this.itemFrameSettleText = itemFrameSettleText;
        this.itemFrameTurnoverText = itemFrameTurnoverText;
        this.itemMultiBottomSplit = itemMultiBottomSplit;
        this.itemSplitDrawView = itemSplitDrawView;
    }

    /**
     * Declared abstract, so storing mItemData and scheduling any rebind happen in the concrete
     * binding.
     */
    public abstract void setItemData(@Nullable EsKLineDrawData itemData);

    /**
     * Returns the item last stored, or null before any item is set.
     */
    @Nullable
    public EsKLineDrawData getItemData() {
        return mItemData;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static EsItemMultiCycleSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EsItemMultiCycleSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EsItemMultiCycleSplitLayoutBinding>inflate(inflater, R.layout.es_item_multi_cycle_split_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EsItemMultiCycleSplitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned row stands alone until
        // the caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EsItemMultiCycleSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EsItemMultiCycleSplitLayoutBinding>inflate(inflater, R.layout.es_item_multi_cycle_split_layout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an already inflated es_item_multi_cycle_split_layout, since the
     * result is cast to this type.
     */
    public static EsItemMultiCycleSplitLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EsItemMultiCycleSplitLayoutBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Goes through ViewDataBinding's static bind with this layout id and casts the result to
        // this binding type.
        return (EsItemMultiCycleSplitLayoutBinding)bind(bindingComponent, view, R.layout.es_item_multi_cycle_split_layout);
    }
}
