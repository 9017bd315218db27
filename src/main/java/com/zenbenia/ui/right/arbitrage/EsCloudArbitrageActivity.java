/*
 * Shows a scrollable quote grid of cloud arbitrage contracts and a toolbar leading to the setting,
 * manage, list and search screens. The view model supplies the contract list, column sizes and
 * titles, and the list is reloaded and scrolled to the top on each resume. Quote subscriptions
 * cover only the rows on screen: register() asks the view model for the visible range on resume,
 * on scroll state changes and on action 33 quote events, while onPause drops them all. EventBus
 * registration starts in onResume and ends in finish or onDestroy, and the contract list is saved
 * through EsCouldArbitrageUtil when the activity is destroyed.
 */
package com.zenbenia.ui.right.arbitrage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.databinding.EsActivityCloudArbitrageBinding;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.quote.EsQuoteAdapter;
import com.zenbenia.ui.quote.EsQuoteRecyclerView;
import com.zenbenia.ui.utils.EsCouldArbitrageUtil;
import com.zenbenia.ui.widget.EsBaseToolBar;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsCloudArbitrageActivity extends EsBaseModelActivity<EsActivityCloudArbitrageBinding, EsCouldArbitrageViewModel> implements EsQuoteRecyclerView.OnQuoteListener {

    private static final String TAG = "EsCloudArbitrageActivity";

    /**
     * Built in initQuoteRecyclerView; refreshQuoteList dereferences it on every resume, so it must
     * exist before the first onResume.
     */
    private EsQuoteAdapter mQuoteAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_activity_cloud_arbitrage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initView();
    }

    @Override
    protected void initPreData() {
        super.initPreData();

        viewModel.setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: reload the data, move to the top, then subscribe the rows that are now
        // visible.
        refreshQuoteList();
        scrollToTop();
        register();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here stops event delivery as soon as the screen closes, before onDestroy
        // runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops every quote subscription. They come back through
        // register(), on resume, on a scroll state change or an action 33 event.
        EsDataApi.unSubAllQuote();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void initView() {
        initToolbar();

        initQuoteRecyclerView();
    }

    private void initToolbar() {
        binding.esCloudArbitrageContractToolbar.setLeftIcons(new int[]{
                R.string.es_icon_toolbar_back,
                R.string.es_icon_toolbar_search
        });
        binding.esCloudArbitrageContractToolbar.setRightIcons(new int[]{
                R.string.es_icon_chosen_setting,
                R.string.es_icon_add_condition_list,
                R.string.es_icon_import_favorite_contract
        });

        // Button ids map to screens: left first closes, left second searches, right first opens
        // manage, right second opens the list (login first if needed), right third opens settings.
        binding.esCloudArbitrageContractToolbar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.toolbar_right_third) {
                    startActivity(new Intent(EsCloudArbitrageActivity.this, EsCloudArbitrageSettingActivity.class));
                } else if (resId == R.id.toolbar_right_second) {
                    // With no current account the login screen is started, tagged with a string,
                    // instead of the list screen.
                    if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                        EsUIApi.startLoginActivity("cloudArbitrageTradeListActivity");
                    } else {
                        startActivity(new Intent(EsCloudArbitrageActivity.this, EsCloudArbitrageListActivity.class));
                    }
                } else if (resId == R.id.toolbar_right_first) {
                    startActivity(new Intent(EsCloudArbitrageActivity.this, EsCloudArbitrageManageActivity.class));
                } else if (resId == R.id.toolbar_left_first) {
                    finish();
                } else if (resId == R.id.toolbar_left_second) {
                    EsUIApi.startSearchActivity(TAG);
                }
            }
        });
    }

    private void initQuoteRecyclerView() {
        // Name column width, header width and row heights all come from the view model so the
        // header and body line up.
        binding.esCloudArbitrageRecycler.setNameWidth(viewModel.getNameWidth());
        binding.esCloudArbitrageRecycler.setHeaderWidth(viewModel.getHeaderWidth());
        binding.esCloudArbitrageRecycler.setHeaderHeight(viewModel.getNameHeight());
        binding.esCloudArbitrageRecycler.setItemViewHeight(viewModel.getBodyHeight());

        binding.esCloudArbitrageRecycler.setHeaderListData(viewModel.getTitleList());

        mQuoteAdapter = new EsQuoteAdapter(this);
        mQuoteAdapter.setShowHeart(true);
        mQuoteAdapter.setDataList(viewModel.getContracts());
        mQuoteAdapter.setHeaderBeanList(EsQuoteHeaderSettings.getInstance().getCloudArbitrageHeader());
        // Sort plate is off for this list, which is why cancelSort below has nothing to undo.
        binding.esCloudArbitrageRecycler.setSupportSortPlate(false);
        binding.esCloudArbitrageRecycler.setListener(this);
        binding.esCloudArbitrageRecycler.setAdapter(this, mQuoteAdapter);
    }

    @Override
    public void cancelSort() {

    }

    @Override
    public void scrollStateChanged(boolean isScrolling) {
        register();
    }

    @Override
    public void favoriteContractChanged() {
        refreshQuoteList();
    }

    private void register() {
        int firstVisibleItem = binding.esCloudArbitrageRecycler.getFirstVisibleItemPosition();
        // -1 means no row is visible, for example an empty list; no subscription is requested
        // then.
        if (firstVisibleItem == -1) {
            return;
        }
        int lastVisibleItem = binding.esCloudArbitrageRecycler.getLastVisibleItemPosition();
        viewModel.registerQuote(firstVisibleItem, lastVisibleItem);
    }

    private void refreshQuoteList() {
        // The default-page flag is captured before reloading; the header is redrawn only when it
        // flips, e.g. true before and false after.
        boolean before = viewModel.showDefaultPage.get();
        viewModel.setData();
        mQuoteAdapter.setDataList(viewModel.getContracts());
        if (before != viewModel.showDefaultPage.get()) {
            binding.esCloudArbitrageRecycler.updateHeader();
        }
    }

    @SuppressWarnings("unused")
    public void goCloudArbitrageSetting(View view) {
        startActivity(new Intent(this, EsCloudArbitrageSettingActivity.class));
    }

    @SuppressWarnings("unused")
    public void goSearch(View view) {
        EsUIApi.startSearchActivity(TAG);
    }

    private void scrollToTop() {
        binding.esCloudArbitrageRecycler.smoothScrollBodyRecycler(0, -1);
    }

    private void refreshQuoteItem(String contractNo) {
        int index = viewModel.getIndexOfContract(contractNo);
        binding.esCloudArbitrageRecycler.notifyItemChanged(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Persists the contract list as the activity is torn down.
        EsCouldArbitrageUtil.saveCloudArbitrageContract();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Action 32 redraws only the row whose index matches the event's contract; action 33
        // re-subscribes the visible rows; other actions are ignored.
        switch (event.getAction()) {
            case 32:
                refreshQuoteItem(event.getContractNo());
                break;
            case 33:
                register();
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        int action = event.getAction();
        String content = event.getContent();
        // An action 3 message is re-posted only when an account is logged in, with the same
        // content and sender 0.
        if (action == 3) {
            EsEventMessage message = new EsEventMessage
                    .Builder(3)
                    .setSender(0)
                    .setContent(content)
                    .buildEvent();
            if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
                // finish() runs first and unregisters this activity, so the re-posted message
                // cannot loop back into this handler.
                finish();
                EventBus.getDefault().post(message);
            }
        }
    }

}
