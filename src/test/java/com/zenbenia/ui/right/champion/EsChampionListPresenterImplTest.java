/*
 * Covers static helpers of EsChampionListPresenterImpl without UI: building pie slices from
 * positions, sorting position structures, and reading JSON lists that mix strings and objects. The
 * last test builds EsChampionListActivity against the test backend. It checks tab highlight
 * colours and arrow placement in the filter row. It also checks that the third cell follows the
 * selected tab and the chosen commodity.
 */
package com.zenbenia.ui.right.champion;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenbenia.data.api.DataTestBackend;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsChampionListPresenterImplTest {

    @Test
    public void cakeShowsTopFiveAndOthers() {
        List<ChampionPosition> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Seven members with values 10 to 70, so 会员7 holds the largest value.
            list.add(new ChampionPosition("会员" + i, i * 10));
        }
        // Expected result: the five largest values (70, 60, 50, 40, 30) in descending order plus
        // one slice for the rest, six entries in all; the rest is 10 + 20 = 30.
        List<CakeValue> cake = EsChampionListPresenterImpl.createCakeValues(list, "其他");
        assertEquals(6, cake.size());
        assertEquals("会员7", cake.get(0).getName());
        assertEquals("其他", cake.get(5).getName());
        // 第6、7名之外剩下会员1、会员2
        assertEquals(30f, cake.get(5).getValue(), 0.001);
    }

    @Test
    public void purePositionSortsBySide() {
        List<ChampionPositionStruct> list = new ArrayList<>(Arrays.asList(
                new ChampionPositionStruct("SR601", 5, 10, 1),
                new ChampionPositionStruct("SR605", 5, 2, 30)));
        // The same list sorted with the last flag true and then false puts different contracts
        // first, so that flag reverses which one leads.
        EsChampionListPresenterImpl.sortStruct(list, 3, true, true);
        assertEquals("SR601", list.get(0).getContract());
        EsChampionListPresenterImpl.sortStruct(list, 3, true, false);
        assertEquals("SR605", list.get(0).getContract());
    }

    @Test
    public void listItemsMayBeStringsOrObjects() {
        // Bare strings are kept as they are and objects give their value under the key "Date",
        // with the input order kept.
        assertEquals(Arrays.asList("20261216", "20261215"), EsChampionListPresenterImpl.getStringList(
                JSON.parseArray("[\"20261216\", {\"Date\": \"20261215\"}]"), "Date"));
        // For ZCE|F|SR the exchange part is ZCE, the text before the first '|'.
        assertEquals("ZCE", EsChampionListPresenterImpl.getExchangeNo("ZCE|F|SR"));
    }

    @Test
    public void chosenTitleStandsOutAndEachFilterShowsItsArrow() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        // The class has no setUp or tearDown, so this test starts the backend itself and stops it
        // at its end.
        DataTestBackend backend = DataTestBackend.startUp();
        EsChampionListActivity activity = Robolectric.buildActivity(EsChampionListActivity.class).setup().get();
        TextView match = activity.findViewById(R.id.es_activity_champion_tv_match_position);
        TextView struct = activity.findViewById(R.id.es_activity_champion_tv_position_struct);
        // match starts as the selected tab, so its colour is taken as the selected colour; after
        // struct is clicked the two colours swap.
        assertNotEquals(match.getCurrentTextColor(), struct.getCurrentTextColor());
        int chosen = match.getCurrentTextColor();
        struct.performClick();
        assertEquals(chosen, struct.getCurrentTextColor());
        assertNotEquals(chosen, match.getCurrentTextColor());
        // 筛选行每格的 ▼ 不贴在格子右边上
        View root = activity.getWindow().getDecorView();
        // The window is laid out at 320x470, and each arrow's right edge must then lie strictly
        // inside its parent's width.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        for (int id : new int[]{R.id.es_activity_champion_etv_exchange, R.id.es_activity_champion_etv_commodity,
                R.id.es_activity_champion_etv_contract, R.id.es_activity_champion_etv_date}) {
            View arrow = activity.findViewById(id);
            assertTrue(arrow.getRight() < ((View) arrow.getParent()).getWidth());
        }
        // 第三格在每个选项卡写出下方列表的合约或公司
        TextView cell = activity.findViewById(R.id.es_activity_tv_contract_or_company);
        EsChampionListPresenterImpl presenter = activity.mPresenter;
        // Both values come from asynchronous backend requests, so the test waits until both are
        // non-empty before comparing them with the cell.
        DataTestBackend.waitUntil(() -> !presenter.getPositionStructCompanyName().isEmpty()
                && !presenter.getCurrentMatchPositionContract().isEmpty());
        match.performClick();
        assertEquals(presenter.getCurrentMatchPositionContract(), cell.getText().toString());
        struct.performClick();
        assertEquals(presenter.getPositionStructCompanyName(), cell.getText().toString());
        // 持仓排名换了品种，冠军排名取新品种的合约
        presenter.chooseStructCommodity(presenter.getCommodityStrData().indexOf("棉花"));
        match.performClick();
        DataTestBackend.waitUntil(() -> !presenter.getCurrentMatchPositionContract().isEmpty());
        assertTrue(cell.getText().toString().startsWith("CF"));
        backend.stop();
    }
}
