/*
 * Confirms the trading login password before biometric login is turned on. Setup picks the account
 * whose stored password is checked. That is the current account, or, when its password is empty or
 * "&", the last entry in the login list with a non-empty password. The page shows that account's
 * company, address type name and user number, and the confirm button compares the typed text with
 * the stored password. Input comes from a custom secure keyboard window instead of the system
 * keyboard.
 */
package com.zenbenia.ui.setting;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.EsBaseActivity;
import com.zenbenia.ui.dm.trade.EsLoginAccountData;
import com.zenbenia.ui.utils.BiometricUtil;
import com.zenbenia.ui.utils.ToastHelper;
import com.zenbenia.ui.widget.EsBaseToolBar;
import com.zenbenia.ui.widget.keyboard.EsSecureKeyboardWindow;

import java.util.List;

/*
 * 密码认证页面
 */
public class EsPasswordAuthenticationActivity extends EsBaseActivity {

    private EsBaseToolBar mToolbar;
    private TextView mInterfaceTv;
    private TextView mAccountTv;
    private EditText mPasswordEdit;
    private EsSecureKeyboardWindow mSecureKeyboard;
    private TextView mOpenTv;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_password_authentication_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initWidget() {
        mToolbar = findViewById(R.id.activity_password_auth_toolbar);
        mInterfaceTv = findViewById(R.id.es_account_interface);
        mAccountTv = findViewById(R.id.es_account_name);
        mPasswordEdit = findViewById(R.id.es_account_password_edit);
        mOpenTv = findViewById(R.id.es_btn_confirm);

        mToolbar.setSimpleBack(getString(R.string.es_biometric_identify_empower));

        // Without a current account, setup stops here: the labels stay blank and neither the
        // confirm button nor the password field gets a listener.
        final EsLoginAccountData.LoginAccount currentAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (currentAccount == null) {
            return;
        }
        // Starts as the current account and is replaced only by the list search below.
        EsLoginAccountData.LoginAccount passwordAccount = currentAccount;

        // 如果密码为空，或者密码为&, 那么去最后一条正确的密码记录
        if (TextUtils.isEmpty(currentAccount.getPassword())
                || currentAccount.getPassword().equals("&")) {
            List<EsLoginAccountData.LoginAccount> listLoginData = EsLoginAccountData.getInstance().getListLoginData();
            if (listLoginData == null) {
                return;
            }
            // Walks backwards from the end of the list and stops at the first entry whose password
            // is non-empty; for example, with entries [A empty, B "x", C empty] it picks B.
            for (int i = listLoginData.size() - 1; i >= 0; i--) {
                EsLoginAccountData.LoginAccount loginAccount = listLoginData.get(i);
                if (null != loginAccount && !TextUtils.isEmpty(loginAccount.getPassword())) {
                    passwordAccount = loginAccount;
                    break;
                }
            }
        }

        // Checks the chosen account again, because the search may find nothing or stop on an entry
        // holding "&"; in either case setup ends without attaching any listener.
        if (TextUtils.isEmpty(passwordAccount.getPassword())
                || passwordAccount.getPassword().equals("&")) {
            return;
        }
        // This copy is needed because the lambda below can capture only an effectively final
        // variable, and passwordAccount is reassigned above.
        final EsLoginAccountData.LoginAccount finalPasswordAccount = passwordAccount;
        final String interfaceText = passwordAccount.getCompanyName() + " " + passwordAccount.getAddrTypeName();

        mInterfaceTv.setText(interfaceText);
        String accountText = passwordAccount.getUserNo();
        mAccountTv.setText(accountText);
        mOpenTv.setOnClickListener((v) -> {
            String editPassword = mPasswordEdit.getText().toString();
            if (TextUtils.isEmpty(editPassword)) {
                ToastHelper.showOnBlueBg(getString(R.string.es_login_activity_login_edit_password));
                return;
            }

            // Plain string equality against the stored password; a mismatch shows the
            // wrong-password notice and changes nothing.
            if (finalPasswordAccount.getPassword().equals(editPassword)) {
                /* 支持指纹识别 */
                boolean supportFingerprint = BiometricUtil.isSupportFingerPrint(this);
                /* 支持人脸识别 */
                boolean supportFaceIdentity = BiometricUtil.isSupportFaceIdentity(this);
                // Either capability is enough; only then is biometric login stored as value 2,
                // while a device with neither capability gets a notice and the setting stays as it
                // was.
                if (!supportFingerprint && !supportFaceIdentity) {
                    ToastHelper.showOnBlueBg(getString(R.string.es_biometric_has_no_function));
                } else {
                    /* 授权成功 */
                    EsSettingApi.setTradeFacialAuthenticationLogin(2);
                    ToastHelper.showOnBlueBg(getString(R.string.es_biometric_identify_empower_success));
                }
            } else {
                ToastHelper.showOnBlueBg(getString(R.string.es_biometric_identify_password_wrong));
            }
        });

        // One keyboard window is bound to the password field here and reopened on each touch.
        mSecureKeyboard = new EsSecureKeyboardWindow(this, mPasswordEdit);
        mPasswordEdit.setOnTouchListener((v, event) -> {
            // Hides the system input method on every touch event, so only the secure keyboard
            // window opens over the field.
            hideSoftKeyboard(mPasswordEdit);
            int action = event.getAction();
            // Masking drops the pointer index bits, so multi-touch action codes still compare
            // correctly; only ACTION_DOWN opens the window.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSecureKeyboard.exchangeEdit(mPasswordEdit);
                    mSecureKeyboard.showWindow();
                    // Puts the cursor after the existing text, so new keys append to it.
                    mPasswordEdit.setSelection(mPasswordEdit.getText().length());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the EditText still handles its own
            // focus and cursor.
            return false;
        });
    }

    /**
     * Asks the input method manager to hide any soft keyboard attached to this view's window, and
     * skips the call if the manager is null.
     */
    private void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
