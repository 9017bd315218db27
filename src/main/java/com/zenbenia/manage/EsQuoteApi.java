/*
 * Wraps the quote server and the price-monitor server held by EsBaseApi in static calls. Most of
 * them fetch the server, return a fallback such as null, an empty list, false or -100 when it is
 * absent, and otherwise delegate. Around that delegation the class formats prices and 17-digit
 * timestamps, converts arbitrage codes between the "SPD|" form and the exchange form, and, in the
 * lookup methods, hides any code for which AppDataStore's containsLookup is true. The minute-data
 * methods take per-trade-date bar lists from the server, reverse each day, and walk the
 * commodity's time buckets, inserting zero-volume copies of the previous bar wherever a bucket has
 * no bar and keeping a running volume-weighted average. getDetailDataT and getMinDataT first
 * derive the current trade date from the snapshot timestamp and the trading buckets, and return an
 * empty list when the data belongs to an earlier date.
 */
package com.zenbenia.manage;

import android.text.TextUtils;
import android.util.SparseArray;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.EsMinDataParams;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.FundsBetData;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.PlateContent;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.quote.TriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrder;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;
import com.zenbenia.data.component.server.EsMonitorApiServer;
import com.zenbenia.data.component.server.EsQuoteApiServer;
import com.zenbenia.data.util.EsLog;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Every member is static and the class keeps no state of its own. The three char constants are the
 * PlateContent attribute values that getContractByPlate and getCommodityByPlate switch on.
 */
public class EsQuoteApi {

    private static final String logTag = "EsQuoteApi";
    private static final char contAttrC = 'C';  // 商品标记
    private static final char contAttrR = 'R';  // 真合约标记
    private static final char contAttrV = 'V';  // 别名合约标记

    /**
     * Returns a two-element array of leg contract codes. Both elements stay null when the contract
     * is not an arbitrage contract. Each leg joins a target commodity number with trailing
     * segments of the arbitrage code, so the contract must be non-null, its commodity must have
     * targetCommodity1, and the code must have at least two '|' segments.
     */
    public static String[] getArbitrageContractNos(Contract contract) {
        String[] contractNos = new String[2];

        if (contract.isArbitrageContract()) {
            String contractNo = contract.getContractNo();
            String[] segments = contractNo.split("\\|");
            int len = segments.length;
            Commodity targetCommodity1 = contract.getCommodity().getTargetCommodity1();
            Commodity targetCommodity2 = contract.getCommodity().getTargetCommodity2();

            // Without a second target commodity, both legs use commodity 1 with the last two
            // segments, e.g. target "A|F|C" and code ending "|2401|2405" give "A|F|C|2401" and
            // "A|F|C|2405". With two targets, each leg pairs its own commodity with the same last
            // segment.
            if (targetCommodity2 == null) {
                // 近远合约
                contractNos[0] = String.format("%s|%s", targetCommodity1.getCommodityNo(), segments[len - 2]);
                contractNos[1] = String.format("%s|%s", targetCommodity1.getCommodityNo(), segments[len - 1]);
            } else {
                // 跨商品套利
                contractNos[0] = String.format("%s|%s", targetCommodity1.getCommodityNo(), segments[len - 1]);
                contractNos[1] = String.format("%s|%s", targetCommodity2.getCommodityNo(), segments[len - 1]);
            }
        }

        return contractNos;
    }


    /**
     * 取合约代码的前三段（商品代码）
     */
    private static String getCommodityKey(String contractNo) {
        // Example: "A|F|B|2405" gives "A|F|B". A code with fewer than three segments gives null,
        // as does a null code.
        if (contractNo == null) {
            return null;
        }
        String[] segments = contractNo.split("\\|");
        if (segments.length < 3) {
            return null;
        }
        return segments[0] + "|" + segments[1] + "|" + segments[2];
    }

    /**
     * Cloud status is decided only by whether the quote server resolves the code to a
     * CloudArbitrageContract. An empty or null code, or a missing server, gives false.
     */
    private static boolean isCloudContract(String contractNo) {
        if (TextUtils.isEmpty(contractNo)) {
            return false;
        }
        CloudArbitrageContract cloudContract = getCloudArbitrageContract(contractNo);
        if (cloudContract != null) {
            return true;
        }
        return false;
    }

