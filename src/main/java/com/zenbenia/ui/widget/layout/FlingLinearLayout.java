/*
 * Runs a horizontal fling on this layout with an OverScroller and advances it frame by frame from
 * computeScroll. Each frame also moves a linked layout to the negative of this position. start
 * begins a fling and stop cancels it without notice; the listener gets scrollOver only when a
 * fling runs out by itself.
 */
package com.zenbenia.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

/**
 * 表格行中可横向移动的列区域，随表头一起横向滚动；松手后可按速度惯性滑动。
 * 可关联另一个镜像布局（左侧区域，scrollX 取负值），惯性滑动时一起移动。
 */
public class FlingLinearLayout extends LinearLayout {

    /**
     * 惯性滑动结束回调
     */
    public interface LinearLayoutFlingListener {
        void scrollOver();
    }

    private final OverScroller mScroller;
    private FlingLinearLayout mOtherLayout;
    private LinearLayoutFlingListener mListener;
    /**
     * True from start until the fling ends or stop is called; it limits scrollOver to one call per
     * fling.
     */
    private boolean mIsFling = false;

    public FlingLinearLayout(Context context) {
        this(context, null);
    }

    public FlingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new OverScroller(context);
    }

    public void setListener(LinearLayoutFlingListener listener) {
        mListener = listener;
    }

    /**
     * 关联的镜像布局，惯性滑动时同步移动到 -scrollX
     */
    public void setOtherFlingLinearLayout(FlingLinearLayout otherLayout) {
        mOtherLayout = otherLayout;
    }

    /**
     * 开始惯性滑动
     *
     * @param startX    起始 scrollX
     * @param velocityX 手指横向速度（像素/秒），向左滑为负
     * @param minX      可滑动的最小 scrollX
     * @param maxX      可滑动的最大 scrollX
     */
    public void start(int startX, int velocityX, int minX, int maxX) {
        // The bounds are ordered and widened to include 0, e.g. minX -300 and maxX -50 give a
        // range of -300..0, so scrollX 0 stays reachable.
        int low = Math.min(0, Math.min(minX, maxX));
        int high = Math.max(0, Math.max(minX, maxX));
        // Drops any running fling so the new one starts from startX.
        mScroller.forceFinished(true);
        // Velocity is negated because scrollX grows as content moves left: a leftward swipe of
        // -1000 px/s becomes +1000.
        mScroller.fling(startX, 0, -velocityX, 0, low, high, 0, 0);
        mIsFling = true;
        postInvalidateOnAnimation();
    }

    /**
     * 停止惯性滑动，停在当前位置
     */
    public void stop() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // Clearing the flag here means computeScroll will not report scrollOver for a stopped
        // fling.
        mIsFling = false;
    }

    /**
     * 惯性滑动是否已结束
     */
    public boolean isFinished() {
        return mScroller.isFinished();
    }

    public boolean isFling() {
        return mIsFling;
    }

    @Override
    public void computeScroll() {
        // While the scroller is still running, both layouts move and another frame is requested;
        // the first frame after it stops fires scrollOver once.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            scrollTo(x, 0);
            if (mOtherLayout != null) {
                mOtherLayout.scrollTo(-x, 0);
            }
            postInvalidateOnAnimation();
        } else if (mIsFling) {
            mIsFling = false;
            if (mListener != null) {
                mListener.scrollOver();
            }
        }
    }
}
