package com.zenbenia.ui.kline.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.kline.draw.DrawFactory;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.draw.MainDraw;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;

public class EsKLineDayView extends EsKLineIndexBaseView {

    //添加一些画笔
    protected Paint mHighPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHisBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mBottomBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //表格画笔
    protected Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//k线图点击选中的箭头画笔
    protected Paint mExpendBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//成本价文本画笔
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//表格文字
    protected Paint mSelectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//线选框画笔
    protected Paint mSupportLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//支撑压力线画笔
    protected Paint mResistanceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//阻力线画笔
    protected Paint mPivotLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//枢轴点画笔
    protected TextPaint mTCValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//天成文字画笔
    protected Paint mTimeCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //倒计时点文字画笔
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //最新价  最新价格的红色虚线
    protected Paint mLastTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 最新价的红色箭头
    protected Paint mIndexKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//脱离原点的指数画笔
    protected Paint mRemoveBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔划到边缘隐藏的背景画笔
    protected Paint mIntervalDaysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//分隔号
    protected Paint mIntervalCurrentDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 小时线分隔号
    protected Paint mTipsBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 提示背景
    protected Paint mTipsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 提示文字
    protected Paint mAreaCountBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
    protected Paint mAreaCountRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//正数画笔
    protected Paint mAreaCountTimeRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mYellowBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //画笔
    //分时成交弹窗
    private EsKLineHisTickPopUpWindow mPopupWindow;
    //    筛标按钮对应右侧x坐标
    private float mButtonRight;
    //    筛标按钮对应下侧y坐标
    private float mButtonBottom;
    //    筛标按钮对应左侧x坐标
    private float mButtonLeft;
    //    筛标按钮对应上侧y坐标
    private float mButtonTop;
    //成交量部分的VolumeRect的最大值与最小值
    private double mVolumeMaxValue, mVolumeMinValue;
    //持仓量部分的实时更改的ChildRect的最大值与最小值
    private double mPositionMaxValue, mPositionMinValue;
    //指标部分的ChildRect的最大值与最小值
    private double mChildMaxValue, mChildMinValue;
    //为了减少重复计算,成交量部分的Y轴,ValueY = mVolumeRect.getTop() +(mVolumeMaxValue - value) * mVolumeUnitY
    private double mVolumeUnitY = 1;
    //为了减少重复计算，持仓量部分实时更改的Y轴，PositionValueY = top + (mPositionMaxValue - value) * mPositionUnitY
    private double mPositionUnitY = 1;
    //为了减少重复计算,子视图的Y轴,ValueY = mChildRect.getTop() +(mChildMaxValue - value) * mChildUnitY
    private double mChildUnitY = 1;
    //格网的行数与列数
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private int mSelectedIndex = 0; //选中的蜡烛线的索引
    private int mStartIndex = 0;
    private int mStopIndex = 0;
    //点的宽度
    private float mPointWidth;
    /**
     * "EMPTY" is the same no-index key that getTopPadding checks for.
     */
    private String mVolumeKey = "EMPTY";
    private String mChildKey = "EMPTY";

    /**
     * This one factor is used both for the canvas's vertical scale and for the x step per candle.
     */
    protected float mScaleX = 1;

    private MainDraw mBaseMainDraw;
    private float mBottomPadding;
    private IKLineDraw mChildDraw;
    private float mChildHeightRadio;
    protected Rect mChildRect;
    private float mChildTopPadding;
    KLineDayAdapter mDayAdapter;
    private boolean mIsShowHis;
    private IKLineDraw mMainDraw;
    private float mMainHeightRadio;
    protected Rect mMainRect;
    private float mMainTopPadding;
    private float mTopPadding;
    private IKLineDraw mVolumeDraw;
    private float mVolumeHeightRadio;
    protected Rect mVolumeRect;
    private boolean mIsShowCountDown = true;
    private boolean isCareMode = false;

