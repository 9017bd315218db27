package com.zenbenia.ui.kline.view;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.RequiresApi;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.draw.TowerDraw;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.utils.CalendarUtil;

/**
 * Day K-line view. It draws the main chart plus optional volume and child indicator panels, with
 * their grids, the time axis, a countdown to the bar's close and the long-press crosshair.
 */
public class EsKLineDayView extends EsKLineIndexBaseView {

    /**
     * K线图padding值
     */
    // 区间查看按钮的高度
    private float mTopPadding;
    // 文字距左边屏幕
    private float mTextLeftPadding;
    // 倒计时文字的右侧间距
    private float mStartPadding;
    // 时间距离底部
    private float mBottomPadding;

    // 区间查看按钮的上下左右坐标值
    private float mButtonLeft;
    private float mButtonTop;
    private float mButtonRight;
    private float mButtonBottom;
    private float mDataWidth;
    // 各个区域的Rect
    protected Rect mMainRect;
    protected Rect mVolumeRect;
    protected Rect mChildRect;

    // Draw接口
    private IKLineDraw mMainDraw; // K线图
    private IKLineDraw mVolumeDraw; // 成交量图
    private IKLineDraw mChildDraw;
    private IKLineDraw mBaseViewDraw;

    // 成交量视图的高度比例
    private float mVolumeHeightRadio;
    // 十字线底部时间标签的区域
    private Rect mBottomTimeRect;
    // Paint
    protected Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTimeCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mIntervalDaysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mYellowBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 上下文
    private Context mContext;
    // 网格行数
    private int mGridRows = 4;

    // 当前选择的索引
    private int mSelectedIndex = 0;
    // 当前显示的起始索引
    private int mStartIndex = 0;
    // 当前显示的结束索引
    private int mStopIndex = 0;

    // 倒计时（秒）
    private long mTimeCount = -1;

    // X轴平移距离
    private float mTranslateX = 0;
    // X轴缩放值
    protected float mScaleX = 1;

    // 各部分的显示开关
    private boolean mIsShowCountDown = true;
    private boolean mIsShowMain = false;
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;

    private boolean mIsShowEmpty = false;

    private boolean mIsShowHis;

    private boolean isCareMode = false;

    // 以下数据为当前缩放范围内的最大，最小值
    // 成交量视图的最大，最小值
    private double mVolumeMaxValue;
    private double mVolumeMinValue;
    // 副图的最大，最小值
    private double mChildMaxValue;
    private double mChildMinValue;

    // 基础信息
    private QuoteBetData mBetData = EsKLineData.getInstance().getBetData();

    private void drawGird(Canvas canvas, boolean isMain, boolean isTime) {
        //横向的格网
        float rowSpace = mMainRect.height() / (float) mGridRows;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();

        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Offset added to a band's top y to centre a line of text vertically in it.
        float baseline = (textHeight - fontMetrics.bottom
                - fontMetrics.top) / 2; //中间线，显示meter数值
        // Rows run from the top edge down; the bottom edge of mMainRect gets no line here.
        for (int i = 0; i <= mGridRows - 1; i++) {
            // With no items, only the top dashed line is drawn and the loop ends.
            if (mItemCount == 0) {
                //无数据时只画顶部虚线
                drawDashLine(canvas, mGridPaint, 0, mMainRect.top, mWidth, mMainRect.top);
                break;
            }

            float position = rowSpace * i + mMainRect.top; //调整左行情K线的网格线
            if (mMainUnitY == 0) {
                drawDashLine(canvas, mGridPaint, 0, position, mWidth, position);
            } else {
                double value = getMainValue(position);
                // Lines after the first are snapped through a value-to-y round trip so they sit at
                // the y of the value they label.
                if (i != 0) {
                    position = (float) getMainY(value);
                }
                drawDashLine(canvas, mGridPaint, 0, position, mWidth, position);

                // The top label shows the maximum, or the minimum when the axis is reversed.
                // Labels appear only when max is above min.
                if (i == 0) {
                    value = mMainMaxValue;
                    if (EsKLineData.getInstance().isCoordinateReversal()) {
                        value = mMainMinValue;
                    }
                    String formatMainValue = mBetData.price2String(value);
                    if (formatMainValue != null && mMainMaxValue > mMainMinValue) {
                        canvas.drawText(formatMainValue, mTextLeftPadding,
                                mMainRect.top + baseline, mTextPaint);
                    }
                } else {
                    String formatMainValue = mBetData.price2String(value);
                    if (formatMainValue != null && mMainMaxValue > mMainMinValue) {
                        canvas.drawText(formatMainValue, mTextLeftPadding,
                                (position - textHeight) + baseline, mTextPaint);
                    }
                }
            }
        }

        drawVolumeChildGrid(canvas, isMain, isTime);
    }

