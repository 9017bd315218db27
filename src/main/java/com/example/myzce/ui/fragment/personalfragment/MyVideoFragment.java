/*
 * Shows the signed-in user's videos as a paged list with pull-to-refresh and load-more, fetched
 * through HttpInterface.getMyVideo with a bearer token. initView wires the list, the refresh
 * listener and the search tap, and works out userType. onFragmentFirstVisible must run before any
 * refresh or load-more, because it builds both callbacks and the shared request bean and then
 * starts the first load. Both callbacks share currentPage and the request bean: a refresh replaces
 * the data from page 1, while load-more appends the next page. After every response or failure,
 * the spinner stops and the empty view follows the adapter's size.
 */
package com.example.myzce.ui.fragment.personalfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.myzce.R;
import com.example.myzce.base.BaseLazyFragment;
import com.example.myzce.data.MyVideoRepBean;
import com.example.myzce.data.MyVideoReqBean;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.search.EditText_Clear;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyVideoFragment extends BaseLazyFragment {
    private EditText_Clear clearET;
    private RecyclerView mDataList;
    private SmartRefreshLayout refreshLayout;
    private VideoRecyclerViewAdapter videoRecyclerViewAdapter;
    private Callback<MyVideoRepBean> myRefreshCallback;
    private Callback<MyVideoRepBean> myReloadCallback;
    /**
     * The last page that loaded. It starts at 1, a successful refresh sets it back to 1, and it
     * goes up only when load-more returns at least one item.
     */
    private int currentPage = 1;
    private MyVideoReqBean myVideoReqBean;
    private RelativeLayout emptyRl;
    /**
     * Set to "E" when the login info's exchangeUser is exactly "Y", and to empty otherwise; it is
     * copied into the request bean.
     */
    private String userType = "";

    @Override
    public int getContentView() {
        return R.layout.my_msg_fragment;
    }

    @Override
    public void initView(View v) {
        clearET = v.findViewById(R.id.et_search);
        mDataList = v.findViewById(R.id.listView);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        emptyRl = v.findViewById(R.id.empty_rl);
        //设置 Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mDataList.setLayoutManager(linearLayoutManager);
        videoRecyclerViewAdapter = new VideoRecyclerViewAdapter(getContext());
        mDataList.setAdapter(videoRecyclerViewAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded; for example, with currentPage at 2
                // it asks for "3". An empty or failed page leaves currentPage as it was, so the
                // same page is asked for again next time.
                myVideoReqBean.setPage("" + (currentPage + 1));
                HttpInterface.getInstance().getMyVideo("Bearer " + EsSPHelper.getToken(), myVideoReqBean, myReloadCallback);
                // Hides the empty view while the request is in flight; emptyRlShow decides again
                // once the callback runs.
                emptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, but currentPage is reset only when the
                // response succeeds.
                myVideoReqBean.setPage("1");
                HttpInterface.getInstance().getMyVideo("Bearer " + EsSPHelper.getToken(), myVideoReqBean, myRefreshCallback);
                emptyRl.setVisibility(View.GONE);
            }
        });
        clearET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the search field opens the separate search screen with "2" instead of
                // filtering this list.
                AppRoutingTable.startSearchActivity(getActivity(), "2");
            }
        });
        /**
         *  exchangeUser=Y 时 userType=E
         */
        if(EsSPHelper.getLoginInfo() != null && EsSPHelper.getLoginInfo().getData() != null) {
            String user = EsSPHelper.getLoginInfo().getData().getExchangeUser();
            // Null, empty or any value other than "Y" gives an empty userType; with no login data,
            // the whole block is skipped and userType keeps its earlier value.
            if(!TextUtils.isEmpty(user) && user.equals("Y")){
                userType = "E";
            }else {
                userType = "";
            }
        }

    }

    /**
     * Visibility changes do nothing here; data loads on first view and later only through
     * refreshList or the user's gestures.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFragmentFirstVisible() {

        // On code 0 this replaces the adapter's data and resets the page; on any other outcome it
        // keeps the old list but still stops the refresh animation.
        myRefreshCallback = new Callback<MyVideoRepBean>() {
            @Override
            public void onResponse(Call<MyVideoRepBean> call, Response<MyVideoRepBean> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    currentPage = 1;
                    videoRecyclerViewAdapter.setData(response.body().getData());
                }
                refreshLayout.finishRefresh();
                emptyRlShow();
            }

            @Override
            public void onFailure(Call<MyVideoRepBean> call, Throwable t) {
                refreshLayout.finishRefresh();
                emptyRlShow();
            }
        };

        myReloadCallback = new Callback<MyVideoRepBean>() {
            @Override
            public void onResponse(Call<MyVideoRepBean> call, Response<MyVideoRepBean> response) {
                // Items are appended and the page counter advanced only when the page is
                // non-empty, so reaching the end does not push currentPage past the last real
                // page.
                if(response.body() != null && response.body().getCode() == 0 && response.body().getData().size() > 0) {
                    videoRecyclerViewAdapter.addData(response.body().getData());
                    currentPage+=1;
                }
                refreshLayout.finishLoadMore();
                emptyRlShow();
            }

            @Override
            public void onFailure(Call<MyVideoRepBean> call, Throwable t) {
                refreshLayout.finishLoadMore();
                emptyRlShow();
            }
        };

        myVideoReqBean = new MyVideoReqBean();
        myVideoReqBean.setPage("" + currentPage);
        myVideoReqBean.setPer_page("12");
        // On first view currentPage is 1, so the first request is page 1 with 12 items per page.
        myVideoReqBean.setUserType(userType);

        //请求初始化数据
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the placeholder only when the adapter holds no items; for example, a failed refresh
     * over an already empty list shows it.
     */
    private void emptyRlShow() {
        if(videoRecyclerViewAdapter.getDataSize() > 0){
            emptyRl.setVisibility(View.GONE);
        }else {
            emptyRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Reads userType again from the login info and reloads the list. It relies on
     * onFragmentFirstVisible having already created myVideoReqBean.
     */
    public void refreshList() {
        if(EsSPHelper.getLoginInfo() != null && EsSPHelper.getLoginInfo().getData() != null) {
            String user = EsSPHelper.getLoginInfo().getData().getExchangeUser();
            if(!TextUtils.isEmpty(user) && user.equals("Y")){
                userType = "E";
            }else {
                userType = "";
            }
        }
        // autoRefresh leads to onRefresh, which sets the page back to "1" before sending, so this
        // value is overwritten.
        myVideoReqBean.setPage("" + currentPage);
        myVideoReqBean.setPer_page("12");
        myVideoReqBean.setUserType(userType);
        //请求初始化数据
        refreshLayout.autoRefresh();
    }

    /**
     * Centres the empty view vertically in the screen area below a region that ends at top + h,
     * after subtracting 260dp; for example, with a 2000px screen, top 300, h 100 and 260dp
     * converting to 780px, the margin is (2000 - 400 - 780) / 2 = 410.
     */
    public void setEmptyRlPosition(int top, int h){
        int height = ScreenUtils.getScreenHeight();
        int dp260 = ConvertUtils.dp2px(260);
        // Does nothing if called before initView has found the view.
        if(emptyRl != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyRl.getLayoutParams();
            layoutParams.topMargin = (height - (top+h) - dp260)/2;
            emptyRl.setLayoutParams(layoutParams);
        }
    }
}
