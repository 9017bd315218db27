/*
 * Stand-in for the terminal API server behind https://api.service.example/flask/ that
 * com.zenbenia.news.EsNewsApiImp talks to: the news protocol of news/index.cgi (0x5010 list, 0x5050 list by
 * tag, 0x5020 detail, 0x5030 tags), F10, the trade calendar of a month, the champion (dt) rankings, contract
 * search and hot words, the config sync of favourites and settings, the uploads (search record, user
 * behaviour, tracking counts, daily log), the error-code table and the GuoMi root certificates; also the
 * K-line's commodity news page (commodityNews, served by StubHttpServer).
 * Answers are computed from NewsDataSet and StubDataSet; uploaded configs, search counts, behaviour
 * records, tracking counts and log files are kept in memory. answer() takes the path after "/flask/".
 *
 * Champion answers (ErrorCode 0 unless the code or company is unknown; days "yyyyMMdd", contracts "SR405"):
 *   company/                                   Data: [{Name}]
 *   date/?date=day&limit=n                     Data.Data: last n ranking days up to day, newest first
 *   contract/?date=day&code=commodityNo        Data.Data: ["SR405", ...]
 *   data/?date=day&code=contract               Data.Data: [{Member, MatchQty, BuyQty, SellQty}]
 *   position/?date=day&code=commodityNo&company=name&type=n   Data.Data: [{Contract, MatchQty, BuyQty, SellQty}]
 *   trend/?startDate&endDate&code&company&type (0 volume, 1 buy, 2 sell)  Data.Data: [{Date, Qty, Rank}]
 *   exist/?code=code                           ErrorCode 0 when the code has rankings
 */
package com.zenbenia.stub.news;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.stub.server.StubDataSet;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * The one shared instance holds the parsed NewsDataSet plus concurrent in-memory maps, and
 * answer() routes on the path: GET for the dt and calendar paths, POST for the rest, and null for
 * any other method or path. Most replies are wrapped by ok() or error() into the
 * ErrorCode/ErrorText/Data envelope. Trade days come from weekends plus the dataset's holiday
 * table, and the calendar and rankings share them. Ranking quantities are day-bar volume or
 * position scaled by a company share with a hash-based jitter, so they repeat for the same inputs
 * on the same day. Config sync and log upload first pass validCaptcha, and hot-word counts start
 * from the dataset and grow with each search record.
 */
public final class EsStubNewsApi {

    private static final int ERR_PARAM = 1;
    private static final int ERR_NOT_FOUND = 2;
    private static final int ERR_CAPTCHA = 3;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter RANK_DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final EsStubNewsApi INSTANCE = new EsStubNewsApi();

    private final JSONObject dataSet = JSON.parseObject(NewsDataSet.JSON);
    /**
     * 同步的配置：用户 -> "source|contract" 或 "source|setting" -> 内容
     */
    private final Map<String, Map<String, JSONObject>> configs = new ConcurrentHashMap<>();
    private final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    private final Map<String, String> searchNames = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> behaviors = new CopyOnWriteArrayList<>();
    private final Map<String, Long> trackingCounts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> logFiles = new ConcurrentHashMap<>();

    private EsStubNewsApi() {
        JSONObject hot = dataSet.getJSONObject("hotWords");
        for (String commodityNo : hot.keySet()) {
            StubDataSet.Commodity commodity = StubDataSet.COMMODITIES.get(commodityNo);
            searchCounts.put(commodityNo, hot.getIntValue(commodityNo));
            searchNames.put(commodityNo, commodity == null ? commodityNo : commodity.name);
        }
    }

    public static EsStubNewsApi getInstance() {
        return INSTANCE;
    }

