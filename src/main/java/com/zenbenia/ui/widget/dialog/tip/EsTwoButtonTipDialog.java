/*
 * Two-button tip dialog built on EsBaseDoubleConfirmDialog: callers append message lines with
 * addContent into the base class's content container and register a listener through the narrower
 * nested interface.
 */
package com.zenbenia.ui.widget.dialog.tip;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import com.zenbenia.ui.widget.dialog.EsBaseDoubleConfirmDialog;

/**
 * 双按钮提示框：标题加若干行提示内容，取消/确认
 */
public class EsTwoButtonTipDialog extends EsBaseDoubleConfirmDialog {

    public interface EsDialogClickListener extends EsBaseDoubleConfirmDialog.EsDialogClickListener {
    }

    public EsTwoButtonTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0 instead of a layout resource id; this class fills the content area in code
        // through addContent.
        return 0;
    }

    public void addContent(String content) {
        TextView textView = new TextView(mContext);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        textView.setText(content);
        // Each call appends one padded line in the skin's main text color; lines are not cleared
        // here.
        getContent().addView(textView);
    }

    public void setClickListener(EsDialogClickListener listener) {
        super.setClickListener(listener);
    }
}
