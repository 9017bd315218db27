/*
 * Hosts a web page inside a pull-to-refresh layout and feeds it live quote rows as JSON. initView
 * builds or reuses the web view and wires its refresh, page-finished and scroll callbacks. It then
 * collects the contracts to show: the first three of one plate plus every contract of a second
 * plate, after which the plate list's previous current plate is restored. While the fragment is
 * visible and registered on EventBus, each matching quote event rebuilds that contract's row in
 * h5Data and pushes the whole list to the page. Local-storage writes are retried through a handler
 * until the page has loaded, and a toolbar scan button leads to onActivityResult, which routes
 * scanned links.
 */
package com.example.myzce.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.utils.ToastHelper;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseLazyFragment;
import com.example.myzce.data.ContactAllData;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.zenbenia.ui.dm.quote.EsQuoteListData;
import com.example.myzce.ui.fragment.quotetab.realquote.EsQuoteUtil;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.ui.widget.MyShakeHeader;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.DesEcbUtils;
import com.example.myzce.utils.EsSPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseLazyFragment {

    /**
     * Kept across view recreation: initView builds a new helper only when this is null or has no
     * web view, otherwise the same web view is re-parented.
     */
    public WebViewUtils webViewInitUtils = null;
    private Typeface tf = null;

    private TextView mTxtSweepCode = null;
    private TextView mTxtFind = null;
    /**
     * Message code for queued retries of saveLocalStorage; also removed from the handler in
     * onDestroy.
     */
    private static final int SAVE_LOCAL_STORAGE = 0;

    /**
     * Delay in milliseconds between local-storage retries while the page is still loading.
     */
    private static final long SAVE_LOCAL_STORAGE_DELAY = 500;

    private SmartRefreshLayout refreshLayout;

    private final static String TAG = "HomeFragment";
    /**
     * h5页面加载是否结束.
     */
    private boolean pageLoadFinished = false;

    /**
     * 需要展示的合约数组
     */
    private ArrayList<Contract> mContracts = new ArrayList<>();

    /**
     * 需要推送给H5使用的数据
     */
    private ArrayList<ContactAllData> h5Data = new ArrayList<>();

    /**
     * Compared in onActivityResult; the scan itself is started through the activity's
     * camera-permission request.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mActivity != null) {
            mActivity = null;
        }
    }

    private MainActivity mActivity;

    @Override
    public void onPause() {
        super.onPause();

        if (webViewInitUtils != null) {
            webViewInitUtils.Pause();
        }

        // Stops quote events while the fragment is not in the foreground; onResume registers again
        // unless the fragment is hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewInitUtils != null) {
            webViewInitUtils.Resume();
        }
        // The hidden check keeps a hidden tab from receiving quote events after resuming.
        if (!EventBus.getDefault().isRegistered(this) && !isHidden()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Marks the fragment as user-visible before the lazy base class runs its onCreate.
        setUserVisibleHint(true);
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this) && !isHidden()) {
            EventBus.getDefault().register(this);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (storeHandler != null) {
            // Drops pending local-storage retries so none run after the fragment is destroyed.
            storeHandler.removeMessages(SAVE_LOCAL_STORAGE);
            storeHandler.removeCallbacksAndMessages(null);
        }
        if (webViewInitUtils != null) {
            webViewInitUtils.Destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


    }

    public String url = "";

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Becoming visible refreshes the page index before the quote snapshot is pushed.
        if (isVisible && webViewInitUtils.getmWebView() != null) {
            webViewInitUtils.updateIndex();
        }
        if (isVisible) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Passes the full index range of mContracts to subShowContract, then rebuilds every
            // row from current contract data, so the page gets a complete snapshot at once rather
            // than waiting for events.
            EsQuoteUtil.subShowContract(0, mContracts.size() - 1, mContracts);
            for (int i = 0; i < mContracts.size(); i++) {
                setH5Data(i, mContracts.get(i));
            }
            if (webViewInitUtils != null) {
                webViewInitUtils.callUploadQuote(JSON.toJSONString(h5Data));
            }
        } else {
            // A hidden fragment stops listening; quote updates resume on the next visible change.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first visible change runs the same path as later ones.
        onFragmentVisibleChange(true);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(final View view) {
        initToolBar(view);
        if (webViewInitUtils == null || webViewInitUtils.getmWebView() == null) {
            webViewInitUtils = new WebViewUtils(getContext());
            webViewInitUtils.loadUrl(AppConstant.HomeUrl);
        }

        // A new handler is created on each initView; it runs on the thread that called initView.
        storeHandler = new LocalStorageHandler(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the home URL; the spinner is stopped by the page-finished
                // callback.
                webViewInitUtils.loadUrl(AppConstant.HomeUrl);
            }
        });
        //处理webView;
        if (webViewInitUtils != null && webViewInitUtils.getmWebView() != null && webViewInitUtils.getmWebView().getParent() != null) {
            ViewGroup vg = ((ViewGroup) webViewInitUtils.getmWebView().getParent());
            vg.removeAllViews();
        }
        refreshLayout.setRefreshHeader(new MyShakeHeader(getContext()));
        refreshLayout.setRefreshContent(webViewInitUtils.getmWebView());
        webViewInitUtils.setCallBackPageFinished(new WebViewUtils.CallBackPageFinished() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Page loaded: direct local-storage writes are enabled, the refresh spinner ends
                // and the current rows are pushed.
                pageLoadFinished = true;
                refreshLayout.finishRefresh();
                doAfterFinished();
            }
        });
        webViewInitUtils.setWebViewClient(getContext());
        webViewInitUtils.setWebViewParams(getContext(), view, url);
        webViewInitUtils.getmWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The flag is never cleared here, so callRedraw runs once, on the first scroll of
                // this fragment instance.
                if (!isCallRedraw) {
                    isCallRedraw = true;
                    webViewInitUtils.callRedraw();
                }
            }
        });
        // 获取展示的合约，之后行情列表仍回到原来的板块
        Plate current = EsQuoteListData.getInstance().getCurrentPlate();
        // Temporarily switches the shared plate list to read this plate's contracts; the original
        // plate is put back at the end.
        Plate plate = new Plate();
        plate.setParentPlateNo("CHN");
        plate.setPlateNo("ZCE");
        EsQuoteListData.getInstance().setPlate(plate);
        ArrayList<Contract> arrayList = EsQuoteListData.getInstance().getAllContract();
        // Contracts are taken from this plate only when it has at least three, and then only its
        // first three.
        if (arrayList.size() >= 3) {
            mContracts.add(arrayList.get(0));
            mContracts.add(arrayList.get(1));
            mContracts.add(arrayList.get(2));
        }
        Plate indexPlate = new Plate();
        indexPlate.setParentPlateNo("ESCI3");
        indexPlate.setPlateNo("ESCI4");
        EsQuoteListData.getInstance().setPlate(indexPlate);
        // Every contract of the second plate is appended after them, so their rows follow in
        // h5Data.
        mContracts.addAll(EsQuoteListData.getInstance().getAllContract());
        EsQuoteListData.getInstance().setPlate(current);
    }

    /**
     * 初始化Toolbar.
     */
    private void initToolBar(View contentView) {
        // mActivity is set in onAttach, so the toolbar can only be built while attached.
        tf = Typeface.createFromAsset(mActivity.getAssets(), "iconfont.ttf");
        mTxtSweepCode = contentView.findViewById(R.id.action_bar_sweepcode);
        mTxtFind = contentView.findViewById(R.id.action_bar_find);

        mTxtSweepCode.setTypeface(tf);
        mTxtFind.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "iconfont_es.ttf"));
        // 扫一扫
        mTxtSweepCode.setText(getResources().getString(R.string.action_bar_sweepcode));
        mTxtSweepCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        // 查找图标
        mTxtFind.setText(getResources().getString(R.string.es_icon_people));
        mTxtFind.setTextColor(Color.GRAY);
        mTxtFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On pages under HwBaseUrl a toast is shown instead of switching to tab 4.
                if (webViewInitUtils.getCurrentUrl().startsWith(AppConstant.HwBaseUrl)) {
                    ToastHelper.showOnBlueBg("目前不支持登录");
                }else{
                    AppConfig.getMainActivity().changeTabPosition(4, true);
                }
            }
        });
        // The icon is hidden when the stored value is "true" or empty; any other value shows it.
        String isShowMine = EsSPHelper.getStaticPageCallBackData();
        if ("true".equals(isShowMine) || "".equals(isShowMine)) {
            mTxtFind.setVisibility(View.GONE);
        } else {
            mTxtFind.setVisibility(View.VISIBLE);
        }


    }

    private void startScan() {
        mActivity.askCameraPermission();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for this request code with RESULT_OK are handled, and a null intent is
        // ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Links under BaseUrl open as-is; links under ELearningBase open rewritten when
                // logged in, otherwise switch to tab 4; anything else shows an error toast.
                if (content.startsWith(AppConstant.BaseUrl)) {
                    AppRoutingTable.startEsWebActivity(mActivity, content, AppRoutingTable.Sweep_Res_Code);
                } else if(content.startsWith(AppConstant.ELearningBase)){
                    if (AppConfig.getLogin()) {
                        getFinalUrl(content);
                        AppRoutingTable.startEsWebActivity(mActivity, getFinalUrl(content),
                                AppRoutingTable.Sweep_Res_Code);
                    } else {
                        // 进入登录界面
                        AppConfig.getMainActivity().changeTabPosition(4, true);
                    }
                }else {
                    ToastUtils.showShort(R.string.qr_code_error);
                }
            }
        }
    }

    /**
     * Returns whatever the web helper reports for its back navigation.
     */
    public boolean goback() {
        return webViewInitUtils.goback();

    }

    public void refresh() {
        webViewInitUtils.updateIndex();
    }

    /**
     * 保存数据到 H5 webStorage中.
     *
     * @param localStorage 需要保存的数据
     */
    public void saveLocalStorage(String localStorage) {
        // A null value is dropped and never retried.
        if (localStorage == null) {
            return;
        }
        // Until the page finishes, each call queues a message that calls this method again 500 ms
        // later, repeating until pageLoadFinished is true or the fragment is gone.
        if (pageLoadFinished) {
            webViewInitUtils.saveLocalStorage(localStorage);
        } else {
            if (storeHandler != null) {
                Message message = Message.obtain();
                message.what = SAVE_LOCAL_STORAGE;
                message.obj = localStorage;
                storeHandler.sendMessageDelayed(message, SAVE_LOCAL_STORAGE_DELAY);
            }
        }
    }

    private boolean isCallRedraw = false;


    /**
     * 检测 webView是否加载完毕
     */
    private LocalStorageHandler storeHandler;

    /**
     * Static with a weak reference so queued messages do not keep the fragment alive; once it is
     * collected, pending saves are discarded.
     */
    private static class LocalStorageHandler extends Handler {
        WeakReference<Fragment> reference;

        LocalStorageHandler(Fragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (reference == null) {
                return;
            }
            HomeFragment fragment = (HomeFragment) reference.get();
            if (fragment != null && msg.what == SAVE_LOCAL_STORAGE) {
                fragment.saveLocalStorage((String) msg.obj);
            }
        }
    }

    /**
     * 设置h5 推送的数据.
     *
     * @param position 合约在列表中的位置
     * @param contract 当前返回的合约
     */
    private void setH5Data(int position, Contract contract) {
        // An existing row at this position is updated in place, otherwise a new one is created and
        // appended at the end.
        QuoteBetData betData = new QuoteBetData(contract);
        ContactAllData data;
        if (h5Data.size() <= position) {
            data = new ContactAllData();
        } else {
            data = h5Data.get(position);
        }
        data.setContractId(contract.getContractNo());
        data.setCHSName(contract.getContractName());

        double preSettlePrice = betData.getPreSettlePrice();
        double lastPrice = betData.getLastPrice();
        double closePrice = betData.getDiffPrice(EsSPHelper.getPriceCalculateMethod(getContext()));
        String lastPriceString = "--";
        String preSettlePriceString = "--";
        // Without permission for the contract, price fields stay "--".
        if (EsDataApi.hasContractPermission(contract)) {
            lastPriceString = betData.getLastPriceString();
            preSettlePriceString = betData.getPreSettlePriceString();
        }
        data.setLastPrice(lastPriceString);
        data.setPreSettlePrice(preSettlePriceString);
        String increaseQuantity = "--";
        String rising = "--";
        // The change is computed for arbitrage contracts, or when both previous settle and last
        // price are non-zero; e.g. a permitted non-arbitrage contract with previous settle 0 shows
        // "0.00" for both, and an unpermitted one shows "--".
        if ((preSettlePrice != 0 && !contract.isArbitrageContract() && lastPrice != 0)
                || contract.isArbitrageContract()) {
            increaseQuantity = EsDataApi.formatPrice(contract.getCommodity(), closePrice, false);
            // The percent sign is stripped, so the page receives a bare number.
            rising = betData.getPriceChangePercentageString(EsSPHelper.getPriceCalculateMethod(getContext()))
                    .replace("%", "");
        } else if (!contract.isArbitrageContract() && EsDataApi.hasContractPermission(contract)) {
            increaseQuantity = "0.00";
            rising = "0.00";
        }
        data.setUpDown(increaseQuantity);
        data.setAmountOfIncrease(rising);
        String count = "--";
        String holdPosition = "--";
        // Volume and open interest are also masked as "--" without permission.
        if (EsDataApi.hasContractPermission(contract)) {
            count = betData.getTotalQty() + "";
            holdPosition = betData.getPosition() + "";
        }
        data.setTotalQty(count);
        data.setPositionQty(holdPosition);
        data.setDataTimestamp(betData.getTimeStamp());

        if (h5Data.size() <= position) {
            h5Data.add(data);
        } else {
            h5Data.set(position, data);
        }

    }

    /**
     * 保存数据到 H5 webStorage.
     *
     * @param localStorage 需要保存的数据
     */
    public void saveData(String localStorage) {
        // Unlike saveLocalStorage, this writes immediately without checking whether the page has
        // loaded.
        if (webViewInitUtils != null) {
            webViewInitUtils.saveLocalStorage(localStorage);
        }
    }

    private void doAfterFinished() {
        if (webViewInitUtils != null) {
            webViewInitUtils.callUploadQuote(JSON.toJSONString(h5Data));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            // Only action 32 is handled: the contract is looked up by number and, if it is in
            // mContracts, only its row is rebuilt before the full list is pushed.
            case 32:
                Contract contract = EsDataApi.getContract(event.getContractNo());
                int position = mContracts.indexOf(contract);
                if (position >= 0) {
                    setH5Data(position, contract);
                    if (webViewInitUtils != null) {
                        webViewInitUtils.callUploadQuote(JSON.toJSONString(h5Data));
                    }
                }
                break;
            default:
                break;
        }
    }

    private String getFinalUrl(String qrContent) {
        // The token is mobile number plus "|" plus current milliseconds, DES-ECB encoded and then
        // URL-encoded; if encoding throws, the stack trace is printed and desCode stays null.
        String telStr = EsSPHelper.getLoginInfo().getData().getMobile() + "|" + System.currentTimeMillis();
        String desCode = null;
        try {
            desCode = DesEcbUtils.encode("YOUR_KEY", telStr);
            desCode = DesEcbUtils.toURLEncoded(desCode);//需要进行url encode
        } catch (Exception e) {
            e.printStackTrace();
        }

        String astTelUrl = "type=h5&param=" + desCode;

        // Skips the base plus one separator character and splits on "&"; e.g. base +
        // "?a=1&b=2&c=3" gives three parts, the second becomes "typee=1", and the result is
        // ELearningBaseDES + "type=h5&param=<token>&a=1&typee=1&c=3".
        String[] shortStr = qrContent.substring(AppConstant.ELearningBase.length() + 1).split("&");
        if (shortStr.length > 2) {
            shortStr[1] = "typee=1";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : shortStr) {
            sb.append("&");
            sb.append(str);
        }
        return AppConstant.ELearningBaseDES + astTelUrl + sb.toString();
    }
}
