/*
 * Abstract data-binding class for layout es_activity_conditional_add. It exposes 36 views as
 * public final @NonNull fields, all set once by the protected constructor. These are plain
 * TextViews, EditTexts and layouts, several custom widgets, and an included contract-search layout
 * given as its own binding. The static inflate overloads all end in DataBindingUtil.inflate with
 * this layout id, and the bind overloads attach to a view that is already inflated. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). Results are cast to this
 * type, and the concrete subclass does the actual lookup.
 */
package com.zenbenia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;

/**
 * Typed holder for the views of layout es_activity_conditional_add.
 */
public abstract class EsActivityConditionalAddBinding extends ViewDataBinding {
  /**
   * The included layout is exposed as a binding object rather than a View, so its own views are
   * reached through that binding's fields.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esActivityAddConditionContract;

  @NonNull
  public final android.widget.TextView esActivityAddConditionContractModify;

  /**
   * Same EsBaseToolBar type that the cloud-arbitrage binding uses for its toolbar.
   */
  @NonNull
  public final com.zenbenia.ui.widget.EsBaseToolBar esActivityAddConditionModifyToolbar;

  @NonNull
  public final android.widget.TextView esActivityAddConditionToolbar;

  @NonNull
  public final android.widget.TextView esConditionAddButtonAdd;

  @NonNull
  public final android.widget.TextView esConditionAddChangePercent;

  @NonNull
  public final android.widget.TextView esConditionAddChangePrice;

  @NonNull
  public final android.widget.TextView esConditionAddLastPrice;

  /**
   * The three LinearLayout containers are exposed whole, so a setVisibility call on one applies to
   * every view inside it.
   */
  @NonNull
  public final android.widget.LinearLayout esConditionAddPriceLl;

  @NonNull
  public final android.widget.LinearLayout esConditionAddStopLossLl;

  @NonNull
  public final android.widget.TextView esConditionAddStopLossTv;

  @NonNull
  public final android.widget.LinearLayout esConditionAddTimeLl;

  @NonNull
  public final android.widget.TextView esConditionAddTimePriceTitle;

  /**
   * This is one of seven fields typed EsTriangleTextView; the others are esConditionOrderDirect,
   * esConditionOrderOffset, esConditionPriceCompare, esConditionPriceCompareAdd,
   * esConditionPriceSpread and esConditionTimeCompareAdd.
   */
  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionAddTimePriceTitleSpread;

  /**
   * Typed as the project's EsClickSlideButton rather than a platform widget, so only that class's
   * API applies.
   */
  @NonNull
  public final com.zenbenia.ui.widget.button.EsClickSlideButton esConditionAddValid;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esConditionAgreementIcon;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionOrderDirect;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionOrderOffset;

  /**
   * Four inputs are plain EditText: the order price, both price fields and esConditionTimeTvAdd.
   * The quantity input below is an EsHintEditView instead, so code reading input has to use the
   * matching type for each.
   */
  @NonNull
  public final android.widget.EditText esConditionOrderPriceTv;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esConditionOrderQtyTv;

  @NonNull
  public final android.widget.TextView esConditionPrice;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionPriceCompare;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionPriceCompareAdd;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionPriceSpread;

  @NonNull
  public final android.widget.EditText esConditionPriceTv;

  @NonNull
  public final android.widget.EditText esConditionPriceTvAdd;

  /**
   * The only RelativeLayout among the fields; setting its visibility applies to all the views it
   * contains.
   */
  @NonNull
  public final android.widget.RelativeLayout esConditionQuoteRl;

  @NonNull
  public final android.widget.TextView esConditionQuoteRlSpread;

  /**
   * The four spread quote fields are separate TextViews for buy and sell price and quantity, each
   * updated on its own.
   */
  @NonNull
  public final android.widget.TextView esConditionQuoteSpreadBuyPrice;

  @NonNull
  public final android.widget.TextView esConditionQuoteSpreadBuyQty;

  @NonNull
  public final android.widget.TextView esConditionQuoteSpreadSellPrice;

  @NonNull
  public final android.widget.TextView esConditionQuoteSpreadSellQty;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionTimeCompareAdd;

  @NonNull
  public final android.widget.TextView esConditionTimeTv;

  @NonNull
  public final android.widget.EditText esConditionTimeTvAdd;

  @NonNull
  public final android.widget.TextView esConditionTips;

