/*
 * Declares the typed view handles and the viewModel variable of the trade fragment layout, plus
 * static factories that inflate es_fragment_trade or bind an existing view tree through
 * DataBindingUtil. The constructor only stores what the concrete subclass passes in and links the
 * toolbar binding to this one. setViewModel is abstract, so the subclass decides how a new view
 * model marks dirty state and rebinds.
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
import com.zenbenia.ui.trade.fragment.EsTradeViewModel;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListView;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarView;
import com.zenbenia.ui.trade.view.EsTradeThreeKeyView;
import com.zenbenia.ui.trade.view.EsTradeTraditionalView;

public abstract class EsFragmentTradeBinding extends ViewDataBinding {
  @NonNull
  public final EsTradeMoneyInfoBarView esTradeMoneyInfoBar;

  @NonNull
  public final EsTradePanelListView esTradePanelListView;

  @NonNull
  public final EsTradeThreeKeyView esTradeThreeKeyView;

  @NonNull
  public final EsTradeTraditionalView esTradeTraditionView;

  @NonNull
  public final EsBaseToolbarBinding toolbar;

  @Bindable
  protected EsTradeViewModel mViewModel;

  protected EsFragmentTradeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EsTradeMoneyInfoBarView esTradeMoneyInfoBar,
      EsTradePanelListView esTradePanelListView, EsTradeThreeKeyView esTradeThreeKeyView,
      EsTradeTraditionalView esTradeTraditionView, EsBaseToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.esTradeMoneyInfoBar = esTradeMoneyInfoBar;
    this.esTradePanelListView = esTradePanelListView;
    this.esTradeThreeKeyView = esTradeThreeKeyView;
    this.esTradeTraditionView = esTradeTraditionView;
    this.toolbar = toolbar;
    // Registers the toolbar binding as contained in this one, so rebinds it requests are routed
    // through this binding.
    setContainedBinding(this.toolbar);
  }

  public @Nullable EsTradeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EsTradeViewModel viewModel);

  @NonNull
  public static EsFragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<EsFragmentTradeBinding>inflate(inflater, R.layout.es_fragment_trade, root, attachToRoot, component);
  }

  @NonNull
  public static EsFragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsFragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the view is not attached and layout params on the layout's
    // root element are not applied.
    return DataBindingUtil.<EsFragmentTradeBinding>inflate(inflater, R.layout.es_fragment_trade, null, false, component);
  }

  public static EsFragmentTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsFragmentTradeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches a binding to a view tree already inflated from es_fragment_trade instead of
    // inflating a new one.
    return (EsFragmentTradeBinding)bind(component, view, R.layout.es_fragment_trade);
  }
}
