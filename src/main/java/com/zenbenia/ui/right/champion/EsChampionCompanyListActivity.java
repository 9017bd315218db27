/*
 * Lists company names requested from the news API and returns the tapped one to the caller.
 * initData registers on the event bus and sends the request, keeping the returned id as a session
 * string. onNewsEvent handles only events whose session id matches it. A 4609 reply replaces
 * mCompanyList and refreshes the adapter, and a 4610 reply shows a failure toast. Tapping a row
 * sets result code 1 with the name under "cloudCompany" and finishes the activity.
 */
package com.zenbenia.ui.right.champion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 龙虎榜期货公司列表，选中后以结果码1返回"cloudCompany"
 */
public class EsChampionCompanyListActivity extends EsBaseActivity {

    /**
     * Backing list for the adapter, replaced as a whole on each successful reply.
     */
    private final List<String> mCompanyList = new ArrayList<>();
    private RecyclerView mRv;
    /**
     * Request id as a string. Each event's session id is compared with it, so replies to requests
     * made by other screens are ignored.
     */
    private String mSession;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_champion_company_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_champion_company_list_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_champion_choose_company));
        mRv = findViewById(R.id.es_activity_champion_company_list_rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(new CompanyAdapter());
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration happens before the request is sent. onDestroy unregisters only if this
        // object is still registered.
        EventBus.getDefault().register(this);
        mSession = String.valueOf(EsNewsApi.getChampionCompany());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Turns the reply into trimmed names. Data that is not a list gives an empty list. Entries
     * that are not maps, or whose "Name" is missing or blank after trimming, are skipped. For
     * example, [{Name:" A "},{Name:" "},"x"] yields ["A"].
     */
    static List<String> getCompanyNames(Object data) {
        List<String> names = new ArrayList<>();
        if (!(data instanceof List)) {
            return names;
        }
        for (Object item : (List<?>) data) {
            if (item instanceof Map) {
                Object name = ((Map<?, ?>) item).get("Name");
                if (name != null && !TextUtils.isEmpty(name.toString().trim())) {
                    names.add(name.toString().trim());
                }
            }
        }
        return names;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsEvent(NewsEvent event) {
        // mSession comes from String.valueOf and is never null, so an event with a null session id
        // never matches.
        if (!TextUtils.equals(event.getSessionId(), mSession)) {
            return;
        }
        // Any other action that carries this session is ignored.
        if (event.getAction() == 4609) {
            mCompanyList.clear();
            mCompanyList.addAll(getCompanyNames(event.getData()));
            // A full refresh is used because the whole list was replaced.
            mRv.getAdapter().notifyDataSetChanged();
        } else if (event.getAction() == 4610) {
            ToastHelper.showOnBlueBg(getString(R.string.es_champion_get_company_fail));
        }
    }

    private void chooseCompany(String company) {
        Intent intent = new Intent();
        intent.putExtra("cloudCompany", company);
        // Result code 1 is used rather than RESULT_OK, so the caller must check for 1 to read the
        // extra.
        setResult(1, intent);
        finish();
    }

    class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_item_champion_company, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String company = mCompanyList.get(position);
            holder.mNameTv.setText(company);
            // The name is captured when the row is bound, so a click returns the company shown in
            // that row.
            holder.itemView.setOnClickListener(v -> chooseCompany(company));
        }

        @Override
        public int getItemCount() {
            return mCompanyList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mNameTv;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                mNameTv = itemView.findViewById(R.id.es_item_champion_company_name);
            }
        }
    }
}
