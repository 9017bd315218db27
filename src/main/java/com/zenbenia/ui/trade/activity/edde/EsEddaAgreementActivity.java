/*
 * Displays an agreement text in a WebView, using content that EsDataApi returns for the current
 * login account. The content holds one block per language, each wrapped in tags such as
 * <DisclaimerCH>...</DisclaimerCH>, with a Title and a Content element inside. loadContentView
 * picks the block that matches the system language setting and falls back to the DisclaimerCH
 * block. It shows the Title text in the toolbar and loads the Content markup as XHTML. Nothing is
 * loaded when there is no account, no content or no usable block.
 */
package com.zenbenia.ui.trade.activity.edde;

import android.annotation.SuppressLint;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class EsEddaAgreementActivity extends EsBaseActivity {

    private static final String TITLE_LANGUAGE_CH = "DisclaimerCH";
    private static final String TITLE_LANGUAGE_ZN = "DisclaimerZN";
    private static final String TITLE_LANGUAGE_EN = "DisclaimerEN";

    private EsBaseToolBar mToolBar;
    private WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.es_edda_agreement_activity_layout;
    }

    @Override
    protected void initWidget() {
        // Views must be bound before initView configures the WebView and loads content into it.
        bindView();
        initView();
    }

    @Override
    protected void initData() {

    }

    private void bindView() {
        mToolBar = findViewById(R.id.activity_edda_agreement_toolbar);
        mWebView = findViewById(R.id.activity_edda_agreement_web_view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // 设置WebView支持JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true) ;

        mWebView.setWebViewClient(new WebViewClient());

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置默认解码
        mWebView.setWebChromeClient(new WebChromeClient());

        loadContentView();    // 加载内容
    }

    private void loadContentView() {


        // Content is keyed by company, user and address type, all taken from this account.
        EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getCurrentAccount();

        if (account == null) {
            return;
        }

        String content = EsDataApi.getEddaAgreementContent(account.getCompanyNo(),
                account.getUserNo(),account.getAddrTypeNo());

        if (content == null) return;

        String title;
        // Setting 2 picks DisclaimerZN and 3 picks DisclaimerEN; 1 and any other value pick
        // DisclaimerCH.
        switch (EsSettingApi.getSystemSettingLanguage()) {
            case 2:
                title = TITLE_LANGUAGE_ZN;
                break;
            case 3: //English
                title = TITLE_LANGUAGE_EN;
                break;
            case 1:
            default:
                title = TITLE_LANGUAGE_CH;
                break;
        }

        String endSymbol = "</" + title + ">";
        int start = content.indexOf("<" + title + ">");
        int end = content.indexOf(endSymbol);

        // Both the opening and the closing tag must be present for a block to be used.
        if (start == -1 || end == -1) {
            // 如果没有相应语言则显示中文
            title = TITLE_LANGUAGE_CH;
            endSymbol = "</" + title + ">";
            start = content.indexOf("<" + title + ">");
            end = content.indexOf(endSymbol);

            if (start == -1 || end == -1) {
                return;
            }
        }

        // Skips the opening tag: DisclaimerCH is 12 characters, plus 2 for the angle brackets, so
        // the block text starts 14 characters after start and stops just before the closing tag.
        content = content.substring(start + title.length() + 2, end);
        // The Title element inside the chosen block becomes the toolbar caption through
        // setSimpleBack.
        String internalTitle = content.substring(content.indexOf("<Title>") + "<Title>".length(),
                content.indexOf("</Title>"));

        mToolBar.setSimpleBack(internalTitle);

        // The Content element of the same block is the markup that is rendered.
        String contentHtml = content.substring(content.indexOf("<Content>") + "<Content>".length(),
                content.indexOf("</Content>"));
        // The body arrives with its markup escaped. Only &gt; and &lt; are restored before it is
        // rendered.
        contentHtml = contentHtml.replace("&gt;", ">").replace("&lt;", "<");

        // Loads the restored markup as UTF-8 XHTML with no base URL.
        mWebView.loadDataWithBaseURL(null, contentHtml, "application/xhtml+xml",
                "UTF-8", null);

    }
}
