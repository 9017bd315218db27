/*
 * Builds, stores and renders the column headers of quote lists. Fixed ordered lists of header ids
 * give every column each market type can show, plus the subset shown by default. The get*Header
 * methods turn these lists into EsMmkvBean rows that carry a visibility flag and a sort index. For
 * futures, options, stocks and cloud arbitrage, those rows are read and written through
 * EsSettingApi and rebuilt whenever the stored row count differs from the full list. The
 * save*Header methods store the user's edited rows and record which setting changed in singleton
 * state; a get*Header call with a matching source clears that record, and isHeaderSettingChanged
 * and chosenHeaderHasChanged report it. For any header id, getHeaderName, getHeaderValue, the two
 * text color methods and getHeaderBackground supply a cell's label, formatted quote value and
 * colors.
 */
package com.zenbenia.ui.dm.header;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.quote.EsQuoteUtil;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsMmkvBeanList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 报价表头设置
 */

public class EsQuoteHeaderSettings {

    /**
     * Sole instance, created lazily by getInstance. It is volatile so that a thread which reads it
     * as non-null also sees a fully constructed object under the double-checked locking below.
     */
    private static volatile EsQuoteHeaderSettings sInstance;

    /**
     * 当前支持排序的表头
     */
    public static final String[] SUPPORT_SORT_HEADER = new String[]{
            "Turnover",
            "TurnoverRatio",
            "Inventory",
            "DailyPositionIncrease",
            "DailyIncreaseRatio",
            "RiseAndDiff",
            "RangOfIncrease",
    };

    /**
     * 设置发生变化的表头
     */
    private final Set<String> mHeaderChanged = new HashSet<>();

    /**
     * 自选市场表头发生了变化
     */
    private boolean mChosenHeaderHasChanged = false;

