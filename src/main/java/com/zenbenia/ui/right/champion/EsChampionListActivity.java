/*
 * Drives a screen with two views of competition rankings: a ranking of members for one contract,
 * shown as a pie chart above a list, and a position ranking list with four tabs. The activity only
 * renders and forwards input. Taps on the exchange, commodity, contract-or-company and date bars
 * open bottom pickers whose choices go to the presenter, routed by mIsMatchPosition to its match
 * or struct method, and the presenter answers through the EsChampionListView callbacks that fill
 * the labels, chart and lists. Startup requests valid trade days, and until
 * getTradeDateSuccessfully sets mIsGetTradeDate, switching views only changes visibility and asks
 * the presenter for nothing. Tapping a row in either list opens the trend screen with company,
 * type and contract extras.
 */
package com.zenbenia.ui.right.champion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsMVPActivity;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.layout.LoadingOverLay;
import com.zenbenia.ui.widget.popup.BottomRecyclerviewPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so other screens can open it by route; a caller may add
 * a "commodityNo" extra, which is read only after trade days arrive, to preselect a commodity.
 */
@Route(path = "/setting/championActivity")
public class EsChampionListActivity extends EsMVPActivity<EsChampionListPresenterImpl> implements
        EsChampionListView, ChampionAdapter.OnItemClick, PositionStructAdapter.OnItemClick {
    //跳转选择公司界面使用的请求code
    private static final int COMPANY_REQUESTCODE = 0x10;
    //视图切换标记，true：冠军视图，false：多空头头寸
    private boolean mIsMatchPosition = true;
    //持仓状态选择，0：匹配方案； 1：多头持仓； 2：空头持仓； 3：双向纯持仓
    private int mSelectedPositionIndex = 0;
    //获取交易日成功标记
    private boolean mIsGetTradeDate = false;

    //图表和列表
    CakeSurfaceView mSurfaceView;
    /**
     * Match list under the pie chart; updateMatchPositionRecyclerview sets its height from the row
     * count so it lays out fully inside mMatchScrollView.
     */
    RecyclerView mRvChampion;

    //加载提示
    LoadingOverLay mOverLay;

    //顶部栏
    LinearLayout mEtvChampionStruct, mEtvMatchPosition;
    /**
     * Header tabs that switch between the two views; changeTitle keeps exactly one of them
     * selected.
     */
    TextView mTvPositionStruct,mTvMatchPosition;
    /**
     * Alias of mEtvMatchPosition assigned in bindView, shown or hidden as the whole match-ranking
     * block.
     */
    LinearLayout mLlMatchPosition;

    /**
     * Clickable bars of the filter header; each opens a bottom picker, except the company bar in
     * the position view, which opens another activity.
     */
    RelativeLayout mEtvChampionExchange, mEtvChampionCommodity, mEtvContractOrCompany,
            mEtvChampionTime;
    /**
     * mTvContractOrCompany shows a contract in the match view and a company name in the position
     * view.
     */
    TextView mTvExchange, mTvCommodity, mTvContractOrCompany, mTvDate, mTvPosition;
    /**
     * Arrow icons beside the filter labels; set to the collapse glyph while a picker is open and
     * back to the expand glyph when it is dismissed.
     */
    EsIconTextView mEtvExchange, mEtvCommodity, mEtvContract, mEtvDate, mEtvBackIcon;


    //冠军排名的排序按钮
    RelativeLayout mEtvChampionSortPosition;
    /**
     * Up and down sort icons of the match list; the checked color marks the active direction.
     */
    EsIconTextView mEtvPositionUp, mEtvPositionDown;
    //冠军排名的选项卡：成交、多头、空头
    EsBenefitDaySelector mSelector;

    //排序图标未选中/选中颜色
    private int mUnCheckColor;
    /**
     * Both colors are read once in initColor and used by every sort-icon method, so initColor has
     * to run before any of them.
     */
    private int mCheckColor;

    //持仓选择View
    //单位头寸标题
    RelativeLayout mEtvRLChampionStruct, mEtvRLChampionStructBuy, mEtvRLChampionStructSell;
    /**
     * mLlPositionStruct is an alias of mEtvChampionStruct; mLlTitle and mLlTitlePure are swapped
     * by changePositionView.
     */
    LinearLayout mLlPositionStruct, mLlTitle, mLlTitlePure;

    RecyclerView mRvPositionStruct;
    /**
     * Adapter of the match list; created in initRv and needed by updateMatchPositionRecyclerview,
     * so that method cannot run before initRv.
     */
    private ChampionAdapter mAdater;
    /**
     * Adapter of the position-ranking list, filled only in updatePositionStruct.
     */
    private PositionStructAdapter mPositionStructAdapter;

    /**
     * Quantity column title of the position list; relabelled for tabs 0 to 2 and left unchanged
     * for the pure tab.
     */
    TextView mTvPositionStuctQty;
    //持仓排名的排序图标：匹配方案，多空头持仓，双向纯持仓
    EsIconTextView mEtvPositionStructUp, mEtvPositionStructDown, mEtvPositionStructPureSellUp,
            mEtvPositionStructPureSellDown, mEtvPositionStructPureBuyUp,
            mEtvPositionStructPureBuyDown;
    /**
     * Four-tab selector of the position view; each tab's handler stores its index in
     * mSelectedPositionIndex.
     */
    EsBenefitDaySelector mPositionStructSelector;
    /**
     * Anchor view passed to the show call of every bottom picker.
     */
    LinearLayout mLlOffset;

    //冠军排名的scrollview，切换到冠军排名时滚动到顶部
    ScrollView mMatchScrollView;

    //Layout ID 和初始化
    @Override
    protected int getContentView() {
        return R.layout.es_activity_champion_list;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
    }

    @Override
    protected void initData() {
        // Subscribes the presenter; paired with unRegister in onDestroy.
        super.initData();
        //注册监听
        mPresenter.register();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Colors come first, then views are bound, labels prefilled, tabs wired and adapters
        // created; initChartView must follow initRv because it calls
        // updateMatchPositionRecyclerview, which uses mAdater.
        initColor();
        bindView();
        initTvValue();
        initSelector();
        initRv();
        initChartView();
        // The trade-day request goes last, after every widget it may update exists; its outcome
        // arrives in getTradeDateSuccessfully or getTradeDateFail.
        mPresenter.getValidTradeDay();
    }

    //绑定控件并设置点击事件
    private void bindView() {
        mEtvChampionStruct = findViewById(R.id.es_activity_champion_position_struct);
        mEtvMatchPosition = findViewById(R.id.es_activity_champion_match_position);
        mLlOffset = findViewById(R.id.es_activity_champion_ll_offset);

        mTvPositionStruct = findViewById(R.id.es_activity_champion_tv_position_struct);
        mTvMatchPosition = findViewById(R.id.es_activity_champion_tv_match_position);
        mTvExchange = findViewById(R.id.es_activity_champion_tv_exchange);
        mTvCommodity = findViewById(R.id.es_activity_champion_tv_commodity);
        mTvContractOrCompany = findViewById(R.id.es_activity_tv_contract_or_company);
        mTvDate = findViewById(R.id.es_activity_champion_tv_date);
        mSelector = findViewById(R.id.es_activity_champion_selector);

        mSurfaceView = findViewById(R.id.es_champion_cakesurfaceview);
        mRvChampion = findViewById(R.id.es_champion_rv_list);
        mOverLay = findViewById(R.id.es_activity_champion_overlay);

        //切换按钮
        mEtvExchange = findViewById(R.id.es_activity_champion_etv_exchange);
        mEtvCommodity = findViewById(R.id.es_activity_champion_etv_commodity);
        mEtvContract = findViewById(R.id.es_activity_champion_etv_contract);
        mEtvDate = findViewById(R.id.es_activity_champion_etv_date);
        //冠军排名的数量列标题
        mTvPosition = findViewById(R.id.es_activity_champion_tv_match_position_title);
        //滚动条
        mMatchScrollView = findViewById(R.id.es_activity_champion_match_scrollview);

        //左上角返回按钮
        mEtvBackIcon = findViewById(R.id.es_activity_champion_tv_back);
        //顶部栏
        mEtvChampionExchange = findViewById(R.id.es_activity_champion_rl_exchange);
        mEtvChampionCommodity = findViewById(R.id.es_activity_champion_rl_commodity);
        mEtvContractOrCompany = findViewById(R.id.es_activity_rl_contract_or_company);
        mEtvChampionTime = findViewById(R.id.es_activity_champion_rl_time);
        //冠军匹配组合
        mEtvChampionSortPosition = mEtvMatchPosition.findViewById(R.id.es_activity_champion_rl_sort_position);
        mEtvPositionUp = mEtvMatchPosition.findViewById(R.id.es_champion_match_position_sort_top);
        mEtvPositionDown = mEtvMatchPosition.findViewById(R.id.es_champion_match_position_sort_down);

        //标题：匹配方案，多、空头持仓
        mLlTitle = mEtvChampionStruct.findViewById(R.id.es_activity_champion_ll_position_struct_title);
        //标题：双向纯持仓
        mLlTitlePure= mEtvChampionStruct.findViewById(R.id.es_activity_champion_ll_position_struct_title_pure);
        //匹配方案-升序降序
        mEtvPositionStructUp = mEtvChampionStruct.findViewById(R.id.es_activity_champion_etv_position_struct_up);
        mEtvPositionStructDown = mEtvChampionStruct.findViewById(R.id.es_activity_champion_etv_position_struct_down);
        //双向纯持仓-空头排序图标
        mEtvPositionStructPureSellUp = mEtvChampionStruct.findViewById(R.id.es_activity_champion_etv_position_struct_pure_sell_up);
        mEtvPositionStructPureSellDown = mEtvChampionStruct.findViewById(R.id.es_activity_champion_etv_position_struct_pure_sell_down);
        mEtvPositionStructPureBuyUp = mEtvChampionStruct.findViewById(R.id.es_activity_champion_etv_position_struct_pure_buy_up);
        mEtvPositionStructPureBuyDown = mEtvChampionStruct.findViewById(R.id.es_activity_champion_etv_position_struct_pure_buy_down);
        //升序降序RL
        mEtvRLChampionStruct = mEtvChampionStruct.findViewById(R.id.es_activity_champion_rl_sort_struct);
        // Both aliases point at section containers already bound above, so changeTitle can show or
        // hide a whole section at once.
        mLlMatchPosition = mEtvMatchPosition;
        mLlPositionStruct = mEtvChampionStruct;
        mRvPositionStruct = mEtvChampionStruct.findViewById(R.id.es_activity_champion_rv_position_struct);

        mTvPositionStuctQty = mEtvChampionStruct.findViewById(R.id.es_activity_champion_tv_position_struct_qty);
        mPositionStructSelector = mEtvChampionStruct.findViewById(R.id.es_activity_champion_position_struct_selector);
        //持仓排名-双向纯持仓多头/空头排序点击的RL
        mEtvRLChampionStructBuy = mEtvChampionStruct.findViewById(R.id.es_activity_champion_rl_sort_struct_pure_buy_position);
        mEtvRLChampionStructSell = mEtvChampionStruct.findViewById(R.id.es_activity_champion_rl_sort_struct_pure_sell_position);

        //设置点击事件
        mEtvBackIcon.setOnClickListener(view -> back());
        mTvMatchPosition.setOnClickListener(view -> matchPosition());
        mTvPositionStruct.setOnClickListener(view -> positionStruct());
        mEtvChampionExchange.setOnClickListener(view -> chooseExchange());
        mEtvChampionCommodity.setOnClickListener(view -> chooseCommodity());
        mEtvContractOrCompany.setOnClickListener(view -> chooseContractOrCompany());
        mEtvChampionTime.setOnClickListener(view -> chooseDate());
        mEtvChampionSortPosition.setOnClickListener(view -> sortMatchPosition());
        mEtvRLChampionStruct.setOnClickListener(view -> sortPositionStruct());
        mEtvRLChampionStructBuy.setOnClickListener(view -> sortPositionStructPureBuy());
        mEtvRLChampionStructSell.setOnClickListener(view -> sortPositionStructPureSell());
    }

    /**
     * Must precede any sort-icon update, since those methods paint with mCheckColor and
     * mUnCheckColor.
     */
    private void initColor() {
        mUnCheckColor = EsSkinEngine.getInstance().getColor(R.color.es_login_btn_confirm_color);
        mCheckColor = EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_right_title_color);
    }

    //清空原有的饼图和列表数据
    private void initChartView() {
        // An empty list shrinks the match list to one row's height and resets its sort icon to
        // ascending; the chart is emptied and hidden but keeps its space.
        updateMatchPositionRecyclerview(new ArrayList<>(), false);
        mSurfaceView.setData(new ArrayList<>());
        mSurfaceView.setVisibility(View.INVISIBLE);
    }

    private void initRv() {
        //初始化冠军匹配列表
        mAdater = new ChampionAdapter(getApplicationContext());
        // Row taps come back to this activity through clickChampionItem; the position adapter
        // below reports to clickPositionStructItem.
        mAdater.setItemClick(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvChampion.setLayoutManager(manager);
        mRvChampion.setAdapter(mAdater);
        //初始化单位头寸
        mPositionStructAdapter = new PositionStructAdapter(getApplicationContext());
        mPositionStructAdapter.setItemClick(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvPositionStruct.setLayoutManager(mLayoutManager);
        mRvPositionStruct.setAdapter(mPositionStructAdapter);
    }

    private void initTvValue() {
        List<String> tempList = mPresenter.getExchangeStrData();
        // Each label gets the first presenter entry only when that list is non-empty; otherwise it
        // keeps its layout text.
        if (tempList.size() > 0) {
            mTvExchange.setText(tempList.get(0));
        }
        tempList = mPresenter.getCommodityStrData();
        if (tempList.size() > 0) {
            mTvCommodity.setText(tempList.get(0));
        }
        tempList = mPresenter.getDateStrData();
        if (tempList.size() > 0) {
            mTvDate.setText(tempList.get(0));
        }
    }

    //初始化冠军排名和持仓排名的选项卡
    private void initSelector() {
        //成交-多头-空头
        mSelector.customTitle(getString(R.string.es_champion_match),
                getString(R.string.es_champion_buy),
                getString(R.string.es_champion_sell));
        //成交
        mSelector.mTvOneWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the tab, tells the presenter the type (0 deal, 1 long, 2 short), then
                // relabels the quantity column; the three tab handlers differ only in that index.
                mSelector.setSelectedDay(mSelector.mTvOneWeek);
                mPresenter.setSelectedType(0);
                changeMatchPositionType(0);
            }
        });
        //多头
        mSelector.mTvTwoWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelector.setSelectedDay(mSelector.mTvTwoWeek);
                mPresenter.setSelectedType(1);
                changeMatchPositionType(1);
            }
        });
        //空头
        mSelector.mTvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelector.setSelectedDay(mSelector.mTvCustom);
                mPresenter.setSelectedType(2);
                changeMatchPositionType(2);
            }
        });


        //初始化多头头寸，持仓排名顶部状态
        mPositionStructSelector.customTitle(getString(R.string.es_champion_match_solution),
                getString(R.string.es_champion_buy_position),
                getString(R.string.es_champion_sell_position),
                getString(R.string.es_champion_pure_position)
        );
        //匹配方案
        mPositionStructSelector.mTvOneWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab's index is stored and sent to the presenter inside matchSolution and its
                // siblings, not here.
                mPositionStructSelector.setSelectedDay(mPositionStructSelector.mTvOneWeek);
                matchSolution();
            }
        });
        //多头持仓
        mPositionStructSelector.mTvTwoWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPositionStructSelector.setSelectedDay(mPositionStructSelector.mTvTwoWeek);
                buyPosition();
            }
        });
        //空头持仓
        mPositionStructSelector.mTvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPositionStructSelector.setSelectedDay(mPositionStructSelector.mTvCustom);
                sellPosition();
            }
        });
        //双向纯持仓排名
        mPositionStructSelector.mTvFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPositionStructSelector.setSelectedDay(mPositionStructSelector.mTvFourth);
                purePosition();
            }
        });

    }

    //更改冠军排名-选择持仓
    private void changeMatchPositionType(int type) {
        // Any type other than 0 or 1 falls to the short-quantity label.
        if (type == 0) {
            mTvPosition.setText(getString(R.string.es_activity_trade_table_title_setting_match_qty));
        } else if (type == 1) {
            mTvPosition.setText(getString(R.string.es_champion_multi_qty));
        } else {
            mTvPosition.setText(getString(R.string.es_champion_sell_qty));
        }
    }

    //更新头部工具栏的选择器
    private void changeTitle(boolean isCakeViews) {
        // Stores the current view; the picker callbacks read this flag to route a choice to the
        // match or struct presenter method.
        mIsMatchPosition = isCakeViews;

        mTvPositionStruct.setSelected(!isCakeViews);
        mTvMatchPosition.setSelected(isCakeViews);

        if (isCakeViews) {
            mLlMatchPosition.setVisibility(View.VISIBLE);
            mLlPositionStruct.setVisibility(View.GONE);

            // The other branch uses INVISIBLE so the chart keeps its space, unlike the sections,
            // which use GONE.
            mSurfaceView.setVisibility(View.VISIBLE);
            //移动到滚动条的最上方
            mMatchScrollView.smoothScrollTo(0, 0);
        } else {
            mLlMatchPosition.setVisibility(View.GONE);
            mLlPositionStruct.setVisibility(View.VISIBLE);

            mSurfaceView.setVisibility(View.INVISIBLE);
        }

        // Before trade days load only visibility changes; the presenter is asked only once
        // getTradeDateSuccessfully has set the flag and calls this again.
        if (mIsGetTradeDate)
            mPresenter.changeTitle(isCakeViews);
    }

    //选择公司
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 counts, so a cancelled company list leaves the current company
        // untouched; the returned intent must carry a "cloudCompany" string.
        if (requestCode == COMPANY_REQUESTCODE && resultCode == 1) {
            // The trimmed name is both shown and handed to the presenter, so both see the same
            // value.
            String company = data.getStringExtra("cloudCompany").trim();
            mTvContractOrCompany.setText(company);
            mPresenter.chooseStructCompany(company);
        }
    }

    //返回
    public void back() {
        finish();
    }

    //按钮-事件
    //多空头持仓
    public void positionStruct() {
        changeTitle(false);
    }

    //冠军排名
    public void matchPosition() {
        changeTitle(true);
    }

    //选择交易所
    public void chooseExchange() {
        // The current label is captured before the picker opens so indexOf can preselect it; a
        // label missing from the list gives -1.
        final String mTvExchangeCopy = mTvExchange.getText().toString().trim();
        mEtvExchange.setText(getString(R.string.es_icon_collapse));
        BottomRecyclerviewPopupWindow.create(this)
                .setTitle(getString(R.string.es_champion_choose_exchange))
                .setData(mPresenter.getExchangeStrData())
                .setChooseIndex(mPresenter.getExchangeStrData().indexOf(mTvExchangeCopy))

                .setCallback(new BottomRecyclerviewPopupWindow.onItemClick() {
                    @Override
                    public void onClickItem(int position) {
                        // The label is set here directly, before the presenter is told;
                        // chooseCommodity instead leaves its label to updateCommodity.
                        mTvExchange.setText(mPresenter.getExchangeStrData().get(position));
                        if (mIsMatchPosition)
                            mPresenter.chooseMatchExchange(position);
                        else
                            mPresenter.chooseStructExchange(position);
                    }

                    @Override
                    public void popupWindowDismiss() {
                        // Runs whenever the popup closes, picked or not, so the arrow always
                        // returns to the expand glyph.
                        mEtvExchange.setText(getString(R.string.es_icon_expend));
                    }
                })
                .show(mLlOffset);
    }

    //选择品种
    public void chooseCommodity() {
        final String mTvCommodityCopy = mTvCommodity.getText().toString().trim();
        mEtvCommodity.setText(getString(R.string.es_icon_collapse));
        // The list is fetched once so the preselected index and the shown entries come from the
        // same list.
        List<String> tempList = mPresenter.getCommodityStrData();
        BottomRecyclerviewPopupWindow.create(this)
                .setTitle(getString(R.string.es_champion_choose_commodity))
                .setData(tempList)
                .setChooseIndex(tempList.indexOf(mTvCommodityCopy))
                .setCallback(new BottomRecyclerviewPopupWindow.onItemClick() {
                    @Override
                    public void onClickItem(int position) {
                        // No label is set here; the commodity label changes only through
                        // updateCommodity.
                        if (mIsMatchPosition)
                            mPresenter.chooseMatchCommodity(position);
                        else
                            mPresenter.chooseStructCommodity(position);
                    }

                    @Override
                    public void popupWindowDismiss() {
                        mEtvCommodity.setText(getString(R.string.es_icon_expend));
                    }
                })
                .show(mLlOffset);
    }

    //选择合约/公司
    public void chooseContractOrCompany() {
        // The match view picks a contract from a popup preselected by the presenter's index; the
        // position view opens the company list and waits for onActivityResult.
        if (mIsMatchPosition) {
            mEtvContract.setText(getString(R.string.es_icon_collapse));
            BottomRecyclerviewPopupWindow.create(this)
                    .setTitle(getString(R.string.es_champion_choose_contract))
                    .setData(mPresenter.getContractStrData())
                    .setChooseIndex(mPresenter.getContractIndex())
                    .setCallback(new BottomRecyclerviewPopupWindow.onItemClick() {
                        @Override
                        public void onClickItem(int position) {
                            mPresenter.chooseMatchContract(position);
                        }

                        @Override
                        public void popupWindowDismiss() {
                            mEtvContract.setText(getString(R.string.es_icon_expend));
                        }
                    })
                    .show(mLlOffset);
        } else {
            startActivityForResult(new Intent(this, EsChampionCompanyListActivity.class), COMPANY_REQUESTCODE);
        }
    }

    //选择日期
    public void chooseDate() {
        // Unlike exchange and commodity, the preselected entry comes from getDateIndex rather than
        // a lookup of the label text.
        mEtvDate.setText(getString(R.string.es_icon_collapse));
        BottomRecyclerviewPopupWindow.create(this)
                .setTitle(getString(R.string.es_champion_choose_date))
                .setData(mPresenter.getDateStrData())
                .setChooseIndex(mPresenter.getDateIndex())
                .setCallback(new BottomRecyclerviewPopupWindow.onItemClick() {
                    @Override
                    public void onClickItem(int position) {
                        if (mIsMatchPosition)
                            mPresenter.chooseMatchDate(position);
                        else
                            mPresenter.chooseStructDate(position);
                    }

                    @Override
                    public void popupWindowDismiss() {
                        mEtvDate.setText(getString(R.string.es_icon_expend));
                    }
                })
                .show(mLlOffset);
    }

    //持仓-选项卡匹配方案
    public void matchSolution() {
        // Each tab handler stores its index, tells the presenter, then updates the titles;
        // buyPosition, sellPosition and purePosition repeat this with 1, 2 and 3.
        mSelectedPositionIndex = 0;
        //通知P层当前选中的持仓类型
        mPresenter.setPositionSelectedType(mSelectedPositionIndex);
        changePositionView(this.mSelectedPositionIndex);
    }

    //多头持仓
    public void buyPosition() {
        mSelectedPositionIndex = 1;
        mPresenter.setPositionSelectedType(mSelectedPositionIndex);
        changePositionView(this.mSelectedPositionIndex);
    }

    //空头持仓
    public void sellPosition() {
        mSelectedPositionIndex = 2;
        mPresenter.setPositionSelectedType(mSelectedPositionIndex);
        changePositionView(this.mSelectedPositionIndex);
    }

    //纯持仓排名
    public void purePosition() {
        mSelectedPositionIndex = 3;
        mPresenter.setPositionSelectedType(mSelectedPositionIndex);
        changePositionView(this.mSelectedPositionIndex);
    }

    /**
     * @param selectIndex 0匹配方案，1多头，2空头，3双向纯持仓
     */
    private void changePositionView(int selectIndex) {
        /**单位头寸区域的跟着变化内容*/
        if (selectIndex == 0) {
            //显示单项持仓标题，隐藏双向纯持仓标题
            mLlTitle.setVisibility(View.VISIBLE);
            mLlTitlePure.setVisibility(View.GONE);
            // Tabs 0 to 2 keep the single-column title and only swap its quantity label, for
            // example index 1 shows the long-quantity text.
            mTvPositionStuctQty.setText(getString(R.string.es_activity_trade_table_title_setting_match_qty));
        } else if (selectIndex == 1) {
            mLlTitle.setVisibility(View.VISIBLE);
            mLlTitlePure.setVisibility(View.GONE);
            mTvPositionStuctQty.setText(getString(R.string.es_champion_multi_qty));
        } else if (selectIndex == 2) {
            mLlTitle.setVisibility(View.VISIBLE);
            mLlTitlePure.setVisibility(View.GONE);
            mTvPositionStuctQty.setText(getString(R.string.es_champion_sell_qty));
        }else {
            //显示双向纯持仓标题
            mLlTitle.setVisibility(View.GONE);
            // Reached for index 3 and any other value; the quantity label keeps whatever text it
            // had before.
            mLlTitlePure.setVisibility(View.VISIBLE);
        }
    }

    //按钮-排序
    private void changeMatchPositionSortIcon(boolean isDown) {
        // false means ascending and checks the up icon, true checks the down one; for example
        // updateMatchPositionRecyclerview(list, true) highlights the down arrow.
        if (!isDown) {
            mEtvPositionUp.setTextColor(mCheckColor);
            mEtvPositionDown.setTextColor(mUnCheckColor);
        } else {
            mEtvPositionUp.setTextColor(mUnCheckColor);
            mEtvPositionDown.setTextColor(mCheckColor);
        }
    }

    //持仓排名-排序图标颜色
    private void changePositionStructSortIcon(boolean isDown) {
        if (!isDown) {
            mEtvPositionStructUp.setTextColor(mCheckColor);
            mEtvPositionStructDown.setTextColor(mUnCheckColor);
        } else {
            mEtvPositionStructUp.setTextColor(mUnCheckColor);
            mEtvPositionStructDown.setTextColor(mCheckColor);
        }
    }

    /**
     * @param isDown true降序， false升序
     * @param isBuy  true多头，false空头
     */
    private void changePositionStructPureSortIcon(boolean isDown, boolean isBuy) {
        // Only one side can be highlighted: both icons of the other side are unchecked. Example:
        // isDown false and isBuy true checks the long-side up icon and leaves the other three
        // unchecked.
        if (isBuy) {
            mEtvPositionStructPureSellUp.setTextColor(mUnCheckColor);
            mEtvPositionStructPureSellDown.setTextColor(mUnCheckColor);
            if (!isDown) {
                mEtvPositionStructPureBuyUp.setTextColor(mCheckColor);
                mEtvPositionStructPureBuyDown.setTextColor(mUnCheckColor);
            } else {
                mEtvPositionStructPureBuyUp.setTextColor(mUnCheckColor);
                mEtvPositionStructPureBuyDown.setTextColor(mCheckColor);
            }
        } else {
            mEtvPositionStructPureBuyUp.setTextColor(mUnCheckColor);
            mEtvPositionStructPureBuyDown.setTextColor(mUnCheckColor);
            if (!isDown) {
                mEtvPositionStructPureSellUp.setTextColor(mCheckColor);
                mEtvPositionStructPureSellDown.setTextColor(mUnCheckColor);
            } else {
                mEtvPositionStructPureSellUp.setTextColor(mUnCheckColor);
                mEtvPositionStructPureSellDown.setTextColor(mCheckColor);
            }
        }
    }

    //冠军排名区域配处理
    //排序
    public void sortMatchPosition() {
        // Only asks the presenter to sort; this activity updates the list and its icon only in
        // updateMatchPositionRecyclerview.
        mPresenter.sortMatchPositionRecyclerview();
    }

    //单位持仓排序
    public void sortPositionStruct() {
        // Position-list icons are recolored only in updatePositionStructIcon, not by this click.
        mPresenter.sortPositionStructRecyclerview();
    }

    //多头持仓
    public void sortPositionStructPureBuy() {
        // true selects the long column of the pure ranking; sortPositionStructPureSell passes
        // false for the short column.
        mPresenter.sortPurePositionRecyclerview(true);
    }

    //空头持仓
    public void sortPositionStructPureSell() {
        mPresenter.sortPurePositionRecyclerview(false);
    }

    //执行饼图的更新
    @Override
    public void updateChart(List<CakeValue> cakeValueList) {
        // Null or empty data clears the list and chart and shows a failure toast, so no stale
        // chart stays on screen.
        if (cakeValueList == null || cakeValueList.size() == 0) {
            clearChart();
            ToastHelper.showOnBlueBg(getString(R.string.es_champion_get_contract_data_fail));
            return;
        }

        mSurfaceView.setVisibility(View.VISIBLE);
        // The first-draw flag is set before the new data, and invalidate then forces a redraw with
        // it.
        mSurfaceView.setIsFirst(true);
        mSurfaceView.setData(cakeValueList);
        mSurfaceView.invalidate();
    }

    //清除数据，恢复成默认值
    @Override
    public void clearChart() {
        // Same reset as initChartView: one-row-high empty list, ascending icon, empty hidden
        // chart.
        updateMatchPositionRecyclerview(new ArrayList<>(), false);
        //清空饼图数据
        mSurfaceView.setData(new ArrayList<>());
        mSurfaceView.setVisibility(View.INVISIBLE);
    }

    //更新-冠军匹配排名-参赛者列表
    @Override
    public void updateMatchPositionRecyclerview(List<ChampionPosition> data, boolean sort) {
        //重新设置recyclerview的高度
        int num = (data.size() == 0) ? 1 : data.size();
        // Height is the row dimension times the row count, with a minimum of one row: 4 rows give
        // 4 × x117 pixels, an empty list 1 × x117.
        LinearLayout.LayoutParams rvParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.x117) * num
        );
        mRvChampion.setLayoutParams(rvParams);
        // With nested scrolling off, drags on the list scroll the outer ScrollView, which is why
        // the list is sized to fit all rows.
        mRvChampion.setNestedScrollingEnabled(false);
        mAdater.setData(data);
        mAdater.notifyDataSetChanged();

        // The sort flag only colors the icons; rows are shown in the order given.
        changeMatchPositionSortIcon(sort);
    }

    //按钮-交易所
    @Override
    public void updateExchange(int index) {
        // An index at or past the end blanks the label, for example index 3 on a three-entry list
        // shows empty text.
        if (index < mPresenter.getExchangeStrData().size())
            mTvExchange.setText(mPresenter.getExchangeStrData().get(index));
        else
            mTvExchange.setText("");
    }

    @Override
    public void updateCommodity(int index) {
        if (index < mPresenter.getCommodityStrData().size())
            mTvCommodity.setText(mPresenter.getCommodityStrData().get(index));
        else
            mTvCommodity.setText("");
    }

    @Override
    public void updateContract(int index) {
        if (index < mPresenter.getContractStrData().size())
            mTvContractOrCompany.setText(mPresenter.getContractStrData().get(index));
        else
            mTvContractOrCompany.setText("");
    }

    @Override
    public void updateCompany(String companyStr) {
        // The company string is shown as given, with no lookup in a list.
        mTvContractOrCompany.setText(companyStr);
    }

    @Override
    public void updateDate(int index) {
        // Fetched once so the bound check and the lookup use the same list.
        List<String> str = mPresenter.getDateStrData();

        if (index < str.size())
            mTvDate.setText(str.get(index));
        else
            mTvDate.setText("");
    }

    //更新持仓排名列表
    @Override
    public void updatePositionStruct(int index, List<ChampionPositionStruct> data) {
        // null leaves the current rows in place; an empty list shows a toast and still goes to the
        // adapter, which clears the rows.
        if (data == null)
            return;
        if (data.size() == 0) {
            ToastHelper.showOnBlueBg(R.string.es_champion_no_position_data);
        }
        // The adapter gets the tab index and the commodity name alongside the rows.
        String contract = mPresenter.getStructCommodityName();
        mPositionStructAdapter.setData(data, index, contract);
        mPositionStructAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        mOverLay.showLoading();
    }

    @Override
    public void cancelLoading() {
        mOverLay.cancelLoading();
    }

    @Override
    public void getDataFail(String info) {
        // The overlay is hidden before the toast so a failed request does not leave the spinner
        // up.
        mOverLay.cancelLoading();
        ToastHelper.showOnBlueBg(info);
    }

    @Override
    public void updatePositionStructIcon(int positionIndex, boolean isDown, boolean isBuy) {
        // Index 3 is the pure tab and uses isBuy to pick a side; other indexes share one icon pair
        // and ignore isBuy.
        if (positionIndex == 3)
            changePositionStructPureSortIcon(isDown, isBuy);
        else
            changePositionStructSortIcon(isDown);
    }

    //获取交易日成功后初始化选择
    @Override
    public void getTradeDateSuccessfully() {
        // Set first so the changeTitle call at the end forwards to the presenter.
        mIsGetTradeDate = true;

        //产品和品种
        String commodityNo = getIntent().getStringExtra("commodityNo");
        // A commodity extra hands the default choice to the presenter; without it the match view
        // starts on the first exchange and the position titles reset to tab 0.
        if (!TextUtils.isEmpty(commodityNo)) {
            mPresenter.setDefaultCommodity(commodityNo);
        } else {
            //默认选择第一个交易所
            mPresenter.chooseMatchExchange(0);

            changePositionView(0);
        }
        // The date label shows the first entry in both cases.
        updateDate(0);

        // Re-applies the current view now that the flag is set, which makes changeTitle forward to
        // the presenter.
        changeTitle(mIsMatchPosition);
    }

    @Override
    public void getTradeDateFail() {
        ToastHelper.showOnBlueBg(getString(R.string.es_champion_get_trade_date_fail));
        // The chart and match list are reset so nothing from an earlier load stays visible.
        initChartView();
    }

    @Override
    public void connectNetwork() {
        // One or fewer date entries is treated as trade days not loaded, so they are requested
        // again; otherwise the current view is re-applied.
        if (mPresenter.getDateStrData().size() <= 1) {
            mPresenter.getValidTradeDay();
        } else {
            changeTitle(mIsMatchPosition);
        }
    }

    @Override
    protected EsChampionListPresenterImpl createPresenter() {
        // The activity is passed as the view for the callbacks, together with the application
        // context.
        return new EsChampionListPresenterImpl(this, getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first; before trade days load it only toggles
        // visibility.
        changeTitle(mIsMatchPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter registered in initData.
        mPresenter.unRegister();
    }

    //点击冠军排名条目，跳转到走势界面
    @Override
    public void clickChampionItem(int position) {
        // Company comes from the tapped row, while type and contract come from the presenter's
        // current match selection.
        Intent intent = new Intent(this, EsChampionTrendActivity.class);
        //竞赛公司名
        String company = mPresenter.getSelectedMatchPositionItem(position).getMember();
        intent.putExtra("company", company);
        //持仓类型
        intent.putExtra("type", mPresenter.getCurrentMatchPositionType());
        //合约
        intent.putExtra("contract", mPresenter.getCurrentMatchPositionContract());

        startActivity(intent);
    }

    @Override
    public void clickPositionStructItem(int position) {
        // Unlike clickChampionItem, the company is the one chosen in the position view, the type
        // is the tab index 0 to 3, and the contract comes from the tapped row.
        Intent intent = new Intent(this, EsChampionTrendActivity.class);

        //竞赛公司名
        String company = mPresenter.getPositionStructCompanyName();
        intent.putExtra("company", company);
        //持仓类型
        intent.putExtra("type", mSelectedPositionIndex);
        //合约
        intent.putExtra("contract", mPresenter.getSelectedPositionStruchContract(position));

        startActivity(intent);
    }

}
