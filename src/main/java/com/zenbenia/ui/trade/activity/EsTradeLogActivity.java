/*
 * Shows the trade log entries of the logged-in account for one day that the user picks. The day is
 * held in two places: mDateStr, a yyyy-MM-dd string that each query sends to EsDataApi and the
 * label shows, and mCalendar, which the picker and pull-to-refresh move. Startup sets both to
 * today and runs a query, and the query button runs it again for the picked day. Pulling down goes
 * through queryLastLog, which moves both to the date of the returned data. Each query replaces the
 * adapter's whole list, so an empty result clears the screen.
 */
package com.zenbenia.ui.trade.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.activity.adapter.EsTradeLogAdapter;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.EsPersonalHelper;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.picker.EsDateSelectKeyboardDialog;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.swipe.Swipe;
import com.zenbenia.ui.widget.swipe.SwipeLinearLayoutManager;
import com.zenbenia.ui.widget.swipe.SwipeRefreshLoadLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日志查询
 */
public class EsTradeLogActivity extends EsBaseActivity implements Swipe.OnRefreshAndLoadListener, Swipe.OnSlideActionListener {
    /**
     * Day currently selected in the picker. Refresh moves it to the date of the returned data,
     * which is also set into mDateStr.
     */
    private Calendar mCalendar;
    private String mDateStr;
    private SwipeRefreshLoadLayout mSwipe;
    private RecyclerView mRecyclerView;

