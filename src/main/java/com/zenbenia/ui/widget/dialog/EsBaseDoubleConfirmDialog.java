/*
 * Base for two-button confirmation dialogs. The constructor inflates a fixed shell, lets the
 * subclass inflate its own content into the content container, and wires both buttons to dismiss
 * and then notify the listener. Callers configure it through chained setters and through
 * addContent or addContentRow. show() reapplies skin colors and the landscape hook every time
 * before it shows.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 二次确认弹窗基类：标题、内容区（子类布局）、取消与确认按钮，点击结果通过 EsDialogClickListener 回调。
 */
public abstract class EsBaseDoubleConfirmDialog extends Dialog {

    protected Context mContext;
    protected View mMainLayout;
    protected TextView mTitleTv;
    protected TextView mCancelTv;
    protected TextView mConfirmTv;
    private LinearLayout mContentLayout;
    private EsDialogClickListener mListener;

    public interface EsDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    public EsBaseDoubleConfirmDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Has to come before setContentView, because Android refuses window features once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_base_double_confirm_dialog);
        mMainLayout = findViewById(R.id.es_dialog_main_layout);
        mTitleTv = findViewById(R.id.es_dialog_title);
        mCancelTv = findViewById(R.id.es_dialog_cancel);
        mConfirmTv = findViewById(R.id.es_dialog_confirm);
        mContentLayout = findViewById(R.id.es_dialog_content);
        // Called while the base constructor is still running, before any subclass field
        // initializers, so an implementation must not depend on its own instance fields.
        int contentLayoutId = getContentLayoutId();
        // 0 means no content layout; content can still be appended later with addContent or
        // addContentRow.
        if (contentLayoutId != 0) {
            LayoutInflater.from(context).inflate(contentLayoutId, mContentLayout, true);
        }

        mCancelTv.setOnClickListener(v -> {
            // The dialog closes first and the listener runs after; the listener is read at click
            // time, so setClickListener may be called after construction, and with no listener
            // either button just closes.
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        mConfirmTv.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
    }

    /**
     * 内容区布局，0 表示无
     */
    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the main layout's rounded drawable
            // visible; width fills the screen and height follows the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        // Theme colors are applied on every show, so a skin change between two shows takes effect.
        setThemeView();
        // Orientation is checked only at show time; a rotation while the dialog is open does not
        // run the landscape hook again.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDialogLandLayout();
        }
        super.show();
    }

    /**
     * 在内容区追加一段文字
     */
    public void addContent(String content) {
        // Each call appends another TextView and nothing clears them, so the content area keeps
        // every line added before.
        TextView textView = new TextView(mContext);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        textView.setText(content);
        mContentLayout.addView(textView);
    }

    /**
     * 在内容区追加一行“名称  值”
     */
    protected void addContentRow(String label, String value) {
        // Horizontal padding is three times the x10 dimension and vertical padding is one: with
        // x10 = 10 px the row gets 30 px at the sides and 10 px above and below.
        int padding = (int) mContext.getResources().getDimension(R.dimen.x10);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding * 3, padding, padding * 3, padding);
        TextView labelTv = new TextView(mContext);
        labelTv.setText(label);
        labelTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_gray));
        TextView valueTv = new TextView(mContext);
        // A null value is shown as empty text.
        valueTv.setText(value == null ? "" : value);
        valueTv.setGravity(android.view.Gravity.END);
        valueTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        row.addView(labelTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The value takes the remaining width with weight 1 and aligns to the end, so values line
        // up on the right edge while labels keep their natural width.
        row.addView(valueTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mContentLayout.addView(row);
    }

    public LinearLayout getContent() {
        return mContentLayout;
    }

    public EsBaseDoubleConfirmDialog setTitle(String title) {
        mTitleTv.setText(title);
        // Made visible explicitly, since setting text alone does not change the title view's
        // visibility.
        mTitleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public EsBaseDoubleConfirmDialog setConfirm(String confirm) {
        mConfirmTv.setText(confirm);
        return this;
    }

    public EsBaseDoubleConfirmDialog setCancel(String cancel) {
        mCancelTv.setText(cancel);
        return this;
    }

    public EsBaseDoubleConfirmDialog setClickListener(EsDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * @Description : 主题相应控件
     */
    public void setThemeView() {
        if (mMainLayout != null) {
            mMainLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        }
        mTitleTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mCancelTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_white));
        mCancelTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_dialog_cancel_button_style));
        mConfirmTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_text_style_1));
        mConfirmTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_1));
    }

    /**
     * 横屏时的弹窗大小
     */
    public void setDialogLandLayout() {
    }
}
