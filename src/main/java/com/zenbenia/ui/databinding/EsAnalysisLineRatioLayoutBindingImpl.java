/*
 * Concrete binding for the ratio layout. A static table gives each of the 30 view ids a slot from
 * 1 to 30. At construction, mapBindings fills a 31-slot array from the inflated tree, the parent
 * receives slots 1 to 30, and slot 0 becomes the root LinearLayout. With no variables or
 * observables, binding state is a single dirty bit: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, all under the instance lock.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_analysis_line_ratio_layout: views found by id.
 */
public class EsAnalysisLineRatioLayoutBindingImpl extends EsAnalysisLineRatioLayoutBinding {

    /**
     * Null because no included layout has its own binding here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table, filled once when the class loads and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_bottom_layout, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_left_five, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_left_four, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_left_one, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_left_three, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_left_two, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_right_five, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_right_four, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_right_one, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_right_three, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_icon_right_two, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_left_five_edit, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_left_four_edit, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_left_one_edit, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_left_three_edit, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_left_two_edit, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_right_five_edit, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_right_four_edit, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_right_one_edit, 19);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_right_three_edit, 20);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_radio_right_two_edit, 21);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_second_bottom_layout, 22);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_dimension_button, 23);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_analysis_dimension_title, 24);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_main_layout, 25);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_split_top, 26);
        sViewsWithIds.put(com.zenbenia.ui.R.id.has_pending_bindings, 27);
        sViewsWithIds.put(com.zenbenia.ui.R.id.invalidate_all, 28);
        sViewsWithIds.put(com.zenbenia.ui.R.id.set_lifecycle_owner, 29);
        sViewsWithIds.put(com.zenbenia.ui.R.id.split_line_bottom_split, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsAnalysisLineRatioLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 31 is the 30 mapped ids plus slot 0 for the root. If an id is added to the
        // table without raising this size, the array has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private EsAnalysisLineRatioLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view under that id has the declared class. For example, slot 23
        // must be an EsClickSlideButton and slots 12 to 21 must be EsHintEditView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[12]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[13]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[14]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[15]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[16]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[17]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[18]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[19]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[20]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (com.zenbenia.ui.widget.button.EsClickSlideButton) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // The root is tagged rather than given an id, so it sits in slot 0, and the layout's top
        // view must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root, leaving the view untagged.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Field initializers ran when the super call returned, so mDirtyFlags is all ones until
        // this call sets it to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since the layout has no variables that need their own
                // bits.
                mDirtyFlags = 0x1L;
        }
        // Lets the library schedule executeBindings, so repeated invalidations before the next
        // pass lead to a single rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock with the flag writes, so the answer matches the latest invalidateAll or
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is dropped and true is reported for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is watched and this never
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a pass does, because no expressions are bound to these
            // views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reads as pending from the moment it exists.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
