/*
 * A horizontal scroll row that keeps a shared group of rows at one horizontal offset. On touch
 * down it stops the other rows' flings and snaps them to its own offset. While dragging it copies
 * its offset to them, and on release it passes a fast enough fling, reversed in sign, on to them.
 * After release a Handler polls the offset every 50 ms and reports it through OnScrollListener
 * once it stops changing, while onScrollChanged forwards every raw change to
 * OnScrollChangeListener. setMoveViewList must be called before the first touch.
 */
package com.zenbenia.ui.quote;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import java.util.List;

/**
 * EsHorizontalScrollView 滚动列表中每行数据的View
 */
public class EsHorizontalScrollView extends HorizontalScrollView {

    /**
     * Scaled system minimum fling speed in pixels per second; slower releases are not passed on to
     * the other rows.
     */
    private final int mMinimumVelocity;
    /**
     * Shared with the other rows, not copied. Every entry except this view must be an
     * EsHorizontalScrollView, or the casts in the touch handlers throw.
     */
    private List<View> mMoveViewList; // 所有的ScrollView控件集合
    private float mLastX;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    /**
     * Offset seen at the previous poll of scrollRunnable. It starts at -1 and is not reset after
     * idle.
     */
    private int mCurrentX = -1;
    private ScrollType mScrollType = ScrollType.IDLE;
    private final Handler mHandler;
    private OnScrollChangeListener listener;
    private OnScrollListener mListener;  //滚动监听

    /**
     * 滚动类型
     */
    enum ScrollType {
        IDLE,   //空闲状态
        TOUCH_SCROLL,
        FLING   //滚动
    }

    /**
     * 滚动监听接口
     */
    public interface OnScrollListener {
        // 定格在某个位置
        void markIdle(int l);

        // 固定横向位置
        void markFixX(int l);
    }

    /**
     * 滚动改变监听接口
     */
    public interface OnScrollChangeListener {

        /**
         * 滚动改变
         *
         * @param l    当前的横向位置
         * @param t    当前的纵向位置
         * @param oldl 原来的横向位置
         * @param oldt 原来的纵向位置
         */
        void onScrollChange(int l, int t, int oldl, int oldt);
    }

    public EsHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOverScrollMode(OVER_SCROLL_NEVER);
        //get system default value
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        // Bound to the constructing thread's looper; it runs the polling in scrollRunnable.
        mHandler = new Handler();
    }

    public EsHorizontalScrollView(Context context) {

        this(context, null);
    }

    public EsHorizontalScrollView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public EsHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {

        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * 设置滚动监听
     *
     * @param listener 滚动改变监听
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }


    /**
     * 设置滚动监听事件，回调滚动平移事件
     */
    public void setOnScrollListener(OnScrollListener l) {

        mListener = l;
    }

    /**
     * 设置滚动view的集合
     *
     * @param list 集合
     */
    public void setMoveViewList(List<View> list) {

        mMoveViewList = list;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Before a new gesture, the other rows stop any running fling with fling(0) and jump to
        // this row's offset, so the drag begins from one common position.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getRawX();
            for (View view : mMoveViewList) {
                if (view == this) {
                    continue;
                }
                EsHorizontalScrollView scrollView = (EsHorizontalScrollView) view;
                scrollView.fling(0);
                view.scrollTo(getScrollX(), 0);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Integer division: deltaX 3 and deltaY 10 give 0, a mostly vertical move, so the
                // parent may take the gesture. deltaX 10 and deltaY 3 give 3, and nothing changes.
                // If either value is zero, the test is skipped.
                int deltaX = (int) Math.abs(ev.getRawX() - mLastX);
                int deltaY = (int) Math.abs(ev.getY() - mLastY);
                // 判断是否是竖直滚动，如果是，允许父控件拦截事件,下面的if判断防止出现异常除0
                if (deltaX != 0 && deltaY != 0 && deltaX / deltaY < 1) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                //nothing to do, so do super action
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (null == mVelocityTracker) {
            // Created lazily for each gesture and recycled on ACTION_UP.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        int xVelocity;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getRawX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = ev.getRawX();
                float rawY = ev.getY();
                Math.abs(rawX - mLastX);
                Math.abs(rawY - mLastY);

                // Each move copies this row's current offset to every other row in the group.
                for (View view : mMoveViewList) {
                    if (view == this) {
                        continue;
                    }
                    view.scrollTo(getScrollX(), 0);
                }
                mLastX = ev.getRawX();
                mLastY = ev.getY();
                // 回调当前横向位置
                if (mListener != null) {
                    mListener.markFixX(getScrollX());
                }

                // 手指拖动中，停止滚动状态的检测
                mHandler.removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                // 1000表示计算1秒内运动的像素个数
                mVelocityTracker.computeCurrentVelocity(1000);
                // 获取横向x轴的速率
                xVelocity = (int) mVelocityTracker.getXVelocity();
                // xVelocity is negative when the finger moves left. The other rows get its
                // negation, the sign HorizontalScrollView.fling uses for content that follows the
                // finger. For example, a finger moving left at -2000 px/s flings the others at
                // 2000, toward larger offsets.
                if (Math.abs(xVelocity) > mMinimumVelocity) {
                    // 让其他行继续滑动，方向与手指滑动的方向相反，就用fling方法
                    for (View view : mMoveViewList) {
                        if (view == this) {
                            continue;
                        }
                        EsHorizontalScrollView scrollView = (EsHorizontalScrollView) view;
                        scrollView.fling(-xVelocity);
                    }
                }
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                if (mListener != null) {
                    mListener.markFixX(getScrollX());
                }
                // The first poll runs after this event, and so after super.onTouchEvent below has
                // started this row's own fling.
                mHandler.post(scrollRunnable);
                break;
            default:
                break;
        }
        // HorizontalScrollView does the actual scrolling of this row, including its own fling on
        // release.
        return super.onTouchEvent(ev);
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {

            // Idle is reported only when two polls 50 ms apart see the same offset. For example,
            // offsets 300, 420, 420 give markIdle(420) on the third poll.
            if (getScrollX() == mCurrentX) {
                // 到这里代表滚动已经完毕
                mScrollType = ScrollType.IDLE;
                if (mListener != null) {
                    mListener.markIdle(getScrollX());
                }
                mHandler.removeCallbacks(this);
            } else {
                //未滚动完成, 继续递归判断直到滚动完成
                mScrollType = ScrollType.FLING;
                mCurrentX = getScrollX();
                mHandler.postDelayed(this, 50);
            }
        }
    };
}
