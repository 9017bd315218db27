/*
 * Binds the point-price order screen by mapping its inflated view tree into a 13-entry slot array
 * and, unlike the other bindings, by rendering data from an EsPointPriceOrderViewModel.
 * setVariable routes the viewModel variable to setViewModel, which marks a dirty bit and schedules
 * a rebind. executeBindings then registers four LiveData fields of the model in local slots 0 to 3
 * and writes the long and short position lines from them. When any of those LiveData later change,
 * onFieldChange sets the matching dirty bit, so the same lines are rebuilt on the next pass. The
 * nested contract binding is flushed on every pass.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_activity_point_price_order_layout: views found by id, included layouts.
 */
public class EsActivityPointPriceOrderLayoutBindingImpl extends EsActivityPointPriceOrderLayoutBinding {

    /**
     * The root (slot 0) includes es_common_contract_with_search, and its binding lands in slot 8.
     * That is why the id table below skips 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is one more than the highest slot, 12, and must equal the count passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"es_common_contract_with_search"},
            new int[] {8},
            new int[] {com.zenbenia.ui.R.layout.es_common_contract_with_search});
        // Ids map to slots 1 to 7 and 9 to 12, in the order of the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_activity_point_price_order_toolbar, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_order_cancel_buy, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_order_cancel_sell, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_order_customer_recycler, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_order_last, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_order_long_position_price, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_order_short_position_price, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_price_hand_amount, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_price_pick_continue_text, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_price_pick_icon, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_point_trade_money_info_bar, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsActivityPointPriceOrderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EsActivityPointPriceOrderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 sizes the base class's observer table for the four LiveData registrations made in
        // executeBindings. Registering a fifth would need this raised to 5.
        super(bindingComponent, root, 4
            , (com.zenbenia.ui.widget.EsBaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding) bindings[8]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[11]
            , (com.zenbenia.ui.trade.view.EsTradeMoneyInfoBarView) bindings[12]
            );
        // Makes this binding the container of the nested contract binding, so the include's rebind
        // requests are routed here.
        setContainedBinding(this.esPointPriceContract);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag used during mapping before setRootTag attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1, which falls inside the 0xf mask, but the position lines are only built once a
        // view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested binding has its own flags and must be invalidated separately.
        esPointPriceContract.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (esPointPriceContract.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and its value is cast to EsPointPriceOrderViewModel. Any
        // other id returns false, so callers can tell that the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenbenia.ui.trade.order.click.EsPointPriceOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenbenia.ui.trade.order.click.EsPointPriceOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xf mask tested in executeBindings, so a new model re-registers
            // all four LiveData slots against itself and rebuilds both position lines.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners observing this binding's viewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered in executeBindings is observed through this owner, and the owner is
        // also forwarded to the nested binding.
        super.setLifecycleOwner(lifecycleOwner);
        esPointPriceContract.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 多仓、空仓的持仓数据（LiveData）变化时重新绑定
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so changes arriving during the
            // rest of this pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenbenia.ui.trade.order.click.EsPointPriceOrderViewModel viewModel = mViewModel;
        // Runs when any bit in 0xf is set and a model exists, e.g. a new mShortPrice value sets
        // bit 0x2 through onFieldChange. With a null model, the lines and registrations are left
        // as they were.
        if ((dirtyFlags & 0xfL) != 0 && viewModel != null) {
            // Slot numbers 0 to 3 must stay distinct and below the field count of 4 given to the
            // base class.
            updateLiveDataRegistration(0, viewModel.mLongPrice);
            updateLiveDataRegistration(1, viewModel.mShortPrice);
            updateLiveDataRegistration(2, viewModel.mLongQty);
            updateLiveDataRegistration(3, viewModel.mShortQty);
            // Each line is quantity, the lots string, a space, then price. For example, a long
            // quantity of 2 and a long price of 3500 give 2, the lots text, a space, then 3500.
            String lots = getRoot().getResources().getString(com.zenbenia.ui.R.string.es_position_stop_loss_lots);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esPointOrderLongPositionPrice,
                    viewModel.mLongQty.getValue() + lots + " " + viewModel.mLongPrice.getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esPointOrderShortPositionPrice,
                    viewModel.mShortQty.getValue() + lots + " " + viewModel.mShortPrice.getValue());
        }
        // The include is flushed on every pass, whether or not this binding's own flags were set.
        executeBindingsOn(esPointPriceContract);
    }
    /**
     * All bits set at construction, so the first pass runs the position block once a view model is
     * present.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
