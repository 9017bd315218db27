/*
 * Keeps one process-wide cache of the app's screen fragments, each created on its first request
 * and returned unchanged afterwards. The factory itself and each fragment getter use a check, then
 * a lock on the class, then a second check, so concurrent first calls create one instance.
 * getListFragment gathers all twelve getters into one list, in a fixed order, on its first call.
 * The home fragment is also given a WebView tied to the application's first persistent URL: a
 * cached one is reused when available, otherwise a new one is built. Three history-quote fragments
 * share one class and differ only in the URL and tag they receive.
 */
package com.example.myzce.ui.fragment;

import androidx.fragment.app.Fragment;

import com.zenbenia.ui.option.EsOptionFragment;
import com.zenbenia.ui.quote.EsQuoteFragment;
import com.zenbenia.ui.quote.chosen.EsChosenFragment;
import com.zenbenia.ui.trade.fragment.EsTradeFragment;
import com.example.myzce.app.AppConstant;
import com.example.myzce.app.LibApplication;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.example.myzce.ui.fragment.personalfragment.PersonalFragment;
import com.example.myzce.ui.fragment.quotetab.hisquote.HisQuoteFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFactory {

    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static FragmentFactory mInstance;
    private volatile HomeFragment mHomeFragment;
    private EducationFragment mEducationFragment;
    private ProductFragment mProductFragment;
    private PersonalFragment mPersonalFragment;
    private LoginFragment mLoginFragment;
    private EsChosenFragment mChosenFragment;
    private EsQuoteFragment mQuoteFragment;
    private EsOptionFragment mOptionFragment;
    private EsTradeFragment mTradeFragment;
    // 日线
    private volatile HisQuoteFragment mQuoteDayFragment;
    // 周线
    private volatile HisQuoteFragment mQuoteWeekFragment;
    // 月线
    private volatile HisQuoteFragment mQuoteMonthFragment;

    /**
     * The outer check skips the lock once the factory exists; the inner check stops a second
     * thread that waited on the lock from building another one.
     */
    public static FragmentFactory getInstance() {
        if (mInstance == null) {
            synchronized (FragmentFactory.class) {
                if (mInstance == null)
                    mInstance = new FragmentFactory();
            }
        }
        return mInstance;
    }

    private FragmentFactory() {
    }

    /**
     * Built on the first getListFragment call and then returned as the same list every time, so
     * every caller shares one list.
     */
    private List<Fragment> fragments = null;

    /**
     * Goes through the getters rather than the fields, so any fragment not yet created is created
     * here; a fragment already fetched by its own getter appears in the list as that same
     * instance.
     */
    public List<Fragment> getListFragment() {
        if (fragments == null) {
            fragments =new ArrayList<>();
            fragments.add(getHomeFragment());
            fragments.add(getProductFragment());
            fragments.add(getEducationFragment());
            fragments.add(getQuoteFragment());
            fragments.add(getLoginFragment());
            fragments.add(getPersonalFragment());
            fragments.add(getFavoriteFragment());
            fragments.add(getOptionFragment());
            fragments.add(getQuoteDayFragment());
            fragments.add(getQuoteWeekFragment());
            fragments.add(getQuoteMonthFragment());
            fragments.add(getTradeFragment());
        }
        return fragments;
    }

    /**
     * cachePersistentUrlList must hold at least one entry, because get(0) throws on an empty list.
     */
    public HomeFragment getHomeFragment() {
        if (mHomeFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mHomeFragment == null) {

                    // init webView
                    String url = LibApplication.getApplication().cachePersistentUrlList.get(0);
                    WebViewUtils mWebView = LibApplication.getApplication().getSpecialCachedWebView(url);

                    // If the URL is waiting in loadingUrlList but is not at its head, it is
                    // removed and loaded on the cached view now. For example, with the list [B, A]
                    // and url A, the head B differs, A is removed leaving [B], and A loads. If A
                    // is already the head, nothing changes here.
                    if (LibApplication.getApplication().loadingUrlList.size() > 0) {
                        if (!LibApplication.getApplication().loadingUrlList.get(0).equals(url)) {
                            if (LibApplication.getApplication().loadingUrlList.contains(url)) {
                                LibApplication.getApplication().loadingUrlList.remove(url);
                                if (mWebView != null) {
                                    mWebView.getmWebView().loadUrl(url);
                                }
                            }
                        }
                    }

                    // When the application holds no cached view for this URL, a new one is built
                    // and starts loading at once, so the fragment always receives a non-null
                    // wrapper.
                    if (mWebView == null) {
                        mWebView = LibApplication.getApplication().buildWebView();
                        mWebView.getmWebView().loadUrl(url);
                    }

                    // The fragment is fully set up in a local variable before being stored in the
                    // volatile field, so another thread that reads the field sees url and
                    // webViewInitUtils already set.
                    HomeFragment homeFragment = new HomeFragment();
                    homeFragment.url = url;
                    homeFragment.webViewInitUtils = mWebView;
                    mHomeFragment = homeFragment;
                    return mHomeFragment;
                }
            }
        }else{
            return mHomeFragment;
        }

        return mHomeFragment;
    }

    /**
     * Same check, lock, check pattern as getInstance; the remaining single-fragment getters below
     * follow it unchanged.
     */
    public EducationFragment getEducationFragment() {
        if (mEducationFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mEducationFragment == null)
                    mEducationFragment = new EducationFragment();
            }
        }
        return mEducationFragment;
    }

    public ProductFragment getProductFragment() {
        if (mProductFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mProductFragment == null)
                    mProductFragment = new ProductFragment();
            }
        }
        return mProductFragment;
    }

    public EsChosenFragment getFavoriteFragment() {
        if (mChosenFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mChosenFragment == null)
                    mChosenFragment = new EsChosenFragment();
            }
        }
        return mChosenFragment;
    }

    public EsQuoteFragment getQuoteFragment() {
        if (mQuoteFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mQuoteFragment == null)
                    mQuoteFragment = new EsQuoteFragment();
            }
        }
        return mQuoteFragment;
    }

    public EsOptionFragment getOptionFragment() {
        if (mOptionFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mOptionFragment == null)
                    mOptionFragment = new EsOptionFragment();
            }
        }
        return mOptionFragment;
    }

    /**
     * Day, week and month fragments are the same class, told apart only by the URL constant and
     * tag passed to SetUrl before the volatile field is assigned.
     */
    public HisQuoteFragment getQuoteDayFragment() {
        if (mQuoteDayFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mQuoteDayFragment == null){
                    HisQuoteFragment fragment = new HisQuoteFragment();
                    fragment.SetUrl(AppConstant.DailyQuoteUrl,"QUOTE_WEB_DAY");
                    mQuoteDayFragment = fragment;
                }
            }
        }
        return mQuoteDayFragment;
    }

    public HisQuoteFragment getQuoteWeekFragment() {
        if (mQuoteWeekFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mQuoteWeekFragment == null){
                    HisQuoteFragment fragment = new HisQuoteFragment();
                    fragment.SetUrl(AppConstant.WeekQuoteUrl,"QUOTE_WEB_WEEK");
                    mQuoteWeekFragment = fragment;
                }
            }
        }
        return mQuoteWeekFragment;
    }

    public HisQuoteFragment getQuoteMonthFragment() {
        if (mQuoteMonthFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mQuoteMonthFragment == null){
                    HisQuoteFragment fragment = new HisQuoteFragment();
                    fragment.SetUrl(AppConstant.MonthQuoteUrl,"QUOTE_WEB_MONTH");
                    mQuoteMonthFragment = fragment;
                }
            }
        }
        return mQuoteMonthFragment;
    }

    public EsTradeFragment getTradeFragment() {
        if (mTradeFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mTradeFragment == null)
                    mTradeFragment = new EsTradeFragment();
            }
        }
        return mTradeFragment;
    }

    public PersonalFragment getPersonalFragment() {
        if (mPersonalFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mPersonalFragment == null)
                    mPersonalFragment = new PersonalFragment();
            }
        }
        return mPersonalFragment;
    }

    public LoginFragment getLoginFragment() {
        if (mLoginFragment == null) {
            synchronized (FragmentFactory.class) {
                if (mLoginFragment == null)
                    mLoginFragment = new LoginFragment();
            }
        }
        return mLoginFragment;
    }
}
