package com.example.myzce.ui.web;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.myzce.ShellTest;
import com.example.myzce.StubBackendApplication;
import com.example.myzce.app.AppConstant;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.utils.AppRoutingTable;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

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
        File doc = new File(main.getExternalCacheDir(), "notice.doc");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("公告".getBytes("UTF-8"));
        }
        AppRoutingTable.startEsBrowseActivity(main, AppConstant.BaseUrl + "/files/notice.doc");
        Activity page = ShellTest.follow(main);
        assertTrue(page instanceof FileBrowseActivity);
        assertTrue(ShellTest.dialogText(), ShellTest.dialogText().contains("即将打开其他文档应用"));
    }
}