    /**
     * Private, so getInstance is the only way to obtain the object, and the change-tracking fields
     * are shared by every caller.
     */
    private EsQuoteHeaderSettings(){

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, made under
     * the class lock, ensures that two threads racing on the first call still create only one
     * instance.
     */
    public static EsQuoteHeaderSettings getInstance() {
        if (sInstance == null) {
            synchronized (EsQuoteHeaderSettings.class) {
                if (sInstance == null) {
                    sInstance = new EsQuoteHeaderSettings();
                }
            }
        }
        return sInstance;
    }

    /**
     * Matches with String.equals against a fixed-size list view of SUPPORT_SORT_HEADER, built on
     * each call; a null key gives false. The keys accepted here are exactly the seven that
     * getSortKey maps to a digit, so check here before asking for a sort code.
     */
    public boolean isSupportSortHeader(String key) {
        List<String> headers = Arrays.asList(SUPPORT_SORT_HEADER);
        return headers.contains(key);
    }

    /**
     * 获取排序关键字
     */
    public char getSortKey(String key) {
        // Returns the sort code for a sortable header, '0' to '6' in the order of
        // SUPPORT_SORT_HEADER; for example "Inventory" is third in that array and gives '2'. Any
        // other key leaves the blank ' ' set here. A null key throws from the String switch, so
        // callers must pass a non-null id.
        char ret = ' ';
        switch (key) {
            case "Turnover": {
                ret = '0';
                break;
            }
            case "TurnoverRatio": {
                ret = '1';
                break;
            }
            case "Inventory": {
                ret = '2';
                break;
            }
            case "DailyPositionIncrease": {
                ret = '3';
                break;
            }
            case "DailyIncreaseRatio": {
                ret = '4';
                break;
            }
            case "RiseAndDiff": {
                ret = '5';
                break;
            }
            case "RangOfIncrease": {
                ret = '6';
                break;
            }
        }
        return ret;
    }


    // 点差详情表头
    public List<String> getSpreadAllHeader() {
        // Columns of the spread detail list. There is no default subset for them; getSpreadHeader
        // shows every one, with sort indexes following this order.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("BidPrice");// 买价
        headerList.add("BidVol");// 买量
        headerList.add("AskPrice");// 卖价
        headerList.add("ASKVol");// 卖量
        headerList.add("LimitUp");// 涨停价
        headerList.add("LimitDown");// 跌停价
        headerList.add("TotalBuyQty");// 委买量
        headerList.add("TotalSellQty");// 委卖量
        return headerList;
    }


    // 盘内成交量
    public List<String> getInnerVolumeAllHeader() {
        // Columns of the in-session volume list. getInnerVolumeHeader shows all of them, with sort
        // indexes following this order.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("Turnover");// 成交量
        headerList.add("Inventory");// 持仓量
        headerList.add("DailyPositionIncrease");// 日增仓
        headerList.add("PervPosition");// 昨持仓
        return headerList;
    }

    // 普通(自选)
    public List<String> getCommodityAllHeader() {
        // Columns of the favourites commodity list. getCommodityHeader shows all sixteen, with
        // each sort index equal to the position here.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("LastPrice");// 最新价
        headerList.add("Turnover");// 成交量
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("Inventory");// 持仓量
        headerList.add("DailyPositionIncrease");// 日增仓
        headerList.add("OpeningPrice");// 今开
        headerList.add("Highest");// 最高
        headerList.add("Lowest");// 最低
        headerList.add("SettlePrice");// 今日结算
        headerList.add("PrevClose");// 昨收
        headerList.add("PrevSettlePrice");// 昨日结算
        headerList.add("TurnoverRatio");// 换手率
        headerList.add("HighestInHistory");// 历史最高
        headerList.add("LowestInHistory");// 历史最低
        return headerList;
    }

    // 期货默认表头
    public List<String> getFutureDefaultHeader() {
        // Futures columns shown by default. Every id here also appears in getFutureAllHeader, and
        // it has to: getFutureHeader only marks entries of the full list as shown, so an id
        // missing there would never appear.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("LastPrice");// 最新价
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("Turnover");// 成交量
        headerList.add("Inventory");// 持仓量
        headerList.add("DailyPositionIncrease");// 日增仓
        headerList.add("OpeningPrice");// 今开
        headerList.add("Highest");// 最高
        headerList.add("Lowest");// 最低
        headerList.add("PrevSettlePrice");// 昨结
        headerList.add("PrevClose");// 昨收
        return headerList;
    }

    // 期货所有表头
    public List<String> getFutureAllHeader() {
        // Full ordered set of futures columns, 25 ids. getFutureHeader compares the stored row
        // count against this size, so adding or removing an id here causes every stored futures
        // setting to be rebuilt on its next read.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("LastPrice");// 最新价
        headerList.add("NewVol");// 最新量
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("Turnover");// 成交量
        headerList.add("Inventory");// 持仓量
        headerList.add("DailyPositionIncrease");// 日增仓
        headerList.add("DailyIncreaseRatio");// 日增仓幅
        headerList.add("BidPrice");// 买价
        headerList.add("BidVol");// 买量
        headerList.add("AskPrice");// 卖价
        headerList.add("ASKVol");// 卖量
        headerList.add("OpeningPrice");// 今开
        headerList.add("Highest");// 最高
        headerList.add("Lowest");// 最低
        headerList.add("LimitUp");// 涨停
        headerList.add("LimitDown");// 跌停
        headerList.add("SettlePrice");// 今日结算
        headerList.add("PrevSettlePrice");// 昨日结算
        headerList.add("PrevClose");// 昨收
        headerList.add("TurnoverRatio");// 换手率
        headerList.add("SpeculationDegree");// 投机度
        headerList.add("TrendDegree");// 趋势度
        headerList.add("Amplitude");// 振幅
        return headerList;
    }

    // 股票默认表头
    public List<String> getStockDefaultHeader() {
        // Stock columns shown by default. All seven ids are also in getStockAllHeader, which
        // getStockHeader requires for them to be marked as shown.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("LastPrice");// 最新价
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("Turnover");// 成交量
        headerList.add("TurnoverRatio");// 换手率
        headerList.add("TrendDegree");// 趋势度
        return headerList;
    }

    // 股票所有表头
    public List<String> getStockAllHeader() {
        // Full ordered set of stock columns, 18 ids. Changing this count makes getStockHeader
        // treat stored stock settings as needing an upgrade.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("LastPrice");// 最新价
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("Turnover");// 成交量
        headerList.add("TurnoverRatio");// 换手率
        headerList.add("PBRatio");// PB率
        headerList.add("PERatio");// PE率
        headerList.add("TrendDegree");// 趋势度
        headerList.add("SpeculationDegree");// 投机度
        headerList.add("DelegateRatio");// 委比
        headerList.add("Amplitude");// 振幅
        headerList.add("MarketCapitalization");// 市值
        headerList.add("RapidRise");// 急涨急跌
        headerList.add("BidPrice");// 买价
        headerList.add("BidVol");// 买量
        headerList.add("AskPrice");// 卖价
        headerList.add("ASKVol");// 卖量
        return headerList;
    }

    // 期权默认表头
    public List<String> getOptionDefaultHeader() {
        // Option columns shown by default. Unlike the other market lists, neither option list
        // contains "Name". Every id here is in getOptionAllHeader.
        List<String> headerList = new ArrayList<>();
        headerList.add("LastPrice");// 最新价
        headerList.add("BidPrice");// 买价
        headerList.add("AskPrice");// 卖价
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("TimeVal");// 时间价值
        headerList.add("InVal");// 内在价值
        headerList.add("Turnover");// 成交量
        headerList.add("Inventory");// 持仓量
        headerList.add("ImpliedVolatility");// 隐含波动率
        headerList.add("Delta");// Delta
        headerList.add("Gamma");// Gamma
        return headerList;
    }

    // 期权所有表头
    public List<String> getOptionAllHeader() {
        // Full ordered set of option columns, 30 ids. getOptionHeader compares the stored row
        // count against this size.
        List<String> headerList = new ArrayList<>();
        headerList.add("LastPrice");// 最新价
        headerList.add("NewVol");// 最新量
        headerList.add("BidPrice");// 买价
        headerList.add("BidVol");// 买量
        headerList.add("AskPrice");// 卖价
        headerList.add("ASKVol");// 卖量
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("TimeVal");// 时间价值
        headerList.add("InVal");// 内在价值
        headerList.add("Turnover");// 成交量
        headerList.add("Inventory");// 持仓量
        headerList.add("ImpliedVolatility");// 隐含波动率
        headerList.add("TheoryPrice");// 理论价
        headerList.add("Delta");// Delta
        headerList.add("Gamma");// Gamma
        headerList.add("Theta");// Theta
        headerList.add("Vega");// Vega
        headerList.add("Rho");// Rho
        headerList.add("OpeningPrice");// 今开
        headerList.add("Highest");// 最高
        headerList.add("Lowest");// 最低
        headerList.add("LimitUp");// 涨停
        headerList.add("LimitDown");// 跌停
        headerList.add("SettlePrice");// 今结
        headerList.add("PrevSettlePrice");// 昨结
        headerList.add("PrevClose");// 昨收
        headerList.add("DailyPositionIncrease");// 日增仓
        headerList.add("DailyIncreaseRatio");// 日增仓幅
        headerList.add("TurnoverRatio");// 换手率
        return headerList;
    }

    // 云套利默认表头
    public List<String> getCloudArbitrageDefaultHeader() {
        // Cloud arbitrage columns shown by default. All seven ids are also in
        // getCloudArbitrageAllHeader.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("BidPrice");// 买价
        headerList.add("BidVol");// 买量
        headerList.add("AskPrice");// 卖价
        headerList.add("ASKVol");// 卖量
        headerList.add("LastPrice");// 最新价
        headerList.add("NewVol");// 最新量
        return headerList;
    }

    // 云套利全部表头
    public List<String> getCloudArbitrageAllHeader() {
        // Full ordered set of cloud arbitrage columns, 20 ids. It serves as the size check and the
        // rebuild order in getCloudArbitrageHeader.
        List<String> headerList = new ArrayList<>();
        headerList.add("Name");// 名称
        headerList.add("BidPrice");// 买价
        headerList.add("BidVol");// 买量
        headerList.add("AskPrice");// 卖价
        headerList.add("ASKVol");// 卖量
        headerList.add("LastPrice");// 最新价
        headerList.add("NewVol");// 最新量
        headerList.add("RiseAndDiff");// 涨跌
        headerList.add("RangOfIncrease");// 涨跌幅
        headerList.add("Turnover");// 成交量
        headerList.add("Inventory");// 持仓量
        headerList.add("DailyPositionIncrease");// 日增仓
        headerList.add("OpeningPrice");// 今开
        headerList.add("Highest");// 最高
        headerList.add("Lowest");// 最低
        headerList.add("SettlePrice");// 今结
        headerList.add("LimitUp");// 涨停
        headerList.add("LimitDown");// 跌停
        headerList.add("PrevClose");// 昨收
        headerList.add("PrevSettlePrice");// 昨结
        return headerList;
    }

    // 升级时按旧设置的显示状态修正默认表头：显示的加入，隐藏的移除
    private void dealUpgradeDefaultHeader(List<EsMmkvBean> allHeader, List<String> defaultHeader) {
        // Changes defaultHeader in place from the stored rows. An id stored as shown is appended
        // once, thanks to the contains check. An id stored as hidden is removed. Ids absent from
        // the stored list keep their default state. Example for futures: stored Amplitude shown
        // and OpeningPrice hidden turn the 12 defaults into 12 ids with Amplitude added and
        // OpeningPrice gone. Because ids stay unique, the single List.remove(Object) is enough.
        // Only visibility is carried over; the caller rebuilds positions from the full list.
        for (EsMmkvBean header : allHeader) {
            if (header.isShow()) {
                if (!defaultHeader.contains(header.getId())) {
                    defaultHeader.add(header.getId());
                }
            } else {
                defaultHeader.remove(header.getId());
            }
        }
    }

    // 盘内成交量
    public List<EsMmkvBean> getInnerVolumeHeader(Context context) {
        // The context is only checked for null. Rows are built fresh on every call and never read
        // from or written to storage. All are shown, with sortIndex 0, 1, 2 and so on following
        // getInnerVolumeAllHeader.
        if (context == null) {
            return null;
        }

        List<String> allHeader = getInnerVolumeAllHeader();
        List<EsMmkvBean> beanList = new ArrayList<>();
        int index = 0;
        for (String header : allHeader) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(header);
            bean.setShow(true);
            bean.setSortIndex(index++);
            beanList.add(bean);
        }
        return beanList;
    }


