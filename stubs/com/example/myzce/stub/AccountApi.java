/*
 * Stand-in for the app's own account server (AppConstant.BaseUrl + "/api/..."): sign-in with image
 * code, SMS codes, register, find password, WeChat sign-in and bind, token refresh, profile and its
 * changes (phone, e-mail, user name, password, avatar), real-name check, notices and their details,
 * videos, article search, commodity list, splash style, push id upload and the app update check.
 * Users, tokens, codes and uploads are kept in memory, starting from AccountDataSet. Passwords arrive
 * RSA-encrypted as the app sends them and are decrypted with the app's own RsaUtils. SMS and e-mail
 * codes are not sent anywhere: they wait in an outbox (sentCode) as a phone would receive them.
 */
package com.example.myzce.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.myzce.app.AppConstant;
import com.example.myzce.utils.RsaUtils;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * serve keeps only paths under one of four prefixes, strips the prefix, decodes the query and
 * Authorization header, and asks handle, then AppWebPages, before answering 404. handle serves
 * stored uploads, then dispatches /api/ names: codes, registration, sign-in, password reset,
 * search, commodities, app style and updates need no token; the rest need a Bearer token found in
 * tokens, else code 401. Every JSON reply goes out as HTTP 200 with the outcome in its code field.
 * Each image-code check on login, register or findPwd removes the code even when wrong; SMS and
 * mail codes go only when matched.
 */
public final class AccountApi {

    /** 应答：HTTP 状态、类型与内容 */
    static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class User {
        int id;
        String mobile;
        String userName;
        String password;
        String realName;
        String userCode;
        String realNameState = "N";
        String email;
        String exchangeUser;
        String headUrl;
        String openId;
        String nickName;
        String registerTime;
        String lastLoginTime;
    }

    /** 本机替身后端(StubHttpServer)所用的实例 */
    public static final AccountApi INSTANCE = new AccountApi();
    private static final String[] HOSTS = {"/app.example", "/apphv.example", "/edu.portal.example", "/news.vendor.example"};

    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> friendRemind = new ConcurrentHashMap<>();
    private final Map<Integer, String> pushIds = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextUserId = 1;

    public AccountApi() {
        for (String[] row : AccountDataSet.USERS) {
            User user = newUser(row[0], row[1], row[2]);
            user.realName = row[3];
            user.email = row[4];
            user.exchangeUser = row[5];
            friendRemind.put(user.id, true);
        }
    }

    /** 提供的最新版本名与最低可用版本名(包配置服务的 AndroidInfo 取同一处) */
    public static String latestVersionName() {
        return (String) AccountDataSet.LATEST_VERSION[1];
    }

    public static String basicVersionName() {
        return (String) AccountDataSet.LATEST_VERSION[4];
    }

    public static String latestVersionDescription() {
        return (String) AccountDataSet.LATEST_VERSION[2];
    }

    /** 短信/邮件验证码发件箱：手机号或邮箱收到的最后一个验证码 */
    public String sentCode(String mobileOrEmail) {
        return outbox.get(mobileOrEmail);
    }

    /** 图形验证码图片上所画的验证码 */
    public String imageCode(String imageId) {
        return imageCodes.get(imageId);
    }

