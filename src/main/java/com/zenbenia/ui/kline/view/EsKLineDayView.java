/*
 * Draws a scrollable, zoomable candlestick chart with three stacked areas: main prices with an
 * optional overlay index, volume, and a child index. On top of these it draws order, warning, cost
 * and analysis lines, a crosshair and an area-count selection. Each onDraw first lays out the area
 * Rects, then scans the visible candles to set the value-to-pixel factors used by the get*Y
 * mappings, then paints in layers. Candle content goes through a canvas shifted by mTranslateX and
 * stretched by mScaleX. Scrolling only changes mScrollX, and mTranslateX is always rederived from
 * it. Touch and gesture callbacks change selection, line and area state and then invalidate, and
 * modes, keys and lines are shared through the EsKLineData singleton.
 */
package com.zenbenia.ui.kline.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.DrawLine;
import com.zenbenia.ui.bean.kline.DrawWarnLine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.bean.kline.EsLineDot;
import com.zenbenia.ui.bean.kline.KLineEntity;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.kline.draw.BarDraw;
import com.zenbenia.ui.kline.draw.CloseDraw;
import com.zenbenia.ui.kline.draw.DrawFactory;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.draw.MainDraw;
import com.zenbenia.ui.kline.draw.TowerDraw;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.kline.line.LineFactory;
import com.zenbenia.ui.kline.utils.EsKlineUtil;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsKLineIndexSwitchDialog;
import com.zenbenia.ui.widget.dialog.picker.date.EsDatePickerDialog;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its fields fall into paints, layout weights and Rects, per-frame value ranges and scale factors,
 * scroll and zoom state, and touch-editing state for crosshair, drawn lines, analysis lines and
 * area count.
 */
public class EsKLineDayView extends EsKLineIndexBaseView {

    private static final String TAG = "EsKLineDayView";

    /**
     * 主视图、副图和成交量高度比例
     */
    private float mMainHeightRadio;
    // 成交量视图的高度比例
    private float mVolumeHeightRadio;
    /**
     * Relative weight of the child area. initRect shares the usable height in proportion to the
     * main, volume and child weights, so only their ratio matters; 0.3/0.1/0.1 gives 60%, 20% and
     * 20%.
     */
    private float mChildHeightRadio;

    //主图区域
    // 各个区域的Rect
    // 主区域绘制区域
    protected Rect mMainRect;
    //副图区域
    // 成交量绘制区域
    protected Rect mVolumeRect;
    //副图区域
    // 副图指数绘制区域
    protected Rect mChildRect;

    // 上下文
    private Context mContext;
    //合约行情数据
    // 基础信息
    private QuoteBetData mBetData = EsKLineData.getInstance().getBetData();

    //天成文字画笔
    /**
     * 最后数据的时间画笔
     */
    protected TextPaint mTCValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSettlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMainPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPositionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 选择线画笔
     */
    protected Paint mSelectorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 选择线标题画笔
     */
    protected Paint mSelectorTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 选择器内容画笔
     */
    protected Paint mSelectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 选择点画笔
     */
    protected Paint mPricePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Paint
    /*绘制对象*/
    /**
     * 背景颜色画笔
     */
    protected Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 历史的背景颜色画笔
     */
    protected Paint mHisBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 底部的背景颜色画笔
     */
    protected Paint mBottomBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 顶部的分割线的画笔
     */
    protected Paint mTopSeparatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 外围line画笔
    //表格画笔
    /**
     * 网格的画笔
     */
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //k线图点击选中的箭头画笔
    /**
     * 绘制三角形的画笔
     */
    protected Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 绘制展开的方框的画笔
     */
    protected Paint mExpendBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 交易时间文本的画笔
     */
    protected Paint mTradeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 价格文本的画笔
     */
    protected Paint mPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 红色画笔
     */
    protected Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 绿色画笔
     */
    protected Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 极小值画笔
     */
    protected Paint mMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 中间值画笔
     */
    protected Paint mMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 极大值画笔
     */
    protected Paint mMaxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 成本价画笔
    /**
     * 成本价格的小框画笔
     */
    protected Paint mCostPriceRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //成本价文本画笔
    /**
     * 成本价格的文本画笔
     */
    protected Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 文字画笔
    //表格文字
    /**
     * 动态计算的文本的画笔
     */
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //添加一些画笔
    /**
     * 标注极大值的画笔
     */
    protected Paint mHighPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 标注极小值的画笔
     */
    protected Paint mLowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //线选框画笔
    /**
     * 选择线画笔
     */
    protected Paint mSelectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //支撑压力线画笔
    /**
     * 支撑位画笔
     */
    protected Paint mSupportLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //阻力线画笔
    /**
     * 压力位画笔
     */
    protected Paint mResistanceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //枢轴点画笔
    /**
     * 枢轴画笔
     */
    protected Paint mPivotLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //倒计时点文字画笔
    protected Paint mTimeCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //最新价  最新价格的红色虚线
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 最新价的红色箭头
    protected Paint mLastTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //脱离原点的指数画笔
    protected Paint mIndexKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 移除默认背景色
    //画笔划到边缘隐藏的背景画笔
    protected Paint mRemoveBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //分隔号
    protected Paint mIntervalDaysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 小时线分隔号
    protected Paint mIntervalCurrentDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 提示背景
    protected Paint mTipsBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 提示文字
    protected Paint mTipsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //画笔
    protected Paint mAreaCountBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //正数画笔
    protected Paint mAreaCountRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline paint for the three date and period boxes under the area-count lines. init sets it
     * to STROKE, so each box is first filled with the background paint and then outlined with this
     * one.
     */
    protected Paint mAreaCountTimeRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //画笔
    protected Paint mYellowBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //价格与画布的比 comm
    //为了减少重复计算,成交量部分的Y轴,ValueY = mVolumeRect.getTop() +(mVolumeMaxValue - value) * mVolumeUnitY
    /**
     * 一个单元的价格
     */
    private double mVolumeUnitY = 1.0;
    //为了减少重复计算，持仓量部分实时更改的Y轴，PositionValueY = top + (mPositionMaxValue - value) * mPositionUnitY
    private double mPositionUnitY = 1.0;
    //为了减少重复计算,子视图的Y轴,ValueY = mChildRect.getTop() +(mChildMaxValue - value) * mChildUnitY
    private double mChildUnitY = 1.0;

    // 网格行数
    //格网的行数与列数
    /**
     * 网格个数
     */
    private int mGridRows = 4;
    /**
     * Column count stored by setGridColumns and clamped there to at least 1. Landscape sets 8 and
     * portrait sets 4.
     */
    private int mGridColumns = 4;
    //长按选择位置 可能需在初始化时赋值 comm
    // 当前选择的索引
    //选中的蜡烛线的索引
    /*
     * 选中的K线索引
     */
    /**
     * 选择线的位置
     */
    private int mSelectedIndex = 0;
    //当前的渲染区域Index comm
    // 当前显示的起始索引
    /*
     * 当前statu下的开始点的位置
     */
    /**
     * 视图中开始的index
     */
    private int mStartIndex = 0;
    // 当前显示的结束索引
    /*
     * 当前statu下的结束点的位置
     */
    /**
     * 视图中结束的index
     */
    private int mStopIndex = 0;
    //最高最低位置
    /*
     * 最高和最低价显示位置
     */
    /**
     * 折线图高低的位置
     * */
    private final List<Integer> mHighPositionList = new ArrayList<>();
    /**
     * 折线图高低的位置
     * */
    private final List<Integer> mLowPositionList = new ArrayList<>();

    //有效交易日期
    private final List<Long> mTradeDateList = new ArrayList<>();

    // 倒计时（秒）
    private long mTimeCount = -1;

    //高低点位置 comm
    private int mHighPosition = 0;
    /**
     * Together with mHighPosition, this holds the candle indexes of the single visible extreme
     * high and low. calculateValue fills them when band high/low is off, and drawHighLowPoint
     * labels those two candles.
     */
    private int mLowPosition = 0;

    // 指标的点击区域
    // 主图指数绘制区域
    private Rect mMainIndexRect = null;
    // 成交量指数绘制区域
    private Rect mVolumeIndexRect = null;
    // 副图指数绘制区域
    private Rect mChildIndexRect = null;

    //文字左边距
    // 文字距左边屏幕
    // 文本左边距
    /**
     * 文本左边界的padding
     */
    private float mTextLeftPadding;

    //当前绘制位置偏移量 comm
    protected int mScrollX = 0;

    // X轴平移距离
    private float mTranslateX = 0.f;
    // mScaleX: 当前蜡烛缩放比 comm
    // mScaleX: X轴缩放值
    // mScaleX: X轴缩放比例
    // mScaleX: This one factor is used both for the canvas's vertical scale and for the x step
    // per candle.
    /**
     * 缩放比例
     */
    protected float mScaleXMin = 0.08f, mScaleX = 1f, mScaleXMax = 8f;
    // 日线配置
    // mStartPadding: 左边距
    // mStartPadding: 倒计时文字的右侧间距
    // mRightIndexLineWidth: 主图右侧间隔
    // mTriangleBottomWidth: 最新成交价三角底边像素
    // mStartPadding: x轴最左侧边界
    // mTipsWidth: 边缘提示框宽度
    // mPointWidth: 点的宽度
    private float mStartPadding, mPointWidth, mRightIndexLineWidth, mTriangleBottomWidth,
            mRightPadding, mTipsWidth;
    //主图区域顶部距离
    private float mMainTopPadding;
    //涨跌停价
    private double mUpLimitPrice;
    /**
     * Both limit prices are copied from the quote at the end of each calculateValue. drawLimitLine
     * draws them only when they fall strictly inside the main rect.
     */
    private double mDownLimitPrice;
    /**
     * Fraction of the visible price range added above and below it. With 1/15, a range of 90..110
     * becomes about 88.67..111.33, which keeps candles away from the rect edges.
     */
    private float mMainPaddingRadio = 1f / 15;
    //最后一根k线的交易日
    private long mLastDate;

    /**
     * Candle-space x of the last candle, (itemCount − 1) × mPointWidth, refreshed in
     * notifyChanged. The scroll limits, the full-screen test and the edge tips are all measured
     * against it.
     */
    private float mDataLen;
    /**
     * Width of the crosshair's bottom date box: text width plus two text paddings. drawCrossLine
     * stores it and isTouchInBottomTimeBox reuses it for its hit test.
     */
    private float mDataWidth;
    /**
     * Set when a touch ends inside or beyond the right tip zone. While set, getMinScrollX allows
     * three quarters of the width, and dealSlideKLine animates the scroll back to 0.
     */
    private boolean mCanMoveOver;

    /**
     * True only around the single scrollTo in crossMoveScroll, so that jump can move the content
     * even while user scrolling is disabled.
     */
    private boolean mIsInitiativeScrolling = false;

    /**
     * Animator for the snap-back scrolls started in dealSlideKLine. A running animation blocks
     * onScroll, and a new ACTION_DOWN cancels it.
     */
    protected ValueAnimator mValueAnimator;

    //底部距离
    // 时间距离底部
    private float mBottomPadding;
    //副图顶部距离
    private float mChildTopPadding;
    //      默认宽高
    //基础padding
    /**
     * K线图padding值
     */
    // 区间查看按钮的高度
    private float mTopPadding;
    /**
     * 动画时长
     */
    private static final long ANIMATION_DURATION = 1000L;

    //最高最低值 comm
    // 以下数据为当前缩放范围内的最大，最小值
    // 成交量视图的最大，最小值
    //成交量部分的VolumeRect的最大值与最小值
    private double mVolumeMaxValue;
    private double mVolumeMinValue;
    //持仓量部分的实时更改的ChildRect的最大值与最小值
    private double mPositionMaxValue;
    /**
     * Range of the secondary series that the draws report through getSubMaxValue and
     * getSubMinValue. It is taken from the volume draw when the volume area has height and from
     * the child draw otherwise, and getPositionY maps it.
     */
    private double mPositionMinValue;
    // 副图的最大，最小值
    //指标部分的ChildRect的最大值与最小值
    private double mChildMaxValue;
    private double mChildMinValue;

    /* --------------------------可见区域 十字光标的数据信息填充---------------------- */
    // 十字线底部时间标签的区域
    private Rect mBottomTimeRect;
    // 各部分的显示开关
    private boolean mIsShowCountDown = true;
    /**
     * Raised on ACTION_DOWN while drawing price or warning lines and lowered on UP or CANCEL.
     * While it is raised, a dashed full-width line marks the last price.
     */
    private boolean mDrawMovingLastPrice = false;
    //各图区显示状态
    private boolean mIsShowMain = false;
    /**
     * Visibility of the volume and child areas, set from the selected index lists in initIndexData
     * and from the stored keys in refreshParams. initRect collapses any area whose flag is off.
     */
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;

    /**
     * True when the main overlay key is "EMPTY". The overlay is then not drawn, the main rect
     * starts at the top edge, and the price range comes from candle highs and lows only.
     */
    private boolean mIsShowEmpty = false;

    //是否显示高低价
    //是否显示最高价最低价
    private boolean mIsShowHighAndLow;
    //是否显示历史分时
    private boolean mIsShowHis;
    //是否展示涨跌停
    private boolean mIsShowLimitLine;

    // 区间查看按钮的上下左右坐标值
    //    筛标按钮对应左侧x坐标
    private float mButtonLeft = 0;
    //    筛标按钮对应右侧x坐标
    private float mButtonRight = 0;
    //    筛标按钮对应上侧y坐标
    private float mButtonTop = 0;
    //    筛标按钮对应下侧y坐标
    private float mButtonBottom = 0;

    //是否关怀模式
    private boolean isCareMode = false;
    /**
     * Current candle form key, set only by initFormDraw. It is used to preselect the form in the
     * index dialog and to detect a changed setting in refreshFormIndex.
     */
    private String mFormKey;

    /**
     * Draw that paints the candles themselves. It is assigned only together with mBaseMainDraw and
     * holds the same object, which that field keeps typed as MainDraw for the styling setters.
     */
    private IKLineDraw mBaseViewDraw;
    private MainDraw mBaseMainDraw;
    //绘制k棒方式 comm
    // Draw接口
    // K线图
    private IKLineDraw mMainDraw;
    // 成交量图
    private IKLineDraw mVolumeDraw;
    /**
     * Child area draw. It is null when none was created, and also in care mode, where setChildDraw
     * discards it.
     */
    private IKLineDraw mChildDraw;

    /**
     * Band setting for multi-point high/low marks, read whenever the window becomes visible.
     * calculateHighAndLowPoint caps it at 100 and uses it as a percentage of the visible candle
     * span.
     */
    private int mBandHighAndLowPriceRange;

    /**
     * Read by onLeftSlide: while false, reaching far left asks the adapter for earlier data;
     * otherwise scrolling and scaling are re-enabled. onRightSlide resets it to false.
     */
    private boolean isRefreshing;

    //历史分时弹窗
    //分时成交弹窗
    private EsKLineHisTickPopUpWindow mPopupWindow;

    /**
     * Wrapper for the analysis line being drawn or edited. It is recreated through LineFactory
     * when the selected line's create time changes, and it is used for dot and inside hit tests on
     * ACTION_DOWN.
     */
    private EsILine mSelectAnalysisLine;
    //分析线相关
    /**
     * 当前正在移动的点在LineDotList中的位置
     */
    private int mAnalysisMoveDot = -1;
    /**
     * 整体移动
     */
    private boolean mIsAnalysisMoveAll = false;
    /**
     * Last touch position of an analysis drag in screen pixels, or -1 when no drag is active. Move
     * handlers compute their deltas from it and then store the new position.
     */
    private float mAnalysisStartX = -1.0F;
    private float mAnalysisStartY = -1.0F;
    /**
     * Wrappers for the finished analysis lines drawn on the last frame. drawAnalysisLines rebuilds
     * the list each frame, reusing wrappers by create time, and ACTION_DOWN hit-tests against it.
     */
    private List<EsILine> mStoreAnalysisLines = new ArrayList<>();

    //区域统计
    private int mAreaAllNum = 0;
    // 圈数
    private int mAreaLeftX = -1;
    /**
     * With mAreaLeftX, the candle indexes of the two area-count lines, or -1 when the mode is off.
     * resetAreaCount swaps them if a drag leaves the left one past the right one.
     */
    private int mAreaRightX = -1;
    //-1为右侧被选择，1为左侧被选择
    // 选中圈数
    private int mAreaSelectLine = 1;
    /**
     * Which part of the area-count selection the current touch grabbed: 1 the left line, 2 the
     * right line, 3 the inside, -1 nothing. While it is not -1, isScrollEnable returns false, so
     * the drag edits lines instead of scrolling.
     */
    private int mTouchInAreaPosition = -1;
    /**
     * For an inside drag, the candle offset between the touch and the left bound, so the range
     * keeps its position under the finger.
     */
    private int mTouchInAreaOffset = 0;
    // 圈数个数
    private int mAreaCountNum = 0;

    public EsKLineDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKLineDayView(Context context) {
        this(context, null);
    }

    /**
     * All constructors end here. init runs after the superclass constructor because it reads
     * resources, dimensions and settings through the view.
     */
    public EsKLineDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /* ------------------------------- 蜡烛图数据 ----------------------------------- */
    //日K
    KLineDayAdapter mDayAdapter;

