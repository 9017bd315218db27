/*
 * Exercises the trusted-device screen against the trade test backend, with account 10001 logged
 * in. The list starts with one device that is not this phone. The first test marks this phone as
 * trusted, checks that it is listed under Build.MODEL, and then deletes the other device. The
 * second test opens a delete dialog for this phone, deletes the other device first, and only then
 * confirms the held dialog. It checks that the removal still hits the device the dialog was opened
 * for after its row has moved. The waitForRows helper is used after every server round trip.
 */
package com.zenbenia.ui.trade.activity;

import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPhoneManagerActivityTest {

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
     * Polls until the adapter reports exactly rows items, draining the main looper each time so
     * results posted to the UI thread are applied; the adapter must already be set.
     */
    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        TradeTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == rows;
        });
    }

    @Test
    public void thisPhoneIsTrustedThenAnotherDeviceRemoved() throws Exception {
        EsPhoneManagerActivity activity = Robolectric.buildActivity(EsPhoneManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_activity_phone_manager_trusted_recycelerview);
        TextView state = activity.findViewById(R.id.es_activity_phone_manager_current_phone_state_textview);
        // One row before anything is changed, and the status text shows the prompt to trust this
        // phone.
        waitForRows(list, 1);
        assertEquals(activity.getString(R.string.es_activity_phone_manager_setting_trust_phone), state.getText().toString());

        // 本机设为信任设备后列表重新查询
        activity.findViewById(R.id.es_activity_phone_manager_current_phone_relativelayout).performClick();
        // The latest dialog is the confirmation opened by the click above.
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        // Trusting this phone triggers a new query, which now returns two rows.
        waitForRows(list, 2);
        assertEquals(activity.getString(R.string.es_activity_phone_manager_trusted_current_phone), state.getText().toString());
        // 本机一行显示本机上报的设备名
        String name = ((TextView) activity.findViewById(R.id.es_activity_phone_manager_current_phone_textview)).getText().toString();
        // The name shown for this phone must be the device model the platform reports.
        assertEquals(Build.MODEL, name);
        // The list is measured and laid out by hand so it creates row views; without this,
        // getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is this phone, so the newly trusted device is listed after the existing one.
        assertEquals(name, ((TextView) list.getChildAt(1)
                .findViewById(R.id.es_activity_phone_manager_other_login_phone_name_item_textview)).getText().toString());

        // 删除原有的信任设备
        TextView first = list.getChildAt(0).findViewById(R.id.es_activity_phone_manager_other_login_phone_name_item_textview);
        assertEquals("Pixel", first.getText().toString());
        // Row 0 is the pre-existing device; its delete link opens a confirm dialog.
        list.getChildAt(0).findViewById(R.id.es_activity_phone_manager_other_login_phone_delect_item_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        // After the deletion only this phone's row remains.
        waitForRows(list, 1);
    }

    /**
     * Starts from the same two-row state as the test above: row 0 is the other device and row 1 is
     * this phone.
     */
    @Test
    public void confirmAfterTheListShrankRemovesTheChosenDevice() throws Exception {
        EsPhoneManagerActivity activity = Robolectric.buildActivity(EsPhoneManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.es_activity_phone_manager_trusted_recycelerview);
        waitForRows(list, 1);
        activity.findViewById(R.id.es_activity_phone_manager_current_phone_relativelayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        waitForRows(list, 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // 先打开本机一行的删除确认，再删掉另一台设备，列表变短后确认删除本机
        list.getChildAt(1).findViewById(R.id.es_activity_phone_manager_other_login_phone_delect_item_textview).performClick();
        Dialog thisPhone = ShadowDialog.getLatestDialog();
        // Deletes the other device through a second dialog, which shrinks the list to one row and
        // moves this phone to row 0.
        list.getChildAt(0).findViewById(R.id.es_activity_phone_manager_other_login_phone_delect_item_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        waitForRows(list, 1);
        // Confirming the held dialog must still remove this phone, not whatever now sits at its
        // old position, so the list becomes empty.
        thisPhone.findViewById(R.id.es_dialog_confirm).performClick();
        waitForRows(list, 0);
    }
}
