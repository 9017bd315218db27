/*
 * Declares typed, final handles to the fifteen id-tagged views of the identity layout, plus the
 * static entry points that create them. The inflate overloads run DataBindingUtil.inflate on
 * es_trade_login_identity_layout and cast the returned binding. The bind overloads wrap a view
 * that is already inflated. The concrete subclass fills the fields from its bindings array through
 * the protected constructor. No view model is declared at this level.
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
 * Typed holder for the views of layout es_trade_login_identity_layout.
 */
public abstract class EsTradeLoginIdentityLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so the references stay fixed
   * for the life of the binding.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginIdentityEmailDelete;

  @NonNull
  public final android.widget.EditText esLoginIdentityEmailEdit;

  @NonNull
  public final android.widget.TextView esLoginIdentityEmailText;

  @NonNull
  public final android.widget.EditText esLoginIdentityNationEdit;

  @NonNull
  public final android.widget.TextView esLoginIdentityNationText;

  @NonNull
  public final android.widget.TextView esLoginIdentityNextButton;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginIdentityNumberDelete;

  @NonNull
  public final android.widget.EditText esLoginIdentityNumberEdit;

  @NonNull
  public final android.widget.EditText esLoginIdentityPassportEdit;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginIdentityPhoneDelete;

  @NonNull
  public final android.widget.EditText esLoginIdentityPhoneEdit;

  @NonNull
  public final android.widget.TextView esLoginIdentityPhoneTip;

  @NonNull
  public final android.widget.EditText esTradeLoginIdentityAccountEdit;

  @NonNull
  public final android.widget.TextView esTradeLoginIdentityAccountText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginIdentityBack;

  /**
   * Parameters arrive in the subclass's slot order, and the assignments below store each one in
   * the field of the same name. Adding a view means changing this signature, the assignments and
   * the subclass's cast list together.
   */
  protected EsTradeLoginIdentityLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.widget.icon.EsIconTextView esLoginIdentityEmailDelete, android.widget.EditText esLoginIdentityEmailEdit, android.widget.TextView esLoginIdentityEmailText, android.widget.EditText esLoginIdentityNationEdit, android.widget.TextView esLoginIdentityNationText, android.widget.TextView esLoginIdentityNextButton, com.zenbenia.ui.widget.icon.EsIconTextView esLoginIdentityNumberDelete, android.widget.EditText esLoginIdentityNumberEdit, android.widget.EditText esLoginIdentityPassportEdit, com.zenbenia.ui.widget.icon.EsIconTextView esLoginIdentityPhoneDelete, android.widget.EditText esLoginIdentityPhoneEdit, android.widget.TextView esLoginIdentityPhoneTip, android.widget.EditText esTradeLoginIdentityAccountEdit, android.widget.TextView esTradeLoginIdentityAccountText, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginIdentityBack) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.esLoginIdentityEmailDelete = esLoginIdentityEmailDelete;
    this.esLoginIdentityEmailEdit = esLoginIdentityEmailEdit;
    this.esLoginIdentityEmailText = esLoginIdentityEmailText;
    this.esLoginIdentityNationEdit = esLoginIdentityNationEdit;
    this.esLoginIdentityNationText = esLoginIdentityNationText;
    this.esLoginIdentityNextButton = esLoginIdentityNextButton;
    this.esLoginIdentityNumberDelete = esLoginIdentityNumberDelete;
    this.esLoginIdentityNumberEdit = esLoginIdentityNumberEdit;
    this.esLoginIdentityPassportEdit = esLoginIdentityPassportEdit;
    this.esLoginIdentityPhoneDelete = esLoginIdentityPhoneDelete;
    this.esLoginIdentityPhoneEdit = esLoginIdentityPhoneEdit;
    this.esLoginIdentityPhoneTip = esLoginIdentityPhoneTip;
    this.esTradeLoginIdentityAccountEdit = esTradeLoginIdentityAccountEdit;
    this.esTradeLoginIdentityAccountText = esTradeLoginIdentityAccountText;
    this.esTradeLoginIdentityBack = esTradeLoginIdentityBack;
  }

  /**
   * Delegates with whatever DataBindingUtil currently holds as its default component.
   */
  @NonNull
  public static EsTradeLoginIdentityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static EsTradeLoginIdentityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsTradeLoginIdentityLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_identity_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, since the overload below passes null and false.
   */
  @NonNull
  public static EsTradeLoginIdentityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, layout attributes on the layout's root element are not applied until the
   * caller adds the view to a container.
   */
  @NonNull
  public static EsTradeLoginIdentityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsTradeLoginIdentityLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_identity_layout, null, false, component);
  }

  /**
   * Delegates with the default component, as the inflate overloads do.
   */
  public static EsTradeLoginIdentityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTradeLoginIdentityLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects the binding class that the base bind creates for the given view.
    return (EsTradeLoginIdentityLayoutBinding)bind(component, view, R.layout.es_trade_login_identity_layout);
  }
}
