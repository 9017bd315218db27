/*
 * Disclaimer page: writes its title and the state-confirmation URL into its own intent as "title"
 * and "url", then calls the parent initPreData.
 */
package com.zenbenia.ui.base;

import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.EsWebUrlData;

/**
 * 免责声明页
 */
public class EsDisclaimerActivity extends EsCommonWebActivity {

    @Override
    protected void initPreData() {
        getIntent().putExtra("title", getString(R.string.es_disclaimer_title));
        getIntent().putExtra("url", EsWebUrlData.getStateConfirmUrl(this));
        super.initPreData();
    }
}
