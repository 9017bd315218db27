/*
 * Helpers for order entry and position views, built on EsDataApi, EsSettingApi and the current
 * account in EsLoginAccountData. The position and quantity lookups fetch the current account first
 * and return a neutral value (0, BigInteger.ZERO or "--") when the contract, account or data is
 * missing. The arbitrage helpers build on getContractPositionData and limit a spread to its
 * smaller leg. Other helpers merge fills per contract and side, map exchange contract numbers to
 * category-coded numbers and then to a FUNDS contract, and convert between UI price-type
 * characters and numeric price types. Only static methods are shown, and nothing is cached between
 * calls.
 */
package com.zenbenia.ui.trade;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.utils.EsSettingHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易工具类
 */

public class EsTradeUtil {

    /**
     * Returns '\0' for a null or foreign contract, 'T' for any stock, and otherwise 'B' only when
     * the hedge-type setting is 1, else 'T'. The arbitrage methods below repeat the non-stock part
     * of this rule inline.
     */
    public static char getHedge(Contract contract) {
        char hedge;
        if (contract != null && !contract.isForeignContract()) {
            if (contract.isStock()) {

                hedge = 'T';
            } else if (EsSettingApi.getTradeHedgeType() == 1) {

                hedge = 'B';
            } else {

                hedge = 'T';
            }
        } else {

            hedge = '\0';
        }

        return hedge;
    }


    /**
     * Returns 0 for a null contract, no logged-in account or no availability record. Otherwise it
     * returns the getAvailable figure for the given direction and hedge.
     */
    public static long getValidPosition(Contract contract, char direct, char hedge) {
        if (contract == null)
            return 0;

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
            return 0;

        AvailableQty availableQty = EsDataApi.getAvailableQty(contract, direct, hedge,
                account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        if(availableQty != null) {
            return availableQty.getAvailable().longValue();
        }
        return 0;
    }

    /**
     * Same lookup as getValidPosition, but it reads getAvailableT from the availability record.
     */
    public static long getValidPositionT(Contract contract, char direct, char hedge) {
        if (contract == null)
            return 0;

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
            return 0;

        AvailableQty availableQty = EsDataApi.getAvailableQty(contract, direct, hedge,
                account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        if(availableQty != null) {
            return availableQty.getAvailableT().longValue();
        }
        return 0;
    }

    /**
     * Starts at BigInteger.ZERO so that every early exit returns zero rather than null. The
     * arbitrage methods rely on this when they call compareTo on the result.
     */
    public static BigInteger getContractPositionData(Contract order, char direct, char hedge) {
        BigInteger qty = BigInteger.ZERO;
        if (order == null)
            return qty;

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
            return qty;
        PositionData positionData;
        positionData = EsDataApi.getContractPositionData(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(), order,
                direct, hedge);
        if (positionData != null) {
            qty = positionData.getPositionQty();
        }
        return qty;
    }

    public static String getPositionOpenPrice(Contract order, char direct, char hedge) {

        // "--" is what the caller gets when there is no contract, no account or no position.
        String openPrice = "--";
        if (order == null)
            return openPrice;

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null)
            return openPrice;

        PositionData positionData = EsDataApi.getContractPositionData(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(), order,
                direct, hedge);

        if (positionData != null) {
            // The price is formatted through the contract's commodity, so the output follows that
            // commodity's price settings.
            openPrice = EsDataApi.formatPrice(order.getCommodity(),
                    positionData.getPositionPrice(), true);

        }

        return openPrice;

    }

    public static boolean isStopLossOpenTradeOrder(Context context, InsertOrder order) {

        boolean isStopLossOpen = false;

        // The stop-loss check only runs when the auto setting equals 2; with any other value the
        // method returns false without reading the point settings.
        if (EsSettingApi.getTradeStopLossOrderAuto() == 2) {

            int stopLossDefaultType = EsSettingHelper.getTradeDefaultPolicy();

            // Both point values are looked up by the order's commodity number, so they are
            // per-commodity settings.
            long stopLoss = EsSettingApi.getStopLossPoint(order.getContract().getCommodity().getCommodityNo());

            long stopProfit = EsSettingApi.getStopProfitPoint(order.getContract().getCommodity().getCommodityNo());

            // Policy 4 depends only on stopProfit, policies 2 and 3 only on stopLoss, and policy 1
            // or any other value on either. Example: stopLoss 0 and stopProfit 5 gives false under
            // policy 2 and true under policy 1.
            switch (stopLossDefaultType) {
                case 4:
                    isStopLossOpen = stopProfit > 0;
                    break;

                case 2:

                case 3:

                    isStopLossOpen = stopLoss > 0;
                    break;
                case 1:
                    isStopLossOpen = stopLoss > 0 || stopProfit > 0;
                    break;
                default:
                    isStopLossOpen = stopLoss > 0 || stopProfit > 0;
                    break;
            }
        }

        return isStopLossOpen;
    }

    public static List<Integer> getOrderWarn(Context context, InsertOrder order) {

        List<Integer> orderWarnList = new ArrayList<>();

        QuoteBetData quoteBetData = new QuoteBetData(order.getContract());

        // The order price string is turned into a decimal using the commodity's price denominator
        // and then checked with QuoteBetData. A warning is raised only when the price is invalid,
        // the order type is not '1', and the strategy type is '\0'.
        if ((!quoteBetData.isPriceValid(Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(order.getOrderPrice(),
                order.getContract().getCommodity().getPriceDeno()))) &&
                order.getOrderType() != '1') &&
                order.getStrategyType() == '\0') {

            // Code 1 is the only warning code produced; getOrderWarnStr turns it into text.
            orderWarnList.add(1);
        }

        // An empty list means no warnings.
        return orderWarnList;
    }