    @Override
    public void drawVolumeLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startX, (float) getPositionY(startValue) / mScaleX, stopX, (float) getPositionY(stopValue) / mScaleX, paint);
        canvas.restore();
    }


    @Override
    public void drawChildLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        if (isCareMode) {
            canvas.save();
            canvas.scale(1, mScaleX);
            canvas.drawLine(startX, (float) getVolumeY(startValue) / mScaleX, stopX, (float) getVolumeY(stopValue) / mScaleX, paint);
            canvas.restore();
        } else {
            canvas.save();
            canvas.scale(1, mScaleX);
            canvas.drawLine(startX, (float) getChildY(startValue) / mScaleX, stopX, (float) getChildY(stopValue) / mScaleX, paint);
            canvas.restore();
        }
    }


    //获取成交量部分Y轴坐标，无成交量部分时返回子视图的坐标
    @Override
    public double getVolumeY(double value) {
        // A volume ratio of 0 (the landscape setup) means there is no volume pane, so volume
        // values are placed in the child pane. Example without reversal: max 100, unitY 2, top 50,
        // value 80 gives (100 - 80) * 2 + 50 = 90.
        if (mVolumeHeightRadio == 0f) {
            return getChildY(value);
        } else {
            return (float) (mVolumeMaxValue - value) * mVolumeUnitY + mVolumeRect.top;
        }
    }

    //获取成交量的现实值，无成交量部分时返回子视图的值
    public double getVolumeValue(float y) {
        // This is the inverse of getVolumeY. With the same numbers, y 90 gives 100 - (90 - 50) / 2
        // = 80.
        if (mVolumeHeightRadio == 0f) {
            return getChildValue(y);
        } else {
            return mVolumeMaxValue - (double) (y - mVolumeRect.top) / mVolumeUnitY;
        }
    }

    //获取持仓量部分的实时更改，或者没有成交量时候的绘制取得位置的Y轴坐标
    public double getPositionY(double value) {
        // The top comes from whichever pane holds the position line, and the reversal flag is
        // looked up with that pane's params key.
        double position;
        if (mVolumeHeightRadio == 0f) {
            position = mChildRect.top;
        } else {
            position = mVolumeRect.top;
        }
        String key = mVolumeHeightRadio == 0f ? EsKLineData.getInstance().getChildParamsKey() : EsKLineData.getInstance().getVolumeParamsKey();
        // When the axis is reversed, the minimum sits at the top. Example: min 10, unitY 2, top
        // 50, value 30 gives (30 - 10) * 2 + 50 = 90.
        if (EsKLineData.getInstance().isCoordinateReversal(key)) {
            return (float) (value - mPositionMinValue) * mPositionUnitY + position;
        }
        return (float) (mPositionMaxValue - value) * mPositionUnitY + position;
    }


    //获取子视图的Y轴坐标
    @Override
    public double getChildY(double value) {
        // Care mode has no child draw, so child values use the volume pane's range and top.
        if (isCareMode) {
            return (float) (mVolumeMaxValue - value) * mVolumeUnitY + mVolumeRect.top;
        }
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            return (float) (value - mChildMinValue) * mChildUnitY + mChildRect.top;
        }
        return (float) (mChildMaxValue - value) * mChildUnitY + mChildRect.top;
    }

    //获取子视图的ChildRect的现实值
    public double getChildValue(float y) {
        // This is the inverse of getChildY outside care mode, and it checks the same reversal flag
        // so the two stay consistent.
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            return mChildMinValue + (double) (y - mChildRect.top) / mChildUnitY;
        }
        return mChildMaxValue - (double) (y - mChildRect.top) / mChildUnitY;
    }

    //获取成交量基线的Y轴坐标
    @Override
    public double getVolumeBaseY() {
        // The baseline is the y of the pane's minimum value, which is the bottom edge unless the
        // axis is reversed.
        if (mVolumeHeightRadio == 0f) {
            return getChildY(mChildMinValue);
        }
        return getVolumeY(mVolumeMinValue);
    }

    //获取子视图的零线的Y坐标
    @Override
    public double getChildBaseY() {
        // If every value is positive, the base is the minimum (the pane bottom). If the range
        // crosses zero, the base is the zero line. Example: min -5 gives 0, and min 3 gives 3.
        if (isCareMode) {
            return getVolumeY(Math.max(mVolumeMinValue, 0));
        }
        return getChildY(Math.max(mChildMinValue, 0));
    }

    /**
     * 获取子视图的最大值, 在有值是正数的情况下需要
     */
    @Override
    public double getChildTopY() {
        // This mirrors getChildBaseY. If every value is negative, the top is the maximum;
        // otherwise it is the zero line.
        if (isCareMode) {
            return getVolumeY(Math.min(mVolumeMaxValue, 0));
        }
        return getChildY(Math.min(mChildMaxValue, 0));
    }

    /**
     * 绘制网格虚线
     */
    @Override
    public void drawGirdDashLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        drawDashLine(canvas, mGridPaint, startX, startY, stopX, stopY);
    }

    /**
     * 设置主图样式
     */

    public void setMainDraw(String mainIndexKey) {
        IKLineDraw draw = DrawFactory.createDraw(getContext(), mainIndexKey);
        // An unknown key leaves the previous main draw in place.
        if (null != draw) {
            mMainDraw = draw;
        }
    }

    /**
     * 设置成交量样式
     */
    public void setVolDraw(String volIndexName) {
        IKLineDraw draw = DrawFactory.createDraw(getContext(), volIndexName);
        if (null != draw) {
            // The key is stored only when a draw was created, so mVolumeKey always names the
            // active volume draw.
            mVolumeDraw = draw;
            this.mVolumeKey = volIndexName;
        }
    }

    /**
     * 设置子图样式
     */
    public void setChildDraw(String childIndexName) {
        IKLineDraw draw = DrawFactory.createDraw(getContext(), childIndexName);
        if (null != draw) {
            mChildDraw = draw;
            this.mChildKey = childIndexName;
        }
        //isCareMode 时不绘制子视图
        if (isCareMode) {
            mChildDraw = null;
        }
    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
    }

    public void setLineWidth(float lineWidth) {
        // Any of the three draws may still be null, so each is checked before use.
        if (null != mMainDraw) {
            mMainDraw.setLineWidth(lineWidth);
        }
        if (null != mVolumeDraw) {
            mVolumeDraw.setLineWidth(lineWidth);
        }
        if (null != mChildDraw) {
            mChildDraw.setLineWidth(lineWidth);
        }
        mIndexKeyPaint.setStrokeWidth(lineWidth);
    }

    public void setBaseDrawStyle() {
        // mBaseMainDraw must already be set; no null check is made here.
        mBaseMainDraw.setCandleWidth(getDimension(R.dimen.x10));
        mBaseMainDraw.setCandleLineWidth(getDimension(R.dimen.x4));
        mBaseMainDraw.setSelectorTextSize(getDimension(R.dimen.x40));
        mBaseMainDraw.setSelectorPriceSize(getDimension(R.dimen.x40));
    }

    public void setThemeColor() {
        mTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mBottomBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_bottom_background_paint));
        mYellowBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_yellow));
        EsUpAndDownColorManager.getInstance().setPaintColor(mHighPointPaint, true);
        EsUpAndDownColorManager.getInstance().setPaintColor(mLowPointPaint, false);
        mGridPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_grid_paint));
        mSupportLinePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_priceUpColor));
        mResistanceLinePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_lowest_green));
        mPivotLinePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_kline_tc_pivot_line));
        mTCValuePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_main_black));
        mSelectedLinePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_selector_line_frame));
        mBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));
        mTrianglePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mExpendBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_kline_switch_landscape_vertical_gray));
        mTimeCountPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_icon_main_black));
        mIntervalDaysPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_kline_blue));
        mIntervalCurrentDayPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));
        mTipsBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_frame_edge_line_color));
        mTipsTextPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_button_left_press_color));
        mAreaCountBlackPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mAreaCountRedPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_priceUpColor));
        mAreaCountTimeRectPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mIndexKeyPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_yellow));
        mRemoveBgPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_white_black_color));
        mLimitLinePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_yellow));
        mLastTrianglePaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_yellow));
        // This colour is read with getColor rather than the skin engine, so it stays the same in
        // every theme.
        mCostPriceTextPaint.setColor(getColor(R.color.es_white));
        mHisBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_kline_his_min_color));
        // This runs last and also needs mBaseMainDraw to be non-null.
        setBaseMainDrawColor();
    }

    private void setBaseMainDrawColor() {
        mBaseMainDraw.setSelectorTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mBaseMainDraw.setSelectorBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mBaseMainDraw.setSelectFramePaintColor(EsSkinEngine.getInstance().getColor(R.color.es_selector_line_frame));
        mBaseMainDraw.setSelectorPriceColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mBaseMainDraw.refreshRedAndGreenPaintColor();
    }

    public void refreshDrawTopPaintColor() {
        if (null != mMainDraw) {
            DrawFactory.setDrawStyle(getContext(), mMainDraw);
        }
        if (null != mVolumeDraw) {
            DrawFactory.setDrawStyle(getContext(), mVolumeDraw);
        }
    }

    //设置选框画笔线宽
    public void setSelectedLineWidth(float width) {
        mSelectedLinePaint.setStrokeWidth(width);
    }

    public void setKLineViewConfiguration(boolean isLand) {
        mIsLand = isLand;
        // Landscape sets the volume ratio to 0, which sends every volume coordinate call to the
        // child pane.
        if (isLand) {
            setGridRows(3);
            setGridColumns(8);
            mMainHeightRadio = 0.22f;
            mVolumeHeightRadio = 0f;
            mChildHeightRadio = 0.1f;
        } else {
            setGridColumns(4);
            setGridRows(4);
            mMainHeightRadio = 0.3f;
            mVolumeHeightRadio = 0.1f;
            mChildHeightRadio = 0.1f;
        }
        // Data for the child key is calculated before the child draw is created for that key.
        mDayAdapter.calculateData(EsKLineData.getInstance().getChildParamsKey());
        setChildDraw(EsKLineData.getInstance().getChildParamsKey());
        // Text sizes are applied after setChildDraw so that a newly created child draw gets them
        // too.
        if (mMainDraw != null) {
            mMainDraw.setTextSize(getDimension(R.dimen.x34));
        }
        if (mChildDraw != null) {
            mChildDraw.setTextSize(getDimension(R.dimen.x34));
        }
        if (mVolumeDraw != null) {
            mVolumeDraw.setTextSize(getDimension(R.dimen.x34));
        }
        mIndexKeyPaint.setTextSize(getDimension(R.dimen.x34));
        mTextPaint.setTextSize(getDimension(R.dimen.x34));
        mHighPointPaint.setTextSize(getDimension(R.dimen.x32));
        mLowPointPaint.setTextSize(getDimension(R.dimen.x32));
        mBottomPadding = getDimension(R.dimen.x45);
        mIsShowCountDown = isShowCountDown();
        setParamsDoubleLine();
        refreshFormIndex();
        initIndexData();
        // initRect is called only after the ratios, bottom padding and draws above have been set.
        initRect();
    }


    private void calculateTopValue() {
        Contract mContract = EsKLineData.getInstance().getContract();
        // The main contract with the TC switch on gets no top padding. Otherwise a double-line
        // index doubles it.
        if (mContract != null && mContract.isMain() && EsKLineData.getInstance().getTCSwitch()) {
            mMainTopPadding = 0;
            mChildTopPadding = 0;
        } else {
            mMainTopPadding = EsKLineData.getInstance().getDoubleLineMain() ? mTopPadding * 2 : mTopPadding;
            mChildTopPadding = EsKLineData.getInstance().getDoubleLineChild() ? mTopPadding * 2 : mTopPadding;
        }
    }

    /**
     * 设置行的值
     */
    public void setGridRows(int gridRows) {
        // At least one row is kept, even for zero or negative input.
        if (gridRows < 1) {
            gridRows = 1;
        }
        mGridRows = gridRows;
    }

    /**
     * 设置列的值
     */
    public void setGridColumns(int gridColumns) {
        // At least one column is kept, even for zero or negative input.
        if (gridColumns < 1) {
            gridColumns = 1;
        }
        mGridColumns = gridColumns;
    }

    /**
     * 是否是日线
     */
    public boolean isDayLine() {
        return EsKLineData.getInstance().isDayLinePage();
    }

    /**
     * 是否点击了分时成交按钮
     */
    private boolean isClickButton(float x, float y) {
        // The button counts only while the cross is shown on a day line, and its bounds are
        // inclusive.
        return mDrawCross && isDayLine() && x >= mButtonLeft && x <= mButtonRight && y >= mButtonTop && y <= mButtonBottom;
    }

    /**
     * 长按设置当前长按的位置
     */
    @Override
    public void drawCross(boolean draw, float x, float y) {
        // Long press is ignored when there are no items or while any drawing, analysis, warning or
        // area-count mode is active.
        if (mItemCount == 0 || EsKLineData.getInstance().isDrawLineModel() || EsKLineData.getInstance().isAnalysisLine() || EsKLineData.getInstance().isDrawWarning() || EsKLineData.getInstance().isInAreaCountModel()) {
            return;
        }
        // While history is shown, only the long-press flag is set and the cross state is left
        // alone.
        if (mIsShowHis) {
            mIsLongPress = true;
        } else {
            // A release (draw false) on the button in portrait opens the tick window and leaves
            // the cross where it was.
            if (isClickButton(x, y) && !mIsLand && !draw) {
                openHisTickWindow();
                return;
            }
            mDrawCross = draw;
            EsKLineData.getInstance().setDrawCross(mDrawCross);
        }

        // On a second move the cross shifts by the finger's travel from the previous cross,
        // instead of jumping to the finger.
        if (mIsSecondMove) {
            x = mOldLongPressX + x - mRealLongPressX;
            y = mOldLongPressY + y - mRealLongPressY;
        }
        mLongPressX = x; //拿到长按区的x坐标

        //判断当前的蜡烛是哪个
        calculateSelectedX(x);

        float oldLongPressY = mLongPressY; //老y坐标
        //获取长按Y的整体移动区域
        if (y < mMainRect.top) { //y在上半部mainRect的区域
            mLongPressY = mMainRect.top; //longPressY为老区域的mainRect.top
        } else if (y > mMainRect.bottom && y < mVolumeRect.top) { //y在中间区域
            if (oldLongPressY <= mMainRect.bottom) { //如果oldLongPressY在上部区域的mainRect.bottom区域再小
                mLongPressY = mMainRect.bottom; //等于老区域的mainRect.bottom
            } else {
                //longPressY 则为老区域的VolumeRect.top
                mLongPressY = mVolumeRect.top;
            }
        } else if (y > mVolumeRect.bottom && y < mChildRect.top) { //y在下半部区域
            if (oldLongPressY >= mChildRect.top) { //如果y大于老区域的上半部顶部区域,则等于老区域的子视图的ChildRect.top
                mLongPressY = mChildRect.top;
            } else {
                //longPressY则为老区域的VolumeRect.bottom
                mLongPressY = mVolumeRect.bottom;
            }
        } else if (y > mChildRect.bottom) { //y大于老区域的底部
            mLongPressY = mChildRect.bottom;
        } else {
            mLongPressY = y;
        }
        invalidate();
    }

    /**
     * 更新线选器
     */
    public void updateChartSelectorLine(boolean isBack) {
        // Each step moves one candle, and x moves by pointWidth * scale. Example: 10 * 1.5 gives
        // 15 px.
        if (isBack) {
            mSelectedIndex -= 1;
            mOldLongPressX = mOldLongPressX - mPointWidth * mScaleX;
        } else {
            mSelectedIndex += 1;
            mOldLongPressX = mOldLongPressX + mPointWidth * mScaleX;
        }
        // The index stays within the visible range [mStartIndex, mStopIndex], and x stays within
        // the main rect.
        if (mSelectedIndex < mStartIndex) {
            mSelectedIndex = mStartIndex;
        } else if (mSelectedIndex > mStopIndex) {
            mSelectedIndex = mStopIndex;
        }
        if (mOldLongPressX < mMainRect.left) {
            mOldLongPressX = mMainRect.left;
        } else if (mOldLongPressX > mMainRect.right) {
            mOldLongPressX = mMainRect.right;
        }
        EsKLineData.getInstance().setDrawCross(true);
        invalidate();
        //更新信息
        updateHisMinView();
    }

    public void changeDrawWarnPrice(boolean isBack) {
        changeDrawWarnIndexByVolume(isBack);
        // The selected line's y is recomputed from its price after the change, since the price may
        // have moved.
        DrawWarnLine selectedLine = EsKLineData.getInstance().getSelectedWarnLine();
        if (null != selectedLine) {
            mSelectedLineY = (float) getMainY(selectedLine.getPrice());
        }
        invalidateMainRect();
    }

    //获取点
    private void calculateSelectedX(float x) {
        int lastSelectedIndex = mSelectedIndex;
        // The index is clamped to the visible candles before it is used.
        mSelectedIndex = indexOfTranslateX(xToTranslateX(x)); //竖线要选中蜡烛的索引
        if (mSelectedIndex < mStartIndex) { //竖线位置要小于startIndex竖线位置
            mSelectedIndex = mStartIndex; //被选中的蜡烛索引等于startIndex
        } else if (mSelectedIndex > mStopIndex) { //要是竖线位置大于结束点
            mSelectedIndex = mStopIndex; //被选中的蜡烛索引就是stopIndex
        }
        // The popup is refreshed only when the selected candle changes, and a null item is
        // skipped.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (lastSelectedIndex != mSelectedIndex) {
                HisQuoteData mHisQuoteData = (HisQuoteData) getItem(mSelectedIndex);
                if (mHisQuoteData != null) {
                    mPopupWindow.updateData(mHisQuoteData);
                }
            }
        }
    }

    @Override
    public boolean canDrawCross() {
        return mDrawCross;
    }

    /**
     * 上部的顶部留白,主图指标为双行时加倍
     */
    public float getTopPadding() {
        // The "EMPTY" key means no main index, so no padding is reserved for it.
        if (EsKLineData.getInstance().getMainParamsKey().equals("EMPTY")) {
            return 0;
        } else {
            return EsKLineData.getInstance().getDoubleLineMain() ? mTopPadding * 2 : mTopPadding;
        }
    }


}
