/*
 * EditText whose start compound drawable is a search icon that setSearchIconVisible can remove and
 * restore, while the other three drawables stay as they are.
 */
package com.example.myzce.library.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 搜索输入框：左侧搜索图标可隐藏
 */
public class EditText_Clear extends AppCompatEditText {
    private final Drawable mSearchIcon;

    public EditText_Clear(Context context) {
        this(context, null);
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the standard EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditText_Clear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable left = getCompoundDrawablesRelative()[0];
        // A start drawable set in XML is kept; otherwise the platform search icon is used.
        mSearchIcon = left != null ? left : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_search);
        setSearchIconVisible(true);
    }

    public void setSearchIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        if (mSearchIcon != null && visible) {
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so those bounds
            // are set to its intrinsic size first.
            mSearchIcon.setBounds(0, 0, mSearchIcon.getIntrinsicWidth(), mSearchIcon.getIntrinsicHeight());
        }
        setCompoundDrawablesRelative(visible ? mSearchIcon : null, drawables[1], drawables[2], drawables[3]);
    }
}
