/*
 * Edits one account setting chosen by the launching intent: a name, phone number, e-mail, user
 * name, or the password. getIntentInfo reads the title, action label, initial content and password
 * flag, and the title is then matched against string resources to decide which input views are
 * shown and which update request the toolbar action sends. Phone and e-mail modes add a button
 * that requests a verification code and starts a countdown. All update requests share one callback
 * that stops the countdown, shows the result in a dialog and closes the screen on success.
 */
package com.example.myzce.ui.setting;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.base.BaseWebToolBar;
import com.example.myzce.data.EmailBeans;
import com.example.myzce.data.ModPassBeans;
import com.example.myzce.data.PhoneBeans;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.UserNameBeans;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.input.ValidateUtil;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.RsaUtils;
import com.example.myzce.utils.TimeCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/estarUIApi/quote/detailsetting")
public class DetailSettingActivity extends BaseActivity {

    /**
     * Intent extra keys read by getIntentInfo; the main title also selects the mode, since
     * behaviour is chosen by comparing it with string resources.
     */
    public static final String KEY_MAIN_TITLE="maintitle";
    public static final String KEY_RIGHT_TITLE="righttitle";
    public static final String KEY_CONTENT="content";
    public static final String KEY_CHANGE_PASS="changepass";

    private BaseWebToolBar mWebToolBar = null;
    private Typeface tf = null;
    private String mMainTitle ;
    private String mRightTitle ;
    private EditText mContent = null;
    private String  mContentStr ;
    private TextView mTips = null;    // 昵称修改提示

    private View    mNormalView ;


    private View mVerifyView;
    private TextView mGetVerfiy;
    private TextView mNumVerifyTips;      // 验证码提示
    private EditText mVeiifyNum;
    /**
     * Created anew on each code-button tap and cancelled on error replies, on any update reply and
     * in onDestroy; null until the first tap.
     */
    private TimeCount time;               // 倒计时

    private View mChangePassView = null;
    private EditText mOldPass = null;
    private EditText mNewPass = null;
    private EditText mCheckNewPass = null;
    private TextView mCheckNewPassTips = null;

    /**
     * Read with a default of false, so the password layout appears only when the extra is
     * explicitly true.
     */
    private Boolean isChangePass ;

    /**
     * Shared by all four update requests; assigned in initView before the edit listener that sends
     * them is registered.
     */
    Callback<RetCodeBeans> callhandle = null;

