/*
 * Uploads one log record chosen from a list, tagged with a phone number the user types and with
 * device details. Each resume rebuilds the list from the daily and gm logs and registers for
 * EventBus. submit checks the input, starts the upload and shows a progress bar. The result
 * arrives later as a DataEvent with action 8, which shows a toast and hides the bar.
 */
package com.zenbenia.ui.setting.system;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.data.util.EsRomUtil;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.utils.EsPersonalHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsUploadDailyActivity extends EsBaseActivity {

    private static final String TAG = EsUploadDailyActivity.class.getSimpleName();

    private EditText mPhoneEt;
    private EsIconTextView mClearItv;
    private EsDailyInfoAdapter mAdapter;

    private ProgressBar mProgressBar;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_upload_daily;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initToolbar();

        initRecyclerView();

        mPhoneEt = findViewById(R.id.activity_estar_upload_daily_phone_et);
        mClearItv = findViewById(R.id.activity_estar_upload_daily_phone_clear_itv);
        mProgressBar = findViewById(R.id.activity_estar_upload_daily_progressbar);

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text. Clearing through it runs
                // this again with length 0, which hides the icon.
                if (editable.length() > 0) {
                    mClearItv.setVisibility(View.VISIBLE);
                } else {
                    mClearItv.setVisibility(View.GONE);
                }
            }
        });

        mClearItv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPhoneEt.setText("");
            }
        });

        TextView submitTV = findViewById(R.id.activity_estar_upload_daily_submit_tv);
        submitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        EsPersonalHelper.setRunningLog();
    }

    private void initToolbar() {
        EsBaseToolBar toolBar = findViewById(R.id.activity_estar_upload_daily_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_upload_daily_toolbar));
    }

    private void initRecyclerView() {
        RecyclerView rv = findViewById(R.id.activity_estar_upload_daily_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        mAdapter = new EsDailyInfoAdapter(this);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Daily logs come first, then gm logs; a null list from either source is skipped.
        List<CrashData> dailyLogList = new ArrayList<>();
        List<CrashData> dailyList = EsDataApi.getDailyLogList();
        List<CrashData> gmList = EsDataApi.getGmLogList();

        if (dailyList != null) {
            dailyLogList.addAll(dailyList);
        }
        if (gmList != null) {
            dailyLogList.addAll(gmList);
        }

        // When both sources are empty, the adapter keeps whatever it showed before rather than
        // being cleared.
        if (!dailyLogList.isEmpty()) {
            mAdapter.setData(dailyLogList);
            mAdapter.notifyDataSetChanged();
        }

        // The isRegistered check avoids registering twice, which EventBus rejects. Unregistering
        // in onDestroy means a result posted while paused is still delivered here, and the progress
        // bar is hidden.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded the same way as the register in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void submit() {
        String phone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showOnBlueBg(R.string.es_activity_upload_daily_fill_phone_first);
            return;
        }

        // Null when no row is selected in the adapter, which stops the submit with a toast.
        CrashData dailyInfo = mAdapter.getSelectItem();
        if (dailyInfo == null) {
            ToastHelper.showOnBlueBg(R.string.es_activity_upload_daily_select_daily_first);
            return;
        }

        dailyInfo.setUserNo(phone);
        dailyInfo.setOsName(EsRomUtil.getName());
        dailyInfo.setOsVersion(EsRomUtil.getVersion());
        dailyInfo.setDeviceId(EsNetHelper.getDeviceId(this));

        // Only a 0 return shows the progress bar. Any other value leaves the screen unchanged,
        // with no toast.
        int result = EsDataApi.uploadDailyLog(dailyInfo);
        if (result == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A server error code of 0 means success; any other code shows the failure toast. The progress
     * bar is hidden in both cases.
     */
    private void onSubmit(int errorCode) {
        if (errorCode == 0) {
            ToastHelper.showOnBlueBg(R.string.es_activity_upload_daily_upload_success);
        } else {
            ToastHelper.showOnBlueBg(R.string.es_activity_upload_daily_upload_fail);
        }

        mProgressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(DataEvent de) {
        // Other actions are ignored. ThreadMode.MAIN delivers events on the main thread, so views
        // can be updated here.
        switch (de.getAction()) {
            // 日志上传结果
            case 8:
                onSubmit(de.getSrvErrorCode());
                break;
        }
    }
}
