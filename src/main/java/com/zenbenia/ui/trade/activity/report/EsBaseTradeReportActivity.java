/*
 * Runs the shared flow for requesting a trade analysis report and opening its detail screen.
 * showLoadProgressDialog starts loading and a 30-second timeout. EventBus events then update the
 * dialog's progress, save the finished report to Realm, and mark the report HTML as loaded.
 * goTradeReportDetail opens the detail screen only once the report is saved, the HTML is loaded
 * and the load was not aborted. Subclasses must set mStartDate and mEndDate before the request,
 * because incoming events are matched against them, and they supply the actual navigation in
 * turnNewActivity.
 */
package com.zenbenia.ui.trade.activity.report;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.db.EsTradeReportBean;
import com.zenbenia.data.util.EsRealm;
import com.zenbenia.data.util.TradeReportManager;
import com.zenbenia.trade.bean.TrdAnalysisReportQryRsp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.CalendarUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsTradeReportLoadProgressDialog;

import io.realm.Realm;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsBaseTradeReportActivity extends EsBaseActivity {
    protected TradeReportManager mTradeReportManager;
    public EsTradeReportLoadProgressDialog mDialog;
    public Realm mRealm;
    public boolean mIsLoading = false;
    public String mStartDate;
    public String mEndDate;
    public EsTradeReportBean mData;
    public EsLoginAccountData.LoginAccount mAccount;
    public int mIncreasePercentage;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable;
    protected boolean mIsHtmlLoadComplete = false;
    private boolean mIsLoadAborted = false;

    /**
     * Stores the progress as a whole percentage of the requested range. For example, 10 total days
     * with 4 spent gives 4*100/10 = 40. Math.max keeps a zero-day range from dividing by zero, so
     * it divides by 1 instead.
     */
    protected void calculateProgress(String propress) {
        int totalDays = CalendarUtil.daysBetween(mStartDate, mEndDate);
        int spentDays = CalendarUtil.daysBetween(mStartDate, propress);

        mIncreasePercentage = (spentDays * 100) / Math.max(totalDays, 1);
    }

    @Override
    protected int getContentView() {
        // Returns no layout; subclasses override this to supply their own.
        return 0;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        mRealm = EsRealm.getTradeReportRealm();
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // Closes the progress dialog if the report has not arrived in time
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing() && mIsLoading) {
                    mIsLoading = false;
                    mIsLoadAborted = true;
                    mDialog.dismiss();
                    ToastHelper.showOnBlueBg(R.string.es_trade_report_loading_overtime);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus is registered only while the activity is resumed, so events posted while it is
        // paused never reach onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The id must match a stored record, because upTradeReportData reads fields from the found
     * bean without checking it.
     */
    public EsTradeReportBean getTradeReportData(String id) {
        EsTradeReportBean realmBean = mRealm.where(EsTradeReportBean.class)
                .equalTo("id", id)
                .findFirst();
        return upTradeReportData(realmBean);
    }

    /**
     * Builds a new bean for the current account that keeps the stored dates, data string and id.
     * Because the id is the same, copyToRealmOrUpdate replaces the existing row rather than adding
     * one. The fresh createdDate moves the report to the top of the history list, which is sorted
     * newest first.
     */
    public EsTradeReportBean upTradeReportData(EsTradeReportBean realmBean) {
        EsTradeReportBean tradeReportBean = new EsTradeReportBean();
        tradeReportBean.setCompanyNo(mAccount.getCompanyNo());
        tradeReportBean.setAddrNo(mAccount.getAddrTypeNo());
        tradeReportBean.setUserNo(mAccount.getUserNo());
        tradeReportBean.setEndDate(realmBean.getEndDate());
        tradeReportBean.setCreatedDate(new Date());
        tradeReportBean.setStartDate(realmBean.getStartDate());
        tradeReportBean.setTradeReportDataStr(realmBean.getTradeReportDataStr());
        tradeReportBean.setId(realmBean.getId());

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                mRealm.copyToRealmOrUpdate(tradeReportBean);
            }
        });


        return tradeReportBean;
    }

    public void goTradeReportDetail() {
        // Both the report-saved path (case 275) and the HTML-loaded path (case 5376) call this
        // method. Whichever of them finishes second is the one that passes the check and
        // navigates.
        if (!mIsLoading && mIsHtmlLoadComplete && !mIsLoadAborted) {
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Removes the pending timeout so it cannot fire and show the overtime toast after the
            // user has already moved on.
            mHandler.removeCallbacksAndMessages(null);
            turnNewActivity();
        }
    }

    protected void turnNewActivity() {

    }

    /**
     * A new dialog is created on every call. Cancelling it aborts the load and drops the timeout
     * in the same way the timeout itself would.
     */
    public void showLoadProgressDialog() {
        mIsLoading = true;
        mIsLoadAborted = false;
        mDialog = new EsTradeReportLoadProgressDialog(this);
        mDialog.setListener(new EsTradeReportLoadProgressDialog.Listener() {
            @Override
            public void cancelListener() {
                mIsLoading = false;
                mIsLoadAborted = true;
                mHandler.removeCallbacksAndMessages(null);
            }
        });
        mDialog.show();
        mHandler.postDelayed(mRunnable, 30 * 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeEvent event) {
        switch (event.getAction()) {
            // analysis report query response
            case 275:
                if (null != event.getData()) {
                    TrdAnalysisReportQryRsp rsp = (TrdAnalysisReportQryRsp) event.getData();
                    // Only responses whose report state is 'E' are handled; any other state is
                    // ignored.
                    if (rsp.getReportState() != 'E') {
                        return;
                    }
                    // Responses are accepted only while a load is running, and only for exactly
                    // the requested begin and end dates. Replies for other ranges are therefore
                    // ignored.
                    if (mIsLoading && rsp.getEndDate().equals(mEndDate)
                            && rsp.getBeginDate().equals(mStartDate)) {
                        mIsLoading = false;
                        mData = new EsTradeReportBean();
                        mData.setCompanyNo(mAccount.getCompanyNo());
                        mData.setAddrNo(mAccount.getAddrTypeNo());
                        mData.setUserNo(mAccount.getUserNo());
                        mData.setEndDate(rsp.getEndDate());
                        mData.setCreatedDate(new Date());
                        mData.setStartDate(rsp.getBeginDate());
                        mData.setTradeReportDataStr(rsp.getReportData());
                        mData.setId(rsp.getReportNo());
                        mRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                mRealm.copyToRealmOrUpdate(mData);
                                // executeTransaction runs this block synchronously on the calling
                                // thread. The report is therefore already written when
                                // goTradeReportDetail checks the flags.
                                goTradeReportDetail();
                            }
                        });
                    }
                }
                break;
            // report progress: underscore-separated start, end and current dates
            case 276:
                if (null != mDialog) {
                    String tempDate = (String) event.getData();
                    String[] dates = tempDate.split("_");
                    // The fourth underscore-separated field is taken as the current date; the
                    // third field is not read.
                    tempDate = dates[3];
                    if (mStartDate.equals(dates[0]) && mEndDate.equals(dates[1])) {
                        calculateProgress(tempDate);
                        mDialog.setIncrementProgress(mIncreasePercentage);
                    }
                }
                break;
            // report HTML finished loading
            case 5376:
                mIsHtmlLoadComplete = true;
                goTradeReportDetail();
                break;
        }
    }

}
