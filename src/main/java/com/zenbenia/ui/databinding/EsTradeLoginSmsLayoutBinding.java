/*
 * Gives typed access to five views of es_trade_login_sms_layout: a next button, a send-code
 * TextView, EditText fields for the verification code and the account, and an EsIconTextView back
 * control. The protected constructor fills each final field once from the views the subclass maps.
 * Every static inflate or bind overload ends in a DataBindingUtil or ViewDataBinding call with
 * this layout id, and its result is cast to this type.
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
 * Typed holder for the views of layout es_trade_login_sms_layout.
 */
public abstract class EsTradeLoginSmsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView esLoginSmsNextButton;

  /**
   * A plain TextView; this class attaches no click handling to it.
   */
  @NonNull
  public final android.widget.TextView esLoginSmsSendCodeText;

  @NonNull
  public final android.widget.EditText esLoginSmsVerificationCodeEdit;

  @NonNull
  public final android.widget.EditText esTradeLoginIdentityAccountEdit;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginSmsBack;

  /**
   * Parameters follow field order and line up with slots 1 to 5 from the subclass. The two
   * EditText parameters are adjacent and share a type, so swapping them would still compile.
   */
  protected EsTradeLoginSmsLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView esLoginSmsNextButton, android.widget.TextView esLoginSmsSendCodeText, android.widget.EditText esLoginSmsVerificationCodeEdit, android.widget.EditText esTradeLoginIdentityAccountEdit, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginSmsBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esLoginSmsNextButton = esLoginSmsNextButton;
    this.esLoginSmsSendCodeText = esLoginSmsSendCodeText;
    this.esLoginSmsVerificationCodeEdit = esLoginSmsVerificationCodeEdit;
    this.esTradeLoginIdentityAccountEdit = esTradeLoginIdentityAccountEdit;
    this.esTradeLoginSmsBack = esTradeLoginSmsBack;
  }

  @NonNull
  public static EsTradeLoginSmsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginSmsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The other inflate overloads reach this one or the parentless variant, and the layout id
    // fixes which binding class is created.
    return (EsTradeLoginSmsLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_sms_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsTradeLoginSmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginSmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Parentless: the root is returned unattached.
    return (EsTradeLoginSmsLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_sms_layout, null, false, component);
  }

  public static EsTradeLoginSmsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTradeLoginSmsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated root of this layout.
    return (EsTradeLoginSmsLayoutBinding)bind(component, view, R.layout.es_trade_login_sms_layout);
  }
}
