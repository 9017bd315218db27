/*
 * Drives the trade fragment layout from an EsTradeViewModel. setViewModel, or a whole-object
 * change in the included toolbar binding, sets bits in mDirtyFlags and schedules a rebind, and
 * executeBindings consumes those bits. On a view model or invalidate-all change, executeBindings
 * reads mTradeOrderStyles. A style of 1 shows the three-key view, 2 shows the traditional view,
 * and any other value hides both. It then passes the view model's toolbarViewModel to the included
 * toolbar, which also follows this binding's lifecycle owner, invalidation and pending check.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

public class EsFragmentTradeBindingImpl extends EsFragmentTradeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout holding the toolbar include in slot 3, 1 and 2 are
        // the three-key and traditional views, and 4 and 5 are the views registered by id below;
        // the constructor casts by these indexes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"es_base_toolbar"},
            new int[] {3},
            new int[] { com.zenbenia.ui.R.layout.es_base_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_money_info_bar, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_panel_list_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsFragmentTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EsFragmentTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the toolbar binding is observed, reported to onFieldChange as
        // local field id 0.
        super(bindingComponent, root, 1
            , (com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarView) bindings[4]
            , (com.zenbenia.ui.trade.fragment.panel.EsTradePanelListView) bindings[5]
            , (com.zenbenia.ui.trade.view.EsTradeThreeKeyView) bindings[1]
            , (com.zenbenia.ui.trade.view.EsTradeTraditionalView) bindings[2]
            , (com.zenbenia.ui.databinding.EsBaseToolbarBinding) bindings[3]
            );
        // Clears the tags of the two views that receive visibility bindings, now that they are
        // mapped into their slots.
        this.esTradeThreeKeyView.setTag(null);
        this.esTradeTraditionView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit alone passes every 0x6 check in executeBindings, so both
                // visibilities and the toolbar view model are reapplied.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; other ids return false, and a value of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.trade.fragment.EsTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenbenia.ui.trade.fragment.EsTradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed so the next pass re-reads the style and
            // toolbar view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.zenbenia.ui.databinding.EsBaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.zenbenia.ui.databinding.EsBaseToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change of the toolbar binding sets bit 0x1; single-property changes
        // stay inside that binding.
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
            // Copy and reset happen in one locked step, so bits set during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model is null: the style stays 0, so both order views
        // end up GONE and the toolbar gets null.
        int viewModelMTradeOrderStylesViewVISIBLEViewGONE = 0;
        int viewModelMTradeOrderStylesTraditionalViewVISIBLEViewGONE = 0;
        com.zenbenia.ui.model.EsToolbarViewModel androidxDatabindingEmptyDataBindingToolbarViewModel = null;
        int viewModelMTradeOrderStyles = 0;
        com.zenbenia.ui.trade.fragment.EsTradeViewModel viewModel = mViewModel;
        boolean viewModelMTradeOrderStylesEsTradeOrderStylesTHREEKEY = false;
        boolean viewModelMTradeOrderStylesEsTradeOrderStylesTRADITIONAL = false;

        // Runs for the view model bit 0x2 or the invalidate-all bit 0x4; a toolbar-only change
        // (0x1) skips it and only flushes the toolbar below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    androidxDatabindingEmptyDataBindingToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.mTradeOrderStyles
                    viewModelMTradeOrderStyles = viewModel.mTradeOrderStyles;
                }


                // read viewModel.mTradeOrderStyles == 1 (three-key style)
                viewModelMTradeOrderStylesEsTradeOrderStylesTHREEKEY = (viewModelMTradeOrderStyles) == (1);
                // read viewModel.mTradeOrderStyles == 2 (traditional style)
                viewModelMTradeOrderStylesEsTradeOrderStylesTRADITIONAL = (viewModelMTradeOrderStyles) == (2);
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelMTradeOrderStylesEsTradeOrderStylesTHREEKEY) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelMTradeOrderStylesEsTradeOrderStylesTRADITIONAL) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.mTradeOrderStyles == 1 ? View.VISIBLE : View.GONE
                viewModelMTradeOrderStylesViewVISIBLEViewGONE = ((viewModelMTradeOrderStylesEsTradeOrderStylesTHREEKEY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.mTradeOrderStyles == 2 ? View.VISIBLE : View.GONE
                viewModelMTradeOrderStylesTraditionalViewVISIBLEViewGONE = ((viewModelMTradeOrderStylesEsTradeOrderStylesTRADITIONAL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: style 1 shows the three-key view and hides the traditional one, style 2 does
        // the reverse, and style 0 or 3 hides both.
        if ((dirtyFlags & 0x6L) != 0) {

            this.esTradeThreeKeyView.setVisibility(viewModelMTradeOrderStylesViewVISIBLEViewGONE);
            this.esTradeTraditionView.setVisibility(viewModelMTradeOrderStylesTraditionalViewVISIBLEViewGONE);
            this.toolbar.setToolbarViewModel(androidxDatabindingEmptyDataBindingToolbarViewModel);
        }
        // Flushes the included toolbar's pending bindings in the same pass, whether or not a bit
        // here was set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
