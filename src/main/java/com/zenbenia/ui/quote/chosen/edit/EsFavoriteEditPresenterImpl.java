/*
 * Presenter for the favorites edit screen: it attaches the view in its constructor and routes the
 * view's actions either to the model or directly to the EsFavoriteListData store. Both deletion
 * and the main-contract swap end by calling the view's restoreUIAfterDelete, so the screen clears
 * its selection after either change.
 */
package com.zenbenia.ui.quote.chosen.edit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.dm.quote.EsFavoriteListData;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.BasePresenter;

import java.util.List;

public class EsFavoriteEditPresenterImpl extends BasePresenter<EsFavoriteEditView> implements EsFavoriteEditPresenter {

    private EsFavoriteEditModel mModel = new EsFavoriteEditModelImpl();

    public EsFavoriteEditPresenterImpl(@NonNull EsFavoriteEditView esFavoriteEditView) {
        attachView(esFavoriteEditView);
    }

    @Override
    public void register() {

    }

    @Override
    public void unRegister() {

    }

    @Override
    public void deleteSelectedContract(List<Contract> contracts) {
        // Removes each contract separately with the flag false, then notifies the view once after
        // the whole loop.
        for (Contract contract: contracts) {
            mModel.removeFavoriteContract(contract, false);
        }
        mView.restoreUIAfterDelete();
    }

    @Override
    public void jumpToSearchActivity() {
        EsUIApi.startSearchActivity();
    }

    @Override
    public void changeUITheme(Context context) {
        // Reads the stored theme flag and passes it to the view.
        boolean isNightMode = EsSPHelper.getTheme(context);
        mView.updateThemeUI(isNightMode);
    }

    @Override
    public void switchContractPosition(int fromPosition, int toPosition) {
        mModel.switchContractPosition(fromPosition, toPosition);
    }

    /**
     * Resolves the given contract's main contract number to a real contract and asks the store to
     * exchange the given contract for it; the view then clears its selection.
     */
    public void exchangeMainContract(Contract mainContract) {
        String mRealNo = mainContract.getMainContractNo();
        EsFavoriteListData.getInstance().exchangeContract(mainContract, EsDataApi.getRealContract(mRealNo));
        mView.restoreUIAfterDelete();
    }

    @Override
    public List<Contract> getFavoriteContract() {
        return mModel.getFavoriteContractData();
    }

    @Override
    public void replaceContract(int position, Contract contract) {
        mModel.updateFavotiteContract(position, contract);
    }
}
