/*
 * Commits the cancel-order time typed on the dialog's shared integer keyboard when that keyboard
 * closes, turning an empty or zero entry into 1.
 */
package com.zenbenia.ui.widget.dialog;

import android.widget.PopupWindow;

class CancelOrderTimeDismissListener implements PopupWindow.OnDismissListener {
    final EsCloudArbitrageTradeSettingDialog dialog;

    CancelOrderTimeDismissListener(EsCloudArbitrageTradeSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        long time = 0;

        // Text that is not a valid long makes parseLong throw here.
        if (!dialog.mCancelOrderTimeEdit.getText().toString().isEmpty()) {
            time = Long.parseLong(dialog.mCancelOrderTimeEdit.getText().toString());
        }
        if (time == 0) {
            time = 1;
            dialog.mCancelOrderTimeEdit.setText("1");
        }
        // The dialog reads this field, not the edit, when it builds the settings bean on Confirm.
        dialog.mCancelOrderTime = time;
    }
}
