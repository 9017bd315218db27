/*
 * Gives typed access to the views of the es_cloud_arbitrage_trade_contract_item layout, with one
 * final field per view that the constructor sets once. The static inflate methods create the views
 * from the layout resource, and the bind methods wrap views that already exist. Each returns this
 * abstract type, and DataBindingUtil picks the concrete subclass for the layout. The overloads
 * without a component pass DataBindingUtil's default component on to the fuller overload, so
 * callers can use the shortest form.
 */
package com.zenbenia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.editview.EsHintEditView;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.textview.EsFixTextView;
import com.zenbenia.ui.widget.textview.EsTriangleTextView;

public abstract class EsCloudArbitrageTradeContractItemBinding extends ViewDataBinding {
  @NonNull
  public final EsIconTextView esItemAddOrder;

  @NonNull
  public final EditText esItemAddOrderChaseTick;

  @NonNull
  public final EsHintEditView esItemHandAmount;

  @NonNull
  public final LinearLayout esItemLl;

  @NonNull
  public final TextView esItemPriceType;

  @NonNull
  public final RelativeLayout esItemPriceTypeRl;

  @NonNull
  public final EsFixTextView esItemTitle;

  @NonNull
  public final EsTriangleTextView esItemTradeDirect;

  @NonNull
  public final EsTriangleTextView esItemTradeHedge;

  @NonNull
  public final EsTriangleTextView esItemTradeOffset;

  /**
   * Stores each view it is given. The subclass decides which mapped view goes into which
   * parameter, so the parameter order here must match the order in which the subclass passes its
   * slots. Reordering two parameters of the same type, such as the three EsTriangleTextView ones,
   * would silently swap those fields.
   */
  protected EsCloudArbitrageTradeContractItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EsIconTextView esItemAddOrder, EditText esItemAddOrderChaseTick,
      EsHintEditView esItemHandAmount, LinearLayout esItemLl, TextView esItemPriceType,
      RelativeLayout esItemPriceTypeRl, EsFixTextView esItemTitle, EsTriangleTextView esItemTradeDirect,
      EsTriangleTextView esItemTradeHedge, EsTriangleTextView esItemTradeOffset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esItemAddOrder = esItemAddOrder;
    this.esItemAddOrderChaseTick = esItemAddOrderChaseTick;
    this.esItemHandAmount = esItemHandAmount;
    this.esItemLl = esItemLl;
    this.esItemPriceType = esItemPriceType;
    this.esItemPriceTypeRl = esItemPriceTypeRl;
    this.esItemTitle = esItemTitle;
    this.esItemTradeDirect = esItemTradeDirect;
    this.esItemTradeHedge = esItemTradeHedge;
    this.esItemTradeOffset = esItemTradeOffset;
  }

  @NonNull
  public static EsCloudArbitrageTradeContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsCloudArbitrageTradeContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsCloudArbitrageTradeContractItemBinding)DataBindingUtil.inflate(inflater, R.layout.es_cloud_arbitrage_trade_contract_item, root, attachToRoot, component);
  }

  @NonNull
  public static EsCloudArbitrageTradeContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsCloudArbitrageTradeContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and has no
    // parent layout parameters, and the caller must add it to a hierarchy.
    return (EsCloudArbitrageTradeContractItemBinding)DataBindingUtil.inflate(inflater, R.layout.es_cloud_arbitrage_trade_contract_item, null, false, component);
  }

  public static EsCloudArbitrageTradeContractItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsCloudArbitrageTradeContractItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses the base class's bind with this layout id. The view must be the root of an inflated
    // es_cloud_arbitrage_trade_contract_item, because the result is cast to this type.
    return (EsCloudArbitrageTradeContractItemBinding)bind(component, view, R.layout.es_cloud_arbitrage_trade_contract_item);
  }
}
