package com.zenbenia.ui.kline.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.utils.ToastHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Day K-line chart view. It adds flinging, pinch zoom, right-edge overscroll snap-back, analysis
 * line drawing and dragging, and the dragging of the area count band.
 */
public class EsKLineDayView extends EsKLineIndexBaseView {

    private boolean isRefreshing;
    private float mBottomPadding;
    private float mDataLen;
    KLineDayAdapter mDayAdapter;
    protected Rect mMainRect;
    private float mPointWidth;
    private float mRightIndexLineWidth;
    private EsILine mSelectAnalysisLine;
    protected ValueAnimator mValueAnimator;
    private float mTipsWidth;
    private Context mContext;
    protected int mScrollX = 0;
    protected float mScaleXMin = 0.08F;
    protected float mScaleX = 1.0F;
    protected float mScaleXMax = 8.0F;

    private boolean mDrawMovingLastPrice = false;
    /**
     * 当前正在移动的点在LineDotList中的位置
     */
    private int mAnalysisMoveDot = -1;

    /**
     * 整体移动
     */
    private boolean mIsAnalysisMoveAll = false;
    private float mAnalysisStartX = -1;
    private float mAnalysisStartY = -1;
    private List<EsILine> mStoreAnalysisLines = new ArrayList<>();

    // 圈数
    private int mAreaLeftX = -1;
    private int mAreaRightX = -1;
    private int mAreaSelectLine = 1;        // 选中圈数
    private int mTouchInAreaPosition = -1;
    private int mTouchInAreaOffset = 0;
    private int mAreaCountNum = 0;        // 圈数个数

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mIsTouch) {
            //说明触屏了 没有滑动到终点就又触屏了
            return false;
        }

        // A fling is refused when either end is already reached, so an overscroll is left to the
        // snap-back in dealSlideKLine.
        if (!isScrollEnable() || isLeftEnd() || isRightEnd()){
            return false;
        }
        // Screen velocity is divided by the scale so the fling covers the same visual distance at
        // any zoom. The fling stays within 0..getMaxScrollX().
        mScroller.fling(mScrollX, 0, Math.round(velocityX / mScaleX), 0, 0, getMaxScrollX(), 0, 0);
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Pinching is ignored during crosshair display or any analysis line drag, so the two
        // gestures don't conflict.
        if (!isScaleEnable() || mDrawCross || mIsAnalysisMoveAll || mAnalysisMoveDot != -1) {
            return false;
        }
        // The scale compounds per gesture step and is clamped to [mScaleXMin, mScaleXMax]. For
        // example, 7.0 * 1.2 = 8.4 becomes 8.0. On a clamp the scroll is not rechecked and the
        // view is not redrawn here.
        mScaleX *= detector.getScaleFactor();
        if (mScaleX < mScaleXMin) {
            mScaleX = mScaleXMin;
            EsKLineData.getInstance().setScale(mContext, mScaleX);
        } else if (mScaleX > mScaleXMax) {
            mScaleX = mScaleXMax;
            EsKLineData.getInstance().setScale(mContext, mScaleX);
        } else {
            EsKLineData.getInstance().setScale(mContext, mScaleX);
            // Zooming changes the maximum scroll, so scrollX is re-clamped before the translate
            // offset is derived from it.
            checkAndFixScrollX();
            setTranslateXFromScrollX(mScrollX);
            invalidate();
        }
        if (mDayAdapter != null) {
            mDayAdapter.setSize(mScaleX);
        }
        return true;
    }

    private boolean isLeftEnd(){
        // Larger mScrollX moves toward older bars. The left end is max scroll, and the right end
        // is 0 or below.
        return mScrollX >= getMaxScrollX();
    }

    private boolean isRightEnd() {
        return mScrollX <= 0;
    }

    private boolean needShowRightTip() {
        // Negative mScrollX means the chart is dragged past the newest bar. The tips width is in
        // screen pixels, so it is divided by the scale. For example, mTipsWidth 120 at mScaleX 2
        // gives the range [-60, -1].
        return mScrollX >= (int) (-mTipsWidth / mScaleX) && mScrollX < 0;
    }

    private float getRightTipLeft(){
        return mDataLen + mRightIndexLineWidth / mScaleX + mPointWidth / 2;
    }

    private void checkKLinePosition() {
        if (mScrollX > getMaxScrollX()) {
            scrollTo(getMaxScrollX(), 0);
        }
    }

    private boolean mCanMoveOver = false;

    @Override
    protected boolean isSlideLeftAndRight() {
        // Horizontal sliding is suspended while a whole analysis line is being dragged.
        return !mIsAnalysisMoveAll;
    }

    @Override
    protected void dealSlideKLine(MotionEvent motionEvent) {
        // A new touch while an animation runs records whether the chart sits in the right tips
        // zone or past it, then cancels the animation. The next UP uses that flag to pull the
        // chart back.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && mValueAnimator.isRunning()) {
            if (isInRightTips() || isOverRight()){
                mCanMoveOver = true;
            }else {
                mCanMoveOver = false;
            }
            mValueAnimator.cancel();
            return;
        }
        if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
            return;
        }
        if (isInRightTips() || isOverRight()){
            mCanMoveOver = true;
        }else {
            mCanMoveOver = false;
        }
        // max is captured once so the animation keeps one target even if data changes meanwhile.
        final int max = getMaxScrollX();
        //说明超看过了 需要平滑
        if (mScrollX > max) {
            mValueAnimator = ValueAnimator.ofFloat(0, 1);
            mValueAnimator.setDuration(1000);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Eases from the current mScrollX to max. At value 1 the result is exactly
                    // max. For example, mScrollX 500, max 400 and value 0.5 give 450.
                    int gap = (int) (mScrollX - (mScrollX - max) * value);
                    scrollTo(gap, 0);
                }
            });
            mValueAnimator.start();
        }
        // Snaps back to 0 only inside the tips zone. Once past the tips width (isOverRight), the
        // chart keeps its offset.
        if (mCanMoveOver && !isOverRight()){
            mValueAnimator = ValueAnimator.ofFloat(0, 1);
            mValueAnimator.setDuration(1000);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Eases the right overscroll back to 0. For example, mScrollX -40 at value
                    // 0.25 gives -30. The flag is cleared only on the final frame, where value
                    // equals 1.
                    int gap = (int) (mScrollX - (mScrollX * value));
                    scrollTo(gap, 0);
                    if (value == 1){
                        mCanMoveOver = false;
                    }
                }
            });
            mValueAnimator.start();
        }
    }

    // 是否在右侧提示信息范围内
    private boolean isInRightTips(){
        return mScrollX < 0 && mScrollX >= (int) (-mTipsWidth / mScaleX);
    }

    //是否超出右边界
    private boolean isOverRight(){
        return mScrollX < (int) (-mTipsWidth / mScaleX);
    }

    private void showNoMoreToast(int last, int current) {
        int max = getMaxScrollX();
        // The toast appears only on the transition from beyond max back into range, not on every
        // call.
        if (last > max && current <= max) {
            ToastHelper.showOnBlueBg("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
        }
    }

    /**
     * 判断触摸点是否在图表内部
     */
    @Override
    public boolean isTouchPointInChartView(float x, float y) {
        getResources().getDimension(R.dimen.x45);
        if (!EsKLineData.getInstance().isInTcMode()) {
            // Outside TC mode the whole view accepts touches. In TC mode only the area down to the
            // main rect bottom plus its padding does.
            return y >= 0 && y <= mHeight && x >= 0 && x <= mWidth;
        }
        return y >= 0 && y <= mMainRect.bottom + mBottomPadding && x >= 0 && x <= mWidth;
    }

    /**
     * 各种自定义的触摸事件处理
     */
    @Override
    public void onViewTouchEvent(MotionEvent event, boolean isOnlyTouchInChartView) {
        // The base class handles the event first, then the drawing modes below.
        super.onViewTouchEvent(event, isOnlyTouchInChartView);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 画图中，触摸到屏幕
                if ((EsKLineData.getInstance().isDrawLineModel()
                        || EsKLineData.getInstance().isDrawWarning())
                        && mCanDrawLine) {
                    mDrawMovingLastPrice = true;
                    invalidateMainRect();
                }
                // 多空区域圈数画线
                if (EsKLineData.getInstance().isInAreaCountModel()) {
                    mTouchInAreaPosition = findTouchAreaCountPosition(event.getX());
                    invalidate();
                }
                if (EsKLineData.getInstance().isAnalysisLine()) {
                    float x = xToTranslateX(event.getX());
                    EsAnalysisLine esAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (esAnalysisLine != null) {
                        if (EsKLineData.getInstance().isAnalysisLock()) {
                            break;
                        }
                        // A line counts as complete when its dots reach the maximum, or, for type
                        // 4, once isFinishDraw is true. Only then can its dots or body be grabbed.
                        if (esAnalysisLine.getLineDotList() != null
                                && (esAnalysisLine.getLineDotList().size() >= esAnalysisLine.getMaxLineDotNum()
                                || esAnalysisLine.getLineGroupType() == 4 && esAnalysisLine.isFinishDraw())) {
                            if (mSelectAnalysisLine != null) {
                                mAnalysisMoveDot = mSelectAnalysisLine.isClickDot(x, event.getY());
                                if (mAnalysisMoveDot != -1) {
                                    // For type 14, dot 1 is moved through
                                    // setDimensionTextLineMove, and no start, move or end draw
                                    // message is sent for it.
                                    if (mAnalysisMoveDot != 1 || esAnalysisLine.getLineGroupType() != 14) {
                                        sendStartDrawLineMsg();
                                    }
                                    mAnalysisStartX = event.getX();
                                    mAnalysisStartY = event.getY();
                                } else if (!mSelectAnalysisLine.isClickPicInside(x, event.getY())) {
                                    mAnalysisStartX = -1;
                                    mAnalysisStartY = -1;
                                    EsKLineData.getInstance().restoreFocusAnalysisLine();
                                    invalidateMainRect();
                                } else {
                                    mIsAnalysisMoveAll = true;
                                    mAnalysisStartX = event.getX();
                                    mAnalysisStartY = event.getY();
                                }
                                // Leaves the switch, so stored lines are not searched when a
                                // complete selected line handled the touch.
                                break;
                            }
                        }
                        if (esAnalysisLine.getLineGroupType() == 4 && !esAnalysisLine.isFinishDraw()) {
                            break;
                        }
                    }
                    if (mStoreAnalysisLines == null || mStoreAnalysisLines.size() <= 0) {
                        break;
                    }
                    if (esAnalysisLine != null && esAnalysisLine.getLineDotList() != null) {
                        boolean isInWarning = esAnalysisLine.getLineGroupType() == 4;
                        if (!isInWarning && esAnalysisLine.getLineDotList().size() < esAnalysisLine.getMaxLineDotNum()
                                || isInWarning && !esAnalysisLine.isFinishDraw()) {
                            break;
                        }
                    }
                    String currentPeriod = EsKLineData.getInstance().getCurrentPeriods().getPeriodString();
                    // The first line whose dot is hit is selected and ends the search. A body hit
                    // selects the line and starts a whole-line move but keeps scanning.
                    for (EsILine esILine : mStoreAnalysisLines) {
                        int position = esILine.isClickDot(x, event.getY());
                        boolean isCurrentPeriod = !TextUtils.isEmpty(currentPeriod) && currentPeriod.equals(esILine.getLine().getPeriodStr());
                        if (position != -1) {
                            EsKLineData.getInstance().exchangeSelectAnalysisLine(esILine.getLine());
                            mAnalysisMoveDot = position;

                            if (mAnalysisMoveDot != 1 || esILine.getLine() != null && esILine.getLine().getLineGroupType() != 14) {
                                sendStartDrawLineMsg();
                            }

                            if (mAnalysisMoveDot == 1 && esILine.getLine().getLineGroupType() == 14) {
                                mAnalysisStartX = event.getX();
                                mAnalysisStartY = event.getY();
                            }

                            if (!isCurrentPeriod) {
                                ToastHelper.showOnBlueBg(getString(R.string.es_analysis_out_of_period_change_tip));
                            }
                            break;
                        } else if (esILine.isClickPicInside(x, event.getY())){
                            EsKLineData.getInstance().exchangeSelectAnalysisLine(esILine.getLine());
                            mIsAnalysisMoveAll = true;
                            mAnalysisStartX = event.getX();
                            mAnalysisStartY = event.getY();
                            if (!isCurrentPeriod) {
                                ToastHelper.showOnBlueBg(getString(R.string.es_analysis_out_of_period_change_tip));
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (EsKLineData.getInstance().isDrawLineModel()
                        || EsKLineData.getInstance().isDrawWarning()
                        || EsKLineData.getInstance().isAnalysisLine()) {
                    mDrawMovingLastPrice = false;
                }

                if (EsKLineData.getInstance().isAnalysisLine()) {
                    EsAnalysisLine esAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (esAnalysisLine == null) {
                        return;
                    }
                    if (esAnalysisLine.getLineDotList() != null) {
                        // The line is still being drawn, so this UP adds a dot rather than moving
                        // one.
                        if (esAnalysisLine.getLineGroupType() == 4 && !esAnalysisLine.isFinishDraw()
                                || !(esAnalysisLine.getLineGroupType() == 4) && esAnalysisLine.getLineDotList().size() < esAnalysisLine.getMaxLineDotNum()) {
                            // 触摸点在主图下方时不处理
                            if (event.getY() > getMainY(mMainMinValue)) {
                                return;
                            }

                            // 增加分析线dot
                            EsLineDot esLineDot = new EsLineDot();
                            setLineDotPos(event.getX(), event.getY(), esLineDot);
                            esLineDot.setIsChosen(true);
                            // Earlier dots are unmarked before the new chosen dot is added,
                            // leaving exactly one chosen dot.
                            esAnalysisLine.setLineDotNoChosen();

                            if (createLineDotDone(esLineDot)) {
                                esAnalysisLine.getLineDotList().add(esLineDot);
                                // The first tap of a type 14 line also adds its second dot, x20
                                // scaled by mScaleX to the right.
                                if (esAnalysisLine.getLineGroupType() == 14 && esAnalysisLine.getLineDotList().size() == 1) {
                                    esLineDot = new EsLineDot();
                                    setLineDotPos(event.getX() + getDimension(R.dimen.x20) * mScaleX, event.getY(), esLineDot);
                                    esAnalysisLine.getLineDotList().add(esLineDot);
                                    EsKLineData.getInstance().sendAnalysisDimensionText();
                                }
                                // Completion is signalled once, when the dot count reaches the
                                // maximum.
                                if (esAnalysisLine.getLineDotList().size() == esAnalysisLine.getMaxLineDotNum()) {
                                    EsKLineData.getInstance().sendAnalysisLineComplete();
                                }
                                invalidateMainRect();
                            }
                        } else if (mAnalysisMoveDot != -1 && esAnalysisLine.getLineDotList().size() > mAnalysisMoveDot) {
                            if (mAnalysisMoveDot == 1 && esAnalysisLine.getLineGroupType() == 14) {
                                setDimensionTextLineMove(event, esAnalysisLine, true);
                            } else {
                                EsLineDot dot = esAnalysisLine.getLineDotList().get(mAnalysisMoveDot);
                                setLineDotPos(event.getX(), event.getY(), dot);
                            }
                            invalidateMainRect();

                            if (mAnalysisMoveDot != 1 || esAnalysisLine.getLineGroupType() != 14) {
                                sendEndDrawLineMsg();
                            }
                            mAnalysisMoveDot = -1;
                            EsKLineData.getInstance().modifyAnalysisLineFinish();
                        } else if (mIsAnalysisMoveAll) {
                            setAnalysisDrawEndMove(esAnalysisLine, event);
                            mIsAnalysisMoveAll = false;
                            mAnalysisStartX = -1;
                            mAnalysisStartY = -1;
                            EsKLineData.getInstance().modifyAnalysisLineFinish();
                        }
                    }
                }
                // Any area-count drag ends on every UP or CANCEL, re-enabling scaling.
                resetAreaCount();
                break;
            case MotionEvent.ACTION_MOVE:
                // 画图中，滑动手指
                if ((EsKLineData.getInstance().isDrawLineModel()
                        || EsKLineData.getInstance().isDrawWarning())
                        && isCanDrawLine()) {
                    if(EsKLineData.getInstance().isDrawWarning()) {
                        DrawWarnLine warnLine = EsKLineData.getInstance().getSelectedWarnLine();
                        if (warnLine != null) {
                            int index = indexOfTranslateX(xToTranslateX(event.getX()));
                            HisQuoteData data = mDayAdapter.getItem(index);
                            if (data == null) {
                                // Returns rather than breaks, so analysis and area-count handling
                                // are skipped for this event when no bar lies under the finger.
                                return;
                            }
                            warnLine.setTimeStamp(data.getDateTimeStamp());
                        }
                    }

                    if(EsKLineData.getInstance().isDrawLineModel()) {
                        DrawLine line = EsKLineData.getInstance().getSelectedLine();
                        if (line != null) {
                            int index = indexOfTranslateX(xToTranslateX(event.getX()));
                            HisQuoteData data = mDayAdapter.getItem(index);
                            if (data == null) {
                                return;
                            }
                            line.setTimeStamp(data.getDateTimeStamp());
                        }
                    }
                }

                if (EsKLineData.getInstance().isAnalysisLine()) {
                    EsAnalysisLine esAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (esAnalysisLine == null) {
                        break;
                    }
                    if (mAnalysisMoveDot != -1) {
                        if (esAnalysisLine.getLineDotList() != null &&
                                esAnalysisLine.getLineDotList().size() > mAnalysisMoveDot) {
                            EsLineDot dot = esAnalysisLine.getLineDotList().get(mAnalysisMoveDot);
                            if (mAnalysisMoveDot == 1 && esAnalysisLine.getLineGroupType() == 14) {
                                setDimensionTextLineMove(event, esAnalysisLine, false);
                            } else {
                                setLineDotPos(event.getX(), event.getY(), dot);
                            }
                            if (mAnalysisMoveDot != 1 || esAnalysisLine.getLineGroupType() != 14) {
                                sendMoveDrawLineMsg();
                            }
                            invalidateMainRect();
                        } else {
                            // A stale dot index is dropped so later moves don't use it.
                            mAnalysisMoveDot = -1;
                        }
                    }

                    if (mIsAnalysisMoveAll) {
                        setAnalysisDrawDuringMove(esAnalysisLine, event);
                    }
                }

                if (EsKLineData.getInstance().isInAreaCountModel()
                        && mTouchInAreaPosition != -1) {
                    if (updateAreaCount(event.getX())) {
                        invalidateMainRect();
                    }
                }
                break;
        }

    }

    /**
     * 查找多空区域触摸点
     */
    private int findTouchAreaCountPosition(float xPos) {
        float maxX = translateXToX(getX(mAreaLeftX));
        float minX = translateXToX(getX(mAreaRightX));
        // Uses a 30 px grab tolerance. The left edge is tested first and wins when both edges are
        // within 30 px. Returns 1 for the left edge, 2 for the right edge, 3 for inside and -1 for
        // a miss. Scaling is disabled until resetAreaCount.
        if (Math.abs(xPos - maxX) < 30) {
            mAreaSelectLine = -1;
            mScaleEnable = false;
            return 1;
        } else if (Math.abs(xPos - minX) < 30) {
            mAreaSelectLine = 1;
            mScaleEnable = false;
            return 2;
        } else if (xPos > maxX && xPos < minX) {
            // Keeps the touch offset from the left edge so the band moves with the finger instead
            // of jumping its left edge under it.
            mTouchInAreaOffset = indexOfTranslateX(xToTranslateX(xPos)) - mAreaLeftX;
            mScaleEnable = false;
            return 3;
        }
        return -1;
    }

    /**
     * 根据触摸位置更新多空区域
     */
    private boolean updateAreaCount(float xpos) {
        int newLeftIndex, newRightIndex;
        newLeftIndex = mAreaLeftX;
        newRightIndex = mAreaRightX;
        int index = indexOfTranslateX(xToTranslateX(xpos));
        if (mTouchInAreaPosition == 1) {
            newLeftIndex = index;
        } else if (mTouchInAreaPosition == 2) {
            newRightIndex = index;
        } else if (mTouchInAreaPosition == 3) {
            // Refuses a band move that would leave [0, mItemCount-1]. For example, with width 5,
            // offset 2 and 100 items, index 1 gives left -1 and is rejected. Index 96 gives 94..99
            // and is accepted. Index 97 gives right 100 and is rejected.
            if (index - mTouchInAreaOffset < 0
                    || index - mTouchInAreaOffset + mAreaCountNum > mItemCount-1) {
                return false;
            } else {
                newLeftIndex = index - mTouchInAreaOffset;
                newRightIndex = newLeftIndex + mAreaCountNum;
            }
        }
        if (mAreaLeftX != newLeftIndex || mAreaRightX != newRightIndex) {
            mAreaLeftX = newLeftIndex;
            mAreaRightX = newRightIndex;
            // Dragging one edge past the other is allowed, so the width is taken as an absolute
            // value.
            mAreaCountNum = Math.abs(mAreaRightX - mAreaLeftX);
            sendMoveAreaCountLineMsg(mAreaLeftX, mAreaRightX);
            return true;
        }
        return false;
    }

    /**
     * 解除多空圈操作，恢复准备
     */
    private void resetAreaCount() {
        mTouchInAreaPosition = -1;
        mTouchInAreaOffset = 0;
        mScaleEnable = true;
        // Restores left <= right after edges crossed during a drag. mAreaSelectLine is flipped so
        // the selected edge still refers to the same line.
        if (mAreaLeftX > mAreaRightX) {
            int n = mAreaLeftX;
            mAreaLeftX = mAreaRightX;
            mAreaRightX = n;
            mAreaSelectLine *= -1;
        }
        invalidate();
    }

    /**
     * Loads older data while not refreshing. Otherwise scrolling and scaling are turned back on.
     */
    public void onLeftSlide() {
        if (!isRefreshing && mDayAdapter != null) {
            mDayAdapter.addHeaderData();
        } else {
            mScrollEnable = true;
            mScaleEnable = true;
        }
    }

    public void onRightSlide() {
        isRefreshing = false;
    }
}
