/*
 * Creates the concrete binding for the stop-loss order entry layout by mapping an inflated view
 * tree into a 15-entry slot array. Static tables give the included contract layout slot 1 and
 * thirteen id-bearing views slots 2 to 14, with the root in slot 0. The private constructor hands
 * the cast slots to the abstract parent and then attaches this binding to the root view. Because
 * the layout binds no variables and observes no fields, each rebind only clears its flags and
 * flushes the nested contract binding. That nested binding is also invalidated, checked and given
 * the lifecycle owner alongside this one.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_activity_order_with_stop_add: views found by id, included layouts.
 */
public class EsActivityOrderWithStopAddBindingImpl extends EsActivityOrderWithStopAddBinding {

    /**
     * Parent slot 0, the root, contains one es_common_contract_with_search include, and its nested
     * binding goes into slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is one more than the highest slot used, 14, and must stay equal to the count passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"es_common_contract_with_search"},
            new int[] {1},
            new int[] {com.zenbenia.ui.R.layout.es_common_contract_with_search});
        // Ids map to slots 2 through 14, in the same order as the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_add_order_with_stop_toolbar, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_add_button_add, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_add_change_percent, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_add_change_price, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_add_last_price, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_order_direct, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_order_price_tv, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_order_qty_tv, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_order_stop_loss, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_order_stop_profit, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_price_link_icon, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_stop_loss_mode, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_order_with_stop_tips, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsActivityOrderWithStopAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The resulting array has 15 entries: root, nested binding, then the thirteen views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EsActivityOrderWithStopAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 for the base class; nothing is ever registered in it. The casts must
        // agree with the slot table, e.g. slot 2 is EsBaseToolBar and slots 9 to 11 are
        // EsHintEditView.
        super(bindingComponent, root, 1
            , (com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding) bindings[1]
            , (com.zenbenia.ui.widget.EsBaseToolBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[9]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[10]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[11]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[12]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Makes this binding the container of the nested contract binding, so rebind requests from
        // the include are routed here.
        setContainedBinding(this.esActivityAddOrderWithStopContract);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag on the root is only needed while mapping. It is cleared before setRootTag
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first pass flushes the nested binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this class uses.
                mDirtyFlags = 0x1L;
        }
        // The nested binding tracks its own dirtiness, so it is invalidated as well; otherwise its
        // views would be skipped on the next pass.
        esActivityAddOrderWithStopContract.invalidateAll();
        requestRebind();
    }

    /**
     * True while either this binding or the nested contract binding still has unexecuted work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (esActivityAddOrderWithStopContract.hasPendingBindings()) {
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
        // Forwards the owner so any LiveData observed by the included layout follows the same
        // lifecycle.
        esActivityAddOrderWithStopContract.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock invalidateAll uses, so a later invalidation is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Flushing the include is all the binding work this layout needs.
        executeBindingsOn(esActivityAddOrderWithStopContract);
    }
    /**
     * Starts with all bits set, so the object is dirty before its constructor body runs
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
