/*
 * Builds a search panel that shows stored search history as tappable tags while the box is empty,
 * and queries the server and lists results as the user types or presses Enter. The value passed to
 * setSearchType picks one of two modes. Title search sends one request and replaces the list.
 * Full-text search pages through results with pull-up load more. The key listener, text watcher,
 * Retrofit callbacks and inner adapter share currentPage, fullTextDataList and IsShowSearch.
 * Tapping a result saves the keyword to history and opens its page in a web activity.
 */
package com.example.myzce.library.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.data.SearchFullTextReqBeans;
import com.example.myzce.data.SearchFullTextRspBeans;
import com.example.myzce.data.SearchReqBeans;
import com.example.myzce.data.SearchRspBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every constructor inflates item_search into this layout and wires its listeners, so the view
 * works the same whether it is created in code or from XML.
 */
public class SearchView extends LinearLayout {

    private Context context  = null;
    private ListView  mListView;
    private CustomAdapter mCustomAdapter;
    private View mSearchView;
    private EditText et_search;
    private TextView mCancel;
    private TextView mHisSearch;
    private TextView mClear;
    private RelativeLayout hisFlowRl;
    private View mSearchNoRes;
    private ImageView mSearchNoImage;
    TagAdapter<String> mTagAdapter;

    TagFlowLayout mFlowLayout;

    /**
     * True while results are wanted; showFlowLayout sets it false so responses that arrive after
     * the box is cleared are ignored.
     */
    boolean IsShowSearch;

    String SearchType; //为"0"或空时搜索全文，其他值按类型搜索标题

    /**
     * The next full-text page to request; it is reset to 1 for each new keyword and advanced only
     * after a page with results arrives.
     */
    private int currentPage = 1; //用于分页
    /**
     * Accumulates full-text results across pages; the adapter in mode 0 reads this list directly,
     * and the callbacks use its size to tell whether anything is already shown.
     */
    private List<SearchFullTextRspBeans.DataBean> fullTextDataList = new ArrayList<>();//用于全文搜索


    public SearchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Must be called before the first query, because the adapter is created only here and both
     * queryData and the text watcher use it. For example, "0" or null gives adapter type 0 with
     * load more on, while "2" gives type 1 with load more off.
     */
    public void setSearchType(String type)
    {
        SearchType = type;
        if(TextUtils.isEmpty(SearchType) || SearchType.compareTo("0") == 0){
            mCustomAdapter = new CustomAdapter(this.context,0);
            ((RefreshLayout)mSearchView).setEnableLoadMore(true); //展示上拉加载更多
        }else{
            mCustomAdapter = new CustomAdapter(this.context,1);
            ((RefreshLayout)mSearchView).setEnableLoadMore(false);
        }


        // Empties the list the new adapter reads, so results from a previous mode or keyword are
        // not shown.
        mCustomAdapter.clear();
        mListView.setAdapter(mCustomAdapter);
    }

