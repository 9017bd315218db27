/*
 * Screen for editing the list of chart periods, where mData holds the stored entries plus a
 * separator entry with id "|" inserted where the shown flag changes. The same mData instance is
 * handed to the adapter and the drag callback, and mSelectedList is shared with the adapter, so a
 * change made by any of them is seen by all. The add button opens a period keyboard, and its
 * result is inserted just before the separator. The delete button removes the selected entries
 * unless no shown period would remain. Each accepted change is written back through
 * EsSettingApi.setKLinePeriod.
 */
package com.zenbenia.ui.setting.chart;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.keyboard.EsPeriodKeyboardWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: K线周期设置界面
 */
public class EsCommonPeriodSettingActivity extends EsBaseActivity {

    /**
     * Created in initView with the drag callback; the adapter asks it to start a drag when a row's
     * drag handle is touched.
     */
    private ItemTouchHelper mTouchHelper;                                   // 拖拽辅助类
    private EsCommonPeriodSettingRVAdapter mAdapter;
    /**
     * Same list instance the adapter fills and clears, so its size drives updateView.
     */
    private final List<EsMmkvBean> mSelectedList = new ArrayList<>();       // 选中删除的数据集合
    /**
     * Shared with the adapter and the drag callback, so it is changed in place (clear/addAll) and
     * never reassigned after construction.
     */
    private List<EsMmkvBean> mData;                                         // K线周期设置界面列表数据对象
    private EsPeriodKeyboardWindow mPeriodKeyboardWindow;                   // K线输入框

    private EsBaseToolBar mToolbar;

    private RecyclerView mCommonPeriodRecyclerView;
    private LinearLayout mLinearLayout;
    private TextView mCancelTextView, mDeleteTextView, mAddTextView;


