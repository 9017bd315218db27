/*
 * Shows a popup list of identity document types anchored below a given view, shifted left by a
 * dimension-based offset. The window is sized from dimension resources and holds one
 * LoginIdCardTypeView, which builds a fixed list of six rows from string resources. Tapping a row
 * passes that row's displayed text to the listener registered through setListener. The popup does
 * not close itself after a pick; the caller decides.
 */
package com.zenbenia.ui.trade.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.widget.icon.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class EsLoginIdCardTypeWindow extends PopupWindow {

	private LoginIdCardTypeView mView;
	private View mRootView;
	private int offX = 0;

	public EsLoginIdCardTypeWindow(Context context,
	                               View rootView) {
		// PopupWindow's width and height are fixed here in pixels, resolved from dimension
		// resources before anything else runs.
		super(
				context.getResources().getDimensionPixelSize(R.dimen.x360),
				context.getResources().getDimensionPixelSize(R.dimen.x400)
		);

		mRootView = rootView;
		initWindow(context);
		// Used as a negative x offset in showWindow, so the popup's left edge sits this many
		// pixels left of the anchor's left edge.
		offX = context.getResources().getDimensionPixelSize(R.dimen.x40);
	}


	public void setListener(OnIdTypeClick listener){
		// mView is created in the constructor, so a listener set at any time after construction is
		// kept.
		if (mView != null) mView.setListener(listener);
	}

	public void showWindow(){
		showAsDropDown(mRootView,- offX ,0);
	}

	private void initWindow(Context context) {
		mView = new LoginIdCardTypeView(context);
		setContentView(mView);
		setOutsideTouchable(true);
	}

	public interface OnIdTypeClick{
		void onClickItem(String idType) ;
	}

	/**
	 * Non-static, so it can only be created through a window instance; all four constructors run
	 * the same initView.
	 */
	public class LoginIdCardTypeView extends LinearLayout{

		private Context mContext;
		private List<String> mData = new ArrayList<>();
		private LinearLayout mLayout;
		private OnIdTypeClick mListener;

		public LoginIdCardTypeView(Context context) {
			super(context);
			initView(context);
		}

		public LoginIdCardTypeView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initView(context);
		}

		public LoginIdCardTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			initView(context);
		}

		public LoginIdCardTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs, defStyleAttr, defStyleRes);
			initView(context);
		}

		public void setListener(OnIdTypeClick listener){
			mListener = listener;
		}

		private void initView(Context context){
			mContext = context;
			// Inflating with this as root attaches the layout to this view and returns it, so the
			// lookup finds the list container inside it.
			mLayout = LayoutInflater.from(mContext)
					.inflate(R.layout.es_login_input_interface_view_layout,this)
					.findViewById(R.id.es_login_interface_window_list);
			initData();
			initLayout();
		}

		/**
		 * The order of adds is the order rows appear, and the localized label itself is what the
		 * listener receives, not a code.
		 */
		private void initData(){
			mData.add(mContext.getString(R.string.es_authentication_activity_area_china_mainland));
			mData.add(mContext.getString(R.string.es_authentication_activity_area_china_passbook));
			mData.add(mContext.getString(R.string.es_authentication_activity_area_china_hongkong));
			mData.add(mContext.getString(R.string.es_authentication_activity_area_china_business));
			mData.add(mContext.getString(R.string.es_authentication_activity_area_china_business_registration));
			mData.add(mContext.getString(R.string.es_authentication_activity_area_other));
		}

		private void initLayout(){
			// Clearing first keeps rows from being duplicated if the layout is ever rebuilt.
			mLayout.removeAllViews();

			for (String item : mData) {
				addViewIn(item);
			}
		}

		private void addViewIn(final String item){
			// Inflated without attaching so the container's layout params are applied; the row is
			// added explicitly at the end.
			View view = LayoutInflater.from(mContext).inflate(R.layout.es_login_account_list_item_layout,mLayout,false);
			TextView textView = view.findViewById(R.id.es_login_account_item_text);
			EsIconTextView delete = view.findViewById(R.id.es_login_account_item_delete);
			// The shared row layout has a delete icon that has no use in this list.
			delete.setVisibility(View.GONE);

			textView.setText(item);
			// Clicks the text view first so its own click handling runs, then reports the label;
			// with no listener set nothing else happens.
			view.setOnClickListener(v -> {
				textView.performClick();
				if (mListener != null) {
					mListener.onClickItem(item);
				}
			});

			mLayout.addView(view);
		}
	}
}
