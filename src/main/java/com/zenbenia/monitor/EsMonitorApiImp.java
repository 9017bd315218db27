package com.zenbenia.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.data.component.server.EsMonitorApiServer;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.monitor.protocol.DeleteOrderRequest;
import com.zenbenia.monitor.protocol.InsertOrderRequest;
import com.zenbenia.monitor.protocol.LogoutRequest;
import com.zenbenia.monitor.protocol.OrderActionRequest;
import com.zenbenia.monitor.protocol.WaitOrderRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/estarDataMonitorApi/api")
public class EsMonitorApiImp implements EsMonitorApiServer{

    private MonitorDispatcher dispatcher;
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public int loginMonitor(String userNo) {

        /*
         * 判断 userNo 是否为空
         */
        if (TextUtils.isEmpty(userNo)) {

            return -1;
        }

        /*
         * 判断 pushInfo 是否为空
         */
        PushClientInfo pushInfo = EsDataApi.getPushInfo();
        if (pushInfo == null) {

            return -2;
        }

        if (dispatcher == null) {

            /*
             * dispatcher 为空，设置 pushInfo 和 userNo
             */
            dispatcher = new MonitorDispatcher();
            dispatcher.setUserNo(userNo);
            dispatcher.setPushInfo(pushInfo);

        } else if (userNo.equals(dispatcher.cache.userNo)) {

            /*
             * dispatcher 不为空，已经登录且登录的是同一个用户，不作处理
             */
            if (!dispatcher.isLoggedOut()) {
                return 0;
            }

            /*
             * dispatcher 不为空，登出用户重登
             */
            dispatcher.seq = 1;
            dispatcher.cache.clear();
        } else {

            /*
             * dispatcher 不为空，断开原有连接，设置新用户的 userNo 和 pushInfo
             */
            dispatcher.disconnect();

            dispatcher = new MonitorDispatcher();
            dispatcher.setUserNo(userNo);
            dispatcher.setPushInfo(pushInfo);
        }

        List<AddrInfo> addrInfos = dispatcher.getMonitorAddress();
        int index = new Random().nextInt(addrInfos.size());
        AddrInfo addrInfo = addrInfos.get(index);

        int ret = dispatcher.connect(addrInfo.getIp(), addrInfo.getPort());

        if (ret < 0) {
            dispatcher.connectFail(ret);
        }

        return ret;
    }

    @Override
    public int logoutMonitor(String userNo) {

        if (dispatcher == null) {
            return -1;
        }

        /*
         * 构造登出请求
         */
        LogoutRequest request = new LogoutRequest();
        request.logoutType = 'A';
        request.authCode = "";
        request.userNo = dispatcher.cache.userNo;
        if (dispatcher.pushInfo != null) {
            request.appId = dispatcher.pushInfo.getAppId();
            request.appKey = dispatcher.pushInfo.getAppKey();
            request.appMasterSecret = dispatcher.pushInfo.getAppMasterSecret();
            request.cid = dispatcher.pushInfo.getCID();
        }

        /*
         * 构造序列号
         */
        int seq = dispatcher.nextSeqNo();
        CspSessionHead head = CspSessionHead.getCspSessionHead(
                8474, '\u0002',
                193, seq);
        head.setAuthCode(dispatcher.cache.userNo);
        int ret = dispatcher.sendTcpMsg('1', head, request.beanToByte());

        /*
         * 请求发送成功，断开连接
         */
        if (ret >= 0) {
            dispatcher.loggedIn = false;
            dispatcher.disconnect();
            EsLog.d("EsMonitorDispatcher", "logoutMonitor and disconnect userNo = "
                    + dispatcher.cache.userNo);
        }

        if (ret == 0) {
            ret = seq;
        }

        /*
         * 请求发送成功，清空 dispatcher
         */
        if (ret >= 0) {
            dispatcher = null;
        }

        return ret;
    }

    @Override
    public boolean isPriceMonitorLogged(String userNo) {

        if (dispatcher != null && !dispatcher.isLoggedOut()) {
            return true;
        }

        return false;
    }

    @Override
    public WaitTriggeredMonitorOrder getWaitTriggeredMonitorOrder(String contractNo) {

        if (dispatcher == null) {
            return null;
        }

        return dispatcher.cache.waitOrders.get(contractNo);
    }

    @Override
    public List<WaitTriggeredMonitorOrder> getAllWaitTriggeredOrder() {

        if (dispatcher == null) {
            return null;
        }

        List<WaitTriggeredMonitorOrder> mBeans = new ArrayList<>();
        for (WaitTriggeredMonitorOrder order : dispatcher.cache.waitOrders.values()) {
            if (order != null) {
                mBeans.add(order);
            }
        }
        return mBeans;
    }

    @Override
    public List<TriggeredMonitorOrder> getAllTriggeredOrder() {

        if (dispatcher == null) {
            return null;
        }

        List<TriggeredMonitorOrder> mBeans = new ArrayList<>();
        for (TriggeredMonitorOrder order : dispatcher.cache.triggeredOrders.values()) {
            if (order != null) {
                mBeans.add(order);
            }
        }
        return mBeans;
    }

    @Override
    public int insertMonitorOrder(WaitTriggeredMonitorOrderInsert order) {

        if (dispatcher == null) {
            return -1;
        }

        if (order == null) {
            return -1;
        }

        order.setUserNo(dispatcher.cache.userNo);

        int seq = dispatcher.nextSeqNo();
        InsertOrderRequest request = new InsertOrderRequest(order, seq);

        int ret = dispatcher.sendTcpMsg(
                '1',
                CspSessionHead.getCspSessionHead(
                        13568, '\u0002',
                        WaitOrderRecord.STRUCT_LENGTH,
                        seq),
                request.beanToByte());

        return ret == 0 ? seq : ret;
    }

    @Override
    public int actionMonitorOrder(MonitorOrderAction action) {

        if (dispatcher == null) {
            return -1;
        }

        WaitTriggeredMonitorOrder order = dispatcher.cache.waitOrders
                .get(action.getContractNo());

        if (order == null) {
            return -2;
        }

        OrderActionRequest request = new OrderActionRequest(action);
        request.setUserNo(dispatcher.cache.userNo);

        int seq = dispatcher.nextSeqNo();
        request.seqNo = seq;
        int ret = dispatcher.sendTcpMsg('1',
                CspSessionHead.getCspSessionHead(13578,
                        '\u0002',
                        77, seq),
                request.beanToByte());

        return ret == 0 ? seq : ret;
    }

    @Override
    public int deleteMonitorOrder(String orderNo) {

        if (dispatcher == null) {
            return -1;
        }

        DeleteOrderRequest request = new DeleteOrderRequest();
        request.userNo = dispatcher.cache.userNo;
        if (orderNo != null) {
            request.orderNo = orderNo;
        }

        int seq = dispatcher.nextSeqNo();
        int ret = dispatcher.sendTcpMsg('1',
                CspSessionHead.getCspSessionHead(13580,
                        '\u0002',
                        72, seq),
                request.beanToByte());

        return ret == 0 ? seq : ret;
    }
}