    public EsCommonPeriodSettingActivity() {
        mData = new ArrayList<>();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_common_period_setting_activity;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // Loads the stored entries; generateData later inserts the separator into this same list.
        mData.addAll(EsSettingApi.getKLinePeriodMmkvList());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // bindView must run first because initView uses every view it looks up.
        bindView();
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_common_period_setting_toolbar);
        mCommonPeriodRecyclerView = findViewById(R.id.es_common_period_setting_list);
        mLinearLayout = findViewById(R.id.es_activity_common_period_setting_linearlayot);
        mAddTextView = findViewById(R.id.es_activity_common_period_setting_add);
        mCancelTextView = findViewById(R.id.es_activity_common_period_setting_cancel);
        mDeleteTextView = findViewById(R.id.es_activity_common_period_setting_delect);
    }

    private void initView() {
        // Separator entries are inserted before the adapter is built, so the first bind already
        // shows them.
        generateData();
        mToolbar.setSimpleBack(getString(R.string.es_activity_chart_setting_period_setting));

        mPeriodKeyboardWindow = new EsPeriodKeyboardWindow(this);
        mCommonPeriodRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new EsCommonPeriodSettingRVAdapter(this, mData, mSelectedList);
        mCommonPeriodRecyclerView.setAdapter(mAdapter);
        // The callback reorders the same mData the adapter renders and then notifies the adapter
        // itself.
        EsCommonPeriodSettingRvCallBack touchHelperCallBack = new EsCommonPeriodSettingRvCallBack(mAdapter, mData);
        mTouchHelper = new ItemTouchHelper(touchHelperCallBack);

        //列表相关的监听
        mAdapter.setListener(new EsCommonPeriodSettingRVAdapter.SelectListener() {

            @Override
            public void selectOnClick() {
                updateView();
            }

            // 拖拽时回调, 列表拖拽开始
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // Needed because long-press dragging is turned off in the callback, so this is the
                // only way a drag begins.
                mTouchHelper.startDrag(viewHolder);
            }

            // 点击了置顶, 需要重新记录排序
            @Override
            public void onTopping(List<EsMmkvBean> dataList) {
                // dataList is the adapter's mData, already reordered with the tapped row at the
                // front and marked shown.
                EsSettingApi.setKLinePeriod(dataList);
            }
        });
        mTouchHelper.attachToRecyclerView(mCommonPeriodRecyclerView);

        // 删除
        mDeleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot taken before removal so the list can be restored if the delete would
                // leave no shown period.
                List<EsMmkvBean> copyMmkvList = new ArrayList<>(mData);
                // Removes every entry equal to any selected one, including duplicates.
                mData.removeAll(mSelectedList);

                int i;
                // Stops at the first remaining entry that is shown and not the separator; if there
                // is none, i ends equal to mData.size(). Example: a remaining list of [|, D-1
                // hidden] leaves i at 2, so the delete is refused.
                for (i = 0; i < mData.size(); i++) {
                    EsMmkvBean periodMmkvBean = mData.get(i);
                    if (periodMmkvBean.isShow() && !periodMmkvBean.getId().equals("|")) {
                        break;
                    }
                }

                // 检查是否还有显示的周期 如果没有 则停止操作
                if (i >= mData.size()) {
                    showToast(getString(R.string.es_activity_index_at_last_one_kline_period));
                    // Restored in place because the adapter and the drag callback hold this list
                    // instance.
                    mData.clear();
                    mData.addAll(copyMmkvList);
                    return;
                }

                // Persisted before reset, since reset clears the selection and redraws from mData.
                EsSettingApi.setKLinePeriod(mData);
                mAdapter.reset();
            }
        });

        //取消选中的数据
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared selection list, so updateView then sees size 0 and shows only
                // the add button.
                mAdapter.reset();
                updateView();
            }
        });

        //添加
        mAddTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener is replaced on every tap of the add button, before the
                // window is shown.
                mPeriodKeyboardWindow.setListener(new EsPeriodKeyboardWindow.OnConfirmPeriod() {
                    @Override
                    public void periodBack(KLinePeriod kLinePeriod) {
                        // Duplicate key built as type, a dash, then slice, e.g. a type M with
                        // slice 5 gives "M-5", then compared with entry ids in containPeriod.
                        String periodStr = kLinePeriod.getKLineType() + "-" + kLinePeriod.getKLineSlice();

                        if (containPeriod(periodStr)) {
                            // On a duplicate nothing is added and the keyboard window stays open.
                            showToast(getString(R.string.es_activity_period_setting_notice_add_again));
                        } else {
                            //添加一个新的item
                            EsMmkvBean mmkvBean = new EsMmkvBean(kLinePeriod.getPeriodString());
                            addShowBean(mmkvBean);
                            //将当前数据 保存进MMKV
                            EsSettingApi.setKLinePeriod(mData);
                            //隐藏弹框
                            mPeriodKeyboardWindow.hideWindow();
                            // Full refresh because addShowBean renumbers every entry.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

                mPeriodKeyboardWindow.showWindow();
            }
        });
    }

    /**
     * 判断当前的输入框中的周期 是否已经存在
     */
    private boolean containPeriod(String periodStr) {
        // TextUtils.isEmpty covers null as well, so null or empty input never matches.
        if (TextUtils.isEmpty(periodStr)) {
            return false;
        }

        for (EsMmkvBean bean : mData) {
            // Exact match on the id; also used with "|" to test whether a separator is already
            // present.
            if (periodStr.equals(bean.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 此方法用于生成列表数据 , 插入分隔标识符, 和数据排序
     */
    private void generateData() {
        // With 0 or 1 entries no separator is added here; addShowBean() appends one when needed.
        if (mData.size() <= 1) {
            return;
        }

        List<EsMmkvBean> tempDataList = new ArrayList<>();
        boolean isInsertIdentify = false; //标识是否插入了id为：| 的标识符
        // First entry is copied as-is; the loop compares each later entry with the one before it
        // in the original list.
        tempDataList.add(mData.get(0));
        for (int i = 1; i < mData.size(); i++) {
            EsMmkvBean mmkvBean = mData.get(i);
            EsMmkvBean lastBean = mData.get(i - 1);

            /*从上到下，遍历数据一旦发现他当前的状态与上个状态不同，并且id不为标识符，则插入标识符*/
            if (mmkvBean.isShow() != lastBean.isShow() && !mmkvBean.getId().equals("|") && !lastBean.getId().equals("|")) {
                // Example: shown flags [true, true, false] give [a, b, |, c]; each change of flag
                // gets its own separator, and none is added next to an existing "|".
                tempDataList.add(new EsMmkvBean("|"));
                isInsertIdentify = true;
            }

            tempDataList.add(mmkvBean);
        }

        /*插入标识符id 为 “|” （只插入一个）*/
        if (!isInsertIdentify) {
            // Example: three entries that are all shown give [a, b, c, |].
            tempDataList.add(new EsMmkvBean("|"));
        }

        mData.clear();
        mData.addAll(tempDataList);
    }

    /**
     * 添加一个新的item 并生成正确的排序
     */
    private void addShowBean(EsMmkvBean mmkvBean) {
        // With 0 or 1 entries generateData() added no separator, so it is appended here first.
        if (mData.size() <= 1 && !containPeriod("|")) {
            mData.add(new EsMmkvBean("|"));
        }

        // 添加的新的元素的 isShow 字段 全部为true
        mmkvBean.setShow(true);
        // Starts the renumbering loop below at the first entry.
        int i = 0;
        // 找到 id="|" 的位置
        for (int j = 0; j < mData.size(); j++) {
            if (mData.get(j).getId().equals("|")) {
                mmkvBean.setSortIndex(j);
                mData.add(j, mmkvBean);
                break;
            }
        }

        // 重新生成排序
        for (; i < mData.size(); i++) {
            mData.get(i).setSortIndex(i);
        }
    }

    /**
     * 根据当前选中的 item 个数 来更新 view 的显示效果
     */
    private void updateView() {
        // 选中个数为0 时 , 只显示 添加按钮
        if (mSelectedList.size() == 0) {
            mLinearLayout.setVisibility(View.GONE);
            mAddTextView.setVisibility(View.VISIBLE);
        } else {
            // 选中个数不为0 时, 显示 删除/取消 按钮
            mLinearLayout.setVisibility(View.VISIBLE);
            mAddTextView.setVisibility(View.GONE);
        }
    }

    private void showToast(String msg) {
        ToastHelper.showLongOnBlueBg(msg);
    }
}
