/*
 * Maps layout es_item_multi_cycle_split_layout into twenty slots and hands them to the base class
 * as typed fields. Slot 0 is the root LinearLayout, and slots 1 to 19 are the views listed by id.
 * It observes no fields and binds no expressions. setItemData only stores the EsKLineDrawData, and
 * executeBindings just clears the dirty flags, so nothing in this class writes to the views after
 * mapping.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_item_multi_cycle_split_layout: views found by id.
 */
public class EsItemMultiCycleSplitLayoutBindingImpl extends EsItemMultiCycleSplitLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_item_multi_cycle_layout, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_cross_frame_layout_left, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_cross_frame_layout_right, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_average_text, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_average_text_right, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_close_text, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_high_text, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_low_text, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_open_text, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_position_text, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_price, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_price_diff_text, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_price_percent_text, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_price_text, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_price_text_right, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_settle_text, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_frame_turnover_text, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_multi_bottom_split, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.item_split_draw_view, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsItemMultiCycleSplitLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root slot 0 plus the 19 id slots numbered 1 to 19 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private EsItemMultiCycleSplitLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so this binding registers no observables; that is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (View) bindings[18]
            , (com.zenbenia.ui.quote.chosen.view.MultiChosenView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, and assigning it replaces the all-ones start.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending here only means invalidateAll ran and no pass has cleared the flag since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only itemData is accepted. Any other id returns false, and a value of another type
        // throws a ClassCastException.
        if (BR.itemData == variableId) {
            setItemData((com.zenbenia.ui.quote.chosen.EsKLineDrawData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.zenbenia.ui.quote.chosen.EsKLineDrawData ItemData) {
        // Stores the reference only: no dirty flag is set, no property change is notified and no
        // rebind is requested, and executeBindings never reads it.
        this.mItemData = ItemData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags, so hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Guarded by the lock on this binding; the constructor's invalidateAll replaces this start
     * value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
