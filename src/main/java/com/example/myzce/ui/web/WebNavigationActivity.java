/*
 * Hosts a web page with a configurable toolbar, handing page requests to native actions such as
 * sharing, saving pictures, cropping and uploading images, and building book posters. initView
 * reads the intent, then builds two web view helpers that each receive this activity; the first
 * loads the intent URL and the second starts empty. The helpers call back through the
 * ToolBarHandle methods below. Permission and activity results return through the two overrides,
 * which route them by request code to a web view or the crop helper. Both helpers are destroyed in
 * onDestroy.
 */
package com.example.myzce.ui.web;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.data.RedDotBarBeans;
import com.example.myzce.data.ShareMsgBean;
import com.example.myzce.data.ToolBarBeans;
import com.example.myzce.library.image.CropImageUtils;
import com.example.myzce.library.image.FileUtils;
import com.example.myzce.library.input.AndroidBug5497Workaround;
import com.example.myzce.library.safeweb.MyWebChromeClient;
import com.example.myzce.library.safeweb.WebViewUtils;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.ImageUtil;
import com.example.myzce.utils.ShareUtils;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;

@Route(path = "/estarUIApi/quote/web")
public class WebNavigationActivity extends BaseActivity implements View.OnClickListener, WebViewUtils.ToolBarHandle, CropImageUtils.CropImagecCallBack {
    public static final String KEY_INTENT_URL_TYPE = "url";
    private static final String TAG = "WebNavigation";
    /**
     * Public so subclasses can add toolbar buttons after initView has assigned it.
     */
    public BaseWebToolBar mToolBar = null;
    private WebViewUtils mFirstWebView = null;
    private WebViewUtils mSecWebView = null;
    /**
     * URL extra from the launching intent; null if the extra is absent.
     */
    private String Url = null;
    /**
     * Most recent toolbar settings parsed from the page.
     */
    private ToolBarBeans m_WebBeans = null;
    /**
     * Most recently prepared share panel, opened only once the confirm dialog is accepted.
     */
    private ShareAction shareAction;
    private TextView shareButton;
    private CropImageUtils mCropImageUtils = null;
    /**
     * JSON array text of picture URLs, kept until the storage permission result arrives.
     */
    private String mPictureUrl;

    @Override
    public int getContentView() {
        return R.layout.activity_web_navigation;
    }

    @Override
    public void initView() {
        // Must run first: it assigns Url and mToolBar, which the constructors and toolbar calls
        // below read.
        getIntentInfo();

        mFirstWebView = new WebViewUtils(getWindow().getDecorView(),
                this, R.id.webView,
                Url, this, null);
        mSecWebView = new WebViewUtils(getWindow().getDecorView(),
                this, R.id.secwebView,
                "", this, null);

        // Lets the toolbar refresh both web views.
        mToolBar.setWebViewRefreshHandle(mFirstWebView, mSecWebView);

        mToolBar.setGoBack();
        mToolBar.SetBottomLine(true);
        // The toolbar's text button is forwarded to the page's right-button action in the first
        // web view.
        mToolBar.setTextClickListener(view -> {
            mFirstWebView.appRightBtnClick();
        });

        AndroidBug5497Workaround.assistActivity(this);
    }

    public void setShareMsg(String info) {
        // The info string is JSON describing the share content.
        ShareMsgBean beans = JSON.parseObject(info, ShareMsgBean.class);
        showPanel(beans);
    }

