/*
 * Holds direct references to the views of layout es_kline_analy_line_layout, so callers can reach
 * them without id lookups. A subclass passes every view to the protected constructor, which only
 * stores each one in a final field. Two of those slots are themselves bindings of other layouts
 * rather than views. The static inflate overloads supply DataBindingUtil's default component when
 * none is given and delegate to a full form that inflates the layout and casts the result; bind
 * wraps a view that was already inflated.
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
 * Typed holder for the views of layout es_kline_analy_line_layout.
 */
public abstract class EsKlineAnalyLineLayoutBinding extends ViewDataBinding {
  /**
   * Each field is final and set once by the constructor; the NonNull mark declares that no slot is
   * left empty.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisDeleteIcon;

  @NonNull
  public final android.widget.TextView esAnalysisDialogBg;

  /**
   * The only field typed as EditText, so it is the one place here that exposes editable text.
   */
  @NonNull
  public final android.widget.EditText esAnalysisDimensionEdit;

  @NonNull
  public final android.widget.LinearLayout esAnalysisDimensionLayout;

  @NonNull
  public final android.widget.TextView esAnalysisLineDeleteAll;

  @NonNull
  public final android.widget.TextView esAnalysisLineDeletePoint;

  @NonNull
  public final android.widget.LinearLayout esAnalysisLineMainIconLayout;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisLineSettingIcon;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisLineTypeIcon;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisLockIcon;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisRatioIcon;

  @NonNull
  public final android.widget.LinearLayout esDimensionTextLayout;

  @NonNull
  public final android.widget.TextView esDimensionTextTitle;

  /**
   * Typed as the custom EsDotKeyboardView, so its methods come from that class rather than a plain
   * Android view.
   */
  @NonNull
  public final com.zenbenia.ui.widget.keyboard.EsDotKeyboardView esDotKeyboardView;

  @NonNull
  public final android.widget.TextView esKlineAnalysisCancel;

  @NonNull
  public final android.widget.LinearLayout esKlineAnalysisDuringFoldLayout;

  @NonNull
  public final android.widget.TextView esKlineAnalysisFinish;

  /**
   * Held as the custom EsAnalysisDimensionView type, so callers can use its own methods without
   * casting.
   */
  @NonNull
  public final com.zenbenia.ui.kline.view.EsAnalysisDimensionView esLineDimensionLayout;

  /**
   * A nested binding rather than a view: its views are reached through this object's fields, and
   * its root is what sits inside this layout.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsAnalysisLineRatioLayoutBinding esLineRatioLayout;

  @NonNull
  public final com.zenbenia.ui.kline.view.EsAnalysisSettingView esLineSettingLayout;

  /**
   * Like esLineRatioLayout, this is a binding of another layout, so its views are reached through
   * its fields, not by id.
   */
  @NonNull
  public final com.zenbenia.ui.databinding.EsAnalysisLineTypePickLayoutBinding esLineTypeLayout;

  /**
   * Typed as the custom EsClickSlideButton; nothing in this class sets its state.
   */
  @NonNull
  public final com.zenbenia.ui.widget.button.EsClickSlideButton esPriceDimensionButton;

  @NonNull
  public final android.widget.LinearLayout esPriceDimensionLayout;

  @NonNull
  public final android.widget.TextView priceDimensionTitle;

  @NonNull
  public final android.widget.TextView splitDimensionTop;

  @NonNull
  public final android.widget.TextView splitLineTop;

