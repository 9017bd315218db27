/*
 * Shows one company's quantity history on one contract. initPreData reads the company, contract
 * and tab type from the intent. initData registers on the event bus and requests the range from
 * TREND_DAYS calendar days ago up to today, keeping the request id as a session. A matching 4617
 * reply replaces the rows and refreshes the adapter. Each row shows its date, its quantity and the
 * change from the row above it.
 */
package com.zenbenia.ui.right.champion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 会员在某合约上的持仓走势：最近若干交易日的数量及增减
 */
public class EsChampionTrendActivity extends EsBaseActivity {

    /**
     * Counted in calendar days through Calendar.add, not in trade days.
     */
    private static final int TREND_DAYS = 30;

    private String mCompany;
    private String mContract;
    private int mType;
    private String mSession;
    private final List<JSONObject> mTrendList = new ArrayList<>();
    private RecyclerView mRv;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_champion_trend;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        mCompany = getIntent().getStringExtra("company");
        mContract = getIntent().getStringExtra("contract");
        // The type defaults to 0 when the extra is absent and is passed to the trend request
        // unchanged.
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_champion_trend_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_champion_trend_title));
        TextView infoTv = findViewById(R.id.es_activity_champion_trend_info);
        // A null company or contract is shown as empty text in the formatted header.
        infoTv.setText(getString(R.string.es_champion_trend_info, mCompany == null ? "" : mCompany,
                mContract == null ? "" : mContract));
        mRv = findViewById(R.id.es_activity_champion_trend_rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(new TrendAdapter());
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // Both ends of the range use yyyyMMdd. Calendar.add rolls back across month and year
        // boundaries, so the start can fall in an earlier month.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String endDate = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -TREND_DAYS);
        String startDate = format.format(calendar.getTime());
        // The returned id is kept as a string so it can be compared with event session ids.
        mSession = String.valueOf(EsNewsApi.getChampionTrend(startDate, endDate, mContract, mCompany, mType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsEvent(NewsEvent event) {
        // Events that belong to other requests are ignored.
        if (!TextUtils.equals(event.getSessionId(), mSession)) {
            return;
        }
        // On 4617 only an array reply is accepted. Any other data on that action is ignored, and
        // the old rows stay.
        if (event.getAction() == 4617 && event.getData() instanceof JSONArray) {
            JSONArray array = (JSONArray) event.getData();
            mTrendList.clear();
            for (int i = 0; i < array.size(); i++) {
                mTrendList.add(array.getJSONObject(i));
            }
            mRv.getAdapter().notifyDataSetChanged();
        } else if (event.getAction() == 4618) {
            ToastHelper.showOnBlueBg(getString(R.string.es_champion_get_contract_data_fail));
        }
    }

    /**
     * Binds straight from mTrendList, which the event handler replaces in place.
     */
    class TrendAdapter extends RecyclerView.Adapter<TrendAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_item_champion_trend, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The change is taken against the previous row in the reply's order, and the first row
            // always shows 0.
            JSONObject item = mTrendList.get(position);
            // A missing "Qty" reads as 0 through getLongValue.
            long qty = item.getLongValue("Qty");
            holder.mDateTv.setText(item.getString("Date"));
            holder.mQtyTv.setText(String.valueOf(qty));
            // 与前一交易日比较的增减
            long change = position > 0 ? qty - mTrendList.get(position - 1).getLongValue("Qty") : 0;
            // A positive change gets an explicit '+', a negative one already carries '-', and zero
            // prints as "0". For example, quantities 100 then 80 show "-20" on the second row.
            holder.mChangeTv.setText(change > 0 ? "+" + change : String.valueOf(change));
        }

        @Override
        public int getItemCount() {
            return mTrendList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mDateTv;
            TextView mQtyTv;
            TextView mChangeTv;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                mDateTv = itemView.findViewById(R.id.es_item_champion_trend_date);
                mQtyTv = itemView.findViewById(R.id.es_item_champion_trend_qty);
                mChangeTv = itemView.findViewById(R.id.es_item_champion_trend_change);
            }
        }
    }
}
