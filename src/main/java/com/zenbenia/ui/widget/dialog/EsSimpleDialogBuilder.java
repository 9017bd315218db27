/*
 * Static helpers that build a simple dialog in code: a rounded, skin-colored vertical root, an
 * optional bold centered title, a centered message and a bottom row of one or two buttons, plus
 * window sizing. A caller adds the pieces it wants to the root, sets the root as the dialog
 * content and calls applyWindow. Colors are read from EsSkinEngine when each view is built, so a
 * view keeps the color it was given at creation.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;

/**
 * 代码搭建的弹框外框：圆角背景、可选标题、内容区、底部一个或两个按钮
 */
final class EsSimpleDialogBuilder {

    /**
     * No instances are made; every member is static.
     */
    private EsSimpleDialogBuilder() {
    }

    static LinearLayout createRoot(Context context) {
        int padding = (int) context.getResources().getDimension(R.dimen.x30);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half of the other three sides.
        root.setPadding(padding, padding, padding, padding / 2);
        // A corner radius of x10 combined with the transparent window background from applyWindow
        // gives the rounded outline.
        GradientDrawable background = new GradientDrawable();
        background.setColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_bg_dialog_color));
        background.setCornerRadius(context.getResources().getDimension(R.dimen.x10));
        root.setBackground(background);
        return root;
    }

    static TextView createTitle(Context context, CharSequence title) {
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        // Fake bold draws the text heavier without needing a bold typeface.
        titleTv.getPaint().setFakeBoldText(true);
        return titleTv;
    }

    static TextView createMessage(Context context, CharSequence message) {
        int padding = (int) context.getResources().getDimension(R.dimen.x30);
        TextView messageTv = new TextView(context);
        messageTv.setText(message);
        messageTv.setGravity(Gravity.CENTER);
        // Only vertical padding is set, half of x30 above and half below.
        messageTv.setPadding(0, padding / 2, 0, padding / 2);
        messageTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        return messageTv;
    }

    /**
     * 底部按钮行，cancelText 为 null 时只有确定按钮
     */
    static LinearLayout createButtons(Context context, CharSequence cancelText, View.OnClickListener cancel,
                                      CharSequence confirmText, View.OnClickListener confirm) {
        // Each button gets x20 padding above and below.
        int padding = (int) context.getResources().getDimension(R.dimen.x20);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (cancelText != null) {
            TextView cancelTv = new TextView(context);
            cancelTv.setText(cancelText);
            cancelTv.setGravity(Gravity.CENTER);
            cancelTv.setPadding(0, padding, 0, padding);
            cancelTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_gray));
            cancelTv.setOnClickListener(cancel);
            // Width 0 with weight 1 means the two buttons split the row into equal halves. When
            // there is no cancel button, confirm alone takes the full width.
            buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView confirmTv = new TextView(context);
        confirmTv.setText(confirmText);
        confirmTv.setGravity(Gravity.CENTER);
        confirmTv.setPadding(0, padding, 0, padding);
        confirmTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_line_main_blue));
        confirmTv.setOnClickListener(confirm);
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return buttons;
    }

    /**
     * Sizes the window to 80% of the screen width with wrapped height. For example, a 1080 px wide
     * screen gives (int)(1080 * 0.8f) = 864 px. Does nothing if the dialog has no window.
     */
    static void applyWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
