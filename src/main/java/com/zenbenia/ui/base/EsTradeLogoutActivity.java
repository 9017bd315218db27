/*
 * Opens a confirm dialog showing the lock-account tip as soon as the widgets are initialized.
 * Cancel simply finishes the activity, while Confirm opens the login screen through EsUIApi and
 * then finishes. The activity also consumes any touch that no view handles.
 */
package com.zenbenia.ui.base;

import android.view.MotionEvent;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.trade.login.EsLoginConfirmDialog;

public class EsTradeLogoutActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_logout;
    }

    @Override
    protected void initWidget() {
        EsLoginConfirmDialog esLoginConfirmDialog = EsLoginConfirmDialog.build(this);
        esLoginConfirmDialog
                .setTip(getString(R.string.es_base_view_tips))
                .setContent(getString(R.string.es_settings_lock_account_tip_content))
                .setCanceledOnTouchOutside(false)
                .setHasConfirmOnly(false);


        esLoginConfirmDialog.setListener(new EsLoginConfirmDialog.OnDialogClick() {
            @Override
            public void clickCancel() {
                finish();
            }

            @Override
            public void clickConfirm() {
                EsUIApi.startLoginActivity();
                // Finishing after starting login keeps this screen out of the back stack.
                finish();
            }
        });

        esLoginConfirmDialog.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the activity itself; touches on the
        // dialog go to the dialog's own window.
        return true;
    }
}
