/*
 * Completes a bind-then-login with a phone number, an image captcha and an SMS code. initView
 * builds the form, the SMS countdown and the login callback mCallback. On submit, conditionCheck
 * stores the trimmed phone and code, and onClick puts them into the bind bean from AppConfig and
 * sends the bind request while a loading dialog shows. A reply with code 0 saves the login info,
 * passes the login cookie to the home fragment, marks the app logged in, posts two EventBus events
 * and closes the screen.
 */
package com.example.myzce.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.utils.ToastHelper;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.WXBindReqBean;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.event.MessageEvent;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.LoadingDialogUtils;
import com.example.myzce.utils.TimeCount;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName LoginOtherActivity
 * @Description 微信登录绑定手机号界面
 */
@Route(path = "/estarUIApi/quote/loginother")
public class LoginOtherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key; initData parses its JSON string into a WXBindReqBean.
     */
    public static final String USERINFO = "user_info_str";
    private static final String TAG = LoginOtherActivity.class.getSimpleName();

    private Typeface tf = null;
    private TextView mBackBtn;
    private EditText phone;
    private EditText code;
    private Button commitBtn;
    private EditText imageEdit;

    private String mImageId;
    private ImageView imageVerify;
    private TextView mGetNumVerify;
    private TimeCount time;

    private WXBindReqBean bindBean;
    /**
     * Set by conditionCheck and read by onClick right after it returns true, so conditionCheck
     * must run first.
     */
    private String phoneStr;
    private String codeStr;

    /**
     * Built once in initView and reused for every submit.
     */
    private Callback<LoginRspBeans> mCallback;
    public Dialog loadingDialog;


    @Override
    public int getContentView() {

        return R.layout.activity_other_login;
    }

    @Override
    public void initView() {
        tf = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        // Created once and shown after each bind request; only mCallback dismisses it.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, getString(R.string.loading_text));
        //"取消"按钮
        mBackBtn = (TextView) findViewById(R.id.action_bar_back);
        mBackBtn.setTypeface(tf);
        mBackBtn.setText(R.string.action_bar_goback);

        phone = (EditText) findViewById(R.id.phone_et);
        code = (EditText) findViewById(R.id.code_et);
        commitBtn = (Button) findViewById(R.id.authen_confirm);
        imageEdit = (EditText) findViewById(R.id.image_et);
        imageVerify = (ImageView) findViewById(R.id.image_verify);
        mBackBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        imageVerify.setOnClickListener(this);
        //图形验证码
        imageVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageId = AppConstant.getRandomFileName();
                String url = AppConstant.VerifyImageUrl + mImageId;
                Glide.with(LoginOtherActivity.this).load(url).into(imageVerify);
            }
        });
        // The first picture gets its own random id; each tap on the picture replaces both the id
        // and the picture.
        mImageId = AppConstant.getRandomFileName();
        String url = AppConstant.VerifyImageUrl + mImageId;
        Glide.with(this).load(url).into(imageVerify);

        //验证码
        mGetNumVerify = findViewById(R.id.get_num_verify);
        time = new TimeCount(mGetNumVerify, 60000, 1000);
        // Only a negative code cancels the countdown; zero or a positive error code leaves it
        // running, and no message is shown in any case.
        Callback<RetCodeBeans> handle = new Callback<RetCodeBeans>() {
            @Override
            public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {

                if (response.body() != null) {
                    RetCodeBeans retCodeBeans = response.body();
                    if (retCodeBeans.getCode() < 0 && time != null) {
                        time.cancelTimeCount();
                    }
                }
            }

            @Override
            public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                if (time != null) {
                    time.cancelTimeCount();
                }
            }
        };
        mGetNumVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the typed image code and the current image id must be non-empty before the
                // phone is checked; the countdown then starts right after the request is queued.
                String imageVerifyInfo = imageEdit.getText().toString().trim();
                if (TextUtils.isEmpty(imageVerifyInfo) || TextUtils.isEmpty(mImageId)) {
                    ToastHelper.showOnBlueBg("验证码为空");
                    return;
                }
                String phoneStr = phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneStr)) {
                    HttpInterface.getInstance().requestSms(imageVerifyInfo, mImageId, "86", phoneStr, handle);
                    time.start();
                } else {
                    ToastUtils.showShort(R.string.error_phone_empty);
                }
            }
        });

        mCallback = new Callback<LoginRspBeans>() {
            @Override
            public void onResponse(Call<LoginRspBeans> call, Response<LoginRspBeans> response) {

                // A null body skips both branches but still reaches the dialog dismissal below.
                if (response.body() != null) {
                    LoginRspBeans loginRspBeans = response.body();
                    if (loginRspBeans.getCode() != 0) {
                        String strTips = "登陆失败:  " + loginRspBeans.getErrorMsg();
                        AppManager.getAppManager().showErrorDialog(LoginOtherActivity.this, "提示", strTips, null);
                        hideInput();
                    } else {
                        // Login info is saved before the cookie is read back and handed to the
                        // home fragment's saveLocalStorage.
                        EsSPHelper.saveLoginInfo(loginRspBeans, true);

                        //发送cookie给zce
                        FragmentFactory.getInstance().getHomeFragment().saveLocalStorage(EsSPHelper.getLoginCookie());

                        AppConfig.setLogin(true);
                        hideInput();
                        EventBus.getDefault().post(new MessageEvent(1003, ""));
                        EventBus.getDefault().post(new MessageEvent(1004, ""));
                        LoginOtherActivity.this.finish();

                    }
                }
                // This runs for every reply, on success after finish() has been called; the dialog
                // is dismissed even though the activity is finishing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginRspBeans> call, Throwable t) {

                EsLog.e(TAG,"异常",t);
                hideInput();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };


    }

    @Override
    public void initData() {

        bindBean = JSON.parseObject(getIntent().getStringExtra(USERINFO), WXBindReqBean.class);
    }

    @Override
    public void initListener() {


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.action_bar_back:
                this.finish();
                break;
            case R.id.authen_confirm:
                // 提交登录, 开始绑定-->登录

                if (!conditionCheck()) return;
                // The bean sent is the one returned by AppConfig, overwritten with phone and code;
                // codeStr may be empty, because conditionCheck does not check it.
                bindBean = AppConfig.getWxBindBean();
                bindBean.setPhone(phoneStr);
                bindBean.setAuthCode(codeStr);

                HttpInterface.getInstance().requestWXBind(bindBean, mCallback);

                loadingDialog.show();
                break;
        }
    }


    /**
     * peekDecorView can return null before the window has a decor view, and then the keyboard is
     * left as it is.
     */
    public void hideInput() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Both fields are trimmed and stored before any check, whatever the result. Then the phone
     * must be non-empty and pass RegexUtils.isMobileExact, so "12345" fails with a format toast.
     */
    private boolean conditionCheck() {
        phoneStr = phone.getText().toString().trim();
        codeStr = code.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastHelper.showOnBlueBg(R.string.error_phone_empty);
            return false;
        }
        if (!RegexUtils.isMobileExact(phoneStr)) {
            ToastHelper.showOnBlueBg("手机号格式错误");
            return false;
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        // Cancelling and nulling the timer before super.onDestroy means the SMS callback's null
        // check skips it for replies that arrive later.
        if (time != null) {
            time.cancelTimeCount();
            time = null;
        }

        super.onDestroy();
    }
}
