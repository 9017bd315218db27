package com.zenbenia.ui.widget.dialog;

// SHELL
public class EsWebDialog extends android.app.Dialog {
    public EsWebDialog(android.content.Context c) { super(c); }
}
