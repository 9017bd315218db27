/*
 * Connects the chosen-contracts fragment layout to an EsChosenViewModel and tracks what needs
 * rebinding in a bitmask of dirty flags. The constructor maps the inflated tree into eight slots
 * and hands the typed views to the base class. It then calls invalidateAll, so the first pass
 * binds everything. Setting the view model, or a change in the observed showDefaultPage boolean,
 * marks bits and asks for a rebind. executeBindings copies and clears the flags, sets the default
 * page's visibility, passes the toolbar model into the included toolbar binding, and runs that
 * binding last.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_fragment_chosen: views found by id, included layouts. The toolbar gets
 * viewModel.toolbarViewModel; the default page shows while viewModel.showDefaultPage is true.
 */
public class EsFragmentChosenBindingImpl extends EsFragmentChosenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 is the included toolbar, and 2 to 7 are the
        // six views listed in sViewsWithIds below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"es_base_toolbar"},
            new int[] {1},
            new int[] {com.zenbenia.ui.R.layout.es_base_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.layout_add_contract, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.layout_chosen_default, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.layout_chosen_recycler, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.layout_sync_contract, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.no_contract_add, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.no_contract_cloud, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsFragmentChosenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EsFragmentChosenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 sizes the base class's table of observed fields; slot 1 is filled by
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2
            , (com.zenbenia.ui.databinding.EsBaseToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenbenia.ui.quote.chosen.EsChosenRecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Marks the toolbar binding as contained in this one, so its rebinds run through this
        // binding's pass.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x8 alone is enough because both masks in
                // executeBindings (0xe and 0xc) include it, so the default page and the toolbar
                // model are both rebound.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so the executeBindingsOn(include) call at the end
        // rebinds all of its own expressions.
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
        // Pending work in the included toolbar counts as pending here, since executeBindings
        // always runs it.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.quote.chosen.EsChosenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenbenia.ui.quote.chosen.EsChosenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model both recomputes the default page and
            // passes the toolbar model again on the next pass.
            mDirtyFlags |= 0x4L;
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
        // 0 is the toolbar include, 1 is viewModel.showDefaultPage; each marks its own flag.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // For example, a showDefaultPage change arrives with localFieldId 1 and sets 0x2,
            // which only the 0xe mask covers, so the visibility is recomputed but the toolbar
            // model is not passed again. A toolbar change sets 0x1, which neither mask covers.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenbenia.ui.quote.chosen.EsChosenViewModel viewModel = mViewModel;
        com.zenbenia.ui.model.EsToolbarViewModel toolbarViewModel = null;
        androidx.databinding.ObservableBoolean showDefaultPage = null;
        // GONE is the default, so a null view model, a null boolean or a false value all hide the
        // default page.
        int defaultPageVisibility = android.view.View.GONE;

        // 0x2 showDefaultPage, 0x4 viewModel, 0x8 invalidate-all.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                toolbarViewModel = viewModel.toolbarViewModel;
                showDefaultPage = viewModel.showDefaultPage;
            }
            // Runs on every pass through this branch, moving the listener to the current view
            // model's boolean; with a null view model it registers null, and slot 1 then observes
            // nothing.
            updateRegistration(1, showDefaultPage);
            if (showDefaultPage != null && showDefaultPage.get()) {
                defaultPageVisibility = android.view.View.VISIBLE;
            }
            this.layoutChosenDefault.setVisibility(defaultPageVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model, the toolbar receives a null toolbar model.
            this.include.setToolbarViewModel(toolbarViewModel);
        }
        // Runs the toolbar's own pending bindings on every pass, including one where only flag 0x1
        // was set.
        executeBindingsOn(include);
    }
    /**
     * Read and written only while holding the lock on this binding; the constructor's
     * invalidateAll replaces this all-ones start with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
