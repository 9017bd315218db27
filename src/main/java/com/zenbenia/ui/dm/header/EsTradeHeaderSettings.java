/*
 * Keeps the column setup and cell formatting for four trade tables, each keyed by one of the
 * strings position_header_setting, put_header_setting, order_header_setting and
 * match_header_setting. For each table, a fixed full list and a default-visible list of column ids
 * feed get*Header. That method either returns the stored EsMmkvBean list from EsSettingApi or
 * rebuilds and stores a new one when the stored ids no longer match the full list. save*Header
 * writes the caller's edited list back and flags the table key in a shared set, which get*Header
 * clears and isHeaderSettingChanged reads. The other methods turn a column id into its title, a
 * row's cell text through EsTradePanelListUtil, a footer total, a text color resource and a width
 * resource.
 */
package com.zenbenia.ui.dm.header;

import android.content.Context;
import android.text.TextUtils;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsMmkvBeanList;
import com.zenbenia.ui.trade.fragment.panel.EsTradePanelListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EsTradeHeaderSettings {
    /**
     * Used in this class as the log tag when a profit cell's text fails to parse as a number in
     * getHeaderTextColor.
     */
    public static final String TAG = "EsTradeHeaderSettings";
    /**
     * A single shared instance, so every caller sees the same mHeaderChanged set. volatile lets a
     * thread that reads the field without the lock see a fully built object.
     */
    private static volatile EsTradeHeaderSettings instance;

    /**
     * Position column ids that isSupportSortHeader reports as sortable. Ids in
     * getPositionAllHeader that are absent here, such as expireDate, value, calculatePrice and
     * settlePrice, report as not sortable.
     */
    public final static String[] POSITION_SUPPORT_SORT_HEADER = {
            "name", "longShort", "positionQty", "availableQty", "positionAveragePrice", "totalGains",
            "cashDeposit", "gains", "todayQty", "profitSpread", "floatingProfitRatio", "positionRatio",
            "hedge", "contractType", "exchange", "marketValue", "virtualActual", "optionAvailableQty",
            "numberOfShares", "numberOfLocks"
    };
    /**
     * Sortable ids for put_header_setting. isSupportSortHeader checks membership only, so adding
     * an id here is enough to make it return true for that id.
     */
    public final static String[] PUT_SUPPORT_SORT_HEADER = {
            "name", "openCover", "orderPrice", "orderQty", "parOrderQty", "turnoverQty", "matchAveragePrice",
            "orderTime", "validType", "taddOne", "hedge", "forceCover", "orderSource", "exchange", "updateDate",
            "updateTime", "orderNo", "matchTime"
    };
    /**
     * The order table allows sorting on just these two columns; every other order id returns false
     * from isSupportSortHeader.
     */
    public final static String[] ORDER_SUPPORT_SORT_HEADER = {
            "name", "orderTime"
    };
    /**
     * The match table likewise allows sorting only by name and matchTime.
     */
    public final static String[] MATCH_SUPPORT_SORT_HEADER = {
            "name", "matchTime"
    };

    /**
     * Table keys whose setting was saved since that table's header list was last read. save*Header
     * adds a key and get*Header removes it, so isHeaderSettingChanged is true exactly between a
     * save and the next read of the same table. Only the four table key strings are added in this
     * class.
     */
    private final Set<String> mHeaderChanged = new HashSet<>();

    /**
     * Private, so getInstance is the way to get the object.
     */
    private EsTradeHeaderSettings() {

    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists. The
     * inner check, under the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static EsTradeHeaderSettings getInstance() {
        if (instance == null) {
            synchronized (EsTradeHeaderSettings.class) {
                if (instance == null) {
                    instance = new EsTradeHeaderSettings();
                }
            }
        }

        return instance;
    }

    /**
     * Tests headId against the sort array of the named table. An unknown type leaves isHave false,
     * and so does a null headId, because contains only compares. Example: order_header_setting
     * with orderTime gives true, and with state gives false.
     */
    public boolean isSupportSortHeader(String type, String headId) {
        boolean isHave = false;
        // A null type throws NullPointerException here, because a switch on a String calls
        // hashCode on it.
        switch (type) {
            case "position_header_setting":
                isHave = Arrays.asList(POSITION_SUPPORT_SORT_HEADER).contains(headId);
                break;
            case "order_header_setting":
                isHave = Arrays.asList(ORDER_SUPPORT_SORT_HEADER).contains(headId);
                break;
            case "put_header_setting":
                isHave = Arrays.asList(PUT_SUPPORT_SORT_HEADER).contains(headId);
                break;
            case "match_header_setting":
                isHave = Arrays.asList(MATCH_SUPPORT_SORT_HEADER).contains(headId);
                break;
            // Any other type string, such as a typo in a table key, falls through with isHave
            // still false.
            default:
                break;
        }
        return isHave;
    }

    /**
     * Default visible position columns in display order: seven ids, or eight when the resource
     * flag below reads true. Each id here also appears in getPositionAllHeader, so the rebuild in
     * getPositionHeader can mark every default as shown.
     */
    public List<String> getPositionDefaultHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("longShort");
        header.add("positionQty");
        header.add("availableQty");
        header.add("positionAveragePrice");
        header.add("totalGains");

        // Boolean.parseBoolean gives true only for the text true in any letter case; any other
        // resource text leaves cashDeposit out.
        boolean isVisible = Boolean.parseBoolean(EsBaseApi.getInstance().getContext().getString(R.string.es_trade_panel_position_deposit));
        if (isVisible) {
            header.add("cashDeposit");
        }

        header.add("gains");

        return header;
    }

    /**
     * Every column the position table can offer, in the order that sets sortIndex on a rebuild. It
     * reads the same resource flag as getPositionDefaultHeader, so it holds 24 ids with
     * cashDeposit or 23 without. If the flag differs from when a list was stored, the size check
     * in isConfigChange fails and getPositionHeader rebuilds.
     */
    public List<String> getPositionAllHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("longShort");
        header.add("positionQty");
        header.add("availableQty");
        header.add("positionAveragePrice");
        header.add("totalGains");

        // Must match the check in getPositionDefaultHeader; if only one of them added cashDeposit,
        // a default id could be missing from the full list and never be shown.
        boolean isVisible = Boolean.parseBoolean(EsBaseApi.getInstance().getContext().getString(R.string.es_trade_panel_position_deposit));
        if (isVisible) {
            header.add("cashDeposit");
        }

        header.add("gains");
        // The ids from here on are hidden after a rebuild unless dealUpgradeDefaultHeader carried
        // over a stored shown flag for them.
        header.add("expireDate");
        header.add("todayQty");
        header.add("profitSpread");
        header.add("floatingProfitRatio");
        header.add("positionRatio");
        header.add("value");
        header.add("calculatePrice");
        header.add("settlePrice");
        header.add("hedge");
        header.add("contractType");
        header.add("exchange");
        header.add("marketValue");
        header.add("virtualActual");
        header.add("optionAvailableQty");
        header.add("numberOfShares");
        header.add("numberOfLocks");

        return header;
    }

    /**
     * Default visible put columns: eight ids, which are also the first eight of getPutAllHeader in
     * the same order.
     */
    public List<String> getPutDefaultHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("longShort");
        header.add("orderPrice");
        header.add("orderQty");
        header.add("parOrderQty");
        header.add("turnoverQty");
        header.add("matchAveragePrice");
        header.add("orderTime");

        return header;
    }

    /**
     * The full put column set of 20 ids. isConfigChange compares stored lists against its size and
     * contents, so adding or removing an id here makes each stored put list of the old size
     * rebuild on its next read.
     */
    public List<String> getPutAllHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("longShort");
        header.add("orderPrice");
        header.add("orderQty");
        header.add("parOrderQty");
        header.add("turnoverQty");
        header.add("matchAveragePrice");
        header.add("orderTime");
        header.add("validType");
        header.add("orderType");
        header.add("taddOne");
        header.add("hedge");
        header.add("forceCover");
        header.add("orderSource");
        header.add("exchange");
        header.add("updateDate");
        header.add("updateTime");
        header.add("contractType");
        header.add("orderNo");
        header.add("feedback");

        return header;
    }

    /**
     * Carries stored show flags into a rebuilt list by editing defaultList in place. A stored id
     * marked shown is appended if missing, and a stored id marked hidden is removed. Ids the
     * stored list lacks, such as a newly added column, keep their default state. Order in
     * defaultList does not matter, since callers only test it with contains. Example: defaults
     * name, gains and stored entries gains hidden, todayQty shown give name, todayQty.
     */
    private void dealUpgradeDefaultHeader(List<EsMmkvBean> beanList, List<String> defaultList) {
        for (EsMmkvBean bean : beanList) {
            // The contains check keeps a shown id from being added twice when it is already a
            // default.
            if (bean.isShow()) {
                if (!defaultList.contains(bean.getId())) {
                    defaultList.add(bean.getId());
                }
            } else {
                // Removing an id that is not in the list leaves it unchanged, so a hidden column
                // that was never a default causes no effect.
                defaultList.remove(bean.getId());
            }
        }
    }

    /**
     * Returns the put columns as EsMmkvBean entries with id, show flag and sortIndex. A stored
     * list whose ids still match getPutAllHeader is returned unchanged. Otherwise a list is built
     * from the full list, shown flags come from the defaults merged with any stored flags, and the
     * result is stored before it is returned. The context is used only as a null guard.
     */
    public List<EsMmkvBean> getPutHeader(Context context) {
        // A null context returns null before the changed flag is cleared, so callers must handle a
        // null result and the flag stays set.
        if (context == null) {
            return null;
        }

        // Reading the header consumes a pending save, so isHeaderSettingChanged for this key is
        // false from here on.
        mHeaderChanged.remove("put_header_setting");

        List<EsMmkvBean> mmkvBeanList = EsSettingApi.getPutHeaderSetting().getList();
        List<String> allList = getPutAllHeader();

        int sortIndex = 0;
        List<String> defaultList;
        boolean isUpgrade = false;

        // An empty stored list means nothing has been saved yet, so isUpgrade stays false and the
        // plain defaults are used.
        if (mmkvBeanList.size() > 0) {
            if (isConfigChange(mmkvBeanList, allList)) {
                isUpgrade = true;
            } else {
                // The stored entries come back with the user's order and flags; this path writes
                // nothing.
                return mmkvBeanList;
            }
        }

        // A fresh default list is built on each call, so the merge below never changes what the
        // next call to getPutDefaultHeader returns.
        defaultList = getPutDefaultHeader();
        // Stored flags are merged only on a mismatch, so a column the user had shown survives the
        // rebuild while a new column takes its default.
        if (isUpgrade) {
            dealUpgradeDefaultHeader(mmkvBeanList, defaultList);
        }

        List<EsMmkvBean> list = new ArrayList<>();

        // The rebuilt list follows getPutAllHeader order, so any order the user had set is
        // replaced by positions 0, 1, 2 and so on. Stored ids that are no longer in the full list
        // are dropped.
        for (String id : allList) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(id);

            // Membership alone decides visibility; where an id sits in defaultList has no effect
            // on its position here.
            if (defaultList.contains(id)) {
                bean.setShow(true);
            } else {
                bean.setShow(false);
            }

            // Post-increment gives the first id sortIndex 0 and the twentieth sortIndex 19, the
            // same as its position in allList.
            bean.setSortIndex(sortIndex++);
            list.add(bean);
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);

        // Storing the rebuilt list means the next call finds a matching list and returns it
        // directly.
        EsSettingApi.setPutHeaderSetting(beanList);

        return list;
    }

    /**
     * Stores a put list edited by the caller. A null list is ignored and leaves the changed flag
     * untouched.
     */
    public void savePutHeader(List<EsMmkvBean> list) {
        if (list == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);
        // Reorders the caller's own list by ascending sortIndex, so the caller also sees the
        // sorted order afterwards. Example: entries with sortIndex 2, 0, 1 end up as 0, 1, 2.
        Collections.sort(list, (bean1, bean2) -> bean1.getSortIndex() - bean2.getSortIndex());

        EsSettingApi.setPutHeaderSetting(beanList);
        // The flag is raised after the write, so a reader that sees it and calls getPutHeader gets
        // the saved list.
        mHeaderChanged.add("put_header_setting");
    }

    /**
     * Same load, merge and rebuild flow as getPutHeader, applied to the position columns and the
     * position setting in EsSettingApi.
     */
    public List<EsMmkvBean> getPositionHeader(Context context) {
        if (context == null) {
            return null;
        }

        mHeaderChanged.remove("position_header_setting");
        List<EsMmkvBean> mmkvBeanList = EsSettingApi.getPositionHeaderSetting().getList();
        List<String> allList = getPositionAllHeader();

        int sortIndex = 0;
        List<String> defaultList;
        boolean isUpgrade = false;
        // Example: a stored list of 24 entries, read after the deposit flag has turned false, no
        // longer matches the 23-id full list, so this branch rebuilds. A stored shown cashDeposit
        // is merged into the defaults but is not output, since the rebuild loop only walks
        // allList.
        if (mmkvBeanList.size() > 0) {
            if (isConfigChange(mmkvBeanList, allList)) {
                isUpgrade = true;
            } else {
                return mmkvBeanList;
            }
        }

        defaultList = getPositionDefaultHeader();
        if (isUpgrade) {
            dealUpgradeDefaultHeader(mmkvBeanList, defaultList);
        }

        List<EsMmkvBean> list = new ArrayList<>();

        for (String id : allList) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(id);

            if (defaultList.contains(id)) {
                bean.setShow(true);
            } else {
                bean.setShow(false);
            }

            bean.setSortIndex(sortIndex++);
            list.add(bean);
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);

        EsSettingApi.setPositionHeaderSetting(beanList);

        return list;
    }

    /**
     * Same as savePutHeader, but for position_header_setting.
     */
    public void savePositionHeader(List<EsMmkvBean> list) {
        if (list == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);
        Collections.sort(list, (bean1, bean2) -> bean1.getSortIndex() - bean2.getSortIndex());

        EsSettingApi.setPositionHeaderSetting(beanList);
        mHeaderChanged.add("position_header_setting");
    }

    /**
     * Ten default visible order columns, which are the first ten ids of getOrderAllHeader in the
     * same order.
     */
    public List<String> getOrderDefaultHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("state");
        header.add("longShort");
        header.add("orderPrice");
        header.add("orderQty");
        header.add("turnoverQty");
        header.add("cancelledOrder");
        header.add("matchPrice");
        header.add("orderTime");
        header.add("feedback");

        return header;
    }

    /**
     * All 21 order columns; getOrderHeader checks stored lists against this list through
     * isConfigChange.
     */
    public List<String> getOrderAllHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("state");
        header.add("longShort");
        header.add("orderPrice");
        header.add("orderQty");
        header.add("turnoverQty");
        header.add("cancelledOrder");
        header.add("matchPrice");
        header.add("orderTime");
        header.add("feedback");
        header.add("validType");
        header.add("orderType");
        header.add("taddOne");
        header.add("hedge");
        header.add("forceCover");
        header.add("orderSource");
        header.add("exchange");
        header.add("updateDate");
        header.add("updateTime");
        header.add("contractType");
        header.add("orderNo");

        return header;
    }

    /**
     * Same flow as getPutHeader for the order table. A matching stored list is returned. Otherwise
     * a 21-entry list with sortIndex 0 to 20 is built, with the ten defaults or their merged form
     * marked shown, and it is stored.
     */
    public List<EsMmkvBean> getOrderHeader(Context context) {
        if (context == null) {
            return null;
        }

        mHeaderChanged.remove("order_header_setting");
        List<EsMmkvBean> mmkvBeanList = EsSettingApi.getOrderHeaderSetting().getList();
        List<String> allList = getOrderAllHeader();

        int sortIndex = 0;
        List<String> defaultList;
        boolean isUpgrade = false;
        if (mmkvBeanList.size() > 0) {
            if (isConfigChange(mmkvBeanList, allList)) {
                isUpgrade = true;
            } else {
                return mmkvBeanList;
            }
        }

        defaultList = getOrderDefaultHeader();
        if (isUpgrade) {
            dealUpgradeDefaultHeader(mmkvBeanList, defaultList);
        }

        List<EsMmkvBean> list = new ArrayList<>();

        for (String id : allList) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(id);

            if (defaultList.contains(id)) {
                bean.setShow(true);
            } else {
                bean.setShow(false);
            }

            bean.setSortIndex(sortIndex++);
            list.add(bean);
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);
        EsSettingApi.setOrderHeaderSetting(beanList);

        return list;
    }

    /**
     * Same as savePutHeader, but for order_header_setting.
     */
    public void saveOrderHeader(List<EsMmkvBean> list) {
        if (list == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);
        Collections.sort(list, (bean1, bean2) -> bean1.getSortIndex() - bean2.getSortIndex());

        EsSettingApi.setOrderHeaderSetting(beanList);
        mHeaderChanged.add("order_header_setting");
    }

    /**
     * Eight default match columns, which are the first eight of getMatchAllHeader.
     */
    public List<String> getMatchDefaultHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("longShort");
        header.add("matchPrice");
        header.add("turnoverQty");
        header.add("matchTime");
        header.add("coverPnlTbt");
        header.add("coverPnlMtm");
        header.add("fee");

        return header;
    }

    /**
     * Fourteen match columns in all; the last six start hidden on a fresh build.
     */
    public List<String> getMatchAllHeader() {
        List<String> header = new ArrayList<>();
        header.add("name");
        header.add("longShort");
        header.add("matchPrice");
        header.add("turnoverQty");
        header.add("matchTime");
        header.add("coverPnlTbt");
        header.add("coverPnlMtm");
        header.add("fee");
        header.add("matchSource");
        header.add("royalty");
        header.add("contractType");
        header.add("exchange");
        header.add("matchNo");
        header.add("expireDate");

        return header;
    }

    /**
     * Same flow as getPutHeader for the match table, with sortIndex running from 0 to 13 on a
     * rebuild.
     */
    public List<EsMmkvBean> getMatchHeader(Context context) {
        if (context == null) {
            return null;
        }

        mHeaderChanged.remove("match_header_setting");
        List<EsMmkvBean> mmkvBeanList = EsSettingApi.getMatchHeaderSetting().getList();
        List<String> allList = getMatchAllHeader();

        int sortIndex = 0;
        List<String> defaultList;
        boolean isUpgrade = false;
        if (mmkvBeanList.size() > 0) {
            if (isConfigChange(mmkvBeanList, allList)) {
                isUpgrade = true;
            } else {
                return mmkvBeanList;
            }
        }

        defaultList = getMatchDefaultHeader();
        if (isUpgrade) {
            dealUpgradeDefaultHeader(mmkvBeanList, defaultList);
        }

        List<EsMmkvBean> list = new ArrayList<>();

        for (String id : allList) {
            EsMmkvBean bean = new EsMmkvBean();
            bean.setId(id);

            if (defaultList.contains(id)) {
                bean.setShow(true);
            } else {
                bean.setShow(false);
            }

            bean.setSortIndex(sortIndex++);
            list.add(bean);
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);
        EsSettingApi.setMatchHeaderSetting(beanList);

        return list;
    }

    /**
     * Same as savePutHeader, but for match_header_setting.
     */
    public void saveMatchHeader(List<EsMmkvBean> list) {
        if (list == null) {
            return;
        }

        EsMmkvBeanList beanList = new EsMmkvBeanList();
        beanList.setList(list);
        Collections.sort(list, (bean1, bean2) -> bean1.getSortIndex() - bean2.getSortIndex());

        EsSettingApi.setMatchHeaderSetting(beanList);
        mHeaderChanged.add("match_header_setting");
    }

    /**
     * True when a save for this key happened after the last get*Header call for that table. Any
     * key other than the four table strings returns false.
     */
    public boolean isHeaderSettingChanged(String key) {
        return mHeaderChanged.contains(key);
    }

    /**
     * Maps a column id to its localized title from string resources. All four tables share this
     * mapping, so an id such as orderTime shows the same title in every table.
     */
    public String getHeaderName(Context context, String headerKey) {
        String headerName;
        // A null headerKey throws NullPointerException here. context must be non-null for every
        // key, since each branch calls getResources.
        switch (headerKey) {
            case "name":
                headerName = context.getResources().getString(R.string.es_trade_item_contract_name);
                break;
            case "longShort":
                headerName = context.getResources().getString(R.string.es_activity_conditional_order_direct);
                break;
            case "positionQty":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_total_position);
                break;
            case "availableQty":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_position_available);
                break;
            case "positionAveragePrice":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_position_openprice);
                break;
            case "totalGains":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_position_floatprofittbt);
                break;
            case "cashDeposit":
                headerName = context.getResources().getString(R.string.es_trade_activity_money_detail_inital_margin);
                break;
            case "gains":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_position_floatprofitmtm);
                break;
            case "todayQty":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_today_qty);
                break;
            case "profitSpread":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_profit_priceDiff);
                break;
            case "floatingProfitRatio":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_gains_ratio);
                break;
            case "positionRatio":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_position_ratio);
                break;
            case "value":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_value);
                break;
            case "calculatePrice":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_calculate_price);
                break;
            case "settlePrice":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_settle_price);
                break;
            case "hedge":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_insure);
                break;
            case "contractType":
                headerName = context.getResources().getString(R.string.es_kline_f10_contract_type);
                break;
            case "exchange":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_speculate_exchange);
                break;
            case "marketValue":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_market_value);
                break;
            case "virtualActual":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_virtual_actual);
                break;
            case "optionAvailableQty":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_option_available_qty);
                break;
            case "numberOfShares":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_position_stock_lots);
                break;
            case "numberOfLocks":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_position_covered_freeze_lots);
                break;
            case "openCover":
                headerName = context.getResources().getString(R.string.es_kline_view_quotes_tick_offset);
                break;
            case "orderPrice":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_order_list_orderprice);
                break;
            case "orderQty":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_parorder_list_orderqty);
                break;
            case "parOrderQty":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_parorder_list_parorderqty);
                break;
            case "turnoverQty":
                headerName = context.getResources().getString(R.string.es_quote_sort_key_trading_volume);
                break;
            case "matchAveragePrice":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_match_price);
                break;
            case "validType":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_valid_type);
                break;
            case "orderType":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_parorder_list_order_type);
                break;
            case "taddOne":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_today_plus);
                break;
            case "forceCover":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_force_cover);
                break;
            case "orderSource":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_order_source);
                break;
            case "updateDate":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_update_date);
                break;
            case "updateTime":
                headerName = context.getResources().getString(R.string.es_activity_conditional_order_triggerTime);
                break;
            case "orderNo":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_order_list_orderno);
                break;
            case "orderTime":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_order_list_ordertime);
                break;
            case "state":
                headerName = context.getResources().getString(R.string.es_activity_conditional_order_status);
                break;
            // The cancelledOrder column title comes from the same resource as the canceled order
            // state.
            case "cancelledOrder":
                headerName = context.getResources().getString(R.string.es_trade_methods_orderstate_canceled);
                break;
            case "feedback":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_order_list_feedback);
                break;
            case "matchTime":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_match_time);
                break;
            case "matchPrice":
                headerName = context.getResources().getString(R.string.es_trade_item_trade_match_list_matchprice);
                break;
            case "coverPnlTbt":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_cover_pnl_tbt);
                break;
            case "coverPnlMtm":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_cover_pnl_mtm);
                break;
            case "fee":
                headerName = context.getResources().getString(R.string.es_trade_activity_money_detail_commission);
                break;
            case "matchSource":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_match_source);
                break;
            case "royalty":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_royalty);
                break;
            case "matchNo":
                headerName = context.getResources().getString(R.string.es_activity_trade_table_title_setting_match_no);
                break;
            case "expireDate":
                headerName = context.getResources().getString(R.string.es_kline_f10_expire_day);
                break;
            // Any id without a case, such as a column added to a full list without a title here,
            // gets the same title as name instead of failing.
            default:
                headerName = context.getResources().getString(R.string.es_trade_item_contract_name);
                break;
        }
        return headerName;
    }

    /**
     * Formats one position row's cell for a column by delegating to EsTradePanelListUtil.
     * contractType and exchange call data.getContractNo(), and expireDate does so when contract is
     * null, so data must be non-null in those cases.
     */
    public String getPositionHeaderValue(Context context, Contract contract, PositionData data, String headerKey) {
        String result;
        switch (headerKey) {
            case "longShort":
                result = EsTradePanelListUtil.getDirect(context, data);
                break;
            case "positionQty":
                result = EsTradePanelListUtil.getPositionQty(context, data);
                break;
            case "availableQty":
                // For a contract whose isForeignContract is true, the available quantity is not
                // computed and -- is shown. A null contract still goes to getAvailableQty.
                if (contract != null && contract.isForeignContract()) {
                    result = "--";
                } else {
                    result = EsTradePanelListUtil.getAvailableQty(contract, data);
                }
                break;
            case "positionAveragePrice":
                result = EsTradePanelListUtil.getPositionAveragePrice(contract, data);
                break;
            case "totalGains":
                result = EsTradePanelListUtil.getTotalGains(data);
                break;
            case "cashDeposit":
                result = EsTradePanelListUtil.getCashDeposit(data);
                break;
            case "gains":
                result = EsTradePanelListUtil.getGains(contract, data);
                break;
            case "todayQty":
                result = EsTradePanelListUtil.getTodayQty(data);
                break;
            case "profitSpread":
                result = EsTradePanelListUtil.getProfitSpread(contract, data);
                break;
            case "floatingProfitRatio":
                result = EsTradePanelListUtil.getFloatingProfitRatio(data);
                break;
            case "positionRatio":
                result = EsTradePanelListUtil.getPositionRatio(data, true);
                break;
            case "value":
                result = EsTradePanelListUtil.getValue(contract, data);
                break;
            case "calculatePrice":
                result = EsTradePanelListUtil.getCalculatePrice(contract, data);
                break;
            case "settlePrice":
                result = EsTradePanelListUtil.getSettlePrice(contract);
                break;
            case "hedge":
                result = EsTradePanelListUtil.getHedge(context, contract, data);
                break;
            case "contractType":
                result = EsTradePanelListUtil.getContractType(context, data.getContractNo());
                break;
            case "exchange":
                result = EsTradePanelListUtil.getExchange(context, data.getContractNo());
                break;
            case "marketValue":
                result = EsTradePanelListUtil.getMarketValue(contract, data);
                break;
            case "virtualActual":
                result = EsTradePanelListUtil.getVirtualActual(context, contract);
                break;
            case "optionAvailableQty":
                result = EsTradePanelListUtil.getOptionAvailableQty(contract, data);
                break;
            case "numberOfShares":
                result = EsTradePanelListUtil.getNumberOfShares(contract, data);
                break;
            case "numberOfLocks":
                result = EsTradePanelListUtil.getNumberOfLocks(contract, data);
                break;
            case "expireDate":
                // Prefers the contract's number and falls back to the position's number when no
                // contract is given.
                result = EsTradePanelListUtil.getExpiringDate(context, contract != null ? contract.getContractNo() : data.getContractNo());
                break;
            // Ids without a case here, including name, yield -- as the cell text.
            default:
                result = "--";
                break;
        }
        return result;
    }

    /**
     * Footer total of a position column over the given rows. Only seven ids have a total; any
     * other id returns an empty string, so that footer cell stays blank instead of showing --.
     * context is not used.
     */
    public String getPositionTotalValue(Context context, List<PositionData> dataList, String headerKey) {
        String result;
        switch (headerKey) {
            case "positionQty":
                result = EsTradePanelListUtil.getBottomTotalQty(dataList);
                break;
            case "totalGains":
                result = EsTradePanelListUtil.getBottomTotalProfit(dataList);
                break;
            case "floatingProfitRatio":
                result = EsTradePanelListUtil.getBottomTotalFloatingProfitRatio(dataList);
                break;
            case "value":
                result = EsTradePanelListUtil.getBottomTotalValue(dataList);
                break;
            case "cashDeposit":
                result = EsTradePanelListUtil.getBottomTotalCashDeposit(dataList);
                break;
            case "gains":
                result = EsTradePanelListUtil.getBottomTotalGains(dataList);
                break;
            case "marketValue":
                result = EsTradePanelListUtil.getBottomTotalMarketValue(dataList);
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Cell text for one put row. As in the position version, unmatched ids such as name return --,
     * and contractType and exchange need a non-null data.
     */
    public String getPutHeaderValue(Context context, Contract contract, OrderData data, String headerKey) {
        String result;
        switch (headerKey) {
            case "openCover":
                result = EsTradePanelListUtil.getOpenCover(context, contract, data);
                break;
            case "longShort":
                result = EsTradePanelListUtil.getDirect(context, data);
                break;
            case "orderPrice":
                result = EsTradePanelListUtil.getOrderPrice(contract, data);
                break;
            case "orderQty":
                result = EsTradePanelListUtil.getOrderQty(data);
                break;
            case "parOrderQty":
                result = EsTradePanelListUtil.getParOrderQty(data);
                break;
            case "turnoverQty":
                result = EsTradePanelListUtil.getTurnoverQty(data);
                break;
            case "matchAveragePrice":
                result = EsTradePanelListUtil.getMatchAveragePrice(contract, data);
                break;
            case "orderTime":
                result = EsTradePanelListUtil.getOrderTime(data);
                break;
            case "updateDate":
                result = EsTradePanelListUtil.getUpdateDate(data);
                break;
            case "validType":
                result = EsTradePanelListUtil.getValidType(context, data);
                break;
            case "orderType":
                result = EsTradePanelListUtil.getOrderType(context, data);
                break;
            case "taddOne":
                result = EsTradePanelListUtil.getTaddOne(context, contract, data);
                break;
            case "hedge":
                result = EsTradePanelListUtil.getSpeculateHedge(context, contract, data);
                break;
            case "forceCover":
                result = EsTradePanelListUtil.getForceCover(context, data);
                break;
            case "orderSource":
                result = EsTradePanelListUtil.getOrderSource(context, data);
                break;
            case "contractType":
                result = EsTradePanelListUtil.getContractType(context, data.getContractNo());
                break;
            case "updateTime":
                result = EsTradePanelListUtil.getUpdateTime(data);
                break;
            case "orderNo":
                result = EsTradePanelListUtil.getOrderNo(data);
                break;
            case "feedback":
                result = EsTradePanelListUtil.getFeedback(context, data);
                break;
            case "exchange":
                result = EsTradePanelListUtil.getExchange(context, data.getContractNo());
                break;
            default:
                result = "--";
                break;
        }
        return result;
    }

    /**
     * Footer totals for the put table exist only for orderQty, parOrderQty and turnoverQty; other
     * ids give an empty string. context is not used.
     */
    public String getPutTotalValue(Context context, List<OrderData> dataList, String headerKey) {
        String result;
        switch (headerKey) {
            case "orderQty":
                result = EsTradePanelListUtil.getBottomTotalOrderQty(dataList);
                break;
            case "parOrderQty":
                result = EsTradePanelListUtil.getBottomTotalParOrderQty(dataList);
                break;
            case "turnoverQty":
                result = EsTradePanelListUtil.getBottomTotalTurnoverQty(dataList);
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Cell text for one order row, built from the same OrderData helpers as the put table, with
     * state and cancelledOrder added.
     */
    public String getOrderHeaderValue(Context context, Contract contract, OrderData data, String headerKey) {
        String result;
        switch (headerKey) {
            case "state":
                result = EsTradePanelListUtil.getState(context, data);
                break;
            case "openCover":
                result = EsTradePanelListUtil.getOpenCover(context, contract, data);
                break;
            case "longShort":
                result = EsTradePanelListUtil.getDirect(context, data);
                break;
            case "orderPrice":
                result = EsTradePanelListUtil.getOrderPrice(contract, data);
                break;
            case "orderQty":
                result = EsTradePanelListUtil.getOrderQty(data);
                break;
            case "turnoverQty":
                result = EsTradePanelListUtil.getTurnoverQty(data);
                break;
            case "cancelledOrder":
                result = EsTradePanelListUtil.getCancelledOrder(data);
                break;
            // The order table's matchPrice column is filled by getMatchAveragePrice on the
            // OrderData, while the match table uses getMatchPrice on MatchData.
            case "matchPrice":
                result = EsTradePanelListUtil.getMatchAveragePrice(contract, data);
                break;
            case "orderTime":
                result = EsTradePanelListUtil.getOrderTime(data);
                break;
            case "feedback":
                result = EsTradePanelListUtil.getFeedback(context, data);
                break;
            case "validType":
                result = EsTradePanelListUtil.getValidType(context, data);
                break;
            case "orderType":
                result = EsTradePanelListUtil.getOrderType(context, data);
                break;
            case "taddOne":
                result = EsTradePanelListUtil.getTaddOne(context, contract, data);
                break;
            case "hedge":
                result = EsTradePanelListUtil.getSpeculateHedge(context, contract, data);
                break;
            case "forceCover":
                result = EsTradePanelListUtil.getForceCover(context, data);
                break;
            case "orderSource":
                result = EsTradePanelListUtil.getOrderSource(context, data);
                break;
            case "contractType":
                result = EsTradePanelListUtil.getContractType(context, data.getContractNo());
                break;
            case "updateTime":
                result = EsTradePanelListUtil.getUpdateTime(data);
                break;
            case "orderNo":
                result = EsTradePanelListUtil.getOrderNo(data);
                break;
            case "updateDate":
                result = EsTradePanelListUtil.getUpdateDate(data);
                break;
            case "exchange":
                result = EsTradePanelListUtil.getExchange(context, data.getContractNo());
                break;
            default:
                result = "--";
                break;
        }
        return result;
    }

    /**
     * Cell text for one match row, using the MatchData forms of the EsTradePanelListUtil helpers.
     */
    public String getMatchHeaderValue(Context context, Contract contract, MatchData matchData, String headerKey) {
        String result;
        switch (headerKey) {
            case "openCover":
                result = EsTradePanelListUtil.getOpenCover(context, contract, matchData);
                break;
            case "longShort":
                result = EsTradePanelListUtil.getDirect(context, matchData);
                break;
            case "matchPrice":
                result = EsTradePanelListUtil.getMatchPrice(contract, matchData);
                break;
            case "turnoverQty":
                result = EsTradePanelListUtil.getTurnoverQty(matchData);
                break;
            case "matchTime":
                result = EsTradePanelListUtil.getMatchTime(matchData);
                break;
            case "coverPnlTbt":
                result = EsTradePanelListUtil.getCoverPnlTbt(context, matchData);
                break;
            case "coverPnlMtm":
                result = EsTradePanelListUtil.getCoverPnlMtm(context, matchData);
                break;
            case "fee":
                result = EsTradePanelListUtil.getFee(matchData);
                break;
            case "matchSource":
                result = EsTradePanelListUtil.getMatchSource(context, matchData);
                break;
            case "royalty":
                result = EsTradePanelListUtil.getRoyalty(contract, matchData);
                break;
            case "contractType":
                result = EsTradePanelListUtil.getContractType(context, matchData.getContractNo());
                break;
            case "exchange":
                result = EsTradePanelListUtil.getExchange(context, matchData.getContractNo());
                break;
            case "matchNo":
                result = EsTradePanelListUtil.getMatchNo(matchData);
                break;
            case "expireDate":
                // As in the position version, the contract's number is preferred and matchData's
                // number is the fallback.
                result = EsTradePanelListUtil.getExpiringDate(context, contract != null ? contract.getContractNo() : matchData.getContractNo());
                break;
            default:
                result = "--";
                break;
        }
        return result;
    }

    /**
     * Chooses a text color from the column id and the cell's formatted text, and returns a color
     * resource id for the caller to resolve. Direction and profit columns take the up or down
     * quote color from EsUpAndDownColorManager, state takes fixed colors, and every other column
     * takes the main text color.
     */
    public int getHeaderTextColor(Context context, String headerKey, String value) {
        int color;
        switch (headerKey) {
            case "longShort":
                // Long must match the whole text, but buy only needs to be a prefix, so any text
                // that starts with the buy wording counts as up. A null value throws
                // NullPointerException here, and also in the openCover and state cases.
                if (value.equals(context.getString(R.string.es_baseapi_trademethods_direct_long)) ||
                        value.startsWith(context.getString(R.string.es_baseapi_trademethods_direct_buy))) {
                    color = EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true);
                } else if (value.equals(context.getString(R.string.es_baseapi_trademethods_direct_short)) ||
                        value.startsWith(context.getString(R.string.es_baseapi_trademethods_direct_sell))) {
                    color = EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false);
                } else {
                    color = R.color.es_theme_color_text_main_color;
                }
                break;
            case "openCover":
                // openCover is checked by prefix only, so the text must start with the buy or sell
                // wording to be colored.
                if (value.startsWith(context.getString(R.string.es_baseapi_trademethods_direct_buy))) {
                    color = EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true);
                } else if (value.startsWith(context.getString(R.string.es_baseapi_trademethods_direct_sell))) {
                    color = EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false);
                } else {
                    color = R.color.es_theme_color_text_main_color;
                }
                break;
            case "totalGains":
            case "gains":
            case "profitSpread":
            case "floatingProfitRatio":
                color = R.color.es_theme_color_text_main_color;
                // Null or empty text keeps the main color. Otherwise the text is parsed as a
                // number: 12.5 gives the up color, -3 gives the down color, and 0 stays main.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // Text that is not a plain number, such as -- or a value with a trailing
                        // percent sign, throws NumberFormatException. The exception is logged and
                        // the color stays main.
                        double newPrice = Double.parseDouble(value);
                        if (newPrice > 0) {
                            color = EsUpAndDownColorManager.getInstance().getQuoteTextColorId(true);
                        } else if (newPrice < 0) {
                            color = EsUpAndDownColorManager.getInstance().getQuoteTextColorId(false);
                        }

                    } catch (NumberFormatException e) {
                        EsLog.w(TAG, "found exception:" + e);
                    }
                }
                break;
            // States are matched by exact text against resource strings, so the value must come
            // from the same locale resources that are read here.
            case "state":
                if (value.equals(context.getString(R.string.es_baseapi_trademethods_orderstate_queued))) {
                    color = R.color.es_theme_color_text_quote_green;
                } else if (value.equals(context.getString(R.string.es_baseapi_trademethods_orderstate_filled))) {
                    color = R.color.es_theme_color_text_quote_blue;
                } else if (value.equals(context.getString(R.string.es_baseapi_trademethods_orderstate_fail))) {
                    color = R.color.es_theme_color_text_hot_search_second_title_color;
                } else if (value.equals(context.getString(R.string.es_baseapi_trademethods_orderstate_canceled))) {
                    // The canceled state uses the same green resource as queued.
                    color = R.color.es_theme_color_text_quote_green;
                } else {
                    color = R.color.es_theme_color_text_main_color;
                }
                break;
            default:
                color = R.color.es_theme_color_text_main_color;
                break;

        }
        return color;
    }

    /**
     * Returns a dimension resource id for the column width, not a pixel size. Ids are grouped into
     * five widths; ids without a case, including name, get x260, the same as the contractType
     * group.
     */
    public int getHeaderWidth(String headerKey) {
        int width;
        switch (headerKey) {
            case "longShort":
            case "positionQty":
            case "availableQty":
            case "todayQty":
            case "hedge":
            case "openCover":
            case "forceCover":
            case "taddOne":
            case "state":
                width = R.dimen.x150;
                break;
            case "virtualActual":
            case "exchange":
            case "orderQty":
            case "parOrderQty":
            case "turnoverQty":
            case "cancelledOrder":
            case "fee":
                width = R.dimen.x200;
                break;
            case "contractType":
            case "optionAvailableQty":
            case "validType":
            case "orderSource":
            case "numberOfShares":
                width = R.dimen.x260;
                break;
            case "feedback":
                width = R.dimen.x450;
                break;
            case "matchNo":
            case "orderTime":
            case "matchTime":
                width = R.dimen.x420;
                break;
            default:
                width = R.dimen.x260;
                break;
        }
        return width;
    }

    /**
     * Decides whether a stored list must be rebuilt: true when the counts differ or any stored id
     * is missing from the full list. Order is not compared, so a list the user has reordered still
     * counts as current. Example: a stored put list of 20 ids that are all in getPutAllHeader
     * gives false; adding a 21st id to that method makes it true.
     */
    private boolean isConfigChange(List<EsMmkvBean> list, List<String> allList) {
        if (list.size() != allList.size()) return true;
        // With equal sizes, one stored id that is unknown to the full list, such as a column that
        // was renamed, is enough to cause a rebuild.
        for (EsMmkvBean bean : list) {
            if (!allList.contains(bean.getId())) {
                return true;
            }
        }
        return false;
    }
}
