/*
 * Holds the option screen's current exchange, commodity and series, caches their lists, and drives
 * the toolbar toggles and quote subscriptions. initOptionData puts one hard-coded exchange in the
 * exchange list, picks the stored or first commodity and series, subscribes the target contract
 * and publishes the short series number. initAllOptionData fills the caches, getOptionData turns
 * them into an exchange/commodity/series tree for a picker, and checkCustomOptionData reloads
 * series for a commodity node left empty. Contract pairs are loaded for the chosen series and
 * reversed when the stored strike order is not increasing. registerQuote subscribes the visible
 * rows and records them so they can be unsubscribed on a later call.
 */
package com.zenbenia.ui.option;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.model.EsToolbarViewModel;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.pickerview.bean.CustomOptionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class EsOptionViewModel extends EsToolbarViewModel {

    private static final String TAG = "EsOptionViewModel";

    /**
     * Holds only the part after the last '|' of the current series number, written by setSeriesNo.
     */
    public ObservableField<String> mSeriesNo = new ObservableField<>("");

    /**
     * Flipped by the left second toolbar button; setPageIcon picks that button's icon from it.
     */
    public ObservableBoolean mShowTPageObservable = new ObservableBoolean(true);
    /**
     * True while the call side is selected; callOnClick sets it true and putOnClick sets it false.
     */
    public ObservableBoolean mShowCallObservable = new ObservableBoolean(true);
    /**
     * Flipped by the right second toolbar button; no icon changes with it.
     */
    public ObservableBoolean mShowTacticObservable = new ObservableBoolean(false);

    /**
     * 记录已经订阅的期权行情合约对
     */
    private Set<OptionContractPair> mSubContracts;

    /**
     * 存储各交易所下期权品种<ExchangeNo,List<Commodity>>
     */
    private Map<String, List<Commodity>> mCommodityListOfExchangeMap;

    /**
     * 存储品种下的期权系列信息<CommodityNo,List<OptionSeries>>
     */
    private Map<String, List<OptionSeries>> mOptionSeriesOfCommodityMap;

    /**
     * 存储期权合约对信息
     */
    private List<OptionContractPair> mOptionContractPairOfSeries;

    /**
     * 记录当前选择交易所
     */
    private Exchange mCurrentExchange;
    /**
     * 记录当前选择品种
     */
    private Commodity mCurrentCommodity;
    /**
     * 记录当前选择系列信息
     */
    private OptionSeries mCurrentOptionSeries;

    /*
     * 存储所有期权交易所
     */
    private List<Exchange> mOptionExchangeList;

    /**
     * 存储所有期权品种信息
     */
    private List<Commodity> mOptionCommodityList;


    /**
     * 记录弹出框控件信息
     */
    private List<CustomOptionData> mCustomOptionDataList;

    /**
     * 构造函数
     */
    public EsOptionViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The collections are created here, not at declaration, so onCreate must run before
        // initOptionData, initAllOptionData, registerQuote or getOptionData, which all use them.
        mSubContracts = new HashSet<>();
        // The two lookup caches are keyed by exchange number and commodity number respectively.
        mCommodityListOfExchangeMap = new ConcurrentHashMap<>();
        mOptionSeriesOfCommodityMap = new ConcurrentHashMap<>();
        mOptionExchangeList = new ArrayList<>();
        mOptionCommodityList = new ArrayList<>();
        mCustomOptionDataList = new ArrayList<>();
    }

    /**
     * Right slots 1 and 2 get the setting and tactic icons, left slot 1 gets the plate icon, and
     * left slot 2 depends on the page state.
     */
    public void initToolbar(String title) {
        setTitleText(title);
        setRightIcon(1, R.string.es_icon_toolbar_setting);
        setRightIcon(2, R.string.es_icon_option_tactic);
        setLeftIcon(1, R.string.es_icon_toolbar_plate_option_new);
        setPageIcon();
    }

    /**
     * Shows es_icon_lpage while mShowTPageObservable is true and es_icon_tpage otherwise, so it
     * must be re-run after every change to that flag.
     */
    private void setPageIcon() {
        if (mShowTPageObservable.get()) {
            setLeftIcon(2, R.string.es_icon_lpage);
        } else {
            setLeftIcon(2, R.string.es_icon_tpage);
        }
    }

    /**
     * 标题栏左侧第一个按钮被点击
     */
    @Override
    protected void leftFirstIconOnClick() {
        EventBus.getDefault().post(new EsEventMessage(0, 1));
    }

    /**
     * 标题栏左侧第二个按钮被点击
     */
    @Override
    protected void leftSecondIconOnClick() {
        // The flag is flipped first, so the icon refresh reflects the new state.
        mShowTPageObservable.set(!mShowTPageObservable.get());
        setPageIcon();
    }

    /***
     * 标题栏右侧第一个按钮被点击
     */
    @Override
    protected void rightFirstIconOnClick() {
        EventBus.getDefault().post(new EsEventMessage(1, 2));
    }

    /***
     * 标题栏右侧第二个按钮被点击
     */
    @Override
    protected void rightSecondOnClick() {
        mShowTacticObservable.set(!mShowTacticObservable.get());
    }


    private void selectCallView() {
        mShowCallObservable.set(true);
    }

    private void selectPutView() {
        mShowCallObservable.set(false);
    }

    /**
     * 订阅标的合约行情
     */
    public void registerTargetContract() {
        // Nothing is subscribed when there is no current series, the series has no target
        // contract, or the contract number is empty.
        if (mCurrentOptionSeries == null) {
            return;
        }
        Contract targetContract = mCurrentOptionSeries.getTargetContract();
        if (targetContract == null) {
            return;
        }
        String targetContractNo = targetContract.getContractNo();
        if (TextUtils.isEmpty(targetContractNo)) {
            return;
        }
        EsDataApi.subQuote(targetContractNo);
    }

    /**
     * 初始化期权数据
     */
    public void initOptionData() {
        // 存储期权交易所，这里直接写死为郑商所
        mOptionExchangeList.add(getExchange());
        // 获取当前默认交易所
        mCurrentExchange = mOptionExchangeList.get(0);
        // 查询当前交易所是否包含在交易所列表信息中,若包含则获取期权品种
        boolean isContain = false;
        // The hard-coded exchange is used only if the data layer lists it among the option
        // exchanges. Otherwise the method returns and leaves commodity and series unset.
        List<Exchange> optionExchangeList = EsDataApi.getOptionExchange();
        for (Exchange exchange : optionExchangeList) {
            if (exchange.getExchangeNo().equals(mCurrentExchange.getExchangeNo())) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            return;
        }
        // 获取期权品种
        List<Commodity> commodityList = EsDataApi.getOptionCommodityByExchange(mCurrentExchange.getExchangeNo());
        // The commodity list is cached under the exchange number before the size check, so it is
        // cached even when it is empty.
        mCommodityListOfExchangeMap.put(mCurrentExchange.getExchangeNo(), commodityList);
        // 默认选择第一个品种
        if (commodityList.size() > 0) {
            // 获取当前默认品种
            String currentCommodityNo = EsSPHelper.getOptionDefaultCommodity(getApplication());
            // An empty stored default means the first commodity. Otherwise the commodity whose
            // number matches is chosen, and if none matches, the method returns with no series
            // picked.
            if (TextUtils.isEmpty(currentCommodityNo)) {
                mCurrentCommodity = commodityList.get(0);
            } else {
                for (Commodity commodity : commodityList) {
                    if (commodity.getCommodityNo().equals(currentCommodityNo)) {
                        mCurrentCommodity = commodity;
                        break;
                    }
                }
                if (mCurrentCommodity == null) {
                    return;
                }
            }
            // 获取期权系列信息
            List<OptionSeries> optionSeriesList = EsDataApi.getOptionSeriesOfCommodity(mCurrentCommodity.getCommodityNo());
            // The series list is cached before the empty check.
            mOptionSeriesOfCommodityMap.put(mCurrentCommodity.getCommodityNo(), optionSeriesList);
            // 默认选择第一个系列
            if (optionSeriesList == null || optionSeriesList.size() <= 0) {
                return;
            }
            // The stored default series wins when its number matches. If nothing matches, or the
            // matched series has an empty number, the first series in the list is used.
            String currentOptionSeries = EsSPHelper.getOptionDefaultSeries(getApplication());
            if (!TextUtils.isEmpty(currentOptionSeries)) {
                for (OptionSeries optionSeries : optionSeriesList) {
                    if (optionSeries.getSeriesNo().equals(currentOptionSeries)) {
                        mCurrentOptionSeries = optionSeries;
                        break;
                    }
                }
            }
            if (mCurrentOptionSeries == null || TextUtils.isEmpty(mCurrentOptionSeries.getSeriesNo())) {
                mCurrentOptionSeries = optionSeriesList.get(0);
            }
            // 订阅标的行情
            registerTargetContract();
            // Runs only after a series was chosen, so mSeriesNo stays unchanged on every early
            // return above.
            setSeriesNo();
            EsLog.i(TAG, "current exchange: " + mCurrentExchange.getExchangeName() +
                    "  current commodity: " + mCurrentCommodity.getCommodityName() +
                    "  current option series: " + mCurrentOptionSeries.getSeriesNo());
        }

    }

    /**
     * Splits on a literal '|', escaped because split takes a regular expression, and keeps the
     * last piece. For example, "X|Y|Z" gives "Z", and a number without '|' is kept whole.
     */
    public void setSeriesNo() {
        if (mCurrentOptionSeries == null) {
            return;
        }
        String seriesNo = mCurrentOptionSeries.getSeriesNo();
        if (TextUtils.isEmpty(seriesNo)) {
            return;
        }
        String[] seriesNoArray = seriesNo.split("\\|");
        mSeriesNo.set(seriesNoArray[seriesNoArray.length - 1]);
    }

    /**
     * 获取期权交易所，直接写死
     */
    private Exchange getExchange() {
        // A new Exchange with a fixed number and name is built on each call.
        Exchange exchange = new Exchange();
        exchange.setExchangeNo("ZCE");
        exchange.setExchangeName("郑商所");
        return exchange;
    }

    /***
     * 获取所有期权信息
     *
     */
    public void initAllOptionData() {

        // 存储期权交易所，这里直接写死为郑商所
        if (mOptionExchangeList.size() == 0) {
            // The exchange is added only when the list is empty, so an entry already added by
            // initOptionData is not duplicated.
            mOptionExchangeList.add(getExchange());
        }

        // Only exchanges without a cache entry are fetched, and only their commodities are
        // appended to mOptionCommodityList. If initOptionData already cached the exchange, its
        // commodities are not appended, so the loop below loads no series for them; getOptionData
        // still lists them from the map.
        for (Exchange exchange : mOptionExchangeList) {
            String exchangeNo = exchange.getExchangeNo();
            List<Commodity> commodityList = mCommodityListOfExchangeMap.get(exchangeNo);
            if (commodityList == null) {
                commodityList = EsDataApi.getOptionCommodityByExchange(exchange.getExchangeNo());
                mCommodityListOfExchangeMap.put(exchangeNo, commodityList);
                mOptionCommodityList.addAll(commodityList);
            } else {
                continue;
            }
        }

        // Fetches series only for commodities collected above that have no cache entry yet.
        for (Commodity commodity : mOptionCommodityList){
            String commodityNo = commodity.getCommodityNo();
            List<OptionSeries> optionSeriesList = mOptionSeriesOfCommodityMap.get(commodityNo);
            if (optionSeriesList == null) {
                optionSeriesList = EsDataApi.getOptionSeriesOfCommodity(commodityNo);
                mOptionSeriesOfCommodityMap.put(commodityNo, optionSeriesList);
            } else {
                continue;
            }
        }

    }

    public Exchange getCurrentExchange() {
        return mCurrentExchange;
    }

    public Commodity getCurrentCommodity() {
        return mCurrentCommodity;
    }

    public OptionSeries getCurrentOptionSeries() {
        return mCurrentOptionSeries;
    }

    public List<Exchange> getOptionExchangeList(){
        return mOptionExchangeList;
    }

    /**
     * Returns null for an exchange number that has not been cached.
     */
    public List<Commodity> getOptionCommodityList(String exchangeNo){
        return mCommodityListOfExchangeMap.get(exchangeNo);
    }

    /**
     * Returns null for a commodity number that has not been cached.
     */
    public List<OptionSeries> getOptionSeriesList(String commodityNo){
        return mOptionSeriesOfCommodityMap.get(commodityNo);
    }

    /**
     * The commodity and exchange are taken from the series itself, so the series must carry both.
     * The pair list is always reloaded here, which replaces the one that getOptionListData would
     * otherwise reuse.
     */
    public void setCurrentOptionSeries(OptionSeries currentOptionSeries) {
        mCurrentOptionSeries = currentOptionSeries;
        mCurrentCommodity = currentOptionSeries.getCommodity();
        mCurrentExchange = mCurrentCommodity.getExchange();
        mOptionContractPairOfSeries = EsDataApi.getOptionContractPair(mCurrentOptionSeries);
        // The strike-order preference is read through the application context here, while
        // getOptionListData reads it through the caller's context.
        boolean increase = EsSPHelper.getOptionDefaultStrikeIncrease(getApplication());
        if (!increase) {
            Collections.reverse(mOptionContractPairOfSeries);
        }
    }

    /**
     * 获取期权列表表头名称
     *
     * @param context Activity的上下文，表头需显示国际化字样
     */
    public List<String> getTitleList(Context context) {
        // A null context gives null here, whereas getHeaderWidth gives an empty list.
        if (context == null) {
            return null;
        }
        List<String> titleList = new ArrayList<>();
        // Only headers flagged as shown are kept, in stored order, each name looked up by its id
        // so it is localized for the given context.
        List<EsMmkvBean> mmkvBeanList = EsQuoteHeaderSettings.getInstance().getOptionHeader(context, "option");
        for (EsMmkvBean mmkvBean : mmkvBeanList) {
            if (mmkvBean.isShow()) {
                // 国际化
                String name = EsQuoteHeaderSettings.getInstance().getHeaderName(context, mmkvBean.getId());
                titleList.add(name);
            }
        }
        return titleList;
    }

    public List<Integer> getHeaderWidth(Context context) {
        List<Integer> widthList = new ArrayList<>();
        if (context == null) {
            return widthList;
        }
        List<EsMmkvBean> mmkvBeanList = EsQuoteHeaderSettings.getInstance().getOptionHeader(context, "option");
        for (EsMmkvBean mmkvBean : mmkvBeanList) {
            if (mmkvBean.isShow()) {
                // Each shown header gets the same x250 width, so for the same context this list
                // lines up one-to-one with getTitleList.
                widthList.add((int) EsCareEngine.getInstance().getDimenSize(R.dimen.x250));
            }
        }
        return widthList;
    }

    public List<OptionContractPair> getOptionListData(Context context) {
        // Once loaded, the list is returned as is. Without a series, a new empty list is returned
        // and nothing is cached.
        if (mOptionContractPairOfSeries != null) {
            return mOptionContractPairOfSeries;
        }
        if (mCurrentOptionSeries == null) {
            return new ArrayList<>();
        }
        mOptionContractPairOfSeries = EsDataApi.getOptionContractPair(mCurrentOptionSeries);
        boolean increase = EsSPHelper.getOptionDefaultStrikeIncrease(context);
        if (!increase) {
            Collections.reverse(mOptionContractPairOfSeries);
        }
        return mOptionContractPairOfSeries;
    }

    /**
     * 订阅行情
     *
     * @param beginIndex 可见区域起始位置
     * @param endIndex   可见区域结束位置
     * @param type       1 认购和认沽，2 仅认购，3 仅认沽
     */
    public void registerQuote(int beginIndex, int endIndex, int type) {

        // An index of -1 or a range with begin after end means nothing is visible, so no
        // subscriptions change.
        if (beginIndex == -1 || endIndex == -1 || beginIndex > endIndex) {
            return;
        }

        if (mOptionContractPairOfSeries == null) {
            EsLog.i(TAG, "no option contract pair");
            return;
        }
        // 循环当前已有的合约对，并根据可见状态进行操作
        for (int i = 0; i < mOptionContractPairOfSeries.size(); i++) {
            OptionContractPair contractPair = mOptionContractPairOfSeries.get(i);
            if (i < beginIndex || i > endIndex) {
                // 不可见时取消订阅行情
                if (mSubContracts.contains(contractPair)) {
                    EsDataApi.unSubQuote(contractPair.getContract1().getContractNo());
                    EsDataApi.unSubQuote(contractPair.getContract2().getContractNo());
                } else {
                    continue;
                }
            } else {
                switch (type) {
                    // 同时订阅认购和认沽
                    case 1:
                        EsDataApi.subQuote(contractPair.getContract1().getContractNo());
                        EsDataApi.subQuote(contractPair.getContract2().getContractNo());
                        break;
                    // 仅订阅认购
                    case 2:
                        EsDataApi.subQuote(contractPair.getContract1().getContractNo());
                        break;
                    // 仅订阅认沽
                    case 3:
                        EsDataApi.subQuote(contractPair.getContract2().getContractNo());
                        break;
                }
            }
        }
        // 更新已订阅合约对信息
        int end = 0;
        if (mOptionContractPairOfSeries.size() != 0) {
            end = Math.min(endIndex + 1, mOptionContractPairOfSeries.size());
        }
        mSubContracts.clear();
        if (beginIndex < end) {
            mSubContracts.addAll(mOptionContractPairOfSeries.subList(beginIndex, end));
        }
    }

    /**
     * Returns -2 for the series' target contract and the row index of the pair whose call or put
     * number matches. It returns -1 when no series, no loaded pairs or no match exists. contractNo
     * must not be null, since equals is called on it.
     */
    public int getIndexOfContract(String contractNo) {
        if (mCurrentOptionSeries == null) {
            return -1;
        }
        Contract targetContract = mCurrentOptionSeries.getTargetContract();
        if (targetContract != null && contractNo.equals(targetContract.getContractNo())) {
            return -2;
        }

        if (mOptionContractPairOfSeries == null) {
            return -1;
        }

        int index = -1;
        for (OptionContractPair contractPair : mOptionContractPairOfSeries) {
            if (contractNo.equals(contractPair.getContract1().getContractNo()) || contractNo.equals(contractPair.getContract2().getContractNo())) {
                // indexOf finds the first pair equal to the match, which is the same row unless
                // equal pairs appear earlier.
                index = mOptionContractPairOfSeries.indexOf(contractPair);
                break;
            }
        }

        return index;
    }


    /**
     * 获取期权所有数据
     */
    public List<CustomOptionData> getOptionData() {
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes too. Every exchange gets a node even without cached commodities.
        mCustomOptionDataList.clear();
        if (mOptionExchangeList == null) {
            EsLog.e(TAG, "No Option Exchange Found");
            return mCustomOptionDataList;
        }
        // 绑定交易所信息
        for (Exchange exchange : mOptionExchangeList) {
            CustomOptionData exchangeOptionData = new CustomOptionData(exchange.getExchangeNo(), exchange.getExchangeName(), exchange);
            mCustomOptionDataList.add(exchangeOptionData);
            List<Commodity> commodityList = mCommodityListOfExchangeMap.get(exchange.getExchangeNo());
            if (commodityList == null) {
                continue;
            }
            List<CustomOptionData> commodityOptionDataList = new ArrayList<>();
            for (Commodity commodity : commodityList) {
                CustomOptionData commodityOptionData = new CustomOptionData(commodity.getCommodityNo(), commodity.getCommodityName(), commodity);
                commodityOptionDataList.add(commodityOptionData);
                List<OptionSeries> optionSeriesList = mOptionSeriesOfCommodityMap.get(commodity.getCommodityNo());
                List<CustomOptionData> seriesOptionDataList = new ArrayList<>();
                // A commodity without cached series gets no series list assigned and keeps
                // whatever list its node holds by default.
                if (optionSeriesList == null) {
                    continue;
                }
                for (OptionSeries optionSeries : optionSeriesList) {
                    String seriesNo = optionSeries.getSeriesNo();
                    // lastIndexOf gives -1 when there is no '|', so +1 yields 0 and the whole
                    // number is shown, matching setSeriesNo.
                    String seriesNoShort = seriesNo.substring(seriesNo.lastIndexOf("|") + 1);
                    seriesOptionDataList.add(new CustomOptionData(seriesNo, seriesNoShort, optionSeries));
                }
                commodityOptionData.setList(seriesOptionDataList);
            }
            exchangeOptionData.setList(commodityOptionDataList);
        }
        return mCustomOptionDataList;
    }

    /**
     * 检查当前数据,动态加载,为空进行补偿
     *
     * @param exchangePosition  交易所位置
     * @param commodityPosition 品种位置
     */
    public void checkCustomOptionData(int exchangePosition, int commodityPosition) {
        // exchangePosition must be a valid index into the list built by the last getOptionData
        // call.
        if (mOptionExchangeList == null) {
            return;
        }
        CustomOptionData customExchangOptionData = mCustomOptionDataList.get(exchangePosition);
        if (customExchangOptionData == null) {
            return;
        }
        List<CustomOptionData> CustomCommodityOptionData = customExchangOptionData.getList();
        if (CustomCommodityOptionData.size() <= 0) {
            return;
        }
        // A commodity position past the end falls back to the first commodity. For example, with 3
        // commodities, position 5 becomes 0.
        if (commodityPosition > CustomCommodityOptionData.size() - 1) {
            commodityPosition = 0;
        }
        CustomOptionData commodityOptionData = CustomCommodityOptionData.get(commodityPosition);
        if (commodityOptionData == null) {
            return;
        }
        List<CustomOptionData> customSeriesOptionDataList = commodityOptionData.getList();
        // A commodity that already lists series needs no reload.
        if (customSeriesOptionDataList.size() > 0) {
            return;
        }
        // 没有对应系列信息，对数据进行补偿处理
        List<OptionSeries> optionSeriesList = EsDataApi.getOptionSeriesOfCommodity(commodityOptionData.getId());
        mOptionSeriesOfCommodityMap.put(commodityOptionData.getId(),optionSeriesList);
        customSeriesOptionDataList = new ArrayList<>();
        for (int i = 0;i <optionSeriesList.size();i++){
            OptionSeries optionSeries = optionSeriesList.get(i);
            Contract target = optionSeries.getTargetContract();
            if (target == null){
                continue;
            }
            String seriesNo = optionSeries.getSeriesNo();
            String seriesNoShort = seriesNo.substring(seriesNo.lastIndexOf("|") + 1);
            customSeriesOptionDataList.add(new CustomOptionData(seriesNo,seriesNoShort,optionSeries));
        }
        commodityOptionData.setList(customSeriesOptionDataList);
    }


    /**
     * Selects the call side; putOnClick below selects the put side.
     */
    public View.OnClickListener callOnClick = v -> selectCallView();


    public View.OnClickListener putOnClick = v -> selectPutView();

}
