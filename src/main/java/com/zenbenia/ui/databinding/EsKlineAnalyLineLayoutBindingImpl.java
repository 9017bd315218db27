/*
 * Binds the root LinearLayout of layout es_kline_analy_line_layout, 24 views found by id and two
 * included layouts. mapBindings uses the two static tables to fill a 27-slot array from the
 * inflated tree, and the private constructor hands each slot, cast to its view or binding type, to
 * the parent constructor. The two included bindings are registered as children, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle this binding's own dirty
 * flag and then pass the call on to both of them. No variables or observed fields are bound here,
 * so the only mutable state is mDirtyFlags.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_kline_analy_line_layout: views found by id, included layouts.
 */
public class EsKlineAnalyLineLayoutBindingImpl extends EsKlineAnalyLineLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slots 19 and 21 hold the two included bindings, and
        // every other slot from 1 to 26 holds one view found by id, so 27 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The includes sit under the slot-0 root; the name array, the slot array {19,21} and the
        // layout-resource array are matched by position, so changing the order of one without the
        // others puts a binding in the wrong slot and the cast in the constructor fails.
        sIncludes.setIncludes(0,
            new String[] {"es_analysis_line_ratio_layout","es_analysis_line_type_pick_layout"},
            new int[] {19,21},
            new int[] {com.zenbenia.ui.R.layout.es_analysis_line_ratio_layout,com.zenbenia.ui.R.layout.es_analysis_line_type_pick_layout});
        // Each put maps a view id to the slot the constructor reads it from; 19 and 21 are skipped
        // because the include table already fills those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_delete_icon, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_dialog_bg, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_dimension_edit, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_dimension_layout, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_line_delete_all, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_line_delete_point, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_line_main_icon_layout, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_line_setting_icon, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_line_type_icon, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_lock_icon, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_ratio_icon, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_dimension_text_layout, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_dimension_text_title, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_dot_keyboard_view, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_analysis_cancel, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_analysis_during_fold_layout, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_analysis_finish, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_line_dimension_layout, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_line_setting_layout, 20);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_price_dimension_button, 22);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_price_dimension_layout, 23);
        sViewsWithIds.put(com.zenbenia.ui.R.id.price_dimension_title, 24);
        sViewsWithIds.put(com.zenbenia.ui.R.id.split_dimension_top, 25);
        sViewsWithIds.put(com.zenbenia.ui.R.id.split_line_top, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once, using sIncludes and sViewsWithIds, and returns the 27-entry
     * array that the private constructor unpacks.
     */
    public EsKlineAnalyLineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private EsKlineAnalyLineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count passed to ViewDataBinding. The casts follow the parent
        // constructor's parameter order slot by slot, and a slot whose view has a different type
        // throws ClassCastException here.
        super(bindingComponent, root, 2
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[8]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[9]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[10]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.zenbenia.ui.widget.keyboard.EsDotKeyboardView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.zenbenia.ui.kline.view.EsAnalysisDimensionView) bindings[18]
            , (com.zenbenia.ui.databinding.EsAnalysisLineRatioLayoutBinding) bindings[19]
            , (com.zenbenia.ui.kline.view.EsAnalysisSettingView) bindings[20]
            , (com.zenbenia.ui.databinding.EsAnalysisLineTypePickLayoutBinding) bindings[21]
            , (com.zenbenia.ui.widget.button.EsClickSlideButton) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // esLineRatioLayout and esLineTypeLayout are assigned by the parent constructor, so they
        // can only be registered as contained bindings after super returns.
        setContainedBinding(this.esLineRatioLayout);
        setContainedBinding(this.esLineTypeLayout);
        // The root's tag is cleared and setRootTag then records this binding on root, so a later
        // bind call on the same view can find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field has been assigned, so the first scheduled rebind sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 marks one pending rebind. The lock guards mDirtyFlags against
                // executeBindings clearing it at the same moment.
                mDirtyFlags = 0x1L;
        }
        // Both included layouts are invalidated as well, so the next pass rebinds their content
        // along with this one.
        esLineRatioLayout.invalidateAll();
        esLineTypeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's own flag is set or either include still has work. Only the
            // own-flag check runs under the lock; the children are asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (esLineRatioLayout.hasPendingBindings()) {
            return true;
        }
        if (esLineTypeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to both includes, so all three bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        esLineRatioLayout.setLifecycleOwner(lifecycleOwner);
        esLineTypeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared first; executeBindingsOn then runs each include's pending
            // bindings in turn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(esLineRatioLayout);
        executeBindingsOn(esLineTypeLayout);
    }
    /**
     * The all-ones start value is replaced with 1 by the constructor's invalidateAll, and either
     * value makes hasPendingBindings return true until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
