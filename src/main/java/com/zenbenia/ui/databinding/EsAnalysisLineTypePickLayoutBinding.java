/*
 * Gives typed fields for the views of es_analysis_line_type_pick_layout. There are 15 named
 * entries: Arrow, Channel, Dimension, Fibonacci, Fold, Gold, Horizontal, Percent, Period,
 * PriceDiff, Rectangle, Sine, Time, Trend and Wave. Each entry is made of an EsIconTextView, a
 * LinearLayout and a TextView, giving 45 fields, plus a main LinearLayout and three more
 * TextViews, 49 in all. Instances come from the static inflate and bind methods, which give the
 * layout id to DataBindingUtil and cast the result. The concrete class the library returns passes
 * the views into the protected constructor in field order.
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
 * Typed holder for the views of layout es_analysis_line_type_pick_layout.
 */
public abstract class EsAnalysisLineTypePickLayoutBinding extends ViewDataBinding {
  /**
   * Each entry's three fields share a name stem followed by Icon, Layout or Text. Code that
   * handles one entry, here Arrow, has to work with all three fields.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisArrowIcon;

  /**
   * The Layout field of an entry is a LinearLayout, distinct from the Icon and Text views.
   */
  @NonNull
  public final android.widget.LinearLayout esAnalysisArrowLayout;

  /**
   * The Text field is a plain TextView while the Icon field is an EsIconTextView, so the two need
   * different types when stored together.
   */
  @NonNull
  public final android.widget.TextView esAnalysisArrowText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisChannelIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisChannelLayout;

  @NonNull
  public final android.widget.TextView esAnalysisChannelText;

  /**
   * Field order is alphabetical by stem: Arrow, Channel, Dimension, and so on. It follows the
   * names and says nothing about where each entry appears on screen.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisDimensionIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisDimensionLayout;

  @NonNull
  public final android.widget.TextView esAnalysisDimensionText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisFibonacciIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisFibonacciLayout;

  @NonNull
  public final android.widget.TextView esAnalysisFibonacciText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisFoldIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisFoldLayout;

  @NonNull
  public final android.widget.TextView esAnalysisFoldText;

  /**
   * Gold follows Fold only because of alphabetical order, which is also the order of the
   * constructor parameters.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisGoldIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisGoldLayout;

  @NonNull
  public final android.widget.TextView esAnalysisGoldText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisHorizontalIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisHorizontalLayout;

  @NonNull
  public final android.widget.TextView esAnalysisHorizontalText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisPercentIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisPercentLayout;

  @NonNull
  public final android.widget.TextView esAnalysisPercentText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisPeriodIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisPeriodLayout;

  @NonNull
  public final android.widget.TextView esAnalysisPeriodText;

  /**
   * PriceDiff follows Period in alphabetical order, because "Pr" sorts after "Pe".
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisPriceDiffIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisPriceDiffLayout;

  @NonNull
  public final android.widget.TextView esAnalysisPriceDiffText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisRectangleIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisRectangleLayout;

  @NonNull
  public final android.widget.TextView esAnalysisRectangleText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisSineIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisSineLayout;

  @NonNull
  public final android.widget.TextView esAnalysisSineText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisTimeIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisTimeLayout;

  @NonNull
  public final android.widget.TextView esAnalysisTimeText;

  /**
   * Trend and Wave close the fifteen entries; any new entry would slot into this sequence by its
   * name.
   */
  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisTrendIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisTrendLayout;

  @NonNull
  public final android.widget.TextView esAnalysisTrendText;

  @NonNull
  public final com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisWaveIcon;

  @NonNull
  public final android.widget.LinearLayout esAnalysisWaveLayout;

  @NonNull
  public final android.widget.TextView esAnalysisWaveText;

  /**
   * The three fields below are TextViews, not entries, and follow the same alphabetical order
   * after esMainLayout.
   */
  @NonNull
  public final android.widget.LinearLayout esMainLayout;

