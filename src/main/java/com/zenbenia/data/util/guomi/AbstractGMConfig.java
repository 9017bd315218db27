/*
 * Base for the configurations: subclasses supply relogin, connect, and the certificate delay, PIN
 * reset, query and revoke calls, each returning an int. This class holds a shared context field
 * and writes a default log config file.
 */
package com.zenbenia.data.util.guomi;

import android.content.Context;

import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 各国密厂商配置的公共部分：连接、重登与证书操作
 */
public abstract class AbstractGMConfig {

    protected Context context;

    protected abstract int relogin(TradeLogin tradeLogin);

    protected abstract int connect(SocketDispatcher dispatcher, TradeLogin tradeLogin, AddrInfo addrInfo);

    protected abstract int certDelay(String companyNo, String userNo, String addrNo);

    protected abstract int certResetPin(String companyNo, String userNo, String addrNo, String newPin);

    protected abstract int certQuery(String companyNo, String userNo, String addrNo);

    protected abstract int certRevoke(String companyNo, String userNo, String addrNo, String certId);

    /**
     * 日志配置文件不存在时写入默认配置，日志输出到 path 目录
     */
    protected void initLogConfig(Context context, String path, String fileName) {
        File file = new File(path, fileName);
        // An existing file is left untouched, so edits made to it survive.
        if (file.exists()) {
            return;
        }
        // With path /data/gm, the file holds "[log]", "level=2" and "path=/data/gm", each on its
        // own line.
        String config = "[log]\nlevel=2\npath=" + path + "\n";
        // The directory at path must already exist; a missing folder or a write error is only
        // logged, and the method returns normally.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(config.getBytes());
        } catch (IOException e) {
            EsLog.e("AbstractGMConfig", "initLogConfig", e);
        }
    }
}
