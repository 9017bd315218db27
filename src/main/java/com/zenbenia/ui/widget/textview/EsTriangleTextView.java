package com.zenbenia.ui.widget.textview;

// SHELL
public class EsTriangleTextView extends androidx.appcompat.widget.AppCompatTextView {
    public EsTriangleTextView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
