/*
 * Concrete binding for the cloud-arbitrage screen that shows or hides a default page from the view
 * model's showDefaultPage flag. setVariable stores the view model and sets a dirty bit.
 * executeBindings then clears the bits, registers a listener on that ObservableBoolean as local
 * field 0, and sets the page's visibility. When the boolean later changes, onFieldChange marks the
 * binding dirty again, so visibility is recomputed on the next rebind.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_activity_cloud_arbitrage: views found by id.
 */
public class EsActivityCloudArbitrageBindingImpl extends EsActivityCloudArbitrageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: 1 for the toolbar and 2 for the recycler,
        // while slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_contract_toolbar, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_recycler, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mDefaultPage;
    @Nullable
    private com.zenbenia.ui.right.arbitrage.EsCouldArbitrageViewModel mViewModel;

    public EsActivityCloudArbitrageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 3-slot array using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EsActivityCloudArbitrageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zenbenia.ui.widget.EsBaseToolBar) bindings[1]
            , (com.zenbenia.ui.right.arbitrage.EsCloudArbitrageRV) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The default page has no slot in sViewsWithIds, so it is looked up directly by id.
        this.mDefaultPage = root.findViewById(com.zenbenia.ui.R.id.es_cloud_arbitrage_default);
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
        if (BR.viewModel == variableId) {
            mViewModel = (com.zenbenia.ui.right.arbitrage.EsCouldArbitrageViewModel) variable;
            synchronized(this) {
                // Bit 0x2 marks a new view model. executeBindings does not check which bits are
                // set, so any set bit leads to a full rebind.
                mDirtyFlags |= 0x2L;
            }
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 没有套利合约时显示默认页
        synchronized(this) {
            // Whatever the field id, any change on the watched field sets bit 0x1 and returns
            // true, which tells the library a rebind is needed.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean showDefaultPage = mViewModel == null ? null : mViewModel.showDefaultPage;
        // updateRegistration moves the listener to the current ObservableBoolean, or drops it when
        // there is none, so a view model replaced through setVariable no longer drives the page.
        updateRegistration(0, showDefaultPage);
        // A missing view model or flag hides the page, just as false does.
        mDefaultPage.setVisibility(showDefaultPage != null && showDefaultPage.get() ? View.VISIBLE : View.GONE);
    }
    /**
     * Starts with all bits set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll then narrows this to 0x1; any non-zero value makes
     * hasPendingBindings return true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