  /**
   * Takes the 36 views in the order the fields are declared. Many share the same type, so two
   * swapped TextView arguments would still compile and bind the wrong views.
   */
  protected EsActivityConditionalAddBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esActivityAddConditionContract, android.widget.TextView esActivityAddConditionContractModify, com.zenbenia.ui.widget.EsBaseToolBar esActivityAddConditionModifyToolbar, android.widget.TextView esActivityAddConditionToolbar, android.widget.TextView esConditionAddButtonAdd, android.widget.TextView esConditionAddChangePercent, android.widget.TextView esConditionAddChangePrice, android.widget.TextView esConditionAddLastPrice, android.widget.LinearLayout esConditionAddPriceLl, android.widget.LinearLayout esConditionAddStopLossLl, android.widget.TextView esConditionAddStopLossTv, android.widget.LinearLayout esConditionAddTimeLl, android.widget.TextView esConditionAddTimePriceTitle, com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionAddTimePriceTitleSpread, com.zenbenia.ui.widget.button.EsClickSlideButton esConditionAddValid, com.zenbenia.ui.widget.icon.EsIconTextView esConditionAgreementIcon, com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionOrderDirect, com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionOrderOffset, android.widget.EditText esConditionOrderPriceTv, com.zenbenia.ui.widget.editview.EsHintEditView esConditionOrderQtyTv, android.widget.TextView esConditionPrice, com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionPriceCompare, com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionPriceCompareAdd, com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionPriceSpread, android.widget.EditText esConditionPriceTv, android.widget.EditText esConditionPriceTvAdd, android.widget.RelativeLayout esConditionQuoteRl, android.widget.TextView esConditionQuoteRlSpread, android.widget.TextView esConditionQuoteSpreadBuyPrice, android.widget.TextView esConditionQuoteSpreadBuyQty, android.widget.TextView esConditionQuoteSpreadSellPrice, android.widget.TextView esConditionQuoteSpreadSellQty, com.zenbenia.ui.widget.textview.EsTriangleTextView esConditionTimeCompareAdd, android.widget.TextView esConditionTimeTv, android.widget.EditText esConditionTimeTvAdd, android.widget.TextView esConditionTips) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it for the observables the
    // subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.esActivityAddConditionContract = esActivityAddConditionContract;
    this.esActivityAddConditionContractModify = esActivityAddConditionContractModify;
    this.esActivityAddConditionModifyToolbar = esActivityAddConditionModifyToolbar;
    this.esActivityAddConditionToolbar = esActivityAddConditionToolbar;
    this.esConditionAddButtonAdd = esConditionAddButtonAdd;
    this.esConditionAddChangePercent = esConditionAddChangePercent;
    this.esConditionAddChangePrice = esConditionAddChangePrice;
    this.esConditionAddLastPrice = esConditionAddLastPrice;
    this.esConditionAddPriceLl = esConditionAddPriceLl;
    this.esConditionAddStopLossLl = esConditionAddStopLossLl;
    this.esConditionAddStopLossTv = esConditionAddStopLossTv;
    this.esConditionAddTimeLl = esConditionAddTimeLl;
    this.esConditionAddTimePriceTitle = esConditionAddTimePriceTitle;
    this.esConditionAddTimePriceTitleSpread = esConditionAddTimePriceTitleSpread;
    this.esConditionAddValid = esConditionAddValid;
    this.esConditionAgreementIcon = esConditionAgreementIcon;
    this.esConditionOrderDirect = esConditionOrderDirect;
    this.esConditionOrderOffset = esConditionOrderOffset;
    this.esConditionOrderPriceTv = esConditionOrderPriceTv;
    this.esConditionOrderQtyTv = esConditionOrderQtyTv;
    this.esConditionPrice = esConditionPrice;
    this.esConditionPriceCompare = esConditionPriceCompare;
    this.esConditionPriceCompareAdd = esConditionPriceCompareAdd;
    this.esConditionPriceSpread = esConditionPriceSpread;
    this.esConditionPriceTv = esConditionPriceTv;
    this.esConditionPriceTvAdd = esConditionPriceTvAdd;
    this.esConditionQuoteRl = esConditionQuoteRl;
    this.esConditionQuoteRlSpread = esConditionQuoteRlSpread;
    this.esConditionQuoteSpreadBuyPrice = esConditionQuoteSpreadBuyPrice;
    this.esConditionQuoteSpreadBuyQty = esConditionQuoteSpreadBuyQty;
    this.esConditionQuoteSpreadSellPrice = esConditionQuoteSpreadSellPrice;
    this.esConditionQuoteSpreadSellQty = esConditionQuoteSpreadSellQty;
    this.esConditionTimeCompareAdd = esConditionTimeCompareAdd;
    this.esConditionTimeTv = esConditionTimeTv;
    this.esConditionTimeTvAdd = esConditionTimeTvAdd;
    this.esConditionTips = esConditionTips;
  }

  @NonNull
  public static EsActivityConditionalAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsActivityConditionalAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (EsActivityConditionalAddBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_conditional_add, root, attachToRoot, component);
  }

  @NonNull
  public static EsActivityConditionalAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsActivityConditionalAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With root null and attachToRoot false, the view is created unattached and gets no layout
    // parameters from a parent.
    return (EsActivityConditionalAddBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_conditional_add, null, false, component);
  }

  public static EsActivityConditionalAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsActivityConditionalAddBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view already inflated from es_activity_conditional_add instead of inflating a new
    // one.
    return (EsActivityConditionalAddBinding)bind(component, view, R.layout.es_activity_conditional_add);
  }
}
