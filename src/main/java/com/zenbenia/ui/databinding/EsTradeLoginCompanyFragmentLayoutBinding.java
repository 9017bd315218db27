/*
 * Holds typed references to the views of the trade login company layout, plus a bindable view
 * model that layout expressions can read. The constructor takes the eleven views positionally and
 * assigns each to its field once. setViewModel is abstract, while getViewModel reads mViewModel
 * directly, so it returns null until something assigns that field. The inflate and bind overloads
 * pass R.layout.es_trade_login_company_fragment_layout to DataBindingUtil or ViewDataBinding and
 * cast the result, with shorter forms supplying the default component and a detached root.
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
 * Typed holder for the views of layout es_trade_login_company_fragment_layout.
 */
public abstract class EsTradeLoginCompanyFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginCompanyRealIcon;

  @NonNull
  public final android.widget.LinearLayout esLoginCompanyRealLayout;

  @NonNull
  public final android.widget.TextView esLoginCompanyRealText;

  /**
   * One of two RecyclerView references; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView esLoginCompanyRecycler;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginCompanyVerticalIcon;

  @NonNull
  public final android.widget.LinearLayout esLoginCompanyVerticalLayout;

  @NonNull
  public final android.widget.TextView esLoginCompanyVerticalText;

  /**
   * Second RecyclerView, held separately from esLoginCompanyRecycler so each can be configured on
   * its own.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView esLoginLetterRecycler;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginCompanyBack;

  @NonNull
  public final android.widget.TextView esTradeLoginCompanyInland;

  @NonNull
  public final android.widget.TextView esTradeLoginCompanyOutside;

  @Bindable
  protected com.zenbenia.ui.trade.login.EsTradeLoginViewModel mViewModel;

  /**
   * The eleven view arguments follow the field order above; the view model is not a parameter, so
   * it starts null.
   */
  protected EsTradeLoginCompanyFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.widget.icon.EsIconTextView esLoginCompanyRealIcon, android.widget.LinearLayout esLoginCompanyRealLayout, android.widget.TextView esLoginCompanyRealText, androidx.recyclerview.widget.RecyclerView esLoginCompanyRecycler, com.zenbenia.ui.widget.icon.EsIconTextView esLoginCompanyVerticalIcon, android.widget.LinearLayout esLoginCompanyVerticalLayout, android.widget.TextView esLoginCompanyVerticalText, androidx.recyclerview.widget.RecyclerView esLoginLetterRecycler, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginCompanyBack, android.widget.TextView esTradeLoginCompanyInland, android.widget.TextView esTradeLoginCompanyOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esLoginCompanyRealIcon = esLoginCompanyRealIcon;
    this.esLoginCompanyRealLayout = esLoginCompanyRealLayout;
    this.esLoginCompanyRealText = esLoginCompanyRealText;
    this.esLoginCompanyRecycler = esLoginCompanyRecycler;
    this.esLoginCompanyVerticalIcon = esLoginCompanyVerticalIcon;
    this.esLoginCompanyVerticalLayout = esLoginCompanyVerticalLayout;
    this.esLoginCompanyVerticalText = esLoginCompanyVerticalText;
    this.esLoginLetterRecycler = esLoginLetterRecycler;
    this.esTradeLoginCompanyBack = esTradeLoginCompanyBack;
    this.esTradeLoginCompanyInland = esTradeLoginCompanyInland;
    this.esTradeLoginCompanyOutside = esTradeLoginCompanyOutside;
  }

  /**
   * Accepts null; how the value is stored and applied is left to the concrete binding.
   */
  public abstract void setViewModel(@Nullable com.zenbenia.ui.trade.login.EsTradeLoginViewModel viewModel);

  /**
   * Returns the field as is, null until a model has been set.
   */
  @Nullable
  public com.zenbenia.ui.trade.login.EsTradeLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EsTradeLoginCompanyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginCompanyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The returned binding still has no view model; callers set one through setViewModel.
    return (EsTradeLoginCompanyFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_company_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsTradeLoginCompanyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginCompanyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return (EsTradeLoginCompanyFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_company_fragment_layout, null, false, component);
  }

  public static EsTradeLoginCompanyFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTradeLoginCompanyFragmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already-inflated view of this layout; the result is cast to this class.
    return (EsTradeLoginCompanyFragmentLayoutBinding)bind(component, view, R.layout.es_trade_login_company_fragment_layout);
  }
}
