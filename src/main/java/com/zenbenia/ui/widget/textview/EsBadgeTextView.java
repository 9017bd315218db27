/*
 * TextView that draws a small dot in its top-right padded corner while its key is still listed by
 * EsBadgeDataManger; setKey checks the key and removeBadge drops the badge data and hides the dot.
 */
package com.zenbenia.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsBadgeDataManger;
import com.zenbenia.ui.setting.EsSettingApi;

/**
 * 新功能红点：键名仍在红点数据中时在右上角画红点，查看后移除
 */
public class EsBadgeTextView extends AppCompatTextView {
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mKey;
    private boolean mShowBadge = false;

    public EsBadgeTextView(Context context) {
        this(context, null);
    }

    public EsBadgeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The dot colour is read once, here.
        mDotPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_badge_view_message_notice));
    }

    public void setKey(String key) {
        mKey = key;
        // Shown state is checked only here, not on each draw.
        mShowBadge = key != null && EsBadgeDataManger.getInstance().isShow(key);
        invalidate();
    }

    public void removeBadge() {
        // Data is removed only when this view showed the badge for a set key; the dot is hidden
        // either way.
        if (mKey != null && mShowBadge) {
            EsSettingApi.removeBadgeData(mKey);
        }
        mShowBadge = false;
        invalidate();
    }

    public boolean isShowBadge() {
        return mShowBadge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBadge) {
            float radius = getResources().getDimension(R.dimen.x10);
            // The centre sits one radius in from the right and top padding, so the dot touches the
            // inner padded corner.
            canvas.drawCircle(getWidth() - getPaddingRight() - radius, getPaddingTop() + radius, radius, mDotPaint);
        }
    }
}
