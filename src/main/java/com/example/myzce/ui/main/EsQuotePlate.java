/*
 * Builds a panel that lays out quote plates as clickable text cells in five grids. One grid holds
 * a fixed preferred group built locally. The other four hold inner, foreign, stock-index and delay
 * groups, filled from EsDataApi.getPlate() minus the plate numbers that EsSettingApi reports as
 * forbidden. Construction builds the preferred plates, makes the MAIN preferred entry current in
 * the shared EsQuoteListData, fills the grids and then calls syncPlates. syncPlates rebuilds the
 * four fed lists, moves the selection off a plate that has become forbidden, and redraws only
 * those four grids. Clicking a cell selects it and posts EventBus messages carrying the plate.
 */
package com.example.myzce.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.quote.EsQuoteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.widget.textview.EsFixTextView;
import com.example.myzce.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 行情板块（新）
 *   首选板块   我的合约、主力、郑州、期权、日/周/月行情
 *   内盘       CHN父板块 （MAIN、ZCE排在最前）
 *   外盘       FOR父板块
 *   股指       SSE、SZSE、BSE
 *   延时       板块号以DELAY结尾
 */
public class EsQuotePlate extends RelativeLayout {

    // 首选板块 内盘 外盘 股指 延时
    private GridLayout mGLFirstPlates, mGLInnerTrade, mGLForeignTrade,
            mGLStockMarket, mGLDelayQuote;
    // 主版
    private Plate mMainPlate;
    /**
     * The MAIN and ZCE numbers each name a preferred entry, and sortInnerPlates also moves them to
     * the front of the inner list when the server lists them under the CHN parent.
     */
    private static final String MAIN_PLATE_NO = "MAIN";
    // 郑州
    private Plate mZcePlate;
    private static final String ZCE_PLATE_NO = "ZCE";
    // 期权
    private static final String OPTION_PLATE_NO = "OPTION";
    private static final String ESCI4_NO = "ESCI4";
    // 价差
    private static final String SPD_PLATE_NO = "ZenbeniaSpread";
    private static final String FUNDS_PLATE_NO = "FUNDS";
    // 以上父板块
    private static final String CHN_PLATE_NO = "CHN";
    private static final String FOREIGN_PLATE_NO = "FOR";
    /**
     * Delay plates are matched by this suffix rather than by parent, and only after the CHN, FOR
     * and stock tests fail, so a plate ending in DELAY that has a CHN or FOR parent lands in the
     * inner or foreign list.
     */
    private static final String DELAY_PLATE_NO = "DELAY";
    // 禁用的板块
    private List<String> mForbidPlate;
    // 用于筛选“股指”的3个板块
    private static final List<String> STOCK_PLATE = Arrays.asList("SSE", "SZSE", "BSE");
    // 首选板块的排序顺序
    private static final List<String> FIRST_PLATES = Arrays.asList(OPTION_PLATE_NO, SPD_PLATE_NO,
            FUNDS_PLATE_NO, ESCI4_NO);

    /**
     * Replaced with a fresh EsDataApi.getPlate() result on each syncPlateData call.
     */
    private List<Plate> mPlatesList;
    // 首选、内外盘、股指
    private final List<Plate> mPlatesInnerList = new ArrayList<>();
    /**
     * The preferred list is built once in initPlateData and is never cleared, unlike the four
     * lists below, which syncPlateData clears and refills on every sync.
     */
    private final List<Plate> mPlatesFirstList = new ArrayList<>();
    private final List<Plate> mPlatesForeignList = new ArrayList<>();
    private final List<Plate> mPlatesStockList = new ArrayList<>();
    private final List<Plate> mPlatesDelayList = new ArrayList<>();

    // 板块列数
    private int mColumn = 1;

    /**
     * Shared singleton; setPlate here records which plate the quote list should show.
     */
    private EsQuoteListData mEsQuoteListData = EsQuoteListData.getInstance();

    /**
     * The click handler deselects mCurrentEsFixTextView before selecting the clicked cell, so it
     * relies on a cell matching mCurrentPlate having been drawn and recorded by
     * addGridLayoutViews.
     */
    private Plate mCurrentPlate;
    private EsFixTextView mCurrentEsFixTextView;

    public EsQuotePlate(Context context) {
        super(context);
        initWidget(context);
    }

