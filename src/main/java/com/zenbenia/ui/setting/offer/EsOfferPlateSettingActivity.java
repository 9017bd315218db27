/*
 * Lets the user switch quote plates on and off in four grids: domestic, foreign, stock market and
 * delayed. initPreData loads the list of switched-off plate numbers and sorts the plates into four
 * lists; it must run before initView, which builds the grids from those lists and reads the
 * switched-off list for each cell's selected state. Each tap flips a cell, updates that list and
 * saves it through EsSettingApi at once, while the domestic grid refuses to switch off its last
 * enabled plate. Leaving the screen posts an event if any tap happened.
 */
package com.zenbenia.ui.setting.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.textview.EsFixTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EsOfferPlateSettingActivity extends EsBaseActivity {
    private static final int COLUMN_NUM = 3;
    private static final String MAIN_PLATE_NO = "MAIN";
    private static final String ZCE_PLATE_NO = "ZCE";
    private static final String CHN_PLATE_NO = "CHN";
    private static final String FOREIGN_PLATE_NO = "FOR";
    private static final String FOREIGN_MAIN_PLATE_NO = "FOREIGN_MAIN";
    private static final String FOREIGN_EX_PLATE_NO = "FOREX";
    private static final String FOREIGN_SPREAD_PLATE_NO = "SPREAD_FOREIGN";
    /**
     * Stock plates are matched by their own plate number, not by their parent.
     */
    private static final List<String> STOCK_PLATE = Arrays.asList("SSE", "SZSE", "BSE");
    /**
     * Delayed plates are matched by plate number suffix.
     */
    private static final String DELAY_PLATE_NO = "DELAY";


    private EsBaseToolBar mToolBar;
    private GridLayout mGLInnerTrade;
    private GridLayout mGLForTrade;
    private GridLayout mGLStockMarket;
    private GridLayout mGLDelayQuote;

    private final List<Plate> mPlatesInnerList = new ArrayList<>();
    private final List<Plate> mPlatesForList = new ArrayList<>();
    private final List<Plate> mPlatesStockList = new ArrayList<>();
    private final List<Plate> mPlatesDelayList = new ArrayList<>();

    /**
     * Plate numbers the user has switched off; changed in place on each tap and written back
     * whole.
     */
    private List<String> mForbidPlate;
    /**
     * Count of enabled plates in the domestic grid only; the other grids are not counted.
     */
    private int mCount;
    /**
     * Set on every tap, including a tap refused by the last-plate rule, and read in onPause.
     */
    private boolean hasChanged = false;

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_offer_plate_setting;
    }

    public void bindView() {
        mToolBar = findViewById(R.id.es_activity_offer_plate_toolbar);
        mGLInnerTrade = findViewById(R.id.es_activity_trade_inner_gridlayout);
        mGLForTrade = findViewById(R.id.es_activity_trade_for_gridlayout);
        mGLStockMarket = findViewById(R.id.es_activity_stock_market_gridlayout);
        mGLDelayQuote = findViewById(R.id.es_activity_delay_quote_gridlayout);
    }

    @Override
    public void initPreData() {
        mForbidPlate = EsSettingApi.getForbidPlate();
        initPlateData();
    }

    public void initView() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_quotation_plate_setting));

        initGridLayout(mGLInnerTrade, mPlatesInnerList, true);
        initGridLayout(mGLForTrade, mPlatesForList, false);
        initGridLayout(mGLStockMarket, mPlatesStockList, false);
        initGridLayout(mGLDelayQuote, mPlatesDelayList, false);
    }

    /**
     * 初始化板块数据，对不同板块进行分组，方便展示不同的分组
     */
    private void initPlateData() {
        // Checks run in order and the first match wins: parent CHN, then parent FOR, then the
        // stock numbers, then the DELAY suffix; a plate matching none is shown in no grid.
        for (Plate plate : EsDataApi.getPlate()) {
            String plateNo = plate.getPlateNo();
            String parentPlateNo = plate.getParentPlateNo();
            if (CHN_PLATE_NO.equals(parentPlateNo)) {
                // MAIN goes to the front, and ZCE to index 1 if the list already has two entries,
                // else to the end. Example: arrival order X, Y, ZCE, MAIN builds [X], [X, Y], [X,
                // ZCE, Y], then [MAIN, X, ZCE, Y], so ZCE ends at index 2.
                if (MAIN_PLATE_NO.equals(plateNo)) {
                    if (mPlatesInnerList.size() > 0) {
                        mPlatesInnerList.add(0, plate);
                    } else {
                        mPlatesInnerList.add(plate);
                    }
                } else if (ZCE_PLATE_NO.equals(plateNo)) {
                    if (mPlatesInnerList.size() > 1) {
                        mPlatesInnerList.add(1, plate);
                    } else {
                        mPlatesInnerList.add(plate);
                    }
                } else {
                    mPlatesInnerList.add(plate);
                }
            } else if (FOREIGN_PLATE_NO.equals(parentPlateNo)) {
                mPlatesForList.add(plate);
            } else if (STOCK_PLATE.contains(plateNo)) {
                mPlatesStockList.add(plate);
            } else if (plateNo.endsWith(DELAY_PLATE_NO)) {
                mPlatesDelayList.add(plate);
            }
        }
    }

    private void initGridLayout(GridLayout gridLayout, List<Plate> list, final boolean showToast) {
        int columnNum = COLUMN_NUM;
        gridLayout.setColumnCount(columnNum);
        // 7 plates give 7/3+1 = 3 rows, and 6 plates also give 3 rows.
        int plateCount = list.size();
        gridLayout.setRowCount((plateCount / COLUMN_NUM) + 1);
        // Invisible cells needed to finish the last row: 7 plates leave remainder 1 and get 2
        // fillers, while 6 plates leave remainder 0 and get 3 - 3 = 0.
        int fillerCount = columnNum - ((plateCount % columnNum) != 0 ? plateCount % columnNum : columnNum);

        // showToast marks the domestic grid, the only one whose enabled count is tracked and whose
        // last plate can't be switched off.
        if (showToast) {
            mCount = list.size();
        }

        for (Plate plate : list) {
            View gridLayoutItem = LayoutInflater.from(gridLayout.getContext()).inflate(R.layout.es_offer_plate_setting_item, gridLayout, false);
            EsSkinEngine.getInstance().setBackgroundColor(gridLayoutItem, R.color.es_theme_color_bg_main_color);
            final EsFixTextView esFixTextView = gridLayoutItem.findViewById(R.id.es_offer_setting_item_plate);
            esFixTextView.setText(getPlateName(plate));
            final String plateNo = plate.getPlateNo();
            EsSkinEngine.getInstance().setBackgroundDrawable(esFixTextView, R.drawable.es_bg_offer_plate_setting_item);
            EsSkinEngine.getInstance().setTextColor(esFixTextView, R.color.es_offer_plate_text_color);
            // A cell starts selected unless its plate is switched off; with 5 domestic plates, 2
            // of them off, mCount ends at 3.
            if (mForbidPlate.contains(plateNo)) {
                esFixTextView.setSelected(false);
                if (showToast) {
                    mCount--;
                }
            } else {
                esFixTextView.setSelected(true);
            }

            esFixTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 有状态改变，离开页面时需要发送通知
                    hasChanged = true;

                    // tempSelect is the state the cell is about to take; true means the plate is
                    // being switched back on.
                    boolean tempSelect = !esFixTextView.isSelected();
                    if (tempSelect) {
                        mForbidPlate.remove(plateNo);
                        if (showToast) {
                            mCount++;
                        }
                    } else {

                        if (showToast) {
                            // mCount below 2 means this is the domestic grid's last enabled plate,
                            // so the tap only shows a message and leaves the cell, the list and
                            // the saved setting unchanged.
                            if (mCount < 2) {
                                showToast();
                                return;
                            } else {
                                mCount--;
                            }
                        }

                        mForbidPlate.add(plateNo);
                    }

                    // Saved on every accepted tap, before the cell changes its look.
                    EsSettingApi.setForbidPlate(mForbidPlate);

                    esFixTextView.setSelected(tempSelect);
                }
            });
            gridLayout.addView(gridLayoutItem);
        }

        if (fillerCount < COLUMN_NUM) {
            for (int i = 0; i < fillerCount; i++) {
                View gridLayoutItem = LayoutInflater.from(gridLayout.getContext()).inflate(R.layout.es_offer_plate_setting_item, gridLayout, false);
                // INVISIBLE rather than GONE so the fillers still take up their cells in the last
                // row.
                gridLayoutItem.setVisibility(View.INVISIBLE);
                gridLayout.addView(gridLayoutItem);
            }
        }
    }

    private void showToast() {
        ToastHelper.showLongOnBlueBg(getString(R.string.es_activity_quotation_plate_setting_at_last_one));
    }

    /**
     * 板块设置有变化时发送通知
     */
    @Override
    protected void onPause() {
        // Posted before the superclass runs, and only when a tap happened on this screen.
        if (hasChanged) {
            EventBus.getDefault().post(new EsEventMessage.Builder(52).buildEvent());
        }
        super.onPause();
    }

    /**
     * Three foreign plate numbers use local string resources for their label; any other plate
     * shows its own name.
     */
    private String getPlateName(Plate plate) {
        String plateName;
        String plateNo = plate.getPlateNo();
        switch (plateNo) {
            case FOREIGN_EX_PLATE_NO:
                plateName = getString(R.string.es_settings_foreign_ex_name);
                break;
            case FOREIGN_MAIN_PLATE_NO:
                plateName = getString(R.string.es_settings_foreign_main_name);
                break;
            case FOREIGN_SPREAD_PLATE_NO:
                plateName = getString(R.string.es_settings_foreign_spread_name);
                break;
            default:
                plateName = plate.getPlateName();
                break;
        }
        return plateName;
    }
}
