/*
 * Stand-in data set of the terminal API server (api.service.example/flask), read by EsStubNewsApi: news
 * articles and tags, the F10 units and text per commodity, the exchange holidays of the trade calendar,
 * the member companies of the champion (dt) rankings with their market shares, the seed counts of the
 * hot search words, the error-code table in three languages and the GuoMi root certificate issuers.
 * Contracts, commodities, prices and volumes come from com.zenbenia.stub.server.StubDataSet.
 */
package com.zenbenia.stub.news;

final class NewsDataSet {

    private NewsDataSet() {
    }

    static final String JSON = """
            {
              "news": [
                {"NewsID": 1, "NewsClassID": 1, "NewsTag": "|SR", "NewsPublishTime": "2024-04-26 15:30:00",
                 "NewsTitle": "白糖期货主力合约换月完成",
                 "NewsSummary": "郑糖持仓向9月合约转移，5月合约进入交割前最后一个月。",
                 "NewsContent": "<p>郑糖持仓向9月合约转移，5月合约进入交割前最后一个月。</p><p>现货报价持稳，加工糖到港量增加。</p>"},
                {"NewsID": 2, "NewsClassID": 1, "NewsTag": "|CF", "NewsPublishTime": "2024-04-29 09:10:00",
                 "NewsTitle": "棉花商业库存周报",
                 "NewsSummary": "本周全国棉花商业库存小幅下降，纺企开机率持平。",
                 "NewsContent": "<p>本周全国棉花商业库存小幅下降，纺企开机率持平。</p>"},
                {"NewsID": 3, "NewsClassID": 2, "NewsTag": "|CU", "NewsPublishTime": "2024-04-30 20:45:00",
                 "NewsTitle": "沪铜夜盘震荡整理",
                 "NewsSummary": "沪铜主力合约窄幅震荡，伦铜库存继续回落。",
                 "NewsContent": "<p>沪铜主力合约窄幅震荡，伦铜库存继续回落。</p>"},
                {"NewsID": 4, "NewsClassID": 1, "NewsTag": "|SR|CF", "NewsPublishTime": "2024-05-06 08:30:00",
                 "NewsTitle": "郑商所劳动节后恢复交易安排",
                 "NewsSummary": "5月6日起恢复连续交易，当日起恢复夜盘。",
                 "NewsContent": "<p>经研究决定，5月6日起恢复连续交易，当日起恢复夜盘交易。</p>"},
                {"NewsID": 5, "NewsClassID": 2, "NewsTag": "|M", "NewsPublishTime": "2024-05-07 14:00:00",
                 "NewsTitle": "豆粕期货成交回暖",
                 "NewsSummary": "进口大豆到港增加，豆粕期货成交量较节前回升。",
                 "NewsContent": "<p>进口大豆到港增加，豆粕期货成交量较节前回升。</p>"},
                {"NewsID": 6, "NewsClassID": 1, "NewsTag": "|SR", "NewsPublishTime": "2024-05-17 16:00:00",
                 "NewsTitle": "白糖405合约今日最后交易",
                 "NewsSummary": "SR405合约今日最后交易，未平仓合约进入交割。",
                 "NewsContent": "<p>SR405合约今日最后交易，未平仓合约进入交割。</p>"}
              ],
              "tags": [
                {"NewsTagID": 1, "NewsTagName": "郑商所", "NewsTagIndex": "1", "NewsTagKey": "|SR|CF"},
                {"NewsTagID": 2, "NewsTagName": "上期所", "NewsTagIndex": "2", "NewsTagKey": "|CU"},
                {"NewsTagID": 3, "NewsTagName": "大商所", "NewsTagIndex": "3", "NewsTagKey": "|M"}
              ],
              "f10": {
                "SR": {"unit": "吨", "content": "<p>交易品种：白砂糖</p><p>交割月份：1、3、5、7、9、11月</p><p>最后交易日：合约交割月份的第10个交易日</p>"},
                "CF": {"unit": "吨", "content": "<p>交易品种：一号棉花</p><p>交割月份：1、3、5、7、9、11月</p><p>最后交易日：合约交割月份的第10个交易日</p>"},
                "CU": {"unit": "吨", "content": "<p>交易品种：阴极铜</p><p>交割月份：1～12月</p><p>最后交易日：合约月份的15日</p>"},
                "M": {"unit": "吨", "content": "<p>交易品种：豆粕</p><p>交割月份：1、3、5、7、8、9、11、12月</p><p>最后交易日：合约月份第10个交易日</p>"}
              },
              "lastTradeDay": {"ZCE": "tradeDay:10", "DCE": "tradeDay:10", "SHFE": "day:15"},
              "holidays": {
                "2024-01-01": "元旦", "2024-02-09": "春节", "2024-02-12": "春节", "2024-02-13": "春节", "2024-02-14": "春节",
                "2024-02-15": "春节", "2024-02-16": "春节", "2024-04-04": "清明节", "2024-04-05": "清明节",
                "2024-05-01": "劳动节", "2024-05-02": "劳动节", "2024-05-03": "劳动节", "2024-06-10": "端午节",
                "2024-09-16": "中秋节", "2024-09-17": "中秋节", "2024-10-01": "国庆节", "2024-10-02": "国庆节",
                "2024-10-03": "国庆节", "2024-10-04": "国庆节", "2024-10-07": "国庆节",
                "2026-10-01": "国庆节", "2026-10-02": "国庆节", "2026-10-05": "国庆节", "2026-10-06": "国庆节",
                "2026-10-07": "国庆节", "2027-01-01": "元旦"
              },
              "outsideHolidays": ["2024-01-01", "2024-03-29", "2024-12-25", "2026-12-25", "2027-01-01"],
              "companies": [
                {"CompanyEnum": "0001", "CompanyName": "中原期货", "Share": 0.16},
                {"CompanyEnum": "0002", "CompanyName": "华东期货", "Share": 0.13},
                {"CompanyEnum": "0003", "CompanyName": "北方期货", "Share": 0.11},
                {"CompanyEnum": "0004", "CompanyName": "南方期货", "Share": 0.09},
                {"CompanyEnum": "0005", "CompanyName": "西部期货", "Share": 0.07},
                {"CompanyEnum": "0006", "CompanyName": "海通期货", "Share": 0.05}
              ],
              "hotWords": {"ZCE|F|SR": 120, "ZCE|F|CF": 95, "SHFE|F|CU": 80, "DCE|F|M": 60},
              "errorCodeTime": "2026-12-01 00:00:00",
              "errorCodes": {
                "chs": {
                  "Trade": {"10001": "资金账号不存在", "10002": "密码错误", "10003": "密码错误次数过多，账号已锁定",
                            "10004": "验证码或证件信息错误", "60001": "可用资金不足", "60002": "可平仓数量不足",
                            "60003": "合约不存在", "60004": "委托当前状态不允许此操作", "60005": "委托数量无效"},
                  "Quote": {"1": "用户名或密码错误", "40001": "行情账号未登录"},
                  "Common": {"-1": "网络连接失败", "-2": "请求超时"}
                },
                "cht": {
                  "Trade": {"10001": "資金帳號不存在", "10002": "密碼錯誤", "10003": "密碼錯誤次數過多，帳號已鎖定",
                            "10004": "驗證碼或證件資訊錯誤", "60001": "可用資金不足", "60002": "可平倉數量不足",
                            "60003": "合約不存在", "60004": "委託當前狀態不允許此操作", "60005": "委託數量無效"},
                  "Quote": {"1": "用戶名或密碼錯誤", "40001": "行情帳號未登入"},
                  "Common": {"-1": "網路連接失敗", "-2": "請求逾時"}
                },
                "enu": {
                  "Trade": {"10001": "Account does not exist", "10002": "Wrong password",
                            "10003": "Too many wrong passwords, account locked", "10004": "Wrong code or ID information",
                            "60001": "Insufficient available funds", "60002": "Insufficient quantity to close",
                            "60003": "Contract does not exist", "60004": "Order state does not allow this action",
                            "60005": "Invalid order quantity"},
                  "Quote": {"1": "Wrong user name or password", "40001": "Quote account not logged in"},
                  "Common": {"-1": "Network connection failed", "-2": "Request timed out"}
                }
              },
              "gmRoots": {"sms": "XYD SM2 ROOT CA", "smk": "GE SM2 ROOT CA", "smi": "IFSCA SM2 ROOT CA"}
            }
            """;
}
