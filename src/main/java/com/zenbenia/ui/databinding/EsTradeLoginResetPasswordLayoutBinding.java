/*
 * Gives typed access to eight views of es_trade_login_reset_password_layout: two EditText fields
 * with their label TextViews and EsIconTextView delete icons, a next button and an EsIconTextView
 * back control. The protected constructor stores each mapped view once in a final field. The
 * static inflate and bind overloads reach DataBindingUtil.inflate or ViewDataBinding.bind with
 * this layout id and cast the result to this type.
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
 * Typed holder for the views of layout es_trade_login_reset_password_layout.
 */
public abstract class EsTradeLoginResetPasswordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView esLoginPasswordNextButton;

  /**
   * This class attaches no listener to it; callers wire any behaviour.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginNewPasswordConfirmDelete;

  /**
   * Holds the text as typed; nothing here compares it with esTradeLoginNewPasswordEdit.
   */
  @NonNull
  public final android.widget.EditText esTradeLoginNewPasswordConfirmEdit;

  @NonNull
  public final android.widget.TextView esTradeLoginNewPasswordConfirmText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginNewPasswordDelete;

  @NonNull
  public final android.widget.EditText esTradeLoginNewPasswordEdit;

  @NonNull
  public final android.widget.TextView esTradeLoginNewPasswordText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginPasswordBack;

  /**
   * The eight view parameters follow field order and must line up with slots 1 to 8 passed by the
   * subclass. Several parameters share a type, so a swapped pair compiles but binds the wrong
   * widget.
   */
  protected EsTradeLoginResetPasswordLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView esLoginPasswordNextButton, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginNewPasswordConfirmDelete, android.widget.EditText esTradeLoginNewPasswordConfirmEdit, android.widget.TextView esTradeLoginNewPasswordConfirmText, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginNewPasswordDelete, android.widget.EditText esTradeLoginNewPasswordEdit, android.widget.TextView esTradeLoginNewPasswordText, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginPasswordBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esLoginPasswordNextButton = esLoginPasswordNextButton;
    this.esTradeLoginNewPasswordConfirmDelete = esTradeLoginNewPasswordConfirmDelete;
    this.esTradeLoginNewPasswordConfirmEdit = esTradeLoginNewPasswordConfirmEdit;
    this.esTradeLoginNewPasswordConfirmText = esTradeLoginNewPasswordConfirmText;
    this.esTradeLoginNewPasswordDelete = esTradeLoginNewPasswordDelete;
    this.esTradeLoginNewPasswordEdit = esTradeLoginNewPasswordEdit;
    this.esTradeLoginNewPasswordText = esTradeLoginNewPasswordText;
    this.esTradeLoginPasswordBack = esTradeLoginPasswordBack;
  }

  @NonNull
  public static EsTradeLoginResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // All attached inflation passes through here; when attachToRoot is true, the layout is added
    // to root.
    return (EsTradeLoginResetPasswordLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_reset_password_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsTradeLoginResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginResetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Parentless inflation: the result is not attached, and no layout params from a parent are
    // applied to the root.
    return (EsTradeLoginResetPasswordLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_reset_password_layout, null, false, component);
  }

  public static EsTradeLoginResetPasswordLayoutBinding bind(@NonNull View view) {
    // Binds an existing root of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTradeLoginResetPasswordLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind returns the base type, so the cast to this class depends on the view
    // and the layout id matching.
    return (EsTradeLoginResetPasswordLayoutBinding)bind(component, view, R.layout.es_trade_login_reset_password_layout);
  }
}
