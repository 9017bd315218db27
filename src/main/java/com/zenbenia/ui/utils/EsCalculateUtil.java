/*
 * Calculates how many lots the current account can open on each side from its available funds and
 * the contract's margin parameters, and the floating profit of one position from the contract's
 * last price. A missing account, contract, data record or quote makes the result 0.
 */
package com.zenbenia.ui.utils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.bean.option.EsOpenCount;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import java.util.List;

/**
 * 交易计算：可开手数、逐笔浮动盈亏
 */
public class EsCalculateUtil {
    // 资金数据中可用资金的下标
    private static final int MONEY_INDEX_AVAILABLE = 34;

    /**
     * 按当前账户可用资金与合约保证金参数计算可开手数
     */
    public static EsOpenCount getOpenQty(Contract contract, double buyPrice, double sellPrice, char hedge, char overdraft) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || contract == null || contract.getCommodity() == null) {
            return new EsOpenCount(0, 0, 0);
        }
        // Margin parameters are fetched for an opening ('O') order with the given hedge.
        DepositParam param = EsDataApi.getDepositParam(account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), contract.getContractNo(), 'O', hedge);
        List<MoneyData> moneyDataList = EsDataApi.getMoneyData(account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo());
        if (param == null || moneyDataList == null || moneyDataList.isEmpty()) {
            return new EsOpenCount(0, 0, 0);
        }
        // Only the first money record is used.
        double available = moneyDataList.get(0).getDataEx()[MONEY_INDEX_AVAILABLE];
        double tradeDot = contract.getCommodity().getTradeDot();
        // Per-lot margin is rate × price × trade dot plus a fixed amount: rate 0.1, price 3000,
        // dot 10 and no fixed part give 3000, so 10000 available allows floor(3.33) = 3 lots.
        double buyDeposit = param.getDeposit() * buyPrice * tradeDot + param.getDepositValue();
        double sellDeposit = param.getDeposit() * sellPrice * tradeDot + param.getDepositValue();
        // The third value is the larger of the two per-lot margins.
        return new EsOpenCount(countOf(available, buyDeposit), countOf(available, sellDeposit),
                Math.max(buyDeposit, sellDeposit));
    }

    private static long countOf(double available, double depositPerLot) {
        // Zero or negative margin or funds give 0, which also avoids dividing by zero.
        if (depositPerLot <= 0 || available <= 0) {
            return 0;
        }
        return (long) Math.floor(available / depositPerLot);
    }

    /**
     * 逐笔浮动盈亏：(最新价 - 开仓价) × 数量 × 每手乘数，卖方向取反
     */
    public static double calculateFloatTB(PositionData position, EsLoginAccountData.LoginAccount account) {
        if (position == null || account == null) {
            return 0;
        }
        Contract contract = EsDataApi.getTradeContract(position.getContractNo());
        if (contract == null || contract.getCommodity() == null) {
            return 0;
        }
        double lastPrice = new QuoteBetData(contract).getLastPrice();
        // A last price of 0 is treated as no quote and gives no profit.
        if (lastPrice == 0) {
            return 0;
        }
        // Last price 105, open price 100, quantity 2 and dot 10 give 100 for a buy position and
        // -100 for a sell position.
        double profit = (lastPrice - position.getPositionPrice()) * position.getPositionQty().doubleValue()
                * contract.getCommodity().getTradeDot();
        return position.getDirect() == 'B' ? profit : -profit;
    }
}
