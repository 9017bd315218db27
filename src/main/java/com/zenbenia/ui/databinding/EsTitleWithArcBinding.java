/*
 * Gives typed access to the es_title_with_arc layout, which exposes no view fields, only the root
 * held by ViewDataBinding. Every inflate and bind overload passes this layout id to
 * DataBindingUtil or ViewDataBinding and casts the result to this class, with the shorter forms
 * supplying the default component.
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
 * Typed holder for the views of layout es_title_with_arc.
 */
public abstract class EsTitleWithArcBinding extends ViewDataBinding {
  /**
   * No views are passed in, so the constructor only forwards the root and the local field count.
   */
  protected EsTitleWithArcBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EsTitleWithArcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; a non-null root receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTitleWithArcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsTitleWithArcBinding)DataBindingUtil.inflate(inflater, R.layout.es_title_with_arc, root, attachToRoot, component);
  }

  @NonNull
  public static EsTitleWithArcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTitleWithArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the returned root is detached.
    return (EsTitleWithArcBinding)DataBindingUtil.inflate(inflater, R.layout.es_title_with_arc, null, false, component);
  }

  public static EsTitleWithArcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTitleWithArcBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast to this class relies on the view having come from es_title_with_arc.
    return (EsTitleWithArcBinding)bind(component, view, R.layout.es_title_with_arc);
  }
}
