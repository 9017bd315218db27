/*
 * Builds the typed view holder for the conditional-order add screen from an already inflated view
 * tree. A static table gives every view with an id, and the one included contract layout, a fixed
 * slot in a 37-entry array. The public constructor has the base class fill that array by walking
 * the tree, and the private constructor casts each slot into the parent's fields. No variables or
 * observable fields are bound here, so a rebind only clears the dirty flags and forwards pending
 * work to the nested contract binding. That nested binding is also kept in step when the binding
 * is invalidated, checked for pending work or given a lifecycle owner.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_activity_conditional_add: views found by id, included layouts.
 */
public class EsActivityConditionalAddBindingImpl extends EsActivityConditionalAddBinding {

    /**
     * Include table keyed by parent slot: slot 0, the root LinearLayout, holds one
     * es_common_contract_with_search include whose binding is stored in slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 37 must equal the count passed to mapBindings and be one more than the highest slot
        // used, 36. Adding a view to the layout means raising both counts and extending the cast
        // list in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0,
            new String[] {"es_common_contract_with_search"},
            new int[] {1},
            new int[] {com.zenbenia.ui.R.layout.es_common_contract_with_search});
        // Maps resource id to array slot, 2 through 36. Each slot must match the position of its
        // cast in the private constructor; a view stored in another slot would be cast to the
        // wrong widget type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_add_condition_contract_modify, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_add_condition_modify_toolbar, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_add_condition_toolbar, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_button_add, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_change_percent, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_change_price, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_last_price, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_price_ll, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_stop_loss_ll, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_stop_loss_tv, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_time_ll, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_time_price_title, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_time_price_title_spread, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_add_valid, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_agreement_icon, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_order_direct, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_order_offset, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_order_price_tv, 19);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_order_qty_tv, 20);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_price, 21);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_price_compare, 22);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_price_compare_add, 23);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_price_spread, 24);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_price_tv, 25);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_price_tv_add, 26);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_quote_rl, 27);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_quote_rl_spread, 28);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_quote_spread_buy_price, 29);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_quote_spread_buy_qty, 30);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_quote_spread_sell_price, 31);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_quote_spread_sell_qty, 32);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_time_compare_add, 33);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_time_tv, 34);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_time_tv_add, 35);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_condition_tips, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings returns an Object[] of 37 entries: slot 0 is the root, slot 1 the nested
     * contract binding, and slots 2 to 36 the views found by id.
     */
    public EsActivityConditionalAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private EsActivityConditionalAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable field count handed to the base class, and onFieldChange
        // below ignores every field. The casts follow slot order, e.g. slot 3 is the modify
        // toolbar and must be cast to EsBaseToolBar, while slot 19 is cast to EditText.
        super(bindingComponent, root, 1
            , (com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.zenbenia.ui.widget.EsBaseToolBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[14]
            , (com.zenbenia.ui.widget.button.EsClickSlideButton) bindings[15]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[16]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[17]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[22]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[23]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.EditText) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        // Links the nested contract binding to this one as its container, so rebind requests from
        // the include are routed through this binding.
        setContainedBinding(this.esActivityAddConditionContract);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root still carries the layout tag that mapBindings used to recognise it. It is
        // cleared before setRootTag stores this binding on the view, so the binding can later be
        // looked up from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once, which
        // also flushes the nested binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class ever sets; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // The nested binding keeps its own dirty flags, so it has to be invalidated separately or
        // its views would not refresh.
        esActivityAddConditionContract.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's flags or the nested contract binding's flags
     * are still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (esActivityAddConditionContract.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded explicitly to the nested binding, so any LiveData observed inside
        // the included layout is tied to the same lifecycle.
        esActivityAddConditionContract.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered by this class, so a field change never marks it
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the same lock invalidateAll uses, so an invalidation that
            // arrives after this point stays pending for the next pass.
            mDirtyFlags = 0;
        }
        // Flushing the nested contract binding is the only binding work this layout has.
        executeBindingsOn(esActivityAddConditionContract);
    }
    /**
     * All bits are set when the object is built, so it counts as dirty from the start. The field
     * initialiser runs right after super(), and the constructor's invalidateAll then narrows the
     * value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
