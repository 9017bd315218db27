/*
 * Declares the typed view fields for the es_cloud_arbitrage_trade_activity layout, including four
 * nested bindings for the included contract-item layouts. It also provides the static factories
 * that inflate or attach the layout. Overloads without a component pass DataBindingUtil's default
 * component, and every path ends in DataBindingUtil or the inherited bind with
 * R.layout.es_cloud_arbitrage_trade_activity, cast to this type. The concrete subclass implements
 * setViewModel, and the model is kept in mViewModel and read back by getViewModel.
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
 * Typed holder for the views of layout es_cloud_arbitrage_trade_activity.
 */
public abstract class EsCloudArbitrageTradeActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView esCloudArbitrageTradeCancel;

  @NonNull
  public final android.widget.TextView esCloudArbitrageTradeFormal;

  @NonNull
  public final android.widget.EditText esCloudArbitrageTradeHand;

  /**
   * These four are binding objects rather than views. Each wraps one included contract-item
   * layout, so that layout's own views are reached through it.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemA;

  @NonNull
  public final com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemB;

  @NonNull
  public final com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemC;

  @NonNull
  public final com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemD;

  @NonNull
  public final android.widget.TextView esCloudArbitrageTradeLong;

  /**
   * The concrete binding ties this field's text both ways to the view model's price LiveData.
   */
  @NonNull
  public final android.widget.EditText esCloudArbitrageTradePrice;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esCloudArbitrageTradePriceCompare;

  @NonNull
  public final android.widget.TextView esCloudArbitrageTradeSplit;

  @NonNull
  public final android.widget.TextView esCloudArbitrageTradeTime;

  @NonNull
  public final android.widget.TextView esCloudArbitrageTradeTip;

  @NonNull
  public final com.zenbenia.ui.right.arbitrage.EsCloudTradeToolBar esCloudArbitrageTradeToolbar;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esItemTradePriorityLeg;

  @Bindable
  protected com.zenbenia.ui.right.arbitrage.EsCloudTradeViewModel mViewModel;

  /**
   * Fields are assigned from the arguments in declaration order; the subclass passes them already
   * cast from its bindings array.
   */
  protected EsCloudArbitrageTradeActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView esCloudArbitrageTradeCancel, android.widget.TextView esCloudArbitrageTradeFormal, android.widget.EditText esCloudArbitrageTradeHand, com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemA, com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemB, com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemC, com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding esCloudArbitrageTradeItemD, android.widget.TextView esCloudArbitrageTradeLong, android.widget.EditText esCloudArbitrageTradePrice, com.zenbenia.ui.widget.textview.EsTriangleTextView esCloudArbitrageTradePriceCompare, android.widget.TextView esCloudArbitrageTradeSplit, android.widget.TextView esCloudArbitrageTradeTime, android.widget.TextView esCloudArbitrageTradeTip, com.zenbenia.ui.right.arbitrage.EsCloudTradeToolBar esCloudArbitrageTradeToolbar, com.zenbenia.ui.widget.textview.EsTriangleTextView esItemTradePriorityLeg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esCloudArbitrageTradeCancel = esCloudArbitrageTradeCancel;
    this.esCloudArbitrageTradeFormal = esCloudArbitrageTradeFormal;
    this.esCloudArbitrageTradeHand = esCloudArbitrageTradeHand;
    this.esCloudArbitrageTradeItemA = esCloudArbitrageTradeItemA;
    this.esCloudArbitrageTradeItemB = esCloudArbitrageTradeItemB;
    this.esCloudArbitrageTradeItemC = esCloudArbitrageTradeItemC;
    this.esCloudArbitrageTradeItemD = esCloudArbitrageTradeItemD;
    this.esCloudArbitrageTradeLong = esCloudArbitrageTradeLong;
    this.esCloudArbitrageTradePrice = esCloudArbitrageTradePrice;
    this.esCloudArbitrageTradePriceCompare = esCloudArbitrageTradePriceCompare;
    this.esCloudArbitrageTradeSplit = esCloudArbitrageTradeSplit;
    this.esCloudArbitrageTradeTime = esCloudArbitrageTradeTime;
    this.esCloudArbitrageTradeTip = esCloudArbitrageTradeTip;
    this.esCloudArbitrageTradeToolbar = esCloudArbitrageTradeToolbar;
    this.esItemTradePriorityLeg = esItemTradePriorityLeg;
  }

  /**
   * Implemented by the concrete binding, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.zenbenia.ui.right.arbitrage.EsCloudTradeViewModel viewModel);

  @Nullable
  public com.zenbenia.ui.right.arbitrage.EsCloudTradeViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static EsCloudArbitrageTradeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsCloudArbitrageTradeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsCloudArbitrageTradeActivityBinding)DataBindingUtil.inflate(inflater, R.layout.es_cloud_arbitrage_trade_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EsCloudArbitrageTradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsCloudArbitrageTradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root element's layout attributes produce no layout parameters
    // until the caller adds the view.
    return (EsCloudArbitrageTradeActivityBinding)DataBindingUtil.inflate(inflater, R.layout.es_cloud_arbitrage_trade_activity, null, false, component);
  }

  public static EsCloudArbitrageTradeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsCloudArbitrageTradeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an already inflated es_cloud_arbitrage_trade_activity layout.
    return (EsCloudArbitrageTradeActivityBinding)bind(component, view, R.layout.es_cloud_arbitrage_trade_activity);
  }
}
