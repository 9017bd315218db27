/*
 * Picks the server address with the quickest TCP connect. selectAddress probes the addresses one
 * after another on a new background thread, then posts the winner or a failure to the main thread.
 * The last callback is kept so that checkDataFinish can rerun the same selection with a new list.
 */
package com.zenbenia.data.util;

import android.os.Handler;
import android.os.Looper;

import com.zenbenia.data.bean.base.AddrInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地址选择：后台逐个试连，取连接最快的地址，结果在主线程回调
 */
public final class AddressHelper {

    private static final int TIMEOUT = 3000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SocketCallback callback;

    public interface SocketCallback {
        void onSelectAddr(AddrInfo addrInfo);

        void onSelectFail(int errorCode);
    }

    public void selectQuoteAddress(List<AddrInfo> addrInfos, SocketCallback callback) {
        selectAddress(addrInfos, callback);
    }

    public void selectAddress(List<AddrInfo> addrInfos, SocketCallback callback) {
        this.callback = callback;
        // The copy lets the caller change its own list while the probe thread runs.
        final List<AddrInfo> list = new ArrayList<>(addrInfos);
        new Thread(() -> {
            AddrInfo best = null;
            long bestTime = Long.MAX_VALUE;
            for (AddrInfo info : list) {
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    // Each address can take up to TIMEOUT, 3000 ms, so four unreachable addresses
                    // delay the result by about 12 seconds.
                    socket.connect(new InetSocketAddress(info.getIp(), info.getPort()), TIMEOUT);
                    long cost = System.currentTimeMillis() - start;
                    // Strict less-than keeps the earlier address when two connect times tie.
                    if (cost < bestTime) {
                        bestTime = cost;
                        best = info;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    EsLog.w("AddressHelper", "address unreachable " + info);
                }
            }
            final AddrInfo result = best;
            mainHandler.post(() -> {
                if (result != null) {
                    callback.onSelectAddr(result);
                } else {
                    // Reached when the list is empty or every probe failed.
                    callback.onSelectFail(-1);
                }
            });
        }, "AddressHelper").start();
    }

    /**
     * 数据未初始化完成时重新选择地址
     */
    public void checkDataFinish(List<AddrInfo> addrInfos) {
        if (callback != null) {
            selectAddress(addrInfos, callback);
        }
    }
}
