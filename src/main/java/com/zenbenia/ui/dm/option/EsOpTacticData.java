/*
 * Holds the option strategy screen's state: twelve fixed strategies, the selected strategy and
 * option series, and the legs built from them. Setting either the strategy or the series rebuilds
 * the legs, choosing strikes around the one closest to the underlying's price. changeStrikePrice
 * edits one leg. While the object is registered on EventBus, a quote event for any leg's contract
 * posts EsEventMessage(3, 28), and a manual strike change posts the same message.
 * getOpProfitLossData prices each leg from its latest quote and evaluates the expiry payoff to
 * give maximum profit, maximum loss and break-even prices.
 */
package com.zenbenia.ui.dm.option;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.bean.option.EsOpConOperate;
import com.zenbenia.ui.bean.option.EsOpProfitLoassData;
import com.zenbenia.ui.bean.option.EsOpTactic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 期权策略数据：策略列表、当前策略与系列、各腿合约和行权价，以及按最新价计算的到期盈亏。
 * 腿的行情变化时重新计算盈亏并发出 EsEventMessage(3, 28)
 */
public class EsOpTacticData {

    // 各策略腿的行权价相对平值的档位
    private static final int[][] STRIKE_OFFSETS = {{0}, {0}, {0}, {0}, {0, 1}, {0, 1}, {0, 1}, {0, 0}, {0, 1},
            {0, 0}, {1, -1}, {1, -1}};

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile EsOpTacticData sInstance;

    /**
     * Application context, so the singleton does not keep an activity alive.
     */
    private final Context mContext;
    private final List<EsOpTactic> mOpTactics = new ArrayList<>();
    private EsOpTactic mOpTactic;
    private OptionSeries mOpSeries;
    /**
     * Rebuilt in place and returned directly, so a list obtained from getOpConOperates sees later
     * rebuilds and strike changes.
     */
    private final ArrayList<EsOpConOperate> mOpConOperates = new ArrayList<>();

