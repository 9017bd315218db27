/*
 * Shows a scrolling quote list for the current plate, with a horizontal commodity strip and a
 * picker dialog that jump the list to a commodity, column sorting fetched from the data layer, an
 * unauthorized-contract dialog, a message badge and a guide popup. The view model supplies
 * contracts, header layout and commodity names, which are pushed into the quote adapter and the
 * custom quote recycler. Quote subscriptions cover only the visible row range through register()
 * and are dropped when the fragment is hidden or paused. Sorting spans onClickSort, the EventBus
 * reply in quoteEvent and sortContract, all sharing mSortKey and mAskingSortData, while cancelSort
 * resets both and restores the plain list. Plate changes come from the shared list data on resume
 * or from an EsEventMessage, and both pass through mTmpPlate into setPlate.
 */
package com.zenbenia.ui.quote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.base.EsBaseMvvmFragment;
import com.zenbenia.ui.databinding.EsFragmentQuoteBinding;
import com.zenbenia.ui.dm.EsBadgeDataManger;
import com.zenbenia.ui.dm.EsMessageData;
import com.zenbenia.ui.dm.header.EsQuoteHeaderSettings;
import com.zenbenia.ui.dm.quote.EsQuoteListData;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.dialog.quote.EsCommoditySelectDialog;
import com.zenbenia.ui.widget.dialog.tip.EsTwoButtonTipDialog;
import com.zenbenia.ui.widget.popup.EsTradeGuideMaskPopupWindow;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers this fragment under the path, so other modules can create it by path lookup.
 */
