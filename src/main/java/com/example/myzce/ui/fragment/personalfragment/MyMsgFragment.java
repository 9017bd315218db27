/*
 * Shows the signed-in user's messages in a pull-to-refresh list, 12 per page, and opens message
 * details. initView wires up the views, the adapter and the refresh listener, and works out the
 * user type from the stored login info. onFragmentFirstVisible then builds the Retrofit callbacks,
 * fills the shared request bean and starts the first refresh. Refresh and load-more send the same
 * request bean with a bearer token and differ only in page number and callback. currentPage tracks
 * the last page in the adapter. An empty placeholder is hidden while a request runs and shown
 * again if the list ends up empty.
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
import com.example.myzce.data.MsgDetailRepBean;
import com.example.myzce.data.MsgDetailReqBean;
import com.example.myzce.data.MyMsgRepBean;
import com.example.myzce.data.MyMsgReqBean;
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

public class MyMsgFragment extends BaseLazyFragment implements OnItemDetailClick {


    private RecyclerView  mDataList;
    private SmartRefreshLayout refreshLayout;
    private MsgRecyclerViewAdapter msgRecyclerViewAdapter;
    private Callback<MyMsgRepBean> myMsgRepRefreshCallback,myMsgRepLoadCallback;
    private Callback<MsgDetailRepBean> msgDetailCallback;
    /**
     * The last page already in the list; load-more asks for the one after it.
     */
    private int currentPage = 1;
    /**
     * One request bean is reused for every list request. Its page is rewritten before each call,
     * while the page size and user type keep their last values.
     */
    private MyMsgReqBean myMsgReqBean = new MyMsgReqBean();
    private RelativeLayout emptyRl;
    private EditText_Clear clearET;
    /**
     * Set to "E" when the stored login has the exchange-user flag "Y", otherwise empty; it is
     * copied into the request bean.
     */
    private String userType = "";

    @Override
    public int getContentView() {
        return R.layout.my_msg_fragment;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Until these callbacks exist, the null checks in the refresh listener return without
        // sending a request.
        myMsgRepRefreshCallback = new Callback<MyMsgRepBean>() {
            @Override
            public void onResponse(Call<MyMsgRepBean> call, Response<MyMsgRepBean> response) {
                if (response.body() != null) {
                    if (0 == response.body().getCode()) {
                        // Only code 0 replaces the list. On any other code or a failed call the
                        // old rows stay, and either way the spinner stops and the placeholder is
                        // checked again.
                        currentPage = 1;
                        msgRecyclerViewAdapter.setData(response.body().getData());
                    }
                }
                refreshLayout.finishRefresh();
                emptyRlShow();
            }

            @Override
            public void onFailure(Call<MyMsgRepBean> call, Throwable t) {
                refreshLayout.finishRefresh();
                emptyRlShow();
            }
        };
        myMsgRepLoadCallback = new Callback<MyMsgRepBean>() {
            @Override
            public void onResponse(Call<MyMsgRepBean> call, Response<MyMsgRepBean> response) {
                if (response.body() != null) {
                    // A page counts only when it succeeds and has rows, so an empty or failed load
                    // leaves currentPage unchanged and the next pull asks for the same page. For
                    // example, after a refresh currentPage is 1, load-more asks for "2", and a
                    // non-empty reply moves currentPage to 2.
                    if (0 == response.body().getCode() && response.body().getData().size() > 0) {
                        msgRecyclerViewAdapter.addData(response.body().getData());
                        currentPage++;
                    }
                }
                refreshLayout.finishLoadMore();
                emptyRlShow();
            }

            @Override
            public void onFailure(Call<MyMsgRepBean> call, Throwable t) {
                refreshLayout.finishLoadMore();
                emptyRlShow();
            }
        };
        msgDetailCallback = new Callback<MsgDetailRepBean>() {
            @Override
            public void onResponse(Call<MsgDetailRepBean> call, Response<MsgDetailRepBean> response) {
                if (response.body() != null) {
                    if (0 == response.body().getCode()) {
                        MsgDetailRepBean bean = response.body();
                        // The detail's content, trimmed, is used as the address to open. Empty
                        // content or a non-zero code opens nothing, and failures are ignored.
                        if(!TextUtils.isEmpty(bean.getData().getContent())){
                            AppRoutingTable.startEsWebActivity(MyMsgFragment.this.getActivity(), bean.getData().getContent().trim(), 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MsgDetailRepBean> call, Throwable t) {

            }
        };
        // The page size and the user type set in initView must be in the bean before autoRefresh,
        // which calls onRefresh below and sends it.
        myMsgReqBean.setPage(""+currentPage);
        myMsgReqBean.setPer_page("12");
        myMsgReqBean.setUserType(userType);
        refreshLayout.autoRefresh();
    }
    /**
     * Runs after every list response, successful or not, so the placeholder follows the adapter's
     * row count.
     */
    private void emptyRlShow(){
        if(msgRecyclerViewAdapter.getDataSize()>0){
            emptyRl.setVisibility(View.GONE);
        }else{
            emptyRl.setVisibility(View.VISIBLE);
            setEmptyRlPosition(0,0);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void initView(View rootView) {
        clearET = rootView.findViewById(R.id.et_search);
        mDataList = rootView.findViewById(R.id.listView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        emptyRl = rootView.findViewById(R.id.empty_rl);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDataList.setLayoutManager(layoutManager);
        msgRecyclerViewAdapter = new MsgRecyclerViewAdapter(getContext());
        mDataList.setAdapter(msgRecyclerViewAdapter);
        msgRecyclerViewAdapter.setOnItemDetailClick(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null == myMsgRepLoadCallback) {
                    return;
                }
                // Asks for the page after currentPage; currentPage itself changes only in the load
                // callback.
                myMsgReqBean.setPage(""+(currentPage+1));
                HttpInterface.getInstance().getMyMsg( "Bearer " + EsSPHelper.getToken(), myMsgReqBean, myMsgRepLoadCallback);
                // The placeholder stays hidden while the request runs, and emptyRlShow decides
                // again when it returns.
                emptyRl.setVisibility(View.GONE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null == myMsgRepRefreshCallback) {
                    return;
                }
                // A refresh always restarts at page 1, whatever page the bean held.
                myMsgReqBean.setPage("1");
                HttpInterface.getInstance().getMyMsg( "Bearer " + EsSPHelper.getToken(), myMsgReqBean, myMsgRepRefreshCallback);
                emptyRl.setVisibility(View.GONE);
            }
        });
        clearET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRoutingTable.startSearchActivity(MyMsgFragment.this.getActivity(), "2");
            }
        });
        // If the login info or its data is absent, userType keeps its previous value, which starts
        // as "".
        if(EsSPHelper.getLoginInfo()!=null&&EsSPHelper.getLoginInfo().getData()!=null){
            String exhibitUser = EsSPHelper.getLoginInfo().getData().getExchangeUser();
            if(!TextUtils.isEmpty(exhibitUser)&&exhibitUser.equals("Y")){
                userType = "E";
            }else{
                userType = "";
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Called by the adapter for Article rows whose content type is not "H". It fetches the notice
     * detail by id, and msgDetailCallback handles the reply.
     */
    @Override
    public void OnGetDetailClick(String id) {
        MsgDetailReqBean msgDetailReqBean = new MsgDetailReqBean();
        msgDetailReqBean.setNoticeId(id);
        HttpInterface.getInstance().getMsgDetail( "Bearer " + EsSPHelper.getToken(),msgDetailReqBean,msgDetailCallback);
    }
    /**
     * Re-reads the user type, stores it in the request bean and reloads through autoRefresh, which
     * restarts at page 1. The null check lets callers use it before initView has found the layout.
     */
    public void refreshList(){
        if(EsSPHelper.getLoginInfo()!=null&&EsSPHelper.getLoginInfo().getData()!=null){
            String exhibitUser = EsSPHelper.getLoginInfo().getData().getExchangeUser();
            if("Y".equals(exhibitUser)){
                userType = "E";
            }else{
                userType = "";
            }
        }
        myMsgReqBean.setPage(""+currentPage);
        myMsgReqBean.setPer_page("12");
        myMsgReqBean.setUserType(userType);
        if(refreshLayout!=null)
        refreshLayout.autoRefresh();
    }
    /**
     * Sets the placeholder's top margin to half the screen height left after 380 dp. On a 2000 px
     * screen at density 3, 380 dp is 1140 px, which leaves 860 and gives a topMargin of 430.
     */
    public void setEmptyRlPosition(int top, int rlHeight) {
        int headHeight = ScreenUtils.getScreenHeight();
        int tabTopHeight = ConvertUtils.dp2px(380);
        int emptyHeight = headHeight-tabTopHeight;
        if (emptyRl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyRl.getLayoutParams();
            layoutParams.topMargin = emptyHeight/2;
            emptyRl.setLayoutParams(layoutParams);
        }

    }
}
