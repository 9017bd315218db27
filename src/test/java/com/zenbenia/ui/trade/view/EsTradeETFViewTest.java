/*
 * Checks the ETF-option cover and lock panel inside the three-key order view. After a trade-page
 * login, the view loads the contract of the first position and shows the locked share count. The
 * test then locks and unlocks fund shares through a popup. Lock state is read both from the
 * panel's text and from EsDataApi.getLockQty, which returns four BigInteger quantities for the
 * fund. tearDown removes account 10004 so later tests start logged out.
 */
package com.zenbenia.ui.trade.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.trade.fragment.EsTradeFragment;
import com.zenbenia.ui.trade.login.EsTradeLoginViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;

import me.goldze.mvvmhabit.base.BaseModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeETFViewTest {

    /**
     * OPTION is the contract the view must load after login; FUND is the underlying whose lock
     * quantities are checked.
     */
    private static final String OPTION = "SSE|O|510050|2405C2500";
    private static final String FUND = "SSE|T|FUNDS|510050";

    @After
    public void tearDown() {
        EsLoginAccountData.getInstance().removeLoginAccount("ZCE", "10004", "T1");
        EsDataApi.tradeLogout("T1", "ZCE", "10004");
    }

    /**
     * Wraps longs so that expected lock quantities compare element by element with the array
     * getLockQty returns.
     */
    private static BigInteger[] qty(long... values) {
        BigInteger[] qty = new BigInteger[values.length];
        for (int i = 0; i < values.length; i++) {
            qty[i] = BigInteger.valueOf(values[i]);
        }
        return qty;
    }

    /**
     * 点击锁定/解锁图标打开弹窗，输入份数后点锁定或解锁
     */
    private static void lockOrUnlock(Activity activity, View etfView, int button, String shares) {
        // Clicking the lock icon opens the popup, which is then taken as the latest popup, so
        // nothing else may open one in between.
        etfView.findViewById(R.id.es_trade_etf_locked).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.es_lock_unlock_share_count_textview)).setText(shares);
        content.findViewById(button).performClick();
    }

    @Test
    public void lockAndUnlockFundSharesOfAnEtfOption() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // 交易页登录后，下单视图载入第一笔持仓（备兑的50ETF期权）的合约
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EsTradeFragment trade = new EsTradeFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trade).commitNow();
        // Robolectric 的窗口不派发可见性变化，在此代为派发，使下单视图开始绑定并注册交易事件
        trade.getView().dispatchWindowVisibilityChanged(View.VISIBLE);
        EsTradeLoginViewModel<BaseModel> login = new EsTradeLoginViewModel<>(RuntimeEnvironment.getApplication());
        // The first cloud trade company is selected before submitLogin, which must return 0 for
        // the request to go out.
        login.setCurrentCloudTradeCompany(EsDataApi.getCloudTradeCompanyList().get(0));
        assertEquals(0, login.submitLogin("10004", "246810", ""));
        // loginSuccess is called only once lock quantities exist for the fund, so the view finds
        // filled data when it loads the position.
        DataTestBackend.waitUntil(() -> EsDataApi.getLockQty("ZCE", "10004", "T1", FUND) != null);
        login.loginSuccess("10004", "ZCE", "T1", "246810", "", false, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        EsTradeThreeKeyView view = trade.getView().findViewById(R.id.es_trade_three_key_view);
        assertEquals(OPTION, view.getContract().getContractNo());

        // ETF期权显示备兑与锁定栏：持有30000份，10000份锁定给备兑持仓，无可解锁
        View etfView = view.findViewById(R.id.es_trade_etf_view);
        TextView locked = etfView.findViewById(R.id.es_trade_etf_qty_edittext);
        assertEquals(View.VISIBLE, etfView.getVisibility());
        assertEquals("10000", locked.getText().toString());
        assertTrue(etfView.findViewById(R.id.es_trade_etf_locked_close).isSelected());

        // Locking 20000 more must raise the displayed figure from 10000 to 30000; each poll drains
        // the main looper because the update is applied there after the backend reply.
        lockOrUnlock(activity, etfView, R.id.es_lock_textview, "20000");
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "30000".equals(locked.getText().toString());
        });
        assertTrue(etfView.findViewById(R.id.es_trade_etf_locked).isSelected());
        assertArrayEquals(qty(30000, 20000, 10000, 0), EsDataApi.getLockQty("ZCE", "10004", "T1", FUND));

        // 清空份数再点锁定，只提示输入数量
        lockOrUnlock(activity, etfView, R.id.es_lock_textview, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.es_option_strategy_input_hand),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // 解锁不能超过已锁定而未被备兑持仓占用的份数
        lockOrUnlock(activity, etfView, R.id.es_unlock_textview, "25000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.es_trade_cover_can_unlock_qty_not_enough), 
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        lockOrUnlock(activity, etfView, R.id.es_unlock_textview, "5000");
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "25000".equals(locked.getText().toString());
        });
        assertArrayEquals(qty(25000, 15000, 10000, 5000), EsDataApi.getLockQty("ZCE", "10004", "T1", FUND));
        backend.stop();
    }
}
