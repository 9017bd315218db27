/*
 * Wraps one contract's quote snapshot, fetched once in the constructor, and turns it into raw
 * numbers and display strings. The string getters go through price2String or dealLargeQty, which
 * print "--" when isValid finds no snapshot timestamp. Nullable price fields are read through v,
 * so a missing price counts as 0. Change, percentage and amplitude figures are measured against
 * basePrice, picked by a type argument. Option figures chain optionBase, which parses the contract
 * number and builds a second QuoteBetData for the underlying, into intrinsicValue and greeks;
 * every option getter repeats that lookup.
 */
package com.zenbenia.data.bean.quote;

import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.quote.model.QuoteSnapshot;
import com.zenbenia.quote.model.ContractSnapshot;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 合约实时行情的读取与格式化，构造时取当前快照
 */
public class QuoteBetData {

    /**
     * Placeholder that the string getters return when the quote or the value is unavailable.
     */
    private static final String EMPTY = "--";

    private final Contract contract;
    /**
     * The final reference is set once in a constructor, so this object never switches to a newer
     * snapshot; build a new instance to read newer data.
     */
    private final ContractSnapshot snap;

    /**
     * 没有合约时为空行情
     */
    public QuoteBetData() {
        this.contract = null;
        this.snap = new ContractSnapshot(null);
    }

    public QuoteBetData(Contract contract) {
        this.contract = contract;
        // Accepts either snapshot shape from the quote API: a ContractSnapshot is used as is, and
        // a QuoteSnapshot is unwrapped with getQuote. Anything else falls back to a new
        // ContractSnapshot for the contract, and that includes null, because instanceof is false
        // for null.
        QuoteBetDataSnap betData = EsQuoteApi.getBetData(contract);
        snap = betData instanceof ContractSnapshot ? (ContractSnapshot) betData
                : betData instanceof QuoteSnapshot ? ((QuoteSnapshot) betData).getQuote() : new ContractSnapshot(contract);
    }

    private Commodity commodity() {
        return contract == null ? null : contract.getCommodity();
    }

    /**
     * Unboxes a nullable snapshot price and maps null to 0, so later checks can treat 0 as "no
     * price".
     */
    private static double v(Double value) {
        return value == null ? 0 : value;
    }

    /**
     * A snapshot counts as present only once it carries a timestamp; most getters test this first.
     */
    public boolean isValid() {
        return snap.getTimestamp() != null;
    }

    public boolean isPriceValid(double price) {
        return isValid() && price != 0;
    }

    public String price2String(double price) {
        // NaN is screened here, so the NaN that intrinsicValue returns for non-options prints as
        // "--". A price of 0 is still formatted, not blanked.
        if (!isValid() || Double.isNaN(price)) {
            return EMPTY;
        }
        return EsQuoteApi.formatPrice(commodity(), price);
    }

    public String price2String(Double price) {
        // A null boxed price prints "--"; otherwise the value goes through the double overload.
        return price == null ? EMPTY : price2String(price.doubleValue());
    }

    public String price2String(long price) {
        return price2String((double) price);
    }

    /**
     * 大数量以万、亿为单位显示
     */
    public String dealLargeQty(BigInteger qty) {
        if (qty == null || !isValid()) {
            return EMPTY;
        }
        // The double conversion loses precision beyond about 15 to 16 significant digits before
        // formatting.
        return dealLargeQty(qty.doubleValue());
    }

    public String dealLargeQty(Double qty) {
        if (qty == null || !isValid()) {
            return EMPTY;
        }
        double value = qty;
        // Units switch at 100000000 to 亿 and at 100000, not 10000, to 万. So 150000000 gives
        // "1.50亿", 123456 gives "12.35万", and 99999 gives "99999", with any fraction dropped by
        // the long cast. Negative values are compared by absolute value.
        if (Math.abs(value) >= 100000000) {
            return String.format(Locale.getDefault(), "%.2f亿", value / 100000000);
        }
        if (Math.abs(value) >= 100000) {
            return String.format(Locale.getDefault(), "%.2f万", value / 10000);
        }
        return String.valueOf((long) value);
    }

