/*
 * User agreement page: puts its title and the agreement URL into its own intent as "title" and
 * "url" before the parent initPreData runs.
 */
package com.zenbenia.ui.base;

import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.EsWebUrlData;

/**
 * 用户服务协议页
 */
public class EsNoticeActivity extends EsCommonWebActivity {

    @Override
    protected void initPreData() {
        getIntent().putExtra("title", getString(R.string.es_notice_title));
        getIntent().putExtra("url", EsWebUrlData.AgreementUrl);
        super.initPreData();
    }
}
