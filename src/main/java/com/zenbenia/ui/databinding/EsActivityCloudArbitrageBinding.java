/*
 * Abstract data-binding class for layout es_activity_cloud_arbitrage that exposes its toolbar and
 * recycler as public final fields. Every static inflate overload ends in DataBindingUtil.inflate
 * with that layout id, while the bind overloads attach to a view that is already inflated.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The result is cast
 * to this abstract type, so the concrete subclass does the actual view lookup and binding.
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
 * Typed holder for the views of layout es_activity_cloud_arbitrage.
 */
public abstract class EsActivityCloudArbitrageBinding extends ViewDataBinding {
  @NonNull
  public final com.zenbenia.ui.widget.EsBaseToolBar esCloudArbitrageContractToolbar;

  @NonNull
  public final com.zenbenia.ui.right.arbitrage.EsCloudArbitrageRV esCloudArbitrageRecycler;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 1, for the single
   * observable it watches.
   */
  protected EsActivityCloudArbitrageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.widget.EsBaseToolBar esCloudArbitrageContractToolbar, com.zenbenia.ui.right.arbitrage.EsCloudArbitrageRV esCloudArbitrageRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esCloudArbitrageContractToolbar = esCloudArbitrageContractToolbar;
    this.esCloudArbitrageRecycler = esCloudArbitrageRecycler;
  }

  @NonNull
  public static EsActivityCloudArbitrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static EsActivityCloudArbitrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsActivityCloudArbitrageBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_cloud_arbitrage, root, attachToRoot, component);
  }

  /**
   * No parent is given here, so the layout is inflated with root null and attachToRoot false, and
   * the root view gets no layout parameters from a parent.
   */
  @NonNull
  public static EsActivityCloudArbitrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsActivityCloudArbitrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsActivityCloudArbitrageBinding)DataBindingUtil.inflate(inflater, R.layout.es_activity_cloud_arbitrage, null, false, component);
  }

  public static EsActivityCloudArbitrageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from es_activity_cloud_arbitrage instead of inflating a new
   * one.
   */
  public static EsActivityCloudArbitrageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (EsActivityCloudArbitrageBinding)bind(component, view, R.layout.es_activity_cloud_arbitrage);
  }
}
