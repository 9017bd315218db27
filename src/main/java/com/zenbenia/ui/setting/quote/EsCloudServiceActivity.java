/*
 * Shows a toolbar with a back button and one line of text with the number of favorite contract
 * numbers held by EsFavoriteListData.
 */
package com.zenbenia.ui.setting.quote;

import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.widget.EsBaseToolBar;

/**
 * 云端服务：显示当前行情账号下本地保存的自选合约数量
 */
public class EsCloudServiceActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_cloud_service;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_cloud_service_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_cloud_service_title));
        TextView content = findViewById(R.id.es_activity_cloud_service_content);
        // The count is read once here and is not updated while the screen stays open.
        content.setText(getString(R.string.es_cloud_service_favorite_count,
                EsFavoriteListData.getInstance().getFavoriteContractNoList().size()));
    }
}