    public static String getOrderWarnStr(Context context, int orderWarn) {

        String orderWarnStr = "";

        // Any code other than 1 gives an empty string.
        if (orderWarn == 1) {
            orderWarnStr = context.getString(R.string.es_baseapi_trademethods_price_valid);
        }

        return orderWarnStr;
    }

    public static int getArbitrageLongPosition(Contract arbitrageContract) {
        int maxPosition = 0;

        // At least two contract numbers are needed, since index 0 and index 1 are read directly.
        String[] contractNos = EsDataApi.getArbitrageContractNos(arbitrageContract);

        Contract firstContract = EsDataApi.getContract(contractNos[0]);

        Contract secondContract = EsDataApi.getContract(contractNos[1]);

        // Unlike getHedge, stocks get no special case here; a non-foreign contract gets 'B' or 'T'
        // from the hedge-type setting.
        char hedge = arbitrageContract.isForeignContract() ? '\0'
                : (EsSettingApi.getTradeHedgeType() == 1 ? 'B' : 'T');

        BigInteger firstBuyPosition = getContractPositionData(firstContract,
                'B', hedge);

        BigInteger secondSellPosition = getContractPositionData(
                secondContract, 'S',
                hedge);

        // Both legs must be positive, or the result stays 0. Otherwise the smaller leg wins.
        // Example: 5 bought on the first leg and 3 sold on the second gives 3.
        if (firstBuyPosition.compareTo(BigInteger.ZERO) > 0
                && secondSellPosition.compareTo(BigInteger.ZERO) > 0) {
            if (firstBuyPosition.compareTo(secondSellPosition) > 0) {
                maxPosition = secondSellPosition.intValue();
            } else {
                maxPosition = firstBuyPosition.intValue();
            }
        }

        return maxPosition;
    }

    public static int getArbitrageShortPosition(Contract arbitrageContract) {
        int maxPosition = 0;

        String[] contractNos = EsDataApi.getArbitrageContractNos(arbitrageContract);

        // The legs are swapped compared with getArbitrageLongPosition: the second contract number
        // is checked for buys and the first for sells.
        Contract firstContract = EsDataApi.getContract(contractNos[1]);

        Contract secondContract = EsDataApi.getContract(contractNos[0]);

        char hedge = arbitrageContract.isForeignContract() ? '\0'
                : (EsSettingApi.getTradeHedgeType() == 1 ? 'B' : 'T');

        BigInteger firstBuyPosition = getContractPositionData(firstContract,
                'B', hedge);

        BigInteger secondSellPosition = getContractPositionData(
                secondContract, 'S',
                hedge);

        if (firstBuyPosition.compareTo(BigInteger.ZERO) > 0
                && secondSellPosition.compareTo(BigInteger.ZERO) > 0) {
            if (firstBuyPosition.compareTo(secondSellPosition) > 0) {
                maxPosition = secondSellPosition.intValue();
            } else {
                maxPosition = firstBuyPosition.intValue();
            }
        }

        return maxPosition;
    }

