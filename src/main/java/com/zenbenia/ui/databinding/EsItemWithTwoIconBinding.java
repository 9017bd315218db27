/*
 * Gives typed entry points for layout es_item_with_two_icon, without any view fields. Overloads
 * lacking a component use DataBindingUtil's default one and pass on to the full form. The full
 * form inflates R.layout.es_item_with_two_icon, with or without a parent, and casts the result to
 * this type. bind does the same for a view that is already in the hierarchy.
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
 * Typed holder for the views of layout es_item_with_two_icon.
 */
public abstract class EsItemWithTwoIconBinding extends ViewDataBinding {
  /**
   * Forwards the component, root and local field count unchanged to ViewDataBinding.
   */
  protected EsItemWithTwoIconBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EsItemWithTwoIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemWithTwoIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Adds the view to root only when attachToRoot is true; the cast depends on this layout id.
    return (EsItemWithTwoIconBinding)DataBindingUtil.inflate(inflater, R.layout.es_item_with_two_icon, root, attachToRoot, component);
  }

  @NonNull
  public static EsItemWithTwoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemWithTwoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root view is detached until the caller adds it.
    return (EsItemWithTwoIconBinding)DataBindingUtil.inflate(inflater, R.layout.es_item_with_two_icon, null, false, component);
  }

  public static EsItemWithTwoIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsItemWithTwoIconBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing view from es_item_with_two_icon with the given, possibly null, component.
    return (EsItemWithTwoIconBinding)bind(component, view, R.layout.es_item_with_two_icon);
  }
}
