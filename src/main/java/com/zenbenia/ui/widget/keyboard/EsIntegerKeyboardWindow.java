/*
 * A popup number keyboard bound to one EditText. Each constructor builds an EsIntegerKeyboardView
 * in one of three ways, then wires it in through initWindow. Most setters pass straight through to
 * that view. The show and hide overrides keep the view's showing flag in line with the popup and
 * clear the edit's focus on close. Callers' dismiss listeners are stored and called from an
 * internal listener, so focus is always cleared first. setSmoothExchangeEdit and exchangeEdit let
 * one keyboard move between several edits. After an exchange, a show on an open popup skips the
 * slide animation.
 */
package com.zenbenia.ui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;

public class EsIntegerKeyboardWindow extends EsBaseKeyboardWindow {
    private final static String TAG = "EsIntegerKeyboardWindow";
    /**
     * Each constructor assigns this before it calls initWindow, which needs it.
     */
    private final EsIntegerKeyboardView mView;
    private EditText mEdit;
    private OnDismissListener mDismissListener;
    /**
     * Becomes true at the first exchangeEdit and is never reset in this class.
     */
    private boolean mIsExchangeEdit = false;

    public EsIntegerKeyboardWindow(Context context, EditText editText) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) EsCareEngine.getInstance()
                        .getDimenSize(R.dimen.x680));
        mView = new EsIntegerKeyboardView(context, editText);
        initWindow(context, editText);
    }

    public EsIntegerKeyboardWindow(Context context, EditText editText, Boolean isInt) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) EsCareEngine.getInstance()
                        .getDimenSize(R.dimen.x680));
        mView = new EsIntegerKeyboardView(context, editText, isInt);
        initWindow(context, editText);
    }

    public EsIntegerKeyboardWindow(Context context, EditText editText, String title) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) EsCareEngine.getInstance()
                        .getDimenSize(R.dimen.x680));
        mView = new EsIntegerKeyboardView(context, editText, title);
        initWindow(context, editText);
    }

    private void initWindow(Context context, EditText editText) {
        initEdit(editText);
        mEdit = editText;
        if (mView == null) {
            return;
        }
        setView(context, mView);
        //设置键盘界面
        setContentView(mView);
        //点击键盘外部区域关闭
        setOutsideTouchable(true);
        // 关闭时清除输入框焦点并通知外部监听
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                clearFocus();
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    public void showWindowOnDialog(View anchor) {
        mView.bringToFront();
        super.showWindowOnDialog(anchor);
        // The view is marked as showing only after the popup has been asked to show.
        mView.setShowing(true);
    }

    @Override
    public void showWindow() {
        // When the keyboard was moved to another edit while open, it is shown again at that edit
        // without the slide-in animation.
        if (mIsExchangeEdit && isShowing()) {
            showWindowDirect();
        }else {
            mView.setShowing(true);
            super.showWindow();
        }
    }

    private void showWindowDirect() {
        mView.setShowing(true);
        // Anchored at the current edit, not at the activity's decor view.
        this.showAtLocation(mEdit, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void hideWindow() {
        // The view's close check runs before the slide-out begins.
        mView.checkBeforeClose();

        super.hideWindow();
        mEdit.clearFocus();
        // Marked as not showing as soon as the slide-out starts, even though the popup stays
        // visible until the animation ends.
        mView.setShowing(false);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
    }

    @Override
    public void dismiss() {
        // The base dismiss calls hideWindow, which resolves to the override above, so outside an
        // animation the setShowing(false) and focus clearing run twice.
        super.dismiss();
        mView.setShowing(false);

        mEdit.clearFocus();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setSmoothExchangeEdit(View rootView) {
        if (rootView == null) {
            EsLog.d(TAG, "setSmoothExchangeEdit : rootView is null.");
            return;
        }

        // 外部点击交由根布局处理，便于在输入框之间切换
        setOutsideTouchable(false);

        rootView.setOnTouchListener((v, event) -> {
            // A finger lifted anywhere on the root layout starts a hide. Returning false lets the
            // root view's own handling, including its click listener, still run.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 隐藏键盘
                hideWindow();
            }
            return false;
        });

        rootView.setOnClickListener((v) -> {
            hideWindow();
        });

        // A focus move to any EditText keeps the keyboard open so it can be moved to that field. A
        // move to any other view hides it, and a null newFocus is ignored.
        rootView.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            if (newFocus != null) {
                if (newFocus instanceof EditText) {
                    return;
                }
                hideWindow();
            }
        });
    }

    public void exchangeEdit(EditText edit) {

        if (edit == null) {
            return;
        }
        initEdit(edit);
        mEdit = edit;
        mView.exchangeEdit(mEdit);
        // Marks that a later showWindow may reshow in place, without the animation.
        mIsExchangeEdit = true;
    }

    public void exchangeEdit(EditText edit, String title) {

        if (edit == null) {
            return;
        }
        initEdit(edit);
        mEdit = edit;
        mView.exchangeEdit(mEdit, title);
        mIsExchangeEdit = true;
    }

    public void exchangeEdit(EditText edit, boolean isInt) {

        if (edit == null) {
            return;
        }
        initEdit(edit);
        mEdit = edit;
        mView.exchangeEdit(mEdit, isInt);
        mIsExchangeEdit = true;
    }

    public void setShouldCover(boolean shouldCover) {
        mView.setShouldCover(shouldCover);
    }

    public void setNumberRangeText(int min, int max) {
        mView.setNumberRangeText(min, max);
    }

    public void setGreaterOrEqualText(int min) {
        mView.setGreaterOrEqualText(min);
    }

    public void setTipText(String tip) {
        mView.setTipText(tip);
    }

    public void setThemeView() {
        mView.setThemeView();
    }

    public void setContractTip(Contract contract, char direct, char offset, char hedge, char priceType, String price, boolean flag) {
        mView.refreshContractText(contract, direct, offset, hedge, priceType, price, flag);
    }

    public void setContractTip(Contract contract, char direct, char offset, String price) {
        mView.refreshContractText(contract, direct, offset, price);
    }

    public void setTipText(Spanned tip) {
        mView.setTipText(tip);
    }

    public double getPriceByContract(Contract contract, String price, char priceType) {
        // The price is computed by the view from the contract, the price string and the price
        // type.
        return mView.formatPriceByContract(contract, price, priceType);
    }

    public void setDeleteDefaultNumber(int number) {
        mView.setDeleteDefaultNumber(number);
    }

    public void setNoDeleteDefaultNumber() {
        mView.setNoDeleteDefaultNumber();
    }

    public void setUpperLimitNumber(long upperLimit) {
        mView.setUpperLimitNumber(upperLimit);
    }

    public void setLowerLimitNumber(int lowerLimit) {
        mView.setLowerLimitNumber(lowerLimit);
    }

    public void setHasCloseCheck(boolean hasCloseCheck) {
        mView.setHasCloseCheck(hasCloseCheck);
    }

    public void setLimitInputRange(boolean limitInputRange) {
        mView.setLimitInputRange(limitInputRange);
    }

    /**
     * 设置键盘点击回调监听
     * @param listener 监听
     */
    public void setKeyboardListener(EsIntegerKeyboardView.OnIntegerKeyboardClick listener) {
        mView.setIntegerKeyboardClick(listener);
    }

    /**
     *
     * @param step 设置每次点击加减按钮的变化量
     */
    public void setStepNum(int step) {
        mView.setStepNum(step);
    }

    /**
     * 用来清除键盘关联的输入框焦点
     */
    public void clearFocus() {
        if (mEdit != null) {
            mEdit.clearFocus();
        }
    }

    public void setViewLandScape(boolean isLand) {
        mView.setLand( isLand);
        // The popup height is read back from the view after it switches orientation.
        this.setHeight((int) mView.getViewHeight());
    }

    public float getViewHeight() {
        return mView.getViewHeight();
    }

    public void setOnlyNumbers(boolean onlyNumbers) {
        mView.setOnlyNumbers(onlyNumbers);
    }
}
