/*
 * Shows a two-sided table: a header row and a vertical RecyclerView of rows. Each row has a left
 * group and a right group of horizontally movable columns, with a strike-price sort column between
 * them. Horizontal drags are intercepted and turned into mirrored scrolls: the left header and
 * left rows move one way while the right header and right rows move the other way. The resulting
 * offset is kept in mFixX and pushed to the adapter. The header data setters and setSortListener
 * must run before setAdapter, because setAdapter builds the views from mTitleList and
 * mBodyItemWidth. Row refreshes that arrive during scrolling are skipped or cached, and a long
 * press opens a popup that blocks sliding until it is dismissed.
 */
package com.zenbenia.ui.option;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsIntentHelper;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.EsTradeOrderInsertUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.layout.FlingLinearLayout;
import com.zenbenia.ui.widget.popup.EsMultiSelectPopupWindow;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * EsOptionRecyclerView
 * 功能： 期权合约列表视图
 */
@SuppressWarnings("unused")
public class EsOptionRecyclerView extends RelativeLayout
        implements FlingLinearLayout.LinearLayoutFlingListener, EsOptionAdapter.OnLongClickListener {

    private static final String TAG = "EsOptionRecyclerView";

    /**
     * Supplies the rows and the lists of left and right movable views that every scroll helper
     * moves; it also receives the offset and the display mode.
     */
    private EsOptionAdapter mAdapter;
    private int mBodyItemHeight; //行情列表单项高度
    private final int mMoveOffsetX = 0; //滑动距离
    /**
     * Horizontal travel in raw pixels, measured from mStartX, that a move must exceed before it is
     * intercepted or applied.
     */
    private final int mTriggerMoveDis = 30; //触发滑动的最小距离
    private int mMiddleViewWidth;
    /**
     * Stays 0 until the first ACTION_DOWN after layout, when saveSingleListWidth fills it from the
     * measured header widths; getMaxSlideX and checkCurrentPosition depend on it.
     */
    private int mSingleListWidth; //单个列表的宽度
    private EsOptionSortView.EsOptionSortViewListener mSortListener;
    private VelocityTracker mVelocityTracker;
    private int mHeaderViewHeight;
    /**
     * Both velocities come from ViewConfiguration in pixels per second; the maximum caps the
     * tracker and the minimum decides whether a lift starts a fling.
     */
    private final int mMaximumVelocity;
    private final int mMinimumVelocity;

    private RecyclerView mRecyclerView;
    private FlingLinearLayout mLeftTitleLayout;
    private FlingLinearLayout mRightTitleLayout;

    Activity mActivity;
    private OnScrollListener mScrollListener;

    /**
     * Holds one of the SLIDE_* constants; it is decided once on ACTION_DOWN and used for the whole
     * gesture.
     */
    private int mSlideArea;
    /**
     * Current shared horizontal offset; it is pushed to the adapter through setFixX and passed to
     * FlingLinearLayout.start when a fling begins.
     */
    private int mFixX;
    /**
     * Cached sum of mBodyItemWidth, where 0 means not yet computed; updateHeader resets it so new
     * widths are summed again.
     */
    private int mScrollTotalWidth;
    /**
     * X of the last touch point applied, so each ACTION_MOVE scrolls only by the change since the
     * previous one.
     */
    private float mStartX = 0;

    //左边滑动Layout集合
    private List<View> mLeftMoveViewList;
    //右边滑动Layout集合
    private List<View> mRightMoveViewList;
    //头部Item数据数据
    private List<String> mTitleList;
    //头部Item宽度集合
    private List<Integer> mBodyItemWidth;
    // 期权标题头显示模式 1代表看涨看跌  2 看涨  3 看跌
    private int mOptionModel;
    private final Context context;
    /**
     * Row positions changed while scrolling; a set, so repeated changes to one row replay once.
     */
    private final Set<Integer> mRefreshCache;

    //是否能滑动
    boolean canSurfaceSlide = true;

    public EsOptionRecyclerView(Context context) {
        this(context, null);
    }

    public EsOptionRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds no child views; these are created only when setAdapter calls initView.
     */
    public EsOptionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshCache = new HashSet<>();
        this.context = context;
        mOptionModel = 1;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Appends the header above the list without removing earlier children, so a rebuild has to go
     * through updateHeader, which clears the children first.
     */
    private void initView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(createHeadLayout());
        linearLayout.addView(createMoveRecyclerView());
        addView(linearLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSortListener(EsOptionSortView.EsOptionSortViewListener sortListener) {
        mSortListener = sortListener;
    }

    /**
     * 生成期权RecyclerView的头部视图
     */
    public View createHeadLayout() {
        LinearLayout headerLayout = new LinearLayout(getContext());
        EsSkinEngine.getInstance().setBackgroundColor(headerLayout,
                R.color.es_theme_color_bg_option_header_color);

        //看涨期权头部标题放到左边
        mLeftTitleLayout = new FlingLinearLayout(getContext());
        // Each left title is inserted at index 0, which mirrors the order: titles A, B, C appear
        // as C B A | strike | A B C, so matching columns sit next to the middle.
        for (int index = 0; index < mTitleList.size(); index++) {
            addListLeftHeaderTextView(mTitleList.get(index), mBodyItemWidth.get(index), mLeftTitleLayout);
        }
        mLeftTitleLayout.setListener(this);
        // END gravity keeps the left columns against the middle column, which is how the mirrored
        // layout lines up with the right side.
        mLeftTitleLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);             //头部靠右对齐
        // Both side layouts get identical MATCH_PARENT and weight-1 params, so they split the
        // width beside the middle column equally.
        mLeftTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, mHeaderViewHeight, 1));
        headerLayout.addView(mLeftTitleLayout);

        //添加行情中间布局
        final LinearLayout headerMiddleLayout = new LinearLayout(getContext());
        // The middle column is a sort control for strike price rather than a plain title.
        addListMiddleHeaderTextView(mMiddleViewWidth, headerMiddleLayout);
        headerMiddleLayout.setGravity(Gravity.CENTER);

        headerMiddleLayout.setLayoutParams(new LinearLayout.LayoutParams(
                mMiddleViewWidth, mHeaderViewHeight));
        headerLayout.addView(headerMiddleLayout);

        //看跌期权头部标题放到右边
        mRightTitleLayout = new FlingLinearLayout(getContext());
        mRightTitleLayout.setOtherFlingLinearLayout(mLeftTitleLayout);
        for (int index = 0; index < mTitleList.size(); index++) {
            addListRightHeaderTextView(mTitleList.get(index), mBodyItemWidth.get(index), mRightTitleLayout);
        }
        mRightTitleLayout.setListener(this);
        mRightTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, mHeaderViewHeight, 1));
        headerLayout.addView(mRightTitleLayout);

        return headerLayout;
    }

    /**
     * The item animator is removed so change notifications rebind rows in place without animating
     * them.
     */
    private View createMoveRecyclerView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //加入行情数据,设置新的Adapter
        if (mAdapter != null && mAdapter instanceof EsOptionAdapter) {

            mAdapter.setItemViewWidth(mBodyItemWidth);
            mRecyclerView.setAdapter(mAdapter);

            mLeftMoveViewList = mAdapter.getLeftMoveViewList();
            mRightMoveViewList = mAdapter.getRightMoveViewList();
        }
        // The listener is told true only when vertical scrolling goes idle; scrollOver reports
        // false when a horizontal fling finishes.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mScrollListener != null) {
                        mScrollListener.scrollStateChanged(true);
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        relativeLayout.addView(mRecyclerView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return relativeLayout;
    }

    /**
     * The adapter's long clicks are routed to onLongClick here, and initView runs right after, so
     * the header data and sort listener must already be set.
     */
    public void setAdapter(Activity activity, EsOptionAdapter adapter) {
        mActivity = activity;
        mAdapter = adapter;
        mAdapter.setLongClickListener(this);

        initView();
    }

    public EsOptionAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The new header layouts start with scrollX 0, so markFixX resets mFixX to 0 and pushes that
     * to the adapter; the cached total width is cleared so changed widths take effect.
     */
    public void updateHeader() {
        removeAllViews();
        initView();
        markFixX();
        mScrollTotalWidth = 0;
    }

    /**
     * 添加中间"行情 商品"显示的头部视图
     *
     * @param width  头部item长度
     * @param parent 装Item容器
     */
    private void addListMiddleHeaderTextView(int width, LinearLayout parent) {

        EsOptionSortView esOptionSortView = new EsOptionSortView(getContext());
        esOptionSortView.setIsIncrease(EsSPHelper.getOptionDefaultStrikeIncrease(mActivity));
        esOptionSortView.setName(getResources().getString(R.string.es_fragment_option_strike_price));
        esOptionSortView.setListener(mSortListener);

        parent.addView(esOptionSortView, 0,
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Insertion at index 0 produces the reversed order of the left header; the right variant
     * appends instead.
     */
    private void addListLeftHeaderTextView(String text, int width, LinearLayout parent) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        //设置标题字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.
                getInstance().getDimenSize(R.dimen.x40));

        EsSkinEngine.getInstance().setTextColor(textView,
                R.color.es_theme_color_text_option_heard_color);
        parent.addView(textView, 0,
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addListRightHeaderTextView(String text, int width, LinearLayout parent) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        //设置标题字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.
                getInstance().getDimenSize(R.dimen.x40));
        EsSkinEngine.getInstance().setTextColor(textView,
                R.color.es_theme_color_text_option_heard_color);
        parent.addView(textView,
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示组合title及对应其条目
     * mOptionModel == 1         显示看涨看跌视图
     * mOptionModel == 2,3       显示看涨或看跌视图
     */

    private void showTitleAndBodyList() {
        switch (mOptionModel) {
            case 1:
                mLeftTitleLayout.setVisibility(VISIBLE);
                mRightTitleLayout.setVisibility(VISIBLE);
                for (View v : mLeftMoveViewList) {
                    v.setVisibility(VISIBLE);
                }

                for (View v : mRightMoveViewList) {
                    v.setVisibility(VISIBLE);
                }
                break;

            case 2:
                mLeftTitleLayout.setVisibility(VISIBLE);
                mRightTitleLayout.setVisibility(GONE);

                for (View v : mLeftMoveViewList) {
                    v.setVisibility(VISIBLE);
                }

                for (View v : mRightMoveViewList) {
                    v.setVisibility(GONE);
                }
                break;

            case 3:
                mLeftTitleLayout.setVisibility(GONE);
                mRightTitleLayout.setVisibility(VISIBLE);

                for (View v : mLeftMoveViewList) {
                    v.setVisibility(GONE);
                }

                for (View v : mRightMoveViewList) {
                    v.setVisibility(VISIBLE);
                }
                break;
        }

        //检查当前位置是否越界
        checkCurrentPosition();
    }

    /**
     * 保存单个行情列表宽度
     * 左侧宽度为0时 mSingleListWidth = 右侧宽度 / 2
     * 右侧宽度为0时 mSingleListWidth = 左侧宽度 / 2
     * 否则 mSingleListWidth = 左侧宽度
     */
    private void saveSingleListWidth() {
        if (mSingleListWidth == 0) {
            int leftLayoutWith = mLeftTitleLayout.getWidth();
            int rightLayoutWidth = mRightTitleLayout.getWidth();

            //左侧没有宽度才取右侧的宽度
            if (leftLayoutWith == 0) {
                mSingleListWidth = rightLayoutWidth / 2;
            } else if (rightLayoutWidth == 0) {
                //右侧没有宽度才取左侧的宽度
                mSingleListWidth = leftLayoutWith / 2;
            } else {
                mSingleListWidth = leftLayoutWith;
            }
        }
    }

    /**
     * 只允许左右滑动不允许上下滑动
     * 使用拦截事件保证上下滑动的兼容问题
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSurfaceSlide) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new finger stops any running fling on the headers and on every row before the
                // new gesture is measured.
                mStartX = ev.getX();

                //遇到手指 关闭滑动
                mLeftTitleLayout.stop();
                mRightTitleLayout.stop();

                if (mLeftMoveViewList != null && mRightMoveViewList != null) {
                    //手指的关闭所有的任务
                    for (int i = 0; i < mLeftMoveViewList.size(); i++) {
                        ((FlingLinearLayout) mLeftMoveViewList.get(i)).stop();
                    }

                    for (int i = 0; i < mRightMoveViewList.size(); i++) {
                        ((FlingLinearLayout) mRightMoveViewList.get(i)).stop();
                    }
                }

                //判定 滑动区域  并且保存
                mSlideArea = touchInSlideArea(ev.getX());
                //保存单个行情列表宽度
                saveSingleListWidth();
                break;

            case MotionEvent.ACTION_MOVE:
                //只允许左右滑动
                //并且触发滑动的距离约定了一个范围大小
                int moveDis = (int) Math.abs(ev.getX() - mStartX);
                return moveDis > mTriggerMoveDis;

            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Example: widths 200, 200 and 300 give 700, which is then cached; if all widths are zero the
     * sum is recomputed on every call.
     */
    public int bodyTitleTotalWidth() {
        if (mScrollTotalWidth == 0) {
            for (int index = 0; index < mBodyItemWidth.size(); index++) {
                mScrollTotalWidth += mBodyItemWidth.get(index);
            }
        }
        return mScrollTotalWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSurfaceSlide) {
            return true;
        }

        // One tracker lives per gesture; it is obtained lazily here and recycled on ACTION_UP.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(ev);
        //最大可滑动距离
        int topAndTailWidth = getMaxSlideX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN makes later moves of the same gesture arrive here when no
                // child took the down event.
                return true;

            case MotionEvent.ACTION_MOVE:
                //滑动距离是否大于滑动约定的距离
                int moveDis = (int)Math.abs(ev.getX() - mStartX);
                if (moveDis > mTriggerMoveDis) {
                    // A drag that started on the middle column is consumed but moves nothing.
                    if (mSlideArea == SLIDE_NOT_IN_AREA) {
                        return true;
                    }

                    // Signed change since the last applied point; the left and right layouts are
                    // always moved by opposite amounts so the two sides stay mirrored.
                    int moveDistance = (int) (ev.getX() - mStartX); //计算滑动距离
                    int leftLayoutScrollX = mLeftTitleLayout.getScrollX(); //计算左边布局已经滑动的距离
                    int rightLayoutScrollX = mRightTitleLayout.getScrollX(); //计算右边布局已经滑动的距离
                    Log.d(TAG, "mSlideArea值: " + mSlideArea);

                    //向右滑动处理：滑动距离取正值
                    if (moveDistance > 0) {

                        //在左边界面滑动
                        if (mSlideArea == SLIDE_IN_LEFT_AREA) {
                            // Example: width 500, scrollX -100, move 50 gives 650; below a 700
                            // total it scrolls by 50, otherwise both sides snap to the maximum
                            // slide.
                            int leftLayoutPreMoveDis = mLeftTitleLayout.getWidth() - leftLayoutScrollX + moveDistance;
                            if (leftLayoutPreMoveDis >= bodyTitleTotalWidth()) {
                                Log.d(TAG, "向右滑动 左侧已滑到底: ");
                                leftScrollTo(-topAndTailWidth, 0);
                                rightScrollTo(topAndTailWidth, 0);
                            } else {
                                Log.d(TAG, "向右滑动 左界面: " + moveDistance);
                                leftScrollBy(-moveDistance, 0);
                                rightScrollBy(moveDistance, 0);
                            }
                            //右边界面已经滑动到最左边，不滑动
                        } else {
                            // The right side's scrollX at 0 or below means it is at its start, so
                            // both sides snap back to 0.
                            if (rightLayoutScrollX <= 0) {
                                Log.d(TAG, "向右滑动 右侧已滑到底: ");
                                leftScrollTo(0, 0);
                                rightScrollTo(0, 0);
                            } else {
                                Log.d(TAG, "向右滑动 右界面: " + moveDistance);
                                leftScrollBy(moveDistance, 0);
                                rightScrollBy(-moveDistance, 0);
                            }
                        }
                    }

                    //向左滑动处理：滑动距离为负值
                    if (moveDistance < 0) {
                        //左边界面已经滑动到最左边，不滑动
                        if (mSlideArea == SLIDE_IN_LEFT_AREA) {
                            // The left side's scrollX at 0 or above means it is at its start, so
                            // both sides are pinned to 0.
                            if (leftLayoutScrollX >= 0) {
                                Log.d(TAG, "向左滑动 左侧已滑到底: ");
                                leftScrollTo(0, 0);
                                rightScrollTo(0, 0);
                            } else {
                                Log.d(TAG, "向左滑动 左界面: " + moveDistance);
                                leftScrollBy(-moveDistance, 0);
                                rightScrollBy(moveDistance, 0);
                            }

                            //在右边界面滑动
                        } else {
                            // moveDistance is negative here, so it adds: scrollX 100, width 500
                            // and move -80 give 680, which is compared against the total column
                            // width.
                            int rightLayoutPreMoveDis = rightLayoutScrollX + mRightTitleLayout.getWidth() - moveDistance;
                            if (rightLayoutPreMoveDis >= bodyTitleTotalWidth()) {
                                Log.d(TAG, "向左滑动 右侧已滑到底: ");
                                leftScrollTo(-topAndTailWidth, 0);
                                rightScrollTo(topAndTailWidth, 0);
                            } else {
                                Log.d(TAG, "向左滑动 右界面: " + moveDistance);
                                leftScrollBy(moveDistance, 0);
                                rightScrollBy(-moveDistance, 0);
                            }
                        }
                    }

                    // Resetting the start point makes the next move incremental, and markFixX
                    // publishes the new offset to the adapter.
                    mStartX = ev.getX();
                    markFixX();
                }
                break;

            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, capped at the system maximum, to compare
                // with mMinimumVelocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int xVelocity = (int)mVelocityTracker.getXVelocity();

                if (Math.abs(xVelocity) > mMinimumVelocity) {
                    if (mSlideArea == SLIDE_NOT_IN_AREA) {
                        return true;
                    }
                    // The sign is flipped for the left area because the left side moves opposite
                    // to the finger's effect on the right side.
                    if (mSlideArea == SLIDE_IN_LEFT_AREA) {
                        xVelocity = -xVelocity;
                    }

                    // The fling is started only on the right header and the right rows, with mFixX
                    // and the maximum slide as arguments.
                    mRightTitleLayout.start(mFixX, xVelocity, mFixX, topAndTailWidth);
                    if (mRightMoveViewList != null) {
                        for (int i = 0; i < mRightMoveViewList.size(); i++) {
                            FlingLinearLayout linearLayout = (FlingLinearLayout) mRightMoveViewList.get(i);
                            linearLayout.start(mFixX, xVelocity, mFixX, topAndTailWidth);
                        }
                    }
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                markFixX();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * In mode 2 the right side is GONE, so the offset is read from the left header and negated;
     * since the sides mirror, this gives the same sign as the right side's scrollX.
     */
    private void markFixX() {
        if (mOptionModel == 2) {
            mFixX = -mLeftTitleLayout.getScrollX();
        } else {
            mFixX = mRightTitleLayout.getScrollX();
        }
        mAdapter.setFixX(mFixX);
    }

    /**
     * Example: total 1200 and single width 400 give 800 in mode 1 and 400 in modes 2 and 3.
     */
    private int getMaxSlideX() {
        return mOptionModel == 1 ? bodyTitleTotalWidth() - mSingleListWidth :
                bodyTitleTotalWidth() - mSingleListWidth * 2;
    }

    /**
     * 检查当前位置是否越界
     * 当切换显示模式时，需要检查当前滑动的位置是否超出了新的宽度
     * 当是看涨看跌视图时超出了 则按右边显示就行
     * 当是看涨或看跌视图时超出了 则按右边滑动时最大位置显示
     */
    private void checkCurrentPosition() {

        //左右滑动的位置大于总的数据宽度 - 两个单位的大小
        //表示已经滑动到看涨看跌中间 位置
        if (Math.abs(mFixX) > bodyTitleTotalWidth() - mSingleListWidth * 2) {

            //最大可滑动距离
            int showWidth = getMaxSlideX();

            if (mOptionModel != 1) {
                leftScrollTo(-showWidth, 0);
                rightScrollTo(showWidth, 0);
                //保存偏移位置
                markFixX();
            }
        }
    }

    /**
     * 左边布局滑动到指定位置
     */
    private void leftScrollTo(int x, int y) {
        mLeftTitleLayout.scrollTo(x, y);
        if (mLeftMoveViewList != null) {
            for (int index = 0; index < mLeftMoveViewList.size(); index++) {
                mLeftMoveViewList.get(index).scrollTo(x, y);
            }
        }
    }

    private void leftScrollBy(int x, int y) {
        mLeftTitleLayout.scrollBy(x, y);
        if (mLeftMoveViewList != null) {
            for (int index = 0; index < mLeftMoveViewList.size(); index++) {
                mLeftMoveViewList.get(index).scrollBy(x, y);
            }
        }
    }

    /**
     * 右边布局滑动到指定位置
     */
    private void rightScrollTo(int x, int y) {
        mRightTitleLayout.scrollTo(x, y);
        if (mRightMoveViewList != null) {
            for (int index = 0; index < mRightMoveViewList.size(); index++) {
                mRightMoveViewList.get(index).scrollTo(x, y);
            }
        }
    }

    private void rightScrollBy(int x, int y) {
        mRightTitleLayout.scrollBy(x, y);
        if (mRightMoveViewList != null) {
            for (int index = 0; index < mRightMoveViewList.size(); index++) {
                mRightMoveViewList.get(index).scrollBy(x, y);
            }
        }
    }

    private static final int SLIDE_NOT_IN_AREA = 0;
    private static final int SLIDE_IN_LEFT_AREA = 1;  //在左边滑动的区域
    private static final int SLIDE_IN_RIGHT_AREA = 2; //在右边滑动的区域

    /**
     * 对应点击的是那个滑动区域
     *
     * @param x 点击的x轴
     */
    private int touchInSlideArea(float x) {
        int area = SLIDE_NOT_IN_AREA;
        if (mOptionModel == 1) {
            //向左滑动列表的X点
            if (x < mLeftTitleLayout.getWidth()) {
                area = SLIDE_IN_LEFT_AREA;
            } else if (x > mLeftTitleLayout.getWidth() + mMiddleViewWidth) {
                //向右滑动列表的X点
                area = SLIDE_IN_RIGHT_AREA;
            }
        } else if (mOptionModel == 2) {
            if (x < mLeftTitleLayout.getWidth()) {
                area = SLIDE_IN_LEFT_AREA;
            }
        } else {
            if (x > mMiddleViewWidth) {
                area = SLIDE_IN_RIGHT_AREA;
            }
        }
        return area;
    }

    /**
     * 判断当前列表是否正在滚动
     */
    private boolean isScrolling() {
        return mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || !mRightTitleLayout.isFinished();
    }

    /**
     * 平滑的滚动期权条目
     */
    public void smoothScrollBodyRecycler(int dx, int dy) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollBy(dx, dy);
        }
    }

    /**
     * The offset call places the target row at the very top instead of just bringing it into view.
     */
    public void scrollToPosition(int position) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Called back by the header layouts on which this view is registered as the fling listener; it
     * stores the right header's final offset and reports false to the scroll listener.
     */
    @Override
    public void scrollOver() {
        mFixX = mRightTitleLayout.getScrollX();
        mAdapter.setFixX(mFixX);
        if (mScrollListener != null) {
            mScrollListener.scrollStateChanged(false);
        }
    }

    /**
     * 不滚动的时候才更新所有的Item
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyChanged() {
        if (isScrolling()) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 滚动的时候缓存刷新Item值
     */
    public void notifyItemChanged(int position) {
        if (isScrolling()) {
            mRefreshCache.add(position);
            return;
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Replays each cached position once and empties the cache, so a second call does nothing until
     * new changes arrive.
     */
    public void refreshCacheItem() {
        for (Integer position : mRefreshCache) {
            mAdapter.notifyItemChanged(position);
        }
        mRefreshCache.clear();
    }


    /**
     * Visibility and clamping happen first so the adapter's refresh sees the final offset; the
     * refresh is skipped while scrolling.
     */
    public void changeOptionModel(int optionModel) {
        mOptionModel = optionModel;
        showTitleAndBodyList();
        mAdapter.setOptionModel(optionModel);
        notifyChanged();
    }

    /**
     * A null list is ignored and keeps the previous titles.
     */
    public void setHeaderListData(List<String> dataList) {
        if (dataList == null) {
            return;
        }
        mTitleList = dataList;
    }

    public void setHeaderHeight(int height) {
        mHeaderViewHeight = height;
    }

    public void setMiddleWidth(int width) {
        mMiddleViewWidth = width;
    }

    /**
     * One width per title, in the same order; the list is not null-checked and is summed by
     * bodyTitleTotalWidth.
     */
    public void setHeaderWidth(List<Integer> list) {
        mBodyItemWidth = list;
    }

    public void setBodyItemHeight(int height) {
        mBodyItemHeight = height;
    }

    public int getFirstVisibleItemPosition() {
        return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    public int getLastVisibleItemPosition() {
        return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * 显示的菜单窗口是否向上显示
     *
     * @param position 触发点击的位置
     * @return true or false
     */
    private boolean showUpOnItem(int position) {
        int firstPosition = getFirstVisibleItemPosition() + 1;
        // 点击的位置在第一个可见条目的下一个之后时向上显示
        return position > firstPosition;
    }

    /**
     * Sliding stays disabled from here until onDialogDismiss; the menu points left when the
     * pressed view has the left-layout id.
     */
    private void showPopupWindowMenu(View targetView, int position, Contract contract) {
        if (mActivity == null) {
            return;
        }
        canSurfaceSlide = false;
        //Item菜单显示文字及名称
        String menu0Name;
        String menu0Icon;
        String menu1Name;
        String menu2Name;
        String menu1Icon;
        String menu2Icon;

        //修改收藏文字的显示
        boolean isFavorite = EsFavoriteListData.getInstance().isFavoriteContract(contract);

        //判断是否点击的是左边条目
        boolean leftDirection = targetView.getId() == R.id.id_left_move_layout;

        //双向收藏Layout显示文字不同
        if (isFavorite) {
            menu0Name = getContext().getString(R.string.es_quote_fragment_delete_favorite);
            menu0Icon = getContext().getString(R.string.es_icon_favorite_cancel);

        } else {
            menu0Name = getContext().getString(R.string.es_quote_fragment_join_favorite);
            menu0Icon = getContext().getString(R.string.es_icon_favorite_add);
        }

        menu1Name = getContext().getString(R.string.es_quote_fragment_trade);
        menu2Name = getContext().getString(R.string.es_view_option_popup_window_qty_price);
        menu1Icon = getContext().getString(R.string.es_icon_tab_trade_new);
        menu2Icon = getContext().getString(R.string.es_icon_ask);

        EsMultiSelectPopupWindow multiSelectWindow = EsMultiSelectPopupWindow.create(mActivity, leftDirection);
        multiSelectWindow
                .setShowUp(showUpOnItem(position))
                .setNames(menu0Name, menu1Name, menu2Name)
                .setIcons(menu0Icon, menu1Icon, menu2Icon)
                .setHeight(targetView.getHeight())
                .bind().setCallback(new EsMultiSelectPopupWindow.PopupWindowCallback() {
            @Override
            public void onClickItem(int index) {
                switch (index) {
                    case 0:
                        // isFavorite is captured when the menu opens, so the action chosen matches
                        // the label that was shown.
                        if (isFavorite) {
                            EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                            ToastHelper.showLongOnBlueBg(contract.getContractName() + " " +
                                    getContext().getString(R.string.es_quote_fragment_toast_delete_favorite));
                        } else {
                            EsFavoriteListData.getInstance().addFavoriteContract(contract);
                            ToastHelper.showLongOnBlueBg(contract.getContractName() + " " +
                                    getContext().getString(R.string.es_quote_fragment_toast_join_favorite));
                        }
                        break;
                    case 1:
                        //点击交易
                        EsEventMessage message = new EsEventMessage.Builder(3)
                                .setSender(0)
                                .setContent(contract.getContractNo()).buildEvent();
                        EsIntentHelper.getInstance().goTargetWhenTradeLogin(mActivity, message);
                        break;

                    case 2:
                        // Without trade support the option does nothing; otherwise askPrice runs
                        // with the current account through goTargetWhenTradeLogin.
                        if (!EsDataApi.isContainTrade()) {
                            return;
                        }
                        EsIntentHelper.getInstance().goTargetWhenTradeLogin(mActivity, () -> {
                            EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
                            EsTradeOrderInsertUtil.askPrice(mActivity, account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(), contract.getContractNo());
                        });
                        break;

                    default:break;
                }
            }

            @Override
            public void onDialogDismiss() {
                // Dismissing the popup gives touch scrolling back to the list.
                canSurfaceSlide = true;
            }
        })
                .show(targetView);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    /**
     * Reports true when the vertical list becomes idle and false when a horizontal fling ends
     * through scrollOver.
     */
    public interface OnScrollListener {
        void scrollStateChanged(boolean state);
    }

    @Override
    public void onLongClick(View targetView, int position, Contract contract) {
        showPopupWindowMenu(targetView, position, contract);
    }
}