    private void drawVolumeChildGrid(Canvas canvas, boolean isMain, boolean isTime) {
        float dashTextSpace = getDimension(R.dimen.x5);

        //画成交量和技术指标的边框
        if (isTime) {
            // 画上、中、下的边框线
            canvas.drawLine(0, 0, mWidth, 0, mGridPaint); //顶部边框线
            canvas.drawLine(0, mMainRect.bottom, mWidth, mMainRect.bottom, mGridPaint); //中间线(主图与成交量交界线)

            if (mIsShowVolumn || mIsShowSub) {
                if (isMain) {
                    canvas.drawLine(0, mVolumeRect.bottom, mWidth, mVolumeRect.bottom, mGridPaint);
                } else {
                    canvas.drawLine(0, mChildRect.bottom + mTopPadding, mWidth,
                            mChildRect.bottom + mTopPadding, mGridPaint);
                }
            }
        }
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float baseline = (textHeight - fontMetrics.bottom
                - fontMetrics.top) / 2; //中间线，显示meter数值

        if (isMain && isTime) { //本次绘图中会绘制成交量图
            if (mIsShowVolumn) {
                drawDashLine(canvas, mGridPaint, 0, mVolumeRect.top, mWidth, mVolumeRect.top);

                if (mItemCount != 0 && mVolumeHeightRadio != 0) {
                    if (mVolumeMaxValue > mVolumeMinValue) {
                        double maxValue = mVolumeMaxValue;
                        double minValue = mVolumeMinValue;
                        // On a reversed volume axis the top and bottom labels swap.
                        if (EsKLineData.getInstance().isCoordinateReversal(
                                EsKLineData.getInstance().getVolumeParamsKey())) {
                            maxValue = mVolumeMinValue;
                            minValue = mVolumeMaxValue;
                        }

                        canvas.drawText(formatInt((long) maxValue), mTextLeftPadding,
                                mVolumeRect.top + baseline, mTextPaint);
                        canvas.drawText(formatInt((long) minValue), mTextLeftPadding,
                                mVolumeRect.bottom - dashTextSpace, mTextPaint);

                        float volumeMiddle = (mVolumeRect.top + mVolumeRect.bottom) / 2.0f;
                        drawDashLine(canvas, mGridPaint, 0, volumeMiddle,
                                mWidth, volumeMiddle);
                        // The cast binds before the division, so the sum is truncated to a long
                        // and then halved in integer arithmetic, e.g. max 1001 and min 0 give 500.
                        long middle = (long) (maxValue + minValue) / 2;
                        canvas.drawText(formatInt(middle), mTextLeftPadding,
                                volumeMiddle + baseline, mTextPaint);
                    }
                }
            }

            if (mIsShowSub) {
                drawDashLine(canvas, mGridPaint, 0, mChildRect.top, mWidth, mChildRect.top);
                canvas.drawLine(0, mChildRect.bottom, mWidth, mChildRect.bottom, mGridPaint);

                //技术指标,需要根据不同的技术指标设置不同的网格
                String paramsKey = EsKLineData.getInstance().getChildParamsKey();
                // These indicator keys get fixed levels 80, 50, 20 and 0 instead of labels from
                // the current max and min.
                if (paramsKey.equals("RSI") || paramsKey.equals("KD") ||
                        paramsKey.equals("KDJ") || paramsKey.equals("DMI")) {
                    drawChildYAxis(canvas, 80, baseline, dashTextSpace);
                    drawChildYAxis(canvas, 50, baseline, dashTextSpace);
                    drawChildYAxis(canvas, 20, baseline, dashTextSpace);
                    drawChildYAxis(canvas, 0, baseline, dashTextSpace);
                } else {
                    if (mItemCount != 0 && mChildMaxValue > mChildMinValue) {
                        double maxValue = mChildMaxValue;
                        double minValue = mChildMinValue;
                        if (EsKLineData.getInstance().isCoordinateReversal()) {
                            maxValue = mChildMinValue;
                            minValue = mChildMaxValue;
                        }

                        canvas.drawText(formatDouble(maxValue), mTextLeftPadding,
                                mChildRect.top + baseline, mTextPaint);
                        canvas.drawText(formatDouble(minValue), mTextLeftPadding,
                                mChildRect.bottom - dashTextSpace, mTextPaint);
                    }
                }
            }
        }

        HisQuoteData startData = (HisQuoteData) getItem(mStartIndex);
        HisQuoteData stopData = (HisQuoteData) getItem(mStopIndex);
        // The span flag is stored on the shared EsKLineData before the time axis is drawn.
        EsKLineData.getInstance().setIsSpanDay(isSpanDay(startData, stopData));
        drawTime(canvas);
        drawCountDown(canvas, isMain, isTime);
    }

