/*
 * Concrete binding for the favorite chosen activity layout. mapBindings finds the root
 * ConstraintLayout and five id-bearing views, which are cast into the base fields, and the root is
 * kept in mboundView0. setVariable routes BR.viewModel to setViewModel and rejects every other id.
 * The view model is only stored, so the binding cycle writes to no view, and the dirty flags just
 * record a pending rebind.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.BR;
import com.zenbenia.ui.R;

public class EsFavoriteChosenActivityLayoutBindingImpl extends EsFavoriteChosenActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_favorite_chosen_toolbar, 1);
        sViewsWithIds.put(R.id.favorite_chosen_recycler_layout, 2);
        sViewsWithIds.put(R.id.es_optional_period_setting, 3);
        sViewsWithIds.put(R.id.split_line, 4);
        sViewsWithIds.put(R.id.favorite_chosen_draw_recycler, 5);
    }
    /**
     * Holds slot 0 of the mapped array, typed as ConstraintLayout, since the base class has no
     * field for the root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EsFavoriteChosenActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EsFavoriteChosenActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot order: slot 3 comes
        // before slot 5, then slot 2.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.widget.EsBaseToolBar) bindings[1]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[3]
            , (com.zenbenia.ui.quote.chosen.EsMultiRecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 rather than 0x1. Either way mDirtyFlags is non-zero, so
                // hasPendingBindings returns true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Returns true only for BR.viewModel, and any other id is reported as not set. A value
        // that is not an EsMultiChosenViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.quote.chosen.EsMultiChosenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenbenia.ui.quote.chosen.EsMultiChosenViewModel ViewModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so
        // getViewModel sees the new value at once while no view changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
