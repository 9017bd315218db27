/*
 * Holds typed references to 22 views of layout es_kline_option_volatility_main_layout and gives
 * entry points to inflate that layout or wrap an existing view of it. A subclass finds the views,
 * casts them and hands them to the protected constructor, which stores each in a public final
 * field. The inflate and bind overloads without a component fill in DataBindingUtil's default and
 * delegate to the overload that passes the layout id, casting the result to this type.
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
 * Typed holder for the views of layout es_kline_option_volatility_main_layout.
 */
public abstract class EsKlineOptionVolatilityMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.zenbenia.ui.kline.view.EsOptionVolatilityView esDrawLandView;

  /**
   * esDrawView and esDrawLandView share the type EsOptionVolatilityView but are separate views,
   * each found by its own id.
   */
  @NonNull
  public final com.zenbenia.ui.kline.view.EsOptionVolatilityView esDrawView;

  @NonNull
  public final android.widget.LinearLayout esExampleLayout;

  /**
   * esHisDrawLandView and esHisDrawView share the type EsOptionHisVolatilityView and, like the
   * pair above, are two distinct views.
   */
  @NonNull
  public final com.zenbenia.ui.kline.view.EsOptionHisVolatilityView esHisDrawLandView;

  @NonNull
  public final com.zenbenia.ui.kline.view.EsOptionHisVolatilityView esHisDrawView;

  /**
   * One of four LinearLayout fields; the others are esExampleLayout, esHistoryExampleLayout and
   * the two esKlineImpliedVolatility layouts.
   */
  @NonNull
  public final android.widget.LinearLayout esHistoryExampleLandLayout;

  @NonNull
  public final android.widget.LinearLayout esHistoryExampleLayout;

  /**
   * esImpliedLandLayoutLeftLine and esImpliedLandLayoutRightLine are plain TextViews; their role
   * is set by the layout, not by this class.
   */
  @NonNull
  public final android.widget.TextView esImpliedLandLayoutLeftLine;

  @NonNull
  public final android.widget.TextView esImpliedLandLayoutRightLine;

  @NonNull
  public final android.widget.TextView esKlineHistoryText;

  @NonNull
  public final android.widget.LinearLayout esKlineImpliedVolatilityLandLayout;

  @NonNull
  public final android.widget.LinearLayout esKlineImpliedVolatilityLayout;

  /**
   * The only RelativeLayout among these fields.
   */
  @NonNull
  public final android.widget.RelativeLayout esKlineOptionVolatilityToolbar;

  @NonNull
  public final android.widget.TextView esKlineRightNowText;

  @NonNull
  public final android.widget.TextView esPeriodText;

  /**
   * Held as a TextView, so callers attach click handling to it like any other view.
   */
  @NonNull
  public final android.widget.TextView esVolatilityButton;

  @NonNull
  public final android.widget.TextView esVolatilityHistoryButton;

  /**
   * The only ProgressBar here; callers change its visibility or progress directly through this
   * reference.
   */
  @NonNull
  public final android.widget.ProgressBar esVolatilityProgressbar;

  @NonNull
  public final android.widget.TextView toolbarContractText;

  /**
   * The three EsIconTextView fields are told apart only by the ids they were found under.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarIconBack;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFirst;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightSecond;

  /**
   * The 22 view parameters follow the field order, and the subclass must pass its casts in the
   * same order; adding, removing or moving a view means changing this list and that call together.
   */
  protected EsKlineOptionVolatilityMainLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.kline.view.EsOptionVolatilityView esDrawLandView, com.zenbenia.ui.kline.view.EsOptionVolatilityView esDrawView, android.widget.LinearLayout esExampleLayout, com.zenbenia.ui.kline.view.EsOptionHisVolatilityView esHisDrawLandView, com.zenbenia.ui.kline.view.EsOptionHisVolatilityView esHisDrawView, android.widget.LinearLayout esHistoryExampleLandLayout, android.widget.LinearLayout esHistoryExampleLayout, android.widget.TextView esImpliedLandLayoutLeftLine, android.widget.TextView esImpliedLandLayoutRightLine, android.widget.TextView esKlineHistoryText, android.widget.LinearLayout esKlineImpliedVolatilityLandLayout, android.widget.LinearLayout esKlineImpliedVolatilityLayout, android.widget.RelativeLayout esKlineOptionVolatilityToolbar, android.widget.TextView esKlineRightNowText, android.widget.TextView esPeriodText, android.widget.TextView esVolatilityButton, android.widget.TextView esVolatilityHistoryButton, android.widget.ProgressBar esVolatilityProgressbar, android.widget.TextView toolbarContractText, com.zenbenia.ui.widget.icon.EsIconTextView toolbarIconBack, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightFirst, com.zenbenia.ui.widget.icon.EsIconTextView toolbarRightSecond) {
    // The parent constructor runs first, so the view fields are still unset while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.esDrawLandView = esDrawLandView;
    this.esDrawView = esDrawView;
    this.esExampleLayout = esExampleLayout;
    this.esHisDrawLandView = esHisDrawLandView;
    this.esHisDrawView = esHisDrawView;
    this.esHistoryExampleLandLayout = esHistoryExampleLandLayout;
    this.esHistoryExampleLayout = esHistoryExampleLayout;
    this.esImpliedLandLayoutLeftLine = esImpliedLandLayoutLeftLine;
    this.esImpliedLandLayoutRightLine = esImpliedLandLayoutRightLine;
    this.esKlineHistoryText = esKlineHistoryText;
    this.esKlineImpliedVolatilityLandLayout = esKlineImpliedVolatilityLandLayout;
    this.esKlineImpliedVolatilityLayout = esKlineImpliedVolatilityLayout;
    this.esKlineOptionVolatilityToolbar = esKlineOptionVolatilityToolbar;
    this.esKlineRightNowText = esKlineRightNowText;
    this.esPeriodText = esPeriodText;
    this.esVolatilityButton = esVolatilityButton;
    this.esVolatilityHistoryButton = esVolatilityHistoryButton;
    this.esVolatilityProgressbar = esVolatilityProgressbar;
    this.toolbarContractText = toolbarContractText;
    this.toolbarIconBack = toolbarIconBack;
    this.toolbarRightFirst = toolbarRightFirst;
    this.toolbarRightSecond = toolbarRightSecond;
  }

  @NonNull
  public static EsKlineOptionVolatilityMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root and attachToRoot mean the same as in the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineOptionVolatilityMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because DataBindingUtil resolves this layout id to a subclass of this
    // type.
    return (EsKlineOptionVolatilityMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_option_volatility_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsKlineOptionVolatilityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineOptionVolatilityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false give a detached root that the caller must attach.
    return (EsKlineOptionVolatilityMainLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_option_volatility_main_layout, null, false, component);
  }

  public static EsKlineOptionVolatilityMainLayoutBinding bind(@NonNull View view) {
    // Uses the default component when wrapping an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsKlineOptionVolatilityMainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view has to be the root of an inflated es_kline_option_volatility_main_layout; the
    // layout id selects the binding class.
    return (EsKlineOptionVolatilityMainLayoutBinding)bind(component, view, R.layout.es_kline_option_volatility_main_layout);
  }
}
