/*
 * Gives a RecyclerView pinch handling. Once a second finger touches, touch events go to a
 * ScaleGestureDetector instead of scrolling, until the gesture ends on UP or CANCEL. An
 * OnScaleListener gets the running scale factor during the pinch and a single enlarge-or-shrink
 * flag at its end.
 */
package com.zenbenia.ui.quote.chosen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EsMultiRecyclerView extends RecyclerView {
    private ScaleGestureDetector mScaleDetector;
    private boolean mIsMultiTouch = false;
    private OnScaleListener mScaleListener;

    public EsMultiRecyclerView(@NonNull Context context) {
        super(context);
        initScaleDetector();
    }

    public EsMultiRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScaleDetector();
    }

    public EsMultiRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleDetector();
    }

    public void initScaleDetector() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true accepts the gesture, so the detector goes on to call onScale and
                // onScaleEnd.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mScaleListener != null) {
                    mScaleListener.kLineScaleChange(detector.getScaleFactor());
                }
                // Returning false tells the detector the event was not handled, so it keeps
                // accumulating, and the factor stays relative to the start of the pinch rather
                // than to the previous step.
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                float sf = detector.getScaleFactor();
                boolean enlarge;
                // An ending factor of exactly 1 counts as enlarge.
                if (sf < 1) {
                    enlarge = false;
                } else {
                    enlarge = true;
                }
                if (mScaleListener != null) {
                    mScaleListener.splitScaleChange(enlarge);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The UP or CANCEL event is passed on so the detector ends the gesture and calls onScaleEnd, and
        // then the multi-touch state is cleared.
        if ((ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) && mIsMultiTouch) {
            mScaleDetector.onTouchEvent(ev);
            mIsMultiTouch = false;
            return true;
        }
        // Once a second finger is seen, every event goes to the detector until UP or CANCEL, so the list
        // does not scroll while a pinch is in progress.
        if (ev.getPointerCount() > 1) {
            mIsMultiTouch = true;
        }
        if (mIsMultiTouch) {
            mScaleDetector.onTouchEvent(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    //供外部调用监听的接口
    public interface OnScaleListener {
        /**
         * Receives the running scale factor on each scale step of a pinch.
         */
        void kLineScaleChange(float scale);

        /**
         * Called once when a pinch ends; true means the fingers spread apart.
         */
        void splitScaleChange(boolean enlarge);
    }

    //传入监听实现类
    public void setScaleListener(OnScaleListener Listener) {
        // The listener may be null; both callbacks are then skipped.
        this.mScaleListener = Listener;
    }
}
