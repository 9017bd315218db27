/*
 * Declares the typed holder for es_view_trade_money_info_bar: one id'd RelativeLayout field and a
 * bindable EsTradeMoneyInfoBarViewModel slot. The subclass implements setViewmodel and supplies
 * the view through the protected constructor. The static inflate and bind overloads route through
 * DataBindingUtil with this layout id, using the default component when none is passed.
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
 * Typed holder for the views of layout es_view_trade_money_info_bar.
 */
public abstract class EsViewTradeMoneyInfoBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout esTradeMoneyInfoBarRl;

  /**
   * Read by getViewmodel. It is written only by the subclass's setViewmodel, which also schedules
   * the rebind that copies the model's strings into the bar.
   */
  @Bindable
  protected com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel mViewmodel;

  protected EsViewTradeMoneyInfoBarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.RelativeLayout esTradeMoneyInfoBarRl) {
    // _localFieldCount is the number of observed fields for the base class; the Impl subclass
    // passes 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.esTradeMoneyInfoBarRl = esTradeMoneyInfoBarRl;
  }

  public abstract void setViewmodel(@Nullable com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel viewmodel);

  @Nullable
  public com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static EsViewTradeMoneyInfoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsViewTradeMoneyInfoBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsViewTradeMoneyInfoBarBinding)DataBindingUtil.inflate(inflater, R.layout.es_view_trade_money_info_bar, root, attachToRoot, component);
  }

  @NonNull
  public static EsViewTradeMoneyInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsViewTradeMoneyInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so the caller must place the returned root itself.
    return (EsViewTradeMoneyInfoBarBinding)DataBindingUtil.inflate(inflater, R.layout.es_view_trade_money_info_bar, null, false, component);
  }

  public static EsViewTradeMoneyInfoBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsViewTradeMoneyInfoBarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view came from es_view_trade_money_info_bar.
    return (EsViewTradeMoneyInfoBarBinding)bind(component, view, R.layout.es_view_trade_money_info_bar);
  }
}
