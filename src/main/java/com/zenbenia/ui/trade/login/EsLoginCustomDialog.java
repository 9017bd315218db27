/*
 * Shows a modal loading dialog with a message and a continuously rotating loading layout. The
 * outer class is a null-tolerant wrapper around the private LoginCustomDialog, which inflates its
 * views and builds the rotation animator in onCreate. Text set before the first show is stored and
 * applied once the views exist. show() must run before the animation can start, and dismiss()
 * stops the animation before closing.
 */
package com.zenbenia.ui.trade.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;

public class EsLoginCustomDialog {

	/**
	 * Created in the constructor and never reassigned here, so the null checks below only guard
	 * against outside code clearing this public field.
	 */
	public LoginCustomDialog mDialog;

	public static EsLoginCustomDialog build(Context context){
		return new EsLoginCustomDialog(context);
	}

	public EsLoginCustomDialog(Context context) {
		mDialog = new LoginCustomDialog(context);
	}

	public EsLoginCustomDialog setText(String textStr){
		if (mDialog != null) {
			mDialog.setText(textStr);
		}
		return this;
	}

	public void show(){
		if (mDialog == null) return;

		Window window = mDialog.getWindow();
		if (window == null) return;
		window.setGravity(Gravity.CENTER);
		// The color has zero alpha, so the window background is fully transparent and only the
		// inflated layout is visible.
		window.setBackgroundDrawable(new ColorDrawable(0x000000));

		mDialog.show();
		// The animator is built in onCreate, which the first show() call triggers, so starting it
		// before show() would do nothing.
		mDialog.startAnimator();
	}

	public boolean isShowing(){
		if (mDialog == null) return false;
		return mDialog.isShowing();
	}

	public void dismiss(){
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	private class LoginCustomDialog extends Dialog {
		/**
		 * Holds text set before onCreate so it can be applied once mText exists; empty until
		 * setText is called.
		 */
		private String mTextStr = "";
		private TextView mText;
		private ConstraintLayout mLoadingLayout;
		private ObjectAnimator mAnimator;

		public LoginCustomDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.es_trade_login_custom_dialog);
			LinearLayout layout = findViewById(R.id.es_trade_login_custom_dialog_linear_layout);
			layout.getLayoutParams().height =
					(int) EsCareEngine.getInstance().getDimenSize(R.dimen.x350);
			layout.getLayoutParams().width =
					(int) EsCareEngine.getInstance().getDimenSize(R.dimen.x480);
			mText = findViewById(R.id.es_trade_login_custom_dialog_text);
			mLoadingLayout = findViewById(R.id.es_trade_login_custom_dialog_loading_layout);

			mText.setText(mTextStr);
			// The dimension lookup already returns pixels, so the size is applied in px rather
			// than sp.
			mText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					EsCareEngine.getInstance().getDimenSize(R.dimen.x40));
			setAnimator(mLoadingLayout);
		}

		private void setAnimator(View view){
			// Rotates the loading layout one full turn every 2000 ms at constant speed, restarting
			// from 0 each turn and looping until end() is called.
			mAnimator = ObjectAnimator.ofFloat(view,"rotation",0f,360f);
			mAnimator.setDuration(2000);
			mAnimator.setInterpolator(new LinearInterpolator());
			mAnimator.setRepeatCount(ValueAnimator.INFINITE);
			mAnimator.setRepeatMode(ValueAnimator.RESTART);
		}

		public void startAnimator() {
			if (null == mAnimator) return;
			mAnimator.start();
		}

		public void stopAnimator() {
			// The animator only exists once the dialog has been created
			if (null == mAnimator) return;
			mAnimator.end();
		}

		/**
		 * Updates the view if it is already inflated and always stores the value, so text set
		 * early is picked up in onCreate.
		 */
		public void setText(String textStr) {
			if (mText != null) {
				mText.setText(textStr);
			}
			mTextStr = textStr;
		}

		@Override
		public void dismiss() {
			// Ends the infinite animation first so it does not keep running after the dialog
			// closes.
			stopAnimator();
			super.dismiss();
		}
	}
}
