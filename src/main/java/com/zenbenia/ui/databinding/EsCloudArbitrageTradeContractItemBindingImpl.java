/*
 * Concrete binding for the arbitrage contract item layout. It finds the root and nine id-bearing
 * views in one pass over the hierarchy and hands them to the base constructor. setVariable stores
 * nothing, and executeBindings writes to no view. The binding cycle therefore only tracks a dirty
 * flag: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;

public class EsCloudArbitrageTradeContractItemBindingImpl extends EsCloudArbitrageTradeContractItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids start at 1. A new id needs a slot here, a larger count in the constructor below and
     * a matching cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.es_item_title, 1);
        sViewsWithIds.put(R.id.es_item_trade_direct, 2);
        sViewsWithIds.put(R.id.es_item_trade_offset, 3);
        sViewsWithIds.put(R.id.es_item_hand_amount, 4);
        sViewsWithIds.put(R.id.es_item_price_type_rl, 5);
        sViewsWithIds.put(R.id.es_item_price_type, 6);
        sViewsWithIds.put(R.id.es_item_add_order, 7);
        sViewsWithIds.put(R.id.es_item_add_order_chase_tick, 8);
        sViewsWithIds.put(R.id.es_item_trade_hedge, 9);
    }

    public EsCloudArbitrageTradeContractItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EsCloudArbitrageTradeContractItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 7 becomes esItemAddOrder and slot 9 becomes esItemTradeHedge.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.zenbenia.ui.widget.textview.EsFixTextView) bindings[1]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[2]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[9]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[3]
            );
        this.esItemLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initializer runs once super returns, and the
     * constructor's invalidateAll then replaces the value with 0x1. A new binding therefore
     * reports pending work until its first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
