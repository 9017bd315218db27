/*
 * Gives typed access to the views of es_analysis_line_ratio_layout. These include ten
 * EsHintEditView inputs and ten TextViews, split into a left and a right set numbered one to five,
 * plus a slide button, a title and several LinearLayouts and TextViews. Only the concrete subclass
 * calls the protected constructor, after it has looked the views up by id. Callers get an instance
 * from the inflate overloads, which build a new tree, or from bind, which wraps a tree that
 * already exists. Fields are final, so they point into one view tree for the binding's whole life.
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
 * Typed holder for the views of layout es_analysis_line_ratio_layout.
 */
public abstract class EsAnalysisLineRatioLayoutBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, not by position in the layout or by number. For
   * example, LeftFive comes before LeftOne, so code that loops over the numbered views must list
   * them explicitly.
   */
  @NonNull
  public final android.widget.LinearLayout esAnalysisBottomLayout;

  /**
   * Each icon TextView shares its side and number with an edit field below. For example,
   * esAnalysisRadioIconLeftThree matches esAnalysisRadioLeftThreeEdit, so changing one row means
   * changing both fields.
   */
  @NonNull
  public final android.widget.TextView esAnalysisRadioIconLeftFive;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconLeftFour;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconLeftOne;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconLeftThree;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconLeftTwo;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconRightFive;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconRightFour;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconRightOne;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconRightThree;

  @NonNull
  public final android.widget.TextView esAnalysisRadioIconRightTwo;

  /**
   * The ten edit fields are EsHintEditView, not EditText, so reading or setting their values goes
   * through that class's API.
   */
  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftFiveEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftFourEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftOneEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftThreeEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftTwoEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightFiveEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightFourEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightOneEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightThreeEdit;

  @NonNull
  public final com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightTwoEdit;

  @NonNull
  public final android.widget.LinearLayout esAnalysisSecondBottomLayout;

  /**
   * Same class as esStopOrderAddValid in the order-add binding, so the two screens drive this
   * control through the same API.
   */
  @NonNull
  public final com.zenbenia.ui.widget.button.EsClickSlideButton esDimensionButton;

  @NonNull
  public final android.widget.TextView esKlineAnalysisDimensionTitle;

  @NonNull
  public final android.widget.LinearLayout esMainLayout;

  @NonNull
  public final android.widget.TextView esSplitTop;

  /**
   * hasPendingBindings, invalidateAll and setLifecycleOwner are also method names in
   * ViewDataBinding. Java keeps field and method names apart, so binding.invalidateAll is this
   * TextView while binding.invalidateAll() calls the inherited method.
   */
  @NonNull
  public final android.widget.TextView hasPendingBindings;

  @NonNull
  public final android.widget.TextView invalidateAll;

  @NonNull
  public final android.widget.TextView setLifecycleOwner;

  @NonNull
  public final android.widget.TextView splitLineBottomSplit;

  /**
   * The view arguments follow the field order exactly, 30 in all, so the subclass must pass them
   * in that order. A mismatch between two TextView slots would compile but point each field at the
   * wrong view.
   */
  protected EsAnalysisLineRatioLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, android.widget.LinearLayout esAnalysisBottomLayout, android.widget.TextView esAnalysisRadioIconLeftFive, android.widget.TextView esAnalysisRadioIconLeftFour, android.widget.TextView esAnalysisRadioIconLeftOne, android.widget.TextView esAnalysisRadioIconLeftThree, android.widget.TextView esAnalysisRadioIconLeftTwo, android.widget.TextView esAnalysisRadioIconRightFive, android.widget.TextView esAnalysisRadioIconRightFour, android.widget.TextView esAnalysisRadioIconRightOne, android.widget.TextView esAnalysisRadioIconRightThree, android.widget.TextView esAnalysisRadioIconRightTwo, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftFiveEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftFourEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftOneEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftThreeEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioLeftTwoEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightFiveEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightFourEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightOneEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightThreeEdit, com.zenbenia.ui.widget.editview.EsHintEditView esAnalysisRadioRightTwoEdit, android.widget.LinearLayout esAnalysisSecondBottomLayout, com.zenbenia.ui.widget.button.EsClickSlideButton esDimensionButton, android.widget.TextView esKlineAnalysisDimensionTitle, android.widget.LinearLayout esMainLayout, android.widget.TextView esSplitTop, android.widget.TextView hasPendingBindings, android.widget.TextView invalidateAll, android.widget.TextView setLifecycleOwner, android.widget.TextView splitLineBottomSplit) {
    // Called first, as Java requires, so that the base class is set up before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.esAnalysisBottomLayout = esAnalysisBottomLayout;
    this.esAnalysisRadioIconLeftFive = esAnalysisRadioIconLeftFive;
    this.esAnalysisRadioIconLeftFour = esAnalysisRadioIconLeftFour;
    this.esAnalysisRadioIconLeftOne = esAnalysisRadioIconLeftOne;
    this.esAnalysisRadioIconLeftThree = esAnalysisRadioIconLeftThree;
    this.esAnalysisRadioIconLeftTwo = esAnalysisRadioIconLeftTwo;
    this.esAnalysisRadioIconRightFive = esAnalysisRadioIconRightFive;
    this.esAnalysisRadioIconRightFour = esAnalysisRadioIconRightFour;
    this.esAnalysisRadioIconRightOne = esAnalysisRadioIconRightOne;
    this.esAnalysisRadioIconRightThree = esAnalysisRadioIconRightThree;
    this.esAnalysisRadioIconRightTwo = esAnalysisRadioIconRightTwo;
    this.esAnalysisRadioLeftFiveEdit = esAnalysisRadioLeftFiveEdit;
    this.esAnalysisRadioLeftFourEdit = esAnalysisRadioLeftFourEdit;
    this.esAnalysisRadioLeftOneEdit = esAnalysisRadioLeftOneEdit;
    this.esAnalysisRadioLeftThreeEdit = esAnalysisRadioLeftThreeEdit;
    this.esAnalysisRadioLeftTwoEdit = esAnalysisRadioLeftTwoEdit;
    this.esAnalysisRadioRightFiveEdit = esAnalysisRadioRightFiveEdit;
    this.esAnalysisRadioRightFourEdit = esAnalysisRadioRightFourEdit;
    this.esAnalysisRadioRightOneEdit = esAnalysisRadioRightOneEdit;
    this.esAnalysisRadioRightThreeEdit = esAnalysisRadioRightThreeEdit;
    this.esAnalysisRadioRightTwoEdit = esAnalysisRadioRightTwoEdit;
    this.esAnalysisSecondBottomLayout = esAnalysisSecondBottomLayout;
    this.esDimensionButton = esDimensionButton;
    this.esKlineAnalysisDimensionTitle = esKlineAnalysisDimensionTitle;
    this.esMainLayout = esMainLayout;
    this.esSplitTop = esSplitTop;
    this.hasPendingBindings = hasPendingBindings;
    this.invalidateAll = invalidateAll;
    this.setLifecycleOwner = setLifecycleOwner;
    this.splitLineBottomSplit = splitLineBottomSplit;
  }

  /**
   * Shorthand that fills in the app-wide component from DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static EsAnalysisLineRatioLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the view is not added to it.
   * The library returns the binding registered for this layout id, and the cast expects this
   * class.
   */
  @NonNull
  public static EsAnalysisLineRatioLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (EsAnalysisLineRatioLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_analysis_line_ratio_layout, root, attachToRoot, component);
  }

  /**
   * Shorthand for the two-argument form, using the default component.
   */
  @NonNull
  public static EsAnalysisLineRatioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the new tree is detached and gets no parent layout params.
   * The caller places binding.getRoot() itself.
   */
  @NonNull
  public static EsAnalysisLineRatioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (EsAnalysisLineRatioLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.es_analysis_line_ratio_layout, null, false, component);
  }

  /**
   * Shorthand for bind with the default component.
   */
  public static EsAnalysisLineRatioLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsAnalysisLineRatioLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a tree inflated from es_analysis_line_ratio_layout. The library
    // builds the binding for that layout id, and a view from another layout makes the lookup or
    // the cast fail.
    return (EsAnalysisLineRatioLayoutBinding)bind(component, view, R.layout.es_analysis_line_ratio_layout);
  }
}
