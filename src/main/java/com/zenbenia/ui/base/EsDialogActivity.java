/*
 * Dialog-style activity that shows the cloud quote logout title and notice text and closes when
 * its confirm button is pressed. Its context uses the preferred language, and it consumes every
 * touch that no view handles, so the confirm button is the only way out by touch.
 */
package com.zenbenia.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.utils.EsLanguageHelper;

public class EsDialogActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_dialog;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindAndSetView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindAndSetView() {
        TextView title = findViewById(R.id.es_dialog_title);
        // Title and content text come from fixed string resources, so this dialog always shows the
        // same message.
        title.setText(getString(R.string.es_activity_cloud_quote_logout));
        TextView content = findViewById(R.id.es_dialog_content);
        content.setText(getString(R.string.es_activity_cloud_quote_notice));
        TextView confirm = findViewById(R.id.es_dialog_confirm);
        confirm.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(EsLanguageHelper.attachBaseContext(newBase, EsLanguageHelper.getFavoriteLanguage(newBase)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android's default handling can finish an activity when a touch lands outside a window
        // set to close on outside touches; returning true consumes every unhandled touch and skips
        // that.
        return true;
    }
}
