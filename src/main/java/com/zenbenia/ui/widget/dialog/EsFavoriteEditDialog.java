/*
 * Notice or confirmation dialog whose views are rebuilt on every show from the current content and
 * mode, so one instance can be configured again and shown again. Instances come only from build,
 * with chained setters for content, mode and listener. In confirm mode the confirm button
 * dismisses and then calls OnClickEdit; in notice mode the single button only dismisses.
 */
package com.zenbenia.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * 自选编辑页的提示框。setClick(true) 时有取消、确定两个按钮，点确定回调；
 * setClick(false) 时只有“知道了”，仅作提示。同一个对象可反复设置内容后再显示。
 */
public class EsFavoriteEditDialog extends Dialog {

    public interface OnClickEdit {
        void onClickConfirm();
    }

    /**
     * Empty by default, and setContent maps null to empty, so the message text is never null.
     */
    private String mContent = "";
    private boolean mIsClick = false;
    private OnClickEdit mListener;

    /**
     * The title feature is requested before any content view, since Android refuses it afterwards.
     */
    private EsFavoriteEditDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }

    /**
     * Takes an Activity, so the dialog always gets an activity context for its window.
     */
    public static EsFavoriteEditDialog build(Activity activity) {
        return new EsFavoriteEditDialog(activity);
    }

    public EsFavoriteEditDialog setContent(String content) {
        mContent = content == null ? "" : content;
        return this;
    }

    /**
     * @param isClick true 需要用户确认，false 只是提示
     */
    public EsFavoriteEditDialog setClick(boolean isClick) {
        mIsClick = isClick;
        return this;
    }

    public EsFavoriteEditDialog setListener(OnClickEdit listener) {
        mListener = listener;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public void show() {
        // setContentView replaces the previous view tree on each show, so changes to content or
        // mode between shows take effect.
        Context context = getContext();
        LinearLayout root = EsSimpleDialogBuilder.createRoot(context);
        root.addView(EsSimpleDialogBuilder.createMessage(context, mContent));
        if (mIsClick) {
            // Cancel only dismisses; confirm dismisses first and then calls the listener if one is
            // set.
            root.addView(EsSimpleDialogBuilder.createButtons(context,
                    context.getString(com.zenbenia.ui.R.string.es_dialog_button_cancel), v -> dismiss(),
                    context.getString(com.zenbenia.ui.R.string.es_dialog_button_confirm), v -> {
                        dismiss();
                        if (mListener != null) {
                            mListener.onClickConfirm();
                        }
                    }));
        } else {
            // Passes null for the cancel text and handler, with only the know-it label and a plain
            // dismiss on the other side.
            root.addView(EsSimpleDialogBuilder.createButtons(context, null, null,
                    context.getString(com.zenbenia.ui.R.string.es_dialog_button_know), v -> dismiss()));
        }
        setContentView(root);
        super.show();
        // applyWindow runs after super.show(), once the window is showing.
        EsSimpleDialogBuilder.applyWindow(this);
    }
}
