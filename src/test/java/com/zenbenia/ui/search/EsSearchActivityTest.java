package com.zenbenia.ui.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
 * 合约搜索：从自选页打开搜索，输入关键字后列出匹配的郑商所合约
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSearchActivityTest {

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

    @Test
    public void keyListsMatchingContracts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsSearchActivity.class);
        intent.putExtra("Source", "EsChosenFragment");
        EsSearchActivity activity = Robolectric.buildActivity(EsSearchActivity.class, intent).setup().get();
        EditText key = activity.findViewById(R.id.et_activity_search_text);
        key.setText("sr405");
        RecyclerView result = activity.findViewById(R.id.rv_search_contract_result);
        DataTestBackend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return result.getAdapter() != null && result.getAdapter().getItemCount() > 0;
        });
        assertTrue(result.getAdapter().getItemCount() >= 1);
    }
}
