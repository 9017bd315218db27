/*
 * Stand-in for the real-time quote server: login (1 -> 2), code-table queries (256..270 -> +1), contract
 * subscriptions (512) answered with snapshots (513, options with their implied volatility) that are pushed again
 * every second, and the contract sort (2880 -> 2881). Everything is computed from StubDataSet.
 */
package com.zenbenia.stub.server;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests arrive through handle, which dispatches on the protocol code; each reply echoes the
 * request's session id, but the pushes from the background thread carry session 0. Subscriptions
 * are kept per connection in a concurrent map of concurrent sets, because the reader threads add
 * and remove entries while the pusher thread walks them. onClosed drops a connection's set, and
 * stop clears the running flag so the pusher exits after its next sleep. Contract numbers missing
 * from StubDataSet get no snapshot and are left out of the sort reply. On Saturday and Sunday a
 * snapshot's time and trade date are pinned to the last trading minute.
 */
public class StubQuoteServer extends StubSocketServer {

    private final Map<Conn, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    public StubQuoteServer() {
        Thread pusher = new Thread(() -> {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                for (Map.Entry<Conn, Set<String>> entry : subscriptions.entrySet()) {
                    for (String contractNo : entry.getValue()) {
                        sendSnapshot(entry.getKey(), contractNo, 0);
                    }
                }
            }
        }, "StubQuoteServer-push");
        pusher.setDaemon(true);
        pusher.start();
    }

    @Override
    public void stop() {
        running = false;
        super.stop();
    }

    @Override
    protected void onClosed(Conn conn) {
        subscriptions.remove(conn);
    }

    @Override
    protected void handle(Conn conn, CspSessionHead head, byte[] body) {
        long session = head.getSessionId();
        int protocol = head.getProtocolCode();
        switch (protocol) {
            case 1:
                login(conn, body, session);
                break;
            case 3:
                conn.userNo = "";
                break;
            case 256:
            case 258:
            case 260:
            case 262:
            case 264:
            case 266:
            case 268:
            case 270:
                query(conn, protocol, session);
                break;
            case 512: {
                ParseUtil parser = ParseUtil.wrap(body);
                String contractNo = parser.getString(51);
                char flag = parser.getChar();
                Set<String> set = subscriptions.computeIfAbsent(conn, c -> ConcurrentHashMap.newKeySet());
                if (flag == 'S') {
                    set.add(contractNo);
                    sendSnapshot(conn, contractNo, session);
                } else {
                    set.remove(contractNo);
                }
                break;
            }
            case 2880:
                sort(conn, body, session);
                break;
            default:
                break;
        }
    }

    private void login(Conn conn, byte[] body, long session) {
        ParseUtil parser = ParseUtil.wrap(body);
        parser.getChar();
        parser.getString(51);
        String name = parser.getString(41);
        String password = parser.getString(31);
        int error = 0;
        String userNo = name.isEmpty() ? "guest" : name;
        if (!name.isEmpty() && !password.equals(StubDataSet.QUOTE_USERS.get(name))) {
            error = 1;
        }
        if (error == 0) {
            conn.userNo = userNo;
        }
        conn.send(2, '0', 21, 1, error, session, new Writer(21).str(userNo, 21).bytes());
    }

    private void query(Conn conn, int protocol, long session) {
        List<byte[]> records = new ArrayList<>();
        int size;
        switch (protocol) {
            case 256:
                size = 62;
                for (StubDataSet.Exchange exchange : StubDataSet.EXCHANGES) {
                    records.add(new Writer(size).str(exchange.no, 11).str(exchange.name, 51).bytes());
                }
                break;
            case 258:
                size = 27;
                records.add(new Writer(size).str("CNY", 11).f64(1).f64(0.015).bytes());
                break;
            case 260:
                size = 181;
                for (StubDataSet.Commodity c : StubDataSet.COMMODITIES.values()) {
                    records.add(new Writer(size).str(c.no, 21).str(c.name, 51).str(c.exchange, 11).str("CNY", 11)
                            .f64(c.tick).i32(1).f64(c.tick).i16(c.prec).f64(1).f64(c.dot).ch(c.coverMode)
                            .str(c.target, 21).ch('\0').ch('\0').ch('\0').i32(1).i32(1).i32(0).i32(0).bytes());
                }
                break;
            case 262:
                size = 110;
                for (StubDataSet.Contract c : StubDataSet.CONTRACTS.values()) {
                    records.add(new Writer(size).str(c.no, 51).str(c.name, 51).f64(c.commodity.dot).bytes());
                }
                break;
            case 264:
                size = 55;
                for (Map.Entry<String, Long> entry : StubDataSet.EXPIRY.entrySet()) {
                    records.add(new Writer(size).str(entry.getKey(), 51).i32(entry.getValue().intValue()).bytes());
                }
                break;
            case 266:
                // 收费交易所：无
                size = 212;
                break;
            case 268:
                size = 12;
                for (StubDataSet.Exchange exchange : StubDataSet.EXCHANGES) {
                    records.add(new Writer(size).str(exchange.no, 11).ch('1').bytes());
                }
                break;
            default:
                // 主连合约：每个期货商品取第一个合约
                size = 102;
                for (StubDataSet.Commodity c : StubDataSet.COMMODITIES.values()) {
                    List<StubDataSet.Contract> list = StubDataSet.contractsOf(c.no);
                    if (c.no.contains("|F|") && !list.isEmpty()) {
                        String alias = c.no.replace("|F|", "|Z|") + "|MAIN";
                        records.add(new Writer(size).str(alias, 51).str(list.get(0).no, 51).bytes());
                    }
                }
                break;
        }
        conn.sendRecords(protocol + 1, '0', size, records, session);
    }

    private void sendSnapshot(Conn conn, String contractNo, long session) {
        StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(contractNo);
        if (contract == null) {
            return;
        }
        long now = System.currentTimeMillis();
        StubDataSet.Snapshot s = StubDataSet.snapshot(contract, now);
        // 期权的隐含波动率：由快照的期权价与同一时刻的标的价求得，期货为 0
        double volatility = 0;
        if (contract.commodity.no.contains("|O|")) {
            volatility = StubHisQuoteServer.impliedVolatility(contract, now / 5000, s.tradeDate);
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            // 周末闭市：快照时间停在上一交易日最后一个交易分钟（周五收盘），与分钟线最后一根同一时刻
            StubDataSet.Snapshot close = StubDataSet.snapshot(contract,
                    (StubHisQuoteServer.sessionMinutes(now, 1, 0).get(0)[0] + 1) * 60000L);
            s.timestamp = close.timestamp;
            s.tradeDate = close.tradeDate;
        }
        Writer w = new Writer(343).str(contractNo, 51).i64(s.timestamp).i32((int) s.tradeDate)
                .f64(s.last).f64(s.preSettle).f64(s.preClose).f64(s.open).f64(s.high).f64(s.low).f64(s.settle)
                .f64(s.limitUp).f64(s.limitDown).f64(s.turnover).f64(s.lastQty).f64(s.totalQty).f64(s.position)
                .f64(s.prePosition);
        for (int i = 0; i < 5; i++) {
            w.f64(s.bid[i]).f64(s.bidQty[i]).f64(s.ask[i]).f64(s.askQty[i]);
        }
        w.f64(volatility);
        conn.send(513, '0', 343, 1, 0, session, w.bytes());
    }

    /**
     * 排序字段：'0' 成交量，'1' 换手率，'2' 持仓量，'3' 日增仓，'4' 日增仓比，'5' 涨跌，'6' 涨幅；从大到小
     */
    private void sort(Conn conn, byte[] body, long session) {
        ParseUtil parser = ParseUtil.wrap(body);
        char field = parser.getChar();
        int count = parser.getInt();
        List<Object[]> values = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            String contractNo = parser.getString(51);
            StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(contractNo);
            if (contract == null) {
                continue;
            }
            StubDataSet.Snapshot s = StubDataSet.snapshot(contract, now);
            double value;
            switch (field) {
                case '0':
                    value = s.totalQty;
                    break;
                case '1':
                    value = s.totalQty / s.position;
                    break;
                case '2':
                    value = s.position;
                    break;
                case '3':
                    value = s.position - s.prePosition;
                    break;
                case '4':
                    value = (s.position - s.prePosition) / s.prePosition;
                    break;
                case '5':
                    value = s.last - s.preSettle;
                    break;
                default:
                    value = (s.last - s.preSettle) / s.preSettle;
                    break;
            }
            values.add(new Object[]{contractNo, value});
        }
        Collections.sort(values, (a, b) -> Double.compare((Double) b[1], (Double) a[1]));
        Writer w = new Writer(5 + 59 * values.size()).ch(field).i32(values.size());
        for (Object[] value : values) {
            w.str((String) value[0], 51).f64((Double) value[1]);
        }
        conn.send(2881, '0', 59, values.size(), 0, session, w.bytes());
    }
}
