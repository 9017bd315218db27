/*
 * Declares the typed view holder for es_trade_traditional_view. It has one final field per view
 * the layout gives an id, a nested binding for the included contract-search layout, and a bindable
 * view-model slot. The protected constructor takes every view and stores each once in its field;
 * subclasses call it. The static inflate and bind overloads all go through DataBindingUtil with
 * this layout id. When no component is passed they use the default binding component, and they
 * cast the result to this type.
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
 * Typed holder for the views of layout es_trade_traditional_view.
 */
public abstract class EsTradeTraditionalViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout esTradeBuySellLl;

  @NonNull
  public final android.widget.TextView esTradeBuyTextview;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout esTradeConstrainLayout;

  @NonNull
  public final android.widget.RelativeLayout esTradeContractChoseEdit;

  /**
   * This is the binding object of the included contract-with-search layout, not a View, so the
   * views inside it are reached through this object.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esTradeContractWithSearch;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeContractWithSearchLock;

  @NonNull
  public final android.widget.TextView esTradeCoverTextview;

  @NonNull
  public final android.widget.TextView esTradeCovertTextview;

  @NonNull
  public final com.zenbenia.ui.trade.view.EsTradeETFView esTradeEtfView;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esTradeHandAmount;

  @NonNull
  public final com.zenbenia.ui.widget.textview.EsTriangleTextView esTradeHedgeType;

  @NonNull
  public final android.widget.LinearLayout esTradeOpenCoverLl;

  @NonNull
  public final android.widget.TextView esTradeOpenTextview;

  @NonNull
  public final android.widget.TextView esTradeOrderTextview;

  @NonNull
  public final android.widget.EditText esTradePriceEdittext;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradePriceLinkedIcon;

  @NonNull
  public final android.widget.TextView esTradeSellTextview;

  @NonNull
  public final android.widget.LinearLayout esTradeTAddOneLl;

  /**
   * Written only through the abstract setViewmodel. getViewmodel returns whatever was stored last,
   * or null before any call.
   */
  @Bindable
  protected com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. Each following argument is assigned to the field of the same name.
   */
  protected EsTradeTraditionalViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.LinearLayout esTradeBuySellLl, android.widget.TextView esTradeBuyTextview, androidx.constraintlayout.widget.ConstraintLayout esTradeConstrainLayout, android.widget.RelativeLayout esTradeContractChoseEdit, com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esTradeContractWithSearch, com.zenbenia.ui.widget.icon.EsIconTextView esTradeContractWithSearchLock, android.widget.TextView esTradeCoverTextview, android.widget.TextView esTradeCovertTextview, com.zenbenia.ui.trade.view.EsTradeETFView esTradeEtfView, com.zenbenia.ui.widget.editview.EsHintEditView esTradeHandAmount, com.zenbenia.ui.widget.textview.EsTriangleTextView esTradeHedgeType, android.widget.LinearLayout esTradeOpenCoverLl, android.widget.TextView esTradeOpenTextview, android.widget.TextView esTradeOrderTextview, android.widget.EditText esTradePriceEdittext, com.zenbenia.ui.widget.icon.EsIconTextView esTradePriceLinkedIcon, android.widget.TextView esTradeSellTextview, android.widget.LinearLayout esTradeTAddOneLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esTradeBuySellLl = esTradeBuySellLl;
    this.esTradeBuyTextview = esTradeBuyTextview;
    this.esTradeConstrainLayout = esTradeConstrainLayout;
    this.esTradeContractChoseEdit = esTradeContractChoseEdit;
    this.esTradeContractWithSearch = esTradeContractWithSearch;
    this.esTradeContractWithSearchLock = esTradeContractWithSearchLock;
    this.esTradeCoverTextview = esTradeCoverTextview;
    this.esTradeCovertTextview = esTradeCovertTextview;
    this.esTradeEtfView = esTradeEtfView;
    this.esTradeHandAmount = esTradeHandAmount;
    this.esTradeHedgeType = esTradeHedgeType;
    this.esTradeOpenCoverLl = esTradeOpenCoverLl;
    this.esTradeOpenTextview = esTradeOpenTextview;
    this.esTradeOrderTextview = esTradeOrderTextview;
    this.esTradePriceEdittext = esTradePriceEdittext;
    this.esTradePriceLinkedIcon = esTradePriceLinkedIcon;
    this.esTradeSellTextview = esTradeSellTextview;
    this.esTradeTAddOneLl = esTradeTAddOneLl;
  }

  /**
   * The subclass implements this and decides which views refresh when the model changes; null is
   * accepted.
   */
  public abstract void setViewmodel(@Nullable com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel);

  @Nullable
  public com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static EsTradeTraditionalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default component, so this gives the same result as passing
    // that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeTraditionalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the parent only supplies layout parameters and the caller adds the
    // returned root view itself.
    return (EsTradeTraditionalViewBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_traditional_view, root, attachToRoot, component);
  }

  @NonNull
  public static EsTradeTraditionalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeTraditionalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the root gets no parent layout parameters
    // until the caller adds it somewhere.
    return (EsTradeTraditionalViewBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_traditional_view, null, false, component);
  }

  public static EsTradeTraditionalViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTradeTraditionalViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from es_trade_traditional_view. The cast assumes the binding
    // found for that view is of this type.
    return (EsTradeTraditionalViewBinding)bind(component, view, R.layout.es_trade_traditional_view);
  }
}
