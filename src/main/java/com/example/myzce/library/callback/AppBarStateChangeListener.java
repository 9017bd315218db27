package com.example.myzce.library.callback;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 状态监听器
 * state = EXPANDED AppBarLayout 完全展开
 * state = COLLAPSED AppBarLayout 折叠
 * state = IDLE 介于EXPANDED COLLAPSED之间的状态
 */


public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

   public enum State {
        EXPANDED,//完全展开
        COLLAPSED,//折叠
        IDLE;//介于展开 和折叠之间的状态
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // With offset 0 the state is EXPANDED even when getTotalScrollRange() is 0, because this
        // test runs first.
        if(verticalOffset == 0){
            state = State.EXPANDED;
        }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
            state = State.COLLAPSED;
        }else
            state = State.IDLE;

       // This fires on every offset change, so the same state repeats many times during a scroll.
       onStateChanged(appBarLayout, state, verticalOffset);
    }

    /**
     * 状态改变
     * @param appBarLayout AppBarLayout
     * @param state State 状态
     * @param verticalOffset 垂直偏移量
     */

    public abstract void onStateChanged(AppBarLayout appBarLayout,
                                        State state, int verticalOffset);

}
