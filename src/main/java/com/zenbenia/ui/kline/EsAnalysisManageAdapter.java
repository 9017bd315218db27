/*
 * Binds stored drawing lines to rows of a form table: the contract name goes in the fixed left
 * column, and the period, line type and date go in three cells that fillChildView adds to each
 * row's moving layout. isShowIcon picks one of two modes. In normal mode a row tap opens a single
 * action panel, tracked by openedItem, with K-line and delete buttons. In selection mode the panel
 * is hidden, and a check icon adds a line to or removes it from mDeleteList, which the activity
 * reads through getDeleteList. Header taps sort a copy of mDataList by contract code or by time
 * and write the result back. Callback tells the activity when a chart is opened or a single line
 * is deleted.
 */
package com.zenbenia.ui.kline;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.bean.kline.EsAnalysisLine;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsAnalysisUtil;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.layout.FlingLinearLayout;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EsAnalysisManageAdapter extends EsFormCommonAdapter<EsAnalysisLine>
        implements EsQuoteSortView.EsQuoteSortViewListener {

    /**
     * Column widths for the three right-hand cells; this must be set before the first
     * fillChildView call, which indexes entries 0 to 2.
     */
    private int[] mItemViewWidth;
    private Callback mCallback;
    private boolean isShowIcon = false;
    /**
     * Lines checked for deletion. Membership uses EsAnalysisLine.equals through contains and
     * remove, and setShowIcon empties the list.
     */
    private List<EsAnalysisLine> mDeleteList = new ArrayList<>();
    /**
     * Icon glyph strings. A row's checked state is read back by comparing the icon's current text
     * with mCheck.
     */
    private String mCheck;
    private String mUncheck;

    public EsAnalysisManageAdapter(Context context, List<EsAnalysisLine> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        setIsDynamicLayout(true);
        mCheck = mContext.getResources().getString(R.string.es_icon_keyboard_check);
        mUncheck = mContext.getResources().getString(R.string.es_icon_keyboard_uncheck);

        // This runs after mCheck and mUncheck are loaded, so the listener and bindData can rely on
        // them.
        initListener();
    }

    @Override
    protected void initListener() {
        // item 点击事件
        mCommonClickListener = new EsFormCommonViewHolder.onItemCommonClickListener() {

            @Override
            public void onItemClickListener(View view, int position) {

                // -1 is the no-position value for a holder that is no longer bound, so the tap is
                // ignored.
                if (position == -1) {
                    return;
                }
                if (!isShowIcon) {
                    // Only one panel is open at a time. Tapping the open row closes it. Tapping
                    // another row moves openedItem and refreshes the row that was open before, so
                    // that row collapses.
                    if (openedItem == position) {
                        openedItem = -1;
                    } else {
                        int tempPosition = openedItem;
                        openedItem = position;
                        notifyItemChanged(tempPosition);
                    }
                    notifyItemChanged(position);
                }
                onItemClick(view, position);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        };
    }

    /**
     * view is the clicked header's title text, and sortType gives the direction (true sorts up in
     * both sorts).
     */
    @Override
    public void onClickSort(String view, boolean sortType) {
        /**
         * 若点击了升序或者降序，其它的排序图标全部恢复初始状态
         */
        if (Objects.equals(view, mContext.getResources().getString(R.string.es_strategy_input_contract))) {
            onClickContractSort(sortType);
        } else if (Objects.equals(view, mContext.getResources().getString(R.string.es_analysis_modify_time))) {
            onClickTimeSort(sortType);
        }


        for (View child : this.getSortViewList()) {

            if (child instanceof EsQuoteSortView) {
                EsQuoteSortView sortView = (EsQuoteSortView) child;

                // Each sort view whose name differs from the clicked title is reset, so only one
                // column shows a sort arrow.
                if (!view.equals(sortView.getName())) {
                    //非此View ，且非此View所在列，恢复初始状态
                    sortView.cancelSort();
                }
            }
        }

    }

    @Override
    protected int getMoveLayoutId() {
        return R.id.id_move_layout;
    }

    @Override
    protected int getItemLayoutId() {
        return R.id.id_item_layout;
    }

    @Override
    protected int getExpandLayoutId() {
        return R.id.es_analysis_child_rl;
    }

    @Override
    protected int[] getChildLayoutId() {
        // The ids of the K-line and delete buttons in the expand panel, handed to the base
        // adapter.
        return new int[]{R.id.es_item_analysis_tv_kline, R.id.es_item_analysis_delete};
    }

    @Override
    public void bindData(EsFormCommonViewHolder holder, EsAnalysisLine data) {
        if (data == null) {
            return;
        }
        EsIconTextView mLeftView = (EsIconTextView) holder.getView(R.id.es_analysis_left_icon);
        // In selection mode the action panel is hidden. The icon is drawn from mDeleteList
        // membership, and its listener is set again on every bind because holders are recycled
        // with other lines.
        if (isShowIcon) {
            holder.getView(R.id.es_analysis_child_rl).setVisibility(View.GONE);
            mLeftView.setVisibility(View.VISIBLE);
            mLeftView.setText(mDeleteList.contains(data) ? mCheck : mUncheck);
            mLeftView.setOnClickListener(v -> {
                if (mLeftView.getText().equals(mCheck)) {
                    mLeftView.setText(mUncheck);
                    mDeleteList.remove(data);
                } else {
                    mLeftView.setText(mCheck);
                    if (!mDeleteList.contains(data)) {
                        mDeleteList.add(data);
                    }
                }
            });
        } else {
            mLeftView.setVisibility(View.GONE);
        }

        Contract contract = data.getContract();

        if (null != contract) {
            holder.setText(R.id.es_item_analysis_contract_no, contract.getContractName());
        } else {
            holder.setText(R.id.es_item_analysis_contract_no, "");
        }

        FlingLinearLayout linearLayout = (FlingLinearLayout) holder.getView(R.id.id_move_layout);
        // The three cells come from fillChildView; a layout with fewer children has nothing to
        // fill.
        if (linearLayout.getChildCount() < 3) return;

        // The period is expected as "<type char>-<number>", e.g. "M-5" becomes "5" plus the label
        // for 'M'. An empty period splits into one part, so the cell is not set.
        String[] strings = data.getPeriodStr().split("-");
        if (strings.length == 2) {
            String period = strings[1] + EsUIApi.getKLinePeriodType(mContext, strings[0].charAt(0));
            EsFixTextView textPeriod = (EsFixTextView) linearLayout.getChildAt(0);
            textPeriod.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

            textPeriod.setText(period);
        }

        EsIconTextView type = (EsIconTextView) linearLayout.getChildAt(1);
        type.setText(EsAnalysisUtil.getAnalysisTypeIcon(mContext, data.getLineGroupType()));
        type.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

        // The same effective time used for sorting: the modify time, or the create time when the
        // modify time is 0.
        Date updataDate = data.getModifyTime() == 0 ?
                new Date(data.getCreateTime()) :
                new Date(data.getModifyTime());
        try {
            // Only the month and day are shown, followed by the Chinese month and day markers; the
            // year and time of day are dropped.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            String dateText = format.format(updataDate);

            EsFixTextView time = (EsFixTextView) linearLayout.getChildAt(2);
            time.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));

            time.setText(dateText);
        } catch (NumberFormatException ignored) { }

        // The chart is opened with the contract number and the stored period, and then the
        // activity is told so it can close. With no contract the tap does nothing.
        holder.getView(R.id.es_item_analysis_tv_kline).setOnClickListener(v -> {
            if (null != contract) {
                EsUIApi.startEsKLineActivity(contract.getContractNo(), data.getPeriodStr());
                if (null != mCallback) {
                    mCallback.onClickKLineView();
                }
            }
        });
        // Removes this one line from the store; the activity's onClickDelete then reloads the list
        // from the store.
        holder.getView(R.id.es_item_analysis_delete).setOnClickListener(v -> {
            EsSettingApi.deleteAnalysisStoreLine(data);
            if (null != mCallback) {
                mCallback.onClickDelete();
            }
        });

    }

    @Override
    public void fillChildView(EsFormCommonViewHolder holder, boolean isHeader) {
        super.fillChildView(holder, isHeader);
        FlingLinearLayout linearLayout = (FlingLinearLayout) holder.getView(R.id.id_move_layout);

        // Cells are added in the order period, type, date, which is the order bindData reads with
        // getChildAt(0..2). Cell index i uses width mItemViewWidth[i - 1].
        for (int index = 1; index <= 3; index++) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemViewWidth[index - 1],
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // The second cell shows the line-type icon, so it is an icon view limited to one line.
            // The other two are text views of up to two lines.
            if (index == 2) {

                EsIconTextView iconTextView = new EsIconTextView(mContext);
                iconTextView.setGravity(Gravity.CENTER);
                iconTextView.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), 0,
                        (int) mContext.getResources().getDimension(R.dimen.x10), 0);
                iconTextView.setMaxLines(1);
                linearLayout.addView(iconTextView, params);
            } else {

                EsFixTextView textView = new EsFixTextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), 0,
                        (int) mContext.getResources().getDimension(R.dimen.x10), 0);
                textView.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x45));
                textView.setChangeLineTextSize(30);
                textView.setMaxLines(2);
                linearLayout.addView(textView, params);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // A tap on the row reuses the check icon's click listener, so it toggles selection the
        // same way as tapping the icon. Outside selection mode the tap only opens the panel.
        if (isShowIcon && view instanceof RelativeLayout) {
            EsIconTextView mLeftView = view.findViewById(R.id.es_analysis_left_icon);
            if (null != mLeftView) {
                mLeftView.performClick();
            }
        }
    }

    /**
     * Sorts by contract code compared through getPinyin. A line without a contract uses "", so in
     * ascending order it comes before any non-empty code. The sorted copy is written back into
     * mDataList, the same list the adapter binds.
     */
    private void onClickContractSort(boolean isSortUp) {
        ArrayList<EsAnalysisLine> orderList = new ArrayList<>(mDataList);
        // 按合约代码排序
        Collections.sort(orderList, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }

            String firstContractNo = o1.getContract() == null ? "" : o1.getContract().getCode();
            String secondContractNo = o2.getContract() == null ? "" : o2.getContract().getCode();

            /**
             * 中文排序
             */
            if (isSortUp) {
                return getPinyin(firstContractNo)
                        .compareTo(getPinyin(secondContractNo));
            } else {

                return getPinyin(secondContractNo)
                        .compareTo(getPinyin(firstContractNo));
            }
        });
        mDataList.clear();
        mDataList.addAll(orderList);
        notifyDataSetChanged();
    }

    /**
     * Ascending puts the oldest effective time first. Example: times 100 and 50 sort as 50, 100
     * going up and as 100, 50 going down.
     */
    private void onClickTimeSort(boolean isSortUp) {

        ArrayList<EsAnalysisLine> orderList = new ArrayList<>(mDataList);

        Collections.sort(orderList, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }

            long time = o1.getModifyTime() == 0 ?
                    o1.getCreateTime() :
                    o1.getModifyTime();
            long otherTime = o2.getModifyTime() == 0 ?
                    o2.getCreateTime() :
                    o2.getModifyTime();
            int result = 0;
            if (isSortUp) {

                result = Long.compare(time, otherTime);
            } else {

                result = Long.compare(otherTime, time);
            }
            return result;
        });

        mDataList.clear();
        mDataList.addAll(orderList);
        this.notifyDataSetChanged();
    }


    public void setItemViewWidth(int[] itemViewWidth) {
        mItemViewWidth = itemViewWidth;
    }

    public interface Callback {

        void onClickKLineView();

        void onClickDelete();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Every mode switch empties the checked set, so no line stays marked after cancel or toggling.
     */
    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
        mDeleteList.clear();
    }

    /**
     * Returns the adapter's own list, not a copy; the activity iterates it while deleting from the
     * store.
     */
    public List<EsAnalysisLine> getDeleteList() {
        return mDeleteList;
    }

}
