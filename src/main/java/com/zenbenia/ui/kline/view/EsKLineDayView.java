package com.zenbenia.ui.kline.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.kline.draw.BarDraw;
import com.zenbenia.ui.kline.draw.CloseDraw;
import com.zenbenia.ui.kline.draw.IKLineDraw;
import com.zenbenia.ui.kline.draw.MainDraw;
import com.zenbenia.ui.kline.draw.TowerDraw;
import com.zenbenia.ui.kline.line.EsILine;
import com.zenbenia.ui.quote.chosen.view.EsKLineIndexBaseView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.dialog.EsKLineIndexSwitchDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Day K-line chart with a main area plus volume and child index areas. It is fed by
 * KLineDayAdapter and uses a dialog to switch the form and the indices.
 */
public class EsKLineDayView extends EsKLineIndexBaseView {

    private static final String TAG = "EsKLineDayView";

    /**
     * 主视图、副图和成交量高度比例
     */
    private float mMainHeightRadio;
    private float mVolumeHeightRadio;
    private float mChildHeightRadio;

    protected Rect mMainRect;
    protected Rect mVolumeRect;
    protected Rect mChildRect;

    private Context mContext;
    private QuoteBetData mBetData = EsKLineData.getInstance().getBetData();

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
    /**
     * 网格的画笔
     */
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
    /**
     * 成本价格的小框画笔
     */
    protected Paint mCostPriceRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 成本价格的文本画笔
     */
    protected Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 动态计算的文本的画笔
     */
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 标注极大值的画笔
     */
    protected Paint mHighPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 标注极小值的画笔
     */
    protected Paint mLowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 选择线画笔
     */
    protected Paint mSelectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 支撑位画笔
     */
    protected Paint mSupportLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 压力位画笔
     */
    protected Paint mResistanceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 枢轴画笔
     */
    protected Paint mPivotLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTimeCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLastTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mIndexKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint mRemoveBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint mIntervalDaysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint mIntervalCurrentDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint mTipsBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTipsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint mAreaCountBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAreaCountRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAreaCountTimeRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint mYellowBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 一个单元的价格
     */
    private double mVolumeUnitY = 1.0;
    private double mPositionUnitY = 1.0;
    private double mChildUnitY = 1.0;

    /**
     * 网格个数
     */
    private int mGridRows = 4;
    private int mGridColumns = 4;
    /**
     * 选择线的位置
     */
    private int mSelectedIndex = 0;
    /**
     * 视图中开始的index
     */
    private int mStartIndex = 0;
    /**
     * 视图中结束的index
     */
    private int mStopIndex = 0;
    /**
     * 折线图高低的位置
     * */
    private final List<Integer> mHighPositionList = new ArrayList<>();
    /**
     * 折线图高低的位置
     * */
    private final List<Integer> mLowPositionList = new ArrayList<>();

    private final List<Long> mTradeDateList = new ArrayList<>();

    private long mTimeCount = -1;

    private int mHighPosition = 0;
    private int mLowPosition = 0;

    private Rect mMainIndexRect = null;
    private Rect mVolumeIndexRect = null;
    private Rect mChildIndexRect = null;

    /**
     * 文本左边界的padding
     */
    private float mTextLeftPadding;

    protected int mScrollX = 0;

    private float mTranslateX = 0.f;
    /**
     * 缩放比例
     */
    protected float mScaleXMin = 0.08f, mScaleX = 1f, mScaleXMax = 8f;
    private float mStartPadding, mPointWidth, mRightIndexLineWidth, mTriangleBottomWidth,
            mRightPadding, mTipsWidth;
    private float mMainTopPadding;
    private double mUpLimitPrice;
    private double mDownLimitPrice;
    private float mMainPaddingRadio = 1f / 15;
    private long mLastDate;

    private float mDataLen;
    private float mDataWidth;
    private boolean mCanMoveOver;

    private boolean mIsInitiativeScrolling = false;

    protected ValueAnimator mValueAnimator;

