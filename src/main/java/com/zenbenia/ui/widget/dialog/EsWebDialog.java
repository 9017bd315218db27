/*
 * Shows an agreement dialog with a title, a WebView page and cancel and confirm buttons. The URL
 * starts loading in the constructor, and showWithDelay shows the dialog 300 ms later on the main
 * thread so the page has begun loading. Cancel always dismisses and then calls onCancel. Confirm
 * hands control to onConfirm and leaves dismissal to the listener; it dismisses by itself only
 * when no listener is set.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 协议弹窗：标题、网页内容，不同意/同意
 */
public class EsWebDialog extends Dialog {
    /**
     * Delay in milliseconds used by showWithDelay.
     */
    private static final long SHOW_DELAY = 300;

    private final Context mContext;
    private final WebView mWebView;
    private OnClickListener mListener;
    /**
     * Read only in onCreate, so setLandscape must be called before the first show.
     */
    private boolean mIsLandscape = false;

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }

    public EsWebDialog(@NonNull Context context, String title, String url) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(context).inflate(R.layout.es_web_dialog, null));
        ((TextView) findViewById(R.id.es_dialog_title)).setText(title);
        mWebView = findViewById(R.id.es_web_dialog_webview);
        // Transparent, so the rounded dialog background behind it shows through.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadUrl(url);
        findViewById(R.id.es_dialog_main_layout).setBackground(
                EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        findViewById(R.id.es_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        findViewById(R.id.es_dialog_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirm();
            } else {
                dismiss();
            }
        });
        // Outside taps don't close the dialog. The back key still can, and that path calls neither
        // listener method.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // In landscape the width is half the screen, e.g. 1920 px gives 960; otherwise it is
            // full width.
            int width = mIsLandscape ? mContext.getResources().getDisplayMetrics().widthPixels / 2
                    : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * 横屏时弹窗宽度取屏幕一半
     */
    public void setLandscape() {
        mIsLandscape = true;
    }

    /**
     * 稍后显示，等待网页开始加载
     */
    public void showWithDelay() {
        // Posts to the main looper, so it can be called from any thread. show runs after
        // SHOW_DELAY whether or not the page has finished loading.
        new Handler(Looper.getMainLooper()).postDelayed(this::show, SHOW_DELAY);
    }
}
