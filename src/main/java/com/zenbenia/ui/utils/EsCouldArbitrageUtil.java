/*
 * Keeps two static lists in memory, all saved cloud arbitrage contracts and the chosen subset, and
 * mirrors them to a multi-process MMKV store as JSON: contracts as objects, chosen entries as
 * contract numbers. initCouldArbitrageContract loads both lists and registers the saved contracts
 * with EsDataApi. Each mutating method edits the lists and then rewrites both keys through
 * saveCloudArbitrageContract. The remaining methods turn the per-leg arrays of an arbitrage order
 * into display strings, counting legs with legCount and joining one value per leg with '/'.
 */
package com.zenbenia.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.CloudArbitrageContract;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.CloudArbitrageInsertOrder;
import com.zenbenia.data.bean.trade.CloudArbitrageOrderData;
import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 云套利：自选套利合约的保存，套利委托各字段的显示
 */
public class EsCouldArbitrageUtil {
    /**
     * The contracts key holds a JSON array of CloudArbitrageContract objects; the chosen key holds
     * a JSON array of contract number strings.
     */
    private static final String MMKV_ID = "EsCloudArbitrage";
    private static final String KEY_CONTRACTS = "EsCloudArbitrageContracts";
    private static final String KEY_CHOSEN = "EsCloudArbitrageChosen";
    // 界面价格类型序号，与 EsCloudArbitragePriceTypePop、EsTradeUtil.transUIPriceType 一致
    private static final int UI_PRICE_LAST = 2;
    private static final int UI_PRICE_COUNTER = 4;
    private static final int UI_PRICE_QUEUE = 3;
    private static final int UI_PRICE_MARKET = 5;
    private static final int UI_PRICE_EXCEED = 6;

    /**
     * All saved arbitrage contracts in insertion order; addCloudArbitrageContractMMKV moves an
     * updated contract to the end.
     */
    private static final List<CloudArbitrageContract> sContracts = new ArrayList<>();
    /**
     * Typed as Contract because entries resolved through EsDataApi or passed to
     * setChooseCloudContract need not be CloudArbitrageContract instances.
     */
    private static final List<Contract> sChosenContracts = new ArrayList<>();

