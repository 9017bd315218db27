/*
 * Lists quote server addresses of one kind, history or live, marks the address in use, and
 * switches to the row the user taps. initPreData loads the list and the current address before
 * initWidget builds the adapter, which reads both. Tapping the current address just closes the
 * screen. Any other address is passed to EsQuoteApi, and only a non-negative result counts as
 * success and closes the screen.
 */
package com.zenbenia.ui.setting.quote;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.offer.EsSwitchQuoteAddressActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情('Q')或历史行情('H')地址选择，选中后切换到该地址
 */
public class EsQuoteAddressChoseActivity extends EsBaseActivity {

    private EsBaseToolBar mToolbar;
    private RecyclerView mRv;
    /**
     * Used when the extra is missing. Any value other than 'H' selects the live-quote calls.
     */
    private char mType = 'Q';
    /**
     * Own copy of the API's list, so adapter positions do not follow later changes to that list.
     */
    private final List<AddrInfo> mAddrList = new ArrayList<>();
    private AddrInfo mCurrentAddr;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_quote_address_chose;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        mType = getIntent().getCharExtra(EsSwitchQuoteAddressActivity.TYPE, 'Q');
        List<AddrInfo> list = mType == 'H' ? EsQuoteApi.getHisQuoteAddress() : EsQuoteApi.getQuoteAddress();
        // A null list leaves this empty, so the adapter shows no rows.
        if (list != null) {
            mAddrList.addAll(list);
        }
        mCurrentAddr = mType == 'H' ? EsDataApi.getHisQuoteAddrInfo() : EsDataApi.getQuoteAddrInfo();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar = findViewById(R.id.es_activity_quote_address_chose_toolbar);
        mRv = findViewById(R.id.es_activity_quote_address_chose_rv);
        mToolbar.setSimpleBack(getString(mType == 'H' ? R.string.es_setting_his_quote_address
                : R.string.es_setting_quote_address));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(new AddressAdapter());
    }

    /**
     * Two addresses match when both are non-null, their IPs are equal under TextUtils.equals (two
     * null IPs count as equal) and their ports are equal. The name is ignored, so the same IP and
     * port under different names still match.
     */
    static boolean isSameAddr(AddrInfo a, AddrInfo b) {
        return a != null && b != null && TextUtils.equals(a.getIp(), b.getIp()) && a.getPort() == b.getPort();
    }

    private void choseAddr(AddrInfo info) {
        // Picking the address already in use skips the exchange call.
        if (isSameAddr(info, mCurrentAddr)) {
            finish();
            return;
        }
        int ret = mType == 'H' ? EsQuoteApi.exchangeHisQuote(info) : EsQuoteApi.exchangeQuote(info);
        // A negative return means the switch failed. The screen stays open with the old mark so
        // the user can pick again.
        if (ret < 0) {
            ToastHelper.showOnBlueBg(getString(R.string.es_setting_quote_address_change_fail));
            return;
        }
        mCurrentAddr = info;
        ToastHelper.showOnBlueBg(getString(R.string.es_setting_quote_address_change_success));
        finish();
    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_item_quote_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AddrInfo info = mAddrList.get(position);
            // An address with no name gets a numbered label from position + 1, so the first row
            // uses 1.
            String name = TextUtils.isEmpty(info.getName())
                    ? getString(R.string.es_setting_quote_address_item, position + 1) : info.getName();
            holder.mNameTv.setText(name);
            // INVISIBLE keeps the icon's layout space in every row, whether or not it is shown.
            holder.mCheckIcon.setVisibility(isSameAddr(info, mCurrentAddr) ? View.VISIBLE : View.INVISIBLE);
            // The lambda captures this row's AddrInfo, so the click acts on the address that was
            // bound here.
            holder.itemView.setOnClickListener(v -> choseAddr(info));
        }

        @Override
        public int getItemCount() {
            return mAddrList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mNameTv;
            EsIconTextView mCheckIcon;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                mNameTv = itemView.findViewById(R.id.es_item_quote_address_name);
                mCheckIcon = itemView.findViewById(R.id.es_item_quote_address_check);
            }
        }
    }
}
