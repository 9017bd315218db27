/*
 * Routes native socket callbacks to per-connection dispatchers, keyed by client number in a
 * SparseArray, and wraps the native send and load-result calls. The dispatchers table must be
 * filled before events arrive. Until then, and for unknown client numbers, events are refused with
 * -1.
 */
package com.zenbenia.manage;

import android.util.SparseArray;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.mobile.UnixJNI;

/**
 * native socket 层与各连接分发器之间的桥：发送经 UnixJNI，收到的连接状态与数据包由 native 层回调
 * onSocketEvent，按连接号交给对应的 SocketDispatcher
 */
public final class SocketBridge {

    SparseArray<SocketDispatcher> dispatchers;

    /**
     * 初始化时载入的包号
     */
    static String getLoadResult() {
        return UnixJNI.S_GetLoadResult();
    }

    static int sendMsg(int client, char topic, CspSessionHead head, byte[] body) {
        // A null body is sent as an empty array. head must not be null, because toBytes is called
        // on it.
        return UnixJNI.S_SendMsg(client, topic, head.toBytes(), body == null ? new byte[0] : body);
    }

    /**
     * native 回调：type 为 'C'/'D'/'S'/'F' 或数据包
     */
    public int onSocketEvent(int client, char type, byte[] data) {
        SparseArray<SocketDispatcher> table = dispatchers;
        if (table == null) {
            return -1;
        }
        SocketDispatcher dispatcher = table.get(client);
        if (dispatcher == null) {
            return -1;
        }
        if (type == 'F') {
            // An 'F' event unregisters the connection before dispatching, so that last event is
            // still delivered, but later events for the same client return -1.
            table.remove(client);
        }
        return dispatcher.dispatch(type, data);
    }
}