@Route(path = "/quote/quoteFragment")
public class EsQuoteFragment extends EsBaseMvvmFragment<EsFragmentQuoteBinding, EsQuoteViewModel>
        implements EsQuoteSortView.EsQuoteSortViewListener, EsQuoteRecyclerView.OnQuoteListener {

    private static final String TAG = "EsQuoteFragment";

    /**
     * Holds the latest unauthorized-contract dialog; a new one is built each time the observable
     * turns true.
     */
    private EsTwoButtonTipDialog mDialog;
    private EsQuoteAdapter mQuoteAdapter;
    private EsCommodityListAdapter mEsCommodityListAdapter;

    private boolean mDrawClosed;

    /**
     * Input to setPlate, which reads this field instead of taking a parameter, so each caller
     * assigns it right before calling setPlate.
     */
    private Plate mTmpPlate;

    /**
     * Key of the column that is sorted or being requested; an empty string means unsorted.
     * onClickSort uses it to choose between reversing and re-querying, and refreshQuoteHeader uses
     * it to re-apply the sort after a rebuild.
     */
    private String mSortKey = "";
    /**
     * True from sending a sort query until its action-37 reply is handled. Replies that arrive
     * while it is false are dropped, so a reply to a sort already cleared by cancelSort or
     * setPlate has no effect.
     */
    private boolean mAskingSortData;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.es_fragment_quote;
    }

    /**
     * The toolbar title and plate are set only when a current plate exists; the list, commodity
     * strip, picker icon and red dot are built in either case.
     */
    @Override
    public void initData() {
        Plate plate = EsQuoteListData.getInstance().getCurrentPlate();

        if (plate != null) {
            viewModel.initToolbar(plate.getPlateName());
            viewModel.setPlate(plate);
        }

        initQuoteRecyclerView();

        initCommodityChooseRecyclerView();
        initCommodityChooseIcon();
        initRedDot();
    }

    @Override
    public void initViewObservable() {
        viewModel.mChargeDialogObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback runs on every change, so the dialog is built only when the value is
                // true; a change back to false does nothing.
                if (viewModel.mChargeDialogObservable.get()) {

                    // Login state picks both the message and the confirm label, and is read again
                    // on confirm, so a logged-in user is sent to the store and anyone else to the
                    // login screen.
                    String content = EsDataApi.isQuoteLogin() ?
                            getString(R.string.es_quote_unauthorized_contract_tips)
                            : getString(R.string.es_quote_unauthorized_contract_tips_login);
                    String positive = EsDataApi.isQuoteLogin() ?
                            getString(R.string.es_quote_unauthorized_contract_purchase)
                            : getString(R.string.es_quote_unauthorized_contract_login);

                    mDialog = new EsTwoButtonTipDialog(getActivity());
                    mDialog.setTitle(getString(R.string.es_base_view_tips));
                    mDialog.addContent(content);

                    mDialog.setClickListener(new EsTwoButtonTipDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            if(EsDataApi.isQuoteLogin()) {
                                EsUIApi.startEstarStoreActivity();
                            } else {
                                EsUIApi.startStarLoginActivity(getActivity());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    mDialog.show();
                }
            }
        });


        viewModel.mOpenLeftDrawer.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });

        // Any flip of the sorted flag re-subscribes the visible rows against whichever list,
        // sorted or plain, the adapter now holds.
        viewModel.mIsSorted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                register();
            }
        });
    }

    /**
     * Subscribes quotes only for on-screen rows. A first position of -1 means no row is visible,
     * so nothing is subscribed. Positions index the sorted list when mIsSorted is true and the
     * plain list otherwise, so the call chosen must match the list given to the adapter.
     */
    private void register() {
        int startPosition = binding.layoutQuoteRecycler.getFirstVisibleItemPosition();
        if (startPosition != -1) {
            int endPosition = binding.layoutQuoteRecycler.getLastVisibleItemPosition();
            if (viewModel.mIsSorted.get()) {
                viewModel.registerSortQuote(startPosition, endPosition);
            } else {
                viewModel.registerQuote(startPosition, endPosition);
            }
        }
    }

    private void initRedDot() {
        viewModel.setRedDot(binding.include.toolbarRightFirst, getContext());
    }

    /**
     * Header and row sizes are set before the adapter is attached, so the recycler lays out its
     * first rows with the view model's dimensions.
     */
    private void initQuoteRecyclerView() {
        binding.layoutQuoteRecycler.setNameWidth(viewModel.getNameWidth());
        binding.layoutQuoteRecycler.setHeaderWidth(viewModel.getHeaderWidth());
        binding.layoutQuoteRecycler.setHeaderHeight(viewModel.getNameHeight());
        binding.layoutQuoteRecycler.setItemViewHeight(viewModel.getBodyHeight());
        binding.layoutQuoteRecycler.setHeaderListData(viewModel.getTitleList());

        mQuoteAdapter = new EsQuoteAdapter(getContext());
        mQuoteAdapter.setDataList(viewModel.getContracts());
        mQuoteAdapter.setHeaderBeanList(viewModel.getHeaderListByPlate());
        mQuoteAdapter.setShowHeart(true);
        binding.layoutQuoteRecycler.setSupportSortPlate(viewModel.supportSortPlate());
        binding.layoutQuoteRecycler.setListener(this);
        binding.layoutQuoteRecycler.setSortListener(this);
        binding.layoutQuoteRecycler.setAdapter(getActivity(), mQuoteAdapter);

        // Height is known only after layout, so pool sizing is posted. getBodyHeight() is a
        // divisor and must be non-zero. Example: a 1000 px list with 90 px rows gives 1000 / 90 +
        // 1 = 12 recycled views for type 0.
        binding.layoutQuoteRecycler.post(new Runnable() {
            @Override
            public void run() {
                int size = binding.layoutQuoteRecycler.getHeight() / viewModel.getBodyHeight() + 1;
                binding.layoutQuoteRecycler.setRecyclerViewPools(0,size);
            }
        });
    }

    /**
     * Builds the horizontal commodity strip; tapping a name jumps the quote list to that
     * commodity.
     */
    private void initCommodityChooseRecyclerView() {
        mEsCommodityListAdapter = new EsCommodityListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.esRvQuoteCommoditySelect.setLayoutManager(layoutManager);
        binding.esRvQuoteCommoditySelect.setHasFixedSize(true);
        binding.esRvQuoteCommoditySelect.setAdapter(mEsCommodityListAdapter);
        // Keeps up to 10 recycled views of type 0 for the strip.
        binding.esRvQuoteCommoditySelect.getRecycledViewPool().setMaxRecycledViews(0,10);

        mEsCommodityListAdapter.setCommodityNameList(viewModel.getCommodityNameList());
        mEsCommodityListAdapter.setOnCommodityItemClickListener(new EsCommodityListAdapter.OnCommodityItemClickListener() {
            @Override
            public void onCommodityItemClick(View view) {
                // cancelSort runs before the lookup, so the list is back to its unsorted order
                // when it scrolls to the returned index.
                cancelSort();
                // The name is read from the tapped view, not from a position, so the item layout
                // must contain tv_commodity_name.
                TextView commodityNameTextView = view.findViewById(R.id.tv_commodity_name);
                int position = viewModel.getIndexOfCommodity(commodityNameTextView.getText().toString());
                binding.layoutQuoteRecycler.scrollToPosition(position);
                scrollToTop();
            }
        });
    }

    /**
     * A null or empty name from the picker returns early, leaving sort and scroll position
     * unchanged; otherwise it acts like a tap on the strip.
     */
    private void initCommodityChooseIcon() {
        binding.esQuoteFragmentRvCommodityChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EsCommoditySelectDialog.create(getActivity()).setData(viewModel.getCommodityNameList())
                        .setCancelListener((commodityName) -> {
                            if (TextUtils.isEmpty(commodityName)) {
                                return;
                            }

                            cancelSort();
                            int position = viewModel.getIndexOfCommodity(commodityName);
                            binding.layoutQuoteRecycler.scrollToPosition(position);
                            scrollToTop();
                        }).show();
            }
        });
    }

    /**
     * Hiding drops every quote subscription; showing only redraws the list from the adapter's
     * current data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            EsDataApi.unSubAllQuote();
        } else {
            refreshQuoteList();
        }
    }

    /**
     * The isRegistered guard is needed because EventBus throws when the same subscriber is
     * registered twice. Registering first lets events fired during the refresh below reach this
     * fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        scrollToTop();

        updateBadgeView();

        // Contracts, header layout and commodity names are reloaded only when a setting that
        // affects them has changed.
        if (needRefresh()) {
            viewModel.refreshContractData();

            refreshQuoteHeader();

            refreshCommodityList();
        }

        Plate plate = EsQuoteListData.getInstance().getCurrentPlate();
        // A plate chosen elsewhere while this fragment was away is applied through setPlate; an
        // equal plate is skipped, so the sort and scroll state survive.
        if (plate != null && !plate.equals(viewModel.mCurrentPlate)) {
            mTmpPlate = plate;
            setPlate();
        }
    }

    /**
     * Subscriptions and the guide popup are released on pause, since no events are received until
     * the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        EsDataApi.unSubAllQuote();

        // Clear guide popup when fragment is not visible
        if (sGuidePopup != null) {
            sGuidePopup.dismiss();
            sGuidePopup = null;
        }

        EsTradeGuideMaskPopupWindow.clearInstance();
    }

    /**
     * The static popup reference is cleared here as well, so it is not left set after this
     * instance is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EsTradeGuideMaskPopupWindow.clearInstance();
        sGuidePopup = null;
    }

    /**
     * Any one of three checks forces a refresh: an unchecked shield-commodity change, a header
     * setting changed for the current header type, or a text size change. A text size type of -1
     * skips the size check; for example a stored type of 1 against a setting of 2 returns true.
     */
    private boolean needRefresh() {
        if (EsQuoteListData.getInstance().shieldCommodityChangeHasNotCheck()) {
            return true;
        }

        if (EsQuoteHeaderSettings.getInstance().isHeaderSettingChanged(viewModel.getHeaderType())) {
            return true;
        }

        int textSizeTypeNeed = viewModel.getTextSizeType();
        if (textSizeTypeNeed != -1 && textSizeTypeNeed != EsSettingApi.getQuoteTextSize()) {
            return true;
        }

        return false;
    }

    /**
     * Rebuilds the header and resets the adapter to the plain contract list. When a sort key is
     * active, the sort view whose id matches it is clicked so the same column is sorted again on
     * the rebuilt header.
     */
    private void refreshQuoteHeader() {
        binding.layoutQuoteRecycler.setNameWidth(viewModel.getNameWidth());
        binding.layoutQuoteRecycler.setHeaderWidth(viewModel.getHeaderWidth());
        binding.layoutQuoteRecycler.setHeaderHeight(viewModel.getNameHeight());
        binding.layoutQuoteRecycler.setItemViewHeight(viewModel.getBodyHeight());
        binding.layoutQuoteRecycler.setSupportSortPlate(viewModel.supportSortPlate());
        binding.layoutQuoteRecycler.setHeaderListData(viewModel.getTitleList());
        mQuoteAdapter.setHeaderBeanList(viewModel.getHeaderListByPlate());
        mQuoteAdapter.setDataList(viewModel.getContracts());
        binding.layoutQuoteRecycler.updateHeader();

        if (!TextUtils.isEmpty(mSortKey)) {
            List<View> sortViewList = mQuoteAdapter.getSortViewList();
            for (View view : sortViewList) {
                if (view instanceof EsQuoteSortView
                        && mSortKey.equals(((EsQuoteSortView) view).getViewId())) {
                    ((EsQuoteSortView) view).onClick(null);
                }
            }
        }

        // Pool sizing is posted again because the row height may have changed with the header
        // settings.
        binding.layoutQuoteRecycler.post(new Runnable() {
            @Override
            public void run() {
                int size = binding.layoutQuoteRecycler.getHeight() / viewModel.getBodyHeight() + 1;
                binding.layoutQuoteRecycler.setRecyclerViewPools(0, size);
            }
        });
    }

    /**
     * A target position of 0 scrolls the body list back to its first row; setPlate, onResume and
     * both commodity jumps rely on this.
     */
    final void scrollToTop() {
        binding.layoutQuoteRecycler.smoothScrollBodyRecycler(0, -1);
    }

    private void refreshQuoteList() {
        binding.layoutQuoteRecycler.notifyChanged();
    }

    /**
     * Maps a contract number to a row index through the view model and redraws only that row.
     */
    private void refreshQuoteItem(String contractNo) {
        int position = viewModel.getIndexOfContract(contractNo);
        binding.layoutQuoteRecycler.notifyItemChanged(position);
    }

    private void refreshCommodityList() {
        mEsCommodityListAdapter.setCommodityNameList(viewModel.getCommodityNameList());
        mEsCommodityListAdapter.notifyDataSetChanged();
    }

    /**
     * Stores and shows the sorted list. When already sorted, register is called directly;
     * otherwise setting mIsSorted to true re-subscribes through the callback in
     * initViewObservable.
     */
    private void sortContract(ContractSortInfo info) {
        viewModel.saveSortContractList(info);

        mQuoteAdapter.setDataList(viewModel.getSortContracts());

        if (viewModel.mIsSorted.get()) {
            register();
        } else {
            viewModel.mIsSorted.set(true);
        }
    }

    /**
     * Requires a non-null mTmpPlate. Any sort and pending sort request is dropped first. The
     * header is rebuilt only when the plate's header type differs from the old one; with the same
     * type only the body data is swapped.
     */
    private void setPlate() {
        cancelSort();
        mAskingSortData = false;

        EsLog.d(TAG, mTmpPlate.getPlateNo());
        String headerTypeOld = viewModel.getHeaderType();
        viewModel.setPlate(mTmpPlate);
        String headerTypeNew = viewModel.getHeaderType();

        // if header type doesn't change, update body directly
        if (headerTypeNew.equals(headerTypeOld)) {
            mQuoteAdapter.setDataList(viewModel.getContracts());
        } else {
            refreshQuoteHeader();
        }

        refreshCommodityList();

        scrollToTop();
    }

    /**
     * Clicking the same column with no request pending reverses the cached sorted list in place
     * and re-subscribes, because rows have moved. Any other click stores the key, marks a request
     * pending, queries sort data with the header-settings key and the contract numbers, and resets
     * every other sort view so only one column is sorted. Clicking the same column again while a
     * reply is still pending sends a new query.
     */
    @Override
    public void onClickSort(String sortKey, boolean isDescending) {
        binding.layoutQuoteRecycler.updateNameView();
        if (mSortKey.equals(sortKey) && !mAskingSortData) {
            Collections.reverse(viewModel.getSortContracts());
            mQuoteAdapter.setDataList(viewModel.getSortContracts());
            register();
        } else {
            mAskingSortData = true;
            mSortKey = sortKey;
            EsDataApi.qryContractSort(EsQuoteHeaderSettings.getInstance()
                    .getSortKey(sortKey), viewModel.getContractNo());
            binding.layoutQuoteRecycler.askSortData();

            List<View> sortViewList = mQuoteAdapter.getSortViewList();
            for (View view : sortViewList) {
                if (view instanceof EsQuoteSortView
                        && !sortKey.equals(((EsQuoteSortView) view).getViewId())) {
                    ((EsQuoteSortView) view).cancelSort();
                }
            }
        }
    }

    /**
     * Subscriptions follow the scroll and are redone only when scrolling stops, not on every
     * frame.
     */
    @Override
    public void scrollStateChanged(boolean isScrollStop) {
        if (isScrollStop) {
            register();
        }
    }

    /**
     * Clears both sort fields before the flag flips, so the register call made by the mIsSorted
     * callback sees the plain list.
     */
    @Override
    public void cancelSort() {
        mSortKey = "";
        mAskingSortData = false;
        mQuoteAdapter.setDataList(viewModel.getContracts());
        binding.layoutQuoteRecycler.recoverNameView();
        viewModel.mIsSorted.set(false);
    }

    /**
     * Runs on the main thread. Action 32 redraws one contract's row, 33 re-subscribes visible
     * rows, and 37 carries a sort reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        switch (quoteEvent.getAction()) {
            case 32:
                refreshQuoteItem(quoteEvent.getContractNo());
                break;

            case 33:
                register();
                break;

            case 37:
                if (!mAskingSortData) {
                    return;
                }

                Object data = quoteEvent.getData();
                if (data instanceof ContractSortInfo) {
                    sortContract((ContractSortInfo) data);
                }
                // refreshSort and clearing the flag run even when the data is not a
                // ContractSortInfo, so any reply ends the pending request.
                binding.layoutQuoteRecycler.refreshSort();

                mAskingSortData = false;
                break;

            default:
                break;
        }
    }

    /**
     * Each action is checked by its own if: 24 with a Plate payload switches plate, 105, 27, 33
     * and 35 recompute the badge, and 9005 starts the guide step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage message) {

        message.getSender();
        int action = message.getAction();

        if(action == 24) {
            Object object = message.getData();
            if(object instanceof Plate) {
                mTmpPlate = (Plate) object;
                setPlate();
            }
        }

        if(action == 105
                || action == 27
                || action == 33
                || action == 35) {
            updateBadgeView();
        }

        // Handle quote guide command
        if (action == 9005) {
            handleGuideStep2();
        }
    }

    /**
     * Static, so the same reference is shared by every instance; it is set to null on pause, on
     * destroy, when the guide completes, and after a STEP_2 click.
     */
    private static EsTradeGuideMaskPopupWindow sGuidePopup;
    /**
     * Highlights the row at adapter position 4, and only when the adapter holds more than four
     * items. The lookup is posted so it runs after layout; a null view holder, such as for a row
     * not laid out, is only logged.
     */
    private void handleGuideStep2() {
        final RecyclerView recyclerView = binding.layoutQuoteRecycler.getRecyclerView();

        if (recyclerView == null) {
            return;
        }

        final int guideItemPosition = 4;
        if (guideItemPosition < mQuoteAdapter.getItemCount()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Try to find view holder directly
                    RecyclerView.ViewHolder targetViewHolder =
                            recyclerView.findViewHolderForAdapterPosition(guideItemPosition);

                    if (targetViewHolder != null) {
                        // Get highlight area
                        View targetView = targetViewHolder.itemView;
                        int[] location = new int[2];
                        // Screen coordinates are used so the highlight lines up with the row in
                        // the popup's full-screen mask.
                        targetView.getLocationOnScreen(location);

                        // Create and show guide popup
                        sGuidePopup = EsTradeGuideMaskPopupWindow.create(getActivity())
                                .setCallback(new EsTradeGuideMaskPopupWindow.GuideCallback() {
                                    @Override
                                    public void onGuideStepChanged(EsTradeGuideMaskPopupWindow.GuideStep step) {
                                        EsLog.d(TAG, "Guide step changed to: " + step);
                                    }

                                    @Override
                                    public void onGuideCompleted() {
                                        EsLog.d(TAG, "Guide completed");
                                        EsTradeGuideMaskPopupWindow.clearInstance();
                                        sGuidePopup = null;
                                    }

                                    @Override
                                    public boolean onHighlightAreaClicked(EsTradeGuideMaskPopupWindow.GuideStep currentStep) {
                                        // The contract is taken from the sorted list when sorting
                                        // is on, so the K-line page opens for the same row the
                                        // user saw highlighted.
                                        if (currentStep == EsTradeGuideMaskPopupWindow.GuideStep.STEP_2) {
                                            // Open the K-line page with the guide
                                            Contract contract = viewModel.mIsSorted.get()
                                                    ? viewModel.getSortContracts().get(guideItemPosition)
                                                    : viewModel.getContracts().get(guideItemPosition);
                                            EsUIApi.startEsKLineActivityWithGuide(contract.getContractNo());

                                            if (sGuidePopup != null) {
                                                sGuidePopup.dismiss();
                                                sGuidePopup = null;
                                            }

                                            EsTradeGuideMaskPopupWindow.clearInstance();

                                            EsLog.d(TAG, "STEP_2 highlight area clicked");
                                            return false;
                                        }
                                        return true;
                                    }
                                })
                                .setStartStep(EsTradeGuideMaskPopupWindow.GuideStep.STEP_2);

                        // Example: a row at (0, 400) sized 1080 by 90 with 8 px padding gives a
                        // highlight from (-8, 392) to (1088, 498).
                        float left = location[0];
                        float top = location[1];
                        float right = location[0] + targetView.getWidth();
                        float bottom = location[1] + targetView.getHeight();

                        // Pad the highlight area
                        float padding = 8f;
                        sGuidePopup.setHighlightArea(
                                left - padding,
                                top - padding,
                                right + padding,
                                bottom + padding
                        );
                        sGuidePopup.show();
                    } else {
                        EsLog.e(TAG, "Failed to find ViewHolder for position " + guideItemPosition
                                + ", adapter count: " + mQuoteAdapter.getItemCount()
                                + ", first visible: " + recyclerView.getChildCount());
                    }
                }
            });
        }
    }

    @Override
    public void favoriteContractChanged() {
    }

    /**
     * The badge shows when there are unread messages, when the version-lower flag is set, or when
     * the main-right badge flag is set, and is hidden otherwise. Both the view-model badge and the
     * strategy badge at index 0 on toolbarRightFirst get the same visibility.
     */
    private void updateBadgeView() {
        int unread = EsMessageData.getInstance().getUnReadMessageCount(getContext());

        if (unread > 0
                || EsSPHelper.getIsVersionLower(getContext())
                || EsBadgeDataManger.getInstance().isMainRightShow()) {

            viewModel.setMessageBadgeView(View.VISIBLE);
            viewModel.updateBadgeViewStrategyNum(0,View.VISIBLE,
                    binding.include.toolbarRightFirst,getContext());
        } else {
            viewModel.setMessageBadgeView(View.GONE);
            viewModel.updateBadgeViewStrategyNum(0,View.GONE,
                    binding.include.toolbarRightFirst,getContext());
        }
    }
}
