/*
 * Gives typed access to the five views of the es_common_contract_with_search layout, each held in
 * a final field that the constructor sets once. The inflate overloads create the views, either
 * attached to a parent or detached. The bind overloads wrap views already inflated from this
 * layout. Every overload without a component argument delegates using DataBindingUtil's default
 * component.
 */
package com.zenbenia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsFixTextView;

public abstract class EsCommonContractWithSearchBinding extends ViewDataBinding {
  @NonNull
  public final EsFixTextView esCommonContractTv;

  @NonNull
  public final EsIconTextView esCommonIconDelete;

  @NonNull
  public final EsIconTextView esCommonIconSearch;

  @NonNull
  public final LinearLayout esCommonSearchLl;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View esCommonView;

  /**
   * Parameter order is the contract with the subclass, which passes its mapped views in exactly
   * this order. Swapping the two EsIconTextView parameters without changing the subclass would
   * silently swap the delete and search icons.
   */
  protected EsCommonContractWithSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EsFixTextView esCommonContractTv, EsIconTextView esCommonIconDelete,
      EsIconTextView esCommonIconSearch, LinearLayout esCommonSearchLl, View esCommonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esCommonContractTv = esCommonContractTv;
    this.esCommonIconDelete = esCommonIconDelete;
    this.esCommonIconSearch = esCommonIconSearch;
    this.esCommonSearchLl = esCommonSearchLl;
    this.esCommonView = esCommonView;
  }

  @NonNull
  public static EsCommonContractWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsCommonContractWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsCommonContractWithSearchBinding)DataBindingUtil.inflate(inflater, R.layout.es_common_contract_with_search, root, attachToRoot, component);
  }

  @NonNull
  public static EsCommonContractWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsCommonContractWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false give the caller a detached root to add to a hierarchy.
    return (EsCommonContractWithSearchBinding)DataBindingUtil.inflate(inflater, R.layout.es_common_contract_with_search, null, false, component);
  }

  public static EsCommonContractWithSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsCommonContractWithSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the base class's result to this type, so the view must be the root of this layout.
    return (EsCommonContractWithSearchBinding)bind(component, view, R.layout.es_common_contract_with_search);
  }
}
