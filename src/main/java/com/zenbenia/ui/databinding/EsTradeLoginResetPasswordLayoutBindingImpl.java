/*
 * Connects es_trade_login_reset_password_layout to its typed binding. A static table lists eight
 * view ids with slots 1 to 8, and mapBindings fills a nine-slot array. The constructor passes
 * slots 1 to 8 to the superclass in field order and keeps slot 0 as the LinearLayout root. There
 * are no variables or observable fields, so the only state is the dirty mask, which invalidateAll
 * sets to 1 and executeBindings clears.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_trade_login_reset_password_layout: views found by id.
 */
public class EsTradeLoginResetPasswordLayoutBindingImpl extends EsTradeLoginResetPasswordLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must match the bindings index the private constructor casts. For example, the
        // confirm EditText id is slot 3 and is cast to EditText from bindings[3].
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_password_next_button, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_new_password_confirm_delete, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_new_password_confirm_edit, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_new_password_confirm_text, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_new_password_delete, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_new_password_edit, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_new_password_text, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_password_back, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsTradeLoginResetPasswordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root and slots 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EsTradeLoginResetPasswordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observables are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind request happens only after every field is assigned.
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
        // This lock matches the writers in invalidateAll and executeBindings, so the read sees
        // their latest mask.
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
