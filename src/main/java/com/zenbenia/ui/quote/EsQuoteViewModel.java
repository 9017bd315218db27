/*
 * Drives a quote list screen: it picks the current plate and loads its contracts, manages quote
 * subscriptions for the visible rows, and supplies header columns and cell sizes. setPlate resets
 * the cached header type and sort state, then calls refreshContractData, which fills mContracts,
 * the commodity index map and the charge-dialog flag. The plain list and the sorted list share one
 * subscription set, mSubContracts, so switching lists unsubscribes rows the other list had
 * subscribed. Size getters read the quote text size setting on each call and store it in
 * mTextSizeType. onCreate must run before any other method, because it creates every collection.
 */
package com.zenbenia.ui.quote;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.ContractSortData;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.bean.EsMmkvBean;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.model.EsToolbarViewModel;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class EsQuoteViewModel extends EsToolbarViewModel {

    private static final String TAG = "EsQuoteViewModel";
    /**
     * Plate numbers for which setPlate turns sorting off; matched exactly, so "Spread" and
     * "SPREAD" are listed separately.
     */
    private static final String[] NOT_SUPPORT_PLATE = new String[]{
            "DELAY", "SPREAD", "Spread", "SSE", "SZSE", "HKEX", "HKEXS", "ZenbeniaSpread", "SPREAD_FOREIGN",
            "SIM_TRADE", "CBOTDELAY", "SGXDELAY", "CMEDELAY", "COMEXDELAY", "HKEXDELAY", "ICEUDELAY",
            "ICUSDELAY", "LMEDELAY", "NYMEXDELAY"
    };

    /**
     * Plate numbers that get the wider name column in getNameWidth.
     */
    protected static final String[] NAME_WIDTH_PLUS_PLATE = new String[]{
            "ZenbeniaSpread", "SPREAD_FOREIGN", "SPREAD"
    };

    public ObservableBoolean mIsSorted = new ObservableBoolean(false);
    public Plate mCurrentPlate;
    protected List<Contract> mContracts;
    protected List<Contract> mSortContracts;
    /**
     * Contracts recorded as subscribed by the last registerQuote or registerSortQuote call; both
     * methods replace it, so it tracks whichever list registered last.
     */
    protected Set<Contract> mSubContracts;
    protected Context mContext;
    public ObservableBoolean mChargeDialogObservable = new ObservableBoolean(false);
    public ObservableBoolean mOpenLeftDrawer = new ObservableBoolean(false);
    private boolean mSupportSortPlate;

    /**
     * Maps a commodity name to the index of its first contract in mContracts; insertion order is
     * kept, so its key set gives the names in list order.
     */
    private Map<String, Integer> mCommodityIndexMap;
    private HashMap<String, Contract> mMainContractMap;
    private List<String> mCommodityNameList;
    /**
     * Cached result of getHeaderType; an empty string means it has not been computed for the
     * current plate.
     */
    private String mCurrentPlateType;

    /**
     * Stays -1 until one of the size getters reads the text size setting.
     */
    protected int mTextSizeType = -1;

    public EsQuoteViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        // Holds the Application as context; onDestroy nulls it, so the size and header getters
        // must not run after that.
        mContext = getApplication();
        mContracts = new ArrayList<>();
        mSortContracts = new ArrayList<>();
        mSubContracts = new HashSet<>();

        mCommodityIndexMap = new LinkedHashMap<>();
        mMainContractMap = new HashMap<>();
        mCommodityNameList = new ArrayList<>();
    }

    public void initToolbar(String defaultTitle) {
        setLeftIcon(1, R.string.es_icon_toolbar_plate_option_new);
        setRightIcon(1, R.string.es_icon_toolbar_setting);
        setTitleText(defaultTitle);
    }

    @Override
    protected void leftFirstIconOnClick() {
        // Flips the drawer flag on each click and also posts event 1 with sender 0, so listeners
        // get the same message whether the drawer is opening or closing.
        mOpenLeftDrawer.set(!mOpenLeftDrawer.get());
        EventBus.getDefault().post(new EsEventMessage.Builder(1)
                .setSender(0).buildEvent());
    }

    @Override
    protected void rightFirstIconOnClick() {
        EventBus.getDefault().post(
                new EsEventMessage.Builder(2)
                .setSender(0)
                .buildEvent()
        );
    }

    public List<Contract> getContracts() {
        return mContracts;
    }

    /**
     * Builds a new list of contract numbers in mContracts order, so callers can change it without
     * touching the view model.
     */
    public List<String> getContractNo() {
        List<String> contractNoList = new ArrayList<>();
        for (Contract contract : mContracts) {
            contractNoList.add(contract.getContractNo());
        }

        return contractNoList;
    }

    public List<Contract> getSortContracts() {
        return mSortContracts;
    }

    public List<String> getCommodityNameList() {
        return mCommodityNameList;
    }

    public Plate getCurrentPlate() {
        return mCurrentPlate;
    }

    /**
     * 切换当前板块，并刷新该板块对应的合约列表
     */
    public void setPlate(Plate plate) {
        // A null plate is ignored and the current plate and its contracts stay as they were.
        if (plate == null) {
            EsLog.w(TAG, "setPlate plate = " + null);
            return;
        }

        EsLog.d(TAG, "setPlate plate = " + plate.getPlateNo());

        // Checks for the same instance, not equal content, so a different Plate object with the
        // same number still reloads.
        if (mCurrentPlate == plate) {
            EsLog.d(TAG, "setPlate current plate = " + plate.getPlateNo());
            return;
        }

        mCurrentPlate = plate;

        // Clears the cached header type so the next getHeaderType call works it out again for the
        // new plate.
        mCurrentPlateType = "";

        setTitleText(mCurrentPlate.getPlateName());

        // Resets the charge dialog flag before refreshContractData, which may set it to true again
        // for the new plate.
        mChargeDialogObservable.set(false);
        mIsSorted.set(false);
        refreshContractData();

        // Worked out after the refresh; for example plate "SSE" is in NOT_SUPPORT_PLATE, so
        // sorting is disabled.
        mSupportSortPlate = !Arrays.asList(NOT_SUPPORT_PLATE).contains(mCurrentPlate.getPlateNo());
    }

    public boolean supportSortPlate() {
        return mSupportSortPlate;
    }

    public String getHeaderType() {
        // Returns the cached type when present; the switch below fills the cache at most once per
        // plate.
        if (!TextUtils.isEmpty(mCurrentPlateType)) {
            return mCurrentPlateType;
        }

        // With no plate, returns the futures type without caching it, so a later call can still
        // pick the right type once a plate is set.
        if (mCurrentPlate == null) {
            return "future_header_setting";
        }

        switch (mCurrentPlate.getPlateNo()) {
            case "SSE":
            case "SZSE":
                mCurrentPlateType = "stock_header_setting";
                break;
            case "SPREAD":
            case "SPREAD_FOREIGN":
                mCurrentPlateType = "spread_header_setting";
                break;
            case "ESCI4":
                mCurrentPlateType = "commodity_header_setting";
                break;
            case "SUM":
                mCurrentPlateType = "inner_volume_header_setting";
                break;
            default:
                mCurrentPlateType = "future_header_setting";
                break;
        }

        return mCurrentPlateType;
    }

    public List<EsMmkvBean> getHeaderListByPlate() {
        if (mCurrentPlate == null) {
            return new ArrayList<>();
        }

        List<EsMmkvBean> beans;

        // Routes on the cached header type rather than the plate number, so stock, spread,
        // commodity and volume plates share their lookup with getHeaderType.
        String headerType = getHeaderType();
        switch (headerType) {
            case "stock_header_setting":
                beans = EsQuoteHeaderSettings.getInstance().getStockHeader(mContext, "quote");
                break;

            case "spread_header_setting":
                beans = EsQuoteHeaderSettings.getInstance().getSpreadHeader(mContext);
                break;

            case "commodity_header_setting":
                beans = EsQuoteHeaderSettings.getInstance().getCommodityHeader(mContext);
                break;

            case "inner_volume_header_setting":
                beans = EsQuoteHeaderSettings.getInstance().getInnerVolumeHeader(mContext);
                break;


            default:
                beans = EsQuoteHeaderSettings.getInstance().getFutureHeader(mContext, "quote");
                break;
        }

        return beans;
    }

    public List<String> getTitleList() {
        List<String> listTitle = new ArrayList<>();
        List<EsMmkvBean> beans = getHeaderListByPlate();
        // Starts at index 1, so the first header entry never becomes a title; getHeaderWidth skips
        // the same entry and hidden entries, so the titles and widths line up one to one.
        for (int i = 1, count = beans.size(); i < count; i++) {
            EsMmkvBean bean = beans.get(i);
            if (!bean.isShow()) {
                continue;
            }
            listTitle.add(bean.getId());
        }

        return listTitle;
    }

    public int getTextSizeType() {
        return mTextSizeType;
    }

    public void registerQuote(int newStartPosition, int newEndPosition) {
        EsLog.d(TAG, "registerQuote");
        // An empty list returns early and leaves mSubContracts as it was.
        int contractCount = mContracts.size();
        if (contractCount <= 0) {
            return;
        }

        for (int i = 0; i < contractCount; i++) {
            // The range is inclusive at both ends; for rows 3 to 5 of 10, rows 3, 4 and 5 are
            // subscribed, and any other row in mSubContracts is unsubscribed.
            if (i >= newStartPosition && i <= newEndPosition) {
                // 订阅当前可见Item的行情，不可见且已订阅的则退订
                EsDataApi.subQuote(mContracts.get(i).getContractNo());
            } else if (mSubContracts.contains(mContracts.get(i))) {
                EsDataApi.unSubQuote(mContracts.get(i).getContractNo());
            }
        }

        // Turns the inclusive end into subList's exclusive end, capped at the list size; for start
        // 3, end 5 and 10 contracts this is subList(3, 6), and for end 12 it is capped at
        // subList(3, 10).
        int endPositionSubscribe = Math.min(newEndPosition + 1, mContracts.size());
        if (newStartPosition <= endPositionSubscribe) {
            // 记录当前已订阅的合约集合
            mSubContracts.clear();
            mSubContracts.addAll(mContracts.subList(newStartPosition, endPositionSubscribe));
        }
    }

    /**
     * Same steps as registerQuote, but on the sorted list; it replaces the same mSubContracts set.
     */
    public void registerSortQuote(int newStartPosition, int newEndPosition) {
        int contractCount = mSortContracts.size();
        if (contractCount <= 0) {
            return;
        }

        for (int i = 0; i < contractCount; i++) {
            if (i >= newStartPosition && i <= newEndPosition) {
                // 订阅当前可见Item的行情，不可见且已订阅的则退订
                EsDataApi.subQuote(mSortContracts.get(i).getContractNo());
            } else if (mSubContracts.contains(mSortContracts.get(i))) {
                EsDataApi.unSubQuote(mSortContracts.get(i).getContractNo());
            }
        }

        int endPositionSubscribe = Math.min(newEndPosition + 1, mSortContracts.size());
        if (newStartPosition <= endPositionSubscribe) {
            // 记录当前已订阅的合约集合
            mSubContracts.clear();
            mSubContracts.addAll(mSortContracts.subList(newStartPosition, endPositionSubscribe));
        }
    }

    public int getIndexOfContract(String contractNo) {
        List<Contract> contractList;
        // Searches whichever list is on screen, so the index matches the sorted or plain order the
        // user sees.
        if (mIsSorted.get()) {
            contractList = mSortContracts;
        } else {
            contractList = mContracts;
        }

        for (Contract contract : contractList) {
            if (contract.getContractNo().equals(contractNo)) {
                // indexOf returns the first element equal to the match, which is its position when
                // a contract appears only once.
                return contractList.indexOf(contract);
            }
        }

        return -1;
    }

    /**
     * An unknown commodity name gives 0, which points to the top of the list instead of failing.
     */
    public int getIndexOfCommodity(String commodityName) {
        Integer indexInList = mCommodityIndexMap.get(commodityName);
        if (indexInList != null) {
            return indexInList;
        }

        return 0;
    }

    public void saveSortContractList(ContractSortInfo sortInfo) {
        // Rebuilds the sorted list from scratch; sort entries whose contract number no longer
        // resolves to a quote contract are skipped.
        mSortContracts.clear();
        for (int i = 0; i < sortInfo.getCount(); i++) {
            ContractSortData sortData = (ContractSortData) sortInfo.getSortData().get(i);
            Contract contract = EsDataApi.getQuoteContract(sortData.getContractNo());
            if (contract == null) {
                continue;
            }

            mSortContracts.add(contract);
        }

        // Only when the counts differ, contracts from mContracts that are missing from the sort
        // result are added after the sorted ones in their plain order; for 5 contracts and 3
        // sorted rows, the 2 others follow.
        if (mContracts.size() != mSortContracts.size()) {
            List<String> sortContractList = new ArrayList<>();
            for (Contract contract : mSortContracts) {
                if (contract == null) {
                    continue;
                }

                sortContractList.add(contract.getContractNo());
            }

            for (Contract contract : mContracts) {
                if (!sortContractList.contains(contract.getContractNo())) {
                    mSortContracts.add(contract);
                }
            }
        }
    }

    public int getNameWidth() {
        // Reads the text size setting again and stores it in the field, so getTextSizeType
        // reflects the last size getter call.
        mTextSizeType = EsSettingApi.getQuoteTextSize();
        float widthValue;
        // Spread plates get a wider name column; any text size other than 1 to 4 uses the same
        // value as size 2.
        if (mCurrentPlate != null) {
            String plateNo = mCurrentPlate.getPlateNo();
            if (!TextUtils.isEmpty(plateNo)
                    && Arrays.asList(NAME_WIDTH_PLUS_PLATE).contains(plateNo)) {
                switch (mTextSizeType) {
                    case 1:
                        widthValue = mContext.getResources().getDimension(R.dimen.x345);
                        break;

                    case 2:
                        widthValue = mContext.getResources().getDimension(R.dimen.x380);
                        break;

                    case 3:
                        widthValue = mContext.getResources().getDimension(R.dimen.x418);
                        break;

                    case 4:
                        widthValue = mContext.getResources().getDimension(R.dimen.x460);
                        break;

                    default:
                        widthValue = mContext.getResources().getDimension(R.dimen.x380);
                        break;
                }

                return (int) widthValue;
            }
        }

        // Other plates, and the case with no plate, use the narrower widths, with their own
        // default for unknown sizes.
        switch (mTextSizeType) {
            case 1:
                widthValue = mContext.getResources().getDimension(R.dimen.x235);
                break;

            case 2:
                widthValue = mContext.getResources().getDimension(R.dimen.x300);
                break;

            case 3:
                widthValue = mContext.getResources().getDimension(R.dimen.x330);
                break;

            case 4:
                widthValue = mContext.getResources().getDimension(R.dimen.x363);
                break;

            default:
                widthValue = mContext.getResources().getDimension(R.dimen.x272);
                break;
        }

        return (int) widthValue;
    }

    public int getNameHeight() {
        mTextSizeType = EsSettingApi.getQuoteTextSize();
        float heightValue;
        // Unknown text sizes fall back to the size 2 height.
        switch (mTextSizeType) {
            case 1:
                heightValue = mContext.getResources().getDimension(R.dimen.x99);
                break;

            case 2:
                heightValue = mContext.getResources().getDimension(R.dimen.x119);
                break;

            case 3:
                heightValue = mContext.getResources().getDimension(R.dimen.x139);
                break;

            case 4:
                heightValue = mContext.getResources().getDimension(R.dimen.x159);
                break;

            default:
                heightValue = mContext.getResources().getDimension(R.dimen.x119);
                break;
        }

        return (int) heightValue;
    }

    public int getBodyHeight() {
        mTextSizeType = EsSettingApi.getQuoteTextSize();
        float heightValue;
        // Row body height uses the same size codes; unknown sizes fall back to the size 2 value.
        switch (mTextSizeType) {
            case 1:
                heightValue = mContext.getResources().getDimension(R.dimen.x120);
                break;

            case 2:
                heightValue = mContext.getResources().getDimension(R.dimen.x150);
                break;

            case 3:
                heightValue = mContext.getResources().getDimension(R.dimen.x180);
                break;

            case 4:
                heightValue = mContext.getResources().getDimension(R.dimen.x210);
                break;

            default:
                heightValue = mContext.getResources().getDimension(R.dimen.x150);
                break;
        }

        return (int) heightValue;
    }

    public List<Integer> getHeaderWidth() {
        List<Integer> widthList = new ArrayList<>();

        // Uses the system display width in pixels, not the width of any view.
        int totalWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int nameWidth = getNameWidth();
        int bodyWidth = 0;
        // If either width is 0, every column gets width 0.
        if (totalWidth != 0 && nameWidth != 0) {
            // This local shadows the field and is read fresh; getNameWidth has already stored the
            // same setting in the field.
            int mTextSizeType = EsSettingApi.getQuoteTextSize();
            if (mTextSizeType != 3
                && mTextSizeType != 4) {
                // Text sizes 3 and 4 split the remaining width into three columns, other sizes
                // into four; for a 1080 pixel screen and a 272 pixel name column, that gives 808 /
                // 4 = 202 per column.
                bodyWidth = (totalWidth - nameWidth) / 4;
            } else {
                bodyWidth = (totalWidth - nameWidth) / 3;
            }
        }

        List<EsMmkvBean> headerList = getHeaderListByPlate();

        // Produces one equal width for each shown header after the first, matching getTitleList
        // entry for entry.
        for (int i = 1, count = headerList.size(); i < count; i++) {
            if (!headerList.get(i).isShow()) {
                continue;
            }

            widthList.add(bodyWidth);
        }

        return widthList;
    }

    private List<Contract> getNotShieldContractList(List<Contract> contracts) {
        // With shield type 2, contracts on any plate other than "MAIN" come back unfiltered; in
        // all other cases the shield list is applied.
        if (EsSettingApi.getShieldCommodityType() == 2
                && !mCurrentPlate.getPlateNo().equals("MAIN")) {
            return contracts;
        }

        List<String> shieldList = EsSettingApi.getShieldCommodityNoList();

        List<Contract> resultList = new ArrayList<>();
        for (Contract contract : contracts) {
            // The variable holds the commodity number, not the contract number; each contract is
            // checked by its commodity.
            String contractNo = contract.getCommodity().getCommodityNo();
            // The shield list is checked for the commodity number as is and with "|Z|" or "|B|"
            // replaced by "|F|", so listing the "|F|" form also hides the other two.
            String replaceZero = contractNo.replace("|Z|", "|F|");
            String replaceOne = contractNo.replace("|B|", "|F|");

            if (!shieldList.contains(contractNo)
                    && !shieldList.contains(replaceZero)
                    && !shieldList.contains(replaceOne)) {
                resultList.add(contract);
            }
        }

        return resultList;
    }

    public void refreshContractData() {
        // Clears all three derived collections first, so they never mix contracts from two plates.
        mContracts.clear();
        mCommodityIndexMap.clear();
        mCommodityNameList.clear();

        List<Contract> contracts = EsDataApi.getContractOfPlate(mCurrentPlate);
        List<Contract> notShieldContractList = getNotShieldContractList(contracts);
        for (Contract contract : notShieldContractList) {
            // Only contracts whose number starts with "ZCE" are kept in mContracts, after shield
            // filtering.
            if (contract.getContractNo().startsWith("ZCE")) {
                mContracts.add(contract);
            }
        }

        String lastCommodityName = "";
        for (Contract contract : mContracts) {
            if (contract == null) {
                continue;
            }

            String commodityName = contract.getCommodity().getCommodityName();
            // Only the first contract of each run of one commodity name is recorded; for names A,
            // A, B, B the map becomes A to 0 and B to 2.
            if (!lastCommodityName.equals(commodityName)) {
                mCommodityIndexMap.put(commodityName, mContracts.indexOf(contract));
                lastCommodityName = commodityName;
            }
        }

        // The name list follows the map's insertion order, so it is in the same order as the
        // contract list.
        mCommodityNameList.addAll(mCommodityIndexMap.keySet());


        // 主力板块的合约只在首次时记录
        if (mMainContractMap.isEmpty() && "MAIN".equals(mCurrentPlate.getPlateNo())) {
            for (Contract contract : mContracts) {
                if (contract == null) {
                    continue;
                }

                mMainContractMap.put(contract.getContractNo(), contract);
            }
        }

        // 无行情权限时提示收费对话框
        if (!EsDataApi.hasExchangePermission(mCurrentPlate.getPlateNo())) {
            // Without exchange permission, the dialog flag is raised when the plate has no
            // contracts, or when the first contract also lacks permission; only that first
            // contract is checked.
            if (mContracts.size() > 0) {
                if (!EsDataApi.hasContractPermission(mContracts.get(0))) {
                    mChargeDialogObservable.set(true);
                }
            } else {
                mChargeDialogObservable.set(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the context before the parent clean-up; any later call that reads resources
        // through mContext would then fail.
        mContext = null;
        super.onDestroy();
    }
}
