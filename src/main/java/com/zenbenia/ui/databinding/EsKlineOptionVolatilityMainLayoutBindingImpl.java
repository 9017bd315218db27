/*
 * Connects an inflated option volatility layout to typed view references and tracks whether a
 * rebind is pending. The public constructor asks mapBindings to walk the root and fill a 23-slot
 * array: slot 0 holds the root LinearLayout, and slots 1 to 22 hold the views whose ids are
 * registered in sViewsWithIds. The private constructor then casts each slot and passes it to the
 * superclass in slot order. The only shared state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears, both under the instance lock; no variables or observable fields feed any
 * expression, so a rebind changes no view.
 */
package com.zenbenia.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.BR;

/**
 * Binding for layout es_kline_option_volatility_main_layout: views found by id.
 */
public class EsKlineOptionVolatilityMainLayoutBindingImpl extends EsKlineOptionVolatilityMainLayoutBinding {

    /**
     * No included layouts are declared, so this stays null and mapBindings has no includes to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the slot numbers must match the
        // bindings[n] casts in the private constructor, e.g. es_draw_view goes to slot 2 and
        // becomes the second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_draw_land_view, 1);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_draw_view, 2);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_example_layout, 3);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_his_draw_land_view, 4);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_his_draw_view, 5);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_history_example_land_layout, 6);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_history_example_layout, 7);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_implied_land_layout_left_line, 8);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_implied_land_layout_right_line, 9);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_history_text, 10);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_implied_volatility_land_layout, 11);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_implied_volatility_layout, 12);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_option_volatility_toolbar, 13);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_kline_right_now_text, 14);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_period_text, 15);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_volatility_button, 16);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_volatility_history_button, 17);
        sViewsWithIds.put(com.zenbenia.ui.R.id.es_volatility_progressbar, 18);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_contract_text, 19);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_icon_back, 20);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_right_first, 21);
        sViewsWithIds.put(com.zenbenia.ui.R.id.toolbar_right_second, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EsKlineOptionVolatilityMainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root's slot 0 plus the 22 ids registered above, so the highest index used is
        // 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EsKlineOptionVolatilityMainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle; each cast must agree with the view's class in the layout or a ClassCastException
        // is thrown while the binding is built.
        super(bindingComponent, root, 0
            , (com.zenbenia.ui.kline.view.EsOptionVolatilityView) bindings[1]
            , (com.zenbenia.ui.kline.view.EsOptionVolatilityView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenbenia.ui.kline.view.EsOptionHisVolatilityView) bindings[4]
            , (com.zenbenia.ui.kline.view.EsOptionHisVolatilityView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[20]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[21]
            , (com.zenbenia.ui.widget.icon.EsIconTextView) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root view; its tag is cleared once the view has been located.
        this.mboundView0.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from an invalidateAll until the next executeBindings clears the flags; the locked read
     * sees writes made on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from data, so the only work is clearing the flags, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the field initializer runs before the constructor body, whose
     * invalidateAll lowers it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
