/*
 * A popup keyboard with a decimal point, bound to one EditText. It passes a type code to an
 * EsDotKeyboardView it builds, and most public methods hand settings straight to that view. The
 * base class does the slide animations and the deferred dismissal. The overrides add view work
 * around them: they reset the command and turn covering on before a show, and they store the
 * special price id and clear the edit's focus on a dismiss.
 */
package com.zenbenia.ui.widget.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;

public class EsDotKeyboardWindow extends EsBaseKeyboardWindow {

    /**
     * Keyboard type codes. The constructor passes them on to EsDotKeyboardView.
     */
    public static final char ES_NORMAL_DOT_KEYBOARD = 'N';
    public static final char ES_PRICE_DOT_KEYBOARD = 'P';
    public static final char ES_PRICE_GTC = 'G';
    public static final char ES_PRICE_FOK = 'O';
    public static final char ES_PRICE_FAK = 'A';
    public static final char ES_PRICE_GIS = 'S';
    public static final String ES_BUTTON_PLUS = "plus";
    public static final String ES_BUTTON_MINUS = "minus";
    public static final String ES_BUTTON_PLUS_DENO = "plusDeno";
    public static final String ES_BUTTON_MINUS_DENO = "minusDeno";
    public static final String ES_BUTTON_DELETE = "delete";
    public static final String ES_BUTTON_SPECIAL_PRICE = "specialPrice";
    public static final String ES_BUTTON_COMMAND = "command";
    public static final String ES_BUTTON_SIGNAL = "signal";

    private EsDotKeyboardView mView;
    private EditText mEdit;

    public EsDotKeyboardWindow(Context context,
                               EditText edit,
                               char type) {
        // Full width. The height is a dimension read through EsCareEngine, and setViewLandScape
        // can change it later.
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) EsCareEngine.getInstance()
                        .getDimenSize(R.dimen.x840));
        initWindow(context, edit, type);
    }

    private void initWindow(Context context, EditText edit, char type) {

        // Turns off the system soft keyboard for this edit and hides its cursor before the
        // keyboard view is built around it.
        initEdit(edit);
        setCursorVisible(edit, false);
        mEdit = edit;
        mView = new EsDotKeyboardView(context, mEdit, type);
        // This calls the private overload, which runs the base setView before the content view is
        // set. The base setView records the decor view and connects the keyboard's finish callback
        // to hideWindow.
        setView(context);
    }

    private void setView(Context context) {
        setView(context, mView);
        setContentView(mView);
        setOutsideTouchable(true);
    }

    @Override
    public void dismiss() {
        // The base dismiss only starts the slide-out, or does nothing during an animation. The two
        // lines below still run right away in both cases.
        super.dismiss();
        mView.onStoreSpecialId();
        mEdit.clearFocus();
    }

    @Override
    public void hideWindow() {
        // Focus is cleared when the slide-out starts, not when the popup is finally dismissed.
        super.hideWindow();
        mEdit.clearFocus();

    }

    @Override
    public void showWindow() {
        // Resets the command and turns covering on before every show, so each showing starts from
        // the same state.
        mView.resetCommand();
        mView.setShouldCover(true);
        super.showWindow();
    }

    public void showWindowOnDialog() {
        mView.resetCommand();
        mView.setShouldCover(true);
        // The bound edit is the anchor here, in place of the activity's decor view.
        showWindowOnDialog(mEdit);
    }

    @Override
    public void showWindowOnDialog(View anchor) {
        // Raises the keyboard view within its parent before the popup is shown over a dialog.
        mView.bringToFront();
        super.showWindowOnDialog(anchor);
    }

    public void setThemeView() {
        mView.setThemeView();
    }

    public void exchangeEdit(EditText edit) {
        if (edit == null) {
            return;
        }
        // The new edit gets the system soft keyboard turned off, and then the view is pointed at
        // it.
        initEdit(edit);
        mEdit = edit;
        mView.exchangeEdit(mEdit);
    }

    public void setStepNumber(double stepNumber) {
        mView.setStepNumber(stepNumber);
    }

    public void setContract(Contract contract) {
        // Clears the old value by default, the same as calling the two-argument overload with
        // true.
        mView.setContract(contract, true);
    }

    public void setContract(Contract contract, boolean clearOldValue) {
        mView.setContract(contract, clearOldValue);
    }

    public void setContract(Contract contract, int limit) {
        mView.setContract(contract, limit);
    }

    public void setBenchmarkPrice(char benchmarkPrice) {
        mView.setBenchmarkPrice(benchmarkPrice);
    }

    public void setAutoClickFAK(boolean autoClickFAK) {
        mView.setAutoClickFAK(autoClickFAK);
    }

    public void setAutoTransformMarketPrice(boolean autoTransformMarketPrice) {
        mView.setAutoTransformMarketPrice(autoTransformMarketPrice);
    }

    public void setShowTransformTip(boolean showTransformTip) {
        mView.setShowTransformTip(showTransformTip);
    }

    public void setPriceListener(EsDotKeyboardView.OnSpecialPriceListener specialPriceListener) {
        mView.setSpecialPriceListener(specialPriceListener);
    }

    public int getSpecialPriceId() {
        return mView.getSpecialPriceId();
    }

    public void setSpecialPriceId(int specialPriceId) {
        mView.setSpecialPriceId(specialPriceId);
    }

    public void setSpecialPrice(String price) {
        mView.setSpecialPrice(price);
    }

    public void enableGTC(boolean enable) {
        mView.enableGTC(enable);
    }
    public void setShowFAKFOK(boolean showFAKFOK) {
        mView.setShowFAKFOK(showFAKFOK);
    }

    public void setOnlyShowFak(boolean onlyShowFak) {
        mView.setOnlyShowFak(onlyShowFak);
    }

    /**
     * 设置键盘键值上下翻页的时候是否覆盖原有点击过的
     * @param shouldCover 是否覆盖
     */
    public void setShouldCover(boolean shouldCover) {
        mView.setShouldCover(shouldCover);
    }

    /**
     * 设置键盘点击回调监听
     * @param listener 监听
     */
    public void setButtonClickListener(EsDotKeyboardView.OnButtonClickListener listener) {
        mView.setButtonClickListener(listener);
    }

    /**
     *
     * @param isLink 是否开启最新价、买一卖一联动
     */
    public void setPriceLinkage(boolean isLink) {
        mView.setPriceLinkage(isLink);
    }

    /**
     * 设置市价是否可以被点击
     */
    public void setMarketPriceClickable(boolean isShow) {
        mView.setMarketPriceClickable(isShow);
    }

    /**
     * 设置是否只允许输入正数
     */
    public void setNumberOnlyPositive(boolean isNumberOnlyPositive) {
        mView.setNumberOnlyPositive(isNumberOnlyPositive);
    }

    public void setViewLandScape(boolean isLand) {
        mView.setLand( isLand);
        // The orientation flag is set first, because the popup height is then read back from the
        // view's height for that orientation.
        this.setHeight((int) mView.getViewHeight());
    }

    public float getViewHeight() {
        return mView.getViewHeight();
    }
}
