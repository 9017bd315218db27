/*
 * Binds an EsToolbarViewModel to a toolbar layout using Android Data Binding; the layout has icon
 * text views, a marquee title and a few linear layouts. The model arrives through
 * setToolbarViewModel or setVariable, which mark dirty bits in mDirtyFlags and ask for a rebind.
 * Its observable fields are watched through updateRegistration, and their change callbacks reach
 * onFieldChange, which sets one bit per field. executeBindings later takes and clears those bits
 * under the object's lock, re-reads only the fields whose bits are set, and pushes texts,
 * visibilities and click listeners onto the views. Bit 14 (new model) and bit 15 (full
 * invalidation) are part of every mask, so either one refreshes every bound view.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;
import com.zenbenia.ui.R;

/**
 * DataBinder for zenbenia ui toolbar
 */
public class EsBaseToolbarBindingImpl extends EsBaseToolbarBinding  {

    /**
     * No included layouts, so mapBindings collects only the tagged views and the ids listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are located by id instead of by a binding tag. Each value is the slot the view
     * takes in the bindings array, and slots 0 to 8 are left for the other views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 9 to 12 must stay below the array size 13 passed to mapBindings in the public
        // constructor. Adding an id here means raising that size.
        sViewsWithIds.put(R.id.toolbar_left_icons, 9);
        sViewsWithIds.put(R.id.toolbar_right_icons, 10);
        sViewsWithIds.put(R.id.toolbar_ll_title, 11);
        sViewsWithIds.put(R.id.toolbar_multi_userNo, 12);
    }

    /**
     * mapBindings walks the root hierarchy once and fills a 13-slot array from the binding tags
     * and from the ids in sViewsWithIds. The private constructor then hands that array on to the
     * superclass.
     */
    public EsBaseToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected widget type and passes the views in the order the superclass
     * constructor declares. The 14 is the number of observable registrations, matching the local
     * field ids 0 to 13 used by updateRegistration and onFieldChange.
     */
    private EsBaseToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view has another type than its cast fails here with ClassCastException, so
        // the layout and these casts must change together.
        super(bindingComponent, root, 14
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[8]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[2]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[12]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[5]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[4]
            , (com.zenbenia.ui.widget.textview.AutoMarqueeTextView) bindings[7]
            );
        // The binding tags were needed only by mapBindings to find these nine views, and clearing
        // them frees each view's tag. The views in slots 9 to 12 were found by id and are left as
        // they are.
        this.toolbar.setTag(null);
        this.toolbarExpend.setTag(null);
        this.toolbarLeftFirst.setTag(null);
        this.toolbarLeftSecond.setTag(null);
        this.toolbarLeftThird.setTag(null);
        this.toolbarRightFirst.setTag(null);
        this.toolbarRightSecond.setTag(null);
        this.toolbarRightThird.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Schedules the first full bind, replacing the all-ones initial value of mDirtyFlags with
        // the single full-invalidation bit 0x8000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing because bit 15 (0x8000) is in every mask of executeBindings, so
        // any bits already pending are covered anyway.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Called outside the lock; it schedules a later call to executeBindings rather than
        // binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings. No included bindings need asking as well,
        // since sIncludes is null.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the toolbarViewModel id, so a caller can tell whether this layout
        // knows the variable; any other id leaves the binding untouched. A value that is not an
        // EsToolbarViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.zenbenia.ui.model.EsToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.zenbenia.ui.model.EsToolbarViewModel ToolbarViewModel) {
        // The field is written outside the lock, but executeBindings copies it into a local once,
        // so a single pass works from a single model.
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Bit 14 is in every mask, so a new model, or null, makes the next pass re-read every
            // observable, move every registration onto the new observables and re-read all six
            // click listeners.
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that the variable changed, then asks for a rebind of the
        // views.
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each
        // handler sets bit 1 << slot; slot 7 (titleText), for example, sets 0x80. A true result
        // makes the caller request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelRightFirstIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightSecondIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelExpendIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelLeftSecondIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeToolbarViewModelLeftThirdIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeToolbarViewModelRightFirstIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeToolbarViewModelRightThirdIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeToolbarViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeToolbarViewModelLeftFirstIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeToolbarViewModelRightThirdIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeToolbarViewModelLeftThirdIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeToolbarViewModelLeftSecondIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeToolbarViewModelLeftFirstIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeToolbarViewModelRightSecondIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets its bit only when fieldId equals BR._all; any other fieldId returns false, so no rebind
     * is requested. Bit 0x1 drives only the visibility of toolbarRightFirst. The other thirteen
     * handlers follow this same pattern, each with its own bit.
     */
    private boolean onChangeToolbarViewModelRightFirstIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelRightFirstIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the visibility of toolbarRightSecond.
     */
    private boolean onChangeToolbarViewModelRightSecondIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelRightSecondIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the visibility of toolbarExpend.
     */
    private boolean onChangeToolbarViewModelExpendIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelExpendIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the text of toolbarLeftSecond.
     */
    private boolean onChangeToolbarViewModelLeftSecondIcon(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelLeftSecondIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the visibility of toolbarLeftThird.
     */
    private boolean onChangeToolbarViewModelLeftThirdIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelLeftThirdIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the text of toolbarRightFirst.
     */
    private boolean onChangeToolbarViewModelRightFirstIcon(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightFirstIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the text of toolbarRightThird.
     */
    private boolean onChangeToolbarViewModelRightThirdIcon(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightThirdIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives only the text of toolbarTitle.
     */
    private boolean onChangeToolbarViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only the text of toolbarLeftFirst.
     */
    private boolean onChangeToolbarViewModelLeftFirstIcon(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelLeftFirstIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives only the visibility of toolbarRightThird.
     */
    private boolean onChangeToolbarViewModelRightThirdIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelRightThirdIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives only the text of toolbarLeftThird.
     */
    private boolean onChangeToolbarViewModelLeftThirdIcon(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelLeftThirdIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives only the visibility of toolbarLeftSecond.
     */
    private boolean onChangeToolbarViewModelLeftSecondIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelLeftSecondIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives only the visibility of toolbarLeftFirst, and it shows up as the mask
     * 0xd000 in executeBindings.
     */
    private boolean onChangeToolbarViewModelLeftFirstIconVisibleObservable(androidx.databinding.ObservableInt ToolbarViewModelLeftFirstIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives only the text of toolbarRightSecond, and it shows up as the mask 0xe000 in
     * executeBindings.
     */
    private boolean onChangeToolbarViewModelRightSecondIcon(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightSecondIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the bits and clears them under the lock. A change that lands while the views
        // are being updated then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block below works from the same model even if the field
        // is replaced mid-pass.
        com.zenbenia.ui.model.EsToolbarViewModel ToolbarViewModel = mToolbarViewModel;
        // Each observable stays null when the model is null. The registration for its slot is then
        // removed, and its value keeps the default declared below.
        androidx.databinding.ObservableInt ToolbarViewModelRightFirstIconVisibleObservable = null;
        androidx.databinding.ObservableInt ToolbarViewModelRightSecondIconVisibleObservable = null;
        androidx.databinding.ObservableInt ToolbarViewModelExpendIconVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelLeftSecondIcon = null;
        androidx.databinding.ObservableInt ToolbarViewModelLeftThirdIconVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightFirstIcon = null;
        androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightThirdIcon = null;
        androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText = null;
        androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelLeftFirstIcon = null;
        androidx.databinding.ObservableInt ToolbarViewModelRightThirdIconVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelLeftThirdIcon = null;
        androidx.databinding.ObservableInt ToolbarViewModelLeftSecondIconVisibleObservable = null;
        androidx.databinding.ObservableInt ToolbarViewModelLeftFirstIconVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelRightSecondIcon = null;
        // Visibility defaults to 0, which is View.VISIBLE, while texts and listeners default to
        // null. With no model, the pass shows the expend icon and all six side icons without text
        // and removes their click listeners.
        int toolbarViewModelRightFirstIconVisibleObservableGet = 0;
        int toolbarViewModelRightSecondIconVisibleObservableGet = 0;
        int toolbarViewModelExpendIconVisibleObservableGet = 0;
        int toolbarViewModelLeftThirdIconVisibleObservableGet = 0;
        int toolbarViewModelRightThirdIconVisibleObservableGet = 0;
        int toolbarViewModelLeftSecondIconVisibleObservableGet = 0;
        int toolbarViewModelLeftFirstIconVisibleObservableGet = 0;
        java.lang.String toolbarViewModelLeftSecondIconGet = null;
        java.lang.String toolbarViewModelRightFirstIconGet = null;
        java.lang.String toolbarViewModelRightThirdIconGet = null;
        java.lang.String toolbarViewModelTitleTextGet = null;
        java.lang.String toolbarViewModelLeftFirstIconGet = null;
        java.lang.String toolbarViewModelLeftThirdIconGet = null;
        java.lang.String toolbarViewModelRightSecondIconGet = null;
        android.view.View.OnClickListener ToolbarViewModelLeftFirstIconOnClick = null;
        android.view.View.OnClickListener ToolbarViewModelRightSecondIconOnClick = null;
        android.view.View.OnClickListener ToolbarViewModelLeftThirdIconOnClick = null;
        android.view.View.OnClickListener ToolbarViewModelRightFirstIconOnClick = null;
        android.view.View.OnClickListener ToolbarViewModelRightThirdIconOnClick = null;
        android.view.View.OnClickListener ToolbarViewModelLeftSecondIconOnClick = null;

        // Skips every read when none of the low 16 bits is set; every mask below lies inside these
        // 16 bits.
        if (((0xffffL & dirtyFlags) != 0)) {

                // Each block has the same shape: 0xc000 adds bits 15 and 14 to the field's own
                // bit, so the block runs after a full invalidation, a new model or a change of
                // that field. For example, after titleText alone fires, dirtyFlags is 0x80, and
                // only the 0xc080 block and its setText run.
                if ((dirtyFlags & 0xc001L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.rightFirstIconVisibleObservable
                            ToolbarViewModelRightFirstIconVisibleObservable = ToolbarViewModel.rightFirstIconVisibleObservable;
                        }
                        // Moves slot 0's listener onto the current observable and drops any
                        // listener on a previous model's observable. Without this call, later
                        // changes from a new model would never reach onFieldChange.
                        updateRegistration(0, ToolbarViewModelRightFirstIconVisibleObservable);

                        if (ToolbarViewModelRightFirstIconVisibleObservable != null) {
                            // read toolbarViewModel.rightFirstIconVisibleObservable.get()
                            toolbarViewModelRightFirstIconVisibleObservableGet = ToolbarViewModelRightFirstIconVisibleObservable.get();
                        }
                }
                // Same steps for slot 1. Every slot number here must match its case in
                // onFieldChange and the bit that case's handler sets.
                if ((dirtyFlags & 0xc002L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.rightSecondIconVisibleObservable
                            ToolbarViewModelRightSecondIconVisibleObservable = ToolbarViewModel.rightSecondIconVisibleObservable;
                        }
                        updateRegistration(1, ToolbarViewModelRightSecondIconVisibleObservable);

                        if (ToolbarViewModelRightSecondIconVisibleObservable != null) {
                            // read toolbarViewModel.rightSecondIconVisibleObservable.get()
                            toolbarViewModelRightSecondIconVisibleObservableGet = ToolbarViewModelRightSecondIconVisibleObservable.get();
                        }
                }
                // The click listeners are plain fields, and no slot watches them. A listener
                // assigned on the model after binding reaches the views only when the model is set
                // again or invalidateAll runs.
                if ((dirtyFlags & 0xc000L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel click listeners
                            ToolbarViewModelLeftFirstIconOnClick = ToolbarViewModel.leftFirstIconOnClick;
                            ToolbarViewModelRightSecondIconOnClick = ToolbarViewModel.rightSecondIconOnClick;
                            ToolbarViewModelLeftThirdIconOnClick = ToolbarViewModel.leftThirdIconOnClick;
                            ToolbarViewModelRightFirstIconOnClick = ToolbarViewModel.rightFirstIconOnClick;
                            ToolbarViewModelRightThirdIconOnClick = ToolbarViewModel.rightThirdIconOnClick;
                            ToolbarViewModelLeftSecondIconOnClick = ToolbarViewModel.leftSecondIconOnClick;
                        }
                }
                // Slot 2 feeds the visibility of toolbarExpend, which gets no text or listener
                // from this class.
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.expendIconVisibleObservable
                            ToolbarViewModelExpendIconVisibleObservable = ToolbarViewModel.expendIconVisibleObservable;
                        }
                        updateRegistration(2, ToolbarViewModelExpendIconVisibleObservable);

                        if (ToolbarViewModelExpendIconVisibleObservable != null) {
                            // read toolbarViewModel.expendIconVisibleObservable.get()
                            toolbarViewModelExpendIconVisibleObservableGet = ToolbarViewModelExpendIconVisibleObservable.get();
                        }
                }
                // get() on an ObservableField may return null, and that null is passed on as is to
                // the text adapter.
                if ((dirtyFlags & 0xc008L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.leftSecondIcon
                            ToolbarViewModelLeftSecondIcon = ToolbarViewModel.leftSecondIcon;
                        }
                        updateRegistration(3, ToolbarViewModelLeftSecondIcon);

                        if (ToolbarViewModelLeftSecondIcon != null) {
                            // read toolbarViewModel.leftSecondIcon.get()
                            toolbarViewModelLeftSecondIconGet = ToolbarViewModelLeftSecondIcon.get();
                        }
                }
                // Slot 4 holds an int; a null observable leaves the value at 0, which shows the
                // icon.
                if ((dirtyFlags & 0xc010L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.leftThirdIconVisibleObservable
                            ToolbarViewModelLeftThirdIconVisibleObservable = ToolbarViewModel.leftThirdIconVisibleObservable;
                        }
                        updateRegistration(4, ToolbarViewModelLeftThirdIconVisibleObservable);

                        if (ToolbarViewModelLeftThirdIconVisibleObservable != null) {
                            // read toolbarViewModel.leftThirdIconVisibleObservable.get()
                            toolbarViewModelLeftThirdIconVisibleObservableGet = ToolbarViewModelLeftThirdIconVisibleObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc020L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.rightFirstIcon
                            ToolbarViewModelRightFirstIcon = ToolbarViewModel.rightFirstIcon;
                        }
                        updateRegistration(5, ToolbarViewModelRightFirstIcon);

                        if (ToolbarViewModelRightFirstIcon != null) {
                            // read toolbarViewModel.rightFirstIcon.get()
                            toolbarViewModelRightFirstIconGet = ToolbarViewModelRightFirstIcon.get();
                        }
                }
                if ((dirtyFlags & 0xc040L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.rightThirdIcon
                            ToolbarViewModelRightThirdIcon = ToolbarViewModel.rightThirdIcon;
                        }
                        updateRegistration(6, ToolbarViewModelRightThirdIcon);

                        if (ToolbarViewModelRightThirdIcon != null) {
                            // read toolbarViewModel.rightThirdIcon.get()
                            toolbarViewModelRightThirdIconGet = ToolbarViewModelRightThirdIcon.get();
                        }
                }
                // Slot 7 holds the title string, which is the only value bound to toolbarTitle.
                if ((dirtyFlags & 0xc080L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.titleText
                            ToolbarViewModelTitleText = ToolbarViewModel.titleText;
                        }
                        updateRegistration(7, ToolbarViewModelTitleText);

                        if (ToolbarViewModelTitleText != null) {
                            // read toolbarViewModel.titleText.get()
                            toolbarViewModelTitleTextGet = ToolbarViewModelTitleText.get();
                        }
                }
                if ((dirtyFlags & 0xc100L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.leftFirstIcon
                            ToolbarViewModelLeftFirstIcon = ToolbarViewModel.leftFirstIcon;
                        }
                        updateRegistration(8, ToolbarViewModelLeftFirstIcon);

                        if (ToolbarViewModelLeftFirstIcon != null) {
                            // read toolbarViewModel.leftFirstIcon.get()
                            toolbarViewModelLeftFirstIconGet = ToolbarViewModelLeftFirstIcon.get();
                        }
                }
                if ((dirtyFlags & 0xc200L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.rightThirdIconVisibleObservable
                            ToolbarViewModelRightThirdIconVisibleObservable = ToolbarViewModel.rightThirdIconVisibleObservable;
                        }
                        updateRegistration(9, ToolbarViewModelRightThirdIconVisibleObservable);

                        if (ToolbarViewModelRightThirdIconVisibleObservable != null) {
                            // read toolbarViewModel.rightThirdIconVisibleObservable.get()
                            toolbarViewModelRightThirdIconVisibleObservableGet = ToolbarViewModelRightThirdIconVisibleObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc400L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.leftThirdIcon
                            ToolbarViewModelLeftThirdIcon = ToolbarViewModel.leftThirdIcon;
                        }
                        updateRegistration(10, ToolbarViewModelLeftThirdIcon);

                        if (ToolbarViewModelLeftThirdIcon != null) {
                            // read toolbarViewModel.leftThirdIcon.get()
                            toolbarViewModelLeftThirdIconGet = ToolbarViewModelLeftThirdIcon.get();
                        }
                }
                // Slot 11's mask 0xc800 is bit 11 (0x800) plus 0xc000, following the same pattern
                // as the slots above.
                if ((dirtyFlags & 0xc800L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.leftSecondIconVisibleObservable
                            ToolbarViewModelLeftSecondIconVisibleObservable = ToolbarViewModel.leftSecondIconVisibleObservable;
                        }
                        updateRegistration(11, ToolbarViewModelLeftSecondIconVisibleObservable);

                        if (ToolbarViewModelLeftSecondIconVisibleObservable != null) {
                            // read toolbarViewModel.leftSecondIconVisibleObservable.get()
                            toolbarViewModelLeftSecondIconVisibleObservableGet = ToolbarViewModelLeftSecondIconVisibleObservable.get();
                        }
                }
                // 0xd000 is 0xc000 plus bit 12 (0x1000). The mask only looks different because bit
                // 12 shares a hex digit with bits 14 and 15.
                if ((dirtyFlags & 0xd000L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.leftFirstIconVisibleObservable
                            ToolbarViewModelLeftFirstIconVisibleObservable = ToolbarViewModel.leftFirstIconVisibleObservable;
                        }
                        updateRegistration(12, ToolbarViewModelLeftFirstIconVisibleObservable);

                        if (ToolbarViewModelLeftFirstIconVisibleObservable != null) {
                            // read toolbarViewModel.leftFirstIconVisibleObservable.get()
                            toolbarViewModelLeftFirstIconVisibleObservableGet = ToolbarViewModelLeftFirstIconVisibleObservable.get();
                        }
                }
                // 0xe000 is likewise 0xc000 plus bit 13 (0x2000), the rightSecondIcon bit.
                if ((dirtyFlags & 0xe000L) != 0) {

                        if (ToolbarViewModel != null) {
                            // read toolbarViewModel.rightSecondIcon
                            ToolbarViewModelRightSecondIcon = ToolbarViewModel.rightSecondIcon;
                        }
                        updateRegistration(13, ToolbarViewModelRightSecondIcon);

                        if (ToolbarViewModelRightSecondIcon != null) {
                            // read toolbarViewModel.rightSecondIcon.get()
                            toolbarViewModelRightSecondIconGet = ToolbarViewModelRightSecondIcon.get();
                        }
                }
        }
        // Views are written only after all reads finish, each under the same mask as the read that
        // produced its value, so no view gets a value from a block that did not run. The int goes
        // straight to setVisibility, so the model must hold View.VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0xc004L) != 0) {
            this.toolbarExpend.setVisibility(toolbarViewModelExpendIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text matches what the view
            // already shows, so an unchanged icon string does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarLeftFirst, toolbarViewModelLeftFirstIconGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.toolbarLeftFirst.setVisibility(toolbarViewModelLeftFirstIconVisibleObservableGet);
        }
        // All six listeners are set together under the model-level mask. The expend icon and the
        // title receive none.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.toolbarLeftFirst.setOnClickListener(ToolbarViewModelLeftFirstIconOnClick);
            this.toolbarLeftSecond.setOnClickListener(ToolbarViewModelLeftSecondIconOnClick);
            this.toolbarLeftThird.setOnClickListener(ToolbarViewModelLeftThirdIconOnClick);
            this.toolbarRightFirst.setOnClickListener(ToolbarViewModelRightFirstIconOnClick);
            this.toolbarRightSecond.setOnClickListener(ToolbarViewModelRightSecondIconOnClick);
            this.toolbarRightThird.setOnClickListener(ToolbarViewModelRightThirdIconOnClick);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarLeftSecond, toolbarViewModelLeftSecondIconGet);
        }
        // Visibility of toolbarLeftSecond follows slot 11; its text follows slot 3 just above.
        if ((dirtyFlags & 0xc800L) != 0) {
            this.toolbarLeftSecond.setVisibility(toolbarViewModelLeftSecondIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarLeftThird, toolbarViewModelLeftThirdIconGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.toolbarLeftThird.setVisibility(toolbarViewModelLeftThirdIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarRightFirst, toolbarViewModelRightFirstIconGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.toolbarRightFirst.setVisibility(toolbarViewModelRightFirstIconVisibleObservableGet);
        }
        // Uses 0xe000, the same mask as the rightSecondIcon read block, so the text is applied
        // only when that string was read.
        if ((dirtyFlags & 0xe000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarRightSecond, toolbarViewModelRightSecondIconGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.toolbarRightSecond.setVisibility(toolbarViewModelRightSecondIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarRightThird, toolbarViewModelRightThirdIconGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.toolbarRightThird.setVisibility(toolbarViewModelRightThirdIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // The title receives text only; its visibility and clicks are not bound by this class.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, toolbarViewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.rightFirstIconVisibleObservable
        flag 1 (0x2L): toolbarViewModel.rightSecondIconVisibleObservable
        flag 2 (0x4L): toolbarViewModel.expendIconVisibleObservable
        flag 3 (0x8L): toolbarViewModel.leftSecondIcon
        flag 4 (0x10L): toolbarViewModel.leftThirdIconVisibleObservable
        flag 5 (0x20L): toolbarViewModel.rightFirstIcon
        flag 6 (0x40L): toolbarViewModel.rightThirdIcon
        flag 7 (0x80L): toolbarViewModel.titleText
        flag 8 (0x100L): toolbarViewModel.leftFirstIcon
        flag 9 (0x200L): toolbarViewModel.rightThirdIconVisibleObservable
        flag 10 (0x400L): toolbarViewModel.leftThirdIcon
        flag 11 (0x800L): toolbarViewModel.leftSecondIconVisibleObservable
        flag 12 (0x1000L): toolbarViewModel.leftFirstIconVisibleObservable
        flag 13 (0x2000L): toolbarViewModel.rightSecondIcon
        flag 14 (0x4000L): toolbarViewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
