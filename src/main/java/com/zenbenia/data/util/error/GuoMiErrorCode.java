/*
 * Maps integer status and error codes to Chinese message text for display. getErrorMessage is the
 * public entry point and tries three sources in a fixed order: first the four S_SM_* failure
 * codes, then the GM_CODE_* success codes via getGmMessage, then a two-stage table. In that table,
 * formatErrorCode turns the code into a string key, a string switch maps the key to an internal
 * index, and an int switch maps the index to text. A code that none of these recognise yields an
 * empty string. getMessageIndex holds a separate copy of the same two-stage table.
 */
package com.zenbenia.data.util.error;

import android.text.TextUtils;

/**
 * Description: 国密SDK错误码及对应的提示信息
 */

public class GuoMiErrorCode {

    /**
     * Status codes 1001 to 1009 and 1011 that getGmMessage turns into success or progress text; no
     * field holds 1010. The fields are public, static and not final, so every lookup compares
     * against whatever value each field holds at call time. Reassigning one elsewhere would change
     * which code yields which message.
     */
    public static int GM_CODE_INIT_SUCCESS = 1001;
    public static int GM_CODE_CERT_CONNECT = 1002;
    public static int GM_CODE_CREATE_CERT_NEW = 1003;
    public static int GM_CODE_CERT_DOWNLOAD_SUCCESS = 1004;
    public static int GM_CODE_CERT_VERIFY_SUCCESS = 1005;
    /**
     * Like the other GM_CODE_* values, 1006 is positive and its hex form (3ee) does not begin with
     * a. So were it ever sent to the table, it would be keyed as the decimal text 1006, which has
     * no case there.
     */
    public static int GM_CODE_CERT_DELAY_SUCCESS = 1006;
    public static int GM_CODE_SERVER_CONNECT = 1007;
    public static int GM_CODE_SSL_CONNECT = 1008;
    public static int GM_CODE_SSL_RECONNECT = 1009;
    /**
     * Declared last, but getGmMessage tests 1011 before 1007, 1008 and 1009. Because all ten
     * values differ, that branch order changes no result.
     */
    public static int GM_CODE_CERT_PIN_RESET_SUCCESS = 1011;

    /**
     * Negative codes that getErrorMessage checks before anything else, each returning its own
     * fixed sentence. Their hex forms begin with f (for example -1001 is fffffc17), so in the
     * table they would be keyed by decimal text. No table case uses -1001, -1002, -1003 or -1008,
     * so the early checks hide no table entry.
     */
    public static int S_SM_CERT_ENROLL_FAIL = -1001;
    public static int S_SM_SSL_CONNECT_FAIL = -1002;
    public static int S_SM_CERT_RESET_PIN = -1003;
    /**
     * The values jump from -1003 to -1008. Codes -1004 to -1007 have no field here and no table
     * case either, so getErrorMessage returns an empty string for them.
     */
    public static int S_SM_SSL_CERT_CONNECT_FAIL = -1008;

    /**
     * Builds the string key used by both table switches. A code whose hexadecimal form begins with
     * the letter a is keyed by that hex text; every other code is keyed by its signed decimal
     * text. Worked examples: 167772161 is 0xa000001, so the key is a000001. 1001 is 3e9 in hex, so
     * the key falls back to 1001. -30055 is ffff8a99 in hex, so the key is -30055.
     */
    private static String formatErrorCode(int code) {
        // Integer.toHexString renders the unsigned two's-complement bits in lowercase without
        // leading zeros. So any negative int gives eight digits starting with 8 to f, zero gives
        // 0, and 0xa000001 gives a000001 rather than 0a000001.
        String msgIndex = Integer.toHexString(code);
        if (TextUtils.isEmpty(msgIndex)) {
            msgIndex = String.valueOf(code);
        } else {
            // Only the first character is tested. Small positives whose hex starts with a also
            // switch to hex: 10 becomes a and 170 becomes aa, and neither matches a case, so both
            // reach the default branch. Negative ints from -1610612736 to -1342177281 (hex
            // a0000000 to afffffff) are keyed in hex too. No decimal case lies in that range, so
            // no listed negative code is affected.
            if (!msgIndex.startsWith("a")) {
                msgIndex = String.valueOf(code);
            }
        }
        // Both assignments come from methods that return a non-null String, so the key is never
        // null. That matters because switching on a null String throws a NullPointerException in
        // both callers.
        return msgIndex;
    }

