/*
 * Gives typed entry points for layout es_item_with_single_check, with no view fields of its own.
 * The two inflate paths and the bind path each have a short form that fills in DataBindingUtil's
 * default component. The long form then inflates or binds R.layout.es_item_with_single_check and
 * casts the result to this type. Callers choose the parent-aware form when the view must take
 * layout parameters from a container.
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
 * Typed holder for the views of layout es_item_with_single_check.
 */
public abstract class EsItemWithSingleCheckBinding extends ViewDataBinding {
  /**
   * Only a subclass can call this; it forwards all three values to ViewDataBinding unchanged.
   */
  protected EsItemWithSingleCheckBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EsItemWithSingleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemWithSingleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the inflated view is added to root, which then must not be null for
    // that to happen.
    return (EsItemWithSingleCheckBinding)DataBindingUtil.inflate(inflater, R.layout.es_item_with_single_check, root, attachToRoot, component);
  }

  @NonNull
  public static EsItemWithSingleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemWithSingleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The null parent means the root view's layout parameters from the layout are not applied
    // until the caller adds it somewhere.
    return (EsItemWithSingleCheckBinding)DataBindingUtil.inflate(inflater, R.layout.es_item_with_single_check, null, false, component);
  }

  public static EsItemWithSingleCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsItemWithSingleCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Reuses an existing view rather than inflating; the component may be null.
    return (EsItemWithSingleCheckBinding)bind(component, view, R.layout.es_item_with_single_check);
  }
}
