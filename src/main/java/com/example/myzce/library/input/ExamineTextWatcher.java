/*
 * Checks an EditText's text after every edit and passes the result to a BaseErrorInfo. Type 3
 * limits the length, type 4 checks that the text starts like a phone number, type 5 allows only
 * letters and digits, and any other type only clears the message. An empty string is passed
 * whenever the text is empty or passes its check, so a valid edit clears any earlier message.
 */
package com.example.myzce.library.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.myzce.base.BaseErrorInfo;

/**
 * 输入校验：3 用户名，4 手机号，5 密码，其它类型只在输入时清除错误提示
 */
public class ExamineTextWatcher implements TextWatcher {
    private final int mType;
    private final EditText mEditText;
    private final BaseErrorInfo mErrorInfo;

    public ExamineTextWatcher(int type, EditText editText, BaseErrorInfo errorInfo) {
        mType = type;
        mEditText = editText;
        mErrorInfo = errorInfo;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without an error holder there is nowhere to report, so the watcher does nothing.
        if (mErrorInfo == null) {
            return;
        }
        String text = s.toString();
        String error = "";
        if (text.length() > 0) {
            switch (mType) {
                case 3:
                    if (text.length() > 20) {
                        error = "用户名不能超过20个字符";
                    }
                    break;
                case 4:
                    // Partly typed numbers are accepted: "138" passes, "238" fails, and 12 digits
                    // fail.
                    if (!text.matches("^1\\d{0,10}$")) {
                        error = "请输入正确的手机号";
                    }
                    break;
                case 5:
                    if (!ValidateUtil.checkPassword(text)) {
                        error = "密码只能包含字母和数字";
                    }
                    break;
                default:
                    break;
            }
        }
        mErrorInfo.setErrorInfo(error);
    }
}
