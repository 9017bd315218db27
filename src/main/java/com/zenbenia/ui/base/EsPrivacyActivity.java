/*
 * Privacy policy page: puts its title and the privacy URL into its own intent as "title" and "url"
 * before the parent initPreData runs.
 */
package com.zenbenia.ui.base;

import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.EsWebUrlData;

/**
 * 隐私政策页
 */
public class EsPrivacyActivity extends EsCommonWebActivity {

    @Override
    protected void initPreData() {
        getIntent().putExtra("title", getString(R.string.es_privacy_title));
        getIntent().putExtra("url", EsWebUrlData.getPrivacyInfoUrl());
        super.initPreData();
    }
}
