/*
 * Connects the es_analysis_line_type_pick_layout view tree to the fields of its abstract base. A
 * static table gives each view id a slot in the array built by mapBindings, and the private
 * constructor casts those slots in order into the base fields. The layout binds no variables and
 * observes no data, so the dirty-flag cycle does no real work. The constructor's invalidateAll
 * marks one bit and requests a rebind, hasPendingBindings reports true until that pass runs, and
 * executeBindings only clears the flags. The flag word is read and written under this object's
 * lock.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_analysis_line_type_pick_layout: views found by id.
 */
public class EsAnalysisLineTypePickLayoutBindingImpl extends EsAnalysisLineTypePickLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings for this tree.
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array, and the numbers 1 to 49 must
        // match the bindings[n] casts in the private constructor. For example,
        // es_analysis_arrow_icon goes to slot 1, which is cast to EsIconTextView and passed as the
        // first view argument. Slot 0 is not listed here because it holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_arrow_icon, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_arrow_layout, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_arrow_text, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_channel_icon, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_channel_layout, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_channel_text, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_dimension_icon, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_dimension_layout, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_dimension_text, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_fibonacci_icon, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_fibonacci_layout, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_fibonacci_text, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_fold_icon, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_fold_layout, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_fold_text, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_gold_icon, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_gold_layout, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_gold_text, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_horizontal_icon, 19);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_horizontal_layout, 20);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_horizontal_text, 21);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_percent_icon, 22);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_percent_layout, 23);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_percent_text, 24);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_period_icon, 25);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_period_layout, 26);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_period_text, 27);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_price_diff_icon, 28);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_price_diff_layout, 29);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_price_diff_text, 30);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_rectangle_icon, 31);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_rectangle_layout, 32);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_rectangle_text, 33);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_sine_icon, 34);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_sine_layout, 35);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_sine_text, 36);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_time_icon, 37);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_time_layout, 38);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_time_text, 39);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_trend_icon, 40);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_trend_layout, 41);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_trend_text, 42);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_wave_icon, 43);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_wave_layout, 44);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_analysis_wave_text, 45);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_main_layout, 46);
        // The last three ids fill slots 47 to 49, which the constructor casts to TextView like the
        // other text slots.
        sViewsWithIds.put(com.zenbenia.ui.R.id.has_pending_bindings, 47);
        sViewsWithIds.put(com.zenbenia.ui.R.id.invalidate_all, 48);
        sViewsWithIds.put(com.zenbenia.ui.R.id.set_lifecycle_owner, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsAnalysisLineTypePickLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifty slots hold the root at index 0 plus the 49 id entries; mapBindings walks the tree
        // and fills each slot whose view it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private EsAnalysisLineTypePickLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing observable is bound. The casts must follow
        // the base constructor's parameter order, or a view lands in the wrong field or the cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            );
        // Index 0 is the root LinearLayout. Clearing its tag removes the binding marker that
        // mapBindings read, and setRootTag then records this binding on root so it can be looked
        // up from the view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed, because executeBindings has no per-bit
                // work and one bit is enough.
                mDirtyFlags = 0x1L;
        }
        // requestRebind leaves the pass to the framework's scheduling instead of running
        // executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending; there are
            // no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores the value, writing no field.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass. After it, hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after the super call but before the rest of the constructor body. So
     * the all-ones value is in place first and is then replaced by 0x1 from invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
