/*
 * A RelativeLayout that inflates item_error_info into itself and displays a message through its
 * error_info TextView.
 */
package com.example.myzce.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.myzce.R;

public class BaseErrorInfo extends RelativeLayout {

    private TextView mErrorInfo;

    public BaseErrorInfo(Context context) {
        this(context, null);
    }

    public BaseErrorInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseErrorInfo(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from the three-argument constructor, which both other constructors delegate to, so
     * mErrorInfo is set before setErrorInfo can be called. Inflating with this as root attaches
     * the layout and returns this view.
     */
    protected void init(Context context) {
        mErrorInfo = LayoutInflater.from(context).inflate(R.layout
                .item_error_info, this).findViewById(R.id.error_info);
    }

    public void setErrorInfo(String info) {
        mErrorInfo.setText(info);
    }
}