    private void drawCountDown(Canvas canvas, boolean isMain, boolean isTime) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float timeHeight = fontMetrics.descent - fontMetrics.ascent;
        float timeBaseline = (timeHeight - fontMetrics.bottom
                - fontMetrics.top) / 2; //中间线，显示meter数值

        float Y = 0;
        // The countdown goes under the lowest panel shown. In care mode that is the volume panel,
        // otherwise the child panel. Without sub-panels it goes under the main chart.
        if (isMain && isTime) {
            if (isCareMode) {
                Y = mVolumeRect.bottom + timeBaseline;
            } else {
                Y = mChildRect.bottom + timeBaseline;
            }
        } else {
            Y = mMainRect.bottom + timeBaseline;
        }

        if (mIsShowCountDown) {
            // A negative count, as in the initial -1, means there is no countdown to show. Even
            // with a count, it is shown only for minute and hour show types.
            if (mTimeCount >= 0) {
                KLinePeriod klinePeriod = EsKLineData.getInstance().getCurrentPeriods();
                //非分钟、小时kline不显示倒计时
                if (null != klinePeriod && (klinePeriod.getKLineShowType() == 'M'
                        || klinePeriod.getKLineShowType() == 'H')) {
                    String time = getTimeCountText(mTimeCount);
                    float countdownTextWidth = mTextPaint.measureText(time);
                    canvas.drawRect((int) mWidth - countdownTextWidth - mStartPadding * 2, mHeight,
                            (int) mWidth, mHeight - mBottomPadding, mYellowBackgroundPaint);
                    canvas.drawText(time, (mWidth - countdownTextWidth) - mStartPadding, Y,
                            mTimeCountPaint);
                }
            } else {
                canvas.drawText("", (mWidth) - mStartPadding, Y, mTimeCountPaint);
            }
        }

    }

    /**
     * 判断展示区的第一个数据和最后一个数据是否跨天
     */
    private boolean isSpanDay(HisQuoteData start, HisQuoteData stop) {
        // 当K线数据为空时返回true
        if (null == start || null == stop) {
            // With nothing to compare, the window is treated as spanning days.
            return true;
        }
        char kLineType = EsKLineData.getInstance().getCurrentPeriods().getKLineType();
        // Only minute and hour periods are checked; every other period type always counts as
        // spanning days.
        if (kLineType != 'M' && kLineType != 'H') {
            return true;
        }
        // 根据时间戳计算展示区的第一个数据和最后一个数据是否跨一天
        long startTimeStamp = Long.parseLong(start.getDateTimeStamp());
        long stopTimeStamp = Long.parseLong(stop.getDateTimeStamp());

        // 日期相差超过一天
        boolean isSpan = (int) (stopTimeStamp / 1000000000) -
                (int) (startTimeStamp / 1000000000) > 1;
        if (isSpan) {
            return true;
        }
        // 同一天则返回false
        if ((int) (stopTimeStamp / 1000000000) -
                (int) (startTimeStamp / 1000000000) == 0) {
            return false;
        } else if (stopTimeStamp % 1000000000 <=
                startTimeStamp % 1000000000) {
            // 相邻两天时比较时间部分：结束时间不大于开始时间则不算跨天
            return false;
        }
        return true;
    }

    /**
     * Splits a count of seconds into a readable text. Under 60 only seconds are shown; under an
     * hour, minutes and seconds. For example, 3725 gives 62 minutes, so 1 hour, 2 minutes, 5
     * seconds.
     */
    private String getTimeCountText(long timeCount) {
        long second = timeCount % 60;
        long minuteNum = timeCount / 60;

        if (minuteNum == 0) {
            return timeCount + getString(R.string.es_pickerview_seconds);
        }

        long minute = minuteNum % 60;
        long hour = minuteNum / 60;
        if (hour == 0) {
            return minuteNum + getString(R.string.es_pickerview_minutes) +
                    second + getString(R.string.es_pickerview_seconds);
        }

        return hour + getString(R.string.es_period_keyboard_hour) +
                minute + getString(R.string.es_pickerview_minutes) +
                second + getString(R.string.es_pickerview_seconds);
    }

    /**
     * 画技术指标Y轴的值
     */
    private void drawChildYAxis(Canvas canvas, int val, float baseline, float dashTextSpace) {
        float position;
        // A level is drawn only if it lies strictly inside the current range. This also keeps max
        // minus min above zero for the divisions below.
        if (mChildMaxValue <= val || mChildMinValue >= val) {
            return;
        }
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            // Maps val linearly into the child rect. For example, top 100, bottom 300, min 0, max
            // 100 and val 80 give 140, or 260 when the axis is reversed.
            position = (float) (mChildRect.bottom - (mChildRect.bottom - mChildRect.top)
                    * (mChildMaxValue - val) / (mChildMaxValue - mChildMinValue));
        } else {
            position = (float) (mChildRect.bottom - (mChildRect.bottom - mChildRect.top)
                    * (val - mChildMinValue) / (mChildMaxValue - mChildMinValue));
        }

        drawDashLine(canvas, mGridPaint, 0, position, mWidth, position);
        // A label that would run past the panel bottom is moved above its line.
        if (position + baseline > mChildRect.bottom) {
            canvas.drawText(String.valueOf(val), mTextLeftPadding, position - dashTextSpace, mTextPaint);
        } else {
            canvas.drawText(String.valueOf(val), mTextLeftPadding, position + baseline, mTextPaint);
        }
    }

    @RequiresApi(api = 24)
    private void drawKLine(Canvas canvas, boolean isTime) {
        // Returns before save(), so the canvas save and restore stay balanced when there is no
        // data.
        if (mItemCount == 0) {
            return;
        }
        canvas.save();
        // Translating by mTranslateX*mScaleX and then scaling maps an item x to (x + mTranslateX)
        // * mScaleX on screen. drawCrossLine uses the same formula so the crosshair lines up with
        // the bars.
        float totalTx = mTranslateX * mScaleX;

        canvas.translate(totalTx, 0);
        canvas.scale(mScaleX, 1);

        boolean isDrawVolume = true;
        boolean isDrawChildDraw = true;
        // The volume and child panels are skipped when their range is zero, when their draw object
        // is absent, or when isTime is false.
        if (!mIsShowVolumn || mVolumeDraw == null
                || mVolumeHeightRadio == 0f || mVolumeMaxValue == mVolumeMinValue
                || !isTime) {
            isDrawVolume = false;
        }
        if (!mIsShowSub || mChildDraw == null
                || mChildMaxValue == mChildMinValue || !isTime) {
            isDrawChildDraw = false;
        }
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            float curX = getX(i);
            float lastX = curX - getX(1);

            if (mMainUnitY != 0) {
                if (mBaseViewDraw != null) {
                    // TowerDraw gets the window start before each item it draws.
                    if (mBaseViewDraw instanceof TowerDraw) {
                        ((TowerDraw) mBaseViewDraw).setStartIndex(mStartIndex);
                    }
                    mBaseViewDraw.drawTranslated(lastX, curX, canvas, this, i);

                    // 折线图的时候需要单独画点
                    HisQuoteData data = getAdapterHisQuoteData(i);
                    drawHighLowPoint(canvas, i, curX, data);

                    drawLastDayLine(canvas, curX, lastX, i);
                }

                if (mIsShowMain && !mIsShowEmpty && mMainDraw != null
                        && !EsKLineData.getInstance().isInTcMode()) {
                    mMainDraw.drawTranslated(lastX, curX, canvas, this, i);
                }
            }
        }

        drawAnalysisLines(canvas);   // 绘制分析的线

        // 用背景色遮住主图下方的区域
        float rectWidth = mWidth / mScaleX;
        float rectLeft = getX(mStartIndex) - rectWidth;
        float rectRight = getX(mStopIndex) + rectWidth;

        float rectTop = (float) getMainY(mMainMinValue);
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            // With a reversed axis the bottom edge of the main chart is mMainRect.top plus the
            // full price range times mMainUnitY.
            rectTop = (float) ((float) (mMainMaxValue - mMainMinValue) * mMainUnitY + mMainRect.top);
        }

        float rectBottom = mHeight;
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, mBackgroundPaint);

        for (int i = mStartIndex; i <= mStopIndex; i++) {
            float curX = getX(i);
            float lastX = curX - getX(1);
            if (mMainUnitY != 0) {
                if (isDrawVolume) {
                    mVolumeDraw.drawTranslated(lastX, curX, canvas, this, i);
                }
                if (isDrawChildDraw) {
                    mChildDraw.drawTranslated(lastX, curX, canvas, this, i);
                }
            }
        }
        drawKLineTips(canvas); // 绘制 每个K线上的标识
        drawLastPriceLine(canvas); // 绘制最新价格线
        canvas.restore();

        // From here on the canvas is back in screen coordinates, so grid labels, time and
        // countdown are not shifted by scroll or zoom.
        if (mIsShowVolumn) {
            drawVolumeChildGrid(canvas, true, isTime);
        } else {
            drawTime(canvas);
            drawCountDown(canvas, true, isTime);
        }

        // 画移动的最新价格线
        drawMovingLastPriceLine(canvas);

        // 画单独的价格线的图
        drawDrawPriceLine(canvas);

        // 画预警线
        drawWarnLine(canvas);

        // 画设定的参考线
        drawStopLine(canvas);

        // 画持仓价格线
        drawPositionPriceLine(canvas);

        // 画显示的仓位商品价格线
        drawPutLine(canvas);

        canvas.save();

        // 画线模式、区域计数模式、分析线模式下不绘制选中项的数值
        if (!EsKLineData.getInstance().isDrawLineModel()
                && !EsKLineData.getInstance().isInAreaCountModel() && !EsKLineData.getInstance().isAnalysisLine()) {
            //绘制选中项
            if (!mIsShowHis && mDrawCross && mBaseViewDraw != null && mSelectedIndex >= 0) {
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float textHeight = (float) getTextBaseLine(0, mTopPadding, fontMetrics);
                mBaseViewDraw.drawTopValue(canvas, this, mSelectedIndex, mTextLeftPadding,
                        mMainRect.top + textHeight - mTopPadding);
            }
        } else {
            canvas.restore();
        }
    }

    private void drawCrossLine(Canvas canvas) {
        // 如果是进行分析线模式时 不绘制底下的灰色日周月底
        if (EsKLineData.getInstance().isAnalysisLine()) {
            return;
        }

        if (!mDrawCross) {
            return;
        }
        HisQuoteData selectData = (HisQuoteData) getItem(mSelectedIndex);
        if (selectData == null) {
            return;
        }

        boolean showSub = EsKLineData.getInstance().isShowDaySub();

        // Same screen mapping as drawKLine, so the line lands on the selected bar.
        float x = (getX(mSelectedIndex) + mTranslateX) * mScaleX;
        float yHigh = (float) getMainY(selectData.getHighPrice());
        float yLow = (float) getMainY(selectData.getLowPrice());
        float verticalWidth = getDimension(R.dimen.x3);
        setSelectedLineWidth(verticalWidth);
        // With a price scale, the vertical line leaves a 3-pixel gap above the high and below the
        // low, so the selected bar stays uncovered.
        if (mMainUnitY == 0) {
            //竖线
            canvas.drawLine(x, mMainRect.top, x, mMainRect.bottom, mSelectedLinePaint);
        } else {
            //竖线
            canvas.drawLine(x, mMainRect.top, x, yHigh - 3, mSelectedLinePaint);
            canvas.drawLine(x, yLow + 3, x, mMainRect.bottom, mSelectedLinePaint);
        }

        if (showSub) {
            //竖线
            canvas.drawLine(x, mVolumeRect.top, x, mVolumeRect.bottom, mSelectedLinePaint);
            canvas.drawLine(x, mChildRect.top, x, mChildRect.bottom, mSelectedLinePaint);
        }

        //横线
        setSelectedLineWidth(verticalWidth);
        canvas.drawLine(0, mLongPressY, mWidth, mLongPressY, mSelectedLinePaint);

        //绘制底部日期时间文字
        Paint bottomTextPaint = new Paint(mTextPaint);
        Paint.FontMetrics fontMetrics = bottomTextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float textBaseline = (textHeight - fontMetrics.bottom
                - fontMetrics.top) / 2; //中间线，显示meter数值

        float y;

        // The date label goes under the lowest visible panel, matching the countdown's placement.
        if (!showSub) {
            y = mMainRect.bottom + textBaseline;
        } else {
            if (isCareMode) {
                y = mVolumeRect.bottom + textBaseline;
            } else {
                y = mChildRect.bottom + textBaseline;
            }
        }

        String time = EsDataApi.formatTime(selectData.getDateTimeStamp(), 22);

        String timeFrame = time;

        // When enabled, the range from the previous bar's time to this bar's time is added after
        // the date.
        if (EsKLineData.getInstance().isBottomShowTime()) {
            time = timeFrame;
            if (selectData.getPreKlineEntity() != null) {
                time = time + " " + EsDataApi.formatTime(
                        selectData.getPreKlineEntity().getDateTimeStamp(), 10)
                        + "~" + EsDataApi.formatTime(selectData.getDateTimeStamp(), 10);
            }
        } else {
            time = timeFrame;
        }

        time += " " + CalendarUtil.getDayOfWeekString(mContext, selectData.getTradeDate());
        float textWidth = getTextWidth(bottomTextPaint, time);
        mDataWidth = textWidth + mTextLeftPadding * 2;
        mBottomTimeRect = new Rect((int) (x - mDataWidth / 2), (int) (y - textBaseline + mBottomPadding),
                (int) (x + mDataWidth / 2), (int) (y - textBaseline));
        canvas.drawRect(mBottomTimeRect, mBackgroundPaint);
        Paint strokePaint = new Paint(mSelectedLinePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getDimension(R.dimen.x1));
        canvas.drawRect(mBottomTimeRect, strokePaint);
        canvas.drawText(time, x - mDataWidth / 2 + mTextLeftPadding, y, bottomTextPaint);

        //加一层按钮判断，日线的周期显示这个按钮
        if (isDayLine() && !mIsShowHis && !mIsLand) {
            //绘制区间查看按钮背景
            float buttonWidth = getDimension(R.dimen.x200);
            // 按钮的高度
            float buttonHeightPadding = mTopPadding;

            float left, right, buttomMax = mWidth;
            // The button is clamped inside the view. With width 1080 and button width 200, x 50
            // gives 0 to 200 and x 1050 gives 880 to 1080.
            if (x - buttonWidth / 2 < 0) {
                left = 0;
                right = buttonWidth + left;
            } else if (x + buttonWidth / 2 > mWidth) {
                right = buttomMax;
                left = right - buttonWidth;
            } else {
                left = x - buttonWidth / 2;
                right = x + buttonWidth / 2;
            }
            // The button bounds stay in fields after drawing ends.
            mButtonLeft = left;
            mButtonRight = right;
            // With sub-panels, the button hangs just below the main chart; otherwise it ends at
            // the bottom of the date label.
            if (showSub) {
                mButtonTop = mMainRect.bottom;
                mButtonBottom = mButtonTop + buttonHeightPadding;
            } else {
                mButtonBottom = mBottomTimeRect.bottom;
                mButtonTop = mButtonBottom - buttonHeightPadding;
            }

            canvas.drawRect(left, mButtonTop, right, mButtonBottom, mIntervalDaysPaint);
            //文字，当天
            mCostPriceTextPaint.setTextSize(getDimension(R.dimen.x34));
            mCostPriceTextPaint.setStyle(Paint.Style.FILL);
            String tick = getString(R.string.es_kline_day_view_tick);
            Paint.FontMetrics buttonFontMetrics = mCostPriceTextPaint.getFontMetrics();
            float dbTextHeight = getTextBaseLine(0, buttonHeightPadding, buttonFontMetrics);
            float buttonTextWidth = getTextWidth(mCostPriceTextPaint, tick);
            canvas.drawText(tick, (left + right - buttonTextWidth) / 2, mButtonTop + dbTextHeight, mCostPriceTextPaint);
        }
    }
}