    /**
     * Order matters in this method. The adapter and zoom are set before initDraw so the index keys
     * can compute data. initDraw creates mBaseMainDraw before setThemeColor and setBaseDrawStyle
     * style it. The popup and dialog come last because they take this view or its context.
     */
    private void init(Context context) {
        mContext = context;

        // System elderly-oriented value 1 turns on care mode, which folds the child area into the
        // volume area and disables the index tap areas.
        isCareMode = EsSettingApi.getSystemElderlyOriented() == 1;

        // Must run before initDraw, which uses the visibility flags to decide which index draws to
        // create.
        initIndexData();
        setWillNotDraw(false);
        mDayAdapter = new KLineDayAdapter();
        setAdapter(mDayAdapter);
        mBetData = EsKLineData.getInstance().getBetData();
        mGridRows = 4;
        mGridColumns = 4;
        mMainHeightRadio = 0.3F;
        mVolumeHeightRadio = 0.1F;
        mChildHeightRadio = 0.1F;
        mTextLeftPadding = 5;
        mBottomPadding = getDimension(R.dimen.x45);
        mTopPadding = getResources().getDimension(R.dimen.x58);
        mPointWidth = getDimension(R.dimen.x13);
        mStartPadding = getDimension(R.dimen.x20);
        mRightIndexLineWidth = getDimension(R.dimen.x38);
        mRightPadding = getDimension(R.dimen.x18);
        mTriangleBottomWidth = getDimension(R.dimen.x30);
        mTipsWidth = getDimension(R.dimen.x100);
        // The persisted zoom is restored and handed to the adapter, which receives every later
        // change from onScale as well.
        mScaleX = EsKLineData.getInstance().getScale();
        mDayAdapter.setSize(mScaleX);

        initDraw();
        setThemeColor();
        setTextSize(getDimension(R.dimen.x34));
        setBaseDrawStyle();
        mGridPaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mSupportLinePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mResistanceLinePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mPivotLinePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mTCValuePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mHighPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mLowPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mSupportLinePaint.setTextSize(getDimension(R.dimen.x25));
        mResistanceLinePaint.setTextSize(getDimension(R.dimen.x25));
        mPivotLinePaint.setTextSize(getDimension(R.dimen.x25));
        mTCValuePaint.setTextSize(getDimension(R.dimen.x40));
        mHighPointPaint.setTextSize(getDimension(R.dimen.x32));
        mLowPointPaint.setTextSize(getDimension(R.dimen.x32));
        mExpendBgPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mTrianglePaint.setStrokeWidth(getDimension(R.dimen.x1));
        mTimeCountPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mTimeCountPaint.setTextSize(getDimension(R.dimen.x32));
        mIntervalDaysPaint.setTextSize(getDimension(R.dimen.x32));
        mIntervalDaysPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mIntervalCurrentDayPaint.setTextSize(getDimension(R.dimen.x32));
        mTipsBgPaint.setTextSize(getDimension(R.dimen.x32));
        mTipsBgPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mTipsTextPaint.setTextSize(getDimension(R.dimen.x48));
        mTipsTextPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAreaCountBlackPaint.setTextSize(getDimension(R.dimen.x48));
        mAreaCountBlackPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAreaCountRedPaint.setTextSize(getDimension(R.dimen.x48));
        mAreaCountRedPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAreaCountTimeRectPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mAreaCountTimeRectPaint.setStyle(Paint.Style.STROKE);
        mCostPriceRectPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mCostPriceRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCostPriceRectPaint.setColor(getColor(R.color.es_subTextColor));
        mCostPriceTextPaint.setTextSize(getResources().getDimension(R.dimen.x30));
        mCostPriceTextPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mLimitLinePaint.setStrokeWidth(getDimension(R.dimen.x5));
        mLastTrianglePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mLastTrianglePaint.setStyle(Paint.Style.FILL);

        // Placeholder so mValueAnimator.isRunning() can be called before the first snap-back;
        // dealSlideKLine replaces it with configured animators.
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        initPopupWindow();

        initDrawLineValue();
        initIndexSwitchDialog();
    }

    /**
     * Reapplies the form from settings only while the latest-source flag is true. A form picked in
     * the dialog clears that flag, so the key here is null and the form is kept. Nothing happens
     * before any form was set or when the key is unchanged.
     */
    private void refreshFormIndex() {
        String formKey = (EsSettingApi.getKLineFormLatestSource() ? EsSettingApi.getKLineFormSelected() : null);
        // A null key means the form was picked in the dialog and is kept as it is
        if (formKey != null && !TextUtils.isEmpty(mFormKey) && !mFormKey.equals(formKey)) {
            initFormDraw(formKey);
            setBaseMainDrawColor();
            setBaseDrawStyle();
            invalidateMainRect();
        }
    }

    /**
     * Derives area visibility from the user's selected common index lists. Any main-overlay pick
     * shows the overlay, any turnover pick shows volume, and swing picks show the child area; in
     * landscape, turnover picks also enable the child area.
     */
    private void initIndexData(){
        List<String> listMor = new ArrayList<>();
        listMor.addAll(EsSettingApi.getCommonIndexSelected("MOR"));
        List<String> listTurnOver = new ArrayList<>();
        listTurnOver.addAll(EsSettingApi.getCommonIndexSelected("TURN_OVER"));
        List<String> listSwing = new ArrayList<>();
        listSwing.addAll(EsSettingApi.getCommonIndexSelected("SWING"));

        mIsShowMain = !listMor.isEmpty();
        mIsShowVolumn = !listTurnOver.isEmpty();
        if (EsKLineData.getInstance().isLand()) {
            mIsShowSub = !listSwing.isEmpty() || !listTurnOver.isEmpty();
        } else {
            mIsShowSub = !listSwing.isEmpty();
        }

        // Care mode has no separate child area, so showing either area turns on volume. For
        // example, volume off with child on becomes volume on with child off.
        if (isCareMode) {
            mIsShowVolumn = mIsShowVolumn || mIsShowSub;
            mIsShowSub = false;
        }

        // The final volume flag is published so other parts of the chart know whether a volume
        // area is configured.
        EsKLineData.getInstance().setIsHasVolumeInParamConfig(mIsShowVolumn);
    }

    /**
     * Builds the candle form draw and the overlay, volume and child draws from the stored keys.
     * Marking the form setting as the latest source lets refreshFormIndex follow later changes to
     * it.
     */
    private void initDraw(){

        String formKey = EsSettingApi.getKLineFormSelected();
        initFormDraw(formKey);
        EsSettingApi.setKLineFormLatestSource(true);

        String mainKey = EsKLineData.getInstance().getMainParamsKey();
        // An "EMPTY" main key hides the overlay. The draw is still built from the previous key, so
        // it exists if the user switches back, and adapter data is computed here only when that
        // previous key is also "EMPTY".
        if (mainKey.equals("EMPTY")) {
            mIsShowEmpty = true;
        }
        if (mIsShowEmpty) {
            mainKey = EsKLineData.getInstance().getPreviousMainParamsKey();
            setMainDraw(mainKey);
            if (mainKey.equals("EMPTY")) {
                mDayAdapter.calculateData(mainKey);
            }
        } else {
            setMainDraw(mainKey);
        }

        mMainKey = mainKey;

        // If the overlay is wanted but no key is stored, changeMainParam(null) picks the next
        // available key.
        if (mIsShowMain && !mIsShowEmpty && EsKLineData.getInstance().getMainParamsKey() == null) {
            changeMainParam(null);
        }

        if (mIsShowVolumn) {
            String volumeKey = EsKLineData.getInstance().getVolumeParamsKey();
            // Care mode keeps its volume index under a separate key, because that area also stands
            // in for the child area.
            if (isCareMode) {
                volumeKey = EsKLineData.getInstance().getVolumeChildParamsKey();
            }

            // An "EMPTY" key for a shown area is replaced by the next available key, so the area
            // does not stay without a draw.
            if (!volumeKey.equals("EMPTY")) {
                setVolDraw(volumeKey);
            } else {
                changeVolumeParam(null);
            }

        }

        if (mIsShowSub) {
            String childKey = EsKLineData.getInstance().getChildParamsKey();
            if (!childKey.equals("EMPTY")) {
                setChildDraw(childKey);
            } else {
                changeChildParam(null);
            }
        }
    }

    /**
     * Keys last applied to each area. refreshParams compares them with the stored keys to pick up
     * changes made elsewhere, and setIndexDialogPick preselects them. Volume and child start as
     * "EMPTY" until a draw is created.
     */
    private String mMainKey;
    private String mVolumeKey = "EMPTY";
    private String mChildKey = "EMPTY";
    /**
     * Maps a form key to its candle draw; any other key, including null-free defaults, yields
     * MainDraw. A fresh object carries none of the earlier styling, so callers follow this with
     * setBaseMainDrawColor and setBaseDrawStyle.
     */
    private void initFormDraw(String formKey) {
        mFormKey = formKey;
        switch (formKey) {
            case "CLOSE":
                mBaseMainDraw = new CloseDraw(mContext);
                break;
            case "TOWER":
                mBaseMainDraw = new TowerDraw(mContext);
                break;
            case "BAR":
                mBaseMainDraw = new BarDraw(mContext);
                break;
            default:
                mBaseMainDraw = new MainDraw(getContext());
        }
        mBaseViewDraw = mBaseMainDraw;
    }

    private EsKLineIndexSwitchDialog mIndexSwitchDialog;

    /**
     * Syncs the dialog with the current keys. It is called before every show because taps and
     * settings can change the keys between shows.
     */
    private void setIndexDialogPick(){
        mIndexSwitchDialog.setFormSelectedIndex(mFormKey);
        mIndexSwitchDialog.setMorSelectedIndex(mMainKey);
        mIndexSwitchDialog.setTurnOverSelectedIndex(mVolumeKey);
        mIndexSwitchDialog.setSwingSelectedIndex(mChildKey);
    }

    /**
     * The dialog is built once. Each pick is persisted (forms through the latest-source flag,
     * indexes through saveCurrentParamsKey) and applied immediately.
     */
    private void initIndexSwitchDialog() {
        mIndexSwitchDialog = new EsKLineIndexSwitchDialog(getContext());
        setIndexDialogPick();
        // position: 0 form, 1 main index, 2 child index, 3 volume index
        mIndexSwitchDialog.setItemClickListener((dialogPosition, key) -> {

            switch (dialogPosition) {
                case 0:
                    initFormDraw(key);
                    // Marks the form as chosen in the dialog, so refreshFormIndex no longer
                    // overrides it with the settings value.
                    EsSettingApi.setKLineFormLatestSource(false);
                    setBaseMainDrawColor();
                    setBaseDrawStyle();
                    invalidateMainRect();
                    break;
                case 1:
                    EsKLineData.getInstance().setMainParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(getContext());
                    changeMainParam(key);
                    break;
                case 2:
                    EsKLineData.getInstance().setChildParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(getContext());
                    changeChildParam(key);
                    break;
                case 3:
                    EsKLineData.getInstance().setVolumeParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(getContext());
                    changeVolumeParam(key);
                    break;
                default:
                    break;
            }
        });
    }