    /**
     * 应答 http://127.0.0.1:端口/app.example/... 形式的请求(见 EsServerAddress)，不是本站的请求返回 false
     */
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = null;
        for (String prefix : HOSTS) {
            if (path.startsWith(prefix + "/")) {
                host = prefix;
            }
        }
        if (host == null) {
            return false;
        }
        path = path.substring(host.length());
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Map<String, String> headers = new HashMap<>();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            headers.put("Authorization", authorization);
        }
        String method = exchange.getRequestMethod();
        Reply reply = handle(method, path, query, headers, body, exchange.getRequestHeaders().getFirst("Content-Type"));
        if (reply == null) {
            reply = AppWebPages.handle(method, path);
        }
        if (reply == null) {
            reply = status(404);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
        return true;
    }

    /**
     * path 为 BaseUrl 之后的路径(如 /api/login)，不是本服务的路径返回 null
     */
    Reply handle(String method, String path, Map<String, String> query,
                        Map<String, String> headers, byte[] body, String contentType) {
        if (path.startsWith("/uploads/")) {
            byte[] data = uploads.get(path);
            return data == null ? status(404) : new Reply(200, "image/jpeg", data);
        }
        if (!path.startsWith("/api/")) {
            return null;
        }
        String name = path.substring("/api/".length());
        if (name.startsWith("generate_verify_image/")) {
            return verifyImage(name.substring("generate_verify_image/".length()));
        }
        if ("androidUpdate".equals(name)) {
            return json(update(query.get("curVersion")));
        }
        JSONObject req = new JSONObject();
        if (body != null && body.length > 0 && contentType != null && contentType.contains("json")) {
            req = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        }
        User me = userOf(headers.get("Authorization"));
        switch (name) {
            case "smscode":
                return json(sendSms(req));
            case "mailcode":
                return json(sendMail(req));
            case "register":
                return json(register(req));
            case "login":
                return json(login(req));
            case "findPwd":
                return json(findPwd(req));
            case "wechatLogin":
                return json(wechatLogin(req));
            case "wechatLink":
                return json(wechatLink(req));
            case "appStyle":
                return json(appStyle());
            case "commodityList":
                return json(commodityList());
            case "search":
                return json(search(req));
            case "searchFullText":
                return json(searchFullText(req));
            default:
                break;
        }
        if (me == null) {
            return json(result(401, "登录已失效，请重新登录"));
        }
        switch (name) {
            case "refreshToken":
                return json(refreshToken(headers.get("Authorization")));
            case "userInfo":
                return json(data(userData(me, null)));
            case "modPhone":
                return json(modPhone(me, req));
            case "modEmail":
                return json(modEmail(me, req));
            case "modUserName":
                return json(modUserName(me, req));
            case "modifyPwd":
                return json(modifyPwd(me, req));
            case "headImgMod":
                return json(upload(me, body, contentType, true));
            case "getFriendImg":
                return json(upload(me, body, contentType, false));
            case "realNameAuth":
                return json(realNameAuth(me, req));
            case "msgRemind":
                return json(msgRemind(me, req));
            case "accountNotice":
                return json(notices(req));
            case "acountNoticeDetail":
                return json(noticeDetail(req));
            case "accountVideo":
                return json(videos(req));
            case "sendCIDCode":
                pushIds.put(me.id, req.getString("CIDCode"));
                return json(data("ok"));
            default:
                return status(404);
        }
    }

    private User newUser(String mobile, String userName, String password) {
        User user = new User();
        user.id = nextUserId++;
        user.mobile = mobile;
        user.userName = userName;
        user.nickName = userName;
        user.password = password;
        user.registerTime = now();
        users.put(user.id, user);
        return user;
    }

    private Reply verifyImage(String imageId) {
        // 同一编号的图片再次请求时画同一个验证码
        String code = imageCodes.computeIfAbsent(imageId,
                id -> String.format(Locale.US, "%04d", random.nextInt(10000)));
        try {
            BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xF2F2F2));
            g.fillRect(0, 0, 100, 40);
            g.setColor(new Color(0x1677FF));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
            g.drawString(code, 16, 30);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        } catch (Throwable e) {
            return new Reply(200, "text/plain", code.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * 图形验证码校验；consume 为 true 时用后作废(登录、注册)，发短信时只校验
     */
    private boolean checkImageCode(JSONObject req, boolean consume) {
        String id = String.valueOf(req.getString("ImgID"));
        String expected = consume ? imageCodes.remove(id) : imageCodes.get(id);
        return expected != null && expected.equalsIgnoreCase(String.valueOf(req.getString("ImgCode")).trim());
    }

    private boolean checkCode(String to, String code) {
        String expected = outbox.get(to);
        if (expected != null && expected.equals(code)) {
            outbox.remove(to);
            return true;
        }
        return false;
    }

    private JSONObject sendSms(JSONObject req) {
        String mobile = req.getString("Mobile");
        if (mobile == null || !mobile.matches("^1\\d{10}$")) {
            return result(-1, "手机号格式不正确");
        }
        // 带图形验证码的请求须先校验图形验证码
        if (req.getString("ImgID") != null && !checkImageCode(req, false)) {
            return result(-2, "图形验证码错误");
        }
        outbox.put(mobile, String.format(Locale.US, "%06d", random.nextInt(1000000)));
        return result(0, "");
    }

    private JSONObject sendMail(JSONObject req) {
        String email = req.getString("Email");
        if (email == null || !email.contains("@")) {
            return result(-1, "邮箱格式不正确");
        }
        outbox.put(email, String.format(Locale.US, "%06d", random.nextInt(1000000)));
        return result(0, "");
    }

    private User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile != null && user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private User byAccount(String account) {
        for (User user : users.values()) {
            if (account != null && (account.equals(user.mobile) || account.equals(user.userName))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject register(JSONObject req) {
        String phone = req.getString("Phone");
        if (!checkImageCode(req, true)) {
            return result(-2, "图形验证码错误");
        }
        if (!checkCode(phone, req.getString("AuthCode"))) {
            return result(-3, "短信验证码错误");
        }
        if (byMobile(phone) != null) {
            return result(-4, "该手机号已注册");
        }
        if (byAccount(req.getString("NickName")) != null) {
            return result(-5, "用户名已存在");
        }
        String password = RsaUtils.RsaDecrypt(req.getString("Password"));
        if (password.isEmpty()) {
            return result(-6, "密码格式错误");
        }
        newUser(phone, req.getString("NickName"), password);
        return result(0, "");
    }

    private JSONObject login(JSONObject req) {
        if (!checkImageCode(req, true)) {
            return result(-2, "图形验证码错误");
        }
        User user = byAccount(req.getString("UserName"));
        if (user == null || !user.password.equals(RsaUtils.RsaDecrypt(req.getString("Pwd")))) {
            return result(-1, "用户名或密码错误");
        }
        return signIn(user);
    }

    private JSONObject signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        user.lastLoginTime = now();
        return data(userData(user, token));
    }

    private JSONObject findPwd(JSONObject req) {
        String phone = req.getString("Phone");
        User user = byMobile(phone);
        if (user == null) {
            return result(-1, "该手机号未注册");
        }
        if (!checkImageCode(req, true)) {
            return result(-2, "图形验证码错误");
        }
        if (!checkCode(phone, req.getString("AuthCode"))) {
            return result(-3, "短信验证码错误");
        }
        String password = RsaUtils.RsaDecrypt(req.getString("Password"));
        if (password.isEmpty()) {
            return result(-6, "密码格式错误");
        }
        user.password = password;
        return result(0, "");
    }

    private JSONObject wechatLogin(JSONObject req) {
        String openId = RsaUtils.RsaDecrypt(req.getString("OpenId"));
        for (User user : users.values()) {
            if (openId.equals(user.openId)) {
                return signIn(user);
            }
        }
        // 未绑定手机号
        return result(1, "请绑定手机号");
    }

    private JSONObject wechatLink(JSONObject req) {
        String phone = req.getString("Phone");
        if (!checkCode(phone, req.getString("AuthCode"))) {
            return result(-3, "短信验证码错误");
        }
        User user = byMobile(phone);
        if (user == null) {
            user = newUser(phone, "wx" + phone.substring(phone.length() - 4), UUID.randomUUID().toString());
        }
        user.openId = RsaUtils.RsaDecrypt(req.getString("OpenId"));
        if (req.getString("NickName") != null) {
            user.nickName = req.getString("NickName");
        }
        if (user.headUrl == null) {
            user.headUrl = req.getString("HeadUrl");
        }
        return signIn(user);
    }

    private User userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Integer id = tokens.get(authorization.substring("Bearer ".length()).trim());
        return id == null ? null : users.get(id);
    }

    private JSONObject refreshToken(String authorization) {
        String old = authorization.substring("Bearer ".length()).trim();
        Integer id = tokens.remove(old);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        JSONObject rsp = result(0, "");
        rsp.put("data", token);
        return rsp;
    }

    private JSONObject userData(User user, String token) {
        JSONObject data = new JSONObject(true);
        data.put("Id", user.id);
        data.put("AccessToken", token);
        data.put("UserName", user.userName);
        data.put("NickName", user.nickName);
        data.put("Mobile", user.mobile);
        data.put("CountryNo", "86");
        data.put("Email", user.email);
        data.put("RealName", user.realName);
        data.put("RealNameState", user.realNameState);
        data.put("ExchangeUser", user.exchangeUser == null ? "N" : user.exchangeUser);
        data.put("DepartMent", "Y".equals(user.exchangeUser) ? "信息技术部" : null);
        data.put("HeadUrl", user.headUrl);
        data.put("RegisterTime", user.registerTime);
        data.put("LastLoginTime", user.lastLoginTime);
        data.put("UUID", String.valueOf(user.id));
        data.put("FunctionList", AccountDataSet.functionList());
        return data;
    }

    private JSONObject modPhone(User me, JSONObject req) {
        String phone = req.getString("Phone");
        if (!checkCode(phone, req.getString("AuthCode"))) {
            return result(-3, "短信验证码错误");
        }
        User other = byMobile(phone);
        if (other != null && other != me) {
            return result(-4, "该手机号已被使用");
        }
        me.mobile = phone;
        return result(0, "");
    }

    private JSONObject modEmail(User me, JSONObject req) {
        String email = req.getString("Email");
        if (!checkCode(email, req.getString("AuthCode"))) {
            return result(-3, "邮箱验证码错误");
        }
        me.email = email;
        return result(0, "");
    }

    private JSONObject modUserName(User me, JSONObject req) {
        String name = req.getString("UserName");
        if (name == null || name.trim().isEmpty()) {
            return result(-1, "用户名不能为空");
        }
        User other = byAccount(name);
        if (other != null && other != me) {
            return result(-5, "用户名已存在");
        }
        me.userName = name;
        return result(0, "");
    }

    private JSONObject modifyPwd(User me, JSONObject req) {
        if (!me.password.equals(RsaUtils.RsaDecrypt(req.getString("OldPwd")))) {
            return result(-1, "原密码错误");
        }
        String password = RsaUtils.RsaDecrypt(req.getString("NewPwd"));
        if (password.isEmpty()) {
            return result(-6, "密码格式错误");
        }
        me.password = password;
        return result(0, "");
    }

    private JSONObject upload(User me, byte[] body, String contentType, boolean head) {
        byte[] file = multipartFile(body, contentType);
        if (file == null || file.length == 0) {
            return result(-1, "上传失败");
        }
        String path = "/uploads/" + (head ? "head_" : "friend_") + me.id + "_" + uploads.size() + ".jpg";
        uploads.put(path, file);
        if (head) {
            me.headUrl = AppConstant.BaseUrl + path;
        }
        JSONObject rsp = result(0, "");
        rsp.put("data", AppConstant.BaseUrl + path);
        return rsp;
    }

    /** 取 multipart 请求中第一个文件部分的内容 */
    private static byte[] multipartFile(byte[] body, String contentType) {
        if (body == null || contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf(boundary);
        while (part >= 0) {
            int headerEnd = text.indexOf("\r\n\r\n", part);
            int next = text.indexOf(boundary, part + boundary.length());
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            if (text.substring(part, headerEnd).contains("filename=")) {
                return text.substring(headerEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            part = next;
        }
        return null;
    }

    private JSONObject realNameAuth(User me, JSONObject req) {
        String name = req.getString("UserName");
        String code = req.getString("UserCode");
        if (name == null || name.trim().isEmpty()) {
            return result(-1, "姓名不能为空");
        }
        if (!validIdCard(code)) {
            return result(-2, "身份证号码不正确");
        }
        me.realName = name.trim();
        me.userCode = code;
        me.realNameState = "Y";
        return result(0, "");
    }

    /** 18 位身份证号：前 17 位加权和模 11 得校验位 */
    static boolean validIdCard(String code) {
        if (code == null || !code.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(code.charAt(17)) == check[sum % 11];
    }

    private JSONObject msgRemind(User me, JSONObject req) {
        // 有未读圈子消息返回 0，读取一次后清除
        Boolean remind = friendRemind.put(me.id, false);
        return result(Boolean.TRUE.equals(remind) ? 0 : 1, "");
    }

    private static int intOf(JSONObject req, String key, int def) {
        try {
            return Integer.parseInt(req.getString(key));
        } catch (Exception e) {
            return def;
        }
    }

    private JSONObject page(JSONArray all, JSONObject req) {
        int page = Math.max(1, intOf(req, "page", 1));
        int perPage = Math.max(1, intOf(req, "per_page", 12));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            items.add(all.get(i));
        }
        JSONObject rsp = result(0, "");
        rsp.put("page", page);
        rsp.put("total", all.size());
        rsp.put("data", items);
        return rsp;
    }

    private JSONObject notices(JSONObject req) {
        JSONArray all = new JSONArray();
        for (int i = 0; i < AccountDataSet.NOTICES.length; i++) {
            String[] row = AccountDataSet.NOTICES[i];
            JSONObject item = new JSONObject(true);
            item.put("Id", 101 + i);
            item.put("Title", row[0]);
            item.put("Type", row[1]);
            item.put("ContentType", row[2]);
            item.put("Source", row[3]);
            item.put("PublishTime", row[4]);
            item.put("DealTime", row[5]);
            item.put("TypeId", 201 + i);
            item.put("ClickCount", 10 * (i + 1));
            item.put("IsSign", "N");
            item.put("Img", "");
            all.add(item);
        }
        return page(all, req);
    }

    private JSONObject noticeDetail(JSONObject req) {
        int id = intOf(req, "NoticeId", 0);
        int index = id - 101;
        if (index < 0 || index >= AccountDataSet.NOTICES.length) {
            return result(-1, "消息不存在");
        }
        String[] row = AccountDataSet.NOTICES[index];
        JSONObject data = new JSONObject(true);
        data.put("Id", id);
        data.put("Title", row[0]);
        data.put("Source", row[3]);
        data.put("PublishTime", row[4]);
        data.put("DealTime", row[5]);
        data.put("ClickCount", 1);
        data.put("Content", AppConstant.ArticleUrl + id);
        return data(data);
    }

    private JSONObject videos(JSONObject req) {
        JSONArray all = new JSONArray();
        for (int i = 0; i < AccountDataSet.VIDEOS.length; i++) {
            String[] row = AccountDataSet.VIDEOS[i];
            JSONObject item = new JSONObject(true);
            item.put("Id", 301 + i);
            item.put("Title", row[0]);
            item.put("Teacher", row[1]);
            item.put("PublishTime", row[2]);
            item.put("ClickCount", Integer.parseInt(row[3]));
            item.put("CoverImg", "");
            item.put("IsTop", i == 0 ? 1 : 0);
            all.add(item);
        }
        return page(all, req);
    }

    private JSONObject search(JSONObject req) {
        String content = String.valueOf(req.getString("Content"));
        JSONArray items = new JSONArray();
        for (String[] row : AccountDataSet.ARTICLES) {
            if (!content.isEmpty() && (row[0].contains(content) || row[1].contains(content))) {
                JSONObject item = new JSONObject(true);
                item.put("Id", Integer.parseInt(row[2]));
                item.put("Title", row[0]);
                item.put("Type", req.getString("SearchType"));
                item.put("Url", "/articleInfo/centernot/" + row[2]);
                item.put("PublishTime", "2026-12-01");
                items.add(item);
            }
        }
        return data(items);
    }

    private JSONObject searchFullText(JSONObject req) {
        String query = String.valueOf(req.getString("QueryStr"));
        JSONArray all = new JSONArray();
        for (String[] row : AccountDataSet.ARTICLES) {
            if (!query.isEmpty() && (row[0].contains(query) || row[1].contains(query))) {
                JSONObject source = new JSONObject(true);
                source.put("title", row[0]);
                source.put("serialId", row[2]);
                JSONObject item = new JSONObject(true);
                item.put("toUrl", "/articleInfo/centernot/");
                item.put("_source", source);
                all.add(item);
            }
        }
        JSONObject paging = new JSONObject();
        paging.put("page", req.getString("Page"));
        paging.put("per_page", "10");
        JSONObject rsp = page(all, paging);
        rsp.remove("page");
        rsp.remove("total");
        return rsp;
    }

    private JSONObject commodityList() {
        JSONArray list = new JSONArray();
        for (String[] row : AccountDataSet.COMMODITIES) {
            JSONObject item = new JSONObject(true);
            item.put("CommodityId", row[2]);
            item.put("CommodityName", row[0]);
            item.put("ChsName", row[1]);
            item.put("CommodityType", "F");
            item.put("Option", "N");
            item.put("CommodityUrl", "");
            list.add(item);
        }
        return data(list);
    }

    private JSONObject appStyle() {
        // 当前没有节日样式
        JSONObject style = new JSONObject(true);
        style.put("Version", "1");
        style.put("StartTime", "");
        style.put("EndTime", "");
        style.put("HomeImg", "");
        style.put("HomeBtnSelValue", "");
        style.put("HomeBtnUnSelValue", "");
        return data(style);
    }

    private JSONObject update(String curVersion) {
        int current = 0;
        try {
            current = Integer.parseInt(curVersion);
        } catch (Exception ignored) {
        }
        int latest = (Integer) AccountDataSet.LATEST_VERSION[0];
        if (current >= latest) {
            return result(1, "已是最新版本");
        }
        JSONObject data = new JSONObject(true);
        data.put("Id", 1);
        data.put("VersionCode", latest);
        data.put("VersionName", AccountDataSet.LATEST_VERSION[1]);
        data.put("VersionDes", AccountDataSet.LATEST_VERSION[2]);
        data.put("IsForce", AccountDataSet.LATEST_VERSION[3]);
        data.put("ApkPath", AppConstant.BaseUrl + "/download/zce.apk");
        return data(data);
    }

    private static JSONObject result(int code, String errorMsg) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("code", code);
        rsp.put("errorMsg", errorMsg);
        return rsp;
    }

    private static JSONObject data(Object data) {
        JSONObject rsp = result(0, "");
        rsp.put("data", data);
        return rsp;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static Reply json(JSONObject rsp) {
        return new Reply(200, "application/json;charset=UTF-8", rsp.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply status(int code) {
        return new Reply(code, "text/plain", new byte[0]);
    }
}
