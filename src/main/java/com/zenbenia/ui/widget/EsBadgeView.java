package com.zenbenia.ui.widget;

// SHELL
public class EsBadgeView extends androidx.appcompat.widget.AppCompatTextView {
    public EsBadgeView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
