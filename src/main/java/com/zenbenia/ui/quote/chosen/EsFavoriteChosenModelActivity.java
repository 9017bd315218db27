/*
 * Shows a list of chosen contracts as vertically stacked charts, with a horizontal tab strip for
 * choosing the period and a toolbar for display settings, sub-chart indicators and a split/union
 * toggle. Display flags, scales and the split state live in the shared EsMultiChosenSettingData
 * singleton; this activity writes them, and the adapter is then redrawn with notifyDataSetChanged.
 * Quote subscriptions follow what is on screen: when scrolling stops, on resume, and after some
 * quote events, the view model subscribes the rows from the first to the last visible position.
 * Events come over EventBus only between onResume and onPause. Two of them go through
 * MultiViewHandler, which drops any queued message and then runs one unsubscribe-then-resubscribe
 * pass on the main thread.
 */
package com.zenbenia.ui.quote.chosen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.bean.kline.KLinePeriod;
import com.zenbenia.ui.databinding.EsFavoriteChosenActivityLayoutBinding;
import com.zenbenia.ui.dm.EsKLineData;
import com.zenbenia.ui.dm.quote.EsMultiChosenSettingData;
import com.zenbenia.ui.kline.EsNormalStrWindow;
import com.zenbenia.ui.option.EsTabListAdapter;
import com.zenbenia.ui.quote.chosen.adapter.EsFavoriteChosenPartAdapter;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.EsKLineIndexSwitchDialog;
import com.zenbenia.ui.widget.dialog.EsMultiSettingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsFavoriteChosenModelActivity extends
        EsBaseModelActivity<EsFavoriteChosenActivityLayoutBinding,
                EsMultiChosenViewModel> implements EsTabListAdapter.OnTabChange {

    /**
     * The only message code sent to mHandler; handleMessage ignores msg.what, so any message
     * triggers the same refresh.
     */
    private static final int ES_MULTI_VIEW_SUB_HANDLE_PROGRESS = 0;

    /**
     * Created in initWidget on the main thread, so messages posted from the background-thread
     * event handler are handled on the main thread.
     */
    private MultiViewHandler mHandler;

    /**
     * String resource id of the third right toolbar icon. It is the union icon while the shared
     * split state is on and the split icon otherwise, so its value also serves as the local record
     * of that state.
     */
    private int mMultiIcon;

    /**
     * Built in initRecyclers; the toolbar, dialog and event callbacks call it without a null check
     * and rely on initWidget having run.
     */
    private EsFavoriteChosenPartAdapter mViewAdapter;

    private EsTabListAdapter mTabAdapter;

    private EsMultiSettingDialog mSettingDialog;

    /**
     * Popup listing the four sub-chart keys, opened from the toolbar only in 'T' show type.
     */
    private EsNormalStrWindow mSplitSubWindow;

    /**
     * 拖动缩放最小值
     */
    protected float mScaleXMin = 0.5f;

    /**
     * 拖动缩放最大值
     */
    protected float mScaleXMax = 4.0f;

    /**
     * 指标切换弹窗
     */
    private EsKLineIndexSwitchDialog mIndexSwitchDialog;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.es_favorite_chosen_activity_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Marks multi-chosen mode as active in the shared settings; onDestroy clears it and
        // onResume sets it again.
        EsMultiChosenSettingData.getInstance().setMultiChosen(true);
        // The handler holds the activity only weakly, so a queued message does not keep a finished
        // activity alive; handleMessage checks for null.
        mHandler = new MultiViewHandler(new WeakReference<>(this));
        initToolBar();
        // Loads the shared K-line parameter data before any dialog callback can set or save its
        // parameter keys.
        EsKLineData.getInstance().init(getApplicationContext());
        EsKLineData.getInstance().initParamData();
        viewModel.initAllKeys();
        initRecyclers();
        initIndexSwitchDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag before saving the period, so the shared settings no longer report this
        // screen as active.
        EsMultiChosenSettingData.getInstance().setMultiChosen(false);
        // 保存当前周期信息
        KLinePeriod currentPeriod = viewModel.getCurrentPeriod();
        // A null period leaves the previously stored period string unchanged.
        if (currentPeriod != null) {
            EsMultiChosenSettingData.getInstance().setStorePeriod(currentPeriod.getPeriodString());
        }
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        // Must run before setRightIcons, because the third icon id is read from mMultiIcon.
        initMultiIcon();
        binding.activityFavoriteChosenToolbar.setTitle(
                getString(R.string.es_fragment_favorite_title));
        binding.activityFavoriteChosenToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        // The order matters: toolbar_right_first to third match these positions, and
        // exchangeRightIndexIcon(2, ...) replaces the third one.
        binding.activityFavoriteChosenToolbar.setRightIcons(new int[]{
                R.string.es_icon_chosen_setting,
                R.string.es_icon_chart_setting_new,
                mMultiIcon});
        // These keys match the cases in changeSplitSubKey; for example "RSI" is stored as index 2.
        List<String> list = new ArrayList<>();
        list.add("CJL");
        list.add("MACD");
        list.add("RSI");
        list.add("KD");
        mSplitSubWindow = new EsNormalStrWindow(this,
                binding.activityFavoriteChosenToolbar);
        mSplitSubWindow.setListener(key -> {
            //分裂模式下不显示副图
            if (mMultiIcon == R.string.es_icon_multi_split) {
                ToastHelper.showOnBlueBg(getString(R.string.es_multi_show_subdraw_fail));
                mSplitSubWindow.dismiss();
                return;
            }
            // The adapter gets the key for drawing, and changeSplitSubKey saves its numeric index.
            mViewAdapter.setSplitSubKey(key);
            changeSplitSubKey(key);
            mSplitSubWindow.dismiss();
        });
        // Every dismissal, including one after a pick, restores the full opacity set when the
        // popup opened.
        mSplitSubWindow.setOnDismissListener(() -> setWindowBackground(false));
        initMultiSettingDialog();
        binding.activityFavoriteChosenToolbar.setToolbarClickListener(id -> {
            if (id == R.id.toolbar_left_first) {
                //退出自选页面
                finish();
            } else if (id == R.id.toolbar_right_first) {
                //设置页面
                mSettingDialog.show();
            } else if (id == R.id.toolbar_right_second) {
                //切换副图指标
                boolean isTimePeriod = viewModel.getCurrentPeriod().getKLineShowType() == 'T';
                if (isTimePeriod) {
                    mSplitSubWindow.setStrDataAndChosen(list, mViewAdapter.getSplitSubKey());
                    mSplitSubWindow.showWindow((int) getResources().getDimension(R.dimen.x90));
                    EsFavoriteChosenModelActivity.this.setWindowBackground(true);
                } else {
                    showIndexSwitchDialog();
                }
            } else if (id == R.id.toolbar_right_third) {
                //窗口拆分与结合
                binding.activityFavoriteChosenToolbar.exchangeRightIndexIcon(
                        2, getSplitOrUnionId());
            }
        });
    }

    //多商品弹窗设置
    private void initMultiSettingDialog() {
        mSettingDialog = new EsMultiSettingDialog(this);
        // Letters A to E each map to one display flag, and isOpen 1 means on while any other value
        // means off. Every callback, including an unknown letter, ends in one full redraw.
        mSettingDialog.setMultiListener((type, isOpen) -> {
            switch (type) {
                case 'A':
                    EsMultiChosenSettingData.getInstance().setLocationShow(isOpen == 1);
                    break;
                case 'B':
                    EsMultiChosenSettingData.getInstance().setHighLowShow(isOpen == 1);
                    break;
                case 'C':
                    EsMultiChosenSettingData.getInstance().setPositionShow(isOpen == 1);
                    break;
                case 'D':
                    EsMultiChosenSettingData.getInstance().setDrawLineShow(isOpen == 1);
                    break;
                case 'E':
                    EsMultiChosenSettingData.getInstance().setCursorShow(isOpen == 1);
                    break;
                default:
                    break;
            }
            mViewAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 初始化分裂结合按钮
     */
    private void initMultiIcon() {
        //根据分合模式改变按钮状态
        boolean part = EsMultiChosenSettingData.getInstance().getHasPart();
        // A true split state shows the union icon, so the next tap on it turns the state off
        // through getSplitOrUnionId.
        if (part) {
            mMultiIcon = R.string.es_icon_multi_union;
        } else {
            mMultiIcon = R.string.es_icon_multi_split;
        }
    }

    //放大合约
    public void addSplitScale() {
        // Steps by one per pinch, between 0 and ES_MULTI_SCALE_FIVE; for example, a stored 2
        // becomes 3 and is passed to the adapter.
        int scale = EsMultiChosenSettingData.getInstance().getSplitScale();
        if (scale == EsMultiChosenSettingData.ES_MULTI_SCALE_FIVE) {
            ToastHelper.showOnBlueBg(getString(R.string.es_multi_chosen_no_more_split));
            return;
        }
        scale = scale + 1;
        EsMultiChosenSettingData.getInstance().setSplitScale(scale);
        mViewAdapter.setScale(scale);
    }

    //缩小合约
    public void subtractScale() {
        int scale = EsMultiChosenSettingData.getInstance().getSplitScale();
        // At zero nothing changes and only a toast is shown.
        if (scale == 0) {
            ToastHelper.showOnBlueBg(getString(R.string.es_multi_chosen_no_less_split));
            return;
        }
        scale = scale - 1;
        EsMultiChosenSettingData.getInstance().setSplitScale(scale);

        mViewAdapter.setScale(scale);
    }

    //改变k线图的缩放大小
    private void changeKLineScale(float newScale) {
        float scale = EsMultiChosenSettingData.getInstance().getKLineScaleX();
        boolean isScalarSmall = newScale < 1;
        // The gesture scale moves the stored scale by one eighth of its distance from 1. For
        // example, stored 1.0 with newScale 0.6 gives a range of 0.05, a factor of 0.95 and a
        // result of 0.95; newScale 1.8 gives a factor of 1.1.
        float scaleRange = Math.abs(1 - newScale) / 8;
        float scalingFactor = isScalarSmall ? 1 - scaleRange : 1 + scaleRange;
        float adjustedScale = scale * scalingFactor;
        // The result is clamped to the range mScaleXMin to mScaleXMax, with a toast at either end.
        if (adjustedScale < mScaleXMin) {
            adjustedScale = mScaleXMin;
            ToastHelper.showOnBlueBg(getString(R.string.es_multi_chosen_already_smallest));
        }
        if (adjustedScale > mScaleXMax) {
            adjustedScale = mScaleXMax;
            ToastHelper.showOnBlueBg(getString(R.string.es_multi_chosen_already_biggest));
        }
        EsMultiChosenSettingData.getInstance().setKLineScaleX(adjustedScale);
        // A full redraw, so every row picks up the new x scale.
        mViewAdapter.notifyDataSetChanged();
    }

    //存储新的副图id
    private void changeSplitSubKey(String key) {
        // -1 marks an unknown key; only the four popup keys are saved, and any other key leaves
        // the parameters untouched.
        int type = -1;
        switch (key) {
            case "CJL":
                type = 0;
                break;
            case "MACD":
                type = 1;
                break;
            case "RSI":
                type = 2;
                break;
            case "KD":
                type = 3;
                break;
            default:
                break;
        }
        if (type != -1) {
            EsKLineData.getInstance().setSubParamsKey(type);
            EsKLineData.getInstance().saveCurrentParamsKey(this);
        }
    }

    //初始化RecyclerView
    private void initRecyclers() {
        //tab栏数据加载
        LinearLayoutManager managerTab = new LinearLayoutManager(this);
        managerTab.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.favoriteChosenRecyclerLayout.setLayoutManager(managerTab);
        mTabAdapter = new EsTabListAdapter(this);
        // The view model fills the tab adapter before it is attached to the recycler.
        viewModel.initTabRecyclerData(mTabAdapter, getBaseContext());
        binding.favoriteChosenRecyclerLayout.setAdapter(mTabAdapter);
        mTabAdapter.setListener(this);
        //合约数据加载
        LinearLayoutManager managerChosen = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                boolean cross = EsMultiChosenSettingData.getInstance().isMultiChosenCross();
                if (cross)
                    return false;
                return super.canScrollVertically();
            }
        };
        managerChosen.setOrientation(LinearLayoutManager.VERTICAL);
        binding.favoriteChosenDrawRecycler.setLayoutManager(managerChosen);
        // Pinch gestures are routed by mode: in 'T' show type they step the split scale, and in
        // other show types they scale the K-line x axis continuously.
        binding.favoriteChosenDrawRecycler.setScaleListener(new EsMultiRecyclerView.OnScaleListener() {
            @Override
            public void splitScaleChange(boolean isDown) {
                //仅分时模式下调整分裂比例
                boolean isTimePeriod = viewModel.getCurrentPeriod().getKLineShowType() == 'T';
                if (!isTimePeriod)
                    return;
                // A down gesture shrinks the split scale and any other gesture enlarges it.
                if (isDown) {
                    subtractScale();
                } else {
                    addSplitScale();
                }
            }

            @Override
            public void kLineScaleChange(float scale) {
                //分时模式下不缩放K线
                boolean isTimePeriod = viewModel.getCurrentPeriod().getKLineShowType() == 'T';
                if (isTimePeriod)
                    return;
                changeKLineScale(scale);
            }
        });
        boolean hasPart = EsMultiChosenSettingData.getInstance().getHasPart();
        // notifyDataSetChanged runs on every scroll stop and on many events; with no item animator
        // the rows redraw without change animations.
        binding.favoriteChosenDrawRecycler.setItemAnimator(null);
        mViewAdapter = new EsFavoriteChosenPartAdapter(this, hasPart);
        // Stable ids require the adapter's getItemId to return a fixed id for each item, so
        // RecyclerView can match views across full refreshes.
        mViewAdapter.setHasStableIds(true);
        // The view model fills the chart adapter and fixes the current period, which the tab strip
        // then marks as its starting tab.
        viewModel.initDrawRecyclerData(mViewAdapter);
        mTabAdapter.setStartPeriod(viewModel.getCurrentPeriod().getPeriodString());
        binding.favoriteChosenDrawRecycler.setAdapter(mViewAdapter);
        binding.favoriteChosenDrawRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Subscribing only when scrolling is idle limits subscriptions to the rows that
                // settle on screen, not every row scrolled past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dealScrollSubContract();
                    mViewAdapter.notifyDataSetChanged();
                }
            }
        });
        //周期设置跳转
        binding.esOptionalPeriodSetting.setOnClickListener(v -> {
            // Opens the period settings page; onResume afterwards rebuilds the tab data.
            startActivity(new Intent(getBaseContext(), EsOptionalPeriodSettingActivity.class));
        });
    }

    //切换周期实现
    @Override
    public void exchangeTab(KLinePeriod period) {
        // The adapter and the view model both get the new period, and the cross cursor state is
        // cleared so it does not carry over to the new period.
        mViewAdapter.setKlinePeriod(period);
        viewModel.setKlinePeriod(period);
        EsMultiChosenSettingData.getInstance().setCrossStateEmpty();
    }

    //弹出副图切换的弹窗
    private void showIndexSwitchDialog() {
        // The dialog is given the view model's chosen index and handed to the view model again
        // each time it opens.
        mIndexSwitchDialog.setDefaultIndex(viewModel.getChosenIndex());
        viewModel.setIndexDialogPick(mIndexSwitchDialog);
        mIndexSwitchDialog.show();

    }

    //初始化副图切换的弹窗
    private void initIndexSwitchDialog() {
        mIndexSwitchDialog = new EsKLineIndexSwitchDialog(this);
        viewModel.setIndexDialogPick(mIndexSwitchDialog);
        mIndexSwitchDialog.setItemClickListener((index, key) -> {
            // 0 sets the chart form key and 1 sets the main indicator key. 2 and 3 both set the
            // sub-chart key and differ only in which chosen index is recorded.
            switch (index) {
                //K线视图
                case 0:
                    viewModel.setFormKey(key);
                    viewModel.refreshChosenIndex(EsKLineIndexSwitchDialog.ES_KLINE_FORM_INDEX);
                    mViewAdapter.setFormKey(key);
                    break;
                //K线主图
                case 1:
                    EsKLineData.getInstance().setMainParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(this);
                    viewModel.setKLineMorKey(key);
                    viewModel.refreshChosenIndex(EsKLineIndexSwitchDialog.ES_KLINE_MOR_INDEX);
                    mViewAdapter.setKLineMainKey(key);
                    break;
                //K线副图
                case 2:
                    //分裂模式下不显示副图
                    if (!EsMultiChosenSettingData.getInstance().getHasPart()) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_multi_show_subdraw_fail));
                        return;
                    }
                    EsKLineData.getInstance().setLandChildParamsKey(key);
                    EsKLineData.getInstance().saveCurrentParamsKey(this);
                    viewModel.setKLineSubKey(key);
                    viewModel.refreshChosenIndex(EsKLineIndexSwitchDialog.ES_KLINE_SWING_INDEX);
                    mViewAdapter.setKLineSubKey(key);
                    break;

                case 3:
                    //分裂模式下不显示副图
                    if (!EsMultiChosenSettingData.getInstance().getHasPart()) {
                        ToastHelper.showOnBlueBg(getString(R.string.es_multi_show_subdraw_fail));
                        return;
                    }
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

    //获取要替换成的分裂结合id
    private int getSplitOrUnionId() {
        // Flips the local icon, the adapter's part mode and the shared split state together, then
        // returns the icon now to show.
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

    //滚动结束后订阅合约
    private void dealScrollSubContract() {
        // Also called from handler messages, so it guards against a binding that is already gone.
        if (binding == null) {
            return;
        }
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) binding.favoriteChosenDrawRecycler.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means no row is laid out, for example on an empty list, so nothing is
        // subscribed.
        if (firstItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        viewModel.dealScrollSub(firstItemPosition, lastItemPosition);
    }

    //弹出副图切换弹窗时设置背景透明
    private void setWindowBackground(boolean isLucency) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (isLucency) {
            // Dims the whole window behind the popup; color style 1 gets a lighter dim of 0.8 and
            // any other style gets 0.4.
            if (EsSettingApi.getSystemSelectColorStyle() == 1) {
                lp.alpha = 0.8f;
            } else {
                lp.alpha = 0.4f;
            }
        } else {
            lp.alpha = 1.0f;//几何数字1-0，0全透明，1是不透明
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any down event that reaches the activity clears the cross cursor.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            //清除十字光标
            EsMultiChosenSettingData.getInstance().setCrossStateEmpty();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EsMultiChosenSettingData.getInstance().setMultiChosen(true);
        //重新加载行情数据
        dealScrollSubContract();
        //重新加载tab数据
        viewModel.resetTabRecyclerData(mTabAdapter, getBaseContext());
        //刷新指标数据
        viewModel.refreshIndexData(mViewAdapter);
        mViewAdapter.setKlinePeriod(viewModel.getCurrentPeriod());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops all subscriptions, stops events and clears pending handler messages, so a queued
        // refresh cannot resubscribe while paused.
        viewModel.unSubScribeAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KLineEvent klineEvent) {
        // Only events from sender 2 are handled; action 2125 redraws, and action 2126 carries a
        // contract number string that is passed to jumpToContract.
        if (klineEvent.getSender() != 2){
            return;
        }
        switch (klineEvent.getAction()) {
            case 2125:
                if (mViewAdapter != null) {
                    mViewAdapter.notifyDataSetChanged();
                }
                break;
            case 2126:
                String contractNo = (String) klineEvent.getData();
                if (viewModel != null) {
                    viewModel.jumpToContract(contractNo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys move the cross cursor only in cross mode; returning true consumes the key,
        // so the system volume does not change. Outside cross mode the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            //十字光标模式下用音量键移动光标
            boolean isAUTO = viewModel.isCrossMode();
            if (!isAUTO) {
                return super.onKeyDown(keyCode, event);
            }
            mViewAdapter.changeCrossByVolume(true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            //十字光标模式下用音量键移动光标
            boolean isAUTO = viewModel.isCrossMode();
            if (!isAUTO) {
                return super.onKeyDown(keyCode, event);
            }
            mViewAdapter.changeCrossByVolume(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            //订阅行情 刷新列表数据
            case 32:
                // Action 32 refreshes only the row for that contract number.
                viewModel.refreshItem(event.getContractNo(), mViewAdapter);
                break;
            case 33:
                if (mHandler != null) {
                    // Removing pending messages before sending folds a burst of events into one
                    // pending refresh.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(ES_MULTI_VIEW_SUB_HANDLE_PROGRESS);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on a background thread, so it does no UI work itself and only posts to the main-thread
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void hisQuoteEvent(HisQuoteEvent hisQuoteEvent) {

        switch (hisQuoteEvent.getAction()) {
            case 65:
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(ES_MULTI_VIEW_SUB_HANDLE_PROGRESS);
                }
                break;
            default:
                break;
        }
    }

    private static class MultiViewHandler extends Handler {
        private final WeakReference<EsFavoriteChosenModelActivity> weakActivity;

        private MultiViewHandler(WeakReference<EsFavoriteChosenModelActivity> weakActivity) {
            this.weakActivity = weakActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be collected, and then the message is ignored.
            EsFavoriteChosenModelActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            // Unsubscribes everything, then subscribes the visible range again, so subscriptions
            // match the screen before the redraw.
            activity.viewModel.unSubScribeAll();
            activity.dealScrollSubContract();
            activity.mViewAdapter.notifyDataSetChanged();
        }
    }
}
