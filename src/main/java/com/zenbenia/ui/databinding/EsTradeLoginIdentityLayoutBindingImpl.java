/*
 * Builds the identity-layout binding from an inflated view. mapBindings fills a 16-slot array
 * using the static id table. The constructor casts slots 1 to 15 into the parent's view fields and
 * keeps slot 0 as the root LinearLayout. No expressions are bound, so executeBindings only clears
 * the pending flag that invalidateAll sets, and onFieldChange returns false for every
 * notification.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_trade_login_identity_layout: views found by id.
 */
public class EsTradeLoginIdentityLayoutBindingImpl extends EsTradeLoginIdentityLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the parent's constructor parameters; slot 0 is left for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_email_delete, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_email_edit, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_email_text, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_nation_edit, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_nation_text, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_next_button, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_number_delete, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_number_edit, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_passport_edit, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_phone_delete, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_phone_edit, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_identity_phone_tip, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_identity_account_edit, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_identity_account_text, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_identity_back, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsTradeLoginIdentityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one slot for the root plus the fifteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EsTradeLoginIdentityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means no observables are registered, so onFieldChange can return
        // false unconditionally.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser has put all ones in mDirtyFlags. It replaces them with
        // 0x1 and schedules a first rebind.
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
            // Flags stay nonzero from construction or invalidateAll until executeBindings zeroes
            // them.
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
            // Nothing is written to the views. Clearing under the same lock as invalidateAll keeps
            // hasPendingBindings consistent across threads.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it before any
     * outside call can see it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
