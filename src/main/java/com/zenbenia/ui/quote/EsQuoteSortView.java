/*
 * A sortable column-header cell that shows a column name with a sort arrow, flips the sort
 * direction on each click and reports the column id and direction to a listener. setPadding only
 * records values, and setName builds an inner row from them, so padding must be set before
 * setName. setName also chooses the display mode: either the arrow is appended to the label text,
 * or it sits in a separate icon view. On a quote page, a click only sorts when both the plate flag
 * and the header settings allow it.
 */
package com.zenbenia.ui.quote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.widget.textview.EsFixTextView;

public class EsQuoteSortView extends LinearLayout implements View.OnClickListener {

    private final EsFixTextView mTextView;
    private final EsFixTextView mIcon;
    /**
     * Holds left, top, right and bottom from setPadding; setName applies them to the inner
     * container, not to this view.
     */
    private final int[] mPadding;

    /**
     * Direction reported by the next click; starts true, and cancelSort restores it.
     */
    private boolean mIsIncrease = true;
    private String mViewId;

    /**
     * Set by setName: true puts the arrow inside the label text, false uses the separate icon
     * view.
     */
    private boolean mAppendMode;
    private EsQuoteSortViewListener mListener;

    /**
     * Becomes true only through setSupportSortPlate, which switches on the settings check in
     * dealClick.
     */
    private boolean mIsQuotePage;
    private boolean mSupportSortPlate;

    public interface EsQuoteSortViewListener {
        void onClickSort(String viewId, boolean isIncrease);
    }

    public EsQuoteSortView(Context context) {
        this(context, null);
    }

    public EsQuoteSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsQuoteSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnClickListener(this);
        mTextView = new EsFixTextView(getContext());
        mIcon = new EsFixTextView(getContext());
        mPadding = new int[4];
    }


    public void setIsIncrease(boolean isIncrease) {
        mIsIncrease = isIncrease;
    }

    public void setListener(EsQuoteSortViewListener listener) {
        mListener = listener;
    }

    public void setViewId(String viewId) {
        mViewId = viewId;
    }

    public String getViewId() {
        return mViewId == null ? getName() : mViewId;
    }

    public String getName() {
        // Strips both arrows so the name stays the same whatever arrow setIcon has appended.
        return mTextView.getText().toString()
                .replaceAll("↑", "")
                .replaceAll("↓", "");
    }

    public void setTextSize(float size) {
        mTextView.setMaxTextSize(size);
        mIcon.setMaxTextSize(size);
    }

    /**
     * Only records the values and does not pad this view; the values take effect when setName is
     * called afterwards.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    public void setName(String name, int gravity) {
        //添加容器 LinearLayout
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Vertical centring is always added to the requested horizontal gravity.
        int layoutGravity = gravity | Gravity.CENTER_VERTICAL;
        linearLayout.setGravity(layoutGravity);
        linearLayout.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);

        //放名称TextView
        mTextView.setText(name);
        mTextView.setGravity(layoutGravity);

        // A right gap of x10 in icon mode; setIcon clears it once the icon shows, and cancelSort
        // sets it to x20.
        mTextView.setPadding(0,0, (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x10),0);
        EsSkinEngine.getInstance().setTextColor(mTextView, R.color.es_theme_color_text_main_gray);
        linearLayout.addView(mTextView, new LayoutParams(
                0, LayoutParams.MATCH_PARENT, 1));

        // Any gravity other than exactly END, such as START or CENTER, selects append mode; END
        // keeps the separate icon column, which is x50 wide.
        if (gravity != Gravity.END) {
            mAppendMode = true;
        }

        //放排序图标
        mIcon.setGravity(Gravity.CENTER_VERTICAL);
        mIcon.setVisibility(GONE);
        EsSkinEngine.getInstance().setTextColor(mIcon, R.color.es_theme_color_text_main_gray);
        linearLayout.addView(mIcon, new LayoutParams((int) EsCareEngine.getInstance().getDimenSize(R.dimen.x50), LayoutParams.MATCH_PARENT));

        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSupportSortPlate(boolean support) {
        mIsQuotePage = true;
        mSupportSortPlate = support;
    }

    public void setIcon() {
        if (mAppendMode) {
            // 文字后面附加图标的模式
            String label = mTextView.getText().toString();

            // A label already carrying an arrow loses its last character, so repeated clicks swap
            // the arrow rather than stack arrows.
            if (label.contains("↑") || label.contains("↓")) {
                label = label.substring(0, label.length() - 1);
            }

            mTextView.setText(mIsIncrease ? label + "↑" : label + "↓");
        } else {
            // 图标与文字独立的模式
            if (mIsIncrease) {
                mIcon.setText("↓");
            } else {
                mIcon.setText("↑");
            }
            mIcon.setVisibility(VISIBLE);
            mTextView.setPadding(0,0,0,0);
        }
    }

    public void cancelSort() {
        mIsIncrease = true;

        if (mAppendMode) {
            String label = mTextView.getText().toString();
            if (label.contains("↑") || label.contains("↓")) {
                label = label.substring(0, label.length() - 1);
            }
            mTextView.setText(label);
        } else {
            mIcon.setText("");
            mIcon.setVisibility(GONE);
            // Brings back the text gap that setIcon removed.
            mTextView.setPadding(0,0, (int) getContext().getResources().getDimension(R.dimen.x20),0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private boolean dealClick() {
        // Until setSupportSortPlate has been called, every click sorts.
        if (!mIsQuotePage) {
            return true;
        }
        boolean supportSortHeader = EsQuoteHeaderSettings.getInstance().isSupportSortHeader(getViewId());

        return mSupportSortPlate && supportSortHeader;
    }

    @Override
    public void onClick(View v) {
        // The arrow and the listener both see the current direction before the flag flips. For
        // example, on a first click in append mode ↑ is appended, the listener gets true, and the
        // next click reports false.
        if (dealClick()) {
            setIcon();
            if (mListener != null) {
                mListener.onClickSort(getViewId(), mIsIncrease);
            }
            mIsIncrease = !mIsIncrease;
        }
    }
}
