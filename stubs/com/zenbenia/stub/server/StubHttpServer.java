/*
 * Stand-in for the HTTP servers the data layer calls: the package/config server (packages.example:
 * version.json and <packageNo>.json, whose QuoteAddr entries point at the stand-in quote and
 * history-quote servers), the code-table server (codetable.example: version.json and Contract.zip built
 * from StubDataSet), the contract search (opensearch) and the terminal API (api.service.example/flask,
 * answered by com.zenbenia.stub.news.EsStubNewsApi) and the K-line's commodity news page (app.vendor.example/commodityNews). Requests arrive as http://127.0.0.1:<port>/<host>/<path> through EsServerAddress.
 */
package com.zenbenia.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenbenia.stub.news.EsStubNewsApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubHttpServer {

    static final String PACKAGE_VERSION = "1";
    static final String CODE_TABLE_VERSION = "1";
    /**
     * 错误码表的版本时间，客户端缓存文件比它新时回答无更新
     */
    static final String ERROR_CODE_TIME = "2024-01-01 00:00:00";

    private final int quotePort;
    private final int hisQuotePort;
    private HttpServer server;
    private ServerSocket front;

    public StubHttpServer(int quotePort, int hisQuotePort) {
        this.quotePort = quotePort;
        this.hisQuotePort = hisQuotePort;
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "StubHttpServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    Thread thread = new Thread(() -> relay(client, server.getAddress().getPort()), "StubHttpFront");
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "StubHttpFront-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return front.getLocalPort();
    }

    /**
     * 真实服务器接受查询串中的 '|' 等字符（如 code=ZCE|F|SR），JDK HttpServer 拒绝：前置转发把请求行中这些字符
     * 百分号编码，并要求每个连接只发一个请求，其余字节原样转发
     */
    private static void relay(Socket client, int backPort) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getByName("127.0.0.1"), backPort)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                head.write(b);
                byte[] bytes = head.toByteArray();
                int n = bytes.length;
                if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                    break;
                }
            }
            String text = new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
            int lineEnd = text.indexOf("\r\n");
            if (lineEnd < 0) {
                return;
            }
            StringBuilder line = new StringBuilder();
            for (char ch : text.substring(0, lineEnd).toCharArray()) {
                line.append("|{}^`\\".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            }
            String headers = text.substring(lineEnd).replaceAll("(?im)^connection:.*\r\n", "");
            OutputStream out = back.getOutputStream();
            out.write((line + "\r\nConnection: close" + headers).getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread up = new Thread(() -> pipe(in, out), "StubHttpFront-up");
            up.setDaemon(true);
            up.start();
            pipe(back.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (front != null) {
            try {
                front.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] requestBody = readAll(exchange.getRequestBody());
        try {
            if (com.example.myzce.stub.AccountApi.INSTANCE.serve(exchange, requestBody)) return;
            if (path.startsWith("/packages.example/app/")) {
                String name = path.substring("/packages.example/app/".length());
                if (name.equals("version.json")) {
                    reply(exchange, 200, "{\"version\":\"" + PACKAGE_VERSION + "\"}");
                } else if (name.endsWith(".json")) {
                    reply(exchange, 200, packageConfig().toJSONString());
                } else {
                    reply(exchange, 404, "");
                }
            } else if (path.equals("/codetable.example/app/version.json")) {
                reply(exchange, 200, "{\"version\":\"" + CODE_TABLE_VERSION + "\"}");
            } else if (path.equals("/codetable.example/app/Contract.zip")) {
                reply(exchange, 200, codeTableZip(), "application/zip");
            } else if (path.startsWith("/opensearch-cn-shenzhen.aliyuncs.com/")) {
                reply(exchange, 200, openSearch(exchange.getRequestURI().getQuery()).toJSONString());
            } else if (path.equals("/app.vendor.example/commodityNews")) {
                byte[] page = EsStubNewsApi.getInstance().commodityNews(query).getBytes(StandardCharsets.UTF_8);
                reply(exchange, 200, page, "text/html; charset=utf-8");
            } else if (path.startsWith("/api.service.example/flask/")) {
                String api = path.substring("/api.service.example/flask/".length());
                String answer = EsStubNewsApi.getInstance().answer(exchange.getRequestMethod(), api, query, requestBody);
                if (answer == null) {
                    reply(exchange, 404, "");
                } else {
                    reply(exchange, 200, answer);
                }
            } else {
                reply(exchange, 404, "");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        reply(exchange, code, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static JSONObject addr(String ip, int port, String name, String addrNo, String type) {
        JSONObject json = new JSONObject();
        json.put("IP", ip);
        json.put("Port", port);
        json.put("AddrCHS", name);
        json.put("AddrCHT", name);
        json.put("AddrENU", name);
        json.put("CompanyCHS", "行情");
        json.put("CompanyCHT", "行情");
        json.put("CompanyENU", "Quote");
        json.put("AddrNo", addrNo);
        json.put("CompanyNo", "Q");
        json.put("QuoteType", type);
        return json;
    }

    private static JSONObject plate(String no, String parent, String name) {
        JSONObject json = new JSONObject();
        json.put("PlateNo", no);
        json.put("ParentPlateNo", parent);
        json.put("PlateCHS", name);
        json.put("PlateCHT", name);
        // 数据集只有中文名称
        json.put("PlateENU", name);
        return json;
    }

    /**
     * 包管理配置：行情与历史行情地址指向替身服务器，板块按交易所划分
     */
    JSONObject packageConfig() {
        JSONObject config = new JSONObject();
        config.put("ForbidCode", new JSONArray());
        JSONArray addrs = new JSONArray();
        addrs.add(addr("127.0.0.1", quotePort, "行情", "Q1", "Q"));
        addrs.add(addr("127.0.0.1", hisQuotePort, "历史行情", "H1", "H"));
        config.put("QuoteAddr", addrs);
        config.put("OpenCompany", new JSONArray());

        JSONArray plates = new JSONArray();
        JSONObject plateCodes = new JSONObject();
        JSONArray main = new JSONArray();
        // 上级板块排在下级之前：内盘 CHN、首页指数 ESCI3
        plates.add(plate("CHN", "", "内盘"));
        plates.add(plate("ESCI3", "", "指数"));
        for (StubDataSet.Exchange exchange : StubDataSet.EXCHANGES) {
            plates.add(plate(exchange.no, "CHN", exchange.name));
            JSONArray codes = new JSONArray();
            for (StubDataSet.Commodity commodity : StubDataSet.COMMODITIES.values()) {
                if (commodity.exchange.equals(exchange.no) && commodity.no.contains("|F|")) {
                    JSONObject code = new JSONObject();
                    code.put("PlateCode", commodity.no);
                    code.put("PlateCodeAttr", "C");
                    codes.add(code);
                }
            }
            plateCodes.put(exchange.no, codes);
            main.addAll(codes);
        }
        // 主力板块含全部期货品种；首页的郑商所指数板块 ESCI4（上级 ESCI3）含郑商所的指数合约
        plates.add(plate("MAIN", "CHN", "主力合约"));
        plateCodes.put("MAIN", main);
        plates.add(plate("ESCI4", "ESCI3", "郑商所指数"));
        JSONArray indexes = new JSONArray();
        for (StubDataSet.Contract contract : StubDataSet.contractsOf(StubDataSet.ZCE_INDEX)) {
            JSONObject code = new JSONObject();
            code.put("PlateCode", contract.no);
            code.put("PlateCodeAttr", "R");
            indexes.add(code);
        }
        plateCodes.put("ESCI4", indexes);
        config.put("Plate", plates);
        config.put("PlateCode", plateCodes);

        JSONObject android = new JSONObject();
        android.put("Version", com.example.myzce.stub.AccountApi.latestVersionName());
        android.put("BasicVersion", com.example.myzce.stub.AccountApi.basicVersionName());
        android.put("VersionUpdateTime", "2024-01-01");
        android.put("UpdateInfoCHS", com.example.myzce.stub.AccountApi.latestVersionDescription());
        android.put("UpdateInfoCHT", "");
        android.put("UpdateInfoENU", "");
        android.put("ImgStartDate", "");
        android.put("ImgEndDate", "");
        android.put("ImageUpdateTime", "");
        android.put("ImgUrl", new JSONArray());
        config.put("AndroidInfo", android);
        config.put("SwitchInfo", new JSONObject());
        config.put("TradeCompany", new JSONArray());
        config.put("CloudArr", new JSONObject());
        com.zenbenia.stub.trade.StubTradeServer.addPackageConfig(config);
        config.put("Version", PACKAGE_VERSION);
        return config;
    }

    /**
     * 合约搜索：query 参数形如 month:'405' AND (chs_name:"白糖" OR code_name:"白糖")，
     * 关键字与商品代码相同或包含在合约名称中、且月份相符的合约
     */
    static JSONObject openSearch(String query) {
        String text = "";
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("query=")) {
                    text = param.substring("query=".length());
                }
            }
        }
        Matcher month = Pattern.compile("month:'([^']*)'").matcher(text);
        String monthValue = month.find() ? month.group(1) : null;
        Matcher word = Pattern.compile("\"([^\"]*)\"").matcher(text);
        String keyword = word.find() ? word.group(1) : null;
        JSONArray items = new JSONArray();
        for (StubDataSet.Contract contract : StubDataSet.CONTRACTS.values()) {
            String[] parts = contract.no.split("\\|");
            if (parts.length < 4) {
                continue;
            }
            boolean monthOk = monthValue == null || parts[3].startsWith(monthValue);
            boolean wordOk = keyword == null || parts[2].equalsIgnoreCase(keyword)
                    || contract.name.contains(keyword) || contract.commodity.name.contains(keyword);
            if (monthOk && wordOk) {
                JSONObject fields = new JSONObject();
                fields.put("contract_no", contract.no);
                JSONObject item = new JSONObject();
                item.put("fields", fields);
                items.add(item);
            }
        }
        JSONObject result = new JSONObject();
        result.put("items", items);
        JSONObject json = new JSONObject();
        json.put("status", "OK");
        json.put("result", result);
        return json;
    }

    /**
     * 码表：Contract_All.json 为 商品 -> 合约列表，Contract_Add.json 列出期权商品
     */
    static byte[] codeTableZip() {
        JSONObject all = new JSONObject();
        JSONArray options = new JSONArray();
        for (StubDataSet.Commodity commodity : StubDataSet.COMMODITIES.values()) {
            JSONArray contracts = new JSONArray();
            for (StubDataSet.Contract contract : StubDataSet.contractsOf(commodity.no)) {
                contracts.add(contract.no);
            }
            all.put(commodity.no, contracts);
            if (commodity.no.contains("|O|")) {
                options.add(commodity.no);
            }
        }
        JSONObject add = new JSONObject();
        add.put("Options", options);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Contract_All.json"));
            zip.write(all.toJSONString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("Contract_Add.json"));
            zip.write(add.toJSONString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
