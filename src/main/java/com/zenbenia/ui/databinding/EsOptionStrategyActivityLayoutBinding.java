/*
 * Declares the typed view references for the option strategy layout and the static entry points
 * that produce a binding for it. Each public final field is assigned once by the constructor,
 * which a subclass calls with the views it has located, in parameter order. The four inflate
 * overloads and two bind overloads all end in a call to DataBindingUtil or ViewDataBinding with
 * R.layout.es_option_strategy_activity_layout and cast the result to this type. The shorter
 * overloads only fill in the default DataBindingComponent and, for inflate, a null parent with
 * attachToRoot false.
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
 * Typed holder for the views of layout es_option_strategy_activity_layout.
 */
public abstract class EsOptionStrategyActivityLayoutBinding extends ViewDataBinding {
  /**
   * Thirty view references follow, all NonNull and final; since the constructor copies them
   * straight from its arguments, a subclass must pass a real view for each one.
   */
  @NonNull
  public final android.widget.TextView esOptionOperateFirstButton;

  @NonNull
  public final android.widget.LinearLayout esOptionOperateFirstLayout;

  @NonNull
  public final android.widget.TextView esOptionOperateFirstSymbol;

  @NonNull
  public final android.widget.TextView esOptionOperateSecondButton;

  @NonNull
  public final android.widget.LinearLayout esOptionOperateSecondLayout;

  /**
   * EditText fields give direct access to the text the user types, with no lookup by id at the
   * point of use.
   */
  @NonNull
  public final android.widget.EditText esOptionStrategyAccountEdit;

  @NonNull
  public final android.widget.LinearLayout esOptionStrategyActivityLayout;

  /**
   * EsIconTextView is a custom widget class, so the layout element and the constructor argument
   * for this field must both be of that class.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyBack;

  @NonNull
  public final android.widget.TextView esOptionStrategyBalanceFirstNumber;

  @NonNull
  public final android.widget.TextView esOptionStrategyBalanceSecondNumber;

  @NonNull
  public final android.widget.TextView esOptionStrategyClosePosition;

  @NonNull
  public final android.widget.EditText esOptionStrategyContractEdit;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyDetailIcon;

  @NonNull
  public final android.widget.LinearLayout esOptionStrategyInOrderLayout;

  @NonNull
  public final android.widget.TextView esOptionStrategyMaxLossNumber;

  @NonNull
  public final android.widget.TextView esOptionStrategyMaxProfitNumber;

  @NonNull
  public final android.widget.TextView esOptionStrategyOpenPosition;

  @NonNull
  public final android.widget.TextView esOptionStrategyOutOrder;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyPickIcon;

  @NonNull
  public final android.widget.LinearLayout esOptionStrategyPickLayout;

  /**
   * Like the other EditText fields, this reference stays the same for the life of the binding even
   * as its text changes.
   */
  @NonNull
  public final android.widget.EditText esOptionStrategyQtyEdit;

  @NonNull
  public final android.widget.TextView esOptionStrategySecondSymbol;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyTIcon;

  @NonNull
  public final android.widget.LinearLayout esOptionStrategyTLayout;

  @NonNull
  public final android.widget.EditText esOptionStrategyTypeEdit;

  @NonNull
  public final android.widget.TextView esStrategyAccountTriangle;

  @NonNull
  public final android.widget.EditText esStrategyExecutionPriceFirstEdit;

  @NonNull
  public final android.widget.EditText esStrategyExecutionPriceSecondEdit;

  @NonNull
  public final android.widget.EditText esStrategyPriceFirstEdit;

  /**
   * Last field; it matches the last constructor parameter.
   */
  @NonNull
  public final android.widget.EditText esStrategyPriceSecondEdit;

