/*
 * Exposes each view with an id in layout es_activity_stop_loss_profit_order_add as a public final
 * field, so screen code can read and fill the order form without calling findViewById. The static
 * inflate and bind factories pass the layout id to DataBindingUtil, which returns the concrete
 * binding for that layout. That subclass finds the views and passes them to the protected
 * constructor, which stores them in declaration order. Each field is set once and never
 * reassigned, so a reference stays valid for this binding's view tree but not for a tree inflated
 * again.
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
 * Typed holder for the views of layout es_activity_stop_loss_profit_order_add.
 */
public abstract class EsActivityStopLossProfitOrderAddBinding extends ViewDataBinding {
  @NonNull
  public final com.zenbenia.ui.widget.EsBaseToolBar esActivityAddStopOrderToolbar;

  @NonNull
  public final android.widget.TextView esStopBreakOrder;

  @NonNull
  public final android.widget.TextView esStopLossOrder;

  @NonNull
  public final android.widget.TextView esStopLossProfitTips;

  @NonNull
  public final android.widget.TextView esStopLpContract;

  @NonNull
  public final android.widget.TextView esStopLpDirect;

  @NonNull
  public final android.widget.TextView esStopLpLastPrice;

  @NonNull
  public final android.widget.TextView esStopLpPositionPrice;

  @NonNull
  public final android.widget.TextView esStopOrderAddButtonAdd;

  /**
   * Typed as the project's EsClickSlideButton rather than a platform widget, so its own methods
   * can be called without a cast.
   */
  @NonNull
  public final com.zenbenia.ui.widget.button.EsClickSlideButton esStopOrderAddValid;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esStopOrderAgreementIcon;

  @NonNull
  public final android.widget.TextView esStopOrderDirectTv;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esStopOrderMode;

  /**
   * The price and trigger-price inputs are plain EditText, but the quantity input below is an
   * EsHintEditView, so code that reads all three cannot treat them as one type.
   */
  @NonNull
  public final android.widget.EditText esStopOrderPriceTv;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esStopOrderQtyTv;

  @NonNull
  public final android.widget.EditText esStopOrderTriggerPrice;

  @NonNull
  public final android.widget.TextView esStopProfitOrder;

  @NonNull
  public final android.widget.LinearLayout esStopTypeLl;

  @NonNull
  public final android.widget.TextView esTriggeredPriceDiff;

  @NonNull
  public final android.widget.TextView esTriggeredPricePercent;

  /**
   * The first three arguments go straight to ViewDataBinding, and the view arguments arrive in
   * field order. Adding or removing a view therefore means changing the parameter list, the
   * assignments and the subclass's super call together. _localFieldCount is how many observable
   * fields the binding watches; the implementation passes 0.
   */
  protected EsActivityStopLossProfitOrderAddBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.widget.EsBaseToolBar esActivityAddStopOrderToolbar, android.widget.TextView esStopBreakOrder, android.widget.TextView esStopLossOrder, android.widget.TextView esStopLossProfitTips, android.widget.TextView esStopLpContract, android.widget.TextView esStopLpDirect, android.widget.TextView esStopLpLastPrice, android.widget.TextView esStopLpPositionPrice, android.widget.TextView esStopOrderAddButtonAdd, com.zenbenia.ui.widget.button.EsClickSlideButton esStopOrderAddValid, com.zenbenia.ui.widget.icon.EsIconTextView esStopOrderAgreementIcon, android.widget.TextView esStopOrderDirectTv, com.zenbenia.ui.widget.textview.EsTriangleTextView esStopOrderMode, android.widget.EditText esStopOrderPriceTv, com.zenbenia.ui.widget.editview.EsHintEditView esStopOrderQtyTv, android.widget.EditText esStopOrderTriggerPrice, android.widget.TextView esStopProfitOrder, android.widget.LinearLayout esStopTypeLl, android.widget.TextView esTriggeredPriceDiff, android.widget.TextView esTriggeredPricePercent) {
    // The super call must come first, as Java requires; the final fields can then be assigned only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.esActivityAddStopOrderToolbar = esActivityAddStopOrderToolbar;
    this.esStopBreakOrder = esStopBreakOrder;
    this.esStopLossOrder = esStopLossOrder;
    this.esStopLossProfitTips = esStopLossProfitTips;
    this.esStopLpContract = esStopLpContract;
    this.esStopLpDirect = esStopLpDirect;
    this.esStopLpLastPrice = esStopLpLastPrice;
    this.esStopLpPositionPrice = esStopLpPositionPrice;
    this.esStopOrderAddButtonAdd = esStopOrderAddButtonAdd;
    this.esStopOrderAddValid = esStopOrderAddValid;
    this.esStopOrderAgreementIcon = esStopOrderAgreementIcon;
    this.esStopOrderDirectTv = esStopOrderDirectTv;
    this.esStopOrderMode = esStopOrderMode;
    this.esStopOrderPriceTv = esStopOrderPriceTv;
    this.esStopOrderQtyTv = esStopOrderQtyTv;
    this.esStopOrderTriggerPrice = esStopOrderTriggerPrice;
    this.esStopProfitOrder = esStopProfitOrder;
    this.esStopTypeLl = esStopTypeLl;
    this.esTriggeredPriceDiff = esTriggeredPriceDiff;
    this.esTriggeredPricePercent = esTriggeredPricePercent;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent(), the component set for the whole app, so
   * callers need not supply one.
   */
  @NonNull
  public static EsActivityStopLossProfitOrderAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil.inflate inflates the layout, adds it to root only when attachToRoot is true,
   * and returns the binding registered for this layout id. The cast relies on that binding being
   * this class.
   */
  @NonNull
  public static EsActivityStopLossProfitOrderAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsActivityStopLossProfitOrderAddBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_stop_loss_profit_order_add, root, attachToRoot, component);
  }

  /**
   * Same as the two-argument overload, using the default component.
   */
  @NonNull
  public static EsActivityStopLossProfitOrderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater ignores the layout_* attributes
   * of the root view. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static EsActivityStopLossProfitOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsActivityStopLossProfitOrderAddBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_stop_loss_profit_order_add, null, false, component);
  }

  /**
   * Wraps a view tree that already exists, such as one set as an activity's content view, and uses
   * the default component.
   */
  public static EsActivityStopLossProfitOrderAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsActivityStopLossProfitOrderAddBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Asks the library to build the binding for this layout id around the given view. That view
    // must come from this layout, or the lookup or the cast fails.
    return (EsActivityStopLossProfitOrderAddBinding)bind(component, view, R.layout.es_activity_stop_loss_profit_order_add);
  }
}
