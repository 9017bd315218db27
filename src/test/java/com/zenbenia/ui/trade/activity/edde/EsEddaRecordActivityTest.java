/*
 * Covers the eDDA record screen, with account 10001 logged in on the trade test backend. The first
 * test sends an authorisation request through the data API and waits for the backend reply. It
 * then opens the records and waits for the loading indicator to hide before expecting one record.
 * The second test removes the current account before opening the screen, and expects it to open
 * with no adapter set on the list.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TrdEddaAuthReq;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsEddaRecordActivityTest {

    private TradeTestBackend backend;

    @Before
    public void setUp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = TradeTestBackend.start();
        backend.loginCurrent("10001", "111111");
    }

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        backend.stop();
    }

    @Test
    public void authorisationShowsInTheReplyRecords() throws Exception {
        // Authorisation for the logged-in account, so the record query made by the screen finds
        // it.
        TrdEddaAuthReq auth = new TrdEddaAuthReq();
        auth.setCompanyNo("ZCE");
        auth.setUserNo("10001");
        auth.setBankCode("004");
        auth.setBankAccount("012-345678-9");
        auth.setAccountHolder("ACCOUNT 10001");
        auth.setCurrencyNo("HKD");
        auth.setEddaLimitValue(50000);
        // A return value of 0 means the request was accepted for sending.
        assertEquals(0, EsDataApi.qryEddaAuth(auth, "T1"));
        // Waits for the backend to handle the request tagged 4866 before the screen opens, so the
        // record already exists when it queries.
        backend.await(4866);

        EsEddaRecordActivity activity = Robolectric.buildActivity(EsEddaRecordActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.activity_edda_bank_record_recycler);
        // 查询返回后隐藏进度条并列出申请记录
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.findViewById(R.id.activity_es_record_apply_loading).getVisibility() == View.GONE;
        });
        // Exactly one record, the authorisation made above.
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void recordsOpenWithoutACurrentAccount() {
        // setUp made this account current; removing it leaves none. tearDown removes it again, so
        // removing an account that is not there has to be harmless.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        assertNull(EsLoginAccountData.getInstance().getCurrentAccount());

        // 没有当前账号时记录页照常打开，列表为空
        EsEddaRecordActivity activity = Robolectric.buildActivity(EsEddaRecordActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.activity_edda_bank_record_recycler);
        // Without a current account the list never gets an adapter.
        assertNull(recycler.getAdapter());
    }
}
