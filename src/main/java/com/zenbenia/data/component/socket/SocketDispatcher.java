/*
 * Base class for one socket connection. Each connect variant records the target ip and port, then
 * passes this instance to EsBaseApi, and subclasses handle packets and connection states in
 * dispatch and connectFail. The handle stored through setClient is what sendTcpMsg and disconnect
 * use, and the stored address lets getAddress pick the matching entry from an address list.
 */
package com.zenbenia.data.component.socket;

import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.manage.MonitorAddressProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 一条 socket 连接的收发与回包分发。dispatch 的类型：'C' 已连接，'D' 断开，'S' 重置，'F' 连接失败，
 * 其它为数据包（56 字节包头 + 包体）
 */
public abstract class SocketDispatcher {

    /**
     * Connection handle from setClient; disconnect treats 0 or below as not connected.
     */
    private int client;
    private String ip;
    private int port;

    public abstract int dispatch(char type, byte[] buf);

    public abstract void connectFail(int errorCode);

    public void setClient(int client) {
        this.client = client;
    }

    public int getClient() {
        return client;
    }

    /**
     * ip and port are saved before the call even if connecting fails, so getAddress afterwards
     * matches the attempted address.
     */
    public int connect(String ip, int port) {
        this.ip = ip;
        this.port = port;
        return EsBaseApi.getInstance().connect(ip, port, this);
    }

    public int connectGM(String ip, int port, String appID, String authCode, String userID,
                         String productID, String format, int gmKey, int monitor) {
        this.ip = ip;
        this.port = port;
        return EsBaseApi.getInstance().connectGM(ip, port, this, appID, authCode, userID,
                productID, format, gmKey, monitor);
    }

    public int connectSmfGM(String productID, String userID, String authCode, String appID,
                            String model, int monitKey, String ip, int port, String format,
                            String syncLevel, String isNoDB) {
        this.ip = ip;
        this.port = port;
        return EsBaseApi.getInstance().connectSmfGM(productID, userID, authCode, appID, model,
                monitKey, ip, port, format, syncLevel, isNoDB, this);
    }

    public int connectSmiGM(String productID, String userID, String authCode, String appID,
                            String model, int monitKey, String ip, int port, String format,
                            String syncLevel) {
        this.ip = ip;
        this.port = port;
        return EsBaseApi.getInstance().connectSmiGM(productID, userID, authCode, appID, model,
                monitKey, ip, port, format, syncLevel, this);
    }

    public int disconnect() {
        if (client <= 0) {
            return -1;
        }
        int ret = EsBaseApi.getInstance().disconnect(client);
        // Cleared after EsBaseApi.disconnect, so a second call returns -1 without reaching
        // EsBaseApi.
        client = 0;
        return ret;
    }

    /**
     * 断开当前连接并连接新地址，成功返回 0
     */
    public int resetAddress(String ip, int port) {
        disconnect();
        // Any positive result from connect counts as success and maps to 0; zero or negative maps
        // to -1.
        return connect(ip, port) > 0 ? 0 : -1;
    }

    /**
     * Sends on whatever handle is stored at call time, passing the topic char, header and body to
     * EsBaseApi as given.
     */
    public int sendTcpMsg(char topic, CspSessionHead head, byte[] body) {
        return EsBaseApi.getInstance().sendMsg(client, topic, head, body);
    }

    public void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public List<AddrInfo> getQuoteAddress() {
        return EsQuoteApi.getQuoteAddress();
    }

    public List<AddrInfo> getHisQuoteAddress() {
        return EsQuoteApi.getHisQuoteAddress();
    }

    public List<AddrInfo> getMonitorAddress() {
        return MonitorAddressProvider.getMonitorAddresses();
    }

    /**
     * 在地址列表里找出当前连接的地址
     */
    public AddrInfo getAddress(List<AddrInfo> addrInfos) {
        if (addrInfos == null) {
            return null;
        }
        for (AddrInfo info : addrInfos) {
            // A match needs both an equal ip and an equal port; entries with a null ip are
            // skipped, and the first match wins.
            if (info.getIp() != null && info.getIp().equals(ip) && info.getPort() == port) {
                return info;
            }
        }
        return null;
    }
}
