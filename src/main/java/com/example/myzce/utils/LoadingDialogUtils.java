/*
 * Builds, but does not show, a non-cancelable dialog from the dialog_loading layout with the given
 * message in tipTextView; the caller must show and dismiss it.
 */
package com.example.myzce.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.myzce.R;

/**
 * 加载中对话框
 */
public class LoadingDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipText = view.findViewById(R.id.tipTextView);
        tipText.setText(msg);
        Dialog loadingDialog = new Dialog(context);
        // Back presses cannot close it, so only the caller's dismiss removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
