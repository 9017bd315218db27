/*
 * Previews a file whose URL comes in the "url" Intent extra. The name is the URL's last path
 * segment, and the file is kept under that name in the external cache directory. initView shows
 * the cached file at once or starts a DownloadManager download to that path. A ContentObserver on
 * the downloads provider then calls queryDownloadStatus on each change, which moves the progress
 * bar and calls displayFile once the download succeeds. displayFile renders paths ending in pdf
 * with PDFView and opens any other file in QbSdk's file reader after a confirm dialog. The
 * progress bar's visibility serves as the "still loading" flag shared by these methods.
 */
package com.example.myzce.ui.web;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.ui.widget.CircularProgressView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;

// 文件浏览页（用于 URL 型文件/PDF 在线预览）
// 使用 PDFView 库加载 PDF
@Route(path = "/estarUIApi/quote/browse")
public class FileBrowseActivity extends BaseActivity implements TbsReaderView.ReaderCallback, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Key of the extra holding the file URL; a missing or empty value makes initView finish the
     * activity.
     */
    public final String KEY_INTENT_URL_TYPE = "url";// Intent 文件 URL 的键
    private String mFileUrl = "";// 文件 URL
    private String mFileName;// 文件名称
    /**
     * Created and registered only in startDownload, so it stays null when a cached file is shown
     * and onDestroy must check for null.
     */
    private DownloadObserver mDownloadObserver;// 下载监听
    private DownloadManager mDownloadManager;// 下载管理器
    private Snackbar mSnackBar;// Snack 提示（未使用）
    /**
     * Id whose row queryDownloadStatus reads: either a newly enqueued request or a matching
     * download that is already pending, running or paused.
     */
    private long mRequestId;// 下载请求 ID
    /**
     * 标题栏
     */
    public BaseWebToolBar mToolBar;
    /**
     * PDF视图
     */
    private PDFView mPdfView;
    /**
     * 进度条
     */
    private CircularProgressView progressBar;


    @Override
    public int getContentView() {
        return R.layout.activity_file_browse;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // 获取 URL 并初始化文件名
        mFileUrl = getIntent().getStringExtra(KEY_INTENT_URL_TYPE);
        progressBar = findViewById(R.id.progressBar1);
        mToolBar = (BaseWebToolBar) findViewById(R.id.simple_toolbar);
        mToolBar.setGoBack();
        mToolBar.SetBottomLine(true);

        // Checked before mFileName and mPdfView are set, so no local path is ever built from an
        // empty URL.
        if (TextUtils.isEmpty(mFileUrl)) {
            finish();
            return;
        }
        mFileName = parseName(mFileUrl);
        mToolBar.setMainTitle("在线预览");
        // 初始化 PDF 视图
        mPdfView = findViewById(R.id.pdfView);

        // A cached file counts only when no unfinished download still targets it, so a partly
        // written file is downloaded or awaited instead of opened.
        if (isLocalExist()) {
            displayFile();
        } else {
            startDownload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示下载的文件
     */
    public void displayFile() {
        // Only the path suffix is tested: "report.pdf" goes to PDFView, while "report.docx" or a
        // name without an extension goes to the external reader.
        String format = "pdf";
        String path = getLocalFile().getPath();
        if (path.endsWith(format)) {
            mPdfView.fromFile(getLocalFile())
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10) // 页面间距
                    .onPageError(this)
                    .load();
        } else {

            EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(FileBrowseActivity.this);
            dialog.addContent("即将打开其他文档应用对此内容进行加载，请确认打开");
            dialog.show();
            dialog.setListener(new EsOneButtonTipDialog.EsDialogClickListener() {
                @Override
                public void onConfirm() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("style", "1");
                    params.put("local", "true");
                    params.put("memuData", "{pkgName:\"\", className:\"\",thirdCtx: {},menuItems:[] }");
                    // The callback closes this activity only for the three strings tested below;
                    // any other value is ignored.
                    QbSdk.openFileReader(FileBrowseActivity.this, path, params, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (s.equals("TbsReaderDialogClosed") || s.equals("open QB") || s.equals("fileReaderClosed")) {
                                //关闭当前视图，处理自己的逻辑
                                FileBrowseActivity.this.finish();
                            }
                        }
                    });
                }
            });
        }

        // Hiding the bar marks loading as finished, so later observer callbacks for the same
        // successful download do not call displayFile again.
        progressBar.setVisibility(View.GONE);
    }

    private String parseFormat(String fileName) {

        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    private String parseName(String url) {

        String fileName = null;
        try {
            // Everything after the last '/' becomes the name, e.g. a URL ending in "/docs/a.pdf"
            // gives "a.pdf"; a URL ending in '/' gives an empty name, which is replaced by the
            // current time in milliseconds.
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }

        }

        return fileName;
    }

    /**
     * 判断文件是否存在
     */
    private boolean isLocalExist() {

        return getLocalFile().exists() && findPendingDownload() == -1;
    }

    /**
     * 查找仍在写入本地文件的下载任务，没有则返回 -1
     */
    private long findPendingDownload() {
        // Downloads are matched by local URI rather than by id, so a download started by an
        // earlier launch for the same file is still found. The status flags are OR-ed because the
        // filter takes a bit mask.
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        String localUri = Uri.fromFile(getLocalFile()).toString();
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterByStatus(
                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED));
        if (cursor == null) {
            return -1;
        }
        try {
            while (cursor.moveToNext()) {
                if (localUri.equals(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)))) {
                    return cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                }
            }
        } finally {
            // Runs in finally, so the cursor is closed even when a match returns early from the
            // loop.
            cursor.close();
        }
        return -1;
    }

    /**
     * 创建本地文件路径
     */
    private File getLocalFile() {

        // Depends on mFileName, so it can only be used after initView has parsed the URL.
        return new File(getExternalCacheDir(), mFileName);
    }

    /**
     * 开始下载
     */
    private void startDownload() {

        File file = getLocalFile();

        progressBar.setVisibility(View.VISIBLE);

        // A no-argument Handler binds to the calling thread's looper; startDownload runs from
        // initView, so onChange and the view updates in queryDownloadStatus run on the main
        // thread.
        mDownloadObserver = new DownloadObserver(new Handler());
        getContentResolver().registerContentObserver(

                Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);

        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Reusing an unfinished download for the same file avoids enqueuing a second request to
        // the same destination, and its current state is read once immediately.
        long pendingId = findPendingDownload();
        if (pendingId != -1) {
            mRequestId = pendingId;
            queryDownloadStatus();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mFileUrl));
        request.setDestinationUri(Uri.fromFile(file));
        request.allowScanningByMediaScanner();
        // With the notification hidden, this screen's progress bar is the only visible sign of the
        // download.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        mRequestId = mDownloadManager.enqueue(request);
    }

    /**
     * 查询下载状态
     */
    private void queryDownloadStatus() {

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {
                int byteDownload = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                int byteTotal = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The failure is logged and the snackbar shown only while the bar is visible;
                // hiding the bar makes repeated observer callbacks report it only once.
                if (status == DownloadManager.STATUS_FAILED) {
                    int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        Log.w("downloadUpdate", "download failed, reason: " + reason);
                        progressBar.setVisibility(View.GONE);
                        Snackbar.make(mPdfView, "文件下载失败", Snackbar.LENGTH_LONG).show();
                    }
                    return;
                }
                // Percent done, e.g. 512000 of 2048000 bytes gives 25; a total that is not
                // positive, as before the size is known, is replaced by 1.
                progressBar.setProgress((int) ((double) byteDownload / (byteTotal > 0 ? byteTotal : 1) * 100));
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    // 下载成功，如果当前处于加载状态就重新 load 一下文件
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        displayFile();
                    }
                }
            } else {
                // 游标为空或移动到第一条记录失败
                Log.w("downloadUpdate", "cursor为空或未找到下载任务");
            }
        } finally {
            // 一定要关闭游标
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mDownloadObserver != null) {
            // Unregistering stops further queryDownloadStatus calls after the activity is gone;
            // the download itself is not cancelled here.
            getContentResolver().unregisterContentObserver(mDownloadObserver);

        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object obj1, Object obj2) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * 下载监听者
     */
    private class DownloadObserver extends ContentObserver {

        /**
         * Registered with descendants enabled, so it fires for changes to any row under the
         * downloads URI, not only mRequestId, and each change re-reads mRequestId's row.
         */
        private DownloadObserver(Handler handler) {

            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");
            queryDownloadStatus();
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }
}
