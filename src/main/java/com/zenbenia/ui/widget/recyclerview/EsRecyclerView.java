/*
 * Builds a table view in code: a header row with a fixed left title and a horizontally scrolling
 * strip of column titles, above a vertical RecyclerView. Scrolling the header strip passes its x
 * offset to the adapter, which moves every row's move area to match. buildHeader creates the
 * header cells from mTitles, with widths from setRightItemWidth and height from setViewHeight.
 * Sortable titles become EsQuoteSortView cells wired to the adapter's onClickSort, and setAdapter
 * rebuilds the header, so the sort cells get their listener whichever order the header data and
 * the adapter are set in.
 */
package com.zenbenia.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.quote.EsQuoteSortView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格列表：表头（左侧固定列加可横向滚动的各列）和数据行，各行移动区随表头横向滚动。
 */
public class EsRecyclerView extends LinearLayout {
    private final LinearLayout mHeaderLayout;
    private final TextView mLeftTitle;
    private final HorizontalScrollView mHeaderScroll;
    private final LinearLayout mHeaderItems;
    private final RecyclerView mRecyclerView;
    /**
     * Height for the header row and each header cell; 0 leaves the cells wrapping their content.
     */
    private int mViewHeight;
    /**
     * Column widths by index; titles past its end wrap their content.
     */
    private int[] mRightItemWidth = new int[0];
    private final List<ListTitle> mTitles = new ArrayList<>();
    private EsFormCommonAdapter<?> mAdapter;

    public EsRecyclerView(Context context) {
        this(context, null);
    }

    public EsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderLayout = new LinearLayout(context);
        mHeaderLayout.setOrientation(HORIZONTAL);
        mLeftTitle = new TextView(context);
        mLeftTitle.setGravity(Gravity.CENTER);
        mHeaderScroll = new HorizontalScrollView(context);
        mHeaderScroll.setHorizontalScrollBarEnabled(false);
        mHeaderItems = new LinearLayout(context);
        mHeaderItems.setOrientation(HORIZONTAL);
        mHeaderScroll.addView(mHeaderItems);
        // The left title keeps its own width; the scroll strip takes the remaining width (weight
        // 1).
        mHeaderLayout.addView(mLeftTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mHeaderLayout.addView(mHeaderScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Height 0 with weight 1 fills the space under the header.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mHeaderScroll.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mAdapter != null) {
                // Every scroll change of the strip is forwarded, including programmatic ones.
                mAdapter.scrollMoveViews(scrollX);
            }
        });
        EsSkinEngine.getInstance().setBackgroundColor(mHeaderLayout, R.color.es_theme_color_bg_list_title_color);
    }

    public void setViewHeight(int height) {
        mViewHeight = height;
        // Sets the header row height now, but cell heights are read only in buildHeader, so call
        // this before setting header data or the adapter.
        mHeaderLayout.getLayoutParams().height = height;
    }

    public void setLeftViewWidth(int width) {
        // Layout params exist here because the title was added in the constructor.
        mLeftTitle.getLayoutParams().width = width;
    }

    public void setRightItemWidth(int[] widths) {
        // Read only in buildHeader; null means every column wraps its content.
        mRightItemWidth = widths == null ? new int[0] : widths;
    }

    public void setHeaderListData(String leftTitle, List<ListTitle> titles) {
        mLeftTitle.setText(leftTitle);
        EsSkinEngine.getInstance().setTextColor(mLeftTitle, R.color.es_theme_color_text_main_gray);
        mTitles.clear();
        // Copies the titles, so later changes to the caller's list don't alter the header.
        mTitles.addAll(titles);
        buildHeader();
    }

    /**
     * 左侧固定列也可排序：点击左列标题在升序/降序间切换
     */
    public void setHeaderListData(ListTitle leftTitle, List<ListTitle> titles) {
        setHeaderListData(leftTitle == null ? "" : leftTitle.getTitle(), titles);
        // Drops any earlier left-title handler so a non-sortable left title isn't left clickable.
        mLeftTitle.setOnClickListener(null);
        if (leftTitle != null && leftTitle.isSort()) {
            // Per-listener direction flag; it starts false, so the first click sends ascending
            // (true) and the second descending.
            final boolean[] isUp = {false};
            mLeftTitle.setOnClickListener(v -> {
                isUp[0] = !isUp[0];
                if (mAdapter != null) {
                    mAdapter.onClickSort(leftTitle.getTitleId(), isUp[0]);
                }
            });
        }
    }

    private void buildHeader() {
        // Rebuilds every cell; earlier cells and their listeners are dropped.
        mHeaderItems.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            ListTitle title = mTitles.get(i);
            // E.g. widths {200, 300} with three titles give 200, 300 and wrap content.
            int width = i < mRightItemWidth.length ? mRightItemWidth[i] : LayoutParams.WRAP_CONTENT;
            LayoutParams params = new LayoutParams(width, mViewHeight > 0 ? mViewHeight : LayoutParams.WRAP_CONTENT);
            if (title.isSort()) {
                EsQuoteSortView sortView = new EsQuoteSortView(getContext());
                sortView.setName(title.getTitle(), Gravity.CENTER);
                sortView.setViewId(title.getTitleId());
                // Without an adapter the cell gets no listener; setAdapter rebuilds the header to
                // attach one.
                if (mAdapter != null) {
                    // Captures the adapter at build time, so each cell keeps the adapter it was
                    // built with.
                    final EsFormCommonAdapter<?> adapter = mAdapter;
                    sortView.setListener(adapter::onClickSort);
                }
                mHeaderItems.addView(sortView, params);
            } else {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText(title.getTitle());
                EsSkinEngine.getInstance().setTextColor(textView, R.color.es_theme_color_text_main_gray);
                mHeaderItems.addView(textView, params);
            }
        }
    }

    public void setAdapter(EsFormCommonAdapter<?> adapter) {
        mAdapter = adapter;
        buildHeader();
        // Hands the freshly built sort cells to the adapter; only EsQuoteSortView cells qualify.
        for (int i = 0; i < mHeaderItems.getChildCount(); i++) {
            if (mHeaderItems.getChildAt(i) instanceof EsQuoteSortView) {
                adapter.addSortView(mHeaderItems.getChildAt(i));
            }
        }
        mRecyclerView.setAdapter(adapter);
    }
}
