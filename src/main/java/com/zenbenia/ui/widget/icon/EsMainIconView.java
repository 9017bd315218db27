package com.zenbenia.ui.widget.icon;

// SHELL
public class EsMainIconView extends android.widget.LinearLayout {
    public EsMainIconView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