    public static EsOpTacticData getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EsOpTacticData.class) {
                if (sInstance == null) {
                    sInstance = new EsOpTacticData(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private EsOpTacticData(Context context) {
        mContext = context;
        int icon = R.drawable.es_option_tactic_day;
        int nightIcon = R.drawable.es_option_tactic_night;
        // The trailing ints are leg operation codes. buildOperates treats 3 and 4 as call legs and
        // any other code as a put leg. The order of these adds must match the rows of
        // STRIKE_OFFSETS, which are looked up by list position.
        mOpTactics.add(new EsOpTactic(1, getString(R.string.es_option_tactic_name_buy_call),
                getString(R.string.es_option_tactic_intro_buy_call), icon, nightIcon, 3));
        mOpTactics.add(new EsOpTactic(2, getString(R.string.es_option_tactic_name_buy_put),
                getString(R.string.es_option_tactic_intro_buy_put), icon, nightIcon, 5));
        mOpTactics.add(new EsOpTactic(3, getString(R.string.es_option_tactic_name_not_fall),
                getString(R.string.es_option_tactic_intro_not_fall), icon, nightIcon, 6));
        mOpTactics.add(new EsOpTactic(4, getString(R.string.es_option_tactic_name_not_rise),
                getString(R.string.es_option_tactic_intro_not_rise), icon, nightIcon, 4));
        mOpTactics.add(new EsOpTactic(5, getString(R.string.es_option_tactic_name_dull_rise_call),
                getString(R.string.es_option_tactic_intro_dull_rise_call), icon, nightIcon, 3, 4));
        mOpTactics.add(new EsOpTactic(6, getString(R.string.es_option_tactic_name_dull_rise_put),
                getString(R.string.es_option_tactic_intro_dull_rise_put), icon, nightIcon, 5, 6));
        mOpTactics.add(new EsOpTactic(7, getString(R.string.es_option_tactic_name_dull_fall_call),
                getString(R.string.es_option_tactic_intro_dull_fall_call), icon, nightIcon, 4, 3));
        mOpTactics.add(new EsOpTactic(8, getString(R.string.es_option_tactic_name_transition),
                getString(R.string.es_option_tactic_intro_transition), icon, nightIcon, 3, 5));
        mOpTactics.add(new EsOpTactic(9, getString(R.string.es_option_tactic_name_dull_fall_put),
                getString(R.string.es_option_tactic_intro_dull_fall_put), icon, nightIcon, 6, 5));
        mOpTactics.add(new EsOpTactic(10, getString(R.string.es_option_tactic_name_reversion),
                getString(R.string.es_option_tactic_intro_reversion), icon, nightIcon, 4, 6));
        mOpTactics.add(new EsOpTactic(11, getString(R.string.es_option_tactic_name_buy_strangle),
                getString(R.string.es_option_tactic_intro_buy_strangle), icon, nightIcon, 3, 5));
        mOpTactics.add(new EsOpTactic(12, getString(R.string.es_option_tactic_name_dull_strangle),
                getString(R.string.es_option_tactic_intro_dull_strangle), icon, nightIcon, 4, 6));
        // The first strategy is selected by default, but no legs exist until setOpSeries or
        // setOpTactic runs buildOperates with a series present.
        mOpTactic = mOpTactics.get(0);
    }

    private String getString(int resId) {
        return mContext.getString(resId);
    }

    public List<EsOpTactic> getOpTactics() {
        return mOpTactics;
    }

    public EsOpTactic getOpTactic() {
        return mOpTactic;
    }

    /**
     * @param position 策略在列表中的位置
     */
    public void setOpTactic(int position) {
        // Out-of-range positions are ignored and keep the previous strategy and legs.
        if (position < 0 || position >= mOpTactics.size()) {
            return;
        }
        mOpTactic = mOpTactics.get(position);
        buildOperates();
    }

    public void setOpSeries(OptionSeries series) {
        mOpSeries = series;
        // A null series makes buildOperates clear the legs and stop.
        buildOperates();
    }

    public ArrayList<EsOpConOperate> getOpConOperates() {
        return mOpConOperates;
    }

    /**
     * 修改某一腿的行权价和合约
     */
    public void changeStrikePrice(int index, String contractNo, String strikePrice) {
        // An invalid index changes nothing and posts no event.
        if (index < 0 || index >= mOpConOperates.size()) {
            return;
        }
        EsOpConOperate operate = mOpConOperates.get(index);
        operate.setContractNo(contractNo);
        operate.setStrikePrice(strikePrice);
        // Posts the same message as a leg quote update, so the profit/loss display refreshes in
        // the same way.
        EventBus.getDefault().post(new EsEventMessage(3, 28));
    }

    public void registerListener() {
        // The guard avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterListener() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Only action 32 with a contract number is handled. Every other quote event is ignored.
        if (event.getAction() != 32 || event.getContractNo() == null) {
            return;
        }
        for (EsOpConOperate operate : mOpConOperates) {
            if (event.getContractNo().equals(operate.getContractNo())) {
                // Posts at most one message per event, even when several legs share the contract.
                EventBus.getDefault().post(new EsEventMessage(3, 28));
                return;
            }
        }
    }

    /**
     * 按当前策略和系列生成各腿：行权价以最接近标的最新价的档位为平值，再按策略的档位偏移选取
     */
    private void buildOperates() {
        // Cleared first, so every early return below leaves no legs.
        mOpConOperates.clear();
        if (mOpTactic == null || mOpSeries == null) {
            return;
        }
        List<OptionContractPair> pairs = getSortedPairs();
        if (pairs.isEmpty()) {
            return;
        }
        // The at-the-money index is the first strike with the smallest distance, because the
        // comparison is strict. With strikes 3000, 3100 and 3200 and a price of 3120, the
        // distances are 120, 20 and 80, so atm is 1. With a price of 3050, the tie between 3000
        // and 3100 keeps index 0.
        int atm = 0;
        // With no target contract the price is 0, so the lowest strike becomes at-the-money.
        double targetPrice = getPrice(mOpSeries.getTargetContract());
        double minDistance = Double.MAX_VALUE;
        for (int i = 0; i < pairs.size(); i++) {
            double distance = Math.abs(parse(pairs.get(i).getStrikePrice()) - targetPrice);
            if (distance < minDistance) {
                minDistance = distance;
                atm = i;
            }
        }
        int[] operates = mOpTactic.getOperates();
        // The offsets row is chosen by the strategy's position in mOpTactics. Each entry shifts
        // one leg. For example, row {1, -1} puts the first leg one strike above at-the-money and
        // the second leg one strike below it.
        int[] offsets = STRIKE_OFFSETS[mOpTactics.indexOf(mOpTactic)];
        for (int i = 0; i < operates.length; i++) {
            // Clamped into the list. With atm 0 and an offset of -1, the leg uses index 0. A list
            // with one strike gives the same strike to every leg.
            int index = Math.max(0, Math.min(pairs.size() - 1, atm + offsets[i]));
            OptionContractPair pair = pairs.get(index);
            boolean isCall = operates[i] == 3 || operates[i] == 4;
            // Contract1 of the pair is used for call legs and contract2 for put legs. A missing
            // contract leaves the leg's contract number null, and getOpProfitLossData then reports
            // no price.
            Contract contract = isCall ? pair.getContract1() : pair.getContract2();
            mOpConOperates.add(new EsOpConOperate(operates[i], pair.getStrikePrice(),
                    contract == null ? null : contract.getContractNo()));
        }
    }

    private List<OptionContractPair> getSortedPairs() {
        List<OptionContractPair> pairs = new ArrayList<>();
        List<OptionContractPair> source = EsDataApi.getOptionContractPair(mOpSeries);
        if (source != null) {
            pairs.addAll(source);
        }
        // Sorts a copy numerically by strike. Strikes that cannot be parsed sort as 0.
        Collections.sort(pairs, (o1, o2) -> Double.compare(parse(o1.getStrikePrice()), parse(o2.getStrikePrice())));
        return pairs;
    }

    /**
     * Null or non-numeric text yields 0 instead of throwing.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    // 最新价，无成交时取昨结算价
    private static double getPrice(Contract contract) {
        if (contract == null) {
            return 0;
        }
        QuoteBetData data = new QuoteBetData(contract);
        // A last price of 0 is treated as no trade, so the previous settlement price is used.
        return data.getLastPrice() != 0 ? data.getLastPrice() : data.getPreSettlePrice();
    }

    /**
     * 到期盈亏：以各腿最新价为权利金，到期损益为分段线性函数，在各行权价和两端求最大盈利、最大亏损与平衡点
     */
    public EsOpProfitLoassData getOpProfitLossData() {
        String noPrice = getString(R.string.es_option_tactic_no_price);
        if (mOpConOperates.isEmpty() || mOpSeries == null) {
            return new EsOpProfitLoassData(noPrice, noPrice, new ArrayList<>());
        }
        int size = mOpConOperates.size();
        double[] premiums = new double[size];
        for (int i = 0; i < size; i++) {
            String contractNo = mOpConOperates.get(i).getContractNo();
            premiums[i] = contractNo == null ? 0 : getPrice(EsDataApi.getQuoteContract(contractNo));
            // Any leg without a price, whether its contract number is null or its quote is 0,
            // aborts with the no-price result and no break-even prices.
            if (premiums[i] == 0) {
                return new EsOpProfitLoassData(noPrice, noPrice, new ArrayList<>());
            }
        }
        // The payoff is linear between strikes, so checking 0 and each distinct strike finds the
        // extremes up to the highest strike. Beyond that, only the slope matters.
        List<Double> points = new ArrayList<>();
        points.add(0d);
        for (EsOpConOperate operate : mOpConOperates) {
            if (!points.contains(operate.getStrikePrice())) {
                points.add(operate.getStrikePrice());
            }
        }
        Collections.sort(points);
        Commodity commodity = mOpSeries.getCommodity();
        // Per-unit values are scaled by the commodity's trade dot. A missing commodity or a trade
        // dot of 0 uses 1.
        double multiple = commodity == null || commodity.getTradeDot() == 0 ? 1 : commodity.getTradeDot();

        // -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive double, not
        // the most negative one.
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (double point : points) {
            double value = payoff(point, premiums);
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        // 最高行权价之上的斜率决定盈亏是否无限
        double slope = getSlopeAboveStrikes();
        String unlimited = getString(R.string.es_option_tactic_profit_unlimit);
        String maxProfit = slope > 0 ? unlimited : format(max * multiple);
        // Loss is reported as a positive amount, or 0 when the payoff never goes negative.
        // Example: sell one call with strike 3000 and premium 50. The payoff is 50 at 0 and at
        // 3000, and the slope is -1, so maximum profit is 50 times the trade dot and maximum loss
        // is unlimited.
        String maxLoss = slope < 0 ? unlimited : format(-Math.min(min, 0) * multiple);

        List<String> balances = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            double x1 = points.get(i);
            double y1 = payoff(x1, premiums);
            // For the last point, x2 is one unit higher, which samples the slope beyond the
            // highest strike.
            double x2 = i + 1 < points.size() ? points.get(i + 1) : x1 + 1;
            double y2 = payoff(x2, premiums);
            if (y1 == 0) {
                addBalance(balances, x1, commodity);
            } else if (i + 1 < points.size() ? y1 * y2 < 0 : (y2 - y1) != 0 && y1 * (y2 - y1) < 0) {
                addBalance(balances, x1 - y1 * (x2 - x1) / (y2 - y1), commodity);
            }
        }
        return new EsOpProfitLoassData(maxProfit, maxLoss, balances);
    }

    private void addBalance(List<String> balances, double price, Commodity commodity) {
        // Non-positive prices are dropped, for example a crossing found left of 0.
        if (price <= 0) {
            return;
        }
        String text = commodity == null ? format(price) : EsDataApi.formatPrice(commodity, price);
        // Duplicates are compared on the formatted text, so a zero at a strike and an interpolated
        // crossing that rounds to the same price are listed once.
        if (!balances.contains(text)) {
            balances.add(text);
        }
    }

    /**
     * 标的到期价格为price时每单位的损益
     */
    private double payoff(double price, double[] premiums) {
        double value = 0;
        for (int i = 0; i < mOpConOperates.size(); i++) {
            EsOpConOperate operate = mOpConOperates.get(i);
            double intrinsic = operate.isCall() ? Math.max(0, price - operate.getStrikePrice())
                    : Math.max(0, operate.getStrikePrice() - price);
            // Example: buy a call with strike 3000 and premium 50, priced at 3100, gives 100 - 50
            // = 50. The sold side gives -50.
            value += operate.isBuy() ? intrinsic - premiums[i] : premiums[i] - intrinsic;
        }
        return value;
    }

    /**
     * Above every strike, each call changes the payoff by +1 per unit of price when bought and -1
     * when sold, while puts add nothing. The sum is therefore the slope used to detect unlimited
     * profit or loss.
     */
    private double getSlopeAboveStrikes() {
        double slope = 0;
        for (EsOpConOperate operate : mOpConOperates) {
            if (operate.isCall()) {
                slope += operate.isBuy() ? 1 : -1;
            }
        }
        return slope;
    }

    private static String format(double value) {
        // Locale.CHINA fixes '.' as the decimal separator whatever the device locale, with two
        // decimals.
        return String.format(Locale.CHINA, "%.2f", value);
    }
}
