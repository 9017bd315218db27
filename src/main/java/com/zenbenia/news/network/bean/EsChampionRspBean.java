package com.zenbenia.news.network.bean;

public class EsChampionRspBean {
}
