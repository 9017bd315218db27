package com.zenbenia.ui.right.champion;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class EsChampionListPresenterImplTest {

    @Test
    public void cakeShowsTopFiveAndOthers() {
        List<ChampionPosition> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            list.add(new ChampionPosition("会员" + i, i * 10));
        }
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
        EsChampionListPresenterImpl.sortStruct(list, 3, true, true);
        assertEquals("SR601", list.get(0).getContract());
        EsChampionListPresenterImpl.sortStruct(list, 3, true, false);
        assertEquals("SR605", list.get(0).getContract());
    }

    @Test
    public void listItemsMayBeStringsOrObjects() {
        assertEquals(Arrays.asList("20261216", "20261215"), EsChampionListPresenterImpl.getStringList(
                JSON.parseArray("[\"20261216\", {\"Date\": \"20261215\"}]"), "Date"));
        assertEquals("ZCE", EsChampionListPresenterImpl.getExchangeNo("ZCE|F|SR"));
    }
}
