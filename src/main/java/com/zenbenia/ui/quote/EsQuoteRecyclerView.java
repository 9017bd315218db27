/*
 * Shows a quote table: a fixed name header and a row of horizontally scrolling sortable column
 * titles above a vertical RecyclerView whose rows scroll sideways in step with the titles through
 * the move views the adapter hands out. Callers set the titles, column widths, heights, name
 * width, sort listener and sort-plate flag first, and then call setAdapter, which builds the views
 * at once from those values. The horizontal offset is kept in mFixX and snapped to a column
 * boundary when scrolling settles. askSortData and refreshSort bracket a sort request with a
 * progress bar and a timeout message. Long presses open a favorite/trade popup, and attach
 * callbacks move quote subscriptions with the visible range.
 */
package com.zenbenia.ui.quote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.EsIntentHelper;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.popup.EsMultiSelectPopupWindow;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.List;

public class EsQuoteRecyclerView extends RelativeLayout
        implements EsQuoteAdapter.OnAdapterListener, EsHorizontalScrollView.OnScrollListener {

    /**
     * Tag string for this class; none of the shown code reads it.
     */
    private static final String TAG = EsQuoteRecyclerView.class.getSimpleName();
    /**
     * Message code for the sort timeout, sent by askSortData and removed by refreshSort.
     */
    public static final int    SORT_QUOTE                     = 1;
    /**
     * Delay in milliseconds before the sort timeout fires, so a sort reply has 10 seconds to
     * arrive.
     */
    public static final int    SORT_WAIT_TIME                 = 10000;

    /**
     * Cached sum of the column widths; 0 means not yet computed, and updateHeader resets it so new
     * widths are summed again.
     */
    private int mScrollTotalWidth;

    protected Activity mActivity;
    private List<String>  mTitleList;
    private List<Integer> mHeaderItemWidth;
    private List<View>    mMoveViewList;

    private int            mNameViewHeight;
    private int            mNameViewWidth;
    private int            mItemViewHeight;
    private EsFixTextView mNameTextView;

    private EsHorizontalScrollView mTitleLayout;
    private RecyclerView           mRecyclerView;
    private EsQuoteAdapter         mAdapter;
    protected OnQuoteListener mQuoteListener;
    /**
     * Edge positions seen by the last onViewAttachWindow call; both start at 0, the position of
     * the first row.
     */
    private int mFirstVisiblePosition;
    private int mLastVisiblePosition;
    /**
     * False while the long-press popup is open; onInterceptTouchEvent then takes every touch away
     * from the children.
     */
    protected boolean mCanSurfaceSlide = true;
    private ProgressBar mProgressBar;
    private boolean mSupportSortPlate;

    private VelocityTracker mVelocityTracker;
    private float    mStartX                      = 0;
    /**
     * Horizontal scroll offset of the title row, as read by markFixX or set by flingRightPosition,
     * and mirrored into the adapter.
     */
    private int      mFixX                        = 0;
    private final int      mTriggerMoveDis                        = 50;
    private final Context  context;
    private final int      mMaximumVelocity;
    private final int      mMinimumVelocity;
    private final Handler  mSortHandler;

    private EsQuoteSortView.EsQuoteSortViewListener mSortListener;

    public EsQuoteRecyclerView(Context context) {
        this(context, null);
    }

    public EsQuoteRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsQuoteRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        // Handler on the main looper, so the timeout can touch views and show a toast. Returning
        // false lets the Handler's own handleMessage run after this callback.
        mSortHandler = new Handler(Looper.getMainLooper(), (Message msg) -> {
            if (msg.what == SORT_QUOTE) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(GONE);
                }
                ToastHelper.showLongOnBlueBg(getContext().getResources().getString(R.string.es_sort_error_text));
            }
            return false;
        });
    }

    private void initView() {
        // An empty data list gets the header-only layout, so the table still shows its titles.
        if ((mAdapter.getDataList().size()) <= 0) {
            initDefaultView();
            return;
        }

        FrameLayout frameLayout = new FrameLayout(getContext());

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // The header must be built before the list, because createMoveRecyclerView hands
        // mTitleLayout to the adapter and to the scroll sync.
        linearLayout.addView(createHeadLayout());
        linearLayout.addView(createLineLayout());
        linearLayout.addView(createMoveRecyclerView());

        frameLayout.addView(linearLayout);
        // The progress bar is added after the list inside the FrameLayout, so it is drawn on top
        // of the rows.
        frameLayout.addView(createProgressBarView());

        addView(frameLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initDefaultView() {
        FrameLayout frameLayout = new FrameLayout(getContext());

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(createHeadLayout());
        linearLayout.addView(createLineLayout());
        // The list and progress bar are created but not shown while there is no data
        createMoveRecyclerView();

        frameLayout.addView(linearLayout);
        createProgressBarView();

        // WRAP_CONTENT height here, where the filled table uses MATCH_PARENT.
        addView(frameLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setSortListener(EsQuoteSortView.EsQuoteSortViewListener sortListener) {
        mSortListener = sortListener;
    }

    /**
     * Returns a centered wrapper and stores the bar in mProgressBar. The bar starts INVISIBLE, and
     * askSortData and refreshSort toggle it.
     */
    public View createProgressBarView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setMax((int) getResources().getDimension(R.dimen.x150));
        mProgressBar.setVisibility(View.INVISIBLE);
        relativeLayout.addView(mProgressBar);
        return relativeLayout;
    }

    /**
     * Builds a full-width separator line one x1 dimension tall, tinted through the skin engine,
     * placed between the header and the list.
     */
    public View createLineLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());

        View view = new View(getContext());
        EsSkinEngine.getInstance().setBackgroundColor(view, R.color.es_theme_color_frame_edge_line_color);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.x1));
        linearLayout.setLayoutParams(params);
        linearLayout.addView(view);

        return linearLayout;
    }

    /**
     * The name cell is mNameViewWidth by mNameViewHeight. The titles sit in a horizontal scroller
     * whose scroll events come back to markFixX and markIdle. mHeaderItemWidth needs at least as
     * many entries as mTitleList, since entry i sizes title i, and mTitleList must be set before
     * this runs.
     */
    public View createHeadLayout() {
        LinearLayout mHeadLayout = new LinearLayout(getContext());
        LinearLayout nameLayout = new LinearLayout(getContext());
        addNameHeaderTextView(mNameViewWidth, nameLayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mNameViewWidth, mNameViewHeight);
        nameLayout.setLayoutParams(params);
        nameLayout.setClickable(true);
        mHeadLayout.addView(nameLayout);

        mTitleLayout = new EsHorizontalScrollView(getContext());
        mTitleLayout.setOnScrollListener(this);
        LinearLayout innerTitleLayout = new LinearLayout(getContext());

        mTitleLayout.addView(innerTitleLayout);
        int size = mTitleList.size();
        for (int i = 0; i < size; i++) {
            addTitleHeaderTextView(mTitleList.get(i), mHeaderItemWidth.get(i), innerTitleLayout);
        }
        mTitleLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mNameViewHeight));
        mHeadLayout.addView(mTitleLayout);
        return mHeadLayout;
    }

    private View createMoveRecyclerView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        EsSkinEngine.getInstance().setBackgroundColor(relativeLayout, R.color.es_theme_color_bg_main_color);
        mRecyclerView = new RecyclerView(getContext());
        // With no item animator, notifyItemChanged and notifyDataSetChanged rebind rows without
        // change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the same sizes as the header so the row cells line up with the title
        // cells. The move view list it returns is then shared with the title scroller, which is
        // how header scrolling moves the rows.
        if (null != mAdapter) {
            mAdapter.setNameViewWidth(mNameViewWidth);
            mAdapter.setNameViewHeight(mNameViewHeight);
            mAdapter.setItemViewWidth(mHeaderItemWidth);
            mAdapter.setItemViewHeight(mItemViewHeight);
            mAdapter.addTitleMoveView(mTitleLayout);
            mAdapter.setRecyclerView(this);
            mRecyclerView.setAdapter(mAdapter);
            mMoveViewList = mAdapter.getMoveViewList();
            mTitleLayout.setMoveViewList(mMoveViewList);
        }


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is reported, and it is the point where the horizontal offset
                // is snapped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mQuoteListener != null) {
                        mQuoteListener.scrollStateChanged(true);
                    }
                    // Snap the columns to the nearest item boundary once scrolling stops
                    flingRightPosition();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        relativeLayout.addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return relativeLayout;
    }

    /**
     * Stores the activity used by the popup and the trade navigation, registers this view for
     * long-press, attach and scroll callbacks, and builds the layout at once.
     */
    public void setAdapter(Activity activity, EsQuoteAdapter adapter) {
        mActivity = activity;
        mAdapter = adapter;
        mAdapter.setAdapterListener(this);
        initView();
    }

    public EsQuoteAdapter getAdapter() {
        return mAdapter;
    }

    public void setSupportSortPlate(boolean supportSortPlate) {
        mSupportSortPlate = supportSortPlate;
    }

    /**
     * Rebuilds the whole layout from the current header data and adapter. It then reads the new
     * title scroller's offset into mFixX and clears the width cache.
     */
    public void updateHeader() {
        removeAllViews();
        initView();
        markFixX();
        mScrollTotalWidth = 0;
    }

    /**
     * Puts the contract-name header at index 0 of the name cell. It keeps the text view in
     * mNameTextView so recoverNameView and updateNameView can switch it between a title and a
     * cancel-sort button.
     */
    private void addNameHeaderTextView(int width, LinearLayout linearLayout) {
        mNameTextView = new EsFixTextView(getContext());
        mNameTextView.setText(getResources().getString(R.string.es_quote_title_activity_single_contract));
        mNameTextView.setMaxTextSize(getHeaderTextSize());
        mNameTextView.setGravity(Gravity.CENTER_VERTICAL);
        mNameTextView.setPadding((int) getResources().getDimension(R.dimen.x36), 0, 0, 0);
        EsSkinEngine.getInstance().setTextColor(mNameTextView, R.color.es_theme_color_text_main_gray);
        linearLayout.addView(mNameTextView, 0, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Maps the quote text size setting 1 to 4 onto the x40, x45, x50 and x55 dimensions. Any other
     * value falls back to x45, the same as setting 2.
     */
    private float getHeaderTextSize() {
        float size;
        int index = EsSettingApi.getQuoteTextSize();
        switch (index) {
            case 1:
                size = getContext().getResources().getDimension(R.dimen.x40);
                break;
            case 2:
                size = getContext().getResources().getDimension(R.dimen.x45);
                break;
            case 3:
                size = getContext().getResources().getDimension(R.dimen.x50);
                break;
            case 4:
                size = getContext().getResources().getDimension(R.dimen.x55);
                break;
            default:
                size = getContext().getResources().getDimension(R.dimen.x45);
        }
        return size;
    }

    /**
     * Each title is an EsQuoteSortView that is looked up by header id and given a right padding of
     * one x1 unit. It is registered with the adapter so recoverNameView can cancel its sort state
     * later.
     */
    private void addTitleHeaderTextView(String headerId, int width, LinearLayout linearLayout) {
        EsQuoteSortView headerView = new EsQuoteSortView(getContext());
        headerView.setPadding(0, 0, (int) getResources().getDimension(R.dimen.x1), 0);
        headerView.setTextSize(getHeaderTextSize());
        String name = EsQuoteHeaderSettings.getInstance().getHeaderName(getContext(), headerId);
        headerView.setName(name, Gravity.END);
        headerView.setViewId(headerId);

        headerView.setListener(mSortListener);
        headerView.setSupportSortPlate(mSupportSortPlate);

        mAdapter.addSortView(headerView);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.addView(headerView, params);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // Returning true keeps touches away from the children while the popup is open;
        // onTouchEvent then consumes them.
        if (!mCanSurfaceSlide) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // A new touch stops a running fling, so a tap during a scroll halts the list and does not
        // land on a moving row.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isScrolling()) {
                mRecyclerView.stopScroll();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Lazily sums the column widths, e.g. widths 200, 200 and 300 give 700. If the sum is 0 it is
     * recomputed on every call.
     */
    public int headerTitleTotalWidth() {
        if (mScrollTotalWidth == 0) {
            for (int i = 0; i < mHeaderItemWidth.size(); i++) {
                mScrollTotalWidth += mHeaderItemWidth.get(i);
            }
        }
        return mScrollTotalWidth;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        super.onTouchEvent(event);
        // Always reports the event as handled, so touches reaching this view are never passed on
        // to its parent.
        return true;
    }

    /**
     * Copies the title scroller's current offset into mFixX and into the adapter.
     */
    private void markFixX() {
        mFixX = mTitleLayout.getScrollX();
        mAdapter.setFixX(mFixX);
    }

    /**
     * The furthest the titles can scroll, e.g. a total width of 700 in a 500-wide scroller gives
     * 200.
     */
    private int getMaxSlideX() {
        return headerTitleTotalWidth() - mTitleLayout.getWidth();
    }

    private void rightScrollTo(int x, int y) {
        mTitleLayout.scrollTo(x, y);
    }

    private void rightScrollBy(int x, int y) {
        mTitleLayout.scrollBy(x, y);
    }

    private boolean isScrolling() {
        return mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    public void smoothScrollBodyRecycler(int dx, int dy) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollBy(dx, dy);
        }
    }

    /**
     * scrollToPosition alone only makes the row visible. The offset call then places that row's
     * top at the list's top edge.
     */
    public void scrollToPosition(int pos) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(pos);
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Uses the first column width as the step. It is true at the maximum slide or within 10 px of
     * a boundary: width 200 with mFixX 395 gives moveX 195, and 200 - 195 = 5 < 10, so true. An
     * empty width list gives false.
     */
    private boolean isCurrentPositionRight() {
        if (mHeaderItemWidth.size() == 0) {
            return false;
        }
        int headerItemWidth = mHeaderItemWidth.get(0);
        int moveX = mFixX % headerItemWidth;
        int maxX = getMaxSlideX();

        return mFixX == maxX || moveX < 10 || headerItemWidth - moveX < 10;
    }

    /**
     * Rounds mFixX to the nearest multiple of the first column width, with every column taken to
     * be that wide, and scrolls every move view there. With width 200, mFixX 350 has a surplus of
     * 150 > 100 and goes right to 400, while 250 has a surplus of 50 and goes left to 200. A
     * surplus of exactly half goes left.
     */
    private void flingRightPosition() {
        if (mHeaderItemWidth.size() == 0) {
            return;
        }
        int oneItemWeight = mHeaderItemWidth.get(0);

        int surplus = mFixX % oneItemWeight;

        int pageRight = mFixX / oneItemWeight;

        int left = mFixX - surplus;
        int right = mFixX + oneItemWeight - surplus;

        if (surplus > (oneItemWeight / 2)) {
            for (View view : mMoveViewList) {
                EsHorizontalScrollView moveView = (EsHorizontalScrollView) view;
                moveView.smoothScrollTo(right, 0);
            }
            mFixX = right;
        } else {
            for (View view : mMoveViewList) {
                EsHorizontalScrollView moveView = (EsHorizontalScrollView) view;
                moveView.smoothScrollTo(left, 0);
            }
            mFixX = left;
        }
        // The adapter gets the snapped offset just as markFixX gives it the raw one.
        mAdapter.setFixX(mFixX);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyChanged() {
        // A full rebind asked for during a scroll is dropped, not queued.
        if (isScrolling()) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int pos) {
        mAdapter.notifyItemChanged(pos);
    }

    /**
     * Undoes updateNameView: the name cell gets back its title, left padding, main background and
     * no click handler, and each registered sort view has its sort cancelled.
     */
    public void recoverNameView() {
        if (mNameTextView == null) {
            return;
        }
        mNameTextView.setText(getResources().getString(R.string.es_quote_title_activity_single_contract));
        mNameTextView.setGravity(Gravity.CENTER_VERTICAL);
        EsSkinEngine.getInstance().setBackgroundColor(mNameTextView, R.color.es_theme_color_bg_main_color);
        mNameTextView.setPadding((int) getResources().getDimension(R.dimen.x36), 0, 0, 0);
        mNameTextView.setOnClickListener(null);

        for (View view : mAdapter.getSortViewList()) {
            if (view instanceof EsQuoteSortView) {
                ((EsQuoteSortView) view).cancelSort();
            }
        }
    }

    /**
     * Turns the name cell into a centered cancel-sort button that forwards taps to the listener's
     * cancelSort.
     */
    public void updateNameView() {
        if (mNameTextView == null) {
            return;
        }
        mNameTextView.setText(getResources().getString(R.string.es_quote_fragment_cancel_sort));
        mNameTextView.setGravity(Gravity.CENTER);
        mNameTextView.setPadding(0, 0, 0, 0);
        EsSkinEngine.getInstance().setBackgroundColor(mNameTextView, R.color.es_theme_color_bg_box_color);
        mNameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuoteListener != null) {
                    mQuoteListener.cancelSort();
                }
            }
        });
    }

    /**
     * A null list is ignored, so the previous titles stay.
     */
    public void setHeaderListData(List<String> list) {
        if (list == null) {
            return;
        }
        this.mTitleList = list;
    }

    public void setHeaderHeight(int height) {
        this.mNameViewHeight = height;
    }

    public void setItemViewHeight(int height) {
        this.mItemViewHeight = height;
    }

    public void setNameWidth(int nameWidth) {
        this.mNameViewWidth = nameWidth;
    }

    public void setHeaderWidth(List<Integer> list) {
        this.mHeaderItemWidth = list;
    }

    public int getFirstVisibleItemPosition() {
        return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Both lookups cast the layout manager to LinearLayoutManager, which createMoveRecyclerView
     * installs, and need the list to exist.
     */
    public int getLastVisibleItemPosition() {
        return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * The popup opens upward when the row is more than one row below the first visible one. With
     * first visible 5, position 7 gives true and 6 gives false.
     */
    protected boolean showUpOnItem(int itemPosition) {
        return itemPosition > (getFirstVisibleItemPosition() + 1);
    }

    protected void showPopupWindowMenu(View view, int position, Contract contract) {
        if (mActivity == null) {
            return;
        }
        // Touch sliding is blocked until onDialogDismiss sets the flag back.
        mCanSurfaceSlide = false;
        String favoriteName;
        String favoriteIcon;
        // The favorite state is read once when the menu opens. Item 0 then adds or removes the
        // contract according to that state, and its label and icon match it.
        boolean isCollected = EsFavoriteListData.getInstance().isFavoriteContract(contract);

        if (isCollected) {
            favoriteName = getContext().getString(R.string.es_quote_fragment_delete_favorite);
            favoriteIcon = getContext().getString(R.string.es_icon_favorite_cancel);
        } else {
            favoriteName = getContext().getString(R.string.es_quote_fragment_join_favorite);
            favoriteIcon = getContext().getString(R.string.es_icon_favorite_add);
        }

        EsMultiSelectPopupWindow.create(mActivity)
                .setShowUp(showUpOnItem(position))
                .setNames(favoriteName, getContext().getString(R.string.es_quote_fragment_trade))
                .setIcons(favoriteIcon, getContext().getString(R.string.es_icon_tab_trade_new))
                .setHeight(view.getHeight())
                .bind()
                .setCallback(new EsMultiSelectPopupWindow.PopupWindowCallback() {
                    @Override
                    public void onClickItem(int pos) {
                        switch (pos) {
                            case 0:
                                if (isCollected) {
                                    EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                                    ToastHelper.showLongOnBlueBg(contract.getContractName() + " " +
                                            getContext().getString(R.string.es_quote_fragment_toast_delete_favorite));
                                } else {
                                    EsFavoriteListData.getInstance().addFavoriteContract(contract);
                                    ToastHelper.showLongOnBlueBg(contract.getContractName() + " " +
                                            getContext().getString(R.string.es_quote_fragment_toast_join_favorite));
                                }

                                // Rebinds only the pressed row so its favorite mark updates, then
                                // tells the listener the favorites changed.
                                notifyItemChanged(position);

                                if (mQuoteListener != null) {
                                    mQuoteListener.favoriteContractChanged();
                                }
                                break;
                            case 1:
                                // Item 1 wraps the contract number in an event and passes it, with
                                // the activity, to EsIntentHelper for the trade screen.
                                EsEventMessage message = new EsEventMessage.Builder(3)
                                        .setSender(0)
                                        .setContent(contract.getContractNo())
                                        .buildEvent();

                                EsIntentHelper.getInstance().goTargetWhenTradeLogin(mActivity, message);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onDialogDismiss() {
                        mCanSurfaceSlide = true;
                    }
                })
                .show(view);
    }

    public interface OnQuoteListener {
        void favoriteContractChanged();

        void scrollStateChanged(boolean scrollStop);

        void cancelSort();
    }

    /**
     * Shows the progress bar and schedules the timeout. Each call adds one more pending message,
     * and refreshSort removes all of them.
     */
    public void askSortData() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(VISIBLE);
        }
        mSortHandler.sendEmptyMessageDelayed(SORT_QUOTE, SORT_WAIT_TIME);
    }

    /**
     * Called when sorted data arrives. It cancels any pending timeout so the error toast is not
     * shown, jumps to the first row, rebinds and hides the progress bar.
     */
    public void refreshSort() {
        mSortHandler.removeMessages(SORT_QUOTE);
        scrollToPosition(0);
        notifyChanged();
        smoothScrollBodyRecycler(0, -1);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(INVISIBLE);
        }
    }

    public void setListener(OnQuoteListener onQuoteListener) {
        mQuoteListener = onQuoteListener;
    }

    /**
     * No-op until setAdapter has created the RecyclerView.
     */
    public void setRecyclerViewPools(int viewType, int max) {
        if (mRecyclerView != null) {
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(viewType, max);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onLongClick(View view, int pos, Contract contract) {
        showPopupWindowMenu(view, pos, contract);
    }

    /**
     * Subscriptions follow the edges of the visible range. When the last visible row moves down,
     * the contract now at that position is subscribed, and when it moves up, the contract at the
     * previous position is unsubscribed. The first visible row works the other way round. Only one
     * contract per edge is changed, so a jump of several rows touches one contract per edge. Positions of -1 mean no
     * rows are laid out yet, and nothing changes.
     */
    @Override
    public void onViewAttachWindow() {
        // The guard on mLastVisiblePosition keeps the old position a valid index when the list has
        // shrunk, since that position is used when the last row moves up. A last position of 0 is
        // skipped as well.
        List<Contract> mItems = mAdapter.getDataList();
        int firstPosition = getFirstVisibleItemPosition();
        int lastPosition = getLastVisibleItemPosition();
        if (firstPosition == -1 || lastPosition == -1) {
            return;
        }
        if (mLastVisiblePosition != lastPosition && lastPosition != 0
                && mLastVisiblePosition < mItems.size()) {
            Contract temp = mItems.get(lastPosition > mLastVisiblePosition ? lastPosition : mLastVisiblePosition);
            if (lastPosition > mLastVisiblePosition) {
                EsDataApi.subQuote(temp.getContractNo());
            } else {
                EsDataApi.unSubQuote(temp.getContractNo());
            }
        }

        if (mFirstVisiblePosition != firstPosition) {
            Contract temp = mItems.get(firstPosition > mFirstVisiblePosition ? mFirstVisiblePosition : firstPosition);
            if (firstPosition > mFirstVisiblePosition) {
                EsDataApi.unSubQuote(temp.getContractNo());
            } else {
                EsDataApi.subQuote(temp.getContractNo());
            }
        }

        // The new edges are stored after the subscription changes, so the next call compares
        // against this layout.
        mFirstVisiblePosition = firstPosition;
        mLastVisiblePosition = lastPosition;
    }

    /**
     * The passed offset is ignored; the offset is read from the title scroller instead.
     */
    @Override
    public void markFixX(int x) {
        markFixX();
    }

    /**
     * When horizontal scrolling goes idle, the offset is recorded and then snapped to a column
     * boundary.
     */
    @Override
    public void markIdle(int x) {
        markFixX();
        flingRightPosition();
    }
}
