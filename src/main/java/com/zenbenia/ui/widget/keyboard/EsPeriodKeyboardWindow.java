/*
 * Wraps an EsPeriodKeyboardView in a full-width popup whose height comes from a dimension
 * resource. The popup passes the period the view confirms to whichever listener is set at that
 * moment.
 */
package com.zenbenia.ui.widget.keyboard;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.bean.kline.KLinePeriod;

/**
 * 周期键盘弹窗：输入周期数并选择周期类型，确认后回调新周期
 */
public class EsPeriodKeyboardWindow extends EsBaseKeyboardWindow {

    public interface OnConfirmPeriod {
        void periodBack(KLinePeriod kLinePeriod);
    }

    private OnConfirmPeriod mListener;

    public EsPeriodKeyboardWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) EsCareEngine.getInstance().getDimenSize(R.dimen.x680));
        EsPeriodKeyboardView view = new EsPeriodKeyboardView(context);
        setView(context, view);
        setContentView(view);
        setOutsideTouchable(true);
        // The lambda reads mListener only when the user confirms, so setListener may be called
        // after construction; with no listener set, the confirmed period is dropped.
        view.setPeriodListener(kLinePeriod -> {
            if (mListener != null) {
                mListener.periodBack(kLinePeriod);
            }
        });
    }

    public void setListener(OnConfirmPeriod listener) {
        mListener = listener;
    }
}