    private float mBottomPadding;
    private float mChildTopPadding;
    private float mTopPadding;
    /**
     * 动画时长
     */
    private static final long ANIMATION_DURATION = 1000L;

    private double mVolumeMaxValue;
    private double mVolumeMinValue;
    private double mPositionMaxValue;
    private double mPositionMinValue;
    private double mChildMaxValue;
    private double mChildMinValue;

    private Rect mBottomTimeRect;
    private boolean mIsShowCountDown = true;
    private boolean mDrawMovingLastPrice = false;
    private boolean mIsShowMain = false;
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;

    private boolean mIsShowEmpty = false;

    private boolean mIsShowHighAndLow;
    private boolean mIsShowHis;
    private boolean mIsShowLimitLine;

    private float mButtonLeft = 0;
    private float mButtonRight = 0;
    private float mButtonTop = 0;
    private float mButtonBottom = 0;

    private boolean isCareMode = false;
    private String mFormKey;

    private IKLineDraw mBaseViewDraw;
    private MainDraw mBaseMainDraw;
    private IKLineDraw mMainDraw;
    private IKLineDraw mVolumeDraw;
    private IKLineDraw mChildDraw;

    private int mBandHighAndLowPriceRange;

    private boolean isRefreshing;

    private EsKLineHisTickPopUpWindow mPopupWindow;

    private EsILine mSelectAnalysisLine;
    private int mAnalysisMoveDot = -1;
    private boolean mIsAnalysisMoveAll = false;
    private float mAnalysisStartX = -1.0F;
    private float mAnalysisStartY = -1.0F;
    private List<EsILine> mStoreAnalysisLines = new ArrayList<>();

    private int mAreaAllNum = 0;
    private int mAreaLeftX = -1;
    private int mAreaRightX = -1;
    private int mAreaSelectLine = 1;
    private int mTouchInAreaPosition = -1;
    private int mTouchInAreaOffset = 0;
    private int mAreaCountNum = 0;

    public EsKLineDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKLineDayView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors end here, so init runs exactly once per view.
     */
    public EsKLineDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    KLineDayAdapter mDayAdapter;

    /**
     * Order matters here. mContext is set first because initFormDraw builds draws from it.
     * isCareMode is read before initIndexData, which folds the areas by it. The adapter must exist
     * before initDraw, which may call calculateData on it. The dialog comes last because it
     * preselects mFormKey and mMainKey, which initDraw sets.
     */
    private void init(Context context) {
        mContext = context;

        // Care mode is on only when the elderly setting equals 1.
        isCareMode = EsSettingApi.getSystemElderlyOriented() == 1;

        initIndexData();
        setWillNotDraw(false);
        mDayAdapter = new KLineDayAdapter();
        setAdapter(mDayAdapter);
        mBetData = EsKLineData.getInstance().getBetData();
        mGridRows = 4;
        mGridColumns = 4;
        // Relative heights of the main, volume and child areas, in a 3 : 1 : 1 ratio.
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
        // Restores the saved zoom and hands it to the adapter, so view and adapter start at the
        // same scale.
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

        // The animator runs a fraction from 0 to 1.
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        initPopupWindow();

        initDrawLineValue();
        initIndexSwitchDialog();
    }

