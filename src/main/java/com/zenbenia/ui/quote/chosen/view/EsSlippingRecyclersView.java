/*
 * Shows a two-pane quote table: a vertical list of contract names on the left and a matching
 * vertical list of row bodies on the right, laid out under a header row of column titles inside a
 * HorizontalScrollView. setContractAndHead stores the contracts and titles and then builds the
 * view tree once. After that, the two RecyclerViews copy each other's scroll deltas, and adapter
 * refreshes are skipped while the body list is moving. Tapping a sortable title either reverses
 * the current order in place or asks the listener for sorted data, guarded by a timeout that
 * refreshSort or cancelSort clears. A horizontal drag is snapped to whole column widths once it
 * stops, and a long press on a row opens a favorites popup.
 */
package com.zenbenia.ui.quote.chosen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.header.EsQuotationHeaderData;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.chosen.adapter.EsChosenContractAdapter;
import com.zenbenia.ui.quote.chosen.adapter.EsChosenNameAdapter;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.popup.EsMultiSelectPopupWindow;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the XML attribute constructors exist. setSource and setNeedSort are read while the view is
 * being built or tapped, so call setSource before setContractAndHead: initBodyNameRecycler and
 * setIfNoContract read mSource during initView.
 */
public class EsSlippingRecyclersView extends RelativeLayout {
    private static final String TAG = "EsSlippingRecyclersView";
    private View mTitleView;
    private View mStopSortView;
    private ProgressBar mProgressBar;
    private LinearLayout mHeadLayout;
    private HorizontalScrollView mRightScroll;
    private ConstraintLayout mNoContractLayout;
    private TextView mSortTextView;

    private RecyclerView mBodyRecycler;
    private RecyclerView mNameRecycler;
    private EsChosenContractAdapter mBodyAdapter;
    private EsChosenNameAdapter mNameAdapter;
    /**
     * Shared with both adapters; a local reverse replaces this reference and then pushes the new
     * list to both adapters through setContractList.
     */
    protected List<Contract> mContractList;
    private List<String> mHeadList;
    private OnScrollListener mScrollListener;
    private OnSlipViewListener mSlipViewListener;
    /**
     * Last scroll state seen on the body list. isScrolling reads only this field, so the name
     * list's own state never blocks a refresh.
     */
    private int mBodyState = RecyclerView.SCROLL_STATE_IDLE;
    private Handler mHorizonHandler;
    private Handler mSortHandler;

    /**
     * Width of the first header cell taken from its LayoutParams; while it is zero, ACTION_UP
     * never starts the snapping loop.
     */
    private int mHorizonItemWidth = 0;

    /**
     * Previous scrollX reading used by the fling poll; two equal readings in a row mean the scroll
     * has stopped.
     */
    private int mHorizonLastX = 0;
    private int mHorizonStartX = 0;
    private boolean isHorizonMove = false;
    private Activity mActivity;
    /**
     * A space means no column is selected, and askForSort then returns without asking for
     * anything.
     */
    private char mSortCode = ' ';
    private char mSource;
    private boolean mNeedSort = true;
    public static final int SORT_QUOTE = 1;
    private static final int SORT_WAIT_TIME = 10000;
    /**
     * Count of contracts at the end of the list that keep their place when a sort column is tapped
     * a second time; values outside 1..size reverse the whole list.
     */
    private int mSortLeaveNumber = 0;
    /**
     * Cleared while the long-press popup is open so onInterceptTouchEvent swallows every touch
     * meant for the lists.
     */
    private boolean canSurfaceSlide = true;
    public static final char ES_FROM_CHOSEN = 'A';
    public static final char ES_FROM_QUOTE = 'B';

    /**
     * Not final because initHeadData replaces it with a quarter of the free screen width. Field
     * initializers run after the super constructor, so getContext() is already set here.
     */
    private int DEFAULT_HORIZON_VIEW_WIDTH = dip2px(getContext(), 74);
    private final int DEFAULT_HORIZON_TAIL_VIEW = dip2px(getContext(), 82);
    /**
     * Used directly in pixel arithmetic in initHeadData, so this is 25 px, not 25 dp.
     */
    private final int DEFAULT_TITLE_PADDING = 25;

