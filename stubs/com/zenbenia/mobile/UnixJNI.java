/*
 * Stand-in for the native socket library com.zenbenia.mobile.UnixJNI (libUnixJNI.so), which is not
 * available. It keeps the package number given to S_Init, opens plain TCP connections to the
 * addresses it is given, frames each packet as a 4-byte little-endian length followed by the
 * 56-byte CSP head and the body, and calls SocketBridge.onSocketEvent back with 'C' (connected),
 * 'F' (connect failed), 'D' (disconnected) or 'P' plus the packet. The GuoMi variants connect in
 * plain TCP to the relay address. The access keys the native library holds (OpenSearch, OSS, COS)
 * are placeholders here, overridable by system properties; the stand-in servers do not check signatures.
 */
package com.zenbenia.mobile;

import com.zenbenia.manage.SocketBridge;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each S_Connect call takes the next key from NEXT_KEY, puts a Connection thread into the shared
 * CONNECTIONS map and starts it; the thread connects with a 5-second timeout, then reads
 * length-prefixed packets until closed. S_SendMsg frames data under that connection's lock and
 * ignores its topic argument. Events go through callBack, which drops them if S_RegEvent has not
 * been called. For 'C' and 'F' it retries every 10 ms, up to 200 times, while the bridge returns
 * -1. S_Disconnect closes without a 'D' event, while a read failure removes the entry and reports
 * 'D'.
 */
public final class UnixJNI {

    private static volatile String loadResult;
    private static volatile SocketBridge bridge;
    private static final AtomicInteger NEXT_KEY = new AtomicInteger(1);
    private static final Map<Integer, Connection> CONNECTIONS = new ConcurrentHashMap<>();

    private UnixJNI() {
    }

    public static int S_Init(String authorizedData) {
        if (authorizedData == null || authorizedData.isEmpty()) {
            return -1;
        }
        loadResult = authorizedData;
        return 0;
    }

    public static String S_GetLoadResult() {
        return loadResult;
    }

    public static void S_RegEvent(SocketBridge socketBridge) {
        bridge = socketBridge;
    }

    public static int S_Connect(String ip, int port) {
        if (ip == null || port <= 0) {
            return -1;
        }
        int key = NEXT_KEY.getAndIncrement();
        Connection connection = new Connection(key, ip, port);
        CONNECTIONS.put(key, connection);
        connection.start();
        return key;
    }

    public static int S_ConnectGM(String ip, int port, String appID, String authCode, String userID,
                                  String productID, String format, int gmKey, int monitor, String dbPath) {
        return S_Connect(ip, port);
    }

    public static int S_ConnectSmfGM(String productID, String userID, String authCode, String appID,
                                     String model, int monitKey, String ip, int port, String format,
                                     String dbPath, String syncLevel, String isNoDB) {
        return S_Connect(ip, port);
    }

    public static int S_ConnectSmiGM(String productID, String userID, String authCode, String appID,
                                     String model, int monitKey, String ip, int port, String format,
                                     String syncLevel, String dbPath) {
        return S_Connect(ip, port);
    }

    public static int S_Disconnect(int client) {
        Connection connection = CONNECTIONS.remove(client);
        if (connection == null) {
            return -1;
        }
        connection.close(false);
        return 0;
    }

    public static int S_SendMsg(int client, char topic, byte[] head, byte[] body) {
        Connection connection = CONNECTIONS.get(client);
        if (connection == null) {
            return -1;
        }
        return connection.send(head, body);
    }

    public static String S_GetAK(char role) {
        return System.getProperty("es.stub.ak", "stub-access-key");
    }

    public static String S_GetSK(char role) {
        return System.getProperty("es.stub.sk", "stub-secret-key");
    }

    public static String S_GetTencentID() {
        return System.getProperty("es.stub.tencent.id", "stub-secret-id");
    }

    public static String S_GetTencentKey() {
        return System.getProperty("es.stub.tencent.key", "stub-secret-key");
    }

    private static void callBack(int key, char type, byte[] data) {
        SocketBridge socketBridge = bridge;
        if (socketBridge == null) {
            return;
        }
        // The caller registers the dispatcher only after S_Connect returns: wait briefly for it.
        for (int i = 0; i < 200; i++) {
            if (socketBridge.onSocketEvent(key, type, data) != -1 || type == 'P' || type == 'D') {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static final class Connection extends Thread {
        private final int key;
        private final String ip;
        private final int port;
        private final Socket socket = new Socket();
        private volatile boolean closed;
        private OutputStream out;

        Connection(int key, String ip, int port) {
            super("UnixJNI-" + key);
            setDaemon(true);
            this.key = key;
            this.ip = ip;
            this.port = port;
        }

        @Override
        public void run() {
            DataInputStream in;
            try {
                socket.connect(new InetSocketAddress(ip, port), 5000);
                socket.setTcpNoDelay(true);
                synchronized (this) {
                    out = socket.getOutputStream();
                }
                in = new DataInputStream(socket.getInputStream());
            } catch (IOException e) {
                CONNECTIONS.remove(key);
                callBack(key, 'F', null);
                return;
            }
            callBack(key, 'C', null);
            byte[] lenBytes = new byte[4];
            try {
                while (!closed) {
                    in.readFully(lenBytes);
                    int len = ByteBuffer.wrap(lenBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    byte[] packet = new byte[len];
                    in.readFully(packet);
                    callBack(key, 'P', packet);
                }
            } catch (IOException e) {
                if (!closed) {
                    CONNECTIONS.remove(key);
                    close(true);
                }
            }
        }

        synchronized int send(byte[] head, byte[] body) {
            if (out == null || closed) {
                return -1;
            }
            try {
                ByteBuffer frame = ByteBuffer.allocate(4 + head.length + body.length).order(ByteOrder.LITTLE_ENDIAN);
                frame.putInt(head.length + body.length).put(head).put(body);
                out.write(frame.array());
                out.flush();
                return head.length + body.length;
            } catch (IOException e) {
                return -1;
            }
        }

        void close(boolean notify) {
            if (closed) {
                return;
            }
            closed = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (notify) {
                callBack(key, 'D', null);
            }
        }
    }
}
