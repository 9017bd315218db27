package com.zenbenia.ui.kline.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.RequiresApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.setting.EsSettingApi;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Day K-line chart: lays out the main, volume and sub areas, scales the visible bars, and draws
 * them.
 */
public class EsKLineDayView extends EsKLineIndexBaseView {
    //日K
    KLineDayAdapter mDayAdapter;
    //      默认宽高
    private float mTopPadding;//基础padding
    private float mBottomPadding;//底部距离
    private float mStartPadding;//左边距
    private float mTextLeftPadding;//文字左边距
    private float mChildTopPadding;//副图顶部距离
    protected Rect mMainRect;//主图区域
    protected Rect mVolumeRect;//副图区域
    protected Rect mChildRect;//副图区域
    //比例
    private float mMainHeightRadio;
    private float mVolumeHeightRadio;
    private float mChildHeightRadio;
    private float mMainTopPadding; //主图区域顶部距离
    /**
     * Fraction of the price range added as padding above and below the main area.
     */
    private float mMainPaddingRadio = 0.06666667f;
    //  画笔
    protected Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHisBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mExpendBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //价格与画布的比 comm
    private double mVolumeUnitY = 1;
    private double mPositionUnitY = 1;
    private double mChildUnitY = 1;
    //长按选择位置 可能需在初始化时赋值 comm
    private int mSelectedIndex = 0;
    //当前的渲染区域Index comm
    private int mStartIndex = 0;
    private int mStopIndex = 0;
    //最高最低值 comm
    private double mVolumeMaxValue, mVolumeMinValue;
    private double mPositionMaxValue, mPositionMinValue;
    private double mChildMaxValue, mChildMinValue;
    //最高最低位置
    private final List<Integer> mHighPositionList = new ArrayList<>();
    private final List<Integer> mLowPositionList = new ArrayList<>();
    //有效交易日期
    private final List<Long> mTradeDateList = new ArrayList<>();
    //高低点位置 comm
    private int mHighPosition = 0, mLowPosition = 0;

    //当前绘制位置偏移量 comm
    protected int mScrollX = 0;
    //当前蜡烛缩放比 comm
    protected float mScaleX = 1f;
    //绘制k棒方式 comm
    private IKLineDraw mMainDraw, mVolumeDraw, mChildDraw;
    //是否显示高低价
    private boolean mIsShowHighAndLow;
    //是否显示历史分时
    private boolean mIsShowHis;
    //历史分时弹窗
    private EsKLineHisTickPopUpWindow mPopupWindow;
    //合约行情数据
    private QuoteBetData mBetData = EsKLineData.getInstance().getBetData();
    //涨跌停价
    private double mUpLimitPrice;
    private double mDownLimitPrice;
    //最后一根k线的交易日
    private long mLastDate;
    //各图区显示状态
    private boolean mIsShowMain = false;
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;
    private boolean mIsShowEmpty = false;
    //是否关怀模式
    private boolean isCareMode = false;
    //区域统计
    private int mAreaAllNum = 0;
    private int mAreaLeftX = -1;
    private int mAreaRightX = -1;
    private int mAreaCountNum = 0;

