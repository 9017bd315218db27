/*
 * Gives typed access to the views of the es_fragment_chosen layout, including the included
 * toolbar's own binding, and holds the EsChosenViewModel assigned to it. The constructor stores
 * every view once and registers the included binding as a child before setting the remaining
 * fields. The static inflate overloads create the views attached or detached, the bind overloads
 * wrap an existing root, and overloads without a component use DataBindingUtil's default one.
 */
package com.zenbenia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.chosen.EsChosenRecyclerView;
import com.zenbenia.ui.quote.chosen.EsChosenViewModel;

public abstract class EsFragmentChosenBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout, not a view. The toolbar's views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final EsBaseToolbarBinding include;

  @NonNull
  public final LinearLayout layoutAddContract;

  @NonNull
  public final LinearLayout layoutChosenDefault;

  @NonNull
  public final EsChosenRecyclerView layoutChosenRecycler;

  @NonNull
  public final LinearLayout layoutSyncContract;

  @NonNull
  public final TextView noContractAdd;

  @NonNull
  public final TextView noContractCloud;

  @Bindable
  protected EsChosenViewModel mViewModel;

  protected EsFragmentChosenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EsBaseToolbarBinding include, LinearLayout layoutAddContract,
      LinearLayout layoutChosenDefault, EsChosenRecyclerView layoutChosenRecycler,
      LinearLayout layoutSyncContract, TextView noContractAdd, TextView noContractCloud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // setContainedBinding makes include a child of this binding, so a rebind requested by the
    // included binding is passed up to this one.
    setContainedBinding(this.include);;
    this.layoutAddContract = layoutAddContract;
    this.layoutChosenDefault = layoutChosenDefault;
    this.layoutChosenRecycler = layoutChosenRecycler;
    this.layoutSyncContract = layoutSyncContract;
    this.noContractAdd = noContractAdd;
    this.noContractCloud = noContractCloud;
  }

  /**
   * Abstract here, so the concrete subclass provides the storing.
   */
  public abstract void setViewModel(@Nullable EsChosenViewModel viewModel);

  @Nullable
  public EsChosenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EsFragmentChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsFragmentChosenBinding)DataBindingUtil.inflate(inflater, R.layout.es_fragment_chosen, root, attachToRoot, component);
  }

  @NonNull
  public static EsFragmentChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false give a detached root that the caller must add to a
    // hierarchy.
    return (EsFragmentChosenBinding)DataBindingUtil.inflate(inflater, R.layout.es_fragment_chosen, null, false, component);
  }

  public static EsFragmentChosenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsFragmentChosenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (EsFragmentChosenBinding)bind(component, view, R.layout.es_fragment_chosen);
  }
}
