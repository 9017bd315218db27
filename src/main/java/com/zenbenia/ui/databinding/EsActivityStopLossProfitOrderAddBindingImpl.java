/*
 * Concrete binding for the order-add layout. On construction, mapBindings walks the inflated tree
 * once and uses the static id table to put each view into its slot of an array. The constructor
 * hands slots 1 to 20 to the parent's final fields and keeps slot 0 as the root. The layout
 * declares no variables or expressions, so the invalidateAll, requestRebind and executeBindings
 * cycle only sets and clears one dirty bit.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_activity_stop_loss_profit_order_add: views found by id.
 */
public class EsActivityStopLossProfitOrderAddBindingImpl extends EsActivityStopLossProfitOrderAddBinding {

    /**
     * Null because the layout has no included layouts for this binding to track.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
     * mapBindings is given a size of 21: 20 ids plus the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_add_stop_order_toolbar, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_break_order, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_loss_order, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_loss_profit_tips, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_lp_contract, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_lp_direct, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_lp_last_price, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_lp_position_price, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_add_button_add, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_add_valid, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_agreement_icon, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_direct_tv, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_mode, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_price_tv, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_qty_tv, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_order_trigger_price, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_profit_order, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_stop_type_ll, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_triggered_price_diff, 19);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_triggered_price_percent, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsActivityStopLossProfitOrderAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must be built before delegating, because the parent's fields are final and
        // receive their values only through the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EsActivityStopLossProfitOrderAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type. If the view under an id has a different class,
        // construction stops here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.widget.EsBaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zenbenia.ui.widget.button.EsClickSlideButton) bindings[10]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Slot 0 is the root, which mapBindings finds by its tag rather than by an id. It must be
        // a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been read, so the tag no longer marks the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later DataBindingUtil.getBinding(root)
        // returns this instance.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, narrows it to 0x1, and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, because it has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library instead of running it now, so several
        // invalidations can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writes in invalidateAll and executeBindings, so a
        // caller on another thread sees the latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, and true is returned for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can make
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending bit; with no expressions to evaluate, the views keep
            // whatever state the layout or screen code gave them.
            mDirtyFlags = 0;
        }
    }
    /**
     * All 64 bits are set, so the binding counts as pending from creation until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
