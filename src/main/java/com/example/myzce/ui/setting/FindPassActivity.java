/*
 * Lets a user reset a password by phone number, with an image captcha and an SMS code. initView
 * builds the form: it loads a captcha picture from a URL made from a random id, and wires an SMS
 * button that sends that id with the typed image code and then starts a countdown. It also wires a
 * submit button that validates the fields and sends a reset request with the RSA-encrypted
 * password. The countdown is cancelled by the SMS and reset callbacks and by onDestroy. A keyboard
 * listener created in onCreate reads IsFocus, which the password fields' focus listener sets, to
 * decide whether to scroll the form.
 */
package com.example.myzce.ui.setting;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseErrorInfo;
import com.example.myzce.data.FindPassBeans;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.input.ExamineTextWatcher;
import com.example.myzce.library.input.KeyboardChangeListener;
import com.example.myzce.library.input.ValidateUtil;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.RsaUtils;
import com.example.myzce.utils.TimeCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName FindPassActivity
 * @Description 找回密码
 */
@Route(path = "/estarUIApi/quote/findpass")
public class FindPassActivity extends BaseActivity implements KeyboardChangeListener.KeyboardListener{

    private static final String TAG = "FindPassActivity";

    TextView mGoBack = null;
    TextView mFindPass = null;
    private Typeface tf = null;
    View mLayout = null;

    EditText mPhoneNo = null;
    EditText mImageVerify = null;
    EditText mNumVerify = null;
    TextView mGetNumVerify = null;

    EditText mNewPass = null;
    EditText mNewPassVerify = null;

    Button mFindBtn = null;
    ImageView mImageView = null;

    /**
     * Id of the captcha picture currently shown; both the SMS request and the reset request send
     * it, and every tap on the picture replaces it with a new random id.
     */
    private String mImageId;

    private BaseErrorInfo mPhoneNoTips;
    private BaseErrorInfo mImageVerifyTips;
    private BaseErrorInfo mNumVerifyTips;
    private BaseErrorInfo mNewPassTips;
    private BaseErrorInfo mNewPassVerifyTips;

    /**
     * Countdown bound to mGetNumVerify, built once in initView and restarted on each SMS click;
     * set to null in onDestroy, so the null checks in the callbacks skip it after the screen is
     * gone.
     */
    TimeCount time;

    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Written by the password fields' focus listener and read by onKeyboardChange.
     */
    private boolean IsFocus = false;

    @Override
    public int getContentView() {
        return R.layout.activity_findpass;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This activity is registered as the keyboard listener, and the listener is released again
        // in onDestroy.
        mKeyboardChangeListener = KeyboardChangeListener.create(this);
        mKeyboardChangeListener.setKeyboardListener(this);
    }

