package com.zenbenia.monitor;

import android.text.TextUtils;

import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.monitor.protocol.DeleteOrderResponse;
import com.zenbenia.monitor.protocol.LogoutRequest;
import com.zenbenia.monitor.protocol.MonitorCache;
import com.zenbenia.monitor.protocol.QueryOrdersRequest;
import com.zenbenia.monitor.protocol.TriggeredOrderRecord;
import com.zenbenia.monitor.protocol.WaitOrderRecord;

import org.greenrobot.eventbus.EventBus;

public final class MonitorDispatcher extends SocketDispatcher {

    final MonitorCache cache = new MonitorCache();
    PushClientInfo pushInfo;

    boolean loggedIn;
    volatile int seq;

    final synchronized int nextSeqNo() {
        return seq++;
    }

    private boolean resetPending;

    public final void setPushInfo(PushClientInfo pushInfo) {

        if (this.pushInfo == null) {
            this.pushInfo = pushInfo;
        }
    }

    public final void setUserNo(String userNo) {
        cache.userNo = userNo;
    }

    public final boolean isLoggedOut() {
        return !loggedIn;
    }

    @Override
    public final void connectFail(int srvErrCode) {

        MonitorEvent.Builder builder = new MonitorEvent.Builder(3);
        builder.setUserNo(cache.userNo);
        builder.setSrvErrorCode(srvErrCode);
        EventBus.getDefault().post(builder.buildEvent());
    }

    @Override
    public final int dispatch(char authen, byte[] cspBuffer) {

        if (authen == 'C') {

            sendEvent(new MonitorEvent.Builder(1).buildEvent());
            EsLog.v("EsMonitorDispatcher", "dispatch connect");

            if (!TextUtils.isEmpty(cache.userNo)
                    && pushInfo != null) {

                // login monitor server
                LogoutRequest request = new LogoutRequest();
                request.logoutType = 'A';
                request.authCode = "";
                request.userNo = cache.userNo;

                request.appId = pushInfo.getAppId();
                request.appKey = pushInfo.getAppKey();
                request.appMasterSecret = pushInfo.getAppMasterSecret();
                request.cid = pushInfo.getCID();

                int seq = nextSeqNo();
                CspSessionHead head = CspSessionHead.getCspSessionHead(8465,
                        '\u0002', 193, seq);
                head.setAuthCode(cache.userNo);

                sendTcpMsg('1', head, request.beanToByte());

                EsLog.d("EsMonitorDispatcher", "loginMonitor userNo = " + cache.userNo);
            }

            return 0;
        }

        if (authen == 'D') {

            EsLog.v("EsMonitorDispatcher", "dispatch disconnect");

            loggedIn = false;
            sendEvent(new MonitorEvent.Builder(2).buildEvent());
            cache.clear();
            return 0;
        }

        if (authen == 'S') {

            EsLog.v("EsMonitorDispatcher", "dispatch reset");

            loggedIn = false;
            resetPending = true;
            sendEvent(new MonitorEvent.Builder(2).buildEvent());
            cache.clear();
            return 0;
        }

        if (authen == 'F') {

            EsLog.v("EsMonitorDispatcher", "dispatch connect fail");
            connectFail(1);
            return 0;
        }

        if (cspBuffer == null || cspBuffer.length < 56) {
            return 0;
        }

        byte[] cspHead = new byte[56];
        System.arraycopy(cspBuffer, 0, cspHead, 0, 56);

        byte[] cspData = new byte[cspBuffer.length - 56];
        System.arraycopy(cspBuffer, 56, cspData, 0, cspData.length);

        int functionId;
        CspSessionHead head = new CspSessionHead(cspHead);
        functionId = head.getProtocolCode();

        EsLog.v("EsMonitorDispatcher", "dispatch data code = " + Integer.toHexString(functionId)
                + ", error code = " + head.getErrorCode());

        switch (functionId) {
            case 13569:
                onWaitOrderUpdates(cspData, head);
                break;
            case 13571:
                onTriggeredOrderUpdates(cspData, head, true);
                break;
            case 13570:
                onWaitOrderBatch(cspData, head, true);
                break;
            case 13577:
                onTriggeredOrderUpdates(cspData, head, false);
                break;
            case 13576:
                onWaitOrderBatch(cspData, head, false);
                break;
            case 13581:
                onTriggeredOrderRemoved(cspData, head);
                break;
            case 13579:
                onDeleteOrderResult(cspData, head);
                break;
            case 8466:

                ParseUtil parser = ParseUtil.wrap(cspData);
                String userNo = parser.getString(21);
                int ret = parser.getInt();

                if (ret != 0) {
                    connectFail(400);

                    /* 登录失败，断开连接 */
                    disconnect();

                } else {
                    loggedIn = true;

                    MonitorEvent.Builder builder = new MonitorEvent
                            .Builder(1);
                    builder.setUserNo(userNo);
                    builder.setSrvErrorCode(resetPending ? 0 : 1);
                    EventBus.getDefault().post(builder.buildEvent());

                    resetPending = false;

                    /*
                     * Login successful, request list of orders
                     */
                    requestOrderSync();
                }

                break;
            case 13574:

                if (head.getChain() == '0') {

                    MonitorEvent.build(256)
                            .setUserNo(cache.userNo).post();

                } else {

                    head.setProtocolCode(13573);
                    sendTcpMsg('1', head, cspData);
                }

                break;
            default:
                break;
        }

        return 0;
    }

