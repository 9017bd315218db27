/*
 * Wraps an inflated es_trade_login_company_fragment_layout hierarchy. It finds eleven id-tagged
 * views plus the root LinearLayout through a static id-to-slot table, passes them typed to the
 * parent binding's constructor, and attaches itself to the root view. An EsTradeLoginViewModel can
 * be set through setVariable or setViewModel, but executeBindings writes nothing to the views. The
 * dirty-flag word only records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_trade_login_company_fragment_layout: views found by id.
 */
public class EsTradeLoginCompanyFragmentLayoutBindingImpl extends EsTradeLoginCompanyFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so indices
        // start at 1, and they must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_company_real_icon, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_company_real_layout, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_company_real_text, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_company_recycler, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_company_vertical_icon, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_company_vertical_layout, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_company_vertical_text, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_letter_recycler, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_company_back, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_company_inland, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_company_outside, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsTradeLoginCompanyFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one slot for the root plus the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EsTradeLoginCompanyFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observed fields. Slot n is cast to the type of the parent's nth view
        // parameter, so the id table and this argument list must change together.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers ran when super returned and set mDirtyFlags to all ones; this call
        // narrows it to 0x1 and schedules the first rebind.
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.trade.login.EsTradeLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenbenia.ui.trade.login.EsTradeLoginViewModel ViewModel) {
        // Stores the reference only; no dirty bit is raised and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so a rebind here only makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
