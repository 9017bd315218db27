/*
 * Stand-in for the market data behind the config, code-table, quote, history-quote and price-warning
 * servers: a small fixed set of exchanges, commodities and contracts with a base price each. Snapshots,
 * bars and ticks are computed from the base price, the tick size and the time, so every server answers
 * from the same data.
 */
package com.zenbenia.stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubDataSet {

    public static final class Exchange {
        public final String no;
        public final String name;

        Exchange(String no, String name) {
            this.no = no;
            this.name = name;
        }
    }

    public static final class Commodity {
        public final String no;
        public final String name;
        public final String exchange;
        public final double tick;
        public final short prec;
        public final double dot;
        public final char coverMode;
        public final String target;

        Commodity(String no, String name, String exchange, double tick, int prec, double dot, char coverMode, String target) {
            this.no = no;
            this.name = name;
            this.exchange = exchange;
            this.tick = tick;
            this.prec = (short) prec;
            this.dot = dot;
            this.coverMode = coverMode;
            this.target = target;
        }
    }

    public static final class Contract {
        public final String no;
        public final String name;
        public final Commodity commodity;
        public final double basePrice;

        Contract(String no, String name, Commodity commodity, double basePrice) {
            this.no = no;
            this.name = name;
            this.commodity = commodity;
            this.basePrice = basePrice;
        }
    }

    /**
     * 一个快照：价格与数量
     */
    public static final class Snapshot {
        public long tradeDate;
        public long timestamp;
        public double last;
        public double preSettle;
        public double preClose;
        public double open;
        public double high;
        public double low;
        public double settle;
        public double limitUp;
        public double limitDown;
        public double turnover;
        public double lastQty;
        public double totalQty;
        public double position;
        public double prePosition;
        public final double[] bid = new double[5];
        public final double[] bidQty = new double[5];
        public final double[] ask = new double[5];
        public final double[] askQty = new double[5];
    }

    public static final List<Exchange> EXCHANGES = new ArrayList<>();
    public static final Map<String, Commodity> COMMODITIES = new LinkedHashMap<>();
    public static final Map<String, Contract> CONTRACTS = new LinkedHashMap<>();
    /**
     * 期权系列到期日
     */
    public static final Map<String, Long> EXPIRY = new LinkedHashMap<>();
    /**
     * 行情账号：用户名 -> 密码
     */
    public static final Map<String, String> QUOTE_USERS = new LinkedHashMap<>();
    /**
     * 郑商所指数品种
     */
    public static final String ZCE_INDEX = "ZCE|Z|ESCI";

    static {
        EXCHANGES.add(new Exchange("ZCE", "郑州商品交易所"));
        EXCHANGES.add(new Exchange("SHFE", "上海期货交易所"));
        EXCHANGES.add(new Exchange("DCE", "大连商品交易所"));

        Commodity sr = commodity("ZCE|F|SR", "白糖", "ZCE", 1, 0, 10, 'N', "");
        Commodity cf = commodity("ZCE|F|CF", "棉花", "ZCE", 5, 0, 5, 'N', "");
        Commodity cu = commodity("SHFE|F|CU", "铜", "SHFE", 10, 0, 5, 'T', "");
        Commodity m = commodity("DCE|F|M", "豆粕", "DCE", 1, 0, 10, 'N', "");
        Commodity sro = commodity("ZCE|O|SR", "白糖期权", "ZCE", 0.5, 1, 10, 'N', "ZCE|F|SR");
        // 上交所ETF期权及其标的基金（不列入交易所与板块）：供ETF备兑锁定/解锁
        Commodity funds = commodity("SSE|T|FUNDS", "基金", "SSE", 0.001, 3, 1, 'N', "");
        Commodity etfo = commodity("SSE|O|510050", "50ETF期权", "SSE", 0.0001, 4, 10000, 'N', "SSE|T|FUNDS|510050");

        contract("ZCE|F|SR|405", "白糖405", sr, 6500);
        contract("ZCE|F|SR|409", "白糖409", sr, 6420);
        contract("ZCE|F|CF|405", "棉花405", cf, 15800);
        contract("ZCE|F|CF|409", "棉花409", cf, 15900);
        contract("SHFE|F|CU|2405", "沪铜2405", cu, 69800);
        contract("DCE|F|M|2405", "豆粕2405", m, 3300);
        contract("ZCE|O|SR|405C6400", "白糖405C6400", sro, 150);
        contract("ZCE|O|SR|405P6400", "白糖405P6400", sro, 60);
        contract("ZCE|O|SR|405C6600", "白糖405C6600", sro, 50);
        contract("ZCE|O|SR|405P6600", "白糖405P6600", sro, 140);
        contract("SSE|T|FUNDS|510050", "50ETF", funds, 2.5);
        contract("SSE|O|510050|2405C2500", "50ETF购5月2500", etfo, 0.12);
        // 首页的郑商所指数（板块 ESCI4）
        Commodity index = commodity(ZCE_INDEX, "易盛指数", "ZCE", 0.01, 2, 1, 'N', "");
        contract(ZCE_INDEX + "|NY", "易盛农期指数", index, 1050);
        contract(ZCE_INDEX + "|GY", "易盛工业品指数", index, 980);
        // 期权系列在今天之后到期：两个月后的 8 日
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.MONTH, 2);
        expiry.set(Calendar.DAY_OF_MONTH, 8);
        EXPIRY.put("ZCE|O|SR|405", date(expiry));

        QUOTE_USERS.put("demo", "123456");
    }

    private StubDataSet() {
    }

    private static Commodity commodity(String no, String name, String exchange, double tick, int prec, double dot,
                                       char coverMode, String target) {
        Commodity commodity = new Commodity(no, name, exchange, tick, prec, dot, coverMode, target);
        COMMODITIES.put(no, commodity);
        return commodity;
    }

    private static void contract(String no, String name, Commodity commodity, double basePrice) {
        CONTRACTS.put(no, new Contract(no, name, commodity, basePrice));
    }

    public static List<Contract> contractsOf(String commodityNo) {
        List<Contract> list = new ArrayList<>();
        for (Contract contract : CONTRACTS.values()) {
            if (contract.commodity.no.equals(commodityNo)) {
                list.add(contract);
            }
        }
        return list;
    }

    static long date(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 价格在基准价上下按 tick 摆动：step 为序号（秒、分钟或天），结果为 tick 的整数倍
     */
    static double priceAt(Contract contract, long step) {
        int[] wave = {0, 1, 3, 2, 4, 3, 1, 0, -1, -2, -4, -3, -1};
        int index = (int) Math.floorMod(step, (long) wave.length);
        return contract.basePrice + wave[index] * contract.commodity.tick;
    }

    /**
     * 当前时刻的快照，每 5 秒变化一次
     */
    public static Snapshot snapshot(Contract contract, long nowMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        long step = nowMillis / 5000;
        double tick = contract.commodity.tick;
        Snapshot s = new Snapshot();
        s.tradeDate = date(calendar);
        s.timestamp = s.tradeDate * 1000000000L + calendar.get(Calendar.HOUR_OF_DAY) * 10000000L
                + calendar.get(Calendar.MINUTE) * 100000L + calendar.get(Calendar.SECOND) * 1000L
                + calendar.get(Calendar.MILLISECOND);
        s.preSettle = contract.basePrice;
        s.preClose = contract.basePrice;
        s.open = contract.basePrice;
        s.last = priceAt(contract, step);
        s.high = contract.basePrice + 4 * tick;
        s.low = contract.basePrice - 4 * tick;
        s.settle = contract.basePrice;
        s.limitUp = contract.basePrice * 1.07 - (contract.basePrice * 1.07) % tick;
        s.limitDown = contract.basePrice * 0.93 - (contract.basePrice * 0.93) % tick + tick;
        s.lastQty = 1 + Math.floorMod(step, 7);
        s.totalQty = 1000 + Math.floorMod(step, 10000) * 3;
        s.turnover = s.totalQty * s.last * contract.commodity.dot;
        s.prePosition = 50000;
        s.position = 50000 + Math.floorMod(step, 50) * 2;
        for (int i = 0; i < 5; i++) {
            s.bid[i] = s.last - (i + 1) * tick;
            s.ask[i] = s.last + (i + 1) * tick;
            s.bidQty[i] = 10 + 5 * i;
            s.askQty[i] = 12 + 4 * i;
        }
        return s;
    }

    /**
     * 第 daysBack 个交易日前的日 K 线：开高低收与成交量、持仓量
     */
    public static double[] dayBar(Contract contract, int daysBack) {
        double tick = contract.commodity.tick;
        double close = priceAt(contract, -daysBack);
        double open = priceAt(contract, -daysBack - 1);
        double high = Math.max(open, close) + 2 * tick;
        double low = Math.min(open, close) - 2 * tick;
        double volume = 20000 + Math.floorMod(daysBack * 37L, 5000);
        double position = 50000 + Math.floorMod(daysBack * 13L, 2000);
        return new double[]{open, high, low, close, volume, position};
    }

    /**
     * 往前推 daysBack 个工作日的日期 yyyyMMdd
     */
    public static long tradeDateBack(long nowMillis, int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        int moved = 0;
        while (moved < daysBack || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY
                    && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                moved++;
            }
        }
        return date(calendar);
    }
}
