/*
 * Connects to the secure relay, logs in again and runs certificate operations for one login.
 * connect copies the relay address into the login's GuoMiInfo and passes its fields to
 * SocketDispatcher.connectGM. relogin schedules a trade login one second later. The certificate
 * methods forward to EsTradeApi.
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
import com.zenbenia.manage.EsTradeApi;

/**
 * 信雅达国密配置类.
 * 重新登录、国密连接及证书操作
 */

public class SMSConfig extends AbstractGMConfig {

    public static final String TAG = "SMSConfig";

    /**
     * Keeps the context and sets up logging from smlog.ini in the app's internal files directory.
     */
    public SMSConfig(Context context, String rspinfo) {
        super();

        this.context = context;
        String path = context.getFilesDir().getPath();
        initLogConfig(context, path, "smlog.ini");
    }

    private static void reloginNow(TradeLogin tradeLogin) {
        EsLog.i(TAG, "信雅达接口正在进行重新登录... ");
        EsDataApi.tradeLogin(tradeLogin, tradeLogin.getGuoMiInfo().getPwd());
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. Returns 0 at once, before the delayed login runs, which reuses the password held in
     * GuoMiInfo.
     */
    @Override protected final int relogin(TradeLogin tradeLogin) {
        Handler handler = new Handler();
        handler.postDelayed(() -> reloginNow(tradeLogin), 1000);
        return 0;
    }
    
    @Override
    protected final int connect(
            SocketDispatcher socketDispatcher,
            TradeLogin tradeLogin,
            AddrInfo gmAddr) {
        // Overwrites ip and port in the login's own GuoMiInfo, so the relay address stays there
        // after this call; connectGM then reads them back.
        GuoMiInfo gmInfo = tradeLogin.getGuoMiInfo();
        gmInfo.setIp(gmAddr.getIp());
        gmInfo.setPort(gmAddr.getPort());
        EsLog.i("【国密日志】", "start connect Sms gm ---> 中继ip: "
                +gmAddr.getIp()+":"+gmAddr.getPort() +" 证书ip: "
                +gmInfo.getCertip()+":"+gmInfo.getCertport());
        return socketDispatcher.connectGM(gmInfo.getIp(), gmInfo.getPort(), gmInfo.getBrokerid(),
                gmInfo.getUserid(), gmInfo.getPin(), gmInfo.getPwd(), gmInfo.getCertip(),
                gmInfo.getCertport(), gmInfo.getSdktype());
    }

    /**
     * Each certificate method returns EsTradeApi's int result unchanged.
     */
    @Override protected final int certDelay(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.gmCertDelay(companyNo, userNo, addrNo);
    }

    @Override protected final int certResetPin(String companyNo, String userNo,
                                                 String addrNo, String newPin) {
        return EsTradeApi.gmCertResetPin(companyNo, userNo, addrNo, newPin);
    }

    @Override protected final int certQuery(String companyNo, String userNo, String addrNo) {
        return EsTradeApi.gmCertQuery(companyNo, userNo, addrNo);
    }

    @Override protected final int certRevoke(String companyNo, String userNo, String addrNo,
                                         String certId) {
        return EsTradeApi.gmCertRevoke(companyNo, userNo, addrNo, certId);
    }

}
