package com.zenbenia.ui.setting.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.header.EsTradeHeaderSettings;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.AESCrypt;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.RSACrypt;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * @Description 将SP中的缓存的用户设置数据同步到缓存中
 */

public class EsSettingInitUtil {
    private static final String TAG = "EsSettingInitUtil";

    private static final String KEY_SPLIT = "#";
    private static final String PERIOD_KEY_NAME = "KLine_Period";

    /**
     * 同步各版本的默认配置
     *
     * @param nowSettingVersion 当前设置版本号
     * @param newSettingVersion 需要升级到的新版本号
     */
    public static void start(int nowSettingVersion, int newSettingVersion) {
        ++nowSettingVersion;
        while (nowSettingVersion <= newSettingVersion) {
            EsLog.i(TAG, "同步默认配置，settingVersion版本：" + nowSettingVersion);
            doSettingUpdateByVersion(nowSettingVersion);
            ++nowSettingVersion;
        }
    }

    /**
     * 升级后，将app已配置的红点与新版本的红点进行对比，添加、删除红点
     *
     * @param version 设置版本号
     */
    public static void doSettingRedDotByVersion(int version) {
        switch (version) {
            case 2:
                EsSettingApi.addBadgeData(Arrays.asList
                        ("R-S-C-CI",
                                "R-S-S-CM",
                                "R-S-S-TLO"));
                break;
            case 3:
                EsSettingApi.addBadgeData(Arrays.asList
                        ("R-S-S-C-L-LSU",
                                "R-S-S-C-L-LSH",
                                "R-S-S-C-SD",
                                "R-S-S-C-L-DSU",
                                "R-S-S-C-L-DSH",
                                "R-S-C-MD"));

                break;
            case 4:
                EsSettingApi.addBadgeData(Arrays.asList
                        ("R-S-T-DOP",
                                "R-YDM",
                                "R-CR",
                                "R-IS",
                                "R-TCD",
                                "R-OIV",
                                "R-DLM"));

                break;
            case 5:
                EsSettingApi.setBadgeData(Arrays.asList
                        ("R-DM",
                                "R-CA",
                                "R-CAT",
                                "R-S-O-H-C",
                                "R-S-O-U-O",
                                "R-S-O-U-K",
                                "R-S-T-AP",
                                "R-S-T-T-M",
                                "R-S-T-T-PO"));
                break;
            default:
                break;
        }
    }

    /**
     * 将版本对于的默认的配置项写入MMKV中
     */
    private static void doSettingUpdateByVersion(int newSettingVersion) {
        switch (newSettingVersion) {
            case 1:
                EsSettingApi.setCommonIndexSelected(Arrays.asList
                                ("EMPTY", "MA", "SMA", "SAR", "BOLL", "PUBU"),
                        "MOR");
                EsSettingApi.setCommonIndexSelected(Arrays.asList
                                ("CJL", "OBV"),
                        "TURN_OVER");
                EsSettingApi.setCommonIndexSelected(Arrays.asList
                                ("MACD", "KD", "KDJ", "RSI", "WR", "BIAS", "PSY"),
                        "SWING");
                // K 线周期
                EsSettingApi.setKLinePeriod(getDefaultAllPeriod());
                // 初始化开盘品种：默认禁用
                EsSettingApi.setForbidPlate(getDefaultForbidPlate());
                break;
            case 5:
                saveLoginData(EsBaseApi.getInstance().getContext());
                break;
            default:
                break;
        }
    }

    /**
     * 将新安装版本的app的设置和从旧版本更新上来的设置同步到MMKV中
     */
    public static void setFromOldVersion(Context context) {

        int nowSettingVersion = EsSettingApi.getSettingVersionCode();
        int newSettingVersion = EsSettingApi.getConfigSettingVersion(context);

        if (nowSettingVersion == newSettingVersion) {
            EsLog.i(TAG, "Same version, no need to deal with user settings.");
            return;
        }

        int startSettingVersion = Math.max(nowSettingVersion, 1);

        TaskManager.getInstance().execute(new SimpleRunnable() {
            @Override
            public void run() {
                int versionCode = startSettingVersion;
                while (versionCode < newSettingVersion) {
                    EsLog.i(TAG, "同步用户设置数据，settingVersion版本：" + versionCode);
                    setValueFromOldVersion(versionCode);
                    ++versionCode;
                }
                EsSettingApi.setSettingVersionCode(newSettingVersion);
            }
        });
    }

