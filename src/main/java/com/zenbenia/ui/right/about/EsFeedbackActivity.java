/*
 * Collects feedback text and an optional contact, writes them into a text file in the app cache
 * directory, and uploads that file through EsDataApi.uploadDailyLog wrapped in a CrashData that
 * carries the contact as its user number and the device id. submit runs validate, write, then
 * upload in that order. Any failure shows a toast and keeps the screen open; success shows a toast
 * and finishes.
 */
package com.zenbenia.ui.right.about;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;

/**
 * 意见反馈：填写反馈内容和联系方式后随日志一起上传
 */
public class EsFeedbackActivity extends EsBaseActivity {

    private EditText mContentEdit;
    private EditText mContactEdit;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_feedback;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_feedback_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_feedback_title));
        mContentEdit = findViewById(R.id.es_activity_feedback_content);
        mContactEdit = findViewById(R.id.es_activity_feedback_contact);
        TextView submitTv = findViewById(R.id.es_activity_feedback_submit);
        submitTv.setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = mContentEdit.getText().toString().trim();
        // Only the content is required. Trimming makes whitespace-only input count as empty, while
        // the contact may be left blank.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showOnBlueBg(getString(R.string.es_feedback_content_empty));
            return;
        }
        String contact = mContactEdit.getText().toString().trim();
        // The millisecond timestamp in the name gives each submission its own file in the cache
        // directory.
        File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".txt");
        // try-with-resources closes the stream, even after a write error, before the file is
        // handed to the upload.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Content and contact are formatted into the upload string resource and encoded as
            // UTF-8.
            out.write(getString(R.string.es_feedback_upload_content, content, contact).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ToastHelper.showOnBlueBg(getString(R.string.es_feedback_submit_fail));
            return;
        }
        CrashData crashData = new CrashData(file);
        crashData.setUserNo(contact);
        crashData.setDeviceId(EsNetHelper.getDeviceId(this));
        // A negative return counts as failure; zero or any positive value counts as success.
        if (EsDataApi.uploadDailyLog(crashData) < 0) {
            ToastHelper.showOnBlueBg(getString(R.string.es_feedback_submit_fail));
            return;
        }
        ToastHelper.showOnBlueBg(getString(R.string.es_feedback_submit_success));
        // The screen closes only after a successful upload.
        finish();
    }
}
