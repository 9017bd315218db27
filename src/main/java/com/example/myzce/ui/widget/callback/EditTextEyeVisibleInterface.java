/*
 * Listener contract with two no-argument hooks, one per visible or hidden state.
 */
package com.example.myzce.ui.widget.callback;

/**
 * Description:     EditTextEyeVisibleWidget drawableRight 图标点击有显示密码与隐藏密码回调
 */
public interface EditTextEyeVisibleInterface {
    public void EyeVisible();
    public void EyeGone();
}