    /**
     * 设置网页title
     */
    @Override
    public void setToolBarHandle(String info) {
        // Null info, or a toolbar not yet found, leaves the toolbar unchanged.
        if (info != null) {
            if (mToolBar != null) {
                m_WebBeans = JSON.parseObject(info, ToolBarBeans.class);
                mToolBar.setToolBarSetting(m_WebBeans, false);
                // Each settings update re-binds the share button, so a tap asks the first web view
                // for share content.
                shareButton = mToolBar.getShareButton();
                if(shareButton != null) {
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFirstWebView.callShareMsg();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1: with no denials, including an empty result array, the first web view
            // is asked for share content again.
            case 1: {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    mFirstWebView.callShareMsg();
                } else {
                    ToastHelper.showOnBlueBg(R.string.es_permission_dialog_setting_title);
                }
                break;
            }
            case 2: {
                // Any single denial, or an empty result array, aborts before anything is saved.
                if (grantResults.length == 0) {
                    return;
                }
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        ToastHelper.showOnBlueBg(R.string.es_permission_dialog_setting_title);
                        return;
                    }
                }
                // Each array element is a picture URL saved on its own; for example ["a","b"]
                // saves two files and shows one toast, while [] saves nothing and shows no toast.
                JSONArray jsonArray = JSON.parseArray(mPictureUrl);
                int num = jsonArray.size();
                for (int i = 0; i < num; i++) {
                    FileUtils.savePicture(jsonArray.getString(i), WebNavigationActivity.this);
                }
                if (num > 0) {
                    Toast.makeText(WebNavigationActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    private void showPanel(ShareMsgBean mBeans) {
        // Only errors reach the user, as a toast with the exception message; results and cancels
        // are only logged.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.i("Umeng", "onResult");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                EsLog.e(TAG, "友盟", throwable);
                ToastHelper.showOnBlueBg(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.i("Umeng", "onCancel");
            }
        };
        // Without an image URL the app icon is used as the share thumbnail.
        if (TextUtils.isEmpty(mBeans.getImg())) {
            shareAction = ShareUtils.showSharePanel(WebNavigationActivity.this, mBeans.getUrl(), R.mipmap.ic_zce, mBeans.getTitle(), mBeans.getText(), umShareListener);
        } else {
            shareAction = ShareUtils.showSharePanel(WebNavigationActivity.this, mBeans.getUrl(), mBeans.getImg(), mBeans.getTitle(), mBeans.getText(), umShareListener);
        }
        // The panel is prepared first and opened only after the user confirms the dialog.
        EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(this);
        dialog.addContent("即将前往微信对此内容进行分享，请确认打开");
        dialog.show();
        // The lambda reads the shareAction field at click time, so a later showPanel call changes
        // which panel opens.
        dialog.setListener(() -> shareAction.open());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取相关参数
     */
    private void getIntentInfo() {
        Intent intent = getIntent();
        Url = intent.getStringExtra(KEY_INTENT_URL_TYPE);
        mToolBar = findViewById(R.id.simple_toolbar);
    }

    @Override
    public void setToolEdit() {
        if (mToolBar != null) {
            mToolBar.SetToolEidt();
        }
    }

    @Override
    public void OnScroll(int x, int y) {

    }

    @Override
    protected void onDestroy() {
        if (mFirstWebView != null) {
            mFirstWebView.Destroy();
        }
        if (mSecWebView != null) {
            mSecWebView.Destroy();
        }
        super.onDestroy();
    }

    @Override
    public void savePictures(String pictureUrl) {
        // The URL list is stored because the permission result arrives later, in
        // onRequestPermissionsResult under request code 2.
        mPictureUrl = pictureUrl;
        PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                2);
    }

    @Override
    public void setImageBitmap(Context context, Bitmap currentBitmap) {
        // Crop callback: the finished bitmap is uploaded through the first web view.
        mFirstWebView.uploadImage(context, currentBitmap);
    }

    @Override
    public void cropImages() {
        // A new crop helper is made on each call and kept so onActivityResult can forward photo
        // and crop results to it.
        mCropImageUtils = new CropImageUtils();
        mCropImageUtils.showPop(this, this);
    }

    @Override
    public void setRedDotVisibility(String redDotBarBeans) {
        // A null string is ignored; otherwise it is parsed as JSON into the red dot settings.
        if (redDotBarBeans != null) {
            RedDotBarBeans mRedDotBeans = JSON.parseObject(redDotBarBeans, RedDotBarBeans.class);
            mToolBar.setRedDotVisibility(mRedDotBeans);
        }
    }

    @Override
    public void setToolbarText(String title) {
        mToolBar.setText(title);
    }

    @Override
    public void setBookShare(String title) {
        // Turns the toolbar into book-sharing mode and stores the title used later by
        // setBookPoster.
        mToolBar.setShareButton(true);
        mToolBar.setBookTitle(title);
        shareButton = mToolBar.getShareButton();
        if (shareButton == null) {
            return;
        }
        // Replaces any earlier share listener on this button, so a tap now generates a poster
        // instead of sharing a message.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFirstWebView.generatePosterBtnClick();
            }
        });
    }

    @Override
    public void setBookPoster(Bitmap bitmap) {
        // Builds one image from the stored book title, the first drawable, the page-supplied
        // bitmap and the second drawable, in that argument order.
        Bitmap combinedBitmap = ImageUtil.combineImages(mToolBar.getBookTitle(), BitmapFactory.decodeResource(getResources(), R.drawable.book_share_1), bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.book_share_2));
        Uri imageUri = FileUtils.saveImageToExternalStorage(this, combinedBitmap);

        // The saved file's URI is sent through the system chooser as an image stream.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, "分享图片到"));
        // Cleared after the chooser starts, so the page can generate another poster.
        mFirstWebView.setPosterGenerating(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + requestCode);
        // After a login result the page is reloaded only if the app now reports a logged-in state.
        if (requestCode == AppRoutingTable.Login_Res_Code && AppConfig.getLogin()) {
            //登录成功需要刷新页面
            mFirstWebView.reload();
        } else if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE || requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            //处理网页中选择图片功能
            mFirstWebView.UploadMessage(requestCode, resultCode, data);
        } else if (requestCode == CropImageUtils.CHOOSE_PHOTO ||
                requestCode == CropImageUtils.TAKE_PHOTO ||
                requestCode == UCrop.REQUEST_CROP) {
            // Null when cropImages was never called, in which case photo and crop results are
            // dropped.
            if (mCropImageUtils != null) {
                mCropImageUtils.onActivityResult(WebNavigationActivity.this, requestCode, resultCode, data);
            }
        }
        // Checked apart from the chain above, so both web views refresh their index whichever
        // branch matched.
        if (requestCode == 1) {
            if (mFirstWebView != null) mFirstWebView.updateIndex();
            if (mSecWebView != null) mSecWebView.updateIndex();
        }
    }

}
