/*
 * Robolectric tests that build dialogs on a real AppCompatActivity, show them, press their buttons
 * with performClick, and check three things: the shown text, whether the dialog closed, and what
 * the listeners received. The two-button test reopens the same dialog after cancel, so one
 * listener records both presses in order. The trade-setting test opens a nested time-picker dialog
 * from the setting dialog, reaches it through ShadowDialog, and then checks the bean handed to the
 * save listener.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.right.arbitrage.EsCloudArbitrageTradeSettingBean;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTipDialogTest {
    private AppCompatActivity mActivity;

    @Before
    public void setUp() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The activity is the context every dialog is built from, so it gets an AppCompat theme
        // before any test creates one.
        mActivity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void twoButtonDialogShowsTextAndReportsButton() {
        // Collects listener calls in the order they happen, so both the count and the sequence can
        // be asserted.
        List<String> pressed = new ArrayList<>();
        EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(mActivity);
        dialog.setTitle("提示");
        dialog.addContent("确认清除已保存的账号？");
        dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                pressed.add("confirm");
            }

            @Override
            public void onCancel() {
                pressed.add("cancel");
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.es_dialog_title)).getText().toString());
        // addContent places the text as the first child of the content container, which is read
        // back here.
        assertEquals("确认清除已保存的账号？", ((TextView) dialog.getContent().getChildAt(0)).getText().toString());

        // Cancel reports to the listener and also dismisses the dialog. The dialog is then shown
        // again so confirm can be pressed on the same instance and listener.
        dialog.findViewById(R.id.es_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.es_dialog_confirm).performClick();
        // Two entries, cancel first, prove that each button called the listener exactly once and
        // in the order pressed.
        assertEquals(2, pressed.size());
        assertEquals("cancel", pressed.get(0));
        assertEquals("confirm", pressed.get(1));
    }

    @Test
    public void oneButtonDialogReportsConfirm() {
        List<String> pressed = new ArrayList<>();
        EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(mActivity);
        dialog.setTitle("提示");
        dialog.addContent("交易密码修改成功");
        dialog.setListener(() -> pressed.add("confirm"));
        dialog.show();
        dialog.findViewById(R.id.es_dialog_confirm).performClick();
        // The single confirm button both calls the listener and dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(1, pressed.size());
    }

    @Test
    public void clearedValidTimeIsNotSavedByTradeSettingDialog() {
        List<String> saved = new ArrayList<>();
        EsCloudArbitrageTradeSettingDialog dialog = new EsCloudArbitrageTradeSettingDialog(mActivity);
        EsCloudArbitrageTradeSettingBean bean = new EsCloudArbitrageTradeSettingBean();
        bean.setValidTime("09:00:00-11:30:00");
        dialog.setData(bean);
        dialog.setListener(settingBean -> saved.add(settingBean.getValidTime()));
        dialog.show();

        // 在时间选择框里清除唯一一段有效时间后确定，保存的有效时间为空
        dialog.findViewById(R.id.es_cloud_arbitrage_trade_setting_valid_time_start1).performClick();
        // Idles the main looper so the dialog opened by the click is shown and registered as the
        // latest dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog here is the time picker opened by the start-time click, not the
        // setting dialog itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_btn_open_trigger).performClick();
        dialog.findViewById(R.id.es_cloud_arbitrage_trade_setting_confirm).performClick();
        assertEquals(1, saved.size());
        // The listener receives the bean only on confirm, and the valid time that held one range
        // before is now the empty string.
        assertEquals("", saved.get(0));
    }
}
