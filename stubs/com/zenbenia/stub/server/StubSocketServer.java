/*
 * Stand-in for the socket side of the quote, history-quote and price-warning servers: a TCP server on
 * 127.0.0.1 that reads the frames the UnixJNI stand-in writes (4-byte little-endian length, 56-byte CSP
 * head, body) and hands each request to the concrete server.
 */
package com.zenbenia.stub.server;

import com.zenbenia.data.component.socket.CspSessionHead;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class StubSocketServer {

    /**
     * 一个客户端连接
     */
    public static final class Conn {
        private final Socket socket;
        private final OutputStream out;
        public volatile String userNo = "";

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public synchronized void send(int protocol, char chain, int fieldSize, int fieldCount, int errorCode,
                                      long sessionId, byte[] body) {
            CspSessionHead head = CspSessionHead.getCspSessionHead(protocol, '\u0002', fieldSize, (int) sessionId);
            head.setChain(chain);
            head.setFieldCount(fieldCount);
            head.setErrorCode(errorCode);
            byte[] headBytes = head.toBytes();
            ByteBuffer frame = ByteBuffer.allocate(4 + headBytes.length + body.length).order(ByteOrder.LITTLE_ENDIAN);
            frame.putInt(headBytes.length + body.length).put(headBytes).put(body);
            try {
                out.write(frame.array());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        /**
         * 多条定长记录一次发出
         */
        public void sendRecords(int protocol, char chain, int fieldSize, List<byte[]> records, long sessionId) {
            ByteBuffer body = ByteBuffer.allocate(fieldSize * records.size());
            for (byte[] record : records) {
                body.put(record, 0, Math.min(record.length, fieldSize));
                for (int i = record.length; i < fieldSize; i++) {
                    body.put((byte) 0);
                }
            }
            send(protocol, chain, fieldSize, records.size(), 0, sessionId, body.array());
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        public boolean isClosed() {
            return socket.isClosed();
        }
    }

    private final List<ServerSocket> serverSockets = new CopyOnWriteArrayList<>();
    protected final List<Conn> conns = new CopyOnWriteArrayList<>();

    /**
     * 在 127.0.0.1 上监听，port 为 0 时取空闲端口，返回实际端口
     */
    public int listen(int port) throws IOException {
        ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        serverSockets.add(serverSocket);
        Thread thread = new Thread(() -> acceptLoop(serverSocket), getClass().getSimpleName() + "-accept");
        thread.setDaemon(true);
        thread.start();
        return serverSocket.getLocalPort();
    }

    private void acceptLoop(ServerSocket serverSocket) {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                Conn conn = new Conn(socket);
                conns.add(conn);
                Thread thread = new Thread(() -> readLoop(conn, socket), getClass().getSimpleName() + "-conn");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn conn, Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] lenBytes = new byte[4];
            while (true) {
                in.readFully(lenBytes);
                int len = ByteBuffer.wrap(lenBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                byte[] packet = new byte[len];
                in.readFully(packet);
                byte[] headBytes = new byte[CspSessionHead.HEAD_LENGTH];
                System.arraycopy(packet, 0, headBytes, 0, Math.min(len, headBytes.length));
                byte[] body = new byte[Math.max(0, len - headBytes.length)];
                System.arraycopy(packet, headBytes.length, body, 0, body.length);
                handle(conn, new CspSessionHead(headBytes), body);
            }
        } catch (IOException | RuntimeException e) {
            conn.close();
        } finally {
            conns.remove(conn);
            onClosed(conn);
        }
    }

    protected abstract void handle(Conn conn, CspSessionHead head, byte[] body);

    protected void onClosed(Conn conn) {
    }

    public void stop() {
        for (ServerSocket serverSocket : serverSockets) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
        for (Conn conn : conns) {
            conn.close();
        }
    }

    /**
     * 小端序定长结构的写入工具
     */
    public static final class Writer {
        private final ByteBuffer buffer;

        public Writer(int size) {
            buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        }

        public Writer str(String s, int len) {
            byte[] bytes = new byte[len];
            if (s != null) {
                byte[] src = s.getBytes(java.nio.charset.Charset.forName("GBK"));
                System.arraycopy(src, 0, bytes, 0, Math.min(src.length, len - 1));
            }
            buffer.put(bytes);
            return this;
        }

        public Writer ch(char c) {
            buffer.put((byte) c);
            return this;
        }

        public Writer i32(int v) {
            buffer.putInt(v);
            return this;
        }

        public Writer i16(int v) {
            buffer.putShort((short) v);
            return this;
        }

        public Writer i64(long v) {
            buffer.putLong(v);
            return this;
        }

        public Writer f64(double v) {
            buffer.putDouble(v);
            return this;
        }

        public byte[] bytes() {
            return buffer.array();
        }
    }
}
