/*
 * Binds an inflated option strategy layout to the thirty typed fields of its base class and keeps
 * a flag for pending rebinds. mapBindings fills a 31-slot array from the root, with slot 0 for the
 * root LinearLayout and slots 1 to 30 for the views listed in sViewsWithIds. The private
 * constructor casts those slots in order into the base constructor. invalidateAll and
 * executeBindings set and clear mDirtyFlags under the instance lock; with no variables or
 * observable fields, a rebind updates nothing on screen.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_option_strategy_activity_layout: views found by id.
 */
public class EsOptionStrategyActivityLayoutBindingImpl extends EsOptionStrategyActivityLayoutBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot whose cast appears at the same position in the private
        // constructor, e.g. es_option_strategy_account_edit in slot 6 is cast to EditText and
        // becomes the sixth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_operate_first_button, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_operate_first_layout, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_operate_first_symbol, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_operate_second_button, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_operate_second_layout, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_account_edit, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_activity_layout, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_back, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_balance_first_number, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_balance_second_number, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_close_position, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_contract_edit, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_detail_icon, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_in_order_layout, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_max_loss_number, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_max_profit_number, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_open_position, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_out_order, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_pick_icon, 19);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_pick_layout, 20);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_qty_edit, 21);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_second_symbol, 22);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_t_icon, 23);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_t_layout, 24);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_strategy_type_edit, 25);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_strategy_account_triangle, 26);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_strategy_execution_price_first_edit, 27);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_strategy_execution_price_second_edit, 28);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_strategy_price_first_edit, 29);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_strategy_price_second_edit, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsOptionStrategyActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots cover the root at index 0 plus the 30 registered ids at 1 through 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private EsOptionStrategyActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields; the casts run in slot order, and a view whose class differs
        // from its cast makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[30]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root sits in slot 0 because it has no registered id; its tag is cleared after
        // mapping.
        this.mboundView0.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Called after all fields are set, so the first scheduled rebind sees a fully built
        // object.
        invalidateAll();
    }

    /**
     * Marks the one dirty bit under the lock and then asks for executeBindings to be scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Locked so a flag set on another thread is seen; false only after executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout, so any id is accepted without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags, since no expression reads data.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
