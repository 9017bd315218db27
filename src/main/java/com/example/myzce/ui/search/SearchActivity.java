/*
 * Shows the search screen and hands the search type from the launching intent to its SearchView,
 * which picks its search data source from it.
 */
package com.example.myzce.ui.search;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.library.search.SearchView;

@Route(path = "/estarUIApi/quote/search")
public class SearchActivity extends BaseActivity {

  public static final String  SEARCHTYPE = "searchtype";

  SearchView mSearchView  ;

  @Override
  public int getContentView() {
    return R.layout.activity_search;
  }

  @Override
  public void initData() {

    getIntentInfo();

  }

  @Override
  public void initView() {

  }

  @Override
  public void initListener() {

  }

  private void getIntentInfo(){
    // getStringExtra returns null when the extra is absent, and that null is passed on to
    // setSearchType unchanged.
    String type = getIntent().getStringExtra(SEARCHTYPE);

    // 根据参数修改查询搜索数据源类型
    mSearchView = (SearchView) findViewById(R.id.search);
    mSearchView.setSearchType(type);
  }

}
