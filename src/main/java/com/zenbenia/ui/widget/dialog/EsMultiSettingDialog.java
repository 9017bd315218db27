/*
 * Dialog with five toggle lines, each a check or uncheck glyph followed by a name. A tap flips
 * that line's state, redraws its text and reports the type letter with 1 for on or 0 for off. The
 * layout is built in code, and text and prepareWindow are protected helpers for building it.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.dm.quote.EsMultiChosenSettingData;

/**
 * 自选多合约同列设置：各显示项的开关，切换后回调项目类型与开关（1开 0关）
 */
public class EsMultiSettingDialog extends Dialog {

    protected final Context mContext;
    protected final LinearLayout mLayout;

    /**
     * Builds one line with x30 side padding, half of it above and below, and the skin engine's
     * main text color.
     */
    protected TextView text(CharSequence content) {
        TextView textView = new TextView(mContext);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        textView.setText(content);
        return textView;
    }

    /**
     * requestWindowFeature has to precede setContentView; mLayout must already exist here, which
     * the constructor ensures by creating it first.
     */
    protected void prepareWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface MultiSettingListener {
        void onChange(char type, int isOpen);
    }

    /**
     * TYPES and NAMES are parallel arrays read with the same index and mOpen is sized from TYPES,
     * so adding an item needs an entry in both arrays.
     */
    private static final char[] TYPES = {'A', 'B', 'C', 'D', 'E'};
    private static final int[] NAMES = {R.string.es_multi_setting_location, R.string.es_multi_setting_high_low,
            R.string.es_multi_setting_position, R.string.es_multi_setting_order, R.string.es_multi_setting_cross};
    /**
     * Every entry is set true in the constructor and there is no setter, so the dialog always
     * opens with all items on.
     */
    private final boolean[] mOpen = new boolean[TYPES.length];
    private MultiSettingListener mListener;

    public EsMultiSettingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) context.getResources().getDimension(R.dimen.x40);
        mLayout.setPadding(padding, padding, padding, padding);
        mLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        prepareWindow();
        for (int i = 0; i < TYPES.length; i++) {
            final int index = i;
            mOpen[i] = true;
            TextView item = text("");
            item.setOnClickListener(v -> {
                // Example: the first tap on index 1 sets mOpen[1] to false and reports
                // onChange('B', 0); a second tap reports ('B', 1).
                mOpen[index] = !mOpen[index];
                refreshItem((TextView) v, index);
                if (mListener != null) {
                    mListener.onChange(TYPES[index], mOpen[index] ? 1 : 0);
                }
            });
            refreshItem(item, i);
            mLayout.addView(item);
        }
    }

    /**
     * Text is the check or uncheck glyph string, one space, then the item name.
     */
    private void refreshItem(TextView item, int index) {
        item.setText(mContext.getString(mOpen[index] ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck)
                + " " + mContext.getString(NAMES[index]));
    }

    public void setMultiListener(MultiSettingListener listener) {
        mListener = listener;
    }
}