    @Override
    public int getContentView() {
        return R.layout.activity_detail_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Must run first: mMainTitle, mRightTitle, mContentStr and isChangePass are all read
        // further down in this method.
        getIntentInfo();
        mWebToolBar = (BaseWebToolBar) findViewById(R.id.simple_toolbar);
        mWebToolBar.setGoBack();
        mWebToolBar.setMainTitle(mMainTitle);

        callhandle = new Callback<RetCodeBeans>() {
            @Override
            public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                // The countdown is stopped on any reply, including for modes that never created
                // one, hence the null check.
                if(time != null){
                    time.cancelTimeCount();
                }
                String title = "提示";
                String message = "修改失败";
                // A reply with a null body shows nothing; with code 0 the dialog is shown and the
                // activity finishes, otherwise the server's error message is appended to the
                // failure text.
                if (response.body() != null) {
                    if (response.body().getCode() == 0) {
                        message = "修改成功";

                        AppManager.getAppManager().showErrorDialog(DetailSettingActivity.this, title, message + ":", null);
                        finish();
                    } else {
                        message = message + ", 错误信息:" + response.body().getErrorMsg();
                        AppManager.getAppManager().showErrorDialog(DetailSettingActivity.this, title, message, null);
                    }

                }
            }

            @Override
            public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                if(time != null){
                    time.cancelTimeCount();
                }
                String title = "提示";
                String message = "修改失败";
                // Transport failures show the throwable's message in the same dialog format as a
                // server error.
                message = message + ", 错误信息:" + t.getMessage();
                AppManager.getAppManager().showErrorDialog(DetailSettingActivity.this, title, message, null);
            }
        };

        View.OnClickListener editClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch depends on the caller passing exactly one of these resource strings
                // as the title; a title matching none of the four leaves the tap without effect.
                if(mMainTitle.equals(getString(R.string.change_phone))){
                    if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.input_phone_num_hint);
                        return;
                    }

                    // Emptiness is judged on trimmed text, while the request below sends the raw
                    // field contents.
                    if (TextUtils.isEmpty(mVeiifyNum.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.input_phone_code_hint);
                        return;
                    }

                    // Request
                    PhoneBeans beans = new PhoneBeans();
                    // The country code is fixed to 86, both here and in the SMS code request.
                    beans.setCountryNo("86");
                    beans.setPhone(mContent.getText().toString());
                    beans.setAuthCode(mVeiifyNum.getText().toString());
                    HttpInterface.getInstance().modPhone("Bearer " + EsSPHelper.getToken(), beans, callhandle);


                }else if(mMainTitle.equals(getString(R.string.change_mail))){

                    if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.input_email_num_hint);
                        return;
                    }

                    if (TextUtils.isEmpty(mVeiifyNum.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.input_phone_code_hint);
                        return;
                    }

                    //Request
                    EmailBeans beans = new EmailBeans();
                    beans.setEmail(mContent.getText().toString());
                    beans.setAuthCode(mVeiifyNum.getText().toString());
                    HttpInterface.getInstance().modEmail("Bearer " + EsSPHelper.getToken(), beans, callhandle);

                }else if(mMainTitle.equals(getString(R.string.change_user_name))){

                    if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.input_user_name_hint);
                        return;
                    }

                    //Request
                    UserNameBeans beans = new UserNameBeans();
                    beans.setUsername(mContent.getText().toString());
                    HttpInterface.getInstance().modUserName("Bearer " + EsSPHelper.getToken(), beans, callhandle);

                }else  if(mMainTitle.equals(getString(R.string.change_pass))){

                    // 旧密码
                    if(TextUtils.isEmpty(mOldPass.getText().toString().trim())){
                        ToastUtils.showShort(R.string.input_old_pwd_hint);
                        return;
                    }

                    // 新密码
                    String newPass = mNewPass.getText().toString().trim();
                    if(TextUtils.isEmpty(newPass)){
                        ToastUtils.showShort(R.string.input_new_pwd_hint);
                        return;
                    }

                    // 两次密码是否一致
                    if(!mCheckNewPass.getText().toString().trim().equals(newPass)){
                        mCheckNewPassTips.setText("新密码两次输入不一致");
                        return;
                    }

                    // 新密码合法性验证
                    if(!ValidateUtil.checkPassword(newPass)){
                        Toast.makeText(DetailSettingActivity.this,getString(R.string.error_pass_special_char),Toast.LENGTH_SHORT).show() ;
                        return ;
                    }

                    // Both old and new passwords are encrypted with RsaUtils before sending, and
                    // the old one is trimmed just like the new one.
                    String passStr = RsaUtils.RsaEnCrypt(newPass);
                    ModPassBeans beans = new ModPassBeans() ;
                    beans.setOldPwd(RsaUtils.RsaEnCrypt(mOldPass.getText().toString().trim()));
                    beans.setNewPwd(passStr);
                    HttpInterface.getInstance().modPass("Bearer " + EsSPHelper.getToken(), beans, callhandle);
                }

            }
        };

        // The right-hand toolbar action carries the submit listener, so its label comes from
        // KEY_RIGHT_TITLE.
        mWebToolBar.setEditTitle(mRightTitle,editClickListener);
        mWebToolBar.SetBottomLine(true);

        mWebToolBar = (BaseWebToolBar)findViewById(R.id.simple_toolbar);
        // Unboxes the flag read in getIntentInfo; false selects the single-field layout, true the
        // three-field password layout.
        if(!isChangePass){   // 正常设置页面
            mNormalView = findViewById(R.id.normal_layout);
            mNormalView.setVisibility(View.VISIBLE);
            mContent = (EditText) findViewById(R.id.content);
            mContent.setText(mContentStr);
            // setSelection puts the cursor after the prefilled text; it is skipped for null or
            // empty content, since TextUtils.isEmpty covers both.
            if(!TextUtils.isEmpty(mContentStr)){
                mContent.setSelection(mContentStr.length());
            }

            if(mMainTitle.equals(getString(R.string.change_name))){
                mTips = (TextView)findViewById(R.id.tips);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText("请设置0-24个字符，不包含@<>/等无效字符哦～");  // 字符提醒
            }else if(mMainTitle.equals(getString(R.string.change_phone))){
                // Phone mode reveals the verification row; the same view ids are bound again for
                // e-mail mode below.
                mVerifyView = findViewById(R.id.verify_layout);
                mVerifyView.setVisibility(View.VISIBLE);

                mVeiifyNum = (EditText)findViewById(R.id.num_verify);
                mGetVerfiy = (TextView) findViewById(R.id.get_num_verify);
                mNumVerifyTips = (TextView) findViewById(R.id.error_info);
                mGetVerfiy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A fresh TimeCount is bound to the code button with 60000 and 1000 on
                        // every tap, replacing the previous one, but it is started only when the
                        // phone field is non-empty.
                        time = new TimeCount(mGetVerfiy, 60000, 1000);
                        // 网络请求验证码
                        if (mContent.length() > 0) {

                            Callback smsCallback = new Callback<RetCodeBeans>() {
                                @Override
                                public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                                    if (response.body() != null) {
                                        RetCodeBeans beans = response.body();
                                        // A non-zero code stops the countdown and shows the server
                                        // message under the field; code 0 moves focus to the code
                                        // input so the user can type it.
                                        if (beans.getCode() != 0) {
                                            time.cancelTimeCount();
                                            mNumVerifyTips.setText(beans.getErrorMsg());
                                        } else {
                                            mVeiifyNum.requestFocus();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                                    time.cancelTimeCount();
                                }
                            };

                            // The countdown starts right after the request is issued, not when it
                            // succeeds; the callbacks above cancel it on error or failure.
                            HttpInterface.getInstance().requestSms("86", mContent.getText().toString(), smsCallback);
                            time.start();

                        } else {
                            mNumVerifyTips.setText(getString(R.string.error_phone_empty));
                        }

                    }

                });

            }else if(mMainTitle.equals(getString(R.string.change_mail))){
                mVerifyView = findViewById(R.id.verify_layout);
                mVerifyView.setVisibility(View.VISIBLE);

                mVerifyView = findViewById(R.id.verify_layout);
                mVeiifyNum = (EditText) findViewById(R.id.num_verify);
                mGetVerfiy = (TextView) findViewById(R.id.get_num_verify);
                mNumVerifyTips = (TextView) findViewById(R.id.error_info);

                // Follows the phone flow, but sends the address to the e-mail verification request
                // without a country code.
                mGetVerfiy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time = new TimeCount(mGetVerfiy, 60000, 1000);
                        if (mContent.length() > 0) {

                            Callback emailCallback = new Callback<RetCodeBeans>() {
                                @Override
                                public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                                    if (response.body() != null) {
                                        RetCodeBeans beans = response.body();
                                        if (beans.getCode() != 0) {
                                            time.cancelTimeCount();
                                            mNumVerifyTips.setText(beans.getErrorMsg());
                                        } else {
                                            mVeiifyNum.requestFocus();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                                    time.cancelTimeCount();
                                }
                            };

                            String email = mContent.getText().toString() ;
                            HttpInterface.getInstance().requestEmailVerify(email, emailCallback);
                            time.start();
                        } else {
                            mNumVerifyTips.setText(getString(R.string.error_mail_empty));
                        }
                    }
                });
            }
        }else{
            // 修改密码
            mChangePassView = findViewById(R.id.change_pass_layout);
            mChangePassView.setVisibility(View.VISIBLE);
            mOldPass = (EditText)findViewById(R.id.old_pass);
            mNewPass = (EditText)findViewById(R.id.new_pass);
            mCheckNewPass = (EditText)findViewById(R.id.check_new_pass);
            mCheckNewPassTips = (TextView) findViewById(R.id.check_pass_info);
            mCheckNewPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Clearing on focus gain removes a stale mismatch message once the user
                    // returns to the confirmation field.
                    if(hasFocus){
                        mCheckNewPassTips.setText("");
                    }
                }
            });

        }

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Stops any countdown still running when the screen is destroyed; time is null if no code
        // was ever requested.
        if (time != null) {
            time.cancelTimeCount();
        }
        super.onDestroy();
    }

    /**
     * getStringExtra yields null for an absent title, and the later equals calls on mMainTitle
     * need it to be non-null.
     */
    private void getIntentInfo(){
        Intent intent = getIntent();
        mMainTitle =  intent.getStringExtra(KEY_MAIN_TITLE);
        mRightTitle =  intent.getStringExtra(KEY_RIGHT_TITLE);
        isChangePass =  intent.getBooleanExtra(KEY_CHANGE_PASS,false);
        mContentStr =  intent.getStringExtra(KEY_CONTENT);
    }
}