    /**
     * api 为 /flask/ 之后的路径，query 为原始查询串；未知路径返回 null
     */
    public String answer(String method, String api, String query, byte[] body) {
        Map<String, String> params = parseQuery(query);
        String text = body == null ? "" : new String(body, StandardCharsets.UTF_8);
        if (api.startsWith("terminal/dt/") || api.equals("terminal/calendar/month/")) {
            if (!"GET".equals(method)) {
                return null;
            }
            return api.equals("terminal/calendar/month/") ? calendar(params.get("month")) : champion(api, params);
        }
        if (!"POST".equals(method)) {
            return null;
        }
        switch (api) {
            case "news/index.cgi":
                return news(JSON.parseObject(text));
            case "news/F10/":
                return f10(JSON.parseObject(text).getString("Commodity"));
            case "search/search/":
                return search(JSON.parseObject(text).getString("word"), null);
            case "search/zce-search/":
                return search(JSON.parseObject(text).getString("word"), "ZCE");
            case "search/hot/":
                return hotWords();
            case "search/record/":
                return searchRecord(JSON.parseObject(text));
            case "terminal/behavior/add/":
                behaviors.add(JSON.parseObject(text));
                return ok(count(behaviors.size()));
            case "terminal/tracking/":
                return tracking(JSON.parseObject(text));
            case "terminal/auth/applog/upload/":
                return uploadLog(body);
            case "terminal/auth/server/":
            case "terminal/auth/server/clear/":
            case "terminal/auth/server/contract/":
            case "terminal/auth/server/setting/":
                return config(api.substring("terminal/auth/server/".length()), JSON.parseObject(text));
            case "terminal/errorCode/":
                return errorCodes(JSON.parseObject(text));
            case "terminal/gm/cert/":
                return gmCert(JSON.parseObject(text).getString("fileName"));
            default:
                return null;
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static String ok(Object data) {
        JSONObject json = new JSONObject();
        json.put("ErrorCode", 0);
        json.put("ErrorText", "");
        json.put("Data", data);
        return json.toJSONString();
    }

    private static String error(int code, String text) {
        JSONObject json = new JSONObject();
        json.put("ErrorCode", code);
        json.put("ErrorText", text);
        return json.toJSONString();
    }

    private static JSONObject count(long count) {
        JSONObject json = new JSONObject();
        json.put("count", count);
        return json;
    }

    private static JSONObject list(JSONArray data) {
        JSONObject json = new JSONObject();
        json.put("Data", data);
        return json;
    }

    // ---------------------------------------------------------------- news/index.cgi

    private String news(JSONObject request) {
        JSONObject head = request.getJSONObject("JsonReqHead");
        JSONObject req = request.getJSONObject("JsonReqData");
        int protocol = head.getIntValue("ProtocolCode");
        JSONArray rspData = null;
        int error = 0;
        switch (protocol) {
            case 0x5010:
                rspData = newsPage(req, null);
                break;
            case 0x5050:
                rspData = newsPage(req, req.getString("NewsTag"));
                break;
            case 0x5020:
                for (Object item : dataSet.getJSONArray("news")) {
                    JSONObject news = (JSONObject) item;
                    if (news.getIntValue("NewsID") == req.getIntValue("NewsID")) {
                        rspData = new JSONArray();
                        rspData.add(news);
                    }
                }
                error = rspData == null ? ERR_NOT_FOUND : 0;
                break;
            case 0x5030:
                rspData = dataSet.getJSONArray("tags");
                break;
            default:
                error = ERR_PARAM;
                break;
        }
        JSONObject rspHead = new JSONObject();
        rspHead.put("SubSystem", head.getIntValue("SubSystem"));
        rspHead.put("ProtocolCode", protocol);
        rspHead.put("ErrorCode", error);
        rspHead.put("FieldSize", 1);
        rspHead.put("FieldCount", rspData == null ? 0 : rspData.size());
        rspHead.put("Chain", "0");
        JSONObject rsp = new JSONObject();
        rsp.put("JsonRspHead", rspHead);
        if (rspData != null) {
            rsp.put("JsonRspData", rspData);
        }
        JSONArray array = new JSONArray();
        array.add(rsp);
        return array.toJSONString();
    }

    /**
     * 按编号由新到旧：Direction 'D' 取比 NewsID 更早的 Count 条（NewsID 不大于 0 时从最新开始），'U' 取更新的 Count 条；
     * QryDate 限定发布日期不晚于该日；tag 为商品代码（可带交易所前缀）时只取带该标签的资讯
     */
    private JSONArray newsPage(JSONObject req, String tag) {
        int from = req.getIntValue("NewsID");
        int count = req.getIntValue("Count") > 0 ? req.getIntValue("Count") : 20;
        boolean up = req.getIntValue("Direction") == 'U';
        String qryDate = req.getString("QryDate") == null ? "" : req.getString("QryDate").replace("-", "");
        String key = tag;
        if (key != null && key.contains("|")) {
            String[] parts = key.split("\\|");
            key = parts.length > 2 ? parts[2] : parts[parts.length - 1];
        }
        List<JSONObject> matched = new ArrayList<>();
        for (Object item : dataSet.getJSONArray("news")) {
            JSONObject news = (JSONObject) item;
            int id = news.getIntValue("NewsID");
            String day = news.getString("NewsPublishTime").substring(0, 10).replace("-", "");
            if (up ? id <= from : from > 0 && id >= from) {
                continue;
            }
            if (qryDate.length() >= 8 && day.compareTo(qryDate.substring(0, 8)) > 0) {
                continue;
            }
            if (key != null && !(news.getString("NewsTag") + "|").contains("|" + key + "|")) {
                continue;
            }
            matched.add(news);
        }
        matched.sort((a, b) -> Integer.compare(b.getIntValue("NewsID"), a.getIntValue("NewsID")));
        int start = up ? Math.max(0, matched.size() - count) : 0;
        int end = up ? matched.size() : Math.min(count, matched.size());
        JSONArray page = new JSONArray();
        for (JSONObject news : matched.subList(start, end)) {
            JSONObject item = (JSONObject) news.clone();
            item.remove("NewsContent");
            page.add(item);
        }
        return page;
    }

    // ---------------------------------------------------------------- K线资讯页

    /**
     * K线资讯页（app.vendor.example/commodityNews?commodityNo=ZCE|F|SR）：该品种标签的资讯，由新到旧
     */
    public String commodityNews(String query) {
        String commodityNo = parseQuery(query).get("commodityNo");
        StubDataSet.Commodity commodity = commodityNo == null ? null : StubDataSet.COMMODITIES.get(commodityNo);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>");
        html.append(commodity == null ? "" : commodity.name).append("资讯</title></head><body>");
        if (commodityNo != null) {
            JSONObject req = new JSONObject();
            req.put("Count", 20);
            for (Object item : newsPage(req, commodityNo)) {
                JSONObject news = (JSONObject) item;
                html.append("<div><h3>").append(news.getString("NewsTitle")).append("</h3><p>")
                        .append(news.getString("NewsPublishTime")).append("</p><p>")
                        .append(news.getString("NewsSummary")).append("</p></div>");
            }
        }
        return html.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- F10

    /**
     * 交易单位与报价单位由商品的每手乘数、最小变动价位算出
     */
    private String f10(String commodityNo) {
        JSONObject data = new JSONObject();
        data.put("CommodityNo", commodityNo);
        StubDataSet.Commodity commodity = commodityNo == null ? null : StubDataSet.COMMODITIES.get(commodityNo);
        if (commodity == null) {
            return ok(data);
        }
        JSONObject f10 = dataSet.getJSONObject("f10").getJSONObject(commodityCode(commodity.no));
        String unit = f10 == null ? "" : f10.getString("unit");
        data.put("NewsUnit", number(commodity.dot) + unit + "/手");
        data.put("NewsOffUnit", number(commodity.tick) + "元(人民币)/" + unit);
        data.put("Content", f10 == null ? "" : f10.getString("content"));
        return ok(data);
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String commodityCode(String commodityNo) {
        String[] parts = commodityNo.split("\\|");
        return parts.length > 2 ? parts[2] : commodityNo;
    }

    // ---------------------------------------------------------------- calendar

    private boolean isHoliday(LocalDate day) {
        return dataSet.getJSONObject("holidays").containsKey(day.format(DAY));
    }

    private boolean isTradeDay(LocalDate day) {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY && !isHoliday(day);
    }

    private boolean beforeHoliday(LocalDate day) {
        for (LocalDate d = day.plusDays(1); d.isBefore(nextTradeDay(day)); d = d.plusDays(1)) {
            if (isHoliday(d)) {
                return true;
            }
        }
        return false;
    }

    private LocalDate nextTradeDay(LocalDate day) {
        LocalDate next = day.plusDays(1);
        while (!isTradeDay(next)) {
            next = next.plusDays(1);
        }
        return next;
    }

    /**
     * 合约最后交易日：交割月第 n 个交易日，或交割月第 n 日（非交易日顺延）
     */
    private LocalDate lastTradeDay(String exchange, LocalDate month) {
        String rule = dataSet.getJSONObject("lastTradeDay").getString(exchange);
        if (rule == null) {
            return null;
        }
        int n = Integer.parseInt(rule.substring(rule.indexOf(':') + 1));
        if (rule.startsWith("day:")) {
            LocalDate day = month.withDayOfMonth(n);
            return isTradeDay(day) ? day : nextTradeDay(day);
        }
        LocalDate day = month.withDayOfMonth(1);
        int seen = isTradeDay(day) ? 1 : 0;
        while (seen < n) {
            day = nextTradeDay(day);
            seen++;
        }
        return day;
    }

    /**
     * 合约编号末段为 YMM 或 YYMM 的到期月；期权等其他编号返回 null
     */
    private static LocalDate contractMonth(String contractNo) {
        String[] parts = contractNo.split("\\|");
        if (parts.length != 4 || !"F".equals(parts[1]) || !parts[3].matches("\\d{3,4}")) {
            return null;
        }
        int value = Integer.parseInt(parts[3]);
        int year = parts[3].length() == 3 ? 2020 + value / 100 : 2000 + value / 100;
        return LocalDate.of(year, value % 100, 1);
    }

    private static String nextYearContract(String contractNo) {
        String[] parts = contractNo.split("\\|");
        int value = Integer.parseInt(parts[3]);
        String month = parts[3].length() == 3 ? String.valueOf((value / 100 + 1) % 10 * 100 + value % 100)
                : String.format("%04d", (value / 100 + 1) % 100 * 100 + value % 100);
        return parts[0] + "|" + parts[1] + "|" + parts[2] + "|" + month;
    }

    private static int exchangeIndex(String exchange) {
        for (int i = 0; i < StubDataSet.EXCHANGES.size(); i++) {
            if (StubDataSet.EXCHANGES.get(i).no.equals(exchange)) {
                return i + 1;
            }
        }
        return 0;
    }

    private static JSONObject calendarItem(String contractNo, String content, int type, String exchange) {
        JSONObject item = new JSONObject();
        item.put("ContractNo", contractNo);
        item.put("Content", content);
        item.put("Type", type);
        item.put("Index", exchangeIndex(exchange));
        return item;
    }

    /**
     * month 为 yyyyMM。每天给出境内外是否交易；内容：1 新合约上市，2 合约最后交易日，3 节假日休市，4 节前最后交易日
     */
    private String calendar(String month) {
        if (month == null || !month.matches("\\d{6}")) {
            return error(ERR_PARAM, "month");
        }
        int value = Integer.parseInt(month);
        if (value % 100 < 1 || value % 100 > 12) {
            return error(ERR_PARAM, "month");
        }
        LocalDate first = LocalDate.of(value / 100, value % 100, 1);
        Map<LocalDate, JSONArray> contents = new HashMap<>();
        for (StubDataSet.Contract contract : StubDataSet.CONTRACTS.values()) {
            LocalDate contractMonth = contractMonth(contract.no);
            LocalDate last = contractMonth == null ? null : lastTradeDay(contract.commodity.exchange, contractMonth);
            if (last == null) {
                continue;
            }
            contents.computeIfAbsent(last, k -> new JSONArray())
                    .add(calendarItem(contract.no, "最后交易日", 2, contract.commodity.exchange));
            contents.computeIfAbsent(nextTradeDay(last), k -> new JSONArray())
                    .add(calendarItem(nextYearContract(contract.no), "新合约上市交易", 1, contract.commodity.exchange));
        }
        JSONArray days = new JSONArray();
        JSONArray outside = dataSet.getJSONArray("outsideHolidays");
        for (LocalDate day = first; day.getMonthValue() == first.getMonthValue(); day = day.plusDays(1)) {
            boolean weekday = day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
            JSONArray list = new JSONArray();
            if (contents.containsKey(day)) {
                list.addAll(contents.get(day));
            }
            for (StubDataSet.Exchange exchange : StubDataSet.EXCHANGES) {
                if (weekday && isHoliday(day)) {
                    list.add(calendarItem(exchange.no, dataSet.getJSONObject("holidays").getString(day.format(DAY))
                            + "休市", 3, exchange.no));
                } else if (isTradeDay(day) && beforeHoliday(day)) {
                    list.add(calendarItem(exchange.no, "节前最后交易日，当晚无夜盘", 4, exchange.no));
                }
            }
            boolean online = false;
            boolean outline = false;
            boolean tips = false;
            for (Object item : list) {
                int type = ((JSONObject) item).getIntValue("Type");
                online |= type == 1;
                outline |= type == 2;
                tips |= type >= 3 && type <= 5;
            }
            JSONObject json = new JSONObject();
            json.put("Date", day.format(DAY));
            json.put("ContentList", list);
            json.put("HasOnline", online);
            json.put("HasOutline", outline);
            json.put("HasTips", tips);
            json.put("IsInside", isTradeDay(day));
            json.put("IsOutside", weekday && !outside.contains(day.format(DAY)));
            days.add(json);
        }
        return ok(list(days));
    }

    // ---------------------------------------------------------------- champion (dt)

    private List<LocalDate> tradeDaysBefore(LocalDate end, int n) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate day = end;
        while (days.size() < n) {
            if (isTradeDay(day)) {
                days.add(day);
            }
            day = day.minusDays(1);
        }
        return days;
    }

    /**
     * 排名公布到上一交易日
     */
    private LocalDate lastRankDay() {
        return tradeDaysBefore(LocalDate.now().minusDays(1), 1).get(0);
    }

    private static LocalDate parseDay(String text) {
        if (text == null) {
            return null;
        }
        String digits = text.replace("-", "");
        if (!digits.matches("\\d{8}")) {
            return null;
        }
        return LocalDate.parse(digits, DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static List<StubDataSet.Contract> futuresOf(String code) {
        List<StubDataSet.Contract> list = new ArrayList<>();
        if (code == null) {
            return list;
        }
        StubDataSet.Contract contract = StubDataSet.CONTRACTS.get(code);
        if (contract != null) {
            list.add(contract);
        } else if (StubDataSet.COMMODITIES.containsKey(code)) {
            list.addAll(StubDataSet.contractsOf(code));
        } else {
            for (StubDataSet.Contract item : StubDataSet.CONTRACTS.values()) {
                if (shortCode(item).equals(code)) {
                    list.add(item);
                }
            }
        }
        list.removeIf(c -> !c.no.contains("|F|"));
        return list;
    }

    /**
     * 龙虎榜合约代码：品种代码加月份，如 ZCE|F|SR|405 为 SR405
     */
    private static String shortCode(StubDataSet.Contract contract) {
        String[] parts = contract.no.split("\\|");
        return parts.length < 4 ? contract.no : parts[2] + parts[3];
    }

    /**
     * kind 0 成交量，1 多头持仓，2 空头持仓：市场总量（StubDataSet 日线）乘公司份额，份额随日期与合约浮动
     */
    private long rankQty(List<StubDataSet.Contract> contracts, LocalDate day, JSONObject company, int kind) {
        int daysBack = 0;
        for (LocalDate d = day; d.isBefore(LocalDate.now()); d = d.plusDays(1)) {
            daysBack += isTradeDay(d) ? 1 : 0;
        }
        double total = 0;
        for (StubDataSet.Contract contract : contracts) {
            total += StubDataSet.dayBar(contract, daysBack)[kind == 0 ? 4 : 5];
        }
        int hash = (contracts.get(0).no + day + company.getString("CompanyEnum") + kind).hashCode() * 0x9E3779B1;
        double share = company.getDoubleValue("Share") * (0.85 + 0.3 * (((hash ^ hash >>> 15) & 0xffff) / 65535.0));
        return Math.round(total * share);
    }

    private JSONObject findCompany(String key) {
        for (Object item : dataSet.getJSONArray("companies")) {
            JSONObject company = (JSONObject) item;
            if (company.getString("CompanyEnum").equals(key) || company.getString("CompanyName").equals(key)) {
                return company;
            }
        }
        return null;
    }

    private JSONArray ranking(List<StubDataSet.Contract> contracts, LocalDate day, int kind) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : dataSet.getJSONArray("companies")) {
            JSONObject company = (JSONObject) item;
            JSONObject row = new JSONObject();
            long qty = rankQty(contracts, day, company, kind);
            row.put("CompanyEnum", company.getString("CompanyEnum"));
            row.put("Qty", qty);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("Qty"), a.getLongValue("Qty")));
        JSONArray array = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("Rank", i + 1);
            array.add(rows.get(i));
        }
        return array;
    }

    private String champion(String api, Map<String, String> params) {
        String name = api.substring("terminal/dt/".length());
        if (name.equals("company/")) {
            JSONArray companies = new JSONArray();
            for (Object item : dataSet.getJSONArray("companies")) {
                JSONObject company = new JSONObject();
                company.put("Name", ((JSONObject) item).getString("CompanyName"));
                companies.add(company);
            }
            return ok(companies);
        }
        JSONArray array = new JSONArray();
        if (name.equals("date/")) {
            LocalDate end = parseDay(params.get("date"));
            end = end == null || end.isAfter(lastRankDay()) ? lastRankDay() : end;
            for (LocalDate day : tradeDaysBefore(end, parseInt(params.get("limit"), 5))) {
                array.add(day.format(RANK_DAY));
            }
            return ok(list(array));
        }
        String code = params.get("code");
        List<StubDataSet.Contract> contracts = futuresOf(code);
        if (contracts.isEmpty()) {
            return error(ERR_NOT_FOUND, "无龙虎榜数据");
        }
        LocalDate date = parseDay(params.get("date"));
        if ((name.equals("data/") || name.equals("position/")) && (date == null || !isTradeDay(date))) {
            return error(ERR_PARAM, "date");
        }
        switch (name) {
            case "exist/":
                return ok(null);
            case "contract/":
                for (StubDataSet.Contract contract : contracts) {
                    array.add(shortCode(contract));
                }
                return ok(list(array));
            case "data/":
                for (Object item : dataSet.getJSONArray("companies")) {
                    JSONObject company = (JSONObject) item;
                    JSONObject row = new JSONObject();
                    row.put("Member", company.getString("CompanyName"));
                    row.put("MatchQty", rankQty(contracts, date, company, 0));
                    row.put("BuyQty", rankQty(contracts, date, company, 1));
                    row.put("SellQty", rankQty(contracts, date, company, 2));
                    array.add(row);
                }
                return ok(list(array));
            case "position/": {
                JSONObject company = findCompany(params.get("company"));
                if (company == null) {
                    return error(ERR_NOT_FOUND, "company");
                }
                for (StubDataSet.Contract contract : contracts) {
                    List<StubDataSet.Contract> one = new ArrayList<>();
                    one.add(contract);
                    JSONObject item = new JSONObject();
                    item.put("Contract", shortCode(contract));
                    item.put("MatchQty", rankQty(one, date, company, 0));
                    item.put("BuyQty", rankQty(one, date, company, 1));
                    item.put("SellQty", rankQty(one, date, company, 2));
                    array.add(item);
                }
                return ok(list(array));
            }
            case "trend/": {
                JSONObject company = findCompany(params.get("company"));
                LocalDate start = parseDay(params.get("startDate"));
                LocalDate end = parseDay(params.get("endDate"));
                if (company == null || start == null || end == null) {
                    return error(ERR_PARAM, "company/startDate/endDate");
                }
                int kind = parseInt(params.get("type"), 0);
                kind = kind < 0 || kind > 2 ? 0 : kind;
                for (LocalDate day = start; !day.isAfter(end) && !day.isAfter(lastRankDay()); day = day.plusDays(1)) {
                    if (!isTradeDay(day)) {
                        continue;
                    }
                    for (Object row : ranking(contracts, day, kind)) {
                        JSONObject rank = (JSONObject) row;
                        if (rank.getString("CompanyEnum").equals(company.getString("CompanyEnum"))) {
                            JSONObject item = new JSONObject();
                            item.put("Date", day.format(RANK_DAY));
                            item.put("Qty", rank.getLongValue("Qty"));
                            item.put("Rank", rank.getIntValue("Rank"));
                            array.add(item);
                        }
                    }
                }
                return ok(list(array));
            }
            default:
                return null;
        }
    }

    private static int parseInt(String text, int defaultValue) {
        try {
            int value = Integer.parseInt(text);
            return value > 0 ? value : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ---------------------------------------------------------------- search

    /**
     * 代码（如 SR、SR405）前缀或名称包含搜索词的合约；exchange 不为空时只搜该交易所
     */
    private static String search(String word, String exchange) {
        String key = word == null ? "" : word.trim().toUpperCase();
        JSONArray result = new JSONArray();
        for (StubDataSet.Contract contract : StubDataSet.CONTRACTS.values()) {
            if (key.isEmpty() || exchange != null && !exchange.equals(contract.commodity.exchange)) {
                continue;
            }
            String[] parts = contract.no.split("\\|");
            String code = parts.length > 3 ? parts[2] + parts[3] : contract.no;
            if (code.startsWith(key) || contract.name.contains(word.trim())
                    || contract.commodity.name.contains(word.trim())) {
                result.add(contract.no);
            }
        }
        JSONObject data = new JSONObject();
        data.put("word", word);
        data.put("result", result);
        return ok(data);
    }

    private String hotWords() {
        List<String> ids = new ArrayList<>(searchCounts.keySet());
        ids.sort((a, b) -> Integer.compare(searchCounts.get(b), searchCounts.get(a)));
        JSONArray words = new JSONArray();
        for (String id : ids.subList(0, Math.min(10, ids.size()))) {
            JSONObject word = new JSONObject();
            word.put("wordId", id);
            word.put("wordName", searchNames.get(id));
            word.put("count", searchCounts.get(id));
            words.add(word);
        }
        return ok(words);
    }

    private String searchRecord(JSONObject request) {
        String id = request.getString("wordId");
        String name = request.getString("wordName");
        if (id == null || id.isEmpty() || name == null || name.isEmpty()) {
            return error(ERR_PARAM, "wordId/wordName");
        }
        searchNames.put(id, name);
        return ok(count(searchCounts.merge(id, 1, Integer::sum)));
    }

    // ---------------------------------------------------------------- uploads

    /**
     * Base_Point_Action_Count_Key 为 动作 -> 次数，累加到总数
     */
    private String tracking(JSONObject request) {
        Object counts = request.get("Base_Point_Action_Count_Key");
        if (!(counts instanceof JSONObject)) {
            return error(ERR_PARAM, "Base_Point_Action_Count_Key");
        }
        JSONObject json = (JSONObject) counts;
        for (String action : json.keySet()) {
            trackingCounts.merge(action, json.getLongValue(action), Long::sum);
        }
        JSONObject totals = new JSONObject();
        totals.putAll(trackingCounts);
        return ok(totals);
    }

    /**
     * multipart/form-data：file 为日志文件，captcha 为校验码
     */
    private String uploadLog(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return error(ERR_PARAM, "multipart");
        }
        String boundary = text.substring(0, lineEnd);
        String fileName = null;
        byte[] file = null;
        String captcha = null;
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            if (headers.contains("name=\"file\"")) {
                int start = headers.indexOf("filename=\"");
                fileName = start < 0 ? "" : headers.substring(start + 10, headers.indexOf('"', start + 10));
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (headers.contains("name=\"captcha\"")) {
                captcha = content;
            }
        }
        if (!validCaptcha(captcha)) {
            return error(ERR_CAPTCHA, "校验码错误");
        }
        if (fileName == null || fileName.isEmpty()) {
            return error(ERR_PARAM, "file");
        }
        logFiles.put(fileName, file);
        JSONObject data = new JSONObject();
        data.put("fileName", fileName);
        data.put("size", file.length);
        return ok(data);
    }

    /**
     * 校验码：10 位随机串 + yyyyMMddHHmmss + 三位后缀，后缀为以时间各位数字为下标取随机串字符之和对 1000 取余
     */
    static boolean validCaptcha(String captcha) {
        if (captcha == null || captcha.length() != 27) {
            return false;
        }
        int sum = 0;
        for (int i = 10; i < 24; i++) {
            char c = captcha.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += captcha.charAt(c - '0');
        }
        return String.format("%03d", sum % 1000).equals(captcha.substring(24));
    }

    // ---------------------------------------------------------------- config sync

    /**
     * 收藏合约与设置按用户和来源保存；查询时 dataType 1 为收藏合约，2 为设置
     */
    private String config(String action, JSONObject request) {
        if (!validCaptcha(request.getString("captcha"))) {
            return error(ERR_CAPTCHA, "校验码错误");
        }
        String userNo = request.getString("userNo");
        if (userNo == null || userNo.isEmpty()) {
            return error(ERR_PARAM, "userNo");
        }
        if (request.getBooleanValue("userNoEncode")) {
            userNo = new String(Base64.getDecoder().decode(userNo), StandardCharsets.UTF_8);
        }
        int source = request.getIntValue("source");
        Map<String, JSONObject> userConfigs = configs.computeIfAbsent(userNo, k -> new ConcurrentHashMap<>());
        String updateTime = LocalDateTime.now().format(TIME);
        JSONObject data = new JSONObject();
        switch (action) {
            case "clear/":
                data.put("count", userConfigs.size());
                userConfigs.clear();
                return ok(data);
            case "contract/":
                data.put("contractList", request.getJSONArray("contractList"));
                data.put("updateTime", updateTime);
                userConfigs.put(source + "|contract", data);
                return ok(data);
            case "setting/":
                data.put("settingsConfig", request.getJSONObject("settingsConfig"));
                data.put("updateTime", updateTime);
                userConfigs.put(source + "|setting", data);
                return ok(data);
            default: {
                boolean contract = request.getIntValue("dataType") != 2;
                JSONObject saved = userConfigs.get(source + (contract ? "|contract" : "|setting"));
                if (saved == null) {
                    saved = new JSONObject();
                    saved.put(contract ? "contractList" : "settingsConfig", contract ? new JSONArray() : new JSONObject());
                    saved.put("updateTime", "");
                }
                data.putAll(saved);
                data.put("source", source);
                data.put("dataType", contract ? 1 : 2);
                return ok(data);
            }
        }
    }

    // ---------------------------------------------------------------- error codes, GuoMi certificates

    /**
     * languageType 1 繁体，2 英文，其余简体；fileTime 不早于码表时间时只回答无更新（带 ErrorCode）
     */
    private String errorCodes(JSONObject request) {
        String fileTime = request.getString("fileTime");
        if (fileTime != null && !fileTime.isEmpty() && fileTime.compareTo(dataSet.getString("errorCodeTime")) >= 0) {
            return error(0, "无更新");
        }
        int language = request.getIntValue("languageType");
        String name = language == 1 ? "cht" : language == 2 ? "enu" : "chs";
        return dataSet.getJSONObject("errorCodes").getJSONObject(name).toJSONString();
    }

    /**
     * fileName 为 前缀/经纪商/文件名，前缀选根证书颁发者；回答 PEM 文本
     */
    private String gmCert(String fileName) {
        String[] parts = fileName == null ? new String[0] : fileName.split("/");
        String issuer = parts.length == 3 ? dataSet.getJSONObject("gmRoots").getString(parts[0]) : null;
        if (issuer == null) {
            return null;
        }
        String subject = "CN=" + issuer + ",O=" + parts[1] + ",C=CN";
        String encoded = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(subject.getBytes(StandardCharsets.UTF_8));
        return "-----BEGIN CERTIFICATE-----\n" + encoded + "\n-----END CERTIFICATE-----\n";
    }
}
