/*
 * Checks the option T-quote fragment against the test backend. The fragment is hosted in a
 * FragmentActivity after routes are registered and the UI is initialised. The test reads the
 * series label and row count, then polls quote-derived values (delta, theoretical price, gamma)
 * through QuoteBetData until backend data has arrived. It switches to list mode and compares text
 * colours on the call and put tabs. Finally it taps the strategy icon while logged out and
 * completes the login from the started intent, so the next started activity is the strategy
 * screen.
 */
package com.zenbenia.ui.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.KLinePanel;
import com.zenbenia.ui.trade.login.EsTradeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 期权T型报价：打开期权页，默认系列按行权价列出认购、认沽合约对，系列名显示在列表上方；
 * 未登录时点标题栏策略图标先交易登录，登录后打开期权策略下单
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsOptionFragmentTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        KLinePanel.routes();
        com.zenbenia.ui.api.EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        // Undoes the login made during the test, so the next test starts logged out.
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10001", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10001");
        backend.stop();
    }

    @Test
    public void seriesRowsAndStrategyEntry() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EsOptionFragment fragment = new EsOptionFragment();
        // commitNow attaches the fragment synchronously, and the idle then runs work it posted to
        // the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView series = fragment.getView().findViewById(R.id.es_option_series_text);
        assertTrue(series.getText().toString().endsWith("405"));
        EsOptionRecyclerView list = fragment.getView().findViewById(R.id.layout_option_recycler);
        // 两个行权价：6400、6600
        assertEquals(2, list.getAdapter().getItemCount());
        // 由剩余天数与隐含波动率算出的 Delta：认购在 0、1 之间，认沽在 -1、0 之间
        double callDelta = delta("ZCE|O|SR|405C6400"), putDelta = delta("ZCE|O|SR|405P6400");
        // A call's delta lies in (0, 1) and a put's in (−1, 0), so the signs alone tell the two
        // sides apart.
        assertTrue(callDelta > 0 && callDelta < 1 && putDelta > -1 && putDelta < 0);
        // 隐含波动率下的理论价即期权价，认购 Delta 随行权价升高而下降，Gamma 有 4 位有效数字
        assertTrue(theoreticalMeetsLast("ZCE|O|SR|405C6400") && theoreticalMeetsLast("ZCE|O|SR|405P6600"));
        assertTrue(delta("ZCE|O|SR|405C6600") < callDelta);
        String gamma = new QuoteBetData(EsQuoteApi.getContract("ZCE|O|SR|405C6400")).getGammaString();
        // The pattern accepts "0." followed by any zeros and then exactly four digits with a
        // non-zero lead, e.g. "0.001234"; values of 1 or more, or with other digit counts, fail.
        assertTrue(gamma, gamma.matches("0\\.0*[1-9]\\d{3}"));

        // 列表模式：认购、认沽标签标出所选的一侧
        fragment.getView().findViewById(R.id.toolbar_left_second).performClick();
        TextView call = fragment.getView().findViewById(R.id.es_option_call_tab);
        TextView put = fragment.getView().findViewById(R.id.es_option_put_tab);
        // The call tab is taken as selected right after list mode opens, so its colour serves as
        // the selected colour.
        int chosen = call.getCurrentTextColor();
        assertNotEquals(chosen, put.getCurrentTextColor());
        put.performClick();
        assertEquals(chosen, put.getCurrentTextColor());
        assertNotEquals(chosen, call.getCurrentTextColor());

        fragment.getView().findViewById(R.id.toolbar_right_second).performClick();
        // While logged out, the strategy icon starts the login screen first; its "location" extra
        // is expected to be 3.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, login.getIntExtra("location", 0));
        // The login activity is built from the captured intent so it sees the same extras, then
        // logged in with the test account.
        KLinePanel.tradeLogin(Robolectric.buildActivity(EsTradeLoginActivity.class, login).setup().get(), "10001", "111111");
        assertEquals(EsOptionStrategyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static double delta(String contractNo) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), while delta still shows "--", idling the
        // looper each round so updates are delivered; if it never arrives, parseDouble throws
        // NumberFormatException.
        for (int i = 0; i < 100 && "--".equals(new QuoteBetData(EsQuoteApi.getContract(contractNo)).getDeltaString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Double.parseDouble(new QuoteBetData(EsQuoteApi.getContract(contractNo)).getDeltaString());
    }

    // 期权与标的的快照同一时刻时，理论价与最新价显示相同
    private static boolean theoreticalMeetsLast(String contractNo) throws InterruptedException {
        // Up to 100 tries, 50 ms apart; returns false instead of throwing if the two strings never
        // match.
        for (int i = 0; i < 100; i++) {
            QuoteBetData quote = new QuoteBetData(EsQuoteApi.getContract(contractNo));
            if (quote.getOreticalPriceString().equals(quote.getLastPriceString())) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }
}
