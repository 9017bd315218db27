/*
 * Builds a menu of trade-related entries. Each entry is a view in the layout that is given a label
 * through setExplainText and a click that opens its screen. Most entries use setStartClick, which
 * starts a plain Intent with no extras. The money detail entry adds a Source extra instead. The
 * certificate entry shows only when a current account exists and getSupportGm returns true.
 */
package com.zenbenia.ui.trade.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.trade.EsCommonViewActivity;
import com.zenbenia.ui.trade.activity.edde.EsEddaTransferMainActivity;
import com.zenbenia.ui.trade.activity.money.EsMoneyDetailActivity;
import com.zenbenia.ui.trade.activity.report.EsTradeReportActivity;

/**
 * 交易相关功能菜单：资金详情、交易报告、交易日志、银行转账、修改密码、信任设备、风险品种、国密证书
 */
@Route(path = "/trade/tradeAboutActivity")
public class EsTradeAboutActivity extends EsCommonViewActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_about;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.es_trade_about_title));

        setExplainText(R.id.es_trade_about_money_detail, getString(R.string.es_trade_activity_money_detail_title));
        setExplainText(R.id.es_trade_about_trade_report, getString(R.string.es_trade_about_trade_report));
        setExplainText(R.id.es_trade_about_trade_log, getString(R.string.es_trade_about_trade_log));
        setExplainText(R.id.es_trade_about_bank_transfer, getString(R.string.es_trade_about_bank_transfer));
        setExplainText(R.id.es_trade_about_change_password, getString(R.string.es_trade_about_change_password));
        setExplainText(R.id.es_trade_about_phone_manager, getString(R.string.es_trade_about_phone_manager));
        setExplainText(R.id.es_trade_about_risk_commodity, getString(R.string.es_trade_about_risk_commodity));
        setExplainText(R.id.es_trade_about_guomi, getString(R.string.es_setting_guomi_about));

        // 国密证书只对支持国密的账号显示
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // A missing current account hides the entry as well.
        getView(R.id.es_trade_about_guomi).setVisibility(account != null && account.getSupportGm()
                ? View.VISIBLE : View.GONE);

        // Unlike the other entries, this one passes a Source extra so the detail screen can tell
        // which caller opened it.
        getView(R.id.es_trade_about_money_detail).setOnClickListener(v -> startActivity(
                new Intent(this, EsMoneyDetailActivity.class).putExtra("Source", "EsTradeAboutActivity")));
        setStartClick(R.id.es_trade_about_trade_report, EsTradeReportActivity.class);
        setStartClick(R.id.es_trade_about_trade_log, EsTradeLogActivity.class);
        setStartClick(R.id.es_trade_about_bank_transfer, EsEddaTransferMainActivity.class);
        setStartClick(R.id.es_trade_about_change_password, EsChangePasswordActivity.class);
        setStartClick(R.id.es_trade_about_phone_manager, EsPhoneManagerActivity.class);
        setStartClick(R.id.es_trade_about_risk_commodity, EsRiskCommodityActivity.class);
        setStartClick(R.id.es_trade_about_guomi, EsGuoMiAboutActivity.class);
    }

    /**
     * Each call captures its own class in the lambda, and the Intent carries no extras.
     */
    private void setStartClick(int viewId, Class<?> cls) {
        getView(viewId).setOnClickListener(v -> startActivity(new Intent(this, cls)));
    }
}
