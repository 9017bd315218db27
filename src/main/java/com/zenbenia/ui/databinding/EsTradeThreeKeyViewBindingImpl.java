/*
 * Binds a three-key trading layout to an EsTradeThreeKeyViewModel. It watches twenty-one LiveData
 * fields of the view model plus one included contract-search binding, and pushes their values into
 * the buy, sell and cover buttons, a quote panel, several rows that are shown or hidden, and a
 * lock icon. Each observed change or variable set only ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later snapshots and clears those bits, re-reads only the sources whose
 * bits are set, and updates only the matching views. Clicks on the lock icon and on two add-one
 * views come back through _internalCallbackOnClick and are forwarded to view-model methods.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

// Generated binding for the three-key quote and order view.
public class EsTradeThreeKeyViewBindingImpl extends EsTradeThreeKeyViewBinding implements com.zenbenia.ui.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: it sits inside binding slot 1 and is stored in slot 13.
     * The array size of 20 must equal the slot count passed to mapBindings in the public
     * constructor, or slot indices would not line up.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 14 through 19 so mapBindings
     * can still hand them to the base class as typed fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 20 covers indices 0 through 19. That is the highest index used below (19,
        // the short-cover text) plus one.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Puts the es_common_contract_with_search include under parent slot 1 and into slot 13.
        // This is why the private constructor casts bindings[1] to a RelativeLayout and
        // bindings[13] to EsCommonContractWithSearchBinding.
        sIncludes.setIncludes(1, 
            new String[] {"es_common_contract_with_search"},
            new int[] {13},
            new int[] {com.zenbenia.ui.R.layout.es_common_contract_with_search});
        // The slots assigned here (14 to 19) are filled by id lookup rather than by binding tag.
        // This class never sets values on those views; it only passes them to the base
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 14 becomes the EsHintEditView argument of the base constructor. Slots 15 and 16
        // below become its two EditText arguments.
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_hand_amount, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_price_edittext, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_protect_edit, 16);
        // Slot 17 is the LinearLayout passed last to the base constructor. Slots 18 and 19 are the
        // two TextViews around the cover long/short row.
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_three_key_ll, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_cover_long, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_trade_cover_short, 19);
    }
    // views
    @NonNull
    private final com.zenbenia.ui.trade.view.EsTradePanelView mboundView3;
    /**
     * The add-one icon view (slot 5). Its text switches between the keyboard check and uncheck
     * icon strings, and a click on it runs callback 2.
     */
    @NonNull
    private final com.zenbenia.ui.widget.icon.EsIconTextView mboundView5;
    /**
     * Slot 6 gets no bound value, only a click listener. Its click runs callback 3, which calls
     * the same view-model method as callback 2.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Callback with source id 2, attached to mboundView5. Like the other two, it forwards into
     * _internalCallbackOnClick with its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Callback with source id 3, attached to mboundView6. Ids 2 and 3 both end in changeIsAddOne,
     * so tapping either view toggles the same state.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    /**
     * Builds the binding from an already inflated root. mapBindings walks the view tree and fills
     * a 20-slot array using the tags, the include table and the id table above, and the private
     * constructor then unpacks that array.
     */
    public EsTradeThreeKeyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The value 22 passed up is the number of local observable field ids, 0 through 21. The base
     * class sizes its observer table from it, and it must agree with the cases in onFieldChange
     * and the ids used with updateLiveDataRegistration.
     */
    private EsTradeThreeKeyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 22
            , (com.zenbenia.ui.trade.EsTradeButtonPrimal) bindings[9]
            , (com.zenbenia.ui.trade.EsTradeButtonPrimal) bindings[11]
            , (com.zenbenia.ui.trade.EsTradeButtonPrimal) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding) bindings[13]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (com.zenbenia.ui.trade.view.EsTradeETFView) bindings[8]
            , (com.zenbenia.ui.widget.editview.EsHintEditView) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Clears the layout tags that mapBindings used to find each bound view, so that the views'
        // tags are left free after mapping.
        this.esTradeButtonBuy.setTag(null);
        this.esTradeButtonCover.setTag(null);
        this.esTradeButtonSell.setTag(null);
        this.esTradeConstrainLayout.setTag(null);
        this.esTradeContractChoseEdit.setTag(null);
        this.esTradeContractWithSearchLock.setTag(null);
        this.esTradeCoverLongShortLl.setTag(null);
        this.esTradeEtfView.setTag(null);
        this.esTradeProtectLl.setTag(null);
        this.esTradeTAddOneLl.setTag(null);
        // The base class does not take the three views bound in slots 3, 5 and 6, so they are kept
        // in this class's own final fields.
        this.mboundView3 = (com.zenbenia.ui.trade.view.EsTradePanelView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Marks the root so that the binding can later be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 1);
        // The integers 1, 2 and 3 given to each callback are the source ids matched by the switch
        // in _internalCallbackOnClick. Changing one here without changing the switch would route a
        // click to the wrong action.
        mCallback16 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.zenbenia.ui.generated.callback.OnClickListener(this, 3);
        // Queues the first full bind. This also replaces the all-ones initial value of mDirtyFlags
        // with the single invalidate-all bit 0x800000.
        invalidateAll();
    }

    /**
     * Forces every bound value, plus the click listeners, to be applied again on the next pass,
     * both here and in the included binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any bits already pending are dropped. Bit 0x800000 is
                // inside every read mask (each contains 0xc00000), so all sources are re-read
                // anyway. It is also the only bit that attaches the click listeners.
                mDirtyFlags = 0x800000L;
        }
        // The included binding keeps its own flags, so it is invalidated separately. Otherwise it
        // would not redraw on a full refresh.
        esTradeContractWithSearch.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // lead to a single pass.
        requestRebind();
    }

    /**
     * Reports work as pending when either this binding has dirty bits or the included binding
     * does. The lock guards only the read of this binding's flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change that is pending only in the include still counts, because executeBindings ends
        // by running the include's bindings.
        if (esTradeContractWithSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used with BR ids. Only BR.viewmodel is accepted; any other id leaves state
     * unchanged and returns false, so callers can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            // The cast throws ClassCastException if a caller passes an object of another type
            // under the viewmodel id.
            setViewmodel((com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 0x400000. Every read mask in executeBindings
     * includes 0xc00000, so the next pass re-reads all LiveData fields and the contract from the
     * new object, and moves each observer over to the new LiveData instances.
     */
    @Override
    public void setViewmodel(@Nullable com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // The field is written before the flag is set under the lock, so a pass that sees this
            // bit also sees the new view model.
            mDirtyFlags |= 0x400000L;
        }
        // Tells observers of this binding's own viewmodel property that it changed; this is
        // separate from refreshing the views.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * LiveData values reach this binding only while it has a lifecycle owner. The owner is passed
     * down to the include so that its LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        esTradeContractWithSearch.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change event from registered source localFieldId to its handler. The id is the one
     * given to updateLiveDataRegistration, or 1 for the include. Each handler sets bit 1 << id;
     * for example, id 12 (the sell button price) sets 0x1000. Unknown ids return false and mark
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMSellPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                // Id 1 is the included contract-search binding, not a LiveData field. Its bit is
                // left out of the 0xfffffd gate in executeBindings.
                return onChangeEsTradeContractWithSearch((com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding) object, fieldId);
            case 2 :
                return onChangeViewmodelMIsLock((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelMIsCoverLongAndShortShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelMBuyQtyStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelMSellPriceColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewmodelMBuyPriceColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewmodelMLastPriceColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewmodelMIsETFOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewmodelMLastPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelMLastQtyStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelMIsProtectPriceLLShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewmodelMSellButtonPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewmodelMBuyButtonPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewmodelMSellQtyStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelMCoverButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewmodelMIsCoverButtonShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewmodelMBuyPriceStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewmodelMSellButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewmodelMCoverButtonPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewmodelMBuyButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewmodelIsAddOne((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Reached only for ids outside 0 to 21; returning false tells the caller that no rebind is
        // needed.
        return false;
    }
    /**
     * Every handler below follows one rule: only an event with BR._all marks the bit and returns
     * true. Other field ids are ignored. Here bit 0x1 leads to re-reading the sell price string
     * for the quote panel.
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
    /**
     * Bit 0x2 alone does not pass the 0xfffffd gate in executeBindings. A change inside the
     * include therefore skips all view-model reads, and the include is refreshed only by
     * executeBindingsOn at the end of the pass.
     */
    private boolean onChangeEsTradeContractWithSearch(com.zenbenia.ui.databinding.EsCommonContractWithSearchBinding EsTradeContractWithSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both the text and the color of the lock icon; both are recomputed from the
     * same boolean.
     */
    private boolean onChangeViewmodelMIsLock(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 switches the cover long/short row between VISIBLE and GONE.
     */
    private boolean onChangeViewmodelMIsCoverLongAndShortShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsCoverLongAndShortShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the quote panel's bid quantity from mBuyQtyStr.
     */
    private boolean onChangeViewmodelMBuyQtyStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMBuyQtyStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes the panel's sell price color from an Integer LiveData.
     */
    private boolean onChangeViewmodelMSellPriceColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelMSellPriceColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the panel's buy price color.
     */
    private boolean onChangeViewmodelMBuyPriceColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelMBuyPriceColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the panel's last price color.
     */
    private boolean onChangeViewmodelMLastPriceColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelMLastPriceColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 shows or hides the ETF view.
     */
    private boolean onChangeViewmodelMIsETFOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsETFOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the panel's last price text.
     */
    private boolean onChangeViewmodelMLastPriceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMLastPriceStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 sends mLastQtyStr to the panel's setNewVol.
     */
    private boolean onChangeViewmodelMLastQtyStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMLastQtyStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 shows or hides the protect-price row.
     */
    private boolean onChangeViewmodelMIsProtectPriceLLShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsProtectPriceLLShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 sets the price text on the sell button.
     */
    private boolean onChangeViewmodelMSellButtonPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMSellButtonPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 sets the price text on the buy button.
     */
    private boolean onChangeViewmodelMBuyButtonPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMBuyButtonPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 sends mSellQtyStr to the panel's setAskQty.
     */
    private boolean onChangeViewmodelMSellQtyStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMSellQtyStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 sets the cover button's title.
     */
    private boolean onChangeViewmodelMCoverButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMCoverButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 shows or hides the cover button itself.
     */
    private boolean onChangeViewmodelMIsCoverButtonShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelMIsCoverButtonShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 refreshes the panel's buy price text.
     */
    private boolean onChangeViewmodelMBuyPriceStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMBuyPriceStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 sets the sell button's title.
     */
    private boolean onChangeViewmodelMSellButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMSellButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 sets the cover button's price text.
     */
    private boolean onChangeViewmodelMCoverButtonPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMCoverButtonPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 sets the buy button's title. Its read mask is 0xd00000, that is 0x100000 OR
     * 0xc00000.
     */
    private boolean onChangeViewmodelMBuyButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMBuyButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 switches the add-one icon text. Its LiveData comes from the IsAddOne() method
     * rather than from a field, and its read mask is 0xe00000.
     */
    private boolean onChangeViewmodelIsAddOne(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsAddOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, for every dirty source, it re-reads the LiveData from the view
     * model, re-registers its observer and unboxes the value into a local. Second, it pushes each
     * local into its view under the same mask. The include's bindings run last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits, and those lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, false, 0) are what the views receive when the view model or one of
        // its LiveData fields is null, for example right after construction when no view model is
        // set.
        java.lang.String viewmodelMSellPriceStr0GetValue = null;
        java.lang.String viewmodelMBuyQtyStr0GetValue = null;
        java.lang.Boolean viewmodelIsAddOneGetValue = null;
        java.lang.String viewmodelMSellButtonTitle0GetValue = null;
        java.lang.String viewmodelMLastPriceStr0GetValue = null;
        java.lang.String esTradeContractWithSearchLockAndroidStringEsIconUnlockESTradeContractWithSearchLockAndroidStringEsIconLock = null;
        java.lang.String viewmodelMSellButtonPriceGetValue = null;
        java.lang.String viewmodelMBuyButtonTitle0GetValue = null;
        java.lang.Boolean viewmodelMIsCoverLongAndShortShowGetValue = null;
        boolean viewmodelMIsCoverLongAndShortShowGetValueBoolean = false;
        int viewmodelMIsCoverLongAndShortShowBooleanTrueViewVISIBLEViewGONE = 0;
        int esTradeContractWithSearchLockAndroidColorEsThemeColorIconMainRedEsTradeContractWithSearchLockAndroidColorEsThemeColorIconHintColor = 0;
        java.lang.String viewmodelMBuyPriceStr0GetValue = null;
        java.lang.String viewmodelMCoverButtonTitle0GetValue = null;
        java.lang.String viewmodelMSellQtyStr0GetValue = null;
        int viewmodelMBuyPriceColorInt0 = 0;
        java.lang.Boolean viewmodelMIsETFOptionGetValue = null;
        boolean viewmodelMIsETFOptionGetValueBoolean = false;
        int contractIsHKEXContractBooleanTrueViewVISIBLEViewGONE = 0;
        int viewmodelMIsProtectPriceLLShowGetValueBooleanTrueViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewmodelMIsLockGetValue = null;
        java.lang.String viewmodelMCoverButtonPriceGetValue = null;
        int viewmodelMIsETFOptionGetValueBooleanTrueViewVISIBLEViewGONE = 0;
        java.lang.Integer viewmodelMBuyPriceColorGetValue = null;
        boolean viewmodelMIsLockGetValueBoolean = false;
        java.lang.String viewmodelMLastQtyStr0GetValue = null;
        boolean viewmodelIsAddOneGetValueBoolean = false;
        java.lang.String viewmodelIsAddOneGetValueBooleanESIconKeyboardCheckESIconKeyboardUncheck = null;
        int viewmodelMSellPriceColorInt0 = 0;
        java.lang.String viewmodelMBuyButtonPriceGetValue = null;
        java.lang.Integer viewmodelMSellPriceColorGetValue = null;
        int viewmodelMIsCoverButtonShowBooleanTrueViewVISIBLEViewGONE = 0;
        boolean contractIsHKEXContract = false;
        // The view model is read once into a local, so a concurrent setViewmodel cannot change the
        // source halfway through a pass.
        com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel viewmodel = mViewmodel;
        java.lang.Boolean viewmodelMIsCoverButtonShowGetValue = null;
        boolean viewmodelMIsCoverButtonShowGetValueBoolean = false;
        int viewmodelMLastPriceColorInt0 = 0;
        java.lang.Integer viewmodelMLastPriceColorGetValue = null;
        java.lang.Boolean viewmodelMIsProtectPriceLLShowGetValue = null;
        boolean viewmodelMIsProtectPriceLLShowGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMSellPriceStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsAddOne = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsLock = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsCoverLongAndShortShow = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMBuyQtyStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelMSellPriceColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelMBuyPriceColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelMLastPriceColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsETFOption = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMLastPriceStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMLastQtyStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsProtectPriceLLShow = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMSellButtonPrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMBuyButtonPrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMSellQtyStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMCoverButtonTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelMIsCoverButtonShow = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMBuyPriceStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMSellButtonTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMCoverButtonPrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMBuyButtonTitle = null;
        com.zenbenia.data.bean.quote.Contract viewmodelContract = null;

        // 0xfffffd is bits 0 to 23 except bit 1 (the include). For example, flags of 0x2 give 0x2
        // & 0xfffffd = 0, so every read is skipped. Flags of 0x10 pass, and only the bid-quantity
        // block below runs.
        if ((dirtyFlags & 0xfffffdL) != 0) {


                // Every read block tests its own bit together with 0xc00000 (a view-model change
                // or invalidate-all). Here 0xc00001 is bit 0, the sell price string.
                if ((dirtyFlags & 0xc00001L) != 0) {
                        // With a null view model the LiveData local stays null. The registration
                        // below then drops any observer held for id 0.
                        if (viewmodel != null) {
                            // read viewmodel.mSellPriceStr
                            viewmodelMSellPriceStr = viewmodel.mSellPriceStr;
                        }
                    // Registration comes before the read. It points local id 0 at the current
                    // LiveData instance, replacing an older one from a previous view model, so
                    // later changes to that instance reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewmodelMSellPriceStr);


                    // A null LiveData leaves the string null, and the panel then receives null as
                    // the sell price.
                    if (viewmodelMSellPriceStr != null) {
                        // read viewmodel.mSellPriceStr.getValue()
                        viewmodelMSellPriceStr0GetValue = viewmodelMSellPriceStr.getValue();
                    }
                }
                // Lock block: one boolean chooses both the icon string and its color. It runs on
                // bit 0x4 or on a view-model change or invalidate-all.
                if ((dirtyFlags & 0xc00004L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mIsLock
                            viewmodelMIsLock = viewmodel.mIsLock;
                        }
                    updateLiveDataRegistration(2, viewmodelMIsLock);


                    if (viewmodelMIsLock != null) {
                        // read viewmodel.mIsLock.getValue()
                        viewmodelMIsLockGetValue = viewmodelMIsLock.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing or unset lock value
                    // shows the unlock icon in the hint color.
                    viewmodelMIsLockGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMIsLockGetValue);
                // Records which branch was taken by setting one of two extra bits in the local
                // copy of the flags. These bits are never written back to mDirtyFlags.
                if((dirtyFlags & 0xc00004L) != 0) {
                    if(viewmodelMIsLockGetValueBoolean) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read viewmodelMIsLock.getValue() ? @string/es_icon_lock : @string/es_icon_unlock
                    esTradeContractWithSearchLockAndroidStringEsIconUnlockESTradeContractWithSearchLockAndroidStringEsIconLock = ((viewmodelMIsLockGetValueBoolean) ? (esTradeContractWithSearchLock.getResources().getString(com.zenbenia.ui.R.string.es_icon_lock)) : (esTradeContractWithSearchLock.getResources().getString(com.zenbenia.ui.R.string.es_icon_unlock)));
                    // read viewmodelMIsLock.getValue() ? @color/es_theme_color_icon_main_red : @color/es_theme_color_icon_hint_color
                    esTradeContractWithSearchLockAndroidColorEsThemeColorIconMainRedEsTradeContractWithSearchLockAndroidColorEsThemeColorIconHintColor = ((viewmodelMIsLockGetValueBoolean) ? (getColorFromResource(esTradeContractWithSearchLock, com.zenbenia.ui.R.color.es_theme_color_icon_main_red)) : (getColorFromResource(esTradeContractWithSearchLock, com.zenbenia.ui.R.color.es_theme_color_icon_hint_color)));
                }
                // Visibility of the cover long/short row, read on bit 0x8 or on 0xc00000.
                if ((dirtyFlags & 0xc00008L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mIsCoverLongAndShortShow
                            viewmodelMIsCoverLongAndShortShow = viewmodel.mIsCoverLongAndShortShow;
                        }
                    updateLiveDataRegistration(3, viewmodelMIsCoverLongAndShortShow);


                    if (viewmodelMIsCoverLongAndShortShow != null) {
                        // read viewmodel.mIsCoverLongAndShortShow.getValue()
                        viewmodelMIsCoverLongAndShortShowGetValue = viewmodelMIsCoverLongAndShortShow.getValue();
                    }


                    // A null value unboxes to false, which maps to GONE below.
                    viewmodelMIsCoverLongAndShortShowGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMIsCoverLongAndShortShowGetValue);
                if((dirtyFlags & 0xc00008L) != 0) {
                    if(viewmodelMIsCoverLongAndShortShowGetValueBoolean) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                        // read viewmodel.mIsCoverLongAndShortShow.getValue() ? View.VISIBLE : View.GONE
                        viewmodelMIsCoverLongAndShortShowBooleanTrueViewVISIBLEViewGONE = ((viewmodelMIsCoverLongAndShortShowGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Bid-quantity string, read on bit 0x10. It needs no unboxing because the panel
                // takes the String directly.
                if ((dirtyFlags & 0xc00010L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mBuyQtyStr
                            viewmodelMBuyQtyStr = viewmodel.mBuyQtyStr;
                        }
                    updateLiveDataRegistration(4, viewmodelMBuyQtyStr);


                    if (viewmodelMBuyQtyStr != null) {
                        // read viewmodel.mBuyQtyStr.getValue()
                        viewmodelMBuyQtyStr0GetValue = viewmodelMBuyQtyStr.getValue();
                    }
                }
                // Sell price color, read on bit 0x20.
                if ((dirtyFlags & 0xc00020L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mSellPriceColor
                            viewmodelMSellPriceColor = viewmodel.mSellPriceColor;
                        }
                    updateLiveDataRegistration(5, viewmodelMSellPriceColor);


                    if (viewmodelMSellPriceColor != null) {
                        // read viewmodel.mSellPriceColor.getValue()
                        viewmodelMSellPriceColorGetValue = viewmodelMSellPriceColor.getValue();
                    }


                    // A null Integer unboxes to 0, which as a color int is fully transparent.
                    viewmodelMSellPriceColorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMSellPriceColorGetValue);
                }
                // The contract is a plain getter, not LiveData, so it is read only when the view
                // model is replaced or everything is invalidated. A change of contract inside the
                // same view model does not update the add-one row until one of those happens.
                if ((dirtyFlags & 0xc00000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.getContract()
                            viewmodelContract = viewmodel.getContract();
                        }


                        // A null contract leaves the flag false, so the add-one row is hidden.
                        if (viewmodelContract != null) {
                            // read viewmodel.getContract().isHKEXContract()
                            contractIsHKEXContract = viewmodelContract.isHKEXContract();
                        }
                    contractIsHKEXContract = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(contractIsHKEXContract));
                // Marks the chosen branch in the local copy of the flags only. Only the visibility
                // computed next is used later in this pass.
                if((dirtyFlags & 0xc00000L) != 0) {
                    if(contractIsHKEXContract) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                        // read viewmodel.getContract().isHKEXContract() ? View.VISIBLE : View.GONE
                        contractIsHKEXContractBooleanTrueViewVISIBLEViewGONE = ((contractIsHKEXContract) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Buy price color, read on bit 0x40; a null value becomes 0.
                if ((dirtyFlags & 0xc00040L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mBuyPriceColor
                            viewmodelMBuyPriceColor = viewmodel.mBuyPriceColor;
                        }
                    updateLiveDataRegistration(6, viewmodelMBuyPriceColor);


                    if (viewmodelMBuyPriceColor != null) {
                        // read viewmodel.mBuyPriceColor.getValue()
                        viewmodelMBuyPriceColorGetValue = viewmodelMBuyPriceColor.getValue();
                    }


                    viewmodelMBuyPriceColorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMBuyPriceColorGetValue);
                }
                // Last price color, read on bit 0x80; a null value becomes 0.
                if ((dirtyFlags & 0xc00080L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mLastPriceColor
                            viewmodelMLastPriceColor = viewmodel.mLastPriceColor;
                        }
                    updateLiveDataRegistration(7, viewmodelMLastPriceColor);


                    if (viewmodelMLastPriceColor != null) {
                        // read viewmodel.mLastPriceColor.getValue()
                        viewmodelMLastPriceColorGetValue = viewmodelMLastPriceColor.getValue();
                    }


                    viewmodelMLastPriceColorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMLastPriceColorGetValue);
                }
                // ETF option flag, read on bit 0x100. It is turned into VISIBLE or GONE for the
                // ETF view.
                if ((dirtyFlags & 0xc00100L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mIsETFOption
                            viewmodelMIsETFOption = viewmodel.mIsETFOption;
                        }
                    updateLiveDataRegistration(8, viewmodelMIsETFOption);


                    if (viewmodelMIsETFOption != null) {
                        // read viewmodel.mIsETFOption.getValue()
                        viewmodelMIsETFOptionGetValue = viewmodelMIsETFOption.getValue();
                    }


                    // A null Boolean becomes false, so the ETF view is GONE until the LiveData
                    // holds true.
                    viewmodelMIsETFOptionGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMIsETFOptionGetValue);
                if((dirtyFlags & 0xc00100L) != 0) {
                    if(viewmodelMIsETFOptionGetValueBoolean) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                        // read viewmodel.mIsETFOption.getValue() ? View.VISIBLE : View.GONE
                        viewmodelMIsETFOptionGetValueBooleanTrueViewVISIBLEViewGONE = ((viewmodelMIsETFOptionGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Last price string, read on bit 0x200.
                if ((dirtyFlags & 0xc00200L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mLastPriceStr
                            viewmodelMLastPriceStr = viewmodel.mLastPriceStr;
                        }
                    updateLiveDataRegistration(9, viewmodelMLastPriceStr);


                    if (viewmodelMLastPriceStr != null) {
                        // read viewmodel.mLastPriceStr.getValue()
                        viewmodelMLastPriceStr0GetValue = viewmodelMLastPriceStr.getValue();
                    }
                }
                // Last quantity string, read on bit 0x400. It is later shown through setNewVol.
                if ((dirtyFlags & 0xc00400L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mLastQtyStr
                            viewmodelMLastQtyStr = viewmodel.mLastQtyStr;
                        }
                    updateLiveDataRegistration(10, viewmodelMLastQtyStr);


                    if (viewmodelMLastQtyStr != null) {
                        // read viewmodel.mLastQtyStr.getValue()
                        viewmodelMLastQtyStr0GetValue = viewmodelMLastQtyStr.getValue();
                    }
                }
                // Protect-price row flag, read on bit 0x800.
                if ((dirtyFlags & 0xc00800L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mIsProtectPriceLLShow
                            viewmodelMIsProtectPriceLLShow = viewmodel.mIsProtectPriceLLShow;
                        }
                    updateLiveDataRegistration(11, viewmodelMIsProtectPriceLLShow);


                    if (viewmodelMIsProtectPriceLLShow != null) {
                        // read viewmodel.mIsProtectPriceLLShow.getValue()
                        viewmodelMIsProtectPriceLLShowGetValue = viewmodelMIsProtectPriceLLShow.getValue();
                    }


                    // A null value becomes false, which hides the protect row.
                    viewmodelMIsProtectPriceLLShowGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMIsProtectPriceLLShowGetValue);
                if((dirtyFlags & 0xc00800L) != 0) {
                    if(viewmodelMIsProtectPriceLLShowGetValueBoolean) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                        // read viewmodel.mIsProtectPriceLLShow.getValue() ? View.VISIBLE : View.GONE
                        viewmodelMIsProtectPriceLLShowGetValueBooleanTrueViewVISIBLEViewGONE = ((viewmodelMIsProtectPriceLLShowGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Sell button price, read on bit 0x1000.
                if ((dirtyFlags & 0xc01000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mSellButtonPrice
                            viewmodelMSellButtonPrice = viewmodel.mSellButtonPrice;
                        }
                    updateLiveDataRegistration(12, viewmodelMSellButtonPrice);


                    if (viewmodelMSellButtonPrice != null) {
                        // read viewmodel.mSellButtonPrice.getValue()
                        viewmodelMSellButtonPriceGetValue = viewmodelMSellButtonPrice.getValue();
                    }
                }
                // Buy button price, read on bit 0x2000.
                if ((dirtyFlags & 0xc02000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mBuyButtonPrice
                            viewmodelMBuyButtonPrice = viewmodel.mBuyButtonPrice;
                        }
                    updateLiveDataRegistration(13, viewmodelMBuyButtonPrice);


                    if (viewmodelMBuyButtonPrice != null) {
                        // read viewmodel.mBuyButtonPrice.getValue()
                        viewmodelMBuyButtonPriceGetValue = viewmodelMBuyButtonPrice.getValue();
                    }
                }
                // Sell quantity, read on bit 0x4000. It feeds the panel's ask quantity.
                if ((dirtyFlags & 0xc04000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mSellQtyStr
                            viewmodelMSellQtyStr = viewmodel.mSellQtyStr;
                        }
                    updateLiveDataRegistration(14, viewmodelMSellQtyStr);


                    if (viewmodelMSellQtyStr != null) {
                        // read viewmodel.mSellQtyStr.getValue()
                        viewmodelMSellQtyStr0GetValue = viewmodelMSellQtyStr.getValue();
                    }
                }
                // Cover button title, read on bit 0x8000.
                if ((dirtyFlags & 0xc08000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mCoverButtonTitle
                            viewmodelMCoverButtonTitle = viewmodel.mCoverButtonTitle;
                        }
                    updateLiveDataRegistration(15, viewmodelMCoverButtonTitle);


                    if (viewmodelMCoverButtonTitle != null) {
                        // read viewmodel.mCoverButtonTitle.getValue()
                        viewmodelMCoverButtonTitle0GetValue = viewmodelMCoverButtonTitle.getValue();
                    }
                }
                // Cover button visibility, read on bit 0x10000.
                if ((dirtyFlags & 0xc10000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mIsCoverButtonShow
                            viewmodelMIsCoverButtonShow = viewmodel.mIsCoverButtonShow;
                        }
                    updateLiveDataRegistration(16, viewmodelMIsCoverButtonShow);


                    if (viewmodelMIsCoverButtonShow != null) {
                        // read viewmodel.mIsCoverButtonShow.getValue()
                        viewmodelMIsCoverButtonShowGetValue = viewmodelMIsCoverButtonShow.getValue();
                    }


                    // A null value becomes false, so the cover button is GONE until the LiveData
                    // is true.
                    viewmodelMIsCoverButtonShowGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMIsCoverButtonShowGetValue);
                if((dirtyFlags & 0xc10000L) != 0) {
                    if(viewmodelMIsCoverButtonShowGetValueBoolean) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                        // read viewmodel.mIsCoverButtonShow.getValue() ? View.VISIBLE : View.GONE
                        viewmodelMIsCoverButtonShowBooleanTrueViewVISIBLEViewGONE = ((viewmodelMIsCoverButtonShowGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Buy price string, read on bit 0x20000.
                if ((dirtyFlags & 0xc20000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mBuyPriceStr
                            viewmodelMBuyPriceStr = viewmodel.mBuyPriceStr;
                        }
                    updateLiveDataRegistration(17, viewmodelMBuyPriceStr);


                    if (viewmodelMBuyPriceStr != null) {
                        // read viewmodel.mBuyPriceStr.getValue()
                        viewmodelMBuyPriceStr0GetValue = viewmodelMBuyPriceStr.getValue();
                    }
                }
                // Sell button title, read on bit 0x40000.
                if ((dirtyFlags & 0xc40000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mSellButtonTitle
                            viewmodelMSellButtonTitle = viewmodel.mSellButtonTitle;
                        }
                    updateLiveDataRegistration(18, viewmodelMSellButtonTitle);


                    if (viewmodelMSellButtonTitle != null) {
                        // read viewmodel.mSellButtonTitle.getValue()
                        viewmodelMSellButtonTitle0GetValue = viewmodelMSellButtonTitle.getValue();
                    }
                }
                // Cover button price, read on bit 0x80000.
                if ((dirtyFlags & 0xc80000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mCoverButtonPrice
                            viewmodelMCoverButtonPrice = viewmodel.mCoverButtonPrice;
                        }
                    updateLiveDataRegistration(19, viewmodelMCoverButtonPrice);


                    if (viewmodelMCoverButtonPrice != null) {
                        // read viewmodel.mCoverButtonPrice.getValue()
                        viewmodelMCoverButtonPriceGetValue = viewmodelMCoverButtonPrice.getValue();
                    }
                }
                // Buy button title, read on bit 0x100000 or 0xc00000.
                if ((dirtyFlags & 0xd00000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.mBuyButtonTitle
                            viewmodelMBuyButtonTitle = viewmodel.mBuyButtonTitle;
                        }
                    updateLiveDataRegistration(20, viewmodelMBuyButtonTitle);


                    if (viewmodelMBuyButtonTitle != null) {
                        // read viewmodel.mBuyButtonTitle.getValue()
                        viewmodelMBuyButtonTitle0GetValue = viewmodelMBuyButtonTitle.getValue();
                    }
                }
                // Add-one state, read on bit 0x200000 or 0xc00000. Its LiveData comes from
                // IsAddOne() on each pass, so whatever instance that method returns is the one
                // observed under id 21.
                if ((dirtyFlags & 0xe00000L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.IsAddOne()
                            viewmodelIsAddOne = viewmodel.IsAddOne();
                        }
                    updateLiveDataRegistration(21, viewmodelIsAddOne);


                    if (viewmodelIsAddOne != null) {
                        // read viewmodel.IsAddOne().getValue()
                        viewmodelIsAddOneGetValue = viewmodelIsAddOne.getValue();
                    }


                    // A null value becomes false, so the view shows the keyboard uncheck icon.
                    viewmodelIsAddOneGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsAddOneGetValue);
                if((dirtyFlags & 0xe00000L) != 0) {
                    if(viewmodelIsAddOneGetValueBoolean) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                        // read viewmodel.IsAddOne().getValue() ? @string/es_icon_keyboard_check : @string/es_icon_keyboard_uncheck
                        viewmodelIsAddOneGetValueBooleanESIconKeyboardCheckESIconKeyboardUncheck = ((viewmodelIsAddOneGetValueBoolean) ? (mboundView5.getResources().getString(com.zenbenia.ui.R.string.es_icon_keyboard_check)) : (mboundView5.getResources().getString(com.zenbenia.ui.R.string.es_icon_keyboard_uncheck)));
                }
        }

        // Apply phase. Each view is written under exactly the mask of the block that computed its
        // value; writing under another mask would push the null or 0 defaults over current values.
        // Here 0xc02000 matches the buy button price read.
        if ((dirtyFlags & 0xc02000L) != 0) {
            esTradeButtonBuy.setPrice(viewmodelMBuyButtonPriceGetValue);
        }
        // Uses 0xd00000, the same mask as the buy button title read.
        if ((dirtyFlags & 0xd00000L) != 0) {
            esTradeButtonBuy.setTitle(viewmodelMBuyButtonTitle0GetValue);
        }
        // Cover button visibility, applied with the cover-show read mask.
        if ((dirtyFlags & 0xc10000L) != 0) {
            esTradeButtonCover.setVisibility(viewmodelMIsCoverButtonShowBooleanTrueViewVISIBLEViewGONE);
        }
        // Cover price, applied under 0xc80000 to match its read.
        if ((dirtyFlags & 0xc80000L) != 0) {
            esTradeButtonCover.setPrice(viewmodelMCoverButtonPriceGetValue);
        }
        // Cover title, applied under 0xc08000.
        if ((dirtyFlags & 0xc08000L) != 0) {
            esTradeButtonCover.setTitle(viewmodelMCoverButtonTitle0GetValue);
        }
        // Sell button price, applied under 0xc01000.
        if ((dirtyFlags & 0xc01000L) != 0) {
            esTradeButtonSell.setPrice(viewmodelMSellButtonPriceGetValue);
        }
        // Sell button title, applied under 0xc40000.
        if ((dirtyFlags & 0xc40000L) != 0) {
            esTradeButtonSell.setTitle(viewmodelMSellButtonTitle0GetValue);
        }
        // Listeners are attached only when the invalidate-all bit is set. That happens on the
        // first pass after construction and after each invalidateAll, not on view-model changes,
        // which is enough because the callbacks read mViewmodel when clicked.
        if ((dirtyFlags & 0x800000L) != 0) {
            this.esTradeContractWithSearchLock.setOnClickListener(mCallback15);
            this.mboundView5.setOnClickListener(mCallback16);
            this.mboundView6.setOnClickListener(mCallback17);
        }
        // The lock icon's text and color are applied together, from the one boolean read under
        // 0xc00004.
        if ((dirtyFlags & 0xc00004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.esTradeContractWithSearchLock, esTradeContractWithSearchLockAndroidStringEsIconUnlockESTradeContractWithSearchLockAndroidStringEsIconLock);
            this.esTradeContractWithSearchLock.setTextColor(esTradeContractWithSearchLockAndroidColorEsThemeColorIconMainRedEsTradeContractWithSearchLockAndroidColorEsThemeColorIconHintColor);
        }
        // Cover long/short row visibility, under 0xc00008.
        if ((dirtyFlags & 0xc00008L) != 0) {
            this.esTradeCoverLongShortLl.setVisibility(viewmodelMIsCoverLongAndShortShowBooleanTrueViewVISIBLEViewGONE);
        }
        // ETF view visibility, under 0xc00100.
        if ((dirtyFlags & 0xc00100L) != 0) {
            this.esTradeEtfView.setVisibility(viewmodelMIsETFOptionGetValueBooleanTrueViewVISIBLEViewGONE);
        }
        // Protect row visibility, under 0xc00800.
        if ((dirtyFlags & 0xc00800L) != 0) {
            this.esTradeProtectLl.setVisibility(viewmodelMIsProtectPriceLLShowGetValueBooleanTrueViewVISIBLEViewGONE);
        }
        // The add-one row uses only 0xc00000 because its source, the contract, has no LiveData bit
        // of its own.
        if ((dirtyFlags & 0xc00000L) != 0) {
            this.esTradeTAddOneLl.setVisibility(contractIsHKEXContractBooleanTrueViewVISIBLEViewGONE);
        }
        // The panel's ask quantity comes from the sell quantity LiveData (bit 0x4000).
        if ((dirtyFlags & 0xc04000L) != 0) {
            this.mboundView3.setAskQty(viewmodelMSellQtyStr0GetValue);
        }
        // The panel's bid quantity comes from the buy quantity LiveData (bit 0x10).
        if ((dirtyFlags & 0xc00010L) != 0) {
            this.mboundView3.setBidQty(viewmodelMBuyQtyStr0GetValue);
        }
        // Buy price text on the panel, under 0xc20000.
        if ((dirtyFlags & 0xc20000L) != 0) {
            this.mboundView3.setBuyPrice(viewmodelMBuyPriceStr0GetValue);
        }
        // Buy price color on the panel, under 0xc00040; a null color arrives as 0.
        if ((dirtyFlags & 0xc00040L) != 0) {
            this.mboundView3.setBuyPriceColor(viewmodelMBuyPriceColorInt0);
        }
        // Last price text on the panel, under 0xc00200.
        if ((dirtyFlags & 0xc00200L) != 0) {
            this.mboundView3.setLastPrice(viewmodelMLastPriceStr0GetValue);
        }
        // Last price color on the panel, under 0xc00080.
        if ((dirtyFlags & 0xc00080L) != 0) {
            this.mboundView3.setLastPriceColor(viewmodelMLastPriceColorInt0);
        }
        // The last-quantity LiveData drives the panel's setNewVol.
        if ((dirtyFlags & 0xc00400L) != 0) {
            this.mboundView3.setNewVol(viewmodelMLastQtyStr0GetValue);
        }
        // Sell price text on the panel, under 0xc00001.
        if ((dirtyFlags & 0xc00001L) != 0) {
            this.mboundView3.setSellPrice(viewmodelMSellPriceStr0GetValue);
        }
        // Sell price color on the panel, under 0xc00020.
        if ((dirtyFlags & 0xc00020L) != 0) {
            this.mboundView3.setSellPriceColor(viewmodelMSellPriceColorInt0);
        }
        // Add-one icon text on mboundView5, under 0xe00000, to match its read block.
        if ((dirtyFlags & 0xe00000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelIsAddOneGetValueBooleanESIconKeyboardCheckESIconKeyboardUncheck);
        }
        // Runs the included binding after this one, whatever the flags were, so changes inside the
        // include (bit 0x2) are still applied.
        executeBindingsOn(esTradeContractWithSearch);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the source id given to each generated listener: 1 is the lock icon, and 2
        // and 3 are the two add-one views.
        switch(sourceId) {
            // Lock icon click: toggles the lock through the view model. The icon itself is
            // refreshed only once mIsLock changes and bit 0x4 triggers a pass.
            case 1: {
                // localize variables for thread safety
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;


                // A click that comes before any view model is set, or after it is set to null,
                // does nothing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.changeLockState();
                }
                break;
            }
            // Add-one icon click (mboundView5).
            case 2: {
                // localize variables for thread safety
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;


                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // The icon text follows only after the view model updates the LiveData from
                    // IsAddOne(), which triggers bit 0x200000.
                    viewmodel.changeIsAddOne();
                }
                break;
            }
            // Click on mboundView6. It has the same effect as case 2, so either view toggles the
            // add-one state.
            case 3: {
                // localize variables for thread safety
                // viewmodel
                com.zenbenia.ui.trade.view.EsTradeThreeKeyViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;


                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // Same call as case 2, guarded by the same null check on the local copy of the
                    // view model.
                    viewmodel.changeIsAddOne();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
