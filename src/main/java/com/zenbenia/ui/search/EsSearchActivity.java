/*
 * Implements the contract search screen. Empty input shows a two-column grid of the "MAIN" plate's
 * contracts; typing sends the trimmed, upper-cased text to the presenter, which calls back
 * updateShowRecyclerviewUI to switch to the result list, and updateHotSearchWords to fill the two
 * hot-word lists. A chip list above them is rebuilt from the favorite contract numbers on each
 * resume. Tapping a contract or chip is routed by mSource, which comes from the intent in
 * initPreData and must be set before initWidget runs. Each pick is pushed onto a JSON list of at
 * most 20 contract numbers stored through EsSPHelper.
 */
package com.zenbenia.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsMVPActivity;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.search.adapter.EsSearchHistoryAdapter;
import com.zenbenia.ui.search.adapter.EsSearchListAdapter;
import com.zenbenia.ui.search.adapter.EsTopSearchAdapter;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 合约查询Activity<br/>
 *
 */
@Route(path = "/search/activity")
public class EsSearchActivity extends EsMVPActivity<SearchPresenterImpl>
        implements SearchView, EsSearchListAdapter.ISearchListItemListener,
        EsSearchHistoryAdapter.ISearchHistoryListItemListener {

    /**
     * Extra key naming the calling screen; the KEY_SOURCE_ values below are matched against
     * mSource to pick what a tap on a contract does.
     */
    public static final String KEY_SEARCH_SOURCE = "Source";

    /**
     * 条件单页面跳转进入搜索页
     */
    public static final String KEY_SOURCE_ES_ADD_CONDITION_ACTIVITY =
            "EsAddConditionActivity";
    /**
     * 云套利设置页面跳转进入搜索页
     */
    public static final String KEY_SOURCE_ES_CLOUD_ARBITRAGE_SETTING_ACTIVITY =
            "EsCloudArbitrageSettingActivity";
    /**
     * 云套利页面跳转进入搜索页
     */
    public static final String KEY_SOURCE_ES_CLOUD_ARBITRAGE_ACTIVITY =
            "EsCloudArbitrageActivity";
    /**
     * 自选页面跳转进入搜索页
     */
    public static final String KEY_SOURCE_ES_FAVORITE_FRAGMENT =
            "EsChosenFragment";

    /**
     * Cap on stored history entries, used by setSearchHistoryLru both as the size limit and to
     * find the index of the oldest entry to drop.
     */
    private static final int SEARCH_HISTORY_NUM = 20;

    /**
     * 搜索结果合约列表
     */
    private ArrayList<Contract> mContractArrayList = new ArrayList<>();

    /**
     * 自选合约NO
     */
    private List<String> mSearchHistoryContractNoList = new ArrayList<>();

    /**
     * 自选合约名称
     */
    ArrayList<String> searchHistoryContractName = new ArrayList<>();

    /**
     * Contracts of the "MAIN" plate, loaded once in initWidget; onClick indexes this list for taps
     * coming from the "default" adapter.
     */
    private ArrayList<Contract> mDefaultContractArrayList = new ArrayList<>();

    /**
     * 输入搜索框
     */
    private EditText mEditText;

    /**
     * RecyclerView布局器
     */
    private FlexboxLayoutManager mFlexboxLayoutManager;

    /**
     * 搜索历史列表
     */
    private LinearLayout mSearchHistoryTitle;
    private RecyclerView mSearchHistoryListView;
    private EsSearchHistoryAdapter mSearchHistoryAdapter;
    private EsIconTextView mSearchHistoryClearIcon;

    /**
     * 默认搜索列表区列表
     */
    private LinearLayout mDefaultSearchListLL;
    private RecyclerView mDefaultSearchListView;
    private EsSearchListAdapter mDefaultSearchListAdapter;

    /**
     * 普通搜索列表区列表
     */
    private RecyclerView mSearchListView;
    private EsSearchListAdapter mSearchListAdapter;

    /**
     * Calling-screen tag from the intent; null or empty leaves both contract lists without a click
     * listener.
     */
    private String mSource;

    private TextView mTvBack;
    private EsIconTextView mIconTextView;

    private RecyclerView mLeftTopSearchListView;
    private RecyclerView mRightTopSearchListView;
    private EsTopSearchAdapter mLeftAdapter;
    private EsTopSearchAdapter mRightAdapter;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_search;
    }

    @Override
    protected SearchPresenterImpl createPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // Read here so mSource is ready when initWidget gives it to the result adapter and decides
        // whether to attach click listeners.
        mSource = mPresenter.getSearchSourceInfo(getIntent());
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Only the light-status-bar flag is passed, so any other system UI flags on the decor view
        // are replaced.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        RelativeLayout layout = findViewById(R.id.ll_activiy_search);
        // Bar height and the text sizes below come from EsCareEngine's dimension lookup rather
        // than straight from the layout.
        layout.getLayoutParams().height =
                (int) EsCareEngine.getInstance().getDimenSize(R.dimen.y80);

        mEditText = findViewById(R.id.et_activity_search_text);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x38));
        mIconTextView = findViewById(R.id.itv_activity_search_clean_text);
        mTvBack = findViewById(R.id.es_search_activity_search_tv_close);

        // 搜索结果
        mSearchListView = findViewById(R.id.rv_search_contract_result);

        // 默认搜索结果
        mDefaultSearchListLL = findViewById(R.id.ll_search_default);
        mDefaultSearchListView = findViewById(R.id.rv_search_default);
        // The "default" and "search" tags given to the two adapters are what onClick compares to
        // decide which backing list a position belongs to.
        mDefaultSearchListAdapter = new EsSearchListAdapter("default");

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getApplicationContext(), 2);
        mDefaultSearchListView.setLayoutManager(gridLayoutManager);
        mDefaultSearchListView.setHasFixedSize(true);

        mDefaultSearchListView.setAdapter(mDefaultSearchListAdapter);

        Plate plate = new Plate();
        plate.setPlateNo("MAIN");

        // The default list is filled synchronously at startup from the "MAIN" plate and is not
        // refreshed later in this class.
        List<Contract> list = EsDataApi.getContractOfPlate(plate);
        mDefaultContractArrayList.clear();
        mDefaultContractArrayList.addAll(list);

        mDefaultSearchListAdapter.setContractArrayList(mDefaultContractArrayList);
        mDefaultSearchListAdapter.notifyDataSetChanged();

        // 初始化状态的信息
        initView();

        // Sets the clear icon to match the starting text, because the TextWatcher only fires on
        // later changes.
        boolean isEmpty = mEditText.getText().toString().isEmpty();
        if (isEmpty) {
            mIconTextView.setVisibility(View.GONE);
        } else {
            mIconTextView.setVisibility(View.VISIBLE);
        }

        /* 搜索结果区 Adapter  */
        mSearchListAdapter = new EsSearchListAdapter("search");
        mSearchListAdapter.setSource(mSource);

        /* 搜索历史区 */
        mSearchHistoryTitle = findViewById(R.id.itv_activity_search_history_title);
        TextView tvSearchHistoryName = findViewById(R.id.itv_activity_search_history);
        tvSearchHistoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                EsCareEngine.getInstance().getDimenSize(R.dimen.x46));

        // The adapter holds this same list object, so later clear() and add() calls on it show up
        // after notifyDataSetChanged without setting the list again.
        mSearchHistoryAdapter = new EsSearchHistoryAdapter(this,
                searchHistoryContractName);

        mSearchHistoryListView = findViewById(R.id.rv_search_history);
        mSearchHistoryClearIcon =
                findViewById(R.id.itv_activity_search_history_clear_icon);

        // 有来源时才响应列表点击
        if (mSource != null && mSource.length() > 0) {
            mSearchListAdapter.setISearchListItemListener(this);
            mDefaultSearchListAdapter.setISearchListItemListener(this);
        }

        mSearchHistoryAdapter.setmISearchHistoryListItemListener(this);
        mSearchListView.setAdapter(mSearchListAdapter);

        // Chips flow in rows, wrap, are centered vertically and start at the left; setMaxLine(3)
        // is applied through the FlexBoxLayoutMaxLines subclass.
        mFlexboxLayoutManager = new FlexBoxLayoutMaxLines(this);
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setMaxLine(3);

        mSearchHistoryListView.setLayoutManager(mFlexboxLayoutManager);
        mSearchHistoryListView.setAdapter(mSearchHistoryAdapter);

        mSearchHistoryClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EsTwoButtonTipDialog dialog = new EsTwoButtonTipDialog(EsSearchActivity.this);
                dialog.setTitle(EsSearchActivity.this.getString(R.string.es_base_view_tips));
                dialog.addContent(EsSearchActivity.this
                        .getString(R.string.es_search_history_clear_confirm));
                dialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        searchHistoryContractName.clear();
                        mSearchHistoryContractNoList.clear();
                        clearSearchHistory();
                        mSearchHistoryAdapter.notifyDataSetChanged();
                        mSearchHistoryTitle.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }

        });

        mSearchListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mSearchListView.setHasFixedSize(true);
        initTopSearchRv();

        // Any scroll state change on the result list hides the soft keyboard so it does not cover
        // the results.
        mSearchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                InputMethodManager mInputtMethodManager =
                        (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (mInputtMethodManager != null
                        && mInputtMethodManager.isActive()) {
                    mInputtMethodManager.
                            hideSoftInputFromWindow(mEditText.getWindowToken()
                                    , InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * 列表点击
     */
    @Override
    public void onClick(EsSearchListAdapter adapter, View view, int position) {
        // The adapter tag selects the backing list, and the size check skips positions beyond that
        // list's current length, such as a tap arriving after the list was cleared.
        if ("search".equals(adapter.getTag())) {
            if (position < mContractArrayList.size()) {
                handleContractClick(mContractArrayList.get(position));
            }
        } else if ("default".equals(adapter.getTag())) {
            if (position < mDefaultContractArrayList.size()) {
                handleContractClick(mDefaultContractArrayList.get(position));
            }
        }
    }

    @Override
    public void onClickFavorite(EsSearchListAdapter adapter, View view, int position) {
        // Any favorite toggle in a list rebuilds the chip names and numbers, since the chips are
        // built from the favorite list.
        updateFavorite();
    }

    /**
     * 处理选中事件
     * @param contract 合约实体
     */
    private void handleContractClick(Contract contract) {

        // Hides the keyboard first because most branches below leave the screen.
        hideKeyboard(mEditText.getWindowToken());

        if (KEY_SOURCE_ES_ADD_CONDITION_ACTIVITY.equals(mSource)) {
            //条件单搜索进入事件
            mPresenter.jumpToConditionFromSearch(contract);
        } else if (KEY_SOURCE_ES_CLOUD_ARBITRAGE_SETTING_ACTIVITY.equals(mSource)) {
            //云套利设置搜索进入事件,判断是否是套利合约
            if (contract.isArbitrageContract()) {
                ToastHelper.showOnBlueBg(
                        R.string.es_could_arbitrage_setting_not_support_contract_tip);
                return;
            }
            mPresenter.selectOptionFromSearch(contract.getContractNo(), mSource);
        } else if (KEY_SOURCE_ES_CLOUD_ARBITRAGE_ACTIVITY.equals(mSource)) {
            //云套利搜索进入事件,判断是否已经在云套利中
            if (EsCouldArbitrageUtil.getChooseCloudContract().contains(contract)) {
                ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_add_contract_tip);
                return;
            }

            //更改缓存
            if (mSearchListAdapter != null) {
                mSearchListAdapter.changeCouldArbitrageContractList(true, contract);
            }
        } else {
            // K线进入事件
            mPresenter.selectOptionFromSearch(contract.getContractNo(), mSource);
            mPresenter.jumpToKlineFromSearch(EsSearchActivity.this, contract, mSource);
        }

        // Recorded after the branch so only picks that were not rejected above are moved to the
        // head of the stored history.
        setSearchHistoryLru(contract.getContractNo());

        //如果不是自选界面进入的
        if (!mSource.equals(KEY_SOURCE_ES_FAVORITE_FRAGMENT)) {
            finish();
        }

        // The search word is reported by commodity number and name, and only when the contract has
        // a commodity.
        Commodity commodity = contract.getCommodity();
        if (commodity != null) {
            EsDataApi.uploadSearchWord(commodity.getCommodityNo(),
                    commodity.getCommodityName());
        }
    }

    /**
     * 隐藏键盘
     * @param windowToken windowToken
     */
    private void hideKeyboard(IBinder windowToken) {
        // A view that is not attached to a window has no token, so the call is skipped then.
        if (windowToken != null) {
            InputMethodManager im =
                    (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            if (im.isActive()) {
                im.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    private void initTopSearchRv() {
        mLeftTopSearchListView = findViewById(R.id.rv_top_search_left);
        mRightTopSearchListView = findViewById(R.id.rv_top_search_right);
        mLeftAdapter = new EsTopSearchAdapter(this, true);
        mRightAdapter = new EsTopSearchAdapter(this, false);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
        mLeftTopSearchListView.setLayoutManager(leftLayoutManager);
        mRightTopSearchListView.setLayoutManager(rightLayoutManager);

        mLeftTopSearchListView.setAdapter(mLeftAdapter);

        mRightTopSearchListView.setAdapter(mRightAdapter);
        // Both callbacks put the word in the box and query it; setText also fires the TextWatcher,
        // which queries again with the trimmed, upper-cased text.
        mLeftAdapter.setCallback(key -> {
            mEditText.setText(key);
            mPresenter.updateRecyclerviewData(key);
        });
        mRightAdapter.setCallback(key -> {
            mEditText.setText(key);
            mPresenter.updateRecyclerviewData(key);
        });
    }

    @Override
    public void updateShowRecyclerviewUI(boolean isShowSearchList, List<Contract> contractList) {
        // Cleared on both paths so that, once the result list is hidden, onClick cannot map a
        // position onto stale results.
        mContractArrayList.clear();
        if (isShowSearchList) {
            mSearchListView.setVisibility(View.VISIBLE);
            mDefaultSearchListLL.setVisibility(View.GONE);
            mContractArrayList.addAll(contractList);
            mSearchListAdapter.setContractArrayList(mContractArrayList);
            mSearchListAdapter.notifyDataSetChanged();
        } else {
            // A false flag shows a toast and falls back to the default grid; contractList is not
            // read in that case.
            ToastHelper.showOnBlueBg("无搜索结果");
            mSearchListView.setVisibility(View.GONE);
            mDefaultSearchListLL.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateHotSearchWords(List<String> leftList, List<String> rightList) {
        // Hot words that arrive before initTopSearchRv has made the adapters are dropped; each
        // adapter gets both lists and is told apart only by the flag passed to its constructor.
        if (mLeftAdapter != null && mRightAdapter != null) {
            mLeftAdapter.setList(leftList, rightList);
            mRightAdapter.setList(leftList, rightList);
            mLeftAdapter.notifyDataSetChanged();
            mRightAdapter.notifyDataSetChanged();
        }
    }

    private void updateFavorite() {
        // Cleared first because initSearchHistoryContractName only appends, so repeat calls would
        // otherwise duplicate names.
        searchHistoryContractName.clear();
        initSearchHistoryContractName();
        if (searchHistoryContractName.size() == 0) {
            mSearchHistoryTitle.setVisibility(View.GONE);
        } else {
            mSearchHistoryTitle.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration runs only while the screen is in the foreground and is paired with
        // unRegister in onPause.
        mPresenter.register();

        // Rebuilt on each resume so favorites changed on another screen show up as chips.
        updateFavorite();

        if (mEditText != null) {
            String searchWords = mEditText.getText().toString().trim();
            // Text remaining after return decides which area shows; with text the default grid is
            // hidden but the result list's visibility is left as it was.
            if (searchWords.isEmpty()) {
                mDefaultSearchListLL.setVisibility(View.VISIBLE);
                mSearchListView.setVisibility(View.GONE);
            } else {
                mDefaultSearchListLL.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.unRegister();
    }

    @Override
    public void onSearchHistoryClick(View v, int position) {
        // The position indexes the contract-number list, which stays in step with the displayed
        // names because initSearchHistoryContractName adds to or removes from one of them per
        // favorite.
        if (position < mSearchHistoryContractNoList.size()) {
            hideKeyboard(mEditText.getWindowToken());

            String contractNo = mSearchHistoryContractNoList.get(position);

            // The contract is fetched again by number, since the chip list keeps only numbers and
            // names.
            Contract contract = EsDataApi.getContract(contractNo);

            if (KEY_SOURCE_ES_ADD_CONDITION_ACTIVITY.equals(mSource)) {
                //条件单搜索进入事件
                mPresenter.jumpToConditionFromSearch(contract);
            } else if (KEY_SOURCE_ES_CLOUD_ARBITRAGE_SETTING_ACTIVITY.equals(mSource)) {
                //云套利设置搜索进入事件,判断是否是套利合约
                if (contract.isArbitrageContract()) {
                    ToastHelper.showOnBlueBg(
                            R.string.es_could_arbitrage_setting_not_support_contract_tip);
                    return;
                }

                mPresenter.selectOptionFromSearch(contract.getContractNo(), mSource);
            } else if (KEY_SOURCE_ES_CLOUD_ARBITRAGE_ACTIVITY.equals(mSource)) {

                //云套利搜索进入事件,判断是否已经在云套利中
                if (EsCouldArbitrageUtil.getChooseCloudContract().contains(contract)) {
                    ToastHelper.showOnBlueBg(R.string.es_could_arbitrage_add_contract_tip);
                    return;
                }

                //更改缓存
                if (mSearchListAdapter != null) {
                    mSearchListAdapter.changeCouldArbitrageContractList(true, contract);
                }

            } else {
                // K线进入事件
                mPresenter.selectOptionFromSearch(contractNo, mSource);
                mPresenter.jumpToKlineFromSearch(EsSearchActivity.this, contract, mSource);
            }

            setSearchHistoryLru(contractNo);

            //如果不是自选界面进入的
            if (!KEY_SOURCE_ES_FAVORITE_FRAGMENT.equals(mSource)) {
                finish();
            }
        }

    }

    /**
     * lru缓存规则: 取最新的20个<br/>
     * 有则放入头部 没则滚动
     *
     * @param contractNo 合约号
     */
    private void setSearchHistoryLru(String contractNo) {
        // Example: a stored list of 20 numbers getting a new number drops index 19, the oldest,
        // and inserts the new one at 0, keeping 20; a number already stored just moves to index 0.
        ArrayList<String> searchHistory = getSearchHistory();
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
            searchHistory.add(contractNo);
        } else {
            //缓存中只存20个
            if (searchHistory.contains(contractNo)) {
                searchHistory.remove(contractNo);
                searchHistory.add(0, contractNo);
            } else {
                if (searchHistory.size() < SEARCH_HISTORY_NUM) {
                    searchHistory.add(0, contractNo);
                } else {
                    searchHistory.remove(SEARCH_HISTORY_NUM - 1);
                    searchHistory.add(0, contractNo);
                }
            }

        }

        EsSPHelper.setSearchHistory(JSON.toJSONString(searchHistory));
    }

    /**
     * 获取搜索历史
     * @return 合约号ArrayList
     */
    private ArrayList<String> getSearchHistory() {
        // The stored value is a JSON array of contract-number strings, and the cast assumes
        // parseArray hands back an ArrayList.
        return (ArrayList<String>) JSON.parseArray(EsSPHelper.getSearchHistory(), String.class);
    }

    /**
     * 从搜索历史中移除已失效的合约
     * @param contractNo 合约号String
     */
    private void removeOverdueSearchHistory(String contractNo) {
        // Rewrites storage only when the number was present; a missing number returns without
        // writing, and a null parse writes an empty array.
        ArrayList<String> searchHistory = getSearchHistory();
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        } else {
            if (searchHistory.contains(contractNo)) {
                searchHistory.remove(contractNo);
            } else {
                return;
            }
        }

        EsSPHelper.setSearchHistory(JSON.toJSONString(searchHistory));
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory() {
        // Clearing stores an empty string rather than an empty JSON array.
        EsSPHelper.setSearchHistory("");
    }

    //将自选合约号转换成合约名称
    private void initSearchHistoryContractName() {
        // Despite the method name, the chip numbers come from the favorite contract list, not from
        // the stored search history.
        mSearchHistoryContractNoList =
                EsFavoriteListData.getInstance().getFavoriteContractNoList();
        if (mSearchHistoryContractNoList != null) {
            // 遍历副本，以便在循环中移除失效合约
            for (String contractNo : new ArrayList<>(mSearchHistoryContractNoList)) {
                String contractName = EsDataApi.getContractName(contractNo);
                // A contract whose name lookup is empty is taken as gone: it is removed from the
                // chip numbers and from the stored history, and gets no name, so the names stay
                // index-aligned with the numbers.
                if (!contractName.isEmpty()) {
                    searchHistoryContractName.add(contractName);
                } else {
                    mSearchHistoryContractNoList.remove(contractNo);
                    removeOverdueSearchHistory(contractNo);
                }
            }
        }
    }

    private void initView() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and Go keys all submit the trimmed, upper-cased text; returning
                // false leaves the key event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    String searchWords = mEditText.getText().toString().trim();
                    mPresenter.updateRecyclerviewData(
                            searchWords.toUpperCase());

                    hideKeyboard(mEditText.getWindowToken());
                }
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchWords = mEditText.getText().toString().trim();

                // Visibility follows the raw text but the query uses the trimmed text, so "  "
                // shows the result list and queries with an empty string.
                if (s.toString().isEmpty()) {
                    mIconTextView.setVisibility(View.GONE);
                    mDefaultSearchListLL.setVisibility(View.VISIBLE);
                    mSearchListView.setVisibility(View.GONE);
                } else {
                    mIconTextView.setVisibility(View.VISIBLE);
                    mDefaultSearchListLL.setVisibility(View.GONE);
                    mSearchListView.setVisibility(View.VISIBLE);
                }

                mPresenter.updateRecyclerviewData(
                        searchWords.toUpperCase());
            }
        });

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(mEditText.getWindowToken());
                }
            }
        });

        mIconTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, which hides this icon and shows the
                // default grid again.
                mEditText.setText("");
            }
        });

        mIconTextView.setTextColor(EsSkinEngine.getInstance()
                .getTextColor(R.color.es_theme_color_button_edge_line_color));

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not linger over the previous
                // screen.
                hideKeyboard(mEditText.getWindowToken());
                finish();
            }
        });
    }

    @Override
    public void onLongClick(EsSearchListAdapter adapter, View view, int position) {
    }

}
