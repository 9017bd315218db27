/*
 * Base binding type for the quote fragment layout. It holds four final view references and a
 * nullable EsQuoteViewModel, and leaves setViewModel to a subclass. The inflate overloads delegate
 * to DataBindingUtil with R.layout.es_fragment_quote, and those without a component use the
 * default component. bind maps a view that is already inflated from that layout, and every entry
 * point casts the result to this type.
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
 * Typed holder for the views of layout es_fragment_quote.
 */
public abstract class EsFragmentQuoteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout esQuoteFragmentRvCommodityChoose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView esRvQuoteCommoditySelect;

  @NonNull
  public final com.zenbenia.ui.databinding.EsBaseToolbarBinding include;

  @NonNull
  public final com.zenbenia.ui.quote.EsQuoteRecyclerView layoutQuoteRecycler;

  @Bindable
  protected com.zenbenia.ui.quote.EsQuoteViewModel mViewModel;

  /**
   * The four views are assigned once here and are final, so they stay the same for the life of the
   * binding; _localFieldCount only passes through to the base class.
   */
  protected EsFragmentQuoteBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.RelativeLayout esQuoteFragmentRvCommodityChoose, androidx.recyclerview.widget.RecyclerView esRvQuoteCommoditySelect, com.zenbenia.ui.databinding.EsBaseToolbarBinding include, com.zenbenia.ui.quote.EsQuoteRecyclerView layoutQuoteRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esQuoteFragmentRvCommodityChoose = esQuoteFragmentRvCommodityChoose;
    this.esRvQuoteCommoditySelect = esRvQuoteCommoditySelect;
    this.include = include;
    this.layoutQuoteRecycler = layoutQuoteRecycler;
  }

  public abstract void setViewModel(@Nullable com.zenbenia.ui.quote.EsQuoteViewModel viewModel);

  @Nullable
  public com.zenbenia.ui.quote.EsQuoteViewModel getViewModel() {
    // Returns the last value stored in mViewModel, or null when none has been set.
    return mViewModel;
  }

  @NonNull
  public static EsFragmentQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params for the new view, and attachToRoot decides whether it is added
    // to root; a binding of another type fails the cast.
    return (EsFragmentQuoteBinding)DataBindingUtil.inflate(inflater, R.layout.es_fragment_quote, root, attachToRoot, component);
  }

  @NonNull
  public static EsFragmentQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and without attaching, so the caller must place getRoot() in a
    // view tree.
    return (EsFragmentQuoteBinding)DataBindingUtil.inflate(inflater, R.layout.es_fragment_quote, null, false, component);
  }

  public static EsFragmentQuoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsFragmentQuoteBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from es_fragment_quote, or the cast to this type fails.
    return (EsFragmentQuoteBinding)bind(component, view, R.layout.es_fragment_quote);
  }
}