  /**
   * The view parameters after _localFieldCount follow the field order above and are passed
   * positionally, so adding or reordering a view means changing every subclass call in step.
   */
  protected EsOptionStrategyActivityLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView esOptionOperateFirstButton, android.widget.LinearLayout esOptionOperateFirstLayout, android.widget.TextView esOptionOperateFirstSymbol, android.widget.TextView esOptionOperateSecondButton, android.widget.LinearLayout esOptionOperateSecondLayout, android.widget.EditText esOptionStrategyAccountEdit, android.widget.LinearLayout esOptionStrategyActivityLayout, com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyBack, android.widget.TextView esOptionStrategyBalanceFirstNumber, android.widget.TextView esOptionStrategyBalanceSecondNumber, android.widget.TextView esOptionStrategyClosePosition, android.widget.EditText esOptionStrategyContractEdit, com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyDetailIcon, android.widget.LinearLayout esOptionStrategyInOrderLayout, android.widget.TextView esOptionStrategyMaxLossNumber, android.widget.TextView esOptionStrategyMaxProfitNumber, android.widget.TextView esOptionStrategyOpenPosition, android.widget.TextView esOptionStrategyOutOrder, com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyPickIcon, android.widget.LinearLayout esOptionStrategyPickLayout, android.widget.EditText esOptionStrategyQtyEdit, android.widget.TextView esOptionStrategySecondSymbol, com.zenbenia.ui.widget.icon.EsIconTextView esOptionStrategyTIcon, android.widget.LinearLayout esOptionStrategyTLayout, android.widget.EditText esOptionStrategyTypeEdit, android.widget.TextView esStrategyAccountTriangle, android.widget.EditText esStrategyExecutionPriceFirstEdit, android.widget.EditText esStrategyExecutionPriceSecondEdit, android.widget.EditText esStrategyPriceFirstEdit, android.widget.EditText esStrategyPriceSecondEdit) {
    // Hands the root and the count of observable local fields to ViewDataBinding before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.esOptionOperateFirstButton = esOptionOperateFirstButton;
    this.esOptionOperateFirstLayout = esOptionOperateFirstLayout;
    this.esOptionOperateFirstSymbol = esOptionOperateFirstSymbol;
    this.esOptionOperateSecondButton = esOptionOperateSecondButton;
    this.esOptionOperateSecondLayout = esOptionOperateSecondLayout;
    this.esOptionStrategyAccountEdit = esOptionStrategyAccountEdit;
    this.esOptionStrategyActivityLayout = esOptionStrategyActivityLayout;
    this.esOptionStrategyBack = esOptionStrategyBack;
    this.esOptionStrategyBalanceFirstNumber = esOptionStrategyBalanceFirstNumber;
    this.esOptionStrategyBalanceSecondNumber = esOptionStrategyBalanceSecondNumber;
    this.esOptionStrategyClosePosition = esOptionStrategyClosePosition;
    this.esOptionStrategyContractEdit = esOptionStrategyContractEdit;
    this.esOptionStrategyDetailIcon = esOptionStrategyDetailIcon;
    this.esOptionStrategyInOrderLayout = esOptionStrategyInOrderLayout;
    this.esOptionStrategyMaxLossNumber = esOptionStrategyMaxLossNumber;
    this.esOptionStrategyMaxProfitNumber = esOptionStrategyMaxProfitNumber;
    this.esOptionStrategyOpenPosition = esOptionStrategyOpenPosition;
    this.esOptionStrategyOutOrder = esOptionStrategyOutOrder;
    this.esOptionStrategyPickIcon = esOptionStrategyPickIcon;
    this.esOptionStrategyPickLayout = esOptionStrategyPickLayout;
    this.esOptionStrategyQtyEdit = esOptionStrategyQtyEdit;
    this.esOptionStrategySecondSymbol = esOptionStrategySecondSymbol;
    this.esOptionStrategyTIcon = esOptionStrategyTIcon;
    this.esOptionStrategyTLayout = esOptionStrategyTLayout;
    this.esOptionStrategyTypeEdit = esOptionStrategyTypeEdit;
    this.esStrategyAccountTriangle = esStrategyAccountTriangle;
    this.esStrategyExecutionPriceFirstEdit = esStrategyExecutionPriceFirstEdit;
    this.esStrategyExecutionPriceSecondEdit = esStrategyExecutionPriceSecondEdit;
    this.esStrategyPriceFirstEdit = esStrategyPriceFirstEdit;
    this.esStrategyPriceSecondEdit = esStrategyPriceSecondEdit;
  }

  /**
   * Uses whatever default component DataBindingUtil holds at the time of the call.
   */
  @NonNull
  public static EsOptionStrategyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; with attachToRoot false a non-null root only supplies layout parameters, and
   * with true the inflated view is added to it. The cast assumes this layout yields a binding of
   * this class.
   */
  @NonNull
  public static EsOptionStrategyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsOptionStrategyActivityLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_option_strategy_activity_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root keeps default layout parameters until the caller adds
   * it to a container.
   */
  @NonNull
  public static EsOptionStrategyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and attachToRoot false, but with an
   * explicit component.
   */
  @NonNull
  public static EsOptionStrategyActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsOptionStrategyActivityLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_option_strategy_activity_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static EsOptionStrategyActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding which layout the view came from; the result is cast to
   * this class.
   */
  public static EsOptionStrategyActivityLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (EsOptionStrategyActivityLayoutBinding)bind(component, view, R.layout.es_option_strategy_activity_layout);
  }
}
