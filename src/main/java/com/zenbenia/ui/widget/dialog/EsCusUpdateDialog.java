/*
 * Version-update prompt built on the base confirm dialog with no content layout. Title and button
 * labels come from string resources, the content holds a version line and optional notes, and
 * confirm maps to update while cancel maps to cancel.
 */
package com.zenbenia.ui.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsSkinEngine;
import android.widget.TextView;

/**
 * 版本更新提示：新版本号与更新内容，稍后/立即更新
 */
public class EsCusUpdateDialog extends EsBaseDoubleConfirmDialog {

    public interface UpdateDialogListener {
        void update();

        void cancel();
    }

    /**
     * The listener is called inside the anonymous class without a null check, so callers pass a
     * non-null one.
     */
    public EsCusUpdateDialog(@NonNull Context context, String versionCode, String content,
                             final UpdateDialogListener listener) {
        super(context);
        setTitle(context.getString(R.string.es_custom_update_dialog_is_need_update_new_version));
        setCancel(context.getString(R.string.es_update_later_ui));
        setConfirm(context.getString(R.string.es_update_now_ui));
        // versionCode is inserted as a format argument of the string resource.
        addLine(context.getString(R.string.es_update_version_ui, versionCode));
        // A null content adds no second line, leaving only the version line.
        if (content != null) {
            addLine(content);
        }
        setClickListener(new EsDialogClickListener() {
            @Override
            public void onConfirm() {
                listener.update();
            }

            @Override
            public void onCancel() {
                listener.cancel();
            }
        });
    }

    /**
     * Same styling as the base addContent: x30 padding at the sides, half of it above and below,
     * main text color from the skin engine.
     */
    private void addLine(String text) {
        TextView textView = new TextView(mContext);
        int padding = (int) mContext.getResources().getDimension(R.dimen.x30);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(EsSkinEngine.getInstance().getColor(R.color.es_theme_color_text_main_color));
        textView.setText(text);
        getContent().addView(textView);
    }

    @Override
    protected int getContentLayoutId() {
        // 0 tells the base constructor not to inflate any content layout.
        return 0;
    }
}
