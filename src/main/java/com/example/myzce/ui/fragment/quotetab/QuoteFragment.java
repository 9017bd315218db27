/*
 * Builds the quote screen's collapsing title bar and a five-tab strip over a ViewPager. initView
 * wires everything in order: title styling, pager and adapter, titles, one tab per title with a
 * custom view from makeTabView, then the selection listener. Each selection change rebuilds the
 * affected tab's custom view through updateTabView, so tab colors come only from makeTabView's
 * select flag, while mCurIndex records the selected position. mActivity and mContext are set in
 * onAttach, and makeTabView needs them for inflating and color lookup.
 */
package com.example.myzce.ui.fragment.quotetab;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.myzce.R;
import com.example.myzce.base.BaseLazyFragment;
import com.example.myzce.base.BasePagerAdapter;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.ui.widget.ViewPagerUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class QuoteFragment extends BaseLazyFragment {

    /**
     * Set in onAttach by casting the host context, so attaching to any other activity type throws
     * ClassCastException; cleared again in onDetach.
     */
    private MainActivity mActivity;

    //行情TabLayout
    private ViewPagerUtils mQuoteViewPager = null;
    private TabLayout mQuoteTabLayOut = null;
    /**
     * Tab labels indexed by tab position; makeTabView reads each tab's text from here, so every
     * tab position needs an entry.
     */
    private ArrayList<String> mTabTitle = new ArrayList<>();

    //标题栏
    private CollapsingToolbarLayout collapsingToolbarLayout;

    List<Fragment> fragments = null;

    private Context mContext = null;
    private AppBarLayout mAppBarLayout = null;
    /**
     * Position of the selected tab, starting at 0 and updated on each onTabSelected.
     */
    private int mCurIndex = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (MainActivity) context;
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
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Marks the fragment as not visible to the user before BaseLazyFragment's onCreate runs.
        setUserVisibleHint(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_quote_tablayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each lookup assumes fragment_quote_tablayout holds these ids; the first call on a view that
     * is missing throws NullPointerException.
     */
    @Override
    public void initView(View view) {
        mAppBarLayout = view.findViewById(R.id.app_bar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_ToolbarLayout);

        /** 标题设置 */
        collapsingToolbarLayout.setTitle(getString(R.string.fragment_quote));
        collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);

        /**viewPage和tablayOut初始化*/

        mQuoteTabLayOut = (TabLayout) view.findViewById(R.id.quote_tab);
        mQuoteViewPager = (ViewPagerUtils) view.findViewById(R.id.quote_vp);

        fragments = new ArrayList<>();
        // The adapter uses the child fragment manager, so the pages it shows belong to this
        // fragment rather than to the activity.
        BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(), fragments);
        mQuoteViewPager.setAdapter(adapter);
        // With five tabs, a limit of 4 keeps every other page retained from any position, for
        // example pages 1 through 4 while tab 0 is shown.
        mQuoteViewPager.setOffscreenPageLimit(4);//设置缓存的数量，避免每次切换界面都加载

        //初始状态
        mQuoteViewPager.setCurrentItem(0);

        // These indexes fix the order of the tabs, which must match the order of the pager's
        // pages.
        mTabTitle.add(0, "期货行情");
        mTabTitle.add(1, "期权行情");
        mTabTitle.add(2, "每日行情");
        mTabTitle.add(3, "每周行情");
        mTabTitle.add(4, "每月行情");

        for (int i = 0; i < mTabTitle.size(); i++) {
            // Adds one tab per title while this guard holds; the next loop needs a tab at every
            // title index.
            if (mQuoteTabLayOut.getChildCount() < mTabTitle.size()){
                mQuoteTabLayOut.addTab(mQuoteTabLayOut.newTab());
            }
        }

        //需要使用自定义的tab的layout
        for (int i = 0; i < mTabTitle.size(); i++) {
            // getTabAt(i) returns null for an index without a tab, which would throw here; every
            // tab starts with the unselected look.
            mQuoteTabLayOut.getTabAt(i).setCustomView(makeTabView(i,false));
        }

        //去除TabLayout的下划线
        mQuoteTabLayOut.setSelectedTabIndicatorHeight(0);

        mCurIndex = 0;
        mQuoteViewPager.setCurrentItem(0);
        // Tab 0 is redrawn as selected by hand because the listener is registered only afterwards
        // and never sees this initial state.
        updateTabView(mQuoteTabLayOut.getTabAt(0), true);

        mQuoteTabLayOut.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int index = tab.getPosition();
                // Keeps the pager on the same position as the tab, so tab and page indexes must
                // match one to one.
                mQuoteViewPager.setCurrentItem(index);
                updateTabView(tab, true);

                mCurIndex = index;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Only the redraw is needed here; onTabSelected for the newly chosen tab handles
                // paging and mCurIndex.
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates a fresh view on each call. Selected gives the title and the bar the pressed color;
     * unselected gives the title the unpressed color and hides the bar with GONE. position must be
     * a valid index into mTabTitle.
     */
    private View makeTabView(int position, boolean select){

        // Inflated without a parent so the view can be handed to Tab.setCustomView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_quote_tabitem,null);
        TextView mTabTitleTV = (TextView) v.findViewById(R.id.tab_title);
        TextView mTabRect = (TextView) v.findViewById(R.id.tab_rect);

        mTabTitleTV.setText(mTabTitle.get(position));
        mTabTitleTV.setText(mTabTitle.get(position));

        if (select){
            mTabTitleTV.setTextColor(ContextCompat.getColor(mActivity,R.color.TabPressBackColor));
            mTabRect.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.TabPressBackColor));
        }else {
            mTabTitleTV.setTextColor(ContextCompat.getColor(mActivity,R.color.TabUnPressBackColor));
            mTabRect.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Replaces the tab's custom view with a new one built for the given state rather than
     * restyling the old one. It returns without change if the tab has no custom view yet, so
     * makeTabView must already have run for that position.
     */
    private void updateTabView(TabLayout.Tab tab, boolean select){
        int position = tab.getPosition();
        if (mQuoteTabLayOut.getTabAt(position) != null){
            View view = mQuoteTabLayOut.getTabAt(position).getCustomView();
            if (view == null) return;
            ViewParent parent = view.getParent();
            // The old view is detached from its parent before the tab receives its replacement.
            if (parent != null){
                ((ViewGroup)parent).removeView(view);
            }
            tab.setCustomView(makeTabView(position,select));
        }
    }

    @Override
    public void initListener() {

    }

}
