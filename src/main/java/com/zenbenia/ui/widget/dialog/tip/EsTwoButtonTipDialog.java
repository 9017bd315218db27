package com.zenbenia.ui.widget.dialog.tip;

// SHELL
public class EsTwoButtonTipDialog extends android.app.Dialog {
    public EsTwoButtonTipDialog(android.content.Context c) { super(c); }
}
