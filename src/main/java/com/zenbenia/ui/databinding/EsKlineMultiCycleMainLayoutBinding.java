/*
 * Holds typed references to ten views of layout es_kline_multi_cycle_main_layout and gives entry
 * points to inflate that layout or wrap an existing view of it. A subclass looks up the views,
 * casts them and passes them to the protected constructor, which stores each in a public final
 * field. The inflate and bind overloads without a component fill in DataBindingUtil's default and
 * delegate to the overload that passes the layout id to DataBindingUtil.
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
 * Typed holder for the views of layout es_kline_multi_cycle_main_layout.
 */
public abstract class EsKlineMultiCycleMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.zenbenia.ui.kline.view.EsKLineDetailView esMultiCycleBetView;

  /**
   * Typed as EsMultiRecyclerView, so callers reach its own methods without casting.
   */
  @NonNull
  public final com.zenbenia.ui.quote.chosen.EsMultiRecyclerView esMultiCycleDrawRecycler;

  /**
   * Typed as a RelativeLayout, which callers can use as a ViewGroup of the toolbar views.
   */
  @NonNull
  public final android.widget.RelativeLayout esMultiCycleToolbar;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarIconBack;

  /**
   * The five toolbarRight fields share the type EsIconTextView and differ only by the view id they
   * were found under, so swapping two ids in the layout swaps which view each field refers to.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFive;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFour;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightOne;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightThree;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightTwo;

  /**
   * The only EsFixTextView among these fields.
   */
  @NonNull
  public final com.zenbenia.ui.widget.textview.EsFixTextView toolbarTitle;

  /**
   * The view parameters come in the same order as the fields, and the subclass passes its casts in
   * this order; adding or moving a view means changing this list and that call together.
   */
  protected EsKlineMultiCycleMainLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.kline.view.EsKLineDetailView esMultiCycleBetView, com.zenbenia.ui.quote.chosen.EsMultiRecyclerView esMultiCycleDrawRecycler, android.widget.RelativeLayout esMultiCycleToolbar, com.zenbenia.ui.widget.icon.EsIconTextView toolbarIconBack, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFive, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFour, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightOne, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightThree, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightTwo, com.zenbenia.ui.widget.textview.EsFixTextView toolbarTitle) {
    // The parent constructor runs before any field is assigned, so nothing it calls can see these
    // views yet.
    super(_bindingComponent, _root, _localFieldCount);
    this.esMultiCycleBetView = esMultiCycleBetView;
    this.esMultiCycleDrawRecycler = esMultiCycleDrawRecycler;
    this.esMultiCycleToolbar = esMultiCycleToolbar;
    this.toolbarIconBack = toolbarIconBack;
    this.toolbarRightFive = toolbarRightFive;
    this.toolbarRightFour = toolbarRightFour;
    this.toolbarRightOne = toolbarRightOne;
    this.toolbarRightThree = toolbarRightThree;
    this.toolbarRightTwo = toolbarRightTwo;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static EsKlineMultiCycleMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root and attachToRoot keep their meaning from the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineMultiCycleMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil resolves this layout id to a subclass of this
    // type.
    return (EsKlineMultiCycleMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_multi_cycle_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsKlineMultiCycleMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineMultiCycleMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false return a detached root that the caller must add to a
    // view tree.
    return (EsKlineMultiCycleMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_multi_cycle_main_layout, null, false, component);
  }

  public static EsKlineMultiCycleMainLayoutBinding bind(@NonNull View view) {
    // Uses the default component when wrapping a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsKlineMultiCycleMainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view has to be the root of an inflated es_kline_multi_cycle_main_layout; the layout id
    // selects the binding class.
    return (EsKlineMultiCycleMainLayoutBinding)bind(component, view, R.layout.es_kline_multi_cycle_main_layout);
  }
}
