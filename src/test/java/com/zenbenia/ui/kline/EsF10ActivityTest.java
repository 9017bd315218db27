/*
 * Opens the F10 activity for contract ZCE|F|SR|405 with a running data backend. It gathers every
 * TextView's text under the F10 view and checks it for the product name and the commodity code
 * prefix. setUp starts the backend after UI init, and tearDown stops it.
 */
package com.zenbenia.ui.kline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.ui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * F10：按合约号打开，显示品种、代码、交易所等合约资料
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsF10ActivityTest {

    private DataTestBackend backend;

    @Before
    public void setUp() throws Exception {
        com.zenbenia.ui.api.EsUIApi.initUI(RuntimeEnvironment.getApplication());
        backend = DataTestBackend.startUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Depth-first walk in child order that appends each TextView's text followed by a newline, so
     * the output follows the layout order. Views that are neither text views nor groups add
     * nothing.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsContractSpecification() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsF10Activity.class);
        // This activity reads the literal key contractNo, not EsUIApi.KEY_CONTRACT_NO as the
        // K-line tests do.
        intent.putExtra("contractNo", "ZCE|F|SR|405");
        EsF10Activity activity = Robolectric.buildActivity(EsF10Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder texts = new StringBuilder();
        collect(activity.findViewById(R.id.es_activity_f10_view), texts);
        // The gathered text doubles as the failure message, so a failed check prints every string
        // found on the page.
        assertTrue(texts.toString(), texts.toString().contains("白糖"));
        assertTrue(texts.toString(), texts.toString().contains("ZCE|F|SR"));
    }
}
