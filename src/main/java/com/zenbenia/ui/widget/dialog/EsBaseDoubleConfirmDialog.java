package com.zenbenia.ui.widget.dialog;

// SHELL
public class EsBaseDoubleConfirmDialog extends android.app.Dialog {
    public EsBaseDoubleConfirmDialog(android.content.Context c) { super(c); }
}
