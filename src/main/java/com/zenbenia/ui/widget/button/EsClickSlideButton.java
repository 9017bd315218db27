package com.zenbenia.ui.widget.button;

// SHELL
public class EsClickSlideButton extends android.widget.LinearLayout {
    public EsClickSlideButton(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