    public EsSlippingRecyclersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsSlippingRecyclersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a null activity, showPopupWindowMenu returns at once, so long presses do nothing.
     */
    public void setContractAndHead(List<Contract> contracts, List<String> heads) {
        setContractAndHead(null, contracts, heads);
    }

    public void setContractAndHead(Activity activity, List<Contract> contracts,
                                   List<String> heads) {
        // All three fields must be set before initView, because the header, adapters and
        // empty-state check read them while the tree is built.
        mActivity = activity;
        mContractList = contracts;
        mHeadList = heads;
        initView();
    }

    public List<Contract> getDataList() {
        return mContractList;
    }

    public void setSortListener(OnSlipViewListener listener) {
        mSlipViewListener = listener;
    }

    public void setSource(char source) {
        mSource = source;
    }

    public void setNeedSort(boolean needSort) {
        this.mNeedSort = needSort;
    }

    private void initView() {
        // Fires only when SORT_WAIT_TIME passes after askForSort without refreshSort or cancelSort
        // removing the message. Returning false lets the Handler's own handleMessage run as well.
        mSortHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == SORT_QUOTE) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(GONE);
                }
                ToastHelper.showLongOnBlueBg(
                        getContext().getResources().getString(R.string.es_sort_error_text));
            }
            return false;
        });

        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        View wholeView = createWholeView();
        rootLayout.addView(wholeView);
        addView(rootLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // Must run after createWholeView, because initHeadData creates the header cells whose
        // LayoutParams width is read here.
        setHorizonItemWidth();
        initHorizonAdsorption();
    }

    private View createWholeView() {
        View rootView =
                LayoutInflater.from(getContext()).inflate(R.layout.es_multi_contract_view_layout,
                        null, false);
        mTitleView = rootView.findViewById(R.id.main_chosen_contract_name);
        mStopSortView = rootView.findViewById(R.id.main_chosen_contract_sort);
        mBodyRecycler = rootView.findViewById(R.id.main_chosen_item_layout);
        mNameRecycler = rootView.findViewById(R.id.body_chosen_name_layout);
        mHeadLayout = rootView.findViewById(R.id.main_chosen_contract_scroll);
        mRightScroll = rootView.findViewById(R.id.main_contract_right_scroll);
        // FOCUS_AFTER_DESCENDANTS lets the scroll view take focus only when none of its children
        // want it.
        mRightScroll.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mProgressBar = rootView.findViewById(R.id.main_chosen_loading_sort_bar);
        mNoContractLayout = rootView.findViewById(R.id.no_chosen_layout);
        TextView noAddText = rootView.findViewById(R.id.no_contract_add);
        noAddText.setOnClickListener(v -> {

        });
        TextView noCloudText = rootView.findViewById(R.id.no_contract_cloud);
        noCloudText.setOnClickListener(v -> {

        });
        // Order matters: initHeadData may overwrite DEFAULT_HORIZON_VIEW_WIDTH before
        // initBodyRecycler hands it to the body adapter. setIfNoContract and initScrollListener
        // need both recyclers and both adapters to exist.
        initHeadData();
        initBodyNameRecycler();
        initBodyRecycler();
        setIfNoContract();
        initScrollListener();
        initSortListener();
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initHorizonAdsorption() {
        // Each message carries the scrolled view in obj and uses ACTION_UP as its what, so one
        // removeMessages call cancels any pending poll.
        mHorizonHandler = new Handler(Looper.getMainLooper(), message -> {
            final View scroll = (View) message.obj;
            // The handler re-posts itself every display frame until two readings of scrollX match.
            // Only then does the fling count as finished and the snap happens.
            if (mHorizonLastX == scroll.getScrollX()) {
                //滚动停止
                int offset = scroll.getScrollX() % mHorizonItemWidth;
                // Snaps to the nearer column edge. With width 200 and scrollX 530, offset is 130,
                // which is more than 100, so it scrolls +70 to 600. With scrollX 450, offset is
                // 50, so it scrolls −50 to 400.
                if (offset > mHorizonItemWidth / 2) {
                    setHorizonScroll(scroll, mHorizonItemWidth - offset);
                } else {
                    setHorizonScroll(scroll, -offset);
                }
                // Cleared so that a later tap with no drag does not start another snap.
                isHorizonMove = false;
            } else {
                //滚动未停止
                Display display = scroll.getDisplay();
                // A detached view has no Display; polling then stops without snapping, though the
                // reading below is still stored.
                if (display != null) {
                    // Polls once per frame: at 60 Hz, ceil(1000/60) = 17 ms between readings.
                    mHorizonHandler.sendMessageDelayed(
                            mHorizonHandler.obtainMessage(message.what, scroll),
                            (long) Math.ceil(1000f / display.getRefreshRate()));
                }
                mHorizonLastX = scroll.getScrollX();
            }
            return false;
        });

        // Returns false so the HorizontalScrollView still handles the gesture and its fling; this
        // listener only watches it.
        mRightScroll.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mHorizonStartX = view.getScrollX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.getScrollX();
                    mHorizonStartX = view.getScrollX();
                    isHorizonMove = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // Any poll still pending from an earlier fling is dropped, so only one loop
                    // runs. The first reading is taken 5 ms after release.
                    if (isHorizonMove && mHorizonItemWidth != 0) {
                        mHorizonHandler.removeMessages(MotionEvent.ACTION_UP);
                        mHorizonHandler.sendMessageDelayed(
                                mHorizonHandler.obtainMessage(MotionEvent.ACTION_UP, view), 5);
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * A HorizontalScrollView animates the snap; any other view jumps there at once.
     */
    private void setHorizonScroll(View view, int dx) {
        if (view instanceof HorizontalScrollView) {
            EsLog.d(TAG, "setHorizonScroll " + "smooth x:" + dx);
            ((HorizontalScrollView) view).smoothScrollBy(dx, 0);
        } else {
            view.scrollBy(dx, 0);
        }
    }

    private void setHorizonItemWidth() {
        // With no header cells, the width stays 0 and snapping stays off.
        if (mHeadLayout == null || mHeadLayout.getChildCount() == 0) return;
        mHorizonItemWidth = mHeadLayout.getChildAt(0).getLayoutParams().width;
    }

    private void initSortListener() {
        // The stop button both ends the sort and forgets the tail count, so the next reverse
        // covers the whole list.
        mStopSortView.setOnClickListener(v -> {
            cancelSort();
            mSortLeaveNumber = 0;
        });
    }

    public void setSortLeaveNumber(int total) {
        mSortLeaveNumber = total;
    }

    /**
     * Expects the selected title to end with the arrow that setCanSort appended, and removes that
     * last character. It then restores the title view, hides the progress bar, drops the pending
     * timeout, tells the listener and clears the selection, so askForSort does nothing until
     * another title is tapped.
     */
    public void cancelSort() {
        if (mSortTextView != null) {
            String oldText = mSortTextView.getText().toString();
            mSortTextView.setText(oldText.substring(0, oldText.length() - 1));
        }
        mStopSortView.setVisibility(GONE);
        mTitleView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mSortHandler.removeMessages(SORT_QUOTE);
        if (mSlipViewListener != null) {
            mSlipViewListener.cancelSort();
        }
        mSortTextView = null;
        mSortCode = ' ';
    }

    /**
     * Each list copies its scroll deltas to the other. During the copy, the target's listener is
     * detached so the target's onScrolled cannot echo the delta back.
     */
    private void initScrollListener() {
        mNameScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // onScrolled also fires while idle, for example after a layout pass or
                // scrollToPosition; those calls are not copied, which is why callers scroll both
                // lists together.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                mBodyRecycler.removeOnScrollListener(mBodyScrollListener);
                mBodyRecycler.scrollBy(dx, dy);
                mBodyRecycler.addOnScrollListener(mBodyScrollListener);
            }
        };

        mBodyScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll callback, so isScrolling reflects drags and flings as
                // they happen.
                mBodyState = recyclerView.getScrollState();
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                mNameRecycler.removeOnScrollListener(mNameScrollListener);
                mNameRecycler.scrollBy(dx, dy);
                mNameRecycler.addOnScrollListener(mNameScrollListener);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                mBodyState = newState;
                // While moving, setContractList and the notify methods change the data but skip
                // redraws, so both adapters are redrawn here once scrolling ends.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动状态复位后，刷新UI
                    mBodyAdapter.notifyDataSetChanged();
                    mNameAdapter.notifyDataSetChanged();
                    if (mScrollListener != null) {
                        mScrollListener.scrollStateChanged();
                    }
                }
            }
        };

        mNameRecycler.addOnScrollListener(mNameScrollListener);
        mBodyRecycler.addOnScrollListener(mBodyScrollListener);
    }

    public void setScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Assigned in initScrollListener; stored as fields so each listener can detach the other by
     * reference during mirrored scrolls.
     */
    private RecyclerView.OnScrollListener mNameScrollListener;
    private RecyclerView.OnScrollListener mBodyScrollListener;

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initBodyRecycler() {
        if (mBodyRecycler == null) {
            return;
        }
        // The body adapter gets the same list reference as the name adapter, plus the column width
        // computed by initHeadData.
        mBodyAdapter = new EsChosenContractAdapter(getContext(), mContractList, mHeadList);
        mBodyAdapter.setDefaultItemWidth(DEFAULT_HORIZON_VIEW_WIDTH);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mBodyRecycler.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        decoration.setDrawable(getContext().getDrawable(R.drawable.es_slipping_item_divider));
        mBodyRecycler.addItemDecoration(decoration);
        mBodyRecycler.setAdapter(mBodyAdapter);
        // With no item animator, the frequent notify calls redraw rows without change animations.
        mBodyRecycler.setItemAnimator(null);

        mBodyAdapter.setLongClickListener(
                (view, pos, contract) -> showPopupWindowMenu(view, pos, contract));
    }

    private void initBodyNameRecycler() {
        if (mNameRecycler == null) {
            return;
        }
        mNameAdapter = new EsChosenNameAdapter(getContext(), mContractList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // A source other than the two constants leaves the adapter's default heart setting alone.
        if (mSource == ES_FROM_CHOSEN) {
            mNameAdapter.setShowHeart(false);
        } else if (mSource == ES_FROM_QUOTE) {
            mNameAdapter.setShowHeart(true);
        }
        mNameRecycler.setLayoutManager(manager);
        mNameRecycler.setAdapter(mNameAdapter);

        mNameAdapter.setLongClickListener(
                (view, pos, contract) -> showPopupWindowMenu(view, pos, contract));
    }

    private void initHeadData() {
        if (mHeadLayout == null) {
            return;
        }

        // Without titles, no cells are built, the dp default width stays in use and
        // mHorizonItemWidth stays 0.
        if (mHeadList == null || mHeadList.size() == 0) return;

        int gray = getContext().getResources().getColor(R.color.es_subTextColor);
        int itemWidth = 0;
        //获取屏幕宽度
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int titleItemWidth = mTitleView.getLayoutParams().width;
        if (screenWidth != 0 && titleItemWidth != 0) {
            // Example: screen 1080, title 300, padding 25 gives (1080−300−25)/4 = 188 px per
            // column, so four columns fit beside the name column; integer division drops the
            // remainder.
            itemWidth = (screenWidth - titleItemWidth - DEFAULT_TITLE_PADDING) / 4;
            DEFAULT_HORIZON_VIEW_WIDTH = itemWidth;
        }
        // Cleared first so that rebuilding the header does not stack a second set of cells.
        mHeadLayout.removeAllViews();
        for (String content : mHeadList) {
            EsFixTextView textView = new EsFixTextView(getContext());
            textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            textView.setTextColor(gray);
            textView.setTextSize(16);
            textView.setPadding(0, 0, 10, 0);
            textView.setText(content);
            // Only titles the header data marks as sortable get a click listener.
            setCanSort(content, textView);
            mHeadLayout.addView(textView, DEFAULT_HORIZON_VIEW_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // An empty spacer after the last column, 82 dp wide, so the final column can scroll fully
        // into view.
        View view = new View(getContext());
        mHeadLayout.addView(view, DEFAULT_HORIZON_TAIL_VIEW, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void askForSort() {
        // Per the comment above, this runs after every refresh. It resends the sort request using
        // the contract numbers in their current display order.
        if (mContractList == null || mContractList.size() == 0) return;
        if (mSortCode == ' ') return;
        //每次刷新完成后，重新把消息发到handler
        mSortHandler.removeMessages(SORT_QUOTE);

        List<String> list = new ArrayList<>();
        for (Contract contract : mContractList) {
            list.add(contract.getContractNo());
        }
        // An unmapped code yields a space; the method then shows a toast and sends nothing.
        char sortIndex = keyIndexToChar(mSortCode);
        if (sortIndex == ' ') {
            ToastHelper.showOnBlueBg("暂无排序能力");
            return;
        }
        EsLog.d(TAG, "askForSort " + "mSortCode:" + mSortCode + ", sortIndex:" + sortIndex);
        if (mSlipViewListener != null) {
            mSlipViewListener.askSortData(sortIndex, list);
        }
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() != VISIBLE) {
                mProgressBar.setVisibility(VISIBLE);
            }
            // The timeout is armed only when the progress bar exists. Each call first removes the
            // previous timeout, so only the latest request is timed.
            mSortHandler.sendEmptyMessageDelayed(SORT_QUOTE, SORT_WAIT_TIME);
        }
    }

    /**
     * Called when sorted data arrives. It cancels the timeout, returns both lists to the top and
     * hides the progress bar, but keeps the selected column.
     */
    public void refreshSort() {
        mSortHandler.removeMessages(SORT_QUOTE);
        mNameRecycler.scrollToPosition(0);
        mBodyRecycler.scrollToPosition(0);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
    }

    private void setCanSort(String textContent, TextView textView) {
        if (!EsQuotationHeaderData.getInstance().hasSort(textContent)) {
            return;
        }
        textView.setOnClickListener(v -> {
            if (!mNeedSort) return;
            if (mContractList == null || mContractList.size() == 0) return;

            // Tapping the selected column again swaps the down and up arrows and reverses the list
            // locally; no new request is sent.
            if (v == mSortTextView) {
                String oldText = mSortTextView.getText().toString();
                if (oldText.contains("\u2193")) {
                    oldText = oldText.replace("\u2193", "")
                            + "\u2191";
                } else if (oldText.contains("\u2191")) {
                    oldText = oldText.replace("\u2191",
                            "") + "\u2193";
                }
                textView.setText(oldText);
                // Example: 10 contracts with a tail of 3. clist holds items 7–9; items 0–6 are
                // copied, reversed and followed by 7–9 in their original order.
                if (mSortLeaveNumber > 0 && mSortLeaveNumber <= mContractList.size()) {
                    int size = mContractList.size();
                    // Both parts are copied into new lists because subList is only a view of the
                    // list that is about to be replaced.
                    List<Contract> clist =
                            new ArrayList<>(mContractList.subList(size - mSortLeaveNumber, size));
                    mContractList = new ArrayList<>(mContractList.subList(0, size - mSortLeaveNumber));
                    Collections.reverse(mContractList);
                    mContractList.addAll(clist);
                } else {
                    Collections.reverse(mContractList);
                }
                setContractList(mContractList);
                mNameRecycler.scrollToPosition(0);
                mBodyRecycler.scrollToPosition(0);
                if (mSlipViewListener != null) {
                    // After a local reverse, the listener hears clickSortView; the early return
                    // then skips askForSort.
                    mSlipViewListener.clickSortView();
                }
                return;
            } else {
                // When switching columns, arrows are stripped from the old title before the new
                // one gets a down arrow.
                if (mSortTextView != null) {
                    String oldText = mSortTextView.getText().toString();
                    if (oldText.contains("\u2193")
                            || oldText.contains("\u2191")) {
                        oldText = oldText.replace("\u2193", "")
                                .replace("\u2191", "");
                        mSortTextView.setText(oldText);
                    }
                }
                textView.setText(textContent + "\u2193");
                mSortTextView = textView;
                mStopSortView.setVisibility(VISIBLE);
                mTitleView.setVisibility(GONE);
            }
            // The header code stored here is mapped again by keyIndexToChar inside askForSort and
            // getSortType.
            mSortCode = EsQuotationHeaderData.getInstance().getFuturesHeaderCode(textContent);

            askForSort();
        });
    }

    private void setIfNoContract() {
        // The empty placeholder is used only for the chosen source; a quote source with no
        // contracts still shows the empty lists.
        if (mSource == ES_FROM_CHOSEN && (mContractList == null
                || mContractList.size() == 0)) {
            mNoContractLayout.setVisibility(VISIBLE);
            mBodyRecycler.setVisibility(GONE);
            mNameRecycler.setVisibility(GONE);
        } else {
            mNoContractLayout.setVisibility(GONE);
            mBodyRecycler.setVisibility(VISIBLE);
            mNameRecycler.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setContractList(List<Contract> contractList) {
        mContractList = contractList;
        setIfNoContract();
        mBodyAdapter.setContractList(mContractList);
        mNameAdapter.setContractList(mContractList);
        if (isScrolling()) {
            return;
        }
        mBodyAdapter.notifyDataSetChanged();
        mNameAdapter.notifyDataSetChanged();
    }

    public void notifyChanged() {
        if (isScrolling()) {
            return;
        }
        mNameAdapter.notifyDataSetChanged();
        mBodyAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws only the body row; the matching name row is left as it is.
     */
    public void notifyBodyItemChanged(int position) {
        if (isScrolling()) {
            return;
        }
        mBodyAdapter.notifyItemChanged(position);
    }

    /**
     * Redraws both halves of one row; used after a favorite toggle in the quote source.
     */
    private void notifyItemChanged(int position) {
        if (isScrolling()) {
            return;
        }
        mBodyAdapter.notifyItemChanged(position);
        mNameAdapter.notifyItemChanged(position);
    }

    public int getFirstVisibleItemPosition() {
        // The cast holds because initBodyRecycler installs a LinearLayoutManager.
        return ((LinearLayoutManager) mBodyRecycler.getLayoutManager()).findFirstVisibleItemPosition();
    }

    public int getLastVisibleItemPosition() {
        return ((LinearLayoutManager) mBodyRecycler.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * True when the row is more than one below the first visible row. With first visible 4,
     * position 6 gives true and position 5 gives false.
     */
    private boolean showUpOnItem(int position) {
        return position > getFirstVisibleItemPosition() + 1;
    }

    private void showPopupWindowMenu(View itemView, final int position,
                                     final Contract contract) {
        if (mActivity == null)
            return;
        // Touches on the lists stay blocked until onDialogDismiss sets this flag back.
        canSurfaceSlide = false;

        // The favorite state is read once when the popup opens, and case 0 acts on that value.
        boolean favorite =
                EsFavoriteListData.getInstance().isFavoriteContract(contract);
        String textStr, iconStr;
        if (favorite) {
            textStr = getContext().getString(R.string.es_quote_fragment_delete_favorite);
            iconStr = getContext().getString(R.string.es_icon_favorite_cancel);
        } else {
            textStr = getContext().getString(R.string.es_quote_fragment_join_favorite);
            iconStr = getContext().getString(R.string.es_icon_favorite_add);
        }

        EsMultiSelectPopupWindow.create(mActivity)
                .setShowUp(showUpOnItem(position))
                .setNames(
                        textStr,
                        getContext().getString(R.string.es_quote_fragment_quote_warning),
                        getContext().getString(R.string.es_quote_fragment_trade)
                )
                .setIcons(
                        iconStr,
                        getContext().getString(R.string.es_icon_quote_warning),
                        getContext().getString(R.string.es_icon_tab_trade_new)
                )
                .setHeight(itemView.getHeight())
                .bind()
                .setCallback(new EsMultiSelectPopupWindow.PopupWindowCallback() {
                    @Override
                    public void onClickItem(int itemIndex) {
                        // Only the first entry is handled here; the other two entries do nothing
                        // in this callback.
                        switch (itemIndex) {
                            case 0:
                                // 添加/删除自选功能
                                if (favorite) {
                                    EsFavoriteListData.getInstance().removeFavoriteContract(contract);
                                    ToastHelper.showLongOnBlueBg(
                                            contract.getContractName() + " "
                                                    + getContext().getString(R.string.es_quote_fragment_toast_delete_favorite));
                                } else {
                                    EsFavoriteListData.getInstance().addFavoriteContract(contract);
                                    ToastHelper.showLongOnBlueBg(
                                            contract.getContractName() + " "
                                                    + getContext().getString(R.string.es_quote_fragment_toast_join_favorite));
                                }
                                // The chosen source asks the listener to reload, since the list's
                                // membership changed. The quote source only redraws the affected
                                // row.
                                if (mSource == ES_FROM_CHOSEN) {
                                    mSlipViewListener.refreshFavorite();
                                }
                                if (mSource == ES_FROM_QUOTE) {
                                    notifyItemChanged(position);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onDialogDismiss() {
                        canSurfaceSlide = true;
                    }
                })
                .show(itemView);

    }

    public boolean showingSort() {
        // The stop button's visibility is the only marker that a sort is active.
        return mStopSortView.getVisibility() == VISIBLE;
    }

    public char getSortType() {
        // Returns a space when no column is selected or the code has no mapping.
        return keyIndexToChar(mSortCode);
    }

    public void scrollToTop() {
        if (mNameRecycler == null || mBodyRecycler == null) {
            return;
        }
        mNameRecycler.scrollToPosition(0);
        mBodyRecycler.scrollToPosition(0);
    }

    /**
     * Any state other than idle, whether dragging or settling, counts as scrolling.
     */
    private boolean isScrolling() {
        return mBodyState != RecyclerView.SCROLL_STATE_IDLE;
    }

    public void stopRecyclerScroll() {
        if (!isScrolling()) {
            return;
        }
        EsLog.d(TAG, " stopRecyclerScroll");
        mBodyRecycler.stopScroll();
        mNameRecycler.stopScroll();
    }

    public void smoothScrollBodyRecycler(int dx, int dy) {
        if (mBodyRecycler != null && mNameRecycler != null) {
            mNameRecycler.smoothScrollBy(dx, dy);
            mBodyRecycler.smoothScrollBy(dx, dy);
        }
    }

    public void smoothScrollBodyRecycler(int pos) {
        // Any active sort is cancelled before the jump. Both lists are then moved so that pos sits
        // at the top with zero offset.
        if (mStopSortView.getVisibility() == VISIBLE) {
            cancelSort();
        }
        if (mBodyRecycler == null || mNameRecycler == null) {
            return;
        }
        LinearLayoutManager manager =
                (LinearLayoutManager) mBodyRecycler.getLayoutManager();
        if (manager != null) {
            manager.scrollToPositionWithOffset(pos, 0);
        }
        manager = (LinearLayoutManager) mNameRecycler.getLayoutManager();
        if (manager != null) {
            manager.scrollToPositionWithOffset(pos, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the children while the popup is showing.
        if (!canSurfaceSlide) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Rounds to the nearest pixel. For example, 74 dp at density 2.625 is 194.25; adding 0.5 and
     * truncating gives 194.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Maps header codes to the index character sent through askSortData; any code not listed gives
     * a space.
     */
    private char keyIndexToChar(char keyIndex) {
        char requestTime = ' ';
        switch (keyIndex) {
            case 'V':
                requestTime = '1';
                break;
            case 'D':
                requestTime = '5';
                break;
            case 'I':
                requestTime = '4';
                break;
            case 'H':
                requestTime = '3';
                break;
            case 'G':
                requestTime = '2';
                break;
            case 'E':
                requestTime = '6';
                break;
            case 'F':
                requestTime = '0';
                break;
            default:
                break;
        }
        return requestTime;
    }

    /**
     * askSortData receives the index and the contract numbers in display order. clickSortView
     * follows a local reverse, cancelSort follows the stop button or a jump, and refreshFavorite
     * follows a favorite toggle in the chosen source.
     */
    public interface OnSlipViewListener {
        void clickSortView();

        void cancelSort();

        void refreshFavorite();

        void askSortData(char sortIndex, List<String> contractNo);
    }

    public interface OnScrollListener {
        /**
         * Called each time the body list comes to rest, after both adapters have been redrawn.
         */
        void scrollStateChanged();
    }
}