    private static void setValueFromOldVersion(int versionCode) {
        switch (versionCode) {
            case 1:
                setPriceCalculateFromOldVersion();
                setPlateFromOldVersion();
                setIndexFromOldVersion();
                setIndexParamFromOldVersion();
                setCharLineSettings();
                setPeriodSettings();
                setDeepBuyAndSellColorSettings();
                setDotPutQtyColumnSettings();
                setTitleSettings();
                setTextSizeSettings();
                setCodeSettings();
                setReverseSettings();
                setDrawLinePriceSettings();
                setDefaultQtySettings();
                setExceedPointSettings();
                setStopLossParamsSettings();
                setTradeSplitSettings();
                setHedgeSettings();
                setPositionQtySettings();
                setTradeConfirmSettings();

                setTradePageStyleSettings();
                setTradePageTitleSettings();
                setLanguageSettings();
                setKeepAwakeSettings();
                break;
            case 2:
                EsSettingApi.setEsTradePageStyle(2);
                EsSettingApi.setTradeFutureStopLossPrice(1);
                EsSettingApi.setTradeOptionStopLossPrice(1);
                EsSettingApi.setTradeFutureStopProfitPrice(1);
                EsSettingApi.setTradeOptionStopProfitPrice(1);
                EsSettingApi.setTradeDrawLineDefaultPrice(1);
                break;
            default:
                break;
        }
    }

    private static List<EsMmkvBean> getDefaultAllPeriod() {
        List<EsMmkvBean> periodConfigList = new ArrayList<>();
        periodConfigList.add(getGenerateBean(new KLinePeriod('M', 1), true, 0));
        periodConfigList.add(getGenerateBean(new KLinePeriod('M', 5), true, 1));
        periodConfigList.add(getGenerateBean(new KLinePeriod('M', 10), true, 2));
        periodConfigList.add(getGenerateBean(new KLinePeriod('H', 1), true, 3));
        periodConfigList.add(getGenerateBean(new KLinePeriod('D', 1), true, 4));
        periodConfigList.add(getGenerateBean(new KLinePeriod('O', 1), true, 5));
        periodConfigList.add(getGenerateBean(new KLinePeriod('Y', 1), true, 6));

        periodConfigList.add(getGenerateBean(new KLinePeriod('M', 3), false, 11));
        periodConfigList.add(getGenerateBean(new KLinePeriod('H', 4), false, 12));
        periodConfigList.add(getGenerateBean(new KLinePeriod('W', 1), false, 13));
        periodConfigList.add(getGenerateBean(new KLinePeriod('Q', 1), false, 14));

        return periodConfigList;
    }

    private static EsMmkvBean getGenerateBean(KLinePeriod kLinePeriod, boolean show, int sortIndex) {
        if (kLinePeriod == null) {
            return null;
        }
        EsMmkvBean configBean = new EsMmkvBean(kLinePeriod.getPeriodString());
        configBean.setShow(show);
        configBean.setSortIndex(sortIndex);
        return configBean;
    }

    private static List<String> getDefaultForbidPlate() {
        List<String> list = new ArrayList<>();
        list.add("SIM_TRADE");
        list.add("CBOE");
        list.add("HKEXS");
        list.add("APEX");
        list.add("TOCOM");
        list.add("BMD");
        list.add("KRX");
        list.add("OSE");
        list.add("TFEX");
        list.add("DGCX");
        list.add("EURONEXT");
        list.add("ICSG");
        list.add("MGEX");
        list.add("TAIFEX");
        list.add("HNX");
        return list;
    }


    // 以下为SP到MMKV的设置同步

    //-----------------报价-------------------

    // 将 沪深市场 和 外盘市场 的报价设置分别设置到对应全局对象中

    private static void setPriceCalculateFromOldVersion() {
        switch (EsSPHelper.getPriceCalculateMethod()) {
            case 0:
                EsSettingApi.setOfferUpsAndDownsInner(2);
                EsSettingApi.setOfferUpsAndDownsFor(2);
                EsSettingApi.setOfferUpsAndDownsGold(2);
                EsSettingApi.setOfferUpsAndDownsStock(1);
                break;
            case 1:
                EsSettingApi.setOfferUpsAndDownsInner(1);
                EsSettingApi.setOfferUpsAndDownsFor(1);
                EsSettingApi.setOfferUpsAndDownsGold(1);
                EsSettingApi.setOfferUpsAndDownsStock(1);
                break;
            case 2:
                EsSettingApi.setOfferUpsAndDownsInner(3);
                EsSettingApi.setOfferUpsAndDownsFor(3);
                EsSettingApi.setOfferUpsAndDownsGold(3);
                EsSettingApi.setOfferUpsAndDownsStock(3);
                break;
            default:
                break;
        }
    }

