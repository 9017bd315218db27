// Stand-in for com.scwang.smartrefresh.layout.internal.InternalAbstract (SmartRefreshLayout 1.x,
// not served): hands on to the served 2.x SimpleComponent and passes its callbacks on with the
// 1.x layout and state types.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends SimpleComponent {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        onStateChanged(toV1(refreshLayout), RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
    }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return onFinish(toV1(refreshLayout), success);
    }

    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return super.onFinish(refreshLayout, success);
    }

    private static RefreshLayout toV1(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        return refreshLayout instanceof RefreshLayout ? (RefreshLayout) refreshLayout : null;
    }
}
