/*
 * Stand-in for the price-warning (monitor) server: login (8465 -> 8466), order sync (13573 -> 13576/13577
 * and 13574), insert (13568), suspend/resume/cancel (13578), delete (13580 -> 13579), logout (8474). It
 * keeps each user's orders and checks them once a second against the StubDataSet snapshot; a triggered
 * order is sent as 13571 and removed from the waiting list with state 'O' (13569); a deleted triggered
 * order is announced as 13581.
 */
package com.zenbenia.stub.server;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StubMonitorServer extends StubSocketServer {

    static final int WAIT_SIZE = 986;
    static final int TRIGGERED_SIZE = 654;

    /**
     * 一张预警单：原始 986 字节记录与解析出的字段
     */
    static final class Order {
        byte[] record;
        String userNo;
        String contractNo;
        String orderNo;
        char state;
        String remark;
        double higherPrice1;
        double lowerPrice1;
    }

    static final class Triggered {
        String userNo;
        String orderNo;
        String contractNo;
        char type;
        double price;
        String remark;
        String time;
    }

    private final Map<String, Map<String, Order>> waiting = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Triggered>> triggered = new ConcurrentHashMap<>();
    private final AtomicInteger orderSeq = new AtomicInteger(1);
    private volatile boolean running = true;

    public StubMonitorServer() {
        Thread checker = new Thread(() -> {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                checkTriggers();
            }
        }, "StubMonitorServer-check");
        checker.setDaemon(true);
        checker.start();
    }

    @Override
    public void stop() {
        running = false;
        super.stop();
    }

    private Map<String, Order> waitingOf(String userNo) {
        return waiting.computeIfAbsent(userNo, u -> new ConcurrentHashMap<>());
    }

    private Map<String, Triggered> triggeredOf(String userNo) {
        return triggered.computeIfAbsent(userNo, u -> new ConcurrentHashMap<>());
    }

    @Override
    protected void handle(Conn conn, CspSessionHead head, byte[] body) {
        long session = head.getSessionId();
        switch (head.getProtocolCode()) {
            case 8465: {
                ParseUtil parser = ParseUtil.wrap(body);
                parser.getChar();
                parser.getString(21);
                String userNo = parser.getString(21);
                conn.userNo = userNo;
                conn.send(8466, '0', 25, 1, 0, session, new Writer(25).str(userNo, 21).i32(userNo.isEmpty() ? 1 : 0).bytes());
                break;
            }
            case 8474:
                conn.close();
                break;
            case 13573:
                sync(conn, session);
                break;
            case 13568:
                insert(conn, body, session);
                break;
            case 13578:
                action(conn, body, session);
                break;
            case 13580:
                delete(conn, body, session);
                break;
            default:
                break;
        }
    }

    private void sync(Conn conn, long session) {
        List<byte[]> waits = new ArrayList<>();
        for (Order order : waitingOf(conn.userNo).values()) {
            waits.add(order.record);
        }
        conn.sendRecords(13576, '0', WAIT_SIZE, waits, session);
        List<byte[]> done = new ArrayList<>();
        for (Triggered t : triggeredOf(conn.userNo).values()) {
            done.add(triggeredRecord(t));
        }
        conn.sendRecords(13577, '0', TRIGGERED_SIZE, done, session);
        conn.send(13574, '0', 0, 0, 0, session, new byte[0]);
    }

    private static Order parse(byte[] record) {
        ParseUtil parser = ParseUtil.wrap(record);
        Order order = new Order();
        order.record = record.clone();
        order.userNo = parser.getString(21);
        order.contractNo = parser.getString(51);
        order.orderNo = parser.getString(51);
        order.state = parser.getChar();
        order.remark = parser.getString(501);
        parser.getString(21);
        order.higherPrice1 = parser.getDouble();
        parser.getDouble();
        order.lowerPrice1 = parser.getDouble();
        return order;
    }

    /**
     * 改写记录中的单号、状态、更新时间
     */
    private static void rewrite(Order order) {
        byte[] head = new Writer(123).str(order.userNo, 21).str(order.contractNo, 51).str(order.orderNo, 51).bytes();
        System.arraycopy(head, 0, order.record, 0, head.length);
        order.record[123] = (byte) order.state;
        byte[] time = new Writer(21).str(now(), 21).bytes();
        System.arraycopy(time, 0, order.record, 124 + 501, time.length);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    private void sendWaitUpdate(Conn conn, Order order, long session) {
        List<byte[]> list = new ArrayList<>();
        list.add(order.record);
        conn.sendRecords(13569, '0', WAIT_SIZE, list, session);
    }

    /**
     * 同一合约只保留一张预警单，新单替换旧单
     */
    private void insert(Conn conn, byte[] body, long session) {
        if (body.length < WAIT_SIZE) {
            return;
        }
        Order order = parse(body);
        order.userNo = conn.userNo;
        order.orderNo = "M" + orderSeq.getAndIncrement();
        order.state = '2';
        rewrite(order);
        waitingOf(conn.userNo).put(order.contractNo, order);
        sendWaitUpdate(conn, order, session);
    }

    private void action(Conn conn, byte[] body, long session) {
        ParseUtil parser = ParseUtil.wrap(body);
        parser.getInt();
        parser.getString(21);
        String contractNo = parser.getString(51);
        char type = parser.getChar();
        Order order = waitingOf(conn.userNo).get(contractNo);
        if (order == null) {
            return;
        }
        if (type == 'S') {
            order.state = 'D';
        } else if (type == 'R') {
            order.state = '2';
        } else if (type == 'C') {
            order.state = 'O';
            waitingOf(conn.userNo).remove(contractNo);
        }
        rewrite(order);
        sendWaitUpdate(conn, order, session);
    }

    /**
     * 删除已触发的预警记录，单号为空时全部删除
     */
    private void delete(Conn conn, byte[] body, long session) {
        ParseUtil parser = ParseUtil.wrap(body);
        parser.getString(21);
        String orderNo = parser.getString(51);
        Map<String, Triggered> map = triggeredOf(conn.userNo);
        int error = 0;
        if (orderNo.isEmpty()) {
            map.clear();
        } else if (map.remove(orderNo) == null) {
            error = 1;
        }
        if (error == 0) {
            List<byte[]> removed = new ArrayList<>();
            removed.add(new Writer(42).str(conn.userNo, 21).str(orderNo, 21).bytes());
            conn.sendRecords(13581, '0', 42, removed, session);
        }
        conn.send(13579, '0', 76, 1, 0, session,
                new Writer(76).str(conn.userNo, 21).str(orderNo, 51).i32(error).bytes());
    }

    private static byte[] triggeredRecord(Triggered t) {
        return new Writer(TRIGGERED_SIZE).str(t.userNo, 21).str(t.orderNo, 51).str(t.contractNo, 51).ch(t.type)
                .f64(t.price).str(t.remark, 501).str(t.time, 21).bytes();
    }

    private void checkTriggers() {
        long nowMillis = System.currentTimeMillis();
        for (Conn conn : conns) {
            Map<String, Order> orders = waitingOf(conn.userNo);
            for (Order order : new ArrayList<>(orders.values())) {
                if (order.state != '2') {
                    continue;
                }
                StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(order.contractNo);
                if (contract == null) {
                    continue;
                }
                double last = StubDataSet.snapshot(contract, nowMillis).last;
                char type = 0;
                if (order.higherPrice1 > 0 && last >= order.higherPrice1) {
                    type = '0';
                } else if (order.lowerPrice1 > 0 && last <= order.lowerPrice1) {
                    type = '2';
                }
                if (type == 0) {
                    continue;
                }
                Triggered t = new Triggered();
                t.userNo = conn.userNo;
                t.orderNo = order.orderNo;
                t.contractNo = order.contractNo;
                t.type = type;
                t.price = last;
                t.remark = order.remark;
                t.time = now();
                triggeredOf(conn.userNo).put(t.orderNo, t);
                orders.remove(order.contractNo);
                order.state = 'O';
                rewrite(order);
                List<byte[]> list = new ArrayList<>();
                list.add(triggeredRecord(t));
                conn.sendRecords(13571, '0', TRIGGERED_SIZE, list, 0);
                sendWaitUpdate(conn, order, 0);
            }
        }
    }
}