    private static boolean fieldsFit(byte[] data, int fieldSize, int fieldCount) {
        return data != null && fieldSize >= 0 && fieldCount >= 0
                && (long) fieldSize * fieldCount <= data.length;
    }

    private void onWaitOrderUpdates(byte[] cspData, CspSessionHead head) {

        final int fieldSize = head.getFieldSize();
        final int fieldCount = head.getFieldCount();

        if (!fieldsFit(cspData, fieldSize, fieldCount)) {
            return;
        }

        byte[] dataBuffer = new byte[fieldSize];

        int offset = 0;
        for (int i = 0; i < fieldCount; i++) {

            offset = i * fieldSize;
            System.arraycopy(cspData, offset, dataBuffer, 0, fieldSize);

            WaitOrderRecord order = new WaitOrderRecord();
            order.byteToBean(dataBuffer);

            if (cache.userNo.equals(order.getUserNo())) {

                if (order.getState() == 'O') {

                    cache.waitOrders.remove(order.getContractNo());
                } else {
                    cache.waitOrders.put(order.getContractNo(), order);
                }

                MonitorEvent.build(260)
                        .setUserNo(cache.userNo)
                        .setData(order).post();
            }
        }
    }

    private void onTriggeredOrderUpdates(byte[] cspData, CspSessionHead head, boolean needNotify) {

        final int fieldSize = head.getFieldSize();
        final int fieldCount = head.getFieldCount();

        if (!fieldsFit(cspData, fieldSize, fieldCount)) {
            return;
        }

        byte[] dataBuffer = new byte[fieldSize];

        int offset = 0;
        TriggeredOrderRecord order = null;
        for (int i = 0; i < fieldCount; i++) {

            offset = i * fieldSize;
            System.arraycopy(cspData, offset, dataBuffer, 0, fieldSize);

            order = new TriggeredOrderRecord();
            order.byteToBean(dataBuffer);

            if (cache.userNo.equals(order.getUserNo())) {
                cache.triggeredOrders.put(order.getOrderNo(), order);
                if (needNotify) {
                    MonitorEvent.build(261)
                            .setUserNo(cache.userNo)
                            .setData(order).post();
                }
            }
        }
    }

    private void onDeleteOrderResult(byte[] cspData, CspSessionHead head) {

        final int fieldSize = head.getFieldSize();
        final int fieldCount = head.getFieldCount();

        if (!fieldsFit(cspData, fieldSize, fieldCount)) {
            return;
        }

        byte[] dataBuffer = new byte[fieldSize];

        for (int i = 0, offset = 0; i < fieldCount; i++) {

            offset = i * fieldSize;
            System.arraycopy(cspData, offset, dataBuffer, 0, fieldSize);

            DeleteOrderResponse res = new DeleteOrderResponse();
            res.byteToBean(dataBuffer);

            if (cache.userNo.equals(res.getUserNo())
                    && res.getErrorCode() == 0) {

                MonitorEvent.build(258)
                        .setUserNo(cache.userNo)
                        .setData(res).post();

                cache.waitOrders.clear();
                requestOrderSync();
            }
        }
    }

    private void onWaitOrderBatch(byte[] cspData, CspSessionHead head, boolean needNotify) {

        final int fieldSize = head.getFieldSize();
        final int fieldCount = head.getFieldCount();

        if (!fieldsFit(cspData, fieldSize, fieldCount)) {
            return;
        }

        byte[] dataBuffer = new byte[fieldSize];

        boolean notify = false;
        for (int i = 0, offset = 0; i < fieldCount; i++) {

            offset = i * fieldSize;
            System.arraycopy(cspData, offset, dataBuffer, 0, fieldSize);

            WaitOrderRecord order = new WaitOrderRecord();
            order.byteToBean(dataBuffer);

            if (cache.userNo.equals(order.getUserNo())) {

                if (order.getState() == 'O') {
                    cache.waitOrders.remove(order.getContractNo());

                } else {
                    cache.waitOrders.put(order.getContractNo(), order);
                }

                notify = true;
            }
        }

        if (needNotify && notify) {
            MonitorEvent.build(257)
                    .setUserNo(cache.userNo).post();
        }
    }

    private void requestOrderSync() {

        QueryOrdersRequest request = new QueryOrdersRequest();
        request.userNo = cache.userNo;

        int seq = nextSeqNo();
        sendTcpMsg('1',
                CspSessionHead.getCspSessionHead(
                        13573,
                        '\u0002',
                        72,
                        seq),
                request.beanToByte());
    }

    private void onTriggeredOrderRemoved(byte[] cspData, CspSessionHead head) {

        final int fieldSize = head.getFieldSize();
        final int fieldCount = head.getFieldCount();

        if (!fieldsFit(cspData, fieldSize, fieldCount)) {
            return;
        }

        ParseUtil parser = ParseUtil.wrap(cspData);
        String orderNo;
        for (int i = 0, offset = 0; i < fieldCount; i++) {

            offset = i * fieldSize;
            parser.moveStep(offset);

            if (parser.getString(21)
                    .equals(cache.userNo)) {

                orderNo = parser.getString(21);

                if (orderNo == null || orderNo.isEmpty()) {
                    cache.triggeredOrders.clear();

                } else {
                    cache.triggeredOrders.remove(orderNo);
                }

                MonitorEvent.build(259)
                        .setUserNo(cache.userNo).post();
            }
        }
    }
}
