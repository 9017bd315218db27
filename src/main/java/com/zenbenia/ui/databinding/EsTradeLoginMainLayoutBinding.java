/*
 * Exposes typed factories for the es_trade_login_main_layout layout. Every inflate overload ends
 * in DataBindingUtil.inflate with that layout id, and both bind overloads end in
 * ViewDataBinding.bind; each casts the result to this type. The class holds no view fields, so
 * callers get only the root view and the shared binding machinery.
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
 * Typed holder for the views of layout es_trade_login_main_layout.
 */
public abstract class EsTradeLoginMainLayoutBinding extends ViewDataBinding {
  /**
   * Only subclasses call this, and the local field count is passed straight to ViewDataBinding.
   */
  protected EsTradeLoginMainLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the process-wide default DataBindingComponent; pass one explicitly through the next
   * overload to override it.
   */
  @NonNull
  public static EsTradeLoginMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsTradeLoginMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_main_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no layout params from a parent are applied
   * to the root.
   */
  @NonNull
  public static EsTradeLoginMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsTradeLoginMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_main_layout, null, false, component);
  }

  public static EsTradeLoginMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated es_trade_login_main_layout for the cast to succeed.
   */
  public static EsTradeLoginMainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (EsTradeLoginMainLayoutBinding)bind(component, view, R.layout.es_trade_login_main_layout);
  }
}