    /**
     * Uses both spec sizes as the view size, shaves a small dimension off the height in landscape,
     * and precomputes drawing-line values for that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
        if (EsKLineData.getInstance().isLand()) {
            mHeight = mHeight - getDimension(R.dimen.x3);
        }
        setMeasuredDimension((int) mWidth, (int) mHeight);
        preCalculateDrawLineValue();
    }


    /**
     * Splits the height into main, volume and child rects. The usable height excludes the bottom
     * date band, the title bands above main and child, and one padding above volume when volume
     * has weight; the rest is shared by the weights. Example: height 1000, bottom 45, bands 58,
     * weights 0.3/0.1/0.1 give 781 usable, so main 468.6, volume 156.2, child 156.2.
     */
    protected void initRect() {
        int rectCount = 2;
        if (mVolumeHeightRadio != 0) {
            rectCount = 3;
        }
        // Title band heights depend on whether the overlay and child titles wrap to two lines, so
        // they are refreshed before any height is computed.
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
            // Care mode overwrites the weights and shares only the main-plus-volume height. Half a
            // text height, as a ratio of that height, is added to the denominator so some space is
            // left over, and the child area gets zero height.
            mMainHeightRadio = 0.2990f;
            mVolumeHeightRadio = 0.1570f;
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float mTextHeight = metrics.descent - metrics.ascent;
            //主图与量图可用总高度
            float careTotalHeight = mHeight - mBottomPadding - (rectCount - 2) * mTopPadding - mMainTopPadding;

            float rangeRadio = mTextHeight / careTotalHeight / 2;
            float mainRectHeightRadio = mMainHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + rangeRadio);
            //量图区域比例
            float rangeHeightRadio = mVolumeHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + rangeRadio);

            mainRectHeight = mainRectHeightRadio * careTotalHeight;
            mainHeightRadio = rangeHeightRadio * careTotalHeight;
            mChildRectHeight = 0;
        }

        // The previous main bottom is kept so the history-tick popup is resized only when the main
        // rect really moved.
        float height = 0;
        if (mMainRect != null) {
            height = mMainRect.bottom;
        }

        // Outside TC mode and history view, unused areas collapse. With sub areas closed, main
        // takes all the height. With volume but no child, main absorbs the child height and its
        // padding. With child but no volume, main absorbs volume's height (except in landscape)
        // and volume becomes empty.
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

        // With a visible overlay, the main rect starts below its title band. Otherwise it starts
        // at 0 with the same bottom, so it grows upward into the band.
        if (mIsShowMain && !mIsShowEmpty) {
            mMainRect = new Rect((int) mStartPadding,
                    (int) mMainTopPadding,
                    (int) (mWidth - mStartPadding),
                    (int) (mainRectHeight + mMainTopPadding));
        } else {
            mMainRect = new Rect((int) mStartPadding,
                    0,
                    (int) (mWidth - mStartPadding),
                    (int) (mainRectHeight + mMainTopPadding));
        }

        // A zero volume weight gives an empty rect at the main bottom, so later code can read its
        // edges without null checks.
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
            // The child rect follows volume when both exist and follows main when volume has no
            // height. It collapses to an empty rect at volume's or main's bottom when it has no
            // height itself.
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
        // Only when the main rect bottom changed is the popup's height recomputed from the new
        // layout.
        if (mPopupWindow != null && height != mMainRect.bottom) {
            mPopupWindow.setHisTickHigh(getHisTicKViewHigh());
        }
    }

    /**
     * The scroll limits depend on the width, so the translation is recomputed from the unchanged
     * scroll offset and the content stays anchored to the new right edge.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslateXFromScrollX(mScrollX);
    }

    /**
     * Paints one frame in a fixed order: layout, value scan, background, grid, day separators,
     * candles and indexes, titles, crosshair, expand icon, limit lines, area count. calculateValue
     * must follow initRect because its factors divide by rect heights. drawVerticalScale must
     * follow calculateValue because it widens the range that was just computed.
     */
    @RequiresApi(api = 24)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless tab index 3 is current. An open history-tick popup is then
        // closed, since it belongs to this chart.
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

        // When the data does not fill the width, the adapter has just been asked for earlier data.
        // Title wrapping is then checked before layout, because calculateTopValue inside initRect
        // doubles the title band for two-line titles.
        setParamsDoubleLine();

        initRect();
        // The frame is skipped until layout has given the view a width and the main rect a height.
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
        // Thin lines are scaled against the zoom so they look alike on screen. With base width w,
        // zoom 2 gives w/2, zoom 0.3 gives 2w, zoom 0.05 gives 3w, and zoom 0.5 to 1 keeps w.
        float lineWidth = getDimension(R.dimen.x3);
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
        // Draws the sub-area toggle at the bottom centre of the main rect: a downward triangle
        // when sub areas are open and configured, an upward one otherwise. It is skipped in
        // draw-line mode and in landscape when the landscape sub-chart setting is 1.
        if (!isMinuteTab) {
            return;
        }

        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        if (mIsLand && EsSettingApi.getChartShowSubLandscape() == 1) {
            return;
        }

        if (isSubOpen && (mIsShowVolumn || mIsShowSub)) {
            RectF rectF = new RectF(mMainRect.width() / 2.0f - IconWidth / 2.0f,
                    mMainRect.bottom - IconHeight,
                    mMainRect.width() / 2.0f + IconWidth / 2.0f,
                    mMainRect.bottom);

            Path path = new Path();

            // The flat edge sits a small inset below the box top, and the apex lies triangleHeight
            // lower, so the triangle points down.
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

            // Here the flat edge is inset above the box bottom and the apex lies triangleHeight
            // higher, so the triangle points up.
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

    /**
     * Fills the whole view. In area-count mode it then shades the selected candle range over the
     * main rect, turning the index bounds into screen x through getX and translateXToX.
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);

        if (mAreaLeftX != -1 && mAreaRightX != -1) {
            float startX = translateXToX(getX(mAreaLeftX));
            float endX = translateXToX(getX(mAreaRightX));
            canvas.drawRect(startX, 0, endX, mMainRect.bottom, mHisBackgroundPaint);
        }
    }

    /**
     * Scans the visible candles, plus one on each side, to find the main, volume, position and
     * child ranges, the extreme high and low candles, and the visible trade dates. It then turns
     * each range into a pixels-per-unit factor used by the get*Y mappings.
     */
    private void calculateValue() {
        // Without a crosshair, the selection is set to -1, so drawKLine skips the selected-candle
        // values and drawTopValue uses the last visible candle instead.
        if (!mDrawCross) {
            mSelectedIndex = -1;
        }
        // With no items, the ranges and factors keep their values from the previous frame.
        if (mItemCount == 0) {
            return;
        }
        // In area-count mode, the bounds are first placed at one and two thirds of the width.
        // Later, when the item count changes, both shift by the difference; for example, count
        // 200→250 moves bounds 120/150 to 170/200. Outside the mode both go back to -1.
        if (EsKLineData.getInstance().isInAreaCountModel()) {
            if (mAreaLeftX == -1 || mAreaRightX == -1) {
                initAreaCountX();
                sendMoveAreaCountLineMsg(mAreaLeftX, mAreaRightX);
            }

            if (mAreaAllNum != mItemCount) {
                mAreaLeftX += (mItemCount - mAreaAllNum);
                mAreaRightX += (mItemCount - mAreaAllNum);
                mAreaAllNum = mItemCount;
            }
        } else {
            mAreaLeftX = -1;
            mAreaRightX = -1;
        }

        // Maxima start at -Float.MAX_VALUE and minima at Float.MAX_VALUE, so the first contributed
        // value replaces them. If no draw contributes, the range stays inverted.
        mVolumeMaxValue = mPositionMaxValue = mChildMaxValue = -Float.MAX_VALUE;
        mVolumeMinValue = mPositionMinValue = mChildMinValue = Float.MAX_VALUE;
        mHighPositionList.clear();
        mLowPositionList.clear();
        mTradeDateList.clear();
        //        x的偏移
        mStartIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
        // The visible range ends at the candle nearest the right content edge, just as it starts
        // at the one nearest the left edge; both undo the translation and zoom.
        mStopIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));

        double mHighLowMax, mHighLowMin;
        mHighLowMax = mHighLowMin = 0;

        BigDecimal min = null, max = null;

        BigDecimal priceRange = null;
        // One candle beyond each edge is included so partly visible candles count toward the
        // ranges. Positions for which getItem yields null are skipped.
        for (int i = mStartIndex - 1; i <= mStopIndex + 1; i++) {
            HisQuoteData point = (HisQuoteData) getItem(i);
            if (null != point) {
                KLineEntity entity = getAdapterKLineEntity(i);
                // A missing indicator entity is replaced by an empty one, so the draws are never
                // handed null from this loop.
                if (entity == null) {
                    entity = new KLineEntity();
                }
                //            指标数据
                BigDecimal itemMax, itemMin;
                // With an overlay draw, the range comes from getMaxValue and getMinValue: candle
                // extremes when the overlay is "EMPTY", otherwise the draw's own range. BigDecimal
                // keeps the running max and min exact.
                if (null != mMainDraw) {
                    itemMax = getMaxValue(point, entity);
                    itemMin = getMinValue(point, entity);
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
                            Math.max(mVolumeMaxValue, mVolumeDraw.getMaxValue(point, entity));
                    mVolumeMinValue =
                            Math.min(mVolumeMinValue, mVolumeDraw.getMinValue(point, entity));

                    // The position series is tracked from the volume draw when volume has height,
                    // and from the child draw in the block below when it does not.
                    if (mVolumeHeightRadio != 0) {
                        mPositionMaxValue =
                                Math.max(mPositionMaxValue, mVolumeDraw.getSubMaxValue(point, entity));

                        mPositionMinValue =
                                Math.min(mPositionMinValue, mVolumeDraw.getSubMinValue(point, entity));
                    }
                }

                if (mChildDraw != null) {
                    mChildMaxValue = Math.max(mChildMaxValue, mChildDraw.getMaxValue(point, entity));
                    mChildMinValue = Math.min(mChildMinValue, mChildDraw.getMinValue(point, entity));
                    if (mVolumeHeightRadio == 0) {
                        mPositionMaxValue = Math.max(mPositionMaxValue, mChildDraw.getSubMaxValue(point, entity));

                        mPositionMinValue = Math.min(mPositionMinValue, mChildDraw.getSubMinValue(point, entity));
                    }
                }

                // Single-extreme tracking runs only with band high/low off. The first on-screen
                // candle reseeds it, so the extra candle before the left edge cannot win, while
                // the one after the right edge still can.
                if (!mIsShowHighAndLow) {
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
                    // Only strictly visible candles add trade dates, and a date is appended only
                    // when it differs from the last stored one. The list therefore holds each run
                    // of equal dates once, and drawIntervalDays uses its size.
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
        // With band high/low on, several local extremes are found instead of one.
        if (mIsShowHighAndLow)
            calculateHighAndLowPoint();

        // Worked example: max 110 and min 90 give range 20 and, at 1/15, a gap of 1.33, so the
        // axis is 88.67..111.33. A 340 px main rect then gives 15 px per price unit. With no
        // visible candles, mMainUnitY is 0, which drawing code reads as "no price scale".
        if (max != null && min != null) {
            priceRange = max.subtract(min);
            double gapValue = priceRange.doubleValue() * mMainPaddingRadio;
            mMainMaxValue = max.doubleValue() + gapValue;
            mMainMinValue = min.doubleValue() - gapValue;
            mMainUnitY = mMainRect.height() * 1.0d / (mMainMaxValue - mMainMinValue);
        } else {
            mMainUnitY = 0;
        }

        // A flat positive volume series would give zero range, so its floor drops to 0 and the
        // bars rise from the bottom; all volumes 500 become a 0..500 axis.
        if (mVolumeMaxValue == mVolumeMinValue && mVolumeMaxValue > 0) {
            mVolumeMinValue = 0;
        }

        //计算每像素的量值   成交量
        mVolumeUnitY = mVolumeRect.height() * 1F / (mVolumeMaxValue - mVolumeMinValue);

        //副图区
        if (mVolumeHeightRadio == 0) {
            // The position series is scaled into the child rect when volume has no height, and
            // into the volume rect otherwise, matching where getPositionY draws it.
            mPositionUnitY = mChildRect.height() * 1F / (mPositionMaxValue - mPositionMinValue);
        } else {
            mPositionUnitY = mVolumeRect.height() * 1F / (mPositionMaxValue - mPositionMinValue);
        }

        // Child pixels per unit; a range of 0..100 in a 200 px rect gives 2 px per unit.
        mChildUnitY = mChildRect.height() * 1F / (mChildMaxValue - mChildMinValue);

        // Limit prices and the last candle's trade date are refreshed here for drawLimitLine and
        // drawLastDayLine.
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
        // Places the area-count bounds on the candles under one and two thirds of the width. It
        // stores their distance, and records the item count so calculateValue can shift the bounds
        // when the count changes.
        Integer[] areaCountX = getAreaCountX();

        mAreaLeftX = areaCountX[0] == null ? 0 : areaCountX[0];
        mAreaRightX = areaCountX[1] == null ? 0 : areaCountX[1];

        mAreaCountNum = mAreaRightX - mAreaLeftX;
        mAreaAllNum = mItemCount;
    }

    /**
     * 重新addHeaderData后重新设置双K线标记
     */
    private void setParamsDoubleLine() {
        // Publishes whether the overlay and child titles need two lines. calculateTopValue and
        // drawTopValue read these flags, so this must run before initRect.
        EsKLineData.getInstance().setDoubleLineMain(drawDoubleParams(mMainDraw));
        EsKLineData.getInstance().setDoubleLineChild(drawDoubleParams(mChildDraw));
    }

    /**
     * 是否双K线
     */
    private boolean drawDoubleParams(IKLineDraw drawParams) {
        // A missing draw, or landscape, counts as single-line. Otherwise the draw decides from the
        // last visible candle, passed as endIndex, and the text padding.
        if (null == drawParams)
            return false;

        float rightTranslateX = xToTranslateX(mWidth - mStartPadding);

        int endIndex = indexOfTranslateX(rightTranslateX);

        if (EsKLineData.getInstance().isLand()) {
            return false;
        }

        return drawParams.isDoubleLine(this, endIndex, mTextLeftPadding);
    }

    /**
     * 最小值
     */
    private BigDecimal getMinValue(HisQuoteData point, KLineEntity entity) {
        // With the overlay hidden, only the candle low bounds the axis. Otherwise the overlay
        // draw's minimum, which can include indicator values, is used.
        if (mIsShowEmpty) {
            return BigDecimal.valueOf(point.getLowPrice());
        } else {
            return BigDecimal.valueOf(mMainDraw.getMinValue(point, entity));
        }
    }

    /**
     * 最大值
     */
    private BigDecimal getMaxValue(HisQuoteData point, KLineEntity entity) {
        if (mIsShowEmpty) {
            return BigDecimal.valueOf(point.getHighPrice());
        } else {
            return BigDecimal.valueOf(mMainDraw.getMaxValue(point, entity));
        }
    }


    /**
     * Draws mGridRows dashed rows across the main rect with price labels, then the volume and
     * child grids. Labels sit just above their row line. The top label shows the axis maximum, or
     * the minimum when coordinates are reversed. A 400 px rect with 4 rows gets lines at top,
     * +100, +200 and +300.
     */
    private void drawGird(Canvas canvas, boolean isMain, boolean isTime) {
        //横向的格网
        float rowSpace = mMainRect.height() / (float) mGridRows;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();

        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Offset from the top of a text-height box to the baseline that centres the glyphs. For
        // example, top −32, bottom 8, ascent −28 and descent 7 give height 35 and offset 29.5.
        float baseline = (textHeight - fontMetrics.bottom
                - fontMetrics.top) / 2; //中间线，显示meter数值
        for (int i = 0; i <= mGridRows - 1; i++) {
            // With no data, only the top dashed line is drawn and the loop stops.
            if (mItemCount == 0) {
                //无数据时只画顶部虚线
                drawDashLine(canvas, mGridPaint, 0, mMainRect.top, mWidth, mMainRect.top);
                break;
            }

            float position = rowSpace * i + mMainRect.top; //调整左行情K线的网格线
            // Without a price scale, rows are drawn as plain lines with no labels.
            if (mMainUnitY == 0) {
                drawDashLine(canvas, mGridPaint, 0, position, mWidth, position);
            } else {
                double value = getMainValue(position);
                if (i != 0) {
                    position = (float) getMainY(value);
                }
                drawDashLine(canvas, mGridPaint, 0, position, mWidth, position);

                if (i == 0) {
                    value = mMainMaxValue;
                    if (EsKLineData.getInstance().isCoordinateReversal()) {
                        value = mMainMinValue;
                    }
                    String formatMainValue = mBetData.price2String(value);
                    // Labels are skipped when the range is empty or inverted, as after a scan with
                    // no candles.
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

    /**
     * Draws the frame lines between areas, the volume labels (max, middle, min) and the child
     * labels, then the bottom dates and the countdown. It also reports to EsKLineData whether the
     * visible span crosses a day.
     */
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
                        // The volume axis can be reversed for its own key. The labels then swap so
                        // the top shows the minimum.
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
                        // The cast applies to the sum before halving, so the middle label is an
                        // integer: max 1001 and min 0 give 500.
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
                // These four keys get fixed levels at 80, 50, 20 and 0 instead of min/max labels.
                // drawChildYAxis skips any level outside the current range.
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

        // The first and last visible candles decide the span-day flag, which is published before
        // the dates are drawn.
        HisQuoteData startData = (HisQuoteData) getItem(mStartIndex);
        HisQuoteData stopData = (HisQuoteData) getItem(mStopIndex);
        EsKLineData.getInstance().setIsSpanDay(isSpanDay(startData, stopData));
        drawTime(canvas);
        drawCountDown(canvas, isMain, isTime);
    }

    /**
     * Puts the remaining-time text in the bottom band at the right: below the child area, below
     * volume in care mode, or below main when only main is drawn. Text and its
     * mYellowBackgroundPaint rect appear only for show types 'M' and 'H' with a non-negative
     * count.
     */
    private void drawCountDown(Canvas canvas, boolean isMain, boolean isTime) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float timeHeight = fontMetrics.descent - fontMetrics.ascent;
        float timeBaseline = (timeHeight - fontMetrics.bottom
                - fontMetrics.top) / 2; //中间线，显示meter数值

        float countdownY = 0;
        if (isMain && isTime) {
            if (isCareMode) {
                countdownY = mVolumeRect.bottom + timeBaseline;
            } else {
                countdownY = mChildRect.bottom + timeBaseline;
            }
        } else {
            countdownY = mMainRect.bottom + timeBaseline;
        }

        if (mIsShowCountDown) {
            if (mTimeCount >= 0) {
                KLinePeriod klinePeriod = EsKLineData.getInstance().getCurrentPeriods();
                //非分钟、小时kline不显示倒计时
                if (null != klinePeriod && (klinePeriod.getKLineShowType() == 'M'
                        || klinePeriod.getKLineShowType() == 'H')) {
                    String time = getTimeCountText(mTimeCount);
                    float countdownTextWidth = mTextPaint.measureText(time);
                    canvas.drawRect((int) mWidth - countdownTextWidth - mStartPadding * 2, mHeight,
                            (int) mWidth, mHeight - mBottomPadding, mYellowBackgroundPaint);
                    canvas.drawText(time, (mWidth - countdownTextWidth) - mStartPadding, countdownY,
                            mTimeCountPaint);
                }
            } else {
                canvas.drawText("", (mWidth) - mStartPadding, countdownY, mTimeCountPaint);
            }
        }

    }

    /**
     * 判断展示区的第一个数据和最后一个数据是否跨天
     */
    private boolean isSpanDay(HisQuoteData start, HisQuoteData stop) {
        // 当K线数据为空时返回true
        if (null == start || null == stop) {
            return true;
        }
        // Any line type other than 'M' or 'H' counts as spanning. For those two, each timestamp is
        // split into its quotient by 1,000,000,000 and the remainder, and the parts are compared.
        char kLineType = EsKLineData.getInstance().getCurrentPeriods().getKLineType();
        if (kLineType != 'M' && kLineType != 'H') {
            return true;
        }
        // 根据时间戳计算展示区的第一个数据和最后一个数据是否跨一天
        long startTimeStamp = Long.parseLong(start.getDateTimeStamp());
        long stopTimeStamp = Long.parseLong(stop.getDateTimeStamp());

        // 日期相差超过一天
        boolean isSpan = (int) (stopTimeStamp / 1000000000) -
                (int) (startTimeStamp / 1000000000) > 1;
        // Examples: quotients 5 and 7 differ by 2, so the span is a cross; 5 and 5 are not. For 5
        // and 6 the remainders decide: stop 100 against start 123 is not a cross, stop 200 against
        // 123 is.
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
     * Formats a count of seconds with localized units and drops empty leading units: 45 gives 45
     * seconds, 125 gives 2 minutes 5 seconds, 3725 gives 1 hour 2 minutes 5 seconds. Minutes are
     * shown whole below an hour and modulo 60 above it.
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
        // Draws one fixed level only when it lies strictly inside the child range. Example: range
        // 0..100 in a rect from 600 to 800 puts 80 at 800 − 200 × 80/100 = 640, or at 760 when
        // coordinates are reversed.
        float position;
        if (mChildMaxValue <= val || mChildMinValue >= val) {
            return;
        }
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            position = (float) (mChildRect.bottom - (mChildRect.bottom - mChildRect.top)
                    * (mChildMaxValue - val) / (mChildMaxValue - mChildMinValue));
        } else {
            position = (float) (mChildRect.bottom - (mChildRect.bottom - mChildRect.top)
                    * (val - mChildMinValue) / (mChildMaxValue - mChildMinValue));
        }

        drawDashLine(canvas, mGridPaint, 0, position, mWidth, position);
        // A label that would cross the rect bottom is moved above the line instead of below it.
        if (position + baseline > mChildRect.bottom) {
            canvas.drawText(String.valueOf(val), mTextLeftPadding, position - dashTextSpace, mTextPaint);
        } else {
            canvas.drawText(String.valueOf(val), mTextLeftPadding, position + baseline, mTextPaint);
        }
    }

    /**
     * Draws candle-space content in one transformed pass. The canvas is shifted by mTranslateX ×
     * mScaleX and stretched by mScaleX, so x maps to (x + mTranslateX) × mScaleX, as in
     * translateXToX. Candles, overlays and analysis lines come first, then a mask for anything
     * below main, then volume and child bars, tips and the last-price marker. Screen-space lines
     * and selected values follow after restore.
     */
    @RequiresApi(api = 24)
    private void drawKLine(Canvas canvas, boolean isTime) {
        if (mItemCount == 0) {
            return;
        }
        canvas.save();
        float totalTx = mTranslateX * mScaleX;

        canvas.translate(totalTx, 0);
        canvas.scale(mScaleX, 1);

        boolean isDrawVolume = true;
        boolean isDrawChildDraw = true;
        // Volume and child series are skipped when hidden, missing, closed, or flat. Max equal to
        // min would make the unit factor infinite.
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
            // lastX is one candle step left of curX; getX(1) is mPointWidth.
            float lastX = curX - getX(1);

            if (mMainUnitY != 0) {
                if (mBaseViewDraw != null) {
                    // The tower form needs the first visible index to draw relative to it.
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
        // The mask extends a screen width (in candle space) beyond the first and last visible
        // candles, and runs from the axis minimum to the view bottom. It hides candle or overlay
        // parts below the main rect before the volume and child series are drawn on top.
        float rectLeft = getX(mStartIndex) - rectWidth;
        float rectRight = getX(mStopIndex) + rectWidth;

        float rectTop = (float) getMainY(mMainMinValue);
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            // With reversed coordinates the minimum is at the top, so the mask starts at the y of
            // the maximum: range × unit + top.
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

        // Dates and countdown are drawn after restore, in screen space. With volume shown they
        // come through drawVolumeChildGrid, which also redraws the sub-area grid over the bars.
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

        // Selected-candle values appear only in the plain crosshair state: outside draw-line,
        // area-count and analysis modes, outside history view, and with a valid selection. They go
        // in the title band above the main rect.
        canvas.save();

        // 画线模式、区域计数模式、分析线模式下不绘制选中项的数值
        if (!EsKLineData.getInstance().isDrawLineModel()
                && !EsKLineData.getInstance().isInAreaCountModel() && !EsKLineData.getInstance().isAnalysisLine()) {
            //绘制选中项
            if (!mIsShowHis && mDrawCross && mBaseViewDraw != null && mSelectedIndex >= 0) {
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float textHeight = getTextBaseLine(0, mTopPadding, fontMetrics);
                mBaseViewDraw.drawTopValue(canvas, this, mSelectedIndex, mTextLeftPadding,
                        mMainRect.top + textHeight - mTopPadding);
            }
        }
        canvas.restore();
    }

    /**
     * Draws the crosshair for mSelectedIndex: a vertical line broken around the candle's high-low
     * span, matching lines in the sub areas, a horizontal line at mLongPressY, and a date box at
     * the bottom. On daily pages it also draws a button that opens the history tick popup, storing
     * the button bounds for isClickButton.
     */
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

        // Screen x of the selected candle, using the same transform as translateXToX.
        float x = (getX(mSelectedIndex) + mTranslateX) * mScaleX;
        float yHigh = (float) getMainY(selectData.getHighPrice());
        float yLow = (float) getMainY(selectData.getLowPrice());
        float verticalWidth = getDimension(R.dimen.x3);
        setSelectedLineWidth(verticalWidth);
        // With a price scale, the vertical line stops 3 px above the high and resumes 3 px below
        // the low, leaving the candle uncovered.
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

        // The date text goes under the lowest open area: main when sub areas are closed, volume in
        // care mode, child otherwise.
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

        // With the bottom-time option, a range from the previous entity's time to this candle's
        // time follows the date. The weekday of the trade date is added in every case.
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
        // The box is centred on the crosshair x, mDataWidth wide, and spans the bottom padding
        // band; it is filled with the background colour and then outlined.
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

            // The button is centred on the crosshair but clamped to the view. Width 200 at x 50
            // gives 0..200; at x 1000 in a 1080 view it gives 880..1080.
            float left, right, buttomMax = mWidth;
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
            mButtonLeft = left;
            mButtonRight = right;
            // With sub areas open, the button hangs just under the main rect. Otherwise it is
            // placed from the date box's bottom field upward by one title band.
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

    /*
     * 展示日线数据
     */

    /**
     * 绘制日期
     */
    private void drawTime(Canvas canvas) {
        // Writes the last visible candle's date at the right edge, and the first one at the left
        // when the data fills the width. It also writes dates for the candles near one, two and
        // three quarters of the width, with dashed verticals through all three areas. Labels use
        // fixed slots from the right: in a 1000 px view, at 750, 500 and 250.
        List<Integer> xCoordinateData = getDayKlineCoordinateData();
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;
        float drawTextY = mHeight - mBottomPadding + baseLineY;
        if (isFullScreen()) {
            canvas.drawText(getShowDateTime(mStartIndex), 0, drawTextY, mTextPaint);
        }
        String text = getShowDateTime(mStopIndex);
        canvas.drawText(text, mWidth - getTextWidth(mTextPaint, text), drawTextY, mTextPaint);
        int index = 1;
        // The list is walked backwards, so the three-quarter candle takes slot 1 (x = width −
        // width/4), the half candle slot 2, and so on.
        for (int i = xCoordinateData.size() - 1; i >= 0; i--) {
            Integer position = xCoordinateData.get(i);
            float x = translateXToX(getX(position));

            //主图、成交量、副图各画一条
            drawDashLine(canvas, mGridPaint, x, mMainRect.top, x, mMainRect.bottom);
            drawDashLine(canvas, mGridPaint, x, mVolumeRect.top, x, mVolumeRect.bottom);
            drawDashLine(canvas, mGridPaint, x, mChildRect.top, x, mChildRect.bottom);

            text = getShowDateTime(position);
            canvas.drawText(text, mWidth - ((mWidth / 4f) * index) - getTextWidth(mTextPaint, text) / 2, drawTextY, mTextPaint);
            index++;
        }
    }



    /**
     * 在最后一个交易日的第一根K线处画分隔线
     */
    private void drawLastDayLine(Canvas canvas, float startX, float stopX, int pos) {
        // Marks the first candle of the last trade date with a short tick rising from the main
        // rect bottom, midway between lastX and curX. The stroke is divided by mScaleX because the
        // canvas is stretched horizontally, so the tick keeps its on-screen width.
        if (pos < 1) {
            return;
        }

        HisQuoteData data = getAdapterHisQuoteData(pos);
        HisQuoteData prevData = getAdapterHisQuoteData(pos - 1);
        if (prevData == null || data == null) {
            return;
        }

        if (prevData.getTradeDate() < mLastDate && data.getTradeDate() == mLastDate) {
            //前一根属于更早的交易日，当前这根是最后一个交易日的第一根
            float x = (startX + stopX) / 2;
            mIntervalCurrentDayPaint.setStrokeWidth(getDimension(R.dimen.x5) / mScaleX);
            canvas.drawLine(x, mMainRect.bottom, x, mMainRect.bottom - getDimension(R.dimen.x38), mIntervalCurrentDayPaint);
        }
    }


    /**
     * 画选中高低点的文字及颜色、位置
     */
    private void drawHighLowPoint(Canvas canvas, int horizontalPosition, float candleX, HisQuoteData lineQuoteData) {
        // Labels this candle's high or low when it is one of the band extremes (band mode) or the
        // single extreme found in calculateValue. One candle can get both labels.
        if (mIsShowHighAndLow) {
            if (mHighPositionList.contains(horizontalPosition)) {
                //画高点
                drawHighLowPosition(canvas, lineQuoteData.getHighPrice(), candleX, mHighPointPaint);
            }

            if (mLowPositionList.contains(horizontalPosition)) {
                //画低点
                drawHighLowPosition(canvas, lineQuoteData.getLowPrice(), candleX, mLowPointPaint);
            }
        } else {
            if (mHighPosition == horizontalPosition) {
                //画高点
                drawHighLowPosition(canvas, lineQuoteData.getHighPrice(), candleX, mHighPointPaint);
            }

            if (mLowPosition == horizontalPosition) {
                //画低点
                drawHighLowPosition(canvas, lineQuoteData.getLowPrice(), candleX, mLowPointPaint);
            }
        }
    }

    /**
     * 画今日涨跌停虚线
     */
    private void drawLimitLine(Canvas canvas) {
        // Limit lines are short segments at the right edge, mRightIndexLineWidth long. They are
        // drawn only strictly inside the main rect, so an off-scale limit draws nothing.
        if (!mIsShowLimitLine) {
            return;
        }

        float upLimitY = (float) getMainY(mUpLimitPrice);
        float downLimitY = (float) getMainY(mDownLimitPrice);

        if (mMainRect.bottom > downLimitY && mMainRect.top < downLimitY) {
            canvas.drawLine(mWidth - mRightIndexLineWidth, downLimitY, mWidth, downLimitY, mLimitLinePaint);
        }

        if (mMainRect.bottom > upLimitY && mMainRect.top < upLimitY) {
            canvas.drawLine(mWidth - mRightIndexLineWidth, upLimitY, mWidth, upLimitY, mLimitLinePaint);
        }
    }

    /**
     * 绘制区间统计
     */
    private void drawAreaCount(Canvas canvas) {
        // Draws the two area-count lines from the main top to the date band, one dashed and one
        // solid according to mAreaSelectLine. It then draws three boxed labels: left date, period
        // count and right date.
        if (!EsKLineData.getInstance().isInAreaCountModel()) {
            return;
        }

        float left = translateXToX(getX(mAreaLeftX));
        float right = translateXToX(getX(mAreaRightX));
        //绘制竖线
        if (mAreaSelectLine == -1) {
            //右边被选中
            drawDashLine(canvas, mAreaCountBlackPaint, right, mMainRect.top, right, mHeight - mBottomPadding);
            canvas.drawLine(left, mMainRect.top, left, mHeight - mBottomPadding, mAreaCountRedPaint);
        } else {
            //左边被选中
            drawDashLine(canvas, mAreaCountBlackPaint, left, mMainRect.top, left, mHeight - mBottomPadding);
            canvas.drawLine(right, mMainRect.top, right, mHeight - mBottomPadding, mAreaCountRedPaint);
        }

        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;

        //绘制下面的时间
        HisQuoteData leftData = (HisQuoteData) getItem(mAreaLeftX);
        HisQuoteData rightData = (HisQuoteData) getItem(mAreaRightX);
        if (leftData == null || rightData == null) {
            return;
        }

        String leftText;
        String rightText;

        if (EsKLineData.getInstance().isMinDayLine()) {
            leftText = EsDataApi.formatTime(leftData.getDateTimeStamp(), 25);
            rightText = EsDataApi.formatTime(rightData.getDateTimeStamp(), 25);
        } else {
            leftText = EsDataApi.formatTime(leftData.getDateTimeStamp(), 22);
            rightText = EsDataApi.formatTime(rightData.getDateTimeStamp(), 22);
        }

        // Both bounds are inclusive, so the count is the index distance plus one; bounds 10 and 29
        // give 20.
        String centerText = (mAreaCountNum + 1) + "周期";

        float leftWidth = getTextWidth(mTextPaint, leftText) + mTextLeftPadding * 2;
        float rightWidth = getTextWidth(mTextPaint, rightText) + mTextLeftPadding * 2;
        float centerWidth = getTextWidth(mTextPaint, centerText) + mTextLeftPadding * 2;

        //调整下位置，从右往左依次避免重叠
        float rightX = (int) (right - rightWidth / 2);
        // Boxes are placed right to left, each pushed left of the next when they would overlap.
        // Example: left 300, right 400, widths 120/60/120 give rightX 340, centerX min(320, 280) =
        // 280, and leftX min(240, 160) = 160.
        float centerX = (int) Math.min((left + right) / 2 - centerWidth / 2, rightX - centerWidth);
        float leftX = (int) Math.min(left - leftWidth / 2, centerX - leftWidth);

        Rect lRect = new Rect((int) leftX, (int) (mHeight - mBottomPadding), (int) (leftX + leftWidth), (int) mHeight);
        Rect rRect = new Rect((int) rightX, (int) (mHeight - mBottomPadding), (int) (right + rightWidth / 2), (int) mHeight);
        Rect cRect = new Rect((int) centerX, (int) (mHeight - mBottomPadding), (int) (centerX + centerWidth), (int) mHeight);

        canvas.drawRect(lRect, mBackgroundPaint);
        canvas.drawRect(lRect, mAreaCountTimeRectPaint);
        canvas.drawText(leftText, leftX + mTextLeftPadding, mHeight - mBottomPadding + baseLineY, mTextPaint);
        canvas.drawRect(rRect, mBackgroundPaint);
        canvas.drawRect(rRect, mAreaCountTimeRectPaint);
        canvas.drawText(rightText, rightX + mTextLeftPadding, mHeight - mBottomPadding + baseLineY, mTextPaint);
        canvas.drawRect(cRect, mBackgroundPaint);
        canvas.drawRect(cRect, mAreaCountTimeRectPaint);
        canvas.drawText(centerText, centerX + mTextLeftPadding, mHeight - mBottomPadding + baseLineY, mTextPaint);
    }

    /**
     * Projects each finished analysis line's dots from time and price to candle-space x and main
     * y, and draws each line through a reused or new EsILine wrapper. In analysis mode it then
     * draws the selected line separately. The horizontal stretch is removed around each wrapper,
     * so dot x values are stored premultiplied by mScaleX. Nothing is drawn when the analysis
     * display setting is off.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void drawAnalysisLines(Canvas canvas) {
        boolean drawLine = EsKLineData.getInstance().getKlineShowLine("EsDrawLineAnalyse");
        if (!drawLine) {
            return;
        }

        final List<EsAnalysisLine> lines = EsKLineData.getInstance().getSelectedAnalysisLines();
        final String currentPeriodString = EsKLineData.getInstance().getCurrentPeriods().getPeriodString();

        List<EsILine> originalLines = new ArrayList<>(mStoreAnalysisLines);
        mStoreAnalysisLines.clear();
        if (lines != null && lines.size() > 0) {
            //绘制已完成的分析线
            EsAnalysisLine selectedLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
            for (EsAnalysisLine line : lines) {
                if (line == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(currentPeriodString)) {
                    currentPeriodString.equals(line.getPeriodStr());
                }
                line.setScaleX(mScaleX);

                //值转换成点的位置
                for (EsLineDot dot : line.getLineDotList()) {
                    // Dot x is the nearest candle's x times mScaleX, and dot y is the main-area y
                    // of its price.
                    int index = getNearChoseTimeIndex(Long.parseLong(dot.getDateTimeStamp()));
                    if (index != -1) {
                        dot.setDrawX(getX(index) * mScaleX);
                    }
                    dot.setDrawY((float) getMainY(dot.getPrice()));
                }
            }

            for (EsAnalysisLine line : lines) {
                if (line == null) {
                    continue;
                }

                // The selected line is left out here and drawn below with the editing wrapper.
                if (selectedLine == null || selectedLine.getCreateTime() != line.getCreateTime()) {
                    //被选中的线在下面单独绘制
                    EsILine eline = null;
                    // Wrappers are matched by create time, so one built on an earlier frame keeps
                    // its state and only receives the new data.
                    for (EsILine originalLine : originalLines) {
                        if (originalLine.getLine() != null && line.getCreateTime() == originalLine.getLine().getCreateTime()) {
                            originalLine.setLine(line);//之前绘制过的线存储，更新数据
                            eline = originalLine;
                            break;
                        }
                    }

                    if (eline == null) {
                        eline = LineFactory.createLine(line);
                    }

                    mStoreAnalysisLines.add(eline);

                    canvas.save();
                    canvas.scale(1 / mScaleX, 1);
                    eline.drawLineDonePic(canvas, this);
                    canvas.restore();
                }
            }
        }

        //绘制正在绘制的分析线
        boolean isDrawLine = EsKLineData.getInstance().isAnalysisLine();
        if (!isDrawLine) {
            return;
        }

        final EsAnalysisLine selectLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();

        if (selectLine != null) {
            if (mSelectAnalysisLine == null
                    || mSelectAnalysisLine.getLine().getCreateTime() != selectLine.getCreateTime()) {
                mSelectAnalysisLine = LineFactory.createLine(selectLine);
            }

            if (selectLine.getLineDotList() != null && selectLine.getLineDotList().size() > 0) {
                //转换分析线的x、y为点的位置
                if (!mIsAnalysisMoveAll) {
                    // Dots are not reprojected during a whole-line drag, nor for group type 14
                    // while its dot 1 moves, because the touch handlers set those draw positions
                    // directly.
                    if (!(selectLine.getLineGroupType() == 14 && mAnalysisMoveDot == 1)) {
                        for (EsLineDot dot : selectLine.getLineDotList()) {
                            int index = getNearChoseTimeIndex(Long.parseLong(dot.getDateTimeStamp()));
                            if (index != -1) {
                                dot.setDrawX(getX(index) * mScaleX);
                            }
                            dot.setDrawY((float) getMainY(dot.getPrice()));
                            selectLine.setScaleX(mScaleX);
                        }
                    }
                }
            }

            if (mSelectAnalysisLine == null) {
                return;
            }

            mSelectAnalysisLine.setLine(selectLine);
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            mSelectAnalysisLine.drawLinePic(canvas, this);
            canvas.restore();
        }
    }

    /**
     * 绘制横向间隔所有日期的坐标值
     */
    private void drawIntervalDays(Canvas canvas) {
        // Writes a range text built from the start and stop indexes and the number of distinct
        // visible trade dates, at the bottom left of the main rect.
        String text = EsKlineUtil.getKLineDays(mStartIndex, mStopIndex, mTradeDateList.size());

        Paint.FontMetrics metrics = mIntervalDaysPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;
        canvas.drawText(text, mTextLeftPadding, mMainRect.bottom - textHeight + baseLineY, mIntervalDaysPaint);
    }


    /**
     * Draws edge tips in candle space with the stretch removed: a left box when the first candle
     * is visible, and a right box when the last candle is visible and the scroll is in the tip
     * zone. Text goes one character per line, 1.1 line heights apart, centred vertically; four
     * characters of height 60 in a 1000 px view start at (1000 − 264)/2 = 368.
     */
    private void drawKLineTips(Canvas canvas) {
        //蜡烛数量和屏幕宽度放不下就画一个提示
        //框，提示到头了
        if (mStartIndex == 0) {
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            float left;
            // 全屏时
            if (isFullScreen()) {
                // x values here are unstretched units multiplied back by mScaleX. When the data
                // does not fill the width, the box is placed from mDataLen and the view width
                // instead of from the start padding.
                left = -(mStartPadding + mPointWidth / 2 * mScaleX);
            } else {
                left = -(mWidth - mRightIndexLineWidth - mPointWidth / 2 * mScaleX) + mDataLen * mScaleX;
            }
            canvas.drawRect(left - mTipsWidth,
                    0, left,
                    mHeight,
                    mTipsBgPaint);

            String lastTipsText = "已在最后";
            Paint.FontMetrics metrics = mTipsTextPaint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            mTipsTextPaint.setTextAlign(Paint.Align.RIGHT);

            float baseLine = (mHeight - textHeight * lastTipsText.length() * 1.1f) / 2;
            for (int i = 0; i < lastTipsText.length(); i++) {
                String value = String.valueOf(lastTipsText.charAt(i));
                canvas.drawText(value, left - mStartPadding, baseLine + textHeight * i * 1.1f, mTipsTextPaint);
            }
            canvas.restore();
        }

        //到最后
        if (mStopIndex == mItemCount - 1 && needShowRightTip()) {
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            // The right box starts past the last candle by half a candle (scaled) plus the right
            // gap.
            float left = (mDataLen + mPointWidth / 2) * mScaleX + mRightIndexLineWidth;
            canvas.drawRect(left, 0, left + mTipsWidth, mHeight, mTipsBgPaint);

            String lastTipsText = "继续拖动可以向左平移K线";
            Paint.FontMetrics metrics = mTipsTextPaint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            mTipsTextPaint.setTextAlign(Paint.Align.LEFT);

            float baseLine = (mHeight - textHeight * lastTipsText.length() * 1.1f) / 2;
            for (int i = 0; i < lastTipsText.length(); i++) {
                String value = String.valueOf(lastTipsText.charAt(i));
                canvas.drawText(value, left + mStartPadding, baseLine + textHeight * i * 1.1f, mTipsTextPaint);
            }
            canvas.restore();
        }
    }

    /**
     * 垂直放大缩小
     */
    private void drawVerticalScale() {
        // In draw-line, warning or analysis mode with lock on, the main range is widened to give
        // room for editing.
        final boolean isDrawLine = EsKLineData.getInstance().isDrawLineModel();
        final boolean isDrawWarning = EsKLineData.getInstance().isDrawWarning();
        final boolean isAnalysisLine = EsKLineData.getInstance().isAnalysisLine();

        if (!(isDrawLine || isDrawWarning || isAnalysisLine)) {
            return;
        }

        //锁定主图 上下边界
        boolean isLock = EsKLineData.getInstance().isInLockMode();
        if (!isLock) {
            return;
        }

        // With range R and the 1/15 ratio, the top grows by R/2 − 2R/15 and the bottom by R/2 +
        // 2R/15. The range doubles and its centre drops by 2R/15; for example, 90..110 becomes
        // about 77.33..117.33.
        double oldRange = mMainMaxValue - mMainMinValue;
        mMainMaxValue = mMainMaxValue + (oldRange / 2.0 - 2 * oldRange * mMainPaddingRadio);
        mMainMinValue = mMainMinValue - (oldRange / 2.0 + oldRange * mMainPaddingRadio * 2);
        mMainUnitY = (double) mMainRect.height() * 1.0 / (mMainMaxValue - mMainMinValue);
    }

    /**
     * Puts a high label above its price and a low label below it, swapped when coordinates are
     * reversed, so labels sit outside the candle. The paint identifies which kind of label it is.
     */
    private float getHighLowY(Paint paint, Double price, float textHeight, float baseLineY) {
        //坐标翻转时高低点文字的上下位置互换
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            return paint == mHighPointPaint ? (float) getMainY(price) + baseLineY : (float) getMainY(price) - (textHeight - baseLineY);
        } else {
            return paint == mHighPointPaint ? (float) getMainY(price) - (textHeight - baseLineY) : (float) getMainY(price) + baseLineY;
        }
    }

    /**
     * 画最高点、最低点的价格
     */
    private void drawHighLowPosition(Canvas canvas, Double price, float candleX, Paint paint) {
        // Only the two high/low paints are accepted; any other paint draws nothing.
        if (paint != mHighPointPaint && paint != mLowPointPaint) {
            return;
        }

        String priceText = mBetData.price2String(price);
        float textWidth = getTextWidth(paint, priceText);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float baseLineY = (textHeight - metrics.bottom - metrics.top) / 2;

        float y = getHighLowY(paint, price, textHeight, baseLineY);

        //文字以蜡烛为中心绘制
        canvas.save();
        // The stretch is removed and x multiplied back by mScaleX, so the text is not widened and
        // stays centred on the candle.
        canvas.scale(1 / mScaleX, 1);

        canvas.drawText(priceText, candleX * mScaleX - textWidth / 2, y, paint);
        canvas.restore();
    }

    /**
     * 在最新成交价处画三角标记
     */
    private void drawLastPriceLine(Canvas canvas) {
        // Draws a left-pointing triangle at the last price. Its point lies mRightIndexLineWidth
        // left of the right edge, or of the right tip's left edge while in the tip zone.
        // Horizontal lengths are divided by mScaleX because the canvas is stretched; the vertical
        // size is not.
        if (mBetData == null) {
            return;
        }

        double lastPrice = mBetData.getLastPrice();
        float translateRight;
        if (needShowRightTip() && isInRightTips()) {
            translateRight = getRightTipLeft();
        } else {
            translateRight = xToTranslateX(mWidth);
        }

        if (lastPrice >= mMainMinValue && lastPrice <= mMainMaxValue) {
            float y = (float) getMainY(lastPrice);
            Path path = new Path();
            path.moveTo(translateRight - mRightIndexLineWidth / mScaleX, y);
            path.lineTo(translateRight, y + mTriangleBottomWidth / 2);
            path.lineTo(translateRight, y - mTriangleBottomWidth / 2);
            path.close();
            canvas.drawPath(path, mLastTrianglePaint);
        }
    }


    /**
     * 展示正在拖动的最新成交价
     */
    private void drawMovingLastPriceLine(Canvas canvas) {
        // While an editing gesture is in progress, draws a dashed (10 on, 10 off) full-width line
        // at the last price if it is in range.
        if (!mDrawMovingLastPrice) {
            return;
        }

        double lastPrice = mBetData.getLastPrice();
        if (lastPrice >= mMainMinValue && lastPrice <= mMainMaxValue) {
            float y = (float) getMainY(lastPrice);
            Paint paint = new Paint();
            paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
            paint.setStrokeWidth(getDimension(R.dimen.x2));
            paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            canvas.drawLine(0, y, mWidth, y, paint);
        }
    }

    /**
     * 绘制画线
     */
    private synchronized void drawDrawPriceLine(Canvas canvas) {
        // Draws user price lines only with trading available, a logged-in account and the draw
        // setting on. In draw-line mode, each shown in-range line is drawn and labelled and its y
        // recorded for picking; outside it, a label appears only when shouldDrawCostPrice allows.
        // The selected line is then drawn at its synced y unless that lies below the main rect.
        if (!EsDataApi.isContainTrade() || EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            return;
        }
        if (!shouldDrawLine("EsDrawSetting")) {
            return;
        }

        Paint paint = new Paint(mGridPaint);
        // The lines are copied into a new list before iterating, inside a synchronized method.
        List<DrawLine> lines = new ArrayList<>(EsKLineData.getInstance().getOrderedDrawLines());
        //初始化用于记录画线的集合
        HashMap<Double, DrawLine> isOrderList = new HashMap<>();

        // The pick map is keyed by y, so two lines at the same y leave only the later one in it.
        for (DrawLine drawLine : lines) {
            if (drawLine != null) {
                double price = drawLine.getPrice();
                //设置线的颜色
                paint.setColor(getColor(drawLine.getColor()));
                if (EsKLineData.getInstance().isDrawLineModel()) {
                    if (drawLine.isShow() && price >= mMainMinValue && price <= mMainMaxValue) {
                        //在主图范围内的线，进行绘制
                        double y = getMainY(drawLine.getPrice());
                        drawDashLine(canvas, paint, mTextLeftPadding, (float) y, mWidth - mTextLeftPadding, (float) y);
                        //记录价位
                        isOrderList.put(y, drawLine);
                        //绘制云止线
                        drawOrderCloudLine(canvas, drawLine, price, String.valueOf(getOrderCloudQty
                                (drawLine.getOrderData())), paint);
                    }
                } else {
                    if (drawLine.isShow() && price >= mMainMinValue && price <= mMainMaxValue) {
                        double y = getMainY(drawLine.getPrice());
                        drawDashLine(canvas, paint, mTextLeftPadding, (float) y, mWidth - mTextLeftPadding, (float) y);
                        long orderCloudQty = getOrderCloudQty(drawLine.getOrderData());
                        //绘制云止线
                        if (shouldDrawCostPrice(price, orderCloudQty))
                            drawOrderCloudLine(canvas, drawLine, price, String.valueOf(orderCloudQty), paint);
                    }

                }
            }
        }
        recordCanPickDrawLine(isOrderList);

        //在selectmodel中绘制选中的线
        if (EsKLineData.getInstance().isDrawLineModel()) {
            DrawLine selectedLine = EsKLineData.getInstance().getSelectedLine();

            // Only on tab index 3. getSelectedLineY also keeps the selected line's price in step
            // with its y.
            if (selectedLine != null && EsKLineData.getInstance().getTabCurrentIndex() == 3) {

                int selectedLineY = getSelectedLineY(selectedLine);
                if (mMainRect != null && mMainRect.bottom < selectedLineY) {
                    return;
                }
                drawSelectedLine(canvas, paint, mTextLeftPadding, mWidth - mTextLeftPadding, selectedLineY);

            }
        }
    }


    /**
     * 绘制预警线
     */
    private void drawWarnLine(Canvas canvas) {
        // Draws only placed (ordered) warning lines inside the price range, each with a filled
        // label, and records their y for picking. In warning mode it then draws the selected line,
        // or shows an out-of-page tip when its y lies below the main rect.
        if (!shouldDrawLine("EsSettingPriceWarn")) {
            return;
        }
        List<DrawWarnLine> warnLineList = new ArrayList<>(EsKLineData.getInstance().getAllDrawWarnLines());
        Paint paint = new Paint(mGridPaint);
        //初始化warner记录集合
        HashMap<Double, DrawWarnLine> isOrderList = new HashMap<>();
        paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_draw_line_order_stop_loss_color));

        // 已下达预警线的背景画笔
        Paint rectPaint = new Paint(mGridPaint);
        rectPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_draw_line_order_stop_loss_color));
        for (int i = 0; i < warnLineList.size(); i++) {
            DrawWarnLine drawWarnLine = warnLineList.get(i);
            if (drawWarnLine != null) {
                double price = drawWarnLine.getPrice();
                if (drawWarnLine.isOrdered()) {
                    //在主图内的线
                    double y = getMainY(drawWarnLine.getPrice());
                    if (price >= mMainMinValue && price <= mMainMaxValue) {
                        drawDashLine(canvas, paint, mTextLeftPadding, (float) y, mWidth - mTextLeftPadding, (float) y);
                        //绘制已经下达的条件单
                        drawOrderWarnLine(canvas, drawWarnLine, price, rectPaint);
                        //记录位置
                        isOrderList.put(y, drawWarnLine);
                    }
                }
            }
        }
        recordCanPickWarnLine(isOrderList);

        //并在selectmodel中绘制选中的线
        if (EsKLineData.getInstance().isDrawWarning()) {
            DrawWarnLine selectedLine = EsKLineData.getInstance().getSelectedWarnLine();
            if (selectedLine == null) {
                return;
            }
            int selectedLineY = getSelectedLineY(selectedLine);
            if (mMainRect != null && mMainRect.bottom < selectedLineY) {
                warnSelectLineOutOfPageTip(selectedLine);
                return;
            }
            drawWarnSelectLine(canvas, selectedLine, mTextLeftPadding, mWidth - mTextLeftPadding, selectedLineY);
        }
    }

    /**
     * 绘制止损、止盈线
     *
     * @param canvas Canvas
     */
    private void drawStopLine(Canvas canvas) {
        // Draws stop orders as labelled dashed lines. Types other than 'F' and 'U' use the trigger
        // price, and those two use the stop price. Types 'L' and 'O' get system line colour 1 and
        // the first label text, all others colour 6 and the second. Prices outside the range are
        // skipped.
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null || !shouldDrawLine("EsSettingStopTradeLine")) {
            return;
        }

        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }

        Paint paint = new Paint(mGridPaint);
        List<OrderData> list = EsKLineData.getInstance().getStopOrderLines();
        for (OrderData bean : list) {
            StringBuilder text = new StringBuilder();

            double price = 0;
            boolean isMOT = bean.getStrategyType() != 'F' &&
                    bean.getStrategyType() != 'U';
            if (isMOT) {
                price = bean.getTriggerPrice();
            } else {
                price = bean.getStopPrice();
            }
            //在主图范围内的线，进行绘制
            if (price > mMainMaxValue || price < mMainMinValue) {
                continue;
            }
            //根据条件单类型来决定线的字符串以及颜色
            if (bean.getStrategyType() == 'L' || bean.getStrategyType() == 'O') {
                paint.setColor(EsSkinEngine.getInstance().getColor(EsSettingHelper.getSystemDrawLineColor(1)));
                text.append("\u6b62\u635f");
            } else {
                paint.setColor(EsSkinEngine.getInstance().getColor(EsSettingHelper.getSystemDrawLineColor(6)));
                text.append("\u6b62\u76c8");
            }

            // The label joins the type text, the order quantity with a fixed unit string, and the
            // price formatted for the contract's commodity.
            text.append(" ").append(bean.getOrderQty()).append("\u624b").append(" ")
                    .append(EsDataApi.formatPrice(contract.getCommodity(), price));
            //绘制止损、止盈线
            drawOrderLine(canvas, price, text.toString(), paint);

        }
    }

    /**
     * 绘制持仓成本价的Line
     */
    private void drawPositionPriceLine(Canvas canvas) {
        // Draws dashed cost lines for long and short positions with a floating profit label. Long
        // profit is (last − cost) × qty and short profit is (cost − last) × qty; cost 100, last
        // 105 and qty 3 give +15 long or −15 short. The box spans 2 to 10 paddings plus text
        // width, dropping 1.2 text heights from the line.
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null || !shouldDrawLine
                ("EsSettingPositionLine")) {
            return;
        }

        //获得持仓价格、持仓数量的数据源
        HashMap<String, Double> costPriceMap = EsKLineData.getInstance().getCostPrice();
        HashMap<String, Long> qtyMap = EsKLineData.getInstance().getCostQtyMap();


        if (costPriceMap == null || qtyMap == null) {
            return;
        }

        // The maps use fixed keys. A missing entry stays null and is passed as is to
        // shouldDrawCostPrice, which decides whether to draw.
        Double longPrice = costPriceMap.get("Cost_Price_Long");
        Double shortPrice = costPriceMap.get("Cost_Price_Short");
        Long longQty = qtyMap.get("Cost_Qty_Long");
        Long shortQty = qtyMap.get("Cost_Qty_Short");

        // 重新设置文字背景的高度
        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float textY;
        if (shouldDrawCostPrice(longPrice, longQty)) {
            //计算浮动盈亏并格式化为String
            double profitNum = (mBetData.getLastPrice() - longPrice) * longQty;
            String profit = EsDataApi.formatPrice(
                    EsKLineData.getInstance().getContract().getCommodity(),
                    profitNum);

            StringBuilder stringBuilder = new StringBuilder();
            //表示多头
            stringBuilder.append(getString(R.string.es_trade_methods_direct_long)).append(longQty)
                    .append(getString(R.string.es_tradeNotify_qty)).append(" ").append(profit);
            String text = stringBuilder.toString();
            //获得绘制文字的宽度
            float textWidth = getTextWidth(mCostPriceTextPaint, text);

            drawDashLine(canvas, mTextPaint, mTextLeftPadding, (float) getMainY(longPrice), mWidth - mTextLeftPadding, (float) getMainY(longPrice));
            //绘制文字背景的矩形
            canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(longPrice), mTextLeftPadding * 10 + textWidth,
                    (float) (getMainY(longPrice) + 1.2 * textHeight), mCostPriceRectPaint);
            //计算文字的位置
            textY = (float) (getMainY(longPrice) + textHeight);
            //绘制多头的文字
            canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
        }
        if (shouldDrawCostPrice(shortPrice, shortQty)) {
            //计算空头浮动盈亏
            double profitNum = (shortPrice - mBetData.getLastPrice()) * shortQty;
            String profit = EsDataApi.formatPrice(
                    EsKLineData.getInstance().getContract().getCommodity(),
                    profitNum);
            //表示空头
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.es_trade_methods_direct_short)).append(shortQty)
                    .append(getString(R.string.es_tradeNotify_qty)).append(" ").append(profit);
            String text = stringBuilder.toString();
            //获得绘制文字的宽度
            float textWidth = getTextWidth(mCostPriceTextPaint, text);
            //绘制空头成本价线
            drawDashLine(canvas, mTextPaint, mTextLeftPadding, (float) getMainY(shortPrice), mWidth - mTextLeftPadding, (float) getMainY(shortPrice));
            //绘制文字背景的矩形
            canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(shortPrice), mTextLeftPadding * 10 + textWidth,
                    (float) (getMainY(shortPrice) + 1.2 * textHeight), mCostPriceRectPaint);
            //计算文字的位置
            textY = (float) (getMainY(shortPrice) + textHeight);
            //绘制文字
            canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
        }

    }

    /**
     * 绘制报单线
     */
    private void drawPutLine(Canvas canvas) {
        // Draws working orders as dashed lines at the order price, labelled with open/cover text,
        // quantity and price. Orders outside the range are skipped.
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null || !shouldDrawLine
                ("EsSettingParorderLine")) {
            return;
        }
        Paint paint = new Paint(mGridPaint);
        paint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_behind_color));

        //获得所有报单数据
        List<OrderData> putLineLists = EsKLineData.getInstance().getPutOrderLines();
        for (OrderData data : putLineLists) {
            //在主图范围内的线，进行绘制
            if (data.getOrderPrice() > mMainMaxValue || data.getOrderPrice() < mMainMinValue) {
                continue;
            }
            String text = EsTradePanelListUtil.getOpenCover(mContext, EsKLineData.getInstance().getContract(), data);
            StringBuilder stringBuilder = new StringBuilder();

            // 文字信息（操作 + 委托手数 + "手 " + 委托价）
            stringBuilder.append(text).append(" ").append(data.getOrderQty()).append("\u624b")
                    .append(" ")
                    .append(EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), data.getOrderPrice()));
            text = stringBuilder.toString();

            drawOrderLine(canvas, data.getOrderPrice(), text, paint);
        }
    }

    /**
     * 绘制报单线条及画文字
     *
     * @param canvas    Canvas
     * @param orderData 价格
     * @param text      String
     * @param paint     Paint
     */
    private void drawOrderLine(Canvas canvas, double orderData, String text, Paint paint) {
        // Shared layout for order lines: a dashed line across the width at the price, a box below
        // it in the line's paint, and text drawn with a copy of mCostPriceTextPaint so its current
        // size applies without changing it.
        Paint p = new Paint(mCostPriceTextPaint);
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        float textWidth = getTextWidth(p, text);
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        drawDashLine(canvas, paint, mTextLeftPadding, (float) getMainY(orderData), mWidth -
                mTextLeftPadding, (float) getMainY(orderData));
        canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(orderData), mTextLeftPadding * 10 + textWidth,
                (float) (getMainY(orderData) + 1.2 * textHeight), paint);

        float textY = (float) (getMainY(orderData) + textHeight);
        canvas.drawText(text, mTextLeftPadding * 5, textY, p);
    }

    /**
     * 获取云止数量
     *
     * @param orderData OrderData
     * @return 云止数量
     */
    private long getOrderCloudQty(OrderData orderData) {
        // Quantity shown on a cloud-stop label: the attached order's quantity, or, with no order,
        // the per-commodity quantity from settings for the current contract.
        long orderCloudQty;
        if (orderData != null) {
            //有订单
            orderCloudQty = orderData.getOrderQty().longValue();
        } else {
            //无订单
            orderCloudQty = EsSettingApi.getCommodityNumByNo(
                    EsKLineData.getInstance().getContract().getCommodity().getCommodityNo());

        }
        return orderCloudQty;
    }

    /**
     * 画警示线下面的矩形背景
     *
     * @param canvas       Canvas
     * @param drawWarnLine DrawWarnLine
     * @param price        Double
     */
    private void drawOrderWarnLine(Canvas canvas, DrawWarnLine drawWarnLine, double price, Paint paint) {
        // 拼接条件单文字
        StringBuilder stringBuilder = new StringBuilder();
        // The label is an optional '!', a direction text with a number, then ':' and the price.
        // '!' appears when the monitor order state is 'D'. Order numbers 1 and 2 use the up text
        // with 1 and 2, 3 uses the down text with 1, and any other number the down text with 2.
        if (drawWarnLine.getMonitorOrder() != null && drawWarnLine.getMonitorOrder().getState() == 'D') {
            stringBuilder.append("!");
        }
        //根据不同的类型与条件类型来确认拼接的。
        switch (drawWarnLine.getOrderNum()) {
            case 1:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_up))
                        .append(1);
                break;
            case 2:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_up))
                        .append(2);
                break;
            case 3:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_down))
                        .append(1);
                break;
            default:
                stringBuilder.append(getContext()
                        .getString(R.string.es_kline_draw_warning_line_text_down))
                        .append(2);
                break;

        }
        //添加价格
        stringBuilder.append(":").append(mBetData.price2String(drawWarnLine.getPrice()));
        String text = stringBuilder.toString();
        //获得文字宽度
        float textWidth = getTextWidth(mCostPriceTextPaint, text);
        //获取文字高度
        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(price), mTextLeftPadding * 10 + textWidth,
                (float) (getMainY(price) + 1.2 * textHeight), paint);
        float textY = (float) (getMainY(price) + textHeight);
        canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
    }

    /**
     * 画云止线下面的矩形背景
     *
     * @param canvas       Canvas
     * @param drawLine     DrawLine
     * @param price        Double
     * @param orderCloudQty String
     */
    private void drawOrderCloudLine(Canvas canvas, DrawLine drawLine, double price, String orderCloudQty,
                                    Paint paint) {
        //拼接字符串
        String text = mBetData.price2String(drawLine.getPrice()) + "," + getString(drawLine.getStringId()) +
                orderCloudQty + getString(R.string.es_position_stop_loss_lots);

        //根据文字获得长度等信息
        float textWidth = getTextWidth(mCostPriceTextPaint, text);
        // The cloud-stop label (price, the line's own text, the quantity and a fixed suffix) uses
        // the same box and text offsets as the other order labels.
        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        //绘制云止下面的背景矩形
        canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(price), mTextLeftPadding * 10 + textWidth,
                (float) (getMainY(price) + 1.2 * textHeight), paint);
        float textY = (float) (getMainY(price) + textHeight);
        canvas.drawText(text, mTextLeftPadding * 5, textY, mCostPriceTextPaint);
    }

    /**
     * 绘制各指标顶部的数值
     */
    private void drawTopValue(Canvas canvas, boolean isLine, boolean isSub) {

        // Draws overlay, volume and child title values for the selected candle while the crosshair
        // is on, else for the last visible one, and records tap areas for the index dialog.
        // Overlay and volume titles clear their band first. A second title row is drawn when a
        // draw needs two lines, with the shared second-line flag raised only for that call.
        int index = mStopIndex;
        if (mDrawCross) {
            index = mSelectedIndex;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float y = getTextBaseLine(0, mTopPadding, fm);
        if (index >= 0) {
            //主图指标的文字信息
            if (mMainDraw != null && mMainRect.top != 0 && mIsShowMain && !mIsShowEmpty) {
                canvas.drawRect(0, 0, mWidth, mMainRect.top, mRemoveBgPaint);
                mMainDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mMainRect.top + y - mMainTopPadding);

                if (EsKLineData.getInstance().getDoubleLineMain()) {
                    EsKLineData.getInstance().setSecondLineTopValue(true);
                    mMainDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mMainRect.top + y - mTopPadding);
                }
                //记录主图点击区域
                mMainIndexRect = new Rect(0, (int) (mMainRect.top - mTopPadding), (int) mWidth,
                        (int) (mMainRect.top + y + mMainTopPadding));
                EsKLineData.getInstance().setSecondLineTopValue(false);
            }

            //副图指标的文字信息
            if (mVolumeDraw != null && mVolumeHeightRadio != 0 && isLine && isSub && mIsShowVolumn) {
                canvas.drawRect(0, mMainRect.bottom, mWidth, mVolumeRect.top, mRemoveBgPaint);
                mVolumeDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mVolumeRect.top + y - mTopPadding);
                //记录副图点击区域
                mVolumeIndexRect = getIndexClickRect(mVolumeKey, mVolumeRect.top - mTopPadding, y);
            }
            if (mChildDraw != null && isLine && isSub && mIsShowSub) {
                mChildDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mChildRect.top + y - mChildTopPadding);
                if (EsKLineData.getInstance().getDoubleLineChild()) {
                    EsKLineData.getInstance().setSecondLineTopValue(true);
                    mChildDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mChildRect.top + y - mTopPadding);
                }
                //记录副图点击区域
                mChildIndexRect = getIndexClickRect(mChildKey, mChildRect.top - mChildTopPadding, y);
                EsKLineData.getInstance().setSecondLineTopValue(false);
            }
        }
    }

    /**
     * 获取指标的点击索引区域
     *
     * @param key   主副图的key
     * @param y     y轴的坐标
     * @param textY 文字的y轴坐标
     * @return 附带区域信息的Rect
     */
    private Rect getIndexClickRect(String key, float y, float textY) {
        // Care mode and an empty key give no tap area. Otherwise the area spans the width from y
        // down 1.3 times the title baseline offset.
        if (isCareMode) {
            return null;
        }
        //key为空时不记录点击区域
        if (key == null || key.length() == 0) {
            return null;
        }
        //坐标范围：自上而下
        return new Rect(0, (int) (y), (int) (mWidth), (int) (y + textY * 1.3f));
    }

    /**
     * 将屏幕x坐标转换为平移后的x坐标
     */
    public float xToTranslateX(float x) {
        // Inverse of translateXToX: screen x to candle space. With mTranslateX −100 and mScaleX 2,
        // screen 300 gives 100 + 150 = 250, and 250 / mPointWidth is the candle index.
        return -mTranslateX + x / mScaleX;
    }

    /**
     * 将平移后的x坐标转换为屏幕x坐标
     */
    public float translateXToX(float translateX) {
        // Candle-space x to screen pixels; 250 with the same values gives (250 − 100) × 2 = 300.
        return (translateX + mTranslateX) * mScaleX;
    }

    /**
     * 根据平移后的x坐标查找最接近的索引
     */
    public int indexOfTranslateX(float translateX) {
        // Searches all items. With no items the range 0..−1 makes the search return 0.
        return indexOfTranslateX(translateX, 0, mItemCount - 1);
    }

    @Override
    public float getStartX() {
        // First visible candle's x in stretched units, without the translation.
        return getX(mStartIndex) * mScaleX;
    }

    /**
     * 二分查找最接近的索引
     */
    private int indexOfTranslateX(float translateX, int start, int end) {
        // Binary search that narrows [start, end] by candle x until two neighbours remain, then
        // returns the closer one, ties going to end. With width 10, ten items and x 23: mid 4 (40)
        // → 0..4, mid 2 (20) → 2..4, mid 3 (30) → 2..3, and |23−20| < |23−30| gives 2. Points
        // beyond the ends give the end indexes.
        if (end <= start) {
            return start;
        }
        if (end - start == 1) {
            float startValue = getX(start);
            float endValue = getX(end);
            return Math.abs(translateX - startValue) < Math.abs(translateX - endValue) ? start : end;
        }
        int mid = start + (end - start) / 2;
        float midValue = getX(mid);
        if (translateX < midValue) {
            return indexOfTranslateX(translateX, start, mid);
        } else if (translateX > midValue) {
            return indexOfTranslateX(translateX, mid, end);
        } else {
            return mid;
        }
    }

    /**
     * 在主图上按价格绘制线段
     *
     * @param canvas    画布
     * @param paint     Paint
     * @param startX    Line 的起始 X 轴坐标
     * @param value     起点的值
     * @param stopX     Line 的终端 X 轴坐标
     * @param stopValue 终点的值
     */
    @Override
    public void drawMainLine(Canvas canvas, Paint paint, float startX, double value, float stopX, double stopValue) {
        // Draws a line between two prices for the draws. Dividing y by mScaleX under a vertical
        // scale of mScaleX puts the points at getMainY's pixels while the stroke scales vertically
        // too. Under drawKLine's horizontal stretch this makes the scale uniform, so the stroke
        // does not thicken along one axis only.
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startX, (float) getMainY(value) / mScaleX, stopX, (float) getMainY(stopValue) / mScaleX, paint);
        canvas.restore();
    }

    /**
     * 获取当前位置对应的价格
     *
     * @param value 输入的y轴坐标
     * @return 当前位置对应的价格
     */
    protected double getMainValue(float value) {
        // Inverse of getMainY: pixel y to price. Normal orientation gives max − (y − top)/unit,
        // reversed gives min + (y − top)/unit. With max 111.33, top 0 and 15 px per unit, y 150
        // gives 101.33. Without a scale it returns the max.
        if (mMainUnitY == 0) {
            return mMainMaxValue;
        }
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            return mMainMinValue + (value - mMainRect.top) / mMainUnitY;

        } else {
            return mMainMaxValue - (value - mMainRect.top) / mMainUnitY;
        }
    }

    /**
     * 根据价格获取主图的y坐标
     *
     * @param point 当前价格
     * @return 点的y坐标
     */
    @Override
    public double getMainY(double point) {
        // Price to main-area y: (max − price) × unit + top, or (price − min) × unit + top when
        // reversed. With max 111.33, unit 15 and top 58, price 100 maps to about 228. The
        // difference is narrowed to float before the multiply.
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            float v = (float) (point - mMainMinValue);
            return v * mMainUnitY + mMainRect.top;
        } else {
            float v = (float) (mMainMaxValue - point);
            return v * mMainUnitY + mMainRect.top;
        }
    }

    /**
     * 根据索引得到相应的 x 轴数值
     *
     * @param position 索引值
     * @return 返回x轴数值
     */
    public float getX(int position) {
        // Candles are mPointWidth apart in candle space; index 5 at width 13 is at 65.
        return position * mPointWidth;
    }

    @Override
    public void drawVolumeLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        // Same uniform-scale technique as drawMainLine, mapped through the position series via
        // getPositionY.
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startX, (float) getPositionY(startValue) / mScaleX, stopX, (float) getPositionY(stopValue) / mScaleX, paint);
        canvas.restore();
    }


    @Override
    public void drawChildLine(Canvas canvas, Paint paint, float startX, double startValue, float stopX, double stopValue) {
        // In care mode, child lines are drawn with the volume mapping, since the child area has no
        // height there.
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
        // Volume value to y: (max − value) × unit + volume top, or the child mapping when volume
        // has no height. With max 1000, unit 0.2 and top 600, value 500 maps to 700.
        if (mVolumeHeightRadio == 0f) {
            return getChildY(value);
        } else {
            return (float) (mVolumeMaxValue - value) * mVolumeUnitY + mVolumeRect.top;
        }
    }

    //获取成交量的现实值，无成交量部分时返回子视图的值
    public double getVolumeValue(float y) {
        // Inverse of getVolumeY, used to label a long-press inside the volume area.
        if (mVolumeHeightRadio == 0f) {
            return getChildValue(y);
        } else {
            return mVolumeMaxValue - (double) (y - mVolumeRect.top) / mVolumeUnitY;
        }
    }

    //获取持仓量部分的实时更改，或者没有成交量时候的绘制取得位置的Y轴坐标
    public double getPositionY(double value) {
        // Maps the position series into whichever area hosts it: child when volume has no height,
        // else volume. Reversal is checked for that area's key rather than with the global check.
        double position;
        if (mVolumeHeightRadio == 0f) {
            position = mChildRect.top;
        } else {
            position = mVolumeRect.top;
        }
        String key = mVolumeHeightRadio == 0f ? EsKLineData.getInstance().getChildParamsKey() : EsKLineData.getInstance().getVolumeParamsKey();
        if (EsKLineData.getInstance().isCoordinateReversal(key)) {
            return (float) (value - mPositionMinValue) * mPositionUnitY + position;
        }
        return (float) (mPositionMaxValue - value) * mPositionUnitY + position;
    }


    //获取子视图的Y轴坐标
    @Override
    public double getChildY(double value) {
        // Care mode reuses the volume area's range, scale and top. Otherwise, with child max 100,
        // unit 2 and top 600, value 80 maps to 640.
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
        // Inverse of getChildY, matching its two orientations.
        if (EsKLineData.getInstance().isCoordinateReversal()) {
            return mChildMinValue + (double) (y - mChildRect.top) / mChildUnitY;
        }
        return mChildMaxValue - (double) (y - mChildRect.top) / mChildUnitY;
    }

    //获取成交量基线的Y轴坐标
    @Override
    public double getVolumeBaseY() {
        // Bar base: the y of the volume minimum, or of the child minimum when there is no volume
        // area.
        if (mVolumeHeightRadio == 0f) {
            return getChildY(mChildMinValue);
        }
        return getVolumeY(mVolumeMinValue);
    }

    //获取子视图的零线的Y坐标
    @Override
    public double getChildBaseY() {
        // Zero line for signed series; when every value is positive it clamps to the minimum, so
        // bars start at the area floor. Range −20..80 gives the y of 0, range 10..80 the y of 10.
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
        // Counterpart for all-negative series: min(max, 0) is 0 when any value is positive,
        // otherwise the maximum.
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
        // A key the factory cannot build leaves the previous draw in place.
        IKLineDraw draw = DrawFactory.createDraw(getContext(), mainIndexKey);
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
            mVolumeDraw = draw;
            this.mVolumeKey = volIndexName;
        }
    }

    /**
     * 设置子图样式
     */
    public void setChildDraw(String childIndexName) {
        // The key is recorded only when a draw was built. In care mode the draw is then dropped
        // but the key kept, so the dialog still preselects it.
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

    /**
     * Pushes the zoom-adjusted width from onDraw to every index draw and to the index key paint.
     */
    public void setLineWidth(float lineWidth) {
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

    /**
     * Sets candle geometry and selector text sizes. Must be reapplied after initFormDraw creates a
     * new form object.
     */
    public void setBaseDrawStyle() {
        mBaseMainDraw.setCandleWidth(getDimension(R.dimen.x10));
        mBaseMainDraw.setCandleLineWidth(getDimension(R.dimen.x4));
        mBaseMainDraw.setSelectorTextSize(getDimension(R.dimen.x40));
        mBaseMainDraw.setSelectorPriceSize(getDimension(R.dimen.x40));
    }

    /**
     * Takes every paint colour from the skin engine. The high/low label colours come from
     * EsUpAndDownColorManager, and the form draw is recoloured last.
     */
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
        mCostPriceTextPaint.setColor(getColor(R.color.es_white));
        mHisBackgroundPaint.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_kline_his_min_color));
        setBaseMainDrawColor();
    }

    private void setBaseMainDrawColor() {
        mBaseMainDraw.setSelectorTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
        mBaseMainDraw.setSelectorBackgroundColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_main_color));
        mBaseMainDraw.setSelectFramePaintColor(EsSkinEngine.getInstance().getColor(R.color.es_selector_line_frame));
        mBaseMainDraw.setSelectorPriceColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        mBaseMainDraw.refreshRedAndGreenPaintColor();
    }

    /**
     * Reapplies factory styles to the overlay and volume draws; the child draw is not touched.
     */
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

    /**
     * Switches layout. Landscape uses 3 rows, 8 columns and no volume area (weight 0); portrait
     * uses 4×4 with weights 0.3/0.1/0.1. It then rebuilds child data and draw, text sizes,
     * countdown and double-line flags, rereads the form and index selections, and lays out the
     * rects.
     */
    public void setKLineViewConfiguration(boolean isLand) {
        mIsLand = isLand;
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
        mDayAdapter.calculateData(EsKLineData.getInstance().getChildParamsKey());
        setChildDraw(EsKLineData.getInstance().getChildParamsKey());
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
        initRect();
    }


    /**
     * Title band heights: zero for a main contract with the TC switch on, otherwise one
     * mTopPadding, doubled when that title wraps to two lines.
     */
    private void calculateTopValue() {
        Contract mContract = EsKLineData.getInstance().getContract();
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
        // Clamped to at least 1 because drawGird divides the main height by the row count.
        if (gridRows < 1) {
            gridRows = 1;
        }
        mGridRows = gridRows;
    }

    /**
     * 设置列的值
     */
    public void setGridColumns(int gridColumns) {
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
        // Hit test against the button bounds stored by the last drawCrossLine, valid only while
        // the crosshair is on a daily page.
        return mDrawCross && isDayLine() && x >= mButtonLeft && x <= mButtonRight && y >= mButtonTop && y <= mButtonBottom;
    }

    /**
     * 长按设置当前长按的位置
     */
    @Override
    public void drawCross(boolean draw, float x, float y) {
        // Long-press entry that updates crosshair state and position. Editing modes and empty data
        // ignore it. In history view it only marks a long press. Otherwise a release on the
        // history-tick button opens the popup instead of changing the crosshair.
        if (mItemCount == 0 || EsKLineData.getInstance().isDrawLineModel() || EsKLineData.getInstance().isAnalysisLine() || EsKLineData.getInstance().isDrawWarning() || EsKLineData.getInstance().isInAreaCountModel()) {
            return;
        }
        if (mIsShowHis) {
            mIsLongPress = true;
        } else {
            if (isClickButton(x, y) && !mIsLand && !draw) {
                openHisTickWindow();
                return;
            }
            mDrawCross = draw;
            EsKLineData.getInstance().setDrawCross(mDrawCross);
        }

        // During a second move, the crosshair follows the finger's displacement from where that
        // move began: old 400 + (520 − 500) gives 420.
        if (mIsSecondMove) {
            x = mOldLongPressX + x - mRealLongPressX;
            y = mOldLongPressY + y - mRealLongPressY;
        }
        mLongPressX = x; //拿到长按区的x坐标

        //判断当前的蜡烛是哪个
        calculateSelectedX(x);

        // y is snapped out of the gaps: above main goes to main top. Between main and volume it
        // goes to main bottom if coming from main, else volume top. Between volume and child it
        // goes to child top if coming from child, else volume bottom. Below child it goes to child
        // bottom.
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
        // Steps the crosshair one candle left or right and moves the stored press x by one
        // stretched candle width. Both are clamped to the visible range and the main rect, and the
        // popup is refreshed.
        if (isBack) {
            mSelectedIndex -= 1;
            mOldLongPressX = mOldLongPressX - mPointWidth * mScaleX;
        } else {
            mSelectedIndex += 1;
            mOldLongPressX = mOldLongPressX + mPointWidth * mScaleX;
        }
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
        // After changeDrawWarnIndexByVolume, the stored y is recomputed from the selected warning
        // line's price, so the drawn line follows the new price.
        changeDrawWarnIndexByVolume(isBack);
        DrawWarnLine selectedLine = EsKLineData.getInstance().getSelectedWarnLine();
        if (null != selectedLine) {
            mSelectedLineY = (float) getMainY(selectedLine.getPrice());
        }
        invalidateMainRect();
    }

    //获取点
    private void calculateSelectedX(float x) {
        // Picks the candle nearest x, clamps it to the visible indexes, and refreshes an open
        // popup only when the selection changed.
        int lastSelectedIndex = mSelectedIndex;
        mSelectedIndex = indexOfTranslateX(xToTranslateX(x)); //竖线要选中蜡烛的索引
        if (mSelectedIndex < mStartIndex) { //竖线位置要小于startIndex竖线位置
            mSelectedIndex = mStartIndex; //被选中的蜡烛索引等于startIndex
        } else if (mSelectedIndex > mStopIndex) { //要是竖线位置大于结束点
            mSelectedIndex = mStopIndex; //被选中的蜡烛索引就是stopIndex
        }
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
        // Height reserved above the chart for the overlay title; zero when the overlay key is
        // "EMPTY".
        if (EsKLineData.getInstance().getMainParamsKey().equals("EMPTY")) {
            return 0;
        } else {
            return EsKLineData.getInstance().getDoubleLineMain() ? mTopPadding * 2 : mTopPadding;
        }
    }

    public KLineEntity[] getParamData(){
        // Copies the visible indicator entities into a new array starting at 0; start 40 and stop
        // 59 give 20 entries with entity 40 at slot 0. Returns null when the adapter has fewer
        // entities than mStopIndex.
        if (mDayAdapter != null && mDayAdapter.getEntities().length >= mStopIndex){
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
        // Returns the visible candles as a subList (end exclusive, hence +1). In analysis mode it
        // widens by half the visible count on each side, clamped to the data, so 40..59 becomes
        // 31..68.
        if (mDayAdapter != null && mDayAdapter.getDataList().size() >= mStopIndex) {
            int stopIndex = mStopIndex + 1;
            int startIndex = mStartIndex;

            if (EsKLineData.getInstance().isAnalysisLine()) {
                startIndex = Math.max(0,  mStartIndex - (mStopIndex - mStartIndex) / 2);
                stopIndex = Math.min(mDayAdapter.getCount(), mStopIndex + 1 + (mStopIndex - mStartIndex) / 2);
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
     * Band extremes relative to the first visible candle; absolute 45 with start 40 becomes 5.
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

    /**
     * Height between the overlay title band and the bottom date band.
     */
    public float getDrawHeight() {
        return mHeight - mBottomPadding - getTopPadding();
    }

    public String getLongPressStringValue() {
        return getLongPressStringValue(mLongPressY);
    }

    /**
     * Formats the value under y by the area it hits: price in main, integer in volume, decimal in
     * child. Outside all three areas it formats 0.
     */
    public String getLongPressStringValue(float y) {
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
        // y of the axis minimum, which is the main rect's bottom when coordinates are not
        // reversed.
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
        // Scroll range between the two translation limits. With full data it equals
        // mStartPadding/scale + mPointWidth + mDataLen − (width − right gap)/scale, the distance
        // that brings the first candle to the left padding. Otherwise both limits coincide and the
        // range is 0.
        return Math.round(getMaxTranslateX() - getMinTranslateX());
    }

    /**
     * 最小偏移量
     *
     * @return
     */
    public int getMinScrollX() {
        // Negative scroll moves the newest candle left of its resting place, into the tip zone.
        // Normally it goes by the tip width; after an over-drag, by up to three quarters of the
        // width, so width 1080 at scale 1 allows −810.
        if (mCanMoveOver){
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
        // Translation at scroll 0. Both branches give the same value, which puts the last candle
        // half a candle (scaled) plus mRightIndexLineWidth from the right edge: (mDataLen + t) × s
        // = width − R − pw/2 × s.
        if (!isFullScreen()) {
            return getMaxTranslateX();
        } else {
            return -mDataLen + (mWidth - mRightIndexLineWidth) / mScaleX - mPointWidth / 2;
        }
    }

    /**
     * Translation at maximum scroll. With full data it puts the first candle at the start padding
     * plus half a candle. Otherwise it equals getMinTranslateX, so short data stays right-aligned
     * and cannot scroll.
     */
    private float getMaxTranslateX() {
        if (!isFullScreen()) {
            return -mDataLen + (mWidth - mRightIndexLineWidth) / mScaleX - mPointWidth / 2;
        } else {
            return mStartPadding / mScaleX + mPointWidth / 2;
        }
    }

    /**
     * After a data change, recomputes the last candle's x, clamps the scroll into the new limits
     * and rederives the translation. The same scroll then keeps the newest candle at the same
     * place.
     */
    @Override
    public void notifyChanged() {
        if (mItemCount != 0) {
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
        // Clamps mScrollX between the minimum and the maximum plus the tip width, and stops any
        // fling that reached a limit.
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
        // Translation is always derived from scroll. Scroll 0 puts the newest candle at its
        // resting place, and each positive unit moves the content one candle-space unit right.
        mTranslateX = scrollX + getMinTranslateX();
    }

    /**
     * 判断是否对齐屏幕
     *
     * @return
     */
    protected boolean isFullScreen() {
        // True when the data length covers the width minus both paddings at the current zoom. For
        // example, 100 candles at width 10 (990 units) fill a 1000 px view with 20 px paddings
        // (960) at scale 1, but not at scale 0.5 (1920).
        return mDataLen >= (mWidth - 2 * mStartPadding) / mScaleX;
    }


    /**
     * Applies an overlay key, or the next one when null. Adapter data is computed first so the new
     * draw sees its values, then the double-line check is redone and the main area redrawn.
     */
    private void changeMainParam(String key) {
        if (key == null) {
            key = EsKLineData.getInstance().getNextMainParamsKey();
        }
        if (key == null || key.isEmpty()) {
            return;
        } else if (mDayAdapter == null) {
            return;
        }

        mIsShowEmpty = key.equals("EMPTY");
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

    /**
     * A null key cycles to the next one; care mode cycles through its own volume-child key list.
     */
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

    /**
     * Same flow as changeVolumeParam for the child area, redrawing only the child rect once laid
     * out.
     */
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
        // Tap priority: editing modes go to the superclass. With the crosshair on, a tap on the
        // date box opens the date picker. Otherwise the expand icon toggles the sub areas, then
        // the title tap areas open the index dialog on the matching tab, and finally a tap inside
        // an area cycles that area's index.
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

        if (!mNotChangeActionDown && !mIsPresent && !EsKLineData.getInstance().isInTcMode()
                && isTouchPointInIcon(e.getX(), e.getY())) {         //这里增加判断，在非组合模式下可以更改指标显示
            // Toggling the sub areas redoes the layout and re-clamps the scroll. If no sub area is
            // configured, a toast is shown as well.
            EsKLineData.getInstance().setShowDaySub(!EsKLineData.getInstance().isShowDaySub());
            initRect();
            notifyChanged();
            if (!mIsShowVolumn && !mIsShowSub) {
                ToastHelper.showOnBlueBg(R.string.es_kline_day_view_config_index);
            }
            return true;
        }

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
        // Cycling is skipped while mNotChangeActionDown is set, and the tap consumes that flag.
        // Presenting and TC mode also block cycling.
        if (!mNotChangeActionDown && !mIsPresent && !EsKLineData.getInstance().isInTcMode()) {
            if (mTouchY >= mMainRect.top && mTouchY <= mMainRect.bottom) {
                if (mIsShowMain) {
                    changeMainParam(null);
                    // A new overlay can change its title between one and two lines, so the title
                    // padding and rects are recomputed at once.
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
        // Hit test for the expand icon, padded by small margins. With no sub area shown it checks
        // the bottom band; otherwise it checks around the main rect bottom, horizontally near the
        // main rect centre.
        if (EsKLineData.getInstance().isInTcMode()) {
            return false;
        }

        if (mMainRect == null) {
            return false;
        }

        if ((!mIsShowVolumn && !mIsShowSub) || !EsKLineData.getInstance().isShowDaySub()) {         //副图不存在的时候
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

        // Checks the touch against the stored date box. x must be within half mDataWidth of the
        // selected candle's stretched x, counted from the first visible candle, and y must lie
        // strictly between the rect's bottom and top fields.
        if (mBottomTimeRect == null) {
            return false;
        }

        int touchIndex = mSelectedIndex - mStartIndex;
        // The hit box is centred on the selected candle, one data width wide.
        float lineViewX = getX(touchIndex) * mScaleX;

        float minX = lineViewX - mDataWidth / 2;
        float maxX = lineViewX + mDataWidth / 2;
        float minY = mBottomTimeRect.bottom;
        float maxY = mBottomTimeRect.top;

        return touchX > minX && touchX < maxX
                && touchY > minY && touchY < maxY;
    }

    /**
     * 弹出时间选取
     */
    private void showDataDialog() {
        // Opens a date picker preset to today and limited to dates not after today; the chosen
        // time string is parsed and passed to crossMove. mContext must be an AppCompatActivity for
        // the fragment manager.
        EsDatePickerDialog dialog = new EsDatePickerDialog();
        WeakReference<EsDatePickerDialog> esDatePickerDialog = new WeakReference<>(dialog);

        dialog.setIsKlineTimePicker(true);

        dialog.setOnDateChooseListener(new EsDatePickerDialog.OnDateChooseListener() {
            @Override
            public void onDateChoose(String time) {
                crossMove(Long.parseLong(time));
            }
        });

        // 设置当前选取为今天的日期
        dialog.setSelectedDate(
                CalendarUtil.getSomeDayDate(0));

        // 设置不能选择超前当前的天数
        dialog.setIsShowNoMoreThanToday(true);
        // 是时间日期选择器
        dialog.setIsKlineTimePicker(true);

        dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "EsKLineDayView");
    }

    /**
     * Moves the crosshair to a chosen time. It refreshes the visible range, scrolls by the
     * distance from the first visible candle to the chosen one (never below 0), recomputes the
     * range, and places the crosshair on the chosen candle. First visible 40, chosen 70 and width
     * 10 lower the scroll by 300.
     */
    public void crossMove(long choseTime) {
        if (mDrawCross) {          //水平移动
            mStartIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
            mStopIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));

            int endIndex = getChoseTimeIndex(choseTime);     //获取选择的时间对应的索引，分3种情况：1.最小 2.最大 3.中间

            crossMoveScroll((int) Math.max(mScrollX + getX(mStartIndex - endIndex), 0), 0);
            mStartIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
            mStopIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));
            mLongPressX = translateXToX(getX(getChoseTimeIndex(choseTime)));
            mOldLongPressX = mLongPressX;
            drawCross(true, mLongPressX, mLongPressY);
        }
    }

    /**
     * Binary search for the candle whose timestamp is nearest choseTime, ties going to the later
     * one. Before the first candle gives 0, after the last gives the last index, and a single item
     * falls through to 0. Timestamps 10, 20, 30, 40 and time 26: mid 1 (20) → start 1, mid 2 (30)
     * → end 2, and 30 is nearer, so 2.
     */
    public int getNearChoseTimeIndex(long choseTime) {
        int start = 0;
        int end = mItemCount - 1;
        if (getItem(start) != null && Long.parseLong(((HisQuoteData) getItem(start)).getDateTimeStamp()) > choseTime) {
            return start;
        }
        if (getItem(end) != null && Long.parseLong(((HisQuoteData) getItem(end)).getDateTimeStamp()) < choseTime) {
            return end;
        }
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
                    return Math.abs(choseTime - Long.parseLong(mStartItem.getDateTimeStamp())) >=
                            Math.abs(choseTime - Long.parseLong(mEndItem.getDateTimeStamp())) ? end : start;
                }
            }
        }
        return 0;
    }

    /**
     * Finds the first candle at or after choseTime. An index is halved from the end, with the
     * loop's decrement, until a candle not later than choseTime is found; then it scans forward to
     * the first candle not earlier than it. Timestamps 10..100 (indexes 0..9) and time 55: middle
     * 4 (50), scan 4, then 5 (60), returns 5.
     */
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

    /**
     * Advances a fling each frame; a touch in progress stops it.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            if (!mIsTouch) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            } else {
                mScroller.forceFinished(true);
            }
        }
    }

    /**
     * Sets the flag around a single scrollTo so the crosshair jump is not blocked by disabled
     * scrolling, and clears it right after.
     */
    private void crossMoveScroll(@Px int x, @Px int y) {
        //十字逻辑移动时需要进行内容滚动
        mIsInitiativeScrolling = true;
        scrollTo(x, y);
        mIsInitiativeScrolling = false;
    }

    /**
     * Gesture distances are screen pixels, and dividing by mScaleX turns them into candle units. A
     * finger moving left gives a positive distance, which lowers the scroll and brings newer
     * candles in.
     */
    @Override
    public void scrollBy(@Px int x, @Px int y) {
        scrollTo(mScrollX - Math.round(x / mScaleX), 0);
    }

    @Override
    public boolean isScrollEnable() {
        if (mTouchInAreaPosition != -1) {
            return false;
        }
        return super.isScrollEnable();
    }

    /**
     * Applies a scroll within limits. Below the minimum it clamps and calls onRightSlide. Past two
     * thirds of the maximum it clamps at the maximum plus the tip width, toasts when the maximum
     * is crossed outward, and calls onLeftSlide to request earlier data. onScrollChanged then
     * rederives mTranslateX before the redraw.
     */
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
        // Drag scrolling is blocked during long press, multi-touch, a running snap-back and an
        // analysis dot drag.
        if (!mIsLongPress && !mIsMultiTouch && !mValueAnimator.isRunning() && mAnalysisMoveDot == -1) {
            scrollBy(Math.round(distanceX), 0);
            return true;
        }

        return false;
    }


    /**
     * Starts a fling from the current scroll, with velocity converted to candle units and bounded
     * to 0..max. It does not start during a touch, at either end, or with scrolling off;
     * computeScroll then drives it.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mIsTouch) {
            //说明触屏了 没有滑动到终点就又触屏了
            return false;
        }

        if (!isScrollEnable() || isLeftEnd() || isRightEnd()){
            return false;
        }
        mScroller.fling(mScrollX, 0, Math.round(velocityX / mScaleX), 0, 0, getMaxScrollX(), 0, 0);
        return false;
    }

    /**
     * Multiplies the zoom by the gesture factor, clamps it to 0.08..8 and persists it each time.
     * Only the in-range branch re-clamps the scroll, rederives the translation and redraws; at a
     * limit the value is just pinned. The adapter is given the new size in every case.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!isScaleEnable() || mDrawCross || mIsAnalysisMoveAll || mAnalysisMoveDot != -1) {
            return false;
        }
        mScaleX *= detector.getScaleFactor();
        if (mScaleX < mScaleXMin) {
            mScaleX = mScaleXMin;
            EsKLineData.getInstance().setScale(mContext, mScaleX);
        } else if (mScaleX > mScaleXMax) {
            mScaleX = mScaleXMax;
            EsKLineData.getInstance().setScale(mContext, mScaleX);
        } else {
            EsKLineData.getInstance().setScale(mContext, mScaleX);
            checkAndFixScrollX();
            setTranslateXFromScrollX(mScrollX);
            invalidate();
        }
        if (mDayAdapter != null) {
            mDayAdapter.setSize(mScaleX);
        }
        return true;
    }

    /**
     * At or past the maximum scroll the oldest data is at the left; at or below 0 the newest
     * candle is at or right of its resting place.
     */
    private boolean isLeftEnd(){
        return mScrollX >= getMaxScrollX();
    }

    private boolean isRightEnd() {
        return mScrollX <= 0;
    }

    /**
     * True in the negative scroll zone no deeper than the tip width; tip 100 at scale 2 covers
     * −50..−1.
     */
    private boolean needShowRightTip() {
        return mScrollX >= (int) (-mTipsWidth / mScaleX) && mScrollX < 0;
    }

    /**
     * Candle-space x of the right tip's left edge: past the last candle by the right gap and half
     * a candle.
     */
    private float getRightTipLeft(){
        return mDataLen + mRightIndexLineWidth / mScaleX + mPointWidth / 2;
    }

    /**
     * Pulls the scroll back to the maximum when data shrank below the current offset.
     */
    private void checkKLinePosition() {
        if (mScrollX > getMaxScrollX()) {
            scrollTo(getMaxScrollX(), 0);
        }
    }

    @Override
    protected boolean isSlideLeftAndRight() {
        return !mIsAnalysisMoveAll;
    }

    /**
     * End-of-touch snap-back. ACTION_DOWN during an animation cancels it and records whether the
     * touch began in or beyond the tip zone. On UP or CANCEL, a scroll past the maximum animates
     * back to it, and a touch in the tip zone animates back to 0. Each frame rereads mScrollX, so
     * the motion eases out and lands exactly on the target at value 1.
     */
    @Override
    protected void dealSlideKLine(MotionEvent motionEvent) {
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
        final int max = getMaxScrollX();
        //说明超看过了 需要平滑
        if (mScrollX > max) {
            mValueAnimator = ValueAnimator.ofFloat(0, 1);
            mValueAnimator.setDuration(ANIMATION_DURATION);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    int animatedScrollX = (int) (mScrollX - (mScrollX - max) * value);
                    scrollTo(animatedScrollX, 0);
                }
            });
            mValueAnimator.start();
        }
        if (mCanMoveOver && !isOverRight()){
            mValueAnimator = ValueAnimator.ofFloat(0, 1);
            mValueAnimator.setDuration(ANIMATION_DURATION);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    int animatedScrollX = (int) (mScrollX - (mScrollX * value));
                    scrollTo(animatedScrollX, 0);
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
        // Beyond the tip zone: the scroll is lower than minus the tip width in candle units.
        return mScrollX < (int) (-mTipsWidth / mScaleX);
    }

    /**
     * Toasts when the new offset exceeds the maximum while the previous one did not.
     */
    private void showNoMoreToast(int last, int current) {
        int max = getMaxScrollX();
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
        // Outside TC mode the whole view counts as chart; in TC mode only the part down to the
        // main bottom plus the date band does.
        if (!EsKLineData.getInstance().isInTcMode()) {
            return y >= 0 && y <= mHeight && x >= 0 && x <= mWidth;
        }
        return y >= 0 && y <= mMainRect.bottom + mBottomPadding && x >= 0 && x <= mWidth;
    }

    /**
     * 各种自定义的触摸事件处理
     */
    @Override
    public void onViewTouchEvent(MotionEvent event, boolean isOnlyTouchInChartView) {
        // Editing touch handling after the superclass. DOWN starts the last-price guide,
        // area-count grabs and analysis dot or whole-line drags. UP and CANCEL add analysis dots,
        // finish drags and reset area-count state. MOVE ties the selected price or warning line to
        // the candle under the finger, moves analysis dots or lines, and updates the area bounds.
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
                // Analysis DOWN: a complete selected line is hit-tested on its dots and then its
                // inside, and a miss outside it restores focus. A line still being drawn grabs
                // nothing. Otherwise the finished lines of the last frame are tested; the first
                // dot hit starts a dot drag, and an inside hit starts a whole-line drag, later
                // lines overriding earlier ones.
                if (EsKLineData.getInstance().isAnalysisLine()) {
                    float x = xToTranslateX(event.getX());
                    EsAnalysisLine esAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (esAnalysisLine != null) {
                        if (EsKLineData.getInstance().isAnalysisLock()) {
                            break;
                        }
                        if (esAnalysisLine.getLineDotList() != null
                                && (esAnalysisLine.getLineDotList().size() >= esAnalysisLine.getMaxLineDotNum()
                                || esAnalysisLine.getLineGroupType() == 4 && esAnalysisLine.isFinishDraw())) {
                            if (mSelectAnalysisLine != null) {
                                mAnalysisMoveDot = mSelectAnalysisLine.isClickDot(x, event.getY());
                                if (mAnalysisMoveDot != -1) {
                                    // Dot 1 of group type 14 moves through
                                    // setDimensionTextLineMove and sends no start or end drawing
                                    // messages; every other dot does.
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
                                break;
                            }
                        }
                        if (esAnalysisLine.getLineGroupType() == 4 && !esAnalysisLine.isFinishDraw()) {
                            break;
                        }
                    }
                    // Without finished lines from the last frame there is nothing to hit.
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

                            // Lines from another period can still be edited, but a toast warns
                            // about it.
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

                // Analysis UP: an unfinished line gains a dot at the release point unless it lies
                // below the main area. A type 14 line gets a second dot a small scaled distance to
                // the right with its first one. Reaching the maximum dot count completes the line.
                // A dot drag ends at the release point; a whole-line drag commits its offset and
                // new timestamps.
                if (EsKLineData.getInstance().isAnalysisLine()) {
                    EsAnalysisLine esAnalysisLine = EsKLineData.getInstance().getPeriodSelectAnalysisLine();
                    if (esAnalysisLine == null) {
                        return;
                    }
                    if (esAnalysisLine.getLineDotList() != null) {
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
                            esAnalysisLine.setLineDotNoChosen();

                            if (createLineDotDone(esLineDot)) {
                                esAnalysisLine.getLineDotList().add(esLineDot);
                                if (esAnalysisLine.getLineGroupType() == 14 && esAnalysisLine.getLineDotList().size() == 1) {
                                    esLineDot = new EsLineDot();
                                    setLineDotPos(event.getX() + getDimension(R.dimen.x20) * mScaleX, event.getY(), esLineDot);
                                    esAnalysisLine.getLineDotList().add(esLineDot);
                                    EsKLineData.getInstance().sendAnalysisDimensionText();
                                }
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
                // Area-count state is reset on every release, swapping bounds that crossed.
                resetAreaCount();
                break;
            case MotionEvent.ACTION_MOVE:
                // 画图中，滑动手指
                if ((EsKLineData.getInstance().isDrawLineModel()
                        || EsKLineData.getInstance().isDrawWarning())
                        && isCanDrawLine()) {
                    // While dragging a price or warning line, its timestamp follows the candle
                    // under the finger. With no candle there, handling of this event stops.
                    if(EsKLineData.getInstance().isDrawWarning()) {
                        DrawWarnLine warnLine = EsKLineData.getInstance().getSelectedWarnLine();
                        if (warnLine != null) {
                            int index = indexOfTranslateX(xToTranslateX(event.getX()));
                            HisQuoteData data = mDayAdapter.getItem(index);
                            if (data == null) {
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
                            mAnalysisMoveDot = -1;
                        }
                    }

                    if (mIsAnalysisMoveAll) {
                        setAnalysisDrawDuringMove(esAnalysisLine, event);
                    }
                }

                // Area-count drags redraw only when a bound actually moved.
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
        // Despite the names, maxX is the left line's screen x and minX the right line's. A touch
        // within 30 px of the left line grabs it (1), near the right line (2), between them the
        // whole range (3), storing the candle offset from the left bound. Any grab disables
        // scaling until resetAreaCount.
        float maxX = translateXToX(getX(mAreaLeftX));
        float minX = translateXToX(getX(mAreaRightX));
        if (Math.abs(xPos - maxX) < 30) {
            mAreaSelectLine = -1;
            mScaleEnable = false;
            return 1;
        } else if (Math.abs(xPos - minX) < 30) {
            mAreaSelectLine = 1;
            mScaleEnable = false;
            return 2;
        } else if (xPos > maxX && xPos < minX) {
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
        // Moves the grabbed bound to the candle under x, or shifts both while keeping the width; a
        // range drag that would leave the data is refused. With offset 5, width 20 and 300 items,
        // touch index 50 gives 45..65, while 290 would give 285..305 and is rejected.
        int newLeftIndex, newRightIndex;
        newLeftIndex = mAreaLeftX;
        newRightIndex = mAreaRightX;
        int index = indexOfTranslateX(xToTranslateX(xpos));
        if (mTouchInAreaPosition == 1) {
            newLeftIndex = index;
        } else if (mTouchInAreaPosition == 2) {
            newRightIndex = index;
        } else if (mTouchInAreaPosition == 3) {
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
        // If a line drag crossed the other line, the bounds are swapped and the selected side
        // flipped so left ≤ right holds again.
        mTouchInAreaPosition = -1;
        mTouchInAreaOffset = 0;
        mScaleEnable = true;
        if (mAreaLeftX > mAreaRightX) {
            int n = mAreaLeftX;
            mAreaLeftX = mAreaRightX;
            mAreaRightX = n;
            mAreaSelectLine *= -1;
        }
        invalidate();
    }

    /**
     * Reached from scrollTo past two thirds of the maximum scroll. It requests earlier data unless
     * refreshing; otherwise it re-enables scroll and scale.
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

    /**
     * Moves every dot by the finger's delta: x in candle units (stored premultiplied by mScaleX)
     * and y in pixels, with the price recomputed. If any dot would leave the open price range, the
     * whole move is refused so the shape is kept.
     */
    private void setAnalysisDrawDuringMove(EsAnalysisLine analysisLine, MotionEvent event) {
        if (analysisLine.getLineDotList() == null) {
            return;
        }

        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        mAnalysisStartX = event.getX();
        mAnalysisStartY = event.getY();

        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            double value = getMainValue(y);
            if (value <= mMainMinValue || value >= mMainMaxValue) {
                return;
            }
        }

        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            dot.setDrawY(y);
            dot.setPrice(getMainValue(y));

            float x = dot.getDrawX() + dx * mScaleX;
            dot.setDrawX(x);
        }

        invalidateMainRect();
    }

    /**
     * Final step of a whole-line drag: the same range check and y update, and each dot's timestamp
     * is set from the candle nearest its new x. The draw x is left for drawAnalysisLines to
     * reproject.
     */
    private void setAnalysisDrawEndMove(EsAnalysisLine analysisLine, MotionEvent event) {
        if (analysisLine.getLineDotList() == null) {
            return;
        }

        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        mAnalysisStartX = event.getX();
        mAnalysisStartY = event.getY();

        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            double value = getMainValue(y);
            if (value <= mMainMinValue || value >= mMainMaxValue) {
                return;
            }
        }

        for (EsLineDot dot : analysisLine.getLineDotList()) {
            float y = dot.getDrawY() + dy;
            dot.setDrawY(y);
            dot.setPrice(getMainValue(y));

            float x = dot.getDrawX() / mScaleX + dx;
            HisQuoteData quoteData = mDayAdapter.getItem(indexOfTranslateX(x));
            if (quoteData != null) {
                dot.setDateTimeStamp(quoteData.getDateTimeStamp());
            }
        }

        invalidateMainRect();
    }

    /**
     * Moves only dot 1 of a line with at least two dots by the finger's delta, refusing moves
     * outside the open price range. On release it also sets the timestamp from the candle nearest
     * its new x and clears the drag start.
     */
    private void setDimensionTextLineMove(MotionEvent event, EsAnalysisLine analysisLine, boolean isEnd) {
        if (analysisLine.getLineDotList() == null || analysisLine.getLineDotList().size() < 2) {
            return;
        }

        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        mAnalysisStartX = isEnd ? -1 : event.getX();
        mAnalysisStartY = isEnd ? -1 : event.getY();

        EsLineDot dot = analysisLine.getLineDotList().get(1);
        float y = dot.getDrawY() + dy;
        double value = getMainValue(y);
        if (value <= mMainMinValue || value >= mMainMaxValue) {
            return;
        }

        dot.setDrawY(y);
        dot.setPrice(value);

        float x = dot.getDrawX() + dx * mScaleX;
        dot.setDrawX(x);

        if (isEnd) {
            x = dot.getDrawX() / mScaleX + dx;
            HisQuoteData quoteData = mDayAdapter.getItem(indexOfTranslateX(x));
            if (quoteData != null) {
                dot.setDateTimeStamp(quoteData.getDateTimeStamp());
            }
        }
    }

    /**
     * Release-only variant: moves dot 1's y and price and takes its timestamp from the candle
     * nearest its shifted x, without updating the dot's draw x.
     */
    private void setDimensionTextLineEndMove(MotionEvent event, EsAnalysisLine analysisLine) {
        if (analysisLine.getLineDotList() == null || analysisLine.getLineDotList().size() < 2) {
            return;
        }

        float dx = xToTranslateX(event.getX()) - xToTranslateX(mAnalysisStartX);
        float dy = event.getY() - mAnalysisStartY;
        mAnalysisStartX = -1;
        mAnalysisStartY = -1;

        EsLineDot dot = analysisLine.getLineDotList().get(1);
        float y = dot.getDrawY() + dy;
        double value = getMainValue(y);
        if (value <= mMainMinValue || value >= mMainMaxValue) {
            return;
        }

        dot.setDrawY(y);
        dot.setPrice(getMainValue(y));

        float x = dot.getDrawX() / mScaleX + dx;
        HisQuoteData quoteData = mDayAdapter.getItem(indexOfTranslateX(x));
        if (quoteData != null) {
            dot.setDateTimeStamp(quoteData.getDateTimeStamp());
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Sets a dot from a screen point: the timestamp of the nearest candle and the price of y,
     * clamped to the axis range. With no candle at that index, the dot is left unchanged.
     */
    private void setLineDotPos(float x, float y, EsLineDot dot) {
        int index = indexOfTranslateX(xToTranslateX(x));
        HisQuoteData quoteData = mDayAdapter.getItem(index);
        if (quoteData == null) {return;}
        dot.setDateTimeStamp(quoteData.getDateTimeStamp());
        double value = getMainValue(y);
        if (value > mMainMaxValue) {
            value = mMainMaxValue;
        } else if (value < mMainMinValue) {
            value = mMainMinValue;
        }
        dot.setPrice(value);
    }

    /**
     * 计算最高最低点
     */
    private void calculateHighAndLowPoint() {
        // Finds local extremes. The window size is the band percentage (capped at 100) of the
        // visible span, at least 5. A candle is kept when it is the extreme of the window starting
        // at it and of the window ending at it, and the search then jumps past the window. Visible
        // 0..99 with setting 10 gives a window of max(9, 5) = 9.
        mHighPositionList.clear();
        mLowPositionList.clear();
        int value = Math.min(mBandHighAndLowPriceRange, 100);
        int count = Math.max((mStopIndex - mStartIndex) * value / 100, 5);

        //找当前屏幕最高点
        int index = getHighOrLowPoint(true, mStartIndex, count);
        while (index != -1 && index <= mStopIndex) {
            int highIndex = getHighOrLowPoint(true, index, count + 1);
            if (highIndex == index) {
                // Near the left edge there is no full window before the candle, so the forward
                // window alone accepts it.
                if (index - count >= mStartIndex) {
                    if (getHighOrLowPoint(true, index - count, count + 1) == index) {
                        mHighPositionList.add(index);
                    }
                } else {
                    mHighPositionList.add(highIndex);
                }
                index += count + 1;
            } else {
                index = highIndex;
            }
        }

        //找当前屏幕最低点
        index = getHighOrLowPoint(false, mStartIndex, count);
        while (index != -1 && index <= mStopIndex) {
            int lowIndex = getHighOrLowPoint(false, index, count + 1);
            if (lowIndex == index) {
                if (index - count >= mStartIndex) {
                    if (getHighOrLowPoint(false, index - count, count + 1) == index) {
                        mLowPositionList.add(index);
                    }
                } else {
                    mLowPositionList.add(lowIndex);
                }
                index += count + 1;
            } else {
                index = lowIndex;
            }
        }
    }

    /**
     * 获取最高或者最低索引
     *
     * @param flag               true 获取最高点，false 获取最低点
     * @param startIndex         开始索引
     * @param calculateDataCount 计算数量
     * @return 最大值或者最小值索引
     */
    private int getHighOrLowPoint(boolean flag, int startIndex, int calculateDataCount) {
        // Returns the index of the highest high or lowest low in calculateDataCount candles from
        // startIndex, stopping at the last visible candle, or -1 when start is left of the visible
        // range. A value of 0 means "not yet seeded", so the first non-null candle seeds it. Ties
        // keep the earlier index.
        if (startIndex < mStartIndex) {
            return -1;
        }
        double value = 0;
        int index = startIndex;
        for (int i = startIndex; i < startIndex + calculateDataCount; i++) {
            if (i > mStopIndex) {
                return index;
            }

            HisQuoteData quoteData = (HisQuoteData) getItem(i);
            if (quoteData == null) {
                continue;
            }

            if (value == 0) {
                value = flag ? quoteData.getHighPrice() : quoteData.getLowPrice();
            }

            if (flag) {
                if (quoteData.getHighPrice() > value) {
                    value = quoteData.getHighPrice();
                    index = i;
                }
            } else {
                if (quoteData.getLowPrice() < value) {
                    value = quoteData.getLowPrice();
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Besides the superclass reset, closes the popup, pulls the scroll back into range,
     * republishes the area-count bounds and drops the cached analysis wrappers.
     */
    @Override
    public void resetView() {
        super.resetView();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        checkKLinePosition();
        sendMoveAreaCountLineMsg(mAreaLeftX, mAreaRightX);
        mStoreAnalysisLines.clear();
    }

    /**
     * Dismissing the popup clears the history-minute-tick flag in EsKLineData.
     */
    private void initPopupWindow() {
        mPopupWindow = new EsKLineHisTickPopUpWindow(this);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EsKLineData.getInstance().showHisMinTick(false);
            }
        });
    }

    private void openHisTickWindow() {
        //弹窗已显示、画线状态或快速下单时，不弹出历史分时窗口
        if (mPopupWindow.isShowing()) {return;}
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }
        if (EsKLineData.getInstance().isQuickTrade()) {
            return;
        }
        // The popup opens from the bottom of the window with the selected candle's data.
        HisQuoteData quoteData = (HisQuoteData) getItem(mSelectedIndex);
        if (quoteData != null) {
            mPopupWindow.updateData(quoteData);
            mPopupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Popup height: a fixed dimension plus everything below the main rect, covering the sub areas
     * and the date band.
     */
    public float getHisTicKViewHigh() {
        return getDimension(R.dimen.x296) + mHeight - mMainRect.bottom;
    }

    /**
     * History view disables scrolling, and drawCross then only records long presses.
     */
    public void setShowHisFlag(boolean flag) {
        mIsShowHis = flag;
        mScrollEnable = !flag;
    }

    @Override
    public int getStartIndex() {
        return mStartIndex;
    }

    /**
     * Moves the selection by type candles, clamped to the visible range, and redraws only down to
     * the main bottom.
     */
    public void changeIndex(int type) {
        mSelectedIndex += type;
        if (mSelectedIndex >= mStopIndex) {
            mSelectedIndex = mStopIndex;
        } else if (mSelectedIndex <= mStartIndex) {
            mSelectedIndex = mStartIndex;
        }
        invalidate(0, 0, (int) mWidth, mMainRect.bottom);
        updateHisMinView();
    }

    public void updateHisMinView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            HisQuoteData quoteData = (HisQuoteData) getItem(mSelectedIndex);
            if (quoteData != null) {
                mPopupWindow.updateData(quoteData);
            }
        }
    }

    /**
     * Returns −1 at the first visible candle, 1 at the last and 0 otherwise; when both are the
     * same candle, −1 is returned.
     */
    public int selectedIndexFlag() {
        if (mSelectedIndex == mStartIndex) {
            return -1;
        } else if (mSelectedIndex == mStopIndex) {
            return 1;
        }
        return 0;
    }

    public void updateHisView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.setAdapterData(false);
        }
    }

    /**
     * Returns the selected warning line's y and keeps it in step with its price. A negative stored
     * y means unset and is taken from the price, or from the main centre for a non-positive price.
     * After clamping to the main rect, the price follows y while touching; otherwise y follows the
     * price.
     */
    private int getSelectedLineY(DrawWarnLine line) {
        if (line == null) {
            return 0;
        }
        if (mSelectedLineY < 0) {
            if (line.getPrice() > 0) {
                mSelectedLineY = (float) getMainY(line.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
            }
        }

        if (mSelectedLineY < mMainRect.top) {
            mSelectedLineY = mMainRect.top;
        } else if (mSelectedLineY > mMainRect.bottom) {
            mSelectedLineY = mMainRect.bottom;
        }

        if (getMainValue(mSelectedLineY) != line.getPrice()) {
            if (mIsTouchDrawLine) {
                line.setPrice(getMainValue(mSelectedLineY));
            } else {
                mSelectedLineY = (float) getMainY(line.getPrice());
            }
        }

        return (int) mSelectedLineY;
    }

    /**
     * 获取选中画线在主图中的Y坐标，并与画线价格同步
     *
     * @param line 画线类
     * @return 画线的Y坐标，line 为空时返回0
     */
    private int getSelectedLineY(DrawLine line) {
        // Like the warning version, but a new line without a price gets the formatted price at the
        // main centre. Right after a drag ends, the price is formatted and y snapped to it, so the
        // line rests on a formatted price.
        if (line == null) {
            return 0;
        }
        if (mSelectedLineY < 0) {
            if (line.getPrice() > 0) {
                mSelectedLineY = (float) getMainY(line.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
                line.setPrice(getFormatDoublePrice(getMainValue(mSelectedLineY)));
            }

            return (int) mSelectedLineY;
        }

        if (mSelectedLineY < mMainRect.top) {
            mSelectedLineY = mMainRect.top;
        } else if (mSelectedLineY > mMainRect.bottom) {
            mSelectedLineY = mMainRect.bottom;
        }

        if (mIsMoveDrawLineUp) { //移动画线结束后，按格式化后的价格修正画线位置
            line.setPrice(getFormatDoublePrice(getMainValue(mSelectedLineY)));
            mSelectedLineY = (float) getMainY(line.getPrice());
            mIsMoveDrawLineUp = false;
        } else {
            if (mIsTouchDrawLine) {
                line.setPrice(getMainValue(mSelectedLineY));
            } else {
                mSelectedLineY = (float) getMainY(line.getPrice());
            }
        }
        return (int) mSelectedLineY;
    }

    /**
     * Routes a history update. With full-width data, a matching data type prepends header data and
     * type '\0' updates in place. In other cases with a matching type the data is reloaded.
     */
    public void updateHisData(char kLineDataType) {
        if (mDayAdapter == null) {
            return;
        }

        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();

        if (mDayAdapter.getCount() > 0) {
            if (isFullScreen()) {
                if (period.getKLineDataType() == kLineDataType) {
                    mDayAdapter.addHeaderData();
                    return;
                } else if (kLineDataType == '\0') {
                    mDayAdapter.updateData();
                    return;
                }
            }
        }

        if (period.getKLineDataType() == kLineDataType) {
            mDayAdapter.setData();
        }
    }

    /**
     * 更新适配器
     */
    public void updateAdapter() {
        if (mDayAdapter != null) {
            mDayAdapter.setData();
            checkKLinePosition();
        }
    }

    /**
     * Redraws only the main rect; before the first layout nothing is invalidated.
     */
    public void invalidateMainRect() {
        if (mMainRect != null) {
            invalidate(mMainRect);
        }
    }

    /**
     * When the popup shows the newest visible candle, it is refreshed with the new quote.
     */
    @Override
    public void setBetData() {
        super.setBetData();
        if (mPopupWindow != null && mPopupWindow.isShowing() && mSelectedIndex == mStopIndex) {
            mPopupWindow.updateData();
        }
    }

    /**
     * Bounds-checked access: out-of-range positions yield null instead of reaching the adapter.
     */
    @Override
    public HisQuoteData getAdapterHisQuoteData(int position) {
        if (mDayAdapter == null) {
            return null;
        }

        if (position < 0 || position >= mDayAdapter.getCount()) {
            return null;
        }

        return mDayAdapter.getItem(position);
    }

    @Override
    public KLineEntity getAdapterKLineEntity(int position) {
        if (mDayAdapter == null) {
            return null;
        }

        if (position < 0 || position >= mDayAdapter.getCount()) {
            return null;
        }

        return mDayAdapter.getEntityItem(position);
    }

    /**
     * Returns the text between the first strStart and the first strEnd, excluding both: "a[bc]d"
     * with "[" and "]" gives "bc". A missing marker gives an empty string.
     */
    public String subString(String str, String strStart, String strEnd) {
        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);

        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            return "";
        }
        if (strEndIndex < 0) {
            return "";
        }
        /* 开始截取 */
        return str.substring(strStartIndex, strEndIndex).substring(strStart.length());
    }

    /**
     * Stores the remaining seconds only for show types 'M' and 'H' and redraws; other periods keep
     * the old count.
     */
    public void updateTimeCount(long count) {
        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();
        if (period == null) {return;}

        if (period.getKLineShowType() != 'M' && period.getKLineShowType() != 'H') {
            return;
        }

        mTimeCount = count;
        invalidate();
    }

    public void updateDrawLinePriceByVolume(boolean sub) {
        changeDrawLineIndexByVolume(sub);
        DrawLine line = EsKLineData.getInstance().getSelectedLine();
        if (line != null) {
            mSelectedLineY = (float) getMainY(line.getPrice());
        }
        invalidateMainRect();
    }

    /**
     * Countdown requires remaining-time setting 2, plus either landscape or chart content setting
     * 6.
     */
    public boolean isShowCountDown() {
        int countdownCfg = EsSettingApi.getShowKlineRemainingTime();
        if (countdownCfg != 2) {
            return false;
        }

        return mIsLand || EsSettingApi.getChartOfferContent() == 6;
    }

    /**
     * Closing the popup also turns the crosshair off and ends the second move.
     */
    public void closeKlineHisMinView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            drawCross(false, mLongPressX, mLongPressY);
            stopSecondMove();
        }
    }

    /**
     * Settings can change while the window is hidden, so each time it becomes visible the
     * high/low, limit-line and countdown options are reread and the index keys reapplied. Each
     * flag is true only for setting value 2.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            mIsShowCountDown = isShowCountDown();
            mBandHighAndLowPriceRange = EsSettingApi.getBandHighAndLowPriceRange(mContext);
            mIsShowHighAndLow = EsSettingApi.getBandHighAndLowPrice(mContext) == 2;
            mIsShowLimitLine = EsSettingApi.getShowKlineLimitLine(mContext) == 2;
            refreshParams();
        }
    }

    /**
     * Applies keys changed elsewhere. The main key is applied only when one was applied before and
     * it differs. Volume and child visibility follow whether their key is "EMPTY", and their draws
     * are rebuilt when the key changed.
     */
    private void refreshParams() {
        String mainKey = EsKLineData.getInstance().getMainParamsKey();
        String volumeKey = isCareMode ? EsKLineData.getInstance().getVolumeChildParamsKey() : EsKLineData.getInstance().getVolumeParamsKey();
        String childKey = EsKLineData.getInstance().getChildParamsKey();

        if (mMainKey != null && !mMainKey.equals(mainKey)) {
            changeMainParam(mainKey);
        }

        mIsShowVolumn = !volumeKey.equals("EMPTY");
        if (!mVolumeKey.equals(volumeKey)) {
            changeVolumeParam(volumeKey);
        }

        mIsShowSub = !childKey.equals("EMPTY");
        if (!mChildKey.equals(childKey)) {
            changeChildParam(childKey);
        }

    }

    /**
     * Candles under one, two and three quarters of the width, leaving out the first and last data
     * items. With few candles, some slots are therefore dropped.
     */
    private List<Integer> getDayKlineCoordinateData() {
        List<Integer> indexList = new ArrayList<>();

        int index = indexOfTranslateX(xToTranslateX(mWidth / 4f));
        if (index != 0 && index != mItemCount - 1) {
            indexList.add(index);
        }
        index = indexOfTranslateX(xToTranslateX(mWidth / 4f * 2));
        if (index != 0 && index != mItemCount - 1) {
            indexList.add(index);
        }
        index = indexOfTranslateX(xToTranslateX(mWidth / 4f * 3));
        if (index != 0 && index != mItemCount - 1) {
            indexList.add(index);
        }

        return indexList;
    }

    /**
     * Initial area-count bounds at one and two thirds of the width. If the left bound lands on
     * candle 0 and that candle lies right of the one-third point, the range becomes the larger
     * candidate through the last candle.
     */
    private Integer[] getAreaCountX() {
        Integer[] countX = new Integer[2];
        countX[0] = indexOfTranslateX(xToTranslateX(mWidth / 3f));
        countX[1] = indexOfTranslateX(xToTranslateX(mWidth / 3f * 2));
        if (countX[0] == 0) {
            if (getX(countX[0]) > xToTranslateX(mWidth / 3f)) {
                countX[0] = Math.max(countX[0], countX[1]);
                countX[1] = mItemCount - 1;
            }
        }

        return countX;
    }

    public void clearData() {
        if (mDayAdapter != null) {
            mDayAdapter.clearData();
        }
    }
}
