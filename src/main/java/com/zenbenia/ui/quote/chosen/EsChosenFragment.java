/*
 * Drives a screen listing contracts with live quotes. It copies the view model's contract list and
 * header sizes into a quote recycler view and subscribes quotes only for the rows on screen. It
 * registers for EventBus and reloads the list in onResume, and drops every quote subscription in
 * onPause or when hidden. Sorting is asynchronous: a column click sends a sort query, the reply
 * comes back as a QuoteEvent, and the sorted list goes into the adapter. Changing mIsSorted then
 * re-subscribes the visible rows through its property callback. Clicking the same column again
 * reverses the stored sorted list locally instead of querying again.
 */
package com.zenbenia.ui.quote.chosen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseMvvmFragment;
import com.zenbenia.ui.databinding.EsFragmentChosenBinding;
import com.zenbenia.ui.dm.EsBadgeDataManger;
import com.zenbenia.ui.dm.EsMessageData;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.quote.EsQuoteAdapter;
import com.zenbenia.ui.quote.EsQuoteRecyclerView;
import com.zenbenia.ui.quote.EsQuoteSortView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.setting.quote.EsCloudServiceActivity;
import com.zenbenia.ui.utils.EsSPHelper;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/quote/chosenFragment")
public class EsChosenFragment extends EsBaseMvvmFragment<EsFragmentChosenBinding, EsChosenViewModel>
        implements EsQuoteSortView.EsQuoteSortViewListener, EsQuoteRecyclerView.OnQuoteListener {

    private static final String TAG = "EsChosenFragment";

    private EsQuoteAdapter mQuoteAdapter;

    /**
     * Set just before a sort query is sent and cleared when a ContractSortInfo reply is handled
     * or the sort is cancelled.
     * Sort replies that arrive while it is false are ignored.
     */
    private boolean mAskingSortData; // 用于检测是否正在等待请求排序数据

    /**
     * Key of the column currently sorted on; empty means no sort. sendSortAsk sets it, cancelSort
     * clears it, and refreshQuoteHeader uses it to replay the sort on the rebuilt header.
     */
    private String mSortKey = "";

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.es_fragment_chosen;
    }

    @Override
    public void initData() {
        viewModel.setActivity(getActivity());
        viewModel.initToolbar(getString(R.string.es_fragment_favorite_title));
        // setData must run before initQuoteRecyclerView, because the adapter is filled from
        // viewModel.getContracts() there.
        viewModel.setData();
        initQuoteRecyclerView();
        initDefaultView();
        initRedDot();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each change of the sort state re-subscribes the visible rows, so row positions map onto
        // the list now shown (sorted or original).
        viewModel.mIsSorted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //排序状态切换时进行行情注册
                register();
            }
        });

        // A change in the width-plus flag means column widths changed, so the whole header is
        // rebuilt.
        viewModel.showWidthPlus.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshQuoteHeader();
            }
        });
    }

    /**
     * 设置报价页对应Header的宽/高度信息
     */
    private void initQuoteRecyclerView() {
        binding.layoutChosenRecycler.setNameWidth(viewModel.getNameWidth());
        binding.layoutChosenRecycler.setHeaderWidth(viewModel.getHeaderWidth());
        binding.layoutChosenRecycler.setHeaderHeight(viewModel.getNameHeight());
        binding.layoutChosenRecycler.setItemViewHeight(viewModel.getBodyHeight());
        binding.layoutChosenRecycler.setHeaderListData(viewModel.getTitleList());

        mQuoteAdapter = new EsQuoteAdapter(getContext());
        // The adapter starts on the unsorted list; sortContract and cancelSort later swap it
        // between this list and the sorted one.
        mQuoteAdapter.setDataList(viewModel.getContracts());
        mQuoteAdapter.setHeaderBeanList(viewModel.getHeaderListByPlate());
        binding.layoutChosenRecycler.setSupportSortPlate(true);
        binding.layoutChosenRecycler.setListener(this);
        binding.layoutChosenRecycler.setSortListener(this);

        binding.layoutChosenRecycler.setAdapter(getActivity(), mQuoteAdapter);


        //设置缓存池
        binding.layoutChosenRecycler.post(new Runnable() {
            @Override
            public void run() {
                // Pool size is the number of rows that fit in the view plus one; e.g. a 1200px
                // view with 100px rows gives 13. It runs in post() so the height is read after
                // layout.
                int pools = (binding.layoutChosenRecycler.getHeight() / viewModel.getBodyHeight()) + 1;

                binding.layoutChosenRecycler.setRecyclerViewPools(0, pools);
            }
        });
    }

    /**
     * 默认无图时 初始化两个按钮的点击事件
     */
    private void initDefaultView() {
        // Starts the search screen with this fragment's TAG as the source.
        binding.layoutAddContract.setOnClickListener(view -> EsUIApi.startSearchActivity(TAG));
        binding.layoutSyncContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syncing needs a quote login; without one the user is sent to the login screen
                // first.
                if (EsDataApi.isQuoteLogin()) {
                    Intent intent = new Intent(getActivity(), EsCloudServiceActivity.class);
                    startActivity(intent);
                } else {
                    EsUIApi.startStarLoginActivity(getActivity());
                }
            }
        });
    }


    /**
     * 注册行情
     */
    private void register() {

        int firstPosition = binding.layoutChosenRecycler.getFirstVisibleItemPosition();

        // -1 means no row is visible (empty list or not laid out yet), so there is nothing to
        // subscribe.
        if (firstPosition == -1) {
            return;
        }

        int lastPosition = binding.layoutChosenRecycler.getLastVisibleItemPosition();

        //按是否排序分别注册行情
        if (viewModel.mIsSorted.get()) {
            // While sorted, the visible positions index into the sorted list, so a separate
            // registration call is used.
            viewModel.registerSortQuote(firstPosition, lastPosition);
        } else {
            viewModel.registerQuote(firstPosition, lastPosition);
        }
    }

    private void initRedDot() {
        viewModel.setRedDot(binding.include.toolbarRightFirst, getContext());
    }

    /**
     * 更新消息badgeview
     */
    private void updateBadgeView() {
        int unreadCount = EsMessageData.getInstance().getUnReadMessageCount(getContext());

        int rightVisibility;
        int strategyNum = 0;
        // The badge shows if any of three sources asks for it: unread messages, the lower-version
        // flag, or the main right-badge flag. strategyNum is passed as 0 in every case.
        if (unreadCount > 0 || EsSPHelper.getIsVersionLower(getContext()) || EsBadgeDataManger.getInstance().isMainRightShow()) {
            rightVisibility = View.VISIBLE;
        } else {
            rightVisibility = View.GONE;
        }
        viewModel.setMessageBadgeView(rightVisibility);
        viewModel.updateBadgeViewStrategyNum(strategyNum, rightVisibility, binding.include.toolbarRightFirst, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the screen, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        updateBadgeView();

        //个性化设置改变时，刷新行情的报头
        if (needRefresh()) {
            // Header sizes are rebuilt only when needRefresh reports a settings change; the
            // contract list below is reloaded on every resume.
            refreshQuoteHeader(); // 修改报价列应信息
        }
        refreshQuoteList(); // 刷新报价列表合约

        //回到顶部
        scrollToTop();
        //设置关怀模式
        refreshCareMode();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (EventBus.getDefault().isRegistered(this)) {
            // Unsubscribing here and dropping all quotes stops updates from arriving while the
            // screen is not in front.
            EventBus.getDefault().unregister(this);
        }
        //取消所有行情订阅
        EsDataApi.unSubAllQuote();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding behaves like a pause for quotes but leaves the EventBus registration in
            // place.
            EsDataApi.unSubAllQuote();
        } else {
            // On showing again the width flag is recomputed first, then the list is reloaded and
            // scrolled to the top.
            viewModel.needWidthPlus();
            refreshQuoteList();
            scrollToTop();
        }
    }


    /**
     * 如果个性化设置了，需要刷新下数据
     */
    private boolean needRefresh() {
        // True if the header settings changed, or if the stored text-size type differs from the
        // current setting; e.g. type 2 against setting 3 gives true. A type of -1 never triggers a
        // refresh.
        boolean hasHeaderChanged = EsQuoteHeaderSettings.getInstance().chosenHeaderHasChanged();
        if (hasHeaderChanged) {
            return true;
        }
        int type = viewModel.getTextSizeType();
        if (type == -1 || type == EsSettingApi.getQuoteTextSize()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据关怀模式,更新界面控件大小
     */
    private void refreshCareMode() {

        ViewGroup.LayoutParams paramsSync = binding.layoutSyncContract.getLayoutParams();//取同步按钮布局参数
        ViewGroup.LayoutParams paramsAdd = binding.layoutAddContract.getLayoutParams();//取添加按钮布局参数
        // The value 1 selects the wider x562 dimension for both buttons; any other value uses
        // x400.
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            paramsSync.width = getResources().getDimensionPixelOffset(R.dimen.x562);
            paramsAdd.width = getResources().getDimensionPixelOffset(R.dimen.x562);
        } else {
            paramsSync.width = getResources().getDimensionPixelOffset(R.dimen.x400);
            paramsAdd.width = getResources().getDimensionPixelOffset(R.dimen.x400);
        }
        binding.layoutSyncContract.setLayoutParams(paramsSync);
        binding.layoutAddContract.setLayoutParams(paramsAdd);
    }

    /**
     * 刷新行情控件
     */
    private void refreshQuoteHeader() {
        //设置报头的title 个性化设置为名字宽度加相应宽度
        binding.layoutChosenRecycler.setNameWidth(viewModel.getNameWidth());

        binding.layoutChosenRecycler.setHeaderWidth(viewModel.getHeaderWidth());

        binding.layoutChosenRecycler.setHeaderHeight(viewModel.getNameHeight());

        binding.layoutChosenRecycler.setItemViewHeight(viewModel.getBodyHeight());

        //设置报头内容
        binding.layoutChosenRecycler.setHeaderListData(viewModel.getTitleList());

        mQuoteAdapter.setHeaderBeanList(viewModel.getHeaderListByPlate());

        binding.layoutChosenRecycler.updateHeader();

        //刷新排序状态
        if (!TextUtils.isEmpty(mSortKey)) {
            // Programmatically clicks the sort view whose id matches the active key, so the
            // rebuilt header shows the current sort.
            List<View> list = mQuoteAdapter.getSortViewList();
            for (View view : list) {
                if (view instanceof EsQuoteSortView) {
                    if (mSortKey.equals(((EsQuoteSortView) view).getViewId())) {
                        ((EsQuoteSortView) view).onClick(null);
                    }
                }
            }

        }

        binding.layoutChosenRecycler.post(new Runnable() {
            @Override
            public void run() {
                // Pool size is recomputed after layout because the row height may have changed
                // with the new settings.
                int pools = (binding.layoutChosenRecycler.getHeight() / viewModel.getBodyHeight()) + 1;

                binding.layoutChosenRecycler.setRecyclerViewPools(0, pools);
            }
        });
    }


    /**
     * 回到顶部
     */
    private void scrollToTop() {

        binding.layoutChosenRecycler.smoothScrollBodyRecycler(0, -1);
    }

    private void refreshQuoteList() {
        // The default-page flag is read before setData so the header is updated only when the list
        // switches between empty and non-empty.
        boolean isDefaultPage = viewModel.showDefaultPage.get();
        viewModel.setData();
        mQuoteAdapter.setDataList(viewModel.getContracts());
        if (isDefaultPage != viewModel.showDefaultPage.get()) {
            binding.layoutChosenRecycler.updateHeader();
        }
        // 如果当前是排序状态，刷新排序条件
        if (viewModel.mIsSorted.get() && viewModel.getContracts().size() > 1) {
            // The list may have changed, so the sort is queried again with the same key. A single
            // contract needs no sorting.
            sendSortAsk(mSortKey);
        }
    }

    private void refreshQuoteItem(String contractNo) {
        // Turns the contract number from a quote update into a row index and redraws only that
        // row.
        int index = viewModel.getIndexOfContract(contractNo);
        binding.layoutChosenRecycler.notifyItemChanged(index);
    }

    private void sortContract(ContractSortInfo sortInfo) {
        // Stores the reply's order in the view model before the adapter reads getSortContracts().
        viewModel.saveSortContractList(sortInfo);
        // The sorted list is handed to the adapter before mIsSorted is set. The callback's
        // register(), or the direct call when already sorted, then uses the sorted order.
        mQuoteAdapter.setDataList(viewModel.getSortContracts());
        if (viewModel.mIsSorted.get()) {
            register();
        } else {
            viewModel.mIsSorted.set(true);
        }
    }

    @Override
    public void onClickSort(String key, boolean direction) {
        // The name column view is updated even when the list is empty and no query follows.
        binding.layoutChosenRecycler.updateNameView();

        if(viewModel.getContracts().size() <= 0) {
            return;
        }

        //点击的key和现在的key一样，只需要将列表反转不需要重新请求网络协议
        if (mSortKey.equals(key) && !mAskingSortData) {
            // Same key with no reply pending: the sorted list is already held, so it is reversed
            // in place instead of queried. E.g. a second click on one column flips ascending to
            // descending without a request.
            Collections.reverse(viewModel.getSortContracts());
            mQuoteAdapter.setDataList(viewModel.getSortContracts());
            register();
            return;
        }
        // A new key, or a click while a reply is still pending, sends a fresh query.
        sendSortAsk(key);
    }

    private void sendSortAsk(String key) {

        // The flag is set before the query goes out, so quoteEvent accepts the reply; mSortKey is
        // stored for later replays and reversals.
        mAskingSortData = true;
        mSortKey = key;

        //取得需要传递的参数
        char fieldNo = EsQuoteHeaderSettings.getInstance().getSortKey(key);

        //调用行情底层接口进行排序
        EsDataApi.qryContractSort(fieldNo, viewModel.getContractNo());

        //显示正在请求排序的提示语
        binding.layoutChosenRecycler.askSortData();

        // Clears the sort state of every other column view, so only the clicked column shows as
        // sorted.
        List<View> list = mQuoteAdapter.getSortViewList();
        for (View view : list) {
            if (view instanceof EsQuoteSortView) {
                if (!key.equals(((EsQuoteSortView) view).getViewId())) {
                    ((EsQuoteSortView) view).cancelSort();
                }
            }
        }
    }

    @Override
    public void scrollStateChanged(boolean state) {
        // Subscribes the rows visible at that moment whenever the listener reports true.
        if (state) {
            register();
        }
    }

    @Override
    public void cancelSort() {
        // The key and pending flag are cleared first so a late sort reply is ignored. Setting
        // mIsSorted to false then re-subscribes through the callback, using the restored unsorted
        // order.
        mSortKey = "";
        mAskingSortData = false;
        mQuoteAdapter.setDataList(viewModel.getContracts());
        binding.layoutChosenRecycler.recoverNameView();
        viewModel.mIsSorted.set(false);
    }

    @Override
    public void favoriteContractChanged() {
        // Called by the recycler view after a favorite was added or removed or an arbitrage
        // contract deleted; the whole list is reloaded.
        refreshQuoteList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Action 33 re-subscribes visible rows, 32 redraws one contract's row, and 37 carries a
        // sort reply.
        switch (event.getAction()) {
            case 33:
                register();// 行情注册
                break;
            case 32:
                refreshQuoteItem(event.getContractNo());
                break;
            case 37:
                //判断当前请求排序的数据是否存在，如果存在才进行处理
                if (!mAskingSortData) {
                    return;
                }
                // Data that is not a ContractSortInfo is not applied, but the sort refresh still
                // runs and the pending flag is cleared.
                Object object = event.getData();
                if (object instanceof ContractSortInfo) {
                    sortContract((ContractSortInfo) object);
                }
                binding.layoutChosenRecycler.refreshSort();
                mAskingSortData = false;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage message) {
        // Each handled action refreshes the message badge; others are ignored.
        switch (message.getAction()) {
            case 105:
                updateBadgeView();
                break;
            case 27:
                updateBadgeView();
                break;
            case 33:
                updateBadgeView();
                break;
            case 35:
                updateBadgeView();
                break;
        }
    }
}
