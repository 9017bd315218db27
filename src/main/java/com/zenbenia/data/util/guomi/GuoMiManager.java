/*
 * Keeps, as one process-wide instance, the login and the vendor config of each registered user
 * under its user key, and routes connection, reconnection and certificate calls to that user's
 * config. init stores the context and picks SMSConfig, SMFConfig or SMIConfig from the factory id
 * in GuoMiInfo; later calls look the config up by a key joined with "#". SSL connect error codes
 * arriving as TradeEvents make every known user reconnect, and those users stay in reconnectSet,
 * which hides their server messages, until a successful login event (action 82) names them. The
 * instance also counts root certificate downloads per remote path and checks or deletes the files
 * EsCertDownload writes.
 */
package com.zenbenia.data.util.guomi;

import android.content.Context;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.gm.GuoMiInfo;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.error.GuoMiErrorCode;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuoMiManager {


    public static final String TAG = "GuoMiManager";

    /**
     * Keys of users whose reconnect has started and whose successful login event has not yet
     * arrived; showMessage returns false for them.
     */
    private final Set<String> reconnectSet = new HashSet<>();
    /**
     * Filled together with gmConfigMap under the same key by addUser; logout removes only from
     * this map, so reconnect and showMessage stop seeing the user while its config stays in
     * gmConfigMap.
     */
    private final Map<String, TradeLogin> tradeLoginMap = new HashMap<>();
    private final Map<String, AbstractGMConfig> gmConfigMap = new HashMap<>();
    // 需要强制修改密码的用户,不执行重连
    private final Set<String> forceChangePwdUserSet = new HashSet<>();
    private final EsCertDownload certDownload = new EsCertDownload();

    // key: remotePath value: download times
    private final Map<String, Integer> downloadCertTimes = new HashMap<>();

    /**
     * Null until init runs; removeLocalAllCert does nothing while it is null.
     */
    private Context appContext;

    /**
     * The JVM creates INSTANCE once, the first time getInstance touches this class.
     */
    static final class InstanceHolder {
        private static final GuoMiManager INSTANCE = new GuoMiManager();

        private InstanceHolder() {
        }
    }

    /**
     * Registration lets tradeEvent receive every TradeEvent posted on the default bus, including
     * those EsCertDownload posts.
     */
    private GuoMiManager() {
        EventBus.getDefault().register(this);
    }

    public static GuoMiManager getInstance() {
        return GuoMiManager.InstanceHolder.INSTANCE;
    }

    /**
     * 是否显示国密服务端信息，正在重连的用户不显示
     */
    public boolean showMessage(String service, String userId, String login) {
        // Same "#" layout as buildKey; a key that is not in tradeLoginMap returns true.
        String key = service + "#" + userId + "#" + login;

        if (!tradeLoginMap.containsKey(key)) {
            return true;
        }

        // reconnect puts every known user in reconnectSet; tradeEvent takes a user out once its
        // login completes (action 82).
        return !reconnectSet.contains(key);
    }

    public void removeLocalAllCert() {
       // The three directories match the local paths EsCertDownload writes to, and reconnect runs
       // only after all three deletions.
       TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                if (appContext == null) {
                    return;
                }

                String path1 = appContext.getFilesDir().getPath() + "/syd/";
                File file1 = new File(path1);
                deleteRecursively(file1);

                String path2 = appContext.getFilesDir().getPath() + "/ge/";
                File file2 = new File(path2);
                deleteRecursively(file2);

                String path3 = appContext.getFilesDir().getPath() + "/xasj/";
                File file3 = new File(path3);
                deleteRecursively(file3);
                reconnect();
            }
        });
    }

    /**
     * Depth-first: files are deleted and subdirectories recursed before the directory itself,
     * since File.delete fails on a non-empty directory. A plain file or a missing path given as
     * the argument is left alone, and a null listFiles result stops that branch.
     */
    private void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }

        File[] files = file.listFiles();

        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.isFile()) {
                boolean ret = f.delete();
                EsLog.i("【国密日志】", "删除文件：" + f.getName() + " ret = " + ret);
            } else if (f.isDirectory()) {
                deleteRecursively(f);
            }
        }

        boolean ret = file.delete();
        EsLog.i("【国密日志】", "删除文件：" + file.getName() + " ret = " + ret);

    }

    /**
     * Returns the number of earlier calls for this path and records one more: the first call
     * stores 1 and returns 0, the third stores 3 and returns 2. Nothing in this class lowers the
     * count.
     */
    public int downloadCertTimes(String remotePath) {
        if (downloadCertTimes.get(remotePath) == null) {
            downloadCertTimes.put(remotePath, 1);
            return 0;
        }

        Integer time = downloadCertTimes.get(remotePath);
        downloadCertTimes.put(remotePath, time + 1);

        return time;
    }

    /**
     * A later call replaces appContext. Negative results are only logged: -1 means no GuoMiInfo,
     * -2 an unsupported factory id.
     */
    public void init(Context context, TradeLogin login) {
        appContext = context;
        int ret = addUser(login);
        if (ret < 0) {
            EsLog.v("【国密日志】", "addGuoMiUser error, ret = " + ret);
        }
    }

    private int addUser(TradeLogin tradeLogin) {
        GuoMiInfo guoMiInfo = tradeLogin.getGuoMiInfo();
        if (guoMiInfo == null) {
            return -1;
        }

        int factoryId = guoMiInfo.getFactoryId();

        String key;
        AbstractGMConfig gmConfig = null;
        // Factory ids 1, 2 and 3 are the same ones isRootCertFileExists and downloadRootCert
        // handle; any other id leaves gmConfig null.
        switch (factoryId) {
            case 1:
                gmConfig = new SMSConfig(appContext, guoMiInfo.getBrokerid());
                break;
            case 2:
                gmConfig = new SMFConfig(appContext);
                break;
            case 3:
                gmConfig = new SMIConfig(appContext, guoMiInfo.getBrokerid());
                break;
            default:
                break;
        }

        if (gmConfig == null) {
            return -2;
        }

        // Both maps get the same key, and a second login with that key replaces both entries. Only
        // logins with a non-null GuoMiInfo reach this point, which getFactoryId relies on.
        key = tradeLogin.getUserKey();
        tradeLoginMap.put(key, tradeLogin);
        gmConfigMap.put(key, gmConfig);

        return 0;
    }

    /**
     * For example "C1", "u1" and "2" give "C1#u1#2"; lookups hit only entries whose getUserKey()
     * produced the same string.
     */
    private static String buildKey(String companyNo, String userNo, String addrNo) {
        return companyNo + "#" + userNo + "#" + addrNo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent tradeEvent) {
        int action = tradeEvent.getAction();

        int errorCode = tradeEvent.getSrvErrorCode();

        Object data = tradeEvent.getData();
        // Used only in the log line; data that is not an Integer becomes 0.
        int key = data instanceof Integer ? (int) data : 0;

        // Either SSL error code reconnects all registered users, whatever the action of the event.
        if (errorCode == GuoMiErrorCode.S_SM_SSL_CONNECT_FAIL
                || errorCode == GuoMiErrorCode.S_SM_SSL_CERT_CONNECT_FAIL) {
            EsLog.i("【国密日志】", "正在重连...  key: " + key);
            reconnect();
        }

        // 登录完成，不再处于重连中
        if (action == 82 && errorCode == 0) {
            reconnectSet.remove(buildKey(tradeEvent.getCompanyNo(), tradeEvent.getUserNo(),
                    tradeEvent.getAddressNo()));
        }
    }

    // 重连
    public void reconnect() {
        // Every registered user is marked before any relogin starts, so showMessage hides their
        // messages from this point on.
        reconnectSet.clear();
        reconnectSet.addAll(tradeLoginMap.keySet());

        for (String key : tradeLoginMap.keySet()) {
            AbstractGMConfig gmConfig = gmConfigMap.get(key);
            // This returns rather than continues: a user without a config ends the loop, and the
            // users after it get no relogin while staying in reconnectSet.
            if (gmConfig == null) {
                EsLog.w("【国密日志】", "config = null, 无法重连!");
                return;
            }

            TradeLogin tradeLogin = tradeLoginMap.get(key);
            // 需要强制修改密码的用户,不执行重连
            if (forceChangePwdUserSet.contains(tradeLogin.getUserKey())) {
                // Skipped users also stay in reconnectSet.
                continue;
            }
            gmConfig.relogin(tradeLogin);
        }
    }

    /**
     * -1 for a null dispatcher or login, -2 when init never registered this user key; otherwise
     * the config's own result is returned.
     */
    public int connectGM(SocketDispatcher dispatcher, TradeLogin tradeLogin, AddrInfo addrInfo) {
        if (dispatcher == null || tradeLogin == null) {
            return -1;
        }
        String key = tradeLogin.getUserKey();
        AbstractGMConfig gmConfig = gmConfigMap.get(key);
        if (gmConfig == null) {
            return -2;
        }
        int ret = gmConfig.connect(dispatcher, tradeLogin, addrInfo);
        EsLog.d("【国密日志】", "connectGM key: " + ret);
        return ret;
    }

    /**
     * -1 when no config is stored under the built key, otherwise the config's result; the three
     * methods below follow the same pattern.
     */
    public int gmCertDelay(String companyNo, String userNo, String addrNo) {
        String key = buildKey(companyNo, userNo, addrNo);
        AbstractGMConfig gmConfig = gmConfigMap.get(key);
        if (gmConfig == null) {
            return -1;
        }
        return gmConfig.certDelay(companyNo, userNo, addrNo);
    }

    public int gmCertResetPin(String companyNo, String userNo, String addrNo, String newPin) {
        String key = buildKey(companyNo, userNo, addrNo);
        AbstractGMConfig gmConfig = gmConfigMap.get(key);
        if (gmConfig == null) {
            return -1;
        }
        return gmConfig.certResetPin(companyNo, userNo, addrNo, newPin);
    }


    public int gmCertQuery(String companyNo, String userNo, String addrNo) {
        String key = buildKey(companyNo, userNo, addrNo);
        AbstractGMConfig gmConfig = gmConfigMap.get(key);
        if (gmConfig == null) {
            return -1;
        }
        return gmConfig.certQuery(companyNo, userNo, addrNo);
    }

    public int gmCertRevoke(String companyNo, String userNo, String addrNo, String certId) {
        String key = buildKey(companyNo, userNo, addrNo);
        AbstractGMConfig gmConfig = gmConfigMap.get(key);
        if (gmConfig == null) {
            return -1;
        }
        return gmConfig.certRevoke(companyNo, userNo, addrNo, certId);
    }

    /**
     * Only tradeLoginMap changes; gmConfigMap, reconnectSet and the force-change set keep their
     * entries.
     */
    public void logout(String companyNo, String userNo, String addrNo) {
        String key = buildKey(companyNo, userNo, addrNo);
        if (tradeLoginMap.containsKey(key)) {
            tradeLoginMap.remove(key);
            EsLog.i("【国密日志】", "退出登录...  user: " + key);
        }
    }

    /**
     * Creates the broker directory when it is missing, which saveCert in EsCertDownload needs to
     * open its file. A file counts only when longer than 10 bytes, so a 10-byte file gives false.
     * Any factory id other than 1, 2 or 3 gives false.
     */
    public boolean isRootCertFileExists(Context context, int factoryId, String brokerId) {
        if (factoryId == 1) {
            final String dirPath =
                context.getFilesDir().getPath() + "/syd/smdata" + brokerId;

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File rootCert = new File(dir, "sm2_root.pem");

            boolean fileExist = rootCert.exists();
            if (fileExist) {
                // 不超过10字节的文件视为无效
                return rootCert.length() > 10;
            }
        } else if (factoryId == 2) {
            final String dirPath =
                    context.getFilesDir().getPath() + "/ge/smdata" + brokerId;

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File rootCert = new File(dir, "sm2_root.pem");

            boolean fileExist = rootCert.exists();
            if (fileExist) {
                return rootCert.length() > 10;
            }
        } else if (factoryId == 3) {
            final String dirPath =
                    context.getFilesDir().getPath() + "/xasj/smdata" + brokerId;

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File rootCert = new File(dir, "ifsca-cert.cer");

            boolean fileExist = rootCert.exists();
            return fileExist && rootCert.length() > 10;
        }
        return false;
    }


    /**
     * Returns 0 for an unknown key; a stored login always has GuoMiInfo because addUser rejects
     * one without it.
     */
    public int getFactoryId(String userKey) {
        TradeLogin login = tradeLoginMap.get(userKey);
        if(login == null){
            return 0;
        }

        return login.getGuoMiInfo().getFactoryId();
    }


    /**
     * The log line runs even for an unsupported id, where no download starts.
     */
    public void downloadRootCert(Context context, int factoryId, String brokerId) {
        switch (factoryId) {
            case 1:
                certDownload.downloadFile(context, EsCertDownload.CertFactory.XYD, brokerId);
                break;
            case 2:
                certDownload.downloadFile(context, EsCertDownload.CertFactory.GE, brokerId);
                break;
            case 3:
                certDownload.downloadFile(context, EsCertDownload.CertFactory.XASJ, brokerId);
                break;
            default:
                break;
        }
        EsLog.i("【国密日志】", "下载国密根证书, factoryId = " + factoryId + " brokerId = " + brokerId);
    }

    /**
     * Users added here are skipped by reconnect until a call with false removes them.
     */
    public void setForceChangePwdSet(TradeLogin tradeLogin, boolean isForceChangePwd) {
        String key = tradeLogin.getUserKey();
        if (isForceChangePwd) {
            forceChangePwdUserSet.add(key);
        } else {
            forceChangePwdUserSet.remove(key);
        }
    }
}
