/*
 * Robolectric tests that drive EsIntegerKeyboardWindow and EsDotKeyboardWindow by clicking keys in
 * their content views, then reading the EditText each keyboard writes to. setUp puts a fresh
 * EditText into a real activity's view tree before each test. The last test starts DataTestBackend
 * and subscribes to a contract's quote. It waits until a positive last price arrives, then checks
 * that + in price mode writes that price plus one price tick.
 */
package com.zenbenia.ui.widget.keyboard;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * 下单页的整数键盘与价格键盘把按键输入到数量、价格输入框。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsKeyboardInputTest {
    private AppCompatActivity mActivity;
    /**
     * Target field of every keyboard; it is created anew in setUp, so text never carries over
     * between tests.
     */
    private EditText mEditText;

    @Before
    public void setUp() {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(mActivity);
        mEditText = new EditText(mActivity);
        root.addView(mEditText);
        // Puts the field into the activity's view tree before any keyboard window is built for it.
        mActivity.setContentView(root);
    }

    @Test
    public void integerKeyboardEntersQuantity() {
        EsIntegerKeyboardWindow keyboard = new EsIntegerKeyboardWindow(mActivity, mEditText);
        keyboard.showWindow();
        keyboard.getContentView().findViewById(R.id.es_keyboard_one).performClick();
        keyboard.getContentView().findViewById(R.id.es_keyboard_two).performClick();
        keyboard.getContentView().findViewById(R.id.es_keyboard_delete).performClick();
        keyboard.getContentView().findViewById(R.id.es_keyboard_five).performClick();
        // Keys 1, 2, delete, 5 give "1", "12", "1", "15", since delete removes the last character.
        assertEquals("15", mEditText.getText().toString());
    }

    @Test
    public void dotKeyboardEntersPrice() {
        EsDotKeyboardWindow keyboard = new EsDotKeyboardWindow(mActivity, mEditText, EsDotKeyboardWindow.ES_NORMAL_DOT_KEYBOARD);
        keyboard.showWindow();
        keyboard.getContentView().findViewById(R.id.es_dot_keyboard_three).performClick();
        keyboard.getContentView().findViewById(R.id.es_dot_keyboard_dot).performClick();
        keyboard.getContentView().findViewById(R.id.es_dot_keyboard_five).performClick();
        // Keys 3, dot, 5 build "3", "3.", "3.5".
        assertEquals("3.5", mEditText.getText().toString());
    }

    @Test
    public void plusOnLastPriceStepsOneTickFromTheLastPrice() throws Exception {
        DataTestBackend backend = DataTestBackend.startUp();
        Contract contract = EsDataApi.getTradeContract("ZCE|F|SR|409");
        EsDataApi.subQuote(contract.getContractNo());
        // Blocks until the quote stream has delivered a positive last price, so neither the
        // keyboard nor the expected value works from an empty quote.
        DataTestBackend.waitUntil(() -> new QuoteBetData(contract).getLastPrice() > 0);
        // 价格框显示“最新价”时按 +，得到最新价加一个最小变动价位
        EsDotKeyboardWindow keyboard = new EsDotKeyboardWindow(mActivity, mEditText, EsDotKeyboardWindow.ES_PRICE_DOT_KEYBOARD);
        // Hands the keyboard the contract whose last price and price tick the + key uses.
        keyboard.setContract(contract, 2);
        keyboard.showWindow();
        keyboard.getContentView().findViewById(R.id.es_normal_dot_keyboard_plus).performClick();
        // The field text is parsed back to double and compared within 1e-9, so the formatting of
        // the digits does not matter.
        assertEquals(new QuoteBetData(contract).getLastPrice() + contract.getCommodity().getPriceTick(),
                Double.parseDouble(mEditText.getText().toString()), 1e-9);
        backend.stop();
    }
}
