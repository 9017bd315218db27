/*
 * Shows one of two Edda record lists for the current login account over the last seven days: reply
 * records or deposit records, chosen by the eddaRecordType intent extra. initPreData picks the
 * type, registers with EventBus and sends the matching query through EsDataApi. initView builds a
 * header row with a width per column and wires the toolbar refresh button. The list is read back
 * from EsDataApi whenever a TradeEvent with the matching action arrives on the main thread, and
 * also on each onResume. Each time it is sorted newest first and handed to a fresh adapter along
 * with the same width array the header uses.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.EddaAuthBean;
import com.zenbenia.data.bean.trade.EddaCashBean;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.activity.adapter.EsEddaCashRecordAdapter;
import com.zenbenia.ui.trade.activity.adapter.EsEddaReplyRecordAdapter;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Edda账户权利金记录和回盘记录
 */

public class EsEddaRecordActivity extends EsBaseActivity {

    public static final int REPLY_RECORD = 0; // edda回盘记录
    public static final int DEPOSIT_RECORD = 1; // 权利金出入金

    /**
     * Null when no account is logged in; initPreData and initView then skip all work.
     */
    private EsLoginAccountData.LoginAccount mAccount;

    private EsBaseToolBar mToolBar;
    private LinearLayout mRecordTitleLayout;
    private HorizontalScrollView mScrollView;
    private RecyclerView mRecycler;
    private EsEddaCashRecordAdapter mCashAdapter;
    private EsEddaReplyRecordAdapter mReplyAdapter;
    private ProgressBar mProgressBar; // 刷新记录loading

    /**
     * Public and static, filled in initView from R.dimen.x370, x260 and x580.
     */
    public static int itemNormalWidth = 0; // 普通宽度
    public static int itemShortWidth = 0; // 比较小的宽度
    public static int itemLongWidth = 0; // 特殊的长宽度

    /**
     * REPLY_RECORD or DEPOSIT_RECORD; it stays at its default 0, REPLY_RECORD, if no account is
     * logged in.
     */
    private int mRecordType;

    /**
     * Column widths shared by the header row and the list adapter so both line up; index i sizes
     * column i.
     */
    private int[] mReplyWithArr;
    private int[] mCashWithArr;

    @Override
    protected int getContentView() {
        return R.layout.es_edda_record_activity_layout;
    }