  /**
   * After the three ViewDataBinding arguments, the parameters follow the fields in alphabetical
   * order. A subclass must pass its views in exactly that order, since many share a type and a
   * swap would still compile.
   */
  protected EsKlineAnalyLineLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisDeleteIcon, android.widget.TextView esAnalysisDialogBg, android.widget.EditText esAnalysisDimensionEdit, android.widget.LinearLayout esAnalysisDimensionLayout, android.widget.TextView esAnalysisLineDeleteAll, android.widget.TextView esAnalysisLineDeletePoint, android.widget.LinearLayout esAnalysisLineMainIconLayout, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisLineSettingIcon, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisLineTypeIcon, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisLockIcon, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisRatioIcon, android.widget.LinearLayout esDimensionTextLayout, android.widget.TextView esDimensionTextTitle, com.zenbenia.ui.widget.keyboard.EsDotKeyboardView esDotKeyboardView, android.widget.TextView esKlineAnalysisCancel, android.widget.LinearLayout esKlineAnalysisDuringFoldLayout, android.widget.TextView esKlineAnalysisFinish, com.zenbenia.ui.kline.view.EsAnalysisDimensionView esLineDimensionLayout, com.zenbenia.ui.databinding.EsAnalysisLineRatioLayoutBinding esLineRatioLayout, com.zenbenia.ui.kline.view.EsAnalysisSettingView esLineSettingLayout, com.zenbenia.ui.databinding.EsAnalysisLineTypePickLayoutBinding esLineTypeLayout, com.zenbenia.ui.widget.button.EsClickSlideButton esPriceDimensionButton, android.widget.LinearLayout esPriceDimensionLayout, android.widget.TextView priceDimensionTitle, android.widget.TextView splitDimensionTop, android.widget.TextView splitLineTop) {
    // Runs before any field is stored, as Java requires, so ViewDataBinding has its root and
    // component first.
    super(_bindingComponent, _root, _localFieldCount);
    this.esAnalysisDeleteIcon = esAnalysisDeleteIcon;
    this.esAnalysisDialogBg = esAnalysisDialogBg;
    this.esAnalysisDimensionEdit = esAnalysisDimensionEdit;
    this.esAnalysisDimensionLayout = esAnalysisDimensionLayout;
    this.esAnalysisLineDeleteAll = esAnalysisLineDeleteAll;
    this.esAnalysisLineDeletePoint = esAnalysisLineDeletePoint;
    this.esAnalysisLineMainIconLayout = esAnalysisLineMainIconLayout;
    this.esAnalysisLineSettingIcon = esAnalysisLineSettingIcon;
    this.esAnalysisLineTypeIcon = esAnalysisLineTypeIcon;
    this.esAnalysisLockIcon = esAnalysisLockIcon;
    this.esAnalysisRatioIcon = esAnalysisRatioIcon;
    this.esDimensionTextLayout = esDimensionTextLayout;
    this.esDimensionTextTitle = esDimensionTextTitle;
    this.esDotKeyboardView = esDotKeyboardView;
    this.esKlineAnalysisCancel = esKlineAnalysisCancel;
    this.esKlineAnalysisDuringFoldLayout = esKlineAnalysisDuringFoldLayout;
    this.esKlineAnalysisFinish = esKlineAnalysisFinish;
    this.esLineDimensionLayout = esLineDimensionLayout;
    this.esLineRatioLayout = esLineRatioLayout;
    this.esLineSettingLayout = esLineSettingLayout;
    this.esLineTypeLayout = esLineTypeLayout;
    this.esPriceDimensionButton = esPriceDimensionButton;
    this.esPriceDimensionLayout = esPriceDimensionLayout;
    this.priceDimensionTitle = priceDimensionTitle;
    this.splitDimensionTop = splitDimensionTop;
    this.splitLineTop = splitLineTop;
  }

  @NonNull
  public static EsKlineAnalyLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root may be null, and when attachToRoot is true
    // the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineAnalyLineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding class it has for
    // R.layout.es_kline_analy_line_layout.
    return (EsKlineAnalyLineLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_analy_line_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EsKlineAnalyLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsKlineAnalyLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the inflated view comes back detached and
    // the caller must add it to a container.
    return (EsKlineAnalyLineLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_kline_analy_line_layout, null, false, component);
  }

  public static EsKlineAnalyLineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsKlineAnalyLineLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from es_kline_analy_line_layout, using the given component,
    // which may be null.
    return (EsKlineAnalyLineLayoutBinding)bind(component, view, R.layout.es_kline_analy_line_layout);
  }
}
