/*
 * Data set of the stand-in app account server (AccountApi): the starting user, the personal-centre
 * function grid, notices, videos, searchable articles, the commodity list of the day/week/month
 * quote pages, the documents the site offers, the account log-off notes and the current app version on offer.
 */
package com.example.myzce.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class AccountDataSet {
    /** 手机号, 用户名, 密码(明文), 姓名, 邮箱, 交易所用户 */
    static final String[][] USERS = {
            {"13800000001", "zceuser", "abc123", "张三", "zceuser@mail.example", "N"},
            {"13800000002", "zcestaff", "staff888", "李四", "staff@mail.example", "Y"},
            {"13800000003", "zcetrader", "trade123", "王五", "trader@mail.example", "N"},
    };

    /** 名称, 地址, 类型(1 网页 2 日历 3 期权交易屏) */
    static final String[][] FUNCTIONS = {
            {"我的课程", "/myCourse", "1"},
            {"课程日历", "/courseCalendar?fullscreen=1", "2"},
            {"期权交易", "/itoa", "3"},
            {"模拟交易", "/simulation", "1"},
            {"郑商所杯", "/zceCup", "1"},
    };

    /** 标题, 类型(N 资讯 C 课程 D 直播 B 生日), 内容类型(H 网页 T 详情), 来源, 发布时间, 截止时间 */
    static final String[][] NOTICES = {
            {"白糖期货合约修订公告", "N", "T", "郑商所", "2026-12-01 09:00:00", "2027-12-31 17:00:00"},
            {"期权交易入门课程开课通知", "C", "H", "投教中心", "2026-12-05 10:00:00", "2027-01-05 10:00:00"},
            {"棉花产业大会直播回放", "D", "H", "投教中心", "2026-12-08 15:30:00", "2026-12-08 17:30:00"},
    };

    /** 标题, 讲师, 发布时间, 播放次数 */
    static final String[][] VIDEOS = {
            {"期货基础知识第一讲", "王老师", "2026-11-20", "1288"},
            {"期权策略入门", "赵老师", "2026-11-28", "865"},
    };

    /** 标题, 正文摘要, 编号 */
    static final String[][] ARTICLES = {
            {"白糖期货交易指南", "白糖期货合约规格、交割流程与风险控制", "401"},
            {"棉花期货市场周报", "棉花期货本周价格与持仓变化", "402"},
            {"PTA期权上市一周年", "PTA期权成交与持仓回顾", "403"},
            {"甲醇期货交割规则", "甲醇期货交割品级与交割地点", "404"},
    };

    /** 品种代码, 中文名, 交易所品种编号 */
    static final String[][] COMMODITIES = {
            {"SR", "白糖", "ZCE|F|SR"},
            {"CF", "棉花", "ZCE|F|CF"},
            {"TA", "PTA", "ZCE|F|TA"},
            {"MA", "甲醇", "ZCE|F|MA"},
            {"AP", "苹果", "ZCE|F|AP"},
    };

    /** 最新版本：版本号, 版本名, 说明, 是否强制, 最低可用版本名 */
    static final Object[] LATEST_VERSION = {1280, "1.2.8.0", "修复已知问题，优化行情页面", "N", "1.0.0"};

    /** 网站提供的文档(投教页列出)：文件名, 标题, 正文(PDF 用 ASCII 正文) */
    static final String[][] DOCUMENTS = {
            {"rules.pdf", "郑州商品交易所交易规则", "Zhengzhou Commodity Exchange Trading Rules"},
            {"notice.docx", "关于调整白糖期货交易保证金的通知", "自下一交易日起，白糖期货合约交易保证金标准调整为合约价值的8%。"},
    };

    /** 账号注销说明页(news.vendor.example)的各条说明 */
    static final String[] LOGOFF_NOTES = {
            "注销前请确认账号内没有未完成的课程报名与郑商所杯报名。",
            "注销后账号的个人资料、学习记录与积分将被清除，无法恢复。",
            "请以注册手机号联系客服申请注销，核验身份后15个工作日内办理完毕。",
    };

    static JSONArray functionList() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < FUNCTIONS.length; i++) {
            JSONObject fun = new JSONObject(true);
            fun.put("Id", i + 1);
            fun.put("Index", i);
            fun.put("FunName", FUNCTIONS[i][0]);
            fun.put("FunUrl", FUNCTIONS[i][1]);
            fun.put("SecUrl", FUNCTIONS[i][1] + "?landscape=1");
            fun.put("Type", FUNCTIONS[i][2]);
            fun.put("ImgUrl", "");
            list.add(fun);
        }
        return list;
    }

    private AccountDataSet() {
    }
}