  /**
   * hasPendingBindings, invalidateAll and setLifecycleOwner match ViewDataBinding method names.
   * Java keeps fields and methods apart, so binding.hasPendingBindings is this TextView and
   * binding.hasPendingBindings() calls the inherited method.
   */
  @NonNull
  public final android.widget.TextView hasPendingBindings;

  @NonNull
  public final android.widget.TextView invalidateAll;

  @NonNull
  public final android.widget.TextView setLifecycleOwner;

  /**
   * Takes the three base arguments and then 49 views in field order. Because many neighbouring
   * parameters share a type, such as an EsIconTextView, then a LinearLayout, then a TextView
   * repeating, a shifted argument compiles but binds a field to the wrong entry's view.
   */
  protected EsAnalysisLineTypePickLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisArrowIcon, android.widget.LinearLayout esAnalysisArrowLayout, android.widget.TextView esAnalysisArrowText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisChannelIcon, android.widget.LinearLayout esAnalysisChannelLayout, android.widget.TextView esAnalysisChannelText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisDimensionIcon, android.widget.LinearLayout esAnalysisDimensionLayout, android.widget.TextView esAnalysisDimensionText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisFibonacciIcon, android.widget.LinearLayout esAnalysisFibonacciLayout, android.widget.TextView esAnalysisFibonacciText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisFoldIcon, android.widget.LinearLayout esAnalysisFoldLayout, android.widget.TextView esAnalysisFoldText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisGoldIcon, android.widget.LinearLayout esAnalysisGoldLayout, android.widget.TextView esAnalysisGoldText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisHorizontalIcon, android.widget.LinearLayout esAnalysisHorizontalLayout, android.widget.TextView esAnalysisHorizontalText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisPercentIcon, android.widget.LinearLayout esAnalysisPercentLayout, android.widget.TextView esAnalysisPercentText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisPeriodIcon, android.widget.LinearLayout esAnalysisPeriodLayout, android.widget.TextView esAnalysisPeriodText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisPriceDiffIcon, android.widget.LinearLayout esAnalysisPriceDiffLayout, android.widget.TextView esAnalysisPriceDiffText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisRectangleIcon, android.widget.LinearLayout esAnalysisRectangleLayout, android.widget.TextView esAnalysisRectangleText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisSineIcon, android.widget.LinearLayout esAnalysisSineLayout, android.widget.TextView esAnalysisSineText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisTimeIcon, android.widget.LinearLayout esAnalysisTimeLayout, android.widget.TextView esAnalysisTimeText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisTrendIcon, android.widget.LinearLayout esAnalysisTrendLayout, android.widget.TextView esAnalysisTrendText, com.zenbenia.ui.widget.icon.EsIconTextView esAnalysisWaveIcon, android.widget.LinearLayout esAnalysisWaveLayout, android.widget.TextView esAnalysisWaveText, android.widget.LinearLayout esMainLayout, android.widget.TextView hasPendingBindings, android.widget.TextView invalidateAll, android.widget.TextView setLifecycleOwner) {
    // Runs before any assignment, as Java requires, so that the base class holds the component and
    // root first.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once. A field left unassigned would be a compile error,
    // so adding a view means adding a parameter and an assignment here.
    this.esAnalysisArrowIcon = esAnalysisArrowIcon;
    this.esAnalysisArrowLayout = esAnalysisArrowLayout;
    this.esAnalysisArrowText = esAnalysisArrowText;
    this.esAnalysisChannelIcon = esAnalysisChannelIcon;
    this.esAnalysisChannelLayout = esAnalysisChannelLayout;
    this.esAnalysisChannelText = esAnalysisChannelText;
    this.esAnalysisDimensionIcon = esAnalysisDimensionIcon;
    this.esAnalysisDimensionLayout = esAnalysisDimensionLayout;
    this.esAnalysisDimensionText = esAnalysisDimensionText;
    this.esAnalysisFibonacciIcon = esAnalysisFibonacciIcon;
    this.esAnalysisFibonacciLayout = esAnalysisFibonacciLayout;
    this.esAnalysisFibonacciText = esAnalysisFibonacciText;
    this.esAnalysisFoldIcon = esAnalysisFoldIcon;
    this.esAnalysisFoldLayout = esAnalysisFoldLayout;
    this.esAnalysisFoldText = esAnalysisFoldText;
    this.esAnalysisGoldIcon = esAnalysisGoldIcon;
    this.esAnalysisGoldLayout = esAnalysisGoldLayout;
    this.esAnalysisGoldText = esAnalysisGoldText;
    this.esAnalysisHorizontalIcon = esAnalysisHorizontalIcon;
    this.esAnalysisHorizontalLayout = esAnalysisHorizontalLayout;
    this.esAnalysisHorizontalText = esAnalysisHorizontalText;
    this.esAnalysisPercentIcon = esAnalysisPercentIcon;
    this.esAnalysisPercentLayout = esAnalysisPercentLayout;
    this.esAnalysisPercentText = esAnalysisPercentText;
    this.esAnalysisPeriodIcon = esAnalysisPeriodIcon;
    this.esAnalysisPeriodLayout = esAnalysisPeriodLayout;
    this.esAnalysisPeriodText = esAnalysisPeriodText;
    this.esAnalysisPriceDiffIcon = esAnalysisPriceDiffIcon;
    this.esAnalysisPriceDiffLayout = esAnalysisPriceDiffLayout;
    this.esAnalysisPriceDiffText = esAnalysisPriceDiffText;
    this.esAnalysisRectangleIcon = esAnalysisRectangleIcon;
    this.esAnalysisRectangleLayout = esAnalysisRectangleLayout;
    this.esAnalysisRectangleText = esAnalysisRectangleText;
    this.esAnalysisSineIcon = esAnalysisSineIcon;
    this.esAnalysisSineLayout = esAnalysisSineLayout;
    this.esAnalysisSineText = esAnalysisSineText;
    this.esAnalysisTimeIcon = esAnalysisTimeIcon;
    this.esAnalysisTimeLayout = esAnalysisTimeLayout;
    this.esAnalysisTimeText = esAnalysisTimeText;
    this.esAnalysisTrendIcon = esAnalysisTrendIcon;
    this.esAnalysisTrendLayout = esAnalysisTrendLayout;
    this.esAnalysisTrendText = esAnalysisTrendText;
    this.esAnalysisWaveIcon = esAnalysisWaveIcon;
    this.esAnalysisWaveLayout = esAnalysisWaveLayout;
    this.esAnalysisWaveText = esAnalysisWaveText;
    this.esMainLayout = esMainLayout;
    this.hasPendingBindings = hasPendingBindings;
    this.invalidateAll = invalidateAll;
    this.setLifecycleOwner = setLifecycleOwner;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() so callers can leave out the component.
   */
  @NonNull
  public static EsAnalysisLineTypePickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with root as its parent for layout params, and adds it to root only when
   * attachToRoot is true. The library returns the binding registered for the layout id, and the
   * cast expects this class.
   */
  @NonNull
  public static EsAnalysisLineTypePickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsAnalysisLineTypePickLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_analysis_line_type_pick_layout, root, attachToRoot, component);
  }

  /**
   * One-argument shorthand that passes the default component.
   */
  @NonNull
  public static EsAnalysisLineTypePickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls DataBindingUtil.inflate with a null parent and false, so the tree is returned detached
   * and the root's layout_* attributes are ignored. The caller attaches getRoot() itself.
   */
  @NonNull
  public static EsAnalysisLineTypePickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsAnalysisLineTypePickLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_analysis_line_type_pick_layout, null, false, component);
  }

  /**
   * Shorthand for bind with the default component.
   */
  public static EsAnalysisLineTypePickLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsAnalysisLineTypePickLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds the binding for this layout id around a view tree that already exists. The view must
    // come from es_analysis_line_type_pick_layout, or the lookup or the cast fails.
    return (EsAnalysisLineTypePickLayoutBinding)bind(component, view, R.layout.es_analysis_line_type_pick_layout);
  }
}
