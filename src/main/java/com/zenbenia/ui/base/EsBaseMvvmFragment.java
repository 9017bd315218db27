/*
 * Base data-binding fragment that registers its host activity with the eye-care engine when its
 * view is created and again whenever its hidden state changes. On each hidden-state change it also
 * adds or clears the keep-screen-on window flag, depending on the system keep-awake setting.
 */
package com.zenbenia.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.setting.utils.EsSettingHelper;

import me.goldze.mvvmhabit.BR;
import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class EsBaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        EsCareEngine.getInstance().addFragmentBuild(getActivity());
        return view;
    }

    @Override
    public int initVariableId() {
        // Supplies BR.viewModel as the binding variable id that the base fragment uses for the
        // ViewModel.
        return BR.viewModel;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Visibility changes re-run the care registration and re-read the keep-awake setting, so
        // the screen flag follows the current setting whenever this fragment is shown or hidden.
        EsCareEngine.getInstance().addFragmentBuild(getActivity());
        //根据配置设置常亮
        if (EsSettingHelper.getSystemKeepAwake()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }
}