    /**
     * Reapplies the form from settings only when three things hold: the latest-source flag is on,
     * a form is already set, and the stored form differs from it. Otherwise the current draw is
     * kept.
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
     * Decides which of the main, volume and child areas are shown, from the common index lists
     * kept in settings.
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
        // In landscape the child area shows when swing or turnover indices are selected. In
        // portrait it shows only for swing.
        if (EsKLineData.getInstance().isLand()) {
            mIsShowSub = !listSwing.isEmpty() || !listTurnOver.isEmpty();
        } else {
            mIsShowSub = !listSwing.isEmpty();
        }

        // In care mode the child area is merged into the volume area. Volume shows if either area
        // was on, and the child area is never shown.
        if (isCareMode) {
            mIsShowVolumn = mIsShowVolumn || mIsShowSub;
            mIsShowSub = false;
        }

        // The volume flag is published after the care-mode merge, so EsKLineData sees the final
        // value.
        EsKLineData.getInstance().setIsHasVolumeInParamConfig(mIsShowVolumn);
    }

    private void initDraw(){

        String formKey = EsSettingApi.getKLineFormSelected();
        initFormDraw(formKey);
        // Marks settings as the form source, so refreshFormIndex follows them until the dialog
        // picks a form.
        EsSettingApi.setKLineFormLatestSource(true);

        String mainKey = EsKLineData.getInstance().getMainParamsKey();
        if (mainKey.equals("EMPTY")) {
            mIsShowEmpty = true;
        }
        // With the EMPTY key the main draw is still built from the previous key, so the main area
        // always has a draw object. If the previous key is EMPTY too, the adapter calculates with
        // "EMPTY".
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

        if (mIsShowMain && !mIsShowEmpty && EsKLineData.getInstance().getMainParamsKey() == null) {
            changeMainParam(null);
        }

        if (mIsShowVolumn) {
            String volumeKey = EsKLineData.getInstance().getVolumeParamsKey();
            // Care mode reads the volume-child key because initIndexData folded the child area
            // into the volume area.
            if (isCareMode) {
                volumeKey = EsKLineData.getInstance().getVolumeChildParamsKey();
            }

            // An EMPTY key is passed on as null rather than used to build a draw.
            if (!volumeKey.equals("EMPTY")) {
                setVolDraw(volumeKey);
            } else {
                changeVolumeParam(null);
            }

        }

        // The child area is set up only when initIndexData left it shown, which never happens in
        // care mode.
        if (mIsShowSub) {
            String childKey = EsKLineData.getInstance().getChildParamsKey();
            if (!childKey.equals("EMPTY")) {
                setChildDraw(childKey);
            } else {
                changeChildParam(null);
            }
        }
    }

    private String mMainKey;
    /**
     * The volume and child keys start as EMPTY, and the dialog preselects whatever they hold.
     */
    private String mVolumeKey = "EMPTY";
    private String mChildKey = "EMPTY";
    /**
     * Any key other than CLOSE, TOWER or BAR gets the default MainDraw. Afterwards mBaseViewDraw
     * always refers to the same object as mBaseMainDraw.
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
     * Copies the current form and index keys into the dialog so it opens with them selected.
     * mFormKey and mMainKey must be set before this runs.
     */
    private void setIndexDialogPick(){
        mIndexSwitchDialog.setFormSelectedIndex(mFormKey);
        mIndexSwitchDialog.setMorSelectedIndex(mMainKey);
        mIndexSwitchDialog.setTurnOverSelectedIndex(mVolumeKey);
        mIndexSwitchDialog.setSwingSelectedIndex(mChildKey);
    }

    private void initIndexSwitchDialog() {
        mIndexSwitchDialog = new EsKLineIndexSwitchDialog(getContext());
        setIndexDialogPick();
        // position: 0 form, 1 main index, 2 child index, 3 volume index
        mIndexSwitchDialog.setItemClickListener((dialogPosition, key) -> {

            switch (dialogPosition) {
                case 0:
                    initFormDraw(key);
                    // Clearing the flag makes refreshFormIndex ignore the form saved in settings,
                    // so a form picked here is not replaced on the next refresh.
                    EsSettingApi.setKLineFormLatestSource(false);
                    setBaseMainDrawColor();
                    setBaseDrawStyle();
                    invalidateMainRect();
                    break;
                case 1:
                    // Each index pick is stored in EsKLineData and saved before the area is
                    // rebuilt, so the stored key and the shown index stay the same.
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



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
        if (EsKLineData.getInstance().isLand()) {
            // In landscape the height is cut by one x3 dimension.
            mHeight = mHeight - getDimension(R.dimen.x3);
        }
        // This second call is the one that takes effect. In landscape the view therefore reports
        // the reduced height, and preCalculateDrawLineValue runs only after mWidth and mHeight are
        // final.
        setMeasuredDimension((int) mWidth, (int) mHeight);
        preCalculateDrawLineValue();
    }

}
