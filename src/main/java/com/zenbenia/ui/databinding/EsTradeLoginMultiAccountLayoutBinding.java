/*
 * Gives typed access to the four id-bearing views of es_trade_login_multi_account_layout: a login
 * TextView, an EsIconTextView, a RecyclerView and a heading TextView. The fields are final and are
 * set once by the protected constructor from the views the subclass maps. The static inflate and
 * bind overloads all route through DataBindingUtil or ViewDataBinding with this layout id and cast
 * the result.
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
 * Typed holder for the views of layout es_trade_login_multi_account_layout.
 */
public abstract class EsTradeLoginMultiAccountLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView esMultiAccountLoginButton;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginMultiAccountBack;

  /**
   * Only the view is held here; the caller must attach any adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView esTradeLoginMultiAccountRecycler;

  @NonNull
  public final android.widget.TextView esTradeLoginMultiAccountText;

  /**
   * Argument order must match the order in which the subclass passes mapped slots 1 to 4. Swapping
   * the two TextView arguments would compile but wire the wrong widget.
   */
  protected EsTradeLoginMultiAccountLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView esMultiAccountLoginButton, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginMultiAccountBack, androidx.recyclerview.widget.RecyclerView esTradeLoginMultiAccountRecycler, android.widget.TextView esTradeLoginMultiAccountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esMultiAccountLoginButton = esMultiAccountLoginButton;
    this.esTradeLoginMultiAccountBack = esTradeLoginMultiAccountBack;
    this.esTradeLoginMultiAccountRecycler = esTradeLoginMultiAccountRecycler;
    this.esTradeLoginMultiAccountText = esTradeLoginMultiAccountText;
  }

  @NonNull
  public static EsTradeLoginMultiAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All other inflate overloads funnel here or into the parentless variant below, and the cast
   * relies on the layout id resolving to this binding type.
   */
  @NonNull
  public static EsTradeLoginMultiAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsTradeLoginMultiAccountLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_multi_account_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsTradeLoginMultiAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginMultiAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and has no
    // parent layout params.
    return (EsTradeLoginMultiAccountLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_multi_account_layout, null, false, component);
  }

  public static EsTradeLoginMultiAccountLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated es_trade_login_multi_account_layout.
   */
  public static EsTradeLoginMultiAccountLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (EsTradeLoginMultiAccountLayoutBinding)bind(component, view, R.layout.es_trade_login_multi_account_layout);
  }
}
