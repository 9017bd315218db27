/*
 * Concrete binding for es_cloud_arbitrage_trade_activity that keeps the price EditText and
 * viewModel.mPriceStr in step both ways. It forwards lifecycle, invalidation and binding passes to
 * four included contract-item bindings. Setting the model, a LiveData change or invalidateAll each
 * set a bit in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the
 * bits, re-registers the LiveData, copies its value into the EditText and, on a full invalidate
 * only, installs the text watcher. User edits flow back through the inverse listener into
 * mPriceStr.setValue.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_cloud_arbitrage_trade_activity: views found by id, included layouts, the trigger
 * price bound both ways to viewModel.mPriceStr.
 */
public class EsCloudArbitrageTradeActivityBindingImpl extends EsCloudArbitrageTradeActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots in total. setIncludes on slot 0 says the root holds four
        // includes of the contract-item layout, placed in slots 4, 5, 6 and 7, which the
        // constructor casts to ItemA through ItemD.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"es_cloud_arbitrage_trade_contract_item","es_cloud_arbitrage_trade_contract_item","es_cloud_arbitrage_trade_contract_item","es_cloud_arbitrage_trade_contract_item"},
            new int[] {4,5,6,7},
            new int[] {com.zenbenia.ui.R.layout.es_cloud_arbitrage_trade_contract_item,com.zenbenia.ui.R.layout.es_cloud_arbitrage_trade_contract_item,com.zenbenia.ui.R.layout.es_cloud_arbitrage_trade_contract_item,com.zenbenia.ui.R.layout.es_cloud_arbitrage_trade_contract_item});
        // Ids map to slots 1 to 3, 8 and 10 to 15. Slot 9, the price EditText, is absent because
        // it is found by its binding tag, which is why the constructor clears that tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_cancel, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_formal, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_hand, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_long, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_price_compare, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_split, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_time, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_tip, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_cloud_arbitrage_trade_toolbar, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_item_trade_priority_leg, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener esCloudArbitrageTradePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the watcher installed in executeBindings sees the price text change, and
        // writes the current text into mPriceStr. If the model or its LiveData is missing, the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPriceStr.getValue()
            //         is viewModel.mPriceStr.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(esCloudArbitrageTradePrice);
            com.zenbenia.ui.right.arbitrage.EsCloudTradeViewModel viewModel = mViewModel;
            // Writing back fires the LiveData observer, which sets bit 0x1 and asks for a rebind.
            // setText then finds the same text and leaves the EditText untouched, so the edit does
            // not loop.
            if (viewModel != null && viewModel.mPriceStr != null) {
                viewModel.mPriceStr.setValue(callbackArg_0);
            }
        }
    };

    public EsCloudArbitrageTradeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots hold the root, the fourteen id-mapped views and the price EditText; slots 4
        // to 7 receive the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EsCloudArbitrageTradeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots are reserved; only slot 0, for viewModel.mPriceStr, is used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding) bindings[4]
            , (com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding) bindings[5]
            , (com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding) bindings[6]
            , (com.zenbenia.ui.databinding.EsCloudArbitrageTradeContractItemBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.zenbenia.ui.right.arbitrage.EsCloudTradeToolBar) bindings[14]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[15]
            );
        // Links each included binding to this one as its container, so a rebind they request is
        // routed through this binding.
        setContainedBinding(this.esCloudArbitrageTradeItemA);
        setContainedBinding(this.esCloudArbitrageTradeItemB);
        setContainedBinding(this.esCloudArbitrageTradeItemC);
        setContainedBinding(this.esCloudArbitrageTradeItemD);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that mapBindings used to find the price view.
        this.esCloudArbitrageTradePrice.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first pass, which fills the price text and installs the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not ORed, because 0x4 alone passes both masks in
                // executeBindings and so covers every other bit.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so the whole tree rebinds on the next pass.
        esCloudArbitrageTradeItemA.invalidateAll();
        esCloudArbitrageTradeItemB.invalidateAll();
        esCloudArbitrageTradeItemC.invalidateAll();
        esCloudArbitrageTradeItemD.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes this binding pending; they are checked in order A to
        // D.
        if (esCloudArbitrageTradeItemA.hasPendingBindings()) {
            return true;
        }
        if (esCloudArbitrageTradeItemB.hasPendingBindings()) {
            return true;
        }
        if (esCloudArbitrageTradeItemC.hasPendingBindings()) {
            return true;
        }
        if (esCloudArbitrageTradeItemD.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false with no side effect.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.right.arbitrage.EsCloudTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenbenia.ui.right.arbitrage.EsCloudTradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read mPriceStr from the new model and observe it.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells listeners on this binding that viewModel changed, and
        // requestRebind schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Without an owner, LiveData such as mPriceStr is not observed, so model changes would not
        // reach the EditText. The same owner is handed to each child.
        super.setLifecycleOwner(lifecycleOwner);
        esCloudArbitrageTradeItemA.setLifecycleOwner(lifecycleOwner);
        esCloudArbitrageTradeItemB.setLifecycleOwner(lifecycleOwner);
        esCloudArbitrageTradeItemC.setLifecycleOwner(lifecycleOwner);
        esCloudArbitrageTradeItemD.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMPriceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMPriceStr, int fieldId) {
        // LiveData changes arrive as BR._all; setting bit 0x1 and returning true asks for a
        // rebind.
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
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during the pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMPriceStrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMPriceStr = null;
        com.zenbenia.ui.right.arbitrage.EsCloudTradeViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x2. Since 0x2 & 0x7 is nonzero, mPriceStr is
        // read and observed again; since 0x2 & 0x4 is zero, the watcher is not reinstalled.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mPriceStr
                    viewModelMPriceStr = viewModel.mPriceStr;
                }
                // Moves the slot-0 observer to the current LiveData and drops the old one. A null
                // model or LiveData leaves nothing observed and passes null to setText.
                updateLiveDataRegistration(0, viewModelMPriceStr);

                if (viewModelMPriceStr != null) {
                    // read viewModel.mPriceStr.getValue()
                    viewModelMPriceStrGetValue = viewModelMPriceStr.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esCloudArbitrageTradePrice, viewModelMPriceStrGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is installed only on a full invalidate, and it calls
            // esCloudArbitrageTradePriceandroidTextAttrChanged after each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.esCloudArbitrageTradePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, esCloudArbitrageTradePriceandroidTextAttrChanged);
        }
        // The children bind after this binding's own views, in order A to D.
        executeBindingsOn(esCloudArbitrageTradeItemA);
        executeBindingsOn(esCloudArbitrageTradeItemB);
        executeBindingsOn(esCloudArbitrageTradeItemC);
        executeBindingsOn(esCloudArbitrageTradeItemD);
    }
    /**
     * Bit 0x1 means mPriceStr changed, 0x2 means viewModel was replaced and 0x4 means a full
     * invalidate. The all-ones initializer is overwritten by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