    /**
     * Maps the ten GM_CODE_* values to their success or progress text and returns an empty string
     * for anything else; getErrorMessage treats that empty result as the signal to keep searching.
     * The chain is checked top to bottom and stops at the first match, so if two fields ever held
     * the same value, the earlier branch would win.
     */
    private static String getGmMessage(int gmCode) {
        String message = "";
        // Comparing the decimal strings of two ints gives the same answer as comparing the ints
        // with ==, because String.valueOf(int) produces exactly one text per value. For example,
        // 1001 gives the same text on both sides.
        if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_INIT_SUCCESS))) {
            message = "国密SDK初始化成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_CERT_CONNECT))) {
            message = "国密认证服务地址连接成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_CREATE_CERT_NEW))) {
            // Worked example: getGmMessage(1003) fails the 1001 and 1002 tests, matches here, and
            // returns the handle-created text.
            message = "国密创建句柄成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_CERT_DOWNLOAD_SUCCESS))) {
            message = "国密证书下载成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_CERT_VERIFY_SUCCESS))) {
            message = "国密证书验证成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_CERT_DELAY_SUCCESS))) {
            message = "国密证书延期成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_CERT_PIN_RESET_SUCCESS))) {
            message = "国密证书pin码重置成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_SERVER_CONNECT))) {
            message = "国密中继地址连接成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_SSL_CONNECT))) {
            message = "国密SSL连接成功";
        } else if (String.valueOf(gmCode).equals(String.valueOf(GM_CODE_SSL_RECONNECT))) {
            // GM_CODE_SSL_RECONNECT (1009) is the last code tested. Its text reports that a
            // reconnect request was sent rather than a completed step.
            message = "国密发送重连请求";
        }
        // Stays empty when gmCode equals none of the ten fields, for example 1010, 0 or any
        // negative code.
        return message;
    }

    /**
     * Runs on its own copy of both switches the same two-stage lookup that getErrorMessage
     * performs after its early checks: code to string key, key to internal index, index to
     * message. It does not consult the S_SM_* or GM_CODE_* fields, so for -1001 or 1001 it returns
     * an empty string where getErrorMessage returns text. The copies are separate, so an entry
     * added to one table is not seen by the other.
     */
    private static String getMessageIndex(int code) {
        String message = "";
        // Key examples: 0 gives 0, -10009 gives -10009, and 167773185 (0xa000401) gives a000401.
        String msgIndex = formatErrorCode(code);
        // _index only bridges the two switches. Its numbers do not follow code order (for example
        // -328300054 maps to 202 while -10000 maps to 29) and mean nothing outside this lookup; -1
        // marks an unknown key.
        int _index;
        // A switch on a String compares with hashCode and equals, so each case text must match the
        // key exactly, including the minus sign and the lowercase hex letters that formatErrorCode
        // produces. A key such as A000001 would not match.
        switch (msgIndex) {
            // Zero keeps its decimal key because its hex form, 0, does not begin with a; the
            // result is the success text.
            case "0":
                _index = 0;   // 成功
                break;
            // The nine-digit negative codes from -305500001 to -345200026 are interleaved rather
            // than sorted. Case order in a string switch does not affect which case matches, so
            // new cases can go anywhere as long as their text is not already used, since the
            // compiler rejects a duplicate case label.
            case "-328300054":
                _index = 202; // 当前用户证书数量达到限制
                break;
            case "-345200008":
                _index = 203; // CDSM管理端处理失败
                break;
            case "-345200026":
                _index = 204; // 管理端没有找到对应的数据记录
                break;
            case "-305500001":
                _index = 194; // cds-s未知异常
                break;
            case "-305500002":
                _index = 195; // CDS服务授权文件失效，需要重新申请
                break;
            case "-305500004":
                _index = 196; // CDS服务端数据库操作失败
                break;
            case "-333700009":
                _index = 182; // 用户认证失败
                break;
            case "-305500063":
                _index = 197; // 未在系统中找到此用户
                break;
            case "-305500066":
                _index = 198; // 服务不可用
                break;
            case "-305500067":
                _index = 199; // CA服务达到能力阈值
                break;
            case "-333700010":
                _index = 183; // 用户验证码验证失败
                break;
            case "-305500068":
                _index = 200; // CA服务出错
                break;
            case "-305500069":
                _index = 201; // SKS服务异常
                break;
            case "-333700012":
                _index = 184; // 短信发送失败
                break;
            // Hex-keyed codes start here. Worked example: 167772162 is 0xa000002, and toHexString
            // gives a000002, which begins with a, so the key stays hex and lands on index 2. The
            // eight cases a000001, a000002 and a000100 to a000105 run up to 167772421 (0xa000105)
            // and take indices 1 to 8 in order.
            case "a000001":
                _index = 1; // 登录失败
                break;
            case "a000002":
                _index = 2; // 本地主动调用异步接口重试
                break;
            case "a000100":
                _index = 3; // 内部未知错误
                break;
            case "a000101":
                _index = 4; // 产生密钥对失败
                break;
            case "a000102":
                _index = 5; // 摘要失败
                break;
            case "a000103":
                _index = 6; // base64编码失败
                break;
            case "a000104":
                _index = 7; // 产生随机数失败
                break;
            case "a000105":
                _index = 8; // 协同签名失败
                break;
            // a000200 to a000202 correspond to the ints 167772672 to 167772674 and take indices 9
            // to 11.
            case "a000200":
                _index = 9; // 空参数
                break;
            case "a000201":
                _index = 10; // 参数非法
                break;
            case "a000202":
                _index = 11; // 缓冲区太小
                break;
            // a000300 to a000302 are the connection, request and response group; 0xa000300 is
            // 167772928, which gives index 12.
            case "a000300":
                _index = 12; // 连接出错
                break;
            case "a000301":
                _index = 13; // 请求错误
                break;
            case "a000302":
                _index = 14; // 响应错误
                break;
            case "a000400":
                _index = 15; // 存储未知错误
                break;
            // a000400 to a000409 cover the ints 167773184 to 167773193. Worked example: 167773185
            // gives key a000401 and index 16, the incorrect-PIN text.
            case "a000401":
                _index = 16; // PIN 不正确
                break;
            case "a000402":
                _index = 17; // PIN 已锁定
                break;
            case "a000403":
                _index = 18; // 本地证书不存在
                break;
            case "a000404":
                _index = 19; // 证书过期
                break;
            case "a000405":
                _index = 20; // 证书个数超限
                break;
            // Worked example: 167773190 is 0xa000406, so it reaches index 21. That text also
            // covers other undefined errors, so it is broader than its neighbours.
            case "a000406":
                _index = 21; // 证书无效，以及其他未定义错误
                break;
            case "a000407":
                _index = 22; // 错误的用户名或密码
                break;
            case "a000408":
                _index = 23; // PIN码格式不正确
                break;
            case "a000409":
                _index = 24; // 用户登录错误次数过多，账户已锁定
                break;
            // The codes -10000 to -10032 are consecutive and map to indices 29 to 61 in order, so
            // the index is 29 plus the code's distance below -10000. Worked example: -10009 is 9
            // below, which gives index 38, the PIN-verification-failed text.
            case "-10000":
                _index = 29; // 设备没有找到
                break;
            case "-10001":
                _index = 30; // 设备认证失败
                break;
            case "-10002":
                _index = 31; // 创建应用失败
                break;
            case "-10003":
                _index = 32; // 删除应用失败
                break;
            case "-10004":
                _index = 33; // 创建容器失败
                break;
            case "-10005":
                _index = 34; // 删除容器失败
                break;
            case "-10006":
                _index = 35; // 连接设备失败
                break;
            case "-10007":
                _index = 36; // 打开应用失败
                break;
            case "-10008":
                _index = 37; // 打开容器失败
                break;
            case "-10009":
                _index = 38; // pin码验证失败
                break;
            case "-10010":
                _index = 39; // 管理员登录失败
                break;
            case "-10011":
                _index = 40; // pin码修改失败
                break;
            case "-10012":
                _index = 41; // pin码解锁失败
                break;
            case "-10013":
                _index = 42; // pin码错误次数过多，设备已锁定
                break;
            // Worked example: -10014 is 14 below -10000, so 29 + 14 gives index 43, the text
            // saying the old and new PIN must differ.
            case "-10014":
                _index = 43; // 新老PIN码不能一样
                break;
            case "-10015":
                _index = 44; // 设备打开失败
                break;
            case "-10016":
                _index = 45; // 应用未打开
                break;
            case "-10017":
                _index = 46; // 应用没有找到
                break;
            case "-10018":
                _index = 47; // 容器未打开
                break;
            case "-10019":
                _index = 48; // 容器未找到，没有发证
                break;
            case "-10020":
                _index = 49; // 加载engine失败
                break;
            case "-10021":
                _index = 50; // 加载设备失败
                break;
            case "-10022":
                _index = 51; // 密钥不存在，需要重新发证
                break;
            case "-10023":
                _index = 52; // 未调用验证PIN的接口
                break;
            case "-10024":
                _index = 53; // 协同服务器处理失败
                break;
            case "-10025":
                _index = 54; // 设备特征码改变导致应用不可用需要重置
                break;
            case "-10026":
                _index = 55; // 用户没有认证
                break;
            case "-10027":
                _index = 56; // 用户容器绑定线程失败
                break;
            case "-10028":
                _index = 57; // 加载动态库失败
                break;
            case "-10029":
                _index = 58; // 协同服务连接失败
                break;
            case "-10030":
                _index = 59; // 协同服务握手失败
                break;
            case "-10031":
                _index = 60; // pin码长度小于6不满足安全要求
                break;
            case "-10032":
                _index = 61; // 存储数据到文件失败
                break;
            // The codes -20000 to -20025 continue the run at index 62, so the index is 62 plus the
            // distance below -20000. Worked examples: -20006 gives 68, the signing-failed text,
            // and -20025 gives 87.
            case "-20000":
                _index = 62; // 生成RSA秘钥对失败
                break;
            case "-20001":
                _index = 63; // 生成SM2秘钥对失败
                break;
            case "-20002":
                _index = 64; // 生成证书请求失败
                break;
            case "-20003":
                _index = 65; // 导入证书失败
                break;
            case "-20004":
                _index = 66; // 导出证书失败
                break;
            case "-20005":
                _index = 67; // 废除证书失败
                break;
            case "-20006":
                _index = 68; // 签名失败
                break;
            // Worked example: -20007 is 7 below -20000, so 62 + 7 gives index 69, the
            // signature-verification-failed text.
            case "-20007":
                _index = 69; // 验证签名失败
                break;
            case "-20008":
                _index = 70; // 生成p7签名失败
                break;
            case "-20009":
                _index = 71; // 验证p7签名失败
                break;
            case "-20010":
                _index = 72; // 加密数字信封失败
                break;
            case "-20011":
                _index = 73; // 解密数字信封失败
                break;
            case "-20012":
                _index = 74; // 证书公钥与Key中秘钥对不匹配
                break;
            case "-20013":
                _index = 75; // 加载私钥失败
                break;
            case "-20014":
                _index = 76; // 加载公钥失败
                break;
            case "-20015":
                _index = 77; // 导出公钥失败
                break;
            case "-20016":
                _index = 78; // 使用私钥操作失败
                break;
            case "-20017":
                _index = 79; // 证书已存在
                break;
            case "-20018":
                _index = 80; // 导入密钥失败
                break;
            case "-20019":
                _index = 81; // 错误的证书指令
                break;
            case "-20020":
                _index = 82; // 证书不存在
                break;
            case "-20021":
                _index = 83; // 证书无效
                break;
            case "-20022":
                _index = 84; // 证书过期
                break;
            case "-20023":
                _index = 85; //  未知的CA
                break;
            case "-20024":
                _index = 86; //  错误的会话密钥
                break;
            case "-20025":
                _index = 87; //  加解密失败
                break;
            // The codes -30000 to -30069 map upward from 88 in step, so the index is 88 plus the
            // distance below -30000. Worked example: -30055 gives 143. Its hex form ffff8a99
            // starts with f, so formatErrorCode kept the decimal key that this case names.
            case "-30000":
                _index = 88; //  参数错误
                break;
            case "-30001":
                _index = 89; //  错误的终端ID
                break;
            case "-30002":
                _index = 90; //  url参数错误
                break;
            case "-30003":
                _index = 91; //  安全参数错误
                break;
            case "-30004":
                _index = 92; //  证书上下文错误
                break;
            case "-30005":
                _index = 93; //  摘要上下文错误
                break;
            case "-30006":
                _index = 94; //  加密上下文错误
                break;
            case "-30007":
                _index = 95; //  错误的证书类型
                break;
            case "-30008":
                _index = 96; //  加密算法错误
                break;
            case "-30009":
                _index = 97; //  摘要算法错误
                break;
            case "-30010":
                _index = 98; //  SSL协议无效
                break;
            case "-30011":
                _index = 99; //  错误的SSL cipher
                break;
            case "-30012":
                _index = 100; //  连接SSL地址参数错误
                break;
            case "-30013":
                _index = 101; //  连接SSL端口参数错误
                break;
            case "-30014":
                _index = 102; //  接受SSL服务端数据错误
                break;
            case "-30015":
                _index = 103; //  发送SSL服务端数据错误
                break;
            case "-30016":
                _index = 104; //  生成终端ID失败
                break;
            case "-30017":
                _index = 105; //  生成介质ID失败
                break;
            case "-30018":
                _index = 106; //  生成证书ID失败
                break;
            case "-30019":
                _index = 107; //  终端类型错误
                break;
            case "-30020":
                _index = 108; //  终端操作系统错误
                break;
            case "-30021":
                _index = 109; //  设备类型错误
                break;
            case "-30022":
                _index = 110; //  设备序列号错误
                break;
            case "-30023":
                _index = 111; //  设备厂商错误
                break;
            case "-30024":
                _index = 112; //  设备型号错误
                break;
            case "-30025":
                _index = 113; //  设备名称错误
                break;
            case "-30026":
                _index = 114; //  发送请求时的函数ID错误
                break;
            case "-30027":
                _index = 115; //  发送请求时的根据函数ID获取URL错误
                break;
            case "-30028":
                _index = 116; //  发送请求时的根据函数ID获取请求参数错误
                break;
            case "-30029":
                _index = 117; //  初始化CURL helper对象失败
                break;
            case "-30030":
                _index = 118; //  请求服务端发生错误
                break;
            case "-30031":
                _index = 119; //  服务端返回了错误信息
                break;
            case "-30032":
                _index = 120; //  做Base64加密时错误
                break;
            case "-30033":
                _index = 121; //  做Base64解密时错误
                break;
            case "-30034":
                _index = 122; //  服务端响应数据不正确
                break;
            case "-30035":
                _index = 123; //  解析JSON数据错误，没有biz_body字段
                break;
            case "-30036":
                _index = 124; //  解析JSON数据错误，没有cert_status字段
                break;
            case "-30037":
                _index = 125; //  解析JSON数据错误，没有管理员PIN字段
                break;
            case "-30038":
                _index = 126; //  传入的证书公钥错误
                break;
            case "-30039":
                _index = 127; //  传入的证书CN或Email项错误
                break;
            case "-30040":
                _index = 128; //  证书ID错误失败
                break;
            case "-30041":
                _index = 129; //  介质ID错误失败
                break;
            case "-30042":
                _index = 130; //  终端ID错误失败
                break;
            case "-30043":
                _index = 131; //  产生业务UUID错误
                break;
            case "-30044":
                _index = 132; //  返回了错误的请求头，但是没有错误body
                break;
            case "-30045":
                _index = 133; //  证书类型参数错误
                break;
            case "-30046":
                _index = 134; //  传入的签名数据错误
                break;
            case "-30047":
                _index = 135; //  传入的应用名错误
                break;
            case "-30048":
                _index = 136; //  传入的签名数据不正确
                break;
            case "-30049":
                _index = 137; //  传入的证书不格式不正确
                break;
            case "-30050":
                _index = 138; //  传入的证书项不支持
                break;
            case "-30051":
                _index = 139; //  传入的数据缓存区长度不够
                break;
            case "-30052":
                _index = 140; //  证书的密钥类型不正确
                break;
            case "-30053":
                _index = 141; //  没有初始化
                break;
            case "-30054":
                _index = 142; //  接口调用时传入的参数不正确
                break;
            // Index 143 again: 88 + 55. This case and -30056 are the two whose texts tell the
            // reader to check the SSL service.
            case "-30055":
                _index = 143; //  ssl握手失败，检查连接的ssl服务是否正常
                break;
            case "-30056":
                _index = 144; //  发送数据失败，检查连接的ssl服务是否正常
                break;
            case "-30057":
                _index = 145; //  传入的sslctx上下文不正确
                break;
            case "-30058":
                _index = 146; //  接收数据失败，检查后台服务是否正常
                break;
            case "-30059":
                _index = 147; //  设置socket失败
                break;
            case "-30060":
                _index = 148; //  获取socket 失败
                break;
            case "-30061":
                _index = 149; //  错误的认证输入信息
                break;
            case "-30062":
                _index = 150; //  不支持的认证类型
                break;
            case "-30063":
                _index = 151; //  设置SSL客户端证书失败
                break;
            case "-30064":
                _index = 152; //  连接已断开
                break;
            case "-30065":
                _index = 153; //  异步接口协同服务流程数据需要重试
                break;
            case "-30066":
                _index = 154; //  SKS设置外部io 失败
                break;
            case "-30067":
                _index = 155; //  异步协同服务断开连接
                break;
            case "-30068":
                _index = 156; //  异步接口非协同服务流程数据需要重试
                break;
            case "-30069":
                _index = 157; //  解析http失败
                break;
            // The sequence skips one value after -30069, so -30071 takes index 158 and the offset
            // becomes 87. -30070 matches no case and ends in the default branch with an empty
            // message. From here down to -30091 the index is 87 plus the distance below -30000, so
            // -30091 gives 178.
            case "-30071":
                _index = 158; //  等待重试
                break;
            case "-30072":
                _index = 159; //  ssl握手超时
                break;
            case "-30073":
                _index = 160; //  文件打开失败
                break;
            case "-30074":
                _index = 161; //  服务端网络不通
                break;
            case "-30075":
                _index = 162; // 服务端站点证书验证失败
                break;
            case "-30076":
                _index = 163; //  cds握手失败
                break;
            case "-30077":
                _index = 164; //  服务响应超时
                break;
            case "-30078":
                _index = 165; //  服务响应错误，50x
                break;
            case "-30079":
                _index = 166; //  网络路径不存在
                break;
            // -30080 to -30085 are the server-side certificate-state group, indices 167 to 172 (87
            // + 80 through 87 + 85). Each text names the operation the server-side state blocked:
            // issue, renew, revoke, update, unlock request or install.
            case "-30080":
                _index = 167; // 服务端证书状态不正确，无法执行签发证书
                break;
            case "-30081":
                _index = 168; // 服务端证书状态不正确，无法执行延期
                break;
            case "-30082":
                _index = 169; // 服务端证书状态不正确，无法执行废除
                break;
            case "-30083":
                _index = 170; //服务端证书状态不正确，无法执行更新信息
                break;
            case "-30084":
                _index = 171; //服务端证书状态不正确，无法执行申请解锁
                break;
            case "-30085":
                _index = 172; //服务端证书状态不正确，无法执行证书安装
                break;
            case "-30086":
                _index = 173; //内存空间分配失败
                break;
            case "-30087":
                _index = 174; //从服务端获取密钥因子失败
                break;
            case "-30088":
                _index = 175; //传入的iv错误
                break;
            case "-30089":
                _index = 176; //获取随机数失败
                break;
            case "-30090":
                _index = 177; //该功能CDS服务端未实现
                break;
            case "-30091":
                _index = 178; //写文件失败
                break;
            // -50000 to -50002 take indices 179 to 181, directly after the -30000 run ends at 178.
            case "-50000":
                _index = 179; //服务异常不可用
                break;
            case "-50001":
                _index = 180; //存储不可用
                break;
            case "-50002":
                _index = 181; //服务节点不可用
                break;
            // The -3337000xx codes are split into two places. -333700009 to -333700012 appear near
            // the top with indices 182 to 184, and the rest follow here with 185 to 193.
            case "-333700015":
                _index = 185; // TOKEN验证失败
                break;
            case "-333700016":
                _index = 186; // 用户申请的证书类型不正确
                break;
            case "-333700017":
                _index = 187; // 图形验证码过期
                break;
            case "-333700100":
                _index = 188; // 证书状态异常
                break;
            case "-333700102":
                _index = 189; // 系统中未找到此证书
                break;
            // Case order and index order both differ from numeric order here: -333700253 is listed
            // before -333700252 and takes 190, while -333700252 takes 191.
            case "-333700253":
                _index = 190; // 终端设备由于用户登录次数过多导致锁定
                break;
            case "-333700252":
                _index = 191; // 用户登录错误次数过多导致锁定
                break;
            case "-333700254":
                _index = 192; // 三方认证服务不可用
                break;
            case "-333700255":
                _index = 193; // 传入的认证参数缺失
                break;
            // -1, -2, -3 and -100 are keyed in decimal because their hex forms (ffffffff,
            // fffffffe, fffffffd, ffffff9c) begin with f. They take indices 25 to 28, between the
            // hex-keyed group (1 to 24) and the -10000 run (from 29).
            case "-1":
                _index = 25; // 异步调用，函数已经执行
                break;
            case "-2":
                _index = 26; // 功能暂未实现
                break;
            case "-3":
                _index = 27; // license过期
                break;
            case "-100":
                _index = 28; // 错误未定义
                break;
            // Unlisted keys get -1, which no case of the second switch handles, so message keeps
            // its empty initial value. Examples: 1 (key 1), 10 (key a), -30070 and -1001.
            default:
                _index = -1;
        }

        // Turns the index back into text, with exactly one case per index from 0 to 204 and no
        // default. Texts can repeat: indices 19 and 84 yield the same certificate-expired text, so
        // the returned string alone cannot tell code a000404 from -20022.
        switch (_index) {
            case 0:
                message = "成功";
                break;
            case 1:
                message = "登录失败";
                break;
            case 2:
                message = "本地主动调用异步接口重试";
                break;
            case 3:
                message = "内部未知错误";
                break;
            case 4:
                message = "产生密钥对失败";
                break;
            case 5:
                message = "摘要失败";
                break;
            case 6:
                message = "base64编码失败";
                break;
            case 7:
                message = "产生随机数失败";
                break;
            case 8:
                message = "协同签名失败";
                break;
            case 9:
                message = "空参数";
                break;
            case 10:
                message = "参数非法";
                break;
            case 11:
                message = "缓冲区太小";
                break;
            case 12:
                message = "连接出错";
                break;
            case 13:
                message = "请求错误";
                break;
            case 14:
                message = "响应错误";
                break;
            case 15:
                message = "存储未知错误";
                break;
            case 16:
                message = "PIN 不正确";
                break;
            case 17:
                message = "PIN 已锁定";
                break;
            case 18:
                message = "本地证书不存在";
                break;
            // Index 19 is reached only from key a000404, that is code 167773188.
            case 19:
                message = "证书过期";
                break;
            case 20:
                message = "证书个数超限";
                break;
            case 21:
                message = "证书无效，以及其他未定义错误";
                break;
            case 22:
                message = "错误的用户名或密码";
                break;
            case 23:
                message = "PIN码格式不正确";
                break;
            case 24:
                message = "用户登录错误次数过多，账户已锁定";
                break;
            case 25:
                message = "异步调用，函数已经执行";
                break;
            case 26:
                message = "功能暂未实现";
                break;
            case 27:
                message = "license过期";
                break;
            // Index 28 comes from code -100, whose text is for an undefined error; an unlisted
            // code does not reach it and yields an empty string instead.
            case 28:
                message = "错误未定义";
                break;
            case 29:
                message = "设备没有找到";
                break;
            case 30:
                message = "设备认证失败";
                break;
            case 31:
                message = "创建应用失败";
                break;
            case 32:
                message = "删除应用失败";
                break;
            case 33:
                message = "创建容器失败";
                break;
            case 34:
                message = "删除容器失败";
                break;
            case 35:
                message = "连接设备失败";
                break;
            case 36:
                message = "打开应用失败";
                break;
            case 37:
                message = "打开容器失败";
                break;
            case 38:
                message = "pin码验证失败";
                break;
            case 39:
                message = "管理员登录失败";
                break;
            case 40:
                message = "pin码修改失败";
                break;
            case 41:
                message = "pin码解锁失败";
                break;
            case 42:
                message = "pin码错误次数过多，设备已锁定";
                break;
            case 43:
                message = "新老PIN码不能一样";
                break;
            case 44:
                message = "设备打开失败";
                break;
            case 45:
                message = "应用未打开";
                break;
            case 46:
                message = "应用没有找到";
                break;
            case 47:
                message = "容器未打开";
                break;
            case 48:
                message = "容器未找到，没有发证";
                break;
            case 49:
                message = "加载engine失败";
                break;
            case 50:
                message = "加载设备失败";
                break;
            case 51:
                message = "密钥不存在，需要重新发证";
                break;
            case 52:
                message = "未调用验证PIN的接口";
                break;
            case 53:
                message = "协同服务器处理失败";
                break;
            case 54:
                message = "设备特征码改变导致应用不可用需要重置";
                break;
            case 55:
                message = "用户没有认证";
                break;
            case 56:
                message = "用户容器绑定线程失败";
                break;
            case 57:
                message = "加载动态库失败";
                break;
            case 58:
                message = "协同服务连接失败";
                break;
            case 59:
                message = "协同服务握手失败";
                break;
            case 60:
                message = "pin码长度小于6不满足安全要求";
                break;
            case 61:
                message = "存储数据到文件失败";
                break;
            case 62:
                message = "生成RSA秘钥对失败";
                break;
            case 63:
                message = "生成SM2秘钥对失败";
                break;
            case 64:
                message = "生成证书请求失败";
                break;
            case 65:
                message = "导入证书失败";
                break;
            case 66:
                message = "导出证书失败";
                break;
            case 67:
                message = "废除证书失败";
                break;
            case 68:
                message = "签名失败";
                break;
            case 69:
                message = "验证签名失败";
                break;
            case 70:
                message = "生成p7签名失败";
                break;
            case 71:
                message = "验证p7签名失败";
                break;
            case 72:
                message = "加密数字信封失败";
                break;
            case 73:
                message = "解密数字信封失败";
                break;
            case 74:
                message = "证书公钥与Key中秘钥对不匹配";
                break;
            case 75:
                message = "加载私钥失败";
                break;
            case 76:
                message = "加载公钥失败";
                break;
            case 77:
                message = "导出公钥失败";
                break;
            case 78:
                message = "使用私钥操作失败";
                break;
            case 79:
                message = "证书已存在";
                break;
            case 80:
                message = "导入密钥失败";
                break;
            case 81:
                message = "错误的证书指令";
                break;
            case 82:
                message = "证书不存在";
                break;
            case 83:
                message = "证书无效";
                break;
            case 84:
                // Reached from -20022 (62 + 22); the text is identical to index 19's.
                message = "证书过期";
                break;
            case 85:
                message = "未知的CA";
                break;
            case 86:
                message = "错误的会话密钥";
                break;
            case 87:
                message = "加解密失败";
                break;
            case 88:
                message = "参数错误";
                break;
            case 89:
                message = "错误的终端ID";
                break;
            case 90:
                message = "url参数错误";
                break;
            case 91:
                message = "安全参数错误";
                break;
            case 92:
                message = "证书上下文错误";
                break;
            case 93:
                message = "摘要上下文错误";
                break;
            case 94:
                message = "加密上下文错误";
                break;
            case 95:
                message = "错误的证书类型";
                break;
            case 96:
                message = "加密算法错误";
                break;
            case 97:
                message = "摘要算法错误";
                break;
            // This text begins with a space, as do those of indices 159, 163 and 185, and index
            // 177's text ends with one. Callers that compare or lay out the message receive that
            // space as part of it.
            case 98:
                message = " SSL协议无效";
                break;
            case 99:
                message = "错误的SSL cipher";
                break;
            case 100:
                message = "连接SSL地址参数错误";
                break;
            case 101:
                message = "连接SSL端口参数错误";
                break;
            case 102:
                message = "接受SSL服务端数据错误";
                break;
            case 103:
                message = "发送SSL服务端数据错误";
                break;
            case 104:
                message = "生成终端ID失败";
                break;
            case 105:
                message = "生成介质ID失败";
                break;
            case 106:
                message = "生成证书ID失败";
                break;
            case 107:
                message = "终端类型错误";
                break;
            case 108:
                message = "终端操作系统错误";
                break;
            case 109:
                message = "设备类型错误";
                break;
            case 110:
                message = "设备序列号错误";
                break;
            case 111:
                message = "设备厂商错误";
                break;
            case 112:
                message = "设备型号错误";
                break;
            case 113:
                message = "设备名称错误";
                break;
            case 114:
                message = "发送请求时的函数ID错误";
                break;
            case 115:
                message = "发送请求时的根据函数ID获取URL错误";
                break;
            case 116:
                message = "发送请求时的根据函数ID获取请求参数错误";
                break;
            case 117:
                message = "初始化CURL helper对象失败";
                break;
            case 118:
                message = "请求服务端发生错误";
                break;
            case 119:
                message = "服务端返回了错误信息";
                break;
            case 120:
                message = "做Base64加密时错误";
                break;
            case 121:
                message = "做Base64解密时错误";
                break;
            case 122:
                message = "服务端响应数据不正确";
                break;
            case 123:
                message = "解析JSON数据错误，没有biz_body字段";
                break;
            case 124:
                message = "解析JSON数据错误，没有cert_status字段";
                break;
            case 125:
                message = "解析JSON数据错误，没有管理员PIN字段";
                break;
            case 126:
                message = "传入的证书公钥错误";
                break;
            case 127:
                message = "传入的证书CN或Email项错误";
                break;
            case 128:
                message = "证书ID错误失败";
                break;
            case 129:
                message = "介质ID错误失败";
                break;
            case 130:
                message = "终端ID错误失败";
                break;
            case 131:
                message = "产生业务UUID错误";
                break;
            case 132:
                message = "返回了错误的请求头，但是没有错误body";
                break;
            case 133:
                message = "证书类型参数错误";
                break;
            case 134:
                message = "传入的签名数据错误";
                break;
            case 135:
                message = "传入的应用名错误";
                break;
            case 136:
                message = "传入的签名数据不正确";
                break;
            case 137:
                message = "传入的证书不格式不正确";
                break;
            case 138:
                message = "传入的证书项不支持";
                break;
            case 139:
                message = "传入的数据缓存区长度不够";
                break;
            case 140:
                message = "证书的密钥类型不正确";
                break;
            case 141:
                message = "没有初始化";
                break;
            case 142:
                message = "接口调用时传入的参数不正确";
                break;
            case 143:
                message = "ssl握手失败，检查连接的ssl服务是否正常";
                break;
            case 144:
                message = "发送数据失败，检查连接的ssl服务是否正常";
                break;
            case 145:
                message = "传入的sslctx上下文不正确";
                break;
            case 146:
                message = "接收数据失败，检查后台服务是否正常";
                break;
            case 147:
                message = "设置socket失败";
                break;
            case 148:
                message = "获取socket 失败";
                break;
            case 149:
                message = "错误的认证输入信息";
                break;
            case 150:
                message = "不支持的认证类型";
                break;
            case 151:
                message = "设置SSL客户端证书失败";
                break;
            case 152:
                message = "连接已断开";
                break;
            case 153:
                message = "异步接口协同服务流程数据需要重试";
                break;
            case 154:
                message = "SKS设置外部io 失败";
                break;
            case 155:
                message = "异步协同服务断开连接";
                break;
            case 156:
                message = "异步接口非协同服务流程数据需要重试";
                break;
            case 157:
                message = "解析http失败";
                break;
            case 158:
                message = "等待重试";
                break;
            // Index 159 from -30072 (87 + 72); note the leading space in the text.
            case 159:
                message = " ssl握手超时";
                break;
            case 160:
                message = "文件打开失败";
                break;
            case 161:
                message = "服务端网络不通";
                break;
            case 162:
                message = "服务端站点证书验证失败";
                break;
            // Index 163 from -30076 (87 + 76); this text also starts with a space.
            case 163:
                message = " cds握手失败";
                break;
            case 164:
                message = "服务响应超时";
                break;
            case 165:
                message = "服务响应错误，50x";
                break;
            case 166:
                message = "网络路径不存在";
                break;
            case 167:
                message = "服务端证书状态不正确，无法执行签发证书";
                break;
            case 168:
                message = "服务端证书状态不正确，无法执行延期";
                break;
            case 169:
                message = "服务端证书状态不正确，无法执行废除";
                break;
            case 170:
                message = "服务端证书状态不正确，无法执行更新信息";
                break;
            case 171:
                message = "服务端证书状态不正确，无法执行申请解锁";
                break;
            case 172:
                message = "服务端证书状态不正确，无法执行证书安装";
                break;
            case 173:
                message = "内存空间分配失败";
                break;
            case 174:
                message = "从服务端获取密钥因子失败";
                break;
            case 175:
                message = "传入的iv错误";
                break;
            case 176:
                message = "获取随机数失败";
                break;
            // Index 177 from -30090 (87 + 90); this text ends with a trailing space.
            case 177:
                message = "该功能CDS服务端未实现 ";
                break;
            case 178:
                message = "写文件失败";
                break;
            case 179:
                message = "服务异常不可用";
                break;
            case 180:
                message = "存储不可用";
                break;
            case 181:
                message = "服务节点不可用";
                break;
            case 182:
                message = "用户认证失败";
                break;
            case 183:
                message = "用户验证码验证失败";
                break;
            case 184:
                message = "短信发送失败";
                break;
            // The returned text adds an instruction to log in again, beyond the TOKEN-check
            // failure named at the -333700015 case.
            case 185:
                message = " TOKEN验证失败,用户需要重新登录";
                break;
            case 186:
                message = "用户申请的证书类型不正确";
                break;
            case 187:
                message = "图形验证码过期";
                break;
            case 188:
                message = "证书状态异常";
                break;
            case 189:
                message = "系统中未找到此证书";
                break;
            case 190:
                message = "终端设备由于用户登录次数过多导致锁定";
                break;
            case 191:
                message = "用户登录错误次数过多导致锁定";
                break;
            case 192:
                message = "三方认证服务不可用";
                break;
            case 193:
                message = "传入的认证参数缺失";
                break;
            case 194:
                message = "cds-s未知异常";
                break;
            case 195:
                message = "CDS服务授权文件失效，需要重新申请";
                break;
            case 196:
                message = "CDS服务端数据库操作失败";
                break;
            case 197:
                message = "未在系统中找到此用户";
                break;
            case 198:
                message = "服务不可用";
                break;
            case 199:
                message = "CA服务达到能力阈值";
                break;
            case 200:
                message = "CA服务出错";
                break;
            case 201:
                message = "SKS服务异常";
                break;
            case 202:
                message = "当前用户证书数量达到限制";
                break;
            case 203:
                message = "CDSM管理端处理失败";
                break;
            case 204:
                message = "管理端没有找到对应的数据记录";
                break;
        }
        // Empty only when _index is -1, because the first switch assigns nothing but -1 or a value
        // from 0 to 204, and every one of those values has a case above.
        return message;
    }

    /**
     * Returns the message for code by trying three sources in a fixed order and returning at the
     * first hit: the four S_SM_* codes with their own sentences, then getGmMessage for the ten
     * GM_CODE_* values, then the string-keyed table. Every path returns a string literal or a
     * variable initialised to one, so an unknown code yields an empty string and never null;
     * callers test for emptiness.
     */
    public static String getErrorMessage(int code) {

        // Uses the same string-equality test as getGmMessage, which is equivalent to code ==
        // S_SM_CERT_ENROLL_FAIL. Worked example: getErrorMessage(-1001) returns here with the
        // certificate-download-failed text without touching the table.
        if (String.valueOf(code).equals(String.valueOf(S_SM_CERT_ENROLL_FAIL))) {
            return "下载证书失败！";
        } else if (String.valueOf(code).equals(String.valueOf(S_SM_SSL_CONNECT_FAIL))) {
            // -1002 returns a fixed sentence that reports an SSL server connection failure and
            // asks the user to log in again.
            return "ssl服务器连接失败，请尝试重新登录！";
        } else if (String.valueOf(code).equals(String.valueOf(S_SM_CERT_RESET_PIN))) {
            // For -1003 the sentence says the PIN reached its error limit and was reset to a fixed
            // value, then asks the user to log in again.
            return "Pin码输入错误达到上限，已重置为888888，请重新登录！";
        } else if (String.valueOf(code).equals(String.valueOf(S_SM_SSL_CERT_CONNECT_FAIL))) {
            // -1008 is the last early check. Codes that get past these four tests go on to
            // getGmMessage and then to the table.
            return "证书服务器连接失败，请尝试重新登录！";
        }

        // The second source. Worked example: 1004 matches none of the four negative codes, so
        // getGmMessage returns the certificate-downloaded text and this method returns it.
        String gmMessage = getGmMessage(code);
        // An empty gmMessage means no GM_CODE_* field matched, and that is the only way control
        // reaches the table below. TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(gmMessage)) {
            return gmMessage;
        }

        // From here the method repeats the lookup of getMessageIndex on its own copies of both
        // switches. Its table results therefore match getMessageIndex only while the two copies
        // hold the same entries.
        String message = "";
        // Worked example: code -30072 passes the early checks, and formatErrorCode keeps the
        // decimal key -30072 because its hex form begins with f. The first switch then gives 159
        // and the second gives the SSL-handshake-timeout text.
        String msgIndex = formatErrorCode(code);
        int _index;
        // Case order does not matter here either. Each key string must appear only once and must
        // match formatErrorCode's output exactly, minus sign and lowercase hex included.
        switch (msgIndex) {
            // getErrorMessage(0) reaches this case: 0 is neither an S_SM_* nor a GM_CODE_* value,
            // and its key is the decimal text 0, so the result is the success text.
            case "0":
                _index = 0;   // 成功
                break;
            case "-328300054":
                _index = 202; // 当前用户证书数量达到限制
                break;
            case "-345200008":
                _index = 203; // CDSM管理端处理失败
                break;
            case "-345200026":
                _index = 204; // 管理端没有找到对应的数据记录
                break;
            case "-305500001":
                _index = 194; // cds-s未知异常
                break;
            case "-305500002":
                _index = 195; // CDS服务授权文件失效，需要重新申请
                break;
            case "-305500004":
                _index = 196; // CDS服务端数据库操作失败
                break;
            case "-333700009":
                _index = 182; // 用户认证失败
                break;
            case "-305500063":
                _index = 197; // 未在系统中找到此用户
                break;
            case "-305500066":
                _index = 198; // 服务不可用
                break;
            case "-305500067":
                _index = 199; // CA服务达到能力阈值
                break;
            case "-333700010":
                _index = 183; // 用户验证码验证失败
                break;
            case "-305500068":
                _index = 200; // CA服务出错
                break;
            case "-305500069":
                _index = 201; // SKS服务异常
                break;
            case "-333700012":
                _index = 184; // 短信发送失败
                break;
            // Worked example: 167772416 is 0xa000100, so its key is a000100 and its index 3, the
            // internal-unknown-error text.
            case "a000001":
                _index = 1; // 登录失败
                break;
            case "a000002":
                _index = 2; // 本地主动调用异步接口重试
                break;
            case "a000100":
                _index = 3; // 内部未知错误
                break;
            case "a000101":
                _index = 4; // 产生密钥对失败
                break;
            case "a000102":
                _index = 5; // 摘要失败
                break;
            case "a000103":
                _index = 6; // base64编码失败
                break;
            case "a000104":
                _index = 7; // 产生随机数失败
                break;
            case "a000105":
                _index = 8; // 协同签名失败
                break;
            case "a000200":
                _index = 9; // 空参数
                break;
            case "a000201":
                _index = 10; // 参数非法
                break;
            case "a000202":
                _index = 11; // 缓冲区太小
                break;
            case "a000300":
                _index = 12; // 连接出错
                break;
            case "a000301":
                _index = 13; // 请求错误
                break;
            case "a000302":
                _index = 14; // 响应错误
                break;
            case "a000400":
                _index = 15; // 存储未知错误
                break;
            case "a000401":
                _index = 16; // PIN 不正确
                break;
            case "a000402":
                _index = 17; // PIN 已锁定
                break;
            case "a000403":
                _index = 18; // 本地证书不存在
                break;
            case "a000404":
                _index = 19; // 证书过期
                break;
            case "a000405":
                _index = 20; // 证书个数超限
                break;
            case "a000406":
                _index = 21; // 证书无效，以及其他未定义错误
                break;
            case "a000407":
                _index = 22; // 错误的用户名或密码
                break;
            case "a000408":
                _index = 23; // PIN码格式不正确
                break;
            // a000409 (167773193) is the last hex-keyed case. A value such as 167773194 (a00040a)
            // is also keyed in hex but matches nothing and returns an empty string.
            case "a000409":
                _index = 24; // 用户登录错误次数过多，账户已锁定
                break;
            // Worked example: -10025 gives index 54 (29 + 25), the text saying the device feature
            // code changed and a reset is needed.
            case "-10000":
                _index = 29; // 设备没有找到
                break;
            case "-10001":
                _index = 30; // 设备认证失败
                break;
            case "-10002":
                _index = 31; // 创建应用失败
                break;
            case "-10003":
                _index = 32; // 删除应用失败
                break;
            case "-10004":
                _index = 33; // 创建容器失败
                break;
            case "-10005":
                _index = 34; // 删除容器失败
                break;
            case "-10006":
                _index = 35; // 连接设备失败
                break;
            case "-10007":
                _index = 36; // 打开应用失败
                break;
            case "-10008":
                _index = 37; // 打开容器失败
                break;
            case "-10009":
                _index = 38; // pin码验证失败
                break;
            case "-10010":
                _index = 39; // 管理员登录失败
                break;
            case "-10011":
                _index = 40; // pin码修改失败
                break;
            case "-10012":
                _index = 41; // pin码解锁失败
                break;
            case "-10013":
                _index = 42; // pin码错误次数过多，设备已锁定
                break;
            case "-10014":
                _index = 43; // 新老PIN码不能一样
                break;
            case "-10015":
                _index = 44; // 设备打开失败
                break;
            case "-10016":
                _index = 45; // 应用未打开
                break;
            case "-10017":
                _index = 46; // 应用没有找到
                break;
            case "-10018":
                _index = 47; // 容器未打开
                break;
            case "-10019":
                _index = 48; // 容器未找到，没有发证
                break;
            case "-10020":
                _index = 49; // 加载engine失败
                break;
            case "-10021":
                _index = 50; // 加载设备失败
                break;
            case "-10022":
                _index = 51; // 密钥不存在，需要重新发证
                break;
            case "-10023":
                _index = 52; // 未调用验证PIN的接口
                break;
            case "-10024":
                _index = 53; // 协同服务器处理失败
                break;
            case "-10025":
                _index = 54; // 设备特征码改变导致应用不可用需要重置
                break;
            case "-10026":
                _index = 55; // 用户没有认证
                break;
            case "-10027":
                _index = 56; // 用户容器绑定线程失败
                break;
            case "-10028":
                _index = 57; // 加载动态库失败
                break;
            case "-10029":
                _index = 58; // 协同服务连接失败
                break;
            case "-10030":
                _index = 59; // 协同服务握手失败
                break;
            case "-10031":
                _index = 60; // pin码长度小于6不满足安全要求
                break;
            case "-10032":
                _index = 61; // 存储数据到文件失败
                break;
            // Worked example: -20012 gives index 74 (62 + 12), the text saying the certificate
            // public key does not match the key pair.
            case "-20000":
                _index = 62; // 生成RSA秘钥对失败
                break;
            case "-20001":
                _index = 63; // 生成SM2秘钥对失败
                break;
            case "-20002":
                _index = 64; // 生成证书请求失败
                break;
            case "-20003":
                _index = 65; // 导入证书失败
                break;
            case "-20004":
                _index = 66; // 导出证书失败
                break;
            case "-20005":
                _index = 67; // 废除证书失败
                break;
            case "-20006":
                _index = 68; // 签名失败
                break;
            case "-20007":
                _index = 69; // 验证签名失败
                break;
            case "-20008":
                _index = 70; // 生成p7签名失败
                break;
            case "-20009":
                _index = 71; // 验证p7签名失败
                break;
            case "-20010":
                _index = 72; // 加密数字信封失败
                break;
            case "-20011":
                _index = 73; // 解密数字信封失败
                break;
            case "-20012":
                _index = 74; // 证书公钥与Key中秘钥对不匹配
                break;
            case "-20013":
                _index = 75; // 加载私钥失败
                break;
            case "-20014":
                _index = 76; // 加载公钥失败
                break;
            case "-20015":
                _index = 77; // 导出公钥失败
                break;
            case "-20016":
                _index = 78; // 使用私钥操作失败
                break;
            case "-20017":
                _index = 79; // 证书已存在
                break;
            case "-20018":
                _index = 80; // 导入密钥失败
                break;
            case "-20019":
                _index = 81; // 错误的证书指令
                break;
            case "-20020":
                _index = 82; // 证书不存在
                break;
            case "-20021":
                _index = 83; // 证书无效
                break;
            case "-20022":
                _index = 84; // 证书过期
                break;
            case "-20023":
                _index = 85; //  未知的CA
                break;
            case "-20024":
                _index = 86; //  错误的会话密钥
                break;
            case "-20025":
                _index = 87; //  加解密失败
                break;
            // The -30000 run begins at index 88. Worked example: -30034 gives 122 (88 + 34), the
            // incorrect-server-response text.
            case "-30000":
                _index = 88; //  参数错误
                break;
            case "-30001":
                _index = 89; //  错误的终端ID
                break;
            case "-30002":
                _index = 90; //  url参数错误
                break;
            case "-30003":
                _index = 91; //  安全参数错误
                break;
            case "-30004":
                _index = 92; //  证书上下文错误
                break;
            case "-30005":
                _index = 93; //  摘要上下文错误
                break;
            case "-30006":
                _index = 94; //  加密上下文错误
                break;
            case "-30007":
                _index = 95; //  错误的证书类型
                break;
            case "-30008":
                _index = 96; //  加密算法错误
                break;
            case "-30009":
                _index = 97; //  摘要算法错误
                break;
            case "-30010":
                _index = 98; //  SSL协议无效
                break;
            case "-30011":
                _index = 99; //  错误的SSL cipher
                break;
            case "-30012":
                _index = 100; //  连接SSL地址参数错误
                break;
            case "-30013":
                _index = 101; //  连接SSL端口参数错误
                break;
            case "-30014":
                _index = 102; //  接受SSL服务端数据错误
                break;
            case "-30015":
                _index = 103; //  发送SSL服务端数据错误
                break;
            case "-30016":
                _index = 104; //  生成终端ID失败
                break;
            case "-30017":
                _index = 105; //  生成介质ID失败
                break;
            case "-30018":
                _index = 106; //  生成证书ID失败
                break;
            case "-30019":
                _index = 107; //  终端类型错误
                break;
            case "-30020":
                _index = 108; //  终端操作系统错误
                break;
            case "-30021":
                _index = 109; //  设备类型错误
                break;
            case "-30022":
                _index = 110; //  设备序列号错误
                break;
            case "-30023":
                _index = 111; //  设备厂商错误
                break;
            case "-30024":
                _index = 112; //  设备型号错误
                break;
            case "-30025":
                _index = 113; //  设备名称错误
                break;
            case "-30026":
                _index = 114; //  发送请求时的函数ID错误
                break;
            case "-30027":
                _index = 115; //  发送请求时的根据函数ID获取URL错误
                break;
            case "-30028":
                _index = 116; //  发送请求时的根据函数ID获取请求参数错误
                break;
            case "-30029":
                _index = 117; //  初始化CURL helper对象失败
                break;
            case "-30030":
                _index = 118; //  请求服务端发生错误
                break;
            case "-30031":
                _index = 119; //  服务端返回了错误信息
                break;
            case "-30032":
                _index = 120; //  做Base64加密时错误
                break;
            case "-30033":
                _index = 121; //  做Base64解密时错误
                break;
            case "-30034":
                _index = 122; //  服务端响应数据不正确
                break;
            case "-30035":
                _index = 123; //  解析JSON数据错误，没有biz_body字段
                break;
            case "-30036":
                _index = 124; //  解析JSON数据错误，没有cert_status字段
                break;
            case "-30037":
                _index = 125; //  解析JSON数据错误，没有管理员PIN字段
                break;
            case "-30038":
                _index = 126; //  传入的证书公钥错误
                break;
            case "-30039":
                _index = 127; //  传入的证书CN或Email项错误
                break;
            case "-30040":
                _index = 128; //  证书ID错误失败
                break;
            case "-30041":
                _index = 129; //  介质ID错误失败
                break;
            case "-30042":
                _index = 130; //  终端ID错误失败
                break;
            case "-30043":
                _index = 131; //  产生业务UUID错误
                break;
            case "-30044":
                _index = 132; //  返回了错误的请求头，但是没有错误body
                break;
            case "-30045":
                _index = 133; //  证书类型参数错误
                break;
            case "-30046":
                _index = 134; //  传入的签名数据错误
                break;
            case "-30047":
                _index = 135; //  传入的应用名错误
                break;
            case "-30048":
                _index = 136; //  传入的签名数据不正确
                break;
            case "-30049":
                _index = 137; //  传入的证书不格式不正确
                break;
            case "-30050":
                _index = 138; //  传入的证书项不支持
                break;
            case "-30051":
                _index = 139; //  传入的数据缓存区长度不够
                break;
            case "-30052":
                _index = 140; //  证书的密钥类型不正确
                break;
            case "-30053":
                _index = 141; //  没有初始化
                break;
            case "-30054":
                _index = 142; //  接口调用时传入的参数不正确
                break;
            case "-30055":
                _index = 143; //  ssl握手失败，检查连接的ssl服务是否正常
                break;
            case "-30056":
                _index = 144; //  发送数据失败，检查连接的ssl服务是否正常
                break;
            case "-30057":
                _index = 145; //  传入的sslctx上下文不正确
                break;
            // Worked example: -30058 gives 146 (88 + 58). Its text points to the back-end service
            // rather than to the SSL service.
            case "-30058":
                _index = 146; //  接收数据失败，检查后台服务是否正常
                break;
            case "-30059":
                _index = 147; //  设置socket失败
                break;
            case "-30060":
                _index = 148; //  获取socket 失败
                break;
            case "-30061":
                _index = 149; //  错误的认证输入信息
                break;
            case "-30062":
                _index = 150; //  不支持的认证类型
                break;
            case "-30063":
                _index = 151; //  设置SSL客户端证书失败
                break;
            case "-30064":
                _index = 152; //  连接已断开
                break;
            case "-30065":
                _index = 153; //  异步接口协同服务流程数据需要重试
                break;
            case "-30066":
                _index = 154; //  SKS设置外部io 失败
                break;
            case "-30067":
                _index = 155; //  异步协同服务断开连接
                break;
            case "-30068":
                _index = 156; //  异步接口非协同服务流程数据需要重试
                break;
            case "-30069":
                _index = 157; //  解析http失败
                break;
            // -30071 follows -30069 directly, so -30070 falls through to the default -1 and
            // getErrorMessage returns an empty string for it. The offset from here on is 87.
            case "-30071":
                _index = 158; //  等待重试
                break;
            case "-30072":
                _index = 159; //  ssl握手超时
                break;
            case "-30073":
                _index = 160; //  文件打开失败
                break;
            case "-30074":
                _index = 161; //  服务端网络不通
                break;
            case "-30075":
                _index = 162; // 服务端站点证书验证失败
                break;
            case "-30076":
                _index = 163; //  cds握手失败
                break;
            case "-30077":
                _index = 164; //  服务响应超时
                break;
            case "-30078":
                _index = 165; //  服务响应错误，50x
                break;
            case "-30079":
                _index = 166; //  网络路径不存在
                break;
            // -30080 to -30085 map to 167 to 172. Each text reports that the server-side
            // certificate state blocks one named operation.
            case "-30080":
                _index = 167; // 服务端证书状态不正确，无法执行签发证书
                break;
            case "-30081":
                _index = 168; // 服务端证书状态不正确，无法执行延期
                break;
            case "-30082":
                _index = 169; // 服务端证书状态不正确，无法执行废除
                break;
            case "-30083":
                _index = 170; //服务端证书状态不正确，无法执行更新信息
                break;
            case "-30084":
                _index = 171; //服务端证书状态不正确，无法执行申请解锁
                break;
            case "-30085":
                _index = 172; //服务端证书状态不正确，无法执行证书安装
                break;
            case "-30086":
                _index = 173; //内存空间分配失败
                break;
            case "-30087":
                _index = 174; //从服务端获取密钥因子失败
                break;
            case "-30088":
                _index = 175; //传入的iv错误
                break;
            case "-30089":
                _index = 176; //获取随机数失败
                break;
            case "-30090":
                _index = 177; //该功能CDS服务端未实现
                break;
            case "-30091":
                _index = 178; //写文件失败
                break;
            // The -50000 group maps to 179 to 181; for example, -50001 gives 180, the
            // storage-unavailable text.
            case "-50000":
                _index = 179; //服务异常不可用
                break;
            case "-50001":
                _index = 180; //存储不可用
                break;
            case "-50002":
                _index = 181; //服务节点不可用
                break;
            // -333700015 starts the second block of -3337000xx codes at 185. The first block
            // (-333700009 to -333700012) sits near the top of this switch with 182 to 184.
            case "-333700015":
                _index = 185; // TOKEN验证失败
                break;
            case "-333700016":
                _index = 186; // 用户申请的证书类型不正确
                break;
            case "-333700017":
                _index = 187; // 图形验证码过期
                break;
            case "-333700100":
                _index = 188; // 证书状态异常
                break;
            case "-333700102":
                _index = 189; // 系统中未找到此证书
                break;
            case "-333700253":
                _index = 190; // 终端设备由于用户登录次数过多导致锁定
                break;
            case "-333700252":
                _index = 191; // 用户登录错误次数过多导致锁定
                break;
            case "-333700254":
                _index = 192; // 三方认证服务不可用
                break;
            case "-333700255":
                _index = 193; // 传入的认证参数缺失
                break;
            // Worked example: -2 has hex form fffffffe, so its key is -2 and its index 26, the
            // not-yet-implemented text.
            case "-1":
                _index = 25; // 异步调用，函数已经执行
                break;
            case "-2":
                _index = 26; // 功能暂未实现
                break;
            case "-3":
                _index = 27; // license过期
                break;
            case "-100":
                _index = 28; // 错误未定义
                break;
            // Any other key, including hex keys such as a or a0 from codes 10 and 160, leaves
            // _index at -1.
            default:
                _index = -1;
        }

        // Covers the same indices as the second switch in getMessageIndex, 0 to 204 with no
        // default, so an index of -1 leaves message empty.
        switch (_index) {
            case 0:
                message = "成功";
                break;
            case 1:
                message = "登录失败";
                break;
            case 2:
                message = "本地主动调用异步接口重试";
                break;
            case 3:
                message = "内部未知错误";
                break;
            case 4:
                message = "产生密钥对失败";
                break;
            case 5:
                message = "摘要失败";
                break;
            case 6:
                message = "base64编码失败";
                break;
            case 7:
                message = "产生随机数失败";
                break;
            case 8:
                message = "协同签名失败";
                break;
            case 9:
                message = "空参数";
                break;
            case 10:
                message = "参数非法";
                break;
            case 11:
                message = "缓冲区太小";
                break;
            case 12:
                message = "连接出错";
                break;
            case 13:
                message = "请求错误";
                break;
            case 14:
                message = "响应错误";
                break;
            case 15:
                message = "存储未知错误";
                break;
            case 16:
                message = "PIN 不正确";
                break;
            case 17:
                message = "PIN 已锁定";
                break;
            case 18:
                message = "本地证书不存在";
                break;
            // Index 19 comes from a000404 and shares its text with index 84, which comes from
            // -20022.
            case 19:
                message = "证书过期";
                break;
            case 20:
                message = "证书个数超限";
                break;
            case 21:
                message = "证书无效，以及其他未定义错误";
                break;
            case 22:
                message = "错误的用户名或密码";
                break;
            case 23:
                message = "PIN码格式不正确";
                break;
            case 24:
                message = "用户登录错误次数过多，账户已锁定";
                break;
            case 25:
                message = "异步调用，函数已经执行";
                break;
            case 26:
                message = "功能暂未实现";
                break;
            case 27:
                message = "license过期";
                break;
            case 28:
                message = "错误未定义";
                break;
            case 29:
                message = "设备没有找到";
                break;
            case 30:
                message = "设备认证失败";
                break;
            case 31:
                message = "创建应用失败";
                break;
            case 32:
                message = "删除应用失败";
                break;
            case 33:
                message = "创建容器失败";
                break;
            case 34:
                message = "删除容器失败";
                break;
            case 35:
                message = "连接设备失败";
                break;
            case 36:
                message = "打开应用失败";
                break;
            case 37:
                message = "打开容器失败";
                break;
            case 38:
                message = "pin码验证失败";
                break;
            case 39:
                message = "管理员登录失败";
                break;
            case 40:
                message = "pin码修改失败";
                break;
            case 41:
                message = "pin码解锁失败";
                break;
            case 42:
                message = "pin码错误次数过多，设备已锁定";
                break;
            case 43:
                message = "新老PIN码不能一样";
                break;
            case 44:
                message = "设备打开失败";
                break;
            case 45:
                message = "应用未打开";
                break;
            case 46:
                message = "应用没有找到";
                break;
            case 47:
                message = "容器未打开";
                break;
            case 48:
                message = "容器未找到，没有发证";
                break;
            case 49:
                message = "加载engine失败";
                break;
            case 50:
                message = "加载设备失败";
                break;
            case 51:
                message = "密钥不存在，需要重新发证";
                break;
            case 52:
                message = "未调用验证PIN的接口";
                break;
            case 53:
                message = "协同服务器处理失败";
                break;
            case 54:
                message = "设备特征码改变导致应用不可用需要重置";
                break;
            case 55:
                message = "用户没有认证";
                break;
            case 56:
                message = "用户容器绑定线程失败";
                break;
            case 57:
                message = "加载动态库失败";
                break;
            case 58:
                message = "协同服务连接失败";
                break;
            case 59:
                message = "协同服务握手失败";
                break;
            case 60:
                message = "pin码长度小于6不满足安全要求";
                break;
            case 61:
                message = "存储数据到文件失败";
                break;
            case 62:
                message = "生成RSA秘钥对失败";
                break;
            case 63:
                message = "生成SM2秘钥对失败";
                break;
            case 64:
                message = "生成证书请求失败";
                break;
            case 65:
                message = "导入证书失败";
                break;
            case 66:
                message = "导出证书失败";
                break;
            case 67:
                message = "废除证书失败";
                break;
            case 68:
                message = "签名失败";
                break;
            case 69:
                message = "验证签名失败";
                break;
            case 70:
                message = "生成p7签名失败";
                break;
            case 71:
                message = "验证p7签名失败";
                break;
            case 72:
                message = "加密数字信封失败";
                break;
            case 73:
                message = "解密数字信封失败";
                break;
            case 74:
                message = "证书公钥与Key中秘钥对不匹配";
                break;
            case 75:
                message = "加载私钥失败";
                break;
            case 76:
                message = "加载公钥失败";
                break;
            case 77:
                message = "导出公钥失败";
                break;
            case 78:
                message = "使用私钥操作失败";
                break;
            case 79:
                message = "证书已存在";
                break;
            case 80:
                message = "导入密钥失败";
                break;
            case 81:
                message = "错误的证书指令";
                break;
            case 82:
                message = "证书不存在";
                break;
            case 83:
                message = "证书无效";
                break;
            case 84:
                message = "证书过期";
                break;
            case 85:
                message = "未知的CA";
                break;
            case 86:
                message = "错误的会话密钥";
                break;
            case 87:
                message = "加解密失败";
                break;
            case 88:
                message = "参数错误";
                break;
            case 89:
                message = "错误的终端ID";
                break;
            case 90:
                message = "url参数错误";
                break;
            case 91:
                message = "安全参数错误";
                break;
            case 92:
                message = "证书上下文错误";
                break;
            case 93:
                message = "摘要上下文错误";
                break;
            case 94:
                message = "加密上下文错误";
                break;
            case 95:
                message = "错误的证书类型";
                break;
            case 96:
                message = "加密算法错误";
                break;
            case 97:
                message = "摘要算法错误";
                break;
            // This text has a leading space, as do those of indices 159, 163 and 185.
            case 98:
                message = " SSL协议无效";
                break;
            case 99:
                message = "错误的SSL cipher";
                break;
            case 100:
                message = "连接SSL地址参数错误";
                break;
            case 101:
                message = "连接SSL端口参数错误";
                break;
            case 102:
                message = "接受SSL服务端数据错误";
                break;
            case 103:
                message = "发送SSL服务端数据错误";
                break;
            case 104:
                message = "生成终端ID失败";
                break;
            case 105:
                message = "生成介质ID失败";
                break;
            case 106:
                message = "生成证书ID失败";
                break;
            case 107:
                message = "终端类型错误";
                break;
            case 108:
                message = "终端操作系统错误";
                break;
            case 109:
                message = "设备类型错误";
                break;
            case 110:
                message = "设备序列号错误";
                break;
            case 111:
                message = "设备厂商错误";
                break;
            case 112:
                message = "设备型号错误";
                break;
            case 113:
                message = "设备名称错误";
                break;
            case 114:
                message = "发送请求时的函数ID错误";
                break;
            case 115:
                message = "发送请求时的根据函数ID获取URL错误";
                break;
            case 116:

                // Reached from -30028 (88 + 28).
                message = "发送请求时的根据函数ID获取请求参数错误";
                break;
            case 117:
                message = "初始化CURL helper对象失败";
                break;
            case 118:
                message = "请求服务端发生错误";
                break;
            case 119:
                message = "服务端返回了错误信息";
                break;
            case 120:
                message = "做Base64加密时错误";
                break;
            case 121:
                message = "做Base64解密时错误";
                break;
            case 122:
                message = "服务端响应数据不正确";
                break;
            case 123:
                message = "解析JSON数据错误，没有biz_body字段";
                break;
            case 124:
                message = "解析JSON数据错误，没有cert_status字段";
                break;
            case 125:
                message = "解析JSON数据错误，没有管理员PIN字段";
                break;
            case 126:
                message = "传入的证书公钥错误";
                break;
            case 127:
                message = "传入的证书CN或Email项错误";
                break;
            case 128:
                message = "证书ID错误失败";
                break;
            case 129:
                message = "介质ID错误失败";
                break;
            case 130:
                message = "终端ID错误失败";
                break;
            case 131:
                message = "产生业务UUID错误";
                break;
            case 132:
                message = "返回了错误的请求头，但是没有错误body";
                break;
            case 133:
                message = "证书类型参数错误";
                break;
            case 134:
                message = "传入的签名数据错误";
                break;
            case 135:
                message = "传入的应用名错误";
                break;
            case 136:
                message = "传入的签名数据不正确";
                break;
            case 137:
                message = "传入的证书不格式不正确";
                break;
            case 138:
                message = "传入的证书项不支持";
                break;
            case 139:
                message = "传入的数据缓存区长度不够";
                break;
            case 140:
                message = "证书的密钥类型不正确";
                break;
            case 141:
                message = "没有初始化";
                break;
            case 142:
                message = "接口调用时传入的参数不正确";
                break;
            case 143:
                // Index 143 comes from -30055. Its hex form ffff8a99 begins with f, which is why
                // the decimal key reaches that case.
                message = "ssl握手失败，检查连接的ssl服务是否正常";
                break;
            case 144:
                message = "发送数据失败，检查连接的ssl服务是否正常";
                break;
            case 145:
                message = "传入的sslctx上下文不正确";
                break;
            case 146:
                message = "接收数据失败，检查后台服务是否正常";
                break;
            case 147:
                message = "设置socket失败";
                break;
            case 148:
                message = "获取socket 失败";
                break;
            case 149:
                message = "错误的认证输入信息";
                break;
            case 150:
                message = "不支持的认证类型";
                break;
            case 151:
                message = "设置SSL客户端证书失败";
                break;
            case 152:
                message = "连接已断开";
                break;
            case 153:
                message = "异步接口协同服务流程数据需要重试";
                break;
            case 154:
                message = "SKS设置外部io 失败";
                break;
            case 155:
                message = "异步协同服务断开连接";
                break;
            case 156:
                message = "异步接口非协同服务流程数据需要重试";
                break;
            case 157:
                message = "解析http失败";
                break;
            case 158:
                message = "等待重试";
                break;
            case 159:
                message = " ssl握手超时";
                break;
            case 160:
                message = "文件打开失败";
                break;
            case 161:
                message = "服务端网络不通";
                break;
            case 162:
                message = "服务端站点证书验证失败";
                break;
            case 163:
                message = " cds握手失败";
                break;
            case 164:
                message = "服务响应超时";
                break;
            case 165:
                message = "服务响应错误，50x";
                break;
            case 166:
                message = "网络路径不存在";
                break;
            case 167:
                message = "服务端证书状态不正确，无法执行签发证书";
                break;
            case 168:
                message = "服务端证书状态不正确，无法执行延期";
                break;
            case 169:
                message = "服务端证书状态不正确，无法执行废除";
                break;
            case 170:
                message = "服务端证书状态不正确，无法执行更新信息";
                break;
            case 171:
                message = "服务端证书状态不正确，无法执行申请解锁";
                break;
            case 172:
                message = "服务端证书状态不正确，无法执行证书安装";
                break;
            case 173:
                message = "内存空间分配失败";
                break;
            case 174:
                message = "从服务端获取密钥因子失败";
                break;
            case 175:
                message = "传入的iv错误";
                break;
            case 176:
                message = "获取随机数失败";
                break;
            case 177:
                // Index 177 comes from -30090 (87 + 90); its text ends with a space.
                message = "该功能CDS服务端未实现 ";
                break;
            case 178:
                message = "写文件失败";
                break;
            case 179:
                message = "服务异常不可用";
                break;
            case 180:
                message = "存储不可用";
                break;
            case 181:
                message = "服务节点不可用";
                break;
            case 182:
                message = "用户认证失败";
                break;
            case 183:
                message = "用户验证码验证失败";
                break;
            case 184:
                message = "短信发送失败";
                break;
            case 185:
                // For -333700015 the text adds a request to log in again.
                message = " TOKEN验证失败,用户需要重新登录";
                break;
            case 186:
                message = "用户申请的证书类型不正确";
                break;
            case 187:
                message = "图形验证码过期";
                break;
            case 188:
                message = "证书状态异常";
                break;
            case 189:
                message = "系统中未找到此证书";
                break;
            case 190:
                message = "终端设备由于用户登录次数过多导致锁定";
                break;
            case 191:
                message = "用户登录错误次数过多导致锁定";
                break;
            case 192:
                message = "三方认证服务不可用";
                break;
            case 193:
                message = "传入的认证参数缺失";
                break;
            case 194:
                message = "cds-s未知异常";
                break;
            case 195:
                message = "CDS服务授权文件失效，需要重新申请";
                break;
            case 196:
                message = "CDS服务端数据库操作失败";
                break;
            case 197:
                message = "未在系统中找到此用户";
                break;
            case 198:
                message = "服务不可用";
                break;
            case 199:
                message = "CA服务达到能力阈值";
                break;
            case 200:
                message = "CA服务出错";
                break;
            case 201:
                message = "SKS服务异常";
                break;
            case 202:
                message = "当前用户证书数量达到限制";
                break;
            case 203:
                message = "CDSM管理端处理失败";
                break;
            case 204:
                message = "管理端没有找到对应的数据记录";
                break;
        }
        // Returns the empty initial value when no case matched, so an unknown code produces an
        // empty string rather than null or an exception.
        return message;
    }

}