    private void init(){
        initView();

        // Pressing Enter starts a new search from page 1 with the current text.
        et_search.setOnKeyListener(new OnKeyListener () {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    currentPage = 1;
                    //回车键按下时要执行的操作
                    queryData(et_search.getText().toString());
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }

        });
        et_search.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    currentPage = 1;
                    //回车键按下时要执行的操作
                    queryData(et_search.getText().toString());
                }
                return false;
            }
        });
        // Every edit restarts paging. An empty box brings back the history tags, and any other
        // text fires a new query, so each keystroke sends a request.
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = et_search.getText().toString();
                Log.i("SearchView",keyword + "...");

                currentPage = 1;

                if (TextUtils.isEmpty(keyword)) {

                    showFlowLayout();

                } else {

                    queryData(keyword);
                }
            }
        });
    }

    private void initView(){
        // Inflates item_search with this view as the parent, so the children found below belong to
        // it.
        LayoutInflater.from(context).inflate(R.layout.item_search, this);
        et_search =  (EditText)findViewById(R.id.et_search);
        et_search.setHint("请输入关键字...");
        et_search.setHintTextColor(context.getColor(R.color.SearchHintColor));
        et_search.setTextColor(context.getColor(R.color.black));
        // The size is in raw pixels, so it does not scale with screen density or the user's font
        // setting.
        et_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        et_search.getPaint().setFakeBoldText(true);//字体加粗
        // search_list_view is used as a SmartRefresh RefreshLayout throughout; the casts rely on
        // the layout declaring it as one.
        mSearchView = findViewById(R.id.search_list_view);
        mListView = (ListView)findViewById(R.id.listView);

        //上拉加载更多
        ((RefreshLayout)mSearchView).setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up loads the next page for the current text. For blank text it only closes
                // the footer, so the loading spinner does not stay up.
                String keyword = et_search.getText().toString();

                if (TextUtils.isEmpty(keyword.trim())) {
                    refreshLayout.finishLoadMore();
                } else {
                    queryData(keyword);
                }
            }
        });


        mCancel = (TextView) findViewById(R.id.cancel);
        mCancel.setOnClickListener(new OnClickListener () {

            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing the host activity; nothing happens if no
                // activity can be found from the context.
                Activity activity = AppManager.getActivityByContext(context);
                if (activity != null) {
                    AppManager.getAppManager().hideInput(activity);
                    activity.finish();
                }
            }

        });

        mClear = (TextView) findViewById(R.id.his_clear);
        // Highlights the clear label only when stored keywords exist; clicking it greys the label
        // again.
        if (AppConfig.mSearchKey.getSearchKeySet().size() > 0) {
            mClear.setTextColor(context.getColor(R.color.SearchTitleColor));
        }
        mClear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the stored keywords and empties the tags on screen.
                EsSPHelper.clearSearchKey();
                mTagAdapter.clear();
                mClear.setTextColor(context.getColor(R.color.loginRegisterColor));
            }

        });
        mHisSearch = (TextView) findViewById(R.id.his_search);
        mHisSearch.getPaint().setFakeBoldText(true);
        hisFlowRl = (RelativeLayout) findViewById(R.id.his_flow_rl);

        // init the flow layout
        mFlowLayout = (TagFlowLayout)findViewById(R.id.flow);
        mTagAdapter = new TagAdapter<String>() {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return buildLabel(s);
            }
        };
        mFlowLayout.setAdapter(mTagAdapter);
        // Putting a history tag into the box fires the text watcher, which runs the search. The
        // cursor is moved to the end of the text, and returning true marks the click as handled.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView tv = (TextView) view;
                et_search.setText(tv.getText());
                et_search.setSelection(tv.getText().length());
                return true;
            }
        });

        mSearchNoRes = findViewById(R.id.no_search_res);
        mSearchNoImage = (ImageView)findViewById(R.id.no_search_image);
        mSearchNoImage.setImageResource(R.drawable.search_no_result);

        // Starts in history mode with the results hidden.
        showFlowLayout();
    }

    /**
     * The latest callback for each mode; each query replaces it.
     */
    Callback<SearchRspBeans> handle;
    Callback<SearchFullTextRspBeans> fullhandle;
    /**
     * Switches to history mode: the results and no-result views are hidden and IsShowSearch is
     * cleared so late responses are dropped. If no key store exists, it returns before filling the
     * tags or showing the history panel.
     */
    void showFlowLayout()
    {
      IsShowSearch = false;
      mSearchView.setVisibility(INVISIBLE);
      mSearchNoRes.setVisibility(INVISIBLE);
      if(AppConfig.mSearchKey == null)
      {
          return ;
      }
      mTagAdapter.setData(AppConfig.mSearchKey.getSearchKeySet());
      hisFlowRl.setVisibility(VISIBLE);
    }
    /**
     * Empty keywords are ignored. Any non-empty search type other than "0" sends a title search;
     * otherwise a full-text search is sent for currentPage.
     */
    public void queryData(String keyword) {
        if(keyword.length() <= 0) return;
        IsShowSearch = true;
        hisFlowRl.setVisibility(INVISIBLE);
        if(!TextUtils.isEmpty(SearchType) && SearchType.compareTo("0") != 0){//搜索标题
            // Title search has no paging, so the list is emptied before each request and then
            // filled with the whole response.
            mCustomAdapter.clear();
            SearchReqBeans data = new SearchReqBeans();
            data.setContent(keyword);
            data.setSearchType(SearchType);
            handle = new Callback<SearchRspBeans>() {
                @Override
                public void onResponse(Call<SearchRspBeans> call, Response<SearchRspBeans> response) {
                    // Drops the results if the user went back to history while the request was in
                    // flight; an empty body is also ignored.
                    if(!IsShowSearch) return;
                    if(null == response.body()) return;
                    
                    // When there are no items the no-result view is shown, and the list view keeps
                    // whatever visibility it had.
                    if (response.body().getData() == null || response.body().getData().size() == 0){
                        mSearchNoRes.setVisibility(VISIBLE);
                        return;
                    }

                    mSearchView.setVisibility(VISIBLE);
                    mCustomAdapter.setData(response.body());
                    mSearchNoRes.setVisibility(GONE);

                }

                @Override
                public void onFailure(Call<SearchRspBeans> call, Throwable t) {
                    mSearchNoRes.setVisibility(VISIBLE);
                }
            };
            // The stored token is sent as a Bearer authorization header, and the outcome arrives
            // through handle.
            HttpInterface.getInstance().search("Bearer " + EsSPHelper.getToken(), data,handle);
        }else{//搜索全文
            // Only a first page clears earlier results; later pages append.
            if (currentPage == 1) {
                mCustomAdapter.clear();
            }

            SearchFullTextReqBeans data = new SearchFullTextReqBeans();
            data.setQueryStr(keyword);
            data.setPage(""+currentPage);
            // Captures the page this request asks for, since typing can reset currentPage to 1
            // before the response arrives.
            final int requestedPage = currentPage;

            fullhandle = new Callback<SearchFullTextRspBeans>() {
                @Override
                public void onResponse(Call<SearchFullTextRspBeans> call, Response<SearchFullTextRspBeans> response) {
                    ((RefreshLayout)mSearchView).finishLoadMore();
                    // The load-more footer is already closed above, even for responses dropped
                    // here.
                    if(!IsShowSearch) return;
                    if(null == response.body()) return;

                    // An empty page shows the no-result view only if nothing is listed yet.
                    // Running past the last page therefore keeps the loaded results and leaves
                    // currentPage unchanged.
                    if (response.body().getData() == null || response.body().getData().size() == 0) {
                        if (fullTextDataList.size() == 0) {
                            mSearchNoRes.setVisibility(VISIBLE);
                        }
                        return;
                    }

                    mSearchView.setVisibility(VISIBLE);
                    // Restores the page this response belongs to so setData clears or appends
                    // correctly, then moves on. For example, a first search requests page 1, the
                    // list is replaced and currentPage becomes 2; load more then requests page 2,
                    // appends, and leaves 3.
                    currentPage = requestedPage;
                    mCustomAdapter.setData(response.body());
                    currentPage = currentPage+1;
                    mSearchNoRes.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SearchFullTextRspBeans> call, Throwable t) {
                    ((RefreshLayout)mSearchView).finishLoadMore();
                    // A failed later page keeps the current results; the no-result view shows only
                    // when the list is empty.
                    if (fullTextDataList.size() == 0) {
                        mSearchNoRes.setVisibility(VISIBLE);
                    }
                }
            };
            HttpInterface.getInstance().searchFullText("Bearer " + EsSPHelper.getToken(), data,fullhandle);
        }

    }

    /**
     * Builds one history tag. The padding is in raw pixels, while the text size comes from the x40
     * dimension.
     */
    private TextView buildLabel(String text) {

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x40));
        label.setPadding(45, 20, 45, 20);
        label.setBackgroundResource(R.drawable.flow_layout_shape);
        label.setTextColor(context.getColor(R.color.SearchTitleColor));
        return label;
    }

    /**
     * Serves one of two lists depending on its type: 0 reads the outer fullTextDataList and 1
     * reads its own aData. Each mode's callback uses only the matching setData overload.
     */
    public class CustomAdapter extends BaseAdapter {
        int searchType = 0;//0搜索全文，  //1搜索标题
        private Context mContext;
        private SearchRspBeans aData;

        public CustomAdapter(Context context,int type) {
            mContext = context;
            aData = new SearchRspBeans();
            searchType = type;
        }
        /**
         * Replaces the title results with the response items.
         */
        public void setData(SearchRspBeans data) {
            aData.getData().clear();
            aData.getData().addAll(data.getData());
            notifyDataSetChanged();
        }

        /**
         * Reads currentPage from the enclosing view: on page 1 earlier results are dropped, and
         * otherwise the new items are appended.
         */
        public void setData(SearchFullTextRspBeans data) {
            if (currentPage == 1) {
                fullTextDataList.clear();
            }
            fullTextDataList.addAll(data.getData());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if(searchType == 0)
               return fullTextDataList.size();
            else
               return aData.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears only the list that this adapter's mode reads.
         */
        public void clear() {
            if(searchType == 0){
                fullTextDataList.clear();
                notifyDataSetChanged();
            }else{
                aData.getData().clear();
                notifyDataSetChanged();
            }
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled rows through the ViewHolder tag, and inflates and tags a new row
            // only when none is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false);
                holder = new ViewHolder();
                holder.SearchText = (TextView) convertView.findViewById(R.id.search_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(searchType == 0) {
                holder.SearchText.setText(fullTextDataList.get(position).get_source().getTitle());
                // The listener is set on each bind because it captures this position; otherwise a
                // recycled row would open the item it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(fullTextDataList.get(position).getToUrl()))  //如果子地址为空，点击无反应
                        {
                            return;
                        }
                        // Saves the typed text, not the title, to history before opening the page.
                        // The URL is BaseUrl, then toUrl, then the serial id, joined with no
                        // separator, and the cast requires context to be an Activity.
                        EsSPHelper.saveSearchKey(et_search.getText().toString());
                        AppRoutingTable.startEsWebActivity((Activity) context, AppConstant.BaseUrl + fullTextDataList.get(position).getToUrl() + fullTextDataList.get(position).get_source().getSerialId(), 1);
                    }
                });
            }else{
                holder.SearchText.setText(aData.getData().get(position).getTitle());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Title results also save the keyword, then open BaseUrl followed by the
                        // item's url.
                        EsSPHelper.saveSearchKey(et_search.getText().toString());
                        String webUrl =  AppConstant.BaseUrl+aData.getData().get(position).getUrl();
                        AppRoutingTable.startEsWebActivity((Activity) context, webUrl, 1);
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            TextView SearchText;
        }
    }



}
