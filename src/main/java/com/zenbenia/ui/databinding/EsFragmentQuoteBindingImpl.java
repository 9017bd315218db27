/*
 * Binds the quote fragment layout to an EsQuoteViewModel through androidx data binding. The
 * constructor maps the inflated view tree into a slot array, hands the typed views to the base
 * class and marks everything dirty. setViewModel, or a whole-object change reported by the
 * included toolbar binding, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and passes the view model's toolbarViewModel to the
 * included toolbar, which shares this binding's lifecycle owner, invalidation and pending check.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

public class EsFragmentQuoteBindingImpl extends EsFragmentQuoteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout that holds the toolbar include in slot 1, and 2
        // to 4 are the views registered by id below; the private constructor casts by these
        // indexes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"es_base_toolbar"},
            new int[] {1},
            new int[] { com.zenbenia.ui.R.layout.es_base_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.layout_quote_recycler, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_quote_fragment_rv_commodity_choose, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_rv_quote_commodity_select, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsFragmentQuoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EsFragmentQuoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the only observed field is the included toolbar binding,
        // which onFieldChange receives as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zenbenia.ui.databinding.EsBaseToolbarBinding) bindings[1]
            , (com.zenbenia.ui.quote.EsQuoteRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing is enough, because the invalidate-all bit
                // already passes every check in executeBindings (0x4 & 0x6 is non-zero).
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id leaves the binding untouched and
        // returns false, and a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.quote.EsQuoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbenia.ui.quote.EsQuoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.zenbenia.ui.databinding.EsBaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.zenbenia.ui.databinding.EsBaseToolbarBinding Include, int fieldId) {
        // Only a whole-object change of the toolbar binding sets bit 0x1 and returns true; changes
        // to single properties are left to that binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step, so bits set while this pass runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenbenia.ui.model.EsToolbarViewModel androidxDatabindingEmptyDataBindingToolbarViewModel = null;
        com.zenbenia.ui.quote.EsQuoteViewModel viewModel = mViewModel;

        // Mask 0x6 is the view model bit 0x2 plus the invalidate-all bit 0x4; after setViewModel,
        // 0x2 & 0x6 = 0x2 and the read runs, while a toolbar-only change (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the toolbar receives null.
                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    androidxDatabindingEmptyDataBindingToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setToolbarViewModel(androidxDatabindingEmptyDataBindingToolbarViewModel);
        }
        // Flushes any pending bindings of the included toolbar in the same pass, whether or not a
        // bit here was set.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
