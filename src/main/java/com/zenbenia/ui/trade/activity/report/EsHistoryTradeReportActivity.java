/*
 * Lists the current account's saved trade reports and lets the user open, delete or regenerate
 * them. The list is reloaded from Realm on every resume into a copied ArrayList for the adapter.
 * The live RealmResults from that query are kept so that deletions by adapter position target the
 * same row order. Realm writes post Runnables to the main Handler to refresh the list.
 * Regeneration reuses the base class's request flow, which ends in turnNewActivity.
 */
package com.zenbenia.ui.trade.activity.report;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.db.EsTradeReportBean;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.EsBaseToolBar;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class EsHistoryTradeReportActivity extends EsBaseTradeReportActivity implements EsHistoryTradeReportRVAdapter.Listener {
    private EsHistoryTradeReportRVAdapter mAdapter;
    /**
     * Stays an empty string when the intent has no version. An empty version blocks both opening a
     * report and automatic navigation.
     */
    private String mVersionString = "";
    /**
     * A separate main-looper handler, used only to post the list refreshes after deletions.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    RealmResults<EsTradeReportBean> mRealmResults;
    private EsBaseToolBar mToolBar;
    private RecyclerView mRecyclerView;
    private TextView mDeleteTV;
    private List<EsTradeReportBean> mDataList = new ArrayList<>();
    private Runnable mRunnableOne;
    Runnable mRunnableDeleteAll;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_history_trade_report;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        String version = getIntent().getStringExtra("TradeReportVersion");
        mVersionString = version != null ? version : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataList = getTradeReportDataList();
        // A new adapter each time means any expanded row is collapsed when the activity resumes.
        // The null check skips attaching it while the RecyclerView has not been bound yet.
        mAdapter = new EsHistoryTradeReportRVAdapter(this, mDataList);
        mAdapter.setListener(this);
        if (null != mRecyclerView) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void turnNewActivity() {
        // mData is set only by the base class after a matching report response arrives. The
        // version string is forwarded to the detail screen together with the report id.
        if (mData != null && !mVersionString.isEmpty()) {
            startActivity(new Intent(this, EsTradeReportDetailActivity.class)
                    .putExtra("TradeReportId", mData.getId()).putExtra("TradeReportVersion",mVersionString));
        }
    }


    private void bindView() {
        mToolBar = (EsBaseToolBar) findViewById(R.id.es_activity_history_trade_report);
        mRecyclerView = (RecyclerView) findViewById(R.id.es_activity_history_trade_report_recyclerview);
        mDeleteTV = (TextView) findViewById(R.id.es_activity_delete_history_trade_report);
    }

    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_setting_benefit));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Clears the copied list in place, so the adapter that holds that same list instance shows
        // it empty.
        mRunnableDeleteAll = new Runnable() {
            @Override
            public void run() {
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
            }
        };
        // Rebuilds the list and the adapter from a new query. This replaces mRealmResults and
        // resets the adapter's expanded row.
        mRunnableOne = new Runnable() {
            @Override
            public void run() {
                mDataList = getTradeReportDataList();
                mAdapter = new EsHistoryTradeReportRVAdapter(EsHistoryTradeReportActivity.this, mDataList);
                mAdapter.setListener(EsHistoryTradeReportActivity.this);
                mRecyclerView.setAdapter(mAdapter);
            }
        };

        mDeleteTV.setOnClickListener(v -> {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // Deletes only the current account's reports, because mRealmResults holds the
                    // filtered query. When nothing was deleted, the list is left as it is.
                    if (mRealmResults.deleteAllFromRealm()) {
                        mHandler.post(mRunnableDeleteAll);
                    }
                }
            });

        });
    }

    private List<EsTradeReportBean> getTradeReportDataList() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // Filters on user, company and address together, so reports from other accounts on the
        // device stay hidden. The rows are sorted newest created first.
        mRealmResults = mRealm.where(EsTradeReportBean.class)
                .equalTo("userNo", account.getUserNo()).and()
                .equalTo("companyNo", account.getCompanyNo()).and()
                .equalTo("addrNo", account.getAddrTypeNo())
                .sort("createdDate", Sort.DESCENDING)
                .findAll();

        // The adapter receives a snapshot copy, while the live results stay in mRealmResults for
        // deleting rows by index.
        return new ArrayList<>(mRealmResults);
    }

    private void deleteTradeReportDataList(int position) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // The position is assumed to index the same row in the live results as in the
                // snapshot. Both come from the same query and are refreshed together by
                // mRunnableOne.
                mRealmResults.deleteFromRealm(position);
                mHandler.post(mRunnableOne);
            }
        });
    }

    @Override
    public void deleteReport(int position) {
        deleteTradeReportDataList(position);
    }

    @Override
    public void checkReport(Intent intent) {
        if (!mVersionString.isEmpty()) {
            intent.putExtra("TradeReportVersion",mVersionString);
            startActivity(intent);
        }
    }

    @Override
    public void reCreateReport(String startDate, String endDate, String id) {

        // These dates must be set before the query is sent, because the base class matches the
        // response and progress events against them.
        mStartDate = startDate;
        mEndDate = endDate;

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // Removes the old copy of this report so the regenerated one can be stored under
                // its id.
                mRealm.where(EsTradeReportBean.class).equalTo("id",id)
                        .findAll().deleteAllFromRealm();
                mHandler.post(mRunnableOne);
            }
        });

        EsDataApi.qryUserAnalysisReport(mAccount.getCompanyNo(), mAccount.getUserNo(),
                mAccount.getAddrTypeNo(), mStartDate, mEndDate);
    }

}