    public EsQuotePlate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public EsQuotePlate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        LayoutInflater.from(context).inflate(R.layout.es_quote_plate_new, this);

        initForbidPlateData();
        initPlateData();
        // initCurrentPlate reads index 1 of the preferred list, so that list must be built first;
        // with the fixed seven entries, index 1 is the MAIN entry.
        initCurrentPlate();

        // The grids must be bound before initView fills them. At this point the four fed lists are
        // still empty, so only the preferred grid gets cells, and syncPlates fills the rest.
        bindView();
        initView();
        syncPlates();
    }

    /**
     * Preferred plates are local Plate objects with only a number and a name. The two arrays are
     * paired by index, so they must keep the same length and order.
     */
    private void initPlateData() {
        // 首选板块 我的合约
        String[] chosenPlatesNo = {"FAVORITE", MAIN_PLATE_NO, ZCE_PLATE_NO, OPTION_PLATE_NO,
                "QUOTE_WEB_DAY", "QUOTE_WEB_WEEK", "QUOTE_WEB_MONTH"};
        String[] chosenPlatesName = {getContext().getString(R.string.quote_type_fav),
                getContext().getString(R.string.quote_type_main),
                getContext().getString(R.string.quote_type_zce),
                getContext().getString(R.string.quote_type_option),
                getContext().getString(R.string.quote_type_day),
                getContext().getString(R.string.quote_type_week),
                getContext().getString(R.string.quote_type_month)};
        for (int i=0; i<chosenPlatesNo.length; i++){
            Plate plate = new Plate();
            plate.setPlateNo(chosenPlatesNo[i]);
            plate.setPlateName(chosenPlatesName[i]);
            mPlatesFirstList.add(plate);
        }
    }

    private void bindView() {
        mGLFirstPlates = (GridLayout) findViewById(R.id.Gl_quote_plate_first);
        mGLInnerTrade = (GridLayout) findViewById(R.id.Gl_quote_plate_inner);
        mGLForeignTrade = (GridLayout) findViewById(R.id.Gl_quote_plate_foreign);
        mGLStockMarket = (GridLayout) findViewById(R.id.Gl_quote_plate_stock);
        mGLDelayQuote = findViewById(R.id.Gl_quote_plate_delayList);
    }

    private void initView() {
        // 首选、内盘、外盘、股指、延时板块 添加view可以复用
        addGridLayoutViews(mGLFirstPlates, mPlatesFirstList);
        addGridLayoutViews(mGLInnerTrade, mPlatesInnerList);
        addGridLayoutViews(mGLForeignTrade, mPlatesForeignList);
        addGridLayoutViews(mGLStockMarket, mPlatesStockList);
        addGridLayoutViews(mGLDelayQuote, mPlatesDelayList);
    }

    private void addGridLayoutViews(GridLayout gridLayout, List<Plate> platesList) {
        // Row count is the ceiling of size over mColumn: for example, 7 plates in 3 columns gives
        // 7 % 3 = 1, so 7 / 3 + 1 = 3 rows. With one column it equals the size, and an empty list
        // gives 0 rows.
        gridLayout.setRowCount(platesList.size() % mColumn == 0 ? platesList.size() / mColumn : platesList.size() / mColumn + 1);
        gridLayout.setColumnCount(mColumn);

        for (final Plate plate : platesList) {
            // Inflating with attachToRoot false gives the cell grid layout params without
            // attaching it; it is added explicitly at the end of the loop.
            View view = LayoutInflater.from(gridLayout.getContext())
                    .inflate(R.layout.es_quote_plate_item_group_new, gridLayout, false);

            final EsFixTextView esFixTextView = (EsFixTextView) view.findViewById(R.id.es_plate_group_name);
            EsSkinEngine.getInstance().setTextColor(esFixTextView, R.color.es_quote_plate_text_color);
            EsSkinEngine.getInstance().setBackgroundDrawable(esFixTextView, R.drawable.es_bg_es_quote_plate_item);
            esFixTextView.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x50));
            esFixTextView.setText(plate.getPlateName());

            // Because syncLayoutViews rebuilds the cells, this is where the selection reference
            // moves to the new view for the current plate.
            if (plate.equals(mCurrentPlate)) {
                esFixTextView.setSelected(true);
                mCurrentEsFixTextView = esFixTextView;
            }

            esFixTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a different plate moves the selection. Clicking the current one
                    // leaves the selection alone but still navigates below.
                    if (!plate.equals(mCurrentPlate)) {
                        mCurrentEsFixTextView.setSelected(false);
                        esFixTextView.setSelected(true);
                        mCurrentEsFixTextView = esFixTextView;
                        mCurrentPlate = plate;
                    }

                    navigatePlate(plate);
                }
            });

            gridLayout.addView(view);
        }
    }

    /**
     * Every navigation posts a message with code 24 whose action depends on the plate number,
     * followed by a code 11 message with sender 3. Only plates outside the five special numbers
     * update EsQuoteListData: FAVORITE posts action 30 without setPlate, while MAIN calls setPlate
     * and posts action 24.
     */
    private void navigatePlate(Plate plate) {
        if (plate == null) {
            return;
        }

        EventBus eventBus = EventBus.getDefault();

        EsEventMessage.Builder messageBuilder = new EsEventMessage.Builder(24);
        if ("FAVORITE".equals(plate.getPlateNo())) {
            messageBuilder.setAction(30);
        } else if (OPTION_PLATE_NO.equals(plate.getPlateNo())) {
            messageBuilder.setAction(23);
        } else if ("QUOTE_WEB_DAY".equals(plate.getPlateNo())){
            messageBuilder.setAction(2401);
        } else if ("QUOTE_WEB_WEEK".equals(plate.getPlateNo())) {
            messageBuilder.setAction(2402);
        } else if ("QUOTE_WEB_MONTH".equals(plate.getPlateNo())) {
            messageBuilder.setAction(2403);
        } else {
            mEsQuoteListData.setPlate(plate);
            messageBuilder.setAction(24);
        }
        messageBuilder.setData(plate);
        eventBus.post(messageBuilder.buildEvent());

        eventBus.post(new EsEventMessage.Builder(11)
                .setSender(3).buildEvent());
    }

    /**
     * mCurrentPlate is always null during construction, so this always picks the preferred MAIN
     * entry.
     */
    private void initCurrentPlate() {
        if (mCurrentPlate == null) {
            mCurrentPlate = mPlatesFirstList.get(1);
            mEsQuoteListData.setPlate(mCurrentPlate);
        }
    }

    /**
     * 按FIRST_PLATES的顺序对首选板块排序
     */
    private void sortFirstPlates() {
        if (mPlatesFirstList.size() < 2) {
            return;
        }
        Collections.sort(mPlatesFirstList, new Comparator<Plate>() {
            @Override
            public int compare(Plate plate1, Plate plate2) {
                return FIRST_PLATES.indexOf(plate1.getPlateNo())
                        - FIRST_PLATES.indexOf(plate2.getPlateNo());
            }
        });
    }

    /**
     * ZCE is moved to the front first and MAIN second, so MAIN ends up first and ZCE second. For
     * example, [A, ZCE, B, MAIN] becomes [ZCE, A, B, MAIN] and then [MAIN, ZCE, A, B].
     */
    private void sortInnerPlates() {
        // 内盘的主模在第一个，郑州在第二个
        if (mPlatesInnerList.contains(mZcePlate)) {
            mPlatesInnerList.remove(mZcePlate);
            mPlatesInnerList.add(0, mZcePlate);
        }

        if (mPlatesInnerList.contains(mMainPlate)) {
            mPlatesInnerList.remove(mMainPlate);
            mPlatesInnerList.add(0, mMainPlate);
        }
    }

    private void initForbidPlateData() {
        mForbidPlate = EsSettingApi.getForbidPlate();
    }

    public void syncPlates() {
        // The forbidden list is re-read first so that the rebuilt lists and the replacement below
        // test the same set.
        initForbidPlateData();
        syncPlateData();
        // A forbidden current plate is replaced, using the same parent and number tests as
        // syncPlateData; the first-list MAIN and ZCE, which have no parent, count as inner plates.
        // Foreign, stock and delay plates fall back to the first inner plate, if there is one,
        // when their own list is empty.
        if (mForbidPlate.contains(mCurrentPlate.getPlateNo())) {
            // 选中的合约所在的板块被禁用
            String plateNo = mCurrentPlate.getPlateNo();
            String parentPlateNo = mCurrentPlate.getParentPlateNo();
            // The old cell is deselected here, and the redraw in syncLayoutViews selects the cell
            // equal to the new current plate. A forbidden plate matching no branch, such as the
            // preferred FAVORITE entry, stays current.
            mCurrentEsFixTextView.setSelected(false);
            if (CHN_PLATE_NO.equals(parentPlateNo) || MAIN_PLATE_NO.equals(plateNo) || ZCE_PLATE_NO.equals(plateNo)) {
                // 合约为内盘合约
                mCurrentPlate = firstInnerPlateOrCurrent();
            } else if (FOREIGN_PLATE_NO.equals(parentPlateNo)) {
                // 合约为外盘合约
                if (mPlatesForeignList.size() > 0) {
                    mCurrentPlate = mPlatesForeignList.get(0);
                } else {
                    mCurrentPlate = firstInnerPlateOrCurrent();
                }
            } else if (STOCK_PLATE.contains(plateNo)) {
                // 合约为股指合约
                if (mPlatesStockList.size() > 0) {
                    mCurrentPlate = mPlatesStockList.get(0);
                } else {
                    mCurrentPlate = firstInnerPlateOrCurrent();
                }
            } else if (plateNo.endsWith(DELAY_PLATE_NO)) {
                // 合约为内盘和外盘延时
                if (mPlatesDelayList.size() > 0) {
                    mCurrentPlate = mPlatesDelayList.get(0);
                } else {
                    mCurrentPlate = firstInnerPlateOrCurrent();
                }
            }

            // The replacement is recorded in EsQuoteListData only; no navigation event is posted
            // for it.
            mEsQuoteListData.setPlate(mCurrentPlate);
        }

        syncLayoutViews();
    }

    // 内盘板块为空时保留当前板块
    private Plate firstInnerPlateOrCurrent() {
        return mPlatesInnerList.isEmpty() ? mCurrentPlate : mPlatesInnerList.get(0);
    }

    /**
     * 同步内盘、外盘、股指和延时板块的组件列表
     */
    private void syncLayoutViews() {
        // Old cells are removed before re-adding so that successive syncs do not stack duplicates.
        // The preferred grid is left untouched, so its cells persist from construction.
        mGLInnerTrade.removeAllViews();
        mGLForeignTrade.removeAllViews();
        mGLStockMarket.removeAllViews();
        mGLDelayQuote.removeAllViews();

        addGridLayoutViews(mGLInnerTrade, mPlatesInnerList);
        addGridLayoutViews(mGLForeignTrade, mPlatesForeignList);
        addGridLayoutViews(mGLStockMarket, mPlatesStockList);
        addGridLayoutViews(mGLDelayQuote, mPlatesDelayList);
    }

    /**
     * Each plate goes into at most one list, tested in order: CHN parent, FOR parent, stock
     * number, DELAY suffix. A plate matching none of these is dropped.
     */
    private void syncPlateData() {
        mPlatesInnerList.clear();
        mPlatesForeignList.clear();
        mPlatesStockList.clear();
        mPlatesDelayList.clear();

        mPlatesList = EsDataApi.getPlate();
        for (Plate plate : mPlatesList) {
            String mPlateNo = plate.getPlateNo();
            String mParentPlateNo = plate.getParentPlateNo();
            if (mForbidPlate.contains(mPlateNo)) {
                // 当前板块被禁用
                continue;
            }

            if (CHN_PLATE_NO.equals(mParentPlateNo)) {
                // 内盘父板块（内盘、郑州等）
                if (MAIN_PLATE_NO.equals(mPlateNo)){
                    // mMainPlate and mZcePlate are only overwritten when a matching plate appears.
                    // A stale reference from an earlier sync fails the contains test in
                    // sortInnerPlates, so nothing is moved.
                    mMainPlate = plate;
                } else if (ZCE_PLATE_NO.equals(mPlateNo)){
                    mZcePlate = plate;
                }
                mPlatesInnerList.add(plate);
            } else if (FOREIGN_PLATE_NO.equals(mParentPlateNo)) {
                // 外盘父板块（外盘等）
                mPlatesForeignList.add(plate);
            } else if (STOCK_PLATE.contains(mPlateNo)) {
                // 股指（上证、深证、北交）
                mPlatesStockList.add(plate);
            } else if (mPlateNo.endsWith(DELAY_PLATE_NO)) {
                // 内盘和外盘延时
                mPlatesDelayList.add(plate);
            }
        }

        // Sorting runs after the whole list is read, because MAIN and ZCE may arrive in any
        // position.
        sortInnerPlates();
    }
}
