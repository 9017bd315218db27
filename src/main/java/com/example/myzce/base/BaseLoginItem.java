/*
 * A RelativeLayout compound view that inflates item_login_item into itself and keeps references to
 * its label, name and go_back TextViews and its head_image ImageView.
 */
package com.example.myzce.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.myzce.R;

public class BaseLoginItem extends RelativeLayout implements View
        .OnClickListener {

    private TextView mLabel;
    private TextView mName;
    private TextView mGoback;
    private ImageView mHeadImage;

    public BaseLoginItem(Context context) {
        this(context, null);
    }

    public BaseLoginItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLoginItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Every constructor chains to the three-argument one, which calls this. Passing this as root
     * attaches the inflated layout and returns this view, so the lookups search its new children.
     */
    protected void init(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout
                .item_login_item, this);
        mLabel = content.findViewById(R.id.label);
        mName = content.findViewById(R.id.name);
        mGoback = content.findViewById(R.id.go_back);
        mHeadImage = content.findViewById(R.id.head_image);

    }
}
