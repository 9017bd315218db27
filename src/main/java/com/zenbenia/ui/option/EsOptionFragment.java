/*
 * Shows an option chain for one series in a scrolling table and keeps quote subscriptions limited
 * to the rows on screen. Rows and subscriptions live in the view model. The fragment reads the
 * visible row range from the table and passes it to registerQuote with a display model: 1 for the
 * T page, 2 for the call side and 3 for the put side. Subscriptions are renewed after layout,
 * scrolling, sorting, mode or series changes and on resume. They are dropped on pause together
 * with the event bus subscription, and quote events refresh single rows or the whole table.
 */
package com.zenbenia.ui.option;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.base.EsBaseMvvmFragment;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.databinding.EsFragmentOptionBinding;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

/**
 * 期权T型报价：选择系列后按行权价列出认购与认沽合约，只订阅可见行的行情
 */
@Route(path = "/quote/optionFragment")
public class EsOptionFragment extends EsBaseMvvmFragment<EsFragmentOptionBinding, EsOptionViewModel>
        implements EsOptionSortView.EsOptionSortViewListener, EsOptionRecyclerView.OnScrollListener {

    /**
     * Created once in initOptionRecyclerView; changeSeries swaps its data list, so it must exist
     * before a series is picked in the dialog.
     */
    private EsOptionAdapter mOptionAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.es_fragment_option;
    }

    @Override
    public void initData() {
        viewModel.initToolbar(getString(R.string.es_fragment_option_title));
        // Option data must be loaded before the table is built, since initOptionRecyclerView reads
        // its titles, widths and rows from the view model.
        viewModel.initOptionData();
        initOptionRecyclerView();
        binding.esOptionSeriesText.setText(viewModel.mSeriesNo.get());
        binding.esOptionSeriesText.setOnClickListener(v -> showSeriesDialog());
        // The tabs only call view model handlers; visibility, colors and subscriptions follow from
        // the observable callbacks set up in initViewObservable.
        binding.getRoot().findViewById(R.id.es_option_call_tab).setOnClickListener(viewModel.callOnClick);
        binding.getRoot().findViewById(R.id.es_option_put_tab).setOnClickListener(viewModel.putOnClick);
    }

    @Override
    public void initViewObservable() {
        // Keeps the series label in step when the series number changes after initData set its
        // first value.
        viewModel.mSeriesNo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.esOptionSeriesText.setText(viewModel.mSeriesNo.get());
            }
        });
        // T型页显示认购和认沽，列表页只显示所选的一侧
        Observable.OnPropertyChangedCallback modelCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Example: with the T page on the model is 1 whatever side is chosen; with it off,
                // the call side gives 2 and the put side gives 3.
                int model = viewModel.mShowTPageObservable.get() ? 1 : (viewModel.mShowCallObservable.get() ? 2 : 3);
                // The side tabs are hidden on the T page, where both sides show at once.
                binding.getRoot().findViewById(R.id.es_option_side_layout)
                        .setVisibility(model == 1 ? View.GONE : View.VISIBLE);
                EsSkinEngine.getInstance().setTextColor(binding.getRoot().findViewById(R.id.es_option_call_tab),
                        model == 2 ? R.color.es_theme_color_text_main_red : R.color.es_theme_color_text_main_gray);
                EsSkinEngine.getInstance().setTextColor(binding.getRoot().findViewById(R.id.es_option_put_tab),
                        model == 3 ? R.color.es_theme_color_text_main_red : R.color.es_theme_color_text_main_gray);
                // The table is switched before its visible positions are read, so the subscription
                // uses the range shown under the new model.
                binding.layoutOptionRecycler.changeOptionModel(model);
                viewModel.registerQuote(binding.layoutOptionRecycler.getFirstVisibleItemPosition(),
                        binding.layoutOptionRecycler.getLastVisibleItemPosition(), model);
            }
        };
        // One callback serves both flags, so changing either one recomputes the model.
        viewModel.mShowTPageObservable.addOnPropertyChangedCallback(modelCallback);
        viewModel.mShowCallObservable.addOnPropertyChangedCallback(modelCallback);
        // 标题栏策略图标：已登录时打开期权策略下单，未登录时先登录，登录后由登录页打开
        viewModel.mShowTacticObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change of the tactic flag acts as a click; the flag's value itself is never
                // read.
                if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
                    startActivity(new Intent(getActivity(), EsOptionStrategyActivity.class));
                } else {
                    EsUIApi.startLoginActivity(0x03, "");
                }
            }
        });
    }

    private void initOptionRecyclerView() {
        EsOptionRecyclerView recyclerView = binding.layoutOptionRecycler;
        // The same item height is given to the header and body rows so they line up.
        recyclerView.setHeaderListData(viewModel.getTitleList(getContext()));
        List<Integer> widthList = viewModel.getHeaderWidth(getContext());
        recyclerView.setHeaderWidth(widthList);
        int itemHeight = (int) getResources().getDimension(R.dimen.x130);
        int middleWidth = (int) getResources().getDimension(R.dimen.x250);
        recyclerView.setHeaderHeight(itemHeight);
        recyclerView.setBodyItemHeight(itemHeight);
        recyclerView.setMiddleWidth(middleWidth);
        recyclerView.setSortListener(this);
        recyclerView.setScrollListener(this);

        mOptionAdapter = new EsOptionAdapter(getContext());
        mOptionAdapter.setItemViewHeight(itemHeight);
        mOptionAdapter.setMiddleWidth(middleWidth);
        mOptionAdapter.setDataList(viewModel.getOptionListData(getContext()));
        recyclerView.setAdapter(getActivity(), mOptionAdapter);
        // Posted so the visible positions are read after the table has had a chance to lay out its
        // rows.
        recyclerView.post(this::register);
    }

    /**
     * 只订阅可见行的期权行情
     */
    private void register() {
        // Same model rule as the mode callback, so every renewal matches the mode currently shown.
        int model = viewModel.mShowTPageObservable.get() ? 1 : (viewModel.mShowCallObservable.get() ? 2 : 3);
        viewModel.registerQuote(binding.layoutOptionRecycler.getFirstVisibleItemPosition(),
                binding.layoutOptionRecycler.getLastVisibleItemPosition(), model);
    }

    /**
     * 可见区间置于列表之后，已订阅的行全部取消
     */
    private void unRegisterAll() {
        // The size is read from the current list, so this must run before the list is replaced.
        int size = viewModel.getOptionListData(getContext()).size();
        viewModel.registerQuote(size, size, 1);
    }

    private void showSeriesDialog() {
        // Without a commodity, or without any series for it, the tap does nothing.
        if (viewModel.getCurrentCommodity() == null) {
            return;
        }
        final List<OptionSeries> seriesList = viewModel.getOptionSeriesList(viewModel.getCurrentCommodity().getCommodityNo());
        if (seriesList == null || seriesList.isEmpty()) {
            return;
        }
        String[] items = new String[seriesList.size()];
        for (int i = 0; i < items.length; i++) {
            String seriesNo = seriesList.get(i).getSeriesNo();
            // Shows only the text after the last '|': a series number X|Y|Z1 is listed as Z1, and
            // one with no '|' is listed whole.
            items[i] = seriesNo.substring(seriesNo.lastIndexOf("|") + 1);
        }
        new AlertDialog.Builder(getActivity())
                .setItems(items, (dialog, which) -> changeSeries(seriesList.get(which)))
                .show();
    }

    private void changeSeries(OptionSeries series) {
        // Cancels subscriptions while the old series list is still in place, then switches series,
        // refreshes the label and target contract, reloads the rows and scrolls back to the top.
        unRegisterAll();
        viewModel.setCurrentOptionSeries(series);
        viewModel.setSeriesNo();
        viewModel.registerTargetContract();
        mOptionAdapter.setDataList(viewModel.getOptionListData(getContext()));
        binding.layoutOptionRecycler.notifyChanged();
        binding.layoutOptionRecycler.scrollToPosition(0);
        // Posted so the new visible range is read after the list has been redrawn from the top.
        binding.layoutOptionRecycler.post(this::register);
    }

    @Override
    public void onClickSort(String key, boolean isIncrease) {
        List<OptionContractPair> list = viewModel.getOptionListData(getContext());
        // Reverses in place only when the requested order differs from the current one: strikes
        // 100 to 300 asked for ascending stay as they are, asked for descending become 300 to 100.
        // A list of one row or none is left alone.
        if (list.size() > 1 && isIncrease != isIncreasing(list)) {
            Collections.reverse(list);
            binding.layoutOptionRecycler.notifyChanged();
            // Rows on screen now hold other contracts, so subscriptions are renewed.
            register();
        }
    }

    private boolean isIncreasing(List<OptionContractPair> list) {
        try {
            // Judges the order from the first and last strikes only; if either cannot be parsed,
            // the list counts as increasing.
            return Double.parseDouble(list.get(0).getStrikePrice()) <= Double.parseDouble(list.get(list.size() - 1).getStrikePrice());
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public void scrollStateChanged(boolean state) {
        // Subscriptions are renewed only when the listener reports true, not on every state
        // change.
        if (state) {
            register();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered checks stop repeated resume or pause calls from registering twice or
        // unregistering when not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Target contract and visible rows are subscribed again each time the page returns,
        // balancing unRegisterAll in onPause.
        viewModel.registerTargetContract();
        register();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Only events with action 32 and a contract number are handled; they arrive on the main
        // thread, so the table can be updated directly.
        if (event.getAction() != 32 || TextUtils.isEmpty(event.getContractNo())) {
            return;
        }
        int index = viewModel.getIndexOfContract(event.getContractNo());
        // A non-negative index refreshes that row, -2 redraws the whole table, and any other
        // negative result is ignored.
        if (index >= 0) {
            binding.layoutOptionRecycler.notifyItemChanged(index);
        } else if (index == -2) {
            binding.layoutOptionRecycler.notifyChanged();
        }
    }
}
