/*
 * Connects the login input layout to an EsTradeLoginViewModel. It maps forty id-tagged views into
 * the parent's fields, then keeps two edit texts in step with the view model's companyName and
 * addressName observable strings. State flows through one dirty-flag word. setViewModel,
 * invalidateAll and change notifications from the two observables (arriving through onFieldChange)
 * each set a bit and ask for a rebind. executeBindings takes and clears the word, re-registers
 * listeners on the current observables and rewrites only the edits whose inputs changed. Every
 * method that touches the flags does so under the instance lock.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_trade_login_input_fragment_layout: views found by id.
 */
public class EsTradeLoginInputFragmentLayoutBindingImpl extends EsTradeLoginInputFragmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices start at 1 because slot 0 holds the root, and they must line up with the
        // casts in the private constructor.
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_estar_login_forget_tv, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_estar_login_register_tv, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_agreement_doc_privacy, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_agreement_doc_split, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_agreement_doc_user, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_agreement_icon, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_agreement_text, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_biometric_account_text, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_button, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_multi_account_text, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_remember_account_icon, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_remember_account_text, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_remember_password_icon, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_remember_password_text, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_remember_pin_icon, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_remember_pin_ll, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_remember_pin_text, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_login_reset_password_button, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_account_delete, 19);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_account_edit, 20);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_account_expend, 21);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_account_split, 22);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_account_tip, 23);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_company_name_edit, 24);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_error_tip, 25);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_error_tip_delete, 26);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_error_tip_layout, 27);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_input_main_layout, 28);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_interface_edit, 29);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_interface_expend, 30);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_interface_split, 31);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_main_back, 32);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_password_delete, 33);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_password_edit, 34);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_password_tip, 35);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_pin_cl, 36);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_pin_delete, 37);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_pin_edit, 38);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_pin_tip, 39);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_login_remember_password_layout, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsTradeLoginInputFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots: the root plus the forty ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private EsTradeLoginInputFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observed-field slots 0 and 1, which executeBindings fills with companyName
        // and addressName through updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.EditText) bindings[29]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[32]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[33]
            , (android.widget.EditText) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[37]
            , (android.widget.EditText) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x8, the invalidate-all bit, so the first
        // executeBindings sets both edit texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so this refreshes both edits even
                // when neither observable changed.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable was not used.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks (0xd and 0xe). A new view model, or null, therefore
            // rewrites both edits and moves both registrations.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners on this binding that viewModel changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is viewModel.companyName, 1 is viewModel.addressName.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // localFieldId is the slot given to updateRegistration. For example, a change to
            // addressName arrives as slot 1 and sets 0x2, which selects only the second branch of
            // executeBindings.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving mid-rebind
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenbenia.ui.trade.login.EsTradeLoginViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> companyName = null;
        androidx.databinding.ObservableField<java.lang.String> addressName = null;
        // A null view model leaves both observables null, which drops their registrations and
        // clears both edits below.
        if (viewModel != null) {
            companyName = viewModel.companyName;
            addressName = viewModel.addressName;
        }
        // 0x1 companyName, 0x2 addressName, 0x4 viewModel, 0x8 invalidate-all.
        if ((dirtyFlags & 0xdL) != 0) {
            // Registering before reading moves the slot-0 listener to the current companyName, so
            // later set calls on it reach onFieldChange with localFieldId 0.
            updateRegistration(0, companyName);
            // A null value or a missing observable sets null text, which leaves the edit empty.
            this.esTradeLoginCompanyNameEdit.setText(companyName != null ? companyName.get() : null);
        }
        // 0xe is 0x2|0x4|0x8, the addressName counterpart of the block above.
        if ((dirtyFlags & 0xeL) != 0) {
            // Slot 1 matches the localFieldId that onFieldChange maps to 0x2.
            updateRegistration(1, addressName);
            this.esTradeLoginInterfaceEdit.setText(addressName != null ? addressName.get() : null);
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
