/*
 * Password check: null or empty fails, otherwise every character must be an ASCII letter or digit.
 */
package com.example.myzce.library.input;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidateUtil {
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

    /**
     * 密码只允许字母和数字
     */
    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
