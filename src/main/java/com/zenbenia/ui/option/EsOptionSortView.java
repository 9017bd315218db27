/*
 * A clickable sort header. setName builds an inner row holding a label and an arrow icon. Each
 * click flips the ascending/descending flag, redraws the arrow and reports the label text with the
 * new flag to the registered listener. setName must run before getName or a click, because the
 * label and icon exist only after it. setIsIncrease should be called before setName so that the
 * first arrow matches the flag.
 */
package com.zenbenia.ui.option;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.icon.EsIconTextView;

public class EsOptionSortView extends LinearLayout implements View.OnClickListener {

    private TextView textView;
    private EsIconTextView icon;
    private boolean isIncrease;
    private EsOptionSortViewListener mListener;

    public EsOptionSortView(Context context) {
        this(context, null);
    }

    public EsOptionSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsOptionSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view listens to its own clicks, so a tap anywhere on it toggles the sort direction.
        setOnClickListener(this);
    }

    public void setIsIncrease(boolean isIncrease) {
        this.isIncrease = isIncrease;
    }

    public void setListener(EsOptionSortViewListener listener) {
        mListener = listener;
    }


    public String getName() {
        return textView.getText().toString();
    }

    /**
     * Each call adds a fresh centred row with a label and an icon, and textView and icon then
     * point at the newest pair. The icon reads isIncrease at this moment, so a flag set afterwards
     * shows only after the next click.
     */
    public void setName(String text) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
        EsSkinEngine.getInstance().setTextColor(textView,
                R.color.es_theme_color_text_option_heard_color);
        linearLayout.addView(textView);
        icon = new EsIconTextView(getContext());
        setIcon();

        EsSkinEngine.getInstance().setTextColor(icon,
                R.color.es_theme_color_text_option_heard_color);
        linearLayout.addView(icon);

        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * Picks the up arrow when isIncrease is true and the down arrow otherwise, on whichever icon
     * setName created last.
     */
    private void setIcon() {
        if (isIncrease) {
            icon.setText(R.string.es_icon_sort_up);
        } else {
            icon.setText(R.string.es_icon_sort_down);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before redrawing and notifying, so the arrow and the listener both
        // see the new direction. For example, false becomes true, the up arrow shows and
        // onClickSort receives true.
        isIncrease = !isIncrease;
        setIcon();
        if (mListener != null) {
            mListener.onClickSort(textView.getText().toString(), isIncrease);
        }
    }


    public interface EsOptionSortViewListener {

        void onClickSort(String key, boolean isIncrease);
    }
}
