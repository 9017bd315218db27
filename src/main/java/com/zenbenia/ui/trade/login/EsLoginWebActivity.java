package com.zenbenia.ui.trade.login;

import com.zenbenia.ui.base.EsCommonWebActivity;

/**
 * 交易账户的网页（掌厅），标题与地址由 "title"、"url" 传入
 */
public class EsLoginWebActivity extends EsCommonWebActivity {
}
