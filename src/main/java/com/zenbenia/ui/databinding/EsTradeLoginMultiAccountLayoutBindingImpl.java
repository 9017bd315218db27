/*
 * Wires es_trade_login_multi_account_layout into its typed binding. A static table maps four view
 * ids to slots 1 to 4, and mapBindings fills a five-slot array from the view tree. The constructor
 * hands slots 1 to 4 to the superclass and keeps slot 0 as the root. The dirty mask follows the
 * same cycle as the other bindings here: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_trade_login_multi_account_layout: views found by id.
 */
public class EsTradeLoginMultiAccountLayoutBindingImpl extends EsTradeLoginMultiAccountLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must agree with the indexes read in the private constructor. For
        // example, the RecyclerView id maps to 3 and is read back as bindings[3].
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_multi_account_login_button, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_multi_account_back, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_multi_account_recycler, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_multi_account_text, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsTradeLoginMultiAccountLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slot 0 for the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EsTradeLoginMultiAccountLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root view so it can be found from that view again.
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
