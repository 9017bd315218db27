/*
 * Shows one history-quote page: a web view loaded from mUrl, a horizontal row of commodity names
 * and a date field, and sends the chosen commodity and date to the page. SetUrl must run before
 * initView, which builds the NestedWebViewUtils with mUrl and the toolbar title from mWebType. On
 * first visibility initData fetches the commodity list and puts a total entry first. The page then
 * calls SetInitialQuote with its starting date, which also builds the date picker once. Picking a
 * commodity or a date leads to requestData, which sends an id and a D, W or M period to
 * callAppQuote.
 */
package com.example.myzce.ui.fragment.quotetab.hisquote;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.example.myzce.R;
import com.example.myzce.base.BaseLazyFragment;
import com.example.myzce.data.CommodityBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.datapicker.CustomDatePicker;
import com.example.myzce.library.datapicker.DateFormatUtils;
import com.example.myzce.library.safeweb.NestedWebViewUtils;
import com.example.myzce.ui.fragment.quotetab.realquote.EsCommodityListAdapter;
import com.example.myzce.ui.main.MainActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HisQuoteFragment extends BaseLazyFragment implements NestedWebViewUtils.CallBackHandle {

    private static final String TAG = "HisQuoteFragment";
    private MainActivity mActivity;
    private EsCommodityListAdapter mEsCommodityListAdapter;

    @BindView(R.id.activity_quote_toolbar)
    EsBaseToolBar mToolbar;

    @BindView(R.id.es_rv_quote_commodity_select)
    RecyclerView mChooseCommodityView;

    @BindView(R.id.commodity_select)
    View mCommoditySelect;

    @BindView(R.id.date)
    TextView mDateTextView;

    private NestedWebViewUtils mWebView;
    private String mUrl = null;
    private String mWebType = "";
    private AppBarLayout mAppBarLayout = null;

    private CustomDatePicker mDatePicker;
    /**
     * Name of the selected commodity. It starts as the total entry that initData puts first, and
     * requestData keeps it when called without a view.
     */
    String mChooseCommodity = new String("总量");

    /**
     * Set on the first SetInitialQuote so that the date picker and its click listener are created
     * only once.
     */
    boolean IsInit = false;

    /**
     * Names shown in the chooser row; the adapter receives this list in
     * initCommodifyChooseRecyclerView.
     */
    LinkedList<String> mCommodityNameList = new LinkedList<>();
    /**
     * Entries the names came from; requestData searches it by name to find the commodity id.
     */
    LinkedList<CommodityBeans.CommodityData> mCommodityData = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
        EsLog.i(TAG, "onAttach: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mActivity != null) {
            mActivity = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view exists only after initView, so pause and resume are forwarded only once it
        // has been created.
        if (mWebView != null) {
            mWebView.Pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.Resume();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setUserVisibleHint(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Relies on initView having created mWebView before any visibility change.
            mWebView.updateIndex();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The commodity list is fetched the first time the page becomes visible, not when the view
        // is created.
        initData();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_hisquote;
    }

    @Override
    public void onDestroy() {
        if (mDatePicker != null)
            mDatePicker.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        EsLog.i(TAG, "SetInitialQuote initView: " + mUrl);
        // mUrl must already be set through SetUrl. This fragment is passed as the CallBackHandle
        // so that the page can reach SetInitialQuote.
        mWebView = new NestedWebViewUtils(view, getContext(), R.id.webView, mUrl, null, this);
        initCommodifyChooseRecyclerView();
        initToolbar();
    }

    @Override
    public void initListener() {

    }

    private void initToolbar() {
        if (mToolbar == null) {
            return;
        }

        String title = "";

        // Any mWebType other than these three keys leaves the title empty.
        switch (mWebType) {
            case "QUOTE_WEB_DAY":
                title = getString(R.string.quote_type_day);
                break;

            case "QUOTE_WEB_WEEK":
                title = getString(R.string.quote_type_week);
                break;

            case "QUOTE_WEB_MONTH":
                title = getString(R.string.quote_type_month);
                break;
        }
        //日周月标题显示
        mToolbar.setTitle(title);

        // 设置 ToolBar 标题栏左侧打开左侧合约菜单按钮
        mToolbar.setLeftIcons(R.string.es_icon_toolbar_plate_option_new);
        // Only the first left button is handled; other toolbar ids are ignored.
        mToolbar.setToolbarClickListener(toolbarItemId -> {
            if (toolbarItemId == R.id.toolbar_left_first) {
                openLeftDrawer();
            }
        });

    }

    /**
     * 打开左侧合约菜单
     */
    private void openLeftDrawer() {

        // Posts the event on the default EventBus and does nothing else here; the drawer opens
        // only if some subscriber handles this message.
        EventBus.getDefault().post(new EsEventMessage.Builder(1)
                .setSender(0).buildEvent());
    }


    public int onScroll(int x, int y) {
        // Returns 0 for any offsets.
        return 0;
    }

    public void initData() {
        mCommodityNameList.clear();
        Callback<CommodityBeans> callback = new Callback<CommodityBeans>() {
            @Override
            public void onResponse(Call<CommodityBeans> call, Response<CommodityBeans> response) {
                EsLog.i(TAG, "SetInitialQuote request(): " + mUrl);
                // A null body, or a failed call in onFailure, leaves the lists as they were and
                // the chooser unchanged.
                if (response.body() != null) {
                    int length = response.body().getData().size();
                    for (int i = 0; i < length; i++) {
                        mCommodityNameList.add(response.body().getData().get(i).getCommodityName());
                        mCommodityData.add(response.body().getData().get(i));
                    }
                    // The total entry is added at the front of both lists after the loop, so it
                    // shows first and matches the initial mChooseCommodity.
                    mCommodityNameList.addFirst("总量");
                    CommodityBeans commodityBeans = new CommodityBeans();
                    CommodityBeans.CommodityData commodityData = commodityBeans.new CommodityData();
                    // requestData splits this id at its last '|': for ZCE|T|TOTAL that is index 5,
                    // which gives commodity id TOTAL and exchange type T.
                    commodityData.setCommodityId("ZCE|T|TOTAL");
                    commodityData.setCommodityName("总量");
                    mCommodityData.addFirst(commodityData);
                    // Makes the adapter redraw with the names just added.
                    mEsCommodityListAdapter.updateCommodityName();
                }
            }

            @Override
            public void onFailure(Call<CommodityBeans> call, Throwable t) {
                System.out.println("请求失败");
                System.out.println(t.getMessage());
            }
        };
        HttpInterface.getInstance().requestCommdoity(callback);
    }

    @Override
    public void SetInitialQuote(String initialDate) {
        // The parameter holds JSON text and is then reused for the initialDate string it contains.
        JSONObject jsonObject = JSON.parseObject(initialDate);
        initialDate = jsonObject.getString("initialDate");
        EsLog.i("initialDate", initialDate);
        mDateTextView.setText(initialDate);
        if (!IsInit) {
            initDatePicker();
            IsInit = true;
            mDateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker preset to the date currently shown.
                    mDatePicker.show(mDateTextView.getText().toString());
                }
            });

        }
    }

    private void initCommodifyChooseRecyclerView() {
        mEsCommodityListAdapter = new EsCommodityListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mChooseCommodityView.setLayoutManager(linearLayoutManager);
        mChooseCommodityView.setHasFixedSize(true);
        mChooseCommodityView.setAdapter(mEsCommodityListAdapter);
        mEsCommodityListAdapter.setCommodityNameList(mCommodityNameList);
        // A tap on any item passes that item's view to requestData, which reads the name from its
        // tv_commodity_name text.
        mEsCommodityListAdapter.setOnCommodityItemClickListener((View v) -> {
            requestData(v);
        });
    }

    /**
     * Stores the page address and a type key; initToolbar and requestData act only on
     * QUOTE_WEB_DAY, QUOTE_WEB_WEEK and QUOTE_WEB_MONTH.
     */
    public void SetUrl(String url, String webType) {
        mUrl = url;
        mWebType = webType;
    }

    public void Activite() {
        if (mWebView != null) {
            mWebView.Activite();
        }
    }

    //配置时间范围, 是为了提前配置好可以选择的时间
    private void initDatePicker() {
        // Selectable dates run from 2009-05-01 up to the moment the picker is built.
        long beginTimestamp = DateFormatUtils.str2Long("2009-05-01", false);
        long endTimestamp = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(mActivity, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mDateTextView.setText(DateFormatUtils.long2Str(timestamp, false));
                // Passing null keeps the current commodity and requests it again for the new date.
                requestData(null);
            }
        }, beginTimestamp, endTimestamp);

        mDatePicker.setCancelable(true);

        mDatePicker.setScrollLoop(false);

        mDatePicker.setCanShowAnim(false);
    }

    /**
     * Every entry whose name equals mChooseCommodity triggers one callAppQuote, so duplicate names
     * cause several calls. The exchange type is the single character just before the id's last
     * '|', and the commodity id is everything after that '|'.
     */
    void requestData(View v) {
        //取点击的品种名称
        if (v != null) {
            TextView commodityName = (TextView) v.findViewById(R.id.tv_commodity_name);
            mChooseCommodity = commodityName.getText().toString();
        }

        //选择品种 得到对应的ContractId
        int length = mCommodityData.size();
        for (int i = 0; i < length; i++) {
            if (mCommodityData.get(i).getCommodityName().compareTo(mChooseCommodity) == 0) {
                int indexLast = mCommodityData.get(i).getCommodityId().lastIndexOf("|");
                String myCommodityId = mCommodityData.get(i).getCommodityId().substring(indexLast + 1);
                String exchangeType = mCommodityData.get(i).getCommodityId().substring(indexLast - 1, indexLast);
                // The period letter follows mWebType: D for day, W for week, M for month. Any
                // other type sends nothing.
                if ("QUOTE_WEB_DAY".equals(mWebType)) {
                    mWebView.callAppQuote(myCommodityId, exchangeType, mDateTextView.getText().toString(), "D");//day
                } else if ("QUOTE_WEB_WEEK".equals(mWebType)) {
                    mWebView.callAppQuote(myCommodityId, exchangeType, mDateTextView.getText().toString(), "W");//week
                } else if ("QUOTE_WEB_MONTH".equals(mWebType)) {
                    mWebView.callAppQuote(myCommodityId, exchangeType, mDateTextView.getText().toString(), "M");//month
                }
            }
        }
    }
}
