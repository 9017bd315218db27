package com.zenbenia.ui.trade.order.stop;

import com.zenbenia.ui.trade.order.CheckOrder;
import com.zenbenia.ui.utils.EsSPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EsAddStopLPOrderViewModelTest {

    @Test
    public void stopTypeFollowsTheChosenButtonsAndTheAgreementIsRequired() {
        EsAddStopLPOrderViewModel viewModel = new EsAddStopLPOrderViewModel(RuntimeEnvironment.getApplication());
        viewModel.mOrderType = 1;
        assertEquals('L', viewModel.judgeOrderType());
        viewModel.stopModeClick();
        assertEquals('F', viewModel.judgeOrderType());
        viewModel.mOrderType = 2;
        assertEquals('P', viewModel.judgeOrderType());
        viewModel.mOrderType = 3;
        assertEquals('B', viewModel.judgeOrderType());

        EsSPHelper.setStopOrderAgreementChecked(2);
        assertEquals(EsAddStopLPOrderViewModel.STOP_ERROR_CHECK_AGREEMENT, viewModel.checkOrderStrict(new CheckOrder()));
        EsSPHelper.setStopOrderAgreementChecked(1);
        assertEquals(0, viewModel.checkOrderStrict(new CheckOrder()));
    }
}
