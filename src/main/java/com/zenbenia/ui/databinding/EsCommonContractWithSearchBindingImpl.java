/*
 * Concrete binding for the contract search row. One mapBindings pass over the hierarchy finds the
 * root and four id-bearing views, which are cast and stored in the base fields. Nothing is bound
 * to the views afterwards. The dirty flag only records whether a rebind has been requested since
 * the last executeBindings.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;

public class EsCommonContractWithSearchBindingImpl extends EsCommonContractWithSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These are slots 1 to 4. Slot 0 is the root LinearLayout, which gives the count of 5
        // passed below.
        sViewsWithIds.put(R.id.es_common_contract_tv, 1);
        sViewsWithIds.put(R.id.es_common_icon_delete, 2);
        sViewsWithIds.put(R.id.es_common_view, 3);
        sViewsWithIds.put(R.id.es_common_icon_search, 4);
    }

    public EsCommonContractWithSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EsCommonContractWithSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order differs from slot order. Slot 4, the search icon, reaches
        // esCommonIconSearch after slot 2, the delete icon.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.widget.textview.EsFixTextView) bindings[1]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[2]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (View) bindings[3]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then links the root to
        // this binding.
        this.esCommonSearchLl.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll stores 0x1. executeBindings
     * resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
