/*
 * Base adapter for the conditional and stop order lists. For each listed order it queries the stop
 * orders attached to it under the current account and records which kinds exist as a bit mask
 * keyed by order number. mStParentMap is protected so subclasses can read it, and
 * getBuyAndSellColor maps a direction to a color.
 */
package com.zenbenia.ui.trade.order.condition.adapter;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.dm.EsUpAndDownColorManager;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.widget.recyclerview.EsFormCommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条件单、止损单列表的公共适配器，记录策略单附带的止损止盈方式
 */
public abstract class EsBaseConditionalAdapter<T> extends EsFormCommonAdapter<T> {

    /**
     * 委托号 -> 附带止损方式：0x01 限价止损，0x02 浮动止损，0x04 止盈
     */
    protected Map<String, Integer> mStParentMap = new HashMap<>();

    public EsBaseConditionalAdapter(Context context, List<T> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    /**
     * 按当前账号查询每个委托附带的止损止盈单，刷新止损方式
     */
    public void updateStopLossMode(List<OrderData> list) {
        // Clearing first drops entries for orders that have left the list; with no account or a
        // null list the map stays empty.
        mStParentMap.clear();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || list == null) {
            return;
        }
        for (OrderData order : list) {
            List<OrderData> stopOrders = EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo(), order.getOrderNo(), order.getStrategyType());
            if (stopOrders == null || stopOrders.isEmpty()) {
                continue;
            }
            // Bits are OR-ed, so several stop orders of one kind count once; for example one 'L'
            // and two 'P' orders give 0x01 | 0x04 = 0x05. Other strategy types add no bit, and
            // orders with no stop orders get no map entry at all.
            int mode = 0;
            for (OrderData stopOrder : stopOrders) {
                char type = stopOrder.getStrategyType();
                if (type == 'L') {
                    mode |= 0x01;
                } else if (type == 'F') {
                    mode |= 0x02;
                } else if (type == 'P') {
                    mode |= 0x04;
                }
            }
            mStParentMap.put(order.getOrderNo(), mode);
        }
    }

    /**
     * 买为涨色，卖为跌色
     */
    protected int getBuyAndSellColor(char direct) {
        // Any direction other than 'B', including '\0', gets the down color.
        return EsUpAndDownColorManager.getInstance().getQuoteTextColorId(direct == 'B');
    }
}
