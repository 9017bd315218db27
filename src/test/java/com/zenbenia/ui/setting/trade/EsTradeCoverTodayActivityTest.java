/*
 * Checks the cover-today commodity screen when the saved list and the exchange's list are the same
 * length but hold different items. The saved list has only "SHFE|F|AL", and the backend offers
 * only "SHFE|F|CU". The new commodity appears first in the grid and is selected by default.
 * Tapping it must save "SHFE|F|CU" exactly once, with show set to false.
 */
package com.zenbenia.ui.setting.trade;

import android.app.Application;
import android.view.View;
import android.widget.GridLayout;

import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsMmkvBeanList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeCoverTodayActivityTest {

    @Test
    public void newCommodityIsSavedBesideADelistedOne() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        DataTestBackend backend = DataTestBackend.startUp();
        // 已存的平今品种只有一个已下市的，交易所又只有新品种铜：两表一样长
        List<EsMmkvBean> saved = new ArrayList<>();
        saved.add(new EsMmkvBean("SHFE|F|AL"));
        EsMmkvBeanList savedList = new EsMmkvBeanList();
        savedList.setList(saved);
        // Saving the one-item list before the screen is built is what creates the equal-length,
        // non-matching case.
        EsSettingApi.setTradeCoverTodayFirst(savedList);

        // 新品种默认选中，点按取消后存下
        EsTradeCoverTodayActivity activity = Robolectric.buildActivity(EsTradeCoverTodayActivity.class).setup().get();
        GridLayout grid = activity.findViewById(R.id.es_trade_cover_today_gl);
        // The grid's first child is taken to be CU.
        View cu = grid.getChildAt(0);
        assertTrue(cu.isSelected());
        cu.performClick();
        // Counts CU entries in the stored list, and each one must be unshown; a count of exactly 1
        // fails both when CU was not saved and when it was saved twice.
        int stored = 0;
        for (EsMmkvBean bean : EsSettingApi.getTradeCoverTodayFirst().getList()) {
            if (bean.getId().equals("SHFE|F|CU")) {
                assertFalse(bean.isShow());
                stored++;
            }
        }
        assertEquals(1, stored);
        backend.stop();
    }
}
