/*
 * Lets the user pick a date range and request a trade analysis report for the logged-in account.
 * Start and end both begin at today's date. Quick-range buttons set the range relative to the
 * account's trade date, and the two pickers keep the range between 0 and 30 days. The create
 * button sends the range to EsDataApi. turnNewActivity opens the detail screen with the current
 * report's id and version. Reports stored in Realm are pruned on each start, and results coming
 * back from the history screen either reopen a report or delete and request it again.
 */
package com.zenbenia.ui.trade.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.db.EsTradeReportBean;
import com.zenbenia.data.util.TradeReportManager;
import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.picker.date.EsDatePickerDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EsTradeReportActivity extends EsBaseTradeReportActivity {
    private TextView mChoseTodayTV, mChoseLastWeekTV, mChoseLastMonthTV, mCreateTradeReportTV, mStartDateTV, mEndDateTV;

    private RelativeLayout mStartDateRL, mEndDateRL;

    private EsIconTextView mStartTriangle, mEndTriangle;

    private EsBaseToolBar mToolBar;

    /**
     * Trade date for the account, or today's date when no account is set. The week and month
     * ranges are counted back from this date rather than from today.
     */
    private String mTradeDate;

    @Override
    protected void turnNewActivity() {
        // Both a report and a non-empty version are required, because the detail screen builds its
        // page path from the version string.
        if (mData == null || mTradeReportManager.getReportVersion().isEmpty()) {
            return;
        }

        startActivity(new Intent(this, EsTradeReportDetailActivity.class)
                .putExtra("TradeReportId", mData.getId())
                .putExtra("TradeReportVersion", mTradeReportManager.getReportVersion()));
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_analyse_report;
    }

    /**
     * bindView must run before initView, which sets text and listeners on the bound views. Pruning
     * runs last and uses the Realm instance held by the base class.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
        deletePatDueReport();
    }

    private void bindView() {
        mToolBar = findViewById(R.id.es_activity_trade_analyse_report_toolbar);

        mChoseTodayTV = findViewById(R.id.es_activity_data_chose_today_textview);
        mChoseLastWeekTV = findViewById(R.id.es_activity_data_chose_latest_week_textview);
        mChoseLastMonthTV = findViewById(R.id.es_activity_data_chose_latest_month_textview);
        mCreateTradeReportTV = findViewById(R.id.es_activity_trade_analyse_report_creat_report_textview);

        mStartDateRL = findViewById(R.id.es_date_select_start_relativelayout);
        mEndDateRL = findViewById(R.id.es_date_select_end_relativelayout);

        mStartDateTV = findViewById(R.id.es_date_select_start);
        mEndDateTV = findViewById(R.id.es_date_select_end);

        mStartTriangle = findViewById(R.id.es_date_select_start_triangle);
        mEndTriangle = findViewById(R.id.es_date_select_end_triangle);
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // The manager is created and started here so that its report version is available to the
        // toolbar history button and to turnNewActivity.
        mTradeReportManager = new TradeReportManager(this);
        mTradeReportManager.startUp();

        mTradeDate = getTradeDate();

        mStartDate = CalendarUtil.getSomeDayDate(0);
        mEndDate = CalendarUtil.getSomeDayDate(0);
    }

    private String getTradeDate() {
        if (mAccount == null) {
            return CalendarUtil.getSomeDayDate(0);
        } else {
            // getTradeDate returns an array, and only its first element is used as the trade date.
            return EsDataApi.getTradeDate(mAccount.getUserNo(),
                    mAccount.getCompanyNo(),
                    mAccount.getAddrTypeNo())[0];
        }
    }

    private void initView() {
        mStartDateTV.setText(mStartDate);
        mEndDateTV.setText(mEndDate);

        mToolBar.setSimpleBack(getString(R.string.es_setting_benefit));
        mToolBar.setRightIcons(new int[]{R.string.es_icon_condition_order_history});
        mToolBar.setToolbarClickListener(id -> {
            if (id == R.id.toolbar_right_first) {
                startActivity(new Intent(EsTradeReportActivity.this,
                        EsHistoryTradeReportActivity.class)
                        .putExtra("TradeReportVersion", mTradeReportManager.getReportVersion()));
            }
        });

        // Clicking the start box clears every highlight, marks this box, reloads mStartDate from
        // the displayed text and then opens the picker. Any range set by a quick button is
        // therefore replaced by what the box shows.
        mStartDateRL.setOnClickListener(view -> {
            refreshButtonState();
            mStartTriangle.setSelected(true);
            mStartTriangle.setSelected(true);
            mStartDateRL.setSelected(true);
            mStartDate = mStartDateTV.getText().toString();
            selectStartDate(view);
        });

        mEndDateRL.setOnClickListener(view -> {
            refreshButtonState();
            mEndTriangle.setSelected(true);
            mEndTriangle.setSelected(true);
            mEndDateRL.setSelected(true);
            mEndDate = mEndDateTV.getText().toString();
            selectEndDate(view);
        });

        // The button label is the localized word for today followed by today's month and day.
        final String todayDate = CalendarUtil.getSomeDayDate(0);
        String todayText = getString(R.string.es_trade_report_today)
                + " " + CalendarUtil.FormatDateMD(todayDate);
        mChoseTodayTV.setText(todayText);
        // The quick-range buttons change only mStartDate and mEndDate. The start and end text
        // views keep showing their previous dates.
        mChoseTodayTV.setOnClickListener(view -> {
            refreshButtonState();
            mChoseTodayTV.setSelected(true);
            mStartDate = todayDate;
            mEndDate = todayDate;
        });

        // The last-week range uses offsets -7 and -1 from the trade date, so for trade date T it
        // runs from T-7 through T-1.
        mChoseLastWeekTV.setOnClickListener(view -> {
            refreshButtonState();
            mChoseLastWeekTV.setSelected(true);
            mStartDate = CalendarUtil.getDayDateString(mTradeDate, -7);
            mEndDate = CalendarUtil.getDayDateString(mTradeDate, -1);
        });
        // The last-month range runs from the trade date minus 30 days through the trade date minus
        // 1 day.
        mChoseLastMonthTV.setOnClickListener(view -> {
            refreshButtonState();
            mChoseLastMonthTV.setSelected(true);
            mStartDate = CalendarUtil.getDayDateString(mTradeDate, -30);
            mEndDate = CalendarUtil.getDayDateString(mTradeDate, -1);
        });

        // Without an account a warning toast is shown and no request is sent.
        mCreateTradeReportTV.setOnClickListener(view -> {
            if (mAccount == null) {
                ToastHelper.showOnBlueBg(R.string.es_view_trade_threekey_warning_usernologin);
                return;
            }

            // The progress dialog appears only when the query call returns 0. Any other return
            // value leaves the screen unchanged.
            if (EsDataApi.qryUserAnalysisReport(mAccount.getCompanyNo(), mAccount.getUserNo(),
                    mAccount.getAddrTypeNo(), mStartDate, mEndDate) == 0) {
                showLoadProgressDialog();
            }
        });

    }

    /**
     * A new picker is built on every call, preselected to the current start date and with the
     * no-more-than-today option on. A chosen date is accepted only when daysBetween(date,
     * mEndDate) is between 0 and 30 inclusive. A result of 31, or of less than 0, keeps the old
     * start date and shows a tip toast instead.
     */
    public void selectStartDate(View v) {
        WeakReference<EsDatePickerDialog> weakReference = new WeakReference<>(new EsDatePickerDialog());
        weakReference.get().setOnDateChooseListener(new EsDatePickerDialog.OnDateChooseListener() {
            @Override
            public void onDateChoose(int year, int month, int day) {
                String date = CalendarUtil.formatDate(year, month, day);
                if (CalendarUtil.daysBetween(date, mEndDate) >= 0
                        && CalendarUtil.daysBetween(date, mEndDate) <= 30) {
                    mStartDate = date;
                    mStartDateTV.setText(mStartDate);
                } else {
                    ToastHelper.showOnBlueBg(R.string.es_trade_report_most_req_day_tip);
                }
            }
        });
        weakReference.get().setSelectedDate(mStartDate);
        weakReference.get().setIsShowNoMoreThanToday(true);
        weakReference.get().show(getSupportFragmentManager(), "EsDatePickerDialog");

    }

    /**
     * Mirrors selectStartDate, but measures from mStartDate to the chosen date. For example, a
     * pick giving 30 days is stored and shown, while one giving 31 days is refused with the same
     * toast.
     */
    public void selectEndDate(View v) {
        WeakReference<EsDatePickerDialog> weakReference = new WeakReference<>(new EsDatePickerDialog());
        weakReference.get().setOnDateChooseListener(new EsDatePickerDialog.OnDateChooseListener() {
            @Override
            public void onDateChoose(int year, int month, int day) {
                String date = CalendarUtil.formatDate(year, month, day);
                if (CalendarUtil.daysBetween(mStartDate, date) >= 0
                        && CalendarUtil.daysBetween(mStartDate, date) <= 30) {
                    mEndDate = date;
                    mEndDateTV.setText(mEndDate);
                } else {
                    ToastHelper.showOnBlueBg(R.string.es_trade_report_most_req_day_tip);
                }
            }
        });
        weakReference.get().setSelectedDate(mEndDate);
        weakReference.get().setIsShowNoMoreThanToday(true);
        weakReference.get().show(getSupportFragmentManager(), "EsDatePickerDialog");
    }

    /**
     * Clears the selected state on every range control, so that the caller can then highlight
     * exactly one of them.
     */
    private void refreshButtonState(){
        mChoseTodayTV.setSelected(false);
        mChoseLastWeekTV.setSelected(false);
        mChoseLastMonthTV.setSelected(false);

        mStartTriangle.setSelected(false);
        mEndTriangle.setSelected(false);

        mStartDateRL.setSelected(false);
        mEndDateRL.setSelected(false);

        mStartDateTV.setSelected(false);
        mEndDateTV.setSelected(false);
    }

    private void deletePatDueReport() {
        // Removes every stored report created more than 60 days ago (before getSomeDayDate(60));
        // this runs on each screen start.
        final RealmResults realmResults = mRealm.where(EsTradeReportBean.class)
                .lessThan("createdDate",
                        getDateFromStr(CalendarUtil.getSomeDayDate(60)))
                .findAll();

        // The query is built before the transaction and its results are deleted inside
        // executeTransaction, because Realm allows writes only within a transaction.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmResults.deleteAllFromRealm();
            }
        });
    }

    /**
     * Parses a yyyy-MM-dd string in the default locale and returns null when the string cannot be
     * parsed.
     */
    private Date getDateFromStr(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        try {
            return simpleDateFormat.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isClosed check keeps the Realm instance from being closed a second time.
        if (!mRealm.isClosed()) {
            mRealm.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled. Every other result is ignored.
        if (resultCode != 1) {
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String what = bundle.getString("TradeReportHisTory");
            // CheckTradeReport reloads the stored report by the returned id and replaces mData
            // with it.
            if (what.equals("CheckTradeReport")) {
                mData = upTradeReportData(getTradeReportData(bundle.getString("TradeReportId")));
            } else if (what.equals("ReCreateReportData")) {
                String startDate = bundle.getString("TradeReportStartDate");
                String endDate = bundle.getString("TradeReportEndDate");

                // The stored reports matching this exact range and the current account's user,
                // company and address numbers are deleted before the report is requested again.
                // Unlike the create button, no progress dialog is shown here.
                final RealmResults realmResults = mRealm.where(EsTradeReportBean.class)
                        .equalTo("startDate", startDate)
                        .and()
                        .equalTo("endDate", endDate)
                        .and()
                        .equalTo("userNo", mAccount.getUserNo())
                        .and()
                        .equalTo("companyNo", mAccount.getCompanyNo())
                        .and()
                        .equalTo("addrNo", mAccount.getAddrTypeNo())
                        .findAll();

                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmResults.deleteAllFromRealm();
                    }
                });

                EsDataApi.qryUserAnalysisReport(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), startDate, endDate);
            }
        }
    }
}
