/*
 * Shows one MessageData (title, send time, content) with previous and next buttons, built in the
 * constructor. The dialog does not move between messages itself: each button hands the currently
 * held message to ReadMessageListener, and the listener can call setMessageData with the
 * neighbouring message to refill the same views.
 */
package com.zenbenia.ui.widget.dialog.tip;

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
import com.zenbenia.data.bean.base.MessageData;

/**
 * 交易消息弹窗：标题、时间、内容，可查看上一条/下一条
 */
public class EsCustomMessageDialog extends Dialog {

    protected final Context mContext;
    protected final LinearLayout mLayout;

    /**
     * Builds each row and button with padding from the x30 dimension, half of it vertically, and
     * the skin's main text color.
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
     * requestWindowFeature must precede setContentView; mLayout becomes the content before its
     * rows exist, and rows added later still show because the same layout object is used.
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

    public interface ReadMessageListener {
        void lastMessage(MessageData msg);

        void nextMessage(MessageData msg);
    }

    private final TextView mTitleTv;
    private final TextView mTimeTv;
    private final TextView mContentTv;
    /**
     * The message on screen; the buttons hand this exact object to the listener, and it may be
     * null.
     */
    private MessageData mMessage;
    private ReadMessageListener mListener;

    public EsCustomMessageDialog(@NonNull Context context, MessageData message) {
        super(context);
        mContext = context;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) context.getResources().getDimension(R.dimen.x40);
        mLayout.setPadding(padding, padding, padding, padding);
        mLayout.setBackground(EsSkinEngine.getInstance().getDrawable(R.drawable.es_bg_corners_radius_dialog));
        prepareWindow();
        mTitleTv = text("");
        mTitleTv.setGravity(Gravity.CENTER);
        mTimeTv = text("");
        mContentTv = text("");
        LinearLayout buttons = new LinearLayout(context);
        TextView last = text(context.getString(R.string.es_message_last_ui));
        last.setGravity(Gravity.CENTER);
        // Neither button dismisses, so several messages can be browsed while the dialog stays
        // open.
        last.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.lastMessage(mMessage);
            }
        });
        TextView next = text(context.getString(R.string.es_message_next_ui));
        next.setGravity(Gravity.CENTER);
        next.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.nextMessage(mMessage);
            }
        });
        buttons.addView(last, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(next, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(mTitleTv);
        mLayout.addView(mTimeTv);
        mLayout.addView(mContentTv);
        mLayout.addView(buttons);
        // Called last, because it writes into the three text views created above.
        setMessageData(message);
    }

    public void setMessageData(MessageData message) {
        mMessage = message;
        // A null message is stored but the views keep the previous text, so the screen and
        // mMessage can differ; the buttons then report null.
        if (message == null) {
            return;
        }
        mTitleTv.setText(message.getTitle());
        mTimeTv.setText(message.getSendDateTime());
        mContentTv.setText(message.getContent());
    }

    public void setReadMessageListener(ReadMessageListener listener) {
        mListener = listener;
    }
}