    // 点差
    public List<EsMmkvBean> getSpreadHeader(Context context) {
        // Same construction as the in-session volume list, applied to getSpreadAllHeader: nothing
        // is stored, and every column is shown in its fixed order.
        if (context == null) {
            return null;
        }

        List<String> allHeader = getSpreadAllHeader();
        List<EsMmkvBean> beanList = new ArrayList<>();
        int index = 0;
        for (String header : allHeader) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(header);
            bean.setShow(true);
            bean.setSortIndex(index++);
            beanList.add(bean);
        }
        return beanList;
    }

    // 普通（自选）
    public List<EsMmkvBean> getCommodityHeader(Context context) {
        // Built fresh from getCommodityAllHeader with every column shown. Unlike the futures,
        // option and stock lists, no stored setting is consulted, so edits saved through
        // saveFutureHeader do not affect this list.
        if (context == null) {
            return null;
        }

        List<String> allHeader = getCommodityAllHeader();
        List<EsMmkvBean> beanList = new ArrayList<>();
        int index = 0;
        for (String header : allHeader) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(header);
            bean.setShow(true);
            bean.setSortIndex(index++);
            beanList.add(bean);
        }
        return beanList;
    }

    // 期货
    public List<EsMmkvBean> getFutureHeader(Context context, String source) {
        // source must be non-null, because equals is called on it. Any other value clears neither
        // flag.
        if (context == null) {
            return null;
        }

        // A read for the quote screen consumes the pending futures change recorded by
        // saveFutureHeader, so isHeaderSettingChanged reports it only until this reload.
        if (source.equals("quote")) {
            mHeaderChanged.remove("future_header_setting");
        }

        // The favourites flag is cleared separately, so the quote and chosen screens each see a
        // futures save independently of the other.
        if (source.equals("chosen")) {
            mChosenHeaderHasChanged = false;
        }

        // Reads the stored futures rows. This setting is written back below and by
        // saveFutureHeader.
        EsMmkvBeanList beanList = EsSettingApi.getFutureHeaderSetting();
        List<EsMmkvBean> list = beanList.getList();
        List<String> allHeader = getFutureAllHeader();
        boolean needUpgrade = false;
        // Stored rows are returned as they are when their count equals the 25 full columns, which
        // keeps the user's order and visibility. A non-empty list of another size, such as 24 rows
        // saved before a column was added, sets needUpgrade. An empty list falls through to plain
        // defaults.
        if (list.size() > 0) {
            if (list.size() == allHeader.size()) {
                // 如果已经有缓存，直接返回
                return list;
            } else {
                // 缓存的表头数量与所有表头不一致，需要升级
                needUpgrade = true;
            }
        }
        List<String> defaultHeader = getFutureDefaultHeader();
        List<EsMmkvBean> headerList = new ArrayList<>();
        int index = 0;

        // Only the upgrade path merges stored visibility into the defaults. On first use the
        // default list applies unchanged.
        if (needUpgrade) {
            // 仅在版本升级时处理
            dealUpgradeDefaultHeader(list, defaultHeader);
        }

        // Rebuilds from scratch: every id of the full list in its fixed order, with sortIndex 0 to
        // 24, shown only if it is in the possibly merged default list. On this path a stored
        // custom order is replaced, and stored ids that are not in the full list are dropped.
        for (String header : allHeader) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(header);
            bean.setShow(defaultHeader.contains(header));
            bean.setSortIndex(index++);
            headerList.add(bean);
        }

        // Stores the rebuilt rows so the next call finds a matching count and takes the early
        // return above.
        EsMmkvBeanList stockBeanList = new EsMmkvBeanList();
        stockBeanList.setList(headerList);
        EsSettingApi.setFutureHeaderSetting(stockBeanList);

        return headerList;
    }

    // 期权
    public List<EsMmkvBean> getOptionHeader(Context context, String source) {
        // Follows getFutureHeader, but the change flag is cleared only for source "option", and
        // there is no favourites flag. source must be non-null here as well.
        if (context == null) {
            return null;
        }

        if (source.equals("option")) {
            mHeaderChanged.remove("option_header_setting");
        }

        // The stored option rows are returned unchanged when their count equals the 30 option
        // columns. Any other non-empty count goes through dealUpgradeDefaultHeader before the
        // rebuild.
        EsMmkvBeanList beanList = EsSettingApi.getOptionHeaderSetting(context);
        List<EsMmkvBean> list = beanList.getList();
        List<String> allHeader = getOptionAllHeader();
        boolean needUpgrade = false;
        if (list.size() > 0) {
            if (list.size() == allHeader.size()) {
                // 如果已经有缓存，直接返回
                return list;
            } else {
                // 缓存的表头数量与所有表头不一致，需要升级
                needUpgrade = true;
            }
        }
        List<String> defaultHeader = getOptionDefaultHeader();
        List<EsMmkvBean> headerList = new ArrayList<>();
        int index = 0;

        if (needUpgrade) {
            // 仅在版本升级时处理
            dealUpgradeDefaultHeader(list, defaultHeader);
        }

        // Same rebuild as for futures: full-list order, sortIndex from 0, visibility from the
        // merged defaults. The result is then stored so later reads return it directly.
        for (String header : allHeader) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(header);
            bean.setShow(defaultHeader.contains(header));
            bean.setSortIndex(index++);
            headerList.add(bean);
        }

        EsMmkvBeanList stockBeanList = new EsMmkvBeanList();
        stockBeanList.setList(headerList);
        EsSettingApi.setOptionHeaderSetting(stockBeanList);

        return headerList;
    }

    // 股票
    public List<EsMmkvBean> getStockHeader(Context context, String source) {
        // Follows getFutureHeader for stocks: source "quote" clears only the stock change flag,
        // and source must be non-null.
        if (context == null) {
            return null;
        }

        if (source.equals("quote")) {
            mHeaderChanged.remove("stock_header_setting");
        }

        // The stored stock list is used as it is when it has 18 rows. A different non-empty count
        // triggers the visibility merge.
        EsMmkvBeanList beanList = EsSettingApi.getStockHeaderSetting(context);
        List<String> allHeader = getStockAllHeader();
        List<EsMmkvBean> list = beanList.getList();
        boolean needUpgrade = false;
        if (list.size() > 0) {
            if (list.size() == allHeader.size()) {
                // 如果已经有缓存，直接返回
                return list;
            } else {
                // 缓存的表头数量与所有表头不一致，需要升级
                needUpgrade = true;
            }
        }
        List<String> defaultHeader = getStockDefaultHeader();
        List<EsMmkvBean> headerList = new ArrayList<>();
        int index = 0;

        if (needUpgrade) {
            // 仅在版本升级时处理
            dealUpgradeDefaultHeader(list, defaultHeader);
        }

        // Rebuilt rows follow the full stock order with sortIndex 0 to 17 and are shown for the
        // merged defaults. They are then stored for later reads.
        for (String header : allHeader) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(header);
            bean.setShow(defaultHeader.contains(header));
            bean.setSortIndex(index++);
            headerList.add(bean);
        }

        EsMmkvBeanList stockBeanList = new EsMmkvBeanList();
        stockBeanList.setList(headerList);
        EsSettingApi.setStockHeaderSetting(stockBeanList);

        return headerList;
    }

    // 云套利
    public List<EsMmkvBean> getCloudArbitrageHeader() {
        // Takes no context or source and touches no change flag. Otherwise it applies the same
        // 20-column count check, upgrade merge and rebuild as the other stored lists.
        EsMmkvBeanList beanList = EsSettingApi.getCloudArbitrageHeaderSetting();
        List<EsMmkvBean> list = beanList.getList();
        List<String> allHeader = getCloudArbitrageAllHeader();
        boolean needUpgrade = false;
        if (list.size() > 0) {
            if (list.size() == allHeader.size()) {
                // 如果已经有缓存，直接返回
                return list;
            } else {
                // 缓存的表头数量与所有表头不一致，需要升级
                needUpgrade = true;
            }
        }
        List<String> defaultHeader = getCloudArbitrageDefaultHeader();
        List<EsMmkvBean> headerList = new ArrayList<>();
        int index = 0;

        if (needUpgrade) {
            // 仅在版本升级时处理
            dealUpgradeDefaultHeader(list, defaultHeader);
        }

        for (String header : allHeader) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(header);
            bean.setShow(defaultHeader.contains(header));
            bean.setSortIndex(index++);
            headerList.add(bean);
        }

        // Stored so the next call finds 20 rows and returns them without rebuilding.
        EsMmkvBeanList cloudArbitrageBeanList = new EsMmkvBeanList();
        cloudArbitrageBeanList.setList(headerList);
        EsSettingApi.setCloudArbitrageHeaderSetting(cloudArbitrageBeanList);
        return headerList;
    }

    /**
     * Null input is ignored. The given list is sorted in place by ascending sortIndex before it is
     * stored, so the caller's list is reordered too. getStockHeader returns stored rows as they
     * are only while their count is 18; a list of any other size will be treated as an upgrade on
     * the next read.
     */
    public void saveStockHeader(List<EsMmkvBean> headerList) {
        if (headerList == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(headerList);
        // 按照排序的索引进行排序
        Collections.sort(headerList, (EsMmkvBean bean1, EsMmkvBean bean2) ->
                bean1.getSortIndex() - bean2.getSortIndex());
        // Marks "stock_header_setting" as changed. It stays marked until getStockHeader is called
        // with source "quote".
        EsSettingApi.setStockHeaderSetting(beanList);
        mHeaderChanged.add("stock_header_setting");
    }

    /**
     * Same as saveStockHeader for options: sorts in place by sortIndex and stores the list. The
     * flag set below is cleared only by getOptionHeader with source "option".
     */
    public void saveOptionHeader(List<EsMmkvBean> headerList) {
        if (headerList == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(headerList);
        // 按照排序的索引进行排序
        Collections.sort(headerList, (EsMmkvBean bean1, EsMmkvBean bean2) ->
                bean1.getSortIndex() - bean2.getSortIndex());
        EsSettingApi.setOptionHeaderSetting(beanList);
        mHeaderChanged.add("option_header_setting");
    }

    /**
     * Besides the futures change key, this also sets the favourites flag, because getFutureHeader
     * serves the "chosen" source as well. The two flags are cleared independently, by the "quote"
     * and "chosen" reads respectively.
     */
    public void saveFutureHeader(List<EsMmkvBean> headerList) {
        if (headerList == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(headerList);
        // 按照排序的索引进行排序
        Collections.sort(headerList, (EsMmkvBean bean1, EsMmkvBean bean2) ->
                bean1.getSortIndex() - bean2.getSortIndex());
        EsSettingApi.setFutureHeaderSetting(beanList);
        mHeaderChanged.add("future_header_setting");
        mChosenHeaderHasChanged = true;
    }

    /**
     * Sorted and stored like the other saves, but it records no change flag, so
     * isHeaderSettingChanged never reports cloud arbitrage edits.
     */
    public void saveCloudArbitrageHeader(List<EsMmkvBean> headerList) {
        if (headerList == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(headerList);
        // 按照排序的索引进行排序
        Collections.sort(headerList, (EsMmkvBean bean1, EsMmkvBean bean2) ->
                bean1.getSortIndex() - bean2.getSortIndex());
        EsSettingApi.setCloudArbitrageHeaderSetting(beanList);
    }

    /**
     * The keys that can be present are the three the save methods add: "stock_header_setting",
     * "option_header_setting" and "future_header_setting". Any other value gives false. A key
     * stays set until the matching get*Header call with its source removes it.
     */
    public boolean isHeaderSettingChanged(String fromWhere){
        return mHeaderChanged.contains(fromWhere);
    }

    /**
     * Starts false, becomes true after saveFutureHeader, and returns to false when getFutureHeader
     * is called with source "chosen".
     */
    public boolean chosenHeaderHasChanged(){
        return mChosenHeaderHasChanged;
    }

    public String getHeaderName(Context context, String id) {
        // Unknown ids fall back to the contract-name label, the same text used for "Name". A new
        // column id therefore shows that label until a case is added below. context must be
        // non-null, because the fallback is resolved before the switch.
        String ret = context.getResources().getString(R.string.es_fragment_favorite_contract_name);
        switch (id) {
            case "Name": {
                ret = context.getResources().getString(R.string.es_fragment_favorite_contract_name);
                break;
            }
            case "LastPrice": {
                ret = context.getResources().getString(R.string.es_trade_tab_lastPrice_short);
                break;
            }
            case "NewVol":
                ret = context.getResources().getString(R.string.es_fragment_option_newvol);
                break;
            case "BidPrice":
                ret = context.getResources().getString(R.string.es_fragment_option_buy_price);
                break;
            case "BidVol":
                ret = context.getResources().getString(R.string.es_fragment_option_buy_amount);
                break;
            case "RiseAndDiff":
                ret = context.getResources().getString(R.string.es_fragment_option_up_and_down);
                break;
            case "RangOfIncrease":
                ret = context.getResources().getString(R.string.es_kline_activity_bet_dialog_chg_per);
                break;
            case "TimeVal":
                ret = context.getResources().getString(R.string.es_fragment_option_time_value);
                break;
            case "InVal":
                ret = context.getResources().getString(R.string.es_fragment_option_intrinsic_value);
                break;
            case "Turnover":
                ret = context.getResources().getString(R.string.es_fragment_option_turnover);
                break;
            case "Inventory":
                ret = context.getResources().getString(R.string.es_fragment_option_hold_position);
                break;
            case "ImpliedVolatility":
                ret = context.getResources().getString(R.string.es_fragment_option_implied_volatility);
                break;
            case "TheoryPrice":
                ret = context.getResources().getString(R.string.es_fragment_option_thory_price);
                break;
            case "Delta":
                ret = context.getResources().getString(R.string.es_fragment_option_delta);
                break;
            case "Gamma":
                ret = context.getResources().getString(R.string.es_fragment_option_gamma);
                break;
            case "Theta":
                ret = context.getResources().getString(R.string.es_fragment_option_theta);
                break;
            case "Vega":
                ret = context.getResources().getString(R.string.es_fragment_option_vega);
                break;
            case "Rho":
                ret = context.getResources().getString(R.string.es_fragment_option_rho);
                break;
            case "OpeningPrice":
                ret = context.getResources().getString(R.string.es_quote_price_open);
                break;
            case "Highest":
                ret = context.getResources().getString(R.string.es_quote_price_high);
                break;
            case "Lowest":
                ret = context.getResources().getString(R.string.es_quote_price_low);
                break;
            case "LimitUp":
                ret = context.getResources().getString(R.string.es_kline_activity_bet_dialog_limit_up);
                break;
            case "LimitDown":
                ret = context.getResources().getString(R.string.es_kline_activity_bet_dialog_limit_down);
                break;
            case "SettlePrice":
                ret = context.getResources().getString(R.string.es_fragment_option_settle);
                break;
            case "PrevSettlePrice":
                ret = context.getResources().getString(R.string.es_kline_activity_bet_dialog_prior_settle);
                break;
            case "PrevClose":
                ret = context.getResources().getString(R.string.es_quote_price_pre_close);
                break;
            case "DailyPositionIncrease":
                ret = context.getResources().getString(R.string.es_quote_qty_add);
                break;
            case "DailyIncreaseRatio":
                ret = context.getResources().getString(R.string.es_quote_qty_add_ratio);
                break;
            case "TurnoverRatio":
                ret = context.getResources().getString(R.string.es_fragment_option_turnover_ratio);
                break;
            case "SpeculationDegree":
                ret = context.getResources().getString(R.string.es_quote_speculate);
                break;
            case "TrendDegree":
                ret = context.getResources().getString(R.string.es_quote_trend);
                break;
            case "Amplitude":
                ret = context.getResources().getString(R.string.es_quote_amplitude);
                break;
            case "CapitalFlows":
                ret = context.getResources().getString(R.string.es_quote_money_trend);
                break;
            case "RapidRise":
                ret = context.getResources().getString(R.string.es_quote_rise_pid);
                break;
            case "PBRatio":
                ret = context.getResources().getString(R.string.es_quote_pb_ratio);
                break;
            case "PERatio":
                ret = context.getResources().getString(R.string.es_quote_pe_ratio);
                break;
            case "DelegateRatio":
                ret = context.getResources().getString(R.string.es_quote_delegate_ratio);
                break;
            case "MarketCapitalization":
                ret = context.getResources().getString(R.string.es_quote_market_capitalization);
                break;
            case "AskPrice":
                ret = context.getResources().getString(R.string.es_kline_activity_bet_dialog_Ask);
                break;
            case "ASKVol":
                ret = context.getResources().getString(R.string.es_kline_activity_bet_dialog_Ask_qty);
                break;
            case "ClosenPrice":
                ret = context.getResources().getString(R.string.es_quote_price_close);
                break;
            case "TotalBuyQty":
                ret = context.getResources().getString(R.string.es_quote_total_buy_qty);
                break;
            case "TotalSellQty":
                ret = context.getResources().getString(R.string.es_quote_total_sell_qty);
                break;
            case "HighestInHistory":
                ret = context.getResources().getString(R.string.es_quote_highest_in_history);
                break;
            case "LowestInHistory":
                ret = context.getResources().getString(R.string.es_quote_lowest_in_history);
                break;
            case "PervPosition":
                ret = context.getResources().getString(R.string.es_fragment_option_position_yesterday);
                break;
        }
        return ret;
    }

    public String getHeaderValue(Context context, Contract contract, QuoteBetData quoteBetData, String id) {
        // Returns "--" for ids without a case, including "Name", which callers render on their
        // own. A few ids below also always give "--" regardless of the data.
        String ret = "--";
        switch (id) {
            case "LastPrice": {
                ret = quoteBetData.getLastPriceString();
                break;
            }
            case "NewVol":
                ret = quoteBetData.getLastQtyStr();
                break;
            case "BidPrice":
                ret = quoteBetData.getBuyPriceString();
                break;
            case "BidVol":
                ret = quoteBetData.getBuyQtyStr();
                break;
            case "RiseAndDiff":
                // The change and change percentage are both computed with the price calculation
                // method that EsQuoteUtil selects for this context and contract.
                ret = quoteBetData.getPriceChangeString(EsQuoteUtil.getPriceCalculateMethod(context, contract));
                break;
            case "RangOfIncrease": {
                ret = quoteBetData.getPriceChangePercentageString(EsQuoteUtil.getPriceCalculateMethod(context, contract));
                break;
            }
            case "TimeVal":
                ret = quoteBetData.getTimeValueString();
                break;
            case "InVal":
                ret = quoteBetData.getIntrinsicValueString();
                break;
            case "Turnover":
                ret = quoteBetData.getTotalQtyStr();
                break;
            case "Inventory":
                ret = quoteBetData.getPositionStr();
                break;
            case "ImpliedVolatility":
                ret = quoteBetData.getVolatilityString();
                break;
            case "TheoryPrice":
                ret = quoteBetData.getOreticalPriceString();
                break;
            case "Delta":
                ret = quoteBetData.getDeltaString();
                break;
            case "Gamma":
                ret = quoteBetData.getGammaString();
                break;
            case "Theta":
                ret = quoteBetData.getThetaString();
                break;
            case "Vega":
                ret = quoteBetData.getVegaString();
                break;
            case "Rho":
                ret = quoteBetData.getRhoString();
                break;
            case "OpeningPrice":
                ret = quoteBetData.getOpenPriceString();
                break;
            case "Highest":
                ret = quoteBetData.getHighPriceString();
                break;
            case "Lowest":
                ret = quoteBetData.getLowPriceString();
                break;
            case "LimitUp":
                ret = quoteBetData.getLimitUpPriceString();
                break;
            case "LimitDown":
                ret = quoteBetData.getLimitDownPriceString();
                break;
            case "SettlePrice":
                ret = quoteBetData.getSettlePriceString();
                break;
            case "PrevSettlePrice":
                ret = quoteBetData.getPreSettlePriceString();
                break;
            case "PrevClose":
                ret = quoteBetData.getPreClosingPriceString();
                break;
            case "DailyPositionIncrease":
                ret = quoteBetData.getAddPositionQtyStr();
                break;
            case "DailyIncreaseRatio":
                ret = quoteBetData.getAddPositionQtyPercentageString();
                break;
            case "TurnoverRatio":
                ret = quoteBetData.getTotalTurnoverStr();
                break;
            case "SpeculationDegree":
                ret = quoteBetData.getSpeculateString();
                break;
            case "TrendDegree":
                ret = quoteBetData.getTrendString();
                break;
            case "Amplitude":
                ret = quoteBetData.getAmplitudeString();
                break;
            case "CapitalFlows":
                ret = "--";
                break;
            case "RapidRise":
                ret = "--";
                break;
            case "PBRatio":
                ret = "--";
                break;
            case "PERatio":
                ret = "--";
                break;
            case "DelegateRatio":
                ret = quoteBetData.getDelagateRatioString();
                break;
            case "MarketCapitalization":
                ret = quoteBetData.getCapitalizationString();
                break;
            case "AskPrice":
                ret = quoteBetData.getSellPriceString();
                break;
            case "ASKVol":
                ret = quoteBetData.getSellQtyStr();
                break;
            case "TotalBuyQty":
                ret = quoteBetData.getTotalBuyQtyStr();
                break;
            case "TotalSellQty":
                ret = quoteBetData.getTotalSellQtyStr();
                break;
            case "PervPosition": {
                ret = quoteBetData.getPrePositionQtyString();
                break;
            }
        }
        return ret;
    }

    public int getHeaderTextColor(Context context, Contract contract, QuoteBetData quoteBetData, String id) {
        // The starting color follows the price direction under the contract's calculation method.
        // The cases below either keep it, replace it, or fall through to the main text color.
        int color = EsQuoteUtil.getQuoteTextColor(quoteBetData.priceUpOrDown(EsQuoteUtil.getPriceCalculateMethod(context, contract)));

        switch (id) {
            // White text is used only when the last price is at or beyond a limit price, and only
            // for non-foreign, non-cloud-arbitrage contracts with non-zero last and limit-up
            // prices. These are exactly the conditions under which getHeaderBackground paints a
            // limit background. Example: last 105 with limit up 105 gives white; a last price of 0
            // keeps the direction color.
            case "LastPrice": {
                //最新价还是根据是否处于涨停或跌停设置字体颜色。最新价为0时不设置特殊字体颜色
                if (quoteBetData.getLastPrice() != 0
                        && quoteBetData.getLimitUpPrice() != 0
                        && !contract.isForeignContract()
                        && !contract.isCloudArbitrageContract()
                        && ((quoteBetData.getLastPrice() >= quoteBetData.getLimitUpPrice())
                        || (quoteBetData.getLastPrice() <= quoteBetData.getLimitDownPrice()))) {
                    color = R.color.es_theme_color_text_main_white;
                }
                break;
            }
            // These price columns keep the up or down color computed at the start.
            case "RiseAndDiff":
            case "Highest":
            case "Lowest":
            case "RangOfIncrease":
            case "OpeningPrice":
            case "SettlePrice":
            case "BidPrice":
            case "AskPrice":
                break;
            // Colored from quoteBetData.getTrend() rather than from the price direction.
            case "TrendDegree":
                color = EsQuoteUtil.getQuoteTextColor(quoteBetData.getTrend());
                break;
            // Volumes, greeks and every other id use the neutral main text color, whatever the
            // price direction.
            default:
                color = R.color.es_theme_color_text_main_color;
                break;
        }

        return color;
    }

    // 期权表头文字颜色
    public int getOptionHeaderTextColor(Context context, Contract contract, QuoteBetData quoteBetData, String id) {
        // Differs from getHeaderTextColor in two ways: the limit check below does not exclude
        // cloud arbitrage contracts, and TrendDegree keeps the price-direction color instead of
        // using its own trend.
        int color = EsQuoteUtil.getQuoteTextColor(quoteBetData.priceUpOrDown(EsQuoteUtil.getPriceCalculateMethod(context, contract)));

        switch (id) {
            // White text appears only at or beyond a limit, with non-zero last and limit-up
            // prices, on a non-foreign contract.
            case "LastPrice": {
                //最新价还是根据是否处于涨停或跌停设置字体颜色。最新价为0时不设置特殊字体颜色
                if (quoteBetData.getLastPrice() != 0
                        && quoteBetData.getLimitUpPrice() != 0
                        && !contract.isForeignContract()
                        && ((quoteBetData.getLastPrice() >= quoteBetData.getLimitUpPrice())
                        || (quoteBetData.getLastPrice() <= quoteBetData.getLimitDownPrice()))) {
                    color = R.color.es_theme_color_text_main_white;
                }
                break;
            }
            // These ids keep the starting up or down color; every other option column uses the
            // main text color.
            case "RiseAndDiff":
            case "TrendDegree":
            case "Highest":
            case "Lowest":
            case "RangOfIncrease":
            case "OpeningPrice":
            case "SettlePrice":
            case "BidPrice":
            case "AskPrice":
                break;
            default:
                color = R.color.es_theme_color_text_main_color;
                break;
        }

        return color;
    }

    public int getHeaderBackground(Context context, Contract contract, QuoteBetData quoteBetData, String id) {
        // 0 means no special background, which is the result for every id except "LastPrice".
        int color = 0;

        // The checks match the white-text condition in getHeaderTextColor, so a limit background
        // is always paired with white text there.
        if ("LastPrice".equals(id)) {
            //最新价还是根据是否处于涨停或跌停设置背景。最新价为0时不设置特殊背景
            if (!contract.isCloudArbitrageContract()
                    && quoteBetData.getLastPrice() != 0
                    && quoteBetData.getLimitUpPrice() != 0
                    && !contract.isForeignContract()) {
                // The upper limit is tested first. Otherwise, a last price at or below limit down
                // selects the down-limit background. For example, last 98 with limits 110 and 98
                // gives getLimitBackgroundColorId(false). A limit down of 0 never matches a
                // positive last price.
                if (quoteBetData.getLastPrice() >= quoteBetData.getLimitUpPrice()) {
                    color = EsUpAndDownColorManager.getInstance().getLimitBackgroundColorId(true);
                } else if (quoteBetData.getLastPrice() <= quoteBetData.getLimitDownPrice()) {
                    color = EsUpAndDownColorManager.getInstance().getLimitBackgroundColorId(false);
                }
            }
        }
        return color;
    }
}
