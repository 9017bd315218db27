/*
 * Declares typed, final handles to the forty id-tagged views of the login input layout, plus a
 * bindable slot for an EsTradeLoginViewModel. The concrete subclass supplies the views through the
 * protected constructor. It also implements setViewModel, which fills mViewModel and starts a
 * rebind; getViewModel reads that slot back. The static inflate overloads create the hierarchy
 * from es_trade_login_input_fragment_layout through DataBindingUtil and cast the result. The bind
 * overloads wrap a hierarchy that already exists.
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
 * Typed holder for the views of layout es_trade_login_input_fragment_layout.
 */
public abstract class EsTradeLoginInputFragmentLayoutBinding extends ViewDataBinding {
  /**
   * All view fields are final and set only in the constructor, so a binding never swaps one of its
   * views for another.
   */
  @NonNull
  public final android.widget.TextView esActivityEstarLoginForgetTv;

  @NonNull
  public final android.widget.TextView esActivityEstarLoginRegisterTv;

  @NonNull
  public final android.widget.TextView esLoginAgreementDocPrivacy;

  @NonNull
  public final android.widget.TextView esLoginAgreementDocSplit;

  @NonNull
  public final android.widget.TextView esLoginAgreementDocUser;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginAgreementIcon;

  @NonNull
  public final android.widget.TextView esLoginAgreementText;

  @NonNull
  public final android.widget.TextView esLoginBiometricAccountText;

  @NonNull
  public final android.widget.TextView esLoginButton;

  @NonNull
  public final android.widget.TextView esLoginMultiAccountText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginRememberAccountIcon;

  @NonNull
  public final android.widget.TextView esLoginRememberAccountText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginRememberPasswordIcon;

  @NonNull
  public final android.widget.TextView esLoginRememberPasswordText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esLoginRememberPinIcon;

  @NonNull
  public final android.widget.LinearLayout esLoginRememberPinLl;

  @NonNull
  public final android.widget.TextView esLoginRememberPinText;

  @NonNull
  public final android.widget.TextView esLoginResetPasswordButton;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginAccountDelete;

  /**
   * Of the five EditText fields, the subclass's bindings write only esTradeLoginCompanyNameEdit
   * and esTradeLoginInterfaceEdit. This one and the password and pin edits are left to the code
   * that holds the binding.
   */
  @NonNull
  public final android.widget.EditText esTradeLoginAccountEdit;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginAccountExpend;

  @NonNull
  public final android.widget.TextView esTradeLoginAccountSplit;

  @NonNull
  public final android.widget.TextView esTradeLoginAccountTip;

  /**
   * The subclass's executeBindings writes viewModel.companyName into this view's text whenever
   * that value, the view model or the whole binding is invalidated.
   */
  @NonNull
  public final android.widget.EditText esTradeLoginCompanyNameEdit;

  @NonNull
  public final android.widget.TextView esTradeLoginErrorTip;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginErrorTipDelete;

  @NonNull
  public final android.widget.LinearLayout esTradeLoginErrorTipLayout;

  @NonNull
  public final android.widget.LinearLayout esTradeLoginInputMainLayout;

  /**
   * Receives viewModel.addressName in the subclass's executeBindings; it is the second of the two
   * views driven by data.
   */
  @NonNull
  public final android.widget.EditText esTradeLoginInterfaceEdit;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginInterfaceExpend;

  @NonNull
  public final android.widget.TextView esTradeLoginInterfaceSplit;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginMainBack;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginPasswordDelete;

  @NonNull
  public final android.widget.EditText esTradeLoginPasswordEdit;

  @NonNull
  public final android.widget.TextView esTradeLoginPasswordTip;

  @NonNull
  public final android.widget.LinearLayout esTradeLoginPinCl;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginPinDelete;

  @NonNull
  public final android.widget.EditText esTradeLoginPinEdit;

  @NonNull
  public final android.widget.TextView esTradeLoginPinTip;

  @NonNull
  public final android.widget.LinearLayout esTradeLoginRememberPasswordLayout;

  @Bindable
  protected com.zenbenia.ui.trade.login.EsTradeLoginViewModel mViewModel;

