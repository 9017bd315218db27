/*
 * Collects a real name and an ID card number, validates them, and submits them as an authorized
 * real-name request. A click on the confirm button runs conditionCheck, which also stores the
 * trimmed inputs in nameStr and idStr; the request is then built from those fields and the loading
 * dialog is shown. The callback created in initView handles the reply: on code 0 it marks the user
 * as real-name verified in memory and in the saved login info, hands the login cookie to the home
 * fragment's local storage and closes the screen; otherwise it shows a failure toast. Either way
 * the dialog is dismissed.
 */
package com.example.myzce.ui.setting;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.myzce.R;
import com.example.myzce.base.BaseActivity;
import com.example.myzce.data.AuthRepBean;
import com.example.myzce.data.AuthReqBean;
import com.example.myzce.data.httpinterface.HttpInterface;
import com.example.myzce.ui.fragment.FragmentFactory;
import com.example.myzce.utils.AppConfig;
import com.example.myzce.utils.EsSPHelper;
import com.example.myzce.utils.LoadingDialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/estarUIApi/quote/authentication")
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private EditText name;
    private EditText idCard;
    private Button commitBtn;
    private String nameStr;
    private String idStr;
    public Dialog loadingDialog;
    private TextView mBackBtn;
    /**
     * Icon font loaded from assets in initView so the back label renders as a glyph from that
     * font.
     */
    private Typeface tf = null;

    /**
     * Created once in initView and reused for every submission, so initView must run before any
     * confirm click.
     */
    private Callback<AuthRepBean> mCallback;

    @Override
    public int getContentView() {
        return R.layout.activity_authen;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        tf = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this,
                getString(R.string.loading_text));
        mBackBtn = (TextView) findViewById(R.id.action_bar_back);
        mBackBtn.setTypeface(tf);
        mBackBtn.setText(R.string.action_bar_goback);

        name = (EditText) findViewById(R.id.real_name_et);
        idCard = (EditText) findViewById(R.id.real_idcard_et);
        commitBtn = (Button) findViewById(R.id.authen_confirm);
        mBackBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        mCallback = new Callback<AuthRepBean>() {
            @Override
            public void onResponse(Call<AuthRepBean> call, Response<AuthRepBean> response) {

                // Success needs both a non-null body and code 0; a null body or any other code
                // falls through to the failure toast.
                if (response.body() != null && response.body().getCode() == 0) {// 成功
                    ToastUtils.showShort("认证成功");
                    // 更新实名认证状态
                    AppConfig.mUserBeans.getData().setRealNameState("Y");
                    AppConfig.mLoginInfo.getData().setRealNameState("Y");
                    EsSPHelper.saveLoginInfo(AppConfig.mLoginInfo, true);

                    // 存储相关认证信息
                    String jsonStr = EsSPHelper.getLoginCookie();
                    FragmentFactory.getInstance().getHomeFragment().saveLocalStorage(jsonStr);

                    finish();
                } else {

                    ToastUtils.showShort("认证失败");
                }

                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AuthRepBean> call, Throwable t) {
                ToastUtils.showShort("认证失败");
                loadingDialog.dismiss();
            }
        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_bar_back) {
            finish();
        } else if (id == R.id.authen_confirm) {
            if (conditionCheck()) {

                AuthReqBean bean = new AuthReqBean();
                bean.setUserName(nameStr);
                bean.setUserCode(idStr);
                // The token is sent as a Bearer authorization value; nameStr and idStr were filled
                // by the conditionCheck call just above.
                HttpInterface.getInstance().authId("Bearer " + EsSPHelper.getToken(), bean, mCallback);
                loadingDialog.show();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: empty name, then
     * empty ID, then the exact 18-character ID format, so a 15-character ID passes the empty check
     * but fails the last one.
     */
    private boolean conditionCheck() {
        nameStr = name.getText().toString().trim();
        idStr = idCard.getText().toString().trim();

        // 真实姓名不能为空
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtils.showShort(R.string.authen_real_hint);
            return false;
        }

        // 身份证号不能为空
        if (TextUtils.isEmpty(idStr)) {
            ToastUtils.showShort(R.string.authen_id_hint);
            return false;
        }

        // 身份证格式
        if (!RegexUtils.isIDCard18Exact(idStr)) {
            ToastUtils.showShort("身份证号格式错误");
            return false;
        }

        return true;
    }
}
