/*
 * Holds typed references to the views of the favorite split list item layout and to its itemData
 * variable, an EsKLineDrawData. Static factories inflate es_item_favorite_split_layout, or bind an
 * existing view tree, through DataBindingUtil. The constructor stores each view handed in by the
 * concrete subclass. setItemData is abstract, so that subclass stores the value, marks its dirty
 * state and requests a rebind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.zenbenia.ui.widget.icon.EsMainIconView;
import com.zenbenia.ui.widget.textview.EsFixTextView;

public abstract class EsItemFavoriteSplitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout esMultiFavoriteItemLayout;

  @NonNull
  public final EsMainIconView itemContractNoMainIcon;

  @NonNull
  public final LinearLayout itemCrossFrameLayoutLeft;

  @NonNull
  public final LinearLayout itemCrossFrameLayoutRight;

  @NonNull
  public final TextView itemFrameAverageText;

  @NonNull
  public final TextView itemFrameAverageTextRight;

  @NonNull
  public final TextView itemFrameCloseText;

  @NonNull
  public final TextView itemFrameHighText;

  @NonNull
  public final TextView itemFrameLowText;

  @NonNull
  public final TextView itemFrameOpenText;

  @NonNull
  public final TextView itemFramePositionText;

  @NonNull
  public final TextView itemFramePrice;

  @NonNull
  public final TextView itemFramePriceDiffText;

  @NonNull
  public final TextView itemFramePricePercentText;

  @NonNull
  public final TextView itemFramePriceText;

  @NonNull
  public final TextView itemFramePriceTextRight;

  @NonNull
  public final TextView itemFrameSettleText;

  @NonNull
  public final TextView itemFrameTurnoverText;

  /**
   * Typed as plain View, so only View methods are available on this handle and on
   * itemMultiTopSplit without a cast.
   */
  @NonNull
  public final View itemMultiBottomSplit;

  @NonNull
  public final View itemMultiTopSplit;

  @NonNull
  public final EsFixTextView itemSplitContractPrice;

  @NonNull
  public final TextView itemSplitDiff;

  @NonNull
  public final MultiChosenView itemSplitDrawView;

  @NonNull
  public final ConstraintLayout itemSplitLinear;

  @NonNull
  public final TextView itemSplitPercent;

  @Bindable
  protected EsKLineDrawData mItemData;

  /**
   * Parameters follow the alphabetical order of the field names; since many share the TextView
   * type, passing them in a different order still compiles but puts views in the wrong fields.
   */
  protected EsItemFavoriteSplitLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout esMultiFavoriteItemLayout,
      EsMainIconView itemContractNoMainIcon, LinearLayout itemCrossFrameLayoutLeft,
      LinearLayout itemCrossFrameLayoutRight, TextView itemFrameAverageText,
      TextView itemFrameAverageTextRight, TextView itemFrameCloseText, TextView itemFrameHighText,
      TextView itemFrameLowText, TextView itemFrameOpenText, TextView itemFramePositionText,
      TextView itemFramePrice, TextView itemFramePriceDiffText,
      TextView itemFramePricePercentText, TextView itemFramePriceText,
      TextView itemFramePriceTextRight, TextView itemFrameSettleText,
      TextView itemFrameTurnoverText, View itemMultiBottomSplit, View itemMultiTopSplit,
      EsFixTextView itemSplitContractPrice, TextView itemSplitDiff, MultiChosenView itemSplitDrawView,
      ConstraintLayout itemSplitLinear, TextView itemSplitPercent) {
    // _localFieldCount is the number of observable fields the subclass tracks, passed straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.esMultiFavoriteItemLayout = esMultiFavoriteItemLayout;
    this.itemContractNoMainIcon = itemContractNoMainIcon;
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
    this.itemMultiTopSplit = itemMultiTopSplit;
    this.itemSplitContractPrice = itemSplitContractPrice;
    this.itemSplitDiff = itemSplitDiff;
    this.itemSplitDrawView = itemSplitDrawView;
    this.itemSplitLinear = itemSplitLinear;
    this.itemSplitPercent = itemSplitPercent;
  }

  public @Nullable EsKLineDrawData getItemData() {
    return mItemData;
  }

  /**
   * Abstract so the concrete subclass can store the value, mark its own dirty state and request a
   * rebind.
   */
  public abstract void setItemData(@Nullable EsKLineDrawData itemData);

  @NonNull
  public static EsItemFavoriteSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemFavoriteSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself, for example to a list.
    return DataBindingUtil.<EsItemFavoriteSplitLayoutBinding>inflate(inflater, R.layout.es_item_favorite_split_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsItemFavoriteSplitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemFavoriteSplitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so layout params on the layout's root element are not applied.
    return DataBindingUtil.<EsItemFavoriteSplitLayoutBinding>inflate(inflater, R.layout.es_item_favorite_split_layout, null, false, component);
  }

  public static EsItemFavoriteSplitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsItemFavoriteSplitLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view tree already inflated from es_item_favorite_split_layout instead of inflating a
    // new one; the result is cast to this type.
    return (EsItemFavoriteSplitLayoutBinding)bind(component, view, R.layout.es_item_favorite_split_layout);
  }
}
