/*
 * A bottom keyboard base view whose plus, minus and delete keys each run one step on a tap and
 * repeat that step while held. The init methods attach three listeners to a key: a click runs the
 * step once, a long press posts a message to mHandler, and a touch-up or cancel clears that
 * handler's queue. Each handled message runs the matching one-click method and posts a copy of
 * itself, which keeps the repeat going until the queue is cleared. The one-click methods do
 * nothing here.
 */
package com.zenbenia.ui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.widget.icon.EsIconTextView;

/**
 * 键盘基类
 */

public class EsBaseKeyboardView extends LinearLayout {

    /**
     * Milliseconds between repeated steps while a key is held. For example, holding a key for 1
     * second after the long press fires gives about 10 more steps.
     */
    private final static int LONG_PRESS_DELAY_TIME = 100;

    /**
     * Stored and returned only. The window classes set it to a callback that hides the popup.
     */
    private OnKeyboardClick mKeyboardListener;

    /**
     * Used as Message.what codes for mHandler. Each code selects which one-click method the repeat
     * loop calls.
     */
    public final static int LONG_PRESS_KEY_PLUS = 0;
    public final static int LONG_PRESS_KEY_MINUS = 1;
    public final static int LONG_PRESS_KEY_DELETE = 2;

    public EsBaseKeyboardView(Context context) {
        super(context);
    }

    public EsBaseKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EsBaseKeyboardView(Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EsBaseKeyboardView(Context context,
                              AttributeSet attrs,
                              int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OnKeyboardClick getKeyboardListener() {
        return mKeyboardListener;
    }

    public void setKeyboardListener(OnKeyboardClick mKeyboardListener) {
        this.mKeyboardListener = mKeyboardListener;
    }

    /**
     * Has an empty body here. A tap, the first long-press message and every repeat all call it.
     */
    public void deleteOneClick() {

    }

    public void plusOneClick() {

    }

    public void minusOneClick() {

    }

    /**
     * 屏蔽点击键盘空白处，焦点自动转移
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes each touch that reaches the keyboard's own background, so the
        // touch is not passed on to views behind the keyboard.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initDeleteClick(EsIconTextView delete) {
        // A tap runs one step. A long press starts the repeat loop through mHandler.
        delete.setOnClickListener(view -> deleteOneClick());
        delete.setOnLongClickListener(v -> {
            if (mHandler != null) {
                Message m = mHandler.obtainMessage(LONG_PRESS_KEY_DELETE);
                // The handler only switches on what. arg1 carries the key's id, and
                // Message.obtain(msg) copies it into each repeat.
                m.arg1 = v.getId();
                mHandler.sendMessage(m);
            }
            // Returning false reports the long press as unhandled to the framework.
            return false;
        });

        delete.setOnTouchListener((v, event) -> {
            if (mHandler == null) {
                return false;
            }
            // Masking removes the pointer-index bits, so the comparison below matches on the
            // action alone.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // With a null token, every pending message and callback on this handler is
                // removed. This stops the repeat loop of any key, not only this one.
                mHandler.removeCallbacksAndMessages(null);
            }
            // Returning false lets the view's own touch handling still run, which does the
            // press-state, click and long-press detection that drive the listeners above.
            return false;
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initPlusClick(TextView plus) {
        // Same tap, long-press and release wiring as the delete key, using LONG_PRESS_KEY_PLUS.
        plus.setOnClickListener(view -> plusOneClick());
        plus.setOnLongClickListener(v -> {
            if (mHandler != null) {
                Message m = mHandler.obtainMessage(LONG_PRESS_KEY_PLUS);
                m.arg1 = v.getId();
                mHandler.sendMessage(m);
            }
            return false;
        });

        plus.setOnTouchListener((v, event) -> {
            if (mHandler == null) {
                return false;
            }
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacksAndMessages(null);
            }
            return false;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initMinusClick(TextView minus) {
        // Same wiring as the other keys, using LONG_PRESS_KEY_MINUS.
        minus.setOnClickListener(view -> minusOneClick());
        minus.setOnLongClickListener(v -> {
            if (mHandler != null) {
                Message m = mHandler.obtainMessage(LONG_PRESS_KEY_MINUS);
                m.arg1 = v.getId();
                mHandler.sendMessage(m);
            }
            return false;
        });

        minus.setOnTouchListener((v, event) -> {
            if (mHandler == null) {
                return false;
            }
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacksAndMessages(null);
            }
            return false;
        });
    }

    /**
     * Each handled message performs one step and posts a fresh copy after LONG_PRESS_DELAY_TIME.
     * The loop only ends when a touch-up or touch-cancel clears the queue. A copy is needed because the handled
     * message is recycled after dispatch.
     */
    public final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the three key codes are acted on. Any other what value is dropped without
            // reposting.
            switch (msg.what) {
                case LONG_PRESS_KEY_DELETE: {
                    deleteOneClick();
                    // The first step runs as soon as the long press is reported. Each later step
                    // runs LONG_PRESS_DELAY_TIME after the one before it.
                    mHandler.sendMessageDelayed(Message.obtain(msg), LONG_PRESS_DELAY_TIME);
                    break;
                }

                case LONG_PRESS_KEY_MINUS: {
                    minusOneClick();
                    mHandler.sendMessageDelayed(Message.obtain(msg), LONG_PRESS_DELAY_TIME);
                    break;
                }
                case LONG_PRESS_KEY_PLUS: {
                    plusOneClick();
                    mHandler.sendMessageDelayed(Message.obtain(msg), LONG_PRESS_DELAY_TIME);
                    break;
                }
            }
            // Returning false lets Handler.handleMessage run next. In the base Handler class that
            // method does nothing.
            return false;
        }
    });
}
