/*
 * Binds five TextViews of the money info bar to five MutableLiveData strings on the view model,
 * and each LiveData owns one bit of mDirtyFlags. onFieldChange sets a slot's bit when its LiveData
 * reports a change, setViewmodel sets 0x20, and invalidateAll sets 0x40. executeBindings then
 * takes and clears the flags under the lock. It re-registers observers and sets text only for
 * views whose own bit, 0x20 or 0x40 is set.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_view_trade_money_info_bar: views found by id.
 */
public class EsViewTradeMoneyInfoBarBindingImpl extends EsViewTradeMoneyInfoBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 6 of the bindings array is reserved for the view found by this id. Indices 0 to 5
        // are the root and the five text views, which is why the count below is 7.
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_money_info_bar_rl, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public EsViewTradeMoneyInfoBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EsViewTradeMoneyInfoBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots tracked, matching localFieldId 0 to 4 and the five
        // registrations made in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag left on the view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every view's mask in executeBindings, so all five texts are
                // rewritten.
                mDirtyFlags = 0x40L;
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
        if (BR.viewmodel == variableId) {
            setViewmodel((com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x20 is also part of every view's mask. A new model, or null, therefore rewrites all
            // five texts and moves each LiveData registration to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // id n: mFirstTitleStr, mFirstStr, mAvailableStr, mLastTitleStr, mLastStr
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            // Reached only for slots 0 to 4 with BR._all, and the slot number is the bit; for
            // example, slot 4 (mLastStr) sets 0x10. Any other id returns false and sets no bit.
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarViewModel viewmodel = mViewmodel;
        // The array stays all null when the model is null, so the loop below unregisters every
        // observer and clears every text.
        androidx.lifecycle.MutableLiveData<?>[] fields = new androidx.lifecycle.MutableLiveData<?>[5];
        if (viewmodel != null) {
            fields[0] = viewmodel.mFirstTitleStr;
            fields[1] = viewmodel.mFirstStr;
            fields[2] = viewmodel.mAvailableStr;
            fields[3] = viewmodel.mLastTitleStr;
            fields[4] = viewmodel.mLastStr;
        }
        android.widget.TextView[] views = {mboundView1, mboundView2, mboundView3, mboundView4, mboundView5};
        for (int i = 0; i < 5; i++) {
            // Example: only mLastStr changed, so the flags are 0x10. For i = 4 the mask
            // (1<<4)|0x60 = 0x70 matches, so only mboundView5 is updated; the other four slots
            // skip both registration and text.
            if ((dirtyFlags & ((1L << i) | 0x60L)) != 0) {
                updateLiveDataRegistration(i, fields[i]);
                Object value = fields[i] == null ? null : fields[i].getValue();
                // The LiveData value is cast to String, so each field must hold a String or null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(views[i], (java.lang.String) value);
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
