/*
 * Serves users whose factory id is 2. connect reads the root certificate text from the directory
 * EsCertDownload fills for that factory and passes it, with the login id, password, PIN,
 * certificate server and relay address, to SocketDispatcher.connectSmfGM. relogin repeats the
 * trade login one second later through a Handler, and the four certificate operations forward
 * unchanged to EsTradeApi.
 */
package com.zenbenia.data.util.guomi;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.gm.GuoMiInfo;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.manage.EsTradeApi;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class SMFConfig extends AbstractGMConfig {

    public static final String TAG = "SMFConfig";

    public SMFConfig(Context context) {
        // context is inherited from AbstractGMConfig and supplies the files directory and the
        // device id.
        this.context = context;
    }

    /**
     * Returns the file text with a newline after every line, or "" when the file is missing,
     * unreadable or empty; read errors are logged, not thrown.
     */
    private String readRootCert( String brokerId) {
        String result = "";
        StringBuilder sb = new StringBuilder();

        final String filePath =
            context.getFilesDir().getPath() + "/ge/smdata" + brokerId
                + "/sm2_root.pem";

        try {
            InputStreamReader isr = new InputStreamReader(new FileInputStream(filePath));
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            // readLine drops line breaks, so one is appended after each line to keep the PEM
            // layout intact.
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }
            br.close();
            result = sb.toString();
        } catch (Exception e) {
            EsLog.d("SMFConfig", "格尔根证书读取失败！ ", e);
        }

        if (TextUtils.isEmpty(result)) {
            return "";
        }

        return result;
    }

    /**
     * The three checks run in order and the first true one wins; a login matching none gets "",
     * which connect passes on unchanged.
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
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one; 0 is returned at once, before the login is sent.
        new Handler().postDelayed(() -> doRelogin(tradeLogin), 1000);
        return 0;
    }

    private static void doRelogin(TradeLogin tradeLogin) {
        EsLog.i(TAG, "格尔接口正在进行重新登录... ");
        // The password comes from GuoMiInfo, the same value connect sends.
        EsDataApi.tradeLogin(tradeLogin, tradeLogin.getGuoMiInfo().getPwd());
    }

    @Override
    protected final int connect(SocketDispatcher dispatcher, TradeLogin tradeLogin, AddrInfo addrInfo) {
        GuoMiInfo guoMiInfo = tradeLogin.getGuoMiInfo();
        String deviceId = EsNetHelper.getDeviceId(context);
        // The scheme prefix is passed apart from the certificate host and port; only the log line
        // joins them.
        String certAddress = "gmvpn://";

        EsLog.i("【国密日志】", "start connect Smf gm ---> 中继ip: " + addrInfo.getIp() +
                ":" + addrInfo.getPort() + " 证书ip: " + certAddress +
                guoMiInfo.getCertip() + ":" + guoMiInfo.getCertport());

        String tradeType = getTradeType(tradeLogin);

        // Type JSD uses the bare user id; every other type, including "", uses brokerId_userId, so
        // broker "B1" and user "u9" give "B1_u9".
        String gmLoginId = tradeType.equals("JSD") ? guoMiInfo.getUserid() :
                (guoMiInfo.getBrokerid() + "_" + guoMiInfo.getUserid());

        // An absent certificate gives "" here, and the connection is still attempted with it.
        String gmroot = readRootCert(guoMiInfo.getBrokerid());

        return dispatcher.connectSmfGM(gmLoginId, guoMiInfo.getPwd(), guoMiInfo.getPin(),
                certAddress, guoMiInfo.getCertip(), guoMiInfo.getCertport(),
                addrInfo.getIp(), addrInfo.getPort(), deviceId, gmroot, tradeType);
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
