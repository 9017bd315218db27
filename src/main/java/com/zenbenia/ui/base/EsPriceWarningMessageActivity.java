/*
 * Shows a price-warning notice dialog and blocks the back key, so the user can close the screen
 * only through the dialog. Cancelling the dialog clears the price-warning data, removes the
 * QUOTE_WARN alarm and finishes the activity. Each new intent replaces the current dialog.
 * Destroying the activity releases the media player and clears the warning data again.
 */
package com.zenbenia.ui.base;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.zenbenia.ui.R;
import com.zenbenia.ui.dm.trade.EsTradeNotification;
import com.zenbenia.ui.utils.EsLanguageHelper;
import com.zenbenia.ui.widget.dialog.EsPriceWarningNoticeDialog;

import java.io.IOException;

public class EsPriceWarningMessageActivity extends EsBaseActivity {

    private static final String TAG = "EsPriceWarningMessageActivity";

    private EsPriceWarningNoticeDialog mDialog;
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;

    /**
     * Bound to the main looper; onDestroy removes everything queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentView() {
        return R.layout.es_activity_price_warning_message;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mMediaPlayer = new MediaPlayer();

        showDialog();
    }

    /**
     * A MediaPlayer cannot start again straight after stop, so prepare is called at once to return
     * it to the prepared state.
     */
    public void stopAlarm() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            try {
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Clearing here also covers the case where the activity is destroyed without the dialog
        // being cancelled.
        EsTradeNotification.getInstance(getApplicationContext()).clearPriceWarningData();
    }

    private void showDialog() {
        mDialog = EsPriceWarningNoticeDialog.create(this);
        mDialog.setCancelListener(new EsPriceWarningNoticeDialog.EsPriceWarningNoticeDialogListener() {
            @Override
            public void onCancel() {
                EsTradeNotification.getInstance(getApplicationContext()).clearPriceWarningData();
                EsTradeNotification.getInstance(getApplicationContext()).removeAlarm("QUOTE_WARN");
                finish();
            }
        });
        mDialog.show();

        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Dismisses the old dialog before creating a new one, so only one is ever showing and its
        // window is not leaked.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Swallow the back key so the warning can only be closed through the dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the user's chosen language before anything is set up, so resources
        // and the dialog text load in that locale.
        super.attachBaseContext(
                EsLanguageHelper.attachBaseContext(
                        newBase, EsLanguageHelper.getFavoriteLanguage(newBase)));
    }
}
