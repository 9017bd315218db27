/*
 * Gives typed access to sixteen views and one nested EsCommonContractWithSearchBinding of
 * es_trade_three_key_view, plus one bindable EsTradeThreeKeyViewModel. The views include three
 * EsTradeButtonPrimal buttons, price and protect EditText fields, an EsHintEditView and an
 * EsTradeETFView. The protected constructor stores the mapped views once in final fields. The view
 * model is written only by a subclass through the abstract setViewmodel and read back through
 * getViewmodel. The static inflate and bind overloads route to DataBindingUtil or ViewDataBinding
 * with this layout id and cast the result.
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
 * Typed holder for the views of layout es_trade_three_key_view.
 */
public abstract class EsTradeThreeKeyViewBinding extends ViewDataBinding {
  @NonNull
  public final com.zenbenia.ui.trade.EsTradeButtonPrimal esTradeButtonBuy;

  @NonNull
  public final com.zenbenia.ui.trade.EsTradeButtonPrimal esTradeButtonCover;

  @NonNull
  public final com.zenbenia.ui.trade.EsTradeButtonPrimal esTradeButtonSell;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout esTradeConstrainLayout;

  @NonNull
  public final android.widget.RelativeLayout esTradeContractChoseEdit;

  /**
   * This is a binding for an included layout rather than a view; reach its views through its own
   * fields and its root through getRoot.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esTradeContractWithSearch;

  /**
   * Held only as a view; this class sets no state on it.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeContractWithSearchLock;

  @NonNull
  public final android.widget.TextView esTradeCoverLong;

  @NonNull
  public final android.widget.LinearLayout esTradeCoverLongShortLl;

  @NonNull
  public final android.widget.TextView esTradeCoverShort;

  @NonNull
  public final com.zenbenia.ui.trade.view.EsTradeETFView esTradeEtfView;

  /**
   * A custom edit view type, distinct from the two plain EditText fields below.
   */
  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esTradeHandAmount;

  @NonNull
  public final android.widget.EditText esTradePriceEdittext;

  @NonNull
  public final android.widget.EditText esTradeProtectEdit;

  @NonNull
  public final android.widget.LinearLayout esTradeProtectLl;

  @NonNull
  public final android.widget.LinearLayout esTradeTAddOneLl;

  @NonNull
  public final android.widget.LinearLayout esTradeThreeKeyLl;

  @Bindable
  protected com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel mViewmodel;

  /**
   * The view parameters follow field order. Three share EsTradeButtonPrimal and several share
   * LinearLayout or EditText, so a swapped pair compiles but binds the wrong widget.
   */
  protected EsTradeThreeKeyViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.trade.EsTradeButtonPrimal esTradeButtonBuy, com.zenbenia.ui.trade.EsTradeButtonPrimal esTradeButtonCover, com.zenbenia.ui.trade.EsTradeButtonPrimal esTradeButtonSell, androidx.constraintlayout.widget.ConstraintLayout esTradeConstrainLayout, android.widget.RelativeLayout esTradeContractChoseEdit, com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding esTradeContractWithSearch, com.zenbenia.ui.widget.icon.EsIconTextView esTradeContractWithSearchLock, android.widget.TextView esTradeCoverLong, android.widget.LinearLayout esTradeCoverLongShortLl, android.widget.TextView esTradeCoverShort, com.zenbenia.ui.trade.view.EsTradeETFView esTradeEtfView, com.zenbenia.ui.widget.editview.EsHintEditView esTradeHandAmount, android.widget.EditText esTradePriceEdittext, android.widget.EditText esTradeProtectEdit, android.widget.LinearLayout esTradeProtectLl, android.widget.LinearLayout esTradeTAddOneLl, android.widget.LinearLayout esTradeThreeKeyLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esTradeButtonBuy = esTradeButtonBuy;
    this.esTradeButtonCover = esTradeButtonCover;
    this.esTradeButtonSell = esTradeButtonSell;
    this.esTradeConstrainLayout = esTradeConstrainLayout;
    this.esTradeContractChoseEdit = esTradeContractChoseEdit;
    this.esTradeContractWithSearch = esTradeContractWithSearch;
    this.esTradeContractWithSearchLock = esTradeContractWithSearchLock;
    this.esTradeCoverLong = esTradeCoverLong;
    this.esTradeCoverLongShortLl = esTradeCoverLongShortLl;
    this.esTradeCoverShort = esTradeCoverShort;
    this.esTradeEtfView = esTradeEtfView;
    this.esTradeHandAmount = esTradeHandAmount;
    this.esTradePriceEdittext = esTradePriceEdittext;
    this.esTradeProtectEdit = esTradeProtectEdit;
    this.esTradeProtectLl = esTradeProtectLl;
    this.esTradeTAddOneLl = esTradeTAddOneLl;
    this.esTradeThreeKeyLl = esTradeThreeKeyLl;
  }

  /**
   * Left to subclasses, which decide how mViewmodel is stored and whether setting it triggers a
   * rebind.
   */
  public abstract void setViewmodel(@Nullable com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel viewmodel);

  @Nullable
  public com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel getViewmodel() {
    // Returns the last value a subclass stored, or null if none was set.
    return mViewmodel;
  }

  @NonNull
  public static EsTradeThreeKeyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeThreeKeyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Every other inflate overload reaches this one or the parentless variant below; with
    // attachToRoot true, the inflated tree is added to root.
    return (EsTradeThreeKeyViewBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_three_key_view, root, attachToRoot, component);
  }

  @NonNull
  public static EsTradeThreeKeyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeThreeKeyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Parentless and unattached, so the caller must add the root to a container itself.
    return (EsTradeThreeKeyViewBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_three_key_view, null, false, component);
  }

  public static EsTradeThreeKeyViewBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent; the view must be the root of an inflated
    // es_trade_three_key_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTradeThreeKeyViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (EsTradeThreeKeyViewBinding)bind(component, view, R.layout.es_trade_three_key_view);
  }
}
