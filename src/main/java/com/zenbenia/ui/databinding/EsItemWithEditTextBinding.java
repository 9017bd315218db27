/*
 * Gives typed entry points for layout es_item_with_edit_text. The class declares no view fields,
 * so callers get only the binding object and its root. Each inflate overload without a component
 * argument passes DataBindingUtil's default component to the matching overload, which inflates
 * R.layout.es_item_with_edit_text and casts the result. bind does the same for a view that already
 * exists.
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
 * Typed holder for the views of layout es_item_with_edit_text.
 */
public abstract class EsItemWithEditTextBinding extends ViewDataBinding {
  /**
   * Protected, so only a subclass can build it; _localFieldCount goes to ViewDataBinding, which
   * sizes its tracking of observed fields from it.
   */
  protected EsItemWithEditTextBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EsItemWithEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemWithEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsItemWithEditTextBinding)DataBindingUtil.inflate(inflater, R.layout.es_item_with_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static EsItemWithEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsItemWithEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent with attachToRoot false, so the new view comes back detached and the
    // caller must add it to a container.
    return (EsItemWithEditTextBinding)DataBindingUtil.inflate(inflater, R.layout.es_item_with_edit_text, null, false, component);
  }

  public static EsItemWithEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsItemWithEditTextBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Calls ViewDataBinding's static bind with this layout id, so the view is expected to come
    // from es_item_with_edit_text.
    return (EsItemWithEditTextBinding)bind(component, view, R.layout.es_item_with_edit_text);
  }
}
