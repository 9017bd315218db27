/*
 * A bar that shows account money data through data binding to an EsTradeMoneyInfoBarViewModel held
 * in the view's own store, and opens EsMoneyDetailActivity when tapped. Attach, window visibility
 * and detach drive its own lifecycle registry, so bound values update only while the window is
 * shown. From attach to detach it is registered on the default EventBus: trade event 102 schedules
 * a single delayed money refresh on the main thread, and quote event 32 for the current trade
 * contract refreshes floating profit on the point-price bar. The remaining public methods forward
 * to the view model.
 */
package com.zenbenia.ui.trade.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.databinding.EsViewTradeMoneyInfoBarBinding;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.dm.trade.EsTradeInstance;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.trade.activity.money.EsMoneyDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 费用信息
 */
public class EsTradeMoneyInfoBarView extends RelativeLayout implements ViewModelStoreOwner, LifecycleOwner {
    private ViewModelStore mViewModelStore;
    private LifecycleRegistry mLifecycleRegistry;
    private Context mContext;

    private EsViewTradeMoneyInfoBarBinding mBinding;
    private EsTradeMoneyInfoBarViewModel mViewModel;

    private Handler mHandler;
    /**
     * Non-null while a refresh is pending; read and written under this view's monitor, because the
     * background event thread and the main thread both use it.
     */
    private Runnable mRunnable;

    public EsTradeMoneyInfoBarView(Context context) {
        super(context);
        initWidget(context);
        initView();
    }

    public EsTradeMoneyInfoBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
        initView();
    }

    public EsTradeMoneyInfoBarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
        initView();
    }

    private void initWidget(Context context) {
        mContext = context;
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mViewModelStore = new ViewModelStore();
        mLifecycleRegistry = new LifecycleRegistry(this);

        // With attachToParent set to true, the layout's root becomes a child of this view.
        mBinding = DataBindingUtil.inflate(inflate, R.layout.es_view_trade_money_info_bar, this, true);

        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(
                (Application) mContext.getApplicationContext()
        );

        // The view model lives in this view's own store, so it is kept across detach and reattach
        // rather than tied to the hosting screen.
        mViewModel = new ViewModelProvider(EsTradeMoneyInfoBarView.this, factory)
                .get(EsTradeMoneyInfoBarViewModel.class);

        mBinding.setViewmodel(mViewModel);
        // With this view as the lifecycle owner, LiveData bound in the layout pushes updates only
        // while the registry is at least STARTED, which onWindowVisibilityChanged controls.
        mBinding.setLifecycleOwner(this);

        // The handler runs the refresh runnable on the main thread even though tradeEvent is
        // delivered on a background thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    @Override
    protected void onAttachedToWindow() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A refresh still pending at the last detach is reposted immediately, without the 1.5
        // second delay.
        synchronized (this) {
            if (null != mRunnable) {
                mHandler.post(mRunnable);
            }
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        } else if (visibility == GONE || visibility == INVISIBLE) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        synchronized (this) {
            if (null != mRunnable) {
                // Only the callback is removed; mRunnable stays set, so the attach path can repost
                // it and further 102 events while detached schedule nothing new.
                mHandler.removeCallbacks(mRunnable);
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetachedFromWindow();
    }

    public void initView() {
        // Each tap starts the detail activity with the "EsTradeMoneyInfoBar" source extra.
        mBinding.esTradeMoneyInfoBarRl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EsMoneyDetailActivity.class)
                    .putExtra("Source", "EsTradeMoneyInfoBar");
            mContext.startActivity(intent);
        });
    }

    public void setIsPointPriceOrderPage(boolean isPointPriceOrderPage) {
        // The flag is set before both refreshes so the title and the floating profit text both
        // reflect the new page mode.
        mViewModel.mIsPointPriceOrderBar = isPointPriceOrderPage;
        mViewModel.refreshTitle();
        mViewModel.refreshFloatProfitStr();
    }

    public void refreshFloatProfitStr() {
        mViewModel.refreshFloatProfitStr();
    }

    /**
     * Delivered on a background thread, which is why the pending runnable is guarded by
     * synchronized blocks.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void tradeEvent(TradeEvent event) {
        int action = event.getAction();
        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addrNo = event.getAddressNo();
        switch (action) {
            case 102:
                synchronized (this) {
                    // Only one refresh is pending at a time: with 102 events at 0 s and 1 s, a
                    // single refresh runs at 1.5 s, using the company, user and address captured
                    // from the first event.
                    if (null == mRunnable) {
                        mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                EsLoginAccountData.LoginAccount loginAccount = mViewModel.getLoginAccount();
                                if (loginAccount != null) {
                                    // A refresh for the logged-in account reloads money data; an
                                    // event for another account, or no login at all, reloads
                                    // through the account-change path instead.
                                    if (loginAccount.getUserNo().equals(userNo)
                                            && loginAccount.getCompanyNo().equals(companyNo)
                                            && loginAccount.getAddrTypeNo().equals(addrNo)) {
                                        mViewModel.refreshMoneyData();
                                    } else {
                                        mViewModel.updateOnAccountChange();
                                    }
                                } else {
                                    mViewModel.updateOnAccountChange();
                                }
                                // Clearing under the same lock lets the next 102 event schedule a
                                // fresh refresh.
                                synchronized (EsTradeMoneyInfoBarView.this) {
                                    mRunnable = null;
                                }
                            }
                        };
                        mHandler.postDelayed(mRunnable, 1500);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        int action = event.getAction();
        switch (action) {
            case 32:
                String contractNo = event.getContractNo();
                Contract contract = EsTradeInstance.getInstance().getContract();
                // Quotes that have no contract number, or that are for anything other than the
                // current trade contract, are ignored.
                if (null == contractNo || null == contract || !contractNo.equals(contract.getContractNo())) {
                    return;
                }
                // Only the point-price bar shows floating profit, so other bars skip this refresh.
                if (mViewModel.mIsPointPriceOrderBar) {
                    mViewModel.refreshFloatProfitStr();
                }
                break;
            default:
                break;
        }
    }

    public void refreshMoneyData() {
        // The same choice as the delayed refresh, but without checking which account sent an
        // event.
        if (mViewModel.getLoginAccount() != null) {
            mViewModel.refreshMoneyData();
        } else {
            mViewModel.updateOnAccountChange();
        }
    }

    public void updateOnAccountChange() {
        mViewModel.updateOnAccountChange();
    }

    public boolean isPageStyleChanged() {
        // The first call only records the current style and returns false; later calls return true
        // while the setting differs from the stored value, which this method never updates again.
        if (null == mViewModel.mPageStyleType.getValue()) {
            mViewModel.mPageStyleType.setValue(EsSettingApi.getEsTradePageStyle());
        } else if (mViewModel.mPageStyleType.getValue() != EsSettingApi.getEsTradePageStyle()) {
            return true;
        }
        return false;
    }

    public void updateOnPageStyleChange() {
        mViewModel.updateOnPageStyleChange();
    }

    public boolean hasChangedCurrency() {
        return mViewModel.hasChangedCurrency();
    }

    public void refreshCurrency() {
        mViewModel.refreshCurrency();
    }
}
