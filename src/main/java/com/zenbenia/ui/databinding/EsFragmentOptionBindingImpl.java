/*
 * Connects an EsOptionViewModel to the option fragment layout. mapBindings fills four slots from
 * the root view, and the constructor hands slots 1–3 to the parent class, keeps the root
 * LinearLayout and schedules a first pass. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and, when the view model changed or everything was invalidated, pushes
 * viewModel.toolbarViewModel into the included toolbar binding. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to the included binding so it stays in step.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for the option fragment layout: a root LinearLayout, an included toolbar and two views
 * found by id. Only the view model's toolbar model is bound.
 */
public class EsFragmentOptionBindingImpl extends EsFragmentOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is the included toolbar, and 2 and 3 are the id'd views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"es_base_toolbar"},
            new int[] {1},
            new int[] { com.zenbenia.ui.R.layout.es_base_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.layout_option_recycler, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_option_series_text, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsFragmentOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EsFragmentOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; onFieldChange treats local field 0 as the
        // included toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.zenbenia.ui.databinding.EsBaseToolbarBinding) bindings[1]
            , (com.zenbenia.ui.option.EsOptionRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and setRootTag ties the root to this binding; invalidateAll
        // then queues the first binding pass so the toolbar gets its model.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone already falls inside the 0x6 mask
                // checked in executeBindings, so the toolbar model is pushed again, and
                // include.invalidateAll makes the toolbar refresh its own bindings.
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding has dirty bits or the included toolbar has pending
        // bindings.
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
        // Only BR.viewModel is accepted; any other id leaves state unchanged and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.option.EsOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbenia.ui.option.EsOptionViewModel ViewModel) {
        // The model is stored before its bit is raised, so executeBindings, which reads mViewModel
        // after taking the flags, sees the new value. A null model is allowed and binds a null
        // toolbar model.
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
        // The included binding keeps its own lifecycle owner, so the same owner is passed on to
        // it.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.zenbenia.ui.databinding.EsBaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.zenbenia.ui.databinding.EsBaseToolbarBinding Include, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, and returning true asks the base
        // class for a rebind. Bit 0x1 is outside the 0x6 mask, so such a change re-runs the
        // include without resetting its toolbar model.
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
        // Flags are copied and cleared in one locked step. A setter that runs during the pass sets
        // fresh bits for another pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenbenia.ui.model.EsToolbarViewModel androidxDatabindingEmptyDataBindingToolbarViewModel = null;
        com.zenbenia.ui.option.EsOptionViewModel viewModel = mViewModel;

        // Example: after setViewModel alone, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the
        // toolbar model is read. A null viewModel leaves it null, and the toolbar is given null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    androidxDatabindingEmptyDataBindingToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setToolbarViewModel(androidxDatabindingEmptyDataBindingToolbarViewModel);
        }
        // This runs whatever the flags are, so pending changes inside the toolbar binding are
        // applied in the same pass.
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
