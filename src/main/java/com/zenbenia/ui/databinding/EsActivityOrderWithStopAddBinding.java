/*
 * Holds final references to the views of layout es_activity_order_with_stop_add, plus the nested
 * binding of its included contract layout. A concrete subclass assigns all of them once, through
 * the protected constructor. The static inflate overloads create the view tree and its binding in
 * one step, with or without a parent and a custom DataBindingComponent. The bind overloads wrap a
 * tree that already exists. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent(). No data variables are declared, so callers work with
 * these fields directly.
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
 * Typed holder for the views of layout es_activity_order_with_stop_add.
 */
public abstract class EsActivityOrderWithStopAddBinding extends ViewDataBinding {
  /**
   * A binding object rather than a View: the views inside the included contract layout are reached
   * through its own fields.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esActivityAddOrderWithStopContract;

  @NonNull
  public final com.zenbenia.ui.widget.EsBaseToolBar esActivityAddOrderWithStopToolbar;

  @NonNull
  public final android.widget.TextView esOrderWithStopAddButtonAdd;

  @NonNull
  public final android.widget.TextView esOrderWithStopAddChangePercent;

  @NonNull
  public final android.widget.TextView esOrderWithStopAddChangePrice;

  @NonNull
  public final android.widget.TextView esOrderWithStopAddLastPrice;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esOrderWithStopOrderDirect;

  /**
   * Plain EditText for the order price, unlike the quantity and the two stop fields, which use the
   * EsHintEditView widget.
   */
  @NonNull
  public final android.widget.EditText esOrderWithStopOrderPriceTv;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esOrderWithStopOrderQtyTv;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esOrderWithStopOrderStopLoss;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esOrderWithStopOrderStopProfit;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esOrderWithStopPriceLinkIcon;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esOrderWithStopStopLossMode;

  @NonNull
  public final android.widget.TextView esOrderWithStopTips;

  /**
   * Stores each argument unchanged. The parameter order must match the order of the casts in the
   * generated subclass, which passes views in slot order. _localFieldCount tells the base class
   * how many observable fields the subclass may register.
   */
  protected EsActivityOrderWithStopAddBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esActivityAddOrderWithStopContract, com.zenbenia.ui.widget.EsBaseToolBar esActivityAddOrderWithStopToolbar, android.widget.TextView esOrderWithStopAddButtonAdd, android.widget.TextView esOrderWithStopAddChangePercent, android.widget.TextView esOrderWithStopAddChangePrice, android.widget.TextView esOrderWithStopAddLastPrice, com.zenbenia.ui.widget.textview.EsTriangleTextView esOrderWithStopOrderDirect, android.widget.EditText esOrderWithStopOrderPriceTv, com.zenbenia.ui.widget.editview.EsHintEditView esOrderWithStopOrderQtyTv, com.zenbenia.ui.widget.editview.EsHintEditView esOrderWithStopOrderStopLoss, com.zenbenia.ui.widget.editview.EsHintEditView esOrderWithStopOrderStopProfit, com.zenbenia.ui.widget.icon.EsIconTextView esOrderWithStopPriceLinkIcon, com.zenbenia.ui.widget.textview.EsTriangleTextView esOrderWithStopStopLossMode, android.widget.TextView esOrderWithStopTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esActivityAddOrderWithStopContract = esActivityAddOrderWithStopContract;
    this.esActivityAddOrderWithStopToolbar = esActivityAddOrderWithStopToolbar;
    this.esOrderWithStopAddButtonAdd = esOrderWithStopAddButtonAdd;
    this.esOrderWithStopAddChangePercent = esOrderWithStopAddChangePercent;
    this.esOrderWithStopAddChangePrice = esOrderWithStopAddChangePrice;
    this.esOrderWithStopAddLastPrice = esOrderWithStopAddLastPrice;
    this.esOrderWithStopOrderDirect = esOrderWithStopOrderDirect;
    this.esOrderWithStopOrderPriceTv = esOrderWithStopOrderPriceTv;
    this.esOrderWithStopOrderQtyTv = esOrderWithStopOrderQtyTv;
    this.esOrderWithStopOrderStopLoss = esOrderWithStopOrderStopLoss;
    this.esOrderWithStopOrderStopProfit = esOrderWithStopOrderStopProfit;
    this.esOrderWithStopPriceLinkIcon = esOrderWithStopPriceLinkIcon;
    this.esOrderWithStopStopLossMode = esOrderWithStopStopLossMode;
    this.esOrderWithStopTips = esOrderWithStopTips;
  }

  /**
   * When root is given, it supplies layout params for the inflated root view; attachToRoot decides
   * whether the view is also added to root.
   */
  @NonNull
  public static EsActivityOrderWithStopAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because DataBindingUtil creates the binding class generated for this layout id,
   * i.e. the subclass shown in the Impl file.
   */
  @NonNull
  public static EsActivityOrderWithStopAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsActivityOrderWithStopAddBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_order_with_stop_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so layout params declared on the XML root are not
   * applied until the caller adds the view somewhere.
   */
  @NonNull
  public static EsActivityOrderWithStopAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsActivityOrderWithStopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same layout id as the other overloads; a null parent and false attachToRoot give a detached
    // tree.
    return (EsActivityOrderWithStopAddBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_order_with_stop_add, null, false, component);
  }

  /**
   * For a view tree already inflated from es_activity_order_with_stop_add, e.g. one set as an
   * activity's content view.
   */
  public static EsActivityOrderWithStopAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsActivityOrderWithStopAddBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passing the layout id lets the library pick the matching binding class; the cast assumes the
    // view really came from this layout.
    return (EsActivityOrderWithStopAddBinding)bind(component, view, R.layout.es_activity_order_with_stop_add);
  }
}
