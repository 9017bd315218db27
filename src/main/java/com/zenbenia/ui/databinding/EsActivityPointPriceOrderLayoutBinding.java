/*
 * Holds final references to the views of layout es_activity_point_price_order_layout, including a
 * RecyclerView, a custom money-info bar and the nested binding of the included contract layout. It
 * also holds the one bindable variable, the EsPointPriceOrderViewModel. A concrete subclass
 * assigns the views once through the protected constructor and implements setViewModel, which
 * stores the variable and schedules a rebind. The static inflate and bind overloads create or wrap
 * the view tree, using DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Typed holder for the views of layout es_activity_point_price_order_layout.
 */
public abstract class EsActivityPointPriceOrderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.zenbenia.ui.widget.EsBaseToolBar esActivityPointPriceOrderToolbar;

  @NonNull
  public final android.widget.TextView esPointOrderCancelBuy;

  @NonNull
  public final android.widget.TextView esPointOrderCancelSell;

  /**
   * List view exposed to the caller; this binding does not set an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView esPointOrderCustomerRecycler;

  @NonNull
  public final android.widget.TextView esPointOrderLast;

  @NonNull
  public final android.widget.TextView esPointOrderLongPositionPrice;

  @NonNull
  public final android.widget.TextView esPointOrderShortPositionPrice;

  /**
   * Binding of the included contract layout, not a View; its views are reached through its own
   * fields.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esPointPriceContract;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esPointPriceHandAmount;

  @NonNull
  public final android.widget.TextView esPointPricePickContinueText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esPointPricePickIcon;

  /**
   * Custom view from the trade package, held like any other view, with no binding logic attached
   * here.
   */
  @NonNull
  public final com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarView esPointTradeMoneyInfoBar;

  /**
   * The single bindable variable, written by the subclass's setViewModel and read by getViewModel
   * and executeBindings. It is null until a view model is set.
   */
  @Bindable
  protected com.zenbenia.ui.trade.order.click.EsPointPriceOrderViewModel mViewModel;

  /**
   * Stores each argument unchanged. The order must match the casts in the generated subclass,
   * where the nested binding comes eighth because its slot, 8, lies between the ids.
   * _localFieldCount sizes the base class's observer table.
   */
  protected EsActivityPointPriceOrderLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.widget.EsBaseToolBar esActivityPointPriceOrderToolbar, android.widget.TextView esPointOrderCancelBuy, android.widget.TextView esPointOrderCancelSell, androidx.recyclerview.widget.RecyclerView esPointOrderCustomerRecycler, android.widget.TextView esPointOrderLast, android.widget.TextView esPointOrderLongPositionPrice, android.widget.TextView esPointOrderShortPositionPrice, com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esPointPriceContract, com.zenbenia.ui.widget.editview.EsHintEditView esPointPriceHandAmount, android.widget.TextView esPointPricePickContinueText, com.zenbenia.ui.widget.icon.EsIconTextView esPointPricePickIcon, com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarView esPointTradeMoneyInfoBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esActivityPointPriceOrderToolbar = esActivityPointPriceOrderToolbar;
    this.esPointOrderCancelBuy = esPointOrderCancelBuy;
    this.esPointOrderCancelSell = esPointOrderCancelSell;
    this.esPointOrderCustomerRecycler = esPointOrderCustomerRecycler;
    this.esPointOrderLast = esPointOrderLast;
    this.esPointOrderLongPositionPrice = esPointOrderLongPositionPrice;
    this.esPointOrderShortPositionPrice = esPointOrderShortPositionPrice;
    this.esPointPriceContract = esPointPriceContract;
    this.esPointPriceHandAmount = esPointPriceHandAmount;
    this.esPointPricePickContinueText = esPointPricePickContinueText;
    this.esPointPricePickIcon = esPointPricePickIcon;
    this.esPointTradeMoneyInfoBar = esPointTradeMoneyInfoBar;
  }

  /**
   * Implementations must store the model in mViewModel and mark the binding dirty so the next pass
   * reads the new model.
   */
  public abstract void setViewModel(@Nullable com.zenbenia.ui.trade.order.click.EsPointPriceOrderViewModel viewModel);

  /**
   * Returns whatever setViewModel stored last, or null if it was never called.
   */
  @Nullable
  public com.zenbenia.ui.trade.order.click.EsPointPriceOrderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A given root supplies layout params for the inflated root view; attachToRoot decides whether
   * the view is also added to it.
   */
  @NonNull
  public static EsActivityPointPriceOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsActivityPointPriceOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class generated for this layout
    // id.
    return (EsActivityPointPriceOrderLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_point_price_order_layout, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree with no parent, so XML layout params on the root are not applied
   * until the view is added.
   */
  @NonNull
  public static EsActivityPointPriceOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsActivityPointPriceOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsActivityPointPriceOrderLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_point_price_order_layout, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component.
   */
  public static EsActivityPointPriceOrderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsActivityPointPriceOrderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects the matching binding class; the cast assumes the view came from this
    // layout.
    return (EsActivityPointPriceOrderLayoutBinding)bind(component, view, R.layout.es_activity_point_price_order_layout);
  }
}
