/*
 * Holds one shared instance of the multi-contract and multi-period K-line display settings, read
 * and written straight through MMKV, plus in-memory crosshair state shared by the chart views.
 * Setters that move the crosshair, and the reset, post the KLineEvent built in
 * changeCrossTimeStamp so listening views redraw. The views store the chosen view, data lists and
 * split width here and read the data back by index. Multi-period and multi-contract modes exclude
 * each other: turning one on turns the other off. The jump methods post a separate KLineEvent that
 * carries a contract number.
 */
package com.zenbenia.ui.dm.quote;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.chosen.view.MultiChosenView;
import com.zenbenia.ui.utils.EsSPHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EsMultiChosenSettingData {
    /**
     * Grade bounds: setKLineScale accepts ONE through FIVE, and setSplitScale accepts 0 through
     * FIVE.
     */
    public static final int ES_MULTI_SCALE_ONE = 1;
    public static final int ES_MULTI_SCALE_TWO = 2;
    public static final int ES_MULTI_SCALE_THREE = 3;
    public static final int ES_MULTI_SCALE_FOUR = 4;
    public static final int ES_MULTI_SCALE_FIVE = 5;

    private static final String TAG = "EsMultiChosenSettingData";

    private static volatile EsMultiChosenSettingData instance;

    /**
     * Contract that holds the crosshair in multi-contract mode. isMultiChosenCross is true only
     * while this is non-null.
     */
    private Contract mCrossChosenContract = null;

    /**
     * Period that holds the crosshair in multi-period mode; isMultiCycleCross reads it.
     */
    private KLinePeriod mCrossChosenPeriod = null;

    /**
     * "" means no crosshair time. Only the two time-stamp setters and the reset change it.
     */
    private String mCrossTimeStamp = "";

    /**
     * -1 marks the non-split layout; only setSplitCrossOutTimeStamp stores a real index.
     */
    private int mCrossSplitIndex = -1;

    private float mCrossY = 0;

    private float mCrossX = 0;

    private double mCrossValue = 0;

    private boolean isMultiCycle = false;

    private boolean isMultiChosen = false;

    private boolean isExchangeChosen = false;

    /**
     * Set by setCrossSplitDataAndSpace and set to null by setCrossStateEmpty, so it may be null;
     * getChosenMinDataItem checks for that.
     */
    private List<HisQuoteData> mChosenMinDataList = new ArrayList<>();

    private List<HisQuoteData> mChosenKLineDataList = new ArrayList<>();

    /**
     * Width of a split view. It is -1 until set and after a reset.
     */
    private float mSplitChosenSpace = -1;

    private MultiChosenView mCrossChosenView = null;

    private EsMultiChosenSettingData() {

    }

    /**
     * Double-checked locking: volatile publication plus a second null check under the lock make
     * sure only one instance is created.
     */
    public static EsMultiChosenSettingData getInstance() {
        if (instance == null) {
            synchronized (EsLoginAccountData.class) {
                if (instance == null) {
                    instance = new EsMultiChosenSettingData();
                }
            }
        }
        return instance;
    }

    // 保存多合约行情显示策略--模式
    private static final String ES_MULTI_KLINE_MODEL = "EsMultiChosenModel";

    // 保存多合约行情显示策略--是否拆分
    private static final String ES_MULTI_CHOSEN_IS_SPLIT = "EsMultiChosenSplitOrUnion";

    // 保存多合约行情显示策略--拆分--刻度
    private static final String ES_MULTI_CHOSEN_SPLIT_SCALE_GRADE = "EsMultiChosenSplitScaleGrade";

    // 保存多合约行情显示策略--缩放功能--横向刻度
    private static final String ES_MULTI_KLINE_SCALE_X = "EsMultiChosenKLineScaleX";

    // 保存多合约行情显示策略--缩放功能--横向拉伸刻度
    private static final String ES_MULTI_CHOSEN_KLINE_SCALE_GRADE = "EsMultiChosenKLineScaleGrade";

    // 保存多合约行情显示策略--位置信息（是否隐藏）
    private static final String ES_MULTI_CHOSEN_LOCATION_SHOW = "EsMultiChosenLocationShow";

    // 保存多合约行情显示策略--最高最低值（是否隐藏）
    private static final String ES_MULTI_CHOSEN_HIGH_LOW_SHOW = "EsMultiChosenHighLowShow";

    // 保存多合约行情显示策略--仓位信息（是否隐藏）
    private static final String ES_MULTI_CHOSEN_POSITION_SHOW = "EsMultiChosenPositionShow";

    // 保存多合约行情显示策略--画线（是否隐藏）
    private static final String ES_MULTI_CHOSEN_DRAW_LINE_SHOW = "EsMultiChosenDrawLineShow";

    // 保存多合约行情显示策略--其他合约十字星是否跟随（开关）
    private static final String ES_MULTI_CHOSEN_CURSOR_SHOW = "EsMultiChosenCursorShow";

    // 获取保存周期
    public String getStorePeriod() {
        MMKV sp = EsSPHelper.getMmkv();
        // Returns "" when no period was saved.
        return sp.getString(ES_MULTI_KLINE_MODEL, "");
    }

    // 设置显示的ｋ线类型
    public void setStorePeriod(String period) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_KLINE_MODEL, period);
    }

    // 判断拆分或合并
    public boolean getHasPart() {
        MMKV sp = EsSPHelper.getMmkv();
        return sp.getBoolean(ES_MULTI_CHOSEN_IS_SPLIT, false);
    }

    // 设置拆分或合并
    public void setHasPart(boolean isHasPart) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_IS_SPLIT, isHasPart);
    }

    // 获取拆分刻度
    public int getSplitScale() {
        MMKV sp = EsSPHelper.getMmkv();
        // Defaults to ONE when nothing was saved.
        return sp.getInt(ES_MULTI_CHOSEN_SPLIT_SCALE_GRADE, ES_MULTI_SCALE_ONE);
    }

    // 设置拆分的刻度
    public void setSplitScale(int scale) {
        // Out-of-range values such as 6 or -1 return without writing, so the previously stored
        // grade stays. 0 is accepted.
        if (scale < 0 || scale > ES_MULTI_SCALE_FIVE) {
            return;
        }

        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_SPLIT_SCALE_GRADE, scale);
    }

    // 获取K线缩放
    public float getKLineScaleX() {
        MMKV sp = EsSPHelper.getMmkv();
        // Defaults to 1.0f when nothing was saved.
        return sp.getFloat(ES_MULTI_KLINE_SCALE_X, 1.0f);
    }

    // 设置K线横向缩放
    public void setKLineScaleX(float scale) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_KLINE_SCALE_X, scale);
    }

    // 获取ｋ線缩放刻度
    public int getKLineScale() {
        MMKV sp = EsSPHelper.getMmkv();
        // Defaults to THREE when nothing was saved.
        return sp.getInt(ES_MULTI_CHOSEN_KLINE_SCALE_GRADE, ES_MULTI_SCALE_THREE);
    }

    // 设置ｋ線缩放刻度
    public void setKLineScale(int scale) {
        // Only 1 through 5 are stored; anything else leaves the saved grade unchanged.
        if (scale < ES_MULTI_SCALE_ONE || scale > ES_MULTI_SCALE_FIVE) {
            return;
        }

        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_KLINE_SCALE_GRADE, scale);
    }

    // 设置自选位置信息是否显示
    public void setLocationShow(boolean isShow) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_LOCATION_SHOW, isShow);
    }

    public boolean getLocationShow() {
        MMKV sp = EsSPHelper.getMmkv();
        // Location and high/low default to true. Position, draw line and the other-cursor switch
        // default to false.
        return sp.getBoolean(ES_MULTI_CHOSEN_LOCATION_SHOW, true);
    }

    // 设置自选高最低值是否显示
    public void setHighLowShow(boolean isShow) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_HIGH_LOW_SHOW, isShow);
    }

    public boolean getHighLowShow() {
        MMKV sp = EsSPHelper.getMmkv();
        return sp.getBoolean(ES_MULTI_CHOSEN_HIGH_LOW_SHOW, true);
    }

    // 设置自选仓位信息是否显示
    public void setPositionShow(boolean isShow) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_POSITION_SHOW, isShow);
    }

    public boolean getPositionShow() {
        MMKV sp = EsSPHelper.getMmkv();
        return sp.getBoolean(ES_MULTI_CHOSEN_POSITION_SHOW, false);
    }

    // 设置自选画线是否显示
    public void setDrawLineShow(boolean isShow) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_DRAW_LINE_SHOW, isShow);
    }

    public boolean getDrawLineShow() {
        MMKV sp = EsSPHelper.getMmkv();
        return sp.getBoolean(ES_MULTI_CHOSEN_DRAW_LINE_SHOW, false);
    }

    // 其他合约十字星是否跟随开关
    public void setCursorShow(boolean isShow) {
        MMKV sp = EsSPHelper.getMmkv();
        sp.encode(ES_MULTI_CHOSEN_CURSOR_SHOW, isShow);
    }

    /**
     * Reads the key written by setCursorShow.
     */
    public boolean getOtherCursorShow() {
        MMKV sp = EsSPHelper.getMmkv();
        return sp.getBoolean(ES_MULTI_CHOSEN_CURSOR_SHOW, false);
    }

    // 获取十字星显示的合约
    public Contract getCrossChosenContract() {
        return mCrossChosenContract;
    }

    // 设置十字星显示的合约
    public void setCrossChosenContract(Contract contract) {
        mCrossChosenContract = contract;
    }

    // 获取十字星时间戳
    public String getCrossTimeStamp() {
        return mCrossTimeStamp;
    }

    // 将十字星相关状态重置为初始状态并通知刷新
    public void setCrossStateEmpty() {
        // 十字星合约
        mCrossChosenContract = null;
        // 十字星周期
        mCrossChosenPeriod = null;
        // 十字星时间戳
        mCrossTimeStamp = "";
        // 十字星纵坐标
        mCrossY = 0;
        // 十字星数值
        mCrossValue = 0;
        // 十字星拆分索引
        mCrossSplitIndex = -1;
        // The view and split data are cleared too, while mCrossX and mChosenKLineDataList keep
        // their values.
        mCrossChosenView = null;
        mChosenMinDataList = null;
        mSplitChosenSpace = -1;
        // Posted last, so the views redraw from the cleared state.
        changeCrossTimeStamp();
    }

    // 设置刷新
    public void setCrossTimeStamp(String stamp, float y, float x) {
        // 十字星时间戳
        mCrossTimeStamp = stamp;
        // 十字星纵坐标
        mCrossY = y;
        // 十字星横坐标
        mCrossX = x;
        // 非拆分状态下拆分索引为-1
        mCrossSplitIndex = -1;
        // This path is for the non-split layout, so the split index is reset before the refresh is
        // posted.
        changeCrossTimeStamp();
    }

    // 拆分状态下,十字星拆分下的刷新
    public void setSplitCrossOutTimeStamp(String stamp, int splitIndex, float y, float x) {
        // 十字星时间戳
        mCrossTimeStamp = stamp;
        // 十字星纵坐标
        mCrossY = y;
        // 十字星横坐标
        mCrossX = x;
        // Keeps the caller's index so the views know which split pane holds the crosshair.
        mCrossSplitIndex = splitIndex;
        changeCrossTimeStamp();
    }

    // 只更新十字星纵坐标并刷新
    public void setCrossYRefresh(float y) {
        // Only y changes; the time stamp, x and split index stay as they were.
        mCrossY = y;
        changeCrossTimeStamp();
    }

    public void setCrossValue(double lVal) {
        // Stores the value without posting a refresh, unlike the position setters.
        mCrossValue = lVal;
    }

    public double getCrossValue() {
        return mCrossValue;
    }

    public float getCrossY() {
        return mCrossY;
    }

    public float getCrossX() {
        return mCrossX;
    }

    public int getCrossSplitIndex() {
        return mCrossSplitIndex;
    }

    public void jumpToKLineActivity(String contractNo) {
        // 发送事件,跳转至K线界面
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2126)
                .setData(contractNo)
                .buildEvent();

        // The event has sender 2, action 2126 and the contract number as data; whoever handles it
        // does the navigation.
        EventBus.getDefault().post(event);

    }

    public void jumpToKLineActivityPeriod(String contractNo) {
        // 发送事件,跳转至K线界面
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2126)
                .setData(contractNo)
                .buildEvent();
        // Same event as jumpToKLineActivity; no period is attached.
        EventBus.getDefault().post(event);

    }

    // 通知刷新十字星
    private boolean changeCrossTimeStamp() {
        KLineEvent event = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2125)
                .buildEvent();

        // The event carries no data, so listeners read the crosshair fields from this instance.
        EventBus.getDefault().post(event);
        // Always returns true.
        return true;
    }

    // 标识 k线是否是多周期类型界面
    public boolean isMultiCycle() {
        return isMultiCycle;
    }

    public void setMultiCycle(boolean multiCycle) {
        // Turning multi-period on clears multi-contract; turning it off leaves multi-contract as
        // it was.
        isMultiCycle = multiCycle;
        if (multiCycle) {
            isMultiChosen = false;
        }
    }

    // 标识 k线是否是多合约类型界面
    public boolean isMultiChosen() {
        return isMultiChosen;
    }

    // 多合约界面下是否存在十字星合约
    public boolean isMultiChosenCross() {
        // Both the mode flag and a crosshair contract are needed.
        return isMultiChosen && mCrossChosenContract != null;
    }

    // 多周期界面下是否存在十字星周期
    public boolean isMultiCycleCross() {
        return isMultiCycle && mCrossChosenPeriod != null;
    }

    public void setMultiChosen(boolean multiChosen) {
        // Mirror of setMultiCycle: turning multi-contract on clears multi-period.
        isMultiChosen = multiChosen;
        if (multiChosen) {
            isMultiCycle = false;
        }
    }

    // 十字星选中的周期
    public KLinePeriod getCrossChosenPeriod() {
        return mCrossChosenPeriod;
    }

    public void setCrossChosenPeriod(KLinePeriod period) {
        mCrossChosenPeriod = period;
    }

    public void setCrossKLineChosenViewAndData(MultiChosenView chosenView, List<HisQuoteData> list) {
        // Stores the references as given, so later changes to the list are seen here.
        mCrossChosenView = chosenView;
        mChosenKLineDataList = list;
    }

    // 查找十字星在集合里面的那个数据item
    public HisQuoteData getChosenKLineDataItem(int index) {
        // A null or empty list, or an index outside 0 to size-1, yields null. For example, index 5
        // on a 5-item list returns null.
        if (mChosenKLineDataList == null || mChosenKLineDataList.size() == 0) {
            return null;
        }

        if (index >= 0 && index < mChosenKLineDataList.size()) {
            return mChosenKLineDataList.get(index);
        }
        return null;
    }

    public MultiChosenView getCrossChosenView() {
        return mCrossChosenView;
    }

    public void setCrossSplitDataAndSpace(List<HisQuoteData> list, float width, MultiChosenView chosenView) {
        mChosenMinDataList = list;
        mSplitChosenSpace = width;
        // Writes the same field as setCrossKLineChosenViewAndData, so whichever runs last decides
        // the chosen view.
        mCrossChosenView = chosenView;
    }

    // 查找十字星在拆分集合里面的数据item
    public HisQuoteData getChosenMinDataItem(int index) {
        // Same null and range rules as getChosenKLineDataItem, applied to the split list.
        if (mChosenMinDataList == null || mChosenMinDataList.size() == 0) {
            return null;
        }

        if (index >= 0 && index < mChosenMinDataList.size()) {
            mChosenMinDataList.size();
            return mChosenMinDataList.get(index);
        }
        return null;
    }

    public List<HisQuoteData> getChosenMinData() {
        // May return null after setCrossStateEmpty.
        return mChosenMinDataList;
    }

    // 拆分下view的宽度
    public float getSplitChosenSpace() {
        return mSplitChosenSpace;
    }

    public boolean isExchangeChosen() {
        return isExchangeChosen;
    }

    public void setExchangeChosen(boolean exchangeChosen) {
        // Plain in-memory flag, not saved and not tied to the two mode flags.
        isExchangeChosen = exchangeChosen;
    }


}