  /**
   * Parameters come in the same order as the subclass's slots 1 to 40, and each is stored in the
   * field of the same name. A new view must be added to this signature, the assignments and the
   * subclass's cast list together.
   */
  protected EsTradeLoginInputFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView esActivityEstarLoginForgetTv, android.widget.TextView esActivityEstarLoginRegisterTv, android.widget.TextView esLoginAgreementDocPrivacy, android.widget.TextView esLoginAgreementDocSplit, android.widget.TextView esLoginAgreementDocUser, com.zenbenia.ui.widget.icon.EsIconTextView esLoginAgreementIcon, android.widget.TextView esLoginAgreementText, android.widget.TextView esLoginBiometricAccountText, android.widget.TextView esLoginButton, android.widget.TextView esLoginMultiAccountText, com.zenbenia.ui.widget.icon.EsIconTextView esLoginRememberAccountIcon, android.widget.TextView esLoginRememberAccountText, com.zenbenia.ui.widget.icon.EsIconTextView esLoginRememberPasswordIcon, android.widget.TextView esLoginRememberPasswordText, com.zenbenia.ui.widget.icon.EsIconTextView esLoginRememberPinIcon, android.widget.LinearLayout esLoginRememberPinLl, android.widget.TextView esLoginRememberPinText, android.widget.TextView esLoginResetPasswordButton, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginAccountDelete, android.widget.EditText esTradeLoginAccountEdit, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginAccountExpend, android.widget.TextView esTradeLoginAccountSplit, android.widget.TextView esTradeLoginAccountTip, android.widget.EditText esTradeLoginCompanyNameEdit, android.widget.TextView esTradeLoginErrorTip, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginErrorTipDelete, android.widget.LinearLayout esTradeLoginErrorTipLayout, android.widget.LinearLayout esTradeLoginInputMainLayout, android.widget.EditText esTradeLoginInterfaceEdit, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginInterfaceExpend, android.widget.TextView esTradeLoginInterfaceSplit, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginMainBack, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginPasswordDelete, android.widget.EditText esTradeLoginPasswordEdit, android.widget.TextView esTradeLoginPasswordTip, android.widget.LinearLayout esTradeLoginPinCl, com.zenbenia.ui.widget.icon.EsIconTextView esTradeLoginPinDelete, android.widget.EditText esTradeLoginPinEdit, android.widget.TextView esTradeLoginPinTip, android.widget.LinearLayout esTradeLoginRememberPasswordLayout) {
    // The subclass passes 2 here: one observed-field slot each for the view model's companyName
    // and addressName.
    super(_bindingComponent, _root, _localFieldCount);
    this.esActivityEstarLoginForgetTv = esActivityEstarLoginForgetTv;
    this.esActivityEstarLoginRegisterTv = esActivityEstarLoginRegisterTv;
    this.esLoginAgreementDocPrivacy = esLoginAgreementDocPrivacy;
    this.esLoginAgreementDocSplit = esLoginAgreementDocSplit;
    this.esLoginAgreementDocUser = esLoginAgreementDocUser;
    this.esLoginAgreementIcon = esLoginAgreementIcon;
    this.esLoginAgreementText = esLoginAgreementText;
    this.esLoginBiometricAccountText = esLoginBiometricAccountText;
    this.esLoginButton = esLoginButton;
    this.esLoginMultiAccountText = esLoginMultiAccountText;
    this.esLoginRememberAccountIcon = esLoginRememberAccountIcon;
    this.esLoginRememberAccountText = esLoginRememberAccountText;
    this.esLoginRememberPasswordIcon = esLoginRememberPasswordIcon;
    this.esLoginRememberPasswordText = esLoginRememberPasswordText;
    this.esLoginRememberPinIcon = esLoginRememberPinIcon;
    this.esLoginRememberPinLl = esLoginRememberPinLl;
    this.esLoginRememberPinText = esLoginRememberPinText;
    this.esLoginResetPasswordButton = esLoginResetPasswordButton;
    this.esTradeLoginAccountDelete = esTradeLoginAccountDelete;
    this.esTradeLoginAccountEdit = esTradeLoginAccountEdit;
    this.esTradeLoginAccountExpend = esTradeLoginAccountExpend;
    this.esTradeLoginAccountSplit = esTradeLoginAccountSplit;
    this.esTradeLoginAccountTip = esTradeLoginAccountTip;
    this.esTradeLoginCompanyNameEdit = esTradeLoginCompanyNameEdit;
    this.esTradeLoginErrorTip = esTradeLoginErrorTip;
    this.esTradeLoginErrorTipDelete = esTradeLoginErrorTipDelete;
    this.esTradeLoginErrorTipLayout = esTradeLoginErrorTipLayout;
    this.esTradeLoginInputMainLayout = esTradeLoginInputMainLayout;
    this.esTradeLoginInterfaceEdit = esTradeLoginInterfaceEdit;
    this.esTradeLoginInterfaceExpend = esTradeLoginInterfaceExpend;
    this.esTradeLoginInterfaceSplit = esTradeLoginInterfaceSplit;
    this.esTradeLoginMainBack = esTradeLoginMainBack;
    this.esTradeLoginPasswordDelete = esTradeLoginPasswordDelete;
    this.esTradeLoginPasswordEdit = esTradeLoginPasswordEdit;
    this.esTradeLoginPasswordTip = esTradeLoginPasswordTip;
    this.esTradeLoginPinCl = esTradeLoginPinCl;
    this.esTradeLoginPinDelete = esTradeLoginPinDelete;
    this.esTradeLoginPinEdit = esTradeLoginPinEdit;
    this.esTradeLoginPinTip = esTradeLoginPinTip;
    this.esTradeLoginRememberPasswordLayout = esTradeLoginRememberPasswordLayout;
  }

  /**
   * The subclass implements this; its version also raises a dirty bit and requests a rebind.
   * setVariable with BR.viewModel routes here too.
   */
  public abstract void setViewModel(@Nullable com.zenbenia.ui.trade.login.EsTradeLoginViewModel viewModel);

  @Nullable
  public com.zenbenia.ui.trade.login.EsTradeLoginViewModel getViewModel() {
    // Returns the last value given to setViewModel, or null before one is set.
    return mViewModel;
  }

  @NonNull
  public static EsTradeLoginInputFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginInputFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the new hierarchy to root; false uses root only for layout
    // parameters.
    return (EsTradeLoginInputFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_input_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsTradeLoginInputFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, since the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsTradeLoginInputFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, layout attributes on the layout's root element are not resolved until
    // the view is added to a container.
    return (EsTradeLoginInputFragmentLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_trade_login_input_fragment_layout, null, false, component);
  }

  public static EsTradeLoginInputFragmentLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsTradeLoginInputFragmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects which binding class the base bind creates for the given view.
    return (EsTradeLoginInputFragmentLayoutBinding)bind(component, view, R.layout.es_trade_login_input_fragment_layout);
  }
}
