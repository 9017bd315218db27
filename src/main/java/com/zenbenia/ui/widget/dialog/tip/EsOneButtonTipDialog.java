package com.zenbenia.ui.widget.dialog.tip;

// SHELL
public class EsOneButtonTipDialog extends android.app.Dialog {
    public EsOneButtonTipDialog(android.content.Context c) { super(c); }
}
