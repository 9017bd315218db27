/*
 * Runs the trade-login identity check: the trade account arrives in the intent and the user fills
 * in ID number, certificate type, nationality, phone and an optional email before pressing next.
 * The ID field shows a masked form while unfocused, and the full number is kept in the view model.
 * When next is pressed, required fields are checked in order and the view model sends the query.
 * The activity listens on EventBus from initWidget until onDestroy. A TradeEvent with action 88
 * carrying a TrdVerifyIdentityRsp then decides whether to open the SMS screen, show a toast or
 * show a dialog.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TrdVerifyIdentityRsp;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseModelActivity;
import com.zenbenia.ui.databinding.EsTradeLoginIdentityLayoutBinding;
import com.zenbenia.ui.utils.ToastHelper;

import me.goldze.mvvmhabit.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易登录，身份识别
 */
public class EsLoginIdentityActivity extends EsBaseModelActivity<EsTradeLoginIdentityLayoutBinding,
        EsLoginIdentityViewModel>
{
    /**
     * Used as the log tag when the query call returns a negative code.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public int initContentView(Bundle savedInstanceState)
    {
        return R.layout.es_trade_login_identity_layout;
    }

    @Override
    public int initVariableId()
    {
        return BR.viewModel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event)
    {
        // Only action 88 is handled; its data is cast to TrdVerifyIdentityRsp, and its error code
        // and text pick the next step in resetVerCer.
        if (event.getAction() == 88)
        {
            // 获取到后端返回信息
            TrdVerifyIdentityRsp rsp = (TrdVerifyIdentityRsp) event.getData();
            resetVerCer(event.getSrvErrorCode(), rsp.getPhoneNo(), event.getSrvErrorText());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key opens the login screen, closes this activity and consumes the event, like
        // the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            startActivity(new Intent(this, EsTradeLoginActivity.class));
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();

        initView();

        // Registration happens after the views are set up, so an incoming event always finds the
        // bindings and view model ready; onDestroy undoes it.
        register();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        unRegister();
    }

    private void initView()
    {
        Intent intent = getIntent();
        if (getIntent() != null)
        {
            // The same "tradeLogin" key is used again by the view model when it passes the login
            // on to the SMS screen.
            viewModel.setTradeLogin((TradeLogin) intent.getParcelableExtra("tradeLogin"));

            // Prefills the account field with the user number, so the account check in
            // isInputEmpty normally passes without typing.
            binding.esTradeLoginIdentityAccountEdit.setText(viewModel.getTradeLogin().getUserNo());
        }

        EsLoginIdentityActivity activity = EsLoginIdentityActivity.this;
        binding.esTradeLoginIdentityBack.setOnClickListener(v ->
        {
            // 跳转到登录界面
            activity.startActivity(new Intent(activity, EsTradeLoginActivity.class));
            activity.finish();
        });

        // 身份证
        binding.esLoginIdentityNumberEdit.setOnFocusChangeListener((v, hasFocus) ->
        {
            // On losing focus, anything longer than four characters is masked. For example,
            // "12345678" gives 4 stars plus "5678" = "****5678". A value of four characters or
            // fewer stays visible and is not copied to the view model.
            if (!hasFocus)
            {
                String idString = binding.esLoginIdentityNumberEdit.getText().toString();
                if (!TextUtils.isEmpty(idString))
                {
                    if (idString.length() > 4)
                    {
                        String number = idString.substring(idString.length() - 4);
                        int starCount = idString.length() - 4;

                        StringBuilder builder = new StringBuilder();
                        while (starCount != 0)
                        {
                            starCount--;
                            builder.append("*");
                        }

                        builder.append(number);

                        // The unmasked value is stored before the text is replaced, because from
                        // then on the field only holds stars and the last four digits.
                        viewModel.setIdNumber(idString);
                        binding.esLoginIdentityNumberEdit.setText(builder.toString());
                    }
                }
            }
            else
            {
                // On focus, if the field holds the masked form, the full number comes back from the
                // view model so it can be edited.
                if (binding.esLoginIdentityNumberEdit.getText().toString().contains("*"))
                {
                    String idNumber = viewModel.getIdNumber();
                    binding.esLoginIdentityNumberEdit.setText(idNumber);
                }
            }
        });
        binding.esLoginIdentityNumberEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The clear button shows only while the field has text and focus. Masking on blur
                // also runs this watcher, but focus is already gone by then, so the button hides.
                if (!s.toString().isEmpty() && binding.esLoginIdentityNumberEdit.isFocused())
                {
                    binding.esLoginIdentityNumberDelete.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.esLoginIdentityNumberDelete.setVisibility(View.GONE);
                }
            }
        });
        binding.esLoginIdentityNumberDelete.setOnClickListener((v) ->
        {
            binding.esLoginIdentityNumberEdit.setText("");
            // The stored number is cleared as well; otherwise refocusing a masked field or
            // pressing next could bring back the old number.
            viewModel.setIdNumber("");
        });

        // 电话
        binding.esLoginIdentityPhoneEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (!s.toString().isEmpty() && binding.esLoginIdentityPhoneEdit.isFocused())
                {
                    binding.esLoginIdentityPhoneDelete.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.esLoginIdentityPhoneDelete.setVisibility(View.GONE);
                }
            }
        });

        binding.esLoginIdentityPhoneDelete.setOnClickListener((v) ->
        {
            // Phone and email have no view-model copy, so clearing the text is enough.
            binding.esLoginIdentityPhoneEdit.setText("");
        });

        // 证件区域
        binding.esLoginIdentityPassportEdit.setText(
                getString(R.string.es_authentication_activity_area_china_mainland));
        // The certificate-type list drops down under the passport field; choosing an entry writes
        // its text there, and getCertificateType later maps that text to a code.
        EsLoginIdCardTypeWindow idWindow = new EsLoginIdCardTypeWindow(this,
                binding.esLoginIdentityPassportEdit);
        idWindow.setListener((text) ->
        {
            binding.esLoginIdentityPassportEdit.setText(text);
            idWindow.dismiss();
        });
        binding.esLoginIdentityPassportEdit.setOnClickListener((v) ->
        {
            // The keyboard is closed before the list opens, since this field is used as a picker.
            hideKeyboardViewCommon(activity, binding.esLoginIdentityPassportEdit);
            idWindow.showWindow();
        });


        // 邮箱
        binding.esLoginIdentityEmailEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (!s.toString().isEmpty() && binding.esLoginIdentityEmailEdit.isFocused())
                {
                    binding.esLoginIdentityEmailDelete.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.esLoginIdentityEmailDelete.setVisibility(View.GONE);
                }
            }
        });

        binding.esLoginIdentityEmailDelete.setOnClickListener((v) ->
        {
            binding.esLoginIdentityEmailEdit.setText("");
        });

        // 国籍
        EsLoginIdNationWindow nationWindow = new EsLoginIdNationWindow(this,
                binding.esLoginIdentityNationEdit);
        nationWindow.setListener((text) ->
        {
            binding.esLoginIdentityNationEdit.setText(text);
            nationWindow.dismiss();
        });
        // 默认是中国大陆
        binding.esLoginIdentityNationEdit.setText(
                getString(R.string.es_login_activity_login_id_nation_mainland));
        // TYPE_NULL stops the soft keyboard from opening for the nationality field, so it can only
        // be changed through the nation list.
        binding.esLoginIdentityNationEdit.setInputType(InputType.TYPE_NULL);
        binding.esLoginIdentityNationEdit.setOnClickListener((v) ->
        {
            nationWindow.showWindow();
        });


        // 下一步
        binding.esLoginIdentityNextButton.setOnClickListener((v) ->
        {
            isInputEmpty();
        });

        // 动态布局相关适配
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() ->
        {
            // 国籍
            int width = binding.esLoginIdentityNationText.getMeasuredWidth();
            int tipPadding = (int) getResources().getDimension(R.dimen.x10);
            binding.esLoginIdentityNationEdit.setPadding(width + tipPadding, 0, 0, 0);

            // 邮箱
            width = binding.esLoginIdentityEmailText.getMeasuredWidth();
            binding.esLoginIdentityEmailEdit.setPadding(width + tipPadding, 0, 0, 0);

            // 电话
            width = binding.esLoginIdentityPhoneTip.getMeasuredWidth();
            binding.esLoginIdentityPhoneEdit.setPadding(width + tipPadding, 0, 0, 0);

            // 交易账号
            width = binding.esTradeLoginIdentityAccountText.getMeasuredWidth();
            binding.esTradeLoginIdentityAccountEdit.setPadding(width + tipPadding, 0, 0, 0);
        });
    }

    /**
     * 判断必填框是否为空
     */
    private void isInputEmpty()
    {
        // Email and passport are read but not required; passport always holds a certificate-type
        // text because it starts with the mainland default.
        String account = binding.esTradeLoginIdentityAccountEdit.getText().toString();
        String idNumber = binding.esLoginIdentityNumberEdit.getText().toString();
        String passport = binding.esLoginIdentityPassportEdit.getText().toString();
        String email = binding.esLoginIdentityEmailEdit.getText().toString();
        String nation = binding.esLoginIdentityNationEdit.getText().toString();
        String phone = binding.esLoginIdentityPhoneEdit.getText().toString();

        String idStar = "*";
        int ret = 0;

        if (account.isEmpty())
        {
            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_input_trade_account);
            return;
        }

        // A starred field means the text is the masked form, so the real number is taken from the
        // view model. A number of four characters or fewer is never masked and is read as typed.
        if (idNumber.contains(idStar))
        {
            idNumber = viewModel.getIdNumber();
        }
        // Checks stop at the first empty required field, in the order account, ID number,
        // nationality, phone; each shows its own toast and sends nothing.
        if (idNumber.isEmpty())
        {
            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_input_id_card);
            return;
        }
        else if (nation.isEmpty())
        {
            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_input_country_area);
            return;
        }
        else if (phone.isEmpty())
        {
            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_input_mobile_phone);
            return;
        }

        char type = getCertificateType(passport);
        // A negative result means the query was not sent, for example -100 from the view model
        // when no trade login was passed in. Any other result leaves the reply to tradeEvent.
        ret = viewModel.verCertificationQry(this, type, idNumber, email, phone, nation);
        if (ret < 0)
        {
            EsLog.d(TAG, "verCertificationQry ret:" + ret);

            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_error_unconnect);
        }
    }

    /**
     * Maps the chosen certificate text to a one-character code by comparing it with string
     * resources. The passbook and Hong Kong entries both give '6', and any text that matches none
     * of them falls back to '1', the same as the mainland default.
     */
    private char getCertificateType(String text)
    {
        char type = '\0';
        if (text.equals(getString(R.string.es_authentication_activity_area_china_mainland)))
        {
            type = '1';
        }
        else if (text.equals(getString(R.string.es_authentication_activity_area_china_passbook)))
        {
            type = '6';
        }
        else if (text.equals(getString(R.string.es_authentication_activity_area_china_hongkong)))
        {
            type = '6';
        }
        else if (text.equals(getString(R.string.es_authentication_activity_area_china_business)))
        {
            type = '9';
        }
        else if (text.equals(getString(R.string.es_authentication_activity_area_other)))
        {
            type = 'B';
        }
        else if (text.equals(getString(R.string.es_authentication_activity_area_china_business_registration)))
        {
            type = 'R';
        }
        else
        {
            type = '1';
        }

        return type;
    }

    /**
     * 注册
     */
    private void register()
    {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销
     */
    private void unRegister()
    {
        // The same guard keeps unregistering from running on an object that was never registered.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    private void resetVerCer(int errorCode, String mobilePhone, String errorText)
    {
        // Code 0 opens the SMS screen. That screen reads the phone and nation stored by
        // verCertificationQry, so it depends on the query having been made first.
        if (errorCode == 0)
        {
            // 跳转到验证短信界面
            viewModel.startSmsActivity(this);
        }
        else if (errorCode == 10069
                || errorCode == 990701)
        {
            // Error codes 10069 and 990701 share one toast and keep the user on this screen to
            // correct input.
            ToastHelper.showOnBlueBg(R.string.es_authentication_activity_error_10069);
            return;
        }
        else if (errorCode == 10070)
        {
            // For 10070, a dialog that only has a confirm button and cannot be dismissed by
            // touching outside is shown. Confirming returns RESULT_OK to the caller and closes
            // this screen.
            EsLoginConfirmDialog dialog = EsLoginConfirmDialog.build(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setHasConfirmOnly(true);

            dialog.setTip(this.getString(R.string.es_activity_password_error_notice))
                    .setContent(this.getString(R.string.es_authentication_activity_error_10070))
                    .setListener(new EsLoginConfirmDialog.OnDialogClick()
                    {
                        @Override
                        public void clickConfirm()
                        {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void clickCancel()
                        {

                        }
                    })
                    .show();
        }
        else
        {
            // Any other code shows a dialog with the server text. A null text shows nothing, and
            // an empty text is replaced by a message formatted with the code.
            if (errorText == null)
            {
                return;
            }
            else if (errorText.equals(""))
            {
                errorText = this.getString(R.string.es_password_warning_errorCode, errorCode);
            }
            EsLoginConfirmDialog.build(this)
                    .setTip(getString(R.string.es_login_password_notice))
                    .setContent(errorText)
                    .show();
        }

    }

    private void hideKeyboardViewCommon(Context context, View view)
    {
        // Used by the certificate field to hide the keyboard for the window holding the given view
        // before its list drops down.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }
}