    /**
     * Opened on each call rather than cached; MULTI_PROCESS_MODE lets other processes of the app
     * read and write the same values.
     */
    private static MMKV getMmkv() {
        return MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * 读取本地保存的套利合约并加入行情
     */
    public static void initCouldArbitrageContract() {
        // Clearing first makes a repeated call reload the lists instead of appending duplicates.
        sContracts.clear();
        String value = getMmkv().decodeString(KEY_CONTRACTS, "");
        if (!TextUtils.isEmpty(value)) {
            // A null parse result leaves the list empty and registers nothing with EsDataApi.
            List<CloudArbitrageContract> list = JSON.parseArray(value, CloudArbitrageContract.class);
            if (list != null) {
                sContracts.addAll(list);
                // Registration happens before the chosen numbers are looked up through
                // EsDataApi.getContract below.
                EsDataApi.addCloudArbitrageContract(list);
            }
        }
        sChosenContracts.clear();
        String chosen = getMmkv().decodeString(KEY_CHOSEN, "");
        List<String> chosenNo = TextUtils.isEmpty(chosen) ? null : JSON.parseArray(chosen, String.class);
        if (chosenNo != null) {
            for (String contractNo : chosenNo) {
                Contract contract = EsDataApi.getContract(contractNo);
                // Numbers that no longer resolve are dropped here, and because saving writes
                // numbers taken from sChosenContracts, they also vanish from storage at the next
                // save.
                if (contract != null) {
                    sChosenContracts.add(contract);
                }
            }
        }
    }

    /**
     * Rewrites both keys in full from the in-memory lists; all three mutators below end with this
     * call, so memory and storage stay in step.
     */
    public static void saveCloudArbitrageContract() {
        getMmkv().encode(KEY_CONTRACTS, JSON.toJSONString(sContracts));
        getMmkv().encode(KEY_CHOSEN, JSON.toJSONString(getChooseCloudContractNo()));
    }

    /**
     * Upserts by contract number: an existing entry with the same number is removed and the new
     * one appended, so if the input holds one number twice the later entry wins. The chosen list
     * is not touched.
     */
    public static void addCloudArbitrageContractMMKV(List<CloudArbitrageContract> contracts) {
        for (CloudArbitrageContract contract : contracts) {
            removeByNo(sContracts, contract.getContractNo());
            sContracts.add(contract);
        }
        saveCloudArbitrageContract();
    }

    /**
     * Removes by number from both the saved and the chosen list, so the contract also leaves the
     * selection; a null argument changes nothing and skips the save.
     */
    public static void deleteCouldArbitrageContract(Contract contract) {
        if (contract == null) {
            return;
        }
        removeByNo(sContracts, contract.getContractNo());
        removeByNo(sChosenContracts, contract.getContractNo());
        saveCloudArbitrageContract();
    }

    /**
     * Walks backwards so removing index i does not shift elements still to be checked; every match
     * is removed, not only the first.
     */
    private static void removeByNo(List<? extends Contract> list, String contractNo) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getContractNo(), contractNo)) {
                list.remove(i);
            }
        }
    }

    /**
     * 已选的云套利合约（元素为 CloudArbitrageContract 或普通 Contract），按调用方需要的类型返回
     */
    @SuppressWarnings("unchecked")
    public static <T extends Contract> List<T> getChooseCloudContract() {
        // Returns the shared list itself under an unchecked cast: changes made by the caller alter
        // the selection without saving, and reading an element as T throws ClassCastException when
        // it is a plain Contract and T is narrower.
        return (List<T>) sChosenContracts;
    }

    public static void setChooseCloudContract(List<? extends Contract> contracts) {
        // Copying before clear matters when contracts is the very list returned by
        // getChooseCloudContract; clearing first would empty the source and leave the selection
        // empty.
        List<Contract> copy = new ArrayList<>(contracts);
        sChosenContracts.clear();
        sChosenContracts.addAll(copy);
        saveCloudArbitrageContract();
    }

    /**
     * Numbers come out in selection order; this is the form written under KEY_CHOSEN.
     */
    public static List<String> getChooseCloudContractNo() {
        List<String> list = new ArrayList<>();
        for (Contract contract : sChosenContracts) {
            list.add(contract.getContractNo());
        }
        return list;
    }

    /**
     * 每条腿的合约都存在时才可交易
     */
    public static boolean isCouldArbitrageSupportTrade(CloudArbitrageContract contract) {
        // Leg A is required; legs B to D are optional and checked only when present.
        if (contract == null || contract.getContractA() == null) {
            return false;
        }
        for (Contract leg : getLegs(contract)) {
            // One leg without a trade contract in EsDataApi makes the whole arbitrage contract
            // untradable.
            if (EsDataApi.getTradeContract(leg.getContractNo()) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Legs come in A, B, C, D order with null slots skipped, e.g. only A and C set gives a list of
     * two.
     */
    private static List<Contract> getLegs(CloudArbitrageContract contract) {
        List<Contract> legs = new ArrayList<>();
        for (Contract leg : new Contract[]{contract.getContractA(), contract.getContractB(),
                contract.getContractC(), contract.getContractD()}) {
            if (leg != null) {
                legs.add(leg);
            }
        }
        return legs;
    }

    /**
     * 接口价格类型转界面序号：L最新价 M对手价 Q排队价 m市价 E超价
     */
    public static int getUiPriceType(char priceType) {
        // 'L' has no case of its own and, like any unknown character, maps to the last-price index
        // 2.
        switch (priceType) {
            case 'M':
                return UI_PRICE_COUNTER;
            case 'Q':
                return UI_PRICE_QUEUE;
            case 'm':
                return UI_PRICE_MARKET;
            case 'E':
                return UI_PRICE_EXCEED;
            default:
                return UI_PRICE_LAST;
        }
    }

    public static char getExceedPriceType() {
        return 'E';
    }

    /**
     * 优先腿：N无 A～D为对应腿
     */
    public static String getPriorityLegTypeStr(Context context, char priorityLeg) {
        // Only 'A' to 'D' name a leg; 'N' and any other character give the no-priority text, and
        // the leg letter fills the format argument of the priority string.
        if (priorityLeg < 'A' || priorityLeg > 'D') {
            return context.getString(R.string.es_could_arbitrage_no_priority_leg);
        }
        return context.getString(R.string.es_could_arbitrage_priority_leg, String.valueOf(priorityLeg));
    }

    public static String getCloudArbitrageName(CloudArbitrageInsertOrder order) {
        if (order == null) {
            return "";
        }
        // A null or empty spread name falls back to the formula.
        return TextUtils.isEmpty(order.getSpreadName()) ? order.getFormula() : order.getSpreadName();
    }

    /**
     * 套利合约号：与 CloudArbitrageContract.initContractNo 相同，把公式中的 A~D 换成各腿合约号
     */
    public static String getCloudArbitrageContractNo(CloudArbitrageInsertOrder order) {
        if (order == null) {
            return "";
        }
        // The first four entries serve as the A to D replacements in the formula.
        String[] legs = order.getContractNo();
        return CloudArbitrageContract.replaceLegs(order.getFormula(), legs[0], legs[1], legs[2], legs[3]);
    }

    /**
     * 按委托中的各腿合约生成套利合约
     */
    public static CloudArbitrageContract createContractByOrder(CloudArbitrageOrderData order) {
        // getCloudArbitrageContractNo accepts this order because CloudArbitrageOrderData is a
        // CloudArbitrageInsertOrder; the number is built from the formula and the leg number
        // strings, not from the Contract objects set here.
        CloudArbitrageContract contract = new CloudArbitrageContract();
        contract.setFormula(order.getFormula());
        Contract[] legs = order.getContracts();
        // Legs are filled only as far as the array reaches; a null or short array leaves the later
        // legs null, which isCouldArbitrageSupportTrade treats as absent, or as untradable when
        // leg A is missing.
        if (legs != null) {
            if (legs.length > 0) {
                contract.setContractA(legs[0]);
            }
            if (legs.length > 1) {
                contract.setContractB(legs[1]);
            }
            if (legs.length > 2) {
                contract.setContractC(legs[2]);
            }
            if (legs.length > 3) {
                contract.setContractD(legs[3]);
            }
        }
        contract.setContractNo(getCloudArbitrageContractNo(order));
        contract.initContractName();
        contract.initCode();
        contract.initCommodity();
        contract.setSaveDigit(order.getDecimalNum());
        // Both flags are set unconditionally, so the result counts as valid even when some legs
        // are null.
        contract.setIsValidContract(true);
        contract.setIsCloudArbitrageContract(true);
        return contract;
    }

    /**
     * Counts leading non-empty leg numbers and stops at the first empty one, e.g. {"a", "b", "",
     * "d"} gives 2, and a null array gives 0. Every per-leg display method below loops up to this
     * count, so their per-leg arrays must hold at least that many entries.
     */
    private static int legCount(CloudArbitrageInsertOrder order) {
        String[] contractNo = order.getContractNo();
        int count = 0;
        if (contractNo != null) {
            for (String no : contractNo) {
                if (TextUtils.isEmpty(no)) {
                    break;
                }
                count++;
            }
        }
        return count;
    }

    public static String getCloudArbitrageAmount(CloudArbitrageOrderData order) {
        // Ratio of the first leg's sent quantity to its order quantity, e.g. 6 sent with an order
        // quantity of 2 shows 3; the other legs are not consulted.
        return String.valueOf(order.getOrderSendQty()[0] / order.getOrderQty()[0]);
    }

    /**
     * A null array sums to 0 and is shown as "0".
     */
    private static String sum(int[] values) {
        int total = 0;
        if (values != null) {
            for (int value : values) {
                total += value;
            }
        }
        return String.valueOf(total);
    }

    public static String getCloudArbitrageSubOrderQty(CloudArbitrageOrderData order) {
        return sum(order.getOrderSendQty());
    }

    public static String getCloudArbitrageMatchQty(CloudArbitrageOrderData order) {
        return sum(order.getOrderMatchQty());
    }

    public static String getCloudArbitrageDirect(Context context, CloudArbitrageOrderData order) {
        StringBuilder builder = new StringBuilder();
        // One text per counted leg, joined by '/', e.g. two legs buying then selling give the buy
        // and the sell string with a slash between.
        for (int i = 0; i < legCount(order); i++) {
            appendLeg(builder, EstarFieldTransformation.Direct2BuySellString(context, order.getDirect()[i]));
        }
        return builder.toString();
    }

    public static String getCloudArbitrageOffset(Context context, CloudArbitrageOrderData order) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < legCount(order); i++) {
            appendLeg(builder, EstarFieldTransformation.Offset2String(context, order.getOffset()[i]));
        }
        return builder.toString();
    }

    public static String getCloudArbitrageHedge(Context context, CloudArbitrageOrderData order) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < legCount(order); i++) {
            appendLeg(builder, EstarFieldTransformation.Hedge2String(context, order.getHedge()[i], null));
        }
        return builder.toString();
    }

    public static String getCloudArbitrageOrderPrice(Context context, CloudArbitrageOrderData order) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < legCount(order); i++) {
            // 与下单页相同：委托价不为零的腿为超价
            int priceType = order.getOrderPrice()[i] != 0 ? UI_PRICE_EXCEED : getUiPriceType(order.getOrderPriceType()[i]);
            appendLeg(builder, EstarFieldTransformation.priceTypeToStr(context, priceType));
        }
        return builder.toString();
    }

    /**
     * 各腿追价跳数与深度
     */
    public static String getCloudArbitrageParam(Context context, CloudArbitrageOrderData order) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < legCount(order); i++) {
            // Trailing zeros are dropped before the tick unit text is added, e.g. 2.0 becomes "2"
            // followed by the tick string.
            appendLeg(builder, EsCommonUtil.formatDouble(order.getChaseTick()[i])
                    + context.getString(R.string.es_strategy_condition_list_tick));
        }
        return builder.toString();
    }

    public static String getCloudArbitrageAddOrderParam(Context context, CloudArbitrageOrderData order) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < legCount(order); i++) {
            appendLeg(builder, EsCommonUtil.formatDouble(order.getChaseDepth()[i]));
        }
        // The wait time is appended once after all legs, and only when positive, e.g. depths 1 and
        // 2 with a wait of 5 give "1/2 5s".
        if (order.getChaseWaitTime() > 0) {
            builder.append(' ').append(order.getChaseWaitTime()).append('s');
        }
        return builder.toString();
    }

    /**
     * 有效时段，时间以 HHmmss 整数保存
     */
    public static String getCloudArbitrageEffectiveDate(CloudArbitrageOrderData order) {
        int[] begin = order.getBeginTimeCondition();
        int[] end = order.getEndTimeCondition();
        // Missing arrays show "--"; entries beyond the shorter array's length are ignored.
        if (begin == null || end == null) {
            return "--";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < Math.min(begin.length, end.length); i++) {
            // A slot with both ends 0 counts as unused and is skipped; if all slots are skipped
            // the result is "--".
            if (begin[i] == 0 && end[i] == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(formatTime(begin[i])).append('-').append(formatTime(end[i]));
        }
        return builder.length() == 0 ? "--" : builder.toString();
    }

    private static String formatTime(int time) {
        // Splits an HHmmss integer by division, e.g. 93000 gives 9, 30 and 0 and prints 09:30:00.
        return String.format(java.util.Locale.getDefault(), "%02d:%02d:%02d", time / 10000, time / 100 % 100, time % 100);
    }

    private static void appendLeg(StringBuilder builder, String text) {
        // The separator goes only between entries, so a single leg gets no slash.
        if (builder.length() > 0) {
            builder.append('/');
        }
        builder.append(text);
    }
}
