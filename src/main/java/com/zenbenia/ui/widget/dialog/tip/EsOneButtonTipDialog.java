/*
 * Inflates a fixed layout with a title, a content container and one confirm button; callers add
 * any number of message lines with addContent, optionally set a title, then show. Skin colors are
 * reapplied on every show, and confirm dismisses before calling the single-method listener.
 */
package com.zenbenia.ui.widget.dialog.tip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 单按钮提示框：标题加若干行提示内容，确认后回调
 */
public class EsOneButtonTipDialog extends Dialog {

    private final Context mContext;
    private final View mMainLayout;
    private final TextView mTitleTv;
    private final TextView mConfirmTv;
    private final LinearLayout mContentLayout;
    private EsDialogClickListener mListener;

    public interface EsDialogClickListener {
        void onConfirm();
    }

    public EsOneButtonTipDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // The no-title feature has to be requested before setContentView, and the findViewById
        // lookups only succeed after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_one_button_tip_dialog);
        mMainLayout = findViewById(R.id.es_dialog_main_layout);
        mTitleTv = findViewById(R.id.es_dialog_title);
        mConfirmTv = findViewById(R.id.es_dialog_confirm);
        mContentLayout = findViewById(R.id.es_dialog_content);
        mConfirmTv.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background leaves the layout's rounded skin drawable as the
        // visible shape, at full screen width.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        // Colors are read at show time, so a skin change made while this instance existed is
        // picked up each time it opens.
        setThemeView();
        super.show();
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
        // Makes the title view visible once a title is given; without this call the title keeps
        // the visibility set in the layout.
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void addContent(String content) {
        TextView textView = new TextView(mContext);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        textView.setText(content);
        // Lines accumulate in call order and this class does not clear them, so one instance shows
        // every line added so far.
        mContentLayout.addView(textView);
    }

    public void setListener(EsDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * @Description : 主题相应控件
     */
    public void setThemeView() {
        mMainLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        mTitleTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_theme_color_text_main_color));
        mConfirmTv.setTextColor(EsSkinEngine.getInstance().getTextColor(R.color.es_text_style_1));
        mConfirmTv.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_button_style_1));
    }
}
