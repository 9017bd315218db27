/*
 * Confirmation dialog for placing an option combination order, built on EsBaseDoubleConfirmDialog
 * with a single padded TextView added to the base's content container. setContent fills that view
 * and returns the dialog for chaining.
 */
package com.zenbenia.ui.widget.dialog.picker;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

/**
 * 期权组合下单确认：显示组合的各笔委托
 */
public class EsCombinationOrderDialog extends EsBaseDoubleConfirmDialog {
    private final TextView mContentTv;

    public EsCombinationOrderDialog(@NonNull Context context) {
        super(context);
        mContentTv = new TextView(context);
        int padding = (int) context.getResources().getDimension(R.dimen.x30);
        mContentTv.setPadding(padding, 0, padding, 0);
        mContentTv.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        getContent().addView(mContentTv);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    public EsCombinationOrderDialog setContent(String content) {
        mContentTv.setText(content);
        return this;
    }
}
