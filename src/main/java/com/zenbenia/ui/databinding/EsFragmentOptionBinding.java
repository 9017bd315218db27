/*
 * Declares the typed view fields and the view-model slot for layout es_fragment_option. A subclass
 * fills these through the protected constructor and does the binding by implementing setViewModel.
 * All the static inflate and bind methods go to DataBindingUtil with that layout id, and the
 * overloads without a component pass the default component. Each casts the result to this type, so
 * a binding of another type fails with a ClassCastException.
 */
package com.zenbenia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;
import com.zenbenia.ui.option.EsOptionRecyclerView;
import com.zenbenia.ui.option.EsOptionViewModel;

public abstract class EsFragmentOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView esOptionSeriesText;

  @NonNull
  public final EsBaseToolbarBinding include;

  @NonNull
  public final EsOptionRecyclerView layoutOptionRecycler;

  @Bindable
  protected EsOptionViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the view fields are set here
   * before any binding pass can read them.
   */
  protected EsFragmentOptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView esOptionSeriesText, EsBaseToolbarBinding include, EsOptionRecyclerView layoutOptionRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esOptionSeriesText = esOptionSeriesText;
    this.include = include;
    // Registers the toolbar as a contained binding, so its rebinds go through this binding.
    setContainedBinding(this.include);;
    this.layoutOptionRecycler = layoutOptionRecycler;
  }

  public abstract void setViewModel(@Nullable EsOptionViewModel viewModel);

  @Nullable
  public EsOptionViewModel getViewModel() {
    // Returns null until setViewModel stores a value, and again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static EsFragmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params for the inflated view, and attachToRoot decides whether the view
    // is added to root.
    return (EsFragmentOptionBinding)DataBindingUtil.inflate(inflater, R.layout.es_fragment_option, root, attachToRoot, component);
  }

  @NonNull
  public static EsFragmentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree
    // itself.
    return (EsFragmentOptionBinding)DataBindingUtil.inflate(inflater, R.layout.es_fragment_option, null, false, component);
  }

  public static EsFragmentOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsFragmentOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from es_fragment_option instead of inflating a new one.
    return (EsFragmentOptionBinding)bind(component, view, R.layout.es_fragment_option);
  }
}