    public static List<MatchData> getMatchData(String companyNo, String userNo, String addrTypeNo) {
        List<MatchData> matchDataList = EsDataApi.getMatchData(companyNo, userNo, addrTypeNo);
        // When the details setting is 2, fills with the same contract, direction, offset and hedge
        // are merged into one entry. Any other value returns the list exactly as fetched.
        if (EsSettingApi.getTradeOrderDetails() == 2) {
            Map<String, MatchData> matchDataMap = new HashMap<>();
            for (MatchData matchData : matchDataList) {
                // The key is built by concatenating the four fields, so two fills count as
                // duplicates only when all four match.
                String key = matchData.getContractNo() + matchData.getDirect() + matchData.getOffset() + matchData.getHedge();
                if (matchDataMap.containsKey(key)) {
                    MatchData matchDataOld = matchDataMap.get(key);
                    if (null == matchDataOld) continue;
                    // Computes a quantity-weighted average price. Example: an old fill of 2 at 10
                    // plus a new fill of 1 at 13 gives (20 + 13) / 3 = 11. This must run before
                    // the quantity update on the next line, which still needs the old quantity.
                    matchDataOld.setMatchPrice((matchDataOld.getMatchPrice() * matchDataOld.getMatchQty().longValue() + matchData.getMatchPrice() * matchData.getMatchQty().longValue()) / matchDataOld.getMatchQty().add(matchData.getMatchQty()).longValue());
                    matchDataOld.setMatchQty(matchDataOld.getMatchQty().add(matchData.getMatchQty()));
                    matchDataOld.setMatchFee(matchDataOld.getMatchFee() + matchData.getMatchFee());
                    matchDataOld.setPremium(matchDataOld.getPremium() + matchData.getPremium());
                } else {
                    // The first fill for each key is stored as matchData.clone(), and later fills
                    // are merged into that stored object.
                    matchDataMap.put(key, matchData.clone());
                }
            }
            // The merged list follows HashMap iteration order, not the order of the fetched fills.
            matchDataList = new ArrayList<>(matchDataMap.values());
        }
        return matchDataList;
    }

    public static String getNationPhoneStart(String nation, Context context) {
        // A null nation, or a label that matches none of the six string resources, gives an empty
        // string.
        String nationPhone = "";
        if (null == nation) {
            return "";
        }
        if (nation.equals(context.getString(R.string.es_login_activity_login_id_nation_mainland))) {
            nationPhone = "86";
        } else if (nation.equals(context.getString(R.string.es_login_activity_login_id_nation_hongkong))) {
            nationPhone = "852";
        } else if (nation.equals(context.getString(R.string.es_login_activity_login_id_nation_macao))) {
            nationPhone = "853";
        } else if (nation.equals(context.getString(R.string.es_login_activity_login_id_nation_taiwan))) {
            nationPhone = "886";
        } else if (nation.equals(context.getString(R.string.es_login_activity_login_id_nation_malaysia))) {
            nationPhone = "60";
        } else if (nation.equals(context.getString(R.string.es_login_activity_login_id_nation_Singapore))) {
            nationPhone = "65";
        }
        return nationPhone;
    }

    //获取平今当前品种的平仓优先状态
    public static boolean getIsCoverTodayFirst(String contractNo) {
        // Defaults to true when no configured entry matches the contract.
        boolean isCoverTodayFirst = true;
        List<EsMmkvBean> esMmkvBeanList = EsSettingApi.getTradeCoverTodayFirst().getList();
        for (EsMmkvBean bean : esMmkvBeanList) {
            // Uses a substring test, and the first entry in list order whose id occurs anywhere in
            // contractNo decides the result.
            if (contractNo.contains(bean.getId())) {
                isCoverTodayFirst = bean.isShow();
                break;
            }
        }
        return isCoverTodayFirst;
    }

