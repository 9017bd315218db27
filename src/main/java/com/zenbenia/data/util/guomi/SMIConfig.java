/*
 * Serves users whose factory id is 3. connect copies the relay address, device id and trade type
 * into the user's GuoMiInfo, then passes the stored values to SocketDispatcher.connectSmiGM
 * without any root certificate text. relogin and the certificate operations work as in the factory
 * 2 config: a trade login repeated one second later, and direct forwarding to EsTradeApi.
 */
package com.zenbenia.data.util.guomi;

import android.content.Context;
import android.os.Handler;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.gm.GuoMiInfo;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.manage.EsTradeApi;

public class SMIConfig extends AbstractGMConfig {

    public static final String TAG = "SMIConfig";

    /**
     * context goes into the field inherited from AbstractGMConfig.
     */
    public SMIConfig(Context context, String brokerId) {
        this.context = context;
    }

    /**
     * The three checks run in order and the first true one wins; no match gives "".
     */
    private static String getTradeType(TradeLogin tradeLogin) {
        String tradeType = "";
        if (tradeLogin.isCtpTrade()) {
            tradeType = "CTP";
        } else if (tradeLogin.isKingstarTrade()) {
            tradeType = "JSD";
        } else if (tradeLogin.isHundsunTrade()) {
            tradeType = "HSDZ";
        }

        return tradeType;
    }

    @Override
    protected final int relogin(TradeLogin tradeLogin) {
        // Handler() binds to the calling thread's Looper, so a Looper must exist there; 0 is
        // returned before the delayed login runs.
        new Handler().postDelayed(() -> doRelogin(tradeLogin), 1000);
        return 0;
    }

    private static void doRelogin(TradeLogin tradeLogin) {
        EsLog.i(TAG, "信安接口正在进行重新登录... ");
        EsDataApi.tradeLogin(tradeLogin, tradeLogin.getGuoMiInfo().getPwd());
    }

    @Override
    protected final int connect(SocketDispatcher dispatcher, TradeLogin tradeLogin, AddrInfo addrInfo) {
        GuoMiInfo guoMiInfo = tradeLogin.getGuoMiInfo();
        // The values are written into GuoMiInfo first, so they stay on it after connect returns,
        // and the call below reads them back from it.
        guoMiInfo.setIp(addrInfo.getIp());
        guoMiInfo.setPort(addrInfo.getPort());
        guoMiInfo.setDeviceId(EsNetHelper.getDeviceId(context));
        String tradeType = getTradeType(tradeLogin);
        guoMiInfo.setServiceId(tradeType);

        EsLog.i("【国密日志】", "start connect Smi gm ---> 中继ip: " + addrInfo.getIp() +
                ":" + addrInfo.getPort() + " 证书ip: " +
                guoMiInfo.getCertip() + ":" + guoMiInfo.getCertport());

        // Unlike the factory 2 config, the user id goes out without a broker prefix, and the
        // broker id is passed as its own argument.
        return dispatcher.connectSmiGM(guoMiInfo.getUserid(), guoMiInfo.getPwd(), guoMiInfo.getPin(),
            guoMiInfo.getBrokerid(), guoMiInfo.getCertip(), guoMiInfo.getCertport(),
            guoMiInfo.getIp(), guoMiInfo.getPort(), guoMiInfo.getDeviceId(), guoMiInfo.getServiceId());
    }

    @Override
    protected final int certDelay(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.gmCertDelay(companyNo, userNo, addrNo);
    }

    @Override
    protected final int certResetPin(String companyNo, String userNo, String addrNo, String newPin) {
        return EsTradeApi.gmCertResetPin(companyNo, userNo, addrNo, newPin);
    }

    @Override
    protected final int certQuery(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.gmCertQuery(companyNo, userNo, addrNo);
    }

    @Override
    protected final int certRevoke(String companyNo, String userNo, String addrNo, String certId) {
        return EsTradeApi.gmCertRevoke(companyNo, userNo, addrNo, certId);
    }
}
