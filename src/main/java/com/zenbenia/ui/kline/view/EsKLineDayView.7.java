package com.zenbenia.ui.kline.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import androidx.annotation.Px;
import androidx.appcompat.app.AppCompatActivity;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsKLineIndexSwitchDialog;
import com.zenbenia.ui.widget.dialog.picker.date.EsDatePickerDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EsKLineDayView extends EsKLineIndexBaseView {

    protected Rect mMainRect;       // 主区域绘制区域
    protected Rect mVolumeRect;     // 成交量绘制区域
    protected Rect mChildRect;      // 副图指数绘制区域

    private Context mContext;

    private QuoteBetData mBetData = EsKLineData.getInstance().getBetData();

    private String mMainKey;

    /* ------------------------------- 蜡烛图数据 ----------------------------------- */
    KLineDayAdapter mDayAdapter;
    private int mSelectedIndex = 0;
    private int mStartIndex = 0;
    private int mStopIndex = 0;

    private final List<Integer> mHighPositionList = new ArrayList<>();
    private final List<Integer> mLowPositionList = new ArrayList<>();
    private int mHighPosition = 0;
    private int mLowPosition = 0;

    private String mFormKey;

    private EsKLineIndexSwitchDialog mIndexSwitchDialog;

    protected ValueAnimator mValueAnimator;

    private Rect mMainIndexRect = null;       // 主图指数绘制区域
    private Rect mVolumeIndexRect = null;     // 成交量指数绘制区域
    private Rect mChildIndexRect = null;      // 副图指数绘制区域

    protected int mScrollX = 0;
    protected float mScaleX = 1f;
    private float mTranslateX = 0.0F;

    private float mBottomPadding;
    private float mDataLen;
    private float mDataWidth;
    private float mPointWidth;
    private float mRightIndexLineWidth;
    private float mStartPadding;
    private float mTipsWidth;

    /* --------------------------可见区域 十字光标的数据信息填充---------------------- */

    private Rect mBottomTimeRect;

    private boolean mCanMoveOver;
    private boolean mIsShowMain = false;
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;
    private boolean mIsShowEmpty = false;
    private boolean isCareMode = false;
    private int mAnalysisMoveDot = -1;
    private int mTouchInAreaPosition = -1;

    public KLineEntity[] getParamData(){
        if (mDayAdapter != null && mDayAdapter.getEntities().length >= mStopIndex){
            // Both ends are inclusive. For example, visible 10..29 yields 20 entries.
            KLineEntity[] entities = new KLineEntity[ mStopIndex - mStartIndex + 1];
            for (int i = mStartIndex, j=0; i <= mStopIndex; i++, j++){
                entities[j] = mDayAdapter.getEntityItem(i);
            }
            return entities;
        }
        return null;
    }

    /**
     * 获取可视范围内的数据集合
     * @return
     */
    @Override
    public List<HisQuoteData> getDataList() {
        // The size check alone does not bound the window. Both branches below rely on mStartIndex
        // and mStopIndex already lying inside the adapter's data.
        if (mDayAdapter != null && mDayAdapter.getDataList().size() >= mStopIndex) {
            // subList's end index is exclusive, so one is added to include the last visible
            // candle.
            int stopIndex = mStopIndex + 1;
            int startIndex = mStartIndex;

            // In analysis mode the window is widened by half the visible span on each side and
            // clamped to the data. For example, visible 100..140 gives a span of 40, so the window
            // becomes 80..160.
            if (EsKLineData.getInstance().isAnalysisLine()) {
                startIndex = Math.max(0,  mStartIndex - (mStopIndex - mStartIndex) / 2);
                stopIndex = Math.min(mDayAdapter.getCount() - 1, mStopIndex + (mStopIndex - mStartIndex) / 2);
            }

            return mDayAdapter.getDataList().subList(startIndex, stopIndex);
        }
        return null;
    }

    @Override
    public double getPriceScope() {
        return mMainMaxValue - mMainMinValue;
    }


    /**
     * Converts absolute data indices into offsets from the first visible candle. For example, a
     * high at 57 with start 50 becomes 7.
     */
    public List<Integer> getSubHighPriceList() {
        List<Integer> subHighPriceList = new ArrayList<Integer>();
        for (Integer item : mHighPositionList) {
            subHighPriceList.add(item - mStartIndex);
        }
        return subHighPriceList;
    }

    public List<Integer> getSubLowPriceList() {
        List<Integer> subLowPriceList = new ArrayList<Integer>();
        for (Integer item : mLowPositionList) {
            subLowPriceList.add(item - mStartIndex);
        }
        return subLowPriceList;
    }

    public int getSubHighPosition() {
        return mHighPosition - mStartIndex;
    }

    public int getSubLowPosition() {
        return mLowPosition - mStartIndex;
    }

    public String getFormKey() {
        return mFormKey;
    }

    public int getSelectIndex() {
        return mSelectedIndex;
    }

    public float getMainDrawHeight() {
        return mMainRect.bottom - mMainRect.top;
    }

    public float getDrawHeight() {
        return mHeight - mBottomPadding - getTopPadding();
    }

    public String getLongPressStringValue() {
        return getLongPressStringValue(mLongPressY);
    }

    public String getLongPressStringValue(float y) {
        // Areas are tested in order: main, volume, then child. A y outside all of them formats 0.
        if (mMainRect != null && y >= mMainRect.top && y <= mMainRect.bottom) {
            return mBetData.price2String(getMainValue(y));
        } else if (mVolumeRect != null && y >= mVolumeRect.top && y <= mVolumeRect.bottom) {
            return formatInt((long) getVolumeValue(y));
        } else if (mChildRect != null && y >= mChildRect.top && y <= mChildRect.bottom) {
            return formatDouble(getChildValue(y));
        } else {
            return formatDouble(0.0);
        }
    }

    /**
     * 获取主区域高度
     *
     * @return 主区域高度
     */
    @Override
    public float getViewMainHeight() {
        // This is the y position of the minimum price, which is the bottom of the plotted main
        // area.
        return (float) getMainY(mMainMinValue);
    }

    /**
     * 获取当前的scaleX
     */
    @Override
    public float getScaleX() {
        return mScaleX;
    }

    /**
     * 正常最大滚动偏移量
     *
     * @return
     */
    public int getMaxScrollX() {
        return Math.round(getMaxTranslateX() - getMinTranslateX());
    }

    /**
     * 最小偏移量
     *
     * @return
     */
    public int getMinScrollX() {
        if (mCanMoveOver){
            // When over-scrolling is allowed, the content may be dragged up to three quarters of
            // the width past its start. For example, width 1080 at scale 1.5 gives -540.
            return Math.round(-mWidth / 4.0f * 3.0f / mScaleX);
        }
        return (int) (-mTipsWidth / mScaleX);
    }

    /**
     * 获取实际内容能偏移的最小距离
     *
     * @return
     */
    private float getMinTranslateX() {
        // When the data is narrower than the view, min and max translate are equal. The scroll
        // range is then 0, and the last point stays aligned left of the right index line.
        if (!isFullScreen()) {
            return getMaxTranslateX();
        } else {
            return -mDataLen + (mWidth - mRightIndexLineWidth) / mScaleX - mPointWidth / 2;
        }
    }

    private float getMaxTranslateX() {
        if (!isFullScreen()) {
            return -mDataLen + (mWidth - mRightIndexLineWidth) / mScaleX - mPointWidth / 2;
        } else {
            // In full screen, max translate places the first point after the start padding, and
            // min translate places the last point against the right index line.
            return mStartPadding / mScaleX + mPointWidth / 2;
        }
    }

    @Override
    public void notifyChanged() {
        if (mItemCount != 0) {
            // This is the distance from the first to the last candle centre. For example, 100
            // items at 10px give 990. It must be computed before clamping, because the scroll
            // bounds depend on it.
            mDataLen = (mItemCount - 1) * mPointWidth;
            checkAndFixScrollX();
            setTranslateXFromScrollX(mScrollX);
        } else {
            setScrollX(0);
        }
        invalidate();
    }

    /**
     * 防止重绘过程中越界
     */
    protected void checkAndFixScrollX() {
        if (mScrollX < getMinScrollX()) {
            mScrollX = getMinScrollX();
            mScroller.forceFinished(true);
        } else if (mScrollX > getMaxScrollX() + mTipsWidth / mScaleX) {
            mScrollX = (int) (getMaxScrollX() + mTipsWidth / mScaleX);
            mScroller.forceFinished(true);
        }
    }

    /**
     * 矫正位移
     *
     * @param scrollX
     */
    private void setTranslateXFromScrollX(float scrollX) {
        // Scroll offset 0 maps to the minimum translate. The translate is re-derived on every
        // scroll change.
        mTranslateX = scrollX + getMinTranslateX();
    }

    /**
     * 判断是否对齐屏幕
     *
     * @return
     */
    protected boolean isFullScreen() {
        // Compared in unscaled units: the data fills the screen once its length reaches the width
        // minus padding on both sides.
        return mDataLen >= (mWidth - 2 * mStartPadding) / mScaleX;
    }


    private void changeMainParam(String key) {
        if (key == null) {
            // A null key means "cycle to the next main indicator".
            key = EsKLineData.getInstance().getNextMainParamsKey();
        }
        if (key == null || key.isEmpty()) {
            return;
        } else if (mDayAdapter == null) {
            return;
        }

        mIsShowEmpty = key.equals("EMPTY");
        // The indicator values are calculated before the drawer and key are switched.
        mDayAdapter.calculateData(key);
        setMainDraw(key);
        mMainKey = key;
        setParamsDoubleLine();

        if (mMainRect != null) {
            invalidateMainRect();
        } else {
            invalidate();
        }
    }

    private void changeVolumeParam(String key) {
        if (key == null) {
            if (isCareMode){
                key = EsKLineData.getInstance().getNextVolumeChildParamsKey();
            } else {
                key = EsKLineData.getInstance().getNextVolumeParamsKey();
            }
        }
        if (key == null || key.isEmpty()) {
            return;
        } else if (mDayAdapter == null) {
            return;
        }
        mDayAdapter.calculateData(key);
        setVolDraw(key);
        if (mVolumeRect != null) {
            invalidate(mVolumeRect);
        } else {
            invalidate();
        }
    }

    private void changeChildParam(String key) {
        if (key == null) {
            key = EsKLineData.getInstance().getNextChildParamsKey();
        }
        if (key == null || key.isEmpty()) {
            return;
        } else if (mDayAdapter == null) {
            return;
        }
        mDayAdapter.calculateData(key);
        setChildDraw(key);
        if (mChildRect != null) {
            invalidate(mChildRect);
        } else {
            invalidate();
        }
    }

    /**
     * 实现单击事件，增加功能：第一级日线显示指标，换结构的时候判断是否显示指标，点击起效果，点击结构指定成效果，和时间轴的显示
     *
     * @param e
     * @return
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // In line-drawing, warning, area-count and analysis modes, taps are left to the base
        // class.
        if (EsKLineData.getInstance().isDrawLineModel() || EsKLineData.getInstance().isDrawWarning() || EsKLineData.getInstance().isInAreaCountModel() || EsKLineData.getInstance().isAnalysisLine()) {
            return super.onSingleTapUp(e);
        }
        float mTouchY = e.getY();
        float mTouchX = e.getX();
        if (mDrawCross) {

            // 判断点击位置是为可见区域最下方时间框
            if (isTouchInBottomTimeBox(mTouchX, mTouchY)) {
                showDataDialog();
                return false;
            }

            return super.onSingleTapUp(e);
        }

        // Tapping the settings icon toggles the sub charts. The layout is rebuilt before the data
        // is redrawn.
        if (!mNotChangeActionDown && !mIsPresent && !EsKLineData.getInstance().isInTcMode()
                && isTouchPointInIcon(e.getX(), e.getY())) {         //这里增加判断，在非组合模式下可以更改指标显示
            EsKLineData.getInstance().setShowDaySub(!EsKLineData.getInstance().isShowDaySub());
            initRect();
            notifyChanged();
            if (!mIsShowVolumn && !mIsShowSub) {
                ToastHelper.showOnBlueBg(R.string.es_kline_day_view_config_index);
            }
            return true;
        }

        // A tap on an indicator label opens the switch dialog on the matching tab.
        if (!isCareMode && mMainIndexRect != null && mTouchY >= mMainIndexRect.top && mTouchY <= mMainIndexRect.bottom && mTouchX > mMainIndexRect.left && mTouchX < mMainIndexRect.right) {
            mIndexSwitchDialog.setDefaultIndex(EsKLineIndexSwitchDialog.ES_KLINE_MOR_INDEX);
            setIndexDialogPick();
            mIndexSwitchDialog.setThemeView();
            mIndexSwitchDialog.show();
            return false;
        }
        if (mVolumeIndexRect != null && mTouchY >= mVolumeIndexRect.top && mTouchY <= mVolumeIndexRect.bottom && mTouchX > mVolumeIndexRect.left && mTouchX < mVolumeIndexRect.right) {
            mIndexSwitchDialog.setDefaultIndex(EsKLineIndexSwitchDialog.ES_KLINE_TURNOVER_INDEX);
            setIndexDialogPick();
            mIndexSwitchDialog.setThemeView();
            mIndexSwitchDialog.show();
            return false;
        }
        if (mChildIndexRect != null && mTouchY >= mChildIndexRect.top && mTouchY <= mChildIndexRect.bottom && mTouchX >= mChildIndexRect.left && mTouchX <= mChildIndexRect.right) {
            mIndexSwitchDialog.setDefaultIndex(EsKLineIndexSwitchDialog.ES_KLINE_SWING_INDEX);
            setIndexDialogPick();
            mIndexSwitchDialog.setThemeView();
            mIndexSwitchDialog.show();
            return false;
        }
        if (!mNotChangeActionDown && !mIsPresent && !EsKLineData.getInstance().isInTcMode()) {
            // The three area rects are read here without null checks, so initRect must already
            // have set them.
            if (mTouchY >= mMainRect.top && mTouchY <= mMainRect.bottom) {
                if (mIsShowMain) {
                    changeMainParam(null);
                    calculateTopValue();
                    initRect();
                    EsKLineData.getInstance().saveCurrentParamsKey(mContext);
                }
            } else if (mTouchY >= mVolumeRect.top && mTouchY <= mVolumeRect.bottom) {
                changeVolumeParam(null);
                EsKLineData.getInstance().saveCurrentParamsKey(mContext);
            } else if (mTouchY >= mChildRect.top && mTouchY <= mChildRect.bottom) {
                changeChildParam(null);
                EsKLineData.getInstance().saveCurrentParamsKey(mContext);
            }
        } else if (mNotChangeActionDown) {
            // The flag suppresses only one tap and is cleared here.
            mNotChangeActionDown = false;
        }

        return false;
    }

    public void showIndexDialog() {
        if (mIndexSwitchDialog != null) {
            setIndexDialogPick();
            mIndexSwitchDialog.setThemeView();
            mIndexSwitchDialog.show();
        }
    }

    public void refreshAreaCount() {
        resetView();
    }

    /**
     * 单击点的位置是否对应到设置图标
     *
     * @param x
     * @param y
     * @return
     */
    public boolean isTouchPointInIcon(float x, float y) {
        if (EsKLineData.getInstance().isInTcMode()) {
            return false;
        }

        if (mMainRect == null) {
            return false;
        }

        if ((!mIsShowVolumn && !mIsShowSub) || !EsKLineData.getInstance().isShowDaySub()) {         //副图不存在的时候
            // With no sub chart, the icon sits near the bottom padding. Otherwise it straddles the
            // main area's bottom edge. In both cases it is centred horizontally.
            return y > mHeight - mBottomPadding - getDimension(R.dimen.x20) - IconHeight && y <= mHeight - mBottomPadding + getDimension(R.dimen.x20)
                    && x >= mMainRect.width() / 2 - getDimension(R.dimen.x10) - triangleWidth / 2.0f && x <= mMainRect.width() / 2 + getDimension(R.dimen.x10) + triangleWidth / 2.0f;
        }
        return y > mMainRect.bottom - getDimension(R.dimen.x20) && y <= mMainRect.bottom + getDimension(R.dimen.x20) + IconHeight
                && x >= mMainRect.width() / 2 - getDimension(R.dimen.x10) - IconWidth / 2.0f && x <= mMainRect.width() / 2 + getDimension(R.dimen.x10) + IconWidth / 2.0f;
    }

    /**
     * 判断触摸的位置是否在最下方时间框内部
     * {@link EsKLineDayView#mBottomTimeRect }
     * @param touchX 触点X
     * @param touchY 触点Y
     * @return
     */
    public boolean isTouchInBottomTimeBox(float touchX, float touchY) {

        if (mBottomTimeRect == null) {
            return false;
        }

        int touchIndex = mSelectedIndex - mStartIndex;
        // The hit box is centred on the selected candle, one scaled data width wide.
        float lineViewX = getX(touchIndex) * mScaleX;

        float minX = lineViewX - mDataWidth * mScaleX / 2;
        float maxX = lineViewX + mDataWidth * mScaleX / 2;
        float minY = mBottomTimeRect.bottom;
        float maxY = mBottomTimeRect.top;

        return touchX > minX && touchX < maxX
                && touchY > minY && touchY < maxY;
    }

    /**
     * 弹出时间选取
     */
    private void showDataDialog() {
        WeakReference<EsDatePickerDialog> esDatePickerDialog = new WeakReference<>(new EsDatePickerDialog());

        esDatePickerDialog.get().setIsKlineTimePicker(true);

        esDatePickerDialog.get().setOnDateChooseListener(new EsDatePickerDialog.OnDateChooseListener() {
            @Override
            public void onDateChoose(String time) {
                // The chosen date arrives as a numeric string and is parsed as a timestamp.
                crossMove(Long.parseLong(time));
            }
        });

        // 设置当前选取为今天的日期
        esDatePickerDialog.get().setSelectedDate(
                CalendarUtil.getSomeDayDate(0));

        // 设置不能选择超前当前的天数
        esDatePickerDialog.get().setIsShowNoMoreThanToday(true);
        // 是时间日期选择器
        esDatePickerDialog.get().setIsKlineTimePicker(true);

        // mContext must be an AppCompatActivity for this cast to succeed.
        esDatePickerDialog.get().show(((AppCompatActivity) mContext).getSupportFragmentManager(), "EsKLineDayView");
    }

    public void crossMove(long choseTime) {
        if (mDrawCross) {          //水平移动
            // The visible range is read before scrolling so the offset can be measured from the
            // first visible candle.
            mStartIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
            mStopIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));

            int endIndex = getChoseTimeIndex(choseTime);     //获取选择的时间对应的索引，分3种情况：1.最小 2.最大 3.中间

            // Scrolls by the x distance between the first visible candle and the chosen one, never
            // below 0.
            crossMoveScroll((int) Math.max(mScrollX + getX(mStartIndex - endIndex), 0), 0);
            // The visible range and cross position are recomputed because the scroll moved the
            // content.
            mStartIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
            mStopIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));
            mLongPressX = translateXToX(getX(getChoseTimeIndex(choseTime)));
            mOldLongPressX = mLongPressX;
            drawCross(true, mLongPressX, mLongPressY);
        }
    }

    public int getNearChoseTimeIndex(long choseTime) {
        int start = 0;
        int end = mItemCount - 1;
        // Assumes timestamps ascend with index. A time outside the data snaps to the first or last
        // item.
        if (getItem(start) != null && Long.parseLong(((HisQuoteData) getItem(start)).getDateTimeStamp()) > choseTime) {
            return start;
        }
        if (getItem(end) != null && Long.parseLong(((HisQuoteData) getItem(end)).getDateTimeStamp()) < choseTime) {
            return end;
        }
        // start always stays at or before choseTime. The loop returns once start and end are
        // adjacent. A single item never enters the loop and yields 0.
        while (start < end) {
            int middle = start + (end - start) / 2;
            if (Long.parseLong(((HisQuoteData) getItem(middle)).getDateTimeStamp()) <= choseTime) {
                start = middle;
            } else {
                end = middle;
            }
            if (start + 1 == end) {
                HisQuoteData mStartItem = (HisQuoteData) getItem(start);
                HisQuoteData mEndItem = (HisQuoteData) getItem(end);
                if (mStartItem == null) {
                    return end;
                } else if (mEndItem == null) {
                    return start;
                } else {
                    // Picks the nearer neighbour, with ties going to the later item. For example,
                    // with 100 and 200, choosing 150 returns end.
                    return Math.abs(choseTime - Long.parseLong(mStartItem.getDateTimeStamp())) >=
                            Math.abs(choseTime - Long.parseLong(mEndItem.getDateTimeStamp())) ? end : start;
                }
            }
        }
        return 0;
    }

    public int getChoseTimeIndex(long choseTime) {
        int start = 0;
        int end = mItemCount - 1;
        if (getItem(start) != null && Long.parseLong(((HisQuoteData) getItem(start)).getDateTimeStamp()) > choseTime) {
            return start;
        }
        if (getItem(end) != null && Long.parseLong(((HisQuoteData) getItem(end)).getDateTimeStamp()) < choseTime) {
            return end;
        }
        // 逐次折半向前查找不晚于所选时间的位置，再向后找第一个不早于所选时间的数据
        for (int middle = end; middle >= 0; middle--) {
            middle = start + (middle - start) / 2;
            if (Long.parseLong(((HisQuoteData) getItem(middle)).getDateTimeStamp()) <= choseTime) {
                for (; middle < mItemCount; middle++) {
                    if (Long.parseLong(((HisQuoteData) getItem(middle)).getDateTimeStamp()) >= choseTime) {
                        return middle;
                    }
                }
                //如果最后选择的时间没有数据就承接
                return middle - 1;
            }
        }
        return 0;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // A fling is cancelled while the finger is down, so the content does not scroll under
            // the touch.
            if (!mIsTouch) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            } else {
                mScroller.forceFinished(true);
            }
        }
    }

    private boolean mIsInitiativeScrolling = false;

    private void crossMoveScroll(@Px int x, @Px int y) {
        //十字逻辑移动时需要进行内容滚动
        mIsInitiativeScrolling = true;
        scrollTo(x, y);
        mIsInitiativeScrolling = false;
    }

    @Override
    public void scrollBy(@Px int x, @Px int y) {
        // Finger distance is converted to unscaled units and negated. For example, distanceX 30 at
        // scale 1.5 moves the scroll by -20.
        scrollTo((int) (mScrollX - Math.round(x / mScaleX)), 0);
    }

    @Override
    public boolean isScrollEnable() {
        // Scrolling is disabled while a position is held in area-count mode.
        if (mTouchInAreaPosition != -1) {
            return false;
        }
        return super.isScrollEnable();
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        if (!isScrollEnable() && !mIsInitiativeScrolling) {
            mScroller.forceFinished(true);
            return;
        }
        int oldX = mScrollX;
        mScrollX = x;
        if (mScrollX < getMinScrollX()) {
            mScrollX = getMinScrollX();
            // Reaching the minimum notifies a right slide.
            onRightSlide();
            mScroller.forceFinished(true);
        } else if (x > getMaxScrollX() * 2 / 3) {     //防止K线绘制划到描点后边的位置
            if (x > getMaxScrollX() + (mTipsWidth / mScaleX)) {
                mScrollX = (int) (getMaxScrollX() + (mTipsWidth / mScaleX));
                mScroller.forceFinished(true);
            }
            showNoMoreToast(x, oldX);
            onLeftSlide();
        }
        // This recomputes mTranslateX from the clamped mScrollX before the redraw.
        onScrollChanged(mScrollX, 0, oldX, 0);
        invalidate();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        setTranslateXFromScrollX(mScrollX);
    }

    /**
     * 执行滚动
     *
     * @param distanceX
     */

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // Scrolling is skipped during long press, multi-touch, a running animation, or while an
        // analysis point is being dragged. mValueAnimator must be non-null here.
        if (!mIsLongPress && !mIsMultiTouch && !mValueAnimator.isRunning() && mAnalysisMoveDot == -1) {
            scrollBy(Math.round(distanceX), 0);
            return true;
        }

        return false;
    }

}