    private EsTradeLogAdapter mAdapter;
    private TextView mLoadTv;
    private EsDateSelectKeyboardDialog mDateSelectKeyboardDialog;
    private TextView mDateTv;
    /**
     * Captured once when the activity is created. It gives the first day shown and is the upper
     * limit for the picker, so a pick is compared with this moment, not with the time of picking.
     */
    private final Date mNowDate = new Date();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_es_trade_log;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        mCalendar = Calendar.getInstance();
        // Today's date in the default locale; initData queries the list for this string.
        mDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(mNowDate);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initView();
        initRecyclerView();
        // The tip shows while the stored flag is set and is made non-cancelable. Its listener
        // clears the flag, so once the listener fires the tip is not shown on later visits.
        if (EsSPHelper.getShowTradeLogTips()) {
            EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(this);
            dialog.setTitle(getString(R.string.es_base_view_tips));
            dialog.addContent(getString(R.string.es_base_view_trade_log_tips_content));
            dialog.setCancelable(false);
            dialog.setListener(() -> EsSPHelper.setShowTradeLogTips(false));
            dialog.show();
        }
        EsPersonalHelper.setTradeLog();
    }

    private void initView() {
        EsBaseToolBar toolbar = findViewById(R.id.activity_es_trade_log_toolbar);
        toolbar.setSimpleBack(getString(R.string.es_setting_trade_log));

        ((LinearLayout) findViewById(R.id.es_activity_trade_log_calendar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateSelectDialog();
            }
        });

        ((TextView) findViewById(R.id.es_activity_button_query)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryTradeLog();
            }
        });

       // mDateStr must already hold a value here; initPreData is where it first gets one.
       mDateTv = (TextView) findViewById(R.id.es_activity_trade_log_date_tv);
       mDateTv.setText(mDateStr);

    }

    /**
     * The dialog is built once and reused. If it is already showing, it is dismissed and shown
     * again, so a second tap does not stack a new dialog.
     */
    private void showDateSelectDialog() {
        if (mDateSelectKeyboardDialog == null) {
            mDateSelectKeyboardDialog = new EsDateSelectKeyboardDialog(EsTradeLogActivity.this, mDateTv, new EsDateSelectKeyboardDialog.onItemSelected() {
                @Override
                public void timeSelect(int year, int month, int day) {
                    // Kept so that a rejected future pick can put mCalendar back.
                    Date previous = mCalendar.getTime();
                    mCalendar.set(Calendar.YEAR, year);
                    // The picker gives a 1-based month while Calendar.MONTH is 0-based, so month 3
                    // becomes 2, which is March.
                    mCalendar.set(Calendar.MONTH, month - 1);
                    mCalendar.set(Calendar.DAY_OF_MONTH, day);
                    // Clearing the time makes a pick of today midnight, which is not after
                    // mNowDate and passes the check below; any later day fails it.
                    mCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    mCalendar.set(Calendar.MINUTE, 0);
                    mCalendar.set(Calendar.SECOND, 0);
                    mCalendar.set(Calendar.MILLISECOND, 0);

                    Date date = mCalendar.getTime();
                    // A future day shows a toast and leaves mDateStr and the label unchanged.
                    // mCalendar is restored to the day it held before the pick.
                    if (date.compareTo(mNowDate) > 0) {
                        mCalendar.setTime(previous);
                        ToastHelper.showOnBlueBg(R.string.es_activity_bill_query_error_date);
                        return;
                    }

                    // Same pattern as initPreData, so picked and startup days share one form.
                    // Picking alone does not query; the user still has to press the query button.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    mDateStr = format.format(date);
                    mDateTv.setText(mDateStr);
                }

                @Override
                public void cancel() {

                }
            });
            mDateSelectKeyboardDialog.setDateType('d');

        } else if (mDateSelectKeyboardDialog.isShowing()) {
            mDateSelectKeyboardDialog.dismiss();
        }

        mDateSelectKeyboardDialog.show();
    }

    private void initRecyclerView() {
        mSwipe = (SwipeRefreshLoadLayout) findViewById(R.id.es_activity_trade_log_srll);
        mSwipe.setRefreshStyle(187);
        mSwipe.setOnRefreshAndLoadListener(this);
        mSwipe.setOnSlideActionListener(this);
        // The footer stays hidden and loadMore does nothing, so pull-down refresh is the only
        // swipe action that fetches data.
        mSwipe.setFootViewVisibility(View.GONE);
        mAdapter = new EsTradeLogAdapter(this, mSwipe);

        mRecyclerView = (RecyclerView) findViewById(R.id.es_activity_trade_log_list);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new SwipeLinearLayoutManager(this, mSwipe));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // The first query runs with today's mDateStr.
        queryTradeLog();
    }

    /**
     * Keeps the label in step with mDateStr; callers update mCalendar separately.
     */
    private void setDate(String date) {
        mDateStr = date;
        mDateTv.setText(mDateStr);
    }

    /**
     * Runs on the calling thread, which is the UI thread from initData or the query button, and
     * needs a current account. An empty list still goes to the adapter so the old rows vanish, and
     * a toast is shown.
     */
    private void queryTradeLog() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        List<TradeLogInfo> tradeLogInfos = EsDataApi.getTradeLogByDate(account.getCompanyNo(), account.getUserNo(), mDateStr);

        if (tradeLogInfos.size() == 0 ) {
            ToastHelper.showLongOnBlueBg("没有数据");
        }

        mAdapter.setTradeLogInfos(tradeLogInfos);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called on the UI thread from refresh, with the current mDateStr. On an empty result,
     * mDateStr and the label take whatever CalendarUtil.getSomeDayDate returns for mCalendar and
     * -1, and the list is cleared.
     */
    private void queryLastLog() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        List<TradeLogInfo> tradeLogInfos = EsDataApi.getTradeLogLastDate(account.getCompanyNo(), account.getUserNo(), mDateStr);

        if (tradeLogInfos.size() == 0 ) {
            setDate(CalendarUtil.getSomeDayDate(mCalendar, -1));
            mAdapter.setTradeLogInfos(tradeLogInfos);
            mAdapter.notifyDataSetChanged();
            ToastHelper.showLongOnBlueBg("没有数据");
            return;
        }

        // When data is found, mCalendar and the label both take the date of the first returned
        // entry, which can be earlier than one day back.
        try {
            mCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(tradeLogInfos.get(0).getDate()));
        } catch (ParseException e) {
            // If the returned date does not parse, mCalendar only steps back one day, while the
            // label below still takes the raw string. The two can then hold different days.
            mCalendar.add(Calendar.DATE, -1);
        }
        setDate(tradeLogInfos.get(0).getDate());
        mAdapter.setTradeLogInfos(tradeLogInfos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // The work goes to TaskManager so the one-second pause does not block the UI. The query
        // and finishRefresh then run through runOnUiThread because they touch views. If the sleep
        // is interrupted, the stack trace is printed and neither the query nor finishRefresh runs.
        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            queryLastLog();
                            mSwipe.finishRefresh();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Left empty to match the hidden footer; the slide callbacks below are no-ops as well.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void upLoadAction() {

    }

    @Override
    public void downRefreshAction() {

    }

    @Override
    public void releaseLoadAction() {

    }

    @Override
    public void releaseRefreshAction() {

    }

}
