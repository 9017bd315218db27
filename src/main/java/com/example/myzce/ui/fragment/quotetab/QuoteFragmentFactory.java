/*
 * Holds one shared instance of this class, and inside it one lazily created option fragment plus
 * three history-quote fragments for day, week and month. Each getter uses double-checked creation
 * under the FragmentFactory class lock, so repeated calls return the object made by the first. The
 * three HisQuoteFragment fields are separate instances of the same class; they differ only by what
 * callers configure on each.
 */
package com.example.myzce.ui.fragment.quotetab;

import com.zenbenia.ui.option.EsOptionFragment;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.ui.fragment.quotetab.hisquote.HisQuoteFragment;
import com.google.android.material.appbar.AppBarLayout;

public class QuoteFragmentFactory {

    private static QuoteFragmentFactory mInstance;

    private EsOptionFragment mOptionFragment;
    private HisQuoteFragment mDailyQuoteFragment ;
    private HisQuoteFragment mWeekQuoteFragment ;
    private HisQuoteFragment mMonthQuoteFragment ;
    private AppBarLayout mAppBarLayout = null;

    /**
     * A null argument is ignored and the previously stored layout is kept.
     */
    public void SetAppBarLayout(AppBarLayout appBarLayout){
        if (appBarLayout != null){
            mAppBarLayout = appBarLayout;
        }
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private QuoteFragmentFactory() {
    }

    public static QuoteFragmentFactory getInstance() {
        if (mInstance == null) {
            // The lock is FragmentFactory.class, shared by every getter here, so only one of these
            // creations runs at a time.
            synchronized (FragmentFactory.class) {
                if (mInstance == null) {
                    mInstance = new QuoteFragmentFactory();
                }
            }
        }

        return mInstance;
    }

    public EsOptionFragment getOptionFragment(){

        if (mOptionFragment == null){
            synchronized (FragmentFactory.class){
                if (mOptionFragment == null){
                    mOptionFragment = new EsOptionFragment();
                }
            }
        }
        return mOptionFragment;
    }

    /**
     * The day, week and month getters follow the same pattern and never return each other's
     * instance.
     */
    public HisQuoteFragment getDailyHisFragment(){
        if (mDailyQuoteFragment == null){
            synchronized (FragmentFactory.class){
                if (mDailyQuoteFragment == null){
                    mDailyQuoteFragment = new HisQuoteFragment();
                }
            }
        }
        return mDailyQuoteFragment;
    }

    public HisQuoteFragment getWeekHisFragment(){
        if (mWeekQuoteFragment == null){
            synchronized (FragmentFactory.class){
                if (mWeekQuoteFragment == null){
                    mWeekQuoteFragment = new HisQuoteFragment();
                }
            }
        }
        return mWeekQuoteFragment;
    }

    public HisQuoteFragment getMonthHisFragment(){
        if (mMonthQuoteFragment == null){
            synchronized (FragmentFactory.class){
                if (mMonthQuoteFragment == null){
                    mMonthQuoteFragment = new HisQuoteFragment();
                }
            }
        }
        return mMonthQuoteFragment;
    }

}