    /**
     * When there is no quote server the result is Double.MAX_VALUE rather than an exception, so
     * callers must treat that value as "not computed".
     */
    public static double calculateCloudArbitrageFormula(String formula, double[] values) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.calculateCloudArbitrageFormula(formula, values);
        }
        return Double.MAX_VALUE;
    }

    private static CloudArbitrageContract getCloudArbitrageContract(String cloudContractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.getCloudArbitrageContract(cloudContractNo);
        }
        return null;
    }

    /**
     * Only codes under the "ESFI|F|FUNDS" prefix are handled, and contractNo must be non-null for
     * startsWith. The contract comes from getContract and may be null. Null is returned whenever
     * FundsBetData.setContractData reports failure.
     */
    public static FundsBetData getFundsBetData(String contractNo) {
        if (!contractNo.startsWith("ESFI|F|FUNDS")) {
            return null;
        }

        Contract contract = getContract(contractNo);
        FundsBetData bet = new FundsBetData();
        if (!bet.setContractData(contract)) {
            return null;
        }

        return bet;
    }

    /**
     * substring(15, 18) takes the three characters starting two places after the "|" that follows
     * "ESFI|F|FUNDS", and parseInt requires them to be digits. Example: "ESFI|F|FUNDS|00150" gives
     * "150", which is above 99, and the code ends in "0", so it is kept.
     */
    public static List<String> getAllCommodityFundsContract() {
        List<String> fundContractList = new ArrayList<>();

        List<Contract> allFundContracts = EsDataApi.getContractOfCommodity("ESFI|F|FUNDS");
        for (Contract c : allFundContracts) {
            String contractNo = c.getContractNo();
            int fundCodeNumber = Integer.parseInt(contractNo.substring(15, 18));

            if (fundCodeNumber > 99 && !contractNo.endsWith("1")) {
                fundContractList.add(contractNo);
            }
        }

        return fundContractList;
    }

    /**
     * Uses the same three-digit test as getAllCommodityFundsContract but keeps only codes ending
     * in "1". Among codes whose number is above 99 the two methods therefore split the set between
     * them.
     */
    public static List<String> getAllMainFundsContract() {
        List<String> fundContractList = new ArrayList<>();

        List<Contract> allFundContracts = EsDataApi.getContractOfCommodity("ESFI|F|FUNDS");
        for (Contract c : allFundContracts) {
            String contractNo = c.getContractNo();
            int fundCodeNumber = Integer.parseInt(contractNo.substring(15, 18));

            if (fundCodeNumber > 99 && contractNo.endsWith("1")) {
                fundContractList.add(contractNo);
            }
        }

        return fundContractList;
    }

    /**
     * No number is parsed here. A code is kept when it does not start with "ESFI|F|FUNDS|00" and
     * does not end in "1", so "ESFI|F|FUNDS|00150" is excluded even though
     * getAllCommodityFundsContract keeps it.
     */
    public static List<String> getAllPlateFundsContract() {
        List<String> fundContractList = new ArrayList<>();

        List<Contract> allFundContracts = EsDataApi.getContractOfCommodity("ESFI|F|FUNDS");
        for (Contract c : allFundContracts) {
            String contractNo = c.getContractNo();

            if (!contractNo.startsWith("ESFI|F|FUNDS|00")
                        && !contractNo.endsWith("1")) {
                fundContractList.add(contractNo);
            }
        }

        return fundContractList;
    }

    public static Contract getStarContractByCloudContractNo(String contractNo) {

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.getStarContractByCloudContractNo(contractNo);
        }
        return null;
    }

    /**
     * A null user or password, or an empty user, returns -1 before the server is looked up. An
     * empty password is passed through. A missing server gives -100; otherwise the server's own
     * result is returned.
     */
    public static int quoteLogin(String userNo, String password) {
        if (userNo == null || password == null) {
            return -1;
        }
        if (userNo.isEmpty()) {
            return -1;
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.quoteLogin(userNo, password);
        }
        return -100;
    }

    /**
     * quoteLogout, quoteLoginInfo and isQuoteLogin only delegate, falling back to -100, null and
     * false respectively when there is no quote server.
     */
    public static int quoteLogout() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.quoteLogout();
        }
        return -100;
    }

    public static QuoteLoginInfo quoteLoginInfo() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.quoteLoginInfo();
        }
        return null;
    }

    public static boolean isQuoteLogin() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.isQuoteLogin();
        }
        return false;
    }

    /**
     * The keyword goes to the server with a fixed second argument of 200; the result is the
     * server's return code, or -100 without a server.
     */
    public static int searchContract(String keyword) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.searchContract(keyword, 200);
        }
        return -100;
    }

    /**
     * Passes the codeTableModel field of the EsBaseApi singleton, the same value exchangeQuote
     * uses when switching address.
     */
    public static int startUpQuote() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.startUpQuote(EsBaseApi.getInstance().codeTableModel);
        }
        return -100;
    }

    /**
     * Codes the server resolves as cloud arbitrage contracts go to subCloudQuote and all others go
     * to subQuote. unSubQuote makes the same test, so a code is unsubscribed through the same path
     * it was subscribed on. Each call costs one extra server lookup through isCloudContract.
     */
    public static int subQuote(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {

            if (isCloudContract(contractNo)) {
                return service.subCloudQuote(contractNo);
            }

            return service.subQuote(contractNo);
        }
        return -100;
    }

    public static int unSubQuote(String contractNo) {

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {

            if (isCloudContract(contractNo)) {
                return service.unSubCloudQuote(contractNo);
            }

            return service.unSubQuote(contractNo);
        }
        return -100;
    }

    public static int unSubAllQuote() {

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.unSubAllQuote();
        }
        return -100;
    }

    /**
     * The result has two rows: row 0 holds the 'B' side and row 1 the 'S' side, each requested
     * with a count argument of 10. A row is whatever the server returns for that side. The whole
     * result is null for a null contract or a missing server.
     */
    public static QuoteField[][] getQuoteField(Contract contract) {
        if (contract == null) {
            return null;
        }
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();

        if (service != null) {

            String contractNo = contract.getContractNo();

            return new QuoteField[][]{
                    service.getQuoteField(contractNo, 'B', 10),
                    service.getQuoteField(contractNo, 'S', 10)
            };
        }
        return null;
    }

    /**
     * Same as the three-argument form with showDeno false, so fractional prices print without
     * "/denominator".
     */
    public static String formatPrice(Commodity commodity, double price) {
        return formatPrice(commodity, price, false);
    }

    /**
     * A null commodity gives String.valueOf(price) with no formatting. Otherwise the sign is
     * written first and all later steps work on the absolute value. A denominator of 1 selects
     * decimal output; any other value selects whole+numerator output.
     */
    public static String formatPrice(Commodity commodity, double price, boolean showDeno) {
        if (commodity == null) {
            return String.valueOf(price);
        }

        StringBuilder builder = new StringBuilder();
        if (price < 0.0) {
            builder.append("-");
        }

        double absPrice = Math.abs(price);
        int priceDeno = commodity.getPriceDeno();

        if (priceDeno == 1) {
            // 小数显示，精度最多 8 位
            short pricePrec = commodity.getPricePrec();
            if (pricePrec > 8) {
                pricePrec = 8;
            }
            // Precision 0 prints the rounded whole number, e.g. -3.6 gives "-4".
            if (pricePrec == 0) {
                return builder.append(Math.round(absPrice)).toString();
            }

            // The fractional part is scaled to an integer of pricePrec digits and zero-padded.
            // Example: 3.14159 with precision 3 gives 141.59, which rounds to 142, so the output
            // is "3.142".
            double decimal = absPrice % 1.0 * Math.pow(10.0, pricePrec);
            String decimalString = String.format("%0" + pricePrec + "d", Math.round(decimal));
            // Rounding can carry into one more digit than the precision. Example: 2.9996 with
            // precision 3 scales to 999.6, which rounds to 1000 (four characters), so the else
            // branch adds 1 to the whole part and prints "3.000".
            if (decimalString.length() == pricePrec) {
                builder.append((int) absPrice);
                builder.append(".");
                builder.append(decimalString);
            } else {
                // 小数部分四舍五入后进位
                builder.append((int) absPrice + 1);
                builder.append(".");
                builder.append(String.format("%0" + pricePrec + "d", 0));
            }
        } else {
            // 分数显示
            builder.append((int) absPrice);
            builder.append("+");
            builder.append(Math.round(absPrice % 1.0 * priceDeno));
            if (showDeno) {
                builder.append("/");
                builder.append(priceDeno);
            }
        }

        return builder.toString();
    }

    /**
     * Input shorter than 17 characters is parsed as a long and left-padded with zeros. Non-numeric
     * input is logged and yields "". Input of 17 or more characters is sliced as is, as
     * yyyyMMddHHmmss followed by three further digits, so it must be at least 14 characters long
     * after padding.
     */
    public static String formatTime(String time, int seconds) {
        // 补齐为17位时间戳，如 20180202084559333
        if (time.length() < 17) {

            try {
                // A time-only value is padded into the date fields. Example: 84559333 becomes
                // 00000000084559333, so code 21 gives "08:45:59" while the year reads "0000".
                long longTime = Long.parseLong(time);
                time = String.format(Locale.getDefault(), "%017d", longTime);
            } catch (NumberFormatException e) {
                EsLog.e(logTag, "formatTime error", e);
                return "";
            }
        }

        String year = time.substring(0, 4);  // 四位年
        String monthOfYear = time.substring(4, 6);
        String dayOfMonth = time.substring(6, 8);
        String hourOfDay = time.substring(8, 10);
        String minute = time.substring(10, 12);
        String second = time.substring(12, 14);

        String shortYear = time.substring(2, 4); // 两位年

        // The seconds argument picks the output. Codes 0 to 5 return a single field, 10, 11, 20,
        // 21, 23, 24 and 25 return fixed combinations, 22 returns yy/MM/dd, and any other code
        // returns "".
        switch (seconds) {
            case 0:
                return year;
            case 1:
                return monthOfYear;
            case 2:
                return dayOfMonth;
            case 3:
                return hourOfDay;
            case 4:
                return minute;
            case 5:
                return second;
            case 10:
                return hourOfDay + ":" + minute;
            case 11:
                return  minute + ":" + second;
            case 22:
                // A day field of "00" drops the day, e.g. 20180200000000000 gives "18/02" instead
                // of "18/02/00".
                if ("00".equals(dayOfMonth)) {
                    return shortYear + "/" + monthOfYear;
                }
                return shortYear + "/" + monthOfYear + "/" + dayOfMonth;
            case 23:
                return monthOfYear + "/" + dayOfMonth;
            case 24:
                return shortYear + "/" + monthOfYear;
            case 20:
                return shortYear + monthOfYear + dayOfMonth;
            case 21:
                return hourOfDay + ":" + minute + ":" + second;
            case 25:
                return monthOfYear + "/" + dayOfMonth + " " + hourOfDay + ":" + minute;
            default:
                return "";
        }
    }

    /**
     * Subscribes the three periods 'D', 'M' and 'T' one after another through the cloud or the
     * normal path, chosen by isCloudContract. The individual results are ignored and 0 is returned
     * whenever a server exists. unSubHisQuote mirrors this for unsubscription.
     */
    public static int subHisQuote(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            if (isCloudContract(contractNo)) {
                service.subCloudHisQuote(contractNo, 'D');
                service.subCloudHisQuote(contractNo, 'M');
                service.subCloudHisQuote(contractNo, 'T');
            } else {
                service.subHisQuote(contractNo, 'D');
                service.subHisQuote(contractNo, 'M');
                service.subHisQuote(contractNo, 'T');
            }

            return 0;
        }

        return -100;
    }

    public static int unSubHisQuote(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {

            if (isCloudContract(contractNo)) {
                service.unSubCloudHisQuote(contractNo, 'D');
                service.unSubCloudHisQuote(contractNo, 'M');
                service.unSubCloudHisQuote(contractNo, 'T');
            } else {
                service.unSubHisQuote(contractNo, 'D');
                service.unSubHisQuote(contractNo, 'M');
                service.unSubHisQuote(contractNo, 'T');
            }

            return 0;
        }

        return -100;
    }

    /**
     * A null contract gives null, but a missing server gives an empty list. The cloud branch is
     * chosen by the contract's own isCloudArbitrageContract flag, not by a server lookup. Only the
     * normal call receives the extra fixed 0 before civilTime.
     */
    public static List<HisQuoteData> getKLineData(Contract contract, int size, char period, int policy, long civilTime) {

        if (contract == null) {
            return null;
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        if (contract.isCloudArbitrageContract()) {
            return service.getCloudArbitrageKLineData(contract.getContractNo(), size, period, policy, civilTime);
        }
        return service.getKLineData(contract.getContractNo(), size, period, policy, 0, civilTime);
    }

    /**
     * Delegates with the contract code; both a null contract and a missing server give false.
     */
    public static boolean hasMoreKLineData(Contract contract, char dayM) {
        if (contract == null) {
            return false;
        }
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.hasMoreKLineData(contract.getContractNo(), dayM);
        }
        return false;
    }

    /**
     * Never returns null: a null contract, a missing server or a null server result all produce a
     * new empty list.
     */
    public static List<HisDetailData> getDetailData(Contract contract, int size, long civilTime) {
        if (contract == null) {
            return new ArrayList<>();
        }
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        List<HisDetailData> detailDataList;
        if (contract.isCloudArbitrageContract()) {
            detailDataList = service.getCloudArbitrageDetailData(contract.getContractNo(), size, civilTime);
        } else {
            detailDataList = service.getDetailData(contract.getContractNo(), size, civilTime);
        }

        return (detailDataList == null) ? new ArrayList<>() : detailDataList;
    }

    /**
     * 获取当前行情的快照数据
     *
     * @param contract 合约
     * @return 合约快照数据
     */
    public static QuoteBetDataSnap getBetData(Contract contract) {
        if (contract == null) {
            return null;
        }

        EsQuoteApiServer server = EsBaseApi.getInstance().getQuoteApiServer();

        if (server == null) {
            return null;
        }

        return server.getBetData(contract.getContractNo());
    }

    /**
     * 获取属于当前交易日的逐笔成交数据
     *
     * @param contract 合约
     * @return 逐笔成交数据，不属于当前交易日时返回空列表
     */
    public static List<HisDetailData> getDetailDataT(Contract contract, int sortOrder) {
        List<HisDetailData> detailData = new ArrayList<>();

        if (contract == null) {
            return detailData;
        }

        EsQuoteApiServer server = EsBaseApi.getInstance().getQuoteApiServer();

        if (server == null) {
            return detailData;
        }

        detailData = server.getDetailData(contract.getContractNo(), sortOrder, 0);
        if (detailData == null || detailData.size() == 0) {
            return detailData = new ArrayList<>();
        }

        // 校验当前交易日和逐笔成交数据时间戳是否匹配
        QuoteBetDataSnap snap = server.getBetData(contract.getContractNo());
        if (snap == null) {
            return new ArrayList<>();
        }

        BigInteger timestamp = snap.getTimestamp();
        if (timestamp == null) {
            return new ArrayList<>();
        }

        long snapTimestamp = timestamp.longValue();

        if (snapTimestamp == 0) {
            return new ArrayList<>();
        }

        // The snapshot timestamp has 17 digits, yyyyMMddHHmmss followed by three digits. Dividing
        // by 10^9 keeps yyyyMMdd, e.g. 20180202084559333 gives 20180202.
        long curTradeDate = snapTimestamp / 1000000000;

        // The bucket list is used without a null check, so the server must return a list, even if
        // empty.
        List<HisQuoteTimeBucket> bucketList =
                server.getBaseTimeBucketData(contract.getCommodity().getCommodityNo(), curTradeDate);

        if (bucketList.size() == 0) {
            return detailData = new ArrayList<>();
        }

        // Keeps the time of day with the last five digits zeroed, e.g. 20180202084559333 gives
        // 084559333, which becomes 84500000.
        long curTime = snapTimestamp % 1000000000 / 100000 * 100000;
        boolean isCurTimeMatchCurTradeDate = false;

        // Each bucket whose state is '3' spans from its own begin time to the next bucket's begin
        // time. A span with begin < end matches when curTime lies inside it. A span with begin >=
        // end crosses midnight and matches either from begin up to 240000000 or from 0 up to end.
        // On a match, a date flag of '0' on the relevant bucket adds one to the numeric date, e.g.
        // 20180202 becomes 20180203.
        for (int i = 1; i < bucketList.size(); ++i) {
            HisQuoteTimeBucket bucket = bucketList.get(i - 1);
            if (bucket == null || bucket.getTradeState() != '3') {
                continue;
            }
            HisQuoteTimeBucket nextBucket = bucketList.get(i);
            long bgTime = bucket.getBeginTime();
            long endTime = nextBucket.getBeginTime();
            if (bgTime < endTime) {
                if (curTime >= bgTime && curTime <= endTime) {
                    if (nextBucket.getDateFlag() == '0') {
                        ++curTradeDate;
                    }
                    isCurTimeMatchCurTradeDate = true;
                    break;
                }
            } else {    // bgTime >= endTime
                if (curTime >= bgTime && curTime <= 240000000) {
                    if (bucket.getDateFlag() == '0') {
                        ++curTradeDate;
                    }
                    isCurTimeMatchCurTradeDate = true;
                    break;
                } else if (curTradeDate >= 0 && curTime <= endTime) {
                    if (nextBucket.getDateFlag() == '0') {
                        ++curTradeDate;
                    }
                    isCurTimeMatchCurTradeDate = true;
                    break;
                }
            }
        }

        // When no trading span contains curTime and the snapshot reports a null or zero total
        // quantity, the date is also advanced by one.
        if (!isCurTimeMatchCurTradeDate) {
            BigInteger totalQty = snap.getTotalQty();
            if (totalQty == null || totalQty.longValue() == 0) {
                ++curTradeDate;
            }
        }

        // Only the first record is checked; the list is treated as newest first. Its yyyyMMdd trade
        // date is compared with the snapshot's.
        HisDetailData newestData = detailData.get(0);
        if (newestData == null || newestData.tradeDate < curTradeDate) {
            return detailData = new ArrayList<>();
        }

        return detailData;
    }

    /**
     * The contract must be non-null. Permission holds when checkChargeCommodity is false, or, for
     * charged commodities, when a snapshot with a non-null timestamp exists. A missing server
     * gives false.
     */
    public static boolean hasContractPermission(Contract contract) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            QuoteBetDataSnap betData = service.getBetData(contract.getContractNo());

            return !service.checkChargeCommodity(contract)
                    || !(betData == null || betData.getTimestamp() == null);
        }
        return false;
    }

    public static boolean hasExchangePermission(String exchangeNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.hasExchangePermission(exchangeNo);
        }
        return false;
    }

    public static int startUpHisQuote() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.startUpHisQuote();
        }
        return -100;
    }

    /**
     * When EsDataApi reports a cloud arbitrage for the code, tradeDate is ignored and the cloud
     * buckets for that code are returned. A missing server gives an empty list.
     */
    public static List<HisQuoteTimeBucket> getBaseTimeBucketData(String commodityNo, long tradeDate) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        List<HisQuoteTimeBucket> bucketDatas = new ArrayList<>();
        if (service != null) {
            if (EsDataApi.isCloudArbitrageExist(commodityNo)) {
                return service.getCloudBaseTimeBucketData(commodityNo);
            }
            return service.getBaseTimeBucketData(commodityNo, tradeDate);
        }
        return bucketDatas;
    }

    public static List<HisQuoteTimeBucket> getCloudArbitrageBaseTimeBucketData(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.getCloudBaseTimeBucketData(contractNo);
        }
        return new ArrayList<>();
    }

    /**
     * Same routing as getBaseTimeBucketData, but for the calendar bucket lists used by the
     * minute-data fill-up.
     */
    public static List<HisQuoteTimeBucket> getCalTimeBucketData(String commodityNo, long tradeDate) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        List<HisQuoteTimeBucket> bucketDatas = new ArrayList<>();
        if (service != null) {
            if (EsDataApi.isCloudArbitrageExist(commodityNo)) {
                return service.getCloudArbitrageCalTimeBucketData(commodityNo);
            }
            return service.getCalTimeBucketData(commodityNo, tradeDate);
        }
        return bucketDatas;
    }

    public static List<HisQuoteTimeBucket> getCloudArbitrageCalTimeBucketData(String cloudContractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.getCloudArbitrageCalTimeBucketData(cloudContractNo);
        }
        return new ArrayList<>();
    }

    /**
     * Returns null only for a null code, and an empty list when there is no server or no data.
     * With isFillUpData false the server list is returned untouched. Otherwise the result has one
     * bar per calendar bucket up to the last real bar.
     */
    public static List<HisQuoteData> getHisData(String contractNo,
                                                long tradeDate,
                                                boolean isFillUpData) {

        String commodityNo = null;

        if (contractNo == null) {
            return null;
        }

        EsQuoteApiServer server = EsBaseApi.getInstance().getQuoteApiServer();
        boolean isCloudArbitrage = EsDataApi.isCloudArbitrageExist(contractNo);
        if (server == null) {
            return new ArrayList<>();
        }

        List<HisQuoteData> hisQuoteDataList = (isCloudArbitrage)
                ? server.getCloudArbitrageHisMinData(contractNo, tradeDate)
                : server.getHisMinData(contractNo, tradeDate);

        if (hisQuoteDataList == null || hisQuoteDataList.size() == 0) {
            return new ArrayList<>();
        }

        if (!isFillUpData) {
            return hisQuoteDataList;
        }

        // Builds the commodity key the same way as getCommodityKey. It stays null for codes with
        // fewer than three segments, and in that case the calendar lookup receives null.
        if (contractNo != null) {
            String[] segments = contractNo.split("\\|");
            if (segments.length >= 3) {
                commodityNo = segments[0] + "|" + segments[1] + "|" + segments[2];
            }
        }

        // 提取所有时间桶
        List<HisQuoteTimeBucket> lstTimeBucket =
                (isCloudArbitrage)
                        ? getCloudArbitrageCalTimeBucketData(contractNo)
                        : getCalTimeBucketData(commodityNo, tradeDate);

        if (lstTimeBucket == null || lstTimeBucket.size() == 0) {
            return hisQuoteDataList;
        }

        // The loop pairs buckets with bars by comparing each bucket's end time with the current
        // bar's getTime(). A match consumes the bar; a mismatch adds a filler. The invariant is
        // exactly one add per bucket, which keeps lstResultData.size() equal to
        // iIndexTimeBucketData so that add(index, ...) never throws.
        int iSizeTimeBucket = lstTimeBucket.size();
        // The seed is a blank bar. Buckets before the first real bar therefore receive blank
        // clones that are not restamped, because bReplicate is still false.
        HisQuoteData preKlineEntity = new HisQuoteData();

        int iSizeHistoryData = hisQuoteDataList.size();
        int iIndexHistoryData = 0;
        HisQuoteData curKlineEntityHistory = hisQuoteDataList.get(iIndexHistoryData);
        boolean bReplicate = false;
        boolean bTrading = false;
        List<HisQuoteData> lstResultData = new ArrayList<>(iSizeTimeBucket);

        // 成交额与成交量的累计值，用于计算均价
        double totalAmount = 0;
        double totalVolume = 0;

        for (int iIndexTimeBucketData = 0; iIndexTimeBucketData < iSizeTimeBucket; iIndexTimeBucketData++) {

            HisQuoteTimeBucket curTimeBucket = lstTimeBucket.get(iIndexTimeBucketData);
            long timeEntity = curTimeBucket.getEndTime();
            char timeBucketState = curTimeBucket.getTradeState();

            if (timeEntity == curKlineEntityHistory.getTime()) {

                double historyVolume = curKlineEntityHistory.getVolume().doubleValue();

                if (historyVolume != 0) {
                    totalAmount += curKlineEntityHistory.getClosePrice() * historyVolume;
                    totalVolume += historyVolume;
                }

                // Running volume-weighted average. Example: closes 10 and 12, each with volume 2,
                // give (20 + 24) / 4 = 11. Until a bar with volume appears, both totals are 0 and
                // the double division yields NaN.
                curKlineEntityHistory.setAvgPrice(totalAmount / totalVolume);
                curKlineEntityHistory.setValidity(true);
                curKlineEntityHistory.setPreKlineEntity(preKlineEntity);

                bTrading = (timeBucketState == '\0') || (timeBucketState == '3');

                ++iIndexHistoryData;

                // When the last real bar is consumed, it is placed at this bucket's index and the
                // loop ends. Buckets after it get no fillers, so the result can be shorter than
                // the bucket list.
                if (iIndexHistoryData >= iSizeHistoryData) {
                    // 已经遍历完历史数据
                    lstResultData.add(iIndexTimeBucketData, curKlineEntityHistory);
                    break;
                }

                HisQuoteData nextKlineEntity = hisQuoteDataList.get(iIndexHistoryData);
                preKlineEntity = curKlineEntityHistory;
                curKlineEntityHistory = nextKlineEntity;

                bReplicate = true;

            } else {

                if (bTrading && timeBucketState != '\0' && timeBucketState != '3') {
                    bTrading = false;
                }

                // 复制前一根数据填充当前时间桶
                HisQuoteData curEntity = preKlineEntity.clone();

                if (bReplicate) {

                    long tradeDate2;

                    // While trading, the date comes from the first eight characters of the cloned
                    // bar's stamp. If the clone's time is later than this bucket's end, the bucket
                    // lies past midnight and the date moves one calendar day without skipping
                    // weekends. Outside trading, a date flag of '0' moves tradeDate to the
                    // previous weekday and '2' to the next weekday.
                    if (bTrading) {
                        String realDateTimeStamp = curEntity.getDateTimeStamp().substring(0, 8);
                        if (!TextUtils.isEmpty(realDateTimeStamp)) {
                            tradeDate2 = Long.parseLong(realDateTimeStamp);

                            if (curEntity.getTime() > timeEntity) {
                                tradeDate2 = offsetTradeDateBy(tradeDate2, 1, false);
                            }
                        } else {
                            tradeDate2 = tradeDate;
                        }
                    } else if (curTimeBucket.getDateFlag() == '0') {
                        tradeDate2 = offsetTradeDateBy(tradeDate, -1, true);
                    } else if (curTimeBucket.getDateFlag() == '2') {
                        tradeDate2 = offsetTradeDateBy(tradeDate, 1, true);
                    } else {
                        tradeDate2 = tradeDate;
                    }

                    // The new stamp is the eight-digit date followed by the zero-padded nine-digit
                    // end time, e.g. 20180202 and 84500000 give 20180202084500000.
                    String strTime = String.format(Locale.getDefault(), "%09d", timeEntity);

                    curEntity.setDateTimeStamp(new BigInteger(tradeDate2 + strTime));
                    curEntity.setVolume(BigInteger.ZERO);
                    curEntity.setValidity(bReplicate);
                    curEntity.setPreKlineEntity(preKlineEntity);
                }

                preKlineEntity = curEntity;
            }

            // On a match preKlineEntity already points at the matched bar, and on a miss at the
            // new filler, so one line adds the right bar in both cases.
            lstResultData.add(iIndexTimeBucketData, preKlineEntity);
        }

        EsLog.d("EsQuoteApi",
                "getHisData trade date = "
                        + tradeDate
                        + " bucket size = " + iSizeTimeBucket
                        + " list size = " + iSizeHistoryData
                        + ", ret size = " + lstResultData.size());
        return lstResultData;
    }

    /**
     * Appends into the caller's lists and always returns 0. The trade dates come from a separate
     * call that always uses service.getMinData, even for cloud arbitrage contracts.
     */
    public static int getMinData(Contract contract, int size, long civilTime, boolean isFillUpData, List<String> dataList, List<HisQuoteData> quoteDataList) {

        List<HisQuoteData> data = getMinData(contract, size, civilTime, isFillUpData);
        quoteDataList.addAll(data);

        List<String> tradeDateList = getMinDataTradeDates(contract, size);
        dataList.addAll(tradeDateList);
        return 0;
    }

    /**
     * Each non-empty day contributes the trade date of its first bar as a string; null or empty
     * days are skipped. Missing days are padded with "0" at the front, e.g. size 3 with two dates
     * gives ["0", d1, d2]. A longer list is not trimmed.
     */
    private static List<String> getMinDataTradeDates(Contract contract, int size) {
        if (contract == null) {
            return new ArrayList<>();
        }
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        SparseArray<List<HisQuoteData>> data = service.getMinData(contract.getContractNo(), size);

        if (data == null || data.size() == 0) {
            return new ArrayList<>();
        }
        List<String> tradeDatesString = new ArrayList<>();
        int datasSize = data.size();
        for (int i = 0; i < datasSize; i++) {

            List<HisQuoteData> hisQuoteDataList = data.valueAt(i);
            if (hisQuoteDataList == null || hisQuoteDataList.size() <= 0) {
                continue;
            }
            HisQuoteData tempData = hisQuoteDataList.get(0);
            if (tempData == null) {
                continue;
            }

            long tradeDate = tempData.getTradeDate();
            tradeDatesString.add(String.valueOf(tradeDate));
        }

        while (tradeDatesString.size() < size) {
            tradeDatesString.add(0, "0"); // 天数不足时在前面填充 0
        }
        return tradeDatesString;
    }

    /**
     * priceType -1 leads getReferencePrice to no K-line match, since it is neither 1, 2 nor 3, so
     * leading fillers fall back to the snapshot's previous settlement price.
     */
    public static List<HisQuoteData> getMinData(Contract contract, int size, long civilTime, boolean isFillUpData) {
        return getMinData(contract, size, civilTime, isFillUpData, -1);
    }

    /**
     * Returns an empty list for a null contract, a missing server or no data. With fill-up, days
     * are reconciled to the requested count, each day is merged with its buckets, and the result
     * starts at the first bar at or after civilTime.
     */
    public static List<HisQuoteData> getMinData(Contract contract, int size, long civilTime, boolean isFillUpData, int priceType) {

        if (contract == null) {
            return new ArrayList<>();
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        // The SparseArray is keyed by trade date. Android's keyAt walks keys in ascending order,
        // so index 0 is the oldest day.
        SparseArray<List<HisQuoteData>> data =
                (contract.isCloudArbitrageContract())
                ? service.getCloudArbitrageMinData(contract.getContractNo(), size)

                : service.getMinData(contract.getContractNo(), size);

        if (data == null || data.size() == 0) {
            return new ArrayList<>();
        }
        int responseSize = data.size();

        // Without fill-up, each day's server list is reversed in place and concatenated. No
        // civilTime trim is applied on this path.
        if (!isFillUpData) {
            List<HisQuoteData> quoteData = new ArrayList<>();
            for (int i = 0; i < responseSize; i++) {
                List<HisQuoteData> temp = data.valueAt(i);
                if (temp == null || temp.size() <= 0) {
                    continue;
                }
                Collections.reverse(temp);
                quoteData.addAll(temp);
            }
            return quoteData;
        }

        List<HisQuoteData> quoteData = new ArrayList<>();

        // 返回天数多于请求天数时跳过前面的天数，少于请求天数时在前面补齐空时间桶
        int restoreSize = size;

        int beginIndex = 0;
        // Example: size 3 with five days moves beginIndex to 2 and skips the two oldest days. Size
        // 5 with three days pads two synthetic days, first the weekday two before the oldest day
        // and then the weekday one before it, so the padding stays oldest first.
        while (responseSize != restoreSize) {

            long curDate = data.keyAt(beginIndex);

            int differ = responseSize - restoreSize;
            if (differ > 0) {
                beginIndex++;
                restoreSize++;
                continue;
            }

            if (differ < 0) {
                long preDate = offsetTradeDateBy(curDate, differ, true); // 往前补

                List<HisQuoteTimeBucket> lstPreDayBucketData;

                if (contract.isCloudArbitrageContract()) {
                    lstPreDayBucketData =
                            getCloudArbitrageCalTimeBucketData(contract.getContractNo());
                } else {
                    lstPreDayBucketData = getCalTimeBucketData(
                            contract.getCommodity().getCommodityNo(), preDate);
                }

                // If a padded day has no buckets, padding stops early and fewer days than
                // requested are returned.
                if (lstPreDayBucketData == null || lstPreDayBucketData.size() == 0) {
                    break;
                }

                // Padded bars carry a timestamp, zero volume and trade date preDate, with no
                // prices and validity left at its default. For cloud contracts every padded day
                // uses the same bucket list.
                for (HisQuoteTimeBucket bucket : lstPreDayBucketData) {

                    long time = bucket.getEndTime();

                    HisQuoteData desKlineEntity = new HisQuoteData();

                    long tempDate;
                    if (bucket.getDateFlag() == '0') {
                        tempDate = offsetTradeDateBy(preDate, -1, true);
                    } else if (bucket.getDateFlag() == '2') {
                        tempDate = offsetTradeDateBy(preDate, 1, true);
                    } else {
                        tempDate = preDate;
                    }

                    String strTime = String.format(Locale.getDefault(), "%09d", time);
                    String realDatetime = tempDate + strTime;
                    desKlineEntity.setDateTimeStamp(new BigInteger(realDatetime));
                    desKlineEntity.setVolume(BigInteger.ZERO);
                    desKlineEntity.setTradeDate(preDate);
                    quoteData.add(desKlineEntity);
                }

                restoreSize--;
            }
        }

        HisQuoteData preKlineEntity = null;
        boolean bReplicate = false;

        // preKlineEntity and bReplicate persist across days, so the first filler of a day copies
        // the previous day's last bar.
        for (int i = beginIndex; i < responseSize; i++) {

            long tradeDate = data.keyAt(i);
            List<HisQuoteData> historyData = data.valueAt(i);

            if (historyData == null) {
                historyData = new ArrayList<>();
            }

            List<HisQuoteTimeBucket> bucketData;
            if (contract.isCloudArbitrageContract()) {
                bucketData =
                        getCloudArbitrageCalTimeBucketData(contract.getContractNo());
            } else {
                bucketData = getCalTimeBucketData(
                        contract.getCommodity().getCommodityNo(), tradeDate);
            }
            if (bucketData == null || bucketData.size() == 0) {
                continue;
            }
            // The copy is reversed so the server's list is left untouched. Inserting fillers at
            // bucket indexes then keeps list position equal to bucket position.
            List<HisQuoteData> historyDataList = new ArrayList<>(historyData);
            Collections.reverse(historyDataList);
            int iSizeTimeBucket = bucketData.size();

            boolean bLastTradeDate = (i == responseSize - 1);

            // 成交额与成交量的累计值，用于计算均价
            double totalAmount = 0;
            double totalVolume = 0;
            boolean bTrading = false; // 当前阶段是否处于交易阶段

            for (int iIndexTimeBucketData = 0; iIndexTimeBucketData < iSizeTimeBucket; iIndexTimeBucketData++) {

                HisQuoteTimeBucket curTimeBucket = bucketData.get(iIndexTimeBucketData);
                long timeBucketBeginTime = curTimeBucket.getBeginTime();
                long timeBucketEndTime = curTimeBucket.getEndTime();
                char timeBucketState = curTimeBucket.getTradeState();

                // A bar whose time equals the bucket end is accepted as is. A bar strictly inside
                // the bucket is removed and the same bucket is checked again against the next bar.
                // A bar later than the bucket end stays, and a filler is inserted in front of it.
                if (iIndexTimeBucketData < historyDataList.size()) {
                    HisQuoteData curKlineEntityHistory = historyDataList.get(iIndexTimeBucketData);
                    long historyTime = curKlineEntityHistory.getTime();

                    if (timeBucketEndTime == historyTime) {

                        double historyVolume = curKlineEntityHistory.getVolume().doubleValue();

                        if (historyVolume != 0) {
                            totalAmount += curKlineEntityHistory.getClosePrice() * historyVolume;
                            totalVolume += historyVolume;
                        }

                        curKlineEntityHistory.setAvgPrice(totalAmount / totalVolume);
                        curKlineEntityHistory.setValidity(true);
                        curKlineEntityHistory.setPreKlineEntity(preKlineEntity);

                        bTrading = (timeBucketState == '\0') || (timeBucketState == '3');

                        preKlineEntity = curKlineEntityHistory;
                        bReplicate = true;
                        continue;
                    }

                    // 落在时间桶内部的数据不在分时轴上，移除
                    if (timeBucketEndTime > historyTime && historyTime > timeBucketBeginTime) {
                        historyDataList.remove(iIndexTimeBucketData);
                        iIndexTimeBucketData--;
                        continue;
                    }
                } else if (bLastTradeDate) {
                    // 最后交易日已经遍历完历史数据
                    break;
                }

                if (bTrading && timeBucketState != '\0' && timeBucketState != '3') {
                    bTrading = false;
                }

                HisQuoteData klineEntity;

                // Fillers before any real bar take the reference price as close, settle, high and
                // low. A reference price of 0 leaves the prices unset and bReplicate false, so
                // those bars are marked invalid.
                if (preKlineEntity == null) { // 没有历史数据，用参考价格填充
                    long tempDate;
                    if (curTimeBucket.getDateFlag() == '0') {
                        tempDate = offsetTradeDateBy(tradeDate, -1, true);
                    } else if (curTimeBucket.getDateFlag() == '2') {
                        tempDate = offsetTradeDateBy(tradeDate, 1, true);
                    } else {
                        tempDate = tradeDate;
                    }

                    String strTime = String.format(Locale.getDefault(), "%09d", timeBucketEndTime);
                    klineEntity = new HisQuoteData();
                    klineEntity.setDateTimeStamp(new BigInteger(tempDate + strTime));

                    double referencePrice = getReferencePrice(
                            service, contract, tradeDate, priceType);
                    if (referencePrice != 0) {
                        klineEntity.setClosePrice(referencePrice);
                        klineEntity.setSettlePrice(referencePrice);
                        klineEntity.setHighPrice(referencePrice);
                        klineEntity.setLowPrice(referencePrice);
                        bReplicate = true;
                    }
                } else {
                    // Later fillers clone the previous bar and are restamped with the same trading
                    // and date-flag rules used in getHisData.
                    klineEntity = preKlineEntity.clone();
                    long tempDate;
                    if (bTrading) {
                        String realDateTimeStamp = klineEntity.getDateTimeStamp()
                                .substring(0, 8);
                        if (!TextUtils.isEmpty(realDateTimeStamp)) {
                            tempDate = Long.parseLong(realDateTimeStamp);
                            if (klineEntity.getTime() > timeBucketEndTime) {
                                tempDate = offsetTradeDateBy(tempDate, 1, false);
                            }
                        } else {
                            tempDate = tradeDate;
                        }
                    } else if (curTimeBucket.getDateFlag() == '0') {
                        tempDate = offsetTradeDateBy(tradeDate, -1, true);
                    } else if (curTimeBucket.getDateFlag() == '2') {
                        tempDate = offsetTradeDateBy(tradeDate, 1, true);
                    } else {
                        tempDate = tradeDate;
                    }

                    String strTime = String.format(Locale.getDefault(), "%09d", timeBucketEndTime);
                    String realDatetime = tempDate + strTime;
                    klineEntity.setDateTimeStamp(new BigInteger(realDatetime));
                }

                // Every filler gets zero volume, the current bReplicate as validity, a link to the
                // previous bar and this day's trade date. Example: civilTime 0 keeps the whole
                // list, because every timestamp is at or above 0.
                klineEntity.setVolume(BigInteger.ZERO);
                klineEntity.setValidity(bReplicate);
                klineEntity.setPreKlineEntity(preKlineEntity);
                klineEntity.setTradeDate(tradeDate);
                historyDataList.add(iIndexTimeBucketData, klineEntity);
                preKlineEntity = klineEntity;
            }
            quoteData.addAll(historyDataList);
        }

        // findTimeIndex needs quoteData sorted by timestamp in ascending order. An empty list, or
        // no bar at or after civilTime, gives an empty result. subList returns a view backed by
        // quoteData.
        int beginTimeIndex = findTimeIndex(quoteData, civilTime, 0, quoteData.size() - 1);
        if (beginTimeIndex < 0) {
            return new ArrayList<>();
        }
        return quoteData.subList(beginTimeIndex, quoteData.size());
    }

    /**
     * Maps days to size, beginTimestamp to civilTime, isCal to isFillUpData and headFillType to
     * priceType.
     */
    public static List<HisQuoteData> getMinData(EsMinDataParams params) {
        return getMinData(params.getContract(), params.getDays(), params.getBeginTimestamp(),
                params.isCal(), params.getHeadFillType());
    }

    /**
     * 获取属于当前交易日并按时间桶补齐的分时数据
     *
     * @param contract 合约
     * @return 分时数据
     */
    public static List<HisQuoteData> getMinDataT(Contract contract) {
        List<HisQuoteData> quoteData = new ArrayList<>();

        if (contract == null) {
            return quoteData;
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return quoteData;
        }

        int size = 1;
        SparseArray<List<HisQuoteData>> data =
                service.getMinData(contract.getContractNo(), size);

        if (data == null || data.size() == 0) {
            return quoteData;
        }

        long historyDateTime = data.keyAt(data.size() - 1);

        if (historyDateTime == 0) {
            return quoteData;
        }

        // 校验当前交易日和分时数据时间戳是否匹配
        QuoteBetDataSnap snap = service.getBetData(contract.getContractNo());
        if (snap == null) {
            return quoteData;
        }

        BigInteger timestamp = snap.getTimestamp();
        if (timestamp == null) {
            return quoteData;
        }

        long snapTimestamp = timestamp.longValue();

        if (snapTimestamp == 0) {
            return quoteData;
        }

        long curTradeDate = snapTimestamp / 1000000000;

        if (historyDateTime < curTradeDate) {
            return quoteData;
        }

        List<HisQuoteTimeBucket> bucketList = service.getBaseTimeBucketData(
                contract.getCommodity().getCommodityNo(), curTradeDate);

        if (bucketList.size() == 0) {
            return quoteData;
        }

        long curTime = snapTimestamp % 1000000000 / 100000 * 100000;
        boolean isCurTimeMatchCurTradeDate = false;

        for (int i = 1; i < bucketList.size(); ++i) {
            HisQuoteTimeBucket bucket = bucketList.get(i - 1);
            if (bucket == null || bucket.getTradeState() != '3') {
                continue;
            }
            HisQuoteTimeBucket nextBucket = bucketList.get(i);
            long bgTime = bucket.getBeginTime();
            long endTime = nextBucket.getBeginTime();
            if (bgTime < endTime) {
                if (curTime >= bgTime && curTime <= endTime) {
                    if (nextBucket.getDateFlag() == '0') {
                        ++curTradeDate;
                    }
                    isCurTimeMatchCurTradeDate = true;
                    break;
                }
            } else {    // bgTime >= endTime
                if (curTime >= bgTime && curTime <= 240000000) {
                    if (bucket.getDateFlag() == '0') {
                        ++curTradeDate;
                    }
                    isCurTimeMatchCurTradeDate = true;
                    break;
                } else if (curTradeDate >= 0 && curTime <= endTime) {
                    if (nextBucket.getDateFlag() == '0') {
                        ++curTradeDate;
                    }
                    isCurTimeMatchCurTradeDate = true;
                    break;
                }
            }
        }

        if (!isCurTimeMatchCurTradeDate) {
            BigInteger totalQty = snap.getTotalQty();
            if (totalQty == null || totalQty.longValue() == 0) {
                ++curTradeDate;
            }
        }

        if (historyDateTime < curTradeDate) {
            return quoteData;
        }

        List<HisQuoteTimeBucket> lstTimeBucket =
                getCalTimeBucketData(contract.getCommodity().getCommodityNo(), historyDateTime);
        if (lstTimeBucket == null || lstTimeBucket.size() == 0) {
            return quoteData;
        }

        // data.get returns the same list object as the last valueAt, and it is reversed in place.
        // The yyyyMMdd key fits in an int.
        List<HisQuoteData> historyDataList = data.get((int) historyDateTime);
        Collections.reverse(historyDataList);

        int iIndexHistoryData = 0;
        boolean bReplicate = false;
        boolean bTrading = false; // 当前阶段是否处于交易阶段

        // 成交额与成交量的累计值，用于计算均价
        double totalAmount = 0;
        double totalVolume = 0;

        HisQuoteData preKlineEntity = null;

        // The walk stops as soon as every bar is used. A mismatched bucket gets a filler without
        // consuming a bar, and bars inside a bucket are not removed here, unlike getMinData.
        for (HisQuoteTimeBucket bucket : lstTimeBucket) {
            if (iIndexHistoryData >= historyDataList.size()) {
                break;
            }

            char timeBucketState = bucket.getTradeState();
            long timeBucketEndTime = bucket.getEndTime();

            HisQuoteData curKlineEntityHistory = historyDataList.get(iIndexHistoryData);

            if (timeBucketEndTime == curKlineEntityHistory.getTime()) {

                double historyVolume = curKlineEntityHistory.getVolume().doubleValue();

                if (historyVolume != 0) {
                    totalAmount += curKlineEntityHistory.getClosePrice() * historyVolume;
                    totalVolume += historyVolume;
                }

                curKlineEntityHistory.setAvgPrice(totalAmount / totalVolume);
                curKlineEntityHistory.setValidity(true);
                curKlineEntityHistory.setPreKlineEntity(preKlineEntity);

                quoteData.add(curKlineEntityHistory);
                ++iIndexHistoryData;

                bTrading = (timeBucketState == '\0') || (timeBucketState == '3');

                preKlineEntity = curKlineEntityHistory;
                bReplicate = true;
                continue;
            }

            if (bTrading && timeBucketState != '\0' && timeBucketState != '3') {
                bTrading = false;
            }

            HisQuoteData klineData;

            // Without a previous bar the filler is blank with timestamp 0 and validity false,
            // because bReplicate is still false.
            if (preKlineEntity == null) {
                klineData = new HisQuoteData();
                klineData.setDateTimeStamp(BigInteger.ZERO);
            } else {
                klineData = preKlineEntity.clone();

                long tempDate;

                if (bTrading) {
                    String realDateTimeStamp = preKlineEntity.getDateTimeStamp()
                            .substring(0, 8);
                    if (!TextUtils.isEmpty(realDateTimeStamp)) {
                        tempDate = Long.parseLong(realDateTimeStamp);
                        if (preKlineEntity.getTime() > timeBucketEndTime) {
                            tempDate = offsetTradeDateBy(tempDate, 1, false);
                        }
                    } else {
                        tempDate = historyDateTime;
                    }
                } else if (bucket.getDateFlag() == '0') {
                    tempDate = offsetTradeDateBy(historyDateTime, -1, true);
                } else if (bucket.getDateFlag() == '2') {
                    tempDate = offsetTradeDateBy(historyDateTime, 1, true);
                } else {
                    tempDate = historyDateTime;
                }

                String strTime = String.format(Locale.getDefault(), "%09d", timeBucketEndTime);
                String realDatetime = tempDate + strTime;
                klineData.setDateTimeStamp(new BigInteger(realDatetime));
            }

            klineData.setVolume(BigInteger.ZERO);
            klineData.setValidity(bReplicate);
            klineData.setPreKlineEntity(preKlineEntity);
            klineData.setTradeDate(historyDateTime);
            quoteData.add(klineData);

            preKlineEntity = klineData;
        }

        return quoteData;
    }

    /**
     * Both dates are parsed as yyyyMMdd in the default time zone, and the millisecond difference
     * is divided by 86,400,000 with truncation, e.g. 20180201 to 20180205 gives 4. A parse failure
     * gives 0.
     */
    private static int daysBetween(long beginDate, long endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        long days;
        try {
            cal.setTime(Objects.requireNonNull(format.parse(String.valueOf(beginDate))));
            long beginTime = cal.getTimeInMillis();
            cal.setTime(Objects.requireNonNull(format.parse(String.valueOf(endDate))));
            days = (cal.getTimeInMillis() - beginTime) / 86400000L;
        } catch (ParseException e) {
            e.printStackTrace();
            days = 0L;
        }
        return Integer.parseInt(String.valueOf(days));
    }

    // 二分查找第一个时间戳不小于 key 的位置
    private static int findTimeIndex(List<HisQuoteData> list, long key, int l, int r) {

        // The loop condition only guards an empty list; l and r must be valid indexes. Example:
        // timestamps [10, 20, 30, 40] with key 25 move l to 1 and r to 2, then return 2, the index
        // of 30.
        while (list.size() != 0) {

            if (Long.parseLong(list.get(l).getDateTimeStamp()) >= key) {
                return l;
            }

            // The list must be in ascending order. A last timestamp below key gives -1.
            if (Long.parseLong(list.get(r).getDateTimeStamp()) < key) {
                return -1;
            }

            if (r <= l) {
                return l;
            }

            // Narrows the range while l stays below key and r at or above it. When the two bounds
            // are adjacent, r is the first index not below key.
            int dis = r - l;
            if (dis == 1) {
                return r;
            }

            int midIndex = dis / 2 + l;
            long mid = Long.parseLong(list.get(midIndex).getDateTimeStamp());

            if (key < mid) {
                r = midIndex;

            } else if (key > mid) {
                l = midIndex;
            } else {
                return midIndex;
            }
        }

        return -1;
    }

    /**
     * Shorthand that counts only weekdays.
     */
    private static long offsetTradeDate(long srcDate, int offset) {
        return offsetTradeDateBy(srcDate, offset, true);
    }

    /**
     * A source date of 0 returns 0, and a parse or number failure returns the source unchanged.
     * Without weekend skipping the date moves offset * 24 hours in one step. With it, the date
     * steps one day at a time and only weekdays count, e.g. Friday 20180202 plus 1 gives Monday
     * 20180205. An offset of 0 returns the date reformatted.
     */
    private static long offsetTradeDateBy(long srcDate, int offset, boolean bIncludeWeekend) {

        long tradeDate = srcDate;

        if (tradeDate == 0) {
            return 0;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();

        try {
            Date date1 = format.parse(String.valueOf(tradeDate));
            if (date1 != null) {
                long tradeDateTime = date1.getTime();
                if (!bIncludeWeekend) {
                    date1.setTime(tradeDateTime + offset * 24 * 60 * 60 * 1000);
                    cal.setTime(date1);
                } else {
                    // 逐天偏移，周六周日不计入偏移天数
                    while (Math.abs(offset) > 0) {
                        int signValue = 1;
                        if (offset < 0) {
                            signValue = -1;
                        }

                        tradeDateTime += signValue * 24 * 60 * 60 * 1000;
                        date1.setTime(tradeDateTime);
                        cal.setTime(date1);
                        if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                            offset -= signValue;
                        }
                    }
                }

                return Long.parseLong(format.format(date1));
            }

        } catch (ParseException | NumberFormatException e) {
            EsLog.e(logTag, "getWeekIndex " + tradeDate, e);
        }
        return tradeDate;
    }

    /**
     * Fetches daily K-line data with fixed arguments and takes the first bar dated on or after
     * tradeDate. Type 3 returns that bar's open price; types 1 and 2 return the previous bar's
     * close or settle price when a previous bar exists. Otherwise the search continues. Without a
     * match, a new QuoteBetData for the contract supplies the open price for 3, the previous close
     * for 1 and the previous settlement price for any other type.
     */
    private static double getReferencePrice(EsQuoteApiServer service,
                                            Contract contract,
                                            long tradeDate,
                                            int priceType) {

        List<HisQuoteData> klineData =
                service.getKLineData(contract.getContractNo(),
                        1, 'D', 6, 0L, 0L);

        if (klineData == null) {
            return 0;
        }

        for (HisQuoteData hisQ : klineData) {
            if (hisQ.getTradeDate() >= tradeDate) {
                if (priceType == 3) {
                    return hisQ.getOpenPrice();
                }
                HisQuoteData yesterdayEntity = hisQ.getPreKlineEntity();
                if (yesterdayEntity != null) {
                    if (priceType == 1) {
                        return yesterdayEntity.getClosePrice();
                    } else if (priceType == 2) {
                        return yesterdayEntity.getSettlePrice();
                    }
                }
            }
        }

        // K线中没有对应数据时使用行情快照数据
        QuoteBetData quoteBetData = new QuoteBetData(contract);
        if (priceType == 3) {
            return quoteBetData.getOpenPrice();
        } else if (priceType == 1) {
            return quoteBetData.getPreClosingPrice();
        } else {
            return quoteBetData.getPreSettlePrice();
        }
    }

    /**
     * Routes by isCloudArbitrageExist on the server, not by isCloudContract. A missing server
     * gives -100.
     */
    public static int subMinQuote(String contractNo, long tradeDate) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            if (isCloudArbitrageExist(contractNo)) {
                return service.subCloudArbitrageMinQuote(contractNo, tradeDate);
            }
            return service.subMinQuote(contractNo, tradeDate);
        }
        return -100;
    }

    /**
     * Codes for which AppDataStore's containsLookup is true are treated as having no series, and
     * the server is not asked.
     */
    public static List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo) {

        if (AppDataStore.InstanceHolder.INSTANCE.containsLookup(commodityNo)) {
            return new ArrayList<>();
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        List<OptionSeries> optionSeries = new ArrayList<>();
        if (service != null) {
            optionSeries = service.getOptionSeriesOfCommodity(commodityNo);
        }
        return optionSeries;
    }

    /**
     * A null server result is normalised to an empty list.
     */
    public static List<OptionContractPair> getOptionContractPair(OptionSeries optionSeries) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        List<OptionContractPair> optionContractPair = service.getOptionContractPair(optionSeries);
        if (optionContractPair == null) {
            return new ArrayList<>();
        }
        return optionContractPair;
    }

    public static boolean isOptionTargetContract(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.isOptionTargetContract(contractNo);
        }
        return false;
    }

    /**
     * Calls the server without a null check, so the quote server must already exist.
     */
    public static long getOptionExpiry(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        return service.getOptionExpiry(contractNo);
    }

    /**
     * Returns -100.0 when there is no server; callers must tell this apart from a real dot value.
     */
    public static double getContractDot(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return -100.0;
        }

        return service.getContractDot(contractNo);
    }

    public static String getContractCode(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return "";
        }

        return service.getContractCode(contractNo);
    }

    public static String getContractName(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return "";
        }

        return service.getContractName(contractNo);
    }

    public static boolean isCloudArbitrageExist(String cloudContractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        return service == null ? false : service.isCloudArbitrageExist(cloudContractNo);
    }

    /**
     * Cloud routing uses the server's isCloudArbitrageExist; without a contract or server an empty
     * list is returned.
     */
    public static List<HisQuoteData> getMinYearData(Contract contract, int year) {
        List<HisQuoteData> hisQuoteDataList = new ArrayList<>();

        if (contract == null) {
            return hisQuoteDataList;
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();

        if (service == null) {
            return hisQuoteDataList;
        }

        if (isCloudArbitrageExist(contract.getContractNo())) {
            return service.getCloudArbitrageMinYearData(contract.getContractNo(), year);
        }

        return service.getMinYearData(contract.getContractNo(), year);
    }

    /**
     * 获取商品下所有合约
     *
     * @param commodityNo 商品代码
     * @return 商品合约列表
     */
    public static List<Contract> getContractByCommodity(String commodityNo) {
        // The server check comes before the lookup filter, and both give the same new empty list.
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        List<Contract> contractList = new ArrayList<>();
        if (service == null) {
            return contractList;
        }

        if (AppDataStore.InstanceHolder.INSTANCE.containsLookup(commodityNo)) {
            return contractList;
        }

        return service.getContractByCommodity(commodityNo);
    }

    /**
     * 获取期权品种
     */
    public static List<Commodity> getOptionCommodity() {
        // Each commodity number from the server is resolved through EsDataApi.getCommodity.
        // Numbers hidden by the lookup set or not resolved are dropped, and the server's list must
        // be non-null.
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return new ArrayList<>();
        }
        List<String> commodityNoList = service.getOptionCommodity();
        List<Commodity> commodityList = new ArrayList<>();
        for (String s : commodityNoList) {
            if (!AppDataStore.InstanceHolder.INSTANCE.containsLookup(s)) {
                Commodity commodity = EsDataApi.getCommodity(s);
                if (null != commodity) {
                    commodityList.add(commodity);
                }
            }
        }
        return commodityList;
    }

    /**
     * 获取期权品种所属市场
     */
    public static List<Exchange> getOptionExchange() {
        // Calls the server without a null check, so the quote server must exist.
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        return service.getOptionExchange();
    }

    /**
     * 通过市场代码获取期权品种
     */
    public static List<Commodity> getOptionCommodityByExchange(String exchangeNo) {

        // Calls the server without a null check. A null result gives an empty list, and
        // commodities hidden by the lookup set are removed.
        List<Commodity> commodityList = new ArrayList<>();
        List<Commodity> commodities =
                EsBaseApi.getInstance()
                        .getQuoteApiServer()
                        .getOptionCommodityByExchange(exchangeNo);

        if (commodities == null) {
            return commodityList;
        }

        for (Commodity c : commodities) {
            if (!AppDataStore.InstanceHolder.INSTANCE.containsLookup(c.getCommodityNo())) {
                commodityList.add(c);
            }
        }

        return commodityList;
    }

    /**
     * 获取期权品种
     */
    public static Commodity getOptionCommodityByCommodityNo(String commodityNo) {
        // Same precondition as getOptionExchange: the quote server must exist.
        // getOptionSeriesBySeriesNo below has the same requirement.
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        return service.getOptionCommodityByCommodityNo(commodityNo);
    }

    /**
     * 通过期权系列代码返回期权系列
     */
    public static OptionSeries getOptionSeriesBySeriesNo(String seriesNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        return service.getOptionSeriesBySeriesNo(seriesNo);
    }

    /**
     * 判断是否登录了预警
     *
     * @return 是否登录了预警
     */
    public static boolean isPriceMonitorLogged(String userNo) {
        // Uses the monitor server rather than the quote server; a missing server reads as not
        // logged in.
        EsMonitorApiServer service = EsBaseApi.getInstance().getMonitorApiServer();
        if (service == null) {
            return false;
        }
        return service.isPriceMonitorLogged(userNo);
    }

    /**
     * The monitor calls return -100 without a monitor server. actionMonitorOrder and
     * insertMonitorOrder return -1 for a null argument before the server is looked up. The list
     * getters fall back to empty lists and the single-order getter to null.
     */
    public static int loginMonitor(String account) {
        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return -100;
        }

        return server.loginMonitor(account);
    }

    public static int logoutMonitor(String account) {
        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return -100;
        }

        return server.logoutMonitor(account);
    }

    public static int actionMonitorOrder(MonitorOrderAction action) {
        if (action == null) {
            return -1;
        }

        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return -100;
        }

        return server.actionMonitorOrder(action);
    }

    public static int insertMonitorOrder(WaitTriggeredMonitorOrderInsert insert) {
        if (insert == null) {
            return -1;
        }

        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return -100;
        }

        return server.insertMonitorOrder(insert);
    }

    public static int deleteMonitorOrder(String orderNo) {
        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return -100;
        }

        return server.deleteMonitorOrder(orderNo);
    }

    public static List<TriggeredMonitorOrder> getAllTriggeredOrder() {
        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return new ArrayList<>();
        }

        return server.getAllTriggeredOrder();
    }

    public static List<WaitTriggeredMonitorOrder> getAllWaitTriggeredOrder() {
        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return new ArrayList<>();
        }

        return server.getAllWaitTriggeredOrder();
    }

    public static WaitTriggeredMonitorOrder getWaitTriggeredMonitorOrder(String contractNo) {
        EsMonitorApiServer server = EsBaseApi.getInstance().getMonitorApiServer();

        if (server == null) {
            return null;
        }

        return server.getWaitTriggeredMonitorOrder(contractNo);
    }

    public static boolean isNeedUpdateCodeTable() {
        EsQuoteApiServer server = EsBaseApi.getInstance().getQuoteApiServer();

        if (server == null) {
            return false;
        }

        return server.isNeedUpdateCodeTable();
    }

    public static Contract getTradeContract(String contractNo) {

        // A null or empty code gives null.
        if (TextUtils.isEmpty(contractNo)) {
               return null;
        }

        // 大商所和广期所的全部合约使用统一构造的商品
        if (contractNo.startsWith("DCE|F|DCE_ALL_INST")) {
            Contract contract = new Contract();
            contract.setContractNo(contractNo);
            Commodity commodity = new Commodity();
            commodity.setCommodityNo("DCE|F|DCE_ALL_INST");
            commodity.setCurrency("CNY");
            commodity.setExchange("DCE");
            commodity.setPriceDeno(1);
            commodity.setPriceTick(1.0);
            commodity.setPriceMultiple(1.0f);
            commodity.setPriceNume(1.0);
            commodity.setPricePrec((short) 0);
            commodity.setSpreadDirect('0');
            commodity.setTradeDot(1.0);
            contract.setCommodity(commodity);
            return contract;
        }

        if (contractNo.startsWith("GFEX|F|GFEX_ALL_INST")) {
            Contract contract = new Contract();
            contract.setContractNo(contractNo);
            Commodity commodity = new Commodity();
            commodity.setCommodityNo("GFEX|F|GFEX_ALL_INST");
            commodity.setCurrency("CNY");
            commodity.setExchange("GFEX");
            commodity.setPriceDeno(1);
            commodity.setPriceTick(1.0);
            commodity.setPriceMultiple(1.0f);
            commodity.setPriceNume(1.0);
            commodity.setPricePrec((short) 0);
            commodity.setSpreadDirect('0');
            commodity.setTradeDot(1.0);
            contract.setCommodity(commodity);
            return contract;
        }

        // LME 合约统一转换为 3M 合约
        if (contractNo.startsWith("LME") && !contractNo.endsWith("3M")) {
            String[] segments = contractNo.split("\\|");
            if (segments.length > 0) {
                contractNo = contractNo.replace(segments[segments.length - 1], "3M");
            }
        }

        // An alias resolution is tried first, and the code is then looked up directly as a real
        // contract.
        Contract contract = getRealContract(contractNo);
        if (contract == null) {
            contract = getContract(contractNo);
        }
        if (contract == null) {
            return null;
        }

        // An arbitrage contract requested in "SPD|" form is returned in exchange form, and that
        // second lookup can return null.
        if (contract.isArbitrageContract() && contractNo.startsWith("SPD|")) {
            return getContract(toSpdContractNo(contract));
        }

        return contract;
    }

    /**
     * 获取行情使用的合约，套利合约转换为对应的行情合约
     *
     * @param contractNo 合约号
     * @return 合约
     */
    public static Contract getQuoteContract(String contractNo) {
        // Does the opposite of getTradeContract: an arbitrage contract given in exchange form, and
        // not foreign, is replaced by its "SPD|" contract, which can be null.
        if (contractNo == null) {
            return null;
        }

        Contract ret = getContract(contractNo);

        if (ret == null) {
            return null;
        }

        if (ret.isArbitrageContract() && !contractNo.startsWith("SPD|") && !ret.isForeignContract()) {
            ret = getContract(toSpdContractNo(ret));
        }

        return ret;
    }

    // 在 SPD 格式与交易所格式之间转换套利合约代码
    private static String toSpdContractNo(Contract contract) {
        // The direction follows the prefix. Codes with at most two segments, and non-arbitrage
        // contracts, come back unchanged. The arbitrage commodity must have targetCommodity1.
        if (contract == null) {
            return "";
        }

        String contractNo = contract.getContractNo();

        if (contract.isArbitrageContract()) {
            String[] segments  = contractNo.split("\\|");
            int len = segments.length;

            if (len > 2) {
                Commodity targetCommodity1 = contract.getCommodity().getTargetCommodity1();
                Commodity targetCommodity2 = contract.getCommodity().getTargetCommodity2();

                String result = "";

                // Example: "SPD|s|C|2401|2405" with target commodity "DCE|F|C" gives
                // "DCE|S|C|2401|2405". A cross-commodity "SPD|m|A-B|2405" gives "DCE|M|A&B|2405".
                if (contractNo.startsWith("SPD|")) {

                    String[] commodityNoString = targetCommodity1.getCommodityNo().split("\\|");

                    if (targetCommodity2 == null) {
                        result = String.format("%s|S|%s|%s|%s",
                                commodityNoString[0], segments[len - 3],
                                segments[len - 2], segments[len - 1]);
                    } else {
                        result = String.format("%s|M|%s|%s",
                                commodityNoString[0], segments[2].replace("-", "&"),
                                segments[len - 1]);
                    }

                } else {

                    // Example: "DCE|S|C|2401|2405" becomes "SPD|s|C|2401|2405"; segment 1 is
                    // lowercased after "SPD|".
                    String temp = String.format("%s|%s", "SPD", segments[1].toLowerCase());

                    if (targetCommodity2 == null) {

                        result = String.format("%s|%s|%s|%s",
                                temp, segments[len - 3],
                                segments[len - 2], segments[len - 1]);

                    } else {
                        result = String.format("%s|%s|%s|%s",
                                temp, segments[2].replace("&", "-"),
                                segments[len - 1], segments[len - 1]);
                    }
                }
                return result;
            }
        }
        return contractNo;
    }

    /**
     * Entries hidden by the lookup set are skipped. 'C' adds every contract of that commodity
     * without a duplicate check. 'R' and 'V' add one contract unless the list already contains an
     * equal one. Other attributes are ignored.
     */
    public static List<Contract> getContractByPlate(Plate plate) {
        List<PlateContent> plateContentList = EsQuoteApi.getContentOfPlate(plate);
        List<Contract> list = new ArrayList<>();

        for (PlateContent c : plateContentList) {
            String plateCode = c.getPlateCode();

            if (AppDataStore.InstanceHolder.INSTANCE.containsLookup(plateCode)) {
                continue;
            }

            switch (c.getContAttr()) {

                case contAttrC: {
                    // 商品取其下所有合约
                    list.addAll(getContractByCommodity(plateCode));
                }
                break;
                case contAttrR:
                case contAttrV: {
                    // 别名合约需要转换
                    if (c.getContAttr() == EsQuoteApi.contAttrV) {
                        // An alias the server cannot resolve skips the entry; continue here
                        // advances the outer for loop.
                        plateCode = getRealContractNo(c.getPlateCode());
                        if (TextUtils.isEmpty(plateCode)) {
                            continue;
                        }
                    }

                    Contract contract = getContract(plateCode);

                    if (contract != null && !list.contains(contract)) {
                        list.add(contract);
                    }

                }
                break;
                default:
                    break;
            }
        }

        return list;
    }

    public static List<Commodity> getCommodityByPlate(Plate plate) {
        List<PlateContent> plateContentList = EsQuoteApi.getContentOfPlate(plate);
        List<Commodity> list = new ArrayList<>();

        // 'C' entries keep only commodities whose second segment is P, F or O, so their code needs
        // at least two segments. Every other attribute, aliases included, is looked up directly as
        // a contract and its commodity is used. Duplicates are dropped through contains.
        for (PlateContent c : plateContentList) {
            String plateCode = c.getPlateCode();

            if (AppDataStore.InstanceHolder.INSTANCE.containsLookup(plateCode)) {
                continue;
            }

            Commodity commodity = null;

            switch (c.getContAttr()) {
                case contAttrC: {
                    // 商品只提取类型为 P、F、O 的
                    String commodityType = c.getPlateCode().split("\\|")[1];
                    if ("P".equals(commodityType)
                            || "F".equals(commodityType)
                            || "O".equals(commodityType)
                            ) {
                        commodity = getCommodity(plateCode);
                    }
                }
                break;
                default: {
                    Contract contract = getContract(plateCode);

                    if (contract == null) {
                        // 提取合约信息失败，跳过
                        continue;
                    }

                    // 转换成商品
                    commodity = contract.getCommodity();
                }
                break;
            }

            if (commodity != null && !list.contains(commodity)) {
                list.add(commodity);
            }
        }

        return list;
    }

    /**
     * Returns null when there is no server, and getRealContract also treats an empty result as no
     * contract.
     */
    private static String getRealContractNo(String aliasContractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }
        return service.getRealContractNo(aliasContractNo);
    }

    public static Contract getRealContract(String aliasContractNo) {
        String realContractNo = getRealContractNo(aliasContractNo);
        if (TextUtils.isEmpty(realContractNo)) {
            return null;
        }
        return getContract(realContractNo);
    }

    /**
     * Returns the shared plates list held by AppDataStore, not a copy, or a new empty list when it
     * is unset.
     */
    public static List<Plate> getPlates() {
        AppDataStore instance = AppDataStore.InstanceHolder.INSTANCE;
        if (instance.plates == null) {
            return new ArrayList<>();
        }
        return instance.plates;
    }

    /**
     * Scans every plate linearly; each plate's parent number must be non-null for equals.
     */
    public static List<Plate> getChildPlate(Plate plate) {
        List<Plate> plates = getPlates();
        List<Plate> retPlate = new ArrayList<>();
        for (Plate p : plates) {
            if (p.getParentPlateNo().equals(plate.getPlateNo())) {
                retPlate.add(p);
            }
        }
        return retPlate;
    }

    /**
     * The plate must be non-null; contents come from AppDataStore by plate number.
     */
    public static List<PlateContent> getContentOfPlate(Plate plate) {
        return AppDataStore.InstanceHolder.INSTANCE.getPlateContents(plate.getPlateNo());
    }

    /**
     * The server's result is ignored, and 0 is returned whenever a server exists.
     */
    public static int qryHisSigma(String contractNo,
                                  int reqCount,
                                  char period) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            service.qryHisSigma(contractNo, reqCount, period);
            return 0;
        }
        return -100;
    }

    public static Exchange getExchange(String exchangeNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }
        return service.getExchange(exchangeNo);
    }

    public static Currency getCurrency(String currencyNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }
        return service.getCurrency(currencyNo);
    }

    /**
     * The lookup filter runs before the server check, so hidden codes give null even when the
     * server is present. getContract follows the same order.
     */
    public static Commodity getCommodity(String commodityNo) {

        if (AppDataStore.InstanceHolder.INSTANCE.containsLookup(commodityNo)) {
            return null;
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }
        return service.getCommodity(commodityNo);
    }

    public static Contract getContract(String contractNo) {

        if (AppDataStore.InstanceHolder.INSTANCE.containsLookup(contractNo)) {
            return null;
        }

        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }
        return service.getContract(contractNo);
    }

    public static AddrInfo getQuoteAddrInfo() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }
        return service.getQuoteAddrInfo();
    }

    public static AddrInfo getHisQuoteAddrInfo() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }
        return service.getHisQuoteAddrInfo();
    }

    /**
     * Rewrites "|Z|" to "|F|" before querying, e.g. "X|Z|Y" becomes "X|F|Y".
     * getF10ContentByCommodityNo applies the same rewrite, so the query and the read use the same
     * key.
     */
    public static int qryFTenInfo(String commodityNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            int languageType = EsBaseApi.getInstance().getLanguageType();
            if (commodityNo.contains("|Z|")) {
                commodityNo = commodityNo.replace("|Z|", "|F|");
            }
            return service.queryF10(commodityNo, languageType);
        }
        return -100;
    }

    public static F10Content getF10ContentByCommodityNo(String commodityNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return null;
        }

        if (commodityNo.contains("|Z|")) {
            commodityNo = commodityNo.replace("|Z|", "|F|");
        }

        return service.getF10ByCommodityNo(commodityNo);
    }

    public static int qryContractSort(char sortField,
                                      List<String> contractNoList) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return -100;
        }
        return service.qryContractSort(sortField, contractNoList);
    }

    /**
     * Both address getters return the shared AppDataStore fields directly, and these may be null.
     */
    public static List<AddrInfo> getHisQuoteAddress() {
        return AppDataStore.InstanceHolder.INSTANCE.backupAddresses;
    }

    public static List<AddrInfo> getQuoteAddress() {
        return AppDataStore.InstanceHolder.INSTANCE.addrList;
    }

    public static int exchangeHisQuote(AddrInfo info) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.exchangeHisQuote(info);
        }
        return -100;
    }

    /**
     * Passes the same codeTableModel as startUpQuote when switching to the given address.
     */
    public static int exchangeQuote(AddrInfo info) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service != null) {
            return service.exchangeQuote(info, EsBaseApi.getInstance().codeTableModel);
        }
        return -100;
    }

    public static void resetCodeTableHash() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return;
        }
        service.resetCodeTableHash();
    }

    /**
     * Returns '\0' when there is no server.
     */
    public static char getCodeTableModel() {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return '\0';
        }

        return service.getCodeTableModel();
    }

    /**
     * Writes a flag on the shared AppDataStore singleton; isCirculateConnect reads the same field.
     */
    public static void setCirculateConnect(boolean isConnect) {
        AppDataStore.InstanceHolder.INSTANCE.circulateConnect = isConnect;
    }

    public static boolean isCirculateConnect() {
        return AppDataStore.InstanceHolder.INSTANCE.circulateConnect;
    }

    /**
     * The cloud arbitrage calls return -100, or false for the formula check, when there is no
     * server, and otherwise pass the server's result through.
     */
    public static int addCloudArbitrageContract(List<CloudArbitrageContract> cloudArbitrageContractList) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return -100;
        }
        return service.addCloudArbitrageContract(cloudArbitrageContractList);
    }

    public static int deleteCloudArbitrageContract(String contractNo) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return -100;
        }

        return service.deleteCloudArbitrageContract(contractNo);
    }

    public static boolean isCloudArbitrageFormulaRight(String formula) {
        EsQuoteApiServer service = EsBaseApi.getInstance().getQuoteApiServer();
        if (service == null) {
            return false;
        }
        return service.isCloudArbitrageFormulaRight(formula);
    }
}
