/*
 * Binds a trading order panel layout to an EsTradeTraditionalViewModel. It finds the layout's
 * views, observes the view model's LiveData fields, and copies their values into text, colours,
 * visibility and the EsTradePanelView quote display. All pending work is held in one bitmask,
 * mDirtyFlags: setViewmodel, invalidateAll and each LiveData change set bits, and executeBindings
 * takes and clears the mask, recomputes only the values whose bits are set, then writes them to
 * views. Ten click callbacks share one dispatcher, _internalCallbackOnClick, which forwards each
 * tap to a view model action. An included contract-search binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.BR;
import com.zenbenia.ui.R;

/**
 * Implements the callback listener interface so each of the ten mCallback objects can route a
 * click back into _internalCallbackOnClick along with its own id.
 */
public class EsTradeTraditionalViewBindingImpl extends EsTradeTraditionalViewBinding implements com.zenbenia.ui.generated.callback.OnClickListener.Listener {

    /**
     * The layout has 21 binding slots. Slot 1, the RelativeLayout, hosts an included layout whose
     * binding lands in slot 17 and reaches the base class as esTradeContractWithSearch; the 21
     * here must match the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression. mapBindings places them in slots 18 to 20,
     * and the constructor passes them to the base class as the buy/sell row, the hand amount edit
     * view and the order text view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"es_common_contract_with_search"},
            new int[] {17},
            new int[] {com.zenbenia.ui.R.layout.es_common_contract_with_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.es_trade_hand_amount, 18);
        sViewsWithIds.put(R.id.es_trade_buy_sell_ll, 19);
        sViewsWithIds.put(R.id.es_trade_order_textview, 20);
    }
    // views
    @NonNull
    private final com.zenbenia.ui.widget.icon.EsIconTextView mAddOneIconView;
    /**
     * Add-one text from slot 15. It and the add-one icon above it in slot 14 are bound here but
     * not exposed by the base class; both trigger changeIsAddOne, through callbacks 10 and 9.
     */
    @NonNull
    private final android.widget.TextView mAddOneTextView;
    /**
     * Quote panel from slot 5. executeBindings pushes the sell and buy prices, their quantities,
     * the last price, the last quantity and the three price colours into it through its own
     * setters.
     */
    @NonNull
    private final com.zenbenia.ui.trade.view.EsTradePanelView mTradePanelView;
    /**
     * Each callback wraps this binding with an id from 1 to 10, and a click on its view calls
     * _internalCallbackOnClick with that id. They are created once in the constructor and attached
     * on the pass that carries the invalidateAll bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and fills a 21-slot array, using the include table and the id table
     * above, then the private constructor casts those slots into fields.
     */
    public EsTradeTraditionalViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EsTradeTraditionalViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observable slots, ids 0 to 16, that onFieldChange and
        // updateLiveDataRegistration share. Each array entry is cast to the exact widget type the
        // base class field declares, so the slot numbers here must match the layout, or the casts
        // throw ClassCastException.
        super(bindingComponent, root, 17
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding) bindings[17]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.zenbenia.ui.trade.view.EsTradeETFView) bindings[16]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[18]
            , (com.zenbenia.ui.widget.textview.EsTriangleTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[3]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the tag that mapBindings used to locate each bound view, leaving the tag of every
        // bound view free for other code.
        this.esTradeBuyTextview.setTag(null);
        this.esTradeConstrainLayout.setTag(null);
        this.esTradeContractChoseEdit.setTag(null);
        this.esTradeContractWithSearchLock.setTag(null);
        this.esTradeCoverTextview.setTag(null);
        this.esTradeCovertTextview.setTag(null);
        this.esTradeEtfView.setTag(null);
        this.esTradeHedgeType.setTag(null);
        this.esTradeOpenCoverLl.setTag(null);
        this.esTradeOpenTextview.setTag(null);
        this.esTradePriceEdittext.setTag(null);
        this.esTradePriceLinkedIcon.setTag(null);
        this.esTradeSellTextview.setTag(null);
        this.esTradeTAddOneLl.setTag(null);
        this.mAddOneIconView = (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[14];
        this.mAddOneIconView.setTag(null);
        this.mAddOneTextView = (android.widget.TextView) bindings[15];
        this.mAddOneTextView.setTag(null);
        this.mTradePanelView = (com.zenbenia.ui.trade.view.EsTradePanelView) bindings[5];
        this.mTradePanelView.setTag(null);
        // Stores this binding on the root view's tag, so the binding can be looked up again from
        // the root view.
        setRootTag(root);
        // listeners
        mCallback9 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 9);
        // The id passed to each callback is the case number it reaches in
        // _internalCallbackOnClick. The constructor attaches none of them; executeBindings does,
        // and it attaches mCallback8 through ViewBindingAdapter.setOnClick rather than directly.
        mCallback7 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 10);
        mCallback8 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 1);
        // Must run after the callbacks exist. It sets the 0x40000 bit, and the first
        // executeBindings pass uses that bit both to attach the callbacks and to compute every
        // displayed value.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing. 0x40000 alone is enough, because every section mask in
     * executeBindings contains it, so any other set bits would add nothing. The assignment also
     * replaces the all-ones start value of mDirtyFlags. The included binding is invalidated too,
     * and then a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        esTradeContractWithSearch.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set or if the included contract-search
     * binding has its own pending work. The lock is held only while this binding's flags are read,
     * not during the call on the child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (esTradeContractWithSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewmodel. Any other id returns false, which tells a caller that sets
     * variables by id that this layout has no such variable. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x20000, so the next executeBindings sees it. That bit
     * is in every section mask, so all values are recomputed and every LiveData slot is registered
     * again against the new model. The click callbacks stay attached because they read mViewmodel
     * only when clicked. A null model makes every section fall back to null text, zero colours and
     * GONE.
     */
    @Override
    public void setViewmodel(@Nullable com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding, so its LiveData observers follow the same
     * lifecycle as this binding's observers.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        esTradeContractWithSearch.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observable slot localFieldId to the handler that sets bit 1 <<
     * localFieldId. For example, slot 8 (mPriceStr) sets 0x100. The slot numbers must match the
     * first argument of each updateLiveDataRegistration call in executeBindings. Slot 10 is the
     * included binding. Returning true makes the caller schedule a rebind; an unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMSellPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelMBuyQtyStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelMSellPriceColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelMBuyPriceColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewmodelMIsETFOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelMLastQtyStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelMIsCoverShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewmodelMSellQtyStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelMPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelMBuyPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeEsTradeContractWithSearch((com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding) object, fieldId);
            case 11 :
                return onChangeViewmodelMIsLock((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewmodelIsLink((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewmodelMLastPriceColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewmodelMLastPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelMIsShowHedgeChoseBox((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewmodelIsAddOne((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for BR._all, the id that a whole-value change arrives with.
     * Any other field id is ignored and returns false, so no rebind follows. The lock keeps the OR
     * from racing executeBindings, which copies the flags and resets them to 0 under the same
     * lock.
     */
    private boolean onChangeViewmodelMSellPriceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMSellPriceStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMBuyQtyStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMBuyQtyStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMSellPriceColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelMSellPriceColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is handled like 0x4 but feeds setBuyPriceColor. A null colour value is unboxed to 0
     * before it reaches the panel.
     */
    private boolean onChangeViewmodelMBuyPriceColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelMBuyPriceColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMIsETFOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsETFOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMLastQtyStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMLastQtyStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 decides the open/cover row's visibility through the 0x60040 section.
     */
    private boolean onChangeViewmodelMIsCoverShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsCoverShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMSellQtyStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMSellQtyStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMPriceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMPriceStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMBuyPriceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMBuyPriceStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is left out of the 0x7fbff mask in executeBindings, so a change inside the
     * included binding recomputes nothing here. The child's own bindings run through
     * executeBindingsOn at the end of the pass.
     */
    private boolean onChangeEsTradeContractWithSearch(com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding EsTradeContractWithSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 and bit 0x800: one boolean chooses both the lock icon's colour and its icon string,
     * so both views are rewritten together.
     */
    private boolean onChangeViewmodelMIsLock(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * isLink() is read through a method rather than a field, but it is observed in slot 12 like
     * the others, using bit 0x1000.
     */
    private boolean onChangeViewmodelIsLink(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsLink, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMLastPriceColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelMLastPriceColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMLastPriceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMLastPriceStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMIsShowHedgeChoseBox(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsShowHedgeChoseBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 is the highest LiveData bit. 0x20000 belongs to setViewmodel and 0x40000 to
     * invalidateAll, so the 17 slots plus those two bits fill exactly 0x7ffff.
     */
    private boolean onChangeViewmodelIsAddOne(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsAddOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty mask and resets it to 0 under the lock, so a change that arrives during the
     * pass sets fresh bits and leads to another pass instead of being lost. The first block
     * computes values and the second writes them to views, each gated by the same mask. For
     * example, mask 0x60100 for the price text fires when mPriceStr changed (0x100), when the
     * model was replaced (0x20000) or when everything was invalidated (0x40000).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every section in this pass works on the same
        // instance.
        com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;
        // Defaults apply when the model, the LiveData or its value is null. A default is never
        // written when its section was skipped, because each write below uses the same mask as its
        // compute step, and every such mask lies inside 0x7fbff.
        java.lang.String viewmodelMSellPriceStrGetValue = null;
        java.lang.String viewmodelMBuyQtyStrGetValue = null;
        int viewmodelMSellPriceColorSafeUnbox = 0;
        boolean viewmodelContractIsCoverTContractSafeUnbox = false;
        int viewmodelContractIsHKEXContractViewVISIBLEViewGONE = 0;
        int viewmodelMBuyPriceColorSafeUnbox = 0;
        int viewmodelMIsETFOptionViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelMLastQtyStrGetValue = null;
        int viewmodelMIsCoverShowViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelMSellQtyStrGetValue = null;
        java.lang.String viewmodelMPriceStrGetValue = null;
        java.lang.String viewmodelMBuyPriceStrGetValue = null;
        java.lang.String viewmodelMIsLockIconLockIconUnlock = null;
        int viewmodelMIsLockColorMainRedColorHint = 0;
        java.lang.String viewmodelIsLinkIconLinkIconBreak = null;
        int viewmodelIsLinkColorGreenColorMainRed = 0;
        int viewmodelMLastPriceColorSafeUnbox = 0;
        java.lang.String viewmodelMLastPriceStrGetValue = null;
        int viewmodelMIsShowHedgeChoseBoxViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelIsAddOneIconKeyboardCheckIconKeyboardUncheck = null;

        // flags above 0x40000 only record which branch of a condition was taken
        if ((dirtyFlags & 0x7fbffL) != 0) {


            // 0x7fbff covers every bit from 0x1 to 0x40000 except 0x400, the included binding.
            // Each section follows one pattern: fetch the LiveData from the model, register it in
            // its slot, then read its value. For example, a change to mSellPriceStr sets 0x1, and
            // only this first section and its matching write run.
            if ((dirtyFlags & 0x60001L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMSellPriceStr = null;

                    if (viewmodel != null) {
                        // read viewmodel.mSellPriceStr
                        viewmodelMSellPriceStr = viewmodel.mSellPriceStr;
                    }
                    // Observes this LiveData in slot 0 with the lifecycle owner and replaces
                    // whatever was held in that slot before. A null argument drops the previous
                    // observation, so a replaced or null model stops delivering updates from the
                    // old LiveData.
                    updateLiveDataRegistration(0, viewmodelMSellPriceStr);


                    // getValue returns null until the LiveData is first set, and that null string
                    // is passed on to setSellPrice unchanged.
                    if (viewmodelMSellPriceStr != null) {
                        // read viewmodel.mSellPriceStr.getValue()
                        viewmodelMSellPriceStrGetValue = viewmodelMSellPriceStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMBuyQtyStr1 = null;

                    if (viewmodel != null) {
                        // read viewmodel.mBuyQtyStr
                        viewmodelMBuyQtyStr1 = viewmodel.mBuyQtyStr;
                    }
                    updateLiveDataRegistration(1, viewmodelMBuyQtyStr1);


                    if (viewmodelMBuyQtyStr1 != null) {
                        // read viewmodel.mBuyQtyStr.getValue()
                        viewmodelMBuyQtyStrGetValue = viewmodelMBuyQtyStr1.getValue();
                    }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelMSellPriceColor1 = null;
                    java.lang.Integer viewmodelMSellPriceColorGetValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.mSellPriceColor
                        viewmodelMSellPriceColor1 = viewmodel.mSellPriceColor;
                    }
                    updateLiveDataRegistration(2, viewmodelMSellPriceColor1);


                    // safeUnbox turns a null Integer into 0, so an unset colour reaches
                    // setSellPriceColor as 0 instead of throwing a NullPointerException.
                    if (viewmodelMSellPriceColor1 != null) {
                        // read viewmodel.mSellPriceColor.getValue()
                        viewmodelMSellPriceColorGetValue = viewmodelMSellPriceColor1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mSellPriceColor.getValue())
                    viewmodelMSellPriceColorSafeUnbox = ViewDataBinding.safeUnbox(viewmodelMSellPriceColorGetValue);
            }
            // The contract comes from getContract() and is not observed, so this section runs only
            // when the model is replaced or everything is invalidated. A contract changed inside
            // the same model reaches the screen only after one of those. A null contract yields
            // false for both checks, which hides the add-one row and makes the cover-T view not
            // clickable.
            if ((dirtyFlags & 0x60000L) != 0) {
                    Contract viewmodelContract1 = null;
                    boolean viewmodelContractIsHKEXContract1 = false;
                    boolean viewmodelContractIsCoverTContract = false;

                    if (viewmodel != null) {
                        // read viewmodel.getContract()
                        viewmodelContract1 = viewmodel.getContract();
                    }



                    if (viewmodelContract1 != null) {
                        // read viewmodel.getContract().isHKEXContract()
                        viewmodelContractIsHKEXContract1 = viewmodelContract1.isHKEXContract();
                        // read viewmodel.getContract().isCoverTContract()
                        viewmodelContractIsCoverTContract = viewmodelContract1.isCoverTContract();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getContract().isHKEXContract())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelContractIsHKEXContract1 = ViewDataBinding.safeUnbox(viewmodelContractIsHKEXContract1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getContract().isCoverTContract())
                    viewmodelContractIsCoverTContractSafeUnbox = ViewDataBinding.safeUnbox(viewmodelContractIsCoverTContract);
                if((dirtyFlags & 0x60000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelContractIsHKEXContract1) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.getContract().isHKEXContract()) ? View.VISIBLE : View.GONE
                viewmodelContractIsHKEXContractViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelContractIsHKEXContract1) ? (View.VISIBLE) : (View.GONE));
            }
            // Same pattern as the sell colour, in slot 3: a null value becomes 0 before it reaches
            // setBuyPriceColor.
            if ((dirtyFlags & 0x60008L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelMBuyPriceColor1 = null;
                    java.lang.Integer viewmodelMBuyPriceColorGetValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.mBuyPriceColor
                        viewmodelMBuyPriceColor1 = viewmodel.mBuyPriceColor;
                    }
                    updateLiveDataRegistration(3, viewmodelMBuyPriceColor1);


                    if (viewmodelMBuyPriceColor1 != null) {
                        // read viewmodel.mBuyPriceColor.getValue()
                        viewmodelMBuyPriceColorGetValue = viewmodelMBuyPriceColor1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mBuyPriceColor.getValue())
                    viewmodelMBuyPriceColorSafeUnbox = ViewDataBinding.safeUnbox(viewmodelMBuyPriceColorGetValue);
            }
            // The ETF view is VISIBLE only when mIsETFOption holds true. False or a null value
            // gives GONE, which also removes the view's space from the layout.
            if ((dirtyFlags & 0x60010L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsETFOption1 = null;
                    java.lang.Boolean viewmodelMIsETFOptionJavaLangObjectNull = null;

                    if (viewmodel != null) {
                        // read viewmodel.mIsETFOption
                        viewmodelMIsETFOption1 = viewmodel.mIsETFOption;
                    }
                    updateLiveDataRegistration(4, viewmodelMIsETFOption1);


                    if (viewmodelMIsETFOption1 != null) {
                        // read viewmodel.mIsETFOption.getValue()
                        viewmodelMIsETFOptionJavaLangObjectNull = viewmodelMIsETFOption1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsETFOption.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsETFOption = ViewDataBinding.safeUnbox(viewmodelMIsETFOptionJavaLangObjectNull);
                if((dirtyFlags & 0x60010L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsETFOption) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsETFOption.getValue()) ? View.VISIBLE : View.GONE
                viewmodelMIsETFOptionViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsETFOption) ? (View.VISIBLE) : (View.GONE));
            }
            // The last quantity goes to the panel's setNewVol below, in slot 5 and on bit 0x20.
            if ((dirtyFlags & 0x60020L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMLastQtyStr1 = null;

                    if (viewmodel != null) {
                        // read viewmodel.mLastQtyStr
                        viewmodelMLastQtyStr1 = viewmodel.mLastQtyStr;
                    }
                    updateLiveDataRegistration(5, viewmodelMLastQtyStr1);


                    if (viewmodelMLastQtyStr1 != null) {
                        // read viewmodel.mLastQtyStr.getValue()
                        viewmodelMLastQtyStrGetValue = viewmodelMLastQtyStr1.getValue();
                    }
            }
            // The open/cover row is shown only for a true value. False or null hides it with GONE.
            if ((dirtyFlags & 0x60040L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsCoverShow1 = null;
                    java.lang.Boolean viewmodelMIsCoverShowJavaLangObjectNull = null;

                    if (viewmodel != null) {
                        // read viewmodel.mIsCoverShow
                        viewmodelMIsCoverShow1 = viewmodel.mIsCoverShow;
                    }
                    updateLiveDataRegistration(6, viewmodelMIsCoverShow1);


                    if (viewmodelMIsCoverShow1 != null) {
                        // read viewmodel.mIsCoverShow.getValue()
                        viewmodelMIsCoverShowJavaLangObjectNull = viewmodelMIsCoverShow1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsCoverShow.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsCoverShow1 = ViewDataBinding.safeUnbox(viewmodelMIsCoverShowJavaLangObjectNull);
                if((dirtyFlags & 0x60040L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsCoverShow1) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsCoverShow.getValue()) ? View.VISIBLE : View.GONE
                viewmodelMIsCoverShowViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsCoverShow1) ? (View.VISIBLE) : (View.GONE));
            }
            // mSellQtyStr is written with setAskQty and mBuyQtyStr with setBidQty further down;
            // the two quantity slots are 7 and 1.
            if ((dirtyFlags & 0x60080L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMSellQtyStr1 = null;

                    if (viewmodel != null) {
                        // read viewmodel.mSellQtyStr
                        viewmodelMSellQtyStr1 = viewmodel.mSellQtyStr;
                    }
                    updateLiveDataRegistration(7, viewmodelMSellQtyStr1);


                    if (viewmodelMSellQtyStr1 != null) {
                        // read viewmodel.mSellQtyStr.getValue()
                        viewmodelMSellQtyStrGetValue = viewmodelMSellQtyStr1.getValue();
                    }
            }
            // The price text in slot 8 goes to the price EditText, not to the panel.
            if ((dirtyFlags & 0x60100L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMPriceStr1 = null;

                    if (viewmodel != null) {
                        // read viewmodel.mPriceStr
                        viewmodelMPriceStr1 = viewmodel.mPriceStr;
                    }
                    updateLiveDataRegistration(8, viewmodelMPriceStr1);


                    if (viewmodelMPriceStr1 != null) {
                        // read viewmodel.mPriceStr.getValue()
                        viewmodelMPriceStrGetValue = viewmodelMPriceStr1.getValue();
                    }
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMBuyPriceStr1 = null;

                    if (viewmodel != null) {
                        // read viewmodel.mBuyPriceStr
                        viewmodelMBuyPriceStr1 = viewmodel.mBuyPriceStr;
                    }
                    updateLiveDataRegistration(9, viewmodelMBuyPriceStr1);


                    if (viewmodelMBuyPriceStr1 != null) {
                        // read viewmodel.mBuyPriceStr.getValue()
                        viewmodelMBuyPriceStrGetValue = viewmodelMBuyPriceStr1.getValue();
                    }
            }
            // True picks the main red colour and the lock icon string, while false or null picks
            // the hint colour and the unlock string. Both are resolved from
            // esTradeContractWithSearchLock's resources.
            if ((dirtyFlags & 0x60800L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsLock1 = null;
                    java.lang.Boolean viewmodelMIsLockJavaLangObjectNull = null;

                    if (viewmodel != null) {
                        // read viewmodel.mIsLock
                        viewmodelMIsLock1 = viewmodel.mIsLock;
                    }
                    updateLiveDataRegistration(11, viewmodelMIsLock1);


                    if (viewmodelMIsLock1 != null) {
                        // read viewmodel.mIsLock.getValue()
                        viewmodelMIsLockJavaLangObjectNull = viewmodelMIsLock1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsLock.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsLock = ViewDataBinding.safeUnbox(viewmodelMIsLockJavaLangObjectNull);
                if((dirtyFlags & 0x60800L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsLock) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsLock.getValue()) ? es_theme_color_icon_main_red : es_theme_color_icon_hint_color
                viewmodelMIsLockColorMainRedColorHint = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsLock) ? (getColorFromResource(esTradeContractWithSearchLock, R.color.es_theme_color_icon_main_red)) : (getColorFromResource(esTradeContractWithSearchLock, R.color.es_theme_color_icon_hint_color)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsLock.getValue()) ? es_icon_lock : es_icon_unlock
                viewmodelMIsLockIconLockIconUnlock = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsLock) ? (esTradeContractWithSearchLock.getResources().getString(R.string.es_icon_lock)) : (esTradeContractWithSearchLock.getResources().getString(R.string.es_icon_unlock)));
            }
            // True picks the link icon string and the green colour, while false or null picks the
            // break icon and main red. Both resources come from esTradePriceLinkedIcon.
            if ((dirtyFlags & 0x61000L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsLink = null;
                    java.lang.Boolean viewmodelIsLinkJavaLangObjectNull = null;

                    if (viewmodel != null) {
                        // read viewmodel.isLink()
                        viewmodelIsLink = viewmodel.isLink();
                    }
                    updateLiveDataRegistration(12, viewmodelIsLink);


                    if (viewmodelIsLink != null) {
                        // read viewmodel.isLink().getValue()
                        viewmodelIsLinkJavaLangObjectNull = viewmodelIsLink.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLink().getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsLink = ViewDataBinding.safeUnbox(viewmodelIsLinkJavaLangObjectNull);
                if((dirtyFlags & 0x61000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsLink) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLink().getValue()) ? es_icon_link : es_icon_break
                viewmodelIsLinkIconLinkIconBreak = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsLink) ? (esTradePriceLinkedIcon.getResources().getString(com.zenbenia.ui.R.string.es_icon_link)) : (esTradePriceLinkedIcon.getResources().getString(com.zenbenia.ui.R.string.es_icon_break)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLink().getValue()) ? es_theme_color_text_setting_over_price_green : es_theme_color_icon_main_red
                viewmodelIsLinkColorGreenColorMainRed = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsLink) ? (getColorFromResource(esTradePriceLinkedIcon, com.zenbenia.ui.R.color.es_theme_color_text_setting_over_price_green)) : (getColorFromResource(esTradePriceLinkedIcon, com.zenbenia.ui.R.color.es_theme_color_icon_main_red)));
            }
            // The last price colour in slot 13, with null unboxed to 0, is passed to
            // setLastPriceColor.
            if ((dirtyFlags & 0x62000L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelMLastPriceColor1 = null;
                    java.lang.Integer viewmodelMLastPriceColorGetValue = null;

                    if (viewmodel != null) {
                        // read viewmodel.mLastPriceColor
                        viewmodelMLastPriceColor1 = viewmodel.mLastPriceColor;
                    }
                    updateLiveDataRegistration(13, viewmodelMLastPriceColor1);


                    if (viewmodelMLastPriceColor1 != null) {
                        // read viewmodel.mLastPriceColor.getValue()
                        viewmodelMLastPriceColorGetValue = viewmodelMLastPriceColor1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mLastPriceColor.getValue())
                    viewmodelMLastPriceColorSafeUnbox = ViewDataBinding.safeUnbox(viewmodelMLastPriceColorGetValue);
            }
            // Slot 14 pairs with bit 0x4000. The text reaches setLastPrice on the panel and may be
            // null.
            if ((dirtyFlags & 0x64000L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMLastPriceStr1 = null;

                    if (viewmodel != null) {
                        // read viewmodel.mLastPriceStr
                        viewmodelMLastPriceStr1 = viewmodel.mLastPriceStr;
                    }
                    updateLiveDataRegistration(14, viewmodelMLastPriceStr1);


                    if (viewmodelMLastPriceStr1 != null) {
                        // read viewmodel.mLastPriceStr.getValue()
                        viewmodelMLastPriceStrGetValue = viewmodelMLastPriceStr1.getValue();
                    }
            }
            // The hedge chooser's visibility follows mIsShowHedgeChoseBox: true gives VISIBLE,
            // anything else gives GONE.
            if ((dirtyFlags & 0x68000L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsShowHedgeChoseBox1 = null;
                    java.lang.Boolean viewmodelMIsShowHedgeChoseBoxJavaLangObjectNull = null;

                    if (viewmodel != null) {
                        // read viewmodel.mIsShowHedgeChoseBox
                        viewmodelMIsShowHedgeChoseBox1 = viewmodel.mIsShowHedgeChoseBox;
                    }
                    updateLiveDataRegistration(15, viewmodelMIsShowHedgeChoseBox1);


                    if (viewmodelMIsShowHedgeChoseBox1 != null) {
                        // read viewmodel.mIsShowHedgeChoseBox.getValue()
                        viewmodelMIsShowHedgeChoseBoxJavaLangObjectNull = viewmodelMIsShowHedgeChoseBox1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsShowHedgeChoseBox.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsShowHedgeChoseBox1 = ViewDataBinding.safeUnbox(viewmodelMIsShowHedgeChoseBoxJavaLangObjectNull);
                if((dirtyFlags & 0x68000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsShowHedgeChoseBox1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mIsShowHedgeChoseBox.getValue()) ? View.VISIBLE : View.GONE
                viewmodelMIsShowHedgeChoseBoxViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelMIsShowHedgeChoseBox1) ? (View.VISIBLE) : (View.GONE));
            }
            // True shows the keyboard-check icon string on mAddOneIconView, and false or null
            // shows the uncheck string. The text view next to the icon is not changed by this
            // value.
            if ((dirtyFlags & 0x70000L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsAddOne = null;
                    java.lang.Boolean viewmodelIsAddOneJavaLangObjectNull = null;

                    if (viewmodel != null) {
                        // read viewmodel.IsAddOne()
                        viewmodelIsAddOne = viewmodel.IsAddOne();
                    }
                    updateLiveDataRegistration(16, viewmodelIsAddOne);


                    if (viewmodelIsAddOne != null) {
                        // read viewmodel.IsAddOne().getValue()
                        viewmodelIsAddOneJavaLangObjectNull = viewmodelIsAddOne.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.IsAddOne().getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAddOne = ViewDataBinding.safeUnbox(viewmodelIsAddOneJavaLangObjectNull);
                if((dirtyFlags & 0x70000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAddOne) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.IsAddOne().getValue()) ? es_icon_keyboard_check : es_icon_keyboard_uncheck
                viewmodelIsAddOneIconKeyboardCheckIconKeyboardUncheck = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsAddOne) ? (mAddOneIconView.getResources().getString(com.zenbenia.ui.R.string.es_icon_keyboard_check)) : (mAddOneIconView.getResources().getString(com.zenbenia.ui.R.string.es_icon_keyboard_uncheck)));
            }
        }

        // Only the invalidateAll bit attaches listeners, so they are set after construction and on
        // each later invalidateAll. setViewmodel alone leaves them in place, which is enough
        // because the callbacks resolve mViewmodel at click time. mCallback8 is not attached here;
        // the 0x60000 block below attaches it together with its clickable state.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.esTradeBuyTextview.setOnClickListener(mCallback3);
            this.esTradeContractWithSearchLock.setOnClickListener(mCallback1);
            this.esTradeCoverTextview.setOnClickListener(mCallback7);
            this.esTradeHedgeType.setOnClickListener(mCallback5);
            this.esTradeOpenTextview.setOnClickListener(mCallback6);
            this.esTradePriceLinkedIcon.setOnClickListener(mCallback2);
            this.esTradeSellTextview.setOnClickListener(mCallback4);
            this.mAddOneIconView.setOnClickListener(mCallback9);
            this.mAddOneTextView.setOnClickListener(mCallback10);
        }
        // The colour and the text are written together, from the two values chosen by mIsLock.
        if ((dirtyFlags & 0x60800L) != 0) {

            this.esTradeContractWithSearchLock.setTextColor(viewmodelMIsLockColorMainRedColorHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esTradeContractWithSearchLock, viewmodelMIsLockIconLockIconUnlock);
        }
        // setOnClick attaches mCallback8 and sets the view's clickable state to isCoverTContract,
        // so for a contract that is not cover-T, or a null one, the view ignores taps. The add-one
        // row is shown only when isHKEXContract() is true.
        if ((dirtyFlags & 0x60000L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.esTradeCovertTextview, mCallback8, viewmodelContractIsCoverTContractSafeUnbox);
            this.esTradeTAddOneLl.setVisibility(viewmodelContractIsHKEXContractViewVISIBLEViewGONE);
        }
        // TextViewBindingAdapter.setText skips the write when the new text has the same contents
        // as the current text. An EditText the user is typing in is therefore not reset, and its
        // cursor does not jump, when the model echoes back an equal value.
        if ((dirtyFlags & 0x60100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esTradePriceEdittext, viewmodelMPriceStrGetValue);
        }
        // Each panel setter runs only when its own LiveData, the model or the whole binding
        // changed, so a single update of one LiveData rewrites only that one panel field.
        if ((dirtyFlags & 0x60020L) != 0) {

            this.mTradePanelView.setNewVol(viewmodelMLastQtyStrGetValue);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            this.mTradePanelView.setSellPriceColor(viewmodelMSellPriceColorSafeUnbox);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            this.esTradeOpenCoverLl.setVisibility(viewmodelMIsCoverShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            this.mTradePanelView.setLastPriceColor(viewmodelMLastPriceColorSafeUnbox);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            this.mTradePanelView.setLastPrice(viewmodelMLastPriceStrGetValue);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            this.esTradeEtfView.setVisibility(viewmodelMIsETFOptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            this.mTradePanelView.setAskQty(viewmodelMSellQtyStrGetValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            this.mTradePanelView.setBuyPriceColor(viewmodelMBuyPriceColorSafeUnbox);
        }
        // The linked icon's colour and text share bit 0x1000 and are always written as a pair.
        if ((dirtyFlags & 0x61000L) != 0) {

            this.esTradePriceLinkedIcon.setTextColor(viewmodelIsLinkColorGreenColorMainRed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esTradePriceLinkedIcon, viewmodelIsLinkIconLinkIconBreak);
        }
        // A GONE hedge view also cannot receive taps, so callback 5 fires only while the view is
        // visible.
        if ((dirtyFlags & 0x68000L) != 0) {

            this.esTradeHedgeType.setVisibility(viewmodelMIsShowHedgeChoseBoxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            this.mTradePanelView.setSellPrice(viewmodelMSellPriceStrGetValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            this.mTradePanelView.setBuyPrice(viewmodelMBuyPriceStrGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            this.mTradePanelView.setBidQty(viewmodelMBuyQtyStrGetValue);
        }
        // Only the icon text follows IsAddOne; mAddOneTextView keeps the text it got from the
        // layout.
        if ((dirtyFlags & 0x70000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddOneIconView, viewmodelIsAddOneIconKeyboardCheckIconKeyboardUncheck);
        }
        // Runs the included contract-search binding after this one, in the same pass, so both
        // update together. This call runs on every pass, even when none of this binding's own bits
        // was set.
        executeBindingsOn(esTradeContractWithSearch);
    }
    /**
     * Every mCallback lands here with its id. Each case copies mViewmodel into a local and, if it
     * is non-null, calls one action, so a tap before a model is set does nothing. Ids 9 and 10,
     * the add-one icon and its text, both call changeIsAddOne, so the pair acts as one tap target.
     */
    public final void _internalCallbackOnClick(int _internalCallbackNumInvalidated, android.view.View callbackArg_0) {
        switch(_internalCallbackNumInvalidated) {
            // Id 1 comes from the contract lock icon. If changeLockState updates mIsLock, the
            // change comes back through slot 11 to redraw the icon and its colour.
            case 1: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.changeLockState();
                }
                break;
            }
            // Id 2 comes from the price link icon. Any change the action makes to isLink() returns
            // through slot 12.
            case 2: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.changeLinkState();
                }
                break;
            }
            // Ids 3 and 4 come from the buy and sell text views and call the matching direction
            // action on the model.
            case 3: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.setBuyDirect();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.setSellDirect();
                }
                break;
            }
            // Id 5 is the hedge type view, whose visibility follows mIsShowHedgeChoseBox.
            case 5: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.changeHedge();
                }
                break;
            }
            // Ids 6 and 7 come from the open and cover text views, which sit in the row whose
            // visibility follows mIsCoverShow.
            case 6: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.setOpenDirect();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.setCoverDirect();
                }
                break;
            }
            // Id 8 arrives only while the cover-T view is clickable, and setOnClick ties that
            // state to the contract's isCoverTContract result.
            case 8: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.setCoverTDirect();
                }
                break;
            }
            // Ids 9 and 10 both toggle the add-one state. The new value returns through slot 16
            // and switches the icon string on mAddOneIconView.
            case 9: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.changeIsAddOne();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeTraditionalViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.changeIsAddOne();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
