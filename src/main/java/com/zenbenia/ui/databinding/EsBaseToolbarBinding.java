/*
 * Declares the typed view fields for the es_base_toolbar layout and the static factories that
 * create or attach a binding for it. Overloads without a component fill in DataBindingUtil's
 * default component. Every path then goes to DataBindingUtil or the inherited bind with
 * R.layout.es_base_toolbar and casts the result to this type. The concrete subclass supplies
 * setToolbarViewModel, while the stored model sits in mToolbarViewModel for the getter.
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
 * Typed holder for the views of layout es_base_toolbar.
 */
public abstract class EsBaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarExpend;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarLeftFirst;

  @NonNull
  public final android.widget.LinearLayout toolbarLeftIcons;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarLeftSecond;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarLeftThird;

  @NonNull
  public final android.widget.LinearLayout toolbarLlTitle;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarMultiUserNo;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFirst;

  @NonNull
  public final android.widget.LinearLayout toolbarRightIcons;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightSecond;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightThird;

  @NonNull
  public final com.zenbenia.ui.widget.textview.AutoMarqueeTextView toolbarTitle;

  @Bindable
  protected com.zenbenia.ui.model.EsToolbarViewModel mToolbarViewModel;

  /**
   * Receives each view already found and cast by the subclass. The fields are final, so each one
   * stays fixed for the life of the binding.
   */
  protected EsBaseToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, com.zenbenia.ui.widget.icon.EsIconTextView toolbarExpend, com.zenbenia.ui.widget.icon.EsIconTextView toolbarLeftFirst, android.widget.LinearLayout toolbarLeftIcons, com.zenbenia.ui.widget.icon.EsIconTextView toolbarLeftSecond, com.zenbenia.ui.widget.icon.EsIconTextView toolbarLeftThird, android.widget.LinearLayout toolbarLlTitle, com.zenbenia.ui.widget.icon.EsIconTextView toolbarMultiUserNo, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFirst, android.widget.LinearLayout toolbarRightIcons, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightSecond, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightThird, com.zenbenia.ui.widget.textview.AutoMarqueeTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarExpend = toolbarExpend;
    this.toolbarLeftFirst = toolbarLeftFirst;
    this.toolbarLeftIcons = toolbarLeftIcons;
    this.toolbarLeftSecond = toolbarLeftSecond;
    this.toolbarLeftThird = toolbarLeftThird;
    this.toolbarLlTitle = toolbarLlTitle;
    this.toolbarMultiUserNo = toolbarMultiUserNo;
    this.toolbarRightFirst = toolbarRightFirst;
    this.toolbarRightIcons = toolbarRightIcons;
    this.toolbarRightSecond = toolbarRightSecond;
    this.toolbarRightThird = toolbarRightThird;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implemented by the concrete binding; the annotation permits null.
   */
  public abstract void setToolbarViewModel(@Nullable com.zenbenia.ui.model.EsToolbarViewModel toolbarViewModel);

  @Nullable
  public com.zenbenia.ui.model.EsToolbarViewModel getToolbarViewModel() {
    // Returns null if no model has been set yet.
    return mToolbarViewModel;
  }

  @NonNull
  public static EsBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view is not added to root, but root still supplies layout
    // parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsBaseToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.es_base_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static EsBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root element's layout attributes are not turned into layout parameters,
    // so the caller must supply them when adding the view.
    return (EsBaseToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.es_base_toolbar, null, false, component);
  }

  public static EsBaseToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsBaseToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an already inflated es_base_toolbar layout; the inherited static
    // bind resolves the binding for that layout id.
    return (EsBaseToolbarBinding)bind(component, view, R.layout.es_base_toolbar);
  }
}