    private static void setPlateFromOldVersion() {
        String value = EsSPHelper.getQuoteSetting();
        if (value == null || value.isEmpty()) {
            return;
        }

        JSONObject jsonObject = JSON.parseObject(value);

        List<String> forbiddenPlateList = EsSettingApi.getForbidPlate();
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            String plate = entry.getKey();
            if (jsonObject.getBoolean(plate)) {
                forbiddenPlateList.remove(plate);
            } else {
                if (!forbiddenPlateList.contains(plate)) {
                    forbiddenPlateList.add(plate);
                }
            }
        }
        EsSettingApi.setForbidPlate(forbiddenPlateList);
    }

    //-----------------指标-------------------

    private static void setIndexFromOldVersion() {
        String value = EsSPHelper.getIndexConfig();
        if (value == null || value.isEmpty()) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(value);
        // 整理出来的指标
        List<String> storeIndexMainValue = EsSettingApi.getCommonIndex("MOR");
        List<String> storeIndexSubMainValue = new ArrayList<>();
        List<String> storeIndexTransactionValue = EsSettingApi.getCommonIndex("TURN_OVER");
        List<String> storeIndexSubTransactionValue = new ArrayList<>();
        List<String> storeIndexSwingValue = EsSettingApi.getCommonIndex("SWING");
        List<String> storeIndexSubSwingValue = new ArrayList<>();

        for (String id : storeIndexMainValue) {
            if (jsonObject.containsKey(id)) {
                if (jsonObject.getBoolean(id)) {
                    if (!storeIndexSubMainValue.contains(id)) {
                        storeIndexSubMainValue.add(id);
                    }
                } else {
                    storeIndexSubMainValue.remove(id);
                }
            } else {
                storeIndexSubMainValue.remove(id);
            }
        }
        // 如果没有任何的主图指标的话，将空指标添加当前已配置空指标中
        if (storeIndexSubMainValue.isEmpty()) {
            storeIndexSubMainValue.add("EMPTY");
        }

        for (String id : storeIndexTransactionValue) {
            if (jsonObject.containsKey(id)) {
                if (jsonObject.getBoolean(id)) {
                    if (!storeIndexSubTransactionValue.contains(id)) {
                        storeIndexSubTransactionValue.add(id);
                    }
                } else {
                    storeIndexSubTransactionValue.remove(id);
                }
            } else {
                storeIndexSubTransactionValue.remove(id);
            }
        }

        for (String id : storeIndexSwingValue) {
            if (jsonObject.containsKey(id)) {
                if (jsonObject.getBoolean(id)) {
                    if (!storeIndexSubMainValue.contains(id)) {
                        storeIndexSubSwingValue.add(id);
                    }
                } else {
                    storeIndexSubSwingValue.remove(id);
                }
            } else {
                storeIndexSubSwingValue.remove(id);
            }
        }
        // 主图的指标设置缓存
        EsSettingApi.setCommonIndexSelected(storeIndexSubMainValue
                , "MOR");
        // 成交额指标设置缓存
        EsSettingApi.setCommonIndexSelected(storeIndexSubTransactionValue
                , "TURN_OVER");
        // 摆动指标设置缓存
        EsSettingApi.setCommonIndexSelected(storeIndexSubSwingValue
                , "SWING");
    }

    // 每个指标有可能被配置多次参数

    /**
     * 新版本中以指标名称作为Key存储了一组指标，在参数设置中需要同步
     */
    private static void setIndexParamFromOldVersion() {
        // 获取需要升级的指标名称列表
        List<String> oldIndexNameList = getUpGradeIndexParamList();

        MMKV mmkv = EsSPHelper.getMmkv();

        //用名称取出所有指标参数值
        for (String indexName : oldIndexNameList) {
            String indexContent = mmkv.decodeString(indexName, "");
            if (TextUtils.isEmpty(indexContent)) {
                continue;
            }
            String[] itemArr = indexContent.split(KEY_SPLIT);
            ArrayList<String> tempParamList = new ArrayList<>();
            if (itemArr.length > 0) {
                for (String item : itemArr) {
                    String[] tempArr = item.split("-");
                    if (tempArr.length == 2) {
                        tempParamList.add(tempArr[1]);
                    }

                    if ("BOLL".equals(indexName) && tempParamList.size() == 2 && itemArr.length == 2) {
                        tempParamList.add(1, "26");
                    }

                    if ("SAR".equals(indexName) && tempParamList.size() == 2 && itemArr.length == 2) {
                        tempParamList.add(0, "4");
                    }
                }
                if ("SMA".equals(indexName)) {
                    tempParamList.add("2");
                }
                if (tempParamList.size() > 0) {
                    EsSettingApi.setIndexParam(tempParamList, indexName);
                }
            }
        }
    }

    private static List<String> getUpGradeIndexParamList() {
        List<String> indexNameList = new ArrayList<>();
        indexNameList.add("MA");
        indexNameList.add("EMA");
        indexNameList.add("BOLL");
        indexNameList.add("PUBU");
        indexNameList.add("HCL");
        indexNameList.add("MIKE");
        indexNameList.add("SP");
        indexNameList.add("BBI");
        indexNameList.add("DKX");
        indexNameList.add("EMA2");
        indexNameList.add("BBIBOLL");
        indexNameList.add("SAR");
        indexNameList.add("SMA");
        indexNameList.add("MV");
        indexNameList.add("EMPTY");
        indexNameList.add("CJL");
        indexNameList.add("CCL");
        indexNameList.add("OBV");
        indexNameList.add("MACD");
        indexNameList.add("KD");
        indexNameList.add("KDJ");
        indexNameList.add("SLOWKD");
        indexNameList.add("WR");
        indexNameList.add("BIAS");
        indexNameList.add("CR");
        indexNameList.add("ATR");
        indexNameList.add("DMI");
        indexNameList.add("CCI");
        indexNameList.add("PSY");
        indexNameList.add("ROC");
        indexNameList.add("MTM");
        indexNameList.add("DDI");
        indexNameList.add("DMA");
        indexNameList.add("ARBR");
        return indexNameList;
    }

    //-----------------图形-------------------

    private static void setCharLineSettings() {
        int position = EsSPHelper.getIsShowDrawLine() ? 2 : 1;
        EsSettingApi.setDrawSetting(position);
    }

    private static void setPeriodSettings() {

        String periodStr = EsSPHelper.getMmkv()
                .decodeString(PERIOD_KEY_NAME, "");
        if (periodStr.isEmpty()) {
            return;
        }

        String[] originalPeriodArray = periodStr.split(KEY_SPLIT);
        // 临时列表，存储原生的周期列表，随后的逻辑要用到周期字符串中的一些信息
        List<KLinePeriod> periodList = new ArrayList<>();
        if (originalPeriodArray.length > 0) {

            for (String s : originalPeriodArray) {
                KLinePeriod period = KLinePeriod.getPeriodObject(s);
                // 跳过 'T' 与 '\u0001' 类型的周期
                if ((period.getKLineType() == 'T'
                        || period.getKLineType() == '\u0001')) {
                    continue;
                }
                if (!periodList.contains(period)) {
                    periodList.add(period);
                }
            }
        }

        List<EsMmkvBean> periodConfigList = new ArrayList<>();

        for (KLinePeriod period : periodList) {
            if (period.getKLineType() == 'y' && period.getKLineSlice() == 1) {
                period = new KLinePeriod('O', 6);
            }
            EsMmkvBean configBean = new EsMmkvBean(period.getPeriodString());
            configBean.setShow(true);
            periodConfigList.add(configBean);
        }

        // 周K线，季度线被之前默认配置项关闭

        if (!periodList.contains(new KLinePeriod('W', 1))) {
            EsMmkvBean configBean = new EsMmkvBean(new KLinePeriod('W', 1).getPeriodString());
            configBean.setShow(true);
            periodConfigList.add(configBean);
        }
        if (!periodList.contains(new KLinePeriod('Q', 1))) {
            EsMmkvBean configBean = new EsMmkvBean(new KLinePeriod('Q', 1).getPeriodString());
            configBean.setShow(true);
            periodConfigList.add(configBean);
        }

        EsSettingApi.setKLinePeriod(periodConfigList);
    }

    private static void setDeepBuyAndSellColorSettings() {
        int position = EsSPHelper.getIsKLineBuyRed() ? 2 : 1;
        EsSettingApi.setOpenBuyRedSellGreen(position);
    }

    private static void setDotPutQtyColumnSettings() {
        int position = EsSPHelper.getIsKLinePositionShow() ? 2 : 1;
        EsSettingApi.setShowDotPutQtyColumn(position);
    }

    private static void setTitleSettings() {
        List<String> oldKeyList;
        if (EsSPHelper.getIsShowSingle()) {
            // 单列显示标题
            String value = EsSPHelper.getQuoteSingleTitleConfig();
            if (value.isEmpty()) {
                return;
            }
            String[] originalValue = value.split("=");
            List<String> originalPurchaseArray = new ArrayList<>(Arrays.asList(originalValue[0].split("\\+")));
            List<String> originalSellArray = new ArrayList<>(Arrays.asList(originalValue[1].split("\\+")));
            oldKeyList = getTitleStr(true, originalPurchaseArray);
            List<String> tempSellList = getTitleStr(true, originalSellArray);

            // 先删除集合中需要的部分在换上新的key
            oldKeyList.removeAll(tempSellList);
            oldKeyList.addAll(tempSellList);
        } else {
            // 双列显示标题
            String value = EsSPHelper.getQuoteDoubleTitleConfig();
            if (value.isEmpty()) {
                return;
            }
            String[] originalValue = value.split("=");
            List<String> originalPurchaseArray = new ArrayList<>(Arrays.asList(originalValue[0].split("\\+")));
            List<String> originalSellArray = new ArrayList<>(Arrays.asList(originalValue[1].split("\\+")));
            oldKeyList = getTitleStr(false, originalPurchaseArray);
            List<String> tempSellList = getTitleStr(false, originalSellArray);

            // 先删除集合中需要的部分在换上新的key
            oldKeyList.removeAll(tempSellList);
            oldKeyList.addAll(tempSellList);
        }

        List<EsMmkvBean> futureShowList = new ArrayList<>();
        List<String> futureAllHeaderList = EsQuoteHeaderSettings.getInstance().getFutureAllHeader();
        for (int j = 0, size = futureAllHeaderList.size(); j < size; j++) {
            String item = futureAllHeaderList.get(j);
            EsMmkvBean mmkvBean = new EsMmkvBean(item);
            mmkvBean.setShow(oldKeyList.contains(item) || item.equals("Name") || item.equals("LastPrice"));
            mmkvBean.setSortIndex(j);
            futureShowList.add(mmkvBean);
        }
        EsQuoteHeaderSettings.getInstance().saveFutureHeader(futureShowList);
    }

    private static List<String> getTitleStr(boolean isSingle, List<String> list) {
        List<String> resultList = new ArrayList<>();
        if (isSingle) {
            for (int i = 0; i < list.size(); i++) {
                String item = list.get(i);
                String value = "";
                switch (item) {
                    case "rise":
                        value = "RiseAndDiff";
                        break;
                    case "riseDiff":
                        value = "RangOfIncrease";
                        break;
                    case "matchQty":
                        value = "Turnover";
                        break;
                    case "positionQty":
                        value = "Inventory";
                        break;
                    case "increaseQty":
                        value = "DailyPositionIncrease";
                        break;
                    case "increaseQtyRatio":
                        value = "DailyIncreaseRatio";
                        break;
                    case "buyQty":
                        value = "BidVol";
                        break;
                    case "sellQty":
                        value = "ASKVol";
                        break;
                    case "lastQty":
                        value = "NewVol";
                        break;
                    case "buyPrice":
                        value = "BidPrice";
                        break;
                    case "sellPrice":
                        value = "AskPrice";
                        break;
                    case "Speculate":
                        value = "SpeculationDegree";
                        break;
                    case "Trend":
                        value = "TrendDegree";
                        break;
                    case "DelegateRatio":
                        value = "DelegateRatio";
                        break;
                    case "Amplitude":
                        value = "Amplitude";
                        break;
                }
                resultList.add(value);
            }
        } else {

            for (int i = 0; i < list.size(); i++) {
                String item = list.get(i);
                String value1 = "";
                String value2 = "";
                switch (item) {
                    case "rise-riseDiff":
                        value1 = "RiseAndDiff";
                        value2 = "RangOfIncrease";
                        break;
                    case "matchQty-positionQty":
                        value1 = "Turnover";
                        value2 = "Inventory";
                        break;
                    case "buyPrice-sellPrice":
                        value1 = "BidPrice";
                        value2 = "AskPrice";
                        break;
                    case "buyQty-sellQty":
                        value1 = "BidVol";
                        value2 = "ASKVol";
                        break;
                    case "highPrice-lowPrice":
                        value1 = "Highest";
                        value2 = "Lowest";
                        break;
                    case "limitUpPrice-limitDownPrice":
                        value1 = "LimitUp";
                        value2 = "LimitDown";
                        break;
                    case "increaseQty-increaseQtyRatio":
                        value1 = "DailyPositionIncrease";
                        value2 = "DailyIncreaseRatio";
                        break;
                    case "Speculate-Trend":
                        value1 = "SpeculationDegree";
                        value2 = "TrendDegree";
                        break;
                    case "DelegateRatio-Amplitude":
                        value1 = "DelegateRatio";
                        value2 = "Amplitude";
                        break;
                }
                resultList.add(value1);
                resultList.add(value2);
            }
        }

        return resultList;
    }

    private static void setTextSizeSettings() {
        switch (EsSPHelper.getQuoteTextSize()) {
            case 0:
                EsSettingApi.setQuoteTextSize(4);
                break;
            case 1:
                EsSettingApi.setQuoteTextSize(3);
                break;
            case 2:
                EsSettingApi.setQuoteTextSize(2);
                break;
            case 3:
                EsSettingApi.setQuoteTextSize(1);
                break;
            default:
                EsSettingApi.setQuoteTextSize(2);
                break;
        }
    }

    private static void setCodeSettings() {
        if (EsSPHelper.getCodeTableModel() == 'S') {
            EsSettingApi.setSystemCodeTableScheme(1);
        } else {
            EsSettingApi.setSystemCodeTableScheme(2);
        }
    }

    private static void setReverseSettings() {
        switch (EsSPHelper.getReversePriceType()) {
            case 2:
                EsSettingApi.setTradeReverseOrderDefaultPrice(1);
                break;
            case 3:
                EsSettingApi.setTradeReverseOrderDefaultPrice(2);
                break;
            case 4:
                EsSettingApi.setTradeReverseOrderDefaultPrice(3);
                break;
            case 5:
                EsSettingApi.setTradeReverseOrderDefaultPrice(4);
                break;
            default:
                break;
        }
    }

    private static void setDrawLinePriceSettings() {
        switch (EsSPHelper.getDrawLinePriceType()) {
            case 2:
                EsSettingApi.setTradeDrawLineDefaultPrice(1);
                break;
            case 3:
                EsSettingApi.setTradeDrawLineDefaultPrice(2);
                break;
            case 4:
                EsSettingApi.setTradeDrawLineDefaultPrice(4);
                break;
            case 5:
                EsSettingApi.setTradeDrawLineDefaultPrice(3);
                break;
            case 6:
                EsSettingApi.setTradeDrawLineDefaultPrice(5);
                break;
            default:
                break;
        }
    }

    private static void setDefaultQtySettings() {
        // 设置默认下单手数
        List<Plate> plateList = EsDataApi.getPlate();
        List<Commodity> commodityList = new ArrayList<>();
        for (Plate plate : plateList) {
            if (plate.isOptionPlate()) {
                List<Commodity> commodities = EsDataApi.getOptionCommodity();
                for (Commodity commodity : commodities) {
                    if (commodity.isForeignContract() || !commodity.getCommodityNo().startsWith("ZCE")) {
                        continue;
                    }
                    commodityList.add(commodity);
                }
            } else {
                List<Commodity> commodities = EsDataApi.getCommodityOfPlate(plate);
                commodityList.addAll(commodities);
            }
        }

        for (Commodity commodity : commodityList) {
            int defaultQty = EsSPHelper
                    .getCommodityNumByNo(commodity.getCommodityNo());
            EsSettingApi.setCommodityNum(commodity.getCommodityNo(), defaultQty);
        }
    }

    private static void setExceedPointSettings() {
        // 设置超价点数
        List<Plate> plateList = EsDataApi.getPlate();
        List<Commodity> commodityList = new ArrayList<>();
        for (Plate plate : plateList) {
            if (plate.isOptionPlate()) {
                List<Commodity> commodities = EsDataApi.getOptionCommodity();
                for (Commodity commodity : commodities) {
                    if (commodity.isForeignContract() || !commodity.getCommodityNo().startsWith("ZCE")) {
                        continue;
                    }
                    commodityList.add(commodity);
                }
            } else {
                List<Commodity> commodities = EsDataApi.getCommodityOfPlate(plate);
                commodityList.addAll(commodities);
            }
        }

        for (Commodity commodity : commodityList) {
            int point = EsSPHelper.getCommodityPoint(commodity.getCommodityNo());
            EsSettingApi.setCommodityPoint(commodity.getCommodityNo(), point);
        }
    }

    private static void setStopLossParamsSettings() {
        EsSettingApi.setTradeStopLossOrderAuto(EsSPHelper.getStopLossAuto() ? 2 : 1);

        int point = translatePriceType(EsSPHelper.getStopLoseAndBreakEvenPrice());
        int profitPoint = translatePriceType(EsSPHelper.getStopProfitPrice());

        EsSettingApi.setTradeFutureStopLossPrice(point);
        EsSettingApi.setTradeOptionStopLossPrice(point);

        EsSettingApi.setTradeFutureStopProfitPrice(profitPoint);
        EsSettingApi.setTradeOptionStopProfitPrice(profitPoint);
        // 防止停损单停利单默认选项
        EsSettingApi.setTradeDefaultPolicy(EsSPHelper.getStopLossDefaultStrategy());

        //停损超价点数
        List<Plate> plateList = EsDataApi.getPlate();
        List<Commodity> commodityList = new ArrayList<>();
        for (Plate plate : plateList) {
            if (plate.isOptionPlate()) {
                List<Commodity> commodities = EsDataApi.getOptionCommodity();
                for (Commodity commodity : commodities) {
                    if (commodity.isForeignContract() || !commodity.getCommodityNo().startsWith("ZCE")) {
                        continue;
                    }
                    commodityList.add(commodity);
                }
            } else {
                List<Commodity> commodities = EsDataApi.getCommodityOfPlate(plate);
                commodityList.addAll(commodities);
            }
        }

        for (Commodity commodity : commodityList) {
            int slPoint = EsSPHelper.getStopLossPoint(commodity.getCommodityNo());
            EsSettingApi.setStopLossPoint(commodity.getCommodityNo(), slPoint);
            int spPoint = EsSPHelper.getStopProfitPoint(commodity.getCommodityNo());
            EsSettingApi.setStopProfitPoint(commodity.getCommodityNo(), spPoint);
        }
    }

    private static void setTradeSplitSettings() {
        EsSettingApi.setTradeSplitOrder(EsSPHelper.getIsSeparateOrder() ? 2 : 1);
    }


    private static void setHedgeSettings() {
        EsSettingApi.setTradeHedgeType(EsSPHelper.getIsHedge() ? 1 : 2);
    }

    private static void setPositionQtySettings() {
        EsSettingApi.setTradeLotsWhenCLickPosition(EsSPHelper.getIsTradeDefaultQty() ? 2 : 1);
    }

    private static void setTradeConfirmSettings() {
        EsSettingApi.setTradeOrderConfirmation(EsSPHelper.isShowChangeOrderPrompt(null) ? 2 : 1);
        EsSettingApi.setTradeCancellationConfirmation(EsSPHelper.isShowReversePrompt(null) ? 2 : 1);
        EsSettingApi.setTradeBackhandConfirmation(EsSPHelper.isShowReversePrompt(null) ? 2 : 1);
    }

    private static void setTradePageStyleSettings() {
        EsSettingApi.setEsTradePageStyle(EsSPHelper.getIsFloat() ? 1 : 2);
    }

    /**
     * 交易界面的标题旧版本和现在的版本不同，需要手动区分
     */
    private static void setTradePageTitleSettings() {
        List<EsMmkvBean> currentStore;
        String position = EsSPHelper.getPositionTitleConfig();
        String plusPosition = EsSPHelper.getParOrderTitleConfig();
        String order = EsSPHelper.getOrderTitleConfig();
        String trade = EsSPHelper.getMatchTitleConfig();
        if (position.isEmpty() && plusPosition.isEmpty()
                && order.isEmpty() && trade.isEmpty()) {
            return;
        }
        List<String> positionList = new ArrayList<>(Arrays.asList(position.split("\\+")));
        List<String> plusList = new ArrayList<>(Arrays.asList(plusPosition.split("\\+")));
        List<String> orderList = new ArrayList<>(Arrays.asList(order.split("\\+")));
        List<String> matchList = new ArrayList<>(Arrays.asList(trade.split("\\+")));
        currentStore = getTradeTitle(positionList, EsTradeHeaderSettings.getInstance()
                .getPositionAllHeader());
        EsTradeHeaderSettings.getInstance().savePositionHeader(currentStore);
        currentStore = getTradeTitle(plusList, EsTradeHeaderSettings.getInstance()
                .getPutAllHeader());
        EsTradeHeaderSettings.getInstance().savePutHeader(currentStore);
        currentStore = getTradeTitle(orderList, EsTradeHeaderSettings.getInstance()
                .getOrderAllHeader());
        EsTradeHeaderSettings.getInstance().saveOrderHeader(currentStore);
        currentStore = getTradeTitle(matchList, EsTradeHeaderSettings.getInstance()
                .getMatchAllHeader());
        EsTradeHeaderSettings.getInstance().saveMatchHeader(currentStore);
    }

    private static String getTradeTitleString(String value) {
        String result = "";
        switch (value) {
            case "matchQty":
                result = "turnoverQty";
                break;
            case "matchTime":
                result = "matchTime";
                break;
            case "matchSource":
                result = "matchSource";
                break;
            case "matchPrice":
                result = "matchAveragePrice";
                break;
            case "insertTime":
                result = "orderTime";
                break;
            case "orderPrice":
                result = "orderPrice";
                break;
            case "orderQty":
                result = "orderQty";
                break;
            case "orderState":
                result = "state";
                break;
            case "message":
                result = "feedback";
                break;
            case "todayPlus":
                result = "taddOne";
                break;
            case "orderNo":
                result = "orderNo";
                break;
            case "directOffset":
                result = "openCover";
                break;
            case "serviceCharge":
                result = "fee";
                break;
            case "royalty":
                result = "royalty";
                break;
            case "contractType":
                result = "contractType";
                break;
            case "updateTime":
                result = "updateTime";
                break;
            case "validType":
                result = "validType";
                break;
            case "orderSource":
                result = "orderSource";
                break;
            case "expireDate":
                result = "expireDate";
                break;
            case "forceCover":
                result = "forceCover";
                break;
            case "updateDate":
                result = "updateDate";
                break;
            case "hedge":
                result = "hedge";
                break;
            case "longShort":
                result = "longShort";
                break;
            case "positionQty":
                result = "positionQty";
                break;
            case "availableQty":
                result = "availableQty";
                break;
            case "todayQty":
                result = "todayQty";
                break;
            case "marketValue":
                result = "marketValue";
                break;
            case "optionAvailableQty":
                result = "optionAvailableQty";
                break;
            case "virtualActual":
                result = "virtualActual";
                break;
            case "positionAveragePrice":
                result = "positionAveragePrice";
                break;
            case "orderType":
                result = "orderType";
                break;
            case "settlePrice":
                result = "settlePrice";
                break;
            case "calculatePrice":
                result = "calculatePrice";
                break;
            case "totalGains":
                result = "totalGains";
                break;
            case "exchange":
                result = "exchange";
                break;
            default:
                break;
        }
        return result;
    }

    private static List<EsMmkvBean> getTradeTitle(List<String> targetList, List<String> source) {

        List<String> currentStore = new ArrayList<>();
        for (String s : targetList) {
            String value = getTradeTitleString(s);
            if (!value.isEmpty()) {
                currentStore.add(value);
            }
        }

        List<EsMmkvBean> resultList = new ArrayList<>();

        for (int j = 0, size = source.size(); j < size; j++) {
            String item = source.get(j);
            EsMmkvBean mmkvBean = new EsMmkvBean(item);
            mmkvBean.setShow(currentStore.contains(item) || item.equals("name"));
            mmkvBean.setSortIndex(j);
            resultList.add(mmkvBean);
        }
        return resultList;
    }

    private static void setLanguageSettings() {
        int position = EsSPHelper.getFavoriteLanguage();
        if (position == 1) {
            EsSettingApi.setSystemSettingLanguage(3);
        } else if (position == 2) {
            EsSettingApi.setSystemSettingLanguage(1);
        } else if (position == 3) {
            EsSettingApi.setSystemSettingLanguage(2);
        }
    }

    private static void setKeepAwakeSettings() {
        EsSettingApi.setSystemKeepAwake(EsSPHelper.isKeepScreenOn() ? 2 : 1);
    }

    /**
     * 登录信息加密
     */
    private static void saveLoginData(Context context) {
        MMKV mmkv = EsSPHelper.getMmkv();
        int count = mmkv.getInt("EstarLoginSavedCount", 0);

        for (int i = 0; i < count; i++) {
            try {
                String value = mmkv.decodeString("EstarLoginSavedDataNew" + i, "");
                if (!TextUtils.isEmpty(value)) {
                    AESCrypt aes = new AESCrypt(context);
                    String originData = aes.decrypt(value);
                    byte[] data = RSACrypt.encryptData(originData);
                    mmkv.encode("EstarLoginSavedDataRsa" + i, android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP));
                }
            } catch (Exception e) {
                EsLog.e(TAG, "saveLoginData", e);
            }
        }
    }

    /**
     * 将老版本的折点价类型转成新的类型
     */
    private static int translatePriceType(int oldType) {
        int result;
        // 旧版本停损折点价类型转移到新的版本中
        switch (oldType) {
            case 4:
                result = 1;
                break;
            case 5:
                result = 2;
                break;
            default:
                result = 3;
                break;
        }
        return result;

    }
}