    /**
     * Re-reads whatever list EsDataApi already holds on each resume, so stored records show
     * without a new query.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 注册交易事件监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mRecordType == REPLY_RECORD) {
            setReplyRecord();
        } else {
            setDepositRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration can come from initPreData or onResume, so the check keeps unregister from
        // running for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initWidget() {
        bindView();
        initView();
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        Intent intent = getIntent();
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();

        if (mAccount == null) {
            return;
        }

        // A non-null intent with a missing extra or REPLY_RECORD selects reply records; any other
        // extra value, or a null intent, selects deposit records.
        if (intent != null && intent.getIntExtra("eddaRecordType", REPLY_RECORD) == REPLY_RECORD) {
            mRecordType = REPLY_RECORD;
        } else {
            mRecordType = DEPOSIT_RECORD;
        }

        // 先注册再查询，避免应答先于onResume到达而丢失
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startApplyRecord();
    }

    private void bindView() {
        mToolBar = findViewById(R.id.activity_edda_bank_record_toolbar);
        mRecordTitleLayout = findViewById(R.id.activity_edda_bank_record_title);
        mRecycler = findViewById(R.id.activity_edda_bank_record_recycler);
        mScrollView = findViewById(R.id.activity_edda_bank_record_scroll);
        mProgressBar = findViewById(R.id.activity_es_record_apply_loading);
    }

    @SuppressLint("SimpleDateFormat")
    private void initView() {

        if (mAccount == null) {
            return;
        }

        itemShortWidth = getResources().getDimensionPixelSize(R.dimen.x260);
        itemNormalWidth = getResources().getDimensionPixelSize(R.dimen.x370);
        itemLongWidth = getResources().getDimensionPixelSize(R.dimen.x580);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);

        if (mRecordType == REPLY_RECORD) {
            mToolBar.setSimpleBack(getString(R.string.es_edda_reply_record_title));

            String[] str = getResources().getStringArray(R.array.es_edda_reply_record_list_title_name);
            // addTitleLayout indexes this array once per title, so it needs at least as many
            // widths as the reply title array has names; it has ten.
            mReplyWithArr = new int [] {itemShortWidth, itemNormalWidth, itemLongWidth, itemNormalWidth,
            itemShortWidth, itemShortWidth,itemNormalWidth, itemShortWidth, itemNormalWidth, itemLongWidth};

            addTitleLayout(str, mReplyWithArr);
        } else {
            mToolBar.setSimpleBack(getString(R.string.es_edda_cash_record_title));

            String[] str = getResources().getStringArray(R.array.es_edda_cash_record_list_title_name);
            // Eight widths, in the order of the cash record title names.
            mCashWithArr = new int[]{itemShortWidth, itemLongWidth, itemNormalWidth, itemNormalWidth,
                    itemNormalWidth, itemShortWidth, itemNormalWidth, itemLongWidth};
            addTitleLayout(str, mCashWithArr);
        }

        // A tap on the first right toolbar button queries again, but only while the loading bar is
        // hidden, that is, after the previous response has arrived.
        mToolBar.setToolbarClickListener(key -> {
            if (key == R.id.toolbar_right_first) {
                if (mProgressBar.getVisibility() == View.GONE) {
                    startApplyRecord();
                }
            }
        });
    }

    private void startApplyRecord() {

        // Both queries cover getStarTime to getEndTime and only request data; the results are read
        // later in setReplyRecord or setDepositRecord when the matching TradeEvent arrives.
        if (mRecordType == REPLY_RECORD) {
            EsDataApi.qryEddaAuthStatement(mAccount.getCompanyNo(),mAccount.getUserNo(),
                    mAccount.getAddrTypeNo(), getStarTime(),getEndTime());
        } else {
            EsDataApi.qryEddaTransferStatement(mAccount.getCompanyNo(),mAccount.getUserNo(),
                    mAccount.getAddrTypeNo(), getStarTime(),getEndTime());
        }

        // Stays visible until tradeEvent hides it on the matching response.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setReplyRecord() {

        if (mAccount == null) {
            return;
        }

        List<EddaAuthBean> list = EsDataApi.getEddaReplyRecordList(mAccount.getCompanyNo(),
                mAccount.getUserNo(), mAccount.getAddrTypeNo());

        // An empty result leaves any adapter already set on the RecyclerView as it is.
        if (list == null || list.size() == 0) {
            return;
        }

        // 根据发生时间进行排序
        Collections.sort(list, (o1, o2) -> {
            // Removing ':', ' ' and '-' turns a time like yyyy-MM-dd HH:mm:ss into the 14-digit
            // number yyyyMMddHHmmss, and comparing b2 to b1 puts the latest first. Null entries or
            // null times compare as equal.
            if (o1 == null || o2 == null) return 0;
            String date1 = o1.getOperateTime();
            String date2 = o2.getOperateTime();
            if (date1 == null || date2 == null) return 0;
            date1 = date1.replace(":","").replace(" ","").replace("-","");
            date2 = date2.replace(":","").replace(" ","").replace("-","");
            BigInteger b1 = new BigInteger(date1);
            BigInteger b2 = new BigInteger(date2);

            return b2.compareTo(b1);
        });

        // A new adapter per refresh replaces the previous one on the RecyclerView.
        mReplyAdapter = new EsEddaReplyRecordAdapter();

        mReplyAdapter.setDataList(list, mReplyWithArr);
        mRecycler.setAdapter(mReplyAdapter);

        mReplyAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setDepositRecord() {

        List<EddaCashBean> list = EsDataApi.getEddaCashRecordList(mAccount.getCompanyNo(),
                mAccount.getUserNo(), mAccount.getAddrTypeNo());

        if (list == null || list.size() == 0) {
            return;
        }

        // 根据发生时间进行排序
        Collections.sort(list, (o1, o2) -> {
            // Same newest-first ordering as the reply records, using the same digit-only
            // conversion.
            if (o1 == null || o2 == null) return 0;
            String date1 = o1.getOperateTime();
            String date2 = o2.getOperateTime();
            if (date1 == null || date2 == null) return 0;
            date1 = date1.replace(":","").replace(" ","").replace("-","");
            date2 = date2.replace(":","").replace(" ","").replace("-","");
            BigInteger b1 = new BigInteger(date1);
            BigInteger b2 = new BigInteger(date2);

            return b2.compareTo(b1);
        });

        mCashAdapter = new EsEddaCashRecordAdapter();
        mCashAdapter.setDataList(list, mCashWithArr);
        mRecycler.setAdapter(mCashAdapter);

        mCashAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one TextView per title, sized to the matching width, left-aligned and vertically
     * centered, with R.dimen.x42 as its text size in pixels.
     */
    private void addTitleLayout(String[] str, int[] witdArr) {
        if (mRecordTitleLayout == null) return;
        // Cleared first so that calling it again does not duplicate the header.
        mRecordTitleLayout.removeAllViews();
        int color = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color);
        for (int i = 0; i < str.length; i++) {
            String item = str[i];
            int width = witdArr[i];

            TextView itemView = new TextView(this);
            // Padding is in raw pixels: 20 on the left and 10 on the right.
            itemView.setPadding(20,0,10,0);
            itemView.setText(item);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x42));
            itemView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams recordParam = new RelativeLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(recordParam);
            itemView.setTextColor(color);
            mRecordTitleLayout.addView(itemView);
        }
    }

    /**
     * Today in yyyy-MM-dd, the end of the query range.
     */
    private String getEndTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return df.format(date);
    }

    // 7天前的日期
    private String getStarTime() {
        Date date = new Date();
        // Date.setDate rolls out-of-range days into the previous month, so subtracting 7 on the
        // 3rd gives a day near the end of the month before.
        date.setDate(date.getDate() - 7);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {

        // The action code identifies which response the event carries.
        int action = event.getAction();
        event.getData();

        // Only the response for this screen's record type hides the loading bar and re-reads its
        // list from EsDataApi.
        if (action == 4867 && mRecordType == REPLY_RECORD) {
            mProgressBar.setVisibility(View.GONE);
            setReplyRecord();
        } else if (action == 4871 && mRecordType == DEPOSIT_RECORD) {
            mProgressBar.setVisibility(View.GONE);
            setDepositRecord();
        }
    }
}