    //按代码前缀把沪深合约号归到对应的品种类别
    public static String getTurnContractNo(String fundsAccountNo) {
        // The regex escape is needed because an unescaped | would be regex alternation. split also
        // drops trailing empty parts, so "A|B|C|" has three elements and is returned unchanged.
        String[] elements = fundsAccountNo.split("\\|");
        if (elements.length != 4) {
            return fundsAccountNo;
        }
        if (elements[0].equals("SSE")) {
            // For SSE the third field is read, and only its leading digits are kept. Example:
            // "SSE|A|600123|B" keeps "600123" and returns "SSE|T|ASHARES|600123".
            String seatNo = elements[elements.length - 2];
            String prefixNo = "";//代码开头的数字部分
            for (int i = 0; i < seatNo.length(); i++) {
                char ch = seatNo.charAt(i);
                if (Character.isDigit(ch)) {
                    prefixNo += ch;
                } else {
                    break;
                }

            }
            // At least two digits are required because the switch below may read charAt(1).
            if (prefixNo.length() < 2)
                return fundsAccountNo;
            // A first digit of 3, 4 or 8 matches no case and falls through to the unchanged return
            // at the end.
            switch (prefixNo.charAt(0)) {
                case '0':
                    if (prefixNo.charAt(1) == '0')
                        return "SSE|T|INDEX|" + prefixNo;
                    return "SSE|T|TRBONDS|" + prefixNo;
                case '1':
                    return "SSE|T|BONDS|" + prefixNo;
                case '2':
                    return "SSE|T|REPO|" + prefixNo;
                case '5':
                    if (prefixNo.charAt(1) == '8') {
                        return "SSE|T|WARRANTS|" + prefixNo;
                    }
                    return "SSE|T|FUNDS|" + prefixNo;
                case '6':
                    return "SSE|T|ASHARES|" + prefixNo;
                case '7':
                    return "SSE|T|NTRADE|" + prefixNo;
                case '9':
                    return "SSE|T|BSHARES|" + prefixNo;
            }
        } else if (elements[0].equals("SZSE")) {
            // For SZSE the last field is used whole, with no digit trimming. Three characters are
            // required because case '0' reads charAt(2).
            String seatNo = elements[elements.length - 1];
            if (seatNo.length() < 3)
                return fundsAccountNo;
            switch (seatNo.charAt(0)) {
                case '0':
                    // "002…" maps to SMESHARES and any other "00…" to ASHARES. A '0' followed by a
                    // different digit breaks out and returns the input unchanged.
                    if (seatNo.charAt(1) == '0') {

                        if (seatNo.charAt(2) == '2')
                            return "SZSE|T|SMESHARES|" + seatNo;
                        return "SZSE|T|ASHARES|" + seatNo;
                    }
                    break;
                case '1':
                    switch (seatNo.charAt(1)) {
                        case '0':
                            return "SZSE|T|TRBONDS|" + seatNo;
                        case '1':
                        case '2':
                        case '3':
                            return "SZSE|T|BONDS|" + seatNo;
                        case '5':
                        case '6':
                        case '8':
                            return "SZSE|T|FUNDS|" + seatNo;
                    }
                    break;
                case '3':
                    switch (seatNo.charAt(1)) {
                        case '6':

                            return "SZSE|T|NTRADE|" + seatNo;
                        case '9':
                            return "SZSE|T|INDEX|" + seatNo;
                        case '0':
                        case '7':
                        case '8':
                            return "SZSE|T|CHSHARES|" + seatNo;

                    }
                    break;
            }

        }
        return fundsAccountNo;
    }

    //根据资金账号得到转账合约
    public static Contract getTurnContract(String allTurnFundContractNo) {
        // Keeps fields 0, 1 and 3 and puts FUNDS in field 2. Example: "SSE|T|ASHARES|600123"
        // becomes "SSE|T|FUNDS|600123". Input that does not have exactly four fields returns null
        // without a lookup.
        String[] elements = allTurnFundContractNo.split("\\|");
        if (elements.length != 4) {
            return null;
        }
        StringBuilder turnFundContract = new StringBuilder();
        for (int i = 0; i < elements.length; i++) {
            if (i == 2) {
                turnFundContract.append("FUNDS|");
                continue;
            } else if (i == 3) {
                turnFundContract.append(elements[i]);
            } else {
                turnFundContract.append(elements[i]).append("|");
            }

        }
        return EsDataApi.getContract(turnFundContract.toString());
    }

    public static int transDataPriceType(char UIPriceType, double targetPrice) {
        // Unknown UI characters give 4, the same value that 'M' with a zero target gives.
        int dataPriceType = 4;
        switch (UIPriceType) {
            case 'A':
                dataPriceType = 1;
                break;
            case 'm':
                dataPriceType = 5;
                break;
            case 'L':
                // The exact comparison with 0 picks the plain type; any nonzero target picks the
                // 16, 17 or 18 variant.
                if(targetPrice==0){
                    dataPriceType=1;
                }else {
                    dataPriceType=16;
                }
                break;
            case 'Q':
                if(targetPrice==0){
                    dataPriceType=3;
                }else {
                    dataPriceType=17;
                }
                break;
            case 'M':
                if(targetPrice==0){
                    dataPriceType=4;
                }else{
                    dataPriceType=18;
                }
                break;
        }
        return dataPriceType;
    }

    public static char transUIPriceType(int dataPriceType) {
        // Unknown numeric types give 'A'. Both 2 and 16 give 'L', so this is not a full inverse of
        // transDataPriceType. Example: 'L' with target 0 becomes 1, which comes back as 'A'.
        char UIPriceType = 'A';
        switch (dataPriceType) {
            case 1:
                UIPriceType = 'A';
                break;
            case 2:
                UIPriceType = 'L';
                break;
            case 3:
                UIPriceType = 'Q';
                break;
            case 4:
                UIPriceType = 'M';
                break;
            case 5:
                UIPriceType = 'm';
                break;
            case 16:
                UIPriceType = 'L';
                break;
            case 17:
                UIPriceType = 'Q';
                break;
            case 18:
                UIPriceType = 'M';
                break;
        }
        return UIPriceType;
    }
}