    @Override
    protected void onDestroy() {

        // The timer is cancelled and nulled before super.onDestroy, so network replies arriving
        // later find null and leave it alone.
        if (time != null) {
            time.cancelTimeCount();
            time = null;
        }
        if(mKeyboardChangeListener != null){
            mKeyboardChangeListener.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void initView() {

        //"返回"按钮
        tf = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        mGoBack = findViewById(R.id.go_back);
        mGoBack.setTypeface(tf);
        mGoBack.setText(R.string.action_bar_goback);
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //"找回密码"
        mFindPass = findViewById(R.id.find_pass);
        mFindPass.setTypeface(tf);
        mFindPass.getPaint().setFakeBoldText(true);
        mFindPass.setText(R.string.find_pass);

        mLayout = findViewById(R.id.find_pass_layout);

        //输入手机号码
        mPhoneNo = findViewById(R.id.phone_no);

        //输入图形验证码
        mImageVerify = findViewById(R.id.image_verify);
        mImageView = findViewById(R.id.get_image_verify);
        // Each load pairs the picture with a fresh id: if getRandomFileName returns "r1", the URL
        // is VerifyImageUrl followed by "r1", and "r1" is what later requests send as the image
        // id.
        mImageId = AppConstant.getRandomFileName();
        String url = AppConstant.VerifyImageUrl + mImageId;
        Glide.with(this).load(url).into(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new id replaces the old one, so an image code typed for the previous picture
                // would be sent with the new picture's id.
                mImageId = AppConstant.getRandomFileName();
                String url = AppConstant.VerifyImageUrl + mImageId;
                Glide.with(FindPassActivity.this).load(url).into(mImageView);
            }
        });

        //输入验证码
        mNumVerify = findViewById(R.id.num_verify);
        // One callback serves every SMS request. A non-zero code cancels the countdown and shows
        // the server's message under the SMS code field. Code 0 or a null body leaves the
        // countdown running.
        Callback<RetCodeBeans> handle = new Callback<RetCodeBeans>() {
            @Override
            public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {

                if (response.body() != null) {
                    RetCodeBeans retCodeBeans = response.body();
                    if (retCodeBeans.getCode() != 0) {
                        if (time != null) {
                            time.cancelTimeCount();
                        }
                        mNumVerifyTips.setErrorInfo(retCodeBeans.getErrorMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                // On a network failure the countdown is cancelled and no message is shown.
                if (time != null) {
                    time.cancelTimeCount();
                }
            }
        };

        mGetNumVerify = findViewById(R.id.get_num_verify);
        time = new TimeCount(mGetNumVerify, 60000, 1000);
        mGetNumVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a non-empty phone is required here; the image code is sent as typed, even
                // if empty, and the country code is fixed at "86". The empty-phone error goes
                // under the SMS code field.
                if(mPhoneNo.length() > 0) {
                    HttpInterface.getInstance().requestSms(mImageVerify.getText().toString(), mImageId, "86", mPhoneNo.getText().toString(), handle);
                    // The countdown starts right after the request is queued, without waiting for
                    // the reply; the callback above cancels it if the reply is an error.
                    time.start();
                }else{
                    mNumVerifyTips.setErrorInfo(getString(R.string.error_phone_empty));
                }
            }
        });

        mNewPass = findViewById(R.id.new_passwd);
        mNewPassVerify = findViewById(R.id.check_new_passwd);
        // The two password fields sit lowest in the form, so the keyboard lifts the form only while
        // one of them has focus.
        View.OnFocusChangeListener liftOnFocus = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                IsFocus = hasFocus;
            }
        };
        mNewPass.setOnFocusChangeListener(liftOnFocus);
        mNewPassVerify.setOnFocusChangeListener(liftOnFocus);

        //错误提示
        mNewPassTips = findViewById(R.id.new_passwd_tips);
        mNewPassVerifyTips = findViewById(R.id.check_new_passwd_tips);
        mPhoneNoTips = findViewById(R.id.phone_tips);
        mNumVerifyTips = findViewById(R.id.num_tips);
        mImageVerifyTips = findViewById(R.id.image_tips);

        // Each watcher gets its own field and tips view; the two password fields share a first
        // argument, as do the two code fields.
        mPhoneNo.addTextChangedListener(new ExamineTextWatcher(4,mPhoneNo,mPhoneNoTips));
        mNewPass.addTextChangedListener(new ExamineTextWatcher(5,mNewPass,mNewPassTips));
        mNewPassVerify.addTextChangedListener(new ExamineTextWatcher(5,mNewPassVerify,mNewPassVerifyTips));
        mNumVerify.addTextChangedListener(new ExamineTextWatcher(6,mNumVerify,mNumVerifyTips));
        mImageVerify.addTextChangedListener(new ExamineTextWatcher(6,mImageVerify,mImageVerifyTips));

        mFindBtn = findViewById(R.id.findPassBtn);
        mFindBtn.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
        // Checks run in a fixed order: phone, new password, confirmation, password characters,
        // match, SMS code, image code. The first failure shows one message and returns. For
        // example, an empty phone together with mismatched passwords reports only the phone.
        mFindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassBeans findPassBeans = new FindPassBeans();

                if(mPhoneNo.length() <= 0) {
                    mPhoneNoTips.setErrorInfo(getString(R.string.error_phone_empty));
                    return;
                }

                if(mNewPass.length() <= 0){
                    mNewPassTips.setErrorInfo(getString(R.string.error_pass_empty));
                    return ;
                }

                if(mNewPassVerify.length() <= 0){
                    mNewPassVerifyTips.setErrorInfo(getString(R.string.error_pass_empty));
                    return ;
                }

                // The character check uses the trimmed text, but the match below compares the raw
                // texts: "abc123 " against "abc123" passes the check and then fails the match.
                String strPasswd = mNewPass.getText().toString().trim();
                if (!ValidateUtil.checkPassword(strPasswd)) {
                    ToastUtils.showShort(getString(R.string.error_pass_special_char));
                    return;//不能有特殊字符串
                }

                if(!mNewPassVerify.getText().toString().equals(mNewPass.getText().toString())){
                    mNewPassVerifyTips.setErrorInfo("确认密码不一致");
                    return ;
                }

                if(mNumVerify.length() <= 0) {
                    mNumVerifyTips.setErrorInfo(getString(R.string.error_num_empty));
                    return;
                }

                if(mImageVerify.length() <= 0) {
                    mImageVerifyTips.setErrorInfo(getString(R.string.error_image_empty));
                    return;
                }

                findPassBeans.setCountryNo("86");
                findPassBeans.setImgCode(mImageVerify.getText().toString().trim());
                findPassBeans.setAuthCode(mNumVerify.getText().toString().trim());
                findPassBeans.setImgID(mImageId);
                // Only the trimmed password is encrypted. The codes are trimmed too, while the
                // phone is sent exactly as typed.
                findPassBeans.setPassword(RsaUtils.RsaEnCrypt(strPasswd));
                findPassBeans.setPhone(mPhoneNo.getText().toString());


                // The countdown is cancelled on every outcome. Code 0 opens a success dialog whose
                // button finishes the activity; a non-zero code shows the server's message and
                // keeps the form open; a null body shows nothing.
                Callback<RetCodeBeans> handle = new Callback<RetCodeBeans>() {
                    @Override
                    public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {

                        if (FindPassActivity.this.time != null) {
                            FindPassActivity.this.time.cancelTimeCount();
                        }
                        if (response.body() != null) {
                            RetCodeBeans retCodeBeans = response.body();
                            if (retCodeBeans.getCode() != 0) {
                                String strTips = "密码修改失败" + ", 错误信息 " + retCodeBeans.getErrorMsg();
                                AppManager.getAppManager().showErrorDialog(FindPassActivity.this, "提示", strTips, null);
                            } else {
                                AppManager.getAppManager().showErrorDialog(FindPassActivity.this, "提示",
                                        "密码修改成功", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                FindPassActivity.this.finish();
                                            }
                                        });
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                        if (FindPassActivity.this.time != null) {
                            FindPassActivity.this.time.cancelTimeCount();
                        }

                        AppManager.getAppManager().showErrorDialog(FindPassActivity.this, "提示",
                                "网络异常，调用接口失败", null);
                    }
                };


                HttpInterface.getInstance().requestFindPass(findPassBeans,handle);
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * @Method onKeyboardChange
     * @Description  带动界面滑动
     * @param   isShow
     * @param   keyboardHeight
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

        // The scroll is absolute, so repeated calls do not add up. With a keyboard 800 px high and
        // a password field focused, the form scrolls to y=400; any other case scrolls it back to
        // 0.
        if (isShow && IsFocus) {

            mLayout.scrollTo(0, keyboardHeight/2);
        } else {
            mLayout.scrollTo(0,0);
        }
    }

}
