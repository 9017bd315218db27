/*
 * Gives typed access to the views of the es_favorite_chosen_activity_layout layout and holds the
 * EsMultiChosenViewModel assigned to it. The view fields are final and set once by the
 * constructor. The view model starts null, changes only through the subclass's setViewModel and is
 * read back with getViewModel. The static inflate and bind overloads create or wrap the binding,
 * and those without a component use DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.chosen.EsMultiChosenViewModel;
import com.zenbenia.ui.quote.chosen.EsMultiRecyclerView;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;

public abstract class EsFavoriteChosenActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EsBaseToolBar activityFavoriteChosenToolbar;

  @NonNull
  public final EsIconTextView esOptionalPeriodSetting;

  @NonNull
  public final EsMultiRecyclerView favoriteChosenDrawRecycler;

  @NonNull
  public final RecyclerView favoriteChosenRecyclerLayout;

  @NonNull
  public final View splitLine;

  @Bindable
  protected EsMultiChosenViewModel mViewModel;

  /**
   * Only stores the views. The view model is not a parameter and stays null here.
   */
  protected EsFavoriteChosenActivityLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EsBaseToolBar activityFavoriteChosenToolbar,
      EsIconTextView esOptionalPeriodSetting, EsMultiRecyclerView favoriteChosenDrawRecycler,
      RecyclerView favoriteChosenRecyclerLayout, View splitLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFavoriteChosenToolbar = activityFavoriteChosenToolbar;
    this.esOptionalPeriodSetting = esOptionalPeriodSetting;
    this.favoriteChosenDrawRecycler = favoriteChosenDrawRecycler;
    this.favoriteChosenRecyclerLayout = favoriteChosenRecyclerLayout;
    this.splitLine = splitLine;
  }

  /**
   * Abstract here. In the subclass, setVariable routes the viewModel id to this method.
   */
  public abstract void setViewModel(@Nullable EsMultiChosenViewModel viewModel);

  @Nullable
  public EsMultiChosenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EsFavoriteChosenActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFavoriteChosenActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new root is added to root immediately. With false, root only
    // lends its layout parameters.
    return (EsFavoriteChosenActivityLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_favorite_chosen_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsFavoriteChosenActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFavoriteChosenActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached root with no parent layout parameters.
    return (EsFavoriteChosenActivityLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_favorite_chosen_activity_layout, null, false, component);
  }

  public static EsFavoriteChosenActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsFavoriteChosenActivityLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated es_favorite_chosen_activity_layout, because the
    // base class's result is cast to this type.
    return (EsFavoriteChosenActivityLayoutBinding)bind(component, view, R.layout.es_favorite_chosen_activity_layout);
  }
}
