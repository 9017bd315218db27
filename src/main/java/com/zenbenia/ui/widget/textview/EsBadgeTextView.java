package com.zenbenia.ui.widget.textview;

// SHELL
public class EsBadgeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public EsBadgeTextView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
