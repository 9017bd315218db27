/*
 * Builds a price-alert insert request: createPriceOrder fills the account, contract, state and an
 * empty remark, then each addMonitorOrderIndicator call writes one condition into that same object
 * and returns it for chaining. Numeric conditions go through the double overload and the limit-up
 * and limit-down flags through the boolean one.
 */
package com.zenbenia.ui.utils.pricewarn;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.WaitTriggeredMonitorOrderInsert;

/**
 * 组装新增价格预警请求。条件序号：0、1上涨到价格，2、3下跌到价格，4涨幅，5跌幅，6快速涨幅，7快速跌幅，
 * 8现手，9成交量，10持仓量大于，11持仓量小于，12涨停，13跌停，14上穿均线，15下穿均线
 */
public class EsInsertMonitorUtil {

    /**
     * contract must be non-null, since its number is read straight away.
     */
    public static WaitTriggeredMonitorOrderInsert createPriceOrder(Context context, String accountNo, Contract contract) {
        WaitTriggeredMonitorOrderInsert order = new WaitTriggeredMonitorOrderInsert();
        order.setUserNo(accountNo);
        order.setContractNo(contract.getContractNo());
        order.setState('2');
        order.setMonitorRemark("");
        return order;
    }

    public static WaitTriggeredMonitorOrderInsert addMonitorOrderIndicator(WaitTriggeredMonitorOrderInsert order, int index, double value) {
        // Indexes 12 and 13 are flags handled by the boolean overload, so they are ignored here,
        // as is any index outside 0 to 15; the order then comes back unchanged.
        switch (index) {
            case 0:
                order.setHigherPrice1(value);
                break;
            case 1:
                order.setHigherPrice2(value);
                break;
            case 2:
                order.setLowerPrice1(value);
                break;
            case 3:
                order.setLowerPrice2(value);
                break;
            case 4:
                order.setHigherGrowthRate(value);
                break;
            case 5:
                // 跌幅以负数保存，界面取绝对值显示
                order.setLowerGrowthRate(-Math.abs(value));
                break;
            case 6:
                order.setHigherGrowthSpeed(value);
                break;
            case 7:
                // Same sign rule as the fall rate: 0.02 and -0.02 both store -0.02.
                order.setLowerGrowthSpeed(-Math.abs(value));
                break;
            case 8:
                order.setHigherLastVolume(value);
                break;
            case 9:
                order.setHigherTotalVolume(value);
                break;
            case 10:
                order.setHigherPosition(value);
                break;
            case 11:
                order.setLowerPosition(value);
                break;
            case 14:
                order.setBreakMovingAverage(value);
                break;
            case 15:
                order.setFallBelowMovingAverage(value);
                break;
            default:
                break;
        }
        return order;
    }

    public static WaitTriggeredMonitorOrderInsert addMonitorOrderIndicator(WaitTriggeredMonitorOrderInsert order, int index, boolean value) {
        // Only 12 and 13 are flags; any other index leaves the order untouched.
        if (index == 12) {
            order.setLimitUp(value);
        } else if (index == 13) {
            order.setLimitDown(value);
        }
        return order;
    }
}