    /**
     * 快照时间戳 yyyyMMddHHmmssSSS，没有行情时为 null
     */
    public BigInteger getTimeStamp() {
        return snap.getTimestamp();
    }

    /**
     * 交易日
     */
    public Date getTradeDate() {
        try {
            // If tradeDate cannot be parsed, the method returns the epoch, Date(0), instead of
            // throwing.
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(snap.tradeDate));
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * 交易日的时间戳形式 yyyyMMdd000000000
     */
    public BigInteger getTradeDay() {
        // Multiplying by 10^9 appends nine zeros, so an 8-digit yyyyMMdd trade date becomes a
        // 17-digit value in the same shape as getTimeStamp.
        return BigInteger.valueOf(snap.tradeDate).multiply(BigInteger.valueOf(1000000000L));
    }

    public double getLastPrice() {
        return v(snap.lastPrice);
    }

    public String getLastPriceString() {
        return price2String(v(snap.lastPrice));
    }

    public double getOpenPrice() {
        return v(snap.openPrice);
    }

    public String getOpenPriceString() {
        return price2String(v(snap.openPrice));
    }

    public String getHighPriceString() {
        return price2String(v(snap.highPrice));
    }

    public String getLowPriceString() {
        return price2String(v(snap.lowPrice));
    }

    public double getPreSettlePrice() {
        return v(snap.preSettlePrice);
    }

    public String getPreSettlePriceString() {
        return price2String(v(snap.preSettlePrice));
    }

    public double getPreClosingPrice() {
        return v(snap.preClosingPrice);
    }

    public String getPreClosingPriceString() {
        return price2String(v(snap.preClosingPrice));
    }

    public String getSettlePriceString() {
        return price2String(v(snap.settlePrice));
    }

    public double getLimitUpPrice() {
        return v(snap.limitUpPrice);
    }

    public String getLimitUpPriceString() {
        return price2String(v(snap.limitUpPrice));
    }

    public double getLimitDownPrice() {
        return v(snap.limitDownPrice);
    }

    public String getLimitDownPriceString() {
        return price2String(v(snap.limitDownPrice));
    }

    public double getBuyPrice() {
        return snap.getBuyPrice();
    }

    public String getBuyPriceString() {
        return price2String(snap.getBuyPrice());
    }

    public double getSellPrice() {
        return snap.getSellPrice();
    }

    public String getSellPriceString() {
        return price2String(snap.getSellPrice());
    }

    public BigInteger getBuyQty() {
        return snap.getBuyQty();
    }

    public String getBuyQtyStr() {
        return dealLargeQty(snap.getBuyQty());
    }

    public BigInteger getSellQty() {
        return snap.getSellQty();
    }

    public String getSellQtyStr() {
        return dealLargeQty(snap.getSellQty());
    }

    public String getTotalBuyQtyStr() {
        BigInteger sum = BigInteger.ZERO;
        // Adds every depth level in buyQtys. With no levels the sum is 0, and a valid quote then
        // shows "0".
        for (BigInteger qty : snap.buyQtys) {
            sum = sum.add(qty);
        }
        return dealLargeQty(sum);
    }

    public String getTotalSellQtyStr() {
        BigInteger sum = BigInteger.ZERO;
        // Same as the buy-side total, summed over sellQtys.
        for (BigInteger qty : snap.sellQtys) {
            sum = sum.add(qty);
        }
        return dealLargeQty(sum);
    }

    public boolean isBuyPriceImplied() {
        return false;
    }

    public boolean isBuyQtyImplied() {
        return false;
    }

    public boolean isSellPriceImplied() {
        return false;
    }

    public boolean isSellQtyImplied() {
        return false;
    }

    public BigInteger getLastQty() {
        return snap.lastQty;
    }

    public String getLastQtyStr() {
        return dealLargeQty(snap.lastQty);
    }

    public BigInteger getTotalQty() {
        return snap.getTotalQty();
    }

    public String getTotalQtyStr() {
        return dealLargeQty(snap.getTotalQty());
    }

    public BigInteger getPosition() {
        return snap.position;
    }

    public String getPositionStr() {
        return dealLargeQty(snap.position);
    }

    public String getPrePositionQtyString() {
        return dealLargeQty(snap.prePosition);
    }

    /**
     * 日增仓
     */
    public String getAddPositionQtyStr() {
        // Today's position minus the previous position. A fall shows as a negative number, or a
        // negative 万/亿 value once the size passes the thresholds.
        return dealLargeQty(snap.position.subtract(snap.prePosition));
    }

    public String getAddPositionQtyPercentageString() {
        // A previous position of 0 would divide by zero, so it prints "--". For example, 1100
        // against 1000 gives "10.00%".
        if (!isValid() || snap.prePosition.signum() == 0) {
            return EMPTY;
        }
        double percent = snap.position.subtract(snap.prePosition).doubleValue() / snap.prePosition.doubleValue() * 100;
        return String.format(Locale.getDefault(), "%.2f%%", percent);
    }

    public String getTotalTurnoverStr() {
        return dealLargeQty(snap.turnover);
    }

    public double getTickPrice() {
        // Returns 0 when there is no contract.
        return commodity() == null ? 0 : commodity().getTickPrice();
    }

    /**
     * 涨跌的基准价：type 为 0 时用昨结算价，否则用昨收盘价
     */
    private double basePrice(int type) {
        // If the chosen base is 0, the method falls back to the previous settlement price. For
        // example, type 1 with preClosing 0 and preSettle 3500 uses 3500. A result of 0 means no
        // usable base.
        double base = type == 0 ? v(snap.preSettlePrice) : v(snap.preClosingPrice);
        return base == 0 ? v(snap.preSettlePrice) : base;
    }

    public double getDiffPrice(int type) {
        // With no quote or no last price, the result is 0 rather than a change measured against
        // the base.
        if (!isValid() || v(snap.lastPrice) == 0) {
            return 0;
        }
        return v(snap.lastPrice) - basePrice(type);
    }

    /**
     * 给定价格相对基准价的涨跌
     */
    public double calculateDiffPrice(int type, double price) {
        // Uses the same base choice as getDiffPrice, but for a price the caller supplies; a price
        // of 0 returns 0.
        if (!isValid() || price == 0) {
            return 0;
        }
        return price - basePrice(type);
    }

    public String getPriceChangeString(int type) {
        if (!isValid() || v(snap.lastPrice) == 0) {
            return EMPTY;
        }
        return price2String(getDiffPrice(type));
    }

    public double getPriceChangePercent(int type) {
        // For example, a last price of 3570 against a base of 3500 gives 70 / 3500 * 100 = 2.0.
        double base = basePrice(type);
        if (!isValid() || base == 0 || v(snap.lastPrice) == 0) {
            return 0;
        }
        return getDiffPrice(type) / base * 100;
    }

    public String getPriceChangePercentageString(int type) {
        if (!isValid() || basePrice(type) == 0 || v(snap.lastPrice) == 0) {
            return EMPTY;
        }
        return String.format(Locale.getDefault(), "%.2f%%", getPriceChangePercent(type));
    }

    /**
     * 1 上涨，-1 下跌，0 平
     */
    public int priceUpOrDown(int type) {
        // getDiffPrice returns 0 when there is no quote or no last price, so those cases read as
        // flat.
        double diff = getDiffPrice(type);
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }

    public int getTrend() {
        return priceUpOrDown(0);
    }

    public String getTrendString() {
        int trend = getTrend();
        // Flat gives an empty string, not "--".
        return trend > 0 ? "↑" : (trend < 0 ? "↓" : "");
    }

    public String getAmplitudeString() {
        double base = basePrice(0);
        if (!isValid() || base == 0 || v(snap.highPrice) == 0) {
            return EMPTY;
        }
        // The day's range over the previous-settlement base: high 3600, low 3500 and base 3500
        // give 100 / 3500 * 100, printed as "2.86%".
        return String.format(Locale.getDefault(), "%.2f%%", (v(snap.highPrice) - v(snap.lowPrice)) / base * 100);
    }

    /**
     * 期权隐含波动率（行情快照所带），未发送时为 0
     */
    public double getRatio() {
        return snap.impliedVolatility;
    }

    /**
     * 委比
     */
    public String getDelagateRatioString() {
        if (!isValid()) {
            return EMPTY;
        }
        BigInteger buy = snap.getBuyQty();
        BigInteger sell = snap.getSellQty();
        BigInteger sum = buy.add(sell);
        // Computes (buy − sell) / (buy + sell) · 100 from getBuyQty and getSellQty. For example,
        // buy 30 and sell 10 give "50.00%"; when both are zero the result is "0.00%".
        double ratio = sum.signum() == 0 ? 0 : buy.subtract(sell).doubleValue() / sum.doubleValue() * 100;
        return String.format(Locale.getDefault(), "%.2f%%", ratio);
    }

    /**
     * 投机度：成交量与持仓量之比
     */
    public String getSpeculateString() {
        if (!isValid() || snap.position.signum() == 0) {
            return EMPTY;
        }
        // Rounded half-up to 2 decimals, so 1500 traded against 1000 held gives "1.50". A position
        // of 0 is caught above, before any division.
        return new BigDecimal(snap.getTotalQty()).divide(new BigDecimal(snap.position), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public double getCirculation() {
        return 0;
    }

    public String getCapitalizationString() {
        return EMPTY;
    }

    /**
     * 期权的 {标的价, 行权价, 看涨为 1 看跌为 -1, 剩余天数}；非期权或无行情时为 null
     */
    private double[] optionBase() {
        if (contract == null || !contract.isOptionContract() || !isValid()) {
            return null;
        }
        String no = contract.getContractNo();
        String month = no.substring(no.lastIndexOf('|') + 1);
        // Parses the last '|'-separated part. The last 'C' or 'P' marks the option type, and the
        // digits after it are the strike. For ZCE|O|SR|405C6000 the part is 405C6000, flag is 3
        // and the strike is 6000.
        int flag = Math.max(month.lastIndexOf('C'), month.lastIndexOf('P'));
        if (flag < 0) {
            return null;
        }
        double strike;
        try {
            strike = Double.parseDouble(month.substring(flag + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        // The underlying needs its own valid quote, because its last price becomes base[0].
        Contract target = EsQuoteApi.getContract(contract.optionToTarget());
        if (target == null) {
            return null;
        }
        QuoteBetData targetData = new QuoteBetData(target);
        if (!targetData.isValid()) {
            return null;
        }
        // Cutting the contract number at the C/P flag leaves the series number, here ZCE|O|SR|405.
        // With no series found, the days default to 0, and greeks then returns null.
        String seriesNo = no.substring(0, no.length() - month.length() + flag);
        OptionSeries series = EsQuoteApi.getOptionSeriesBySeriesNo(seriesNo);
        return new double[]{targetData.getLastPrice(), strike, month.charAt(flag) == 'C' ? 1 : -1,
                series == null ? 0 : series.getExpiryDays()};
    }

    /**
     * 期权内在价值：看涨为 标的价-行权价，看跌为 行权价-标的价，不小于 0；非期权或无行情时为 NaN
     */
    private double intrinsicValue() {
        double[] base = optionBase();
        // cp = ±1 folds both option types into one formula. With underlying 6050 and strike 6000,
        // a call gives max(0, 50) = 50 and a put gives max(0, −50) = 0.
        return base == null ? Double.NaN : Math.max(0, base[2] * (base[0] - base[1]));
    }

    public String getIntrinsicValueString() {
        return price2String(intrinsicValue());
    }

    /**
     * 时间价值：期权价格减内在价值
     */
    public String getTimeValueString() {
        double intrinsic = intrinsicValue();
        // For example, a last price of 120 with an intrinsic value of 50 gives 70. The result goes
        // negative if the option trades below its intrinsic value.
        if (Double.isNaN(intrinsic) || v(snap.lastPrice) == 0) {
            return EMPTY;
        }
        return price2String(v(snap.lastPrice) - intrinsic);
    }

    /**
     * 按 Black 模型（无风险利率取 0）由标的价、行权价、隐含波动率与剩余天数计算
     * {理论价, Delta, Gamma, Vega（波动率每 1%）, Theta（每日）, Rho（利率每 1%）}；不能计算时为 null
     */
    private double[] greeks() {
        double[] base = optionBase();
        double sigma = snap.impliedVolatility;
        // Requires a positive underlying price, positive days and positive volatility; otherwise
        // the log, the square root or the division by sd would fail.
        if (base == null || base[0] <= 0 || base[3] <= 0 || sigma <= 0) {
            return null;
        }
        double f = base[0], k = base[1], cp = base[2], t = base[3] / 365;
        double sd = sigma * Math.sqrt(t);
        // Worked case: f = k = 100, sigma 0.2 and 365 days give t = 1, sd = 0.2, d1 = 0.1 and d2 =
        // −0.1.
        double d1 = (Math.log(f / k) + sd * sd / 2) / sd, d2 = d1 - sd;
        // cp flips the signs, so one expression gives the call price and also the put price (cp =
        // −1). In the case above, the call is 100 · (0.5398 − 0.4602) ≈ 7.97 and delta ≈ 0.5398.
        double price = cp * (f * cdf(cp * d1) - k * cdf(cp * d2));
        return new double[]{price, cp * cdf(cp * d1), pdf(d1) / (f * sd), f * pdf(d1) * Math.sqrt(t) / 100,
                -f * pdf(d1) * sigma / (2 * Math.sqrt(t)) / 365, -t * price / 100};
    }

    private static double pdf(double x) {
        return Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
    }

    /**
     * 标准正态分布函数（多项式近似，误差小于 1e-7）
     */
    private static double cdf(double x) {
        // Evaluates the tail for |x| and mirrors it: y is the estimated probability beyond |x|, so
        // x ≥ 0 returns 1 − y and negative x returns y.
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double y = pdf(x) * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - y : y;
    }

    /**
     * Picks one entry of the greeks array and prints it to 4 decimals. Each call recomputes the
     * whole array, including the underlying lookup.
     */
    private String greekString(int index) {
        double[] greeks = greeks();
        return greeks == null ? EMPTY : String.format(Locale.getDefault(), "%.4f", greeks[index]);
    }

    public String getOreticalPriceString() {
        double[] greeks = greeks();
        // The theoretical price uses the commodity's price format, not 4 decimals.
        return greeks == null ? EMPTY : price2String(greeks[0]);
    }

    public String getVolatilityString() {
        if (!isValid() || snap.impliedVolatility == 0) {
            return EMPTY;
        }
        // For example, 0.2 prints as "20.00%". A value of 0 prints "--".
        return String.format(Locale.getDefault(), "%.2f%%", snap.impliedVolatility * 100);
    }

    public String getDeltaString() {
        return greekString(1);
    }

    /**
     * Gamma 数值很小，按 4 位有效数字显示
     */
    public String getGammaString() {
        double[] greeks = greeks();
        // For example, 0.0019947 becomes 0.001995. new BigDecimal(double) starts from the exact
        // binary value before rounding.
        return greeks == null ? EMPTY : new BigDecimal(greeks[2]).round(new MathContext(4)).toPlainString();
    }

    public String getVegaString() {
        return greekString(3);
    }

    public String getThetaString() {
        return greekString(4);
    }

    public String getRhoString() {
        return greekString(5);
    }
}
