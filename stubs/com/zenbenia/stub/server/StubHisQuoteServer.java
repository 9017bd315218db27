/*
 * Stand-in for the history-quote server: login (4 -> 5), trading time buckets (2816 -> 2818/2817),
 * commodity-to-template mapping (2822 -> 2824/2823), dated template changes (2896 -> 2898/2897), K-line,
 * minute and tick queries (2832 -> 2834/2833) and sigma data (2848 -> 2850/2849: historical volatility of the
 * contract's closes), computed from StubDataSet.
 */
package com.zenbenia.stub.server;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class StubHisQuoteServer extends StubSocketServer {

    /**
     * 所有商品共用一个交易时段模板：09:00-11:30、13:30-15:00
     */
    static final String TEMPLATE = "T1";
    static final long[][] BUCKETS = {
            {90000000L, '3'}, {113000000L, '1'}, {133000000L, '3'}, {150000000L, '5'}};
    static final int BAR_SIZE = 92;
    static final int TICK_SIZE = 76;

    @Override
    protected void handle(Conn conn, CspSessionHead head, byte[] body) {
        long session = head.getSessionId();
        switch (head.getProtocolCode()) {
            case 4:
                conn.send(5, '0', 0, 0, 0, session, new byte[0]);
                break;
            case 2816: {
                List<byte[]> records = new ArrayList<>();
                for (long[] bucket : BUCKETS) {
                    records.add(new Writer(17).str(TEMPLATE, 11).i32((int) bucket[0]).ch((char) bucket[1]).ch('1').bytes());
                }
                conn.sendRecords(2818, '0', 17, records, session);
                conn.send(2817, '0', 0, 0, 0, session, new byte[0]);
                break;
            }
            case 2822: {
                List<byte[]> records = new ArrayList<>();
                for (StubDataSet.Commodity c : StubDataSet.COMMODITIES.values()) {
                    records.add(new Writer(32).str(c.no, 21).str(TEMPLATE, 11).bytes());
                }
                conn.sendRecords(2824, '0', 32, records, session);
                conn.send(2823, '0', 0, 0, 0, session, new byte[0]);
                break;
            }
            case 2896:
                conn.sendRecords(2898, '0', 40, new ArrayList<>(), session);
                conn.send(2897, '0', 0, 0, 0, session, new byte[0]);
                break;
            case 2832:
                query(conn, body, session);
                break;
            case 2848:
                sigma(conn, body, session);
                break;
            default:
                break;
        }
    }

    private static byte[] prefix(Writer writer, String contractNo, char type) {
        return writer.str(contractNo, 51).ch(type).bytes();
    }

    /**
     * 按周期返回最多 count 条，从新到旧；end 为 0 时从当前开始，否则从早于 end 的数据开始
     */
    private void query(Conn conn, byte[] body, long session) {
        ParseUtil parser = ParseUtil.wrap(body);
        String contractNo = parser.getString(51);
        char type = parser.getChar();
        int count = Math.min(parser.getInt(), 200);
        parser.getInt();
        parser.getInt();
        long end = parser.getInt() & 0xffffffffL;
        end |= ((long) parser.getInt()) << 32;
        StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(contractNo);
        long now = System.currentTimeMillis();
        List<byte[]> records = new ArrayList<>();
        if (contract != null) {
            if (type == 'T') {
                for (int i = 0; i < count; i++) {
                    long millis = now - i * 5000L;
                    StubDataSet.Snapshot s = StubDataSet.snapshot(contract, millis);
                    if (end > 0 && s.timestamp >= end) {
                        continue;
                    }
                    records.add(new Writer(TICK_SIZE).i32((int) s.tradeDate).i64(s.timestamp).i32(i)
                            .f64(s.last).f64(s.bid[0]).f64(s.bidQty[0]).f64(s.ask[0]).f64(s.askQty[0])
                            .f64(s.totalQty).f64(s.position).bytes());
                }
            } else if (type == 'M') {
                for (int i = 0; i < count; i++) {
                    long millis = now - i * 60000L;
                    StubDataSet.Snapshot s = StubDataSet.snapshot(contract, millis);
                    long stamp = s.timestamp / 100000 * 100000;
                    if (end > 0 && stamp >= end) {
                        continue;
                    }
                    double price = StubDataSet.priceAt(contract, millis / 60000);
                    records.add(bar(s.tradeDate, stamp, i, price, price, price, price, s.totalQty, 10 + i % 7, s.position));
                }
            } else {
                for (int i = 0; i < count; i++) {
                    long date = StubDataSet.tradeDateBack(now, i);
                    long stamp = date * 1000000000L;
                    if (end > 0 && stamp >= end) {
                        continue;
                    }
                    double[] d = StubDataSet.dayBar(contract, i);
                    records.add(bar(date, stamp, 0, d[3], d[0], d[1], d[2], d[4], d[4], d[5]));
                }
            }
        }
        int size = type == 'T' ? TICK_SIZE : BAR_SIZE;
        Writer w = new Writer(52 + size * records.size());
        prefix(w, contractNo, type);
        for (byte[] record : records) {
            for (byte b : record) {
                w.ch((char) (b & 0xff));
            }
        }
        conn.send(2834, '0', size, records.size(), 0, session, w.bytes());
        conn.send(2833, '0', 0, 0, 0, session, prefix(new Writer(56).i32(records.size()), contractNo, type));
    }

    private static byte[] bar(long date, long stamp, int bucket, double last, double open, double high, double low,
                              double totalQty, double volume, double position) {
        return new Writer(BAR_SIZE).i32((int) date).i64(stamp).i16(bucket).f64(last).f64(open).f64(high).f64(low)
                .f64((open + last) / 2).f64(totalQty).f64(volume).f64(position).f64(0).bytes();
    }

    static final int SIGMA_WINDOW = 20;

    /**
     * 历史波动率：收盘价（从新到旧）对数收益率的样本标准差，按每年 periods 个周期年化
     */
    static double historicalVolatility(double[] closes, int periods) {
        int n = closes.length - 1;
        double[] returns = new double[n];
        double mean = 0;
        for (int k = 0; k < n; k++) {
            returns[k] = Math.log(closes[k] / closes[k + 1]);
            mean += returns[k] / n;
        }
        double variance = 0;
        for (double r : returns) {
            variance += (r - mean) * (r - mean) / (n - 1);
        }
        return Math.sqrt(variance * periods);
    }

    private void sigma(Conn conn, byte[] body, long session) {
        ParseUtil parser = ParseUtil.wrap(body);
        String contractNo = parser.getString(51);
        char type = parser.getChar();
        int count = parser.getInt();
        // 条数为 0 时取全部：日线与 K 线查询同为 200 条，分时为一个交易日 240 分钟
        count = count > 0 ? Math.min(count, 200) : (type == 'T' ? 240 : 200);
        StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(contractNo);
        List<byte[]> records = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (contract != null) {
            for (int i = 0; i < count; i++) {
                long date;
                long stamp;
                int index;
                double[] closes = new double[SIGMA_WINDOW + 1];
                if (type == 'T') {
                    // 分时：与分钟 K 线同一时刻、同一价格，序号按时间从早到晚
                    StubDataSet.Snapshot s = StubDataSet.snapshot(contract, now - i * 60000L);
                    date = s.tradeDate;
                    stamp = s.timestamp / 100000 * 100000;
                    index = count - 1 - i;
                    long minute = (now - i * 60000L) / 60000;
                    for (int k = 0; k <= SIGMA_WINDOW; k++) {
                        closes[k] = StubDataSet.priceAt(contract, minute - k);
                    }
                } else {
                    // 日线：从新到旧，序号为往前推的交易日数
                    date = StubDataSet.tradeDateBack(now, i);
                    stamp = date * 1000000000L;
                    index = i;
                    for (int k = 0; k <= SIGMA_WINDOW; k++) {
                        closes[k] = StubDataSet.dayBar(contract, i + k)[3];
                    }
                }
                double sigma = historicalVolatility(closes, type == 'T' ? 250 * 240 : 250);
                records.add(new Writer(37).i32(1).i32((int) date).ch(type).i32(index).f64(closes[0])
                        .i64(stamp).f64(sigma).bytes());
            }
        }
        Writer w = new Writer(52 + 37 * records.size());
        prefix(w, contractNo, type);
        for (byte[] record : records) {
            for (byte b : record) {
                w.ch((char) (b & 0xff));
            }
        }
        conn.send(2850, '0', 37, records.size(), 0, session, w.bytes());
        conn.send(2849, '0', 0, 0, 0, session, prefix(new Writer(56).i32(records.size()), contractNo, type));
    }
}
