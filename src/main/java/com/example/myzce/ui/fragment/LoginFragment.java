/*
 * Drives a combined login and registration screen, switching between the two panels by tab labels
 * that enlarge and bolden the active one. Account login, WeChat authorization through the Umeng
 * share API, SMS code requests and registration are sent as Retrofit calls through HttpInterface.
 * Each call shows a shared loading dialog and dismisses it in its callback. A successful login
 * saves the session through EsSPHelper, marks AppConfig as logged in, posts event 1003 on EventBus
 * and asks MainActivity to jump to the personal fragment. The fragment also listens for event
 * 1004, which triggers the same jump. The remembered account and password are read back from
 * EsSPHelper when the view is built.
 */
package com.example.myzce.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.setting.EsSettingApi;
import com.zenbenia.ui.utils.EsPersonalHelper;
import com.zenbenia.ui.utils.EsWebUrlData;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.dialog.tip.EsOneButtonTipDialog;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.example.myzce.R;
import com.example.myzce.app.AppConstant;
import com.example.myzce.base.BaseErrorInfo;
import com.example.myzce.base.BaseFragment;
import com.example.myzce.data.LoginReqBeans;
import com.example.myzce.data.LoginRspBeans;
import com.example.myzce.data.RegisterBeans;
import com.example.myzce.data.RetCodeBeans;
import com.example.myzce.data.WXBindReqBean;
import com.example.myzce.data.WXLoginReqBean;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.library.event.MessageEvent;
import com.example.myzce.library.input.ExamineTextWatcher;
import com.example.myzce.library.input.KeyboardChangeListener;
import com.example.myzce.library.input.ValidateUtil;
import com.example.myzce.ui.main.MainActivity;
import com.example.myzce.ui.widget.ClearEditText;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.AppManager;
import com.example.myzce.utils.AppRoutingTable;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.LoadingDialogUtils;
import com.example.myzce.utils.RsaUtils;
import com.example.myzce.utils.TimeCount;
import com.example.myzce.utils.ZceSdkData;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends BaseFragment
implements KeyboardChangeListener.KeyboardListener, View.OnClickListener{
    private static final String TAG = "LoginFragment";
    /**
     * Set in onAttach and cleared in onDetach, so network callbacks that arrive after detach check
     * it for null before navigating.
     */
    private MainActivity mActivity;
    private View mLoginLayout;
    private View mRegisterLayout;
    private TextView mRegisterTips, mLoginTips;
    private ImageView mLoginView, mPassView, mGetImageView, mGetImageViewLogin;
    private EsIconTextView mAgreementITv;
    private TextView mDocPrivacyTv;
    private ClearEditText mLoginNo, mPassNo, mPhoneNo, mName, mPasswd;
    private Button mLoginBtn, mRegisterBtn;
    private TextView mFindPass;
    private TextView mGetNumVerify;
    private EditText mImageVerifyLogin,mNumVerify,mImageVerify;
    private BaseErrorInfo mLoginNoTips, mPassNoTips, mPhoneTips, mNameTips, mPasswdTips;
    //register
    private TextView mAgreement,mPrivateAgreement;
    private ImageView wechatLogin;
    private CheckBox mCheckBox, mRememberAccount, mRememberPwd;
    private BaseErrorInfo mCheckBoxTips;
    private BaseErrorInfo mNumVerifyTips, mImageVerifyTips, mImageLoginVerifyTips;
    //键盘监听
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Countdown bound to the "get SMS code" label. It is started after each SMS request and
     * cancelled on request failure, on a non-zero server code, on any registration reply and in
     * onDestroy.
     */
    private TimeCount time;
    private Dialog loadingDialog;
    /**
     * Random id sent with the registration captcha image URL; the same id goes back as imgID with
     * the SMS and registration requests so the typed image code can be matched to that image.
     */
    private String mImageId = "";
    /**
     * Mirrors the registration checkbox; registerBtnClick refuses to submit while it is false.
     */
    private Boolean checkFlag = false;
    /**
     * Captcha id for the login panel, kept apart from mImageId so refreshing one image does not
     * change the other.
     */
    private String mImageIdLogin = "";
    /**
     * True while the SMS code field has focus; onKeyboardChange scrolls the register panel only in
     * that case.
     */
    private boolean IsFocus = false;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean isVisibleToUser = false;
    @Override
    public int getContentView() {
        return R.layout.fragment_login;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to MainActivity; any other host throws
        // ClassCastException here.
        mActivity = (MainActivity) context;
        // The keyboard listener is created per attach and destroyed in onDetach, so each attach
        // and detach must stay paired.
        mKeyboardChangeListener = KeyboardChangeListener.create(mActivity);
        mKeyboardChangeListener.setKeyboardListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Assumes onAttach ran first; mKeyboardChangeListener is only assigned there.
        mKeyboardChangeListener.destroy();
        if(mActivity != null)
            mActivity = null;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Marks the fragment as visible before the base onCreate runs, so isVisibleToUser is true
        // from creation.
        setUserVisibleHint(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it stops updating the label once the fragment is gone.
        if(time != null){
            time.cancelTimeCount();
            time = null;
        }
        // Registration happens in initView, so this check avoids unregistering when initView never
        // ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        // The guard keeps a second initView on the same instance from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TextView mBack = (TextView) rootView.findViewById(R.id.back);
        Typeface iconFont = Typeface.createFromAsset(mActivity.getAssets(), "iconfont.ttf");
        mBack.setTypeface(iconFont);
        mBack.setText(R.string.action_bar_goback);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = 0;
                // Position 0 is passed to MainActivity to change the tab instead of popping a back
                // stack.
                AppConfig.getMainActivity().changeTabPosition(position);
            }
        });
        // One dialog instance is shared by every request in this fragment; callbacks dismiss it,
        // and shows always follow the enqueue call.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), getString(R.string.loading_text));
        mLoginLayout = rootView.findViewById(R.id.login_layout);
        // Both panels start hidden; the delayed loginTipsClick posted at the end of initView
        // reveals the login panel.
        mLoginLayout.setVisibility(View.GONE);
        mLoginTips = (TextView) rootView.findViewById(R.id.login_tips);
        mLoginTips.setAlpha(1.0f);
        mLoginTips.getPaint().setFakeBoldText(true);
        // 79 px bold marks the active tab and 43 px plain the inactive one; loginTipsClick and
        // registerTipsClick swap these same two values.
        mLoginTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 79.0f);
        mLoginTips.setText(R.string.login_info);
        mLoginTips.setOnClickListener(this);
        mLoginView = rootView.findViewById(R.id.login_image);
        Drawable userDrawable = getResources().getDrawable(R.drawable.user);
        mLoginView.setImageDrawable(userDrawable);

        mLoginNo = (ClearEditText) rootView.findViewById(R.id.login_no);
        mLoginNoTips = (BaseErrorInfo) rootView.findViewById(R.id.login_no_tips);
        mPassView = rootView.findViewById(R.id.pass_image);
        Drawable passDrawable = getResources().getDrawable(R.drawable.passwd);
        mPassView.setImageDrawable(passDrawable);
        mPassNo = (ClearEditText) rootView.findViewById(R.id.pass_no);
        mPassNoTips = (BaseErrorInfo) rootView.findViewById(R.id.pass_no_tips);
        mRememberAccount = rootView.findViewById(R.id.remember_account);
        mRememberAccount.setOnClickListener(this);
        mRememberPwd = rootView.findViewById(R.id.remember_pwd);
        mRememberPwd.setOnClickListener(this);
        mLoginBtn = rootView.findViewById(R.id.loginBtn);
        mLoginBtn.setText(R.string.login_info);
        mLoginBtn.setOnClickListener(this);
        mLoginNo.addTextChangedListener(new ExamineTextWatcher(6,
                mLoginNo, mLoginNoTips));
        mPassNo.addTextChangedListener(new ExamineTextWatcher(6,
                mPassNo, mPassNoTips));

        mFindPass = (TextView) rootView.findViewById(R.id.findPassBtn);
        mFindPass.setText(R.string.find_pass_info);
        mFindPass.setOnClickListener(this);

        mAgreementITv = (EsIconTextView) rootView.findViewById(R.id.login_agreement_icon);
        // The agreement icon starts from the stored agreement flag, which loginBtnClick sets to
        // true after a login is sent, so later visits start checked.
        setAgreementSelect(EsSettingApi.getEstarLoginAgreement());
        mAgreementITv.setOnClickListener(v -> setAgreementSelect(!mAgreementITv.isSelected()));

        mDocPrivacyTv = rootView.findViewById(R.id.es_login_agreement_doc_privacy);
        mDocPrivacyTv.setOnClickListener(v -> AppRoutingTable.startEsWebActivity(
                mActivity, EsWebUrlData.getPrivacyInfoUrl(), 1));


        mRegisterLayout = rootView.findViewById(R.id.register_layout);
        mRegisterLayout.setVisibility(View.GONE);
        mRegisterTips = (TextView) rootView.findViewById(R.id.register_tips);
        mRegisterTips.setAlpha(1.0f);
        mRegisterTips.getPaint().setFakeBoldText(false);
        mRegisterTips.setText(R.string.register_info);
        mRegisterTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 43.0f);
        mRegisterTips.setOnClickListener(this);
        mPhoneTips = (BaseErrorInfo) rootView.findViewById(R.id.phone_tips);
        mNameTips = (BaseErrorInfo) rootView.findViewById(R.id.name_tips);
        mPasswdTips = (BaseErrorInfo) rootView.findViewById(R.id.passwd_tips);
        mNumVerifyTips = (BaseErrorInfo) rootView.findViewById(R.id.num_verify_tips);
        mImageVerifyTips = (BaseErrorInfo) rootView.findViewById(R.id.image_verify_tips);
        mCheckBoxTips = (BaseErrorInfo) rootView.findViewById(R.id.checkbox_tips);
        mPhoneNo = (ClearEditText) rootView.findViewById(R.id.phone_no);
        mName = (ClearEditText) rootView.findViewById(R.id.name);
        mPasswd = (ClearEditText) rootView.findViewById(R.id.passwd);
        mNumVerify = rootView.findViewById(R.id.num_verify);
        mNumVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                IsFocus = b;
            }
        });
        mGetNumVerify = rootView.findViewById(R.id.get_num_verify);
        // The label view and the 60000 and 1000 values are handed to TimeCount, whose behaviour is
        // defined there.
        time = new TimeCount(mGetNumVerify, 60000, 1000);
        mGetNumVerify.setOnClickListener(this);
        mImageVerify = rootView.findViewById(R.id.image_verify);
        mGetImageView = rootView.findViewById(R.id.get_image_verify);
        // A fresh random id per view build gives a new image for the registration captcha on each
        // visit.
        mImageId = AppConstant.getRandomFileName();
        Glide.with(this).load(AppConstant.VerifyImageUrl + mImageId).into(mGetImageView);
        mGetImageView.setOnClickListener(this);
        // Must run before the listener on mImageVerifyLogin is added below, because that field is
        // only assigned inside initLoginView.
        initLoginView(rootView);
        mAgreement = (TextView) rootView.findViewById(R.id.agreement);
        mAgreement.setOnClickListener(this);
        mPrivateAgreement = (TextView) rootView.findViewById(R.id.private_agreement);
        mPrivateAgreement.setOnClickListener(this);
        mCheckBox = rootView.findViewById(R.id.checkBox);
        // mRegisterBtn is assigned a few lines later; the listener only reads it once the user
        // toggles the box.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkFlag = isChecked;
                if(isChecked) {
                    // Checking the box clears its error text and turns the register button blue;
                    // unchecking restores the registerColor background.
                    mCheckBoxTips.setErrorInfo("");
                    mRegisterBtn.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.blue));
                }else {
                    mRegisterBtn.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.registerColor));
                }
            }
        });
        mRegisterBtn = rootView.findViewById(R.id.registerBtn);
        mRegisterBtn.setOnClickListener(this);
        wechatLogin = (ImageView) rootView.findViewById(R.id.wechatLogin);
        wechatLogin.setOnClickListener(this);
        mPhoneNo.addTextChangedListener(new ExamineTextWatcher(4,
                mPhoneNo, mPhoneTips));
        mName.addTextChangedListener(new ExamineTextWatcher(3,
                mName, mNameTips));
        mPasswd.addTextChangedListener(new ExamineTextWatcher(5,
                mPasswd, mPasswdTips));
        mNumVerify.addTextChangedListener(new ExamineTextWatcher(6,
                mNumVerify, mNumVerifyTips));
        mImageVerify.addTextChangedListener(new ExamineTextWatcher(6,
                mImageVerify, mImageVerifyTips));
        mImageVerifyLogin.addTextChangedListener(new ExamineTextWatcher(6,
                mImageVerifyLogin, mImageLoginVerifyTips));
        // Runs after the watchers are attached, so filling the saved account also passes through
        // those watchers.
        initAccount();
        // Handler() with no Looper binds to the main thread here, so loginTipsClick runs on the UI
        // thread one second after the view is built.
        new Handler().postDelayed(() -> loginTipsClick(), 1000);
    }

    /**
     * The icon text switches between the check and uncheck glyph strings, and the selected state
     * is what checkAgreementITv and loginBtnClick test.
     */
    private void setAgreementSelect(boolean select) {
        mAgreementITv.setSelected(select);
        mAgreementITv.setText(getString(select
                ? R.string.es_icon_keyboard_check
                : R.string.es_icon_keyboard_uncheck));
    }

    /**
     * Sets up the login captcha field, its error view and its image, and loads the first image
     * with a new random id.
     */
    private void initLoginView(View rootView){
        mImageVerifyLogin = rootView.findViewById(R.id.image_verify_login);
        mGetImageViewLogin = rootView.findViewById(R.id.get_image_verify_login);
        mImageLoginVerifyTips = (BaseErrorInfo) rootView.findViewById(R.id.image_verify_tips_login);
        mImageIdLogin = AppConstant.getRandomFileName();
        Glide.with(this).load(AppConstant.VerifyImageUrl + mImageIdLogin).into(mGetImageViewLogin);
        mGetImageViewLogin.setOnClickListener(this);
    }

    /**
     * Index 0 is the username and index 1 the stored password, which saveAccount writes in
     * RSA-encrypted form, so it is decrypted before being shown. An empty entry leaves its field
     * and checkbox untouched.
     */
    private void initAccount() {
        String[] account = EsSPHelper.getLocalAccount();
        if(!TextUtils.isEmpty(account[0])) {
            mLoginNo.setText(account[0]);
            mRememberAccount.setChecked(true);
        }
        if(!TextUtils.isEmpty(account[1])) {
            mPassNo.setText(RsaUtils.RsaDecrypt(account[1]));
            mRememberPwd.setChecked(true);
        }
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

        // The register panel is scrolled by half the keyboard height only when the SMS code field
        // has focus; for example, a keyboard 800 px tall scrolls it up 400 px. Any other case
        // resets the scroll to 0.
        if (isShow&&IsFocus) {
            //键盘弹出
            mRegisterLayout.scrollTo(0, keyboardHeight / 2);
        } else {
            //键盘隐藏
            mRegisterLayout.scrollTo(0, 0);
        }
    }

    /**
     * Hides the soft keyboard through the decor view's window token. It does nothing when the
     * fragment is detached or the decor view is not yet created.
     */
    public void hideInput() {
        if (mActivity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void initListener() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
            // Routes every click registered with this in initView. Ids without a case, or views
            // never registered here, fall into default and do nothing.
            switch (view.getId()) {
                case R.id.login_tips:
                    loginTipsClick();
                    break;
                case R.id.register_tips:
                    registerTipsClick();
                    break;
                case R.id.loginBtn:
                    loginBtnClick();
                    break;
                case R.id.findPassBtn:
                    // Password recovery is blocked, with the agreement dialog shown, until the
                    // agreement icon is selected.
                    if (checkAgreementITv()) {
                        return;
                    }
                    AppRoutingTable.startFindPassActivity(mActivity);
                    break;
                case R.id.agreement:
                    AppRoutingTable.startEsWebActivity(mActivity, AppConstant.AgreementUrl,1);
                    break;
                case R.id.private_agreement:
                    AppRoutingTable.startEsWebActivity(mActivity, EsWebUrlData.getPrivacyInfoUrl(), 1);
                    break;
                case R.id.registerBtn:
                    registerBtnClick();
                    break;
                case R.id.get_num_verify:
                    getNumVerifyClick();
                    break;
                case R.id.get_image_verify:
                    getImageClick();
                    break;
                case R.id.get_image_verify_login:
                    getImageLoginClick();
                    break;
                case R.id.remember_account:
                    dealAccountCheckbox();
                    break;
                case R.id.remember_pwd:
                    dealPwdCheckbox();
                    break;
                case R.id.wechatLogin:
                    weChatLoginClick();
                    break;
                default:
                    break;
            }
    }

    /**
     * Keeps the rule that a remembered password needs a remembered account: unchecking the account
     * also unchecks the password.
     */
    private void dealAccountCheckbox() {
        if(!mRememberAccount.isChecked()) //取消记住账户，去掉密码
            mRememberPwd.setChecked(false);
    }

    /**
     * The mirror of dealAccountCheckbox: checking the password also checks the account.
     */
    private void dealPwdCheckbox() {
        if(mRememberPwd.isChecked()) //记住密码就保存账户
            mRememberAccount.setChecked(true);
    }

    /**
     * Requires the agreement, initializes the Umeng SDK, then stops with a toast if WeChat is not
     * installed. Otherwise it asks for authorization plus user info and passes the returned uid on
     * to wechatLogin.
     */
    private void weChatLoginClick(){
        if (checkAgreementITv()) {
            return;
        }
        ZceSdkData.getInstance().initUmengSdk(mActivity.getApplication());
        UMShareAPI umShareAPI = UMShareAPI.get(mContext);
        boolean install = umShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN);
        if (!install) {
            ToastHelper.showOnBlueBg("未安装微信");
            return;
        }
        UMShareConfig config = new UMShareConfig();
        // Requests authorization even when user info is fetched, so each login goes through the
        // authorize step.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("Alice","onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                WXBindReqBean wxBindReqBean = new WXBindReqBean();
                // The uid is RSA-encrypted separately for the bind bean and for the login request.
                // The bind bean, with nickname and avatar URL, is stored in AppConfig before the
                // login call so later screens can read it.
                wxBindReqBean.setOpenId(RsaUtils.RsaEnCrypt(map.get("uid")));
                wxBindReqBean.setNickName(map.get("name"));
                wxBindReqBean.setHeadUrl(map.get("iconurl"));
                AppConfig.setWxBindBean(wxBindReqBean);
                WXLoginReqBean wxLoginReqBean = new WXLoginReqBean();
                wxLoginReqBean.setOpenId(RsaUtils.RsaEnCrypt(map.get("uid")));
                wechatLogin(wxLoginReqBean);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                EsLog.e(TAG,  "微信登录", throwable);
                ToastHelper.showOnBlueBg("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastHelper.showOnBlueBg("授权取消");
            }
        });
    }

    /**
     * Sends the encrypted openId. Code 0 logs in the same way as loginBtnClick but does not save a
     * remembered account. Code 1 opens another login screen with the whole response as JSON. Any
     * other code, or a null body, only dismisses the loading dialog.
     */
    private void wechatLogin(WXLoginReqBean reqBean) {
        Callback<LoginRspBeans> callback = new Callback<LoginRspBeans>() {
            @Override
            public void onResponse(Call<LoginRspBeans> call, Response<LoginRspBeans> response) {
                //request success
                if(response.body() != null) {
                    // A null body, for example on an HTTP error status, skips every branch and
                    // only closes the dialog.
                    LoginRspBeans rspBeans = response.body();
                    if (rspBeans.getCode() == 0) {
                        EsSPHelper.saveLoginInfo(rspBeans,true);
                        // Passes the saved login cookie to the home fragment so it has the new
                        // session without a separate request.
                        FragmentFactory.getInstance().getHomeFragment().
                                saveLocalStorage(EsSPHelper.getLoginCookie());
                        AppConfig.setLogin(true);
                        EventBus.getDefault().post(new MessageEvent(1003, ""));
                        if (mActivity != null) {
                            mActivity.JumpToPersonalFragment();
                            hideInput();
                        }
                    }else if(rspBeans.getCode() == 1){
                        // The response is serialized with fastjson so the next activity gets all
                        // of its fields as one string extra.
                        AppRoutingTable.startLoginOtherActivity(mActivity,JSON.toJSONString(rspBeans));
                    }
                }
                // Guarded dismiss, so a dialog that is not showing or was never created is left
                // alone.
                if((loadingDialog != null) && (loadingDialog.isShowing())){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginRspBeans> call, Throwable t) {
                //request failed
                EsLog.e(TAG, "异常", t);
                hideInput();
                if((loadingDialog != null) && (loadingDialog.isShowing())){
                    loadingDialog.dismiss();
                }
            }
        };
        // Enqueued before show(); Retrofit delivers the callback asynchronously, so the dialog is
        // up before the callback can dismiss it.
        HttpInterface.getInstance().requestWXLogin(reqBean, callback);
        loadingDialog.show();
    }

    /**
     * The request bean is filled before validation. Checks run in a fixed order (phone, agreement
     * checkbox, name, password presence, password characters, SMS code, image code), and the first
     * failure shows its message and returns. For example, an empty phone with the box unchecked
     * shows only the phone error.
     */
    private void registerBtnClick() {
        // Trimmed before the character check and encryption; the presence check below measures the
        // untrimmed field.
        String passwd = mPasswd.getText().toString().trim();
        String passwdRsa = RsaUtils.RsaEnCrypt(passwd);

        RegisterBeans registerBeans = new RegisterBeans();
        // The country code is fixed at 86, the same value sent as "86" with the SMS request.
        registerBeans.setCountryNo(86);
        registerBeans.setPhone(mPhoneNo.getText().toString());
        registerBeans.setNickName(mName.getText().toString());
        registerBeans.setPassword(passwdRsa);
        registerBeans.setAuthCode(mNumVerify.getText().toString());
        registerBeans.setImgCode(mImageVerify.getText().toString());
        registerBeans.setImgID(mImageId);

        if (mPhoneNo.length() <= 0) {
            //请输入手机号
            mPhoneTips.setErrorInfo(getString(R.string.error_phone_empty));
            return;
        }
        else if(!checkFlag) {
            mCheckBoxTips.setErrorInfo(getString(R.string.error_checkBox_info));
            return;
        }else if(mName.length() <= 0) {
            //请输入用户名
            mNameTips.setErrorInfo(getString(R.string.error_user_empty));
            return;
        }else if(mPasswd.length() <= 0) {
            //请输入密码
            mPasswdTips.setErrorInfo(getString(R.string.error_pass_empty));
            return;
        }else if(!ValidateUtil.checkPassword(passwd)) {
            //密码包含特殊字符
            ToastHelper.showOnBlueBg(R.string.error_pass_special_char);
            return;
        }else if(mNumVerify.length() <= 0) {
            //请输入验证码
            mNumVerifyTips.setErrorInfo(getString(R.string.error_num_empty));
            return;
        }else if(mImageVerify.length() <= 0) {
            //请输入图形验证码
            mImageVerifyTips.setErrorInfo(getString(R.string.error_image_empty));
            return;
        }

        Callback<RetCodeBeans> callback = new Callback<RetCodeBeans>() {
            @Override
            public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                // Any reply ends the countdown, so the user can ask for a new SMS code right away.
                if(time != null) {
                    time.cancelTimeCount();
                }
                //request success
                if(response.body() != null) {
                    RetCodeBeans registerRspBeans = response.body();
                    // A non-zero code shows the server's message in the error dialog. Zero shows a
                    // success dialog whose button switches to the login panel.
                    if (registerRspBeans.getCode() != 0) {
                        String message = "注册失败," + registerRspBeans.getErrorMsg();
                        AppManager.getAppManager().showErrorDialog(mActivity, "提示", message,
                                null);
                    }else{
                        AppManager.getAppManager().showErrorDialog(mActivity, "提示", "注册成功",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // callOnClick goes through onClick, which calls
                                        // loginTipsClick for this id.
                                        mLoginTips.callOnClick();
                                    }
                                });
                    }
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                //request failed
                loadingDialog.dismiss();
                if(time != null) {
                    time.cancelTimeCount();
                }
                EsLog.e(TAG, "异常", t);
            }
        };
        HttpInterface.getInstance().requestRegister(registerBeans, callback);
        loadingDialog.show();
    }

    /**
     * Shows the login panel, hides the register panel and makes the login tab the large bold one.
     */
    private  void loginTipsClick() {
        mRegisterLayout.setVisibility(View.GONE);
        mLoginLayout.setVisibility(View.VISIBLE);
        mLoginTips.getPaint().setFakeBoldText(true);
        mLoginTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 79.0f);
        mRegisterTips.getPaint().setFakeBoldText(false);
        mRegisterTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 43.0f);
    }

    /**
     * Checks username, password and image code for presence, then the agreement icon. Each failure
     * stops before any request is built.
     */
    private void loginBtnClick() {
        if (mLoginNo.length() <= 0) {
            //请输入用户名
            mLoginNoTips.setErrorInfo(getString(R.string.error_user_empty));
            return;
        }
        else if (mPassNo.length() <= 0) {
            //请输入密码
            mPassNoTips.setErrorInfo(getString(R.string.error_pass_empty));
            return;
        }else if(mImageVerifyLogin.length() <= 0) {
            //请输入图形验证码
            mImageLoginVerifyTips.setErrorInfo("验证码不能为空");
            return;
        }
        if (!mAgreementITv.isSelected()) {
            EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(getContext());
            dialog.addContent(getString(R.string.es_login_activity_login_read_agreement));
            dialog.show();
            return;
        }

        final LoginReqBeans loginBeans = new LoginReqBeans();
        loginBeans.setUserName(mLoginNo.getText().toString());
        // Only the RSA-encrypted password is put into the request. saveAccount later stores that
        // same encrypted value, which initAccount decrypts.
        loginBeans.setPwd(RsaUtils.RsaEnCrypt(mPassNo.getText().toString()));
        loginBeans.setImgID(mImageIdLogin);
        loginBeans.setImgCode(mImageVerifyLogin.getText().toString());

        Callback<LoginRspBeans> callback = new Callback<LoginRspBeans>() {
            @Override
            public void onResponse(Call<LoginRspBeans> call, Response<LoginRspBeans> response) {
                //request success
                if(response.body() != null) {
                    LoginRspBeans loginRspBeans = response.body();
                    // A non-zero code shows the server's error message and leaves the user on this
                    // screen.
                    if (loginRspBeans.getCode() != 0) {
                        String message = "登陆失败, 错误信息:" + loginRspBeans.getErrorMsg();
                        AppManager.getAppManager().showErrorDialog(mActivity, "提示", message,
                                null);
                        hideInput();
                    }else{
                        EsSPHelper.saveLoginInfo(loginRspBeans,true);
                        FragmentFactory.getInstance().getHomeFragment().
                                saveLocalStorage(EsSPHelper.getLoginCookie());
                        AppConfig.setLogin(true);
                        EventBus.getDefault().post(new MessageEvent(1003, ""));
                        if (mActivity != null) {
                            mActivity.JumpToPersonalFragment();
                            hideInput();
                        }
                        // Runs after the session is saved and the jump is requested, so the
                        // remembered account is only written on a successful login.
                        saveAccount(loginBeans);
                    }
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<LoginRspBeans> call, Throwable t) {
                //request failed
                EsLog.e(TAG, "异常", t);
                hideInput();
                loadingDialog.dismiss();
            }
        };
        HttpInterface.getInstance().requestLogin(loginBeans, callback);
        loadingDialog.show();
        // Runs right after the request is sent, whatever its result, so the agreement is recorded
        // as accepted even if the login later fails.
        EsSettingApi.setEstarLoginAgreement(true);
        EsPersonalHelper.setAppLogin();
    }

    /**
     * Writes one of three states. Both boxes checked saves username and encrypted password; only
     * the account box saves the username with an empty password; neither saves two empty strings,
     * which initAccount then skips.
     */
    private void saveAccount(LoginReqBeans reqBeans) {
        String username = reqBeans.getUserName();
        String password = reqBeans.getPwd();
        if(mRememberAccount.isChecked()) {
            if(mRememberPwd.isChecked()) {
                //存储用户名 + 密码
                EsSPHelper.saveLocalAccount(username, password);
            }else {
                //只存储用户名
                EsSPHelper.saveLocalAccount(username,"");
            }
        }else {
            //都不保存
            EsSPHelper.saveLocalAccount("","");
        }
    }

    /**
     * The reverse of loginTipsClick: shows the register panel and makes its tab the large bold
     * one.
     */
    private  void registerTipsClick() {
        mRegisterLayout.setVisibility(View.VISIBLE);
        mLoginLayout.setVisibility(View.GONE);
        mLoginTips.getPaint().setFakeBoldText(false);
        mLoginTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 43.0f);
        mRegisterTips.getPaint().setFakeBoldText(true);
        mRegisterTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 79.0f);
    }

    /**
     * Returns true when the caller must stop, after showing a one-button dialog asking the user to
     * read the agreement; returns false when the icon is selected.
     */
    private boolean checkAgreementITv() {
        if (!mAgreementITv.isSelected()) {
            EsOneButtonTipDialog dialog = new EsOneButtonTipDialog(getContext());
            dialog.addContent(getString(R.string.es_login_activity_login_read_agreement));
            dialog.show();
            return true;
        }
        return false;
    }

    private void getNumVerifyClick() {
        if (checkAgreementITv()) {
            return;
        }
        // With an empty phone the request is not sent and the error appears under the SMS code
        // field, not under the phone field.
        if(mPhoneNo.length() > 0) {
            //获取数字验证码
            Callback<RetCodeBeans> callback = new Callback<RetCodeBeans>() {
                @Override
                public void onResponse(Call<RetCodeBeans> call, Response<RetCodeBeans> response) {
                    //request success
                    if(response.body() != null) {
                        RetCodeBeans retCodeBeans = response.body();
                        // Only a non-zero code cancels the countdown and shows the server message.
                        // Success leaves the countdown running.
                        if (retCodeBeans.getCode() != 0) {
                            if(time != null) {
                                time.cancelTimeCount();
                            }
                            mNumVerifyTips.setErrorInfo(retCodeBeans.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<RetCodeBeans> call, Throwable t) {
                    //request failed
                    if(time != null) {
                        time.cancelTimeCount();
                    }
                }
            };
            String code = mImageVerify.getText().toString();
            // Sends the typed image code with mImageId so the server can check it against the
            // captcha image currently on screen.
            HttpInterface.getInstance().requestSms(code, mImageId, "86", mPhoneNo.getText().toString(), callback);
            // Starts right after enqueueing, so the countdown begins before any reply arrives and
            // the callbacks cancel it on failure.
            time.start();
        }else {
            //请输入手机号
            mNumVerifyTips.setErrorInfo(getString(R.string.error_phone_empty));
        }
    }

    /**
     * A new random id makes Glide load a different captcha URL, and the new id is what the SMS and
     * registration requests send from then on.
     */
    private void getImageClick() {
        mImageId = AppConstant.getRandomFileName();
        Glide.with(this).load(AppConstant.VerifyImageUrl + mImageId).into(mGetImageView);
    }

    /**
     * Same as getImageClick but for the login captcha and its own id.
     */
    private void getImageLoginClick() {
        mImageIdLogin = AppConstant.getRandomFileName();
        Glide.with(this).load(AppConstant.VerifyImageUrl + mImageIdLogin).into(mGetImageViewLogin);
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Event 1004 triggers the same jump
     * to the personal fragment as a successful login, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(MessageEvent event) {
        if(event.getAction() == 1004){
            mActivity.JumpToPersonalFragment();
            hideInput();
        }
    }
}
