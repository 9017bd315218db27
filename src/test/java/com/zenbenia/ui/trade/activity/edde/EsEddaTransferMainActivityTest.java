/*
 * Walks the eDDA flow against the trade test backend, with account 10001 logged in. From the
 * transfer main screen it goes to apply and reads the agreement, then submits an authorisation. A
 * new main screen then lists the card, and a deposit of 1000 is made from it. The test waits until
 * the account's money data reflects 1000 and checks the bank name in both record lists.
 * Robolectric only records started intents, so each next screen is built by hand from
 * shadowOf(...).getNextStartedActivity(). A second test checks that a limit that cannot be parsed
 * raises a toast instead of being sent. recordRow opens a record list and returns its first row.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.manage.TradeTestBackend;
import com.zenbenia.trade.bean.TrdEddaCashInoutRsp;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsEddaTransferMainActivityTest {

    /**
     * Started and logged in per test, stopped in tearDown.
     */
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

    /**
     * Sets the text only; unlike the change-password test's helper, focus is not moved first.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void applyReadAgreementThenDeposit() throws Exception {
        EsEddaTransferMainActivity main = Robolectric.buildActivity(EsEddaTransferMainActivity.class).setup().get();
        main.findViewById(R.id.es_activity_apply_right_now_button).performClick();
        // The apply screen is built from the intent that the main screen's button recorded.
        EsEddaApplyActivity apply = Robolectric.buildActivity(EsEddaApplyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // 协议页显示服务器下发的协议标题
        apply.findViewById(R.id.activity_edda_read_agreement).performClick();
        EsEddaAgreementActivity agreement = Robolectric.buildActivity(EsEddaAgreementActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        assertEquals("eDDA 授权协议",
                ((TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());

        // 首个银行(003)要求自定义额度，打开时已选中
        assertEquals(apply.getString(R.string.es_icon_keyboard_check),
                ((TextView) apply.findViewById(R.id.activity_edda_currency_customize_icon)).getText().toString());
        type(apply, R.id.activity_edda_bank_id_edit, "12345678");
        type(apply, R.id.activity_edda_bank_id_number_edit, "A1234567");
        type(apply, R.id.activity_edda_currency_number_text, "50000");
        // Ticks the agreement box; submission is expected to need it.
        apply.findViewById(R.id.activity_edda_read_agreement_icon).performClick();
        // Only an ACTION_DOWN touch is dispatched, so the submission is driven by that touch
        // rather than by a click.
        apply.findViewById(R.id.es_activity_bank_apply_button)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Waits for the backend to handle the authorisation request, tagged 4866.
        backend.await(4866);

        // 授权后入金主页列出该银行卡，点击进入入金
        EsEddaTransferMainActivity main2 = Robolectric.buildActivity(EsEddaTransferMainActivity.class).setup().get();
        LinearLayout banks = main2.findViewById(R.id.es_activity_edda_back_list);
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return banks.getChildCount() == 1;
        });
        // The masked number is the bank code 003, four stars, and the last four digits of the
        // typed 12345678.
        assertEquals("003****5678",
                ((TextView) banks.getChildAt(0).findViewById(R.id.es_edda_bank_id)).getText().toString());
        // 银行名称取自银行列表
        assertEquals("渣打银行",
                ((TextView) banks.getChildAt(0).findViewById(R.id.es_edda_bank_name)).getText().toString());
        banks.getChildAt(0).performClick();
        EsEddaTransferActivity transfer = Robolectric.buildActivity(EsEddaTransferActivity.class,
                shadowOf(main2).getNextStartedActivity()).setup().get();
        // 显示服务端下发的 HKD 最低入金金额
        assertEquals(transfer.getString(R.string.es_edda_minimum_transfer_amount) + "100.0",
                ((TextView) transfer.findViewById(R.id.es_edda_currency_limit_money)).getText().toString());
        type(transfer, R.id.es_edda_currency_money_number, "1000");
        transfer.findViewById(R.id.es_activity_bank_confirm_button).performClick();
        // The confirm dialog's order button sends the deposit request.
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm_order).performClick();

        // The reply tagged 4870 carries a TrdEddaCashInoutRsp, whose send state must be '2'.
        assertEquals('2', ((TrdEddaCashInoutRsp) backend.await(4870).getData()).getSendState());
        // Polls until index 7 of the first money record's extended data equals the 1000 deposited.
        TradeTestBackend.waitUntil(() -> EsDataApi.getMoneyData("ZCE", "10001", "T1").get(0).getDataEx()[7] == 1000);

        // 授权记录按所选证件类型（默认香港身份证）记录，两种记录都显示银行名称
        LinearLayout reply = recordRow(main2, R.id.es_activity_edda_apply_record);
        // In the authorisation record row, child 2 holds the bank name and child 5 holds the
        // document type.
        assertEquals("渣打银行", ((TextView) reply.getChildAt(2)).getText().toString());
        assertEquals(apply.getString(R.string.es_edda_id_card_hongkong_id), ((TextView) reply.getChildAt(5)).getText().toString());
        // In the deposit record row, the bank name is child 1.
        assertEquals("渣打银行", ((TextView) recordRow(main2, R.id.es_activity_edda_deposit_record).getChildAt(1)).getText().toString());
    }

    @Test
    public void unreadableLimitIsNotSentAsNoLimit() throws Exception {
        EsEddaApplyActivity apply = Robolectric.buildActivity(EsEddaApplyActivity.class).setup().get();
        type(apply, R.id.activity_edda_bank_id_edit, "12345678");
        type(apply, R.id.activity_edda_bank_id_number_edit, "A1234567");
        // 50.0.0 is not a valid number, so the limit cannot be read.
        type(apply, R.id.activity_edda_currency_number_text, "50.0.0");
        apply.findViewById(R.id.activity_edda_read_agreement_icon).performClick();
        apply.findViewById(R.id.es_activity_bank_apply_button)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Draining the main looper lets the toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // 额度读不出时请用户输入，不按不限额发送
        assertEquals(apply.getString(R.string.es_edda_input_money_limit_num),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /**
     * 点主页的记录链接，等记录列表出现后取第一行
     */
    private static LinearLayout recordRow(EsEddaTransferMainActivity main, int link) throws InterruptedException {
        // Clicks the link and builds the record screen from the intent the click recorded.
        main.findViewById(link).performClick();
        EsEddaRecordActivity records = Robolectric.buildActivity(EsEddaRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.activity_edda_bank_record_recycler);
        // The list is laid out by hand on every poll so row views exist to count; exactly one row
        // is required.
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        return list.getChildAt(0).findViewById(R.id.ed_edda_record_item_main_layout);
    }
}
