/*
 * Checks that opening an already downloaded non-PDF document asks for confirmation before handing
 * it to a document reader. The document is fetched from the server and copied into the external
 * cache dir under the last segment of its URL. The browse page is then opened for that URL, and
 * the confirmation dialog is pressed to reach the app chooser.
 */
package com.example.myzce.ui.web;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.app.AppConstant;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppRoutingTable;
import com.zenbenia.ui.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * 文档预览：已下载的非 PDF 文档先确认再交给文档阅读器
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubBackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FileBrowseActivityTest {

    @Test
    public void otherDocumentAsksBeforeOpening() throws Exception {
        MainActivity main = ShellTest.startMain();
        String url = AppConstant.BaseUrl + "/files/notice.docx";
        // 下载管理器把文档存入缓存目录
        try (InputStream in = new URL(url).openStream()) {
            // REPLACE_EXISTING lets repeated runs overwrite the file, and the page is expected to
            // find it there by name.
            Files.copy(in, new File(main.getExternalCacheDir(), "notice.docx").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        AppRoutingTable.startEsBrowseActivity(main, url);
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof FileBrowseActivity);
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("即将打开其他文档应用"));

        ShadowDialog.getLatestDialog().findViewById(R.id.es_dialog_confirm).performClick();
        ShellTest.idle();
        // 文档阅读器找到它的 FileProvider，列出可打开文档的应用
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("QQ浏览器"));
    }
}
