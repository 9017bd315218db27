/*
 * Binds layout es_kline_multi_cycle_main_layout: the root LinearLayout plus ten views found by id.
 * The static id table tells mapBindings which slot of an 11-entry array each view goes into, and
 * the private constructor casts slots 1 to 10 into the parent's view fields and keeps slot 0 as
 * the root. With no variables or observed fields, the dirty flag is the only state: the
 * constructor sets it and executeBindings clears it.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_kline_multi_cycle_main_layout: views found by id.
 */
public class EsKlineMultiCycleMainLayoutBindingImpl extends EsKlineMultiCycleMainLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot other than the root comes from the id table below.
        sIncludes = null;
        // Each put maps a view id to the slot the constructor reads; slots run from 1 to 10
        // without gaps, and slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_multi_cycle_bet_view, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_multi_cycle_draw_recycler, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_multi_cycle_toolbar, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_icon_back, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_right_five, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_right_four, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_right_one, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_right_three, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_right_two, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_title, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsKlineMultiCycleMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root in slot 0 and the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EsKlineMultiCycleMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The casts go to the parent's parameters in order, slot 1 to slot 10,
        // and a view of a different type in any slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.kline.view.EsKLineDetailView) bindings[1]
            , (com.zenbenia.ui.quote.chosen.EsMultiRecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[4]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[5]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[6]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[7]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[8]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[9]
            , (com.zenbenia.ui.widget.textview.EsFixTextView) bindings[10]
            );
        // The root's tag is cleared, and setRootTag then records this binding on root so a later
        // bind on that view can find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks one pending rebind; the lock keeps this write apart from
                // executeBindings' clear.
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
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; nothing in this layout takes bound values.
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones value with 1; either value reads as
     * pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
