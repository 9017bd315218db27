/*
 * Shows one contract's K-line chart in several cycles at once, as rows of a vertical RecyclerView,
 * with toolbar buttons for index switching, display settings, split/union layout, price warning
 * and a quick-trade popup. Display flags and the horizontal scale live in the
 * EsMultiChosenSettingData singleton, which the adapter also reads, so handlers here write that
 * state and then call notifyDataSetChanged to redraw the rows. initWidget builds the list and
 * adapter first, then the windows, dialogs and toolbar. onResume registers for EventBus and
 * subscribes quotes, and onPause undoes both. Quote, trade and K-line events refresh the list, the
 * bet view or the trade window, or reopen the single-chart screen.
 */
package com.zenbenia.ui.kline;

import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.databinding.EsKlineMultiCycleMainLayoutBinding;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsMultiChosenSettingData;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.kline.adapter.KLineMultiCycleAdapter;
import com.zenbenia.ui.quote.chosen.EsMultiRecyclerView;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsKLineIndexSwitchDialog;
import com.zenbenia.ui.widget.dialog.EsMultiSettingDialog;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsKLineMultiCycleActivity extends EsBaseModelActivity<EsKlineMultiCycleMainLayoutBinding, EsMultiCycleViewModel> {

    /**
     * Created in initRecyclerView; event handlers null-check it because events may arrive before
     * it exists.
     */
    private KLineMultiCycleAdapter mViewAdapter;

    private EsKLineIndexSwitchDialog mIndexSwitchDialog;
    private EsMultiSettingDialog mSettingDialog;
    /**
     * String resource id of the split/union icon now shown; getSplitOrUnionId also uses it as the
     * toggle state.
     */
    private int mMultiIcon;

    /**
     * Built only when EsDataApi.isContainTrade() is true, so it can stay null; showQuickWindow
     * replaces it when the orientation no longer matches.
     */
    private EsKLineTradePopUpWindow mQuickTradeWindow;

    /**
     * Bounds that changeKLineScale clamps the shared horizontal scale to.
     */
    protected float SCALE_X_MIN = 0.5f;
    protected float SCALE_X_MAX = 4.0f;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_kline_multi_cycle_main_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set again on each resume because onDestroy clears this shared flag.
        EsMultiChosenSettingData.getInstance().setMultiCycle(true);
        viewModel.subScribe();
        viewModel.refreshIndexData(mViewAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume so quotes and events stop while the screen is hidden.
        viewModel.unSubScribe();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initWidget() {
        // Set before initRecyclerView, because the adapter and layout manager read the same
        // singleton.
        EsMultiChosenSettingData.getInstance().setMultiCycle(true);
        initRecyclerView();
        initMultiIcon();
        initFlashWindow();
        initIndexDialog();
        initMultiSettingDialog();
        initBetInfo();
        initToolBar();
    }

    @Override
    protected void onDestroy() {
        // Closes the popup and clears the lock and quick-trade flags in EsKLineData, the same
        // three steps used by the back button and the quick-trade toggle.
        if (isInQuickTrade()) {
            mQuickTradeWindow.dismiss();
            EsKLineData.getInstance().setInLockMode(false);
            EsKLineData.getInstance().setIsQuickTrade(false);
        }
        super.onDestroy();
        // Cleared after super so the flag stays set during teardown.
        EsMultiChosenSettingData.getInstance().setMultiCycle(false);
    }

    private void initToolBar(){
        Contract contract = viewModel.getContract();
        if (contract != null) {
            setContractTitle(contract.getContractName());
        }
        // While quick trade is showing, back only closes it; otherwise it opens the single-chart
        // K-line screen for the same contract and finishes this one.
        binding.toolbarIconBack.setOnClickListener(view -> {
            if (isInQuickTrade()) {
                mQuickTradeWindow.dismiss();
                EsKLineData.getInstance().setInLockMode(false);
                EsKLineData.getInstance().setIsQuickTrade(false);
            } else {
                List<Contract> list = new ArrayList<>();
                list.add(viewModel.getContract());
                EsUIApi.startEsKLineActivity(0, list);
                finish();
            }
        });
        // getSplitOrUnionId flips the split/union state as a side effect and returns the new icon
        // id, which it also stores in mMultiIcon.
        binding.toolbarRightFive.setOnClickListener(view -> {
            binding.toolbarRightFive.setText(getSplitOrUnionId());
            binding.toolbarRightFive.setText(mMultiIcon);
        });
        // The icon is picked after the toggle from isInQuickTrade(), so if showQuickWindow returns
        // early (no trade module, or not logged in) the closed icon stays.
        binding.toolbarRightFour.setOnClickListener(v -> {
            if (!isInQuickTrade()) {
                showQuickWindow();
            } else {
                mQuickTradeWindow.dismiss();
                EsKLineData.getInstance().setInLockMode(false);
                EsKLineData.getInstance().setIsQuickTrade(false);
            }
            //设置图标
            binding.toolbarRightFour.setText(isInQuickTrade()?
                    R.string.es_icon_trade_buy_sell_fast_open :
                    R.string.es_icon_trade_buy_sell_fast_close);
        });
        // Does nothing when no contract is loaded.
        binding.toolbarRightThree.setOnClickListener(view -> {
            Contract c =viewModel.getContract();
            if (c==null){
                return;
            }
            EsUIApi.startEsPriceWarningEditActivity(viewModel.getContract().getContractNo());
        });
        binding.toolbarRightTwo.setOnClickListener(v -> showIndexSwitchDialog());
        binding.toolbarRightOne.setOnClickListener(view -> mSettingDialog.show());

        // Cloud-arbitrage contracts get neither quick trade nor price warnings.
        if(contract != null && contract.isCloudArbitrageContract()){
            binding.toolbarRightFour.setVisibility(View.GONE);
            binding.toolbarRightThree.setVisibility(View.GONE);
        }
    }

    /**
     * Measures the title at the size it will be drawn and caps the width at screen width minus
     * twice x350, the room left for toolbar buttons. For example, on a 1080 px screen with x350 at
     * 300 px the cap is 480 px, so a 520.4 px title gets width 481. The +1 covers the fraction
     * lost in the int cast.
     */
    private void setContractTitle(String title) {
        Paint paint = new Paint(binding.toolbarTitle.getPaint());
        boolean isOld = EsSettingApi.getSystemElderlyOriented() == 1;
        paint.setTextSize(getTitleSize(isOld));
        float width = paint.measureText(title);

        WindowManager wm = this.getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);


        float standardWidth = point.x - getResources().getDimension(R.dimen.x350) * 2;

        if (width > standardWidth) {
            binding.toolbarTitle.setWidth((int) (standardWidth + 1));
        } else {
            binding.toolbarTitle.setWidth((int) (width + 1));
        }

        if (isOld) {
            binding.toolbarTitle.setMaxTextSize(EsCareEngine.getInstance().getDimenSize(R.dimen.x60));
        }

        binding.toolbarTitle.setText(title);
    }

    /**
     * Picks one of four sizes from orientation and the elderly-oriented setting: landscape x50 or
     * x42, portrait x60 or x52.
     */
    private float getTitleSize(boolean isOld) {
        if (EsKLineData.getInstance().isLand()) {
            return EsCareEngine.getInstance().getDimenSize(isOld ? R.dimen.x50 : R.dimen.x42);
        } else {
            return EsCareEngine.getInstance().getDimenSize(isOld ? R.dimen.x60 : R.dimen.x52);
        }
    }

    /**
     * The dismiss listener clears the quick-trade flag however the window closes, so the flag
     * follows the window.
     */
    private void initFlashWindow() {
        if(EsDataApi.isContainTrade()){
            if (mQuickTradeWindow == null) {
                mQuickTradeWindow = new EsKLineTradePopUpWindow(this, binding.esMultiCycleToolbar);
                mQuickTradeWindow.setOnDismissListener(() -> EsKLineData.getInstance().setIsQuickTrade(false));
            }
        }
    }

    /**
     * 指标切换的弹出窗
     */
    private void initIndexDialog() {
        // Positions map to 0 form, 1 main chart, 2 and 3 sub chart. Each case stores the key in
        // the view model, refreshes the chosen index with the matching constant, and pushes the
        // key to the adapter. Cases 1 to 3 also persist it through saveCurrentParamsKey. Cases 2
        // and 3 write the same sub-chart key and differ only in the index constant.
        mIndexSwitchDialog = new EsKLineIndexSwitchDialog(this);
        viewModel.setIndexDialogPick(mIndexSwitchDialog);
        mIndexSwitchDialog.setItemClickListener((position, key) -> {
            switch (position) {
                case 0:
                    viewModel.setFormKey(key);
                    viewModel.refreshChosenIndex(EsKLineIndexSwitchDialog.ES_KLINE_FORM_INDEX);
                    mViewAdapter.setFormKey(key);
                    break;
                //主图
                case 1:
                    EsKLineData.getInstance().setMainParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(this);
                    viewModel.setKLineMorKey(key);
                    viewModel.refreshChosenIndex(EsKLineIndexSwitchDialog.ES_KLINE_MOR_INDEX);
                    mViewAdapter.setKLineMainKey(key);
                    break;
                //附图
                case 2:
                    EsKLineData.getInstance().setLandChildParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(this);
                    viewModel.setKLineSubKey(key);
                    viewModel.refreshChosenIndex(EsKLineIndexSwitchDialog.ES_KLINE_SWING_INDEX);
                    mViewAdapter.setKLineSubKey(key);
                    break;
                case 3:
                    EsKLineData.getInstance().setLandChildParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(this);
                    viewModel.setKLineSubKey(key);
                    viewModel.refreshChosenIndex(EsKLineIndexSwitchDialog.ES_KLINE_TURNOVER_INDEX);
                    mViewAdapter.setKLineSubKey(key);
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * The starting icon follows the stored hasPart flag.
     */
    private void initMultiIcon(){
        if (EsMultiChosenSettingData.getInstance().getHasPart()) {
            mMultiIcon = R.string.es_icon_multi_union;
        } else {
            mMultiIcon = R.string.es_icon_multi_split;
        }
        binding.toolbarRightFive.setText(mMultiIcon);
    }

    private void initMultiSettingDialog(){
        mSettingDialog = new EsMultiSettingDialog(this);
        // Each letter maps to one display flag, with value 1 meaning shown. Unknown letters change
        // nothing, but the list still redraws.
        mSettingDialog.setMultiListener((type, value) -> {
            switch (type){
                case 'A':
                    EsMultiChosenSettingData
                            .getInstance().setLocationShow(value == 1);
                    break;
                case 'B':
                    EsMultiChosenSettingData
                            .getInstance().setHighLowShow(value == 1);
                    break;
                case 'C':
                    EsMultiChosenSettingData
                            .getInstance().setPositionShow(value == 1);
                    break;
                case 'D':
                    EsMultiChosenSettingData
                            .getInstance().setDrawLineShow(value == 1);
                    break;
                case 'E':
                    EsMultiChosenSettingData
                            .getInstance().setCursorShow(value == 1);
                    break;
                default:
                    break;
            }
            mViewAdapter.notifyDataSetChanged();
        });
    }

    private void initRecyclerView(){
        viewModel.initData();
        boolean hasChildCycle = EsMultiChosenSettingData.getInstance().getHasPart();
        // Vertical scrolling is blocked while cross mode is on, so dragging the cursor does not
        // scroll the list. The flag is read on every scroll check.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                if (EsMultiChosenSettingData.getInstance().isMultiCycleCross()) {
                    return false;
                }
                return super.canScrollVertically();
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.esMultiCycleDrawRecycler.setLayoutManager(manager);
        // Pinch gestures feed changeKLineScale; split-scale callbacks are ignored.
        binding.esMultiCycleDrawRecycler.setScaleListener(
                new EsMultiRecyclerView.OnScaleListener() {
                    @Override
                    public void kLineScaleChange(float scaleX) {
                        changeKLineScale(scaleX);
                    }

                    @Override
                    public void splitScaleChange(boolean isSplited) {

                    }
                }
        );

        binding.esMultiCycleDrawRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Redraws once scrolling settles.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    mViewAdapter.notifyDataSetChanged();
                }
            }
        });

        // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
        // change animations.
        binding.esMultiCycleDrawRecycler.setItemAnimator(null);

        mViewAdapter = new KLineMultiCycleAdapter(this, hasChildCycle);
        // Must run before setAdapter, because RecyclerView rejects setHasStableIds once the
        // adapter has observers.
        mViewAdapter.setHasStableIds(true);
        viewModel.initDrawRecyclerData(mViewAdapter);
        binding.esMultiCycleDrawRecycler.setAdapter(mViewAdapter);
    }

    /**
     * Bet type 6 hides the bet view; other types configure it with the price on the left.
     */
    private void initBetInfo(){
        int type= EsSettingApi.getChartOfferContent();
        viewModel.setBetType(type);
        if(viewModel.getBetType() == 6){
            binding.esMultiCycleBetView.setVisibility(View.GONE);
        }else {
            binding.esMultiCycleBetView.setVisibility(View.VISIBLE);
            binding.esMultiCycleBetView.initBetContentType(viewModel.getBetType());
            binding.esMultiCycleBetView.updateContract();
            binding.esMultiCycleBetView.setIsPriceRight(false);
        }
    }

    /**
     * Preselects the current index before showing the dialog.
     */
    private void showIndexSwitchDialog(){
        mIndexSwitchDialog.setDefaultIndex(viewModel.getChosenIndex());
        viewModel.setIndexDialogPick(mIndexSwitchDialog);
        mIndexSwitchDialog.show();
    }

    /**
     * Needs the trade module and a logged-in account. Without login it marks setToLogin and opens
     * login with codes 2 and 2125, then returns.
     */
    private void showQuickWindow() {
        if (!EsDataApi.isContainTrade()) {
            return;
        }
        EsLoginAccountData.LoginAccount curAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (curAccount == null) {
            //未登录
            EsKLineData.getInstance().setToLogin(true);
            EsUIApi.startLoginActivityWithFunction(2, 2125);
            return;
        }

        if (mQuickTradeWindow != null) {
            // A window built for the other orientation is replaced before showing.
            if (EsKLineData.getInstance().isLand() != mQuickTradeWindow.isLand()) {

                mQuickTradeWindow = new EsKLineTradePopUpWindow(this, binding.esMultiCycleToolbar);
                mQuickTradeWindow.setOnDismissListener(() -> EsKLineData.getInstance().setIsQuickTrade(false));
            }
            mQuickTradeWindow.setLoginAccount(curAccount);
            mQuickTradeWindow.updateBetData();
            mQuickTradeWindow.showAlone(binding.esMultiCycleToolbar);
            EsKLineData.getInstance().setIsQuickTrade(true);
        }
    }

    /**
     * Toggles between split and union, updating the adapter and the persisted hasPart flag to
     * match.
     */
    private int getSplitOrUnionId(){
        if (mMultiIcon == R.string.es_icon_multi_split) {
            mMultiIcon = R.string.es_icon_multi_union;
            mViewAdapter.setChangePart(true);
            EsMultiChosenSettingData.getInstance().setHasPart(true);
        } else {
            mMultiIcon = R.string.es_icon_multi_split;
            mViewAdapter.setChangePart(false);
            EsMultiChosenSettingData.getInstance().setHasPart(false);
        }
        return mMultiIcon;
    }

    /**
     * Moves the stored scale by one eighth of the gesture's distance from 1. For example, scale
     * 1.0 with distance 0.8 gives factor 1 - 0.2/8 = 0.975; distance 1.6 gives 1.075. Results
     * outside [0.5, 4.0] are clamped with a toast.
     */
    private void changeKLineScale(float distance) {
        float mScaleAdd = EsMultiChosenSettingData.getInstance().getKLineScaleX();
        boolean mIsSmall = distance < 1;
        float mDistance = Math.abs(1 - distance);
        mScaleAdd = mScaleAdd * (mIsSmall ? (1.0f - mDistance / 8) : (1.0f + mDistance / 8));

        if (mScaleAdd < SCALE_X_MIN) {
            ToastHelper.showOnBlueBg(getString(R.string.es_multi_chosen_already_smallest));
            mScaleAdd = SCALE_X_MIN;
        }
        if (mScaleAdd > SCALE_X_MAX) {
            ToastHelper.showOnBlueBg(getString(R.string.es_multi_chosen_already_biggest));
            mScaleAdd = SCALE_X_MAX;
        }
        EsMultiChosenSettingData.getInstance().setKLineScaleX(mScaleAdd);
        mViewAdapter.notifyDataSetChanged();
    }

    public boolean isInQuickTrade() {
        return mQuickTradeWindow != null && mQuickTradeWindow.isShowing();
    }

    /**
     * Volume keys move the crosshair only in cross mode and are consumed there; otherwise they
     * keep their default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (viewModel.isCrossMode()) {
                mViewAdapter.changeCrossByVolume(true);
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (viewModel.isCrossMode()) {
                mViewAdapter.changeCrossByVolume(false);
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles only events from sender 2. Action 2125 redraws the list. Action 2126 reopens the
     * single K-line screen with period type 3 and the event's string data, then finishes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KLineEvent event) {
        if (event.getSender() != 2) {
            return;
        }
        switch (event.getAction()) {
            case 2125:
                if (mViewAdapter != null) {
                    mViewAdapter.notifyDataSetChanged();
                }
                break;
            case 2126:
                if(viewModel == null){
                    return;
                }
                if(viewModel.getContract() == null){
                    return;
                }
                List<Contract> list = new ArrayList<>();
                list.add(viewModel.getContract());
                EsUIApi.startEsKLineActivityPeriod(0, list, 3, (String) event.getData());
                finish();
                break;
            default:break;
        }
    }

    /**
     * Action 32 is a quote update; it redraws the list and refreshes the bet view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            case 32:
                //行情更新后，刷新列表和盘口
                if (mViewAdapter != null) {
                    mViewAdapter.notifyDataSetChanged();
                }
                if(binding!=null){
                    binding.esMultiCycleBetView.updateContract();
                }
            default:
                break;
        }
    }

    /**
     * Action 101 refreshes the quick-trade window's bet data if the window exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        switch (event.getAction()) {
            case 101:
                if (mQuickTradeWindow != null) {
                    mQuickTradeWindow.updateBetData();
                }
                break;
            default:
                break;
        }
    }
}
