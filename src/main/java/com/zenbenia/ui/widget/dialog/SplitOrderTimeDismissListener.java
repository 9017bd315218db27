/*
 * Commits the split-order number typed on the dialog's shared keyboard when it closes; unlike the
 * cancel-order time, zero is kept.
 */
package com.zenbenia.ui.widget.dialog;

import android.widget.PopupWindow;

class SplitOrderTimeDismissListener implements PopupWindow.OnDismissListener {
    final EsCloudArbitrageTradeSettingDialog dialog;

    SplitOrderTimeDismissListener(EsCloudArbitrageTradeSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        long time = 0;
        if (!dialog.mSplitOrderTimeEdit.getText().toString().isEmpty()) {
            // Text that is not a valid long makes parseLong throw here.
            time = Long.parseLong(dialog.mSplitOrderTimeEdit.getText().toString());
        } else {
            // An empty edit is shown as "0" and stores 0, so the edit and the field stay in step.
            dialog.mSplitOrderTimeEdit.setText("0");
        }
        dialog.mSplitOrderNum = time;
    }
}
