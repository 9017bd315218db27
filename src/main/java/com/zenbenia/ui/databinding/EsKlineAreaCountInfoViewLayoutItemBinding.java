/*
 * Gives typed entry points that inflate layout es_kline_area_count_info_view_layout_item or wrap
 * an existing view of it, and holds no view fields. Each overload that takes no
 * DataBindingComponent fills in DataBindingUtil's default component and delegates to the overload
 * that passes the layout id to DataBindingUtil, casting the result to this type.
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
 * Typed holder for the views of layout es_kline_area_count_info_view_layout_item.
 */
public abstract class EsKlineAreaCountInfoViewLayoutItemBinding extends ViewDataBinding {
  /**
   * Takes no view arguments and forwards the local field count unchanged to ViewDataBinding.
   */
  protected EsKlineAreaCountInfoViewLayoutItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EsKlineAreaCountInfoViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; the result depends on the same root and attachToRoot rules
    // as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineAreaCountInfoViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil resolves this layout id to a subclass of this
    // type.
    return (EsKlineAreaCountInfoViewLayoutItemBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_area_count_info_view_layout_item, root, attachToRoot, component);
  }

  @NonNull
  public static EsKlineAreaCountInfoViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineAreaCountInfoViewLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a parent.
    return (EsKlineAreaCountInfoViewLayoutItemBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_area_count_info_view_layout_item, null, false, component);
  }

  public static EsKlineAreaCountInfoViewLayoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsKlineAreaCountInfoViewLayoutItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view has to be the root of an inflated es_kline_area_count_info_view_layout_item; the
    // layout id tells bind which binding class to build.
    return (EsKlineAreaCountInfoViewLayoutItemBinding)bind(component, view, R.layout.es_kline_area_count_info_view_layout_item);
  }
}