    protected void initRect() {
        int rectCount = 2;
        if (mVolumeHeightRadio != 0) {
            rectCount = 3;
        }
        calculateTopValue();
        //各图区可用总高度
        float mainTopPadding = mHeight - mBottomPadding - (rectCount - 2) * mTopPadding - mMainTopPadding - mChildTopPadding;

        float mainRectHeight = mainTopPadding * (mMainHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + mChildHeightRadio));
        //量图区域高度
        float mainHeightRadio = mainTopPadding * (mVolumeHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + mChildHeightRadio));
        //副图区域高度
        float mChildRectHeight = mainTopPadding * (mChildHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + mChildHeightRadio));

        //是否关怀模式
        if (isCareMode) {
            // These assignments overwrite the stored ratios, so they also apply on every later
            // call, not just this one.
            mMainHeightRadio = 0.2990f;
            mVolumeHeightRadio = 0.1570f;
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float mTextHeight = metrics.descent - metrics.ascent;
            //主图与量图可用总高度
            float careTotalHeight = mHeight - mBottomPadding - (rectCount - 2) * mTopPadding - mMainTopPadding;

            // Care mode adds half the text height, as a share of the usable height, to the ratio
            // sum so the main and volume areas leave a text row free. Example: text 40px, height
            // 800px gives 0.025; main = 0.299/0.481 ≈ 62.2% ≈ 497px, volume ≈ 32.6% ≈ 261px.
            float rangeRadio = mTextHeight / careTotalHeight / 2;
            float mainRectHeightRadio = mMainHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + rangeRadio);
            //量图区域比例
            float rangeHeightRadio = mVolumeHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + rangeRadio);

            mainRectHeight = mainRectHeightRadio * careTotalHeight;
            mainHeightRadio = rangeHeightRadio * careTotalHeight;
            mChildRectHeight = 0;
        }

        // Keeps the previous main bottom so the popup is told only when it moves.
        float height = 0;
        if (mMainRect != null) {
            height = mMainRect.bottom;
        }

        // Outside TC mode and history view, the heights follow which areas are visible. Hidden
        // areas give their height, plus the gap, to the main area. In landscape a sub-only layout
        // does not enlarge the main area.
        if (!EsKLineData.getInstance().isInTcMode() && !mIsShowHis) {
            if (!EsKLineData.getInstance().isShowDaySub()) {
                mainRectHeight = mHeight - mBottomPadding - mMainTopPadding;
                mainHeightRadio = 0f;
                mChildRectHeight = 0f;
            } else if (mIsShowVolumn && !mIsShowSub) {
                mainRectHeight = mainRectHeight + mChildRectHeight + mTopPadding;
                mChildRectHeight = 0f;
            } else if (!mIsShowVolumn && mIsShowSub) {
                if (!mIsLand)
                    mainRectHeight = mainRectHeight + mainHeightRadio + mTopPadding;
                mainHeightRadio = 0f;
            } else if (!mIsShowVolumn && !mIsShowSub) {
                mainRectHeight = mHeight - mBottomPadding - mMainTopPadding;
                mainHeightRadio = 0f;
                mChildRectHeight = 0f;
            }
        }

        if (mIsShowMain && !mIsShowEmpty) {
            mMainRect = new Rect((int) mStartPadding,
                    (int) mMainTopPadding,
                    (int) (mWidth - mStartPadding),
                    (int) (mainRectHeight + mMainTopPadding));
        } else {
            // With no main area, or in empty mode, the top is 0, but the bottom still includes
            // mMainTopPadding.
            mMainRect = new Rect((int) mStartPadding,
                    0,
                    (int) (mWidth - mStartPadding),
                    (int) (mainRectHeight + mMainTopPadding));
        }

        // A zero-height volume rect at the main bottom keeps mVolumeRect.bottom usable for the
        // child layout.
        if (mVolumeHeightRadio == 0) {
            mVolumeRect = new Rect((int) mStartPadding,
                    mMainRect.bottom,
                    (int) (mWidth - mStartPadding),
                    mMainRect.bottom);
        } else {
            mVolumeRect = new Rect((int) mStartPadding,
                    (int) (mMainRect.bottom + mTopPadding),
                    (int) (mWidth - mStartPadding),
                    (int) (mMainRect.bottom + mainHeightRadio + mTopPadding));
        }

        //如果有副图没有量图
        if (mainHeightRadio == 0 && mChildRectHeight != 0) {
            mChildRect = new Rect((int) mStartPadding,
                    (int) (mMainRect.bottom + mChildTopPadding),
                    (int) (mWidth - mStartPadding),
                    (int) (mMainRect.bottom + mChildTopPadding + mChildRectHeight));
        } else if (mChildRectHeight == 0 && mainHeightRadio != 0) {
            //如果有没副图有量图
            mChildRect = new Rect((int) mStartPadding,
                    mVolumeRect.bottom,
                    (int) (mWidth - mStartPadding),
                    mVolumeRect.bottom);

        } else if (mainHeightRadio == 0 && mChildRectHeight == 0) {
            //如果有没副图量图
            mChildRect = new Rect((int) mStartPadding,
                    mMainRect.bottom,
                    (int) (mWidth - mStartPadding),
                    mMainRect.bottom);
        } else {
            mChildRect = new Rect((int) mStartPadding,
                    (int) (mVolumeRect.bottom + mChildTopPadding),
                    (int) (mWidth - mStartPadding),
                    (int) (mVolumeRect.bottom + mChildRectHeight + mChildTopPadding));
        }
        if (mPopupWindow != null && height != mMainRect.bottom) {
            mPopupWindow.setHisTickHigh(getHisTicKViewHigh());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the scroll offset so the same bars stay in view at the new size.
        setTranslateXFromScrollX(mScrollX);
    }

    @RequiresApi(api = 24)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The view draws only while tab index 3 is current. Otherwise it closes the history popup
        // and returns.
        boolean isDayTab = EsKLineData.getInstance().getTabCurrentIndex() == 3;
        if (!isDayTab) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            return;
        }

        //添加头数据
        if (!isFullScreen())
            mDayAdapter.addHeaderData();

        // The double-line flags depend on the data, so they are set after addHeaderData.
        setParamsDoubleLine();

        // initRect must run before calculateValue, which scales values by the rect heights.
        initRect();
        // Without width or main height there is nothing to lay out, so drawing stops.
        if (mWidth == 0 || mMainRect.height() == 0) {
            return;
        }
        boolean isSubOpen = EsKLineData.getInstance().isShowDaySub();
        calculateValue();
        //画背景
        drawBackground(canvas);
        checkDrawLineShowToast();
        canvas.save();
        canvas.scale(1, 1);
        //画刻度值
        drawVerticalScale();
        float lineWidth = getDimension(R.dimen.x3);
        // The order of checks matters (<0.1 before <0.5). Example with a 3px base: scale 2 gives
        // 1.5, scale 0.3 gives 6, scale 0.05 gives 9. Scales from 0.5 to 1 leave it unchanged.
        if (mScaleX > 1) {
            lineWidth = lineWidth / mScaleX;
        } else if (mScaleX < 0.1) {
            lineWidth = lineWidth * 3;
        } else if (mScaleX < 0.5) {
            lineWidth = lineWidth * 2;
        }
        setLineWidth(lineWidth);
        //网格
        drawGird(canvas, true, isSubOpen);
        //日期提示线
        drawIntervalDays(canvas);
        //蜡烛数据
        drawKLine(canvas, isSubOpen);
        //绘制文字
        drawTopValue(canvas, true, isSubOpen);
        //画十字光标
        drawCrossLine(canvas);
        //展开/收起箭头
        drawIcon(canvas, true, isSubOpen);

        drawLimitLine(canvas);
        //区域统计
        drawAreaCount(canvas);

        canvas.restore();
    }

    /**
     * 绘制展开/收起副图的箭头图标
     */
    private void drawIcon(Canvas canvas, boolean isMinuteTab, boolean isSubOpen) {
        if (!isMinuteTab) {
            return;
        }

        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        // The arrow is hidden in landscape when the landscape sub setting is 1.
        if (mIsLand && EsSettingApi.getChartShowSubLandscape() == 1) {
            return;
        }

        // A downward triangle is drawn while the sub areas are open and shown, an upward one
        // otherwise. Both sit on the bottom edge of the main area.
        if (isSubOpen && (mIsShowVolumn || mIsShowSub)) {
            RectF rectF = new RectF(mMainRect.width() / 2.0f - IconWidth / 2.0f,
                    mMainRect.bottom - IconHeight,
                    mMainRect.width() / 2.0f + IconWidth / 2.0f,
                    mMainRect.bottom);

            Path path = new Path();

            float p1y = mMainRect.bottom - IconHeight + getDimension(R.dimen.x10);
            float p1x = mMainRect.width() / 2.0f + triangleWidth / 2.0f;

            float p2y = p1y + triangleHeight;
            float p2x = mMainRect.width() / 2.0f;

            float p3y = p1y;
            float p3x = mMainRect.width() / 2.0f - triangleWidth / 2.0f;

            path.moveTo(p1x, p1y);
            path.lineTo(p2x, p2y);
            path.lineTo(p3x, p3y);
            path.close();
            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        } else {
            RectF rectF = new RectF(mMainRect.width() / 2.0f - IconWidth / 2.0f,
                    mMainRect.bottom - IconHeight,
                    mMainRect.width() / 2.0f + IconWidth / 2.0f,
                    mMainRect.bottom);

            Path path = new Path();

            float p3y = mMainRect.bottom - getDimension(R.dimen.x10) - triangleHeight;
            float p3x = mMainRect.width() / 2.0f;

            float p1y = mMainRect.bottom - getDimension(R.dimen.x10);
            float p1x = mMainRect.width() / 2.0f + triangleWidth / 2.0f;

            float p2y = mMainRect.bottom - getDimension(R.dimen.x10);
            float p2x = mMainRect.width() / 2.0f - triangleWidth / 2.0f;

            path.moveTo(p1x, p1y);
            path.lineTo(p3x, p3y);
            path.lineTo(p2x, p2y);
            path.close();
            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);

        // The area-count band is drawn only when both bounds are set, and it spans only the main
        // area.
        if (mAreaLeftX != -1 && mAreaRightX != -1) {
            float startX = translateXToX(getX(mAreaLeftX));
            float endX = translateXToX(getX(mAreaRightX));
            canvas.drawRect(startX, 0, endX, mMainRect.bottom, mHisBackgroundPaint);
        }
    }

    private void calculateValue() {
        // Without a crosshair, the selection is cleared to -1.
        if (!mDrawCross) {
            mSelectedIndex = -1;
        }
        // With no items, the earlier scale values are kept as they are.
        if (mItemCount == 0) {
            return;
        }
        if (EsKLineData.getInstance().isInAreaCountModel()) {
            if (mAreaLeftX == -1 || mAreaRightX == -1) {
                initAreaCountX();
                sendMoveAreaCountLineMsg(mAreaLeftX, mAreaRightX);
            }

            if (mAreaAllNum != mItemCount) {
                // Both bounds move by the number of added items, so the range keeps its distance
                // from the last item. Example: 100 items with bounds 40..60, then 120 items gives
                // 60..80.
                mAreaLeftX += (mItemCount - mAreaAllNum);
                mAreaRightX += (mItemCount - mAreaAllNum);
                mAreaAllNum = mItemCount;
            }
        } else {
            mAreaLeftX = -1;
            mAreaRightX = -1;
        }

        // Float sentinels, so the first real value always replaces them.
        mVolumeMaxValue = mPositionMaxValue = mChildMaxValue = -Float.MAX_VALUE;
        mVolumeMinValue = mPositionMinValue = mChildMinValue = Float.MAX_VALUE;
        mHighPositionList.clear();
        mLowPositionList.clear();
        mTradeDateList.clear();
        //        x的偏移
        mStartIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
        mStopIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));

        double mHighLowMax, mHighLowMin;
        mHighLowMax = mHighLowMin = 0;

        BigDecimal min = null, max = null;

        BigDecimal cha = null;
        // One extra bar on each side is scanned so partly visible edge bars count toward the
        // scale. getItem results that are null are skipped.
        for (int i = mStartIndex - 1; i <= mStopIndex + 1; i++) {
            HisQuoteData point = (HisQuoteData) getItem(i);
            if (null != point) {
                KLineEntity entryY = getAdapterKLineEntity(i);
                if (entryY == null) {
                    entryY = new KLineEntity();
                }
                //            指标数据
                BigDecimal itemMax, itemMin;
                if (null != mMainDraw) {
                    itemMax = getMaxValue(point, entryY);
                    itemMin = getMinValue(point, entryY);
                } else {
                    itemMax = BigDecimal.valueOf(point.getHighPrice());
                    itemMin = BigDecimal.valueOf(point.getLowPrice());
                }

                if (null != max) {
                    itemMax = max.max(itemMax);
                }

                if (null != min) {
                    itemMin = min.min(itemMin);
                }

                if (mVolumeDraw != null) {
                    mVolumeMaxValue =
                            Math.max(mVolumeMaxValue, mVolumeDraw.getMaxValue(point, entryY));
                    mVolumeMinValue =
                            Math.min(mVolumeMinValue, mVolumeDraw.getMinValue(point, entryY));

                    if (mVolumeHeightRadio != 0) {
                        mPositionMaxValue =
                                Math.max(mPositionMaxValue, mVolumeDraw.getSubMaxValue(point, entryY));

                        mPositionMinValue =
                                Math.min(mPositionMinValue, mVolumeDraw.getSubMinValue(point, entryY));
                    }
                }

                if (mChildDraw != null) {
                    mChildMaxValue = Math.max(mChildMaxValue, mChildDraw.getMaxValue(point, entryY));
                    mChildMinValue = Math.min(mChildMinValue, mChildDraw.getMinValue(point, entryY));
                    if (mVolumeHeightRadio == 0) {
                        mPositionMaxValue = Math.max(mPositionMaxValue, mChildDraw.getSubMaxValue(point, entryY));

                        mPositionMinValue = Math.min(mPositionMinValue, mChildDraw.getSubMinValue(point, entryY));
                    }
                }

                if (!mIsShowHighAndLow) {
                    // The reset at mStartIndex discards what the extra left bar set, so only bars
                    // from mStartIndex onward count for the high and low marks.
                    if (i == mStartIndex) {
                        mHighLowMax = point.getHighPrice();
                        mHighLowMin = point.getLowPrice();
                        mHighPosition = i;
                        mLowPosition = i;
                    }

                    if (mHighLowMax < point.getHighPrice()) {
                        mHighLowMax = point.getHighPrice();
                        mHighPosition = i;
                    }

                    if (mHighLowMin > point.getLowPrice()) {
                        mHighLowMin = point.getLowPrice();
                        mLowPosition = i;
                    }
                }

                //                计算显示日期
                if (i != mStartIndex - 1 && i != mStopIndex + 1) {
                    if (mTradeDateList.size() == 0) {
                        mTradeDateList.add(point.getTradeDate());
                    } else {
                        if (mTradeDateList.get(mTradeDateList.size() - 1) != point.getTradeDate()) {
                            mTradeDateList.add(point.getTradeDate());
                        }
                    }
                }

                max = itemMax;
                min = itemMin;
            }
        }
        if (mIsShowHighAndLow)
            calculateHighAndLowPoint();

        if (max != null && min != null) {
            cha = max.subtract(min);
            // The range is padded by mMainPaddingRadio (about 1/15) above and below. Example: max
            // 110, min 100 gives gap 0.667 and range 99.33..110.67. With a 340px main area,
            // mMainUnitY = 30px per price unit.
            double gapValue = cha.doubleValue() * mMainPaddingRadio;
            mMainMaxValue = max.doubleValue() + gapValue;
            mMainMinValue = min.doubleValue() - gapValue;
            mMainUnitY = mMainRect.height() * 1.0d / (mMainMaxValue - mMainMinValue);
        } else {
            mMainUnitY = 0;
        }

        // When every volume is the same positive value, the range would be zero. Setting min to 0
        // gives a real scale, for example 0..500 when all volumes are 500.
        if (mVolumeMaxValue == mVolumeMinValue && mVolumeMaxValue > 0) {
            mVolumeMinValue = 0;
        }

        //计算每像素的量值   成交量
        mVolumeUnitY = mVolumeRect.height() * 1F / (mVolumeMaxValue - mVolumeMinValue);

        //副图区
        if (mVolumeHeightRadio == 0) {
            mPositionUnitY = mChildRect.height() * 1F / (mPositionMaxValue - mPositionMinValue);
        } else {
            mPositionUnitY = mVolumeRect.height() * 1F / (mPositionMaxValue - mPositionMinValue);
        }

        mChildUnitY = mChildRect.height() * 1F / (mChildMaxValue - mChildMinValue);

        mUpLimitPrice = mBetData.getLimitUpPrice();
        mDownLimitPrice = mBetData.getLimitDownPrice();
        //结束计算
        HisQuoteData quoteData = (HisQuoteData) getItem(mItemCount - 1);
        if (quoteData != null)
            mLastDate = quoteData.getTradeDate();
    }

    /**
     * 区域统计是否改变,改变初始化值
     */
    private void initAreaCountX() {
        Integer[] integers = getAreaCountX();

        // Missing bounds default to 0. mAreaAllNum is recorded so later item-count changes can
        // shift the range.
        mAreaLeftX = integers[0] == null ? 0 : integers[0];
        mAreaRightX = integers[1] == null ? 0 : integers[1];

        mAreaCountNum = mAreaRightX - mAreaLeftX;
        mAreaAllNum = mItemCount;
    }

    /**
     * 重新addHeaderData后重新设置双K线标记
     */
    private void setParamsDoubleLine() {
        EsKLineData.getInstance().setDoubleLineMain(drawDoubleParams(mMainDraw));
        EsKLineData.getInstance().setDoubleLineChild(drawDoubleParams(mChildDraw));
    }

    /**
     * 是否双K线
     */
    private boolean drawDoubleParams(IKLineDraw drawParams) {
        if (null == drawParams)
            return false;

        float mSrcollX = xToTranslateX(mWidth - mStartPadding);

        // endIndex is the last visible bar.
        int endIndex = indexOfTranslateX(mSrcollX);

        // In landscape this is always false.
        if (EsKLineData.getInstance().isLand()) {
            return false;
        }

        return drawParams.isDoubleLine(this, endIndex, mTextLeftPadding);
    }

    /**
     * 最小值
     */
    private BigDecimal getMinValue(HisQuoteData point, KLineEntity entryY) {
        // In empty mode the bar's own low and high define the range instead of the main indicator
        // values.
        if (mIsShowEmpty) {
            return BigDecimal.valueOf(point.getLowPrice());
        } else {
            return BigDecimal.valueOf(mMainDraw.getMinValue(point, entryY));
        }
    }

    /**
     * 最大值
     */
    private BigDecimal getMaxValue(HisQuoteData point, KLineEntity entryY) {
        if (mIsShowEmpty) {
            return BigDecimal.valueOf(point.getHighPrice());
        } else {
            return BigDecimal.valueOf(mMainDraw.getMaxValue(point, entryY));
        }
    }
}
