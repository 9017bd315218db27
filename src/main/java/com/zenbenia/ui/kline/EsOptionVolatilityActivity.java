/*
 * Shows an option's implied volatility as a real-time chart and a history chart, each with a
 * portrait and a landscape view, and lets the user switch between them. initData registers with
 * EventBus, subscribes to quotes for the option and the contract it belongs to, and requests daily
 * and tick sigma history. Replies reach hisQuoteEvent and quoteEvent on the main thread and are
 * handed to the view model, which draws into the views. The flags mIsLand and mIsHisView are the
 * shared state: the show methods set which chart is chosen, orientation changes set which layout
 * is used, and volume-key handling reads both to pick the chart whose crosshair moves. Two popups
 * pick the history time range and period and redraw the history chart.
 */
package com.zenbenia.ui.kline;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.Observable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.databinding.EsKlineOptionVolatilityMainLayoutBinding;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.setting.EsSettingApi;

import java.util.List;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsOptionVolatilityActivity extends
        EsBaseModelActivity<EsKlineOptionVolatilityMainLayoutBinding, EsOptionVolatilityViewModel> {
    private final String TAG = getClass().getSimpleName();

    private EsNormalStrWindow mTimeWindow;
    private EsNormalStrWindow mPeriodWindow;

    /**
     * True while the landscape layout is active. It is set from EsKLineData at start and from
     * orientation changes, and the show/hide methods read it.
     */
    private boolean mIsLand = false;
    /**
     * True when the history chart rather than the real-time chart is chosen. It survives
     * orientation switches, so setActivityLand and setActivityNormal bring back the same chart.
     */
    private boolean mIsHisView = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_kline_option_volatility_main_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWidget() {
        // Hides the progress bar on any change of isIVDataLoaded, whatever the new value.
        viewModel.isIVDataLoaded.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showProgress(false);
            }
        });

        viewModel.isFreshMinData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
            }
        });

        binding.toolbarIconBack.setOnClickListener(view -> finish());
        binding.toolbarContractText.setText(viewModel.getTitleName());
        binding.esVolatilityHistoryButton.setText(getString(R.string.es_option_iv_history_iv));

        binding.esPeriodText.setText(viewModel.getCorrespondingType(this, viewModel.getHisTimeType()));

        mTimeWindow = new EsNormalStrWindow(this, binding.esKlineOptionVolatilityToolbar);
        // The chosen label becomes a type code through getCorrespondingType, and the same method
        // maps the code back to the text for esPeriodText. Both history views are redrawn, not
        // only the visible one.
        mTimeWindow.setListener(data -> {
            int type = viewModel.getCorrespondingType(this, data);
            viewModel.setHisTimeType(type);
            viewModel.setHisViewData(binding.esHisDrawView, binding.esHisDrawLandView);

            binding.esPeriodText.setText(viewModel.getCorrespondingType(EsOptionVolatilityActivity.this, type));
            mTimeWindow.dismiss();
        });
        // Restores full window opacity whenever the popup closes, including a tap outside it,
        // undoing the dimming applied when it opened.
        mTimeWindow.setOnDismissListener(() -> setWindowBackground(false));

        mPeriodWindow = new EsNormalStrWindow(this, binding.esKlineOptionVolatilityToolbar);
        // Unlike the time popup, the period choice updates no label; it only stores the period
        // type and redraws the history views.
        mPeriodWindow.setListener(data -> {
            int type = viewModel.getPeriodType(this, data);
            viewModel.setHisPeriodType(type);
            viewModel.setHisViewData(binding.esHisDrawView, binding.esHisDrawLandView);

            mPeriodWindow.dismiss();
        });
        mPeriodWindow.setOnDismissListener(() -> setWindowBackground(false));

        binding.esVolatilityButton.setOnClickListener(view -> setVolatilityShow());
        binding.esVolatilityHistoryButton.setOnClickListener(view -> {
            setHisVolatilityShow();
        });

        // In landscape these two texts work as the tab switch. Their selected state is set before
        // the chart is switched.
        binding.esKlineRightNowText.setOnClickListener(v -> {
            setPickLandDrawText();
            setVolatilityShow();
        });
        binding.esKlineHistoryText.setOnClickListener(v -> {
            setPickLandHisDrawText();
            setHisVolatilityShow();
        });

        binding.toolbarRightFirst.setText(R.string.es_icon_option_volatility_time);
        binding.toolbarRightFirst.setOnClickListener(view -> {
            // The list is refilled each time the popup opens, and the current type is passed back
            // as its label so that entry shows as chosen.
            mTimeWindow.setStrDataAndChosen(viewModel.getTimeTypeList(this),
                    viewModel.getCorrespondingType(this, viewModel.getHisTimeType()));
            // The time popup passes a negative x20 dimension to showWindow and the period popup a
            // positive x90 one, both read from resources.
            mTimeWindow.showWindow(-(int) getResources().getDimension(R.dimen.x20));
            setWindowBackground(true);
        });

        binding.toolbarRightSecond.setText(R.string.es_icon_condition_order_history);
        binding.toolbarRightSecond.setOnClickListener(view -> {
            mPeriodWindow.setStrDataAndChosen(viewModel.getPeriodList(this),
                    viewModel.getPeriodType(this, viewModel.getHisPeriodType()));
            mPeriodWindow.showWindow((int) getResources().getDimension(R.dimen.x90));
            setWindowBackground(true);
        });

        binding.esDrawView.setLongClickable(true);        //设置可以长按
        binding.esDrawView.setClickable(true);        //设置可以单机

        binding.esDrawLandView.setLongClickable(true);        //设置可以长按
        binding.esDrawLandView.setClickable(true);        //设置可以单机


        // Only the two landscape views are flagged as landscape; the portrait views keep their
        // default.
        binding.esDrawLandView.setIsLand(true);
        binding.esHisDrawLandView.setIsLand(true);

        // If the shared k-line state is already landscape, the landscape layout is set up before
        // setVolatilityShow, so the real-time chart appears in the landscape view.
        if (EsKLineData.getInstance().isLand()) {
            mIsLand = true;
            setActivityLand();
        }
        // The real-time chart is the starting view, and this call also sets mIsHisView to false.
        setVolatilityShow();
    }

    @Override
    public void initData() {
        super.initData();
        // EventBus throws when an object registers twice, so the check keeps a repeated initData
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Contract data must be loaded first, because the subscriptions below read the option and
        // contract numbers from the view model.
        viewModel.initContractData();
        //订阅期权的实时行情数据
        EsDataApi.subHisQuote(viewModel.getOptionContractNo());
        EsDataApi.subQuote(viewModel.getOptionContractNo());
        //订阅所在合约的实时行情数据
        EsDataApi.subHisQuote(viewModel.getContractNo());
        EsDataApi.subQuote(viewModel.getContractNo());
        //查询日线历史波动率
        EsDataApi.qryHisSigma(viewModel.getOptionContractNo(), 0, 'D');
        // Tick history goes through qryTickData so the stored tick list is cleared before the new
        // request.
        qryTickData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a chart shows its crosshair, volume up and down move the crosshair and the event
        // is consumed. Otherwise the key gets the default handling, which changes the volume.
        if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ) {
            if( !isInCrossMode() ) {
                return super.onKeyDown(keyCode, event);
            } else {
                changeCrossByVolume(false);
                return true;
            }
        } else if( keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {
            if(!isInCrossMode()) {
                return super.onKeyDown(keyCode, event);
            } else {
                changeCrossByVolume(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setVolatilityShow() {
        // In portrait the tab buttons also swap their chosen background; in landscape only the
        // chart views are switched.
        if (!mIsLand) {
            binding.esVolatilityButton.setBackground(getResources().getDrawable(R.drawable.es_activity_summary_button_chosen_bg));
            binding.esVolatilityHistoryButton.setBackground(null);

            binding.esDrawView.setVisibility(View.VISIBLE);
            binding.esHisDrawView.setVisibility(View.GONE);
        } else {
            binding.esDrawLandView.setVisibility(View.VISIBLE);
            binding.esHisDrawLandView.setVisibility(View.GONE);
        }

        // Both history example layouts are hidden in either orientation, esExampleLayout is shown,
        // and the time and period toolbar buttons are hidden because they apply only to the
        // history chart.
        binding.esHistoryExampleLayout.setVisibility(View.GONE);
        binding.esHistoryExampleLandLayout.setVisibility(View.GONE);
        mIsHisView = false;

        binding.esVolatilityButton.setSelected(true);
        binding.esVolatilityHistoryButton.setSelected(false);
        binding.esExampleLayout.setVisibility(View.VISIBLE);
        binding.toolbarRightSecond.setVisibility(View.GONE);
        binding.toolbarRightFirst.setVisibility(View.GONE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setHisVolatilityShow() {
        // Mirror of setVolatilityShow for the history chart. Here the example layout for the
        // current orientation is shown, and the time and period toolbar buttons appear.
        if (!mIsLand) {
            binding.esVolatilityButton.setBackground(null);
            binding.esVolatilityHistoryButton.setBackground(getResources().getDrawable(R.drawable.es_activity_summary_button_chosen_bg));

            binding.esDrawView.setVisibility(View.GONE);
            binding.esHisDrawView.setVisibility(View.VISIBLE);
            binding.esHistoryExampleLayout.setVisibility(View.VISIBLE);
            binding.esHistoryExampleLandLayout.setVisibility(View.GONE);
        } else {
            binding.esDrawLandView.setVisibility(View.GONE);
            binding.esHisDrawLandView.setVisibility(View.VISIBLE);
            binding.esHistoryExampleLayout.setVisibility(View.GONE);
            binding.esHistoryExampleLandLayout.setVisibility(View.VISIBLE);
        }
        mIsHisView = true;

        binding.esVolatilityButton.setSelected(false);
        binding.esVolatilityHistoryButton.setSelected(true);
        binding.esExampleLayout.setVisibility(View.GONE);
        binding.toolbarRightSecond.setVisibility(View.VISIBLE);
        binding.toolbarRightFirst.setVisibility(View.VISIBLE);

        // The history views are redrawn from the stored day list, with the current time and period
        // types, every time this tab is shown. The progress bar is then hidden.
        viewModel.setHisViewData(binding.esHisDrawView, binding.esHisDrawLandView);
        showProgress(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The mIsLand checks make a repeated callback for the same orientation do nothing, and any
        // other orientation value is ignored. For example, portrait to landscape sets mIsLand true
        // and calls setActivityLand; a second landscape callback returns early.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mIsLand) {
                return;
            }
            mIsLand = true;

            setActivityLand();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!mIsLand) {
                return;
            }
            mIsLand = false;

            setActivityNormal();
        }
    }

    private void qryTickData() {
        // Clearing first drops earlier ticks before the 'T' reply arrives in hisQuoteEvent.
        viewModel.clearTickList();

        EsDataApi.qryHisSigma(viewModel.getOptionContractNo(), 0, 'T');
    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            binding.esVolatilityProgressbar.setVisibility(View.VISIBLE);
        } else {
            binding.esVolatilityProgressbar.setVisibility(View.GONE);
        }
    }

    private void setWindowBackground(boolean isDark) {
        // Dimming uses alpha 0.8 when the colour style setting is 1 and 0.4 otherwise, and 1
        // restores full opacity. The change only takes effect through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (isDark) {
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                lp.alpha = 0.8f;
            } else {
                lp.alpha = 0.4f;
            }

        } else {
            lp.alpha = 1f;
        }
        getWindow().setAttributes(lp);
    }

    private boolean canActivityAutoRotate() {
        try {
            // Returns true only when the system auto-rotate setting equals 1; a missing setting
            // counts as off.
            return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * Hides the portrait container and all portrait views, and shows the landscape container with
     * its edge lines. It then uses mIsHisView to show one landscape chart with its example layout
     * and to mark the matching landscape tab text.
     */
    private void setActivityLand() {
        binding.esKlineImpliedVolatilityLayout.setVisibility(View.GONE);

        binding.esImpliedLandLayoutRightLine.setVisibility(View.VISIBLE);
        binding.esImpliedLandLayoutLeftLine.setVisibility(View.VISIBLE);
        binding.esKlineImpliedVolatilityLandLayout.setVisibility(View.VISIBLE);

        binding.esDrawView.setVisibility(View.GONE);
        binding.esHisDrawView.setVisibility(View.GONE);
        binding.esHistoryExampleLayout.setVisibility(View.GONE);

        if (mIsHisView) {
            binding.esHisDrawLandView.setVisibility(View.VISIBLE);
            binding.esDrawLandView.setVisibility(View.GONE);

            binding.esHistoryExampleLandLayout.setVisibility(View.VISIBLE);
            setPickLandHisDrawText();
        } else {
            binding.esHisDrawLandView.setVisibility(View.GONE);
            binding.esDrawLandView.setVisibility(View.VISIBLE);

            binding.esHistoryExampleLandLayout.setVisibility(View.GONE);
            setPickLandDrawText();
        }
    }

    /**
     * Reverse of setActivityLand. The portrait tab buttons keep whatever state the last show call
     * gave them.
     */
    private void setActivityNormal() {
        binding.esKlineImpliedVolatilityLayout.setVisibility(View.VISIBLE);

        binding.esImpliedLandLayoutRightLine.setVisibility(View.GONE);
        binding.esImpliedLandLayoutLeftLine.setVisibility(View.GONE);
        binding.esKlineImpliedVolatilityLandLayout.setVisibility(View.GONE);

        binding.esHisDrawLandView.setVisibility(View.GONE);
        binding.esDrawLandView.setVisibility(View.GONE);

        binding.esHistoryExampleLandLayout.setVisibility(View.GONE);

        if (mIsHisView) {
            binding.esDrawView.setVisibility(View.GONE);
            binding.esHisDrawView.setVisibility(View.VISIBLE);

            binding.esHistoryExampleLayout.setVisibility(View.VISIBLE);
        } else {
            binding.esDrawView.setVisibility(View.VISIBLE);
            binding.esHisDrawView.setVisibility(View.GONE);

            binding.esHistoryExampleLayout.setVisibility(View.GONE);
        }
    }

    private void setPickLandHisDrawText() {
        binding.esKlineRightNowText.setSelected(false);
        binding.esKlineHistoryText.setSelected(true);
    }

    private void setPickLandDrawText() {
        binding.esKlineRightNowText.setSelected(true);
        binding.esKlineHistoryText.setSelected(false);
    }

    /**
     * Returns true if either chart of the current orientation reports crosshair mode, even the
     * hidden one.
     */
    private boolean isInCrossMode()
    {
        if( mIsLand )
        {
            if( !binding.esDrawLandView.isInCrossMode()
                    && !binding.esHisDrawLandView.isInCrossMode())
            {
                return false;
            }
        }
        else
        {
            if( !binding.esDrawView.isInCrossMode()
                    && !binding.esHisDrawView.isInCrossMode())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the crosshair on the chart currently shown, chosen by mIsLand and mIsHisView; true
     * means volume up.
     */
    private void changeCrossByVolume( boolean isVolumeUp )
    {
        if( mIsLand )
        {
            if( mIsHisView ) {
                binding.esHisDrawLandView.changeCrossByVolume( isVolumeUp ) ;

            }
            else {
                binding.esDrawLandView.changeCrossByVolume( isVolumeUp ) ;
            }
        }
        else
        {
            if( mIsHisView )
            {
                binding.esHisDrawView.changeCrossByVolume( isVolumeUp );

            }
            else
            {
                binding.esDrawView.changeCrossByVolume( isVolumeUp );
            }
        }

    }

    /**
     * Sizes come from EsCareEngine, and the int version truncates the float by casting.
     */
    private int getDimenInt(int dimenId) {
        return (int) EsCareEngine.getInstance().getDimenSize(dimenId);
    }

    private float getDimen(int dimenId) {
        return EsCareEngine.getInstance().getDimenSize(dimenId);
    }

    //======================================== 历史行情推送数据 ========================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hisQuoteEvent(HisQuoteEvent hisQuoteEvent) {
        // Only action 5889 is handled, and only for the option's number. History replies for other
        // contracts, including the contract the option belongs to, are dropped.
        if (hisQuoteEvent.getAction() == 5889) {
            String contractNo = hisQuoteEvent.getContractNo();
            if (TextUtils.isEmpty(contractNo) || !contractNo.equals(viewModel.getOptionContractNo())) {
                return;
            }
            // 'D' replies only store the day list, which is drawn when the history tab opens or a
            // popup choice is made. 'T' replies store the tick list and redraw the real-time views
            // at once. Other types are ignored.
            char type = hisQuoteEvent.getKLineType();
            List hisIv = (List) hisQuoteEvent.getData();

            if (type == 'D') {
                viewModel.setDayList(hisIv);
            } else if (type == 'T') {
                viewModel.setTickList(hisIv);
                viewModel.setViewData(binding.esDrawView, binding.esDrawLandView);
            }
        }
    }

    //======================================== 实时行情推送数据 ========================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        // For action 32, one quote can match the option, the contract, or both if the numbers are
        // equal, and each match runs its own refresh of the real-time views.
        if (quoteEvent.getAction() == 32) {
            String contractNo = quoteEvent.getContractNo();
            if (TextUtils.isEmpty(contractNo)) {
                return;
            }
            if (viewModel.getOptionContractNo().equals(contractNo)) {
                viewModel.refreshForthWithOptionView(binding.esDrawView, binding.esDrawLandView);
            }
            // Until a contract is loaded, only the option refresh above can run.
            Contract contract = viewModel.getContract();
            if (contract == null) {
                return;
            }
            if (contractNo.equals(contract.getContractNo())) {
                viewModel.refreshForthWithTargetView(binding.esDrawView, binding.esDrawLandView);
            }
        }
    }
}
