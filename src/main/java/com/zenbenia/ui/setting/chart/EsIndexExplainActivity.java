/*
 * Shows the explanation text of one chart index, whose name arrives as an intent extra and
 * defaults to "MA". The text is looked up under that name in a JSON raw resource chosen by the
 * app's language setting, and the resource is read whole and parsed when the view is built. The
 * toolbar title joins a fixed label, "——" and the index name.
 */
package com.zenbenia.ui.setting.chart;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * 指标说明页面
 */
public class EsIndexExplainActivity extends EsBaseActivity {
    public static final String CURRENT_PARAM_KEY = "currentparam";
    public static final String DEFAULT_PARAM = "MA";
    public static final String TITLE_STRIPING = "——";
    private EsBaseToolBar mToolbar;
    private String mCurrentparam = "";
    private TextView mParamExplainTextView;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_setting_index_explain;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        Intent intent = getIntent();

        mCurrentparam = intent.getStringExtra(CURRENT_PARAM_KEY);
        // A missing or empty extra falls back to DEFAULT_PARAM, so the lookup always has a key.
        if (mCurrentparam == null || mCurrentparam.isEmpty()) {
            mCurrentparam = DEFAULT_PARAM;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    // 根据选择的key返回指标说明
    private String getCurrentParamExplain(String param) {
        String allString = "";
        String paramExplainString = "";
        InputStream inputStream = getJsonInputStream();
        try {
            // available() is taken as the full resource size, and one read fills the buffer, which
            // is then decoded as UTF-8.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            allString = new String(buffer, "UTF-8");
        } catch (IOException e) {
            // On a read error the method returns null, and initView passes that null to the text
            // view.
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        JSONObject jsonObject = JSON.parseObject(allString);
        // Takes the string stored under the index name in the top-level object, for example "MA";
        // a name with no entry gives null.
        paramExplainString = jsonObject.getString(param);
        return paramExplainString;
    }

    private InputStream getJsonInputStream() {
        InputStream inputStream;
        // Language values 1 and 2 select their own files, and every other value falls back to
        // allindexenu.
        switch (EsSettingApi.getSystemSettingLanguage()) {
            case 1:
                inputStream = getResources().openRawResource(R.raw.allindexchs);
                break;
            case 2:
                inputStream = getResources().openRawResource(R.raw.allindexcht);
                break;
            default:
                inputStream = getResources().openRawResource(R.raw.allindexenu);
                break;
        }
        return inputStream;
    }

    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_index_explain_toolbar);
        mParamExplainTextView = findViewById(R.id.es_activity_index_explain_textview);
    }

    private void initView() {
        // The title reads as the label followed by "——" and the index name, for example
        // "<label>——MA".
        mToolbar.setSimpleBack(getString(R.string.es_activity_index_param_setting_button_explain)
                + TITLE_STRIPING +mCurrentparam);
        mParamExplainTextView.setText(getCurrentParamExplain(mCurrentparam));
    }
}
