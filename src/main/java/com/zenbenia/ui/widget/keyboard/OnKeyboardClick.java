/*
 * A single callback that a keyboard fires once input is finished.
 */
package com.zenbenia.ui.widget.keyboard;

/**
 * 键盘输入完成回调
 */
public interface OnKeyboardClick {
    void onClickFinish();
}
