/*
 * Lists the trusted devices of the logged-in trading account and shows whether this device is one
 * of them. initPreData builds this device's name, ID and the account's company, user and
 * address-type keys, which initWidget then needs for the first query. Every server result comes
 * back through onEvent: code 272 replaces the list and refreshView recomputes the trust state.
 * Codes 273 (add) and 274 (remove) only trigger a fresh query. Adding this device and removing a
 * listed one both go through a two-button confirmation dialog before calling EsDataApi.
 */
package com.zenbenia.ui.trade.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.UserTrustDevice;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsPhoneManagerActivity extends EsBaseActivity {

    /**
     * Holds the latest server result. The 272 handler replaces this reference rather than filling
     * it, and the adapter reads the field on every call, so each replacement must be followed by
     * notifyDataSetChanged, which refreshView does.
     */
    List<UserTrustDevice> mUserTrustDeviceList = new ArrayList<>();

    String mUserNo;

    String mAddrNo;

    String mCompanyNo;

    /**
     * This device's identity record, built once in initPreData and sent unchanged when the user
     * confirms adding it.
     */
    UserTrustDevice mCurrentDevice;

    private String mDeviceName;

    private String mDeviceId;

    private EsBaseToolBar mToolBar;

    private TextView mCurrentPhoneNameTextView;

    private RelativeLayout mRLCurrentPhone;

    private RecyclerView mRVTrustedPhone;

    private EsTrustedPhoneRVAdapter mEsTrustedPhoneRVAdapter;

    private EsLoginAccountData.LoginAccount mAccount;

    private TextView mCurrentPhoneTrustStateTextView;

    /**
     * Only refreshView changes this. Until the first 272 result arrives it stays false, so a tap
     * on the current-phone row offers to add the device even if it is already trusted.
     */
    private boolean mCurrentPhoneIsTrusted = false;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_phone_manager;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
        // The list and trust state stay empty until this query's result arrives as event 272.
        // 先注册再查询，查询结果可能在onResume之前到达
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EsDataApi.qryUserTrustDevice(mCompanyNo,mUserNo,mAddrNo);
    }

    private void bindView() {
        mToolBar = findViewById(R.id.es_activity_phone_manager_toolbar);
        mCurrentPhoneNameTextView = findViewById(R.id.es_activity_phone_manager_current_phone_textview);
        mRLCurrentPhone = findViewById(R.id.es_activity_phone_manager_current_phone_relativelayout);
        mRVTrustedPhone = findViewById(R.id.es_activity_phone_manager_trusted_recycelerview);
        mCurrentPhoneTrustStateTextView = findViewById(R.id.es_activity_phone_manager_current_phone_state_textview);
    }

    private void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_phone_manager));
        // mDeviceName is already set here because initPreData fills it before the widgets are
        // built.
        mCurrentPhoneNameTextView.setText(mDeviceName);

        final EsPhoneManagerActivity activity = this;
        // A tap does nothing once the device is trusted. Otherwise the confirmed add does not
        // touch the list: its 273 result triggers a re-query, and that query's 272 result
        // refreshes the view.
        mRLCurrentPhone.setOnClickListener((v) -> {
            if (mCurrentPhoneIsTrusted){
                return;
            }else {
                final EsTwoButtonTipDialog esTwoButtonTipDialog = new EsTwoButtonTipDialog(activity);
                esTwoButtonTipDialog.setTitle(activity.getString(R.string.es_login_password_notice));
                esTwoButtonTipDialog.addContent(activity.getString(R.string.es_activity_phone_manager_add_dialog_content));
                esTwoButtonTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        EsDataApi.addUserTrustDevice(mCompanyNo,mUserNo,mAddrNo,mCurrentDevice);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                esTwoButtonTipDialog.show();
            }

        });

        // The adapter holds no data of its own; it reads whichever list object the outer field
        // points to at bind time.
        mRVTrustedPhone.setLayoutManager(new LinearLayoutManager(this));
        mEsTrustedPhoneRVAdapter = new EsTrustedPhoneRVAdapter();
        mRVTrustedPhone.setAdapter(mEsTrustedPhoneRVAdapter);
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // The secure setting may be absent, giving null or an empty string, which the next check
        // treats alike.
        mDeviceName = Settings.Secure.getString(getContentResolver(),"bluetooth_name");
        // 系统不提供蓝牙名称时用机型名
        if (TextUtils.isEmpty(mDeviceName)) {
            mDeviceName = Build.MODEL;
        }
        // refreshView compares this ID with each trusted entry's device ID to decide whether this
        // phone is trusted.
        mDeviceId = EsNetHelper.getDeviceId(this);
        // Requires a current login account; every later query, add and remove uses these three
        // keys.
        mUserNo = mAccount.getUserNo();
        mCompanyNo = mAccount.getCompanyNo();
        mAddrNo = mAccount.getAddrTypeNo();

        mCurrentDevice = new UserTrustDevice();
        mCurrentDevice.setDeviceName(mDeviceName);
        mCurrentDevice.setDeviceId(mDeviceId);
        mCurrentDevice.setUserNo(mUserNo);
    }

    private void refreshView(){
        // A linear scan by device ID, not by name. For example, with list IDs [A, B] and mDeviceId
        // B, the loop stops at B and the phone is shown as trusted. An empty list leaves it
        // untrusted.
        boolean isCurrentDevice = false;
        for (UserTrustDevice userTrustDevice :
                mUserTrustDeviceList) {
            if (userTrustDevice.getDeviceId().equals(mDeviceId)) {
                isCurrentDevice = true;
                break;
            }
        }
        if (isCurrentDevice){
            mCurrentPhoneTrustStateTextView.setText(getText(R.string.es_activity_phone_manager_trusted_current_phone));
            mCurrentPhoneIsTrusted = true;
        }else {
            mCurrentPhoneTrustStateTextView.setText(getText(R.string.es_activity_phone_manager_setting_trust_phone));
            mCurrentPhoneIsTrusted = false;
        }
        // Rebinds the whole list, because the list object itself was replaced.
        mEsTrustedPhoneRVAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeEvent event) {
        int action = event.getAction();
        switch (action) {
            // trusted device list query result
            case 272:
                // Null data leaves both the list and the view unchanged. A nonzero server error
                // code shows the server's message, looked up by address type, and also keeps the
                // old list.
                if (event.getData() != null) {
                    if (event.getSrvErrorCode() != 0) {
                        final EsOneButtonTipDialog tipDialog = new EsOneButtonTipDialog(this);
                        tipDialog.setTitle(getString(R.string.es_activity_password_error_notice));
                        tipDialog.addContent(EsDataApi.getErrorMessage(mAccount.getAddrTypeNo(), event.getSrvErrorCode(), ""));
                        tipDialog.show();
                        break;
                    } else {
                        // Unchecked cast: the payload of action 272 must be a List of
                        // UserTrustDevice.
                        mUserTrustDeviceList = (List<UserTrustDevice>) event.getData();
                        refreshView();
                    }
                }
                break;
            // trusted device added
            case 273:
                // Re-queries rather than editing the list locally, so the screen always mirrors
                // the server's list.
                EsDataApi.qryUserTrustDevice(mCompanyNo,mUserNo,mAddrNo);
                break;
            // trusted device removed
            case 274:
                EsDataApi.qryUserTrustDevice(mCompanyNo,mUserNo,mAddrNo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is needed again here because onPause drops it. The isRegistered check stops
        // a second registration on the first resume after initWidget, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, no trade events reach this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Row count and row contents both come straight from the outer activity's current list.
     */
    class EsTrustedPhoneRVAdapter extends RecyclerView.Adapter<EsTrustedPhoneRVAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout parameters but not attached; RecyclerView
            // attaches the row itself.
            final View inflate = LayoutInflater.from(EsPhoneManagerActivity.this).inflate(R.layout.es_activity_other_login_phone_item, parent, false);
            return new EsTrustedPhoneRVAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull EsTrustedPhoneRVAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final UserTrustDevice device = mUserTrustDeviceList.get(position);
            holder.mPhoneNameTextView.setText(device.getDeviceName());
            // The listener is set again on every bind, so a recycled row always deletes the device
            // it currently shows.
            holder.mDelectTextView.setOnClickListener((v) -> {
                final EsTwoButtonTipDialog esTwoButtonTipDialog = new EsTwoButtonTipDialog(EsPhoneManagerActivity.this);
                esTwoButtonTipDialog.setTitle(EsPhoneManagerActivity.this.getString(R.string.es_login_password_notice));
                esTwoButtonTipDialog.addContent(EsPhoneManagerActivity.this.getString(R.string.es_activity_phone_manager_delect_dialog_content));
                esTwoButtonTipDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Uses the device captured when the row was bound; the list is refreshed
                        // by the 274 result, not here.
                        EsDataApi.removeUserTrustDevice(mCompanyNo,mUserNo,mAddrNo,device);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                esTwoButtonTipDialog.show();
            });
        }

        @Override
        public int getItemCount() {
            return mUserTrustDeviceList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mPhoneNameTextView;
            private TextView mDelectTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mPhoneNameTextView = itemView.findViewById(R.id.es_activity_phone_manager_other_login_phone_name_item_textview);
                mDelectTextView = itemView.findViewById(R.id.es_activity_phone_manager_other_login_phone_delect_item_textview);
            }

        }
    }
}
