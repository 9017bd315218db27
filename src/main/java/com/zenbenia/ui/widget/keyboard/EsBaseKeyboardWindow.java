/*
 * A bottom PopupWindow that slides its keyboard view in on show and out on hide. It closes for
 * real only when the slide-out animation ends. setView must be called before any show, because it
 * supplies the content view and the decor-view anchor and wires the keyboard's finish callback to
 * hideWindow. The dismiss override sends every dismissal through the animated hide.
 * isDuringAnimation makes dismiss and onClickFinish do nothing while any slide is running.
 */
package com.zenbenia.ui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;

public class EsBaseKeyboardWindow extends PopupWindow
        implements OnKeyboardClick {


    private EsBaseKeyboardView mView = null;

    /**
     * Set only when setView receives an Activity context. It is the anchor for showWindow.
     */
    private View mDecorView;
    private boolean isDuringAnimation = false;

    public EsBaseKeyboardWindow(int width, int height) {
        super(width, height);
    }

    public void setView(Context context,
                        EsBaseKeyboardView mView) {

        if (context instanceof Activity) {
            mDecorView = ((Activity) context).getWindow().getDecorView();
        }
        this.mView = mView;
        // The keyboard's finish callback calls hideWindow directly, so it does not go through the
        // isDuringAnimation check in dismiss.
        this.mView.setKeyboardListener(this::hideWindow);
    }

    public void hideWindow() {
        if (mView == null) {
            return;
        }

        if (!isShowing()) {
            return;
        }

        // The view moves from its place to one full height below it. When the animation ends, the
        // end listener sees fromY == 0 and really dismisses the popup.
        Animation translateAnimation = createVerticalAnimation(0.0f, 1.0f);
        mView.startAnimation(translateAnimation);
    }

    public void showWindow() {
        // The slide-in runs from one height below back to the view's place.
        mView.startAnimation(createVerticalAnimation(1.0f, 0.0f));
        this.showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
    }

    public void showWindowOnDialog(View anchor) {
        mView.startAnimation(createVerticalAnimation(1.0f, 0.0f));
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void initEdit(EditText editText) {

        if (editText != null) {
            editText.setShowSoftInputOnFocus(false);
        }
    }

    public void setCursorVisible(EditText edit, boolean visible) {
        if (edit != null) {
            edit.setCursorVisible(visible);
        }
    }

    public Animation createVerticalAnimation(final float fromY, final float toY) {

        // Every value is a fraction of the view's own size. Only Y moves, and 1.0 means one full
        // height down.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isDuringAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Only the hide animation starts at 0. super.dismiss skips the override in this
                // class, which would otherwise start another hide animation.
                if (fromY == 0) {
                    EsBaseKeyboardWindow.super.dismiss();
                }
                isDuringAnimation = false;
            }

        });

        // The slide takes 300 ms and slows down toward its end.
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }


    @Override
    public void dismiss() {
        // A dismiss that comes during either slide is ignored. For example, an outside touch
        // during the slide-in does not close the popup.
        if (!isDuringAnimation) {
            hideWindow();
        }
    }

    @Override
    public void onClickFinish() {
        if (!isDuringAnimation) {
            dismiss();
        }
    }
}
