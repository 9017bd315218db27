/*
 * Lets the user pick a trading company from a list filtered by two switches, inland or outside and
 * real or vertical, with a letter index beside it for jumping to a section. It shares
 * EsTradeLoginViewModel with its host activity, reads company sets from it and writes the chosen
 * company back, then asks EsTradeLoginActivity to show fragment 'A'. The switches start as inland
 * and real, which matches the first list loaded in initCompanyData. Each later change goes through
 * selectItem, which redraws both switches and reloads both adapters, and onResume re-applies the
 * current company's switches so the list matches it on return.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.databinding.EsTradeLoginCompanyFragmentLayoutBinding;
import com.zenbenia.ui.trade.login.adapter.EsLoginCompanyLetterAdapter;
import com.zenbenia.ui.trade.login.adapter.EsLoginCompanyListAdapter;
import com.zenbenia.ui.trade.login.bean.EsTradeCompany;

import java.util.Set;

import me.goldze.mvvmhabit.bus.Messenger;

public class EsLoginCompanyFragment extends Fragment implements View.OnTouchListener {

    private EsTradeLoginCompanyFragmentLayoutBinding mBinding;

    private EsTradeLoginViewModel mViewModel;

    private EsLoginCompanyListAdapter mCompanyListAdapter;
    private EsLoginCompanyLetterAdapter mLetterAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.es_trade_login_company_fragment_layout,
                null,
                false);

        // The ViewModel is scoped to the activity, so this fragment and the other screens of the
        // activity read and write the same current company.
        if (getActivity() != null) {

            mViewModel = new ViewModelProvider(getActivity(),
                    new ViewModelProvider.NewInstanceFactory()
            ).get(EsTradeLoginViewModel.class);
            mBinding.setViewModel(mViewModel);
        }

        // Must run after the ViewModel is obtained, because initCompanyData reads company sets
        // from it.
        initCompany();
        EsCareEngine.getInstance().addFragmentBuild(getActivity());

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the switches and list for the current company's own region and type, so that
        // returning here shows the list the company came from.
        EsTradeCompany company = mViewModel.getCurrentCompany();

        if (company != null) {
            selectItem(getActivity(), company.isFor(), company.isFirm());
        }

        mViewModel.setIsClickCompany(true);
        // Resets the company list to its first row each time the fragment resumes.
        mBinding.esLoginCompanyRecycler.scrollToPosition(0);
    }

    @Override
    public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view passes every touch to onTouch below.
        view.setOnTouchListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the ViewModel from the Messenger and from the RxBus, then unbinds the binding
        // from its views before they go away.
        Messenger.getDefault().unregister(mViewModel);
        if (mViewModel != null) {
            mViewModel.removeRxBus();
        }

        if (mBinding != null) {
            mBinding.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The binding was already unbound in onDestroyView; here only the reference is dropped.
        if (mBinding != null) {
            mBinding = null;
        }
    }

    private void initCompany() {

        Context context = getActivity();
        if (context == null) {
            return;
        }

        // The default state is inland and real, which must match getCompanyList(false, true) in
        // initCompanyData so that the switches and the list agree on first show.
        mBinding.esTradeLoginCompanyInland.setSelected(true);
        mBinding.esTradeLoginCompanyOutside.setSelected(false);
        mBinding.esTradeLoginCompanyInland.setBackground(
                context.getDrawable(R.drawable.es_trade_login_company_pick_bg));
        // Each switch ignores taps while it is already selected, so a repeat tap does not reload
        // the list. Otherwise it changes only its own dimension and keeps the other one as
        // selected; for example, tapping outside while vertical is selected calls
        // selectItem(context, true, false).
        mBinding.esTradeLoginCompanyInland.setOnClickListener(v -> {
            if (mBinding.esTradeLoginCompanyInland.isSelected()) {
                return;
            }

            selectItem(context, false, mBinding.esLoginCompanyRealText.isSelected());
        });

        mBinding.esTradeLoginCompanyOutside.setOnClickListener(v -> {
            if (mBinding.esTradeLoginCompanyOutside.isSelected()) {

                return;
            }

            selectItem(context, true, mBinding.esLoginCompanyRealText.isSelected());
        });

        mBinding.esTradeLoginCompanyBack.setOnClickListener(v -> {

            if (context instanceof EsTradeLoginActivity) {
                ((EsTradeLoginActivity) context)
                        .showFragment('A');
            }
        });

        mBinding.esLoginCompanyRealText.setSelected(true);
        mBinding.esLoginCompanyRealIcon.setSelected(true);
        mBinding.esLoginCompanyRealLayout.setOnClickListener(v -> {
            if (mBinding.esLoginCompanyRealText.isSelected()) {
                return;
            }

            selectItem(
                    context, mBinding.esTradeLoginCompanyOutside.isSelected(), true
            );
        });

        mBinding.esLoginCompanyVerticalText.setSelected(false);
        mBinding.esLoginCompanyVerticalIcon.setSelected(false);
        mBinding.esLoginCompanyVerticalLayout.setOnClickListener(v -> {
            if (mBinding.esLoginCompanyVerticalText.isSelected()) {
                return;
            }

            selectItem(
                    context, mBinding.esTradeLoginCompanyOutside.isSelected(), false
            );
        });

        mBinding.esTradeLoginCompanyBack.setOnClickListener(v -> {

            if (context instanceof EsTradeLoginActivity) {
                ((EsTradeLoginActivity) context)
                        .showFragment('A');
            }
        });

        initCompanyData(context);
    }

    /**
     * isFor picks the outside tab when true and inland when false; isFirm picks real when true and
     * vertical when false. Only the selected tab gets the pick background and the other tab's
     * background is cleared, while each type's text and icon stay in step before the list reloads
     * for that pair.
     */
    private void selectItem(Context context, boolean isFor, boolean isFirm) {

        if (isFor) {

            mBinding.esTradeLoginCompanyInland.setSelected(false);
            mBinding.esTradeLoginCompanyInland.setBackground(null);
            mBinding.esTradeLoginCompanyOutside.setSelected(true);
            mBinding.esTradeLoginCompanyOutside.setBackground(
                    context.getDrawable(R.drawable.es_trade_login_company_pick_bg));
        } else {

            mBinding.esTradeLoginCompanyInland.setSelected(true);
            mBinding.esTradeLoginCompanyInland.setBackground(
                    context.getDrawable(R.drawable.es_trade_login_company_pick_bg));
            mBinding.esTradeLoginCompanyOutside.setSelected(false);
            mBinding.esTradeLoginCompanyOutside.setBackground(null);
        }

        if (isFirm) {

            mBinding.esLoginCompanyRealText.setSelected(true);
            mBinding.esLoginCompanyRealIcon.setSelected(true);
            mBinding.esLoginCompanyVerticalText.setSelected(false);
            mBinding.esLoginCompanyVerticalIcon.setSelected(false);
        } else {

            mBinding.esLoginCompanyRealText.setSelected(false);
            mBinding.esLoginCompanyRealIcon.setSelected(false);
            mBinding.esLoginCompanyVerticalText.setSelected(true);
            mBinding.esLoginCompanyVerticalIcon.setSelected(true);
        }

        updateCompanyList(isFor, isFirm);
    }

    private void updateCompanyList(boolean isFor, boolean isFirm) {

        // The letter adapter takes its titles from the company adapter, so the company adapter's
        // setListData must run first.
        Set<EsTradeCompany> companySet = mViewModel.getCompanyList(isFor, isFirm);

        mCompanyListAdapter.setListData(companySet);
        mLetterAdapter.setListData(mCompanyListAdapter.getTitleList());

        mCompanyListAdapter.notifyDataSetChanged();
        mLetterAdapter.notifyDataSetChanged();
    }

    private void initCompanyData(Context context) {

        mCompanyListAdapter = new EsLoginCompanyListAdapter(context);

        mBinding.esLoginCompanyRecycler.setAdapter(mCompanyListAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        manager.scrollToPositionWithOffset(mCompanyListAdapter.getItemCount() - 1,
                Integer.MIN_VALUE);

        mBinding.esLoginCompanyRecycler.setLayoutManager(manager);

        Set<EsTradeCompany> companySet = mViewModel.getCompanyList(false, true);

        EsTradeCompany currentCompany = mViewModel.getCurrentCompany();

        // When a current company exists, it is passed to the adapter as the chosen one before the
        // data is set.
        if (currentCompany != null) {
            mCompanyListAdapter.setChosenCompany(currentCompany);
        }

        mCompanyListAdapter.setListData(companySet);

        // A picked company is stored together with the current real/vertical switch state, and
        // then the activity switches to fragment 'A'.
        mCompanyListAdapter.setListener(company -> {
            mViewModel.setCurrentCompany(company,
                    EsLoginCompanyFragment.this.mBinding.esLoginCompanyRealText.isSelected());

            if (context instanceof EsTradeLoginActivity) {
                ((EsTradeLoginActivity) context)
                        .showFragment('A');
            }
        });

        mLetterAdapter = new EsLoginCompanyLetterAdapter();

        mLetterAdapter.setListData(mCompanyListAdapter.getTitleList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        mBinding.esLoginLetterRecycler.setLayoutManager(layoutManager);
        mBinding.esLoginLetterRecycler.setAdapter(mLetterAdapter);

        // The letter adapter reports a position in the company list, and the company recycler
        // jumps straight to it.
        mLetterAdapter.setListener(position -> {
            mBinding.esLoginCompanyRecycler.scrollToPosition(position);
        });

    }

    /**
     * Every touch that reaches the root is consumed, so taps on empty areas of this fragment do
     * not reach views behind it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
