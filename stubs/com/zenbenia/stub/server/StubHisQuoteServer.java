/*
 * Stand-in for the history-quote server: login (4 -> 5), trading time buckets (2816 -> 2818/2817),
 * commodity-to-template mapping (2822 -> 2824/2823), dated template changes (2896 -> 2898/2897), K-line,
 * minute and tick queries (2832 -> 2834/2833) and sigma data (2848 -> 2850/2849: implied volatility of the option
 * contract's closes against its underlying), computed from StubDataSet.
 */
package com.zenbenia.stub.server;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StubHisQuoteServer extends StubSocketServer {

    /**
     * 所有商品共用一个交易时段模板：09:00-11:30、13:30-15:00（3 连续交易，4 暂停，5 闭市）
     */
    static final String TEMPLATE = "T1";
    static final long[][] BUCKETS = {
            {90000000L, '3'}, {113000000L, '4'}, {133000000L, '3'}, {150000000L, '5'}};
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
     * 交易时段内的分钟序号（时段模板拆成的一分钟时间桶的序号），minute 为当日分钟数，不在时段内为 -1
     */
    static int sessionMinute(int minute) {
        int index = 0;
        for (int k = 0; k + 1 < BUCKETS.length; k++) {
            int begin = (int) (BUCKETS[k][0] / 10000000 * 60 + BUCKETS[k][0] / 100000 % 100);
            int end = (int) (BUCKETS[k + 1][0] / 10000000 * 60 + BUCKETS[k + 1][0] / 100000 % 100);
            if (BUCKETS[k][1] == '3') {
                if (minute >= begin && minute < end) {
                    return index + minute - begin;
                }
                index += end - begin;
            }
        }
        return -1;
    }

    /**
     * 从 from 所在分钟往前、不早于 first 的 count 个交易日交易时段内的分钟，从新到旧：{自 1970 年起的分钟数, 时段序号}
     */
    static List<long[]> sessionMinutes(long from, int count, long first) {
        List<long[]> minutes = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(from / 60000 * 60000);
        for (; minutes.size() < count && calendar.getTimeInMillis() > first; calendar.add(Calendar.MINUTE, -1)) {
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            int index = sessionMinute(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
            if (index >= 0 && day != Calendar.SATURDAY && day != Calendar.SUNDAY) {
                minutes.add(new long[]{calendar.getTimeInMillis() / 60000, index});
            }
        }
        return minutes;
    }

    /**
     * 时间戳 yyyyMMddHHmmssSSS 转为本地时间的毫秒数（精确到分钟）
     */
    private static long millisOf(long stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set((int) (stamp / 10000000000000L), (int) (stamp / 100000000000L % 100) - 1,
                (int) (stamp / 1000000000L % 100), (int) (stamp / 10000000L % 100), (int) (stamp / 100000L % 100));
        return calendar.getTimeInMillis();
    }

    /**
     * 按周期返回 count 条（一次最多 5000 条，其余由客户端以最早一条的时间续查），从新到旧；
     * end 为 0 时从当前开始，否则只回早于 end 的数据。分钟线只在交易日的交易时段内，时间为该分钟的结束时刻，
     * 时段序号为当日第几个一分钟时间桶；日线按交易日往前推
     */
    private void query(Conn conn, byte[] body, long session) {
        ParseUtil parser = ParseUtil.wrap(body);
        String contractNo = parser.getString(51);
        char type = parser.getChar();
        int count = Math.min(parser.getInt(), 5000);
        parser.getInt();
        parser.getInt();
        long end = parser.getInt() & 0xffffffffL;
        end |= ((long) parser.getInt()) << 32;
        StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(contractNo);
        long now = System.currentTimeMillis();
        // 历史数据从十年前开始，更早的查询没有数据
        long first = now - 3650 * 86400000L;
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
                // 分钟线的时间为该分钟的结束时刻；续查时从 end 那根的前一根开始
                for (long[] m : sessionMinutes(end > 0 ? millisOf(end) - 120000L : now, count, first)) {
                    StubDataSet.Snapshot s = StubDataSet.snapshot(contract, (m[0] + 1) * 60000L);
                    double open = StubDataSet.priceAt(contract, m[0] - 1);
                    double price = StubDataSet.priceAt(contract, m[0]);
                    records.add(bar(s.tradeDate, s.timestamp, (int) m[1], price, open, Math.max(open, price),
                            Math.min(open, price), s.totalQty, 10 + m[1] % 7, s.position));
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                for (int i = 0; records.size() < count && calendar.getTimeInMillis() > first;
                     calendar.add(Calendar.DAY_OF_MONTH, -1)) {
                    int day = calendar.get(Calendar.DAY_OF_WEEK);
                    if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                        continue;
                    }
                    long date = StubDataSet.date(calendar);
                    long stamp = date * 1000000000L;
                    if (end == 0 || stamp < end) {
                        double[] d = StubDataSet.dayBar(contract, i);
                        records.add(bar(date, stamp, 0, d[3], d[0], d[1], d[2], d[4], d[4], d[5]));
                    }
                    i++;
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

    /**
     * 隐含波动率：期权与标的取同一序号 step 的价格，剩余天数为到期日减 date（yyyyMMdd）的天数，
     * 二分求 Black 模型（无风险利率取 0）理论价等于期权价的波动率；非期权、无标的或到期日时为 0
     */
    static double impliedVolatility(StubDataSet.Contract option, long step, long date) {
        String month = option.no.substring(option.no.lastIndexOf('|') + 1);
        int flag = Math.max(month.lastIndexOf('C'), month.lastIndexOf('P'));
        StubDataSet.Contract target = flag < 0 ? null : StubDataSet.CONTRACTS.get(option.commodity.target + "|" + month.substring(0, flag));
        Long expiry = target == null ? null : StubDataSet.EXPIRY.get(option.no.substring(0, option.no.length() - month.length() + flag));
        if (target == null || expiry == null) {
            return 0;
        }
        double f = StubDataSet.priceAt(target, step), k = Double.parseDouble(month.substring(flag + 1));
        double cp = month.charAt(flag) == 'C' ? 1 : -1, price = StubDataSet.priceAt(option, step);
        double t = TimeUnit.MILLISECONDS.toDays(millisOf(expiry * 1000000000L) - millisOf(date * 1000000000L)) / 365.0;
        double low = 0, high = 10;
        for (int i = 0; i < 100; i++) {
            double sigma = (low + high) / 2, sd = sigma * Math.sqrt(t);
            double d1 = (Math.log(f / k) + sd * sd / 2) / sd;
            if (cp * (f * cdf(cp * d1) - k * cdf(cp * (d1 - sd))) < price) {
                low = sigma;
            } else {
                high = sigma;
            }
        }
        return (low + high) / 2;
    }

    /**
     * 标准正态分布函数，与客户端同一多项式近似
     */
    private static double cdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double y = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
                * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - y : y;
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
        List<long[]> minutes = type == 'T' ? sessionMinutes(now, count, 0) : null;
        if (contract != null) {
            for (int i = 0; i < count; i++) {
                long date;
                long stamp;
                int index;
                long step;
                if (type == 'T') {
                    // 分时：与分钟 K 线同一时刻、同一价格、同一序号（当日第几个一分钟时间桶）
                    long minute = minutes.get(i)[0];
                    StubDataSet.Snapshot s = StubDataSet.snapshot(contract, (minute + 1) * 60000L);
                    date = s.tradeDate;
                    stamp = s.timestamp;
                    index = (int) minutes.get(i)[1];
                    step = minute;
                } else {
                    // 日线：从新到旧，序号为往前推的交易日数
                    date = StubDataSet.tradeDateBack(now, i);
                    stamp = date * 1000000000L;
                    index = i;
                    step = -i;
                }
                // 期权在该时刻的收盘价与标的同一时刻的价格、该日的剩余天数求得的隐含波动率
                double sigma = impliedVolatility(contract, step, date);
                records.add(new Writer(37).i32(1).i32((int) date).ch(type).i32(index).f64(StubDataSet.priceAt(contract, step))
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
